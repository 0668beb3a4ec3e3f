/*
 * Drives the router screen end to end against the peers that Host starts. open logs a new account
 * in, restarts the router on or off the LAN, binds it on the cloud and follows the tap on its 设备
 * row into MainRouterActivity. ratesAndReboot then checks that the shown rates follow the router's
 * parameters, confirms a reboot through the dialog, and checks which channel, TCP or MQTT, carried
 * GetParams and SetParams. tearDown unbinds the router and restarts it on the LAN, so every test
 * starts from a router on the LAN that no account owns.
 */
package com.torrotia.ui.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.torrotia.app.AppApplication;
import com.torrotia.ui.main.Devices;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import lib.router.business.CPEManage;
import peers.Host;

/**
 * The router screen, opened from the 设备 tab, shows the router's name and its rates
 * (polled every 3 s) and reboots it; over TCP on the router's LAN, over MQTT through the broker
 * when the router is not on the LAN.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterScreenTest {

    private static final String WAN = "Device.Connect.1";

    /**
     * Runs after every test, failing ones included, so the cloud binding made by open never
     * carries over into the next test's account.
     */
    @After
    public void tearDown() throws Exception {
        Devices.unbind(AppApplication.accessToken);
        Host.restartRouter(true);
    }

    /** Logs in, binds the router to the account and taps its row once the cloud says it is online. */
    private static Activity open(boolean lan) throws Exception {
        Host.startPeers(true);
        Host.restartRouter(lan);
        Host.offerMqttService();
        Activity main = Devices.logIn();
        Devices.bind(AppApplication.accessToken);
        Host.pass(5000);
        // Waits up to 15 s for the row to read 在线 before tapping it.
        assertTrue(Host.waitFor(() -> Host.texts(main.getWindow().getDecorView()).contains("在线"), 15000));
        assertTrue(Devices.tap(main.getWindow().getDecorView(), "Router-4F86"));
        Host.pass(10);
        Activity router = Host.follow(main);
        assertTrue(router instanceof MainRouterActivity);
        // Only the LAN case waits for IsInLAN; in the remote case the router stays off the LAN,
        // and the screen is expected to fall back to MQTT.
        if (lan) {
            // the 设备 tab's next LAN search finds the router: the screen goes over TCP
            Devices.searched();
            assertTrue(Host.waitFor(() -> CPEManage.getInstance().getCurrentCPEDeivce().IsInLAN(), 10000));
        }
        return router;
    }

    private static void ratesAndReboot(Activity router, String channel) throws Exception {
        View root = router.getWindow().getDecorView();
        assertTrue(Host.texts(root).contains("Router-4F86"));
        // 1250 and 8760 are the rates the router starts with. The second check passes only once a
        // later poll has picked up 320 and 4096, which shows that the screen keeps polling rather
        // than reading once.
        assertTrue(Devices.await(() -> Host.texts(root).containsAll(Arrays.asList("1250", "8760")), 20000));
        Host.router.setParam(WAN, "UpRate", "320");
        Host.router.setParam(WAN, "DownRate", "4096");
        assertTrue(Devices.await(() -> Host.texts(root).containsAll(Arrays.asList("320", "4096")), 20000));

        assertTrue(Devices.tap(root, "重启路由器"));
        Host.pass(10);
        assertTrue(Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重启"));
        // Both conditions must hold together: the router counts exactly one reboot, and the latest
        // dialog shows completion.
        assertTrue(Devices.await(() -> Host.router.getRebootCount() == 1 && Host.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("路由器重启完成"), 20000));
        // the screen closes 5 s later
        assertTrue(Host.waitFor(router::isFinishing, 10000));
        // getRequests records each entry as the channel, a colon, then the method, so
        // "TCP:GetParams" proves the rates went over TCP.
        assertTrue(Host.router.getRequests().contains(channel + ":GetParams"));
        assertTrue(Host.router.getRequests().contains(channel + ":SetParams"));
    }

    @Test
    public void overTcpOnTheLan() throws Exception {
        ratesAndReboot(open(true), "TCP");
    }

    @Test
    public void overMqttFromAfar() throws Exception {
        ratesAndReboot(open(false), "MQTT");
        // Besides the MQTT entries, no request at all may have gone over TCP while the router was
        // off the LAN.
        assertFalse(Host.router.getRequests().toString().contains("TCP:"));
    }

    @Test
    public void keepsTheRouterAcrossARotation() throws Exception {
        // recreate rebuilds the activity as a configuration change would, so the loop below looks
        // up the new resumed MainRouterActivity instead of using the old reference.
        open(true).recreate();
        Host.pass(10);
        FragmentActivity again = null;
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a instanceof MainRouterActivity) {
                again = (FragmentActivity) a;
            }
        }
        // Exactly one fragment means the recreated screen restored its fragment and did not add a
        // second one.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
        assertTrue(Host.texts(again.getWindow().getDecorView()).contains("Router-4F86"));
    }

    @Test
    public void rebootFailsWhenTheRouterIsGone() throws Exception {
        Activity router = open(true);
        // Stopping the router after the screen is open makes the reboot request fail, so the
        // screen must stay open and show the failure toast.
        Host.router.stop();
        assertTrue(Devices.tap(router.getWindow().getDecorView(), "重启路由器"));
        Host.pass(10);
        assertTrue(Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重启"));
        assertTrue(Devices.await(() -> "重启失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertFalse(router.isFinishing());
    }
}
