/* Stand-in for the hospital platform's backend: lab, imaging and physical-exam reports, visit records. */
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reports are found by the patient's id card (or the account's), hospital, card/report number and dates. */
final class ReportApi extends Api {
    private static final String[] EXAM = {"repId", "repName", "repTime", "regTime", "actNumber", "deptName", "docName", "hosId", "hosName", "description", "diagnosis", "suggest", "part"};

    ReportApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("101001", q -> page(q, exams(reports(q, "examReports")), "list"));
        m.put("101003", q -> page(q, labs(reports(q, "labReports")), "list"));
        m.put("101002", q -> exams(List.of(report("examReports", q.need("repId")))).get(0));
        m.put("101004", this::labItems);
        m.put("101513", this::visits);
        m.put("101514", q -> {
            JSONArray out = new JSONArray();
            JSONArray ps = visit(q).optJSONArray("prescriptions");
            for (int i = 0; ps != null && i < ps.length(); i++) {
                out.put(pick(ps.getJSONObject(i), "prescNo", "prescDate", "prescDeptName", "prescHospital", "doctor", "diagnoseName", "prescAmount", "payTypeName"));
            }
            return out;
        });
        m.put("101515", this::prescription);
        m.put("101516", q -> o("list", a(exams(linked(visit(q), "exams", "examReports")))));
        m.put("101517", q -> o("list", a(labs(linked(visit(q), "labs", "labReports")))));
        m.put("102501", this::physicalList);
        m.put("102502", this::physicalReport);
    }

    private List<JSONObject> reports(Req q, String table) {
        String idCard = idCard(q);
        String bar = q.s("barCode").trim();
        String from = ymd(q.s("startDate"));
        String to = ymd(q.s("endDate"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : st.find(table, "hosId", q.s("hosId"), "patName", q.s("patName").trim())) {
            String day = ymd(r.optString("repTime"));
            if (!idCard.isEmpty() && r.optString("idCard").equalsIgnoreCase(idCard)
                    && (bar.isEmpty() || bar.equals(r.optString("repId")) || bar.equals(r.optString("actNumber")) || bar.equals(r.optString("cardNumber")))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                out.add(r);
            }
        }
        out.sort((x, y) -> y.optString("repTime").compareTo(x.optString("repTime")));
        return out;
    }

    private JSONObject report(String table, String repId) throws Fail {
        JSONObject r = st.row(table, "repId", repId);
        if (r == null) {
            throw new Fail("报告不存在");
        }
        return r;
    }

    private List<JSONObject> exams(List<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : l) {
            JSONObject c = pick(r, EXAM);
            put(c, "hosName", st.hospital(r.optString("hosId")).optString("hosName"));
            out.add(c);
        }
        return out;
    }

    /** Lab reports with one child row per test group. */
    private List<JSONObject> labs(List<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : l) {
            JSONObject c = pick(r, "repId", "repTime", "regTime", "specimen", "actNumber", "sendTime", "deptName", "docName", "hosId");
            put(c, "hosName", st.hospital(r.optString("hosId")).optString("hosName"));
            JSONArray kids = new JSONArray();
            JSONArray groups = r.optJSONArray("groups");
            for (int i = 0; groups != null && i < groups.length(); i++) {
                kids.put(pick(groups.optJSONObject(i), "repName", "itemNo"));
            }
            put(c, "list", kids);
            out.add(c);
        }
        return out;
    }

    private Object labItems(Req q) throws Fail {
        JSONObject r = report("labReports", q.need("repId"));
        JSONArray out = new JSONArray();
        JSONArray groups = r.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject g = groups.optJSONObject(i);
            if (q.s("itemNo").isEmpty() || q.s("itemNo").equals(g.optString("itemNo"))) {
                out.put(o("repName", g.optString("repName"), "itemNo", g.optString("itemNo"), "list", g.optJSONArray("items")));
            }
        }
        return o("specimen", r.optString("specimen"), "scheme", o("repId", r.optString("repId")), "list", out);
    }

    private Object visits(Req q) throws Fail {
        String idCard = account(q).optString("idCard");
        String from = ymd(q.s("startDate"));
        String to = ymd(q.s("endDate"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : st.rows("visits")) {
            String day = ymd(v.optString("encountDate"));
            if (v.optString("idCard").equalsIgnoreCase(idCard) && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                out.add(pick(v, "healthEvnId", "encountDate", "encountTypeCode", "encountTypeName", "deptName", "doctorName",
                        "diagnosisCode", "diagnosisName", "visitOrgCode", "visitOrgName"));
            }
        }
        out.sort((x, y) -> y.optString("encountDate").compareTo(x.optString("encountDate")));
        return a(out);
    }

    private JSONObject visit(Req q) throws Fail {
        JSONObject v = st.row("visits", "healthEvnId", q.need("healthEvnId"));
        JSONObject acc = st.row("accounts", "psnId", q.s("psnId"));
        if (v == null || acc == null || !acc.optString("idCard").equalsIgnoreCase(v.optString("idCard"))) {
            throw new Fail("就诊记录不存在");
        }
        return v;
    }

    private List<JSONObject> linked(JSONObject v, String key, String table) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray ids = v.optJSONArray(key);
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject r = st.row(table, "repId", ids.optString(i));
            if (r != null) {
                out.add(r);
            }
        }
        return out;
    }

    /** One prescription of the patient (psnId may be the account id or an id card) by its number. */
    private Object prescription(Req q) throws Exception {
        String who = q.s("psnId");
        JSONObject acc = st.row("accounts", "psnId", who);
        String idCard = acc != null ? acc.optString("idCard") : who;
        String no = q.need("prescNo");
        for (JSONObject v : st.rows("visits")) {
            JSONArray ps = v.optJSONArray("prescriptions");
            for (int i = 0; ps != null && v.optString("idCard").equalsIgnoreCase(idCard) && i < ps.length(); i++) {
                JSONObject p = ps.getJSONObject(i);
                if (no.equals(p.optString("prescNo"))) {
                    return prescriptionDetail(v, p);
                }
            }
        }
        throw new Fail("处方不存在");
    }

    private static JSONObject prescriptionDetail(JSONObject v, JSONObject p) {
        JSONArray drugs = p.optJSONArray("drugs");
        JSONArray meds = new JSONArray();
        JSONArray items = new JSONArray();
        for (int i = 0; drugs != null && i < drugs.length(); i++) {
            JSONObject d = drugs.optJSONObject(i);
            meds.put(o("medicineName", d.optString("drugName"), "medicineSpec", d.optString("drugSpec"), "medicineDosageValue", d.optString("dosage"),
                    "medicineDosageUnit", d.optString("dosageUnit"), "medicineDosage", d.optString("dosage") + d.optString("dosageUnit"),
                    "medicineDosageForm", d.optString("form"), "usingRate", d.optString("frequency"), "medicineUsagae", d.optString("administration"),
                    "medicinePrice", d.optString("price")));
            items.put(o("itemNo", String.valueOf(i + 1), "drugCode", d.optString("drugCode"), "drugName", d.optString("drugName"),
                    "drugSpec", d.optString("drugSpec"), "dosage", d.optString("dosage") + d.optString("dosageUnit"), "administration", d.optString("administration"),
                    "frequency", d.optString("frequency"), "amount", d.optString("amount"), "units", d.optString("units"), "grugUnits", d.optString("units")));
        }
        String day = ymd(v.optString("encountDate"));
        return o("healthEvnId", v.optString("healthEvnId"), "prescNo", p.optString("prescNo"),
                "encountDate", day.substring(0, 4) + "年" + day.substring(4, 6) + "月" + day.substring(6) + "日",
                "gmDes", p.optString("gmDes"), "visitOrgName", v.optString("visitOrgName"), "doctorName", v.optString("doctorName"),
                "encountTypeName", v.optString("encountTypeName"), "deptName", v.optString("deptName"), "referee", p.optString("doctor"),
                "remark", p.optString("remark"), "medicineList", meds, "list", items);
    }

    private Object physicalList(Req q) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : st.find("physicalReports", "hosId", q.s("hosId"))) {
            if (r.optString("idCard").equalsIgnoreCase(idCard(q)) && !idCard(q).isEmpty()) {
                list.add(pick(r, "reportId", "packageCode", "packageName", "checkupDate"));
            }
        }
        return o("reportList", a(list));
    }

    /** An exam report: section lists a (item/result) and b (values against normal ranges), the basic data c and the conclusion. */
    private Object physicalReport(Req q) throws Exception {
        JSONObject r = st.row("physicalReports", "reportId", q.need("reportId"));
        if (r == null) {
            throw new Fail("体检报告不存在");
        }
        JSONArray aList = new JSONArray(), bList = new JSONArray();
        JSONArray topics = r.optJSONArray("topics");
        for (int i = 0; topics != null && i < topics.length(); i++) {
            JSONObject t = topics.getJSONObject(i);
            JSONArray items = t.optJSONArray("rows");
            JSONArray aItems = new JSONArray(), bItems = new JSONArray();
            for (int j = 0; items != null && j < items.length(); j++) {
                JSONObject it = items.getJSONObject(j);
                aItems.put(o("item", it.optString("refName"), "result", it.optString("result")));
                bItems.put(o("itemName", it.optString("refName"), "itemVal", it.optString("result"), "normalVal", it.optString("standard"),
                        "itemUnits", it.optString("unit"), "flag", it.optString("flag")));
            }
            if ("a".equals(t.optString("kind"))) {
                aList.put(o("projectName", t.optString("topicType"), "summary", t.optString("summary"), "doctor", t.optString("doctor"), "itemList", aItems));
            } else {
                bList.put(o("projectName", t.optString("topicType"), "doctor", t.optString("doctor"), "list", bItems));
            }
        }
        return o("report", o("reportId", r.optString("reportId"), "conclusion", r.optString("conclusion"), "suggest", r.optString("suggest"),
                "aList", aList, "bList", bList, "cList", pick(r, "height", "weight", "SBP", "DBP", "doctor", "summary")));
    }
}
