// Stand-in for the app's own server (which can't be had): the work page: the module catalogue, icon library, template icons, the user's flags and the client log.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class WorkRoutes {

    /**
     * The server's own modules, as WorkUIFactory opens them: {ModuleType, ProjectID, OAOrderType,
     * ModuleName, FormID}. ModuleType 0 are the built-ins (keyed by ProjectID, their order type
     * the same number), 2 the OA order types, 3 the report list. The designed forms (ModuleType 1,
     * opened by their FormID) are the "DesignForm" records the designed-form routes keep, but the
     * forms of OA types (问题反馈单 28006, 汇报 28007) and the ERP's queries.
     */
    private static final Object[][] CATALOGUE = {
            {2, 0, 2, "审批", "29011"},
            {2, 0, 6, "任务", "0"},
            {2, 0, 12, "日志", "0"},
            {2, 0, 11, "分享", "0"},
            {2, 0, 17, "待办事项", "0"},
            {2, 0, 21, "公告", "0"},
            {2, 0, 22, "六件事", "0"},
            {2, 0, 23, "访客报告", "28005"},
            {2, 0, 24, "问题反馈单", "28006"},
            {2, 0, 25, "汇报", "28007"},
            {2, 0, 26, "广播", "0"},
            {2, 0, 15, "外勤签到", "0"},
            {0, -4, -4, "考勤", "0"},
            {0, -1, -1, "客户", "21400"},
            {0, -2, -2, "联系人", "21020"},
            {0, -3, -3, "项目", "10092"},
            {0, -5, -5, "知识库", "0"},
            {0, -6, -6, "报警单", "0"},
            {0, -7, -7, "支付", "0"},
            {0, -8, -8, "物流", "0"},
            {0, -9, -9, "订单跟踪", "90001"},
            {0, -10, -10, "开票", "0"},
            {0, -11, -11, "内购查询", "90002"},
            {0, -12, -12, "扫码任务", "0"},
            {0, -13, -13, "事务管理", "0"},
            {0, -29, -29, "积分", "33001"},
            {0, -100, -100, "FM电台", "0"},
            {3, 0, 0, "报表", "0"},
    };

    /** the mobile designer's forms (kept by the designed-form routes): FormID, Name, LastModifyTime */
    static final String DESIGN = "DesignForm";
    /** the company's icon library (IconT) */
    static final String ICON = "Icon";
    /** the OA templates (kept by the OA routes); their icons are synced here */
    static final String TEMPLATE = "OATemplate";
    /** customer service accounts (UserSign) */
    static final String SERVICE_USER = "CustomerServiceUser";
    /** the client logs the app reports (NetLogUp.Request) */
    static final String CLIENT_LOG = "ClientLog";

    private WorkRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        // the modules a user may put on the work page (OAModuleList.Response), all at once
        s.route("GET", "api/teamwork/v1/ModuleList/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            List<JsonObject> modules = catalogue(st, company.CompanyID);
            long version = 0;
            for (JsonObject d : st.records(DESIGN)) {
                version = Math.max(version, AccountRoutes.num(d, "LastModifyTime") / 1000);
            }
            return Wire.ok().with("LastModifyTime", version).with("LocalDataOptType", 1).with("Result", modules);
        });

        // ---- icon library (IconT) ----
        s.route("GET", "api/IconLibrary/v1/List/{sessionKey}/{cID}/{iconType}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long type = c.longParam("iconType");
            List<JsonObject> icons = new ArrayList<>();
            for (JsonObject icon : st.records(ICON)) {
                if (AccountRoutes.num(icon, "CompanyID") == company.CompanyID
                        && (type == -1 || AccountRoutes.num(icon, "IconType") == type)) {
                    icons.add(icon);
                }
            }
            return Wire.ok().with("Result", icons);
        });

        s.route("POST", "api/IconLibrary/v1/ListByIds2/{sessionKey}/{timeStamp}/{token}", c -> {
            c.session();
            List<JsonObject> icons = new ArrayList<>();
            JsonElement ids = c.jsonElement();
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject icon = icon(st, id.getAsLong());
                    if (icon != null) {
                        icons.add(icon);
                    }
                }
            }
            return Wire.ok().with("Result", icons);
        });

        s.route("POST", "api/IconLibrary/v1/Create/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject sent = c.json();
            JsonObject icon = new JsonObject();
            icon.addProperty("CompanyID", company.CompanyID);
            icon.addProperty("IconID", st.nextRecordID());
            icon.addProperty("IconType", AccountRoutes.num(sent, "IconType"));
            icon.addProperty("ImageName", AccountRoutes.str(sent, "ImageName"));
            icon.addProperty("ImageUrl", AccountRoutes.str(sent, "ImageUrl"));
            st.records(ICON).add(icon);
            c.changed();
            return Wire.ok().with("Result", new Wire.Json().with("IconID", AccountRoutes.num(icon, "IconID")));
        });

        s.route("POST", "api/IconLibrary/v1/Modify/{sessionKey}/{iconID}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject icon = icon(st, c.longParam("iconID"));
            if (icon == null || AccountRoutes.num(icon, "CompanyID") != company.CompanyID) {
                return Wire.error(1, "图标不存在");
            }
            JsonObject sent = c.json();
            icon.addProperty("IconType", AccountRoutes.num(sent, "IconType"));
            icon.addProperty("ImageName", AccountRoutes.str(sent, "ImageName"));
            icon.addProperty("ImageUrl", AccountRoutes.str(sent, "ImageUrl"));
            c.changed();
            return Wire.ok();
        });

        s.route("DELETE", "api/IconLibrary/v1/Delete/{sessionKey}/{iconID}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long id = c.longParam("iconID");
            boolean removed = st.records(ICON).removeIf(icon -> AccountRoutes.num(icon, "IconID") == id
                    && AccountRoutes.num(icon, "CompanyID") == company.CompanyID);
            if (!removed) {
                return Wire.error(1, "图标不存在");
            }
            c.changed();
            return Wire.ok();
        });

        // the icons of the company's OA templates (TemplateListAllCustomer.Response): the whole list each time
        s.route("GET", "api/OA/v1/TemplateListAllCustmor/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            List<Wire.Json> icons = new ArrayList<>();
            long version = 0;
            for (JsonObject t : st.records(TEMPLATE)) {
                if (AccountRoutes.num(t, "CompanyID") == company.CompanyID) {
                    icons.add(new Wire.Json().with("TemplateID", AccountRoutes.num(t, "TemplateID"))
                            .with("ImageID", AccountRoutes.num(t, "ImageID")));
                    version = Math.max(version, AccountRoutes.num(t, "_Version"));
                }
            }
            return Wire.ok().with("LocalDataOptType", 1).with("LastModifyTime", version).with("Result", icons);
        });

        // ---- the user's flags: work waiting on the user, open to-dos (SynMyFlag.ResultBean) ----
        s.route("POST", "api/DataSync/v1/MyFlag/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            boolean work = false;
            boolean todo = false;
            for (Store.Company company : st.companiesOf(me.UserSign)) {
                if (company.PrivateCloud == 0) {
                    work |= hasWork(st, me.UserSign, company.CompanyID);
                    todo |= hasTodo(st, me.UserSign, company.CompanyID);
                }
            }
            todo |= hasTodo(st, me.UserSign, 0);
            return Wire.ok().with("Result", flags(work, todo));
        });

        s.route("POST", "api/DataSync/v1/MyFlagPrivate/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.Company company = c.company();
            return Wire.ok().with("Result", flags(hasWork(st, me.UserSign, company.CompanyID),
                    hasTodo(st, me.UserSign, company.CompanyID)));
        });

        // the customer service accounts (CustomerServiceGetServiceUserList.Result)
        s.route("GET", "api/CustomerService/v1/GetServiceUserList/{sessionKey}/{timeStamp}/{token}", c -> {
            c.session();
            List<Wire.Json> users = new ArrayList<>();
            for (JsonObject r : st.records(SERVICE_USER)) {
                Store.User u = st.user(AccountRoutes.num(r, "UserSign"));
                if (u != null) {
                    users.add(new Wire.Json().with("UserSign", u.UserSign).with("UserName", u.UserName));
                }
            }
            return Wire.ok().with("Result", users);
        });

        // the path of a log file the app uploaded, with the device it came from (NetLogUp.Request)
        s.route("POST", "api/User/v1/UploadClientLog/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject log = c.json();
            log.addProperty("UserSign", me.UserSign);
            log.addProperty("ReceivedTime", Wire.now());
            st.records(CLIENT_LOG).add(log);
            c.changed();
            return Wire.ok();
        });
    }

    /** The catalogue for a company: the server's modules, then the designed forms. */
    static List<JsonObject> catalogue(Store st, int companyID) {
        List<JsonObject> modules = new ArrayList<>();
        for (Object[] row : CATALOGUE) {
            modules.add(module((Integer) row[0], (Integer) row[1], (Integer) row[2], (String) row[3], (String) row[4],
                    templates(st, companyID, (Integer) row[0] == 2 ? (Integer) row[2] : Integer.MIN_VALUE)));
        }
        for (JsonObject design : st.records(DESIGN)) {
            // an OA kind's form opens as its OA type, and a query (ObjType 2) is no module
            if (AccountRoutes.num(design, "ObjType") != 1 || modules.stream().anyMatch(m -> AccountRoutes.str(m, "FormID").equals(AccountRoutes.str(design, "FormID")))) {
                continue;
            }
            modules.add(module(1, 0, 0, AccountRoutes.str(design, "Name"), AccountRoutes.str(design, "FormID"), new JsonArray()));
        }
        return modules;
    }

    /** A module as WorkHomeUIBean.WorkModuleBean. */
    private static JsonObject module(int type, int projectID, int orderType, String name, String formID, JsonArray templates) {
        JsonObject m = new JsonObject();
        m.addProperty("ModuleType", type);
        m.addProperty("ItemType", 0);
        m.addProperty("ModuleCode", type + "_" + projectID + "_" + orderType + "_" + formID);
        m.addProperty("ModuleName", name);
        m.addProperty("FormID", formID);
        m.addProperty("OAOrderType", orderType);
        m.addProperty("ProjectID", projectID);
        m.addProperty("ImageIndex", 0);
        m.add("FolderItems", new JsonArray());
        m.add("TemplateList", templates);
        return m;
    }

    /** The company's OA templates of an order type (WorkModuleTempLateBean). */
    private static JsonArray templates(Store st, int companyID, int orderType) {
        JsonArray list = new JsonArray();
        for (JsonObject t : st.records(TEMPLATE)) {
            if (AccountRoutes.num(t, "CompanyID") == companyID && AccountRoutes.num(t, "OAOrderType") == orderType) {
                list.add(t.deepCopy());
            }
        }
        return list;
    }

    private static JsonObject icon(Store st, long iconID) {
        for (JsonObject icon : st.records(ICON)) {
            if (AccountRoutes.num(icon, "IconID") == iconID) {
                return icon;
            }
        }
        return null;
    }

    private static Wire.Json flags(boolean work, boolean todo) {
        return new Wire.Json().with("HasTodo", todo ? 1 : 0).with("HasWork", work ? 1 : 0);
    }

    /** An OA item (kept by the OA routes) that waits on the user: an approval, a task to do. */
    private static boolean hasWork(Store st, long me, int companyID) {
        for (JsonObject o : st.records("OA")) {
            if (AccountRoutes.num(o, "CompanyID") != companyID) {
                continue;
            }
            long status = AccountRoutes.num(o, "Status");
            long type = AccountRoutes.num(o, "OrderType");
            if (type == 2 && contains(o.get("ApproveUsers"), me)
                    || type == 6 && AccountRoutes.num(o, "ExecUser") == me && (status == 0 || status == 1)) {
                return true;
            }
        }
        return false;
    }

    /** An open to-do (order type 17) of the user. */
    private static boolean hasTodo(Store st, long me, int companyID) {
        for (JsonObject o : st.records("OA")) {
            if (AccountRoutes.num(o, "OrderType") == 17 && AccountRoutes.num(o, "CompanyID") == companyID
                    && AccountRoutes.num(o, "UserSign") == me && AccountRoutes.num(o, "Status") == 0) {
                return true;
            }
        }
        return false;
    }

    /** A list of users (UserSign numbers or objects with a UserSign) names the user. */
    private static boolean contains(JsonElement list, long userSign) {
        if (list == null || !list.isJsonArray()) {
            return false;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            long sign = e.isJsonObject() ? AccountRoutes.num(e.getAsJsonObject(), "UserSign")
                    : e.isJsonPrimitive() ? e.getAsLong() : 0;
            if (sign == userSign) {
                return true;
            }
        }
        return false;
    }
}
