// Stand-in for the app's own server (which can't be had): FM radio, the report centre and common HTML pages, attachment upload and download.
package server;

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class FmRoutes {

    /** FM channels (SaveChannel.Request): Code, UserSign, ChannelName, Description, ImageUrl, CreateTime, Subs (UserSigns) */
    static final String CHANNEL = "FmChannel";
    /** what a user listened to (OptType 1) or downloaded (3) (SaveChannelLog.Request): UserSign, EpisodeCode, OptType, PrePlayTime, PlayTime */
    static final String LOG = "FmLog";
    /**
     * a channel's programmes (SaveChannelContent, sent by the radio's web console, in ChannelT's
     * names): Code, ChannelCode, UserSign, Caption, AudioUrl, PlayTimeCount (s), PlayTime, CreateDate
     */
    static final String CONTENT = "FmContent";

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

        // a programme the channel's maker uploads in the radio's web console (its audio already sent
        // to api/file/post): ChannelCode, Caption, AudioUrl, PlayTimeCount; Result is its code
        s.route("POST", "api/fm/v1/SaveChannelContent/{sessionKey}/{timeStamp}/{token}", c -> {
            JsonObject content = saveContent(st, c.user(), c.json());
            if (content == null) {
                return Wire.error(1, "只能给自己的频道上传节目");
            }
            c.changed();
            return Wire.ok().with("Result", AccountRoutes.num(content, "Code"));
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
            List<Wire.Json> items = new ArrayList<>();
            for (JsonObject content : contents(st, AccountRoutes.num(ch, "Code"))) {
                items.add(item(st, content, me));
            }
            Wire.Json result = new Wire.Json().with("ChannelName", AccountRoutes.str(ch, "ChannelName"))
                    .with("Description", AccountRoutes.str(ch, "Description"))
                    .with("ImageUrl", AccountRoutes.str(ch, "ImageUrl")).with("Code", AccountRoutes.num(ch, "Code"))
                    .with("UserSign", AccountRoutes.num(ch, "UserSign"))
                    .with("UserName", owner == null ? "" : owner.UserName)
                    .with("IsSub", subscribed(ch, me.UserSign) ? 1 : 0)
                    .with("ContentItem", items)
                    .with("SubCount", ch.getAsJsonArray("Subs").size()).with("EpisodeCount", items.size());
            return Wire.ok().with("Result", result).with("CurrentPage", 1).with("PageSize", items.size())
                    .with("TotalPage", 1).with("TotalRow", items.size());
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

        // the user's listening (OptType 1) and downloads (3) (SaveChannelLog.Request), kept per
        // programme and kind, the last one only
        s.route("POST", "api/fm/v1/SaveChannelLog/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject sent = c.json();
            long episode = AccountRoutes.num(sent, "EpisodeCode");
            long optType = AccountRoutes.num(sent, "OptType");
            st.records(LOG).removeIf(l -> AccountRoutes.num(l, "UserSign") == me.UserSign
                    && AccountRoutes.num(l, "EpisodeCode") == episode && AccountRoutes.num(l, "OptType") == optType);
            JsonObject log = new JsonObject();
            log.addProperty("UserSign", me.UserSign);
            log.addProperty("EpisodeCode", episode);
            log.addProperty("OptType", optType);
            log.addProperty("PrePlayTime", AccountRoutes.str(sent, "PrePlayTime"));
            log.addProperty("PlayTime", Wire.now());
            st.records(LOG).add(log);
            c.changed();
            return Wire.ok();
        });

        // the programmes the user listened to, last first, whose caption or channel holds the
        // search text (ChannelLogList.Response)
        s.route("POST", "api/fm/v1/ChannelLogList/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            String search = AccountRoutes.str(c.json(), "SearchText");
            List<Wire.Json> list = new ArrayList<>();
            for (JsonObject l : st.records(LOG)) {
                JsonObject content = content(st, AccountRoutes.num(l, "EpisodeCode"));
                if (AccountRoutes.num(l, "UserSign") != me.UserSign || AccountRoutes.num(l, "OptType") != 1
                        || content == null) {
                    continue;
                }
                JsonObject ch = channel(st, AccountRoutes.num(content, "ChannelCode"));
                String channelName = ch == null ? "" : AccountRoutes.str(ch, "ChannelName");
                if (AccountRoutes.str(content, "Caption").contains(search) || channelName.contains(search)) {
                    list.add(0, new Wire.Json().with("Code", AccountRoutes.num(content, "Code"))
                            .with("Caption", AccountRoutes.str(content, "Caption"))
                            .with("ChannelName", channelName)
                            .with("ImageUrl", ch == null ? "" : AccountRoutes.str(ch, "ImageUrl"))
                            .with("AudioUrl", AccountRoutes.str(content, "AudioUrl"))
                            .with("PlayTimeCount", AccountRoutes.num(content, "PlayTimeCount"))
                            .with("PlayCount", plays(st, AccountRoutes.num(content, "Code")))
                            .with("EpisodeCount", ch == null ? 0 : contents(st, AccountRoutes.num(ch, "Code")).size())
                            .with("PlayCode", String.valueOf(AccountRoutes.num(l, "EpisodeCode")))
                            .with("PrePlayTime", AccountRoutes.str(l, "PrePlayTime"))
                            .with("PlayTime", AccountRoutes.str(content, "PlayTime"))
                            .with("UserSign", AccountRoutes.num(content, "UserSign")));
                }
            }
            return page(list);
        });

        // the programmes of the codes sent (a JSON array: the downloads the phone holds)
        // (ChannelDownLoadList.Response)
        s.route("POST", "api/fm/v1/ChannelDownLoadList/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            List<Wire.Json> list = new ArrayList<>();
            com.google.gson.JsonElement codes = c.jsonElement();
            if (codes != null && codes.isJsonArray()) {
                for (com.google.gson.JsonElement code : codes.getAsJsonArray()) {
                    JsonObject content = content(st, code.getAsLong());
                    JsonObject ch = content == null ? null : channel(st, AccountRoutes.num(content, "ChannelCode"));
                    if (content != null) {
                        list.add(new Wire.Json().with("Code", AccountRoutes.num(content, "Code"))
                                .with("Caption", AccountRoutes.str(content, "Caption"))
                                .with("AudioUrl", AccountRoutes.str(content, "AudioUrl"))
                                .with("ImageUrl", ch == null ? "" : AccountRoutes.str(ch, "ImageUrl"))
                                .with("PlayCount", plays(st, AccountRoutes.num(content, "Code")))
                                .with("PlayTime", AccountRoutes.str(content, "PlayTime"))
                                .with("PrePlayTime", lastPlay(st, me, AccountRoutes.num(content, "Code"))));
                    }
                }
            }
            return Wire.ok().with("Result", list);
        });

        // a presenter's page: name, icon, subscribers and channels with their programme counts
        // (ChannelMainList.Response)
        s.route("GET", "api/fm/v1/UserMain/{sessionKey}/{userSign}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.User owner = st.user(c.longParam("userSign"));
            if (owner == null) {
                return Wire.error(1, "用户不存在");
            }
            int subs = 0;
            List<Wire.Json> channels = new ArrayList<>();
            for (JsonObject ch : visible(st, me)) {
                if (AccountRoutes.num(ch, "UserSign") == owner.UserSign) {
                    subs += ch.getAsJsonArray("Subs").size();
                    int plays = 0;
                    for (JsonObject content : contents(st, AccountRoutes.num(ch, "Code"))) {
                        plays += plays(st, AccountRoutes.num(content, "Code"));
                    }
                    channels.add(new Wire.Json().with("Code", AccountRoutes.num(ch, "Code"))
                            .with("ChannelName", AccountRoutes.str(ch, "ChannelName"))
                            .with("Caption", AccountRoutes.str(ch, "Description"))
                            .with("Description", AccountRoutes.str(ch, "Description"))
                            .with("ImageUrl", AccountRoutes.str(ch, "ImageUrl"))
                            .with("EpisodeCount", contents(st, AccountRoutes.num(ch, "Code")).size())
                            .with("PlayCount", String.valueOf(plays)));
                }
            }
            return Wire.ok().with("Result", new Wire.Json().with("UserName", owner.UserName)
                    .with("IconURL", owner.IconUrl).with("UserSign", owner.UserSign).with("SubCount", subs)
                    .with("ChannelItem", channels));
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
                file = newFile(st, me, text(form.get("CompanyID")), new String(java.util.Base64.getDecoder()
                        .decode(text(form.get("FileName")).trim()), java.nio.charset.StandardCharsets.UTF_8));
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

    /** a file being uploaded, still empty, under a remote name of its own that keeps its extension */
    static JsonObject newFile(Store st, Store.User me, String companyID, String name) {
        int dot = name.lastIndexOf('.');
        JsonObject file = new JsonObject();
        file.addProperty("Name", st.nextRecordID() + (dot >= 0 ? name.substring(dot) : ""));
        file.addProperty("UserSign", me.UserSign);
        file.addProperty("CompanyID", companyID);
        file.addProperty("FileName", name);
        file.addProperty("Content", "");
        st.records(FILE).add(file);
        return file;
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

    /**
     * Keeps a programme that the channel's maker sends (SaveChannelContent: ChannelCode, Caption,
     * AudioUrl, PlayTimeCount in seconds); null when the channel is not the user's.
     */
    static JsonObject saveContent(Store st, Store.User me, JsonObject sent) {
        JsonObject ch = channel(st, AccountRoutes.num(sent, "ChannelCode"));
        if (ch == null || AccountRoutes.num(ch, "UserSign") != me.UserSign) {
            return null;
        }
        long seconds = AccountRoutes.num(sent, "PlayTimeCount");
        JsonObject content = new JsonObject();
        content.addProperty("Code", st.nextRecordID());
        content.addProperty("ChannelCode", AccountRoutes.num(ch, "Code"));
        content.addProperty("UserSign", me.UserSign);
        content.addProperty("Caption", AccountRoutes.str(sent, "Caption"));
        content.addProperty("AudioUrl", AccountRoutes.str(sent, "AudioUrl"));
        content.addProperty("PlayTimeCount", seconds);
        content.addProperty("PlayTime", String.format("%02d'%02d''", seconds / 60, seconds % 60));
        content.addProperty("CreateDate", Wire.now());
        st.records(CONTENT).add(content);
        return content;
    }

    /** A channel by its name (the first one made). */
    static JsonObject channelNamed(Store st, String name) {
        for (JsonObject ch : st.records(CHANNEL)) {
            if (AccountRoutes.str(ch, "ChannelName").equals(name)) {
                return ch;
            }
        }
        return null;
    }

    private static JsonObject content(Store st, long code) {
        for (JsonObject content : st.records(CONTENT)) {
            if (AccountRoutes.num(content, "Code") == code) {
                return content;
            }
        }
        return null;
    }

    /** a channel's programmes, newest first */
    private static List<JsonObject> contents(Store st, long channelCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject content : st.records(CONTENT)) {
            if (AccountRoutes.num(content, "ChannelCode") == channelCode) {
                list.add(0, content);
            }
        }
        return list;
    }

    /** how many listeners played a programme */
    private static int plays(Store st, long code) {
        int plays = 0;
        for (JsonObject l : st.records(LOG)) {
            if (AccountRoutes.num(l, "EpisodeCode") == code && AccountRoutes.num(l, "OptType") == 1) {
                plays++;
            }
        }
        return plays;
    }

    /** when the user last played a programme, "" if never */
    private static String lastPlay(Store st, Store.User me, long code) {
        for (JsonObject l : st.records(LOG)) {
            if (AccountRoutes.num(l, "UserSign") == me.UserSign && AccountRoutes.num(l, "EpisodeCode") == code
                    && AccountRoutes.num(l, "OptType") == 1) {
                return AccountRoutes.str(l, "PrePlayTime");
            }
        }
        return "";
    }

    /** a programme row of a channel (ChannelT) */
    private static Wire.Json item(Store st, JsonObject content, Store.User me) {
        JsonObject ch = channel(st, AccountRoutes.num(content, "ChannelCode"));
        long code = AccountRoutes.num(content, "Code");
        return new Wire.Json().with("Code", code).with("ChannelCode", AccountRoutes.num(content, "ChannelCode"))
                .with("UserSign", AccountRoutes.num(content, "UserSign"))
                .with("Caption", AccountRoutes.str(content, "Caption"))
                .with("ChannelName", ch == null ? "" : AccountRoutes.str(ch, "ChannelName"))
                .with("ImageUrl", ch == null ? "" : AccountRoutes.str(ch, "ImageUrl"))
                .with("AudioUrl", AccountRoutes.str(content, "AudioUrl"))
                .with("PlayTime", AccountRoutes.str(content, "PlayTime"))
                .with("PlayTimeCount", AccountRoutes.num(content, "PlayTimeCount"))
                .with("CreateDate", AccountRoutes.str(content, "CreateDate"))
                .with("PlayCount", plays(st, code)).with("PrePlayTime", lastPlay(st, me, code))
                .with("LastPlayTime", lastPlay(st, me, code));
    }

    /** a channel row of the lists (ChannelList.Result, ChannelList2.Result, MyChannelInfo) */
    private static Wire.Json row(Store st, JsonObject ch) {
        Store.User owner = st.user(AccountRoutes.num(ch, "UserSign"));
        int plays = 0;
        for (JsonObject content : contents(st, AccountRoutes.num(ch, "Code"))) {
            plays += plays(st, AccountRoutes.num(content, "Code"));
        }
        return new Wire.Json().with("Code", AccountRoutes.num(ch, "Code"))
                .with("ChannelName", AccountRoutes.str(ch, "ChannelName"))
                .with("Caption", AccountRoutes.str(ch, "Description"))
                .with("ImageUrl", AccountRoutes.str(ch, "ImageUrl"))
                .with("UserName", owner == null ? "" : owner.UserName)
                .with("UploadTime", shown(AccountRoutes.str(ch, "CreateTime")))
                .with("EpisodeCount", contents(st, AccountRoutes.num(ch, "Code")).size()).with("PlayCount", plays);
    }

    /** a kept time (2026-12-13T15:11:21+08:00) as a page shows it: 2026-12-13 15:11 */
    private static String shown(String time) {
        return time.isEmpty() ? "" : OffsetDateTime.parse(time).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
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
