// Stands in for the app's backend, which cannot be reached from here: the news lists, the article
// pages, the config update, the feedback upload and the agreement/privacy pages, all answered from
// the files in its data folder. Run from the project root with JDK 17 (single-file launch):
//   java stubs/server/NewsServer.java [port=18086] [dataDir=stubs/server/data] [uploadDir=stubs/server/uploads]
// The signing key of the config update is the system property news.signKey or the environment
// variable NEWS_SIGN_KEY; by default it equals the app's HdztRequestManager.DELIVERY_SIGN_KEY.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

public class NewsServer {
    static final String DEFAULT_SIGN_KEY = "<SIGN_KEY_PLACEHOLDER>";
    /** The config file the app asks for (HdztConfigUtil.getConfigFile for "prd"). */
    static final String CONFIG_FILE = "Func_prd_https.json";
    /** Folders of the data folder that are served as they are by GET. */
    static final Set<String> SERVED = Set.of("images", "html", "config");

    final Path data;
    final Path uploads;
    final String signKey;
    /** Category number → its articles, newest first. */
    final Map<Integer, List<Map<String, Object>>> categories = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> articles = new LinkedHashMap<>();
    /** Page views since start, added to each article's stored views; an article is read once its page was served. */
    final Map<Integer, Integer> pageViews = new ConcurrentHashMap<>();
    final AtomicInteger uploadCount = new AtomicInteger();
    final String getFilePathDir;
    final String feedbackDir;

    NewsServer(Path data, Path uploads, String signKey) throws IOException {
        this.data = data;
        this.uploads = uploads;
        this.signKey = signKey;
        try (Stream<Path> files = Files.list(data.resolve("articles"))) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String name = file.getFileName().toString();
                if (!name.endsWith(".json")) {
                    continue;
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object o : (List<?>) Json.parse(Files.readString(file))) {
                    @SuppressWarnings("unchecked") Map<String, Object> article = (Map<String, Object>) o;
                    list.add(article);
                    articles.put(((Number) article.get("id")).intValue(), article);
                }
                list.sort(Comparator.comparingLong(NewsServer::ctime).reversed());
                categories.put(Integer.valueOf(name.substring(0, name.length() - 5)), list);
            }
        }
        // The update and feedback addresses are the ones the stored config gives the app.
        Map<?, ?> html = (Map<?, ?>) ((Map<?, ?>) Json.parse(Files.readString(configFile()))).get("Html");
        getFilePathDir = (String) ((Map<?, ?>) html.get("getFilePath")).get("dir");
        feedbackDir = (String) ((Map<?, ?>) html.get("feedback")).get("dir");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18086;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath().normalize();
        Path uploads = Paths.get(args.length > 2 ? args[2] : "stubs/server/uploads").toAbsolutePath().normalize();
        String key = System.getProperty("news.signKey", System.getenv().getOrDefault("NEWS_SIGN_KEY", DEFAULT_SIGN_KEY));
        NewsServer backend = new NewsServer(data, uploads, key);
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", backend::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("NewsServer on http://localhost:" + port + "  data " + data + "  uploads " + uploads
                + "  categories " + backend.categories.keySet() + "  articles " + backend.articles.size());
    }

    Path configFile() {
        return data.resolve("config").resolve(CONFIG_FILE);
    }

    static long ctime(Map<String, Object> article) {
        return OffsetDateTime.parse((String) article.get("time")).toInstant().toEpochMilli();
    }

    void handle(HttpExchange ex) throws IOException {
        int status;
        try {
            status = route(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = send(ex, 500, "application/json; charset=utf-8", "{\"code\":500,\"msg\":\"server error\"}");
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.close();
    }

    int route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if (method.equals("GET") && path.startsWith("/news/v2/more/")) {
            return newsList(ex, path.substring("/news/v2/more/".length()));
        }
        if (method.equals("GET") && path.startsWith("/news/h5/")) {
            return articlePage(ex, path.substring("/news/h5/".length()));
        }
        if (method.equals("POST") && path.equals(getFilePathDir)) {
            return getFilePath(ex);
        }
        if (method.equals("POST") && path.equals(feedbackDir)) {
            return feedback(ex);
        }
        if (method.equals("GET")) {
            Path file = data.resolve(path.substring(1)).normalize();
            if (file.startsWith(data) && file.getNameCount() > data.getNameCount() + 1
                    && SERVED.contains(file.getName(data.getNameCount()).toString()) && Files.isRegularFile(file)) {
                return send(ex, 200, contentType(file), Files.readAllBytes(file));
            }
        }
        return send(ex, 404, "text/plain; charset=utf-8", "not found");
    }

    static String contentType(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return name.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream";
    }

    /** The address this server is reached at, as the request names it. */
    static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
    }

    int newsList(HttpExchange ex, String category) throws IOException {
        List<Map<String, Object>> stored = null;
        try {
            stored = categories.get(Integer.valueOf(category));
        } catch (NumberFormatException e) {
            // not a category number: no articles
        }
        List<Object> chMsg = new ArrayList<>();
        if (stored != null) {
            for (Map<String, Object> a : stored) {
                int id = ((Number) a.get("id")).intValue();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("title", a.get("title"));
                m.put("summary", a.get("summary"));
                m.put("author", a.get("author"));
                m.put("image", base(ex) + a.get("image"));
                m.put("ctime", ctime(a));
                m.put("views", ((Number) a.get("views")).intValue() + pageViews.getOrDefault(id, 0));
                m.put("tag", a.get("tag"));
                m.put("keyword", a.get("keyword"));
                m.put("isRead", pageViews.containsKey(id));
                chMsg.add(m);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("code_desc", stored != null ? "success" : "unknown category");
        answer.put("ch_msg", chMsg);
        return send(ex, 200, "application/json; charset=utf-8", Json.write(answer));
    }

    int articlePage(HttpExchange ex, String idText) throws IOException {
        Map<String, Object> a = null;
        try {
            a = articles.get(Integer.valueOf(idText));
        } catch (NumberFormatException e) {
            // not an article id
        }
        if (a == null) {
            return send(ex, 404, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><p>文章不存在</p></body></html>");
        }
        int id = ((Number) a.get("id")).intValue();
        int views = ((Number) a.get("views")).intValue() + pageViews.merge(id, 1, Integer::sum);
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html lang=\"zh-CN\">\n<head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(esc(a.get("title"))).append("</title></head>\n<body>\n<h1>").append(esc(a.get("title")))
                .append("</h1>\n<p class=\"meta\">").append(esc(a.get("author"))).append(" · ")
                .append(OffsetDateTime.parse((String) a.get("time")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
                .append(" · ").append(esc(a.get("tag"))).append(" · 阅读 ").append(views).append("</p>\n<img src=\"")
                .append(esc(a.get("image"))).append("\" alt=\"\" style=\"width:100%\">\n");
        for (Object paragraph : (List<?>) a.get("body")) {
            html.append("<p>").append(esc(paragraph)).append("</p>\n");
        }
        html.append("<p class=\"keywords\">关键词: ").append(esc(a.get("keyword"))).append("</p>\n</body>\n</html>\n");
        return send(ex, 200, "text/html; charset=utf-8", html.toString());
    }

    /** The config update: checks the sign the app's HdztRequestManager.requestPostByAsynJson makes, then names the stored config. */
    int getFilePath(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String serialNo = ex.getRequestHeaders().getFirst("serialNo");
        String sign = ex.getRequestHeaders().getFirst("sign");
        if (serialNo == null || sign == null || !sign.equals(sha256Hex(body + "_" + serialNo + "_" + signKey))) {
            return send(ex, 403, "application/json; charset=utf-8", "{\"code\":403,\"msg\":\"bad sign\"}");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("version", sha256Hex(Files.readString(configFile())).substring(0, 12));
        d.put("filePath", base(ex) + "/config/" + CONFIG_FILE);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("data", d);
        return send(ex, 200, "application/json; charset=utf-8", Json.write(answer));
    }

    /** The feedback upload (FeedbackActivity.SubmitTask): multipart parts content, phone, login and files. */
    int feedback(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return send(ex, 200, "application/json; charset=utf-8", "{\"code\":400,\"msg\":\"not a multipart form\"}");
        }
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        Map<String, String> fields = new LinkedHashMap<>();
        List<String[]> fileNames = new ArrayList<>();
        List<byte[]> fileBodies = new ArrayList<>();
        for (Part part : Part.parse(ex.getRequestBody().readAllBytes(), boundary)) {
            if (part.fileName != null) {
                fileNames.add(new String[]{part.name, part.fileName});
                fileBodies.add(part.body);
            } else {
                fields.put(part.name, new String(part.body, StandardCharsets.UTF_8));
            }
        }
        String content = fields.get("content");
        if (content == null || content.isEmpty()) {
            return send(ex, 200, "application/json; charset=utf-8", "{\"code\":400,\"msg\":\"content is empty\"}");
        }
        String stamp = OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss"));
        Path dir = uploads.resolve(stamp + "-" + uploadCount.incrementAndGet());
        Files.createDirectories(dir);
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < fileBodies.size(); i++) {
            String name = fileNames.get(i)[1].replaceAll("[^A-Za-z0-9._-]", "_");
            name = (i + 1) + "-" + (name.isEmpty() || name.startsWith(".") ? "file" + name : name);
            Files.write(dir.resolve(name), fileBodies.get(i));
            saved.add(name);
        }
        Files.writeString(dir.resolve("feedback.txt"), "time: " + OffsetDateTime.now() + "\nphone: "
                + fields.getOrDefault("phone", "") + "\nlogin: " + fields.getOrDefault("login", "")
                + "\nfiles: " + String.join(", ", saved) + "\n\n" + content + "\n");
        System.out.println("feedback stored in " + dir);
        return send(ex, 200, "application/json; charset=utf-8", "{\"code\":200}");
    }

    static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x & 0xFF));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static int send(HttpExchange ex, int status, String type, String body) throws IOException {
        return send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        return status;
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String fileName;
        byte[] body;

        static List<Part> parse(byte[] body, String boundary) {
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            // The first delimiter opens the body without a CRLF before it: give it one.
            byte[] all = new byte[body.length + 2];
            all[0] = '\r';
            all[1] = '\n';
            System.arraycopy(body, 0, all, 2, body.length);
            int pos = indexOf(all, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') {
                    break;
                }
                start = indexOf(all, "\r\n".getBytes(StandardCharsets.ISO_8859_1), start) + 2;
                int headersEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(all, delimiter, headersEnd);
                if (start < 2 || headersEnd < 0 || next < 0) {
                    break;
                }
                Part part = new Part();
                for (String header : new String(all, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    if (header.toLowerCase().startsWith("content-disposition:")) {
                        part.name = param(header, "name");
                        part.fileName = param(header, "filename");
                    }
                }
                part.body = java.util.Arrays.copyOfRange(all, headersEnd + 4, next);
                parts.add(part);
                pos = next;
            }
            return parts;
        }

        static String param(String header, String key) {
            for (String piece : header.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    return piece.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        /** Where needle starts in all, from from on; -1 if nowhere. */
        static int indexOf(byte[] all, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i + needle.length <= all.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (all[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** Just enough JSON for the data folder: objects, arrays, strings, numbers, true, false, null. */
    static final class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.space();
            if (p.i != text.length()) {
                throw new IllegalArgumentException("trailing text at " + p.i);
            }
            return v;
        }

        void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    space();
                    String k = string();
                    space();
                    expect(':');
                    m.put(k, value());
                    space();
                    if (s.charAt(i++) == '}') {
                        return m;
                    }
                    i--;
                    expect(',');
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    space();
                    if (s.charAt(i++) == ']') {
                        return l;
                    }
                    i--;
                    expect(',');
                }
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            if (n.isEmpty()) {
                throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
            }
            return n.contains(".") || n.contains("e") || n.contains("E") ? (Number) Double.valueOf(n) : (Number) Long.valueOf(n);
        }

        void expect(char c) {
            if (s.charAt(i) != c) {
                throw new IllegalArgumentException("expected '" + c + "' at " + i);
            }
            i++;
        }

        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return b.toString();
                }
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: b.append(e);
                    }
                } else {
                    b.append(c);
                }
            }
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        static void write(Object v, StringBuilder b) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    write(o, b);
                    sep = ",";
                }
                b.append(']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        b.append('\\').append(c);
                    } else if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
                }
                b.append('"');
            } else {
                b.append(v);
            }
        }
    }
}
