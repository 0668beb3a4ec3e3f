/*
 * Covers the forgot-password flow from the login screen, where a reset code is requested, the
 * reset is submitted and the new password logs in while the old one is refused. It also covers
 * changing the password from 我的 → 安全设置, with its empty-field and mismatch checks. Both flows end
 * with checks against the cloud's token endpoint through Screens.signsIn.
 */
package com.torrotia.ui;

import android.app.Activity;
import android.widget.TextView;

import com.torrotia.ui.change_password.ChangePasswordViewModel;
import com.torrotia.ui.forget_password.ForgetPasswordViewModel;
import com.torrotia.ui.login.LoginViewModel;
import com.torrotia.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import peers.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password (reset code, reset, log in with the new one), and change password from 我的. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() throws Exception {
        Host.startPeers(false);
    }

    @Test
    public void resetsForgottenPasswordThenLogsIn() throws Exception {
        String phone = Screens.phone();
        Host.newAccount(phone, "secret1");
        Activity login = Host.launch();
        assertTrue(Screens.tap(Screens.root(login), "忘记密码"));
        Activity screen = Host.follow(login);
        ForgetPasswordViewModel vm = Screens.fragmentModel(screen);
        assertTrue(Host.texts(Screens.root(screen)).contains("重置密码"));

        // Requesting a code with empty fields is refused before anything is sent.
        vm.vscodeClick.execute();
        assertEquals("账号或密码不能为空", Screens.toast());
        vm.phoneNum.set(phone);
        vm.phonePwd.set("newpass2");
        // With the phone and new password filled in, the submit is still refused until a code is
        // entered.
        vm.registerClick.execute();
        assertEquals("验证码不能为空", Screens.toast());

        // The button is found before the request, since its label then changes to the countdown.
        TextView button = Screens.find(Screens.root(screen), "获取验证码");
        vm.vscodeClick.execute();
        assertTrue(Screens.toastIs("验证码已通过短信发送，请查收！验证码90秒内有效"));
        assertTrue(Host.waitFor(() -> button.getText().toString().endsWith("秒后重新获取") && !button.isEnabled(), 5000));
        // The reset code is read from the cloud under the purpose find-password.
        vm.vscode.set(Screens.smsCode(phone, "find-password"));
        vm.registerClick.execute();
        assertTrue(Host.waitFor(screen::isFinishing, 10000));

        // back on the login screen: onResume refills the fields from the saved (new) credentials
        LoginViewModel loginVm = Host.viewModel(login);
        // Robolectric does not resume the login activity when the reset screen finishes, so
        // initData is called directly.
        loginVm.initData();
        assertEquals("newpass2", loginVm.password.get());
        loginVm.loginOnClickCommand.execute();
        assertTrue(Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
        assertTrue(Host.follow(login) instanceof MainActivity);
        // Once the reset is done, the old password is no longer accepted by the cloud.
        assertFalse(Screens.signsIn(phone, "secret1"));
    }

    @Test
    public void changesPasswordFromSecuritySettings() throws Exception {
        String phone = Screens.phone();
        Host.newAccount(phone, "secret1");
        Activity main = Screens.mine(phone, "secret1");
        assertTrue(Screens.tap(Screens.root(main), "安全设置"));
        Activity security = Host.follow(main);
        assertTrue(Screens.tap(Screens.root(security), "修改密码"));
        Activity screen = Host.follow(security);
        ChangePasswordViewModel vm = Screens.fragmentModel(screen);

        // The current password goes into phoneNum, the new one into phonePwd and the repeat into
        // phoneNewPwd.
        vm.phoneNum.set("secret1");
        vm.phonePwd.set("newpass3");
        vm.registerClick.execute();
        // With phoneNewPwd still unset, the submit is refused as empty.
        assertEquals("密码不能为空", Screens.toast());
        vm.phoneNewPwd.set("newpass4");
        vm.registerClick.execute();
        // The values newpass3 and newpass4 differ, so the mismatch toast comes before any call to
        // the cloud.
        assertEquals("两次输入的新密码不一致", Screens.toast());

        vm.phoneNewPwd.set("newpass3");
        vm.registerClick.execute();
        assertTrue(Host.waitFor(screen::isFinishing, 10000));
        // A successful change makes the new password sign in and the old one fail.
        assertTrue(Screens.signsIn(phone, "newpass3"));
        assertFalse(Screens.signsIn(phone, "secret1"));
    }
}
