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

/**
 * Registers on AppServer the logistics, mobile-pay and scan-task routes, and answers each one from
 * JSON records that the Store keeps by kind, so every answer reflects only what earlier calls or
 * tests put there. Handlers find the caller's company through the call, edit the stored records in
 * place, and call changed() after each edit. Bank, area and warehouse lists are seeded from fixed
 * rows on first use, and the default rate comes from a fixed value. Agent profits and transaction
 * reports are summed locally from the stored paid transactions.
 */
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
    /** warehouses (WhsCode, WhsName) */
    static final String WAREHOUSE = "Warehouse";
    private static final String[][] WAREHOUSES = {{"01", "成品仓"}, {"02", "原料仓"}};
    /** a company's transactions: TransCode, OtherTransCode, TransAmount (yuan), Body, UserSign, UserName,
     *  PayType (1 Alipay, 2 WeChat Pay), PayTypeName, PayUserName, TransDate, CreateDate, Status (0 unpaid, 1 paid) */
    static final String PAY_TRANS = "PayTrans";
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

        // the task with its vehicles (VNs), car rooms (Packinges) and counts (GetLogisticsDetail.Response)
        s.route("GET", "api/Logistics/v1/DetailForOptUser2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject task = task(st, c);
            return task == null ? Wire.error(1, "物流单不存在") : Wire.ok().with("Result", detail(task, c.user().UserSign));
        });
        // adds car rooms to a task (answered as PostLogisticsList.Response, as the control parses it)
        s.route("POST", "api/Logistics/v1/PackingNumAdd/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject task = task(st, c);
            if (task == null) {
                return Wire.error(1, "物流单不存在");
            }
            JsonArray packings = array(task, "Packinges");
            for (JsonElement e : c.jsonElement().getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("DocEntry", AccountRoutes.num(task, "DocEntry"));
                p.addProperty("LineNum", packings.size() + 1);
                p.addProperty("PackingNum", AccountRoutes.str(in, "PackingNum"));
                p.addProperty("Remark", AccountRoutes.str(in, "Remark"));
                p.addProperty("OptUser", c.user().UserSign);
                packings.add(p);
            }
            List<String> nums = new ArrayList<>();
            for (JsonElement e : packings) {
                nums.add(AccountRoutes.str(e.getAsJsonObject(), "PackingNum"));
            }
            task.addProperty("U_PackingNum", String.join(",", nums));
            c.changed();
            return Wire.ok().with("ReadOver", 1).with("DataPoint", 0);
        });
        // a vehicle (plate number) entered into a car room is done (PostLogisticsItemComplete.Response)
        s.route("POST", "api/Logistics/v1/ItemComplete2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}",
                c -> complete(st, c, c.user().UserSign));
        s.route("POST", "api/Logistics/v1/ItemCompleteByRecorder2/{sessionKey}/{companyID}/{docEntry}/{optUser}/{timeStamp}/{token}",
                c -> complete(st, c, c.longParam("optUser")));
        // done vehicles are verified; a task whose vehicles are all verified is handled (PostLogisticsItemConfirm.Response)
        s.route("POST", "api/Logistics/v1/ItemConfirm2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}",
                c -> confirm(st, c));
        s.route("POST", "api/Logistics/v1/ItemConfirmByRecorder2/{sessionKey}/{companyID}/{docEntry}/{optUser}/{timeStamp}/{token}",
                c -> confirm(st, c));
        // the done but not verified vehicles of a task (PostVNListForUnConfirm.Response)
        s.route("POST", "api/Logistics/v1/VNListForUnConfirm2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", c -> {
            JsonObject task = task(st, c);
            if (task == null) {
                return Wire.error(1, "物流单不存在");
            }
            String text = AccountRoutes.str(c.json(), "SearchText");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : array(task, "VNs")) {
                JsonObject vn = e.getAsJsonObject();
                if (AccountRoutes.num(vn, "IsComplete") == 1 && AccountRoutes.num(vn, "IsConfirm") == 0
                        && (text.isEmpty() || AccountRoutes.str(vn, "VNNum").contains(text))) {
                    list.add(vn);
                }
            }
            return Wire.ok().with("ReadOver", 1).with("DataPoint", 0).with("Result", list);
        });
        // changes the lane or remark of one vehicle of a task (DocEntry, LineNum and the fields)
        s.route("POST", "api/Logistics/v1/ItemModify/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            for (JsonObject task : st.records(LOGISTICS)) {
                if (AccountRoutes.num(task, "CompanyID") != company.CompanyID
                        || AccountRoutes.num(task, "DocEntry") != AccountRoutes.num(req, "DocEntry")) {
                    continue;
                }
                for (JsonElement e : array(task, "VNs")) {
                    JsonObject vn = e.getAsJsonObject();
                    if (AccountRoutes.num(vn, "LineNum") == AccountRoutes.num(req, "LineNum")) {
                        for (String key : new String[]{"Lane", "NewLane", "U_Remark"}) {
                            if (req.has(key)) {
                                vn.add(key, req.get(key));
                            }
                        }
                        c.changed();
                        return Wire.ok().with("ReadOver", 1).with("DataPoint", 0);
                    }
                }
            }
            return Wire.error(1, "物流单不存在");
        });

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
        // the agent account of a company (GetAgentInfo.Response)
        s.route("GET", "API/MobilePay/V1/GetAgentInfo/{sessionKey}/{cID}/{targetCID}/{timeStamp}/{token}", c -> {
            c.company();
            return Wire.ok().with("Result", account(st, PAY_AGENT, (int) c.longParam("targetCID")));
        });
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

        // ---- payment: agents and their merchants ----
        // an agent account by its code (GetAgentInfoByCode.Response)
        s.route("GET", "API/MobilePay/V1/GetAgentInfoByCode/{sessionKey}/{cID}/{code}/{timeStamp}/{token}", c -> {
            c.company();
            for (JsonObject a : st.records(PAY_AGENT)) {
                if (AccountRoutes.str(a, "CompanyCode").equals(c.param("code"))) {
                    return Wire.ok().with("Result", a);
                }
            }
            return Wire.error(1, "代理商不存在");
        });
        // the agent adds a merchant account under itself; the agent then confirms it (PostAgentAddMerchant.Response)
        s.route("POST", "api/MobilePay/v1/AgentAddMerchant/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject agent = account(st, PAY_AGENT, company.CompanyID);
            JsonElement body = c.json().get("Result");
            if (agent == null || body == null || !body.isJsonObject()) {
                return Wire.error(1, "不是代理商");
            }
            JsonObject model = body.getAsJsonObject();
            model.addProperty("ParentCompanyID", company.CompanyID);
            model.addProperty("ParentCompanyCode", AccountRoutes.str(agent, "CompanyCode"));
            model.addProperty("ParentCompanyName", AccountRoutes.str(agent, "CompanyName"));
            model.addProperty("CompanyCode", String.valueOf(st.nextRecordID()));
            model.addProperty("CreateDate", Wire.now());
            model.addProperty("UpdateTime", Wire.now());
            model.addProperty("ReqStatus", 1);
            st.records(PAY_MERCHANT).add(model);
            c.changed();
            return Wire.ok().with("Result", 1);
        });
        // the agent confirms one of its merchants with a fee rate; it goes to the platform's review (PostMerchantConfirm.Response)
        s.route("POST", "API/MobilePay/V1/MerchantConfirm/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            for (JsonObject m : st.records(PAY_MERCHANT)) {
                if (AccountRoutes.num(m, "CompanyID") == AccountRoutes.num(req, "CompanyID")
                        && AccountRoutes.num(m, "ParentCompanyID") == company.CompanyID) {
                    m.addProperty("Rate", req.get("FeeRate").getAsDouble());
                    m.addProperty("ReqStatus", 2);
                    m.addProperty("UpdateTime", Wire.now());
                    c.changed();
                    return Wire.ok().with("Result", 1);
                }
            }
            return Wire.error(1, "商户不存在");
        });
        // the agent's profit and its merchants by state (GetLookAgentMain.Response)
        s.route("GET", "API/MobilePay/V1/LookAgentMain/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            int agentId = c.company().CompanyID;
            List<JsonObject> approve = new ArrayList<>();
            List<JsonObject> confirm = new ArrayList<>();
            List<JsonObject> pass = new ArrayList<>();
            long profit = 0;
            for (JsonObject m : merchantsOf(st, PAY_MERCHANT, agentId)) {
                long status = AccountRoutes.num(m, "ReqStatus");
                (status == 4 ? pass : status == 2 ? approve : confirm).add(m);
                profit += profit(st, m, null);
            }
            return Wire.ok().with("Result", new Wire.Json().with("CumProfit", profit).with("UnIssuedProfit", profit)
                    .with("MyWaitApproveMerchants", approve).with("MyWaitConfirmMerchants", confirm).with("MyPassMerchants", pass));
        });
        // the agent's merchants and sub-agents (PostLookMyMerchant.Response, PostLookMyAgent.Response)
        s.route("POST", "API/MobilePay/V1/LookMyMerchant/{sessionKey}/{cID}/{timeStamp}/{token}", c ->
                readOver(page(merchantsOf(st, PAY_MERCHANT, c.company().CompanyID), (int) AccountRoutes.num(c.json(), "CurrentPage"))));
        s.route("POST", "API/MobilePay/V1/LookMyAgent/{sessionKey}/{cID}/{timeStamp}/{token}", c ->
                readOver(page(merchantsOf(st, PAY_AGENT, c.company().CompanyID), (int) AccountRoutes.num(c.json(), "CurrentPage"))));
        // each merchant of the agent with the profit it brought today (PostLookAgentProfitDayMerchantSum.Response)
        s.route("POST", "API/MobilePay/V1/LookAgentProfitDayMerchantSum/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : merchantsOf(st, PAY_MERCHANT, c.company().CompanyID)) {
                JsonObject row = m.deepCopy();
                row.addProperty("CumProfit", profit(st, m, Wire.now().substring(0, 10)));
                list.add(row);
            }
            return readOver(page(list, (int) AccountRoutes.num(c.json(), "CurrentPage")));
        });
        // the agent's profit by day of the asked month, and today's (PostLookAgentProfitReport.Response; fen)
        s.route("POST", "API/MobilePay/V1/LookAgentProfitReport/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            JsonObject req = c.json();
            int year = (int) AccountRoutes.num(req, "PageYear");
            int month = (int) AccountRoutes.num(req, "PageMonth");
            String today = Wire.now().substring(0, 10);
            if (year == 0) {
                year = Integer.parseInt(today.substring(0, 4));
                month = Integer.parseInt(today.substring(5, 7));
            }
            String prefix = String.format("%04d-%02d", year, month);
            long todayAmount = 0;
            int todayCount = 0;
            long subTotal = 0;
            Map<Integer, Long> days = new LinkedHashMap<>();
            for (JsonObject m : merchantsOf(st, PAY_MERCHANT, c.company().CompanyID)) {
                double rate = m.has("Rate") ? m.get("Rate").getAsDouble() : 0;
                for (JsonObject t : transactions(st, (int) AccountRoutes.num(m, "CompanyID"))) {
                    String day = AccountRoutes.str(t, "TransDate");
                    if (AccountRoutes.num(t, "Status") != 1) {
                        continue;
                    }
                    long fen = Math.round(t.get("TransAmount").getAsDouble() * rate * 100);
                    if (day.startsWith(today)) {
                        todayAmount += fen;
                        todayCount++;
                    }
                    if (day.startsWith(prefix)) {
                        subTotal += fen;
                        days.merge(Integer.parseInt(day.substring(8, 10)), fen, Long::sum);
                    }
                }
            }
            List<Wire.Json> dayItems = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : days.entrySet()) {
                dayItems.add(new Wire.Json().with("Month", month).with("Day", e.getKey()).with("LogType", 0).with("Amount", e.getValue()));
            }
            List<Wire.Json> months = new ArrayList<>();
            months.add(new Wire.Json().with("Year", year).with("Month", month).with("SubTotal", subTotal).with("DayItems", dayItems));
            return Wire.ok().with("Result", new Wire.Json().with("PageYear", year).with("PageMonth", month)
                    .with("TodayAmount", todayAmount).with("TodayCount", todayCount).with("ReadOver", 1).with("MonthItems", months));
        });

        // ---- payment: taking a payment ----
        // The payment processors (Alipay, WeChat Pay) can't be had: an order or a micropay is kept
        // as a transaction that stays unpaid (Status 0); no key, setting or route makes it paid,
        // only a test's own call (AppServer.setPayTransStatus).
        s.route("POST", "API/MobilePay/V1/WechatOrder/{sessionKey}/{cID}/{timeStamp}/{token}", c -> order(st, c, 2));
        s.route("POST", "API/MobilePay/V1/AlipayOrder/{sessionKey}/{cID}/{timeStamp}/{token}", c -> order(st, c, 1));
        s.route("POST", "API/MobilePay/V1/WechatMicropay/{sessionKey}/{cID}/{timeStamp}/{token}", c -> micropay(st, c, 2));
        s.route("POST", "API/MobilePay/V1/AlipayMicropay/{sessionKey}/{cID}/{timeStamp}/{token}", c -> micropay(st, c, 1));
        // the merchant's fixed pay QR image comes from the processor: none to give (GetAlipayUrl.Response)
        s.route("GET", "API/MobilePay/V1/AlipayGetImageUrl/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            c.company();
            return Wire.ok().with("Result", "");
        });
        // one transaction (GetLookTransDetailByTransCode.Response)
        s.route("GET", "API/MobilePay/V1/LookTransDetailByTransCode/{sessionKey}/{cID}/{transCode}/{timeStamp}/{token}", c -> {
            for (JsonObject t : transactions(st, c.company().CompanyID)) {
                if (AccountRoutes.num(t, "TransCode") == c.longParam("transCode")) {
                    return Wire.ok().with("Result", t);
                }
            }
            return Wire.error(1, "交易不存在");
        });
        // the transactions of one day, newest first (PostLookTransDetail.Response)
        s.route("POST", "API/MobilePay/V1/LookDayTransDetail/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            JsonObject req = c.json();
            String day = AccountRoutes.str(req, "TransDate"); // that day's 00:00 with its offset
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : transactions(st, c.company().CompanyID)) {
                if (day.isEmpty() || inRange(AccountRoutes.str(t, "TransDate"), day, day)) {
                    found.add(0, t);
                }
            }
            return page(found, (int) AccountRoutes.num(req, "CurrentPage"));
        });
        // the transactions taken by one user between two dates (PostLookTransDetailByUser.Response)
        s.route("POST", "API/MobilePay/V1/LookTransDetailByUser/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            JsonObject req = c.json();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : transactions(st, c.company().CompanyID)) {
                String day = AccountRoutes.str(t, "TransDate");
                if (AccountRoutes.num(t, "UserSign") == AccountRoutes.num(req, "UserSign")
                        && inRange(day, AccountRoutes.str(req, "StartDate"), AccountRoutes.str(req, "EndDate"))) {
                    found.add(0, t);
                }
            }
            return page(found, (int) AccountRoutes.num(req, "CurrentPage"));
        });
        // the paid amounts by day and month of the asked month, and today's (PostLookTransReport.Response)
        s.route("POST", "api/MobilePay/V1/LookTransReport/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            JsonObject req = c.json();
            int year = (int) AccountRoutes.num(req, "PageYear");
            int month = (int) AccountRoutes.num(req, "PageMonth");
            String today = Wire.now().substring(0, 10);
            if (year == 0) {
                year = Integer.parseInt(today.substring(0, 4));
                month = Integer.parseInt(today.substring(5, 7));
            }
            String prefix = String.format("%04d-%02d", year, month);
            double todayAmount = 0;
            int todayCount = 0;
            double subTotal = 0;
            Map<Integer, Double> days = new LinkedHashMap<>();
            for (JsonObject t : transactions(st, c.company().CompanyID)) {
                if (AccountRoutes.num(t, "Status") != 1) {
                    continue; // only paid transactions count
                }
                String day = AccountRoutes.str(t, "TransDate");
                double amount = t.get("TransAmount").getAsDouble();
                if (day.startsWith(today)) {
                    todayAmount += amount;
                    todayCount++;
                }
                if (day.startsWith(prefix)) {
                    subTotal += amount;
                    days.merge(Integer.parseInt(day.substring(8, 10)), amount, Double::sum);
                }
            }
            List<Wire.Json> dayItems = new ArrayList<>();
            for (Map.Entry<Integer, Double> e : days.entrySet()) {
                dayItems.add(new Wire.Json().with("Month", month).with("Day", e.getKey()).with("Amount", e.getValue()));
            }
            List<Wire.Json> months = new ArrayList<>();
            months.add(new Wire.Json().with("Year", year).with("Month", month).with("SubTotal", subTotal).with("DayItems", dayItems));
            return Wire.ok().with("Result", new Wire.Json().with("PageYear", year).with("PageMonth", month)
                    .with("TodayAmount", todayAmount).with("TodayCount", todayCount).with("ReadOver", 1)
                    .with("MonthItems", months));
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
                found.add(scanDetail(o, -1, ""));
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

        // one scan task with its lines and what was scanned on them (ScanTaskDetailList.Response)
        s.route("POST", "api/Scan/v1/LookScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject order = scanOrder(st, c);
            return order == null ? Wire.error(1, "任务单不存在") : Wire.ok().with("Result", scanDetail(order, -1, ""));
        });
        // the scans (logs) of one line of a task (ScanTaskDetailLog.Response)
        s.route("POST", "api/Scan/v1/LookScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject order = scanOrder(st, c);
            if (order == null) {
                return Wire.error(1, "任务单不存在");
            }
            JsonObject req = c.json();
            return Wire.ok().with("Result", scanDetail(order, (int) AccountRoutes.num(req, "LineNum"), AccountRoutes.str(req, "SearchText")));
        });
        // the lines of a task that a scanned code belongs to (ScanTaskCheckOrder.Response)
        s.route("POST", "api/Scan/v1/GetCheckScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject order = scanOrder(st, c);
            if (order == null) {
                return Wire.error(1, "任务单不存在");
            }
            String code = AccountRoutes.str(c.json(), "BarCode");
            List<JsonObject> items = new ArrayList<>();
            int scaned = 0;
            for (JsonElement e : array(order, "Items")) {
                JsonObject line = e.getAsJsonObject();
                if (code.equals(AccountRoutes.str(line, "BarCode")) || code.equals(AccountRoutes.str(line, "ItemCode"))) {
                    items.add(line);
                }
            }
            for (JsonElement e : array(order, "Logs")) {
                if (code.equals(AccountRoutes.str(e.getAsJsonObject(), "BarCode"))) {
                    scaned = 1;
                }
            }
            return Wire.ok().with("Result", new Wire.Json().with("DocEntry", AccountRoutes.num(order, "DocEntry"))
                    .with("Scaned", scaned).with("Items", items));
        });
        // a scan of a code on a line: kept as a log, the line's scanned quantities grow (ScanTaskAddDetailLog.Response)
        s.route("POST", "api/Scan/v1/AddScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject order = scanOrder(st, c);
            if (order == null) {
                return Wire.error(1, "任务单不存在");
            }
            JsonObject req = c.json();
            Store.User user = c.user();
            JsonArray logs = array(order, "Logs");
            JsonObject log = new JsonObject();
            log.addProperty("DocEntry", AccountRoutes.num(order, "DocEntry"));
            log.addProperty("LineNum", st.nextRecordID());
            log.addProperty("ParentLineNum", AccountRoutes.num(req, "ParentLineNum"));
            log.addProperty("BarCode", AccountRoutes.str(req, "BarCode"));
            log.addProperty("Qty1", req.has("Qty1") ? req.get("Qty1").getAsDouble() : 0);
            log.addProperty("Qty2", req.has("Qty2") ? req.get("Qty2").getAsDouble() : 0);
            log.addProperty("ScanUser", user.UserSign);
            log.addProperty("ScanUserName", user.UserName);
            log.addProperty("ScanDate", Wire.now());
            logs.add(log);
            c.changed();
            // the line's view of the task, its Items the new scan (the page puts it on top of its list)
            JsonObject d = scanDetail(order, (int) AccountRoutes.num(log, "ParentLineNum"), "");
            JsonArray added = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("Items")) {
                if (AccountRoutes.num(e.getAsJsonObject(), "LineNum") == AccountRoutes.num(log, "LineNum")) {
                    added.add(e);
                }
            }
            d.add("Items", added);
            return Wire.ok().with("Result", d);
        });
        // the item a code stands for, to add as a new line (ScanTaskGetAddOrderDetail.Response)
        s.route("POST", "api/Scan/v1/GetAddScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject order = scanOrder(st, c);
            String code = AccountRoutes.str(c.json(), "BarCode");
            for (JsonObject o : order == null ? new ArrayList<JsonObject>() : openScanOrders(st, c.company())) {
                for (JsonElement e : array(o, "Items")) {
                    JsonObject line = e.getAsJsonObject();
                    if (code.equals(AccountRoutes.str(line, "BarCode")) || code.equals(AccountRoutes.str(line, "ItemCode"))) {
                        JsonObject r = line.deepCopy();
                        r.addProperty("DocEntry", AccountRoutes.num(order, "DocEntry"));
                        return Wire.ok().with("Result", r);
                    }
                }
            }
            return Wire.error(1, "没有找到条码对应的物料");
        });
        // adds a line to a task (ScanTaskAddDetail.Response)
        s.route("POST", "api/Scan/v1/AddScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject order = scanOrder(st, c);
            if (order == null) {
                return Wire.error(1, "任务单不存在");
            }
            JsonObject line = c.json();
            line.addProperty("LineNum", st.nextRecordID());
            array(order, "Items").add(line);
            c.changed();
            return Wire.ok();
        });
        // sets the quantities of a line, as the page writes them into its row (ScanTaskUpdataDetailQty.Response)
        s.route("POST", "api/Scan/v1/UpdateScanOrderDetailQty/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject order = scanOrder(st, c);
            JsonObject req = c.json();
            JsonObject line = order == null ? null : find(array(order, "Items"), "LineNum", AccountRoutes.num(req, "LineNum"));
            if (line == null) {
                return Wire.error(1, "明细不存在");
            }
            line.addProperty("Qty1", req.has("Qty1") ? req.get("Qty1").getAsDouble() : 0);
            line.addProperty("Qty2", req.has("Qty2") ? req.get("Qty2").getAsDouble() : 0);
            c.changed();
            return Wire.ok();
        });
        // deletes a line with its scans, one scan, or the scans of one code on a line
        s.route("POST", "api/Scan/v1/DeleteScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject order = scanOrder(st, c);
            if (order == null) {
                return Wire.error(1, "任务单不存在");
            }
            long lineNum = AccountRoutes.num(c.json(), "LineNum");
            array(order, "Items").remove(find(array(order, "Items"), "LineNum", lineNum));
            removeLogs(order, lineNum, null, 0);
            c.changed();
            return Wire.ok();
        });
        s.route("POST", "api/Scan/v1/DeleteScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject order = scanOrder(st, c);
            if (order == null) {
                return Wire.error(1, "任务单不存在");
            }
            JsonObject req = c.json();
            removeLogs(order, AccountRoutes.num(req, "ParentLineNum"), null, AccountRoutes.num(req, "LineNum"));
            c.changed();
            return Wire.ok();
        });
        s.route("POST", "api/Scan/v1/DeleteScanBarCodeLog/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject order = scanOrder(st, c);
            if (order == null) {
                return Wire.error(1, "任务单不存在");
            }
            JsonObject req = c.json();
            removeLogs(order, AccountRoutes.num(req, "LineNum"), AccountRoutes.str(req, "BarCode"), 0);
            c.changed();
            return Wire.ok().with("Result", new Wire.Json().with("DocEntry", AccountRoutes.num(order, "DocEntry"))
                    .with("LineNum", AccountRoutes.num(req, "LineNum")).with("BarCode", AccountRoutes.str(req, "BarCode")));
        });
        // closes a task: it leaves the open list (ScanTaskClose.Response)
        s.route("POST", "api/Scan/v1/CloseScanOrder/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            JsonObject order = scanOrder(st, c);
            if (order == null) {
                return Wire.error(1, "任务单不存在");
            }
            order.addProperty("DocStatus", 1);
            c.changed();
            return Wire.ok();
        });
        // the company's warehouses, from the table in the store (WhsCodeList.Response)
        s.route("POST", "api/Scan/v1/WhsCodeList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject req = c.json();
            String text = AccountRoutes.str(req, "SearchText");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject w : table(st, WAREHOUSE, WAREHOUSES)) {
                if (AccountRoutes.str(w, "WhsCode").contains(text) || AccountRoutes.str(w, "WhsName").contains(text)) {
                    found.add(w);
                }
            }
            return page(found, (int) AccountRoutes.num(req, "CurrentPage"));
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
                if (r.length == 2 && kind.equals(WAREHOUSE)) {
                    o.addProperty("WhsCode", r[0]);
                    o.addProperty("WhsName", r[1]);
                } else if (r.length == 2) {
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

    private static List<JsonObject> transactions(Store st, int companyId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : st.records(PAY_TRANS)) {
            if (AccountRoutes.num(t, "CompanyID") == companyId) {
                list.add(t);
            }
        }
        return list;
    }

    private static boolean inRange(String day, String start, String end) {
        String d = day.length() >= 10 ? day.substring(0, 10) : day;
        return (start.isEmpty() || d.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                && (end.isEmpty() || d.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    /** keeps an unpaid transaction of the signed-in user (TotalFee in fen) */
    private static JsonObject transaction(Store st, AppServer.Call c, int payType) {
        Store.Company company = c.company();
        Store.User user = c.user();
        JsonObject req = c.json();
        JsonObject t = new JsonObject();
        t.addProperty("CompanyID", company.CompanyID);
        t.addProperty("TransCode", st.nextRecordID());
        t.addProperty("OtherTransCode", "");
        t.addProperty("TransAmount", AccountRoutes.num(req, "TotalFee") / 100.0);
        t.addProperty("Body", AccountRoutes.str(req, "Body"));
        t.addProperty("UserSign", user.UserSign);
        t.addProperty("UserName", user.UserName);
        t.addProperty("PayType", payType);
        t.addProperty("PayTypeName", payType == 1 ? "支付宝" : "微信支付");
        t.addProperty("PayUserName", "");
        t.addProperty("TransDate", Wire.now());
        t.addProperty("CreateDate", Wire.now());
        t.addProperty("Status", 0);
        st.records(PAY_TRANS).add(t);
        c.changed();
        return t;
    }

    /** an order: kept unpaid; the processor that would give its pay code can't be had (PostWechatOrder.Response) */
    private static Wire.Json order(Store st, AppServer.Call c, int payType) {
        JsonObject t = transaction(st, c, payType);
        return Wire.ok().with("Result", new Wire.Json().with("BarCode", "").with("Msg", "支付渠道不可用，订单未支付")
                .with("TradeNo", AccountRoutes.num(t, "TransCode")));
    }

    /** a micropay with the payer's code: kept unpaid, answered unpaid (PostWechatMicropay.Response) */
    private static Wire.Json micropay(Store st, AppServer.Call c, int payType) {
        JsonObject t = transaction(st, c, payType);
        return Wire.error(1, "未支付").with("Result", new Wire.Json().with("TransCode", AccountRoutes.num(t, "TransCode"))
                .with("OtherTransCode", "").with("TransAmount", t.get("TransAmount").getAsDouble()));
    }

    /** the accounts of a kind whose parent is the given agent company */
    private static List<JsonObject> merchantsOf(Store st, String kind, int agentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.records(kind)) {
            if (AccountRoutes.num(m, "ParentCompanyID") == agentId) {
                list.add(m);
            }
        }
        return list;
    }

    /** the agent's profit (fen) from a merchant's paid transactions, of one day or all */
    private static long profit(Store st, JsonObject merchant, String day) {
        double rate = merchant.has("Rate") ? merchant.get("Rate").getAsDouble() : 0;
        long fen = 0;
        for (JsonObject t : transactions(st, (int) AccountRoutes.num(merchant, "CompanyID"))) {
            if (AccountRoutes.num(t, "Status") == 1 && (day == null || AccountRoutes.str(t, "TransDate").startsWith(day))) {
                fen += Math.round(t.get("TransAmount").getAsDouble() * rate * 100);
            }
        }
        return fen;
    }

    private static Wire.Json readOver(Wire.Json page) {
        return page.with("ReadOver", (Integer) page.get("CurrentPage") >= (Integer) page.get("TotalPage") ? 1 : 0);
    }

    private static JsonObject task(Store st, AppServer.Call c) {
        Store.Company company = c.company();
        for (JsonObject task : st.records(LOGISTICS)) {
            if (AccountRoutes.num(task, "CompanyID") == company.CompanyID
                    && AccountRoutes.num(task, "DocEntry") == c.longParam("docEntry")) {
                return task;
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** the task as GetLogisticsDetail.LogisticDetail, its counts computed from its vehicles */
    private static JsonObject detail(JsonObject task, long userSign) {
        JsonObject d = task.deepCopy();
        JsonArray vns = array(d, "VNs");
        array(d, "Packinges");
        JsonArray unConfirm = new JsonArray();
        int complete = 0, confirm = 0, userComplete = 0, userConfirm = 0;
        for (JsonElement e : vns) {
            JsonObject vn = e.getAsJsonObject();
            // the vehicle's destination and dealer as the ERP gave them ("" when it gave none), as
            // the detail page's vehicle filter reads them
            for (String key : new String[]{"Destination", "Distributor"}) {
                if (!vn.has(key) || vn.get(key).isJsonNull()) {
                    vn.addProperty(key, "");
                }
            }
            boolean mine = AccountRoutes.num(vn, "OptUser") == userSign;
            if (AccountRoutes.num(vn, "IsComplete") == 1) {
                complete++;
                if (mine) userComplete++;
                if (AccountRoutes.num(vn, "IsConfirm") == 0) unConfirm.add(vn);
            }
            if (AccountRoutes.num(vn, "IsConfirm") == 1) {
                confirm++;
                if (mine) userConfirm++;
            }
        }
        int qty = (int) Math.max(AccountRoutes.num(task, "AllNum"), vns.size());
        d.addProperty("TaskQty", qty);
        d.addProperty("CompleteNum", complete);
        d.addProperty("UnCompleteNum", qty - complete);
        d.addProperty("ConfirmNum", confirm);
        d.addProperty("UnConfirmNum", complete - confirm);
        d.addProperty("UserCompleteNum", userComplete);
        d.addProperty("UserConfirmNum", userConfirm);
        d.addProperty("PackingNum", AccountRoutes.str(task, "U_PackingNum"));
        d.addProperty("NeedValidVN", 1);
        d.addProperty("CompleteNeedPackinge", 1);
        d.add("UnConfirmObjs", unConfirm);
        return d;
    }

    /** the vehicles entered (VNNum, PackingNum) are done by optUser; a new plate number is added to the task */
    private static Wire.Json complete(Store st, AppServer.Call c, long optUser) {
        JsonObject task = task(st, c);
        if (task == null) {
            return Wire.error(1, "物流单不存在");
        }
        Store.User opt = st.user(optUser);
        JsonArray vns = array(task, "VNs");
        for (JsonElement e : c.jsonElement().getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject vn = null;
            for (JsonElement v : vns) {
                if (AccountRoutes.str(v.getAsJsonObject(), "VNNum").equals(AccountRoutes.str(in, "VNNum"))) {
                    vn = v.getAsJsonObject();
                }
            }
            if (vn == null) {
                vn = new JsonObject();
                vn.addProperty("DocEntry", AccountRoutes.num(task, "DocEntry"));
                vn.addProperty("LineNum", vns.size() + 1);
                vn.addProperty("VNNum", AccountRoutes.str(in, "VNNum"));
                vn.addProperty("IsConfirm", 0);
                vns.add(vn);
            }
            vn.addProperty("PackingNum", AccountRoutes.str(in, "PackingNum"));
            vn.addProperty("IsComplete", 1);
            vn.addProperty("CompleteTime", Wire.now());
            vn.addProperty("OptUser", optUser);
            vn.addProperty("OptUserName", opt == null ? "" : opt.UserName);
            vn.addProperty("RecordUserSign", c.user().UserSign);
        }
        task.addProperty("UserCompleteNum", detail(task, c.user().UserSign).get("UserCompleteNum").getAsInt());
        c.changed();
        return Wire.ok().with("Result", detail(task, c.user().UserSign));
    }

    /** the done vehicles named (VNNum list) are verified; all verified and all there: the task is handled */
    private static Wire.Json confirm(Store st, AppServer.Call c) {
        JsonObject task = task(st, c);
        if (task == null) {
            return Wire.error(1, "物流单不存在");
        }
        List<String> nums = new ArrayList<>();
        for (JsonElement e : c.jsonElement().getAsJsonArray()) {
            nums.add(e.getAsString());
        }
        JsonArray vns = array(task, "VNs");
        int confirmed = 0;
        for (JsonElement v : vns) {
            JsonObject vn = v.getAsJsonObject();
            if (nums.contains(AccountRoutes.str(vn, "VNNum")) && AccountRoutes.num(vn, "IsComplete") == 1) {
                vn.addProperty("IsConfirm", 1);
                vn.addProperty("ConfirmTime", Wire.now());
            }
            if (AccountRoutes.num(vn, "IsConfirm") == 1) {
                confirmed++;
            }
        }
        if (confirmed > 0 && confirmed == vns.size() && confirmed >= AccountRoutes.num(task, "AllNum")) {
            task.addProperty("DocStatus", 1);
        }
        c.changed();
        return Wire.ok().with("Result", detail(task, c.user().UserSign));
    }

    private static JsonObject scanOrder(Store st, AppServer.Call c) {
        Store.Company company = c.company();
        long docEntry = AccountRoutes.num(c.json(), "DocEntry");
        for (JsonObject o : st.records(SCAN_ORDER)) {
            if (AccountRoutes.num(o, "CompanyID") == company.CompanyID && AccountRoutes.num(o, "DocEntry") == docEntry) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String key, long value) {
        for (JsonElement e : list) {
            if (AccountRoutes.num(e.getAsJsonObject(), key) == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** removes the scans of a line: all, those of one code, or the one numbered logLine */
    private static void removeLogs(JsonObject order, long parentLine, String code, long logLine) {
        JsonArray logs = array(order, "Logs");
        for (int i = logs.size() - 1; i >= 0; i--) {
            JsonObject log = logs.get(i).getAsJsonObject();
            if (AccountRoutes.num(log, "ParentLineNum") == parentLine
                    && (code == null || code.equals(AccountRoutes.str(log, "BarCode")))
                    && (logLine == 0 || AccountRoutes.num(log, "LineNum") == logLine)) {
                logs.remove(i);
            }
        }
    }

    /**
     * A task as ScanTaskDetailList.ScanTaskDetail: its lines with the quantities scanned on them
     * (line -1), or the scans of one line as its Items (searched by code); the task's totals.
     */
    private static JsonObject scanDetail(JsonObject order, int line, String text) {
        JsonObject d = order.deepCopy();
        d.remove("Logs");
        JsonArray items = new JsonArray();
        double scan1 = 0, scan2 = 0, qty1 = 0, qty2 = 0;
        for (JsonElement e : array(order, "Items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            double q1 = 0, q2 = 0;
            List<String> users = new ArrayList<>();
            for (JsonElement l : array(order, "Logs")) {
                JsonObject log = l.getAsJsonObject();
                if (AccountRoutes.num(log, "ParentLineNum") == AccountRoutes.num(item, "LineNum")) {
                    q1 += log.get("Qty1").getAsDouble();
                    q2 += log.get("Qty2").getAsDouble();
                    if (!users.contains(AccountRoutes.str(log, "ScanUserName"))) {
                        users.add(AccountRoutes.str(log, "ScanUserName"));
                    }
                    if (AccountRoutes.num(item, "LineNum") == line
                            && (text.isEmpty() || AccountRoutes.str(log, "BarCode").contains(text))) {
                        JsonObject row = log.deepCopy();
                        row.addProperty("ItemCode", AccountRoutes.str(item, "ItemCode"));
                        row.addProperty("Dscription", AccountRoutes.str(item, "Dscription"));
                        row.addProperty("ScanQty1", log.get("Qty1").getAsDouble());
                        row.addProperty("ScanQty2", log.get("Qty2").getAsDouble());
                        items.add(row);
                    }
                }
            }
            item.addProperty("ScanQty1", q1);
            item.addProperty("ScanQty2", q2);
            item.addProperty("ScanUsers", String.join(",", users));
            scan1 += q1;
            scan2 += q2;
            qty1 += item.has("Qty1") ? item.get("Qty1").getAsDouble() : 0;
            qty2 += item.has("Qty2") ? item.get("Qty2").getAsDouble() : 0;
            if (line == -1) {
                items.add(item);
            } else if (AccountRoutes.num(item, "LineNum") == line) {
                d.addProperty("Dscription", AccountRoutes.str(item, "Dscription"));
            }
        }
        d.addProperty("ScanQty1", scan1);
        d.addProperty("ScanQty2", scan2);
        // the task's quantities are its lines' (a line's quantity may have been changed)
        d.addProperty("Qty1", qty1);
        d.addProperty("Qty2", qty2);
        d.add("Items", items);
        return d;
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
