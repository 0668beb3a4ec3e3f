/*
 * Stand-in for MVVMHabit's ToastUtils (me.goldze.mvvmhabit), written for this project from how its
 * callers use it: showShort(String) from view models, dialogs and screens, on any thread.
 */
package me.goldze.mvvmhabit.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private ToastUtils() {
    }

    /**
     * Shows a short toast on the main thread, replacing one still on screen. Some callers pass a
     * server message that may be missing; an empty text shows nothing.
     */
    public static void showShort(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(message);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(message);
                }
            });
        }
    }

    private static void show(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(Utils.getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
