// Stand-in for the app's own server (which can't be had): OA designed forms (oadesign), documents and queries, knowledge base and the draft box.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DesignRoutes {

    private DesignRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        // ---- knowledge base (frame/fragment/work/oaknowledge) ----

        // a folder with its sub-folders and files; -1 is the company's root, -2 the user's own
        s.route("GET", "api/KnowledgeBase/v1/LookFolder/{sessionKey}/{companyID}/{folderId}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long me = c.session().UserSign;
            if (knowledgeLibrary(st, company)) {
                c.changed();
            }
            long id = c.longParam("folderId");
            JsonObject folder = id == -1 ? root(st, company.CompanyID, 1, 0)
                    : id == -2 ? personalRoot(st, company.CompanyID, me, c.user().UserName, c) : find(st, "KnowledgeFolder", "FolderId", id);
            if (folder == null || folder.get("CompanyID").getAsInt() != company.CompanyID) {
                return Wire.error(1, "文件夹不存在");
            }
            long folderId = folder.get("FolderId").getAsLong();
            List<Wire.Json> folders = new ArrayList<>();
            for (JsonObject f : st.records("KnowledgeFolder")) {
                if (f.get("ParentId").getAsLong() == folderId) {
                    folders.add(folderJson(f));
                }
            }
            List<Wire.Json> files = new ArrayList<>();
            for (JsonObject f : st.records("KnowledgeFile")) {
                if (f.get("FolderId").getAsLong() == folderId) {
                    files.add(fileJson(st, f, me));
                }
            }
            return Wire.ok().with("Result", folderJson(folder).with("Folders", folders).with("Files", files));
        });

        // the company's files (and the user's own) whose name or remark holds the text sent
        s.route("POST", "api/KnowledgeBase/v1/SearchFile/{sessionKey}/{companyID}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            long me = c.session().UserSign;
            if (knowledgeLibrary(st, company)) {
                c.changed();
            }
            String text = c.body.trim();
            List<Wire.Json> found = new ArrayList<>();
            for (JsonObject f : st.records("KnowledgeFile")) {
                if (f.get("CompanyID").getAsInt() == company.CompanyID && visible(f, me)
                        && (AccountRoutes.str(f, "FileName").contains(text) || AccountRoutes.str(f, "Remark").contains(text))) {
                    found.add(fileJson(st, f, me));
                }
            }
            return Wire.ok().with("Result", found);
        });

        // collect (IsCancel 1) or drop (0) a file from the user's collection
        s.route("GET", "api/KnowledgeBase/v1/CollectionFile/{SessionKey}/{CompanyID}/{FileId}/{IsCancel}/{TimeStamp}/{Token}", c -> {
            Store.Company company = c.company();
            long me = c.session().UserSign;
            JsonObject file = find(st, "KnowledgeFile", "FileId", c.longParam("FileId"));
            if (file == null || file.get("CompanyID").getAsInt() != company.CompanyID) {
                return Wire.error(1, "文件不存在");
            }
            st.records("KnowledgeCollect").removeIf(x -> x.get("FileId").getAsLong() == file.get("FileId").getAsLong()
                    && x.get("UserSign").getAsLong() == me);
            if (c.longParam("IsCancel") == 1) {
                JsonObject mark = new JsonObject();
                mark.addProperty("FileId", file.get("FileId").getAsLong());
                mark.addProperty("UserSign", me);
                st.records("KnowledgeCollect").add(mark);
            }
            c.changed();
            return Wire.ok();
        });

        // the user read (logType 0) or downloaded (1) a file
        s.route("GET", "api/KnowledgeBase/v1/UserLog/{sessionKey}/{companyID}/{fileId}/{logType}/{timeStamp}/{token}", c -> {
            Store.Company company = c.company();
            JsonObject file = find(st, "KnowledgeFile", "FileId", c.longParam("fileId"));
            if (file == null || file.get("CompanyID").getAsInt() != company.CompanyID) {
                return Wire.error(1, "文件不存在");
            }
            JsonObject log = new JsonObject();
            log.addProperty("FileId", file.get("FileId").getAsLong());
            log.addProperty("UserSign", c.session().UserSign);
            log.addProperty("LogType", c.longParam("logType"));
            log.addProperty("LogDate", plainNow());
            st.records("KnowledgeLog").add(log);
            c.changed();
            return Wire.ok();
        });

        // who read (logType 0) or downloaded (1) a file, the latest first, each user once
        s.route("GET", "api/KnowledgeBase/v1/LogUsers/{sessionKey}/{companyID}/{fileId}/{logType}/{timeStamp}/{token}", c -> {
            c.company();
            long fileId = c.longParam("fileId");
            long type = c.longParam("logType");
            List<Wire.Json> users = new ArrayList<>();
            List<Long> seen = new ArrayList<>();
            List<JsonObject> logs = st.records("KnowledgeLog");
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject log = logs.get(i);
                long sign = log.get("UserSign").getAsLong();
                if (log.get("FileId").getAsLong() == fileId && log.get("LogType").getAsLong() == type && !seen.contains(sign)) {
                    seen.add(sign);
                    Store.User u = st.user(sign);
                    users.add(new Wire.Json().with("UserSign", sign).with("UserName", u != null ? u.UserName : "")
                            .with("LogDate", AccountRoutes.str(log, "LogDate")).with("IconUrl", u != null ? u.IconUrl : null));
                }
            }
            return Wire.ok().with("Result", users);
        });

        // a knowledge file's content (FilePath knowledge/{FileId} under the company's DownLoadServer)
        s.route("GET", "DocManage/downloadfile/knowledge/{fileId}", c -> {
            JsonObject file = find(st, "KnowledgeFile", "FileId", c.longParam("fileId"));
            if (file == null) {
                throw new Wire.Status(404, "");
            }
            return AccountRoutes.str(file, "Content");
        });
    }

    // ---- knowledge base ----

    /**
     * The company's library as its administrator set it up on the web: a root with two folders and
     * a few files. Made once per company; returns whether it was made now.
     */
    private static boolean knowledgeLibrary(Store st, Store.Company company) {
        if (root(st, company.CompanyID, 1, 0) != null) {
            return false;
        }
        JsonObject root = folder(st, company.CompanyID, "公司知识库", 0, 1, 0);
        JsonObject rules = folder(st, company.CompanyID, "规章制度", root.get("FolderId").getAsLong(), 1, 0);
        JsonObject products = folder(st, company.CompanyID, "产品资料", root.get("FolderId").getAsLong(), 1, 0);
        file(st, company.CompanyID, rules, "员工手册.txt", "入职须知与考勤制度", "第一章 考勤：工作日九点上班。");
        file(st, company.CompanyID, rules, "报销制度.txt", "差旅与日常费用报销", "报销单须附发票，部门经理审批。");
        file(st, company.CompanyID, products, "产品介绍.txt", "本公司主要产品", "办公助手：消息、审批、知识库。");
        file(st, company.CompanyID, root, "公司简介.txt", "公司的历史与组织", "公司成立于二〇一〇年。");
        return true;
    }

    private static JsonObject personalRoot(Store st, int companyID, long userSign, String userName, AppServer.Call c) {
        JsonObject root = root(st, companyID, 0, userSign);
        if (root == null) {
            root = folder(st, companyID, "个人知识库", 0, 0, userSign);
            c.changed();
        }
        return root;
    }

    private static JsonObject root(Store st, int companyID, int isCompany, long userSign) {
        for (JsonObject f : st.records("KnowledgeFolder")) {
            if (f.get("CompanyID").getAsInt() == companyID && f.get("ParentId").getAsLong() == 0
                    && f.get("IsCompany").getAsInt() == isCompany && f.get("UserSign").getAsLong() == userSign) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject folder(Store st, int companyID, String name, long parentId, int isCompany, long userSign) {
        JsonObject f = new JsonObject();
        f.addProperty("FolderId", st.nextRecordID());
        f.addProperty("FolderName", name);
        f.addProperty("ParentId", parentId);
        f.addProperty("LevelId", parentId == 0 ? 0 : 1);
        f.addProperty("IsCompany", isCompany);
        f.addProperty("UserSign", userSign);
        f.addProperty("CompanyID", companyID);
        f.addProperty("SortId", st.records("KnowledgeFolder").size());
        st.records("KnowledgeFolder").add(f);
        return f;
    }

    private static void file(Store st, int companyID, JsonObject folder, String name, String remark, String content) {
        JsonObject f = new JsonObject();
        long id = st.nextRecordID();
        f.addProperty("FileId", id);
        f.addProperty("FileName", name);
        f.addProperty("FilePath", "knowledge/" + id);
        f.addProperty("FileSize", content.getBytes(java.nio.charset.StandardCharsets.UTF_8).length + 2);
        f.addProperty("Content", content);
        f.addProperty("AllowDownLoad", 1);
        f.addProperty("IsCompany", folder.get("IsCompany").getAsInt());
        f.addProperty("FolderId", folder.get("FolderId").getAsLong());
        f.addProperty("SortId", st.records("KnowledgeFile").size());
        f.addProperty("CreateDate", plainNow());
        f.addProperty("UserName", "管理员");
        f.addProperty("UserSign", 0);
        f.addProperty("CompanyID", companyID);
        f.addProperty("Remark", remark);
        st.records("KnowledgeFile").add(f);
    }

    private static boolean visible(JsonObject file, long userSign) {
        return file.get("IsCompany").getAsInt() == 1 || file.get("UserSign").getAsLong() == userSign;
    }

    private static JsonObject find(Store st, String kind, String key, long id) {
        for (JsonObject r : st.records(kind)) {
            if (r.has(key) && r.get(key).getAsLong() == id) {
                return r;
            }
        }
        return null;
    }

    private static Wire.Json folderJson(JsonObject f) {
        return new Wire.Json().with("FolderId", f.get("FolderId").getAsLong()).with("FolderName", AccountRoutes.str(f, "FolderName"))
                .with("LevelId", f.get("LevelId").getAsInt()).with("ParentId", f.get("ParentId").getAsLong())
                .with("IsCompany", f.get("IsCompany").getAsInt()).with("UserSign", f.get("UserSign").getAsLong())
                .with("SortId", f.get("SortId").getAsInt());
    }

    private static Wire.Json fileJson(Store st, JsonObject f, long me) {
        long id = f.get("FileId").getAsLong();
        int reads = 0;
        int downloads = 0;
        for (JsonObject log : st.records("KnowledgeLog")) {
            if (log.get("FileId").getAsLong() == id) {
                if (log.get("LogType").getAsLong() == 0) reads++;
                else downloads++;
            }
        }
        boolean collected = false;
        for (JsonObject x : st.records("KnowledgeCollect")) {
            collected |= x.get("FileId").getAsLong() == id && x.get("UserSign").getAsLong() == me;
        }
        return new Wire.Json().with("FileId", id).with("FilePath", AccountRoutes.str(f, "FilePath"))
                .with("FileName", AccountRoutes.str(f, "FileName")).with("FileSize", f.get("FileSize").getAsLong())
                .with("AllowDownLoad", f.get("AllowDownLoad").getAsInt()).with("IsCompany", f.get("IsCompany").getAsInt())
                .with("FolderId", f.get("FolderId").getAsLong()).with("SortId", f.get("SortId").getAsInt())
                .with("CreateDate", AccountRoutes.str(f, "CreateDate")).with("UserName", AccountRoutes.str(f, "UserName"))
                .with("UserSign", f.get("UserSign").getAsLong()).with("DownLoadNum", downloads).with("ReadNum", reads)
                .with("IsCollection", collected ? 1 : 0).with("Remark", AccountRoutes.str(f, "Remark"));
    }

    /** A date as the knowledge base shows it, e.g. 2017-08-25 14:49:26. */
    private static String plainNow() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
