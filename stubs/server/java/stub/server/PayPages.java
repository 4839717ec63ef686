/* Stand-in for the hospital platform's backend: the web cashier pages (a billing service). */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/** The cashier shows the order and takes no payment: the order stays unpaid. */
final class PayPages {
    private final Store st;

    PayPages(Store st) {
        this.st = st;
    }

    byte[] page(String path, Map<String, String> q) {
        String id = q.getOrDefault("orderId", "");
        JSONObject r;
        String what;
        String fee;
        if (path.endsWith("/payBank.do")) {
            r = st.row("orders", "orderId", id);
            what = r == null ? "" : r.optString("hosName") + " " + r.optString("deptName") + " " + r.optString("docName") + " " + r.optString("appointmentDate");
            fee = r == null ? "" : r.optString("fee");
        } else if (path.endsWith("/clinicalPay.do")) {
            r = st.row("settlements", "platOrderId", id);
            what = r == null ? "" : r.optString("deptName") + " " + r.optString("costTypeName");
            fee = r == null ? "" : Api.money(BillApi.total(r));
        } else if (path.endsWith("/checkUpPay.do")) {
            r = st.row("checkups", "platCheckupId", id);
            what = r == null ? "" : r.optString("packageName") + " " + r.optString("resDate");
            fee = r == null ? "" : r.optString("price");
        } else {
            return html("收银台", "<p>不支持的支付方式</p>");
        }
        if (r == null) {
            return html("收银台", "<p>订单不存在：" + id + "</p>");
        }
        return html("收银台", "<p>订单号：" + id + "</p><p>" + what + "</p><p>应付金额：" + fee + " 元</p>"
                + "<p>暂不支持在线付款，订单仍为未付费状态，请到医院收费窗口缴费。</p>");
    }

    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
