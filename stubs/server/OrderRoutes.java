// Stand-in for the app's own server (which can't be had): order tracking (logistics, payment and scan tasks: PayRoutes).
// An order (OrderTrackBean as the app sends it) is kept with its processes; its creator sees it
// under "sent", each process leader and copied user under "received". A process leader's report
// finishes that process; when all are finished the order is done (DocStatus 1). Document comments
// (DocComment) are kept with the order's process (with the device of the session that wrote them,
// which the order's detail shows), or with the IC inquiry (form 90002) they are on.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrderRoutes {

    private static final int PAGE_SIZE = 20;

    private OrderRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        s.route("POST", "api/OrderTrack/v1/Create/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject order = c.json();
            long entry = st.nextRecordID();
            order.addProperty("DocEntry", entry);
            order.addProperty("CompanyID", company.CompanyID);
            order.addProperty("CompanyName", company.Name);
            order.addProperty("UserSign", me.UserSign);
            order.addProperty("UserName", me.UserName);
            order.addProperty("CreateDate", Wire.now());
            order.addProperty("UpdateTime", Wire.now());
            order.addProperty("DocStatus", 0);
            numberProcesses(order);
            linkLeaders(st, order);
            st.records("OrderTrack").add(order);
            c.changed();
            return Wire.ok().with("Result", entry);
        });

        s.route("POST", "api/OrderTrack/v1/Modify/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject order = order(st, c.company().CompanyID, c.longParam("docEntry"));
            if (order == null) {
                return Wire.error(1, "订单不存在");
            }
            if (CrmRoutes.num(order, "UserSign") != me.UserSign) {
                return Wire.error(1, "无权编辑");
            }
            JsonObject sent = c.json();
            for (String key : sent.keySet()) {
                if (!key.equals("DocEntry") && !key.equals("UserSign") && !key.equals("UserName")
                        && !key.equals("CreateDate") && !key.equals("CompanyID") && !key.equals("DocStatus")) {
                    order.add(key, sent.get(key));
                }
            }
            order.addProperty("UpdateTime", Wire.now());
            numberProcesses(order);
            linkLeaders(st, order);
            updateStatus(order);
            c.changed();
            return Wire.ok().with("Result", CrmRoutes.num(order, "DocEntry"));
        });

        s.route("DELETE", "api/OrderTrack/v1/Delete/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject order = order(st, c.company().CompanyID, c.longParam("docEntry"));
            if (order == null || CrmRoutes.num(order, "UserSign") != me.UserSign) {
                return Wire.error(1, "无权删除");
            }
            st.records("OrderTrack").remove(order);
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/OrderTrack/V1/ListForCompanyUser/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject req = c.json();
            long target = CrmRoutes.num(req, "TargetUserSign");
            long receiver = CrmRoutes.num(req, "ReciveUserSign");
            String search = CrmRoutes.str(req, "SearchText");
            List<Integer> statuses = new ArrayList<>();
            if (req.has("DocStatuses") && req.get("DocStatuses").isJsonArray()) {
                for (JsonElement e : req.getAsJsonArray("DocStatuses")) {
                    statuses.add(e.getAsInt());
                }
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : st.records("OrderTrack")) {
                if (o.get("CompanyID").getAsInt() != company.CompanyID
                        || (target != 0 && CrmRoutes.num(o, "UserSign") != target)
                        || (receiver != 0 && !receives(o, receiver))
                        || (target == 0 && receiver == 0 && CrmRoutes.num(o, "UserSign") != me.UserSign && !receives(o, me.UserSign))
                        || (!statuses.isEmpty() && !statuses.contains((int) CrmRoutes.num(o, "DocStatus")))
                        || (!search.isEmpty() && !CrmRoutes.str(o, "CardName").contains(search)
                        && !CrmRoutes.str(o, "OrderDesc").contains(search))) {
                    continue;
                }
                found.add(o);
            }
            // newest first; DataPoint is the DocEntry of the last row already shown
            found.sort((a, b) -> Long.compare(CrmRoutes.num(b, "DocEntry"), CrmRoutes.num(a, "DocEntry")));
            long point = CrmRoutes.num(req, "IsGetNew") == 1 ? 0 : CrmRoutes.num(req, "DataPoint");
            List<Wire.Json> rows = new ArrayList<>();
            long last = point;
            int left = 0;
            for (JsonObject o : found) {
                long entry = CrmRoutes.num(o, "DocEntry");
                if (point != 0 && entry >= point) {
                    continue;
                }
                if (rows.size() == PAGE_SIZE) {
                    left++;
                    continue;
                }
                boolean mine = CrmRoutes.num(o, "UserSign") == me.UserSign;
                rows.add(new Wire.Json().with("CardName", CrmRoutes.str(o, "CardName")).with("DocEntry", entry)
                        .with("IsAllowDelete", mine ? 1 : 0).with("IsAllowEdit", mine ? 1 : 0)
                        .with("OrderDesc", CrmRoutes.str(o, "OrderDesc")).with("CreateDate", CrmRoutes.str(o, "CreateDate")));
                last = entry;
            }
            return Wire.ok().with("Result", rows).with("DataPoint", last).with("PageSize", PAGE_SIZE)
                    .with("CurrentPage", 1).with("ReadOver", left == 0 ? 1 : 0);
        });

        s.route("GET", "api/OrderTrack/V1/Detail/{sessionKey}/{docEntry}/{currCompanyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject order = order(st, c.company().CompanyID, c.longParam("docEntry"));
            if (order == null || (CrmRoutes.num(order, "UserSign") != me.UserSign && !receives(order, me.UserSign))) {
                return Wire.error(1, "订单不存在");
            }
            JsonObject shown = order.deepCopy();
            boolean mine = CrmRoutes.num(order, "UserSign") == me.UserSign;
            shown.addProperty("IsAllowEdit", mine ? 1 : 0);
            shown.addProperty("IsAllowDelete", mine ? 1 : 0);
            for (JsonElement p : processes(shown)) {
                JsonObject process = p.getAsJsonObject();
                process.addProperty("IsAllowReport", CrmRoutes.num(process, "LeaderUserSign") == me.UserSign ? 1 : 0);
                process.addProperty("IsAllowRemind", mine ? 1 : 0);
            }
            return Wire.ok().with("Result", shown);
        });

        s.route("POST", "api/OrderTrack/v1/ProcessRemindDate/{sessionKey}/{cID}/{docEntry}/{processNum}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject order = order(st, c.company().CompanyID, c.longParam("docEntry"));
            JsonObject process = order == null ? null : process(order, c.longParam("processNum"));
            if (process == null || CrmRoutes.num(order, "UserSign") != me.UserSign) {
                return Wire.error(1, "无权设置");
            }
            process.addProperty("RemindDate", CrmRoutes.str(c.json(), "RemindDate"));
            JsonObject comment = comment(st, c, order, process, "提醒日期：" + CrmRoutes.str(c.json(), "RemindDate"));
            c.changed();
            return Wire.ok().with("Result", comment);
        });

        // a leader's report on the process: kept with it, and the process is finished
        s.route("POST", "api/OrderTrack/v1/ProcessReport/{sessionKey}/{docEntry}/{processNum}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject sent = c.json();
            JsonObject order = null;
            for (JsonObject o : st.records("OrderTrack")) {
                if (CrmRoutes.num(o, "DocEntry") == c.longParam("docEntry")) {
                    order = o;
                }
            }
            JsonObject process = order == null ? null : process(order, c.longParam("processNum"));
            if (process == null || CrmRoutes.num(process, "LeaderUserSign") != me.UserSign) {
                return Wire.error(1, "无权汇报");
            }
            process.addProperty("ProcessStatus", 1);
            process.addProperty("FinishDate", Wire.now());
            process.addProperty("Remark", CrmRoutes.str(sent, "Content"));
            JsonObject comment = comment(st, c, order, process, CrmRoutes.str(sent, "Content"));
            updateStatus(order);
            c.changed();
            return Wire.ok().with("Result", comment);
        });

        // a comment on a document: on an IC inquiry (form 90002) it is kept with the inquiry, whose
        // sender and receiver see it; on an order with the process it names (DocSecKey). A
        // BaseCode answers that comment and its author.
        s.route("POST", "api/DocComment/v1/Create/{sessionKey}/{docEntry}/{formId}/{baseCode}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject sent = c.json();
            long entry = c.longParam("docEntry");
            String content = CrmRoutes.str(sent, "Content");
            if (content.trim().isEmpty() && (!sent.has("Files") || !sent.get("Files").isJsonArray() || sent.getAsJsonArray("Files").size() == 0)) {
                return Wire.error(1, "内容不能为空");
            }
            JsonArray comments;
            JsonObject comment;
            if ("90002".equals(c.param("formId"))) {
                JsonObject inquiry = IcQueryRoutes.inquiry(st, entry);
                if (inquiry == null || (CrmRoutes.num(inquiry, "UserSign") != me.UserSign && CrmRoutes.num(inquiry, "ItemUserSign") != me.UserSign)) {
                    return Wire.error(1, "该询价不存在");
                }
                if (!inquiry.has("Comments") || !inquiry.get("Comments").isJsonArray()) {
                    inquiry.add("Comments", new JsonArray());
                }
                comments = inquiry.getAsJsonArray("Comments");
                comment = new JsonObject();
                comment.addProperty("Code", st.nextRecordID());
                comment.addProperty("UserSign", me.UserSign);
                comment.addProperty("UserName", me.UserName);
                comment.addProperty("Content", content);
                comment.addProperty("CreateDate", Wire.now());
                comment.addProperty("DocEntry", entry);
                comment.addProperty("FormID", "90002");
                comment.addProperty("CompanyID", CrmRoutes.num(sent, "CompanyID"));
                comment.addProperty("OrderCreateUser", CrmRoutes.num(inquiry, "UserSign"));
                comment.addProperty("BaseUserSign", CrmRoutes.num(sent, "BaseUserSign"));
                comments.add(comment);
            } else {
                JsonObject order = null;
                for (JsonObject o : st.records("OrderTrack")) {
                    if (CrmRoutes.num(o, "DocEntry") == entry && (CrmRoutes.num(o, "UserSign") == me.UserSign || receives(o, me.UserSign))) {
                        order = o;
                    }
                }
                JsonObject process = order == null ? null : process(order, CrmRoutes.num(sent, "DocSecKey"));
                if (process == null) {
                    return Wire.error(1, "订单不存在");
                }
                comments = process.getAsJsonArray("Comments");
                comment = comment(st, c, order, process, content);
            }
            for (JsonElement e : comments) {
                JsonObject base = e.getAsJsonObject();
                if (c.longParam("baseCode") != 0 && CrmRoutes.num(base, "Code") == c.longParam("baseCode")) {
                    comment.addProperty("BaseCode", c.longParam("baseCode"));
                    comment.addProperty("BaseUserSign", CrmRoutes.num(base, "UserSign"));
                }
            }
            Store.User to = st.user(CrmRoutes.num(comment, "BaseUserSign"));
            comment.addProperty("BaseUserSign", to == null ? 0 : to.UserSign);
            comment.addProperty("BaseUserName", to == null ? "" : to.UserName);
            for (String field : new String[]{"At", "Files"}) {
                if (sent.has(field)) {
                    comment.add(field, sent.get(field));
                }
            }
            c.changed();
            return Wire.ok().with("Result", comment);
        });

        s.route("DELETE", "api/DocComment/v1/Delete/{sessionKey}/{code}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            long code = c.longParam("code");
            for (JsonObject o : st.records("OrderTrack")) {
                for (JsonElement p : processes(o)) {
                    JsonArray comments = p.getAsJsonObject().getAsJsonArray("Comments");
                    for (int i = 0; comments != null && i < comments.size(); i++) {
                        JsonObject comment = comments.get(i).getAsJsonObject();
                        if (CrmRoutes.num(comment, "Code") == code && CrmRoutes.num(comment, "UserSign") == me.UserSign) {
                            comments.remove(i);
                            c.changed();
                            return Wire.ok();
                        }
                    }
                }
            }
            for (JsonObject inquiry : st.records(IcQueryRoutes.INQUIRY)) {
                JsonArray comments = inquiry.has("Comments") && inquiry.get("Comments").isJsonArray() ? inquiry.getAsJsonArray("Comments") : new JsonArray();
                for (int i = 0; i < comments.size(); i++) {
                    JsonObject comment = comments.get(i).getAsJsonObject();
                    if (CrmRoutes.num(comment, "Code") == code && CrmRoutes.num(comment, "UserSign") == me.UserSign) {
                        comments.remove(i);
                        c.changed();
                        return Wire.ok();
                    }
                }
            }
            return Wire.error(1, "评论不存在");
        });
    }

    private static JsonObject order(Store st, int companyID, long entry) {
        for (JsonObject o : st.records("OrderTrack")) {
            if (o.get("CompanyID").getAsInt() == companyID && CrmRoutes.num(o, "DocEntry") == entry) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray processes(JsonObject order) {
        return order.has("Processes") && order.get("Processes").isJsonArray() ? order.getAsJsonArray("Processes") : new JsonArray();
    }

    private static JsonObject process(JsonObject order, long num) {
        for (JsonElement p : processes(order)) {
            if (CrmRoutes.num(p.getAsJsonObject(), "ProcessNum") == num) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static void numberProcesses(JsonObject order) {
        int n = 0;
        for (JsonElement p : processes(order)) {
            JsonObject process = p.getAsJsonObject();
            n++;
            if (CrmRoutes.num(process, "ProcessNum") == 0) {
                process.addProperty("ProcessNum", n);
            }
            if (!process.has("Comments") || !process.get("Comments").isJsonArray()) {
                process.add("Comments", new JsonArray());
            }
        }
    }

    /**
     * A process led by one of the order's factory contacts (LeaderID, a CRM contact) is led by the
     * user who has that contact's mobile: that user receives the order and reports the process.
     */
    private static void linkLeaders(Store st, JsonObject order) {
        JsonArray contacts = order.has("Cntcts") && order.get("Cntcts").isJsonArray() ? order.getAsJsonArray("Cntcts") : new JsonArray();
        for (JsonElement p : processes(order)) {
            JsonObject process = p.getAsJsonObject();
            for (JsonElement e : contacts) {
                JsonObject contact = e.getAsJsonObject();
                Store.User user = st.userByMobile(CrmRoutes.str(contact, "MobilePhone"));
                if (user != null && CrmRoutes.num(contact, "CntctID") == CrmRoutes.num(process, "LeaderID")) {
                    process.addProperty("LeaderUserSign", user.UserSign);
                }
            }
        }
    }

    /** Done (1) once every process is finished, else running (0). */
    private static void updateStatus(JsonObject order) {
        JsonArray processes = processes(order);
        boolean done = processes.size() > 0;
        for (JsonElement p : processes) {
            done &= CrmRoutes.num(p.getAsJsonObject(), "ProcessStatus") == 1;
        }
        order.addProperty("DocStatus", done ? 1 : 0);
    }

    /** The order's process leaders and copied users receive it. */
    private static boolean receives(JsonObject order, long user) {
        for (JsonElement p : processes(order)) {
            if (CrmRoutes.num(p.getAsJsonObject(), "LeaderUserSign") == user) {
                return true;
            }
        }
        if (order.has("CCUsers") && order.get("CCUsers").isJsonArray()) {
            for (JsonElement u : order.getAsJsonArray("CCUsers")) {
                if (u.isJsonObject() && CrmRoutes.num(u.getAsJsonObject(), "UserSign") == user) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject comment(Store st, AppServer.Call c, JsonObject order, JsonObject process, String content) {
        Store.User me = c.user();
        JsonObject comment = new JsonObject();
        comment.addProperty("Code", st.nextRecordID());
        comment.addProperty("UserSign", me.UserSign);
        comment.addProperty("UserName", me.UserName);
        comment.addProperty("Content", content);
        comment.addProperty("CreateDate", Wire.now());
        comment.addProperty("DeviceName", c.session().DeviceName);
        comment.addProperty("DocEntry", CrmRoutes.num(order, "DocEntry"));
        comment.addProperty("DocSecKey", CrmRoutes.num(process, "ProcessNum"));
        comment.addProperty("ViewDocSecStatus", (int) CrmRoutes.num(process, "ProcessStatus"));
        comment.addProperty("FormID", CrmRoutes.str(order, "FormID"));
        process.getAsJsonArray("Comments").add(comment);
        return comment;
    }
}
