/*
 * setUp points a CPEDevice, marked as in the LAN, at a loopback ServerSocket served by a daemon
 * thread. serve reads each connection until the bytes received so far decrypt into JSON, queues
 * that request and writes back an encrypted "ok" result carrying the same id. Each test calls one
 * CPEDevice method, takes the queued request through nextParams, and checks its body twice:
 * against the ZSetParmRequest or ZAddInstRequest conversion, and against a literal JSON string.
 */
package lib.router.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import lib.router.RouterSDK;
import lib.router.net.tcp.Aes;
import lib.router.util.ZAddInstRequest;
import lib.router.util.ZSetParmRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * CPEDevice sends its requests over TCP with AES to a loopback socket that plays the router: it
 * decrypts the request, keeps it and answers with a result.
 */
@RunWith(RobolectricTestRunner.class)
public class CPEDeviceRequestTest {

	private ServerSocket server;
	private final BlockingQueue<JSONObject> requests = new LinkedBlockingQueue<JSONObject>();
	private CPEDevice device;

	@Before
	public void setUp() throws Exception {
		RouterSDK.init(RuntimeEnvironment.getApplication(), null);
		// Port 0 picks a free port, the backlog is 1, and the socket is bound to loopback only.
		server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Thread router = new Thread(new Runnable() {
			@Override
			public void run() {
				serve();
			}
		});
		// As a daemon the accept loop never keeps the JVM alive. tearDown closing the server makes
		// accept throw, and serve returns.
		router.setDaemon(true);
		router.start();
		device = new CPEDevice("oid1", "host", "model", "127.0.0.1", "", "1.0", "AES", "1");
		// Marked as in the LAN and given the server's port, so that its requests reach this
		// socket.
		device.setInLAN(true);
		device.setPort(server.getLocalPort());
	}

	@After
	public void tearDown() throws Exception {
		server.close();
	}

	private void serve() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				InputStream in = socket.getInputStream();
				ByteArrayOutputStream received = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int n;
				// A request may arrive over several reads, so after each read the whole buffer is
				// decrypted again. A failure leaves the loop reading on, and a read of 0 or -1
				// ends it.
				while ((n = in.read(buffer)) > 0) {
					received.write(buffer, 0, n);
					try {
						JSONObject request = new JSONObject(new String(Aes.decrypt(received.toByteArray()), "UTF-8"));
						requests.put(request);
						// The reply echoes the request's id, as a JSON-RPC 2.0 response does.
						String reply = "{\"jsonrpc\":\"2.0\",\"id\":\"" + request.getString("id") + "\",\"result\":\"ok\"}";
						socket.getOutputStream().write(Aes.encrypt(reply.getBytes("UTF-8")));
						break;
					} catch (Exception incomplete) {
						// read on
					}
				}
			} catch (Exception closed) {
				// Any exception, including accept failing after tearDown has closed the server,
				// ends the thread.
				return;
			}
		}
	}

	private JSONObject nextParams(String method) throws Exception {
		// Waits up to 10 s; null means nothing decrypted into a request in time.
		JSONObject request = requests.poll(10, TimeUnit.SECONDS);
		assertNotNull("no request reached the router", request);
		assertEquals(method, request.getString("method"));
		return request.getJSONObject("params");
	}

	@Test
	public void setParamsCarriesTheMapAsObjectList() throws Exception {
		Map<String, String> connect = new LinkedHashMap<String, String>();
		connect.put("Type", "1");
		connect.put("Username", "pppoe-user");
		// The literal below shows that a null value goes out as an empty string.
		connect.put("Password", null);
		Map<String, Map<String, String>> map = new LinkedHashMap<String, Map<String, String>>();
		map.put("Device.Connect.1", connect);

		assertTrue(device.callSetParmMethod(map, null));

		JSONObject params = nextParams("SetParams");
		// Matching the fixed string also pins the order of the keys, which the LinkedHashMap keeps
		// as inserted.
		assertEquals(ZSetParmRequest.parseSetParm(map).toString(), params.getJSONArray("ObjectList").toString());
		assertEquals("[{\"InstName\":\"Device.Connect.1\",\"ParamList\":[{\"Name\":\"Type\",\"Value\":\"1\"},"
						+ "{\"Name\":\"Username\",\"Value\":\"pppoe-user\"},{\"Name\":\"Password\",\"Value\":\"\"}]}]",
				params.getJSONArray("ObjectList").toString());
	}

	@Test
	public void addInstCarriesTheMapAsParamList() throws Exception {
		Map<String, String> acl = new LinkedHashMap<String, String>();
		acl.put("Alias", "pad");
		acl.put("MAC", "64:09:80:12:AB:34");

		assertTrue(device.callAddInstMethod("Device.Acl", acl, null));

		JSONObject params = nextParams("AddInst");
		assertEquals("Device.Acl", params.getString("ObjName"));
		// Unlike SetParams, AddInst sends the object name as its own field and the map as a flat
		// ParamList.
		assertEquals(ZAddInstRequest.parseAddInst(acl).toString(), params.getJSONArray("ParamList").toString());
		assertEquals("[{\"Name\":\"Alias\",\"Value\":\"pad\"},{\"Name\":\"MAC\",\"Value\":\"64:09:80:12:AB:34\"}]",
				params.getJSONArray("ParamList").toString());
	}
}
