/*
 * Holds the selection state of a people picker (checked friends, users, departments, roles,
 * contact groups, group chats and whole companies) along with the entries that are listed but may
 * not be picked, and answers UI questions about that state. init copies the starting selection and
 * exclusions from a CommonSelectResult, registers the object on the default EventBus and creates a
 * single-thread executor; reset only unregisters it. In multi-choice mode most mutators, and every
 * sync, all-select and recent-contact method, run as tasks on that executor in submission order,
 * then post either SelectUserEvent UpdateText or a ControlEvent. hanldeControlEvent receives the
 * ControlEvent on the main thread and passes its payload to the caller's CompareCallBack. The
 * FromDb helpers, the description builders and the member-expansion helpers query DbUtils
 * synchronously, scoped to SelectUserControl's currentCompany.
 */
package com.selrador.mobile.admin.control;

import android.text.TextUtils;

import com.selrador.mobile.module.entity.CheckedChildModel;
import com.selrador.mobile.module.entity.CheckedGroupModel;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.ContactModel;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.SelectUserEvent;
import com.selrador.mobile.module.internet.contactgroup.RecentContacts;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectUserDataControl {
    /**
     * Keys stored in ControlEvent.Key that decide which CompareCallBack slot gets the payload in
     * hanldeControlEvent. They are separate from the type codes switched on in deleteCheckedUser
     * and from the group codes in processCheckedData, even where the numbers coincide: KEY_FRIEND
     * is 1001, but type 1001 in deleteCheckedUser removes a user.
     */
    private static final int KEY_FRIEND = 1001;
    private static final int KEY_USER = 1002;
    private static final int KEY_DEPT = 1003;
    private static final int KEY_ROLE = 1004;
    private static final int KEY_FREQUENT_GROUP = 1005;
    private static final int KEY_GROUP_CHAT = 1006;
    /**
     * The only key whose payload is a Boolean rather than a list; the allSelectJudge methods post
     * it.
     */
    private static final int KEY_IS_ALL_SELECT = 1007;
    private static final int KEY_CONTACT = 1008;

    /**
     * 选中的数据
     */
    public List<FriendT> allFriends;
    /**
     * Current selections. Each list is allocated in init and seeded from the matching checked list
     * of the CommonSelectResult, so every other method needs init to have run first or it meets
     * null lists.
     */
    public List<UserT> allUsers;
    public List<DeptT> allDepts;
    public List<RoleT> allRoles;
    public List<GroupChatT> allGroupChats;
    public List<FrequentGroupT> allFrequentGroups;
    /**
     * Whole-company picks. While this list is non-empty, both description methods report companies
     * instead of the narrower picks. Checking most narrower items in multi-choice mode calls
     * setCheckedCompany2(false), which takes the current company back out.
     */
    public List<CompanyT> allCompany;


    /**
     * Copied from result.showUsers in init and only read back through getShowUser.
     */
    public List<UserT> showUsers;

    /**
     * 不可点击的数据
     */
    public List<UserT> filterUsers;
    /**
     * Exclusions, allocated and seeded in init. The filter*Data methods strip matching entries
     * from lists handed to them, and filterUsers is also subtracted from the expanded member lists
     * in getAllUser and getSelectDescription2.
     */
    public List<DeptT> filterDepts;
    public List<RoleT> filterRoles;
    public List<FriendT> filterFriends;
    public List<FrequentGroupT> filterFrequentGroups;
    /**
     * Besides result.filterGroupChat, this also receives the group chat named by result.groupID.
     */
    public List<GroupChatT> filterGroupChat;


    /**
     * Overwritten by each description call; it holds the text without the leading "已选：" prefix.
     */
    public String resultStr;
    /**
     * One worker thread, so queued mutations and queries run one at a time in the order they were
     * submitted; a sync queued after a mutation sees that mutation applied. It is created in init,
     * so queuing anything before init throws NullPointerException.
     */
    private ExecutorService singleThread;

    /**
     * Set to true when an item is checked in single-choice mode and left that way there.
     * syncUserData, selectALLUser and the allSelectJudge methods raise it before their work and
     * lower it afterwards. This class never reads it.
     */
    public boolean isLock;

    /**
     * With ThreadMode.MAIN, EventBus calls this on the Android main thread, so a ControlEvent
     * posted from the worker reaches the callback where views may be touched. Each case casts the
     * payload and puts it in the matching slot, with null in the other seven list slots.
     * isAllSelect is false except for KEY_IS_ALL_SELECT. A key not listed reaches no callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hanldeControlEvent(ControlEvent event) {
        switch (event.Key) {
            case KEY_FRIEND:
                // The payload is the very list the sync method received, handed back with its
                // checked flags already updated in place.
                List<FriendT> friendTs = (ArrayList) event.obj;
                event.callback.callBackData(false, null, friendTs, null, null, null, null, null);
                break;
            case KEY_USER:
                List<UserT> userTs = (ArrayList) event.obj;
                event.callback.callBackData(false, null, null, userTs, null, null, null, null);
                break;
            case KEY_DEPT:
                List<DeptT> deptTs = (ArrayList) event.obj;
                event.callback.callBackData(false, null, null, null, deptTs, null, null, null);
                break;
            case KEY_ROLE:
                List<RoleT> roleTs = (ArrayList) event.obj;
                event.callback.callBackData(false, null, null, null, null, roleTs, null, null);
                break;
            case KEY_FREQUENT_GROUP:
                List<FrequentGroupT> frequentGroupTs = (ArrayList) event.obj;
                event.callback.callBackData(false, null, null, null, null, null, frequentGroupTs, null);
                break;
            case KEY_GROUP_CHAT:
                List<GroupChatT> groupChatTs = (ArrayList) event.obj;
                event.callback.callBackData(false, null, null, null, null, null, null, groupChatTs);
                break;
            case KEY_IS_ALL_SELECT:
                // Unboxes the Boolean that an allSelectJudge method posted.
                boolean isAllSelect = (boolean) event.obj;
                event.callback.callBackData(isAllSelect, null, null, null, null, null, null, null);
                break;
            case KEY_CONTACT:
                List<ContactModel> contacts = (ArrayList) event.obj;
                event.callback.callBackData(false, contacts, null, null, null, null, null, null);
                break;
        }
    }

    /**
     * Call once before any other method and pair it with reset, because EventBus throws when the
     * same object is registered twice. Only non-null, non-empty lists are copied from result, so
     * absent fields leave empty lists rather than null ones. Returns this so construction and init
     * can be chained.
     */
    public SelectUserDataControl init(CommonSelectResult result) {
        EventBus.getDefault().register(this);
        allFriends = new ArrayList<>();
        allUsers = new ArrayList<>();
        allDepts = new ArrayList<>();
        allRoles = new ArrayList<>();
        allGroupChats = new ArrayList<>();
        allFrequentGroups = new ArrayList<>();

        filterUsers = new ArrayList<>();
        filterDepts = new ArrayList<>();
        filterRoles = new ArrayList<>();
        filterFriends = new ArrayList<>();
        filterFrequentGroups = new ArrayList<>();
        filterGroupChat = new ArrayList<>();
        allCompany = new ArrayList<>();


        showUsers = new ArrayList<>();

        /**
         * 过滤数据开始
         */
        if (result.filterUsers != null && result.filterUsers.size() > 0) {
            filterUsers.addAll(result.filterUsers);
        }
        if (result.filterDepts != null && result.filterDepts.size() > 0) {
            filterDepts.addAll(result.filterDepts);
        }
        if (result.filterRoles != null && result.filterRoles.size() > 0) {
            filterRoles.addAll(result.filterRoles);
        }
        if (result.filterFriends != null && result.filterFriends.size() > 0) {
            filterFriends.addAll(result.filterFriends);
        }
        if (result.filterContacts != null && result.filterContacts.size() > 0) {
            // result.filterContacts goes into filterFrequentGroups and result.checkedContacts
            // below goes into allFrequentGroups, so the contacts of CommonSelectResult are treated
            // as contact groups here.
            filterFrequentGroups.addAll(result.filterContacts);
        }
        if (result.filterGroupChat != null && result.filterGroupChat.size() > 0) {
            filterGroupChat.addAll(result.filterGroupChat);
        }

        // Builds a UserT for the signed-in user so that removals against filterUsers drop that
        // user. CompanyID falls back to the configured company when result.companyID is 0:
        // companyID 0 with configured company 12 gives 12, and companyID 7 stays 7.
        if (result.isFilterMe) {
            UserT me = new UserT();
            me.CompanyID = result.companyID == 0 ? UserConfig.getInstance().getCompanyConfig().CompanyID : result.companyID;
            me.UserName = UserConfig.getInstance().getUserName();
            me.UserSign = UserConfig.getInstance().getUserSign();
            me.CurrentUserSign = UserConfig.getInstance().getUserSign();
            filterUsers.add(me);
        }

        // Looks up the group chat by its document entry and marks it as not pickable. If no row is
        // found, nothing is added.
        if (!TextUtils.isEmpty(result.groupID)) {
            GroupChatT temp = DbUtils.query_GroupChat_By_DocEntry(result.groupID);
            if (temp != null) filterGroupChat.add(temp);
        }

        /**
         * 选中数据开始
         */
        if (result.checkedFriends != null && result.checkedFriends.size() > 0) {
            allFriends.addAll(result.checkedFriends);
        }
        if (result.checkedUsers != null && result.checkedUsers.size() > 0) {
            allUsers.addAll(result.checkedUsers);
        }
        if (result.checkedDepts != null && result.checkedDepts.size() > 0) {
            allDepts.addAll(result.checkedDepts);
        }
        if (result.checkedRoles != null && result.checkedRoles.size() > 0) {
            allRoles.addAll(result.checkedRoles);
        }
        // Checked group chats arrive as result.checkedGroups.
        if (result.checkedGroups != null && result.checkedGroups.size() > 0) {
            allGroupChats.addAll(result.checkedGroups);
        }
        if (result.checkedContacts != null && result.checkedContacts.size() > 0) {
            allFrequentGroups.addAll(result.checkedContacts);
        }
        if (result.checkedCompanys != null && result.checkedCompanys.size() > 0) {
            allCompany.addAll(result.checkedCompanys);
        }

        if (result.showUsers != null && result.showUsers.size() > 0) {
            showUsers.addAll(result.showUsers);
        }


        // The executor is created last, so every list already exists before any queued task can
        // read it.
        singleThread = Executors.newSingleThreadExecutor();
        return this;
    }

    /**
     * Returns the field itself, so changes the caller makes to the list show up in this object.
     */
    public List<UserT> getShowUser() {
        return showUsers;
    }

    /**
     * True when anything of any kind is selected, including friends, group chats and whole
     * companies. Exclusion lists and showUsers do not count.
     */
    public boolean check() {
        return allUsers.size() > 0 || allFriends.size() > 0 || allDepts.size() > 0 || allRoles.size() > 0 || allCompany.size() > 0 || allFrequentGroups.size() > 0 || allGroupChats.size() > 0;
    }

    /**
     * Runs on the caller's thread. Toggles the current company, then in either direction empties
     * users, departments, roles and contact groups, so picking the whole company replaces the
     * narrower picks. Friends and group chats are kept. UpdateText is posted so the description
     * text refreshes.
     */
    public void setCheckedCompany(boolean isChecked) {
        if (isChecked) {
            allCompany.add(SelectUserControl.getInstance().currentCompany);
        } else {
            allCompany.remove(SelectUserControl.getInstance().currentCompany);
        }
        allUsers.clear();
        allDepts.clear();
        allRoles.clear();
        allFrequentGroups.clear();
        EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
    }

    /**
     * Only the toggle: nothing is cleared and no event is posted. The queued mutators call it with
     * false once a narrower item is checked, and it then runs on the worker thread.
     */
    public void setCheckedCompany2(boolean isChecked) {
        if (isChecked) {
            allCompany.add(SelectUserControl.getInstance().currentCompany);
        } else {
            allCompany.remove(SelectUserControl.getInstance().currentCompany);
        }
    }

    /**
     * The mode comes from SelectUserControl.isSingle(). In single-choice mode the work runs on the
     * caller's thread: users, friends and group chats are emptied, and on a check the contact is
     * stored as a user and SelectUserControl.processBackData is called right away. In multi-choice
     * mode the work is queued: the contact is looked up in the database first as a user, then as a
     * friend, and added without duplicates or removed. A contact found as neither changes nothing,
     * but UpdateText is still posted.
     */
    public void setCheckedContact(final ContactModel contact) {
        // The flag is read once here, so the queued task acts on the state at the moment of the
        // call even if contact.checked changes before the task runs.
        final boolean checked = contact.checked;
        if (SelectUserControl.getInstance().isSingle()) {
            allFriends.clear();
            allUsers.clear();
            allGroupChats.clear();
            UserT user = contact.userTransient();
            if (checked) {
                isLock = true;
                allUsers.add(user);
                if (SelectUserControl.getInstance().isSingle()) {
                    SelectUserControl.getInstance().processBackData();
                }
            } else {
                // The three lists were just emptied, so unchecking in single-choice mode leaves
                // them all empty whatever this remove finds.
                allUsers.remove(user);
            }
        } else {
            singleThread.execute(new Runnable() {
                @Override
                public void run() {
                    UserT user = ContactModel.transformUserByDb(contact);
                    if (user != null) {
                        if (checked) {
                            if (!allUsers.contains(user)) {
                                allUsers.add(user);
                            }
                        } else {
                            allUsers.remove(user);
                        }

                    } else {
                        FriendT friend = ContactModel.transformFriendByDb(contact);
                        if (friend != null) {
                            if (checked) {
                                if (!allFriends.contains(friend))
                                    allFriends.add(friend);
                            } else {
                                allFriends.remove(friend);
                            }
                        }
                    }
                    // Only a check drops the whole-company pick; unchecking a person leaves a
                    // selected company in place.
                    if (checked) {
                        setCheckedCompany2(false);
                    }
                    EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
                }
            });
        }
    }

    /**
     * Same two modes as setCheckedContact, but the UserT is stored as given, with no database
     * lookup. In multi-choice mode user.checked is read when the task runs, not at call time.
     */
    public void setCheckedUsers(final UserT user) {

        if (SelectUserControl.getInstance().isSingle()) {
            allFriends.clear();
            allUsers.clear();
            allGroupChats.clear();
            if (user.checked) {
                isLock = true;
                allUsers.add(user);
                if (SelectUserControl.getInstance().isSingle()) {
                    SelectUserControl.getInstance().processBackData();
                }
            } else {
                allUsers.remove(user);
            }
        } else {

            singleThread.execute(new Runnable() {
                @Override
                public void run() {
                    if (user.checked) {
                        if (!allUsers.contains(user)) {
                            allUsers.add(user);
                        }
                        setCheckedCompany2(false);
                    } else {
                        allUsers.remove(user);
                    }
                    EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
                }
            });
        }
    }

    /**
     * Same two modes as setCheckedUsers. Checking a friend in multi-choice mode does not call
     * setCheckedCompany2, so friends and a whole company can be selected together, which is the
     * combination the description methods print as people plus companies.
     */
    public void setCheckedFriends(final FriendT friend) {
        if (SelectUserControl.getInstance().isSingle()) {
            allFriends.clear();
            allUsers.clear();
            allGroupChats.clear();
            if (friend.checked) {
                isLock = true;
                allFriends.add(friend);
                if (SelectUserControl.getInstance().isSingle()) {
                    SelectUserControl.getInstance().processBackData();
                }
            } else {
                allFriends.remove(friend);
            }
        } else {
            singleThread.execute(new Runnable() {
                @Override
                public void run() {
                    if (friend.checked) {
                        if (!allFriends.contains(friend))
                            allFriends.add(friend);
                    } else {
                        allFriends.remove(friend);
                    }
                    EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
                }
            });
        }
    }

    /**
     * Acts on a whole subtree: DbUtils.getChildDeptT supplies the descendants and the department
     * itself is appended. For example, checking A with children B and C adds A, B and C, skipping
     * any already present; unchecking A removes all three. Inside the loop, dept names each
     * subtree member; after the loop, dept is the parameter again.
     */
    public void setCheckedDepts(final DeptT dept) {
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                List<DeptT> deptTs = DbUtils.getChildDeptT(dept);
                // The clicked department joins its descendants so the add, the removeAll and the
                // member lookup below all cover it too.
                deptTs.add(dept);
                if (dept.checked) {
                    for (DeptT dept : deptTs) {
                        if (!allDepts.contains(dept)) {
                            allDepts.add(dept);
                        }
                    }
                    setCheckedCompany2(false);
                } else {
                    allDepts.removeAll(deptTs);
                }
                // With isHideFlockCheck on, department picks also pick their members. When adding,
                // users already in allUsers are excluded so none appear twice. When removing, null
                // is passed, so every member of the subtree leaves allUsers, including members
                // that were checked one by one.
                if (SelectUserControl.getInstance().isHideFlockCheck()) {
                    if (dept.checked) {
                        allUsers.addAll(getUserFromDept(deptTs, allUsers));
                    } else {
                        allUsers.removeAll(getUserFromDept(deptTs, null));
                    }
                }
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
            }
        });
    }

    /**
     * Toggles exactly the given departments, with no descendant lookup and no member users, unlike
     * setCheckedDepts.
     */
    public void setCheckedALLMyDepts(final boolean isChecked, final List<DeptT> myDepts) {
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                if (isChecked) {
                    for (DeptT dept : myDepts) {
                        if (!allDepts.contains(dept)) {
                            allDepts.add(dept);
                        }
                    }
                    setCheckedCompany2(false);
                } else {
                    allDepts.removeAll(myDepts);
                }
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
            }
        });

    }

    /**
     * One role at a time. With isHideFlockCheck on, the role's members in the current company are
     * added (skipping ones already present) or removed, the same way as for departments.
     */
    public void setCheckedRoles(final RoleT role) {
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                if (role.checked) {
                    if (!allRoles.contains(role)) {
                        allRoles.add(role);
                    }
                    setCheckedCompany2(false);
                } else {
                    allRoles.remove(role);
                }
                if (SelectUserControl.getInstance().isHideFlockCheck()) {
                    if (role.checked) {
                        allUsers.addAll(getUserFroRole(role, allUsers));
                    } else {
                        allUsers.removeAll(getUserFroRole(role, null));
                    }
                }
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
            }
        });
    }

    /**
     * Stores the group only. Its members are resolved later from the group's own Users list by
     * getUserFromFrequentGroups.
     */
    public void setCheckedFrequentGroups(final FrequentGroupT frequentGroup) {
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                if (frequentGroup.checked) {
                    if (!allFrequentGroups.contains(frequentGroup))
                        allFrequentGroups.add(frequentGroup);
                    setCheckedCompany2(false);
                } else {
                    allFrequentGroups.remove(frequentGroup);
                }
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
            }
        });
    }

    /**
     * Same two modes as setCheckedUsers. In single-choice mode users and friends are emptied too,
     * so a group-chat pick leaves exactly that one group chat among the three lists.
     */
    public void setCheckedGroupChats(final GroupChatT group) {
        if (SelectUserControl.getInstance().isSingle()) {
            allFriends.clear();
            allUsers.clear();
            allGroupChats.clear();
            if (group.checked) {
                isLock = true;
                allGroupChats.add(group);
                if (SelectUserControl.getInstance().isSingle()) {
                    SelectUserControl.getInstance().processBackData();
                }
            } else {
                allGroupChats.remove(group);
            }
        } else {
            singleThread.execute(new Runnable() {
                @Override
                public void run() {
                    if (group.checked) {
                        if (!allGroupChats.contains(group))
                            allGroupChats.add(group);
                        setCheckedCompany2(false);
                    } else {
                        allGroupChats.remove(group);
                    }
                    EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
                }
            });
        }

    }

    /**
     * 同步好友的选中状态
     */
    public void syncFriendData(final List<FriendT> friends, final CompareCallBack callBack) {
        // Flags each friend checked if it is a selected friend or matches a selected user
        // converted by FriendT.transientUsers, so a person picked on the user page also shows as
        // checked on the friend page. The same list is posted back with KEY_FRIEND and arrives in
        // the friends slot of callBack on the main thread. Because it runs on the worker, it
        // reflects every mutation queued before it.
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                List<FriendT> temps = new ArrayList<>();
                if (allUsers.size() > 0)
                    temps = FriendT.transientUsers(allUsers);
                temps.addAll(allFriends);
                for (FriendT originFriend : friends) {
                    if (temps.contains(originFriend)) {
                        originFriend.checked = true;
                    } else {
                        originFriend.checked = false;
                    }
                }
                EventBus.getDefault().post(new ControlEvent(callBack, friends, KEY_FRIEND));
            }
        });
    }

    public void syncUserData(final List<UserT> users, final CompareCallBack callBack) {
        // Tests membership against allUsers only; selected friends are not converted here, unlike
        // syncFriendData and syncContactData. The result arrives in the users slot.
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                isLock = true;
                for (UserT originUser : users) {
                    if (allUsers.contains(originUser)) {
                        originUser.checked = true;
                    } else {
                        originUser.checked = false;
                    }
                }
                isLock = false;
                EventBus.getDefault().post(new ControlEvent(callBack, users, KEY_USER));
            }
        });
    }

    public void syncContactData(final List<ContactModel> contacts, final CompareCallBack callBack) {
        // Builds one list from selected users and selected friends, both converted to
        // ContactModel, then flags each given contact by membership in it. The result is posted
        // with KEY_CONTACT and lands in the contacts slot.
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                List<ContactModel> allContacts = new ArrayList<>();
                if (allUsers.size() > 0) {
                    allContacts.addAll(ContactModel.transientUsers(allUsers));
                }
                if (allFriends.size() > 0) {
                    allContacts.addAll(ContactModel.transientFriends(allFriends));
                }
                for (ContactModel originContact : contacts) {
                    if (allContacts.contains(originContact)) {
                        originContact.checked = true;
                    } else {
                        originContact.checked = false;
                    }
                }
                EventBus.getDefault().post(new ControlEvent(callBack, contacts, KEY_CONTACT));
            }
        });
    }

    public void syncDeptData(final List<DeptT> depts, final CompareCallBack callBack) {
        // Flags each department by its own presence in allDepts. Descendants of a department
        // checked through setCheckedDepts are in allDepts themselves, so they show as checked too.
        // The result lands in the depts slot.
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                for (DeptT originDept : depts) {
                    if (allDepts.contains(originDept)) {
                        originDept.checked = true;
                    } else {
                        originDept.checked = false;
                    }
                }
                EventBus.getDefault().post(new ControlEvent(callBack, depts, KEY_DEPT));
            }
        });
    }

    public void syncRoleData(final List<RoleT> roles, final CompareCallBack callBack) {
        // Flags each role by membership in allRoles; the result lands in the roles slot.
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                for (RoleT originRole : roles) {
                    if (allRoles.contains(originRole)) {
                        originRole.checked = true;
                    } else {
                        originRole.checked = false;
                    }
                }
                EventBus.getDefault().post(new ControlEvent(callBack, roles, KEY_ROLE));
            }
        });
    }

    public void syncFrequentGroupData(final List<FrequentGroupT> frequentGroups, final CompareCallBack callBack) {

        // Flags each contact group by membership in allFrequentGroups; the result lands in the
        // frequentGroups slot.
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                for (FrequentGroupT originFrequentGroup : frequentGroups) {
                    if (allFrequentGroups.contains(originFrequentGroup)) {
                        originFrequentGroup.checked = true;
                    } else {
                        originFrequentGroup.checked = false;
                    }
                }
                EventBus.getDefault().post(new ControlEvent(callBack, frequentGroups, KEY_FREQUENT_GROUP));
            }
        });

    }

    public void syncGroupchatData(final List<GroupChatT> groupChats, final CompareCallBack callBack) {
        // Flags each group chat by membership in allGroupChats; the result lands in the groupChats
        // slot.
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                for (GroupChatT originGroupChat : groupChats) {
                    if (allGroupChats.contains(originGroupChat)) {
                        originGroupChat.checked = true;
                    } else {
                        originGroupChat.checked = false;
                    }
                }
                EventBus.getDefault().post(new ControlEvent(callBack, groupChats, KEY_GROUP_CHAT));
            }
        });

    }

    /**
     * check cur Company
     */
    public boolean isCurrentCompanyChecked() {
        // Reads the list directly on the caller's thread without waiting for the worker, so a
        // company change still queued there is not reflected yet.
        return allCompany.contains(SelectUserControl.getInstance().currentCompany);
    }

    /**
     * check cur Company's Depts
     */
    public boolean isMyDeptChecked(List<DeptT> myDepts) {
        // containsAll is true for an empty myDepts, so an empty list answers true here. The
        // allSelectJudge methods, by contrast, force false for empty input.
        return allDepts.containsAll(myDepts);
    }

    /**
     * Flags are flipped on the caller's thread so the list can redraw at once. Only users whose
     * flag was false are queued for adding, which keeps duplicates out of allUsers as long as the
     * flags match membership. Example: given [a checked, b, c] with isChecked true, a is left
     * alone and b and c are flagged and added. Unchecking removes every given user.
     */
    public void selectALLUser(final List<UserT> users, final boolean isChecked) {
        final List<UserT> tempUsers = new ArrayList<>();
        if (isChecked) {
            for (UserT user : users) {
                if (!user.checked) {
                    user.checked = true;
                    tempUsers.add(user);
                }
            }
        } else {
            for (UserT user : users) {
                user.checked = false;
            }
        }
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                isLock = true;
                if (isChecked) {
                    // setCheckedCompany2(false) runs on every check, even when no user was new.
                    if (tempUsers.size() > 0) allUsers.addAll(tempUsers);
                    setCheckedCompany2(false);
                } else {
                    allUsers.removeAll(users);
                }
                isLock = false;
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
            }
        });

    }

    /**
     * Checking adds roles whose flag was false and, with isHideFlockCheck on, their members not
     * already in allUsers. Unchecking does not use the given roles: with isHideFlockCheck on,
     * members of every selected role are removed, and then allRoles is emptied.
     */
    public void selectALLRole(final List<RoleT> roles, final boolean isChecked) {
        final List<RoleT> tempRols = new ArrayList<>();
        if (isChecked) {
            for (RoleT role : roles) {
                if (!role.checked) {
                    role.checked = true;
                    tempRols.add(role);
                }
            }
        } else {
            for (RoleT role : roles) {
                role.checked = false;
            }
        }
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                if (isChecked) {
                    if (tempRols.size() > 0) allRoles.addAll(tempRols);

                    if (SelectUserControl.getInstance().isHideFlockCheck()) {
                        allUsers.addAll(getUserFroRole(tempRols, allUsers));
                    }
                    setCheckedCompany2(false);
                } else {
                    if (SelectUserControl.getInstance().isHideFlockCheck()) {
                        // Members are worked out from allRoles before the clear below; in the
                        // opposite order the lookup would see no roles and remove nobody.
                        allUsers.removeAll(getUserFroRole(allRoles, null));
                    }
                    allRoles.clear();
                }
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
            }
        });


    }

    /**
     * Checking adds the newly flagged departments plus all their descendants, then, with
     * isHideFlockCheck on, appends members of every selected department that are not already in
     * allUsers. Unchecking removes the given departments and their descendants, along with their
     * members when isHideFlockCheck is on.
     */
    public void selectALLDept(final List<DeptT> depts, final boolean isChecked) {
        final List<DeptT> tempDepts = new ArrayList<>();
        if (isChecked) {
            for (DeptT dept : depts) {
                if (!dept.checked) {
                    dept.checked = true;
                    tempDepts.add(dept);
                }
            }
        } else {
            for (DeptT dept : depts) {
                dept.checked = false;
            }
        }
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                if (isChecked) {
                    List<DeptT> deptTs = DbUtils.getChildDeptT(tempDepts);
                    if (deptTs.size() > 0) {
                        // Descendants are taken out before being added back so that each ends up
                        // once. Example: allDepts [B], tempDepts [A] with children [B, C] gives
                        // allDepts [] after the removal, tempDepts [A, B, C], and allDepts [A, B,
                        // C] at the end.
                        allDepts.removeAll(deptTs);
                        tempDepts.addAll(deptTs);
                    }
                    if (tempDepts.size() > 0) {
                        allDepts.addAll(tempDepts);
                    }
                    if (SelectUserControl.getInstance().isHideFlockCheck()) {
                        // The one-argument helper walks all of allDepts, not only the departments
                        // just added; excluding the current allUsers keeps members from being
                        // doubled.
                        allUsers.addAll(getUserFromDept(allUsers));
                    }
                    setCheckedCompany2(false);
                } else {
                    // Descendants are looked up from every given department, since the unchecked
                    // branch above cleared the flag on all of them, not only on the ones that were
                    // set.
                    List<DeptT> deptTs = DbUtils.getChildDeptT(depts);
                    if (deptTs.size() > 0) {
                        // When descendants exist they are merged with the given departments so one
                        // removeAll covers both; otherwise the else branch removes only the given
                        // departments and their members.
                        deptTs.addAll(depts);
                        allDepts.removeAll(deptTs);
                        if (SelectUserControl.getInstance().isHideFlockCheck()) {
                            allUsers.removeAll(getUserFromDept(deptTs,null));
                        }
                    } else {
                        allDepts.removeAll(depts);
                        if (SelectUserControl.getInstance().isHideFlockCheck()) {
                            allUsers.removeAll(getUserFromDept(depts, null));
                        }
                    }
                }
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
            }
        });


    }

    /**
     * Checking adds the groups whose flag was false and drops the whole-company pick. Unchecking
     * empties allFrequentGroups completely, not only the given groups.
     */
    public void selectALLFrequentGroup(final List<FrequentGroupT> frequentGroups, final boolean isChecked) {
        final List<FrequentGroupT> tempfrequentGroups = new ArrayList<>();
        if (isChecked) {
            for (FrequentGroupT frequentGroup : frequentGroups) {
                if (!frequentGroup.checked) {
                    frequentGroup.checked = true;
                    tempfrequentGroups.add(frequentGroup);
                }
            }
        } else {
            for (FrequentGroupT frequentGroup : frequentGroups) {
                frequentGroup.checked = false;
            }
        }
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                if (isChecked) {
                    if (tempfrequentGroups.size() > 0) {
                        allFrequentGroups.addAll(tempfrequentGroups);
                    }
                    setCheckedCompany2(false);
                } else {
                    allFrequentGroups.clear();
                }
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
            }
        });


    }

    /**
     * Works like selectALLFrequentGroup, except that checking group chats leaves a selected
     * company in place.
     */
    public void selectALLGroupChat(final List<GroupChatT> groupChats, final boolean isChecked) {
        final List<GroupChatT> tempgroupChats = new ArrayList<>();
        if (isChecked) {
            for (GroupChatT groupChat : groupChats) {
                if (!groupChat.checked) {
                    groupChat.checked = true;
                    tempgroupChats.add(groupChat);
                }
            }
        } else {
            for (GroupChatT groupChat : groupChats) {
                groupChat.checked = false;
            }
        }
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                if (isChecked) {
                    if (tempgroupChats.size() > 0) allGroupChats.addAll(tempgroupChats);
                } else {
                    allGroupChats.clear();
                }
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
            }
        });


    }

    /**
     * Mutates the given list in place. It only removes contacts equal to an excluded user after
     * conversion by ContactModel.transientUsers; excluded friends are not applied here.
     */
    public void filterContactData(List<ContactModel> contacts) {
         /*过滤不可点击的数据 (全选数据处理)*/
        if (filterUsers.size() > 0) {
            List<ContactModel> temps = ContactModel.transientUsers(filterUsers);
            contacts.removeAll(temps);
        }
    }

    /**
     * Mutates the given list in place, removing friends that match an excluded user after
     * conversion to FriendT, and friends listed in filterFriends.
     */
    public void filterfiendData(List<FriendT> friends) {
         /*过滤不可点击的数据 (全选数据处理)*/
        if (filterUsers.size() > 0) {
            List<FriendT> temps = FriendT.transientUsers(filterUsers);
            friends.removeAll(temps);
        }
        if (filterFriends.size() > 0) {
            friends.removeAll(filterFriends);
        }
    }

    /**
     * Removes every friend who is a member of companyID, found by converting that company's users
     * to FriendT. The query runs on the caller's thread, and a null result leaves friends
     * unchanged.
     */
    public void filterfiendDataByCompanyID(List<FriendT> friends,int companyID) {
         /*过滤该公司的成员*/
        List<UserT> list = DbUtils.query_UserAll_By_CompanyID(companyID);
        if (list != null) {
            List<FriendT> temps = FriendT.transientUsers(list);
            friends.removeAll(temps);
        }
    }

    /**
     * Removes excluded users in place; an empty filterUsers leaves the list untouched.
     */
    public void filterUserData(List<UserT> users) {
         /*过滤不可点击的数据 (全选数据处理)*/
        if (filterUsers.size() > 0) {
            users.removeAll(filterUsers);
        }
    }

    /**
     * Removes excluded roles in place.
     */
    public void filterRoleData(List<RoleT> roles) {
        if (filterRoles.size() > 0) {
            roles.removeAll(filterRoles);
        }
    }

    /**
     * Removes excluded departments in place. Their descendants are not looked up, so only
     * departments listed in filterDepts go.
     */
    public void filterDeptData(List<DeptT> depts) {
        if (filterDepts.size() > 0) {
            depts.removeAll(filterDepts);
        }
    }


    /**
     * Removes excluded group chats in place, including the one added from result.groupID.
     */
    public void filterGroupChatData(List<GroupChatT> groups) {
        if (filterGroupChat.size() > 0) {
            groups.removeAll(filterGroupChat);
        }
    }

    /**
     * 过滤自己
     */
    public void filterMyself(List<UserT> users) {
        // Removes the first element equal to a UserT built only from the signed-in user's sign.
        // Anything is removed only if UserT equality matches on that sign.
        users.remove(new UserT(UserConfig.getInstance().getUserSign()));
    }

    /**
     * Posts whether every given department is selected, as isAllSelect with KEY_IS_ALL_SELECT.
     * containsAll returns true for an empty list, so an empty page is forced to false to keep a
     * select-all box unchecked when there is nothing to select.
     */
    public void allSelectJudgeByDept(final List<DeptT> depts, final CompareCallBack callBack) {
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                isLock = true;
                boolean isAllSelect = allDepts.containsAll(depts);
                if (depts.size() <= 0) isAllSelect = false;
                isLock = false;
                EventBus.getDefault().post(new ControlEvent(callBack, isAllSelect, KEY_IS_ALL_SELECT));
            }
        });


    }

    public void allSelectJudgeByUser(final List<UserT> users, final CompareCallBack callBack) {
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                isLock = true;
                boolean isAllSelect = allUsers.containsAll(users);
                if (users.size() <= 0) isAllSelect = false;
                isLock = false;
                EventBus.getDefault().post(new ControlEvent(callBack, isAllSelect, KEY_IS_ALL_SELECT));
            }
        });

    }

    /**
     * Both lists must be fully selected. The empty override applies only when both lists are
     * empty. Example: users [] and depts [A] with A selected gives true and true, so true. Both
     * lists empty gives isAll true but isAllSelect false, so false.
     */
    public void allSelectJudgeByDept2User(final List<UserT> users, final List<DeptT> depts, final CompareCallBack callBack) {
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                isLock = true;
                boolean isAll = allDepts.containsAll(depts);
                boolean isAllSelect = allUsers.containsAll(users);
                if (users.size() <= 0 && depts.size() <= 0) isAllSelect = false;
                isLock = false;
                EventBus.getDefault().post(new ControlEvent(callBack, isAll && isAllSelect ? true : false, KEY_IS_ALL_SELECT));
            }
        });
    }

    /**
     * Compares against allFriends only; friends picked as users are not counted. An empty list
     * answers false.
     */
    public void allSelectJudgeByfriend(final List<FriendT> friends, final CompareCallBack callBack) {
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                isLock = true;
                boolean isAllSelect = allFriends.containsAll(friends);
                if (friends.size() <= 0) isAllSelect = false;
                isLock = false;
                EventBus.getDefault().post(new ControlEvent(callBack, isAllSelect, KEY_IS_ALL_SELECT));
            }
        });
    }

    /**
     * Compares against allRoles; an empty list answers false.
     */
    public void allSelectJudgeByRole(final List<RoleT> roles, final CompareCallBack callBack) {
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                isLock = true;
                boolean isAllSelect = allRoles.containsAll(roles);
                if (roles.size() <= 0) isAllSelect = false;
                isLock = false;
                EventBus.getDefault().post(new ControlEvent(callBack, isAllSelect, KEY_IS_ALL_SELECT));
            }
        });

    }


    /**
     * Compares against allFrequentGroups; an empty list answers false.
     */
    public void allSelectJudgeByFrequentGroup(final List<FrequentGroupT> frequentGroups, final CompareCallBack callBack) {
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                isLock = true;
                boolean isAllSelect = allFrequentGroups.containsAll(frequentGroups);
                if (frequentGroups.size() <= 0) isAllSelect = false;
                isLock = false;
                EventBus.getDefault().post(new ControlEvent(callBack, isAllSelect, KEY_IS_ALL_SELECT));
            }
        });

    }

    /**
     * Compares against allGroupChats; an empty list answers false.
     */
    public void allSelectJudgeByGroupChat(final List<GroupChatT> groupChats, final CompareCallBack callBack) {
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                isLock = true;
                boolean isAllSelect = allGroupChats.containsAll(groupChats);
                if (groupChats.size() <= 0) isAllSelect = false;
                isLock = false;
                EventBus.getDefault().post(new ControlEvent(callBack, isAllSelect, KEY_IS_ALL_SELECT));
            }
        });

    }

    /**
     * Does nothing while filterUsers is empty. Otherwise it works on two clones of users. In the
     * first, users not in filterUsers get checked false. In the second, what remains after
     * removing those (the excluded users) gets checked true and isClickable 1. Whether the
     * caller's objects carry these flags depends on what UserT.cloneList returns. Nothing is
     * returned.
     */
    public void setUnClickableUser(List<UserT> users) {
        if (filterUsers != null && filterUsers.size() > 0) {
            List<UserT> tempList = filterUsers;
            List<UserT> resultUser = new ArrayList<>();
            List<UserT> noCheckUsers = UserT.cloneList(users);
            List<UserT> checkUsers = UserT.cloneList(users);
            noCheckUsers.removeAll(tempList);
            for (UserT user : noCheckUsers) {
                user.checked = false;
            }
            resultUser.addAll(noCheckUsers);
            checkUsers.removeAll(noCheckUsers);
            for (UserT user : checkUsers) {
                user.checked = true;
                user.isClickable = 1;
            }
        }
    }

    /**
     * For each entry whose CompanyID is -1001, copies Name and IconUrl onto every selected user
     * with the same UserSign and stamps the signed-in user's sign as CurrentUserSign. Entries with
     * any other CompanyID are skipped. The nested loops cost entries times selected users.
     */
    public void setCheckConcernData(List<CheckedChildModel> tempChildModel) {
        for (CheckedChildModel childModel : tempChildModel) {
            for (UserT user : allUsers) {
                if (childModel.CompanyID == -1001 && childModel.UserSign == user.UserSign) {
                    user.UserName = childModel.Name;
                    user.IconUrl = childModel.IconUrl;
                    user.CurrentUserSign = UserConfig.getInstance().getUserSign();
                }
            }
        }
    }


    /**
     * 下面的方法从db中查数据
     */
    public List<CompanyT> getAllCompanyFromDb() {
        // Companies of the signed-in user, independent of currentCompany.
        return DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
    }

    /**
     * This helper and the ones below it run DbUtils queries on the caller's thread, scoped to
     * SelectUserControl.getInstance().currentCompany, which must be set or reading CompanyID
     * throws.
     */
    public List<FrequentGroupT> getAllFrequentGroupFromDb() {
        return DbUtils.query_FrequentGroupAll_By_CompanyID(SelectUserControl.getInstance().currentCompany.CompanyID);
    }

    public List<UserT> getAllUserByDeptCodeFromDb(String deptCode) {
        return DbUtils.query_UserAll_By_DeptCode(SelectUserControl.getInstance().currentCompany.CompanyID, deptCode);
    }

    public List<UserT> getAllUserNotDeptFromDb() {
        return DbUtils.query_UserAll_NotDept_By_Ddept_User(SelectUserControl.getInstance().currentCompany.CompanyID);
    }

    public List<DeptT> getAllChildDeptByDeptCodeFromDb(String deptCode) {
        return DbUtils.query_Dept_ChildAll_By_DeptCode(SelectUserControl.getInstance().currentCompany.CompanyID, deptCode);
    }

    public List<DeptT> getTopDeptFromDb() {
        return DbUtils.query_TopDept_By_CompanyID(SelectUserControl.getInstance().currentCompany.CompanyID);
    }

    public List<DeptT> getMyDeptFromDb() {
        return DbUtils.query_DeptAll_By_CompanyID_UserSign(SelectUserControl.getInstance().currentCompany.CompanyID, UserConfig.getInstance().getUserSign());
    }

    public List<FriendT> getMyFriendFromDb() {
        // Friends of the signed-in user; not scoped to currentCompany.
        return DbUtils.query_Friend_By_CurrentUserSign(UserConfig.getInstance().getUserSign());
    }

    public List<RoleT> getAllRoleFromDb() {
        return DbUtils.query_RoleAll_By_CompanyID(SelectUserControl.getInstance().currentCompany.CompanyID);
    }

    public List<UserT> getAllUserFromDb() {
        return DbUtils.query_UserAll_By_CompanyID(SelectUserControl.getInstance().currentCompany.CompanyID);
    }

    public List<UserT> getAllUserByRoleIDFromDb(int roleID) {
        return DbUtils.query_UserAll_By_CompanyID_RoleID(SelectUserControl.getInstance().currentCompany.CompanyID, roleID);
    }

    /**
     * Returns null, not an empty list, when the current company has no group with this Code.
     * Otherwise it runs transformat on the group and returns its Users.
     */
    public List<UserT> getAllUserByfrequentGroupCodeFromDb(long Code) {
        FrequentGroupT frequentGroup = DbUtils.query_FrequentGroup_By_Code(Code, SelectUserControl.getInstance().currentCompany.CompanyID);
        List<UserT> list = null;
        if (frequentGroup != null) {
            frequentGroup.transformat();
            list = frequentGroup.Users;
        }
        return list;
    }

    /**
     * 返回部门 职位 联系人组数量
     */
    public String[] getCountByDeptRoleContactFromDb() {
        // Fixed order: departments, roles, contact groups, each as a decimal string, with a null
        // query counted as 0. Example: 4 departments, a null role list and 2 groups give {"4",
        // "0", "2"}.
        String[] numbers = new String[3];

        List<DeptT> deptTs = DbUtils.query_DeptAll_By_CompanyID(SelectUserControl.getInstance().currentCompany.CompanyID);
        List<RoleT> roleTs = DbUtils.query_RoleAll_By_CompanyID(SelectUserControl.getInstance().currentCompany.CompanyID);
        List<FrequentGroupT> frequentGroups = DbUtils.query_FrequentGroupAll_By_CompanyID(SelectUserControl.getInstance().currentCompany.CompanyID);

        numbers[0] = "" + (deptTs == null ? 0 : deptTs.size());
        numbers[1] = "" + (roleTs == null ? 0 : roleTs.size());
        numbers[2] = "" + (frequentGroups == null ? 0 : frequentGroups.size());

        return numbers;
    }

    public void transformUserByRecentContacts(final RecentContacts.Response response, final CompareCallBack callBack) {
        // Converts the recent-contact response for the current company on the worker thread. A
        // null conversion becomes an empty list, so the callback's users slot never receives null
        // from here.
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                List<UserT> users = new ArrayList<>();
                List<UserT> tempUsers = UserT.transformByRecent(response, SelectUserControl.getInstance().currentCompany.CompanyID);
                if (tempUsers != null) users = tempUsers;
                EventBus.getDefault().post(new ControlEvent(callBack, users, KEY_USER));
            }
        });

    }

    /**
     * 获取选人描述
     */
    public String getSelectDescription() {

        // When SelectUserControl asks for member counts only, the count-based version is used
        // instead of the itemised text below.
        if (SelectUserControl.getInstance().isOnlyShowUserNum()) {
            return getSelectDescription2();
        } else {

            resultStr = "";
            boolean haveUserORFriends = false;
            boolean haveDepts = false;
            boolean haveRoles = false;
            // Exactly one person shows that person's name; a friend's RemarkName wins over
            // UserName when it is set. Two or more show a count: 2 users and 1 friend give "3人".
            if (allUsers.size() + allFriends.size() == 1) {
                haveUserORFriends = true;
                if (allUsers.size() > 0)
                    resultStr += (TextUtils.isEmpty(allUsers.get(0).UserName) ? "" : allUsers.get(0).UserName);
                if (allFriends.size() > 0) {
                    String name = allFriends.get(0).UserName;
                    if (!TextUtils.isEmpty(allFriends.get(0).RemarkName)) {
                        name = allFriends.get(0).RemarkName;
                    }
                    resultStr += name;
                }

            } else if (allUsers.size() > 0 || allFriends.size() > 0) {
                resultStr += (allFriends.size() + allUsers.size()) + "人";
                haveUserORFriends = true;
            }

            // Department and role parts are skipped when isHideFlockCheck is on, since in that
            // mode department and role picks also put their members into allUsers, which the
            // people count already covers.
            if (!SelectUserControl.getInstance().isHideFlockCheck() && allDepts.size() > 0) {
                haveDepts = true;
                // A full-width comma is placed only when an earlier part was written. Example: 3
                // people and the single department Sales give "3人，Sales".
                boolean iscomma = haveUserORFriends;
                if (allDepts.size() == 1) {
                    resultStr += ((iscomma ? "，" : "") + allDepts.get(0).DeptName);
                } else {
                    resultStr += ((iscomma ? "，" : "") + allDepts.size() + "个部门");
                }
            }

            if (!SelectUserControl.getInstance().isHideFlockCheck() && allRoles.size() > 0) {
                haveRoles = true;
                boolean iscomma = haveUserORFriends || haveDepts;
                if (allRoles.size() == 1) {
                    resultStr += ((iscomma ? "，" : "") + allRoles.get(0).RoleName);
                } else {
                    resultStr += ((iscomma ? "，" : "") + allRoles.size() + "个职位");
                }
            }

            if (allFrequentGroups.size() > 0) {
                boolean iscomma = haveUserORFriends || haveDepts || haveRoles;
                if (allFrequentGroups.size() == 1) {
                    resultStr += ((iscomma ? "，" : "") + allFrequentGroups.get(0).Name);
                } else {
                    resultStr += ((iscomma ? "，" : "") + allFrequentGroups.size() + "个联系人组");
                }
            }
            // Any company pick discards everything built so far and restarts with the friend count
            // and the company count. Example: 2 friends and 1 company give "2人，1个公司". When
            // UIControl.isMultiCompany is false, the whole text becomes "全公司", dropping the friend
            // count as well.
            if (allCompany.size() > 0) {
                resultStr = "";
                boolean hasFriend = false;
                if (allFriends.size() > 0) {
                    hasFriend = true;
                    resultStr += (allFriends.size() + "人");
                }
                if (allCompany.size() > 0) {
                    resultStr += ((hasFriend ? "，" : "") + allCompany.size() + "个公司");
                    if (!SelectUserControl.getInstance().UIControl.isMultiCompany) {
                        resultStr = "全公司";
                    }
                }
            }
            return "已选：" + resultStr;
        }
    }


    /**
     * Counts distinct people by expanding departments, roles and contact groups into users through
     * the database, merging selected users, and subtracting excluded users. Example: department
     * members {a, b}, role members {b, c}, allUsers {c, d} and filterUsers {d} give [a, b], then
     * [a, b, c], then [a, b, c, d], then [a, b, c]; with one friend that is "已选：4人".
     */
    public String getSelectDescription2() {
        resultStr = "";
        List<UserT> userTs = new ArrayList<>();
        if (allDepts.size() > 0) {
            userTs.addAll(getUserFromDept(userTs));
        }
        if (allRoles.size() > 0) {
            userTs.addAll(getUserFroRole(userTs));
        }
        if (allFrequentGroups.size() > 0) {
            userTs.addAll(getUserFromFrequentGroups(userTs));
        }
        if (allUsers.size() > 0) {
            // Selected users are removed before being re-added so anyone already reached through a
            // department, role or group is counted once.
            userTs.removeAll(allUsers);
            userTs.addAll(allUsers);
        }
        if (filterUsers != null)
            userTs.removeAll(filterUsers);
        if (userTs.size() + allFriends.size() == 1) {
            if (userTs.size() > 0)
                resultStr += (TextUtils.isEmpty(userTs.get(0).UserName) ? "" : userTs.get(0).UserName);
            if (allFriends.size() > 0) {
                String name = allFriends.get(0).UserName;
                if (!TextUtils.isEmpty(allFriends.get(0).RemarkName)) {
                    name = allFriends.get(0).RemarkName;
                }
                resultStr += name;
            }

        } else if (userTs.size() > 0 || allFriends.size() > 0) {
            resultStr += (allFriends.size() + userTs.size()) + "人";
        }

        // The company count is appended straight after the people count with no separator. When
        // the picker is not multi-company, the whole text becomes "全公司".
        if (allCompany.size() > 0) {
            resultStr += (allCompany.size() + "个公司");
            if (!SelectUserControl.getInstance().UIControl.isMultiCompany) {
                resultStr = "全公司";
            }
        }
        return "已选：" + resultStr;
    }


    /**
     * Runs on the caller's thread, not on the worker. Each code selects one list, and the model
     * converts itself to that list's type before the remove. An unknown code removes nothing, but
     * UpdateText is still posted.
     */
    public void deleteCheckedUser(CheckedChildModel model) {
        switch (model.type) {
            case 1001:
                allUsers.remove(model.userTransient());
                break;
            case 1002:
                allFriends.remove(model.friendTransient());
                break;
            case 1003:
                allDepts.remove(model.deptTransient());
                break;
            case 1004:
                allRoles.remove(model.roleTransient());
                break;
            case 1005:
                allFrequentGroups.remove(model.frequentGroupTransient());
                break;
            case 1006:
                allCompany.remove(model.companyTransient());
                break;
        }
        //update checked user

        EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.UpdateText));
    }

    /**
     * Appends to groups and childs in step, so childs.get(i) holds the entries shown under
     * groups.get(i). Order: selected friends, then users whose CompanyID is -1001, then one group
     * per company of the signed-in user that has any pick, in query order. A company with no pick
     * adds nothing.
     */
    public void processCheckedData(List<CheckedGroupModel> groups, List<List<CheckedChildModel>> childs) {

        if (allFriends.size() > 0) {
            groups.add(new CheckedGroupModel(1001, "好友"));
            List<CheckedChildModel> friendchilds = new ArrayList<>();
            for (FriendT friend : allFriends) {
                friendchilds.add(new CheckedChildModel().transientFriend(friend));
            }
            childs.add(friendchilds);
        }

        /*extract concern*/
        boolean existConcern = false;
        List<CheckedChildModel> temp = new ArrayList<>();
        // Users with CompanyID -1001 are collected into a group of their own before the
        // per-company pass.
        for (UserT user : allUsers) {
            if (user.CompanyID == -1001) {
                existConcern = true;
                temp.add(new CheckedChildModel().transientUser(user));
            }
        }
        if (existConcern) {
            groups.add(new CheckedGroupModel(1004, "商务好友"));
            childs.add(temp);
        }
        // Queried on the caller's thread. A selected item whose company is not in this result is
        // not listed under any company group.
        List<CompanyT> companys = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (companys != null) {
            for (CompanyT company : companys) {
                boolean existUser = false;
                List<CheckedChildModel> temps = new ArrayList<>();

                for (UserT user : allUsers) {
                    if (user.CompanyID == company.CompanyID) {
                        existUser = true;
                        temps.add(new CheckedChildModel().transientUser(user));
                    }
                }
                // Departments and roles are listed only when isHideFlockCheck is off; when it is
                // on, their members already appear as users.
                if (!SelectUserControl.getInstance().isHideFlockCheck()) {
                    for (DeptT dept : allDepts) {
                        if (dept.CompanyID == company.CompanyID) {
                            existUser = true;
                            temps.add(new CheckedChildModel().transientDeptT(dept));
                        }
                    }
                }
                if (!SelectUserControl.getInstance().isHideFlockCheck()) {
                    for (RoleT role : allRoles) {
                        if (role.CompanyID == company.CompanyID) {
                            existUser = true;
                            temps.add(new CheckedChildModel().transientRoleT(role));
                        }
                    }
                }

                for (FrequentGroupT frequentGroup : allFrequentGroups) {
                    if (frequentGroup.CompanyID == company.CompanyID) {
                        existUser = true;
                        temps.add(new CheckedChildModel().transientContact(frequentGroup));
                    }
                }

                // A selected company replaces whatever narrower entries were gathered for it, so
                // its group shows just the company entry.
                for (CompanyT companyT : allCompany) {
                    if (companyT.CompanyID == company.CompanyID) {
                        temps.clear();
                        existUser = true;
                        temps.add(new CheckedChildModel().transientCompany(companyT));
                    }
                }
                if (existUser) {
                    groups.add(new CheckedGroupModel(1003, company.ShortName));
                    childs.add(temps);
                }
            }
        }
    }

    /**
     * 选中的好友
     */
    public List<FriendT> getFriend() {
        // Returns the live list; changes made by the caller affect the selection.
        return allFriends;
    }

    /**
     * 选中的用户
     */
    public List<UserT> getUsers() {
        // Returns the live list; changes made by the caller affect the selection.
        return allUsers;
    }

    /**
     * 组装成员数据
     */
    public List<UserT> getAllUser() {
        // Union of selected users with members of the selected departments, roles and contact
        // groups, each step skipping users already present, minus excluded users. Friends and
        // group chats are not included.
        List<UserT> userTs = new ArrayList<>();
        if (allUsers.size() > 0) {
            userTs.addAll(allUsers);
        }
        if (allDepts.size() > 0) {
            userTs.addAll(getUserFromDept(userTs));
        }
        if (allRoles.size() > 0) {
            userTs.addAll(getUserFroRole(userTs));
        }
        if (allFrequentGroups.size() > 0) {
            userTs.addAll(getUserFromFrequentGroups(userTs));
        }
        if (filterUsers != null)
            userTs.removeAll(filterUsers);
        return userTs;
    }

    /**
     * 组装成员数据(不过滤人)
     */
    public List<UserT> getUniverseUser() {
        // Starts from every user of each selected company, then swaps in selected users and
        // friends converted to UserT so selected users appear once, then adds members of
        // departments, roles and groups not already present. Exclusions are not applied.
        List<UserT> userTs = new ArrayList<>();
        List<UserT> users = getUserFromAllCompany();
        if (users != null) {
            userTs.addAll(users);
        }
        if (allUsers.size() > 0 || allFriends.size() > 0) {
            userTs.removeAll(allUsers);
            userTs.addAll(getFriendAndUser());
        }
        if (allDepts.size() > 0) {
            userTs.addAll(getUserFromDept(userTs));
        }
        if (allRoles.size() > 0) {
            userTs.addAll(getUserFroRole(userTs));
        }
        if (allFrequentGroups.size() > 0) {
            userTs.addAll(getUserFromFrequentGroups(userTs));
        }
        return userTs;
    }

    /**
     * Friends come first, converted to UserT with RemarkName as UserName plus their sign, pinyin
     * and icon; CompanyID is left unset. The selected users follow as they are.
     */
    public List<UserT> getFriendAndUser() {
        List<UserT> list = new ArrayList<>();
        if (allFriends.size() > 0) {
            List<FriendT> allFriend = FriendT.cloneList(allFriends);
            for (FriendT friend : allFriend) {
                UserT userT = new UserT();
                userT.UserSign = friend.UserSign;
                userT.UserName = friend.RemarkName;
                userT.PinYin = friend.PinYin;
                userT.IconUrl = friend.IconUrl;
                list.add(userT);
            }
        }
        if (allUsers.size() > 0) {
            list.addAll(allUsers);
        }
        return list;
    }

    /**
     * Members of every selected department in the current company, minus users. A local list named
     * allUsers shadows the field, which is why the departments are read as this.allDepts.
     */
    private List<UserT> getUserFromDept(List<UserT> users) {
        List<UserT> allUsers = new ArrayList<>();
        if (this.allDepts.size() > 0) {
            for (DeptT dept : this.allDepts) {
                List<UserT> userTs = DbUtils.query_UserAll_By_DeptCode(SelectUserControl.getInstance().currentCompany.CompanyID, dept.DeptCode);
                if (userTs != null && userTs.size() > 0) {
                    if (users != null)
                        userTs.removeAll(users);
                    if (userTs.size() > 0) {
                        // removeAll then addAll keeps a single copy of a user who belongs to two
                        // departments, placed at its latest position.
                        allUsers.removeAll(userTs);
                        allUsers.addAll(userTs);
                    }
                }
            }
        }
        return allUsers;
    }

    /**
     * Same as the one-argument overload but for an explicit department list. A null users skips
     * the exclusion, which the unchecked branches use to remove every member.
     */
    private List<UserT> getUserFromDept(List<DeptT> deptTs, List<UserT> users) {
        List<UserT> allUsers = new ArrayList<>();
        if (deptTs.size() > 0) {
            for (DeptT dept : deptTs) {
                List<UserT> userTs = DbUtils.query_UserAll_By_DeptCode(SelectUserControl.getInstance().currentCompany.CompanyID, dept.DeptCode);
                if (userTs != null && userTs.size() > 0) {
                    if (users != null)
                        userTs.removeAll(users);
                    if (userTs.size() > 0) {
                        allUsers.removeAll(userTs);
                        allUsers.addAll(userTs);
                    }
                }
            }
        }
        return allUsers;
    }

    /**
     * 获取部门及其子部门下的成员
     */
    protected List<UserT> getUserFromDept(DeptT deptT) {
        // Members of a department and all its descendants in the current company, with no
        // exclusion list. Each user is kept once, at its latest position.
        List<UserT> allUsers = new ArrayList<>();
        List<DeptT> deptTs = new ArrayList<>();
        deptTs.add(deptT);
        List<DeptT> deptTemp = DbUtils.getChildDeptT(deptT);
        if (deptTemp.size() > 0)
            deptTs.addAll(deptTemp);
        for (DeptT dept : deptTs) {
            List<UserT> userTs = DbUtils.query_UserAll_By_DeptCode(SelectUserControl.getInstance().currentCompany.CompanyID, dept.DeptCode);
            if (userTs != null && userTs.size() > 0) {
                allUsers.removeAll(userTs);
                allUsers.addAll(userTs);
            }
        }
        return allUsers;
    }

    /**
     * Members of every selected role in the current company, minus users. The local allUsers
     * shadows the field here too.
     */
    private List<UserT> getUserFroRole(List<UserT> users) {
        List<UserT> allUsers = new ArrayList<>();
        if (this.allRoles.size() > 0) {
            for (RoleT role : this.allRoles) {
                List<UserT> userTs = DbUtils.query_UserAll_By_CompanyID_RoleID(SelectUserControl.getInstance().currentCompany.CompanyID, role.RoleID);
                if (userTs != null && userTs.size() > 0) {
                    if (users != null)
                        userTs.removeAll(users);
                    if (userTs.size() > 0) {
                        allUsers.removeAll(userTs);
                        allUsers.addAll(userTs);
                    }
                }
            }
        }
        return allUsers;
    }

    /**
     * Members of the given roles, minus users when users is not null, de-duplicated the same way
     * as the department helpers.
     */
    private List<UserT> getUserFroRole(List<RoleT> roleTs, List<UserT> users) {
        List<UserT> allUsers = new ArrayList<>();
        if (roleTs.size() > 0) {
            for (RoleT role : roleTs) {
                List<UserT> userTs = DbUtils.query_UserAll_By_CompanyID_RoleID(SelectUserControl.getInstance().currentCompany.CompanyID, role.RoleID);
                if (userTs != null && userTs.size() > 0) {
                    if (users != null)
                        userTs.removeAll(users);
                    if (userTs.size() > 0) {
                        allUsers.removeAll(userTs);
                        allUsers.addAll(userTs);
                    }
                }
            }
        }
        return allUsers;
    }

    /**
     * Wraps one role in a list; a null role yields an empty result without any query.
     */
    private List<UserT> getUserFroRole(RoleT role, List<UserT> users) {
        List<RoleT> roleTs = new ArrayList<>();
        if (role != null)
            roleTs.add(role);
        return getUserFroRole(roleTs, users);
    }

    /**
     * Uses each group's in-memory Users list rather than the database, cloned before filtering.
     * users must not be null here, since removeAll rejects null, unlike the department and role
     * helpers.
     */
    private List<UserT> getUserFromFrequentGroups(List<UserT> users) {
        List<UserT> allUsers = new ArrayList<>();
        for (FrequentGroupT frequentGroup : allFrequentGroups) {
            List<UserT> templist;
            if (frequentGroup.Users != null && frequentGroup.Users.size() > 0) {
                templist = UserT.cloneList(frequentGroup.Users);
                templist.removeAll(users);
                if (templist.size() > 0) {
                    allUsers.removeAll(templist);
                    allUsers.addAll(templist);
                }
            }
        }
        return allUsers;
    }

    /**
     * Every user of each selected company, with no de-duplication across companies.
     */
    private List<UserT> getUserFromAllCompany() {
        List<UserT> allUser = new ArrayList<>();
        for (CompanyT company : allCompany) {
            List<UserT> users = DbUtils.query_UserAll_By_CompanyID(company.CompanyID);
            if (users != null) {
                allUser.addAll(users);
            }
        }
        return allUser;
    }


    /**
     * 是否选中多公司
     */
    public boolean isSelectMultiCompany(List<UserT> userTs) {
        // The first nonzero CompanyID becomes the reference, and the first different one ends the
        // scan. [5, 5, 7] gives true at the third user; [0, 3] gives false, because the reference
        // stays 0 until 3 takes its place. An empty list gives false.
        boolean isMulti = false;
        int companyID = 0;
        for (UserT user : userTs) {
            if (companyID == 0) {
                companyID = user.CompanyID;
            }
            if (companyID != user.CompanyID) {
                isMulti = true;
                break;
            }
        }
        return isMulti;
    }

    /**
     * Only unregisters from EventBus; the selection lists and the executor are left as they are.
     * After this, a later init can register again.
     */
    public void reset() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * One callback for every result kind: hanldeControlEvent fills the slot that matches the event
     * key and passes null for the other lists.
     */
    public interface CompareCallBack {
        void callBackData(boolean isAllSelect, List<ContactModel> contacts, List<FriendT> friends, List<UserT> users, List<DeptT> depts, List<RoleT> roles, List<FrequentGroupT> frequentGroups, List<GroupChatT> groupChats);
    }

    /**
     * Carries a result from the worker to hanldeControlEvent: the caller's callback, the payload
     * (a list or a Boolean) and the key that picks its slot.
     */
    class ControlEvent {
        CompareCallBack callback;
        Object obj;
        int Key;

        ControlEvent(CompareCallBack callback, Object obj, int key) {
            this.callback = callback;
            this.obj = obj;
            this.Key = key;
        }
    }

}
