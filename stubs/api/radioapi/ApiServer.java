/*
 * API stand-in: a stand-in for the app's REST server (http://radio-api.example/selnorel/api/), which
 * can't be had here. A small HTTP server on the JDK's com.sun.net.httpserver with Gson, seeded from
 * stubs/api/seed.json, that keeps real state: users, likes and favourites with counts, playlists,
 * played and shared counters, recent songs, paged lists, search and per-user notifications. It also
 * answers googleads, any /selnorel/images/ path (a small one-colour PNG) and the Instagram page.
 * It binds 127.0.0.1:80; stubs/hosts maps radio-api.example there (-Djdk.net.hosts.file).
 * Paths, verbs and fields are those of com.selnorel.Data.Remote.APIService.
 */
package radioapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    public static final String HOST = "http://radio-api.example/selnorel/";
    public static final int PAGE_SIZE = 10, RECENT = 10;
    /** The calls that change state are form POSTs; all others are GETs with query parameters. */
    static final Set<String> POSTS = Set.of("registeruser", "settotalplayed", "addremovelike", "addremovefavorite",
            "getsongshare", "addsongplaylist", "createplaylist", "deleteplaylist", "deletesong", "reset");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, byte[]> PNGS = new HashMap<>();
    private static HttpServer server;

    static final class Song { int id, played, shared, likes, favs, lists; long lastPlayed; boolean hit; JsonObject o; }
    static final class User { final Set<Integer> likes = new HashSet<>(); final Set<Integer> favs = new LinkedHashSet<>(); final List<JsonObject> notes = new ArrayList<>(); }
    static final class Playlist { int id; String user, name; final Map<Integer, Integer> sips = new LinkedHashMap<>(); } // sip_id -> song_id

    private static JsonObject seed;
    private static Map<Integer, Song> songs;
    private static Map<String, User> users;
    private static Map<String, String> devices;
    private static Map<Integer, Playlist> playlists;
    private static int nextUser, nextPlaylist, nextSip, playSeq;

    /** Starts the server once per JVM (also when another class loader's copy of this class started it). */
    public static synchronized void start() {
        if (server != null || System.getProperty("radioapi.running") != null) return;
        try {
            load();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/selnorel/", ApiServer::handle);
            Thread t = new Thread(server::start); // its dispatcher thread inherits daemon: never holds the JVM
            t.setDaemon(true);
            t.start();
            t.join();
            System.setProperty("radioapi.running", "127.0.0.1:80");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server if needed and reloads the seed state, so each test starts clean. */
    public static synchronized void reset() {
        start();
        if (server != null) {
            load();
            return;
        }
        try { // the server belongs to another class loader's copy (another Robolectric sandbox): ask it
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/selnorel/api/reset").openConnection();
            c.setRequestMethod("POST");
            if (c.getResponseCode() != 200) throw new IOException("reset: HTTP " + c.getResponseCode());
            c.disconnect();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("API stand-in on " + HOST + "api/");
        Thread.currentThread().join();
    }

    static synchronized void load() {
        try {
            seed = new JsonParser().parse(Files.readString(Paths.get(System.getProperty("radioapi.seed", "stubs/api/seed.json")))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, String> artists = new HashMap<>();
        for (JsonElement a : seed.getAsJsonArray("artists")) artists.put(str(a, "artist_id"), str(a, "artist_name"));
        songs = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("songs")) {
            Song s = new Song();
            s.o = e.getAsJsonObject().deepCopy();
            s.id = s.o.get("song_id").getAsInt();
            s.hit = s.o.remove("hit") != null;
            s.o.addProperty("artist_name", artists.get(str(s.o, "artist_id")));
            s.o.addProperty("song_url", HOST + "media/song" + s.id + ".mp3");
            s.o.addProperty("image", img("song", s.id));
            songs.put(s.id, s);
        }
        users = new HashMap<>();
        devices = new HashMap<>();
        playlists = new LinkedHashMap<>();
        nextUser = 1001;
        nextPlaylist = 1;
        nextSip = 1;
        playSeq = 0;
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/selnorel/images/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.equals("/selnorel/instagram")) {
                send(ex, 200, "text/html; charset=utf-8", instagram().getBytes(UTF_8));
            } else if (path.startsWith("/selnorel/api/")) {
                String name = path.substring("/selnorel/api/".length());
                String verb = POSTS.contains(name) ? "POST" : "GET";
                Object body;
                int code = 200;
                if (!ex.getRequestMethod().equals(verb)) {
                    code = 405;
                    body = fail(name + " takes " + verb);
                } else {
                    Map<String, String> p = params(ex);
                    synchronized (ApiServer.class) {
                        body = api(name, p);
                    }
                    if (body == null) {
                        code = 404;
                        body = fail("Unknown API: " + name);
                    }
                }
                send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", GSON.toJson(fail("Server error: " + e)).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    /** One API call; null when there is no such call. Runs under the class lock. */
    static Object api(String name, Map<String, String> p) {
        String uid = p.getOrDefault("user_id", "");
        User u = users.computeIfAbsent(uid, k -> new User()); // unknown ids get their own empty state
        Song s = songs.get(num(p.get("song_id"), -1));
        switch (name) {
            case "googleads": { // read by HomeScreen with org.json
                JsonObject ads = seed.getAsJsonObject("ads");
                return ok("message", "Ad units", "android_key", str(ads, "android_key"), "android_interstitial", str(ads, "android_interstitial"));
            }
            case "reset":
                load();
                return ok("msg", "Reset");
            case "registeruser": {
                String device = p.getOrDefault("device_id", "");
                String id = devices.get(device);
                boolean fresh = id == null;
                if (fresh) {
                    id = String.valueOf(nextUser++);
                    if (!device.isEmpty()) devices.put(device, id);
                }
                String userName = "Listener " + id;
                User user = users.computeIfAbsent(id, k -> new User());
                if (fresh) note(user, "Welcome, " + userName + "! Your likes, favourites and playlists are kept here.");
                return ok("msg", "Registered", "data", Map.of("u_id", id, "name", userName));
            }
            case "getallsongs":
                return list("No songs found", songs(songs.values(), u));
            case "getrecentsongs":
                return list("No recent songs", songs(songs.values().stream()
                        .sorted(Comparator.comparingLong((Song x) -> -x.lastPlayed).thenComparingInt(x -> -x.id))
                        .limit(RECENT).collect(Collectors.toList()), u));
            case "getradiodetails": {
                JsonObject r = seed.getAsJsonObject("radio").deepCopy();
                r.addProperty("image", img("radio", 1));
                return ok("data", r);
            }
            case "getsliderlist": {
                JsonArray a = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("slides")) {
                    JsonObject o = songs.get(e.getAsInt()).o, slide = new JsonObject();
                    slide.addProperty("slider_id", e.getAsInt()); // the id of the song the slide plays
                    for (String k : new String[]{"song_name", "song_duration", "song_url", "artist_name"}) slide.add(k, o.get(k));
                    slide.addProperty("favorite_status", 0); // no user here: getcurrentsongdetails gives the user's own
                    slide.addProperty("like_status", 0);
                    slide.addProperty("image", img("slide", e.getAsInt()));
                    a.add(slide);
                }
                return a.size() == 0 ? fail("No slides") : ok("msg", "Slides", "data", a);
            }
            case "settotalplayed":
                if (s == null) return fail("Song not found");
                s.played++;
                s.lastPlayed = ++playSeq;
                return ok("msg", "Played", "total_played", s.played);
            case "getcurrentsongdetails":
                if (s == null) return fail("Song not found");
                return ok("msg", "Song details", "total_played", s.played, "total_shared", s.shared, "total_likes", s.likes,
                        "fav_count", s.favs, "playlist_count", s.lists,
                        "like_status", u.likes.contains(s.id) ? 1 : 0, "favorite_status", u.favs.contains(s.id) ? 1 : 0);
            case "addremovelike": {
                if (s == null) return fail("Song not found");
                boolean on = !u.likes.remove(s.id) && u.likes.add(s.id);
                s.likes += on ? 1 : -1;
                return ok("msg", on ? "Song liked" : "Like removed", "like_status", on ? 1 : 0, "like_count", String.valueOf(s.likes));
            }
            case "addremovefavorite": {
                if (s == null) return fail("Song not found");
                boolean on = !u.favs.remove(s.id) && u.favs.add(s.id);
                s.favs += on ? 1 : -1;
                return ok("msg", on ? "Added to favorites" : "Removed from favorites", "favorites_status", on ? 1 : 0, "fav_count", String.valueOf(s.favs));
            }
            case "getsongshare":
                if (s == null) return fail("Song not found");
                s.shared++;
                return ok("msg", "Shared", "share_count", String.valueOf(s.shared));
            case "getplaylist": {
                List<Map<String, Object>> data = new ArrayList<>();
                for (Playlist pl : playlists.values()) {
                    if (!pl.user.equals(uid)) continue;
                    JsonArray songData = new JsonArray();
                    pl.sips.forEach((sip, id) -> {
                        JsonObject o = song(songs.get(id), u);
                        o.addProperty("sip_id", String.valueOf(sip));
                        o.addProperty("playlist_id", String.valueOf(pl.id));
                        songData.add(o);
                    });
                    data.add(map("playlist_id", pl.id, "playlist_name", pl.name, "song_data", songData));
                }
                return data.isEmpty() ? fail("No playlist found. Create one first.") : ok("msg", "Playlists", "data", data);
            }
            case "createplaylist": {
                String plName = p.getOrDefault("playlist_name", "").trim();
                if (plName.isEmpty()) return fail("Please enter a playlist name");
                for (Playlist pl : playlists.values())
                    if (pl.user.equals(uid) && pl.name.equalsIgnoreCase(plName)) return fail("You already have a playlist named " + plName);
                Playlist pl = new Playlist();
                pl.id = nextPlaylist++;
                pl.user = uid;
                pl.name = plName;
                playlists.put(pl.id, pl);
                return ok("msg", "Playlist " + plName + " created", "playlist_id", pl.id);
            }
            case "addsongplaylist": {
                Playlist pl = playlists.get(num(p.get("playlist_id"), -1));
                if (s == null) return fail("Song not found");
                if (pl == null || !pl.user.equals(uid)) return fail("Playlist not found");
                if (pl.sips.containsValue(s.id)) return fail("This song is already in " + pl.name);
                pl.sips.put(nextSip++, s.id);
                s.lists++;
                return ok("msg", "Song added to " + pl.name, "playlist_count", String.valueOf(s.lists));
            }
            case "deleteplaylist": {
                Playlist pl = playlists.remove(num(p.get("playlist_id"), -1));
                if (pl == null) return fail("Playlist not found");
                pl.sips.values().forEach(id -> songs.get(id).lists--);
                return ok("msg", "Playlist deleted");
            }
            case "deletesong": {
                int sip = num(p.get("sip_id"), -1);
                for (Playlist pl : playlists.values()) {
                    Integer id = pl.sips.remove(sip);
                    if (id != null) {
                        songs.get(id).lists--;
                        return ok("msg", "Song removed from " + pl.name);
                    }
                }
                return fail("Song not found in any playlist");
            }
            case "getartist":
                return list("No artists found", withImages(seed.getAsJsonArray("artists"), "artist", "artist_id"));
            case "getartistsongs":
                return list("No songs found for this artist", songs(filter(x -> str(x.o, "artist_id").equals(p.get("artist_id"))), u));
            case "getsearchedsongdetails": {
                String q = p.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
                if (q.isEmpty()) return fail("Please enter a song or artist name");
                return list("No songs found for \"" + q + "\"", songs(filter(x -> (str(x.o, "song_name") + "\n" + str(x.o, "artist_name"))
                        .toLowerCase(Locale.ROOT).contains(q)), u));
            }
            case "getfavoritesongs": {
                List<Song> favs = new ArrayList<>();
                u.favs.forEach(id -> favs.add(0, songs.get(id))); // newest favourite first
                return list("No favorite songs yet", songs(favs, u));
            }
            case "gethitsingles":
                return page(filter(x -> x.hit), u, p);
            case "getmixesongs":
                return page(filter(x -> str(x.o, "mixes_id").equals(p.get("mixes_id"))), u, p);
            case "getgenressongs":
                return page(filter(x -> str(x.o, "genres_id").equals(p.get("genres_id"))), u, p);
            case "getmixes":
                return list("No mixes found", counted(withImages(seed.getAsJsonArray("mixes"), "mix", "mixes_id"), "mixes_id"));
            case "getgenres":
                return list("No genres found", counted(withImages(seed.getAsJsonArray("genres"), "genre", "genres_id"), "genres_id"));
            case "getevents":
                return list("No events", numbered(seed.getAsJsonArray("events"), (o, i) -> o.addProperty("event_banner", img("event", i))));
            case "getimagealbums":
                return list("No albums", numbered(seed.getAsJsonArray("albums"), (o, i) -> {
                    o.addProperty("image", img("album", o.get("image_id").getAsInt()));
                    o.remove("count");
                }));
            case "getimages": {
                int album = num(p.get("image_id"), -1);
                for (JsonElement e : seed.getAsJsonArray("albums")) {
                    if (e.getAsJsonObject().get("image_id").getAsInt() != album) continue;
                    List<Map<String, Object>> data = new ArrayList<>();
                    for (int i = 1; i <= e.getAsJsonObject().get("count").getAsInt(); i++) data.add(map("image", img("album" + album + "-", i)));
                    return list("No images in this album", data);
                }
                return fail("Album not found");
            }
            case "getsponsordetails":
                return list("No sponsors", numbered(seed.getAsJsonArray("sponsors"), (o, i) -> {
                    o.addProperty("logo", img("sponsor-logo", i));
                    o.addProperty("banner", img("sponsor-banner", i));
                    JsonArray inner = new JsonArray();
                    for (int k = 1; k <= o.get("inner_images").getAsInt(); k++) inner.add(img("sponsor" + i + "-", k));
                    o.add("inner_images", inner);
                }));
            case "getsharedetails":
                return ok("data", seed.get("share"));
            case "getvideos":
                return list("No videos", numbered(seed.getAsJsonArray("videos"), (o, i) -> o.addProperty("image", img("video", i))));
            case "getnotifications": {
                List<JsonObject> notes = new ArrayList<>(u.notes);
                seed.getAsJsonArray("notifications").forEach(e -> notes.add(e.getAsJsonObject()));
                return list("No notifications", notes);
            }
            case "getinstagramdetails":
                return ok("data", HOST + "instagram");
            default:
                return null;
        }
    }

    // ---- answers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("status", 1);
        m.putAll(map(kv));
        return m;
    }

    static Map<String, Object> fail(String msg, Object... kv) {
        Map<String, Object> m = map("status", 0, "msg", msg);
        m.putAll(map(kv));
        return m;
    }

    /** A list answer; status 0 with msg when it is empty. */
    static Map<String, Object> list(String emptyMsg, List<?> data) {
        return data.isEmpty() ? fail(emptyMsg) : ok("msg", data.size() + " found", "data", data);
    }

    static Map<String, Object> page(List<Song> all, User u, Map<String, String> p) {
        int page = num(p.get("page"), 1), last = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        if (all.isEmpty()) return fail("No songs found", "last_page", 0);
        if (page < 1 || page > last) return fail("No more songs", "last_page", last);
        List<Song> part = all.subList((page - 1) * PAGE_SIZE, Math.min(all.size(), page * PAGE_SIZE));
        return ok("msg", "Page " + page + " of " + last, "data", songs(part, u), "last_page", last);
    }

    static JsonObject song(Song s, User u) {
        JsonObject o = s.o.deepCopy();
        o.addProperty("like_count", s.likes);
        o.addProperty("like_status", u.likes.contains(s.id) ? 1 : 0);
        o.addProperty("favorite_status", u.favs.contains(s.id) ? 1 : 0);
        return o;
    }

    static List<JsonObject> songs(Iterable<Song> list, User u) {
        List<JsonObject> out = new ArrayList<>();
        list.forEach(s -> out.add(song(s, u)));
        return out;
    }

    static List<Song> filter(Predicate<Song> test) {
        return songs.values().stream().filter(test).collect(Collectors.toList());
    }

    interface Fill { void fill(JsonObject o, int number); }

    /** Copies of the seed entries, numbered from 1, each completed by fill. */
    static List<JsonObject> numbered(JsonArray seedList, Fill fill) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seedList) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            fill.fill(o, out.size() + 1);
            out.add(o);
        }
        return out;
    }

    static List<JsonObject> withImages(JsonArray seedList, String kind, String idKey) {
        return numbered(seedList, (o, i) -> o.addProperty("image", img(kind, num(str(o, idKey), i))));
    }

    /** Adds total_count: how many songs have the entry's id under idKey. */
    static List<JsonObject> counted(List<JsonObject> list, String idKey) {
        list.forEach(o -> o.addProperty("total_count", filter(x -> str(x.o, idKey).equals(str(o, idKey))).size()));
        return list;
    }

    static void note(User u, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("message", message);
        n.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        u.notes.add(0, n);
    }

    static String img(String kind, int id) {
        return HOST + "images/" + kind + id + ".png";
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---- HTTP

    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        for (String part : new String[]{ex.getRequestURI().getRawQuery(), body}) {
            if (part == null) continue;
            for (String kv : part.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        return p;
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** A 96x96 one-colour PNG; the colour follows the path, so different images look different. */
    static synchronized byte[] png(String path) throws IOException {
        byte[] bytes = PNGS.get(path);
        if (bytes == null) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.7f);
            for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            PNGS.put(path, bytes = out.toByteArray());
        }
        return bytes;
    }

    static synchronized String instagram() {
        JsonObject ig = seed.getAsJsonObject("instagram");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(str(ig, "handle")).append(" on Instagram</title></head><body><h1>").append(str(ig, "handle")).append("</h1>");
        ig.getAsJsonArray("posts").forEach(e -> html.append("<p>").append(e.getAsString()).append("</p>"));
        return html.append("</body></html>").toString();
    }
}
