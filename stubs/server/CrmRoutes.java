// Stand-in for the app's own server (which can't be had): CRM (clients, contacts, opportunities, nearby) and the business query (IC query).
// The CRM pages save clients (form 21400, table T_OCRD), contacts (21020, T_OCPR) and projects
// (10092, T_OPRJ) through the generic document routes (api/Document/v1/Add, Update, GetData) that
// DesignRoutes serves; it hands these forms, which have no design, to addDocument, updateDocument
// and getDocument here. A document is kept as the app sent it (table name -> rows) and the lists
// are computed from the kept documents.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

final class CrmRoutes {

    static final String FORM_CLIENT = "21400";
    static final String FORM_CONTACT = "21020";
    static final String FORM_PROJECT = "10092";
    private static final int PAGE_SIZE = 20;
    // the nearby page looks for clients within 3 km (crm_client_nearby_look_for_3_Kilo)
    private static final int NEARBY_METERS = 3000;

    private CrmRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        // ---- company settings the create pages read ----
        s.route("GET", "api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{type}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            int type = (int) c.longParam("type");
            List<Wire.Json> groups = new ArrayList<>();
            for (JsonObject g : partnerGroups(st, company.CompanyID, type)) {
                groups.add(new Wire.Json().with("Code", g.get("Code").getAsLong()).with("Name", g.get("Name").getAsString()));
            }
            return Wire.ok().with("Result", groups);
        });

        s.route("GET", "api/CusomField/v1/TableFieldList/{sessionKey}/{companyID}/{tableName}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            String table = c.param("tableName");
            List<JsonObject> fields = new ArrayList<>();
            for (JsonObject f : st.records("CustomField")) {
                if (f.get("CompanyID").getAsInt() == company.CompanyID && table.equals(f.get("TableName").getAsString())) {
                    fields.add(f);
                }
            }
            return Wire.ok().with("Result", fields);
        });

        // ---- lists ----
        s.route("POST", "api/Company/MasterData/v1/BPartnerList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject req = c.json();
            List<Wire.Json> rows = new ArrayList<>();
            for (JsonObject doc : documents(st, company.CompanyID, FORM_CLIENT)) {
                JsonObject r = mainRow(FORM_CLIENT, doc.getAsJsonObject("Data"));
                if (!visible(doc, r, me.UserSign, (int) num(req, "DataSource"))
                        || !matches(req, "SearchText", r, "CardName", "ShortName", "Tel")
                        || !matches(req, "CardName", r, "CardName") || !matches(req, "ShortName", r, "ShortName")
                        || !matches(req, "Tel", r, "Tel") || !matches(req, "Address", r, "Address")
                        || !matches(req, "Fax", r, "Fax") || !matches(req, "Remark", r, "Notes")
                        || (num(req, "OwnerCode") != 0 && num(req, "OwnerCode") != num(r, "OwnerCode"))
                        || (num(req, "CardGroup") != 0 && num(req, "CardGroup") != num(r, "GroupCode"))
                        || !inTime(req, str(r, "CreateDate"))) {
                    continue;
                }
                rows.add(client(st, r));
            }
            return page(rows, (int) num(req, "CurrentPage"));
        });

        s.route("POST", "api/Company/MasterData/v1/NearbyBPartnerList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            double lat = dbl(req, "Lat");
            double lng = dbl(req, "Lng");
            List<Wire.Json> rows = new ArrayList<>();
            for (JsonObject doc : documents(st, company.CompanyID, FORM_CLIENT)) {
                JsonObject r = mainRow(FORM_CLIENT, doc.getAsJsonObject("Data"));
                if (dbl(r, "Lat") == 0 && dbl(r, "Lng") == 0) {
                    continue;
                }
                int meters = (int) Math.round(distance(lat, lng, dbl(r, "Lat"), dbl(r, "Lng")));
                if (meters > NEARBY_METERS) {
                    continue;
                }
                rows.add(client(st, r).with("Distance", meters)
                        .with("DistanceDesc", meters < 1000 ? meters + "米" : String.format("%.1f公里", meters / 1000.0)));
            }
            rows.sort(Comparator.comparingInt(j -> (Integer) j.get("Distance")));
            return page(rows, (int) num(req, "CurrentPage"));
        });

        s.route("POST", "api/Company/MasterData/v1/ContactList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject req = c.json();
            String cardCode = str(req, "CardCode");
            List<Wire.Json> rows = new ArrayList<>();
            for (JsonObject doc : documents(st, company.CompanyID, FORM_CONTACT)) {
                JsonObject r = mainRow(FORM_CONTACT, doc.getAsJsonObject("Data"));
                if (!cardCode.isEmpty() && !cardCode.equals(str(r, "CardCode")) && !clientHasContact(st, company.CompanyID, cardCode, num(r, "ID"))) {
                    continue;
                }
                if (!visible(doc, r, me.UserSign, (int) num(req, "DataSource"))
                        || !matches(req, "SearchText", r, "Name", "CompanyName", "Cellolar")) {
                    continue;
                }
                rows.add(new Wire.Json().with("ID", num(r, "ID")).with("Name", str(r, "Name"))
                        .with("Position", str(r, "Position")).with("CompanyName", str(r, "CompanyName"))
                        .with("Cellolar", str(r, "Cellolar")).with("FirstPinyin", Lookup.pinyin(str(r, "Name"))));
            }
            return page(rows, (int) num(req, "CurrentPage"));
        });

        s.route("POST", "api/Company/MasterData/v1/ProjectList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject req = c.json();
            long status = num(req, "Status");
            List<Wire.Json> rows = new ArrayList<>();
            for (JsonObject doc : documents(st, company.CompanyID, FORM_PROJECT)) {
                JsonObject r = mainRow(FORM_PROJECT, doc.getAsJsonObject("Data"));
                long prjStatus = Math.max(1, num(r, "ProjectStatus"));
                if ((status != 0 && Math.min(prjStatus, 3) != status)
                        || !visible(doc, r, me.UserSign, (int) num(req, "DataSource"))
                        || !matches(req, "SearchText", r, "PrjName", "CardName", "Remark")) {
                    continue;
                }
                rows.add(new Wire.Json().with("PrjCode", num(r, "PrjCode")).with("PrjName", str(r, "PrjName"))
                        .with("ProjectCode", str(r, "ProjectCode")).with("Remark", str(r, "Remark"))
                        .with("IsPublic", num(r, "IsPublic")).with("OwnerCode", num(r, "OwnerCode"))
                        .with("OwnerName", userName(st, num(r, "OwnerCode"))).with("FirstPinyin", Lookup.pinyin(str(r, "PrjName"))));
            }
            return page(rows, (int) num(req, "CurrentPage"));
        });

        // ---- a client's and a contact's home ----
        s.route("GET", "api/Company/MasterData/v1/BPartnerHome/{sessionKey}/{companyID}/{cardCode}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject doc = document(st, company.CompanyID, FORM_CLIENT, c.param("cardCode"));
            if (doc == null) {
                return Wire.error(1, "客户不存在");
            }
            JsonObject r = mainRow(FORM_CLIENT, doc.getAsJsonObject("Data"));
            return Wire.ok().with("Result", home(st, doc).with("CardCode", str(r, "CardCode")).with("CardName", str(r, "CardName"))
                    .with("Name", str(r, "ShortName")).with("Lng", dbl(r, "Lng")).with("Lat", dbl(r, "Lat"))
                    .with("LocAddress", str(r, "LocAddress")).with("OwnerCode", num(r, "OwnerCode"))
                    .with("OwnerName", userName(st, num(r, "OwnerCode"))));
        });

        s.route("GET", "api/Company/MasterData/v1/ContactHome/{sessionKey}/{companyID}/{contactID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject doc = document(st, company.CompanyID, FORM_CONTACT, c.param("contactID"));
            if (doc == null) {
                return Wire.error(1, "联系人不存在");
            }
            JsonObject r = mainRow(FORM_CONTACT, doc.getAsJsonObject("Data"));
            return Wire.ok().with("Result", home(st, doc).with("ID", num(r, "ID")).with("CardCode", str(r, "CardCode"))
                    .with("CardName", str(r, "CompanyName")).with("Name", str(r, "Name"))
                    .with("OwnerCode", num(r, "OwnerCode")).with("OwnerName", userName(st, num(r, "OwnerCode"))));
        });

        s.route("GET", "api/Company/MasterData/v1/UpdatePartnerOwnerCode/{sessionKey}/{companyID}/{cardCode}/{ownerCode}/{timeStamp}/{token}",
                c -> setOwner(st, c, FORM_CLIENT, c.param("cardCode")));
        s.route("GET", "api/Company/MasterData/v1/UpdateContactOwnerCode/{sessionKey}/{companyID}/{id}/{ownerCode}/{timeStamp}/{token}",
                c -> setOwner(st, c, FORM_CONTACT, c.param("id")));
        s.route("POST", "api/Company/MasterData/v1/AddPartnerShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}",
                c -> share(st, c, FORM_CLIENT, str(c.json(), "CardCode"), true));
        s.route("POST", "api/Company/MasterData/v1/DelPartnerShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}",
                c -> share(st, c, FORM_CLIENT, str(c.json(), "CardCode"), false));
        s.route("POST", "api/Company/MasterData/v1/AddContactShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}",
                c -> share(st, c, FORM_CONTACT, String.valueOf(num(c.json(), "ID")), true));
        s.route("POST", "api/Company/MasterData/v1/DelContactShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}",
                c -> share(st, c, FORM_CONTACT, String.valueOf(num(c.json(), "ID")), false));

        // the client's contacts picked on its home page are linked to it
        s.route("POST", "api/Company/MasterData/v1/BPartnerSelectContact/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            JsonObject client = document(st, company.CompanyID, FORM_CLIENT, str(req, "CardCode"));
            if (client == null) {
                return Wire.error(1, "客户不存在");
            }
            JsonArray ids = req.has("SelectContacts") && req.get("SelectContacts").isJsonArray() ? req.getAsJsonArray("SelectContacts") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject contact = document(st, company.CompanyID, FORM_CONTACT, id.getAsString());
                if (contact != null) {
                    JsonObject r = mainRow(FORM_CONTACT, contact.getAsJsonObject("Data"));
                    r.addProperty("CardCode", str(req, "CardCode"));
                    r.addProperty("CompanyName", str(mainRow(FORM_CLIENT, client.getAsJsonObject("Data")), "CardName"));
                }
            }
            c.changed();
            return Wire.ok();
        });

        // ---- follow-up records of a contact (PRID: the contact's ID) ----
        s.route("POST", "api/Company/MasterData/v1/BPartnerRecordList/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            long prid = num(req, "PRID");
            String before = str(req, "PageDate");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : st.records("CrmRecord")) {
                if (r.get("CompanyID").getAsInt() == company.CompanyID && num(r, "PRID") == prid) {
                    mine.add(r);
                }
            }
            List<Wire.Json> groups = grouped(mine, before);
            return Wire.ok().with("PageSize", groups.size()).with("ReadOver", 1).with("Result", groups);
        });

        s.route("POST", "api/Company/MasterData/v1/BPartnerRecordSaveRemark/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            JsonObject record = null;
            for (JsonObject r : st.records("CrmRecord")) {
                if (num(req, "Code") != 0 && num(r, "Code") == num(req, "Code") && r.get("CompanyID").getAsInt() == company.CompanyID) {
                    record = r;
                }
            }
            if (record == null) {
                record = newRecord(st, company.CompanyID, num(req, "PRID"), 0, "记事");
            }
            record.addProperty("Content", str(req, "Content"));
            c.changed();
            return Wire.ok().with("Result", new Wire.Json().with("Title", str(record, "Title"))
                    .with("CreateDate", str(record, "CreateDate")).with("Content", str(record, "Content"))
                    .with("Code", num(record, "Code")).with("OptType", num(record, "OptType")));
        });

        s.route("POST", "api/Company/MasterData/v1/BPartnerRecordAddCall/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            JsonObject record = newRecord(st, company.CompanyID, num(req, "PRID"), 1, "电话");
            record.addProperty("Content", c.user().UserName + " 拨打了电话");
            c.changed();
            return Wire.ok();
        });

        registerPartners(s, st);
    }

    // ---- IC query partners: colleagues of other companies that a user of this company follows ----

    private static void registerPartners(AppServer s, Store st) {
        // the add-partner page looks a user up by mobile and company code (the company's number)
        s.route("POST", "api/User/v1/GetUserInfo/{sessionKey}/{timeStamp}/{token}", c -> {
            c.user();
            JsonObject req = c.json();
            for (Store.Company company : st.Companies) {
                if (!String.valueOf(company.CompanyID).equals(str(req, "CompanyCode").trim())) {
                    continue;
                }
                for (Store.Member m : company.Members) {
                    Store.User u = st.user(m.UserSign);
                    if (u != null && str(req, "MobilePhone").trim().equals(u.MobilePhone)) {
                        return Wire.ok().with("Result", new Wire.Json().with("UserSign", u.UserSign).with("UserName", u.UserName)
                                .with("CompanyID", company.CompanyID).with("CompanyShortName", company.ShortName));
                    }
                }
            }
            return Wire.error(1, "没有找到该用户");
        });

        s.route("GET", "api/IC/v1/ConcernCreate/{sessionKey}/{cID}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            Store.Company target = st.company((int) c.longParam("targetCompanyID"));
            Store.User user = st.user(c.longParam("targetUser"));
            if (target == null || user == null || Store.member(target, user.UserSign) == null) {
                return Wire.error(1, "没有找到该用户");
            }
            JsonObject partner = partner(st, company.CompanyID, me.UserSign, target.CompanyID, user.UserSign);
            if (partner == null) {
                partner = new JsonObject();
                partner.addProperty("CurrentCompanyID", company.CompanyID);
                partner.addProperty("CurrentUserSign", me.UserSign);
                partner.addProperty("TargetCompanyID", target.CompanyID);
                partner.addProperty("TargetUser", user.UserSign);
                partner.addProperty("CreateDate", Wire.now());
                st.records("ICPartner").add(partner);
                c.changed();
            }
            return Wire.ok().with("Result", partnerRow(st, partner));
        });

        s.route("GET", "api/IC/v1/ConcernList2/{sessionKey}/{cID}/{lastModifyTime}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            List<Wire.Json> users = new ArrayList<>();
            for (JsonObject p : st.records("ICPartner")) {
                if (num(p, "CurrentCompanyID") == company.CompanyID && num(p, "CurrentUserSign") == me.UserSign) {
                    users.add(partnerRow(st, p));
                }
            }
            return Wire.ok().with("Result", new Wire.Json().with("Users", users).with("Auths", new ArrayList<>()).with("ViewShowAuth", 0));
        });

        // the IC address book's partner side: the users who have added the user as their partner
        s.route("GET", "api/IC/v1/ConcernListForMe/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            List<Long> seen = new ArrayList<>();
            List<Wire.Json> users = new ArrayList<>();
            for (JsonObject p : st.records("ICPartner")) {
                Store.User u = st.user(num(p, "CurrentUserSign"));
                if (num(p, "TargetUser") == me.UserSign && u != null && !seen.contains(u.UserSign)) {
                    seen.add(u.UserSign);
                    users.add(new Wire.Json().with("UserSign", u.UserSign).with("UserName", u.UserName)
                            .with("PinYin", Lookup.pinyin(u.UserName)).with("IconUrl", u.IconUrl));
                }
            }
            return Wire.ok().with("Result", users);
        });

        s.route("DELETE", "api/IC/v1/ConcernDelete/{sessionKey}/{cID}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}", c -> {
            JsonObject partner = partner(st, c.company().CompanyID, c.user().UserSign, c.longParam("targetCompanyID"), c.longParam("targetUser"));
            if (partner == null) {
                return Wire.error(1, "没有该伙伴");
            }
            st.records("ICPartner").remove(partner);
            c.changed();
            return Wire.ok();
        });
        // ---- contact records with a partner (the user's own, in the current company) ----
        s.route("POST", "api/IC/v1/RecordList/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject req = c.json();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : st.records("ICRecord")) {
                if (num(r, "CompanyID") == company.CompanyID && num(r, "UserSign") == me.UserSign
                        && num(r, "ContactCompanyID") == num(req, "ContactCompanyID") && num(r, "ContactUserSign") == num(req, "ContactUserSign")) {
                    mine.add(r);
                }
            }
            List<Wire.Json> groups = grouped(mine, str(req, "PageDate"));
            return Wire.ok().with("PageSize", groups.size()).with("ReadOver", 1).with("Result", groups);
        });

        s.route("POST", "api/IC/v1/SaveRemark/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject req = c.json();
            JsonObject record = null;
            for (JsonObject r : st.records("ICRecord")) {
                if (num(req, "Code") != 0 && num(r, "Code") == num(req, "Code") && num(r, "UserSign") == me.UserSign) {
                    record = r;
                }
            }
            if (record == null) {
                record = newICRecord(st, company.CompanyID, me.UserSign, req, 0, "记事");
            }
            record.addProperty("Content", str(req, "Content"));
            c.changed();
            return Wire.ok().with("Result", recordRow(record));
        });

        s.route("POST", "api/IC/v1/CallAddRecord/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject record = newICRecord(st, company.CompanyID, me.UserSign, c.json(), 1, "电话");
            record.addProperty("Content", me.UserName + " 拨打了电话");
            c.changed();
            return Wire.ok().with("Result", recordRow(record));
        });

        // ---- business cards: each member's card in a company, made from his account until he saves it ----
        s.route("POST", "api/IC/v1/LookMyBusinessCard/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            return Wire.ok().with("Result", card(st, company, c.user()));
        });

        s.route("POST", "api/IC/v1/LookBusinessCardList/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            c.company();
            JsonObject req = c.json();
            List<Wire.Json> rows = new ArrayList<>();
            for (Store.Company company : st.Companies) {
                for (Store.Member m : company.Members) {
                    Store.User u = st.user(m.UserSign);
                    if (u == null) {
                        continue;
                    }
                    JsonObject card = Wire.GSON.toJsonTree(card(st, company, u)).getAsJsonObject();
                    if (matches(req, "SearchText", card, "UserName", "CompanyName", "MobilePhone", "Position",
                            "ActingBrand1", "ActingBrand2", "ActingBrand3", "AdvantageBrand1", "AdvantageBrand2", "AdvantageBrand3")) {
                        rows.add(card(st, company, u));
                    }
                }
            }
            return page(rows, (int) num(req, "CurrentPage"));
        });

        s.route("POST", "api/IC/v1/SaveBusinessCard/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject sent = c.json();
            JsonObject saved = savedCard(st, company.CompanyID, me.UserSign);
            if (saved == null) {
                saved = new JsonObject();
                st.records("ICCard").add(saved);
            }
            for (String field : CARD_FIELDS) {
                saved.addProperty(field, str(sent, field));
            }
            saved.addProperty("CompanyID", company.CompanyID);
            saved.addProperty("UserSign", me.UserSign);
            c.changed();
            return Wire.ok();
        });

        // ---- quick inquiry: an inquiry (form 90002) sent to partners and colleagues, listed as sent and received ----
        s.route("POST", "api/ICManage/V1/BaseData/{sessionKey}/{timeStamp}/{token}", c -> {
            c.user();
            List<Long> types = new ArrayList<>();
            for (JsonElement e : c.jsonElement().getAsJsonArray()) {
                types.add(e.getAsLong());
            }
            List<Wire.Json> rows = new ArrayList<>();
            for (String[] currency : CURRENCIES) {
                if (types.contains(1L)) {
                    rows.add(new Wire.Json().with("DataType", 1).with("DataValue", currency[0]).with("DataDesc", currency[1]));
                }
            }
            return Wire.ok().with("Result", rows);
        });

        // the stock items the companies keep (none until a company's ERP imports them)
        s.route("POST", "api/IC/v1/LookICItemList/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject req = c.json();
            List<Wire.Json> rows = new ArrayList<>();
            for (JsonObject item : st.records(IcQueryRoutes.ITEM)) {
                if ((num(req, "IsMyCompany") == 1 && num(item, "CompanyID") != company.CompanyID)
                        || (num(req, "IsMyCompany") == 3 && (num(item, "CompanyID") != num(req, "CompanyID")
                            || !IcQueryRoutes.authorised(st, num(req, "CompanyID"), company.CompanyID)))
                        || !matches(req, "SearchText", item, "B", "C") || !matches(req, "Brand", item, "C")
                        || !matches(req, "Model", item, "B")) {
                    continue;
                }
                Wire.Json row = new Wire.Json();
                for (String field : item.keySet()) {
                    row.with(field, item.get(field));
                }
                // L: the item is the user's own company's (no inquiry or cart for it)
                rows.add(row.with("L", num(item, "CompanyID") == company.CompanyID ? 1 : 0));
            }
            return page(rows, (int) num(req, "CurrentPage"));
        });

        s.route("POST", "api/IC/v1/InquireCreate/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject req = c.json();
            JsonArray items = req.has("ShopCartItems") && req.get("ShopCartItems").isJsonArray() ? req.getAsJsonArray("ShopCartItems") : new JsonArray();
            List<Wire.Json> made = new ArrayList<>();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject inquiry = new JsonObject();
                for (String field : new String[]{"NeedQty", "DurationDay", "IsIncludeTax", "ExpPrice", "Currency", "NeedPackage", "NeedYear", "Remark", "DeliveryDay"}) {
                    if (req.has(field)) {
                        inquiry.add(field, req.get(field));
                    }
                }
                long entry = st.nextRecordID();
                inquiry.addProperty("DocEntry", entry);
                inquiry.addProperty("FormID", "90002");
                inquiry.addProperty("OrderType", 0);
                inquiry.addProperty("CompanyID", company.CompanyID);
                inquiry.addProperty("CompanyName", company.ShortName);
                inquiry.addProperty("UserSign", me.UserSign);
                inquiry.addProperty("UserName", me.UserName);
                inquiry.addProperty("DeviceName", c.session().DeviceName);
                inquiry.addProperty("CreateDate", Wire.now());
                inquiry.addProperty("Model", str(item, "Model"));
                inquiry.addProperty("Brand", str(item, "Brand"));
                inquiry.addProperty("Content", str(item, "Model"));
                inquiry.addProperty("ItemCompanyID", num(item, "ItemCompanyID"));
                inquiry.addProperty("ItemUserSign", num(item, "ItemUserSign"));
                inquiry.addProperty("Status", 0);
                inquiry.addProperty("BaseStatus", 5);   // sent without an approval: 已审批 among the filter page's states
                st.records("ICInquiry").add(inquiry);
                made.add(new Wire.Json().with("DocEntry", entry).with("FormID", "90002").with("Model", str(item, "Model"))
                        .with("Brand", str(item, "Brand")).with("CreateDate", str(inquiry, "CreateDate")));
            }
            c.changed();
            return Wire.ok().with("Result", made);
        });

        // MeRelats 3: the inquiries the user sent from this company; 9: those sent to him in it
        s.route("POST", "api/DocBase/v1/List/{sessionKey}/{cID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            Store.User me = c.user();
            JsonObject req = c.json();
            boolean sent = req.has("MeRelats") && req.getAsJsonArray("MeRelats").toString().equals("[3]");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject inquiry : st.records("ICInquiry")) {
                boolean mine = sent ? num(inquiry, "CompanyID") == company.CompanyID && num(inquiry, "UserSign") == me.UserSign
                        : num(inquiry, "ItemCompanyID") == company.CompanyID && num(inquiry, "ItemUserSign") == me.UserSign;
                if (mine && matches(req, "SearchText", inquiry, "Model", "Brand", "CompanyName", "UserName")
                        && matches(req, "SearchField1", inquiry, "Model") && matches(req, "SearchField2", inquiry, "Remark")
                        && (!req.has("BaseStatusOrs") || req.getAsJsonArray("BaseStatusOrs").size() == 0
                            || req.getAsJsonArray("BaseStatusOrs").contains(inquiry.get("BaseStatus")))
                        && (num(req, "TargetCompanyID") == 0 || num(req, "TargetCompanyID") == (sent ? num(inquiry, "ItemCompanyID") : num(inquiry, "CompanyID")))
                        && (str(req, "BeginDate").isEmpty() || str(inquiry, "CreateDate").compareTo(str(req, "BeginDate")) >= 0)
                        && (str(req, "EndDate").isEmpty() || str(inquiry, "CreateDate").substring(0, 10).compareTo(str(req, "EndDate")) <= 0)) {
                    rows.add(IcQueryRoutes.view(st, inquiry, me.UserSign));
                }
            }
            rows.sort((a, b) -> Long.compare(num(b, "DocEntry"), num(a, "DocEntry")));
            return Wire.ok().with("PendingCount", 0).with("DataPoint", st.stamp()).with("PageSize", rows.size())
                    .with("ReadOver", 1).with("Result", rows);
        });
    }

    /** The currencies an inquiry can name (BaseData type 1). */
    private static final String[][] CURRENCIES = {{"RMB", "人民币"}, {"USD", "美元"}};

    private static final String[] CARD_FIELDS = {"UserName", "CompanyName", "MobilePhone", "Position", "ActingBrand1", "ActingBrand2",
            "ActingBrand3", "AdvantageBrand1", "AdvantageBrand2", "AdvantageBrand3", "CustomerIndustry", "CustomerProduct", "Hobby", "Address"};

    private static JsonObject savedCard(Store st, int companyID, long userSign) {
        for (JsonObject r : st.records("ICCard")) {
            if (num(r, "CompanyID") == companyID && num(r, "UserSign") == userSign) {
                return r;
            }
        }
        return null;
    }

    private static Wire.Json card(Store st, Store.Company company, Store.User u) {
        JsonObject saved = savedCard(st, company.CompanyID, u.UserSign);
        Wire.Json card = new Wire.Json().with("UserSign", u.UserSign).with("CompanyID", company.CompanyID);
        if (saved != null) {
            for (String field : CARD_FIELDS) {
                card.with(field, str(saved, field));
            }
        } else {
            card.with("UserName", u.UserName).with("MobilePhone", u.MobilePhone).with("CompanyName", company.Name);
        }
        return card;
    }

    private static JsonObject newICRecord(Store st, int companyID, long userSign, JsonObject req, int optType, String title) {
        JsonObject r = new JsonObject();
        r.addProperty("CompanyID", companyID);
        r.addProperty("UserSign", userSign);
        r.addProperty("ContactCompanyID", num(req, "ContactCompanyID"));
        r.addProperty("ContactUserSign", num(req, "ContactUserSign"));
        r.addProperty("Code", st.nextRecordID());
        r.addProperty("OptType", optType);
        r.addProperty("Title", title);
        r.addProperty("CreateDate", Wire.now());
        st.records("ICRecord").add(r);
        return r;
    }

    private static JsonObject partner(Store st, long companyID, long user, long targetCompanyID, long targetUser) {
        for (JsonObject p : st.records("ICPartner")) {
            if (num(p, "CurrentCompanyID") == companyID && num(p, "CurrentUserSign") == user
                    && num(p, "TargetCompanyID") == targetCompanyID && num(p, "TargetUser") == targetUser) {
                return p;
            }
        }
        return null;
    }

    private static Wire.Json partnerRow(Store st, JsonObject p) {
        Store.User u = st.user(num(p, "TargetUser"));
        Store.Company target = st.company((int) num(p, "TargetCompanyID"));
        Store.User me = st.user(num(p, "CurrentUserSign"));
        String name = u != null ? u.UserName : "";
        return new Wire.Json().with("CurrentUserSign", num(p, "CurrentUserSign")).with("CurrentCompanyID", num(p, "CurrentCompanyID"))
                .with("TargetCompanyID", num(p, "TargetCompanyID")).with("TargetUser", num(p, "TargetUser"))
                .with("CreateDate", str(p, "CreateDate")).with("TargetCompanyName", target != null ? target.ShortName : "")
                .with("TargetUserName", name).with("TargetUserIcon", u != null ? u.IconUrl : null)
                .with("MobilePhone", me != null ? me.MobilePhone : "").with("TargetMobilePhone", u != null ? u.MobilePhone : "")
                .with("PinYin", Lookup.pinyin(name)).with("FirstPinYin", Lookup.firstLetter(name));
    }

    // ---- the CRM forms' documents, kept as table name -> rows (DesignRoutes hands them on) ----

    static Wire.Json addDocument(Store st, AppServer.Call c) {
        Store.Company company = c.company();
        Store.User me = c.user();
        String formID = c.param("formID");
        JsonObject data = c.json();
        String entry = newEntry(st, formID);
        String now = Wire.now();
        JsonObject main = mainRow(formID, data);
        if (main != null) {
            setKey(formID, main, entry);
            main.addProperty("UserSign", me.UserSign);
            main.addProperty("CreateDate", now);
            if (!main.has("OwnerCode") || main.get("OwnerCode").getAsLong() == 0) {
                main.addProperty("OwnerCode", me.UserSign);
            }
        }
        dropDeleted(data);
        linkContacts(st, company.CompanyID, formID, data);
        JsonObject doc = new JsonObject();
        doc.addProperty("CompanyID", company.CompanyID);
        doc.addProperty("FormID", formID);
        doc.addProperty("DocEntry", entry);
        doc.addProperty("UserSign", me.UserSign);
        doc.addProperty("CreateDate", now);
        doc.add("Data", data);
        doc.add("ShareUsers", new JsonArray());
        st.records("Document").add(doc);
        c.changed();
        return Wire.ok().with("Result", entry);
    }

    static Wire.Json updateDocument(Store st, AppServer.Call c) {
        Store.Company company = c.company();
        String formID = c.param("formID");
        JsonObject doc = document(st, company.CompanyID, formID, c.param("docEntry"));
        if (doc == null) {
            return Wire.error(1, "单据不存在");
        }
        JsonObject old = doc.getAsJsonObject("Data");
        JsonObject sent = c.json();
        String mainTable = mainTable(formID);
        for (String table : sent.keySet()) {
            JsonArray rows = sent.getAsJsonArray(table);
            if (table.equals(mainTable) && old.has(table) && old.getAsJsonArray(table).size() > 0 && rows.size() > 0) {
                // the main row keeps its key, creator and date; the sent fields replace the rest
                JsonObject row = old.getAsJsonArray(table).get(0).getAsJsonObject();
                JsonObject given = rows.get(0).getAsJsonObject();
                for (String field : given.keySet()) {
                    if (!field.equals("UserSign") && !field.equals("CreateDate") && !given.get(field).isJsonNull()) {
                        row.add(field, given.get(field));
                    }
                }
            } else {
                old.add(table, rows);
            }
        }
        dropDeleted(old);
        linkContacts(st, company.CompanyID, formID, old);
        c.changed();
        return Wire.ok().with("Result", doc.get("DocEntry").getAsString());
    }

    static Wire.Json getDocument(Store st, AppServer.Call c) {
        Store.Company company = c.company();
        JsonObject doc = document(st, company.CompanyID, c.param("formID"), c.param("docEntry"));
        if (doc == null) {
            return Wire.error(1, "单据不存在");
        }
        return Wire.ok().with("Result", doc.get("Data"));
    }

    // ---- documents ----

    /** A client's contacts (its T_OCPR rows) belong to it: their company is the client. */
    private static void linkContacts(Store st, int companyID, String formID, JsonObject data) {
        JsonObject client = mainRow(formID, data);
        if (!FORM_CLIENT.equals(formID) || client == null || !data.has("T_OCPR")) {
            return;
        }
        for (JsonElement row : data.getAsJsonArray("T_OCPR")) {
            JsonObject contact = document(st, companyID, FORM_CONTACT, String.valueOf(num(row.getAsJsonObject(), "ID")));
            if (contact != null) {
                JsonObject r = mainRow(FORM_CONTACT, contact.getAsJsonObject("Data"));
                r.addProperty("CardCode", str(client, "CardCode"));
                r.addProperty("CompanyName", str(client, "CardName").isEmpty() ? str(client, "ShortName") : str(client, "CardName"));
            }
        }
    }

    static String mainTable(String formID) {
        switch (formID) {
            case FORM_CLIENT:
                return "T_OCRD";
            case FORM_CONTACT:
                return "T_OCPR";
            case FORM_PROJECT:
                return "T_OPRJ";
            default:
                return null;
        }
    }

    static JsonObject mainRow(String formID, JsonObject data) {
        String table = mainTable(formID);
        if (table == null || data == null || !data.has(table) || !data.get(table).isJsonArray()
                || data.getAsJsonArray(table).size() == 0) {
            return null;
        }
        return data.getAsJsonArray(table).get(0).getAsJsonObject();
    }

    private static String newEntry(Store st, String formID) {
        long id = st.nextRecordID();
        return FORM_CLIENT.equals(formID) ? "C" + id : String.valueOf(id);
    }

    private static void setKey(String formID, JsonObject main, String entry) {
        switch (formID) {
            case FORM_CLIENT:
                main.addProperty("CardCode", entry);
                break;
            case FORM_CONTACT:
                main.addProperty("ID", Long.parseLong(entry));
                break;
            case FORM_PROJECT:
                main.addProperty("PrjCode", Long.parseLong(entry));
                break;
            default:
                break;
        }
    }

    /** Rows the app marks D (deleted) are not kept. */
    private static void dropDeleted(JsonObject data) {
        for (String table : data.keySet()) {
            if (data.get(table).isJsonArray()) {
                JsonArray kept = new JsonArray();
                for (JsonElement row : data.getAsJsonArray(table)) {
                    if (!(row.isJsonObject() && "D".equals(str(row.getAsJsonObject(), "RowStatus")))) {
                        kept.add(row);
                    }
                }
                data.add(table, kept);
            }
        }
    }

    static List<JsonObject> documents(Store st, int companyID, String formID) {
        List<JsonObject> docs = new ArrayList<>();
        for (JsonObject doc : st.records("Document")) {
            if (doc.get("CompanyID").getAsInt() == companyID && formID.equals(doc.get("FormID").getAsString())) {
                docs.add(doc);
            }
        }
        return docs;
    }

    /** The document by its entry as the app sends it: as given, or Base64 (NetDocumentControl). */
    static JsonObject document(Store st, int companyID, String formID, String entry) {
        if (entry == null) {
            return null;
        }
        String decoded = null;
        try {
            decoded = new String(Base64.getDecoder().decode(entry), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            // not Base64
        }
        for (JsonObject doc : documents(st, companyID, formID)) {
            String own = doc.get("DocEntry").getAsString();
            if (own.equals(entry) || own.equals(decoded)) {
                return doc;
            }
        }
        return null;
    }

    private static boolean clientHasContact(Store st, int companyID, String cardCode, long contactID) {
        JsonObject client = document(st, companyID, FORM_CLIENT, cardCode);
        if (client == null || !client.getAsJsonObject("Data").has("T_OCPR")) {
            return false;
        }
        for (JsonElement row : client.getAsJsonObject("Data").getAsJsonArray("T_OCPR")) {
            if (num(row.getAsJsonObject(), "ID") == contactID) {
                return true;
            }
        }
        return false;
    }

    /**
     * DataSource of the list pages: 1 mine, 5 mine or shared with me, 4 shared with me, 2 and 3
     * my subordinates' (the server keeps no subordinates), 0 and 7 all.
     */
    private static boolean visible(JsonObject doc, JsonObject row, long me, int dataSource) {
        boolean owner = num(row, "OwnerCode") == me;
        boolean shared = false;
        for (JsonElement u : doc.getAsJsonArray("ShareUsers")) {
            shared |= u.getAsLong() == me;
        }
        switch (dataSource) {
            case 1:
                return owner;
            case 5:
                return owner || shared || num(row, "UserSign") == me;
            case 4:
                return shared;
            case 2:
            case 3:
            case 6:
                return false;
            default:
                return true;
        }
    }

    private static boolean matches(JsonObject req, String key, JsonObject row, String... fields) {
        String want = str(req, key);
        if (want.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (str(row, f).contains(want)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inTime(JsonObject req, String date) {
        String start = str(req, "StartTime");
        String end = str(req, "EndTime");
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        return (start.isEmpty() || day.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                && (end.isEmpty() || day.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    private static Wire.Json client(Store st, JsonObject r) {
        return new Wire.Json().with("CardCode", str(r, "CardCode")).with("CardName", str(r, "CardName"))
                .with("ShortName", str(r, "ShortName")).with("Address", str(r, "Address"))
                .with("OwnerCode", num(r, "OwnerCode")).with("OwnerName", userName(st, num(r, "OwnerCode")))
                .with("Lng", dbl(r, "Lng")).with("Lat", dbl(r, "Lat"))
                .with("FirstPinyin", Lookup.pinyin(str(r, "ShortName").isEmpty() ? str(r, "CardName") : str(r, "ShortName")));
    }

    private static Wire.Json page(List<Wire.Json> rows, int currentPage) {
        int pageNo = Math.max(1, currentPage);
        int total = rows.size();
        int pages = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        List<Wire.Json> pageRows = new ArrayList<>();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(total, pageNo * PAGE_SIZE); i++) {
            pageRows.add(rows.get(i).with("RowNum", i + 1));
        }
        return Wire.ok().with("PageSize", PAGE_SIZE).with("CurrentPage", pageNo).with("TotalPage", pages)
                .with("TotalRow", total).with("Result", pageRows);
    }

    private static Wire.Json home(Store st, JsonObject doc) {
        List<Wire.Json> users = new ArrayList<>();
        for (JsonElement u : doc.getAsJsonArray("ShareUsers")) {
            Store.User user = st.user(u.getAsLong());
            if (user != null) {
                users.add(new Wire.Json().with("IconUrl", user.IconUrl).with("UserName", user.UserName).with("UserSign", user.UserSign));
            }
        }
        return new Wire.Json().with("style", 0).with("IsConcern", 0).with("ShareUsers", users);
    }

    private static Wire.Json setOwner(Store st, AppServer.Call c, String formID, String entry) {
        Store.Company company = c.company();
        JsonObject doc = document(st, company.CompanyID, formID, entry);
        long owner = c.longParam("ownerCode");
        if (doc == null || Store.member(company, owner) == null) {
            return Wire.error(1, "数据不存在");
        }
        mainRow(formID, doc.getAsJsonObject("Data")).addProperty("OwnerCode", owner);
        c.changed();
        return Wire.ok();
    }

    private static Wire.Json share(Store st, AppServer.Call c, String formID, String entry, boolean add) {
        Store.Company company = c.company();
        JsonObject req = c.json();
        JsonObject doc = document(st, company.CompanyID, formID, entry);
        if (doc == null) {
            return Wire.error(1, "数据不存在");
        }
        JsonArray users = doc.getAsJsonArray("ShareUsers");
        JsonArray given = req.has("Users") && req.get("Users").isJsonArray() ? req.getAsJsonArray("Users") : new JsonArray();
        for (JsonElement u : given) {
            long sign = u.isJsonObject() ? num(u.getAsJsonObject(), "UserSign") : u.getAsLong();
            JsonArray kept = new JsonArray();
            for (JsonElement old : users) {
                if (old.getAsLong() != sign) {
                    kept.add(old);
                }
            }
            if (add) {
                kept.add(sign);
            }
            users = kept;
        }
        doc.add("ShareUsers", users);
        c.changed();
        return Wire.ok();
    }

    /** Records newest first, grouped by day (GroupDate, Items), those of days before PageDate only when it is given. */
    private static List<Wire.Json> grouped(List<JsonObject> mine, String before) {
        mine.sort((a, b) -> str(b, "CreateDate").compareTo(str(a, "CreateDate")));
        List<Wire.Json> groups = new ArrayList<>();
        Wire.Json group = null;
        List<Wire.Json> items = null;
        for (JsonObject r : mine) {
            String day = str(r, "CreateDate").substring(0, 10);
            if (!before.isEmpty() && day.compareTo(before.substring(0, Math.min(10, before.length()))) >= 0) {
                continue;
            }
            if (group == null || !day.equals(group.get("GroupDate"))) {
                items = new ArrayList<>();
                group = new Wire.Json().with("GroupDate", day).with("Items", items);
                groups.add(group);
            }
            items.add(recordRow(r));
        }
        return groups;
    }

    /** A record row; its time as the record pages show it as given, e.g. 2026-12-13 22:29:01. */
    private static Wire.Json recordRow(JsonObject r) {
        return new Wire.Json().with("Title", str(r, "Title")).with("CreateDate", str(r, "CreateDate").substring(0, 19).replace('T', ' '))
                .with("Content", str(r, "Content")).with("Code", num(r, "Code")).with("OptType", num(r, "OptType"));
    }

    private static JsonObject newRecord(Store st, int companyID, long prid, int optType, String title) {
        JsonObject r = new JsonObject();
        r.addProperty("CompanyID", companyID);
        r.addProperty("PRID", prid);
        r.addProperty("Code", st.nextRecordID());
        r.addProperty("OptType", optType);
        r.addProperty("Title", title);
        r.addProperty("CreateDate", Wire.now());
        st.records("CrmRecord").add(r);
        return r;
    }

    /** The company's client (type 0) or supplier (type 1) groups; each company starts with two of each. */
    private static List<JsonObject> partnerGroups(Store st, int companyID, int type) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : st.records("PartnerGroup")) {
            if (g.get("CompanyID").getAsInt() == companyID && g.get("Type").getAsInt() == type) {
                groups.add(g);
            }
        }
        if (groups.isEmpty()) {
            String[] names = type == 0 ? new String[]{"普通客户", "重要客户"} : new String[]{"普通供应商", "重要供应商"};
            for (String name : names) {
                JsonObject g = new JsonObject();
                g.addProperty("CompanyID", companyID);
                g.addProperty("Type", type);
                g.addProperty("Code", st.nextRecordID());
                g.addProperty("Name", name);
                st.records("PartnerGroup").add(g);
                groups.add(g);
            }
        }
        return groups;
    }

    static String userName(Store st, long sign) {
        Store.User u = st.user(sign);
        return u != null ? u.UserName : "";
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static long num(JsonObject o, String key) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? (long) o.get(key).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
