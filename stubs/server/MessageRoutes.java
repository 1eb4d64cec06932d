// Stand-in for the app's own server (which can't be had): the messages tab: message centre, notices, praise/at/reply, new colleagues, alarms and reminders, customer service.
//
// The message centre lists the system messages that the other jobs post for a user (one record
// kind, "SysMessage"; other route files call MessageRoutes.post). A message belongs to a company
// (GroupType 0) or to the user alone (CompanyID 0, GroupType 1); within that it is grouped by
// MessageType, FormID and TemplateID, the rows of the company's message page.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageRoutes {

    /** message types the app's message pages know (SkipUtil, MsgItemFragment) */
    static final int TYPE_REPLY = 8;
    static final int TYPE_PRAISE = 10;
    /** 异常预警: SkipUtil opens the alarm list (AlarmFragment) for it */
    static final int TYPE_ALTER = 1;
    static final String ALTER = "Alter";
    /** 新同事: SkipUtil opens the company's join requests (NewColleagueFragment) for it */
    static final int TYPE_NEW_COLLEAGUE = 103;

    /** which service account serves which user (UserSign, ServiceUserSign) */
    static final String SERVICE_LOG = "CustomerServiceLog";

    private MessageRoutes() {
    }

    /**
     * Makes a user a customer-service account: the platform's service staff (who sign in through
     * the service login, api/CustomerService/v1/Login, which no page of the app calls); the app
     * learns them from GetServiceUserList and chats with one from 我的 > 客服.
     */
    static void serviceUser(Store st, long userSign) {
        JsonObject r = new JsonObject();
        r.addProperty("UserSign", userSign);
        st.records(WorkRoutes.SERVICE_USER).add(r);
    }

    /**
     * Posts a system message to one user; other route files call this when their job concerns a
     * user (a broadcast, an approval, a praise, a reply …). companyID 0 is a personal message.
     * item is the row the message's list shows (BaseOABean, PraiseResultBean, RemindResultBean …
     * as the MessageType's page reads it); it may be null. Returns the record (Kind: "praise",
     * "at" or "reply" picks the praise/@/reply lists; set by type, may be changed).
     */
    static JsonObject post(Store st, long toUserSign, int companyID, int messageType, String subject,
                           String msgText, JsonObject item) {
        JsonObject m = new JsonObject();
        long id = st.nextRecordID();
        JsonObject row = item != null ? item.deepCopy() : new JsonObject();
        m.addProperty("ID", id);
        m.addProperty("UserSign", toUserSign);
        m.addProperty("CompanyID", companyID);
        m.addProperty("GroupType", companyID == 0 ? 1 : 0);
        m.addProperty("MessageType", messageType);
        m.addProperty("FormID", row.has("FormID") && !row.get("FormID").isJsonNull() ? row.get("FormID").getAsString() : "0");
        m.addProperty("TemplateID", AccountRoutes.num(row, "TemplateID"));
        m.addProperty("Subject", subject);
        m.addProperty("MsgText", msgText);
        m.addProperty("Kind", messageType == TYPE_PRAISE ? "praise" : messageType == TYPE_REPLY ? "reply" : "");
        m.addProperty("LastDate", Wire.now());
        m.addProperty("IsRead", 0);
        row.addProperty("MsgID", id);
        row.addProperty("MsgCreateDate", Wire.now());
        row.addProperty("MsgIsRead", 0);
        row.addProperty("MsgSourceIsDel", 0);
        if (!row.has("Code")) row.addProperty("Code", id);
        if (!row.has("ID")) row.addProperty("ID", id);
        if (!row.has("CompanyID")) row.addProperty("CompanyID", companyID);
        m.add("Item", row);
        st.records("SysMessage").add(m);
        return m;
    }

    /**
     * An alert (报警单) for one user of a company: the company's ERP raises it when a designed
     * query (queryID, the form the row opens) finds something; no route of the app makes one.
     * The user also gets a system message of type 1, which opens the alarm list.
     */
    static JsonObject alter(Store st, long toUserSign, int companyID, String queryID, String subject) {
        JsonObject a = new JsonObject();
        a.addProperty("Code", st.nextRecordID());
        a.addProperty("UserSign", toUserSign);
        a.addProperty("CompanyID", companyID);
        a.addProperty("CreateDate", Wire.now());
        a.addProperty("IsRead", 0);
        a.addProperty("QueryID", queryID);
        a.addProperty("Subject", subject);
        st.records(ALTER).add(a);
        post(st, toUserSign, companyID, TYPE_ALTER, "报警单", subject, null);
        return a;
    }

    static void register(AppServer s) {
        Store st = s.store;

        // the alarm list (AlarmFragment): the user's alerts in the company, newest first, by page
        s.route("GET", "API/Alter/V1/List/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company company = c.company();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : st.records(ALTER)) {
                if (a.get("UserSign").getAsLong() == me.UserSign && a.get("CompanyID").getAsInt() == company.CompanyID) {
                    all.add(0, a);
                }
            }
            int pageSize = Math.max(1, (int) c.longParam("pageSize"));
            int page = Math.max(1, (int) c.longParam("currentPage"));
            int totalPage = Math.max(1, (all.size() + pageSize - 1) / pageSize);
            List<JsonObject> result = all.subList(Math.min(all.size(), (page - 1) * pageSize), Math.min(all.size(), page * pageSize));
            return Wire.ok().with("CurrentPage", page).with("PageSize", pageSize).with("TotalPage", totalPage)
                    .with("Result", new ArrayList<>(result));
        });
        s.route("GET", "API/Alter/V1/MarkRead/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}", c -> {
            JsonObject a = myAlter(st, c);
            if (a == null) {
                return Wire.error(1, "报警单不存在");
            }
            a.addProperty("IsRead", 1);
            c.changed();
            return Wire.ok();
        });
        // the rows of an alert's query (the alert page's query view, ListTableView in its alert
        // mode): the user's alerts the ERP raised of that query, newest first, by page
        s.route("GET", "API/Alter/V1/Data/{sessionKey}/{companyID}/{code}/{queryID}/{currentPage}/{pageSize}/{timeStamp}/{token}", c -> {
            JsonObject a = myAlter(st, c);
            if (a == null || !str(a, "QueryID").equals(c.param("queryID"))) {
                return Wire.error(1, "报警单不存在");
            }
            List<Wire.Json> rows = new ArrayList<>();
            for (JsonObject other : st.records(ALTER)) {
                if (other.get("UserSign").getAsLong() == a.get("UserSign").getAsLong() && other.get("CompanyID").getAsInt() == a.get("CompanyID").getAsInt()
                        && str(other, "QueryID").equals(str(a, "QueryID"))) {
                    rows.add(0, new Wire.Json().with("Subject", str(other, "Subject")).with("CreateDate", str(other, "CreateDate")));
                }
            }
            // the columns of the query as the ERP keeps it in the company's design
            JsonElement fields = DesignRoutes.design(st, str(a, "QueryID")).get("ListFields");
            int pageSize = Math.max(1, (int) c.longParam("pageSize"));
            int page = Math.max(1, (int) c.longParam("currentPage"));
            int totalPage = Math.max(1, (rows.size() + pageSize - 1) / pageSize);
            return Wire.ok().with("Result", new Wire.Json().with("CurrentPage", page).with("PageSize", pageSize).with("TotalPage", totalPage)
                    .with("Fileds", fields).with("Caption", fields)
                    .with("Data", rows.subList(Math.min(rows.size(), (page - 1) * pageSize), Math.min(rows.size(), page * pageSize))));
        });
        s.route("DELETE", "API/Alter/V1/Delete/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}", c -> {
            JsonObject a = myAlter(st, c);
            if (a == null) {
                return Wire.error(1, "报警单不存在");
            }
            st.records(ALTER).remove(a);
            c.changed();
            return Wire.ok();
        });

        // the message tab's company conversations: one per company and group, with unread counts
        s.route("GET", "api/Message/v2/ListMainSync/{sessionKey}/{lastModifyTime}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Map<String, Wire.Json> groups = new LinkedHashMap<>();
            long last = 0;
            for (JsonObject m : mine(st, me.UserSign)) {
                String key = m.get("CompanyID").getAsInt() + "_" + m.get("GroupType").getAsInt() + "_" + AccountRoutes.num(m, "DocEntry");
                Wire.Json g = groups.computeIfAbsent(key, k -> new Wire.Json().with("DocEntry", AccountRoutes.num(m, "DocEntry"))
                        .with("UserSign", me.UserSign).with("Subject", m.has("DocEntry") ? str(m, "Subject") : "").with("GroupType", m.get("GroupType").getAsInt())
                        .with("CompanyID", m.get("CompanyID").getAsInt()).with("ImageIndex", 0).with("MsgCount", 0));
                g.with("MsgText", str(m, "MsgText")).with("PushID", m.get("ID").getAsLong()).with("LastDate", str(m, "LastDate"));
                if (m.get("IsRead").getAsInt() == 0) {
                    g.with("MsgCount", (int) g.get("MsgCount") + 1);
                }
                last = Math.max(last, m.get("ID").getAsLong());
            }
            return Wire.ok().with("LocalDataOptType", 1).with("LastModifyTime", last)
                    .with("Result", new ArrayList<>(groups.values()));
        });

        // one company's (or the personal) message page: a row per kind of message
        AppServer.Handler list = c -> {
            Store.User me = c.user();
            int companyID = (int) c.longParam("cID");
            int groupType = (int) AccountRoutes.num(c.json(), "GroupType");
            Map<String, Wire.Json> rows = new LinkedHashMap<>();
            for (JsonObject m : mine(st, me.UserSign)) {
                if (m.get("GroupType").getAsInt() != groupType || groupType == 0 && m.get("CompanyID").getAsInt() != companyID) {
                    continue;
                }
                Wire.Json r = rows.computeIfAbsent(rowKey(m), k -> new Wire.Json().with("Subject", str(m, "Subject"))
                        .with("FormID", str(m, "FormID")).with("GroupType", groupType).with("CompanyID", m.get("CompanyID").getAsInt())
                        .with("ImageIndex", 0).with("MsgCount", 0).with("IsRead", 1).with("RelatIsUsePlatform", 0)
                        .with("TemplateID", m.get("TemplateID").getAsInt()).with("MessageType", m.get("MessageType").getAsInt()));
                r.with("MsgText", str(m, "MsgText")).with("PushID", m.get("ID").getAsLong()).with("LastDate", str(m, "LastDate"));
                if (m.get("IsRead").getAsInt() == 0) {
                    r.with("MsgCount", (int) r.get("MsgCount") + 1).with("IsRead", 0);
                }
            }
            List<Wire.Json> result = new ArrayList<>(rows.values());
            java.util.Collections.reverse(result);
            return Wire.ok().with("Result", result);
        };
        s.route("POST", "api/Message/v1/List2/{sessionKey}/{cID}/{readAll}/{timeStamp}/{token}", list);
        s.route("POST", "api/Message/v1/List/{sessionKey}/{readAll}/{timeStamp}/{token}", list);

        // opening a row marks its messages read; deleting it removes them
        AppServer.Handler readMark = c -> {
            read(matching(st, c));
            c.changed();
            return Wire.ok();
        };
        s.route("POST", "api/Message/v1/GroupReadMark2/{sessionKey}/{cID}/{timeStamp}/{token}", readMark);
        s.route("POST", "api/Message/v1/GroupReadMark/{sessionKey}/{timeStamp}/{token}", readMark);
        AppServer.Handler groupDelete = c -> {
            st.records("SysMessage").removeAll(matching(st, c));
            c.changed();
            return Wire.ok();
        };
        s.route("POST", "api/Message/v1/GroupDelete2/{sessionKey}/{cID}/{timeStamp}/{token}", groupDelete);
        s.route("POST", "api/Message/v1/GroupDelete/{sessionKey}/{timeStamp}/{token}", groupDelete);

        // the messages of one row, newest first, as the MessageType's page reads them
        AppServer.Handler itemList = c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            String companyID = c.param("companyID") != null ? c.param("companyID") : c.param("cID");
            List<Object> result = new ArrayList<>();
            for (JsonObject m : mine(st, me.UserSign)) {
                if (m.get("MessageType").getAsLong() == AccountRoutes.num(req, "MessageType")
                        && m.get("GroupType").getAsLong() == AccountRoutes.num(req, "GroupType")
                        && str(m, "FormID").equals(req.has("FormID") && !req.get("FormID").isJsonNull() ? req.get("FormID").getAsString() : "0")
                        && m.get("TemplateID").getAsLong() == AccountRoutes.num(req, "TemplateID")
                        && (companyID == null || m.get("GroupType").getAsInt() != 0 || companyID.equals(m.get("CompanyID").getAsString()))) {
                    result.add(0, m.getAsJsonObject("Item"));
                }
            }
            return Wire.ok().with("PageSize", result.size()).with("DataPoint", 0).with("ReadOver", 1).with("Result", result);
        };
        s.route("POST", "api/Message/v1/ItemList/{sessionKey}/{companyID}/{timeStamp}/{token}", itemList);
        s.route("POST", "api/Message/v1/ItemList/{sessionKey}/{timeStamp}/{token}", itemList);
        s.route("POST", "api/Message/v1/ItemList2/{sessionKey}/{cID}/{timeStamp}/{token}", itemList);

        AppServer.Handler itemDelete = c -> {
            Store.User me = c.user();
            JsonElement body = c.jsonElement();
            List<Long> ids = new ArrayList<>();
            if (body != null && body.isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray()) {
                    ids.add(e.getAsLong());
                }
            }
            st.records("SysMessage").removeIf(m -> m.get("UserSign").getAsLong() == me.UserSign && (ids.contains(m.get("ID").getAsLong())
                    || ids.contains(AccountRoutes.num(m.getAsJsonObject("Item"), "Code"))
                    || ids.contains(AccountRoutes.num(m.getAsJsonObject("Item"), "ID"))));
            c.changed();
            return Wire.ok();
        };
        s.route("POST", "api/Message/v1/ItemDelete/{sessionKey}/{companyID}/{timeStamp}/{token}", itemDelete);
        s.route("POST", "api/Message/v1/ItemDelete/{sessionKey}/{timeStamp}/{token}", itemDelete);
        s.route("POST", "api/Message/v1/ItemDelete2/{sessionKey}/{cID}/{timeStamp}/{token}", itemDelete);

        // the praises, @s and replies the user received (in a company, or personal)
        registerForMe(s, st, "PraiseListForMe", "praise");
        registerForMe(s, st, "AtListForMe", "at");
        registerForMe(s, st, "CommentListForMe", "reply");
        // the files the user uploaded (MesageSelectFileActivity lists them to send again), a page at a time
        s.route("GET", "api/User/v1/MyFile/{sessionKey}/{type}/{currentPage}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            List<Wire.Json> all = new ArrayList<>();
            for (JsonObject f : st.records(FmRoutes.FILE)) {
                if (AccountRoutes.num(f, "UserSign") == me.UserSign && AccountRoutes.num(f, "Done") == 1) {
                    all.add(0, new Wire.Json().with("FileName", str(f, "FileName")).with("FilePath", str(f, "Name"))
                            .with("DownLoadLink", AccountRoutes.downloadServer(c.baseUrl) + "/" + str(f, "Name"))
                            .with("FileSize", java.util.Base64.getDecoder().decode(str(f, "Content")).length)
                            .with("SendUser", me.UserSign).with("SendUserName", me.UserName)
                            .with("SrcCompanyID", AccountRoutes.num(f, "CompanyID")).with("tpye", c.longParam("type")));
                }
            }
            int pageSize = 20;
            int page = Math.max(1, (int) c.longParam("currentPage"));
            return Wire.ok().with("PageSize", pageSize).with("CurrentPage", page).with("TotalRow", all.size())
                    .with("TotalPage", Math.max(1, (all.size() + pageSize - 1) / pageSize))
                    .with("Result", new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * pageSize), Math.min(all.size(), page * pageSize))));
        });

        // GetServiceUserList (the customer-service accounts) is served by WorkRoutes

        // the service account that serves the user (CustomerServiceActivity chats with it): the
        // one that served the user before, else the one serving the fewest users
        s.route("GET", "api/CustomerService/v1/GetUserToService/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject served = null;
            Map<Long, Integer> load = new LinkedHashMap<>();
            for (JsonObject r : st.records(WorkRoutes.SERVICE_USER)) {
                if (AccountRoutes.num(r, "UserSign") != me.UserSign) {
                    load.put(AccountRoutes.num(r, "UserSign"), 0);
                }
            }
            for (JsonObject log : st.records(SERVICE_LOG)) {
                long service = AccountRoutes.num(log, "ServiceUserSign");
                if (AccountRoutes.num(log, "UserSign") == me.UserSign && load.containsKey(service)) {
                    served = log;
                }
                load.computeIfPresent(service, (k, n) -> n + 1);
            }
            if (served == null) {
                Long least = null;
                for (Map.Entry<Long, Integer> e : load.entrySet()) {
                    if (least == null || e.getValue() < load.get(least)) {
                        least = e.getKey();
                    }
                }
                if (least == null) {
                    return Wire.error(1, "暂无客服");
                }
                served = new JsonObject();
                served.addProperty("UserSign", me.UserSign);
                served.addProperty("ServiceUserSign", least);
                served.addProperty("CreateDate", Wire.now());
                st.records(SERVICE_LOG).add(served);
                c.changed();
            }
            return Wire.ok().with("Result", new Wire.Json().with("UserSign", AccountRoutes.num(served, "ServiceUserSign"))
                    .with("SettingMenu", null).with("SingleChat", new ArrayList<>()));
        });
    }

    private static void registerForMe(AppServer s, Store st, String name, String kind) {
        AppServer.Handler h = c -> {
            Store.User me = c.user();
            int groupType = (int) AccountRoutes.num(c.json(), "GroupType");
            String companyID = c.param("companyID");
            List<Object> result = new ArrayList<>();
            for (JsonObject m : mine(st, me.UserSign)) {
                if (kind.equals(str(m, "Kind")) && m.get("GroupType").getAsInt() == groupType
                        && (companyID == null || companyID.equals(m.get("CompanyID").getAsString()))) {
                    result.add(0, m.getAsJsonObject("Item"));
                }
            }
            return Wire.ok().with("DataPoint", 0).with("ReadOver", 1).with("PageSize", result.size()).with("Result", result);
        };
        s.route("POST", "api/OA/v1/" + name + "/{sessionKey}/{companyID}/{timeStamp}/{token}", h);
        s.route("POST", "api/OA/v1/" + name + "/{sessionKey}/{timeStamp}/{token}", h);
    }

    /** Marks the user's messages of a GroupType read, as the page that lists them does (11: 新的关注). */
    static void read(Store st, long userSign, int groupType) {
        List<JsonObject> list = mine(st, userSign);
        list.removeIf(m -> m.get("GroupType").getAsInt() != groupType);
        read(list);
    }

    private static void read(List<JsonObject> messages) {
        for (JsonObject m : messages) {
            m.addProperty("IsRead", 1);
            m.getAsJsonObject("Item").addProperty("MsgIsRead", 1);
        }
    }

    private static List<JsonObject> mine(Store st, long userSign) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.records("SysMessage")) {
            if (m.get("UserSign").getAsLong() == userSign) {
                list.add(m);
            }
        }
        return list;
    }

    /** the signed-in user's alert named by {code} in the company of the path */
    private static JsonObject myAlter(Store st, AppServer.Call c) {
        Store.User me = c.user();
        Store.Company company = c.company();
        for (JsonObject a : st.records(ALTER)) {
            if (a.get("Code").getAsLong() == c.longParam("code") && a.get("UserSign").getAsLong() == me.UserSign
                    && a.get("CompanyID").getAsInt() == company.CompanyID) {
                return a;
            }
        }
        return null;
    }

    private static String rowKey(JsonObject m) {
        return m.get("MessageType").getAsInt() + "_" + str(m, "FormID") + "_" + m.get("TemplateID").getAsInt();
    }

    /** the user's messages of the row named by the body (MessageType, FormID, TemplateID, GroupType) */
    private static List<JsonObject> matching(Store st, AppServer.Call c) {
        Store.User me = c.user();
        JsonObject req = c.json();
        String cID = c.param("cID");
        JsonObject key = new JsonObject();
        key.addProperty("MessageType", AccountRoutes.num(req, "MessageType"));
        key.addProperty("FormID", req.has("FormID") && !req.get("FormID").isJsonNull() ? req.get("FormID").getAsString() : "0");
        key.addProperty("TemplateID", AccountRoutes.num(req, "TemplateID"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : mine(st, me.UserSign)) {
            if (rowKey(m).equals(rowKey(key)) && m.get("GroupType").getAsLong() == AccountRoutes.num(req, "GroupType")
                    && (cID == null || cID.equals(m.get("CompanyID").getAsString()))) {
                list.add(m);
            }
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
