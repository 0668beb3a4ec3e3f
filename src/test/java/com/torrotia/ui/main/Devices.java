package com.torrotia.ui.main;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrotia.app.AppApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.Callable;

import peers.Host;

/**
 * What the router tests share: a new account logged in from the start, the 设备 tab's view model,
 * and the router taken into or out of the account on the cloud (the cloud outlives each test).
 */
public final class Devices {

    private Devices() {
    }

    /** Makes a new account and logs it in from the start; returns the main screen. */
    public static Activity logIn() throws Exception {
        String user = "139" + (10000000 + new Random().nextInt(90000000));
        Host.newAccount(user, "pw123456");
        return Host.logIn(user, "pw123456");
    }

    /** Makes a new account and signs it in on the cloud (not in the app); returns its token. */
    public static String otherAccount() throws Exception {
        String user = "139" + (10000000 + new Random().nextInt(90000000));
        Host.newAccount(user, "pw123456");
        return Host.signIn(user, "pw123456");
    }

    /**
     * Lets the 设备 tab's polling run until the LAN search has found the router and the next poll
     * (5 s later on the phone's clock) has seen it.
     */
    public static void searched() {
        Host.waitFor(() -> AppApplication.searchRouter.containsKey(Host.router.getOid()), 10000);
        Host.pass(5000);
    }

    /** Taps the shown view with this text, or the first clickable view around it. */
    public static boolean tap(View root, String text) {
        View found = find(root, text);
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return v.performClick();
            }
        }
        return false;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Waits for the condition while the phone's clock goes on in step with the real one, so the
     * app's timers (polls, the MQTT service's resends and timeouts) run as they would.
     */
    public static boolean await(Callable<Boolean> condition, long timeoutMs) {
        for (long waited = 0; waited < timeoutMs; waited += 500) {
            if (Host.waitFor(condition, 500)) {
                return true;
            }
            Host.pass(500);
        }
        return false;
    }

    /** The 设备 tab's view model. */
    public static DeviceViewModel tab(Activity main) throws Exception {
        return Host.viewModel(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("0"));
    }

    /** The router registers itself with the account of this token, as its Bind call does. */
    public static void bind(String token) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("oid", Host.router.getOid());
        body.addProperty("name", Host.router.getParam("Device.DeviceInfo", "HostName"));
        Host.call("POST", "http://127.0.0.1:" + Host.cloud.getPort() + "/peer/bind", body.toString());
    }

    /** Takes the router out of the account of this token. */
    public static void unbind(String token) throws Exception {
        if (token == null || Host.router == null) {
            return;
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Host.cloud.getPort()
                + "/usercenter/api/device/unbind-device?odm=5&sn=" + Host.router.getOid()).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.getResponseCode();
        c.disconnect();
    }

    /** Whether the account of this user holds the router on the cloud. */
    public static boolean inAccount(String user) throws Exception {
        return Host.call("GET", "http://127.0.0.1:" + Host.cloud.getPort() + "/peer/account?username=" + user, null)
                .toString().contains(Host.router.getOid());
    }
}
