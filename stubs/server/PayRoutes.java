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
