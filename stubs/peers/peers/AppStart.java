package peers;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torrotia.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the host's part and no more. Starts the peers, launches the app's launcher
 * activity from the manifest in Robolectric, accepts the privacy consent and arrives at the login
 * screen, printing what each screen shows and saving a screenshot of each under target/.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.startPeers(true);
        Host.offerMqttService();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppApplication.rsaPubKey != null, 10000);
        show("splash", splash.getWindow().getDecorView());

        Dialog consent = ShadowDialog.getLatestDialog();
        show("consent", consent.getWindow().getDecorView());
        Host.click(consent.getWindow().getDecorView(), "同意并继续");

        Activity login = Host.follow(splash);
        show("login", login.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name + " (" + Host.screenshot(root, name) + ")");
        for (String text : Host.texts(root)) {
            System.out.println("   " + text);
        }
    }
}
