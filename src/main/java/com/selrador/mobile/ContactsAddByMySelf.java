/*
 * Lets the user add a contact by hand: a name, a mobile number, and departments and roles picked
 * in ContactsDialog sheets, then posts them as a one-element JSON array. onCreate loads the
 * department, role, phone and name lists on a pool thread, with one false flag per department and
 * role for the dialogs' check boxes. Each sheet hands its picks back through receiver, which
 * updates the labels and savedDeptList or savedRoleList. sendPost reads those lists and the typed
 * fields, checks them against the loaded names and numbers, and calls HttpClient with mHandler,
 * whose handleMessage closes the screen on a 200 status.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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

import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.ContactsDialog;
import com.selrador.mobile.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通讯录添加类
 */
public class ContactsAddByMySelf extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * Passed to each ContactsDialog as the id of the screen that opened it.
     */
    public final static String id = "ContactsAddByMySelf";

    /**
     * Callback a ContactsDialog uses to return the picked names, the tag it was opened with and
     * the updated check-box flags.
     */
    public interface ReceiverDetermin {
        public void receiver(List<String> list, String TAG, List<Boolean> booleans);
    }

    private EditText etUserName, etCellPhone;
    private TextView tvDept;// 部门
    private TextView tvRole;// 职位
    private Button btOk;
    /**
     * Check-box states kept index-aligned with deptList and roleList; receiver swaps in the lists
     * a dialog returns, so ticks persist between openings of the sheet.
     */
    private List<Boolean> deptListBoolean, roleListBoolean;
    /**
     * Tags telling receiver whether a dialog's result belongs to departments or roles.
     */
    public static final String TAG_DEPARTMENT = "1";
    public static final String TAG_ROLENAME = "2";
    private List<String> deptList, roleList;
    /**
     * 用户输入的用户名
     */
    String userName = "";
    /**
     * 用户输入的电话号码
     */
    String cellPhone = "";
    /**
     * Every phone number and user name already stored, loaded in onCreate and used by sendPost to
     * reject duplicates.
     */
    private List<String> queryMobilePhoneAll, userNameAll;

    /**
     * 存储部门及职位
     */
    private List<String> savedDeptList, savedRoleList;

    /**
     * Acts only on what 1, the code sendPost passes to HttpClient.HttpType along with this
     * handler; arg1 200 counts as success and closes the screen, and any other value only shows a
     * failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == 200) {
                        showToast("添加成功");
                        finish();
                    } else {
                        showToast("同步失败");
                    }
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_addmyself);
        mContext = this;

        initView();
        // The queries run off the main thread, so the lists and flag lists stay null until this
        // task finishes.
        ThreadPoolManager.getPoolProxy().exexute(new Runnable() {

            @Override
            public void run() {
                // 查询部门名称
                deptList = CommonQuery.queryDept();
                roleList = CommonQuery.queryRole();
                queryMobilePhoneAll = CommonQuery.queryMobilePhoneAll();
                userNameAll = CommonQuery.queryUserNameAll();
                // 与部门列表长度相同的checkbox包装类
                deptListBoolean = new ArrayList<Boolean>();
                // The null check in the loop condition leaves an empty flag list when no
                // departments are returned.
                for (int j = 0; deptList != null && j < deptList.size(); j++) {
                    deptListBoolean.add(false);
                }

                // 与角色列表长度相同的checkbox包装类
                roleListBoolean = new ArrayList<Boolean>();
                for (int j = 0; roleList != null && j < roleList.size(); j++) {
                    roleListBoolean.add(false);
                }

            }
        });
    }

    /**
     * Root table of the form; touching it hides the soft keyboard, and its window token is the one
     * closeKeyboard uses.
     */
    private TableLayout llCloseKeyBoard;
    Context mContext;
    LoadingDialog dialog;

    /**
     * 初始化
     */
    private void initView() {
        etUserName = (EditText) findViewById(R.id.etUserName);
        etCellPhone = (EditText) findViewById(R.id.etCellPhone);
        tvDept = (TextView) findViewById(R.id.tvDept);
        tvRole = (TextView) findViewById(R.id.tvRole);
        btOk = (Button) findViewById(R.id.btOk);
        llCloseKeyBoard = (TableLayout) findViewById(R.id.llCloseKeyBoard);
        // Created empty here so receiver and sendPost can clear or read them even before any pick.
        savedDeptList = new ArrayList<String>();
        savedRoleList = new ArrayList<String>();

        etUserName.setOnClickListener(this);
        etCellPhone.setOnClickListener(this);
        tvDept.setOnClickListener(this);
        tvRole.setOnClickListener(this);
        btOk.setOnClickListener(this);
        llCloseKeyBoard.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) ContactsAddByMySelf.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Returns the result of the hide request, so the touch counts as handled only when
                // that request went through.
                if (imm.isActive()) {
                    return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    /**
     * Validates the form and posts the new user; every early exit shows a toast and sends nothing.
     */
    private void sendPost() {
        try {

            JSONArray jsonArray = new JSONArray();
            JSONObject json = new JSONObject();

            // The trimmed values are kept in the fields so the checks below and the toasts use the
            // same text.
            userName = etUserName.getText().toString().trim();
            cellPhone = etCellPhone.getText().toString().trim();
            if (userName != null && !TextUtils.isEmpty(userName)) {
                json.put("UserName", userName);
            } else {
                userName = "";
                showToast("用户名不能为空");
                return;
            }
            if (cellPhone != null && !TextUtils.isEmpty(cellPhone)) {
                // Inner spaces are removed for the request only; the duplicate and format checks
                // below use the number with its spaces still in it.
                json.put("Tel", cellPhone.replaceAll(" ", ""));
            } else {
                cellPhone = "";
                showToast("手机号码不能为空");
                return;
            }
            String deptStr = "", roleStr = "";
            if (savedDeptList != null) {
                // Strips the brackets from the list's toString, e.g. [A, BC] becomes A, BC; an
                // empty list gives an empty string.
                deptStr = savedDeptList.toString().substring(1, savedDeptList.toString().length() - 1);
                // Quotes each single-character token between word boundaries, so A, BC becomes
                // 'A', BC while longer names stay bare.
                deptStr = Pattern.compile("\\b([\\w\\W])\\b").matcher(deptStr).replaceAll("'$1'");
            }
            if (savedRoleList != null) {
                roleStr = savedRoleList.toString().substring(1, savedRoleList.toString().length() - 1);
                roleStr = Pattern.compile("\\b([\\w\\W])\\b").matcher(roleStr).replaceAll("'$1'");
            }
            json.put("Depts", deptStr);
            json.put("Roles", roleStr);

            jsonArray.put(json);
            boolean isOK = true;
            // Checks run in order and stop at the first hit: a known user name clears isOK without
            // returning, so no request is sent; a known phone number, a null phone list, or a
            // number UtilTool.isMobile rejects returns at once.
            if (TextUtils.isEmpty(userName) || userName == null || userNameAll.contains(userName) || userName.equals("")) {
                isOK = false;
                showToast("添加失败，用户名 " + userName + " 已存在");
            } else if (TextUtils.isEmpty(cellPhone) || queryMobilePhoneAll == null
                    || queryMobilePhoneAll.contains(cellPhone) || cellPhone.equals("")) {
                isOK = false;
                showToast("添加失败，电话号码 " + cellPhone + " 已存在");
                return;
            } else if (!UtilTool.isMobile(cellPhone)) {
                showToast("请正确输入手机号码 " + cellPhone);
                return;
            }

            if (isOK) {
                // Sends the company code base64-encoded together with the JSON array text; the
                // reply is handled by mHandler under what 1.
                HttpClient.HttpType(mHandler, 1, ReqParam.add_user,
                        UtilTool.base64String(Configuration.getConfig().companyCode), jsonArray.toString());
            }
        } catch (Exception e) {
            // An exception from the JSON calls or the checks is only printed, and the form stays
            // open.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each department or role tap hides the keyboard, then builds a fresh dialog from the
        // current list, flags and saved picks.
        switch (v.getId()) {
        case R.id.tvDept:
            closeKeyboard();
            ContactsDialog deptDialog = new ContactsDialog(mContext, deptList, receiver, deptListBoolean, TAG_DEPARTMENT,
                    id, savedDeptList);
            deptDialog.showSheet(this, this);
            break;
        case R.id.tvRole:
            closeKeyboard();
            ContactsDialog roleDialog = new ContactsDialog(mContext, roleList, receiver, roleListBoolean, TAG_ROLENAME, id,
                    savedRoleList);
            roleDialog.showSheet(this, this);
            break;

        case R.id.btOk:
            sendPost();
            break;
        default:
            break;
        }

    }

    /**
     * 收起键盘
     */
    void closeKeyboard() {
        // 隐藏虚拟键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the form's window token, and only while the input method is
        // active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(llCloseKeyBoard.getWindowToken(), 0);
        }
    }

    /**
     * 监听dialog取消
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Applies a dialog's result: the picked names become the label text, formatted as in sendPost,
     * and replace the saved list, and the returned flags replace the stored ones.
     */
    public ReceiverDetermin receiver = new ReceiverDetermin() {

        @Override
        public void receiver(List<String> receiverData, String TAG, List<Boolean> booleans) {
            String str = receiverData.toString().substring(1, receiverData.toString().length() - 1);
            str = Pattern.compile("\\b([\\w\\W])\\b").matcher(str).replaceAll("'$1'");
            // Compares by reference, so it matches when the dialog returns the very TAG_DEPARTMENT
            // string it was given; any other tag is handled as roles.
            if (TAG == TAG_DEPARTMENT) {
                deptListBoolean = booleans;
                tvDept.setText(TextUtils.isEmpty(str) ? "暂无部门" : str);
                // Cleared and refilled rather than replaced, which keeps the same list object that
                // onClick passes to the dialogs.
                savedDeptList.clear();
                savedDeptList.addAll(receiverData);
            } else {
                roleListBoolean = booleans;
                tvRole.setText(TextUtils.isEmpty(str) ? "暂无部门" : str);
                savedRoleList.clear();
                savedRoleList.addAll(receiverData);
            }
        }
    };

    /**
     * Closes the screen without sending anything; it takes a View so it can serve as a click
     * handler.
     */
    public void back(View view) {
        finish();
    }

    private void showToast(CharSequence cs) {
        Toast.makeText(this, cs, Toast.LENGTH_SHORT).show();
    }
}
