// Stand-in for the app's own server (which can't be had): OA approvals, journals and templates, tasks, to-do, and comments, praise, CC and replies on OA items.
//
// OA items (BaseOABean, any OrderType) are kept in records("OA") as the app sent them, with the
// fields the server gives them (DocEntry, UserSign, UserName, CreateDate, Status …). Comments,
// praises and reads are kept apart, by DocEntry and OrderType (records "OAComment", "OAPraise",
// "OARead"), so they serve items of any area: decorate() puts them into an item's reply.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class OaRoutes {

    static final String OA = "OA";
    static final String COMMENT = "OAComment";
    static final String PRAISE = "OAPraise";
    static final String READ = "OARead";
    static final String TEMPLATE = "OATemplate";
    /** a form's print templates, made in the company's designer console: CompanyID, FormID, ReportID, ReportName, PdfPreview */
    static final String PRINT_TEMPLATE = "PrintTemplate";
    private static final int PAGE = 20;

    /**
     * The server's own (system) templates, offered to every company by TemplateListBySystem:
     * {OAOrderType, TemplateName, field captions …}; each field a one-line text (FieldType 2).
     */
    private static final Object[][] SYSTEM_TEMPLATES = {
            {2, "请假", "请假事由", "请假天数"},
            {2, "报销", "报销事由", "报销金额"},
            {6, "一般任务", "任务说明"},
            {12, "日报", "今日完成工作", "明日计划"},
            {12, "周报", "本周完成工作", "下周计划"},
            {12, "月报", "本月完成工作", "下月计划"},
    };
    /** system templates are numbered from here (company templates take record numbers) */
    private static final int SYSTEM_TEMPLATE_ID = 900001;

    private OaRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        // ---- items ----
        s.route("POST", "api/OA/v1/Create/{sessionKey}/{companyID}/{orderType}/{timeStamp}/{token}", c -> {
            JsonObject item = create(st, c, c.json(), c.company().CompanyID, (int) c.longParam("orderType"));
            tellCreated(st, item, c.user().UserSign);
            return Wire.ok().with("Result", AccountRoutes.num(item, "DocEntry"));
        });

        s.route("POST", "api/OA/v1/Modify/{sessionKey}/{companyID}/{orderType}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject sent = c.json();
            JsonObject item = item(st, AccountRoutes.num(sent, "DocEntry"));
            if (item == null) return Wire.error(1, "单据不存在");
            for (String key : sent.keySet()) {
                if (!key.equals("DocEntry") && !key.equals("UserSign") && !key.equals("CreateDate")) item.add(key, sent.get(key));
            }
            item.addProperty("UpdateTime", Wire.now());
            c.changed();
            return Wire.ok().with("Result", AccountRoutes.num(item, "DocEntry"));
        });

        s.route("DELETE", "api/OA/v1/Delete/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject item = item(st, c.longParam("docEntry"));
            if (item == null || AccountRoutes.num(item, "UserSign") != c.user().UserSign) return Wire.error(1, "无权删除");
            st.records(OA).remove(item);
            c.changed();
            return Wire.ok().with("Result", null);
        });

        s.route("POST", "api/OA/v1/List/{sessionKey}/{companyID}/{timeStamp}/{token}",
                c -> list(st, c.json(), c.user().UserSign, c.company(), c.member()));

        s.route("GET", "api/OA/v1/Detail/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject item = item(st, c.longParam("docEntry"));
            if (item == null) return Wire.error(1, "单据不存在或已删除");
            return Wire.ok().with("Result", decorate(st, item, c.user().UserSign));
        });

        s.route("GET", "api/OA/v1/MarkRead/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            c.company();
            mark(st, READ, c.longParam("docEntry"), (int) c.longParam("orderType"), c.user(), true);
            c.changed();
            return Wire.ok();
        });

        // ---- comments, praise, concern, tags, reminders (any OA item, by DocEntry and OrderType) ----
        s.route("POST", "api/oa/v1/Comment/{sessionKey}/{companyID}/{docEntry}/{orderType}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject comment = comment(st, c.json(), c.longParam("docEntry"), (int) c.longParam("orderType"), c.user());
            comment.addProperty("DeviceName", c.session().DeviceName);
            tellComment(st, comment, c.user());
            c.changed();
            return Wire.ok().with("Result", AccountRoutes.num(comment, "Code"));
        });

        s.route("DELETE", "api/OA/v1/DeleteComment/{sessionKey}/{companyID}/{orderType}/{commentID}/{timeStamp}/{token}", c -> {
            c.company();
            long code = c.longParam("commentID");
            boolean removed = st.records(COMMENT).removeIf(o -> AccountRoutes.num(o, "Code") == code
                    && AccountRoutes.num(o, "UserSign") == c.user().UserSign);
            if (!removed) return Wire.error(1, "无权删除");
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/oa/v1/Praise/{sessionKey}/{companyID}/{optType}/{docEntry}/{orderType}/{timeStamp}/{token}", c -> {
            c.company();
            // optType 1 praises, any other takes the praise back
            mark(st, PRAISE, c.longParam("docEntry"), (int) c.longParam("orderType"), c.user(), c.longParam("optType") == 1);
            JsonObject praised = item(st, c.longParam("docEntry"));
            if (c.longParam("optType") == 1 && praised != null && AccountRoutes.num(praised, "UserSign") != c.user().UserSign) {
                JsonObject row = OaInfoRoutes.replyItem(praised, new JsonObject(), c.user());
                row.addProperty("QuoteContent", AccountRoutes.str(praised, "Content"));
                row.addProperty("QuoteFormName", module((int) AccountRoutes.num(praised, "OrderType")));
                row.addProperty("DeviceName", c.session().DeviceName);
                MessageRoutes.post(st, AccountRoutes.num(praised, "UserSign"), (int) AccountRoutes.num(praised, "CompanyID"),
                        MessageRoutes.TYPE_PRAISE, "赞", c.user().UserName, row);
            }
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/oa/v1/Concern/{sessionKey}/{companyID}/{optType}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject item = item(st, AccountRoutes.num(c.json(), "DocEntry"));
            if (item == null) return Wire.error(1, "单据不存在");
            JsonArray users = array(item, "_Concerns");
            remove(users, c.user().UserSign);
            if (c.longParam("optType") == 1) users.add(c.user().UserSign);
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/OA/v1/AddTag/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject req = c.json();
            JsonObject item = item(st, AccountRoutes.num(req, "DocEntry"));
            if (item == null) return Wire.error(1, "单据不存在");
            JsonObject tag = new JsonObject();
            tag.addProperty("TagID", AccountRoutes.num(req, "TagID"));
            tag.addProperty("TagName", AccountRoutes.str(req, "TagName"));
            array(item, "Tags").add(tag);
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/OA/v1/DeleteTag/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject req = c.json();
            JsonObject item = item(st, AccountRoutes.num(req, "DocEntry"));
            if (item == null) return Wire.error(1, "单据不存在");
            JsonArray tags = array(item, "Tags");
            for (int i = tags.size() - 1; i >= 0; i--) {
                if (AccountRoutes.num(tags.get(i).getAsJsonObject(), "TagID") == AccountRoutes.num(req, "TagID")) tags.remove(i);
            }
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/OA/v1/CreateRemind/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject item = item(st, c.longParam("docEntry"));
            if (item == null) return Wire.error(1, "单据不存在");
            item.add("TimerRemind", c.json());
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/OA/v1/ModifyRemindOrRepeat/{sessionKey}/{companyID}/{orderType}/{docEntry}/{isRemind}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject item = item(st, c.longParam("docEntry"));
            if (item == null) return Wire.error(1, "单据不存在");
            item.add("TimerRemind", c.json());
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/OA/v1/CommentCheck/{SessionKey}/{CompanyID}/{FormID}/{DocEntry}/{TimeStamp}/{Token}", c -> {
            c.company();
            return Wire.ok().with("Result", new ArrayList<>());
        });

        // ---- tasks and journals ----
        s.route("POST", "api/OA/v1/TaskStatusChange/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject req = c.json();
            JsonObject item = item(st, AccountRoutes.num(req, "DocEntry"));
            if (item == null) return Wire.error(1, "单据不存在");
            item.addProperty("Status", AccountRoutes.num(req, "Status"));
            JsonObject said = commentOf(st, req, item, c.user());
            tellTask(st, item, c.user(), said);
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/OA/v1/TaskDelay/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject req = c.json();
            JsonObject item = item(st, AccountRoutes.num(req, "DocEntry"));
            if (item == null) return Wire.error(1, "单据不存在");
            item.addProperty("FinishDate", AccountRoutes.str(req, "DelayDate"));
            JsonObject said = commentOf(st, req, item, c.user());
            tellTask(st, item, c.user(), said);
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/OA/v1/Score/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject req = c.json();
            JsonObject item = item(st, AccountRoutes.num(req, "DocEntry"));
            if (item == null) return Wire.error(1, "单据不存在");
            item.addProperty("Score", AccountRoutes.num(req, "Score"));
            // a scored task is finished (2); a scored journal is reviewed (1)
            item.addProperty("Status", AccountRoutes.num(item, "OrderType") == 6 ? 2 : 1);
            array(item, "_Scorers").add(c.user().UserSign);
            JsonObject comment = commentOf(st, req, item, c.user());
            if (comment != null) comment.addProperty("Score", AccountRoutes.num(req, "Score"));
            c.changed();
            return Wire.ok();
        });

        // the week report (OAJournalWeekSummary) of an order type: for each member (of the picked
        // departments, else all) his items of the week StartDate..EndDate day by day (DayOfWeek 1
        // Monday … 0 Sunday), of the week and of the week's month (templates, when given, narrow
        // them); Users: those with none that week
        s.route("POST", "api/OA/v1/WeekSummaryReport/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            int orderType = (int) AccountRoutes.num(req, "OrderType");
            java.time.LocalDate monday = java.time.LocalDate.parse(day(AccountRoutes.str(req, "StartDate")));
            List<String> depts = strings(req, "Depts");
            List<String> templates = strings(req, "Templates");
            List<Wire.Json> beans = new ArrayList<>();
            List<Long> none = new ArrayList<>();
            for (Store.Member m : company.Members) {
                if (!depts.isEmpty() && java.util.Collections.disjoint(depts, m.DeptCodes)) continue;
                int[] days = new int[7];
                int week = 0, month = 0;
                for (JsonObject o : st.records(OA)) {
                    if (AccountRoutes.num(o, "CompanyID") != company.CompanyID || AccountRoutes.num(o, "OrderType") != orderType
                            || AccountRoutes.num(o, "UserSign") != m.UserSign
                            || (!templates.isEmpty() && !templates.contains(AccountRoutes.str(o, "TemplateID")))) continue;
                    java.time.LocalDate made = java.time.LocalDate.parse(day(AccountRoutes.str(o, "CreateDate")));
                    long at = java.time.temporal.ChronoUnit.DAYS.between(monday, made);
                    if (at >= 0 && at < 7) {
                        days[(int) at]++;
                        week++;
                    }
                    if (made.getYear() == monday.getYear() && made.getMonth() == monday.getMonth()) month++;
                }
                List<Wire.Json> items = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    items.add(new Wire.Json().with("DayOfWeek", (i + 1) % 7).with("Date", monday.plusDays(i).toString()).with("Count", days[i]));
                }
                Store.User u = st.user(m.UserSign);
                beans.add(new Wire.Json().with("UserSign", m.UserSign).with("UserName", u == null ? "" : u.UserName)
                        .with("WeekCount", week).with("MonthCount", month).with("RowNum", beans.size() + 1).with("Items", items));
                if (week == 0) none.add(m.UserSign);
            }
            List<Wire.Json> rows = new ArrayList<>();
            rows.add(new Wire.Json().with("Users", none).with("Items", beans));
            return Wire.ok().with("CurrentPage", 1).with("PageSize", beans.size()).with("TotalRow", beans.size())
                    .with("TotalPage", 1).with("Result", rows);
        });

        // ---- templates (journals, tasks, approvals …) ----
        s.route("POST", "api/OA/v1/TemplateCreate/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject t = c.json();
            t.addProperty("TemplateID", st.nextRecordID());
            t.addProperty("CompanyID", company.CompanyID);
            t.addProperty("CreateUserName", c.user().UserName);
            // a template made on the phone belongs to no designed form
            if (AccountRoutes.str(t, "OAFormID").isEmpty()) t.addProperty("OAFormID", "0");
            if (AccountRoutes.str(t, "ProjectFormID").isEmpty()) t.addProperty("ProjectFormID", "0");
            t.addProperty("AllowEdit", 1);
            t.addProperty("AllowDelete", 1);
            t.addProperty("_Version", st.stamp());
            st.records(TEMPLATE).add(t);
            c.changed();
            return Wire.ok().with("Result", t);
        });

        s.route("POST", "api/OA/v1/TemplateModify/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject t = template(st, c.longParam("templateID"));
            if (t == null) return Wire.error(1, "模板不存在");
            JsonObject sent = c.json();
            for (String key : sent.keySet()) {
                if (!key.equals("TemplateID") && !key.equals("CompanyID")) t.add(key, sent.get(key));
            }
            t.addProperty("_Version", st.stamp());
            c.changed();
            return Wire.ok().with("Result", t);
        });

        s.route("DELETE", "api/OA/v1/TemplateDelete/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject t = template(st, c.longParam("templateID"));
            if (t == null) return Wire.error(1, "模板不存在");
            st.records(TEMPLATE).remove(t);
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/OA/v1/TemplateGet/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject t = template(st, c.longParam("templateID"));
            return t == null ? Wire.error(1, "模板不存在") : Wire.ok().with("Result", t);
        });

        s.route("GET", "api/OA/v1/TemplateListByType/{sessionKey}/{companyID}/{orderType}/{oAFormID}/{lastSyncTime}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            List<JsonObject> templates = templates(st, company.CompanyID, (int) c.longParam("orderType"));
            long version = 0;
            for (JsonObject t : templates) version = Math.max(version, AccountRoutes.num(t, "_Version"));
            return Wire.ok().with("LastModifyTime", version).with("LocalDataOptType", 1).with("Result", templates);
        });

        s.route("GET", "api/OA/v1/TemplateListBySystem/{sessionKey}/{cID}/{orderType}/{oAFormID}/{lastIndyCode}/{timeStamp}/{token}", c -> {
            Store.Member me = c.member();
            // the server's own templates of the order type, under one heading; IsUsed: on the user's work page
            String used = me.LayoutItems == null ? "" : me.LayoutItems.toString();
            List<Wire.Json> list = new ArrayList<>();
            List<JsonObject> templates = new ArrayList<>();
            for (int i = 0; i < SYSTEM_TEMPLATES.length; i++) {
                if ((Integer) SYSTEM_TEMPLATES[i][0] != c.longParam("orderType")) continue;
                JsonObject t = systemTemplate(i);
                t.addProperty("OAFormID", c.param("oAFormID"));
                t.addProperty("IsUsed", used.contains("\"TemplateID\":" + (SYSTEM_TEMPLATE_ID + i) + ",") ? 1 : 0);
                templates.add(t);
            }
            if (!templates.isEmpty()) {
                list.add(new Wire.Json().with("Industry", new Wire.Json().with("Code", 1).with("Name", "通用"))
                        .with("Templates", templates));
            }
            return Wire.ok().with("Result", new Wire.Json().with("ReadOver", 1).with("LastIndyCode", 0).with("List", list));
        });

        // ---- approvals ----
        s.route("POST", "api/Approve/v1/Create/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            JsonObject data = req.has("ApproveData") && req.get("ApproveData").isJsonObject() ? req.getAsJsonObject("ApproveData") : new JsonObject();
            if (array(data, "ApproveUsers").size() == 0) return Wire.error(1, "请选择审批人");
            JsonObject item = create(st, c, data, company.CompanyID, 2);
            item.add("ApproveTemplate", req.get("ApproveTemplate"));
            item.addProperty("ApproveStatus", 1);
            JsonArray approvers = array(item, "_Approvers");
            for (JsonElement u : array(item, "ApproveUsers")) approvers.add(AccountRoutes.num(u.getAsJsonObject(), "UserSign"));
            tellCreated(st, item, c.user().UserSign);
            return Wire.ok();
        });

        s.route("POST", "api/Approve/v1/ApproveOrder/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject req = c.json();
            JsonObject item = item(st, AccountRoutes.num(req, "DocEntry"));
            if (item == null) return Wire.error(1, "单据不存在");
            Store.User me = c.user();
            JsonArray users = array(item, "ApproveUsers");
            if (!remove(users, me.UserSign)) return Wire.error(1, "您不是当前审批人");
            long status = AccountRoutes.num(req, "ApproveStatus");
            JsonObject comment = commentOf(st, req, item, me);
            comment.addProperty("ApproveStatus", status);
            if (status == 2) {
                while (users.size() > 0) users.remove(0);
                item.addProperty("ApproveStatus", 3);
            } else {
                long next = AccountRoutes.num(req, "NextApproveUser");
                Store.User nextUser = next > 0 ? st.user(next) : null;
                if (nextUser != null) {
                    users.add(approverJson(nextUser, 0));
                    array(item, "_Approvers").add(next);
                }
                if (users.size() == 0) item.addProperty("ApproveStatus", 2);
            }
            item.addProperty("UpdateTime", Wire.now());
            long maker = AccountRoutes.num(item, "UserSign");
            if (maker != me.UserSign) {
                String text = (status == 2 ? "拒绝" : "同意") + (AccountRoutes.str(req, "Content").isEmpty() ? "" : " " + AccountRoutes.str(req, "Content"));
                MessageRoutes.post(st, maker, (int) AccountRoutes.num(item, "CompanyID"), (int) AccountRoutes.num(item, "OrderType"),
                        "审批", text, decorate(st, item, maker));
            }
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/Approve/v1/AddCountersign/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject req = c.json();
            JsonObject item = item(st, AccountRoutes.num(req, "DocEntry"));
            if (item == null) return Wire.error(1, "单据不存在");
            JsonArray users = array(item, "ApproveUsers");
            if (!contains(users, c.user().UserSign)) return Wire.error(1, "您不是当前审批人");
            for (JsonElement e : array(req, "Countersign")) {
                Store.User u = st.user(e.getAsLong());
                if (u != null && !contains(users, u.UserSign)) {
                    users.add(approverJson(u, 1));
                    array(item, "_Approvers").add(u.UserSign);
                }
            }
            commentOf(st, req, item, c.user());
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/Approve/v1/BackPreviousApproveStage/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject req = c.json();
            JsonObject item = item(st, AccountRoutes.num(req, "DocEntry"));
            if (item == null || AccountRoutes.num(item, "UserSign") != c.user().UserSign) return Wire.error(1, "无权撤回");
            JsonArray users = array(item, "ApproveUsers");
            while (users.size() > 0) users.remove(0);
            item.addProperty("ApproveStatus", 0);
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/Approve/v1/TemplateList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.company();
            // no approval flow is set up on this server: the approver is picked when the form is sent (-1)
            return Wire.ok().with("Result", List.of(new Wire.Json().with("TemplateID", -1).with("TemplateName", "")
                    .with("ApproveUser", new ArrayList<>())));
        });

        s.route("GET", "api/Approve/v1/DocIsApproved/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject item = item(st, c.longParam("docEntry"));
            long status = item == null ? 0 : AccountRoutes.num(item, "ApproveStatus");
            return Wire.ok().with("Result", status >= 2 ? 2 : array(item == null ? new JsonObject() : item, "_Approvers").size() > 1 ? 1 : 0);
        });

        s.route("GET", "api/Approve/v1/ApproveOrderData/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject item = item(st, c.longParam("docEntry"));
            return new Wire.Json().with("Result", new Wire.Json().with("DataType", 0)
                    .with("OrderData", item == null ? null : parse(AccountRoutes.str(item, "DataSource"))));
        });

        // the print templates the company's designer console keeps for the form (AppServer.addPrintTemplate)
        s.route("GET", "api/Approve/v1/OrderPrintTemplate/{sessionKey}/{companyID}/{flowDocEntry}/{formID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            List<Wire.Json> items = new ArrayList<>();
            for (JsonObject t : st.records(PRINT_TEMPLATE)) {
                if (AccountRoutes.num(t, "CompanyID") == company.CompanyID && AccountRoutes.str(t, "FormID").equals(c.param("formID"))) {
                    items.add(new Wire.Json().with("ReportID", AccountRoutes.num(t, "ReportID"))
                            .with("ReportName", AccountRoutes.str(t, "ReportName")).with("PdfPreview", AccountRoutes.num(t, "PdfPreview")));
                }
            }
            return Wire.ok().with("Result", items);
        });

        s.route("GET", "api/OA/v1/ApproveOrderList/{sessionKey}/{companyID}/{calcWaitCount}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long me = c.user().UserSign;
            List<Wire.Json> kinds = new ArrayList<>();
            for (JsonObject o : st.records(OA)) {
                if (AccountRoutes.num(o, "CompanyID") != company.CompanyID || AccountRoutes.num(o, "OrderType") != 2) continue;
                String formID = AccountRoutes.str(o, "FormID");
                long templateID = AccountRoutes.num(o, "TemplateID");
                Wire.Json kind = null;
                for (Wire.Json k : kinds) {
                    if (k.get("FormID").equals(formID) && ((Long) k.get("TemplateID")) == templateID) kind = k;
                }
                if (kind == null) {
                    String name = AccountRoutes.str(o, "FormName");
                    kind = new Wire.Json().with("FormID", formID).with("TemplateID", templateID)
                            .with("Name", name.isEmpty() ? "审批" : name).with("WaitCount", 0);
                    kinds.add(kind);
                }
                if (contains(array(o, "ApproveUsers"), me)) kind.put("WaitCount", (Integer) kind.get("WaitCount") + 1);
            }
            return Wire.ok().with("Result", kinds);
        });

        // ---- six events: one event of an item marked done or not (its maker only) ----
        s.route("POST", "api/OA/v1/ChangeSixEventStatus/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            JsonObject item = item(st, AccountRoutes.num(req, "DocEntry"));
            if (item == null || AccountRoutes.num(item, "CompanyID") != company.CompanyID) return Wire.error(1, "单据不存在或已删除");
            if (AccountRoutes.num(item, "UserSign") != c.user().UserSign) return Wire.error(1, "只有发送人可以修改");
            JsonArray events = array(item, "SixEvents");
            int index = (int) AccountRoutes.num(req, "EventIndex") - 1;
            if (index < 0 || index >= events.size() || !events.get(index).isJsonObject()) return Wire.error(1, "该事项不存在");
            events.get(index).getAsJsonObject().addProperty("Completed", AccountRoutes.num(req, "Completed") == 1 ? 1 : 0);
            item.add("SixEvents", events);
            item.addProperty("UpdateTime", Wire.now());
            c.changed();
            return Wire.ok();
        });

        // ---- my work (我的 → 工作): the items of a company that wait on the user, by WorkType ----
        s.route("GET", "api/UserCompany/v1/MyWorkCount/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long me = c.user().UserSign;
            int[] counts = new int[MY_WORK_TYPES];
            for (JsonObject o : st.records(OA)) {
                if (AccountRoutes.num(o, "CompanyID") != company.CompanyID) continue;
                for (int type = 0; type < MY_WORK_TYPES; type++) {
                    if (myWork(o, type, me)) counts[type]++;
                }
            }
            List<Wire.Json> items = new ArrayList<>();
            int total = 0;
            for (int type = 0; type < MY_WORK_TYPES; type++) {
                if (counts[type] > 0) items.add(new Wire.Json().with("WorkType", type).with("Count", counts[type]));
                total += counts[type];
            }
            List<Wire.Json> result = new ArrayList<>();
            result.add(new Wire.Json().with("CompanyID", company.CompanyID).with("Count", total).with("Items", items));
            return Wire.ok().with("Result", result);
        });

        // MineWorkList.Response: newest first; UpSlide 1 asks for the page older than PageDate
        s.route("POST", "api/UserCompany/v1/MyWorkList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long me = c.user().UserSign;
            JsonObject req = c.json();
            int type = (int) AccountRoutes.num(req, "WorkType");
            String search = AccountRoutes.str(req, "SearchText");
            String pageDate = AccountRoutes.str(req, "PageDate");
            boolean older = AccountRoutes.num(req, "UpSlide") == 1 && !pageDate.isEmpty();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject o : st.records(OA)) {
                if (AccountRoutes.num(o, "CompanyID") != company.CompanyID || !myWork(o, type, me)) continue;
                if (!search.isEmpty() && !(AccountRoutes.str(o, "Content") + AccountRoutes.str(o, "Title")
                        + AccountRoutes.str(o, "UserName")).contains(search)) continue;
                if (older && AccountRoutes.str(o, "CreateDate").compareTo(pageDate) >= 0) continue;
                hits.add(o);
            }
            hits.sort((a, b) -> Long.compare(AccountRoutes.num(b, "DocEntry"), AccountRoutes.num(a, "DocEntry")));
            List<Wire.Json> page = new ArrayList<>();
            for (JsonObject o : hits.subList(0, Math.min(PAGE, hits.size()))) {
                String title = AccountRoutes.str(o, "Title");
                if (title.isEmpty()) title = AccountRoutes.str(o, "FormName");
                if (title.isEmpty()) title = AccountRoutes.str(o, "TemplateName");
                if (title.isEmpty()) title = module((int) AccountRoutes.num(o, "OrderType"));
                page.add(new Wire.Json().with("DocEntry", AccountRoutes.num(o, "DocEntry")).with("TemplateID", AccountRoutes.num(o, "TemplateID"))
                        .with("FormID", AccountRoutes.str(o, "FormID")).with("Title", title).with("Content", AccountRoutes.str(o, "Content"))
                        .with("UserName", AccountRoutes.str(o, "UserName")).with("Date", AccountRoutes.str(o, "CreateDate"))
                        .with("UserSign", AccountRoutes.num(o, "UserSign")).with("At", o.has("At") ? o.get("At") : new JsonArray())
                        .with("ImageIndex", AccountRoutes.num(o, "ImageIndex")).with("OrderType", AccountRoutes.num(o, "OrderType")));
            }
            return Wire.ok().with("PageSize", PAGE).with("ReadOver", hits.size() <= PAGE ? 1 : 0).with("Result", page);
        });

        // ---- to-do ----
        s.route("POST", "api/OA/v1/PersonalCreateTodo/{sessionKey}/{timeStamp}/{token}", c -> {
            JsonObject sent = c.json();
            int companyID = (int) AccountRoutes.num(sent, "CompanyID");
            if (companyID != 0) c.params.put("companyid", String.valueOf(companyID));
            if (companyID != 0) c.company();
            JsonObject item = create(st, c, sent, companyID, 17);
            return Wire.ok().with("Result", AccountRoutes.num(item, "DocEntry"));
        });

        s.route("POST", "api/OA/v1/PersonalTodoList/{sessionKey}/{timeStamp}/{token}",
                c -> list(st, c.json(), c.user().UserSign, null, null));

        s.route("POST", "api/OA/v1/ChangeTodoStatus/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.company();
            return todoStatus(st, c);
        });

        s.route("POST", "api/OA/v1/PersonalChangeTodoStatus/{sessionKey}/{timeStamp}/{token}", c -> todoStatus(st, c));

        s.route("GET", "api/oa/v1/TodoNotCount/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            List<Wire.Json> counts = new ArrayList<>();
            for (Store.Company company : st.companiesOf(me.UserSign)) {
                counts.add(new Wire.Json().with("CompanyID", company.CompanyID).with("Count", openTodos(st, me.UserSign, company.CompanyID)));
            }
            return Wire.ok().with("Result", counts);
        });

        s.route("GET", "api/oa/v1/PersonalTodoNotCount/{sessionKey}/{timeStamp}/{token}",
                c -> Wire.ok().with("Result", openTodos(st, c.user().UserSign, 0)));

        // ---- the user's key colleagues (the default approver) ----
        s.route("GET", "api/UserCompany/V1/MyImportantUser/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.Member me = c.member();
            Store.User lead = null;
            for (Store.Member m : company.Members) {
                if (m.UserSign == me.UserSign || (m.Manager == 0 && m.IsAdmin == 0)) continue;
                for (String dept : m.DeptCodes) {
                    if (me.DeptCodes.contains(dept) && lead == null) lead = st.user(m.UserSign);
                }
            }
            Wire.Json result = new Wire.Json().with("FixedSignCCUser", null).with("Assistant", null)
                    .with("Lead", lead == null ? null : new Wire.Json().with("UserName", lead.UserName).with("UserSign", lead.UserSign));
            return Wire.ok().with("Result", result);
        });
    }

    // ---- records ----

    /** the day (yyyy-MM-dd) of a date as the app and the server write it */
    private static String day(String date) {
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    /** the request's array KEY as strings (none when it is missing or null) */
    private static List<String> strings(JsonObject req, String key) {
        List<String> out = new ArrayList<>();
        if (req.has(key) && req.get(key).isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray(key)) out.add(e.getAsString());
        }
        return out;
    }

    /** A new OA item from what the app sent, with the server's own fields. */
    static JsonObject create(Store st, AppServer.Call c, JsonObject sent, int companyID, int orderType) {
        Store.User me = c.user();
        JsonObject item = sent.deepCopy();
        item.addProperty("DocEntry", st.nextRecordID());
        item.addProperty("CompanyID", companyID);
        item.addProperty("OrderType", orderType);
        item.addProperty("UserSign", me.UserSign);
        item.addProperty("UserName", me.UserName);
        item.addProperty("DeviceName", c.session().DeviceName);
        item.addProperty("CreateDate", Wire.now());
        item.addProperty("UpdateTime", Wire.now());
        // the form of an item the app sends without one (to-do, task …): the module's own ("0")
        if (AccountRoutes.str(item, "FormID").isEmpty()) item.addProperty("FormID", "0");
        if (companyID != 0) {
            Store.Company company = c.company();
            item.addProperty("CompanyName", company.Name);
            item.addProperty("ShortCompanyName", company.ShortName);
        }
        st.records(OA).add(item);
        c.changed();
        return item;
    }

    /** The module's name as the message centre titles its messages. */
    private static String module(int orderType) {
        switch (orderType) {
            case 2:
                return "审批";
            case 6:
                return "任务";
            case 11:
                return "分享";
            case 12:
                return "日志";
            case 16:
                return "日程";
            case 17:
                return "待办事项";
            default:
                return "OA";
        }
    }

    /** The users an item names (executor, follower, approvers, participants and CC users given one by one). */
    static java.util.Set<Long> recipients(JsonObject item) {
        java.util.Set<Long> to = new java.util.LinkedHashSet<>();
        for (String key : new String[]{"ExecUser", "FollowUser"}) {
            if (AccountRoutes.num(item, key) > 0) to.add(AccountRoutes.num(item, key));
        }
        for (JsonElement e : array(item, "_Approvers")) to.add(e.getAsLong());
        for (String key : new String[]{"Participants", "CCUsers"}) {
            for (JsonElement e : array(item, key)) {
                if (!e.isJsonObject() || AccountRoutes.num(e.getAsJsonObject(), "CCType") != 1) continue;
                try {
                    to.add(Long.parseLong(AccountRoutes.str(e.getAsJsonObject(), "CCValue")));
                } catch (NumberFormatException ignored) {
                    // not a user
                }
            }
        }
        return to;
    }

    /** A system message (type: the item's OrderType) to each user a new item names, but its maker. */
    private static void tellCreated(Store st, JsonObject item, long me) {
        int orderType = (int) AccountRoutes.num(item, "OrderType");
        for (long to : recipients(item)) {
            if (to == me) continue;
            MessageRoutes.post(st, to, (int) AccountRoutes.num(item, "CompanyID"), orderType, module(orderType),
                    AccountRoutes.str(item, "UserName") + ": " + AccountRoutes.str(item, "Content"), decorate(st, item, to));
        }
    }

    /** A task's change told to its maker and the users it names, but the one who changed it. */
    private static void tellTask(Store st, JsonObject item, Store.User me, JsonObject said) {
        java.util.Set<Long> to = recipients(item);
        to.add(AccountRoutes.num(item, "UserSign"));
        String text = me.UserName + (said == null ? "" : ": " + AccountRoutes.str(said, "Content"));
        for (long user : to) {
            if (user == me.UserSign) continue;
            MessageRoutes.post(st, user, (int) AccountRoutes.num(item, "CompanyID"), (int) AccountRoutes.num(item, "OrderType"),
                    "任务", text, decorate(st, item, user));
        }
    }

    /** A comment told (type 8) to the item's maker and the author of the comment it answers; its @ users get it under @我的. */
    private static void tellComment(Store st, JsonObject comment, Store.User me) {
        JsonObject item = item(st, AccountRoutes.num(comment, "DocEntry"));
        if (item == null) return;
        JsonObject row = OaInfoRoutes.replyItem(item, comment, me);
        row.addProperty("QuoteContent", AccountRoutes.str(item, "Content"));
        int companyID = (int) AccountRoutes.num(item, "CompanyID");
        String text = AccountRoutes.str(comment, "Content");
        for (JsonElement e : array(comment, "At")) {
            // the message's text names the @ users, as the app shows an AtKey: @name
            if (e.isJsonObject() && !AccountRoutes.str(e.getAsJsonObject(), "AtKey").isEmpty()) text = text.replace(AccountRoutes.str(e.getAsJsonObject(), "AtKey"), "@" + AccountRoutes.str(e.getAsJsonObject(), "Name"));
        }
        java.util.Set<Long> to = new java.util.LinkedHashSet<>();
        to.add(AccountRoutes.num(item, "UserSign"));
        long base = AccountRoutes.num(comment, "BaseCode");
        for (JsonObject o : st.records(COMMENT)) {
            if (base > 0 && AccountRoutes.num(o, "Code") == base) to.add(AccountRoutes.num(o, "UserSign"));
        }
        to.remove(me.UserSign);
        for (long user : to) MessageRoutes.post(st, user, companyID, MessageRoutes.TYPE_REPLY, "评论", text, row);
        for (JsonElement e : array(comment, "At")) {
            // OAAtUserBean: AtType 1 a user, AtValue the UserSign
            if (!e.isJsonObject() || AccountRoutes.num(e.getAsJsonObject(), "AtType") != 1) continue;
            long user = AccountRoutes.num(e.getAsJsonObject(), "AtValue");
            if (user == me.UserSign) continue;
            MessageRoutes.post(st, user, companyID, MessageRoutes.TYPE_REPLY, "评论", text, row).addProperty("Kind", "at");
        }
    }

    static JsonObject item(Store st, long docEntry) {
        for (JsonObject o : st.records(OA)) {
            if (AccountRoutes.num(o, "DocEntry") == docEntry) return o;
        }
        return null;
    }

    private static JsonObject template(Store st, long templateID) {
        for (JsonObject o : st.records(TEMPLATE)) {
            if (AccountRoutes.num(o, "TemplateID") == templateID) return o;
        }
        int index = (int) (templateID - SYSTEM_TEMPLATE_ID);
        return index >= 0 && index < SYSTEM_TEMPLATES.length ? systemTemplate(index) : null;
    }

    /** A system template as WorkModuleTempLateBean (not editable by a company). */
    private static JsonObject systemTemplate(int index) {
        Object[] row = SYSTEM_TEMPLATES[index];
        JsonObject t = new JsonObject();
        t.addProperty("TemplateID", SYSTEM_TEMPLATE_ID + index);
        t.addProperty("CompanyID", 0);
        t.addProperty("TemplateType", 0);
        t.addProperty("OAFormID", (Integer) row[0] == 2 ? "29011" : "0");
        t.addProperty("ProjectFormID", "0");
        t.addProperty("TemplateName", (String) row[1]);
        t.addProperty("OAOrderType", (Integer) row[0]);
        t.addProperty("IsAuthForAll", 1);
        t.addProperty("AllowEdit", 0);
        t.addProperty("AllowDelete", 0);
        JsonArray fields = new JsonArray();
        for (int i = 2; i < row.length; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("FieldID", i - 1);
            f.addProperty("FieldName", "F" + (i - 1));
            f.addProperty("FieldCaption", (String) row[i]);
            f.addProperty("FieldType", 2);
            f.add("DropDownItem", new JsonArray());
            fields.add(f);
        }
        t.add("CustmoFields", fields);
        t.add("AuthUsers", new JsonArray());
        return t;
    }

    private static List<JsonObject> templates(Store st, int companyID, int orderType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.records(TEMPLATE)) {
            if (AccountRoutes.num(t, "CompanyID") == companyID && (orderType == 0 || AccountRoutes.num(t, "OAOrderType") == orderType)) out.add(t);
        }
        return out;
    }

    /**
     * A comment (OACommentBean as sent) on the item DocEntry of OrderType, by the user; the reply
     * to another comment keeps its BaseUserSign/BaseUserName.
     */
    static JsonObject comment(Store st, JsonObject sent, long docEntry, int orderType, Store.User me) {
        JsonObject comment = sent.deepCopy();
        comment.addProperty("Code", st.nextRecordID());
        comment.addProperty("DocEntry", docEntry);
        comment.addProperty("OrderType", orderType);
        comment.addProperty("UserSign", me.UserSign);
        comment.addProperty("UserName", me.UserName);
        comment.addProperty("CreateDate", Wire.now());
        st.records(COMMENT).add(comment);
        return comment;
    }

    /** The Comment of a task/approval/score request (or the request itself) kept as a comment on the item. */
    private static JsonObject commentOf(Store st, JsonObject req, JsonObject item, Store.User me) {
        JsonObject sent = req.has("Comment") && req.get("Comment").isJsonObject() ? req.getAsJsonObject("Comment") : req;
        if (AccountRoutes.str(sent, "Content").isEmpty() && array(sent, "Files").size() == 0 && sent != req) return null;
        return comment(st, sent, AccountRoutes.num(item, "DocEntry"), (int) AccountRoutes.num(item, "OrderType"), me);
    }

    /** Adds (on) or takes back (off) the user's praise or read mark of an item. */
    static void mark(Store st, String kind, long docEntry, int orderType, Store.User me, boolean on) {
        List<JsonObject> marks = st.records(kind);
        marks.removeIf(o -> AccountRoutes.num(o, "DocEntry") == docEntry && AccountRoutes.num(o, "OrderType") == orderType
                && AccountRoutes.num(o, "UserSign") == me.UserSign && !on);
        boolean had = false;
        for (JsonObject o : marks) {
            had |= AccountRoutes.num(o, "DocEntry") == docEntry && AccountRoutes.num(o, "OrderType") == orderType
                    && AccountRoutes.num(o, "UserSign") == me.UserSign;
        }
        if (on && !had) {
            JsonObject mark = new JsonObject();
            mark.addProperty("DocEntry", docEntry);
            mark.addProperty("OrderType", orderType);
            mark.addProperty("UserSign", me.UserSign);
            mark.addProperty("UserName", me.UserName);
            mark.addProperty("CreateDate", Wire.now());
            marks.add(mark);
        }
    }

    /**
     * The item as the app reads it: a copy with its comments (Comments, ShortComments,
     * ReplyCount), praises (Praises, PraiseCount, MePraise), reads and the user's concern, from
     * the records kept by DocEntry and OrderType. Items of other areas use it too.
     */
    static JsonObject decorate(Store st, JsonObject item, long me) {
        JsonObject out = item.deepCopy();
        long docEntry = AccountRoutes.num(item, "DocEntry");
        long orderType = AccountRoutes.num(item, "OrderType");
        JsonArray comments = new JsonArray();
        for (JsonObject o : st.records(COMMENT)) {
            if (AccountRoutes.num(o, "DocEntry") == docEntry && AccountRoutes.num(o, "OrderType") == orderType) comments.add(o);
        }
        out.add("Comments", comments);
        out.add("ShortComments", comments.deepCopy());
        out.addProperty("ShortCommentsIsReadOver", 1);
        out.addProperty("ReplyCount", comments.size());
        JsonArray praises = marks(st, PRAISE, docEntry, orderType);
        out.add("Praises", praises);
        out.addProperty("PraiseCount", praises.size());
        out.addProperty("MePraise", contains(praises, me) ? 1 : 0);
        JsonArray reads = marks(st, READ, docEntry, orderType);
        out.add("Reads", reads);
        out.addProperty("ReadCount", reads.size());
        out.addProperty("MeConcern", contains(array(item, "_Concerns"), me) ? 1 : 0);
        return out;
    }

    private static JsonArray marks(Store st, String kind, long docEntry, long orderType) {
        JsonArray out = new JsonArray();
        for (JsonObject o : st.records(kind)) {
            if (AccountRoutes.num(o, "DocEntry") == docEntry && AccountRoutes.num(o, "OrderType") == orderType) out.add(o);
        }
        return out;
    }

    // ---- lists ----

    /** OAList.Response: the items of the request's OrderType that the user sees, filtered by its relations. */
    private static Wire.Json list(Store st, JsonObject req, long me, Store.Company company, Store.Member member) {
        int orderType = (int) AccountRoutes.num(req, "OrderType");
        List<Long> meRelats = longs(req, "MeRelats");
        List<Long> statusRelats = longs(req, "StatusRelats");
        List<Long> companies = longs(req, "CompanyIDs");
        String datePoint = AccountRoutes.str(req, "DatePoint");
        boolean older = AccountRoutes.num(req, "IsGetNew") == 0 && !datePoint.isEmpty();
        String search = AccountRoutes.str(req, "SearchText");
        List<JsonObject> hits = new ArrayList<>();
        int pending = 0;
        for (JsonObject o : st.records(OA)) {
            long companyID = AccountRoutes.num(o, "CompanyID");
            if (orderType != 0 && AccountRoutes.num(o, "OrderType") != orderType) continue;
            // a user's info page (TargetUserSign) lists his own personal items (CompanyID 0) too, to him
            if (company != null ? companyID != company.CompanyID && !(companyID == 0 && AccountRoutes.num(req, "TargetUserSign") == me)
                    : !(companies.contains(companyID) || (companies.isEmpty() && companyID == 0))) continue;
            Store.Member m = company != null ? member : null;
            if (company == null && companyID != 0) {
                Store.Company other = st.company((int) companyID);
                m = other == null ? null : Store.member(other, me);
                if (m == null) continue;
            }
            if (!visible(o, me, m)) continue;
            if (waiting(o, me)) pending++;
            boolean ok = meRelats.isEmpty();
            for (long relat : meRelats) ok |= relat(st, o, (int) relat, me);
            if (!ok) continue;
            if (!statusRelats.isEmpty()) {
                boolean any = false;
                for (long status : statusRelats) any |= status(o, (int) status);
                if (!any) continue;
            }
            if (!search.isEmpty() && !(AccountRoutes.str(o, "Content") + AccountRoutes.str(o, "Title")).contains(search)) continue;
            if (AccountRoutes.num(req, "TargetUserSign") > 0 && AccountRoutes.num(o, "UserSign") != AccountRoutes.num(req, "TargetUserSign")) continue;
            if (AccountRoutes.num(req, "Importance") > 0 && AccountRoutes.num(o, "Importance") != AccountRoutes.num(req, "Importance")) continue;
            if (older && AccountRoutes.str(o, "CreateDate").compareTo(datePoint) >= 0) continue;
            hits.add(o);
        }
        hits.sort((a, b) -> Long.compare(AccountRoutes.num(b, "DocEntry"), AccountRoutes.num(a, "DocEntry")));
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject o : hits.subList(0, Math.min(PAGE, hits.size()))) page.add(decorate(st, o, me));
        return Wire.ok().with("PendingCount", pending).with("DataPoint", st.stamp()).with("PageSize", PAGE)
                .with("ReadOver", hits.size() <= PAGE ? 1 : 0).with("Result", page);
    }

    /** Who sees an item: its maker, the people it names (executor, follower, approvers, participants) and those it is sent to. */
    private static boolean visible(JsonObject o, long me, Store.Member m) {
        if (AccountRoutes.num(o, "UserSign") == me || AccountRoutes.num(o, "ExecUser") == me
                || AccountRoutes.num(o, "FollowUser") == me || contains(array(o, "_Approvers"), me)) return true;
        if (m == null) return false;
        if (AccountRoutes.num(o, "IsPublic") == 1) return true;
        return sentTo(array(o, "CCUsers"), me, m) || sentTo(array(o, "Participants"), me, m);
    }

    /** OASendUserBean entries: CCType 1 a user, 2 a role, 3 a department, 1001 the whole company. */
    private static boolean sentTo(JsonArray to, long me, Store.Member m) {
        for (JsonElement e : to) {
            if (!e.isJsonObject()) continue;
            JsonObject u = e.getAsJsonObject();
            String value = AccountRoutes.str(u, "CCValue");
            switch ((int) AccountRoutes.num(u, "CCType")) {
                case 1:
                    if (value.equals(String.valueOf(me))) return true;
                    break;
                case 2:
                    if (m.RoleIDs.toString().matches(".*\\b" + java.util.regex.Pattern.quote(value) + "\\b.*")) return true;
                    break;
                case 3:
                    if (m.DeptCodes.contains(value)) return true;
                    break;
                case 1001:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /** An item that waits on the user: an approval, a task to do or review, a journal to review, an open to-do. */
    private static boolean waiting(JsonObject o, long me) {
        long status = AccountRoutes.num(o, "Status");
        switch ((int) AccountRoutes.num(o, "OrderType")) {
            case 2:
                return contains(array(o, "ApproveUsers"), me);
            case 6:
                return (AccountRoutes.num(o, "ExecUser") == me && (status == 0 || status == 1))
                        || (AccountRoutes.num(o, "UserSign") == me && status == 3);
            case 12:
                return AccountRoutes.num(o, "ExecUser") == me && status == 0;
            case 17:
                return AccountRoutes.num(o, "UserSign") == me && status == 0;
            default:
                return false;
        }
    }

    /** the tabs of the my-work page: 待审批的, 待汇报的, 待点评的, 我跟进的 */
    private static final int MY_WORK_TYPES = 4;

    /**
     * An item of the my-work tab: 0 an approval waiting on the user, 1 a task the user carries out
     * and has not reported done, 2 a task of the user's reported done or a journal sent to the
     * user, waiting for the review, 3 an open task the user follows.
     */
    private static boolean myWork(JsonObject o, int workType, long me) {
        long status = AccountRoutes.num(o, "Status");
        long orderType = AccountRoutes.num(o, "OrderType");
        switch (workType) {
            case 0:
                return orderType == 2 && contains(array(o, "ApproveUsers"), me);
            case 1:
                return orderType == 6 && AccountRoutes.num(o, "ExecUser") == me && (status == 0 || status == 1);
            case 2:
                return (orderType == 6 && AccountRoutes.num(o, "UserSign") == me && status == 3)
                        || (orderType == 12 && AccountRoutes.num(o, "ExecUser") == me && status == 0);
            case 3:
                return orderType == 6 && AccountRoutes.num(o, "FollowUser") == me && status != 2;
            default:
                return false;
        }
    }

    /** The list's relation of the user to an item (MeRelats), as the list pages name them. */
    private static boolean relat(Store st, JsonObject o, int relat, long me) {
        boolean mine = AccountRoutes.num(o, "UserSign") == me;
        switch (relat) {
            case 2:     // I read (a notice's 已读: one I sent, the list goes there after a send, or one I marked read)
            case 12:    // I have not read (未读)
                return (mine || contains(marks(st, READ, AccountRoutes.num(o, "DocEntry"), AccountRoutes.num(o, "OrderType")), me)) == (relat == 2);
            case 3:     // I sent
                return mine;
            case 4:     // I received
            case 9:
                return !mine;
            case 5:     // waits on me
            case 6:
                return waiting(o, me);
            case 7:     // I approved
            case 8:     // I refused
                for (JsonObject c : st.records(COMMENT)) {
                    if (AccountRoutes.num(c, "DocEntry") == AccountRoutes.num(o, "DocEntry") && AccountRoutes.num(c, "UserSign") == me
                            && AccountRoutes.num(c, "ApproveStatus") == (relat == 7 ? 1 : 2)) return true;
                }
                return false;
            case 13:    // I follow
                return AccountRoutes.num(o, "FollowUser") == me;
            case 14:    // I carry out
                return AccountRoutes.num(o, "ExecUser") == me;
            case 15:    // my to-do
                return mine;
            case 19:    // I reviewed
                return contains(array(o, "_Scorers"), me);
            default:
                return true;
        }
    }

    /** The list's status filter (StatusRelats) for an item. */
    private static boolean status(JsonObject o, int relat) {
        long status = AccountRoutes.num(o, "Status");
        switch ((int) AccountRoutes.num(o, "OrderType")) {
            case 2:     // 1 undecided, 2 approved, 3 refused
                long approve = AccountRoutes.num(o, "ApproveStatus");
                return approve == relat || (relat == 1 && approve == 0 && array(o, "ApproveUsers").size() > 0);
            case 6: {   // 4 running, 5 overdue, 6 done (0: any open one)
                boolean done = status == 2;
                String finish = AccountRoutes.str(o, "FinishDate");
                boolean overdue = !done && !finish.isEmpty() && finish.compareTo(Wire.now()) < 0;
                if (relat == 4) return !done && !overdue;
                if (relat == 5) return overdue;
                if (relat == 6) return done;
                return !done;
            }
            case 17:    // 7 open, 8 done, 9 closed
                return relat - 7 == status;
            default:
                return true;
        }
    }

    private static Wire.Json todoStatus(Store st, AppServer.Call c) {
        JsonObject req = c.json();
        JsonObject item = item(st, AccountRoutes.num(req, "DocEntry"));
        if (item == null || AccountRoutes.num(item, "UserSign") != c.user().UserSign) return Wire.error(1, "待办不存在");
        item.addProperty("Status", AccountRoutes.num(req, "Status"));
        item.addProperty("UpdateTime", Wire.now());
        c.changed();
        return Wire.ok();
    }

    private static int openTodos(Store st, long me, int companyID) {
        int count = 0;
        for (JsonObject o : st.records(OA)) {
            if (AccountRoutes.num(o, "OrderType") == 17 && AccountRoutes.num(o, "CompanyID") == companyID
                    && AccountRoutes.num(o, "UserSign") == me && AccountRoutes.num(o, "Status") == 0) count++;
        }
        return count;
    }

    // ---- small helpers ----

    private static Wire.Json approver(Store.User u, int countersign) {
        return new Wire.Json().with("UserSign", u.UserSign).with("UserName", u.UserName).with("Countersign", countersign);
    }

    private static JsonObject approverJson(Store.User u, int countersign) {
        return Wire.GSON.toJsonTree(approver(u, countersign)).getAsJsonObject();
    }

    /** The array field of an object (made empty when missing or null). */
    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(key, e);
        }
        return e.getAsJsonArray();
    }

    private static List<Long> longs(JsonObject o, String key) {
        List<Long> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsLong());
        }
        return out;
    }

    /** Whether the array holds the user: as a number or as an object with that UserSign. */
    static boolean contains(JsonArray a, long userSign) {
        for (JsonElement e : a) {
            if (e.isJsonObject() ? AccountRoutes.num(e.getAsJsonObject(), "UserSign") == userSign
                    : e.isJsonPrimitive() && e.getAsLong() == userSign) return true;
        }
        return false;
    }

    private static boolean remove(JsonArray a, long userSign) {
        boolean removed = false;
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonElement e = a.get(i);
            if (e.isJsonObject() ? AccountRoutes.num(e.getAsJsonObject(), "UserSign") == userSign
                    : e.isJsonPrimitive() && e.getAsLong() == userSign) {
                a.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private static JsonElement parse(String text) {
        try {
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (Exception e) {
            return null;
        }
    }
}
