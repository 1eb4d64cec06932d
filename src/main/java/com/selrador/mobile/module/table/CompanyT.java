package com.selrador.mobile.module.table;

import android.text.TextUtils;

import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyT implements Serializable, Cloneable {

    /**
     * Fixed serial id; changing it makes earlier serialized CompanyT instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so unlike the primitive fields it can hold null; it takes no part in equals or
     * hashCode.
     */
    public Long id;

    /**
     * Together with UserSign, the only field that equals and hashCode read; it is also the key the
     * permission checks use to look up UserAuthT.
     */
    public int CompanyID;

    public long UserSign;

    public String IconUrl;

    public String ShortName;

    public String Name;

    public int CompanyType;

    /**
     * Read by getFileDownLoadServer, where only the value 1 adds the "/DownLoadFile" suffix; any
     * other value, including 0, uses DownLoadServer unchanged.
     */
    public int PrivateCloud;

    public String ServerName;

    public String ExpireDate;

    public int IsAdmin;

    public int Locked;

    public int AddCustome;

    public int AddSupplier;

    public int SignCC;

    public int SignCCUser;

    public int SignBPartnerNotNull;

    public int AddProject;

    public int OAOrderChooseAllBP;

    public int OAOrderChooseAllProject;

    public int OAOrderChooseAllCntct;

    public String DateFormat;

    public int SumDec;
    public int PriceDec;
    public int RateDec;
    public int QtyDec;
    public int PercentDec;

    public String UpLoadServer;
    public String DownLoadServer;
    public String DocumentKey;

    /**
     * SessionKey, SecretCode and SystemTime are cleared as a group by setPrivateCloudInfoNull and
     * checked as a group by isPrivateCloudInfoNotNull.
     */
    public String SessionKey;
    public String SecretCode;
    public String SystemTime;


    public boolean checked;//本地变量临时存储是否被选择
    public boolean extra;//本地变量临时存储是否是XX，区分用;

    /**
     * Read only by getHasNewMessage; the hasNewMessage() method ignores this field and derives its
     * answer from HasWork and HasTodo, so the two can disagree.
     */
    private boolean hasNewMessage; // true 有新消息

    public int isNetError;//本地变量临时存储公司是否网络请求成功

    public boolean HasWork;//是否有新工作消息

    public boolean HasTodo;//是否有新待办消息

    /**
     * The partial constructors set only the fields they name; every other field keeps its Java
     * default of 0, false or null, so id is null and UserSign is 0 unless set later.
     */
    public CompanyT(String shortName,boolean extra){
        this.ShortName=shortName;
        this.extra = extra;
    }
    public CompanyT(String shortName, int IsAdmin){
        this.ShortName=shortName;
        this.IsAdmin = IsAdmin;
    }

    public CompanyT(int CompanyID, String shortName) {
        this.CompanyID = CompanyID;
        this.ShortName = shortName;
    }

    /**
     * Enough for a key used in equals or a hashed lookup, since equals and hashCode read only
     * these two fields.
     */
    public CompanyT(int CompanyID, long UserSign) {
        this.CompanyID = CompanyID;
        this.UserSign = UserSign;
    }

    /**
     * Arguments are positional and follow the field order only up to DocumentKey; after it come
     * hasNewMessage, HasWork and HasTodo, then SessionKey, SecretCode, SystemTime and isNetError,
     * so callers must match this order exactly. checked and extra are not parameters and start
     * false.
     */
    public CompanyT(Long id, int CompanyID, long UserSign, String IconUrl, String ShortName, String Name,
                    int CompanyType, int PrivateCloud, String ServerName, String ExpireDate, int IsAdmin,
                    int Locked, int AddCustome, int AddSupplier, int SignCC, int SignCCUser,
                    int SignBPartnerNotNull, int AddProject, int OAOrderChooseAllBP, int OAOrderChooseAllProject,
                    int OAOrderChooseAllCntct, String DateFormat, int SumDec, int PriceDec, int RateDec,
                    int QtyDec, int PercentDec, String UpLoadServer, String DownLoadServer, String DocumentKey,
                    boolean hasNewMessage, boolean HasWork, boolean HasTodo, String SessionKey, String SecretCode,
                    String SystemTime, int isNetError) {
        this.id = id;
        this.CompanyID = CompanyID;
        this.UserSign = UserSign;
        this.IconUrl = IconUrl;
        this.ShortName = ShortName;
        this.Name = Name;
        this.CompanyType = CompanyType;
        this.PrivateCloud = PrivateCloud;
        this.ServerName = ServerName;
        this.ExpireDate = ExpireDate;
        this.IsAdmin = IsAdmin;
        this.Locked = Locked;
        this.AddCustome = AddCustome;
        this.AddSupplier = AddSupplier;
        this.SignCC = SignCC;
        this.SignCCUser = SignCCUser;
        this.SignBPartnerNotNull = SignBPartnerNotNull;
        this.AddProject = AddProject;
        this.OAOrderChooseAllBP = OAOrderChooseAllBP;
        this.OAOrderChooseAllProject = OAOrderChooseAllProject;
        this.OAOrderChooseAllCntct = OAOrderChooseAllCntct;
        this.DateFormat = DateFormat;
        this.SumDec = SumDec;
        this.PriceDec = PriceDec;
        this.RateDec = RateDec;
        this.QtyDec = QtyDec;
        this.PercentDec = PercentDec;
        this.UpLoadServer = UpLoadServer;
        this.DownLoadServer = DownLoadServer;
        this.DocumentKey = DocumentKey;
        this.hasNewMessage = hasNewMessage;
        this.HasWork = HasWork;
        this.HasTodo = HasTodo;
        this.SessionKey = SessionKey;
        this.SecretCode = SecretCode;
        this.SystemTime = SystemTime;
        this.isNetError = isNetError;
    }

    public CompanyT() {
    }

    public int getPercentDec() {
        return this.PercentDec;
    }

    public void setPercentDec(int PercentDec) {
        this.PercentDec = PercentDec;
    }

    public int getQtyDec() {
        return this.QtyDec;
    }

    public void setQtyDec(int QtyDec) {
        this.QtyDec = QtyDec;
    }

    public int getRateDec() {
        return this.RateDec;
    }

    public void setRateDec(int RateDec) {
        this.RateDec = RateDec;
    }

    public int getPriceDec() {
        return this.PriceDec;
    }

    public void setPriceDec(int PriceDec) {
        this.PriceDec = PriceDec;
    }

    public int getSumDec() {
        return this.SumDec;
    }

    public void setSumDec(int SumDec) {
        this.SumDec = SumDec;
    }

    public String getDateFormat() {
        return this.DateFormat;
    }

    public void setDateFormat(String DateFormat) {
        this.DateFormat = DateFormat;
    }

    public int getOAOrderChooseAllCntct() {
        return this.OAOrderChooseAllCntct;
    }

    public void setOAOrderChooseAllCntct(int OAOrderChooseAllCntct) {
        this.OAOrderChooseAllCntct = OAOrderChooseAllCntct;
    }

    public int getOAOrderChooseAllProject() {
        return this.OAOrderChooseAllProject;
    }

    public void setOAOrderChooseAllProject(int OAOrderChooseAllProject) {
        this.OAOrderChooseAllProject = OAOrderChooseAllProject;
    }

    public int getOAOrderChooseAllBP() {
        return this.OAOrderChooseAllBP;
    }

    public void setOAOrderChooseAllBP(int OAOrderChooseAllBP) {
        this.OAOrderChooseAllBP = OAOrderChooseAllBP;
    }

    public int getAddProject() {
        return this.AddProject;
    }

    public void setAddProject(int AddProject) {
        this.AddProject = AddProject;
    }

    public int getSignBPartnerNotNull() {
        return this.SignBPartnerNotNull;
    }

    public void setSignBPartnerNotNull(int SignBPartnerNotNull) {
        this.SignBPartnerNotNull = SignBPartnerNotNull;
    }

    public int getSignCCUser() {
        return this.SignCCUser;
    }

    public void setSignCCUser(int SignCCUser) {
        this.SignCCUser = SignCCUser;
    }

    public int getSignCC() {
        return this.SignCC;
    }

    public void setSignCC(int SignCC) {
        this.SignCC = SignCC;
    }

    public int getAddSupplier() {
        return this.AddSupplier;
    }

    public void setAddSupplier(int AddSupplier) {
        this.AddSupplier = AddSupplier;
    }

    public int getAddCustome() {
        return this.AddCustome;
    }

    public void setAddCustome(int AddCustome) {
        this.AddCustome = AddCustome;
    }

    public int getLocked() {
        return this.Locked;
    }

    public void setLocked(int Locked) {
        this.Locked = Locked;
    }

    public int getIsAdmin() {
        return this.IsAdmin;
    }

    public void setIsAdmin(int IsAdmin) {
        this.IsAdmin = IsAdmin;
    }

    public String getExpireDate() {
        return this.ExpireDate;
    }

    public void setExpireDate(String ExpireDate) {
        this.ExpireDate = ExpireDate;
    }

    public String getServerName() {
        return this.ServerName;
    }

    public void setServerName(String ServerName) {
        this.ServerName = ServerName;
    }

    public int getPrivateCloud() {
        return this.PrivateCloud;
    }

    public void setPrivateCloud(int PrivateCloud) {
        this.PrivateCloud = PrivateCloud;
    }

    public int getCompanyType() {
        return CompanyType;
    }

    public void setCompanyType(int CompanyType) {
        this.CompanyType = CompanyType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int CompanyID) {
        this.CompanyID = CompanyID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Shallow copy: super.clone already copies every field, including checked, extra and
     * isNetError, which are not reassigned below. Strings end up shared between original and copy,
     * which cannot leak changes because String is immutable.
     */
    @Override
    public CompanyT clone() throws CloneNotSupportedException {
        CompanyT clone = null;
        try {
            clone = (CompanyT) super.clone();
            if (IconUrl != null) clone.IconUrl = IconUrl;
            if (ShortName != null) clone.ShortName = ShortName;
            if (Name != null) clone.Name = Name;
            if (ServerName != null) clone.ServerName = ServerName;
            if (ExpireDate != null) clone.ExpireDate = ExpireDate;
            if (DateFormat != null) clone.DateFormat = DateFormat;
            if (DocumentKey != null) clone.DocumentKey = DocumentKey;
            if (DownLoadServer != null) clone.DownLoadServer = DownLoadServer;
            if (UpLoadServer != null) clone.UpLoadServer = UpLoadServer;
            clone.id = id;
            clone.CompanyID = CompanyID;
            clone.UserSign = UserSign;
            clone.CompanyType = CompanyType;
            clone.PrivateCloud = PrivateCloud;
            clone.IsAdmin = IsAdmin;
            clone.Locked = Locked;
            clone.AddCustome = AddCustome;
            clone.AddSupplier = AddSupplier;
            clone.SignCC = SignCC;
            clone.SignCCUser = SignCCUser;
            clone.SignBPartnerNotNull = SignBPartnerNotNull;
            clone.AddProject = AddProject;
            clone.OAOrderChooseAllBP = OAOrderChooseAllBP;
            clone.OAOrderChooseAllProject = OAOrderChooseAllProject;
            clone.OAOrderChooseAllCntct = OAOrderChooseAllCntct;
            clone.SumDec = SumDec;
            clone.PriceDec = PriceDec;
            clone.RateDec = RateDec;
            clone.QtyDec = QtyDec;
            clone.PercentDec = PercentDec;
            clone.hasNewMessage = hasNewMessage;
            clone.HasWork = HasWork;
            clone.HasTodo = HasTodo;
            clone.SessionKey = SessionKey;
            clone.SecretCode = SecretCode;
            clone.SystemTime = SystemTime;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o instanceof CompanyT) {
            CompanyT temp = (CompanyT) o;
            // Only the user/company pair is compared, so two rows with different ids or names are
            // still equal; hashCode is built from the same pair, so hashed collections
            // treat them as the same key.
            if (this.UserSign == temp.UserSign && this.CompanyID == temp.CompanyID) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit UserSign into 32 bits by XORing its high and low halves, then mixes in
        // CompanyID. For example, UserSign 5 and CompanyID 7 give 31 * 5 + 7 = 162. Equal objects
        // always share a hash because both methods read the same two fields.
        return 31 * (int) (UserSign ^ (UserSign >>> 32)) + CompanyID;
    }

    /**
     * Returns a new list of per-element clones, so changing fields on the copies, such as checked,
     * leaves the originals untouched. A null list yields an empty list, never null. A null element
     * inside the list throws NullPointerException when clone is called on it.
     */
    public static List<CompanyT> cloneList(List<CompanyT> list) {
        List<CompanyT> temp = new ArrayList<>();
        if (list != null) {
            for (CompanyT companyT : list) {
                try {
                    temp.add(companyT.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return temp;
    }

    public String getDownLoadServer() {
        // The concatenation turns a null field into the text "null" instead of returning null.
        // getFileDownLoadServer reads the field directly, so the two getters can differ.
        return "" + DownLoadServer;
    }

    /**
     * Example: with DownLoadServer "S" and PrivateCloud 1 the result is "S/DownLoadFile"; with
     * PrivateCloud 0 it is just "S". A null DownLoadServer gives null in the plain case but
     * "null/DownLoadFile" in the private-cloud case.
     */
    public String getFileDownLoadServer() {
        String fileDownServer;
        if (PrivateCloud == 1) {
            fileDownServer = DownLoadServer + "/DownLoadFile";
        } else {
            fileDownServer = DownLoadServer;
        }
        return fileDownServer;
    }

    /**
     * Runs a local database query on each call. The result is true when the UserAuthT row for this
     * CompanyID has IsAuthAdmin equal to 1, which grants every seq, or when its auth list contains
     * seq. No row, or a null list without the admin flag, gives false.
     */
    public boolean isHasAdminPermission(int seq) {
        boolean isHasPermission = false;
        UserAuthT userAuthT = DbUtils.query_UserAuth_By_CompanyID(this.CompanyID);
        if (userAuthT != null) {
            if (userAuthT.IsAuthAdmin == 1) {
                isHasPermission = true;
            } else if (userAuthT.getUserAuths() != null && userAuthT.getUserAuths().contains(seq)) {
                isHasPermission = true;
            }
        }
        return isHasPermission;
    }

    /**
     * Follows the same rules as the instance method, for callers that have only a company id and
     * no CompanyT.
     */
    public static boolean isHasAdminPermission(int companyId, int seq) {
        boolean isHasPermission = false;
        UserAuthT userAuthT = DbUtils.query_UserAuth_By_CompanyID(companyId);
        if (userAuthT != null) {
            if (userAuthT.IsAuthAdmin == 1) {
                isHasPermission = true;
            } else if (userAuthT.getUserAuths() != null && userAuthT.getUserAuths().contains(seq)) {
                isHasPermission = true;
            }
        }
        return isHasPermission;
    }

    /**
     * Checks only the IsAuthAdmin flag of the company's UserAuthT row and ignores the auth list;
     * returns false when no row exists.
     */
    public boolean IsAuthAdmin() {
        boolean isHasPermission = false;
        UserAuthT userAuthT = DbUtils.query_UserAuth_By_CompanyID(this.CompanyID);
        if (userAuthT != null) {
            isHasPermission = userAuthT.IsAuthAdmin == 1 ? true : false;
        }
        return isHasPermission;
    }

    public long getUserSign() {
        return UserSign;
    }

    public void setUserSign(long userSign) {
        UserSign = userSign;
    }

    public String getUpLoadServer() {
        return UpLoadServer;
    }

    public void setUpLoadServer(String upLoadServer) {
        UpLoadServer = upLoadServer;
    }

    public void setDownLoadServer(String DownLoadServer) {
        this.DownLoadServer = DownLoadServer;
    }

    public String getDocumentKey() {
        return DocumentKey;
    }

    public void setDocumentKey(String documentKey) {
        DocumentKey = documentKey;
    }

    public boolean getHasWork() {
        return HasWork;
    }

    public void setHasWork(boolean hasWork) {
        HasWork = hasWork;
    }

    public boolean getHasTodo() {
        return HasTodo;
    }

    public void setHasTodo(boolean hasTodo) {
        HasTodo = hasTodo;
    }

    public boolean hasNewMessage() {
        return HasWork || HasTodo;
    }

    public boolean getHasNewMessage() {
        return hasNewMessage;
    }

    public void setHasNewMessage(boolean HasNewMessages) {
        this.hasNewMessage = HasNewMessages;
    }

    public String getSessionKey() {
        return SessionKey;
    }

    public void setSessionKey(String sessionKey) {
        SessionKey = sessionKey;
    }

    public String getSecretCode() {
        return SecretCode;
    }

    public void setSecretCode(String secretCode) {
        SecretCode = secretCode;
    }

    public String getSystemTime() {
        return SystemTime;
    }

    public void setSystemTime(String systemTime) {
        SystemTime = systemTime;
    }

    /**
     * Logs, then clears all three private-cloud session values, so a following
     * isPrivateCloudInfoNotNull returns false until all three are set again.
     */
    public void setPrivateCloudInfoNull(){
        LogUtils.Solterel("清空私有云公司登陆sessionKey");
        SystemTime = null;
        SecretCode = null;
        SessionKey = null;
    }

    public boolean isPrivateCloudInfoNotNull(){
        // TextUtils.isEmpty treats null and a zero-length string alike, so any one of the three
        // being missing or empty makes this false.
        return !TextUtils.isEmpty(SessionKey) && !TextUtils.isEmpty(SecretCode) && !TextUtils.isEmpty(SystemTime);
    }

    public int getIsNetError() {
        return isNetError;
    }

    public void setIsNetError(int isNetError) {
        this.isNetError = isNetError;
    }
}
