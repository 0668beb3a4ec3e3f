package peers;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lib.router.net.mqtt.MQTTMgrService;
import peers.cloud.CloudServer;
import peers.router.Broker;
import peers.router.RouterPeer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the start and the tests: starts the peers (mosquitto broker, cloud
 * stand-in, router stand-in) once per JVM, points the app's address settings at this machine, plays
 * the phone system's part for the bound MQTT service, and drives the main looper while the app's
 * background work finishes.
 */
public final class Host {

    public static Broker broker;
    public static CloudServer cloud;
    public static RouterPeer router;

    private Host() {
    }

    /** Starts broker and cloud (and the router on the LAN when withRouter) once; sets the settings. */
    public static synchronized void startPeers(boolean withRouter) throws Exception {
        System.setProperty("irouter.search.address", "127.0.0.1");
        System.setProperty("irouter.fallback.address", "127.0.0.1");
        if (broker == null) {
            broker = new Broker().start();
            cloud = new CloudServer();
            cloud.start(0, broker.getAddress());
            Runtime.getRuntime().addShutdownHook(new Thread(Host::stopPeers));
        }
        System.setProperty("irouter.api.url", "http://127.0.0.1:" + cloud.getPort() + "/");
        if (withRouter && router == null) {
            router = new RouterPeer("127.0.0.1", true, "http://127.0.0.1:" + cloud.getPort(), broker.getAddress()).start();
        }
    }

    /** Restarts the router stand-in fresh from its data file, on the LAN or reachable over MQTT only. */
    public static synchronized void restartRouter(boolean lan) throws Exception {
        if (router != null) {
            router.stop();
        }
        router = new RouterPeer("127.0.0.1", lan, "http://127.0.0.1:" + cloud.getPort(), broker.getAddress()).start();
    }

    public static synchronized void stopPeers() {
        if (router != null) router.stop();
        if (cloud != null) cloud.stop();
        if (broker != null) broker.stop();
        router = null;
        cloud = null;
        broker = null;
    }

    /** What the phone's system does when NetUtils binds MQTTMgrService: hands it the service's binder. */
    public static void offerMqttService() {
        Application app = RuntimeEnvironment.getApplication();
        MQTTMgrService service = Robolectric.buildService(MQTTMgrService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MQTTMgrService.class), service.onBind(new Intent()));
    }

    /** Runs the main looper (and lets background threads work) until the condition holds. */
    public static boolean waitFor(Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Advances the main looper's clock, as time passing on the phone. */
    public static void pass(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Builds and shows the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Every shown text under the view, top to bottom. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
            CharSequence h = ((TextView) v).getHint();
            if ((t == null || t.length() == 0) && h != null) out.add("[" + h + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the view into target/<name>.png. */
    public static File screenshot(View root, String name) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
