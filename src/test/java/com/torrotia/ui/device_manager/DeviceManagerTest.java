/*
 * Tests the router's connected-device list and one device's detail screen against the simulated
 * router. openList moves from the router screen to the list and waits until two devices have
 * loaded. The tests then change router parameters and wait for the list's polling to pick them up.
 * The detail test sets the internet switches, a time limit with the wheel dialog, and a rename. It
 * then checks that leaving the screen sends the switch values to the router. Each test unbinds the
 * router afterwards.
 */
package com.torrotia.ui.device_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.torrotia.dialog.time.WheelView;
import com.torrotia.ui.router.MainRouterViewModel;
import com.torrotia.ui.router_setting.EditNameViewModel;
import com.torrotia.ui.router_setting.RouterScreen;
import com.zy.irouter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peers.Host;

/** The router's connected devices (Device.Host.N), polled, and one device's detail. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    /**
     * The first connected device in the router's parameter tree; the tests both change it on the
     * router and read it back from there.
     */
    private static final String PHONE = "Device.Host.1";

    /**
     * Set by openList and used by both tests; every test must call openList first.
     */
    private Activity list;
    private DeviceManagerViewModel vm;

    private void openList() throws Exception {
        Activity router = RouterScreen.open();
        MainRouterViewModel routerVm = RouterScreen.viewModel(router);
        list = RouterScreen.open(router, routerVm.deviceManagerObservable);
        vm = RouterScreen.viewModel(list);
        // The simulated router reports two hosts, and the polled list only fills in after the
        // screen opens.
        assertTrue(RouterScreen.until(() -> vm.observableList.size() == 2));
    }

    @After
    public void tearDown() throws Exception {
        RouterScreen.unbind();
    }

    @Test
    public void listsDevicesWithStateAndIconAndDeletesAnOfflineOne() throws Exception {
        openList();
        DeviceManagerItemViewModel phone = vm.observableList.get(0);
        DeviceManagerItemViewModel laptop = vm.observableList.get(1);
        assertEquals("李的手机", phone.deviceName.get());
        assertEquals("5G接入", phone.deviceOnlineStatus.get());
        assertEquals("1小时前", phone.onlineTime.get());
        assertEquals("禁止上网", phone.networkStatus.get());
        // An online device's icon is fully opaque (alpha 255), while the offline laptop's is
        // dimmed to 100.
        assertEquals(255, phone.deviceIcon.get().getAlpha());
        assertEquals("设备已离线", laptop.deviceOnlineStatus.get());
        assertEquals(100, laptop.deviceIcon.get().getAlpha());
        assertTrue(Host.texts(list.getWindow().getDecorView()).contains("书房电脑"));

        // the polling brings the router's changes
        Host.router.setParam(PHONE, "countdown", "90");
        Host.router.setParam(PHONE, "OnlineDuration", "30");
        // A countdown of 90 minutes reads as 1 hour 30 minutes; setting the online duration to 30
        // turns the earlier "1 hour ago" into "just now".
        assertTrue(RouterScreen.until(() -> "倒计时 1小时30分钟".equals(phone.networkStatus.get())));
        assertEquals("刚刚", phone.onlineTime.get());
        Host.router.setParam(PHONE, "internetswitch", "0");
        // With the internet switch at 0 the device no longer shows as blocked, and the countdown
        // text goes away.
        assertTrue(RouterScreen.until(() -> "网络正常".equals(phone.networkStatus.get())));

        laptop.onItemClick.execute();
        assertEquals("设备已离线，请上线后在操作", ShadowToast.getTextOfLatestToast());
        Dialog before = ShadowDialog.getLatestDialog();
        phone.onItemLongClick.execute();
        Host.pass(10);
        // A long press on an online device opens no dialog, so the latest dialog is still the
        // earlier one.
        assertTrue(before == ShadowDialog.getLatestDialog());
        laptop.onItemLongClick.execute();
        Host.pass(10);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(ask.getWindow().getDecorView()).contains("是否删除设备？"));
        Host.click(ask.getWindow().getDecorView(), "删除");
        // The row leaves the list at once, before the router confirms the delete.
        assertEquals(1, vm.observableList.size());
        // The router drops Device.Host.2 later, so its MAC is polled until it is gone.
        assertTrue(RouterScreen.until(() -> Host.router.getParam("Device.Host.2", "MAC") == null));
    }

    @Test
    public void detailSwitchesTimeLimitAndRename() throws Exception {
        openList();
        vm.observableList.get(0).onItemClick.execute();
        Host.pass(10);
        // Clicking the row started the detail activity; RouterScreen.start returns its controller
        // so the test can pause, resume and stop it.
        ActivityController<Activity> detail = RouterScreen.start(list);
        DeviceDetailViewModel d = RouterScreen.viewModel(detail.get());
        assertEquals("李的手机", d.titleText.get());
        assertTrue(d.enableNetSwitch.get());
        assertFalse(d.setNetSwitch.get());

        View root = detail.get().getWindow().getDecorView();
        // The second switch on the screen turns on the time limit, which starts at 10 minutes.
        RouterScreen.views(root, Switch.class).get(1).performClick();
        Host.pass(10);
        assertEquals("10分钟", d.timeSet.get());
        assertTrue(Host.texts(root).contains("10分钟"));
        d.timeClick.execute();
        Host.pass(10);
        Dialog wheel = ShadowDialog.getLatestDialog();
        Host.pass(50);
        // The tap turns the hour wheel on by one, so 10 minutes becomes 1 hour 10 minutes, stored
        // as 70 minutes.
        tapBelowMiddle((WheelView) wheel.findViewById(R.id.hours));
        Host.click(wheel.getWindow().getDecorView(), "确定");
        assertEquals("70", d.routerDevice.get().getInternettime());
        assertEquals("01小时10分钟", d.timeSet.get());

        d.rightIconOnClick.execute();
        Host.pass(10);
        Activity edit = Host.follow(detail.get());
        EditNameViewModel e = RouterScreen.viewModel(edit);
        // An empty name is refused before any request; the screen stays open.
        e.editName.set("");
        e.saveClick.execute();
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        e.editName.set("孩子的手机");
        e.saveClick.execute();
        assertTrue(RouterScreen.until(edit::isFinishing));
        assertEquals("孩子的手机", Host.router.getParam(PHONE, "Alias"));
        // The title is reloaded on resume, which picks up the name saved by the edit screen.
        detail.pause().resume();
        assertEquals("孩子的手机", d.titleText.get());

        // leaving the screen sends the switches
        RouterScreen.views(root, Switch.class).get(0).performClick();
        // Pausing and stopping the detail screen sends both switch values; nothing is sent while
        // it stays open.
        detail.pause().stop();
        assertTrue(RouterScreen.until(() -> "0".equals(Host.router.getParam(PHONE, "internetswitch"))));
        assertEquals("70", Host.router.getParam(PHONE, "internettime"));
    }

    /** A tap one item below the middle of the wheel turns it on by one. */
    private static void tapBelowMiddle(WheelView wheel) {
        assertNotNull(wheel);
        float x = wheel.getWidth() / 2f;
        // Half the height plus a fifth lands one item below the middle; at 500 px high that is 250
        // + 100 = 350.
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, make a tap rather than a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Ten steps of 100 ms give the wheel 1 s to scroll and settle before the dialog is
        // confirmed.
        for (int i = 0; i < 10; i++) {
            Host.pass(100);
        }
    }
}
