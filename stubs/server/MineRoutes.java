// Stand-in for the app's own server (which can't be had): personal work and the mine tab: schedule, notes, out-sign, locations, personal info, account safety, settings.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class MineRoutes {

    private static final int FAILED = AccountRoutes.FAILED;

    private MineRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        // ---- personal info (AccountUserInfo, AccountInfoUpdate, AccountInfoGetIcon) ----
        s.route("GET", "api/User/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}", c -> {
            c.session();
            Store.User u = st.user(c.longParam("userSign"));
            if (u == null) {
                return Wire.error(FAILED, "用户不存在");
            }
            List<Wire.Json> companies = new ArrayList<>();
            for (Store.Company company : st.companiesOf(u.UserSign)) {
                companies.add(companyInfo(st, company, u));
            }
            return Wire.ok().with("Result", new Wire.Json().with("UserName", u.UserName).with("Sex", u.Sex)
                    .with("Birthday", u.Birthday).with("IconUrl", u.IconUrl).with("District", u.District)
                    .with("UserSign", u.UserSign).with("Companies", companies));
        });

        s.route("GET", "api/UserCompany/v1/GetUserInfo/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User u = st.user(c.longParam("targetUser"));
            List<Wire.Json> result = new ArrayList<>();
            if (u != null && Store.member(company, u.UserSign) != null) {
                result.add(companyInfo(st, company, u));
            }
            return Wire.ok().with("Result", result);
        });

        s.route("POST", "api/User/v1/Update/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject req = c.json();
            String name = AccountRoutes.str(req, "UserName");
            if (name.isEmpty()) {
                return Wire.error(FAILED, "请输入姓名");
            }
            u.UserName = name;
            u.Sex = (int) AccountRoutes.num(req, "Sex");
            u.Birthday = nullable(req, "Birthday");
            u.District = nullable(req, "District");
            if (req.has("IconUrl") && !req.get("IconUrl").isJsonNull()) {
                u.IconUrl = req.get("IconUrl").getAsString();
            }
            AccountRoutes.touch(st, u);
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/User/v1/SetIconUrl/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            u.IconUrl = nullable(c.json(), "IconUrl");
            AccountRoutes.touch(st, u);
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/User/v1/IconUrl/{sessionKey}/{userSign}/{timeStamp}/{token}", c -> {
            c.session();
            Store.User u = st.user(c.longParam("userSign"));
            return Wire.ok().with("Result", new Wire.Json().with("IconUrl", u == null ? null : u.IconUrl));
        });

        // ---- account safety ----
        s.route("POST", "api/User/v1/ChangePwd/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject req = c.json();
            if (!AccountRoutes.str(req, "OldMd5Pwd").equalsIgnoreCase(u.Password)) {
                return Wire.error(FAILED, "原密码错误");
            }
            String password = AccountRoutes.str(req, "NewMd5Pwd");
            if (password.isEmpty()) {
                return Wire.error(FAILED, "请设置密码");
            }
            u.Password = password;
            u.ForceModifyPwd = 0;
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/User/v1/CheckPassword/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            return AccountRoutes.str(c.json(), "Password").equalsIgnoreCase(u.Password)
                    ? Wire.ok() : Wire.error(AccountRoutes.WRONG_PASSWORD, "密码错误，请重新输入");
        });

        s.route("POST", "api/User/v1/MobilePhoneExists/{sessionKey}/{timeStamp}/{token}", c -> {
            c.session();
            String mobile = AccountRoutes.str(c.json(), "NewMobilePhone");
            if (mobile.isEmpty()) {
                return Wire.error(FAILED, "请输入手机号");
            }
            return st.userByMobile(mobile) != null ? Wire.error(FAILED, "该手机号已注册") : Wire.ok();
        });

        s.route("POST", "api/User/v1/ChangeMobilePhone/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject req = c.json();
            String mobile = AccountRoutes.str(req, "NewMobilePhone");
            Store.ValidateCode vc = st.Codes.get(AccountRoutes.str(req, "CheckKey"));
            if (vc == null || vc.ExpireMillis <= System.currentTimeMillis() || !vc.MobilePhone.equals(mobile)
                    || !vc.Code.equals(AccountRoutes.str(req, "CheckCode"))) {
                return Wire.error(FAILED, "验证码错误或已过期");
            }
            if (st.userByMobile(mobile) != null) {
                return Wire.error(FAILED, "该手机号已注册");
            }
            u.MobilePhone = mobile;
            st.Codes.remove(vc.Guid);
            AccountRoutes.touch(st, u);
            c.changed();
            return Wire.ok();
        });

        // the company's copy of the mobile is the user's own here: nothing more to keep
        s.route("POST", "api/Company/v1/ModifyUserMobilePhone/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.member();
            return Wire.ok();
        });

        // ---- message notification: the push setting bits ----
        s.route("GET", "api/User/v1/PushConfig/{sessionKey}/{pushSetValue}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            u.PushSet = (int) c.longParam("pushSetValue");
            c.changed();
            return Wire.ok();
        });

        // ---- the user's own tags (TagList, FagListAdd, FagListDel) ----
        s.route("GET", "api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            List<Wire.Json> mine = new ArrayList<>();
            for (JsonObject tag : st.records("Tag")) {
                if (tag.get("UserSign").getAsLong() == u.UserSign) {
                    mine.add(new Wire.Json().with("TagID", tag.get("TagID").getAsInt()).with("TagName", tag.get("TagName").getAsString()));
                }
            }
            return Wire.ok().with("Result", new Wire.Json().with("MyTags", mine).with("CompanyTags", new ArrayList<>()));
        });

        s.route("POST", "api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonElement body = c.jsonElement();
            String name = body != null && body.isJsonPrimitive() ? body.getAsString().trim() : "";
            if (name.isEmpty()) {
                return Wire.error(FAILED, "请输入标签名称");
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("TagID", st.nextRecordID());
            tag.addProperty("TagName", name);
            tag.addProperty("UserSign", u.UserSign);
            st.records("Tag").add(tag);
            c.changed();
            return Wire.ok().with("Result", tag.get("TagID").getAsInt());
        });

        s.route("DELETE", "api/user/v1/Tag/{sessionKey}/{tagID}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            for (Iterator<JsonObject> it = st.records("Tag").iterator(); it.hasNext(); ) {
                JsonObject tag = it.next();
                if (tag.get("TagID").getAsLong() == c.longParam("tagID") && tag.get("UserSign").getAsLong() == u.UserSign) {
                    it.remove();
                    c.changed();
                    return Wire.ok();
                }
            }
            return Wire.error(FAILED, "标签不存在");
        });
    }

    /** The user in one company (AccountUserInfo.Companies). */
    private static Wire.Json companyInfo(Store st, Store.Company company, Store.User u) {
        Store.Member m = Store.member(company, u.UserSign);
        List<Wire.Json> depts = new ArrayList<>();
        for (Store.Dept d : company.Depts) {
            if (m.DeptCodes.contains(d.DeptCode)) {
                depts.add(new Wire.Json().with("Key", d.DeptCode).with("Value", d.DeptName));
            }
        }
        List<Wire.Json> roles = new ArrayList<>();
        for (Store.Role r : company.Roles) {
            if (m.RoleIDs.contains(r.RoleID)) {
                roles.add(new Wire.Json().with("Key", String.valueOf(r.RoleID)).with("Value", r.RoleName));
            }
        }
        return new Wire.Json().with("CompanyID", company.CompanyID).with("CompanyShortName", company.ShortName)
                .with("UserSign", u.UserSign).with("UserName", u.UserName).with("MobilePhone", u.MobilePhone)
                .with("Email", u.Email).with("QQ", u.QQ).with("Depts", depts).with("Roles", roles)
                .with("PrivateCloud", company.PrivateCloud).with("HidePhone", m.HidePhone);
    }

    private static String nullable(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
