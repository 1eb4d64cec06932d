/*
 * Shows the selection passed in the "callback_result" extra: the whole company, colleagues,
 * departments and roles. The user can remove entries and then sends the edited result back.
 * Section labels come from the "BUNDLE_SHOW_CONTENT" string array, read by index: 0 is whole
 * company, 1 colleagues, 2 departments and 3 roles. The confirm button can ask ImSkipChatUtils to
 * open a new chat or add users to a group, with replies coming to handler as 1009 or 1010.
 * Otherwise it hands the result to the CommonSelectUserActivity found in mActivityArray. The
 * selected lists are the same list objects held by commonSelectedResult, so removals show up in
 * the returned result. A dialog can also post a contact group built from the selection through
 * HttpClient, and MyHandler receives the reply.
 */
package com.selrador.mobile.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.showcommonselectuser.ShowColleagueAdapter;
import com.selrador.mobile.adapter.showcommonselectuser.ShowDeptAdapter;
import com.selrador.mobile.adapter.showcommonselectuser.ShowRoleAdapter;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.bean.users.RecentlyGroupBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.fragment.commonselectuser.SelectCommonFragment;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyListView;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipChatUtils;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShowCommonSelectUserActivity extends BaseActivity {

    private Context context;
    private LinearLayout ll_all_company;
    private LinearLayout ll_colleague;
    private LinearLayout ll_dept;
    private LinearLayout ll_role;
    /**
     * Labels indexed 0 to 3 (whole company, colleagues, departments, roles), used both as section
     * titles and as unit words in the range text.
     */
    private String[] stringArray;
    private ShowColleagueAdapter showColleagueAdapter;
    private ShowDeptAdapter showDeptAdapter;
    private ShowRoleAdapter showRoleAdapter;
    private CommonSelectedResult commonSelectedResult;
    /**
     * Taken from commonSelectedResult in showView; the delete handlers clear its isSelectedAll,
     * isSelectedMe and isSelectedMyDept flags.
     */
    private CommonSelectedResult.CommonSelectUser commonSelectUser;
    /**
     * The three selected lists are the same objects as the ones in commonSelectedResult, so
     * removing an entry here also edits the result that is sent back.
     */
    private List<T_OUSI> selectedUserList;
    private List<T_OCDP> selectedDeptList;
    private List<T_OPRE> selectedRoleList;
    /**
     * Departments of the signed-in user, loaded from the database the first time a department is
     * deleted, and reloaded while the list is empty.
     */
    private List<T_OCDP> myDeptList;
    private Button btn_right;
    /**
     * Signed-in user, looked up by Company's userSign the first time a colleague is deleted.
     */
    private T_OUSI currentUser;
    private EditText et_group_name;
    private CheckBox cb;
    private TextView tv_create_group;
    /**
     * Message code HttpClient uses when it posts the create-group reply to myHandler.
     */
    private static final int CREATE_GROUP = 0;
    private MyHandler myHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_common_select_user);
        context = this;
        // initView must run before initBundleData, because showView hides the layouts and fills
        // the adapters that initView creates.
        initView();
        initBundleData();
        // myHandler is only needed when the create-group dialog is confirmed, so creating it after
        // the views are set up is enough.
        myHandler = new MyHandler(this);
    }

    @Override
    public void onBackPressed() {
        // Stores the edited result as RESULT_OK before the default back handling runs.
        setReturnResult();
        super.onBackPressed();
    }

    /**
     * 初始化view
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // May be null; each section init checks it before reading its label.
        stringArray = bundle.getStringArray("BUNDLE_SHOW_CONTENT");
        initTitle();
        initAllCompany();
        initColleague();
        initDept();
        initRole();
        initCreateGroup();
    }

    private void initTitle() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("已选");
        // The back icon also returns the edited result rather than discarding it.
        findViewById(R.id.imgBtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturnResult();
            }
        });
        this.btn_right = (Button) this.findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText("确定");
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For chat requests the button stays disabled until the handler gets a reply, so
                // repeated taps cannot start a second request; only the failure paths enable it
                // again.
                if (commonSelectedResult.isNewGroup) {
                    btn_right.setEnabled(false);
                    ImSkipChatUtils.openNewChat(context, commonSelectedResult, handler, 1009);
                } else if (commonSelectedResult.isAddUserInGroup) {
                    btn_right.setEnabled(false);
                    ImSkipChatUtils.openNewChat(context, commonSelectedResult, handler, 1010);
                } else {
                    // Plain selection: range text is recomputed and the result goes straight to
                    // the picker activity; if no picker is on the stack the tap does nothing and
                    // this screen stays open.
                    CommonSelectUserActivity instance = getCommonSelectUserActivity();
                    if (instance != null) {
                        setRangText();
                        instance.setSelectResult(commonSelectedResult);
                        instance.setReturnResult(commonSelectedResult.isHaveData());
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Receives replies from ImSkipChatUtils.openNewChat: 1009 for a new group chat and 1010 for
     * adding users to a group, with arg1 200 meaning success.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1009:
                    if (msg.arg1 == 200) {
                        String obj = (String) msg.obj;
                        // An empty, zero or negative id counts as a failure, so the button is
                        // re-enabled and a toast is shown.
                        if (!TextUtils.isEmpty(obj)) {
                            // msg.obj carries the new group id as a decimal string.
                            int groupId = Integer.valueOf(obj);
                            if (groupId > 0) {
                                // On success the group chat opens and both the picker and this
                                // screen close; the break skips the failure lines below.
                                ImSkipPageUtils.goToTribeChattingActivity(context,groupId);
                                CommonSelectUserActivity instance = getCommonSelectUserActivity();
                                if(instance != null) {
                                    instance.close();
                                }
                                close();
                                break;
                            }
                        }
                    }
                    btn_right.setEnabled(true);
                    Toast.makeText(context,"创建失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                // As with 1009, any arg1 other than 200 is treated as failure here.
                case 1010:
                    if(msg.arg1 == 200) {
                        CommonSelectUserActivity instance = getCommonSelectUserActivity();
                        if (instance != null) {
                            setRangText();
                            instance.setSelectResult(commonSelectedResult);
                            instance.setReturnResult(commonSelectedResult.isHaveData());
                            finish();
                        }
                    } else {
                        btn_right.setEnabled(true);
                        Toast.makeText(context,"添加失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }


            // Returning false lets the Handler go on to its own handleMessage after this callback.
            return false;
        }
    });

    private void initAllCompany() {
        ll_all_company = (LinearLayout) findViewById(R.id.ll_activity_show_common_select_user_all_company);
        TextView tv_all_company = (TextView) findViewById(R.id.tv_activity_show_common_select_user_all_company);
        if (stringArray != null) {
            tv_all_company.setText(stringArray[0]);
        }
        ImageView iv_delete_all_company = (ImageView) findViewById(R.id.iv_activity_show_common_select_user_delete_all_company);
        iv_delete_all_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the whole-company entry hides its row, sets a static flag read by
                // SelectCommonFragment, and clears isSelectedAll so the range text is rebuilt from
                // the lists.
                ll_all_company.setVisibility(View.GONE);
                SelectCommonFragment.changeAllCompanyStatus = true;
                commonSelectUser.isSelectedAll = false;
            }
        });
    }

    private void initColleague() {
        ll_colleague = (LinearLayout) findViewById(R.id.ll_activity_show_common_select_user_colleague);
        TextView tv_colleague = (TextView) findViewById(R.id.tv_activity_show_common_select_user_colleague);
        if (stringArray != null) {
            tv_colleague.setText(stringArray[1]);
        }
        MyListView lv_colleague = (MyListView) findViewById(R.id.lv_activity_show_common_select_user_colleague);
        lv_colleague.setFocusable(false);
        showColleagueAdapter = new ShowColleagueAdapter(context);
        lv_colleague.setAdapter(showColleagueAdapter);
        this.showColleagueAdapter.setOnDeleteColleagueListener(new ShowColleagueAdapter.OnDeleteColleagueListener() {
            @Override
            public void onDelete(T_OUSI ousi) {
                if (selectedUserList != null) {
                    // Looked up once and cached in currentUser for later deletes.
                    if (currentUser == null) {
                        currentUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
                    }
                    // Removing yourself also clears isSelectedMe. If there was no CommonSelectUser
                    // yet, a new one is created to hold that flag.
                    if (currentUser.equals(ousi)) {
                        if (commonSelectUser == null) {
                            commonSelectUser = new CommonSelectedResult.CommonSelectUser();
                        }
                        commonSelectUser.isSelectedMe = false;
                    }
                    // Removal goes by T_OUSI equality; when the last colleague is removed the
                    // whole section is hidden.
                    selectedUserList.remove(ousi);
                    if (selectedUserList.isEmpty()) {
                        ll_colleague.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initDept() {
        ll_dept = (LinearLayout) findViewById(R.id.ll_activity_show_common_select_user_dept);
        TextView tv_dept = (TextView) findViewById(R.id.tv_activity_show_common_select_user_dept);
        if (stringArray != null) {
            tv_dept.setText(stringArray[2]);
        }
        MyListView lv_dept = (MyListView) findViewById(R.id.lv_activity_show_common_select_user_dept);
        lv_dept.setFocusable(false);
        showDeptAdapter = new ShowDeptAdapter(context);
        lv_dept.setAdapter(showDeptAdapter);
        this.showDeptAdapter.setOnDeleteDeptListener(new ShowDeptAdapter.OnDeleteDeptListener() {
            @Override
            public void onDelete(T_OCDP ocdp) {
                if (selectedDeptList != null) {
                    // Loads the user's own departments on the first delete, and again whenever the
                    // cached list is empty.
                    if (myDeptList == null || myDeptList.isEmpty()) {
                        myDeptList = DbUtils.queryT_OCDP_ByUserSign(Company.getInstance().userSign);
                    }
                    // Removing one of your own departments clears isSelectedMyDept, in the same
                    // way colleague removal clears isSelectedMe.
                    if (myDeptList.contains(ocdp)) {
                        if (commonSelectUser == null) {
                            commonSelectUser = new CommonSelectedResult.CommonSelectUser();
                        }
                        commonSelectUser.isSelectedMyDept = false;
                    }
                    selectedDeptList.remove(ocdp);
                    if (selectedDeptList.isEmpty()) {
                        ll_dept.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initRole() {
        ll_role = (LinearLayout) findViewById(R.id.ll_activity_show_common_select_user_role);
        TextView tv_role = (TextView) findViewById(R.id.tv_activity_show_common_select_user_role);
        if (stringArray != null) {
            tv_role.setText(stringArray[3]);
        }
        MyListView lv_role = (MyListView) findViewById(R.id.lv_activity_show_common_select_user_role);
        lv_role.setFocusable(false);
        showRoleAdapter = new ShowRoleAdapter(context);
        lv_role.setAdapter(showRoleAdapter);
        this.showRoleAdapter.setOnDeleteRoleListener(new ShowRoleAdapter.OnDeleteRoleListener() {
            @Override
            public void onDelete(T_OPRE opre) {
                if (selectedRoleList != null) {
                    // Roles carry no flag, so deletion only edits the list and hides the section
                    // once it is empty.
                    selectedRoleList.remove(opre);
                    if (selectedRoleList.isEmpty()) {
                        ll_role.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initCreateGroup() {
        tv_create_group = (TextView) findViewById(R.id.tv_activity_show_common_select_user_create_group);
        tv_create_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateGroupDialog();
            }
        });
    }

    /**
     * 初始化bundle数据
     */
    private void initBundleData() {
        Bundle bundle = getIntent().getExtras();
        // When the extra is missing, showView is skipped and every section keeps the visibility
        // set in its layout.
        this.commonSelectedResult = (CommonSelectedResult) bundle.getSerializable("callback_result");
        if (commonSelectedResult != null) {
            showView();
        }
    }

    /**
     * 展示view
     */
    private void showView() {
        commonSelectUser = this.commonSelectedResult.commonSelectUser;
        if (commonSelectUser != null) {
            boolean selectAll = commonSelectUser.isSelectedAll;
            // With the whole company selected, the other sections become INVISIBLE so they keep
            // their space. Any of them that is empty is then set to GONE below; for example, two
            // colleagues and no departments leaves colleagues invisible and departments gone.
            if (selectAll) {
                ll_colleague.setVisibility(View.INVISIBLE);
                ll_dept.setVisibility(View.INVISIBLE);
                ll_role.setVisibility(View.INVISIBLE);
            } else {
                ll_all_company.setVisibility(View.GONE);
            }
        } else {
            ll_all_company.setVisibility(View.GONE);
        }
        this.selectedUserList = commonSelectedResult.selectedUserList;
        if (selectedUserList != null && !selectedUserList.isEmpty()) {
            showColleagueAdapter.setData(selectedUserList);
            showColleagueAdapter.notifyDataSetChanged();
        } else {
            ll_colleague.setVisibility(View.GONE);
        }
        this.selectedDeptList = commonSelectedResult.selectedDeptList;
        if (selectedDeptList != null && !selectedDeptList.isEmpty()) {
            showDeptAdapter.setData(selectedDeptList);
            showDeptAdapter.notifyDataSetChanged();
        } else {
            ll_dept.setVisibility(View.GONE);
        }
        this.selectedRoleList = commonSelectedResult.selectedRoleList;
        if (selectedRoleList != null && !selectedRoleList.isEmpty()) {
            showRoleAdapter.setData(selectedRoleList);
            showRoleAdapter.notifyDataSetChanged();
        } else {
            ll_role.setVisibility(View.GONE);
        }
        // The create-group entry is only offered when the result is marked as OA.
        boolean isOA = commonSelectedResult.isOA;
        if(!isOA) {
            tv_create_group.setVisibility(View.GONE);
        }
    }
    /**
     * 设置返回结果
     */
    private void setReturnResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The range summary is rebuilt before the result is serialised, so the caller sees a
        // summary that matches the remaining selection.
        setRangText();
        bundle.putSerializable("callback_result", commonSelectedResult);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        // finish() is called here, so both the back icon and the back key close the screen after
        // setting the result.
        finish();
    }
    public void close() {
        this.finish();
    }

    /**
     * 遍历栈，取出CommonSelectUserActivity实例
     */
    private CommonSelectUserActivity getCommonSelectUserActivity() {
        CommonSelectUserActivity instance = null;
        // Returns the first CommonSelectUserActivity in the stack kept by BaseActivity, or null
        // when there is none.
        for (Activity activity : mActivityArray) {
            if (activity instanceof CommonSelectUserActivity) {
                instance = (CommonSelectUserActivity) activity;
                break;
            }
        }
        return instance;
    }

    /**
     * 设置显示范围的文字
     */
    private void setRangText() {

        if (commonSelectedResult != null) {
            List<T_OCDP> tempDeptList = commonSelectedResult.selectedDeptList;
            List<T_OUSI> tempUserList = commonSelectedResult.selectedUserList;
            List<T_OPRE> tempRoleList = commonSelectedResult.selectedRoleList;
            CommonSelectedResult.CommonSelectUser commonSelectUser = commonSelectedResult.commonSelectUser;
            if (commonSelectUser != null) {
                // Whole company wins: the summary is just the label stringArray[0], and the lists
                // are not read at all.
                if (commonSelectUser.isSelectedAll) {
                    commonSelectedResult.sendRangeInfo = stringArray[0];
                    return;
                } else {
                    commonSelectedResult.sendRangeInfo = "";
                }
            }
            // Each non-empty list adds one part, each starting with "、": the item's own name when
            // the list has exactly one entry, or the count plus that section's label when it has
            // more. Empty or null lists add nothing.
            StringBuffer buffer = new StringBuffer();
            if (tempUserList != null) {
                int userSize = tempUserList.size();
                if (userSize == 1) {
                    String userName = tempUserList.get(0).UserName;
                    buffer.append("、" + userName);
                } else if (userSize > 1) {
                    buffer.append("、" + userSize + "个" + stringArray[1]);
                }
            }

            if (tempDeptList != null) {
                int deptSize = tempDeptList.size();
                if (deptSize == 1) {
                    String deptName = tempDeptList.get(0).DeptName;
                    buffer.append("、" + deptName);
                } else if (deptSize > 1) {
                    buffer.append("、" + deptSize + "个" + stringArray[2]);
                }
            }
            if (tempRoleList != null) {
                int roleSize = tempRoleList.size();
                if (roleSize == 1) {
                    String roleName = tempRoleList.get(0).RoleName;
                    buffer.append("、" + roleName);
                } else if (roleSize > 1) {
                    buffer.append("、" + roleSize + "个" + stringArray[3]);
                }
            }
            String tempStr = buffer.toString();
            String tempResult = "";
            if (!TextUtils.isEmpty(tempStr)) {
                // Only the first separator becomes a space. For example, one user U and three
                // departments give "、U、3个" plus the department label, which becomes " U、3个" plus
                // that label.
                tempResult = tempStr.replaceFirst("、", " ");
            }

            // With nothing selected, tempResult stays empty before this call.
            String rangText = UtilTool.replaceBlank(tempResult);
            commonSelectedResult.sendRangeInfo = rangText;
        }
    }

    /**
     * 显示创建群组对话框
     */
    private void showCreateGroupDialog() {
        final Dialog dialog;
        dialog = new Dialog(context, R.style.DialogStyle);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        View v = window.getDecorView();
        v.getWindowVisibleDisplayFrame(frame);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is made as wide as the screen and centred.
        int width = getResources().getDisplayMetrics().widthPixels;
        params.width = width;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogAnim);
        dialog.setContentView(R.layout.dialog_create_group);
        // The checkbox and name field are kept in fields because creteGroup reads them after the
        // dialog has been dismissed.
        cb = (CheckBox) dialog.findViewById(R.id.cb_dialog_create_group);
        // Checked by default, which makes the group's Relation 1 unless the user unticks it.
        cb.setChecked(true);
        TextView tv_used = (TextView) dialog.findViewById(R.id.tv_dialog_create_group_used);
        if (commonSelectedResult != null) {
            String OATitle = commonSelectedResult.OATitle;
            if (!TextUtils.isEmpty(OATitle)) {
                // The "仅适用于" note is shown only when an OA title was passed in; otherwise the
                // layout text stays.
                tv_used.setText("仅适用于" + OATitle);
            }
        }
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_dialog_create_group_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) dialog.findViewById(R.id.tv_dialog_create_group_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog is dismissed first, then the group is built from the current
                // selection.
                dialog.dismiss();
                creteGroup();
            }
        });
        et_group_name = (EditText) dialog.findViewById(R.id.et_dialog_create_group_group_name);
        et_group_name.setSelection(5);
    }


    /**
     * 创建群组
     */
    private void creteGroup() {
        // A name made only of spaces counts as empty after trim.
        String groupName = et_group_name.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            Toast.makeText(this, "组名称不能为空", Toast.LENGTH_SHORT).show();
        } else {
            RecentlyGroupBean recentlyGroupBean = new RecentlyGroupBean();
            recentlyGroupBean.Name = groupName;
            // Reuses the bean's Items list when it exists, clearing it first; otherwise starts a
            // new list, which is stored back into the bean further down.
            List<RecentlyGroupBean.Items> itemsList = recentlyGroupBean.Items;
            if (itemsList == null) {
                itemsList = new ArrayList<>();
            } else {
                itemsList.clear();
            }
            // Relation follows the checkbox: 1 when checked, 0 when not.
            if (cb.isChecked()) {
                recentlyGroupBean.Relation = 1;
            } else {
                recentlyGroupBean.Relation = 0;
            }
            if (commonSelectedResult != null) {
                recentlyGroupBean.OrderType = commonSelectedResult.OrderType;
                recentlyGroupBean.FormID = commonSelectedResult.FormID;
            }
            //判断是否选中了全公司
            if (commonSelectUser != null) {
                boolean isSelectedAll = commonSelectUser.isSelectedAll;
                // When the whole company is selected, every user, department and role from the
                // database is added, minus the filter lists. The explicitly selected entries are
                // appended after them.
                if (isSelectedAll) {
                    List<T_OUSI> t_ousiList = getColleagueData();
                    if (t_ousiList != null) {
                        for (T_OUSI t_ousi : t_ousiList) {
                            RecentlyGroupBean.Items items = new RecentlyGroupBean.Items();
                            // Item types are 1 for users (by UserSign), 3 for departments (by
                            // DeptCode) and 2 for roles (by RoleID); the same coding is used in
                            // all six loops.
                            items.ObjType = 1;
                            items.ObjValue = Integer.toString(t_ousi.UserSign);
                            itemsList.add(items);
                        }
                    }
                    List<T_OCDP> t_ocdpList = getDeptData();
                    if (t_ocdpList != null) {
                        for (T_OCDP t_ocdp : t_ocdpList) {
                            RecentlyGroupBean.Items items = new RecentlyGroupBean.Items();
                            items.ObjType = 3;
                            items.ObjValue = t_ocdp.DeptCode;
                            itemsList.add(items);
                        }
                    }
                    List<T_OPRE> t_opreList = getRoleData();
                    if (t_opreList != null) {
                        for (T_OPRE t_opre : t_opreList) {
                            RecentlyGroupBean.Items items = new RecentlyGroupBean.Items();
                            items.ObjType = 2;
                            items.ObjValue = Integer.toString(t_opre.RoleID);
                            itemsList.add(items);
                        }
                    }
                }
            }
            if (selectedUserList != null) {
                for (T_OUSI t_ousi : selectedUserList) {
                    RecentlyGroupBean.Items items = new RecentlyGroupBean.Items();
                    items.ObjType = 1;
                    items.ObjValue = Integer.toString(t_ousi.UserSign);
                    itemsList.add(items);
                }
            }
            if (selectedDeptList != null) {
                for (T_OCDP t_ocdp : selectedDeptList) {
                    RecentlyGroupBean.Items items = new RecentlyGroupBean.Items();
                    items.ObjType = 3;
                    items.ObjValue = t_ocdp.DeptCode;
                    itemsList.add(items);
                }
            }
            if (selectedRoleList != null) {
                for (T_OPRE t_opre : selectedRoleList) {
                    RecentlyGroupBean.Items items = new RecentlyGroupBean.Items();
                    items.ObjType = 2;
                    items.ObjValue = Integer.toString(t_opre.RoleID);
                    itemsList.add(items);
                }
            }
            recentlyGroupBean.Items = itemsList;
            // The request is sent only when there is at least one member. The bean is sent as Gson
            // JSON, and the reply arrives in myHandler as CREATE_GROUP.
            if(itemsList != null && !itemsList.isEmpty()) {
                HttpClient.HttpType(myHandler, CREATE_GROUP, ReqParam.createCntactGroup,
                        UtilTool.getGsonInstance().toJson(recentlyGroupBean));
            } else {
                Toast.makeText(context, "请选择群成员", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取同事的所有数据
     */
    private List<T_OUSI> getColleagueData() {
        List<T_OUSI> t_ousiList = null;
        if (commonSelectedResult != null) {

            // Starts from every user in the database and removes the filtered users using T_OUSI
            // equality. Returns null when there is no result object.
            t_ousiList = DbUtils.queryT_OUSI_GetAll();
            List<T_OUSI> filterUserList = commonSelectedResult.filterUserList;
            if (t_ousiList != null && !t_ousiList.isEmpty() && filterUserList != null && !filterUserList.isEmpty()) {
                t_ousiList.removeAll(filterUserList);
            }
            boolean isFilterMe = commonSelectedResult.isFilterMe;
            // With isFilterMe set, the signed-in user is also removed so they are not added to the
            // group as a member.
            if (isFilterMe) {
                T_OUSI currentUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
                if (currentUser != null && t_ousiList != null && !t_ousiList.isEmpty() && t_ousiList.contains(currentUser)) {
                    t_ousiList.remove(currentUser);
                }
            }
        }
        return t_ousiList;
    }

    /**
     * 获取部门的所有数据
     */
    private List<T_OCDP> getDeptData() {
        List<T_OCDP> t_ocdpList = null;
        if (commonSelectedResult != null) {
            // Every department from the database, minus filterDeptList; null when there is no
            // result object.
            t_ocdpList = DbUtils.queryT_OCDP_GetAll();
            List<T_OCDP> filterDeptList = commonSelectedResult.filterDeptList;
            if (t_ocdpList != null && !t_ocdpList.isEmpty() && filterDeptList != null && !filterDeptList.isEmpty()) {
                t_ocdpList.removeAll(filterDeptList);
            }
        }
        return t_ocdpList;
    }

    /**
     * 获取角色的所有数据
     */
    private List<T_OPRE> getRoleData() {
        List<T_OPRE> t_opreList = null;
        if (commonSelectedResult != null) {
            // Every role from the database, minus filterRoleList; null when there is no result
            // object.
            t_opreList = DbUtils.queryT_OPRE_GetAll();
            List<T_OPRE> filterRoleList = commonSelectedResult.filterRoleList;
            if (t_opreList != null && !t_opreList.isEmpty() && filterRoleList != null && !filterRoleList.isEmpty()) {
                t_opreList.removeAll(filterRoleList);
            }
        }
        return t_opreList;
    }

    private void showCreateStatus(int createStatus) {
        // Only status 200 counts as success; any other value, including the HTTP client's own
        // error codes, shows the failure toast.
        if (createStatus == 200) {
            Toast.makeText(this, "创建成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "创建失败", Toast.LENGTH_SHORT).show();
        }
    }

    private class MyHandler extends Handler {
        /**
         * Holds the activity weakly, and handleMessage checks it before acting on a reply.
         */
        private WeakReference<ShowCommonSelectUserActivity> activityWeakReference;

        private MyHandler(ShowCommonSelectUserActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShowCommonSelectUserActivity activity = activityWeakReference.get();
            // Drops the reply when the referenced activity has already been collected or no
            // message was given.
            if (activity == null || msg == null) {
                return;
            }

            switch (msg.what) {
                case CREATE_GROUP:
                    int createStatus = msg.arg1;
                    // arg1 carries the create-group status, which showCreateStatus turns into a
                    // success or failure toast.
                    showCreateStatus(createStatus);
                    break;
            }


        }
    }

}
