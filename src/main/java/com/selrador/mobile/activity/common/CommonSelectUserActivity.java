/*
 * Hosts a tabbed picker for choosing users, departments, roles or discussion groups, then hands
 * the choice back or starts a group chat. The intent supplies an int array of tab types, a title
 * and a CommonSelectedResult. Tab labels come from company-configured buttons, or from defaults
 * when none are configured. Each tab becomes one fragment in a ViewPager; fragments report changes
 * through OnChangeSelectedUserListener, which stores the shared result in mSendResult and rebuilds
 * the summary line. Confirm either returns the result through setResult or calls
 * ImSkipChatUtils.openNewChat and waits for handler message 1009 or 1010. Secondary fragments can
 * cover the tab list inside fl_container, and back navigation unwinds them before the screen
 * closes.
 */
package com.selrador.mobile.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.uisetting.SendRangeButton;
import com.selrador.mobile.bean.uisetting.SendRangeCommonButton;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.bean.users.RecentlyGroupBean;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.fragment.commonselectuser.DisscussGroupFragment;
import com.selrador.mobile.fragment.commonselectuser.OrganizationSearchFragment;
import com.selrador.mobile.fragment.commonselectuser.RoleSearchFragment;
import com.selrador.mobile.fragment.commonselectuser.SelectColleagueFragment;
import com.selrador.mobile.fragment.commonselectuser.SelectCommonFragment;
import com.selrador.mobile.fragment.commonselectuser.SelectDeptFragment;
import com.selrador.mobile.fragment.commonselectuser.SelectRoleFragment;
import com.selrador.mobile.interfaces.OnChangeSelectedUserListener;
import com.selrador.mobile.interfaces.OnClickRightButtonListener;
import com.selrador.mobile.interfaces.OnUpdateDataListener;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.ywim.config.ConstantConfig;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipChatUtils;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;
import com.selrador.mobile.ywim.utils.baseUtils.ListSaveOptimizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 选人界面
 */
public class CommonSelectUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys. BUNDLE_ID holds the int array of tab types. BUNDLE_CALLBACK_RESULT carries the
     * CommonSelectedResult both into this screen and back out of it.
     */
    public static final String BUNDLE_ID = "id";
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_CALLBACK_RESULT = "callback_result";
    public static final String BUNDLE_SHOW_CONTENT = "BUNDLE_SHOW_CONTENT";

    public static final int BUNDLE_SELECT_COMMON = 0; // 0 为常用 ， 1 为同仁， 2 为部门 ， 3 为角色
    public static final int BUNDLE_SELECT_COLLEAGUE = 1; // 1 为同仁
    public static final int BUNDLE_SELECT_DEPT = 2; //  2 为部门
    public static final int BUNDLE_SELECT_ROLE = 3; // 3 为角色
    /**
     * Type 9 is not among the default buttons; initDefaultTab appends a discussion-group button
     * only when tabGroup asks for this type.
     */
    public static final int BUNDLE_SELECT_GROUP = 9; // 9 为讨论组

    /**
     * Request code for ShowCommonSelectUserActivity; onActivityResult accepts results only for
     * this code.
     */
    private static final int REQUEST_CODE = 1;

    // 延迟读取数据
    private static final int DELAY_LOAD_DATA = 0;
    /**
     * The handler writes msg.obj, as a String, straight into rangeContent.
     */
    private static final int REFRESH_SHOW_TEXT = 1;

    private Context context;

    /**
     * Tab types in display order, taken from the intent or from the button list; initDefaultTab
     * replaces entries that match no button with -111.
     */
    private int[] tabGroup;
    /**
     * Page titles, sized to the number of tabGroup entries that are not -111, and filled in
     * tabGroup order by initTab.
     */
    private String[] mTabStrs; // tab 标题
    private String titleStr;
    private String lastTitleStr;

    private Bundle mBundle;
    /**
     * Result passed in by the caller; when present it becomes mSendResult itself, so edits land in
     * the same object.
     */
    private CommonSelectedResult mCallBackResult;

    private CommonSelectedResult mSendResult; // 用户暂存整个选人界面选择的内容


    private LinearLayout ll_list_content; // 装载全部tab内容的布局
    private FrameLayout fl_container;
    private TabBandViewPagerScrollView scroll_tab;

    /**
     * The fragment that was current before the last replaceFrameLayout; clickBack returns to it.
     */
    private Fragment lastFragment;    // 上级fragment

    // 标题控件 。
    private ImageButton btn_leftBack;
    private Button btn_right;

    /**
     * Either the visible ViewPager page or the fragment shown in fl_container; it receives
     * right-button clicks and updateData calls.
     */
    private Fragment curFragment;
    /**
     * One fragment per valid tabGroup entry, in the same order; the list index is the ViewPager
     * position.
     */
    private List<Fragment> fragments;


    private TextView chouseComfirm;

    /**
     * Maps ButtonType to its label; the department and role tabs read keys 2 and 3 for their
     * titles.
     */
    private Map<Integer, String> text = new HashMap<Integer, String>();

    /**
     * The colleague tab fragment, which showSelectColleagueFragment brings back after a secondary
     * fragment closes.
     */
    private SelectColleagueFragment selectColleagueFragment;

    private int colleaguePosition;

    /**
     * Range buttons and common-use buttons, taken from CompanyUI_Utils when non-empty and
     * otherwise filled by initDefaultTab.
     */
    private List<SendRangeButton> mSendRangeButtonList = null;
    private List<SendRangeCommonButton> mSendRangeCommonButtonList = null;

    private TextView rangeContent;

    /**
     * Labels by slot: 0 is the whole-company text, 1 colleague, 2 department, 3 role. They serve
     * as unit nouns in the summary and are passed to SelectCommonFragment and
     * ShowCommonSelectUserActivity.
     */
    private String[] mStrs = new String[4];

    private boolean isSelectedAll;

    private ViewPager mViewPager;

    /**
     * Created in initListener and handed to every tab fragment in setTabItem.
     */
    private OnChangeSelectedUserListener mOnChangeSelectedUser;
    // 标题栏
    private SpdTextView tv_title;


    /**
     * Exposes the shared selection object; setSelectResult replaces it without redrawing the
     * summary text.
     */
    public CommonSelectedResult getSelectResult() {
        return mSendResult;
    }

    public void setSelectResult(CommonSelectedResult mSendResult) {
        this.mSendResult = mSendResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select_user);

        context = this;

        getBundleData(); // 先初始接收外面传过来的参数
        // initCustomTab must run before initDefaultTab, which only fills lists still null.
        // initCustomTitle must read those lists to fill mStrs before setTabItem passes mStrs on.
        initCustomTab();
        initDefaultTab();
        initCustomTitle();     //总共四种栏目  1.常用（所有员工） 2.同仁（部门同事，角色同事...）3.部门  4.角色
        initTitle();
        // initListener must precede initTab, because setTabItem passes mOnChangeSelectedUser into
        // each fragment and would otherwise pass null.
        initListener();
        initTab();
        // The adapter reads fragments and mTabStrs, so initTab must have built both first.
        initViewPager();
        initSendRange();

        // Posting to the decor view defers the first loadData of every fragment to a later pass of
        // the UI message queue, after onCreate has finished.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(DELAY_LOAD_DATA);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending message, so a late chat result or delayed load cannot
        // reach a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created on the main thread, so messages run on the UI looper. Codes 1009 and 1010 are the
     * what values passed to openNewChat, and arg1 200 is treated as success.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DELAY_LOAD_DATA://第一次加载数据
                    // Every tab fragment must implement OnUpdateDataListener, or this cast throws
                    // ClassCastException.
                    for (int i = 0; i < fragments.size(); i++) {
                        ((OnUpdateDataListener) fragments.get(i)).loadData();
                    }
                    break;
                case REFRESH_SHOW_TEXT:// 刷新显示
                    String text = (String) msg.obj;
                    rangeContent.setText(text);
                    break;
                case 1009: // 新建群聊结果
                    // Example: arg1 200 with obj "42" opens tribe chat 42 and finishes. arg1 500,
                    // an empty obj, or "0" falls through to re-enable confirm and show the failure
                    // toast.
                    if (msg.arg1 == 200) {
                        String code = (String) msg.obj;
                        if (!TextUtils.isEmpty(code)) {
                            int chatCode = Integer.valueOf(code);
                            // A code of 0 or less counts as a failure, like any other status.
                            if (chatCode > 0) {
                                ImSkipPageUtils.goToTribeChattingActivity(context, chatCode);
                                finish();
                                // This break leaves the switch, skipping the failure handling
                                // below.
                                break;
                            }
                        }
                    }
                    chouseComfirm.setEnabled(true);
                    Toast.makeText(context, "创建失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 1010: // 群内加人结果
                    // A successful add returns the selection to the caller with isClear false; a
                    // failure re-enables confirm so the user can retry.
                    if (msg.arg1 == 200) {
                        setReturnResult(true);
                    } else {
                        chouseComfirm.setEnabled(true);
                        Toast.makeText(context, "添加失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
            return false;
        }
    });


    /**
     * With no extras, tabGroup, titleStr and mSendResult all stay null, and initDefaultTab then
     * builds tabGroup from the button list.
     */
    private void getBundleData() {
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            tabGroup = mBundle.getIntArray(BUNDLE_ID);
            titleStr = mBundle.getString(BUNDLE_TITLE);
            mCallBackResult = (CommonSelectedResult) mBundle.getSerializable(BUNDLE_CALLBACK_RESULT);
            if (mCallBackResult != null && mCallBackResult.isAddUserInGroup) {
                // When adding to a group, the filter list is read from IniFile under TRIBE_MORE
                // plus the group code and converted by ListSaveOptimizeUtils.String2List; it
                // defaults to "" when nothing is stored.
                mCallBackResult.filterUserList = ListSaveOptimizeUtils.String2List(IniFile.
                        getString(ConstantConfig.TRIBE_MORE + mCallBackResult.groupCode, ""));
            }
            if (mCallBackResult != null) {
                mSendResult = mCallBackResult;
            }
        }
    }

    /**
     * tv_title must be found before setTitle, which writes to it. The right button starts GONE
     * until a fragment calls setRightBtnVisible(true, ...).
     */
    private void initTitle() {
        tv_title = (SpdTextView) findViewById(R.id.tv_title);
        setTitle(titleStr);
        btn_leftBack = (ImageButton) findViewById(R.id.imgBtn_back);
        btn_leftBack.setOnClickListener(this);
        btn_right = (Button) findViewById(R.id.btn_right);
        // 默认不显示全选按钮
        btn_right.setVisibility(View.GONE);
        btn_right.setOnClickListener(this);
    }

    private void initCustomTab() {
        // A company list is used only when it is non-null and non-empty; otherwise the field stays
        // null so initDefaultTab supplies defaults.
        if (CompanyUI_Utils.getSendRangeButtons() != null && CompanyUI_Utils.getSendRangeButtons().size() > 0) {
            mSendRangeButtonList = CompanyUI_Utils.getSendRangeButtons();
        }
        if (CompanyUI_Utils.getSendRangeCommonButtons() != null && CompanyUI_Utils.getSendRangeCommonButtons().size() > 0) {
            mSendRangeCommonButtonList = CompanyUI_Utils.getSendRangeCommonButtons();
        }
    }

    /**
     * Fills missing button lists with defaults, settles tabGroup, builds the type-to-label map,
     * and sizes mTabStrs.
     */
    private void initDefaultTab() {
        if (mSendRangeButtonList == null) {
            mSendRangeButtonList = new LinkedList<>();
            mSendRangeButtonList.add(new SendRangeButton(getString(R.string.send_range_1), 0));
            mSendRangeButtonList.add(new SendRangeButton(getString(R.string.send_range_2), 1));
            mSendRangeButtonList.add(new SendRangeButton(UtilTool.replaceDeptAndRole(getString(R.string.dept)), 2));
            mSendRangeButtonList.add(new SendRangeButton(UtilTool.replaceDeptAndRole(getString(R.string.role)), 3));
        }
        if (mSendRangeCommonButtonList == null) {
            mSendRangeCommonButtonList = new LinkedList<>();
            // The type-0 common button uses the shared Constants.DEFAULT_All_COMPANY text, which
            // initCustomTitle may overwrite with the configured label.
            mSendRangeCommonButtonList.add(new SendRangeCommonButton(Constants.DEFAULT_All_COMPANY, 0));
            mSendRangeCommonButtonList.add(new SendRangeCommonButton(UtilTool.replaceDeptAndRole(getString(R.string.common_use_2)), 1));
            mSendRangeCommonButtonList.add(new SendRangeCommonButton(getString(R.string.common_use_3), 2));
        }


        // Without BUNDLE_ID the tabs follow the button list; the defaults give {0, 1, 2, 3}. A
        // discussion-group tab therefore appears only when the caller names type 9.
        if (tabGroup == null || tabGroup.length == 0) {
            tabGroup = new int[mSendRangeButtonList.size()];
            for (int i = 0; i < mSendRangeButtonList.size(); i++) {
                tabGroup[i] = mSendRangeButtonList.get(i).ButtonType;
            }
        }

        // 讨论组需要额外添加
        for (int i = 0; i < tabGroup.length; i++) {
            if (tabGroup[i] == BUNDLE_SELECT_GROUP) {
                mSendRangeButtonList.add(new SendRangeButton("讨论组", 9));
                break;
            }
        }


        for (SendRangeButton button : mSendRangeButtonList) {

            // A later button with the same type overwrites the earlier label; a null label becomes
            // "".
            text.put(button.ButtonType, button.Text == null ? "" : button.Text);

        }

        // Example: tabGroup {1, 5, 2} with the default buttons becomes {1, -111, 2}, and the count
        // below gives mTabStrs a length of 2.
        for (int i = 0; i < tabGroup.length; i++) {
            boolean isNotHave = true;
            for (SendRangeButton button : mSendRangeButtonList) {
                int buttonType = button.ButtonType;
                if (buttonType == tabGroup[i]) {
                    isNotHave = false;
                    break;
                }
            }

            if (isNotHave) {
                tabGroup[i] = -111;
            }

        }


        int length = 0;
        for (int i = 0; i < tabGroup.length; i++) {
            if (tabGroup[i] != -111) {
                length++;
            }
        }

        mTabStrs = new String[length];
    }

    /**
     * mStrs[0] comes from the common button of type 0 and is also written to the static
     * Constants.DEFAULT_All_COMPANY, so other readers see the configured label. Slots 1 to 3 come
     * from the range buttons; a type with no button leaves its slot null.
     */
    private void initCustomTitle() {

        if (mSendRangeCommonButtonList != null) {
            for (SendRangeCommonButton button : mSendRangeCommonButtonList) {
                if (button.ButtonType == BUNDLE_SELECT_COMMON) {
                    mStrs[0] = button.Text == null ? "" : button.Text;
                    Constants.DEFAULT_All_COMPANY = mStrs[0];
                    break;
                }
            }
        }


        if (mSendRangeButtonList != null) {

            for (SendRangeButton button : mSendRangeButtonList) {

                switch (button.ButtonType) {
                    // Type 0 is skipped here because its label comes from the common-use list
                    // above.
                    case BUNDLE_SELECT_COMMON:
                        break;
                    case BUNDLE_SELECT_COLLEAGUE:
                        mStrs[1] = button.Text == null ? "" : button.Text;
                        break;
                    case BUNDLE_SELECT_DEPT:
                        mStrs[2] = button.Text == null ? "" : button.Text;
                        break;
                    case BUNDLE_SELECT_ROLE:
                        mStrs[3] = button.Text == null ? "" : button.Text;
                        break;
                    default:
                        break;
                }

            }
        }
    }

    private void initListener() {
        // Fragments call setSelectedText with their current result; it replaces the shared object
        // and redraws the summary.
        mOnChangeSelectedUser = new OnChangeSelectedUserListener() {

            @Override
            public void setSelectedText(CommonSelectedResult result) {

                mSendResult = result;

                showRangeContent();
            }
        };
    }


    /**
     * Shows the tab list, fills mTabStrs, and builds the fragments. Entries marked -111 in
     * initDefaultTab get no title slot, which keeps index within mTabStrs.
     */
    private void initTab() {
        ll_list_content = (LinearLayout) findViewById(R.id.ll_list_content);
        ll_list_content.setVisibility(View.VISIBLE);
        fl_container = (FrameLayout) findViewById(R.id.fl_container);

        int index = 0;
        for (int j = 0; j < tabGroup.length; j++) {
            for (int i = 0; i < mSendRangeButtonList.size(); i++) {
                int buttonType = mSendRangeButtonList.get(i).ButtonType;
                String text = mSendRangeButtonList.get(i).Text;
                if (tabGroup[j] == buttonType) {
                    // Titles follow the order of tabGroup, as setTabItem's fragments do.
                    // The adapter pairs title index with fragment index.
                    mTabStrs[index] = text == null ? "" : text;
                    index++;
                    break;
                }
            }
        }

        setTabItem();
    }

    /**
     * The position i passed to each fragment is its index in tabGroup. Entries of -111 match no
     * case and add no fragment. The first fragment becomes curFragment; with none, curFragment
     * stays null.
     */
    private void setTabItem() {
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < tabGroup.length; i++) {
            switch (tabGroup[i]) {
                case BUNDLE_SELECT_COMMON:
                    fragments.add(SelectCommonFragment.getInstance(mOnChangeSelectedUser, mSendRangeCommonButtonList, i, mStrs));
                    break;

                case BUNDLE_SELECT_COLLEAGUE:
                    // Records the colleague tab and keeps its instance for
                    // showSelectColleagueFragment.
                    colleaguePosition = i;
                    selectColleagueFragment = SelectColleagueFragment.getInstance(mOnChangeSelectedUser, i, false, titleStr);
                    fragments.add(selectColleagueFragment);
                    break;
                case BUNDLE_SELECT_DEPT:
                    // Department and role tabs get their titles from the type-to-label map under
                    // keys 2 and 3.
                    fragments.add(SelectDeptFragment.getInstance(mOnChangeSelectedUser, i, text.get(2)));
                    break;
                case BUNDLE_SELECT_ROLE:


                    fragments.add(SelectRoleFragment.getInstance(mOnChangeSelectedUser, i, text.get(3)));
                    break;
                case BUNDLE_SELECT_GROUP:
                    fragments.add(DisscussGroupFragment.getInstance());
                    break;
            }
        }

        if (fragments.size() > 0) {
            curFragment = fragments.get(0);
        }
    }

    private void initViewPager() {
        scroll_tab = (TabBandViewPagerScrollView) findViewById(R.id.scroll_tab);

        // Hiding the tab strip depends on the raw tabGroup length, which counts -111 entries as
        // well.
        if (tabGroup.length <= 1) {
            scroll_tab.setVisibility(View.GONE);
        }

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps up to three pages on each side alive, so with the four default tabs every fragment
        // stays created.
        mViewPager.setOffscreenPageLimit(3); // 预加载页数
        TabFragmentViewPagerAdapter adapter = new TabFragmentViewPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(adapter);
        scroll_tab.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracking the selected page keeps right-button clicks and onActivityResult
                // refreshes aimed at the visible tab; updateData then lets that page re-read the
                // shared result.
                curFragment = fragments.get(position);

                ((OnUpdateDataListener) curFragment).updateData();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Wires the confirm button and the summary line, then draws the initial summary from the
     * result passed in.
     */
    private void initSendRange() {
        rangeContent = (TextView) findViewById(R.id.tv_common_select_user_show_rang);
        chouseComfirm = (TextView) findViewById(R.id.tv_common_select_user_chouse_confirm);

        chouseComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a plain selection, an empty summary returns with isClear true so the caller
                // drops its previous choice; non-empty text returns it with isClear false.
                String rangeText = rangeContent.getText().toString().trim();
                if (mSendResult.isNewGroup) {
                    // The button is disabled until the handler gets a 1009 or 1010 result, which
                    // blocks double submission. With nobody chosen openNewChat sends nothing, so
                    // it stays enabled.
                    chouseComfirm.setEnabled(mSendResult.getResultFilterAllUsers().isEmpty());
                    ImSkipChatUtils.openNewChat(context, mSendResult, handler, 1009);
                } else if (mSendResult.isAddUserInGroup) {
                    chouseComfirm.setEnabled(mSendResult.getResultFilterAllUsers().isEmpty());
                    ImSkipChatUtils.openNewChat(context, mSendResult, handler, 1010);
                } else {
                    if (!TextUtils.isEmpty(rangeText)) {
                        setReturnResult(true);
                    } else {
                        setReturnResult(false);
                    }
                }
            }
        });

        // Tapping a non-empty summary opens ShowCommonSelectUserActivity with the current result
        // and labels; the edited result comes back through onActivityResult. An empty summary does
        // nothing.
        rangeContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String rangeText = rangeContent.getText().toString().trim();
                if (!TextUtils.isEmpty(rangeText)) {
                    Intent intent = new Intent(context, ShowCommonSelectUserActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putSerializable(BUNDLE_CALLBACK_RESULT, mSendResult);
                    bundle.putStringArray(BUNDLE_SHOW_CONTENT, mStrs);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });

        showRangeContent();
    }

    /**
     * Serves the prebuilt fragments and titles by position. FragmentPagerAdapter keeps created
     * fragments in the manager rather than calling getItem again.
     */
    class TabFragmentViewPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside mTabStrs; when both arrays have matching sizes it
            // leaves the position unchanged.
            return mTabStrs[position % mTabStrs.length];
        }
    }


    /**
     * Builds the summary line and stores it as sendRangeInfo. With select-all it shows mStrs[0]
     * and skips the lists. Otherwise null lists are replaced by empty ones and written back, so
     * the three lists are non-null afterward.
     */
    private void showRangeContent() {
        if (mSendResult != null) {
            CommonSelectedResult.CommonSelectUser commonSelectUser = mSendResult.commonSelectUser;
            if (commonSelectUser != null) {
                if (commonSelectUser.isSelectedAll) {
                    rangeContent.setText(mStrs[0]);
                    mSendResult.sendRangeInfo = mStrs[0];
                    return;
                } else {
                    rangeContent.setText("");
                }
            }

            List<T_OCDP> selectedDeptList = mSendResult.selectedDeptList;
            if (selectedDeptList == null) {
                selectedDeptList = new ArrayList<T_OCDP>();
            }
            List<T_OUSI> selectedUserList = mSendResult.selectedUserList;
            if (selectedUserList == null) {
                selectedUserList = new ArrayList<T_OUSI>();
            }
            List<T_OPRE> selectedRoleList = mSendResult.selectedRoleList;
            if (selectedRoleList == null) {
                selectedRoleList = new ArrayList<T_OPRE>();
            }

            // Expands chosen discussion groups by item type. Type 1 is a user sign looked up in
            // DbUserUtils; 2 is a role id and 3 a department code, each queried through DbUtils. A
            // query result is appended whole unless every entry is already present.
            List<RecentlyGroupBean> selectedGroupList = mSendResult.selectedGroupList;
            if (selectedGroupList != null) {
                for (RecentlyGroupBean bean : selectedGroupList) {
                    List<RecentlyGroupBean.Items> items = bean.Items;
                    if (items != null) {
                        for (RecentlyGroupBean.Items item : items) {
                            switch (item.ObjType) {
                                case 1:
                                    if (!TextUtils.isEmpty(item.ObjValue)) {
                                        Integer userSign = Integer.valueOf(item.ObjValue);
                                        T_OUSI user = DbUserUtils.getUserByUserSign(userSign);
                                        if (!selectedUserList.contains(user)) {
                                            selectedUserList.add(user);
                                        }
                                    }
                                    break;
                                case 2:
                                    if (!TextUtils.isEmpty(item.ObjValue)) {
                                        Integer roleId = Integer.valueOf(item.ObjValue);
                                        List<T_OPRE> t_opres = DbUtils.queryT_OPRE_GetRoleListByRoleId(roleId);
                                        if (t_opres != null && !selectedRoleList.containsAll(t_opres)) {
                                            selectedRoleList.addAll(t_opres);
                                        }
                                    }
                                    break;
                                case 3:
                                    if (!TextUtils.isEmpty(item.ObjValue)) {
                                        List<T_OCDP> t_ocdps = DbUtils.queryT_OCDP_GetDeptListByDeptCode(item.ObjValue);
                                        if (t_ocdps != null && !selectedDeptList.containsAll(t_ocdps)) {
                                            selectedDeptList.addAll(t_ocdps);
                                        }
                                    }
                                    break;
                            }
                        }

                    }
                }
            }

            mSendResult.selectedUserList = selectedUserList;
            mSendResult.selectedDeptList = selectedDeptList;
            mSendResult.selectedRoleList = selectedRoleList;

            // Each non-empty category adds "、" plus the name for a single entry, or "、N个" plus its
            // label. Example: one user named A and three departments with mStrs[2] "部门" give
            // "、A、3个部门".
            StringBuffer buffer = new StringBuffer();

            if (selectedUserList != null && !selectedUserList.isEmpty()) {
                int userSize = selectedUserList.size();
                if (userSize == 1) {
                    String userName = selectedUserList.get(0).UserName;
                    buffer.append("、" + userName);
                } else if (userSize > 1) {
                    buffer.append("、" + userSize + "个" + mStrs[1]);
                }
            }

            if (selectedDeptList != null && !selectedDeptList.isEmpty()) {
                int deptSize = selectedDeptList.size();
                if (deptSize == 1) {
                    String deptName = selectedDeptList.get(0).DeptName;
                    buffer.append("、" + deptName);

                } else if (deptSize > 1) {
                    buffer.append("、" + deptSize + "个" + mStrs[2]);
                }
            }

            if (selectedRoleList != null && !selectedRoleList.isEmpty()) {
                int roleSize = selectedRoleList.size();
                if (roleSize == 1) {
                    String roleName = selectedRoleList.get(0).RoleName;
                    buffer.append("、" + roleName);

                } else if (roleSize > 1) {
                    buffer.append("、" + roleSize + "个" + mStrs[3]);
                }
            }

            String tempStr = buffer.toString();
            String s = "";
            if (!TextUtils.isEmpty(tempStr)) {
                // Only the leading separator becomes a space; the example turns into " A、3个部门"
                // before UtilTool.replaceBlank processes it.
                s = tempStr.replaceFirst("、", " ");
            }
            String s1 = UtilTool.replaceBlank(s);
            LogUtils.I("dragon", "s1 = " + s1);
            mSendResult.sendRangeInfo = s1;
            rangeContent.setText(s1);
        }
    }


    /**
     * The result always goes back with RESULT_OK under BUNDLE_CALLBACK_RESULT; the flag only sets
     * isClear, false to keep the selection and true to clear it.
     */
    public void setReturnResult(boolean flag) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (flag) {
            mSendResult.isClear = false;
        } else {
            mSendResult.isClear = true;
        }
        bundle.putSerializable(BUNDLE_CALLBACK_RESULT, mSendResult);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 把指定的fragment显示到fl_container中
     *
     * @param fragment 要显示的fragment
     */
    public void replaceFrameLayout(Fragment fragment) {
        // Switches from the tab list to fl_container, remembering the old fragment in
        // lastFragment. SelectColleagueFragment and OrganizationSearchFragment are always added
        // anew; a RoleSearchFragment already added is shown again instead.
        if (fragment != null) {
            lastFragment = curFragment;
            curFragment = fragment;
            ll_list_content.setVisibility(View.GONE);
            fl_container.setVisibility(View.VISIBLE);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            lastFragment.onPause();  // 停止上一个fragment
            ft.hide(lastFragment); // 隐藏上一个fragment

            if (curFragment instanceof SelectColleagueFragment) {
                ft.add(R.id.fl_container, curFragment);
                // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change
                // may be lost if the activity is restored.
                ft.commitAllowingStateLoss();
            } else if (curFragment instanceof OrganizationSearchFragment) {
                ft.add(R.id.fl_container, curFragment);
                ft.commitAllowingStateLoss();
            } else if (curFragment instanceof RoleSearchFragment) {
                if (curFragment.isAdded()) { // 如果fragment已经存在则显示，不存在则添加
                    curFragment.onResume();  // 恢复当前fragment
                    ft.show(curFragment);    //显示需要切换的的Fragment
                } else {
                    ft.add(R.id.fl_container, curFragment);
                }
                ft.commitAllowingStateLoss();
            }
        }
    }


    /**
     * 点击返回 ，处理需要返回的step
     */
    private void clickBack() {
        // Back is layered. While the tab list shows, the screen closes with RESULT_CANCELED.
        // Otherwise the fragment in fl_container is unwound according to its type.
        if (isBack()) {//step1 当fl不显示的时候，关闭界面   isBack为true
            setResult(RESULT_CANCELED);
            finish();
        } else {
            if (curFragment instanceof SelectColleagueFragment) { // step2 显示一级普通fragment，隐藏上一级
                // The colleague fragment opened inside fl_container is removed, and
                // replaceFrameLayout re-shows the previous fragment; that call also stores the
                // removed one as lastFragment.
                removeCurFragment();
                replaceFrameLayout(lastFragment);// 替换为上一级fragment
                setTitle("按角色查看");
                setRightBtnVisible(false, lastFragment);
            } else if (curFragment instanceof RoleSearchFragment) {
                // The role search is hidden rather than removed, so replaceFrameLayout can show it
                // again later. The organization search below is removed instead.
                hideCurFragment();
                ((RoleSearchFragment) curFragment).closeSearchStatus();
                showSelectColleagueFragment();
            } else if (curFragment instanceof OrganizationSearchFragment) {// step3
                removeCurFragment();
                showSelectColleagueFragment();
            }

        }
    }

    /**
     * 隐藏当前页面
     */
    private void hideCurFragment() {
        // Does nothing when the fragment is not attached, so it is safe to call on a fragment that
        // was never added.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (curFragment.isAdded()) {
            curFragment.onPause();   //停止被隐藏fragment
            ft.hide(curFragment);    //隐藏需要切换的的Fragment
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 当前fragment 从fl中移出
     */
    private void removeCurFragment() {
        if (curFragment.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(curFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 显示选人界面
     */
    private void showSelectColleagueFragment() {
        // Returns to the tab list with the colleague tab as current. The tab is shown only if
        // already added, then refreshed, and the original title is restored.
        fl_container.setVisibility(View.GONE);    //关闭fl
        ll_list_content.setVisibility(View.VISIBLE);
        curFragment = selectColleagueFragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (curFragment.isAdded()) { // 如果fragment已经存在则显示
            curFragment.onResume();  // 恢复当前fragment
            ft.show(curFragment);    //显示需要切换的的Fragment
            ft.commitAllowingStateLoss();
        }
        selectColleagueFragment.updateData();
        setTitle(titleStr);
    }


    /**
     * The tab list is hidden exactly while a secondary fragment occupies fl_container, so its
     * visibility tells whether back should close the screen.
     */
    private boolean isBack() {
        return ll_list_content.getVisibility() == View.VISIBLE;
    }

    /**
     * 动态设置，右上角按钮的显示和隐藏
     */
    public void setRightBtnVisible(boolean show, Fragment fragment) {
        // Only the current fragment's class may toggle the button, so hidden pages cannot change
        // it. Hiding uses INVISIBLE, which keeps layout space, unlike the initial GONE.
        if (curFragment == null || fragment == null) {
            return;
        }
        if (curFragment.getClass().getName().equals(fragment.getClass().getName())) {
            if (show) {
                if (btn_right.getVisibility() != View.VISIBLE)
                    btn_right.setVisibility(View.VISIBLE);
            } else {
                if (btn_right.getVisibility() == View.VISIBLE)
                    btn_right.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置右上角按钮的文字
     */
    public void setRightBtnText(boolean flag) {
        // true shows the select-all text and false the cancel text; onClick toggles between them.
        if (flag) {
            btn_right.setText("全选");
        } else {
            btn_right.setText("取消全选");
        }
    }

    /**
     * A String overload that writes into the custom title view instead of the window title used by
     * Activity.setTitle(CharSequence).
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }


    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED.
     */
    public void close() {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through clickBack, so it unwinds secondary fragments
        // instead of always finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgBtn_back:
                clickBack();
                break;
            case R.id.btn_right:
                boolean flag = false;
                // Example: when the button reads "取消全选", flag becomes true, the text switches to
                // "全选", and the fragment gets clickRightButton(true). curFragment must implement
                // OnClickRightButtonListener.
                if (btn_right.getText().toString().trim().equals("取消全选")) {
                    flag = true;
                }
                setRightBtnText(flag);
                ((OnClickRightButtonListener) curFragment).clickRightButton(flag);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only an OK result for REQUEST_CODE that carries data is used. The returned result is
            // a deserialized object that replaces mSendResult, and the current page re-reads it
            // through updateData.
            if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
                CommonSelectedResult commonSelectedResult = (CommonSelectedResult) data.getExtras().getSerializable(BUNDLE_CALLBACK_RESULT);
                mSendResult = commonSelectedResult;
                showRangeContent();
                if (curFragment != null) {
                    ((OnUpdateDataListener) curFragment).updateData();
                }

            }
        }
    }
}
