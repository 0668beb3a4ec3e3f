/*
 * Stand-in for the vendor's cloud account service: the HTTP API that
 * com.torrotia.data.source.http.service.ApiService calls (sign-in, SMS codes, passwords, push token,
 * and the routers bound to each account). It runs on 127.0.0.1, keeps everything in memory and
 * answers with the envelope the app's entities read:
 *   {"status":"ok","result":{...}}  or  {"status":"error","error":{"code":int,"message":"..."}}
 * An RSA key pair is made at start; platform-info hands out the public key (standard Base64 of the
 * X.509 SubjectPublicKeyInfo) and passwords sent with it (RSA/ECB/PKCS1Padding, Base64) are
 * decrypted here. SMS codes are random, printed to the log and readable through /peer/sms.
 * The /peer/* paths are not part of the vendor's API: the router stand-in and the tests use them.
 * On the MQTT broker (TLS, the test client certificate) it serves topic {@value #MQTT_TOPIC}: the
 * router SDK's AppGetBindDevs (UserName, SessionId = a token issued here, UUID), answered on the
 * asker's UUID topic with the account's routers, or error -32009 when the session is not that account's.
 */
package peers.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import peers.router.Broker;

public class CloudServer {
    /** 账号已注册（RegisterViewModel 对 1000 弹出“去登录”对话框） */
    static final int ERR_REGISTERED = 1000;
    static final int ERR_NO_ACCOUNT = 1001;
    static final int ERR_PASSWORD = 1002;
    static final int ERR_VCODE = 1003;
    static final int ERR_TOKEN = 1004;
    static final int ERR_PARAM = 1005;
    static final int ERR_NO_DEVICE = 1006;
    static final int ERR_FORBIDDEN = 1007;
    static final int ERR_ACCESS_KEY = 1008;

    /** 验证码有效期，与界面提示的 90 秒一致 */
    static final long VCODE_VALID_MS = 90 * 1000L;
    /** The broker topic the cloud serves for the router SDK */
    public static final String MQTT_TOPIC = "cloud";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private String brokerUrl;
    private KeyPair keyPair;
    private String publicKey;
    private MqttClient mqtt;
    private ExecutorService mqttWorker;

    private final Map<String, Account> accounts = new HashMap<>();
    /** token -> username */
    private final Map<String, String> tokens = new HashMap<>();
    /** purpose + "|" + username -> code */
    private final Map<String, SmsCode> codes = new HashMap<>();
    /** username -> last code sent */
    private final Map<String, String> lastCodes = new HashMap<>();
    /** oid -> router, in bind order */
    private final Map<String, Router> routers = new LinkedHashMap<>();

    static class Account {
        String username;
        String password;
        String pushtoken;
        boolean acceptpush;
        String pushmode;
    }

    static class SmsCode {
        String code;
        long at;
    }

    static class Router {
        String oid;
        String name;
        String mac;
        String owner;
        String acckey;
        boolean online;
        long boundAt;
        long lastOffline;
    }

    static class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    public synchronized void start(int port, String brokerUrl) throws IOException {
        this.brokerUrl = brokerUrl;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        publicKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
        connectMqtt();
        System.out.println("[cloud] listening on http://127.0.0.1:" + getPort() + "/ (broker " + brokerUrl + ")");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (mqtt != null) {
            try {
                mqtt.disconnectForcibly(500, 1000);
                mqtt.close();
            } catch (MqttException ignored) {
                // already gone
            }
            mqtt = null;
            mqttWorker.shutdownNow();
        }
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** 参数：端口（默认 8800）、MQTT broker 地址 host:port（默认 127.0.0.1:8883） */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8800;
        String broker = args.length > 1 ? args[1] : "127.0.0.1:8883";
        final CloudServer cloud = new CloudServer();
        cloud.start(port, broker);
        Runtime.getRuntime().addShutdownHook(new Thread(cloud::stop));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth;
            synchronized (this) {
                reply = route(exchange.getRequestMethod() + " " + path, query, body, token);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, peerError(String.valueOf(e)));
        }
        byte[] out = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private Reply route(String call, Map<String, String> q, String body, String token) {
        switch (call) {
            case "GET /usercenter/api/platform-info":
                return ok(obj("rsa", publicKey));
            case "GET /usercenter/api/challenge":
                return challenge(q.get("action"), q.get("username"));
            case "POST /usercenter/oauth/token":
                return oauth(json(body));
            case "GET /usercenter/api/account/login":
                return signIn(token);
            case "GET /usercenter/api/account/logout":
                return signOut(token);
            case "GET /usercenter/api/sms/register":
                return smsRegister(q.get("username"));
            case "POST /usercenter/api/account/register":
                return register(json(body));
            case "GET /usercenter/api/sms/find-password":
                return smsFindPassword(q.get("username"));
            case "POST /usercenter/api/account/find-password":
                return findPassword(json(body));
            case "POST /usercenter/api/account/modify-password":
                return modifyPassword(token, json(body));
            case "GET /usercenter/api/update-device-token":
                return updatePushToken(token, q);
            case "GET /usercenter/api/sms/delete-user":
                return smsDeleteUser(token, q.get("username"));
            case "DELETE /usercenter/api/account/delete-user":
                return deleteUser(token, q.get("username"), q.get("vcode"));
            case "GET /usercenter/api/device/list-devices":
                return listDevices(token);
            case "GET /usercenter/api/device/unbind-device":
                return unbindDevice(token, q.get("sn"));
            case "GET /usercenter/api/device/update-device-name":
                return updateDeviceName(token, q.get("sn"), q.get("name"));
            case "GET /appaccess/api/get-router-info":
                return routerInfo(token, q.get("sn"), q.get("ak"));
            case "GET /peer/sms":
                return peerSms(q.get("username"), q.get("purpose"));
            case "GET /peer/account":
                return peerAccount(q.get("username"));
            case "POST /peer/bind":
                return peerBind(json(body));
            case "POST /peer/online":
                return peerOnline(json(body));
            default:
                return new Reply(404, error(ERR_PARAM, "接口不存在: " + call));
        }
    }

    // ---- MQTT ----

    /** Subscribes to MQTT_TOPIC; without a broker the HTTP API still runs. */
    private void connectMqtt() {
        try {
            final MqttClient client = new MqttClient("ssl://" + brokerUrl, "cloud-" + getPort(), new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setSocketFactory(Broker.clientSslContext().getSocketFactory());
            mqttWorker = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "cloud-mqtt");
                t.setDaemon(true);
                return t;
            });
            client.setCallback(new MqttCallback() {
                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    byte[] payload = message.getPayload();
                    mqttWorker.execute(() -> answerMqtt(client, payload));
                }

                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            client.connect(options);
            client.subscribe(MQTT_TOPIC, 1);
            mqtt = client;
        } catch (MqttException | IOException e) {
            System.out.println("[cloud] no MQTT at " + brokerUrl + ": " + e);
        }
    }

    /** JSON-RPC over MQTT: the reply goes to the topic named by params.UUID. */
    private void answerMqtt(MqttClient client, byte[] payload) {
        JsonObject request = json(new String(payload, StandardCharsets.UTF_8));
        JsonElement p = request.get("params");
        JsonObject params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        String phone = str(params, "UUID");
        if (isEmpty(phone)) {
            return;
        }
        String user = str(params, "UserName");
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", request.get("id"));
        synchronized (this) {
            if (!"AppGetBindDevs".equals(str(request, "method"))) {
                reply.add("error", rpcError(-32601, "Method not found"));
            } else if (isEmpty(user) || !user.equals(tokens.get(str(params, "SessionId")))) {
                reply.add("error", rpcError(-32009, "登录已失效，请重新登录"));
            } else {
                JsonArray devs = new JsonArray();
                for (Router router : routers.values()) {
                    if (user.equals(router.owner)) {
                        JsonObject dev = new JsonObject();
                        dev.addProperty("Oid", router.oid);
                        dev.addProperty("Hostname", router.name);
                        dev.addProperty("Cookie", "");
                        dev.addProperty("MqttServer", brokerUrl);
                        dev.addProperty("Port", Integer.parseInt(brokerUrl.substring(brokerUrl.lastIndexOf(':') + 1)));
                        devs.add(dev);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("Devs", devs);
                reply.add("result", result);
            }
        }
        try {
            client.publish(phone, reply.toString().getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            System.out.println("[cloud] MQTT reply lost: " + e);
        }
    }

    private static JsonObject rpcError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    // ---- 账号 ----

    private Reply challenge(String action, String username) {
        if (!accounts.containsKey(username)) {
            return fail(ERR_NO_ACCOUNT, "账号不存在");
        }
        if ("login".equals(action)) {
            byte[] nonce = new byte[16];
            random.nextBytes(nonce);
            return ok(obj("challenge", hex(nonce)));
        }
        if ("changepassword".equals(action)) {
            sendCode("changepassword", username);
            return ok(new JsonObject());
        }
        return fail(ERR_PARAM, "参数错误");
    }

    private Reply oauth(JsonObject body) {
        String username = str(body, "username");
        String password = decrypt(str(body, "password"));
        if (username == null || password == null) {
            return fail(ERR_PARAM, "参数错误");
        }
        Account account = accounts.get(username);
        if (account == null) {
            return fail(ERR_NO_ACCOUNT, "账号不存在");
        }
        if (!account.password.equals(password)) {
            return fail(ERR_PASSWORD, "账号或密码错误");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = hex(bytes);
        tokens.put(token, username);
        return ok(obj("token", token));
    }

    private Reply signIn(String token) {
        Account account = byToken(token);
        if (account == null) {
            return fail(ERR_TOKEN, "登录已失效，请重新登录");
        }
        return ok(obj("username", account.username));
    }

    private Reply signOut(String token) {
        Account account = byToken(token);
        if (account == null) {
            return fail(ERR_TOKEN, "登录已失效，请重新登录");
        }
        tokens.remove(token);
        return ok(gson.toJsonTree(account.username));
    }

    private Reply smsRegister(String username) {
        if (isEmpty(username)) {
            return fail(ERR_PARAM, "参数错误");
        }
        if (accounts.containsKey(username)) {
            return fail(ERR_REGISTERED, "该账号已注册");
        }
        sendCode("register", username);
        return ok(new JsonObject());
    }

    private Reply register(JsonObject body) {
        String username = str(body, "username");
        String password = decrypt(str(body, "password"));
        if (isEmpty(username) || isEmpty(password)) {
            return fail(ERR_PARAM, "参数错误");
        }
        if (accounts.containsKey(username)) {
            return fail(ERR_REGISTERED, "该账号已注册");
        }
        if (!useCode("register", username, str(body, "vcode"))) {
            return fail(ERR_VCODE, "验证码错误或已过期");
        }
        Account account = new Account();
        account.username = username;
        account.password = password;
        accounts.put(username, account);
        System.out.println("[cloud] registered " + username);
        return ok(obj("username", username));
    }

    private Reply smsFindPassword(String username) {
        if (!accounts.containsKey(username)) {
            return fail(ERR_NO_ACCOUNT, "账号不存在");
        }
        sendCode("find-password", username);
        return ok(new JsonObject());
    }

    private Reply findPassword(JsonObject body) {
        String username = str(body, "username");
        String password = decrypt(str(body, "password"));
        Account account = accounts.get(username);
        if (account == null) {
            return fail(ERR_NO_ACCOUNT, "账号不存在");
        }
        if (isEmpty(password)) {
            return fail(ERR_PARAM, "参数错误");
        }
        if (!useCode("find-password", username, str(body, "vcode"))) {
            return fail(ERR_VCODE, "验证码错误或已过期");
        }
        account.password = password;
        System.out.println("[cloud] password reset for " + username);
        return ok(new JsonObject());
    }

    private Reply modifyPassword(String token, JsonObject body) {
        Account account = byToken(token);
        if (account == null) {
            return fail(ERR_TOKEN, "登录已失效，请重新登录");
        }
        if (!account.username.equals(str(body, "username"))) {
            return fail(ERR_FORBIDDEN, "无权操作该账号");
        }
        String phrase = decrypt(str(body, "phrase"));
        String newphrase = decrypt(str(body, "newphrase"));
        if (phrase == null || isEmpty(newphrase)) {
            return fail(ERR_PARAM, "参数错误");
        }
        if (!account.password.equals(phrase)) {
            return fail(ERR_PASSWORD, "原密码错误");
        }
        account.password = newphrase;
        System.out.println("[cloud] password changed for " + account.username);
        return ok(new JsonObject());
    }

    private Reply updatePushToken(String token, Map<String, String> q) {
        Account account = byToken(token);
        if (account == null) {
            return fail(ERR_TOKEN, "登录已失效，请重新登录");
        }
        account.acceptpush = Boolean.parseBoolean(q.get("acceptpush"));
        account.pushmode = q.get("model");
        account.pushtoken = q.get("pushtoken");
        JsonObject result = new JsonObject();
        result.addProperty("acceptpush", account.acceptpush);
        result.addProperty("pushmode", account.pushmode);
        return ok(result);
    }

    private Reply smsDeleteUser(String token, String username) {
        Account account = byToken(token);
        if (account == null) {
            return fail(ERR_TOKEN, "登录已失效，请重新登录");
        }
        if (!account.username.equals(username)) {
            return fail(ERR_FORBIDDEN, "无权操作该账号");
        }
        sendCode("delete-user", username);
        return ok(new JsonObject());
    }

    private Reply deleteUser(String token, String username, String vcode) {
        Account account = byToken(token);
        if (account == null) {
            return fail(ERR_TOKEN, "登录已失效，请重新登录");
        }
        if (!account.username.equals(username)) {
            return fail(ERR_FORBIDDEN, "无权操作该账号");
        }
        if (!useCode("delete-user", username, vcode)) {
            return fail(ERR_VCODE, "验证码错误或已过期");
        }
        accounts.remove(username);
        tokens.values().removeIf(username::equals);
        Iterator<Router> it = routers.values().iterator();
        while (it.hasNext()) {
            if (username.equals(it.next().owner)) {
                it.remove();
            }
        }
        System.out.println("[cloud] deleted account " + username);
        return ok(new JsonObject());
    }

    // ---- 设备 ----

    private Reply listDevices(String token) {
        Account account = byToken(token);
        if (account == null) {
            return fail(ERR_TOKEN, "登录已失效，请重新登录");
        }
        JsonArray list = new JsonArray();
        for (Router router : routers.values()) {
            if (account.username.equals(router.owner)) {
                JsonObject item = new JsonObject();
                item.addProperty("oid", router.oid);
                item.addProperty("name", router.name);
                item.addProperty("ak", router.acckey);
                item.addProperty("url", brokerUrl);
                item.addProperty("odm", 5);
                list.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("routers", list);
        return ok(result);
    }

    private Reply unbindDevice(String token, String oid) {
        Account account = byToken(token);
        if (account == null) {
            return fail(ERR_TOKEN, "登录已失效，请重新登录");
        }
        Router router = routers.get(oid);
        if (router == null || !account.username.equals(router.owner)) {
            return fail(ERR_NO_DEVICE, "设备不存在");
        }
        routers.remove(oid);
        System.out.println("[cloud] unbound " + oid + " from " + account.username);
        return ok(new JsonObject());
    }

    private Reply updateDeviceName(String token, String oid, String name) {
        Account account = byToken(token);
        if (account == null) {
            return fail(ERR_TOKEN, "登录已失效，请重新登录");
        }
        Router router = routers.get(oid);
        if (router == null || !account.username.equals(router.owner)) {
            return fail(ERR_NO_DEVICE, "设备不存在");
        }
        if (isEmpty(name)) {
            return fail(ERR_PARAM, "参数错误");
        }
        router.name = name;
        return ok(new JsonObject());
    }

    private Reply routerInfo(String token, String oid, String ak) {
        Account account = byToken(token);
        if (account == null) {
            return fail(ERR_TOKEN, "登录已失效，请重新登录");
        }
        Router router = routers.get(oid);
        if (router == null || !account.username.equals(router.owner)) {
            return fail(ERR_NO_DEVICE, "设备不存在");
        }
        if (!router.acckey.equals(ak)) {
            return fail(ERR_ACCESS_KEY, "设备访问码错误");
        }
        JsonObject connector = new JsonObject();
        connector.addProperty("acckey", router.acckey);
        connector.addProperty("url", brokerUrl);
        JsonObject result = new JsonObject();
        result.addProperty("oid", router.oid);
        result.addProperty("topic", router.oid);
        result.addProperty("hostname", router.name);
        result.addProperty("username", router.owner);
        result.addProperty("odm", 5);
        result.addProperty("status", router.online ? 1 : 0);
        result.addProperty("regeisterTs", router.boundAt);
        result.addProperty("lastOffline", router.lastOffline);
        result.addProperty("ts", System.currentTimeMillis());
        result.add("connector", connector);
        return ok(result);
    }

    // ---- 对端接口（路由器替身与测试使用） ----

    private Reply peerSms(String username, String purpose) {
        String code = null;
        if (purpose == null) {
            code = lastCodes.get(username);
        } else {
            SmsCode sms = codes.get(purpose + "|" + username);
            code = sms == null ? null : sms.code;
        }
        if (code == null) {
            return new Reply(404, peerError("no code for " + username));
        }
        return new Reply(200, obj("code", code));
    }

    private Reply peerAccount(String username) {
        Account account = accounts.get(username);
        JsonObject out = new JsonObject();
        out.addProperty("username", username);
        out.addProperty("exists", account != null);
        if (account == null) {
            return new Reply(200, out);
        }
        int sessions = 0;
        for (String owner : tokens.values()) {
            if (owner.equals(username)) {
                sessions++;
            }
        }
        out.addProperty("sessions", sessions);
        out.addProperty("pushtoken", account.pushtoken);
        out.addProperty("acceptpush", account.acceptpush);
        JsonArray list = new JsonArray();
        for (Router router : routers.values()) {
            if (username.equals(router.owner)) {
                JsonObject item = new JsonObject();
                item.addProperty("oid", router.oid);
                item.addProperty("name", router.name);
                item.addProperty("mac", router.mac);
                item.addProperty("online", router.online);
                item.addProperty("acckey", router.acckey);
                list.add(item);
            }
        }
        out.add("routers", list);
        return new Reply(200, out);
    }

    private Reply peerBind(JsonObject body) {
        String username = tokens.get(str(body, "token"));
        String oid = str(body, "oid");
        if (username == null) {
            return new Reply(404, peerError("unknown token"));
        }
        if (isEmpty(oid)) {
            return new Reply(400, peerError("oid missing"));
        }
        Router router = routers.get(oid);
        if (router != null && !username.equals(router.owner)) {
            return new Reply(409, peerError(oid + " is bound to another account"));
        }
        if (router == null) {
            router = new Router();
            router.oid = oid;
            router.owner = username;
            router.boundAt = System.currentTimeMillis();
            String acckey = str(body, "acckey");
            if (isEmpty(acckey)) {
                byte[] bytes = new byte[8];
                random.nextBytes(bytes);
                acckey = hex(bytes);
            }
            router.acckey = acckey;
            router.online = true;
            routers.put(oid, router);
        }
        router.name = str(body, "name");
        router.mac = str(body, "mac");
        System.out.println("[cloud] bound " + oid + " (" + router.name + ") to " + username);
        JsonObject out = new JsonObject();
        out.addProperty("username", username);
        out.addProperty("acckey", router.acckey);
        out.addProperty("url", brokerUrl);
        return new Reply(200, out);
    }

    private Reply peerOnline(JsonObject body) {
        Router router = routers.get(str(body, "oid"));
        if (router == null) {
            return new Reply(404, peerError("unknown oid"));
        }
        boolean online = body.has("online") && body.get("online").getAsBoolean();
        if (router.online && !online) {
            router.lastOffline = System.currentTimeMillis();
        }
        router.online = online;
        return new Reply(200, obj("oid", router.oid));
    }

    // ---- 工具 ----

    private void sendCode(String purpose, String username) {
        SmsCode sms = new SmsCode();
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.at = System.currentTimeMillis();
        codes.put(purpose + "|" + username, sms);
        lastCodes.put(username, sms.code);
        System.out.println("[cloud] SMS " + purpose + " to " + username + ": " + sms.code);
    }

    /** 校验并作废验证码 */
    private boolean useCode(String purpose, String username, String vcode) {
        SmsCode sms = codes.get(purpose + "|" + username);
        if (sms == null || !sms.code.equals(vcode)
                || System.currentTimeMillis() - sms.at > VCODE_VALID_MS) {
            return false;
        }
        codes.remove(purpose + "|" + username);
        return true;
    }

    private Account byToken(String token) {
        String username = token == null ? null : tokens.get(token);
        return username == null ? null : accounts.get(username);
    }

    /** 用私钥解密 App 端 RSA/ECB/PKCS1Padding 加密后 Base64 的密码；失败返回 null */
    private String decrypt(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(base64));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            System.out.println("[cloud] cannot decrypt password: " + e);
            return null;
        }
    }

    private Reply ok(JsonElement result) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "ok");
        out.add("result", result);
        return new Reply(200, out);
    }

    private Reply fail(int code, String message) {
        return new Reply(200, error(code, message));
    }

    private JsonObject error(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "error");
        out.add("error", rpcError(code, message));
        return out;
    }

    private static JsonObject peerError(String message) {
        return obj("error", message);
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject json(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
