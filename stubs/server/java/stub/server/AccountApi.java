/* Stand-in for the hospital platform's backend: accounts, login, SMS codes, verification, feedback. */
package stub.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Accounts keep the password string the app sent at registration; login compares it. */
final class AccountApi extends Api {
    AccountApi(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("100202", this::registerSms);
        m.put("10020102", this::signUp);
        m.put("100301", this::login);
        m.put("100203", this::profile);
        m.put("100204", this::editName);
        m.put("100205", this::avatar);
        m.put("100212", this::changePassword);
        m.put("10021301", this::resetSms);
        m.put("100222", q -> {
            checkSms(q.need("phone"), q.s("verifyCode"));
            return o("phone", q.s("phone"));
        });
        m.put("100213", this::resetPassword);
        m.put("100220", this::phoneSms);
        m.put("100221", this::bindPhone);
        m.put("10021901", q -> st.seed("protocol"));
        m.put("100225", q -> st.seed("share"));
        m.put("100230", this::verifySubmit);
        m.put("100232", q -> {
            st.sendSms(q.need("phone"));
            return o("phone", q.s("phone"));
        });
        m.put("100231", this::verifyCode);
        m.put("100233", q -> pick(st.hospital(q.need("hosId")), "hosName", "phone", "otherPhone", "address"));
        m.put("101401", this::feedback);
    }

    private JSONObject byIdCard(String idCard) {
        for (JSONObject a : st.rows("accounts")) {
            if (a.optString("idCard").equalsIgnoreCase(idCard.trim())) {
                return a;
            }
        }
        return null;
    }

    private void checkSms(String phone, String code) throws Fail {
        if (!st.smsValid(phone, code)) {
            throw new Fail("验证码错误或已过期");
        }
    }

    private Object registerSms(Req q) throws Fail {
        String phone = q.need("phone");
        if (byIdCard(q.any("user", "patientCard")) != null) {
            throw new Fail("该身份证号已注册，请直接登录");
        }
        st.sendSms(phone);
        q.msg = "验证码已发送";
        return o("phone", phone);
    }

    private Object signUp(Req q) throws Fail {
        String idCard = q.any("idCard", "user").trim().toUpperCase();
        String phone = q.need("phone");
        q.need("password");
        q.need("name");
        if (idCard.isEmpty()) {
            throw new Fail("缺少必填项：idCard");
        }
        checkSms(phone, q.s("verifyCode"));
        if (byIdCard(idCard) != null) {
            throw new Fail("该身份证号已注册，请直接登录");
        }
        JSONObject acc = st.insert("accounts", "psnId", o("idCard", idCard, "name", q.s("name"), "phone", phone,
                "password", q.s("password"), "userType", q.s("userType"), "userAuthFlag", "1", "picture", "",
                "invitationCode", q.s("invitationCode"), "consentCode", q.s("consentCode"),
                "consentVersion", q.s("consentVersion"), "registerTime", Store.now()));
        q.msg = "注册成功";
        return o("psnId", acc.optString("psnId"));
    }

    /** Login by id card number or phone with the password string stored at registration. */
    private Object login(Req q) throws Fail {
        String user = q.need("user").trim();
        JSONObject acc = byIdCard(user);
        if (acc == null) {
            acc = st.row("accounts", "phone", user);
        }
        if (acc == null || !Store.same(q.s("password"), acc.optString("password"))) {
            throw new Fail("用户名或密码错误");
        }
        String last = acc.optString("lastLoginTime");
        put(acc, "lastLoginTime", Store.now());
        put(acc, "clientId", q.s("clientId"));
        q.msg = "登录成功";
        return o("psnId", acc.optString("psnId"), "herenId", "HR" + acc.optString("psnId"),
                "accessToken", st.issueToken(), "lastLoginTime", last.isEmpty() ? Store.now() : last);
    }

    private Object profile(Req q) throws Fail {
        JSONObject acc = account(q);
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject c : st.find("cards", "psnId", acc.optString("psnId"))) {
            cards.add(pick(c, "id", "defaultFlag", "cardTypeName", "cardNumber", "cardType", "hosId", "hosName"));
        }
        return o("name", acc.optString("name"), "idCard", acc.optString("idCard"), "mobile", acc.optString("phone"),
                "picture", acc.optString("picture"), "userAuthFlag", acc.optString("userAuthFlag"), "cardList", a(cards));
    }

    private Object editName(Req q) throws Fail {
        JSONObject acc = account(q);
        if (!Store.same(q.s("password"), acc.optString("password"))) {
            throw new Fail("密码错误");
        }
        String idCard = q.s("idCard").trim().toUpperCase();
        JSONObject other = idCard.isEmpty() ? null : byIdCard(idCard);
        if (other != null && other != acc) {
            throw new Fail("该身份证号已被其他账号使用");
        }
        if (!q.s("name").isEmpty()) {
            put(acc, "name", q.s("name"));
        }
        if (!idCard.isEmpty()) {
            put(acc, "idCard", idCard);
        }
        q.msg = "修改成功";
        return o("name", acc.optString("name"), "idCard", acc.optString("idCard"), "phone", acc.optString("phone"));
    }

    private Object avatar(Req q) throws Fail {
        JSONObject acc = account(q);
        byte[] img = Base64.getMimeDecoder().decode(q.need("img"));
        String name = acc.optString("psnId") + "_" + st.newId() + ".jpg";
        st.remove("images", "psnId", acc.optString("psnId"));
        st.insert("images", "name", o("name", name, "psnId", acc.optString("psnId"), "data", Base64.getEncoder().encodeToString(img)));
        put(acc, "picture", st.base + "/img/" + name);
        q.msg = "上传成功";
        return o("imgUrl", acc.optString("picture"));
    }

    private Object changePassword(Req q) throws Fail {
        JSONObject acc = account(q);
        if (!Store.same(q.s("oldPassword"), acc.optString("password"))) {
            throw new Fail("原密码错误");
        }
        put(acc, "password", q.need("newPassword"));
        q.msg = "密码修改成功";
        return o("psnId", acc.optString("psnId"));
    }

    private Object resetSms(Req q) throws Fail {
        JSONObject acc = byIdCard(q.need("user"));
        if (acc == null || !acc.optString("phone").equals(q.need("phone"))) {
            throw new Fail("身份证号与注册手机号不匹配");
        }
        st.sendSms(q.s("phone"));
        q.msg = "验证码已发送";
        return o("phone", q.s("phone"));
    }

    private Object resetPassword(Req q) throws Fail {
        JSONObject acc = byIdCard(q.need("user"));
        if (acc == null) {
            throw new Fail("该身份证号未注册");
        }
        checkSms(acc.optString("phone"), q.s("verifyCode"));
        put(acc, "password", q.need("newPassword"));
        q.msg = "密码重置成功";
        return o("psnId", acc.optString("psnId"));
    }

    private Object phoneSms(Req q) throws Fail {
        account(q);
        String phone = q.need("phone");
        if (st.row("accounts", "phone", phone) != null) {
            throw new Fail("该手机号已被使用");
        }
        st.sendSms(phone);
        q.msg = "验证码已发送";
        return o("phone", phone);
    }

    private Object bindPhone(Req q) throws Fail {
        JSONObject acc = account(q);
        if (!Store.same(q.s("password"), acc.optString("password"))) {
            throw new Fail("密码错误");
        }
        checkSms(q.need("phone"), q.s("verifyCode"));
        put(acc, "phone", q.s("phone"));
        q.msg = "手机号绑定成功";
        return o("phone", q.s("phone"));
    }

    /** Real-name check: the phone comes from the patient's file at the hospital ("" when none). */
    private Object verifySubmit(Req q) throws Fail {
        JSONObject acc = account(q);
        String hosId = q.need("hosId");
        String idCard = q.any("cardNumber", "idCard").isEmpty() ? acc.optString("idCard") : q.any("cardNumber", "idCard");
        JSONObject file = null;
        for (JSONObject p : st.find("patients", "hosId", hosId)) {
            if (p.optString("idCard").equalsIgnoreCase(idCard) && (q.s("name").isEmpty() || p.optString("name").equals(q.s("name")))) {
                file = p;
            }
        }
        String phone = file == null ? "" : file.optString("phone");
        JSONObject app = st.insert("verifications", "applicationId", o("psnId", acc.optString("psnId"), "hosId", hosId,
                "idCard", idCard, "phone", phone, "method", q.s("authenticationMethod")));
        return o("phone", phone, "applicationId", app.optString("applicationId"));
    }

    private Object verifyCode(Req q) throws Fail {
        JSONObject app = st.row("verifications", "applicationId", q.need("applicationId"));
        if (app == null) {
            throw new Fail("认证申请不存在");
        }
        checkSms(app.optString("phone"), q.s("verifyCode"));
        st.update("accounts", "psnId", app.optString("psnId"), "userAuthFlag", "0");
        q.msg = "实名认证成功";
        return o("applicationId", app.optString("applicationId"));
    }

    private Object feedback(Req q) throws Fail {
        String content = q.need("content");
        if (content.length() > 200) {
            throw new Fail("反馈内容不能超过200字");
        }
        st.insert("feedback", "id", o("psnId", q.s("psnId"), "phone", q.s("phone"), "content", content, "createTime", Store.now()));
        q.msg = "感谢您的反馈，我们会尽快处理";
        return o("psnId", q.s("psnId"));
    }
}
