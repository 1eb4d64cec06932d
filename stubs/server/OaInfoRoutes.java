// Stand-in for the app's own server (which can't be had): OA information: broadcasts and notices, visitors, share, six events, sign-in, info and concern lists, OA messages.
//
// Broadcasts (platform documents, OrderType 26) are kept in the record kind "Platform": the
// document as the app sent it (BaseOABean) plus DocEntry, creator, date, readers and comments.
// A broadcast reaches the members of the companies it was sent to (ChooseCompanys); each of them
// gets a system message (MessageRoutes.post). Subsidiaries are kept in the record kind
// "ChildCompany" ({ParentCompanyID, CompanyID}). The concern lists read the OA items (OaRoutes)
// that the user follows. Items and comments carry the device of the session they were made in.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class OaInfoRoutes {

    private static final int PAGE = 20;

    private OaInfoRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        s.route("POST", "api/OA/v1/PlatformCreate/{sessionKey}/{cID}/{orderType}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject doc = c.json();
            long docEntry = st.nextRecordID();
            doc.addProperty("DocEntry", docEntry);
            doc.addProperty("OrderType", c.longParam("orderType"));
            doc.addProperty("UserSign", me.UserSign);
            doc.addProperty("UserName", me.UserName);
            doc.addProperty("DeviceName", c.session().DeviceName);
            doc.addProperty("CreateDate", Wire.now());
            doc.addProperty("UpdateTime", Wire.now());
            if (AccountRoutes.str(doc, "FormID").isEmpty()) {
                doc.addProperty("FormID", "0");
            }
            Store.Company own = st.company((int) AccountRoutes.num(doc, "CompanyID"));
            if (own != null && Store.member(own, me.UserSign) != null) {
                doc.addProperty("CompanyName", own.Name);
                doc.addProperty("ShortCompanyName", own.ShortName);
            }
            doc.add("Reads", new JsonArray());
            doc.add("Comments", new JsonArray());
            st.records("Platform").add(doc);
            // every member of the chosen companies is told
            Set<Long> told = new LinkedHashSet<>();
            for (int companyID : companies(doc)) {
                Store.Company company = st.company(companyID);
                if (company == null) {
                    continue;
                }
                for (Store.Member m : company.Members) {
                    if (m.UserSign != me.UserSign && told.add(m.UserSign)) {
                        MessageRoutes.post(st, m.UserSign, companyID, (int) c.longParam("orderType"), "动态广播",
                                AccountRoutes.str(doc, "Title"), doc);
                    }
                }
            }
            c.changed();
            return Wire.ok().with("Result", docEntry);
        });

        // the broadcasts a company received (and those its users sent), newest first
        s.route("POST", "api/OA/v1/PlatformList/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            int companyID = (int) c.longParam("cID");
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject doc : st.records("Platform")) {
                if (companies(doc).contains(companyID) || AccountRoutes.num(doc, "CompanyID") == companyID) {
                    result.add(0, view(doc, me.UserSign));
                }
            }
            return Wire.ok().with("PendingCount", 0).with("DataPoint", 0).with("PageSize", result.size())
                    .with("ReadOver", 1).with("Result", result);
        });

        s.route("GET", "api/OA/v1/PlatformDetail/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject doc = platform(st, c.longParam("docEntry"));
            if (doc == null) {
                // not a broadcast: the notes page opens a note (order type 27) through this path
                throw new AppServer.Pass();
            }
            return Wire.ok().with("Result", view(doc, me.UserSign));
        });

        s.route("GET", "api/OA/v1/PlatformMarkRead/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject doc = platform(st, c.longParam("docEntry"));
            if (doc == null) {
                return Wire.error(1, "广播不存在");
            }
            if (!readBy(doc, me.UserSign)) {
                JsonObject read = new JsonObject();
                read.addProperty("UserSign", me.UserSign);
                read.addProperty("UserName", me.UserName);
                read.addProperty("CreateDate", Wire.now());
                doc.getAsJsonArray("Reads").add(read);
                c.changed();
            }
            return Wire.ok();
        });

        s.route("POST", "api/oa/v1/PlatformAddComment/{sessionKey}/{cID}/{docEntry}/{orderType}/{timeStamp}/{token}",
                c -> addComment(st, c, platform(st, c.longParam("docEntry")), (int) c.longParam("cID")));

        // the broadcast detail's 评论 (OABaseCommentFragment) sends a broadcast's comment on the
        // personal path, with no company: the maker hears of it in the broadcast's company.
        // Personal items' comments are MineRoutes' (AppServer.Pass hands them on).
        s.route("POST", "api/oa/v1/PersonaAddComment/{sessionKey}/{docEntry}/{orderType}/{timeStamp}/{token}", c -> {
            if (c.longParam("orderType") != 26) {
                throw new AppServer.Pass();
            }
            JsonObject doc = platform(st, c.longParam("docEntry"));
            return addComment(st, c, doc, doc == null ? 0 : (int) AccountRoutes.num(doc, "CompanyID"));
        });

        // only the maker deletes a broadcast; it is gone for everyone it was sent to
        s.route("DELETE", "api/OA/v1/PlatformDelete/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject doc = platform(st, c.longParam("docEntry"));
            if (doc == null || AccountRoutes.num(doc, "UserSign") != c.user().UserSign) {
                return Wire.error(1, "无权删除");
            }
            st.records("Platform").remove(doc);
            c.changed();
            return Wire.ok().with("Result", null);
        });

        s.route("DELETE", "api/OA/v1/PlatformDeleteComment/{sessionKey}/{cID}/{orderType}/{commentID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            for (JsonObject doc : st.records("Platform")) {
                JsonArray comments = doc.getAsJsonArray("Comments");
                for (int i = 0; i < comments.size(); i++) {
                    JsonObject comment = comments.get(i).getAsJsonObject();
                    if (AccountRoutes.num(comment, "Code") == c.longParam("commentID")
                            && AccountRoutes.num(comment, "UserSign") == me.UserSign) {
                        comments.remove(i);
                        c.changed();
                        return Wire.ok();
                    }
                }
            }
            return Wire.error(1, "评论不存在");
        });

        // the OA items of one type that the user follows (api/oa/v1/Concern keeps the followers in
        // the item's "_Concerns"), in the company (GroupType 1: the user's personal items), newest
        // first, by pages of 20 below DataPoint (a DocEntry)
        s.route("POST", "api/OA/v1/ConcernList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            int companyID = AccountRoutes.num(req, "GroupType") == 1 ? 0 : c.company().CompanyID;
            long orderType = AccountRoutes.num(req, "OrderType");
            long below = AccountRoutes.num(req, "IsGetNew") == 1 ? 0 : AccountRoutes.num(req, "DataPoint");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject item : st.records(OaRoutes.OA)) {
                if (AccountRoutes.num(item, "CompanyID") == companyID
                        && (orderType == 0 || AccountRoutes.num(item, "OrderType") == orderType)
                        && item.get("_Concerns") != null && item.get("_Concerns").isJsonArray()
                        && OaRoutes.contains(item.getAsJsonArray("_Concerns"), me.UserSign)
                        && (below == 0 || AccountRoutes.num(item, "DocEntry") < below)) {
                    hits.add(item);
                }
            }
            hits.sort((a, b) -> Long.compare(AccountRoutes.num(b, "DocEntry"), AccountRoutes.num(a, "DocEntry")));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject item : hits.subList(0, Math.min(PAGE, hits.size()))) {
                page.add(OaRoutes.decorate(st, item, me.UserSign));
            }
            long point = page.isEmpty() ? 0 : AccountRoutes.num(page.get(page.size() - 1), "DocEntry");
            return Wire.ok().with("PendingCount", 0).with("DataPoint", point).with("PageSize", PAGE)
                    .with("ReadOver", hits.size() <= PAGE ? 1 : 0).with("Result", page);
        });

        // ---- the visitor report's form (28005): OAVisitorFragment and its list open it in the
        // designer; what is filled in goes out as an OA item of type 23 (its DataSource) with a
        // reviewer (the project asks for comments and a review). The other forms' designs are
        // DesignRoutes' (AppServer.Pass hands their calls on). ----
        s.route("GET", "API/MobileForm/V1/GetProjectByType/{sessionKey}/{companyID}/{objType}/{objValue}/{lastSyncTime}/{timeStamp}/{token}", c -> {
            if (!VISITOR_FORM.equals(c.param("objValue"))) {
                throw new AppServer.Pass();
            }
            Store.Company company = c.company();
            JsonObject design = visitorDesign();
            long modified = design.get("LastModifyTime").getAsLong();
            if (c.longParam("objType") != 1) {
                return Wire.error(1, "没有找到该表单的设计");
            }
            if (c.longParam("lastSyncTime") >= modified) {
                return Wire.ok().with("LastModifyTime", modified).with("Result", null);
            }
            Wire.Json project = new Wire.Json().with("CompanyID", company.CompanyID).with("Name", AccountRoutes.str(design, "Name"))
                    .with("ObjType", 1).with("ObjCode", VISITOR_FORM).with("EntityData", design.get("Project").toString())
                    .with("Code", Integer.parseInt(VISITOR_FORM)).with("Comment", 1).with("NeedScore", 1)
                    .with("ScoreUserType", 0).with("LastModifyTime", modified);
            List<Wire.Json> forms = new ArrayList<>();
            for (JsonElement e : design.getAsJsonArray("Forms")) {
                JsonObject f = e.getAsJsonObject();
                forms.add(new Wire.Json().with("CompanyID", company.CompanyID).with("Code", Integer.parseInt(VISITOR_FORM))
                        .with("GuidCode", AccountRoutes.str(f, "Name")).with("EntityData", f.toString())
                        .with("Caption", AccountRoutes.str(f, "Caption")).with("BottomCtrl", 0));
            }
            return Wire.ok().with("LastModifyTime", modified)
                    .with("Result", new Wire.Json().with("Project", project).with("Forms", forms));
        });

        s.route("GET", "api/Form/v1/FormControlInfo/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}", c -> {
            if (!VISITOR_FORM.equals(c.param("formID"))) {
                throw new AppServer.Pass();
            }
            c.company();
            return Wire.ok().with("Result", visitorDesign().get("Controls"));
        });

        s.route("GET", "api/Form/v1/FormatSearch/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}", c -> {
            if (!VISITOR_FORM.equals(c.param("formID"))) {
                throw new AppServer.Pass();
            }
            c.company();
            return Wire.ok().with("Result", new JsonArray());
        });

        // the companies a broadcast can go to: IsDirect 0 the direct subsidiaries, 1 the whole
        // group (the company itself and every subsidiary below it)
        s.route("POST", "api/company/v1/ChildCompanys/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            int companyID = (int) AccountRoutes.num(req, "CompanyID");
            Store.Company root = st.company(companyID);
            if (root == null || Store.member(root, me.UserSign) == null) {
                throw new Wire.Status(403, "-2");
            }
            List<Integer> ids = new ArrayList<>();
            if (AccountRoutes.num(req, "IsDirect") == 1) {
                ids.add(companyID);
                for (int i = 0; i < ids.size(); i++) {
                    ids.addAll(children(st, ids.get(i)));
                }
            } else {
                ids.addAll(children(st, companyID));
            }
            String search = AccountRoutes.str(req, "SearchText");
            List<Wire.Json> result = new ArrayList<>();
            for (int id : ids) {
                Store.Company company = st.company(id);
                if (company != null && (search.isEmpty() || company.Name.contains(search))) {
                    String pinyin = Lookup.pinyin(company.Name);
                    result.add(new Wire.Json().with("CompanyID", id).with("Name", company.Name)
                            .with("IconUrl", company.IconUrl).with("ShortName", company.ShortName)
                            .with("FirstPinYinName", pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase()));
                }
            }
            return Wire.ok().with("Result", result);
        });
    }

    /** keeps the comment (OACommentBean) with the broadcast and tells its maker (a reply in companyID) */
    private static Object addComment(Store st, AppServer.Call c, JsonObject doc, int companyID) {
        Store.User me = c.user();
        if (doc == null) {
            return Wire.error(1, "广播不存在");
        }
        JsonObject comment = c.json();
        long code = st.nextRecordID();
        comment.addProperty("Code", code);
        comment.addProperty("UserSign", me.UserSign);
        comment.addProperty("UserName", me.UserName);
        if (AccountRoutes.str(comment, "DeviceName").isEmpty()) {
            comment.addProperty("DeviceName", c.session().DeviceName);
        }
        comment.addProperty("CreateDate", Wire.now());
        doc.getAsJsonArray("Comments").add(comment);
        if (AccountRoutes.num(doc, "UserSign") != me.UserSign) {
            MessageRoutes.post(st, AccountRoutes.num(doc, "UserSign"), companyID, MessageRoutes.TYPE_REPLY,
                    "评论", AccountRoutes.str(comment, "Content"), replyItem(doc, comment, me));
        }
        c.changed();
        return Wire.ok().with("Result", code);
    }

    private static List<Integer> companies(JsonObject doc) {
        List<Integer> ids = new ArrayList<>();
        JsonElement e = doc.get("ChooseCompanys");
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    private static List<Integer> children(Store st, int parent) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject link : st.records("ChildCompany")) {
            if (AccountRoutes.num(link, "ParentCompanyID") == parent) {
                ids.add((int) AccountRoutes.num(link, "CompanyID"));
            }
        }
        return ids;
    }

    private static JsonObject platform(Store st, long docEntry) {
        for (JsonObject doc : st.records("Platform")) {
            if (AccountRoutes.num(doc, "DocEntry") == docEntry) {
                return doc;
            }
        }
        return null;
    }

    private static boolean readBy(JsonObject doc, long userSign) {
        for (JsonElement r : doc.getAsJsonArray("Reads")) {
            if (AccountRoutes.num(r.getAsJsonObject(), "UserSign") == userSign) {
                return true;
            }
        }
        return false;
    }

    /** the document as one user sees it: whether he has read it, counts of readers and comments */
    private static JsonObject view(JsonObject doc, long userSign) {
        JsonObject v = doc.deepCopy();
        v.addProperty("IKnow", readBy(doc, userSign) || AccountRoutes.num(doc, "UserSign") == userSign ? 1 : 0);
        v.addProperty("ReadCount", doc.getAsJsonArray("Reads").size());
        v.addProperty("ReplyCount", doc.getAsJsonArray("Comments").size());
        v.add("ShortComments", doc.getAsJsonArray("Comments").deepCopy());
        v.addProperty("ShortCommentsIsReadOver", 1);
        return v;
    }

    /** the row of the reply list (PraiseResultBean) for a comment on a document */
    static JsonObject replyItem(JsonObject doc, JsonObject comment, Store.User from) {
        JsonObject item = new JsonObject();
        item.addProperty("OrderType", AccountRoutes.num(doc, "OrderType"));
        item.addProperty("DocEntry", AccountRoutes.num(doc, "DocEntry"));
        item.addProperty("FormID", "0");
        item.addProperty("CompanyID", AccountRoutes.num(doc, "CompanyID"));
        item.addProperty("UserSign", from.UserSign);
        item.addProperty("UserName", from.UserName);
        item.addProperty("Content", AccountRoutes.str(comment, "Content"));
        item.addProperty("CreateDate", Wire.now());
        item.addProperty("QuoteContent", AccountRoutes.str(doc, "Title"));
        item.addProperty("Code", AccountRoutes.num(comment, "Code"));
        // the @ users of the comment and of the item: the list shows their AtKeys as @names
        if (comment.has("At")) item.add("At", comment.get("At"));
        if (doc.has("At")) item.add("QuoteAt", doc.get("At"));
        if (comment.has("DeviceName")) item.add("DeviceName", comment.get("DeviceName"));
        return item;
    }

    // ---- the visitor report's form ----

    static final String VISITOR_FORM = "28005";

    /** The visitor form's design (the same parts as DesignRoutes' designs), made from VISITOR_DESIGN. */
    private static JsonObject visitorDesign() {
        return com.google.gson.JsonParser.parseString(VISITOR_DESIGN).getAsJsonObject();
    }

    private static final String FONT = "{\"Name\": \"\", \"Size\": 14, \"Color\": -16777216, \"Bold\": 0, \"Italics\": 0, \"Alignment\": 0}";

    /** one field in a row of the form's table @OVST */
    private static String row(String name, String caption, String field, int enabled) {
        return "{\"BandType\": 2, \"Font\": " + FONT + ", \"TableName\": \"@OVST\", \"Columns\": [{\"BandType\": 1, "
                + "\"ChooseValue\": {\"ValueType\": 0, \"Multiple\": 0, \"ChooseDesc\": 0, \"PostValue\": 1, \"AddNew\": 0}, "
                + "\"Font\": " + FONT + ", \"ValueFont\": " + FONT + ", \"Name\": \"" + name + "\", \"Caption\": \"" + caption
                + "\", \"FieldName\": \"" + field + "\", \"Visible\": 1, \"Enabled\": " + enabled + ", \"Percent\": 100}]}";
    }

    /** a field's control (ColumnAttrBean): a text of the table @OVST */
    private static String control(String name, String caption, String field, int notNull) {
        return "{\"InitValue\": \"\", \"NullPrompt\": \"\", \"Mask\": \"\", \"Name\": \"" + name + "\", \"Caption\": \"" + caption
                + "\", \"FieldName\": \"" + field + "\", \"TableName\": \"@OVST\", \"ControlType\": 0, \"FieldType\": 0, "
                + "\"NotNull\": " + notNull + ", \"MaxLen\": 100, \"AddEnb\": 1, \"EditEnb\": 1, \"UpdateEnb\": 1, \"CheckField\": 1}";
    }

    /**
     * The visitor report (FormID 28005): the project (list, edit and browse views), the list view
     * (a table whose row shows the visitor and the reason, as the OA list's VisitView draws the
     * item's DataSource), the edit view (visitor required, company, reason; its button sends) and
     * the browse view, and the fields' controls.
     */
    private static final String VISITOR_DESIGN = "{\"FormID\": \"28005\", \"Name\": \"访客报告\", \"ObjType\": 1, \"LastModifyTime\": 1,"
            + " \"Project\": {\"ProjectType\": 1, \"Code\": \"28005\", \"UserModifyOption\": 0,"
            + " \"NavigationListViewName\": \"VisitList\", \"NavigationEditViewName\": \"VisitEdit\","
            + " \"NavigationBrowseViewName\": \"VisitBrowse\", \"NavigationQueryParamViewName\": \"\","
            + " \"ControlStyles\": [], \"EditViewMenu\": 0, \"BrowseViewMenu\": 0, \"ShowComment\": 1, \"MenuFilter\": []},"
            + " \"Forms\": ["
            + "{\"Name\": \"VisitList\", \"Caption\": \"访客报告\", \"Button\": 1, \"CanEdit\": 0, \"ShowAddButton\": 0, \"Items\": ["
            + "{\"BandType\": 0, \"Name\": \"VisitTable\", \"Font\": " + FONT + ", \"ExpressFont\": " + FONT + ", \"ButtonFont\": " + FONT + ","
            + " \"QueryID\": \"0\", \"TableName\": \"@OVST\", \"IsPage\": 0, \"SearchInServer\": 0, \"ShowLine\": 1,"
            + " \"NavigationView\": {\"NavType\": 1, \"NavigationViewName\": \"VisitBrowse\", \"LinkKeyField\": \"DocEntry\"},"
            + " \"Rows\": [" + row("ListVisitor", "访客", "U_Visitor", 0) + ", " + row("ListReason", "事由", "U_Reason", 0) + "]}]},"
            + "{\"Name\": \"VisitEdit\", \"Caption\": \"访客报告\", \"Button\": 64, \"CanEdit\": 1, \"ShowAddButton\": 0, \"Items\": ["
            + row("Visitor", "访客", "U_Visitor", 1) + ", " + row("Company", "单位", "U_Company", 1) + ", " + row("Reason", "事由", "U_Reason", 1) + "]},"
            + "{\"Name\": \"VisitBrowse\", \"Caption\": \"访客报告\", \"Button\": 0, \"CanEdit\": 0, \"ShowAddButton\": 0, \"Items\": ["
            + row("Visitor", "访客", "U_Visitor", 0) + ", " + row("Company", "单位", "U_Company", 0) + ", " + row("Reason", "事由", "U_Reason", 0) + "]}],"
            + " \"Controls\": {\"FormID\": \"28005\", \"DocType\": 0, \"CheckOrder\": 0, \"IsApprove\": 0, \"MasterTable\": \"@OVST\","
            + " \"KeyField\": \"DocEntry\", \"IsSbo\": 0, \"DetailTables\": [], \"Controls\": ["
            + control("Visitor", "访客", "U_Visitor", 1) + ", " + control("Company", "单位", "U_Company", 0) + ", "
            + control("Reason", "事由", "U_Reason", 0) + "]}}";
}
