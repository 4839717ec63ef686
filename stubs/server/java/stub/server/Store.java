/* Stand-in for the hospital platform's backend: the data store (seed data plus what the app sends). */
package stub.server;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables of JSON rows: every top-level array of seed.json becomes a table, the other top-level
 * values stay readable through {@link #seed(String)}. In the seed, "{D+n}", "{T+n}" and "{S+n}"
 * stand for today plus n days as yyyyMMdd, yyyy-MM-dd and yyyy/MM/dd, "{M+n}" for now plus n days
 * in epoch milliseconds, and "${base}" for the server's address.
 */
public class Store {
    /** Lifetime of a token, seconds. */
    static final int TOKEN_SECONDS = 7200;
    private static final Pattern DAY = Pattern.compile("\\{([DTSM])([+-]\\d+)\\}");

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();
    private final JSONObject seed;
    private final Random random = new Random();
    private int nextId = 100000;
    final String base;

    Store(String base) {
        this.base = base;
        try {
            String text = readSeed().replace("${base}", base);
            Matcher m = DAY.matcher(text);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String p = m.group(1).equals("D") ? "yyyyMMdd" : m.group(1).equals("T") ? "yyyy-MM-dd" : "yyyy/MM/dd";
                int n = Integer.parseInt(m.group(2).replace("+", ""));
                m.appendReplacement(sb, m.group(1).equals("M") ? String.valueOf(System.currentTimeMillis() + n * 86400000L) : day(n, p));
            }
            m.appendTail(sb);
            seed = new JSONObject(sb.toString());
            for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
                String k = it.next();
                JSONArray a = seed.optJSONArray(k);
                if (a != null) {
                    List<JSONObject> rows = rows(k);
                    for (int i = 0; i < a.length(); i++) {
                        rows.add(a.getJSONObject(i));
                    }
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("seed.json: " + e.getMessage(), e);
        }
    }

    private static String readSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            in = new FileInputStream("stubs/server/seed.json");
        }
        try (InputStream s = in) {
            return new String(BackendServer.read(s), StandardCharsets.UTF_8);
        }
    }

    /** The live rows of a table (created empty on first use). */
    public synchronized List<JSONObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** The first row whose field equals the value, or null. */
    public synchronized JSONObject row(String table, String field, String value) {
        List<JSONObject> l = find(table, field, value);
        return l.isEmpty() || value == null || value.isEmpty() ? null : l.get(0);
    }

    /** Sets one field of the first matching row; false when no row matches. */
    public synchronized boolean update(String table, String field, String value, String key, Object newValue) {
        JSONObject r = row(table, field, value);
        if (r == null) {
            return false;
        }
        try {
            r.put(key, newValue);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return true;
    }

    /** The last SMS code issued to a phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] s = sms.get(phone);
        return s == null ? null : s[0];
    }

    /** A top-level object of the seed (settings, notices, dictionaries...), live. */
    public JSONObject seed(String key) {
        return seed.optJSONObject(key);
    }

    /** Rows matching every (field, value) pair; an empty value does not filter. */
    synchronized List<JSONObject> find(String table, String... pairs) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows(table)) {
            boolean ok = true;
            for (int i = 0; i + 1 < pairs.length && ok; i += 2) {
                ok = pairs[i + 1] == null || pairs[i + 1].isEmpty() || pairs[i + 1].equals(r.optString(pairs[i]));
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    /** Adds a row, giving it a new id under idKey when it has none. */
    synchronized JSONObject insert(String table, String idKey, JSONObject r) {
        try {
            if (r.optString(idKey).isEmpty()) {
                r.put(idKey, newId());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        rows(table).add(r);
        return r;
    }

    synchronized boolean remove(String table, String field, String value) {
        return rows(table).removeIf(r -> value != null && !value.isEmpty() && value.equals(r.optString(field)));
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    synchronized String issueToken() {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(t, System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
        return t;
    }

    synchronized boolean tokenValid(String token) {
        Long until = token == null ? null : tokens.get(token);
        return until != null && until > System.currentTimeMillis();
    }

    /** Issues a six-digit code to a phone, valid for ten minutes. */
    synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis() + 600000L)});
        return code;
    }

    /** Whether the code sent back (plain or hashed as the app does) is the one issued to the phone. */
    synchronized boolean smsValid(String phone, String sent) {
        String[] s = sms.get(phone);
        return s != null && Long.parseLong(s[1]) > System.currentTimeMillis() && same(sent, s[0]);
    }

    /**
     * Compares a secret the app sent with one stored: equal strings, or one is the other
     * double-MD5-hashed (the app hashes passwords and some codes twice, MD5 in hex).
     */
    static boolean same(String sent, String stored) {
        if (sent == null || sent.isEmpty() || stored == null || stored.isEmpty()) {
            return false;
        }
        return sent.equals(stored) || sent.equalsIgnoreCase(md5(md5(stored))) || stored.equalsIgnoreCase(md5(md5(sent)));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Today plus n days in the given pattern. */
    static String day(int n, String pattern) {
        return LocalDate.now().plusDays(n).format(DateTimeFormatter.ofPattern(pattern));
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A per-hospital setting: the hospital's own value, else the common one. */
    String setting(String hosId, String code) {
        JSONObject p = seed("params");
        JSONObject own = p.optJSONObject(hosId);
        return own != null && own.has(code) ? own.optString(code) : p.optJSONObject("*").optString(code);
    }

    JSONObject hospital(String hosId) {
        JSONObject h = row("hospitals", "hosId", hosId);
        return h != null ? h : new JSONObject();
    }
}
