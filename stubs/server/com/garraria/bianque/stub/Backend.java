package com.garraria.bianque.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the app's backend (which can't be had): the operations behind the "mapping" names, working on
 * in-memory state seeded from seed.json. Answers use the field names the app's beans and callers read; code 1 is
 * success. Payment never marks an order paid: only a test may set an order's "pay" to 1 (see {@link #order}).
 */
public class Backend {

    private static final int PAGE = 10;
    private final JsonObject seed;
    private final StubServer server;
    private final Random random = new Random();
    private int nextId = 100;
    private int fileSeq;

    public final List<JsonObject> users = new ArrayList<>();
    public final List<JsonObject> patients = new ArrayList<>();
    public final List<JsonObject> addresses = new ArrayList<>();
    public final List<JsonObject> news = new ArrayList<>();
    /** Consultation orders by askId (= orderId); fields "pay" (1 = paid) and "prescribed" are plain state. */
    public final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    /** Last SMS code sent to each phone. */
    public final Map<String, String> codes = new HashMap<>();
    /** The operations asked for, in order. */
    public final List<String> requests = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> likes = new HashSet<>();

    Backend(JsonObject seed, StubServer server) {
        this.seed = seed;
        this.server = server;
        for (JsonObject u : rows("users")) {
            JsonObject user = newUser(s(u, "phone"), s(u, "password"), s(u, "nickame"), "", i(u, "sex"), s(u, "age"));
            if (u.has("zhuangtai")) user.addProperty("zhuangtai", i(u, "zhuangtai"));
        }
    }

    public synchronized JsonObject order(int askId) {
        return orders.get(askId);
    }

    synchronized JsonObject handle(Map<String, String> p) {
        String m = p.get("mapping");
        requests.add(m);
        switch (m == null ? "" : m) {
            case "public": return ok("");
            // accounts
            case "getCode": return getCode(p);
            case "pwdLogin": return pwdLogin(p);
            case "codeLogin": return codeLogin(p);
            case "register": return register(p);
            case "existPhone": return userByPhone(p.get("phone")) != null ? ok("已注册") : err("未注册");
            case "thirdLogin": return thirdLogin(p);
            case "boundPhone": return boundPhone(p);
            case "sureCode": return codeOk(p) ? ok("验证成功") : err("验证码错误");
            case "forgetPwd": return forgetPwd(p);
            case "editpwd": return editpwd(p);
            case "sureOldPhone": return sureOldPhone(p);
            case "boundNewPhone": return boundNewPhone(p);
            // profile
            case "userInfo": return userInfo(p);
            case "useredit": return useredit(p);
            case "untyingPhone": return untyingPhone(p);
            case "editPush": return editPush(p);
            // home, illnesses, articles, search
            case "banner": return banner();
            case "illnessClass": return illnessClass();
            case "commonIllList": return illList(null, null, null, true);
            case "illList": return illList(p.get("illClassId"), null, p.get("page"), false);
            case "searchIllList": return illList(null, p.get("searchStr"), p.get("page"), false);
            case "illnessClassByDis": return illnessClassByDis(p);
            case "articleClass": return with(ok(""), "classList", seed.get("articleClasses"));
            case "articleList": return articleList(p);
            case "aticleDetailGetp": return articleDetail(p);
            case "likeArticle": return likeArticle(p);
            case "likeArticleList": return likeArticleList(p);
            case "hotWords": return with(ok(""), "words", seed.get("hotWords"));
            // consultation
            case "patientList": return patientList(p);
            case "editPatient": return editPatient(p);
            case "delPatient": return delPatient(p);
            case "newOrder": return newOrder(p);
            case "delFile": return files.remove(str(p.get("url"))) != null ? ok("删除成功") : err("文件不存在");
            case "questions": return questions(p);
            case "answer": return answer(p);
            case "askDetail": return askDetail(p);
            case "myAskList": return myAskList(p);
            case "evaluate": return evaluate(p);
            case "evaluateDetail": return evaluateDetail(p);
            case "doctorDetail": return doctorDetail(p);
            // prescriptions, payment
            case "myPrescriptionList": return myPrescriptionList(p);
            case "prescriptionDetail": return prescriptionDetail(p);
            case "wxPay": return pay(p, true);
            case "payOrder": return pay(p, false);
            case "expressDetail": return expressDetail(p);
            // addresses
            case "addressList": return addressList(p);
            case "editAddress": return editAddress(p);
            case "delAddress": return delAddress(p);
            case "defaultAddress": return defaultAddress(p);
            case "getDefaultAddress": return getDefaultAddress(p);
            // messages
            case "newsList": return newsList(p);
            case "newsDetail": return newsDetail(p);
            case "delNews": return delNews(p);
            default: return err("未知接口：" + m);
        }
    }

    private JsonObject newUser(String phone, String password, String nick, String headPic, int sex, String age) {
        JsonObject u = o("userId", nextId++, "phone", phone, "password", password, "nickame", nick, "headPic", headPic,
                "sex", sex, "age", age, "openPush", "1", "zhuangtai", 1, "wx", "", "qq", "", "wb", "");
        users.add(u);
        for (JsonObject n : rows("news")) addNews(u, i(n, "newsStyle"), 0, s(n, "title"), s(n, "content"));
        return u;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users) if (s(u, "phone").equals(phone)) return u;
        return null;
    }

    private JsonObject user(Map<String, String> p) {
        for (JsonObject u : users) if (is(u, "userId", p.get("userId"))) return u;
        return null;
    }

    private JsonObject login(JsonObject u, String msg, Map<String, String> p) {
        if (p.get("registrationID") != null) u.addProperty("registrationID", p.get("registrationID"));
        return with(ok(msg), "userInfo", info(u));
    }

    private JsonObject info(JsonObject u) {
        int unread = 0, asks = 0, prescriptions = 0;
        for (JsonObject n : news) if (i(n, "userId") == i(u, "userId") && i(n, "isRead") == 0) unread++;
        for (JsonObject a : orders.values()) {
            if (i(a, "userId") != i(u, "userId")) continue;
            asks++;
            prescriptions += i(a, "prescribed");
        }
        return o("userId", i(u, "userId"), "phone", s(u, "phone"), "nickame", s(u, "nickame"), "headPic", s(u, "headPic"),
                "sex", i(u, "sex"), "age", s(u, "age"), "openPush", s(u, "openPush"), "zhuangtai", i(u, "zhuangtai"),
                "boundWX", s(u, "wx").isEmpty() ? 0 : 1, "boundQQ", s(u, "qq").isEmpty() ? 0 : 1,
                "boundWB", s(u, "wb").isEmpty() ? 0 : 1, "haveNews", unread, "myAskNum", asks, "myOrderNum", prescriptions);
    }

    private JsonObject getCode(Map<String, String> p) {
        String phone = str(p.get("phone")), state = str(p.get("codeState"));
        if (!phone.matches("1\\d{10}")) return err("请输入正确的手机号码");
        boolean exists = userByPhone(phone) != null;
        if (state.equals("2") && exists) return err("该手机号已注册");
        if ((state.equals("1") || state.equals("3") || state.equals("4")) && !exists) return err("该手机号未注册");
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        return with(ok("验证码已发送"), "yzCode", code);
    }

    private boolean codeOk(Map<String, String> p) {
        String code = codes.get(str(p.get("phone")));
        return code != null && code.equals(p.get("yzCode"));
    }

    private JsonObject pwdLogin(Map<String, String> p) {
        JsonObject u = userByPhone(p.get("phone"));
        if (u == null || !s(u, "password").equals(p.get("password"))) return err("手机号或密码错误");
        return login(u, "登录成功", p);
    }

    private JsonObject codeLogin(Map<String, String> p) {
        JsonObject u = userByPhone(p.get("phone"));
        if (u == null) return err("该手机号未注册");
        if (!codeOk(p)) return err("验证码错误");
        return login(u, "登录成功", p);
    }

    private JsonObject register(Map<String, String> p) {
        String phone = str(p.get("phone"));
        if (userByPhone(phone) != null) return err("该手机号已注册");
        String nick = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        return login(newUser(phone, p.get("password"), nick, "", 0, ""), "注册成功", p);
    }

    private static final String[][] PLATFORMS = {{"weicha_id", "wx"}, {"qqcode", "qq"}, {"wbcode", "wb"}};

    private JsonObject thirdLogin(Map<String, String> p) {
        for (String[] pf : PLATFORMS) {
            String id = str(p.get(pf[0]));
            if (id.isEmpty()) continue;
            for (JsonObject u : users) if (s(u, pf[1]).equals(id)) return login(u, "登录成功", p);
            return o("code", 2, "msg", "请绑定手机号");
        }
        return err("缺少第三方账号");
    }

    private JsonObject boundPhone(Map<String, String> p) {
        JsonObject u = userByPhone(p.get("phone"));
        for (String[] pf : PLATFORMS) {
            String id = str(p.get(pf[0]));
            for (JsonObject other : users) {
                if (!id.isEmpty() && other != u && s(other, pf[1]).equals(id)) return err("该账号已绑定其他手机号");
            }
        }
        if (u == null) {
            u = newUser(p.get("phone"), str(p.get("password")), str(p.get("nickName")), str(p.get("headPic")), num(p.get("sex"), 0), "");
        }
        for (String[] pf : PLATFORMS) {
            if (!str(p.get(pf[0])).isEmpty()) u.addProperty(pf[1], p.get(pf[0]));
        }
        return login(u, "绑定成功", p);
    }

    private JsonObject forgetPwd(Map<String, String> p) {
        JsonObject u = userByPhone(p.get("phone"));
        if (u == null) return err("该手机号未注册");
        if (!codeOk(p)) return err("验证码错误");
        u.addProperty("password", p.get("password"));
        return ok("密码已重置");
    }

    private JsonObject editpwd(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null || !s(u, "phone").equals(p.get("phone"))) return err("手机号与账号不符");
        if (!codeOk(p)) return err("验证码错误");
        u.addProperty("password", p.get("password"));
        return ok("密码修改成功");
    }

    private JsonObject sureOldPhone(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null || !s(u, "phone").equals(p.get("phone"))) return err("手机号与账号不符");
        return codeOk(p) ? ok("验证成功") : err("验证码错误");
    }

    private JsonObject boundNewPhone(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return err("请先登录");
        if (userByPhone(p.get("phone")) != null) return err("该手机号已被使用");
        if (!codeOk(p)) return err("验证码错误");
        u.addProperty("phone", p.get("phone"));
        return ok("绑定成功");
    }

    private JsonObject userInfo(Map<String, String> p) {
        JsonObject u = user(p);
        return u == null ? err("用户不存在") : with(ok(""), "userInfo", info(u));
    }

    private JsonObject useredit(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return err("请先登录");
        if (p.containsKey("headPic")) u.addProperty("headPic", p.get("headPic"));
        if (p.containsKey("nickname")) u.addProperty("nickame", p.get("nickname"));
        if (p.containsKey("sex")) u.addProperty("sex", Integer.parseInt(p.get("sex")));
        if (p.containsKey("age")) u.addProperty("age", p.get("age"));
        return ok("编辑成功");
    }

    private JsonObject editPush(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return err("请先登录");
        u.addProperty("openPush", p.get("push"));
        return ok("设置成功");
    }

    private JsonObject untyingPhone(Map<String, String> p) {
        JsonObject u = user(p);
        int way = num(p.get("way"), 0);
        if (u == null || way < 1 || way > 3) return err("解绑失败");
        u.addProperty(PLATFORMS[way - 1][1], "");
        return ok("解绑成功");
    }

    private JsonObject banner() {
        JsonArray list = new JsonArray();
        for (JsonObject e : rows("banners")) {
            JsonObject b = e.deepCopy();
            b.addProperty("img", pic(s(b, "img")));
            if (b.has("url")) b.addProperty("url", server.getBase() + s(b, "url"));
            if (b.has("illId")) b.addProperty("illTitle", s(illness(i(b, "illId")), "illTitle"));
            list.add(b);
        }
        return with(ok(""), "bannerList", list);
    }

    private JsonObject illnessClass() {
        List<JsonObject> all = rows("illnessClasses");
        JsonArray list = new JsonArray();
        int shown = seed.get("homeClasses").getAsInt();
        for (int k = 0; k < all.size() && k < shown; k++) {
            JsonObject c = all.get(k).deepCopy();
            c.addProperty("classImg", pic(s(c, "classImg")));
            list.add(c);
        }
        JsonObject r = with(ok(""), "list", list);
        r.addProperty("more", all.size() > shown ? 1 : 0);
        r.addProperty("moreImg", pic(seed.get("moreImg").getAsString()));
        return r;
    }

    private JsonObject illness(int illId) {
        for (JsonObject e : rows("illnesses")) if (i(e, "illId") == illId) return e;
        return null;
    }

    private JsonObject illList(String classId, String search, String page, boolean common) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ill : rows("illnesses")) {
            if (common && i(ill, "common") != 1) continue;
            if (classId != null && !is(ill, "classId", classId)) continue;
            if (search != null && !(s(ill, "illTitle").contains(search) || s(ill, "content").contains(search))) continue;
            found.add(o("illId", i(ill, "illId"), "illTitle", s(ill, "illTitle"), "content", s(ill, "content"), "illImg", pic("ill" + i(ill, "illId") + ".png")));
        }
        return with(ok(""), "list", page(found, page));
    }

    private JsonObject illnessClassByDis(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows("illnessClasses")) {
            String id = String.valueOf(i(c, "classId"));
            list.add(o("classId", Integer.parseInt(id), "classTitle", s(c, "classTitle"),
                    "classIllList", illList(id, null, null, false).get("list")));
        }
        return with(ok(""), "list", page(list, p.get("page")));
    }

    private JsonObject articleItem(JsonObject a) {
        JsonArray imgs = new JsonArray();
        for (JsonElement img : a.getAsJsonArray("imgs")) imgs.add(pic(img.getAsString()));
        return o("articleId", s(a, "articleId"), "title", s(a, "title"), "content", s(a, "content"), "imgs", imgs, "lookNum", i(a, "lookNum"));
    }

    private JsonObject article(String articleId) {
        for (JsonObject e : rows("articles")) if (is(e, "articleId", articleId)) return e;
        return null;
    }

    private JsonObject articleList(Map<String, String> p) {
        String classId = str(p.get("classId")), search = str(p.get("searchStr"));
        boolean recommended = false;
        for (JsonObject cls : rows("articleClasses")) {
            if (is(cls, "classId", classId)) recommended = s(cls, "classTitle").equals("推荐");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : rows("articles")) {
            boolean inClass = classId.isEmpty() || (recommended ? i(a, "recommend") == 1 : is(a, "classId", classId));
            if (inClass && (s(a, "title").contains(search) || s(a, "content").contains(search))) found.add(articleItem(a));
        }
        return pagedArticles(found, p.get("page"));
    }

    private JsonObject pagedArticles(List<JsonObject> found, String page) {
        JsonObject r = with(ok(""), "classList", page(found, page));
        r.addProperty("ifmore", num(page, 1) * PAGE < found.size() ? 1 : 0);
        return r;
    }

    private JsonObject articleDetail(Map<String, String> p) {
        JsonObject a = article(p.get("articleId"));
        if (a == null) return err("文章不存在");
        a.addProperty("lookNum", i(a, "lookNum") + 1);
        return with(ok(""), "like", likes.contains(p.get("userId") + ":" + p.get("articleId")) ? "1" : "2");
    }

    private JsonObject likeArticle(Map<String, String> p) {
        if (user(p) == null) return err("请先登录");
        if (article(p.get("articleId")) == null) return err("文章不存在");
        String key = p.get("userId") + ":" + p.get("articleId");
        if ("1".equals(p.get("like"))) likes.add(key); else likes.remove(key);
        return ok("1".equals(p.get("like")) ? "收藏成功" : "已取消收藏");
    }

    private JsonObject likeArticleList(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : rows("articles")) {
            if (likes.contains(p.get("userId") + ":" + i(a, "articleId"))) found.add(articleItem(a));
        }
        return pagedArticles(found, p.get("page"));
    }

    private JsonObject patientList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pt : patients) if (is(pt, "userId", p.get("userId"))) list.add(pt);
        return with(ok(""), "list", page(list, null));
    }

    private JsonObject find(List<JsonObject> in, String id, Map<String, String> p) {
        for (JsonObject x : in) {
            if (is(x, "id", id) && is(x, "userId", p.get("userId"))) return x;
        }
        return null;
    }

    private JsonObject editPatient(Map<String, String> p) {
        if (user(p) == null) return err("请先登录");
        JsonObject pt = str(p.get("patientId")).isEmpty() ? null : find(patients, p.get("patientId"), p);
        if (pt == null) {
            if (!str(p.get("patientId")).isEmpty()) return err("患者不存在");
            pt = o("id", nextId++, "userId", Integer.parseInt(p.get("userId")));
            patients.add(pt);
        }
        pt.addProperty("name", str(p.get("name")));
        pt.addProperty("sex", num(p.get("sex"), 1));
        pt.addProperty("age", str(p.get("age")));
        pt.addProperty("phone", str(p.get("phone")));
        return ok("保存成功");
    }

    private JsonObject delPatient(Map<String, String> p) {
        return patients.remove(find(patients, p.get("patientId"), p)) ? ok("删除成功") : err("患者不存在");
    }

    private JsonObject newOrder(Map<String, String> p) {
        JsonObject pt = find(patients, p.get("patientId"), p);
        JsonObject ill = illness(num(p.get("diseaseId"), 0));
        if (pt == null) return err("请先选择患者");
        if (ill == null) return err("疾病不存在");
        int askId = nextId++;
        orders.put(askId, o("askId", askId, "userId", i(pt, "userId"), "illId", i(ill, "illId"), "doctorId", 1,
                "name", s(pt, "name"), "sex", i(pt, "sex"), "age", s(pt, "age"), "createTime", System.currentTimeMillis(),
                "pay", 0, "prescribed", 0, "isPL", 0, "answers", new JsonObject()));
        return with(ok("下单成功"), "orderId", String.valueOf(askId));
    }

    /** GET askUpload (plain query): attaches the uploaded material to the order and starts the consultation. */
    synchronized JsonObject askUpload(Map<String, String> q) {
        JsonObject a = orders.get(num(q.get("orderId"), 0));
        if (a == null) return err("订单不存在");
        if (str(q.get("video")).isEmpty() || str(q.get("faceImg")).isEmpty() || str(q.get("tongueImg")).isEmpty()) {
            return err("请将数据填写完整");
        }
        for (String k : new String[]{"video", "faceImg", "tongueImg", "case_image"}) a.addProperty(k, str(q.get(k)));
        a.addProperty("startTime", System.currentTimeMillis());
        addNews(userOf(a), 2, i(a, "askId"), "问诊消息", "您的问诊资料已提交，请回答医生的问题。");
        return ok("提交成功");
    }

    private JsonObject userOf(JsonObject a) {
        for (JsonObject u : users) if (i(u, "userId") == i(a, "userId")) return u;
        return null;
    }

    private JsonObject ownOrder(Map<String, String> p, String key) {
        JsonObject a = orders.get(num(p.get(key), 0));
        return a != null && is(a, "userId", p.get("userId")) ? a : null;
    }

    private JsonObject questions(Map<String, String> p) {
        JsonObject a = ownOrder(p, "orderId");
        if (a == null) return err("问诊不存在");
        JsonArray list = new JsonArray();
        JsonObject answers = a.getAsJsonObject("answers");
        for (JsonObject q : rows("questions")) {
            String id = String.valueOf(i(q, "questionId"));
            String acontent = i(q, "questionStyle") == 1 ? "已阅" : answers.has(id) ? answers.get(id).getAsString() : "";
            list.add(o("questionId", i(q, "questionId"), "questionStyle", i(q, "questionStyle"), "qcontent", s(q, "qcontent"),
                    "questionTitle", "", "acontent", acontent, "answerList", q.has("answerList") ? q.get("answerList") : new JsonArray()));
        }
        if (i(a, "prescribed") == 1) {
            list.add(o("questionId", 0, "questionStyle", 6, "qcontent", "处方", "questionTitle", "", "acontent", "", "answerList", new JsonArray()));
        }
        long start = a.has("startTime") ? a.get("startTime").getAsLong() : a.get("createTime").getAsLong();
        JsonObject doctor = rows("doctors").get(0);
        JsonObject r = o("code", 1, "msg", "", "startTime", time(start),
                "endTime", time(start + seed.get("serviceHours").getAsLong() * 3600000L), "ifAudit", i(a, "prescribed"),
                "doctorId", i(doctor, "doctorId"), "doctorHeadImg", pic(s(doctor, "headImg")), "userHeadImg", s(userOf(a), "headPic"));
        return with(r, "list", list);
    }

    private JsonObject answer(Map<String, String> p) {
        JsonObject a = ownOrder(p, "askId");
        if (a == null) return err("问诊不存在");
        JsonObject q = null;
        for (JsonObject e : rows("questions")) if (is(e, "questionId", p.get("questionId"))) q = e;
        String answer = str(p.get("answer"));
        if (q == null || i(q, "questionStyle") == 1) return err("问题不存在");
        if (answer.isEmpty()) return err("请回答问题");
        String text = answer;
        if (i(q, "questionStyle") == 2 || i(q, "questionStyle") == 3) {
            StringBuilder sb = new StringBuilder();
            for (String id : answer.split("、")) {
                String t = null;
                for (JsonElement c : q.getAsJsonArray("answerList")) {
                    if (is(c.getAsJsonObject(), "answerId", id)) t = s(c.getAsJsonObject(), "answerContent");
                }
                if (t == null) return err("答案不存在");
                sb.append(sb.length() > 0 ? "、" : "").append(t);
            }
            text = sb.toString();
        } else if (files.containsKey(answer)) {
            text = fileUrl(answer, i(q, "questionStyle") == 5 ? "video" : "image");
        }
        a.getAsJsonObject("answers").addProperty(p.get("questionId"), text);
        for (JsonObject x : rows("questions")) {
            if (i(x, "questionStyle") != 1 && !a.getAsJsonObject("answers").has(String.valueOf(i(x, "questionId")))) return ok("回答成功");
        }
        if (i(a, "prescribed") == 0) {
            a.addProperty("prescribed", 1);
            a.addProperty("orderTime", System.currentTimeMillis());
            addNews(userOf(a), 2, i(a, "askId"), "问诊消息", "医生已为您开具处方，请及时查看。");
        }
        return ok("无下一题");
    }

    private int askStyle(JsonObject a) {
        return i(a, "pay") == 1 ? 3 : i(a, "prescribed") == 1 ? 2 : 1;
    }

    private boolean delivers(JsonObject a) {
        return i(illness(i(a, "illId")), "serveType") != 1;
    }

    private JsonObject detail(JsonObject a) {
        JsonObject d = o("name", s(a, "name"), "sex", i(a, "sex"), "age", s(a, "age"), "pay", i(a, "pay"), "askStyle", askStyle(a),
                "illId", i(a, "illId"), "eva", i(a, "isPL"), "serve_type", i(illness(i(a, "illId")), "serveType"),
                "askTime", a.has("startTime") ? time(a.get("startTime").getAsLong()) : "");
        for (String k : new String[]{"addressName", "phone", "province", "city", "area", "street"}) d.addProperty(k, s(a, k));
        if (i(a, "prescribed") == 1) {
            JsonObject rx = seed.getAsJsonObject("prescription");
            d.addProperty("result", "初步诊断：" + s(illness(i(a, "illId")), "illTitle"));
            d.addProperty("advice", s(rx, "advice"));
            d.addProperty("use", s(rx, "use"));
            d.addProperty("prescription", s(rx, "prescription"));
            d.addProperty("orderTime", time(a.get("orderTime").getAsLong()));
            d.addProperty("orderNum", "WZ" + a.get("orderTime").getAsLong() + i(a, "askId"));
            d.addProperty("number", "CF" + i(a, "askId"));
        }
        return d;
    }

    private JsonObject withPrices(JsonObject r, JsonObject a) {
        r.addProperty("askPrice", seed.get("askPrice").getAsDouble());
        r.addProperty("medicinesPrice", delivers(a) ? seed.get("medicinesPrice").getAsDouble() : 0);
        return r;
    }

    private JsonObject askDetail(Map<String, String> p) {
        JsonObject a = ownOrder(p, "askId");
        return a == null ? err("问诊不存在") : withPrices(with(ok(""), "detail", detail(a)), a);
    }

    private JsonObject row(JsonObject a) {
        return o("askId", i(a, "askId"), "askStyle", askStyle(a), "isPL", i(a, "isPL"), "illId", i(a, "illId"),
                "illName", s(illness(i(a, "illId")), "illTitle"), "name", s(a, "name"), "sex", i(a, "sex"), "age", s(a, "age"),
                "time", time(a.get("createTime").getAsLong()));
    }

    private JsonObject myAskList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : orders.values()) {
            if (!is(a, "userId", p.get("userId"))) continue;
            if (num(p.get("style"), 0) == 0 || num(p.get("style"), 0) == askStyle(a)) list.add(0, row(a));
        }
        return with(ok(""), "list", page(list, p.get("page")));
    }

    private JsonObject evaluate(Map<String, String> p) {
        JsonObject a = ownOrder(p, "askId");
        int star = num(p.get("star"), 0);
        if (a == null) return err("问诊不存在");
        if (star < 1 || star > 5 || str(p.get("content")).isEmpty()) return err("请填写评价");
        a.addProperty("isPL", 1);
        a.addProperty("star", String.valueOf(star));
        a.addProperty("comment", p.get("content"));
        return ok("评价成功");
    }

    private JsonObject evaluateDetail(Map<String, String> p) {
        JsonObject a = ownOrder(p, "askId");
        if (a == null || i(a, "isPL") == 0) return err("暂无评价");
        return o("code", 1, "msg", "", "star", s(a, "star"), "content", s(a, "comment"));
    }

    private JsonObject doctorDetail(Map<String, String> p) {
        for (JsonObject e : rows("doctors")) {
            JsonObject d = e.deepCopy();
            if (!is(d, "doctorId", p.get("doctorId"))) continue;
            return with(with(with(d, "headImg", pic(s(d, "headImg"))), "code", 1), "msg", "");
        }
        return err("医生不存在");
    }

    private JsonObject myPrescriptionList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : orders.values()) {
            if (!is(a, "userId", p.get("userId")) || i(a, "prescribed") == 0) continue;
            JsonObject r = row(a);
            r.addProperty("time", time(a.get("orderTime").getAsLong()));
            r.addProperty("serveType", i(illness(i(a, "illId")), "serveType"));
            r.addProperty("askStyle", i(a, "pay") == 1 ? 2 : 1);
            list.add(0, r);
        }
        return with(ok(""), "list", page(list, p.get("page")));
    }

    private JsonObject prescriptionDetail(Map<String, String> p) {
        JsonObject a = ownOrder(p, "askId");
        if (a == null) return err("问诊不存在");
        if (i(a, "prescribed") == 0) return err("医生尚未开具处方");
        return withPrices(with(ok(""), "detail", detail(a)), a);
    }

    /** Creates the payment order (WeChat or Alipay form). The order stays unpaid: no payment service answers here. */
    private JsonObject pay(Map<String, String> p, boolean wx) {
        JsonObject a = ownOrder(p, "orderId");
        if (a == null || i(a, "prescribed") == 0) return err("订单不可支付");
        if (i(a, "pay") == 1) return err("订单已支付");
        if (delivers(a)) {
            JsonObject ad = find(addresses, p.get("addressId"), p);
            if (ad == null) return err("请先选择收货地址");
            a.addProperty("addressName", s(ad, "name"));
            for (String k : new String[]{"phone", "province", "city", "area", "street"}) a.addProperty(k, s(ad, k));
        }
        double total = seed.get("askPrice").getAsDouble() + (delivers(a) ? seed.get("medicinesPrice").getAsDouble() : 0);
        String nonce = Long.toHexString(random.nextLong());
        if (!wx) {
            // The Alipay order string built here has only out_trade_no, total_amount and nonce,
            // with no app id and no signature. The order string the Alipay SDK takes from a
            // merchant server carries its app id and an RSA signature.
            return o("code", 1, "msg", "", "message", "out_trade_no=" + i(a, "askId") + "&total_amount=" + total + "&nonce=" + nonce);
        }
        // appid and partnerid are the literal "stub", and sign is just the nonce. WeChat Pay
        // expects a registered app id and merchant id, and a sign computed as a digest over the
        // sorted parameters with the merchant key. The WeChat SDK therefore cannot complete a
        // payment with these values.
        return with(ok(""), "message", o("appid", "stub", "partnerid", "stub", "prepayid", "prepay" + i(a, "askId"), "noncestr", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce));
    }

    private JsonObject expressDetail(Map<String, String> p) {
        JsonObject a = orders.get(num(p.get("askId"), 0));
        if (a == null || i(a, "pay") == 0 || !delivers(a)) return err("暂无物流信息");
        return o("code", 1, "msg", "", "expressNum", "SF" + (1000000000L + i(a, "askId")), "expressName", seed.get("courier").getAsString());
    }

    private List<JsonObject> addressesOf(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ad : addresses) if (is(ad, "userId", p.get("userId"))) list.add(ad);
        return list;
    }

    private JsonObject addressList(Map<String, String> p) {
        return with(ok(""), "list", page(addressesOf(p), p.get("page")));
    }

    private JsonObject editAddress(Map<String, String> p) {
        if (user(p) == null) return err("请先登录");
        JsonObject ad = str(p.get("addressId")).isEmpty() ? null : find(addresses, p.get("addressId"), p);
        if (ad == null) {
            if (!str(p.get("addressId")).isEmpty()) return err("地址不存在");
            ad = o("id", nextId++, "userId", Integer.parseInt(p.get("userId")), "isMain", addressesOf(p).isEmpty() ? 1 : 0);
            addresses.add(ad);
        }
        for (String k : new String[]{"name", "phone", "province", "provinceId", "city", "cityId", "area", "areaId", "street"}) {
            ad.addProperty(k, str(p.get(k)));
        }
        return ok("保存成功");
    }

    private JsonObject delAddress(Map<String, String> p) {
        JsonObject ad = find(addresses, p.get("addressId"), p);
        if (ad == null) return err("地址不存在");
        addresses.remove(ad);
        List<JsonObject> rest = addressesOf(p);
        if (i(ad, "isMain") == 1 && !rest.isEmpty()) rest.get(0).addProperty("isMain", 1);
        return ok("删除成功");
    }

    private JsonObject defaultAddress(Map<String, String> p) {
        JsonObject ad = find(addresses, p.get("addressId"), p);
        if (ad == null) return err("地址不存在");
        for (JsonObject x : addressesOf(p)) x.addProperty("isMain", x == ad ? 1 : 0);
        return ok("设置成功");
    }

    private JsonObject getDefaultAddress(Map<String, String> p) {
        for (JsonObject ad : addressesOf(p)) {
            if (i(ad, "isMain") == 1) return with(with(ad.deepCopy(), "code", 1), "msg", "");
        }
        return err("暂无默认地址");
    }

    private void addNews(JsonObject u, int style, int askId, String title, String content) {
        news.add(o("id", nextId++, "userId", i(u, "userId"), "newsStyle", style, "askId", askId, "title", title, "content", content,
                "headImg", pic("news" + style + ".png"), "time", time(System.currentTimeMillis()), "isRead", 0));
    }

    private JsonObject newsList(Map<String, String> p) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : news) if (is(n, "userId", p.get("userId"))) mine.add(0, n);
        JsonArray listed = page(mine, p.get("page"));
        JsonObject answer = with(ok(""), "list", listed.deepCopy());
        // The app opens messages of style 2 and 3 without newsDetail, so listing them marks them read.
        for (JsonElement n : listed) if (i(n.getAsJsonObject(), "newsStyle") != 1) n.getAsJsonObject().addProperty("isRead", 1);
        return answer;
    }

    private JsonObject newsDetail(Map<String, String> p) {
        for (JsonObject n : news) {
            if (!is(n, "id", p.get("newsId"))) continue;
            n.addProperty("isRead", 1);
            return with(ok(""), "messageDetail", o("content", s(n, "content")));
        }
        return err("消息不存在");
    }

    private JsonObject delNews(Map<String, String> p) {
        return news.remove(find(news, p.get("newsId"), p)) ? ok("删除成功") : err("消息不存在");
    }

    /** Stores an upload; style 1 (avatar) answers a full URL, style 2 (consultation) the bare name "yyyyMM…". */
    synchronized JsonObject upload(String fileName, byte[] data, String style) {
        if (data == null) return err("请选择文件");
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++fileSeq) + (dot < 0 ? "" : fileName.substring(dot));
        files.put(name, data);
        return with(ok("上传成功"), "url", "1".equals(style) ? fileUrl(name, "head") : name);
    }

    private String fileUrl(String name, String kind) {
        return server.getBase() + "/file/" + name.substring(0, 6) + "/" + (kind.equals("head") ? "head" : "ask/" + kind) + "/" + name;
    }

    private String pic(String name) {
        return server.getBase() + "/file/img/" + name;
    }

    /** HTML pages under url2: illness and article pages and the fixed pages of the seed. */
    synchronized String page(String name, Map<String, String> q) {
        if (name.equals("diseasesDetail")) {
            JsonObject ill = illness(num(q.get("diseasesId"), 0));
            return ill == null ? null : html(s(ill, "illTitle"), "<p>" + s(ill, "content") + "</p><p>" + s(ill, "detail") + "</p>");
        }
        if (name.equals("articleDetail") || name.equals("aticleShareDetail")) {
            JsonObject a = article(q.get("articleId"));
            if (a == null) return null;
            StringBuilder body = new StringBuilder("<p>" + s(a, "content") + "</p>");
            for (JsonElement img : a.getAsJsonArray("imgs")) body.append("<img src=\"").append(pic(img.getAsString())).append("\" width=\"100%\">");
            return html(s(a, "title"), body.toString());
        }
        JsonObject pages = seed.getAsJsonObject("pages");
        return pages.has(name) ? html("", pages.get(name).getAsString()) : null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + (title.isEmpty() ? "" : "<h3>" + title + "</h3>") + body + "</body></html>";
    }

    static JsonObject ok(String msg) {
        return o("code", 1, "msg", msg);
    }

    static JsonObject err(String msg) {
        return o("code", 0, "msg", msg);
    }

    private static JsonObject with(JsonObject r, String key, Object v) {
        if (v instanceof JsonElement) r.add(key, (JsonElement) v);
        else if (v instanceof Number) r.addProperty(key, (Number) v);
        else if (v != null) r.addProperty(key, v.toString());
        return r;
    }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) with(r, (String) kv[k], kv[k + 1]);
        return r;
    }

    /** One page of 10 (page numbers from 1); no page number = all. */
    private static JsonArray page(List<JsonObject> all, String page) {
        JsonArray r = new JsonArray();
        int from = page == null ? 0 : (num(page, 1) - 1) * PAGE;
        for (int k = Math.max(from, 0); k < all.size() && (page == null || k < from + PAGE); k++) r.add(all.get(k));
        return r;
    }

    private List<JsonObject> rows(String key) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) r.add(e.getAsJsonObject());
        return r;
    }

    private static boolean is(JsonObject o, String k, String v) {
        return s(o, k).equals(v);
    }

    private static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int i(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static String str(String v) {
        return v == null ? "" : v;
    }

    private static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
