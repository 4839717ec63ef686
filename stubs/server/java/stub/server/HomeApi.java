/* Stand-in for the hospital platform's backend: session, home screens and hospital information. */
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** Token, update check, settings, areas, hospitals, home tiles, notices and bulletins. */
final class HomeApi extends Api {
    HomeApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("100102", this::token);
        m.put("100104", this::version);
        m.put("10010701", this::params);
        m.put("100228", this::consent);
        m.put("100229", this::sign);
        m.put("300101", this::areaHome);
        m.put("300102", this::areas);
        m.put("300105", this::hospitals);
        m.put("300106", this::tiles);
        m.put("300108", q -> o("thirdPartyList", a(st.find("thirdParty", "hosId", q.s("hosId")))));
        m.put("100501", this::hospitalInfo);
        m.put("10040401", this::notice);
        m.put("100401", this::bulletins);
        m.put("100402", q -> o("typeList", a(types(q.s("hosId"), q.need("type")))));
        m.put("100403", q -> {
            List<JSONObject> l = types(q.s("hosId"), "");
            return o("typeList", a(l), "bulletinList", a(l));
        });
        m.put("101901", q -> a(st.find("garage", "hosId", q.s("hosId"))));
    }

    /**
     * A call whose code is blank: the handler is chosen by the visible fields of the body (the
     * blank keys say nothing). With no visible field it answers the union of the settings list,
     * the floor plans of the first hospital and the consent state.
     */
    Handler unnamed(Req q) {
        if (q.b.has("authCode") || q.b.has("password")) {
            return this::token;
        } else if (q.b.has("page")) {
            return this::hospitals;
        } else if (q.b.has("mode")) {
            return this::tiles;
        } else if (q.b.has("mapType")) {
            return this::hospitalInfo;
        } else if (q.b.has("typeId")) {
            return this::bulletins;
        } else if (q.b.has("typeFlag")) {
            return this::notice;
        }
        return r -> {
            JSONObject d = consent(r);
            put(d, "list", params(r).get("list"));
            put(d, "floorList", a(st.find("floors", "hosId", firstHospital())));
            return d;
        };
    }

    private String firstHospital() {
        return st.rows("hospitals").get(0).optString("hosId");
    }

    private Object token(Req q) {
        return o("token", st.issueToken(), "timeout", String.valueOf(Store.TOKEN_SECONDS), "connTime", String.valueOf(System.currentTimeMillis()));
    }

    /** Update check: "1" when the published version (table "app") is newer than the app's versionName. */
    private Object version(Req q) throws Fail {
        JSONObject app = st.rows("app").get(0);
        String[] mine = q.need("version").replaceAll("[^0-9.]", "").split("\\.");
        String[] latest = app.optString("versionName").split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(mine.length, latest.length); i++) {
            cmp = Integer.compare(num(latest, i), num(mine, i));
        }
        return o("update", cmp > 0 ? "1" : "0", "forceUpdate", cmp > 0 ? app.optString("forceUpdate") : "0",
                "url", st.base + "/download/app.apk", "versionInfo", app.optString("versionInfo"), "versionName", app.optString("versionName"));
    }

    private static int num(String[] v, int i) {
        return i < v.length && !v[i].isEmpty() ? Integer.parseInt(v[i]) : 0;
    }

    /** Every setting of every hospital ("*" values expanded per hospital, "" ones global). */
    private JSONObject params(Req q) {
        JSONObject p = st.seed("params");
        JSONArray list = new JSONArray();
        for (JSONObject h : st.rows("hospitals")) {
            String id = h.optString("hosId");
            Set<String> codes = new HashSet<>();
            for (String scope : new String[] {id, "*"}) {
                JSONObject vals = p.optJSONObject(scope);
                for (Iterator<String> it = vals == null ? new ArrayList<String>().iterator() : vals.keys(); it.hasNext(); ) {
                    String k = it.next();
                    if (codes.add(k)) {
                        list.put(o("paramCode", k, "paramValue", st.setting(id, k), "hosId", id));
                    }
                }
            }
        }
        JSONObject global = p.optJSONObject("");
        for (Iterator<String> it = global.keys(); it.hasNext(); ) {
            String k = it.next();
            list.put(o("paramCode", k, "paramValue", global.optString(k), "hosId", ""));
        }
        return o("list", list);
    }

    /** Whether the user must sign the current agreement ("0" = must). */
    private JSONObject consent(Req q) {
        JSONObject pr = st.seed("protocol");
        JSONObject acc = st.row("accounts", "psnId", q.s("psnId"));
        boolean must = acc != null && !pr.optString("consentVersion").equals(acc.optString("consentVersion"));
        return o("ifUpdateVersion", must ? "0" : "1", "sysCode", q.s("sysCode"), "appName", pr.optString("appName"),
                "consentCode", pr.optString("consentCode"), "consentVersion", pr.optString("consentVersion"),
                "signLocation", pr.optString("appName"), "signDate", Store.now());
    }

    private Object sign(Req q) throws Fail {
        JSONObject acc = account(q);
        put(acc, "consentCode", q.need("consentCode"));
        put(acc, "consentVersion", q.need("consentVersion"));
        put(acc, "signDate", q.s("signDate").isEmpty() ? Store.now() : q.s("signDate"));
        q.msg = "签署成功";
        return o("psnId", acc.optString("psnId"));
    }

    /** The area edition's home: the first area, its banners. */
    private Object areaHome(Req q) {
        JSONObject area = st.seed("areaHome");
        String div = area.optString("division");
        List<JSONObject> banners = new ArrayList<>();
        for (JSONObject b : st.rows("banners")) {
            if (div.equals(b.optString("scope"))) {
                banners.add(pick(b, "attachmentPath", "href", "title"));
            }
        }
        JSONObject d = copy(area);
        put(d, "list", a(banners));
        return d;
    }

    private Object areas(Req q) {
        String div = q.s("divisionCode");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject top : st.rows("areas")) {
            if (div.isEmpty() || divisions(top).contains(div)) {
                out.add(top);
            }
        }
        return o("list", a(out.isEmpty() ? st.rows("areas") : out));
    }

    /** The codes of an area and of the areas under it. */
    private static Set<String> divisions(JSONObject area) {
        Set<String> s = new HashSet<>();
        s.add(area.optString("divisionCode"));
        JSONArray kids = area.optJSONArray("list");
        for (int i = 0; kids != null && i < kids.length(); i++) {
            s.addAll(divisions(kids.optJSONObject(i)));
        }
        return s;
    }

    private Set<String> under(String div) {
        for (JSONObject top : st.rows("areas")) {
            Set<String> s = subtree(top, div);
            if (s != null) {
                return s;
            }
        }
        return new HashSet<>();
    }

    private static Set<String> subtree(JSONObject area, String div) {
        if (div.equals(area.optString("divisionCode"))) {
            return divisions(area);
        }
        JSONArray kids = area.optJSONArray("list");
        for (int i = 0; kids != null && i < kids.length(); i++) {
            Set<String> s = subtree(kids.optJSONObject(i), div);
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    /** Listed hospitals of an area, filtered by the search text. */
    private Object hospitals(Req q) {
        String div = q.s("divisionCode");
        Set<String> codes = under(div);
        String text = q.s("searchStr").trim();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : st.rows("hospitals")) {
            if ("0".equals(h.optString("ifShow")) && (div.isEmpty() || codes.contains(h.optString("divisionCode")))
                    && (text.isEmpty() || h.optString("hosName").contains(text) || h.optString("aliasName").contains(text))) {
                out.add(pick(h, "hosId", "hosName", "aliasName", "hosLevel", "hosLevelName", "hosPhoto", "address", "ifClick", "ifShow", "divisionCode"));
                // The app's hospital parser reads the list and a hospital's id under a blank key
                put(out.get(out.size() - 1), "", h.optString("hosId"));
            }
        }
        JSONObject d = page(q, out, "hosList");
        put(d, "", d.opt("hosList"));
        return d;
    }

    /** Home tiles (mode 2) or the home layout (mode 1). */
    private Object tiles(Req q) {
        if (q.i("mode", 2) == 1) {
            return o("homePage", st.seed("homeLayout"));
        }
        List<JSONObject> l = new ArrayList<>(st.rows("tiles"));
        l.sort(Comparator.comparingInt(t -> Integer.parseInt(t.optString("orderNo", "0"))));
        return a(l);
    }

    /** A hospital's notice, introduction, map position and banners; the first hospital when none is named. */
    private Object hospitalInfo(Req q) {
        String id = q.s("hosId").isEmpty() ? firstHospital() : q.s("hosId");
        JSONObject h = st.hospital(id);
        List<JSONObject> banners = new ArrayList<>();
        for (JSONObject b : st.rows("banners")) {
            if (id.equals(b.optString("scope"))) {
                banners.add(pick(b, "attachmentPath", "href", "title"));
            }
        }
        List<JSONObject> leaflets = new ArrayList<>();
        JSONArray lf = h.optJSONArray("leaflets");
        for (int i = 0; lf != null && i < lf.length(); i++) {
            leaflets.add(o("bulletinContent", lf.optString(i)));
        }
        JSONObject d = pick(h, "hosId", "hosName", "hosIntro", "hosPhoto", "hosLevelName", "latitude", "longitude", "hosRoute", "takeAddr", "phone", "address");
        put(d, "hosAliasName", h.optString("aliasName"));
        put(d, "orderProtocl", notes("4").optString("content"));
        put(d, "url", st.base + "/page/intro");
        put(d, "list", a(banners));
        put(d, "leaflets", a(leaflets));
        return d;
    }

    private JSONObject notes(String typeFlag) {
        JSONObject n = st.seed("notices").optJSONObject(typeFlag);
        return n != null ? n : o("title", "", "content", "");
    }

    /** CMS text by typeFlag, with the user's reminder-signing and file state. */
    private Object notice(Req q) throws Fail {
        JSONObject n = notes(q.need("typeFlag"));
        String psn = q.s("psnId");
        return o("title", n.optString("title"), "content", n.optString("content"), "mimeType", "text/html",
                "ifSign", st.row("reminderSigns", "psnId", psn) != null ? "0" : "1",
                "hasfileFlag", st.row("accounts", "psnId", psn) != null ? "1" : "0");
    }

    private Object bulletins(Req q) {
        return o("typeList", a(types(q.s("hosId"), q.s("typeId"))));
    }

    /**
     * Bulletin types of a hospital: the type asked for and its sub-types, or the service types when
     * none is asked for. Each carries its first bulletin's fields too.
     */
    private List<JSONObject> types(String hosId, String typeId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : st.rows("bulletinTypes")) {
            String scope = t.optString("hosId");
            boolean mine = hosId.isEmpty() || scope.equals("*") || scope.equals(hosId);
            boolean wanted = typeId.isEmpty() ? "service".equals(t.optString("kind"))
                    : typeId.equals(t.optString("typeId")) || typeId.equals(t.optString("parentId"));
            if (mine && wanted) {
                JSONObject c = copy(t);
                JSONArray bs = t.optJSONArray("bulletin");
                JSONObject first = bs != null && bs.length() > 0 ? bs.optJSONObject(0) : new JSONObject();
                for (String k : new String[] {"bulletinId", "title", "content", "titleImg"}) {
                    put(c, k, first.optString(k));
                }
                out.add(c);
            }
        }
        return out;
    }
}
