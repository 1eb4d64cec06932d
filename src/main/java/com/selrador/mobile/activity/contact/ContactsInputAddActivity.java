/*
 * Screen for adding one colleague by hand: a name, a mobile number, and at most one department and
 * one role chosen from lists that onCreate loads from the local database on a pool thread. Tapping
 * the title-bar button disables it and calls sendPost, which checks the input, builds a
 * one-element JSON array and posts it through HttpClient, with the reply coming back to mHandler
 * as what 0. A 200 reply starts a UserDataSync that is given the same handler, and a what-1
 * message reloads colleague data and closes the screen. Validation failures, exceptions and every
 * what-0 reply re-enable the button.
 */
package com.selrador.mobile.activity.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.synchronize.UserDataSync;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通讯录----手动添加
 */

public class ContactsInputAddActivity extends BaseActivity implements View.OnClickListener {

    public static final String id = "ContactsAddByMySelf";
    private Button btOk;
    private EditText etUserName, etCellPhone;
    private TextView tvDept, tvRole;
    private TableLayout llCloseKeyBoard;
    private Context mContext;
    private String userName = "";
    private String cellPhone = "";
    private List<String> deptList;
    private List<String> roleList;
    private TextView dept, role;
    /**
     * Each list holds at most one name, because the picker callbacks clear it before adding the
     * chosen entry; an empty list means nothing was picked.
     */
    private List<String> savedDeptList, savedRoleList;//临时保存的部门 岗位数据
    private List<String> queryMobilePhoneAll;//获取所有的电话号码
    private List<String> userNameAll;//获取所有的姓名
    /**
     * One false flag per entry of deptList, built on the pool thread together with the lists
     * above.
     */
    private List<Boolean> deptListBoolean;
    private List<Boolean> roleListBoolean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_addmyself);
        mContext = this;
        // initTitle reads mContext for its fallback title, so mContext must be set before this
        // call.
        initTitle();
        dept = (TextView) findViewById(R.id.dept);
        role = (TextView) findViewById(R.id.role);
        dept.setText(UtilTool.replaceDeptAndRole(dept.getText().toString()));
        role.setText(UtilTool.replaceDeptAndRole(role.getText().toString()));
        initView();

        // The four lists are filled off the main thread and stay null until this runnable has run,
        // so the pickers see data only after it finishes.
        ThreadPoolManager.getPoolProxy().exexute(new Runnable() {
            @Override
            public void run() {
                deptList = DbUtils.queryT_OCDP_GetDept(); //获取所有的部门列表
                roleList = DbUtils.queryT_OPRE_GetRole();//获取所有的岗位列表
                queryMobilePhoneAll = DbUtils.queryT_OUSI_GetMobilePhoneAll();
                userNameAll = DbUtils.queryT_OUSI_GetUserNameAll();
                deptListBoolean = new ArrayList<>();
                // The null check ends the loop at once when the query returns null, leaving an
                // empty flag list.
                for (int i = 0; deptList != null && i < deptList.size(); i++) {
                    deptListBoolean.add(false);
                }
                roleListBoolean = new ArrayList<>();
                for (int i = 0; roleList != null && i < roleList.size(); i++) {
                    roleListBoolean.add(false);
                }
            }
        });
    }

    private void initTitle() {
        SpdTextView tvTitle = (SpdTextView) findViewById(R.id.tv_title);
        // The "title" intent extra wins when it is non-empty; otherwise the popupmenu_2 string is
        // shown.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            tvTitle.setText(getIntent().getStringExtra("title"));
        } else {
            tvTitle.setText(mContext.getString(R.string.popupmenu_2));
        }

        btOk = (Button) findViewById(R.id.btn_right);
        btOk.setVisibility(View.VISIBLE);
        btOk.setOnClickListener(this);
    }

    private void initView() {
        etUserName = (EditText) findViewById(R.id.etUserName);
        etCellPhone = (EditText) findViewById(R.id.etCellPhone);
        tvDept = (TextView) findViewById(R.id.tvDept);
        tvRole = (TextView) findViewById(R.id.tvRole);
        llCloseKeyBoard = (TableLayout) findViewById(R.id.llCloseKeyBoard);
        savedDeptList = new ArrayList<>();
        savedRoleList = new ArrayList<>();

        etUserName.setOnClickListener(this);
        etCellPhone.setOnClickListener(this);
        tvDept.setOnClickListener(this);
        tvRole.setOnClickListener(this);

        // Touching the form background hides the keyboard; the touch counts as consumed only when
        // hideSoftInputFromWindow reports that it hid something.
        llCloseKeyBoard.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏软键盘
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (im.isActive())
                    return im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
    }

    /**
     * what 0 carries the add-user reply with its status in arg1; only arg1 == 200 counts as
     * success.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://添加员工信息成功
                    btOk.setEnabled(true);
                    if (msg.arg1 == 200) {
                        UtilTool.showTips(mContext, R.drawable.tips_success,
                                R.string.contacts_add_success);
                        // Passing mHandler means the sync's messages land here too, where what 1
                        // finishes the screen.
                        new UserDataSync(mHandler);
                    } else {
                        Toast.makeText(mContext, "添加失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1://员工信息更新成功:关闭当前activity
                    DbUserUtils.getColleagueData(true);
                    finish();
                    break;
            }
        }

        ;
    };

    /**
     * Runs only from the confirm button, which onClick has already disabled, so each early return
     * must re-enable it.
     */
    private void sendPost() {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject json = new JSONObject();
            userName = etUserName.getText().toString().trim();
            cellPhone = etCellPhone.getText().toString().trim();
            boolean isOK = true;
            // An empty trimmed name stops before any request and resets the field value to "".
            if (userName != null && !TextUtils.isEmpty(userName)) {
                json.put("UserName", userName);
            } else {
                userName = "";
                Toast.makeText(mContext, "用户名不能为空", Toast.LENGTH_SHORT).show();
                btOk.setEnabled(true);
                return;
            }
            if (cellPhone != null && !TextUtils.isEmpty(cellPhone)) {
                // Inner spaces are stripped only in the value sent; the isMobile check below still
                // sees the trimmed text with its spaces.
                json.put("Tel", cellPhone.replaceAll(" ", ""));
            } else {
                cellPhone = "";
                Toast.makeText(mContext, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                btOk.setEnabled(true);
                return;
            }

            String deptStr = "";
            String roleStr = "";
            if (savedDeptList != null) {
                // Removing the brackets of List.toString leaves the single picked name, e.g.
                // [Sales] becomes Sales, or "" when nothing was picked; the regex then quotes any
                // one-character run standing between word boundaries, so A becomes 'A' while Sales
                // stays unchanged.
                deptStr = savedDeptList.toString().substring(1, savedDeptList.toString().length() - 1);
                deptStr = Pattern.compile("\\b([\\w\\W])\\b").matcher(deptStr).replaceAll("'$1'");
            }
            if (savedRoleList != null) {
                roleStr = savedRoleList.toString().substring(1, savedRoleList.toString().length() - 1);
                roleStr = Pattern.compile("\\b([\\w\\W])\\b").matcher(roleStr).replaceAll("'$1'");
            }

            json.put("Depts", deptStr);
            json.put("Roles", roleStr);
            jsonArray.put(json);
            // The number is checked only after the JSON is built, so an invalid number throws that
            // object away and no request is made.
            if (!UtilTool.isMobile(cellPhone)) {
                Toast.makeText(mContext, "请正确输入手机号码 " + cellPhone, Toast.LENGTH_SHORT).show();
                btOk.setEnabled(true);
                return;
            }
            if (isOK) {
                // what 0 routes the reply to mHandler case 0; the company code is sent
                // Base64-encoded and the body is the one-element array as a string.
                HttpClient.HttpType(mHandler, 0, ReqParam.add_user, UtilTool.base64String(Configuration.getConfig().companyCode),
                        jsonArray.toString());
            }
        } catch (Exception e) {
            btOk.setEnabled(true);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                // Disabling first blocks a second submit while a request is in flight.
                btOk.setEnabled(false);
                sendPost();
                break;

            case R.id.tvDept:   // 选择部门
                closeKeyboard();
                final String[] deptStrs = UtilTool.ListToArray(deptList);
                MyDialog.showListViewMenu(mContext, "请选择部门", deptStrs, new MyDialog.MenuItemClickListener() {
                    @Override
                    public void confirm(int menuItemPos) {
                        // A negative position is treated as no choice and keeps the previous
                        // selection.
                        if (menuItemPos >= 0) {
                            // An empty name is shown as the placeholder text, but the saved entry
                            // stays "", which sendPost then sends as the department.
                            tvDept.setText(TextUtils.isEmpty(deptStrs[menuItemPos]) ? UtilTool.replaceDeptAndRole(getResources().getString(R.string.contacts_department_null)) : deptStrs[menuItemPos]);
                            List<String> tempDeptList = new ArrayList<>();
                            tempDeptList.add(deptStrs[menuItemPos]);   // 保存部门数据
                            savedDeptList.clear();
                            savedDeptList.addAll(tempDeptList);
                        }
                    }
                });

                break;

            case R.id.tvRole:   // 选择岗位
                closeKeyboard();
                final String[] roleStrs = UtilTool.ListToArray(roleList);
                MyDialog.showListViewMenu(mContext, "请选择部门", roleStrs, new MyDialog.MenuItemClickListener() {
                    @Override
                    public void confirm(int menuItemPos) {
                        if (menuItemPos >= 0) {
                            // Same flow as the department picker, storing the chosen role in
                            // savedRoleList.
                            tvRole.setText(TextUtils.isEmpty(roleStrs[menuItemPos]) ? UtilTool.replaceDeptAndRole(getResources().getString(R.string.contacts_department_null)) : roleStrs[menuItemPos]);
                            List<String> tempRoleList = new ArrayList<>();
                            tempRoleList.add(roleStrs[menuItemPos]);   // 保存岗位数据
                            savedRoleList.clear();
                            savedRoleList.addAll(tempRoleList);
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * 关闭软键盘
     */
    private void closeKeyboard() {
        // 隐藏软键盘
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the form layout's window token, so it works whichever field had focus.
        if (im.isActive())
            im.hideSoftInputFromWindow(llCloseKeyBoard.getWindowToken(), 0);
    }

    /**
     * Closes the screen without sending anything.
     */
    public void back(View v) {
        this.finish();
    }
}
