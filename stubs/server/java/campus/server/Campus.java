/*
 * Stand-in for the campus backend (api.campus.example), Qiniu's upload service and the cdn.example picture host:
 * the backend's routes (index.php?r=...) with accounts, SMS codes, profiles, topics, three comment levels, likes,
 * messages and feedback, all kept in memory. Answers are maps whose keys are the app's bean field names.
 */
package campus.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class Campus {
    static final String APK = "http://api.campus.example/apk/app.apk";
    static final Set<String> TOPIC_ROUTES = new HashSet<>(Arrays.asList("main/gettopicdetail", "main/homecommentlist",
            "main/addpageview", "main/managetopic", "main/edittopic", "main/deltopic", "main/report", "main/addretp"));
    static final Set<String> LEVEL2_ROUTES = new HashSet<>(Arrays.asList("main/addlike2", "main/canclelike2",
            "main/addthirdry", "main/getlastcomment"));
    static final Set<String> LEVEL1_ROUTES = new HashSet<>(Arrays.asList("main/getcommentdetail", "main/addtoonery",
            "main/addlike", "main/cancellike", "main/likelist", "main/commenttop", "main/delcomment", "main/delmyreply"));

    static class User {
        String id, account = "", passwd = "", token = "";
        // nickname, head_img, sex, school_id, school_name, edu_year, sign
        Map<String, String> prof = new HashMap<>();

        String get(String k) {
            return prof.getOrDefault(k, "");
        }
    }

    static class Topic {
        String id, userId, title, desc, img, anony;
        int views;
        long time;
        List<String> reports = new ArrayList<>();   // "userId reportId"
    }

    /** One comment of any level: 1 on a topic, 2 on a level-1 comment, 3 on a level-2 one (pid: the level-3 it answers). */
    static class Comment {
        String id, topicId, parentId, userId, toUserId = "", pid = "", content;
        int level;
        List<String> imgs = new ArrayList<>();
        Set<String> likes = new LinkedHashSet<>();
        boolean top;
        long time;
    }

    static class Msg {
        String to;
        boolean read;
        Map<String, Object> json;
    }

    final int latest;
    final Qiniu qiniu;
    final Consumer<String> outbox;
    final Random rnd = new SecureRandom();
    final Map<String, String> schools = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>(), byAccount = new HashMap<>(), byOpenId = new HashMap<>(),
            byToken = new HashMap<>();
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();   // "mobile sms_type" -> code
    final List<Msg> msgs = new ArrayList<>();
    final List<String[]> feedback = new ArrayList<>();   // {userId, content, reply}
    int seq;

    Campus(int latest, Qiniu qiniu, Consumer<String> outbox) throws Exception {
        this.latest = latest;
        this.qiniu = qiniu;
        this.outbox = outbox;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Campus.class.getResourceAsStream("schools.txt"), StandardCharsets.UTF_8))) {
            for (String l; (l = in.readLine()) != null; )
                if (!l.trim().isEmpty() && !l.startsWith("#")) schools.put(l.trim().split("\\s+", 2)[0], l.trim().split("\\s+", 2)[1]);
        }
    }

    /** Answers one route; token is the request's token header. */
    Object handle(String r, Map<String, String> p, String token) {
        switch (r) {
            case "identity/sendsms": return sendSms(p);
            case "identity/regist": return regist(p, byToken.get(token));
            case "identity/gettoken": return getToken(p);
            case "index/resetpwd": return resetPwd(p);
            case "index/checkversion":
                return ok("", "config", Collections.singletonList(m("type", "1", "version", "" + latest, "url", APK)));
        }
        User me = byToken.get(token);
        if (me == null) return err(401, "登录已过期，请重新登录");
        Topic t = topics.get(p.get("topicId"));
        switch (r) {
            case "identity/getqiniutoken": return ok("", "token", qiniu.token());
            case "index/changepass":
                if (!me.passwd.equals(p.get("oldpwd"))) return err(1, "原密码错误");
                me.passwd = p.get("newpwd");
                return ok("密码修改成功");
            case "index/personinfo":
                for (String k : new String[]{"head_img", "nickname", "sex", "school_id", "edu_year"})
                    if (p.containsKey(k)) me.prof.put(k, p.get(k));
                me.prof.put("school_name", schools.getOrDefault(me.get("school_id"), ""));
                return ok("保存成功", "personInfo", person(me));
            case "index/getpersoninfo":
                return ok("", "userId", me.id, "nickname", me.get("nickname"), "head_img", me.get("head_img"),
                        "sex", me.get("sex"), "school_id", me.get("school_id"), "school_name", me.get("school_name"),
                        "edu_year", me.get("edu_year"));
            case "index/signature":
                me.prof.put("sign", p.getOrDefault("content", ""));
                return ok("保存成功");
            case "index/getmypage":
                // no route writes a reply to feedback, so nothing is ever unread
                return ok("", "userInfo", person(me), "mytpnum", mine(me).count(), "partnum", joined(me).size(), "is_read", 0);
            case "index/mypersondetail": {
                User o = users.get(p.get("userId"));
                if (o == null) return err(1, "用户不存在");
                return ok("", "otherPersonInfo", person(o),
                        "list", page(mine(o).filter(x -> !"1".equals(x.anony)), p, 10, this::topic));
            }
            case "index/school": {
                String q = p.getOrDefault("school", "");
                return ok("", "data", schools.keySet().stream().filter(id -> fuzzy(schools.get(id), q))
                        .map(id -> m("school_id", id, "school_name", schools.get(id))).collect(Collectors.toList()));
            }
            case "index/suggest":
                feedback.add(new String[]{me.id, p.getOrDefault("content", ""), ""});
                return ok("感谢您的反馈");
            case "index/suggestlist":
                return ok("", "feedbackList", feedback.stream().filter(f -> f[0].equals(me.id))
                        .map(f -> m("content", f[1], "reply", f[2])).collect(Collectors.toList()));
            case "index/readfeedback": return ok("");

            case "main/hometopiclist": return ok("", "topicList", page(newest(topics.values().stream()), p, 10, this::topic));
            case "main/hottopic":
                return ok("", "data", topics.values().stream()
                        .sorted(Comparator.comparingInt((Topic x) -> level1(x).size()).thenComparingInt(x -> x.views).reversed())
                        .limit(10).map(x -> m("topicId", x.id, "title", x.title)).collect(Collectors.toList()));
            case "main/seartopic": {
                String k = p.getOrDefault("keyword", "").toLowerCase();
                return ok("", "data", newest(topics.values().stream()).filter(x -> x.title.toLowerCase().contains(k))
                        .map(x -> m("topicId", x.id, "title", x.title)).collect(Collectors.toList()));
            }
            case "main/createtopic": {
                Topic n = new Topic();
                n.id = id();
                n.userId = me.id;
                n.title = p.getOrDefault("title", "");
                n.desc = p.getOrDefault("desc", "");
                n.img = p.getOrDefault("topic_img", "");
                n.anony = p.getOrDefault("is_anony", "0");
                n.time = System.currentTimeMillis();
                topics.put(n.id, n);
                return ok("创建成功", "topicId", n.id);
            }
            case "main/getmytopic": return ok("", "mytopic", page(mine(me), p, 10, this::shortTopic));
            case "main/parttopic": return ok("", "data", page(joined(me).stream(), p, 10, this::shortTopic));
            case "main/messagelist":
                return ok("", "messageList", newest(msgs.stream().filter(x -> x.to.equals(me.id) && !x.read))
                        .map(x -> x.json).collect(Collectors.toList()));
            case "main/markread": case "main/readall":
                msgs.stream().filter(x -> x.to.equals(me.id) && (r.equals("main/readall") || x.json.get("mid").equals(p.get("mid"))))
                        .forEach(x -> x.read = true);
                return ok(r.equals("main/readall") ? "清空成功" : "");
        }
        if (TOPIC_ROUTES.contains(r)) {
            if (t == null) return err(1, "话题不存在");
            boolean owner = t.userId.equals(me.id);
            switch (r) {
                case "main/gettopicdetail":
                    return ok("", "topic", topic(t), "commentsList", page(level1(t).stream(), p, 10, c -> c1(c, me)));
                case "main/homecommentlist": return ok("", "list", page(level1(t).stream(), p, 10, c -> c1(c, me)));
                case "main/addpageview":
                    t.views++;
                    return ok("");
                case "main/managetopic":
                    return ok("", "topicId", t.id, "title", t.title, "desc", t.desc, "topic_img", t.img,
                            "user_name", users.get(t.userId).get("nickname"));
                case "main/edittopic":
                    if (!owner) return err(1, "没有权限");
                    t.desc = p.getOrDefault("desc", "");
                    return ok("保存成功");
                case "main/deltopic":
                    if (!owner) return err(1, "没有权限");
                    topics.remove(t.id);
                    comments.values().removeIf(c -> c.topicId.equals(t.id));
                    return ok("删除成功");
                case "main/report":
                    t.reports.add(me.id + " " + p.get("reportId"));
                    return ok("举报成功");
                default: {   // main/addretp
                    Comment c = comment(1, t.id, "", me, "", p.getOrDefault("content", ""));
                    for (String s : p.getOrDefault("reply_img", "").split(",")) if (!s.trim().isEmpty()) c.imgs.add(s.trim());
                    notify(t.userId, "2", t, c, me);
                    return ok("评论成功");
                }
            }
        }
        boolean second = LEVEL2_ROUTES.contains(r);
        if (!second && !LEVEL1_ROUTES.contains(r)) return err(404, "没有这个接口: " + r);
        Comment c = comments.get(second ? p.get("reply2Id") : p.getOrDefault("replyId", p.getOrDefault("reply1Id", p.get("commentId"))));
        if (c == null || c.level != (second ? 2 : 1)) return err(1, "评论不存在");
        Topic ct = topics.get(c.topicId);
        switch (r) {
            case "main/getcommentdetail":
                return ok("", "reply1", c1(c, me), "list", page(newest(children(c)), p, 10, x -> c2(x, me)));
            case "main/addtoonery": {
                Comment n = comment(2, c.topicId, c.id, me, "", p.getOrDefault("content", ""));
                notify(c.userId, "3", ct, n, me);
                return ok("回复成功");
            }
            case "main/addthirdry": {
                Comment to = comments.get(p.getOrDefault("pid", ""));
                if (to != null && !c.id.equals(to.parentId)) to = null;
                Comment n = comment(3, c.topicId, c.id, me, to == null ? "" : to.userId, p.getOrDefault("content", ""));
                n.pid = to == null ? "" : to.id;
                notify(to == null ? c.userId : to.userId, "3", ct, n, me);
                return ok("回复成功", "data", c3(n));
            }
            case "main/addlike": case "main/addlike2":
                return c.likes.add(me.id) ? ok("点赞成功") : err(1, "已经赞过了");
            case "main/cancellike": case "main/canclelike2":
                return c.likes.remove(me.id) ? ok("已取消赞") : err(1, "还没有赞过");
            case "main/likelist": {
                List<String> ids = new ArrayList<>(c.likes);
                Collections.reverse(ids);
                return ok("", "list", page(ids.stream().map(users::get), p, 10,
                        u -> m("userId", u.id, "nickname", u.get("nickname"), "head_img", u.get("head_img"))));
            }
            case "main/commenttop":
                if (!ct.userId.equals(me.id)) return err(1, "没有权限");
                c.top = true;
                return ok("置顶成功");
            case "main/delcomment": case "main/delmyreply":
                if (!(r.equals("main/delcomment") ? ct.userId : c.userId).equals(me.id)) return err(1, "没有权限");
                Set<String> gone = new HashSet<>(Collections.singleton(c.id));
                comments.values().stream().filter(x -> x.parentId.equals(c.id)).forEach(x -> gone.add(x.id));
                comments.values().removeIf(x -> gone.contains(x.id) || gone.contains(x.parentId));
                return ok("删除成功");
            default:   // main/getlastcomment
                return ok("", "data", page(children(c), p, 3, this::c3));
        }
    }

    Object sendSms(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", ""), type = p.getOrDefault("sms_type", "");
        if (mobile.isEmpty()) return err(1, "请输入手机号");
        if (type.equals("REGIST") && byAccount.containsKey(mobile)) return err(1, "该手机号已注册");
        if (type.equals("RESET_PASSWD") && !byAccount.containsKey(mobile)) return err(1, "该手机号未注册");
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(mobile + " " + type, code);
        outbox.accept(mobile + " " + type + " " + code);
        return ok("验证码已发送");
    }

    boolean useCode(Map<String, String> p, String type) {
        return codes.remove(p.get("account") + " " + type, p.get("verify"));
    }

    /** Signs up a mobile; with the token of an account that has none yet (a QQ/WeChat login), binds it there. */
    Object regist(Map<String, String> p, User me) {
        String account = p.getOrDefault("account", "");
        if (account.isEmpty() || byAccount.containsKey(account)) return err(1, "该手机号已注册");
        if (!useCode(p, "REGIST")) return err(1, "验证码错误");
        User u = me != null && me.account.isEmpty() ? me : newUser();
        u.account = account;
        u.passwd = p.getOrDefault("passwd", "");
        byAccount.put(account, u);
        return ok("注册成功", "id", u.id, "token", newToken(u));
    }

    Object getToken(Map<String, String> p) {
        User u;
        if (!p.getOrDefault("account", "").isEmpty()) {
            u = byAccount.get(p.get("account"));
            if (u == null) return err(1, "该账号未注册");
            if (!u.passwd.equals(p.get("passwd"))) return err(3, "密码错误");
        } else {
            if (p.getOrDefault("open_id", "").isEmpty()) return err(1, "缺少open_id");
            u = byOpenId.computeIfAbsent(p.get("login_type") + " " + p.get("open_id"), k -> newUser());
        }
        boolean done = !u.get("nickname").isEmpty() && !u.get("school_name").isEmpty();
        return m("status", done ? 0 : 2, "message", done ? "登录成功" : "请完善个人信息", "token", newToken(u),
                "personInfo", person(u));
    }

    Object resetPwd(Map<String, String> p) {
        User u = byAccount.get(p.get("account"));
        if (u == null) return err(1, "该手机号未注册");
        if (!useCode(p, "RESET_PASSWD")) return err(1, "验证码错误");
        if (!p.getOrDefault("passwd", "").equals(p.get("repasswd"))) return err(1, "两次密码输入不一致");
        u.passwd = p.getOrDefault("passwd", "");
        return ok("密码重置成功");
    }

    User newUser() {
        User u = new User();
        u.id = id();
        users.put(u.id, u);
        return u;
    }

    String newToken(User u) {
        byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return u.token;
    }

    Comment comment(int level, String topicId, String parentId, User from, String to, String content) {
        Comment c = new Comment();
        c.id = id();
        c.level = level;
        c.topicId = topicId;
        c.parentId = parentId;
        c.userId = from.id;
        c.toUserId = to;
        c.content = content;
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        return c;
    }

    /** A message to the owner of what was commented on (type "2": a topic, "3": a comment); none to oneself. */
    void notify(String to, String type, Topic t, Comment c, User from) {
        if (to.equals(from.id)) return;
        Msg x = new Msg();
        x.to = to;
        Comment l1 = c.level == 1 ? c : c.level == 2 ? comments.get(c.parentId) : comments.get(comments.get(c.parentId).parentId);
        x.json = m("mid", id(), "type", type, "topicId", t.id, "replyId", l1.id, "nickname", from.get("nickname"),
                "head_img", from.get("head_img"), "content", c.content, "gmt_time", time(c.time), "title", t.title, "img", t.img);
        msgs.add(x);
    }

    Stream<Topic> mine(User u) {
        return newest(topics.values().stream().filter(x -> x.userId.equals(u.id)));
    }

    List<Topic> joined(User u) {
        Set<String> ids = comments.values().stream().filter(c -> c.userId.equals(u.id)).map(c -> c.topicId).collect(Collectors.toSet());
        return newest(topics.values().stream().filter(x -> ids.contains(x.id))).collect(Collectors.toList());
    }

    /** Level-1 comments of a topic: pinned first, then newest first. */
    List<Comment> level1(Topic t) {
        return comments.values().stream().filter(c -> c.level == 1 && c.topicId.equals(t.id))
                .sorted(Comparator.comparing((Comment c) -> c.top).thenComparingLong(c -> c.time).reversed())
                .collect(Collectors.toList());
    }

    /** Replies below a comment, oldest first. */
    Stream<Comment> children(Comment c) {
        return comments.values().stream().filter(x -> x.parentId.equals(c.id));
    }

    <T> Stream<T> newest(Stream<T> s) {
        List<T> l = s.collect(Collectors.toList());
        Collections.reverse(l);   // maps keep creation order
        return l.stream();
    }

    Map<String, Object> person(User u) {
        return m("userId", u.id, "nickname", u.get("nickname"), "head_img", u.get("head_img"), "sex", u.get("sex"),
                "school_name", u.get("school_name"), "sign", u.get("sign"));
    }

    Map<String, Object> topic(Topic t) {
        Map<String, Object> j = shortTopic(t);
        j.put("userId", t.userId);
        j.put("user_name", users.get(t.userId).get("nickname"));
        j.put("is_anony", t.anony);
        return j;
    }

    Map<String, Object> shortTopic(Topic t) {
        return m("topicId", t.id, "title", t.title, "desc", t.desc, "topic_img", t.img, "view_num", "" + t.views,
                "comment_num", "" + level1(t).size());
    }

    Map<String, Object> c1(Comment c, User me) {
        User u = users.get(c.userId);
        long replies = comments.values().stream().filter(x -> x.parentId.equals(c.id)
                || x.level == 3 && comments.get(x.parentId).parentId.equals(c.id)).count();
        return m("replyId", c.id, "userId", u.id, "nickname", u.get("nickname"), "head_img", u.get("head_img"),
                "school_name", u.get("school_name"), "reply_content", c.content, "reply_img", c.imgs,
                "reply_time", time(c.time), "commentNum", replies, "likeNum", c.likes.size(),
                "is_like", c.likes.contains(me.id) ? "1" : "0", "is_top", c.top ? "1" : "0");
    }

    Map<String, Object> c2(Comment c, User me) {
        User u = users.get(c.userId);
        return m("reply2Id", c.id, "userId", u.id, "nickname", u.get("nickname"), "head_img", u.get("head_img"),
                "school_name", u.get("school_name"), "reply_content", c.content, "reply_time", time(c.time),
                "likeNum", "" + c.likes.size(), "is_like", c.likes.contains(me.id) ? "1" : "0",
                "reply3", children(c).limit(3).map(this::c3).collect(Collectors.toList()));
    }

    Map<String, Object> c3(Comment c) {
        return m("r3Id", c.id, "pid", c.pid, "from_userId", c.userId, "from_name", users.get(c.userId).get("nickname"),
                "to_userId", c.toUserId, "to_name", c.toUserId.isEmpty() ? "" : users.get(c.toUserId).get("nickname"),
                "reply_content", c.content);
    }

    /** Page "page" (from 0) of "pagesize" entries (default size when absent). */
    static <T> List<Object> page(Stream<T> s, Map<String, String> p, int size, Function<T, Object> f) {
        int n = Integer.parseInt(p.getOrDefault("pagesize", "" + size)), from = Integer.parseInt(p.getOrDefault("page", "0")) * n;
        return s.skip(from).limit(n).map(f).collect(Collectors.toList());
    }

    /** Every character of q appears in name, in order ("北大" finds 北京大学). */
    static boolean fuzzy(String name, String q) {
        int i = 0;
        for (char ch : q.trim().toCharArray()) if ((i = name.indexOf(ch, i) + 1) == 0) return false;
        return true;
    }

    String id() {
        return "" + ++seq;
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> j = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> j = m("status", 0, "message", message);
        j.putAll(m(kv));
        return j;
    }

    static Map<String, Object> err(int status, String message) {
        return m("status", status, "message", message);
    }
}
