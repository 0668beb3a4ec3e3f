/*
 * Covers the WAN screen reached from the router screen. openWan waits until the screen has read
 * the WAN object; choose opens the type dialog through 下一步 and clicks one option. PPPoE and static
 * IP each open a form whose nextClick checks the fields, then writes Type and the entered values
 * to the router. Choosing DHCP writes directly from the dialog, and nothing is sent when the type
 * is already DHCP. The last test takes the phone off the router's Wi-Fi and expects the screen to
 * refuse.
 */
package com.torrotia.ui.wan_set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.torrotia.ui.router.MainRouterViewModel;
import com.torrotia.ui.router_setting.RouterScreen;

import lib.router.business.CPEManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peers.Host;

/** The router screen's WAN settings show the router's Device.Connect.1 and set it. */
@RunWith(RobolectricTestRunner.class)
public class WanSettingTest {

    private static final String WAN = "Device.Connect.1";

    private Activity screen;
    private WanViewModel vm;

    private void openWan() throws Exception {
        Activity router = RouterScreen.open();
        MainRouterViewModel routerVm = RouterScreen.viewModel(router);
        screen = RouterScreen.open(router, routerVm.wanSettingObservable);
        vm = RouterScreen.viewModel(screen);
        // The later checks of mode, state and address read from the view model, so they must wait
        // until wanInfoObservable is filled.
        assertTrue(RouterScreen.until(() -> vm.wanInfoObservable.get() != null));
    }

    /** 下一步, then the given choice of the WAN type dialog. */
    private void choose(String option) {
        vm.nextClick.execute();
        Host.pass(10);
        // The option text is the assert message, so a missing choice names itself when the test
        // fails.
        assertTrue(option, Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option));
        Host.pass(10);
    }

    @After
    public void tearDown() throws Exception {
        RouterScreen.unbind();
    }

    @Test
    public void showsStateAndSetsPppoeThenDhcp() throws Exception {
        openWan();
        assertEquals("DHCP", vm.wanModeObservable.get());
        assertEquals("正在连接", vm.wanStateObservable.get());
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("100.64.12.34"));

        choose("宽带拨号(PPPOE)");
        Activity pppoe = Host.follow(screen);
        WanPPOEViewModel p = RouterScreen.viewModel(pppoe);
        p.phoneNum.set("user01");
        p.nextClick.execute();
        // With only the user name filled in, the form refuses with a toast and stays open.
        assertEquals("不能为空，请填写后再试", ShadowToast.getTextOfLatestToast());
        p.phonePwd.set("pass01");
        p.nextClick.execute();
        assertTrue(RouterScreen.until(pppoe::isFinishing));
        // The Type values the tests expect on the router are 1 after PPPoE, 2 after DHCP and 3
        // after static IP.
        assertEquals("1", Host.router.getParam(WAN, "Type"));
        assertEquals("user01", Host.router.getParam(WAN, "Username"));
        assertEquals("pass01", Host.router.getParam(WAN, "Password"));

        // Reloads the WAN object so the view model holds Type 1 from the PPPoE step before DHCP is
        // chosen.
        vm.getWanInfo();
        assertTrue(RouterScreen.until(() -> "1".equals(vm.wanInfoObservable.get().getType())));
        choose("自动获取IP(DHCP)");
        assertTrue(RouterScreen.until(() -> "2".equals(Host.router.getParam(WAN, "Type"))));
        assertTrue(RouterScreen.until(() -> "DHCP".equals(vm.wanModeObservable.get())));
    }

    @Test
    public void setsStaticIpWhenAllFieldsAreFilled() throws Exception {
        openWan();
        // DHCP already: nothing is sent
        choose("自动获取IP(DHCP)");
        // Waits a full second on a condition that never holds, which gives any request time to
        // arrive before checking that none was a SetParams.
        Host.waitFor(() -> false, 1000);
        assertFalse(Host.router.getRequests().toString().contains("SetParams"));
        choose("手动配置(静态IP)");
        Activity fixed = Host.follow(screen);
        WanStaticViewModel s = RouterScreen.viewModel(fixed);
        // The static form starts out with the router's current WAN address.
        assertEquals("100.64.12.34", s.ipObservable.get());
        // Clearing the gateway alone is enough to trigger the empty-field check.
        s.gatewayObservable.set("");
        s.nextClick.execute();
        assertEquals("不能为空，请填写完毕再试", ShadowToast.getTextOfLatestToast());
        s.ipObservable.set("100.64.12.50");
        s.gatewayObservable.set("100.64.12.254");
        s.nextClick.execute();
        assertTrue(RouterScreen.until(fixed::isFinishing));
        assertEquals("3", Host.router.getParam(WAN, "Type"));
        assertEquals("100.64.12.50", Host.router.getParam(WAN, "IPAddress"));
        assertEquals("100.64.12.254", Host.router.getParam(WAN, "Gateway"));
    }

    @Test
    public void refusesToSetFromOutsideTheLan() throws Exception {
        openWan();
        // the phone leaves the router's Wi-Fi: the 设备 tab hears it and the router is far away
        Host.restartRouter(false);
        Intent left = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        left.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The broadcast carries a Wi-Fi NetworkInfo in the DISCONNECTED state, built with
        // Robolectric's ShadowNetworkInfo.
        RuntimeEnvironment.getApplication().sendBroadcast(left);
        Host.pass(10);
        // After one short pass the current device must already be off the LAN, so nextClick
        // answers with the toast straight away.
        assertFalse(CPEManage.getInstance().getCurrentCPEDeivce().IsInLAN());
        vm.nextClick.execute();
        assertEquals("当前不在局域网内", ShadowToast.getTextOfLatestToast());
    }
}
