// Stand-in for the city's web service (…/WBS/PeoSrv.asmx/<method>), for running the app here: it answers the app's
// form POSTs with JSON computed from stubs/peosrv-data.json and from what earlier requests stored (in memory only).
// Shell (from the project root): java -cp "$(find ~/.m2 -name gson-2.13.2.jar)" stubs/PeoSrv.java [port, default 8080] [data file]
// In-process: PeoSrv.start(0).baseUrl(). -Dpeosrv.now=2025-06-02T18:35 fixes its clock (default: now in Asia/Taipei).
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;

public final class PeoSrv {
    private static final String ASMX = "/WBS/PeoSrv.asmx/", PIC = "/WBS/pic/";
    private static final String[] DAY = {"一", "二", "三", "四", "五", "六", "日"};
    private static final double CX = 120.453599, CY = 23.481315, EARTH = 6378137.0;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static class Db {
        Map<String, String> settings;
        List<String> MTYPE;
        List<Route> routes;
        List<Truck> trucks;
        List<Stay> stays;
        List<News> news;
        String BMSG;
        List<Area> ROADDATA;
        List<Cat> ITEMATA;
    }
    static class Route { String RID, TITLE, COLOR, CAR, RCAR, RECAR = "", RERCAR = "", G, R; List<Pt> PTS; }
    static class Pt { String SEQ, CAPTION, TIME, R_NOTE = ""; double X, Y; transient Route r; transient int i; }
    static class Truck { String CARID, CARPIC, CAPTION, STATUS; double X, Y; }
    static class Stay { String SEQ, CAPTION, TIME, G, R; double X, Y; }
    static class News { String N_ID, SUBJECT, SDATE, EDATE, CONTENT, UNIT; List<Map<String, String>> LINKDATA; }
    static class Area { String AREA; List<Sec> SEC; }
    static class Sec { String SEQ, ROAD; }
    static class Cat { String TYPE_ID, SUBJECT; List<Item> ITEM; }
    static class Item { String ITEM_ID, ITEM_NAME, NOTE, DAYS, UNIT, MAXCNT; }
    static class Fav { String time; char[] week; }

    private final HttpServer http;
    private final Db db;
    private final Map<String, Pt> pts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Integer> uses = new HashMap<>();
    private final Map<String, Map<String, Fav>> favs = new HashMap<>();
    private final List<Map<String, Object>> wastes = new ArrayList<>(), ideas = new ArrayList<>();
    private final Map<Map<String, Object>, Set<String>> phones = new IdentityHashMap<>();
    private final Map<String, byte[]> pics = new HashMap<>();

    private PeoSrv(int port, String data) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(data), StandardCharsets.UTF_8)) {
            db = GSON.fromJson(in, Db.class);
        }
        for (Route r : db.routes)
            for (int i = 0; i < r.PTS.size(); i++) {
                Pt p = r.PTS.get(i);
                p.r = r;
                p.i = i;
                pts.put(p.SEQ, p);
            }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: a free one) with the data file of -Dpeosrv.data or stubs/peosrv-data.json. */
    public static PeoSrv start(int port) throws IOException {
        return new PeoSrv(port, System.getProperty("peosrv.data", "stubs/peosrv-data.json"));
    }

    /** The value for Config.CONNECT_IP: the app appends the method name. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ASMX;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) System.setProperty("peosrv.data", args[1]);
        System.out.println("PeoSrv stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
            byte[] out = null;
            int code = 200;
            synchronized (this) {
                if (path.startsWith(PIC) && pics.containsKey(path.substring(PIC.length()))) {
                    out = pics.get(path.substring(PIC.length()));
                    type = "image/jpeg";
                } else if (path.startsWith(ASMX)) {
                    Map<String, String> f = new HashMap<>();
                    String host = ex.getRequestHeaders().getFirst("Host");
                    Object reply;
                    try {
                        form(ex.getRequestURI().getRawQuery(), f);
                        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), f);
                        reply = call(path.substring(ASMX.length()), f, host == null ? "127.0.0.1:" + http.getAddress().getPort() : host);
                    } catch (RuntimeException e) {
                        reply = o("DATA", List.of(), "MSG", "伺服器錯誤：" + e);
                        code = 500;
                    }
                    if (reply != null) out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
            if (out == null) {
                code = 404;
                out = "{\"MSG\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static void form(String s, Map<String, String> f) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) f.put(URLDecoder.decode(kv.substring(0, e), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    private Object call(String m, Map<String, String> f, String host) {
        String uid = v(f, "uid");
        boolean tok = v(f, "CHKTOKEN").equals("CHIAYI") || v(f, "CHKTOKEN").equals("YOUR_CHKTOKEN");
        Map<String, Fav> mine = favs.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        LocalDateTime now = now();
        int day = now.getDayOfWeek().getValue() - 1, nm = now.getHour() * 60 + now.getMinute();
        switch (m) {
            case "getUid": {
                if (!tok) return o("DATA", List.of());
                String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20).toUpperCase();
                tokens.put(id, "");
                return o("DATA", List.of(o("UID", id)));
            }
            case "setUidReg": {
                if (!tok) return o("DATA", List.of(o("MES", "CHKTOKEN錯誤")));
                if (!uid.isEmpty()) tokens.put(uid, v(f, "REG"));
                Map<String, Object> d = o("MES", "OK");
                d.putAll(db.settings);
                d.remove("ANDROID");
                d.remove("IOS");
                List<Object> cate = new ArrayList<>(), routes = new ArrayList<>();
                for (String c : db.MTYPE) cate.add(o("CATE", c));
                for (Route r : db.routes) routes.add(o("RID", r.RID, "TITLE", r.TITLE, "CAR", r.RECAR.isEmpty() ? r.CAR : r.RECAR));
                d.put("MTYPE", cate);
                d.put("ROUTES", routes);
                return o("DATA", List.of(d));
            }
            case "getAppVersion":
                if (!tok) return o("MSG", "CHKTOKEN錯誤", "STATUS", "0", "DATA", List.of());
                return o("MSG", "OK", "STATUS", "1", "DATA", List.of(o("IOS", db.settings.get("IOS"), "ANDROID", db.settings.get("ANDROID"))));
            case "setUseCnt":
                if (!tok || uid.isEmpty()) return o("DATA", "ERROR");
                uses.merge(uid, 1, Integer::sum);
                return o("DATA", "OK");
            case "getMarqueeNewsSou":
            case "getNewsSou": {
                List<Object> out = new ArrayList<>();
                String kw = v(f, "Keyword"), today = now.toLocalDate().toString();
                List<News> list = new ArrayList<>(db.news);
                list.sort((a, b) -> b.SDATE.compareTo(a.SDATE));
                for (News n : list) {
                    if (!tok || n.SDATE.compareTo(today) > 0 || n.EDATE.compareTo(today) < 0) continue;
                    if (m.equals("getNewsSou") && (n.SUBJECT.contains(kw) || n.CONTENT.contains(kw))) out.add(n);
                    if (m.equals("getMarqueeNewsSou"))
                        out.add(o("N_ID", n.N_ID, "SUBJECT", n.SUBJECT, "LINK", n.LINKDATA == null ? "" : n.LINKDATA.get(0).get("LINK"), "TYPE", "1"));
                }
                return o("DATA", out);
            }
            case "getFavorites": {
                List<Object> out = new ArrayList<>();
                if (tok && !uid.isEmpty())
                    for (Map.Entry<String, Fav> e : mine.entrySet()) {
                        Pt p = pts.get(e.getKey());
                        out.add(o("SEQ", p.SEQ, "TITLE", p.CAPTION, "STIME", on(p.r.G, day) ? p.TIME : "", "X", num(p.X), "Y", num(p.Y),
                                "ROUTE_ID", p.r.TITLE, "TIME", e.getValue().time));
                    }
                return o("DATA", out);
            }
            case "setFavorites":
            case "setFavoritesByWeek": {
                Pt p = pts.get(v(f, "Seq"));
                String cmd = v(f, "CMD"), time = v(f, "time"), week = "";
                if (m.equals("setFavoritesByWeek"))
                    for (int i = 1; i <= 7; i++) week += v(f, "d" + i).equals("1") ? "1" : v(f, "d" + i).equals("0") ? "0" : "x";
                boolean ok = tok && !uid.isEmpty() && p != null && time.matches("-?\\d+") && Integer.parseInt(time) >= -1 && !week.contains("x")
                        && (cmd.equals("CHG") || cmd.equals("DEL") && m.equals("setFavorites"));
                if (!ok) return o("DATA", "ERROR", "MSG", "參數錯誤");
                if (cmd.equals("DEL")) {
                    mine.remove(p.SEQ);
                    return o("DATA", "OK");
                }
                Fav fav = mine.computeIfAbsent(p.SEQ, k -> new Fav());
                fav.time = time;
                if (fav.week == null) fav.week = p.r.G.toCharArray();
                if (!week.isEmpty()) fav.week = week.toCharArray();
                return o("DATA", "OK");
            }
            case "getFavoriteWeek": {
                Fav fav = tok ? mine.get(v(f, "Seq")) : null;
                if (fav == null) return o("DATA", o("WEEKDATA", List.of()), "MSG", "查無此收藏", "STATUS", "0");
                Route r = pts.get(v(f, "Seq")).r;
                List<Object> week = new ArrayList<>();
                for (int i = 0; i < 7; i++)
                    week.add(o("DAY", DAY[i], "VAL", on(r.G, i) && fav.week[i] == '1' ? "1" : "0", "VISIBLE", on(r.G, i) ? "1" : "0"));
                return o("DATA", o("SEQ", v(f, "Seq"), "TIME", fav.time, "WEEKDATA", week), "MSG", "OK", "STATUS", "1");
            }
            case "getMapFavorites": {
                List<Pt> out = new ArrayList<>();
                if (tok) for (String s : mine.keySet()) out.add(pts.get(s));
                return map(out, null, null, out.isEmpty() ? "無我的最愛資料" : "OK");
            }
            case "getMapStayNode": {
                List<Object> out = new ArrayList<>();
                double x = 0, y = 0;
                for (Stay s : tok ? db.stays : List.<Stay>of()) {
                    Map<String, Object> sch = new LinkedHashMap<>();
                    for (int i = 0; i < 7; i++) {
                        sch.put("G_D" + (i + 1), on(s.G, i) ? s.TIME : "");
                        sch.put("R_D" + (i + 1), on(s.R, i) ? s.TIME : "");
                    }
                    out.add(o("SEQ", s.SEQ, "CAPTION", s.CAPTION, "TIME", s.TIME, "X", num(s.X), "Y", num(s.Y),
                            "STIME", on(s.G, day) || on(s.R, day) ? s.TIME : "", "RDAY", days(s.R), "RTIME", s.R.contains("1") ? s.TIME : "",
                            "GDAY", days(s.G), "SCHTIME", sch));
                    x += s.X / db.stays.size();
                    y += s.Y / db.stays.size();
                }
                return o("DATA", out, "CX", num(out.isEmpty() ? CX : x), "CY", num(out.isEmpty() ? CY : y),
                        "MSG", out.isEmpty() ? "查無資料" : "OK", "STATUS", out.isEmpty() ? "0" : "1");
            }
            case "getLonLatRangeSou2":
            case "getRecommendSou": {
                Double x = dbl(v(f, "x")), y = dbl(v(f, "y")), range = m.equals("getRecommendSou") ? Double.valueOf(1000) : dbl(v(f, "range"));
                String addr = v(f, "addr"), ts = v(f, "timeS"), te = v(f, "timeE");
                if (!tok || x == null || y == null || range == null || range <= 0)
                    return map(List.of(), x == null || x == 0 ? CX : x, y == null || y == 0 ? CY : y, "參數錯誤");
                if (!addr.isEmpty()) {
                    Pt c = null;
                    for (Pt p : pts.values()) if (c == null && p.CAPTION.contains(addr)) c = p;
                    if (c == null) return map(List.of(), x == 0 ? CX : x, y == 0 ? CY : y, "查無「" + addr + "」相關地點");
                    x = c.X;
                    y = c.Y;
                }
                List<Pt> out = new ArrayList<>();
                for (Pt p : pts.values())
                    if (dist(x, y, p.X, p.Y) <= range && (ts.isEmpty() || te.isEmpty() || p.TIME.compareTo(ts) >= 0 && p.TIME.compareTo(te) <= 0))
                        out.add(p);
                if (m.equals("getLonLatRangeSou2")) return map(out, x, y, out.isEmpty() ? "無清運點" : "OK");
                double fx = x, fy = y;
                out.sort(Comparator.comparingDouble(p -> dist(fx, fy, p.X, p.Y)));
                List<Pt> soon = new ArrayList<>();
                for (Pt p : out) if (on(p.r.G, day) && min(p.TIME) >= nm && soon.size() < 3) soon.add(p);
                if (!soon.isEmpty()) return map(soon, x, y, "為您推薦距離最近且今日尚未清運的 " + soon.size() + " 個清運點");
                if (out.isEmpty()) return map(out, x, y, "附近1公里內查無清運點");
                out = out.subList(0, Math.min(3, out.size()));
                return map(out, x, y, "今日附近已無待清運的清運點，為您列出距離最近的 " + out.size() + " 個清運點");
            }
            case "getMapRouteClear":
            case "routeClear": {
                Route r = null;
                for (Route q : db.routes) if (tok && q.RID.equals(v(f, "RID"))) r = q;
                if (m.equals("getMapRouteClear")) return map(r == null ? List.of() : r.PTS, null, null, r == null ? "查無路線" : "OK");
                if (r == null || !on(r.G, day)) return o("MSG", r == null ? "查無路線" : "本日無清運", "STATUS", "0", "CHKTIME", "", "DATA", List.of());
                String chk = "";
                List<Object> out = new ArrayList<>();
                for (Pt p : r.PTS) {
                    if (on(r.G, day) && min(p.TIME) <= nm && nm <= min(r.PTS.get(r.PTS.size() - 1).TIME)) chk = p.TIME;
                    out.add(o("SEQ", p.SEQ, "TITLE", p.CAPTION, "TIME", p.TIME, "X", num(p.X), "Y", num(p.Y)));
                }
                return o("MSG", "OK", "STATUS", "1", "CHKTIME", chk, "DATA", out);
            }
            case "getLonLatRangeCar": {
                String car = v(f, "Car"), set = v(f, "TimeSet");
                List<Pt> out = new ArrayList<>();
                for (Pt p : pts.values()) {
                    int t = min(p.TIME);
                    boolean band = set.isEmpty() || set.equals("1") && t >= 300 && t < 720 || set.equals("2") && t >= 720 && t < 1080
                            || set.equals("3") && (t >= 1080 || t < 300);
                    if (tok && !car.isEmpty() && band && List.of(p.r.CAR, p.r.RCAR, p.r.RECAR, p.r.RERCAR).contains(car)) out.add(p);
                }
                out.sort(Comparator.comparing(p -> p.TIME));
                return map(out, null, null, out.isEmpty() ? "查無清運點" : "OK");
            }
            case "getCarsSou": {
                List<Object> out = new ArrayList<>();
                for (Truck t : tok ? db.trucks : List.<Truck>of()) out.add(truck(t, day, nm, now));
                return o("DATA", out);
            }
            case "getOneNodeSou": {
                Pt p = tok ? pts.get(v(f, "seq")) : null;
                if (p == null) return o("DATA", List.of());
                Map<String, Object> w = new LinkedHashMap<>();
                for (int i = 0; i < 7; i++) w.put("G" + (i + 1), on(p.r.G, i) ? p.TIME : "");
                for (int i = 0; i < 7; i++) w.put("R" + (i + 1), on(p.r.R, i) ? p.TIME : "");
                return o("DATA", List.of(w));
            }
            case "getArrTimeSou": {
                Pt p = tok ? pts.get(v(f, "seq")) : null;
                if (p == null) return o("DATA", List.of());
                return o("DATA", List.of(o("SEQ", p.SEQ, "TIME", eta(p, p.r.G, day, nm, "本日無清運"), "RTIME", eta(p, p.r.R, day, nm, "本日無回收"))));
            }
            case "getLargeWaste":
                if (!tok) return o("BMSG", "", "ROADDATA", List.of(), "ITEMATA", List.of());
                return o("BMSG", db.BMSG, "ROADDATA", db.ROADDATA, "ITEMATA", db.ITEMATA);
            case "applyLargeThing2":
                return apply(f, tok, now, host);
            case "queryLargeThing": {
                String kw = v(f, "keyword").replaceAll("\\D", "");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> w : wastes) if (tok && !kw.isEmpty() && phones.get(w).contains(kw)) out.add(0, w);
                return o("DATA", out);
            }
            case "sendIdeaToClean2": {
                String err = !tok ? "CHKTOKEN錯誤" : !v(f, "email").contains("@") ? "信箱格式錯誤" : !v(f, "Area").matches("東區|西區") ? "請選擇行政區"
                        : v(f, "name").isEmpty() ? "姓名請勿空白" : v(f, "tel").isEmpty() ? "電話請勿空白" : v(f, "title").isEmpty() ? "標題請勿空白"
                        : v(f, "content").isEmpty() ? "內容請勿空白" : v(f, "cate").isEmpty() ? "請選擇意見類別" : null;
                if (err != null) return o("DATA", List.of(), "MSG", err);
                String sn = String.format("F%s%03d", now.format(DateTimeFormatter.BASIC_ISO_DATE), ideas.size() + 1), at = now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
                ideas.add(0, o("ID", String.valueOf(ideas.size() + 1), "SERIAL", sn, "CATE", v(f, "cate"), "AREA", v(f, "Area"), "CRTDATE", at, "NAME", v(f, "name"),
                        "TITLE", v(f, "title"), "TEL", v(f, "tel"), "CONTENT", v(f, "content"), "REPLY", "", "STATUS", "未回覆", "EMAIL", v(f, "email")));
                return o("DATA", List.of(o("SERIAL", sn, "CRTDATE", at)), "MSG", "OK");
            }
            case "getReplyComments": {
                String email = v(f, "email");
                if (!tok || email.isEmpty()) return o("MSG", "請輸入Email", "DATA", List.of());
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> i : ideas) if (email.equalsIgnoreCase((String) i.get("EMAIL"))) out.add(i);
                return o("MSG", out.isEmpty() ? "查無資料" : "OK", "DATA", out);
            }
            default:
                return null;
        }
    }

    private Object apply(Map<String, String> f, boolean tok, LocalDateTime now, String host) {
        String mobile = v(f, "mobile"), tel = v(f, "tel"), area = v(f, "telarea"), addr3 = v(f, "addr3"), email = v(f, "email");
        Area a = null;
        Sec sec = null;
        for (Area q : db.ROADDATA) if (q.AREA.equals(v(f, "addr1"))) a = q;
        if (a != null) for (Sec s : a.SEC) if (s.SEQ.equals(v(f, "addr2"))) sec = s;
        int days = 0;
        String err = null;
        List<String> names = new ArrayList<>(), types = new ArrayList<>();
        for (String it : v(f, "item").split(",")) {
            String[] iq = it.split("@");
            Item item = null;
            if (iq.length != 2) iq = new String[]{"", ""};
            Cat cat = null;
            for (Cat c : db.ITEMATA) for (Item i : c.ITEM) if (i.ITEM_ID.equals(iq[0])) { item = i; cat = c; }
            if (item == null || !iq[1].matches("[1-9]\\d{0,2}")) err = "清運項目資料錯誤";
            else if (!item.MAXCNT.isEmpty() && Integer.parseInt(iq[1]) > Integer.parseInt(item.MAXCNT)) err = "數量最大值為：" + item.MAXCNT;
            else {
                days = Math.max(days, Integer.parseInt(item.DAYS));
                names.add(item.ITEM_NAME + "*" + iq[1] + item.UNIT);
                if (!types.contains(cat.SUBJECT)) types.add(cat.SUBJECT);
            }
        }
        byte[] p1 = jpeg(v(f, "pic1base64")), p2 = jpeg(v(f, "pic2base64"));
        err = !tok ? "CHKTOKEN錯誤" : v(f, "name").isEmpty() ? "請輸入姓名" : mobile.isEmpty() && tel.isEmpty() ? "請輸入手機或市話"
                : !tel.isEmpty() && area.isEmpty() ? "請輸入市話區碼" : !mobile.isEmpty() && !mobile.matches("\\d{10}") ? "手機格式不符合(請輸入10碼)"
                : a == null ? "請選擇區" : sec == null ? "請選擇路段" : addr3.isEmpty() ? "請輸入地址" : !email.isEmpty() && !email.contains("@") ? "請輸入完整Email格式"
                : !addr3.contains("號") ? "請輸入完整地址至門牌號碼" : names.isEmpty() && err == null ? "請選擇清運項目" : err != null ? err
                : p1 == null ? "請先拍一張近照" : p2 == null ? "請先拍一張遠照" : null;
        if (err != null) return o("SERIAL", "", "STATUS", "0", "DATA", "", "MSG", err);
        String sn = String.format("L%s%03d", now.format(DateTimeFormatter.BASIC_ISO_DATE), wastes.size() + 1);
        pics.put(sn + "_1.jpg", p1);
        pics.put(sn + "_2.jpg", p2);
        String phone = mobile.isEmpty() ? area + "-" + tel + (v(f, "telext").isEmpty() ? "" : "#" + v(f, "telext")) : mobile;
        Map<String, Object> w = o("SERIAL", sn, "NAME", v(f, "name"), "TEL", phone, "EMAIL", email, "ADDR", "嘉義市" + a.AREA + (addr3.startsWith(sec.ROAD) ? "" : sec.ROAD) + addr3,
                "NOTE", v(f, "desc"), "TYPE", String.join("、", types), "ITEM", String.join("、", names), "PIC1", "http://" + host + PIC + sn + "_1.jpg",
                "PIC2", "http://" + host + PIC + sn + "_2.jpg", "STATUS", "受理中", "CRTDATE", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        wastes.add(w);
        Set<String> nums = new HashSet<>();
        for (String n : List.of(mobile, tel, area + tel)) if (!n.replaceAll("\\D", "").isEmpty()) nums.add(n.replaceAll("\\D", ""));
        phones.put(w, nums);
        return o("SERIAL", sn, "STATUS", "1", "DATA", "預計於" + now.toLocalDate().plusDays(days) + "前完成清運，清運前將以電話通知。", "MSG", "OK");
    }

    private static byte[] jpeg(String b64) {
        try {
            byte[] b = Base64.getDecoder().decode(b64.replaceAll("\\s", ""));
            return b.length > 0 ? b : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A truck at the clock: on the route it drives now (between two stops, by their times) or parked where the data puts it. */
    private Map<String, Object> truck(Truck t, int day, int nm, LocalDateTime now) {
        Route reg = null;
        Pt at = null, nx = null;
        double x = t.X, y = t.Y, k = 0;
        for (Route r : db.routes) {
            boolean g = t.CARID.equals(r.RECAR.isEmpty() ? r.CAR : r.RECAR), rc = t.CARID.equals(r.RERCAR.isEmpty() ? r.RCAR : r.RERCAR);
            if (!g && !rc) continue;
            if (reg == null) reg = r;
            List<Pt> ps = r.PTS;
            if (!on(g ? r.G : r.R, day) || nm < min(ps.get(0).TIME) || nm > min(ps.get(ps.size() - 1).TIME)) continue;
            reg = r;
            for (Pt p : ps) if (min(p.TIME) <= nm) at = p;
            nx = at.i + 1 < ps.size() ? ps.get(at.i + 1) : null;
            k = nx == null ? 0 : (nm - min(at.TIME)) / (double) (min(nx.TIME) - min(at.TIME));
            x = at.X + (nx == null ? 0 : k * (nx.X - at.X));
            y = at.Y + (nx == null ? 0 : k * (nx.Y - at.Y));
        }
        int arrow = at == null ? 1 : nx != null ? arrow(at, nx) : at.i > 0 ? arrow(at.r.PTS.get(at.i - 1), at) : 3;
        return o("CARID", t.CARID, "CARPIC", t.CARPIC, "ARROW", String.format("%02d", arrow), "X", num(x), "Y", num(y),
                "TIME", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "STATUS", t.STATUS == null ? t.CARPIC : t.STATUS,
                "CAPTION", at == null ? t.CAPTION : at.CAPTION, "ROUTE_ID", reg == null ? "" : reg.TITLE, "RCOLOR", reg == null ? "" : reg.COLOR,
                "WCOLOR", reg == null ? "" : "#FFFFFF", "REPCAR", "");
    }

    private static String eta(Pt p, String mask, int day, int nm, String none) {
        if (!on(mask, day)) return none;
        int t = min(p.TIME);
        if (nm > t) return "已過站";
        if (nm < min(p.r.PTS.get(0).TIME)) return "未發車，預計" + p.TIME + "抵達";
        return t == nm ? "即將抵達" : "約" + (t - nm) + "分鐘";
    }

    /** A map reply: the points as the app's Data records, and the centre (given, or their centroid, or the city centre). */
    private static Map<String, Object> map(List<Pt> list, Double cx, Double cy, String msg) {
        List<Object> out = new ArrayList<>();
        double x = 0, y = 0;
        for (Pt p : list) {
            Route r = p.r;
            Pt nx = p.i + 1 < r.PTS.size() ? r.PTS.get(p.i + 1) : null;
            out.add(o("SEQ", p.SEQ, "ROUTE_ID", r.TITLE, "CAPTION", p.CAPTION, "TIME", p.TIME, "X", num(p.X), "Y", num(p.Y), "SORT", String.valueOf(p.i + 1),
                    "COLOR", r.COLOR, "PLINE", nx == null ? List.of() : List.of(o("X", num(p.X), "Y", num(p.Y)), o("X", num(nx.X), "Y", num(nx.Y))),
                    "ARROW", nx != null ? arrow(p, nx) : p.i > 0 ? arrow(r.PTS.get(p.i - 1), p) : 3, "CAR", r.CAR, "RCAR", r.RCAR, "RECAR", r.RECAR,
                    "RERCAR", r.RERCAR, "RDAY", days(r.R), "RTIME", r.R.contains("1") ? p.TIME : "", "R_NOTE", p.R_NOTE));
            x += p.X / list.size();
            y += p.Y / list.size();
        }
        if (cx == null) cx = list.isEmpty() ? CX : x;
        if (cy == null) cy = list.isEmpty() ? CY : y;
        return o("DATA", out, "CX", num(cx), "CY", num(cy), "MSG", msg);
    }

    /** The app's arrow code 1..8 for the way from a to b: 3 east, 5 south, 7 west, 1 north (45° steps, clockwise). */
    private static int arrow(Pt a, Pt b) {
        double deg = Math.toDegrees(Math.atan2((b.X - a.X) * Math.cos(Math.toRadians(a.Y)), b.Y - a.Y));
        return ((int) Math.round((deg - 90) / 45) % 8 + 10) % 8 + 1;
    }

    private static double dist(double x1, double y1, double x2, double y2) {
        double a = Math.toRadians(y1), b = Math.toRadians(y2), dl = Math.toRadians(x2 - x1);
        double h = Math.pow(Math.sin((b - a) / 2), 2) + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * EARTH * Math.asin(Math.sqrt(h));
    }

    private static LocalDateTime now() {
        String fixed = System.getProperty("peosrv.now", "");
        return fixed.isEmpty() ? LocalDateTime.now(ZoneId.of("Asia/Taipei")) : LocalDateTime.parse(fixed);
    }

    private static boolean on(String mask, int day) {
        return mask.charAt(day) == '1';
    }

    private static String days(String mask) {
        List<String> d = new ArrayList<>();
        for (int i = 0; i < 7; i++) if (on(mask, i)) d.add(DAY[i]);
        return String.join("、", d);
    }

    private static int min(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private static String num(double d) {
        return String.format(Locale.ROOT, "%.6f", d);
    }

    private static Double dbl(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String v(Map<String, String> f, String k) {
        String s = f.get(k);
        return s == null ? "" : s.trim();
    }

    private static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
