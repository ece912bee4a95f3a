// Stands in for the servers the app talks to, which can't be had here: the signed-form SDK server
// (app.net.api.ApiClient, feed/ServiceApi), the bookkeeping server (app.api.ApiClient), the JSON server of
// utils.HttpManager, the OSS object store the Aliyun OSS SDK uploads to, and the exchange-rate page that
// SwitchCurrencyActivity reads with jsoup. Plain Java (com.sun.net.httpserver + Gson), state in memory.
// Start alone: java server.ReplacementServer [port]; in-process: new ReplacementServer(0).start().
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * The replacement server. Form endpoints answer at {@link #baseUrl()} + endpoint name (any path whose last
 * segment is the endpoint name), in the envelope {issucc, msg, code, data}. Every form request must carry a
 * valid sign; calls that need a user need a live user_key, else code 0x1002.
 */
public class ReplacementServer {

    /** The app's SDK settings (com.gtdev5.geetolsdk.mylibrary.util.ConfigUtils holds the same). */
    public static final String APP_ID = "1007";
    public static final String APP_KEY = "e311052f1e730d25";
    public static final String BAD_SIGN = "数据签名验正失败";
    public static final String LOGIN_EXPIRED = "0x1002";
    public static final String OSS_BUCKET = "feedback";
    public static final String OSS_KEY_ID = "local-oss-key";
    public static final String OSS_KEY_SECRET = "local-oss-secret";

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private long keyLifetimeMillis = 7L * 24 * 3600 * 1000;

    private final Map<String, User> usersByTel = new HashMap<>();
    private final Map<Long, User> usersById = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new LinkedHashMap<>(); // ckey -> {tel, code}, in sending order
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    private final Map<Long, String> vipUntil = new HashMap<>();
    private final Map<String, String> avatars = new HashMap<>(); // name -> Base64 image
    private final Map<Long, Book> books = new LinkedHashMap<>();
    private final List<Map<String, String>> bills = new ArrayList<>();
    private final Map<Long, List<Map<String, String>>> invoices = new HashMap<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>(); // OSS path -> bytes
    private final Map<String, Object[]> rates = new LinkedHashMap<>(); // code -> {name, CNY per unit}
    private final Map<String, Integer> switches = new LinkedHashMap<>();
    private String openStatus = "1";
    private long nextUserId = 10001;
    private long nextBookId = 100001;
    private int nextTicketId = 1;

    public ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        rates.put("USD", new Object[]{"美元", 7.1});
        rates.put("EUR", new Object[]{"欧元", 7.8});
        rates.put("GBP", new Object[]{"英镑", 9.1});
        rates.put("JPY", new Object[]{"日元", 0.048});
        rates.put("HKD", new Object[]{"港币", 0.91});
        switches.put("分享", 0);
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = new ReplacementServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Replacement server at " + server.baseUrl() + " (common_url)");
    }

    public ReplacementServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the app's common_url preference. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/app/";
    }

    /** Gives a user VIP until the given day ("yyyy-MM-dd" or "永久"); nothing else sells VIP here. */
    public synchronized void grantVip(long userId, String time) {
        vipUntil.put(userId, time);
    }

    /** A staff reply to a ticket (what the support desk does); the ticket becomes "replied" (status 2). */
    public synchronized void staffReply(int ticketId, String staff, String text) {
        for (Ticket t : tickets) {
            if (t.id == ticketId) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("type", 2);
                r.put("staff", staff);
                r.put("describe", text);
                r.put("img", new ArrayList<>());
                t.reply.add(0, r);
                t.status = 2;
            }
        }
    }

    /** The last SMS code sent to a phone number (what the phone would show), else null. */
    public synchronized String smsCode(String tel) {
        String code = null;
        for (String[] sent : smsCodes.values()) {
            if (sent[0].equals(tel)) {
                code = sent[1];
            }
        }
        return code;
    }

    /** How long a user_key stays valid after its login. */
    public synchronized void setKeyLifetime(long millis) {
        keyLifetimeMillis = millis;
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if ("PUT".equals(method)) {
                ossPut(ex, path, body);
            } else if ("GET".equals(method) && path.endsWith("/rate_CNY.aspx")) {
                send(ex, 200, "text/html; charset=utf-8", ratesPage().getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method)) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path);
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", file);
                }
            } else if (path.endsWith(".do")) {
                JsonObject in = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                sendJson(ex, jsonEndpoint(path, in == null ? new JsonObject() : in));
            } else {
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                String name = path.substring(path.lastIndexOf('/') + 1);
                Map<String, Object> reply;
                if (!signatureValid(form)) {
                    reply = fail(BAD_SIGN, "0x1001");
                } else {
                    synchronized (this) {
                        reply = formEndpoint(name, form);
                    }
                }
                if (reply == null) {
                    send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
                } else {
                    sendJson(ex, reply);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** sign = hex SHA-1 of the fields but sign, sorted by key, as key=Base64(value) joined by "&", + "&key=appkey". */
    static String sign(Map<String, String> fields, String appKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (e.getKey().equals("sign") || e.getValue() == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=')
                    .append(Base64.getEncoder().encodeToString(e.getValue().getBytes(StandardCharsets.UTF_8)));
        }
        text.append("&key=").append(appKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean signatureValid(Map<String, String> form) {
        return APP_ID.equals(form.get("appid")) && sign(form, APP_KEY).equals(form.get("sign"));
    }

    private Map<String, Object> formEndpoint(String name, Map<String, String> f) {
        switch (name) {
            case "reg":
                devices.put(f.get("device"), f);
                return ok("注册成功", "", null);
            case "update":
                return update(f);
            case "get_ali_oss":
                return getAliOss();
            case "sms.statelogin":
                return user(f) != null ? ok("已登录", "", null) : expired();
            case "getvarcode":
                return sendSmsCode(f.get("tel"));
            case "pub_user_reg":
                return registerWithCode(f);
            case "pub_forget_pwd":
                return resetPassword(f);
            case "pub_user_login":
                return login(f.get("loginname"), f.get("loginpwd"));
            case "pub_user_pwdchange":
                return changePassword(f);
            case "pub_get_heading":
                return avatars.containsKey(f.get("name")) ? ok("", "", avatars.get(f.get("name"))) : fail("头像不存在", "");
            case "pub_set_heading":
                return setAvatar(f);
            case "pub_wechat_login":
            case "pub_wechat_band":
                return fail("微信登录不可用", "");
            case "sup.get_service":
                return listTickets(f);
            case "sup.get_service_details":
            case "sup.get_service_details_oss":
                return ticketDetails(f);
            case "sup.end_service":
                return endTicket(f);
            case "sup.add_service":
            case "sup.add_service_oss":
                return addTicket(f);
            case "sup.add_reply":
            case "sup.add_reply_oss":
                return addReply(f);
            default:
                if (name.startsWith("bookkeeping.")) {
                    User user = user(f);
                    return user == null ? expired() : bookkeeping(name.substring("bookkeeping.".length()), user, f);
                }
                return null;
        }
    }

    // ------------------------------------------------------------------ users

    private static final class User {
        long id;
        String tel;
        String password;
        String headimg = "";
    }

    private static final class Session {
        long userId;
        long expires;
    }

    /** The user whose user_id and user_key are a live login, else null. */
    private User user(Map<String, String> f) {
        Session session = sessions.get(f.get("user_key"));
        if (session == null || !String.valueOf(session.userId).equals(f.get("user_id"))) {
            return null;
        }
        if (session.expires < System.currentTimeMillis()) {
            sessions.remove(f.get("user_key"));
            return null;
        }
        return usersById.get(session.userId);
    }

    private User createUser(String tel, String password) {
        User user = new User();
        user.id = nextUserId++;
        user.tel = tel;
        user.password = password;
        usersByTel.put(tel, user);
        usersById.put(user.id, user);
        return user;
    }

    private Map<String, Object> login(String tel, String password) {
        User user = usersByTel.get(tel);
        if (user == null || !user.password.equals(password)) {
            return fail("账号或密码错误", "");
        }
        Session session = new Session();
        session.userId = user.id;
        session.expires = System.currentTimeMillis() + keyLifetimeMillis;
        String ukey = token();
        sessions.put(ukey, session);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user.id);
        data.put("ukey", ukey);
        data.put("headimg", user.headimg);
        data.put("name", user.tel);
        data.put("nickname", user.tel);
        return ok("登录成功", "", data);
    }

    private Map<String, Object> sendSmsCode(String tel) {
        if (tel == null || !tel.matches("1\\d{10}")) {
            return fail("手机号码不正确", "");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String ckey = token();
        smsCodes.put(ckey, new String[]{tel, code});
        System.out.println("[replacement server] SMS code for " + tel + ": " + code);
        return ok("验证码已发送", ckey, null);
    }

    private boolean codeValid(Map<String, String> f) {
        String[] sent = smsCodes.get(f.get("ckey"));
        return sent != null && sent[0].equals(f.get("tel")) && sent[1].equals(f.get("code"));
    }

    private Map<String, Object> registerWithCode(Map<String, String> f) {
        if (!codeValid(f)) {
            return fail("验证码错误", "");
        }
        if (usersByTel.containsKey(f.get("tel"))) {
            return fail("该手机号已注册", "");
        }
        smsCodes.remove(f.get("ckey"));
        createUser(f.get("tel"), f.get("pwd"));
        Map<String, Object> reply = login(f.get("tel"), f.get("pwd"));
        reply.put("msg", "注册成功");
        return reply;
    }

    private Map<String, Object> resetPassword(Map<String, String> f) {
        User user = usersByTel.get(f.get("tel"));
        if (!codeValid(f) || user == null) {
            return fail(user == null ? "该手机号未注册" : "验证码错误", "");
        }
        smsCodes.remove(f.get("ckey"));
        user.password = f.get("npwd");
        return ok("密码已重置", "", null);
    }

    private Map<String, Object> changePassword(Map<String, String> f) {
        User user = user(f);
        if (user == null) {
            return expired();
        }
        if (!user.password.equals(f.get("opwd"))) {
            return fail("原密码错误", "");
        }
        user.password = f.get("npwd");
        return ok("修改成功", "", null);
    }

    private Map<String, Object> setAvatar(Map<String, String> f) {
        User user = user(f);
        if (user == null) {
            return expired();
        }
        String name = user.id + "_" + f.get("name");
        avatars.put(name, f.get("img"));
        user.headimg = name;
        return ok("设置成功", name, null);
    }

    // ------------------------------------------------------------------ SDK data

    private Map<String, Object> update(Map<String, String> f) {
        User user = user(f);
        String until = user == null ? null : vipUntil.get(user.id);
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("isout", until == null || (!until.equals("永久") && until.compareTo(today()) < 0));
        vip.put("time", until == null ? "" : until);
        List<Map<String, Object>> gds = new ArrayList<>();
        gds.add(product("月度会员", "18", 12));
        gds.add(product("年度会员", "128", 68));
        gds.add(product("永久会员", "298", 168));
        List<Map<String, Object>> swt = new ArrayList<>();
        for (Map.Entry<String, Integer> e : switches.entrySet()) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("code", "S" + (1990700 + swt.size()));
            s.put("name", e.getKey());
            s.put("val1", e.getValue());
            swt.add(s);
        }
        Map<String, Object> reply = ok("", "", null);
        reply.put("vip", vip);
        reply.put("gds", gds);
        reply.put("swt", swt);
        reply.put("contract", map("num", "800012345"));
        reply.put("config", map("share_url", baseUrl() + "share"));
        reply.put("wxid", "");
        return reply;
    }

    private static Map<String, Object> product(String name, String original, double price) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("name", name);
        p.put("original", original);
        p.put("price", price);
        p.put("payway", "2");
        return p;
    }

    /** data = Base64 of the settings' JSON (what UserUtils.readAliOssParam decodes); the endpoint is this server. */
    private Map<String, Object> getAliOss() {
        Map<String, Object> oss = new LinkedHashMap<>();
        oss.put("bucketName", OSS_BUCKET);
        oss.put("accessKeyId", OSS_KEY_ID);
        oss.put("accessKeySecret", OSS_KEY_SECRET);
        oss.put("endpoint", "http://127.0.0.1:" + getPort());
        return ok("", "", Base64.getEncoder().encodeToString(gson.toJson(oss).getBytes(StandardCharsets.UTF_8)));
    }

    // ------------------------------------------------------------------ feedback tickets

    private static final class Ticket {
        int id;
        String device;
        String addtime;
        int status;
        String type;
        String title;
        String describe;
        List<Map<String, Object>> img = new ArrayList<>();
        List<Map<String, Object>> reply = new ArrayList<>();
    }

    private Ticket ticket(Map<String, String> f, String idKey) {
        for (Ticket t : tickets) {
            if (String.valueOf(t.id).equals(f.get(idKey)) && t.device.equals(f.get("device"))) {
                return t;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> images(String urls) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (urls != null) {
            for (String url : urls.split(",")) {
                if (!url.trim().isEmpty()) {
                    list.add(map("path", url.trim()));
                }
            }
        }
        return list;
    }

    private Map<String, Object> addTicket(Map<String, String> f) {
        Ticket t = new Ticket();
        t.id = nextTicketId++;
        t.device = f.get("device");
        t.addtime = now();
        t.type = f.get("type");
        t.title = f.get("title");
        t.describe = f.get("describe");
        t.img = images(f.containsKey("img_url") ? f.get("img_url") : f.get("img"));
        tickets.add(t);
        return ok("提交成功", String.valueOf(t.id), null);
    }

    private Map<String, Object> addReply(Map<String, String> f) {
        Ticket t = ticket(f, "service_id");
        if (t == null) {
            return fail("反馈不存在", "");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", 1);
        r.put("staff", "");
        r.put("describe", f.get("desc"));
        r.put("img", images(f.containsKey("img_url") ? f.get("img_url") : f.get("img")));
        t.reply.add(0, r); // newest first: the details screen reverses the list
        t.status = 1;
        return ok("回复成功", "", null);
    }

    private Map<String, Object> listTickets(Map<String, String> f) {
        int page = Math.max(1, parseInt(f.get("page"), 1));
        int limit = Math.max(1, parseInt(f.get("limit"), 20));
        List<Map<String, Object>> items = new ArrayList<>();
        List<Ticket> mine = new ArrayList<>();
        for (Ticket t : tickets) {
            if (t.device.equals(f.get("device"))) {
                mine.add(0, t);
            }
        }
        for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
            Ticket t = mine.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", t.id);
            item.put("addtime", t.addtime);
            item.put("status", t.status);
            item.put("type", t.type);
            item.put("title", t.title);
            item.put("describe", t.describe);
            items.add(item);
        }
        Map<String, Object> reply = ok("", "", null);
        reply.put("items", items);
        return reply;
    }

    private Map<String, Object> ticketDetails(Map<String, String> f) {
        Ticket t = ticket(f, "id");
        if (t == null) {
            return fail("反馈不存在", "");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("addtime", t.addtime);
        data.put("status", t.status);
        data.put("type", t.type);
        data.put("title", t.title);
        data.put("describe", t.describe);
        data.put("img", t.img);
        data.put("reply", t.reply);
        return ok("", "", data);
    }

    private Map<String, Object> endTicket(Map<String, String> f) {
        Ticket t = ticket(f, "id");
        if (t == null) {
            return fail("反馈不存在", "");
        }
        t.status = 99;
        return ok("已结束", "", null);
    }

    // ------------------------------------------------------------------ bookkeeping

    private static final class Book {
        long id;
        String name;
        int type;
        long owner;
        String created;
        Set<Long> members = new LinkedHashSet<>();
    }

    private Map<String, Object> bookkeeping(String name, User user, Map<String, String> f) {
        Book book = books.get(parseLong(f.get("book_id")));
        boolean member = book != null && book.members.contains(user.id);
        boolean owner = book != null && book.owner == user.id;
        switch (name) {
            case "get_all_account_book": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Book b : books.values()) {
                    if (b.members.contains(user.id)) {
                        list.add(bookJson(b));
                    }
                }
                return ok("", "", list);
            }
            case "create_account_book": {
                Book b = new Book();
                b.id = nextBookId++;
                b.name = f.get("book_name");
                b.type = parseInt(f.get("book_type"), 1);
                b.owner = user.id;
                b.created = now();
                b.members.add(user.id);
                books.put(b.id, b);
                return ok("创建成功", String.valueOf(b.id), null);
            }
            case "update_book_name":
                if (!owner) {
                    return fail(book == null ? "账本不存在" : "只有管理员可以修改账本", "");
                }
                book.name = f.get("book_name");
                return ok("修改成功", String.valueOf(book.id), null);
            case "delete_account_book":
                if (!owner) {
                    return fail(book == null ? "账本不存在" : "只有管理员可以删除账本", "");
                }
                books.remove(book.id);
                bills.removeIf(b -> String.valueOf(book.id).equals(b.get("book_id")));
                return ok("删除成功", "", null);
            case "join_book_member":
                if (book == null) {
                    return fail("账本不存在", "");
                }
                if (member) {
                    return fail("您已是该账本成员", "");
                }
                book.members.add(user.id);
                book.type = 2;
                return ok("加入成功", String.valueOf(book.id), null);
            case "get_book_member": {
                if (!member) {
                    return fail(book == null ? "账本不存在" : "您不是该账本成员", "");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (long id : book.members) {
                    User u = usersById.get(id);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("user_id", u.id);
                    m.put("tel", Long.parseLong(u.tel));
                    m.put("identity", id == book.owner ? 1 : 2);
                    m.put("headimg", u.headimg);
                    list.add(m);
                }
                return ok("", "", list);
            }
            case "remove_book_member": {
                long removed = parseLong(f.get("remove_id"));
                if (!owner) {
                    return fail(book == null ? "账本不存在" : "您不是管理员，无法移除", "");
                }
                if (removed == user.id || !book.members.remove(removed)) {
                    return fail(removed == user.id ? "无法移除管理员" : "该用户不是账本成员", "");
                }
                if ("1".equals(f.get("remove_type"))) {
                    bills.removeIf(b -> String.valueOf(book.id).equals(b.get("book_id"))
                            && String.valueOf(removed).equals(b.get("user_id")));
                }
                return ok("移除成功", "", null);
            }
            case "upload_bill": {
                if (!member) {
                    return fail(book == null ? "账本不存在" : "您不是该账本成员", "");
                }
                Map<String, String> bill = new LinkedHashMap<>();
                for (String key : new String[]{"book_id", "wp_timestamp", "wp_date", "wp_amount_money", "wp_type",
                        "wp_source_use", "wp_saccount_type", "wp_remarks"}) {
                    bill.put(key, f.get(key));
                }
                bill.put("user_id", String.valueOf(user.id));
                bills.removeIf(b -> b.get("book_id").equals(bill.get("book_id"))
                        && b.get("wp_timestamp").equals(bill.get("wp_timestamp")));
                bills.add(bill);
                return ok("上传成功", "", null);
            }
            case "get_all_bill": {
                long since = parseLong(f.get("starting_time"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, String> b : bills) {
                    Book of = books.get(parseLong(b.get("book_id")));
                    if (of != null && of.members.contains(user.id) && (book == null || book == of)
                            && parseLong(b.get("wp_timestamp")) >= since) {
                        list.add(billJson(b));
                    }
                }
                return ok("", "", list);
            }
            case "delete_bill_single":
                if (!member) {
                    return fail(book == null ? "账本不存在" : "您不是该账本成员", "");
                }
                return bills.removeIf(b -> b.get("book_id").equals(f.get("book_id"))
                        && b.get("wp_timestamp").equals(f.get("wp_timestamp")))
                        ? ok("删除成功", "", null) : fail("账单不存在", "");
            case "add_invoice": {
                Map<String, String> invoice = new LinkedHashMap<>();
                for (Map.Entry<String, String> e : f.entrySet()) {
                    if (e.getKey().startsWith("use_invoice_")) {
                        invoice.put(e.getKey(), e.getValue());
                    }
                }
                List<Map<String, String>> mine = invoices.computeIfAbsent(user.id, k -> new ArrayList<>());
                mine.removeIf(i -> i.get("use_invoice_timestamp").equals(invoice.get("use_invoice_timestamp")));
                mine.add(invoice);
                return ok("保存成功", "", null);
            }
            case "get_all_invoice":
                return ok("", "", invoices.getOrDefault(user.id, new ArrayList<>()));
            case "del_invoice": {
                List<Map<String, String>> mine = invoices.getOrDefault(user.id, new ArrayList<>());
                return mine.removeIf(i -> i.get("use_invoice_timestamp").equals(f.get("use_invoice_timestamp")))
                        ? ok("删除成功", "", null) : fail("发票不存在", "");
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> bookJson(Book b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("book_id", b.id);
        m.put("book_name", b.name);
        m.put("book_type", b.type);
        m.put("book_number_users", b.members.size());
        m.put("book_user_id", String.valueOf(b.owner));
        m.put("book_data", b.created);
        return m;
    }

    private static Map<String, Object> billJson(Map<String, String> b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("book_id", parseLong(b.get("book_id")));
        m.put("user_id", parseLong(b.get("user_id")));
        m.put("wp_amount_money", parseDouble(b.get("wp_amount_money")));
        m.put("wp_date", b.get("wp_date"));
        m.put("wp_remarks", b.get("wp_remarks"));
        m.put("wp_saccount_type", b.get("wp_saccount_type"));
        m.put("wp_source_use", b.get("wp_source_use"));
        m.put("wp_timestamp", parseLong(b.get("wp_timestamp")));
        m.put("wp_type", parseLong(b.get("wp_type")));
        return m;
    }

    // ------------------------------------------------------------------ JSON server of HttpManager

    private synchronized Map<String, Object> jsonEndpoint(String path, JsonObject in) {
        String username = in.has("username") ? in.get("username").getAsString() : "";
        String password = in.has("password") ? in.get("password").getAsString() : "";
        Map<String, Object> reply = new LinkedHashMap<>();
        if (path.endsWith("/client/user/login.do")) {
            User user = usersByTel.get(username);
            boolean ok = user != null && user.password.equals(password);
            reply.put("code", ok ? "0" : "1");
            reply.put("msg", ok ? "登录成功" : "账号或密码错误");
        } else if (path.endsWith("/client/user/register.do")) {
            boolean taken = usersByTel.containsKey(username);
            boolean valid = username.matches("1\\d{10}") && !password.isEmpty();
            if (!taken && valid) {
                createUser(username, password);
            }
            reply.put("code", !taken && valid ? "0" : "1");
            reply.put("msg", taken ? "该手机号已注册" : valid ? "注册成功" : "手机号或密码不正确");
        } else if (path.endsWith("/ka/re/re/getPs.do")) {
            reply.put("code", "0");
            reply.put("msg", "");
            reply.put("data", map("openStatus", openStatus));
        } else {
            reply.put("code", "404");
            reply.put("msg", "no endpoint " + path);
        }
        return reply;
    }

    // ------------------------------------------------------------------ OSS and exchange rates

    /** PutObject: the OSS SDK sends path style (/bucket/key) to an IP endpoint, which must carry its scheme
     * (http://); feed/OssUrlUtil builds the same address. The access key id must be ours. */
    private void ossPut(HttpExchange ex, String path, byte[] body) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Only the key id after "OSS " is checked, and the signature after the colon is never
        // verified, unlike Aliyun OSS, which checks it against the access key secret.
        if (auth == null || !auth.startsWith("OSS " + OSS_KEY_ID + ":")) {
            send(ex, 403, "application/xml", "<Error><Code>InvalidAccessKeyId</Code></Error>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (this) {
            files.put(path, body);
        }
        // The ETag is the hex of Arrays.hashCode of the body, unlike OSS, which gives the MD5 of
        // the object for a simple PutObject.
        ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        ex.getResponseHeaders().add("x-oss-request-id", token());
        send(ex, 200, "application/xml", new byte[0]);
    }

    private synchronized String ratesPage() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>汇率</title></head><body>"
                + "<div id=\"inverse\"><ul>");
        for (Map.Entry<String, Object[]> e : rates.entrySet()) {
            html.append("<li><a href=\"#").append(e.getKey()).append("\">").append(e.getKey()).append("</a> 1 ")
                    .append(e.getValue()[0]).append(" (").append(e.getKey()).append(") = ")
                    .append(e.getValue()[1]).append(" 人民币</li>");
        }
        return html.append("</ul></div></body></html>").toString();
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> ok(String msg, String code, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("issucc", true);
        reply.put("msg", msg);
        reply.put("code", code);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> fail(String msg, String code) {
        Map<String, Object> reply = ok(msg, code, null);
        reply.put("issucc", false);
        return reply;
    }

    private static Map<String, Object> expired() {
        return fail("登录信息失效,请重新登录", LOGIN_EXPIRED);
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, Map<String, Object> reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
