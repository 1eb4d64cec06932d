// Stand-in for the app's own server (which can't be had): FM radio, the report centre and common HTML pages, attachment upload and download.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class FmRoutes {

    /** FM channels (SaveChannel.Request): Code, UserSign, ChannelName, Description, ImageUrl, CreateTime, Subs (UserSigns) */
    static final String CHANNEL = "FmChannel";
    /** what a user listened to (SaveChannelLog.Request): UserSign, EpisodeCode, PrePlayTime, PlayTime */
    static final String LOG = "FmLog";

    /** uploaded files: Name (the remote file name), UserSign, CompanyID, FileName, Content (base64), Done */
    static final String FILE = "File";

    /** the company's reports (ReportFormList.ReportFormBean): CompanyID, QType, ReportID, QueryID, Name, Kind */
    static final String REPORT = "Report";

    private FmRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        // ---- FM radio: channels ----
        // a channel made or edited by its owner (SaveChannel.Response: Result is the channel's code)
        s.route("POST", "api/fm/v1/SaveChannel/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject sent = c.json();
            JsonObject channel = channel(st, AccountRoutes.num(sent, "Code"));
            if (channel == null) {
                channel = new JsonObject();
                channel.addProperty("Code", st.nextRecordID());
                channel.addProperty("UserSign", me.UserSign);
                channel.addProperty("CreateTime", Wire.now());
                channel.add("Subs", new com.google.gson.JsonArray());
                st.records(CHANNEL).add(channel);
            } else if (AccountRoutes.num(channel, "UserSign") != me.UserSign) {
                return Wire.error(1, "只能编辑自己的频道");
            }
            channel.addProperty("ChannelName", AccountRoutes.str(sent, "ChannelName"));
            channel.addProperty("Description", AccountRoutes.str(sent, "Description"));
            channel.addProperty("ImageUrl", AccountRoutes.str(sent, "ImageUrl"));
            c.changed();
            return Wire.ok().with("Result", AccountRoutes.num(channel, "Code"));
        });

        s.route("DELETE", "api/fm/v1/DeleteChannel/{sessionKey}/{code}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            long code = c.longParam("code");
            if (!st.records(CHANNEL).removeIf(ch -> AccountRoutes.num(ch, "Code") == code
                    && AccountRoutes.num(ch, "UserSign") == me.UserSign)) {
                return Wire.error(1, "频道不存在");
            }
            c.changed();
            return Wire.ok();
        });

        // the channels of the user's colleagues and the user's own (ChannelList.Response), newest first
        s.route("POST", "api/fm/v1/ChannelList/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            String search = AccountRoutes.str(c.json(), "SearchText");
            List<Wire.Json> list = new ArrayList<>();
            for (JsonObject ch : visible(st, me)) {
                if (AccountRoutes.str(ch, "ChannelName").contains(search)) {
                    list.add(row(st, ch));
                }
            }
            return page(list);
        });

        // the channels the user subscribed to (ChannelList2.Response)
        s.route("POST", "api/fm/v1/ChannelSubList/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            String search = AccountRoutes.str(c.json(), "SearchText");
            List<Wire.Json> list = new ArrayList<>();
            for (JsonObject ch : visible(st, me)) {
                if (subscribed(ch, me.UserSign) && AccountRoutes.str(ch, "ChannelName").contains(search)) {
                    list.add(row(st, ch));
                }
            }
            return page(list);
        });

        // the user's own channels (MyChannelList.Response)
        s.route("POST", "api/fm/v1/MyChannelList/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            List<Wire.Json> list = new ArrayList<>();
            for (JsonObject ch : visible(st, me)) {
                if (AccountRoutes.num(ch, "UserSign") == me.UserSign) {
                    list.add(row(st, ch).with("Description", AccountRoutes.str(ch, "Description")));
                }
            }
            return page(list);
        });

        // the user's FM page: name, icon and how many subscribe to the user's channels (MyChannelMain.Response)
        s.route("GET", "api/fm/v1/MyChannelMain/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            int subs = 0;
            for (JsonObject ch : st.records(CHANNEL)) {
                if (AccountRoutes.num(ch, "UserSign") == me.UserSign) {
                    subs += ch.getAsJsonArray("Subs").size();
                }
            }
            return Wire.ok().with("Result", new Wire.Json().with("IconUrl", me.IconUrl).with("UserName", me.UserName)
                    .with("SubCount", subs));
        });

        // who subscribed to the user's channels (ChannelSubMeList.Response)
        s.route("POST", "api/fm/v1/ChannelSubMeList/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            List<Wire.Json> list = new ArrayList<>();
            for (JsonObject ch : st.records(CHANNEL)) {
                if (AccountRoutes.num(ch, "UserSign") == me.UserSign) {
                    for (com.google.gson.JsonElement sub : ch.getAsJsonArray("Subs")) {
                        Store.User u = st.user(sub.getAsLong());
                        if (u != null) {
                            list.add(new Wire.Json().with("UserName", u.UserName).with("IconUrl", u.IconUrl)
                                    .with("ChannelName", AccountRoutes.str(ch, "ChannelName")));
                        }
                    }
                }
            }
            return page(list);
        });

        // one channel with its owner, the user's subscription and counts (GetChannelByCode.Response)
        s.route("GET", "api/fm/v1/GetChannelByCode/{sessionKey}/{code}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject ch = channel(st, c.longParam("code"));
            if (ch == null) {
                return Wire.error(1, "频道不存在");
            }
            Store.User owner = st.user(AccountRoutes.num(ch, "UserSign"));
            Wire.Json result = new Wire.Json().with("ChannelName", AccountRoutes.str(ch, "ChannelName"))
                    .with("Description", AccountRoutes.str(ch, "Description"))
                    .with("ImageUrl", AccountRoutes.str(ch, "ImageUrl")).with("Code", AccountRoutes.num(ch, "Code"))
                    .with("UserSign", AccountRoutes.num(ch, "UserSign"))
                    .with("UserName", owner == null ? "" : owner.UserName)
                    .with("IsSub", subscribed(ch, me.UserSign) ? 1 : 0)
                    .with("ContentItem", new ArrayList<>())
                    .with("SubCount", ch.getAsJsonArray("Subs").size()).with("EpisodeCount", 0);
            return Wire.ok().with("Result", result).with("CurrentPage", 1).with("PageSize", 0)
                    .with("TotalPage", 1).with("TotalRow", 0);
        });

        // subscribe (IsSub 1) to a colleague's channel or end it (0) (ChannelSub.Response)
        s.route("GET", "api/fm/v1/ChannelSub/{sessionKey}/{channelCode}/{isSub}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject ch = channel(st, c.longParam("channelCode"));
            if (ch == null) {
                return Wire.error(1, "频道不存在");
            }
            com.google.gson.JsonArray subs = ch.getAsJsonArray("Subs");
            boolean was = subscribed(ch, me.UserSign);
            if (c.longParam("isSub") == 1 && !was) {
                subs.add(me.UserSign);
            } else if (c.longParam("isSub") != 1 && was) {
                for (int i = subs.size() - 1; i >= 0; i--) {
                    if (subs.get(i).getAsLong() == me.UserSign) {
                        subs.remove(i);
                    }
                }
            }
            c.changed();
            return Wire.ok().with("Result", subs.size());
        });

        // the user's listening history (SaveChannelLog.Request), kept per program
        s.route("POST", "api/fm/v1/SaveChannelLog/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject sent = c.json();
            long episode = AccountRoutes.num(sent, "EpisodeCode");
            st.records(LOG).removeIf(l -> AccountRoutes.num(l, "UserSign") == me.UserSign
                    && AccountRoutes.num(l, "EpisodeCode") == episode);
            JsonObject log = new JsonObject();
            log.addProperty("UserSign", me.UserSign);
            log.addProperty("EpisodeCode", episode);
            log.addProperty("PrePlayTime", AccountRoutes.str(sent, "PrePlayTime"));
            log.addProperty("PlayTime", Wire.now());
            st.records(LOG).add(log);
            c.changed();
            return Wire.ok();
        });

        // the programs the user listened to, last first (ChannelLogList.Response)
        s.route("POST", "api/fm/v1/ChannelLogList/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            List<Wire.Json> list = new ArrayList<>();
            for (JsonObject l : st.records(LOG)) {
                if (AccountRoutes.num(l, "UserSign") == me.UserSign) {
                    list.add(0, new Wire.Json().with("PlayCode", String.valueOf(AccountRoutes.num(l, "EpisodeCode")))
                            .with("PrePlayTime", AccountRoutes.str(l, "PrePlayTime"))
                            .with("PlayTime", AccountRoutes.str(l, "PlayTime")).with("UserSign", me.UserSign));
                }
            }
            return page(list);
        });

        // ---- attachments ----
        // a file, whole or in parts (multipart form: FileSize, FileName in base64, RemoteFileName of
        // the earlier parts, CompanyID, IsDataEnd, file); answers the remote name (UpLoadBean.Response)
        s.route("POST", "api/file/post/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            java.util.Map<String, byte[]> form = multipart(c);
            byte[] content = form.get("file");
            if (content == null) {
                return Wire.error(1, "没有文件");
            }
            String remote = text(form.get("RemoteFileName"));
            JsonObject file = remote.isEmpty() ? null : file(st, remote);
            if (file == null) {
                String name = new String(java.util.Base64.getDecoder().decode(text(form.get("FileName")).trim()),
                        java.nio.charset.StandardCharsets.UTF_8);
                int dot = name.lastIndexOf('.');
                file = new JsonObject();
                file.addProperty("Name", st.nextRecordID() + (dot >= 0 ? name.substring(dot) : ""));
                file.addProperty("UserSign", me.UserSign);
                file.addProperty("CompanyID", text(form.get("CompanyID")));
                file.addProperty("FileName", name);
                file.addProperty("Content", "");
                st.records(FILE).add(file);
            }
            byte[] before = java.util.Base64.getDecoder().decode(AccountRoutes.str(file, "Content"));
            byte[] all = java.util.Arrays.copyOf(before, before.length + content.length);
            System.arraycopy(content, 0, all, before.length, content.length);
            file.addProperty("Content", java.util.Base64.getEncoder().encodeToString(all));
            file.addProperty("Done", "1".equals(text(form.get("IsDataEnd"))) ? 1 : 0);
            c.changed();
            return Wire.ok().with("Result", new Wire.Json().with("RemoteFileName", AccountRoutes.str(file, "Name")));
        });

        // an uploaded file's content (under the DownLoadServer); a thumbnail name (NAME_thuWxH[_Q].EXT,
        // as the pages ask for pictures) answers the picture it names, unscaled
        s.route("GET", "DocManage/downloadfile/{name}", c -> {
            JsonObject file = file(st, c.param("name"));
            if (file == null) {
                file = file(st, c.param("name").replaceFirst("_thu\\d+x\\d+(_\\d+)?(\\.[^.]*)?$", "$2"));
            }
            if (file == null) {
                throw new Wire.Status(404, "");
            }
            return java.util.Base64.getDecoder().decode(AccountRoutes.str(file, "Content"));
        });

        // ---- report centre ----
        // the company's reports of one query type (ReportFormList.Response)
        s.route("GET", "api/Query/v1/ReportList/{sessionKey}/{companyID}/{qType}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long qType = c.longParam("qType");
            List<Wire.Json> reports = new ArrayList<>();
            for (JsonObject r : reports(st, company)) {
                if (AccountRoutes.num(r, "QType") == qType) {
                    reports.add(new Wire.Json().with("Name", AccountRoutes.str(r, "Name"))
                            .with("QueryID", AccountRoutes.str(r, "QueryID"))
                            .with("ReportID", AccountRoutes.str(r, "ReportID"))
                            .with("ParamNum", 0).with("IsPage", 0));
                }
            }
            c.changed();
            return Wire.ok().with("Result", reports);
        });

        // a report run over the company's data now, as an HTML page (ReportQuery.Response, DataType 1)
        s.route("POST", "api/Query/v1/ReportData/{sessionKey}/{companyID}/{reportID}/{queryID}/{currentPage}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject report = null;
            for (JsonObject r : reports(st, company)) {
                if (AccountRoutes.str(r, "ReportID").equals(c.param("reportID"))
                        && AccountRoutes.str(r, "QueryID").equals(c.param("queryID"))) {
                    report = r;
                }
            }
            if (report == null) {
                return Wire.error(1, "报表不存在");
            }
            List<String[]> rows = new ArrayList<>();
            String[] head;
            if ("members".equals(AccountRoutes.str(report, "Kind"))) {
                head = new String[]{"姓名", "手机", "部门"};
                for (Store.Member m : company.Members) {
                    Store.User u = st.user(m.UserSign);
                    if (u == null) {
                        continue;
                    }
                    List<String> depts = new ArrayList<>();
                    for (Store.Dept d : company.Depts) {
                        if (m.DeptCodes.contains(d.DeptCode)) {
                            depts.add(d.DeptName);
                        }
                    }
                    rows.add(new String[]{u.UserName, u.MobilePhone, String.join("、", depts)});
                }
            } else {
                head = new String[]{"部门", "人数"};
                for (Store.Dept d : company.Depts) {
                    int count = 0;
                    for (Store.Member m : company.Members) {
                        if (m.DeptCodes.contains(d.DeptCode)) {
                            count++;
                        }
                    }
                    rows.add(new String[]{d.DeptName, String.valueOf(count)});
                }
            }
            List<Wire.Json> data = new ArrayList<>();
            StringBuilder html = new StringBuilder("<html><body><h3>").append(esc(AccountRoutes.str(report, "Name")))
                    .append("</h3><table border=\"1\"><tr>");
            for (String h : head) {
                html.append("<th>").append(esc(h)).append("</th>");
            }
            html.append("</tr>");
            for (String[] row : rows) {
                Wire.Json line = new Wire.Json();
                html.append("<tr>");
                for (int i = 0; i < head.length; i++) {
                    line.with(head[i], row[i]);
                    html.append("<td>").append(esc(row[i])).append("</td>");
                }
                html.append("</tr>");
                data.add(line);
            }
            html.append("</table></body></html>");
            Wire.Json result = new Wire.Json().with("DataType", 1).with("HtmlData", html.toString())
                    .with("QueryName", AccountRoutes.str(report, "Name")).with("Fileds", new ArrayList<>())
                    .with("QueryData", data);
            return Wire.ok().with("Result", result).with("TotalPage", 1).with("TotalRow", rows.size())
                    .with("PageSize", rows.size()).with("CurrentPage", 1);
        });
    }

    private static JsonObject file(Store st, String name) {
        for (JsonObject f : st.records(FILE)) {
            if (AccountRoutes.str(f, "Name").equals(name)) {
                return f;
            }
        }
        return null;
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** the parts of a multipart/form-data body by name */
    private static java.util.Map<String, byte[]> multipart(AppServer.Call c) {
        java.util.Map<String, byte[]> parts = new java.util.HashMap<>();
        String type = c.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] body = c.bytes;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim())
                .getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headStart);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, java.nio.charset.StandardCharsets.UTF_8);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                parts.put(name.group(1), java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject channel(Store st, long code) {
        for (JsonObject ch : st.records(CHANNEL)) {
            if (AccountRoutes.num(ch, "Code") == code) {
                return ch;
            }
        }
        return null;
    }

    /** the channels of the user and of those who share a company with the user, newest first */
    private static List<JsonObject> visible(Store st, Store.User me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ch : st.records(CHANNEL)) {
            long owner = AccountRoutes.num(ch, "UserSign");
            boolean colleague = owner == me.UserSign;
            for (Store.Company company : st.companiesOf(me.UserSign)) {
                colleague |= Store.member(company, owner) != null;
            }
            if (colleague) {
                list.add(0, ch);
            }
        }
        return list;
    }

    private static boolean subscribed(JsonObject ch, long userSign) {
        for (com.google.gson.JsonElement sub : ch.getAsJsonArray("Subs")) {
            if (sub.getAsLong() == userSign) {
                return true;
            }
        }
        return false;
    }

    /** a channel row of the lists (ChannelList.Result, ChannelList2.Result, MyChannelInfo) */
    private static Wire.Json row(Store st, JsonObject ch) {
        Store.User owner = st.user(AccountRoutes.num(ch, "UserSign"));
        return new Wire.Json().with("Code", AccountRoutes.num(ch, "Code"))
                .with("ChannelName", AccountRoutes.str(ch, "ChannelName"))
                .with("Caption", AccountRoutes.str(ch, "Description"))
                .with("ImageUrl", AccountRoutes.str(ch, "ImageUrl"))
                .with("UserName", owner == null ? "" : owner.UserName)
                .with("UploadTime", AccountRoutes.str(ch, "CreateTime"))
                .with("EpisodeCount", 0).with("PlayCount", 0);
    }

    /** one page holding the whole list */
    private static Wire.Json page(List<Wire.Json> list) {
        return Wire.ok().with("Result", list).with("CurrentPage", 1).with("PageSize", list.size())
                .with("TotalPage", 1).with("TotalRow", list.size());
    }

    /** the company's reports; a company gets its two standing reports (members, departments) once */
    private static List<JsonObject> reports(Store st, Store.Company company) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : st.records(REPORT)) {
            if (AccountRoutes.num(r, "CompanyID") == company.CompanyID) {
                mine.add(r);
            }
        }
        if (mine.isEmpty()) {
            mine.add(report(st, company, "员工通讯录", "members"));
            mine.add(report(st, company, "部门人数", "depts"));
            st.records(REPORT).addAll(mine);
        }
        return mine;
    }

    private static JsonObject report(Store st, Store.Company company, String name, String kind) {
        JsonObject r = new JsonObject();
        r.addProperty("CompanyID", company.CompanyID);
        r.addProperty("QType", 0);
        r.addProperty("ReportID", String.valueOf(st.nextRecordID()));
        r.addProperty("QueryID", String.valueOf(st.nextRecordID()));
        r.addProperty("Name", name);
        r.addProperty("Kind", kind);
        return r;
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
