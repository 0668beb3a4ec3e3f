/*
 * Shows a bind or not-bind prompt for a found device and reports the choice through
 * SearchRouterDialogCallback. Back key presses and outside touches do not close it, so the user
 * must press one of the two buttons. Bind closes the dialog, disables both buttons and calls
 * bind(). Not-bind closes it and calls cancel(). show() enables the buttons again before each
 * display. A null callback is allowed; the dialog then only closes.
 */
package com.torrotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zy.irouter.R;

/**
 * 搜索到设备弹窗
 *
 */
public class SearchRouterDialog {
    Dialog mDialog;
    Button yes, no;
    Context mContext;

    /**
     * Exactly one of the two methods runs per button press, after the dialog has been dismissed.
     */
    public interface SearchRouterDialogCallback {
        void bind();

        void cancel();
    }

    public SearchRouterDialog(Context context, SearchRouterDialogCallback callback) {
        mDialog = new Dialog(context, R.style.accessdevice_dialog);
        LinearLayout network = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.search_router_dialog, null);
        mDialog.addContentView(network, new ViewGroup.LayoutParams(-1, -2));

        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i,
                                 KeyEvent keyEvent) {
                // Back is consumed when its repeat count is zero, so it never dismisses the
                // prompt.
                if (i == KeyEvent.KEYCODE_BACK
                        && keyEvent.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });

        mContext = context;
        no = (Button) mDialog.findViewById(R.id.not_bind);
        yes = (Button) mDialog.findViewById(R.id.bind);

        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();

                // The buttons stay disabled after bind until show() enables them again, so a
                // repeated tap cannot bind twice.
                no.setEnabled(false);
                yes.setEnabled(false);

                if (callback != null) {
                    callback.bind();
                }
            }
        });
        // Not-bind leaves the buttons enabled, unlike bind.
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();

                if (callback != null) {
                    callback.cancel();
                }
            }
        });

    }


    public void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    /**
     * Buttons are re-enabled before the dialog appears, which undoes the disabling done by bind.
     */
    public void show() {
        no.setEnabled(true);
        yes.setEnabled(true);
        if (mDialog != null)
            mDialog.show();
    }


    /**
     * Returns false when no dialog exists.
     */
    public boolean isShow() {
        if (mDialog != null)
            return mDialog.isShowing();
        else
            return false;
    }


}
