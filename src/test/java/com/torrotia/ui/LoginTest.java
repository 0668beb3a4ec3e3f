/*
 * Checks a successful login end to end: the AppApplication token and user name, one cloud session,
 * push acceptance with this device's token, and the push service's bound account. It also checks
 * that a later launch refills both fields. A second case checks that empty fields and a wrong
 * password keep the user on the login screen.
 */
package com.torrotia.ui;

import android.app.Activity;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonObject;
import com.torrotia.app.AppApplication;
import com.torrotia.push.AliPushHelper;
import com.torrotia.ui.login.LoginActivity;
import com.torrotia.ui.login.LoginViewModel;
import com.torrotia.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import peers.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in (token, account, push token and push account, main screen) and its checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Host.startPeers(false);
    }

    @Test
    public void logsInBindsPushAndRefillsNextTime() throws Exception {
        String phone = Screens.phone();
        Host.newAccount(phone, "secret1");
        Activity main = Host.logIn(phone, "secret1");
        assertTrue(main instanceof MainActivity);
        assertNotNull(AppApplication.accessToken);
        assertEquals(phone, AppApplication.userName);

        JsonObject account = Screens.account(phone);
        // One login gives exactly one session on the cloud.
        assertEquals(1, account.get("sessions").getAsInt());
        assertTrue(account.get("acceptpush").getAsBoolean());
        assertEquals(AliPushHelper.getDeviceId(), account.get("pushtoken").getAsString());
        // The bound account is read by reflection from a private field named "account" on the push
        // service object, which throws if that class has no such field.
        Field bound = PushServiceFactory.getCloudPushService().getClass().getDeclaredField("account");
        bound.setAccessible(true);
        assertEquals(phone, bound.get(PushServiceFactory.getCloudPushService()));

        // Relaunching goes through the splash with consent already stored and lands on a login
        // screen whose view model is filled from the saved credentials.
        LoginViewModel again = Host.viewModel(Screens.relaunch());
        assertEquals(phone, again.userName.get());
        assertEquals("secret1", again.password.get());
    }

    @Test
    public void refusesEmptyFieldsAndWrongPassword() throws Exception {
        String phone = Screens.phone();
        Host.newAccount(phone, "secret1");
        Activity login = Host.launch();
        LoginViewModel vm = Host.viewModel(login);

        // The account is checked before the password, so the first empty submit reports the
        // missing account.
        vm.loginOnClickCommand.execute();
        assertEquals("请输入账号！", Screens.toast());
        vm.userName.set(phone);
        vm.loginOnClickCommand.execute();
        assertEquals("请输入密码！", Screens.toast());

        vm.password.set("wrong12");
        vm.loginOnClickCommand.execute();
        assertTrue(Screens.toastIs("账号或密码错误"));
        // A wrong password shows a toast only, and no activity is started and the login screen
        // stays open.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(login instanceof LoginActivity);
    }
}
