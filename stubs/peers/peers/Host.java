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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrotia.app.AppApplication;
import com.torrotia.ui.login.LoginViewModel;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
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

    /**
     * Makes an account on the cloud stand-in the way the register screen does (SMS code, then the
     * RSA-encrypted password), straight over HTTP.
     */
    public static void newAccount(String user, String password) throws Exception {
        String base = "http://127.0.0.1:" + cloud.getPort() + "/";
        call("GET", base + "usercenter/api/sms/register?username=" + user + "&password=", null);
        String code = call("GET", base + "peer/sms?username=" + user, null).get("code").getAsString();
        JsonObject body = credentials(user, password);
        body.addProperty("vcode", code);
        call("POST", base + "usercenter/api/account/register", body.toString());
    }

    /** Signs the account in on the cloud as the login screen does (not in the app); returns its token. */
    public static String signIn(String user, String password) throws Exception {
        return call("POST", "http://127.0.0.1:" + cloud.getPort() + "/usercenter/oauth/token",
                credentials(user, password).toString()).getAsJsonObject("result").get("token").getAsString();
    }

    /** The user name and the password encrypted with the cloud's RSA key, as the app sends them. */
    public static JsonObject credentials(String user, String password) throws Exception {
        String key = call("GET", "http://127.0.0.1:" + cloud.getPort() + "/usercenter/api/platform-info", null)
                .getAsJsonObject("result").get("rsa").getAsString();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(java.util.Base64.getDecoder().decode(key))));
        JsonObject body = new JsonObject();
        body.addProperty("username", user);
        body.addProperty("password", java.util.Base64.getEncoder().encodeToString(
                cipher.doFinal(password.getBytes(StandardCharsets.UTF_8))));
        return body;
    }

    /** One HTTP call to a peer; the JSON answer. */
    public static JsonObject call(String method, String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    /** The view model a MVVMHabit screen (activity or fragment) shows. */
    @SuppressWarnings("unchecked")
    public static <T> T viewModel(Object screen) throws Exception {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("viewModel");
                f.setAccessible(true);
                return (T) f.get(screen);
            } catch (NoSuchFieldException ignored) {
                // look further up
            }
        }
        throw new NoSuchFieldException("viewModel");
    }

    /**
     * Launches the app's launcher activity from the manifest, as the phone's launcher does, waits
     * for the privacy consent, accepts it and returns the login screen it opens.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && AppApplication.rsaPubKey != null, 10000);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意并继续");
        return follow(splash);
    }

    /** Logs in on the login screen as a user would and returns the main screen it opens. */
    public static Activity logIn(String user, String password) throws Exception {
        final Activity login = launch();
        LoginViewModel vm = viewModel(login);
        vm.userName.set(user);
        vm.password.set(password);
        vm.loginOnClickCommand.execute();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
        return follow(login);
    }

    /** Clicks the shown view under root whose text is the given one. */
    public static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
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
