// A small working stand-in for the school's API server, for tests and the start command: HTTP,
// routing, request parsing and the state loaded from stubs/server/seed.json.
package com.tech.individual.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class SchoolServer {

    interface Route {
        Object handle(Map<String, String> form) throws Exception;
    }

    /** Answered as {"response":"0","msg":...}: the server refuses the request. */
    static final class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Path SEED = Path.of("stubs/server/seed.json");

    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Route> gets = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer http;
    JsonObject db;

    private SchoolServer() {
    }

    public static SchoolServer start() throws IOException {
        SchoolServer s = new SchoolServer();
        s.reset();
        new Account(s);
        new Academics(s);
        new ExamWork(s);
        new FeesMisc(s);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized void reset() throws IOException {
        try (Reader r = Files.newBufferedReader(SEED)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
        uploads.clear();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1);
        boolean get = "GET".equals(x.getRequestMethod());
        Route route = (get ? gets : routes).get(path);
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            if (route != null) {
                out = GSON.toJson(route.handle(read(x))).getBytes(UTF_8);
            } else if (get) {
                out = uploads.get(path);
                type = out == null ? "text/plain" : Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(path), "application/octet-stream");
                if (out == null) out = ("File " + path + " of " + str(db.getAsJsonObject("school"), "name") + "\n").getBytes(UTF_8);
            } else {
                code = 404;
                out = ("No route " + path).getBytes(UTF_8);
            }
        } catch (Refusal e) {
            out = GSON.toJson(o("response", "0", "msg", e.getMessage())).getBytes(UTF_8);
        } catch (Exception e) {
            code = 500;
            out = e.toString().getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    /** Form fields, multipart text parts and the URL of an uploaded file ("file"), or the raw body ("body"). */
    private Map<String, String> read(HttpExchange x) throws IOException {
        Map<String, String> f = new HashMap<>();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        InputStream in = x.getRequestBody();
        if (ct.startsWith("multipart/")) {
            try (MultipartReader mr = new MultipartReader(Okio.buffer(Okio.source(in)), MediaType.get(ct).parameter("boundary"))) {
                for (MultipartReader.Part p; (p = mr.nextPart()) != null; ) {
                    String cd = p.headers().get("Content-Disposition"), file = param(cd, "filename");
                    byte[] b = p.body().readByteArray();
                    if (file == null) {
                        f.put(param(cd, "name"), new String(b, UTF_8));
                    } else if (b.length > 0) {
                        String name = "files/uploads/" + (uploads.size() + 1) + "-" + file.replaceAll("[^\\w.-]", "_");
                        uploads.put(name, b);
                        f.put("file", name);
                    }
                }
            }
        } else {
            String body = new String(in.readAllBytes(), UTF_8);
            f.put("body", body);
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                for (String kv : body.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
                }
            }
        }
        return f;
    }

    private static String param(String header, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    // Helpers for the data areas.

    /** A seed path made an absolute link on this server. */
    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl() + path;
    }

    Stream<JsonObject> all(String key) {
        return items(db.getAsJsonArray(key));
    }

    static Stream<JsonObject> items(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    JsonObject find(String key, String field, String value, String missing) {
        return all(key).filter(x -> value != null && value.equals(str(x, field))).findFirst().orElseThrow(() -> new Refusal(missing));
    }

    /** The student whose student id or student session id is given. */
    JsonObject student(String id) {
        return all("students").filter(x -> str(x, "student_id").equals(id) || str(x, "student_session_id").equals(id))
                .findFirst().orElseThrow(() -> new Refusal("No student found"));
    }

    /** Records that belong to the student. */
    Stream<JsonObject> own(String key, JsonObject student) {
        return all(key).filter(x -> str(x, "student_id").equals(str(student, "student_id")));
    }

    JsonObject user(String id) {
        return find("users", "user_id", id, "No user found");
    }

    /** Records of the student's class and section (or of every class where class_id is null). */
    Stream<JsonObject> ofClass(String key, JsonObject student) {
        return all(key).filter(x -> x.get("class_id").isJsonNull() || str(x, "class_id").equals(str(student, "class_id"))
                && (!x.has("section_id") || x.get("section_id").isJsonNull() || str(x, "section_id").equals(str(student, "section_id"))));
    }

    JsonObject classOf(JsonObject student) {
        return find("classes", "id", str(student, "class_id"), "No class found");
    }

    String sectionOf(JsonObject student) {
        return str(items(classOf(student).getAsJsonArray("sections")).filter(x -> str(x, "id").equals(str(student, "section_id"))).findFirst().orElseThrow(), "section");
    }

    JsonObject subject(String id) {
        return find("subjects", "id", id, "No subject found");
    }

    String subjectName(JsonObject record) {
        return str(subject(str(record, "subject_id")), "name");
    }

    /** Stores a new record. */
    void add(String key, Object... kv) {
        db.getAsJsonArray(key).add(o(kv));
    }

    String nextId(String key) {
        return String.valueOf(all(key).mapToInt(x -> Integer.parseInt(str(x, "id"))).max().orElse(0) + 1);
    }

    static String today() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    static String month(String number) {
        return Month.of(Integer.parseInt(number)).getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String str(JsonObject j, String key) {
        JsonElement e = j.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    /** The success envelope with the given members. */
    static JsonObject ok(Object... kv) {
        return with(o("response", "1", "msg", "Success"), kv);
    }

    static JsonArray arr(Stream<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(x -> a.add(GSON.toJsonTree(x)));
        return a;
    }

    /** A copy of the record with the given members added or replaced. */
    static JsonObject with(JsonObject record, Object... kv) {
        JsonObject j = record.deepCopy();
        o(kv).entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
        return j;
    }

    static JsonObject without(JsonObject record, String... keys) {
        JsonObject j = record.deepCopy();
        for (String k : keys) j.remove(k);
        return j;
    }

    static void require(boolean condition, String msg) {
        if (!condition) throw new Refusal(msg);
    }
}
