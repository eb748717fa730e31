// Stand-in for the remote station directory and podcast API (for runs and tests on this machine).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A local HTTP server that answers the app's station directory calls (json/...) and podcast calls
 * (podcasts...) from stations.json and podcasts.json, and serves a generated WAV tone for every
 * stream and a generated PNG for every icon. Every url it hands out points back at itself.
 */
public final class StubServer {
    private static final int RATE = 8000;
    private static final int STATION_SECONDS = 60;
    private static final int EPISODE_SECONDS = 90;

    private final HttpServer server;
    private final ExecutorService pool;
    private final JsonArray countries;
    private final List<JsonObject> stations = new ArrayList<>();
    private final List<JsonObject> podcasts = new ArrayList<>();
    private final Map<String, String> countryNames = new HashMap<>();
    private final Map<Integer, byte[]> tones = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private StubServer(HttpServer server, ExecutorService pool, JsonObject stationData, JsonObject podcastData) {
        this.server = server;
        this.pool = pool;
        this.countries = stationData.getAsJsonArray("countries");
        for (JsonElement c : countries) {
            JsonObject o = c.getAsJsonObject();
            countryNames.put(o.get("iso_3166_1").getAsString(), o.get("name").getAsString());
        }
        stationData.getAsJsonArray("stations").forEach(e -> stations.add(e.getAsJsonObject()));
        podcastData.getAsJsonArray("podcasts").forEach(e -> podcasts.add(e.getAsJsonObject()));
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one). */
    public static StubServer start(int port) {
        try {
            Path dir = Path.of(System.getProperty("stubserver.data", "stubs/stubserver"));
            JsonObject stationData = read(dir.resolve("stations.json"));
            JsonObject podcastData = read(dir.resolve("podcasts.json"));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            StubServer stub = new StubServer(http, pool, stationData, podcastData);
            http.createContext("/", stub::handle);
            http.setExecutor(pool);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        String b = stub.baseUrl();
        System.out.println("Stub server running at " + b);
        System.out.println("Run the app with: -Dradio.api.base=" + b + " -Dradio.api.link1=" + b
                + " -Dradio.api.link2=" + b + " -Dradio.api.link3=" + b + " -Dpodcast.api.base=" + b);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod();
            // Only GET and HEAD are answered here; the directory also takes its calls by POST,
            // which gets 405 in this stub.
            if (!method.equals("GET") && !method.equals("HEAD")) {
                text(ex, 405, "method not allowed");
                return;
            }
            List<String> p = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) p.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String path = String.join("/", p.subList(0, Math.min(p.size(), 3)));
            if (p.size() == 2 && path.equals("json/countries")) {
                JsonArray out = new JsonArray();
                for (JsonElement c : countries) {
                    JsonObject o = c.getAsJsonObject().deepCopy();
                    String code = o.get("iso_3166_1").getAsString();
                    o.addProperty("stationcount", filter(s -> code.equals(s.get("countrycode").getAsString())).size());
                    out.add(o);
                }
                json(ex, out);
            } else if (p.size() == 2 && path.equals("json/stations")) {
                json(ex, page(stations, q));
            } else if (p.size() == 3 && path.equals("json/stations/search")) {
                // Only the name parameter filters, as a case-insensitive substring; the
                // directory's other search parameters, such as country or tag, are ignored here.
                String name = q.getOrDefault("name", "").toLowerCase(Locale.ROOT);
                json(ex, page(filter(s -> s.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name)), q));
            } else if (p.size() == 4 && path.equals("json/stations/bycountry")) {
                // The offset and limit query parameters are ignored here, so every matching
                // station comes back, while the directory pages this call too.
                json(ex, page(filter(s -> p.get(3).equalsIgnoreCase(countryOf(s))), Map.of()));
            } else if (p.size() == 4 && path.equals("json/stations/topvote")) {
                List<JsonObject> top = new ArrayList<>(stations);
                top.sort(Comparator.comparingInt((JsonObject s) -> s.get("votes").getAsInt()).reversed());
                json(ex, page(top, Map.of("limit", p.get(3))));
            } else if (p.size() == 1 && path.equals("podcasts")) {
                JsonArray out = new JsonArray();
                for (JsonObject pod : podcasts) {
                    if (pod.get("country").getAsString().equalsIgnoreCase(q.getOrDefault("country", ""))) {
                        JsonObject o = pod.deepCopy();
                        o.remove("episodes");
                        o.addProperty("artwork_url", baseUrl() + "favicon/podcast-" + pod.get("podcast_id").getAsLong() + ".png");
                        out.add(o);
                    }
                }
                json(ex, data(out));
            } else if (p.size() == 3 && p.get(0).equals("podcasts") && p.get(2).equals("episodes")) {
                JsonObject pod = podcasts.stream().filter(o -> o.get("podcast_id").getAsString().equals(p.get(1)))
                        .findFirst().orElse(null);
                if (pod == null) {
                    text(ex, 404, "no such podcast");
                    return;
                }
                JsonArray out = new JsonArray();
                for (JsonElement e : pod.getAsJsonArray("episodes")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("media_url", baseUrl() + "stream/episode-" + o.get("id").getAsLong());
                    out.add(o);
                }
                json(ex, data(out));
            } else if (p.size() == 2 && p.get(0).equals("stream")) {
                String id = p.get(1);
                boolean known = id.startsWith("episode-") ? episodeExists(id.substring(8))
                        : !filter(s -> id.equals(s.get("stationuuid").getAsString())).isEmpty();
                if (known) {
                    int seconds = id.startsWith("episode-") ? EPISODE_SECONDS : STATION_SECONDS;
                    // Every known station gets the same finite tone, 60 seconds long, unlike a
                    // live station stream, which has no end; episodes share a 90-second one.
                    bytes(ex, "audio/wav", tones.computeIfAbsent(seconds, StubServer::wav));
                } else {
                    text(ex, 404, "no such stream");
                }
            } else if (p.size() == 2 && p.get(0).equals("favicon") && p.get(1).endsWith(".png")) {
                bytes(ex, "image/png", png(p.get(1).hashCode()));
            } else {
                text(ex, 404, "not found");
            }
        } catch (IOException e) {
            // the client went away (players often close a stream early)
        } catch (RuntimeException e) {
            try {
                text(ex, 400, "bad request: " + e);
            } catch (IOException ignored) {
                // nothing more to do
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private List<JsonObject> filter(Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : stations) {
            if (keep.test(s)) out.add(s);
        }
        return out;
    }

    private String countryOf(JsonObject station) {
        return countryNames.getOrDefault(station.get("countrycode").getAsString(), "");
    }

    private boolean episodeExists(String id) {
        return podcasts.stream().flatMap(pod -> pod.getAsJsonArray("episodes").asList().stream())
                .anyMatch(e -> e.getAsJsonObject().get("id").getAsString().equals(id));
    }

    /** The stations from offset, at most limit of them, each with country, url and favicon added. */
    private JsonArray page(List<JsonObject> list, Map<String, String> q) {
        int from = Math.max(0, Integer.parseInt(q.getOrDefault("offset", "0")));
        int limit = Math.max(0, Integer.parseInt(q.getOrDefault("limit", String.valueOf(Integer.MAX_VALUE))));
        JsonArray out = new JsonArray();
        for (int i = from; i < list.size() && out.size() < limit; i++) {
            JsonObject o = list.get(i).deepCopy();
            String uuid = o.get("stationuuid").getAsString();
            o.addProperty("country", countryOf(o));
            o.addProperty("url", baseUrl() + "stream/" + uuid);
            o.addProperty("favicon", baseUrl() + "favicon/" + uuid + ".png");
            out.add(o);
        }
        return out;
    }

    private static JsonObject data(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("data", items);
        return o;
    }

    private void json(HttpExchange ex, JsonElement body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, gson.toJson(body).getBytes(StandardCharsets.UTF_8), 0, -1);
    }

    private void text(HttpExchange ex, int code, String body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        send(ex, code, body.getBytes(StandardCharsets.UTF_8), 0, -1);
    }

    /** Sends the body, or the single byte range the request asks for (206 / 416). */
    private void bytes(HttpExchange ex, String type, byte[] body) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        h.set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        String[] r = range == null || !range.startsWith("bytes=") || range.contains(",")
                ? null : range.substring(6).trim().split("-", -1);
        if (r == null || r.length != 2 || (r[0].isEmpty() && r[1].isEmpty())) {
            send(ex, 200, body, 0, -1);
            return;
        }
        long len = body.length;
        long from = r[0].isEmpty() ? Math.max(0, len - Long.parseLong(r[1])) : Long.parseLong(r[0]);
        long to = r[0].isEmpty() || r[1].isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(r[1]));
        if (from >= len || from > to) {
            h.set("Content-Range", "bytes */" + len);
            send(ex, 416, new byte[0], 0, -1);
            return;
        }
        h.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        send(ex, 206, body, (int) from, (int) (to - from + 1));
    }

    private static void send(HttpExchange ex, int code, byte[] body, int off, int count) throws IOException {
        int n = count < 0 ? body.length - off : count;
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(n));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, n == 0 ? -1 : n);
        ex.getResponseBody().write(body, off, n);
    }

    /** A RIFF WAV, PCM 16-bit mono at 8000 Hz: a 440 Hz tone (330 Hz for the longer episode tone). */
    private static byte[] wav(int seconds) {
        int samples = RATE * seconds;
        double hz = seconds == STATION_SECONDS ? 440 : 330;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put(ascii("RIFF")).putInt(36 + 2 * samples).put(ascii("WAVE"));
        b.put(ascii("fmt ")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put(ascii("data")).putInt(2 * samples);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / RATE) * 8000));
        }
        return b.array();
    }

    /** A 48x48 PNG of one colour picked from the seed. */
    private static byte[] png(int seed) throws IOException {
        int size = 48;
        int rgb = 0x404040 + (seed & 0x7F7F7F);
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < size; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(ascii(type));
        crc.update(data);
        out.writeInt(data.length);
        out.write(ascii(type));
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
