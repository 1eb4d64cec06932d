// Stand-in for the app's own server (which can't be had): what follows a sent IC inquiry (form 90002,
// kept by CrmRoutes as ICInquiry records): its detail, the quotes on it and the deal, cancelling,
// closing and reminders (ICQuote, ICRemind records; states and counts are computed from them); the
// company's common inquiry remarks (ICCommonDesc), the IC report and partner picker computed from the
// inquiries and partners, shared cards (ICCardShare) and stock authorisation between companies (ICStockAuth).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class IcQueryRoutes {

    static final String INQUIRY = "ICInquiry";
    static final String QUOTE = "ICQuote";
    static final String REMIND = "ICRemind";
    static final String DESC = "ICCommonDesc";
    static final String AUTH = "ICStockAuth";
    /** Stock items a company's ERP imports (AppServer.addStockItem), the users' shopping carts and shares. */
    static final String ITEM = "ICItem";
    static final String CART = "ICShopCart";
    static final String SHARE = "ICShare";

    /** An inquiry's Status: open, dealt on a quote, cancelled, closed. */
    private static final String[] INQUIRY_STATES = {"询价中", "已成交", "已取消", "已关闭"};
    /** A quote's Status: waiting, accepted, not accepted (the inquiry ended otherwise). */
    private static final String[] QUOTE_STATES = {"待处理", "已接受", "未接受"};

    private IcQueryRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
        registerReport(s);
        registerAuth(s);
        registerCart(s);

        s.route("GET", "api/DocBase/v1/Detail/{sessionKey}/{cID}/{formID}/{docEntry}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject inquiry = inquiry(st, c.longParam("docEntry"));
            if (inquiry == null || !party(inquiry, c.user().UserSign)) {
                return Wire.error(1, "该询价不存在");
            }
            JsonObject out = view(st, inquiry, c.user().UserSign);
            // its sender's detail names the partner it went to (the 伙伴 tab, whose row replies to him)
            if (num(inquiry, "UserSign") == c.user().UserSign) {
                out.add("Stocks", Wire.GSON.toJsonTree(List.of(partner(st, inquiry))));
                out.addProperty("ViewIsShowStock", 1);
                out.addProperty("ViewStockCount", 1);
            }
            return Wire.ok().with("Result", out);
        });

        // ---- quotes: the receiver of an open inquiry quotes on it; its sender accepts one ----
        s.route("POST", "api/IC/v1/QuotePriceCreate/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject inquiry = inquiry(st, c.longParam("baseEntry"));
            if (inquiry == null || !receiver(inquiry, me.UserSign)) {
                return Wire.error(1, "该询价不存在");
            }
            if (num(inquiry, "Status") != 0) {
                return Wire.error(1, "该询价" + INQUIRY_STATES[(int) num(inquiry, "Status")]);
            }
            for (JsonElement e : c.jsonElement().getAsJsonArray()) {
                JsonObject quote = e.getAsJsonObject().deepCopy();
                quote.addProperty("DocEntry", st.nextRecordID());
                quote.addProperty("BaseEntry", num(inquiry, "DocEntry"));
                quote.addProperty("Model", str(inquiry, "Model"));
                quote.addProperty("Brand", str(inquiry, "Brand"));
                quote.addProperty("CompanyID", company.CompanyID);
                quote.addProperty("CompanyName", company.ShortName);
                quote.addProperty("UserSign", me.UserSign);
                quote.addProperty("UserName", me.UserName);
                quote.addProperty("DeviceName", c.session().DeviceName);
                quote.addProperty("CreateDate", Wire.now());
                quote.addProperty("Status", 0);
                st.records(QUOTE).add(quote);
            }
            c.changed();
            return Wire.ok();
        });

        s.route("GET", "api/IC/v1/QuotePriceListForInquire/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject inquiry = inquiry(st, c.longParam("baseEntry"));
            if (inquiry == null || !party(inquiry, c.user().UserSign)) {
                return Wire.error(1, "该询价不存在");
            }
            return list(quotes(st, inquiry, c.user().UserSign), inquiry, c.user().UserSign, st);
        });

        // the history: quotes on the same model in the other inquiries of the inquiry's sender
        s.route("POST", "api/IC/v1/QuotePriceListForModel/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject inquiry = inquiry(st, c.longParam("baseEntry"));
            if (inquiry == null || !party(inquiry, c.user().UserSign)) {
                return Wire.error(1, "该询价不存在");
            }
            return list(history(st, inquiry, c.user().UserSign), inquiry, c.user().UserSign, st);
        });

        s.route("GET", "api/IC/v1/QuotePriceDeal/{sessionKey}/{cID}/{docEntry}/{baseEntry}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject inquiry = inquiry(st, c.longParam("baseEntry"));
            JsonObject quote = null;
            for (JsonObject q : st.records(QUOTE)) {
                if (num(q, "DocEntry") == c.longParam("docEntry") && inquiry != null && num(q, "BaseEntry") == num(inquiry, "DocEntry")) {
                    quote = q;
                }
            }
            if (quote == null || num(inquiry, "UserSign") != c.user().UserSign) {
                return Wire.error(1, "该报价不存在");
            }
            if (num(inquiry, "Status") != 0) {
                return Wire.error(1, "该询价" + INQUIRY_STATES[(int) num(inquiry, "Status")]);
            }
            end(st, inquiry, 1);
            quote.addProperty("Status", 1);
            c.changed();
            return Wire.ok();
        });

        // ---- the inquiry's more menu: its sender cancels or closes it; either side sets a reminder ----
        s.route("GET", "api/IC/v1/InquireCancel/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}", c -> end(st, c, 2));
        s.route("GET", "api/IC/v1/InquireClosed/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}", c -> end(st, c, 3));

        s.route("POST", "api/DocBase/v1/CreateRemind/{sessionKey}/{cID}/{formID}/{docEntry}/{timeStamp}/{token}", c -> {
            c.company();
            Store.User me = c.user();
            JsonObject inquiry = inquiry(st, c.longParam("docEntry"));
            if (inquiry == null || !party(inquiry, me.UserSign)) {
                return Wire.error(1, "该询价不存在");
            }
            st.records(REMIND).removeIf(r -> num(r, "DocEntry") == num(inquiry, "DocEntry") && num(r, "UserSign") == me.UserSign);
            JsonObject remind = c.json().deepCopy();
            remind.addProperty("DocEntry", num(inquiry, "DocEntry"));
            remind.addProperty("FormID", c.param("formID"));
            remind.addProperty("UserSign", me.UserSign);
            remind.addProperty("CreateDate", Wire.now());
            st.records(REMIND).add(remind);
            c.changed();
            return Wire.ok();
        });

        // ---- the company's common inquiry remarks, numbered by LineNum ----
        s.route("GET", "api/ICManage/V1/GetCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            c.user();
            List<Wire.Json> rows = new ArrayList<>();
            for (JsonObject d : st.records(DESC)) {
                if (num(d, "CompanyID") == company.CompanyID) {
                    rows.add(new Wire.Json().with("LineNum", num(d, "LineNum")).with("Description", str(d, "Description")));
                }
            }
            return Wire.ok().with("Result", rows);
        });

        s.route("POST", "api/ICManage/V1/AddCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            String text = str(c.json(), "Description");
            if (text.isEmpty()) {
                return Wire.error(1, "常用语不能为空");
            }
            long line = 1;
            for (JsonObject d : st.records(DESC)) {
                if (num(d, "CompanyID") == company.CompanyID) {
                    line = Math.max(line, num(d, "LineNum") + 1);
                }
            }
            JsonObject desc = new JsonObject();
            desc.addProperty("CompanyID", company.CompanyID);
            desc.addProperty("LineNum", line);
            desc.addProperty("Description", text);
            desc.addProperty("UserSign", c.user().UserSign);
            st.records(DESC).add(desc);
            c.changed();
            return Wire.ok().with("Result", line);
        });

        s.route("POST", "api/ICManage/V1/ModifyCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            JsonObject sent = c.json();
            JsonObject desc = desc(st, c.company().CompanyID, num(sent, "LineNum"));
            if (desc == null) {
                return Wire.error(1, "该常用语不存在");
            }
            if (str(sent, "Description").isEmpty()) {
                return Wire.error(1, "常用语不能为空");
            }
            desc.addProperty("Description", str(sent, "Description"));
            c.changed();
            return Wire.ok().with("Result", num(desc, "LineNum"));
        });

        s.route("DELETE", "api/ICManage/V1/DeleteCommonDesc/{sessionKey}/{cID}/{lineNum}/{timeStamp}/{token}", c -> {
            JsonObject desc = desc(st, c.company().CompanyID, c.longParam("lineNum"));
            if (desc == null) {
                return Wire.error(1, "该常用语不存在");
            }
            st.records(DESC).remove(desc);
            c.changed();
            return Wire.ok();
        });
    }

    // ---- the IC report, the partner picker and card sharing ----
    static void registerReport(AppServer s) {
        Store st = s.store;

        // per counterpart company, by month of the year: inquiries, those without a quote, those quoted, deals
        s.route("POST", "api/IC/v1/LookICReportList/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject req = c.json();
            boolean sent = num(req, "IsMeSend") == 1;
            String year = String.valueOf(num(req, "Year"));
            List<Long> others = new ArrayList<>();
            java.util.Map<Long, int[][]> counts = new java.util.HashMap<>();
            for (JsonObject i : st.records(INQUIRY)) {
                boolean mine = sent ? num(i, "CompanyID") == company.CompanyID && num(i, "UserSign") == me.UserSign
                        : num(i, "ItemCompanyID") == company.CompanyID && receiver(i, me.UserSign);
                if (!mine || !str(i, "CreateDate").startsWith(year)) {
                    continue;
                }
                long other = sent ? num(i, "ItemCompanyID") : num(i, "CompanyID");
                if (!others.contains(other)) {
                    others.add(other);
                    counts.put(other, new int[4][12]);
                }
                int month = Integer.parseInt(str(i, "CreateDate").substring(5, 7)) - 1;
                boolean quoted = false;
                for (JsonObject q : st.records(QUOTE)) {
                    quoted |= num(q, "BaseEntry") == num(i, "DocEntry");
                }
                int[][] row = counts.get(other);
                row[0][month]++;
                row[quoted ? 2 : 1][month]++;
                if (num(i, "Status") == 1) {
                    row[3][month]++;
                }
            }
            List<Wire.Json> rows = new ArrayList<>();
            for (long other : others) {
                Store.Company o = st.company((int) other);
                int[][] row = counts.get(other);
                rows.add(new Wire.Json().with("CompanyID", other).with("CompanyName", o != null ? o.ShortName : "")
                        .with("SentMonths", months(row[0])).with("TotalMonths", months(row[1]))
                        .with("ReceivedMonths", months(row[2])).with("OtherMonths", months(row[3])));
            }
            int page = (int) Math.max(1, num(req, "CurrentPage"));
            List<Wire.Json> shown = rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE));
            return Wire.ok().with("PageSize", PAGE).with("CurrentPage", page).with("TotalPage", (rows.size() + PAGE - 1) / PAGE)
                    .with("TotalRow", rows.size()).with("Result", new ArrayList<>(shown));
        });

        // the people an inquiry can go to or be answered for: the user's partners and the inquiry's other side
        s.route("POST", "api/IC/v1/LookICContactList/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject req = c.json();
            List<long[]> people = new ArrayList<>();
            for (JsonObject p : st.records("ICPartner")) {
                if (num(p, "CurrentCompanyID") == company.CompanyID && num(p, "CurrentUserSign") == me.UserSign) {
                    people.add(new long[]{num(p, "TargetCompanyID"), num(p, "TargetUser")});
                }
            }
            JsonObject inquiry = inquiry(st, num(req, "DocEntry"));
            if (inquiry != null && party(inquiry, me.UserSign)) {
                people.add(receiver(inquiry, me.UserSign) ? new long[]{num(inquiry, "CompanyID"), num(inquiry, "UserSign")}
                        : new long[]{num(inquiry, "ItemCompanyID"), num(inquiry, "ItemUserSign")});
            }
            List<Wire.Json> rows = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (long[] who : people) {
                Store.Company o = st.company((int) who[0]);
                Store.User u = st.user(who[1]);
                String text = str(req, "SearchText");
                if (o == null || u == null || seen.contains(who[0] + "/" + who[1])
                        || !(u.UserName.contains(text) || o.ShortName.contains(text) || String.valueOf(u.MobilePhone).contains(text))) {
                    continue;
                }
                seen.add(who[0] + "/" + who[1]);
                rows.add(new Wire.Json().with("UserSign", u.UserSign).with("UserName", u.UserName).with("MobilNumber", u.MobilePhone)
                        .with("CompanyID", o.CompanyID).with("CompanyName", o.ShortName));
            }
            return Wire.ok().with("Result", rows);
        });

        // a shared card: kept with a code; its link names the code
        s.route("POST", "api/IC/v1/MyBusinessCardShare/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject req = c.json();
            Store.Company o = st.company((int) num(req, "CompanyID"));
            if (o == null || Store.member(o, num(req, "UserSign")) == null) {
                return Wire.error(1, "该名片不存在");
            }
            long code = st.nextRecordID();
            JsonObject share = new JsonObject();
            share.addProperty("Code", code);
            share.addProperty("CompanyID", o.CompanyID);
            share.addProperty("UserSign", num(req, "UserSign"));
            share.addProperty("SharedBy", c.user().UserSign);
            share.addProperty("CreateDate", Wire.now());
            st.records("ICCardShare").add(share);
            c.changed();
            return Wire.ok().with("Result", new Wire.Json().with("Url", c.baseUrl + "IC/Card/" + code));
        });
    }

    // ---- stock authorisation: a company lets one other company (of its user's partners or his other
    // companies) import and show its stock; that company's store may then pick it ----
    static void registerAuth(AppServer s) {
        Store st = s.store;

        s.route("GET", "api/ICManage/v1/GetMyCanAuthorizedImportCompany/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            List<Long> ids = new ArrayList<>();
            for (JsonObject p : st.records("ICPartner")) {
                if (num(p, "CurrentCompanyID") == company.CompanyID && num(p, "CurrentUserSign") == me.UserSign && !ids.contains(num(p, "TargetCompanyID"))) {
                    ids.add(num(p, "TargetCompanyID"));
                }
            }
            for (Store.Company other : st.Companies) {
                if (other.CompanyID != company.CompanyID && Store.member(other, me.UserSign) != null && !ids.contains((long) other.CompanyID)) {
                    ids.add((long) other.CompanyID);
                }
            }
            JsonObject auth = auth(st, company.CompanyID);
            List<Wire.Json> rows = new ArrayList<>();
            for (long id : ids) {
                Store.Company o = st.company((int) id);
                if (o != null) {
                    rows.add(new Wire.Json().with("CompanyID", o.CompanyID).with("CompanyName", o.Name).with("ShortName", o.ShortName)
                            .with("IconUrl", o.IconUrl).with("IsAuth", auth != null && num(auth, "TargetCompanyID") == id ? 1 : 0));
                }
            }
            return Wire.ok().with("Result", rows);
        });

        s.route("POST", "api/ICManage/v1/SetAuthImportStockCompany/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long target = num(c.json(), "CompanyID");
            if (target != 0 && st.company((int) target) == null) {
                return Wire.error(1, "该公司不存在");
            }
            JsonObject auth = auth(st, company.CompanyID);
            if (auth == null) {
                auth = new JsonObject();
                auth.addProperty("CompanyID", company.CompanyID);
                st.records(AUTH).add(auth);
            }
            auth.addProperty("TargetCompanyID", target);
            auth.addProperty("UserSign", c.user().UserSign);
            auth.addProperty("UpdateDate", Wire.now());
            c.changed();
            return Wire.ok();
        });

        // the companies whose stock this company's store may show (the page adds the company itself)
        s.route("GET", "api/ICManage/v1/GetAllAuthorizedImportCompany/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            c.user();
            List<Wire.Json> rows = new ArrayList<>();
            for (JsonObject a : st.records(AUTH)) {
                Store.Company o = st.company((int) num(a, "CompanyID"));
                if (num(a, "TargetCompanyID") == company.CompanyID && o != null) {
                    rows.add(new Wire.Json().with("CompanyID", o.CompanyID).with("CompanyName", o.Name).with("ShortName", o.ShortName)
                            .with("IconUrl", o.IconUrl).with("PinYin", Lookup.pinyin(o.ShortName)).with("Manager", 0));
                }
            }
            return Wire.ok().with("Result", rows);
        });
    }

    // ---- the shopping cart (a user's picks of other companies' stock, per company) and sharing ----
    static void registerCart(AppServer s) {
        Store st = s.store;

        s.route("POST", "api/ICShoppingCart/V1/Add/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject sent = c.json();
            JsonObject item = item(st, num(sent, "ItemID"));
            if (item == null) {
                return Wire.error(1, "该库存不存在");
            }
            if (num(item, "CompanyID") == company.CompanyID) {
                return Wire.error(1, "不能加入本公司的库存");
            }
            for (JsonObject r : st.records(CART)) {
                if (num(r, "CompanyID") == company.CompanyID && num(r, "UserSign") == me.UserSign && num(r, "ItemID") == num(item, "A")) {
                    return Wire.error(4302, "已加入购物车");
                }
            }
            JsonObject row = sent.deepCopy();
            row.addProperty("Code", st.nextRecordID());
            row.addProperty("CompanyID", company.CompanyID);
            row.addProperty("UserSign", me.UserSign);
            row.addProperty("CreateDate", Wire.now());
            st.records(CART).add(row);
            c.changed();
            return Wire.ok().with("Result", num(row, "Code"));
        });

        s.route("GET", "api/ICShoppingCart/V1/GetAll/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            List<Wire.Json> rows = new ArrayList<>();
            for (JsonObject r : st.records(CART)) {
                if (num(r, "CompanyID") != company.CompanyID || num(r, "UserSign") != me.UserSign) {
                    continue;
                }
                // the item as its company keeps it now; gone from its stock, the row is no longer valid
                JsonObject item = item(st, num(r, "ItemID"));
                JsonObject shown = item != null ? item : r;
                List<Wire.Json> contacts = new ArrayList<>();
                if (item != null && item.has("J")) {
                    for (JsonElement e : item.getAsJsonArray("J")) {
                        contacts.add(new Wire.Json().with("UserSign", num(e.getAsJsonObject(), "A")).with("UserName", str(e.getAsJsonObject(), "B")));
                    }
                }
                Store.Company o = st.company((int) num(r, "ItemCompanyID"));
                rows.add(new Wire.Json().with("Code", num(r, "Code")).with("ItemID", num(r, "ItemID"))
                        .with("ItemUserSign", num(r, "ItemUserSign")).with("ItemCompanyID", num(r, "ItemCompanyID"))
                        .with("ItemCompanyName", o != null ? o.ShortName : "")
                        .with("Status", item != null ? num(item, "K") : 0).with("OnHand", item != null ? num(item, "F") : 0)
                        .with("Model", str(shown, item != null ? "B" : "Model")).with("Brand", str(shown, item != null ? "C" : "Brand"))
                        .with("Year", str(r, "Year")).with("Package", str(r, "Package")).with("Desc", str(r, "Desc"))
                        .with("CreateDate", str(r, "CreateDate")).with("ItemAllUserSign", contacts).with("IsValid", item != null ? 1 : 0));
            }
            return Wire.ok().with("Result", rows);
        });

        s.route("DELETE", "api/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{code}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            boolean gone = st.records(CART).removeIf(r -> num(r, "CompanyID") == company.CompanyID
                    && num(r, "UserSign") == me.UserSign && num(r, "Code") == c.longParam("code"));
            if (!gone) {
                return Wire.error(1, "购物车中没有该库存");
            }
            c.changed();
            return Wire.ok();
        });

        // the cart rows of these item IDs
        s.route("POST", "api/ICShoppingCart/V1/BatchDelete/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : c.jsonElement().getAsJsonArray()) {
                ids.add(Long.parseLong(e.getAsString()));
            }
            st.records(CART).removeIf(r -> num(r, "CompanyID") == company.CompanyID && num(r, "UserSign") == me.UserSign
                    && ids.contains(num(r, "ItemID")));
            c.changed();
            return Wire.ok();
        });

        // a shared stock item (1) or a wish to buy it (2; the needed quantity, a remark, or a part of its
        // own when no item is named): kept; its link names the share
        s.route("POST", "api/IC/v1/ShareAdd2/{sessionKey}/{cID}/{shareType}/{itemID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject sent = c.json();
            long type = c.longParam("shareType");
            JsonObject item = item(st, c.longParam("itemID"));
            JsonObject part = sent.has("Item") && sent.get("Item").isJsonObject() ? sent.getAsJsonObject("Item") : new JsonObject();
            String model = item != null ? str(item, "B") : str(part, "Model");
            if (model.isEmpty()) {
                return Wire.error(1, "型号不能为空");
            }
            if (type == 2 && num(sent, "NeedQty") < 1) {
                return Wire.error(1, "需求数量不能为0");
            }
            JsonObject share = sent.deepCopy();
            long id = st.nextRecordID();
            share.addProperty("ShareID", id);
            share.addProperty("ShareType", type);
            share.addProperty("ItemID", item != null ? num(item, "A") : 0);
            share.addProperty("Model", model);
            share.addProperty("Brand", item != null ? str(item, "C") : str(part, "Brand"));
            share.addProperty("CompanyID", company.CompanyID);
            share.addProperty("UserSign", me.UserSign);
            share.addProperty("CreateDate", Wire.now());
            st.records(SHARE).add(share);
            c.changed();
            String remark = (type == 2 ? "求购 " : "库存 ") + model + (str(share, "Brand").isEmpty() ? "" : " " + str(share, "Brand"))
                    + (type == 2 ? " " + num(sent, "NeedQty") + "pcs" : item != null ? " " + num(item, "F") + "pcs" : "");
            return Wire.ok().with("Result", new Wire.Json().with("Url", c.baseUrl + "IC/Share/" + id).with("Remark", remark).with("ShareID", id));
        });
    }

    private static JsonObject item(Store st, long id) {
        for (JsonObject i : st.records(ITEM)) {
            if (num(i, "A") == id) {
                return i;
            }
        }
        return null;
    }

    /** Whether COMPANY lets VIEWER's store show its stock. */
    static boolean authorised(Store st, long company, long viewer) {
        JsonObject auth = auth(st, company);
        return auth != null && num(auth, "TargetCompanyID") == viewer;
    }

    private static JsonObject auth(Store st, long companyID) {
        for (JsonObject a : st.records(AUTH)) {
            if (num(a, "CompanyID") == companyID) {
                return a;
            }
        }
        return null;
    }

    private static final int PAGE = 20;

    private static List<Wire.Json> months(int[] counts) {
        List<Wire.Json> out = new ArrayList<>();
        for (int m = 0; m < 12; m++) {
            out.add(new Wire.Json().with("MonthValue", String.format("%02d", m + 1)).with("MonthLabel", (m + 1) + "月").with("MonthCount", counts[m]));
        }
        return out;
    }

    private static JsonObject desc(Store st, long companyID, long line) {
        for (JsonObject d : st.records(DESC)) {
            if (num(d, "CompanyID") == companyID && num(d, "LineNum") == line) {
                return d;
            }
        }
        return null;
    }

    private static Object end(Store st, AppServer.Call c, int status) {
        c.company();
        JsonObject inquiry = inquiry(st, c.longParam("docEntry"));
        if (inquiry == null || num(inquiry, "UserSign") != c.user().UserSign) {
            return Wire.error(1, "只有询价人可以操作");
        }
        if (num(inquiry, "Status") != 0) {
            return Wire.error(1, "该询价" + INQUIRY_STATES[(int) num(inquiry, "Status")]);
        }
        end(st, inquiry, status);
        c.changed();
        return Wire.ok();
    }

    /** Ends an open inquiry: its waiting quotes are not accepted (the deal then marks its own). */
    private static void end(Store st, JsonObject inquiry, int status) {
        inquiry.addProperty("Status", status);
        for (JsonObject q : st.records(QUOTE)) {
            if (num(q, "BaseEntry") == num(inquiry, "DocEntry") && num(q, "Status") == 0) {
                q.addProperty("Status", 2);
            }
        }
    }

    static JsonObject inquiry(Store st, long docEntry) {
        for (JsonObject i : st.records(INQUIRY)) {
            if (num(i, "DocEntry") == docEntry) {
                return i;
            }
        }
        return null;
    }

    /** The partner an inquiry went to, as a StockModel: his company and name, whether he has quoted on it. */
    private static Wire.Json partner(Store st, JsonObject inquiry) {
        Store.Company company = st.company((int) num(inquiry, "ItemCompanyID"));
        Store.User user = st.user(num(inquiry, "ItemUserSign"));
        boolean quoted = false;
        for (JsonObject q : st.records(QUOTE)) {
            quoted |= num(q, "BaseEntry") == num(inquiry, "DocEntry") && num(q, "UserSign") == num(inquiry, "ItemUserSign");
        }
        return new Wire.Json().with("ItemUserSign", num(inquiry, "ItemUserSign")).with("ItemCompanyID", num(inquiry, "ItemCompanyID"))
                .with("ItemCompanyName", company != null ? company.ShortName : "").with("ItemUserName", user != null ? user.UserName : "")
                .with("DocEntry", num(inquiry, "DocEntry")).with("QuotePriceStatus", quoted ? 1 : 0);
    }

    private static boolean receiver(JsonObject inquiry, long me) {
        return num(inquiry, "ItemUserSign") == me;
    }

    private static boolean party(JsonObject inquiry, long me) {
        return num(inquiry, "UserSign") == me || receiver(inquiry, me);
    }

    /** The quotes on an inquiry that the user sees: all for its sender, his own for a quoter. */
    private static List<JsonObject> quotes(Store st, JsonObject inquiry, long me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : st.records(QUOTE)) {
            if (num(q, "BaseEntry") == num(inquiry, "DocEntry") && (num(inquiry, "UserSign") == me || num(q, "UserSign") == me)) {
                out.add(q);
            }
        }
        return out;
    }

    private static List<JsonObject> history(Store st, JsonObject inquiry, long me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject other : st.records(INQUIRY)) {
            if (other != inquiry && num(other, "UserSign") == num(inquiry, "UserSign") && str(other, "Model").equalsIgnoreCase(str(inquiry, "Model"))) {
                out.addAll(quotes(st, other, me));
            }
        }
        return out;
    }

    /** OAList.Response of quotes, newest first, each with its state and whether the user may accept it. */
    private static Wire.Json list(List<JsonObject> quotes, JsonObject inquiry, long me, Store st) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : quotes) {
            JsonObject row = q.deepCopy();
            row.addProperty("OrderType", 0);
            row.addProperty("ViewStatusName", QUOTE_STATES[(int) num(q, "Status")]);
            JsonObject base = inquiry(st, num(q, "BaseEntry"));
            row.addProperty("ViewIsAllowAccept", base != null && num(base, "UserSign") == me && num(base, "Status") == 0 ? 1 : 0);
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(num(b, "DocEntry"), num(a, "DocEntry")));
        return Wire.ok().with("PendingCount", 0).with("DataPoint", st.stamp()).with("PageSize", rows.size())
                .with("ReadOver", 1).with("Result", rows);
    }

    /** An inquiry as the user sees it: its comments, its state and counts, and whether he may quote. */
    static JsonObject view(Store st, JsonObject inquiry, long me) {
        JsonObject out = OaRoutes.decorate(st, inquiry, me);
        // the replies to the inquiry, kept with it (OrderRoutes: DocComment)
        com.google.gson.JsonArray replies = inquiry.has("Comments") && inquiry.get("Comments").isJsonArray()
                ? inquiry.getAsJsonArray("Comments") : new com.google.gson.JsonArray();
        out.add("Comments", replies.deepCopy());
        out.add("ShortComments", replies.deepCopy());
        out.addProperty("ReplyCount", replies.size());
        int status = (int) num(inquiry, "Status");
        out.addProperty("ViewStatusQPName", INQUIRY_STATES[status]);
        out.addProperty("ViewStatusName", INQUIRY_STATES[status]);
        out.addProperty("ViewIsAllowQuotePrice", receiver(inquiry, me) && status == 0 ? 1 : 0);
        // its receiver may also pass an open inquiry on to his own partners (转发, a new inquiry of his)
        out.addProperty("ViewIsAllowReInquire", receiver(inquiry, me) && status == 0 ? 1 : 0);
        out.addProperty("ViewIsShowQuotePrice", 1);
        out.addProperty("ViewQuotePriceCount", quotes(st, inquiry, me).size());
        out.addProperty("ViewQuotePriceHistory", history(st, inquiry, me).size());
        return out;
    }

    private static long num(JsonObject o, String key) {
        return AccountRoutes.num(o, key);
    }

    private static String str(JsonObject o, String key) {
        return AccountRoutes.str(o, key);
    }
}
