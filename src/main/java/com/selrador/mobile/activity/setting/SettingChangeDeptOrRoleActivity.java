/*
 * Lets the user rename a department or a role and add or remove its member users, with the
 * department or role mode chosen by the "isDept" extra. onCreate loads the members and the id for
 * "oldName" from the local database, and parseExpandData groups the members by the uppercased
 * first letter of PinYinName into parentList and childMap for the sticky expandable list and the
 * letter side bar. The save button checks the local table for a duplicate name and then posts a
 * rename request. The swipe delete and the user selection screen post member requests. The shared
 * handler receives the request outcomes and the PARSE_DATA_OVER message that pushes the grouped
 * data into the adapter.
 */
package com.selrador.mobile.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.adapter.ColleagueAdapter;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.RoleDeptUserDataSync;
import com.selrador.mobile.synchronize.UserDataSync;
import com.selrador.mobile.utils.UtilTool;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.widget.spdwidget.SpdEditText;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;
import jp.solterel.refreshlibrary.stickyexpandlistview.SwipeStickyExpandListView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * 修改部门或者角色
 *
 */

public class SettingChangeDeptOrRoleActivity extends BaseActivity {
    /**
     * The activity itself, used as the context for the adapter, the header inflater and the
     * selection intent.
     */
    private Activity context;

    private PullableStickySwipeExpandableListView mPullableStickySwipeExpandableListView;

    /**
     * Created once in initPullableStickySwipeExpandableListView and fed parentList and childMap
     * each time the grouping changes.
     */
    private ColleagueAdapter deptOrRoleAdapter;

    private SpdTextView tv_title;

    private SpdEditText edit_input;

    private SideBar sideBar;

    private TextView dialog;

    private Button btnSave;

    /**
     * Current members shown in the list; passed as the filter list to the selection screen, and
     * all their UserSign values are sent when users are added.
     */
    private List<T_OUSI> allUsers;

    /**
     * Name passed in by the caller; used to look up members and the id, sent as "OldName" in the
     * rename request, and compared with the input to detect an unchanged name.
     */
    private String oldName;

    /**
     * Department id, or role id turned to text with String.valueOf; delete parses it back with
     * Integer.valueOf for the role table.
     */
    private String id = "";

    /**
     * "1" in department mode and "2" in role mode, sent with the add and delete member requests.
     */
    private String type;
    //是部门还是角色
    private boolean isDept;
    //展开的数据
    private Map<String, List<T_OUSI>> childMap = new HashMap<String, List<T_OUSI>>();
    /**
     * Sorted distinct initial letters; an index here is the group position used by the adapter,
     * the side bar and delete, and childMap maps each letter to its users.
     */
    private List<String> parentList = new ArrayList<String>();
    /**
     * Message code posted by parseExpandData; its arg1 is left at 0, so only the second switch in
     * the handler acts on it.
     */
    private static final int PARSE_DATA_OVER = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.setting_change_dept_role_activity);
        // initTitle must run before the title text is set, and the adapter must exist before
        // parseExpandData posts its message, so this order is needed.
        initTitle();
        initPullableStickySwipeExpandableListView();
        initSideBar();
        // Without the extra the screen falls back to role mode.
        isDept = getIntent().getBooleanExtra("isDept", false);
        oldName = getIntent().getStringExtra("oldName");
        allUsers = new ArrayList<>();
        if (isDept) {
            tv_title.setText("修改" + Constants.DEFAULT_DEPT_STRING);
            allUsers = DbUtils.queryT_OUSI_GetUserByDeptName(oldName);
            id = DbUtils.queryT_OCDP_GetDeptIdByDeptName(oldName);
            type = "1";
        } else {
            tv_title.setText("修改" + Constants.DEFAULT_ROLE_STRING);
            allUsers = DbUtils.queryT_OUSI_GetUserByRoleName(oldName);
            id = String.valueOf(DbUtils.queryT_OPRE_GetRoleIdByRoleName(oldName));
            type = "2";
        }
        edit_input = (SpdEditText) findViewById(R.id.edit_input);
        edit_input.setText(oldName);
        // The list is filled when the handler processes the posted message, not within this call.
        parseExpandData(allUsers);
    }

    /**
     * Rebuilds both collections from scratch; for null or empty input they are only cleared and no
     * message is posted, so the adapter keeps what it was last given.
     */
    private void parseExpandData(List<T_OUSI> colleagueList) {
        if (parentList != null) {
            parentList.clear();
        }

        if (childMap != null) {
            childMap.clear();
        }

        if (colleagueList != null && !colleagueList.isEmpty()) {
            // 提取A, B, C
            for (int i = 0; i < colleagueList.size(); i++) {
                T_OUSI t_ousi = colleagueList.get(i);
                String s = t_ousi.PinYinName;
                // Users with an empty PinYinName get no letter and are left out of the list
                // entirely.
                if (!TextUtils.isEmpty(s)) {
                    // Example: PinYinName values "zhangsan", "li" and "Wang" yield Z, L and W,
                    // which sort to L, W, Z.
                    s = s.toUpperCase().substring(0, 1);
                    if (!parentList.contains(s)) {
                        parentList.add(s);
                    }
                }
            }

            // 排序(字母序)
            Collections.sort(parentList);
            // 提取A, B, C对应的好友
            // 先创建一维数组
            ArrayList<T_OUSI>[] aList = new ArrayList[parentList.size()];
            for (int i = 0; i < parentList.size(); i++) {
                aList[i] = new ArrayList<T_OUSI>();
            }
            for (int i = 0; i < colleagueList.size(); i++) {

                T_OUSI t_ousi = colleagueList.get(i);
                String s = t_ousi.PinYinName;
                if (!TextUtils.isEmpty(s)) {
                    s = s.toUpperCase().substring(0, 1);
                    // Linear search for the user's letter; each letter in parentList came from at
                    // least one user, so every list ends up non-empty.
                    for (int j = 0; j < parentList.size(); j++) {
                        if (s.equalsIgnoreCase(parentList.get(j))) {
                            aList[j].add(t_ousi);
                            break;
                        }
                    }
                }
            }

            // 写到ExpandableListView的数据集中
            for (int i = 0; i < parentList.size(); i++) {
                if (aList[i] != null && aList[i].size() >= 1) {
                    childMap.put(parentList.get(i), aList[i]);
                }
            }

            // The adapter update is routed through the handler so it always happens in the handler
            // callback.
            handler.sendEmptyMessage(PARSE_DATA_OVER);
        }
    }

    /**
     * The callback handles two kinds of message: request outcomes, acted on only when arg1 is 200,
     * and PARSE_DATA_OVER.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.arg1 == 200) {
                switch (msg.what) {
                    // Codes 101 to 104 are the member delete and add requests; on success both
                    // syncs are started with this same handler, so their messages also arrive
                    // here.
                    case 101:
                        new RoleDeptUserDataSync(handler);
                        new UserDataSync(handler);
                        break;
                    case 102:
                        new RoleDeptUserDataSync(handler);
                        new UserDataSync(handler);
                        break;
                    case 103:
                        new RoleDeptUserDataSync(handler);
                        new UserDataSync(handler);
                        break;
                    case 104:
                        new RoleDeptUserDataSync(handler);
                        new UserDataSync(handler);
                        break;
                    // Rename outcome: 110 ends department mode with result 3 and 111 ends role
                    // mode with result 4; only here, with arg1 200, is the save button re-enabled
                    // after a request.
                    case 110:
                        btnSave.setEnabled(true);
                        setResult(3);
                        finish();
                        break;
                    case 111:
                        btnSave.setEnabled(true);
                        setResult(4);
                        finish();
                        break;
                    default:
                        break;
                }
            }
            if (msg != null) {
                switch (msg.what) {
                    // Hands the adapter the shared collections, not copies, so later edits to
                    // parentList and childMap show up after the next notify.
                    case PARSE_DATA_OVER:
                        if (deptOrRoleAdapter != null) {
                            deptOrRoleAdapter.setDataList(parentList, childMap);
                            deptOrRoleAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
    });

    private void initTitle() {
        tv_title = (SpdTextView) findViewById(R.id.tv_title);
        btnSave = (Button) findViewById(R.id.btn_right);
        btnSave.setVisibility(View.VISIBLE);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling before saveData blocks repeat taps; saveData re-enables it on
                // validation failures and the handler does so on 110 or 111.
                btnSave.setEnabled(false);
                saveData();
            }
        });
    }

    private void initPullableStickySwipeExpandableListView() {

        mPullableStickySwipeExpandableListView = (PullableStickySwipeExpandableListView) findViewById(R.id.expandable_listView);
        mPullableStickySwipeExpandableListView.setFocusable(false);

        // The null check keeps a single adapter even if this method runs again.
        if (deptOrRoleAdapter == null) {
            deptOrRoleAdapter = new ColleagueAdapter(context, mPullableStickySwipeExpandableListView);
            mPullableStickySwipeExpandableListView.setAdapter(deptOrRoleAdapter);
        }
        deptOrRoleAdapter.setOnDeleteChildListener(new ColleagueAdapter.OnDeleteChildListener() {
            @Override
            public void onDelete(int groupPosition, int childPosition, boolean isLastChild) {
                // Swipe deletion hands the group and child positions straight to delete.
                delete(groupPosition, childPosition);
            }
        });
        mPullableStickySwipeExpandableListView.setOnHeaderUpdateListener(new SwipeStickyExpandListView.OnHeaderUpdateListener() {

            @Override
            public View getPinnedHeader() {
                // The pinned header reuses the group row layout, so it looks like a letter header.
                View headerView = LayoutInflater.from(context).inflate(R.layout.colleague_expandlist_group, null);
                headerView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                return headerView;
            }

            @Override
            public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
                // The group item is the initial letter at that position in parentList.
                String groupData = deptOrRoleAdapter.getGroup(firstVisibleGroupPos);
                TextView groupNameView = (TextView) headerView.findViewById(R.id.groupName);
                groupNameView.setText(groupData);
            }
        });
    }

    /**
     * 设置Letter
     */
    private void initSideBar() {
        sideBar = (SideBar) findViewById(R.id.sideBar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters touched on the side bar that have no members give -1 and are ignored.
                int position = parentList.indexOf(s);
                if (position != -1) {
                    mPullableStickySwipeExpandableListView.setSelectedGroup(position);
                }
            }
        });
    }

    /**
     * 返回
     */
    public void back(View view) {
        // Finishes without calling setResult, so the caller sees RESULT_CANCELED.
        finish();
    }

    /**
     * 提交保存
     */
    public void saveData() {
        // Steps: trim the input; if empty, show a toast and re-enable; if unchanged, finish
        // without a request; if the name already exists locally, show a toast and re-enable;
        // otherwise post {"OldName", "NewName"}, whose outcome arrives as code 110 or 111.
        try {
            if (isDept) {
                String newDeptName = edit_input.getText().toString().trim();
                if (TextUtils.isEmpty(newDeptName)) {
                    UtilTool.toastShow(this, UtilTool.replaceDeptAndRole(getString(R.string.dept_name) + getString(R.string.not_null)));
                    btnSave.setEnabled(true);
                } else {
                    if (newDeptName.equals(oldName)) {
                        finish();
                    } else {
                        //重复部门名称
                        Cursor cursor = DbfEngine.getInstance().execQuery("select DeptName from T_OCDP where DeptName = '" + newDeptName.replace("'", "''") + "'");
                        if (cursor.getCount() > 0) {
                            UtilTool.toastShow(this, UtilTool.replaceDeptAndRole(getString(R.string.dept_has_exist)));
                            btnSave.setEnabled(true);
                        } else {
                            JSONObject json = new JSONObject();
                            json.put("OldName", oldName);
                            json.put("NewName", newDeptName);
                            HttpClient.HttpType(handler, 110, ReqParam.baseDataModifyDeptName, json.toString());
                        }
                    }
                }
            } else {
                String newRoleName = edit_input.getText().toString().trim();
                if (TextUtils.isEmpty(newRoleName)) {
                    UtilTool.toastShow(this, UtilTool.replaceDeptAndRole(getString(R.string.role_name)) + getString(R.string.not_null));
                    btnSave.setEnabled(true);
                } else {
                    if (newRoleName.equals(oldName)) {
                        finish();
                    } else {
                        //重复角色名字
                        Cursor cursor = DbfEngine.getInstance().execQuery("select RoleName from T_OPRE where RoleName = '" + newRoleName.replace("'", "''") + "'");
                        if (cursor.getCount() > 0) {
                            UtilTool.toastShow(this, UtilTool.replaceDeptAndRole(getString(R.string.role_has_exist)));
                            btnSave.setEnabled(true);
                        } else {
                            JSONObject json = new JSONObject();
                            json.put("OldName", oldName);
                            json.put("NewName", newRoleName);
                            HttpClient.HttpType(handler, 111, ReqParam.baseDataModifyRoleName, json.toString());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void selectUser(View view) {

        // The current members go in as filterUserList, and the result returns under request code 1
        // in onActivityResult.
        Intent intent = new Intent(context, CommonSelectUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "选择用户");
        CommonSelectedResult mCallBackResult = new CommonSelectedResult();
        mCallBackResult.filterUserList = allUsers;
        bundle.putSerializable("callback_result", mCallBackResult);
        bundle.putIntArray("id", new int[]{1});
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // delete hides the list when the last member goes, so it is shown again before new
            // members arrive.
            if (mPullableStickySwipeExpandableListView.getVisibility() != View.VISIBLE){
                mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);
            }
            if (resultCode == RESULT_OK && requestCode == 1) {
                Bundle b = data.getExtras();
                CommonSelectedResult mCallBackResult = (CommonSelectedResult) b.getSerializable("callback_result");
                if (mCallBackResult == null) return;
                List<T_OUSI> selectedList = mCallBackResult.selectedUserList;
                //添加用户
                if (selectedList != null && !selectedList.isEmpty()) {
                    if (allUsers == null) {
                        allUsers = new ArrayList<>();
                    }
                    for (T_OUSI user : selectedList) {
                        // Duplicates are skipped through contains, which relies on T_OUSI's
                        // equals.
                        if (!allUsers.contains(user)) {
                            allUsers.add(user);
                        }
                    }
                }
                // The request carries every current member's UserSign, not just the newly picked
                // ones.
                List<Integer> usersSigns = new ArrayList<>();
                if (!allUsers.isEmpty()) {
                    for (T_OUSI user : allUsers) {
                        usersSigns.add(user.UserSign);
                    }
                }
                if (isDept) {
                    // The list is serialized twice: [3,7] becomes the text [3,7], which is then
                    // encoded again as a quoted JSON string.
                    HttpClient.HttpType(handler, 103,
                            ReqParam.addDeptOrRoleUser, type, id,
                            UtilTool.getGsonInstance().toJson(UtilTool.getGsonInstance().toJson(usersSigns)));
                } else {
                    HttpClient.HttpType(handler, 104,
                            ReqParam.addDeptOrRoleUser, type, id,
                            UtilTool.getGsonInstance().toJson(UtilTool.getGsonInstance().toJson(usersSigns)));
                }
                // Regroups locally right after sending, without waiting for the request outcome.
                parseExpandData(allUsers);
            }
        }
        // Called for every result, including ones this screen ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void delete(int groupPosition, int childPosition) {
        // Positions map through parentList to a letter and then into that letter's child list.
        String groupKey = parentList.get(groupPosition);
        List<T_OUSI> childList = childMap.get(groupKey);
        T_OUSI mT_ocus = childList.get(childPosition);
        if (isDept) {
            // The server request is posted and the local link row is deleted at once, without
            // waiting for the outcome.
            HttpClient.HttpType(handler, 101,
                    ReqParam.baseDataDeleteUser, type, id, String.valueOf(mT_ocus.UserSign));
            DbUtils.deleteT_OUDL(id, mT_ocus.UserSign);
        } else {
            HttpClient.HttpType(handler, 102,
                    ReqParam.baseDataDeleteUser, type, id, String.valueOf(mT_ocus.UserSign));
            DbUtils.deleteT_OPRU(Integer.valueOf(id), mT_ocus.UserSign);
        }
        //更新ListView
        childMap.remove(groupKey);
        childList.remove(mT_ocus);
        allUsers.remove(mT_ocus);
        if (childList.size() > 0) {
            childMap.put(groupKey, childList);
        } else {
            parentList.remove(groupKey);
        }
        // Hides the list once no members remain; onActivityResult shows it again.
        if (parentList.isEmpty()) {
            mPullableStickySwipeExpandableListView.setVisibility(View.INVISIBLE);
        }
        mPullableStickySwipeExpandableListView.reset();
        if (deptOrRoleAdapter != null) {
            deptOrRoleAdapter.setDataList(parentList, childMap);
            deptOrRoleAdapter.notifyDataSetChanged();
        }
    }
}
