/*
 * Wraps a plain Dialog whose window is reshaped into a full-width bottom sheet. The caller passes
 * a layout resource to the constructor, finds its views through getContentView, then calls show
 * and dismiss.
 */
package com.torrotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出的对话框: the layout fills the screen's width at its bottom edge; touching outside or
 * back closes it.
 */
public class AlignBottomDialog {
    private Dialog mDialog;
    private View contentView;

    public AlignBottomDialog(Context context, int layoutRes) {
        mDialog = new Dialog(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent background removes the default dialog frame, so the layout's own
            // background reaches the edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // MATCH_PARENT makes the layout span the screen's width, while the height follows the
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The inflated layout, to find its views.
     */
    public View getContentView() {
        return contentView;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
