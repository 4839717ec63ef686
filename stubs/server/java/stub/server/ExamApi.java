/* Stand-in for the hospital platform's backend: physical-exam packages and orders. */
package stub.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Exam packages of the seed; an order is unpaid ("10") until paid at the cashier, one unpaid order at a time. */
final class ExamApi extends Api {
    ExamApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("102413", q -> page(q, packages(q), "packageList"));
        m.put("102401", q -> page(q, packages(q), "packageList"));
        m.put("102402", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : st.rows("packageTypes")) {
                if (t.optString("hosId").equals("*") || t.optString("hosId").equals(q.s("hosId"))) {
                    l.add(t);
                }
            }
            return o("packageTypeList", a(l));
        });
        m.put("102403", q -> {
            JSONObject p = pkg(q.need("packageCode"));
            JSONObject r = pick(p, "packageCode", "packageName", "sex", "marriage", "pregnant", "price", "introduce", "notice", "specialNotice", "afterSaleService");
            put(r, "itemList", p.optJSONArray("items"));
            return r;
        });
        m.put("102411", q -> o("content", st.seed("notices").optJSONObject("10").optString("content")));
        m.put("102412", q -> o("schemeList", a(days(q.need("hosId")))));
        m.put("102404", this::order);
        m.put("102407", this::orders);
        m.put("102408", q -> detail(checkup(q)));
        m.put("102409", q -> change(q, RegisterApi.UNPAID, "45", "取消成功"));
        m.put("102406", q -> change(q, RegisterApi.PAID, "40", "退费申请已提交"));
    }

    /** Packages of a hospital filtered by name, type, sex ("1" male), marriage ("0" married), pregnancy ("0" planning) and price range ("a-b"). */
    private List<JSONObject> packages(Req q) {
        String name = q.s("packageName").trim();
        String[] range = q.s("priceRange").split("-");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : st.find("packages", "hosId", q.s("hosId"), "typeCode", q.s("packageTypeCode"), "childCode", q.s("childCode"))) {
            double price = p.optDouble("price", 0);
            boolean ok = p.optString("packageName").contains(name) && fits(p, "sex", q.s("sex")) && fits(p, "marriage", q.s("marriage"))
                    && fits(p, "pregnant", q.any("pregnant", "conceive"))
                    && (range[0].isEmpty() || price >= Double.parseDouble(range[0])) && (range.length < 2 || range[1].isEmpty() || price < Double.parseDouble(range[1]));
            if (ok) {
                out.add(pick(p, "packageCode", "packageName", "fitPeople", "price", "introduce"));
            }
        }
        return out;
    }

    /** Whether a package suits a filter value; "" on either side is "no constraint". */
    private static boolean fits(JSONObject p, String field, String want) {
        return want.isEmpty() || p.optString(field).isEmpty() || want.equals(p.optString(field));
    }

    private JSONObject pkg(String code) throws Fail {
        JSONObject p = st.row("packages", "packageCode", code);
        if (p == null) {
            throw new Fail("体检套餐不存在");
        }
        return p;
    }

    /** Exam half-days of the coming week, Sundays excepted. */
    private List<JSONObject> days(String hosId) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            if (LocalDate.now().plusDays(i).getDayOfWeek() != DayOfWeek.SUNDAY) {
                for (String ampm : new String[] {"1", "2"}) {
                    l.add(o("schDate", Store.day(i, "yyyyMMdd"), "ampm", ampm, "ampmName", ampm.equals("1") ? "上午" : "下午",
                            "hosId", hosId, "hosName", st.hospital(hosId).optString("hosName")));
                }
            }
        }
        return l;
    }

    private Object order(Req q) throws Fail {
        String hosId = q.need("hosId");
        String cardId = q.need("cardId").toUpperCase();
        JSONObject p = pkg(q.need("packageCode"));
        String day = ymd(q.need("resDate"));
        for (JSONObject c : st.find("checkups", "hosId", hosId, "cardId", cardId)) {
            if (RegisterApi.UNPAID.contains(c.optString("orderStatus"))) {
                String msg = "您有未支付的体检订单，请先支付或取消";
                throw new Fail("2", msg, o("unPayforExist", c.optString("platCheckupId"), "messageOut", msg));
            }
        }
        boolean open = false;
        for (JSONObject d : days(hosId)) {
            open |= d.optString("schDate").equals(day) && d.optString("ampm").equals(q.s("ampm"));
        }
        if (!open) {
            throw new Fail("所选日期不可预约体检");
        }
        JSONObject c = st.insert("checkups", "platCheckupId", o("hosId", hosId, "psnId", q.s("psnId"), "patName", q.need("patName"),
                "cardId", cardId, "sex", q.s("sex"), "birthday", q.s("birthday"), "packageCode", p.optString("packageCode"),
                "packageName", p.optString("packageName"), "price", p.optString("price"), "marriage", q.s("marriage"),
                "pregnant", q.s("pregnant"), "resDate", day, "ampm", q.s("ampm"), "phone", q.need("phone"),
                "orderStatus", "10", "createTime", Store.now()));
        q.msg = "预约成功，请在30分钟内完成支付";
        return o("platCheckupId", c.optString("platCheckupId"));
    }

    private Object orders(Req q) throws Fail {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : st.find("checkups", "hosId", q.s("hosId"), "cardId", q.need("cardId").toUpperCase())) {
            JSONObject r = pick(c, "platCheckupId", "packageCode", "packageName", "ampm", "resDate", "orderStatus");
            put(r, "allprice", c.optString("price"));
            put(r, "orderTime", c.optString("createTime"));
            l.add(r);
        }
        l.sort((x, y) -> y.optString("orderTime").compareTo(x.optString("orderTime")));
        return o("orderList", a(l));
    }

    private JSONObject checkup(Req q) throws Fail {
        JSONObject c = st.row("checkups", "platCheckupId", q.need("platCheckupId"));
        if (c == null) {
            throw new Fail("体检订单不存在");
        }
        return c;
    }

    /** An order as the detail and pay screens read it. */
    private Object detail(JSONObject c) {
        JSONObject order = pick(c, "packageCode", "packageName", "createTime", "ampm", "resDate", "orderStatus", "patName", "sex", "cardId", "phone", "marriage", "pregnant");
        put(order, "allprice", c.optString("price"));
        put(order, "serverTime", Store.now());
        return o("order", order);
    }

    /** Moves an order from one of the given states to another (cancel an unpaid one, refund a paid one). */
    private Object change(Req q, List<String> from, String to, String msg) throws Fail {
        JSONObject c = checkup(q);
        if (!from.contains(c.optString("orderStatus"))) {
            throw new Fail("当前订单状态不可操作");
        }
        put(c, "orderStatus", to);
        q.msg = msg;
        return o("message", "T", "platCheckupId", c.optString("platCheckupId"), "orderStatus", to);
    }
}
