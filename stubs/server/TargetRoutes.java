// Stand-in for the app's own server (which can't be had): targets, scores and attention.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class TargetRoutes {

    private static final int FAILED = AccountRoutes.FAILED;
    private static final int PAGE_SIZE = 20;

    private TargetRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
        attention(s, st);
        scores(s, st);
        counts(s, st);
        applications(s, st);
        targets(s, st);
    }

    /**
     * Targets: the company's projects (kind "TargetProject": TargetBaseBean as created, with the
     * creator UserSign, Code = ID, the progress CloseQty and IsHide per user in Hidden), listed for
     * the members they concern (creator, responsible user, the users named in Users).
     */
    private static void targets(AppServer s, Store st) {
        // a new project (id 0) or an edited one; answers its ID
        s.route("POST", "api/TargetOpr/v1/Submit/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            JsonObject sent = c.json();
            if (AccountRoutes.str(sent, "Caption").isEmpty()) {
                return Wire.error(FAILED, "名称不能为空");
            }
            JsonObject project = c.longParam("id") == 0 ? null : project(st, co.CompanyID, c.longParam("id"));
            if (c.longParam("id") != 0 && project == null) {
                return Wire.error(FAILED, "该方案不存在");
            }
            if (project == null) {
                project = new JsonObject();
                long id = st.nextRecordID();
                project.addProperty("ID", id);
                project.addProperty("Code", id);
                project.addProperty("CompanyID", co.CompanyID);
                project.addProperty("UserSign", me.UserSign);
                project.addProperty("UserName", me.UserName);
                project.addProperty("CreateDate", Wire.now());
                project.addProperty("CloseQty", "0");
                project.add("Hidden", new com.google.gson.JsonArray());
                st.records("TargetProject").add(project);
            }
            for (java.util.Map.Entry<String, JsonElement> e : sent.entrySet()) {
                project.add(e.getKey(), e.getValue());
            }
            Store.User responsible = st.user(AccountRoutes.num(project, "ResponsibleUser"));
            project.addProperty("ResponsibleUserName", responsible == null ? "" : responsible.UserName);
            project.addProperty("UpdateUser", me.UserSign);
            project.addProperty("UpdateUserName", me.UserName);
            project.addProperty("UpdateTime", Wire.now());
            c.changed();
            return Wire.ok().with("Result", project.get("ID").getAsLong());
        });

        s.route("GET", "api/TargetOpr/v1/Detail/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            c.user();
            JsonObject project = project(st, c.company().CompanyID, c.longParam("id"));
            return project == null ? Wire.error(FAILED, "该方案不存在") : Wire.ok().with("Result", project);
        });

        s.route("DELETE", "api/TargetOpr/v1/Delete/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject project = project(st, c.company().CompanyID, c.longParam("id"));
            if (project == null || AccountRoutes.num(project, "UserSign") != me.UserSign) {
                return Wire.error(FAILED, "该方案不存在");
            }
            st.records("TargetProject").remove(project);
            c.changed();
            return Wire.ok();
        });

        // the projects that concern me (all as targets, category 1), each with whether I hid it
        s.route("GET", "api/TargetOpr/v1/ListRelatMe/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            List<Wire.Json> items = new ArrayList<>();
            for (JsonObject p : ofCompany(st, "TargetProject", c.company().CompanyID)) {
                if (concerns(p, me.UserSign)) {
                    items.add(new Wire.Json().with("ID", p.get("ID").getAsLong()).with("UserSign", AccountRoutes.num(p, "UserSign"))
                            .with("Caption", AccountRoutes.str(p, "Caption")).with("Category", 1).with("SplitTarget", 0)
                            .with("SplitSolution", 0).with("IsHide", hidden(p, me.UserSign) ? 1 : 0).with("HasChild", 0));
                }
            }
            return Wire.ok().with("Result", new Wire.Json().with("Category1Items", items).with("Category2Items", new ArrayList<>()));
        });

        // hide (optType 1) or show (0) a project in my list
        s.route("GET", "api/TargetOpr/v1/SolutionViewChange/{sessionKey}/{companyID}/{id}/{optType}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject project = project(st, c.company().CompanyID, c.longParam("id"));
            if (project == null) {
                return Wire.error(FAILED, "该方案不存在");
            }
            com.google.gson.JsonArray hidden = project.getAsJsonArray("Hidden");
            for (int i = hidden.size() - 1; i >= 0; i--) {
                if (hidden.get(i).getAsLong() == me.UserSign) hidden.remove(i);
            }
            if (c.longParam("optType") == 1) hidden.add(me.UserSign);
            c.changed();
            return Wire.ok();
        });

        // the chart of a project: its quantity, what is done, and the percentage
        s.route("POST", "api/TargetOpr/v1/ChartData/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject project = project(st, c.company().CompanyID, c.longParam("id"));
            if (project == null) {
                return Wire.error(FAILED, "该方案不存在");
            }
            double qty = decimal(AccountRoutes.str(project, "UnitQty"));
            double done = decimal(AccountRoutes.str(project, "CloseQty"));
            String percent = qty == 0 ? "0" : String.valueOf(Math.round(done * 100 / qty));
            return Wire.ok().with("Result", new Wire.Json().with("ID", project.get("ID").getAsLong())
                    .with("Caption", AccountRoutes.str(project, "Caption")).with("Quantity", plain(qty)).with("CloseQty", plain(done))
                    .with("Unit", AccountRoutes.str(project, "Unit")).with("ClosePercent", percent).with("ClosePercentStr", percent + "%")
                    .with("TotalQtyStr", plain(qty)).with("CalcType", AccountRoutes.num(project, "CalcType")).with("TotalQty", plain(qty))
                    .with("QtyPercent", percent).with("QtyPercentStr", percent + "%").with("QuantityStr", plain(qty))
                    .with("CloseQtyStr", plain(done)).with("IsHide", hidden(project, me.UserSign) ? 1 : 0)
                    .with("SubTaskSummaries", new ArrayList<>()));
        });
    }

    private static JsonObject project(Store st, int companyID, long id) {
        for (JsonObject p : ofCompany(st, "TargetProject", companyID)) {
            if (p.get("ID").getAsLong() == id) {
                return p;
            }
        }
        return null;
    }

    private static boolean concerns(JsonObject project, long userSign) {
        if (AccountRoutes.num(project, "UserSign") == userSign || AccountRoutes.num(project, "ResponsibleUser") == userSign) {
            return true;
        }
        if (project.has("Users") && project.get("Users").isJsonArray()) {
            for (JsonElement u : project.getAsJsonArray("Users")) {
                if (u.isJsonObject() && String.valueOf(userSign).equals(AccountRoutes.str(u.getAsJsonObject(), "ObjValue"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hidden(JsonObject project, long userSign) {
        for (JsonElement u : project.getAsJsonArray("Hidden")) {
            if (u.getAsLong() == userSign) return true;
        }
        return false;
    }

    private static double decimal(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * Scores: the company's score categories (kind "ScoreCategory": Code, Name, IsQty) and rules
     * (kind "ScoreRule": RuleCode, CategoryCode, Describe, IntegralType 1 cash / 2 honor,
     * IntegralQty, AllUser, Users), given to a company the first time it is asked for them; the
     * scores given (kind "ScoreInput": the ScoreAdd request as sent, with the giver, the date and
     * the points IntegralQty1 cash / IntegralQty2 honor that each user in Users gets).
     */
    private static void scores(AppServer s, Store st) {
        s.route("GET", "api/Integral/v1/InputCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            return Wire.ok().with("Result", ofCompany(st, "ScoreCategory", scoreSettings(st, c).CompanyID));
        });

        s.route("POST", "api/Integral/v1/InputRuleList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company co = scoreSettings(st, c);
            long category = AccountRoutes.num(c.json(), "CategoryCode");
            List<JsonObject> rules = new ArrayList<>();
            for (JsonObject r : ofCompany(st, "ScoreRule", co.CompanyID)) {
                if (r.get("CategoryCode").getAsLong() == category) {
                    rules.add(r);
                }
            }
            return Wire.ok().with("Result", rules);
        });

        s.route("GET", "api/Integral/v1/RuleById/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            for (JsonObject r : ofCompany(st, "ScoreRule", scoreSettings(st, c).CompanyID)) {
                if (r.get("RuleCode").getAsLong() == c.longParam("id")) {
                    return Wire.ok().with("Result", r);
                }
            }
            return Wire.error(FAILED, "该规则不存在");
        });

        s.route("POST", "api/Integral/v1/SaveInput/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            JsonObject in = c.json();
            if (!in.has("Users") || !in.get("Users").isJsonArray() || in.getAsJsonArray("Users").size() == 0) {
                return Wire.error(FAILED, "请选择人员");
            }
            if (AccountRoutes.num(in, "ManualInput") == 0) {
                // by a rule: its points, times the quantity where the category counts one
                long times = AccountRoutes.num(in, "IsQty") == 1 ? AccountRoutes.num(in, "Quantity") : 1;
                long type = AccountRoutes.num(in, "ProjectScoreType");
                in.addProperty("IntegralType", type);
                in.addProperty("IntegralQty1", type == 1 ? AccountRoutes.num(in, "ProjectCashScore") * times : 0);
                in.addProperty("IntegralQty2", type == 1 ? 0 : AccountRoutes.num(in, "ProjectHonorScore") * times);
            }
            com.google.gson.JsonArray names = new com.google.gson.JsonArray();
            for (JsonElement u : in.getAsJsonArray("Users")) {
                Store.User user = st.user(u.getAsLong());
                names.add(user == null ? "" : user.UserName);
            }
            in.add("UserNames", names);
            JsonObject old = inputById(st, co.CompanyID, AccountRoutes.num(in, "DocEntry"));
            if (old != null) {
                in.addProperty("CreateDate", old.get("CreateDate").getAsString());
                in.addProperty("UserSign", old.get("UserSign").getAsLong());
                in.addProperty("UserName", old.get("UserName").getAsString());
                st.records("ScoreInput").set(st.records("ScoreInput").indexOf(old), in);
            } else {
                in.addProperty("DocEntry", st.nextRecordID());
                in.addProperty("CreateDate", Wire.now());
                in.addProperty("UserSign", me.UserSign);
                in.addProperty("UserName", me.UserName);
                st.records("ScoreInput").add(in);
            }
            in.addProperty("CompanyID", co.CompanyID);
            c.changed();
            return Wire.ok().with("Result", 1);
        });

        // the scores I gave (FilterType 0) or all of the company's (1), newest first, a page older than PageDate
        s.route("POST", "api/Integral/v1/InputList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            JsonObject req = c.json();
            String pageDate = AccountRoutes.str(req, "PageDate");
            boolean first = pageDate == null || pageDate.startsWith("0001");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject in : st.records("ScoreInput")) {
                if (in.get("CompanyID").getAsInt() == co.CompanyID
                        && (AccountRoutes.num(req, "FilterType") == 1 || in.get("UserSign").getAsLong() == me.UserSign)
                        && (first || in.get("CreateDate").getAsString().compareTo(pageDate) < 0)) {
                    all.add(in);
                }
            }
            all.sort((a, b) -> b.get("CreateDate").getAsString().compareTo(a.get("CreateDate").getAsString()));
            boolean over = all.size() <= PAGE_SIZE;
            return Wire.ok().with("PageSize", PAGE_SIZE).with("ReadOver", over ? 1 : 0)
                    .with("Result", over ? all : all.subList(0, PAGE_SIZE));
        });

        s.route("GET", "api/Integral/v1/InputById/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            JsonObject in = inputById(st, c.company().CompanyID, c.longParam("id"));
            return in == null ? Wire.error(FAILED, "该积分不存在") : Wire.ok().with("Result", in);
        });

        s.route("DELETE", "api/Integral/v1/DeleteInput/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject in = inputById(st, c.company().CompanyID, c.longParam("id"));
            if (in == null || in.get("UserSign").getAsLong() != me.UserSign) {
                return Wire.error(FAILED, "该积分不存在");
            }
            st.records("ScoreInput").remove(in);
            c.changed();
            return Wire.ok();
        });

        // my points of one type (1 cash, 2 honor): in total, month by month in RankYear, and my ranks
        s.route("POST", "api/Integral/v1/MyIntegral/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            grant(st, c, co);
            JsonObject req = c.json();
            int type = (int) AccountRoutes.num(req, "IntegralType");
            int year = (int) AccountRoutes.num(req, "RankYear");
            int month = (int) AccountRoutes.num(req, "RankMonth");
            List<Wire.Json> details = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                List<Wire.Json> items = new ArrayList<>();
                int qty = 0;
                for (JsonObject in : st.records("ScoreInput")) {
                    if (in.get("CompanyID").getAsInt() == co.CompanyID && gets(in, me.UserSign) && inMonth(in, year, m)) {
                        int q = points(in, type);
                        qty += q;
                        items.add(new Wire.Json().with("Qty", q).with("StartDate", in.get("BechanceDate").getAsString())
                                .with("EndDate", in.get("BechanceDate").getAsString()));
                    }
                }
                details.add(new Wire.Json().with("Month", m).with("Year", year).with("Qty", qty).with("Items", items));
            }
            List<Wire.Json> total = ranking(st, co, type, 0, 0);
            List<Wire.Json> monthly = ranking(st, co, type, year, month);
            Wire.Json mine = mine(total, me.UserSign);
            return Wire.ok().with("Result", new Wire.Json().with("Year", year).with("Month", month)
                    .with("CumQty", mine.get("Quantity")).with("CumRank", mine.get("Ranked"))
                    .with("MonthRank", mine(monthly, me.UserSign).get("Ranked")).with("Details", details));
        });

        // the ranking of the company's members by points of one type, this month (RankMethod 1) or in total
        s.route("POST", "api/Integral/v1/RankedReport/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            grant(st, c, co);
            JsonObject req = c.json();
            boolean monthly = AccountRoutes.num(req, "RankMethod") == 1;
            List<Wire.Json> all = ranking(st, co, (int) AccountRoutes.num(req, "IntegralType"),
                    monthly ? (int) AccountRoutes.num(req, "Year") : 0, monthly ? (int) AccountRoutes.num(req, "Month") : 0);
            long after = AccountRoutes.num(req, "MaxRowNum");
            List<Wire.Json> items = new ArrayList<>();
            for (Wire.Json r : all) {
                if ((int) r.get("RowNum") > after && items.size() < PAGE_SIZE) {
                    items.add(r);
                }
            }
            boolean over = items.isEmpty() || items.get(items.size() - 1) == all.get(all.size() - 1);
            return Wire.ok().with("Result", new Wire.Json().with("ReadOver", over ? 1 : 0).with("Items", items)
                    .with("MyRank", mine(all, me.UserSign)));
        });

        // my score records of one type between StartDate and EndDate, grouped by month
        s.route("POST", "api/Integral/v1/IntegralLog/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            grant(st, c, co);
            JsonObject req = c.json();
            int type = (int) AccountRoutes.num(req, "IntegralType");
            String who = AccountRoutes.str(req, "UserSign");
            long user = who == null || who.isEmpty() ? me.UserSign : Long.parseLong(who);
            String start = AccountRoutes.str(req, "StartDate");
            String end = AccountRoutes.str(req, "EndDate");
            String filter = AccountRoutes.str(req, "FilterDate");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject in : st.records("ScoreInput")) {
                String day = in.get("BechanceDate").getAsString();
                if (in.get("CompanyID").getAsInt() == co.CompanyID && gets(in, user) && points(in, type) != 0
                        && (start == null || day.substring(0, 10).compareTo(start.substring(0, 10)) >= 0)
                        && (end == null || day.substring(0, 10).compareTo(end.substring(0, 10)) <= 0)
                        && (filter == null || filter.startsWith("0001") || in.get("CreateDate").getAsString().compareTo(filter) < 0)) {
                    list.add(in);
                }
            }
            list.sort((a, b) -> b.get("CreateDate").getAsString().compareTo(a.get("CreateDate").getAsString()));
            List<Wire.Json> groups = new ArrayList<>();
            Wire.Json group = null;
            int total = 0;
            for (JsonObject in : list) {
                String month = in.get("BechanceDate").getAsString().substring(0, 7);
                if (group == null || !month.equals(group.get("GroupDate"))) {
                    group = new Wire.Json().with("GroupDate", month).with("TotalQty", 0).with("Items", new ArrayList<Wire.Json>());
                    groups.add(group);
                }
                int q = points(in, type);
                total += q;
                group.with("TotalQty", (int) group.get("TotalQty") + q);
                String describe = (in.has("RuleName") && !in.get("RuleName").isJsonNull() ? AccountRoutes.str(in, "RuleName") + " " : "")
                        + (in.has("Remark") && !in.get("Remark").isJsonNull() ? AccountRoutes.str(in, "Remark") : "");
                @SuppressWarnings("unchecked")
                List<Wire.Json> items = (List<Wire.Json>) group.get("Items");
                items.add(new Wire.Json().with("Code", in.get("DocEntry").getAsLong()).with("CreateDate", in.get("CreateDate").getAsString())
                        .with("Quantity", q).with("Describe", describe.trim()).with("OptType", 0)
                        .with("OrderType", AccountRoutes.num(in, "CategoryCode")).with("DocEntry", in.get("DocEntry").getAsLong())
                        .with("FormID", "").with("GroupDate", month));
            }
            return Wire.ok().with("Result", new Wire.Json().with("TotalQty", total).with("PageSize", PAGE_SIZE)
                    .with("ReadOver", 1).with("Groups", groups));
        });
    }

    /**
     * Applying for a score: the application is an approval (OaRoutes, kind "OA") of form 33001
     * whose DataSource is the score asked for (ScoreAddFragment's request) for the applicant; once
     * the approver approves it (ApproveStatus 2) the score counts like one given (kind
     * "ScoreInput", marked with the approval's DocEntry in ApplyEntry).
     */
    private static void applications(AppServer s, Store st) {
        // my applications: approved ones (Status 1) or those not yet approved (0), newest first, a page older than PageDate
        s.route("POST", "api/Integral/v1/ApplyList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            grant(st, c, co);
            JsonObject req = c.json();
            boolean approved = AccountRoutes.num(req, "Status") == 1;
            String pageDate = AccountRoutes.str(req, "PageDate");
            boolean first = pageDate.isEmpty() || pageDate.startsWith("0001");
            String text = AccountRoutes.str(req, "SearchText");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject item : st.records("OA")) {
                if (AccountRoutes.num(item, "CompanyID") != co.CompanyID || !"33001".equals(AccountRoutes.str(item, "FormID"))
                        || AccountRoutes.num(item, "UserSign") != me.UserSign
                        || (AccountRoutes.num(item, "ApproveStatus") == 2) != approved
                        || !(first || AccountRoutes.str(item, "CreateDate").compareTo(pageDate) < 0)) {
                    continue;
                }
                JsonObject row = asked(item, st.user(me.UserSign));
                if (text.isEmpty() || AccountRoutes.str(row, "RuleName").contains(text)
                        || AccountRoutes.str(row, "CategoryName").contains(text) || AccountRoutes.str(row, "Remark").contains(text)) {
                    all.add(row);
                }
            }
            all.sort((a, b) -> b.get("CreateDate").getAsString().compareTo(a.get("CreateDate").getAsString()));
            boolean over = all.size() <= PAGE_SIZE;
            return Wire.ok().with("PageSize", PAGE_SIZE).with("ReadOver", over ? 1 : 0)
                    .with("Result", over ? all : all.subList(0, PAGE_SIZE));
        });

        // the scores a member got (of a category when CategoryCode is given) between StartDate and EndDate, a page at a time
        s.route("POST", "api/Integral/v1/IntegralUserDetail/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.user();
            Store.Company co = c.company();
            grant(st, c, co);
            JsonObject req = c.json();
            long user = AccountRoutes.num(req, "UserSign");
            long category = AccountRoutes.num(req, "CategoryCode");
            String start = AccountRoutes.str(req, "StartDate");
            String end = AccountRoutes.str(req, "EndDate");
            List<Wire.Json> all = new ArrayList<>();
            for (JsonObject in : ofCompany(st, "ScoreInput", co.CompanyID)) {
                String day = in.get("BechanceDate").getAsString().substring(0, 10);
                if (gets(in, user) && (category == 0 || AccountRoutes.num(in, "CategoryCode") == category)
                        && (start.length() < 10 || day.compareTo(start.substring(0, 10)) >= 0)
                        && (end.length() < 10 || day.compareTo(end.substring(0, 10)) <= 0)) {
                    Store.User u = st.user(user);
                    all.add(new Wire.Json().with("DocEntry", in.get("DocEntry").getAsLong()).with("BechanceDate", in.get("BechanceDate").getAsString())
                            .with("CategoryCode", AccountRoutes.num(in, "CategoryCode")).with("CategoryName", AccountRoutes.str(in, "CategoryName"))
                            .with("CreateDate", in.get("CreateDate").getAsString()).with("FormID", "").with("IntegralType", AccountRoutes.num(in, "IntegralType"))
                            .with("UserSign", user).with("UserName", u == null ? "" : u.UserName).with("Remark", AccountRoutes.str(in, "Remark"))
                            .with("RuleCode", AccountRoutes.num(in, "RuleCode")).with("RuleName", AccountRoutes.str(in, "RuleName"))
                            .with("IntegralQty1", points(in, 1)).with("IntegralQty2", points(in, 2)).with("OptType", 0).with("OrderType", 0));
                }
            }
            all.sort((a, b) -> ((String) b.get("CreateDate")).compareTo((String) a.get("CreateDate")));
            int currentPage = Math.max(1, (int) AccountRoutes.num(req, "CurrentPage"));
            int from = Math.min(all.size(), (currentPage - 1) * PAGE_SIZE);
            int to = Math.min(all.size(), from + PAGE_SIZE);
            return Wire.ok().with("CurrentPage", currentPage).with("PageSize", PAGE_SIZE)
                    .with("ReadOver", to == all.size() ? 1 : 0).with("Result", new ArrayList<>(all.subList(from, to)));
        });
    }

    /** The score an application asks for (its DataSource), as a row of the score lists, with its points. */
    private static JsonObject asked(JsonObject item, Store.User applicant) {
        JsonObject in;
        try {
            in = com.google.gson.JsonParser.parseString(AccountRoutes.str(item, "DataSource")).getAsJsonObject();
        } catch (RuntimeException e) {
            in = new JsonObject();
        }
        if (AccountRoutes.num(in, "ManualInput") == 0) {
            long times = AccountRoutes.num(in, "IsQty") == 1 ? AccountRoutes.num(in, "Quantity") : 1;
            long type = AccountRoutes.num(in, "ProjectScoreType");
            in.addProperty("IntegralType", type);
            in.addProperty("IntegralQty1", type == 1 ? AccountRoutes.num(in, "ProjectCashScore") * times : 0);
            in.addProperty("IntegralQty2", type == 1 ? 0 : AccountRoutes.num(in, "ProjectHonorScore") * times);
        }
        if (!in.has("BechanceDate") || in.get("BechanceDate").isJsonNull()) in.addProperty("BechanceDate", AccountRoutes.str(item, "CreateDate"));
        com.google.gson.JsonArray users = new com.google.gson.JsonArray();
        users.add(applicant.UserSign);
        com.google.gson.JsonArray names = new com.google.gson.JsonArray();
        names.add(applicant.UserName);
        in.add("Users", users);
        in.add("UserNames", names);
        in.addProperty("DocEntry", AccountRoutes.num(item, "DocEntry"));
        in.addProperty("CreateDate", AccountRoutes.str(item, "CreateDate"));
        in.addProperty("UserSign", applicant.UserSign);
        in.addProperty("UserName", applicant.UserName);
        return in;
    }

    /** The company's approved applications become scores (once each). */
    private static void grant(Store st, AppServer.Call c, Store.Company co) {
        for (JsonObject item : st.records("OA")) {
            if (AccountRoutes.num(item, "CompanyID") != co.CompanyID || !"33001".equals(AccountRoutes.str(item, "FormID"))
                    || AccountRoutes.num(item, "ApproveStatus") != 2) {
                continue;
            }
            long entry = AccountRoutes.num(item, "DocEntry");
            boolean done = false;
            for (JsonObject in : ofCompany(st, "ScoreInput", co.CompanyID)) {
                done |= AccountRoutes.num(in, "ApplyEntry") == entry;
            }
            Store.User applicant = st.user(AccountRoutes.num(item, "UserSign"));
            if (done || applicant == null) {
                continue;
            }
            JsonObject in = asked(item, applicant);
            in.addProperty("ApplyEntry", entry);
            in.addProperty("DocEntry", st.nextRecordID());
            in.addProperty("CreateDate", AccountRoutes.str(item, "UpdateTime").isEmpty() ? Wire.now() : AccountRoutes.str(item, "UpdateTime"));
            in.addProperty("CompanyID", co.CompanyID);
            st.records("ScoreInput").add(in);
            c.changed();
        }
    }

    /**
     * The counts (ScoreCountView): members by the points they got (IntegralRanked), of one
     * category (IntegralCategoryRanked, CategoryCode), or by the points they gave
     * (IntegralInputRanked), between StartDate and EndDate; IntegralType &gt; 0 is a category code,
     * scoreCountType 1 counts what was added, 2 what was taken off.
     */
    private static void counts(AppServer s, Store st) {
        for (String route : new String[]{"IntegralRanked", "IntegralCategoryRanked", "IntegralInputRanked"}) {
            s.route("POST", "api/Integral/v1/" + route + "/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
                c.user();
                Store.Company co = c.company();
                grant(st, c, co);
                JsonObject req = c.json();
                long category = route.equals("IntegralCategoryRanked") ? AccountRoutes.num(req, "CategoryCode") : AccountRoutes.num(req, "IntegralType");
                long sign = AccountRoutes.num(req, "scoreCountType");
                String start = AccountRoutes.str(req, "StartDate");
                String end = AccountRoutes.str(req, "EndDate");
                List<Wire.Json> all = new ArrayList<>();
                for (Store.Member m : co.Members) {
                    Store.User u = st.user(m.UserSign);
                    int qty = 0;
                    for (JsonObject in : ofCompany(st, "ScoreInput", co.CompanyID)) {
                        String day = in.get("BechanceDate").getAsString().substring(0, 10);
                        boolean his = route.equals("IntegralInputRanked") ? in.get("UserSign").getAsLong() == m.UserSign : gets(in, m.UserSign);
                        int q = points(in, 0);
                        if (his && (category == 0 || AccountRoutes.num(in, "CategoryCode") == category)
                                && (sign != 1 || q > 0) && (sign != 2 || q < 0)
                                && (start == null || day.compareTo(start.substring(0, 10)) >= 0)
                                && (end == null || day.compareTo(end.substring(0, 10)) <= 0)) {
                            qty += q;
                        }
                    }
                    all.add(new Wire.Json().with("UserSign", String.valueOf(m.UserSign)).with("UserName", u == null ? "" : u.UserName).with("Quantity", qty));
                }
                all.sort((a, b) -> (int) b.get("Quantity") - (int) a.get("Quantity"));
                for (int i = 0; i < all.size(); i++) {
                    boolean tie = i > 0 && all.get(i - 1).get("Quantity").equals(all.get(i).get("Quantity"));
                    all.get(i).with("RowNum", i + 1).with("Ranked", tie ? all.get(i - 1).get("Ranked") : i + 1);
                }
                int currentPage = Math.max(1, (int) AccountRoutes.num(req, "CurrentPage"));
                int from = Math.min(all.size(), (currentPage - 1) * PAGE_SIZE);
                int to = Math.min(all.size(), from + PAGE_SIZE);
                return Wire.ok().with("CurrentPage", currentPage).with("PageSize", PAGE_SIZE)
                        .with("ReadOver", to == all.size() ? 1 : 0).with("Result", new ArrayList<>(all.subList(from, to)));
            });
        }
    }

    /** The company of the path, given the plainest score settings the first time it asks for them. */
    private static Store.Company scoreSettings(Store st, AppServer.Call c) {
        Store.Company co = c.company();
        if (ofCompany(st, "ScoreCategory", co.CompanyID).isEmpty()) {
            st.records("ScoreCategory").add(tree(setting(co, "Code", 1).with("Name", "日常积分").with("IsQty", 0)));
            st.records("ScoreCategory").add(tree(setting(co, "Code", 2).with("Name", "项目积分").with("IsQty", 1)));
            st.records("ScoreRule").add(tree(setting(co, "RuleCode", 1).with("CategoryCode", 1).with("Describe", "按时完成任务")
                    .with("IntegralType", 1).with("IntegralQty", 10).with("AllUser", 1).with("Users", new ArrayList<Long>())));
            st.records("ScoreRule").add(tree(setting(co, "RuleCode", 2).with("CategoryCode", 1).with("Describe", "帮助同事")
                    .with("IntegralType", 2).with("IntegralQty", 5).with("AllUser", 1).with("Users", new ArrayList<Long>())));
            st.records("ScoreRule").add(tree(setting(co, "RuleCode", 3).with("CategoryCode", 2).with("Describe", "项目交付")
                    .with("IntegralType", 1).with("IntegralQty", 20).with("AllUser", 1).with("Users", new ArrayList<Long>())));
            c.changed();
        }
        return co;
    }

    private static Wire.Json setting(Store.Company co, String key, int code) {
        return new Wire.Json().with("CompanyID", co.CompanyID).with(key, code).with("CreateDate", Wire.now());
    }

    private static JsonObject tree(Wire.Json json) {
        return Wire.GSON.toJsonTree(json).getAsJsonObject();
    }

    private static List<JsonObject> ofCompany(Store st, String kind, int companyID) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : st.records(kind)) {
            if (r.get("CompanyID").getAsInt() == companyID) {
                list.add(r);
            }
        }
        return list;
    }

    private static JsonObject inputById(Store st, int companyID, long id) {
        for (JsonObject in : ofCompany(st, "ScoreInput", companyID)) {
            if (in.get("DocEntry").getAsLong() == id) {
                return in;
            }
        }
        return null;
    }

    private static boolean gets(JsonObject in, long userSign) {
        for (JsonElement u : in.getAsJsonArray("Users")) {
            if (u.getAsLong() == userSign) {
                return true;
            }
        }
        return false;
    }

    /** the points of one type (1 cash, 2 honor; 0 both) that each user of a score gets */
    private static int points(JsonObject in, int type) {
        int cash = (int) AccountRoutes.num(in, "IntegralQty1");
        int honor = (int) AccountRoutes.num(in, "IntegralQty2");
        return type == 1 ? cash : type == 2 ? honor : cash + honor;
    }

    private static boolean inMonth(JsonObject in, int year, int month) {
        return in.get("BechanceDate").getAsString().startsWith(String.format("%04d-%02d", year, month));
    }

    /** the company's members by their points of one type (in one month when year is given), highest first */
    private static List<Wire.Json> ranking(Store st, Store.Company co, int type, int year, int month) {
        List<Wire.Json> all = new ArrayList<>();
        for (Store.Member m : co.Members) {
            Store.User u = st.user(m.UserSign);
            int qty = 0;
            for (JsonObject in : ofCompany(st, "ScoreInput", co.CompanyID)) {
                if (gets(in, m.UserSign) && (year == 0 || inMonth(in, year, month))) {
                    qty += points(in, type);
                }
            }
            all.add(new Wire.Json().with("UserSign", m.UserSign).with("UserName", u == null ? "" : u.UserName).with("Quantity", qty));
        }
        all.sort((a, b) -> (int) b.get("Quantity") - (int) a.get("Quantity"));
        for (int i = 0; i < all.size(); i++) {
            Wire.Json r = all.get(i);
            boolean tie = i > 0 && all.get(i - 1).get("Quantity").equals(r.get("Quantity"));
            r.with("RowNum", i + 1).with("Ranked", tie ? all.get(i - 1).get("Ranked") : i + 1);
        }
        return all;
    }

    private static Wire.Json mine(List<Wire.Json> ranking, long userSign) {
        for (Wire.Json r : ranking) {
            if ((long) r.get("UserSign") == userSign) {
                return r;
            }
        }
        return new Wire.Json().with("RowNum", 0).with("Ranked", 0).with("UserSign", userSign).with("Quantity", 0);
    }

    /**
     * Following a user: a request (kind "ConcernRequest": UserSign asks to follow TargetUser,
     * Status 0 open, 1 agreed, 2 refused) that the followed one agrees to; then a follow (kind
     * "Concern": UserSign follows TargetUser, with its Setting).
     */
    private static void attention(AppServer s, Store st) {
        // the numbers that belong to users (IMFriendMatch)
        s.route("POST", "api/UserFriend/v1/MobileMatching/{sessionKey}/{timeStamp}/{token}", c -> {
            c.session();
            List<Wire.Json> result = new ArrayList<>();
            JsonElement body = c.jsonElement();
            if (body != null && body.isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray()) {
                    Store.User u = st.userByMobile(e.getAsString());
                    if (u != null) {
                        result.add(new Wire.Json().with("MobilePhone", u.MobilePhone).with("UserSign", u.UserSign)
                                .with("UserName", u.UserName).with("IconUrl", u.IconUrl));
                    }
                }
            }
            return Wire.ok().with("Result", result);
        });

        s.route("POST", "api/User/v1/AddAtention/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonElement body = c.jsonElement();
            Store.User target = body != null && body.isJsonPrimitive() ? st.userByMobile(body.getAsString()) : null;
            return request(st, c, me, target);
        });

        // the follow part of the friend info page's request (CountType 1 follow, 2 friend and follow)
        s.route("POST", "api/User/v1/AddFriendAtention/{sessionKey}/{timeStamp}/{token}", c -> {
            JsonObject req = c.json();
            if (AccountRoutes.num(req, "CountType") == 0) {
                return Wire.error(FAILED, "请选择关注");
            }
            return request(st, c, c.user(), st.user(AccountRoutes.num(req, "UserSign")));
        });

        s.route("POST", "api/User/v1/ConcernRequestList/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            List<Wire.Json> all = new ArrayList<>();
            for (JsonObject r : st.records("ConcernRequest")) {
                Store.User from = st.user(r.get("UserSign").getAsLong());
                if (r.get("TargetUser").getAsLong() == me.UserSign && from != null && matches(from, AccountRoutes.str(req, "SearchText"))) {
                    all.add(new Wire.Json().with("UserSign", from.UserSign).with("IconUrl", from.IconUrl).with("UserName", from.UserName)
                            .with("MobilePhone", from.MobilePhone).with("Status", r.get("Status").getAsInt()));
                }
            }
            return page(all, (int) AccountRoutes.num(req, "CurrentPage"));
        });

        s.route("POST", "api/User/v1/ModifyRequestStatus/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            long from = AccountRoutes.num(req, "RequestUser");
            int status = (int) AccountRoutes.num(req, "Status");
            for (JsonObject r : st.records("ConcernRequest")) {
                if (r.get("UserSign").getAsLong() == from && r.get("TargetUser").getAsLong() == me.UserSign) {
                    r.addProperty("Status", status);
                    if (status == 1 && follow(st, from, me.UserSign) == null) {
                        JsonObject f = new JsonObject();
                        f.addProperty("UserSign", from);
                        f.addProperty("TargetUser", me.UserSign);
                        JsonObject setting = new JsonObject();
                        setting.addProperty("ReceiveSchedulePush", 1);
                        f.add("Setting", setting);
                        st.records("Concern").add(f);
                    }
                    c.changed();
                    return Wire.ok();
                }
            }
            return Wire.error(FAILED, "该请求不存在");
        });

        // IsConcernMe 0: whom I follow; 1: who follows me
        s.route("POST", "api/User/v1/ConcernList/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            boolean concernMe = AccountRoutes.num(req, "IsConcernMe") == 1;
            List<Wire.Json> all = new ArrayList<>();
            for (JsonObject f : st.records("Concern")) {
                long mine = f.get(concernMe ? "TargetUser" : "UserSign").getAsLong();
                Store.User other = st.user(f.get(concernMe ? "UserSign" : "TargetUser").getAsLong());
                if (mine == me.UserSign && other != null && matches(other, AccountRoutes.str(req, "SearchText"))) {
                    all.add(new Wire.Json().with("UserSign", other.UserSign).with("Setting", f.get("Setting"))
                            .with("IconUrl", other.IconUrl).with("UserName", other.UserName)
                            .with("FirstPinYin", Lookup.firstLetter(other.UserName)).with("PinYin", Lookup.pinyin(other.UserName)));
                }
            }
            return page(all, (int) AccountRoutes.num(req, "CurrentPage"));
        });

        s.route("POST", "api/User/v1/SetConcern/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            JsonObject f = follow(st, me.UserSign, AccountRoutes.num(req, "TargetUser"));
            if (f == null) {
                return Wire.error(FAILED, "尚未关注该用户");
            }
            if (req.has("Setting") && req.get("Setting").isJsonObject()) {
                f.add("Setting", req.get("Setting"));
            }
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/User/v1/DeleteConcern/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            long target = AccountRoutes.num(c.json(), "TargetUser");
            JsonObject f = follow(st, me.UserSign, target);
            if (f == null) {
                return Wire.error(FAILED, "尚未关注该用户");
            }
            st.records("Concern").remove(f);
            st.records("ConcernRequest").removeIf(r -> r.get("UserSign").getAsLong() == me.UserSign
                    && r.get("TargetUser").getAsLong() == target);
            c.changed();
            return Wire.ok();
        });
    }

    /** A new (or renewed) request of me to follow target. */
    private static Wire.Json request(Store st, AppServer.Call c, Store.User me, Store.User target) {
        if (target == null) {
            return Wire.error(FAILED, "该用户不存在");
        }
        if (target.UserSign == me.UserSign) {
            return Wire.error(FAILED, "不能关注自己");
        }
        if (follow(st, me.UserSign, target.UserSign) != null) {
            return Wire.error(FAILED, "已关注该用户");
        }
        JsonObject open = null;
        for (JsonObject r : st.records("ConcernRequest")) {
            if (r.get("UserSign").getAsLong() == me.UserSign && r.get("TargetUser").getAsLong() == target.UserSign) {
                open = r;
            }
        }
        if (open == null) {
            open = new JsonObject();
            open.addProperty("UserSign", me.UserSign);
            open.addProperty("TargetUser", target.UserSign);
            st.records("ConcernRequest").add(open);
        }
        open.addProperty("Status", 0);
        c.changed();
        return Wire.ok();
    }

    private static JsonObject follow(Store st, long userSign, long target) {
        for (JsonObject f : st.records("Concern")) {
            if (f.get("UserSign").getAsLong() == userSign && f.get("TargetUser").getAsLong() == target) {
                return f;
            }
        }
        return null;
    }

    private static boolean matches(Store.User u, String search) {
        return search.isEmpty() || (u.UserName != null && u.UserName.contains(search))
                || (u.MobilePhone != null && u.MobilePhone.contains(search));
    }

    /** One page (1-based) of a list, as the paged responses have it. */
    private static Wire.Json page(List<Wire.Json> all, int currentPage) {
        int pageNo = Math.max(1, currentPage);
        int from = Math.min(all.size(), (pageNo - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        return Wire.ok().with("CurrentPage", pageNo).with("PageSize", PAGE_SIZE).with("ReadOver", to >= all.size() ? 1 : 0)
                .with("Result", new ArrayList<>(all.subList(from, to)));
    }
}
