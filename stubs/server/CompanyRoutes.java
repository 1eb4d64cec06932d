// Stand-in for the app's own server (which can't be had): companies and contacts: create or join a company, structure, departments, positions, staff, admins, promo codes, friends and friend groups.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CompanyRoutes {

    /** the industries a company picks from (CompanyIndstryList): group code, name, its items */
    private static final String[][] INDUSTRIES = {
            {"1", "信息技术", "101:软件开发", "102:互联网服务", "103:通信设备"},
            {"2", "制造业", "201:机械制造", "202:电子电器", "203:食品加工"},
            {"3", "商贸服务", "301:批发零售", "302:物流运输", "303:餐饮住宿"},
            {"8", "其他", "801:其他行业"},
    };

    /** the tables whose forms take the company's custom fields: name, caption */
    private static final String[][] FIELD_TABLES = {
            {"BPartner", "客户"},
            {"Contact", "联系人"},
            {"Project", "项目"},
    };

    /** the OA kinds whose items a linked colleague's can be seen of: order type, name */
    private static final Object[][] LINK_ORDERS = {
            {2, "审批"}, {6, "任务"}, {11, "分享"}, {12, "日志"}, {15, "外勤签到"}, {22, "六件事"}, {25, "汇报"},
    };

    /** the name of the group every user has, which the pages keep for it */
    private static final String MY_FRIENDS = "我的好友";

    private CompanyRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        // ---- companies: create, information, join by code, requests, dissolve, quit ----
        s.route("GET", "api/company/v1/industrylist/{sessionKey}/{timeStamp}/{token}", c -> {
            c.session();
            List<Wire.Json> groups = new ArrayList<>();
            for (String[] g : INDUSTRIES) {
                List<Wire.Json> items = new ArrayList<>();
                for (int i = 2; i < g.length; i++) {
                    String[] item = g[i].split(":");
                    items.add(new Wire.Json().with("Code", Integer.parseInt(item[0])).with("Name", item[1]));
                }
                groups.add(new Wire.Json().with("Code", Integer.parseInt(g[0])).with("IconUrl", null)
                        .with("Name", g[1]).with("Items", items));
            }
            return Wire.ok().with("Result", groups);
        });

        s.route("POST", "api/company/v1/createcompany/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            String shortName = AccountRoutes.str(req, "ShortName");
            if (shortName.isEmpty()) {
                return Wire.error(AccountRoutes.FAILED, "请输入公司简称");
            }
            String name = AccountRoutes.str(req, "CompanyName");
            Store.Company company = st.addCompany(name.isEmpty() ? shortName : name, shortName, 0);
            company.IconUrl = opt(req, "IconUrl");
            JsonObject info = info(st, company);
            for (String key : new String[]{"ParentCode", "Address", "Tel", "CouponCode"}) {
                info.addProperty(key, opt(req, key));
            }
            info.addProperty("Industry", AccountRoutes.num(req, "Industry"));
            info.addProperty("UserJoinCond", AccountRoutes.num(req, "UserJoinCond"));
            Store.Member m = st.addMember(company, me.UserSign);
            m.IsAdmin = 1;
            m.SuperUser = 1;
            JsonObject coupon = coupon(st, AccountRoutes.str(req, "CouponCode").toUpperCase());
            if (coupon != null && "1".equals(opt(coupon, "Status"))) {
                useCoupon(coupon, company, me);
            }
            c.changed();
            return Wire.ok().with("Result", company.CompanyID);
        });

        s.route("GET", "api/company/v1/CompanyInfo/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject info = info(st, company);
            int industry = (int) AccountRoutes.num(info, "Industry");
            Store.Company parent = byCode(st, opt(info, "ParentCode"));
            return Wire.ok().with("Result", new Wire.Json()
                    .with("CompanyName", company.Name).with("ShortName", company.ShortName)
                    .with("CompanyCode", code(company)).with("IconUrl", company.IconUrl)
                    .with("UserJoinCond", AccountRoutes.num(info, "UserJoinCond"))
                    .with("ParentCode", opt(info, "ParentCode")).with("ParentName", parent == null ? null : parent.Name)
                    .with("Industry", industry).with("IndustryName", industryName(industry))
                    .with("Tel", opt(info, "Tel")).with("Address", opt(info, "Address")));
        });

        s.route("POST", "api/Company/v1/ModifyCompanyInfo/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            JsonObject req = c.json();
            if (AccountRoutes.str(req, "ShortName").isEmpty()) {
                return Wire.error(AccountRoutes.FAILED, "请输入公司简称");
            }
            company.ShortName = AccountRoutes.str(req, "ShortName");
            if (!AccountRoutes.str(req, "CompanyName").isEmpty()) {
                company.Name = AccountRoutes.str(req, "CompanyName");
            }
            company.IconUrl = opt(req, "IconUrl");
            JsonObject info = info(st, company);
            for (String key : new String[]{"ParentCode", "Address", "Tel"}) {
                info.addProperty(key, opt(req, key));
            }
            info.addProperty("UserJoinCond", AccountRoutes.num(req, "UserJoinCond"));
            company.Version = st.stamp();
            c.changed();
            return Wire.ok();
        });

        // the company's invoice page (CompanyInvoice.Response: its address, on this server as the app reached it)
        s.route("GET", "api/company/v1/GetInvoice/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            return Wire.ok().with("Result", c.baseUrl + "company/invoice/" + company.CompanyID + "/" + company.DocumentKey);
        });

        // the invoice page itself: the details to put on an invoice, from what the company keeps
        s.route("GET", "company/invoice/{companyID}/{key}", c -> {
            Store.Company company = null;
            try {
                company = st.company(Integer.parseInt(c.param("companyID")));
            } catch (NumberFormatException e) {
                // no such company
            }
            if (company == null || !c.param("key").equals(company.DocumentKey)) {
                throw new Wire.Status(404, "");
            }
            JsonObject info = info(st, company);
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>开票信息</title></head><body>")
                    .append("<h3>").append(html(company.Name)).append("</h3><table>");
            String[][] rows = {{"公司名称", company.Name}, {"简称", company.ShortName}, {"公司代码", code(company)},
                    {"地址", opt(info, "Address")}, {"电话", opt(info, "Tel")}};
            for (String[] row : rows) {
                html.append("<tr><th>").append(row[0]).append("</th><td>").append(html(row[1])).append("</td></tr>");
            }
            return html.append("</table></body></html>").toString();
        });

        s.route("GET", "api/company/v1/CompanyName/{sessionKey}/{companyCode}/{timeStamp}/{token}", c -> {
            c.session();
            Store.Company company = byCode(st, c.param("companyCode"));
            return company == null ? Wire.error(AccountRoutes.FAILED, "公司不存在") : Wire.ok().with("Result", company.Name);
        });

        s.route("GET", "api/company/v1/CompanyInfoByCode/{sessionKey}/{companyCode}/{timeStamp}/{token}", c -> {
            c.session();
            Store.Company company = byCode(st, c.param("companyCode"));
            if (company == null) {
                return Wire.error(AccountRoutes.FAILED, "公司不存在");
            }
            return Wire.ok().with("Result", new Wire.Json().with("CompanyID", company.CompanyID)
                    .with("ShortName", company.ShortName).with("Name", company.Name)
                    .with("IconUrl", company.IconUrl).with("ServerName", c.baseUrl));
        });

        // a join: a request its administrators accept when the company asks for it (UserJoinCond
        // 1, the create page's 加入需验证), else straight in (Result 1: waiting, 2: joined)
        s.route("GET", "api/company/v1/JoinCompany/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company company = st.company((int) c.longParam("companyID"));
            if (company == null) {
                return Wire.error(AccountRoutes.FAILED, "公司不存在");
            }
            if (Store.member(company, me.UserSign) != null) {
                return Wire.error(AccountRoutes.FAILED, "您已是该公司成员");
            }
            if (AccountRoutes.num(info(st, company), "UserJoinCond") != 1) {
                st.addMember(company, me.UserSign);
                c.changed();
                return Wire.ok().with("Result", 2);
            }
            JsonObject request = request(st, company.CompanyID, me.UserSign);
            if (request == null) {
                request = new JsonObject();
                request.addProperty("CompanyID", company.CompanyID);
                request.addProperty("UserSign", me.UserSign);
                st.records("JoinRequest").add(request);
            }
            request.addProperty("Status", 0);
            request.addProperty("CreateDate", Wire.now());
            // the administrators get a 新同事 message (type 103), which opens the request list
            for (Store.Member m : company.Members) {
                if (m.IsAdmin == 1) {
                    MessageRoutes.post(st, m.UserSign, company.CompanyID, MessageRoutes.TYPE_NEW_COLLEAGUE, "新同事",
                            me.UserName + "申请加入" + company.ShortName, null);
                }
            }
            c.changed();
            return Wire.ok().with("Result", 1);
        });

        // status -1: all requests, else those of that status (0 waiting, 1 accepted, 2 refused)
        s.route("GET", "api/company/v1/RequestList/{sessionKey}/{companyID}/{status}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long status = c.longParam("status");
            List<Wire.Json> list = new ArrayList<>();
            for (JsonObject r : st.records("JoinRequest")) {
                if (AccountRoutes.num(r, "CompanyID") != company.CompanyID
                        || (status >= 0 && AccountRoutes.num(r, "Status") != status)) {
                    continue;
                }
                Store.User u = st.user(AccountRoutes.num(r, "UserSign"));
                Store.User opt = st.user(AccountRoutes.num(r, "OptUser"));
                list.add(new Wire.Json().with("UserSign", u.UserSign).with("UserName", u.UserName)
                        .with("IconUrl", u.IconUrl).with("Status", AccountRoutes.num(r, "Status"))
                        .with("CreateDate", opt(r, "CreateDate")).with("OptDate", opt(r, "OptDate"))
                        .with("OptUser", opt == null ? 0 : opt.UserSign).with("OptUserName", opt == null ? null : opt.UserName)
                        .with("InviteUser", 0).with("InviteUserName", null).with("Desc", opt(r, "Desc"))
                        .with("Joined", Store.member(company, u.UserSign) != null ? 1 : 0)
                        .with("Depts", new ArrayList<>()).with("Roles", new ArrayList<>()));
            }
            return Wire.ok().with("Result", list);
        });

        s.route("POST", "api/Company/v1/ModifyRequestStatus/{sessionKey}/{companyID}/{timeStamp}/{token}",
                c -> modifyRequestStatus(st, c));

        s.route("GET", "api/Company/v1/DeleteRequest/{sessionKey}/{companyID}/{requestUser}/{inviteUser}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject r = request(st, company.CompanyID, c.longParam("requestUser"));
            if (r != null) {
                st.records("JoinRequest").remove(r);
                c.changed();
            }
            return Wire.ok();
        });

        s.route("DELETE", "api/company/v1/Dissolution/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            for (Store.Member m : company.Members) {
                Store.User u = st.user(m.UserSign);
                if (u != null) {
                    u.CompaniesVersion = st.stamp();
                }
            }
            st.Companies.remove(company);
            c.changed();
            return Wire.ok();
        });

        // the app's own follow-up to a dissolution: nothing is left to leave
        s.route("GET", "api/company/v1/ForceExitCompany/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            c.session();
            return Wire.ok();
        });

        s.route("DELETE", "api/Company/v1/QuitCompany/{sessionKey}/{companyID}/{delUser}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long target = c.longParam("delUser");
            if (target == 0) {          // the company page quits the signed-in user himself
                target = c.user().UserSign;
            }
            if (target != c.user().UserSign) {
                admin(c);
            }
            Store.Member m = Store.member(company, target);
            if (m != null) {
                company.Members.remove(m);
                company.Version = st.stamp();
                Store.User u = st.user(target);
                if (u != null) {
                    u.CompaniesVersion = st.stamp();
                }
                c.changed();
            }
            return Wire.ok();
        });

        // ---- the company's marks (flags) that its members put on items; its administrators keep the list ----
        s.route("GET", "api/Company/v1/TagList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            List<Wire.Json> tags = new ArrayList<>();
            for (JsonObject t : st.records("CompanyTag")) {
                if (AccountRoutes.num(t, "CompanyID") == company.CompanyID) {
                    tags.add(new Wire.Json().with("TagID", AccountRoutes.num(t, "TagID")).with("TagName", opt(t, "TagName"))
                            .with("TagType", AccountRoutes.num(t, "TagType")));
                }
            }
            return Wire.ok().with("Result", tags);
        });

        // TagID 0 adds a mark (Result "1"), another TagID renames that one
        s.route("POST", "api/Company/v1/Tag/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            JsonObject req = c.json();
            String name = AccountRoutes.str(req, "TagName");
            if (name.isEmpty()) {
                return Wire.error(AccountRoutes.FAILED, "请输入标注名称");
            }
            JsonObject tag = tag(st, company, (int) AccountRoutes.num(req, "TagID"));
            boolean added = tag == null;
            if (added) {
                tag = new JsonObject();
                tag.addProperty("CompanyID", company.CompanyID);
                tag.addProperty("TagID", st.nextRecordID());
                tag.addProperty("TagType", 0);
                st.records("CompanyTag").add(tag);
            }
            tag.addProperty("TagName", name);
            c.changed();
            return Wire.ok().with("Result", added ? "1" : "0");
        });

        s.route("DELETE", "api/Company/v1/Tag/{sessionKey}/{companyID}/{tagID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            JsonObject tag = tag(st, company, (int) c.longParam("tagID"));
            if (tag == null) {
                return Wire.error(AccountRoutes.FAILED, "标注不存在");
            }
            st.records("CompanyTag").remove(tag);
            c.changed();
            return Wire.ok().with("Result", "1");
        });

        // ---- promo codes (推荐码): a dealer's codes, which a company uses once (Status "1" usable, "2" used) ----
        s.route("POST", "api/Coupon/v1/AddCoupon/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            String code = AccountRoutes.str(req, "CouponCode").toUpperCase();
            if (code.isEmpty() || coupon(st, code) != null) {
                return Wire.error(AccountRoutes.FAILED, "优惠代码无效或已存在");
            }
            addCoupon(st, code, me.UserSign, me.UserName, opt(req, "Title"), opt(req, "Remark"));
            c.changed();
            return Wire.ok().with("Result", code);
        });

        // cID 0: the create page asks before the company exists
        s.route("POST", "api/Coupon/v1/GetCouponByCode/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            c.session();
            return Wire.ok().with("Result", coupon(st, text(c.jsonElement()).trim().toUpperCase()));
        });

        s.route("POST", "api/Coupon/v1/UseCoupon/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonElement body = c.jsonElement();
            for (JsonElement e : body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
                JsonObject coupon = coupon(st, e.getAsString().trim().toUpperCase());
                if (coupon == null || !"1".equals(opt(coupon, "Status"))) {
                    return Wire.error(AccountRoutes.FAILED, coupon == null ? "推荐码无效" : "推荐码已使用");
                }
                useCoupon(coupon, company, c.user());
            }
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/Coupon/v1/CompanyCouponList/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject coupon : st.records("Coupon")) {
                if (AccountRoutes.num(coupon, "CompanyID") == company.CompanyID) {
                    list.add(coupon);
                }
            }
            return Wire.ok().with("Result", list);
        });

        // ---- the company's expense types (费用), client groups (客户组) and custom fields (字段设置) ----
        s.route("GET", "api/Company/v1/ExpType/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            List<Wire.Json> list = new ArrayList<>();
            for (JsonObject t : st.records("ExpType")) {
                if (AccountRoutes.num(t, "CompanyID") == company.CompanyID) {
                    list.add(new Wire.Json().with("Code", AccountRoutes.num(t, "Code")).with("Name", opt(t, "Name")));
                }
            }
            return Wire.ok().with("Result", list);
        });

        // Code 0 adds a type, another Code renames that one
        s.route("POST", "api/Company/v1/ExpType/{sessionKey}/{companyID}/{timeStamp}/{token}",
                c -> modifyNamed(st, c, "ExpType", -1));

        s.route("DELETE", "api/Company/v1/ExpType/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}",
                c -> deleteNamed(st, c, "ExpType"));

        // the list (type 0 clients, 1 suppliers) is CrmRoutes' GET of the same path; these change it
        s.route("POST", "api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{type}/{timeStamp}/{token}",
                c -> modifyNamed(st, c, "PartnerGroup", (int) c.longParam("type")));

        s.route("DELETE", "api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}",
                c -> deleteNamed(st, c, "PartnerGroup"));

        // the tables whose forms take custom fields, with how many each has (their list is CrmRoutes' TableFieldList)
        s.route("GET", "api/CusomField/v1/TableList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            List<Wire.Json> list = new ArrayList<>();
            for (String[] table : FIELD_TABLES) {
                int count = 0;
                for (JsonObject f : st.records("CustomField")) {
                    if (AccountRoutes.num(f, "CompanyID") == company.CompanyID && table[0].equals(opt(f, "TableName"))) {
                        count++;
                    }
                }
                list.add(new Wire.Json().with("TableName", table[0]).with("Caption", table[1]).with("CustomFieldCount", count));
            }
            return Wire.ok().with("Result", list);
        });

        // the page sends the table's whole field list: it replaces the one kept
        s.route("POST", "api/CusomField/v1/SaveTableField/{sessionKey}/{companyID}/{tableName}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            String table = c.param("tableName");
            JsonElement body = c.jsonElement();
            List<JsonObject> fields = st.records("CustomField");
            fields.removeIf(f -> AccountRoutes.num(f, "CompanyID") == company.CompanyID && table.equals(opt(f, "TableName")));
            List<JsonObject> saved = new ArrayList<>();
            for (JsonElement e : body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
                JsonObject f = e.getAsJsonObject();
                if (AccountRoutes.num(f, "FieldID") == 0) {
                    f.addProperty("FieldID", st.nextRecordID());
                }
                if (AccountRoutes.str(f, "FieldName").isEmpty()) {
                    f.addProperty("FieldName", "U_" + AccountRoutes.num(f, "FieldID"));
                }
                f.addProperty("CompanyID", company.CompanyID);
                f.addProperty("TableName", table);
                fields.add(f);
                saved.add(f);
            }
            c.changed();
            return Wire.ok().with("Result", saved);
        });

        // ---- associated colleagues (关联同事): a user sees the OA items of the kinds linked of the colleagues linked ----
        s.route("GET", "api/Company/v1/CanLinkOrders/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.company();
            List<Wire.Json> list = new ArrayList<>();
            for (Object[] order : LINK_ORDERS) {
                list.add(new Wire.Json().with("LinkType", 0).with("LinkTarget", order[0]).with("LinkTarget2", 0)
                        .with("LinkTargetName", order[1]));
            }
            return Wire.ok().with("Result", list);
        });

        // the body's colleagues (TargetUser) get the kinds sent, in place of those they had for setUser
        s.route("POST", "api/Company/v1/SetUserLinkColleague/{sessionKey}/{companyID}/{setUser}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            long setUser = c.longParam("setUser");
            JsonElement body = c.jsonElement();
            JsonArray links = body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            for (JsonElement e : links) {
                if (Store.member(company, e.getAsJsonObject().get("TargetUser").getAsLong()) == null
                        || Store.member(company, setUser) == null) {
                    return Wire.error(AccountRoutes.FAILED, "该同事不在公司中");
                }
            }
            for (JsonElement e : links) {
                long target = e.getAsJsonObject().get("TargetUser").getAsLong();
                st.records("UserLink").removeIf(l -> AccountRoutes.num(l, "CompanyID") == company.CompanyID
                        && AccountRoutes.num(l, "UserSign") == setUser && AccountRoutes.num(l, "TargetUser") == target);
            }
            for (JsonElement e : links) {
                JsonObject link = e.getAsJsonObject().deepCopy();
                link.addProperty("CompanyID", company.CompanyID);
                link.addProperty("UserSign", setUser);
                link.addProperty("OptUser", c.user().UserSign);
                link.addProperty("CreateDate", Wire.now());
                st.records("UserLink").add(link);
            }
            c.changed();
            return Wire.ok();
        });

        // the users who have colleagues linked, with how many
        s.route("GET", "api/Company/v1/UserSetLinkList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            List<Wire.Json> list = new ArrayList<>();
            for (Store.Member m : company.Members) {
                int count = linkTargets(st, company, m.UserSign).size();
                Store.User u = st.user(m.UserSign);
                if (count > 0 && u != null) {
                    list.add(new Wire.Json().with("UserSign", u.UserSign).with("UserName", u.UserName)
                            .with("DeptNames", deptNames(company, m)).with("RoleNames", roleNames(company, m))
                            .with("LinkCount", count));
                }
            }
            return Wire.ok().with("Result", list);
        });

        s.route("GET", "api/Company/v1/UserLinkColleagueList/{sessionKey}/{companyID}/{queryUser}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long user = c.longParam("queryUser");
            List<Wire.Json> list = new ArrayList<>();
            for (long target : linkTargets(st, company, user)) {
                Store.User u = st.user(target);
                Store.Member m = Store.member(company, target);
                List<Wire.Json> orders = new ArrayList<>();
                JsonObject last = null;
                for (JsonObject l : st.records("UserLink")) {
                    if (AccountRoutes.num(l, "CompanyID") == company.CompanyID && AccountRoutes.num(l, "UserSign") == user
                            && AccountRoutes.num(l, "TargetUser") == target) {
                        orders.add(new Wire.Json().with("LinkType", AccountRoutes.num(l, "LinkType"))
                                .with("LinkTarget", AccountRoutes.num(l, "LinkTarget")).with("LinkTarget2", AccountRoutes.num(l, "LinkTarget2")));
                        last = l;
                    }
                }
                Store.User opt = st.user(AccountRoutes.num(last, "OptUser"));
                list.add(new Wire.Json().with("TargetUser", target).with("TargetUserName", u == null ? null : u.UserName)
                        .with("DeptNames", m == null ? new ArrayList<>() : deptNames(company, m))
                        .with("RoleNames", m == null ? new ArrayList<>() : roleNames(company, m))
                        .with("LinkOrders", orders).with("OptUser", opt == null ? 0 : opt.UserSign)
                        .with("OptUserName", opt == null ? null : opt.UserName).with("CreateDate", opt(last, "CreateDate")));
            }
            return Wire.ok().with("Result", list);
        });

        // delLinkUser 0: all the user's linked colleagues
        s.route("DELETE", "api/Company/v1/DeleteUserLinkColleague/{sessionKey}/{companyID}/{delUser}/{delLinkUser}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            long user = c.longParam("delUser");
            long target = c.longParam("delLinkUser");
            st.records("UserLink").removeIf(l -> AccountRoutes.num(l, "CompanyID") == company.CompanyID
                    && AccountRoutes.num(l, "UserSign") == user && (target == 0 || AccountRoutes.num(l, "TargetUser") == target));
            c.changed();
            return Wire.ok();
        });

        // ---- recent contacts (the user picker's 常用 tab): the colleagues the user's own OA items went to, latest first ----
        s.route("GET", "api/UserCompany/v1/GetRecentContacts/{sessionKey}/{companyID}/{lastTime}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long me = c.user().UserSign;
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : st.records(OaRoutes.OA)) {
                if (AccountRoutes.num(o, "CompanyID") == company.CompanyID && AccountRoutes.num(o, "UserSign") == me) {
                    items.add(0, o);
                }
            }
            List<Long> signs = new ArrayList<>();
            for (JsonObject o : items) {
                for (String key : new String[]{"ExecUser", "FollowUser"}) {
                    signs.add(AccountRoutes.num(o, key));
                }
                for (String key : new String[]{"ApproveUsers", "CCUsers", "Participants"}) {
                    for (JsonElement e : array(o, key)) {
                        JsonObject u = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                        if (u.has("UserSign")) {
                            signs.add(AccountRoutes.num(u, "UserSign"));
                        } else if (AccountRoutes.num(u, "CCType") == 1) {
                            signs.add(AccountRoutes.num(u, "CCValue"));
                        }
                    }
                }
            }
            List<Wire.Json> list = new ArrayList<>();
            List<Long> seen = new ArrayList<>();
            for (long sign : signs) {
                Store.User u = st.user(sign);
                if (sign != me && !seen.contains(sign) && u != null && Store.member(company, sign) != null) {
                    seen.add(sign);
                    list.add(new Wire.Json().with("CntctUser", sign).with("CntctUserName", u.UserName));
                }
            }
            return Wire.ok().with("LocalDataOptType", 0).with("LastModifyTime", 0).with("Result", list);
        });

        // ---- structure: departments, positions, staff, administrators, managers ----
        s.route("POST", "api/company/v1/adddept/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            JsonObject req = c.json();
            String name = AccountRoutes.str(req, "DeptName");
            if (name.isEmpty()) {
                return Wire.error(AccountRoutes.FAILED, "请输入部门名称");
            }
            Store.Dept d = new Store.Dept();
            d.DeptCode = String.valueOf(company.NextDeptCode++);
            d.DeptName = name;
            d.ParentCode = AccountRoutes.str(req, "ParentCode");
            d.Hide = (int) AccountRoutes.num(req, "Hide");
            company.Depts.add(d);
            deptExtra(st, company, d.DeptCode, req);
            company.Version = st.stamp();
            c.changed();
            return Wire.ok().with("Result", dept(st, company, d));
        });

        s.route("POST", "api/company/v1/GetDept/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.Dept d = dept(company, text(c.jsonElement()));
            return d == null ? Wire.error(AccountRoutes.FAILED, "部门不存在") : Wire.ok().with("Result", dept(st, company, d));
        });

        s.route("POST", "api/company/v1/modifydept/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            JsonObject req = c.json();
            Store.Dept d = dept(company, AccountRoutes.str(req, "DeptCode"));
            if (d == null) {
                return Wire.error(AccountRoutes.FAILED, "部门不存在");
            }
            if (AccountRoutes.str(req, "DeptName").isEmpty()) {
                return Wire.error(AccountRoutes.FAILED, "请输入部门名称");
            }
            d.DeptName = AccountRoutes.str(req, "DeptName");
            d.Hide = (int) AccountRoutes.num(req, "Hide");
            deptExtra(st, company, d.DeptCode, req);
            company.Version = st.stamp();
            c.changed();
            return Wire.ok().with("Result", dept(st, company, d));
        });

        s.route("POST", "api/company/v1/deletedept/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            Store.Dept d = dept(company, text(c.jsonElement()));
            if (d == null) {
                return Wire.error(AccountRoutes.FAILED, "部门不存在");
            }
            for (Store.Dept other : company.Depts) {
                if (d.DeptCode.equals(other.ParentCode)) {
                    return Wire.error(AccountRoutes.FAILED, "请先删除下级部门");
                }
            }
            company.Depts.remove(d);
            for (Store.Member m : company.Members) {
                m.DeptCodes.remove(d.DeptCode);
            }
            company.Version = st.stamp();
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/company/v1/addrole/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            String name = AccountRoutes.str(c.json(), "RoleName");
            if (name.isEmpty()) {
                return Wire.error(AccountRoutes.FAILED, "请输入职位名称");
            }
            for (Store.Role r : company.Roles) {
                if (r.RoleName.equals(name)) {
                    return Wire.error(AccountRoutes.FAILED, "职位已存在");
                }
            }
            Store.Role r = new Store.Role();
            r.RoleID = company.NextRoleID++;
            r.RoleName = name;
            company.Roles.add(r);
            company.Version = st.stamp();
            c.changed();
            return Wire.ok().with("Result", role(company, r));
        });

        s.route("POST", "api/company/v1/modifyrole/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            JsonObject req = c.json();
            Store.Role r = role(company, (int) AccountRoutes.num(req, "RoleID"));
            if (r == null) {
                return Wire.error(AccountRoutes.FAILED, "职位不存在");
            }
            if (AccountRoutes.str(req, "RoleName").isEmpty()) {
                return Wire.error(AccountRoutes.FAILED, "请输入职位名称");
            }
            r.RoleName = AccountRoutes.str(req, "RoleName");
            company.Version = st.stamp();
            c.changed();
            return Wire.ok().with("Result", role(company, r));
        });

        s.route("DELETE", "api/company/v1/deleterole/{sessionKey}/{companyID}/{roleID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            Store.Role r = role(company, (int) c.longParam("roleID"));
            if (r == null) {
                return Wire.error(AccountRoutes.FAILED, "职位不存在");
            }
            company.Roles.remove(r);
            for (Store.Member m : company.Members) {
                m.RoleIDs.remove(Integer.valueOf(r.RoleID));
            }
            company.Version = st.stamp();
            c.changed();
            return Wire.ok();
        });

        // colleagues added by an administrator: an existing account (UserSign, or by its mobile)
        // or a new one not yet activated; each put in the departments and positions given
        s.route("POST", "api/company/v1/adduser/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            List<Wire.Json> result = new ArrayList<>();
            JsonElement body = c.jsonElement();
            for (JsonElement e : body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
                JsonObject item = e.getAsJsonObject();
                Wire.Json r = new Wire.Json().with("IndexID", AccountRoutes.num(item, "IndexID"));
                Store.User u = st.user(AccountRoutes.num(item, "UserSign"));
                if (u == null) {
                    String mobile = AccountRoutes.str(item, "MobilePhone");
                    if (mobile.isEmpty()) {
                        result.add(r.with("ErrorMsg", "请输入手机号"));
                        continue;
                    }
                    u = st.userByMobile(mobile);
                    if (u == null) {
                        u = st.addUser(mobile, AccountRoutes.str(item, "UserName"), null);
                    }
                }
                Store.Member m = st.addMember(company, u.UserSign);
                for (JsonElement d : array(item, "Depts")) {
                    if (dept(company, d.getAsString()) != null && !m.DeptCodes.contains(d.getAsString())) {
                        m.DeptCodes.add(d.getAsString());
                    }
                }
                for (JsonElement roleID : array(item, "Roles")) {
                    if (role(company, roleID.getAsInt()) != null && !m.RoleIDs.contains(roleID.getAsInt())) {
                        m.RoleIDs.add(roleID.getAsInt());
                    }
                }
                result.add(r.with("ErrorMsg", null).with("UserSign", u.UserSign).with("IconUrl", u.IconUrl)
                        .with("PinYin", Lookup.pinyin(u.UserName)).with("ImUserID", String.valueOf(u.UserSign)));
            }
            company.Version = st.stamp();
            c.changed();
            return Wire.ok().with("Result", result);
        });

        s.route("POST", "api/Company/v1/ModifyUser/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            long target = AccountRoutes.num(req, "UserSign");
            if (target != c.user().UserSign) {
                admin(c);
            }
            Store.Member m = Store.member(company, target);
            if (m == null) {
                return Wire.error(AccountRoutes.FAILED, "该同事不在公司中");
            }
            if (req.has("UserName") && AccountRoutes.str(req, "UserName").isEmpty()) {
                return Wire.error(AccountRoutes.FAILED, "请输入姓名");
            }
            m.HidePhone = (int) AccountRoutes.num(req, "HidePhone");
            if (req.has("Depts") && req.get("Depts").isJsonArray()) {
                m.DeptCodes.clear();
                for (JsonElement d : array(req, "Depts")) {
                    if (dept(company, d.getAsString()) != null) {
                        m.DeptCodes.add(d.getAsString());
                    }
                }
            }
            if (req.has("Roles") && req.get("Roles").isJsonArray()) {
                m.RoleIDs.clear();
                for (JsonElement roleID : array(req, "Roles")) {
                    if (role(company, roleID.getAsInt()) != null) {
                        m.RoleIDs.add(roleID.getAsInt());
                    }
                }
            }
            JsonObject extra = memberExtra(st, company, target);
            for (String key : new String[]{"QQ", "Email", "Remark"}) {
                extra.addProperty(key, opt(req, key));
            }
            extra.addProperty("Leader", AccountRoutes.num(req, "Leader"));
            extra.addProperty("Assistant", AccountRoutes.num(req, "Assistant"));
            extra.add("PhoneEx", req.has("PhoneVisibleEx") && req.get("PhoneVisibleEx").isJsonArray()
                    ? req.get("PhoneVisibleEx") : new JsonArray());
            Store.User u = st.user(target);
            if (!AccountRoutes.str(req, "UserName").isEmpty() && !u.Activated) {
                u.UserName = AccountRoutes.str(req, "UserName");
                com.tencent.imsdk.LocalImServer.get().serverSetNickName(String.valueOf(u.UserSign), u.UserName);
                u.Version = st.stamp();
            }
            // the mobile of an account not yet activated, when no other account holds it
            String mobile = AccountRoutes.str(req, "MobilePhone");
            if (!mobile.isEmpty() && !u.Activated && st.userByMobile(mobile) == null) {
                u.MobilePhone = mobile;
                u.Version = st.stamp();
            }
            company.Version = st.stamp();
            c.changed();
            return Wire.ok().with("Result", "");
        });

        // a colleague's detail as the staff edit page shows it (CompanyUserDetail.Response)
        s.route("GET", "api/UserCompany/v1/ColleagueDetail/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.Member m = Store.member(company, c.longParam("targetUser"));
            Store.User u = m == null ? null : st.user(m.UserSign);
            if (u == null) {
                return Wire.error(AccountRoutes.FAILED, "该同事不在公司中");
            }
            List<Wire.Json> depts = new ArrayList<>();
            for (String code : m.DeptCodes) {
                Store.Dept d = dept(company, code);
                if (d != null) {
                    depts.add(new Wire.Json().with("Key", d.DeptCode).with("Value", d.DeptName));
                }
            }
            List<Wire.Json> roles = new ArrayList<>();
            for (int roleID : m.RoleIDs) {
                Store.Role r = role(company, roleID);
                if (r != null) {
                    roles.add(new Wire.Json().with("Key", r.RoleID).with("Value", r.RoleName));
                }
            }
            JsonObject extra = memberExtra(st, company, u.UserSign);
            Store.User leader = st.user(AccountRoutes.num(extra, "Leader"));
            Store.User assistant = st.user(AccountRoutes.num(extra, "Assistant"));
            return Wire.ok().with("Result", new Wire.Json().with("PrivateCloud", company.PrivateCloud).with("HidePhone", m.HidePhone)
                    .with("Leader", leader == null ? 0 : leader.UserSign).with("LeaderName", leader == null ? null : leader.UserName)
                    .with("Assistant", assistant == null ? 0 : assistant.UserSign).with("AssistantName", assistant == null ? null : assistant.UserName)
                    .with("CompanyID", company.CompanyID).with("CompanyShortName", company.ShortName).with("UserName", u.UserName)
                    .with("UserSign", u.UserSign).with("MobilePhone", u.MobilePhone).with("Roles", roles).with("Depts", depts)
                    .with("PhoneEx", extra.has("PhoneEx") ? extra.get("PhoneEx") : new JsonArray()));
        });

        s.route("POST", "api/Company/v1/DeptDelUser/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            JsonObject req = c.json();
            Store.Member m = Store.member(company, AccountRoutes.num(req, "UserSign"));
            if (m != null && m.DeptCodes.remove(AccountRoutes.str(req, "DeptCode"))) {
                company.Version = st.stamp();
                c.changed();
            }
            return Wire.ok();
        });

        s.route("POST", "api/Company/v1/RoleDelUser/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            admin(c);
            JsonObject req = c.json();
            Store.Member m = Store.member(company, AccountRoutes.num(req, "UserSign"));
            if (m != null && m.RoleIDs.remove(Integer.valueOf((int) AccountRoutes.num(req, "RoleID")))) {
                company.Version = st.stamp();
                c.changed();
            }
            return Wire.ok();
        });

        s.route("GET", "api/Company/v1/SupperUser/{sessionKey}/{companyID}/{timeStamp}/{token}",
                c -> Wire.ok().with("Result", users(st, c.company(), true)));
        s.route("GET", "api/Company/v1/HeadUser/{sessionKey}/{companyID}/{timeStamp}/{token}",
                c -> Wire.ok().with("Result", users(st, c.company(), false)));

        s.route("POST", "api/Company/v1/SupperUserModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}",
                c -> modifyUsers(st, c, true));
        s.route("POST", "api/Company/v1/HeadUserModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}",
                c -> modifyUsers(st, c, false));

        // ---- friends: requests, new friends, groups, removal ----
        s.route("POST", "api/UserFriend/v1/AddFriend/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            Store.User target = st.user(AccountRoutes.num(req, "UserSign"));
            if (target == null) {
                target = st.userByMobile(AccountRoutes.str(req, "MobilePhone"));
            }
            if (target == null) {
                return Wire.error(AccountRoutes.FAILED, "该用户不存在");
            }
            if (target == me) {
                return Wire.error(AccountRoutes.FAILED, "不能添加自己为好友");
            }
            if (isFriend(me, target.UserSign)) {
                return Wire.error(AccountRoutes.FAILED, "已经是好友了");
            }
            if (blocked(st, target.UserSign, me.UserSign)) {
                return Wire.error(AccountRoutes.FAILED, "对方拒绝添加你为好友");
            }
            JsonObject r = friendRequest(st, me.UserSign, target.UserSign);
            if (r == null) {
                r = new JsonObject();
                r.addProperty("RequestUser", me.UserSign);
                r.addProperty("TargetUser", target.UserSign);
                st.records("FriendRequest").add(r);
            }
            r.addProperty("Desc", opt(req, "Desc"));
            r.addProperty("GroupCode", AccountRoutes.num(req, "GroupCode"));
            r.addProperty("Status", 0);
            r.addProperty("CreateDate", Wire.now());
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/UserFriend/v1/NewFriends/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            List<Wire.Json> list = new ArrayList<>();
            for (JsonObject r : st.records("FriendRequest")) {
                Store.User u = st.user(AccountRoutes.num(r, "RequestUser"));
                if (AccountRoutes.num(r, "TargetUser") == me.UserSign && u != null) {
                    list.add(new Wire.Json().with("CurrentUserSign", me.UserSign).with("UserSign", u.UserSign)
                            .with("UserName", u.UserName).with("CreateDate", opt(r, "CreateDate"))
                            .with("IconUrl", u.IconUrl).with("Description", opt(r, "Desc"))
                            .with("Status", AccountRoutes.num(r, "Status")).with("MobilePhone", u.MobilePhone));
                }
            }
            return Wire.ok().with("Result", list);
        });

        // Status 1: accepted (both become friends), 2: refused
        s.route("POST", "api/UserFriend/v1/ModifyRequestStatus/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            JsonObject r = friendRequest(st, AccountRoutes.num(req, "RequestUser"), me.UserSign);
            if (r == null) {
                return Wire.error(AccountRoutes.FAILED, "好友请求不存在");
            }
            int status = (int) AccountRoutes.num(req, "Status");
            r.addProperty("Status", status);
            if (status == 1) {
                Store.User requester = st.user(AccountRoutes.num(r, "RequestUser"));
                SyncRoutes.befriend(st, me, requester.UserSign);
                SyncRoutes.befriend(st, requester, me.UserSign);
                for (Store.Friend f : requester.Friends) {
                    if (f.UserSign == me.UserSign && group(requester, (int) AccountRoutes.num(r, "GroupCode")) != null) {
                        f.GroupCode = (int) AccountRoutes.num(r, "GroupCode");
                    }
                }
            }
            c.changed();
            return Wire.ok();
        });

        s.route("DELETE", "api/UserFriend/v1/DeleteRequest/{sessionKey}/{requestUser}/{timeStamp}/{token}", c -> {
            JsonObject r = friendRequest(st, c.longParam("requestUser"), c.user().UserSign);
            if (r != null) {
                st.records("FriendRequest").remove(r);
                c.changed();
            }
            return Wire.ok();
        });

        // the user's blacklist: isAdd 1 blocks the users sent (the friendship ends on both sides,
        // their requests to the user go, and they can ask no more), 0 lets them ask again
        s.route("POST", "api/UserFriend/v1/BlackListModify/{sessionKey}/{isAdd}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            boolean add = c.longParam("isAdd") == 1;
            JsonElement sent = c.jsonElement();
            if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
                return Wire.error(AccountRoutes.FAILED, "请选择用户");
            }
            for (JsonElement e : sent.getAsJsonArray()) {
                long other = e.getAsLong();
                if (st.user(other) == null || other == me.UserSign) {
                    continue;
                }
                st.records("FriendBlack").removeIf(b -> AccountRoutes.num(b, "UserSign") == me.UserSign
                        && AccountRoutes.num(b, "BlackUser") == other);
                if (add) {
                    JsonObject b = new JsonObject();
                    b.addProperty("UserSign", me.UserSign);
                    b.addProperty("BlackUser", other);
                    b.addProperty("CreateDate", Wire.now());
                    st.records("FriendBlack").add(b);
                    unfriend(st, me, other);
                    unfriend(st, st.user(other), me.UserSign);
                    JsonObject r = friendRequest(st, other, me.UserSign);
                    if (r != null) {
                        st.records("FriendRequest").remove(r);
                    }
                }
            }
            c.changed();
            return Wire.ok();
        });

        s.route("DELETE", "api/UserFriend/v1/DeleteFriend/{sessionKey}/{friendUser}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.User other = st.user(c.longParam("friendUser"));
            unfriend(st, me, c.longParam("friendUser"));
            if (other != null) {
                unfriend(st, other, me.UserSign);
            }
            c.changed();
            return Wire.ok();
        });

        // the whole list of the user's groups, in order: a GroupCode 0 is a new group, a group
        // left out is removed (its friends go back to 我的好友, which stays)
        s.route("POST", "api/UserFriend/v1/GroupModify/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonElement body = c.jsonElement();
            List<Store.FriendGroup> groups = new ArrayList<>();
            for (JsonElement e : body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
                JsonObject item = e.getAsJsonObject();
                String name = AccountRoutes.str(item, "GroupName");
                if (name.isEmpty()) {
                    return Wire.error(AccountRoutes.FAILED, "请输入分组名称");
                }
                int code = (int) AccountRoutes.num(item, "GroupCode");
                // code 0 is 我的好友's; a new group comes with code 0 too
                Store.FriendGroup g = code == 0 && !MY_FRIENDS.equals(name) ? null : group(me, code);
                if (g == null) {
                    g = new Store.FriendGroup();
                    g.GroupCode = (int) st.nextRecordID();
                }
                g.GroupName = name;
                groups.add(g);
            }
            Store.FriendGroup mine = defaultGroup(st, me);
            if (!groups.contains(mine)) {
                groups.add(0, mine);
            }
            for (Store.Friend f : me.Friends) {
                if (!groups.contains(group(me, f.GroupCode))) {
                    f.GroupCode = mine.GroupCode;
                }
            }
            me.FriendGroups = groups;
            me.FriendsVersion = st.stamp();
            c.changed();
            List<Wire.Json> result = new ArrayList<>();
            for (Store.FriendGroup g : groups) {
                result.add(new Wire.Json().with("GroupCode", g.GroupCode).with("GroupName", g.GroupName));
            }
            return Wire.ok().with("Result", result);
        });

        s.route("DELETE", "api/UserFriend/v1/DeleteGroup/{sessionKey}/{groupCode}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.FriendGroup g = group(me, (int) c.longParam("groupCode"));
            Store.FriendGroup mine = defaultGroup(st, me);
            if (g != null && g != mine) {
                me.FriendGroups.remove(g);
                for (Store.Friend f : me.Friends) {
                    if (f.GroupCode == g.GroupCode) {
                        f.GroupCode = mine.GroupCode;
                    }
                }
                me.FriendsVersion = st.stamp();
                c.changed();
            }
            return Wire.ok();
        });

        s.route("POST", "api/UserFriend/v1/MoveFriendToGroup/{sessionKey}/{groupCode}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            int code = (int) c.longParam("groupCode");
            if (group(me, code) == null) {
                return Wire.error(AccountRoutes.FAILED, "分组不存在");
            }
            JsonElement body = c.jsonElement();
            for (JsonElement e : body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
                for (Store.Friend f : me.Friends) {
                    if (String.valueOf(f.UserSign).equals(e.getAsString())) {
                        f.GroupCode = code;
                    }
                }
            }
            me.FriendsVersion = st.stamp();
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/UserFriend/v1/ModifyFriendInfo/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            Store.Friend f = friend(me, AccountRoutes.num(req, "FriendUser"));
            if (f == null) {
                return Wire.error(AccountRoutes.FAILED, "对方不是您的好友");
            }
            f.RemarkName = opt(req, "RemarkName");
            int code = (int) AccountRoutes.num(req, "GroupCode");
            f.GroupCode = group(me, code) != null ? code : f.GroupCode;
            me.FriendsVersion = st.stamp();
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/UserFriend/v1/ModifyFriendRemarkName/{sessionKey}/{friendUser}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Friend f = friend(me, c.longParam("friendUser"));
            if (f == null) {
                return Wire.error(AccountRoutes.FAILED, "对方不是您的好友");
            }
            f.RemarkName = text(c.jsonElement());
            me.FriendsVersion = st.stamp();
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/User/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}", c -> userInfo(st, c));

        s.route("GET", "api/UserFriend/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.User u = st.user(c.longParam("userSign"));
            if (u == null) {
                return Wire.error(AccountRoutes.FAILED, "该用户不存在");
            }
            Store.Friend f = friend(me, u.UserSign);
            Store.FriendGroup g = f == null ? null : group(me, f.GroupCode);
            List<Wire.Json> companies = new ArrayList<>();
            for (Store.Company company : st.companiesOf(u.UserSign)) {
                if (Store.member(company, me.UserSign) != null) {
                    companies.add(new Wire.Json().with("CompanyID", company.CompanyID)
                            .with("CompanyShortName", company.ShortName).with("UserSign", u.UserSign)
                            .with("UserName", u.UserName).with("MobilePhone", u.MobilePhone)
                            .with("HidePhone", Store.member(company, u.UserSign).HidePhone)
                            .with("PrivateCloud", company.PrivateCloud));
                }
            }
            return Wire.ok().with("Result", new Wire.Json().with("UserSign", u.UserSign)
                    .with("FriendUser", f != null ? 1 : 0).with("RemarkName", f == null ? null : f.RemarkName)
                    .with("GroupCode", f == null ? 0 : f.GroupCode)
                    .with("Group", g == null ? null : new Wire.Json().with("GroupCode", g.GroupCode).with("GroupName", g.GroupName))
                    .with("Email", u.Email).with("QQ", u.QQ).with("WeChat", u.WeChat).with("Tel", u.Tel)
                    .with("Describe", u.Describe).with("Companies", companies));
        });
    }

    /**
     * A user's own information and what the user is in the companies the asker shares
     * (AccountUserInfo), for the profile page that friends and colleagues open (FriendInfoFragment).
     * The route is NetAccountInfoControl's; served here for that page.
     */
    static Object userInfo(Store st, AppServer.Call c) {
        Store.User me = c.user();
        Store.User u = st.user(c.longParam("userSign"));
        if (u == null) {
            return Wire.error(AccountRoutes.FAILED, "该用户不存在");
        }
        List<Wire.Json> companies = new ArrayList<>();
        for (Store.Company company : st.companiesOf(u.UserSign)) {
            if (Store.member(company, me.UserSign) == null) {
                continue;
            }
            Store.Member m = Store.member(company, u.UserSign);
            List<Wire.Json> depts = new ArrayList<>();
            List<String> deptNames = new ArrayList<>();
            for (String code : m.DeptCodes) {
                Store.Dept d = dept(company, code);
                if (d != null) {
                    depts.add(new Wire.Json().with("Key", d.DeptCode).with("Value", d.DeptName));
                    deptNames.add(d.DeptName);
                }
            }
            List<Wire.Json> roles = new ArrayList<>();
            List<String> roleNames = new ArrayList<>();
            for (int roleID : m.RoleIDs) {
                Store.Role r = role(company, roleID);
                if (r != null) {
                    roles.add(new Wire.Json().with("Key", r.RoleID).with("Value", r.RoleName));
                    roleNames.add(r.RoleName);
                }
            }
            JsonObject extra = memberExtra(st, company, u.UserSign);
            companies.add(new Wire.Json().with("CompanyID", company.CompanyID).with("CompanyCode", code(company))
                    .with("CompanyShortName", company.ShortName).with("UserSign", u.UserSign).with("UserName", u.UserName)
                    .with("MobilePhone", m.HidePhone == 1 ? null : u.MobilePhone).with("Email", opt(extra, "Email"))
                    .with("QQ", opt(extra, "QQ")).with("Remark", opt(extra, "Remark"))
                    .with("Leader", AccountRoutes.num(extra, "Leader")).with("Assistant", AccountRoutes.num(extra, "Assistant"))
                    .with("DeptsCode", m.DeptCodes).with("RolesId", m.RoleIDs).with("Depts", depts).with("Roles", roles)
                    .with("DeptName", String.join(",", deptNames)).with("RoleName", String.join(",", roleNames))
                    .with("PhoneEx", new ArrayList<>()).with("PrivateCloud", company.PrivateCloud).with("HidePhone", m.HidePhone));
        }
        return Wire.ok().with("Result", new Wire.Json().with("UserSign", u.UserSign).with("UserName", u.UserName)
                .with("Sex", u.Sex).with("Birthday", u.Birthday).with("IconUrl", u.IconUrl).with("District", u.District)
                .with("Companies", companies));
    }

    // ---- helpers ----

    /** The colleagues linked to a user, in the order they were linked. */
    private static List<Long> linkTargets(Store st, Store.Company company, long userSign) {
        List<Long> targets = new ArrayList<>();
        for (JsonObject l : st.records("UserLink")) {
            long target = AccountRoutes.num(l, "TargetUser");
            if (AccountRoutes.num(l, "CompanyID") == company.CompanyID && AccountRoutes.num(l, "UserSign") == userSign
                    && !targets.contains(target)) {
                targets.add(target);
            }
        }
        return targets;
    }

    private static List<String> deptNames(Store.Company company, Store.Member m) {
        List<String> names = new ArrayList<>();
        for (String code : m.DeptCodes) {
            Store.Dept d = dept(company, code);
            if (d != null) {
                names.add(d.DeptName);
            }
        }
        return names;
    }

    private static List<String> roleNames(Store.Company company, Store.Member m) {
        List<String> names = new ArrayList<>();
        for (int roleID : m.RoleIDs) {
            Store.Role r = role(company, roleID);
            if (r != null) {
                names.add(r.RoleName);
            }
        }
        return names;
    }

    /** Adds (Code 0) or renames a named item of a company's list kind (ExpType, PartnerGroup of a type). */
    private static Object modifyNamed(Store st, AppServer.Call c, String kind, int type) {
        Store.Company company = c.company();
        admin(c);
        JsonObject req = c.json();
        String name = AccountRoutes.str(req, "Name").trim();
        if (name.isEmpty()) {
            return Wire.error(AccountRoutes.FAILED, "名称不能为空");
        }
        long code = AccountRoutes.num(req, "Code");
        JsonObject item = code == 0 ? null : named(st, company, kind, code);
        if (item == null) {
            item = new JsonObject();
            item.addProperty("CompanyID", company.CompanyID);
            if (type >= 0) {
                item.addProperty("Type", type);
            }
            item.addProperty("Code", st.nextRecordID());
            st.records(kind).add(item);
        }
        item.addProperty("Name", name);
        c.changed();
        return Wire.ok().with("Result", String.valueOf(AccountRoutes.num(item, "Code")));
    }

    private static Object deleteNamed(Store st, AppServer.Call c, String kind) {
        Store.Company company = c.company();
        admin(c);
        JsonObject item = named(st, company, kind, c.longParam("code"));
        if (item == null) {
            return Wire.error(AccountRoutes.FAILED, "该项不存在");
        }
        st.records(kind).remove(item);
        c.changed();
        return Wire.ok().with("Result", "1");
    }

    private static JsonObject named(Store st, Store.Company company, String kind, long code) {
        for (JsonObject o : st.records(kind)) {
            if (AccountRoutes.num(o, "CompanyID") == company.CompanyID && AccountRoutes.num(o, "Code") == code) {
                return o;
            }
        }
        return null;
    }

    /**
     * A dealer's promo code (the dealer's own back office issues them; AddCoupon is its route),
     * usable for a year from today.
     */
    static JsonObject addCoupon(Store st, String code, long owner, String ownerName, String title, String remark) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("CouponCode", code.toUpperCase());
        coupon.addProperty("Status", "1");
        coupon.addProperty("OwnerUser", owner);
        coupon.addProperty("OwnerUserName", ownerName);
        coupon.addProperty("Title", title);
        coupon.addProperty("Remark", remark);
        coupon.addProperty("CreateDate", Wire.now());
        coupon.addProperty("StartDate", Wire.now());
        coupon.addProperty("ExpDate", Wire.date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
        st.records("Coupon").add(coupon);
        return coupon;
    }

    private static JsonObject coupon(Store st, String code) {
        for (JsonObject coupon : st.records("Coupon")) {
            if (code.equals(opt(coupon, "CouponCode"))) {
                return coupon;
            }
        }
        return null;
    }

    /** A company uses a code: it is then the company's, and used. */
    private static void useCoupon(JsonObject coupon, Store.Company company, Store.User user) {
        coupon.addProperty("Status", "2");
        coupon.addProperty("CompanyID", company.CompanyID);
        coupon.addProperty("OptUser", String.valueOf(user.UserSign));
        coupon.addProperty("OptUserName", user.UserName);
        coupon.addProperty("OptDate", Wire.now());
    }

    /** Only an administrator of the company changes it (else Code 1). */
    private static void admin(AppServer.Call c) {
        if (c.member().IsAdmin != 1 && c.member().SuperUser != 1) {
            throw new AppServer.Reply(Wire.error(AccountRoutes.FAILED, "您不是管理员"));
        }
    }

    /** A company's code, as the app shows it and others type it to join: its number. */
    private static String code(Store.Company company) {
        return String.valueOf(company.CompanyID);
    }

    private static Store.Company byCode(Store st, String code) {
        for (Store.Company company : st.Companies) {
            if (code != null && code.trim().equalsIgnoreCase(code(company))) {
                return company;
            }
        }
        return null;
    }

    /** What a company holds beyond Store.Company (industry, address, telephone, join rule …). */
    private static JsonObject info(Store st, Store.Company company) {
        for (JsonObject o : st.records("CompanyInfo")) {
            if (AccountRoutes.num(o, "CompanyID") == company.CompanyID) {
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("CompanyID", company.CompanyID);
        st.records("CompanyInfo").add(o);
        return o;
    }

    private static String industryName(int code) {
        for (String[] g : INDUSTRIES) {
            for (int i = 2; i < g.length; i++) {
                if (g[i].startsWith(code + ":")) {
                    return g[i].substring(g[i].indexOf(':') + 1);
                }
            }
        }
        return null;
    }

    private static JsonObject request(Store st, int companyID, long userSign) {
        for (JsonObject r : st.records("JoinRequest")) {
            if (AccountRoutes.num(r, "CompanyID") == companyID && AccountRoutes.num(r, "UserSign") == userSign) {
                return r;
            }
        }
        return null;
    }

    /** An administrator accepts (Status 1: the user joins) or refuses (2) a join request. */
    private static Object modifyRequestStatus(Store st, AppServer.Call c) {
        Store.Company company = c.company();
        admin(c);
        JsonObject req = c.json();
        JsonObject r = request(st, company.CompanyID, AccountRoutes.num(req, "RequestUser"));
        if (r == null) {
            return Wire.error(AccountRoutes.FAILED, "申请不存在");
        }
        int status = (int) AccountRoutes.num(req, "Status");
        r.addProperty("Status", status);
        r.addProperty("OptUser", c.user().UserSign);
        r.addProperty("OptDate", Wire.now());
        if (status == 1) {
            st.addMember(company, AccountRoutes.num(r, "UserSign"));
        }
        c.changed();
        return Wire.ok();
    }

    private static JsonObject tag(Store st, Store.Company company, int tagID) {
        for (JsonObject t : st.records("CompanyTag")) {
            if (AccountRoutes.num(t, "CompanyID") == company.CompanyID && AccountRoutes.num(t, "TagID") == tagID) {
                return t;
            }
        }
        return null;
    }

    private static Store.Dept dept(Store.Company company, String code) {
        for (Store.Dept d : company.Depts) {
            if (d.DeptCode.equals(code)) {
                return d;
            }
        }
        return null;
    }

    /** A department's leader and its extra visibility, kept beside Store.Dept. */
    private static JsonObject deptExtraOf(Store st, Store.Company company, String deptCode) {
        for (JsonObject o : st.records("DeptExtra")) {
            if (AccountRoutes.num(o, "CompanyID") == company.CompanyID && deptCode.equals(opt(o, "DeptCode"))) {
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("CompanyID", company.CompanyID);
        o.addProperty("DeptCode", deptCode);
        st.records("DeptExtra").add(o);
        return o;
    }

    private static void deptExtra(Store st, Store.Company company, String deptCode, JsonObject req) {
        JsonObject o = deptExtraOf(st, company, deptCode);
        o.addProperty("Leader", AccountRoutes.num(req, "Leader"));
        o.add("ExVisible", req.has("ExVisible") && req.get("ExVisible").isJsonArray() ? req.get("ExVisible") : new JsonArray());
    }

    private static Wire.Json dept(Store st, Store.Company company, Store.Dept d) {
        JsonObject o = deptExtraOf(st, company, d.DeptCode);
        Store.User leader = st.user(AccountRoutes.num(o, "Leader"));
        return new Wire.Json().with("CompanyID", company.CompanyID).with("DeptCode", d.DeptCode)
                .with("DeptName", d.DeptName).with("PinYin", Lookup.pinyin(d.DeptName)).with("ParentCode", d.ParentCode)
                .with("Hide", d.Hide).with("SortFlag", company.Depts.indexOf(d))
                .with("Leader", leader == null ? 0 : leader.UserSign).with("LeaderUserName", leader == null ? null : leader.UserName)
                .with("ExVisible", o.get("ExVisible"));
    }

    private static Store.Role role(Store.Company company, int roleID) {
        for (Store.Role r : company.Roles) {
            if (r.RoleID == roleID) {
                return r;
            }
        }
        return null;
    }

    private static Wire.Json role(Store.Company company, Store.Role r) {
        return new Wire.Json().with("CompanyID", company.CompanyID).with("RoleID", r.RoleID).with("RoleName", r.RoleName)
                .with("PinYin", Lookup.pinyin(r.RoleName)).with("SortFlag", company.Roles.indexOf(r));
    }

    private static JsonObject memberExtra(Store st, Store.Company company, long userSign) {
        for (JsonObject o : st.records("MemberExtra")) {
            if (AccountRoutes.num(o, "CompanyID") == company.CompanyID && AccountRoutes.num(o, "UserSign") == userSign) {
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("CompanyID", company.CompanyID);
        o.addProperty("UserSign", userSign);
        st.records("MemberExtra").add(o);
        return o;
    }

    /** The company's administrators (SuperUser) or managers (Manager). */
    private static List<Wire.Json> users(Store st, Store.Company company, boolean superUsers) {
        List<Wire.Json> list = new ArrayList<>();
        for (Store.Member m : company.Members) {
            Store.User u = st.user(m.UserSign);
            if (u != null && (superUsers ? m.SuperUser : m.Manager) == 1) {
                list.add(new Wire.Json().with("UserSign", u.UserSign).with("UserName", u.UserName).with("IconUrl", u.IconUrl));
            }
        }
        return list;
    }

    /** Adds (isAdd 1) or removes the users of the body (a list of UserSigns) as administrators or managers. */
    private static Object modifyUsers(Store st, AppServer.Call c, boolean superUsers) {
        Store.Company company = c.company();
        admin(c);
        int flag = c.longParam("isAdd") == 1 ? 1 : 0;
        JsonElement body = c.jsonElement();
        List<Store.Member> members = new ArrayList<>();
        for (JsonElement e : body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
            Store.Member m = Store.member(company, e.getAsLong());
            if (m == null) {
                return Wire.error(AccountRoutes.FAILED, "该同事不在公司中");
            }
            members.add(m);
        }
        if (superUsers && flag == 0) {
            int left = 0;
            for (Store.Member m : company.Members) {
                if (m.SuperUser == 1 && !members.contains(m)) {
                    left++;
                }
            }
            if (left == 0) {
                return Wire.error(AccountRoutes.FAILED, "公司至少要有一位管理员");
            }
        }
        for (Store.Member m : members) {
            if (superUsers) {
                m.SuperUser = flag;
                m.IsAdmin = flag;
                Store.User u = st.user(m.UserSign);
                if (u != null) {
                    u.CompaniesVersion = st.stamp();
                }
            } else {
                m.Manager = flag;
            }
        }
        company.Version = st.stamp();
        c.changed();
        return Wire.ok();
    }

    private static JsonObject friendRequest(Store st, long requestUser, long targetUser) {
        for (JsonObject r : st.records("FriendRequest")) {
            if (AccountRoutes.num(r, "RequestUser") == requestUser && AccountRoutes.num(r, "TargetUser") == targetUser) {
                return r;
            }
        }
        return null;
    }

    private static Store.Friend friend(Store.User u, long friendSign) {
        for (Store.Friend f : u.Friends) {
            if (f.UserSign == friendSign) {
                return f;
            }
        }
        return null;
    }

    /** whether the user has blocked the other one (BlackListModify) */
    private static boolean blocked(Store st, long userSign, long other) {
        for (JsonObject b : st.records("FriendBlack")) {
            if (AccountRoutes.num(b, "UserSign") == userSign && AccountRoutes.num(b, "BlackUser") == other) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFriend(Store.User u, long friendSign) {
        return friend(u, friendSign) != null;
    }

    private static void unfriend(Store st, Store.User u, long friendSign) {
        for (Iterator<Store.Friend> it = u.Friends.iterator(); it.hasNext(); ) {
            if (it.next().UserSign == friendSign) {
                it.remove();
                u.FriendsVersion = st.stamp();
            }
        }
    }

    /** The user's own group 我的好友, where new friends go (made at first need, first in the list). */
    static Store.FriendGroup defaultGroup(Store st, Store.User u) {
        for (Store.FriendGroup g : u.FriendGroups) {
            if (MY_FRIENDS.equals(g.GroupName)) {
                return g;
            }
        }
        Store.FriendGroup g = new Store.FriendGroup();
        g.GroupCode = 0; // the app keeps 我的好友 as group 0 (DbUtils.query_GroupFriend_NO_Default)
        g.GroupName = MY_FRIENDS;
        u.FriendGroups.add(0, g);
        return g;
    }

    private static Store.FriendGroup group(Store.User u, int code) {
        for (Store.FriendGroup g : u.FriendGroups) {
            if (g.GroupCode == code) {
                return g;
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A body that is one JSON string (a department code …), or its plain text. */
    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A text field, or null when it is missing or null. */
    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String opt(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
