/*
 * Walks the add-router flow against simulated peers. The first test drives every page through its
 * view models, from login to PPPoE, Wi-Fi and bind. It checks what reached the router's parameters
 * and the cloud account. The second test starts at the prepare page and tries each refusal: no
 * router found yet, empty or wrong router login, empty dial-up account, and bad Wi-Fi names or
 * passwords. It then skips ahead to the router's main screen. Host.follow moves from one activity
 * to the next one it started, so the steps must run in page order.
 */
package com.torrotia.ui.add_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.torrotia.app.AppApplication;
import com.torrotia.entity.WifiInfo;
import com.torrotia.ui.main.Devices;
import com.torrotia.ui.main.MainActivity;
import com.torrotia.ui.router.MainRouterActivity;
import com.zy.irouter.R;

import java.util.Random;

import lib.router.business.CPEManage;
import me.goldze.mvvmhabit.base.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peers.Host;

/**
 * Adding a router: LAN search, router web login, WAN choice, Wi-Fi setup, apply, bind.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRouterTest {

    @Before
    public void setUp() throws Exception {
        // A fresh router and messaging service for each test, so that parameters written by an
        // earlier test don't leak in.
        Host.startPeers(true);
        Host.restartRouter(true);
        Host.offerMqttService();
    }

    /** Leaves the router free for other tests in this JVM. */
    @After
    public void tearDown() throws Exception {
        // The token is the one the logged-in app holds; Devices.unbind returns at once when it is
        // null.
        Devices.unbind(AppApplication.accessToken);
    }

    @Test
    public void addRouterWithPppoeAppliesAndBinds() throws Exception {
        // 10000000 plus a value below 90000000 is always eight digits, so the name is an 11-digit
        // number starting 139; each run gets a new account.
        String user = "139" + (10000000 + new Random().nextInt(90000000));
        Host.newAccount(user, "pw123456");
        Activity main = Host.logIn(user, "pw123456");
        // The button only exists once the main screen has loaded, so the click is retried for up
        // to 10 s until it lands.
        assertTrue(Host.waitFor(() -> Host.click(main.getWindow().getDecorView(), "添加设备"), 10000));

        Activity wanSelect = logInToRouter(Host.follow(main), "admin");
        // The WAN page reads the router's parameters over TCP; waiting for that request keeps the
        // view model from being used before the read was sent. The result isn't checked, so the
        // test goes on after 10 s either way.
        Host.waitFor(() -> Host.router.getRequests().contains("TCP:GetParams"), 10000);
        WanSelectViewModel wanVm = Host.viewModel(fragment(wanSelect));
        // Commands run directly on the view model, so the test doesn't depend on the layout of the
        // buttons.
        wanVm.ppoeClick.execute();

        Activity ppoe = Host.follow(wanSelect);
        PPOEViewModel ppoeVm = Host.viewModel(fragment(ppoe));
        ppoeVm.phoneNum.set("adsl-8801");
        ppoeVm.phonePwd.set("dial-pass");
        ppoeVm.nextClick.execute();

        Activity wifi = Host.follow(ppoe);
        ConfigWifiViewModel wifiVm = Host.viewModel(fragment(wifi));
        // The Wi-Fi page fills its fields from the router asynchronously; editing before this
        // would be overwritten by the router's values.
        assertTrue(Host.waitFor(() -> "Router-4F86".equals(wifiVm.wifiInfoObservable.get().getSsid2g()), 10000));
        wifiVm.wifiInfoObservable.get().setSsid2g("Home-Net");
        wifiVm.wifiInfoObservable.get().setPass2g("home-pass-1");
        wifiVm.nextClick.execute();
        // Next asks for confirmation in a dialog; only 确认 there starts the apply.
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // with a WAN type the page waits 10 s before the success page
        assertTrue(Host.waitFor(() -> shadowOf(wifi).peekNextStartedActivity() != null, 20000));
        // Type "1" is the value the router stored for the PPPoE choice, read back from
        // Device.Connect.1 next to the dial-up account.
        assertEquals("1", Host.router.getParam("Device.Connect.1", "Type"));
        assertEquals("adsl-8801", Host.router.getParam("Device.Connect.1", "Username"));
        assertEquals("dial-pass", Host.router.getParam("Device.Connect.1", "Password"));
        assertEquals("Home-Net", Host.router.getParam("Device.Wlan", "Ssid2g"));
        // Only the 2.4G fields were edited, yet the 5G name and password match them, so with the
        // page's defaults the same settings are written to both bands.
        assertEquals("Home-Net", Host.router.getParam("Device.Wlan", "Ssid5g"));
        assertEquals("home-pass-1", Host.router.getParam("Device.Wlan", "Pass5g"));

        Activity success = Host.follow(wifi);
        assertTrue(Host.texts(success.getWindow().getDecorView()).contains("路由器配置完成"));
        Host.click(success.getWindow().getDecorView(), "绑定路由器");
        // Binding ends by starting the next activity; the account is checked on the cloud only
        // after that.
        assertTrue(Host.waitFor(() -> shadowOf(success).peekNextStartedActivity() != null, 10000));
        assertTrue(Devices.inAccount(user));
        Activity back = Host.follow(success);
        assertTrue(back instanceof MainActivity);
        // The main screen loads its device list asynchronously, so the router name may show up a
        // little later.
        assertTrue(Host.waitFor(() -> Host.texts(back.getWindow().getDecorView()).contains("Router-4F86"), 10000));
    }

    @Test
    public void routerLoginWanAndWifiChecks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", PrepareFragment.class.getCanonicalName());
        // The prepare page is opened on its own through the container, with no login to the app.
        Activity prepare = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        View page = prepare.getWindow().getDecorView();
        // the first search answers after its three broadcasts
        Host.click(page, "已连接");
        // The first tap comes before any search has found a router, so it only shows this prompt.
        assertEquals("请连接到要绑定的路由器", ShadowToast.getTextOfLatestToast());
        // A current device is set once the LAN search finds the router; the second 已连接 tap then
        // opens the login dialog.
        assertTrue(Host.waitFor(() -> CPEManage.getInstance().getCurrentCPEDeivce() != null, 10000));
        Host.click(page, "已连接");
        Dialog login = ShadowDialog.getLatestDialog();
        Host.click(login.getWindow().getDecorView(), "登录");
        // Both fields are empty here; fill() sets them before later taps.
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        fill(login, "admin", "wrong");
        assertTrue(Host.waitFor(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // the page offers the login again: the right password goes on to the WAN choice
        Dialog again = ShadowDialog.getLatestDialog();
        // A failed login shows a new dialog rather than reusing the old one, so the test takes the
        // latest dialog and checks that it is open.
        assertTrue(again != login && again.isShowing());
        fill(again, "admin", "admin");
        assertTrue(Host.waitFor(() -> shadowOf(prepare).peekNextStartedActivity() != null, 10000));
        Activity wanSelect = Host.follow(prepare);
        Host.waitFor(() -> Host.router.getRequests().contains("TCP:GetParams"), 10000);
        WanSelectViewModel wanVm = Host.viewModel(fragment(wanSelect));
        wanVm.ppoeClick.execute();
        Activity ppoe = Host.follow(wanSelect);
        PPOEViewModel ppoeVm = Host.viewModel(fragment(ppoe));
        ppoeVm.phonePwd.set("dial-pass");
        ppoeVm.nextClick.execute();
        // Only the password was set, so the empty dial-up account is refused and no page is
        // started.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());

        // 跳过: Wi-Fi setup without a WAN type
        Host.click(wanSelect.getWindow().getDecorView(), "跳过");
        // follow takes the next activity started from the WAN page, which is now the Wi-Fi page
        // and not the PPPoE one.
        Activity wifi = Host.follow(wanSelect);
        ConfigWifiViewModel wifiVm = Host.viewModel(fragment(wifi));
        // Without a WAN type the fields still load from the router; a non-null 2.4G name marks
        // that load.
        assertTrue(Host.waitFor(() -> wifiVm.wifiInfoObservable.get().getSsid2g() != null, 10000));
        WifiInfo w = wifiVm.wifiInfoObservable.get();
        // Each row is name, password and the expected toast. The third name has 33 characters, one
        // over the 32 limit; the last password has 7, one under the minimum of 8.
        String[][] cases = {
                {"", "12345678", "Wi-Fi 名称不能为空"},
                {"Home", "", "Wi-Fi 密码不能为空"},
                {"123456789012345678901234567890123", "12345678", "Wi-Fi 名称不能超过32个字符"},
                {"Home", "1234567", "Wi-Fi 密码不能少于8个字符"}};
        for (String[] c : cases) {
            w.setSsid2g(c[0]);
            w.setPass2g(c[1]);
            wifiVm.nextClick.execute();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // two bands: the 5G band is checked too
        wifiVm.dualSwitch.set(false);
        w.setPass2g("12345678");
        w.setSsid5g("");
        wifiVm.nextClick.execute();
        assertEquals("Wi-Fi 名称不能为空", ShadowToast.getTextOfLatestToast());
        // Every attempt above was refused before sending, so the router still has its original
        // 2.4G name.
        assertEquals("Router-4F86", Host.router.getParam("Device.Wlan", "Ssid2g"));

        Host.click(wifi.getWindow().getDecorView(), "跳过");
        Activity success = Host.follow(wifi);
        Host.click(success.getWindow().getDecorView(), "开始使用");
        // After a flow without binding, 开始使用 leads to the router's own main screen.
        assertTrue(Host.follow(success) instanceof MainRouterActivity);
    }

    /** On the add-device page: 已连接, the router's web login; returns the WAN choice page. */
    private static Activity logInToRouter(Activity prepare, String password) throws Exception {
        // The search must have set a current device first; otherwise 已连接 only shows a prompt.
        assertTrue(Host.waitFor(() -> CPEManage.getInstance().getCurrentCPEDeivce() != null, 10000));
        Host.click(prepare.getWindow().getDecorView(), "已连接");
        fill(ShadowDialog.getLatestDialog(), "admin", password);
        assertTrue(Host.waitFor(() -> shadowOf(prepare).peekNextStartedActivity() != null, 10000));
        Activity next = Host.follow(prepare);
        assertNotNull(next);
        return next;
    }

    /**
     * Fills the router login dialog by view id and taps its login button by text.
     */
    private static void fill(Dialog login, String name, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        Host.click(login.getWindow().getDecorView(), "登录");
    }

    /**
     * The container holds a single fragment, so the first one in the manager is the page's
     * fragment.
     */
    private static Fragment fragment(Activity container) {
        return ((FragmentActivity) container).getSupportFragmentManager().getFragments().get(0);
    }
}
