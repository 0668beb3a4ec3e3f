package com.torrotia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torrotia.app.AppApplication;

/**
 * 软键盘工具
 */
public class SoftKeyboardUtil {

    /**
     * 隐藏软键盘. The callers pass the Application, which has no window, so the keyboard is hidden
     * from the window of the activity now in front (or of context itself when it is an Activity).
     */
    public static void hideSoftkeyboard(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : AppApplication.getResumedActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm == null) {
            return;
        }
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
