/*
 * Runs the SDK's MQTTService against a real mosquitto process started for each test from a
 * temporary config. A Paho client connected to the same broker plays the far end. The test pushes
 * a request into the service through its bound Messenger, takes the published JSON off the peer's
 * subscription, then publishes a reply and waits for the service to post exactly one notification.
 */
package lib.router.net.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import lib.router.net.irouter_Message;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import peers.Host;

/**
 * The sample MQTTService speaks plain MQTT on port 1883 of irouter.fallback.address, as client
 * "sampleuser/456": it publishes on "sampleuser/123" and notifies what arrives on "sampleuser/1234".
 * Here mosquitto listens there without TLS, and a Paho client plays the other end.
 */
@RunWith(RobolectricTestRunner.class)
public class MQTTServiceTest {

	private Process broker;
	private File conf;
	private MqttClient peer;
	private ServiceController<MQTTService> controller;

	@Before
	public void setUp() throws Exception {
		System.setProperty("irouter.fallback.address", "127.0.0.1");
		conf = File.createTempFile("mosquitto-plain-", ".conf");
		// The listener is on loopback only, anonymous clients are allowed and nothing persists, so
		// each test starts with an empty broker.
		Files.write(conf.toPath(), "listener 1883 127.0.0.1\nallow_anonymous true\npersistence false\n"
				.getBytes(StandardCharsets.UTF_8));
		broker = new ProcessBuilder("/usr/sbin/mosquitto", "-c", conf.getAbsolutePath()).redirectErrorStream(true)
				.redirectOutput(new File(conf.getPath() + ".log")).start();
		// Waits until port 1883 accepts a TCP connection, trying with a 200 ms connect timeout for
		// up to 10000 ms.
		assertTrue(Host.waitFor(() -> {
			try (Socket s = new Socket()) {
				s.connect(new InetSocketAddress("127.0.0.1", 1883), 200);
				return true;
			}
		}, 10000));
		peer = new MqttClient("tcp://127.0.0.1:1883", "sample-peer", new MemoryPersistence());
		peer.connect();
	}

	@After
	public void tearDown() throws Exception {
		if (controller != null) {
			controller.destroy();
		}
		peer.disconnectForcibly(500, 500);
		peer.close();
		// waitFor follows destroy so the process has exited and released port 1883 before the next
		// test starts a broker.
		broker.destroy();
		broker.waitFor();
		conf.delete();
		new File(conf.getPath() + ".log").delete();
	}

	@Test
	public void sendsOnItsTopicAndNotifiesReplies() throws Exception {
		final BlockingQueue<String> sent = new LinkedBlockingQueue<String>();
		// The peer subscribes at QoS 1 before the service exists, so the service's first publish
		// cannot be missed.
		peer.subscribe("sampleuser/123", 1, (topic, m) -> sent.add(new String(m.getPayload(), StandardCharsets.UTF_8)));
		controller = Robolectric.buildService(MQTTService.class).create();
		MQTTService service = controller.get();

		Message msg = Message.obtain(null, 1);
		msg.arg1 = 1;
		msg.obj = new irouter_Message(null, "sample", 7, 5, new JSONObject("{\"id\":\"7\",\"method\":\"GetParams\"}"));
		new Messenger(service.onBind(new Intent())).send(msg);
		String request = sent.poll(20, TimeUnit.SECONDS);
		assertEquals("GetParams", new JSONObject(request).getString("method"));

		// The reply reuses id 7 from the request sent above.
		peer.publish("sampleuser/1234", "{\"id\":7,\"result\":\"OK\"}".getBytes(StandardCharsets.UTF_8), 1, false);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(Host.waitFor(() -> shadowOf(nm).size() == 1, 10000));
	}
}
