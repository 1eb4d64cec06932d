// Stand-in for the app's own server (which can't be had): the account routes — country codes,
// registering with a mobile number and a verification code, setting the password, login (also a
// private-cloud company's own login), the forced change of an initial password, logout, cancelling
// an account, entering the background and the IM signature.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.LocalImServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class AccountRoutes {

    /** Code the app checks for a wrong password (LoginUtils.loginError). */
    static final int WRONG_PASSWORD = 1010;
    static final int NOT_REGISTERED = 1009;
    static final int FAILED = 1;

    private static final long CODE_LIFE_MILLIS = 10 * 60 * 1000;

    private AccountRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        s.route("GET", "API/General/V1/CountryCode", c -> Wire.ok().with("Result", Lookup.countries()));

        // ---- registration (body AES, reply JSON) ----
        s.route("POST", "api/UserRegister/v1/SendValidateCode", true, false, c -> {
            JsonObject req = c.json();
            String mobile = str(req, "MobilePhone");
            if (mobile.isEmpty()) {
                return Wire.error(FAILED, "请输入手机号");
            }
            Store.ValidateCode vc = new Store.ValidateCode();
            vc.Guid = Wire.randomHex(16);
            vc.MobilePhone = mobile;
            vc.Code = Wire.randomDigits(5);
            vc.ExpireMillis = System.currentTimeMillis() + CODE_LIFE_MILLIS;
            st.Codes.put(vc.Guid, vc);
            s.sms(mobile, vc.Code, num(req, "IsVoice") != 0);
            c.changed();
            return Wire.ok().with("Result", vc.Guid);
        });

        s.route("POST", "api/UserRegister/v1/CheckValidateCode", true, false, c -> {
            JsonObject req = c.json();
            Store.ValidateCode vc = liveCode(st, str(req, "Guid"));
            if (vc == null || !vc.Code.equals(str(req, "ValidateCode"))) {
                return Wire.error(FAILED, "验证码错误或已过期");
            }
            vc.Checked = true;
            c.changed();
            return Wire.ok().with("Result", "1");
        });

        s.route("POST", "api/UserRegister/v1/GetUserName", true, false, c -> {
            Store.User u = st.userByMobile(str(c.json(), "MobilePhone"));
            Wire.Json result = new Wire.Json().with("Status", 0).with("UserSign", 0).with("Name", null);
            if (u != null) {
                boolean named = u.UserName != null && !u.UserName.trim().isEmpty();
                result.with("Status", named ? 1 : 2).with("UserSign", u.UserSign).with("Name", u.UserName);
            }
            return Wire.ok().with("Result", result);
        });

        s.route("POST", "api/UserRegister/v1/AddUser", true, false, c -> {
            JsonObject req = c.json();
            String mobile = str(req, "MobilePhone");
            if (st.userByMobile(mobile) != null) {
                return Wire.error(FAILED, "该手机号已注册");
            }
            if (!verified(st, mobile)) {
                return Wire.error(FAILED, "请先验证手机号");
            }
            if (str(req, "Password").isEmpty()) {
                return Wire.error(FAILED, "请设置密码");
            }
            Store.User u = st.addUser(mobile, str(req, "UserName"), str(req, "Password"));
            u.Activated = true;
            dropCodes(st, mobile);
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/UserRegister/v1/ChangeUserName", true, false, c -> {
            JsonObject req = c.json();
            Store.User u = st.user(num(req, "UserSign"));
            if (u == null || !verified(st, u.MobilePhone)) {
                return Wire.error(FAILED, "请先验证手机号");
            }
            u.UserName = str(req, "UserName");
            LocalImServer.get().serverSetNickName(String.valueOf(u.UserSign), u.UserName);
            touch(st, u);
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/UserRegister/v1/ChangePassword", true, false, c -> {
            JsonObject req = c.json();
            Store.ValidateCode vc = liveCode(st, str(req, "Guid"));
            if (vc == null || !vc.Code.equals(str(req, "ValidateCode"))) {
                return Wire.error(FAILED, "验证码错误或已过期");
            }
            Store.User u = st.userByMobile(vc.MobilePhone);
            if (u == null) {
                return Wire.error(NOT_REGISTERED, "该手机号尚未注册");
            }
            if (str(req, "Password").isEmpty()) {
                return Wire.error(FAILED, "请设置密码");
            }
            u.Password = str(req, "Password");
            u.ForceModifyPwd = 0;
            dropCodes(st, vc.MobilePhone);
            c.changed();
            return Wire.ok();
        });

        // ---- login (body and reply AES) ----
        s.route("POST", "api/UserLogin/v2/Login", true, true, c -> login(st, c));

        s.route("POST", "api/UserLogin/v1/PrivateCloudLogin", true, true, c -> {
            JsonObject req = c.json();
            Store.Company company = st.company((int) num(req, "CompanyID"));
            if (company == null || company.PrivateCloud != 1) {
                return Wire.error(FAILED, "该组织不是私有云");
            }
            Store.User u = st.user(num(req, "UserSign"));
            if (u == null) {
                u = st.userByMobile(str(req, "MobilePhone"));
            }
            Store.Member m = u == null ? null : Store.member(company, u.UserSign);
            if (m == null) {
                return Wire.error(FAILED, "您不是该组织的成员");
            }
            if (m.UserCode == null || !m.UserCode.equalsIgnoreCase(str(req, "UserCode"))
                    || m.PrivatePassword == null || !m.PrivatePassword.equalsIgnoreCase(str(req, "Password"))) {
                return Wire.error(WRONG_PASSWORD, "账号或密码错误");
            }
            Store.Session session = newSession(st, u.UserSign, company.CompanyID);
            c.changed();
            return Wire.ok().with("Result", new Wire.Json()
                    .with("SystemTime", session.SystemTime)
                    .with("SecretCode", session.SecretCode)
                    .with("SessionKey", session.SessionKey));
        });

        s.route("POST", "api/UserLogin/v1/UserNeedCheckPwd", true, true, c -> {
            Store.Company company = st.company((int) num(c.json(), "CompanyID"));
            return Wire.ok().with("Result", company != null && company.PrivateCloud == 1 ? 1 : 0);
        });

        // ---- with a session ----
        s.route("POST", "api/UserLogin/v1/FirstLoginChangePwd/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            String password = passwordField(c.json());
            if (password.isEmpty()) {
                return Wire.error(FAILED, "请设置密码");
            }
            u.Password = password;
            u.ForceModifyPwd = 0;
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/UserLogin/v1/loginOut/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.Session session = c.session();
            st.Sessions.values().removeIf(x -> x.UserSign == session.UserSign);
            c.changed();
            return Wire.ok();
        });

        // cancelling one's account (UserUnRegistedAccount): the password and the code sent to one's
        // own mobile; the account leaves its companies and friends' lists, its sessions end
        s.route("POST", "api/UserLogin/v1/LogoutAccount/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject req = c.json();
            if (!str(req, "Password").equalsIgnoreCase(u.Password)) {
                return Wire.error(WRONG_PASSWORD, "密码错误，请重新输入");
            }
            Store.ValidateCode vc = liveCode(st, str(req, "CheckKey"));
            if (vc == null || !vc.MobilePhone.equals(u.MobilePhone) || !vc.Code.equals(str(req, "CheckCode"))) {
                return Wire.error(FAILED, "验证码错误或已过期");
            }
            for (Store.Company company : st.companiesOf(u.UserSign)) {
                company.Members.remove(Store.member(company, u.UserSign));
                company.Version = st.stamp();
            }
            for (Store.User other : st.Users) {
                if (other.Friends.removeIf(f -> f.UserSign == u.UserSign)) {
                    other.FriendsVersion = st.stamp();
                }
            }
            st.Sessions.values().removeIf(x -> x.UserSign == u.UserSign);
            dropCodes(st, u.MobilePhone);
            st.Users.remove(u);
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/UserEnterBackground/{sessionKey}/{timeStamp}/{token}", c -> {
            c.user().InBackground = true;
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/UserLogin/v1/ReGenerateImSig/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            u.ImSig = imSig(st, u);
            c.changed();
            return Wire.ok().with("Result", u.ImSig);
        });

        // the app's error reports (NetCatchLog): kept with the time they came
        s.route("POST", "api/Register/AppError", c -> {
            JsonObject report = c.json();
            report.addProperty("ReceivedTime", Wire.now());
            st.ErrorReports.add(report);
            c.changed();
            return Wire.ok();
        });
    }

    private static Wire.Json login(Store st, AppServer.Call c) {
        JsonObject req = c.json();
        Store.User u = st.userByMobile(str(req, "MobilePhone"));
        if (u == null) {
            return Wire.error(NOT_REGISTERED, "该手机号尚未注册");
        }
        String password = str(req, "Password");
        if (password.isEmpty() || !password.equalsIgnoreCase(u.Password)) {
            return Wire.error(WRONG_PASSWORD, "密码错误，请重新输入");
        }
        // one signed-in device per account: an earlier session is ended (its app gets 403 "-1")
        st.Sessions.values().removeIf(x -> x.UserSign == u.UserSign && x.CompanyID == 0);
        Store.Session session = newSession(st, u.UserSign, 0);
        session.DeviceName = str(req, "DeviceName");
        u.Activated = true;
        u.InBackground = false;
        if (u.ImSig == null) {
            u.ImSig = imSig(st, u);
        }
        c.changed();

        Wire.Json login = new Wire.Json()
                .with("UserName", u.UserName)
                .with("Sex", u.Sex)
                .with("Birthday", u.Birthday)
                .with("MobilePhone", u.MobilePhone)
                .with("IconUrl", u.IconUrl)
                .with("District", u.District)
                .with("UserSign", u.UserSign)
                .with("SystemTime", session.SystemTime)
                .with("DownLoadServer", downloadServer(c.baseUrl))
                .with("UploadServer", c.baseUrl)
                .with("ImAppID", null)
                .with("ImAppKey", null)
                .with("PushSet", u.PushSet)
                .with("ImUserID", String.valueOf(u.UserSign))
                .with("ImSig", u.ImSig)
                .with("ImPwd", null)
                .with("SecretCode", session.SecretCode)
                .with("AccountType", null)
                .with("SessionKey", session.SessionKey)
                .with("ForceModifyPwd", u.ForceModifyPwd)
                .with("ApiVersion", "2");
        Wire.Json companys = SyncRoutes.companyList(st, u, num(req, "LastModifyTime"), c.baseUrl);
        return Wire.ok().with("Login", login).with("Companys", new Wire.Json()
                .with("LastModifyTime", companys.get("LastModifyTime"))
                .with("DeleteLocalData", companys.get("DeleteLocalData"))
                .with("Items", companys.get("Result")));
    }

    static String downloadServer(String baseUrl) {
        return baseUrl + "DocManage/downloadfile";
    }

    private static Store.Session newSession(Store st, long userSign, int companyID) {
        if (companyID != 0) {
            st.Sessions.values().removeIf(x -> x.UserSign == userSign && x.CompanyID == companyID);
        }
        Store.Session session = new Store.Session();
        session.SessionKey = Wire.randomHex(16);
        session.SecretCode = Wire.randomHex(16);
        session.UserSign = userSign;
        session.CompanyID = companyID;
        session.SystemTime = Wire.now();
        st.Sessions.put(session.SessionKey, session);
        return session;
    }

    /** The user's IM signature: HMAC-SHA256 of the IM user id and its expiry (30 days), with the server secret. */
    private static String imSig(Store st, Store.User u) {
        try {
            long expire = System.currentTimeMillis() / 1000 + 30L * 24 * 3600;
            String payload = u.UserSign + ":" + expire;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(st.ImSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder(payload).append(':');
            for (byte b : mac.doFinal(payload.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Store.ValidateCode liveCode(Store st, String guid) {
        Store.ValidateCode vc = st.Codes.get(guid);
        return vc != null && vc.ExpireMillis > System.currentTimeMillis() ? vc : null;
    }

    /** A code sent to this number has been checked and is still live. */
    private static boolean verified(Store st, String mobile) {
        for (Store.ValidateCode vc : st.Codes.values()) {
            if (vc.Checked && vc.MobilePhone.equals(mobile) && vc.ExpireMillis > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    private static void dropCodes(Store st, String mobile) {
        for (Iterator<Store.ValidateCode> it = st.Codes.values().iterator(); it.hasNext(); ) {
            Store.ValidateCode vc = it.next();
            if (vc.MobilePhone.equals(mobile) || vc.ExpireMillis <= System.currentTimeMillis()) {
                it.remove();
            }
        }
    }

    /** A change to the user that colleagues and friends see: their lists are sent again. */
    static void touch(Store st, Store.User u) {
        long v = st.stamp();
        u.Version = v;
        for (Store.Company company : st.companiesOf(u.UserSign)) {
            company.Version = v;
        }
        for (Store.User other : st.Users) {
            for (Store.Friend f : other.Friends) {
                if (f.UserSign == u.UserSign) {
                    other.FriendsVersion = v;
                }
            }
        }
    }

    /** The new password of AccountForceChangePwd.Request: its one password field. */
    private static String passwordField(JsonObject req) {
        List<String> candidates = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                String key = e.getKey().toLowerCase();
                if (key.contains("pwd") || key.contains("password")) {
                    candidates.add(e.getValue().getAsString());
                }
            }
        }
        return candidates.size() == 1 ? candidates.get(0).trim() : "";
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (Exception ex) {
            return 0;
        }
    }
}
