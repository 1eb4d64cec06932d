// Stand-in for the app's own server (which can't be had): personal work and the mine tab: schedule, notes, out-sign, locations, personal info, account safety, settings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class MineRoutes {

    private static final int FAILED = AccountRoutes.FAILED;

    private MineRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        personalOA(s, st);
        memos(s, st);
        outSign(s, st);

        // ---- personal info (AccountUserInfo, AccountInfoUpdate, AccountInfoGetIcon) ----
        s.route("GET", "api/User/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}", c -> {
            c.session();
            Store.User u = st.user(c.longParam("userSign"));
            if (u == null) {
                return Wire.error(FAILED, "用户不存在");
            }
            List<Wire.Json> companies = new ArrayList<>();
            for (Store.Company company : st.companiesOf(u.UserSign)) {
                companies.add(companyInfo(st, company, u));
            }
            return Wire.ok().with("Result", new Wire.Json().with("UserName", u.UserName).with("Sex", u.Sex)
                    .with("Birthday", u.Birthday).with("IconUrl", u.IconUrl).with("District", u.District)
                    .with("UserSign", u.UserSign).with("Companies", companies));
        });

        s.route("GET", "api/UserCompany/v1/GetUserInfo/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User u = st.user(c.longParam("targetUser"));
            List<Wire.Json> result = new ArrayList<>();
            if (u != null && Store.member(company, u.UserSign) != null) {
                result.add(companyInfo(st, company, u));
            }
            return Wire.ok().with("Result", result);
        });

        s.route("POST", "api/User/v1/Update/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject req = c.json();
            String name = AccountRoutes.str(req, "UserName");
            if (name.isEmpty()) {
                return Wire.error(FAILED, "请输入姓名");
            }
            u.UserName = name;
            u.Sex = (int) AccountRoutes.num(req, "Sex");
            u.Birthday = nullable(req, "Birthday");
            u.District = nullable(req, "District");
            if (req.has("IconUrl") && !req.get("IconUrl").isJsonNull()) {
                u.IconUrl = req.get("IconUrl").getAsString();
            }
            AccountRoutes.touch(st, u);
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/User/v1/SetIconUrl/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            u.IconUrl = nullable(c.json(), "IconUrl");
            AccountRoutes.touch(st, u);
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/User/v1/IconUrl/{sessionKey}/{userSign}/{timeStamp}/{token}", c -> {
            c.session();
            Store.User u = st.user(c.longParam("userSign"));
            return Wire.ok().with("Result", new Wire.Json().with("IconUrl", u == null ? null : u.IconUrl));
        });

        // ---- account safety ----
        s.route("POST", "api/User/v1/ChangePwd/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject req = c.json();
            if (!AccountRoutes.str(req, "OldMd5Pwd").equalsIgnoreCase(u.Password)) {
                return Wire.error(FAILED, "原密码错误");
            }
            String password = AccountRoutes.str(req, "NewMd5Pwd");
            if (password.isEmpty()) {
                return Wire.error(FAILED, "请设置密码");
            }
            u.Password = password;
            u.ForceModifyPwd = 0;
            c.changed();
            return Wire.ok();
        });

        s.route("POST", "api/User/v1/CheckPassword/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            return AccountRoutes.str(c.json(), "Password").equalsIgnoreCase(u.Password)
                    ? Wire.ok() : Wire.error(AccountRoutes.WRONG_PASSWORD, "密码错误，请重新输入");
        });

        s.route("POST", "api/User/v1/MobilePhoneExists/{sessionKey}/{timeStamp}/{token}", c -> {
            c.session();
            String mobile = AccountRoutes.str(c.json(), "NewMobilePhone");
            if (mobile.isEmpty()) {
                return Wire.error(FAILED, "请输入手机号");
            }
            return st.userByMobile(mobile) != null ? Wire.error(FAILED, "该手机号已注册") : Wire.ok();
        });

        s.route("POST", "api/User/v1/ChangeMobilePhone/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject req = c.json();
            String mobile = AccountRoutes.str(req, "NewMobilePhone");
            Store.ValidateCode vc = st.Codes.get(AccountRoutes.str(req, "CheckKey"));
            if (vc == null || vc.ExpireMillis <= System.currentTimeMillis() || !vc.MobilePhone.equals(mobile)
                    || !vc.Code.equals(AccountRoutes.str(req, "CheckCode"))) {
                return Wire.error(FAILED, "验证码错误或已过期");
            }
            if (st.userByMobile(mobile) != null) {
                return Wire.error(FAILED, "该手机号已注册");
            }
            u.MobilePhone = mobile;
            st.Codes.remove(vc.Guid);
            AccountRoutes.touch(st, u);
            c.changed();
            return Wire.ok();
        });

        // the company's copy of the mobile is the user's own here: nothing more to keep
        s.route("POST", "api/Company/v1/ModifyUserMobilePhone/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.member();
            return Wire.ok();
        });

        // ---- message notification: the push setting bits ----
        s.route("GET", "api/User/v1/PushConfig/{sessionKey}/{pushSetValue}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            u.PushSet = (int) c.longParam("pushSetValue");
            c.changed();
            return Wire.ok();
        });

        // ---- the user's own tags (TagList, FagListAdd, FagListDel) ----
        s.route("GET", "api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            List<Wire.Json> mine = new ArrayList<>();
            for (JsonObject tag : st.records("Tag")) {
                if (tag.get("UserSign").getAsLong() == u.UserSign) {
                    mine.add(new Wire.Json().with("TagID", tag.get("TagID").getAsInt()).with("TagName", tag.get("TagName").getAsString()));
                }
            }
            return Wire.ok().with("Result", new Wire.Json().with("MyTags", mine).with("CompanyTags", new ArrayList<>()));
        });

        s.route("POST", "api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonElement body = c.jsonElement();
            String name = body != null && body.isJsonPrimitive() ? body.getAsString().trim() : "";
            if (name.isEmpty()) {
                return Wire.error(FAILED, "请输入标签名称");
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("TagID", st.nextRecordID());
            tag.addProperty("TagName", name);
            tag.addProperty("UserSign", u.UserSign);
            st.records("Tag").add(tag);
            c.changed();
            return Wire.ok().with("Result", tag.get("TagID").getAsInt());
        });

        s.route("DELETE", "api/user/v1/Tag/{sessionKey}/{tagID}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            for (Iterator<JsonObject> it = st.records("Tag").iterator(); it.hasNext(); ) {
                JsonObject tag = it.next();
                if (tag.get("TagID").getAsLong() == c.longParam("tagID") && tag.get("UserSign").getAsLong() == u.UserSign) {
                    it.remove();
                    c.changed();
                    return Wire.ok();
                }
            }
            return Wire.error(FAILED, "标签不存在");
        });
    }

    /** Personal OA items (schedules 16, …) kept as the app sent them (BaseOABean) plus the server's fields. */
    private static void personalOA(AppServer s, Store st) {
        s.route("POST", "api/OA/v1/PersonaCreate/{sessionKey}/{orderType}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject item = c.json();
            if (AccountRoutes.str(item, "Content").isEmpty()) {
                return Wire.error(FAILED, "请输入内容");
            }
            long docEntry = st.nextRecordID();
            item.addProperty("DocEntry", docEntry);
            item.addProperty("OrderType", c.longParam("orderType"));
            item.addProperty("UserSign", u.UserSign);
            item.addProperty("UserName", u.UserName);
            item.addProperty("DeviceName", c.session().DeviceName);
            item.addProperty("CreateDate", Wire.now());
            item.addProperty("Version", 1);
            // the form of an item the app sends without one: the module's own ("0"), as OaRoutes.create
            if (AccountRoutes.str(item, "FormID").isEmpty()) item.addProperty("FormID", "0");
            st.records("PersonalOA").add(item);
            c.changed();
            return Wire.ok().with("Result", docEntry);
        });

        s.route("POST", "api/OA/v1/PersonaModify/{sessionKey}/{orderType}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject change = c.json();
            JsonObject item = personalItem(st, u, c.longParam("orderType"), AccountRoutes.num(change, "DocEntry"));
            if (item == null) {
                return Wire.error(FAILED, "该单据不存在或已删除");
            }
            if (AccountRoutes.str(change, "Content").isEmpty()) {
                return Wire.error(FAILED, "请输入内容");
            }
            for (String key : new ArrayList<>(change.keySet())) {
                if (!key.equals("DocEntry") && !key.equals("OrderType") && !key.equals("UserSign") && !key.equals("UserName")
                        && !key.equals("CreateDate") && !key.equals("Version")) {
                    item.add(key, change.get(key));
                }
            }
            item.addProperty("Version", item.get("Version").getAsLong() + 1);
            c.changed();
            return Wire.ok();
        });

        // the detail page of a schedule or a personal to-do, with its comments, praises and concern
        s.route("GET", "api/OA/v1/PersonaDetail/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject item = ownItem(st, u, c.longParam("orderType"), c.longParam("docEntry"));
            return item == null ? Wire.error(FAILED, "该单据不存在或已删除") : Wire.ok().with("Result", OaRoutes.decorate(st, item, u.UserSign));
        });

        s.route("DELETE", "api/OA/v1/PersonaDelete/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject item = personalItem(st, u, c.longParam("orderType"), c.longParam("docEntry"));
            if (item == null || item.get("UserSign").getAsLong() != u.UserSign) {
                return Wire.error(FAILED, "该单据不存在或已删除");
            }
            st.records("PersonalOA").remove(item);
            c.changed();
            return Wire.ok();
        });

        // the calendar: the user's schedules (own or taking part) that meet the asked dates; the
        // page's people filter (SelectAttentionFragment) sends IsMy 1 for his own and Contacts, the
        // users he follows whose public schedules (IsPublic 1) it shows too
        AppServer.Handler readCalendar = c -> {
            Store.User u = c.user();
            JsonObject req = c.json();
            String from = AccountRoutes.str(req, "StartDate");
            String to = AccountRoutes.str(req, "EndDate");
            JsonArray contacts = OaRoutes.array(req, "Contacts");
            boolean mine = AccountRoutes.num(req, "IsMy") == 1 || contacts.size() == 0;
            List<Wire.Json> items = new ArrayList<>();
            for (JsonObject item : st.records("PersonalOA")) {
                if (AccountRoutes.num(item, "OrderType") != SCHEDULE
                        || !(mine && sees(u, item) || followedPublic(st, u, contacts, item))) {
                    continue;
                }
                String start = AccountRoutes.str(item, "StartDate");
                String end = AccountRoutes.str(item, "EndDate");
                if ((!to.isEmpty() && day(start).compareTo(day(to)) > 0) || (!from.isEmpty() && day(end).compareTo(day(from)) < 0)) {
                    continue;
                }
                items.add(new Wire.Json().with("DocEntry", item.get("DocEntry").getAsLong()).with("Content", AccountRoutes.str(item, "Content"))
                        .with("StartDate", start).with("EndDate", end).with("FullDay", AccountRoutes.num(item, "FullDay"))
                        .with("ColorCode", nullable(item, "ColorCode")).with("UserSign", AccountRoutes.str(item, "UserSign"))
                        .with("UserName", AccountRoutes.str(item, "UserName")).with("OSID", nullable(item, "OSID")));
            }
            return Wire.ok().with("Result", new Wire.Json().with("Items", items).with("Holidays", new ArrayList<>()));
        };
        // a schedule moved to another day in the month view (ModifyDate.Request); an empty EndDate takes the StartDate
        s.route("POST", "api/Schedule/v2/ModifyDate/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject req = c.json();
            JsonObject item = personalItem(st, u, SCHEDULE, AccountRoutes.num(req, "DocEntry"));
            if (item == null) {
                return Wire.error(FAILED, "该单据不存在或已删除");
            }
            String start = AccountRoutes.str(req, "StartDate");
            if (start.isEmpty()) {
                return Wire.error(FAILED, "请选择开始时间");
            }
            String end = AccountRoutes.str(req, "EndDate");
            item.addProperty("StartDate", start);
            item.addProperty("EndDate", end.isEmpty() ? start : end);
            item.addProperty("Version", item.get("Version").getAsLong() + 1);
            c.changed();
            return Wire.ok();
        });

        // events of the phone's calendar imported as the user's schedules (ImportOSSchdule.PostBean
        // list): a DocEntry of the user's names the schedule to change, else a new one is made;
        // the reply pairs each OSID with its schedule
        s.route("POST", "api/Schedule/v2/ImportOSSchdule/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonElement sent = c.jsonElement();
            if (sent == null || !sent.isJsonArray()) {
                return Wire.error(FAILED, "没有要导入的日程");
            }
            List<Wire.Json> result = new ArrayList<>();
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject post = e.getAsJsonObject();
                JsonObject data = post.has("Data") && post.get("Data").isJsonObject() ? post.getAsJsonObject("Data") : new JsonObject();
                JsonObject item = personalItem(st, u, SCHEDULE, AccountRoutes.num(post, "DocEntry"));
                if (item == null || item.get("UserSign").getAsLong() != u.UserSign) {
                    item = new JsonObject();
                    item.addProperty("DocEntry", st.nextRecordID());
                    item.addProperty("OrderType", SCHEDULE);
                    item.addProperty("UserSign", u.UserSign);
                    item.addProperty("UserName", u.UserName);
                    item.addProperty("CreateDate", Wire.now());
                    item.addProperty("Version", 0);
                    item.addProperty("FormID", "0");
                    st.records("PersonalOA").add(item);
                }
                for (String key : new String[]{"Content", "StartDate", "EndDate", "FullDay", "ColorCode"}) {
                    if (data.has(key)) {
                        item.add(key, data.get(key));
                    }
                }
                for (String key : new String[]{"OSID", "RepeatRule", "Duration", "RDate"}) {
                    if (post.has(key)) {
                        item.add(key, post.get(key));
                    }
                }
                item.addProperty("Version", item.get("Version").getAsLong() + 1);
                result.add(new Wire.Json().with("DocEntry", item.get("DocEntry").getAsLong()).with("OSID", nullable(item, "OSID")));
            }
            c.changed();
            return Wire.ok().with("Result", result);
        });

        // imported schedules whose events were deleted in the phone's calendar (a list of DocEntry): the user's own go
        s.route("POST", "api/Schedule/v2/DelteleCalendar/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonElement sent = c.jsonElement();
            if (sent == null || !sent.isJsonArray()) {
                return Wire.error(FAILED, "没有要删除的日程");
            }
            List<Long> docEntries = new ArrayList<>();
            for (JsonElement e : sent.getAsJsonArray()) {
                docEntries.add(e.getAsLong());
            }
            st.records("PersonalOA").removeIf(item -> AccountRoutes.num(item, "OrderType") == SCHEDULE
                    && item.get("UserSign").getAsLong() == u.UserSign && docEntries.contains(item.get("DocEntry").getAsLong()));
            c.changed();
            return Wire.ok();
        });

        // the schedule search (SearchSchedule): the user's schedules whose content holds the text, grouped by their first day
        s.route("POST", "api/Schedule/v1/Search/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            String text = AccountRoutes.str(c.json(), "SearchText");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : st.records("PersonalOA")) {
                if (AccountRoutes.num(item, "OrderType") == SCHEDULE && sees(u, item) && !text.isEmpty()
                        && AccountRoutes.str(item, "Content").contains(text)) {
                    found.add(item);
                }
            }
            found.sort((a, b) -> AccountRoutes.str(a, "StartDate").compareTo(AccountRoutes.str(b, "StartDate")));
            List<Wire.Json> result = new ArrayList<>();
            List<Wire.Json> items = null;
            String last = null;
            for (JsonObject item : found) {
                String start = AccountRoutes.str(item, "StartDate");
                if (!day(start).equals(last)) {
                    last = day(start);
                    items = new ArrayList<>();
                    result.add(new Wire.Json().with("StartDate", last).with("Items", items));
                }
                items.add(new Wire.Json().with("DocEntry", item.get("DocEntry").getAsLong()).with("FormName", nullable(item, "FormName"))
                        .with("OrderType", SCHEDULE).with("Content", AccountRoutes.str(item, "Content"))
                        .with("RangeDesc", nullable(item, "RangeDesc")).with("StartDate", start)
                        .with("EndDate", AccountRoutes.str(item, "EndDate")).with("ParticipantDesc", nullable(item, "ParticipantDesc"))
                        .with("Participants", item.get("Participants")).with("At", item.get("At")).with("CCUsers", item.get("CCUsers")));
            }
            return Wire.ok().with("Result", result);
        });

        s.route("POST", "api/Schedule/v2/ReadCalendar/{sessionKey}/{timeStamp}/{token}", readCalendar);
        s.route("POST", "api/Schedule/v1/ReadCalendar/{sessionKey}/{timeStamp}/{token}", readCalendar);
    }

    /**
     * The user's notes (kind "Memo": the BaseOABean sent, with DocEntry, Version, UpdateTime,
     * IsTop, IsDel and the change stamp Stamp). A deleted note stays with IsDel 1 so that the
     * sync removes it from the app's copy. (Routes of NetOAControl, served here for the notes page.)
     */
    private static void memos(AppServer s, Store st) {
        s.route("GET", "api/OA/v1/MemoSync/{sessionKey}/{lastModifyTime}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            long last = c.longParam("lastModifyTime");
            long version = last;
            List<JsonObject> changed = new ArrayList<>();
            for (JsonObject memo : st.records("Memo")) {
                long stamp = memo.get("Stamp").getAsLong();
                if (memo.get("UserSign").getAsLong() == u.UserSign && stamp > last) {
                    changed.add(memo);
                    version = Math.max(version, stamp);
                }
            }
            return Wire.ok().with("LastModifyTime", version).with("ReadOver", 1).with("LocalDataOptType", 2).with("Result", changed);
        });

        AppServer.Handler save = c -> {
            Store.User u = c.user();
            JsonObject sent = c.json();
            if (AccountRoutes.str(sent, "Content").isEmpty()) {
                return Wire.error(FAILED, "请输入内容");
            }
            JsonObject memo = memo(st, u, AccountRoutes.num(sent, "DocEntry"));
            if (memo == null && AccountRoutes.num(sent, "DocEntry") != 0) {
                return Wire.error(FAILED, "该笔记不存在或已删除");
            }
            if (memo == null) {
                memo = new JsonObject();
                memo.addProperty("DocEntry", st.nextRecordID());
                memo.addProperty("UserSign", u.UserSign);
                memo.addProperty("CreateDate", Wire.now());
                memo.addProperty("Version", 0);
                memo.addProperty("IsTop", 0);
                memo.addProperty("IsDel", 0);
                st.records("Memo").add(memo);
            }
            for (String key : new ArrayList<>(sent.keySet())) {
                if (!key.equals("DocEntry") && !key.equals("UserSign") && !key.equals("CreateDate") && !key.equals("Version")
                        && !key.equals("IsTop") && !key.equals("IsDel")) {
                    memo.add(key, sent.get(key));
                }
            }
            memo.addProperty("OrderType", c.longParam("orderType"));
            memo.addProperty("Version", memo.get("Version").getAsInt() + 1);
            memo.addProperty("UpdateTime", Wire.now());
            memo.addProperty("Stamp", st.stamp());
            c.changed();
            return Wire.ok().with("Result", new Wire.Json().with("Version", memo.get("Version").getAsInt())
                    .with("DocEntry", memo.get("DocEntry").getAsLong()).with("UpdateTime", memo.get("UpdateTime").getAsString()));
        };
        s.route("POST", "api/OA/v1/MemoCreate/{sessionKey}/{orderType}/{timeStamp}/{token}", save);
        s.route("POST", "api/OA/v1/MemoModify/{sessionKey}/{orderType}/{timeStamp}/{token}", save);

        s.route("DELETE", "api/OA/v1/MemoDelete/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject memo = memo(st, c.user(), c.longParam("docEntry"));
            if (memo == null) {
                return Wire.error(FAILED, "该笔记不存在或已删除");
            }
            memo.addProperty("IsDel", 1);
            memo.addProperty("UpdateTime", Wire.now());
            memo.addProperty("Stamp", st.stamp());
            c.changed();
            return Wire.ok().with("Result", new Wire.Json().with("DocEntry", memo.get("DocEntry").getAsLong())
                    .with("UpdateTime", memo.get("UpdateTime").getAsString()));
        });

        // a reminder on a saved note (27) or a personal item (16, 17): kept as its TimerRemind (OATimerRemindBean)
        s.route("POST", "api/OA/v1/PersonaCreateRemind/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject item = ownItem(st, u, c.longParam("orderType"), c.longParam("docEntry"));
            if (item == null) {
                return Wire.error(FAILED, "该单据不存在或已删除");
            }
            JsonObject remind = new JsonObject();
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            items.add(c.json());
            remind.add("Items", items);
            item.add("TimerRemind", remind);
            c.changed();
            return Wire.ok();
        });

        // a tag of the user's own (TagList) on a personal item, from its more options (ReplyFagFragment)
        s.route("POST", "api/OA/v1/PersonaAddTag/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject req = c.json();
            JsonObject item = ownItem(st, u, AccountRoutes.num(req, "OrderType"), AccountRoutes.num(req, "DocEntry"));
            if (item == null) {
                return Wire.error(FAILED, "该单据不存在或已删除");
            }
            for (JsonObject own : st.records("Tag")) {
                if (own.get("TagID").getAsLong() == AccountRoutes.num(req, "TagID") && own.get("UserSign").getAsLong() == u.UserSign) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("TagID", own.get("TagID").getAsLong());
                    tag.addProperty("TagName", own.get("TagName").getAsString());
                    if (!item.has("Tags") || !item.get("Tags").isJsonArray()) {
                        item.add("Tags", new com.google.gson.JsonArray());
                    }
                    item.getAsJsonArray("Tags").add(tag);
                    c.changed();
                    return Wire.ok();
                }
            }
            return Wire.error(FAILED, "标签不存在");
        });

        s.route("POST", "api/OA/v1/PersonaDeleteTag/{sessionKey}/{timeStamp}/{token}", c -> {
            JsonObject req = c.json();
            JsonObject item = ownItem(st, c.user(), AccountRoutes.num(req, "OrderType"), AccountRoutes.num(req, "DocEntry"));
            if (item == null) {
                return Wire.error(FAILED, "该单据不存在或已删除");
            }
            if (item.has("Tags") && item.get("Tags").isJsonArray()) {
                com.google.gson.JsonArray tags = item.getAsJsonArray("Tags");
                for (int i = tags.size() - 1; i >= 0; i--) {
                    if (AccountRoutes.num(tags.get(i).getAsJsonObject(), "TagID") == AccountRoutes.num(req, "TagID")) {
                        tags.remove(i);
                    }
                }
            }
            c.changed();
            return Wire.ok();
        });

        // comments, praise and concern on a personal item, kept as OaRoutes keeps them for OA items (decorate lists them)
        s.route("POST", "api/oa/v1/PersonaAddComment/{sessionKey}/{docEntry}/{orderType}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject item = ownItem(st, u, c.longParam("orderType"), c.longParam("docEntry"));
            if (item == null) {
                return Wire.error(FAILED, "该单据不存在或已删除");
            }
            JsonObject comment = OaRoutes.comment(st, c.json(), c.longParam("docEntry"), (int) c.longParam("orderType"), u);
            comment.addProperty("DeviceName", c.session().DeviceName);
            c.changed();
            return Wire.ok().with("Result", AccountRoutes.num(comment, "Code"));
        });

        s.route("DELETE", "api/OA/v1/PersonaDeleteComment/{sessionKey}/{orderType}/{commentID}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            long code = c.longParam("commentID");
            if (!st.records(OaRoutes.COMMENT).removeIf(o -> AccountRoutes.num(o, "Code") == code
                    && AccountRoutes.num(o, "OrderType") == c.longParam("orderType") && AccountRoutes.num(o, "UserSign") == u.UserSign)) {
                return Wire.error(FAILED, "无权删除");
            }
            c.changed();
            return Wire.ok();
        });

        // optType 1 praises, any other takes the praise back
        s.route("GET", "api/oa/v1/PersonaPraise/{sessionKey}/{optType}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            if (ownItem(st, u, c.longParam("orderType"), c.longParam("docEntry")) == null) {
                return Wire.error(FAILED, "该单据不存在或已删除");
            }
            OaRoutes.mark(st, OaRoutes.PRAISE, c.longParam("docEntry"), (int) c.longParam("orderType"), u, c.longParam("optType") == 1);
            c.changed();
            return Wire.ok();
        });

        // optType 1 follows the item (OAConcern.Request: DocEntry, ObjType), any other stops following it
        s.route("POST", "api/oa/v1/PersonaConcern/{sessionKey}/{optType}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            JsonObject req = c.json();
            JsonObject item = ownItem(st, u, AccountRoutes.num(req, "ObjType"), AccountRoutes.num(req, "DocEntry"));
            if (item == null) {
                return Wire.error(FAILED, "该单据不存在或已删除");
            }
            com.google.gson.JsonArray users = OaRoutes.array(item, "_Concerns");
            for (int i = users.size() - 1; i >= 0; i--) {
                if (users.get(i).getAsLong() == u.UserSign) {
                    users.remove(i);
                }
            }
            if (c.longParam("optType") == 1) {
                users.add(u.UserSign);
            }
            c.changed();
            return Wire.ok();
        });

        // the notes page opens a note through the broadcasts' detail path (NetPlatformControl), which passes it here
        s.route("GET", "api/OA/v1/PlatformDetail/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject memo = memo(st, c.user(), c.longParam("docEntry"));
            return memo == null ? Wire.error(FAILED, "该单据不存在或已删除") : Wire.ok().with("Result", memo);
        });

        for (String action : new String[]{"MemoDoTop", "MemoDoTopCancel"}) {
            s.route("GET", "api/OA/v1/" + action + "/{sessionKey}/{docEntry}/{timeStamp}/{token}", c -> {
                JsonObject memo = memo(st, c.user(), c.longParam("docEntry"));
                if (memo == null) {
                    return Wire.error(FAILED, "该笔记不存在或已删除");
                }
                memo.addProperty("IsTop", action.equals("MemoDoTop") ? 1 : 0);
                memo.addProperty("Stamp", st.stamp());
                c.changed();
                return Wire.ok();
            });
        }
    }

    /**
     * An attendance group (考勤组) of a company: its administrators set it up on the server (no
     * route of the app does), with the shift's hours and the place (a point and its radius in
     * metres) where its members sign in; every member of the company belongs to it.
     */
    static JsonObject shiftGroup(Store st, int companyID, String name, double lat, double lng, int accuracy,
                                 String startTime, String endTime) {
        JsonObject g = new JsonObject();
        g.addProperty("GroupID", st.nextRecordID());
        g.addProperty("CompanyID", companyID);
        g.addProperty("GroupName", name);
        g.addProperty("Accuracy", accuracy);
        g.addProperty("StartTime", startTime);
        g.addProperty("EndTime", endTime);
        com.google.gson.JsonArray gps = new com.google.gson.JsonArray();
        for (int line = 1; line <= 2; line++) {
            JsonObject p = new JsonObject();
            p.addProperty("Lat", lat);
            p.addProperty("Lng", lng);
            p.addProperty("Address", name);
            p.addProperty("LineNum", line);
            gps.add(p);
        }
        g.add("GPSItem", gps);
        g.add("WifiItem", new com.google.gson.JsonArray());
        st.records(SHIFT_GROUP).add(g);
        return g;
    }

    private static final String SHIFT_GROUP = "ShiftGroup";
    private static final String SHIFT_RECORD = "ShiftRecord";
    /** record states (WorkOAOutSignAdapter): 1 正常, 2 迟到, 5 早退, 6 外勤 */
    private static final int NORMAL = 1, LATE = 2, EARLY = 5, FIELD = 6;

    /**
     * Out-sign (考勤): a member's day has one record (kind "ShiftRecord", ID) whose RecordItem
     * holds the sign-in (LineNum 1) and sign-out (LineNum 2) as OAOutSignRecordBean; the state of
     * each is computed from the group's hours, or 外勤 when signed outside the group's place.
     */
    private static void outSign(AppServer s, Store st) {
        s.route("GET", "api/wifisign/v1/LookShiftByUserSign/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            Store.Company company = c.company();
            JsonObject g = groupOf(st, company.CompanyID);
            Wire.Json r = new Wire.Json().with("Time", Wire.now()).with("IsPre", 0).with("Info", "");
            if (g == null) {
                return Wire.ok().with("Result", r.with("IsSchedu", 0).with("IsRecord", 0).with("Info", "您还没有加入考勤组"));
            }
            JsonObject rec = shiftRecord(st, company.CompanyID, u.UserSign, day(Wire.now()));
            com.google.gson.JsonArray items = rec == null ? new com.google.gson.JsonArray() : rec.getAsJsonArray("RecordItem");
            r.with("ID", rec == null ? 0 : rec.get("ID").getAsLong()).with("IsSchedu", 1)
                    .with("IsRecord", items.size() < 2 ? 1 : 0).with("IsToWork", items.size() == 0 ? 1 : 0)
                    .with("ToWorkNum", items.size() + 1).with("ShiftID", g.get("GroupID").getAsLong())
                    .with("GroupID", g.get("GroupID").getAsLong()).with("GroupName", AccountRoutes.str(g, "GroupName"))
                    .with("Accuracy", g.get("Accuracy").getAsInt()).with("GPSItem", g.get("GPSItem"))
                    .with("WifiItem", g.get("WifiItem")).with("RecordItem", items);
            return Wire.ok().with("Result", r);
        });

        s.route("POST", "api/wifisign/v1/AddShiftRecord/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            Store.Company company = c.company();
            JsonObject req = c.json();
            JsonObject g = groupOf(st, company.CompanyID);
            if (g == null) {
                return Wire.error(FAILED, "您还没有加入考勤组");
            }
            String time = AccountRoutes.str(req, "Time");
            JsonObject rec = shiftRecord(st, company.CompanyID, u.UserSign, day(time));
            if (rec == null) {
                rec = new JsonObject();
                rec.addProperty("ID", st.nextRecordID());
                rec.addProperty("CompanyID", company.CompanyID);
                rec.addProperty("UserSign", u.UserSign);
                rec.addProperty("GroupID", g.get("GroupID").getAsLong());
                rec.addProperty("SignDate", day(time));
                rec.add("RecordItem", new com.google.gson.JsonArray());
                st.records(SHIFT_RECORD).add(rec);
            }
            com.google.gson.JsonArray items = rec.getAsJsonArray("RecordItem");
            if (items.size() >= 2) {
                return Wire.error(FAILED, "今天已经打过卡了");
            }
            JsonObject item = new JsonObject();
            item.addProperty("LineNum", items.size() + 1);
            item.addProperty("IsToWork", items.size() == 0 ? 1 : 0);
            item.addProperty("ToWorkNum", items.size() + 1);
            items.add(item);
            punch(g, item, time, AccountRoutes.num(req, "IsField") == 1, req.getAsJsonObject("RecordItem"));
            c.changed();
            return Wire.ok();
        });

        // signing out again replaces the sign-out (the row's update button shows on it)
        s.route("POST", "api/wifisign/v1/UpdateShiftRecord/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject req = c.json();
            JsonObject item = recordLine(st, c, AccountRoutes.num(req, "ID"), AccountRoutes.num(req, "LineNum"));
            if (item == null || AccountRoutes.num(item, "IsRecord") != 1) {
                return Wire.error(FAILED, "打卡记录不存在");
            }
            String time = Wire.now();
            punch(groupOf(st, c.company().CompanyID), item, time, AccountRoutes.num(item, "Status") == FIELD, req);
            c.changed();
            return Wire.ok();
        });

        // an appeal (申诉) of a late, early or field record: its reason is kept, the appeal is done
        s.route("POST", "api/wifisign/v1/AddShiftRecordRemark/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject req = c.json();
            JsonObject item = recordLine(st, c, AccountRoutes.num(req, "ID"), AccountRoutes.num(req, "LineNum"));
            if (item == null || AccountRoutes.num(item, "IsAppeal") != 1) {
                return Wire.error(FAILED, "该记录不能申诉");
            }
            item.addProperty("Remark", AccountRoutes.str(req, "Remark"));
            item.addProperty("IsAppeal", 0);
            c.changed();
            return Wire.ok();
        });

        // the signed-in user's day
        s.route("POST", "api/wifisign/v1/LookDayShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User u = c.user();
            String date = day(AccountRoutes.str(c.json(), "SignDate"));
            JsonObject rec = shiftRecord(st, c.company().CompanyID, u.UserSign, date);
            Wire.Json r = new Wire.Json().with("Date", date).with("ID", rec == null ? 0 : rec.get("ID").getAsLong())
                    .with("IsHasRecord", rec == null ? 0 : 1).with("Info", rec == null ? "当天没有考勤记录" : "")
                    .with("TotalWorkTime", rec == null ? 0 : workMinutes(rec))
                    .with("RecordItem", rec == null ? new com.google.gson.JsonArray() : rec.get("RecordItem"));
            return Wire.ok().with("Result", r);
        });

        // each member's counts in the month, a page at a time
        s.route("POST", "api/wifisign/v1/LookMonthShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.user();
            Store.Company company = c.company();
            JsonObject req = c.json();
            String month = month(AccountRoutes.str(req, "SignDate"));
            List<Wire.Json> all = new ArrayList<>();
            for (Store.Member m : company.Members) {
                Store.User member = st.user(m.UserSign);
                int[] n = new int[8];
                for (JsonObject rec : st.records(SHIFT_RECORD)) {
                    if (rec.get("CompanyID").getAsInt() != company.CompanyID || rec.get("UserSign").getAsLong() != m.UserSign
                            || !month(AccountRoutes.str(rec, "SignDate")).equals(month)) {
                        continue;
                    }
                    n[7] += workMinutes(rec);
                    for (JsonElement e : rec.getAsJsonArray("RecordItem")) {
                        JsonObject item = e.getAsJsonObject();
                        n[AccountRoutes.num(item, "LineNum") == 1 ? 0 : 1]++;
                        int status = (int) AccountRoutes.num(item, "Status");
                        n[status == LATE ? 2 : status == EARLY ? 3 : status == FIELD ? 4 : 6]++;
                    }
                }
                all.add(new Wire.Json().with("UserSign", m.UserSign).with("UserName", member == null ? "" : member.UserName)
                        .with("SignInCount", n[0]).with("SignOutCount", n[1]).with("BeLateCount", n[2])
                        .with("LeaveEarlyCount", n[3]).with("FieldCount", n[4]).with("AbsenteeismCount", 0)
                        .with("TotalWorkTime", n[7]).with("RealWorkTime", n[7]));
            }
            int pageSize = 20;
            int page = Math.max(1, (int) AccountRoutes.num(req, "CurrentPage"));
            int totalPage = Math.max(1, (all.size() + pageSize - 1) / pageSize);
            return Wire.ok().with("CurrentPage", page).with("PageSize", pageSize).with("TotalPage", totalPage).with("TotalRow", all.size())
                    .with("Result", new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * pageSize), Math.min(all.size(), page * pageSize))));
        });

        // one member's days in the month (the per-person list)
        s.route("POST", "api/wifisign/v2/LookSignMonthShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.user();
            Store.Company company = c.company();
            JsonObject req = c.json();
            long userSign = AccountRoutes.num(req, "UserSign");
            String month = month(AccountRoutes.str(req, "SignDate"));
            Store.User member = st.user(userSign);
            List<Wire.Json> days = new ArrayList<>();
            for (JsonObject rec : st.records(SHIFT_RECORD)) {
                if (rec.get("CompanyID").getAsInt() != company.CompanyID || rec.get("UserSign").getAsLong() != userSign
                        || !month(AccountRoutes.str(rec, "SignDate")).equals(month)) {
                    continue;
                }
                JsonObject g = groupOf(st, company.CompanyID);
                Wire.Json d = new Wire.Json().with("UserSign", userSign).with("UserName", member == null ? "" : member.UserName)
                        .with("SignDate", AccountRoutes.str(rec, "SignDate"))
                        .with("WeekDay", java.time.LocalDate.parse(AccountRoutes.str(rec, "SignDate")).getDayOfWeek()
                                .getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.CHINA))
                        .with("TotalWorkTime", String.valueOf(workMinutes(rec))).with("RealWorkTime", String.valueOf(workMinutes(rec)))
                        .with("GroupName", g == null ? "" : AccountRoutes.str(g, "GroupName"));
                for (JsonElement e : rec.getAsJsonArray("RecordItem")) {
                    JsonObject item = e.getAsJsonObject();
                    String side = AccountRoutes.num(item, "LineNum") == 1 ? "SignIn" : "SignOut";
                    d.with(side + "Time", AccountRoutes.str(item, "Time")).with(side + "Status", (int) AccountRoutes.num(item, "Status"));
                }
                days.add(0, d);
            }
            return Wire.ok().with("Result", days);
        });
    }

    /** the company's attendance group */
    private static JsonObject groupOf(Store st, int companyID) {
        for (JsonObject g : st.records(SHIFT_GROUP)) {
            if (g.get("CompanyID").getAsInt() == companyID) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject shiftRecord(Store st, int companyID, long userSign, String date) {
        for (JsonObject rec : st.records(SHIFT_RECORD)) {
            if (rec.get("CompanyID").getAsInt() == companyID && rec.get("UserSign").getAsLong() == userSign
                    && AccountRoutes.str(rec, "SignDate").equals(date)) {
                return rec;
            }
        }
        return null;
    }

    /** the signed-in user's line (1 sign-in, 2 sign-out) of the day record ID */
    private static JsonObject recordLine(Store st, AppServer.Call c, long id, long lineNum) {
        Store.User u = c.user();
        for (JsonObject rec : st.records(SHIFT_RECORD)) {
            if (rec.get("ID").getAsLong() == id && rec.get("UserSign").getAsLong() == u.UserSign) {
                for (JsonElement e : rec.getAsJsonArray("RecordItem")) {
                    if (AccountRoutes.num(e.getAsJsonObject(), "LineNum") == lineNum) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** fills a line from a punch at time (where and how, from the app's RecordItem) and computes its state */
    private static void punch(JsonObject g, JsonObject item, String time, boolean field, JsonObject where) {
        boolean in = AccountRoutes.num(item, "LineNum") == 1;
        String hhmm = time.length() >= 16 ? time.substring(11, 16) : "";
        int status = field ? FIELD : in && hhmm.compareTo(AccountRoutes.str(g, "StartTime")) > 0 ? LATE
                : !in && hhmm.compareTo(AccountRoutes.str(g, "EndTime")) < 0 ? EARLY : NORMAL;
        item.addProperty("Time", time);
        item.addProperty("Status", status);
        item.addProperty("IsAppeal", status == NORMAL ? 0 : 1);
        item.addProperty("IsRecord", in ? 0 : 1);
        for (String key : new String[]{"Address", "WifiName", "ImageUrl", "Remark"}) {
            item.addProperty(key, where == null ? null : nullable(where, key));
        }
    }

    /** minutes between the day's sign-in and sign-out */
    private static int workMinutes(JsonObject rec) {
        String in = null, out = null;
        for (JsonElement e : rec.getAsJsonArray("RecordItem")) {
            JsonObject item = e.getAsJsonObject();
            if (AccountRoutes.num(item, "LineNum") == 1) in = AccountRoutes.str(item, "Time"); else out = AccountRoutes.str(item, "Time");
        }
        if (in == null || out == null || in.length() < 16 || out.length() < 16) {
            return 0;
        }
        return minutes(out) - minutes(in);
    }

    private static int minutes(String time) {
        return Integer.parseInt(time.substring(11, 13)) * 60 + Integer.parseInt(time.substring(14, 16));
    }

    /** the month part (yyyy-MM) of a date as the app writes it */
    private static String month(String date) {
        return date.length() >= 7 ? date.substring(0, 7) : date;
    }

    /** The user's note that is not deleted. */
    private static JsonObject memo(Store st, Store.User u, long docEntry) {
        for (JsonObject memo : st.records("Memo")) {
            if (memo.get("DocEntry").getAsLong() == docEntry && memo.get("UserSign").getAsLong() == u.UserSign
                    && memo.get("IsDel").getAsInt() == 0) {
                return memo;
            }
        }
        return null;
    }

    private static final int SCHEDULE = 16;

    /** The user's own personal item: a note (27), a schedule (16), or a personal to-do (17, kept with the OA items). */
    private static JsonObject ownItem(Store st, Store.User u, long orderType, long docEntry) {
        if (orderType == 27) {
            return memo(st, u, docEntry);
        }
        if (orderType == SCHEDULE) {
            return personalItem(st, u, orderType, docEntry);
        }
        JsonObject todo = OaRoutes.item(st, docEntry);
        return todo != null && AccountRoutes.num(todo, "OrderType") == orderType && AccountRoutes.num(todo, "UserSign") == u.UserSign ? todo : null;
    }

    private static JsonObject personalItem(Store st, Store.User u, long orderType, long docEntry) {
        for (JsonObject item : st.records("PersonalOA")) {
            if (item.get("DocEntry").getAsLong() == docEntry && AccountRoutes.num(item, "OrderType") == orderType && sees(u, item)) {
                return item;
            }
        }
        return null;
    }

    /** The maker and the people taking part (Participants, CCType 1: a user sign) see an item. */
    /** A public schedule of a user among CONTACTS whom U follows (a "Concern" of U). */
    private static boolean followedPublic(Store st, Store.User u, JsonArray contacts, JsonObject item) {
        long owner = item.get("UserSign").getAsLong();
        if (AccountRoutes.num(item, "IsPublic") != 1 || !contacts.contains(new JsonPrimitive(String.valueOf(owner)))) {
            return false;
        }
        for (JsonObject f : st.records("Concern")) {
            if (f.get("UserSign").getAsLong() == u.UserSign && f.get("TargetUser").getAsLong() == owner) {
                return true;
            }
        }
        return false;
    }

    private static boolean sees(Store.User u, JsonObject item) {
        if (item.get("UserSign").getAsLong() == u.UserSign) {
            return true;
        }
        JsonElement people = item.get("Participants");
        if (people != null && people.isJsonArray()) {
            for (JsonElement p : people.getAsJsonArray()) {
                JsonObject o = p.getAsJsonObject();
                if (AccountRoutes.num(o, "CCType") == 1 && AccountRoutes.str(o, "CCValue").equals(String.valueOf(u.UserSign))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The date part (yyyy-MM-dd) of a date as the app writes it. */
    private static String day(String date) {
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    /** The user in one company (AccountUserInfo.Companies). */
    private static Wire.Json companyInfo(Store st, Store.Company company, Store.User u) {
        Store.Member m = Store.member(company, u.UserSign);
        List<Wire.Json> depts = new ArrayList<>();
        for (Store.Dept d : company.Depts) {
            if (m.DeptCodes.contains(d.DeptCode)) {
                depts.add(new Wire.Json().with("Key", d.DeptCode).with("Value", d.DeptName));
            }
        }
        List<Wire.Json> roles = new ArrayList<>();
        for (Store.Role r : company.Roles) {
            if (m.RoleIDs.contains(r.RoleID)) {
                roles.add(new Wire.Json().with("Key", String.valueOf(r.RoleID)).with("Value", r.RoleName));
            }
        }
        return new Wire.Json().with("CompanyID", company.CompanyID).with("CompanyShortName", company.ShortName)
                .with("UserSign", u.UserSign).with("UserName", u.UserName).with("MobilePhone", u.MobilePhone)
                .with("Email", u.Email).with("QQ", u.QQ).with("Depts", depts).with("Roles", roles)
                .with("PrivateCloud", company.PrivateCloud).with("HidePhone", m.HidePhone);
    }

    private static String nullable(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
