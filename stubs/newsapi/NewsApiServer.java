package newsapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the news API (a server that can't be had here), on this machine's loopback at the
 * port of the app's base_url. Its data is made from the FEEDS lines below; every answer is computed
 * from that data and the request. Calls other than register need ?token= with the SHA-256 of the
 * reversed api_key, as the app sends it, and a token it did not issue gets 401.
 */
public class NewsApiServer {

    public static final int PORT = 8089;
    /** Where its images are: by address, since the app takes only such image links as valid. */
    private static final String HOST = "http://127.0.0.1:" + PORT;

    /** id, title, domain, hidden, number of heads. */
    private static final Object[][] FEEDS = {
            {1L, "Новости Один", "one.news.example", false, 60},
            {2L, "Вести Два", "two.news.example", false, 60},
            {3L, "Третий канал", "three.news.example", false, 5},
            {4L, "Скрытый", "hidden.news.example", true, 3},
    };

    private static NewsApiServer running;

    private final Gson gson = new Gson();
    private final long startSeconds = System.currentTimeMillis() / 1000;
    private final Set<String> tokens = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /** The lang of each registration, in order. */
    public final List<String> registeredLangs = Collections.synchronizedList(new ArrayList<>());
    /** Push token by device token. */
    public final Map<String, String> pushTokens = new ConcurrentHashMap<>();

    /** Starts the server once per process and returns it. */
    public static synchronized NewsApiServer start() throws IOException {
        if (running == null) {
            NewsApiServer server = new NewsApiServer();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            http.createContext("/", server::handle);
            http.start();
            running = server;
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", png(path.hashCode()));
                return;
            }
            if (path.equals("/api/register")) {
                Map<String, String> form = parse(readBody(exchange.getRequestBody()));
                String apiKey = UUID.randomUUID().toString();
                tokens.add(hash(apiKey));
                registeredLangs.add(form.get("lang"));
                sendJson(exchange, Collections.singletonMap("api_key", apiKey));
                return;
            }
            String token = query.get("token");
            if (token == null || !tokens.contains(token)) {
                send(exchange, 401, "application/json", "{\"error\":\"token\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            switch (path) {
                case "/api/feeds":
                    List<Map<String, Object>> feeds = new ArrayList<>();
                    for (Object[] feed : FEEDS) {
                        feeds.add(feed(feed));
                    }
                    sendJson(exchange, feeds);
                    break;
                case "/api/heads":
                    sendJson(exchange, Collections.singletonMap("heads", heads(query)));
                    break;
                case "/api/article":
                    Map<String, Object> article = article(Long.parseLong(query.get("id")));
                    if (article == null) {
                        send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                    } else {
                        sendJson(exchange, article);
                    }
                    break;
                case "/api/push-token":
                    pushTokens.put(token, parse(readBody(exchange.getRequestBody())).get("gcm_token"));
                    send(exchange, 200, "application/json", new byte[0]);
                    break;
                default:
                    send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> feed(Object[] feed) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", feed[0]);
        json.put("title", feed[1]);
        json.put("description", "Лента " + feed[1]);
        json.put("domain", feed[2]);
        json.put("logo_url", HOST + "/img/logo" + feed[0] + ".png");
        json.put("views", (int) (100 - (Long) feed[0] * 10));
        json.put("hidden", feed[3]);
        return json;
    }

    /** Head i of a feed is created 5 minutes after head i + 1 of it; the feeds' heads interleave. */
    private Map<String, Object> head(Object[] feed, int i) {
        long feedId = (Long) feed[0];
        long id = feedId * 1000 + i;
        long created = startSeconds - 60 - (i * (long) FEEDS.length + feedId) * 300;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", id);
        json.put("head", feed[1] + ": новость номер " + (i + 1));
        json.put("description", "Краткое содержание новости " + (i + 1) + " из ленты " + feed[1]);
        json.put("thumbnail", i % 2 == 0 ? HOST + "/img/head" + id + ".png" : "");
        json.put("feed_id", feedId);
        json.put("created_at", created);
        json.put("updated_at", created);
        return json;
    }

    private List<Map<String, Object>> heads(Map<String, String> query) {
        Set<String> feedIds = new HashSet<>();
        Collections.addAll(feedIds, query.get("feeds").split(","));
        long before = query.containsKey("timestamp") ? Long.parseLong(query.get("timestamp")) : Long.MAX_VALUE;
        int limit = Integer.parseInt(query.get("limit"));
        List<Map<String, Object>> heads = new ArrayList<>();
        for (Object[] feed : FEEDS) {
            if (feedIds.contains(String.valueOf(feed[0]))) {
                for (int i = 0; i < (Integer) feed[4]; i++) {
                    Map<String, Object> head = head(feed, i);
                    if ((Long) head.get("created_at") < before) {
                        heads.add(head);
                    }
                }
            }
        }
        heads.sort((a, b) -> Long.compare((Long) b.get("created_at"), (Long) a.get("created_at")));
        return heads.subList(0, Math.min(limit, heads.size()));
    }

    private Map<String, Object> article(long id) {
        for (Object[] feed : FEEDS) {
            int i = (int) (id - (Long) feed[0] * 1000);
            if (i >= 0 && i < (Integer) feed[4]) {
                Map<String, Object> head = head(feed, i);
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", id);
                json.put("head", head.get("head"));
                json.put("text_html", "<p>" + head.get("description") + ".</p><p><img src=\"" + HOST + "/img/article" + id
                        + ".png\"/></p><p>Полный текст новости " + id + " о событиях дня.</p>");
                json.put("link", "https://" + feed[2] + "/news/" + id);
                json.put("feed_id", feed[0]);
                json.put("created_at", head.get("created_at"));
                json.put("updated_at", head.get("updated_at"));
                return json;
            }
        }
        return null;
    }

    static String hash(String apiKey) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(new StringBuilder(apiKey).reverse().toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64 x 64 PNG of one colour, taken from the seed. */
    private static byte[] png(int seed) throws IOException {
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (1 + size * 3) + 1 + x * 3;
                raw[at] = (byte) (seed >> 16);
                raw[at + 1] = (byte) (seed >> 8);
                raw[at + 2] = (byte) seed;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(OutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
