/*
 * Holds the settings and results of a picker for users, departments, roles, friends, group chats,
 * frequent groups and companies. It is filled either by the constructors and setParam overloads,
 * which take tab string arrays and in-memory lists, or by setEntity, which copies a CommonSelectT
 * row. setEntity turns each JSON-array string into entities through DbUtils lookups, and for
 * missing rows usually builds a stub from the parsed ids. The show* parsers read the shared
 * companyID field, so it must be set before they run. The getters at the end flatten the checked
 * lists into OASendUserBean or ExVisible records, or merge frequent-group members into
 * checkedUsers.
 */
package com.selrador.mobile.module.entity;

import android.text.TextUtils;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.company.ExVisible;
import com.selrador.mobile.module.table.CommonSelectT;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.ConcernUserT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * Every field is public, so callers can assign the lists directly and skip the JSON parsing
 * setters; such lists are kept by reference.
 */
public class CommonSelectResult implements Serializable {
    /**
     * These three lists come either from the varargs arrays in setParam (positions 0, 1, 2) or
     * from JSON strings via the setters used by setEntity.
     */
    public List<String> selectTabArray;
    public List<String> commonItemArray;
    public List<String> multiCompanyArray;
    public String groupID;
    public long requestCode;
    /**
     * Used as the lookup scope by setShowUsers, setShowDepts, setShowRoles and setShowContacts,
     * which take no company id per element.
     */
    public int companyID;
    public String resultStr;

    public String title;
    public String secondTitle;
    public boolean isSingleSelect;
    public boolean isHideFlockCheck;

    public boolean isOnlyRole;
    public boolean isHideDept;
    public boolean isHideRole;
    public boolean isOnlyFriend;
    public boolean isGreatGroupChat;
    public boolean isCustomMade;
    public boolean isAddGroup;
    public boolean isTransmit;
    public String GroupName;
    public String GroupImgUrl;

    public boolean isFilterMe;
    public boolean isOnlyShowUserNum;

    /**
     * Still copied by setEntity through setSelectAllCompany, although marked deprecated.
     */
    @Deprecated
    public boolean isSelectAllCompany;

    /**
     * The checked* parsers resolve each element through DbUtils and add a stub when no row
     * matches; an empty or null JSON string resets the list to null.
     */
    public List<UserT> checkedUsers;
    public List<DeptT> checkedDepts;
    public List<RoleT> checkedRoles;
    public List<FriendT> checkedFriends;
    public List<GroupChatT> checkedGroups;
    public List<FrequentGroupT> checkedContacts;
    public List<CompanyT> checkedCompanys;
    /**
     * Parsed in the same "userId|companyId" format as checkedUsers. It is the list read by
     * getAllSelcetUserSignList, getAllUserAndFriendAccount and getAllUserOrFriendFirst.
     */
    public List<UserT> checkedAllUsers;

    public boolean isSelectMultiCompany;
    /**
     * Unlike the checked and filter lists, the show* parsers drop elements with no database row
     * instead of adding stubs, and they leave the field unchanged on empty input.
     */
    public List<UserT> showUsers;
    public List<DeptT> showDepts;
    public List<RoleT> showRoles;
    public List<FriendT> showFriends;
    public List<FrequentGroupT> showContacts;

    /**
     * The filter* parsers add stubs for missing rows (except filterFriends, which drops them); an
     * empty JSON string leaves the previous value in place rather than nulling it.
     */
    public List<UserT> filterUsers;
    public List<DeptT> filterDepts;
    public List<RoleT> filterRoles;
    public List<FriendT> filterFriends;
    public List<FrequentGroupT> filterContacts;
    public List<GroupChatT> filterGroupChat;

    public int extra;

    public String extraStr;

    /**
     * These constants are public static but not final, so any code can reassign them.
     */
    public static int CUSTOMMADE_ONE = 101;
    public static int CUSTOMMADE_TWO = 102;

    public CommonSelectResult() {
        super();
    }

    /**
     * Delegates to the four-argument setParam, so the tab arrays are parsed first and checkUsers
     * is then stored by reference.
     */
    public CommonSelectResult(int comapnyID, boolean isSingleSelect, List<UserT> checkUsers, String[]... list) {
        super();
        setParam(comapnyID, isSingleSelect, checkUsers, list);
    }

    public CommonSelectResult(int comapnyID, boolean isSingleSelect, String[]... list) {
        super();
        setParam(comapnyID, isSingleSelect, list);
    }

    /**
     * The tab arrays are handled first; checkUsers is then assigned as given, with no copy and no
     * null check.
     */
    public void setParam(int comapnyID, boolean isSingleSelect, List<UserT> checkUsers, String[]... list) {
        setParam(comapnyID, isSingleSelect, list);
        this.checkedUsers = checkUsers;
    }

    /**
     * Same as the overload above, but also stores showUser directly; the JSON-based setShowUsers
     * filtering does not apply.
     */
    public void setParam(int comapnyID, boolean isSingleSelect, List<UserT> checkUsers, List<UserT> showUser, String[]... list) {
        setParam(comapnyID, isSingleSelect, list);
        this.checkedUsers = checkUsers;
        this.showUsers = showUser;
    }

    /**
     * checkGroups goes into checkedContacts, the frequent-group list, not into checkedGroups.
     */
    public void setParam(int comapnyID, boolean isSingleSelect, List<UserT> checkUsers, List<DeptT> checkDepts, List<RoleT> checkRoles, List<FrequentGroupT> checkGroups, String[]... list) {
        setParam(comapnyID, isSingleSelect, list);
        this.checkedUsers = checkUsers;
        this.checkedDepts = checkDepts;
        this.checkedRoles = checkRoles;
        this.checkedContacts = checkGroups;
    }

    /**
     * Sets only the company and the role-only flag; the tab lists stay null.
     */
    public CommonSelectResult(int comapnyID, boolean isOnlyRole) {
        super();
        this.companyID = comapnyID;
        this.isOnlyRole = isOnlyRole;
    }


    public CommonSelectResult(int comapnyID, String title, boolean isOnlyFriend) {
        super();
        this.companyID = comapnyID;
        this.title = title;
        this.isOnlyFriend = isOnlyFriend;
    }

    /**
     * The number of varargs arrays selects which lists are filled. For example, two arrays set
     * selectTabArray and commonItemArray and leave multiCompanyArray as it was. Zero or more than
     * three arrays set none of them. Arrays.asList returns a fixed-size view backed by the
     * caller's array, so add/remove on these lists throws UnsupportedOperationException.
     */
    public void setParam(int comapnyID, boolean isSingleSelect, String[]... list) {
        if (list != null) {
            switch (list.length) {
                case 1:
                    selectTabArray = Arrays.asList(list[0]);
                    break;
                case 2:
                    selectTabArray = Arrays.asList(list[0]);
                    commonItemArray = Arrays.asList(list[1]);
                    break;
                case 3:
                    selectTabArray = Arrays.asList(list[0]);
                    commonItemArray = Arrays.asList(list[1]);
                    multiCompanyArray = Arrays.asList(list[2]);
                    break;
                default:
                    break;
            }
        }
        // companyID and isSingleSelect are always written, even when list is null or has an
        // unsupported length.
        this.companyID = comapnyID;
        this.isSingleSelect = isSingleSelect;
    }

    public void setOnlyShowUserNum() {
        isOnlyShowUserNum = true;
    }
    public CommonSelectResult setTitleAndSecondTitle(String title, String secondTitle){
        this.title = title;
        this.secondTitle = secondTitle;
        return this;
    }
    /**
     * Fluent setter that shares its name with the isFilterMe field; setFilterMe(boolean) below
     * does the same without returning this.
     */
    public CommonSelectResult isFilterMe(boolean b){
        this.isFilterMe = b;
        return this;
    }

    public void setHideDelpt() {
        isHideDept = true;
    }

    public void setHideRole() {
        isHideRole = true;
    }

    public CommonSelectResult clearSecondTitle() {
        this.secondTitle = null;
        return this;
    }

    public CommonSelectResult setEntity(CommonSelectT commonSelectT) {
        if (commonSelectT != null) {
            setMultiCompanyArray(commonSelectT.multiCompanyArray);
            setSelectTabArray(commonSelectT.selectTabArray);
            setCommonItemArray(commonSelectT.commonItemArray);
            setGroupID(commonSelectT.GroupID);
            setRequestCode(commonSelectT.requestCode);
            setCompanyID(commonSelectT.companyID);
            setResultStr(commonSelectT.resultStr);

            setTitle(commonSelectT.title);
            setSecondTitle(commonSelectT.secondTitle);
            setSingleSelect(commonSelectT.isSingleSelect);
            setGreatGroupChat(commonSelectT.isGreatGroupChat);

            setCustomMade(commonSelectT.isCustomMade);

            setHideFlockCheck(commonSelectT.isHideFlockCheck);
            setOnlyRole(commonSelectT.isOnlyRole);
            setHideDept(commonSelectT.isHideDelpt);
            setHideRole(commonSelectT.isHideRole);
            setOnlyFriend(commonSelectT.isOnlyFriend);
            setAddGroupChat(commonSelectT.isAddGroup);
            setGroupName(commonSelectT.GroupName);
            setGroupImgUrl(commonSelectT.GroupImgUrl);

            setFilterMe(commonSelectT.isFilterMe);
            setExtra(commonSelectT.extra);
            setExtraStr(commonSelectT.extraStr);
            setOnlyShowUserNum(commonSelectT.isOnlyShowUserNum);
            setSelectAllCompany(commonSelectT.isSelectAllCompany);

            setSelectMyDept(commonSelectT.isSelectMyDept);
            setCheckedAllUsers(commonSelectT.checkedAllUsers);

            setCheckedUsers(commonSelectT.checkedUsers);
            setCheckedDepts(commonSelectT.checkedDepts);
            setCheckedRoles(commonSelectT.checkedRoles);
            setCheckedFriends(commonSelectT.checkedFriends);
            setCheckedGroups(commonSelectT.checkedGroups);
            setCheckedContacts(commonSelectT.checkedContacts);
            setCheckedCompany(commonSelectT.checkedConpanys);

            setShowUsers(commonSelectT.showUsers);
            setShowDepts(commonSelectT.showDepts);
            setShowRoles(commonSelectT.showRoles);
            setShowFriends(commonSelectT.showFriends);
            setShowContacts(commonSelectT.showContacts);

            setFilterUsers(commonSelectT.filterUsers);
            setFilterDepts(commonSelectT.filterDepts);
            setFilterRoles(commonSelectT.filterRoles);
            setFilterFriends(commonSelectT.filterFriends);
            setFilterContacts(commonSelectT.filterContacts);
            setFilterGroups(commonSelectT.filterGroupChat);
        }
        return this;
    }


    /**
     * Empty input keeps the previous list. A parse failure is only printed, and the previous value
     * also remains.
     */
    public void setMultiCompanyArray(String multiCompanyArray) {
        if (!TextUtils.isEmpty(multiCompanyArray)) {
            try {
                this.multiCompanyArray = GsonUtils.getStringList(multiCompanyArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSelectTabArray(String selectTabArray) {
        if (!TextUtils.isEmpty(selectTabArray)) {
            try {
                this.selectTabArray = GsonUtils.getStringList(selectTabArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCommonItemArray(String commonItemArray) {
        if (!TextUtils.isEmpty(commonItemArray)) {
            try {
                this.commonItemArray = GsonUtils.getStringList(commonItemArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setRequestCode(long requestCode) {
        this.requestCode = requestCode;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }

    public CommonSelectResult setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public void setGroupImgUrl(String GroupImgUrl) {
        this.GroupImgUrl = GroupImgUrl;
    }

    public void setSingleSelect(boolean isSingleSelect) {
        this.isSingleSelect = isSingleSelect;
    }

    public void setHideFlockCheck(boolean isHideFlockCheck) {
        this.isHideFlockCheck = isHideFlockCheck;
    }

    public void setOnlyRole(boolean isOnlyRole) {
        this.isOnlyRole = isOnlyRole;
    }

    public void setHideDept(boolean ishideDept) {
        this.isHideDept = ishideDept;
    }

    public void setHideRole(boolean isHideRole) {
        this.isHideRole = isHideRole;
    }

    public void setOnlyFriend(boolean isOnlyFriend) {
        this.isOnlyFriend = isOnlyFriend;
    }

    public void setGreatGroupChat(boolean isGreatGroupChat) {
        this.isGreatGroupChat = isGreatGroupChat;
    }

    public void setCustomMade(boolean IsCustomMade) {
        this.isCustomMade = IsCustomMade;
    }

    public void setExtra(int mode) {
        this.extra = mode;
    }

    /**
     * Sets the numeric mode and its text together; setExtra and setExtraStr set them separately,
     * as setEntity does.
     */
    public void setExtraMode(int mode, String content) {
        this.extra = mode;
        this.extraStr = content;
    }

    public void setExtraStr(String extraStr) {
        this.extraStr = extraStr;
    }

    public void setAddGroupChat(boolean isAdd) {
        this.isAddGroup = isAdd;
    }

    public void setFilterMe(boolean isFilterMe) {
        this.isFilterMe = isFilterMe;
    }

    public void setOnlyShowUserNum(boolean isOnlyShowUserNum) {
        this.isOnlyShowUserNum = isOnlyShowUserNum;
    }

    public void setSelectAllCompany(boolean isSelectAllCompany) {
        this.isSelectAllCompany = isSelectAllCompany;
    }

    // 是否选择自己部门的按钮
    public boolean isSelectMyDept;

    public void setSelectMyDept(boolean isSelectMyDept) {
        this.isSelectMyDept = isSelectMyDept;
    }

    /**
     * Each array element must be "userId|companyId", for example "25|3", which looks up user 25 in
     * company 3. Company id -1001 instead goes to the ConcernUserT lookup and is converted to a
     * UserT. Unknown ids still yield a stub UserT. The list is assigned only after the loop, so
     * any malformed element (no "|" or a non-number) discards the whole result and keeps the old
     * value.
     */
    public void setCheckedAllUsers(String checkedUsersJson) {
        if (!TextUtils.isEmpty(checkedUsersJson)) {
            try {
                List<UserT> list = new ArrayList<UserT>();
                JSONArray jsonArray = null;

                jsonArray = new JSONArray(checkedUsersJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String Usersing = jsonArray.optString(i);
                    // Integer.valueOf limits user ids in this format to the int range even though
                    // UserT stores a long sign elsewhere.
                    int UserID = Integer.valueOf(Usersing.split("\\|")[0]);
                    int CompanyId = Integer.valueOf(Usersing.split("\\|")[1]);
                    if (CompanyId == -1001) {
                        ConcernUserT concernUserT = DbUtils.query_ConcernUserT_UserSign(UserID);
                        if (concernUserT != null) {
                            list.add(concernUserT.convert());
                        } else {
                            list.add(new UserT(UserID, CompanyId));
                        }
                    } else {
                        UserT userT = DbUtils.query_User_By_CompanyID_UserSign(CompanyId, UserID);
                        if (userT != null) {
                            list.add(userT);
                        } else {
                            list.add(new UserT(UserID, CompanyId));
                        }
                    }
                }
                this.checkedAllUsers = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.checkedAllUsers = null;
        }
    }

    /**
     * Same element format and -1001 routing as setCheckedAllUsers, but the result goes to
     * checkedUsers. For example ["7|-1001","9|2"] gives the converted concern user 7 and user 9 of
     * company 2, or stubs for either if no row exists.
     */
    public void setCheckedUsers(String checkedUsersJson) {
        if (!TextUtils.isEmpty(checkedUsersJson)) {
            try {
                List<UserT> list = new ArrayList<UserT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(checkedUsersJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String Usersing = jsonArray.optString(i);
                    int UserID = Integer.valueOf(Usersing.split("\\|")[0]);
                    int CompanyId = Integer.valueOf(Usersing.split("\\|")[1]);
                    if (CompanyId == -1001) {
                        ConcernUserT concernUserT = DbUtils.query_ConcernUserT_UserSign(UserID);
                        if (concernUserT != null) {
                            list.add(concernUserT.convert());
                        } else {
                            list.add(new UserT(UserID, CompanyId));
                        }
                    } else {
                        UserT userT = DbUtils.query_User_By_CompanyID_UserSign(CompanyId, UserID);
                        if (userT != null) {
                            list.add(userT);
                        } else {
                            list.add(new UserT(UserID, CompanyId));
                        }
                    }
                }
                this.checkedUsers = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.checkedUsers = null;
        }
    }

    /**
     * Elements are "deptCode|companyId". The department code is kept as a string and is not
     * parsed, so only the company part can raise NumberFormatException.
     */
    public void setCheckedDepts(String checkedDeptsJson) {
        if (!TextUtils.isEmpty(checkedDeptsJson)) {
            try {
                List<DeptT> list = new ArrayList<DeptT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(checkedDeptsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String deptcode = jsonArray.optString(i);
                    String DeptCode = deptcode.split("\\|")[0];
                    int CompanyId = Integer.valueOf(deptcode.split("\\|")[1]);
                    DeptT deptT = DbUtils.query_Dept_By_DeptCode(CompanyId, DeptCode);
                    if (deptT != null) {
                        list.add(deptT);
                    } else {
                        list.add(new DeptT(DeptCode, CompanyId));
                    }
                }
                this.checkedDepts = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.checkedDepts = null;
        }
    }

    /**
     * Elements are "roleId|companyId", both ints; a missing role becomes a stub RoleT carrying
     * just those two ids.
     */
    public void setCheckedRoles(String checkedRolesJson) {
        if (!TextUtils.isEmpty(checkedRolesJson)) {
            try {
                List<RoleT> list = new ArrayList<RoleT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(checkedRolesJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String rolecode = jsonArray.optString(i);
                    int RoleID = Integer.valueOf(rolecode.split("\\|")[0]);
                    int CompanyId = Integer.valueOf(rolecode.split("\\|")[1]);
                    RoleT roleT = DbUtils.query_Role_By_CompanyID_RoleID(CompanyId, RoleID);
                    if (roleT != null) {
                        list.add(roleT);
                    } else {
                        list.add(new RoleT(RoleID, CompanyId));
                    }
                }
                this.checkedRoles = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.checkedRoles = null;
        }
    }

    /**
     * Elements are plain user signs rather than pipe pairs. Friends are looked up under the
     * current user's sign from UserConfig, which also owns any stub. optLong yields 0 for an
     * element that is not a number, so that element becomes a lookup for sign 0 rather than an
     * error.
     */
    public void setCheckedFriends(String checkedFriendsJson) {
        if (!TextUtils.isEmpty(checkedFriendsJson)) {
            try {
                List<FriendT> list = new ArrayList<FriendT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(checkedFriendsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    long UserSign = jsonArray.optLong(i);
                    FriendT friendT = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(), UserSign);
                    if (friendT != null) {
                        list.add(friendT);
                    } else {
                        list.add(new FriendT(UserSign, UserConfig.getInstance().getUserSign()));
                    }
                }
                this.checkedFriends = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.checkedFriends = null;
        }
    }

    /**
     * Elements are "code|companyId", with the code parsed as a long; unknown codes become stub
     * FrequentGroupT entries.
     */
    public void setCheckedContacts(String checkedContactsJson) {
        if (!TextUtils.isEmpty(checkedContactsJson)) {
            try {
                List<FrequentGroupT> list = new ArrayList<FrequentGroupT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(checkedContactsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String Code = jsonArray.optString(i);
                    long CodeID = Long.valueOf(Code.split("\\|")[0]);
                    int CompanyId = Integer.valueOf(Code.split("\\|")[1]);
                    FrequentGroupT FriendT = DbUtils.query_FrequentGroup_By_Code(CodeID, CompanyId);
                    if (FriendT != null) {
                        list.add(FriendT);
                    } else {
                        list.add(new FrequentGroupT(CodeID, CompanyId));
                    }
                }
                this.checkedContacts = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.checkedContacts = null;
        }
    }

    /**
     * Elements are plain company ids read with optInt. Missing companies get a stub tied to the
     * current user's sign.
     */
    public void setCheckedCompany(String checkedCompanyArray) {
        if (!TextUtils.isEmpty(checkedCompanyArray)) {
            try {
                List<CompanyT> list = new ArrayList<CompanyT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(checkedCompanyArray);

                for (int i = 0; i < jsonArray.length(); i++) {
                    int CompanyId = jsonArray.optInt(i);
                    CompanyT companyT = DbUtils.query_Company_By_CompanyID(CompanyId);
                    if (companyT != null) {
                        list.add(companyT);
                    } else {
                        list.add(new CompanyT(CompanyId, UserConfig.getInstance().getUserSign()));
                    }
                }
                this.checkedCompanys = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.checkedCompanys = null;
        }
    }

    /**
     * Elements are group DocEntry strings used as-is for the lookup; unknown entries become a
     * GroupChatT stub holding only that string.
     */
    public void setCheckedGroups(String checkedGroupsJson) {
        if (!TextUtils.isEmpty(checkedGroupsJson)) {
            try {
                List<GroupChatT> list = new ArrayList<GroupChatT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(checkedGroupsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String DocEntry = jsonArray.optString(i);
                    GroupChatT friendT = DbUtils.query_GroupChat_By_DocEntry(DocEntry);
                    if (friendT != null) {
                        list.add(friendT);
                    } else {
                        list.add(new GroupChatT(DocEntry));
                    }
                }
                this.checkedGroups = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.checkedGroups = null;
        }
    }

    /**
     * Elements are plain numbers read with optInt and looked up only in the current companyID. For
     * example, with companyID 3, [11, 12] keeps only those of users 11 and 12 that exist in
     * company 3.
     */
    public void setShowUsers(String showUsersJson) {
        if (!TextUtils.isEmpty(showUsersJson)) {
            try {
                List<UserT> list = new ArrayList<UserT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(showUsersJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    long UserSign = jsonArray.optInt(i);
                    UserT userT = DbUtils.query_User_By_CompanyID_UserSign(companyID, UserSign);
                    if (userT != null) {
                        list.add(userT);
                    }
                }
                this.showUsers = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Department codes are looked up in the current companyID. Codes without a row are skipped, so
     * the result can be shorter than the input or empty.
     */
    public void setShowDepts(String showDeptsJson) {
        if (!TextUtils.isEmpty(showDeptsJson)) {
            try {
                List<DeptT> list = new ArrayList<DeptT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(showDeptsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String DeptCode = jsonArray.optString(i);
                    DeptT deptT = DbUtils.query_Dept_By_DeptCode(companyID, DeptCode);
                    if (deptT != null) {
                        list.add(deptT);
                    }
                }
                this.showDepts = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Role ids are resolved against the current companyID; unknown ids are dropped.
     */
    public void setShowRoles(String showRolesJson) {
        if (!TextUtils.isEmpty(showRolesJson)) {
            try {
                List<RoleT> list = new ArrayList<RoleT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(showRolesJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    int RoleID = jsonArray.optInt(i);
                    RoleT roleT = DbUtils.query_Role_By_CompanyID_RoleID(companyID, RoleID);
                    if (roleT != null) {
                        list.add(roleT);
                    }
                }
                this.showRoles = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Friend signs are read with optInt and resolved under the current user's sign; unknown
     * friends are omitted.
     */
    public void setShowFriends(String showFriendsJson) {
        if (!TextUtils.isEmpty(showFriendsJson)) {
            try {
                List<FriendT> list = new ArrayList<FriendT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(showFriendsJson);

                for (int i = 0; i < jsonArray.length(); i++) {
                    long UserSign = jsonArray.optInt(i);
                    FriendT friendT = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(), UserSign);
                    if (friendT != null) {
                        list.add(friendT);
                    }
                }
                this.showFriends = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Codes are read with optInt and looked up in the current companyID; codes without a row are
     * dropped.
     */
    public void setShowContacts(String showContactsJson) {
        if (!TextUtils.isEmpty(showContactsJson)) {
            try {
                List<FrequentGroupT> list = new ArrayList<FrequentGroupT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(showContactsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    int code = jsonArray.optInt(i);
                    FrequentGroupT FriendT = DbUtils.query_FrequentGroup_By_Code(code, companyID);
                    if (FriendT != null) {
                        list.add(FriendT);
                    }
                }
                this.showContacts = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same "userId|companyId" format as the checked users, but without the -1001 branch: every
     * element goes to the company user lookup, and misses become stubs.
     */
    public void setFilterUsers(String filterUsersJson) {
        if (!TextUtils.isEmpty(filterUsersJson)) {
            try {
                List<UserT> list = new ArrayList<UserT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(filterUsersJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String Usersing = jsonArray.optString(i);
                    int UserID = Integer.valueOf(Usersing.split("\\|")[0]);
                    int CompanyId = Integer.valueOf(Usersing.split("\\|")[1]);
                    UserT userT = DbUtils.query_User_By_CompanyID_UserSign(CompanyId, UserID);
                    if (userT != null) {
                        list.add(userT);
                    } else {
                        list.add(new UserT(UserID, CompanyId));
                    }
                }
                this.filterUsers = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same "deptCode|companyId" format and stub fallback as setCheckedDepts; only the target field
     * differs.
     */
    public void setFilterDepts(String filterDeptsJson) {
        if (!TextUtils.isEmpty(filterDeptsJson)) {
            try {
                List<DeptT> list = new ArrayList<DeptT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(filterDeptsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String DeptCodesight = jsonArray.optString(i);
                    String DeptCode = DeptCodesight.split("\\|")[0];
                    int CompanyId = Integer.valueOf(DeptCodesight.split("\\|")[1]);
                    DeptT deptT = DbUtils.query_Dept_By_DeptCode(CompanyId, DeptCode);
                    if (deptT != null) {
                        list.add(deptT);
                    } else {
                        list.add(new DeptT(DeptCode, CompanyId));
                    }
                }
                this.filterDepts = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same "roleId|companyId" parsing and stub fallback as setCheckedRoles, but an empty string
     * leaves filterRoles unchanged.
     */
    public void setFilterRoles(String filterRolesJson) {
        if (!TextUtils.isEmpty(filterRolesJson)) {
            try {
                List<RoleT> list = new ArrayList<RoleT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(filterRolesJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String Rolecodesight = jsonArray.optString(i);
                    int RoleID = Integer.valueOf(Rolecodesight.split("\\|")[0]);
                    int CompanyId = Integer.valueOf(Rolecodesight.split("\\|")[1]);
                    RoleT roleT = DbUtils.query_Role_By_CompanyID_RoleID(CompanyId, RoleID);
                    if (roleT != null) {
                        list.add(roleT);
                    } else {
                        list.add(new RoleT(RoleID, CompanyId));
                    }
                }
                this.filterRoles = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other filter lists, friends missing from the database are skipped rather than
     * stubbed.
     */
    public void setFilterFriends(String filterFriendsJson) {
        if (!TextUtils.isEmpty(filterFriendsJson)) {
            try {
                List<FriendT> list = new ArrayList<FriendT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(filterFriendsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    long friendsign = jsonArray.optInt(i);
                    FriendT friendT = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(), friendsign);
                    if (friendT != null) {
                        list.add(friendT);
                    }
                }
                this.filterFriends = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors setCheckedContacts, parsing "code|companyId" with a long code, but writes
     * filterContacts.
     */
    public void setFilterContacts(String filterContactsJson) {
        if (!TextUtils.isEmpty(filterContactsJson)) {
            try {
                List<FrequentGroupT> list = new ArrayList<FrequentGroupT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(filterContactsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String Code = jsonArray.optString(i);
                    long CodeID = Long.valueOf(Code.split("\\|")[0]);
                    int CompanyId = Integer.valueOf(Code.split("\\|")[1]);
                    FrequentGroupT groupT = DbUtils.query_FrequentGroup_By_Code(CodeID, CompanyId);
                    if (groupT != null) {
                        list.add(groupT);
                    } else {
                        list.add(new FrequentGroupT(CodeID, CompanyId));
                    }
                }
                this.filterContacts = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors setCheckedGroups and stores the result in filterGroupChat.
     */
    public void setFilterGroups(String filteGrouptJson) {
        if (!TextUtils.isEmpty(filteGrouptJson)) {
            try {
                List<GroupChatT> list = new ArrayList<GroupChatT>();
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(filteGrouptJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String DocEntry = jsonArray.optString(i);
                    GroupChatT groupChatT = DbUtils.query_GroupChat_By_DocEntry(DocEntry);
                    if (groupChatT != null) {
                        list.add(groupChatT);
                    } else {
                        list.add(new GroupChatT(DocEntry));
                    }
                }
                this.filterGroupChat = list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up and stubs each id with company 0 rather than companyID. Elements must be non-null
     * because each one is unboxed with intValue. A null list leaves filterUsers unchanged.
     */
    public void setFilterUsers(List<Integer> list) {
        if (list != null) {
            List<UserT> userTs = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                UserT userT = DbUtils.query_User_By_CompanyID_UserSign(0, list.get(i).intValue());
                if (userT != null) {
                    userTs.add(userT);
                } else {
                    userTs.add(new UserT(list.get(i).intValue(), 0));
                }
            }
            this.filterUsers = userTs;
        }
    }

    public List<Long> getSelcetUserSignList() {
        return UserT.getUserListAllSign(this.checkedUsers);
    }

    public List<Long> getAllSelcetUserSignList() {
        return UserT.getUserListAllSign(this.checkedAllUsers);
    }

    /**
     * Appends to the existing checked lists and never clears them, creating any that are null.
     * CCType 1 with CompanyID 0 becomes a friend; for example CCValue "42" gives FriendT(42,
     * Name). CCType 1 with any other company becomes a user, 2 a role and 3 a department; other
     * types are ignored. A non-numeric CCValue for types 1 and 2 throws NumberFormatException to
     * the caller.
     */
    public void setCCUsersList(List<OASendUserBean> userBeanList) {
        if (checkedUsers == null) {
            checkedUsers = new ArrayList<>();
        }
        if (checkedRoles == null) {
            checkedRoles = new ArrayList<>();
        }
        if (checkedDepts == null) {
            checkedDepts = new ArrayList<>();
        }
        if (checkedFriends == null) {
            checkedFriends = new ArrayList<>();
        }
        for (OASendUserBean bean : userBeanList) {
            if (bean.CCType == 1) {
                if (bean.CompanyID == 0) {
                    FriendT friendT = new FriendT(Long.valueOf(bean.CCValue).longValue(), bean.Name);
                    checkedFriends.add(friendT);
                } else {
                    UserT userT = new UserT(Long.valueOf(bean.CCValue).longValue(), bean.Name, bean.CompanyID);
                    checkedUsers.add(userT);
                }
            } else if (bean.CCType == 2) {
                RoleT roleT = new RoleT(Integer.valueOf(bean.CCValue).intValue(), bean.Name, bean.CompanyID);
                checkedRoles.add(roleT);
            } else if (bean.CCType == 3) {
                DeptT deptT = new DeptT(bean.CCValue, bean.CompanyID, bean.Name);
                checkedDepts.add(deptT);
            }
        }
    }

    /**
     * Emits users, roles, departments, friends, then frequent-group members, in that order.
     * Friends go out as type 1 with company 0, which setCCUsersList maps back to friends.
     * checkedGroups, checkedCompanys and checkedAllUsers are not included.
     */
    public List<OASendUserBean> getCCUsersList() {
        List<OASendUserBean> list = new ArrayList<>();
        if (checkedUsers != null && !checkedUsers.isEmpty()) {
            for (UserT user : checkedUsers) {
                OASendUserBean bean = new OASendUserBean(user.CompanyID, 1, user.UserName, String.valueOf(user.UserSign));
                list.add(bean);
            }
        }

        if (checkedRoles != null && !checkedRoles.isEmpty()) {
            for (RoleT roleT : checkedRoles) {
                OASendUserBean bean = new OASendUserBean(roleT.CompanyID, 2, roleT.RoleName, String.valueOf(roleT.RoleID));
                list.add(bean);
            }
        }

        if (checkedDepts != null && !checkedDepts.isEmpty()) {
            for (DeptT deptT : checkedDepts) {
                OASendUserBean bean = new OASendUserBean(deptT.CompanyID, 3, deptT.DeptName, deptT.DeptCode);
                list.add(bean);
            }
        }

        if (checkedFriends != null && !checkedFriends.isEmpty()) {
            for (FriendT friendT : checkedFriends) {
                OASendUserBean bean = new OASendUserBean(0, 1, friendT.UserName, String.valueOf(friendT.UserSign));
                list.add(bean);
            }
        }

        if (checkedContacts != null && !checkedContacts.isEmpty()) {
            for (FrequentGroupT frequentGroupT : checkedContacts) {
                List<UserT> tempUser = frequentGroupT.transformat();
                if (tempUser != null && !tempUser.isEmpty()) {
                    for (UserT user : tempUser) {
                        // Members already in checkedUsers are skipped. Duplicates between two
                        // frequent groups are not checked, so a user in both groups is emitted
                        // twice.
                        if (checkedUsers != null && checkedUsers.contains(user)) {
                            continue;
                        } else {
                            OASendUserBean bean = new OASendUserBean(user.CompanyID, 1, user.UserName, String.valueOf(user.UserSign));
                            list.add(bean);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Builds visibility entries: one type-3 entry per checked department code, then one type-1
     * entry per user sign. Users are gathered from checkedUsers, every database member of each
     * checked role, and frequent-group members, skipping any already collected. Roles get no entry
     * of their own, and friends are not included.
     */
    public List<ExVisible> getExVisibile() {
        List<ExVisible> list = new ArrayList<>();
        List<UserT> tempUserList = new ArrayList<>();

        if (checkedUsers != null && !checkedUsers.isEmpty()) {
            tempUserList.addAll(checkedUsers);
        }
        if (checkedDepts != null && !checkedDepts.isEmpty()) {
            for (DeptT deptT : checkedDepts) {
                ExVisible exVisible = new ExVisible(3, deptT.DeptCode);
                list.add(exVisible);
            }
        }
        if (checkedRoles != null && !checkedRoles.isEmpty()) {
            for (RoleT roleT : checkedRoles) {
                List<UserT> tempUseList = DbUtils.query_UserAll_By_CompanyID_RoleID(roleT.CompanyID, roleT.RoleID);
                if (tempUseList != null && !tempUseList.isEmpty()) {
                    for (UserT userT : tempUseList) {
                        if (userT != null && !tempUserList.contains(userT)) {
                            tempUserList.add(userT);
                        }
                    }
                }
            }
        }

        if (checkedContacts != null && !checkedContacts.isEmpty()) {
            for (FrequentGroupT frequentGroupT : checkedContacts) {
                List<UserT> tempUser = frequentGroupT.transformat();
                if (tempUser != null && !tempUser.isEmpty()) {
                    for (UserT user : tempUser) {
                        if (!tempUserList.contains(user)) {
                            tempUserList.add(user);
                        }
                    }
                }
            }
        }

        // tempUserList is created above and never null; only the emptiness check matters here.
        if (tempUserList != null && !tempUserList.isEmpty()) {
            for (UserT user : tempUserList) {
                ExVisible exVisible = new ExVisible(1, String.valueOf(user.UserSign));
                list.add(exVisible);
            }
        }

        return list;
    }

    public String getAllRoleNames() {
        return RoleT.getRoleListAllNames(this.checkedRoles);
    }

    public List<Integer> getAllRoleIds() {
        return RoleT.getRoleListAllRoleId(this.checkedRoles);
    }

    public List<String> getAllRoleId() {
        return RoleT.getRoleId(this.checkedRoles);
    }

    /**
     * Moves frequent-group members into checkedUsers and empties checkedContacts. Example: groups
     * A=[u1,u2] and B=[u2,u3] with checkedUsers=[u1]. A contributes [u2]; for B, removeAll
     * followed by addAll leaves alluser=[u2,u3]; checkedUsers becomes [u1,u2,u3]. Calling it twice
     * adds nothing the second time because the contacts list is already empty.
     */
    public void setFrequentGroupsUsers() {
        List<UserT> alluser = new ArrayList<>();
        if (checkedContacts != null) {
            for (FrequentGroupT frequents : checkedContacts) {
                if (frequents.Users != null && frequents.Users.size() > 0) {
                    List<UserT> removeuser = UserT.cloneList(frequents.Users);
                    if (this.checkedUsers != null) {
                        removeuser.removeAll(this.checkedUsers);
                    }
                    alluser.removeAll(removeuser);
                    alluser.addAll(removeuser);
                }
            }
            // clear() empties the list object itself, so any other holder of the same reference,
            // such as a list passed into setParam, also sees it emptied.
            checkedContacts.clear();
        }
        if (this.checkedUsers == null) {
            this.checkedUsers = new ArrayList<>();
        }
        this.checkedUsers.addAll(alluser);
    }

    /**
     * Adds the friend count to the checkedAllUsers count, not checkedUsers; for example 2 friends
     * and 3 all-users give 5.
     */
    public int getAllUserAndFriendAccount() {
        int count = 0;
        if (this.checkedFriends != null && this.checkedFriends.size() > 0) {
            count = this.checkedFriends.size();
        }
        if (this.checkedAllUsers != null && this.checkedAllUsers.size() > 0) {
            count += this.checkedAllUsers.size();
        }
        return count;
    }

    /**
     * A first entry in checkedAllUsers overrides any friend name. A friend's non-empty RemarkName
     * is preferred over its UserName. Returns "" when both lists are null or empty.
     */
    public String  getAllUserOrFriendFirst(){
        String name= "";
        if (this.checkedFriends != null && this.checkedFriends.size() > 0) {
            name = this.checkedFriends.get(0).UserName;
            if(!TextUtils.isEmpty(this.checkedFriends.get(0).RemarkName)){
                name = this.checkedFriends.get(0).RemarkName;
            }
        }
        if (this.checkedAllUsers != null && this.checkedAllUsers.size() > 0) {
            name = this.checkedAllUsers.get(0).UserName;
        }
        return name;
    }

}
