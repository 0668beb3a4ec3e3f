package com.torrotia.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import peers.Host;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests share: a fresh phone number, a tap on the row that shows a text, the
 * latest toast and dialog, and the 我的 tab after logging in.
 */
final class Screens {

    private Screens() {
    }

    /** A phone number no other test uses (the cloud lives for the whole JVM). */
    static String phone() {
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Taps the shown view with this text, or the first clickable view around it. */
    static boolean tap(View root, String text) {
        TextView found = find(root, text);
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return v.performClick();
            }
        }
        return false;
    }

    /** The shown text view with this text, or null. */
    static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first shown view of this type under root, or null. */
    static <T extends View> T first(View v, Class<T> type) {
        if (!v.isShown()) {
            return null;
        }
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast is the given text. */
    static boolean toastIs(String text) {
        return Host.waitFor(() -> text.equals(toast()), 10000);
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Logs in from the start and opens the 我的 tab of the main screen. */
    static Activity mine(String user, String password) throws Exception {
        Activity main = Host.logIn(user, password);
        tap(root(main), "我的");
        Host.waitFor(() -> Host.texts(root(main)).contains("退出登录"), 5000);
        return main;
    }

    /** The view model of the fragment a container screen shows. */
    static <T> T fragmentModel(Activity container) throws Exception {
        return Host.viewModel(((FragmentActivity) container).getSupportFragmentManager().getFragments().get(0));
    }

    /** The launcher activity from the manifest, as the phone's launcher starts it. */
    static Activity splash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** A later launch (consent stored): the splash, its wait, then the login screen. */
    static Activity relaunch() throws Exception {
        Activity splash = splash();
        Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 6000);
        return Host.follow(splash);
    }

    /** Whether the cloud takes this password for the account (its token call, as the app makes it). */
    static boolean signsIn(String user, String password) throws Exception {
        JsonObject reply = Host.call("POST", "http://127.0.0.1:" + Host.cloud.getPort() + "/usercenter/oauth/token",
                Host.credentials(user, password).toString());
        return reply.has("result") && !reply.get("result").isJsonNull();
    }

    /** The SMS code the cloud sent this account for the purpose (register, find-password, delete-user). */
    static String smsCode(String user, String purpose) throws Exception {
        return Host.call("GET", "http://127.0.0.1:" + Host.cloud.getPort() + "/peer/sms?username=" + user
                + "&purpose=" + purpose, null).get("code").getAsString();
    }

    static JsonObject account(String user) throws Exception {
        return Host.call("GET", "http://127.0.0.1:" + Host.cloud.getPort() + "/peer/account?username=" + user, null);
    }
}
