/*
 * Extends AlertDialog but draws a separate inner Dialog, myDialog, with the tip_dialog layout. The
 * overridden show and dismiss act only on that inner dialog, so the AlertDialog window itself is
 * never displayed by them. The tip text is optional and can be replaced while the dialog is
 * showing. A back press calls the optional CancelListener, and the default back handling still
 * runs. dismiss() clears mContext, so a later show() goes through the non-Activity branch.
 */
package com.torrotia.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.irouter.R;

public class TipDialog extends AlertDialog {
	Dialog myDialog;
	Context mContext;

	/**
	 * This constructor sets no text and no back-key listener, and leaves mContext null.
	 */
	public TipDialog(Context context) {
		super(context);
		myDialog = new Dialog(context, R.style.tipDialog);
		myDialog.setContentView(R.layout.tip_dialog);

		myDialog.setCanceledOnTouchOutside(false);
	}

	public TipDialog(Context context, String msg) {
		super(context);
		this.myDialog = new Dialog(context, R.style.tipDialog);
		LinearLayout tips = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.tip_dialog, null);

		TextView content = (TextView) tips.findViewById(R.id.tips);
		// A null or empty message hides the tips view instead of showing an empty line.
		if (!TextUtils.isEmpty(msg)) {
			content.setVisibility(View.VISIBLE);
			content.setText(msg);
		} else {
			content.setVisibility(View.GONE);
		}

		myDialog.addContentView(tips, new ViewGroup.LayoutParams(-1, -2));
		myDialog.setCanceledOnTouchOutside(false);
		this.mContext = context;

		myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int i,
					KeyEvent keyEvent) {
				// The listener fires once per back press, only on the first ACTION_DOWN, and
				// returning false lets the dialog's normal back handling continue.
				if (i == KeyEvent.KEYCODE_BACK
						&& keyEvent.getAction() == KeyEvent.ACTION_DOWN
						&& keyEvent.getRepeatCount() == 0) {
					if (cancelListener != null) {
						cancelListener.cancel();
					}
				}
				return false;
			}
		});

	}

	boolean isCanCancel = true;

	public void setCanCancel(boolean canCancel) {
		this.isCanCancel = canCancel;
	}

	CancelListener cancelListener;

	public void setCancelListener(CancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public interface CancelListener {
		void cancel();
	}

	@Override
	public void show() {
		try {
			// For an Activity context the dialog is not shown while the Activity is finishing; any
			// exception is printed rather than thrown.
			if (mContext instanceof Activity) {
				if (!((Activity) mContext).isFinishing()) {
					myDialog.show();
				}
			} else {
				myDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismiss() {
		try {
			if (mContext instanceof Activity) {
				// With an Activity context, dismiss runs only while the dialog is showing.
				if (myDialog.isShowing()) {
					myDialog.dismiss();
				}
			} else {
				myDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mContext = null;

	}

	public void changeTipWhenShowing(String msg) {
		// The tips view is found on the inner dialog and follows the same rule as the constructor:
		// empty hides it, anything else shows it with the new text.
		TextView content = (TextView) myDialog.findViewById(R.id.tips);
		if (TextUtils.isEmpty(msg)) {
			content.setVisibility(View.GONE);
		} else {
			content.setText(msg);
			content.setVisibility(View.VISIBLE);
		}
	}
}
