/*
 * A serializable record of settings for a people-and-group picker: titles, display and selection
 * flags, and JSON-encoded lists of the entities that are pre-checked, shown or filtered out.
 * setDbEntity fills an instance from a CommonSelectResult and routes each list field through a
 * typed overload that reduces entity lists to identifier strings or numbers and serializes them
 * with GsonUtils.getIntInstance(). The String overloads and the getters read and write that stored
 * JSON text as it is. The entity-list setters skip null or empty input, so a field keeps its
 * earlier value unless the new list has at least one element.
 */
package com.selrador.mobile.module.table;

import android.text.TextUtils;

import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonSelectT implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Nullable key. Only the full constructor and setId assign it; setDbEntity leaves it
     * unchanged.
     */
    public Long id;

    /**
     * JSON text written by setMultiCompanyArray(List); the same holds for selectTabArray and
     * commonItemArray below.
     */
    public String multiCompanyArray;//多租户信息Array
    public String selectTabArray;
    public String commonItemArray;
    public int companyID;
    public String GroupID;
    /**
     * Kept as a long and copied unchanged from the result by setDbEntity.
     */
    public long requestCode;
    public String resultStr;
    public String title;
    public String secondTitle;
    public String GroupName;
    public String GroupImgUrl;
    public boolean isSingleSelect;
    public boolean isFilterMe;
    public boolean isGreatGroupChat;
    public boolean isCustomMade;  //自定义组
    public boolean isHideFlockCheck; //隐藏部门组织结构
    public boolean isHideDelpt; //不显示部门组织结构
    public boolean isHideRole; //不显示角色
    public boolean isOnlyRole; // 隐藏成员组织架构  显示角色
    public boolean isOnlyFriend;  //只显示好友列表

    public boolean isAddGroup; //是否要向常用群组添加
    public boolean isOnlyShowUserNum; //是否只显示人数

    public boolean isSelectAllCompany; //选中时是否要选择所有租户
    public boolean isSelectMultiCompany; //选中时是否要选择多个租户
    /**
     * isSelectMultiCompany and this flag are the only company/department selection flags with a
     * separate is-prefixed accessor pair; setDbEntity copies isSelectMultiCompany's neighbours but
     * not isSelectMultiCompany itself.
     */
    public boolean isSelectMyDept; //选中时是否要选择我的部门
    public int extra;//扩展
    public String extraStr;//扩展
    /**
     * The checked* fields below hold JSON arrays. Most entries are "id|companyID" strings.
     * checkedFriends holds bare numbers, checkedGroups holds bare DocEntry strings, and
     * checkedConpanys holds integer company IDs.
     */
    public String checkedAllUsers;//已选择的人“包括 多租户拓展人员”
    public String checkedUsers;//已选择的人
    public String checkedDepts;//已选择的部门
    public String checkedRoles;//已选择的角色
    public String checkedFriends;//已选择的好友
    public String checkedContacts;//已选择的常用群组和讨论组
    public String checkedGroups;//已选择的群组
    /**
     * Spelled differently from its list setter, setCheckedCompanys, which writes it; the String
     * accessors use this spelling.
     */
    public String checkedConpanys;//已选择的租户ID

    /**
     * Unlike the checked* and filter* fields, the show* fields drop the company suffix. They store
     * bare user signs, department codes, role IDs or contact codes.
     */
    public String showUsers;
    public String showDepts;
    public String showRoles;
    public String showFriends;
    public String showContacts;
    /**
     * filterUsers, filterDepts, filterRoles and filterContacts use the "id|companyID" form;
     * filterFriends holds bare numbers and filterGroupChat holds bare DocEntry strings.
     */
    public String filterUsers;
    public String filterDepts;
    public String filterRoles;
    public String filterFriends;
    public String filterContacts;
    public String filterGroupChat;

    /**
     * Leaves every reference field null and every flag false. setDbEntity or the setters are
     * expected to fill it afterwards.
     */
    public CommonSelectT() {
    }

    /**
     * Stores each argument verbatim: the String arguments must already be JSON in the formats the
     * list setters produce, because nothing here converts them. requestCode comes before GroupID
     * here, the reverse of the field declaration order, so positional callers must follow this
     * parameter list.
     */
    public CommonSelectT(Long id, String multiCompanyArray, String selectTabArray,
            String commonItemArray, int companyID, long requestCode, String GroupID,
            String resultStr, String title, String secondTitle, String GroupName, String GroupImgUrl,
            boolean isSingleSelect, boolean isFilterMe, boolean isGreatGroupChat, boolean isCustomMade,
            boolean isHideFlockCheck, boolean isHideDelpt, boolean isHideRole, boolean isOnlyRole,
            boolean isOnlyFriend, boolean isAddGroup, boolean isOnlyShowUserNum, boolean isSelectAllCompany,
            boolean isSelectMultiCompany, boolean isSelectMyDept, int extra, String extraStr,
            String checkedAllUsers, String checkedUsers, String checkedDepts, String checkedRoles,
            String checkedFriends, String checkedContacts, String checkedGroups, String checkedConpanys,
            String showUsers, String showDepts, String showRoles, String showFriends,
            String showContacts, String filterUsers, String filterDepts, String filterRoles,
            String filterFriends, String filterContacts, String filterGroupChat) {
        this.id = id;
        this.multiCompanyArray = multiCompanyArray;
        this.selectTabArray = selectTabArray;
        this.commonItemArray = commonItemArray;
        this.companyID = companyID;
        this.requestCode = requestCode;
        this.GroupID = GroupID;
        this.resultStr = resultStr;
        this.title = title;
        this.secondTitle = secondTitle;
        this.GroupName = GroupName;
        this.GroupImgUrl = GroupImgUrl;
        this.isSingleSelect = isSingleSelect;
        this.isFilterMe = isFilterMe;
        this.isGreatGroupChat = isGreatGroupChat;
        this.isCustomMade = isCustomMade;
        this.isHideFlockCheck = isHideFlockCheck;
        this.isHideDelpt = isHideDelpt;
        this.isHideRole = isHideRole;
        this.isOnlyRole = isOnlyRole;
        this.isOnlyFriend = isOnlyFriend;
        this.isAddGroup = isAddGroup;
        this.isOnlyShowUserNum = isOnlyShowUserNum;
        this.isSelectAllCompany = isSelectAllCompany;
        this.isSelectMultiCompany = isSelectMultiCompany;
        this.isSelectMyDept = isSelectMyDept;
        this.extra = extra;
        this.extraStr = extraStr;
        this.checkedAllUsers = checkedAllUsers;
        this.checkedUsers = checkedUsers;
        this.checkedDepts = checkedDepts;
        this.checkedRoles = checkedRoles;
        this.checkedFriends = checkedFriends;
        this.checkedContacts = checkedContacts;
        this.checkedGroups = checkedGroups;
        this.checkedConpanys = checkedConpanys;
        this.showUsers = showUsers;
        this.showDepts = showDepts;
        this.showRoles = showRoles;
        this.showFriends = showFriends;
        this.showContacts = showContacts;
        this.filterUsers = filterUsers;
        this.filterDepts = filterDepts;
        this.filterRoles = filterRoles;
        this.filterFriends = filterFriends;
        this.filterContacts = filterContacts;
        this.filterGroupChat = filterGroupChat;
    }

    /**
     * Copies every setting from result into this instance and returns this for chaining. A null
     * result leaves the object untouched. Which overload each list call picks follows from the
     * declared type of the matching field on result. id and isSelectMultiCompany are not touched
     * here, so they keep whatever the instance already had.
     */
    public CommonSelectT setDbEntity(CommonSelectResult result) {
        if (result != null) {
            setMultiCompanyArray(result.multiCompanyArray);
            setSelectTabArray(result.selectTabArray);
            setCommonItemArray(result.commonItemArray);
            setCompanyID(result.companyID);
            setGroupID(result.groupID);
            setRequestCode(result.requestCode);
            setResultStr(result.resultStr);
            setTitle(result.title);
            setSecondTitle(result.secondTitle);
            setHideFlockCheck(result.isHideFlockCheck);
            setOnlyRole(result.isOnlyRole);
            // The source field is spelled isHideDept while the target setter is setHideDelpt.
            setHideDelpt(result.isHideDept);
            setHideRole(result.isHideRole);
            setOnlyFriend(result.isOnlyFriend);
            setGroupName(result.GroupName);
            setGroupImgUrl(result.GroupImgUrl);
            setSingleSelect(result.isSingleSelect);
            setAddGroup(result.isAddGroup);
            setFilterMe(result.isFilterMe);
            setOnlyShowUserNum(result.isOnlyShowUserNum);
            setGreatGroupChat(result.isGreatGroupChat);
            setCustomMade(result.isCustomMade);
            setSelectAllCompany(result.isSelectAllCompany);
            setSelectMyDept(result.isSelectMyDept);
            setExtra(result.extra);
            setExtraStr(result.extraStr);
            // Each checked list setter below only overwrites its field when the source list is
            // non-empty, so an empty selection in result keeps any earlier JSON on this object.
            setCheckedAllUsers(result.checkedAllUsers);

            setCheckedUsers(result.checkedUsers);
            setCheckedDepts(result.checkedDepts);
            setCheckedRoles(result.checkedRoles);
            setCheckedFriends(result.checkedFriends);
            setCheckedContacts(result.checkedContacts);
            setCheckedGroups(result.checkedGroups);
            // Writes the field checkedConpanys despite the different spelling of the setter name.
            setCheckedCompanys(result.checkedCompanys);

            setShowUsers(result.showUsers);
            setShowDepts(result.showDepts);
            setShowRoles(result.showRoles);
            setShowFriends(result.showFriends);
            setShowContacts(result.showContacts);

            setFilterUsers(result.filterUsers);
            setFilterDepts(result.filterDepts);
            setFilterRoles(result.filterRoles);
            setFilterFriends(result.filterFriends);
            setFilterContacts(result.filterContacts);
            setFilterGroupChat(result.filterGroupChat);
        }

        return this;
    }

    /**
     * Unlike the entity-list setters, these three serialize the argument with no null or empty
     * check, so whatever the serializer makes of a null or empty list replaces the old value.
     */
    public void setMultiCompanyArray(List<String> arry) {
        multiCompanyArray = GsonUtils.getIntInstance().toJson(arry);
    }

    public void setSelectTabArray(List<String> arry) {
        selectTabArray = GsonUtils.getIntInstance().toJson(arry);
    }

    public void setCommonItemArray(List<String> arry) {
        commonItemArray = GsonUtils.getIntInstance().toJson(arry);
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public void setGroupID(String GroupID) {
        this.GroupID = GroupID;
    }

    public void setRequestCode(long requestCode) {
        this.requestCode = requestCode;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }

    public void setTitle(String title) {
        this.title = title;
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


    /**
     * Plain setters such as this one write the same fields as the is-prefixed setters further
     * down; either may be used.
     */
    public void setSingleSelect(boolean singleSelect) {
        isSingleSelect = singleSelect;
    }

    public void setGreatGroupChat(boolean greatGroupChat) {
        isGreatGroupChat = greatGroupChat;
    }

    public void setCustomMade(boolean customMade) {
        isCustomMade = customMade;
    }

    public void setAddGroup(boolean isAddGroup) {
        this.isAddGroup = isAddGroup;
    }

    public void setFilterMe(boolean filterMe) {
        isFilterMe = filterMe;
    }

    public void setOnlyShowUserNum(boolean OnlyShowUserNum) {
        isOnlyShowUserNum = OnlyShowUserNum;
    }

    public void setHideFlockCheck(boolean isHideFlockCheck) {
        this.isHideFlockCheck = isHideFlockCheck;
    }

    public void setOnlyRole(boolean isOnlyRole) {
        this.isOnlyRole = isOnlyRole;
    }

    public void setHideDelpt(boolean isHideDelpt) {
        this.isHideDelpt = isHideDelpt;
    }

    public void setHideRole(boolean hideRole) {
        isHideRole = hideRole;
    }

    public void setOnlyFriend(boolean isOnlyFriend) {
        this.isOnlyFriend = isOnlyFriend;
    }

    public void setSelectAllCompany(boolean selectAllCompany) {
        isSelectAllCompany = selectAllCompany;
    }

    public void setSelectMyDept(boolean selectMyDept) {
        isSelectMyDept = selectMyDept;
    }

    /**
     * Builds a list of "userSign|companyID" strings, for example a user with UserSign 1024 in
     * company 3 gives "1024|3", and stores it as a JSON array. Null elements and users whose
     * UserSign is zero are skipped.
     */
    public void setCheckedAllUsers(List<UserT> checkedUsers) {
        if (checkedUsers != null && checkedUsers.size() > 0) {
            List<String> userSign = new ArrayList<>();
            for (UserT user : checkedUsers) {
                if (user != null) {
                    if (user.UserSign != 0l)
                        userSign.add(user.UserSign + "|" + user.CompanyID);
                }
            }
            // Runs whenever the input list had elements, so a list whose entries were all skipped
            // still replaces the field with the serialized empty list.
            checkedAllUsers = GsonUtils.getIntInstance().toJson(userSign);
        }
    }

    /**
     * Same encoding and skipping rules as setCheckedAllUsers, but writes checkedUsers, so the two
     * fields can be filled from different source lists.
     */
    public void setCheckedUsers(List<UserT> checkedUsers) {
        if (checkedUsers != null && checkedUsers.size() > 0) {
            List<String> userSign = new ArrayList<>();
            for (UserT user : checkedUsers) {
                if (user != null) {
                    if (user.UserSign != 0l)
                        userSign.add(user.UserSign + "|" + user.CompanyID);
                }
            }
            this.checkedUsers = GsonUtils.getIntInstance().toJson(userSign);
        }
    }

    /**
     * Encodes each department as "DeptCode|CompanyID", for example code "D01" in company 3 gives
     * "D01|3". Null elements and departments whose code is null or empty are skipped.
     */
    public void setCheckedDepts(List<DeptT> checkedDepts) {
        if (checkedDepts != null && checkedDepts.size() > 0) {
            List<String> deptCodes = new ArrayList<>();
            for (DeptT dept : checkedDepts) {
                if (dept != null) {
                    if (!TextUtils.isEmpty(dept.DeptCode))
                        deptCodes.add(dept.DeptCode + "|" + dept.CompanyID);
                }
            }
            this.checkedDepts = GsonUtils.getIntInstance().toJson(deptCodes);
        }
    }

    /**
     * Encodes each role as "RoleID|CompanyID", for example role 7 in company 3 gives "7|3". Null
     * elements and a RoleID of zero are skipped.
     */
    public void setCheckedRoles(List<RoleT> checkedRoles) {
        if (checkedRoles != null && checkedRoles.size() > 0) {
            List<String> roles = new ArrayList<>();
            for (RoleT user : checkedRoles) {
                if (user != null) {
                    if (user.RoleID != 0)
                        roles.add(user.RoleID + "|" + user.CompanyID);
                }
            }
            this.checkedRoles = GsonUtils.getIntInstance().toJson(roles);
        }
    }

    /**
     * Friends are stored as bare Long user signs without a company suffix, for example [1024], so
     * the JSON holds numbers rather than strings.
     */
    public void setCheckedFriends(List<FriendT> checkedFriends) {
        if (checkedFriends != null && checkedFriends.size() > 0) {
            List<Long> userSigns = new ArrayList<>();
            for (FriendT user : checkedFriends) {
                if (user != null) {
                    if (user.UserSign != 0l)
                        userSigns.add(user.UserSign);
                }
            }
            this.checkedFriends = GsonUtils.getIntInstance().toJson(userSigns);
        }
    }

    /**
     * Encodes each frequent group as "Code|CompanyID"; null elements and a Code of zero are
     * skipped.
     */
    public void setCheckedContacts(List<FrequentGroupT> checkedContacts) {
        if (checkedContacts != null && checkedContacts.size() > 0) {
            List<String> codes = new ArrayList<>();
            for (FrequentGroupT user : checkedContacts) {
                if (user != null) {
                    if (user.Code != 0l)
                        codes.add(user.Code + "|" + user.CompanyID);
                }
            }
            this.checkedContacts = GsonUtils.getIntInstance().toJson(codes);
        }
    }

    /**
     * Group chats are identified by DocEntry alone, with no company suffix; null elements and
     * empty DocEntry values are skipped.
     */
    public void setCheckedGroups(List<GroupChatT> checkedGroups) {
        if (checkedGroups != null && checkedGroups.size() > 0) {
            List<String> groupCodes = new ArrayList<>();
            for (GroupChatT group : checkedGroups) {
                if (group != null) {
                    if (!TextUtils.isEmpty(group.DocEntry))
                        groupCodes.add(group.DocEntry);
                }
            }
            this.checkedGroups = GsonUtils.getIntInstance().toJson(groupCodes);
        }
    }

    /**
     * Collects every company's CompanyID in list order, with no element filtering and no zero
     * check, and stores the result as a JSON array of integers in checkedConpanys.
     */
    public void setCheckedCompanys(List<CompanyT> checkedCompanys) {
        if (checkedCompanys != null && checkedCompanys.size() > 0) {
            List<Integer> companyIDs = new ArrayList<>();
            for (CompanyT company : checkedCompanys) {
                companyIDs.add(company.CompanyID);
            }
            checkedConpanys = GsonUtils.getIntInstance().toJson(companyIDs);
        }
    }

    /**
     * Stores bare Long user signs, for example [1024], unlike checkedUsers and filterUsers, which
     * add "|companyID". Null elements and a zero UserSign are skipped.
     */
    public void setShowUsers(List<UserT> showUsers) {
        if (showUsers != null && showUsers.size() > 0) {
            List<Long> userSign = new ArrayList<>();
            for (UserT user : showUsers) {
                if (user != null) {
                    if (user.UserSign != 0l)
                        userSign.add(user.UserSign);
                }
            }
            this.showUsers = GsonUtils.getIntInstance().toJson(userSign);
        }

    }

    /**
     * Stores bare department codes such as ["D01"], while checkedDepts and filterDepts carry a
     * company suffix, so code that reads these fields must expect both forms.
     */
    public void setShowDepts(List<DeptT> showDepts) {
        if (showDepts != null && showDepts.size() > 0) {
            List<String> deptCodes = new ArrayList<>();
            for (DeptT dept : showDepts) {
                if (dept != null) {
                    if (!TextUtils.isEmpty(dept.DeptCode))
                        deptCodes.add(dept.DeptCode);
                }
            }
            this.showDepts = GsonUtils.getIntInstance().toJson(deptCodes);
        }

    }

    /**
     * Stores role IDs as JSON integers, for example [7], with no company suffix; null elements and
     * a zero RoleID are skipped.
     */
    public void setShowRoles(List<RoleT> showRoles) {
        if (showRoles != null && showRoles.size() > 0) {
            List<Integer> roles = new ArrayList<>();
            for (RoleT user : showRoles) {
                if (user != null) {
                    if (user.RoleID != 0)
                        roles.add(user.RoleID);
                }
            }
            this.showRoles = GsonUtils.getIntInstance().toJson(roles);
        }

    }

    /**
     * Same encoding as setCheckedFriends: bare Long user signs, skipping null elements and a zero
     * UserSign.
     */
    public void setShowFriends(List<FriendT> showFriends) {
        if (showFriends != null && showFriends.size() > 0) {
            List<Long> userSigns = new ArrayList<>();
            for (FriendT user : showFriends) {
                if (user != null) {
                    if (user.UserSign != 0l)
                        userSigns.add(user.UserSign);
                }
            }
            this.showFriends = GsonUtils.getIntInstance().toJson(userSigns);
        }

    }

    /**
     * Stores bare Long codes, unlike checkedContacts and filterContacts, which use
     * "Code|CompanyID" strings.
     */
    public void setShowContacts(List<FrequentGroupT> showContacts) {
        if (showContacts != null && showContacts.size() > 0) {
            List<Long> codes = new ArrayList<>();
            for (FrequentGroupT user : showContacts) {
                if (user != null) {
                    if (user.Code != 0l)
                        codes.add(user.Code);
                }
            }
            this.showContacts = GsonUtils.getIntInstance().toJson(codes);
        }

    }

    /**
     * Same "userSign|companyID" encoding as setCheckedUsers, written to filterUsers.
     */
    public void setFilterUsers(List<UserT> filterUsers) {
        if (filterUsers != null && filterUsers.size() > 0) {
            List<String> userSign = new ArrayList<>();
            for (UserT user : filterUsers) {
                if (user != null) {
                    if (user.UserSign != 0l)
                        userSign.add(user.UserSign + "|" + user.CompanyID);
                }
            }
            this.filterUsers = GsonUtils.getIntInstance().toJson(userSign);
        }

    }

    /**
     * Same "DeptCode|CompanyID" encoding as setCheckedDepts, written to filterDepts.
     */
    public void setFilterDepts(List<DeptT> filterDepts) {
        if (filterDepts != null && filterDepts.size() > 0) {
            List<String> deptCodes = new ArrayList<>();
            for (DeptT dept : filterDepts) {
                if (dept != null) {
                    if (!TextUtils.isEmpty(dept.DeptCode))
                        deptCodes.add(dept.DeptCode + "|" + dept.CompanyID);
                }
            }
            this.filterDepts = GsonUtils.getIntInstance().toJson(deptCodes);
        }

    }

    /**
     * Same "RoleID|CompanyID" encoding as setCheckedRoles, written to filterRoles.
     */
    public void setFilterRoles(List<RoleT> filterRoles) {
        if (filterRoles != null && filterRoles.size() > 0) {
            List<String> roles = new ArrayList<>();
            for (RoleT user : filterRoles) {
                if (user != null) {
                    if (user.RoleID != 0)
                        roles.add(user.RoleID + "|" + user.CompanyID);
                }
            }
            this.filterRoles = GsonUtils.getIntInstance().toJson(roles);
        }

    }

    /**
     * Bare Long user signs, matching setCheckedFriends and setShowFriends.
     */
    public void setFilterFriends(List<FriendT> filterFriends) {
        if (filterFriends != null && filterFriends.size() > 0) {
            List<Long> userSigns = new ArrayList<>();
            for (FriendT user : filterFriends) {
                if (user != null) {
                    if (user.UserSign != 0l)
                        userSigns.add(user.UserSign);
                }
            }
            this.filterFriends = GsonUtils.getIntInstance().toJson(userSigns);
        }

    }

    /**
     * Same "Code|CompanyID" encoding as setCheckedContacts, written to filterContacts.
     */
    public void setFilterContacts(List<FrequentGroupT> filterContacts) {
        if (filterContacts != null && filterContacts.size() > 0) {
            List<String> codes = new ArrayList<>();
            for (FrequentGroupT user : filterContacts) {
                if (user != null) {
                    if (user.Code != 0l)
                        codes.add(user.Code + "|" + user.CompanyID);
                }
            }
            this.filterContacts = GsonUtils.getIntInstance().toJson(codes);
        }

    }

    /**
     * Bare DocEntry strings, matching setCheckedGroups; null elements and empty DocEntry values
     * are skipped.
     */
    public void setFilterGroupChat(List<GroupChatT> filterGroupChats) {
        if (filterGroupChats != null && filterGroupChats.size() > 0) {
            List<String> codes = new ArrayList<>();
            for (GroupChatT group : filterGroupChats) {
                if (group != null) {
                    if (!TextUtils.isEmpty(group.DocEntry))
                        codes.add(group.DocEntry);
                }
            }
            filterGroupChat = GsonUtils.getIntInstance().toJson(codes);
        }
    }

    /**
     * The String getter and setter pairs from here on pass stored JSON through unchanged and do no
     * validation. Because each setter name is overloaded with a List version, a bare null argument
     * fails to compile as ambiguous and must be cast to String or to the List type.
     */
    public String getFilterContacts() {
        return this.filterContacts;
    }

    /**
     * Replaces the field outright, even with null, unlike the List overload, which ignores null or
     * empty input.
     */
    public void setFilterContacts(String filterContacts) {
        this.filterContacts = filterContacts;
    }

    public String getFilterFriends() {
        return this.filterFriends;
    }

    public void setFilterFriends(String filterFriends) {
        this.filterFriends = filterFriends;
    }

    public String getFilterRoles() {
        return this.filterRoles;
    }

    public void setFilterRoles(String filterRoles) {
        this.filterRoles = filterRoles;
    }

    public String getFilterDepts() {
        return this.filterDepts;
    }

    public void setFilterDepts(String filterDepts) {
        this.filterDepts = filterDepts;
    }

    public String getFilterUsers() {
        return this.filterUsers;
    }

    public void setFilterUsers(String filterUsers) {
        this.filterUsers = filterUsers;
    }

    public String getShowContacts() {
        return this.showContacts;
    }

    public void setShowContacts(String showContacts) {
        this.showContacts = showContacts;
    }

    public String getShowFriends() {
        return this.showFriends;
    }

    public void setShowFriends(String showFriends) {
        this.showFriends = showFriends;
    }

    public String getShowRoles() {
        return this.showRoles;
    }

    public void setShowRoles(String showRoles) {
        this.showRoles = showRoles;
    }

    public String getShowDepts() {
        return this.showDepts;
    }

    public void setShowDepts(String showDepts) {
        this.showDepts = showDepts;
    }

    public String getShowUsers() {
        return this.showUsers;
    }

    public void setShowUsers(String showUsers) {
        this.showUsers = showUsers;
    }

    public String getCheckedGroups() {
        return this.checkedGroups;
    }

    public void setCheckedGroups(String checkedGroups) {
        this.checkedGroups = checkedGroups;
    }

    public String getCheckedContacts() {
        return this.checkedContacts;
    }

    public void setCheckedContacts(String checkedContacts) {
        this.checkedContacts = checkedContacts;
    }

    public String getCheckedFriends() {
        return this.checkedFriends;
    }

    public void setCheckedFriends(String checkedFriends) {
        this.checkedFriends = checkedFriends;
    }

    public String getCheckedRoles() {
        return this.checkedRoles;
    }

    public void setCheckedRoles(String checkedRoles) {
        this.checkedRoles = checkedRoles;
    }

    public String getCheckedDepts() {
        return this.checkedDepts;
    }

    public void setCheckedDepts(String checkedDepts) {
        this.checkedDepts = checkedDepts;
    }

    public String getCheckedUsers() {
        return this.checkedUsers;
    }

    public void setCheckedUsers(String checkedUsers) {
        this.checkedUsers = checkedUsers;
    }

    public String getCheckedAllUsers() {
        return this.checkedAllUsers;
    }

    public void setCheckedAllUsers(String checkedAllUsers) {
        this.checkedAllUsers = checkedAllUsers;
    }

    /**
     * The is-prefixed accessors write the same field as setSelectMyDept and similar setters above,
     * so changes through either form are visible to the other.
     */
    public boolean getIsSelectMyDept() {
        return this.isSelectMyDept;
    }

    public void setIsSelectMyDept(boolean isSelectMyDept) {
        this.isSelectMyDept = isSelectMyDept;
    }

    public boolean getIsSelectAllCompany() {
        return this.isSelectAllCompany;
    }

    public void setIsSelectAllCompany(boolean isSelectAllCompany) {
        this.isSelectAllCompany = isSelectAllCompany;
    }

    public boolean getIsAddGroup() {
        return this.isAddGroup;
    }

    public void setIsAddGroup(boolean isAddGroup) {
        this.isAddGroup = isAddGroup;
    }

    public boolean getIsGreatGroupChat() {
        return this.isGreatGroupChat;
    }

    public void setIsGreatGroupChat(boolean isGreatGroupChat) {
        this.isGreatGroupChat = isGreatGroupChat;
    }

    public boolean getIsFilterMe() {
        return this.isFilterMe;
    }

    public void setIsFilterMe(boolean isFilterMe) {
        this.isFilterMe = isFilterMe;
    }

    public boolean getIsSingleSelect() {
        return this.isSingleSelect;
    }

    public void setIsSingleSelect(boolean isSingleSelect) {
        this.isSingleSelect = isSingleSelect;
    }

    /**
     * The fields read by the getters from here down to getCompanyID are written only by the
     * constructor and the plain setters near the top.
     */
    public String getGroupImgUrl() {
        return this.GroupImgUrl;
    }

    public String getGroupName() {
        return this.GroupName;
    }

    public String getSecondTitle() {
        return this.secondTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getResultStr() {
        return this.resultStr;
    }

    public String getGroupID() {
        return this.GroupID;
    }

    public int getCompanyID() {
        return this.companyID;
    }

    /**
     * Returns the JSON text produced by setCommonItemArray(List), or whatever string was last
     * assigned.
     */
    public String getCommonItemArray() {
        return this.commonItemArray;
    }

    public void setCommonItemArray(String commonItemArray) {
        this.commonItemArray = commonItemArray;
    }

    public String getSelectTabArray() {
        return this.selectTabArray;
    }

    public void setSelectTabArray(String selectTabArray) {
        this.selectTabArray = selectTabArray;
    }

    /**
     * Returns raw JSON text; callers must parse it themselves to get the list back.
     */
    public String getMultiCompanyArray() {
        return this.multiCompanyArray;
    }

    public void setMultiCompanyArray(String multiCompanyArray) {
        this.multiCompanyArray = multiCompanyArray;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilterGroupChat() {
        return this.filterGroupChat;
    }

    public void setFilterGroupChat(String filterGroupChat) {
        this.filterGroupChat = filterGroupChat;
    }

    public String getCheckedConpanys() {
        return this.checkedConpanys;
    }

    public void setCheckedConpanys(String checkedConpanys) {
        this.checkedConpanys = checkedConpanys;
    }

    /**
     * Read-only here; only setRequestCode and the constructor write it.
     */
    public long getRequestCode() {
        return this.requestCode;
    }

    /**
     * isSelectMultiCompany can only be set through this setter or the full constructor, because
     * setDbEntity does not copy it.
     */
    public boolean getIsSelectMultiCompany() {
        return this.isSelectMultiCompany;
    }

    public void setIsSelectMultiCompany(boolean isSelectMultiCompany) {
        this.isSelectMultiCompany = isSelectMultiCompany;
    }

    public boolean getIsCustomMade() {
        return this.isCustomMade;
    }

    public void setIsCustomMade(boolean isCustomMade) {
        this.isCustomMade = isCustomMade;
    }

    public boolean getIsHideFlockCheck() {
        return this.isHideFlockCheck;
    }

    public void setIsHideFlockCheck(boolean isHideFlockCheck) {
        this.isHideFlockCheck = isHideFlockCheck;
    }

    public boolean getIsOnlyRole() {
        return this.isOnlyRole;
    }

    public void setIsOnlyRole(boolean isOnlyRole) {
        this.isOnlyRole = isOnlyRole;
    }

    public boolean getIsOnlyFriend() {
        return this.isOnlyFriend;
    }

    public void setIsOnlyFriend(boolean isOnlyFriend) {
        this.isOnlyFriend = isOnlyFriend;
    }

    public boolean getIsOnlyShowUserNum() {
        return this.isOnlyShowUserNum;
    }

    public void setIsOnlyShowUserNum(boolean isOnlyShowUserNum) {
        this.isOnlyShowUserNum = isOnlyShowUserNum;
    }

    public boolean getIsHideDelpt() {
        return this.isHideDelpt;
    }

    public void setIsHideDelpt(boolean isHideDelpt) {
        this.isHideDelpt = isHideDelpt;
    }

    /**
     * extra and extraStr are copied from the result by setDbEntity and otherwise pass through
     * unchanged.
     */
    public int getExtra() {
        return this.extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public String getExtraStr() {
        return this.extraStr;
    }

    public void setExtraStr(String extraStr) {
        this.extraStr = extraStr;
    }

    /**
     * Same field that setHideRole writes; this accessor pair reads and writes it with the
     * is-prefixed name.
     */
    public boolean getIsHideRole() {
        return this.isHideRole;
    }

    public void setIsHideRole(boolean isHideRole) {
        this.isHideRole = isHideRole;
    }
}
