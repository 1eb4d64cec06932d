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
        nodes(s, st);
        subtasks(s, st);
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
            // the projects I made or answer for, which I may split into targets and tasks
            List<Wire.Json> mine = new ArrayList<>();
            for (JsonObject p : ofCompany(st, "TargetProject", c.company().CompanyID)) {
                if (AccountRoutes.num(p, "UserSign") == me.UserSign || AccountRoutes.num(p, "ResponsibleUser") == me.UserSign) {
                    mine.add(new Wire.Json().with("ID", p.get("ID").getAsLong()).with("UserSign", AccountRoutes.num(p, "UserSign"))
                            .with("Caption", AccountRoutes.str(p, "Caption")).with("Category", 2).with("SplitTarget", 0)
                            .with("SplitSolution", 1).with("IsHide", 0).with("HasChild", children(st, p.get("ID").getAsLong(), p.get("ID").getAsLong()).isEmpty() ? 0 : 1));
                }
            }
            return Wire.ok().with("Result", new Wire.Json().with("Category1Items", items).with("Category2Items", mine));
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

    /**
     * The split of a project (kind "TargetNode": TargetOprTargetCreate as sent, with ID the project,
     * Code its own, the creator UserSign and CompanyID): targets (NodeType 0) and tasks (NodeType 1)
     * under the project (ParentCode the project's Code) or under a target. A task gives each of its
     * executors (ExecUser: ObjType 1 a user, 2 a department's members; else the responsible user)
     * a subtask (kind "TargetSubTask").
     */
    private static void nodes(AppServer s, Store st) {
        s.route("POST", "api/TargetOpr/v1/NodeSubmit/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            JsonObject project = project(st, co.CompanyID, c.longParam("id"));
            if (project == null) {
                return Wire.error(FAILED, "该方案不存在");
            }
            JsonObject sent = c.json();
            if (AccountRoutes.str(sent, "Caption").isEmpty()) {
                return Wire.error(FAILED, "名称不能为空");
            }
            JsonObject node = c.longParam("code") == 0 ? null : node(st, co.CompanyID, c.longParam("code"));
            if (c.longParam("code") != 0 && node == null) {
                return Wire.error(FAILED, "该节点不存在");
            }
            if (node == null) {
                long parent = AccountRoutes.num(sent, "ParentCode");
                if (parent != 0 && parent != project.get("Code").getAsLong() && node(st, co.CompanyID, parent) == null) {
                    return Wire.error(FAILED, "上级节点不存在");
                }
                node = new JsonObject();
                node.addProperty("ID", project.get("ID").getAsLong());
                node.addProperty("Code", st.nextRecordID());
                node.addProperty("CompanyID", co.CompanyID);
                node.addProperty("UserSign", me.UserSign);
                node.addProperty("UserName", me.UserName);
                node.addProperty("CreateDate", Wire.now());
                st.records("TargetNode").add(node);
                if (parent == 0) sent.addProperty("ParentCode", project.get("Code").getAsLong());
            }
            for (java.util.Map.Entry<String, JsonElement> e : sent.entrySet()) {
                if (!e.getKey().equals("ID") && !e.getKey().equals("Code")) node.add(e.getKey(), e.getValue());
            }
            Store.User responsible = st.user(AccountRoutes.num(node, "ResponsibleUser"));
            node.addProperty("ResponsibleUserName", responsible == null ? "" : responsible.UserName);
            node.addProperty("UpdateUser", me.UserSign);
            node.addProperty("UpdateUserName", me.UserName);
            node.addProperty("UpdateTime", Wire.now());
            if (AccountRoutes.num(node, "NodeType") == 1) {
                for (long user : executors(co, node)) {
                    if (subtaskOf(st, node, user) == null) {
                        Store.User u = st.user(user);
                        JsonObject task = new JsonObject();
                        task.addProperty("ID", project.get("ID").getAsLong());
                        task.addProperty("Code", st.nextRecordID());
                        task.addProperty("TaskCode", node.get("Code").getAsLong());
                        task.addProperty("CompanyID", co.CompanyID);
                        task.addProperty("UserSign", user);
                        task.addProperty("UserName", u == null ? "" : u.UserName);
                        task.addProperty("Status", 1);
                        task.addProperty("CreateDate", Wire.now());
                        st.records("TargetSubTask").add(task);
                    }
                }
            }
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/TargetOpr/v1/NodeDetail/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}", c -> {
            c.user();
            JsonObject node = node(st, c.company().CompanyID, c.longParam("code"));
            return node == null ? Wire.error(FAILED, "该节点不存在") : Wire.ok().with("Result", nodeBean(st, node));
        });

        // a node and all under it, with their subtasks, reports and plans
        s.route("DELETE", "api/TargetOpr/v1/NodeDelete/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            JsonObject node = node(st, co.CompanyID, c.longParam("code"));
            JsonObject project = project(st, co.CompanyID, c.longParam("id"));
            if (node == null || project == null) {
                return Wire.error(FAILED, "该节点不存在");
            }
            if (AccountRoutes.num(node, "UserSign") != me.UserSign && AccountRoutes.num(project, "UserSign") != me.UserSign) {
                return Wire.error(FAILED, "无权删除");
            }
            drop(st, node);
            c.changed();
            return Wire.ok();
        });

        // a level of the split: the project (code = its Code) or a node, with the nodes under it
        s.route("GET", "api/TargetOpr/v1/GetSplitItem/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}", c -> {
            c.user();
            Store.Company co = c.company();
            JsonObject project = project(st, co.CompanyID, c.longParam("id"));
            if (project == null) {
                return Wire.error(FAILED, "该方案不存在");
            }
            long code = c.longParam("code");
            JsonObject level = code == 0 || code == project.get("Code").getAsLong() ? project : node(st, co.CompanyID, code);
            if (level == null) {
                return Wire.error(FAILED, "该节点不存在");
            }
            JsonObject bean = nodeBean(st, level);
            com.google.gson.JsonArray under = new com.google.gson.JsonArray();
            for (JsonObject n : children(st, project.get("ID").getAsLong(), level.get("Code").getAsLong())) {
                under.add(nodeBean(st, n));
            }
            bean.add("Nodes", under);
            return Wire.ok().with("Result", bean);
        });

        // the project's targets for a look-up (TargetProjectLookUp), by name, a page at a time
        s.route("POST", "api/TargetOpr/v1/ListLook3/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            c.user();
            JsonObject req = c.json();
            List<Wire.Json> all = lookUps(st, c.company().CompanyID, c.longParam("id"), AccountRoutes.str(req, "SearchText"), 0);
            int pageNo = (int) Math.max(1, AccountRoutes.num(req, "CurrentPage"));
            List<Wire.Json> one = all.subList(Math.min(all.size(), (pageNo - 1) * PAGE_SIZE), Math.min(all.size(), pageNo * PAGE_SIZE));
            return Wire.ok().with("CurrentPage", pageNo).with("PageSize", PAGE_SIZE).with("ReadOver", pageNo * PAGE_SIZE >= all.size() ? 1 : 0)
                    .with("Result", new ArrayList<>(one));
        });

        // the project's targets and tasks to set up (TargetProjectLookUp), by name
        s.route("POST", "api/TargetOpr/v1/ListSetting/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            c.user();
            JsonObject req = c.json();
            List<Wire.Json> all = lookUps(st, c.company().CompanyID, c.longParam("id"), AccountRoutes.str(req, "SearchText"), -1);
            return Wire.ok().with("ReadOver", 1).with("PageSize", all.size()).with("Result", all);
        });

        // the company's units (UnitMainBean: groups by Category 1 quantity, 2 amount), as kept
        s.route("GET", "api/UnitOpr/v1/AllUnitInfo/{SessionKey}/{CompanyID}/{LastTime}/{TimeStamp}/{token}", c -> {
            Store.Company co = c.company();
            java.util.Map<Long, List<JsonObject>> byCategory = new java.util.TreeMap<>();
            long last = 0;
            for (JsonObject g : ofCompany(st, "UnitGroup", co.CompanyID)) {
                byCategory.computeIfAbsent(AccountRoutes.num(g, "Category"), k -> new ArrayList<>()).add(g);
                last = Math.max(last, AccountRoutes.num(g, "LastModifyTime"));
            }
            List<Wire.Json> result = new ArrayList<>();
            for (java.util.Map.Entry<Long, List<JsonObject>> e : byCategory.entrySet()) {
                result.add(new Wire.Json().with("Category", e.getKey()).with("Groups", e.getValue()));
            }
            return Wire.ok().with("LocalDataOptType", last > c.longParam("LastTime") ? 1 : 0).with("LastModifyTime", last).with("Result", result);
        });
    }

    /**
     * The subtasks of a project's tasks (kind "TargetSubTask": ID the project, Code, TaskCode the
     * task node, the executor UserSign, Status 1 open / 2 closed), their reports (kind
     * "TargetReport": TargetPlanReport_Net.Request with Code, TaskCode the subtask) and plans (kind
     * "TargetPlan": TargetPlanCreate_Net.Request with Code, TaskCode the subtask).
     */
    private static void subtasks(AppServer s, Store st) {
        // the subtasks of a project in a time window (Filter1: 1 the last 7 days, 2 this week,
        // 3 this month, 4 last month, 5 the day FilterDate), by their start day (TargetProgressResult)
        s.route("POST", "api/TargetOpr/v1/SubTaskList/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            String[] window = window((int) AccountRoutes.num(req, "Filter1"), AccountRoutes.str(req, "FilterDate"));
            return progress(st, c.company().CompanyID, c.longParam("id"), me.UserSign, window);
        });

        s.route("POST", "api/TargetOpr/v1/SubTaskListForPlan/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            String start = AccountRoutes.str(req, "StartDate");
            String end = AccountRoutes.str(req, "EndDate");
            String[] window = start.isEmpty() || end.isEmpty()
                    ? window((int) AccountRoutes.num(req, "Filter1"), AccountRoutes.str(req, "FilterDate")) : new String[]{day(start), day(end)};
            return progress(st, c.company().CompanyID, c.longParam("id"), me.UserSign, window);
        });

        s.route("GET", "api/TargetOpr/v1/SubTaskGet/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}", c -> {
            c.user();
            JsonObject task = subtask(st, c.company().CompanyID, c.longParam("subTaskCode"));
            return task == null ? Wire.error(FAILED, "该任务不存在") : Wire.ok().with("Result", taskBean(st, task, true));
        });

        // the executor closes the subtask (the body is the new status, 2)
        s.route("POST", "api/TargetOpr/v1/SubTaskModifyStatus/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject task = subtask(st, c.company().CompanyID, c.longParam("subTaskCode"));
            if (task == null || AccountRoutes.num(task, "UserSign") != me.UserSign) {
                return Wire.error(FAILED, "该任务不存在");
            }
            String status = c.body.replace("\"", "").trim();
            task.addProperty("Status", status.isEmpty() ? 2 : Integer.parseInt(status));
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/TargetOpr/v1/SubTaskReport/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            JsonObject task = subtask(st, co.CompanyID, c.longParam("subTaskCode"));
            if (task == null) {
                return Wire.error(FAILED, "该任务不存在");
            }
            if (AccountRoutes.num(task, "Status") == 2) {
                return Wire.error(FAILED, "任务已关闭");
            }
            JsonObject report = c.json();
            if (AccountRoutes.str(report, "Quantity").isEmpty() && AccountRoutes.str(report, "Remark").isEmpty()) {
                return Wire.error(FAILED, "请输入汇报内容");
            }
            long code = st.nextRecordID();
            report.addProperty("ID", AccountRoutes.num(task, "ID"));
            report.addProperty("Code", code);
            report.addProperty("CommentCode", code);
            report.addProperty("TaskCode", AccountRoutes.num(task, "Code"));
            report.addProperty("CompanyID", co.CompanyID);
            report.addProperty("UserSign", me.UserSign);
            report.addProperty("UserName", me.UserName);
            report.addProperty("CreateDate", Wire.now());
            if (AccountRoutes.str(report, "ReportDate").isEmpty()) report.addProperty("ReportDate", Wire.now());
            st.records("TargetReport").add(report);
            c.changed();
            return Wire.ok();
        });

        s.route("DELETE", "api/TargetOpr/v1/SubTaskReportDelete/{sessionKey}/{companyID}/{id}/{subTaskCode}/{commentCode}/{reportCode}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            c.company();
            JsonObject found = null;
            for (JsonObject r : st.records("TargetReport")) {
                if (AccountRoutes.num(r, "TaskCode") == c.longParam("subTaskCode") && (AccountRoutes.num(r, "Code") == c.longParam("reportCode")
                        || AccountRoutes.num(r, "CommentCode") == c.longParam("commentCode"))) {
                    found = r;
                }
            }
            if (found == null || AccountRoutes.num(found, "UserSign") != me.UserSign) {
                return Wire.error(FAILED, "该汇报不存在");
            }
            st.records("TargetReport").remove(found);
            c.changed();
            return Wire.ok();
        });

        // a plan for a subtask (Code 0 a new one, else the plan to change)
        s.route("POST", "api/TargetOpr/v1/SubTaskPlanSubmit/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            JsonObject sent = c.json();
            JsonObject task = subtask(st, co.CompanyID, AccountRoutes.num(sent, "TaskCode"));
            if (task == null) {
                return Wire.error(FAILED, "该任务不存在");
            }
            if (AccountRoutes.str(sent, "Caption").isEmpty() && (!sent.has("Items") || sent.getAsJsonArray("Items").size() == 0)) {
                return Wire.error(FAILED, "请输入计划内容");
            }
            JsonObject plan = null;
            for (JsonObject p : st.records("TargetPlan")) {
                if (AccountRoutes.num(sent, "Code") != 0 && AccountRoutes.num(p, "Code") == AccountRoutes.num(sent, "Code")) plan = p;
            }
            if (plan == null) {
                plan = new JsonObject();
                plan.addProperty("Code", st.nextRecordID());
                plan.addProperty("CompanyID", co.CompanyID);
                plan.addProperty("ID", AccountRoutes.num(task, "ID"));
                plan.addProperty("UserSign", me.UserSign);
                plan.addProperty("CreateDate", Wire.now());
                st.records("TargetPlan").add(plan);
            }
            plan.addProperty("TaskCode", AccountRoutes.num(task, "Code"));
            plan.addProperty("Caption", AccountRoutes.str(sent, "Caption"));
            plan.add("Items", sent.has("Items") ? sent.get("Items") : new com.google.gson.JsonArray());
            c.changed();
            return Wire.ok();
        });

        s.route("DELETE", "api/TargetOpr/v1/SubTaskPlanDelete/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            c.company();
            JsonObject found = null;
            for (JsonObject p : st.records("TargetPlan")) {
                if (AccountRoutes.num(p, "Code") == c.longParam("code")) found = p;
            }
            if (found == null || AccountRoutes.num(found, "UserSign") != me.UserSign) {
                return Wire.error(FAILED, "该计划不存在");
            }
            st.records("TargetPlan").remove(found);
            c.changed();
            return Wire.ok();
        });

        // the executors of a project ranked by how much of their subtasks' quantity they reported (TargetRanking)
        s.route("POST", "api/TargetOpr/v1/SubTaskReportRankedGet/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            java.util.Map<Long, double[]> byUser = new java.util.LinkedHashMap<>();
            for (JsonObject task : ofCompany(st, "TargetSubTask", co.CompanyID)) {
                if (AccountRoutes.num(task, "ID") != c.longParam("id")) continue;
                double[] sums = byUser.computeIfAbsent(AccountRoutes.num(task, "UserSign"), k -> new double[2]);
                sums[0] += decimal(AccountRoutes.str(nodeOf(st, task), "UnitQty"));
                sums[1] += reported(st, task);
            }
            List<Wire.Json> details = new ArrayList<>();
            for (java.util.Map.Entry<Long, double[]> e : byUser.entrySet()) {
                Store.User u = st.user(e.getKey());
                String percent = e.getValue()[0] == 0 ? "0" : String.valueOf(Math.round(e.getValue()[1] * 100 / e.getValue()[0]));
                details.add(new Wire.Json().with("ObjType", 1).with("ObjValue", String.valueOf(e.getKey())).with("ObjName", u == null ? "" : u.UserName)
                        .with("Quantity", plain(e.getValue()[0])).with("QuantityStr", plain(e.getValue()[0]))
                        .with("CloseQty", plain(e.getValue()[1])).with("CloseQtyStr", plain(e.getValue()[1]))
                        .with("ClosePercent", percent).with("ClosePercentStr", percent + "%").with("UpDownRange", 0));
            }
            details.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("ClosePercent")), Long.parseLong((String) a.get("ClosePercent"))));
            Wire.Json mine = null;
            for (int i = 0; i < details.size(); i++) {
                details.get(i).put("Ranked", i + 1);
                if (details.get(i).get("ObjValue").equals(String.valueOf(me.UserSign))) mine = details.get(i);
            }
            return Wire.ok().with("Result", new Wire.Json().with("Date", Wire.now()).with("MyRanked", mine).with("Details", details)
                    .with("ReadOver", 1).with("ShowTarget", 1));
        });
    }

    private static JsonObject node(Store st, int companyID, long code) {
        for (JsonObject n : ofCompany(st, "TargetNode", companyID)) {
            if (n.get("Code").getAsLong() == code) return n;
        }
        return null;
    }

    private static List<JsonObject> children(Store st, long projectID, long parent) {
        List<JsonObject> under = new ArrayList<>();
        for (JsonObject n : st.records("TargetNode")) {
            if (AccountRoutes.num(n, "ID") == projectID && AccountRoutes.num(n, "ParentCode") == parent) under.add(n);
        }
        return under;
    }

    private static void drop(Store st, JsonObject node) {
        for (JsonObject child : children(st, AccountRoutes.num(node, "ID"), AccountRoutes.num(node, "Code"))) {
            drop(st, child);
        }
        for (JsonObject task : new ArrayList<>(st.records("TargetSubTask"))) {
            if (AccountRoutes.num(task, "TaskCode") == AccountRoutes.num(node, "Code")) {
                st.records("TargetReport").removeIf(r -> AccountRoutes.num(r, "TaskCode") == AccountRoutes.num(task, "Code"));
                st.records("TargetPlan").removeIf(p -> AccountRoutes.num(p, "TaskCode") == AccountRoutes.num(task, "Code"));
                st.records("TargetSubTask").remove(task);
            }
        }
        st.records("TargetNode").remove(node);
    }

    /** A project or node as TargetBaseBean: its executors named, whether it has children. */
    private static JsonObject nodeBean(Store st, JsonObject n) {
        JsonObject bean = n.deepCopy();
        bean.remove("Hidden");
        bean.addProperty("HasChild", children(st, AccountRoutes.num(n, "ID"), AccountRoutes.num(n, "Code")).isEmpty() ? 0 : 1);
        bean.addProperty("UnitQtyStr", AccountRoutes.str(n, "UnitQty"));
        bean.addProperty("StrUnitQty", AccountRoutes.str(n, "UnitQty"));
        for (String key : new String[]{"ExecUser", "Users"}) {
            if (!bean.has(key) || !bean.get(key).isJsonArray()) continue;
            for (JsonElement e : bean.getAsJsonArray(key)) {
                JsonObject u = e.getAsJsonObject();
                if (AccountRoutes.num(u, "ObjType") == 1) {
                    Store.User user = st.user(AccountRoutes.num(u, "ObjValue"));
                    u.addProperty("ObjName", user == null ? "" : user.UserName);
                }
            }
        }
        return bean;
    }

    /** The users a task is for: its executors (users, a department's members), else the responsible user. */
    private static List<Long> executors(Store.Company co, JsonObject node) {
        List<Long> users = new ArrayList<>();
        if (node.has("ExecUser") && node.get("ExecUser").isJsonArray()) {
            for (JsonElement e : node.getAsJsonArray("ExecUser")) {
                JsonObject u = e.getAsJsonObject();
                String value = AccountRoutes.str(u, "ObjValue");
                for (Store.Member m : co.Members) {
                    boolean named = AccountRoutes.num(u, "ObjType") == 1 ? String.valueOf(m.UserSign).equals(value)
                            : AccountRoutes.num(u, "ObjType") == 2 && m.DeptCodes.contains(value);
                    if (named && !users.contains(m.UserSign)) users.add(m.UserSign);
                }
            }
        }
        if (users.isEmpty() && AccountRoutes.num(node, "ResponsibleUser") != 0) users.add(AccountRoutes.num(node, "ResponsibleUser"));
        return users;
    }

    private static JsonObject subtaskOf(Store st, JsonObject node, long user) {
        for (JsonObject t : st.records("TargetSubTask")) {
            if (AccountRoutes.num(t, "TaskCode") == AccountRoutes.num(node, "Code") && AccountRoutes.num(t, "UserSign") == user) return t;
        }
        return null;
    }

    private static JsonObject subtask(Store st, int companyID, long code) {
        for (JsonObject t : ofCompany(st, "TargetSubTask", companyID)) {
            if (AccountRoutes.num(t, "Code") == code) return t;
        }
        return null;
    }

    private static JsonObject nodeOf(Store st, JsonObject task) {
        JsonObject n = node(st, (int) AccountRoutes.num(task, "CompanyID"), AccountRoutes.num(task, "TaskCode"));
        return n == null ? new JsonObject() : n;
    }

    private static double reported(Store st, JsonObject task) {
        double sum = 0;
        for (JsonObject r : st.records("TargetReport")) {
            if (AccountRoutes.num(r, "TaskCode") == AccountRoutes.num(task, "Code")) sum += decimal(AccountRoutes.str(r, "Quantity"));
        }
        return sum;
    }

    /** A subtask as TargetProgressBean: the task's name, period and quantity, what was reported; with its reports and plans when asked. */
    private static JsonObject taskBean(Store st, JsonObject task, boolean details) {
        JsonObject node = nodeOf(st, task);
        JsonObject bean = new JsonObject();
        double qty = decimal(AccountRoutes.str(node, "UnitQty"));
        double done = reported(st, task);
        long percent = qty == 0 ? 0 : Math.round(done * 100 / qty);
        bean.addProperty("ID", AccountRoutes.num(task, "ID"));
        bean.addProperty("Code", AccountRoutes.num(task, "Code"));
        for (String key : new String[]{"Caption", "StartDate", "EndDate", "Remark", "UnitName"}) {
            bean.addProperty(key, AccountRoutes.str(node, key));
        }
        for (String key : new String[]{"DateType", "CalcType", "Unit"}) {
            bean.addProperty(key, AccountRoutes.num(node, key));
        }
        bean.addProperty("UnitQty", plain(qty));
        bean.addProperty("UnitQtyStr", plain(qty));
        bean.addProperty("Quantity", plain(qty));
        bean.addProperty("CloseQty", plain(done));
        bean.addProperty("UnitCloseQty", plain(done));
        bean.addProperty("UnitCloseQtyStr", plain(done));
        bean.addProperty("ClosePercent", percent);
        bean.addProperty("ClosePercentStr", percent + "%");
        bean.addProperty("UserSign", AccountRoutes.num(task, "UserSign"));
        bean.addProperty("UserName", AccountRoutes.str(task, "UserName"));
        bean.addProperty("Status", AccountRoutes.num(task, "Status"));
        com.google.gson.JsonArray reports = new com.google.gson.JsonArray();
        for (JsonObject r : st.records("TargetReport")) {
            if (AccountRoutes.num(r, "TaskCode") == AccountRoutes.num(task, "Code")) reports.add(r);
        }
        com.google.gson.JsonArray plans = new com.google.gson.JsonArray();
        for (JsonObject p : st.records("TargetPlan")) {
            if (AccountRoutes.num(p, "TaskCode") == AccountRoutes.num(task, "Code")) plans.add(p);
        }
        bean.addProperty("ReportCount", reports.size());
        bean.addProperty("CommentCount", reports.size());
        bean.addProperty("PlanCount", plans.size());
        if (details) {
            bean.add("ReportDetail", reports);
            bean.add("PlanDetail", plans);
        }
        return bean;
    }

    /** The subtasks of a project that I carry out or see (the project's maker and responsible user see all), in a window of days. */
    private static Wire.Json progress(Store st, int companyID, long projectID, long me, String[] window) {
        JsonObject project = project(st, companyID, projectID);
        if (project == null) {
            return Wire.error(FAILED, "该方案不存在");
        }
        boolean all = AccountRoutes.num(project, "UserSign") == me || AccountRoutes.num(project, "ResponsibleUser") == me;
        java.util.TreeMap<String, List<JsonObject>> byDay = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        double qty = 0;
        double done = 0;
        int open = 0;
        for (JsonObject task : ofCompany(st, "TargetSubTask", companyID)) {
            if (AccountRoutes.num(task, "ID") != projectID || !(all || AccountRoutes.num(task, "UserSign") == me)) continue;
            JsonObject node = nodeOf(st, task);
            String start = day(AccountRoutes.str(node, "StartDate").isEmpty() ? AccountRoutes.str(task, "CreateDate") : AccountRoutes.str(node, "StartDate"));
            String end = day(AccountRoutes.str(node, "EndDate").isEmpty() ? start : AccountRoutes.str(node, "EndDate"));
            if (window != null && (end.compareTo(window[0]) < 0 || start.compareTo(window[1]) > 0)) continue;
            JsonObject bean = taskBean(st, task, false);
            byDay.computeIfAbsent(start, k -> new ArrayList<>()).add(bean);
            qty += decimal(AccountRoutes.str(bean, "Quantity"));
            done += decimal(AccountRoutes.str(bean, "CloseQty"));
            if (AccountRoutes.num(task, "Status") != 2) open++;
        }
        List<Wire.Json> days = new ArrayList<>();
        for (java.util.Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
            int dayOpen = 0;
            double dq = 0;
            double dd = 0;
            for (JsonObject b : e.getValue()) {
                if (AccountRoutes.num(b, "Status") != 2) dayOpen++;
                dq += decimal(AccountRoutes.str(b, "Quantity"));
                dd += decimal(AccountRoutes.str(b, "CloseQty"));
            }
            days.add(new Wire.Json().with("TaskDate", e.getKey() + "T00:00:00").with("TotalCount", e.getValue().size()).with("OpenCount", dayOpen)
                    .with("Items", e.getValue()).with("TaskSummary", List.of(summary(dq, dd))));
        }
        return Wire.ok().with("Result", new Wire.Json().with("CalcType", AccountRoutes.num(project, "CalcType")).with("OpenTaskCount", open)
                .with("ReadOver", 1).with("Items", days).with("TaskSummary", List.of(summary(qty, done))));
    }

    private static Wire.Json summary(double qty, double done) {
        String percent = qty == 0 ? "0" : String.valueOf(Math.round(done * 100 / qty));
        return new Wire.Json().with("Category", 0).with("Quantity", plain(qty)).with("QuantityStr", plain(qty)).with("CloseQty", plain(done))
                .with("CloseQtyStr", plain(done)).with("ClosePercent", percent).with("ClosePercentStr", percent + "%");
    }

    /** The days [from, to] (yyyy-MM-dd) of a Filter1 window, null for all. */
    private static String[] window(int filter, String filterDate) {
        java.time.LocalDate today = java.time.LocalDate.now();
        switch (filter) {
            case 1:
                return new String[]{today.minusDays(6).toString(), today.toString()};
            case 2:
                java.time.LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
                return new String[]{monday.toString(), monday.plusDays(6).toString()};
            case 3:
                return new String[]{today.withDayOfMonth(1).toString(), today.withDayOfMonth(today.lengthOfMonth()).toString()};
            case 4:
                java.time.LocalDate last = today.minusMonths(1);
                return new String[]{last.withDayOfMonth(1).toString(), last.withDayOfMonth(last.lengthOfMonth()).toString()};
            case 5:
                return filterDate.isEmpty() ? null : new String[]{day(filterDate), day(filterDate)};
            default:
                return null;
        }
    }

    private static String day(String date) {
        return date.length() >= 10 ? date.substring(0, 10).replace('/', '-').replace('.', '-') : date;
    }

    /** The project's nodes (type 0 targets, -1 all) as TargetProjectLookUp, those whose name holds the text. */
    private static List<Wire.Json> lookUps(Store st, int companyID, long projectID, String search, int type) {
        List<Wire.Json> list = new ArrayList<>();
        for (JsonObject n : ofCompany(st, "TargetNode", companyID)) {
            if (AccountRoutes.num(n, "ID") != projectID || (type >= 0 && AccountRoutes.num(n, "NodeType") != type)
                    || !AccountRoutes.str(n, "Caption").contains(search)) continue;
            double qty = decimal(AccountRoutes.str(n, "UnitQty"));
            double done = 0;
            for (JsonObject t : st.records("TargetSubTask")) {
                if (AccountRoutes.num(t, "TaskCode") == AccountRoutes.num(n, "Code")) done += reported(st, t);
            }
            String percent = qty == 0 ? "0" : String.valueOf(Math.round(done * 100 / qty));
            JsonObject bean = nodeBean(st, n);
            list.add(new Wire.Json().with("ID", projectID).with("Code", AccountRoutes.num(n, "Code")).with("TaskCode", AccountRoutes.num(n, "Code"))
                    .with("UserSign", AccountRoutes.num(n, "UserSign")).with("ObjType", AccountRoutes.num(n, "NodeType"))
                    .with("StartDate", AccountRoutes.str(n, "StartDate")).with("EndDate", AccountRoutes.str(n, "EndDate"))
                    .with("DateType", AccountRoutes.num(n, "DateType")).with("CalcType", AccountRoutes.num(n, "CalcType"))
                    .with("Unit", AccountRoutes.num(n, "Unit")).with("Caption", AccountRoutes.str(n, "Caption"))
                    .with("UnitQtyStr", plain(qty)).with("UnitSplitQtyStr", plain(qty)).with("UnitCloseQtyStr", plain(done))
                    .with("ExecUser1", bean.has("ExecUser") ? bean.get("ExecUser") : new com.google.gson.JsonArray())
                    .with("ClosePercent", percent).with("ClosePercentStr", percent + "%")
                    .with("ResponsibleUser", AccountRoutes.num(n, "ResponsibleUser")).with("CreateDate", AccountRoutes.str(n, "CreateDate"))
                    .with("SplitStatus", children(st, projectID, AccountRoutes.num(n, "Code")).isEmpty() ? 0 : 1).with("ViewStatus", 1));
        }
        return list;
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

        // the ranking of the company's members by points of one type, this month (RankMethod 1) or in total;
        // of the members of the departments in SelectDepts (and their sub-departments) when it holds any;
        // of the caller's direct subordinates (whose leader, as DesignRoutes.leader finds it, he is) when Filter1 is 1
        s.route("POST", "api/Integral/v1/RankedReport/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company co = c.company();
            grant(st, c, co);
            JsonObject req = c.json();
            boolean monthly = AccountRoutes.num(req, "RankMethod") == 1;
            List<Wire.Json> all = ranking(st, co, (int) AccountRoutes.num(req, "IntegralType"),
                    monthly ? (int) AccountRoutes.num(req, "Year") : 0, monthly ? (int) AccountRoutes.num(req, "Month") : 0);
            if (req.has("SelectDepts") && req.get("SelectDepts").isJsonArray() && req.getAsJsonArray("SelectDepts").size() > 0) {
                java.util.Set<String> depts = new java.util.HashSet<>();
                for (JsonElement d : req.getAsJsonArray("SelectDepts")) {
                    depts.add(d.getAsString());
                }
                for (boolean grew = true; grew; ) {
                    grew = false;
                    for (Store.Dept d : co.Depts) {
                        if (depts.contains(d.ParentCode) && depts.add(d.DeptCode)) {
                            grew = true;
                        }
                    }
                }
                List<Wire.Json> inDepts = new ArrayList<>();
                for (Wire.Json r : all) {
                    Store.Member m = Store.member(co, (long) r.get("UserSign"));
                    if (m != null && m.DeptCodes.stream().anyMatch(depts::contains)) {
                        inDepts.add(r);
                    }
                }
                all = rank(inDepts);
            }
            if (AccountRoutes.num(req, "Filter1") == 1) {
                List<Wire.Json> followers = new ArrayList<>();
                for (Wire.Json r : all) {
                    Store.Member leader = DesignRoutes.leader(st, co, (long) r.get("UserSign"));
                    if (leader != null && leader.UserSign == me.UserSign) {
                        followers.add(r);
                    }
                }
                all = rank(followers);
            }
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
        return rank(all);
    }

    /** ALL sorted by Quantity, the most first, each numbered (RowNum) and ranked (ties share a rank). */
    private static List<Wire.Json> rank(List<Wire.Json> all) {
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
            // the list sent, his 新的关注 messages are read
            MessageRoutes.read(st, me.UserSign, 11);
            c.changed();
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
        // the followed one's 消息 tab lists it under 新的关注 (GroupType 11), whose page agrees to it
        MessageRoutes.post(st, target.UserSign, 0, 110, "新的关注", me.UserName + "请求关注你", null).addProperty("GroupType", 11);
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
