/* Stand-in for the hospital platform's backend: health records and medication reminders. */
package stub.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Allergy, past and chronic-disease histories, basic health data, and reminders of prescribed drugs. */
final class HealthApi extends Api {
    private static final String[] ALLERGY = {"recordTime", "anaphylactogenCode", "anaphylactogenName", "symptom", "recordSource"};
    private static final String[] PAST = {"diagnosesDate", "diseaseCode", "diseaseName", "treatment", "recordSource"};
    private static final String[] CHRONIC = {"recordTime", "diseaseCode", "diseaseName", "description", "recordSource"};

    HealthApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("101501", q -> a(st.find("allergies", "psnId", q.need("psnId"))));
        m.put("101502", q -> add(q, "allergies", ALLERGY, "anaphylactogenName"));
        m.put("101503", q -> edit(q, "allergies", ALLERGY));
        m.put("101504", q -> delete(q, "allergies"));
        m.put("101505", q -> a(st.find("pastHistory", "psnId", q.need("psnId"))));
        m.put("101506", this::addPastOrChronic);
        m.put("101507", q -> edit(q, "pastHistory", PAST));
        m.put("101508", q -> delete(q, "pastHistory"));
        m.put("101509", q -> a(st.find("chronic", "psnId", q.need("psnId"))));
        m.put("101510", q -> add(q, "chronic", CHRONIC, "diseaseName"));
        m.put("101512", q -> delete(q, "chronic"));
        m.put("101520", this::summary);
        m.put("101521", this::saveBasics);
        m.put("101601", this::reminders);
        m.put("101602", q -> {
            JSONObject acc = account(q);
            if (st.row("reminderSigns", "psnId", acc.optString("psnId")) == null) {
                st.insert("reminderSigns", "id", o("psnId", acc.optString("psnId"), "hosId", q.s("hosId"), "signTime", Store.now()));
            }
            q.msg = "签署成功";
            return null;
        });
    }

    private Object add(Req q, String table, String[] fields, String required) throws Fail {
        JSONObject acc = account(q);
        q.need(required);
        JSONObject r = pick(q.b, fields);
        put(r, "psnId", acc.optString("psnId"));
        put(r, "recordSource", source(q.s("recordSource")));
        q.msg = "保存成功";
        return st.insert(table, "id", r);
    }

    /** The record source as the lists show it: code "2", which the app sends, is the patient's own (个人). */
    private static String source(String code) {
        return "2".equals(code) ? "个人" : code;
    }

    private JSONObject own(Req q, String table) throws Fail {
        JSONObject r = st.row(table, "id", q.need("id"));
        if (r == null || !q.s("psnId").isEmpty() && !q.s("psnId").equals(r.optString("psnId"))) {
            throw new Fail("记录不存在");
        }
        return r;
    }

    private Object edit(Req q, String table, String[] fields) throws Fail {
        JSONObject r = own(q, table);
        for (String f : fields) {
            if (q.b.has(f)) {
                put(r, f, f.equals("recordSource") ? source(q.s(f)) : q.s(f));
            }
        }
        q.msg = "保存成功";
        return r;
    }

    private Object delete(Req q, String table) throws Fail {
        st.rows(table).remove(own(q, table));
        q.msg = "删除成功";
        return null;
    }

    /** A chronic-disease record (sent with recordTime/description) replaces the one of the same disease; otherwise a past-history record is added. */
    private Object addPastOrChronic(Req q) throws Fail {
        if (!q.b.has("description") && !q.b.has("recordTime")) {
            return add(q, "pastHistory", PAST, "diseaseName");
        }
        JSONObject acc = account(q);
        for (JSONObject r : st.find("chronic", "psnId", acc.optString("psnId"), "diseaseCode", q.need("diseaseCode"))) {
            for (String f : CHRONIC) {
                put(r, f, f.equals("recordSource") ? source(q.s(f)) : q.s(f));
            }
            q.msg = "保存成功";
            return r;
        }
        return add(q, "chronic", CHRONIC, "diseaseName");
    }

    private Object saveBasics(Req q) throws Fail {
        JSONObject acc = account(q);
        JSONObject r = st.row("healthData", "psnId", acc.optString("psnId"));
        if (r == null) {
            r = st.insert("healthData", "id", o("psnId", acc.optString("psnId")));
        }
        for (String f : new String[] {"height", "weight", "bloodType", "bloodTypeRH"}) {
            put(r, f, q.s(f));
        }
        q.msg = "保存成功";
        return r;
    }

    private int reports(String table, String idCard) {
        int n = 0;
        for (JSONObject r : st.rows(table)) {
            n += r.optString("idCard").equalsIgnoreCase(idCard) ? 1 : 0;
        }
        return n;
    }

    /** The person's prescriptions, newest visit first, as [visit, prescription] pairs. */
    private List<JSONObject[]> prescriptions(String idCard) {
        List<JSONObject[]> out = new ArrayList<>();
        for (JSONObject v : st.rows("visits")) {
            JSONArray ps = v.optJSONArray("prescriptions");
            for (int i = 0; ps != null && v.optString("idCard").equalsIgnoreCase(idCard) && i < ps.length(); i++) {
                out.add(new JSONObject[] {v, ps.optJSONObject(i)});
            }
        }
        out.sort((x, y) -> y[1].optString("prescDate").compareTo(x[1].optString("prescDate")));
        return out;
    }

    private Object summary(Req q) throws Fail {
        JSONObject acc = account(q);
        String psn = acc.optString("psnId");
        String idCard = acc.optString("idCard");
        JSONObject basics = st.row("healthData", "psnId", psn);
        JSONObject d = basics == null ? o("height", "", "weight", "", "bloodType", "", "bloodTypeRH", "")
                : pick(basics, "height", "weight", "bloodType", "bloodTypeRH");
        put(d, "examNum", String.valueOf(reports("examReports", idCard) + reports("physicalReports", idCard)));
        put(d, "labNum", String.valueOf(reports("labReports", idCard)));
        JSONArray allergies = new JSONArray(), chronic = new JSONArray(), past = new JSONArray(), drugs = new JSONArray();
        for (JSONObject r : st.find("allergies", "psnId", psn)) {
            allergies.put(pick(r, "id", "anaphylactogenName", "anaphylactogenCode"));
        }
        for (JSONObject r : st.find("chronic", "psnId", psn)) {
            chronic.put(o("id", r.optString("id"), "slowHistoryCode", r.optString("diseaseCode"), "slowHistoryName", r.optString("diseaseName")));
        }
        for (JSONObject r : st.find("pastHistory", "psnId", psn)) {
            past.put(o("id", r.optString("id"), "pastHistoryCode", r.optString("diseaseCode"), "pastHistoryName", r.optString("diseaseName")));
        }
        List<JSONObject[]> ps = prescriptions(idCard);
        JSONArray l = ps.isEmpty() ? null : ps.get(0)[1].optJSONArray("drugs");
        for (int i = 0; l != null && i < l.length(); i++) {
            drugs.put(o("id", String.valueOf(i + 1), "drugCode", l.optJSONObject(i).optString("drugCode"), "drugName", l.optJSONObject(i).optString("drugName")));
        }
        put(d, "allergicHistoryList", allergies);
        put(d, "slowHistoryList", chronic);
        put(d, "pastHistoryList", past);
        put(d, "recentDrug", drugs);
        return d;
    }

    /** Reminders for the drugs of prescriptions still being taken: one per drug, times spread over the day. */
    private Object reminders(Req q) throws Fail {
        JSONObject acc = account(q);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject[] vp : prescriptions(acc.optString("idCard"))) {
            JSONArray drugs = vp[1].optJSONArray("drugs");
            LocalDate start = LocalDate.parse(ymd(vp[1].optString("prescDate")), DateTimeFormatter.BASIC_ISO_DATE);
            for (int i = 0; drugs != null && i < drugs.length(); i++) {
                JSONObject d = drugs.optJSONObject(i);
                LocalDate end = start.plusDays(Math.max(1, d.optInt("days", 1)) - 1);
                if (!end.isBefore(LocalDate.now()) && (q.s("hosId").isEmpty() || q.s("hosId").equals(vp[0].optString("visitOrgCode")))) {
                    int times = Integer.parseInt(d.optString("freq", "1/1").split("/")[0]);
                    JSONArray at = new JSONArray();
                    for (int t = 0; t < Math.min(times, 3); t++) {
                        at.put(o("drugTime", new String[][] {{"08:00"}, {"08:00", "20:00"}, {"08:00", "12:00", "18:00"}}[Math.min(times, 3) - 1][t]));
                    }
                    out.add(o("drugReminderId", vp[1].optString("prescNo") + "-" + (i + 1), "drugName", d.optString("drugName"),
                            "usage", d.optString("administration"), "dosage", d.optString("dosage") + d.optString("dosageUnit"),
                            "frequency", d.optString("freq", "1/1"), "startDate", start.format(f), "endDate", end.format(f),
                            "memo", d.optString("memo"), "drugTimeList", at, "deptName", vp[0].optString("deptName")));
                }
            }
        }
        return o("drugReminderList", a(out), "list", a(out));
    }
}
