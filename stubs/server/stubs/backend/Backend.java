/*
 * Plain stand-in of the app's backend server, for the tests and for the start command.
 *
 * One HTTPS server (port 443) and one HTTP server (port 80), bound to the address that the hosts file
 * gives for userapi.example, answer the app's operations (/rest/api/..., /rest/auth/...) with the JSON
 * envelope its beans read: {"errorCode":0,"message":"...","data":...}. State is kept in memory (Store),
 * so what the app sent and stored before is what it reads back later.
 *
 * Start: Backend.start() (idempotent; call it from every test and from the start command), with the
 * JVM options
 *   -Djdk.net.hosts.file=target/test-classes/hosts
 *   -Djavax.net.ssl.trustStore=stubs/server/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * Each area of the app has its operations in a class of its own in this package whose name ends in
 * "Operations", with a method `static void register(Backend backend)`; start() calls every one of them.
 *
 * The key store (backend.p12) and the trust store (truststore.p12) were made with ($SAN = "dns:<name>"
 * for every name in src/test/resources/hosts, joined by commas):
 *   keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -startdate "2020/01/01 00:00:00" \
 *       -validity 36500 -dname "CN=userapi.example, O=Backend stand-in" -ext "SAN=$SAN" \
 *       -storetype PKCS12 -keystore backend.p12 -storepass changeit -keypass changeit
 *   keytool -exportcert -rfc -alias backend -keystore backend.p12 -storepass changeit -file backend.crt
 *   keytool -importcert -noprompt -alias backend -file backend.crt -storetype PKCS12 \
 *       -keystore truststore.p12 -storepass changeit
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    /** One operation: returns the envelope's data (any object Gson can write), or a Raw, or throws Fail. */
    public interface Operation {
        Object handle(Request req) throws Exception;
    }

    /** An answer with an errorCode other than 0 (901/903/904/905 token failures, 902 token expired). */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A response written as it is, without the envelope. */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One request as the operations see it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Headers headers;
        /** Query, form and JSON body parameters together (form and query values are strings). */
        public final JsonObject params = new JsonObject();
        public final byte[] body;
        public final Store store;
        /** The envelope's message when the operation succeeds. */
        public String message = "操作成功";
        final Map<String, String> responseHeaders = new LinkedHashMap<>();

        Request(HttpExchange ex, Store store) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.headers = ex.getRequestHeaders();
            this.store = store;
            this.body = ex.getRequestBody().readAllBytes();
            addForm(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(headers.getFirst("Content-Type")).toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("x-www-form-urlencoded")) {
                addForm(text);
            } else if (type.contains("json") || (!type.contains("multipart") && text.trim().startsWith("{"))) {
                JsonElement json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
                }
            }
        }

        private void addForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.addProperty(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** A parameter as text, or null when it was not sent. */
        public String str(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public void setHeader(String name, String value) {
            responseHeaders.put(name, value);
        }

        /** The token of "X-Authorization: Bearer <token>", or null. */
        public String token() {
            String auth = header("X-Authorization");
            if (auth == null || auth.isBlank()) {
                return null;
            }
            return auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        }

        /**
         * The caller's user from the token. A refresh token is taken once, and a new token pair goes back in
         * the X-Authorization / X-RefAuthorization headers; an expired token answers 902, none or an unknown
         * one 904.
         */
        public JsonObject user() {
            String token = token();
            if (token == null) {
                throw new Fail(904, "请先登录");
            }
            if (store.expiredTokens.contains(token)) {
                throw new Fail(902, "登录已过期");
            }
            String uid = store.tokens.get(token);
            if (uid == null) {
                uid = store.refreshTokens.remove(token);
                if (uid != null) {
                    issueTokens(uid);
                }
            }
            JsonObject user = uid == null ? null : store.users.get(uid);
            if (user == null) {
                throw new Fail(904, "登录失效，请重新登录");
            }
            return user;
        }

        /** Gives the user a new token and refresh token, sent back in the response headers the app reads. */
        public void issueTokens(String uid) {
            String[] pair = store.issueTokens(uid);
            setHeader("X-Authorization", pair[0]);
            setHeader("X-RefAuthorization", pair[1]);
        }
    }

    private static final String SERVERS = "stubs.backend.servers";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static Backend running;

    private final Map<String, Operation> operations = new HashMap<>();
    private final Map<String, Deque<Fail>> failNext = new HashMap<>();
    private final Map<String, Request> last = new HashMap<>();
    private Store store = new Store();

    /** Starts the servers once (later calls return the running one) with the operations of every Operations class. */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                Backend backend = new Backend();
                backend.registerOperations();
                backend.listen();
                running = backend;
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return running;
    }

    /** The in-memory state, to seed data and check what the app stored. */
    public static Store store() {
        return start().store;
    }

    /** Forgets all state, queued failures and recorded requests. */
    public static synchronized void reset() {
        Backend backend = start();
        synchronized (backend) {
            backend.store = new Store();
            backend.failNext.clear();
            backend.last.clear();
        }
    }

    /** The next call of path answers this errorCode and message (data null) without running the operation. */
    public static void failNext(String path, int errorCode, String message) {
        Backend backend = start();
        synchronized (backend) {
            backend.failNext.computeIfAbsent(path, p -> new ArrayDeque<>()).add(new Fail(errorCode, message));
        }
    }

    /** The last request received for path (what the app sent), or null. */
    public static Request last(String path) {
        Backend backend = start();
        synchronized (backend) {
            return backend.last.get(path);
        }
    }

    /** Adds an operation; two operations answering the same path is an error. */
    public void on(String path, Operation op) {
        if (operations.putIfAbsent(path, op) != null) {
            throw new IllegalStateException("two operations for " + path);
        }
    }

    /** Calls register(Backend) of every class of this package whose name ends in "Operations". */
    private void registerOperations() throws Exception {
        File dir = new File(Backend.class.getResource("").toURI());
        String[] names = dir.list((d, name) -> name.endsWith("Operations.class"));
        Arrays.sort(names);
        for (String name : names) {
            String className = Backend.class.getPackageName() + "." + name.substring(0, name.length() - 6);
            Class.forName(className, true, Backend.class.getClassLoader())
                    .getDeclaredMethod("register", Backend.class).invoke(null, this);
        }
    }

    private void listen() throws Exception {
        // A second class loader in this JVM (another Robolectric sandbox) finds the servers of the first one
        // and takes them over, so that the store a test reaches is the one that answers.
        Object shared = System.getProperties().get(SERVERS);
        if (shared instanceof HttpServer[]) {
            for (HttpServer server : (HttpServer[]) shared) {
                server.removeContext("/");
                server.createContext("/", this::exchange);
            }
            return;
        }
        InetAddress address;
        try {
            address = InetAddress.getByName("userapi.example");
        } catch (IOException e) {
            address = InetAddress.getLoopbackAddress();
            System.err.println("backend stand-in: userapi.example does not resolve (no hosts file?), using " + address);
        }
        List<HttpServer> servers = new ArrayList<>();
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            servers.add(https);
        } catch (BindException e) {
            System.err.println("backend stand-in: port 443 of " + address + " is taken, carrying on: " + e.getMessage());
        }
        try {
            servers.add(HttpServer.create(new InetSocketAddress(address, 80), 0));
        } catch (BindException e) {
            System.err.println("backend stand-in: port 80 of " + address + " is taken, carrying on: " + e.getMessage());
        }
        for (HttpServer server : servers) {
            server.createContext("/", this::exchange);
        }
        // Started from a daemon thread, the servers' threads are daemons too and do not keep the JVM alive.
        Thread starter = new Thread(() -> servers.forEach(HttpServer::start));
        starter.setDaemon(true);
        starter.start();
        starter.join();
        System.getProperties().put(SERVERS, servers.toArray(new HttpServer[0]));
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("stubs.backend.keystore", "stubs/server/backend.p12");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Operation op = operations.get(path);
            if (op == null) {
                write(ex, 404, "text/plain", ("no operation " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            Request req;
            synchronized (this) {
                req = new Request(ex, store);
                last.put(path, req);
                Deque<Fail> queued = failNext.get(path);
                Fail fail = queued == null ? null : queued.poll();
                try {
                    if (fail != null) {
                        throw fail;
                    }
                    out = op.handle(req);
                    if (!(out instanceof Raw)) {
                        out = envelope(0, req.message, out);
                    }
                } catch (Fail f) {
                    out = envelope(f.code, f.getMessage(), null);
                }
            }
            req.responseHeaders.forEach((name, value) -> ex.getResponseHeaders().set(name, value));
            Raw raw = out instanceof Raw ? (Raw) out : new Raw(200, "application/json;charset=utf-8", (String) out);
            write(ex, raw.status, raw.contentType, raw.body);
        } catch (Exception e) {
            e.printStackTrace();
            write(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String envelope(int errorCode, String message, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("errorCode", errorCode);
        envelope.addProperty("message", message);
        envelope.add("data", GSON.toJsonTree(data));
        return GSON.toJson(envelope);
    }

    private static void write(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
