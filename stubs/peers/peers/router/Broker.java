package peers.router;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for the MQTT broker set-up of the router cloud: starts Debian's mosquitto
 * (/usr/sbin/mosquitto) as a subprocess with stubs/mqtt/mosquitto.conf (loopback, TLS, client
 * certificates required) and waits until its port accepts. The config, with the chosen port, and the
 * certificate and key files it names are copied to a temporary directory that others can read: run as
 * root, mosquitto drops to its own user, which may not reach the checkout.
 */
public class Broker {

    public static final int DEFAULT_PORT = 18883;

    private static final String MOSQUITTO = "/usr/sbin/mosquitto";
    /** Password of stubs/mqtt/client.p12 (the same as the app's BKS stores). */
    private static final char[] STORE_PASSWORD = "KEYSTORE_PASSWORD".toCharArray();

    private final int port;
    private Process process;
    private File confDir;
    private Thread shutdownHook;

    public Broker() {
        this(DEFAULT_PORT);
    }

    public Broker(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    /** The address the app's MQTTClient takes as RouterConnector.url: host:port, no scheme. */
    public String getAddress() {
        return "127.0.0.1:" + port;
    }

    /** The address a Paho client connects to. */
    public String getUrl() {
        return "ssl://" + getAddress();
    }

    public synchronized Broker start() throws IOException {
        if (process != null) {
            return this;
        }
        if (portOpen(500)) {
            throw new IOException("port " + port + " is already taken");
        }
        File dir = repoFile("stubs/mqtt");
        confDir = Files.createTempDirectory("mosquitto-").toFile();
        confDir.setReadable(true, false);
        confDir.setExecutable(true, false);
        List<String> lines = Files.readAllLines(new File(dir, "mosquitto.conf").toPath(), StandardCharsets.UTF_8);
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            String t = line.trim();
            if (t.startsWith("listener ")) {
                out.add("listener " + port + " 127.0.0.1");
            } else if (t.startsWith("cafile ") || t.startsWith("certfile ") || t.startsWith("keyfile ")) {
                String[] kv = t.split("\\s+", 2);
                File copy = new File(confDir, kv[1]);
                Files.copy(new File(dir, kv[1]).toPath(), copy.toPath());
                copy.setReadable(true, false);
                out.add(kv[0] + " " + copy.getAbsolutePath());
            } else {
                out.add(line);
            }
        }
        File conf = new File(confDir, "mosquitto.conf");
        Files.write(conf.toPath(), out, StandardCharsets.UTF_8);
        conf.setReadable(true, false);

        File log = new File(repoRoot(), "target/mosquitto.log");
        log.getParentFile().mkdirs();
        ProcessBuilder pb = new ProcessBuilder(MOSQUITTO, "-c", conf.getAbsolutePath());
        pb.redirectErrorStream(true);
        pb.redirectOutput(ProcessBuilder.Redirect.appendTo(log));
        process = pb.start();
        shutdownHook = new Thread(this::kill);
        Runtime.getRuntime().addShutdownHook(shutdownHook);

        long end = System.currentTimeMillis() + 10000;
        while (!portOpen(200)) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                stop();
                throw new IOException("mosquitto did not start, see " + log);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
        }
        return this;
    }

    public synchronized void stop() {
        kill();
        if (shutdownHook != null) {
            try {
                Runtime.getRuntime().removeShutdownHook(shutdownHook);
            } catch (IllegalStateException ignored) {
                // already shutting down
            }
            shutdownHook = null;
        }
        process = null;
    }

    private void kill() {
        Process p = process;
        if (p != null) {
            p.destroy();
            try {
                p.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (confDir != null) {
            File[] files = confDir.listFiles();
            for (File f : files == null ? new File[0] : files) {
                f.delete();
            }
            confDir.delete();
        }
    }

    private boolean portOpen(int timeout) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), timeout);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** TLS for a Paho client of this broker: the test client certificate, trusting the test CA. */
    public static SSLContext clientSslContext() throws IOException {
        try {
            File dir = repoFile("stubs/mqtt");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(dir, "client.p12"))) {
                keys.load(in, STORE_PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, STORE_PASSWORD);
            KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
            trust.load(null, null);
            try (InputStream in = new FileInputStream(new File(dir, "ca.crt"))) {
                trust.setCertificateEntry("ca", CertificateFactory.getInstance("X.509").generateCertificate(in));
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("TLS set-up failed", e);
        }
    }

    /** The repository root: the working directory or the first parent holding stubs/mqtt. */
    static File repoRoot() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            if (new File(d, "stubs/mqtt/mosquitto.conf").isFile()) {
                return d;
            }
        }
        return dir;
    }

    static File repoFile(String path) {
        return new File(repoRoot(), path);
    }
}
