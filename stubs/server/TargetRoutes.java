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
