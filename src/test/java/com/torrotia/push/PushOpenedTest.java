/*
 * Drives the app through opening a pushed new-device notice for host 1 of the account's router, by
 * building PopupPushActivity with the title, summary and extras bundle the push SDK would pass.
 * setUp starts the peers and MQTT, resets AppApplication's statics, creates a random account and
 * binds the router to it, and tearDown unbinds it through the cloud's device API. The cases differ
 * only in what the app has in front when the push is opened: a logged-in main screen gets a
 * dialog, and a paused or absent screen gets a notification. Each path that goes on ends in
 * configure, which saves a time limit and reads it back from the router.
 */
package com.torrotia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.JsonObject;
import com.torrotia.app.AppApplication;
import com.torrotia.ui.login.LoginViewModel;
import com.torrotia.ui.messageConfig.MessageConfigFragment;
import com.torrotia.ui.messageConfig.MessageConfigViewModel;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import lib.router.net.NetUtils;
import lib.router.util.ZBindDevInfo;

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
 * A push about a host on the account's router is opened, the way the push SDK hands it over: its
 * popup activity gets the notice in its intent. The router is reachable over MQTT only.
 */
@RunWith(RobolectricTestRunner.class)
public class PushOpenedTest {
    /**
     * The password is shared by newAccount, signIn and the login flows, while user, base and token
     * are set again in every setUp.
     */
    private static final String PW = "pw123456";
    private String user;
    private String base;
    private String token;

    @Before
    public void setUp() throws Exception {
        Host.startPeers(true);
        Host.restartRouter(false);
        Host.offerMqttService();
        // each test is a new start of the app; these statics outlive a test in this JVM
        AppApplication.clean();
        // This is reset along with the other statics because the three cases depend on whether a
        // screen counts as being in front.
        AppApplication.foregroundActivities = 0;
        base = "http://127.0.0.1:" + Host.cloud.getPort() + "/";
        // This gives "139" plus eight digits from 10000000 to 99999999, so a draw of 12345678
        // yields 13922345678, and the first digit after 139 is never 0.
        user = "139" + (10000000 + new Random().nextInt(90000000));
        Host.newAccount(user, PW);
        // The token authorizes both the bind below and the unbind in tearDown.
        token = Host.signIn(user, PW);
        // the router was bound to the account before
        JsonObject bind = new JsonObject();
        bind.addProperty("token", token);
        bind.addProperty("oid", Host.router.getOid());
        bind.addProperty("name", "Router-4F86");
        // The router's oid is bound to the account here, which lets the logged-in app load its
        // details and match the push to it.
        Host.call("POST", base + "peer/bind", bind.toString());
    }

    @After
    public void tearDown() throws Exception {
        // the cloud outlives the test: the router leaves the account again
        HttpURLConnection c = (HttpURLConnection) new URL(base + "usercenter/api/device/unbind-device?odm=5&sn="
                + Host.router.getOid()).openConnection();
        // The unbind call authenticates with the bearer token from setUp.
        c.setRequestProperty("Authorization", "Bearer " + token);
        // getResponseCode is what sends the request, and its result is ignored, so a failed unbind
        // does not fail the test.
        c.getResponseCode();
        c.disconnect();
    }

    /** The notice the push service shows for host 1 ("phone-li") of the router. */
    private Activity openPush() {
        Bundle extras = new Bundle();
        extras.putString("a", "1");
        extras.putString("s", "1");
        extras.putString("t", "");
        extras.putString("i", "1");
        extras.putString("n", "phone-li");
        // This is the same oid that setUp bound to the account.
        extras.putString("o", Host.router.getOid());
        // The summary is the text the dialog shows in the foreground case, and the title is what
        // the notification shows in the other cases.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupPushActivity.class)
                .putExtra("title", "新设备接入").putExtra("summary", "phone-li 已连接路由器").putExtra("extras", extras);
        // setup() takes the popup through create, start and resume, so it reacts to the push as
        // soon as it is built.
        return Robolectric.buildActivity(PopupPushActivity.class, intent).setup().get();
    }

    /** On the message config screen: time limit on (10 min), save; the router's tree has it. */
    private void configure(Activity container) throws Exception {
        // The cast and get(0) assume the first fragment of the opened screen is the message config
        // fragment, and they throw if another screen opened.
        MessageConfigFragment fragment = (MessageConfigFragment) ((FragmentActivity) container)
                .getSupportFragmentManager().getFragments().get(0);
        MessageConfigViewModel vm = Host.viewModel(fragment);
        assertEquals("phone-li", vm.routerDevice.get().getHostName());
        assertTrue(vm.enableNetSwitch.get());
        // Turning the time limit on makes timeSet show the 10-minute value asserted next, which is
        // also the value saved to the router.
        vm.setInternet.execute(true);
        assertEquals("10分钟", vm.timeSet.get());
        // the user looks at the screen while its MQTT link to the router comes up
        final String session = new ZBindDevInfo(Host.router.getOid(), "", "", "", "").getMqttSession();
        assertTrue(Host.waitFor(() -> NetUtils.mqttService.isClientConnected(session), 10000));
        vm.saveClick.execute();
        assertTrue(Host.waitFor(() -> "配置成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The router stores internettime as "10" (minutes) and internetswitch as "1" under
        // Device.Host.1.
        assertEquals("10", Host.router.getParam("Device.Host.1", "internettime"));
        assertEquals("1", Host.router.getParam("Device.Host.1", "internetswitch"));
        assertTrue(container.isFinishing());
    }

    @Test
    public void inFrontTheDialogLeadsToMessageConfig() throws Exception {
        Activity main = Host.logIn(user, PW);
        // This waits until the app has loaded details for the bound router before the push is
        // opened.
        assertTrue(Host.waitFor(() -> AppApplication.routerDetailInfoList.containsKey(Host.router.getOid()), 15000));

        openPush();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("phone-li 已连接路由器"));
        // The dialog's "配置" button is tapped, and Host.follow(main) then picks up the screen it
        // started.
        assertTrue(Host.click(dialog.getWindow().getDecorView(), "配置"));
        configure(Host.follow(main));
    }

    /** The notification the popup made. */
    private Notification notice() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) throws if the popup posted no notification.
        return shadowOf(nm).getAllNotifications().get(0);
    }

    @Test
    public void openedAfterTheScreenInFrontPausedGivesTheNotification() throws Exception {
        Host.logIn(user, PW);
        // a phone pauses the screen in front before it creates the popup activity
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        }
        openPush();
        assertEquals("新设备接入", shadowOf(notice()).getContentTitle().toString());
    }

    @Test
    public void inBackgroundTheNotificationLeadsToMessageConfig() throws Exception {
        // Nobody is logged in here, so the app has no screen in front.
        Activity popup = openPush();
        Notification notice = notice();
        assertEquals("新设备接入", shadowOf(notice).getContentTitle().toString());

        // Sending the content intent starts the app's entry screen, which Host.follow(popup) picks
        // up.
        notice.contentIntent.send();
        Activity splash = Host.follow(popup);
        // This waits for the consent dialog and the RSA key, and its result is not asserted.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppApplication.rsaPubKey != null, 10000);
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意并继续");
        final Activity login = Host.follow(splash);
        LoginViewModel lvm = Host.viewModel(login);
        lvm.userName.set(user);
        lvm.password.set(PW);
        lvm.loginOnClickCommand.execute();
        Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
        final Activity main = Host.follow(login);
        assertNotNull(main);
        // After login, main goes on to start the config screen for the pushed host, and this waits
        // up to 15 s for it.
        assertTrue(Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 15000));
        configure(Host.follow(main));
    }
}
