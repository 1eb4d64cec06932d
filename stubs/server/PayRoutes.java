// Stand-in for the app's own server (which can't be had): logistics, payment (merchant and agent
// accounts, reports and transactions; the payment processors can't be had and answer unpaid) and
// scan tasks.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayRoutes {

    /** the company's logistics tasks (PostLogisticsList.LogisticsBean) with CompanyID; DocStatus 0 pending, 1 handled */
    static final String LOGISTICS = "Logistics";
    /** the company's scan tasks (ScanTaskList.ScanTask) with CompanyID, Category, CategoryName, SubCategory, SubName; DocStatus 0 open */
    static final String SCAN_ORDER = "ScanOrder";

    /** the merchant account of a company (MerchantModel) with ReqStatus (0/1 to confirm, 2 under review, 3 refused, 4 passed) */
    static final String PAY_MERCHANT = "PayMerchant";
    /** the agent account of a company (MerchantModel) with ReqStatus as above */
    static final String PAY_AGENT = "PayAgent";
    /** the payment platform's settings: DftRate */
    static final String PAY_SETTING = "PaySetting";
    /** banks (PostSearchBank.PayBankInfo) and areas (ProvinceCode, ProvinceName, CityCode, CityName) */
    static final String BANK = "Bank";
    static final String AREA = "Area";
    private static final String[][] BANKS = {{"102", "中国工商银行"}, {"103", "中国农业银行"}, {"104", "中国银行"},
            {"105", "中国建设银行"}, {"301", "交通银行"}, {"308", "招商银行"}};
    private static final String[][] AREAS = {{"110000", "北京市", "110100", "北京市"},
            {"310000", "上海市", "310100", "上海市"}, {"440000", "广东省", "440100", "广州市"},
            {"440000", "广东省", "440300", "深圳市"}, {"330000", "浙江省", "330100", "杭州市"}};

    private PayRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        // ---- logistics ----
        // the pending tasks of the chosen departments (PostLogisticsList.Response)
        s.route("POST", "api/Logistics/v1/ListForDeptPendding2/{sessionKey}/{companyID}/{timeStamp}/{token}",
                c -> logisticsList(st, c, 0));
        // the handled tasks (PostLogisticsList.Response)
        s.route("POST", "api/Logistics/v1/ListForHandled/{sessionKey}/{companyID}/{timeStamp}/{token}",
                c -> logisticsList(st, c, 1));

        // ---- payment: merchant and agent accounts ----
        // the review states of the company's merchant and agent accounts (GetReqStatus.Response);
        // the review itself is done by the payment platform, which can't be had: a saved account
        // stays under review (2) until a test's own call sets it (AppServer.setPayStatus)
        s.route("GET", "API/MobilePay/V1/GetReqStatus/{sessionKey}/{cID}/{readType}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject merchant = account(st, PAY_MERCHANT, company.CompanyID);
            JsonObject agent = account(st, PAY_AGENT, company.CompanyID);
            return Wire.ok().with("Result", new Wire.Json()
                    .with("Status", merchant == null ? 0 : AccountRoutes.num(merchant, "ReqStatus"))
                    .with("AgentStatus", agent == null ? 0 : AccountRoutes.num(agent, "ReqStatus"))
                    .with("RefuseReson", merchant == null ? "" : AccountRoutes.str(merchant, "RefuseReson"))
                    .with("AgentRefuseReson", agent == null ? "" : AccountRoutes.str(agent, "RefuseReson")));
        });
        // the merchant account of a company (GetMerchantInfo.Response)
        s.route("GET", "API/MobilePay/V1/GetMerchantInfo/{sessionKey}/{cID}/{targetCID}/{timeStamp}/{token}", c -> {
            c.company();
            return Wire.ok().with("Result", account(st, PAY_MERCHANT, (int) c.longParam("targetCID")));
        });
        // the agent account of the company (GetAgentInfo.Response)
        s.route("GET", "API/MobilePay/V1/GetAgentInfo/{sessionKey}/{cID}/{timeStamp}/{token}", c ->
                Wire.ok().with("Result", account(st, PAY_AGENT, c.company().CompanyID)));
        // saves the company's merchant / agent application; it goes to review (PostSaveMerchantInfo.Response)
        s.route("POST", "api/MobilePay/v1/SaveMerchantInfo/{sessionKey}/{cID}/{timeStamp}/{token}",
                c -> saveAccount(st, c, PAY_MERCHANT));
        s.route("POST", "api/MobilePay/v1/SaveAgentInfo/{sessionKey}/{cID}/{timeStamp}/{token}",
                c -> saveAccount(st, c, PAY_AGENT));
        // the platform's default profit rate, a setting kept in the store (GetDftRate.Response)
        s.route("GET", "API/MobilePay/V1/GetDftRate/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            c.company();
            return Wire.ok().with("Result", setting(st).get("DftRate").getAsDouble());
        });
        // banks whose code or name holds the search text, from the bank table in the store (PostSearchBank.Response)
        s.route("POST", "api/MobilePay/v1/SearchBank/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject req = c.json();
            String text = AccountRoutes.str(req, "SearchText");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : table(st, BANK, BANKS)) {
                if (AccountRoutes.str(b, "BankName").contains(text) || AccountRoutes.str(b, "BankCode").contains(text)) {
                    found.add(b);
                }
            }
            Wire.Json page = page(found, (int) AccountRoutes.num(req, "CurrentPage"));
            return page.with("ReadOver", (Integer) page.get("CurrentPage") >= (Integer) page.get("TotalPage") ? 1 : 0);
        });
        // provinces and their cities, from the area table in the store (AreaList.Response)
        s.route("GET", "API/Platform/BaseData/V1/AreaList/{sessionKey}/{timeStamp}/{token}", c -> {
            c.session();
            Map<String, Wire.Json> provinces = new LinkedHashMap<>();
            for (JsonObject a : table(st, AREA, AREAS)) {
                Wire.Json p = provinces.computeIfAbsent(AccountRoutes.str(a, "ProvinceCode"), k -> new Wire.Json()
                        .with("ProvinceCode", k).with("ProvinceName", AccountRoutes.str(a, "ProvinceName"))
                        .with("Citys", new ArrayList<Wire.Json>()));
                @SuppressWarnings("unchecked")
                List<Wire.Json> citys = (List<Wire.Json>) p.get("Citys");
                citys.add(new Wire.Json().with("CityCode", AccountRoutes.str(a, "CityCode")).with("CityName", AccountRoutes.str(a, "CityName")));
            }
            return Wire.ok().with("Result", new ArrayList<>(provinces.values()));
        });

        // ---- scan tasks ----
        // the company's open scan tasks, searched and filtered by category (ScanTaskList.Response)
        s.route("POST", "api/Scan/v1/LookScanOrderList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            String text = AccountRoutes.str(req, "SearchText");
            List<Long> mains = ints(req.get("SearchInts1"));
            List<Long> subs = ints(req.get("SearchInts2"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : openScanOrders(st, company)) {
                if (!text.isEmpty() && !(AccountRoutes.str(o, "TaskBarCode").contains(text)
                        || AccountRoutes.str(o, "Remark").contains(text)
                        || AccountRoutes.str(o, "BaseName").contains(text))) {
                    continue;
                }
                if (!mains.isEmpty() && !mains.contains(AccountRoutes.num(o, "Category"))) {
                    continue;
                }
                if (!subs.isEmpty() && !subs.contains(AccountRoutes.num(o, "SubCategory"))) {
                    continue;
                }
                found.add(o);
            }
            return page(found, (int) AccountRoutes.num(req, "CurrentPage"));
        });

        // the categories of the company's open scan tasks with their counts (ScanTaskHomeCategroy.Response)
        s.route("GET", "api/Scan/v1/LookScanOrderCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Map<Long, Wire.Json> mains = new LinkedHashMap<>();
            Map<String, Wire.Json> subs = new LinkedHashMap<>();
            for (JsonObject o : openScanOrders(st, c.company())) {
                long main = AccountRoutes.num(o, "Category");
                Wire.Json m = mains.computeIfAbsent(main, k -> new Wire.Json().with("Category", k)
                        .with("Name", AccountRoutes.str(o, "CategoryName")).with("Cnt", 0)
                        .with("Subs", new ArrayList<Wire.Json>()));
                m.put("Cnt", (Integer) m.get("Cnt") + 1);
                long sub = AccountRoutes.num(o, "SubCategory");
                Wire.Json sj = subs.get(main + "/" + sub);
                if (sj == null) {
                    sj = new Wire.Json().with("Name", AccountRoutes.str(o, "SubName")).with("Category", sub).with("Cnt", 0);
                    subs.put(main + "/" + sub, sj);
                    @SuppressWarnings("unchecked")
                    List<Wire.Json> list = (List<Wire.Json>) m.get("Subs");
                    list.add(sj);
                }
                sj.put("Cnt", (Integer) sj.get("Cnt") + 1);
            }
            return Wire.ok().with("Result", new ArrayList<>(mains.values()));
        });

        // cancels (closes) one scan task of the company (ScanTaskClose.Response)
        s.route("GET", "api/Document/v1/CancelOrder/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            for (JsonObject o : st.records(SCAN_ORDER)) {
                if (AccountRoutes.num(o, "CompanyID") == company.CompanyID
                        && AccountRoutes.num(o, "DocEntry") == c.longParam("docEntry")) {
                    o.addProperty("DocStatus", 1);
                    c.changed();
                    return Wire.ok();
                }
            }
            return Wire.error(1, "任务单不存在");
        });
    }

    private static JsonObject account(Store st, String kind, int companyId) {
        for (JsonObject o : st.records(kind)) {
            if (AccountRoutes.num(o, "CompanyID") == companyId) {
                return o;
            }
        }
        return null;
    }

    private static Wire.Json saveAccount(Store st, AppServer.Call c, String kind) {
        Store.Company company = c.company();
        JsonObject model = c.json();
        JsonObject old = account(st, kind, company.CompanyID);
        if (old != null) {
            st.records(kind).remove(old);
        }
        model.addProperty("CompanyID", company.CompanyID);
        model.addProperty("UserSign", c.user().UserSign);
        model.addProperty("CompanyCode", old != null ? AccountRoutes.str(old, "CompanyCode") : String.valueOf(st.nextRecordID()));
        model.addProperty("CreateDate", old != null ? AccountRoutes.str(old, "CreateDate") : Wire.now());
        model.addProperty("UpdateTime", Wire.now());
        model.addProperty("ReqStatus", 2);
        model.addProperty("Status", 0);
        st.records(kind).add(model);
        c.changed();
        return Wire.ok().with("Result", 1);
    }

    private static JsonObject setting(Store st) {
        List<JsonObject> list = st.records(PAY_SETTING);
        if (list.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("DftRate", 0.0038);
            list.add(o);
        }
        return list.get(0);
    }

    /** a table kept in the store, filled from its first rows at first use */
    private static List<JsonObject> table(Store st, String kind, String[][] rows) {
        List<JsonObject> list = st.records(kind);
        if (list.isEmpty()) {
            for (String[] r : rows) {
                JsonObject o = new JsonObject();
                if (r.length == 2) {
                    o.addProperty("BankCode", r[0]);
                    o.addProperty("BankName", r[1]);
                } else {
                    o.addProperty("ProvinceCode", r[0]);
                    o.addProperty("ProvinceName", r[1]);
                    o.addProperty("CityCode", r[2]);
                    o.addProperty("CityName", r[3]);
                }
                list.add(o);
            }
        }
        return list;
    }

    private static Wire.Json logisticsList(Store st, AppServer.Call c, int status) {
        Store.Company company = c.company();
        JsonObject req = c.json();
        String text = AccountRoutes.str(req, "SearchText");
        List<String> depts = new ArrayList<>();
        if (req.get("DeptCodes") != null && req.get("DeptCodes").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("DeptCodes")) {
                depts.add(e.getAsString());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : st.records(LOGISTICS)) {
            if (AccountRoutes.num(o, "CompanyID") != company.CompanyID || AccountRoutes.num(o, "DocStatus") != status) {
                continue;
            }
            if (!depts.isEmpty() && !depts.contains(AccountRoutes.str(o, "DeptCode"))) {
                continue;
            }
            if (!text.isEmpty() && !(AccountRoutes.str(o, "TaskNum").contains(text)
                    || AccountRoutes.str(o, "U_PackingNum").contains(text))) {
                continue;
            }
            found.add(o);
        }
        return Wire.ok().with("ReadOver", 1).with("DataPoint", 0).with("Result", found);
    }

    private static List<JsonObject> openScanOrders(Store st, Store.Company company) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject o : st.records(SCAN_ORDER)) {
            if (AccountRoutes.num(o, "CompanyID") == company.CompanyID && AccountRoutes.num(o, "DocStatus") == 0) {
                open.add(o);
            }
        }
        return open;
    }

    private static List<Long> ints(JsonElement e) {
        List<Long> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement i : (JsonArray) e) {
                list.add(i.getAsLong());
            }
        }
        return list;
    }

    /** one page of 20 (BaseBeanPageResponse) */
    private static Wire.Json page(List<JsonObject> all, int currentPage) {
        int size = 20;
        int pages = (all.size() + size - 1) / size;
        int current = Math.max(1, currentPage);
        int from = Math.min(all.size(), (current - 1) * size);
        return Wire.ok().with("CurrentPage", current).with("TotalPage", pages).with("PageSize", size)
                .with("TotalRow", all.size()).with("Result", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }
}
