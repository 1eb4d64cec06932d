// Stand-in for the app's own server (which can't be had): what the app fetches after login and
// writes into its database (admin/updateData) — the user's companies, related users, friends and
// friend groups, each company's address list (departments, roles, colleagues), contact groups (as
// the app saves and deletes them), authorisations, the incremental sync, user info lists, and the
// user's work page layout.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class SyncRoutes {

    private SyncRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        s.route("GET", "api/DataSync/v1/MyCompany/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}",
                c -> companyList(st, c.user(), c.longParam("lastSyncTime"), c.baseUrl));

        s.route("POST", "api/DataSync/v1/MyRelat/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject req = c.json();
            long last = req.has("RelatUser") ? AccountRoutes.num(req.getAsJsonObject("RelatUser"), "LastModifyTime") : 0;
            long version = Math.max(me.CompaniesVersion, me.FriendsVersion);
            List<Store.User> related = related(st, me);
            for (Store.User u : related) {
                version = Math.max(version, u.Version);
            }
            for (Store.Company company : st.companiesOf(me.UserSign)) {
                version = Math.max(version, company.Version);
            }
            Wire.Json relat = new Wire.Json().with("LastModifyTime", version);
            if (last < version) {
                List<Wire.Json> items = new ArrayList<>();
                for (Store.User u : related) {
                    items.add(new Wire.Json().with("A", u.UserSign).with("B", u.UserName).with("C", u.IconUrl)
                            .with("D", status(u)).with("E", Lookup.pinyin(u.UserName)));
                }
                relat.with("LocalDataOptType", 1).with("Items", items);
            } else {
                relat.with("LocalDataOptType", 0).with("Items", null);
            }
            return Wire.ok().with("Result", new Wire.Json().with("RelatUser", relat));
        });

        s.route("GET", "api/DataSync/v1/AddressList/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long last = c.longParam("lastModifyTime");
            Wire.Json list = last < company.Version ? addressList(st, company)
                    // nothing changed: no colleague is new (the app then reports the sync done)
                    : new Wire.Json().with("ColleagueOpt", 2).with("Colleagues", new ArrayList<>())
                    .with("HideRole", company.HideRole);
            return Wire.ok().with("LastModifyTime", company.Version).with("Result", list);
        });

        s.route("GET", "api/DataSync/v1/IncrSyncData/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.Member m = c.member();
            long last = c.longParam("lastSyncTime");
            Wire.Json result = new Wire.Json()
                    .with("MobileUI", company.MobileUI != null && last < company.MobileUIVersion ? company.MobileUI : null)
                    .with("UserLayout", last < m.LayoutVersion ? layout(company, m) : null)
                    .with("AddressList", last < company.Version ? addressList(st, company) : null);
            long version = Math.max(company.Version, Math.max(company.MobileUIVersion, m.LayoutVersion));
            return Wire.ok().with("LastModifyTime", version).with("Result", result);
        });

        s.route("GET", "api/DataSync/v1/MyFriends/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            long version = me.FriendsVersion;
            for (Store.Friend f : me.Friends) {
                Store.User u = st.user(f.UserSign);
                if (u != null) {
                    version = Math.max(version, u.Version);
                }
            }
            List<Wire.Json> friends = new ArrayList<>();
            if (c.longParam("lastSyncTime") < version) {
                for (Store.Friend f : me.Friends) {
                    Store.User u = st.user(f.UserSign);
                    if (u != null) {
                        friends.add(friend(me, f, u));
                    }
                }
            }
            return Wire.ok().with("LastModifyTime", version).with("Result", friends);
        });

        s.route("GET", "api/UserFriend/v1/GroupList/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            List<Wire.Json> groups = new ArrayList<>();
            for (Store.FriendGroup g : me.FriendGroups) {
                int count = 0;
                for (Store.Friend f : me.Friends) {
                    if (f.GroupCode == g.GroupCode) {
                        count++;
                    }
                }
                groups.add(new Wire.Json().with("GroupName", g.GroupName).with("GroupCode", g.GroupCode)
                        .with("GroupNamber", count));
            }
            return Wire.ok().with("Result", groups);
        });

        s.route("GET", "api/UserCompany/v1/ContactGroup/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            List<Wire.Json> groups = new ArrayList<>();
            for (Store.ContactGroup g : c.member().ContactGroups) {
                List<Wire.Json> items = new ArrayList<>();
                for (int[] item : g.Items) {
                    items.add(new Wire.Json().with("ObjType", item[0]).with("ObjValue", item[1]));
                }
                groups.add(new Wire.Json().with("Code", g.Code).with("Name", g.Name).with("Items", items));
            }
            return Wire.ok().with("Result", groups);
        });

        // a new group comes with Code 0; the reply's Result is the group's code
        s.route("POST", "api/UserCompany/v1/ContactGroup/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Member m = c.member();
            JsonObject req = c.json();
            String name = AccountRoutes.str(req, "Name");
            if (name.isEmpty()) {
                return Wire.error(AccountRoutes.FAILED, "请输入联系人组名称");
            }
            int code = (int) AccountRoutes.num(req, "Code");
            Store.ContactGroup g = contactGroup(m, code);
            if (code == 0) {
                g = new Store.ContactGroup();
                g.Code = (int) st.nextRecordID();
                m.ContactGroups.add(g);
            } else if (g == null) {
                return Wire.error(AccountRoutes.FAILED, "联系人组不存在");
            }
            g.Name = name;
            g.Items = new ArrayList<>();
            if (req.has("Items") && req.get("Items").isJsonArray()) {
                for (JsonElement e : req.getAsJsonArray("Items")) {
                    JsonObject item = e.getAsJsonObject();
                    g.Items.add(new int[]{(int) AccountRoutes.num(item, "ObjType"), (int) AccountRoutes.num(item, "ObjValue")});
                }
            }
            c.changed();
            return Wire.ok().with("Result", g.Code);
        });

        s.route("DELETE", "api/usercompany/v1/ContactGroup/{sessionKey}/{companyID}/{groupCode}/{timeStamp}/{token}", c -> {
            Store.Member m = c.member();
            Store.ContactGroup g = contactGroup(m, (int) c.longParam("groupCode"));
            if (g == null) {
                return Wire.error(AccountRoutes.FAILED, "联系人组不存在");
            }
            m.ContactGroups.remove(g);
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/UserCompany/v1/GetUserAuths/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company asked = c.company();
            Store.User me = c.user();
            // one request stands for all of the user's public companies; a private one answers for itself
            List<Wire.Json> result = new ArrayList<>();
            for (Store.Company company : st.companiesOf(me.UserSign)) {
                if (asked.PrivateCloud == 1 ? company == asked : company.PrivateCloud == 0) {
                    Store.Member m = Store.member(company, me.UserSign);
                    result.add(new Wire.Json().with("CompanyID", company.CompanyID).with("IsAdmin", m.IsAdmin)
                            .with("Auths", m.Auths));
                }
            }
            return Wire.ok().with("Result", result);
        });

        s.route("POST", "api/User/v1/ListUserCompanyInfo/{sessionKey}/{timeStamp}/{token}", c -> {
            c.session();
            List<Wire.Json> result = new ArrayList<>();
            JsonElement body = c.jsonElement();
            if (body != null && body.isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    Store.User u = st.user(AccountRoutes.num(item, "UserSign"));
                    if (u != null) {
                        result.add(new Wire.Json().with("UserSign", u.UserSign).with("UserName", u.UserName)
                                .with("PinYin", Lookup.pinyin(u.UserName)).with("IconUrl", u.IconUrl)
                                .with("Status", status(u)).with("FirstPinYin", Lookup.firstLetter(u.UserName))
                                .with("CompanyID", AccountRoutes.num(item, "CompanyID")));
                    }
                }
            }
            return Wire.ok().with("Result", result);
        });

        s.route("GET", "api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{lastTimeStamp}/{timeStamp}/{token}",
                c -> Wire.ok().with("Result", layout(c.company(), c.member())));

        s.route("POST", "api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Member m = c.member();
            JsonElement items = c.json().get("Items");
            m.LayoutItems = items != null && items.isJsonArray() ? items : new JsonArray();
            m.LayoutVersion = st.stamp();
            c.changed();
            return Wire.ok();
        });
    }

    /**
     * The user's companies as SynchroCompany.Response: all of them (DeleteLocalData 1) when any
     * changed since lastSyncTime, else none.
     */
    static Wire.Json companyList(Store st, Store.User u, long lastSyncTime, String baseUrl) {
        List<Store.Company> companies = st.companiesOf(u.UserSign);
        long version = u.CompaniesVersion;
        for (Store.Company company : companies) {
            version = Math.max(version, company.Version);
        }
        List<Wire.Json> items = new ArrayList<>();
        boolean changed = lastSyncTime < version;
        if (changed) {
            for (Store.Company company : companies) {
                items.add(company(company, Store.member(company, u.UserSign), baseUrl));
            }
        }
        return Wire.ok().with("LastModifyTime", version).with("DeleteLocalData", changed ? 1 : 0).with("Result", items);
    }

    /** A company as CompanyT; its server is this one, as the app reached it. */
    private static Wire.Json company(Store.Company c, Store.Member m, String baseUrl) {
        return new Wire.Json()
                .with("CompanyID", c.CompanyID)
                .with("IconUrl", c.IconUrl)
                .with("ShortName", c.ShortName)
                .with("Name", c.Name)
                .with("CompanyType", c.CompanyType)
                .with("PrivateCloud", c.PrivateCloud)
                .with("ServerName", baseUrl)
                .with("ExpireDate", c.ExpireDate)
                .with("IsAdmin", m.IsAdmin)
                .with("Locked", c.Locked)
                .with("AddCustome", c.AddCustome)
                .with("AddSupplier", c.AddSupplier)
                .with("SignCC", c.SignCC)
                .with("SignCCUser", c.SignCCUser)
                .with("SignBPartnerNotNull", c.SignBPartnerNotNull)
                .with("AddProject", c.AddProject)
                .with("OAOrderChooseAllBP", c.OAOrderChooseAllBP)
                .with("OAOrderChooseAllProject", c.OAOrderChooseAllProject)
                .with("OAOrderChooseAllCntct", c.OAOrderChooseAllCntct)
                .with("DateFormat", c.DateFormat)
                .with("SumDec", c.SumDec)
                .with("PriceDec", c.PriceDec)
                .with("RateDec", c.RateDec)
                .with("QtyDec", c.QtyDec)
                .with("PercentDec", c.PercentDec)
                .with("UpLoadServer", baseUrl)
                .with("DownLoadServer", AccountRoutes.downloadServer(baseUrl))
                .with("DocumentKey", c.DocumentKey);
    }

    /** The whole address list of a company (AddressList.ResultBean), every part replaced (Opt 1). */
    private static Wire.Json addressList(Store st, Store.Company c) {
        List<Wire.Json> depts = new ArrayList<>();
        List<Wire.Json> deptUsers = new ArrayList<>();
        for (Store.Dept d : c.Depts) {
            depts.add(new Wire.Json().with("A", d.DeptCode).with("B", d.DeptName).with("C", Lookup.pinyin(d.DeptName))
                    .with("D", d.ParentCode).with("E", d.Hide));
            List<Long> signs = new ArrayList<>();
            for (Store.Member m : c.Members) {
                if (m.DeptCodes.contains(d.DeptCode)) {
                    signs.add(m.UserSign);
                }
            }
            deptUsers.add(new Wire.Json().with("A", d.DeptCode).with("B", signs));
        }
        List<Wire.Json> roles = new ArrayList<>();
        List<Wire.Json> roleUsers = new ArrayList<>();
        for (Store.Role r : c.Roles) {
            roles.add(new Wire.Json().with("A", r.RoleID).with("B", r.RoleName).with("C", Lookup.pinyin(r.RoleName)));
            List<Long> signs = new ArrayList<>();
            for (Store.Member m : c.Members) {
                if (m.RoleIDs.contains(r.RoleID)) {
                    signs.add(m.UserSign);
                }
            }
            roleUsers.add(new Wire.Json().with("A", r.RoleID).with("B", signs));
        }
        List<Wire.Json> colleagues = new ArrayList<>();
        List<Long> superUsers = new ArrayList<>();
        List<Long> managers = new ArrayList<>();
        for (Store.Member m : c.Members) {
            Store.User u = st.user(m.UserSign);
            if (u == null) {
                continue;
            }
            colleagues.add(new Wire.Json().with("A", u.UserSign).with("B", u.UserName).with("C", Lookup.pinyin(u.UserName))
                    .with("D", u.MobilePhone).with("E", m.HidePhone).with("F", m.OutUser));
            if (m.SuperUser == 1) {
                superUsers.add(u.UserSign);
            }
            if (m.Manager == 1) {
                managers.add(u.UserSign);
            }
        }
        return new Wire.Json()
                .with("DeptOpt", 1).with("Depts", depts)
                .with("RoleOpt", 1).with("Roles", roles)
                .with("ColleagueOpt", 1).with("Colleagues", colleagues)
                .with("DeptUserOpt", 1).with("DeptUsers", deptUsers)
                .with("RoleUserOpt", 1).with("RoleUsers", roleUsers)
                .with("RemoveUsers", new ArrayList<>())
                .with("SuperUsers", superUsers)
                .with("Managers", managers)
                .with("HideRole", c.HideRole);
    }

    /** The user's work page layout in a company (WorkHomeUIBean). */
    private static Store.ContactGroup contactGroup(Store.Member m, int code) {
        for (Store.ContactGroup g : m.ContactGroups) {
            if (g.Code == code) {
                return g;
            }
        }
        return null;
    }

    private static Wire.Json layout(Store.Company c, Store.Member m) {
        return new Wire.Json().with("CompanyID", c.CompanyID).with("UserSign", m.UserSign)
                .with("LastTimeStamp", m.LayoutVersion)
                .with("Items", m.LayoutItems != null ? m.LayoutItems : new JsonArray());
    }

    /** The user, everyone in the user's companies, and the user's friends. */
    private static List<Store.User> related(Store st, Store.User me) {
        Set<Long> signs = new LinkedHashSet<>();
        signs.add(me.UserSign);
        for (Store.Company company : st.companiesOf(me.UserSign)) {
            for (Store.Member m : company.Members) {
                signs.add(m.UserSign);
            }
        }
        for (Store.Friend f : me.Friends) {
            signs.add(f.UserSign);
        }
        List<Store.User> users = new ArrayList<>();
        for (long sign : signs) {
            Store.User u = st.user(sign);
            if (u != null) {
                users.add(u);
            }
        }
        return users;
    }

    /** 0 not activated (never signed in), 1 normal, 2 locked. */
    private static int status(Store.User u) {
        return u.Locked ? 2 : (u.Activated ? 1 : 0);
    }

    private static Wire.Json friend(Store.User me, Store.Friend f, Store.User u) {
        String groupName = null;
        for (Store.FriendGroup g : me.FriendGroups) {
            if (g.GroupCode == f.GroupCode) {
                groupName = g.GroupName;
            }
        }
        return new Wire.Json()
                .with("UserSign", u.UserSign)
                .with("UserName", u.UserName)
                .with("MobilePhone", u.MobilePhone)
                .with("Email", u.Email)
                .with("QQ", u.QQ)
                .with("WeChat", u.WeChat)
                .with("PinYin", Lookup.pinyin(u.UserName))
                .with("Sex", u.Sex)
                .with("IconUrl", u.IconUrl)
                .with("RemarkName", f.RemarkName)
                .with("GroupCode", f.GroupCode)
                .with("Tel", u.Tel)
                .with("Describe", u.Describe)
                .with("GroupName", groupName)
                .with("RemarkNamePinyin", f.RemarkName == null ? null : Lookup.pinyin(f.RemarkName));
    }

    static void befriend(Store st, Store.User u, long friendSign) {
        for (Store.Friend f : u.Friends) {
            if (f.UserSign == friendSign) {
                return;
            }
        }
        Store.Friend f = new Store.Friend();
        f.UserSign = friendSign;
        f.GroupCode = CompanyRoutes.defaultGroup(st, u).GroupCode;
        u.Friends.add(f);
        u.FriendsVersion = st.stamp();
    }
}
