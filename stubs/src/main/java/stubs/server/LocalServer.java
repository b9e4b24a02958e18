// The local stand-in for the app's servers, which cannot be reached here. It binds 127.0.0.1 only and
// computes every answer from its catalogue (catalogue.json, shipped beside this class) and the request:
//   /api/v1/...            the content API of both programs (networks, shows, clips, podcasts,
//                          schedules, frequencies, music lineups, playlogs, recommendations, the
//                          favourite/bookmark signals and the favourites list); found after any prefix
//                          that ends in /api/v1/
//   /config.json           the older program's config document, its URLs pointing here
//   /music/dj/v1/playlists/{id}, /media/validation/v2   the music host (tracks, track stream URL)
//   /dj/uid, /dj/playlists/{id}, /medianet              the same for the older program
//   /v0/current_user       the older program's visitor id for its engagement signals (a new one each time)
//   /validate/live/{id}    stream validation: the live stream URL of a station
//   /audio/...             generated audio (see Media); any *.png / *.jpg path: a generated image
//   /ups/... (/v0/UIEUser/...)   user preferences, kept per path
//   /dal/... (/v1/publish, /v0/publish), /sas/sessions, /ess/v1/set (/v1/set), /ess/v1/get (/v1/get),
//   /collect/..., /ess/, /royalty/   analytics, sessions, engagement (the bracketed paths are those of the
//                          default URLs written in the code, for runs that map their hosts here)
//   /identity/v2/auth/..., /membership/..., /v0/login, /account/login   sign-in stand-in: any
//                          non-empty token that was not invalidated is a signed-in, unpaid account
//                          (tier "authenticated"); no paid tier is ever granted.
// Run alone: java stubs.server.LocalServer [port] (or -Dstubs.server.port=...; 0 = any free port).
// -Dstubs.server.log=true (or logRequests(true); on by default when run alone) prints one line per
// request; -Dstubs.server.tls.hosts=mapped (or a list of names) adds the TLS listener (port
// -Dstubs.server.tls.port, default 443) for the names of the hosts file.
// In-process: LocalServer.start(port), LocalServer.baseUrl(), LocalServer.stop().
// For hosts that the code names with https:// (mapped to 127.0.0.1 by a hosts file for the run),
// startTls(port, dir, hosts...) serves the same routes over TLS with a certificate for those names,
// made by the JDK's keytool, and returns the trust store that clients of the run must trust.
// The names are those of the hosts file beside this class (mappedHosts()), which a run gives the JVM
// as -Djdk.net.hosts.file. Tests, which can't map names for their JVM, call routeMappedHosts(dir):
// the same names reach the TLS listener through a local proxy that the default ProxySelector names.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalServer {

    public static final String PORT_PROPERTY = "stubs.server.port";
    /** The port that the programs' own settings name (v1's url_config and music hosts: 127.0.0.1:8731). */
    public static final int SETTINGS_PORT = 8731;
    private static final String API = "/api/v1/";
    private static final List<String> LIKE_KINDS = List.of("shows", "musicPlaylists", "liveStreams", "bookmarks");

    private static LocalServer running;

    private final HttpServer http;
    private HttpsServer https;
    private ServerSocket proxy;
    private final Set<String> routed = ConcurrentHashMap.newKeySet();
    private final Map<String, String> savedTrust = new LinkedHashMap<>();
    private static volatile boolean log = Boolean.getBoolean("stubs.server.log");
    /** The last requests served: "METHOD /path status". */
    private final java.util.Deque<String> served = new java.util.concurrent.ConcurrentLinkedDeque<>();
    private final Catalogue catalogue;
    /** Per user: the liked ids by kind (shows, musicPlaylists, liveStreams, bookmarks). */
    private final Map<String, Map<String, Set<String>>> likes = new ConcurrentHashMap<>();
    /** User preference documents, by path. */
    private final Map<String, ObjectNode> preferences = new ConcurrentHashMap<>();
    private final Set<String> invalidatedTokens = ConcurrentHashMap.newKeySet();

    private LocalServer(int port) throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IOException("catalogue.json is missing beside " + LocalServer.class.getName());
            catalogue = new Catalogue(in);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        serve(http);
    }

    private void serve(HttpServer server) {
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubs-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    // ---- start and stop

    /** Starts the server on 127.0.0.1 (port 0: any free port); if it runs already, returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (running == null) running = new LocalServer(port);
        return baseUrl();
    }

    /** Starts on the port of the system property stubs.server.port (default 0). */
    public static String start() throws IOException {
        return start(Integer.getInteger(PORT_PROPERTY, 0));
    }

    public static synchronized void stop() {
        if (running != null) {
            for (HttpServer server : running.https == null ? List.of(running.http) : List.of(running.http, running.https)) {
                server.stop(0);
                ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
            }
            if (running.proxy != null) {
                try {
                    running.proxy.close();
                } catch (IOException ignored) {
                    // closing anyway
                }
                if (ProxySelector.getDefault() == ROUTE) ProxySelector.setDefault(unrouted);
                running.savedTrust.forEach((k, v) -> {
                    if (v == null) System.clearProperty(k); else System.setProperty(k, v);
                });
            }
            running = null;
        }
    }

    private static final String STORE_PASSWORD = "changeit";

    /**
     * Serves the same routes over TLS on 127.0.0.1:port (443 for hosts mapped to 127.0.0.1 by a
     * hosts file), with a self-signed certificate for the given host names made by the JDK's keytool
     * in dir. Returns dir/truststore.p12 (PKCS12, password "changeit"), which the clients of the run
     * must trust (for example -Djavax.net.ssl.trustStore). start() must have run first.
     */
    public static synchronized Path startTls(int port, Path dir, String... hostNames) throws IOException {
        if (running == null) throw new IllegalStateException("start() must run before startTls()");
        Path trustStore = dir.resolve("truststore.p12");
        if (running.https != null) return trustStore;
        Files.createDirectories(dir);
        Path keyStore = dir.resolve("server.p12");
        Path cert = dir.resolve("server.crt");
        Path names = dir.resolve("names.txt");
        List<String> san = new ArrayList<>();
        for (String host : hostNames) san.add("dns:" + host);
        san.add("dns:localhost");
        san.add("ip:127.0.0.1");
        String sans = String.join(",", san);
        // The certificate of an earlier run for the same names is kept: clients built then trust it.
        if (!(Files.exists(keyStore) && Files.exists(trustStore) && Files.exists(names)
                && Files.readString(names).equals(sans))) {
            for (Path f : List.of(keyStore, cert, trustStore, names)) Files.deleteIfExists(f);
            keytool("-genkeypair", "-alias", "local", "-keyalg", "RSA", "-keysize", "2048", "-validity", "825",
                    "-dname", "CN=local stand-in server", "-ext", "SAN=" + sans,
                    "-keystore", keyStore.toString(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
            keytool("-exportcert", "-rfc", "-alias", "local", "-keystore", keyStore.toString(), "-storepass", STORE_PASSWORD,
                    "-file", cert.toString());
            keytool("-importcert", "-noprompt", "-alias", "local", "-file", cert.toString(), "-keystore", trustStore.toString(),
                    "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
            Files.writeString(names, sans);
        }
        try (InputStream in = Files.newInputStream(keyStore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, STORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(context));
            running.serve(server);
            running.https = server;
        } catch (GeneralSecurityException e) {
            throw new IOException("TLS set-up failed", e);
        }
        return trustStore;
    }

    /** The port of the TLS listener started by startTls. */
    public static synchronized int tlsPort() {
        if (running == null || running.https == null) throw new IllegalStateException("The TLS listener is not running");
        return running.https.getAddress().getPort();
    }

    /** Whether the TLS listener of startTls runs. */
    static synchronized boolean tlsRunning() {
        return running != null && running.https != null;
    }

    /** The host names of the hosts file beside this class (all but localhost). */
    public static List<String> mappedHosts() throws IOException {
        List<String> names = new ArrayList<>();
        try (InputStream in = LocalServer.class.getResourceAsStream("hosts")) {
            if (in == null) throw new IOException("hosts is missing beside " + LocalServer.class.getName());
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                String[] fields = line.replaceAll("#.*", "").trim().split("\\s+");
                for (int i = 1; i < fields.length; i++) if (!fields[i].equals("localhost")) names.add(fields[i]);
            }
        }
        return names;
    }

    /**
     * For tests: serves TLS on a free port for the names of mappedHosts() and sends connections to
     * those names, and to 127.0.0.1:SETTINGS_PORT, here (https: CONNECT tunnels; http: the plain
     * listener) through a local proxy that the default ProxySelector names for them, so that a test's
     * server on a free port answers them; the run trusts the certificate
     * (javax.net.ssl.trustStore). stop() undoes both. start() must have run first.
     */
    public static synchronized void routeMappedHosts(Path dir) throws IOException {
        List<String> hosts = mappedHosts();
        Path trustStore = startTls(0, dir, hosts.toArray(new String[0]));
        if (running.proxy != null) return;
        LocalServer server = running;
        server.routed.addAll(hosts);
        server.proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.proxy.isClosed()) {
                try {
                    Socket client = server.proxy.accept();
                    daemon(() -> server.tunnel(client)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "stubs-server-proxy");
        accept.setDaemon(true);
        accept.start();
        if (ProxySelector.getDefault() != ROUTE) {
            unrouted = ProxySelector.getDefault();
            ProxySelector.setDefault(ROUTE);
        }
        Map<String, String> trust = Map.of("javax.net.ssl.trustStore", trustStore.toString(),
                "javax.net.ssl.trustStorePassword", STORE_PASSWORD, "javax.net.ssl.trustStoreType", "PKCS12");
        trust.forEach((k, v) -> {
            server.savedTrust.put(k, System.getProperty(k));
            System.setProperty(k, v);
        });
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stubs-server-proxy");
        t.setDaemon(true);
        return t;
    }

    /** The selector before routeMappedHosts installed ROUTE. */
    private static ProxySelector unrouted;

    /**
     * The proxy selector of routeMappedHosts: while a server routes mapped hosts, their URIs (and
     * 127.0.0.1:SETTINGS_PORT) go to its proxy, any other to the selector it replaced. One object for
     * the whole run, as clients keep the selector they were built with (some build theirs once).
     */
    private static final ProxySelector ROUTE = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            LocalServer server;
            synchronized (LocalServer.class) {
                server = running;
            }
            String host = uri.getHost();
            if (server != null && server.proxy != null && host != null && (server.routed.contains(host)
                    || host.equals("127.0.0.1") && uri.getPort() == SETTINGS_PORT)) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.proxy.getLocalPort())));
            }
            ProxySelector other = unrouted;
            return other == null ? List.of(Proxy.NO_PROXY) : other.select(uri);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
            ProxySelector other = unrouted;
            if (other != null) other.connectFailed(uri, address, e);
        }
    };

    /** One proxied connection: CONNECT goes to the TLS listener, any other request to the plain one. */
    private void tunnel(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            java.io.ByteArrayOutputStream head = new java.io.ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') break;
            }
            String head0 = head.toString(StandardCharsets.ISO_8859_1);
            boolean connect = head0.startsWith("CONNECT ");
            try (Socket upstream = new Socket(InetAddress.getByName("127.0.0.1"),
                    connect ? https.getAddress().getPort() : http.getAddress().getPort())) {
                if (connect) client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                else upstream.getOutputStream().write(head.toByteArray());
                Thread up = daemon(() -> pipe(in, upstream));
                up.start();
                pipe(upstream.getInputStream(), client);
                up.join();
            }
        } catch (IOException | InterruptedException e) {
            // the client or the server closed the connection
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // one side closed
        }
    }

    /** The last (up to 1000) requests served since start, oldest first: "METHOD /path status". */
    public static synchronized List<String> requests() {
        if (running == null) throw new IllegalStateException("The local server is not running");
        return new ArrayList<>(running.served);
    }

    /** Prints one line per request (method, URL, status) while on. */
    public static void logRequests(boolean on) {
        log = on;
    }

    private static void keytool(String... args) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) throw new IOException("keytool failed: " + output);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("keytool interrupted", e);
        }
    }

    public static synchronized boolean isRunning() {
        return running != null;
    }

    public static synchronized int port() {
        if (running == null) throw new IllegalStateException("The local server is not running");
        return running.http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The content API base: http://127.0.0.1:port/api/v1/ */
    public static String apiUrl() {
        return baseUrl() + "api/v1/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, SETTINGS_PORT);
        if (System.getProperty("stubs.server.log") == null) logRequests(true);
        start(port);
        System.out.println("Local server: " + baseUrl() + " (content API " + apiUrl() + ", config " + baseUrl()
                + "config.json); stop with Ctrl-C");
        String tlsHosts = System.getProperty("stubs.server.tls.hosts");
        if ("mapped".equals(tlsHosts)) tlsHosts = String.join(",", mappedHosts());
        if (tlsHosts != null) {
            Path trust = startTls(Integer.getInteger("stubs.server.tls.port", 443),
                    Paths.get(System.getProperty("stubs.server.tls.dir", "target/stubs-tls")), tlsHosts.split(","));
            System.out.println("TLS on 127.0.0.1:" + tlsPort() + " for " + tlsHosts + "; trust store " + trust
                    + " (password " + STORE_PASSWORD + ")");
        }
    }

    // ---- requests

    private static final class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> query;
        final String base;
        private byte[] body;

        Request(HttpExchange exchange) {
            this.exchange = exchange;
            method = exchange.getRequestMethod().toUpperCase(java.util.Locale.ROOT);
            path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            query = parseQuery(exchange.getRequestURI().getRawQuery());
            String host = exchange.getRequestHeaders().getFirst("Host");
            base = (exchange instanceof HttpsExchange ? "https://" : "http://")
                    + (host == null || host.isEmpty() ? "127.0.0.1:" + exchange.getLocalAddress().getPort() : host) + "/";
        }

        String q(String name, String fallback) {
            String v = query.get(name);
            return v == null ? fallback : v;
        }

        int qInt(String name, int fallback) {
            return Catalogue.parseInt(q(name, ""), fallback);
        }

        boolean qBool(String name) {
            return Boolean.parseBoolean(q(name, "false"));
        }

        byte[] body() throws IOException {
            if (body == null) body = exchange.getRequestBody().readAllBytes();
            return body;
        }

        String bearer() {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            return auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(k, v);
        }
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request r = new Request(exchange);
            route(r);
        } catch (java.time.format.DateTimeParseException | NumberFormatException e) {
            sendJson(exchange, 400, catalogue.json.createObjectNode().put("status", "error").put("message", String.valueOf(e)));
        } catch (RuntimeException e) {
            sendJson(exchange, 500, catalogue.json.createObjectNode().put("status", "error").put("message", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static final Pattern SEGMENT = Pattern.compile("/audio/(live|track)/(\\d+)/(playlist\\.m3u8|seg-(-?\\d+)\\.mp3)");

    private void route(Request r) throws IOException {
        String p = r.path;
        int api = p.indexOf(API);
        Matcher m;
        if (api >= 0) {
            content(r, p.substring(api + API.length()));
        } else if (p.equals("/config.json")) {
            sendJson(r.exchange, 200, catalogue.config(r.base));
        } else if ((m = Pattern.compile("/(?:music/dj/v1|dj)/playlists/([^/]+)").matcher(p)).matches()) {
            ObjectNode tracks = catalogue.playlistTracks(m.group(1), r.base);
            if (tracks == null) notFound(r); else sendJson(r.exchange, 200, tracks);
        } else if (p.equals("/dj/uid")) {
            sendText(r.exchange, 200, "text/plain", "\"" + UUID.randomUUID() + "\"");
        } else if (p.equals("/v0/current_user")) {
            // a new visitor's id, as the data host gives a client that has none (v1 keeps the first)
            ObjectNode user = obj();
            user.putArray("cbc:cbc_visitor_id").add(UUID.randomUUID().toString());
            sendJson(r.exchange, 200, user);
        } else if (p.equals("/media/validation/v2") || p.equals("/medianet")) {
            JsonNode track = catalogue.track(r.qInt("idMedia", -1));
            if (track == null) notFound(r);
            else sendJson(r.exchange, 200, obj().put("url", r.base + "audio/track/" + track.path("wamId").asInt() + "/playlist.m3u8"));
        } else if ((m = Pattern.compile("/validate/live/(\\d+)").matcher(p)).matches()) {
            JsonNode station = catalogue.station(Integer.parseInt(m.group(1)));
            if (station == null) {
                sendJson(r.exchange, 404, obj().putNull("url").put("message", "Unknown stream").put("errorCodes", 404));
            } else {
                sendJson(r.exchange, 200, obj().put("url", r.base + "audio/live/" + station.path("id").asInt() + "/playlist.m3u8")
                        .put("message", "OK").put("errorCodes", 0));
            }
        } else if (p.startsWith("/audio/")) {
            audio(r);
        } else if (p.matches(".*\\.(png|jpg|jpeg)$")) {
            sendBytes(r.exchange, 200, "image/png", Media.png(p));
        } else if (p.startsWith("/ups/") || p.startsWith("/v0/UIEUser/")) {
            preferences(r);
        } else if (p.startsWith("/identity/") || p.startsWith("/membership/") || p.equals("/v0/login") || p.startsWith("/account/")) {
            account(r);
        } else if (p.startsWith("/dal/") || p.startsWith("/collect/") || p.equals("/v1/publish") || p.equals("/v0/publish")
                || p.equals("/ess/") || p.equals("/royalty/")) {
            JsonNode body = parse(r.body());
            if (body == null) sendJson(r.exchange, 400, obj().put("error", "The body is not JSON"));
            else sendJson(r.exchange, 200, obj().put("status", "ok"));
        } else if (p.equals("/sas/sessions")) {
            JsonNode body = parse(r.body());
            String id = UUID.randomUUID().toString();
            ObjectNode out = obj().put("id", id).put("ts", System.currentTimeMillis());
            ArrayNode session = out.putArray("session");
            if (body != null && body.path("media").asBoolean()) session.add(id + "-media");
            session.add(id);
            sendJson(r.exchange, 200, out);
        } else if (p.equals("/ess/v1/set") || p.equals("/v1/set")) {
            sendJson(r.exchange, parse(r.body()) == null ? 400 : 200, obj().put("status", "ok"));
        } else if (p.equals("/ess/v1/get") || p.equals("/v1/get")) {
            sendJson(r.exchange, 200, likesOf(userOf(parse(r.body()))));
        } else if (p.startsWith("/pages/")) {
            sendText(r.exchange, 200, "text/html", "<html><body><h1>" + escape(p.substring(7)) + "</h1>"
                    + "<p>Page of the local stand-in server.</p></body></html>");
        } else {
            notFound(r);
        }
    }

    // ---- content API

    private void content(Request r, String route) throws IOException {
        String[] s = route.split("/");
        String base = r.base;
        Catalogue c = catalogue;
        boolean get = r.method.equals("GET");
        switch (route) {
            case "networks":
                ok(r, c.networks(base, "streams".equals(r.q("inline", "")))); return;
            case "shows/all":
                ok(r, c.shows(base, show -> true)); return;
            case "shows":
                if (r.qBool("originalPodcast")) ok(r, c.podcastList(base, r.qInt("featuredSize", 0)));
                else ok(r, c.shows(base, show -> true));
                return;
            case "shows/popular":
                ok(r, strings(c.popularShows(r.q("locationKey", "")))); return;
            case "shows/recent":
                ok(r, strings(c.recentShows(r.q("locationKey", "")))); return;
            case "shows/recommended": {
                JsonNode body = parse(r.body());
                ok(r, strings(c.recommendedShows(liked(userOf(body), "shows"), body == null ? 6 : body.path("pageSize").asInt(6))));
                return;
            }
            case "shows/recommended/listened": {
                ArrayNode ids = c.json.createArrayNode();
                c.recommendedShows(liked(userOf(parse(r.body())), "shows"), 6).forEach(id -> ids.add(Catalogue.parseInt(id, 0)));
                ok(r, ids);
                return;
            }
            case "clips/featured":
                ok(r, c.clipsJson(c.featuredClips(r.qInt("page", 1)), base)); return;
            case "clips/frequently-updated":
                ok(r, c.clipsJson(c.frequentlyUpdatedClips(), base)); return;
            case "clips/recommended": {
                JsonNode body = parse(r.body());
                String user = userOf(body);
                List<JsonNode> clips = c.recommendedClips(liked(user, "shows"), liked(user, "bookmarks"),
                        body == null ? 6 : body.path("pageSize").asInt(6));
                if (body != null && body.path("idsOnly").asBoolean()) {
                    ArrayNode ids = c.json.createArrayNode();
                    clips.forEach(clip -> ids.add(clip.path("id").asInt()));
                    ok(r, ids);
                } else {
                    ok(r, c.clipsJson(clips, base));
                }
                return;
            }
            case "podcasts/featured":
                ok(r, c.featuredPodcasts(base, r.qBool("includeExclusive"))); return;
            case "podcasts/lineups":
                ok(r, c.podcastLineups(base)); return;
            case "podcasts/categories":
                ok(r, c.podcastCategories(r.qBool("idsOnly"), base)); return;
            case "app-config/ShowToStreamMapping":
                sendJson(r.exchange, 200, c.showToStreamMap()); return;
            case "app-config/onboarding":
                sendJson(r.exchange, 200, c.onboarding(base)); return;
            case "program-queue":
                ok(r, c.programmesNow(base)); return;
            case "live-radio/frequencies":
                sendJson(r.exchange, 200, c.frequencies(base)); return;
            case "music-streams/lineups":
                ok(r, c.musicLineups(base, r.qBool("includeCollections"))); return;
            case "user/favourites/get":
                sendJson(r.exchange, 200, likesOf(userOf(parse(r.body())))); return;
            default:
                break;
        }
        if (s.length == 3 && s[0].equals("signal") && !get) {
            signal(r, s[1], s[2]);
        } else if (s.length == 2 && s[0].equals("clips")) {
            JsonNode clip = c.clip(Catalogue.parseInt(s[1], -1));
            if (clip == null) notFound(r); else ok(r, c.clipJson(clip, base));
        } else if (s.length == 4 && s[0].equals("clips") && s[1].equals("recommended") && s[2].equals("featured")) {
            similar(r, s[3], true);
        } else if (s.length == 3 && s[0].equals("clips") && s[1].equals("recommended")) {
            similar(r, s[2], false);
        } else if (s.length == 2 && s[0].equals("podcasts")) {
            ObjectNode podcast = c.podcast(s[1], base, r.qBool("includeExclusive"), r.qInt("pageNumber", 1));
            if (podcast == null) notFound(r); else ok(r, podcast);
        } else if (s.length >= 3 && s[0].equals("shows")) {
            JsonNode show = c.show(s[2]);
            if (show == null) {
                notFound(r);
            } else if (s.length == 3) {
                ok(r, c.showJson(show, base));
            } else if (s.length == 4 && s[3].equals("clips")) {
                ObjectNode data = obj();
                data.set("clips", c.clipsJson(c.showClips(s[2], r.q("clipType", ""), r.qInt("pageNumber", 1),
                        r.qBool("includeExclusive")), base));
                ok(r, data);
            } else if (s.length == 4 && s[3].equals("playlogs")) {
                ObjectNode page = c.playlogs(s[2], r.qInt("pageNumber", 1), base);
                if (page == null) notFound(r); else ok(r, page);
            } else if (s.length == 6 && s[3].equals("playlogs") && s[4].equals("day")) {
                ArrayNode day = c.playlogOfDay(s[2], s[5]);
                if (day == null) notFound(r); else ok(r, day);
            } else {
                notFound(r);
            }
        } else if (s.length >= 5 && s[0].equals("program-queue") && s[3].equals("day")) {
            int network = Catalogue.parseInt(s[1], -1);
            if (s.length == 6) {
                ok(r, c.airings(network, s[2], s[4], r.q("showID", ""), Catalogue.parseInt(s[5], 15)));
            } else {
                ok(r, c.programmesOfDay(network, s[2], s[4], base));
            }
        } else {
            notFound(r);
        }
    }

    private void similar(Request r, String clipId, boolean byTranscript) throws IOException {
        List<JsonNode> clips = catalogue.similarClips(Catalogue.parseInt(clipId, -1), r.qInt("pageSize", 6), byTranscript);
        if (clips == null) notFound(r); else ok(r, catalogue.clipsJson(clips, r.base));
    }

    // ---- favourites and bookmarks

    private static String userOf(JsonNode body) {
        if (body == null) return "anonymous";
        JsonNode user = body.path("user");
        if (user.isObject()) user = user.path("id");
        String id = user.asText("");
        return id.isEmpty() ? "anonymous" : id;
    }

    private Map<String, Set<String>> likesFor(String user) {
        return likes.computeIfAbsent(user, u -> {
            Map<String, Set<String>> m = new ConcurrentHashMap<>();
            LIKE_KINDS.forEach(k -> m.put(k, Collections.synchronizedSet(new LinkedHashSet<>())));
            return m;
        });
    }

    /** A copy of one kind of a user's likes. */
    private Set<String> liked(String user, String kind) {
        Set<String> ids = likesFor(user).get(kind);
        synchronized (ids) {
            return new LinkedHashSet<>(ids);
        }
    }

    private ObjectNode likesOf(String user) {
        ObjectNode out = obj().put("status", "success");
        ObjectNode data = out.putObject("data");
        likesFor(user).forEach((kind, ids) -> {
            ArrayNode list = data.putArray(kind);
            synchronized (ids) {
                ids.forEach(id -> list.add(Catalogue.parseInt(id, 0)));
            }
        });
        return out;
    }

    /** signal/{favourite|unfavourite|bookmark|unbookmark}/{show|musicplaylist|live-stream|clip} */
    private void signal(Request r, String action, String type) throws IOException {
        String kind;
        switch (type) {
            case "show": kind = "shows"; break;
            case "musicplaylist": kind = "musicPlaylists"; break;
            case "live-stream": kind = "liveStreams"; break;
            case "clip": kind = "bookmarks"; break;
            default: notFound(r); return;
        }
        boolean add = action.equals("favourite") || action.equals("bookmark");
        if (!add && !action.equals("unfavourite") && !action.equals("unbookmark")) {
            notFound(r);
            return;
        }
        JsonNode body = parse(r.body());
        if (body == null || !body.path("ids").isArray()) {
            sendJson(r.exchange, 400, obj().put("status", "error").put("message", "Expected {ids, user, time, host}"));
            return;
        }
        Set<String> set = likesFor(userOf(body)).get(kind);
        for (JsonNode id : body.path("ids")) {
            String value = id.isObject() ? id.path("id").asText() : id.asText();
            if (add) set.add(value); else set.remove(value);
        }
        sendJson(r.exchange, 200, obj().put("status", "success"));
    }

    // ---- user preferences

    private void preferences(Request r) throws IOException {
        ObjectNode doc = preferences.computeIfAbsent(r.path, k -> obj());
        if (r.method.equals("POST") || r.method.equals("PUT")) {
            JsonNode body = parse(r.body());
            if (body == null || !body.isObject()) {
                sendJson(r.exchange, 400, obj().put("error", "Expected a JSON object"));
                return;
            }
            synchronized (doc) {
                doc.setAll((ObjectNode) body);
            }
        }
        synchronized (doc) {
            sendJson(r.exchange, 200, doc.deepCopy());
        }
    }

    // ---- sign-in stand-in

    private static String uidOf(String token) {
        return UUID.nameUUIDFromBytes(("listener:" + token).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private boolean valid(String token) {
        return token != null && !token.isEmpty() && !invalidatedTokens.contains(token);
    }

    private void account(Request r) throws IOException {
        String p = r.path;
        String token = r.bearer() != null ? r.bearer() : r.q("token", r.q("access_token", null));
        if (p.equals("/account/login")) {
            // The stand-in sign-in page: it signs in at once and returns to the app with a new token.
            String back = r.q("returnto", r.q("referrer", ""));
            if (back.isEmpty()) {
                sendText(r.exchange, 400, "text/plain", "returnto is missing");
                return;
            }
            String newToken = UUID.randomUUID().toString();
            r.exchange.getResponseHeaders().set("Location", back + (back.contains("?") ? "&" : "?") + "token=" + newToken);
            respond(r.exchange, 302, -1);
            return;
        }
        if (p.startsWith("/account/")) {
            sendText(r.exchange, 200, "text/html", "<html><body><h1>Account</h1><p>Local stand-in account page.</p></body></html>");
            return;
        }
        if (p.equals("/membership/refresh_token")) {
            Map<String, String> form = parseQuery(new String(r.body(), StandardCharsets.UTF_8));
            String old = form.getOrDefault("token", token);
            if (!valid(old)) {
                // 906: the membership service's status for an expired token
                sendJson(r.exchange, 906, obj().put("ErrorCode", 906).put("Description", "The token is invalid or expired"));
                return;
            }
            invalidatedTokens.add(old);
            sendJson(r.exchange, 200, obj().put("access_token", UUID.randomUUID().toString())
                    .put("refresh_token", UUID.randomUUID().toString()).put("expires_in", "3600"));
            return;
        }
        if (p.equals("/v0/login")) {
            plusId(r);
            return;
        }
        if (!valid(token)) {
            sendJson(r.exchange, 401, obj().put("ErrorCode", 906).put("Description", "The access token is invalid or expired"));
            return;
        }
        // Uid comes from the token alone, so after refresh_token or a new sign-in the same
        // listener gets a different Uid, and with it a different e-mail address, whereas a real
        // account keeps one Uid across its tokens.
        String uid = uidOf(token);
        switch (p) {
            case "/identity/v2/auth/account": {
                ObjectNode user = obj().put("FirstName", "Local").putNull("MiddleName").put("LastName", "Listener")
                        .put("FullName", "Local Listener").put("Uid", uid);
                user.putArray("Email").addObject().put("Type", "Primary").put("Value", "listener-" + uid.substring(0, 8) + "@example.invalid");
                sendJson(r.exchange, 200, user);
                return;
            }
            case "/identity/v2/auth/access_token/validate":
                sendJson(r.exchange, 200, obj().put("access_token", token)
                        .put("expires_in", java.time.Instant.now().plusSeconds(3600).toString()));
                return;
            case "/identity/v2/auth/access_token/inValidate":
                invalidatedTokens.add(token);
                sendJson(r.exchange, 200, obj().put("IsPosted", true));
                return;
            case "/membership/ott/profile":
                // Signed in, never paid.
                sendJson(r.exchange, 200, obj().put("tier", "authenticated").putNull("claimsToken")
                        .put("paymentType", "none").put("subscriptionCancelled", false));
                return;
            default:
                notFound(r);
        }
    }

    /**
     * Plus-id lookup: the body holds the sign-in ids under "prefix:loginradius_id" (its vocabulary
     * prefix); the answer lists one plus id per sign-in id under "prefix:prefix_plus_id".
     */
    private void plusId(Request r) throws IOException {
        JsonNode body = parse(r.body());
        String prefix = null;
        if (body != null) {
            for (java.util.Iterator<String> names = body.fieldNames(); names.hasNext() && prefix == null; ) {
                String name = names.next();
                if (name.endsWith(":loginradius_id")) prefix = name.substring(0, name.indexOf(':'));
            }
        }
        if (prefix == null) {
            sendJson(r.exchange, 400, obj().put("error", "Expected the ids under <prefix>:loginradius_id"));
            return;
        }
        ArrayNode ids = obj().putArray(prefix + ":" + prefix + "_plus_id");
        for (JsonNode uid : body.path(prefix + ":loginradius_id")) {
            ids.add(UUID.nameUUIDFromBytes(("plus:" + uid.asText()).getBytes(StandardCharsets.UTF_8)).toString());
        }
        ObjectNode out = obj();
        out.set(prefix + ":" + prefix + "_plus_id", ids);
        sendJson(r.exchange, 200, out);
    }

    // ---- audio

    private void audio(Request r) throws IOException {
        String p = r.path;
        Matcher m = Pattern.compile("/audio/clip/(\\d+)\\.mp3").matcher(p);
        if (m.matches()) {
            JsonNode clip = catalogue.clip(Integer.parseInt(m.group(1)));
            if (clip == null) notFound(r);
            else sendFrames(r, Media.framesFor(clip.path("duration").asLong()));
            return;
        }
        m = SEGMENT.matcher(p);
        if (!m.matches()) {
            notFound(r);
            return;
        }
        boolean live = m.group(1).equals("live");
        int id = Integer.parseInt(m.group(2));
        long trackSeconds;
        if (live) {
            if (catalogue.station(id) == null) { notFound(r); return; }
            trackSeconds = 0;
        } else {
            JsonNode track = catalogue.track(id);
            if (track == null) { notFound(r); return; }
            trackSeconds = track.path("duration").asLong();
        }
        if (m.group(4) == null) {
            sendText(r.exchange, 200, "application/vnd.apple.mpegurl",
                    live ? Media.livePlaylist(System.currentTimeMillis()) : Media.vodPlaylist(trackSeconds));
            return;
        }
        long seq = Long.parseLong(m.group(4));
        long frames = live ? Media.FRAMES_PER_SEGMENT : Media.vodSegmentFrames(trackSeconds, seq);
        if (frames == 0) notFound(r); else sendFrames(r, frames);
    }

    /** Sends silent MP3 frames, honouring a single "bytes=from-[to]" range. */
    private void sendFrames(Request r, long frames) throws IOException {
        long total = Media.offset(frames);
        long from = 0;
        long to = total;
        int status = 200;
        String range = r.exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !m.group(1).isEmpty()) {
            from = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) to = Math.min(total, Long.parseLong(m.group(2)) + 1);
            if (from >= total) {
                r.exchange.getResponseHeaders().set("Content-Range", "bytes */" + total);
                respond(r.exchange, 416, -1);
                return;
            }
            status = 206;
            r.exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + total);
        }
        r.exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        r.exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (r.method.equals("HEAD")) {
            respond(r.exchange, status, -1);
            return;
        }
        respond(r.exchange, status, to - from);
        try (OutputStream out = r.exchange.getResponseBody()) {
            Media.writeFrames(out, from, to);
        } catch (IOException clientGone) {
            // The player stopped reading; nothing to do.
        }
    }

    // ---- replies

    private ObjectNode obj() {
        return catalogue.json.createObjectNode();
    }

    private ArrayNode strings(List<String> values) {
        ArrayNode out = catalogue.json.createArrayNode();
        values.forEach(out::add);
        return out;
    }

    private JsonNode parse(byte[] body) {
        try {
            return body.length == 0 ? null : catalogue.json.readTree(body);
        } catch (IOException e) {
            return null;
        }
    }

    private void ok(Request r, JsonNode data) throws IOException {
        ObjectNode out = obj().put("status", "success");
        out.set("data", data);
        sendJson(r.exchange, 200, out);
    }

    private void notFound(Request r) throws IOException {
        sendJson(r.exchange, 404, obj().put("status", "error").put("message", "Not found: " + r.method + " " + r.path));
    }

    private void sendJson(HttpExchange exchange, int status, JsonNode body) throws IOException {
        sendBytes(exchange, status, "application/json; charset=utf-8", catalogue.json.writeValueAsBytes(body));
    }

    private static void sendText(HttpExchange exchange, int status, String type, String text) throws IOException {
        sendBytes(exchange, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the status line and headers; notes the request (and prints it while logging) first. */
    private static void respond(HttpExchange exchange, int status, long length) throws IOException {
        LocalServer server = running;
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if (server != null) {
            server.served.add(exchange.getRequestMethod() + " " + path + " " + status);
            if (server.served.size() > 1000) server.served.poll();
        }
        if (log) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String query = exchange.getRequestURI().getRawQuery();
            System.out.println("LocalServer: " + exchange.getRequestMethod() + " " + (exchange instanceof HttpsExchange ? "https://" : "http://")
                    + host + path + (query == null ? "" : "?" + query) + " -> " + status);
        }
        exchange.sendResponseHeaders(status, length);
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equalsIgnoreCase("HEAD");
        respond(exchange, status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
