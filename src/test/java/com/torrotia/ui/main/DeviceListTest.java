/*
 * Tests the 设备 tab's list of routers in the account. It starts with an empty account, binds the
 * router on the cloud, and waits for the tab to show the router and its online state. Pull to
 * refresh picks up online changes that the router reports to the cloud. Tapping the router opens
 * its main screen, and a search result that includes the open router keeps it marked as on the
 * LAN. A second test checks that the empty view's button starts the add-device page in the
 * container.
 */
package com.torrotia.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.google.gson.JsonObject;
import com.torrotia.app.AppApplication;
import com.torrotia.ui.add_device.PrepareFragment;
import com.torrotia.ui.router.MainRouterActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;
import me.goldze.mvvmhabit.base.ContainerActivity;
import peers.Host;

import static org.robolectric.Shadows.shadowOf;

/** The 设备 tab lists the account's routers with their state; pull to refresh; add; open. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    @Before
    public void setUp() throws Exception {
        Host.startPeers(true);
        Host.restartRouter(true);
        Host.offerMqttService();
    }

    @After
    public void tearDown() throws Exception {
        Devices.unbind(AppApplication.accessToken);
    }

    /** The router's own report to the cloud that it is up or down. */
    private static void online(boolean online) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("oid", Host.router.getOid());
        body.addProperty("online", online);
        // The simulated cloud serves on the loopback address at its own port, and this path stands
        // in for the router's own report.
        Host.call("POST", "http://127.0.0.1:" + Host.cloud.getPort() + "/peer/online", body.toString());
    }

    @Test
    public void listsTheRoutersAndOpensOne() throws Exception {
        Activity main = Devices.logIn();
        View root = main.getWindow().getDecorView();
        DeviceViewModel tab = Devices.tab(main);
        // A new account has no routers, so the empty hint shows first.
        assertTrue(Host.waitFor(() -> Host.texts(root).contains("还没有设备，快去添加吧"), 10000));

        Devices.bind(AppApplication.accessToken);
        // Binding happens on the cloud behind the app's back; 5 s on the phone's clock lets the
        // tab's next poll pick it up.
        Host.pass(5000);
        assertTrue(Host.waitFor(() -> Host.texts(root).containsAll(Arrays.asList("Router-4F86", "在线")), 15000));

        // the router goes offline on the cloud; a pull to refresh shows it
        online(false);
        tab.onRefreshCommand.execute();
        assertTrue(Host.waitFor(() -> Host.texts(root).contains("离线"), 10000));
        online(true);
        tab.onRefreshCommand.execute();
        assertTrue(Host.waitFor(() -> Host.texts(root).contains("在线"), 10000));

        // The router name is a plain text inside a row, so Devices.tap climbs to the first
        // clickable parent and clicks that.
        assertTrue(Devices.tap(root, "Router-4F86"));
        Host.pass(10);
        Activity router = Host.follow(main);
        assertTrue(router instanceof MainRouterActivity);
        assertTrue(Host.texts(router.getWindow().getDecorView()).contains("Router-4F86"));

        // a search that finds the open router and then another one keeps it on the LAN
        CPEDevice current = CPEManage.getInstance().getCurrentCPEDeivce();
        Message found = Message.obtain();
        // The search answer lists the open router with its oid and address, followed by a second,
        // unknown oid; the unknown entry must not take the LAN flag away from the open router.
        found.obj = new JSONArray().put(new JSONObject().put("Oid", current.getOid()).put("ipAddress", current.getCPEAddress()))
                .put(new JSONObject().put("Oid", "5A3C9E71B2D0AAAA"));
        tab.searchCallback.handleMessage(found);
        assertTrue(current.IsInLAN());
    }

    @Test
    public void emptyViewButtonOpensAddDevice() throws Exception {
        Activity main = Devices.logIn();
        View root = main.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.texts(root).contains("还没有设备，快去添加吧"), 10000));
        assertTrue(Host.click(root, "添加设备"));
        // getNextStartedActivity removes the intent it returns, unlike the peek calls used
        // elsewhere.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        // The container learns which page to show from the fragment's canonical name in its
        // FRAGMENT extra.
        assertEquals(PrepareFragment.class.getCanonicalName(), next.getStringExtra(ContainerActivity.FRAGMENT));
    }
}
