/*
 * Stand-in for the outside sites the app talks to, which cannot be reached here: one small HTTP
 * server on 127.0.0.1 for the video site (search results, channel pages and their continuation,
 * the watch page with its generated list and player script, video info with stream urls, the
 * reachability page), its suggestion host, its image hosts (thumbnails, channel avatars), the
 * converter site (its page with an id and a size table, its convert call) and the audio files.
 * Every answer is computed from the request and the song catalogue in stubs/catalogue.tsv, in the
 * shapes the app parses (ApiHelper, StreamDataHelper, TubeExtractor, CipherOperationProvider,
 * MateExtractor, ImageLoader). The audio files are real MP3 data of each song's length: silent
 * MPEG-1 Layer III frames.
 *
 * Run it alone with: java -cp target/classes localserver.LocalServer [port] [catalogue]
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class LocalServer {
    /** Songs per channel page. */
    static final int PAGE_SIZE = 3;
    static final String API_KEY = "localInnertubeKey01";
    static final String PLAYER_VERSION = "a1b2c3d4";

    /** One song of the catalogue. */
    static final class Song {
        final String id;
        final String title;
        final int duration;
        final String channel;
        final String channelName;
        final String views;
        final String published;
        final List<String> formats;

        Song(String[] cells) {
            id = cells[0];
            title = cells[1];
            duration = Integer.parseInt(cells[2]);
            channel = cells[3];
            channelName = cells[4];
            views = cells[5];
            published = cells[6];
            formats = List.of(cells[7].split(","));
        }

        String length() {
            return duration / 60 + ":" + String.format(Locale.US, "%02d", duration % 60);
        }
    }

    private final HttpServer server;
    private final List<Song> songs;
    private final Map<String, byte[]> audio = new LinkedHashMap<>();

    private LocalServer(HttpServer server, List<Song> songs) {
        this.server = server;
        this.songs = songs;
    }

    /** Starts the server on 127.0.0.1 at port (0 picks a free one) with the songs of catalogue. */
    public static LocalServer start(int port, String catalogue) throws IOException {
        List<Song> songs = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(catalogue), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#") || line.startsWith("id\t")) continue;
            songs.add(new Song(line.split("\t")));
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LocalServer local = new LocalServer(http, songs);
        http.createContext("/", local::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return local;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String catalogue = args.length > 1 ? args[1] : "stubs/catalogue.tsv";
        System.out.println("local server at " + start(port, catalogue).baseUrl());
    }

    // ---------------------------------------------------------------------------------------------
    // Routing
    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (!body.startsWith("{")) query.putAll(parseQuery(body));
                query.put("#body", body);
            }
            if (path.equals("/")) {
                send(exchange, 200, "text/html", "<html><body>ok</body></html>");
            } else if (path.equals("/results")) {
                results(exchange, query);
            } else if (path.equals("/complete/search")) {
                suggest(exchange, query);
            } else if (path.startsWith("/channel/") && path.endsWith("/videos")) {
                channelPage(exchange, path.substring("/channel/".length(), path.length() - "/videos".length()));
            } else if (path.equals("/youtubei/v1/browse")) {
                browse(exchange, query);
            } else if (path.equals("/watch")) {
                watchPage(exchange, query.getOrDefault("v", ""));
            } else if (path.equals("/s/player/" + PLAYER_VERSION + "/base.js")) {
                send(exchange, 200, "text/javascript", PLAYER_SCRIPT);
            } else if (path.equals("/get_video_info")) {
                videoInfo(exchange, query.getOrDefault("video_id", ""));
            } else if (path.equals("/videoplayback")) {
                videoPlayback(exchange, query);
            } else if (path.startsWith("/vi/")) {
                // Thumbnails named default.jpg come back as PNG here, where the real image host
                // sends JPEG.
                sendBytes(exchange, 200, "image/png", image(path.split("/")[2]));
            } else if (path.startsWith("/avatar/")) {
                sendBytes(exchange, 200, "image/png", image(path.substring("/avatar/".length())));
            } else if (path.equals("/mates/en5/analyze/ajax")) {
                analyze(exchange, query);
            } else if (path.equals("/mates/en5/convert")) {
                convert(exchange, query);
            } else if (path.startsWith("/files/") && path.endsWith(".mp3")) {
                Song song = song(path.substring("/files/".length(), path.length() - ".mp3".length()));
                if (song == null || !song.formats.contains("mp3")) send(exchange, 404, "text/plain", "");
                else sendBytes(exchange, 200, "audio/mpeg", audio(song));
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The video site
    // ---------------------------------------------------------------------------------------------

    /** Search: songs whose title or channel holds every word of the query, or whose id it is. */
    private void results(HttpExchange exchange, Map<String, String> query) throws IOException {
        String text = query.getOrDefault("search_query", "").toLowerCase(Locale.ROOT).trim();
        if (!"1".equals(query.get("pbj"))) {
            send(exchange, 200, "text/html", "<html><script>var ytcfg={\"INNERTUBE_API_KEY\":\"" + API_KEY
                    + "\",\"INNERTUBE_CLIENT_VERSION\":\"2.20200327.05.01\"};</script></html>");
            return;
        }
        StringBuilder items = new StringBuilder();
        for (Song song : songs) {
            // Plain substring matching of every word, with none of the ranking or near matches the
            // real site's search gives.
            if (!text.isEmpty() && (song.id.equalsIgnoreCase(text) || matchesAllWords(song, text))) {
                if (items.length() > 0) items.append(',');
                items.append("{\"videoRenderer\":{\"videoId\":\"").append(song.id)
                        .append("\",\"title\":{\"runs\":[{\"text\":\"").append(song.title).append("\"}]}")
                        .append(",\"lengthText\":{\"simpleText\":\"").append(song.length()).append("\"}")
                        .append(",\"ownerText\":{\"runs\":[{\"text\":\"").append(song.channelName)
                        .append("\",\"navigationEndpoint\":{\"commandMetadata\":{\"webCommandMetadata\":{\"url\":\"\\/channel\\/")
                        .append(song.channel).append("\",\"webPageType\":\"WEB_PAGE_TYPE_CHANNEL\"}}}}]}")
                        .append(",\"viewCountText\":{\"simpleText\":\"").append(song.views).append("\"}")
                        .append(",\"publishedTimeText\":{\"simpleText\":\"").append(song.published).append("\"}}}");
            }
        }
        send(exchange, 200, "application/json", "[{\"page\":\"search\"},{\"response\":{\"contents\":{\"twoColumnSearchResultsRenderer\":"
                + "{\"primaryContents\":{\"sectionListRenderer\":{\"contents\":[{\"itemSectionRenderer\":{\"contents\":["
                + items + "]}}]}}}}}}]");
    }

    private static boolean matchesAllWords(Song song, String text) {
        String haystack = (song.title + " " + song.channelName).toLowerCase(Locale.ROOT);
        for (String word : text.split("\\s+")) {
            if (!haystack.contains(word)) return false;
        }
        return true;
    }

    /** Suggestions: the titles that have a word starting with the prefix, in the named callback. */
    private void suggest(HttpExchange exchange, Map<String, String> query) throws IOException {
        String prefix = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
        StringBuilder list = new StringBuilder();
        for (Song song : songs) {
            String title = song.title.toLowerCase(Locale.ROOT);
            if (!prefix.isEmpty() && (title.startsWith(prefix) || title.contains(" " + prefix))) {
                if (list.length() > 0) list.append(',');
                list.append("[\"").append(title).append("\",0]");
            }
        }
        String callback = query.getOrDefault("callback", "yt");
        send(exchange, 200, "text/javascript", callback + "([\"" + prefix + "\",[" + list + "]])");
    }

    /**
     * A channel's video page: the page data with the first page of its songs when asked with the
     * client headers, else the HTML page with the channel's avatar link.
     */
    private void channelPage(HttpExchange exchange, String channel) throws IOException {
        List<Song> own = channelSongs(channel);
        if (exchange.getRequestHeaders().getFirst("X-YouTube-Client-Version") == null) {
            String name = own.isEmpty() ? channel : own.get(0).channelName;
            send(exchange, 200, "text/html", "<html><head><title>" + name + "</title></head><body>"
                    + "<a class=\"avatar\" href=\"" + baseUrl() + "/avatar/" + channel + ".png\">" + name + "</a></body></html>");
            return;
        }
        send(exchange, 200, "application/json", "[{\"page\":\"browse\"},{\"response\":{\"contents\":{\"twoColumnBrowseResultsRenderer\":"
                + "{\"tabs\":[{\"tabRenderer\":{\"title\":\"Home\"}},{\"tabRenderer\":{\"content\":{\"sectionListRenderer\":{\"contents\":"
                + "[{\"itemSectionRenderer\":{\"contents\":[{\"gridRenderer\":{\"items\":[" + gridItems(channel, own, 0)
                + "]}}]}}]}}}}]}}}}]");
    }

    /** The next page of a channel, for the continuation token in the JSON body. */
    private void browse(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!API_KEY.equals(query.get("key"))) {
            send(exchange, 403, "application/json", "{\"error\":\"bad key\"}");
            return;
        }
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\"continuation\":\"(.*?)\"")
                .matcher(query.getOrDefault("#body", ""));
        String items = "";
        if (matcher.find()) {
            String[] token = new String(Base64.getUrlDecoder().decode(matcher.group(1)), StandardCharsets.UTF_8).split(":");
            items = gridItems(token[0], channelSongs(token[0]), Integer.parseInt(token[1]));
        }
        send(exchange, 200, "application/json", "{\"onResponseReceivedActions\":[{\"appendContinuationItemsAction\":"
                + "{\"continuationItems\":[" + items + "]}}]}");
    }

    /** The songs of a page from offset on, then a continuation token while more remain. */
    private String gridItems(String channel, List<Song> own, int offset) {
        StringBuilder items = new StringBuilder();
        // Pages of three songs, where a real channel page holds dozens, so continuations start
        // after few songs.
        int end = Math.min(own.size(), offset + PAGE_SIZE);
        for (int i = offset; i < end; i++) {
            Song song = own.get(i);
            if (items.length() > 0) items.append(',');
            items.append("{\"gridVideoRenderer\":{\"videoId\":\"").append(song.id)
                    .append("\",\"title\":{\"runs\":[{\"text\":\"").append(song.title).append("\"}]}")
                    .append(",\"thumbnailOverlays\":[{\"thumbnailOverlayTimeStatusRenderer\":{\"text\":{\"simpleText\":\"")
                    .append(song.length()).append("\"},\"style\":\"DEFAULT\"}}]")
                    .append(",\"viewCountText\":{\"simpleText\":\"").append(song.views).append("\"}")
                    .append(",\"publishedTimeText\":{\"simpleText\":\"").append(song.published).append("\"}}}");
        }
        if (end < own.size()) {
            String token = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString((channel + ":" + end).getBytes(StandardCharsets.UTF_8));
            items.append(",{\"continuationItemRenderer\":{\"continuationEndpoint\":{\"continuationCommand\":{\"token\":\"")
                    .append(token).append("\"}}}}");
        }
        return items.toString();
    }

    private List<Song> channelSongs(String channel) {
        List<Song> own = new ArrayList<>();
        for (Song song : songs) {
            if (song.channel.equals(channel)) own.add(song);
        }
        return own;
    }

    /**
     * The watch page: the player script link, and the generated list of the video, which holds the
     * video itself and then the other songs of its channel and the first song of every other one.
     */
    private void watchPage(HttpExchange exchange, String id) throws IOException {
        Song current = song(id);
        if (current == null) {
            send(exchange, 404, "text/html", "<html><body>no video</body></html>");
            return;
        }
        List<Song> list = new ArrayList<>();
        list.add(current);
        List<String> channelsSeen = new ArrayList<>();
        channelsSeen.add(current.channel);
        for (Song song : songs) {
            if (song.channel.equals(current.channel) && song != current) list.add(song);
        }
        for (Song song : songs) {
            if (!channelsSeen.contains(song.channel)) {
                channelsSeen.add(song.channel);
                list.add(song);
            }
        }
        StringBuilder page = new StringBuilder("<html><head><script>var ytcfg={\"jsUrl\":\"\\/s\\/player\\/")
                .append(PLAYER_VERSION).append("\\/base.js\"};</script></head><body><script>var ytInitialData={\"playlist\":{\"contents\":[");
        for (int i = 0; i < list.size(); i++) {
            Song song = list.get(i);
            if (i > 0) page.append(',');
            page.append("{\"playlistPanelVideoRenderer\":{\"title\":{\"simpleText\":\"").append(song.title)
                    .append("\"},\"thumbnail\":{\"thumbnails\":[{\"url\":\"").append(baseUrl()).append("/vi/")
                    .append(song.id).append("/default.jpg\"}]},\"videoId\":\"").append(song.id).append("\"}}");
        }
        page.append("]}};</script></body></html>");
        send(exchange, 200, "text/html", page.toString());
    }

    /**
     * Video info: a stream url per itag, each with an expire time a day ahead. Odd songs of the
     * catalogue and every video stream come with a scrambled signature, the rest with a plain
     * url; the scrambled ones are listed first.
     */
    private void videoInfo(HttpExchange exchange, String id) throws IOException {
        Song song = song(id);
        if (song == null) {
            send(exchange, 200, "application/x-www-form-urlencoded", "status=fail&reason=unavailable");
            return;
        }
        long expire = System.currentTimeMillis() / 1000 + 24 * 60 * 60;
        int size = audio(song).length;
        List<String> ciphered = new ArrayList<>();
        List<String> plain = new ArrayList<>();
        boolean cipherAudio = songs.indexOf(song) % 2 == 1;
        if (song.formats.contains("m4a")) {
            (cipherAudio ? ciphered : plain).add(format(song, "140", "audio/mp4", size, expire, cipherAudio));
        }
        // Video itags 271 and 313 point at the same silent MP3 bytes and size as the audio, not at
        // video data as on the real site.
        if (song.formats.contains("1440p")) ciphered.add(format(song, "271", "video/webm", size, expire, true));
        if (song.formats.contains("2160p")) ciphered.add(format(song, "313", "video/webm", size, expire, true));
        List<String> all = new ArrayList<>(ciphered);
        all.addAll(plain);
        String json = "{\"playabilityStatus\":{\"status\":\"OK\"},\"streamingData\":{\"adaptiveFormats\":["
                + String.join(",", all) + "]}}";
        send(exchange, 200, "application/x-www-form-urlencoded",
                "status=ok&player_response=" + URLEncoder.encode(json, StandardCharsets.UTF_8));
    }

    private String format(Song song, String itag, String mime, int size, long expire, boolean cipher) {
        String signature = signature(song.id, itag, expire);
        String url = baseUrl() + "/videoplayback?id=" + song.id + "&itag=" + itag + "&expire=" + expire;
        if (!cipher) {
            return "{\"itag\":" + itag + ",\"url\":\"" + jsonUrl(url + "&signature=" + signature)
                    + "\",\"mimeType\":\"" + mime + "\",\"contentLength\":\"" + size + "\"}";
        }
        String cipherText = "s=" + URLEncoder.encode(scramble(signature), StandardCharsets.UTF_8)
                + "\\u0026sp=sig\\u0026url=" + URLEncoder.encode(url, StandardCharsets.UTF_8);
        return "{\"itag\":" + itag + ",\"mimeType\":\"" + mime + "\",\"contentLength\":\"" + size
                + "\",\"signatureCipher\":\"" + cipherText + "\"}";
    }

    /** A url as the site writes it inside JSON: slashes escaped, ampersands as \u0026. */
    private static String jsonUrl(String url) {
        return url.replace("/", "\\/").replace("&", "\\u0026");
    }

    /** The stream itself, for a url whose signature is the right one for its id, itag and expiry. */
    private void videoPlayback(HttpExchange exchange, Map<String, String> query) throws IOException {
        Song song = song(query.getOrDefault("id", ""));
        String given = query.containsKey("sig") ? query.get("sig") : query.get("signature");
        long expire = Long.parseLong(query.getOrDefault("expire", "0"));
        if (song == null || given == null || expire < System.currentTimeMillis() / 1000
                || !given.equals(signature(song.id, query.getOrDefault("itag", ""), expire))) {
            send(exchange, 403, "text/plain", "");
            return;
        }
        sendBytes(exchange, 200, "audio/mpeg", audio(song));
    }

    /** The signature a stream url must carry: letters derived from id, itag and expiry. */
    static String signature(String id, String itag, long expire) {
        CRC32 crc = new CRC32();
        crc.update((id + ":" + itag + ":" + expire).getBytes(StandardCharsets.UTF_8));
        String hex = Long.toHexString(crc.getValue());
        return (hex + new StringBuilder(hex).reverse() + id).toUpperCase(Locale.ROOT);
    }

    /**
     * The decipher function of the player script applies, in turn: swap the first character with
     * the one at 3, reverse, drop the first 2, swap with the one at 7. scramble applies the inverse
     * steps backwards, so deciphering its result gives the signature back.
     */
    static String scramble(String signature) {
        String s = swap(signature, 7);
        s = "Xy" + s;
        s = new StringBuilder(s).reverse().toString();
        return swap(s, 3);
    }

    private static String swap(String s, int position) {
        char[] chars = s.toCharArray();
        int index = position % chars.length;
        char first = chars[0];
        chars[0] = chars[index];
        chars[index] = first;
        return new String(chars);
    }

    static final String PLAYER_SCRIPT = "var Qm={Ab:function(a,b){var c=a[0];a[0]=a[b%a.length];a[b%a.length]=c},"
            + "cK:function(a){a.reverse()},Zt:function(a,b){a.splice(0,b)}};\n"
            + "var decipher=function(a){a=a.split(\"\");Qm.Ab(a,3);Qm.cK(a,41);Qm.Zt(a,2);Qm.Ab(a,7);return a.join(\"\")};\n";

    // ---------------------------------------------------------------------------------------------
    // The converter site
    // ---------------------------------------------------------------------------------------------

    /** The converter's page for the video in the url field: its id and a table of file sizes. */
    private void analyze(HttpExchange exchange, Map<String, String> query) throws IOException {
        String url = query.getOrDefault("url", "");
        Song song = song(url.substring(url.indexOf("v=") + 2));
        if (song == null || !url.contains("v=")) {
            send(exchange, 200, "application/json", "{\"status\":\"error\",\"mess\":\"no video\"}");
            return;
        }
        // One MP3 size for every row, where the real table lists a size per format.
        String size = String.format(Locale.US, "%.1f MB", audio(song).length / 1024f / 1024f);
        StringBuilder table = new StringBuilder("<table>");
        for (String format : song.formats) {
            String label = format.equals("mp3") ? "128kbps (.mp3)" : format.equals("m4a") ? "128kbps (.m4a)" : format + " (.mp4)";
            table.append("<tr><td>").append(label).append("</td><td>").append(size).append("</td></tr>");
        }
        table.append("</table>");
        String html = "<div class=\"caption\">" + song.title + "</div>" + table
                + "<script>var k__id = \"" + mateId(song) + "\"; var k_data_vid = \"" + song.id + "\";</script>";
        send(exchange, 200, "application/json", "{\"status\":\"success\",\"result\":\"" + jsonString(html) + "\"}");
    }

    /**
     * The convert call: a download link to the file of the asked format, when the ids match. The
     * link's query separators are written as JSON escapes, as the site's encoder writes them.
     */
    private void convert(HttpExchange exchange, Map<String, String> query) throws IOException {
        Song song = song(query.getOrDefault("v_id", ""));
        if (song == null || !mateId(song).equals(query.get("_id")) || !song.formats.contains(query.get("ftype"))) {
            send(exchange, 200, "application/json", "{\"status\":\"error\",\"c_status\":\"FAILED\"}");
            return;
        }
        String link = baseUrl() + "/files/" + song.id + ".mp3?ftype=" + query.get("ftype") + "&fquality=" + query.get("fquality");
        String html = "<div class=\"form-group\"><a href=\"" + link + "\" rel=\"nofollow\" type=\"button\">Download</a></div>";
        send(exchange, 200, "application/json", "{\"status\":\"success\",\"result\":\"" + jsonString(html).replace("&", "\\u0026") + "\"}");
    }

    private static String mateId(Song song) {
        return "k" + Long.toHexString(song.id.hashCode() & 0xffffffffL);
    }

    private static String jsonString(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("/", "\\/");
    }

    // ---------------------------------------------------------------------------------------------
    // Files
    // ---------------------------------------------------------------------------------------------

    /** The song's audio: silent 128 kbps MPEG-1 Layer III frames for its whole length. */
    private synchronized byte[] audio(Song song) {
        return audio.computeIfAbsent(song.id, id -> {
            int frameBytes = 144 * 128000 / 44100;
            int frames = (int) Math.ceil(song.duration * 44100.0 / 1152);
            byte[] data = new byte[frames * frameBytes];
            for (int i = 0; i < frames; i++) {
                int at = i * frameBytes;
                data[at] = (byte) 0xFF;
                data[at + 1] = (byte) 0xFB;
                data[at + 2] = (byte) 0x90;
                data[at + 3] = (byte) 0xC4;
            }
            return data;
        });
    }

    /** A 16 x 16 PNG of one colour, chosen from the name. */
    static byte[] image(String name) {
        int rgb = name.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write((rgb >> 8) & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[4096];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        byte[] idat = new byte[length];
        System.arraycopy(buffer, 0, idat, 0, length);
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write((value >>> 16) & 0xFF);
        out.write((value >>> 8) & 0xFF);
        out.write(value & 0xFF);
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------------

    private Song song(String id) {
        for (Song song : songs) {
            if (song.id.equals(id)) return song;
        }
        return null;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        sendBytes(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
