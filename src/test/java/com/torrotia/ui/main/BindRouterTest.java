/*
 * Tests the prompt the 设备 tab shows when a LAN search finds a router that the account doesn't
 * hold. The router and messaging service are restarted for each test. Devices.searched lets the
 * search and the next poll run, and the tests then wait for the "found new router" dialog. They
 * bind it, refuse empty or wrong router logins, dismiss the offer, and refuse a router that
 * another account already holds. Each test unbinds the router afterwards from this account and
 * from the other one.
 */
package com.torrotia.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.torrotia.app.AppApplication;
import com.zy.irouter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peers.Host;

/** A router found on the LAN and not in the account: bind prompt, router login, Bind. */
@RunWith(RobolectricTestRunner.class)
public class BindRouterTest {

    /**
     * Set only by the test that binds the router to a second account; it stays null otherwise, and
     * unbinding with null does nothing.
     */
    private String otherToken;

    @Before
    public void setUp() throws Exception {
        Host.startPeers(true);
        Host.restartRouter(true);
        Host.offerMqttService();
    }

    @After
    public void tearDown() throws Exception {
        Devices.unbind(AppApplication.accessToken);
        // The router can be bound to the other account, so it is unbound from that one too, or
        // later tests would find it taken.
        Devices.unbind(otherToken);
    }

    /** Waits for the found-router prompt and taps 绑定; returns the router login dialog. */
    private static View prompt() {
        assertTrue(offered());
        assertTrue(Host.click(root(ShadowDialog.getLatestDialog()), "绑定"));
        // Tapping 绑定 opens the router login, which is then the latest dialog.
        return root(ShadowDialog.getLatestDialog());
    }

    /** Whether the 设备 tab's next poll offers the found router. */
    private static boolean offered() {
        Devices.searched();
        // The prompt is recognised by its text, since other dialogs may also be showing.
        return Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Host.texts(root(ShadowDialog.getLatestDialog())).contains("发现新路由器"), 5000);
    }

    private static void logIn(View dialog, String user, String password) {
        ((EditText) dialog.findViewById(R.id.username)).setText(user);
        ((EditText) dialog.findViewById(R.id.pwd)).setText(password);
        Host.click(dialog, "登录");
    }

    private static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    private static boolean toast(String text) {
        // The bind goes to the router and the cloud, so a toast is awaited for up to 15 s.
        return Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
    }

    @Test
    public void bindsTheFoundRouter() throws Exception {
        Activity main = Devices.logIn();
        View login = prompt();
        logIn(login, "admin", "admin");
        assertTrue(toast("绑定成功"));
        assertTrue(Devices.inAccount(AppApplication.userName));
        assertTrue(Host.waitFor(() -> Host.texts(main.getWindow().getDecorView()).contains("Router-4F86"), 15000));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        Devices.logIn();
        View login = prompt();
        logIn(login, "admin", "");
        assertTrue(toast("账号或密码不能为空"));
        logIn(login, "admin", "wrong");
        assertTrue(toast("登陆失败"));
        // After a failed login the cloud account still doesn't hold the router.
        assertFalse(Devices.inAccount(AppApplication.userName));
    }

    @Test
    public void notNowStopsTheOffer() throws Exception {
        Devices.logIn();
        assertTrue(offered());
        assertTrue(Host.click(root(ShadowDialog.getLatestDialog()), "暂不绑定"));
        // After 暂不绑定 the next poll shows no new prompt, so the wait for it runs out.
        assertFalse(offered());
    }

    @Test
    public void aRouterOfAnotherAccountIsRefused() throws Exception {
        Devices.logIn();
        otherToken = Devices.otherAccount();
        // The router is bound to the other account first, so binding it here must fail.
        Devices.bind(otherToken);
        logIn(prompt(), "admin", "admin");
        assertTrue(toast("设备已被绑定"));
        assertFalse(Devices.inAccount(AppApplication.userName));
    }
}
