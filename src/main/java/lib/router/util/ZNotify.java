/*
 * Shows short text messages through one shared Toast. Each Notify overload returns at once when
 * RouterSDK has no app router listener or when that listener's isRunBack is true. The overloads
 * taking a Context also skip an Activity that is finishing. The first call creates the Toast, and
 * later calls only replace its text before showing it again.
 */
package lib.router.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import lib.router.RouterSDK;

public class ZNotify {

	/**
	 * Shared by every overload; this class creates it once and never clears it.
	 */
	private static Toast toast;

	public static void Notify(String Msg) {

		if (RouterSDK.getAppRouterListener() == null || RouterSDK.getAppRouterListener().isRunBack()) {
			return;
		}

		try {
			if (toast == null) {
				toast = Toast.makeText(RouterSDK.getContext(), Msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(Msg);
			}

			toast.show();

		} catch (Exception e) {
			// Failures while creating or showing the Toast are printed and swallowed, so callers
			// never see them.
			e.printStackTrace();
		}
	}

	/**
	 * nTime takes effect only if this call creates the Toast; once it exists, setText keeps the
	 * duration chosen when it was created.
	 */
	public static void Notify(String Msg, int nTime) {

		if (RouterSDK.getAppRouterListener() == null || RouterSDK.getAppRouterListener().isRunBack()) {
			return;
		}

		try {

			if (toast == null) {
				toast = Toast.makeText(RouterSDK.getContext(), Msg, nTime);
			} else {
				toast.setText(Msg);
			}

			toast.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void Notify(Context context, String Msg) {

		if (RouterSDK.getAppRouterListener() == null || RouterSDK.getAppRouterListener().isRunBack()) {
			return;
		}

		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		try {
			if (toast == null) {
				// The toast keeps the application context of whichever context created it first.
				// Later contexts are ignored.
				toast = Toast.makeText(context.getApplicationContext(), Msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(Msg);
			}

			toast.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void Notify(Context context, String Msg, int nTime) {

		if (RouterSDK.getAppRouterListener() == null || RouterSDK.getAppRouterListener().isRunBack()) {
			return;
		}

		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		try {
			if (toast == null) {
				toast = Toast.makeText(context.getApplicationContext(), Msg, nTime);
			} else {
				toast.setText(Msg);
			}
			toast.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" instead of throwing when RouterSDK has no context.
	 */
	public static String getResourceString(int res_id) {
		if (RouterSDK.getContext() != null) {
			return RouterSDK.getContext().getResources().getString(res_id);
		} else {
			return "";
		}

	}
}
