/*
 * Simulates a router that answers JSON-RPC requests over UDP search, TCP and MQTT, with all three
 * channels passing each request to handle(). handle() records "channel:method", sends the call to
 * one method per name, and turns any RpcError into a JSON-RPC error object. start() must run
 * before any request: it reloads the parameter tree from the bundled resource or the repository
 * file and resets the request log, reboot count and reply cache. With lan set it then binds the
 * sockets and starts the loops, then connects MQTT and reports online; if any step throws
 * IOException, stop() runs and the exception is rethrown. The tree map is the shared state, and
 * code locks on it before reading or changing it. A TCP connection is read until the bytes so far
 * parse as JSON, either plain or after Aes decryption, and is dropped past 64 KiB. MQTT replies
 * are cached by phone UUID and request id, keeping the newest 256, so a repeated request gets the
 * same bytes again.
 */
package peers.router;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import lib.router.net.tcp.Aes;

/**
 * Stands in for a home router device. It keeps a parameter tree (InstName -> Name -> Value, seeded
 * from router-params.json beside this file) and answers the router's JSON-RPC 2.0 calls:
 * <ul>
 * <li>UDP {@value #SEARCH_PORT}: {@code Search}, encrypted with lib.router.net.tcp.Aes, the reply
 * going to the sender's port {@value #SEARCH_REPLY_PORT} (the app's RouterSearchTask); UDP
 * {@value #SDK_SEARCH_PORT}: the same in plain text, replying to {@value #SDK_SEARCH_REPLY_PORT}
 * (the router SDK's DeviceSearchTask);</li>
 * <li>TCP {@value #TCP_PORT} (the port the app's screens set) and {@value #SDK_TCP_PORT} (CPEDevice's
 * default, used by the SDK's own login after its search): one request per connection, plain (a JSON
 * line, as TCPGetData sends) or one Aes message (TCPAesData); the reply goes back the same way;</li>
 * <li>MQTT: a Paho client on the broker (TLS with the test client certificate) subscribed to the
 * router's oid; each reply goes to the topic named by the request's params.UUID (the phone).</li>
 * </ul>
 * Methods: Search, Login (against Device.Auth.1 Password), GetParams, SetParams (Device.Management
 * Reboot=1 reboots), ListInst, AddInst, DeleteInst, Bind (registers the router with the cloud stand-in:
 * POST {cloudUrl}/peer/bind), GetAbility, GetTopoListParms, GetLatestVersion, UpgradeVersion.
 * With lan=false the router is not on the phone's LAN: no UDP or TCP, only MQTT. start() and stop()
 * tell the cloud stand-in the router is online or offline (POST {cloudUrl}/peer/online).
 */
public class RouterPeer {

    public static final int SEARCH_PORT = 19990;
    public static final int SEARCH_REPLY_PORT = 19991;
    public static final int TCP_PORT = 19998;
    public static final int SDK_TCP_PORT = 7777;
    public static final int SDK_SEARCH_PORT = 8887;
    public static final int SDK_SEARCH_REPLY_PORT = 8888;

    private static final String DATA_FILE = "stubs/peers/peers/router/router-params.json";
    private static final String INFO = "Device.DeviceInfo";

    private final String bindAddress;
    private final boolean lan;
    private final String cloudUrl;
    private final String brokerUrl;

    private final Map<String, Map<String, String>> tree = new LinkedHashMap<>();
    private final Set<String> cookies = Collections.synchronizedSet(new HashSet<String>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger reboots = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    /** MQTT requests are republished with the same id; a repeat gets the first reply again. */
    private final Map<String, byte[]> mqttReplies = new LinkedHashMap<String, byte[]>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, byte[]> eldest) {
            return size() > 256;
        }
    };

    private ExecutorService workers;
    private final List<Thread> loops = new ArrayList<>();
    private DatagramSocket searchSocket;
    private DatagramSocket sdkSearchSocket;
    private ServerSocket tcpSocket;
    private ServerSocket sdkTcpSocket;
    private MqttClient mqtt;
    private volatile boolean running;

    /**
     * @param bindAddress address the UDP and TCP ports bind to (127.0.0.1)
     * @param lan         whether the router is on the phone's LAN (answers the search and TCP)
     * @param cloudUrl    base URL of the cloud stand-in, used by Bind (may be null)
     * @param brokerUrl   MQTT broker, "ssl://127.0.0.1:18883" or "127.0.0.1:18883" (null: no MQTT)
     */
    public RouterPeer(String bindAddress, boolean lan, String cloudUrl, String brokerUrl) {
        this.bindAddress = bindAddress;
        this.lan = lan;
        this.cloudUrl = cloudUrl;
        this.brokerUrl = brokerUrl == null || brokerUrl.contains("://") ? brokerUrl : "ssl://" + brokerUrl;
    }

    public synchronized RouterPeer start() throws IOException {
        if (running) {
            return this;
        }
        loadTree();
        running = true;
        workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "router-peer");
            t.setDaemon(true);
            return t;
        });
        try {
            if (lan) {
                searchSocket = new DatagramSocket(new InetSocketAddress(bindAddress, SEARCH_PORT));
                sdkSearchSocket = new DatagramSocket(new InetSocketAddress(bindAddress, SDK_SEARCH_PORT));
                tcpSocket = tcpSocket(TCP_PORT);
                sdkTcpSocket = tcpSocket(SDK_TCP_PORT);
                loop("router-udp", () -> udpLoop(searchSocket, true, SEARCH_REPLY_PORT));
                loop("router-udp-sdk", () -> udpLoop(sdkSearchSocket, false, SDK_SEARCH_REPLY_PORT));
                loop("router-tcp", () -> tcpLoop(tcpSocket));
                loop("router-tcp-sdk", () -> tcpLoop(sdkTcpSocket));
            }
            if (brokerUrl != null) {
                connectMqtt();
            }
        } catch (IOException e) {
            stop();
            throw e;
        }
        reportOnline(true);
        return this;
    }

    public synchronized void stop() {
        if (running) {
            reportOnline(false);
        }
        running = false;
        closeQuietly(searchSocket);
        closeQuietly(sdkSearchSocket);
        closeQuietly(tcpSocket);
        closeQuietly(sdkTcpSocket);
        if (mqtt != null) {
            try {
                mqtt.disconnectForcibly(500, 1000);
            } catch (MqttException ignored) {
                // already gone
            }
            try {
                mqtt.close();
            } catch (MqttException ignored) {
                // already closed
            }
            mqtt = null;
        }
        for (Thread t : loops) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        loops.clear();
        if (workers != null) {
            workers.shutdownNow();
            workers = null;
        }
        searchSocket = null;
        sdkSearchSocket = null;
        tcpSocket = null;
        sdkTcpSocket = null;
    }

    public String getOid() {
        return getParam(INFO, "Oid");
    }

    public String getParam(String instName, String name) {
        synchronized (tree) {
            Map<String, String> inst = tree.get(instName);
            return inst == null ? null : inst.get(name);
        }
    }

    /** Changes a value as the router itself would (e.g. new traffic rates). */
    public void setParam(String instName, String name, String value) {
        synchronized (tree) {
            Map<String, String> inst = tree.get(instName);
            if (inst == null) {
                inst = new LinkedHashMap<>();
                tree.put(instName, inst);
            }
            inst.put(name, value);
        }
    }

    public int getRebootCount() {
        return reboots.get();
    }

    /** The requests received so far, as "UDP:Search", "TCP:Login", "MQTT:GetParams"... */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    // ---------------------------------------------------------------- data

    private void loadTree() throws IOException {
        InputStream in = RouterPeer.class.getResourceAsStream("router-params.json");
        if (in == null) {
            in = new FileInputStream(Broker.repoFile(DATA_FILE));
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            synchronized (tree) {
                tree.clear();
                for (Map.Entry<String, JsonElement> inst : root.entrySet()) {
                    Map<String, String> params = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> p : inst.getValue().getAsJsonObject().entrySet()) {
                        params.put(p.getKey(), p.getValue().getAsString());
                    }
                    tree.put(inst.getKey(), params);
                }
            }
        }
        cookies.clear();
        requests.clear();
        reboots.set(0);
        synchronized (mqttReplies) {
            mqttReplies.clear();
        }
    }

    // ---------------------------------------------------------------- JSON-RPC

    private static class RpcError extends Exception {
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    JsonObject handle(JsonObject request, String channel) {
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        JsonElement id = request.get("id");
        reply.add("id", id == null ? JsonNull.INSTANCE : id);
        String method = string(request.get("method"));
        JsonElement p = request.get("params");
        JsonObject params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        requests.add(channel + ":" + method);
        try {
            reply.add("result", call(method, params));
        } catch (RpcError e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            reply.add("error", error);
        }
        return reply;
    }

    private JsonElement call(String method, JsonObject params) throws RpcError {
        switch (method == null ? "" : method) {
            case "Search":
                return search();
            case "Login":
                return login(params);
            case "GetParams":
                return getParams(params);
            case "SetParams":
                return setParams(params);
            case "ListInst":
                return listInst(params);
            case "AddInst":
                return addInst(params);
            case "DeleteInst":
                return deleteInst(params);
            case "Bind":
                return bind(params);
            case "GetAbility":
                return ability();
            case "GetTopoListParms":
                return topology();
            case "GetLatestVersion":
                return latestVersion();
            case "UpgradeVersion":
                return upgrade();
            default:
                throw new RpcError(-32601, "Method not found: " + method);
        }
    }

    private JsonObject search() {
        synchronized (tree) {
            Map<String, String> info = tree.get(INFO);
            JsonObject r = new JsonObject();
            r.addProperty("Hostname", info.get("HostName"));
            r.addProperty("ModelName", info.get("ModelName"));
            r.addProperty("SoftwareVersion", info.get("SoftwareVersion"));
            r.addProperty("Oid", info.get("Oid"));
            r.addProperty("Encryption", info.get("Encryption"));
            r.addProperty("Status", info.get("Status"));
            r.addProperty("BindStatus", info.get("BindStatus"));
            return r;
        }
    }

    private JsonObject login(JsonObject params) throws RpcError {
        String password = string(params.get("Password"));
        if (password == null) {
            throw new RpcError(-32602, "Invalid params: Password");
        }
        JsonObject r = new JsonObject();
        if (password.equals(getParam("Device.Auth.1", "Password"))) {
            byte[] b = new byte[8];
            random.nextBytes(b);
            StringBuilder cookie = new StringBuilder();
            for (byte x : b) {
                cookie.append(String.format("%02x", x));
            }
            cookies.add(cookie.toString());
            r.addProperty("OpResult", 1);
            r.addProperty("Cookie", cookie.toString());
        } else {
            r.addProperty("OpResult", 0);
            r.addProperty("Cookie", "");
        }
        return r;
    }

    private JsonArray getParams(JsonObject params) throws RpcError {
        JsonArray objects = array(params.get("ObjectList"), "ObjectList");
        JsonArray result = new JsonArray();
        synchronized (tree) {
            for (JsonElement e : objects) {
                String instName = string(object(e, "ObjectList").get("InstName"));
                Map<String, String> inst = instance(instName);
                JsonElement names = e.getAsJsonObject().get("ParamList");
                List<String> wanted = new ArrayList<>();
                if (names != null && names.isJsonArray()) {
                    for (JsonElement n : names.getAsJsonArray()) {
                        wanted.add(string(n));
                    }
                }
                if (wanted.isEmpty()) {
                    wanted.addAll(inst.keySet());
                }
                JsonArray list = new JsonArray();
                for (String name : wanted) {
                    if (inst.containsKey(name)) {
                        list.add(param(name, inst.get(name)));
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("InstName", instName);
                o.add("ParamList", list);
                result.add(o);
            }
        }
        return result;
    }

    private JsonPrimitive setParams(JsonObject params) throws RpcError {
        JsonArray objects = array(params.get("ObjectList"), "ObjectList");
        synchronized (tree) {
            // all or nothing: check every instance and name before changing any
            Map<String, Map<String, String>> changes = new LinkedHashMap<>();
            for (JsonElement e : objects) {
                String instName = string(object(e, "ObjectList").get("InstName"));
                Map<String, String> inst = instance(instName);
                Map<String, String> values = nameValues(e.getAsJsonObject().get("ParamList"));
                for (String name : values.keySet()) {
                    if (!inst.containsKey(name)) {
                        throw new RpcError(-32602, "Invalid params: " + instName + "." + name);
                    }
                }
                Map<String, String> merged = changes.get(instName);
                if (merged == null) {
                    changes.put(instName, values);
                } else {
                    merged.putAll(values);
                }
            }
            for (Map.Entry<String, Map<String, String>> c : changes.entrySet()) {
                tree.get(c.getKey()).putAll(c.getValue());
            }
            Map<String, String> management = changes.get("Device.Management");
            if (management != null && "1".equals(management.get("Reboot"))) {
                reboot();
            }
            Map<String, String> detect = changes.get("Device.Detect");
            if (detect != null && detect.containsKey("Status")) {
                // the detection ends at once: the line type is the one the WAN is set to, in the
                // detection's own codes (Connect 1 PPPoE, 2 DHCP, 3 static -> Detect 4, 3, 5)
                Map<String, String> d = tree.get("Device.Detect");
                String type = tree.get("Device.Connect.1").get("Type");
                d.put("Type", "1".equals(type) ? "4" : "2".equals(type) ? "3" : "3".equals(type) ? "5" : "0");
                d.put("Status", "1");
            }
        }
        return new JsonPrimitive("OK");
    }

    private void reboot() {
        reboots.incrementAndGet();
        cookies.clear();
        tree.get("Device.Management").put("Reboot", "0");
    }

    private JsonArray listInst(JsonObject params) throws RpcError {
        String objName = required(params, "ObjName");
        JsonArray result = new JsonArray();
        synchronized (tree) {
            for (String inst : instancesOf(objName).values()) {
                result.add(inst);
            }
        }
        return result;
    }

    private JsonPrimitive addInst(JsonObject params) throws RpcError {
        String objName = required(params, "ObjName");
        Map<String, String> values = nameValues(params.get("ParamList"));
        synchronized (tree) {
            TreeMap<Integer, String> existing = instancesOf(objName);
            int next = existing.isEmpty() ? 1 : existing.lastKey() + 1;
            String instName = objName + "." + next;
            tree.put(instName, new LinkedHashMap<>(values));
            return new JsonPrimitive(instName);
        }
    }

    private JsonPrimitive deleteInst(JsonObject params) throws RpcError {
        String instName = required(params, "InstName");
        synchronized (tree) {
            if (!tree.containsKey(instName) || !instName.matches(".+\\.\\d+")) {
                throw new RpcError(-32602, "Invalid params: no instance " + instName);
            }
            tree.remove(instName);
        }
        return new JsonPrimitive("OK");
    }

    private JsonObject bind(JsonObject params) throws RpcError {
        String token = required(params, "UserName");
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("oid", getOid());
        body.addProperty("name", getParam(INFO, "HostName"));
        body.addProperty("mac", getParam(INFO, "MAC"));
        int status;
        JsonObject envelope;
        try {
            CloudReply reply = postCloud("peer/bind", body);
            status = reply.status;
            envelope = reply.body;
        } catch (IOException e) {
            throw new RpcError(-32098, "Cloud unreachable: " + e.getMessage());
        }
        if (status >= 500) {
            throw new RpcError(-32098, "Cloud error " + status);
        }
        if (status >= 300) {
            JsonElement error = envelope == null ? null : envelope.get("error");
            String message = "Bind refused";
            if (error != null && error.isJsonPrimitive()) {
                message = error.getAsString();
            } else if (error != null && error.isJsonObject() && error.getAsJsonObject().has("message")) {
                message = error.getAsJsonObject().get("message").getAsString();
            }
            // 409: the router belongs to another account
            throw new RpcError(status == 409 ? -32018 : -32015, message);
        }
        setParam(INFO, "BindStatus", "1");
        JsonObject r = new JsonObject();
        r.addProperty("Hostname", getParam(INFO, "HostName"));
        r.addProperty("Oid", getOid());
        return r;
    }

    private static class CloudReply {
        int status;
        JsonObject body;
    }

    /** POSTs JSON to the cloud stand-in; the reply body is null when it is not a JSON object. */
    private CloudReply postCloud(String path, JsonObject body) throws IOException {
        if (cloudUrl == null) {
            throw new IOException("no cloud");
        }
        String base = cloudUrl.endsWith("/") ? cloudUrl : cloudUrl + "/";
        HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
        http.setConnectTimeout(3000);
        http.setReadTimeout(5000);
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        CloudReply reply = new CloudReply();
        reply.status = http.getResponseCode();
        InputStream in = reply.status >= 400 ? http.getErrorStream() : http.getInputStream();
        if (in != null) {
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonElement e = JsonParser.parseReader(r);
                reply.body = e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException notJson) {
                reply.body = null;
            }
        }
        http.disconnect();
        return reply;
    }

    /** Tells the cloud stand-in whether this router is up (POST peer/online); ignored when unbound. */
    private void reportOnline(boolean online) {
        if (cloudUrl == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("oid", getOid());
        body.addProperty("online", online);
        try {
            postCloud("peer/online", body);
        } catch (IOException e) {
            // the cloud is not running
        }
    }

    private JsonObject ability() {
        JsonObject r = new JsonObject();
        synchronized (tree) {
            Map<String, String> a = tree.get("Device.Ability");
            if (a != null) {
                for (Map.Entry<String, String> e : a.entrySet()) {
                    r.addProperty(e.getKey(), e.getValue());
                }
            }
        }
        return r;
    }

    private JsonArray topology() {
        JsonArray result = new JsonArray();
        synchronized (tree) {
            for (String instName : instancesOf("Device.Topology").values()) {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> e : tree.get(instName).entrySet()) {
                    list.add(param(e.getKey(), e.getValue()));
                }
                JsonObject o = new JsonObject();
                o.addProperty("InstName", instName);
                o.add("ParamList", list);
                result.add(o);
            }
        }
        return result;
    }

    private JsonObject latestVersion() {
        synchronized (tree) {
            String latest = tree.get("Device.Firmware").get("LatestVersion");
            JsonObject r = new JsonObject();
            r.addProperty("IsNewVersion", latest.equals(tree.get(INFO).get("SoftwareVersion")) ? "0" : "1");
            r.addProperty("Version", latest);
            r.addProperty("Description", tree.get("Device.Firmware").get("Description"));
            return r;
        }
    }

    private JsonObject upgrade() {
        synchronized (tree) {
            String latest = tree.get("Device.Firmware").get("LatestVersion");
            boolean isNew = !latest.equals(tree.get(INFO).get("SoftwareVersion"));
            if (isNew) {
                tree.get(INFO).put("SoftwareVersion", latest);
                reboot();
            }
            JsonObject r = new JsonObject();
            r.addProperty("OpResult", isNew ? "0" : "1");
            return r;
        }
    }

    private Map<String, String> instance(String instName) throws RpcError {
        Map<String, String> inst = instName == null ? null : tree.get(instName);
        if (inst == null) {
            throw new RpcError(-32602, "Invalid params: no instance " + instName);
        }
        return inst;
    }

    /** The numbered instances objName.N, by N. */
    private TreeMap<Integer, String> instancesOf(String objName) {
        TreeMap<Integer, String> found = new TreeMap<>();
        String prefix = objName + ".";
        for (String inst : tree.keySet()) {
            if (inst.startsWith(prefix) && inst.substring(prefix.length()).matches("\\d+")) {
                found.put(Integer.parseInt(inst.substring(prefix.length())), inst);
            }
        }
        return found;
    }

    /** [{"Name":n,"Value":v}...] or {n:v...} as a map. */
    private static Map<String, String> nameValues(JsonElement list) throws RpcError {
        Map<String, String> values = new LinkedHashMap<>();
        if (list != null && list.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : list.getAsJsonObject().entrySet()) {
                values.put(e.getKey(), valueOf(e.getValue()));
            }
        } else if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject p = object(e, "ParamList");
                String name = string(p.get("Name"));
                if (name == null) {
                    throw new RpcError(-32602, "Invalid params: ParamList");
                }
                values.put(name, valueOf(p.get("Value")));
            }
        } else {
            throw new RpcError(-32602, "Invalid params: ParamList");
        }
        return values;
    }

    private static String valueOf(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject param(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", name);
        o.addProperty("Value", value);
        return o;
    }

    private static String required(JsonObject params, String key) throws RpcError {
        String v = string(params.get(key));
        if (v == null || v.isEmpty()) {
            throw new RpcError(-32602, "Invalid params: " + key);
        }
        return v;
    }

    private static JsonArray array(JsonElement e, String what) throws RpcError {
        if (e == null || !e.isJsonArray()) {
            throw new RpcError(-32602, "Invalid params: " + what);
        }
        return e.getAsJsonArray();
    }

    private static JsonObject object(JsonElement e, String what) throws RpcError {
        if (e == null || !e.isJsonObject()) {
            throw new RpcError(-32602, "Invalid params: " + what);
        }
        return e.getAsJsonObject();
    }

    private static String string(JsonElement e) {
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static JsonObject parseObject(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- UDP and TCP

    private void loop(String name, Runnable body) {
        Thread t = new Thread(body, name);
        t.setDaemon(true);
        loops.add(t);
        t.start();
    }

    private void udpLoop(DatagramSocket socket, boolean encrypted, int replyPort) {
        byte[] buf = new byte[8192];
        while (running && !socket.isClosed()) {
            DatagramPacket dp = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(dp);
            } catch (IOException e) {
                continue;
            }
            try {
                byte[] data = Arrays.copyOf(dp.getData(), dp.getLength());
                if (encrypted) {
                    data = Aes.decrypt(data);
                }
                JsonObject request = parseObject(new String(data, StandardCharsets.UTF_8));
                if (request == null || !"Search".equals(string(request.get("method")))) {
                    continue;
                }
                byte[] out = handle(request, "UDP").toString().getBytes(StandardCharsets.UTF_8);
                if (encrypted) {
                    out = Aes.encrypt(out);
                }
                socket.send(new DatagramPacket(out, out.length, dp.getAddress(), replyPort));
            } catch (Exception e) {
                // not a message for this router
            }
        }
    }

    private ServerSocket tcpSocket(int port) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(bindAddress, port));
        return socket;
    }

    private void tcpLoop(ServerSocket server) {
        while (running && !server.isClosed()) {
            final Socket s;
            try {
                s = server.accept();
            } catch (IOException e) {
                continue;
            }
            workers.execute(() -> serveTcp(s));
        }
    }

    private void serveTcp(Socket s) {
        try (Socket socket = s) {
            socket.setSoTimeout(10000);
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                got.write(buf, 0, n);
                byte[] all = got.toByteArray();
                boolean aes = false;
                JsonObject request = parseObject(new String(all, StandardCharsets.UTF_8));
                if (request == null) {
                    try {
                        request = parseObject(new String(Aes.decrypt(all), StandardCharsets.UTF_8));
                        aes = true;
                    } catch (Exception incomplete) {
                        request = null;
                    }
                }
                if (request == null) {
                    if (all.length > 65536) {
                        return;
                    }
                    continue;
                }
                String reply = handle(request, "TCP").toString();
                byte[] out = aes ? Aes.encrypt(reply.getBytes(StandardCharsets.UTF_8))
                        : (reply + "\n").getBytes(StandardCharsets.UTF_8);
                OutputStream os = socket.getOutputStream();
                os.write(out);
                os.flush();
                socket.shutdownOutput();
                // read on until the phone closes, so a late line end does not reset the reply
                socket.setSoTimeout(3000);
                try {
                    while (in.read(buf) > 0) {
                        // drain
                    }
                } catch (SocketTimeoutException ignored) {
                    // the phone keeps the socket open; close it
                }
                return;
            }
        } catch (IOException e) {
            // the phone went away
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // closing
            }
        }
    }

    // ---------------------------------------------------------------- MQTT

    private void connectMqtt() throws IOException {
        String oid = getOid();
        String clientId = "router-" + (oid.length() > 16 ? oid.substring(oid.length() - 16) : oid);
        try {
            final MqttClient client = new MqttClient(brokerUrl, clientId, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            options.setKeepAliveInterval(30);
            options.setConnectionTimeout(10);
            options.setSocketFactory(Broker.clientSslContext().getSocketFactory());
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    if (reconnect) {
                        workers.execute(() -> {
                            try {
                                client.subscribe(oid, 1);
                            } catch (MqttException e) {
                                // the next reconnect tries again
                            }
                        });
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    // Paho reconnects
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    byte[] payload = message.getPayload();
                    ExecutorService w = workers;
                    if (w != null) {
                        w.execute(() -> onMqttRequest(client, payload));
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            client.connect(options);
            client.subscribe(oid, 1);
            mqtt = client;
        } catch (MqttException e) {
            throw new IOException("MQTT connect to " + brokerUrl + " failed", e);
        }
    }

    private void onMqttRequest(MqttClient client, byte[] payload) {
        JsonObject request = parseObject(new String(payload, StandardCharsets.UTF_8));
        if (request == null) {
            return;
        }
        JsonElement p = request.get("params");
        String phone = p != null && p.isJsonObject() ? string(p.getAsJsonObject().get("UUID")) : null;
        if (phone == null || phone.isEmpty()) {
            return;
        }
        String key = phone + "|" + request.get("id");
        byte[] out;
        synchronized (mqttReplies) {
            out = mqttReplies.get(key);
            if (out == null) {
                out = handle(request, "MQTT").toString().getBytes(StandardCharsets.UTF_8);
                mqttReplies.put(key, out);
            }
        }
        try {
            client.publish(phone, out, 1, false);
        } catch (MqttException e) {
            // the phone asks again
        }
    }

    /**
     * Runs the router by hand: RouterPeer [--no-lan] [--cloud URL] [--broker host:port], until killed.
     */
    public static void main(String[] args) throws Exception {
        boolean lan = true;
        String cloud = null;
        String broker = null;
        for (int i = 0; i < args.length; i++) {
            if ("--no-lan".equals(args[i])) {
                lan = false;
            } else if ("--cloud".equals(args[i])) {
                cloud = args[++i];
            } else if ("--broker".equals(args[i])) {
                broker = args[++i];
            }
        }
        RouterPeer peer = new RouterPeer("127.0.0.1", lan, cloud, broker).start();
        Runtime.getRuntime().addShutdownHook(new Thread(peer::stop));
        System.out.println("router " + peer.getOid() + " up (lan=" + lan + ", broker=" + broker + ")");
        Thread.sleep(Long.MAX_VALUE);
    }
}
