/*
 * Wraps a plain Dialog holding one text field with ok and cancel buttons, and hands the entered
 * text to an OnListener. Ok reads the text, shows the optional TipDialog, closes the dialog, hides
 * the field, disables both buttons and then calls onSet. Cancel closes the dialog and the optional
 * TipDialog without calling the listener. Because ok leaves the field hidden and the buttons
 * disabled, one of the init methods must run before the dialog is shown again. The pw field holds
 * the text from init or the last ok, and becomes null after cancel.
 */
package com.torrotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zy.irouter.R;

public class EditNameDialog {
	
	Dialog mDialog;
	Button yes, no;
	Context mContext;

	OnListener onListener;
	/**
	 * Passes a null TipDialog, so neither button touches a tip dialog.
	 */
	public EditNameDialog(Context context, OnListener onListener) {
		this(context, onListener, null);
	}

	public interface OnListener {
		void onSet(String str);
	}
	
	public EditNameDialog(Context context, OnListener onListener, final TipDialog dia) {
		mDialog = new Dialog(context, R.style.accessdevice_dialog);
		this.onListener = onListener;
		LinearLayout network = (LinearLayout) LayoutInflater.from(
				context).inflate(R.layout.dialog_name_edit, null);
		editText_pw = (EditText) network.findViewById(R.id.pwd);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		mDialog.addContentView(network, new ViewGroup.LayoutParams(-1, -2));

		mDialog.setCanceledOnTouchOutside(false);
		mContext = context;
		// The buttons are looked up through the dialog, so this must follow addContentView or
		// findViewById finds nothing.
		no = (Button) mDialog.findViewById(R.id.cancel);
		yes = (Button) mDialog.findViewById(R.id.ok);

		editText_pw.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (dia != null) {
					dia.show();
				}
				// The text is read before dismiss and before the field is hidden, and that same
				// string reaches onSet.
				pw = editText_pw.getText().toString();
				mDialog.dismiss();
				editText_pw.setVisibility(View.GONE);
				no.setEnabled(false);
				yes.setEnabled(false);
				if (onListener != null)
					onListener.onSet(pw);
			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (dia != null) {
					dia.dismiss();
				}
				dismiss();
				// Cancel never calls onSet and clears pw, so getPassword returns null afterwards.
				pw = null;
			}
		});
	}

	EditText editText_pw;
	String pw;

	/**
	 * initText must be non-null because its length is read; for "abc" the cursor is placed at 3,
	 * after the last character.
	 */
	public void init(String initText) {
		no.setEnabled(true);
		yes.setEnabled(true);
		pw = initText;
		editText_pw.setText(initText);
		editText_pw.setSelection(initText.length());

		editText_pw.setVisibility(View.VISIBLE);
	}

	/**
	 * Resets to an empty field with pw null, so getPassword stays null until ok is pressed.
	 */
	public void init() {
		no.setEnabled(true);
		yes.setEnabled(true);
		pw = null;
		editText_pw.setText("");
		editText_pw.setVisibility(View.VISIBLE);
	}

	public void dismiss() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	public void show() {
		if (mDialog != null)
			mDialog.show();
	}

	public String getPassword() {
		return pw;
	}
	

}
