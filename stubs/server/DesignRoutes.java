// Stand-in for the app's own server (which can't be had): OA designed forms (oadesign), documents and queries, knowledge base and the draft box.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class DesignRoutes {

    private DesignRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
        // the designer's catalogue is there from the start (the work page lists it)
        designs(st);

        // ---- designed forms (oadesign) ----

        // a form's project and its views (DesignProjectT, DesignFormT), by FormID (objValue) and
        // project type (objType); nothing new when the app's copy is as new as the design
        s.route("GET", "API/MobileForm/V1/GetProjectByType/{sessionKey}/{companyID}/{objType}/{objValue}/{lastSyncTime}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject design = design(st, c.param("objValue"));
            if (design == null || design.get("ObjType").getAsLong() != c.longParam("objType")) {
                return Wire.error(1, "没有找到该表单的设计");
            }
            long modified = design.get("LastModifyTime").getAsLong();
            if (c.longParam("lastSyncTime") >= modified) {
                return Wire.ok().with("LastModifyTime", modified).with("Result", null);
            }
            Wire.Json project = new Wire.Json().with("CompanyID", company.CompanyID).with("Name", AccountRoutes.str(design, "Name"))
                    .with("ObjType", design.get("ObjType").getAsInt()).with("ObjCode", AccountRoutes.str(design, "FormID"))
                    .with("EntityData", design.get("Project").toString()).with("Code", design.get("FormID").getAsInt())
                    .with("Comment", AccountRoutes.num(design, "Comment")).with("NeedScore", AccountRoutes.num(design, "NeedScore"))
                    .with("ScoreUserType", 0).with("LastModifyTime", modified);
            List<Wire.Json> forms = new ArrayList<>();
            for (JsonElement e : design.getAsJsonArray("Forms")) {
                JsonObject f = e.getAsJsonObject();
                forms.add(new Wire.Json().with("CompanyID", company.CompanyID).with("Code", design.get("FormID").getAsInt())
                        .with("GuidCode", AccountRoutes.str(f, "Name")).with("EntityData", f.toString())
                        .with("Caption", AccountRoutes.str(f, "Caption")).with("BottomCtrl", 0));
            }
            return Wire.ok().with("LastModifyTime", modified)
                    .with("Result", new Wire.Json().with("Project", project).with("Forms", forms));
        });

        // the form's fields (ColumnAttrBean): types, required ones, choices
        s.route("GET", "api/Form/v1/FormControlInfo/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject design = design(st, c.param("formID"));
            return design == null ? Wire.error(1, "没有找到该表单的设计") : Wire.ok().with("Result", design.get("Controls"));
        });

        // the form's format searches (none of the designs has one)
        s.route("GET", "api/Form/v1/FormatSearch/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject design = design(st, c.param("formID"));
            return design == null ? Wire.error(1, "没有找到该表单的设计") : Wire.ok().with("Result", design.get("FormatSearch"));
        });

        // a new document of the form: the master table's row (required fields filled) gets a DocEntry
        s.route("POST", "api/Document/v1/Add/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject design = design(st, c.param("formID"));
            if (design == null && CrmRoutes.mainTable(c.param("formID")) != null) {
                return CrmRoutes.addDocument(st, c);
            }
            if (design == null) {
                // a form of no design here (a CRM form …): its own area keeps it
                throw new AppServer.Pass();
            }
            JsonObject data = c.json();
            String missing = missingField(design, data);
            if (missing != null) {
                return Wire.error(1, missing + "不能为空");
            }
            long docEntry = st.nextRecordID();
            master(design, data).addProperty("DocEntry", String.valueOf(docEntry));
            JsonObject doc = new JsonObject();
            doc.addProperty("CompanyID", company.CompanyID);
            doc.addProperty("FormID", AccountRoutes.str(design, "FormID"));
            doc.addProperty("DocEntry", docEntry);
            doc.addProperty("UserSign", c.session().UserSign);
            doc.addProperty("CreateDate", plainNow());
            doc.addProperty("Approved", 0);
            doc.add("Data", data);
            st.records("DesignDocument").add(doc);
            c.changed();
            return Wire.ok().with("Result", String.valueOf(docEntry));
        });

        // a document's tables, as it was saved
        s.route("GET", "api/Document/v1/GetData/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}", c -> {
            if (CrmRoutes.mainTable(c.param("formID")) != null && design(st, c.param("formID")) == null) {
                return CrmRoutes.getDocument(st, c);
            }
            JsonObject doc = document(st, c);
            if (doc == null) throw new AppServer.Pass();
            return Wire.ok().with("Result", doc.get("Data"));
        });

        // an edited document; the edit of the creator's leader approves it
        s.route("POST", "api/Document/v1/Update/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}", c -> {
            if (CrmRoutes.mainTable(c.param("formID")) != null && design(st, c.param("formID")) == null) {
                return CrmRoutes.updateDocument(st, c);
            }
            JsonObject doc = document(st, c);
            if (doc == null) {
                throw new AppServer.Pass();
            }
            JsonObject design = design(st, c.param("formID"));
            JsonObject data = c.json();
            String missing = missingField(design, data);
            if (missing != null) {
                return Wire.error(1, missing + "不能为空");
            }
            master(design, data).addProperty("DocEntry", String.valueOf(doc.get("DocEntry").getAsLong()));
            doc.add("Data", data);
            Store.Member leader = leader(st, c.company(), doc.get("UserSign").getAsLong());
            if (leader != null && leader.UserSign == c.session().UserSign) {
                doc.addProperty("Approved", 2);
                doc.addProperty("ApprovedBy", leader.UserSign);
            }
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/Document/v1/Delete/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject doc = document(st, c);
            if (doc == null) {
                return Wire.error(1, "单据不存在");
            }
            st.records("DesignDocument").remove(doc);
            c.changed();
            return Wire.ok();
        });

        // the check before a document is sent: the required fields left empty
        s.route("POST", "api/Form/v1/OrderCheck/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject design = design(st, c.param("formID"));
            String missing = design == null ? null : missingField(design, c.json());
            List<Wire.Json> problems = new ArrayList<>();
            if (missing != null) {
                problems.add(new Wire.Json().with("Msg", missing + "不能为空").with("UserChoose", 0));
            }
            return Wire.ok().with("Result", problems);
        });

        // 0: not yet approved, 2: approved by the creator's leader
        s.route("GET", "api/Approve/v1/DocIsApproved/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject doc = document(st, c);
            return doc == null ? Wire.error(1, "单据不存在") : Wire.ok().with("Result", doc.get("Approved").getAsInt());
        });

        // the user's leader (a manager of the user's department, else the company's administrator)
        s.route("GET", "api/UserCompany/V1/UserLeader/{sessionKey}/{companyID}/{userSign}/{timeStamp}/{token}", c -> {
            Store.Member leader = leader(st, c.company(), c.longParam("userSign"));
            Store.User u = leader == null ? null : st.user(leader.UserSign);
            return Wire.ok().with("Result", new Wire.Json()
                    .with("Lead", u == null ? null : new Wire.Json().with("UserName", u.UserName).with("UserSign", u.UserSign))
                    .with("Assistant", null).with("FixedSignCCUser", null));
        });

        // a designed form's list query: the company's documents of the form, the latest first
        s.route("POST", "api/Query/v1/ExecQuery/{sessionKey}/{companyID}/{queryID}/{currentPage}/{showCaption}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject design = null;
            for (JsonObject d : designs(st)) {
                if (AccountRoutes.str(d, "ListQueryID").equals(c.param("queryID"))) {
                    design = d;
                }
            }
            if (design == null) {
                return Wire.error(1, "查询不存在");
            }
            List<Wire.Json> rows = new ArrayList<>();
            List<JsonObject> docs = st.records("DesignDocument");
            for (int i = docs.size() - 1; i >= 0; i--) {
                JsonObject doc = docs.get(i);
                if (doc.get("CompanyID").getAsInt() != company.CompanyID || !AccountRoutes.str(doc, "FormID").equals(AccountRoutes.str(design, "FormID"))) {
                    continue;
                }
                Wire.Json row = new Wire.Json();
                for (java.util.Map.Entry<String, JsonElement> e : master(design, doc.getAsJsonObject("Data")).entrySet()) {
                    row.with(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                }
                Store.User u = st.user(doc.get("UserSign").getAsLong());
                row.with("DocEntry", String.valueOf(doc.get("DocEntry").getAsLong()))
                        .with("UserSign", String.valueOf(doc.get("UserSign").getAsLong()))
                        .with("UserName", u != null ? u.UserName : "").with("CreateDate", AccountRoutes.str(doc, "CreateDate"))
                        .with("Status", doc.get("Approved").getAsInt() == 2 ? "已审批" : "待审批");
                rows.add(row);
            }
            int pageSize = 20;
            int page = (int) Math.max(1, c.longParam("currentPage"));
            int total = Math.max(1, (rows.size() + pageSize - 1) / pageSize);
            List<Wire.Json> shown = rows.subList(Math.min(rows.size(), (page - 1) * pageSize), Math.min(rows.size(), page * pageSize));
            return Wire.ok().with("Result", new Wire.Json().with("Fileds", design.get("ListFields")).with("Result", shown)
                    .with("HasError", 0).with("ErrorMessage", null).with("TotalPage", total).with("CurrentPage", page).with("PageSize", pageSize));
        });

        // ---- knowledge base (frame/fragment/work/oaknowledge) ----

        // a folder with its sub-folders and files; -1 is the company's root, -2 the user's own
        s.route("GET", "api/KnowledgeBase/v1/LookFolder/{sessionKey}/{companyID}/{folderId}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long me = c.session().UserSign;
            if (knowledgeLibrary(st, company)) {
                c.changed();
            }
            long id = c.longParam("folderId");
            JsonObject folder = id == -1 ? root(st, company.CompanyID, 1, 0)
                    : id == -2 ? personalRoot(st, company.CompanyID, me, c.user().UserName, c) : find(st, "KnowledgeFolder", "FolderId", id);
            if (folder == null || folder.get("CompanyID").getAsInt() != company.CompanyID) {
                return Wire.error(1, "文件夹不存在");
            }
            long folderId = folder.get("FolderId").getAsLong();
            List<Wire.Json> folders = new ArrayList<>();
            for (JsonObject f : st.records("KnowledgeFolder")) {
                if (f.get("ParentId").getAsLong() == folderId) {
                    folders.add(folderJson(f));
                }
            }
            List<Wire.Json> files = new ArrayList<>();
            for (JsonObject f : st.records("KnowledgeFile")) {
                if (f.get("FolderId").getAsLong() == folderId) {
                    files.add(fileJson(st, f, me));
                }
            }
            return Wire.ok().with("Result", folderJson(folder).with("Folders", folders).with("Files", files));
        });

        // the company's files (and the user's own) whose name or remark holds the text sent
        s.route("POST", "api/KnowledgeBase/v1/SearchFile/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long me = c.session().UserSign;
            if (knowledgeLibrary(st, company)) {
                c.changed();
            }
            String text = c.body.trim();
            List<Wire.Json> found = new ArrayList<>();
            for (JsonObject f : st.records("KnowledgeFile")) {
                if (f.get("CompanyID").getAsInt() == company.CompanyID && visible(f, me)
                        && (AccountRoutes.str(f, "FileName").contains(text) || AccountRoutes.str(f, "Remark").contains(text))) {
                    found.add(fileJson(st, f, me));
                }
            }
            return Wire.ok().with("Result", found);
        });

        // collect (IsCancel 1) or drop (0) a file from the user's collection
        s.route("GET", "api/KnowledgeBase/v1/CollectionFile/{SessionKey}/{CompanyID}/{FileId}/{IsCancel}/{TimeStamp}/{Token}", c -> {
            Store.Company company = c.company();
            long me = c.session().UserSign;
            JsonObject file = find(st, "KnowledgeFile", "FileId", c.longParam("FileId"));
            if (file == null || file.get("CompanyID").getAsInt() != company.CompanyID) {
                return Wire.error(1, "文件不存在");
            }
            st.records("KnowledgeCollect").removeIf(x -> x.get("FileId").getAsLong() == file.get("FileId").getAsLong()
                    && x.get("UserSign").getAsLong() == me);
            if (c.longParam("IsCancel") == 1) {
                JsonObject mark = new JsonObject();
                mark.addProperty("FileId", file.get("FileId").getAsLong());
                mark.addProperty("UserSign", me);
                st.records("KnowledgeCollect").add(mark);
            }
            c.changed();
            return Wire.ok();
        });

        // the user read (logType 0) or downloaded (1) a file
        s.route("GET", "api/KnowledgeBase/v1/UserLog/{sessionKey}/{companyID}/{fileId}/{logType}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject file = find(st, "KnowledgeFile", "FileId", c.longParam("fileId"));
            if (file == null || file.get("CompanyID").getAsInt() != company.CompanyID) {
                return Wire.error(1, "文件不存在");
            }
            JsonObject log = new JsonObject();
            log.addProperty("FileId", file.get("FileId").getAsLong());
            log.addProperty("UserSign", c.session().UserSign);
            log.addProperty("LogType", c.longParam("logType"));
            log.addProperty("LogDate", plainNow());
            st.records("KnowledgeLog").add(log);
            c.changed();
            return Wire.ok();
        });

        // who read (logType 0) or downloaded (1) a file, the latest first, each user once
        s.route("GET", "api/KnowledgeBase/v1/LogUsers/{sessionKey}/{companyID}/{fileId}/{logType}/{timeStamp}/{token}", c -> {
            c.company();
            long fileId = c.longParam("fileId");
            long type = c.longParam("logType");
            List<Wire.Json> users = new ArrayList<>();
            List<Long> seen = new ArrayList<>();
            List<JsonObject> logs = st.records("KnowledgeLog");
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject log = logs.get(i);
                long sign = log.get("UserSign").getAsLong();
                if (log.get("FileId").getAsLong() == fileId && log.get("LogType").getAsLong() == type && !seen.contains(sign)) {
                    seen.add(sign);
                    Store.User u = st.user(sign);
                    users.add(new Wire.Json().with("UserSign", sign).with("UserName", u != null ? u.UserName : "")
                            .with("LogDate", AccountRoutes.str(log, "LogDate")).with("IconUrl", u != null ? u.IconUrl : null));
                }
            }
            return Wire.ok().with("Result", users);
        });

        // a knowledge file's content (FilePath knowledge/{FileId} under the company's DownLoadServer)
        s.route("GET", "DocManage/downloadfile/knowledge/{fileId}", c -> {
            JsonObject file = find(st, "KnowledgeFile", "FileId", c.longParam("fileId"));
            if (file == null) {
                throw new Wire.Status(404, "");
            }
            return AccountRoutes.str(file, "Content");
        });
    }

    // ---- designed forms ----

    /** The form designs kept by the server, each made once: the designer's catalogue of mobile forms. */
    private static List<JsonObject> designs(Store st) {
        List<JsonObject> designs = st.records("DesignForm");
        for (String kept : new String[]{LEAVE_FORM, FEEDBACK_FORM, REPORT_FORM}) {
            JsonObject d = JsonParser.parseString(kept).getAsJsonObject();
            if (designs.stream().noneMatch(x -> AccountRoutes.str(x, "FormID").equals(AccountRoutes.str(d, "FormID")))) {
                d.addProperty("LastModifyTime", System.currentTimeMillis());
                designs.add(d);
            }
        }
        return designs;
    }

    /**
     * The company's ERP keeps a query QUERYID (a design of ObjType 2) whose list view shows the
     * alerts it raised of that query (subject and time); made once, when it first raises one.
     */
    static void alertQuery(Store st, String queryID, String subject) {
        if (design(st, queryID) != null) {
            return;
        }
        String table = "@OALT";
        JsonObject d = JsonParser.parseString("{\"FormID\": \"" + queryID + "\", \"Name\": \"" + subject + "\", \"ObjType\": 2,"
                + " \"Project\": {\"ProjectType\": 2, \"Code\": \"" + queryID + "\", \"UserModifyOption\": 0,"
                + " \"NavigationListViewName\": \"Alert" + queryID + "\", \"NavigationEditViewName\": \"\", \"NavigationBrowseViewName\": \"\","
                + " \"NavigationQueryParamViewName\": \"\", \"ControlStyles\": [], \"EditViewMenu\": 0, \"BrowseViewMenu\": 0, \"ShowComment\": 0, \"MenuFilter\": []},"
                + " \"Forms\": [{\"Name\": \"Alert" + queryID + "\", \"Caption\": \"" + subject + "\", \"Button\": 0, \"CanEdit\": 0, \"ShowAddButton\": 0, \"Items\": ["
                + "{\"BandType\": 0, \"Name\": \"AlertTable\", \"Font\": " + FONT + ", \"ExpressFont\": " + FONT + ", \"ButtonFont\": " + FONT + ","
                + " \"QueryID\": \"" + queryID + "\", \"TableName\": \"" + table + "\", \"IsPage\": 1, \"SearchInServer\": 0, \"ShowLine\": 1,"
                + " \"Rows\": [" + row(table, "ListSubject", "主题", "Subject", 0) + ", " + row(table, "ListDate", "时间", "CreateDate", 0) + "]}]}],"
                + " \"Controls\": {\"FormID\": \"" + queryID + "\", \"MasterTable\": \"" + table + "\", \"Controls\": []}, \"FormatSearch\": [],"
                + " \"ListFields\": [{\"FieldName\": \"Subject\", \"Column1\": \"主题\", \"FieldType\": 6, \"LinkObj\": \"0\"},"
                + " {\"FieldName\": \"CreateDate\", \"Column1\": \"时间\", \"FieldType\": 6, \"LinkObj\": \"0\"}]}").getAsJsonObject();
        d.addProperty("LastModifyTime", System.currentTimeMillis());
        designs(st).add(d);
    }

    static JsonObject design(Store st, String formID) {
        for (JsonObject d : designs(st)) {
            if (AccountRoutes.str(d, "FormID").equals(formID)) {
                return d;
            }
        }
        return null;
    }

    /** The document named by the path, in the company named by the path. */
    private static JsonObject document(Store st, AppServer.Call c) {
        Store.Company company = c.company();
        for (JsonObject doc : st.records("DesignDocument")) {
            if (doc.get("CompanyID").getAsInt() == company.CompanyID && AccountRoutes.str(doc, "FormID").equals(c.param("formID"))
                    && String.valueOf(doc.get("DocEntry").getAsLong()).equals(c.param("docEntry"))) {
                return doc;
            }
        }
        return null;
    }

    /** The first row of the form's master table in the tables sent (made when missing). */
    private static JsonObject master(JsonObject design, JsonObject data) {
        String table = AccountRoutes.str(design.getAsJsonObject("Controls"), "MasterTable");
        if (!data.has(table) || !data.get(table).isJsonArray()) {
            data.add(table, new JsonArray());
        }
        JsonArray rows = data.getAsJsonArray(table);
        if (rows.size() == 0) {
            rows.add(new JsonObject());
        }
        return rows.get(0).getAsJsonObject();
    }

    /** The caption of the first field the form marks required that the tables sent leave empty. */
    private static String missingField(JsonObject design, JsonObject data) {
        JsonObject row = master(design, data);
        for (JsonElement e : design.getAsJsonObject("Controls").getAsJsonArray("Controls")) {
            JsonObject control = e.getAsJsonObject();
            if (control.get("NotNull").getAsInt() == 1 && AccountRoutes.str(row, AccountRoutes.str(control, "FieldName")).isEmpty()) {
                return AccountRoutes.str(control, "Caption");
            }
        }
        return null;
    }

    /** A manager of one of the user's departments, else the company's administrator; never the user. */
    static Store.Member leader(Store st, Store.Company company, long userSign) {
        Store.Member me = Store.member(company, userSign);
        if (me == null) {
            return null;
        }
        for (Store.Member m : company.Members) {
            if (m.UserSign != userSign && m.Manager == 1 && m.DeptCodes.stream().anyMatch(me.DeptCodes::contains)) {
                return m;
            }
        }
        for (Store.Member m : company.Members) {
            if (m.UserSign != userSign && m.IsAdmin == 1) {
                return m;
            }
        }
        return null;
    }

    /**
     * The leave request (FormID 20001) as the mobile designer saves it: the project (list, edit and
     * browse views; the creator's leader may edit what is sent), its views (DesignFormT.EntityData:
     * a list table, and a card of fields of several kinds), the fields' controls (ColumnAttrBean:
     * 领导意见 is shut on a new document, AddEnb 0, and open on the edit of a sent one, UpdateEnb 1)
     * and the columns of its list query.
     */
    private static final String LEAVE_FORM = """
            {"FormID": "20001", "Name": "请假单", "ObjType": 1, "ListQueryID": "2000101",
             "Project": {"ProjectType": 1, "Code": "20001", "UserModifyOption": 2,
               "NavigationListViewName": "LeaveList", "NavigationEditViewName": "LeaveEdit",
               "NavigationBrowseViewName": "LeaveBrowse", "NavigationQueryParamViewName": "",
               "ControlStyles": [], "EditViewMenu": 0, "BrowseViewMenu": 0, "ShowComment": 0, "MenuFilter": []},
             "Forms": [
               {"Name": "LeaveList", "Caption": "请假单", "Button": 1, "CanEdit": 0, "ShowAddButton": 0,
                "Items": [{"BandType": 0, "Name": "LeaveTable", "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ExpressFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ButtonFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "QueryID": "2000101", "TableName": "@OLEV", "IsPage": 1,
                  "SearchInServer": 0, "ShowLine": 1,
                  "NavigationView": {"NavType": 1, "NavigationViewName": "LeaveBrowse", "LinkKeyField": "DocEntry"},
                  "Rows": [{"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [
                      {"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "ListReason", "Caption": "事由", "FieldName": "U_Reason", "Visible": 1, "Enabled": 0, "Percent": 100}]},
                    {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [
                      {"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "ListStatus", "Caption": "状态", "FieldName": "Status", "Visible": 1, "Enabled": 0, "Percent": 100}]},
                    {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [
                      {"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "ListUser", "Caption": "申请人", "FieldName": "UserName", "Visible": 1, "Enabled": 0, "Percent": 100}]}]}]},
               {"Name": "LeaveEdit", "Caption": "请假单", "Button": 64, "CanEdit": 1, "ShowAddButton": 0,
                "Items": [
                  {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [{"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "Reason", "Caption": "事由", "FieldName": "U_Reason", "Visible": 1, "Enabled": 1, "Percent": 100}]},
                  {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [{"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "Days", "Caption": "天数", "FieldName": "U_Days", "Visible": 1, "Enabled": 1, "Percent": 100}]},
                  {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [{"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "StartDate", "Caption": "开始日期", "FieldName": "U_StartDate", "Visible": 1, "Enabled": 1, "Percent": 100}]},
                  {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [{"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "LeaveType", "Caption": "类型", "FieldName": "U_Type", "Visible": 1, "Enabled": 1, "Percent": 100}]},
                  {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [{"BandType": 1, "ChooseValue": {"ValueType": 1, "Multiple": 0, "ChooseDesc": 1, "PostValue": 0, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "Deputy", "Caption": "代理人", "FieldName": "U_Deputy", "Visible": 1, "Enabled": 1, "Percent": 100}]},
                  {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [{"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "Opinion", "Caption": "领导意见", "FieldName": "U_Opinion", "Visible": 1, "Enabled": 1, "Percent": 100}]}]},
               {"Name": "LeaveBrowse", "Caption": "请假单", "Button": 2, "CanEdit": 0, "ShowAddButton": 0,
                "Items": [
                  {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [{"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "Reason", "Caption": "事由", "FieldName": "U_Reason", "Visible": 1, "Enabled": 1, "Percent": 100}]},
                  {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [{"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "Days", "Caption": "天数", "FieldName": "U_Days", "Visible": 1, "Enabled": 1, "Percent": 100}]},
                  {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [{"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "StartDate", "Caption": "开始日期", "FieldName": "U_StartDate", "Visible": 1, "Enabled": 1, "Percent": 100}]},
                  {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [{"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "LeaveType", "Caption": "类型", "FieldName": "U_Type", "Visible": 1, "Enabled": 1, "Percent": 100}]},
                  {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [{"BandType": 1, "ChooseValue": {"ValueType": 1, "Multiple": 0, "ChooseDesc": 1, "PostValue": 0, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "Deputy", "Caption": "代理人", "FieldName": "U_Deputy", "Visible": 1, "Enabled": 1, "Percent": 100}]},
                  {"BandType": 2, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "TableName": "@OLEV", "Columns": [{"BandType": 1, "ChooseValue": {"ValueType": 0, "Multiple": 0, "ChooseDesc": 0, "PostValue": 1, "AddNew": 0}, "Font": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "ValueFont": {"Name": "", "Size": 14, "Color": -16777216, "Bold": 0, "Italics": 0, "Alignment": 0}, "Name": "Opinion", "Caption": "领导意见", "FieldName": "U_Opinion", "Visible": 1, "Enabled": 1, "Percent": 100}]}]}],
             "Controls": {"FormID": "20001", "DocType": 0, "CheckOrder": 0, "IsApprove": 0, "MasterTable": "@OLEV",
               "KeyField": "DocEntry", "IsSbo": 0, "DetailTables": [],
               "Controls": [
                 {"InitValue": "", "NullPrompt": "", "Mask": "", "Name": "Reason", "Caption": "事由", "FieldName": "U_Reason", "TableName": "@OLEV", "ControlType": 0, "FieldType": 0,
                  "NotNull": 1, "MaxLen": 100, "AddEnb": 1, "EditEnb": 1, "UpdateEnb": 1, "CheckField": 1},
                 {"InitValue": "", "NullPrompt": "", "Mask": "", "Name": "Days", "Caption": "天数", "FieldName": "U_Days", "TableName": "@OLEV", "ControlType": 0, "FieldType": 10,
                  "NotNull": 1, "MaxLen": 10, "AddEnb": 1, "EditEnb": 1, "UpdateEnb": 1, "CheckField": 1},
                 {"InitValue": "", "NullPrompt": "", "Mask": "", "Name": "StartDate", "Caption": "开始日期", "FieldName": "U_StartDate", "TableName": "@OLEV", "ControlType": 2, "FieldType": 1,
                  "NotNull": 0, "AddEnb": 1, "EditEnb": 1, "UpdateEnb": 1, "CheckField": 1},
                 {"NullPrompt": "", "Mask": "", "Name": "LeaveType", "Caption": "类型", "FieldName": "U_Type", "TableName": "@OLEV", "ControlType": 3, "FieldType": 0,
                  "NotNull": 0, "InitValue": "1", "AddEnb": 1, "EditEnb": 1, "UpdateEnb": 1, "CheckField": 1,
                  "DropItem": {"IsQuery": 0, "Items": [{"FieldValue": "1", "FieldDesc": "事假"}, {"FieldValue": "2", "FieldDesc": "病假"},
                    {"FieldValue": "3", "FieldDesc": "年假"}]}},
                 {"InitValue": "", "NullPrompt": "", "Mask": "", "Name": "Deputy", "Caption": "代理人", "FieldName": "U_Deputy", "TableName": "@OLEV", "ControlType": 0, "FieldType": 0,
                  "NotNull": 0, "MaxLen": 50, "AddEnb": 1, "EditEnb": 1, "UpdateEnb": 1, "CheckField": 1},
                 {"InitValue": "", "NullPrompt": "", "Mask": "", "Name": "Opinion", "Caption": "领导意见", "FieldName": "U_Opinion", "TableName": "@OLEV", "ControlType": 0, "FieldType": 0,
                  "NotNull": 0, "MaxLen": 100, "AddEnb": 0, "EditEnb": 1, "UpdateEnb": 1, "CheckField": 1}]},
             "FormatSearch": [],
             "ListFields": [{"FieldName": "DocEntry", "Column1": "单号", "FieldType": 0, "LinkObj": "0"},
               {"FieldName": "U_Reason", "Column1": "事由", "FieldType": 6, "LinkObj": "0"},
               {"FieldName": "U_Days", "Column1": "天数", "FieldType": 1, "LinkObj": "0"},
               {"FieldName": "Status", "Column1": "状态", "FieldType": 6, "LinkObj": "0"},
               {"FieldName": "UserName", "Column1": "申请人", "FieldType": 6, "LinkObj": "0"}]}
            """;

    private static final String FONT = "{\"Name\": \"\", \"Size\": 14, \"Color\": -16777216, \"Bold\": 0, \"Italics\": 0, \"Alignment\": 0}";

    /** one text field in a row of a view, of the table */
    private static String row(String table, String name, String caption, String field, int enabled) {
        return "{\"BandType\": 2, \"Font\": " + FONT + ", \"TableName\": \"" + table + "\", \"Columns\": [{\"BandType\": 1, "
                + "\"ChooseValue\": {\"ValueType\": 0, \"Multiple\": 0, \"ChooseDesc\": 0, \"PostValue\": 1, \"AddNew\": 0}, "
                + "\"Font\": " + FONT + ", \"ValueFont\": " + FONT + ", \"Name\": \"" + name + "\", \"Caption\": \"" + caption
                + "\", \"FieldName\": \"" + field + "\", \"Visible\": 1, \"Enabled\": " + enabled + ", \"Percent\": 100}]}";
    }

    /** a text field's control (ColumnAttrBean) of the table */
    private static String control(String table, String name, String caption, String field, int notNull) {
        return "{\"InitValue\": \"\", \"NullPrompt\": \"\", \"Mask\": \"\", \"Name\": \"" + name + "\", \"Caption\": \"" + caption
                + "\", \"FieldName\": \"" + field + "\", \"TableName\": \"" + table + "\", \"ControlType\": 0, \"FieldType\": 0, "
                + "\"NotNull\": " + notNull + ", \"MaxLen\": 100, \"AddEnb\": 1, \"EditEnb\": 1, \"UpdateEnb\": 1, \"CheckField\": 1}";
    }

    /**
     * An OA kind's form of two text fields (the first required), as the designer saves it: the
     * list view (the row an OA item's DataSource shows), the edit view (its button sends) and the
     * browse view; Comment 1 sends the filled form as an OA item, NeedScore 1 for a review (汇报,
     * type 25), else to be commented (问题反馈单, type 24).
     */
    private static String oaForm(String formID, String name, String table, int needScore, String[] first, String[] second) {
        String list = row(table, "List" + first[0], first[1], first[2], 0) + ", " + row(table, "List" + second[0], second[1], second[2], 0);
        String fields = row(table, first[0], first[1], first[2], 1) + ", " + row(table, second[0], second[1], second[2], 1);
        String shown = row(table, first[0], first[1], first[2], 0) + ", " + row(table, second[0], second[1], second[2], 0);
        return "{\"FormID\": \"" + formID + "\", \"Name\": \"" + name + "\", \"ObjType\": 1, \"Comment\": 1, \"NeedScore\": " + needScore + ","
                + " \"Project\": {\"ProjectType\": 1, \"Code\": \"" + formID + "\", \"UserModifyOption\": 0,"
                + " \"NavigationListViewName\": \"" + formID + "List\", \"NavigationEditViewName\": \"" + formID + "Edit\","
                + " \"NavigationBrowseViewName\": \"" + formID + "Browse\", \"NavigationQueryParamViewName\": \"\","
                + " \"ControlStyles\": [], \"EditViewMenu\": 0, \"BrowseViewMenu\": 0, \"ShowComment\": 1, \"MenuFilter\": []},"
                + " \"Forms\": ["
                + "{\"Name\": \"" + formID + "List\", \"Caption\": \"" + name + "\", \"Button\": 1, \"CanEdit\": 0, \"ShowAddButton\": 0, \"Items\": ["
                + "{\"BandType\": 0, \"Name\": \"" + formID + "Table\", \"Font\": " + FONT + ", \"ExpressFont\": " + FONT + ", \"ButtonFont\": " + FONT + ","
                + " \"QueryID\": \"0\", \"TableName\": \"" + table + "\", \"IsPage\": 0, \"SearchInServer\": 0, \"ShowLine\": 1,"
                + " \"NavigationView\": {\"NavType\": 1, \"NavigationViewName\": \"" + formID + "Browse\", \"LinkKeyField\": \"DocEntry\"},"
                + " \"Rows\": [" + list + "]}]},"
                + "{\"Name\": \"" + formID + "Edit\", \"Caption\": \"" + name + "\", \"Button\": 64, \"CanEdit\": 1, \"ShowAddButton\": 0, \"Items\": [" + fields + "]},"
                + "{\"Name\": \"" + formID + "Browse\", \"Caption\": \"" + name + "\", \"Button\": 0, \"CanEdit\": 0, \"ShowAddButton\": 0, \"Items\": [" + shown + "]}],"
                + " \"Controls\": {\"FormID\": \"" + formID + "\", \"DocType\": 0, \"CheckOrder\": 0, \"IsApprove\": 0, \"MasterTable\": \"" + table + "\","
                + " \"KeyField\": \"DocEntry\", \"IsSbo\": 0, \"DetailTables\": [], \"Controls\": ["
                + control(table, first[0], first[1], first[2], 1) + ", " + control(table, second[0], second[1], second[2], 0) + "]},"
                + " \"FormatSearch\": [], \"ListFields\": []}";
    }

    /** 问题反馈单 (OA type 24, FormID 28006): the problem (required) and its detail. */
    private static final String FEEDBACK_FORM = oaForm("28006", "问题反馈单", "@OFBK", 0,
            new String[]{"Problem", "问题", "U_Problem"}, new String[]{"Detail", "说明", "U_Detail"});

    /** 汇报 (OA type 25, FormID 28007): the matter reported (required) and its progress. */
    private static final String REPORT_FORM = oaForm("28007", "汇报", "@ORPT", 1,
            new String[]{"Matter", "事项", "U_Matter"}, new String[]{"Progress", "进展", "U_Progress"});

    // ---- knowledge base ----

    /**
     * The company's library as its administrator set it up on the web: a root with two folders and
     * a few files. Made once per company; returns whether it was made now.
     */
    private static boolean knowledgeLibrary(Store st, Store.Company company) {
        if (root(st, company.CompanyID, 1, 0) != null) {
            return false;
        }
        JsonObject root = folder(st, company.CompanyID, "公司知识库", 0, 1, 0);
        JsonObject rules = folder(st, company.CompanyID, "规章制度", root.get("FolderId").getAsLong(), 1, 0);
        JsonObject products = folder(st, company.CompanyID, "产品资料", root.get("FolderId").getAsLong(), 1, 0);
        file(st, company.CompanyID, rules, "员工手册.txt", "入职须知与考勤制度", "第一章 考勤：工作日九点上班。");
        file(st, company.CompanyID, rules, "报销制度.txt", "差旅与日常费用报销", "报销单须附发票，部门经理审批。");
        file(st, company.CompanyID, products, "产品介绍.txt", "本公司主要产品", "办公助手：消息、审批、知识库。");
        file(st, company.CompanyID, root, "公司简介.txt", "公司的历史与组织", "公司成立于二〇一〇年。");
        return true;
    }

    private static JsonObject personalRoot(Store st, int companyID, long userSign, String userName, AppServer.Call c) {
        JsonObject root = root(st, companyID, 0, userSign);
        if (root == null) {
            root = folder(st, companyID, "个人知识库", 0, 0, userSign);
            c.changed();
        }
        return root;
    }

    private static JsonObject root(Store st, int companyID, int isCompany, long userSign) {
        for (JsonObject f : st.records("KnowledgeFolder")) {
            if (f.get("CompanyID").getAsInt() == companyID && f.get("ParentId").getAsLong() == 0
                    && f.get("IsCompany").getAsInt() == isCompany && f.get("UserSign").getAsLong() == userSign) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject folder(Store st, int companyID, String name, long parentId, int isCompany, long userSign) {
        JsonObject f = new JsonObject();
        f.addProperty("FolderId", st.nextRecordID());
        f.addProperty("FolderName", name);
        f.addProperty("ParentId", parentId);
        f.addProperty("LevelId", parentId == 0 ? 0 : 1);
        f.addProperty("IsCompany", isCompany);
        f.addProperty("UserSign", userSign);
        f.addProperty("CompanyID", companyID);
        f.addProperty("SortId", st.records("KnowledgeFolder").size());
        st.records("KnowledgeFolder").add(f);
        return f;
    }

    private static void file(Store st, int companyID, JsonObject folder, String name, String remark, String content) {
        JsonObject f = new JsonObject();
        long id = st.nextRecordID();
        f.addProperty("FileId", id);
        f.addProperty("FileName", name);
        f.addProperty("FilePath", "knowledge/" + id);
        f.addProperty("FileSize", content.getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
        f.addProperty("Content", content);
        f.addProperty("AllowDownLoad", 1);
        f.addProperty("IsCompany", folder.get("IsCompany").getAsInt());
        f.addProperty("FolderId", folder.get("FolderId").getAsLong());
        f.addProperty("SortId", st.records("KnowledgeFile").size());
        f.addProperty("CreateDate", plainNow());
        f.addProperty("UserName", "管理员");
        f.addProperty("UserSign", 0);
        f.addProperty("CompanyID", companyID);
        f.addProperty("Remark", remark);
        st.records("KnowledgeFile").add(f);
    }

    private static boolean visible(JsonObject file, long userSign) {
        return file.get("IsCompany").getAsInt() == 1 || file.get("UserSign").getAsLong() == userSign;
    }

    private static JsonObject find(Store st, String kind, String key, long id) {
        for (JsonObject r : st.records(kind)) {
            if (r.has(key) && r.get(key).getAsLong() == id) {
                return r;
            }
        }
        return null;
    }

    private static Wire.Json folderJson(JsonObject f) {
        return new Wire.Json().with("FolderId", f.get("FolderId").getAsLong()).with("FolderName", AccountRoutes.str(f, "FolderName"))
                .with("LevelId", f.get("LevelId").getAsInt()).with("ParentId", f.get("ParentId").getAsLong())
                .with("IsCompany", f.get("IsCompany").getAsInt()).with("UserSign", f.get("UserSign").getAsLong())
                .with("SortId", f.get("SortId").getAsInt());
    }

    private static Wire.Json fileJson(Store st, JsonObject f, long me) {
        long id = f.get("FileId").getAsLong();
        int reads = 0;
        int downloads = 0;
        for (JsonObject log : st.records("KnowledgeLog")) {
            if (log.get("FileId").getAsLong() == id) {
                if (log.get("LogType").getAsLong() == 0) reads++;
                else downloads++;
            }
        }
        boolean collected = false;
        for (JsonObject x : st.records("KnowledgeCollect")) {
            collected |= x.get("FileId").getAsLong() == id && x.get("UserSign").getAsLong() == me;
        }
        return new Wire.Json().with("FileId", id).with("FilePath", AccountRoutes.str(f, "FilePath"))
                .with("FileName", AccountRoutes.str(f, "FileName")).with("FileSize", f.get("FileSize").getAsLong())
                .with("AllowDownLoad", f.get("AllowDownLoad").getAsInt()).with("IsCompany", f.get("IsCompany").getAsInt())
                .with("FolderId", f.get("FolderId").getAsLong()).with("SortId", f.get("SortId").getAsInt())
                .with("CreateDate", AccountRoutes.str(f, "CreateDate")).with("UserName", AccountRoutes.str(f, "UserName"))
                .with("UserSign", f.get("UserSign").getAsLong()).with("DownLoadNum", downloads).with("ReadNum", reads)
                .with("IsCollection", collected ? 1 : 0).with("Remark", AccountRoutes.str(f, "Remark"));
    }

    /** A date as the knowledge base shows it, e.g. 2017-08-25 14:49:26. */
    private static String plainNow() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
