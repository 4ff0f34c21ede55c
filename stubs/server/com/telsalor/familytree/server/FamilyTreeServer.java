/*
 * Replacement for the family-tree REST server, which cannot be had here. It serves the routes the
 * app builds on Utils.BASE_URL, and the pictures under Utils.IMAGE_PROFILE_URL and
 * Utils.IMAGE_NEWS_URL, from a store in memory that is loaded from stubserver/seed.json at start.
 * Routes match without regard to case, and double slashes are taken as one. Passwords go out
 * through the SmsGateway stand-in.
 */
package com.telsalor.familytree.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telsalor.familytree.v.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FamilyTreeServer {

    /** How many days ahead the home reply looks for birthdays. */
    static final int BIRTHDAY_DAYS = 30;
    /** How many of the members added last the home reply lists. */
    static final int RECENT_COUNT = 5;

    private static FamilyTreeServer running;

    private final HttpServer http;
    private final List<JsonObject> members = new ArrayList<>();
    private final List<JsonObject> logins = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final SmsGateway sms = new SmsGateway();
    private final SecureRandom random = new SecureRandom();
    private int uploadCount;

    /** Starts the server at the address Utils.SERVER_URL names, once for this JVM. */
    public static synchronized FamilyTreeServer start() throws IOException {
        if (running == null) {
            URI address = URI.create(Utils.SERVER_URL);
            running = new FamilyTreeServer(new InetSocketAddress(InetAddress.getByName(address.getHost()), address.getPort()));
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Family tree server replacement listening at " + Utils.SERVER_URL);
    }

    private FamilyTreeServer(InetSocketAddress address) throws IOException {
        JsonObject seed;
        try (InputStream in = resource("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        load(seed, "Members", members);
        load(seed, "Logins", logins);
        load(seed, "News", news);
        load(seed, "Events", events);
        load(seed, "Notifications", notifications);
        http = HttpServer.create(address, 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private static void load(JsonObject seed, String key, List<JsonObject> into) {
        for (JsonElement element : seed.getAsJsonArray(key)) {
            into.add(element.getAsJsonObject());
        }
    }

    private static InputStream resource(String name) {
        return FamilyTreeServer.class.getResourceAsStream("/stubserver/" + name);
    }

    public SmsGateway getSms() {
        return sms;
    }

    /** A field of a member in the store, as text ("" when unset). */
    public synchronized String field(int memberId, String field) {
        return text(member(memberId), field);
    }

    public synchronized void setField(int memberId, String field, String value) {
        member(memberId).addProperty(field, value);
    }

    private JsonObject member(int id) {
        for (JsonObject member : members) {
            if (member.get("MemberId").getAsInt() == id) {
                return member;
            }
        }
        return null;
    }

    /** Whether a request has asked for that path (matched without regard to case). */
    public boolean wasRequested(String path) {
        synchronized (requests) {
            for (String request : requests) {
                if (request.equalsIgnoreCase(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
            String route = path.toLowerCase(Locale.ROOT);
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            requests.add(URLDecoder.decode(path, "UTF-8"));
            byte[] body = readAll(exchange.getRequestBody());
            if (route.startsWith("/images/profile/") || route.startsWith("/images/news/")) {
                image(exchange, URLDecoder.decode(path.substring(path.indexOf('/', 8) + 1), "UTF-8"), route.startsWith("/images/profile/"));
                return;
            }
            Object reply;
            synchronized (this) {
                reply = route(route, query, exchange.getRequestHeaders().getFirst("Content-Type"), body);
            }
            if (reply == null) {
                send(exchange, 404, "application/json", "{\"Message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", "{\"Message\":\"Server error\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String route, Map<String, String> query, String contentType, byte[] body) throws IOException {
        switch (route) {
            case "/api/members/login":
                Map<String, String> form = query(new String(body, StandardCharsets.UTF_8));
                return login(form.get("username"), form.get("password"));
            case "/api/communication/sendpassword":
                return sendPassword(query.get("mobile"));
            case "/api/home/gethome":
                return home(LocalDate.now());
            case "/api/news/getallnews":
                return page(sortedNews(), number(query.get("page"), 1), number(query.get("take"), 10));
            case "/api/members/find":
                return find(query.get("keyword"));
            case "/api/members/profile":
                return profile(number(query.get("id"), 0));
            case "/api/members/upload":
                return upload(contentType, body);
            default:
                if (route.startsWith("/api/members/gettree/")) {
                    return tree(number(route.substring("/api/members/gettree/".length()), 0));
                }
                return null;
        }
    }

    private JsonObject login(String username, String password) {
        JsonObject reply = new JsonObject();
        JsonObject account = username == null ? null : find(logins, "Username", username);
        boolean matches = account != null && account.get("Password").getAsString().equals(password);
        reply.addProperty("Status", matches);
        if (matches) {
            reply.add("Profile", member(account.get("MemberId").getAsInt()));
        }
        return reply;
    }

    /** Sets a new random password for the member with that mobile and sends it by SMS. */
    private JsonObject sendPassword(String mobile) {
        JsonObject reply = new JsonObject();
        JsonObject member = mobile == null || mobile.isEmpty() ? null : find(members, "Mobile", mobile);
        reply.addProperty("Status", member != null);
        if (member == null) {
            return reply;
        }
        JsonObject account = find(logins, "MemberId", member.get("MemberId").getAsString());
        if (account == null) {
            account = new JsonObject();
            account.addProperty("Username", mobile);
            account.addProperty("MemberId", member.get("MemberId").getAsInt());
            logins.add(account);
        }
        String password = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        account.addProperty("Password", password);
        sms.send(mobile, "Your family tree username is " + account.get("Username").getAsString() + " and your password is " + password);
        return reply;
    }

    private JsonObject home(LocalDate today) {
        JsonObject reply = new JsonObject();
        List<JsonObject> recent = new ArrayList<>(members);
        Collections.reverse(recent);
        reply.add("Recent", array(recent.subList(0, Math.min(RECENT_COUNT, recent.size()))));
        reply.add("News", array(sortedNews()));
        List<JsonObject> birthdays = new ArrayList<>();
        for (JsonObject member : members) {
            String born = text(member, "DateOfBirth");
            if (!born.isEmpty() && daysToBirthday(LocalDate.parse(born), today) <= BIRTHDAY_DAYS) {
                birthdays.add(member);
            }
        }
        birthdays.sort(Comparator.comparingLong(m -> daysToBirthday(LocalDate.parse(text(m, "DateOfBirth")), today)));
        reply.add("Birthdays", array(birthdays));
        List<JsonObject> coming = new ArrayList<>();
        for (JsonObject event : events) {
            if (text(event, "End").compareTo(today.toString()) >= 0) {
                coming.add(event);
            }
        }
        coming.sort(Comparator.comparing(e -> text(e, "Start")));
        reply.add("Events", array(coming));
        List<JsonObject> sent = new ArrayList<>(notifications);
        sent.sort(Comparator.comparing((JsonObject n) -> text(n, "Sent")).reversed());
        reply.add("Notifications", array(sent));
        return reply;
    }

    static long daysToBirthday(LocalDate born, LocalDate today) {
        LocalDate next = MonthDay.from(born).atYear(today.getYear());
        if (next.isBefore(today)) {
            next = MonthDay.from(born).atYear(today.getYear() + 1);
        }
        return ChronoUnit.DAYS.between(today, next);
    }

    private List<JsonObject> sortedNews() {
        List<JsonObject> sorted = new ArrayList<>(news);
        sorted.sort(Comparator.comparing((JsonObject n) -> text(n, "LastModified")).reversed());
        return sorted;
    }

    /** Page 1 is the first; a page past the end is empty. */
    static JsonArray page(List<JsonObject> items, int page, int take) {
        int from = Math.max(0, (page - 1) * take);
        return array(items.subList(Math.min(from, items.size()), Math.min(from + Math.max(take, 0), items.size())));
    }

    private JsonArray find(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        if (keyword != null && !keyword.trim().isEmpty()) {
            String wanted = keyword.trim().toLowerCase(Locale.ROOT);
            for (JsonObject member : members) {
                for (String field : new String[]{"FirstName", "LastName", "FullName", "NickName", "MembershipNo", "Mobile"}) {
                    if (text(member, field).toLowerCase(Locale.ROOT).contains(wanted)) {
                        found.add(member);
                        break;
                    }
                }
            }
        }
        return array(found);
    }

    /** The member with the names of father, mother and spouse, and those relatives and the children. */
    private JsonObject profile(int id) {
        JsonObject member = member(id);
        if (member == null) {
            return null;
        }
        JsonObject profile = member.deepCopy();
        List<JsonObject> related = new ArrayList<>();
        for (String relation : new String[]{"Father", "Mother", "Spouse"}) {
            JsonObject relative = member(member.get(relation + "Id").getAsInt());
            if (relative != null) {
                profile.addProperty(relation, text(relative, "FullName"));
                related.add(relative);
            }
        }
        for (JsonObject other : members) {
            if (other.get("FatherId").getAsInt() == id || other.get("MotherId").getAsInt() == id) {
                related.add(other);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Profile", profile);
        reply.add("Members", array(related));
        return reply;
    }

    /** The member's topmost ancestor on the father's side and all that ancestor's descendants. */
    private JsonArray tree(int id) {
        JsonArray reply = new JsonArray();
        JsonObject top = member(id);
        if (top == null) {
            return reply;
        }
        for (int steps = 0; steps < members.size() && member(top.get("FatherId").getAsInt()) != null; steps++) {
            top = member(top.get("FatherId").getAsInt());
        }
        List<JsonObject> family = new ArrayList<>();
        family.add(top);
        for (int i = 0; i < family.size(); i++) {
            int parent = family.get(i).get("MemberId").getAsInt();
            for (JsonObject member : members) {
                if (member.get("FatherId").getAsInt() == parent && !family.contains(member)) {
                    family.add(member);
                }
            }
        }
        for (JsonObject member : family) {
            JsonObject node = new JsonObject();
            node.addProperty("Id", member.get("MemberId").getAsInt());
            node.addProperty("Father", member.get("FatherId").getAsInt());
            node.addProperty("Text_1", text(member, "FullName"));
            node.addProperty("Text_2", text(member, "ProfilePicture"));
            reply.add(node);
        }
        return reply;
    }

    /** Stores a multipart "image" under a new name as the picture of the member "MemberId". */
    private JsonObject upload(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at >= 0) {
            multipart(body, ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1), parts, fileNames);
        }
        JsonObject reply = new JsonObject();
        byte[] memberId = parts.get("MemberId");
        JsonObject member = memberId == null ? null : member(number(new String(memberId, StandardCharsets.UTF_8).trim(), 0));
        byte[] image = parts.get("image");
        if (member == null || image == null || image.length == 0) {
            reply.addProperty("status", false);
            return reply;
        }
        String original = fileNames.getOrDefault("image", "");
        String extension = original.contains(".") ? original.substring(original.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        String name = "member" + member.get("MemberId").getAsInt() + "-" + (++uploadCount) + extension;
        uploads.put(name, image);
        member.addProperty("ProfilePicture", name);
        reply.addProperty("status", true);
        reply.addProperty("ImageName", name);
        return reply;
    }

    private static void multipart(byte[] body, byte[] boundary, Map<String, byte[]> parts, Map<String, String> fileNames) {
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, blank, headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                int contentStart = headersEnd + blank.length;
                parts.put(name, java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, next - 2)));
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    fileNames.put(name, fileName);
                }
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void image(HttpExchange exchange, String name, boolean profile) throws IOException {
        byte[] image = profile ? uploads.get(name) : null;
        if (image == null && !name.contains("/") && !name.contains("..")) {
            try (InputStream in = resource("images/" + (profile ? "profile/" : "news/") + name)) {
                image = in == null ? null : readAll(in);
            }
        }
        if (image == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg", image);
        }
    }

    private static JsonObject find(List<JsonObject> items, String field, String value) {
        for (JsonObject item : items) {
            if (text(item, field).equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                String key = at < 0 ? pair : pair.substring(0, at);
                query.put(URLDecoder.decode(key, "UTF-8").toLowerCase(Locale.ROOT), at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
