/*
 * Implements a reusable picker screen whose mode comes from the integer "id" extra. The mode
 * decides which pages (common ranges, colleagues, departments, roles, partners, contacts, expenses
 * or projects) are built, which tabs stay visible and which selections are preloaded from the
 * launching extras. Each page shares list objects with the activity and reports back through the
 * handler, which refreshes the selected-range label. On confirm, the mode decides how the shared
 * lists become the result Intent. Two modes end through a network request instead: creating or
 * extending a discussion group, and sharing master data with users.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.adapter.ExpenseDataAdapter;
import com.selrador.mobile.adapter.ProjectDataAdapter;
import com.selrador.mobile.base.MyBasePagerAdapter;
import com.selrador.mobile.bean.DeleteShareUserPost;
import com.selrador.mobile.bean.DiscussionBuilder;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.uisetting.SendRangeCommonButton;
import com.selrador.mobile.custom.SelectSendScope;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.bean.others.SelectSendScopeActivity05Return;
import com.selrador.mobile.custom.SelectSendScopeList;
import com.selrador.mobile.custom.SelectSendScopeListChild;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.ColleagueListView;
import com.selrador.mobile.widget.spdwidget.CommonUseListView;
import com.selrador.mobile.widget.spdwidget.DeptByGroupListView;
import com.selrador.mobile.widget.spdwidget.DeptListView;
import com.selrador.mobile.widget.spdwidget.ExpenseListView;
import com.selrador.mobile.widget.spdwidget.GeneralInterface;
import com.selrador.mobile.widget.spdwidget.MasterContactsListView;
import com.selrador.mobile.widget.spdwidget.PartnersListView;
import com.selrador.mobile.widget.spdwidget.ProjectListView;
import com.selrador.mobile.widget.spdwidget.RoleListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 通用选择页面
 * 根据传入的 id 组合多个分页面
 */
@SuppressLint("HandlerLeak")
public class GeneralActivity extends HeadActivity implements View.OnClickListener, GeneralInterface {
	/**
	 * Log tag constant.
	 */
	protected static final String TAG = "GeneralActivity";
	/**
	 * Carries the previous selection. setReturnValuesOperate loads it from the
	 * "SelectSendScopeActivity05Return" extra, or creates an empty one when the extra is absent.
	 * The handler returns it as the result once a member-add request succeeds.
	 */
	SelectSendScopeActivity05Return activity05Return;
	/**
	 * Mode selector read from the "id" extra. It picks the page set in onCreate, the launch target
	 * in doClickBySelectedRange and the result format in doConfirm. Values 8 to 20 appear as bare
	 * literals next to the named constants below.
	 */
	private int id = 0;
	/**
	 * 常用
	 */
	public static final int COMMONUSE = 0;
	/**
	 * 同事
	 */
	public static final int COLLEAGUE = 1;
	/**
	 * 部门
	 */
	public static final int DEPTMENT = 2;
	/**
	 * 角色
	 */
	public static final int ROLE = 3;
	/**
	 * 伙伴
	 */
	public static final int PARTNERS = 4;
	/**
	 * 联系人
	 */
	public static final int CONTACTS = 5;
	/**
	 * 费用
	 */
	public static final int EXPENSE = 6;
	/**
	 * 项目
	 */
	public static final int PROJECT = 7;
	/**
	 * 部门分组
	 */
	public static final int DEPTGROUP = 22;
	/**
	 * 常用 返回列表
	 */
	private ArrayList<SelectSendScopeActivity03Data> commonSavedReturnList;
	/**
	 * 同事
	 */
	private ArrayList<SelectSendScopeActivity03Data> colleagueSavedReturnList;
	/**
	 * 被选择的同事列表
	 */
	private List<SelectSendScopeActivity03Data> selected_range_t_colleague = new ArrayList<SelectSendScopeActivity03Data>();
	/**
	 * 部门列表
	 */
	private ArrayList<SelectSendScopeActivity03Data> deptSavedReturnList;
	/**
	 * 被选择的部门列表
	 */
	private List<SelectSendScopeActivity03Data> selected_range_t_dept = new ArrayList<SelectSendScopeActivity03Data>();
	/**
	 * 角色列表
	 */
	private ArrayList<SelectSendScopeActivity03Data> roleSavedReturnList;
	/**
	 * 传递值
	 */
	private ArrayList<ChooseValueList> chooseValueSingleCheckedLists = new ArrayList<ChooseValueList>();
	/**
	 * Receives the "chooseValueLists" extra in the CONTACTS mode. Each entry's code is parsed as
	 * an int user sign when it is turned into a colleague entry.
	 */
	private ArrayList<ChooseValueList> chooseValueSingleCheckedListsTemp = new ArrayList<ChooseValueList>();
	/**
	 * 常用列表
	 */
	private ArrayList<SelectSendScopeActivity03Data> commonUseSavedList = new ArrayList<SelectSendScopeActivity03Data>();
	/**
	 * 同事列表
	 */
	private ArrayList<SelectSendScopeActivity03Data> colleagueSavedList = new ArrayList<SelectSendScopeActivity03Data>();
	/**
	 * 部门列表
	 */
	private ArrayList<SelectSendScopeActivity03Data> deptSavedList = new ArrayList<SelectSendScopeActivity03Data>();

	/**
	 * Filled from UtilTool.getMyDepartment only when id is 0. The "my department" shortcut expands
	 * to these entries both in the selection and in the returned "@" strings.
	 */
	private ArrayList<SelectSendScopeActivity03Data> myDeptList = new ArrayList<SelectSendScopeActivity03Data>();
	/**
	 * 角色列表
	 */
	private ArrayList<SelectSendScopeActivity03Data> roleSavedList = new ArrayList<SelectSendScopeActivity03Data>();
	/**
	 * 联系人列表
	 */
	private ArrayList<MasterDataContactsItems> masterContactsSavedList = new ArrayList<MasterDataContactsItems>();
	/**
	 * Contacts passed in by the caller in mode 9. They are merged into masterContactsSavedList,
	 * and doClickBySelectedRange empties this list when the selected page is opened.
	 */
	private ArrayList<MasterDataContactsItems> masterContactsSavedReturnList;
	/**
	 * 费用列表 save_list_ExpenseData
	 */
	private ArrayList<ExpenseDataItems> expenseSavedList = new ArrayList<ExpenseDataItems>();
	/**
	 * Expenses passed in by the caller in mode 11. They are merged into expenseSavedList and
	 * emptied in doClickBySelectedRange.
	 */
	private ArrayList<ExpenseDataItems> expenseSavedReturnList = new ArrayList<ExpenseDataItems>();
	/**
	 * List<ExpenseDataItems>
	 */
	private List<ExpenseDataItems> expenseDataItems = new ArrayList<ExpenseDataItems>();
	/**
	 * 项目列表 save_list_ProjectData
	 */
	private ArrayList<ProjectDataItems> projectSavedList = new ArrayList<ProjectDataItems>();
	/**
	 * Projects passed in by the caller in mode 12. They are merged into projectSavedList and
	 * emptied in doClickBySelectedRange.
	 */
	private ArrayList<ProjectDataItems> projectSavedReturnList = new ArrayList<ProjectDataItems>();
	/**
	 * List<ProjectDataItems>
	 */
	private List<ProjectDataItems> projectDataItems = new ArrayList<ProjectDataItems>();
	/**
	 * 伙伴列表
	 */
	private ArrayList<MasterDataPartnersItems> partnersSavedList = new ArrayList<MasterDataPartnersItems>();
	/**
	 * Partners passed in by the caller in mode 10. They are merged into partnersSavedList and
	 * emptied in doClickBySelectedRange.
	 */
	private ArrayList<MasterDataPartnersItems> partnersSavedReturnList = new ArrayList<MasterDataPartnersItems>();

	/**
	 * Container of the selected-range bar. initView shows it only for multi_choice, and mode 6
	 * hides it when adding to an existing group.
	 */
	private RelativeLayout rlSelectedRangeFather;
	/** 全公司 */
	String allCompany;
	/** 选择的部门/选择的同事/角色 */
	private TextView tvSelectedRangeContent;
	/** 当前用户名 */
	String currentUserName;
	/**
	 * 当前用戶的UserSign
	 */
	int currentUserSign;
	/** 我自己 */
	String mySelf;
	/**
	 * 我的部门<br/>
	 */
	String myDept;
	/**
	 * 当前用户
	 */
	SelectSendScopeActivity03Data current;
	/**
	 * 数据库操作实例
	 */
	DbfEngine dbfEngine;
	/**
	 * The activity itself, kept for the resource, toast and broadcast helpers.
	 */
	Context mContext;
	TextView textViewTitle;
	// 标题
	String title;
	/**
	 * Caller-supplied title. onResume prefers it over title for the ROLE, CONTACTS and 10 modes.
	 * It is also passed to the colleague and partner pages.
	 */
	String titleValue;

	// 下标索引
	private int index;
	// 颜色的id
	private int[] colorId;

	/**
	 * Icon and label of the common-use tab. The four tab groups below follow the same order as the
	 * tvs and imageViews lists built in initView.
	 */
	private ImageView ivCommonUsed;
	private SpdTextView tvCommonUsed;
	private LinearLayout rlTabCommonUsedFather;

	private ImageView ivColleague;
	private SpdTextView tvColleague;
	private LinearLayout rlTabColleagueFather;

	private ImageView ivDepement;
	private SpdTextView tvDepement;
	private LinearLayout rlTabDeptmentFather;

	private ImageView ivRole;
	private SpdTextView tvRole;
	private LinearLayout rlTabRoleFather;

	/**
	 * Parent of all tabs. Single-page modes hide it entirely.
	 */
	private LinearLayout llTabGrandpa;

	/**
	 * Shows the pages in views. Page i corresponds to types[i].
	 */
	private ViewPager mViewPager;
	/**
	 * Created on the first onResume. Later resumes refresh the pages instead of rebuilding the
	 * adapter.
	 */
	MyPagerAdapter adapter;
	/**
	 * Page kinds in page order for the current mode. Every array built in onCreate is in ascending
	 * order, which Arrays.binarySearch in onClick depends on.
	 */
	private int[] types;
	/**
	 * Value from the "resultCode" extra. It is used as the result code in setResult instead of
	 * RESULT_OK, so callers tell modes apart by it, and the pages receive it too.
	 */
	int resultCode;
	/**
	 * Tab icons and labels in tab order: common, colleague, department, role. onClick indexes tvs
	 * by the fixed tab position.
	 */
	private List<ImageView> imageViews;
	private List<SpdTextView> tvs;
	/**
	 * Pages created in onCreate in the same order as types. They are shared with MyPagerAdapter
	 * and refreshed together by notifyByViews.
	 */
	List<GeneralInterface> views;

	/**
	 * Launch extras. doConfirm reads "emptyCompany" from them again, and several pages receive
	 * them whole.
	 */
	Bundle bundle;
	/*
	 * 是否在选择的人员中过滤掉自己
	 */
	private boolean isFitlerMySelf;
	/*
	 * 选择的类型 (单选，多选）
	 */
	String option;
	/*
	 * 过滤类型
	 */
	String dataType = String.valueOf(6);
	/**
	 * Passed to the partner, expense and project pages.
	 */
	boolean isNew;
	/*
	 * 伙伴代码、名称
	 */
	String cardCode, cardName;
	// nameStr 的分隔符
	String symbol;
	/**
	 * In mode 17, the preselected user names joined by symbol. They are split back into colleague
	 * entries in onCreate.
	 */
	String nameStr;

	/**
	 * Card type handed to PartnersListView. Nothing in the activity changes it.
	 */
	String cardType = "C";
	/*
	 * 是否显示用户
	 */
	boolean isShowUsers;
	/*
	 * 是否新建讨论组
	 */
	boolean isNewDiscussionGroup;

	// 讨论组的DocEntry
	String docEntry;

	/*
	 * 全公司选项
	 */
	String emptyCompany = "";

	/**
	 * Main callback for the pages and for the member-add request. Every message first rewrites the
	 * range label for msg.what. Only codes 0 and 100 to 103 produce text there; any other code
	 * gives the label null text. After that, only what 1 with arg1 200 ends the screen with
	 * activity05Return.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The label view can be missing if the layout lacks it, hence the null check.
			if (tvSelectedRangeContent != null) {
				tvSelectedRangeContent.setText(showSelectSendScope(msg.what));
			}
			// The outer try keeps a failure in setResult or finish from escaping the Looper
			// callback.
			try {
				switch (msg.what) {
				case 1:
					try {
						// A code of 200 is the only value that returns and closes. Any other arg1
						// leaves the screen open.
						if (msg.arg1 == 200) {
							Intent data = new Intent();
							data.putExtra("SelectSendScopeActivity05Return", activity05Return);
							GeneralActivity.this.setResult(resultCode, data);
							GeneralActivity.this.finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;

				case 0:
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * Receives what 5 from the share request sent by sendPostShareUser. It ignores every message,
	 * because the activity has already finished by the time the reply arrives.
	 */
	private Handler tempHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 5:
				break;

			default:
				break;
			}
		}
	};

	/**
	 * The confirm button that doConfirm disables while a new discussion group is being created.
	 * mHandler enables it again on any reply.
	 */
	View buttonConfirm;
	/**
	 * 生成讨论组
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Re-enabling comes first so the button works again even when the reply carries no
			// code.
			if (buttonConfirm != null) {
				buttonConfirm.setEnabled(true);
			}

			switch (msg.what) {
			case 1:
				// The request result is a string code. An empty or null code leaves the screen
				// open with the button enabled.
				String code = (String) msg.obj;
				if (!TextUtils.isEmpty(code)) {
					// Stores a local message-list row for the new group, keyed by the parsed code,
					// with subject as its title. replace() means an existing row with the same key
					// is overwritten.
					T_OMSG t_omsg = new T_OMSG(5, Integer.parseInt(code), subject, 0, "", DateFormatUtil.formatDate(new Date()), 0L, "", 0, "", 0);
					DbfEngine.getInstance().replace(t_omsg);
					Intent intent = new Intent();
					// Other screens listening on the local broadcast "chat.status.change" receive
					// the group entry and change type 6. This happens before the chat opens.
					intent.setAction("chat.status.change");
					intent.putExtra("GROUP_ENTRY", Integer.parseInt(code));
					intent.putExtra("TYPE_CHANGE", 6);
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
					// openChat finishes this activity after launching the chat, so no result
					// Intent beyond RESULT_OK is produced on this path.
					openChat(Integer.parseInt(code));
				}
				break;

			default:
				break;
			}

			return true;
		}
	});
	/**
	 * Group name built in doConfirm. The new group's message row and openChat both read it after
	 * the request returns.
	 */
	private String subject;

	/**
	 * The whole setup runs inside one try block. If any step throws, the stack trace is printed
	 * and later steps such as building pages and initListener are skipped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The signed-in user's sign and name come from the Company singleton. They also build
			// current, the entry added when the "myself" shortcut is chosen.
			mContext = this;
			dbfEngine = DbfEngine.getInstance();
			View view = doHeadView(mContext, R.layout.activity_general);
			currentUserSign = Company.getInstance().userSign;
			currentUserName = Company.getInstance().userName;
			current = new SelectSendScopeActivity03Data(currentUserName, currentUserSign);
			this.setContentView(view);
			// getExtras is expected to be non-null. Every mode reads its settings from this
			// bundle.
			bundle = getIntent().getExtras();
			isFitlerMySelf = bundle.getBoolean("isFitlerMySelf", true);
			option = bundle.getString("option");
			dataType = bundle.getString("dataType");
			isShowUsers = bundle.getBoolean("isShowUsers", false);
			bundle.getBoolean("");
			// A missing or empty dataType falls back to "4". The field initialiser value "6" is
			// always overwritten by the bundle read first.
			if (TextUtils.isEmpty(dataType)) {
				dataType = 4 + "";
			}
			// getInt returns 0 when "id" is absent, which selects the COMMONUSE mode.
			id = bundle.getInt("id");
			masterType = bundle.getInt("masterType");
			titleValue = bundle.getString("titleValue");
			choseType = bundle.getInt("choseType");
			isNew = bundle.getBoolean("isNew", false);
			cardCode = bundle.getString("cardCode");
			cardName = bundle.getString("cardName");
			resultCode = bundle.getInt("resultCode");
			isPatnerContacts = bundle.getBoolean("isPatnerContacts");
			// Values saved in onSaveInstanceState take priority over the launch extras, so a
			// recreated activity keeps the card code and name it had.
			if (savedInstanceState != null) {
				cardCode = savedInstanceState.getString("cardCode");
				cardName = savedInstanceState.getString("cardName");
			}
			// A missing option becomes multi_choice before initView runs. initView uses option to
			// decide whether the range bar is shown.
			if (TextUtils.isEmpty(option)) {
				option = "multi_choice";
			}
			
			// Only the common-use mode needs the user's own departments for the "my department"
			// shortcut.
			if (0 == id) {
				myDeptList = UtilTool.getMyDepartment(currentUserSign);
			}
			// 初始化控件
			views = new ArrayList<GeneralInterface>();
			// initView must run before the switch, because the cases below touch tab views and the
			// range bar that it finds.
			initView();
			// Each case picks the page kinds, hides unused tabs and may preload selections. A case
			// with no types leaves types null, and the page loop then fails inside the try.
			switch (id) {
			case COMMONUSE:
				types = new int[] { COMMONUSE, COLLEAGUE, DEPTMENT, ROLE };
				allCompany = UtilTool.getStringValue(mContext, R.string.full_company);
				mySelf = UtilTool.getStringValue(mContext, R.string.myself);
				myDept = UtilTool.getStringValue(mContext, R.string.my_department);
				title = UtilTool.getStringValue(mContext, R.string.choose_send_range);
				// setReturnValuesOperate compares entries against allCompany, mySelf and myDept,
				// so those strings are loaded just before this call.
				setReturnValuesOperate(bundle, id);
				ivCommonUsed.setImageResource(R.drawable.common_pressed);
				break;

			// The colleague mode shows three tabs and hides the common-use tab.
			case COLLEAGUE:
				types = new int[] { COLLEAGUE, DEPTMENT, ROLE };
				title = UtilTool.getStringValue(mContext, R.string.select_receipt_range);
				setReturnValuesOperate(bundle, id);
				rlTabCommonUsedFather.setVisibility(View.GONE);
				ivColleague.setImageResource(R.drawable.colleague_pressed);
				break;

			// The department mode also loads the shortcut strings before restoring the previous
			// selection.
			case DEPTMENT:
				types = new int[] { COLLEAGUE, DEPTMENT, ROLE };
				allCompany = UtilTool.getStringValue(mContext, R.string.full_company);
				rlTabCommonUsedFather.setVisibility(View.GONE);
				mySelf = UtilTool.getStringValue(mContext, R.string.myself);
				myDept = UtilTool.getStringValue(mContext, R.string.my_department);
				title = UtilTool.getStringValue(mContext, R.string.to_choose_the_at);
				// Restores earlier choices from the extras into the shared lists that the pages
				// are about to receive.
				setReturnValuesOperate(bundle, id);
				ivCommonUsed.setImageResource(R.drawable.colleague_pressed);
				break;

			// Mode 3 shows only a colleague page with no tab strip. Its title comes from
			// titleValue in onResume.
			case ROLE:
				types = new int[] { COLLEAGUE };
				// initialName is stored for the mode but is not passed to any page in this class.
				initialName = bundle.getString("initialName");
				llTabGrandpa.setVisibility(View.GONE);

				break;
			// Mode 4 shows a single colleague page titled for choosing an executor.
			case PARTNERS:
				types = new int[] { COLLEAGUE };
				llTabGrandpa.setVisibility(View.GONE);
				title = UtilTool.getStringValue(mContext, R.string.choose_to_execution);
				break;
			// The CONTACTS mode keeps three tabs for multi_choice and a single colleague page for
			// any other option.
			case CONTACTS:
				// option is non-null here because of the default set above.
				if (option.equals("multi_choice")) {
					types = new int[] { COLLEAGUE, DEPTMENT, ROLE };
					rlTabCommonUsedFather.setVisibility(View.GONE);
				} else {
					types = new int[] { COLLEAGUE };
					llTabGrandpa.setVisibility(View.GONE);
				}
				title = UtilTool.getStringValue(mContext, R.string.choose_to_execution);
				// 已经选择的人员 t_Colleague
				chooseValueSingleCheckedListsTemp = bundle.getParcelableArrayList("chooseValueLists");
				// Each preselected value becomes a colleague entry. Its code is parsed as the user
				// sign, for example code "15" with name N gives (N, 15). The entry is added to
				// both the saved and the selected lists, skipping entries already present by
				// equals.
				if (chooseValueSingleCheckedListsTemp != null) {
					if (!chooseValueSingleCheckedListsTemp.isEmpty()) {
						for (ChooseValueList chooseValueListTemp : chooseValueSingleCheckedListsTemp) {
							SelectSendScopeActivity03Data temp = new SelectSendScopeActivity03Data(chooseValueListTemp.getName(),
									Integer.parseInt(chooseValueListTemp.getCode()));
							if (!colleagueSavedList.contains(temp)) {
								colleagueSavedList.add(temp);
							}
							if (!selected_range_t_colleague.contains(temp)) {
								selected_range_t_colleague.add(temp);
							}
						}
					}

				}
				break;
			// Mode 6 is the discussion-group picker. New groups get three tabs. Adding to an
			// existing group shows only a colleague page with no range bar.
			case EXPENSE: // 讨论组
				rlTabCommonUsedFather.setVisibility(View.GONE);
				isNewDiscussionGroup = bundle.getBoolean("isNewDiscussionGroup");
				// The flag also decides in doConfirm whether to create a group or add members to
				// the group in docEntry.
				if (isNewDiscussionGroup) {
					types = new int[] { COLLEAGUE, DEPTMENT, ROLE };
				} else {
					// Adding to an existing group hides both the tab strip and the range bar.
					llTabGrandpa.setVisibility(View.GONE);
					rlSelectedRangeFather.setVisibility(View.GONE);
					types = new int[] { COLLEAGUE };
				}

				ivColleague.setImageResource(R.drawable.colleague_pressed);
				title = UtilTool.getStringValue(mContext, R.string.disscuss_group);
				docEntry = bundle.getString("docEntry");
				setReturnValuesOperate(bundle, id);

				break;
			// Project mode preselects users from the "userNames" list.
			case PROJECT:
				types = new int[] { COLLEAGUE };
				llTabGrandpa.setVisibility(View.GONE);
				title = UtilTool.getStringValue(mContext, R.string.to_choose_to_do);
				// 已经选择的人员 t_Colleague
				ArrayList<String> projectUserNames = bundle.getStringArrayList("userNames");
				// Each name is paired with the signed-in user's sign from Company. The entry goes
				// into colleagueSavedList unconditionally, while duplicates are kept out of the
				// selected list.
				if (projectUserNames != null && !projectUserNames.isEmpty()) {
					for (String userName : projectUserNames) {
						// The same sign is used for every name in the list.
						SelectSendScopeActivity03Data temp = new SelectSendScopeActivity03Data(userName, Company.getInstance().userSign);
						colleagueSavedList.add(temp);
						if (!selected_range_t_colleague.contains(temp)) {
							selected_range_t_colleague.add(temp);
						}
					}
				}
				break;
			// Mode 8 picks reminder recipients and preloads names the same way the project mode
			// does.
			case 8:// 选择提醒范围
				types = new int[] { COLLEAGUE };
				llTabGrandpa.setVisibility(View.GONE);
				title = UtilTool.getStringValue(mContext, R.string.selecting_a_reminder_range);
				// 已经选择的人员 t_Colleague
				ArrayList<String> userNames = bundle.getStringArrayList("userNames");
				if (userNames != null && !userNames.isEmpty()) {
					for (String userName : userNames) {
						SelectSendScopeActivity03Data temp = new SelectSendScopeActivity03Data(userName, Company.getInstance().userSign);
						colleagueSavedList.add(temp);
						if (!selected_range_t_colleague.contains(temp)) {
							selected_range_t_colleague.add(temp);
						}
					}
				}
				break;

			// Mode 9 shows a single contacts page. The caller's previous contacts are merged in.
			case 9:
				types = new int[] { CONTACTS };
				llTabGrandpa.setVisibility(View.GONE);
				title = UtilTool.getStringValue(mContext, R.string.agenda_contacts);
				// The caller's list is added only when not all of it is already present. In that
				// case every entry is appended, including ones already held.
				masterContactsSavedReturnList = bundle.getParcelableArrayList("master_data_contacts_save_list");
				if (masterContactsSavedReturnList != null && !masterContactsSavedReturnList.isEmpty()) {
					if (masterContactsSavedList != null) {
						// masterContactsSavedList is created at field initialisation, so the null
						// check always passes here.
						if (!masterContactsSavedList.containsAll(masterContactsSavedReturnList)) {
							masterContactsSavedList.addAll(masterContactsSavedReturnList);
						}
					}
				}
				break;
			// Mode 10 shows a single partners page and merges the caller's previous partners.
			case 10:
				types = new int[] { PARTNERS };
				llTabGrandpa.setVisibility(View.GONE);
				title = UtilTool.getStringValue(mContext, R.string.associsation_customer);
				partnersSavedReturnList = bundle.getParcelableArrayList("save_list_Partners_return");
				if (partnersSavedReturnList != null && !partnersSavedReturnList.isEmpty()) {
					if (partnersSavedList != null) {
						if (!partnersSavedList.containsAll(partnersSavedReturnList)) {
							partnersSavedList.addAll(partnersSavedReturnList);
						}
					}
				}
				break;
			// Mode 11 shows a single expense page and merges previous expenses.
			case 11:
				types = new int[] { EXPENSE };
				llTabGrandpa.setVisibility(View.GONE);
				title = UtilTool.getStringValue(mContext, R.string.choose_cost);
				expenseSavedReturnList = bundle.getParcelableArrayList("save_list_ExpenseData_return");
				if (expenseSavedReturnList != null && !expenseSavedReturnList.isEmpty()) {
					if (expenseSavedList != null) {
						if (!expenseSavedList.containsAll(expenseSavedReturnList)) {
							expenseSavedList.addAll(expenseSavedReturnList);
						}
					}
				}
				break;
			// Mode 12 shows a single project page and merges previous projects.
			case 12:
				types = new int[] { PROJECT };
				llTabGrandpa.setVisibility(View.GONE);
				title = UtilTool.getStringValue(mContext, R.string.select_the_project_data);
				projectSavedReturnList = bundle.getParcelableArrayList("save_list_ProjectData_return");
				if (projectSavedReturnList != null && !projectSavedReturnList.isEmpty()) {
					if (projectSavedList != null) {
						if (!projectSavedList.containsAll(projectSavedReturnList)) {
							projectSavedList.addAll(projectSavedReturnList);
						}
					}
				}
				break;
			// Mode 17 picks users and preloads them from one delimited string.
			case 17: // 选择用户
				types = new int[] { COLLEAGUE };
				llTabGrandpa.setVisibility(View.GONE);
				title = UtilTool.getStringValue(mContext, R.string.selectUser);
				nameStr = bundle.getString("nameStr");
				symbol = bundle.getString("symbol");
				if (!TextUtils.isEmpty(nameStr) && !TextUtils.isEmpty(symbol)) {
					// String.split treats symbol as a regular expression. With "A,B" and symbol
					// "," the result is ["A","B"], each added once to both colleague lists. These
					// entries are built from the name alone, without a sign.
					String[] strName = nameStr.split(symbol);
					for (int i = 0; i < strName.length; i++) {
						SelectSendScopeActivity03Data temp = new SelectSendScopeActivity03Data(strName[i]);
						if (!colleagueSavedList.contains(temp)) {
							colleagueSavedList.add(temp);
						}
						if (!selected_range_t_colleague.contains(temp)) {
							selected_range_t_colleague.add(temp);
						}
					}
				}
				break;
			// Mode 18 shares master data. cntctCode is read here and used by sendPostShareUser
			// together with masterType.
			case 18: // 共享
				types = new int[] { COLLEAGUE };
				title = UtilTool.getStringValue(mContext, R.string.shared_with);
				// cntctCode becomes the share source code for master types 2 and 3.
				cntctCode = bundle.getInt("cntctCode");
				llTabGrandpa.setVisibility(View.GONE);
				break;
			// Mode 19 shows only the department page. doConfirm treats it like the common-use mode
			// unless option is single_selection.
			case 19: // 选择部门
				types = new int[] { DEPTMENT };
				llTabGrandpa.setVisibility(View.GONE);
				title = UtilTool.getStringValue(mContext, R.string.department);
				break;
			case 20:// 选择角色
				types = new int[] { ROLE };
				llTabGrandpa.setVisibility(View.GONE);
				title = UtilTool.getStringValue(mContext, R.string.choose_a_role);
				break;
			default:
				break;
			}
			// Builds one page per entry in types, in the same order, so page index i matches
			// types[i]. Pages get the shared lists themselves, so their edits land directly in the
			// lists doConfirm reads.
			for (int i = 0; i < types.length; i++) {
				switch (types[i]) {
				case DEPTGROUP:
					views.add(new DeptByGroupListView(this));
					break;
				case COMMONUSE:
					// The common page gets three shortcut buttons numbered 0, 1 and 2: whole
					// company, my department and myself.
					views.add(new CommonUseListView(this, handler, commonUseSavedList, selected_range_t_dept, selected_range_t_colleague, bundle,
							Arrays.asList(new SendRangeCommonButton(allCompany, 0), new SendRangeCommonButton(myDept, 1), new SendRangeCommonButton(mySelf, 2)), false));
					break;
				case COLLEAGUE:
					// The colleague page also receives id and isFitlerMySelf, which defaults to
					// true when the extra is absent.
					views.add(new ColleagueListView(this, handler, colleagueSavedList, selected_range_t_colleague, option, resultCode, id, titleValue,
							isFitlerMySelf, bundle));
					break;
				case DEPTMENT:
					views.add(new DeptListView(this, handler, deptSavedList, selected_range_t_dept, option, resultCode, isShowUsers, bundle));
					break;
				case ROLE:
					views.add(new RoleListView(this, handler, roleSavedList, option, resultCode, isShowUsers, bundle));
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
				default:
					break;
				}
			}
			// Listeners are attached last, after the tabs and pager are set up.
			initListener();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the title and attaches or refreshes the pages every time the screen resumes.
	 */
	@Override
	protected void onResume() {
		// For modes 3, 5 and 10, a non-empty caller title wins. All other cases use the mode's
		// title, which may be null for modes that set none.
		if ((ROLE == id || CONTACTS == id || 10 == id) && !TextUtils.isEmpty(titleValue)) {
			textViewTitle.setText(titleValue);
		} else {
			if (textViewTitle != null) {
				textViewTitle.setText(title);
			}
		}

		// The first resume attaches the adapter. Later resumes ask every page to refresh from the
		// shared lists, which may have changed after returning from another screen.
		if (adapter == null) {
			adapter = new MyPagerAdapter(this, views);
			mViewPager.setAdapter(adapter);
		} else {
			notifyByViews();
		}
		super.onResume();
	}

	/**
	 * Keeps the tab icons and label colours in step with the pager.
	 */
	class MyPageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		/**
		 * On every scroll step, all four icons and labels are reset to normal. Then the tab for
		 * types[index] is highlighted. index is the page last reported by onPageSelected.
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			ivCommonUsed.setImageResource(R.drawable.common_normal);
			ivColleague.setImageResource(R.drawable.colleague_normal);
			ivDepement.setImageResource(R.drawable.dept_normal);
			ivRole.setImageResource(R.drawable.role_normal);
			// imageViews and tvs both hold four entries, so this index is valid for tvs.
			for (int i = 0; i < imageViews.size(); i++) {
				tvs.get(i).setTextColor(colorId[0]);
			}

			// types maps the page index to its kind. For example, in the colleague mode types is
			// {1,2,3}, so page 0 highlights the colleague tab.
			switch (types[index]) {
			case COMMONUSE:
				ivCommonUsed.setImageResource(R.drawable.common_pressed);
				tvCommonUsed.setTextColor(colorId[1]);
				break;

			case COLLEAGUE:
				ivColleague.setImageResource(R.drawable.colleague_pressed);
				tvColleague.setTextColor(colorId[1]);
				break;
			case DEPTMENT:
				ivDepement.setImageResource(R.drawable.dept_pressed);
				tvDepement.setTextColor(colorId[1]);
				break;
			case ROLE:
				ivRole.setImageResource(R.drawable.role_pressed);
				tvRole.setTextColor(colorId[1]);
				break;
			default:
				break;
			}
		}

		/**
		 * Only records the page. Highlighting happens on the next onPageScrolled call.
		 */
		@Override
		public void onPageSelected(int arg0) {
			index = arg0;
		}
	}

	/**
	 * Finds all views in the content set by onCreate. Needs to run after setContentView.
	 */
	private void initView() {
		llTabGrandpa = (LinearLayout) findViewById(R.id.llTabGrandpa);
		// 第一項
		rlTabCommonUsedFather = (LinearLayout) findViewById(R.id.rlTabCommonUsedFather);
		ivCommonUsed = (ImageView) findViewById(R.id.ivCommonUsed);
		tvCommonUsed = (SpdTextView) findViewById(R.id.tvCommonUsed);
		// 第二項
		rlTabColleagueFather = (LinearLayout) findViewById(R.id.rlTabColleagueFather);
		ivColleague = (ImageView) findViewById(R.id.ivColleague);
		tvColleague = (SpdTextView) findViewById(R.id.tvColleague);
		// 第三項
		rlTabDeptmentFather = (LinearLayout) findViewById(R.id.rlTabDeptmentFather);
		ivDepement = (ImageView) findViewById(R.id.ivDepement);
		tvDepement = (SpdTextView) findViewById(R.id.tvDepement);
		// 第四項
		rlTabRoleFather = (LinearLayout) findViewById(R.id.rlTabRoleFather);
		ivRole = (ImageView) findViewById(R.id.ivRole);
		tvRole = (SpdTextView) findViewById(R.id.tvRole);

		rlSelectedRangeFather = (RelativeLayout) findViewById(R.id.rlSelectedRangeFather);

		tvSelectedRangeContent = (TextView) findViewById(R.id.tvSelectedRangeContent);

		mViewPager = (ViewPager) findViewById(R.id.mViewPager);

		// Both lists follow tab order: common, colleague, department, role. onClick and the scroll
		// listener index them in that order.
		imageViews = new ArrayList<ImageView>();
		tvs = new ArrayList<SpdTextView>();
		tvs.add(tvCommonUsed);
		tvs.add(tvColleague);
		tvs.add(tvDepement);
		tvs.add(tvRole);
		imageViews.add(ivCommonUsed);
		imageViews.add(ivColleague);
		imageViews.add(ivDepement);
		imageViews.add(ivRole);

		// Reuses the title view set up by the HeadActivity base class.
		textViewTitle = super.textViewTitle;

		Resources res = getResources();
		// Index 0 is the unselected text colour and index 1 the selected one. Both the scroll
		// listener and onClick use it.
		colorId = new int[] { res.getColor(R.color.contact_not_select), res.getColor(R.color.contact_select) };

		// The range bar, which opens the selected-items page, is shown only for multi-choice
		// selection.
		if ("multi_choice".equals(option)) {
			UtilTool.showView(rlSelectedRangeFather);
		} else {
			UtilTool.hideView(rlSelectedRangeFather);
		}
	
	}
	
	/**
	 * 点击事件处理
	 */
	private void initListener() {
		// All four tab containers share onClick, and the pager's page changes drive the tab
		// highlight.
		rlTabCommonUsedFather.setOnClickListener(this);
		rlTabColleagueFather.setOnClickListener(this);
		rlTabDeptmentFather.setOnClickListener(this);
		rlTabRoleFather.setOnClickListener(this);
		mViewPager.setOnPageChangeListener(new MyPageListener());
	}

	// 点击的选项卡
	private int position;
	/**
	 * Read from the extras only in mode 3.
	 */
	String initialName;

	/**
	 * 返回值处理
	 *
	 * @param bundle
	 *            传递进来的值
	 * @param id
	 *            数据类型
	 */
	private void setReturnValuesOperate(Bundle bundle, int id) {
		// Errors in this merge are caught and printed. Later steps, including the label refresh,
		// are skipped when one occurs.
		try {
			// A missing extra gives an empty result object, so the getters below are called on a
			// non-null object.
			activity05Return = (SelectSendScopeActivity05Return) bundle.getSerializable("SelectSendScopeActivity05Return");
			if (activity05Return == null) {
				activity05Return = new SelectSendScopeActivity05Return();
			}
			// Only modes 19, 0, 1, 2 and 6 restore earlier choices. Other modes keep
			// activity05Return but skip the merge.
			if (19 == id || COMMONUSE == id || COLLEAGUE == id || DEPTMENT == id || EXPENSE == id) {
				commonSavedReturnList = activity05Return.getSave_list_common();
				if (commonSavedReturnList != null) {
					if (!commonSavedReturnList.isEmpty()) {
						for (SelectSendScopeActivity03Data t : commonSavedReturnList) {
							String name = t.getName();
							// Remembers that the whole-company option was chosen. doConfirm later
							// overwrites this with the "emptyCompany" extra.
							if (allCompany.equals(name)) {
								emptyCompany = name;
							}
							if (!commonUseSavedList.contains(t)) {
								commonUseSavedList.add(t);
							}
							// The "myself" shortcut also puts the current user into the selected
							// colleagues, at most once by equals.
							if (mySelf.equals(name)) {
								if (!selected_range_t_colleague.contains(current)) {
									selected_range_t_colleague.add(current);
								}
							}
							// The "my department" shortcut adds all of myDeptList when not every
							// entry is already selected. myDeptList is empty unless id is 0.
							if (myDept.equals(name)) {
								if (!selected_range_t_dept.containsAll(myDeptList)) {
									selected_range_t_dept.addAll(myDeptList);
								}
							}
						}
					}
				}
				// 同事
				colleagueSavedReturnList = activity05Return.getSave_list_colleagueList();
				if (colleagueSavedReturnList != null) {
					if (!colleagueSavedReturnList.isEmpty()) {
						for (SelectSendScopeActivity03Data t : colleagueSavedReturnList) {
							if (!colleagueSavedList.contains(t)) {
								colleagueSavedList.add(t);
							}
							if (!selected_range_t_colleague.contains(t)) {
								selected_range_t_colleague.add(t);
							}
						}
					}
				}
				// 部门
				deptSavedReturnList = activity05Return.getSave_list_t_ocdp1();
				// Departments go into both the saved list shown by the page and the selected list
				// used for the label and the selected page.
				if (deptSavedReturnList != null) {
					if (!deptSavedReturnList.isEmpty()) {
						for (SelectSendScopeActivity03Data t : deptSavedReturnList) {
							if (!deptSavedList.contains(t)) {
								deptSavedList.add(t);
							}
							if (!selected_range_t_dept.contains(t)) {
								selected_range_t_dept.add(t);
							}
						}
					}
				}

				// 角色
				roleSavedReturnList = activity05Return.getSave_list_t_opre1();
				// Roles keep a single list, which serves as both the saved and the selected set.
				if (roleSavedReturnList != null) {
					if (!roleSavedReturnList.isEmpty()) {

						for (SelectSendScopeActivity03Data t : roleSavedReturnList) {

							if (!roleSavedList.contains(t)) {
								roleSavedList.add(t);
							}

						}
					}
				}

				// 更新已选范围的TextView
				handler.sendEmptyMessage(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 已选范围的点击事件
	 */
	public void doClickBySelectedRange(View view) {
		// Opens SelectedActivity05 to review or remove the current picks. The request code and the
		// "what" extra match the result code that onActivityResult handles when the page returns.
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		bundle.putString("option", option);
		// Modes 9 to 12 each send one typed list with codes 100 to 103. Every other mode sends the
		// grouped colleague, department and role selection with code 0.
		if (9 == id) {
			bundle.putParcelableArrayList("save_list", masterContactsSavedList);
			bundle.putInt("what", 100);
			// Launches the review page for contacts with request code 100.
			UtilTool.startActivityForResult(GeneralActivity.this, SelectedActivity05.class, bundle, 100);
			if (masterContactsSavedReturnList != null && !masterContactsSavedReturnList.isEmpty()) {
				masterContactsSavedReturnList.clear();
			}
			// The local lists are emptied right after launching. onActivityResult refills them
			// from the list the selected page returns.
			masterContactsSavedList.clear();

		} else if (10 == id) {
			bundle.putParcelableArrayList("save_list_Partners", partnersSavedList);
			bundle.putInt("what", 101);
			UtilTool.startActivityForResult(GeneralActivity.this, SelectedActivity05.class, bundle, 101);
			if (partnersSavedReturnList != null && !partnersSavedReturnList.isEmpty()) {
				partnersSavedReturnList.clear();
			}
			partnersSavedList.clear();

		}

		else if (11 == id) {
			bundle.putParcelableArrayList("save_list_ExpenseData", expenseSavedList);
			bundle.putInt("what", 102);
			UtilTool.startActivityForResult(GeneralActivity.this, SelectedActivity05.class, bundle, 102);
			if (expenseSavedReturnList != null && !expenseSavedReturnList.isEmpty()) {
				expenseSavedReturnList.clear();
			}
			expenseSavedList.clear();
		} else if (12 == id) {
			bundle.putParcelableArrayList("save_list_ProjectData", projectSavedList);
			bundle.putInt("what", 103);
			UtilTool.startActivityForResult(GeneralActivity.this, SelectedActivity05.class, bundle, 103);
			if (projectSavedReturnList != null && !projectSavedReturnList.isEmpty()) {
				projectSavedReturnList.clear();
			}
			projectSavedList.clear();
		} else {
			// 同事
			SelectSendScopeList sssl_colleagues = null;
			// Colleague children carry their user sign. Department and role children below carry
			// -1 because they are not single users.
			if (!selected_range_t_colleague.isEmpty()) {
				List<SelectSendScopeListChild> t_colleague_childs = new ArrayList<SelectSendScopeListChild>();
				for (SelectSendScopeActivity03Data t : selected_range_t_colleague) {
					t_colleague_childs.add(new SelectSendScopeListChild(t.getName(), t.getUserSign()));
				}
				sssl_colleagues = new SelectSendScopeList(UtilTool.getStringValue(mContext, R.string.colleague), t_colleague_childs);
			}

			// 部门
			SelectSendScopeList sssl_t_dept = null;
			if (!selected_range_t_dept.isEmpty()) {
				List<SelectSendScopeListChild> t_dept_childs = new ArrayList<SelectSendScopeListChild>();
				for (SelectSendScopeActivity03Data t : selected_range_t_dept) {
					t_dept_childs.add(new SelectSendScopeListChild(t.getName(), -1));
				}
				sssl_t_dept = new SelectSendScopeList(UtilTool.getStringValue(mContext, R.string.department), t_dept_childs);
			}

			// 角色
			SelectSendScopeList sssl_t_role = null;
			// Roles come from roleSavedList because no separate selected list for roles exists.
			if (!roleSavedList.isEmpty()) {
				List<SelectSendScopeListChild> t_role_childs = new ArrayList<SelectSendScopeListChild>();
				for (SelectSendScopeActivity03Data t : roleSavedList) {
					t_role_childs.add(new SelectSendScopeListChild(t.getName(), -1));
				}
				sssl_t_role = new SelectSendScopeList(UtilTool.getStringValue(mContext, R.string.role), t_role_childs);
			}

			// Only non-empty groups are added, always in the order colleagues, departments, roles.
			// For example, only departments selected gives a single group.
			List<SelectSendScopeList> selectSendScopeLists = new ArrayList<SelectSendScopeList>();
			if (sssl_colleagues != null) {
				selectSendScopeLists.add(sssl_colleagues);
			}
			if (sssl_t_dept != null) {
				selectSendScopeLists.add(sssl_t_dept);
			}
			if (sssl_t_role != null) {
				selectSendScopeLists.add(sssl_t_role);
			}
			// The grouped selection travels as one Serializable, alongside the raw lists and the
			// current tab index.
			SelectSendScope selectSendScope = new SelectSendScope(selectSendScopeLists);
			bundle.putSerializable("selectSendScope", selectSendScope);
			bundle.putInt("index", index);
			bundle.putInt("what", 0);
			// myDeptList is sent only in the common-use mode, the only mode that loads it.
			if (id == 0) {
				bundle.putParcelableArrayList("myDeptList", myDeptList);
			}
			bundle.putParcelableArrayList("commonUseSavedList", commonUseSavedList);
			bundle.putParcelableArrayList("colleagueSavedList", colleagueSavedList);
			bundle.putParcelableArrayList("deptSavedList", deptSavedList);
			bundle.putParcelableArrayList("roleSavedList", roleSavedList);
			// Launches with request code 0, matching the result case 0 in onActivityResult.
			UtilTool.startActivityForResult(GeneralActivity.this, SelectedActivity05.class, bundle, 0);
			// All shared lists are emptied after launching. The pages' views still hold them until
			// onActivityResult refills them and onResume refreshes the pages.
			commonUseSavedList.clear();

			selected_range_t_colleague.clear();
			colleagueSavedList.clear();

			selected_range_t_dept.clear();
			deptSavedList.clear();

			roleSavedList.clear();
		}
	}

	/**
	 * Turns the shared lists into a result for the current mode. Most modes then set the result
	 * and finish. Modes 6 and 18 finish through their network paths instead, and mode 6 can also
	 * end early when the group would be too small.
	 */
	@Override
	public void doConfirm(View view) {
		// Any failure is printed, and the screen stays open without a result.
		try {

			Intent data = new Intent();
			// 是否按常用范围返回
			boolean isCommonUse = false;
			// Each case fills data or starts a request. Modes 0 and 19 only set isCommonUse, and
			// the shared block after the switch builds their result.
			switch (id) {
			// The common-use mode defers entirely to the isCommonUse block below.
			case 0:
				isCommonUse = true;
				break;
			// Builds "@name" strings for colleagues, departments and roles. Only department names
			// are checked against strings already present. For example, colleague A, department B
			// and role C give ["@A","@B","@C"].
			case 1: {
				ArrayList<String> listStr = new ArrayList<String>();
				if (colleagueSavedList != null) {
					if (!colleagueSavedList.isEmpty()) {
						for (SelectSendScopeActivity03Data t : colleagueSavedList) {
							String name = t.getName();
							listStr.add("@" + name);
						}
					}
				}
				// A department whose name matches a colleague already listed is not added again.
				if (deptSavedList != null) {
					for (SelectSendScopeActivity03Data s : deptSavedList) {
						String tempByCol = "@" + s.getName();
						if (!listStr.contains(tempByCol)) {
							listStr.add(tempByCol);
						}
					}
				}
				// Role strings are appended without a duplicate check.
				if (roleSavedList != null) {
					for (SelectSendScopeActivity03Data s : roleSavedList) {
						listStr.add("@" + s.getName());
					}
				}
				SelectSendScopeActivity05Return selectSendScopeActivity05Return = new SelectSendScopeActivity05Return(colleagueSavedList, deptSavedList,
						roleSavedList);
				data.putExtra("SelectSendScopeActivity05Return", selectSendScopeActivity05Return);
				data.putStringArrayListExtra("value", listStr);
				break;
			}
			// Builds two parallel lists: "@name " with a trailing space for display, and the bare
			// name for chat use. For example, colleague A and department B give ["@A ","@B "] and
			// ["A","B"].
			case 2: {
				// Neither list is checked for duplicates.
				ArrayList<String> atScopeListStr = new ArrayList<String>();
				ArrayList<String> atChatListStr = new ArrayList<String>();
				// 同事列表
				if (colleagueSavedList != null) {
					if (!colleagueSavedList.isEmpty()) {
						for (SelectSendScopeActivity03Data t : colleagueSavedList) {
							String username = t.getName();
							atScopeListStr.add("@" + username + " ");
							atChatListStr.add(username);
						}
					}
				}
				// 部门列表
				if (deptSavedList != null) {
					for (SelectSendScopeActivity03Data s : deptSavedList) {
						atScopeListStr.add("@" + s.getName() + " ");
						atChatListStr.add(s.getName());
					}
				}
				// 角色列表
				if (roleSavedList != null) {
					for (SelectSendScopeActivity03Data s : roleSavedList) {
						atScopeListStr.add("@" + s.getName() + " ");
						atChatListStr.add(s.getName());
					}
				}
				SelectSendScopeActivity05Return selectSendScopeActivity05Return = new SelectSendScopeActivity05Return(colleagueSavedList, deptSavedList,
						roleSavedList);
				data.putExtra("SelectSendScopeActivity05Return", selectSendScopeActivity05Return);
				data.putStringArrayListExtra("atScopeListStr", atScopeListStr);
				data.putStringArrayListExtra("atChatListStr", atChatListStr);
				break;
			}
			// Returns the selected colleagues as code/name pairs, where the code is the user sign
			// as text. Departments and roles are folded into colleagueSavedList for the returned
			// object.
			case 5: {// 选择联系人

				if (selected_range_t_colleague != null) {
					for (SelectSendScopeActivity03Data scopeActivity03Data : selected_range_t_colleague) {
						String name = scopeActivity03Data.getName();
						int userSign = scopeActivity03Data.getUserSign();
						// The pair uses the sign as the code, mirroring how onCreate parses the
						// code back into a sign.
						ChooseValueList t = new ChooseValueList(userSign + "", name);
						if (!chooseValueSingleCheckedLists.contains(t)) {
							chooseValueSingleCheckedLists.add(t);
						}
					}
				}
				// Departments and roles are added to colleagueSavedList itself, so the shared list
				// changes before it is returned.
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
				// The one-list constructor returns only the merged colleague list.
				SelectSendScopeActivity05Return sssa = new SelectSendScopeActivity05Return(colleagueSavedList);
				data.putParcelableArrayListExtra("chooseValueLists", chooseValueSingleCheckedLists);
				data.putExtra("SelectSendScopeActivity05Return", sssa);
				break;
			}
			// Discussion groups take one of two paths. If isNewDiscussionGroup is false, the
			// members are added to the group in docEntry. Otherwise, a new group is created from
			// the expanded member list.
			case 6: {// 讨论组
				// Existing-group path: colleagues, users of each department looked up by
				// department path and users of each role are gathered without duplicates. Their
				// signs are then posted with docEntry.
				if (!isNewDiscussionGroup) {
					// 向已有讨论组添加成员
					ArrayList<SelectSendScopeActivity03Data> selectSendScopeActivity03Data = new ArrayList<SelectSendScopeActivity03Data>();
					// The current lists are packed into activity05Return. The handler returns this
					// object when the request reports 200.
					activity05Return = new SelectSendScopeActivity05Return(colleagueSavedList, deptSavedList, roleSavedList);
					if (activity05Return != null) {
						for (SelectSendScopeActivity03Data s : activity05Return.getSave_list_colleagueList()) {
							if (!selectSendScopeActivity03Data.contains(s)) {
								selectSendScopeActivity03Data.add(s);
							}
						}
						ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1 = activity05Return.getSave_list_t_ocdp1();
						if (save_list_t_ocdp1 != null && save_list_t_ocdp1.size() > 0) {
							for (SelectSendScopeActivity03Data p : save_list_t_ocdp1) {
								// Departments are expanded to users by DeptPath here. The
								// new-group path below looks them up by department name instead.
								List<T_OUSI> queryUserByDeptPath = CommonQuery.queryUserByDeptPath(p.getName());
								for (T_OUSI t_OUSI : queryUserByDeptPath) {
									SelectSendScopeActivity03Data tt = new SelectSendScopeActivity03Data(t_OUSI.UserName, t_OUSI.UserSign, t_OUSI.DeptPath,
											t_OUSI.Position, t_OUSI.PinYinName, t_OUSI.EMail);
									if (!selectSendScopeActivity03Data.contains(tt)) {
										selectSendScopeActivity03Data.add(tt);
									}
								}
							}
						}
						ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1 = activity05Return.getSave_list_t_opre1();
						if (save_list_t_opre1 != null && save_list_t_opre1.size() > 0) {
							for (SelectSendScopeActivity03Data p : save_list_t_opre1) {
								List<T_OUSI> queryUserByRoleName = CommonQuery.queryUserByRoleName(p.getName());
								for (T_OUSI t_OUSI : queryUserByRoleName) {
									SelectSendScopeActivity03Data tt = new SelectSendScopeActivity03Data(t_OUSI.UserName, t_OUSI.UserSign, t_OUSI.DeptPath,
											t_OUSI.Position, t_OUSI.PinYinName, t_OUSI.EMail);
									if (!selectSendScopeActivity03Data.contains(tt)) {
										selectSendScopeActivity03Data.add(tt);
									}
								}
							}
						}
						// Signs are collected in list order. Users without a sign are not filtered
						// out on this path.
						List<Integer> users = new ArrayList<Integer>();
						for (SelectSendScopeActivity03Data item : selectSendScopeActivity03Data) {
							users.add(item.getUserSign());
						}
						// The reply arrives at handler as what 1. That handler sets the result and
						// finishes. The break below skips the new-group code.
						HttpClient.HttpType(handler, 1, ReqParam.discussion_add_users, String.valueOf(docEntry), UtilTool.getGsonInstance().toJson(users));
					} else {
						UtilTool.toastShow(mContext, "请选择用户!");
					}
					break;
				}
				// New-group path: the "@" strings and the returned lists are prepared the same way
				// as in mode 1, although the screen ends through openChat or mHandler.
				ArrayList<String> listStr = new ArrayList<String>();
				if (colleagueSavedList != null) {
					if (!colleagueSavedList.isEmpty()) {
						for (SelectSendScopeActivity03Data t : colleagueSavedList) {
							String name = t.getName();
							listStr.add("@" + name);
						}
					}
				}
				if (deptSavedList != null) {
					for (SelectSendScopeActivity03Data s : deptSavedList) {
						String tempByCol = "@" + s.getName();
						if (!listStr.contains(tempByCol)) {
							listStr.add(tempByCol);
						}
					}
				}
				if (roleSavedList != null) {
					for (SelectSendScopeActivity03Data s : roleSavedList) {
						listStr.add("@" + s.getName());
					}
				}

				// This return object supplies the lists that are expanded into the member set
				// below.
				SelectSendScopeActivity05Return selectSendScopeActivity05Return = new SelectSendScopeActivity05Return(colleagueSavedList, deptSavedList,
						roleSavedList);
				data.putExtra("SelectSendScopeActivity05Return", selectSendScopeActivity05Return);
				data.putStringArrayListExtra("value", listStr);
				// Starts from every selected colleague. Department and role members are added
				// after, deduplicated by equals.
				ArrayList<SelectSendScopeActivity03Data> selectSendScopeActivity03Data = new ArrayList<SelectSendScopeActivity03Data>();
				if (selectSendScopeActivity05Return != null) {
					ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList = selectSendScopeActivity05Return.getSave_list_colleagueList();
					selectSendScopeActivity03Data.clear();
					for (SelectSendScopeActivity03Data sendScopeActivity03Data : save_list_colleagueList) {
						selectSendScopeActivity03Data.add(sendScopeActivity03Data);
					}

					ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1 = selectSendScopeActivity05Return.getSave_list_t_ocdp1();
					if (save_list_t_ocdp1 != null && save_list_t_ocdp1.size() > 0) {
						for (SelectSendScopeActivity03Data p : save_list_t_ocdp1) {
							// Each chosen department is expanded to its users by name.
							List<T_OUSI> queryUserByDeptName = CommonQuery.queryUserByDeptName(p.getName());
							for (T_OUSI t_OUSI : queryUserByDeptName) {
								SelectSendScopeActivity03Data tt = new SelectSendScopeActivity03Data(t_OUSI.UserName, t_OUSI.UserSign, t_OUSI.DeptPath,
										t_OUSI.Position, t_OUSI.PinYinName, t_OUSI.EMail);
								if (!selectSendScopeActivity03Data.contains(tt)) {
									selectSendScopeActivity03Data.add(tt);
								}
							}
						}
					}
					ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1 = selectSendScopeActivity05Return.getSave_list_t_opre1();
					if (save_list_t_opre1 != null && save_list_t_opre1.size() > 0) {
						for (SelectSendScopeActivity03Data p : save_list_t_opre1) {
							List<T_OUSI> queryUserByRoleName = CommonQuery.queryUserByRoleName(p.getName());
							for (T_OUSI t_OUSI : queryUserByRoleName) {
								SelectSendScopeActivity03Data tt = new SelectSendScopeActivity03Data(t_OUSI.UserName, t_OUSI.UserSign, t_OUSI.DeptPath,
										t_OUSI.Position, t_OUSI.PinYinName, t_OUSI.EMail);
								if (!selectSendScopeActivity03Data.contains(tt)) {
									selectSendScopeActivity03Data.add(tt);
								}
							}
						}
					}
				}

				// Signs are deduplicated and -1 entries, which are not single users, are dropped.
				// For example, signs [12, -1, 12, 15] become [12, 15].
				List<Integer> users = new ArrayList<Integer>();
				for (SelectSendScopeActivity03Data item : selectSendScopeActivity03Data) {
					int userSign = item.getUserSign();
					// contains on an Integer list compares by value, so repeated signs are
					// skipped.
					if (-1 != userSign && !users.contains(userSign)) {
						users.add(userSign);
					}
				}
				// Subject starts empty and is filled from member names below. UserSign records the
				// creator.
				Gson gson = UtilTool.getGsonInstance();
				DiscussionBuilder builder = new DiscussionBuilder();
				builder.Subject = "";
				builder.UserSign = currentUserSign;
				// With no members, a toast explains that a group needs more people, and the screen
				// stays open.
				if (users.size() == 0) {
					UtilTool.toastShow(mContext, getString(R.string.group_count_must_bigger_two));
					return;
				}
				// 只有一个人时直接单聊
				if (users.size() == 1) {
					// Exactly one other user opens a direct chat instead of creating a group. The
					// screen then returns RESULT_OK and closes.
					UtilTool.openChatActivity(mContext, users.get(0));
					setResult(RESULT_OK);
					finish();
					return;
				}
				// The creator is added last when not already chosen. For example, [12, 15] with
				// current user 7 becomes [12, 15, 7].
				if (!users.contains(currentUserSign)) {
					users.add(currentUserSign);
				}
				// Every sign becomes a GroupUser. Only positions 0 to 3 contribute names to the
				// subject, joined by "、". With names P, Q and R the subject is "P、Q、R".
				for (int i = 0; i < users.size(); i++) {
					DiscussionBuilder.GroupUser user = new DiscussionBuilder.GroupUser();
					user.UserSign = users.get(i);
					builder.getUsers().add(user);
					String userName = CommonQuery.queryNameByUserSign(users.get(i));
					// 讨论组名称取前四个成员的名字
					if (!TextUtils.isEmpty(userName) && i < 4) {
						// The separator is decided by position, not by how many names have been
						// added so far.
						if (i > 0) {
							builder.Subject = builder.Subject + "、" + userName;
						} else {
							builder.Subject = builder.Subject + userName;
						}
					}
				}
				// The button is disabled only when a view was passed. onActivityResult calls
				// doConfirm with null, so no button is disabled on that path.
				if (view != null) {
					buttonConfirm = view;
					view.setEnabled(false);
				}
				// Stored for mHandler and openChat, which read it after the request returns.
				subject = builder.Subject;
				String jsonData = gson.toJson(builder);
				// The reply goes to mHandler as what 1, with the new group's code in obj.
				HttpClient.HttpType(mHandler, 1, ReqParam.discussionBuilder, jsonData);
				break;
			}
			// Returns parallel lists of signs and names, skipping entries whose sign is -1, so
			// index i of both lists refers to the same colleague.
			case 7: {
				ArrayList<Integer> owner = new ArrayList<Integer>();
				ArrayList<Integer> userSigns = new ArrayList<Integer>();
				ArrayList<String> userNames = new ArrayList<String>();
				// Entries without a sign, such as departments, are skipped.
				if (colleagueSavedList != null) {
					if (!colleagueSavedList.isEmpty()) {
						for (SelectSendScopeActivity03Data t : colleagueSavedList) {
							String name = t.getName();
							int userSign = t.getUserSign();
							if (-1 != userSign) {
								userSigns.add(userSign);
								userNames.add(name);
							}
						}
					}
				}

				// Both lists have the same length because each sign is added with its name.
				data.putIntegerArrayListExtra("userSigns", userSigns);
				data.putStringArrayListExtra("userNames", userNames);
				break;
			}
			// Reminder recipients use the same parallel sign and name lists as mode 7.
			case 8: { // 选择提醒人
				ArrayList<Integer> userSigns = new ArrayList<Integer>();
				ArrayList<String> userNames = new ArrayList<String>();
				// Colleagues with a -1 sign are left out of both lists.
				if (colleagueSavedList != null) {
					if (!colleagueSavedList.isEmpty()) {
						for (SelectSendScopeActivity03Data t : colleagueSavedList) {
							String name = t.getName();
							int userSign = t.getUserSign();
							if (-1 != userSign) {
								userSigns.add(userSign);
								userNames.add(name);
							}
						}
					}
				}
				data.putIntegerArrayListExtra("userSigns", userSigns);
				data.putStringArrayListExtra("userNames", userNames);
				break;
			}
			// Modes 9 to 12 return the typed lists under the same keys the caller used to send
			// them. Modes 10 to 12 also add chooseValueSingleCheckedLists.
			case 9:
				// 传递联系人列表
				data.putParcelableArrayListExtra("master_data_contacts_save_list", masterContactsSavedList);
				break;
			// Returns the partners list together with the code and name pairs.
			case 10:
				// 传递客户列表
				data.putParcelableArrayListExtra("save_list_Partners_return", partnersSavedList);
				data.putParcelableArrayListExtra("chooseValueLists", chooseValueSingleCheckedLists);
				break;
			// Returns the expenses list. Its chooseValueLists may hold pairs added by the result
			// case 1000.
			case 11:
				// 传递费用列表
				data.putParcelableArrayListExtra("save_list_ExpenseData_return", expenseSavedList);
				data.putParcelableArrayListExtra("chooseValueLists", chooseValueSingleCheckedLists);
				break;
			// Returns the projects list together with the code and name pairs.
			case 12:
				// 传递项目列表
				data.putParcelableArrayListExtra("save_list_ProjectData_return", projectSavedList);
				data.putParcelableArrayListExtra("chooseValueLists", chooseValueSingleCheckedLists);
				break;
			// Only colleagues with a real sign become code/name pairs. The name-only entries that
			// onCreate built from nameStr take part only if the page gave them a sign.
			case 17:
				// 选择用户
				if (selected_range_t_colleague != null)
					for (SelectSendScopeActivity03Data scopeActivity03Data : selected_range_t_colleague) {
						// The pair stores the sign as text followed by the name, the same layout
						// mode 5 uses.
						String name = scopeActivity03Data.getName();
						int userSign = scopeActivity03Data.getUserSign();
						// A sign of -1 marks an entry that is not a single user, so it is skipped.
						if (-1 != userSign) {
							ChooseValueList t = new ChooseValueList(userSign + "", name);
							if (!chooseValueSingleCheckedLists.contains(t)) {
								chooseValueSingleCheckedLists.add(t);
							}
						}
					}
				data.putParcelableArrayListExtra("chooseValueLists", chooseValueSingleCheckedLists);
				break;

			// Sharing posts the selected users and finishes inside sendPostShareUser. The final
			// block skips mode 18 so finish is not called twice.
			case 18: // 共享
				if (selected_range_t_colleague != null) {
					sendPostShareUser();
				}
				break;
			// Department mode returns the common-use result unless it runs as single selection, in
			// which case data stays empty.
			case 19: // 选择部门
				// option is non-null because onCreate defaults it.
				if (!option.equals("single_selection")) {
					isCommonUse = true;
				}
				break;
			default:
				break;
			}

			// Builds "@" strings from the shortcuts and the lists. The whole company adds no
			// entry; it travels as "fullCompany" instead. "My department" expands to the user's
			// departments, and "myself" adds the current user's name.
			if (isCommonUse) {
				ArrayList<String> listStr = new ArrayList<String>();
				// The shortcut names are compared with the strings loaded in onCreate, so this
				// block relies on allCompany, myDept and mySelf being set for the mode.
				if (!commonUseSavedList.isEmpty()) {

					for (SelectSendScopeActivity03Data t : commonUseSavedList) {
						String name = t.getName();
						// Whole company adds no "@" string.
						if (name.equals(allCompany)) {
						} else if (name.equals(myDept)) {
							// Each of the user's departments is added once. For example,
							// departments X and X give a single "@X".
							if (myDeptList != null) {
								for (SelectSendScopeActivity03Data activity03Data : myDeptList) {
									String tempByDept = "@" + activity03Data.getName();
									if (!listStr.contains(tempByDept)) {
										listStr.add(tempByDept);
									}
								}
							}
						} else if (name.equals(mySelf)) {
							// The shortcut adds the current user's name without a duplicate check
							// against colleagues added next.
							listStr.add("@" + currentUserName);
						}
					}
				}
				// Colleagues are added without a duplicate check. Departments are checked below,
				// and roles are appended as they are.
				if (colleagueSavedList != null) {
					if (!colleagueSavedList.isEmpty()) {
						for (SelectSendScopeActivity03Data t : colleagueSavedList) {
							String name = t.getName();
							listStr.add("@" + name);
						}
					}

				}

				// A department name already in the list, for example from "my department", is not
				// added twice.
				if (deptSavedList != null) {
					for (SelectSendScopeActivity03Data s : deptSavedList) {
						String tempByCol = "@" + s.getName();
						if (!listStr.contains(tempByCol)) {
							listStr.add(tempByCol);
						}
					}
				}
				if (roleSavedList != null) {
					for (SelectSendScopeActivity03Data s : roleSavedList) {
						listStr.add("@" + s.getName());
					}
				}

				// The four-list constructor includes the common shortcuts, so the next launch can
				// restore them through setReturnValuesOperate.
				SelectSendScopeActivity05Return selectSendScopeActivity05Return = new SelectSendScopeActivity05Return(commonUseSavedList, colleagueSavedList,
						deptSavedList, roleSavedList);
				// The returned fullCompany value comes from the launch extras, replacing the value
				// setReturnValuesOperate may have recorded.
				emptyCompany = bundle.getString("emptyCompany");
				data.putExtra("SelectSendScopeActivity05Return", selectSendScopeActivity05Return);
				data.putExtra("fullCompany", emptyCompany);
				// showContent is the same text the range label shows for code 0.
				data.putExtra("showContent", showSelectSendScope(0));
				data.putStringArrayListExtra("value", listStr);
			}

			// 讨论组和共享在请求返回后再处理
			if (id != 6 && id != 18) {
				// Uses the caller's resultCode, not RESULT_OK.
				setResult(resultCode, data);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens the chat for a newly created group and closes this screen. A non-positive entry does
	 * nothing, and the screen stays open.
	 */
	private void openChat(int docEntry) {
		// Only entries above 0 are treated as valid groups.
		if (docEntry > 0) {
			// Any chat screen still open through the static singleInstance is finished before the
			// new one starts.
			if (ChatActivity2.singleInstance != null) {
				ChatActivity2.singleInstance.finish();
			}
			Intent intent = new Intent(mContext, ChatActivity2.class);
			intent.putExtra("GROUP_ENTRY", docEntry); // 群组ID
			intent.putExtra("GROUP_NAME", subject); // 群组名称
			intent.putExtra("isGroupMsg", true); // 是否单聊或群聊
			startActivity(intent);
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Switches the pager to the tapped tab's page and highlights that tab. All labels are reset
	 * first.
	 */
	@Override
	public void onClick(View v) {

		// imageViews has four entries like tvs, so every label is reset.
		for (int i = 0; i < imageViews.size(); i++) {
			tvs.get(i).setTextColor(colorId[0]);
		}

		switch (v.getId()) {
		case R.id.rlTabCommonUsedFather:
			// Finds the page for the tab in types. This relies on types being in ascending order.
			// A page is selected only when the result is not -1.
			int indexByCommonUse = Arrays.binarySearch(types, COMMONUSE);
			if (indexByCommonUse != -1) {
				mViewPager.setCurrentItem(indexByCommonUse);
			}
			// Fixed tab position for tvs, independent of where the page sits in types.
			position = 0;
			break;
		case R.id.rlTabColleagueFather:
			int indexByColleague = Arrays.binarySearch(types, COLLEAGUE);
			if (indexByColleague != -1) {
				mViewPager.setCurrentItem(indexByColleague);
			}
			position = 1;
			break;
		case R.id.rlTabDeptmentFather:
			int indexByDept = Arrays.binarySearch(types, DEPTMENT);
			if (indexByDept != -1) {
				mViewPager.setCurrentItem(indexByDept);
			}
			position = 2;
			break;
		case R.id.rlTabRoleFather:
			int indexByRole = Arrays.binarySearch(types, ROLE);
			if (indexByRole != -1) {
				mViewPager.setCurrentItem(indexByRole);
			}
			position = 3;
			break;
		default:
			break;
		}
		// The tapped tab is highlighted even when its page is not in types. Any other view id
		// keeps the last position.
		tvs.get(position).setTextColor(colorId[1]);
	}

	/**
	 * Merges what SelectedActivity05 or a detail screen returned into the shared lists, refreshes
	 * the label and then confirms at once. Returning from the selected page therefore ends this
	 * screen too, except in the network-backed modes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {
			// Request code 5000 only asks the first page to reload. views.get(0) must be a
			// ProjectListView, which holds in mode 12 where types is {PROJECT}.
			if (requestCode == 5000) {
				// The cast fails for any other first page, and the catch below prints the
				// exception.
				ProjectListView projectViewPage = (ProjectListView) views.get(0);
				projectViewPage.getShowData();
				return;
			}
			// A null intent throws here. The exception is caught, the result is ignored and
			// doConfirm is not reached.
			Bundle bundle = intent.getExtras();
			// The branch follows the result code set by the returning screen, not the request
			// code.
			switch (resultCode) {
			// Result 0 restores the grouped selection cleared in doClickBySelectedRange, including
			// the expansion of the "myself" and "my department" shortcuts.
			case 0:
				commonSavedReturnList = bundle.getParcelableArrayList("commonUseSavedList");
				if (commonSavedReturnList != null) {
					if (!commonSavedReturnList.isEmpty()) {
						for (SelectSendScopeActivity03Data t : commonSavedReturnList) {
							if (!commonUseSavedList.contains(t)) {
								commonUseSavedList.add(t);
							}
						}
					}
				}

				// This expansion mirrors setReturnValuesOperate. "Myself" adds current and "my
				// department" adds myDeptList to the selected lists.
				if (!commonUseSavedList.isEmpty()) {
					for (SelectSendScopeActivity03Data t : commonUseSavedList) {
						String name = t.getName();
						if (mySelf.equals(name)) {
							if (!selected_range_t_colleague.contains(current)) {
								selected_range_t_colleague.add(current);
							}
						}
						if (myDept.equals(name)) {
							if (!selected_range_t_dept.containsAll(myDeptList)) {
								selected_range_t_dept.addAll(myDeptList);
							}
						}
					}
				}
				// Returned colleagues go back into both the selected and the saved lists.
				ArrayList<SelectSendScopeActivity03Data> save_list_colleagueListTemp = bundle.getParcelableArrayList("colleagueSavedList");

				if (save_list_colleagueListTemp != null && !save_list_colleagueListTemp.isEmpty()) {
					for (SelectSendScopeActivity03Data t : save_list_colleagueListTemp) {
						if (!selected_range_t_colleague.contains(t)) {
							selected_range_t_colleague.add(t);
						}
						if (!colleagueSavedList.contains(t)) {
							colleagueSavedList.add(t);
						}
					}
				}

				ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1Temp = bundle.getParcelableArrayList("deptSavedList");
				if (save_list_t_ocdp1Temp != null && !save_list_t_ocdp1Temp.isEmpty()) {
					for (SelectSendScopeActivity03Data t : save_list_t_ocdp1Temp) {
						if (!selected_range_t_dept.contains(t)) {
							selected_range_t_dept.add(t);
						}
						if (!deptSavedList.contains(t)) {
							deptSavedList.add(t);
						}
					}
				}
				ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1Temp = bundle.getParcelableArrayList("roleSavedList");
				if (save_list_t_opre1Temp != null && !save_list_t_opre1Temp.isEmpty()) {
					for (SelectSendScopeActivity03Data t : save_list_t_opre1Temp) {
						if (!roleSavedList.contains(t)) {
							roleSavedList.add(t);
						}
					}
				}

				// Code 0 makes the handler rebuild the range label from the grouped lists.
				handler.sendEmptyMessage(0);
				break;
			// Codes 100 to 103 refill the single typed list for modes 9 to 12 and ask the handler
			// to redraw the label with the same code.
			case 100:// 选择联系人
				ArrayList<MasterDataContactsItems> save_list_Temp = bundle.getParcelableArrayList("save_list");
				if (save_list_Temp != null && !save_list_Temp.isEmpty()) {
					for (MasterDataContactsItems p : save_list_Temp) {
						if (!masterContactsSavedList.contains(p)) {
							masterContactsSavedList.add(p);
						}
					}
				}
				handler.sendEmptyMessage(100);
				break;
			case 101:// 选择伙伴
				ArrayList<MasterDataPartnersItems> save_list_Partners_Temp = bundle.getParcelableArrayList("save_list_Partners");
				if (save_list_Partners_Temp != null && !save_list_Partners_Temp.isEmpty()) {
					for (MasterDataPartnersItems p : save_list_Partners_Temp) {
						if (!partnersSavedList.contains(p)) {
							partnersSavedList.add(p);
						}
					}
				}
				handler.sendEmptyMessage(101);
				break;
			case 102:// 费用
				ArrayList<ExpenseDataItems> save_list_ExpenseData_Temp = bundle.getParcelableArrayList("save_list_ExpenseData");
				if (save_list_ExpenseData_Temp != null && !save_list_ExpenseData_Temp.isEmpty()) {
					for (ExpenseDataItems p : save_list_ExpenseData_Temp) {
						if (!expenseSavedList.contains(p)) {
							expenseSavedList.add(p);
						}
					}
				}
				handler.sendEmptyMessage(102);

				break;
			case 103:// 项目
				ArrayList<ProjectDataItems> save_list_ProjectData_Temp = bundle.getParcelableArrayList("save_list_ProjectData");
				if (save_list_ProjectData_Temp != null && !save_list_ProjectData_Temp.isEmpty()) {
					for (ProjectDataItems p : save_list_ProjectData_Temp) {
						if (!projectSavedList.contains(p)) {
							projectSavedList.add(p);
						}
					}
				}
				handler.sendEmptyMessage(103);
				break;
			// Result 1000 records an expense as a code and name pair. It also refreshes
			// expenseDataAdapter, which must have been set through setExpenseAdapter.
			case 1000:// 费用
				// getParcelableExtra returns null when the extra is absent. getName then throws,
				// and the catch prints the exception.
				ExpenseDataItems dataTemp = (ExpenseDataItems) intent.getParcelableExtra("expenseDataItems");
				if (expenseDataItems != null && !expenseDataItems.contains(dataTemp)) {
					String name = dataTemp.getName();
					int code = dataTemp.getCode();
					ChooseValueList t = new ChooseValueList(code + "", name);
					if (chooseValueSingleCheckedLists == null) {
						chooseValueSingleCheckedLists = new ArrayList<ChooseValueList>();
					}
					if (!chooseValueSingleCheckedLists.contains(t)) {
						chooseValueSingleCheckedLists.add(t);
					}
					// Rebinds the adapter to expenseDataItems.
					expenseDataAdapter.setList(expenseDataItems, null);
					expenseDataAdapter.notifyDataSetChanged();
				}

				break;
			// Result 5000 adds a returned project to projectDataItems once and rebinds
			// projectDataAdapter, which setProjectAdapter must have set.
			case 5000:// 项目
				ProjectDataItems projectDataItems2 = (ProjectDataItems) intent.getParcelableExtra("projectDataItems");
				if (projectDataItems2 != null && !projectDataItems.contains(projectDataItems2)) {
					projectDataItems.add(projectDataItems2);
					projectDataAdapter.setList(projectDataItems, null);
				}

				break;
			default:
				break;
			}
			// Confirms right after merging. The result therefore holds the merged lists, and the
			// screen finishes in every mode but 6 and 18.
			doConfirm(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// super runs after the merge, even when the try block failed.
		super.onActivityResult(requestCode, resultCode, intent);

	}

	/**
	 * 发放范围显示
	 * 
	 * @param what
	 *            根据这个判断是谁选择进来的
	 * @return
	 */
	private String showSelectSendScope(int what) {
		// Builds the range label for a handler code. Items are joined with "、" and the leading one
		// is removed. Codes other than 0 and 100 to 103 return null.
		String showSelectSendScopeContent = null;
		StringBuffer showSelectSendScopeBuffer = new StringBuffer();
		// Code 0 describes the grouped selection. Codes 100 to 103 each describe one typed list,
		// showing a single name or a count with a unit string.
		switch (what) {
		case 0: // 常用/同事/部门/角色
			boolean mySelfBoolean = false;
			// Whole company shows its own name. "My department" shows nothing here, because its
			// departments are already in selected_range_t_dept. "Myself" turns into a count that
			// includes the user.
			if (!commonUseSavedList.isEmpty()) {
				for (SelectSendScopeActivity03Data t : commonUseSavedList) {
					String name = t.getName();
					if (name.equals(allCompany)) {
						showSelectSendScopeBuffer.append("、" + name);
					} else if (name.equals(myDept)) {

					} else {
						// "Myself" with saved colleagues counts them plus one. For example, 3
						// colleagues give "4" followed by the colleague unit, and 1 colleague
						// gives "2". With none, the user's own name is shown.
						if (name.equals(mySelf)) {
							mySelfBoolean = true;
							// The count uses colleagueSavedList, not the selected list.
							int size = colleagueSavedList.size();
							if (size > 1) {
								name = new StringBuilder(String.valueOf((size + 1))).append(UtilTool.getStringValue(mContext, R.string.individual_colleague))
										.toString();
							} else if (size == 1) {
								name = "2" + UtilTool.getStringValue(mContext, R.string.individual_colleague);
							} else {
								name = currentUserName;
							}
							showSelectSendScopeBuffer.append("、" + name);
						}
					}
				}
			}

			// Without "myself", one colleague shows by name and several show as a count. Mode 17
			// uses the user unit instead of the colleague unit.
			if (!mySelfBoolean) {
				if (!colleagueSavedList.isEmpty()) {
					int size = colleagueSavedList.size();
					if (1 == size) {
						showSelectSendScopeBuffer.append("、" + colleagueSavedList.get(0).getName());
					} else if (size > 1) {
						String showString = UtilTool.getStringValue(mContext, R.string.individual_colleague);
						// Only mode 17 switches the unit to users.
						if (17 == id) {
							showString = UtilTool.getStringValue(mContext, R.string.individual_user);
						}
						showSelectSendScopeBuffer.append("、" + size + showString);
					}
				}
			}

			// 部门
			if (!selected_range_t_dept.isEmpty()) {
				int size = selected_range_t_dept.size();
				if (1 == size) {
					showSelectSendScopeBuffer.append("、" + selected_range_t_dept.get(0).getName());
				} else if (size > 1) {
					// With isShowUsers, several departments are counted with the user unit instead
					// of the department unit.
					if (isShowUsers) {
						showSelectSendScopeBuffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_user));
					} else {
						showSelectSendScopeBuffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_department));
					}

				}
			}
			// 角色
			if (!roleSavedList.isEmpty()) {
				int size = roleSavedList.size();
				if (1 == size) {
					showSelectSendScopeBuffer.append("、" + roleSavedList.get(0).getName());
				} else if (size > 1) {
					showSelectSendScopeBuffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_role));
				}
			}

			// Drops only the first separator. For example, "、Whole、D" becomes "Whole、D", and an
			// empty buffer gives an empty string.
			showSelectSendScopeContent = showSelectSendScopeBuffer.toString().replaceFirst("、", "");

			break;
		// Contacts: a single entry shows its name, several show a count with the contacts unit.
		case 100: // 联系人
			if (!masterContactsSavedList.isEmpty()) {
				int size = masterContactsSavedList.size();
				if (1 == size) {
					showSelectSendScopeBuffer.append("、" + masterContactsSavedList.get(0).getName());
				} else if (size > 1) {
					showSelectSendScopeBuffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_contacts));
				}
			}
			showSelectSendScopeContent = showSelectSendScopeBuffer.toString().replaceFirst("、", "");
			break;
		// Partners show the card name for a single entry.
		case 101: // 伙伴
			if (!partnersSavedList.isEmpty()) {
				int size = partnersSavedList.size();
				if (1 == size) {
					showSelectSendScopeBuffer.append("、" + partnersSavedList.get(0).getCardName());
				} else if (size > 1) {
					showSelectSendScopeBuffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_client));
				}
			}
			showSelectSendScopeContent = showSelectSendScopeBuffer.toString().replaceFirst("、", "");
			break;

		// Expenses show the name or the count.
		case 102: // 费用
			if (!expenseSavedList.isEmpty()) {
				int size = expenseSavedList.size();
				if (1 == size) {
					showSelectSendScopeBuffer.append("、" + expenseSavedList.get(0).getName());
				} else if (size > 1) {
					showSelectSendScopeBuffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_cost));
				}
			}
			showSelectSendScopeContent = showSelectSendScopeBuffer.toString().replaceFirst("、", "");
			break;
		// Projects show the project name for a single entry.
		case 103: // 项目
			if (!projectSavedList.isEmpty()) {
				int size = projectSavedList.size();
				if (1 == size) {
					showSelectSendScopeBuffer.append("、" + projectSavedList.get(0).getPrjName());
				} else if (size > 1) {
					showSelectSendScopeBuffer.append("、" + size + UtilTool.getStringValue(mContext, R.string.individual_project));
				}
			}
			showSelectSendScopeContent = showSelectSendScopeBuffer.toString().replaceFirst("、", "");
			break;

		// Unknown codes leave the content null.
		default:
			break;
		}
		return showSelectSendScopeContent;
	}

	/**
	 * 共享联系人
	 */
	private void sendPostShareUser() {
		// Builds the share request. IsShare is 1, the source code depends on masterType and Users
		// lists the selected colleagues' signs in order.
		DeleteShareUserPost future = new DeleteShareUserPost();
		String SourceCode = "";
		future.IsShare = 1;
		// Master type 1 uses the card code. Types 2 and 3 use cntctCode as text. Any other type
		// sends an empty source code.
		if (masterType == 1) {
			SourceCode = cardCode;
		}
		if (masterType == 2) {
			SourceCode = cntctCode + "";
		}
		if (masterType == 3) {
			SourceCode = cntctCode + "";
		}
		future.MasterType = masterType;
		future.SourceCode = SourceCode;

		// Signs are added as they are, including -1 or duplicates if the selected list holds them.
		if (selected_range_t_colleague != null) {
			for (int i = 0; i < selected_range_t_colleague.size(); i++) {
				future.Users.add(selected_range_t_colleague.get(i).getUserSign());
			}
		}

		// The request object is serialised with the shared Gson instance and posted with code 5.
		String Params = UtilTool.getGsonInstance().toJson(future);
		// The reply goes to tempHandler as what 5, which ignores it.
		HttpClient.HttpType(tempHandler, 5, ReqParam.MasterDataShareDeleteMasterUser, Params);
		// The screen closes right after posting, without waiting for the reply or setting a
		// result.
		finish();
	}

	/**
	 * Read from "choseType" in onCreate. It is not used elsewhere in this class.
	 */
	int choseType;

	/**
	 * Passed to MasterContactsListView in the contacts page.
	 */
	boolean isPatnerContacts;

	/**
	 * From "masterType". It decides which code sendPostShareUser sends and is sent as MasterType.
	 */
	int masterType;

	/**
	 * Contact code from the extras in mode 18. It is used as the source for master types 2 and 3.
	 */
	int cntctCode;

	/**
	 * Saves the card code and name so onCreate can restore them over the launch extras after
	 * recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("cardCode", cardCode);
		outState.putString("cardName", cardName);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Asks every page to refresh from the shared lists. onResume calls it on each resume after the
	 * first.
	 */
	@Override
	public void notifyByViews() {
		for (GeneralInterface i : views) {
			i.notifyByViews();
		}
	}

	/**
	 * Pager adapter over the pages. Each GeneralInterface here is also a View, and the adapter
	 * adds it to the pager itself.
	 */
	class MyPagerAdapter extends MyBasePagerAdapter<GeneralInterface> {
		private List<GeneralInterface> views;

		public MyPagerAdapter(Context context, List<GeneralInterface> list) {
			super(context, list);
			views = list;
		}

		/**
		 * Adds the page view for this position and returns it as the page key. The list is the
		 * same one held by the activity, so its order matches types.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView((View) views.get(position));
			return views.get(position);
		}
	}

	/**
	 * Set by the expense and project pages through the setters below. Result cases 1000 and 5000
	 * use them.
	 */
	private ExpenseDataAdapter expenseDataAdapter;
	private ProjectDataAdapter projectDataAdapter;

	/**
	 * Lets the expense page register the adapter that result 1000 refreshes.
	 */
	public void setExpenseAdapter(ExpenseDataAdapter expenseDataAdapter) {
		this.expenseDataAdapter = expenseDataAdapter;
	}

	/**
	 * Lets the project page register the adapter that result 5000 rebinds.
	 */
	public void setProjectAdapter(ProjectDataAdapter projectDataAdapter) {
		this.projectDataAdapter = projectDataAdapter;
	}

	/**
	 * Hides the soft keyboard, when the input method is active, before the base class handles the
	 * return action.
	 */
	@Override
	public void onReturn(View v) {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		super.onReturn(v);
	}

}
