/* Stand-in for the hospital platform's backend: what every group of transaction handlers shares. */
package stub.server;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Base of the handler groups: the request wrapper, the error, and small JSON helpers. */
abstract class Api {
    /** One transaction: reads the request, returns the reply's data (object, array or null). */
    interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A refused request: the envelope gets this code and message. */
    static final class Fail extends Exception {
        final String code;
        final Object data;

        Fail(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }

        Fail(String message) {
            this("1", message, null);
        }
    }

    /** The request body with typed readers; msg and top fill the reply envelope. */
    static final class Req {
        final JSONObject b;
        String msg = "";
        final JSONObject top = new JSONObject();

        Req(JSONObject body) {
            b = body;
        }

        /** A field as a string, "" when absent or null. */
        String s(String k) {
            Object v = b.opt(k);
            return v == null || v == JSONObject.NULL ? "" : String.valueOf(v);
        }

        /** A required field. */
        String need(String k) throws Fail {
            String v = s(k).trim();
            if (v.isEmpty()) {
                throw new Fail("缺少必填项：" + k);
            }
            return v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The first non-empty of several fields. */
        String any(String... ks) {
            for (String k : ks) {
                if (!s(k).isEmpty()) {
                    return s(k);
                }
            }
            return "";
        }
    }

    final Store st;

    Api(Store st) {
        this.st = st;
    }

    /** Puts this group's handlers into the router's table. */
    abstract void register(Map<String, Handler> m);

    /** The account named by the request's psnId. */
    JSONObject account(Req q) throws Fail {
        JSONObject a = st.row("accounts", "psnId", q.need("psnId"));
        if (a == null) {
            throw new Fail("用户不存在，请重新登录");
        }
        return a;
    }

    /** The id card of the request's patient: idCard/cardId/cardNo, else the account's. */
    String idCard(Req q) {
        String id = q.any("idCard", "cardId", "cardNo");
        JSONObject a = st.row("accounts", "psnId", q.s("psnId"));
        return !id.isEmpty() || a == null ? id : a.optString("idCard");
    }

    /** A JSON object from key/value pairs; null values become "". */
    static JSONObject o(Object... kv) {
        JSONObject r = new JSONObject();
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                r.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return r;
    }

    /** A copy of a row holding only the named fields (absent ones as ""). */
    static JSONObject pick(JSONObject r, String... keys) {
        JSONObject c = new JSONObject();
        try {
            for (String k : keys) {
                c.put(k, r.opt(k) == null ? "" : r.opt(k));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return c;
    }

    static JSONObject copy(JSONObject r) {
        try {
            return new JSONObject(r.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JSONArray a(Collection<?> c) {
        return new JSONArray(c);
    }

    static void put(JSONObject r, String k, Object v) {
        try {
            r.put(k, v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** One page of a list (currentPage|page, pageSize) with pager.totalPages; the rows go under key. */
    static JSONObject page(Req q, List<?> all, String key) {
        int size = Math.max(1, q.i("pageSize", 15));
        int p = Math.max(1, q.i("currentPage", q.i("page", 1)));
        int pages = (all.size() + size - 1) / size;
        List<?> part = all.subList(Math.min(all.size(), (p - 1) * size), Math.min(all.size(), p * size));
        return o(key, a(part), "pager", o("totalPages", pages, "currentPage", p, "pageSize", size, "totalCount", all.size()));
    }

    /** Money as a numeric string with two decimals. */
    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** yyyyMMdd from any date string (digits only, first eight). */
    static String ymd(String s) {
        String d = s.replaceAll("[^0-9]", "");
        return d.length() >= 8 ? d.substring(0, 8) : d;
    }
}
