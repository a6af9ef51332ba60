/*
 * 替身：新闻云服务（站点 71）。
 * 代替 app 的新闻服务器，即 cn.melrario.redcloud.app.sdk.JsonClient 以 POST <服务地址><接口名> 发 JSON 的那一端，
 * 以及 UploadFileService 的头像上传（POST <服务地址>uploadFile，multipart）。用 JDK 的 HttpServer 只在 127.0.0.1 上监听，
 * 回答 notes/api.md 里的每个接口；状态都在内存里，启动时从一个数据文件（stubs/server/newsdata.json）读入。
 * 查询按请求自己的字段过滤、分页（datetime/questionTime 是游标）；写操作改变状态，之后的查询能看到。
 * 出错时按 app 的读法回答：HTTP 200，success=false，带 code 和中文 message；未知接口回 404。
 * 没有短信网关：验证码随机生成并打印到标准输出，getLastSmsCode(手机号) 取最近一次发出的码。
 * 图片地址指向本服务的 /files/：上传的文件原样返回，其余 .png 按名字画一张纯色图。
 * 稿件的分享链接（shareUrl、shortUrl）指向本服务的 /share/<内容ID>：标题和正文段落的网页。
 */
package newsserver;

import cn.melrario.redcloud.common.util.AESHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Runs a news API server on the loopback address that keeps all of its state in memory, seeded
 * once from a JSON data file. Each endpoint is a lambda stored by name in apis; api() parses the
 * POST body, runs the handler while holding this instance's lock, and writes the result as JSON.
 * Because every handler runs under that lock, the plain lists and maps below are only touched by
 * one handler at a time. Seed objects are changed in place, so counters, comments and
 * subscriptions written by one call show up in the next query.
 */
public class NewsServer {

    /**
     * Used to parse text times from the seed and from cursors, and to format commentTime. A new
     * SimpleDateFormat is built on each use, so no formatter is shared between threads. It reads
     * and writes in the JVM's default time zone.
     */
    private static final String TF = "yyyy-MM-dd HH:mm:ss";
    /**
     * Any item that list() loads has these keys turned from text into epoch milliseconds. Sorting,
     * paging and the isToday checks can then compare plain longs. A value that is already a number
     * is left as it is, so a second pass over the same item parses nothing.
     */
    private static final String[] DATE_KEYS = {"sortDate", "questionTime", "replyTime", "time"};
    /** 只属于详情、不放进摘要的字段，以及只给服务自己用的字段 */
    private static final String[] DETAIL_KEYS = {"strTxts", "contentTex", "keywords", "contentPictureList", "focus", "push", "cateId", "typeId", "areaCode", "upCount", "shareCount"};
    /**
     * Ten minutes in milliseconds, which is 600000. checkSms treats a code as expired once this
     * much time has passed since newSms stored it.
     */
    private static final long SMS_TTL = 10 * 60 * 1000L;

    /**
     * One handler per endpoint name. It receives the parsed request body, which is an empty object
     * when the body is blank. It returns the whole response, including success, code and message,
     * or throws Fail.
     */
    interface Api {
        JSONObject call(JSONObject r);
    }

    /** 业务错误：回答 success=false，code，message，以及 extra 里的字段 */
    static class Fail extends RuntimeException {
        final String code;
        /**
         * An ordered JSONObject, so the fields added with with() are written in the order they
         * were added. api() puts them after success, code and message, so a key that repeats one
         * of those three would replace it.
         */
        final JSONObject extra = new JSONObject(true);

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        /**
         * Returns this so that fields can be chained where the error is thrown, for example new
         * Fail(...).with("status", "-1").
         */
        Fail with(String key, Object value) {
            extra.put(key, value);
            return this;
        }
    }

    private final HttpServer http;
    /**
     * Built from the port the socket actually bound to, so starting on port 0 still gives working
     * image links. digest() derives share links from this value by replacing /files/ with /share/.
     */
    private final String filesUrl;
    private final Map<String, Api> apis = new HashMap<>();
    /**
     * Uploaded files and generated PNGs, keyed by file name. It is a ConcurrentHashMap because
     * file() and upload() write to it without holding the instance lock.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * The last code sent to each plain-text mobile number. It is kept apart from sms so that
     * getLastSmsCode can read it without the lock, and it is never cleared when a code is used.
     */
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    /**
     * Source of the six-digit SMS codes and of the nonce in getVideoSign.
     */
    private final SecureRandom random = new SecureRandom();

    // ---- 状态 ----
    private JSONObject site, pointConfig, videoChannel;
    /**
     * Lists filled from the seed in load(). Handlers append to comments, questions and breaking,
     * and change other items in place, for example clicks, upCount and rewardNum.
     */
    private List<JSONObject> groups, specials, topics, contents, recommends, channelWords, modules, pages,
            startupPics, areas, reporters, rewards, pointRules, comments, questions, breaking;
    /**
     * channelById holds every channel at any depth, plus the video channel, and is filled by
     * index(). contentById points at the same objects as contents, so an update through either one
     * is seen by both; it is filled only in load().
     */
    private final Map<Integer, JSONObject> channelById = new LinkedHashMap<>(), contentById = new HashMap<>();
    /**
     * users is keyed by the userId string, devices by IMEI, and sms by "purpose:mobile", for
     * example "reset:<mobile>".
     */
    private final Map<String, JSONObject> users = new LinkedHashMap<>(), devices = new LinkedHashMap<>(), sms = new HashMap<>();
    /**
     * sessions maps a login token to a userId, and pushIds maps a userId to its push registration
     * ID.
     */
    private final Map<String, String> sessions = new HashMap<>(), pushIds = new HashMap<>();
    private final List<JSONObject> chats = new ArrayList<>(), collections = new ArrayList<>(), likes = new ArrayList<>(),
            userRewards = new ArrayList<>(), pointLogs = new ArrayList<>(), feedbacks = new ArrayList<>(), logs = new ArrayList<>();
    /**
     * verified holds mobiles that passed the passport SMS check; userPassportRegister uses each
     * one up. upsDone holds "comment:<id>:<userId>" and "content:<id>:<userId>" keys, so that a
     * logged-in user can like something only once.
     */
    private final Set<String> verified = new HashSet<>(), upsDone = new HashSet<>();
    /**
     * Subscribed special-column channel IDs per userId. subs() creates each entry as a
     * LinkedHashSet, so the order of subscription is kept.
     */
    private final Map<String, Set<Integer>> userSpecials = new HashMap<>();
    /**
     * Uploaded channel lists, stored under "u:<userId>" for a user or "d:<imei>" for a device.
     * Only the "u:" entries are read back, by the channel handler.
     */
    private final Map<String, JSONArray> deviceChannels = new HashMap<>();
    /**
     * recommendId maps to a voter key, which maps to the option IDs that voter chose. The voter
     * key is a userId, or "guest-<n>" for a vote without a user.
     */
    private final Map<Integer, Map<String, List<Integer>>> votes = new HashMap<>();
    /**
     * Search words with their counts, seeded from searchHot and increased by search(). It is a
     * LinkedHashMap so that words with equal counts keep their first-seen order in the hot list.
     */
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    /**
     * A single counter for the IDs of comments, users, questions, breaking news, devices and guest
     * votes, and for upload file names. It starts at 20000 and only goes up, and it is always read
     * under the instance lock.
     */
    private int nextId = 20000;
    /**
     * Counts every userHeartBeat call since start, and is reported as appBootCount.
     */
    private long boots;

    /**
     * The order of the steps matters. The socket is bound first so that filesUrl knows the real
     * port. load() needs filesUrl to fill the seed's ${files} placeholder. The handlers are
     * registered before the contexts are created and the server is started, so no request can
     * arrive before they exist.
     */
    private NewsServer(int port, Path data) throws IOException {
        // Binds to the loopback address only. A backlog of 0 tells HttpServer to use the system
        // default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        filesUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/files/";
        load(data);
        register();
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        http.createContext("/share/", this::sharePage);
        http.start();
    }

    /** 在 127.0.0.1:port 上启动（0 为任一空闲端口），数据文件取工作目录下的 stubs/server/newsdata.json */
    public static NewsServer start(int port) throws IOException {
        // The path is relative, so it is resolved against the process's working directory.
        return start(port, Paths.get("stubs", "server", "newsdata.json"));
    }

    public static NewsServer start(int port, Path dataFile) throws IOException {
        return new NewsServer(port, dataFile);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** app 的 news_server_url 设置应取的值 */
    public String getBaseUrl() {
        // Ends with /api/ so that the app can append an endpoint name, which api() then strips off
        // again.
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    /** 最近一次发给这个手机号（明文）的短信验证码 */
    public String getLastSmsCode(String mobile) {
        // Keyed by the mobile after plain() has decrypted it. Gives null if no code has been sent
        // to that number since start.
        return lastSms.get(mobile);
    }

    public void stop() {
        // A delay of 0 stops the server at once, without waiting for exchanges that are still
        // open.
        http.stop(0);
    }

    /** 记者在后台回复一条提问（替身没有后台，由此代替），之后的提问列表带上回复；没有这条提问时返回 false */
    public synchronized boolean replyQuestion(int questionId, String reply) {
        // find() compares string forms, so this int ID matches a questionId stored as a number or
        // as text.
        JSONObject q = find(questions, "questionId", questionId);
        if (q != null) {
            q.put("reply", reply);
            // Stored as epoch milliseconds, the same form list() gives to seed replyTime values.
            q.put("replyTime", now());
        }
        return q != null;
    }

    /** 收到的日志（type：read 阅读、share 分享），按到达顺序 */
    public synchronized List<JSONObject> getLogs(String type) {
        // type must not be null, because it is the receiver of equals. serviceCreateModeLog also
        // stores entries of type "mode", which can be read here the same way.
        return where(logs, l -> type.equals(l.getString("type")));
    }

    /** 参数：端口（默认 18080），可选第二个参数为行为统计接收端的端口 */
    public static void main(String[] args) throws Exception {
        // With no arguments the port is 18080.
        NewsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[newsserver] 新闻服务已启动：" + server.getBaseUrl());
        if (args.length > 1) {
            TrackReceiver receiver = TrackReceiver.start(Integer.parseInt(args[1]));
            System.out.println("[newsserver] 行为统计接收端已启动：" + receiver.getBaseUrl());
        }
    }

    // ================= HTTP =================

    private void api(HttpExchange ex) throws IOException {
        // Only RuntimeExceptions that are not Fail reach the outer catch, such as a malformed JSON
        // body or a wrong field type. These give HTTP 500 with the exception text.
        try {
            // The endpoint name is what follows /api/, so /api/channel maps to "channel".
            String name = ex.getRequestURI().getPath().substring("/api/".length());
            // uploadFile is handled before the handler map because its body is multipart and not
            // JSON. It is never registered in apis.
            if ("uploadFile".equals(name) && "POST".equals(ex.getRequestMethod())) {
                send(ex, 200, "application/json;charset=UTF-8", upload(ex).toJSONString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Api handler = apis.get(name);
            // An unknown name, or a known name called with any method other than POST, gives 404.
            if (handler == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain;charset=UTF-8", ("没有这个接口：" + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            // A blank body becomes an empty object, so handlers report missing fields through
            // need() and not through a parse error.
            JSONObject req = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
            JSONObject out;
            // The one lock that every handler, replyQuestion, getLogs, sharePage and upload's ID
            // step share. Requests are handled in parallel only outside this block.
            synchronized (this) {
                try {
                    out = handler.call(req);
                } catch (Fail f) {
                    out = new JSONObject(true);
                    out.put("success", false);
                    out.put("code", f.code);
                    out.put("message", f.getMessage());
                    // Extra fields go after the standard three, for example status or
                    // exchangeFlag.
                    out.putAll(f.extra);
                }
            }
            // getBooleanValue gives false when success is absent, so such a reply is logged with
            // its code and message.
            System.out.println("[newsserver] " + name + " -> " + (out.getBooleanValue("success") ? "ok" : out.getString("code") + " " + out.getString("message")));
            // DisableCircularReferenceDetect makes fastjson write an object that appears twice in
            // one reply in full, instead of as a "$ref" pointer that the app would not read.
            // fastjson leaves out fields whose value is null, so null results such as bannerList
            // on later pages are simply absent.
            send(ex, 200, "application/json;charset=UTF-8",
                    JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            // The 500 body is the exception's toString, for example the class name followed by its
            // message.
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data = files.get(name);
        // A PNG that is not stored yet is drawn once and cached by computeIfAbsent, so later
        // requests for the same name get the same bytes. Unknown names of any other type give 404.
        if (data == null && name.endsWith(".png")) {
            data = files.computeIfAbsent(name, NewsServer::drawPng);
        }
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            // The content type is chosen only from the extension; anything other than .png, .jpg
            // or .jpeg is sent as octet-stream.
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            send(ex, 200, type, data);
        }
    }

    /** 稿件的分享页：标题和正文段落 */
    private void sharePage(HttpExchange ex) throws IOException {
        JSONObject c;
        synchronized (this) {
            // Only the lookup needs the lock. The content object is then read outside it to build
            // the page.
            c = contentById.get(Integer.valueOf(ex.getRequestURI().getPath().substring("/share/".length())));
        }
        if (c == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset='utf-8'><title>").append(c.getString("title"))
                .append("</title></head><body><h1>").append(c.getString("title")).append("</h1>");
        // A content item without strTxts gives a page with only the heading.
        for (Object p : c.getJSONArray("strTxts") == null ? new JSONArray() : c.getJSONArray("strTxts")) {
            html.append("<p>").append(p).append("</p>");
        }
        send(ex, 200, "text/html;charset=UTF-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** 头像上传：取出 multipart 里带 filename 的那一部分，存起来，回答它的地址 */
    private JSONObject upload(HttpExchange ex) throws IOException {
        // String.valueOf turns a missing header into "null", so indexOf finds no boundary and the
        // call answers result=false without throwing.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        byte[] body = readAll(ex.getRequestBody());
        JSONObject out = new JSONObject(true);
        // ISO-8859-1 maps each byte to exactly one char, so every index found in text is also a
        // byte offset into body. This lets copyOfRange cut out the raw file bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        // Only the first part that has a filename is taken; other parts are ignored.
        int fn = text.indexOf("filename=\"");
        if (b < 0 || fn < 0) {
            out.put("result", false);
            return out;
        }
        String boundary = type.substring(b + "boundary=".length()).trim();
        // Adding 10 skips filename=" so that the name runs up to the next quote; filename="a.png"
        // gives a.png.
        String fileName = text.substring(fn + 10, text.indexOf('"', fn + 10));
        // The file data starts after the blank line that closes that part's headers.
        int start = text.indexOf("\r\n\r\n", fn) + 4;
        // The data ends before the CRLF that comes before the next boundary line. If no such line
        // is found, everything to the end of the body is kept.
        int end = text.indexOf("\r\n--" + boundary, start);
        // The extension is taken from the last dot, so photo.v2.png gives .png. A name with no dot
        // is given .jpg.
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name;
        synchronized (this) {
            // The lock is needed because nextId is shared with the handlers, which run under the
            // same lock.
            name = "upload-" + (nextId++) + ext;
        }
        byte[] part = Arrays.copyOfRange(body, start, end < 0 ? body.length : end);
        files.put(name, part);
        System.out.println("[newsserver] uploadFile -> " + name + "（" + part.length + " 字节）");
        out.put("result", true);
        // The reply points at /files/<name>, which file() serves straight from the files map.
        out.put("smallImageUrl", filesUrl + name);
        return out;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer there is no body, so an empty array sends headers only.
        // Closing the stream afterwards completes the exchange.
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        // Reads until read returns -1 at end of stream. A zero-length read would also end the
        // loop, which does not happen with a non-empty buffer.
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /**
     * Makes a 480 by 270 image in one colour taken from the name's hash. Each colour channel is 80
     * plus 7 bits of the hash, so it lies between 80 and 207; a hash of 0 gives grey (80, 80, 80).
     * The same name always gives the same colour.
     */
    private static byte[] drawPng(String name) {
        BufferedImage img = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 480, 270);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            // Writing to an in-memory stream is not expected to fail, so the checked exception is
            // turned into an unchecked one here.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ================= 数据 =================

    private void load(Path data) throws IOException {
        // The ${files} placeholder is replaced before parsing, so image URLs in the seed point at
        // this server's /files/ path and its real port.
        String text = new String(Files.readAllBytes(data), StandardCharsets.UTF_8).replace("${files}", filesUrl);
        // OrderedField keeps the key order of the seed objects, and copies made by copy() keep
        // that order in replies.
        JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
        site = seed.getJSONObject("site");
        pointConfig = seed.getJSONObject("pointConfig");
        groups = list(seed, "channelGroups");
        // Every channel group is indexed with a null parent. index() then walks each channel's
        // children.
        for (JSONObject group : groups) {
            for (JSONObject ch : list(group, "channels")) {
                index(ch, null);
            }
        }
        videoChannel = seed.getJSONObject("videoChannel");
        // The seed must contain videoChannel, because index() writes to the object straight away.
        index(videoChannel, null);
        specials = list(seed, "specials");
        topics = list(seed, "topics");
        contents = list(seed, "contents");
        for (JSONObject c : contents) {
            // The key is the Integer contentId, so lookups elsewhere must also use an Integer.
            contentById.put(c.getInteger("contentId"), c);
        }
        recommends = list(seed, "recommends");
        channelWords = list(seed, "channelWords");
        modules = list(seed, "modules");
        pages = list(seed, "pages");
        startupPics = list(seed, "startupPics");
        areas = list(seed, "areas");
        reporters = list(seed, "reporters");
        rewards = list(seed, "rewards");
        pointRules = list(seed, "pointRules");
        comments = list(seed, "comments");
        questions = list(seed, "questions");
        breaking = list(seed, "breakingNews");
        for (JSONObject u : list(seed, "users")) {
            // Sign-in history is always reset to empty at load, so every user's streak starts at 0
            // after a restart.
            u.put("signDates", new JSONArray());
            users.put(u.getString("userId"), u);
        }
        for (JSONObject h : list(seed, "searchHot")) {
            // Seeds the hot-search counts. A word that appears twice keeps the count of its last
            // entry.
            searchCounts.put(h.getString("word"), h.getIntValue("count"));
        }
    }

    /**
     * Gives an empty list when the key is missing. Any DATE_KEYS value that is text is changed
     * into milliseconds on the item itself, so later reads see numbers.
     */
    private static List<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        List<JSONObject> l = new ArrayList<>();
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                JSONObject item = a.getJSONObject(i);
                for (String k : DATE_KEYS) {
                    // A time string in the wrong format throws Fail with PARAM_ERROR. During load
                    // this exception leaves start().
                    if (item.get(k) instanceof String) {
                        item.put(k, parseTime(item.getString(k)));
                    }
                }
                l.add(item);
            }
        }
        return l;
    }

    /**
     * Records each channel's parent ID, which is null at the top level, and recurses with the
     * channel's own ID as the parent of its children. A repeated channelId replaces the earlier
     * entry.
     */
    private void index(JSONObject ch, Integer parent) {
        ch.put("parentId", parent);
        channelById.put(ch.getInteger("channelId"), ch);
        for (JSONObject child : list(ch, "childList")) {
            index(child, ch.getInteger("channelId"));
        }
    }

    // ================= 小工具 =================

    private void on(String name, Api api) {
        // Registering a name a second time replaces the first handler.
        apis.put(name, api);
    }

    /**
     * Takes alternating key and value arguments after the standard success header. For example,
     * ok("result", 1) gives success=true, code "0", the success message and result=1. An odd
     * number of arguments throws ArrayIndexOutOfBoundsException, and a key that is not a String
     * throws ClassCastException.
     */
    private static JSONObject ok(Object... kv) {
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("code", "0");
        o.put("message", "成功");
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /**
     * Copies only the top level. Nested arrays and objects are still shared with the original, so
     * changing them through the copy changes the stored item. The LinkedHashMap keeps the original
     * key order.
     */
    private static JSONObject copy(JSONObject o) {
        return new JSONObject(new LinkedHashMap<>(o));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * getString also turns numbers into text, so numeric fields pass. A missing, null or
     * whitespace-only value gives PARAM_MISSING with a message built from the display name.
     */
    private static String need(JSONObject r, String key, String name) {
        String v = r.getString(key);
        if (blank(v)) {
            throw new Fail("PARAM_MISSING", name + "不能为空");
        }
        return v;
    }

    /**
     * The value is trimmed before parsing, so " 12 " gives 12. "12a" gives PARAM_ERROR, and a
     * missing value gives PARAM_MISSING from need().
     */
    private static int needInt(JSONObject r, String key, String name) {
        String v = need(r, key, name).trim();
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail("PARAM_ERROR", name + "格式不正确：" + v);
        }
    }

    /** app 用 AESHelper 加密手机号、密码和验证码；解不开的按明文用 */
    private static String plain(String s) {
        // Any value that AESHelper cannot decrypt, or for which it returns null, is used as given.
        // This way both plain text and encrypted fields work.
        if (s == null) {
            return null;
        }
        try {
            String p = AESHelper.decrypt(s);
            return p == null ? s : p;
        } catch (Exception e) {
            return s;
        }
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static long parseTime(String s) {
        String t = s.trim();
        // A string made only of digits is read as epoch milliseconds. Any other string must match
        // TF in the JVM's time zone.
        if (t.matches("\\d+")) {
            return Long.parseLong(t);
        }
        try {
            return new SimpleDateFormat(TF).parse(t).getTime();
        } catch (ParseException e) {
            throw new Fail("PARAM_ERROR", "时间格式不正确：" + s);
        }
    }

    private static String fmt(long t, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    private static int size(Integer pageSize) {
        // null, 0 or a negative size all mean 20.
        return pageSize == null || pageSize <= 0 ? 20 : pageSize;
    }

    /** 按 timeKey 从新到旧排，取游标之前的 pageSize 条 */
    private static List<JSONObject> page(List<JSONObject> items, String timeKey, String cursor, Integer pageSize) {
        Long before = blank(cursor) ? null : parseTime(cursor);
        return items.stream().filter(x -> before == null || x.getLongValue(timeKey) < before)
                .sorted(Comparator.comparingLong((JSONObject x) -> x.getLongValue(timeKey)).reversed())
                .limit(size(pageSize)).collect(Collectors.toList());
    }

    /** 页码从 1 起 */
    private static <T> List<T> pageNo(List<T> items, Integer pageNumber, int pageSize) {
        int from = Math.max(0, (pageNumber == null || pageNumber < 1 ? 1 : pageNumber) - 1) * pageSize;
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + pageSize));
    }

    private static <T> List<T> where(List<T> items, Predicate<T> p) {
        return items.stream().filter(p).collect(Collectors.toList());
    }

    private static <T, R> List<R> map(List<T> items, Function<T, R> f) {
        return items.stream().map(f).collect(Collectors.toList());
    }

    /**
     * Compares string forms, so the Integer 5 matches a stored 5, 5L or "5". Gives the first
     * match. A null value never matches, so looking up an absent optional field gives null.
     */
    private static JSONObject find(List<JSONObject> items, String key, Object value) {
        for (JSONObject o : items) {
            if (value != null && String.valueOf(value).equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    private int newId() {
        // Callers hold the instance lock, either as a handler or in upload's synchronized block.
        return nextId++;
    }

    // ---- 用户 ----

    /** 请求的用户：有效 token 所属的用户，否则 userId 所指的用户；游客（-1）为 null */
    private JSONObject userOf(JSONObject r) {
        String token = r.getString("token");
        if (token != null && sessions.containsKey(token)) {
            return users.get(sessions.get(token));
        }
        String id = r.getString("userId");
        return id == null ? null : users.get(id);
    }

    private JSONObject needUser(JSONObject r) {
        JSONObject u = userOf(r);
        if (u == null) {
            throw new Fail("NOT_LOGIN", "用户未登录，请先登录");
        }
        return u;
    }

    private JSONObject byMobile(String mobile) {
        // A linear scan that returns the first user with that mobile. The values are copied into a
        // list because find() takes a List.
        return find(new ArrayList<>(users.values()), "mobile", mobile);
    }

    private JSONObject userInfo(JSONObject u, String token) {
        // userName and phoneNum both carry the mobile. Each isbingding flag is "1" when the
        // matching third-party ID is present on the user, and "0" otherwise. The token is echoed
        // back as given, even when it is null.
        return obj("userId", u.getString("userId"), "userName", u.getString("mobile"), "nickName", u.getString("nickName"),
                "phoneNum", u.getString("mobile"), "avatarUrl", u.getString("avatarUrl"), "areaCode", u.getString("areaCode"),
                "organizationCode", u.getString("organizationCode"), "imei", u.getString("imei"), "token", token,
                "isbingdingQQ", u.get("qqOpenId") != null ? "1" : "0", "isbingdingWX", u.get("weixinOpenId") != null ? "1" : "0",
                "isbingdingWB", u.get("weiboUid") != null ? "1" : "0", "headdress", headdress(u), "pointNum", u.getIntValue("pointNum"));
    }

    private String headdress(JSONObject u) {
        // Goes from the user's chosen headdress reward ID to that reward's image URL. A null user,
        // no choice, or an unknown reward gives null.
        JSONObject r = u == null ? null : find(rewards, "rewardId", u.get("headdress"));
        return r == null ? null : r.getString("rewardUrl");
    }

    private String newSms(String purpose, String mobile) {
        // Zero-padded to six digits, so 4217 becomes "004217".
        String code = String.format("%06d", random.nextInt(1000000));
        String token = UUID.randomUUID().toString().replace("-", "");
        // Replaces any earlier code for the same purpose and mobile, so only the latest code
        // passes checkSms.
        sms.put(purpose + ":" + mobile, obj("code", code, "smsToken", token, "time", now()));
        lastSms.put(mobile, code);
        System.out.println("[newsserver] 短信验证码 " + mobile + "：" + code + "（" + purpose + "）");
        return token;
    }

    private void checkSms(String purpose, String mobile, String code, String smsToken) {
        JSONObject s = sms.get(purpose + ":" + mobile);
        // The checks run in order: first missing or expired (status -1), then a wrong smsToken
        // (status -1), then a wrong code (status -2). A passing entry is not removed here; each
        // caller removes it when the flow should use it up.
        if (s == null || now() - s.getLongValue("time") > SMS_TTL) {
            throw new Fail("SMS_CODE_EXPIRED", "验证码已失效，请重新获取").with("status", "-1");
        }
        // The token is compared only when the caller passes one; the passport and reset-validation
        // steps pass null.
        if (smsToken != null && !smsToken.equals(s.getString("smsToken"))) {
            throw new Fail("SMS_TOKEN_ERROR", "短信凭证无效，请重新获取验证码").with("status", "-1");
        }
        if (!s.getString("code").equals(code)) {
            throw new Fail("SMS_CODE_ERROR", "验证码不正确").with("status", "-2");
        }
    }

    private String today() {
        // LocalDate.toString gives yyyy-MM-dd in the default zone, the same text that fmt(t,
        // "yyyy-MM-dd") gives. This is why isToday and the signDates entries compare as plain
        // strings.
        return LocalDate.now().toString();
    }

    private boolean isToday(long t) {
        return fmt(t, "yyyy-MM-dd").equals(today());
    }

    // ---- 稿件 ----

    /** 请求里 contentId 所指的稿件 */
    private JSONObject content(JSONObject r) {
        // A missing ID gives PARAM_MISSING, a non-numeric one PARAM_ERROR, and an unknown one
        // NOT_FOUND.
        JSONObject c = contentById.get(needInt(r, "contentId", "稿件ID"));
        if (c == null) {
            throw new Fail("NOT_FOUND", "稿件不存在");
        }
        return c;
    }

    private JSONObject channel(Integer id) {
        // A null or unknown ID gives NOT_FOUND.
        JSONObject ch = id == null ? null : channelById.get(id);
        if (ch == null) {
            throw new Fail("NOT_FOUND", "栏目不存在");
        }
        return ch;
    }

    /**
     * Holds the channel itself and all channels below it, at any depth. An unknown root throws
     * NOT_FOUND through channel().
     */
    private Set<Integer> subtree(int channelId) {
        Set<Integer> ids = new HashSet<>();
        ids.add(channelId);
        for (JSONObject child : list(channel(channelId), "childList")) {
            ids.addAll(subtree(child.getInteger("channelId")));
        }
        return ids;
    }

    private List<JSONObject> inChannel(int channelId) {
        Set<Integer> ids = subtree(channelId);
        // A content item without channelId reads as 0, so it falls into no channel's subtree
        // unless a channel has ID 0.
        return where(contents, c -> ids.contains(c.getIntValue("channelId")));
    }

    private List<JSONObject> children(int channelId) {
        return list(channel(channelId), "childList");
    }

    private int ups(JSONObject c) {
        return c.getIntValue("upCount");
    }

    /** 摘要：去掉详情字段，带上当前的点击、评论、点赞数；投票卡带上这个用户的投票结果 */
    private JSONObject digest(JSONObject c, JSONObject user) {
        // The copy is what gets trimmed, so the stored item keeps its detail fields.
        JSONObject d = copy(c);
        for (String k : DETAIL_KEYS) {
            d.remove(k);
        }
        int id = c.getIntValue("contentId");
        // The comment count is worked out live on every call, so new comments show at once.
        d.put("commentCount", where(comments, x -> x.getIntValue("contentId") == id).size());
        d.put("contentClicks", c.getIntValue("contentClicks"));
        // showDate and starCount mirror sortDate and upCount under the names the list views read.
        d.put("showDate", c.get("sortDate"));
        d.put("starCount", ups(c));
        String share = filesUrl.replace("/files/", "/share/") + id;
        d.put("shareUrl", share);
        d.put("shortUrl", share);
        if (c.get("contentPictureList") != null) {
            d.put("picsCount", c.getJSONArray("contentPictureList").size());
        }
        if (c.get("multiRecommendInfoVoList") != null) {
            d.put("multiRecommendInfoVoList", map(list(c, "multiRecommendInfoVoList"), info -> {
                JSONObject i = copy(info);
                // A guest, shown by a null user, always gets answerFlag 0 and no selected options.
                String key = user == null ? null : user.getString("userId");
                Map<String, List<Integer>> v = votes.getOrDefault(info.getInteger("recommendId"), new HashMap<>());
                i.put("answerFlag", key != null && v.containsKey(key) ? 1 : 0);
                i.put("multiRecommendDetailVoList", voteResult(info, key));
                return i;
            }));
        }
        return d;
    }

    private List<JSONObject> digests(List<JSONObject> list, JSONObject user) {
        return map(list, c -> digest(c, user));
    }

    private List<JSONObject> voteResult(JSONObject info, String userKey) {
        // The total is the sum of all picks by all voters, so each option a voter picked counts
        // once. If A picked [1] and B picked [1, 2], the total is 3; option 1 has n = 2 and gets
        // round(66.67) = 67, and option 2 has n = 1 and gets 33. With no votes every ratio is 0.
        Map<String, List<Integer>> v = votes.getOrDefault(info.getInteger("recommendId"), new HashMap<>());
        List<Integer> mine = userKey == null ? null : v.get(userKey);
        long total = v.values().stream().mapToLong(List::size).sum();
        return map(list(info, "multiRecommendDetailVoList"), opt -> {
            JSONObject o = copy(opt);
            int optionId = opt.getIntValue("optionId");
            long n = v.values().stream().filter(l -> l.contains(optionId)).count();
            int ratio = total == 0 ? 0 : (int) Math.round(n * 100.0 / total);
            o.put("optionRatio", ratio);
            o.put("optionRatioStr", ratio + "%");
            o.put("optionFlag", mine != null && mine.contains(optionId) ? 1 : 0);
            return o;
        });
    }

    private JSONObject commentOut(JSONObject cm, JSONObject user) {
        JSONObject author = users.get(cm.getString("userId"));
        JSONObject c = contentById.get(cm.getInteger("contentId"));
        // The comment being replied to is looked up by replyCommentId. Only when none is found
        // does the reply user come from replyUserId.
        JSONObject reply = find(comments, "commentId", cm.get("replyCommentId"));
        JSONObject replyUser = users.get(reply != null ? reply.getString("userId") : cm.getString("replyUserId"));
        long t = cm.getLongValue("time");
        // A comment without a known author shows the fixed guest name and no picture. hot is true
        // once the comment has 10 ups or more, and myself is true when the caller wrote it.
        return obj("commentId", cm.get("commentId"), "commentUserId", author == null ? null : cm.getInteger("userId"),
                "commentUserName", author == null ? "网友" : author.getString("nickName"),
                "userImg", author == null ? null : author.getString("avatarUrl"), "headdress", headdress(author),
                "replyUserId", replyUser == null ? null : replyUser.getInteger("userId"),
                "replyUserName", replyUser == null ? null : replyUser.getString("nickName"),
                "replyCommentId", cm.get("replyCommentId"), "replyCommentText", reply == null ? null : reply.getString("commentText"),
                "replyAreaSite", reply == null ? null : reply.getString("areaSite"),
                "contentId", cm.get("contentId"), "contentTitle", c == null ? null : c.getString("title"),
                "contentType", c == null ? null : c.get("contentType"), "specialType", c == null ? 0 : c.getIntValue("specialType"),
                "commentText", cm.getString("commentText"), "areaSite", cm.getString("areaSite"),
                "longitude", cm.getString("longitude"), "latitude", cm.getString("latitude"),
                "createTime", t, "commentTime", fmt(t, TF), "status", 1, "ups", cm.getIntValue("ups"),
                "hot", cm.getIntValue("ups") >= 10,
                "myself", user != null && user.getString("userId").equals(cm.getString("userId")));
    }

    private JSONObject detail(JSONObject c, JSONObject user) {
        // Starts from the digest and puts back the detail fields that the digest removed.
        JSONObject d = digest(c, user);
        for (String k : new String[]{"strTxts", "contentTex", "keywords", "contentPictureList"}) {
            d.put(k, c.get(k));
        }
        int id = c.getIntValue("contentId");
        d.put("releaseDate", c.get("sortDate"));
        d.put("brand", c.get("origin"));
        d.put("upCount", ups(c));
        // Carries the 20 newest comments on this item.
        d.put("commentVoList", map(page(where(comments, x -> x.getIntValue("contentId") == id), "time", null, 20), x -> commentOut(x, user)));
        // Up to 3 of the newest other items in the same channel, leaving out those with
        // contentShowType above 100. An item with no channelId, read as 0, gets none.
        List<JSONObject> related = c.getIntValue("channelId") == 0 ? new ArrayList<>()
                : where(contents, x -> x.getIntValue("channelId") == c.getIntValue("channelId") && x.getIntValue("contentId") != id
                && x.getIntValue("contentShowType") <= 100);
        d.put("contentInfoList", map(page(related, "sortDate", null, 3),
                x -> obj("contentId", x.get("contentId"), "title", x.get("title"), "titleImg", x.get("titleImg"), "typeId", x.get("contentType"))));
        JSONObject topic = find(topics, "topicId", c.get("topicId"));
        if (topic != null) {
            d.put("topic", obj("id", topic.get("topicId"), "siteId", 71, "topicName", topic.get("topicName"), "bannerUrl", topic.get("titleImg")));
        }
        return d;
    }

    private List<JSONObject> focus(List<JSONObject> list, JSONObject user) {
        // The 5 newest items marked focus=1, used as banners.
        return digests(page(where(list, c -> c.getIntValue("focus") == 1), "sortDate", null, 5), user);
    }

    private JSONObject recommendNews(int channelId, JSONObject user) {
        // The title comes from the first recommend entry for the channel, and the list from all of
        // them. A channel without one gives null, so the field is left out of the reply.
        JSONObject rec = find(recommends, "channelId", channelId);
        if (rec == null) {
            return null;
        }
        return obj("channelId", channelId, "title", rec.getString("title"), "recommendNewsDetailList", recommendList(channelId, user));
    }

    /**
     * Numbers the items 1, 2, 3 and so on across all entries for the channel, in entry order. IDs
     * with no content are skipped without using a number. Each ID in contentIds must be a JSON
     * integer for the Integer cast to work.
     */
    private List<JSONObject> recommendList(int channelId, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rec : where(recommends, x -> x.getIntValue("channelId") == channelId)) {
            for (Object id : rec.getJSONArray("contentIds")) {
                JSONObject c = contentById.get((Integer) id);
                if (c != null) {
                    JSONObject d = digest(c, user);
                    d.put("sort", out.size() + 1);
                    out.add(d);
                }
            }
        }
        return out;
    }

    /**
     * IDs with no content are skipped. The list must be present and must hold integers.
     */
    private List<JSONObject> appConfigs(JSONArray ids) {
        List<JSONObject> out = new ArrayList<>();
        for (Object id : ids) {
            JSONObject c = contentById.get((Integer) id);
            if (c != null) {
                out.add(obj("contentId", c.get("contentId"), "contentType", c.get("contentType"), "title", c.get("title"),
                        "imgUrl", c.get("titleImg"), "h5Link", c.get("h5Link")));
            }
        }
        return out;
    }

    private JSONObject specialOut(JSONObject sp) {
        int id = sp.getIntValue("channelId");
        JSONObject o = copy(sp);
        // Counts the users whose subscription set holds this channel. It is worked out on every
        // call, so it moves as soon as users subscribe.
        o.put("subscribeCount", userSpecials.values().stream().filter(s -> s.contains(id)).count());
        return o;
    }

    private JSONObject special(Integer id) {
        // Looks only in specials, so a normal channel ID gives NOT_FOUND even though it exists in
        // channelById.
        JSONObject sp = find(specials, "channelId", id);
        if (sp == null) {
            throw new Fail("NOT_FOUND", "专栏不存在");
        }
        return sp;
    }

    private Set<Integer> subs(JSONObject u) {
        // Even a read creates and stores an empty set for a user who has none.
        return userSpecials.computeIfAbsent(u.getString("userId"), k -> new LinkedHashSet<>());
    }

    private List<JSONObject> hotSpecials() {
        // The most-subscribed columns come first. The sort is stable, so columns with equal counts
        // keep their seed order.
        return specials.stream().map(this::specialOut)
                .sorted(Comparator.comparingLong((JSONObject s) -> s.getLongValue("subscribeCount")).reversed())
                .collect(Collectors.toList());
    }

    private List<JSONObject> search(String word) {
        // Every search raises the word's count, even when nothing matches, so searchHot ranks by
        // how often something was searched.
        searchCounts.merge(word, 1, Integer::sum);
        // Matches a part of the title, or a whole keyword in the keywords array.
        return where(contents, c -> c.getString("title").contains(word)
                || (c.getJSONArray("keywords") != null && c.getJSONArray("keywords").contains(word)));
    }

    // ---- 积分 ----

    private void addPoints(JSONObject u, int type, int n) {
        // The log entry carries the current time, so that todayLogs can count today's completions
        // and points.
        u.put("pointNum", u.getIntValue("pointNum") + n);
        pointLogs.add(obj("userId", u.getString("userId"), "pointType", type, "pointNum", n, "time", now()));
    }

    private List<JSONObject> todayLogs(JSONObject u, int type) {
        // A type of 0 counts every point type.
        return where(pointLogs, l -> l.getString("userId").equals(u.getString("userId")) && isToday(l.getLongValue("time"))
                && (type == 0 || l.getIntValue("pointType") == type));
    }

    /** 连续签到天数：从今天（今天已签）或昨天往前数 */
    private int streak(JSONObject u) {
        // If today is signed, counting starts from today; otherwise it starts from yesterday.
        // Signed today, yesterday and three days ago gives 2. Signed only yesterday and the day
        // before also gives 2. Signed on neither day gives 0.
        JSONArray dates = u.getJSONArray("signDates");
        LocalDate d = LocalDate.now();
        if (!dates.contains(d.toString())) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (dates.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /**
     * The day in the seven-day cycle picks the pointConfig field for sign-in points. A streak of 9
     * gives index (9 - 1) % 7 = 1, which is "second".
     */
    private static final String[] SIGN_KEYS = {"first", "second", "third", "fourth", "fifth", "sixth", "seventh"};

    private JSONObject rewardOf(Integer rewardId) {
        JSONObject r = find(rewards, "rewardId", rewardId);
        if (r == null) {
            throw new Fail("NOT_FOUND", "奖品不存在");
        }
        return r;
    }

    private List<JSONObject> myRewards(JSONObject u) {
        return where(userRewards, x -> x.getString("userId").equals(u.getString("userId")));
    }

    private JSONObject userRewardOut(JSONObject ur, JSONObject u) {
        // Throws NOT_FOUND if the reward has gone from the seed list. choiceFlag is 1 only for the
        // user's current headdress, and a user with no headdress gets 0.
        JSONObject r = rewardOf(ur.getInteger("rewardId"));
        return obj("rewardId", r.get("rewardId"), "rewardName", r.get("rewardName"), "rewardType", r.get("rewardType"),
                "rewardCategory", r.get("rewardCategory"), "rewardUrl", r.get("rewardUrl"),
                "choiceFlag", r.getInteger("rewardId").equals(u.getInteger("headdress")) ? 1 : 0,
                "pointNum", ur.get("pointNum"), "exchangeTime", ur.get("time"));
    }

    private static JSONObject rewardInfo(JSONObject r) {
        return obj("rewardId", r.get("rewardId"), "rewardName", r.get("rewardName"), "rewardType", r.get("rewardType"),
                "rewardPoint", r.get("rewardPoint"), "rewardUrl", r.get("rewardUrl"));
    }

    private JSONObject questionOut(JSONObject q) {
        JSONObject o = copy(q);
        // Only the copy loses the asker's mobile; the stored question keeps it.
        o.remove("mobile");
        JSONObject rep = find(reporters, "reporterId", q.get("reporterId"));
        if (rep != null) {
            o.put("reporterName", rep.get("reporterName"));
            o.put("reporterImg", rep.get("reporterImg"));
        }
        return o;
    }

    private JSONObject breakingOut(JSONObject b, JSONObject user) {
        JSONObject author = users.get(b.getString("userId"));
        JSONArray imgs = b.getJSONArray("imgList");
        // The item counts as a video (contentType 3) when videoUrl is not blank, as pictures (2)
        // when there is at least one image, and as text (1) otherwise. The first image becomes
        // titleImg.
        boolean video = !blank(b.getString("videoUrl"));
        JSONObject d = obj("contentId", b.get("breakingNewsId"), "title", b.get("title"), "description", b.get("content"),
                "titlePics", imgs, "titleImg", imgs == null || imgs.isEmpty() ? null : imgs.get(0),
                "mediaImg", b.get("videoImg"), "mediaPath", b.get("videoUrl"), "tencentFileId", b.get("tencentFileId"),
                "videoType", b.get("videoType"), "contentType", video ? 3 : imgs != null && !imgs.isEmpty() ? 2 : 1,
                "sortDate", b.get("time"), "author", author == null ? null : author.get("nickName"));
        return obj("breakingNewsId", b.get("breakingNewsId"), "userImg", author == null ? null : author.get("avatarUrl"),
                "author", author == null ? "网友" : author.get("nickName"),
                "myself", user != null && user.getString("userId").equals(b.getString("userId")),
                "checkStatus", b.get("checkStatus"), "breakingNewsArea", b.get("breakingNewsArea"),
                "showDate", fmt(b.getLongValue("time"), "yyyy-MM-dd HH:mm"), "contentDigestVo", d, "headdress", headdress(author));
    }

    // ================= 接口 =================

    private void register() {
        // The order only matters if two groups register the same name, since the later one wins.
        registerSite();
        registerChannels();
        registerContents();
        registerUsers();
        registerPoints();
        registerOthers();
    }

    private void registerSite() {
        on("getAppSiteInfo", r -> ok("appSite", site.get("appSite")));
        on("getAppConfigExtInfo", r -> ok("skinType", site.get("skinType")));
        on("serviceGetAppConfigInfo", r -> {
            JSONObject o = ok();
            o.putAll(site.getJSONObject("appConfig"));
            // appBootCount is the number of heartbeats since start, not the number reported by the
            // app.
            o.put("appBootCount", boots);
            return o;
        });
        on("serviceGetAppUpdateInfo", r -> ok("appUpdateInfo", site.get("appUpdate")));
        on("getSiteThemeData", r -> {
            // skinType 1 selects darkTheme; any other value selects theme.
            JSONObject t = site.getJSONObject(site.getIntValue("skinType") == 1 ? "darkTheme" : "theme");
            return ok("siteThemeConfigMap", t.get("siteThemeConfigMap"), "sectionConfigList", t.get("sectionConfigList"));
        });
        on("serviceQueryOpenPicList", r -> {
            String area = r.getString("areaCode");
            // A picture matches when its areaCode is a prefix of the requested area, so a picture
            // for "43" matches a request for "4301". Without an area every picture is returned.
            return ok("startupPicList", where(startupPics, p -> area == null || area.startsWith(p.getString("areaCode"))));
        });
        on("serviceQuerySearchHot", r -> {
            Integer n = r.getInteger("pageCount");
            // Gives the top pageCount words by count, 10 when pageCount is missing or not
            // positive. Ties keep the order in which searchCounts first saw the words.
            List<Map.Entry<String, Integer>> top = searchCounts.entrySet().stream()
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(n == null || n <= 0 ? 10 : n)
                    .collect(Collectors.toList());
            return ok("searchHot", map(top, e -> obj("keyword", e.getKey(), "searchCount", e.getValue())));
        });
        on("siteModuleConfig", r -> {
            String parent = r.getString("parentModuleKey");
            // Without parentModuleKey every module is listed.
            return ok("siteModuleList", map(where(modules, m -> parent == null || parent.equals(m.getString("parentModuleKey"))),
                    m -> obj("id", m.get("id"), "moduleKey", m.get("moduleKey"), "moduleConfig", m.get("moduleConfig"))));
        });
        on("siteModuleData", r -> {
            JSONObject m = find(modules, "id", needInt(r, "siteModuleId", "模块"));
            if (m == null) {
                throw new Fail("NOT_FOUND", "模块不存在");
            }
            return ok("appConfigVoList", appConfigs(m.getJSONArray("contentIds")));
        });
        on("getSitePageData", r -> {
            JSONObject p = find(pages, "pageModuleId", needInt(r, "pageModuleId", "页面模块"));
            if (p == null) {
                throw new Fail("NOT_FOUND", "页面模块不存在");
            }
            return ok("appConfigVoList", appConfigs(p.getJSONArray("contentIds")));
        });
        on("getVideoSign", r -> {
            // The authorization is only the Base64 of this text, so anyone can decode it back to
            // the parameters it was built from.
            String raw = "siteId=71&t=" + now() + "&nonce=" + random.nextInt(Integer.MAX_VALUE)
                    + "&screenshot=" + r.getString("screenshotFlag") + "&watermark=" + r.getString("watermarkFlag");
            return ok("sign", obj("authorization", Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8))));
        });
        on("serviceCreateModeLog", r -> {
            logs.add(obj("type", "mode", "relevanceId", r.get("relevanceId"), "modelType", r.get("modelType"), "viewType", r.get("viewType"), "time", now()));
            return ok();
        });
    }

    private void registerChannels() {
        on("channelQueryAreaMap", r -> ok("areaMap", areas));
        on("channel", r -> {
            String area = need(r, "areaCode", "区域");
            JSONObject u = userOf(r);
            // The user's uploaded channel list is used only for a logged-in caller and only when
            // initialFlag is not 1; otherwise each channel keeps the status stored in the seed.
            JSONArray mine = u == null || r.getIntValue("initialFlag") == 1 ? null : deviceChannels.get("u:" + u.getString("userId"));
            Set<Integer> followed = mine == null ? null : mine.stream().map(x -> ((JSONObject) x).getInteger("channelId")).collect(Collectors.toSet());
            List<JSONObject> moment = new ArrayList<>(), local = new ArrayList<>();
            for (JSONObject g : groups) {
                boolean isLocal = g.getBooleanValue("local");
                List<JSONObject> chs = new ArrayList<>();
                for (JSONObject ch : list(g, "channels")) {
                    // Local groups keep only channels whose areaCode starts with the requested
                    // area, so a request for "43" keeps "4301". Other groups keep every channel.
                    if (isLocal && !String.valueOf(ch.getString("areaCode")).startsWith(area)) {
                        continue;
                    }
                    JSONObject o = copy(ch);
                    if (followed != null) {
                        // A followed channel gets status 1. A channel with seed status 2 keeps 2.
                        // Every other channel gets 3.
                        o.put("stuats", followed.contains(ch.getInteger("channelId")) ? 1 : ch.getIntValue("stuats") == 2 ? 2 : 3);
                    }
                    chs.add(o);
                }
                // A group with no channels left is left out of the reply.
                if (!chs.isEmpty()) {
                    (isLocal ? local : moment).add(obj("groupId", g.get("groupId"), "groupName", g.get("groupName"), "channelInfoVoList", chs));
                }
            }
            return ok("momentChannel", moment, "localChannel", local, "areaInfo", find(areas, "areaCode", area),
                    "remindInfo", site.get("channelRemind"));
        });
        on("userChannelUploadDeviceChannel", r -> {
            JSONArray list = r.getJSONArray("deviceChannels");
            if (list == null) {
                throw new Fail("PARAM_MISSING", "订阅栏目不能为空");
            }
            JSONObject u = userOf(r);
            String imei = list.isEmpty() ? null : list.getJSONObject(0).getString("imei");
            // A guest's list is stored under the first entry's IMEI, which is "d:null" when the
            // list is empty.
            deviceChannels.put(u != null ? "u:" + u.getString("userId") : "d:" + imei, list);
            return ok("result", 1);
        });
        on("queryVideoChannel", r -> ok("channelInfoList", children(needInt(r, "channelId", "栏目"))));
        on("queryVideoChannelAndTopList", r -> {
            int id = needInt(r, "channelId", "栏目");
            // Banners for this request come only from video items (contentType 3) anywhere in the
            // channel's subtree.
            return ok("channelInfoList", children(id), "focusContentList",
                    focus(where(inChannel(id), c -> c.getIntValue("contentType") == 3), userOf(r)));
        });
        on("queryChannelWords", r -> {
            JSONObject cw = find(channelWords, "channelId", needInt(r, "channelId", "栏目"));
            if (cw == null) {
                return ok("channelWordsList", new ArrayList<>());
            }
            return ok("channelWordsList", map(list(cw, "words"), w -> obj("id", w.get("wordsId"), "wordsId", w.get("wordsId"),
                    "wordsName", w.get("wordsName"), "channelId", cw.get("channelId"))), "channelTopImg", cw.get("channelTopImg"));
        });
        on("queryChannelListBySpecial", r -> ok("channelList", map(specials, this::specialOut)));
        on("querySpeciaList", r -> {
            String group = r.getString("groupId");
            // Ten per page. A blank groupId lists every column.
            return ok("userChannel", pageNo(map(where(specials, s -> blank(group) || group.equals(s.getString("groupId"))), this::specialOut),
                    r.getInteger("pageNumber"), 10));
        });
        on("searchSpecialList", r -> {
            String name = need(r, "channelName", "专栏名称");
            return ok("userChannel", pageNo(map(where(specials, s -> s.getString("channelName").contains(name)), this::specialOut),
                    r.getInteger("pageNumber"), 10));
        });
        on("querySpecialInfo", r -> {
            JSONObject sp = specialOut(special(needInt(r, "channelId", "专栏")));
            JSONObject u = userOf(r);
            // subscribeFlag is 1 only for a caller who subscribes to this column.
            sp.put("subscribeFlag", u != null && subs(u).contains(sp.getInteger("channelId")) ? 1 : 0);
            return ok("specialColumn", sp);
        });
        on("userChannelInsertUserChannel", r -> {
            JSONObject u = needUser(r);
            // special() rejects unknown IDs first. Adding an ID that is already there changes
            // nothing and still answers 1.
            subs(u).add(special(needInt(r, "channelId", "专栏")).getInteger("channelId"));
            return ok("result", 1);
        });
        on("userChannelDeleteUserChannel", r -> {
            JSONObject u = needUser(r);
            // Gives 1 only if the column was in the set, and 0 for an unknown or unsubscribed ID,
            // never an error.
            return ok("result", subs(u).remove(needInt(r, "channelId", "专栏")) ? 1 : 0);
        });
        on("userChannelGetUserSpecial", r -> {
            JSONObject u = needUser(r);
            // Pages through the columns in the order the user subscribed to them, ten per page.
            return ok("allUserSpecial", pageNo(map(new ArrayList<>(subs(u)), id -> specialOut(special(id))), r.getInteger("pageNumber"), 10));
        });
        on("userChannelGetHotUserChannel", r -> ok("hotSubUserChannel", hotSpecials()));
    }

    private void registerContents() {
        on("queryIndexList", r -> {
            int id = needInt(r, "channelId", "栏目");
            String area = r.getString("areaCode");
            JSONObject u = userOf(r);
            // Content without an areaCode is always kept, whatever area is asked for.
            List<JSONObject> all = where(inChannel(id), c -> blank(area) || c.get("areaCode") == null || area.equals(c.getString("areaCode")));
            // Only the first page, the one with no datetime cursor, carries banners and the
            // recommend block. On later pages those fields are null and left out.
            boolean first = blank(r.getString("datetime"));
            return ok("digestList", digests(page(all, "sortDate", r.getString("datetime"), r.getInteger("pageSize")), u),
                    "bannerList", first ? focus(all, u) : null, "recommendNews", first ? recommendNews(id, u) : null);
        });
        on("queryIndividuationList", r -> {
            int id = needInt(r, "channelId", "栏目");
            JSONObject ch = channel(id), u = userOf(r);
            List<JSONObject> all = inChannel(id);
            boolean first = blank(r.getString("datetime"));
            return ok("digestList", digests(page(all, "sortDate", r.getString("datetime"), r.getInteger("pageSize")), u),
                    "bannerList", first ? focus(all, u) : null, "recommendNews", first ? recommendNews(id, u) : null,
                    "channelList", children(id), "channelShowTitle", ch.get("channelName"), "channelShowType", ch.get("displayType"),
                    "channelMoreLink", ch.get("h5Link"));
        });
        on("queryChannelContentList", r -> ok("digestList", digests(page(inChannel(needInt(r, "channelId", "栏目")), "sortDate",
                r.getString("datetime"), r.getInteger("pageSize")), userOf(r))));
        on("queryFocusList", r -> ok("bannerList", focus(inChannel(needInt(r, "channelId", "栏目")), userOf(r))));
        on("queryListByPid", r -> {
            int id = needInt(r, "pId", "栏目");
            // The ID is looked up among the specials first, so an ID used both as a special and as
            // a channel is answered as the special.
            JSONObject sp = find(specials, "channelId", id);
            if (sp != null) { // 专栏（搜索结果里的栏目）：它的文章
                return ok("infoData", obj("ChannelMapInfo", obj("channelId", id, "channelName", sp.get("channelName")),
                        sp.getString("channelName"), digests(page(where(contents, c -> c.getIntValue("specialChannelId") == id),
                                "sortDate", null, 10), userOf(r))));
            }
            JSONObject ch = channel(id), u = userOf(r);
            JSONObject info = obj("ChannelMapInfo", obj("channelId", id, "channelName", ch.get("channelName"), "displayType", ch.get("displayType"),
                    "childList", children(id)));
            // Each child channel gets a key named after it holding its 10 newest items. A channel
            // with no children uses its own name. Children with the same name overwrite each
            // other's key.
            for (JSONObject child : children(id).isEmpty() ? Collections.singletonList(ch) : children(id)) {
                info.put(child.getString("channelName"), digests(page(inChannel(child.getIntValue("channelId")), "sortDate", null, 10), u));
            }
            return ok("infoData", info);
        });
        on("queryListByTopic", r -> {
            JSONObject topic = find(topics, "topicId", needInt(r, "topicId", "专题"));
            if (topic == null) {
                throw new Fail("NOT_FOUND", "专题不存在");
            }
            JSONObject u = userOf(r);
            // Topic cover items (topicCoverType 1) are left out of the topic's own lists.
            List<JSONObject> all = where(contents, c -> c.getIntValue("topicId") == topic.getIntValue("topicId") && c.getIntValue("topicCoverType") != 1);
            JSONObject info = copy(topic);
            // data holds info by reference, so the fields put into info below still appear in the
            // reply.
            JSONObject data = obj("topicInfo", info, "topicDigestList", digests(page(all, "sortDate", r.getString("datetime"), r.getInteger("pageSize")), u));
            info.put("topicId", topic.get("topicId"));
            info.put("categoryList", map(list(topic, "categoryList"), cat -> {
                List<JSONObject> inCat = where(all, c -> c.getIntValue("typeId") == cat.getIntValue("typeId"));
                // Each category's items are put under its typeName. A typeShowNum of 0 falls back
                // to 20 in page(), while "more" still compares against 0.
                data.put(cat.getString("typeName"), digests(page(inCat, "sortDate", null, cat.getIntValue("typeShowNum")), u));
                JSONObject o = copy(cat);
                o.put("more", inCat.size() > cat.getIntValue("typeShowNum"));
                return o;
            }));
            return ok("topicData", data);
        });
        on("queryTopicContentsPage", r -> {
            int topicId = needInt(r, "topicId", "专题");
            Integer typeId = r.getInteger("typeId");
            List<JSONObject> all = where(contents, c -> c.getIntValue("topicId") == topicId && c.getIntValue("topicCoverType") != 1
                    && (typeId == null || c.getIntValue("typeId") == typeId));
            return ok("topicDigestList", digests(page(all, "sortDate", r.getString("datetime"), r.getInteger("pageSize")), userOf(r)));
        });
        on("queryRecommendNewsList", r -> ok("recommendList",
                pageNo(recommendList(needInt(r, "channelId", "栏目"), userOf(r)), r.getInteger("pageNum"), size(r.getInteger("pageSize")))));
        on("queryIntelligenceContentList", r -> {
            int cate = needInt(r, "cateId", "分类");
            // There is no cursor, so this always gives the newest page for the category.
            return ok("digestList", digests(page(where(contents, c -> c.getIntValue("cateId") == cate), "sortDate", null, r.getInteger("pageSize")), userOf(r)));
        });
        on("queryPushContentList", r -> ok("digestList", digests(page(where(contents, c -> c.getIntValue("push") == 1), "sortDate",
                r.getString("datetime"), null), userOf(r))));
        on("querySubContentList", r -> {
            JSONObject u = userOf(r);
            // A guest has no subscriptions, so the digest list is empty, but the hot list is still
            // returned.
            Set<Integer> mine = u == null ? new HashSet<>() : subs(u);
            List<JSONObject> all = where(contents, c -> c.getIntValue("specialType") == 1 && mine.contains(c.getInteger("specialChannelId")));
            return ok("digestList", digests(page(all, "sortDate", r.getString("datetime"), r.getInteger("pageSize")), u),
                    "hotSubChannel", hotSpecials());
        });
        on("queryVideoContentList", r -> ok("digestList", digests(page(where(contents, c -> c.getIntValue("contentType") == 3), "sortDate",
                r.getString("datetime"), r.getInteger("pageSize")), userOf(r))));
        on("queryRedVideoIndexList", r -> {
            int id = needInt(r, "channelId", "栏目");
            JSONObject u = userOf(r);
            String word = r.getString("wordsName");
            // When several channels' word lists hold the ID, the last one found wins.
            if (blank(word) && r.getInteger("wordsId") != null) {
                for (JSONObject cw : channelWords) {
                    JSONObject w = find(list(cw, "words"), "wordsId", r.getInteger("wordsId"));
                    word = w == null ? word : w.getString("wordsName");
                }
            }
            String w = word;
            List<JSONObject> all = where(inChannel(id), c -> c.getIntValue("contentType") == 3 && (blank(w) || c.getString("title").contains(w)
                    || (c.getJSONArray("keywords") != null && c.getJSONArray("keywords").contains(w))));
            boolean first = blank(r.getString("datetime"));
            List<JSONObject> list = digests(page(all, "sortDate", r.getString("datetime"), r.getInteger("pageSize")), u);
            Integer start = r.getInteger("contentId");
            // On the first page the requested item is moved, or inserted, to the front even if it
            // does not match the word filter. The page can then hold one more item than pageSize.
            if (first && start != null && contentById.containsKey(start)) {
                list.removeIf(d -> start.equals(d.getInteger("contentId")));
                list.add(0, digest(contentById.get(start), u));
            }
            return ok("digestList", list, "bannerList", first ? focus(all, u) : null);
        });
        on("searchContentListByKeyword", r -> ok("digestList", digests(page(search(need(r, "searchKeyword", "关键词")), "sortDate",
                r.getString("datetime"), r.getInteger("pageSize")), userOf(r))));
        on("searchContentList", r -> {
            Integer type = r.getInteger("searchType");
            // A searchType of null, 0 or below means every content type. totalCount counts all
            // matches, not just this page.
            List<JSONObject> all = where(search(need(r, "searchTitle", "搜索内容")), c -> type == null || type <= 0 || c.getIntValue("contentType") == type);
            return ok("digestList", digests(page(all, "sortDate", r.getString("datetime"), r.getInteger("pageSize")), userOf(r)), "totalCount", all.size());
        });
        on("searchTopicList", r -> {
            String name = need(r, "topicName", "专题名称");
            // Only topic cover items are searched, by a part of topicName.
            return ok("digestList", digests(page(where(contents, c -> c.getIntValue("topicCoverType") == 1 && c.getString("topicName").contains(name)),
                    "sortDate", r.getString("datetime"), r.getInteger("pageSize")), userOf(r)));
        });
        on("contentDetailQuery", r -> ok("contentDetailVo", detail(content(r), userOf(r))));
        on("contentDigestInfo", r -> ok("contentDigest", digest(content(r), userOf(r))));
        on("queryContentTxt", r -> {
            JSONArray txt = content(r).getJSONArray("strTxts");
            return ok("contentTxtList", txt == null ? new JSONArray() : txt);
        });
        on("queryContentChat", r -> {
            int id = content(r).getIntValue("contentId");
            JSONObject u = userOf(r);
            // 直播评论和以弹幕发出的评论（source 3）都是弹幕，按发出的先后
            List<JSONObject> all = where(chats, x -> x.getIntValue("contentId") == id);
            for (JSONObject cm : where(comments, x -> x.getIntValue("contentId") == id && x.getIntValue("source") == 3)) {
                all.add(obj("text", cm.get("commentText"), "userId", cm.get("userId"), "time", cm.get("time")));
            }
            // Sorted oldest first, unlike page(), which sorts newest first.
            all.sort(Comparator.comparingLong(x -> x.getLongValue("time")));
            // Every chat message gets white text and chatType 0. selfFlag marks the caller's own
            // messages.
            return ok("contentChatVoList", map(all, x -> obj("chatContent", x.get("text"),
                    "fontColor", "#FFFFFF", "chatType", 0, "selfFlag", u != null && u.getString("userId").equals(x.getString("userId")) ? 1 : 0)));
        });
        on("createComment", r -> {
            JSONObject c = content(r), u = userOf(r);
            String text = need(r, "commentText", "评论内容");
            // Commenting is allowed only when commentControl is exactly 1. A missing value counts
            // as closed.
            if (c.getIntValue("commentControl") != 1) {
                throw new Fail("COMMENT_CLOSED", "该稿件已关闭评论");
            }
            // A guest's comment is stored with a null userId and later shows the guest name. The
            // source value comes from the request, and source 3 also shows up in queryContentChat.
            comments.add(obj("commentId", newId(), "contentId", c.get("contentId"), "userId", u == null ? null : u.getString("userId"),
                    "commentText", text, "replyUserId", r.get("replyUserId"), "replyCommentId", r.get("replyCommentId"),
                    "areaSite", r.get("areaSite"), "longitude", r.get("longitude"), "latitude", r.get("latitude"),
                    "ip", r.get("ip"), "source", r.get("source"), "time", now(), "ups", 0));
            return ok("result", true);
        });
        on("liveOnLineCreateComment", r -> {
            JSONObject c = content(r), u = userOf(r);
            // Live chat goes into chats, not comments. It does not check commentControl and does
            // not change commentCount.
            chats.add(obj("contentId", c.get("contentId"), "userId", u == null ? null : u.getString("userId"),
                    "text", need(r, "commentText", "评论内容"), "areaSite", r.get("areaSite"), "time", now()));
            return ok("result", true);
        });
        on("commentUpsAddOne", r -> {
            JSONObject cm = find(comments, "commentId", needInt(r, "commentId", "评论"));
            if (cm == null) {
                throw new Fail("NOT_FOUND", "评论不存在");
            }
            JSONObject u = userOf(r);
            // A logged-in user can raise a comment's ups only once. Guests are not tracked, so
            // each guest call adds one.
            if (u != null && !upsDone.add("comment:" + cm.get("commentId") + ":" + u.getString("userId"))) {
                return ok("result", false);
            }
            cm.put("ups", cm.getIntValue("ups") + 1);
            return ok("result", true);
        });
        on("contentDetailUps", r -> {
            JSONObject c = content(r), u = userOf(r);
            // The same once-per-user rule as for comment ups, using the "content:" key in upsDone.
            if (u != null && !upsDone.add("content:" + c.get("contentId") + ":" + u.getString("userId"))) {
                return ok("flag", false);
            }
            c.put("upCount", ups(c) + 1);
            if (u != null) { // 登录用户的点赞记入他喜欢的稿件（视频收藏列表由此而来）
                likes.add(obj("userId", u.getString("userId"), "contentId", c.get("contentId"), "channelId", c.get("channelId"), "createTime", now()));
            }
            return ok("flag", true);
        });
        on("contentDetailCreateLog", r -> {
            JSONObject c = content(r);
            c.put("contentClicks", c.getIntValue("contentClicks") + 1);
            // Each read log adds exactly one click and one "read" entry that getLogs can return.
            logs.add(obj("type", "read", "contentId", c.get("contentId"), "userId", r.get("userId"), "time", now()));
            return ok();
        });
        on("setContentClickNumRequest", r -> {
            JSONObject c = content(r);
            Integer n = r.getInteger("clickNum");
            // Adds clickNum, or 1 when it is absent.
            c.put("contentClicks", c.getIntValue("contentClicks") + (n == null ? 1 : n));
            return ok();
        });
        on("contentDetailShareLog", r -> {
            JSONObject c = contentById.get(r.getInteger("contentId"));
            // The share is logged even for an unknown content ID. flag tells whether the item
            // existed and its shareCount went up.
            logs.add(obj("type", "share", "contentId", r.get("contentId"), "shareMode", r.get("shareMode"), "shareType", r.get("shareType"),
                    "userId", r.get("userId"), "time", now()));
            if (c != null) {
                c.put("shareCount", c.getIntValue("shareCount") + 1);
            }
            return ok("flag", c != null);
        });
        on("userCollectionInsertUserCollection", r -> {
            JSONObject u = needUser(r), c = content(r);
            // Adding the same item twice leaves one record and still answers true.
            if (where(collections, x -> x.getString("userId").equals(u.getString("userId")) && x.get("contentId").equals(c.get("contentId"))).isEmpty()) {
                collections.add(obj("userId", u.getString("userId"), "contentId", c.get("contentId"), "time", now()));
            }
            return ok("result", true);
        });
        on("userCollectionDeleteUserCollection", r -> {
            JSONObject u = needUser(r);
            int id = needInt(r, "contentId", "稿件");
            // result is true only if at least one record was removed.
            return ok("result", collections.removeIf(x -> x.getString("userId").equals(u.getString("userId")) && x.getIntValue("contentId") == id));
        });
        on("userCollectionGetAllUserCollection", r -> {
            JSONObject u = needUser(r);
            String kw = r.getString("keyword");
            List<JSONObject> mine = where(collections, x -> x.getString("userId").equals(u.getString("userId")));
            List<JSONObject> out = new ArrayList<>();
            // All of the user's collections, newest first. Items whose content no longer exists,
            // or whose title lacks the keyword, are skipped.
            for (JSONObject x : page(mine, "time", null, Integer.MAX_VALUE)) {
                JSONObject c = contentById.get(x.getInteger("contentId"));
                if (c != null && (blank(kw) || c.getString("title").contains(kw))) {
                    out.add(obj("userId", u.getInteger("userId"), "contentId", c.get("contentId"), "contentType", c.get("contentType"),
                            "title", c.get("title"), "titleImg", c.get("titleImg"), "h5Link", c.get("h5Link")));
                }
            }
            return ok("collectionList", out);
        });
        on("insertUserLike", r -> {
            JSONObject u = needUser(r), c = content(r);
            if (where(likes, x -> x.getString("userId").equals(u.getString("userId")) && x.get("contentId").equals(c.get("contentId"))).isEmpty()) {
                likes.add(obj("userId", u.getString("userId"), "contentId", c.get("contentId"),
                        "channelId", r.getInteger("channelId") != null ? r.getInteger("channelId") : c.get("channelId"), "createTime", now()));
            }
            return ok("result", true);
        });
        on("deleteUserLike", r -> {
            JSONObject u = needUser(r);
            int id = needInt(r, "contentId", "稿件");
            return ok("result", likes.removeIf(x -> x.getString("userId").equals(u.getString("userId")) && x.getIntValue("contentId") == id));
        });
        on("getAllUserLike", r -> {
            JSONObject u = needUser(r);
            // Gives the stored like records themselves, newest first, with no paging.
            return ok("userLikeList", page(where(likes, x -> x.getString("userId").equals(u.getString("userId"))), "createTime", null, Integer.MAX_VALUE));
        });
        on("queryRedVideoLikeList", r -> {
            JSONObject u = needUser(r);
            // Both insertUserLike and contentDetailUps add records here, so either one puts a
            // video in this list.
            Set<Integer> liked = likes.stream().filter(x -> x.getString("userId").equals(u.getString("userId")))
                    .map(x -> x.getInteger("contentId")).collect(Collectors.toSet());
            return ok("digestList", digests(page(where(contents, c -> liked.contains(c.getInteger("contentId")) && c.getIntValue("contentType") == 3),
                    "sortDate", r.getString("datetime"), r.getInteger("pageSize")), u));
        });
        on("userAnswer", r -> {
            int recommendId = needInt(r, "recommendId", "投票");
            JSONArray picked = r.getJSONArray("optionIdList");
            if (picked == null || picked.isEmpty()) {
                throw new Fail("PARAM_MISSING", "投票选项不能为空");
            }
            JSONObject info = null;
            // Searches the vote cards of every content item. If two cards share a recommendId, the
            // last one found is used.
            for (JSONObject c : contents) {
                JSONObject i = find(list(c, "multiRecommendInfoVoList"), "recommendId", recommendId);
                info = i == null ? info : i;
            }
            if (info == null) {
                throw new Fail("NOT_FOUND", "投票不存在");
            }
            List<Integer> options = picked.toJavaList(Integer.class);
            for (Integer o : options) {
                if (find(list(info, "multiRecommendDetailVoList"), "optionId", o) == null) {
                    throw new Fail("PARAM_ERROR", "投票选项不存在");
                }
            }
            // answerType 1 is single choice and allows only one option. Any other type allows
            // several.
            if (info.getIntValue("answerType") == 1 && options.size() > 1) {
                throw new Fail("PARAM_ERROR", "单选投票只能选择一项");
            }
            JSONObject u = userOf(r);
            // A guest gets a new key on every call, so each guest submission counts as a new vote.
            // A logged-in user's first vote stays, and later calls only return the current
            // results.
            String key = u != null ? u.getString("userId") : "guest-" + newId();
            Map<String, List<Integer>> v = votes.computeIfAbsent(recommendId, k -> new LinkedHashMap<>());
            boolean fresh = !v.containsKey(key);
            if (fresh) {
                v.put(key, options);
            }
            return ok("multiRecommendDetailVoList", voteResult(info, key), "selfFlag", fresh, "answerMessage", fresh ? "投票成功" : "您已经投过票了");
        });
    }

    private void registerUsers() {
        on("userSendPassportSmsCode", r -> {
            // The mobile is decrypted first, so the code is stored and printed under the plain
            // number.
            newSms("passport", plain(need(r, "mobile", "手机号")));
            return ok("status", "1");
        });
        on("userCheckPassportSmsCode", r -> {
            String mobile = plain(need(r, "mobile", "手机号"));
            checkSms("passport", mobile, plain(need(r, "smsCode", "验证码")), null);
            // A code that passed is removed so that it cannot be used again, and the mobile is
            // marked as verified for one registration.
            sms.remove("passport:" + mobile);
            verified.add(mobile);
            return ok("status", "1");
        });
        on("userValidatePassportMobile", r -> {
            String mobile = plain(need(r, "mobile", "手机号"));
            return ok("count", where(new ArrayList<>(users.values()), u -> mobile.equals(u.getString("mobile"))).size());
        });
        on("userPassportRegister", r -> {
            String mobile = plain(need(r, "mobile", "手机号"));
            String password = plain(need(r, "password", "密码"));
            // The existing-number check runs before the verification is used up, so a rejected
            // attempt leaves the mobile verified.
            if (byMobile(mobile) != null) {
                throw new Fail("MOBILE_EXISTS", "该手机号已注册");
            }
            if (!verified.remove(mobile)) {
                throw new Fail("SMS_NOT_VERIFIED", "请先完成手机短信验证");
            }
            String id = String.valueOf(newId());
            // The default nickname is the fixed prefix followed by the last four characters of the
            // mobile, for example a mobile ending in 5678 gives the prefix plus 5678. The password
            // is stored as plain() returns it.
            users.put(id, obj("userId", id, "mobile", mobile, "password", password,
                    "nickName", blank(r.getString("nickName")) ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : r.getString("nickName"),
                    "avatarUrl", r.getString("avatarUrl"), "areaCode", null, "organizationCode", null, "pointNum", 0,
                    "qqOpenId", r.getString("qqOpenId"), "qqUnionId", r.getString("qqUnionId"), "weixinUnionId", r.getString("weixinUnionId"),
                    "weiboUid", r.getString("weiboUid"), "osType", r.getString("osType"), "signDates", new JSONArray(), "registerTime", now()));
            return ok();
        });
        on("userPassportLogin", r -> {
            JSONObject u;
            // A non-blank userName means a mobile and password login. Otherwise the QQ, WeChat and
            // Weibo IDs are tried in that order, and the first one that matches a user wins.
            if (!blank(r.getString("userName"))) {
                u = byMobile(plain(r.getString("userName")));
                if (u == null) {
                    throw new Fail("USER_NOT_EXIST", "用户不存在");
                }
                if (!u.getString("password").equals(plain(need(r, "password", "密码")))) {
                    throw new Fail("PASSWORD_ERROR", "密码错误");
                }
            } else {
                u = null;
                for (String k : new String[]{"qqOpenId", "weixinOpenId", "weiboUid"}) {
                    if (u == null && !blank(r.getString(k))) {
                        u = find(new ArrayList<>(users.values()), k, r.getString(k));
                    }
                }
                // With no third-party ID at all, the error is a missing user name; with an ID that
                // matches no user, it is an unbound account.
                if (u == null) {
                    throw blank(r.getString("qqOpenId")) && blank(r.getString("weixinOpenId")) && blank(r.getString("weiboUid"))
                            ? new Fail("PARAM_MISSING", "用户名不能为空") : new Fail("USER_NOT_EXIST", "该帐号未绑定手机号");
                }
            }
            // A new 32-character token is issued on every login. Earlier tokens for the same user
            // stay valid.
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, u.getString("userId"));
            if (!blank(r.getString("imei"))) {
                u.put("imei", r.getString("imei"));
                // Links an already known device to this user, so userHeartBeat then reports the
                // user's ID for that device.
                JSONObject d = devices.get(r.getString("imei"));
                if (d != null) {
                    d.put("userId", u.getInteger("userId"));
                }
            }
            return ok("userInfoVo", userInfo(u, token));
        });
        on("userPasssportLogout", r -> {
            // An unknown token gives NOT_LOGIN.
            if (sessions.remove(need(r, "token", "登录凭证")) == null) {
                throw new Fail("NOT_LOGIN", "用户未登录");
            }
            return ok("status", "1");
        });
        on("userUnregister", r -> {
            JSONObject u = needUser(r);
            String id = u.getString("userId");
            // Removes the user, all of its sessions, collections, likes, subscriptions and channel
            // list. Its comments, questions, breaking news, rewards and point logs stay.
            users.remove(id);
            sessions.values().removeIf(id::equals);
            collections.removeIf(x -> id.equals(x.getString("userId")));
            likes.removeIf(x -> id.equals(x.getString("userId")));
            userSpecials.remove(id);
            deviceChannels.remove("u:" + id);
            return ok("status", "1");
        });
        // The token is echoed back as sent, which is null when the user was found by userId.
        on("usergetUserPassportInfo", r -> ok("userInfoVo", userInfo(needUser(r), r.getString("token"))));
        on("userUpdateUserPassportInfo", r -> {
            JSONObject u = needUser(r);
            for (String k : new String[]{"nickName", "areaCode", "avatarUrl", "organizationCode"}) {
                // Only fields that are present change, and an empty string is stored as given.
                if (r.getString(k) != null) {
                    u.put(k, r.getString(k));
                }
            }
            return ok("res", "ok");
        });
        on("userUpdateNickName", r -> {
            String nick = need(r, "nickName", "昵称");
            JSONObject u = userOf(r);
            if (u != null) {
                u.put("nickName", nick);
            } else {
                // Without a user, the nickname is stored on the device record, which is created if
                // needed, and userHeartBeat returns it.
                devices.computeIfAbsent(need(r, "imei", "设备号"), k -> obj("id", newId(), "imei", k)).put("nickName", nick);
            }
            return ok("res", "ok");
        });
        on("userUpdatePassportPw", r -> {
            JSONObject u = needUser(r);
            if (!u.getString("password").equals(plain(need(r, "oldPassword", "原密码")))) {
                throw new Fail("PASSWORD_ERROR", "原密码不正确");
            }
            u.put("password", plain(need(r, "newPassword", "新密码")));
            return ok("status", "1");
        });
        on("userSendResetPasswordSmsCode", r -> {
            String mobile = plain(need(r, "mobile", "手机号"));
            if (byMobile(mobile) == null) {
                throw new Fail("USER_NOT_EXIST", "该手机号未注册");
            }
            // The smsToken returned here must be sent back to userForgetPassportPw.
            return ok("status", "1", "smsToken", newSms("reset", mobile));
        });
        on("userValidateResetPasswordSmsCode", r -> {
            // Checks the code without removing it, so userForgetPassportPw can check the same code
            // again.
            checkSms("reset", plain(need(r, "mobile", "手机号")), plain(need(r, "smsCode", "验证码")), null);
            return ok("status", "1");
        });
        on("userForgetPassportPw", r -> {
            String mobile = plain(need(r, "mobile", "手机号"));
            JSONObject u = byMobile(mobile);
            if (u == null) {
                throw new Fail("USER_NOT_EXIST", "用户不存在");
            }
            // Here smsToken is required, and the code is removed only after the password has
            // changed.
            checkSms("reset", mobile, plain(need(r, "smsCode", "验证码")), need(r, "smsToken", "短信凭证"));
            u.put("password", plain(need(r, "newPassword", "新密码")));
            sms.remove("reset:" + mobile);
            return ok("status", "1");
        });
        on("userSendModifyMobileSmsCode", r -> {
            String mobile = plain(need(r, "mobile", "手机号"));
            if (byMobile(mobile) != null) {
                throw new Fail("MOBILE_EXISTS", "该手机号已被其他帐号使用");
            }
            return ok("status", "1", "smsToken", newSms("modify", mobile));
        });
        on("userUpdateUserPassportMobile", r -> {
            JSONObject u = needUser(r);
            String mobile = plain(need(r, "mobile", "手机号"));
            checkSms("modify", mobile, plain(need(r, "smsCode", "验证码")), need(r, "smsToken", "短信凭证"));
            // Checked again after the SMS step, since another account may have taken the number
            // since the code was sent.
            if (byMobile(mobile) != null) {
                throw new Fail("MOBILE_EXISTS", "该手机号已被其他帐号使用");
            }
            u.put("mobile", mobile);
            sms.remove("modify:" + mobile);
            // Ends every session of this user, so the app has to log in again.
            sessions.values().removeIf(u.getString("userId")::equals);
            return ok("status", "1");
        });
        on("userBingdingPassportSNS", r -> {
            JSONObject u = userOf(r);
            // With no session, the user may also be found through a plain or encrypted phone
            // number.
            if (u == null && !blank(r.getString("phone"))) {
                u = byMobile(plain(r.getString("phone")));
            }
            if (u == null) {
                throw new Fail("NOT_LOGIN", "用户未登录，请先登录");
            }
            // For each provider whose ID is given, every field of that group is copied, so an
            // absent token or union ID is stored as null.
            for (String[] pair : new String[][]{{"qqOpenId", "qqUnionId", "qqToken"}, {"weixinOpenId", "weixinUnionId", "weixinToken"}, {"weiboUid", "weiboToken"}}) {
                String id = r.getString(pair[0]);
                if (blank(id)) {
                    continue;
                }
                JSONObject other = find(new ArrayList<>(users.values()), pair[0], id);
                // Binding is refused if another user already has the same ID. Binding it to the
                // same user again is allowed.
                if (other != null && other != u) {
                    throw new Fail("SNS_BOUND", "该第三方帐号已绑定其他用户");
                }
                for (String k : pair) {
                    u.put(k, r.getString(k));
                }
            }
            return ok("status", "1");
        });
        on("userHeartBeat", r -> {
            String imei = need(r, "imei", "设备号");
            // An unknown IMEI creates a device with a new ID. The listed fields are then
            // overwritten with the request's values, and absent ones become null.
            JSONObject d = devices.computeIfAbsent(imei, k -> obj("id", newId(), "imei", k));
            for (String k : new String[]{"deviceModel", "osType", "osVersion", "distributionId", "requestIp"}) {
                d.put(k, r.get(k));
            }
            d.put("lastTime", now());
            boots++;
            // 未登录过的设备属于游客（-1）
            return ok("deviceInfoVo", obj("id", d.get("id"), "userId", d.get("userId") == null ? -1 : d.get("userId"), "nickName", d.get("nickName")));
        });
        on("userUpdatePushRgisteredId", r -> {
            JSONObject u = userOf(r);
            // A guest's push ID is stored under the raw userId text, which is "null" when the
            // field is absent.
            pushIds.put(u != null ? u.getString("userId") : String.valueOf(r.getString("userId")), need(r, "registeredId", "推送ID"));
            return ok();
        });
        on("userUpdateInitArea", r -> {
            JSONObject u = userOf(r);
            if (u != null) {
                // Guests are accepted but nothing is stored for them.
                u.put("initArea", need(r, "areaInfo", "区域"));
            }
            return ok();
        });
        on("userUploadUserPosition", r -> {
            String area = need(r, "areaCode", "区域");
            JSONObject u = userOf(r);
            if (u != null) {
                u.put("positionAreaCode", area);
            }
            return ok("res", true);
        });
    }

    private void registerPoints() {
        on("completeUserTask", r -> {
            JSONObject u = needUser(r);
            int type = needInt(r, "pointType", "任务类型");
            if (type == 1) {
                JSONArray dates = u.getJSONArray("signDates");
                // Signing in twice on one day answers signFlag 1 and awards nothing.
                if (dates.contains(today())) {
                    return ok("signFlag", 1, "pointFlag", 0, "pointNum", 0);
                }
                dates.add(today());
                // Today is added before streak() is called, so the streak counts today. Having
                // signed yesterday and the day before gives a streak of 3 and the "third" field's
                // points.
                int n = pointConfig.getIntValue(SIGN_KEYS[(streak(u) - 1) % 7]);
                addPoints(u, 1, n);
                return ok("signFlag", 0, "pointFlag", 1, "pointNum", n);
            }
            JSONObject rule = find(pointRules, "pointType", type);
            if (rule == null) {
                throw new Fail("NOT_FOUND", "积分任务不存在");
            }
            // pointTimes limits how many times per day this task pays. A missing value reads as 0,
            // which means the task never pays.
            if (todayLogs(u, type).size() >= rule.getIntValue("pointTimes")) {
                return ok("pointFlag", 0, "pointNum", 0);
            }
            addPoints(u, type, rule.getIntValue("pointNum"));
            return ok("pointFlag", 1, "pointNum", rule.getIntValue("pointNum"));
        });
        on("getUserPointInfo", r -> {
            JSONObject u = needUser(r);
            int streak = streak(u);
            List<JSONObject> rules = map(pointRules, rule -> {
                List<JSONObject> done = todayLogs(u, rule.getIntValue("pointType"));
                JSONObject o = copy(rule);
                o.put("pointCompleteTimes", done.size());
                o.put("pointCompleteFlag", done.size() >= rule.getIntValue("pointTimes") ? 1 : 0);
                o.put("pointCompleteNum", done.stream().mapToInt(l -> l.getIntValue("pointNum")).sum());
                return o;
            });
            return ok("todaySignFlag", u.getJSONArray("signDates").contains(today()) ? 1 : 0, "totalSignDays", streak,
                    "signDays", streak == 0 ? 0 : (streak - 1) % 7 + 1,
                    "userTodayTotalPointNum", todayLogs(u, 0).stream().mapToInt(l -> l.getIntValue("pointNum")).sum(),
                    "userTotalPointNum", u.getIntValue("pointNum"), "sitePointConfigVo", pointConfig, "userPointInfoVoList", rules);
        });
        on("getUserRewardInfo", r -> {
            JSONObject u = needUser(r);
            // Only rewards with status 1 are offered. rewardType 2 goes to
            // corporealRewardInfoVoList and rewardType 1 to unrealRewardInfoVoList.
            List<JSONObject> shelf = where(rewards, x -> x.getIntValue("status") == 1);
            return ok("userTotalPointNum", u.getIntValue("pointNum"),
                    "corporealRewardInfoVoList", map(where(shelf, x -> x.getIntValue("rewardType") == 2), NewsServer::rewardInfo),
                    "unrealRewardInfoVoList", map(where(shelf, x -> x.getIntValue("rewardType") == 1), NewsServer::rewardInfo),
                    "userRewardInfoVoList", map(myRewards(u), x -> userRewardOut(x, u)), "siteRewardInfoVoList", map(shelf, NewsServer::rewardInfo));
        });
        on("getUserRewardList", r -> {
            JSONObject u = needUser(r);
            return ok("userRewardInfoVoList", map(page(myRewards(u), "time", null, Integer.MAX_VALUE), x -> userRewardOut(x, u)));
        });
        on("getSiteRewardDetail", r -> {
            JSONObject rw = rewardOf(needInt(r, "rewardId", "奖品")), u = userOf(r);
            JSONObject d = obj("rewardTimes", rw.get("rewardTimes"), "userExchangeTimes",
                    u == null ? 0 : where(myRewards(u), x -> x.get("rewardId").equals(rw.get("rewardId"))).size(),
                    "userTotalPointNum", u == null ? 0 : u.getIntValue("pointNum"));
            for (String k : new String[]{"rewardName", "rewardType", "rewardDesc", "imgList", "rewardPoint", "rewardNum", "status"}) {
                d.put(k, rw.get(k));
            }
            return ok("siteRewardDetailInfoVo", d);
        });
        on("exchangeReward", r -> {
            JSONObject u = needUser(r);
            JSONObject rw = find(rewards, "rewardId", needInt(r, "rewardId", "奖品"));
            // A reward that is unknown or off the shelf answers exchangeFlag 2; the other problems
            // below answer exchangeFlag 0.
            if (rw == null || rw.getIntValue("status") != 1) {
                throw new Fail("REWARD_OFF", "该奖品已下架").with("exchangeFlag", 2).with("exchangeMessage", "该奖品已下架");
            }
            String problem = null, code = null;
            // Only the first failing check is reported, in this order: stock, per-user limit,
            // points, then a delivery address for type 2.
            if (rw.getIntValue("rewardNum") <= 0) {
                code = "OUT_OF_STOCK";
                problem = "奖品库存不足";
            } else if (where(myRewards(u), x -> x.get("rewardId").equals(rw.get("rewardId"))).size() >= rw.getIntValue("rewardTimes")) {
                code = "EXCHANGE_LIMIT";
                problem = "已达到该奖品的兑换次数上限";
            } else if (u.getIntValue("pointNum") < rw.getIntValue("rewardPoint")) {
                code = "POINT_NOT_ENOUGH";
                problem = "积分不足";
            } else if (rw.getIntValue("rewardType") == 2 && u.get("address") == null) {
                code = "NO_ADDRESS";
                problem = "请先填写收货地址";
            }
            if (problem != null) {
                throw new Fail(code, problem).with("exchangeFlag", 0).with("exchangeMessage", problem);
            }
            // The points spent are not written to pointLogs, so today's totals in getUserPointInfo
            // count only points earned.
            u.put("pointNum", u.getIntValue("pointNum") - rw.getIntValue("rewardPoint"));
            rw.put("rewardNum", rw.getIntValue("rewardNum") - 1);
            userRewards.add(obj("userId", u.getString("userId"), "rewardId", rw.get("rewardId"), "pointNum", rw.get("rewardPoint"),
                    "address", u.get("address"), "time", now()));
            return ok("exchangeFlag", 1, "exchangeMessage", "兑换成功，消耗" + rw.get("rewardPoint") + "积分");
        });
        on("choiceUserHeaddress", r -> {
            JSONObject u = needUser(r);
            int id = needInt(r, "rewardId", "头饰");
            // The user must have exchanged this reward, and its rewardCategory must be 1.
            if (where(myRewards(u), x -> x.getIntValue("rewardId") == id && rewardOf(id).getIntValue("rewardCategory") == 1).isEmpty()) {
                throw new Fail("NOT_FOUND", "尚未兑换该头饰");
            }
            u.put("headdress", id);
            return ok();
        });
        on("choiceCancelUserHeaddress", r -> {
            needUser(r).remove("headdress");
            return ok();
        });
        on("getUserAddress", r -> ok("userAddress", needUser(r).get("address")));
        on("setUserAddress", r -> {
            JSONObject u = needUser(r);
            // 三项都不带是删除收货地址（app 的删除就是这样发的）
            if (r.get("contact") == null && r.get("mobile") == null && r.get("address") == null) {
                u.remove("address");
                return ok();
            }
            // Once any of the three fields is sent, all three are required; a missing one gives
            // PARAM_MISSING. The contact mobile is decrypted first.
            u.put("address", obj("contact", need(r, "contact", "收货人"), "mobile", plain(need(r, "mobile", "联系电话")),
                    "address", need(r, "address", "收货地址")));
            return ok();
        });
    }

    private void registerOthers() {
        on("getReporterList", r -> {
            String name = r.getString("reporterName");
            // A blank name lists every reporter. Otherwise reporters whose name contains the text
            // are listed.
            return ok("reporterInfoVoList", where(reporters, x -> blank(name) || x.getString("reporterName").contains(name)));
        });
        // Only questions with appFlag 1 are public. submitQuestion stores 0 and no handler here
        // sets it to 1, so a new question shows only in getMyQuestionList.
        on("getQuestionList", r -> ok("questionInfoVoList", map(page(where(questions, q -> q.getIntValue("appFlag") == 1), "questionTime",
                r.getString("questionTime"), r.getInteger("pageSize")), this::questionOut)));
        on("getMyQuestionList", r -> {
            JSONObject u = needUser(r);
            return ok("questionInfoVoList", map(page(where(questions, q -> u.getString("userId").equals(q.getString("userId"))), "questionTime",
                    r.getString("questionTime"), r.getInteger("pageSize")), this::questionOut));
        });
        on("submitQuestion", r -> {
            JSONObject u = needUser(r);
            String text = need(r, "question", "问题");
            Integer reporterId = r.getInteger("reporterId");
            // reporterId is optional, but if it is given it must belong to a known reporter.
            if (reporterId != null && find(reporters, "reporterId", reporterId) == null) {
                throw new Fail("NOT_FOUND", "记者不存在");
            }
            questions.add(obj("questionId", newId(), "userId", u.getString("userId"),
                    "userName", blank(r.getString("userName")) ? u.getString("nickName") : r.getString("userName"),
                    "mobile", plain(r.getString("mobile")), "question", text, "address", r.get("address"), "reporterId", reporterId,
                    "questionFileList", r.get("questionFileList"), "questionTime", now(), "appFlag", 0, "starNum", 0));
            return ok();
        });
        on("starQuestion", r -> {
            JSONObject q = find(questions, "questionId", needInt(r, "questionId", "问题"));
            if (q == null) {
                throw new Fail("NOT_FOUND", "问题不存在");
            }
            // There is no per-user limit, so each call adds one star.
            q.put("starNum", q.getIntValue("starNum") + 1);
            return ok();
        });
        on("createBreakingNews", r -> {
            JSONObject u = needUser(r);
            JSONObject dto = r.getJSONObject("newsDto");
            // At least one of title or content must be non-blank.
            if (dto == null || (blank(dto.getString("title")) && blank(dto.getString("content")))) {
                throw new Fail("PARAM_MISSING", "爆料内容不能为空");
            }
            JSONObject b = copy(dto);
            b.put("breakingNewsId", newId());
            b.put("userId", u.getString("userId"));
            // A new item starts at checkStatus 0, so only its author sees it until the status
            // becomes 1.
            b.put("checkStatus", 0);
            b.put("time", now());
            breaking.add(b);
            return ok("result", "1");
        });
        on("queryBreakingNewsList", r -> {
            JSONObject u = userOf(r);
            boolean mine = r.getIntValue("isMyself") == 1;
            if (mine && u == null) {
                throw new Fail("NOT_LOGIN", "用户未登录，请先登录");
            }
            String me = u == null ? null : u.getString("userId");
            // The caller's own items of any status are always included. Other users' items are
            // included only when they have checkStatus 1 and isMyself is not 1, because && binds
            // tighter than || here.
            List<JSONObject> all = where(breaking, b -> me != null && me.equals(b.getString("userId")) || !mine && b.getIntValue("checkStatus") == 1);
            return ok("breakingNewsList", map(page(all, "time", r.getString("datetime"), r.getInteger("pageSize")), b -> breakingOut(b, u)));
        });
        on("deleteBreaking", r -> {
            JSONObject u = needUser(r);
            JSONObject b = find(breaking, "breakingNewsId", needInt(r, "breakingNewsId", "爆料"));
            if (b == null) {
                throw new Fail("NOT_FOUND", "爆料不存在");
            }
            // Only the author can delete an item.
            if (!u.getString("userId").equals(b.getString("userId"))) {
                throw new Fail("NO_PERMISSION", "只能删除自己的爆料");
            }
            breaking.remove(b);
            return ok("result", "1");
        });
        on("userCreateFeedBack", r -> {
            JSONObject u = userOf(r);
            // Guests may send feedback, which is stored with a null userId.
            feedbacks.add(obj("userId", u == null ? null : u.getString("userId"), "nickName", r.get("nickName"),
                    "mobile", plain(r.getString("mobile")), "content", need(r, "content", "反馈内容"), "time", now()));
            return ok("result", true);
        });
    }
}
