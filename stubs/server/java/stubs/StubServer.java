package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scrb.baselib.entity.BaseBean;
import com.scrb.baselib.entity.CommentBean;
import com.scrb.baselib.entity.DataBean;
import com.scrb.baselib.entity.NewsBean;
import com.scrb.baselib.entity.NewsFlash;
import com.scrb.baselib.entity.Talk;
import com.scrb.baselib.entity.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the servers the app calls, none reachable here: the API under Constant.REQUEST_BASE_URL (every
 * ApiService method), the app-config URL and the football news page JsoupUtil reads. Answers come from state kept
 * in memory and from the data beside it (news.json; the venues from the app's json.json). It routes on the last
 * segment of the path, so it serves the app's own paths once the system property "ksport.server" names it.
 * Run alone: StubServer [port] (default 8090).
 */
public class StubServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final String url;
    private final List<NewsBean> news;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Talk> talks = new ArrayList<>();
    private final List<CommentBean> comments = new ArrayList<>();
    private final Set<String> follows = new HashSet<>();
    private final Set<String> likes = new HashSet<>();
    private final List<byte[]> uploads = new ArrayList<>();
    private int nextUserId = 1;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        news = GSON.fromJson(resource("news.json"), new TypeToken<List<NewsBean>>() { }.getType());
        for (int i = 0; i < news.size(); i++) {
            news.get(i).setPicture(url + "/img/news.png");
            news.get(i).setUrl(url + "/news/" + i);
        }
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** Starts on the port (0: any free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public String url() {
        return url;
    }

    /** The last code sent to this phone, as the SMS would show it. */
    public String code(String phone) {
        return codes.get(phone);
    }

    /** The news the football page lists, to change before the app reads it. */
    public List<NewsBean> news() {
        return news;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server at " + server.url() + "; run the app with -Dksport.server=" + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.contains("/img/")) {
            send(exchange, 200, "image/png", bytes(getClass().getResourceAsStream("/news.png")));
            return;
        }
        if (path.contains("/upload/")) {
            int index = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
            send(exchange, 200, "image/png", uploads.get(index));
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = bytes(exchange.getRequestBody());
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(params(new String(body, StandardCharsets.UTF_8)));
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        Object reply;
        switch (name) {
            case "football": send(exchange, 200, "text/html; charset=utf-8", footballPage().getBytes(StandardCharsets.UTF_8)); return;
            case "appconfig": reply = config(path); break;
            case "sendCodeNew": reply = sendCode(p.get("phone")); break;
            case "registerNew": reply = register(p.get("phone"), p.get("password")); break;
            case "loginNew": reply = login(p.get("phone"), p.get("password")); break;
            case "resetPasswordNew": reply = resetPassword(p.get("phone"), p.get("password"), p.get("code")); break;
            case "logout": reply = logout(p.get("phone")); break;
            case "getUser": reply = bean(userById(integer(p, "userId")), "用户不存在"); break;
            case "updateUser": reply = updateUser(GSON.fromJson(new String(body, StandardCharsets.UTF_8), User.class)); break;
            case "sportNews": reply = news; break;
            case "sportPlace": reply = GSON.fromJson(resource("json.json"), JsonObject.class); break;
            case "newsFlash": reply = newsFlash(integer(p, "id")); break;
            case "talkList": reply = bean(page(talks, integer(p, "pageNum"), integer(p, "pageSize")), null); break;
            case "getAllTalkByUserId": reply = talksOf(integer(p, "userId")); break;
            case "publishTalk": reply = publish(integer(p, "userId"), p.get("content"), p.get("picture")); break;
            case "uploadImg": send(exchange, 200, "text/plain", upload(type, body).getBytes(StandardCharsets.UTF_8)); return;
            case "getComment": reply = commentPage(GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class)); break;
            case "commentTalk": reply = comment(integer(p, "userId"), integer(p, "talkId"), p.get("content")); break;
            case "isFollow": reply = bean(follows.contains(p.get("userId") + ">" + p.get("followId")), null); break;
            case "follow": reply = follow(integer(p, "userId"), integer(p, "followId"), Boolean.parseBoolean(p.get("isFollow"))); break;
            case "getUserFollowList": reply = followList(integer(p, "userId"), integer(p, "type"), integer(p, "pageNum"), integer(p, "pageSize")); break;
            case "isZan": reply = bean(likes.contains(likeKey(p)) ? 1.0 : 0.0, null); break;
            case "zanTalk": reply = like(likeKey(p), integer(p, "talkId")); break;
            default: send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8)); return;
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Object config(String path) {
        JsonObject config = new JsonObject();
        config.addProperty("channel", path);
        config.addProperty("open", false);
        config.addProperty("url", "");
        return config;
    }

    private BaseBean<Object> sendCode(String phone) {
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(phone, code);
        // No SMS gateway can be reached here: the code is only logged.
        System.out.println("verification code for " + phone + ": " + code);
        return bean("验证码已发送", null);
    }

    private String register(String phone, String password) {
        if (users.containsKey(phone)) {
            return "该手机号已注册";
        }
        User user = new User();
        user.id = nextUserId++;
        user.phone = phone;
        user.nickName = "用户" + phone.substring(phone.length() - 4);
        users.put(phone, user);
        passwords.put(phone, password);
        return "注册成功";
    }

    private String login(String phone, String password) {
        if (!users.containsKey(phone)) {
            return "该手机号未注册";
        }
        return passwords.get(phone).equals(password) ? "S" : "密码错误";
    }

    private String resetPassword(String phone, String password, String code) {
        if (!users.containsKey(phone)) {
            return "该手机号未注册";
        }
        if (code == null || !code.equals(codes.get(phone))) {
            return "验证码错误";
        }
        passwords.put(phone, password);
        return "修改密码成功";
    }

    private String logout(String phone) {
        passwords.remove(phone);
        return users.remove(phone) != null ? "注销成功" : "该手机号未注册";
    }

    private User userById(int id) {
        return users.values().stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    private BaseBean<Object> updateUser(User changed) {
        User user = userById(changed.id);
        if (user == null) {
            return fail("用户不存在");
        }
        user.nickName = changed.nickName;
        user.head = changed.head;
        user.signature = changed.signature;
        return bean("修改成功", null);
    }

    private NewsFlash newsFlash(int from) {
        NewsFlash flash = new NewsFlash();
        flash.list = new ArrayList<>(news.subList(Math.min(from, news.size()), Math.min(from + 10, news.size())));
        return flash;
    }

    private static <T> DataBean<T> page(List<T> all, int pageNum, int pageSize) {
        DataBean<T> page = new DataBean<>();
        int from = Math.min(Math.max(pageNum - 1, 0) * pageSize, all.size());
        page.list = new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size())));
        return page;
    }

    private List<Talk> talksOf(int userId) {
        List<Talk> list = new ArrayList<>();
        for (Talk talk : talks) {
            if (talk.user.id == userId) {
                list.add(talk);
            }
        }
        return list;
    }

    private BaseBean<?> publish(int userId, String content, String picture) {
        User user = userById(userId);
        if (user == null) {
            return fail("用户不存在");
        }
        Talk talk = new Talk();
        talk.id = talks.size() + 1;
        talk.user = user;
        talk.content = content;
        talk.picture = picture;
        talks.add(0, talk);
        return bean(talk, "发布成功");
    }

    private String upload(String type, byte[] body) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), 0) + 4;
        int end = indexOf(body, ("\r\n" + boundary).getBytes(StandardCharsets.UTF_8), start);
        byte[] file = new byte[end - start];
        System.arraycopy(body, start, file, 0, file.length);
        uploads.add(file);
        return url + "/upload/" + (uploads.size() - 1);
    }

    private BaseBean<?> commentPage(JsonObject query) {
        int talkId = query.get("talkId").getAsInt();
        List<CommentBean> list = new ArrayList<>();
        for (CommentBean comment : comments) {
            if (comment.talkId == talkId) {
                list.add(comment);
            }
        }
        return bean(page(list, query.get("pageNum").getAsInt(), 10), null);
    }

    private BaseBean<?> comment(int userId, int talkId, String content) {
        User user = userById(userId);
        if (user == null || talkId < 1 || talkId > talks.size()) {
            return fail("用户或动态不存在");
        }
        CommentBean comment = new CommentBean();
        comment.talkId = talkId;
        comment.user = user;
        comment.content = content;
        comments.add(comment);
        return bean("评论成功", null);
    }

    private BaseBean<?> follow(int userId, int followId, boolean follow) {
        if (userById(userId) == null || userById(followId) == null) {
            return fail("用户不存在");
        }
        if (follow) {
            follows.add(userId + ">" + followId);
        } else {
            follows.remove(userId + ">" + followId);
        }
        return bean(follow ? "关注成功" : "已取消关注", null);
    }

    /** type 1: the users userId follows; otherwise the users who follow userId. */
    private BaseBean<?> followList(int userId, int type, int pageNum, int pageSize) {
        List<User> list = new ArrayList<>();
        for (String pair : follows) {
            String[] ids = pair.split(">");
            if (Integer.parseInt(ids[type == 1 ? 0 : 1]) == userId) {
                list.add(userById(Integer.parseInt(ids[type == 1 ? 1 : 0])));
            }
        }
        return bean(page(list, pageNum, pageSize), null);
    }

    /** One like: who, which talk, which kind. */
    private static String likeKey(Map<String, String> p) {
        return p.get("userId") + ">" + p.get("talkId") + ":" + p.get("type");
    }

    /** Likes, or takes back a like already given. */
    private BaseBean<?> like(String key, int talkId) {
        if (talkId < 1 || talkId > talks.size()) {
            return fail("动态不存在");
        }
        if (likes.remove(key)) {
            return bean("已取消点赞", null);
        }
        likes.add(key);
        return bean("点赞成功", null);
    }

    private String footballPage() {
        StringBuilder html = new StringBuilder("<html><body><div class=\"vFootball_main\"><div class=\"vMod_newsList\">");
        for (NewsBean item : news) {
            html.append("<a class=\"vMod_newsList_item t0\" href=\"").append(item.getUrl()).append("\"><div class=\"picture\"><img data-original=\"")
                    .append(item.getPicture()).append("\"></div><h4>").append(item.getTitle()).append("</h4></a>");
        }
        return html.append("</div></div></body></html>").toString();
    }

    private static <T> BaseBean<T> bean(T data, String missing) {
        BaseBean<T> bean = new BaseBean<>();
        bean.success = data != null;
        bean.msg = data != null ? "成功" : missing;
        bean.data = data;
        return bean;
    }

    private static BaseBean<Object> fail(String msg) {
        return bean(null, msg);
    }

    private static int integer(Map<String, String> p, String key) {
        return Integer.parseInt(p.get(key));
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static String resource(String name) throws IOException {
        return new String(bytes(StubServer.class.getResourceAsStream("/" + name)), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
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
