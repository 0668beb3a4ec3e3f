/*
 * Builds and shows styled dialogs from a layout with a title, a message and up to two buttons. It
 * also wraps a shown dialog so callers can change its text or close it later. Every showDialog
 * overload funnels into the eight-argument version, which fills in defaults for the layout,
 * buttons, back key and whether the confirm button closes the dialog. That version sizes the
 * window through createDialog, fills the views, shows the dialog and only then sets the inflated
 * view as its content. The instance setters catch any exception from the wrapped views or dialog
 * and print it instead of throwing.
 */
package com.torrotia.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrotia.ui.splash.ParsSpannableString;
import com.torrotia.ui.webview.WebviewActivity;
import com.zy.irouter.R;

public class DialogUtil {
    private AlertDialog alertDialog;
    private TextView textView;
    private TextView titleView;

    public interface ButtonClickListener {
        void onClick();
    }

    /**
     * Pairs a label with a click action. An empty title keeps the layout's own label, and a null
     * listener leaves only the built-in close behaviour.
     */
    public static class Button {
        public String title;
        public ButtonClickListener clickListener;

        public Button(String title, ButtonClickListener listener) {
            this.title = title;
            clickListener = listener;
        }
    }

    public DialogUtil(AlertDialog ad, TextView textView, TextView title) {
        this.alertDialog = ad;
        this.textView = textView;
        this.titleView = title;
    }


    /**
     * Resource-id variant; a failure such as a null view is printed and ignored.
     */
    public void setContentText(int resId) {
        try {
            textView.setText(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setTitle(String title) {
        try {
            titleView.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setContentText(String msg) {
        try {
            textView.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the wrapped dialog again, e.g. after close(); any exception is printed, not thrown.
     */
    public void show() {
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Width is five sixths of the screen width in integer pixels, so 1080 px gives 1080 * 5 / 6 =
     * 900. The background dims to 0.3, and touches outside never dismiss the dialog.
     */
    public static AlertDialog createDialog(Context context) {
        AlertDialog mAlertDialog = new AlertDialog.Builder(context,
                R.style.dialogStyle).create();
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6;
        params.dimAmount = 0.3f;
        window.setAttributes(params);
        mAlertDialog.setCanceledOnTouchOutside(false);

        return mAlertDialog;
    }

    /**
     * Passes msg as the title with an empty message, so the message view is hidden and the text
     * appears in the title view.
     */
    public static void showDialog(Context context, String msg) {
        showDialog(context, msg, "", null, null);
    }

    /**
     * Without buttons, the confirm button shows a default label and closes the dialog, and the
     * cancel button is hidden.
     */
    public static void showDialog(Context context, String title, String msg) {
        showDialog(context, title, msg, null, null);
    }

    /**
     * Defaults to a dialog that the back key cannot close and whose confirm button closes it after
     * running its listener.
     */
    public static DialogUtil showDialog(Context context, String title,
                                        String msg, Button okBtn, Button cancelBtn) {
        return showDialog(context, title, msg, okBtn, cancelBtn, false, true);
    }

    /**
     * Here isClickDismiss is false, so the confirm button only runs its listener; the caller
     * closes the dialog, e.g. via close() on the returned DialogUtil.
     */
    public static DialogUtil showDialog(Context context, String title,
                                        String msg, Button okBtn, Button cancelBtn, boolean cancelable) {
        return showDialog(context, R.layout.encrypt_dialog, title, msg, okBtn, cancelBtn, cancelable, false);
    }

    public static DialogUtil showDialog(Context context, String title,
                                        String msg, Button okBtn, Button cancelBtn, boolean cancelable, boolean isClickDismiss) {
        return showDialog(context, R.layout.encrypt_dialog, title, msg, okBtn, cancelBtn, cancelable, isClickDismiss);
    }

    public static DialogUtil showDialog(final Context context,
                                        int layoutID, String title, String msg, final Button ensureBtn,
                                        final Button cancelBtn, boolean cancelable, final boolean isClickDismiss) {

        final AlertDialog mAlertDialog = createDialog(context);
        // cancelable only controls the back key: outside touches are already disabled in
        // createDialog, and setCancelable is not called here.
        if (!cancelable) {
            // 拦截返回键，使对话框无法通过返回键关闭
            mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Consumes back events with a zero repeat count, so a single press does
                    // nothing. Events from holding the key have a repeat count above zero and are
                    // not consumed here.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }

            });
        }

        // Inflated with no parent, so the root's layout params are dropped; the size is set later
        // in setContentView.
        View view = View.inflate(context, layoutID, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(title);

        TextView tv = (TextView) view.findViewById(R.id.message);
        // A null or empty message hides the message view entirely.
        if (msg == null || msg.length() == 0) {
            tv.setVisibility(View.GONE);
        } else {
            // When msg contains @@, the text parsed and shown is the fixed agreement string, not
            // msg. msg itself is shown only if pars() returns false or msg has no @@ marker.
            if (msg.contains("@@")) {
                ParsSpannableString parsSpannableString = new ParsSpannableString("感谢您选择i路由APP！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必阅读@@《用户协议》@@和@@《隐私政策》@@中的所有条款。如果您同意相应协议内容，请点击“同意并继续”，开始使用我们的产品和服务。", tv);
                if (parsSpannableString.pars()) {
                    //0: 用户协议链接
                    parsSpannableString.setSpanClick(0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each link opens WebviewActivity with a channel extra of 0 or 1, so
                            // the context passed in must be able to start activities.
                            Intent intent = new Intent(context, WebviewActivity.class);
                            intent.putExtra("channel", 0);
                            context.startActivity(intent);
                        }
                    });
                    //1: 隐私政策链接
                    parsSpannableString.setSpanClick(1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WebviewActivity.class);
                            intent.putExtra("channel", 1);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    tv.setText(msg);
                }
            } else {
                tv.setText(msg);
            }

        }


        TextView ensure = (TextView) view.findViewById(R.id.ensure);


        // A null confirm button gets a fixed default label; a button with an empty title keeps the
        // label from the layout.
        if (ensureBtn == null) {
            ensure.setText("我知道了");
        } else if (!TextUtils.isEmpty(ensureBtn.title)) {
            ensure.setText(ensureBtn.title);
        }
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ensureBtn != null && ensureBtn.clickListener != null) {
                    ensureBtn.clickListener.onClick();
                }
                // The listener runs before the optional dismiss, so it still sees the dialog open.
                if (isClickDismiss)
                    mAlertDialog.dismiss();
            }
        });

        View divider = view.findViewById(R.id.divider);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        // Without a cancel button, both it and its divider are hidden, leaving the confirm button
        // alone.
        if (cancelBtn == null) {
            divider.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(cancelBtn.title)) {
                cancel.setText(cancelBtn.title);
            }
        }

        // The cancel button always dismisses after its listener, unlike the confirm button.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelBtn != null && cancelBtn.clickListener != null) {
                    cancelBtn.clickListener.onClick();
                }
                mAlertDialog.dismiss();
            }
        });
        // show() must come first because showing creates the AlertDialog and installs its default
        // layout, which would replace a content view set earlier. The width repeats the
        // five-sixths rule from createDialog.
        mAlertDialog.show();
        mAlertDialog.setContentView(
                view,
                new ViewGroup.LayoutParams(context.getResources()
                        .getDisplayMetrics().widthPixels * 5 / 6,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // The wrapper keeps this dialog's title and message views, so later setTitle or
        // setContentText calls change the visible text.
        DialogUtil dialogUtil = new DialogUtil(mAlertDialog, tv, titleView);
        return dialogUtil;
    }

    /**
     * Only dismisses, so the same dialog can be shown again through show().
     */
    public void close() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


}
