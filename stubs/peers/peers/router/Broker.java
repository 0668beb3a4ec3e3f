package peers.router;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the MQTT broker set-up of the router cloud: starts Debian's mosquitto
 * (/usr/sbin/mosquitto) as a subprocess with stubs/mqtt/mosquitto.conf (loopback, TLS, client
 * certificates required) and waits until its port accepts. The config is copied to a temporary file
 * with the chosen port and absolute certificate paths, so the working directory does not matter.
 */
public class Broker {

    public static final int DEFAULT_PORT = 18883;

    private static final String MOSQUITTO = "/usr/sbin/mosquitto";

    private final int port;
    private Process process;
    private File conf;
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
        List<String> lines = Files.readAllLines(new File(dir, "mosquitto.conf").toPath(), StandardCharsets.UTF_8);
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            String t = line.trim();
            if (t.startsWith("listener ")) {
                out.add("listener " + port + " 127.0.0.1");
            } else if (t.startsWith("cafile ") || t.startsWith("certfile ") || t.startsWith("keyfile ")) {
                String[] kv = t.split("\\s+", 2);
                out.add(kv[0] + " " + new File(dir, kv[1]).getAbsolutePath());
            } else {
                out.add(line);
            }
        }
        conf = File.createTempFile("mosquitto-", ".conf");
        conf.setReadable(true, false);
        Files.write(conf.toPath(), out, StandardCharsets.UTF_8);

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
        if (conf != null) {
            conf.delete();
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
