/*
 * Singleton that runs one contact-selection flow from start to finish. startActivity copies a
 * CommonSelectResult into three sub-controllers (UI, data, extra), looks up the current company
 * and launches the screen code chosen by the result's flags. Each screen in the flow registers on
 * an activity stack. processBackData or setResultOk then hands the picks back, and reset clears
 * the data and finishes every stacked activity. startActivity must run before the other methods,
 * because UIControl, dataControl and extraControl stay null until it does; only isSingle,
 * isGreatGroupChat and isLock guard against that.
 */
package com.selrador.mobile.admin.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.event.CommonSelectEvent;
import com.selrador.mobile.module.table.CommonSelectT;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class SelectUserControl {

    /**
     * Rebuilt on each startActivity, so every flow starts from fresh option, data and extra state.
     */
    public SelectUserUIControl UIControl;
    public SelectUserDataControl dataControl;
    public SelectUserExtraControl extraControl;

    private static SelectUserControl client;
    public static SelectUserControl getInstance() {
        if (client == null) {
            client = new SelectUserControl();
        }
        return client;
    }

    public CompanyT currentCompany;
    /**
     * Activities of the current flow in opening order: the bottom element receives the result and
     * the top element is the one being shown.
     */
    private Stack<Activity> activityStack;

    /**
     * 已新的结构体开始新的进程
     */
    public void startActivity(Context cx, BaseFragment fg, CommonSelectResult result, int requestCode) {
        // Drops references left by an earlier flow without finishing those activities.
        if (activityStack != null) {
            activityStack.clear();
        }
        // This must run before the sub-controllers are built, because each init copies
        // result.extra; isICUI then reports true.
        if (ApplicationUtils.isICApp(cx)) {
            result.extra = CommonSelectResult.CUSTOMMADE_TWO;
        }
        UIControl = new SelectUserUIControl().init(result);
        dataControl = new SelectUserDataControl().init(result);
        extraControl = new SelectUserExtraControl().init(result);
        // Loaded from the database by result.companyID; SelectUserUIControl.getArrayString later
        // reads it for tab titles.
        currentCompany = UIControl.getCompany();
        // Branch order sets priority. A friends-only request wins over every other flag, and the
        // custom-made checks come before role-only.
        if (result.isOnlyFriend) {
            StartUtils.GoForResult(fg, null, 677, requestCode);
        }
        else if (!isMultiOrSingle() && currentCompany == null) {
            LogUtils.D("Morgan", "error ：单个公司选人情况下，没有公司ID");
        }
        else if (result.isCustomMade) {
            StartUtils.GoForResult(fg, null, 670, requestCode);
        }
        else if (result.extra == CommonSelectResult.CUSTOMMADE_ONE) {
            // Loads the users of the department named by extraStr in result.companyID and preloads
            // them into the data controller before the screen opens.
            result.showUsers = dataControl.getUserFromDept(new DeptT(result.extraStr, result.companyID));
            if (result.showUsers.size() > 0) {
                dataControl.showUsers.addAll(result.showUsers);
            }
            StartUtils.GoForResult(fg, null, 670, requestCode);
        }
        else if (result.isOnlyRole) {
            StartUtils.GoForResult(fg, null, 666, requestCode);
        }
        else {
            // Only this branch can start from a plain Context when no fragment is given. The
            // branches above always pass fg.
            if (fg != null) {
                if (isMultiOrSingle()) {
                    StartUtils.GoForResult(fg, null, 669, requestCode);
                }
                else {
                    StartUtils.GoForResult(fg, null, 665, requestCode);
                }
            }
            else {
                if (isMultiOrSingle()) {
                    StartUtils.GoForResult(cx, null, 669, requestCode);
                }
                else {
                    StartUtils.GoForResult(cx, null, 665, requestCode);
                }
            }
        }
    }

    /**
     * When the extra controller claims the result it handles it on the top activity, and nothing
     * is saved or reset here. Otherwise every selection kind is copied onto the original result
     * object.
     */
    public void processBackData() {
        if (extraControl.haveExtra()) {
            extraControl.handleExtra(currentActivity());
        }
        else {
            CommonSelectResult result = UIControl.getCommonSelectResult();
            List<UserT> users = dataControl.getAllUser();
            result.resultStr = dataControl.resultStr;
            result.checkedFriends = dataControl.getFriend();
            result.checkedUsers = dataControl.getUsers();
            result.isSelectMultiCompany = dataControl.isSelectMultiCompany(users);
            result.checkedDepts = dataControl.allDepts;
            result.checkedRoles = dataControl.allRoles;
            result.checkedGroups = dataControl.allGroupChats;
            result.checkedCompanys = dataControl.allCompany;
            result.checkedContacts = dataControl.allFrequentGroups;
            result.companyID = UIControl.companyID;
            result.requestCode = UIControl.requestCode;
            result.checkedAllUsers = users;
            // The table is emptied before saving, so it holds exactly one stored selection, the
            // latest.
            DbHelper.getInstance().getCommonSelectTDao().deleteAll();
            DbUtils.saveOne(new CommonSelectT().setDbEntity(result));
            // A nonzero request code is announced through EventBus. With zero, RESULT_OK is set on
            // the bottom activity, which is the one started for a result.
            if (UIControl.requestCode != 0) {
                EventBus.getDefault().post(new CommonSelectEvent(UIControl.requestCode));
            }
            else {
                Activity activity = getInstance().firistActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                }
            }
            reset();
        }
    }

    /**
     * Same hand-back as the zero-request-code path of processBackData, but it carries the caller's
     * Intent and stores nothing.
     */
    public void setResultOk(Intent intent) {
        Activity activity = getInstance().firistActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        reset();
    }

    /**
     * True only when the UI controller chose code 669, which happens when a multi-company list was
     * supplied. A code of 0, with neither list set, counts as single-company.
     */
    public boolean isMultiOrSingle() {
        return UIControl.getFirstFragment() == 669;
    }

    /**
     * Reports locked before any flow exists so callers do nothing. While data is locked it also
     * shows a "please wait" toast on the top activity.
     */
    public boolean isLock() {
        if (dataControl == null) {
            return true;
        }
        if (dataControl.isLock) {
            Activity activity = currentActivity();
            if (activity != null) {
                ToastUtils.showToast(currentActivity(), "正在快速处理数据，请稍等");
            }
        }
        return dataControl.isLock;
    }

    public boolean isSingle() {
        return UIControl != null ? UIControl.isSingleSelect : false;
    }

    public boolean isGreatGroupChat() {
        return UIControl != null ? UIControl.isGreatGroupChat : false;
    }

    /**
     * CUSTOMMADE_ONE counts as custom-made too, while isCustomMadeOne matches that extra alone.
     */
    public boolean isCustomMade() {
        return UIControl.isCustomMade || UIControl.extra == CommonSelectResult.CUSTOMMADE_ONE;
    }

    public boolean isCustomMadeOne() {
        return UIControl.extra == CommonSelectResult.CUSTOMMADE_ONE;
    }

    public boolean isHideFlockCheck() {
        return UIControl.isHideFlockCheck;
    }

    public boolean isOnlyRole() {
        return UIControl.isOnlyRole;
    }

    public boolean isHideDelpt() {
        return UIControl.isHideDelpt;
    }

    public boolean isHideRole() {
        return UIControl.isHideRole;
    }

    public boolean isICUI() {
        return UIControl.extra == CommonSelectResult.CUSTOMMADE_TWO;
    }
    public boolean isOnlyShowUserNum() {
        return UIControl.isOnlyShowUserNum;
    }

    /**
     * In single-select mode without an extra handler, the first pick ends the flow at once. true
     * tells the caller the activities are already finishing.
     */
    public boolean isDataBack() {
        if (isSingle() && !extraControl.haveExtra()) {
            processBackData();
            return true;
        }
        return false;
    }


    /**
     * The stack is created lazily, so currentActivity and firistActivity need at least one
     * addActivity call first.
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        return activityStack.empty() ? null : activityStack.lastElement();
    }

    public Activity firistActivity() {
        // The bottom of the stack, the first activity added in this flow.
        return activityStack.empty() ? null : activityStack.firstElement();
    }

    public void finishActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Matches the exact runtime class only, so subclasses of cls are not finished.
     */
    public void finishActivity(Class<?> cls) {
        // iterate over a copy, since finishActivity removes from the stack
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls) ) {
                finishActivity(activity);
            }
        }
    }

    /**
     * finish() does not remove entries, so indexed iteration over a fixed size stays valid, and
     * clear() empties the stack afterwards.
     */
    public void finishAllActivity() {
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Data is reset before the screens close.
     */
    public void reset() {
        dataControl.reset();
        finishAllActivity();
    }




}
