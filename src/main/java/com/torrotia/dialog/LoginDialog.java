/*
 * Asks for a username and password for a CPEDevice and reports progress to the caller's Handler as
 * msg.what codes. Ok with both fields filled closes the dialog, sends LOGIN_LOGINING, stores the
 * credentials in RouterSDK under the device oid, makes sure RouterWorkThread is running and starts
 * dev.inLogin. The login listener later posts LOGIN_SUCCESS or LOGIN_FAIL. A null device, or an
 * inLogin that returns false, posts LOGIN_FAIL at once, and cancel posts LOGIN_CANCEL. show()
 * focuses the username field and opens the keyboard 200 ms after the dialog appears.
 */
package com.torrotia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.irouter.R;

import java.util.Timer;
import java.util.TimerTask;

import lib.router.RouterSDK;
import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;
import lib.router.logic.RouterWorkThread;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class LoginDialog {
	Dialog mDialog;
	TextView yes, no;
	Context mContext;
	Handler m_uiHandler;

	/**
	 * The four codes are the msg.what values sent to uiHandler; the handler decides what each one
	 * does on screen.
	 */
	public final static int LOGIN_LOGINING = 1;
	public final static int LOGIN_SUCCESS = 2;
	public final static int LOGIN_FAIL = 3;
	public final static int LOGIN_CANCEL = 4;

	public LoginDialog(Context context, Handler uiHandler, CPEDevice dev) {
		mDialog = new Dialog(context, R.style.accessdevice_dialog);
		LinearLayout network = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.web_login, null);
		uname = (EditText) network.findViewById(R.id.username);
		pwd = (EditText) network.findViewById(R.id.pwd);
		loginTip = (TextView)network.findViewById(R.id.loginTip);
		mDialog.addContentView(network, new ViewGroup.LayoutParams(-1, -2));

		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int i,
					KeyEvent keyEvent) {
				// The back key is consumed when its repeat count is zero, so back never closes the
				// login dialog; only the buttons do.
				if (i == KeyEvent.KEYCODE_BACK
						&& keyEvent.getRepeatCount() == 0) {
					return true;
				}
				return false;
			}
		});

		mContext = context;
		no = (TextView) mDialog.findViewById(R.id.cancel);
		yes = (TextView) mDialog.findViewById(R.id.ok);
		m_uiHandler = uiHandler;
		yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				username = uname.getText().toString();
				password = pwd.getText().toString();
				// If either field is empty, a short toast is shown and the dialog stays open
				// without sending any message.
				if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
					ToastUtils.showShort( "账号或密码不能为空");
					return;
				}
				
				mDialog.dismiss();
				
				// The fields are hidden and both buttons disabled; no method in this class shows
				// them or enables the buttons again.
				loginTip.setVisibility(View.GONE);
				uname.setVisibility(View.GONE);
				pwd.setVisibility(View.GONE);
				no.setEnabled(false);
				yes.setEnabled(false);
				if (m_uiHandler != null) {
					m_uiHandler.sendEmptyMessage(LOGIN_LOGINING);
				}
							
				if (dev != null) {
					// The credentials are stored under dev.getOid() before inLogin is called.
					RouterSDK.setWebName(dev.getOid(), username);
					RouterSDK.setWebPwd(dev.getOid(), password);
					// The shared worker thread is started only when it is not already alive.
					if (!RouterWorkThread.getInstance().isAlive()) {
						RouterWorkThread.getInstance().start();
					}
					// A false return from inLogin means no listener result will follow, so failure
					// is reported here instead.
					if (!dev.inLogin(new CPEManage.LanLoginListener() {
						@Override
						public void onLanLoginListener(int isSuccess) {
							if (m_uiHandler != null) {
								Message msg = m_uiHandler.obtainMessage();
								// Only isSuccess == 1 counts as success; any other value, such as
								// 0 or -1, is sent as LOGIN_FAIL.
								if (1 == isSuccess) {
									msg.what = LOGIN_SUCCESS;
								} else {
									msg.what = LOGIN_FAIL;
								}
								m_uiHandler.sendMessage(msg);
							}
						}

					})) {
						dismiss();
						if (m_uiHandler != null) {
							Message msg = m_uiHandler.obtainMessage();
							msg.what = LOGIN_FAIL;
							m_uiHandler.sendMessage(msg);
						}
					}

				} else {
					dismiss();
					if (m_uiHandler != null) {
						Message msg = m_uiHandler.obtainMessage();
						msg.what = LOGIN_FAIL;
						m_uiHandler.sendMessage(msg);
					}
				}
			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				// Cancel clears both stored values, so getPassword returns null afterwards.
				username = null;
				password = null;
				if (m_uiHandler != null) {
					Message msg = m_uiHandler.obtainMessage();
					msg.what = LOGIN_CANCEL;
					m_uiHandler.sendMessage(msg);
				}
			}
		});
	}

	EditText uname;
	EditText pwd;
	TextView loginTip;

	String username, password;

	public void dismiss() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	public void show() {
		if (mDialog != null) {
			mDialog.show();
			// The one-shot Timer waits 200 ms, cancels itself and then switches to the UI thread;
			// mContext must be an Activity or the cast fails.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					timer.cancel();
					((Activity) mContext).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showKeyboard(uname);
						}
					});
				}
			}, 200);
		}
	}

	/**
	 * The view must be focusable and focused first, because showSoftInput acts on the focused
	 * view.
	 */
	private void showKeyboard(EditText editTextView) {
		editTextView.setFocusable(true);
		editTextView.setFocusableInTouchMode(true);
		editTextView.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) editTextView
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editTextView, 0);
	}

	public boolean isShow() {
		if (mDialog != null)
			return mDialog.isShowing();
		else
			return false;
	}

	/**
	 * Returns the last submitted password; it is null before any submit and after cancel.
	 */
	public String getPassword() {
		return password;
	}
	
	


}
