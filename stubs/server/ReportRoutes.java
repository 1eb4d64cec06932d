// Stand-in for the app's own server (which can't be had): the year summary report of a user, client,
// contact or project (counted from the OA items the server keeps), the document types a chat's
// more panel offers, and an approval laid out in one of the company's reports.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ReportRoutes {

    /** rows of the year report a page holds */
    private static final int PAGE = 20;
    /** the order types a chat sends as documents (OAGroupChatFragment.sendOA: task, visitor, designed forms) */
    private static final int[] DOC_TYPES = {6, 23, 24, 25};

    private ReportRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
        approvalInReport(s, st);

        // the kinds of item the year report counts (CRMRelationOrders.Response: OAOrderModel), the
        // company's OA modules; formID names the form of the relation (0 user, 21400 client …)
        s.route("GET", "api/Company/MasterData/v1/RelationOrders/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            List<Wire.Json> kinds = new ArrayList<>();
            for (JsonObject m : WorkRoutes.catalogue(st, company.CompanyID)) {
                if (AccountRoutes.num(m, "ModuleType") == 2) {
                    kinds.add(new Wire.Json().with("OrderType", AccountRoutes.num(m, "OAOrderType"))
                            .with("FormID", AccountRoutes.str(m, "FormID")).with("Name", AccountRoutes.str(m, "ModuleName")));
                }
            }
            return Wire.ok().with("Result", kinds);
        });

        // the year report (CRMYearSummaryReport): per user, per asked order type, the items of each
        // month of the year and the year's total; AllUser 0 reports the users named, else every
        // user with items about the client (CardCode), contact (CntctCode) or project (PrjCode)
        s.route("POST", "api/Company/MasterData/v1/YearSummaryReport/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            String year = String.valueOf(AccountRoutes.num(req, "Year"));
            int relation = (int) AccountRoutes.num(req, "RelationType");
            List<long[]> orders = new ArrayList<>();
            List<String> forms = new ArrayList<>();
            for (JsonElement e : array(req, "Orders")) {
                orders.add(new long[]{AccountRoutes.num(e.getAsJsonObject(), "OrderType")});
                forms.add(AccountRoutes.str(e.getAsJsonObject(), "FormID"));
            }
            Map<Long, List<JsonObject>> byUser = new TreeMap<>();
            if (AccountRoutes.num(req, "AllUser") == 0) {
                for (JsonElement e : array(req, "Users")) {
                    byUser.put(e.getAsLong(), new ArrayList<>());
                }
            }
            for (JsonObject o : st.records(OaRoutes.OA)) {
                long maker = AccountRoutes.num(o, "UserSign");
                // the asker's own personal items (CompanyID 0, such as his to-dos) count as his too
                boolean mine = AccountRoutes.num(o, "CompanyID") == 0 && maker == c.user().UserSign;
                if ((AccountRoutes.num(o, "CompanyID") != company.CompanyID && !mine) || !AccountRoutes.str(o, "CreateDate").startsWith(year)) {
                    continue;
                }
                if (AccountRoutes.num(req, "AllUser") == 0) {
                    if (byUser.containsKey(maker)) {
                        byUser.get(maker).add(o);
                    }
                } else if (concerns(o, relation, req)) {
                    byUser.computeIfAbsent(maker, k -> new ArrayList<>()).add(o);
                }
            }
            List<Long> users = new ArrayList<>(byUser.keySet());
            int pages = Math.max(1, (users.size() + PAGE - 1) / PAGE);
            int page = (int) Math.max(1, AccountRoutes.num(req, "CurrentPage"));
            List<Wire.Json> rows = new ArrayList<>();
            for (int i = (page - 1) * PAGE; i < Math.min(users.size(), page * PAGE); i++) {
                Store.User u = st.user(users.get(i));
                List<Wire.Json> items = new ArrayList<>();
                for (int k = 0; k < orders.size(); k++) {
                    int[] months = new int[12];
                    int total = 0;
                    for (JsonObject o : byUser.get(users.get(i))) {
                        if (AccountRoutes.num(o, "OrderType") == orders.get(k)[0]) {
                            months[Integer.parseInt(AccountRoutes.str(o, "CreateDate").substring(5, 7)) - 1]++;
                            total++;
                        }
                    }
                    List<Integer> monthCount = new ArrayList<>();
                    for (int m : months) {
                        monthCount.add(m);
                    }
                    items.add(new Wire.Json().with("OrderType", orders.get(k)[0]).with("FormID", forms.get(k))
                            .with("YearCount", total).with("MonthCount", monthCount));
                }
                rows.add(new Wire.Json().with("UserSign", users.get(i)).with("UserName", u == null ? "" : u.UserName)
                        .with("RowNum", i + 1).with("Items", items));
            }
            return Wire.ok().with("TotalPage", pages).with("Result", rows);
        });

        // the document types a chat's more panel offers (WorkMsgDocTypeList: WorkModuleBean), the
        // company's modules of the order types the chat sends
        s.route("GET", "api/OAWorkGrp/v1/MsgDocTypeList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject m : WorkRoutes.catalogue(st, company.CompanyID)) {
                for (int type : DOC_TYPES) {
                    if (AccountRoutes.num(m, "ModuleType") == 2 && AccountRoutes.num(m, "OAOrderType") == type) {
                        JsonObject t = m.deepCopy();
                        t.addProperty("TypeName", AccountRoutes.str(m, "ModuleName"));
                        types.add(t);
                    }
                }
            }
            return Wire.ok().with("Result", types);
        });
    }

    /**
     * An approval laid out in a print template of its company (OaRoutes.PRINT_TEMPLATE, by its ReportID;
     * ApproveOrderData: DataType 1, an HTML page of the template's name, the maker, the date, the text and the form's fields as
     * kept); an unknown approval has no data (DataType 0).
     */
    static void approvalInReport(AppServer s, Store st) {
        s.route("GET", "api/Approve/v1/ApproveOrderDataEx/{SessionKey}/{CompanyID}/{DocEntry}/{ReportID}/{TimeStamp}/{Token}", c -> {
            Store.Company company = c.company();
            JsonObject item = null;
            for (JsonObject o : st.records(OaRoutes.OA)) {
                if (AccountRoutes.num(o, "DocEntry") == c.longParam("DocEntry") && AccountRoutes.num(o, "CompanyID") == company.CompanyID) item = o;
            }
            JsonObject report = null;
            for (JsonObject r : st.records(OaRoutes.PRINT_TEMPLATE)) {
                if (AccountRoutes.num(r, "CompanyID") == company.CompanyID && AccountRoutes.num(r, "ReportID") == c.longParam("ReportID")) report = r;
            }
            if (item == null || report == null) {
                return new Wire.Json().with("Result", new Wire.Json().with("DataType", 0));
            }
            StringBuilder html = new StringBuilder("<html><body><h3>").append(esc(AccountRoutes.str(report, "ReportName"))).append("</h3><table border=\"1\">");
            row(html, "申请人", AccountRoutes.str(item, "UserName"));
            row(html, "日期", AccountRoutes.str(item, "CreateDate"));
            row(html, "内容", AccountRoutes.str(item, "Content"));
            try {
                JsonElement data = com.google.gson.JsonParser.parseString(AccountRoutes.str(item, "DataSource"));
                fields(html, data);
            } catch (RuntimeException e) {
                // no form data kept with it
            }
            html.append("</table></body></html>");
            return new Wire.Json().with("Result", new Wire.Json().with("DataType", 1).with("Html", html.toString()));
        });
    }

    private static void fields(StringBuilder html, JsonElement data) {
        if (data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) fields(html, e);
        } else if (data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) row(html, e.getKey(), e.getValue().getAsString());
                else fields(html, e.getValue());
            }
        }
    }

    private static void row(StringBuilder html, String name, String value) {
        html.append("<tr><td>").append(esc(name)).append("</td><td>").append(esc(value)).append("</td></tr>");
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Whether an OA item is about the client (1, CardCode), contact (2, CntctCode) or project (3, PrjCode) asked. */
    private static boolean concerns(JsonObject item, int relation, JsonObject req) {
        String field = relation == 1 ? "CardCode" : relation == 2 ? "CntctCode" : relation == 3 ? "PrjCode" : null;
        if (field == null) {
            return false;
        }
        String wanted = AccountRoutes.str(req, field);
        if (wanted.isEmpty() || "0".equals(wanted)) {
            return false;
        }
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement a : e.getValue().getAsJsonArray()) {
                if (a.isJsonObject() && wanted.equals(AccountRoutes.str(a.getAsJsonObject(), field))) {
                    return true;
                }
            }
        }
        return wanted.equals(AccountRoutes.str(item, field));
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }
}
