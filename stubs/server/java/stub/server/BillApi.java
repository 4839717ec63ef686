/* Stand-in for the hospital platform's backend: outpatient settlement, inpatient bills, overdue bills. */
package stub.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** Bills are the seed's, found by the patient; payment itself happens at the cashier, never here. */
final class BillApi extends Api {
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    BillApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("102101", this::settlements);
        m.put("102102", q -> settlementDetail(settlement(q)));
        m.put("102105", this::lock);
        m.put("102108", q -> {
            JSONObject s = settlement(q);
            if (!"3".equals(s.optString("payState"))) {
                throw new Fail("当前费用状态不可取消");
            }
            put(s, "payState", "1");
            q.msg = "已取消本次结算";
            return o("platOrderId", Integer.parseInt(s.optString("platOrderId")));
        });
        m.put("102106", this::settleableVisits);
        m.put("102201", this::inpatientList);
        m.put("102202", this::inpatientDetail);
        m.put("102203", this::reminder);
        m.put("120101", q -> page(q, overdue(q, "1"), "tbpOverdueBillList"));
        m.put("120104", q -> page(q, overdue(q, "0"), "tbpOverdueBillList"));
        m.put("120103", this::overdueDetail);
    }

    /** Sum of a settlement's cost items. */
    static double total(JSONObject s) {
        double t = 0;
        JSONArray l = s.optJSONArray("costList");
        for (int i = 0; l != null && i < l.length(); i++) {
            t += l.optJSONObject(i).optDouble("subCost", 0);
        }
        return t;
    }

    private JSONObject settlement(Req q) throws Fail {
        JSONObject s = st.row("settlements", "platOrderId", q.need("platOrderId"));
        if (s == null) {
            throw new Fail("费用记录不存在");
        }
        return s;
    }

    /** The patient's settlements of a tab ("1" unpaid, "0" paid), grouped by visit date. */
    private Object settlements(Req q) {
        String idCard = idCard(q);
        boolean paidTab = "0".equals(q.s("payState"));
        Map<String, JSONObject> days = new TreeMap<>((x, y) -> y.compareTo(x));
        for (JSONObject s : st.find("settlements", "hosId", q.s("hosId"), "transactNo", q.s("transactNo"))) {
            if (!idCard.isEmpty() && s.optString("idCard").equalsIgnoreCase(idCard) && paidTab == "0".equals(s.optString("payState"))) {
                String day = s.optString("visitDate");
                String hosName = st.hospital(s.optString("hosId")).optString("hosName");
                JSONObject g = days.computeIfAbsent(day, k -> o("visitDate", k, "weekday",
                        WEEK[LocalDate.parse(k, DateTimeFormatter.BASIC_ISO_DATE).getDayOfWeek().getValue() - 1],
                        "hosId", s.optString("hosId"), "hosName", hosName, "difDeptList", new JSONArray()));
                JSONObject d = pick(s, "visitNo", "visitDate", "deptId", "deptName", "costTypeCode", "costTypeName", "hosId", "paySeq");
                put(d, "platOrderId", Integer.parseInt(s.optString("platOrderId")));
                put(d, "totalCost", money(total(s)));
                put(d, "hosName", hosName);
                g.optJSONArray("difDeptList").put(d);
            }
        }
        JSONObject r = page(q, new ArrayList<>(days.values()), "medicalCostList");
        JSONArray l = r.optJSONArray("medicalCostList");
        String last = l.length() > 0 ? l.optJSONObject(l.length() - 1).optString("visitDate") : q.s("lastDate");
        return o("pager", r.opt("pager"), "result", o("lastDate", last, "medicalCostList", l));
    }

    private Object settlementDetail(JSONObject s) {
        JSONObject d = pick(s, "patName", "cardType", "cardTypeName", "cardNumber", "payState", "createTime", "hosId", "invoiceNum", "transactNo", "qrCode", "qrValue");
        String id = s.optString("idCard");
        put(d, "hosName", st.hospital(s.optString("hosId")).optString("hosName"));
        put(d, "age", id.length() == 18 ? String.valueOf(LocalDate.now().getYear() - Integer.parseInt(id.substring(6, 10))) : "");
        put(d, "totalCost", total(s));
        put(d, "extend", new JSONArray().put(o("visitNo", s.optString("visitNo"), "paySeq", s.optString("paySeq"))));
        JSONArray costs = new JSONArray();
        JSONArray l = s.optJSONArray("costList");
        for (int i = 0; l != null && i < l.length(); i++) {
            JSONObject c = pick(l.optJSONObject(i), "subCostTypeCode", "subCostTypeName", "amount", "itemSpec", "units");
            put(c, "subCost", l.optJSONObject(i).optDouble("subCost", 0));
            costs.put(c);
        }
        put(d, "costList", costs);
        return d;
    }

    /** Locks the fees for paying: the settlement becomes "saved, unpaid" ("3"). */
    private Object lock(Req q) throws Fail {
        JSONObject s = settlement(q);
        if ("0".equals(s.optString("payState"))) {
            throw new Fail("该费用已缴清");
        }
        put(s, "payState", "3");
        put(s, "lockTime", Store.now());
        return o("platOrderId", Integer.parseInt(s.optString("platOrderId")), "totalCost", money(total(s)));
    }

    /** Registrations of the patient at a hospital that can be settled, by visit date. */
    private Object settleableVisits(Req q) throws Fail {
        String idCard = q.need("idCard");
        String hosId = q.need("hosId");
        String patientId = "";
        for (JSONObject p : st.find("patients", "hosId", hosId)) {
            patientId = p.optString("idCard").equalsIgnoreCase(idCard) ? p.optString("patientId") : patientId;
        }
        String pid = patientId;
        Map<String, JSONObject> days = new TreeMap<>((x, y) -> y.compareTo(x));
        for (JSONObject o : st.find("orders", "hosId", hosId)) {
            String s = o.optString("orderStatus");
            if (o.optString("idCard").equalsIgnoreCase(idCard) && (RegisterApi.PAID.contains(s) || "70".equals(s))) {
                days.computeIfAbsent(o.optString("appointmentDate"), k -> o("resDate", k, "hosId", hosId, "hosName", o.optString("hosName"),
                        "patientId", pid, "resList", new JSONArray()))
                        .optJSONArray("resList").put(o("appointmentNumber", o.optString("appointmentNumber"), "transactNo", o.optString("transactNo"),
                                "deptName", o.optString("deptName"), "deptCode", o.optString("deptId"), "docName", o.optString("docName")));
            }
        }
        return o("dateList", a(days.values()));
    }

    /** The stay named by the inpatient number, else the patient's stay at the hospital. */
    private List<JSONObject> stays(Req q) {
        String no = q.any("hospitalId", "cardNumber");
        String idCard = idCard(q);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : st.find("inpatients", "hosId", q.s("hosId"), "hospitalId", no)) {
            if (!no.isEmpty() || !idCard.isEmpty() && s.optString("idCard").equalsIgnoreCase(idCard)) {
                out.add(s);
            }
        }
        return out;
    }

    private static double cost(JSONObject c) {
        return Double.parseDouble(c.optString("quantity")) * Double.parseDouble(c.optString("unitPrice"));
    }

    /** Charges of a stay: of one day, or of every day up to it (total). */
    private static List<JSONObject> charges(JSONObject stay, String day, boolean total) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray l = stay.optJSONArray("charges");
        for (int i = 0; l != null && i < l.length(); i++) {
            String d = l.optJSONObject(i).optString("day");
            if (total ? d.compareTo(day) <= 0 : d.equals(day)) {
                out.add(l.optJSONObject(i));
            }
        }
        return out;
    }

    private static double sum(List<JSONObject> charges) {
        double t = 0;
        for (JSONObject c : charges) {
            t += cost(c);
        }
        return t;
    }

    /** What the patient still owes: the uninsured part of all charges less the prepayment. */
    private static double owed(JSONObject stay) {
        double total = sum(charges(stay, Store.day(0, "yyyyMMdd"), true));
        return total * (1 - stay.optDouble("medicareRate", 0)) - stay.optDouble("prepaid", 0);
    }

    /**
     * Bill days of the stays: daily bills for each finished day with charges ("1"), the total up to
     * today ("3"), the payment reminder of today while money is owed ("2").
     */
    private Object inpatientList(Req q) {
        String type = q.s("costType").isEmpty() ? "1" : q.s("costType");
        String today = Store.day(0, "yyyyMMdd");
        Map<String, JSONObject> months = new TreeMap<>((x, y) -> y.compareTo(x));
        for (JSONObject stay : stays(q)) {
            Map<String, Double> days = new TreeMap<>((x, y) -> y.compareTo(x));
            if (type.equals("1")) {
                for (JSONObject c : charges(stay, today, true)) {
                    if (c.optString("day").compareTo(today) < 0) {
                        days.merge(c.optString("day"), cost(c), Double::sum);
                    }
                }
            } else if (type.equals("3") || owed(stay) > 0) {
                days.put(today, type.equals("3") ? sum(charges(stay, today, true)) : owed(stay));
            }
            for (Map.Entry<String, Double> e : days.entrySet()) {
                String month = e.getKey().substring(0, 6) + stay.optString("hosId");
                months.computeIfAbsent(month, k -> o("month", k.substring(0, 6), "hosId", stay.optString("hosId"),
                        "hosName", st.hospital(stay.optString("hosId")).optString("hosName"), "dayList", new JSONArray()))
                        .optJSONArray("dayList").put(o("day", e.getKey(), "cost", money(e.getValue())));
            }
        }
        JSONObject r = page(q, new ArrayList<>(months.values()), "monthList");
        JSONArray l = r.optJSONArray("monthList");
        JSONArray lastDays = l.length() > 0 ? l.optJSONObject(l.length() - 1).optJSONArray("dayList") : null;
        String last = lastDays != null ? lastDays.optJSONObject(lastDays.length() - 1).optString("day") : q.s("lastDate");
        return o("pager", r.opt("pager"), "result", o("lastDate", last, "monthList", l));
    }

    /** The inpatient fee-list web page's content: a query form by id card (sfzh), then each stay's charges. */
    static String feeList(Store st, String idCard) {
        StringBuilder sb = new StringBuilder("<form><input name=\"sfzh\" placeholder=\"身份证号\"><button>查询</button></form>");
        for (JSONObject stay : st.rows("inpatients")) {
            if (!idCard.isEmpty() && stay.optString("idCard").equalsIgnoreCase(idCard.trim())) {
                List<JSONObject> cs = charges(stay, Store.day(0, "yyyyMMdd"), true);
                sb.append("<p>").append(stay.optString("patName")).append(" 住院号：").append(stay.optString("hospitalId"))
                        .append(" 合计：").append(money(sum(cs))).append(" 元</p><table>");
                for (JSONObject c : cs) {
                    sb.append("<tr><td>").append(c.optString("day")).append("</td><td>").append(c.optString("costName")).append("</td><td>")
                            .append(c.optString("quantity")).append(c.optString("unit")).append("</td><td>").append(money(cost(c))).append("</td></tr>");
                }
                sb.append("</table>");
            }
        }
        return sb.toString();
    }

    private JSONObject stay(Req q) throws Fail {
        List<JSONObject> l = stays(q);
        if (l.isEmpty()) {
            throw new Fail("未查询到住院信息");
        }
        return l.get(0);
    }

    private Object inpatientDetail(Req q) throws Fail {
        JSONObject stay = stay(q);
        String day = ymd(q.need("costDay"));
        boolean daily = day.compareTo(Store.day(0, "yyyyMMdd")) < 0 && !charges(stay, day, false).isEmpty();
        List<JSONObject> cs = charges(stay, day, !daily);
        Map<String, JSONObject> cats = new LinkedHashMap<>();
        Map<String, Double> catCost = new LinkedHashMap<>();
        for (JSONObject c : cs) {
            cats.computeIfAbsent(c.optString("category"), k -> o("category", k, "subCostList", new JSONArray()))
                    .optJSONArray("subCostList").put(o("costName", c.optString("costName"), "unit", c.optString("unit"),
                            "quantity", c.optString("quantity"), "unitPrice", c.optString("unitPrice"), "valuationAmount", money(cost(c))));
            catCost.merge(c.optString("category"), cost(c), Double::sum);
        }
        for (Map.Entry<String, JSONObject> e : cats.entrySet()) {
            put(e.getValue(), "categoryCost", money(catCost.get(e.getKey())));
        }
        double all = sum(charges(stay, day, true));
        JSONObject r = pick(stay, "deptId", "deptName", "hospitalDate", "hosId");
        for (Object[] kv : new Object[][] {{"totalCost", money(sum(cs))}, {"prepaidPayment", money(stay.optDouble("prepaid", 0))},
                {"balance", money(stay.optDouble("prepaid", 0) - all * (1 - stay.optDouble("medicareRate", 0)))},
                {"hosName", st.hospital(stay.optString("hosId")).optString("hosName")}, {"costTypeName", daily ? "日费用单" : "总计清单"},
                {"costTypeCode", daily ? "1" : "3"}, {"queryDate", day}, {"costList", a(cats.values())}}) {
            put(r, (String) kv[0], kv[1]);
        }
        return o("result", r);
    }

    private Object reminder(Req q) throws Fail {
        JSONObject stay = stay(q);
        double total = sum(charges(stay, Store.day(0, "yyyyMMdd"), true));
        double medicare = total * stay.optDouble("medicareRate", 0);
        double owed = Math.max(0, owed(stay));
        JSONObject r = pick(stay, "patName", "hosId", "sickRoom", "bedNo", "deadline");
        for (Object[] kv : new Object[][] {{"temporaryPay", money(owed)}, {"totalCost", money(total)}, {"medicareCost", money(medicare)},
                {"payableCost", money(total - medicare)}, {"prepaidCost", money(stay.optDouble("prepaid", 0))},
                {"hosName", st.hospital(stay.optString("hosId")).optString("hosName")}, {"createDate", Store.day(0, "yyyy-MM-dd")},
                {"payState", owed > 0 ? "1" : "0"}, {"paymentCost", ""}, {"paymentDate", ""}}) {
            put(r, (String) kv[0], kv[1]);
        }
        return r;
    }

    private static double billCost(JSONObject b) {
        double t = 0;
        JSONArray l = b.optJSONArray("items");
        for (int i = 0; l != null && i < l.length(); i++) {
            t += l.optJSONObject(i).optDouble("billItemAmount", 0) * l.optJSONObject(i).optDouble("billItemUnitPrice", 0);
        }
        return t;
    }

    /** Overdue bills of the patient with a pay status ("1" unpaid, "0" paid). */
    private List<JSONObject> overdue(Req q, String payStatus) {
        String idCard = idCard(q);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : st.find("overdueBills", "hosId", q.s("hosId"), "payStatus", payStatus)) {
            if (!idCard.isEmpty() && b.optString("idCard").equalsIgnoreCase(idCard)) {
                double cost = billCost(b);
                out.add(o("billId", b.optString("billId"), "billOrgCode", b.optString("hosId"), "billOrgName", st.hospital(b.optString("hosId")).optString("hosName"),
                        "billDateTime", b.optString("billDateTime"), "billCost", cost, "lateFee", b.optDouble("lateFee", 0),
                        "amountToPay", "1".equals(payStatus) ? cost + b.optDouble("lateFee", 0) : 0.0,
                        "payStatus", payStatus, "psnName", b.optString("psnName"), "dateOr", b.optString("payDate"),
                        "sum", money(cost + b.optDouble("lateFee", 0)), "cardNumber", b.optString("cardNumber"), "noUt", b.optString("billId")));
            }
        }
        return out;
    }

    private Object overdueDetail(Req q) throws Fail {
        JSONObject b = st.row("overdueBills", "billId", q.need("billId"));
        if (b == null) {
            throw new Fail("账单不存在");
        }
        Map<String, JSONObject> types = new LinkedHashMap<>();
        Map<String, JSONObject> old = new LinkedHashMap<>();
        JSONArray items = b.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject it = items.optJSONObject(i);
            double cost = it.optDouble("billItemAmount", 0) * it.optDouble("billItemUnitPrice", 0);
            JSONObject t = types.computeIfAbsent(it.optString("typeCode"), k -> o("typeCode", k, "typeName", it.optString("typeName"), "totalAmountToPay", 0.0, "billList", new JSONArray()));
            put(t, "totalAmountToPay", t.optDouble("totalAmountToPay") + cost);
            JSONObject row = pick(it, "billItemName", "billItemAmount", "billItemUnit", "billItemUnitPrice", "seriesNo");
            put(row, "billItemCost", money(cost));
            t.optJSONArray("billList").put(row);
            JSONObject g = old.computeIfAbsent(it.optString("typeCode"), k -> o("propertyName", it.optString("typeName"), "sumMoney", 0.0, "childList", new JSONArray()));
            put(g, "sumMoney", g.optDouble("sumMoney") + cost);
            g.optJSONArray("childList").put(o("noIn", it.optString("billItemAmount"), "bzpr", money(cost), "noOr", it.optString("billItemName"),
                    "noUt", it.optString("billItemUnit"), "aNum", it.optString("billItemUnitPrice")));
        }
        for (JSONObject t : types.values()) {
            put(t, "totalAmountToPay", money(t.optDouble("totalAmountToPay")));
        }
        for (JSONObject g : old.values()) {
            put(g, "sumMoney", money(g.optDouble("sumMoney")));
        }
        String total = money(billCost(b) + ("1".equals(b.optString("payStatus")) ? b.optDouble("lateFee", 0) : 0));
        put(q.top, "totalAmountToPay", total);
        put(q.top, "billTypeList", a(types.values()));
        put(q.top, "classify", total);
        return a(old.values());
    }
}
