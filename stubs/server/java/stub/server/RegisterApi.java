/* Stand-in for the hospital platform's backend: departments, doctors, schedules and registrations. */
package stub.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** A booking takes a number from its schedule; a cancel or refund gives it back. */
final class RegisterApi extends Api {
    static final List<String> PAID = Arrays.asList("0", "50", "51");
    static final List<String> UNPAID = Arrays.asList("10", "60");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    RegisterApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("100505", this::departments);
        m.put("100503", q -> o("docList", a(doctors(q.need("hosId"), q.s("deptId"), null))));
        m.put("100507", this::doctorDetail);
        m.put("100508", this::searchDoctors);
        m.put("100509", this::rota);
        m.put("100510", this::standardDepts);
        m.put("100511", this::experts);
        m.put("100512", this::experts);
        m.put("100513", this::districts);
        for (String[] c : new String[][] {{"100701", "1"}, {"100703", "2"}, {"100705", "3"}, {"100716", "4"}}) {
            m.put(c[0], q -> deptSchedule(q, c[1]));
        }
        for (String[] c : new String[][] {{"10070201", "1"}, {"10070401", "2"}, {"10070601", "3"}, {"10071701", "4"}}) {
            m.put(c[0], q -> doctorSchedule(q, c[1]));
        }
        m.put("100707", q -> o("dataList", a(out(st.find("schedules", "schId", q.need("schId"))))));
        m.put("100730", this::byDates);
        m.put("100708", this::slots);
        m.put("100727", q -> o("allFee", money(fee(schedule(q.any("schId", "extend"))))));
        m.put("100710", this::book);
        m.put("100712", q -> giveBack(q, false));
        m.put("100728", q -> giveBack(q, true));
        m.put("100725", this::prePay);
        m.put("100901", this::orders);
        m.put("100903", q -> detail(order(q)));
        m.put("101701", this::leaveMessages);
        m.put("101702", q -> o("list", a(st.find("messages", "numId", q.need("numId")))));
        m.put("101301", this::checkInList);
        m.put("101302", this::checkIn);
        m.put("101101", this::callBoard);
        m.put("101102", this::myQueue);
    }

    /** The fields the doctor screens read, with the hospital and department names. */
    static JSONObject doctor(Store st, JSONObject d) {
        JSONObject r = copy(d);
        JSONObject dept = st.find("departments", "hosId", d.optString("hosId"), "deptId", d.optString("deptId")).get(0);
        JSONObject h = st.hospital(d.optString("hosId"));
        for (Object[] kv : new Object[][] {{"deptName", dept.optString("deptName")}, {"gbDeptCode", dept.optString("gbDeptCode")},
                {"hosName", h.optString("hosName")}, {"hosLevel", h.optString("hosLevel")}, {"docTitleName", d.optString("docTitle")},
                {"hosDocId", d.optString("docId")}, {"source", "1"}, {"weibo", ""}, {"weixin", ""}}) {
            put(r, (String) kv[0], kv[1]);
        }
        return r;
    }

    private List<JSONObject> doctors(String hosId, String deptId, String gbDept) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : st.find("doctors", "hosId", hosId, "deptId", deptId)) {
            JSONObject r = doctor(st, d);
            if (gbDept == null || gbDept.isEmpty() || gbDept.equals(r.optString("gbDeptCode"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Departments grouped ("其它" last), also as the older departList/depart shape. */
    private Object departments(Req q) throws Fail {
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject d : st.find("departments", "hosId", q.need("hosId"))) {
            groups.computeIfAbsent(d.optString("group"), k -> new ArrayList<>())
                    .add(pick(d, "deptId", "deptName", "gbDeptCode", "hosId"));
        }
        List<String> names = new ArrayList<>(groups.keySet());
        names.sort((x, y) -> Boolean.compare(x.equals("其它"), y.equals("其它")));
        JSONArray list = new JSONArray();
        JSONArray old = new JSONArray();
        for (String g : names) {
            list.put(o("deptName", g, "deptlist", a(groups.get(g))));
            old.put(o("deptName", g, "depart", a(groups.get(g))));
        }
        put(q.top, "departList", old);
        put(q.top, "msg", "");
        return o("dataList", list);
    }

    private Object doctorDetail(Req q) throws Fail {
        JSONObject d = st.row("doctors", "docId", q.need("docId"));
        if (d == null) {
            throw new Fail("医生不存在");
        }
        JSONObject r = doctor(st, d);
        put(r, "isCollect", st.find("collects", "psnId", q.s("psnId"), "docId", d.optString("docId")).isEmpty()
                || q.s("psnId").isEmpty() ? "1" : "0");
        return r;
    }

    private Object searchDoctors(Req q) {
        String text = q.s("searchStr").trim();
        List<String> hospitals = areaHospitals(q.s("divisionCode"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : doctors("", "", null)) {
            if (hospitals.contains(d.optString("hosId")) && (text.isEmpty() || d.optString("docName").contains(text)
                    || d.optString("deptName").contains(text) || d.optString("goodat").contains(text))) {
                out.add(d);
            }
        }
        if (out.isEmpty()) {
            q.msg = "未找到相关医生";
        }
        JSONObject r = page(q, out, "list");
        put(q.top, "map", o("deptName", text, "list", r.opt("list")));
        return r;
    }

    /** Hospitals of an area and the areas under it (all when no area is named). */
    private List<String> areaHospitals(String div) {
        List<String> out = new ArrayList<>();
        for (JSONObject h : st.rows("hospitals")) {
            String code = h.optString("divisionCode");
            if (div.isEmpty() || code.equals(div) || code.startsWith(div.replaceAll("0+$", ""))) {
                out.add(h.optString("hosId"));
            }
        }
        return out;
    }

    /** Experts across hospitals, filtered by area, district, hospital, level, standard department, title and name. */
    private Object experts(Req q) {
        List<String> hospitals = areaHospitals(q.s("divisionCode"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : doctors(q.s("hosId"), "", q.any("gbDeptId", "deptCode"))) {
            JSONObject h = st.hospital(d.optString("hosId"));
            if ("0".equals(d.optString("isExpert")) && hospitals.contains(h.optString("hosId"))
                    && (q.s("districtCode").isEmpty() || q.s("districtCode").equals(h.optString("districtCode")))
                    && (q.s("hosLevel").isEmpty() || q.s("hosLevel").equals(h.optString("hosLevel")))
                    && (q.s("docTitle").isEmpty() || d.optString("docTitle").equals(q.s("docTitle")))
                    && d.optString("docName").contains(q.s("docName"))) {
                out.add(d);
            }
        }
        return page(q, out, "docList");
    }

    private Object districts(Req q) {
        Map<String, JSONObject> out = new LinkedHashMap<>();
        for (String id : areaHospitals(q.s("divisionCode"))) {
            JSONObject h = st.hospital(id);
            JSONObject dist = out.computeIfAbsent(h.optString("districtCode"), k -> o("districtCode", k,
                    "districtName", h.optString("districtName"), "hosList", new JSONArray()));
            JSONObject item = pick(h, "hosId", "hosName", "hosPhoto", "hosLevelCode", "hosLevelName", "ifClick");
            put(item, "distance", distance(q, h));
            dist.optJSONArray("hosList").put(item);
        }
        return o("districtList", a(out.values()));
    }

    /** Kilometres from the request's lat/lng to the hospital, "" without a position. */
    private static String distance(Req q, JSONObject h) {
        try {
            return String.format("%.1f", MapApi.metres(Double.parseDouble(q.s("lat")), Double.parseDouble(q.s("lng")),
                    h.getDouble("latitude"), h.getDouble("longitude")) / 1000);
        } catch (Exception e) {
            return "";
        }
    }

    private Object standardDepts(Req q) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        Map<String, Boolean> seen = new LinkedHashMap<>();
        for (JSONObject d : st.find("departments", "hosId", q.s("hosId"))) {
            JSONObject g = groups.computeIfAbsent(d.optString("groupCode"), k -> o("deptCode", k, "deptName", d.optString("group"), "deptlist", new JSONArray()));
            if (seen.put(d.optString("gbDeptCode"), true) == null) {
                g.optJSONArray("deptlist").put(o("deptId", d.optString("gbDeptCode"), "deptName", d.optString("deptName")));
            }
        }
        return o("dataList", a(groups.values()));
    }

    /**
     * The expert rota of the coming five days, by weekday, department and doctor, then the entry
     * of the page's sixth tab (全部), which shows the five days together and has no departments of its own.
     */
    private Object rota(Req q) throws Fail {
        String hosId = q.need("hosId");
        JSONArray list = new JSONArray();
        for (int i = 0; i < 5; i++) {
            String day = Store.day(i, "yyyyMMdd");
            Map<String, JSONObject> depts = new LinkedHashMap<>();
            for (JSONObject s : out(st.find("schedules", "schDate", day))) {
                if (s.optString("hosId").equals(hosId)) {
                    depts.computeIfAbsent(s.optString("deptId"), k -> o("deptName", s.optString("deptName"), "list", new JSONArray()))
                            .optJSONArray("list").put(pick(s, "docName", "docId", "deptId", "deptName", "ampm", "docPhoto"));
                }
            }
            // The tab's unnamed field, which the rota page matches its entry by, carries the day.
            list.put(o("weekday", WEEK[LocalDate.now().plusDays(i).getDayOfWeek().getValue() - 1], "schDate", day, "", day, "list", a(depts.values())));
        }
        list.put(o("weekday", "全部", "list", new JSONArray()));
        return o("list", list);
    }

    /** Whether a schedule's date suits a registration type: same-day types today, the others the coming days. */
    private static boolean forType(JSONObject s, String type) {
        boolean today = Store.day(0, "yyyyMMdd").equals(s.optString("schDate"));
        boolean future = s.optString("schDate").compareTo(Store.day(0, "yyyyMMdd")) > 0;
        return type.equals("2") || type.equals("3") ? today : future;
    }

    /** Schedules joined with their doctor, without hidden ones. */
    private List<JSONObject> out(List<JSONObject> schedules) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : schedules) {
            if (!"3".equals(s.optString("schState"))) {
                JSONObject d = doctor(st, st.row("doctors", "docId", s.optString("docId")));
                JSONObject r = copy(s);
                for (String k : new String[] {"hosId", "hosName", "deptId", "deptName", "docName", "docPhoto", "docSex", "docTitleName", "goodat"}) {
                    put(r, k, d.optString(k));
                }
                String state = s.optString("schState");
                put(r, "schStateName", state.equals("0") ? "可预约" : state.equals("1") ? "停诊" : "约满");
                put(r, "extend", "E" + s.optString("schId"));
                l.add(r);
            }
        }
        l.sort((x, y) -> (x.optString("schDate") + x.optString("ampm")).compareTo(y.optString("schDate") + y.optString("ampm")));
        return l;
    }

    private List<JSONObject> schedulesOf(String hosId, String deptId, String docId, String type) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : out(st.find("schedules", "docId", docId))) {
            if (forType(s, type) && (hosId.isEmpty() || hosId.equals(s.optString("hosId"))) && (deptId.isEmpty() || deptId.equals(s.optString("deptId")))) {
                l.add(s);
            }
        }
        return l;
    }

    /** A department's schedules for a registration type (on the picked dates, if any), grouped by clinic category. */
    private Object deptSchedule(Req q, String type) throws Fail {
        Map<String, JSONObject> cats = new LinkedHashMap<>();
        JSONArray dates = q.b.optJSONArray("schDateList");
        for (JSONObject s : schedulesOf(q.need("hosId"), q.need("deptId"), "", type)) {
            if (dates != null && !onDates(dates, s)) {
                continue;
            }
            cats.computeIfAbsent(s.optString("categor"), k -> o("categorCode", k, "categorName", s.optString("categorName"), "schemeList", new JSONArray()))
                    .optJSONArray("schemeList").put(s);
        }
        return o("dataList", a(cats.values()));
    }

    private static boolean onDates(JSONArray dates, JSONObject s) {
        for (int i = 0; i < dates.length(); i++) {
            if (ymd(dates.optString(i)).equals(s.optString("schDate"))) {
                return true;
            }
        }
        return false;
    }

    private Object doctorSchedule(Req q, String type) throws Fail {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : schedulesOf(q.s("hosId"), q.s("deptId"), q.need("docId"), type)) {
            if (q.s("categor").isEmpty() || q.s("categor").equals(s.optString("categor"))) {
                l.add(s);
            }
        }
        return o("dataList", a(l));
    }

    private Object byDates(Req q) throws Fail {
        JSONArray dates = q.b.optJSONArray("schDateList");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : schedulesOf(q.s("hosId"), "", q.need("docId"), "1")) {
            for (int i = 0; dates != null && i < dates.length(); i++) {
                if (ymd(dates.optString(i)).equals(s.optString("schDate"))) {
                    l.add(s);
                }
            }
        }
        return o("dataList", a(l));
    }

    private JSONObject schedule(String schId) throws Fail {
        JSONObject s = st.row("schedules", "schId", schId.startsWith("E") ? schId.substring(1) : schId);
        if (s == null) {
            throw new Fail("排班不存在");
        }
        return s;
    }

    private static double fee(JSONObject s) {
        return Double.parseDouble(s.optString("regFee", "0")) + Double.parseDouble(s.optString("fee", "0"));
    }

    /**
     * Numbers taken on a schedule: those of active orders here, and the lowest ones that the
     * hospital gave out elsewhere (numCount - numRemain - active orders).
     */
    private List<Integer> taken(JSONObject s) {
        List<Integer> l = new ArrayList<>();
        for (JSONObject o : st.find("orders", "schId", s.optString("schId"))) {
            if (PAID.contains(o.optString("orderStatus")) || UNPAID.contains(o.optString("orderStatus")) || "70".equals(o.optString("orderStatus"))) {
                l.add(Integer.parseInt(o.optString("numNo")));
            }
        }
        int others = Integer.parseInt(s.optString("numCount")) - Integer.parseInt(s.optString("numRemain")) - l.size();
        for (int n = 1, added = 0; added < others; n++) {
            if (!l.contains(n)) {
                l.add(n);
                added++;
            }
        }
        return l;
    }

    /** Time of number n: ten minutes each from 08:00 (morning) or 13:30 (afternoon). */
    private static String time(JSONObject s, int n, int plus) {
        return LocalDateTime.of(2000, 1, 1, "1".equals(s.optString("ampm")) ? 8 : 13, "1".equals(s.optString("ampm")) ? 0 : 30)
                .plusMinutes(10L * (n - 1 + plus)).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    private Object slots(Req q) throws Fail {
        JSONObject s = schedule(q.need("schId"));
        List<Integer> taken = taken(s);
        JSONArray l = new JSONArray();
        for (int n = 1; n <= Integer.parseInt(s.optString("numCount")); n++) {
            if (!taken.contains(n) && "0".equals(s.optString("schState"))) {
                l.put(o("numId", String.valueOf(n), "disNo", String.valueOf(n), "startTime", time(s, n, 0),
                        "endTime", time(s, n, 1), "timeDesc", time(s, n, 0) + "-" + time(s, n, 1), "timePoint", time(s, n, 0)));
            }
        }
        return o("dataList", l);
    }

    /** Creates a registration order on a schedule; unpaid ("10") unless the hospital takes no payment. */
    private Object book(Req q) throws Fail {
        JSONObject acc = account(q);
        JSONObject s = schedule(q.need("schId"));
        if (!q.s("resDate").isEmpty() && !ymd(q.s("resDate")).equals(s.optString("schDate"))) {
            throw new Fail("就诊日期与排班不符");
        }
        if (!"0".equals(s.optString("schState")) || Integer.parseInt(s.optString("numRemain")) <= 0) {
            throw new Fail("2".equals(s.optString("schState")) || "0".equals(s.optString("schState")) ? "号源已满，请选择其他时段" : "该排班已停诊");
        }
        JSONObject d = out(Arrays.asList(s)).get(0);
        String idCard = q.s("idCard").isEmpty() ? acc.optString("idCard") : q.s("idCard").toUpperCase();
        for (JSONObject o : st.find("orders", "schId", s.optString("schId"), "idCard", idCard)) {
            if (PAID.contains(o.optString("orderStatus")) || UNPAID.contains(o.optString("orderStatus"))) {
                throw new Fail("您已预约该医生同一时段的号源");
            }
        }
        List<Integer> taken = taken(s);
        String want = q.s("appointmentNumber");
        int n = 0;
        for (int i = 1; i <= Integer.parseInt(s.optString("numCount")) && n == 0; i++) {
            boolean match = want.isEmpty() ? !taken.contains(i) : want.equals(s.optString("schId") + "-" + i) || want.equals(time(s, i, 0)) || want.equals(String.valueOf(i));
            n = match ? i : 0;
        }
        if (n == 0 || taken.contains(n)) {
            throw new Fail("该号源已被预约，请重新选择");
        }
        double fee = q.s("fee").isEmpty() ? fee(s) : Double.parseDouble(q.s("fee"));
        boolean free = "1".equals(st.setting(d.optString("hosId"), "HOS_PAYOR")) || fee <= 0;
        JSONObject order = st.insert("orders", "orderId", o("psnId", acc.optString("psnId"), "idCard", idCard,
                "name", q.s("name").isEmpty() ? acc.optString("name") : q.s("name"), "phone", q.s("phone").isEmpty() ? acc.optString("phone") : q.s("phone"),
                "hosId", d.optString("hosId"), "hosName", d.optString("hosName"), "deptId", d.optString("deptId"), "deptName", d.optString("deptName"),
                "docId", d.optString("docId"), "docName", d.optString("docName"), "schId", s.optString("schId"), "extend", d.optString("extend"),
                "registerType", q.s("resType").isEmpty() ? "1" : q.s("resType"), "appointmentDate", s.optString("schDate"),
                "appointmentTime", time(s, n, 0) + "-" + time(s, n, 1), "startTime", time(s, n, 0), "ampm", s.optString("ampm"),
                "appointmentNumber", String.valueOf(n), "numNo", String.valueOf(n), "categor", s.optString("categor"),
                "categorName", s.optString("categorName"), "fee", money(fee), "orderStatus", free ? "0" : "10", "createTime", Store.now(),
                "medicalCard", q.s("cardNumber"), "medicalCardType", q.s("cardType"), "qrCode", "1", "takeCode", "",
                "hisResult", "", "ifEvaluate", "1", "ifAlreadyEvaluate", "0"));
        put(order, "hosOrderId", "H" + order.optString("orderId"));
        put(order, "transactNo", "T" + order.optString("orderId"));
        put(order, "qrValue", order.optString("orderId"));
        put(order, "takeCode", String.format("%06d", Integer.parseInt(order.optString("orderId")) * 7 % 1000000));
        take(s, -1);
        q.msg = free ? "预约成功" : "挂号成功，请在" + st.setting(d.optString("hosId"), "ORDER_VALID_TIME") + "分钟内完成支付";
        return pick(order, "orderId", "orderStatus", "hosId");
    }

    /** Takes (-1) or gives back (+1) a number of a schedule; a schedule is full ("2") at 0 left. */
    private static void take(JSONObject s, int delta) {
        int left = Integer.parseInt(s.optString("numRemain")) + delta;
        put(s, "numRemain", String.valueOf(left));
        String state = s.optString("schState");
        put(s, "schState", state.equals("0") && left <= 0 ? "2" : state.equals("2") && left > 0 ? "0" : state);
    }

    private JSONObject order(Req q) throws Fail {
        JSONObject o = st.row("orders", "orderId", q.need("orderId"));
        if (o == null || !q.s("psnId").isEmpty() && !q.s("psnId").equals(o.optString("psnId"))) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** The latest moment for a refund: the day before the visit at BACK_ORDER_DEADLINE. */
    private String deadline(JSONObject o) {
        String time = st.setting(o.optString("hosId"), "BACK_ORDER_DEADLINE");
        return LocalDate.parse(o.optString("appointmentDate"), DateTimeFormatter.BASIC_ISO_DATE).minusDays(1)
                + " " + (time.isEmpty() ? "23:59:59" : time);
    }

    private Object detail(JSONObject o) {
        JSONObject r = copy(o);
        put(r, "serverTime", Store.now());
        put(r, "judgeDate", deadline(o));
        put(r, "clinicNotice", st.hospital(o.optString("hosId")).optString("takeAddr"));
        return r;
    }

    /** Cancels an unpaid order or an appointment, or refunds a paid one, and gives the number back. */
    private Object giveBack(Req q, boolean refund) throws Fail {
        JSONObject o = order(q);
        String status = o.optString("orderStatus");
        if (refund) {
            if (!PAID.contains(status)) {
                throw new Fail("当前订单状态不可退号");
            }
            if (!"0".equals(st.setting(o.optString("hosId"), "IF_ONLINE_BACK"))) {
                throw new Fail("该医院不支持在线退号，请到窗口办理");
            }
            if (Store.now().compareTo(deadline(o)) > 0) {
                throw new Fail("已超过退号截止时间");
            }
            put(o, "orderStatus", "40");
            q.msg = "退号成功，费用将原路退回";
        } else {
            if (!UNPAID.contains(status) && !PAID.contains(status)) {
                throw new Fail("当前订单状态不可取消");
            }
            if (PAID.contains(status) && !"1".equals(st.setting(o.optString("hosId"), "HOS_PAYOR"))) {
                throw new Fail("已缴费订单请申请退号");
            }
            put(o, "orderStatus", UNPAID.contains(status) ? "45" : "30");
            q.msg = "取消成功";
        }
        take(schedule(o.optString("schId")), 1);
        return pick(o, "orderId", "orderStatus");
    }

    private Object prePay(Req q) throws Fail {
        JSONObject o = order(q);
        if (!UNPAID.contains(o.optString("orderStatus"))) {
            throw new Fail("当前订单状态不可支付");
        }
        int minutes = Integer.parseInt(st.setting(o.optString("hosId"), "ORDER_VALID_TIME"));
        String until = LocalDateTime.parse(o.optString("createTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .plusMinutes(minutes).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        if (Store.now().compareTo(until) > 0) {
            throw new Fail("订单已超过支付时限，请重新挂号");
        }
        return pick(o, "orderId", "fee");
    }

    /** The user's orders, newest first, as "list" and in the older "array" shape. */
    private Object orders(Req q) throws Fail {
        JSONObject acc = account(q);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : st.find("orders", "psnId", acc.optString("psnId"), "hosId", q.s("hosId"))) {
            JSONObject r = copy(o);
            String day = o.optString("appointmentDate");
            boolean paid = PAID.contains(o.optString("orderStatus")) || "70".equals(o.optString("orderStatus"));
            for (Object[] kv : new Object[][] {{"appointCode", o.optString("takeCode")}, {"address", st.hospital(o.optString("hosId")).optString("address")},
                    {"appointTime", day.substring(0, 4) + "/" + day.substring(4, 6) + "/" + day.substring(6) + " " + ("1".equals(o.optString("ampm")) ? "上午" : "下午") + o.optString("startTime")},
                    {"jssign", paid ? "1" : ""}, {"showFlag", paid ? "F" : "T"}, {"totalFee", o.optString("fee")}, {"platapplyNo", o.optString("orderId")},
                    {"platTransType", o.optString("registerType")}, {"platgtxId", o.optString("transactNo")}}) {
                put(r, (String) kv[0], kv[1]);
            }
            list.add(r);
        }
        list.sort((x, y) -> y.optString("createTime").compareTo(x.optString("createTime")));
        return o("list", a(list), "array", a(list));
    }

    private Object leaveMessages(Req q) throws Exception {
        String numId = q.need("numId");
        JSONArray l = q.b.optJSONArray("messageList");
        if (l == null || l.length() == 0) {
            throw new Fail("缺少必填项：messageList");
        }
        // Every box is kept, empty ones too: the screen fills its five boxes from the five answers.
        for (int i = 0; i < l.length(); i++) {
            JSONObject m = l.getJSONObject(i);
            st.rows("messages").removeIf(r -> r.optString("numId").equals(numId) && r.optString("messageQuestionNum").equals(m.optString("messageQuestionNum")));
            JSONObject r = pick(m, "messageQuestionNum", "messageQuestion", "messageContent", "messageDT");
            put(r, "numId", numId);
            put(r, "psnId", q.s("psnId"));
            st.rows("messages").add(r);
        }
        st.rows("messages").sort((x, y) -> x.optString("messageQuestionNum").compareTo(y.optString("messageQuestionNum")));
        q.msg = "留言成功";
        return null;
    }

    /** Today's paid registrations of the user: the visits to check in for. */
    private List<JSONObject> today(Req q) throws Fail {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : st.find("orders", "psnId", account(q).optString("psnId"), "hosId", q.s("hosId"), "appointmentDate", Store.day(0, "yyyyMMdd"))) {
            if (PAID.contains(o.optString("orderStatus"))) {
                l.add(o);
            }
        }
        return l;
    }

    private Object checkInList(Req q) throws Fail {
        JSONArray l = new JSONArray();
        for (JSONObject o : today(q)) {
            JSONObject h = st.hospital(o.optString("hosId"));
            String id = o.optString("idCard");
            int age = id.length() == 18 ? LocalDate.now().getYear() - Integer.parseInt(id.substring(6, 10)) : 0;
            l.put(o("visitId", o.optString("orderId"), "hosId", o.optString("hosId"), "hosName", o.optString("hosName"),
                    "deptName", o.optString("deptName"), "docName", o.optString("docName"), "visitDate", o.optString("appointmentDate"),
                    "ampm", o.optString("ampm"), "reportFlag", "0".equals(o.optString("checkedIn")) ? "0" : "1",
                    "hosGisLng", h.optString("longitude"), "hosGisLat", h.optString("latitude"), "queueNum", o.optString("numNo"),
                    "patName", o.optString("name"), "sex", id.length() == 18 ? (id.charAt(16) % 2 == 1 ? "男" : "女") : "",
                    "age", String.valueOf(age), "categorName", o.optString("categorName"), "fee", o.optString("fee"),
                    "qrCode", "4", "qrValue", o.optString("orderId")));
        }
        return o("list", l);
    }

    private Object checkIn(Req q) throws Fail {
        String visitId = q.need("visitId");
        for (JSONObject o : today(q)) {
            if (o.optString("orderId").equals(visitId)) {
                if ("0".equals(o.optString("checkedIn"))) {
                    return o("result", "1", "resultMessage", "您已报到，请勿重复报到");
                }
                put(o, "checkedIn", "0");
                put(o, "checkInTime", Store.now());
                return o("result", "0", "resultMessage", "报到成功");
            }
        }
        return o("result", "1", "resultMessage", "未找到今日可报到的挂号记录");
    }

    /** The number being called on a schedule: the seed's/test's "calls" row, "0" before calling starts. */
    private String calling(String schId) {
        JSONObject c = st.row("calls", "schId", schId);
        return c == null ? "0" : c.optString("curNo", "0");
    }

    private JSONObject queueRow(JSONObject s, String cur, String before) {
        return o("deptName", s.optString("deptName"), "docName", s.optString("docName"), "visitDate", s.optString("schDate"),
                "ampm", s.optString("ampm"), "curNo", cur, "beforeNum", before, "docTime",
                "1".equals(s.optString("ampm")) ? "08:00-12:00" : "13:30-17:30", "updateTime", Store.now());
    }

    private Object callBoard(Req q) throws Fail {
        String hosId = q.need("hosId");
        JSONArray l = new JSONArray();
        for (JSONObject s : out(st.find("schedules", "schDate", Store.day(0, "yyyyMMdd")))) {
            if (s.optString("hosId").equals(hosId)) {
                l.put(queueRow(s, calling(s.optString("schId")), ""));
            }
        }
        return o("list", l);
    }

    private Object myQueue(Req q) throws Fail {
        JSONArray l = new JSONArray();
        for (JSONObject o : today(q)) {
            if ("0".equals(o.optString("checkedIn"))) {
                String cur = calling(o.optString("schId"));
                int mine = Integer.parseInt(o.optString("numNo"));
                int before = 0;
                for (JSONObject x : st.find("orders", "schId", o.optString("schId"), "checkedIn", "0")) {
                    int n = Integer.parseInt(x.optString("numNo"));
                    before += n > Integer.parseInt(cur) && n < mine ? 1 : 0;
                }
                l.put(queueRow(out(Arrays.asList(schedule(o.optString("schId")))).get(0), cur, String.valueOf(before)));
            }
        }
        return o("list", l);
    }
}
