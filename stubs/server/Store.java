// Stand-in for the app's own server (which can't be had): what the server holds — users,
// companies with their members, departments and roles, friends, verification codes and sessions —
// kept in memory and, when a data file is given, saved to it as JSON after every change.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.LocalImServer;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data file holds this object as JSON. Versions are change stamps (epoch seconds, strictly
 * rising); the app sends the last one it got back as its lastSyncTime / LastModifyTime.
 */
final class Store {

    static final class User {
        long UserSign;
        String MobilePhone;
        String UserName;
        /** MD5 (lower-case hex) of the password, as the app sends it */
        String Password;
        int Sex;
        String Birthday;
        String District;
        String IconUrl;
        String Email;
        String QQ;
        String WeChat;
        String Tel;
        String Describe;
        int PushSet;
        /** 1: the password was set by someone else and must be changed at the next login */
        int ForceModifyPwd;
        /** has logged in once (else shown as not activated) */
        boolean Activated;
        boolean Locked;
        boolean InBackground;
        String ImSig;
        long Version;
        /** stamp of the last change to the user's list of companies */
        long CompaniesVersion;
        List<Friend> Friends = new ArrayList<>();
        List<FriendGroup> FriendGroups = new ArrayList<>();
        long FriendsVersion;
    }

    static final class Friend {
        long UserSign;
        String RemarkName;
        int GroupCode;
    }

    static final class FriendGroup {
        int GroupCode;
        String GroupName;
    }

    static final class Company {
        int CompanyID;
        String Name;
        String ShortName;
        String IconUrl;
        int CompanyType;
        int PrivateCloud;
        String ExpireDate;
        int Locked;
        int AddCustome;
        int AddSupplier;
        int SignCC;
        int SignCCUser;
        int SignBPartnerNotNull;
        int AddProject;
        int OAOrderChooseAllBP;
        int OAOrderChooseAllProject;
        int OAOrderChooseAllCntct;
        String DateFormat = "yyyy-MM-dd";
        int SumDec = 2;
        int PriceDec = 2;
        int RateDec = 2;
        int QtyDec = 2;
        int PercentDec = 2;
        String DocumentKey;
        int HideRole;
        /** the company's mobile UI settings (CompanyUIBean), set by its administrators */
        JsonElement MobileUI;
        long MobileUIVersion;
        List<Member> Members = new ArrayList<>();
        List<Dept> Depts = new ArrayList<>();
        List<Role> Roles = new ArrayList<>();
        int NextRoleID = 1;
        int NextDeptCode = 1;
        /** stamp of the last change to the company, its members, departments or roles */
        long Version;
    }

    static final class Member {
        long UserSign;
        int IsAdmin;
        int SuperUser;
        int Manager;
        int HidePhone;
        int OutUser;
        List<String> DeptCodes = new ArrayList<>();
        List<Integer> RoleIDs = new ArrayList<>();
        List<Integer> Auths = new ArrayList<>();
        /** account and password (MD5) on a private-cloud company's own server */
        String UserCode;
        String PrivatePassword;
        /** the user's work page layout in this company (WorkHomeUIBean.Items) */
        JsonElement LayoutItems;
        long LayoutVersion;
        List<ContactGroup> ContactGroups = new ArrayList<>();
    }

    static final class Dept {
        String DeptCode;
        String DeptName;
        String ParentCode = "";
        int Hide;
    }

    static final class Role {
        int RoleID;
        String RoleName;
    }

    static final class ContactGroup {
        int Code;
        String Name;
        /** {ObjType, ObjValue} */
        List<int[]> Items = new ArrayList<>();
    }

    static final class ValidateCode {
        String Guid;
        String MobilePhone;
        String Code;
        long ExpireMillis;
        boolean Checked;
    }

    /** an IM group the app told the server about (GroupChange) */
    static final class ImGroup {
        String GroupID;
        long UserSign;
        /** 0 created or changed, 1 deleted */
        int OptType;
        long Version;
    }

    static final class Session {
        String SessionKey;
        String SecretCode;
        long UserSign;
        /** 0 for the main login, else the private-cloud company it was made for */
        int CompanyID;
        String SystemTime;
        /** the device the user signed in on (the login's DeviceName); items made in the session carry it */
        String DeviceName;
    }

    long NextUserSign = 100001;
    int NextCompanyID = 1001;
    /** the next IM group id the server hands out (InitGroupID) */
    long NextGroupID = 200001;
    long LastVersion;
    List<User> Users = new ArrayList<>();
    List<Company> Companies = new ArrayList<>();
    Map<String, ValidateCode> Codes = new LinkedHashMap<>();
    Map<String, Session> Sessions = new LinkedHashMap<>();
    List<ImGroup> ImGroups = new ArrayList<>();
    /** server secret for the IM signatures */
    String ImSecret;
    /** error reports the app uploads (CatchLog) */
    List<JsonElement> ErrorReports = new ArrayList<>();

    /**
     * The work areas' records (OA items, comments, CRM clients, orders, channels …) by kind, each
     * a JSON object as the app sent it plus the fields the server gives it.
     */
    Map<String, List<JsonObject>> Records = new LinkedHashMap<>();
    /** the next number the server hands out for a record (DocEntry, Code, ID) */
    long NextRecordID = 1;

    private transient Path file;

    private static final Gson FILE_GSON = new GsonBuilder().setPrettyPrinting().create();

    static Store open(Path file) throws IOException {
        Store store = null;
        if (file != null && Files.exists(file) && Files.size(file) > 0) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                store = FILE_GSON.fromJson(reader, Store.class);
            }
        }
        if (store == null) {
            store = new Store();
        }
        if (store.ImSecret == null) {
            store.ImSecret = Wire.randomHex(32);
        }
        store.file = file;
        return store;
    }

    /** Writes the data file (when there is one) after a change. */
    void save() {
        if (file == null) {
            return;
        }
        try {
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            try (Writer writer = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
                FILE_GSON.toJson(this, writer);
            }
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("[server] could not save " + file + ": " + e);
        }
    }

    /** A new change stamp. */
    long stamp() {
        LastVersion = Math.max(System.currentTimeMillis() / 1000, LastVersion + 1);
        return LastVersion;
    }

    User user(long userSign) {
        for (User u : Users) {
            if (u.UserSign == userSign) {
                return u;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        for (User u : Users) {
            if (mobile.trim().equals(u.MobilePhone)) {
                return u;
            }
        }
        return null;
    }

    Company company(int companyID) {
        for (Company c : Companies) {
            if (c.CompanyID == companyID) {
                return c;
            }
        }
        return null;
    }

    static Member member(Company c, long userSign) {
        for (Member m : c.Members) {
            if (m.UserSign == userSign) {
                return m;
            }
        }
        return null;
    }

    List<Company> companiesOf(long userSign) {
        List<Company> list = new ArrayList<>();
        for (Company c : Companies) {
            if (member(c, userSign) != null) {
                list.add(c);
            }
        }
        return list;
    }

    User addUser(String mobile, String name, String passwordMd5) {
        User u = new User();
        u.UserSign = NextUserSign++;
        u.MobilePhone = mobile;
        u.UserName = name;
        u.Password = passwordMd5;
        u.Version = stamp();
        u.CompaniesVersion = u.Version;
        Users.add(u);
        LocalImServer.get().serverSetNickName(String.valueOf(u.UserSign), name);
        return u;
    }

    /**
     * A new company. It is unpaid: its ExpireDate is the moment it was made, so it is already
     * due; only a test's own call (AppServer.setCompanyExpireDate) sets another date.
     */
    Company addCompany(String name, String shortName, int privateCloud) {
        Company c = new Company();
        c.CompanyID = NextCompanyID++;
        c.Name = name;
        c.ShortName = shortName != null ? shortName : name;
        c.PrivateCloud = privateCloud;
        c.ExpireDate = Wire.now();
        c.DocumentKey = Wire.randomHex(8);
        c.Version = stamp();
        Companies.add(c);
        return c;
    }

    Member addMember(Company c, long userSign) {
        Member m = member(c, userSign);
        if (m == null) {
            m = new Member();
            m.UserSign = userSign;
            c.Members.add(m);
            User u = user(userSign);
            if (u != null) {
                u.CompaniesVersion = stamp();
            }
        }
        c.Version = stamp();
        return m;
    }

    /** The records of one kind (made empty at first use). */
    List<JsonObject> records(String kind) {
        return Records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    long nextRecordID() {
        return NextRecordID++;
    }
}
