package com.torrotia.ui.splash;

import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字段: a tap goes to the listener set with setOnClickListener; with none set the tap
 * does nothing. Drawn as a link (link colour, underlined).
 */
public class MyClickableSpan extends ClickableSpan {
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }
}
