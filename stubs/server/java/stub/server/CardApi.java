/* Stand-in for the hospital platform's backend: visit cards, family members, favourites, dictionaries. */
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Visit cards, related patients, favourite doctors, follow-up patients and dictionary terms. */
final class CardApi extends Api {
    CardApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("10020701", this::cardTypes);
        m.put("100206", this::addCard);
        m.put("100207", q -> o("cardList", a(st.find("cards", "psnId", q.need("psnId")))));
        m.put("10020601", this::setDefault);
        m.put("100208", this::deleteCard);
        m.put("100223", q -> {
            st.sendSms(q.need("telNumber"));
            q.msg = "验证码已发送";
            return o("telNumber", q.s("telNumber"));
        });
        m.put("100224", q -> {
            if (!st.smsValid(q.need("telNumber"), q.s("verifyCode"))) {
                throw new Fail("验证码错误或已过期");
            }
            return o("cardNumber", q.s("cardNumber"));
        });
        m.put("100103", q -> o("terms", dict(q.need("code"))));
        m.put("100108", q -> dict(q.need("code")));
        m.put("100216", q -> o("relevantPatienList", a(st.find("relatives", "psnId", q.need("psnId")))));
        m.put("100217", this::addRelative);
        m.put("100219", this::editRelative);
        m.put("100218", q -> {
            st.rows("relatives").removeIf(r -> r.optString("psnId").equals(q.s("psnId")) && r.optString("patienId").equals(q.s("patienId")));
            q.msg = "删除成功";
            return null;
        });
        m.put("100601", this::collect);
        m.put("100604", q -> {
            account(q);
            st.rows("collects").removeIf(c -> c.optString("psnId").equals(q.s("psnId")) && c.optString("docId").equals(q.s("collectContent")));
            q.msg = "已取消收藏";
            return null;
        });
        m.put("100602", this::collects);
        m.put("200115", q -> a(st.find("visitPatients", "userCode", q.need("userCode"))));
        m.put("200116", q -> {
            q.need("patientName");
            q.need("patientCard");
            q.msg = "添加成功";
            return st.insert("visitPatients", "patientId", pick(q.b, "userCode", "patientName", "patientCard", "patientPhone", "patientJzkh", "relation"));
        });
        m.put("200117", q -> {
            q.msg = st.remove("visitPatients", "patientId", q.need("patientId")) ? "删除成功" : "就诊人不存在";
            return null;
        });
    }

    private JSONArray dict(String code) throws Fail {
        JSONArray terms = st.seed("dict").optJSONArray(code);
        if (terms == null) {
            throw new Fail("字典不存在：" + code);
        }
        return terms;
    }

    /** Card types of every hospital, grouped by hospital. */
    private Object cardTypes(Req q) {
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject h : st.rows("hospitals")) {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : st.find("cardTypes", "hosId", h.optString("hosId"))) {
                JSONObject c = pick(t, "cardType", "cardTypeName", "commonFlag", "hosId");
                put(c, "hosName", h.optString("hosName"));
                l.add(c);
            }
            if (!l.isEmpty()) {
                groups.add(o("hosName", h.optString("hosName"), "hosId", h.optString("hosId"), "cardList", a(l)));
            }
        }
        return o("hosCardList", a(groups));
    }

    private Object addCard(Req q) throws Fail {
        JSONObject acc = account(q);
        String hosId = q.need("hosId");
        String type = q.need("cardType");
        String number = q.need("cardNumber");
        if (!st.find("cards", "psnId", acc.optString("psnId"), "hosId", hosId, "cardType", type, "cardNumber", number).isEmpty()) {
            throw new Fail("该卡已绑定");
        }
        String name = "";
        for (JSONObject t : st.find("cardTypes", "hosId", hosId, "cardType", type)) {
            name = t.optString("cardTypeName");
        }
        boolean first = st.find("cards", "psnId", acc.optString("psnId")).isEmpty();
        JSONObject card = st.insert("cards", "id", o("psnId", acc.optString("psnId"), "hosId", hosId,
                "hosName", st.hospital(hosId).optString("hosName"), "cardType", type, "cardTypeName", name,
                "cardNumber", number, "defaultFlag", first ? "1" : "0", "appImei", q.s("appImei"), "sysCode", q.s("sysCode")));
        q.msg = "添加成功";
        return card;
    }

    private Object setDefault(Req q) throws Fail {
        JSONObject acc = account(q);
        JSONObject card = null;
        for (JSONObject c : st.find("cards", "psnId", acc.optString("psnId"))) {
            put(c, "defaultFlag", c.optString("id").equals(q.need("id")) ? "1" : "0");
            card = c.optString("id").equals(q.s("id")) ? c : card;
        }
        if (card == null) {
            throw new Fail("就诊卡不存在");
        }
        q.msg = "设置成功";
        return pick(card, "id", "cardTypeName", "cardType", "cardNumber", "hosId", "hosName");
    }

    private Object deleteCard(Req q) throws Fail {
        JSONObject acc = account(q);
        String psn = acc.optString("psnId");
        if (!st.rows("cards").removeIf(c -> c.optString("psnId").equals(psn) && c.optString("id").equals(q.s("id")))) {
            throw new Fail("就诊卡不存在");
        }
        List<JSONObject> left = st.find("cards", "psnId", psn);
        if (!left.isEmpty() && st.find("cards", "psnId", psn, "defaultFlag", "1").isEmpty()) {
            put(left.get(0), "defaultFlag", "1");
        }
        q.msg = "删除成功";
        return null;
    }

    private Object addRelative(Req q) throws Fail {
        JSONObject acc = account(q);
        String idCard = q.need("idCard").toUpperCase();
        q.need("name");
        if (!st.find("relatives", "psnId", acc.optString("psnId"), "idCard", idCard).isEmpty()) {
            throw new Fail("该就诊人已添加");
        }
        q.msg = "添加成功";
        return st.insert("relatives", "patienId", o("psnId", acc.optString("psnId"), "name", q.s("name"), "idCard", idCard,
                "phone", q.s("mobile"), "cardType", q.s("cardType"), "cardNumber", q.s("cardNumber")));
    }

    /** Edits a related patient found by psnId and idCard: name, phone and card number. */
    private Object editRelative(Req q) throws Fail {
        JSONObject acc = account(q);
        String idCard = q.need("idCard").toUpperCase();
        String name = q.need("name"), mobile = q.need("mobile"), number = q.need("cardNumber");
        List<JSONObject> l = st.find("relatives", "psnId", acc.optString("psnId"), "idCard", idCard);
        if (l.isEmpty()) {
            throw new Fail("就诊人不存在");
        }
        put(l.get(0), "name", name);
        put(l.get(0), "phone", mobile);
        put(l.get(0), "cardNumber", number);
        q.msg = "修改成功";
        return l.get(0);
    }

    private Object collect(Req q) throws Fail {
        JSONObject acc = account(q);
        String docId = q.need("collectContent");
        if (st.row("doctors", "docId", docId) == null) {
            throw new Fail("医生不存在");
        }
        if (st.find("collects", "psnId", acc.optString("psnId"), "docId", docId).isEmpty()) {
            st.insert("collects", "collectId", o("psnId", acc.optString("psnId"), "docId", docId, "collectType", q.s("collectType")));
        }
        q.msg = "收藏成功";
        return null;
    }

    private Object collects(Req q) throws Fail {
        JSONObject acc = account(q);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.find("collects", "psnId", acc.optString("psnId"))) {
            JSONObject d = RegisterApi.doctor(st, st.row("doctors", "docId", c.optString("docId")));
            put(d, "collectId", c.optString("collectId"));
            out.add(d);
        }
        return page(q, out, "doctorList");
    }
}
