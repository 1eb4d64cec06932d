// Stand-in for the app's own server (which can't be had): a small working replacement that
// listens on loopback and serves the routes of frame/interfaces/Sap360APIService that the app's
// jobs call, keeping what it is sent (Store) and answering from it in the shapes of the
// module/internet response classes. The app reaches it through its LoginBaseURL setting.
//
// Run: java server.AppServer [port] [data-file]   (port 8765 by default; the data file is read at
// start when it exists and written after every change). Tests: new AppServer(0).start().
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppServer {

    /** A route's work: returns the reply object (a Wire.Json). */
    interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        /** request body and reply are AES text (NetParamUtils.create / decrypt callback) */
        final boolean encryptedBody;
        final boolean encryptedReply;
        final Handler handler;

        Route(String method, String template, boolean encryptedBody, boolean encryptedReply, Handler handler) {
            this.method = method;
            this.segments = template.split("/");
            this.encryptedBody = encryptedBody;
            this.encryptedReply = encryptedReply;
            this.handler = handler;
        }
    }

    /** One request: its path values (by lower-case name), its body, and the session helpers. */
    final class Call {
        final String method;
        final Map<String, String> params = new HashMap<>();
        final Headers headers;
        String body = "";
        /** the body as sent (a file upload) */
        byte[] bytes = new byte[0];
        /** this server's address as the app reached it, e.g. http://127.0.0.1:8765/ */
        final String baseUrl;
        boolean changed;

        Call(String method, Headers headers) {
            this.method = method;
            this.headers = headers;
            String host = headers.getFirst("Host");
            this.baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
        }

        String param(String name) {
            return params.get(name.toLowerCase());
        }

        long longParam(String name) {
            try {
                return Long.parseLong(param(name));
            } catch (Exception e) {
                return 0;
            }
        }

        JsonObject json() {
            JsonElement e = body.trim().isEmpty() ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonElement jsonElement() {
            return body.trim().isEmpty() ? null : JsonParser.parseString(body);
        }

        /** The session named by the path; an unknown key is answered 403 "-1" (the app signs out). */
        Store.Session session() {
            Store.Session s = store.Sessions.get(param("sessionKey"));
            if (s == null || store.user(s.UserSign) == null) {
                throw new Wire.Status(403, "-1");
            }
            return s;
        }

        Store.User user() {
            return store.user(session().UserSign);
        }

        /**
         * The company named by the path ({companyID}, {cID} or {currCompanyID}), which the
         * signed-in user must belong to (else 403 "-2": company not available). A private-cloud
         * company answers Code -100 until the user has signed in to it (LoginPrivateActivity).
         */
        Store.Company company() {
            String id = param("companyID");
            if (id == null) id = param("cID");
            if (id == null) id = param("currCompanyID");
            Store.Session s = session();
            Store.Company c = null;
            try {
                c = store.company(Integer.parseInt(id));
            } catch (Exception e) {
                // no such company
            }
            if (c == null || Store.member(c, s.UserSign) == null) {
                throw new Wire.Status(403, "-2");
            }
            if (c.PrivateCloud == 1 && s.CompanyID != c.CompanyID) {
                throw new Reply(Wire.error(-100, "请登录私有云"));
            }
            return c;
        }

        Store.Member member() {
            return Store.member(company(), session().UserSign);
        }

        void changed() {
            changed = true;
        }
    }

    /** Ends a route early with this reply (HTTP 200). */
    static final class Reply extends RuntimeException {
        final Wire.Json json;

        Reply(Wire.Json json) {
            super(String.valueOf(json.get("Msg")));
            this.json = json;
        }
    }

    /** Thrown by a route whose path another area's route shares, for a record that is not its own. */
    static final class Pass extends RuntimeException {
    }

    final Store store;
    private final int requestedPort;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public AppServer(int port) throws IOException {
        this(port, null);
    }

    /** @param dataFile JSON file to load at start (when it exists) and save after each change; may be null */
    public AppServer(int port, Path dataFile) throws IOException {
        this.requestedPort = port;
        this.store = Store.open(dataFile);
        AccountRoutes.register(this);
        SyncRoutes.register(this);
        ImRoutes.register(this);
        WorkRoutes.register(this);
        OaRoutes.register(this);
        AffairRoutes.register(this);
        OaInfoRoutes.register(this);
        DesignRoutes.register(this);
        CompanyRoutes.register(this);
        MessageRoutes.register(this);
        TargetRoutes.register(this);
        CrmRoutes.register(this);
        IcQueryRoutes.register(this);
        IcImportRoutes.register(this);
        OrderRoutes.register(this);
        PayRoutes.register(this);
        MineRoutes.register(this);
        FmRoutes.register(this);
        ReportRoutes.register(this);
    }

    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, false, false, handler));
    }

    void route(String method, String template, boolean encryptedBody, boolean encryptedReply, Handler handler) {
        routes.add(new Route(method, template, encryptedBody, encryptedReply, handler));
    }

    public synchronized AppServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        System.out.println("[server] listening on " + baseUrl());
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http != null ? http.getAddress().getPort() : requestedPort;
    }

    /** The address to give the app as its LoginBaseURL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String rawPath = exchange.getRequestURI().getRawPath();
        String[] parts = rawPath.replaceAll("^/+", "").split("/");
        int status = 200;
        String text;
        String type = "application/json; charset=utf-8";
        byte[] raw = null;
        try {
            byte[] bodyBytes = exchange.getRequestBody().readAllBytes();
            Call call = new Call(method, exchange.getRequestHeaders());
            Route route = match(method, parts, call, null);
            if (route == null) {
                status = 404;
                text = "";
            } else {
                call.body = new String(bodyBytes, StandardCharsets.UTF_8);
                call.bytes = bodyBytes;
                if (route.encryptedBody && !call.body.trim().isEmpty()) {
                    call.body = Wire.decrypt(call.body);
                }
                Object reply;
                synchronized (store) {
                    while (true) {
                        try {
                            reply = route.handler.handle(call);
                        } catch (Reply r) {
                            reply = r.json;
                        } catch (Pass p) {
                            // not this route's record: the next route of the same path takes the call
                            route = match(method, parts, call, route);
                            if (route == null) throw new Wire.Status(404, "");
                            continue;
                        }
                        break;
                    }
                    if (call.changed) {
                        store.save();
                    }
                }
                if (reply instanceof byte[]) {
                    // a file's content, as it was uploaded
                    raw = (byte[]) reply;
                    type = "application/octet-stream";
                } else if (reply instanceof String) {
                    // a web page the app opens in its WebView
                    raw = ((String) reply).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                }
                text = raw != null ? "" : Wire.GSON.toJson(reply);
                if (route.encryptedReply) {
                    text = Wire.encrypt(text);
                    type = "text/plain; charset=utf-8";
                }
            }
        } catch (Wire.Status s) {
            status = s.status;
            text = s.text;
            type = "text/plain; charset=utf-8";
        } catch (RuntimeException e) {
            status = 500;
            text = String.valueOf(e);
            type = "text/plain; charset=utf-8";
            e.printStackTrace();
        }
        System.out.println("[server] " + method + " " + rawPath + " -> " + status);
        byte[] out = raw != null ? raw : text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    /** The first route after {@code after} (null: from the start) that the path matches. */
    private Route match(String method, String[] parts, Call call, Route after) {
        for (Route route : routes.subList(after == null ? 0 : routes.indexOf(after) + 1, routes.size())) {
            if (!route.method.equals(method) || route.segments.length != parts.length) {
                continue;
            }
            Map<String, String> values = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String seg = route.segments[i];
                String value = decode(parts[i]);
                if (seg.startsWith("{") && seg.endsWith("}")) {
                    values.put(seg.substring(1, seg.length() - 1).toLowerCase(), value);
                } else {
                    ok = seg.equalsIgnoreCase(value);
                }
            }
            if (ok) {
                call.params.putAll(values);
                return route;
            }
        }
        return null;
    }

    private static String decode(String segment) {
        try {
            return URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return segment;
        }
    }

    /** The code the server sent (as an SMS gateway would) to this mobile number last. */
    String sms(String mobile, String code, boolean voice) {
        lastCodes.put(mobile, code);
        System.out.println("[server] " + (voice ? "voice call" : "SMS") + " to " + mobile + ": verification code " + code);
        return code;
    }

    // ---- the server's own API, for tests and the start harness ----

    /** The last verification code sent to this mobile number, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return lastCodes.get(mobile);
        }
    }

    /**
     * Adds an account (password as typed; the server keeps its MD5 as the app sends it). With a
     * null password the account is only provisioned (not activated): its owner sets the password
     * through the app's verification-code pages.
     */
    public long addUser(String mobile, String name, String password) {
        synchronized (store) {
            Store.User u = store.addUser(mobile, name, password == null ? null : Wire.md5(password));
            u.Activated = password != null;
            store.save();
            return u.UserSign;
        }
    }

    /** An account whose password was set by someone else: the app must change it at login. */
    public void setForceModifyPwd(long userSign) {
        synchronized (store) {
            store.user(userSign).ForceModifyPwd = 1;
            store.save();
        }
    }

    /**
     * A new company (unpaid: its ExpireDate is already past). A private-cloud company, whose account
     * the app checks on each module it opens, has been due since the day before it was made, so
     * that the check finds it expired however soon after the making it runs.
     */
    public int addCompany(String name, String shortName, boolean privateCloud) {
        synchronized (store) {
            Store.Company c = store.addCompany(name, shortName, privateCloud ? 1 : 0);
            int id = c.CompanyID;
            if (privateCloud) {
                c.ExpireDate = Wire.date(System.currentTimeMillis() - 24L * 3600 * 1000);
            }
            store.save();
            return id;
        }
    }

    /** A test's own setting of a company's ExpireDate (e.g. 2030-01-01T00:00:00+08:00). */
    public void setCompanyExpireDate(int companyID, String expireDate) {
        synchronized (store) {
            Store.Company c = store.company(companyID);
            c.ExpireDate = expireDate;
            c.Version = store.stamp();
            store.save();
        }
    }

    /**
     * A test's own stand-in for the payment platform's review of a company's merchant (or agent)
     * account: sets its ReqStatus (3 refused, 4 passed).
     */
    public void setPayReview(int companyID, boolean agent, int reqStatus) {
        synchronized (store) {
            for (com.google.gson.JsonObject o : store.records(agent ? PayRoutes.PAY_AGENT : PayRoutes.PAY_MERCHANT)) {
                if (o.get("CompanyID").getAsInt() == companyID) {
                    o.addProperty("ReqStatus", reqStatus);
                }
            }
            store.save();
        }
    }

    /** A test's own stand-in for a payment processor's answer: sets a transaction's Status (1 paid). */
    public void setPayTransStatus(long transCode, int status) {
        synchronized (store) {
            for (com.google.gson.JsonObject o : store.records(PayRoutes.PAY_TRANS)) {
                if (o.get("TransCode").getAsLong() == transCode) {
                    o.addProperty("Status", status);
                }
            }
            store.save();
        }
    }

    /**
     * A test's own stand-in for the company's ERP, which makes the logistics tasks (a task number,
     * its department, its number of cars); answers the task's DocEntry.
     */
    public long addLogisticsTask(int companyID, String taskNum, String deptCode, int allNum) {
        synchronized (store) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            long docEntry = store.nextRecordID();
            o.addProperty("CompanyID", companyID);
            o.addProperty("DocEntry", docEntry);
            o.addProperty("TaskNum", taskNum);
            o.addProperty("DeptCode", deptCode);
            o.addProperty("AllNum", allNum);
            o.addProperty("UserCompleteNum", 0);
            o.addProperty("CreateDate", Wire.now());
            o.addProperty("DocStatus", 0);
            store.records(PayRoutes.LOGISTICS).add(o);
            store.save();
            return docEntry;
        }
    }

    /**
     * A test's own stand-in for the company's ERP: a logistics task made by the user ownerSign, its
     * work (作业内容), of the vehicles with these VIN codes (one car each, to be done and verified in
     * the app); answers the task's DocEntry.
     */
    public long addLogisticsTask(int companyID, String taskNum, String deptCode, String procedure, long ownerSign, List<String> vins) {
        synchronized (store) {
            long docEntry = addLogisticsTask(companyID, taskNum, deptCode, vins.size());
            for (com.google.gson.JsonObject o : store.records(PayRoutes.LOGISTICS)) {
                if (o.get("DocEntry").getAsLong() != docEntry) {
                    continue;
                }
                o.addProperty("CurrProcedure", procedure);
                o.addProperty("OwnerCode", ownerSign);
                o.addProperty("OwnerName", store.user(ownerSign).UserName);
                com.google.gson.JsonArray vns = new com.google.gson.JsonArray();
                for (String vin : vins) {
                    com.google.gson.JsonObject vn = new com.google.gson.JsonObject();
                    vn.addProperty("DocEntry", docEntry);
                    vn.addProperty("LineNum", vns.size() + 1);
                    vn.addProperty("VNNum", vin);
                    vn.addProperty("IsComplete", 0);
                    vn.addProperty("IsConfirm", 0);
                    vns.add(vn);
                }
                o.add("VNs", vns);
            }
            store.save();
            return docEntry;
        }
    }

    /** A dealer's stand-in (its back office issues promo codes): a usable promo code of the dealer NAME. */
    public void addCoupon(String code, String dealer) {
        synchronized (store) {
            CompanyRoutes.addCoupon(store, code, 0, dealer, null, null);
            store.save();
        }
    }

    /**
     * A test's own stand-in for the company's ERP, which raises an alert (报警单) for a user when
     * a designed query (queryID) finds something; answers the alert's Code.
     */
    public long addAlter(int companyID, long userSign, String queryID, String subject) {
        synchronized (store) {
            DesignRoutes.alertQuery(store, queryID, subject);
            long code = MessageRoutes.alter(store, userSign, companyID, queryID, subject).get("Code").getAsLong();
            store.save();
            return code;
        }
    }

    /** A test's own stand-in for the platform, which makes a user one of its customer-service accounts. */
    public void addServiceUser(long userSign) {
        synchronized (store) {
            MessageRoutes.serviceUser(store, userSign);
            store.save();
        }
    }

    /**
     * A test's own stand-in for the FM radio's web console, where the maker of the channel named
     * channelName uploads a programme: its audio is kept as api/file/post keeps a file and served
     * where the download route serves files, the programme as SaveChannelContent keeps it; answers
     * the programme's Code.
     */
    public long addProgramme(String channelName, String caption, String fileName, byte[] audio, int seconds) {
        synchronized (store) {
            JsonObject channel = FmRoutes.channelNamed(store, channelName);
            if (channel == null) {
                throw new IllegalArgumentException("no channel " + channelName);
            }
            Store.User owner = store.user(channel.get("UserSign").getAsLong());
            JsonObject file = FmRoutes.newFile(store, owner, "", fileName);
            file.addProperty("Content", java.util.Base64.getEncoder().encodeToString(audio));
            file.addProperty("Done", 1);
            JsonObject sent = new JsonObject();
            sent.addProperty("ChannelCode", channel.get("Code").getAsLong());
            sent.addProperty("Caption", caption);
            sent.addProperty("AudioUrl", AccountRoutes.downloadServer(baseUrl()) + "/" + file.get("Name").getAsString());
            sent.addProperty("PlayTimeCount", seconds);
            long code = FmRoutes.saveContent(store, owner, sent).get("Code").getAsLong();
            store.save();
            return code;
        }
    }

    /**
     * A test's own stand-in for the company's administrators, who set up its attendance group
     * (考勤组) on the server: its name, the place where its members sign in (a point and its
     * radius in metres) and the shift's hours (HH:mm); answers the GroupID.
     */
    public long addShiftGroup(int companyID, String name, double lat, double lng, int accuracy, String startTime, String endTime) {
        synchronized (store) {
            long id = MineRoutes.shiftGroup(store, companyID, name, lat, lng, accuracy, startTime, endTime).get("GroupID").getAsLong();
            store.save();
            return id;
        }
    }

    /**
     * A test's own stand-in for the company's ERP importing its stock (the IC query store): QTY of the
     * part MODEL of BRAND at PRICE each, whose contact is the user userSign; answers the item's ID.
     */
    public long addStockItem(int companyID, long userSign, String model, String brand, int qty, double price) {
        synchronized (store) {
            Store.Company company = store.company(companyID);
            Store.User user = store.user(userSign);
            long id = store.nextRecordID();
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("CompanyID", companyID);
            o.addProperty("A", id);
            o.addProperty("B", model);
            o.addProperty("C", brand);
            o.addProperty("F", qty);
            o.addProperty("N", price);
            o.addProperty("O", qty * price);
            o.addProperty("H", companyID);
            o.addProperty("I", company.ShortName);
            o.addProperty("K", qty > 0 ? 1 : 0);
            o.addProperty("R", Wire.now());
            com.google.gson.JsonArray contacts = new com.google.gson.JsonArray();
            com.google.gson.JsonObject contact = new com.google.gson.JsonObject();
            contact.addProperty("A", userSign);
            contact.addProperty("B", user.UserName);
            contact.addProperty("C", user.MobilePhone);
            contacts.add(contact);
            o.add("J", contacts);
            store.records(IcQueryRoutes.ITEM).add(o);
            store.save();
            return id;
        }
    }

    /**
     * A test's own stand-in for the company's ERP, which makes the scan tasks: one task (its bar
     * code, remark) with one line of an item (code, name, bar code, quantity), whose scans are
     * checked against its lines and given quantities; answers the DocEntry.
     */
    public long addScanTask(int companyID, String taskBarCode, String remark, String itemCode, String itemName,
                            String barCode, float qty) {
        synchronized (store) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            long docEntry = store.nextRecordID();
            o.addProperty("CompanyID", companyID);
            o.addProperty("DocEntry", docEntry);
            o.addProperty("FormID", "SCAN");
            o.addProperty("TaskBarCode", taskBarCode);
            o.addProperty("Remark", remark);
            o.addProperty("CreateDate", Wire.now());
            o.addProperty("Qty1", qty);
            o.addProperty("Qty1Name", "个");
            o.addProperty("DocStatus", 0);
            // the ERP's settings of the task: scanned codes are checked against its lines (2), the
            // user enters the quantity of each scan, and may change quantities and delete lines
            o.addProperty("CheckMode", 2);
            o.addProperty("AllowInputQty", 1);
            o.addProperty("AllowModifyQty", 1);
            o.addProperty("AllowDeleteItem", 1);
            com.google.gson.JsonObject line = new com.google.gson.JsonObject();
            line.addProperty("DocEntry", docEntry);
            line.addProperty("LineNum", 1);
            line.addProperty("ItemCode", itemCode);
            line.addProperty("Dscription", itemName);
            line.addProperty("BarCode", barCode);
            line.addProperty("Qty1", qty);
            line.addProperty("Qty1Name", "个");
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            items.add(line);
            o.add("Items", items);
            store.records(PayRoutes.SCAN_ORDER).add(o);
            store.save();
            return docEntry;
        }
    }

    /**
     * A test's own stand-in for the company's designer console, where a print template NAME is made
     * for the designed form formID (shown in the app, PdfPreview 0); answers its ReportID.
     */
    public long addPrintTemplate(int companyID, String formID, String name) {
        synchronized (store) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            long reportID = store.nextRecordID();
            o.addProperty("CompanyID", companyID);
            o.addProperty("FormID", formID);
            o.addProperty("ReportID", reportID);
            o.addProperty("ReportName", name);
            o.addProperty("PdfPreview", 0);
            store.records(OaRoutes.PRINT_TEMPLATE).add(o);
            store.save();
            return reportID;
        }
    }

    public void addMember(int companyID, long userSign, boolean admin) {
        synchronized (store) {
            Store.Member m = store.addMember(store.company(companyID), userSign);
            m.IsAdmin = admin ? 1 : 0;
            m.SuperUser = m.IsAdmin;
            store.save();
        }
    }

    /** @return the new department's code; parentCode "" for a top department */
    public String addDept(int companyID, String name, String parentCode) {
        synchronized (store) {
            Store.Company c = store.company(companyID);
            Store.Dept d = new Store.Dept();
            d.DeptCode = String.valueOf(c.NextDeptCode++);
            d.DeptName = name;
            d.ParentCode = parentCode == null ? "" : parentCode;
            c.Depts.add(d);
            c.Version = store.stamp();
            store.save();
            return d.DeptCode;
        }
    }

    public int addRole(int companyID, String name) {
        synchronized (store) {
            Store.Company c = store.company(companyID);
            Store.Role r = new Store.Role();
            r.RoleID = c.NextRoleID++;
            r.RoleName = name;
            c.Roles.add(r);
            c.Version = store.stamp();
            store.save();
            return r.RoleID;
        }
    }

    public void putInDept(int companyID, long userSign, String deptCode) {
        synchronized (store) {
            Store.Company c = store.company(companyID);
            Store.member(c, userSign).DeptCodes.add(deptCode);
            c.Version = store.stamp();
            store.save();
        }
    }

    public void putInRole(int companyID, long userSign, int roleID) {
        synchronized (store) {
            Store.Company c = store.company(companyID);
            Store.member(c, userSign).RoleIDs.add(roleID);
            c.Version = store.stamp();
            store.save();
        }
    }

    /** The account of this mobile number (0: none). */
    public long userSign(String mobile) {
        synchronized (store) {
            Store.User u = store.userByMobile(mobile);
            return u == null ? 0 : u.UserSign;
        }
    }

    /** The code of the company's department of this name (null: none). */
    public String deptCode(int companyID, String name) {
        synchronized (store) {
            for (Store.Dept d : store.company(companyID).Depts) {
                if (d.DeptName.equals(name)) {
                    return d.DeptCode;
                }
            }
            return null;
        }
    }

    /** The member's account on a private-cloud company's own server. */
    public void setPrivateAccount(int companyID, long userSign, String userCode, String password) {
        synchronized (store) {
            Store.Member m = Store.member(store.company(companyID), userSign);
            m.UserCode = userCode;
            m.PrivatePassword = Wire.md5(password);
            store.save();
        }
    }

    /** Makes two users friends of each other. */
    public void addFriend(long userSign, long friendSign) {
        synchronized (store) {
            SyncRoutes.befriend(store, store.user(userSign), friendSign);
            SyncRoutes.befriend(store, store.user(friendSign), userSign);
            store.save();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path file = args.length > 1 ? Paths.get(args[1]) : null;
        new AppServer(port, file).start();
    }
}
