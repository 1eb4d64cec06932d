// Stand-in for the app's own server (which can't be had): the IC query's imported contacts (页面 691/692/690).
// A company imports people of its phone's address book who have no account yet, grouped by the
// name of their company: each imported company (ICImportCompany, numbered by its Code) belongs to
// the importing company; its people are ICImportUser records. A phone number that is an account
// the server knows, or already imported by the company, is refused and reported by the phone check.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.CrmRoutes.num;
import static server.CrmRoutes.str;

final class IcImportRoutes {

    static final String COMPANY = "ICImportCompany";
    static final String USER = "ICImportUser";

    private IcImportRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        s.route("GET", "api/IC/v1/ConcernImportCompanyList/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            c.user();
            List<Wire.Json> rows = new ArrayList<>();
            for (JsonObject ic : st.records(COMPANY)) {
                if (num(ic, "CompanyID") == company.CompanyID) {
                    rows.add(new Wire.Json().with("Code", num(ic, "Code")).with("CompanyID", company.CompanyID)
                            .with("CompanyName", str(ic, "CompanyName")).with("ShortName", str(ic, "CompanyName"))
                            .with("IconUrl", "").with("CreateDate", str(ic, "CreateDate")).with("AllowImportUser", 1));
                }
            }
            return Wire.ok().with("Result", rows);
        });

        s.route("GET", "api/IC/v1/ConcernImportCompanyUserList/{sessionKey}/{cID}/{code}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            c.user();
            JsonObject ic = importCompany(st, company.CompanyID, c.longParam("code"));
            if (ic == null) {
                return Wire.error(1, "该公司不存在");
            }
            List<Wire.Json> rows = new ArrayList<>();
            for (JsonObject u : st.records(USER)) {
                if (num(u, "Code") == num(ic, "Code")) {
                    rows.add(new Wire.Json().with("UserSign", num(u, "UserSign")).with("UserName", str(u, "UserName"))
                            .with("MobilePhone", str(u, "MobilePhone")).with("CreateDate", str(u, "CreateDate")));
                }
            }
            return Wire.ok().with("Result", rows);
        });

        // which of the sent numbers can't be imported: accounts the server knows, or people the company imported
        s.route("POST", "api/IC/v1/ConcernCheckPhone/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            c.user();
            List<Wire.Json> rows = new ArrayList<>();
            for (JsonElement e : c.jsonElement().getAsJsonArray()) {
                String mobile = e.isJsonNull() ? "" : e.getAsString().trim();
                String why = refusal(st, company.CompanyID, mobile);
                if (why != null) {
                    rows.add(new Wire.Json().with("MobilePhone", mobile).with("ShowText", why));
                }
            }
            return Wire.ok().with("Result", rows);
        });

        // a new imported company, named in each sent entry
        s.route("POST", "api/IC/v1/ConcernCreateCompany/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            c.user();
            return create(st, c, company.CompanyID, null);
        });

        // more people for an imported company
        s.route("POST", "api/IC/v1/ConcernCreateCompany/{sessionKey}/{cID}/{code}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            c.user();
            JsonObject ic = importCompany(st, company.CompanyID, c.longParam("code"));
            if (ic == null) {
                return Wire.error(1, "该公司不存在");
            }
            return create(st, c, company.CompanyID, ic);
        });
    }

    private static Wire.Json create(Store st, AppServer.Call c, int companyID, JsonObject ic) {
        List<Wire.Json> success = new ArrayList<>();
        List<Wire.Json> fails = new ArrayList<>();
        for (JsonElement e : c.jsonElement().getAsJsonArray()) {
            JsonObject req = e.getAsJsonObject();
            String mobile = str(req, "MobilePhone").trim();
            String name = str(req, "UserName").trim();
            JsonObject target = ic;
            if (target == null) {
                target = importCompanyNamed(st, companyID, str(req, "CompanyName").trim());
            }
            String why = refusal(st, companyID, mobile);
            Wire.Json item = new Wire.Json().with("MobilePhone", mobile).with("UserName", name);
            if (why != null) {
                fails.add(item.with("CompanyName", target != null ? str(target, "CompanyName") : str(req, "CompanyName")).with("ShowText", why));
                continue;
            }
            if (target == null) {
                target = new JsonObject();
                target.addProperty("Code", st.nextRecordID());
                target.addProperty("CompanyID", companyID);
                target.addProperty("CompanyName", str(req, "CompanyName").trim());
                target.addProperty("CreateDate", Wire.now());
                st.records(COMPANY).add(target);
            }
            JsonObject user = new JsonObject();
            user.addProperty("Code", num(target, "Code"));
            user.addProperty("UserSign", st.nextRecordID());
            user.addProperty("UserName", name);
            user.addProperty("MobilePhone", mobile);
            user.addProperty("CreateDate", Wire.now());
            st.records(USER).add(user);
            success.add(item.with("CompanyName", str(target, "CompanyName")).with("ShowText", "导入成功"));
        }
        if (!success.isEmpty()) {
            c.changed();
        }
        return Wire.ok().with("Result", new Wire.Json().with("IsAllSucc", fails.isEmpty() ? 1 : 0)
                .with("Success", success).with("Fails", fails));
    }

    /** Why MOBILE can't be imported by the company, or null. */
    private static String refusal(Store st, int companyID, String mobile) {
        if (st.userByMobile(mobile) != null) {
            return "已注册";
        }
        for (JsonObject u : st.records(USER)) {
            if (mobile.equals(str(u, "MobilePhone")) && importCompany(st, companyID, num(u, "Code")) != null) {
                return "已导入";
            }
        }
        return null;
    }

    private static JsonObject importCompany(Store st, int companyID, long code) {
        for (JsonObject ic : st.records(COMPANY)) {
            if (num(ic, "CompanyID") == companyID && num(ic, "Code") == code) {
                return ic;
            }
        }
        return null;
    }

    private static JsonObject importCompanyNamed(Store st, int companyID, String name) {
        for (JsonObject ic : st.records(COMPANY)) {
            if (num(ic, "CompanyID") == companyID && !name.isEmpty() && name.equals(str(ic, "CompanyName"))) {
                return ic;
            }
        }
        return null;
    }
}
