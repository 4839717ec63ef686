/* Stand-in for the hospital platform's backend: the HTTP server and its one request router. */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend on 127.0.0.1: POST /&lt;code&gt; with a JSON body (token in a "token" header) answers the
 * envelope {code, messageOut, message, data}; GET /pay/*.do is the web cashier, /page/&lt;name&gt; the
 * seed's web pages, /img/&lt;name&gt; uploaded avatars, /download/app.apk the update package and /map/ the
 * map web API ({@link MapApi}).
 */
public final class BackendServer {
    /** Codes the app sends without a token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("", "100102", "10010701"));

    private final HttpServer http;
    private final Store store;
    private final Map<String, Api.Handler> handlers = new HashMap<>();
    private final HomeApi home;
    private final PayPages pay;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        home = new HomeApi(store);
        pay = new PayPages(store);
        for (Api api : new Api[] {home, new AccountApi(store), new CardApi(store), new RegisterApi(store),
                new ReportApi(store), new BillApi(store), new ExamApi(store), new HealthApi(store),
                new FollowUpApi(store)}) {
            api.register(handlers);
        }
        http.createContext("/", this::api);
        http.createContext("/pay/", ex -> send(ex, 200, "text/html", pay.page(ex.getRequestURI().getPath(), query(ex))));
        http.createContext("/page/", ex -> page(ex));
        http.createContext("/map/", ex -> send(ex, 200, "application/json", MapApi.answer(ex.getRequestURI().getPath(), query(ex))));
        http.createContext("/img/", ex -> {
            JSONObject img = store.row("images", "name", ex.getRequestURI().getPath().substring("/img/".length()));
            send(ex, img == null ? 404 : 200, "image/jpeg", img == null ? new byte[0] : Base64.getDecoder().decode(img.optString("data")));
        });
        http.createContext("/download/", ex -> send(ex, 200, "application/vnd.android.package-archive",
                new byte[] {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        http.start();
    }

    /** Starts a server on the port (0 = a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: " + e.getMessage(), e);
        }
    }

    public String baseUrl() {
        return store.base;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Manual run: port from args[0], the system property stub.server.port, or 8090. */
    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.server.port", "8090"));
        System.out.println("backend stand-in listening on " + start(port).baseUrl());
    }

    private void api(HttpExchange ex) throws IOException {
        String code = ex.getRequestURI().getPath().substring(1);
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        String token = ex.getRequestHeaders().getFirst("token");
        String reply;
        synchronized (store) {
            reply = answer(code, body, token).toString();
        }
        send(ex, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject answer(String code, String body, String token) {
        Api.Req q;
        try {
            q = new Api.Req(body.trim().isEmpty() ? new JSONObject() : new JSONObject(body));
        } catch (JSONException e) {
            return envelope("1", "请求格式错误", null);
        }
        Api.Handler h = code.isEmpty() ? home.unnamed(q) : handlers.get(code);
        if (h == null) {
            return envelope("1", "不支持的交易：" + code, null);
        }
        if (!OPEN.contains(code) && !store.tokenValid(token)) {
            return envelope("501", "令牌无效或已过期", null);
        }
        try {
            Object data = h.handle(q);
            JSONObject r = envelope("0", q.msg, data);
            for (Iterator<String> it = q.top.keys(); it.hasNext(); ) {
                String k = it.next();
                r.put(k, q.top.get(k));
            }
            return r;
        } catch (Api.Fail f) {
            return envelope(f.code, f.getMessage(), f.data);
        } catch (Exception e) {
            return envelope("1", "服务器处理失败：" + e, null);
        }
    }

    private static JSONObject envelope(String code, String msg, Object data) {
        return Api.o("code", code, "messageOut", msg, "message", msg, "data", data == null ? JSONObject.NULL : data);
    }

    private void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/page/".length());
        JSONObject doc = name.equals("doctor") ? store.row("doctors", "docId", query(ex).get("docId")) : null;
        JSONObject page = doc != null ? Api.o("title", doc.optString("docName") + " " + doc.optString("docTitle"),
                "body", "<p>擅长：" + doc.optString("goodat") + "</p><p>" + doc.optString("intro") + "</p>") : store.seed("pages").optJSONObject(name);
        send(ex, page == null ? 404 : 200, "text/html", page == null ? PayPages.html("页面不存在", "")
                : PayPages.html(page.optString("title"), page.optString("body")
                + (name.equals("feelist") ? BillApi.feeList(store, query(ex).getOrDefault("sfzh", "")) : "")));
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> m = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        for (String kv : q == null ? new String[0] : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("text") || type.endsWith("json") ? ";charset=UTF-8" : ""));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
