/*
 * Runs two account flows from the 我的 tab of a newly created account: deleting the account from the
 * security settings with an SMS code, and quitting. Each flow checks the next started activity,
 * the AppApplication statics, the Repository's stored credentials and the cloud's record of the
 * account from Screens.account.
 */
package com.torrotia.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torrotia.app.AppApplication;
import com.torrotia.data.Injection;
import com.torrotia.data.Repository;
import com.torrotia.ui.login.LoginActivity;
import com.torrotia.ui.logout.LogoutViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import peers.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delete the account (安全设置 → 注销账户), and quit (我的 → 退出登录). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        Host.startPeers(false);
    }

    @Test
    public void deletesAccountWithCode() throws Exception {
        String phone = Screens.phone();
        Host.newAccount(phone, "secret1");
        Activity main = Screens.mine(phone, "secret1");
        assertTrue(Screens.tap(Screens.root(main), "安全设置"));
        Activity security = Host.follow(main);
        assertTrue(Screens.tap(Screens.root(security), "注销账户"));
        // Tapping 注销账户 first opens a confirmation dialog, and the same label inside that dialog
        // leads on to the deletion screen.
        assertTrue(Host.texts(Screens.dialog()).contains("提示"));
        Host.click(Screens.dialog(), "注销账户");
        Activity screen = Host.follow(security);
        LogoutViewModel vm = Screens.fragmentModel(screen);
        assertTrue(Host.texts(Screens.root(screen)).contains(phone));

        // Submitting before any code has been requested is refused first with the empty-code
        // toast.
        vm.registerClick.execute();
        assertEquals("验证码不能为空", Screens.toast());
        // The button is found while it still shows "获取验证码", because its text turns into a
        // countdown once a code has been sent.
        TextView button = Screens.find(Screens.root(screen), "获取验证码");
        vm.vscodeClick.execute();
        assertTrue(Screens.toastIs("验证码已通过短信发送，请查收！验证码90秒内有效"));
        assertTrue(Host.waitFor(() -> button.getText().toString().endsWith("秒后重新获取") && !button.isEnabled(), 5000));
        // The code is read from the cloud under the purpose delete-user.
        vm.vscode.set(Screens.smsCode(phone, "delete-user"));
        vm.registerClick.execute();

        assertTrue(Host.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Only the CLEAR_TASK bit is checked, and other flags may also be set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
        // After deletion the cloud no longer has the account, and both the static user name and
        // the stored user name are cleared.
        assertFalse(Screens.account(phone).get("exists").getAsBoolean());
        assertNull(AppApplication.userName);
        assertEquals("", Injection.provideRepository(RuntimeEnvironment.getApplication()).getUserName());
    }

    @Test
    public void quitsToLogin() throws Exception {
        String phone = Screens.phone();
        Host.newAccount(phone, "secret1");
        Activity main = Screens.mine(phone, "secret1");
        assertTrue(Screens.tap(Screens.root(main), "退出登录"));

        assertTrue(Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
        Activity login = Host.follow(main);
        assertTrue(login instanceof LoginActivity);
        assertTrue(main.isFinishing());
        // Quitting ends every cloud session and clears the token, but it keeps the stored user
        // name and clears only the password.
        assertEquals(0, Screens.account(phone).get("sessions").getAsInt());
        assertNull(AppApplication.accessToken);
        Repository saved = Injection.provideRepository(RuntimeEnvironment.getApplication());
        assertEquals(phone, saved.getUserName());
        assertEquals("", saved.getPassword());
    }
}
