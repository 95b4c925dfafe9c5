// Stand-in for the app's own servers: a loopback HTTP(S) proxy that answers the app's *.example endpoints from stubs/server/data.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * The app calls fixed http(s) URLs on *.example hosts. start() runs this server on a free loopback port and sets the JVM's
 * proxy properties (read by the default ProxySelector that OkHttp and HttpURLConnection use) to it. Plain HTTP requests
 * arrive with absolute URIs; for HTTPS the client sends CONNECT host:443, and TLS is ended here with the certificate in
 * stubs/server/stub-server.p12 (the app's hosts as SANs), which start() makes the JVM trust. Requests are routed by path
 * (plus the "m" query parameter of the "/v2/?m=..." style); the host is not part of the key, so the release, dev and
 * English hosts of one service reach the same handler. Unknown paths answer 404 and are logged.
 */
public final class StubServer {

    /** One endpoint: computes its answer from the request and the data files. */
    public interface Handler {
        Res handle(Req req) throws Exception;
    }

    static final Gson GSON = new Gson();
    private static final String STORE_PASS = "stubpass";
    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    private static final Map<String, List<Req>> RECEIVED = Collections.synchronizedMap(new TreeMap<>());
    private static StubServer instance;

    static {
        // search and POI detail (online-search host)
        route("/api/v1/search", SearchApi::search);
        route("/api/v1/search/detail", SearchApi::detail);
        route("/api/v1/search/poi-info", SearchApi::poiInfo);
        route("/api/v2/search/detail", SearchApi::poiInfo);
        route("/api/v2/supermap/topics_list", SearchApi::topics);
        route("/api/get_near_poi.php", SearchApi::nearPoi);
        route("/api/v2/map/geocoding/reverse", SearchApi::geoReverse);
        // bus routing (map-api host)
        route("/pubtransport/v1/routing", BusApi::routing);
        route("/pubtransport/v1/routing/askway", BusApi::askWay);
        // configuration
        route("/api/kv/config", ConfigApi::kvConfig);
        route("/api/realtraffic-status", ConfigApi::traffic);
        route("/matrix/Printscreendocumentapi/get_Document_List", ConfigApi::shareDocuments);
        route("/getCountrySetting/index", ConfigApi::navBar);
        route("/tantuapi/api_download_push_area", ConfigApi::spreadConfig);
        route("/api/get_mobile_ad.php", ConfigApi::advert);
        route("/v2/?m=api/apk/get_apk", ConfigApi::appUpdate);
        route("/map_data/api/test_map_version.php", ConfigApi::mapUpdate);
        route("/v2/?m=api/dralabex/read/route", ConfigApi::readingRoute);
        route("/device/get_region_list", ConfigApi::regionList);
        route("/group/location/channelList.php", ConfigApi::chatChannels);
        route("/daohang/idlist", ConfigApi::trackUsers);
        route("/daohang/list", ConfigApi::tracks);
        route("/v2/?m=api/dralabex/plan/data", ConfigApi::travelPlanZip);
        route("/img", ConfigApi::file);
        // favourites, trips, hometown, WeChat binding
        route("/v2/?m=api/dralabex/collect/sync", SyncApi::collectSync);
        route("/v2/?m=api/dralabex/trip/list", SyncApi::tripList);
        route("/v2/?m=api/dralabex/trip/detail", SyncApi::tripDetail);
        route("/v2/?m=api/dralabex/trip/delete", SyncApi::tripDelete);
        route("/v2/?m=api/dralabex/trip/home", SyncApi::tripHome);
        route("/device/info", SyncApi::hometown);
        route("/device/set_info", SyncApi::setHometown);
        route("/zujiCn/get_zj_firsttime", SyncApi::firstTrackTime);
        route("/matrix/Encounterappapi/bind_User_Weixin", SyncApi::bindWeChat);
        route("/matrix/Encounterappapi/get_User", SyncApi::weChatUser);
        // reports: stored and acknowledged
        route("/v2/?m=api/dralabex/amend/correction", ReportApi::correction);
        route("/v2/?m=api/dralabex/report/download", ReportApi::downloadReport);
        route("/group/location/postLocation.php", ReportApi::postLocation);
        route("/group/location/findUser.php", ReportApi::findUsers);
        route("/updateTimeZone", ReportApi::timeZone);
        route("/app_apis/log/log_a_160.php", ReportApi::upload);
        route("/app_apis/log/upload_log.php", ReportApi::upload);
        route("/log/upload", ReportApi::upload);
        route("/v2/?m=api/dralabex/device/report", ReportApi::deviceInfo);
        route("/v2/?m=api/dralabex/statistics/upload", ReportApi::statistics);
        route("/statistics/send", ReportApi::acknowledge);
        route("/upload_points", ReportApi::upload);
        route("/trace/?m=api/upload_blocks", ReportApi::blocks);
        route("/zuji/upload_blocks", ReportApi::blocks);
        route("/trace/?m=api/upload_block_pic", ReportApi::upload);
        route("/trace/?m=api/upload_stastic", ReportApi::acknowledge);
        route("/zuji/upload_stat", ReportApi::acknowledge);
        route("/trace/?m=api/upload_block_maps", ReportApi::acknowledge);
        route("/zuji/upload_map", ReportApi::acknowledge);
        route("/v2/?m=api/dralabex/restrict/code", ReportApi::restrictCode);
        route("/v2/?m=api/dralabex/restrict/ua", ReportApi::restrictUa);
        // accounts (a fixed test user) and payment (always unpaid)
        route("/account/api/phone_rules", AccountApi::phoneRules);
        route("/account/api/send_captcha", AccountApi::sendCaptcha);
        route("/account/api/login", AccountApi::login);
        route("/account/api/wechat_login", AccountApi::weChatLogin);
        route("/account/api/ip_location", AccountApi::ipLocation);
        route("/account/api/aq_switch", AccountApi::securitySwitch);
        route("/account/api/jaq", AccountApi::securityCheck);
        route("/account/api/graphic_captcha", AccountApi::graphicCaptcha);
        route("/account/api/graphic_captcha_verify", AccountApi::graphicCaptchaVerify);
        route("/go.php", AccountApi::unpaid);
        route("/weixinApp_order.php", AccountApi::unpaid);
        route("/alipayMobile_respond.php", AccountApi::unpaid);
    }

    /** Adds a table row; the key's path is normalized as request paths are ("/v2/?m=x" is kept as "/v2?m=x"). */
    private static void route(String key, Handler handler) {
        ROUTES.put(normalizeKey(key), handler);
    }

    private static String normalizeKey(String key) {
        int q = key.indexOf('?');
        return q < 0 ? Req.normalize(key) : Req.normalize(key.substring(0, q)) + key.substring(q);
    }

    private final ServerSocket serverSocket;
    private final SSLContext tls;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    private StubServer() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file("stub-server.p12"))) {
            keyStore.load(in, STORE_PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASS.toCharArray());
        // The first provider's TLS (Conscrypt under Robolectric, which puts it first; SunJSSE elsewhere): SunJSSE's
        // sockets do not start while Conscrypt is first (its EC parameters refuse SunJSSE's named groups).
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        trust();
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptLoop);
    }

    /**
     * Starts the server once (per class loader) and points the JVM's HTTP and HTTPS proxy at it. Returns the port.
     */
    public static synchronized int start() {
        try {
            if (instance == null) {
                instance = new StubServer();
            }
            String port = String.valueOf(instance.serverSocket.getLocalPort());
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", port);
            }
            return instance.serverSocket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** The requests that reached a route (its key in the table), oldest first. */
    public static List<Req> received(String route) {
        List<Req> list = RECEIVED.get(normalizeKey(route));
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    /** A file under stubs/server (the folder is found from the working directory, or the property stub.server.dir). */
    static File file(String name) {
        String dir = System.getProperty("stub.server.dir", "stubs/server");
        return new File(dir, name);
    }

    /**
     * Makes stub-server.p12 (its certificate counts as a trust anchor) the trust store that TrustManagerFactory.init(null) reads: OkHttp
     * builds each client's trust manager that way (under Robolectric the first provider is Conscrypt, which copies the
     * anchors of the JDK's PKIX factory). Clients built before this call keep the old anchors, so tests start the server
     * first, or the JVM gets the same three properties at launch. Also the default context of HttpURLConnection.
     */
    private static void trust() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", file("stub-server.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One proxy connection: either a plain request with an absolute URI, or CONNECT followed by TLS. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = readHeaders(in);
            if ("CONNECT".equals(line[0])) {
                String host = line[1].substring(0, line[1].lastIndexOf(':'));
                if (!host.endsWith(".example")) { // only the app's own hosts are answered here
                    System.err.println("[stub-server] 404 CONNECT " + line[1]);
                    s.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    return;
                }
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                s.getOutputStream().flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                ssl.setUseClientMode(false);
                try (SSLSocket t = ssl) {
                    InputStream tin = t.getInputStream();
                    String[] inner = readLine(tin).split(" ");
                    exchange("https", host, inner[0], inner[1], readHeaders(tin), tin, t.getOutputStream());
                }
            } else {
                exchange(null, null, line[0], line[1], headers, in, s.getOutputStream());
            }
        } catch (Exception e) {
            System.err.println("[stub-server] connection failed: " + e);
        }
    }

    private void exchange(String scheme, String host, String method, String target, Map<String, String> headers,
                          InputStream in, OutputStream out) throws IOException {
        if (scheme == null) { // absolute URI from a plain HTTP proxy request: http://host[:port]/path?query
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            String authority = target.substring(target.indexOf("//") + 2, slash < 0 ? target.length() : slash);
            scheme = target.substring(0, target.indexOf(':'));
            host = authority.contains(":") ? authority.substring(0, authority.indexOf(':')) : authority;
            target = slash < 0 ? "/" : target.substring(slash);
        }
        Req req = new Req(method, scheme, host, target, headers, readBody(in, headers));
        String key = req.routeKey(ROUTES.keySet());
        Res res;
        if (key == null || !host.endsWith(".example")) {
            System.err.println("[stub-server] 404 " + method + " " + scheme + "://" + host + target);
            res = Res.status(404, "{\"status\":false,\"code\":404,\"message\":\"no such endpoint\"}");
        } else {
            req.route = key;
            RECEIVED.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>())).add(req);
            try {
                res = ROUTES.get(key).handle(req);
            } catch (Exception e) {
                System.err.println("[stub-server] 500 " + method + " " + scheme + "://" + host + target + ": " + e);
                res = Res.status(500, "{\"status\":false,\"code\":500,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
            }
        }
        res.write(out);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) throw new IOException("connection closed");
        return line.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        return headers;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            readLine(in);
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }

    /** A request as the handlers see it: query and form parameters merged, plus the raw body. */
    public static final class Req {
        public final String method, scheme, host, path;
        public final Map<String, String> headers;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Multipart parts by field name (the file or value bytes). */
        public final Map<String, byte[]> parts = new LinkedHashMap<>();
        public final byte[] body;
        /** The table key that the request matched. */
        public String route;

        Req(String method, String scheme, String host, String target, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.scheme = scheme;
            this.host = host;
            this.headers = headers;
            this.body = body;
            int q = target.indexOf('?');
            this.path = normalize(q < 0 ? target : target.substring(0, q));
            if (q >= 0) parseQuery(target.substring(q + 1), params);
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(text(), params);
            } else if (type.startsWith("multipart/")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        static String normalize(String path) {
            String p = path.replaceAll("/+", "/");
            return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        }

        /** The table key: "path?m=value" where such a route exists, else the path or its first segment (for files). */
        String routeKey(java.util.Set<String> keys) {
            String m = params.get("m");
            if (m != null && keys.contains(path + "?m=" + m)) return path + "?m=" + m;
            if (keys.contains(path)) return path;
            String first = path.indexOf('/', 1) > 0 ? path.substring(0, path.indexOf('/', 1)) : null;
            return first != null && keys.contains(first) ? first : null;
        }

        private static void parseQuery(String query, Map<String, String> into) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                    into.put(k, v); // not URL-encoded (e.g. raw JSON in a query): kept as sent
                }
            }
        }

        private void parseMultipart(String boundary) {
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                String value = part.substring(split + 4, part.length() - 2); // the part ends with CRLF
                parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                if (!head.contains("filename=")) params.put(name.group(1), new String(parts.get(name.group(1)), StandardCharsets.UTF_8));
            }
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            JsonElement e = JsonParser.parseString(text());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public double num(String name) {
            return Double.parseDouble(param(name, "0"));
        }

        /** The signed-in user named by the cookies that the login answer set (or that the app sends), else "guest". */
        public String user() {
            String cookie = headers.getOrDefault("cookie", "");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|;\\s*)(?:stub_uid|facebook_userid|userid)=([^;]+)").matcher(cookie);
            return m.find() ? m.group(1) : param("userid", param("user_id", "guest"));
        }
    }

    /** An answer: status, content type and body. */
    public static final class Res {
        final int status;
        final String type;
        final byte[] body;
        final List<String> headers = new ArrayList<>();

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(Object value) {
            String text = value instanceof String ? (String) value
                    : value instanceof JsonElement ? value.toString() : GSON.toJson(value);
            return new Res(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Res status(int status, String json) {
            return new Res(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        Res header(String name, String value) {
            headers.add(name + ": " + value);
            return this;
        }

        void write(OutputStream out) throws IOException {
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(status < 300 ? " OK" : " Error").append("\r\n");
            head.append("Content-Type: ").append(type).append("\r\nContent-Length: ").append(body.length).append("\r\n");
            headers.forEach(h -> head.append(h).append("\r\n"));
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
        }
    }

    /** Runs the server until killed (for trying the endpoints by hand: curl -x http://127.0.0.1:PORT ...). */
    public static void main(String[] args) throws InterruptedException {
        System.out.println("stub server on 127.0.0.1:" + start());
        Thread.currentThread().join();
    }
}
