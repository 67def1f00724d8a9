/*
 * Stand-in for the app's remote REST servers (the ~25 https://….example/ base URLs that the
 * Retrofit clients name). A local server for the tests and the start command: it answers on
 * 127.0.0.1 over HTTPS (and HTTP for any http:// address), does each endpoint's work on the small
 * data set under stubs/backend/data/, and keeps what the app writes (carts, orders, addresses …)
 * in memory while it runs. The JVM reaches it through -Djdk.net.hosts.file=stubs/backend/hosts.
 *
 * Start:  java -cp <classes>:gson-2.10.1.jar backend.BackendServer [httpsPort]
 * Keys:   java -cp <classes>:gson-2.10.1.jar backend.BackendServer --keys DIR [hostsFile]
 *         (runs the JDK's keytool: DIR/backend.p12, DIR/backend.pem, DIR/truststore.p12; the
 *         certificate's SAN lists every host of the hosts file, default stubs/backend/hosts)
 * System properties: backend.keystore (PKCS12 file, default stubs/backend/backend.p12 or
 * target/backend/backend.p12), backend.keystorePassword (default "changeit"), backend.httpPort
 * (default 80 when the HTTPS port is 443, else none), backend.data (data folder, default
 * stubs/backend/data, else the class path's backend/data/).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.security.Provider;
import java.security.Security;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One request as the handlers see it. */
    public static final class Req {
        public String method, host, path, endpoint;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonElement body = JsonNull.INSTANCE;

        /** The body as an object ({} when absent or not an object). */
        public JsonObject obj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        public String header(String name) { return headers.getOrDefault(name.toLowerCase(), ""); }
        /** The Authorization header (the session token) or "". */
        public String token() { return header("authorization").replaceFirst("(?i)^bearer\\s+", "").trim(); }
    }

    /** A reply with its own status. */
    public static final class Reply {
        final int status; final JsonElement body;
        public Reply(int status, JsonElement body) { this.status = status; this.body = body; }
    }

    /** A reply that is not JSON: text of its own content type, and a Location when it redirects (3xx). */
    public static final class Page {
        final int status; final String type, text, location;
        public Page(int status, String type, String text, String location) { this.status = status; this.type = type; this.text = text; this.location = location; }
    }

    public interface Handler { Object handle(Req r) throws Exception; }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The path prefixes that the base URLs carry ahead of an endpoint's relative path. */
    private static final String[] BASE_PATHS = {
        "/mobileapp/api/v1/", "/shopapp/api/v1/", "/appstore/api/v1/", "/app/api/v1/",
        "/appservice/api/v1/", "/omnicanal/api/v1/", "/club-proteccion/api/v1/", "/api/v1/", "/"
    };

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpsServer https;
    private static HttpServer http;

    private BackendServer() { }

    /** Adds a route: method ("GET"/"POST"/"*") and the endpoint path relative to its base URL. */
    static void route(String method, String endpoint, Handler h) { ROUTES.put(method + " " + endpoint, h); }

    public static synchronized void start(int httpsPort) throws Exception {
        if (https != null) return;
        Data.load();
        ROUTES.clear();
        SplashHomeApi.register();
        CatalogApi.register();
        CartCheckoutApi.register();
        AccountApi.register();
        PaymentsApi.register();
        WalletApi.register();
        InetAddress lo = InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1"));
        https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", BackendServer::serve);
        https.setExecutor(Executors.newCachedThreadPool(BackendServer::thread));
        https.start();
        int httpPort = Integer.getInteger("backend.httpPort", httpsPort == 443 ? 80 : -1);
        if (httpPort >= 0) {
            // only intent/web-view addresses use http://, so a port that cannot be had is not fatal
            try {
                http = HttpServer.create(new InetSocketAddress(lo, httpPort), 64);
                http.createContext("/", BackendServer::serve);
                http.setExecutor(Executors.newCachedThreadPool(BackendServer::thread));
                http.start();
            } catch (IOException e) {
                http = null;
                System.err.println("backend stand-in: no HTTP listener on port " + httpPort + ": " + e);
            }
        }
    }

    /** The stand-in's own threads report their failures here, not to the app's crash handler. */
    private static Thread thread(Runnable task) {
        Thread t = new Thread(task, "backend stand-in");
        t.setDaemon(true);
        t.setUncaughtExceptionHandler((th, e) -> e.printStackTrace());
        return t;
    }

    public static synchronized void stop() {
        if (https != null) { https.stop(0); https = null; }
        if (http != null) { http.stop(0); http = null; }
    }

    /** The HTTPS port in use (useful when started on port 0). */
    /** When the stand-in last took or answered a request (System.currentTimeMillis()). */
    public static long lastActivity() { return lastActivity; }

    private static volatile long lastActivity;

    public static synchronized int httpsPort() { return https == null ? -1 : https.getAddress().getPort(); }

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("--keys")) {
            makeKeys(new File(args[1]), new File(args.length > 2 ? args[2] : "stubs/backend/hosts"));
            return;
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.httpsPort", 443);
        start(port);
        System.out.println("backend stand-in listening on 127.0.0.1:" + httpsPort()
                + (http != null ? " and http :" + http.getAddress().getPort() : ""));
        Runtime.getRuntime().addShutdownHook(new Thread(BackendServer::stop));
        Thread.currentThread().join();
    }

    /** A fresh self-signed key pair for every host of the hosts file, and a trust store holding its certificate. */
    static void makeKeys(File dir, File hostsFile) throws Exception {
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String line : java.nio.file.Files.readAllLines(hostsFile.toPath())) {
            String[] f = line.replaceFirst("#.*", "").trim().split("\\s+");
            for (int i = 1; i < f.length; i++) san.append(",dns:").append(f[i]);
        }
        dir.mkdirs();
        for (String n : new String[]{"backend.p12", "backend.pem", "truststore.p12"}) new File(dir, n).delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        String ks = new File(dir, "backend.p12").getPath(), pem = new File(dir, "backend.pem").getPath();
        keytool(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend stand-in", "-ext", san.toString(), "-keystore", ks, "-storetype", "PKCS12",
                "-storepass", "changeit", "-keypass", "changeit");
        keytool(keytool, "-exportcert", "-alias", "backend", "-keystore", ks, "-storetype", "PKCS12", "-storepass", "changeit", "-rfc", "-file", pem);
        keytool(keytool, "-importcert", "-noprompt", "-alias", "backend", "-file", pem,
                "-keystore", new File(dir, "truststore.p12").getPath(), "-storetype", "PKCS12", "-storepass", "changeit");
    }

    private static void keytool(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + String.join(" ", cmd));
    }

    private static SSLContext sslContext() throws Exception {
        String pass = System.getProperty("backend.keystorePassword", "changeit");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        String path = System.getProperty("backend.keystore");
        InputStream in = null;
        if (path == null) {
            for (String p : new String[]{"target/backend/backend.p12", "stubs/backend/backend.p12"}) {
                if (new File(p).isFile()) { path = p; break; }
            }
        }
        if (path != null) in = new FileInputStream(path);
        else in = BackendServer.class.getResourceAsStream("/backend/backend.p12");
        if (in == null) throw new IOException("backend stand-in: no keystore (set -Dbackend.keystore)");
        try (InputStream s = in) { ks.load(s, pass.toCharArray()); }
        // the JDK's own TLS engine: the JDK's HttpsServer stalls in the handshake with another
        // provider's engine (Robolectric puts Conscrypt first)
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS classes read their named groups once, through the first provider that
        // serves "EC" parameters, and Conscrypt can't read some of the JDK's curves: the first
        // engine is made with the JDK's own providers alone.
        Provider[] all = Security.getProviders();
        for (Provider p : all) if (!p.getClass().getModule().isNamed()) Security.removeProvider(p.getName());
        try {
            ctx.createSSLEngine();
        } finally {
            for (int i = 0; i < all.length; i++) {
                if (!all[i].getClass().getModule().isNamed()) Security.insertProviderAt(all[i], i + 1);
            }
        }
        return ctx;
    }

    private static void serve(HttpExchange ex) throws IOException {
        lastActivity = System.currentTimeMillis();
        Req r = new Req();
        int status = 200;
        JsonElement out;
        byte[] picture = null;
        Page page = null;
        try {
            r.method = ex.getRequestMethod().toUpperCase();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            r.path = ex.getRequestURI().getRawPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                r.query.put(dec(k), dec(v));
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                try { r.body = JsonParser.parseString(text); } catch (RuntimeException e) { r.body = new JsonPrimitive(text); }
            }
            Object res;
            // one request at a time: the data set is plain JSON objects that handlers change in place
            synchronized (ROUTES) { res = dispatch(r); }
            if (res instanceof byte[]) { picture = (byte[]) res; out = null; }
            else if (res instanceof Page) { page = (Page) res; status = page.status; picture = page.text.getBytes(StandardCharsets.UTF_8); out = null; }
            else if (res instanceof Reply) { status = ((Reply) res).status; out = ((Reply) res).body; }
            else out = res instanceof JsonElement ? (JsonElement) res : GSON.toJsonTree(res);
        } catch (Exception e) {
            status = 500;
            out = Json.error("500", "Error interno: " + e);
            e.printStackTrace();
        }
        // a handler's byte[] is a picture (image/png), a Page its own text; anything else goes out as JSON
        byte[] bytes = picture != null ? picture : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", page != null ? page.type : picture != null ? "image/png" : "application/json; charset=utf-8");
        if (page != null && page.location != null) ex.getResponseHeaders().set("Location", page.location);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        lastActivity = System.currentTimeMillis();
    }

    private static Object dispatch(Req r) throws Exception {
        for (String base : BASE_PATHS) {
            if (!r.path.startsWith(base)) continue;
            String ep = dec(r.path.substring(base.length()));
            Handler h = ROUTES.get(r.method + " " + ep);
            if (h == null) h = ROUTES.get("* " + ep);
            if (h != null) { r.endpoint = ep; return h.handle(r); }
        }
        // Realtime-database exports: GET any/path.json returns that node of the data tree.
        if ("GET".equals(r.method) && r.path.endsWith(".json")) {
            r.endpoint = dec(r.path.substring(1));
            return SplashHomeApi.export(r);
        }
        // Remote Config's fetch: POST v1/projects/<project>/namespaces/<namespace>:fetch
        if ("POST".equals(r.method) && r.path.matches("/v1/projects/[^/]+/namespaces/[^/]+:fetch")) {
            r.endpoint = dec(r.path.substring(1));
            return SplashHomeApi.remoteConfig(r);
        }
        return new Reply(404, Json.error("404", "No existe el recurso " + r.path));
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
}
