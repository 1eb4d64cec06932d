/*
 * Models a company member, mixing server fields with fields kept only on the device, plus static
 * helpers used by contact lists. Identity is UserSign alone: equals and hashCode use only it, so
 * contains and de-duplication in searchUser and getPosition compare by that number. For the
 * alphabet index, setSortLetter must fill sortLetter before SortChineseName runs, and sortUserList
 * performs both steps in that order. Other helpers build users from local lookups, copy a friend's
 * fields in, or flatten a list into signs, a JSON string or a comma-joined name string.
 */
package com.selrador.mobile.module.table;

import android.text.TextUtils;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.contactgroup.RecentContacts;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class UserT implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public Long id;//UUID ，一搬做主键
    public long CurrentUserSign;//当前用户标识
    public long UserSign;//用户标识
    public int CompanyID;//公司ID
    public String UserName;//用户名称
    public String CreateDate;//yyyy-MM-dd
    public String PinYin;//姓名拼音
    public int SuperUser;
    public String MobilePhone;
    public long Leader;
    public long Assistant;
    public int Manager;
    @Deprecated
    public int SeMode;
    @Deprecated
    public int DireVisble;
    public String IconUrl;
    public int Status;
    public String DeptName;
    public String RoleName;
    public int HidePhone;//默认0显示   1隐藏手机号
    public int OutUser;//内外部用户/ 1-外部用户(同事)   0-内部用户(客户)
    //==================缓存本地，非服务器获取=====================//
    public boolean checked;
    /**
     * checked, isClickable, sortLetter and the two lists below are filled on the device.
     * sortLetter is written by setSortLetter and read by SortChineseName.
     */
    public int isClickable;
    public String sortLetter;//排序首字母
    public List<DeptT> DeptList;
    public List<RoleT> RoleList;


    public static final int TYPT_CONCERN = -1001;//关注

    public UserT(long UserSign) {
        this.UserSign = UserSign;
    }

    public UserT(long UserSign, int CompanyID) {
        this.UserSign = UserSign;
        this.CompanyID = CompanyID;
    }

    /**
     * Only this constructor stamps CurrentUserSign from UserConfig; the others leave it at 0
     * unless the full constructor passes it.
     */
    public UserT(long UserSign, String UserName, int CompanyID) {
        this.UserSign = UserSign;
        this.UserName = UserName;
        this.CompanyID = CompanyID;
        this.CurrentUserSign = UserConfig.getInstance().getUserSign();
    }

    public UserT(Long id, long CurrentUserSign, long UserSign, int CompanyID, String UserName, String CreateDate, String PinYin, int SuperUser, String MobilePhone, long Leader, long Assistant, int Manager, int SeMode, int DireVisble, String IconUrl, int Status, String DeptName, String RoleName
            , int HidePhone, int OutUser) {
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        this.UserSign = UserSign;
        this.CompanyID = CompanyID;
        this.UserName = UserName;
        this.CreateDate = CreateDate;
        this.PinYin = PinYin;
        this.SuperUser = SuperUser;
        this.MobilePhone = MobilePhone;
        this.Leader = Leader;
        this.Assistant = Assistant;
        this.Manager = Manager;
        this.SeMode = SeMode;
        this.DireVisble = DireVisble;
        this.IconUrl = IconUrl;
        this.Status = Status;
        this.DeptName = DeptName;
        this.RoleName = RoleName;
        this.HidePhone = HidePhone;
        this.OutUser = OutUser;
    }

    public UserT() {
    }

    /**
     * Object.clone already copies every field, including those not reassigned below such as
     * CurrentUserSign, OutUser, checked and sortLetter. DeptList and RoleList are copied as
     * references, so the copy shares those lists with the original.
     */
    @Override
    public UserT clone() throws CloneNotSupportedException {
        UserT temp = null;

        try {
            temp = (UserT) super.clone();

            if (this.UserName != null) {
                temp.UserSign = this.UserSign;
            }
            if (this.CreateDate != null) {
                temp.CreateDate = this.CreateDate;
            }
            if (this.PinYin != null) {
                temp.PinYin = this.PinYin;
            }
            if (this.MobilePhone != null) {
                temp.MobilePhone = this.MobilePhone;
            }
            if (this.IconUrl != null) {
                temp.IconUrl = this.IconUrl;
            }
            if (this.DeptName != null) {
                temp.DeptName = this.DeptName;
            }
            if (this.RoleName != null) {
                temp.RoleName = this.RoleName;
            }

            temp.id = this.id;
            temp.UserSign = this.UserSign;
            temp.CompanyID = this.CompanyID;
            temp.UserName = this.UserName;
            temp.CreateDate = this.CreateDate;
            temp.PinYin = this.PinYin;
            temp.SuperUser = this.SuperUser;
            temp.MobilePhone = this.MobilePhone;
            temp.Leader = this.Leader;
            temp.Assistant = this.Assistant;
            temp.Manager = this.Manager;
            temp.SeMode = this.SeMode;
            temp.IconUrl = this.IconUrl;
            temp.Status = this.Status;
            temp.DeptName = this.DeptName;
            temp.RoleName = this.RoleName;
            temp.HidePhone = this.HidePhone;

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return temp;
    }

    /**
     * Two users are equal whenever their UserSign matches, even if names, company or other fields
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof UserT) {
            UserT temp = (UserT) o;
            return this.UserSign == temp.UserSign;
        }
        return false;
    }

    /**
     * Folds the 64-bit UserSign into an int the same way Long.hashCode does, which keeps it
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        return (int) (UserSign ^ (UserSign >>> 32));
    }

    /**
     * A null input gives an empty list. Each element is cloned, and the clones share their
     * DeptList and RoleList references with the source.
     */
    public static List<UserT> cloneList(List<UserT> list) {
        List<UserT> temp = new ArrayList<UserT>();

        if (list != null) {
            for (UserT user : list) {
                try {
                    temp.add(user.clone());

                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        return temp;
    }


    public int getDireVisble() {
        return DireVisble;
    }

    public void setDireVisble(int direVisble) {
        DireVisble = direVisble;
    }

    //=============================关于模块化出的，静态工具方法===============================//

    public static String[] sortUserList(List<UserT> userList) {
        // Assigns every user a sort letter, sorts userList in place with SortChineseName, then
        // collects distinct letters in sorted order for an index bar. For example, PinYin "zhang",
        // "li" and "" give letters Z, L and #. They sort to L, Z, #, and the result is
        // ["L","Z","#"]. A null or empty list gives an empty array.
        List<String> indices = new ArrayList<>();

        if (userList == null || userList.isEmpty()) return indices.toArray(new String[indices.size()]);

        for (UserT user : userList) {
            setSortLetter(user);
        }

        Collections.sort(userList, new SortChineseName());

        for (UserT user : userList) {
            if (user != null && !indices.contains(user.sortLetter)) {
                indices.add(user.sortLetter);
            }
        }
        return indices.toArray(new String[indices.size()]);
    }

    /**
     * 设置排序参考首字母
     *
     * @param user
     */
    public static void setSortLetter(UserT user) {
        // Takes the first character of PinYin, upper-cased. A single A–Z letter is kept; anything
        // else, or an empty PinYin, becomes "#". So "wang" gives "W" and "3abc" gives "#". This
        // method never produces "@".
        if (user == null || TextUtils.isEmpty(user.PinYin)) {
            user.sortLetter = "#";
        } else {
            String temp = user.PinYin.substring(0, 1).toUpperCase(Locale.CHINESE);
            if (temp.matches("[A-Z]")) {
                user.sortLetter = temp;
            } else {
                user.sortLetter = "#";
            }
        }
    }

    /**
     * Returns null when the keyword or list is null or empty. Otherwise it matches
     * case-insensitively against UserName, then DeptName, then RoleName, then MobilePhone. The
     * first field that contains the keyword adds the user. The contains check compares by
     * UserSign, so a repeated sign is kept once. Null entries are skipped, and list order is
     * preserved.
     */
    public static List<UserT> searchUser(String keyWrods, List<UserT> userList) {
        List<UserT> searchList = null;

        if (TextUtils.isEmpty(keyWrods) || userList == null || userList.isEmpty()) return searchList;

        searchList = new ArrayList<>();

        for (UserT user : userList) {
            if (user == null) continue;
            if (!TextUtils.isEmpty(user.UserName) && user.UserName.toLowerCase(Locale.CHINESE).contains(keyWrods.toLowerCase(Locale.CHINESE))) {
                if (!searchList.contains(user)) {
                    searchList.add(user);
                }

            } else if (!TextUtils.isEmpty(user.DeptName) && user.DeptName.toLowerCase(Locale.CHINESE).contains(keyWrods.toLowerCase(Locale.CHINESE))) {
                if (!searchList.contains(user)) {
                    searchList.add(user);
                }

            } else if (!TextUtils.isEmpty(user.RoleName) && user.RoleName.toLowerCase(Locale.CHINESE).contains(keyWrods.toLowerCase(Locale.CHINESE))) {
                if (!searchList.contains(user)) {
                    searchList.add(user);
                }

            } else if (!TextUtils.isEmpty(user.MobilePhone) && user.MobilePhone.toLowerCase(Locale.CHINESE).contains(keyWrods.toLowerCase(Locale.CHINESE))) {
                if (!searchList.contains(user)) {
                    searchList.add(user);
                }
            }
        }

        return searchList;
    }

    /**
     * Returns the index of the first element with the same UserSign, or -1. On a match it also
     * fills sortLetter on the passed user, not on the list element.
     */
    public static int getPosition(List<UserT> userList, UserT user) {
        int position = -1;
        if (userList == null || userList.isEmpty() || user == null) return position;
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).equals(user)) {
                setSortLetter(user);
                return i;
            }
        }
        return position;
    }

    /**
     * 根据最近联系人转换到用户User 構造
     *
     * @param response
     * @param CompanyID
     * @return
     */
    public static List<UserT> transformByRecent(RecentContacts.Response response, int CompanyID) {
        // response must be non-null. Each CntctUser sign is looked up in the local store for
        // CompanyID. Signs that return null are dropped, so the result can be shorter than
        // response.Result.
        List<UserT> users = new ArrayList<>();
        if (response.Result != null && response.Result.size() > 0) {
            for (RecentContacts.Bean bean : response.Result) {
                UserT user = DbUtils.query_User_By_CompanyID_UserSign(CompanyID, bean.CntctUser);
                if (user != null) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /**
     * Overwrites only sign, name, phone, pinyin and icon on this instance and returns it for
     * chaining; all other fields keep their values.
     */
    public UserT convertByFriend(FriendT friend) {
        this.UserSign = friend.UserSign;
        this.UserName = friend.UserName;
        this.MobilePhone = friend.MobilePhone;
        this.PinYin = friend.PinYin;
        this.IconUrl = friend.IconUrl;
        return this;
    }

    /**
     * Collects UserSign values in list order; a null or empty input gives an empty list.
     */
    public static List<Long> getUserListAllSign(List<UserT> checkedUsers) {
        List<Long> list = new ArrayList<Long>();
        if (checkedUsers != null && checkedUsers.size() > 0) {
            for (int i = 0; i < checkedUsers.size(); i++) {
                list.add(checkedUsers.get(i).UserSign);
            }
        }
        return list;
    }


    /**
     * A null or empty list serializes as an empty JSON array. Otherwise the signs are serialized
     * in list order by the Gson instance from GsonUtils.getIntInstance().
     */
    public static String getUserSignStr(List<UserT> userList) {
        List<Long> temp = new ArrayList<>();
        if (userList != null && !userList.isEmpty()) {
            for (UserT user : userList) {
                temp.add(user.UserSign);
            }
        }
        return GsonUtils.getIntInstance().toJson(temp);
    }

    /**
     * Joins names with "," and no trailing comma, so ["Li","Wang"] gives "Li,Wang". Empty input
     * gives "". A null UserName appears as the text "null".
     */
    public static String getUserListAllNames(List<UserT> checkedUsers) {
        StringBuilder sb = new StringBuilder();
        if (checkedUsers != null && checkedUsers.size() > 0) {
            for (int i = 0; i < checkedUsers.size(); i++) {
                if (i == checkedUsers.size() - 1) {
                    sb.append(checkedUsers.get(i).UserName);
                } else {
                    sb.append(checkedUsers.get(i).UserName + ",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 补全头像URL
     */
    public static String getCompleteIconUrl(String urlNode) {
        return TextUtils.isEmpty(urlNode) ? "" :
                (!urlNode.contains("http://") && !urlNode.contains("https://")) ? (UserConfig.getInstance().getDownLoadServer() + File.separator + urlNode) :
                        urlNode;
    }

    /**
     * Orders users by PinYin ignoring case; both PinYin values must be non-null.
     */
    public static class PinyinComparator implements Comparator<UserT> {

        public int compare(UserT o1, UserT o2) {

            return o1.PinYin.compareToIgnoreCase(o2.PinYin);
        }
    }

    public static class SortChineseName implements Comparator<UserT> {

        /**
         * 按sortLetter排序，"@"排在最前，"#"排在最后
         *
         * @param o1
         * @param o2
         * @return
         */
        @Override
        public int compare(UserT o1, UserT o2) {

            // Both sortLetter values must be non-null, so setSortLetter has to run first. Equal
            // letters compare as 0, "@" sorts before every other letter and "#" after every other
            // letter. Otherwise ordinary string order applies, giving "@" < "A".."Z" < "#".
            if (o1.sortLetter.equals(o2.sortLetter)) {
                return 0;
            } else if (o1.sortLetter.equals("@") || o2.sortLetter.equals("#")) {//左边，让别人去排序
                return -1;

            } else if (o1.sortLetter.equals("#") || o2.sortLetter.equals("@")) {//位于下边
                return 1;

            } else {
                return o1.sortLetter.compareTo(o2.sortLetter);
            }
        }

    }

    /**
     * Prints only sign, name and pinyin.
     */
    @Override
    public String toString() {
        return "UserT{" +
                "UserSign=" + UserSign +
                ", UserName='" + UserName + '\'' +
                ", PinYin='" + PinYin + '\'' +
                '}';
    }

    public int getSeMode() {
        return SeMode;
    }

    public void setSeMode(int seMode) {
        SeMode = seMode;
    }


    public long getCurrentUserSign() {
        return CurrentUserSign;
    }

    public void setCurrentUserSign(long CurrentUserSign) {
        this.CurrentUserSign = CurrentUserSign;
    }

    public long getUserSign() {
        return UserSign;
    }

    public void setUserSign(long UserSign) {
        this.UserSign = UserSign;
    }

    public long getLeader() {
        return Leader;
    }

    public void setLeader(long Leader) {
        this.Leader = Leader;
    }

    public long getAssistant() {
        return Assistant;
    }

    public void setAssistant(long Assistant) {
        this.Assistant = Assistant;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int CompanyID) {
        this.CompanyID = CompanyID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getPinYin() {
        return PinYin;
    }

    public void setPinYin(String PinYin) {
        this.PinYin = PinYin;
    }

    public int getSuperUser() {
        return SuperUser;
    }

    public void setSuperUser(int SuperUser) {
        this.SuperUser = SuperUser;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }

    public int getManager() {
        return Manager;
    }

    public void setManager(int Manager) {
        this.Manager = Manager;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String RoleName) {
        this.RoleName = RoleName;
    }

    public int getHidePhone() {
        return HidePhone;
    }

    public void setHidePhone(int HidePhone) {
        this.HidePhone = HidePhone;
    }

    public int getOutUser() {
        return OutUser;
    }

    public void setOutUser(int outUser) {
        OutUser = outUser;
    }

}
