/*
 * Pulls one company's address-list changes from the server and writes them into the local
 * department, role, user and membership tables. start registers the object on EventBus and sends a
 * request tagged with a timestamp and the last stored modify time. handleResult accepts only the
 * response carrying that tag, unregisters, and applies it through processResult. After a
 * successful write, the server's modify time is stored under type 2005. When a colleague list
 * arrived, judgeIgoreUser fetches details for company users that have no related-user record
 * before the caller's listener is told.
 */
package com.selrador.mobile.admin.updateData;

import android.database.SQLException;

import com.selrador.mobile.admin.control.NetSynchroControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.synchro.AddressList;
import com.selrador.mobile.module.internet.synchro.ListUserCompanyInfo;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.DeptUserT;
import com.selrador.mobile.module.table.RelatUserT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.RoleUserT;
import com.selrador.mobile.module.table.SynRecordT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SynAddressList {

    /**
     * Target for the outcome callback; null is allowed and each call site checks it.
     */
    UpdateListener listener;
    int companyID;
    /**
     * Timestamp taken in start and sent with the request; 0 means start has not run.
     */
    long eventTag;

    public void start(int CompanyID, UpdateListener updateListener) {
        // Registering before the request is sent means a response posted quickly still finds this
        // subscriber.
        EventBus.getDefault().register(this);
        this.listener = updateListener;
        this.companyID = CompanyID;
        eventTag = DateFormatUtils.getSysTimeStamp();
        // getTime supplies the last stored modify time for this company, or 0 when none is stored.
        NetSynchroControl.GET_ADDRESSLIST(eventTag, companyID, getTime(companyID));
    }

    /**
     * ASYNC mode runs this on a background thread apart from the poster, so the database work and
     * the listener callbacks happen there.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleResult(AddressList.Response response) {
        // Every registered instance receives every AddressList response, so the tag check keeps
        // one instance from consuming another request's result.
        if (eventTag == 0 || eventTag != response.eventTag) return;

        // Unregistering on the first matching response means each start call handles exactly one
        // response.
        reset();

        if (response.Code == 0) {
            LogUtils.D("Morgan", "获取公司通讯录完成");
            boolean isHaveUser = false;
            try {
                if (response.Result != null) {
                    // A null Result counts as success with no table changes, and the modify time
                    // is still saved.
                    isHaveUser = processResult(response.Result, companyID);
                }
            } catch (SQLException e) {
                // The return skips both saving the modify time and the missing-user check.
                if (listener != null)
                    listener.updateFailure();
                return;
            }
            // The server's modify time is stored after processing, so the next request asks only
            // for changes after it, and a failed write is asked for again.
            saveSyanTime(response.LastModifyTime, companyID);

            // When the result carried no colleague list, success is reported without the
            // missing-user check.
            if (isHaveUser) {
                // A failed lookup of missing users still reports success to the caller, because
                // the address list is already written by then.
                judgeIgoreUser(companyID, new JudgListener() {
                    @Override
                    public void updateSuccess() {
                        if (listener != null)
                            listener.updateSuccess();
                    }

                    @Override
                    public void updateFailure() {
                        if (listener != null)
                            listener.updateSuccess();
                    }
                });
            } else {
                if (listener != null)
                    listener.updateSuccess();
            }


        } else {
            // A nonzero Code leaves every table and the stored modify time untouched.
            LogUtils.D("Morgan", "获取公司通讯录失败companyID = " + companyID);
            if (listener != null)
                listener.updateFailure();
        }
    }

    /**
     * Applies the server result for one company. Opt 1 means delete everything then insert.
     * ColleagueOpt 2 means upsert each user. Any other value leaves that table untouched. Returns
     * true only when a colleague list was applied. An SQLException stops the remaining steps and
     * is thrown on to the caller.
     */
    protected boolean processResult(AddressList.ResultBean result, int companyID) {
        boolean isHaveUser = false;
        try {
            boolean isHaveDeptUser = false;
            boolean isHaveRoleUser = false;

            List<DeptUserT> deptUserList = null;
            List<RoleUserT> roleUserList = null;

            // Departments and roles are only ever replaced wholesale; with Opt 1 but a null list
            // the delete is skipped too, so the old rows stay.
            if (result.DeptOpt == 1) {
                if (result.Depts != null) {
                    DbUtils.delete_Dept_ByCurrUserSign_CompanyID(companyID);
                    List<DeptT> list = new ArrayList<>();
                    for (AddressList.DeptsBean bean : result.Depts) {
                        list.add(bean.conver(companyID));
                    }
                    DbHelper.getInstance().getDeptTDao().insertInTx(list);
                }
            }
            if (result.RoleOpt == 1) {
                if (result.Roles != null) {
                    DbUtils.delete_Role_ByCurrUserSign_CompanyID(companyID);
                    List<RoleT> list = new ArrayList<>();
                    for (AddressList.RolesBean bean : result.Roles) {
                        list.add(bean.conver(companyID));
                    }
                    DbHelper.getInstance().getRoleTDao().insertInTx(list);
                }
            }
            if (result.ColleagueOpt == 1) {
                if (result.Colleagues != null) {
                    isHaveUser = true;
                    // Related-user records are read before the delete so their icon and status can
                    // be copied onto the freshly converted users.
                    List<RelatUserT> relatUsers = DbUtils.query_RelatUserT();
                    DbUtils.delete_User_ByCurrUserSign_CompanyID(companyID);
                    List<UserT> list = new ArrayList<>();
                    for (AddressList.ColleaguesBean bean : result.Colleagues) {
                        UserT user = bean.conver(companyID);
                        insertUsersIcon(user, relatUsers);
                        list.add(user);
                    }

                    DbHelper.getInstance().getUserTDao().insertInTx(list);
                }
            } else if (result.ColleagueOpt == 2) {
                // On the upsert path, stored users of the company that are absent from the list
                // are kept, and each user is saved separately rather than in one batch.
                if (result.Colleagues != null) {
                    isHaveUser = true;
                    List<RelatUserT> relatUsers = DbUtils.query_RelatUserT();
                    for (AddressList.ColleaguesBean bean : result.Colleagues) {
                        UserT user = bean.conver(companyID);
                        insertUsersIcon(user, relatUsers);
                        DbUtils.saveOne(user);
                    }
                }
            }

            // Removals run after the colleague step, so a sign that appears in both Colleagues and
            // RemoveUsers ends up deleted.
            if (result.RemoveUsers != null) {
                for (Long userSign : result.RemoveUsers) {
                    DbUtils.delete_User_By_CompanyID_UserSign(companyID, userSign);
                }
            }

            // Flags are recomputed over all stored users of the company, not only those just
            // received, so a user dropped from SuperUsers or Managers is cleared too.
            List<UserT> users = DbUtils.query_UserAll_By_CompanyID(companyID);

            List<UserT> changeUsers = new ArrayList<>();
            for (UserT user : users) {
                // non-short-circuit OR so both flags get updated
                if (isSuperUsers(user, result.SuperUsers) | isManagerUsers(user, result.Managers)) {
                    changeUsers.add(user);
                }
            }

            // Changed users are rewritten by deleting and then inserting the same objects.
            if (changeUsers.size() > 0) {
                DbHelper.getInstance().getUserTDao().deleteInTx(changeUsers);
                DbHelper.getInstance().getUserTDao().insertInTx(changeUsers);
            }


            // The membership lists are kept for SynProcessData; each stays null when its Opt is
            // not 1 or its list is null.
            if (result.DeptUserOpt == 1) {
                if (result.DeptUsers != null) {
                    isHaveDeptUser = true;
                    DbUtils.delete_DeptUser_ByCurrUserSign_CompanyID(companyID);
                    deptUserList = new ArrayList<>();
                    for (AddressList.DeptUsersBean bean : result.DeptUsers) {
                        deptUserList.addAll(bean.conver(companyID));
                    }
                    DbHelper.getInstance().getDeptUserTDao().insertInTx(deptUserList);
                }
            }
            if (result.RoleUserOpt == 1) {
                if (result.RoleUsers != null) {
                    isHaveRoleUser = true;
                    DbUtils.delete_RoleUser_ByCurrUserSign_CompanyID(companyID);
                    roleUserList = new ArrayList<>();
                    for (AddressList.RoleUsersBean bean : result.RoleUsers) {
                        roleUserList.addAll(bean.conver(companyID));
                    }
                    DbHelper.getInstance().getRoleUserTDao().insertInTx(roleUserList);
                }
            }

            // HideRole is stored per company as a boolean that is true only for the value 1, and
            // it is written on every call.
            PreferencesUtils.put(companyID, "key_hiderole", result.HideRole == 1);
            // SynProcessData gets both lists together when both tables were replaced, otherwise
            // only the one that was; when neither was replaced it is not called.
            if (isHaveDeptUser && isHaveRoleUser) {
                new SynProcessData().process(companyID, deptUserList, roleUserList);
            } else if (isHaveDeptUser) {
                new SynProcessData().processDept(companyID, deptUserList);
            } else if (isHaveRoleUser) {
                new SynProcessData().processRole(companyID, roleUserList);
            }


        } catch (SQLException e) {
            // The exception is logged and rethrown; steps already done are not rolled back here,
            // and the later steps are skipped.
            LogUtils.E("Morgan", e.toString());
            throw e;
        }

        return isHaveUser;

    }

    /**
     * Brings user.Manager in line with the server list and reports whether it changed. Example:
     * Manager 1 with the sign not in the list gives Manager 0 and true. Manager 0 with the sign in
     * the list gives 1 and true. Manager 1 with the sign in the list returns false with no change.
     * A null list leaves the flag as it is and returns false.
     */
    private boolean isManagerUsers(UserT user, List<Long> managers) {
        if (managers != null) {
            boolean oldJudge = false;
            boolean newJudge = false;

            if (user.Manager == 1) {
                oldJudge = true;
            }

            for (Long userSign : managers) {
                if (user.UserSign == userSign) {
                    newJudge = true;
                    if (user.Manager != 1) {
                        user.Manager = 1;
                        return true;
                    }

                    break;
                }
            }

            if (!newJudge)
                user.Manager = 0;
            if (oldJudge && !newJudge)
                return true;
            else
                return false;

        } else {
            return false;
        }
    }

    /**
     * Applies the same rule as isManagerUsers to SuperUser and the SuperUsers list.
     */
    private boolean isSuperUsers(UserT user, List<Long> superUsers) {
        if (superUsers != null) {
            boolean oldJudge = false;
            boolean newJudge = false;

            if (user.SuperUser == 1) {
                oldJudge = true;
            }

            for (Long userSign : superUsers) {
                if (user.UserSign == userSign) {
                    newJudge = true;
                    if (user.SuperUser != 1) {
                        user.SuperUser = 1;
                        return true;
                    }

                    break;
                }
            }

            if (!newJudge)
                user.SuperUser = 0;
            if (oldJudge && !newJudge)
                return true;
            else
                return false;

        } else {
            return false;
        }
    }

    /**
     * Finds company users whose sign has no related-user record and asks the server for their
     * details; when either query returns null, or no user is missing, it reports success at once.
     */
    private void judgeIgoreUser(final int companyID, final JudgListener listener) {
        List<RelatUserT> relatUsers = DbUtils.query_RelatUserT();
        final List<UserT> Users = DbUtils.query_UserAll_By_CompanyID(companyID);

        if (relatUsers != null && Users != null) {


            // Iterating backwards keeps the indices still to be visited stable while matched users
            // are removed. Example: [A, B, C] with a record for B visits C, removes B, then visits
            // A, leaving [A, C].
            for (int i = Users.size() - 1; i >= 0; i--) {
                for (RelatUserT relatUserT : relatUsers) {
                    if (Users.get(i).UserSign == relatUserT.UserSign) {
                        Users.remove(i);
                        break;
                    }
                }
            }

            if (Users.size() > 0) {
                LogUtils.D("Morgan", "有遗漏用户，数量为" + Users.size());

                List<ListUserCompanyInfo.RequestBean> beans = new ArrayList<>();
                for (UserT userT : Users) {
                    beans.add(new ListUserCompanyInfo.RequestBean(userT.UserSign));
                }


                // The callback captures the remaining Users list and rewrites those rows itself.
                new SynIgnoreUserInfo().start(beans, new SynIgnoreUserInfo.UpdateListener() {
                    @Override
                    public void updateSuccess(List<ListUserCompanyInfo.ResultBean> Result) {

                        if (Result != null) {
                            for (ListUserCompanyInfo.ResultBean bean : Result) {

                                // Each returned bean is first saved in its converted form, then
                                // its icon and status are copied onto the matching user.
                                DbUtils.saveOne(bean.convert());

                                for (UserT user : Users) {
                                    if (user.UserSign == bean.UserSign) {
                                        user.IconUrl = bean.IconUrl;
                                        user.Status = bean.Status;
                                        break;
                                    }
                                }
                            }

                            // All missing users are rewritten, including any the server returned
                            // nothing for, which keep their previous values.
                            DbHelper.getInstance().getUserTDao().deleteInTx(Users);
                            DbHelper.getInstance().getUserTDao().insertInTx(Users);
                        }
                        // A null Result still reports success, with nothing written.
                        listener.updateSuccess();
                    }

                    @Override
                    public void updateSuccess(String Result) {

                    }

                    @Override
                    public void updateFailure() {
                        listener.updateFailure();
                    }
                });
            } else {
                listener.updateSuccess();
            }

        } else {
            listener.updateSuccess();
        }
    }

    /**
     * Copies IconUrl and Status from the first related-user record with the same sign; when
     * nothing matches, the values from the server bean stay.
     */
    private void insertUsersIcon(UserT user, List<RelatUserT> relatUsers) {
        for (RelatUserT relatUser : relatUsers) {
            if (user.UserSign == relatUser.UserSign) {
                user.IconUrl = relatUser.IconUrl;
                user.Status = relatUser.Status;
                break;
            }
        }
    }

    /**
     * The record is keyed by company and type 2005, the same key getTime reads back.
     */
    private void saveSyanTime(long lastUpdateTime, int companyID) {
        DbUtils.saveOne(new SynRecordT(companyID, lastUpdateTime, 2005));
    }

    /**
     * Looks up the current user's record for this company under type 2005; when no record exists
     * the result is 0.
     */
    private long getTime(int companyID) {
        SynRecordT synRecord = DbUtils.dbVsersion_query_SynRecord(UserConfig.getInstance().getUserSign(),
                companyID,
                2005);
        return synRecord != null ? synRecord.lastUpdateTime : 0;
    }

    private void reset() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reports the outcome of one address-list sync; success also covers a failed missing-user
     * lookup.
     */
    public interface UpdateListener {
        void updateSuccess();

        void updateFailure();
    }

    /**
     * Reports the outcome of the missing-user lookup back to handleResult.
     */
    public interface JudgListener {
        void updateSuccess();

        void updateFailure();
    }
}
