/*
 * Checks that screens with no navigation path still open and show their content. Each fragment
 * opens inside the generic container activity, which is told the fragment's class name. The test
 * reads every visible text from the window and looks for the expected strings. The shopping page's
 * web view is checked for the address it loaded. The Wi-Fi activity needs a live router and a
 * current device, so the test starts the simulated peers first and then waits for the router's
 * network name to appear.
 */
package com.torrotia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.torrotia.ui.add_device.BindRouterFailFragment;
import com.torrotia.ui.add_device.BindRouterSuccessFragment;
import com.torrotia.ui.add_device.BindingRouterFragment;
import com.torrotia.ui.add_device.ConfigRouterFailFragment;
import com.torrotia.ui.add_device.ConfigingRouterFragment;
import com.torrotia.ui.main.ShoppingFragment;
import com.torrotia.ui.rv_multi.MultiRecycleViewFragment;
import com.torrotia.ui.tab_bar.fragment.TabBar1Fragment;
import com.torrotia.ui.tab_bar.fragment.TabBar2Fragment;
import com.torrotia.ui.tab_bar.fragment.TabBar3Fragment;
import com.torrotia.ui.tab_bar.fragment.TabBar4Fragment;
import com.torrotia.ui.wifi.WifiConfigActivity;
import com.zy.irouter.R;

import java.util.List;

import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;
import lib.router.logic.RouterWorkThread;
import me.goldze.mvvmhabit.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import peers.Host;

/**
 * Screens no navigation reaches open through the container by class name and show their
 * content. (The view pager and the network list have a layout and a view model but no fragment.)
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    @Test
    public void eachScreenOpensAndShowsItsContent() throws Exception {
        // Each row holds a fragment class first, then one or more texts that must all be on
        // screen; a row may carry several texts, as the multi-type list does.
        Object[][] screens = {
                {TabBar1Fragment.class, "TabBar1"},
                {TabBar2Fragment.class, "TabBar2"},
                {TabBar3Fragment.class, "TabBar3"},
                {TabBar4Fragment.class, "TabBar4"},
                // the multi-type list: the header, then left and right rows
                {MultiRecycleViewFragment.class, "这是头布局", "条目1", "条目2"},
                {BindRouterFailFragment.class, "路由器绑定失败"},
                {BindRouterSuccessFragment.class, "绑定成功"},
                {BindingRouterFragment.class, "正在绑定路由器，请稍候..."},
                {ConfigingRouterFragment.class, "正在配置路由器，请稍候..."},
                {ConfigRouterFailFragment.class, "路由器配置失败"}};
        for (Object[] screen : screens) {
            // open() builds the container with the class in column 0, then every shown text under
            // its decor view is collected once per screen.
            List<String> texts = Host.texts(open((Class<?>) screen[0]).getWindow().getDecorView());
            for (int i = 1; i < screen.length; i++) {
                // The message names the screen and lists what it did show, so a failure says which
                // fragment missed which text.
                assertTrue(screen[0] + " shows " + texts, texts.contains(screen[i]));
            }
        }

        // The view is looked up by id in the container, so it must already be inflated when open()
        // returns.
        WebView web = open(ShoppingFragment.class).findViewById(R.id.webview);
        // Robolectric's shadow records the last URL handed to the WebView, so no page is actually
        // fetched.
        assertEquals("https://www.baidu.com/", shadowOf(web).getLastLoadedUrl());

        // the Wi-Fi activity shows the current router's Wi-Fi settings
        Host.startPeers(true);
        // The router peer must run and the messaging service be offered before the device below is
        // made current; the activity's request goes to that router.
        Host.restartRouter(true);
        Host.offerMqttService();
        // The device takes the router peer's own oid, so the router recognises the requests; only
        // the loopback address and the name the screen shows matter here.
        CPEDevice dev = new CPEDevice(Host.router.getOid(), "Router-4F86", "AX1800", "127.0.0.1", "", "V1.0.3", "AES", "1");
        dev.setInLAN(true);
        dev.setOnline(true);
        dev.setPort(19998);
        // The Wi-Fi activity reads its device from this singleton, so it must be set before the
        // activity is built.
        CPEManage.getInstance().setCurrentCPEDevice(dev);
        // The worker is a single shared thread, and calling start() on a thread that was already
        // started throws, so it is started only when it isn't running yet.
        if (!RouterWorkThread.getInstance().isAlive()) {
            RouterWorkThread.getInstance().start();
        }
        Activity wifi = Robolectric.buildActivity(WifiConfigActivity.class).setup().get();
        // The network name arrives from the router after the activity is created, so the test
        // polls for up to 10 s instead of reading the screen once.
        assertTrue(Host.waitFor(() -> Host.texts(wifi.getWindow().getDecorView()).contains("Router-4F86"), 10000));
        assertTrue(Host.texts(wifi.getWindow().getDecorView()).contains("Wi-Fi设置"));
    }

    /**
     * Opens a fragment through the container's "fragment" extra, which holds the canonical class
     * name, and returns the running activity.
     */
    private static Activity open(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", fragment.getCanonicalName());
        Activity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Lets 100 ms pass so that work posted during creation runs before the caller reads the
        // screen.
        Host.pass(100);
        return activity;
    }
}
