package com.solnonia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the content API servers the app talks to (the hosts in repertory/ApiRepertory).
 * Every answer is computed from a small catalogue (dataDir/catalogue.json) and the query; the
 * files the catalogue links to are served from dataDir/files (/files/name) and dataDir/pages
 * (/pages/name). The app reaches it through a proxy setting (http.proxyHost=127.0.0.1,
 * http.proxyPort=port()), so requests carry absolute URIs: only path and query are used, the
 * host is ignored.
 * Start by hand (repo root): java -cp target/test-classes:gson.jar com.solnonia.stub.ContentServer [port] [dataDir]
 */
public class ContentServer {

    /** One catalogue entry, in the shape of SearchBean.DataBean. */
    static class Item {
        String keyId, outLink, serial, tags, id;
        int typeId;
        String outReferrer, outCover, outDescript, outTitle, outName, cDate;
    }

    static class Catalogue {
        List<Item> items, welfare, tasks;
        JsonObject ads;      // LoadingAdBean: qidong, home, Favorites
        JsonObject version;  // VersionBean.DataBean
    }

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final File mDataDir;
    private final Catalogue mCatalogue;
    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final List<String> mVisits = new CopyOnWriteArrayList<>();
    private final List<String> mRequests = new CopyOnWriteArrayList<>();

    private ContentServer(File dataDir, int port) throws IOException {
        mDataDir = dataDir;
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dataDir, "catalogue.json")), StandardCharsets.UTF_8)) {
            mCatalogue = mGson.fromJson(reader, Catalogue.class);
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.start();
    }

    /** Starts on 127.0.0.1 and a free port. */
    public static ContentServer start(File dataDir) throws IOException {
        return new ContentServer(dataDir, 0);
    }

    public static ContentServer start(File dataDir, int port) throws IOException {
        return new ContentServer(dataDir, port);
    }

    /** Starts with the data beside this file, as seen from the repo root. */
    public static ContentServer start() throws IOException {
        return start(new File("stubs/server/data"));
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** Visits recorded by /omscpi/pushdata/stats, each "outTitle|outLink" (decoded), oldest first. */
    public List<String> visits() {
        return new ArrayList<>(mVisits);
    }

    /** Every request received, as raw "path?query", oldest first. */
    public List<String> requests() {
        return new ArrayList<>(mRequests);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            mRequests.add(path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
            Map<String, String> q = parseQuery(uri.getRawQuery());
            switch (path) {
                case "/omscpi/search/custom":
                    sendJson(ex, page(filter(mCatalogue.items, q.get("type"), null), q));
                    break;
                case "/omscpi/search/all":
                    sendJson(ex, page(filter(mCatalogue.items, q.get("type"), q.get("kw")), q));
                    break;
                case "/omscpi/search/welfare":
                    sendJson(ex, page(filter(mCatalogue.welfare, q.get("type"), q.get("kw")), q));
                    break;
                case "/omscpi/search/task":
                    sendJson(ex, page(filter(mCatalogue.tasks, q.get("type"), null), q));
                    break;
                case "/omscpi/pushdata/stats":
                    mVisits.add(q.get("outTitle") + "|" + q.get("outLink"));
                    send(ex, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
                    break;
                case "/dk/dk-gg.json":
                    sendJson(ex, mCatalogue.ads);
                    break;
                case "/omscpi/VersionLatest":
                    sendJson(ex, version(q.get("ver")));
                    break;
                default:
                    if (!serveFile(ex, path)) {
                        send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                    }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Items of the given type (all types when null) whose title or description holds kw (any when null). */
    private static List<Item> filter(List<Item> all, String type, String kw) {
        List<Item> result = new ArrayList<>();
        String key = kw == null ? null : kw.trim().toLowerCase(Locale.ROOT);
        for (Item item : all) {
            if (type != null && !type.isEmpty() && item.typeId != intOf(type, Integer.MIN_VALUE)) continue;
            if (key != null && !contains(item.outTitle, key) && !contains(item.outDescript, key)) continue;
            result.add(item);
        }
        return result;
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }

    /** SearchBean: page P (from 1) of size C out of the matches, pager.total = all matches. */
    private static Map<String, Object> page(List<Item> matches, Map<String, String> q) {
        int page = Math.max(1, intOf(q.get("page"), 1));
        int count = Math.max(1, intOf(q.get("count"), 20));
        int from = (int) Math.min((long) (page - 1) * count, matches.size());
        int to = Math.min(from + count, matches.size());
        Map<String, Object> pager = new LinkedHashMap<>();
        pager.put("total", matches.size());
        pager.put("page", page);
        pager.put("size", count);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "0");
        body.put("msg", "success");
        body.put("pager", pager);
        body.put("time", String.valueOf(System.currentTimeMillis()));
        body.put("data", new ArrayList<>(matches.subList(from, to)));
        return body;
    }

    /** VersionBean: code 0 and the latest entry; msg tells whether the asked version is older. */
    private Map<String, Object> version(String askedVer) {
        String latest = mCatalogue.version.get("ver").getAsString();
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", askedVer != null && compareVersions(askedVer, latest) < 0 ? "有新版本" : "已是最新版本");
        body.put("data", mCatalogue.version);
        body.put("time", String.valueOf(System.currentTimeMillis()));
        return body;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? intOf(x[i], 0) : 0, i < y.length ? intOf(y[i], 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** /files/name from dataDir/files, /pages/name from dataDir/pages; false when there is no such file. */
    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length != 3 || !(parts[1].equals("files") || parts[1].equals("pages"))
                || parts[2].isEmpty() || parts[2].startsWith(".")) {
            return false;
        }
        File file = new File(new File(mDataDir, parts[1]), parts[2]);
        if (!file.isFile()) return false;
        ex.getResponseHeaders().set("Content-Type", contentType(parts[2]));
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
            ex.sendResponseHeaders(200, -1);
            return true;
        }
        ex.sendResponseHeaders(200, file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = ex.getResponseBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return true;
    }

    private static String contentType(String name) {
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    private void sendJson(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", mGson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Each answer closes its connection, so a new proxy setting takes effect at the next request. */
    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Decodes a raw query (URLEncoder form, UTF-8); empty pieces such as "?&page=1" are skipped. */
    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                result.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                result.put(key, value);
            }
        }
        return result;
    }

    private static int intOf(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        ContentServer server = start(dataDir, port);
        System.out.println("ContentServer on 127.0.0.1:" + server.port() + " (data " + dataDir + ")");
    }
}
