/*
 * Starts the app from its manifest launcher activity, waits for the RSA key and the privacy
 * consent dialog, and follows the path for each choice in that dialog. Agreeing leads to the login
 * screen, and a later launch goes to login after a delay without asking again. The dialog's two
 * links open web pages, and cancelling closes the splash without starting anything.
 */
package com.torrotia.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torrotia.app.AppApplication;
import com.torrotia.ui.login.LoginActivity;
import com.torrotia.ui.webview.WebviewActivity;
import com.zy.irouter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import peers.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, RSA key, privacy consent, login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Host.startPeers(false);
        // The key is cleared so that the waits below only succeed on a key fetched in this test.
        AppApplication.rsaPubKey = null;
    }

    @Test
    public void consentAgreeOpensLoginAndLaterLaunchWaits() throws Exception {
        Activity first = Screens.splash();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppApplication.rsaPubKey != null, 10000));
        assertTrue(Host.texts(Screens.dialog()).contains("温馨提示"));
        assertNotNull(AppApplication.rsaPubKey.getRsa());

        Host.click(Screens.dialog(), "同意并继续");
        Activity login = Host.follow(first);
        assertTrue(login instanceof LoginActivity);
        assertTrue(first.isFinishing());
        // getBoolean defaults to true here, so reading false shows that agreeing stored a false
        // isagree value.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .getBoolean("isagree", true));

        Activity later = Screens.splash();
        // A condition that is never true turns this into a 1.5 s pause, during which the later
        // splash must not start anything.
        Host.waitFor(() -> false, 1500);
        assertNull(shadowOf(later).peekNextStartedActivity());
        // The later launch starts the login screen within 5 more seconds without showing the
        // dialog.
        assertTrue(Host.waitFor(() -> shadowOf(later).peekNextStartedActivity() != null, 5000));
        assertEquals(LoginActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void consentLinksOpenPagesAndCancelCloses() throws Exception {
        Activity splash = Screens.splash();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        TextView message = Screens.dialog().findViewById(R.id.message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        // The consent message holds exactly two clickable spans, the user agreement first and the
        // privacy policy second.
        assertEquals(2, links.length);

        // Clicking a span directly starts a WebviewActivity from the splash, which Host.follow
        // picks up.
        links[0].onClick(message);
        Activity protocol = Host.follow(splash);
        assertTrue(protocol instanceof WebviewActivity);
        assertTrue(Host.texts(Screens.root(protocol)).contains("i路由用户协议"));
        links[1].onClick(message);
        Activity privacy = Host.follow(splash);
        assertTrue(Host.texts(Screens.root(privacy)).contains("隐私政策"));

        Host.click(Screens.dialog(), "取消");
        assertTrue(splash.isFinishing());
        // Cancelling finishes the splash without starting any activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The value reads true either when it was never stored or when true was stored, since true
        // is also the default.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .getBoolean("isagree", true));
    }
}
