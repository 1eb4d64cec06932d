/*
 * Reads the phone's contacts, hides those whose number or name already exists among the app's
 * stored users, and lets the user tick contacts, pick one of up to three numbers, edit the name
 * and choose one department and one role before sending them to the server as new users. onCreate
 * loads the department, role, phone and name lists on a pool thread while a permission check leads
 * to an AsyncQueryHandler query. onQueryComplete groups cursor rows by contact id into map and
 * posts message 100, which waits for the lookup lists, filters and sorts the contacts and binds
 * ContactsAdapter. The import button turns the checked contacts in selectedContactsInfos into a
 * JSON array and posts it with message code 2, whose reply mHandler handles.
 */
package com.selrador.mobile.activity.contact;

import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.base.MyBaseAdapter;
import com.selrador.mobile.base.MyBaseListView;
import com.selrador.mobile.bean.others.Contacts;
import com.selrador.mobile.bean.others.SortToken;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.permission.OnReadContactsPermissionListener;
import com.selrador.mobile.synchronize.UserDataSync;
import com.selrador.mobile.utils.CharacterParser;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.LoadingDialog;
import com.selrador.mobile.widget.MyDialog;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener: onClick serves both the select-all button and the import
 * button, which initOnClickListener wires to this instance.
 */
@SuppressLint("HandlerLeak")
public class ContactsAddAcitvity extends BaseActivity implements
        View.OnClickListener, DialogInterface.OnCancelListener {
    Context mContext = null;
    /**
     * Reset to zero when the import button is pressed. It counts checked contacts as they are
     * turned into JSON, before their duplicate and empty checks run.
     */
    private int selectCount = 0;// 选中联系人计数
    private MyBaseListView mListView;
    private TextView dialog;
    private SideBar sideBar;
    private ClearEditSearchView searchView;
    private ContactsAdapter adapter;
    private CharacterParser characterParser = new CharacterParser();
    private ImageView rl_daoru;// 导入按钮
    private Button bt_checkall;// 当前页全选按钮
    protected InputMethodManager imm;// 输入法管理
    private MyAsyncQueryHandler myQuery;
    /**
     * Keyed by contact id. onQueryComplete fills one bean per id across that contact's cursor
     * rows, and message 100 reads the finished beans into allContactsInfos.
     */
    private Map<Long, Contacts> map;
    private LoadingDialog loadingDialog;
    /**
     * parseSortKey splits a sort key on runs of these characters, so only the Latin spelling
     * pieces between them are kept.
     */
    private String chReg = "[\\u4E00-\\u9FA5]+";// 中文字符匹配
    /**
     * Gains a contact only when the adapter first builds that contact's row. Select-all and import
     * read only this list, so a contact whose row was never built can't be imported.
     */
    private List<Contacts> selectedContactsInfos;// 已加载的联系人list
    private List<Contacts> allContactsInfos;// 所有的联系人list
    /**
     * Filled by message 100 with one false per department, keyed by the contact's index in the
     * sorted list. roleListBoolean is filled the same way from roleList.
     */
    private HashMap<Integer, List<Boolean>> deptListBoolean;// 每个部门的选中状态
    private HashMap<Integer, List<Boolean>> roleListBoolean;// 每个角色的选中状态
    /**
     * Holds beans that match an existing phone number or user name, so they can be removed from
     * allContactsInfos after the map has been walked.
     */
    private List<Contacts> temp;// 存储手机通讯录中已存在于系统的联系人
    private List<String> deptList;// 部门集合
    private List<String> roleList;// 角色集合
    /**
     * Null until the pool thread started in onCreate assigns it. Message 100 keeps reposting
     * itself while this list or userNameAll is still null.
     */
    private List<String> queryMobilePhoneAll;// 系统中已存在的电话号码
    private List<String> userNameAll;// 系统中已存在的联系人姓名
    /**
     * The order of steps matters: init creates the collections that later callbacks write to,
     * findViewById must run before initOnClickListener attaches listeners to those views, and the
     * contacts query starts only after both.
     */
    @Override
    protected void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        setContentView(R.layout.lst_adresscontacts);
        init();
        initTitle();
        findViewById();
        initOnClickListener();
        // These lists are written on a pool thread and read on the main thread by message 100, the
        // pickers and the import checks. Message 100 waits only for the phone and name lists; its
        // loops over deptList and roleList check for null themselves.
        ThreadPoolManager.getPoolProxy().exexute(new Runnable() {

            @Override
            public void run() {
                // 查询部门
                deptList = DbUtils.queryT_OCDP_GetDept();
                // 查询角色
                roleList = DbUtils.queryT_OPRE_GetRole();
                // 查询系统中已存在的电话号码
                queryMobilePhoneAll = DbUtils
                        .queryT_OUSI_GetMobilePhoneAll();
                // 查询系统中已存在的联系人姓名
                userNameAll = DbUtils.queryT_OUSI_GetUserNameAll();
            }
        });
        checkPermission();
    }

    /**
     * Decides whether the contacts query can start at once. On one manufacturer, and below API 23,
     * it queries directly; otherwise it registers the listener and asks for the permission through
     * the base activity.
     */
    private void checkPermission(){
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")){
            havePermission();
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setOnReadContactsPermissionListener(new OnReadContactsPermissionListener() {
                    @Override
                    public void onReadContacts() {
                        havePermission();
                    }

                    // Refusal starts no query, so map stays empty, message 100 is never posted and
                    // the list stays blank.
                    @Override
                    public void onRefuseReadContacts() {
                    }
                });
                getContactsPermission();
            }else {
                havePermission();
            }
        }
    }
    /**
     * The only route into query, reached directly or from the permission callback.
     */
    private void havePermission(){
        query();
    }
    private void query() {
        // The rows come back ordered by sort_key, so rows of one contact usually arrive together.
        // onQueryComplete looks up each known contact's bean in map.
        myQuery = new MyAsyncQueryHandler(getContentResolver());
        // Token 1 is the case handled in onQueryComplete. The projection order matters:
        // onQueryComplete reads contact_id by position with getLong(3), and the other columns by
        // name.
        myQuery.startQuery(1,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] { "display_name", "data1", "photo_id", "contact_id" ,"sort_key"},
                null,
                null,
                "sort_key COLLATE LOCALIZED asc");
    }

    // tag：1代表部门选择，2代表角色选择
    public static final String TAG_DEPARTMENT = "1";
    public static final String TAG_ROLENAME = "2";
    private boolean checkall = false;// 当前页全选标识

    public interface ReceiveDetermin {
        /**
         * 获取部门角色
         */
        void receiver(int arg, List<String> str, String flag, List<Boolean> isSelect);
    }
    /**
     * Must run before the query is started, because onQueryComplete writes into map and message
     * 100 appends to allContactsInfos and temp.
     */
    @SuppressLint("UseSparseArrays")
    private void init() {
        mContext = this;
        deptListBoolean = new HashMap<Integer, List<Boolean>>();
        roleListBoolean = new HashMap<Integer, List<Boolean>>();
        allContactsInfos = new ArrayList<Contacts>();
        selectedContactsInfos = new ArrayList<Contacts>();
        map = new HashMap<Long, Contacts>();
        temp = new ArrayList<Contacts>();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mListView = new MyBaseListView(mContext);

    }

    /**
     * 头部的标题
     */
    private void initTitle() {
        SpdTextView tvTitle = (SpdTextView) findViewById(R.id.tv_title);
        // A non-empty "title" extra from the starting intent replaces the default title string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            tvTitle.setText(getIntent().getStringExtra("title"));
        } else {
            tvTitle.setText(mContext.getString(R.string.popupmenu_2));
        }
    }

    private void findViewById() {
        bt_checkall = (Button) findViewById(R.id.bt_checkall);
        mListView = (MyBaseListView) findViewById(R.id.lv_contacts);
        searchView = (ClearEditSearchView) findViewById(R.id.searchview);
        rl_daoru = (ImageView) findViewById(R.id.ib_intoContacts);
        findViewById(R.id.tv_input_tip).setVisibility(View.VISIBLE);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
    }

    /**
     * 去除手机号码中的空格和+86
     */
    private String formatNum(String cellphoneNum) {
        // Strips every space and every "+86", wherever they occur. For example, "+86 139 1234
        // 5678" becomes "13912345678".
        String phoneNum = "";
        phoneNum = cellphoneNum.replaceAll(" ", "").replace("+86", "");
        return phoneNum;
    }

    private void initOnClickListener() {
        if (bt_checkall != null) {
            bt_checkall.setOnClickListener(this);
        }
        rl_daoru.setOnClickListener(this);
        // Non-empty text is passed to search. If nothing matches, the full list is shown again
        // rather than an empty one, so typing "zzz" leaves every contact visible.
        searchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {

            // 取消搜索
            @Override
            public void onCancel() {
                // Cancelling clears the field and restores the unfiltered list. adapter is null
                // until message 100 has bound it, hence the checks.
                searchView.setEditText("");
                if (adapter != null) {
                    adapter.updateListView(allContactsInfos);
                }
            }

            // 搜索内容改变
            @Override
            public void editTextAfterTextChanged() {
                String str = searchView.getInputText();
                if (str.length() > 0) {
                    List<Contacts> editList = (search(str));
                    if (editList != null && editList.size() > 0) {
                        if (adapter != null) {
                            adapter.updateListView(editList);
                        }
                    } else {
                        if (allContactsInfos != null) {
                            if (adapter != null) {
                                adapter.updateListView(allContactsInfos);
                            }
                        }
                    }
                } else {
                    if (allContactsInfos != null) {
                        if (adapter != null) {
                            adapter.updateListView(allContactsInfos);
                        }
                    }
                }
            }
        });
        // Maps the touched letter to the first row of that section. A letter with no contacts
        // gives -1, and the list stays where it is. "#" works too, because non-letter sort keys
        // are grouped under "#".
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                int position = -1;
                if (adapter != null && s != null && !TextUtils.isEmpty(s)) {
                    char selectedLetter = s.charAt(0);
                    if (selectedLetter != -1) {
                        position = adapter
                                .getPositionForSection(selectedLetter);
                    }
                }
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
    }

    /**
     * 实现批量导入选中的联系人的更新界面
     */
    class ViewHolder {
        TextView catalog;
        CheckBox cb_contactsCBox;
        EditText et_contactsName;// 联系人姓名
        TextView tv_edit_open;// 编辑联系人姓名（edittext）
        TextView tv_cellphoneNum;// 电话号码
        TextView tv_companyNum;// 公司电话号码
        TextView tv_familyNum;// 家庭电话号码
        RelativeLayout rl_click_cellphone;// 点击手机号码
        RelativeLayout rl_click_company;// 公司电话号码
        RelativeLayout rl_click_family;// 家庭电话号码
        RelativeLayout rl_click_department;// 选择部门
        RelativeLayout rl_click_role;// 选择角色
        CheckBox cb_family; // 家庭电话号码
        CheckBox cb_company;// 公司电话号码
        CheckBox cb_cellphone;// 手机号码
        TextView depName;// 部门名称
        TextView roleName;// 角色名称
        LinearLayout rl_contacts;// 整行
    }

    /**
     * 实现适配器
     *
     */
    private class ContactsAdapter extends MyBaseAdapter<Contacts> implements
            SectionIndexer {
        public ContactsAdapter(Context context, List<Contacts> list) {
            super(context, list);
        }

        @SuppressLint("InflateParams")
        @Override
        @SuppressWarnings("deprecation")
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A row is built once per position and kept in cacheView. Later calls return the
            // cached view unchanged, so ticks, picked numbers and edited names survive scrolling.
            // Only notifyDataSetChanged clears the cache.
            final Contacts cons = list.get(position);
            View cachedView = cacheView.get(position);
            if (cachedView == null) {
                final ViewHolder holder = new ViewHolder();
                cachedView = LayoutInflater.from(context).inflate(
                        R.layout.activity_adresscontacts, null);
                holder.cb_contactsCBox = (CheckBox) cachedView
                        .findViewById(R.id.cb_contactsCBox);
                // The checkbox starts from the model's flag, which the row click, the number rows
                // and select-all keep in step.
                holder.cb_contactsCBox.setChecked(cons.isChecked());
                holder.et_contactsName = (EditText) cachedView
                        .findViewById(R.id.tv_contactsName);
                holder.tv_cellphoneNum = (TextView) cachedView
                        .findViewById(R.id.tv_cellphoneNum);
                holder.tv_companyNum = (TextView) cachedView
                        .findViewById(R.id.tv_companyNum);
                holder.tv_familyNum = (TextView) cachedView
                        .findViewById(R.id.tv_familyNum);
                holder.rl_click_cellphone = (RelativeLayout) cachedView
                        .findViewById(R.id.rl_click_cellphone);
                holder.rl_click_company = (RelativeLayout) cachedView
                        .findViewById(R.id.rl_click_company);
                holder.rl_click_family = (RelativeLayout) cachedView
                        .findViewById(R.id.rl_click_family);
                holder.rl_click_department = (RelativeLayout) cachedView
                        .findViewById(R.id.rl_click_department);
                holder.rl_click_role = (RelativeLayout) cachedView
                        .findViewById(R.id.rl_click_role);
                holder.cb_family = (CheckBox) cachedView
                        .findViewById(R.id.cb_family);
                holder.cb_company = (CheckBox) cachedView
                        .findViewById(R.id.cb_company);
                holder.cb_cellphone = (CheckBox) cachedView
                        .findViewById(R.id.cb_cellphone);
                holder.rl_contacts = (LinearLayout) cachedView
                        .findViewById(R.id.rl_contacts);
                holder.catalog = (TextView) cachedView
                        .findViewById(R.id.catalog);
                holder.tv_edit_open = (TextView) cachedView
                        .findViewById(R.id.tv_edit_open);
                holder.depName = (TextView) cachedView
                        .findViewById(R.id.tv_selectDepartment);
                holder.roleName = (TextView) cachedView
                        .findViewById(R.id.tv_selectContactsRole);

                TextView tv_department = (TextView) cachedView
                        .findViewById(R.id.tv_department);
                tv_department.setText(UtilTool.replaceDeptAndRole(tv_department.getText().toString()));

                TextView tv_contactsRole = (TextView) cachedView
                        .findViewById(R.id.tv_contactsRole);
                tv_contactsRole.setText(UtilTool.replaceDeptAndRole(tv_contactsRole.getText().toString()));
                // When the name is null the number views keep their layout defaults, and the
                // family and company rows are neither shown nor hidden here.
                if (list.get(position).getContactsName() != null) {
                    // 设置联系人姓名
                    holder.et_contactsName.setText(list.get(position).getContactsName());
                    holder.tv_cellphoneNum.setText(list.get(position)
                            .getCellphoneNum().toString().trim());
                    // onQueryComplete fills the cellphone, family and company slots in row order,
                    // so a contact with two numbers shows the family row and hides the company
                    // row.
                    if (list.get(position).getFamilyNum() != null) {
                        holder.rl_click_family.setVisibility(View.VISIBLE);
                        holder.tv_familyNum.setText(list.get(position)
                                .getFamilyNum().toString().trim());
                    } else {
                        holder.rl_click_family.setVisibility(View.GONE);
                    }
                    if (list.get(position).getCompanyNum() != null) {
                        holder.rl_click_company.setVisibility(View.VISIBLE);
                        holder.tv_companyNum.setText(list.get(position)
                                .getCompanyNum().toString().trim());
                    } else {
                        holder.rl_click_company.setVisibility(View.GONE);
                    }
                }
                // 通过position获取联系人姓名的首字符
                int section = getSectionForPosition(position);

                // 如果当前position等于该分类首字符的Char的位置，说明是第一个出现的，则设置其分类可见
                if (position == getPositionForSection(section)) {
                    holder.catalog.setVisibility(View.VISIBLE);
                    holder.catalog.setText(cons.sortLetters);

                } else {
                    holder.catalog.setVisibility(View.GONE);
                }
                // 点击修改联系人
                holder.tv_edit_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.et_contactsName.setSelection(holder.et_contactsName
                                .getText().length());
                        holder.et_contactsName.requestFocus();
                        UtilTool.showSoftInput(context);
                    }
                });
                // 点击全行
                holder.rl_contacts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!holder.cb_contactsCBox.isChecked()) {
                            holder.cb_contactsCBox.setChecked(true);
                            list.get(position).setChecked(true);
                        } else {
                            holder.cb_contactsCBox.setChecked(false);
                            list.get(position).setChecked(false);
                        }
                    }
                });
                // 设置选中对象
                if (!selectedContactsInfos.contains(cons)) {
                    list.get(position).setsNumber(1);
                }
                // 点击手机号码
                holder.rl_click_cellphone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 设置选中手机号码
                        list.get(position).setsNumber(1);
                        if (list.get(position).getsNumber() == 1) {
                            holder.cb_contactsCBox.setChecked(true);
                            holder.cb_cellphone.setVisibility(View.VISIBLE);
                            holder.cb_cellphone.setChecked(true);
                            holder.cb_company.setVisibility(View.INVISIBLE);
                            holder.cb_family.setVisibility(View.INVISIBLE);
                            list.get(position).setChecked(true);
                        }
                    }
                });
                // 点击家庭电话
                holder.rl_click_family.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 设置选中家庭电话
                        list.get(position).setsNumber(2);
                        if (list.get(position).getsNumber() == 2) {
                            holder.cb_family.setVisibility(View.VISIBLE);
                            holder.cb_cellphone.setVisibility(View.VISIBLE);
                            holder.cb_contactsCBox.setChecked(true);
                            holder.cb_family.setChecked(true);
                            holder.cb_cellphone.setChecked(false);
                            holder.cb_company.setVisibility(View.INVISIBLE);
                            list.get(position).setChecked(true);
                        }
                    }
                });
                // 点击公司电话
                holder.rl_click_company.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 设置选中公司电话
                        list.get(position).setsNumber(3);
                        if (list.get(position).getsNumber() == 3) {
                            holder.cb_company.setVisibility(View.VISIBLE);
                            holder.cb_family.setVisibility(View.VISIBLE);
                            holder.cb_cellphone.setVisibility(View.VISIBLE);
                            holder.cb_contactsCBox.setChecked(true);
                            holder.cb_company.setChecked(true);
                            holder.cb_family.setChecked(false);
                            holder.cb_cellphone.setChecked(false);
                            list.get(position).setChecked(true);
                        }
                    }
                });
                // 点击联系人姓名
                holder.et_contactsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.requestFocus();
                    }
                });
                // 添加联系的名称监听
                holder.et_contactsName
                        .addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s,
                                                      int start, int before, int count) {
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s,
                                                          int start, int count, int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!TextUtils.isEmpty(s)) {
                                    cons.setContactsName(s.toString());
                                }
                            }
                        });


                // 滑动listview,隐藏输入法
                mListView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        return false;
                    }
                });
                // 点击选择部门
                holder.rl_click_department.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String[] deptStrs = UtilTool.ListToArray(deptList);
                        MyDialog.showListViewMenu(context, "请选择部门", deptStrs,
                                new MyDialog.MenuItemClickListener() {
                                    @Override
                                    public void confirm(final int idx) {
                                        if (idx >= 0) {
                                            holder.depName.setText(
                                                    TextUtils.isEmpty(deptStrs[idx])
                                                            ? UtilTool.replaceDeptAndRole(getResources().getString(
                                                            R.string.contacts_department_null))
                                                            : deptStrs[idx]);
                                            final List<String> tempDeptList = new ArrayList<String>();
                                            tempDeptList.add(deptStrs[idx]);
                                            cons.setDepartmentList(tempDeptList);
                                        }
                                    }
                                });
                    }
                });
                // 点击选择角色
                holder.rl_click_role.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String[] roleStrs = UtilTool.ListToArray(roleList);
                        MyDialog.showListViewMenu(context, "请选择角色", roleStrs,
                                new MyDialog.MenuItemClickListener() {
                                    @Override
                                    public void confirm(final int idx) {
                                        if (idx >= 0) {
                                            holder.roleName.setText(
                                                    TextUtils.isEmpty(roleStrs[idx])
                                                            ? UtilTool.replaceDeptAndRole(getResources().getString(
                                                            R.string.contacts_department_null))
                                                            : roleStrs[idx]);
                                            final List<String> tempRoleList = new ArrayList<String>();
                                            tempRoleList.add(roleStrs[idx]);
                                            cons.setRoleList(tempRoleList);
                                        }
                                    }
                                });
                    }
                });
                // 把加载的联系人放入list中
                if (!selectedContactsInfos.contains(cons)) {
                    selectedContactsInfos.add(cons);
                }
                cacheView.put(position, cachedView);

            }
            return cachedView;
        }

        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String sortStr = list.get(i).sortLetters;
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            return list.get(position).sortLetters.charAt(0);
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public void notifyDataSetChanged() {
            cacheView.clear();
            super.notifyDataSetChanged();
        }
    }

    /**
     * Message codes: 1 completes the import and closes the screen, 2 carries the HTTP reply of the
     * import request, and 100 builds the list once the contacts query and the lookup lists are
     * ready.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressLint("DefaultLocale")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Returns RESULT_OK to the caller, shows a success tip and refreshes colleague
                // data before finishing.
                case 1:
                    // 添加联系人 ---完成
                    ContactsAddAcitvity.this.setResult(RESULT_OK);
                    UtilTool.showTips(mContext, R.drawable.tips_success,
                            R.string.contacts_input_success);
                    DbUserUtils.getColleagueData(true);
                    finish();
                    break;
                // arg1 carries the HTTP status. 200 starts a sync with this handler, and any other
                // value shows an error toast. The import button is enabled again in both cases.
                case 2:

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    rl_daoru.setEnabled(true);
                    if (msg.arg1 == 200) {
                        //更新角色，部门列表
                        new UserDataSync(mHandler);
                    } else {
                        showToast(ContactsAddAcitvity.this
                                .getResources().getString(
                                        R.string.contacts_input_error));
                    }
                    break;
                case 100:
                    if (queryMobilePhoneAll == null || userNameAll == null) {
                        mHandler.sendEmptyMessageDelayed(100, 500);
                        break;
                    }
                    // An empty map binds nothing, so no adapter is created and the list stays
                    // empty.
                    if (map.size() > 0) {
                        Set<Long> keys = map.keySet();
                        if (keys != null) {
                            Iterator<Long> it = keys.iterator();
                            while(it.hasNext()){
                                Object o = it.next();
                                Contacts bean = map.get(o);
                                // A bean enters the list if it has a phone number or a name. A
                                // bean that has neither is skipped.
                                if(bean.getCellphoneNum() != null || bean.getContactsName() != null){
                                    allContactsInfos.add(bean);
                                }
                                // A contact is dropped if its cellphone is already stored, or if
                                // its name matches a stored name exactly, in lower case or in
                                // upper case. "Anna" is dropped when "anna" is stored; a stored
                                // "aNNa" matches none of the three.
                                if(queryMobilePhoneAll.contains(bean.getCellphoneNum()) ||
                                    ((!TextUtils.isEmpty(bean.getContactsName())) && userNameAll.contains(
                                            bean.getContactsName().toLowerCase())) ||
                                    ((!TextUtils.isEmpty(bean.getContactsName())) && userNameAll.contains(
                                            bean.getContactsName().toUpperCase())) ||
                                        userNameAll.contains(bean.getContactsName())){
                                    temp.add(bean);
                                }
                            }
                            // Removal happens after the walk over the map, so each matching bean
                            // is left out of the list and never reaches the adapter.
                            allContactsInfos.removeAll(temp);
                        }
                        // Sorting by sort key puts each section's contacts together, which the
                        // catalog headers and the side bar lookup depend on.
                        Collections.sort(allContactsInfos, new PinyinComparator());
                        // Each index gets one false flag per department and per role. With three
                        // departments, index 0 maps to [false, false, false].
                        for (int i = 0; i < allContactsInfos.size(); i++) {
                            // 部门的选择没有
                            List<Boolean> deptBoolean = new ArrayList<Boolean>();
                            for (int j = 0; deptList != null && j < deptList.size(); j++) {
                                deptBoolean.add(false);
                            }
                            deptListBoolean.put(i, deptBoolean);
                            // 使用角色的集合初始化角色的选择没有
                            List<Boolean> roleBoolean = new ArrayList<Boolean>();
                            for (int j = 0; roleList != null && j < roleList.size(); j++) {
                                roleBoolean.add(false);
                            }
                            roleListBoolean.put(i, roleBoolean);
                        }
                        // The first run creates and binds the adapter, and later runs give it the
                        // rebuilt list instead.
                        if (adapter == null) {
                            adapter = new ContactsAdapter(mContext, allContactsInfos);
                            mListView.setAdapter(adapter);
                        } else {
                            adapter.updateListView(allContactsInfos);
                        }
                    }
            }
            return true;
        }
    });
    /**
     * 根据输入内容搜索联系人
     */
    private List<Contacts> search(String str) {
        List<Contacts> result = new ArrayList<Contacts>();
        // Input starting with a digit, "+" or "/" is treated as a number. Dashes and whitespace
        // are removed before matching the phone, so "138-00" matches "13800...", while the name is
        // matched against the raw input.
        if (str.matches("^([0-9]|[/+]).*")) {
            String simpleStr = str.replaceAll("\\-|\\s", "");
            for (Contacts contact : allContactsInfos) {
                if (contact.getCellphoneNum() != null
                        && contact.getContactsName() != null) {
                    if ((contact.getCellphoneNum().contains(simpleStr)
                            || contact.getContactsName().contains(str))) {
                        if (!result.contains(contact)) {
                            result.add(contact);
                        }
                    }
                }
            }
        } else {
            for (Contacts contact : allContactsInfos) {
                if (contact.getCellphoneNum() != null
                        && contact.getContactsName() != null) {
                    // Other input matches case-insensitively against the name, the sort key
                    // without spaces, or either spelling from parseSortKey. For example, "zs" can
                    // hit simpleSpell "ZS".
                    if (contact.getContactsName().toLowerCase(Locale.CHINESE)
                            .contains(str.toLowerCase(Locale.CHINESE))
                            || contact.getSortKey().toLowerCase(Locale.CHINESE)
                            .replace(" ", "")
                            .contains(str.toLowerCase(Locale.CHINESE))
                            || contact.sortToken.simpleSpell.toLowerCase(
                            Locale.CHINESE).contains(
                            str.toLowerCase(Locale.CHINESE))
                            || contact.sortToken.wholeSpell.toLowerCase(
                            Locale.CHINESE).contains(
                            str.toLowerCase(Locale.CHINESE))) {
                        if (!result.contains(contact)) {
                            result.add(contact);
                        }
                    }
                }
            }

        }
        return result;
    }

    /**
     * 根据sortKey获取首字母
     */
    private String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }
        String letter = "#";
        String sortString = sortKey.trim().substring(0, 1).toUpperCase(
                Locale.CHINESE);
        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);
        }
        return letter;
    }

    /**
     * 通过手机联系人姓名获取第一个字母
     */
    private String getSortLetter(String name) {

        String letter = "#";
        if (name == null) {
            return letter;
        }
        // 使用工具类取得联系人姓名中的首字母
        String pinyin = characterParser.getSelling(name);
        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);

        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            // 大写字母
            letter = sortString.toUpperCase(Locale.CHINESE);
        }
        return letter;
    }

    /**
     * 解析sortKey
     */
    public SortToken parseSortKey(String sortKey) {
        SortToken token = new SortToken();

        if (sortKey != null && sortKey.length() > 0) {
            String pyString = sortKey.replace(" ", "");
            String[] enStrs = pyString.split(chReg);

            for (String str : enStrs) {
                if (str.length() > 0) {
                    token.simpleSpell += str.charAt(0);
                    token.wholeSpell += str;
                }
            }
        }
        return token;
    }

    /**
     * 按sortKey对联系人排序
     *
     */
    private class PinyinComparator implements Comparator<Contacts> {

        @Override
        public int compare(Contacts lhs, Contacts rhs) {
            Contacts con1 = lhs;
            Contacts con2 = rhs;
            return con1.getSortKey().compareToIgnoreCase(con2.getSortKey());
        }
    }

    /**
     * Closes the screen without calling setResult, unlike message 1.
     */
    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Flips the flag, then sets the checkbox of every cached row and the model flag of
                // every contact in selectedContactsInfos to the new state. Rows that have never
                // been built are not affected.
                case R.id.bt_checkall:// 全选
                    checkall = !checkall;
                    Boolean tempBoolean = false;
                    if (adapter !=null && adapter.cacheView != null
                            && adapter.cacheView.entrySet().size() >= 1) {
                        for (Map.Entry<Integer, View> entry : adapter.cacheView
                                .entrySet()) {
                            if (entry != null) {
                                CheckBox check_box = (CheckBox) entry.getValue()
                                        .findViewById(R.id.cb_contactsCBox);
                                if (!checkall) {
                                    check_box.setChecked(false);
                                    for (Contacts contacts : selectedContactsInfos) {
                                        contacts.setChecked(tempBoolean);
                                    }
                                } else {
                                    check_box.setChecked(true);
                                    for (Contacts contacts : selectedContactsInfos) {
                                        contacts.setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Each checked contact is added to the JSON array first and checked afterwards.
                // Any failed check shows a toast and returns, which drops the whole press,
                // including contacts already converted.
                case R.id.ib_intoContacts:// 导入联系人到公司
                    selectCount = 0;
                    // 添加的联系人的json的jsonArrray
                    boolean isLog = false;
                    JSONArray jArray = new JSONArray();
                    if (selectedContactsInfos != null && selectedContactsInfos.size() > 0) {
                        for (Contacts cons : selectedContactsInfos) {
                            if (cons.isChecked()) {
                                selectCount++;
                                JSONObject json = new JSONObject();
                                json.put("UserName", cons.getContactsName());
                                String tel = "";
                                // 拿到用户选择的电话号码
                                if (cons.getsNumber() == 1) {
                                    tel = cons.getCellphoneNum().replaceAll(" ", "");
                                } else if (cons.getsNumber() == 2) {
                                    tel = cons.getFamilyNum().replaceAll(" ", "");
                                } else if (cons.getsNumber() == 3) {
                                    tel = cons.getCompanyNum().replaceAll(" ", "");
                                } else {
                                    tel = cons.getCellphoneNum().replaceAll(" ", "");
                                }
                                json.put("Tel", tel);
                                // 在部门中拿到选的的部门
                                String deptStr = "";
                                String roleStr = "";
                                // The list's toString is stripped of its brackets, then every
                                // single-character word is quoted. So [A] gives 'A', while [Sales]
                                // gives Sales.
                                if(cons.getDepartmentList() != null){
                                    deptStr = cons.getDepartmentList().toString().substring(1,cons.getDepartmentList().toString().length()-1);
                                    deptStr = deptStr.replaceAll("\\b([\\w\\W])\\b", "'$1'");
                                }
                                if(cons.getRoleList() != null){
                                    roleStr = cons.getRoleList().toString().substring(1,cons.getRoleList().toString().length()-1);
                                    roleStr = roleStr.replaceAll("\\b([\\w\\W])\\b", "'$1'");
                                }
                                json.put("Depts", deptStr);
                                json.put("Roles", roleStr);
                                jArray.put(json);
                                // 验证联系人
                                if (userNameAll.contains(cons.getContactsName())) {
                                    showToast(cons.getContactsName()
                                            + getResources().getString(
                                            R.string.contacts_toast_userhad));
                                    return;
                                }
                                if (queryMobilePhoneAll.contains(cons.getFamilyNum())) {
                                    showToast(cons.getFamilyNum()
                                            + getResources().getString(
                                            R.string.contacts_toast_phonehad));
                                    return;
                                }
                                if (queryMobilePhoneAll.contains(cons.getCompanyNum())) {
                                    showToast(cons.getCompanyNum()
                                            + getResources().getString(
                                            R.string.contacts_toast_phonehad));
                                    return;
                                }
                                if (queryMobilePhoneAll.contains(cons.getCellphoneNum())) {
                                    showToast(cons.getCellphoneNum()
                                            + getResources().getString(
                                            R.string.contacts_toast_phonehad));
                                    return;
                                }
                                if (json.get("Tel").equals("") || json.get("Tel") == null) {
                                    showToast(this.getResources().getString(R.string.contacts_toast_phonenull));
                                    return;
                                }
                                if (json.get("UserName").equals("") || json.get("UserName") == null) {
                                    showToast(this.getResources().getString(R.string.contacts_toast_namenull));
                                    return;
                                }
                                isLog = true;
                            }
                        }
                    }
                        // If no contact was checked, a prompt is shown and nothing is sent.
                        if (selectCount == 0) {
                            MyDialog.showDialog02(
                                    mContext,
                                    getResources().getString(R.string.contacts_point_title),
                                    getResources().getString(R.string.contacts_point_comment),null);
                            return;
                        } else {
                            loadingDialog = new LoadingDialog(mContext,
                                    getResources().getString(R.string.contacts_input_dialog_comment));
                            loadingDialog.show();
                            loadingDialog.setCancelable(false);
                            rl_daoru.setEnabled(false);
                            // The request uses message code 2, so its reply arrives in case 2 of
                            // mHandler. The company code is sent Base64-encoded together with the
                            // JSON array text.
                            HttpClient.HttpType(mHandler, 2, ReqParam.add_user,
                                    UtilTool.base64String(Configuration.getConfig().companyCode),
                                    jArray.toString());
                        }
                    // selectCount counts per press. It is reset at the press's start too, as a
                    // contact that fails a check above returns before this line.
                    selectCount = 0;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // isLog is set only after a contact passes every check, so it stays false when
                    // nothing passed.
                    if (!isLog) {
                        MyDialog.showDialog02(mContext,getResources().getString(R.string.contacts_point_title),
                                getResources().getString(R.string.contacts_point_comment),null);
                        return;
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * 提示信息的staus
     */
    private void showToast(CharSequence status) {
        Toast.makeText(this, status, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Removes pending 100 messages so the reposting wait in mHandler stops once the activity
        // is gone.
        mHandler.removeMessages(100);
        super.onDestroy();
    }

    /**
     * Runs the contacts query on the content resolver and receives the cursor in onQueryComplete,
     * which fills map and then posts message 100.
     */
    private class MyAsyncQueryHandler extends AsyncQueryHandler {

        @SuppressLint("HandlerLeak")
        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }
        @SuppressLint("HandlerLeak")
        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // A null or empty cursor shows a dialog about the contacts permission instead of
            // building a list, and message 100 is not posted.
            if(cursor != null && cursor.getCount() > 0){
                switch (token) {
                    case 1:
                        Contacts bean = null;
                        while (cursor.moveToNext()) {
                            Set set = map.keySet();
                            Long contactId = cursor.getLong(3);
                            // The bean is created only on the first row of a contact id. Later
                            // rows of that id take its bean back from map.
                            if(!set.contains(contactId)){//第一条
                                bean = new Contacts();
                            } else {
                                bean = map.get(contactId);
                            }
                            bean.setId(contactId);
                            String sortKey = cursor.getString(cursor
                                    .getColumnIndex("sort_key"));
                            bean.setSortKey(sortKey);
                            int index = cursor.getColumnIndex("display_name");
                            String name = cursor.getString(index);
                            bean.setContactsName(name);
                            // Falls back to the name's spelling only when the sort key is null or
                            // blank.
                            String sortLetters = getSortLetterBySortKey(sortKey);
                            if ( sortLetters == null) {
                                sortLetters = getSortLetter(name);
                            }
                            bean.sortLetters=sortLetters;
                            bean.sortToken = parseSortKey(sortKey);
                            int phoneNumberIndex = cursor.getColumnIndex("data1");
                            String PhoneNumber = cursor.getString(phoneNumberIndex);
                            // Each non-empty number fills the first free slot among cellphone,
                            // family and company, and a fourth number is dropped. A bean is stored
                            // in map only here, so a contact id whose rows all lack a number never
                            // enters the list.
                            if (!TextUtils.isEmpty(PhoneNumber)) {
                                String strPhoneNumber = formatNum(PhoneNumber);
                                if (bean.getCellphoneNum() == null) {
                                    bean.setCellphoneNum(strPhoneNumber);
                                } else if (bean.getFamilyNum() == null) {
                                    bean.setFamilyNum(strPhoneNumber);
                                } else if (bean.getCompanyNum() == null) {
                                    bean.setCompanyNum(strPhoneNumber);
                                }
                                map.put(contactId, bean);
                            }
                        }
                        // Message 100 builds the list from map. Case 100 waits for the background
                        // task in onCreate that fills queryMobilePhoneAll and userNameAll,
                        // reposting itself until both are set.
                        mHandler.sendEmptyMessageDelayed(100, 500);
                        break;
                    default:
                        break;
                }
                super.onQueryComplete(token, cookie, cursor);
            }else{
                //如果没有手机通讯录而有提示内容
                MyDialog.showDialog02(mContext,
                        getResources().getString(R.string.contacts_point_title),
                        getResources().getString(
                                R.string.contacts_open_perssion),null);
            }
        }
    }




}
