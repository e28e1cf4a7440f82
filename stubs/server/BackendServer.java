// Stands for the app's own backend (the hosts of url/RequestService and of the 2.7.2 api/ApiService):
// a loopback HTTP server with its content from data.json beside it and what users do kept in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers both base URLs of the app (sifa.api.url and sifa.app.url point here).
 * Every answer is HTTP 200 with a JSON envelope, because the app's branches read the body:
 * success {"s":1,"status":200,"statusCode":200,"code":200,"m":..,"desc":(m again),"currServerDate":..,"data":..}
 * ("code" for the 2.7.2-style beans such as AverageScoreResponse);
 * failure {"s":code,"status":code,"statusCode":code,"m":"<中文原因>"} with code 0 for a refused
 * request, 303 for a captcha asked again while the last one is still fresh (the 2.7.2 captcha
 * models accept 1 and 303), 400 for missing common parameters, 403 for a bad sig and 401 for a
 * missing or invalid SK. 401 is what CaseExplainActivity treats as an ended session
 * (getStatusCode()==401: stop syncing, drop the saved user); beans built on BaseInfo read "s",
 * ApiResponse-style callers read "status" (200), others "statusCode" (200/401). Unknown paths get
 * HTTP 404, which reaches the subscribers' onError.
 * data.json uses the beans' field names; besides: goods and modules name their teachers, subjects,
 * modules by id; a paper's parts list question or material ids; a live has day (days from the
 * server's start day) and start/end clock times, from which startTime/endTime/status follow;
 * URLs are paths on this server.
 */
public class BackendServer {
    /** What an endpoint does with one call: returns the data of a success, a Reply, or throws fail(..). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    public static final class Reply {
        final int s;
        final String m;
        final Object data;

        Reply(int s, String m, Object data) {
            this.s = s;
            this.m = m;
            this.data = data;
        }
    }

    static final class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(reply.m);
            this.reply = reply;
        }
    }

    /** One request: its path (no leading '/'), decoded parameters, body, and the user of its SK. */
    public static final class Call {
        public final String path;
        public final Map<String, List<String>> params;
        public final byte[] body;
        public final String contentType;
        public JsonObject user;

        Call(String path, Map<String, List<String>> params, byte[] body, String contentType) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
        }

        public String p(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String need(String name) {
            String value = p(name);
            if (value == null || value.trim().isEmpty()) throw fail(0, "缺少参数" + name);
            return value.trim();
        }

        public long num(String name, long def) {
            try {
                return Long.parseLong(p(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        public String sk() {
            return p("sk");
        }
    }

    private static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private static final class Captcha {
        final String code;
        final String key;
        final long sentAt;

        Captcha(String code, String key, long sentAt) {
            this.code = code;
            this.key = key;
            this.sentAt = sentAt;
        }
    }

    /** The app's key map (common/Common.AppSecurityMap). */
    static final Map<String, String> APP_KEYS = Collections.singletonMap("APP_KEY_PLACEHOLDER", "APP_SECRET_PLACEHOLDER");
    static final String[] COMMON = {"app_key", "device", "kernel", "rom", "sk", "token", "v"};
    static final long CAPTCHA_TTL = 10 * 60 * 1000L, CAPTCHA_RESEND = 60 * 1000L;
    static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final JsonObject data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();     // mobile -> user
    private final Map<String, String> passwords = new HashMap<>();          // mobile -> hash
    private final Map<String, String> sessions = new HashMap<>();           // sk -> mobile
    private final Map<String, Captcha> captchas = new HashMap<>();          // mobile -> unused captcha
    private final Map<String, String> sentCaptchas = new HashMap<>();       // mobile -> last sent
    private final List<String> calls = new ArrayList<>();
    private final Map<String, Map<String, List<String>>> lastParams = new HashMap<>();
    private long nextUid = 100001;
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("/server/data.json");
        if (in == null) throw new IllegalStateException("/server/data.json not on the classpath");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        accountRoutes();
        ExamEndpoints.register(this);
        DownloadEndpoints.register(this);
        GoodsEndpoints.register(this);
        LiveEndpoints.register(this);
        VideoEndpoints.register(this);
        MeEndpoints.register(this);
        HomeEndpoints.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.listen(port);
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("BackendServer listening on " + server.baseUrl());
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.createContext("/files/", DownloadEndpoints.files(this));
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for both sifa.api.url and sifa.app.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** Adds an endpoint; path without a leading '/'. needsUser: answered with 401 without a valid SK. */
    public synchronized void on(String path, boolean needsUser, Handler handler) {
        routes.put(path, new Route(needsUser, handler));
    }

    /** The content of data.json. */
    public JsonObject data() {
        return data;
    }

    public synchronized String lastCaptcha(String mobile) {
        return sentCaptchas.get(mobile);
    }

    public synchronized JsonObject user(String mobile) {
        return users.get(mobile);
    }

    public synchronized JsonObject userBySk(String sk) {
        String mobile = sk == null ? null : sessions.get(sk);
        return mobile == null ? null : users.get(mobile);
    }

    public synchronized boolean hasPassword(String mobile) {
        return passwords.containsKey(mobile);
    }

    /** Paths served so far, in order (no query). */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** The parameters (query and form) of the last call to a path, as they arrived. */
    public synchronized Map<String, List<String>> lastParams(String path) {
        return lastParams.get(path);
    }

    /** For tests: the account of this mobile (created if new) with a fresh session, as login returns it. */
    public synchronized JsonObject signIn(String mobile) {
        return session(account(mobile));
    }

    public static Reply reply(int s, String m, Object data) {
        return new Reply(s, m, data);
    }

    public static RuntimeException fail(int s, String m) {
        return new Failure(reply(s, m, null));
    }

    // ---- account endpoints (url/ApiService and the 2.7.2 login models) ----

    private void accountRoutes() {
        on("sms/sendCaptcha.do", false, c -> {
            String mobile = mobile(c.need("mobile"));
            long now = System.currentTimeMillis();
            Captcha last = captchas.get(mobile);
            if (last != null && now - last.sentAt < CAPTCHA_RESEND) {
                return reply(303, "验证码已发送，请稍后再试", keyOf(last));
            }
            Captcha fresh = new Captcha(String.format("%06d", random.nextInt(1000000)), token(8), now);
            captchas.put(mobile, fresh);
            sentCaptchas.put(mobile, fresh.code);
            return reply(1, "验证码已发送", keyOf(fresh));
        });
        on("customer/canLoginDirecly.do", false, c -> {
            String mobile = mobile(c.need("mobile"));
            if (!passwords.containsKey(mobile)) return reply(0, "该手机号尚未设置密码，请使用验证码登录", false);
            return true;
        });
        on("customer/loginDirecly.do", false, c -> {
            String mobile = mobile(c.need("mobile"));
            useCaptcha(mobile, c.need("captcha"), c.p("key"));
            boolean isNew = !users.containsKey(mobile);
            return reply(1, isNew ? "注册成功" : "登录成功", session(account(mobile)));
        });
        on("customer/login.do", false, c -> {
            String mobile = mobile(c.need("user"));
            String password = c.need("password");
            if (!users.containsKey(mobile)) throw fail(0, "该手机号尚未注册");
            if (!passwords.containsKey(mobile)) throw fail(0, "该账号尚未设置密码，请使用验证码登录");
            if (!passwords.get(mobile).equals(hash(mobile, password))) throw fail(0, "手机号或密码错误");
            return reply(1, "登录成功", session(users.get(mobile)));
        });
        on("customer/resetPassword.do", false, c -> {
            String mobile = mobile(c.need("mobile"));
            String password = c.need("newpassword");
            if (password.length() < 6 || password.length() > 16) throw fail(0, "密码长度应为6-16位");
            if (!users.containsKey(mobile)) throw fail(0, "该手机号尚未注册");
            useCaptcha(mobile, c.need("captcha"), c.p("key"));
            passwords.put(mobile, hash(mobile, password));
            return reply(1, "密码设置成功", session(users.get(mobile)));
        });
        on("customer/logout.do", true, c -> {
            long uid = c.num("uid", -1);
            if (uid != -1 && uid != c.user.get("uid").getAsLong()) throw fail(0, "用户不匹配");
            sessions.remove(c.sk());
            return reply(1, "已退出登录", "success");
        });
        on("customer/getUserInfo.do", true, c -> withSk(c.user, c.sk()));
    }

    private static JsonObject keyOf(Captcha captcha) {
        JsonObject o = new JsonObject();
        o.addProperty("key", captcha.key);
        return o;
    }

    private static String mobile(String mobile) {
        if (!MOBILE.matcher(mobile).matches()) throw fail(0, "请输入正确的手机号");
        return mobile;
    }

    private void useCaptcha(String mobile, String code, String key) {
        Captcha captcha = captchas.get(mobile);
        if (captcha == null) throw fail(0, "请先获取验证码");
        if (System.currentTimeMillis() - captcha.sentAt > CAPTCHA_TTL) {
            captchas.remove(mobile);
            throw fail(0, "验证码已过期，请重新获取");
        }
        if (!captcha.code.equals(code) || (key != null && !key.isEmpty() && !captcha.key.equals(key))) {
            throw fail(0, "验证码错误");
        }
        captchas.remove(mobile);
    }

    /** The user object: field names are those of bean/user/UserInfo.DataEntity. */
    private JsonObject account(String mobile) {
        JsonObject user = users.get(mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uid", nextUid++);
            user.addProperty("mobile", mobile);
            user.addProperty("nickName", "番茄用户" + mobile.substring(mobile.length() - 4));
            user.addProperty("headImageUrl", "");
            user.addProperty("email", "");
            user.addProperty("gendar", "");
            user.addProperty("provinceId", 0);
            user.addProperty("cityId", 0);
            user.addProperty("province", "");
            user.addProperty("city", "");
            user.addProperty("tomatoTotal", 0);
            user.addProperty("registerDate", System.currentTimeMillis());
            user.add("deliveryAddr", new JsonArray());
            users.put(mobile, user);
        }
        return user;
    }

    private JsonObject session(JsonObject user) {
        String sk = token(16);
        sessions.put(sk, user.get("mobile").getAsString());
        return withSk(user, sk);
    }

    private static JsonObject withSk(JsonObject user, String sk) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("sk", sk);
        return copy;
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hash(String mobile, String password) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return hex(digest.digest((mobile + ":" + password).getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) builder.append(String.format("%02x", b & 0xff));
        return builder.toString();
    }

    // ---- dispatch ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            if (ex.getRequestURI().getRawQuery() != null) raw += "?" + ex.getRequestURI().getRawQuery();
            // RequestService appends "&..." even when the URL has no '?' yet: the query starts at the first of both.
            int cut = firstOf(raw, '?', '&');
            String path = raw.substring(0, cut).replaceAll("^/+", "").replaceAll("/{2,}", "/");
            Map<String, List<String>> query = parse(cut < raw.length() ? raw.substring(cut + 1) : "");
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, List<String>> params = new LinkedHashMap<>(query);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (Map.Entry<String, List<String>> e : parse(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                    params.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).addAll(e.getValue());
                }
            }
            JsonObject answer;
            synchronized (this) {
                Route route = routes.get(path);
                if (route == null) {
                    send(ex, 404, "{\"s\":404,\"m\":\"接口不存在\"}");
                    return;
                }
                calls.add(path);
                lastParams.put(path, params);
                answer = envelope(dispatch(route, new Call(path, params, body, type)));
            }
            send(ex, 200, GSON.toJson(answer));
        } catch (RuntimeException e) {
            send(ex, 500, "{\"s\":500,\"m\":\"服务器错误\"}");
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(Route route, Call call) {
        try {
            checkSignature(call.params);
            if (route.needsUser) {
                call.user = userBySk(call.sk());
                if (call.user == null) return reply(401, "登录已过期，请重新登录", null);
            }
            Object result = route.handler.handle(call);
            return result instanceof Reply ? (Reply) result : reply(1, "成功", result);
        } catch (Failure f) {
            return f.reply;
        } catch (Exception e) {
            e.printStackTrace();
            return reply(0, "服务器繁忙，请稍后再试", null);
        }
    }

    private static JsonObject envelope(Reply r) {
        JsonObject o = new JsonObject();
        int status = r.s == 1 ? 200 : r.s;
        o.addProperty("s", r.s);
        o.addProperty("status", status);
        o.addProperty("statusCode", status);
        o.addProperty("code", status);
        o.addProperty("m", r.m);
        o.addProperty("desc", r.m);
        o.addProperty("currServerDate", System.currentTimeMillis());
        if (r.data != null) o.add("data", r.data instanceof JsonElement ? (JsonElement) r.data : GSON.toJsonTree(r.data));
        return o;
    }

    /** RequestService.validate: name+value over the names sorted, each name's values sorted, sig left out; HMAC-SHA1 hex. */
    static void checkSignature(Map<String, List<String>> params) throws Exception {
        for (String name : COMMON) {
            if (!params.containsKey(name)) throw fail(400, "缺少公共参数" + name);
        }
        List<String> sig = params.get("sig");
        String secret = APP_KEYS.get(params.get("app_key").get(0));
        if (secret == null) throw fail(403, "app_key无效");
        if (sig == null || sig.size() != 1 || !sig.get(0).equals(sign(params, secret))) throw fail(403, "签名错误");
    }

    public static String sign(Map<String, List<String>> params, String secret) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, List<String>> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sig")) continue;
            List<String> values = new ArrayList<>();
            for (String v : e.getValue()) values.add(String.valueOf(v));
            Collections.sort(values);
            for (String v : values) text.append(e.getKey()).append(v);
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return hex(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static int firstOf(String s, char a, char b) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == a || s.charAt(i) == b) return i;
        }
        return s.length();
    }

    /** Query or form text to decoded names and values; a name without '=' has the value null, as OkHttp reads it. */
    static Map<String, List<String>> parse(String text) throws UnsupportedEncodingException {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            out.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
