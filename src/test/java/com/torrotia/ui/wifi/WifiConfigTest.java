/*
 * Tests the Wi-Fi settings screen against the router peer's Device.Wlan object. openWifi waits
 * until the 2.4 GHz SSID has been read; the tests then edit the text fields or the wifiInfo
 * object, pick options in the latest dialog, and save. save only runs the command, and nothing is
 * written until 确认 is picked in the dialog that follows. The checks cover both bands, the
 * dual-band switch that hides the 5 GHz fields, and the order in which names and passwords are
 * validated.
 */
package com.torrotia.ui.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.torrotia.ui.router.MainRouterViewModel;
import com.torrotia.ui.router_setting.RouterScreen;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peers.Host;

/** The router screen's Wi-Fi settings read the router's Device.Wlan and save it back. */
@RunWith(RobolectricTestRunner.class)
public class WifiConfigTest {

    private static final String WLAN = "Device.Wlan";

    private Activity screen;
    private WifiConfigViewModel vm;

    private void openWifi() throws Exception {
        Activity router = RouterScreen.open();
        MainRouterViewModel routerVm = RouterScreen.viewModel(router);
        screen = RouterScreen.open(router, routerVm.wifiSettingObservable);
        vm = RouterScreen.viewModel(screen);
        // The SSID comparison also serves as the wait for the router's settings to arrive.
        assertTrue(RouterScreen.until(() -> "Router-4F86".equals(vm.wifiInfoObservable.get().getSsid2g())));
    }

    @After
    public void tearDown() throws Exception {
        RouterScreen.unbind();
    }

    /**
     * Always acts on the most recently shown dialog, so each call must come right after the
     * command that opened it.
     */
    private static void pick(String option) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(option, Host.click(d.getWindow().getDecorView(), option));
        Host.pass(10);
    }

    private void save() {
        vm.saveCommand.execute();
        Host.pass(10);
    }

    @Test
    public void readsAndSavesBothBands() throws Exception {
        openWifi();
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("Router-4F86-5G"));
        assertEquals("WPA2", vm.wifi2GModeObservable.get());
        assertEquals("标准", vm.wifi5GSignalObservable.get());

        // The shown fields come top to bottom: the 2.4 GHz name and password, then the 5 GHz name
        // and password, as the router values asserted below confirm.
        List<EditText> fields = RouterScreen.views(screen.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText("Home-2G");
        fields.get(1).setText("secret-24");
        fields.get(2).setText("Home-5G");
        fields.get(3).setText("secret-55");
        vm.wifi2GSignalCommand.execute();
        Host.pass(10);
        pick("穿墙");
        vm.wifi5GModeCommand.execute();
        Host.pass(10);
        pick("WPA3");
        save();
        // Saving first shows a confirmation dialog; the router receives nothing until 确认 is
        // picked.
        pick("确认");
        assertTrue(RouterScreen.until(() -> "配置成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Home-2G", Host.router.getParam(WLAN, "Ssid2g"));
        assertEquals("secret-55", Host.router.getParam(WLAN, "Pass5g"));
        // The test expects 穿墙 to be stored as Power2g "2" and the WPA3 choice as Encryption5g
        // "16".
        assertEquals("2", Host.router.getParam(WLAN, "Power2g"));
        assertEquals("16", Host.router.getParam(WLAN, "Encryption5g"));
        assertEquals("WPA3", vm.wifi5GModeObservable.get());
        // A successful save also closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dualBandCopiesTwoFourToFive() throws Exception {
        openWifi();
        View root = screen.getWindow().getDecorView();
        // The first shown Switch is the dual-band one. Turning it on hides the 5 GHz fields, which
        // leaves two text fields.
        RouterScreen.views(root, Switch.class).get(0).performClick();
        Host.pass(10);
        assertTrue(vm.dualSwitch.get());
        assertEquals(2, RouterScreen.views(root, EditText.class).size());
        RouterScreen.views(root, EditText.class).get(0).setText("Both");
        save();
        pick("确认");
        assertTrue(RouterScreen.until(() -> "Both".equals(Host.router.getParam(WLAN, "Ssid5g"))));
        // Pass5g receives the 2.4 GHz password 12345678, because in dual-band mode the 5 GHz band
        // copies the 2.4 GHz settings.
        assertEquals("12345678", Host.router.getParam(WLAN, "Pass5g"));
    }

    @Test
    public void checksRefuseBadNamesAndPasswords() throws Exception {
        openWifi();
        // Each step fixes the previous fault and adds a new one, so the toasts show the order of
        // the checks: empty name, empty password, fewer than 8 characters, then more than 32
        // characters (here a 33-character SSID).
        vm.wifiInfoObservable.get().setSsid5g("");
        save();
        assertEquals("Wi-Fi 名称不能为空", ShadowToast.getTextOfLatestToast());
        vm.wifiInfoObservable.get().setSsid5g("x");
        vm.wifiInfoObservable.get().setPass2g("");
        save();
        assertEquals("Wi-Fi 密码不能为空", ShadowToast.getTextOfLatestToast());
        vm.wifiInfoObservable.get().setPass2g("1234567");
        save();
        assertEquals("Wi-Fi 密码不能少于8个字符", ShadowToast.getTextOfLatestToast());
        vm.wifiInfoObservable.get().setPass2g("12345678");
        vm.wifiInfoObservable.get().setSsid5g("123456789012345678901234567890123");
        save();
        assertEquals("Wi-Fi 名称不能超过32个字符", ShadowToast.getTextOfLatestToast());
        // no encryption on 2.4G: the password is hidden and not asked for; the tip comes
        vm.wifiInfoObservable.get().setSsid5g("x");
        vm.wifi2GModeCommand.execute();
        Host.pass(10);
        pick("不加密");
        // wifi2GPasswordVisible holds a View visibility as an Integer, hence the cast.
        assertEquals(View.GONE, (int) vm.wifi2GPasswordVisible.get());
        vm.wifiInfoObservable.get().setPass2g("");
        save();
        // Instead of a password error, save reaches the dialog that carries the tip.
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("修改Wi-Fi配置后，需要到手机系统设置中手动连接该Wi-Fi"));
    }
}
