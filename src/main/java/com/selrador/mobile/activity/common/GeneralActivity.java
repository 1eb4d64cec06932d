/*
 * Runs a picker screen whose pages, title and result depend on the integer id extra: colleagues,
 * departments, roles, common-use ranges, discussion groups, contacts, partners, expenses or
 * projects. onCreate reads the current user and the extras, resolves tab labels from
 * CompanyUI_Utils or defaults, chooses page types and seeds the selection lists for the id, then
 * builds tabs and pages. The pages receive the activity's own selection lists and handler, and
 * every handler message refreshes the summary line. doConfirm turns the lists into a result
 * Intent, a share request or a discussion-group request. onActivityResult merges what
 * SelectedActivity05 returns and then calls doConfirm itself.
 */
package com.selrador.mobile.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.HeadActivity;
import com.selrador.mobile.activity.SelectedActivity05;
import com.selrador.mobile.adapter.ExpenseDataAdapter;
import com.selrador.mobile.adapter.ProjectDataAdapter;
import com.selrador.mobile.base.MyBasePagerAdapter;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.DeleteShareUserPost;
import com.selrador.mobile.bean.others.DiscussionBuilder;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.others.SelectSendScope;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.bean.others.SelectSendScopeActivity05Return;
import com.selrador.mobile.bean.others.SelectSendScopeList;
import com.selrador.mobile.bean.others.SelectSendScopeListChild;
import com.selrador.mobile.bean.uisetting.ColleagueButton;
import com.selrador.mobile.bean.uisetting.OAButtonItem;
import com.selrador.mobile.bean.uisetting.SendRangeButton;
import com.selrador.mobile.bean.uisetting.SendRangeCommonButton;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.ColleagueListView;
import com.selrador.mobile.widget.spdwidget.CommonUseListView;
import com.selrador.mobile.widget.spdwidget.DeptByGroupListView;
import com.selrador.mobile.widget.spdwidget.DeptListView;
import com.selrador.mobile.widget.spdwidget.DisscussGroupListView;
import com.selrador.mobile.widget.spdwidget.ExpenseListView;
import com.selrador.mobile.widget.spdwidget.GeneralInterface;
import com.selrador.mobile.widget.spdwidget.MasterContactsListView;
import com.selrador.mobile.widget.spdwidget.PartnersListView;
import com.selrador.mobile.widget.spdwidget.ProjectListView;
import com.selrador.mobile.widget.spdwidget.RoleListView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 选择界面(选择最近使用、特定部门的人、特定角色的人、同事、客户、联系人)
 */
@Deprecated
@SuppressLint("HandlerLeak")
public class GeneralActivity extends HeadActivity implements View.OnClickListener {

    /**
     * Type codes for tabs and pages. initViewPager matches them against
     * SendRangeButton.ButtonType, and several of them (COLLEAGUE, DEPTMENT, EXPENSE, PROJECT,
     * DEPTGROUP) also serve as literal values of the id extra in the switches below, so changing a
     * number changes both meanings.
     */
    public static final int COMMONUSE = 0;
    public static final int COLLEAGUE = 1;
    public static final int DEPTMENT = 2;
    public static final int ROLE = 3;
    public static final int PARTNERS = 4;
    public static final int CONTACTS = 5;
    public static final int EXPENSE = 6;
    public static final int PROJECT = 7;
    public static final int DEPTGROUP = 8;
    public static final int DISSCUSS_GROUP = 9;//讨论组


    /**
     * Extra key used in both directions: setReturnValuesOperate reads an earlier
     * SelectSendScopeActivity05Return under it from the start extras, and doConfirm and the
     * handler write the new one under it into the result Intent.
     */
    public static final String SEND_RESULT_COMMOM_USERS = "SelectSendScopeActivity05Return";
    /**
     * Earlier selection taken from the start extras, or an empty instance when none was passed.
     * For id 6, doConfirm replaces it with the current lists before posting, and the handler
     * returns it once the reply arrives with arg1 200.
     */
    private SelectSendScopeActivity05Return activity05Return;


    /**
     * Label resources indexed by type code. Slot 0 holds 0, and the defaults in initDynamic read
     * only slots COLLEAGUE through CONTACTS. Slots 2 and 3 hold the project and customer labels,
     * so initDynamic reads OAButtonItem types 2 and 3 as the project and business texts.
     */
    public static final int[] menu_strs = {0, R.string.receipt, R.string.associsation_project, R.string.associsation_customer, R.string.associsation_file, R.string.associsation_constact,};
    /**
     * Taken from the id extra, which defaults to 0. initDataByType, onResume,
     * doClickBySelectedRange and doConfirm all branch on it. Ids that doConfirm has no case for,
     * such as 3, 4 and 20, return an empty Intent.
     */
    private int id = 0;//0表示发送范围，2表示选择@的人，6表示选择讨论组
    /**
     * Only the page-change listener updates this field, and doClickBySelectedRange sends it as
     * "index". The local variable of the same name in onClick does not touch it.
     */
    private int index;//保存当前滑动页

    private InputMethodManager mInputMethodManager;

    private ViewPager mViewPager;
    /**
     * Page views in page order. MyPagerAdapter casts each one to View, so every GeneralInterface
     * added in initViewPager must also be a View.
     */
    private List<GeneralInterface> views;
    /**
     * Page types wanted for the current id, set by initDataByType. initViewPager keeps only the
     * types that also have a tab button, unless none of them has one.
     */
    private int[] types;

    private LinearLayout llTabGrandpa;                //顶部标签栏
    private ImageView ivColleague;                    //同事标签的图标
    private ImageView ivDepement;
    private ImageView ivRole;
    private ImageView ivCommonUsed;

    private SpdTextView tvColleague;
    private SpdTextView tvDepement;
    private SpdTextView tvRole;
    private SpdTextView tvCommonUsed;

    private LinearLayout rlTabColleagueFather;             //点击某一标签的父控件
    private LinearLayout rlTabCommonUsedFather;
    private LinearLayout rlTabDeptmentFather;
    private LinearLayout rlTabRoleFather;

    private String title;
    private String titleValue;
    private RelativeLayout rlSelectedRangeFather;//选择的范围
    private TextView tvSelectedRangeContent;    //选择的范围的内容

    private String mStringColleague;
    private String mStringDept;
    private String mStringRole;
    private String mStringBussiness;
    private String mStringContacts;
    private String mStringProject;
    private String mStringDisscussGroup;

    /**
     * Unlike colleagueSavedList and deptSavedList, these two also receive the entries expanded
     * from the "myself" and "my department" common-use choices, so they can be larger. The
     * common-use, colleague and department pages get them as their selected sets, and
     * doClickBySelectedRange builds its colleague and department groups from them.
     */
    private List<SelectSendScopeActivity03Data> selected_range_t_colleague = new ArrayList<>();                //公共使用返回判断需要
    private List<SelectSendScopeActivity03Data> selected_range_t_dept = new ArrayList<>();                     //公共使用返回判断需要

    /**
     * Set through setExpenseAdapter and setProjectAdapter. onActivityResult refreshes them for
     * result codes 1000 and 5000; if one is still null there, the call ends in the catch block and
     * doConfirm is skipped.
     */
    private ProjectDataAdapter projectDataAdapter;
    private ExpenseDataAdapter expenseAdapter;
    private List<ExpenseDataItems> expenseDataItems = new ArrayList<>();
    private List<ProjectDataItems> projectDataItems = new ArrayList<>();
    /**
     * Selections per kind. The page views receive these lists and doConfirm returns them. Merges
     * in setReturnValuesOperate and onActivityResult check contains first, so the equals of each
     * item class decides what counts as a duplicate.
     */
    private ArrayList<SelectSendScopeActivity03Data> commonUseSavedList = new ArrayList<>();
    private ArrayList<SelectSendScopeActivity03Data> colleagueSavedList = new ArrayList<>();
    private ArrayList<SelectSendScopeActivity03Data> deptSavedList = new ArrayList<>();
    /**
     * Departments of the current user. They are loaded only for ids 0 and 21 and the list stays
     * empty for every other id, so the "my department" expansion adds nothing there.
     */
    private ArrayList<SelectSendScopeActivity03Data> myDeptList = new ArrayList<>();
    private ArrayList<SelectSendScopeActivity03Data> roleSavedList = new ArrayList<>();
    private ArrayList<MasterDataContactsItems> masterContactsSavedList = new ArrayList<>();

    /**
     * For each kind that has a *SavedReturnList partner, the partner holds what the start extras
     * carried, and initDataByType copies it into the saved list unless the saved list already
     * contains all of it.
     */
    private ArrayList<ExpenseDataItems> expenseSavedList = new ArrayList<>();
    private ArrayList<ExpenseDataItems> expenseSavedReturnList = new ArrayList<>();

    private ArrayList<ProjectDataItems> projectSavedList = new ArrayList<>();
    private ArrayList<ProjectDataItems> projectSavedReturnList = new ArrayList<>();

    private ArrayList<MasterDataPartnersItems> partnersSavedList = new ArrayList<>();
    private ArrayList<MasterDataPartnersItems> partnersSavedReturnList = new ArrayList<>();

    /**
     * Lists last read from activity05Return or from a result bundle. They stay null until
     * setReturnValuesOperate, initDataByType or onActivityResult assigns them, which is why every
     * use checks for null first.
     */
    private ArrayList<SelectSendScopeActivity03Data> commonSavedReturnList;
    private ArrayList<SelectSendScopeActivity03Data> colleagueSavedReturnList;
    private ArrayList<SelectSendScopeActivity03Data> deptSavedReturnList;
    private ArrayList<SelectSendScopeActivity03Data> roleSavedReturnList;
    private ArrayList<MasterDataContactsItems> masterContactsSavedReturnList;

    /**
     * Page types in page order. It starts as a copy of types, and initViewPager replaces it with
     * the deduplicated tab types when at least one tab exists. onClick maps a tab to its page
     * through this list.
     */
    private List<Integer> type2List;
    /**
     * Tab buttons from CompanyUI_Utils or from the defaults built in initDynamic.
     * mNewSendRangeButtons keeps only the buttons whose type is in types, and only the first
     * button of each type.
     */
    private List<SendRangeButton> mSendRangeButtons = null;
    private List<SendRangeButton> mNewSendRangeButtons = null;
    /**
     * Common-use choices. initDynamic turns their texts into allCompany, myDept and mySelf.
     */
    private List<SendRangeCommonButton> mSendRangeCommonButtons = null;
    /**
     * Labels for the other pickers. initDynamic reads the project, business and contacts texts
     * from this list.
     */
    private List<OAButtonItem> oaButtonItems = null;


    /**
     * Tab text views and tab icons are added in the same order, so index i in both lists refers to
     * the same tab. onClick and the page listener select tabs by this shared index.
     */
    private List<SpdTextView> tvs;
    private List<ImageView> imageViews;
    private TextView textViewTitle;

    /**
     * Start extras, kept so they can be handed to the page views and read again in doConfirm. For
     * id 22, group_filter_users is added to this bundle before the pages are built.
     */
    private Bundle bundle;
    /**
     * Discussion group key from the extras for id 6. It is sent as text with the add-users
     * request.
     */
    private String docEntry;

    /**
     * The signed-in user as a selection entry. It is added to the selected colleagues whenever the
     * "myself" common-use choice is present.
     */
    private SelectSendScopeActivity03Data currentUser;
    private String currentUserName;
    private int currentUserSign;
    /**
     * Texts of the common-use buttons of types 2, 0 and 1. Common-use entries are recognised by
     * comparing their name to these texts, so an entry whose name differs from the configured text
     * counts as none of them.
     */
    private String mySelf;
    private String allCompany;
    private String myDept;
    /**
     * Set to the all-company name when the incoming common list holds it. doConfirm overwrites it
     * from the "emptyCompany" extra before returning it as "fullCompany".
     */
    private String emptyCompany;
    private boolean isNew;

    /**
     * Passed to PartnersListView and ProjectListView. initBundleData always replaces this initial
     * value, either with the extra or with "4".
     */
    private String dataType = String.valueOf(6);
    private String cardType = "C";

    /**
     * Result pairs of code and name. doConfirm fills it for ids 5 and 17, and onActivityResult
     * fills it for result code 1000. Because it is a field, each call appends to what earlier
     * calls left, and contains prevents repeats.
     */
    private ArrayList<ChooseValueList> chooseValueSingleCheckedLists = new ArrayList<>();
    /**
     * Incoming pairs for id 5. Each code must be a decimal integer, because it becomes a userSign
     * through Integer.parseInt with no catch around it.
     */
    private ArrayList<ChooseValueList> chooseValueSingleCheckedListsTemp = new ArrayList<>();

    private String cardName;
    private String cardCode;
    private Context mContext;
    /**
     * True only when exactly one common-use button exists and that button has type 0. The value is
     * passed to CommonUseListView.
     */
    private boolean defaultChecked;
    /**
     * Passed to the department and role pages. It also makes the summary count several departments
     * or roles as users instead.
     */
    private boolean isShowUsers;
    private MyPagerAdapter adapter;

    private String option;
    private String forwordTag;
    private boolean isPatnerContacts;
    private boolean isShowDisscussGroup;
    /**
     * Read with a default of true and passed to ColleagueListView.
     */
    private boolean isFitlerMySelf;

    /**
     * User signs from the "GroupAtUsers" extra. For id 22 they are republished in the bundle as
     * "group_filter_users".
     */
    private ArrayList<Integer> groupFilterUsers;

    private String initialName;
    private String nameStr;
    private String symbol;

    private String subject;
    /**
     * Chooses the SourceCode in sendPostShareUser: 1 uses cardCode, 2 and 3 use cntctCode, and any
     * other value leaves it empty.
     */
    private int masterType;
    private boolean isNewDiscussionGroup;
    private int cntctCode;

    /**
     * Main handler, passed to the page views and also used by setReturnValuesOperate, onResume and
     * onActivityResult. Every message first refreshes the summary line, using msg.what as the
     * summary kind: 0 for people, 100 to 103 for contacts, partners, expenses and projects. Any
     * other value yields null, which a TextView shows as empty.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (tvSelectedRangeContent != null) {
                tvSelectedRangeContent.setText(showSelectSendScope(msg.what));
            }
            try {
                switch (msg.what) {
                    // what 1 is the reply to the add-users post that doConfirm sends for id 6.
                    // Only an arg1 of 200 sets the result, using the resultCode field, and closes
                    // the screen.
                    case 1:
                        try {
                            if (msg.arg1 == 200) {
                                Intent data = new Intent();
                                data.putExtra(SEND_RESULT_COMMOM_USERS, activity05Return);
                                setResult(resultCode, data);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * Receives the reply to the share post but ignores every message. sendPostShareUser finishes
     * without waiting for it.
     */
    private Handler tempHandler= new Handler() {

        @Override
        public void handleMessage(Message msg) {

        }

    };

    /**
     * Builds and posts the share request for id 18: IsShare 1, the master type, a source code
     * chosen by masterType, and the userSign of each selected colleague. Example: masterType 2,
     * cntctCode 15 and selected users 4 and 9 give SourceCode "15" and users 4 and 9. It then
     * finishes at once with no setResult call, so the caller gets RESULT_CANCELED.
     */
    private void sendPostShareUser() {
        DeleteShareUserPost post = new DeleteShareUserPost();
        post.IsShare = 1;
        String sourcCode = "";
        if (masterType == 1){
            sourcCode = cardCode;
        }
        if (masterType == 2)
        {
            sourcCode = String.valueOf(cntctCode);
        }

        if (masterType == 3){
            sourcCode = String.valueOf(cntctCode);
        }
        post.MasterType = masterType;
        post.SourceCode = sourcCode;
        if (selected_range_t_colleague != null) {
            for (int i = 0; i < selected_range_t_colleague.size(); i++) {
                post.Users.add(selected_range_t_colleague.get(i).getUserSign());
            }
        }
        String params = UtilTool.getGsonInstance().toJson(post);
        HttpClient.HttpType(tempHandler, 5, ReqParam.MasterDataShareDeleteMasterUser, params);
        finish();
    }

    /**
     * The content view is built from activity_general through HeadActivity's doHeadView. init must
     * run after setContentView because initView looks its views up with findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        final View view = doHeadView(mContext, R.layout.activity_general);
        setContentView(view);

        init(savedInstanceState);
    }

    /**
     * The order is required. initBundleData needs currentUserSign from initOtherData to load
     * myDeptList, and initView reads option and creates the lists that initViewPager fills.
     * setReturnValuesOperate, reached from initDataByType, compares names with the button texts
     * set by initDynamic. initViewPager needs the types chosen by initDataByType.
     */
    private void init(Bundle savedInstanceState) {
        initOtherData();
        initBundleData(savedInstanceState);
        initView();
        initDynamic();
        initDataByType();
        initViewPager();
    }

    private void initOtherData() {
        // Company is a singleton that holds the signed-in user; currentUser is built from its name
        // and sign.
        currentUserSign = Company.getInstance().userSign;
        currentUserName = Company.getInstance().userName;
        currentUser = new SelectSendScopeActivity03Data(currentUserName, currentUserSign);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Reads the launch extras. The activity must be started with extras: with none, bundle is null
     * and the first get call throws inside onCreate. A missing option becomes "multi_choice" and a
     * missing dataType becomes "4".
     */
    private void initBundleData(Bundle savedInstanceState) {
        bundle = getIntent().getExtras();

        groupFilterUsers = bundle.getIntegerArrayList("GroupAtUsers");
        isFitlerMySelf = bundle.getBoolean("isFitlerMySelf", true);
        option = bundle.getString("option");
        if (TextUtils.isEmpty(option)) {
            option = "multi_choice";
        }

        dataType = bundle.getString("dataType");
        if (TextUtils.isEmpty(dataType)) {
            dataType = "4";
        }
        isShowUsers = bundle.getBoolean("isShowUsers", false);
        isShowDisscussGroup = bundle.getBoolean("isShowDisscussGroup", false);
        id = bundle.getInt("id");
        // Only the send-range modes, ids 0 and 21, load the user's own departments, which the "my
        // department" choice needs.
        if (id == 0 || id == 21) {
            myDeptList = DbUserUtils.getMyDepartment(currentUserSign);
        }
        forwordTag = bundle.getString("forword");
        masterType = bundle.getInt("masterType");
        titleValue = bundle.getString("titleValue");
        isNew = bundle.getBoolean("isNew", false);
        // The default of -1 equals Activity.RESULT_OK. doConfirm and the handler return their
        // results with this code.
        resultCode = bundle.getInt("resultCode", -1);
        isPatnerContacts = bundle.getBoolean("isPatnerContacts");
        cardCode = bundle.getString("cardCode");
        cardName = bundle.getString("cardName");
        // After recreation, the saved card values replace those from the extras.
        // onSaveInstanceState writes only these two values; everything else is rebuilt from the
        // extras.
        if (savedInstanceState != null) {
            cardCode = savedInstanceState.getString("cardCode");
            cardName = savedInstanceState.getString("cardName");
        }
    }

    /**
     * Finds the fixed views and creates the collections that initViewPager fills. The tab lists
     * hold at most five entries, one per distinct tab type that initViewPager knows how to build.
     */
    private void initView() {
        llTabGrandpa = (LinearLayout) findViewById(R.id.llTabGrandpa);
        rlSelectedRangeFather = (RelativeLayout) findViewById(R.id.rlSelectedRangeFather);
        tvSelectedRangeContent = (TextView) findViewById(R.id.tvSelectedRangeContent);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);


        imageViews = new ArrayList<>();
        tvs = new LinkedList<>();
        // Copied from HeadActivity so that onResume can set the title.
        textViewTitle = super.textViewTitle;
        views = new ArrayList<>();
        positions = new ArrayList<>();
        mNewSendRangeButtons = new ArrayList<>();
        type2List = new ArrayList<>();


        //根据选择方式决定是否显示选择的范围
        if ("multi_choice".equals(option)) {
            // The summary bar is shown only for multi_choice. Any other option, such as
            // single_selection, hides it.
            UtilTool.showView(rlSelectedRangeFather);
        } else {
            UtilTool.hideView(rlSelectedRangeFather);
        }
    }

    /**
     * Resolves tab and label texts. A CompanyUI_Utils list wins when it is non-empty; otherwise
     * the built-in defaults are used. oaButtonItems takes the settings list even when it is empty,
     * and only null triggers its defaults.
     */
    private void initDynamic() {
        if (CompanyUI_Utils.getSendRangeButtons() != null && CompanyUI_Utils.getSendRangeButtons().size() > 0) {
            mSendRangeButtons = CompanyUI_Utils.getSendRangeButtons();
        }
        if (CompanyUI_Utils.getSendRangeCommonButtons() != null && CompanyUI_Utils.getSendRangeCommonButtons().size() > 0) {
            mSendRangeCommonButtons = CompanyUI_Utils.getSendRangeCommonButtons();
        }
        oaButtonItems = CompanyUI_Utils.getOAButtonItems();
        if (mSendRangeButtons == null) {
            mSendRangeButtons = new LinkedList<>();
            // Default tab order is common use, colleagues, departments, roles. initViewPager
            // builds tabs in this button order, whatever the order in types.
            mSendRangeButtons.add(new SendRangeButton(getString(R.string.send_range_1), 0));
            mSendRangeButtons.add(new SendRangeButton(getString(R.string.send_range_2), 1));
            mSendRangeButtons.add(new SendRangeButton(UtilTool.replaceDeptAndRole(getString(R.string.dept)), 2));
            mSendRangeButtons.add(new SendRangeButton(UtilTool.replaceDeptAndRole(getString(R.string.role)), 3));
        }
        // The discussion-group tab is appended after the configured or default tabs.
        // mSendRangeButtons is never null here, because the block above replaced null with the
        // defaults.
        if (isShowDisscussGroup && mSendRangeButtons != null) {
            mSendRangeButtons.add(new SendRangeButton("讨论组", DISSCUSS_GROUP));
        }
        if (mSendRangeCommonButtons == null) {
            mSendRangeCommonButtons = new LinkedList<>();
            mSendRangeCommonButtons.add(new SendRangeCommonButton(Constants.DEFAULT_All_COMPANY, 0));
            mSendRangeCommonButtons.add(new SendRangeCommonButton(UtilTool.replaceDeptAndRole(getString(R.string.common_use_2)), 1));
            mSendRangeCommonButtons.add(new SendRangeCommonButton(getString(R.string.common_use_3), 2));
        }
        if (oaButtonItems == null) {
            oaButtonItems = new ArrayList<>();
            oaButtonItems.add(new OAButtonItem(COLLEAGUE, getString(menu_strs[COLLEAGUE])));
            oaButtonItems.add(new OAButtonItem(DEPTMENT, getString(menu_strs[DEPTMENT])));
            oaButtonItems.add(new OAButtonItem(ROLE, getString(menu_strs[ROLE])));
            oaButtonItems.add(new OAButtonItem(PARTNERS, getString(menu_strs[PARTNERS])));
            oaButtonItems.add(new OAButtonItem(CONTACTS, getString(menu_strs[CONTACTS])));
        }


        // Maps common-use buttons to texts by type: 0 is all company, 1 is my department, 2 is
        // myself. A later button of the same type overwrites the earlier text. Example: buttons of
        // types 0 and 2 only leave myDept null, so no "my department" matching happens later.
        for (int i = 0; i < mSendRangeCommonButtons.size(); i++) {
            SendRangeCommonButton sendRangeCommonButton = mSendRangeCommonButtons.get(i);
            if (0 == sendRangeCommonButton.ButtonType && mSendRangeCommonButtons.size() == 1) {
                defaultChecked = true;
            }

            switch (sendRangeCommonButton.ButtonType) {
                case 0:
                    allCompany = sendRangeCommonButton.Text;
                    break;
                case 1:
                    myDept = sendRangeCommonButton.Text;
                    break;
                case 2:
                    mySelf = sendRangeCommonButton.Text;
                    break;
            }

        }

        // Types 2 and 3 here select the project and business labels, matching the menu_strs slots
        // rather than DEPTMENT and ROLE. CONTACTS is 5.
        for (int i = 0; i < oaButtonItems.size(); i++) {
            OAButtonItem oaButtonItem = oaButtonItems.get(i);
            switch (oaButtonItem.ButtonType) {
                case 2:
                    mStringProject = oaButtonItem.Text;
                    break;
                case 3:
                    mStringBussiness = oaButtonItem.Text;
                    break;
                case CONTACTS:
                    mStringContacts = oaButtonItem.Text;
                    break;
            }
        }
    }


    private List<Integer> positions;

    /**
     * Chooses the page types and title for the id and seeds the selection lists from the extras.
     * An id with no case leaves types null; initViewPager then fails on types.length inside its
     * catch, and no pages are built.
     */
    private void initDataByType() {

        switch (id) {
            case 0:
            case 21:
                // Ids 0 and 21 share this setup; 21 only drops the common-use page.
                types = new int[]{COMMONUSE, COLLEAGUE, DEPTMENT, ROLE};
                title = UtilTool.getStringValue(mContext, R.string.choose_send_range);
                if (id == 21) {
                    types = new int[]{COLLEAGUE, DEPTMENT, ROLE};
                }
                setReturnValuesOperate(bundle, id);
                // A non-empty titleValue extra replaces the default send-range title.
                if (!TextUtils.isEmpty(titleValue)) {
                    title = titleValue;
                }
                break;
            case 1:
                types = new int[]{COLLEAGUE, DEPTMENT, ROLE};
                title = UtilTool.getStringValue(mContext, R.string.select_receipt_range);
                setReturnValuesOperate(bundle, id);
                break;
            case 2:
                types = new int[]{COLLEAGUE, DEPTMENT, ROLE};
                title = UtilTool.getStringValue(mContext, R.string.to_choose_the_at);
                setReturnValuesOperate(bundle, id);
                break;
            case 3:
                types = new int[]{COLLEAGUE};
                // Id 3 sets no title; onResume shows titleValue for it instead.
                initialName = bundle.getString("initialName");
                setReturnValuesOperate(bundle, id);
                break;
            case 4:
                types = new int[]{COLLEAGUE};
                title = UtilTool.getStringValue(mContext, R.string.choose_to_execution);
                break;
            case 5://选择执行人
                // Multi choice offers colleagues, departments and roles. Any other option offers
                // colleagues only.
                if (option.equals("multi_choice")) {
                    types = new int[]{COLLEAGUE, DEPTMENT, ROLE};
                } else {
                    types = new int[]{COLLEAGUE};
                }
                title = UtilTool.getStringValue(mContext, R.string.choose_to_execution);
                if (bundle != null) {
                    title = bundle.getString("titleValue", mContext.getString(R.string.choose_to_execution));
                }
                // Prefills the colleague selection from the caller's earlier code/name pairs, with
                // each code parsed as a userSign. contains drops duplicates in both lists.
                chooseValueSingleCheckedListsTemp = bundle.getParcelableArrayList("chooseValueLists");
                if (chooseValueSingleCheckedListsTemp != null && !chooseValueSingleCheckedListsTemp.isEmpty()) {
                    for (ChooseValueList c : chooseValueSingleCheckedListsTemp) {
                        SelectSendScopeActivity03Data s = new SelectSendScopeActivity03Data(c.getName(), Integer.parseInt(c.getCode()));
                        if (!colleagueSavedList.contains(s)) {
                            colleagueSavedList.add(s);
                        }
                        if (!selected_range_t_colleague.contains(s)) {
                            selected_range_t_colleague.add(s);
                        }
                    }
                }
                break;
            case 6:

                // Chooses the branch in doConfirm: true creates a new group, false adds users to
                // the group named by docEntry.
                isNewDiscussionGroup = bundle.getBoolean("isNewDiscussionGroup");
                if (isShowDisscussGroup) {
                    types = new int[]{COLLEAGUE, DEPTMENT, ROLE, DISSCUSS_GROUP};
                } else {
                    types = new int[]{COLLEAGUE, DEPTMENT, ROLE};
                }

                title = UtilTool.getStringValue(mContext, R.string.disscuss_group);

                docEntry = bundle.getString("docEntry");
                setReturnValuesOperate(bundle, id);
                break;
            case PROJECT:
                types = new int[]{COLLEAGUE};
                title = UtilTool.getStringValue(mContext, R.string.to_choose_to_do);
                if (bundle != null) {
                    title = bundle.getString("titleValue", mContext.getString(R.string.selectUser));
                }


                // Each name is looked up in the local user table, and names without a row are
                // skipped. A database error is rethrown as a RuntimeException that is not caught
                // and propagates out of onCreate. colleagueSavedList has no contains check here,
                // so a repeated name appears twice there but only once in the selected set.
                ArrayList<String> userNames = bundle.getStringArrayList("userNames");
                if (userNames != null && !userNames.isEmpty()) {
                    for (String s : userNames) {
                        try {
                            T_OUSI t_ousi = DbUtils.queryT_OUSI_GetUserByUserName(s);
                            if (t_ousi != null) {
                                SelectSendScopeActivity03Data d = new SelectSendScopeActivity03Data(s, t_ousi.UserSign);
                                colleagueSavedList.add(d);
                                if (!selected_range_t_colleague.contains(d)) {
                                    selected_range_t_colleague.add(d);
                                }
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.toString());
                        }

                    }
                }
                break;
            case DEPTGROUP:
                types = new int[]{COLLEAGUE};
                title = UtilTool.getStringValue(mContext, R.string.selecting_a_reminder_range);
                // Same name lookup as for id 7, here for the reminder-range picker.
                ArrayList<String> userNames2 = bundle.getStringArrayList("userNames");
                if (userNames2 != null && !userNames2.isEmpty()) {
                    for (String s : userNames2) {
                        try {
                            T_OUSI t_ousi = DbUtils.queryT_OUSI_GetUserByUserName(s);
                            if (t_ousi != null) {
                                SelectSendScopeActivity03Data d = new SelectSendScopeActivity03Data(s, t_ousi.UserSign);
                                colleagueSavedList.add(d);
                                if (!selected_range_t_colleague.contains(d)) {
                                    selected_range_t_colleague.add(d);
                                }
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.toString());
                        }

                    }
                }
                break;

            case 9:
                types = new int[]{CONTACTS};
                title = UtilTool.getStringValue(mContext, R.string.agenda_contacts);

                // containsAll against a list that starts empty is false whenever the incoming list
                // has entries, so the incoming contacts are copied in full.
                masterContactsSavedReturnList = bundle.getParcelableArrayList("master_data_contacts_save_list");
                if (masterContactsSavedReturnList != null && !masterContactsSavedReturnList.isEmpty() && masterContactsSavedList != null) {
                    if (!masterContactsSavedList.containsAll(masterContactsSavedReturnList)) {
                        masterContactsSavedList.addAll(masterContactsSavedReturnList);
                    }
                }
                break;
            case 10:
                types = new int[]{PARTNERS};
                title = UtilTool.getStringValue(mContext, R.string.associsation_customer);
                // Same copy as for id 9, here for partners; ids 11 and 12 repeat it for expenses
                // and projects.
                partnersSavedReturnList = bundle.getParcelableArrayList("save_list_Partners_return");
                if (partnersSavedReturnList != null && !partnersSavedReturnList.isEmpty() && partnersSavedList != null) {
                    if (!partnersSavedList.containsAll(partnersSavedReturnList)) {
                        partnersSavedList.addAll(partnersSavedReturnList);
                    }
                }
                break;
            case 11:
                types = new int[]{EXPENSE};
                title = UtilTool.getStringValue(mContext, R.string.choose_cost);
                expenseSavedReturnList = bundle.getParcelableArrayList("save_list_ExpenseData_return");
                if (expenseSavedReturnList != null && !expenseSavedReturnList.isEmpty() && expenseSavedList != null) {
                    if (!expenseSavedList.containsAll(expenseSavedReturnList)) {
                        expenseSavedList.addAll(expenseSavedReturnList);
                    }
                }
                break;
            case 12:
                types = new int[]{PROJECT};
                title = UtilTool.getStringValue(mContext, R.string.select_the_project_data);
                projectSavedReturnList = bundle.getParcelableArrayList("save_list_ProjectData_return");
                if (projectSavedReturnList != null && !projectSavedReturnList.isEmpty() && projectSavedList != null) {
                    if (!projectSavedList.containsAll(projectSavedReturnList)) {
                        projectSavedList.addAll(projectSavedReturnList);
                    }
                }
                break;
            case 17:
                types = new int[]{COLLEAGUE};
                title = UtilTool.getStringValue(mContext, R.string.selectUser);
                if (bundle != null) {
                    title = bundle.getString("titleValue", mContext.getString(R.string.selectUser));
                }
                nameStr = bundle.getString("nameStr");
                symbol = bundle.getString("symbol");

                // Both nameStr and symbol are required. String.split treats symbol as a regular
                // expression, so a symbol such as "|" or "." splits differently from a plain
                // character. Example: nameStr "Ann,Bo" with symbol "," gives entries Ann and Bo,
                // each built from the name only.
                if (!TextUtils.isEmpty(nameStr) && !TextUtils.isEmpty(symbol)) {
                    String[] strName = nameStr.split(symbol);
                    for (int i = 0; i < strName.length; i++) {
                        SelectSendScopeActivity03Data s = new SelectSendScopeActivity03Data(strName[i]);
                        if (!colleagueSavedList.contains(s)) {
                            colleagueSavedList.add(s);
                        }
                        if (!selected_range_t_colleague.contains(s)) {
                            selected_range_t_colleague.add(s);
                        }
                    }
                }
                setReturnValuesOperate(bundle, id);

                break;

            case 18:

                types = new int[]{COLLEAGUE};
                title = UtilTool.getStringValue(mContext, R.string.shared_with);
                // cntctCode is read only here, for the share request.
                cntctCode = bundle.getInt("cntctCode");
                ArrayList<String> userNames3 = bundle.getStringArrayList("userNames");
                if (userNames3 != null && !userNames3.isEmpty()) {
                    for (String s : userNames3) {
                        try {
                            T_OUSI t_ousi = DbUtils.queryT_OUSI_GetUserByUserName(s);
                            if (t_ousi != null) {
                                SelectSendScopeActivity03Data d = new SelectSendScopeActivity03Data(s, t_ousi.UserSign);
                                colleagueSavedList.add(d);
                                if (!selected_range_t_colleague.contains(d)) {
                                    selected_range_t_colleague.add(d);
                                }
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e.toString());
                        }

                    }
                }
                break;
            case 19:
                types = new int[]{DEPTMENT};
                title = UtilTool.replaceDeptAndRole(UtilTool.getStringValue(mContext, R.string.dept));
                break;
            case 20:
                types = new int[]{ROLE};
                title = UtilTool.replaceDeptAndRole(UtilTool.getStringValue(mContext, R.string.choose_a_role));
                break;
            //@选人
            case 22:
                types = new int[]{COLLEAGUE};
                title = UtilTool.getStringValue(mContext, R.string.to_choose_the_at);
                // Republishes GroupAtUsers under group_filter_users in the bundle that is later
                // handed to ColleagueListView.
                bundle.putIntegerArrayList("group_filter_users", groupFilterUsers);
                setReturnValuesOperate(bundle, id);
                break;

        }
    }

    /**
     * Loads the earlier selection from the extras into the saved and selected lists. The list work
     * runs only for ids 17, 19, 0, 1, 2, 6, 22 and 21; for id 3 it only sets activity05Return. Any
     * exception, such as a value of the wrong type under the key, is printed and the loading stops
     * there.
     */
    private void setReturnValuesOperate(Bundle bundle, int id) {

        try {
            activity05Return = (SelectSendScopeActivity05Return) bundle.getSerializable(SEND_RESULT_COMMOM_USERS);
            if (activity05Return == null) {
                activity05Return = new SelectSendScopeActivity05Return();
            }

            if (17 == id || id == 19 || id == 0 || COLLEAGUE == id || DEPTMENT == id || EXPENSE == id || 22 == id || id == 21) {
                // Common-use entries are matched by display name. The all-company entry records
                // emptyCompany, "myself" adds the current user to the selected colleagues, and "my
                // department" adds all of myDeptList to the selected departments. Example: entries
                // named as myDept and mySelf, with two own departments, add one colleague and two
                // departments.
                commonSavedReturnList = activity05Return.getSave_list_common();
                if (commonSavedReturnList != null && !commonSavedReturnList.isEmpty()) {
                    for (SelectSendScopeActivity03Data s : commonSavedReturnList) {
                        String name = s.getName();

                        if (!commonUseSavedList.contains(s)) {
                            commonUseSavedList.add(s);
                        }
                        if (allCompany != null && allCompany.equals(name)) {
                            emptyCompany = name;
                        }
                        if (mySelf != null && mySelf.equals(name) && !selected_range_t_colleague.contains(currentUser)) {
                            selected_range_t_colleague.add(currentUser);
                        }
                        // containsAll with an empty myDeptList is true, so nothing is added when
                        // the user's departments were not loaded.
                        if (myDept != null && myDept.equals(name) && !selected_range_t_dept.containsAll(myDeptList)) {
                            selected_range_t_dept.addAll(myDeptList);
                        }
                    }
                }
                colleagueSavedReturnList = activity05Return.getSave_list_colleagueList();
                if (colleagueSavedReturnList != null && !colleagueSavedReturnList.isEmpty()) {
                    for (SelectSendScopeActivity03Data d : colleagueSavedReturnList) {
                        if (!colleagueSavedList.contains(d)) {
                            colleagueSavedList.add(d);
                        }
                        if (!selected_range_t_colleague.contains(d)) {
                            selected_range_t_colleague.add(d);
                        }
                    }
                }
                deptSavedReturnList = activity05Return.getSave_list_t_ocdp1();
                if (deptSavedReturnList != null && !deptSavedReturnList.isEmpty()) {
                    for (SelectSendScopeActivity03Data t : deptSavedReturnList) {
                        if (!deptSavedList.contains(t)) {
                            deptSavedList.add(t);
                        }
                        if (!selected_range_t_dept.contains(t)) {
                            selected_range_t_dept.add(t);
                        }
                    }
                }
                // Roles have no separate selected list; roleSavedList alone represents them.
                roleSavedReturnList = activity05Return.getSave_list_t_opre1();
                if (roleSavedReturnList != null && !roleSavedReturnList.isEmpty()) {
                    for (SelectSendScopeActivity03Data t : roleSavedReturnList) {
                        if (!roleSavedList.contains(t)) {
                            roleSavedList.add(t);
                        }
                    }
                }

                // Queues a summary refresh of kind 0. It runs on the main looper after the current
                // callback returns.
                handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one tab for each distinct button type that is present in types, in button order, and
     * then one page per type. Example: id 0 with the default buttons gives tabs and pages for
     * common use, colleagues, departments and roles. Configured buttons of types 2 and 1 only give
     * departments, then colleagues, and no common-use or role page. Any exception is printed and
     * the remaining tabs and pages are skipped.
     */
    private void initViewPager() {
        try {
            //转换成List集合
            for (int i = 0; i < types.length; i++) {
                type2List.add(types[i]);
            }

            //判断去除重复
            List<Integer> myList = new ArrayList<>();
            // Keeps the first button of each type that types asks for. myList records the types
            // already taken, so a second button of the same type is dropped.
            for (int i = 0; i < mSendRangeButtons.size(); i++) {
                if (type2List.contains(mSendRangeButtons.get(i).ButtonType)) {
                    boolean flag = true;
                    int buttonType = mSendRangeButtons.get(i).ButtonType;
                    if (!myList.isEmpty()) {
                        for (int j = 0; j < myList.size(); j++) {
                            if (buttonType == myList.get(j)) {
                                flag = false;
                                break;
                            }
                        }
                        if (flag) {
                            mNewSendRangeButtons.add(mSendRangeButtons.get(i));
                            myList.add(buttonType);
                        }

                    } else {
                        mNewSendRangeButtons.add(mSendRangeButtons.get(i));
                        myList.add(buttonType);
                    }
                }
            }

            // With one tab or none the tab bar is hidden; the pages remain.
            if (mNewSendRangeButtons.size() <= 1) {
                llTabGrandpa.setVisibility(View.GONE);
            }

            for (int i = 0; i < mNewSendRangeButtons.size(); i++) {
                SendRangeButton sendRangeButton = mNewSendRangeButtons.get(i);
                switch (sendRangeButton.ButtonType) {
                    case COMMONUSE:
                        positions.add(COMMONUSE);

                        LinearLayout commonused = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_commonused, null);
                        rlTabCommonUsedFather = (LinearLayout) commonused.findViewById(R.id.rlTabCommonUsedFather);
                        ivCommonUsed = (ImageView) commonused.findViewById(R.id.ivCommonUsed);
                        tvCommonUsed = (SpdTextView) commonused.findViewById(R.id.tvCommonUsed);
                        rlTabCommonUsedFather.setOnClickListener(this);

                        tvs.add(tvCommonUsed);
                        tvCommonUsed.setText(sendRangeButton.Text);
                        imageViews.add(ivCommonUsed);
                        // The tab was inflated without a parent, so it has no layout params until
                        // addView supplies LinearLayout params. That is why the weight can only be
                        // set after this call. Weight 1 on every tab shares the bar evenly.
                        llTabGrandpa.addView(commonused);
                        ((LinearLayout.LayoutParams) commonused.getLayoutParams()).weight = 1.0f;
                        break;
                    case COLLEAGUE:
                        // The colleague, department, role and discussion tabs also keep their text
                        // in mStringColleague, mStringDept, mStringRole and mStringDisscussGroup.
                        // The summary uses the first three as count labels.
                        positions.add(COLLEAGUE);

                        LinearLayout colleague = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_colleague, null);
                        rlTabColleagueFather = (LinearLayout) colleague.findViewById(R.id.rlTabColleagueFather);
                        ivColleague = (ImageView) colleague.findViewById(R.id.ivColleague);
                        tvColleague = (SpdTextView) colleague.findViewById(R.id.tvColleague);
                        rlTabColleagueFather.setOnClickListener(this);

                        tvs.add(tvColleague);
                        mStringColleague = sendRangeButton.Text;
                        tvColleague.setText(mStringColleague);
                        imageViews.add(ivColleague);
                        llTabGrandpa.addView(colleague);
                        ((LinearLayout.LayoutParams) colleague.getLayoutParams()).weight = 1.0f;
                        break;
                    case DEPTMENT:
                        positions.add(DEPTMENT);

                        LinearLayout deptment = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_deptment, null);
                        rlTabDeptmentFather = (LinearLayout) deptment.findViewById(R.id.rlTabDeptmentFather);
                        ivDepement = (ImageView) deptment.findViewById(R.id.ivDepement);
                        tvDepement = (SpdTextView) deptment.findViewById(R.id.tvDepement);
                        rlTabDeptmentFather.setOnClickListener(this);

                        tvs.add(tvDepement);
                        mStringDept = sendRangeButton.Text;
                        tvDepement.setText(mStringDept);
                        imageViews.add(ivDepement);
                        llTabGrandpa.addView(deptment);
                        ((LinearLayout.LayoutParams) deptment.getLayoutParams()).weight = 1.0f;
                        break;
                    case ROLE:
                        positions.add(ROLE);
                        LinearLayout role = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_role, null);
                        rlTabRoleFather = (LinearLayout) role.findViewById(R.id.rlTabRoleFather);
                        ivRole = (ImageView) role.findViewById(R.id.ivRole);
                        tvRole = (SpdTextView) role.findViewById(R.id.tvRole);
                        rlTabRoleFather.setOnClickListener(this);

                        tvs.add(tvRole);
                        mStringRole = sendRangeButton.Text;
                        tvRole.setText(mStringRole);
                        imageViews.add(ivRole);
                        llTabGrandpa.addView(role);
                        ((LinearLayout.LayoutParams) role.getLayoutParams()).weight = 1.0f;
                        break;
                    case DISSCUSS_GROUP:
                        positions.add(DISSCUSS_GROUP);

                        LinearLayout disscuss_group = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_disscuss_group, null);
                        LinearLayout rlTabDisscussGroupFather = (LinearLayout) disscuss_group.findViewById(R.id.rlTabDisscussGroupFather);
                        ImageView ivDisscussGroup = (ImageView) disscuss_group.findViewById(R.id.ivDisscussGroup);
                        SpdTextView tvDisscussGroup = (SpdTextView) disscuss_group.findViewById(R.id.tvDisscussGroup);
                        rlTabDisscussGroupFather.setOnClickListener(this);

                        tvs.add(tvDisscussGroup);
                        mStringDisscussGroup = sendRangeButton.Text;
                        tvDisscussGroup.setText(mStringDisscussGroup);
                        imageViews.add(ivDisscussGroup);
                        llTabGrandpa.addView(disscuss_group);
                        ((LinearLayout.LayoutParams) disscuss_group.getLayoutParams()).weight = 1.0f;
                        break;
                }
            }
            // The first tab starts highlighted, matching the pager's initial page 0.
            if (imageViews.size() > 0) {
                imageViews.get(0).setSelected(true);
                tvs.get(0).setSelected(true);
            }
            // When any tab exists, pages follow tab order, so tab i and page i match. Otherwise
            // pages follow types and no tab is shown, as with the default buttons for ids 9 to 12,
            // whose types have no button.
            if (myList.size() > 0) {
                type2List = myList;
            }

            for (int i = 0; i < type2List.size(); i++) {
                switch (type2List.get(i)) {
                    case COMMONUSE:
                        // Each page receives the activity's own list instances, handler and extras
                        // bundle. doConfirm and showSelectSendScope read the same list objects the
                        // pages were given.
                        views.add(new CommonUseListView(this, handler, commonUseSavedList, selected_range_t_dept, selected_range_t_colleague, bundle, mSendRangeCommonButtons, defaultChecked));
                        break;
                    case COLLEAGUE:
                        views.add(new ColleagueListView(this, handler, colleagueSavedList, selected_range_t_colleague, option, resultCode, id, titleValue, isFitlerMySelf, bundle));
                        break;
                    case DEPTMENT:
                        views.add(new DeptListView(this, handler, deptSavedList, selected_range_t_dept, option, resultCode, isShowUsers, bundle));
                        break;
                    case ROLE:
                        views.add(new RoleListView(this, handler, roleSavedList, option, resultCode, isShowUsers, bundle));
                        break;
                    case DEPTGROUP:
                        views.add(new DeptByGroupListView(this));
                        break;
                    case DISSCUSS_GROUP:
                        views.add(new DisscussGroupListView(this, false));
                        break;
                    case PARTNERS:
                        views.add(new PartnersListView(this, handler, option, resultCode, partnersSavedList, titleValue, isNew, cardType, dataType));
                        break;
                    case CONTACTS:
                        views.add(new MasterContactsListView(this, handler, masterContactsSavedList, option, resultCode, isPatnerContacts));
                        break;
                    case EXPENSE:
                        views.add(new ExpenseListView(this, handler, option, resultCode, expenseSavedList, isNew));
                        break;
                    case PROJECT:
                        views.add(new ProjectListView(this, handler, option, resultCode, projectSavedList, dataType, cardCode, isNew, cardName));
                        break;
                }
            }
            addOnPageChangeListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the highlighted tab and the index field in step with the visible page, and hides the
     * soft keyboard on each page change. Page i selects tab i, which holds because pages follow
     * tab order whenever tabs exist.
     */
    private void addOnPageChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                index = position;

                for (int i = 0; i < imageViews.size(); i++) {
                    tvs.get(i).setSelected(false);
                    imageViews.get(i).setSelected(false);
                }

                tvs.get(index).setSelected(true);
                imageViews.get(index).setSelected(true);
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets the title, attaches the pager adapter on the first resume only, and queues a summary
     * refresh. For id 6, the title is the first type-1 colleague button that has text, prefixed by
     * the "select" string; otherwise the plain colleague string is used.
     */
    @Override
    protected void onResume() {

        if (6 == id) {
            List<ColleagueButton> colleagueButtons = CompanyUI_Utils.getColleagueButtons();
            if (colleagueButtons != null) {
                for (int i = 0; i < colleagueButtons.size(); i++) {
                    ColleagueButton colleagueButton = colleagueButtons.get(i);
                    if (!TextUtils.isEmpty(colleagueButton.Text) && colleagueButton.ButtonType == 1) {
                        titleValue = getString(R.string.select) + colleagueButton.Text;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(titleValue)) {
                titleValue = getString(R.string.select) + getString(R.string.colleague);
            }
        }

        // These ids show titleValue, which may be null and then shows as empty. Id 12 uses it only
        // when it is non-empty. All other ids show title.
        if (6 == id || 17 == id || 3 == id || 5 == id || 10 == id || 9 == id || 2 == id || (12 == id && !TextUtils.isEmpty(titleValue))) {
            textViewTitle.setText(titleValue);
        } else {
            if (textViewTitle != null) {
                textViewTitle.setText(title);
            }
        }
        // The adapter is created once, so later resumes, such as returning from
        // SelectedActivity05, keep the existing pages and their state.
        if (adapter == null) {
            adapter = new MyPagerAdapter(this, views);
            mViewPager.setAdapter(adapter);
        }
        // Refreshes the summary with kind 0, the colleague, department and role summary.
        handler.sendEmptyMessage(0);
        super.onResume();
    }


    /**
     * 【已选择范围】按钮响应事件
     */
    public void doClickBySelectedRange(View view) {
        // Does nothing while the summary is empty. For ids 9 to 12 it opens SelectedActivity05
        // with that kind's list and a what of 100 to 103, which is also the request code.
        // onActivityResult dispatches on the result code, whose branches 0 and 100 to 103 match
        // these what values.
        if (!TextUtils.isEmpty(tvSelectedRangeContent.getText().toString())) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            bundle.putString("option", option);
            if (9 == id) {
                bundle.putParcelableArrayList("save_list", masterContactsSavedList);
                bundle.putInt("what", 100);
                UtilTool.startActivityForResult(this, SelectedActivity05.class, bundle, 100);
                // The bundle holds these same list objects, so they are cleared only after the
                // launch call. The list merged in onActivityResult under result code 100 becomes
                // the new selection.
                if (masterContactsSavedReturnList != null && !masterContactsSavedReturnList.isEmpty()) {
                    masterContactsSavedReturnList.clear();
                }
                masterContactsSavedList.clear();
            } else if (10 == id) {
                bundle.putParcelableArrayList("save_list_Partners", partnersSavedList);
                bundle.putInt("what", 101);
                UtilTool.startActivityForResult(this, SelectedActivity05.class, bundle, 101);
                if (partnersSavedReturnList != null && !partnersSavedReturnList.isEmpty()) {
                    partnersSavedReturnList.clear();
                }
                partnersSavedList.clear();
            } else if (11 == id) {
                bundle.putParcelableArrayList("save_list_ExpenseData", expenseSavedList);
                bundle.putInt("what", 102);
                UtilTool.startActivityForResult(this, SelectedActivity05.class, bundle, 102);

                if (expenseSavedReturnList != null && !expenseSavedReturnList.isEmpty()) {
                    expenseSavedReturnList.clear();
                }
                expenseSavedList.clear();
            } else if (12 == id) {
                bundle.putParcelableArrayList("save_list_ProjectData", projectSavedList);
                bundle.putInt("what", 103);
                UtilTool.startActivityForResult(this, SelectedActivity05.class, bundle, 103);
                if (projectSavedReturnList != null && !projectSavedReturnList.isEmpty()) {
                    projectSavedReturnList.clear();
                }
                projectSavedList.clear();
            } else {

                // Groups the people selection for SelectedActivity05. Colleagues keep their
                // userSign, while departments and roles get -1. Departments come from
                // selected_range_t_dept and roles from roleSavedList.
                SelectSendScopeList sssl_colleagues = null;     //同事
                if (!selected_range_t_colleague.isEmpty()) {
                    List<SelectSendScopeListChild> t_colleague_childs = new ArrayList<>();
                    for (SelectSendScopeActivity03Data t : selected_range_t_colleague) {
                        t_colleague_childs.add(new SelectSendScopeListChild(t.getName(), t.getUserSign()));
                    }
                    sssl_colleagues = new SelectSendScopeList(UtilTool.getStringValue(mContext, R.string.colleague), t_colleague_childs);
                }

                SelectSendScopeList sssl_t_dept = null;         //部门
                if (!selected_range_t_dept.isEmpty()) {
                    List<SelectSendScopeListChild> t_dept_childs = new ArrayList<>();
                    for (SelectSendScopeActivity03Data t : selected_range_t_dept) {
                        t_dept_childs.add(new SelectSendScopeListChild(t.getName(), -1));
                    }
                    sssl_t_dept = new SelectSendScopeList(UtilTool.replaceDeptAndRole(UtilTool.getStringValue(mContext, R.string.dept)), t_dept_childs);
                }

                SelectSendScopeList sssl_t_role = null;         //角色
                if (!roleSavedList.isEmpty()) {
                    List<SelectSendScopeListChild> t_role_childs = new ArrayList<>();
                    for (SelectSendScopeActivity03Data t : roleSavedList) {
                        t_role_childs.add(new SelectSendScopeListChild(t.getName(), -1));
                    }
                    sssl_t_role = new SelectSendScopeList(UtilTool.replaceDeptAndRole(UtilTool.getStringValue(mContext, R.string.role)), t_role_childs);
                }
                // Only non-empty groups are listed, in the order colleagues, departments, roles.
                List<SelectSendScopeList> selectSendScopeLists = new ArrayList<>();
                if (sssl_colleagues != null) {
                    selectSendScopeLists.add(sssl_colleagues);
                }
                if (sssl_t_dept != null) {
                    selectSendScopeLists.add(sssl_t_dept);
                }
                if (sssl_t_role != null) {
                    selectSendScopeLists.add(sssl_t_role);
                }
                SelectSendScope selectSendScope = new SelectSendScope(selectSendScopeLists);
                bundle.putSerializable("selectSendScope", selectSendScope);
                // index tells SelectedActivity05 which page was showing. what 0 matches the
                // result-code 0 branch of onActivityResult.
                bundle.putInt("index", index);
                bundle.putInt("what", 0);
                if (id == 0 || id == 21) {
                    // myDeptList is sent only for ids 0 and 21, the only ids that load it.
                    bundle.putParcelableArrayList("myDeptList", myDeptList);
                }
                bundle.putParcelableArrayList("commonUseSavedList", commonUseSavedList);
                bundle.putParcelableArrayList("colleagueSavedList", colleagueSavedList);
                bundle.putParcelableArrayList("deptSavedList", deptSavedList);
                bundle.putParcelableArrayList("roleSavedList", roleSavedList);
                UtilTool.startActivityForResult(this, SelectedActivity05.class, bundle, 0);

                // Cleared after the launch for the same reason as above. The result-code 0 branch
                // of onActivityResult rebuilds them, including the myself and my-department
                // expansions, from what comes back.
                commonUseSavedList.clear();
                selected_range_t_colleague.clear();
                colleagueSavedList.clear();
                selected_range_t_dept.clear();
                deptSavedList.clear();
                roleSavedList.clear();
            }
        }
    }

    /**
     * Opens the new group's chat and reports RESULT_OK when the key is positive. A key of 0 or
     * less leaves the screen open, with the confirm button already re-enabled by mHandler.
     */
    private void openChat(int docEntry) {
        if (docEntry > 0) {
            setResult(RESULT_OK);
            ImSkipPageUtils.goToTribeChattingActivity(this, docEntry);
            finish();
        }
    }

    /**
     * Back action from the header. It hides the keyboard if the input method is active, then
     * closes with RESULT_CANCELED and discards every selection.
     */
    @Override
    public void onReturn(View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        setResult(RESULT_CANCELED);

        finish();
    }

    /**
     * Highlights the tapped tab and moves the pager to the matching page. Each tab's type is in
     * type2List, because tabs come from the deduplicated types that type2List takes over whenever
     * a tab exists. So the lookups below do not return -1 for a real tab.
     */
    @Override
    public void onClick(View v) {
        // This is a local index, not the field. The field is updated by the page listener that
        // setCurrentItem triggers when the page changes.
        int index = 0;
        for (int i = 0; i < tvs.size(); i++) {
            tvs.get(i).setSelected(false);
            imageViews.get(i).setSelected(false);
        }

        switch (v.getId()) {

            case R.id.rlTabColleagueFather:
                // Pages follow type2List (the order of the shown tabs), so a tab's page is its
                // place there, not in types, which may hold types that got no tab.
                int binarySearch2 = type2List.indexOf(COLLEAGUE);
                if (binarySearch2 != -1) {
                    mViewPager.setCurrentItem(binarySearch2);
                }
                // The highlighted tab comes from type2List too, so it matches the page.
                index = type2List.indexOf(COLLEAGUE);
                break;
            case R.id.rlTabCommonUsedFather:
                int binarySearch = type2List.indexOf(COMMONUSE);
                if (binarySearch != -1) {
                    mViewPager.setCurrentItem(binarySearch);
                }
                index = type2List.indexOf(COMMONUSE);
                break;
            case R.id.rlTabDeptmentFather:
                int binarySearch3 = type2List.indexOf(DEPTMENT);
                if (binarySearch3 != -1) {
                    mViewPager.setCurrentItem(binarySearch3);
                }
                index = type2List.indexOf(DEPTMENT);
                break;
            case R.id.rlTabDisscussGroupFather:
                int binarySearch5 = type2List.indexOf(DISSCUSS_GROUP);
                if (binarySearch5 != -1) {
                    mViewPager.setCurrentItem(binarySearch5);
                }
                index = type2List.indexOf(DISSCUSS_GROUP);
                // Unlike the other tabs, this one sets the page a second time, to the same
                // position in type2List.
                mViewPager.setCurrentItem(index);
                break;
            case R.id.rlTabRoleFather:
                int binarySearch4 = type2List.indexOf(ROLE);
                if (binarySearch4 != -1) {
                    mViewPager.setCurrentItem(binarySearch4);
                }
                index = type2List.indexOf(ROLE);
                break;
        }

        // A view id that matches no case leaves index at 0 and highlights the first tab.
        tvs.get(index).setSelected(true);
        imageViews.get(index).setSelected(true);
    }

    /**
     * Receives the create-group reply from doConfirm. Every message re-enables the confirm button
     * that was disabled during the request. what 1 must carry the new group key in msg.obj as a
     * String of digits, which is passed to openChat; an empty obj leaves the screen open.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (buttonConfirm != null) {
                buttonConfirm.setEnabled(true);
            }
            switch (msg.what) {
                case 1:
                    String code = (String) msg.obj;
                    if (!TextUtils.isEmpty(code)) {
                        openChat(Integer.parseInt(code));
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * The view that started the create-group request. It is null when doConfirm ran from
     * onActivityResult, and then nothing is disabled.
     */
    private View buttonConfirm;
    /**
     * Turns the current selection into the outcome for this id. Except for ids 6 and 18, it
     * returns that outcome with the resultCode field and finishes. Ids without a case (3, 4, 20)
     * return an empty Intent. Any exception is printed and the screen stays open with nothing
     * returned. view is null when the call comes from onActivityResult.
     */
    @Override
    public void doConfirm(View view) {

        try {
            Intent data = new Intent();
            switch (id) {
                case 0:
                case 21:
                    // Builds "@name" mentions. Common use contributes only its expansions: "my
                    // department" gives one mention per own department, and "myself" gives the
                    // current user's name. The all-company entry adds no mention. The myself check
                    // sits inside the myDept null check, so without a my-department button text it
                    // adds nothing.
                    ArrayList<String> listStr = new ArrayList<>();       //公共使用
                    if (!commonUseSavedList.isEmpty()) {
                        for (SelectSendScopeActivity03Data s : commonUseSavedList) {
                            String name = s.getName();
                            s.getType();
                            if (myDept != null) {
                                if (name.equals(myDept)) {
                                    if (null != myDeptList) {
                                        for (SelectSendScopeActivity03Data activity03Data : myDeptList) {
                                            String c = "@" + activity03Data.getName();
                                            if (!listStr.contains(c)) {
                                                listStr.add(c);
                                            }
                                        }
                                    }
                                } else if (mySelf != null && name.equals(mySelf)) {
                                    listStr.add("@" + currentUserName);
                                }
                            }
                        }
                    }
                    // Colleagues and roles are added without a duplicate check, but departments
                    // are checked. Example: colleague Li and department Li give a single "@Li",
                    // while two roles both named Sales give two entries.
                    if (colleagueSavedList != null && !colleagueSavedList.isEmpty()) {

                        for (SelectSendScopeActivity03Data s : colleagueSavedList) {
                            String name = s.getName();
                            listStr.add("@" + name);
                        }
                    }
                    if (deptSavedList != null) {
                        for (SelectSendScopeActivity03Data s : deptSavedList) {
                            String c = "@" + s.getName();
                            if (!listStr.contains(c)) {
                                listStr.add(c);
                            }
                        }
                    }

                    if (roleSavedList != null) {
                        for (SelectSendScopeActivity03Data s : roleSavedList) {
                            listStr.add("@" + s.getName());
                        }
                    }
                    SelectSendScopeActivity05Return sssa = new SelectSendScopeActivity05Return(commonUseSavedList, colleagueSavedList, deptSavedList,
                            roleSavedList);
                    // emptyCompany is replaced by the extra of the same name, which may be null,
                    // before it is returned as fullCompany. showContent is the same text as the
                    // summary line.
                    emptyCompany = bundle.getString("emptyCompany");
                    data.putExtra(SEND_RESULT_COMMOM_USERS, sssa);
                    data.putExtra("fullCompany", emptyCompany);
                    data.putExtra("showContent", showSelectSendScope(0));
                    data.putStringArrayListExtra("value", listStr);
                    break;
                case 1:
                    // Same mentions as for ids 0 and 21, without common use.
                    ArrayList<String> listStr2 = new ArrayList<>();
                    if (colleagueSavedList != null && !colleagueSavedList.isEmpty()) {
                        for (SelectSendScopeActivity03Data data2 : colleagueSavedList) {
                            String name = data2.getName();
                            listStr2.add("@" + name);
                        }
                    }
                    if (deptSavedList != null) {
                        for (SelectSendScopeActivity03Data s : deptSavedList) {
                            String c = "@" + s.getName();
                            if (!listStr2.contains(c)) {
                                listStr2.add(c);
                            }
                        }
                    }

                    if (roleSavedList != null) {
                        for (SelectSendScopeActivity03Data s : roleSavedList) {
                            listStr2.add("@" + s.getName());
                        }
                    }

                    SelectSendScopeActivity05Return sssa1 = new SelectSendScopeActivity05Return(colleagueSavedList, deptSavedList, roleSavedList);
                    data.putExtra(SEND_RESULT_COMMOM_USERS, sssa1);
                    data.putStringArrayListExtra("value", listStr2);
                    break;
                case 2:
                    // Two parallel lists: atScopeListStr holds "@name " with a trailing space, and
                    // atChatListStr holds the bare name. Nothing is deduplicated, so a name picked
                    // as both colleague and department appears twice.
                    ArrayList<String> atScopeListStr = new ArrayList<>();
                    ArrayList<String> atChatListStr = new ArrayList<>();
                    if (colleagueSavedList != null && !colleagueSavedList.isEmpty()) {
                        for (SelectSendScopeActivity03Data data2 : colleagueSavedList) {
                            String name = data2.getName();
                            atScopeListStr.add("@" + name + " ");
                            atChatListStr.add(name);
                        }
                    }
                    if (deptSavedList != null) {
                        for (SelectSendScopeActivity03Data s : deptSavedList) {
                            atScopeListStr.add("@" + s.getName() + " ");
                            atChatListStr.add(s.getName());
                        }
                    }
                    if (roleSavedList != null) {
                        for (SelectSendScopeActivity03Data s : roleSavedList) {
                            atScopeListStr.add("@" + s.getName() + " ");
                            atChatListStr.add(s.getName());
                        }
                    }
                    SelectSendScopeActivity05Return sssa2 = new SelectSendScopeActivity05Return(colleagueSavedList, deptSavedList, roleSavedList);
                    data.putExtra(SEND_RESULT_COMMOM_USERS, sssa2);
                    data.putStringArrayListExtra("atScopeListStr", atScopeListStr);
                    data.putStringArrayListExtra("atChatListStr", atChatListStr);
                    break;
                case 5:
                    // Returns the selected colleagues as userSign/name pairs. It then folds
                    // departments and roles into colleagueSavedList, which is the only list in the
                    // returned object.
                    if (selected_range_t_colleague != null) {
                        for (SelectSendScopeActivity03Data s : selected_range_t_colleague) {
                            String name = s.getName();
                            int userSign = s.getUserSign();
                            ChooseValueList c = new ChooseValueList(String.valueOf(userSign), name);
                            if (!chooseValueSingleCheckedLists.contains(c)) {
                                chooseValueSingleCheckedLists.add(c);
                            }
                        }
                    }
                    for (SelectSendScopeActivity03Data s : deptSavedList) {
                        if (!colleagueSavedList.contains(s)) {
                            colleagueSavedList.add(s);
                        }
                    }
                    for (SelectSendScopeActivity03Data s : roleSavedList) {
                        if (!colleagueSavedList.contains(s)) {
                            colleagueSavedList.add(s);
                        }
                    }


                    SelectSendScopeActivity05Return sssa3 = new SelectSendScopeActivity05Return(colleagueSavedList);
                    data.putParcelableArrayListExtra("chooseValueLists", chooseValueSingleCheckedLists);
                    data.putExtra(SEND_RESULT_COMMOM_USERS, sssa3);
                    break;
                case 6:
                    if (!isNewDiscussionGroup) {       //添加人到讨论
                        // Collects unique entries from colleagues, departments and roles, then
                        // posts their userSigns together with docEntry. The handler's what-1
                        // branch finishes the screen when the reply has arg1 200. The inner loops
                        // rerun once per outer element, but contains keeps one copy of each entry.
                        ArrayList<SelectSendScopeActivity03Data> selectSendScopeActivity03Data = new ArrayList<>();
                        activity05Return = new SelectSendScopeActivity05Return(colleagueSavedList, deptSavedList, roleSavedList);
                        if (activity05Return != null) {
                            ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList = activity05Return.getSave_list_colleagueList();
                            for (SelectSendScopeActivity03Data s : save_list_colleagueList) {
                                if (!selectSendScopeActivity03Data.contains(s)) {
                                    selectSendScopeActivity03Data.add(s);
                                }
                            }
                            //部门
                            ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1 = activity05Return.getSave_list_t_ocdp1();
                            if (save_list_t_ocdp1 != null && save_list_t_ocdp1.size() > 0) {
                                for (SelectSendScopeActivity03Data data1 : save_list_t_ocdp1) {
                                    for (SelectSendScopeActivity03Data t : save_list_t_ocdp1) {
                                        if (!selectSendScopeActivity03Data.contains(t)) {
                                            selectSendScopeActivity03Data.add(t);
                                        }
                                    }
                                }
                            }
                            //角色
                            ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1 = activity05Return.getSave_list_t_opre1();
                            if (save_list_t_opre1 != null && save_list_t_opre1.size() > 0) {
                                for (SelectSendScopeActivity03Data data1 : save_list_t_opre1) {
                                    for (SelectSendScopeActivity03Data t : save_list_t_opre1) {
                                        if (!selectSendScopeActivity03Data.contains(t)) {
                                            selectSendScopeActivity03Data.add(t);
                                        }
                                    }
                                }
                            }

                            List<Integer> list = new ArrayList<>();
                            for (SelectSendScopeActivity03Data data1 : selectSendScopeActivity03Data) {
                                list.add(data1.getUserSign());
                            }
                            HttpClient.HttpType(handler, 1, ReqParam.discussion_add_users, String.valueOf(docEntry), UtilTool.getGsonInstance().toJson(list));
                        } else {
                            UtilTool.toastShow(mContext, "请选择用户!");
                        }
                    } else {    //新建讨论组
                        ArrayList<String> listStr3 = new ArrayList<>();
                        if (colleagueSavedList != null && !colleagueSavedList.isEmpty()) {
                            for (SelectSendScopeActivity03Data data1 : colleagueSavedList) {
                                String name = data1.getName();
                                listStr3.add("@" + name);
                            }
                        }
                        if (deptSavedList != null) {
                            for (SelectSendScopeActivity03Data s : deptSavedList) {
                                String c = "@" + s.getName();
                                if (!listStr3.contains(c)) {
                                    listStr3.add(c);
                                }
                            }
                        }

                        if (roleSavedList != null) {
                            for (SelectSendScopeActivity03Data s : roleSavedList) {
                                listStr3.add("@" + s.getName());
                            }
                        }
                        SelectSendScopeActivity05Return sssa5 = new SelectSendScopeActivity05Return(colleagueSavedList, deptSavedList, roleSavedList);
                        data.putExtra(SEND_RESULT_COMMOM_USERS, sssa5);
                        data.putStringArrayListExtra("value", listStr3);
                        ArrayList<SelectSendScopeActivity03Data> selectSendScopeActivity03Data = new ArrayList<>();
                        if (sssa5 != null) {
                            ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList = sssa5.getSave_list_colleagueList();      //同事
                            selectSendScopeActivity03Data.clear();
                            for (SelectSendScopeActivity03Data s : save_list_colleagueList) {
                                selectSendScopeActivity03Data.add(s);
                            }
                            //部门
                            ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1 = sssa5.getSave_list_t_ocdp1();
                            if (save_list_t_ocdp1 != null && save_list_t_ocdp1.size() > 0) {
                                for (SelectSendScopeActivity03Data s : save_list_t_ocdp1) {
                                    if (!selectSendScopeActivity03Data.contains(s)) {
                                        selectSendScopeActivity03Data.add(s);
                                    }
                                }
                            }
                            //角色
                            ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1 = sssa5.getSave_list_t_opre1();
                            if (save_list_t_opre1 != null && save_list_t_opre1.size() > 0) {
                                for (SelectSendScopeActivity03Data s : save_list_t_opre1) {
                                    if (!selectSendScopeActivity03Data.contains(s)) {
                                        selectSendScopeActivity03Data.add(s);
                                    }
                                }
                            }
                        }


                        // Distinct userSigns, skipping -1. Example: colleagues 12 and 34 plus an
                        // entry with userSign -1 give [12, 34].
                        List<Integer> users = new ArrayList<>();
                        for (SelectSendScopeActivity03Data data1 : selectSendScopeActivity03Data) {
                            int userSign = data1.getUserSign();
                            if (-1 != userSign) {
                                if (!users.contains(userSign)) {
                                    users.add(userSign);
                                }
                            }
                        }
                        Gson gson = UtilTool.getGsonInstance();
                        DiscussionBuilder builder = new DiscussionBuilder();
                        builder.Subject = "";//建立讨论组初始值
                        builder.UserSign = currentUserSign;
                        // No user shows a toast and returns nothing. One user opens a one-to-one
                        // chat with RESULT_OK instead of creating a group. Two or more users
                        // create a group.
                        if (users.size() == 0) {
                            // 没有联系人 toast一下用户
                            UtilTool.toastShow(mContext, getString(R.string.group_count_must_bigger_two));
                            return;
                        } else if (users.size() == 1) {
                            // 只有一个联系人就开启单聊
                            ImSkipPageUtils.goToChattingActivity(mContext, users.get(0));
                            setResult(RESULT_OK);
                            GeneralActivity.this.finish();
                            return;
                        } else if (users.size() >= 2) {
                            // 两个及以上联系人就创建讨论组
                            if (!users.contains(currentUserSign)) {
                                users.add(currentUserSign);
                            }
                            for (int i = 0; i < users.size(); i++) {
                                DiscussionBuilder.GroupUser user = new DiscussionBuilder.GroupUser();
                                user.UserSign = users.get(i);
                                builder.getUsers().add(user);
                                String userName = DbUtils.queryT_OUSI_GetNameByUserSign(users.get(i));
                                if (!TextUtils.isEmpty(userName) && i < 4) {
                                    if (i > 0) {
                                        builder.Subject = builder.Subject + "、" + userName;
                                    } else {
                                        builder.Subject = builder.Subject + userName;
                                    }
                                }
                            }
                            // Stays disabled until mHandler receives the reply, so a second tap
                            // cannot send a second create request.
                            if (view != null) {
                                buttonConfirm = view;
                                view.setEnabled(false);
                            }
                            subject = builder.Subject;
                            String jsonData = gson.toJson(builder);
                            // The screen stays open here; mHandler and openChat end it after the
                            // reply.
                            HttpClient.HttpType(mHandler, 1, ReqParam.discussionBuilder, jsonData);
                            return;

                        }
                    }
                    break;
                case 7:

                    // Parallel lists of userSigns and names that skip entries whose userSign is
                    // -1. Ids 7 and 8 build the same result.
                    ArrayList<Integer> userSigns2 = new ArrayList<>();
                    ArrayList<String> userNames2 = new ArrayList<>();
                    if (colleagueSavedList != null && !colleagueSavedList.isEmpty()) {
                        for (SelectSendScopeActivity03Data s : colleagueSavedList) {
                            String name = s.getName();
                            int userSign = s.getUserSign();
                            if (-1 != userSign) {
                                userSigns2.add(userSign);
                                userNames2.add(name);
                            }
                        }
                    }
                    data.putIntegerArrayListExtra("userSigns", userSigns2);
                    data.putStringArrayListExtra("userNames", userNames2);
                    break;
                case DEPTGROUP:
                    ArrayList<Integer> userSigns1 = new ArrayList<>();
                    ArrayList<String> userNames1 = new ArrayList<>();
                    if (colleagueSavedList != null && !colleagueSavedList.isEmpty()) {
                        for (SelectSendScopeActivity03Data s : colleagueSavedList) {
                            String name = s.getName();
                            int userSign = s.getUserSign();
                            if (-1 != userSign) {
                                userSigns1.add(userSign);
                                userNames1.add(name);
                            }
                        }
                    }
                    data.putIntegerArrayListExtra("userSigns", userSigns1);
                    data.putStringArrayListExtra("userNames", userNames1);
                    break;
                case 9:
                    // Ids 9 to 12 return their saved list under the key it arrived with. Ids 10 to
                    // 12 also return chooseValueLists, which for these ids only the result-code
                    // 1000 branch of onActivityResult fills.
                    data.putParcelableArrayListExtra("master_data_contacts_save_list", masterContactsSavedList);
                    break;
                case 10:
                    data.putParcelableArrayListExtra("save_list_Partners_return", partnersSavedList);
                    data.putParcelableArrayListExtra("chooseValueLists", chooseValueSingleCheckedLists);
                    break;
                case 11:
                    data.putParcelableArrayListExtra("save_list_ExpenseData_return", expenseSavedList);
                    data.putParcelableArrayListExtra("chooseValueLists", chooseValueSingleCheckedLists);
                    break;
                case 12:
                    data.putParcelableArrayListExtra("save_list_ProjectData_return", projectSavedList);
                    data.putParcelableArrayListExtra("chooseValueLists", chooseValueSingleCheckedLists);
                    break;
                case 17:
                    // Like id 5, but entries whose userSign is -1 are left out of the code/name
                    // pairs.
                    if (selected_range_t_colleague != null) {
                        for (SelectSendScopeActivity03Data s : selected_range_t_colleague) {
                            String name = s.getName();
                            int userSign = s.getUserSign();
                            if (-1 != userSign) {
                                ChooseValueList c = new ChooseValueList(String.valueOf(userSign), name);
                                if (!chooseValueSingleCheckedLists.contains(c)) {
                                    chooseValueSingleCheckedLists.add(c);
                                }
                            }
                        }
                    }
                    for (SelectSendScopeActivity03Data s : deptSavedList) {
                        if (!colleagueSavedList.contains(s)) {
                            colleagueSavedList.add(s);
                        }
                    }
                    for (SelectSendScopeActivity03Data s : roleSavedList) {
                        if (!colleagueSavedList.contains(s)) {
                            colleagueSavedList.add(s);
                        }
                    }


                    SelectSendScopeActivity05Return sssa4 = new SelectSendScopeActivity05Return(colleagueSavedList);
                    data.putParcelableArrayListExtra("chooseValueLists", chooseValueSingleCheckedLists);
                    data.putExtra(SEND_RESULT_COMMOM_USERS, sssa4);
                    data.putParcelableArrayListExtra("chooseValueLists", chooseValueSingleCheckedLists);
                    break;
                case 18:
                   // sendPostShareUser finishes the screen itself, so the closing switch below
                   // skips id 18.
                   if (selected_range_t_colleague != null) {
                        sendPostShareUser();
                    }
                    break;

                case 19:
                    // Single selection adds nothing here, and multi choice returns deptSavedList
                    // as a Serializable extra. Any other option also returns an empty Intent.
                    if (option.equals("single_selection")) {
                    } else {
                        if (option.equals("multi_choice")) {
                            data.putExtra("deptSavedList", deptSavedList);
                        }
                    }
                    break;

                //@选人
                case 22:
                    // Same two lists as for id 2, built from colleagues only.
                    ArrayList<String> atScopeListStr2 = new ArrayList<>();
                    ArrayList<String> atChatListStr2 = new ArrayList<>();
                    if (colleagueSavedList != null && !colleagueSavedList.isEmpty()) {
                        for (SelectSendScopeActivity03Data data2 : colleagueSavedList) {
                            String name = data2.getName();
                            atScopeListStr2.add("@" + name + " ");
                            atChatListStr2.add(name);
                        }
                    }

                    SelectSendScopeActivity05Return sssa6 = new SelectSendScopeActivity05Return(colleagueSavedList);
                    data.putExtra(SEND_RESULT_COMMOM_USERS, sssa6);
                    data.putStringArrayListExtra("atScopeListStr", atScopeListStr2);
                    data.putStringArrayListExtra("atChatListStr", atChatListStr2);
                    break;

            }
            // Ids 6 and 18 finish on their own paths above or after a server reply.
            switch (id) {
                case 6:
                case 18:
                    break;
                default:
                    setResult(resultCode, data);
                    finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Result code for each setResult that carries data, read from the "resultCode" extra.
     * onActivityResult's parameter of the same name hides it there.
     */
    private int resultCode;

    /**
     * Merges what a child screen returned and then confirms at once through doConfirm(null), so
     * returning from SelectedActivity05 closes this screen for ids other than 6 and 18. It
     * dispatches on resultCode, not requestCode. A null data Intent makes getExtras throw, and the
     * catch then skips both the merge and doConfirm.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            // Request 5000 only refreshes the project page, which the code takes to be page 0, the
            // only page for id 12. It then returns and skips doConfirm.
            if (requestCode == 5000) {
                ProjectListView view = (ProjectListView) views.get(0);
                view.getShowData();
                return;
            }
            Bundle bundle = data.getExtras();

            switch (resultCode) {
                case 0:
                    // Rebuilds the people selection that doClickBySelectedRange cleared.
                    // Common-use entries come first, then their myself and my-department
                    // expansions, then colleagues and departments into both their saved and
                    // selected lists, and finally roles.
                    commonSavedReturnList = bundle.getParcelableArrayList("commonUseSavedList");
                    List<SelectSendScopeActivity03Data> save_list_t_ocdp1Temp;
                    if (commonSavedReturnList != null && !commonSavedReturnList.isEmpty()) {
                        for (SelectSendScopeActivity03Data s : commonSavedReturnList) {

                            if (!commonUseSavedList.contains(s)) {
                                commonUseSavedList.add(s);
                            }
                        }
                    }

                    if (!commonUseSavedList.isEmpty()) {

                        for (SelectSendScopeActivity03Data s : commonUseSavedList) {
                            String name = s.getName();

                            if (mySelf != null && mySelf.equals(name) && !selected_range_t_colleague.contains(currentUser)) {
                                selected_range_t_colleague.add(currentUser);
                            }
                            if (myDept != null && myDept.equals(name) && !selected_range_t_dept.containsAll(myDeptList)) {
                                selected_range_t_dept.addAll(myDeptList);
                            }

                        }
                    }

                    List<SelectSendScopeActivity03Data> save_list_colleagueListTemp = bundle.getParcelableArrayList("colleagueSavedList");
                    if (save_list_colleagueListTemp != null && !save_list_colleagueListTemp.isEmpty()) {
                        for (SelectSendScopeActivity03Data s : save_list_colleagueListTemp) {
                            if (!selected_range_t_colleague.contains(s)) {
                                selected_range_t_colleague.add(s);
                            }
                            if (!colleagueSavedList.contains(s)) {
                                colleagueSavedList.add(s);
                            }
                        }
                    }

                    save_list_t_ocdp1Temp = bundle.getParcelableArrayList("deptSavedList");
                    if (save_list_t_ocdp1Temp != null && !save_list_t_ocdp1Temp.isEmpty()) {
                        for (SelectSendScopeActivity03Data s : save_list_t_ocdp1Temp) {
                            if (!selected_range_t_dept.contains(s)) {
                                selected_range_t_dept.add(s);
                            }
                            if (!deptSavedList.contains(s)) {
                                deptSavedList.add(s);
                            }
                        }
                    }
                    List<SelectSendScopeActivity03Data> save_list_t_opre1Temp = bundle.getParcelableArrayList("roleSavedList");
                    if (save_list_t_opre1Temp != null && !save_list_t_opre1Temp.isEmpty()) {
                        for (SelectSendScopeActivity03Data s : save_list_t_opre1Temp) {
                            if (!roleSavedList.contains(s)) {
                                roleSavedList.add(s);
                            }
                        }
                    }
                    handler.sendEmptyMessage(0);
                    break;
                case 100://联系人
                    List<MasterDataContactsItems> masterContactsSavedReturnListTemp = bundle.getParcelableArrayList("save_list");
                    if (masterContactsSavedReturnListTemp != null && !masterContactsSavedReturnListTemp.isEmpty()) {
                        for (MasterDataContactsItems s : masterContactsSavedReturnListTemp) {
                            if (!masterContactsSavedList.contains(s)) {
                                masterContactsSavedList.add(s);
                            }
                        }
                    }
                    // Each kind refreshes its own summary kind, 100 to 103, through the handler.
                    handler.sendEmptyMessage(100);
                    break;
                case 101://客户
                    List<MasterDataPartnersItems> partnersSavedListTemp = bundle.getParcelableArrayList("save_list_Partners");
                    if (partnersSavedListTemp != null && !partnersSavedListTemp.isEmpty()) {
                        for (MasterDataPartnersItems s : partnersSavedListTemp) {
                            if (!partnersSavedList.contains(s)) {
                                partnersSavedList.add(s);
                            }
                        }
                    }
                    handler.sendEmptyMessage(101);
                    break;
                case 102:
                    List<ExpenseDataItems> expenseSavedListTemp = bundle.getParcelableArrayList("save_list_ExpenseData");
                    if (expenseSavedListTemp != null && !expenseSavedListTemp.isEmpty()) {
                        for (ExpenseDataItems s : expenseSavedListTemp) {
                            if (!expenseSavedList.contains(s)) {
                                expenseSavedList.add(s);
                            }
                        }
                    }
                    handler.sendEmptyMessage(102);
                    break;
                case 103://项目
                    List<ProjectDataItems> projectSavedListTemp = bundle.getParcelableArrayList("save_list_ProjectData");
                    if (projectSavedListTemp != null && !projectSavedListTemp.isEmpty()) {
                        for (ProjectDataItems s : projectSavedListTemp) {
                            if (!projectSavedList.contains(s)) {
                                projectSavedList.add(s);
                            }
                        }
                    }
                    handler.sendEmptyMessage(103);
                    break;
                // A picked expense becomes a code/name pair when expenseDataItems does not already
                // contain it. expenseAdapter must have been set through setExpenseAdapter, because
                // a null adapter ends in the catch block.
                case 1000:
                    ExpenseDataItems dataTemp = data.getParcelableExtra("expenseDataItems");
                    if (expenseDataItems != null && !expenseDataItems.contains(dataTemp)) {
                        String name = dataTemp.getName();
                        int code = dataTemp.getCode();
                        ChooseValueList c = new ChooseValueList(String.valueOf(code), name);
                        if (chooseValueSingleCheckedLists == null) {
                            chooseValueSingleCheckedLists = new ArrayList<>();
                        }
                        if (!chooseValueSingleCheckedLists.contains(c)) {
                            chooseValueSingleCheckedLists.add(c);
                        }
                        expenseAdapter.setList(expenseDataItems, null);
                        expenseAdapter.notifyDataSetChanged();
                    }
                    break;
                // A picked project is added to projectDataItems once and shown through
                // projectDataAdapter.
                case 5000:
                    ProjectDataItems projectDataItemsTemp = data.getParcelableExtra("projectDataItems");
                    if (projectDataItemsTemp != null) {
                        if (!projectDataItems.contains(projectDataItemsTemp)) {
                            projectDataItems.add(projectDataItemsTemp);
                            projectDataAdapter.setList(projectDataItems, null);
                        }
                    }
                    break;

            }

            // Runs after every branch, including unknown result codes, so the merged selection is
            // returned immediately.
            doConfirm(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after the try block, even when that block failed.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Builds the one-line summary for a kind. Parts are joined with "、", and replaceFirst then
     * removes the leading separator. One item shows its name; several show a count and a label,
     * with the configured tab or button text preferred over the built-in string. Example:
     * all-company text X plus two departments with mStringDept "Dept" builds "、X、2个Dept" and
     * returns "X、2个Dept". Kinds other than 0 and 100 to 103 return null.
     */
    private String showSelectSendScope(int what) {

        StringBuffer buffer = new StringBuffer();
        String s = null;
        switch (what) {
            case 0:
                boolean mySelfBoolean = false;
                if (!commonUseSavedList.isEmpty()) {
                    for (SelectSendScopeActivity03Data s1 : commonUseSavedList) {
                        // The my-department entry adds no text of its own, because its departments
                        // are already in selected_range_t_dept and are counted below.
                        String name = s1.getName();
                        if (allCompany != null && name.equals(allCompany)) {
                            buffer.append("、" + allCompany);
                        } else if (myDept != null && name.equals(myDept)) {
                        } else if (mySelf != null && name.equals(mySelf)) {
                            // Myself is counted together with the saved colleagues, as their count
                            // plus one. Example: three colleagues give "4个" plus the colleague
                            // label, one colleague gives "2个", and none shows the user's own name.
                            // When myself is present, the plain colleague summary below is
                            // skipped.
                            mySelfBoolean = true;
                            int size = colleagueSavedList.size();
                            String temp;
                            if (size > 1) {
                                if (!TextUtils.isEmpty(mStringColleague)) {
                                    temp = (size + 1) + "个" + mStringColleague;
                                } else {
                                    temp = (size + 1) + UtilTool.getStringValue(mContext, R.string.individual_colleague);
                                }
                            } else if (size == 1) {
                                if (!TextUtils.isEmpty(mStringColleague)) {
                                    temp = "2个" + mStringColleague;
                                } else {
                                    temp = "2" + UtilTool.getStringValue(mContext, R.string.individual_colleague);
                                }
                            } else {
                                temp = currentUserName;
                            }
                            buffer.append("、" + temp);
                        }
                    }
                }

                if (!mySelfBoolean) {
                    if (!colleagueSavedList.isEmpty()) {
                        int size = colleagueSavedList.size();
                        if (1 == size) {
                            buffer.append("、" + colleagueSavedList.get(0).getName());
                        } else if (size > 1) {
                            String content = null;
                            if (!TextUtils.isEmpty(mStringColleague)) {
                                content = "个" + mStringColleague;
                            } else if (!TextUtils.isEmpty(mStringColleague)) {
                                content = "个" + mStringColleague;
                            } else {
                                content = UtilTool.getStringValue(mContext, R.string.individual_colleague);
                            }

                            // For id 17, several users are labelled with the role tab text or the
                            // generic user string instead of the colleague label.
                            if (17 == id) {
                                if (!TextUtils.isEmpty(mStringRole)) {
                                    content = "个" + mStringRole;
                                } else {
                                    content = UtilTool.getStringValue(mContext, R.string.individual_user);
                                }
                            }

                            buffer.append("、" + size + content);
                        }
                    }
                }

                // Departments are read from selected_range_t_dept, so the my-department expansion
                // is counted here. Example: two own departments with isShowUsers false show "2个"
                // plus the department label.
                if (!selected_range_t_dept.isEmpty()) {
                    int size = selected_range_t_dept.size();
                    if (1 == size) {
                        buffer.append("、" + selected_range_t_dept.get(0).getName());
                    } else if (size > 1) {
                        if (isShowUsers) {
                            if (!TextUtils.isEmpty(mStringColleague)) {
                                buffer.append("、" + size + "个" + mStringColleague);
                            } else {
                                buffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_user));
                            }
                        } else {
                            if (!TextUtils.isEmpty(mStringDept)) {
                                buffer.append("、" + size + "个" + mStringDept);
                            } else {
                                buffer.append("、" + size + UtilTool.replaceDeptAndRole(UtilTool.getStringValue(mContext, R.string.individual_department)));
                            }
                        }

                    }
                }

                // Roles are counted from roleSavedList. With isShowUsers they are labelled as
                // users, like departments.
                if (!roleSavedList.isEmpty()) {
                    int size = roleSavedList.size();
                    if (1 == size) {
                        buffer.append("、" + roleSavedList.get(0).getName());
                    } else if (size > 1) {
                        if (isShowUsers) {
                            if (!TextUtils.isEmpty(mStringColleague)) {
                                buffer.append("、" + size + "个" + mStringColleague);
                            } else {
                                buffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_user));
                            }
                        } else {
                            if (!TextUtils.isEmpty(mStringRole)) {
                                buffer.append("、" + size + "个" + mStringRole);
                            } else {
                                buffer.append("、" + size + UtilTool.replaceDeptAndRole(UtilTool.getStringValue(mContext, R.string.individual_role)));
                            }
                        }

                    }
                }

                s = buffer.toString().replaceFirst("、", "");

                break;

            case 100://联系人
                if (!masterContactsSavedList.isEmpty()) {
                    int size = masterContactsSavedList.size();
                    if (1 == size) {
                        buffer.append("、" + masterContactsSavedList.get(0).getName());
                    } else if (size > 1) {
                        if (!TextUtils.isEmpty(mStringContacts)) {
                            buffer.append("、" + size + "个" + mStringContacts);
                        } else {
                            buffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_contacts));
                        }
                    }
                }
                s = buffer.toString().replaceFirst("、", "");
                break;
            case 101://合作伙伴
                if (!partnersSavedList.isEmpty()) {
                    int size = partnersSavedList.size();
                    if (1 == size) {
                        buffer.append("、" + partnersSavedList.get(0).getCardName());
                    } else if (size > 1) {
                        if (!TextUtils.isEmpty(mStringBussiness)) {
                            buffer.append("、" + size + "个" + mStringBussiness);
                        } else {
                            buffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_client));
                        }
                    }
                }
                s = buffer.toString().replaceFirst("、", "");
                break;
            case 102://费用
                if (!expenseSavedList.isEmpty()) {
                    int size = expenseSavedList.size();
                    if (1 == size) {
                        buffer.append("、" + expenseSavedList.get(0).getName());
                    } else if (size > 1) {
                        // Expenses have no configurable label and always use the built-in string.
                        buffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_cost));
                    }
                }
                s = buffer.toString().replaceFirst("、", "");
                break;
            case 103:
                if (!projectSavedList.isEmpty()) {
                    int size = projectSavedList.size();
                    if (1 == size) {
                        buffer.append("、" + projectSavedList.get(0).getPrjName());
                    } else if (size > 1) {
                        //Project
                        if (!TextUtils.isEmpty(mStringProject)) {
                            buffer.append("、" + size + "个" + mStringProject);
                        } else {
                            buffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_project));
                        }
                    }
                }
                s = buffer.toString().replaceFirst("、", "");
                break;
        }

        return s;
    }

    /**
     * Pager adapter over the fixed page list built in initViewPager. It never creates pages;
     * instantiateItem attaches an existing page object and returns that object as the page key.
     */
    class MyPagerAdapter extends MyBasePagerAdapter<GeneralInterface> {
        private List<GeneralInterface> views;

        public MyPagerAdapter(Context mContext, List<GeneralInterface> views) {
            super(mContext, views);
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) views.get(position));
            return views.get(position);
        }


    }

    /**
     * Saves only cardCode and cardName. initBundleData prefers these over the extras after
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putString("cardCode", cardCode);
        outState.putString("cardName", cardName);
        super.onSaveInstanceState(outState);
    }

    /**
     * Stores the adapter that onActivityResult refreshes for result code 1000. Until this is
     * called, that refresh ends in the catch block.
     */
    public void setExpenseAdapter(ExpenseDataAdapter mExpenseDataAdapter) {
        this.expenseAdapter = mExpenseDataAdapter;
    }

    /**
     * Stores the adapter that onActivityResult updates for result code 5000. Until this is called,
     * that update ends in the catch block.
     */
    public void setProjectAdapter(ProjectDataAdapter mProjectDataAdapter) {
        this.projectDataAdapter = mProjectDataAdapter;
    }

    /**
     * Public way for other objects to finish this screen without setting a result.
     */
    public void close() {
        finish();
    }

}
