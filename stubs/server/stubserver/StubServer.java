/*
 * Stub server: stands in for the servers that the app's code calls (netcon.example, api.cms.example,
 * log.service.example, log-sh.service.example), which cannot be had. Plain JDK HttpServer/HttpsServer on
 * this machine (property stub.ip, 127.0.0.1 unless set), ports 80, 443 (TLS), 9442 and 9443. Requests
 * are dispatched by host name to one handler per server; every answer is computed from the request and
 * the data files in stubs/data. What uploads send is kept under stub.out (target/stub/out) so that a run
 * can read it back. The code's host names reach this machine through stubs/hosts (jdk.net.hosts.file).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** Handlers by host name (without port). */
    static final Map<String, HttpHandler> HOSTS = new HashMap<>();

    static {
        HOSTS.put("api.cms.example", new CmsHandler());
        HOSTS.put("netcon.example", new NetconHandler());
        HOSTS.put("log.service.example", new LogHandler());
        HOSTS.put("log-sh.service.example", new LogHandler());
    }

    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on " + ip());
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        InetAddress addr = InetAddress.getByName(ip());
        HttpHandler dispatch = new Dispatcher();
        for (int port : new int[]{80, 9442, 9443}) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(addr, port), 0);
                server.createContext("/", dispatch);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
            } catch (BindException e) {
                // already served by this machine's stub server (started by another class loader)
            }
        }
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(addr, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", dispatch);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        } catch (BindException e) {
            // as above
        }
        started = true;
        // Finish the JDK's TLS set-up once now, before Robolectric puts its own security provider
        // first: the JDK's TLS classes can't initialise under it.
        try {
            ((java.net.HttpURLConnection) new java.net.URL("https://netcon.example/").openConnection()).getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static String ip() {
        return System.getProperty("stub.ip", "127.0.0.1");
    }

    /** The data folder (stubs/data). */
    public static File dataDir() {
        return new File(System.getProperty("stub.data", "stubs/data"));
    }

    /** Where uploads are kept (target/stub/out). */
    public static File outDir() {
        File dir = new File(System.getProperty("stub.out", "target/stub/out"));
        dir.mkdirs();
        return dir;
    }

    public static String readData(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    private static SSLContext sslContext() throws Exception {
        String password = System.getProperty("stub.keystore.password", "changeit");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub/server.p12"))) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Routes by host. A host named by a file in stub.out/down answers nothing: the connection is
     * closed, as an unreachable server would leave the client.
     */
    static class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String host = exchange.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceAll(":\\d+$", "");
                HttpHandler handler = HOSTS.get(host);
                if (new File(new File(outDir(), "down"), host).exists()) {
                    exchange.close();
                } else if (handler == null) {
                    send(exchange, 404, "text/plain", "no such host: " + host);
                } else {
                    handler.handle(exchange);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        }
    }
}
