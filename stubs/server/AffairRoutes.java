// Stand-in for the app's own server (which can't be had): work groups (事务管理): a task, visitor report or schedule
// published to a group, the group's chat and its log, the user's groups, and the group settings.
//
// A group (records "WorkGrp") is made by CreateByOA from the OA item the create page sends: the item is kept as any
// OA item (OaRoutes, records "OA"; a schedule in the user's calendar, records "PersonalOA"), the group holds its maker and the users the item names, and its first message is
// the item's card (TextType 2). Messages (records "WorkGrpMsg") are kept by group DocEntry, numbered by Code; each
// one is also told, as a conversation of GroupType 12 in the message tab (records "SysMessage"), to the other members
// who keep notifications on (IsNotify 1), and read when that member lists the group's messages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AffairRoutes {

    static final String GROUP = "WorkGrp";
    static final String MSG = "WorkGrpMsg";
    /** the message tab's conversation type of a work group (CustomMsgUtil.MESSAGE_GROUP) */
    static final int GROUP_TYPE = 12;
    private static final int PAGE = 20;

    private AffairRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        // the create pages' send-to-group choice: the OA item, its group and the group's first message (the item's card)
        s.route("POST", "api/OAWorkGrp/v1/CreateByOA/{sessionKey}/{companyID}/{orderType}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            int orderType = (int) c.longParam("orderType");
            JsonObject item;
            if (orderType == 16) {
                // a schedule stays the user's own, in the calendar (kept as MineRoutes' PersonaCreate keeps it)
                item = c.json().deepCopy();
                item.addProperty("DocEntry", st.nextRecordID());
                item.addProperty("OrderType", orderType);
                item.addProperty("UserSign", me.UserSign);
                item.addProperty("UserName", me.UserName);
                item.addProperty("CreateDate", Wire.now());
                item.addProperty("Version", 1);
                st.records("PersonalOA").add(item);
            } else {
                item = OaRoutes.create(st, c, c.json(), company.CompanyID, orderType);
            }
            JsonObject g = new JsonObject();
            g.addProperty("DocEntry", st.nextRecordID());
            g.addProperty("CompanyID", company.CompanyID);
            String content = AccountRoutes.str(item, "Content").trim();
            g.addProperty("Subject", content.isEmpty() ? module(orderType) : content.length() > 30 ? content.substring(0, 30) : content);
            g.addProperty("GroupType", 0);
            g.addProperty("TemplateID", AccountRoutes.num(item, "TemplateID"));
            g.addProperty("FormID", AccountRoutes.str(item, "FormID"));
            g.addProperty("BaseType", orderType);
            g.addProperty("BaseEntry", AccountRoutes.num(item, "DocEntry"));
            g.addProperty("BaseCompanyID", company.CompanyID);
            g.addProperty("BaseName", module(orderType));
            g.addProperty("UserSign", me.UserSign);
            g.addProperty("MainUser", me.UserSign);
            g.addProperty("CreateDate", Wire.now());
            g.addProperty("ImageIndex", 0);
            g.add("Users", new JsonArray());
            join(st, g, me.UserSign, me.UserSign);
            for (long user : OaRoutes.recipients(item)) {
                if (Store.member(company, user) != null && user(g, user) == null) join(st, g, user, me.UserSign);
            }
            st.records(GROUP).add(g);
            JsonObject card = new JsonObject();
            card.addProperty("BaseType", orderType);
            card.addProperty("BaseEntry", AccountRoutes.num(item, "DocEntry"));
            card.addProperty("BaseCompanyID", (int) AccountRoutes.num(item, "CompanyID"));
            card.addProperty("BaseName", module(orderType));
            card.addProperty("FormID", AccountRoutes.str(item, "FormID"));
            card.addProperty("TemplateID", AccountRoutes.num(item, "TemplateID"));
            card.addProperty("Summary", content);
            JsonObject first = new JsonObject();
            first.addProperty("TextType", 2);
            first.addProperty("ShowText", content);
            first.addProperty("FullText", card.toString());
            first.addProperty("BaseType", orderType);
            first.addProperty("BaseEntry", AccountRoutes.num(item, "DocEntry"));
            first.addProperty("UniqueId", System.currentTimeMillis());
            post(st, g, first, me);
            c.changed();
            return Wire.ok().with("Result", group(g));
        });

        // 事务管理: the user's groups in the company, the latest talk first, by the offset DataPoint
        s.route("POST", "api/OAWorkGrp/v1/List/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long me = c.user().UserSign;
            JsonObject req = c.json();
            String search = AccountRoutes.str(req, "SearchText").trim();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject g : st.records(GROUP)) {
                if (AccountRoutes.num(g, "CompanyID") == company.CompanyID && user(g, me) != null
                        && (search.isEmpty() || AccountRoutes.str(g, "Subject").contains(search))) mine.add(g);
            }
            mine.sort((a, b) -> Long.compare(AccountRoutes.num(b, "LastMsgMS"), AccountRoutes.num(a, "LastMsgMS")));
            int from = AccountRoutes.num(req, "IsGetNew") == 1 ? 0 : (int) Math.min(mine.size(), Math.max(0, AccountRoutes.num(req, "DataPoint")));
            int to = Math.min(mine.size(), from + PAGE);
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject g : mine.subList(from, to)) page.add(group(g));
            return Wire.ok().with("Result", page).with("DataPoint", to).with("PageSize", PAGE)
                    .with("ReadOver", to >= mine.size() ? 1 : 0).with("CurrentPage", from / PAGE + 1)
                    .with("TotalPage", Math.max(1, (mine.size() + PAGE - 1) / PAGE)).with("LocalDataOptType", 1);
        });

        s.route("GET", "api/OAWorkGrp/v1/Get/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject g = mine(st, c);
            return Wire.ok().with("Result", group(g));
        });

        // the chat: the group's messages newest first, a page at a time (older than DataPoint when IsGetNew is 0), or those holding SearchText
        s.route("POST", "api/OAWorkGrp/v1/MsgList/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject g = mine(st, c);
            long me = c.user().UserSign;
            JsonObject req = c.json();
            String search = AccountRoutes.str(req, "SearchText").trim();
            boolean older = AccountRoutes.num(req, "IsGetNew") == 0 && AccountRoutes.num(req, "DataPoint") > 0;
            List<JsonObject> all = messages(st, g);
            List<JsonObject> page = new ArrayList<>();
            boolean more = false;
            for (JsonObject m : all) {
                if (older && AccountRoutes.num(m, "Code") >= AccountRoutes.num(req, "DataPoint")) continue;
                if (!search.isEmpty() && !AccountRoutes.str(m, "ShowText").contains(search)) continue;
                if (page.size() == PAGE) {
                    more = true;
                    break;
                }
                page.add(m);
            }
            // the user has read the group's conversation in the message tab
            for (JsonObject n : st.records("SysMessage")) {
                if (AccountRoutes.num(n, "UserSign") == me && AccountRoutes.num(n, "GroupType") == GROUP_TYPE
                        && AccountRoutes.num(n, "DocEntry") == AccountRoutes.num(g, "DocEntry") && AccountRoutes.num(n, "IsRead") == 0) {
                    n.addProperty("IsRead", 1);
                    c.changed();
                }
            }
            long point = page.isEmpty() ? AccountRoutes.num(req, "DataPoint") : AccountRoutes.num(page.get(page.size() - 1), "Code");
            return Wire.ok().with("Result", page).with("DataPoint", point).with("PageSize", PAGE)
                    .with("ReadOver", more ? 0 : 1).with("LocalDataOptType", 1);
        });

        s.route("POST", "api/OAWorkGrp/v1/MsgCreate/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject g = mine(st, c);
            List<Long> codes = new ArrayList<>();
            for (JsonElement e : OaRoutes.array(c.json(), "Msgs")) {
                if (e.isJsonObject()) codes.add(AccountRoutes.num(post(st, g, e.getAsJsonObject(), c.user()), "Code"));
            }
            if (codes.isEmpty()) return Wire.error(1, "消息不能为空");
            c.changed();
            return Wire.ok().with("Result", new Wire.Json().with("PostCodes", codes));
        });

        // the chat log: a searched message with the newer ones and a few before it, newest first
        s.route("GET", "api/OAWorkGrp/v1/MsgListForLocation/{sessionKey}/{companyID}/{docEntry}/{code}/{timeStamp}/{token}", c -> {
            JsonObject g = mine(st, c);
            long code = c.longParam("code");
            List<JsonObject> all = messages(st, g);
            int at = -1;
            for (int i = 0; i < all.size(); i++) {
                if (AccountRoutes.num(all.get(i), "Code") == code) at = i;
            }
            if (at < 0) return Wire.error(1, "消息不存在");
            int end = Math.min(all.size(), at + 1 + PAGE / 2);
            List<JsonObject> list = new ArrayList<>(all.subList(0, end));
            return Wire.ok().with("Result", new Wire.Json().with("MsgList", list).with("ResultSize", list.size())
                    .with("AfterDataPoint", AccountRoutes.num(list.get(0), "Code")).with("AfterReadOver", 1)
                    .with("BeforeDataPoint", AccountRoutes.num(list.get(list.size() - 1), "Code"))
                    .with("BeforeReadOver", end >= all.size() ? 1 : 0));
        });

        // ---- settings ----
        s.route("POST", "api/OAWorkGrp/v1/GrpRename/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject g = mine(st, c);
            String subject = AccountRoutes.str(c.json(), "Subject").trim();
            if (subject.isEmpty()) return Wire.error(1, "名称不能为空");
            g.addProperty("Subject", subject);
            for (JsonObject n : st.records("SysMessage")) {
                if (AccountRoutes.num(n, "GroupType") == GROUP_TYPE && AccountRoutes.num(n, "DocEntry") == AccountRoutes.num(g, "DocEntry")) {
                    n.addProperty("Subject", subject);
                }
            }
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/OAWorkGrp/v1/UserAdd/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject g = mine(st, c);
            Store.Company company = c.company();
            List<JsonObject> added = new ArrayList<>();
            JsonElement body = c.jsonElement();
            if (body != null && body.isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray()) {
                    long user = e.isJsonObject() ? AccountRoutes.num(e.getAsJsonObject(), "UserSign") : 0;
                    if (Store.member(company, user) != null && user(g, user) == null) added.add(join(st, g, user, c.user().UserSign));
                }
            }
            c.changed();
            return Wire.ok().with("Result", added);
        });

        s.route("POST", "api/OAWorkGrp/v1/UserDelete/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject g = mine(st, c);
            if (AccountRoutes.num(g, "UserSign") != c.user().UserSign) return Wire.error(1, "只有群主可以删除成员");
            JsonElement body = c.jsonElement();
            List<Long> gone = new ArrayList<>();
            if (body != null && body.isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray()) {
                    if (e.isJsonPrimitive()) gone.add(e.getAsLong());
                }
            }
            // the maker is not removed from his own group: refused, not answered ok with nothing done
            if (gone.contains(c.user().UserSign)) return Wire.error(1, "不能删除群主");
            for (long user : gone) leave(g, user);
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/OAWorkGrp/v1/UserSetNotify/{sessionKey}/{companyID}/{docEntry}/{notify}/{timeStamp}/{token}", c -> {
            JsonObject g = mine(st, c);
            user(g, c.user().UserSign).addProperty("IsNotify", c.longParam("notify") == 1 ? 1 : 0);
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/OAWorkGrp/v1/UserQuit/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject g = mine(st, c);
            leave(g, c.user().UserSign);
            c.changed();
            return Wire.ok();
        });
    }

    // ---- records ----

    /** The group of the path, which the signed-in user must belong to. */
    private static JsonObject mine(Store st, AppServer.Call c) {
        Store.Company company = c.company();
        long docEntry = c.longParam("docEntry");
        for (JsonObject g : st.records(GROUP)) {
            if (AccountRoutes.num(g, "DocEntry") == docEntry && AccountRoutes.num(g, "CompanyID") == company.CompanyID) {
                if (user(g, c.user().UserSign) == null) throw new AppServer.Reply(Wire.error(1, "你已不在该群"));
                return g;
            }
        }
        throw new AppServer.Reply(Wire.error(1, "群组不存在"));
    }

    /** The group as the app reads it (WorkGrpList/WorkGrpDetail.ResultBean), with its member count. */
    private static JsonObject group(JsonObject g) {
        JsonObject r = g.deepCopy();
        r.addProperty("UserCount", OaRoutes.array(g, "Users").size());
        return r;
    }

    private static JsonObject user(JsonObject g, long userSign) {
        for (JsonElement e : OaRoutes.array(g, "Users")) {
            if (AccountRoutes.num(e.getAsJsonObject(), "UserSign") == userSign) return e.getAsJsonObject();
        }
        return null;
    }

    /** A member added (WorkGrpDetail.UsersBean); notifications on. */
    private static JsonObject join(Store st, JsonObject g, long userSign, long by) {
        Store.User u = st.user(userSign);
        JsonObject m = new JsonObject();
        m.addProperty("DocEntry", AccountRoutes.num(g, "DocEntry"));
        m.addProperty("UserSign", userSign);
        m.addProperty("UserName", u != null ? u.UserName : "");
        m.addProperty("CompanyID", AccountRoutes.num(g, "CompanyID"));
        m.addProperty("JoinDate", Wire.now());
        m.addProperty("JoinMS", System.currentTimeMillis());
        m.addProperty("IsNotify", 1);
        m.addProperty("OptUser", by);
        OaRoutes.array(g, "Users").add(m);
        return m;
    }

    private static void leave(JsonObject g, long userSign) {
        JsonArray users = OaRoutes.array(g, "Users");
        for (int i = users.size() - 1; i >= 0; i--) {
            if (AccountRoutes.num(users.get(i).getAsJsonObject(), "UserSign") == userSign) users.remove(i);
        }
    }

    /** The group's messages, newest first. */
    private static List<JsonObject> messages(Store st, JsonObject g) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.records(MSG)) {
            if (AccountRoutes.num(m, "GrpEntry") == AccountRoutes.num(g, "DocEntry")) list.add(0, m);
        }
        return list;
    }

    /** A message (MsgBean) kept as sent, with its Code, sender and time; told to the other members. */
    private static JsonObject post(Store st, JsonObject g, JsonObject sent, Store.User me) {
        JsonObject m = sent.deepCopy();
        long code = st.nextRecordID();
        m.addProperty("Code", code);
        m.addProperty("GrpEntry", AccountRoutes.num(g, "DocEntry"));
        m.addProperty("UserSign", me.UserSign);
        m.addProperty("UserName", me.UserName);
        m.addProperty("MsgSendStatus", 0);
        m.addProperty("CreateDate", Wire.now());
        st.records(MSG).add(m);
        String text = AccountRoutes.num(m, "TextType") == 0 ? AccountRoutes.str(m, "ShowText")
                : AccountRoutes.num(m, "TextType") == 2 ? "[" + AccountRoutes.str(g, "BaseName") + "]" + AccountRoutes.str(m, "ShowText") : "[文件]";
        g.addProperty("LastMsgUserSign", me.UserSign);
        g.addProperty("LastMsgUserName", me.UserName);
        g.addProperty("LastMsgText", text);
        g.addProperty("LastMsgMS", System.currentTimeMillis());
        g.addProperty("LastMsgTime", Wire.now());
        for (JsonElement e : OaRoutes.array(g, "Users")) {
            JsonObject u = e.getAsJsonObject();
            if (AccountRoutes.num(u, "UserSign") == me.UserSign || AccountRoutes.num(u, "IsNotify") != 1) continue;
            JsonObject n = MessageRoutes.post(st, AccountRoutes.num(u, "UserSign"), (int) AccountRoutes.num(g, "CompanyID"), 0,
                    AccountRoutes.str(g, "Subject"), me.UserName + ": " + text, null);
            n.addProperty("GroupType", GROUP_TYPE);
            n.addProperty("DocEntry", AccountRoutes.num(g, "DocEntry"));
            n.addProperty("Kind", "group");
        }
        return m;
    }

    private static String module(int orderType) {
        switch (orderType) {
            case 6:
                return "任务";
            case 16:
                return "日程";
            case 23:
                return "访客报告";
            default:
                return "工作";
        }
    }
}
