/*
 * Exercises the router settings screen, which is reached through the router screen's right icon.
 * openSettings stores the settings activity and its RotuerSettingViewModel in fields that the
 * tests share. Each test then runs a command of that view model and checks the result on the cloud
 * or on the router peer. Renaming must reach both the cloud account and AppApplication.routerName.
 * The password change must pass the screen's checks in order. Deleting must return to
 * MainActivity, empty the account and reboot the router.
 */
package com.torrotia.ui.router_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonArray;
import com.torrotia.app.AppApplication;
import com.torrotia.ui.change_web_password.ChanageWebPasswordViewModel;
import com.torrotia.ui.main.MainActivity;
import com.torrotia.ui.router.MainRouterViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peers.Host;

/** The router settings screen renames the router on the cloud, changes its admin password, deletes it. */
@RunWith(RobolectricTestRunner.class)
public class RouterSettingTest {

    private Activity settings;
    private RotuerSettingViewModel vm;

    /**
     * Both asserts check that the settings screen received the router's oid and name from the
     * router screen.
     */
    private void openSettings() throws Exception {
        Activity router = RouterScreen.open();
        MainRouterViewModel routerVm = RouterScreen.viewModel(router);
        settings = RouterScreen.open(router, routerVm.rightIconOnClick);
        vm = RouterScreen.viewModel(settings);
        assertEquals(Host.router.getOid(), vm.routerId.get());
        assertEquals("Router-4F86", vm.routerName.get());
    }

    /** The account's routers as the cloud keeps them. */
    private static JsonArray cloudRouters() throws Exception {
        // Reads the account straight from the cloud peer's HTTP endpoint on loopback, so the
        // assertions check what the cloud holds, not what the app shows.
        return Host.call("GET", "http://127.0.0.1:" + Host.cloud.getPort() + "/peer/account?username="
                + AppApplication.userName, null).getAsJsonArray("routers");
    }

    @After
    public void tearDown() throws Exception {
        RouterScreen.unbind();
    }

    @Test
    public void renamesTheRouterOnTheCloud() throws Exception {
        openSettings();
        Activity edit = RouterScreen.open(settings, vm.editNameClick);
        EditNameViewModel e = RouterScreen.viewModel(edit);
        assertEquals("Router-4F86", e.editName.get());
        e.editName.set("客厅路由");
        e.saveClick.execute();
        assertTrue(RouterScreen.until(edit::isFinishing));
        assertEquals("客厅路由", cloudRouters().get(0).getAsJsonObject().get("name").getAsString());
        // The app's in-memory name map, keyed by the router's oid, must follow the cloud too.
        assertEquals("客厅路由", AppApplication.routerName.get(Host.router.getOid()));
    }

    @Test
    public void changesTheAdminPasswordOnlyWithTheOldOne() throws Exception {
        openSettings();
        Activity change = RouterScreen.open(settings, vm.changeWebPassword);
        ChanageWebPasswordViewModel p = RouterScreen.viewModel(change);
        // With every field empty, the first check to fail is the empty-password one.
        p.registerClick.execute();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        p.phoneNum.set("wrong");
        p.phonePwd.set("newpass1");
        p.phoneNewPwd.set("newpass2");
        // the screen reads the router's password when it opens
        assertTrue(RouterScreen.until(() -> {
            p.registerClick.execute();
            return "旧密码输入错误，请重新输入".equals(ShadowToast.getTextOfLatestToast());
        }));
        // Once the old password is right, the next check compares the two new passwords.
        p.phoneNum.set("admin");
        p.registerClick.execute();
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        p.phoneNewPwd.set("newpass1");
        p.registerClick.execute();
        assertTrue(RouterScreen.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // By the time 修改成功 shows, the router peer's Device.Auth.1 Password must already hold the
        // new value.
        assertEquals("newpass1", Host.router.getParam("Device.Auth.1", "Password"));
        assertTrue(change.isFinishing());
    }

    @Test
    public void deletesTheRouterFromTheAccount() throws Exception {
        openSettings();
        vm.deleteDeviceClick.execute();
        Host.pass(10);
        Dialog ask = ShadowDialog.getLatestDialog();
        Host.click(ask.getWindow().getDecorView(), "删除");
        // Polls because the deletion finishes later. peek leaves the intent in place for the
        // getNextStartedActivity call below.
        assertTrue(RouterScreen.until(() -> Shadows.shadowOf(settings).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, cloudRouters().size());
        // Deleting the router also makes it reboot, exactly once.
        assertTrue(RouterScreen.until(() -> Host.router.getRebootCount() == 1));
    }
}
