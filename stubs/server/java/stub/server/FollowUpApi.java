/* Stand-in for the hospital platform's backend: follow-up questionnaires and satisfaction ratings. */
package stub.server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Questionnaires come from the seed; answers and ratings are stored and shown again on the next load. */
final class FollowUpApi extends Api {
    FollowUpApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("100902", this::transactNumbers);
        m.put("101801", this::rate);
        m.put("101802", q -> {
            JSONObject r = st.row("ratings", "numId", q.need("numId"));
            return r != null ? r : o("rateVisit", "0", "rateInfoList", new JSONArray(), "otherSuggestions", "", "satisfyDoc", "", "unsatisfyDoc", "");
        });
        m.put("102801", this::questionnaire);
        m.put("102802", this::answer);
    }

    /** The visits of the user at a hospital that have a transaction (contract) number. */
    private Object transactNumbers(Req q) throws Fail {
        JSONObject acc = account(q);
        JSONArray l = new JSONArray();
        for (JSONObject o : st.find("orders", "psnId", acc.optString("psnId"), "hosId", q.s("hosId"))) {
            if (RegisterApi.PAID.contains(o.optString("orderStatus")) || "70".equals(o.optString("orderStatus"))) {
                l.put(pick(o, "deptId", "deptName", "transactNo"));
            }
        }
        for (JSONObject s : st.find("inpatients", "hosId", q.s("hosId"), "idCard", acc.optString("idCard"))) {
            l.put(o("deptId", s.optString("deptId"), "deptName", s.optString("deptName"), "transactNo", s.optString("hospitalId")));
        }
        return o("list", l);
    }

    private Object rate(Req q) throws Fail {
        JSONObject acc = account(q);
        JSONObject order = st.row("orders", "hosOrderId", q.need("numId"));
        if (order == null || !order.optString("psnId").equals(acc.optString("psnId"))) {
            throw new Fail("挂号记录不存在");
        }
        st.remove("ratings", "numId", q.s("numId"));
        JSONObject r = pick(q.b, "numId", "hosId", "psnId", "rateVisit", "otherSuggestions", "satisfyDoc", "unsatisfyDoc");
        put(r, "rateInfoList", q.b.optJSONArray("rateInfoList") == null ? new JSONArray() : q.b.optJSONArray("rateInfoList"));
        st.insert("ratings", "id", r);
        put(order, "ifAlreadyEvaluate", "1");
        q.msg = "评价成功，感谢您的反馈";
        return null;
    }

    /** The questionnaire of a type, each question carrying the user's earlier answer for the department. */
    private Object questionnaire(Req q) throws Exception {
        JSONArray cats = st.seed("questionnaires").optJSONArray(q.need("displayType"));
        if (cats == null) {
            throw new Fail("暂无问卷");
        }
        JSONArray out = copy(new JSONObject().put("c", cats)).getJSONArray("c");
        for (int i = 0; i < out.length(); i++) {
            JSONObject c = out.getJSONObject(i);
            JSONArray kids = c.optBoolean("isCategory") ? c.optJSONArray("categories") : new JSONArray().put(c);
            for (int j = 0; kids != null && j < kids.length(); j++) {
                JSONObject question = kids.getJSONObject(j).optJSONObject("question");
                JSONObject a = null;
                for (JSONObject r : st.find("answers", "psnId", q.s("psnId"), "deptId", q.s("deptId"), "questionId", question.optString("questionId"))) {
                    a = r;
                }
                if (a != null) {
                    question.put("values", o("choice_id", a.optString("answerChoiceId"), "choice_value", a.optString("answerChoiceValue"),
                            "choice_ids", a.optString("answerChoiceIds"), "choice_values", a.optString("answerChoiceValues"),
                            "other_id", a.optString("answerOtherIds"), "other_value", a.optString("answerOtherValues")));
                }
            }
        }
        return o("categories", out);
    }

    private Object answer(Req q) throws Exception {
        JSONArray l = q.b.optJSONArray("recordList");
        if (l == null || l.length() == 0) {
            throw new Fail("缺少必填项：recordList");
        }
        for (int i = 0; i < l.length(); i++) {
            JSONObject r = l.getJSONObject(i);
            st.rows("answers").removeIf(x -> x.optString("psnId").equals(r.optString("psnId")) && x.optString("deptId").equals(q.s("deptId"))
                    && x.optString("questionId").equals(r.optString("questionId")));
            JSONObject c = copy(r);
            put(c, "hosId", q.s("hosId"));
            put(c, "deptId", q.s("deptId"));
            put(c, "deptName", q.s("deptName"));
            st.rows("answers").add(c);
        }
        q.msg = "提交成功，感谢您的参与";
        return null;
    }
}
