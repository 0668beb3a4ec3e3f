/*
 * Registers a new phone number with an SMS code while driving the 90-second resend countdown
 * through a TestScheduler installed as RxJava's computation scheduler. It then checks that the
 * cloud has the account and accepts its password. A second case walks the register screen's checks
 * in order: empty fields, a missing code, the agreement, and a number that is already registered.
 */
package com.torrotia.ui;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torrotia.ui.register.RegisterViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import peers.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register with an SMS code (90 s countdown), and the checks of the register screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /** The phone's clock for the countdown (Observable.interval runs on the computation scheduler). */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        Host.startPeers(false);
    }

    /**
     * The scheduler handler is cleared after each test so later tests get a real computation
     * scheduler.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    private Activity registerScreen() throws Exception {
        Activity login = Host.launch();
        assertTrue(Screens.tap(Screens.root(login), "注册账号"));
        return Host.follow(login);
    }

    @Test
    public void registersWithCodeAndCountdown() throws Exception {
        String phone = Screens.phone();
        Activity screen = registerScreen();
        RegisterViewModel vm = Screens.fragmentModel(screen);
        assertTrue(Host.texts(Screens.root(screen)).contains("注册"));
        vm.phoneNum.set(phone);
        vm.phonePwd.set("secret1");
        TextView button = Screens.find(Screens.root(screen), "获取验证码");
        // The handler must be in place before vscodeClick builds the interval, because an interval
        // built earlier keeps the scheduler it started with.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        vm.vscodeClick.execute();
        assertTrue(Screens.toastIs("验证码已通过短信发送，请查收！验证码90秒内有效"));
        // triggerActions runs only what is due at time zero, which is the first tick that shows 90
        // seconds.
        clock.triggerActions();
        // This wait is not asserted, and the label is checked again after the clock moves.
        Host.waitFor(() -> "90秒后重新获取".equals(button.getText().toString()), 5000);
        assertFalse(button.isEnabled());
        // After 30 of the 90 seconds, the label shows 60.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        assertTrue(Host.waitFor(() -> "60秒后重新获取".equals(button.getText().toString()), 5000));
        // Another 60 seconds makes 90 in all, which ends the countdown and re-enables the button
        // with its original label.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertTrue(Host.waitFor(() -> "获取验证码".equals(button.getText().toString()) && button.isEnabled(), 5000));

        // The code is read from the cloud under the purpose register.
        vm.vscode.set(Screens.smsCode(phone, "register"));
        // performClick returns true only if the checkbox has a click listener, and the click ticks
        // the agreement.
        assertTrue(Screens.first(Screens.root(screen), CheckBox.class).performClick());
        vm.registerClick.execute();
        assertTrue(Host.waitFor(screen::isFinishing, 10000));
        assertTrue(Screens.account(phone).get("exists").getAsBoolean());
        assertTrue(Screens.signsIn(phone, "secret1"));
    }

    @Test
    public void checksFieldsAgreementAndRegisteredPhone() throws Exception {
        String phone = Screens.phone();
        Host.newAccount(phone, "secret1");
        Activity screen = registerScreen();
        RegisterViewModel vm = Screens.fragmentModel(screen);

        // A different fresh number is used first, so the already-registered dialog is not reached
        // until phone is set later.
        vm.vscodeClick.execute();
        assertEquals("账号或密码不能为空", Screens.toast());
        vm.phoneNum.set(Screens.phone());
        vm.registerClick.execute();
        assertEquals("账号或密码不能为空", Screens.toast());
        vm.phonePwd.set("secret1");
        vm.registerClick.execute();
        assertEquals("验证码不能为空", Screens.toast());
        // Any non-empty code gets past the empty check, and the agreement is checked next.
        vm.vscode.set("123456");
        vm.registerClick.execute();
        assertEquals("请查看软件协议并同意该协议的要求才能继续", Screens.toast());

        vm.phoneNum.set(phone);
        vm.vscodeClick.execute();
        // Requesting a code for a registered number asks the cloud and then shows a dialog
        // offering to log in.
        assertTrue(Host.waitFor(() -> Host.texts(Screens.dialog()).contains("该手机号已注册，是否登录？"), 10000));
        Host.click(Screens.dialog(), "登录");
        // Choosing "登录" in the dialog closes the register screen.
        assertTrue(screen.isFinishing());
    }
}
