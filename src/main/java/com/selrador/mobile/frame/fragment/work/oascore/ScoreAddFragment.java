/*
 * Shows a form for creating, editing or viewing a score record, validates it, and sends it on in
 * one of three ways. The bundle sets the mode (function 0 add, 1 edit, 2 view) and the add style
 * (0 by rule, 1 manual entry). It also sets addApplyFlag, which picks between posting directly,
 * opening an application form, or returning JSON to the caller. Every choice the user makes is
 * written into the shared request object and a set of isChoose flags, and judge checks those flags
 * before any submission. Network results and the remark input come back as EventBus events, so the
 * fragment registers in initUI and unregisters in reset.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.dialog.MenuDialog;
import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.UserIconGridView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.CommonShowOrAddUserBean;
import com.selrador.mobile.module.entity.DateSelectBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CommonInputEvent;
import com.selrador.mobile.module.internet.score.ScoreAdd;
import com.selrador.mobile.module.internet.score.ScoreInputListById;
import com.selrador.mobile.module.internet.score.ScoreProject;
import com.selrador.mobile.module.internet.score.ScoreProjectById;
import com.selrador.mobile.module.internet.score.ScoreType;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智分系统 新增 编辑 查看 页面
 */
public class ScoreAddFragment extends LazyLoadFragment {

    /**
     * Filled by the generated view binder from the layout. Each field must stay non-private
     * because the binder assigns it directly.
     */
    @Bind(R.id.fragment_score_add_commonTitleView)
    public CommonTitleView commonTitleView;
    @Bind(R.id.fragment_score_add_civ_add_style)
    public CommonItemView civAddStyle;
    @Bind(R.id.fragment_score_add_civ_bechance_date)
    public CommonItemView civBechanceDate;
    @Bind(R.id.fragment_score_add_civ_score_category_rule)
    public CommonItemView civScoreCategoryRule;
    @Bind(R.id.fragment_score_add_civ_project)
    public CommonItemView civProject;
    @Bind(R.id.fragment_score_add_civ_num)
    public CommonItemView civNum;
    @Bind(R.id.fragment_score_add_civ_score_score_type_rule)
    public CommonItemView civRuleScoreType;
    @Bind(R.id.fragment_score_add_civ_score_rule)
    public CommonItemView civScoreRule;

    @Bind(R.id.fragment_score_add_civ_score_type_hand)
    public CommonItemView civScoreTypeHand;
    @Bind(R.id.fragment_score_add_civ_score)
    public CommonItemView civScore;

    @Bind(R.id.fragment_score_add_civ_already_chouse_user)
    public CommonItemView civAlreadyChooseUser;
    @Bind(R.id.fragment_score_add_userIconGridView)
    public UserIconGridView userIconGridView;

    @Bind(R.id.fragment_score_add_civ_remark)
    public CommonItemView civRemark;

    /**
     * These four flags record whether each required choice has been made, and judge reads them
     * instead of inspecting the widgets. notChooseUser or loaded data can set isChooseUser to true
     * without any pick.
     */
    private boolean isChooseType;//是否选择了类别规则
    private boolean isChooseProject;//是否选择了项目
    private boolean isChooseScoreStyle;//是否选择了加积分类型
    private boolean isChooseUser;//是否选择了人员

    public static final String ADD_STYLE = "score_add_fragment_add_style";
    /**
     * Throughout this class, 0 means by rule and 1 means manual input. setAddStyleText only labels
     * these two values.
     */
    private int addStyle;//新增方式
    public static final String ADD_APPLY_FLAG = "add_apply_flag";
    /**
     * Picks what the title bar's right button does after validation: 0 posts the record, 1 opens
     * an application form, 2 hands the JSON back to the calling screen. Any other value passes
     * validation and then does nothing.
     */
    private int addApplyFlag;
    private int function;//0 新增 1 编辑 2 查看
    private long docEntry;//编辑的id
    private boolean notChooseUser;//是否不允许选择人员

    public static final String NOT_CHOOSE_USER = "not_choose_user";

    /**
     * Request codes used when launching pickers. onActivityResult switches on them, so each must
     * stay distinct from CREATE_APPLY_SCORE as well.
     */
    private static final int CHOOSE_USER = 0;
    private static final int CHOOSE_SCORE_CATEGORY_RULE = 1;
    private static final int CHOOSE_PROJECT = 2;

    /**
     * Set when the bundle carries ready-made form data. It stops loadData from fetching the record
     * from the server.
     */
    private boolean notUseApi;//是否不用调用api，数据由传入
    private int companyId;

    /**
     * The single object the whole form writes into; it is what gets posted, serialized for the
     * application form, or returned as JSON. The setters below keep it in step with what the
     * widgets show.
     */
    private ScoreInputListById.Result request = new ScoreInputListById.Result();

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_score_add;
    }

    @Override
    protected void reset() {
        // Matches the register at the start of initUI. Without it, EventBus keeps a reference to
        // this fragment and keeps delivering events to it.
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        // Registered first, so responses to requests made later in this setup or in loadData are
        // delivered.
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        if (bundle != null) {
            // In add mode, getAddStyle replaces this value. Otherwise it stays as given unless
            // setAddStyle overrides it from passed-in design data.
            addStyle = bundle.getInt(ADD_STYLE, 0);
            addApplyFlag = bundle.getInt(ADD_APPLY_FLAG, 0);
            function = bundle.getInt("bundle_score_function", 0);
            // No default is given, so a missing key reads as 0.
            docEntry = bundle.getLong("bundle_score_list_id");
            notChooseUser = bundle.getBoolean(NOT_CHOOSE_USER, false);

            //后台设置界面数据展示
            String bundle_oa_design_data_source = bundle.getString("bundle_oa_design_data_source");

            // Falls back to the company id from UserConfig's company config when the bundle has
            // none.
            companyId = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().getCompanyID());

            // Order matters here: addStyle must be settled before initView, which uses it to
            // choose visible rows and label the style row.
            getAddStyle();

            initView();

            setClickListener();

            //后台设置界面数据展示
            if (!TextUtils.isEmpty(bundle_oa_design_data_source)) {
                notUseApi = true;
                try {
                    ScoreInputListById.Result data = GsonUtils.getSingleBean(bundle_oa_design_data_source, ScoreInputListById.Result.class);
                    if (data != null) {
                        setAddStyle(data);
                        showUI(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only a new record takes its style from preferences, where receiveAddScoreResult saves the
     * last style used. A stored value other than 0 or 1 falls back to 0.
     */
    private void getAddStyle() {
        if (function == 0) {
            addStyle = (int) PreferencesUtils.get(ADD_STYLE, 0);
            if (!(addStyle == 0 || addStyle == 1)) {
                addStyle = 0;
            }
        }
    }

    private void setAddStyle(ScoreInputListById.Result data) {
        // ManualInput 1 means manual entry. Any other value, 0 included, is treated as by rule.
        if (data.ManualInput == 1) {
            addStyle = 1;
        } else {
            addStyle = 0;
        }
    }

    @Override
    protected void loadData() {
        // Data passed through the bundle takes precedence. Otherwise only edit (1) and view (2)
        // modes fetch an existing record by docEntry.
        if (!notUseApi) {
            if (function == 1 || function == 2) {
                requestScoreListById();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so earlier selections stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The user picker returns nothing in the intent. chooseUserResult reads the
                // selection back from the database.
                case CHOOSE_USER:
                    chooseUserResult();
                    break;
                case CHOOSE_SCORE_CATEGORY_RULE:
                    if (data != null) {
                        ScoreType.Result result = (ScoreType.Result) data.getSerializableExtra(KEY_CHOOSE_SCORE_CATEGORY_RULE);
                        if (result != null) {
                            setScoreCategoryRule(result);
                        }
                    }
                    break;
                case CHOOSE_PROJECT:
                    if (data != null) {
                        ScoreProject.Result result = (ScoreProject.Result) data.getSerializableExtra(KEY_CHOOSE_PROJECT);
                        if (result != null) {
                            setScoreProject(result);
                        }
                    }
                    break;
                // When the application form finishes with OK, this screen reports OK to its own
                // caller and closes.
                case CREATE_APPLY_SCORE:
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * Shared by the picker launch, judge, showChooseUser and changeChooseUsers. It stays null
     * until users are chosen or loaded.
     */
    private List<UserT> checkedAllUsersList;

    /**
     * Rebuilds the checked users from the common-select data stored in the database. An empty or
     * missing result clears isChooseUser but leaves the icon grid and count text unchanged.
     */
    private void chooseUserResult() {
        CommonSelectResult commonSelectResult = new CommonSelectResult();
        commonSelectResult.setEntity(DbUtils.query_CommonSelect());
        checkedAllUsersList = commonSelectResult.checkedAllUsers;
        if (checkedAllUsersList != null && !checkedAllUsersList.isEmpty()) {
            isChooseUser = true;
            userIconGridView.setData(checkedAllUsersList);
            setChooseUserSize();
        } else {
            isChooseUser = false;
        }
    }

    private void initView() {
        civNum.setRightEditInputType(1);
        civScore.setRightEditInputType(4);

        userIconGridView.setData(null, 1, true);

        // The company's short name appears as a subtitle only when that company row exists
        // locally.
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyId);
        if (companyT != null) {
            commonTitleView.setSecondTitleStr(companyT.ShortName);
        }

        if (function == 0) {
            commonTitleView.setTitleStr(getString(R.string.score_add));
        } else if (function == 1) {
            commonTitleView.setTitleStr(getString(R.string.score_edit));
            // Only edit mode copies docEntry into the request, so only edit-mode submissions carry
            // the record id.
            request.DocEntry = docEntry;
        } else if (function == 2) {
            commonTitleView.setTitleStr(getString(R.string.score_look));
        }
        // View mode hides the submit text and disables every editable row. The user rows are not
        // disabled here.
        if (function == 2) {
            commonTitleView.getRightTextLayout().setVisibility(View.INVISIBLE);
            civAddStyle.llItem.setEnabled(false);
            civBechanceDate.llItem.setEnabled(false);
            civScoreCategoryRule.llItem.setEnabled(false);
            civProject.llItem.setEnabled(false);
            civNum.editInput.setEnabled(false);
            civScoreTypeHand.llItem.setEnabled(false);
            civScore.editInput.setEnabled(false);
            civRemark.llItem.setEnabled(false);
        }
        // With user choice turned off, isChooseUser is forced true so judge's user check passes.
        // Users is then sent as an empty list unless users were loaded.
        if (notChooseUser) {
            isChooseUser = true;
            civAlreadyChooseUser.setVisibility(View.GONE);
            userIconGridView.setVisibility(View.GONE);
        }
        // Only a new record reveals rows here. In edit and view modes, showUI makes the rows for
        // the loaded record visible.
        switch (addStyle) {
            case 0:
                if (function == 0) {
                    civScoreCategoryRule.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (function == 0) {
                    civScoreTypeHand.setVisibility(View.VISIBLE);
                    civScore.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        setAddStyleText();

        initBechanceDate();
    }

    private void setAddStyleText() {
        if (addStyle == 0) {
            civAddStyle.setRightTextValueString(getString(R.string.score_according_rule));
        } else if (addStyle == 1) {
            civAddStyle.setRightTextValueString(getString(R.string.score_hand_input));
        }
    }

    /**
     * Captured once when the fragment is created, so today and the wheel's year range stay fixed
     * while the screen is open.
     */
    private Calendar currentCalendar = Calendar.getInstance();
    private DateSelectBean yearMonthDay;

    /**
     * Defaults the occurred date to today. The year wheel spans 50 years either side of the
     * current year, so for a current year Y it runs from Y-50 to Y+50. The month is held 1-based,
     * so Calendar's 0-based month is shifted up by one.
     */
    private void initBechanceDate() {
        civBechanceDate.setRightTextValueString("" + DateFormat.format("yyyy年MM月dd日", currentCalendar));
        yearMonthDay = new DateSelectBean();
        yearMonthDay.year = new SelectBean(1, currentCalendar.get(Calendar.YEAR) - 50, currentCalendar.get(Calendar.YEAR) + 50, String.valueOf(currentCalendar.get(Calendar.YEAR)));
        yearMonthDay.month = new SelectBean(2, 1, 12, String.valueOf((currentCalendar.get(Calendar.MONTH) + 1)));
        yearMonthDay.day = new SelectBean(3, 1, 31, String.valueOf(currentCalendar.get(Calendar.DAY_OF_MONTH)));
        // The request keeps the date as a UTC string, while the row shows it in the yyyy年MM月dd日
        // form.
        request.BechanceDate = DateFormatUtils.translateCalendarToUTC(currentCalendar);
    }

    /**
     * Needs yearMonthDay to exist already, which is why showUI calls initBechanceDate first. The
     * year range stays centred on the current year, not on the loaded date.
     */
    private void setBechanceDate(String bechanceDate) {
        civBechanceDate.setRightTextValueString(DateFormatUtils.translateUTCToDate(bechanceDate, "yyyy年MM月dd日"));
        Calendar calendar = DateFormatUtils.translateUTCToCalendar(bechanceDate);
        yearMonthDay.year = new SelectBean(1, currentCalendar.get(Calendar.YEAR) - 50, currentCalendar.get(Calendar.YEAR) + 50, String.valueOf(calendar.get(Calendar.YEAR)));
        yearMonthDay.month = new SelectBean(2, 1, 12, String.valueOf((calendar.get(Calendar.MONTH) + 1)));
        yearMonthDay.day = new SelectBean(3, 1, 31, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    private void setClickListener() {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // Nothing is sent until judge has filled the request and confirmed the required
                // fields.
                if (judge()) {
                    switch (addApplyFlag) {
                        case 0:
                            requestAddScore();
                            break;
                        case 1:
                            toApply();
                            break;
                        case 2:
                            Intent intent = new Intent();
                            // Returned under the same key initUI reads design data from, so the
                            // caller can reopen this form with these values.
                            intent.putExtra("bundle_oa_design_data_source", GsonUtils.getInstance().toJson(request));
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                            break;
                    }
                }
            }
        });

        civAddStyle.setOnItemClickListener(commonItemViewClickListener);
        civBechanceDate.setOnItemClickListener(commonItemViewClickListener);
        civScoreCategoryRule.setOnItemClickListener(commonItemViewClickListener);
        civProject.setOnItemClickListener(commonItemViewClickListener);
        civAlreadyChooseUser.setOnItemClickListener(commonItemViewClickListener);
        civRemark.setOnItemClickListener(commonItemViewClickListener);
        civScoreTypeHand.setOnItemClickListener(commonItemViewClickListener);
        userIconGridView.setOnIconClickListener(new UserIconGridView.OnIconClickListener() {
            @Override
            public void click(boolean isAddIcon, String uri, long userSign) {
                if (isAddIcon) {
                    // allUser 1 lets any colleague be picked. Otherwise the picker is limited to
                    // canChooseUserSignList, unless that list is null or empty, in which case it
                    // is unrestricted too. The request code 0 passed on each launch matches
                    // CHOOSE_USER.
                    if (allUser == 1) {//全公司员工
                        CommonSelectResult commonSelectResult = new CommonSelectResult();
                        commonSelectResult.setParam(companyId, false, checkedAllUsersList,
                                new String[][]{{"SELECT_COLLEAGUE"}});
                        StartUtils.GoForCommonSelectResult(getActivity(), (BaseFragment) getFragment(), commonSelectResult, 0);
                    } else {
                        if (canChooseUserSignList == null || canChooseUserSignList.isEmpty()) {
                            CommonSelectResult commonSelectResult = new CommonSelectResult();
                            commonSelectResult.setParam(companyId, false, checkedAllUsersList,
                                    new String[][]{{"SELECT_COLLEAGUE"}});
                            StartUtils.GoForCommonSelectResult(getActivity(), (BaseFragment) getFragment(), commonSelectResult, 0);
                        } else {
                            // Turns the allowed user signs into UserT rows for this company, which
                            // are passed as the pool the picker offers.
                            List<UserT> lastList = DbUtils.query_User_By_CompanyID_UserSignList(companyId, canChooseUserSignList);
                            CommonSelectResult commonSelectResult = new CommonSelectResult();
                            commonSelectResult.setParam(companyId, false, checkedAllUsersList, lastList,
                                    new String[][]{{"SELECT_COLLEAGUE"}});
                            StartUtils.GoForCommonSelectResult(getActivity(), (BaseFragment) getFragment(), commonSelectResult, 0);
                        }
                    }
                } else {
                    // Tapping an existing icon, rather than the add icon, opens the list of chosen
                    // users.
                    showChooseUser();
                }
            }
        });
    }

    /**
     * Validates the form and, on success, leaves request ready to send; each failure shows one
     * toast and returns false at the first problem found. Rule mode checks type, quantity, project
     * and users in that order. Manual mode checks score type, score, users and then remark.
     */
    private boolean judge() {
        boolean judge = false;
        if (addStyle == 0) {
            // ManualInput is set before any check, so it is updated even when validation fails.
            request.ManualInput = 0;
            if (!isChooseType) {
                ToastUtils.showToast(getActivity(), getString(R.string.score_chouse_type_first));
                return judge;
            }
            // Quantity is checked only when the chosen category shows the row (IsQty 1). Otherwise
            // Quantity keeps whatever it held before.
            if (civNum.getVisibility() == View.VISIBLE) {
                String num = civNum.getRightEditStr();
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.score_input_num));
                    return judge;
                }
                Integer intNum = null;
                try {
                    intNum = Integer.valueOf(num);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (intNum == null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.input_is_not_valid));
                    return judge;
                }
                // Zero is accepted and only negatives are refused. For example, "3" stores
                // Quantity 3, while "-1" shows a toast.
                if (intNum < 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.score_num_greater_zero));
                    return judge;
                } else {
                    request.Quantity = intNum;
                }
            }

            if (!isChooseProject) {
                ToastUtils.showToast(getActivity(), getString(R.string.score_chouse_project_first));
                return judge;
            }
            if (!isChooseUser) {
                ToastUtils.showToast(getActivity(), getString(R.string.score_please_chouse_user));
                return judge;
            }
            // Users is rebuilt from the current selection on every submit. With user choice
            // disabled and nothing loaded, it is an empty list.
            List<Long> users = new ArrayList<>();
            if (checkedAllUsersList != null && !checkedAllUsersList.isEmpty()) {
                for (UserT userT : checkedAllUsersList) {
                    users.add(userT.UserSign);
                }
            }
            request.Users = users;

        } else {
            request.ManualInput = 1;
            if (!isChooseScoreStyle) {
                ToastUtils.showToast(getActivity(), getString(R.string.score_chouse_score_style));
                return judge;
            }
            String num = civScore.getRightEditStr();
            if (TextUtils.isEmpty(num)) {
                ToastUtils.showToast(getActivity(), getString(R.string.score_input_score));
                return judge;
            }
            //负号只允许出现一次且位于开头
            if (num.contains("-")) {
                if (!num.startsWith("-")) {
                    ToastUtils.showToast(getActivity(), getString(R.string.input_is_not_valid));
                    return judge;
                }
                int count = 0;
                char[] chars = num.toCharArray();
                for (char aChar : chars) {
                    if (aChar == '-') {
                        count = count + 1;
                    }
                }
                if (count > 1) {
                    ToastUtils.showToast(getActivity(), getString(R.string.input_is_not_valid));
                    return judge;
                }
            }
            // Parsing still catches input such as "abc" or a number beyond int range. Both end
            // with the same invalid-input toast.
            Integer intNum = null;
            try {
                intNum = Integer.valueOf(num);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (intNum == null) {
                ToastUtils.showToast(getActivity(), getString(R.string.input_is_not_valid));
                return judge;
            }
            // The typed value goes to ManualInputQty and to the amount for the chosen type. Cash
            // (IntegralType 1) fills IntegralQty1, and any other type fills IntegralQty2.
            request.ManualInputQty = intNum;
            if (request.IntegralType == 1) {
                request.IntegralQty1 = intNum;
            } else {
                request.IntegralQty2 = intNum;
            }

            if (!isChooseUser) {
                ToastUtils.showToast(getActivity(), getString(R.string.score_please_chouse_user));
                return judge;
            }
            List<Long> users = new ArrayList<>();
            if (checkedAllUsersList != null && !checkedAllUsersList.isEmpty()) {
                for (UserT userT : checkedAllUsersList) {
                    users.add(userT.UserSign);
                }
            }
            request.Users = users;
        }

        // A remark is required only for manual entries. By-rule entries may be sent without one.
        if (addStyle == 1) {
            if (TextUtils.isEmpty(request.Remark)) {
                ToastUtils.showToast(getActivity(), getString(R.string.score_please_input_remark));
                return judge;
            }
        }

        judge = true;
        return judge;
    }

    /**
     * One listener serves every CommonItemView row and dispatches on the row's view id. An id with
     * no case does nothing.
     */
    CommonItemView.OnItemClickListener commonItemViewClickListener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int viewId) {
            switch (viewId) {
                case R.id.fragment_score_add_civ_add_style:
                    chooseAddStyle();
                    break;
                case R.id.fragment_score_add_civ_bechance_date:
                    chooseBechanceDate();
                    break;
                case R.id.fragment_score_add_civ_score_category_rule:
                    chooseScoreCategory();
                    break;
                case R.id.fragment_score_add_civ_project:
                    chooseProject();
                    break;
                case R.id.fragment_score_add_civ_score_type_hand:
                    chooseScoreStyle();
                    break;
                case R.id.fragment_score_add_civ_already_chouse_user:
                    showChooseUser();
                    break;
                case R.id.fragment_score_add_civ_remark:
                    inputRemark();
                    break;
            }
        }
    };

    /**
     * Menu positions map directly onto addStyle values, so the menu array's order must match 0 by
     * rule and 1 manual. Picking the current style, or a position of -1, changes nothing.
     */
    private void chooseAddStyle() {
        MenuDialog.showMenu(getActivity(), "", getActivity().getResources().getStringArray(R.array.score_score_add_style), new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {
                if (addStyle != position) {
                    if (position != -1) {
                        addStyle = position;
                        setAddStyleText();
                        changeUIByAddStyle();
                    }
                }
            }
        });
    }

    /**
     * Switching back to by rule restores the rows for choices already made rather than clearing
     * them. Switching to manual hides the rule rows but keeps their values in request.
     */
    private void changeUIByAddStyle() {
        if (addStyle == 0) {
            civScoreCategoryRule.setVisibility(View.VISIBLE);
            if (isChooseType) {
                setQtyVisibility();
                civProject.setVisibility(View.VISIBLE);
            }
            if (isChooseProject) {
                civProject.setVisibility(View.VISIBLE);
                setCashHonor();
            }
            civScoreTypeHand.setVisibility(View.GONE);
            civScore.setVisibility(View.GONE);
        } else {
            civScoreCategoryRule.setVisibility(View.GONE);
            civProject.setVisibility(View.GONE);
            civNum.setVisibility(View.GONE);
            civRuleScoreType.setVisibility(View.GONE);
            civScoreRule.setVisibility(View.GONE);

            civScoreTypeHand.setVisibility(View.VISIBLE);
            civScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The wheel opens only after initBechanceDate has created yearMonthDay.
     */
    private void chooseBechanceDate() {
        if (yearMonthDay != null) {
            CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(),
                    getString(R.string.please_select_year_month_day), 103,
                    new SelectBean[]{yearMonthDay.year, yearMonthDay.month, yearMonthDay.day});

            dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
                @Override
                public void click(String[] resultArr) {
                    // The day wheel offers 1 to 31 for every month, so the picked day is clamped
                    // to the length getMonthDays returns; the month is passed to it 0-based. For
                    // example, day 31 in a month of length 30 is stored as day 30.
                    int maxDay = ScheduleUtil.getMonthDays(Integer.valueOf(resultArr[0]), (Integer.valueOf(resultArr[1]) - 1));
                    int newDay = Integer.valueOf(resultArr[2]);
                    if (newDay > maxDay) {
                        resultArr[2] = String.valueOf(maxDay);
                    }

                    // The wheels are rebuilt with the picked values so the next opening starts
                    // there. The year range stays centred on today.
                    yearMonthDay.year = new SelectBean(1, currentCalendar.get(Calendar.YEAR) - 50, currentCalendar.get(Calendar.YEAR) + 50, resultArr[0]);
                    yearMonthDay.month = new SelectBean(2, 1, 12, resultArr[1]);
                    yearMonthDay.day = new SelectBean(3, 1, 31, String.valueOf(resultArr[2]));
                    civBechanceDate.setRightTextValueString("" + DateFormat.format("yyyy年MM月dd日", DateFormatUtils.getCalendar(Integer.valueOf(resultArr[0]), Integer.valueOf(resultArr[1]), Integer.valueOf(resultArr[2]))));
                    request.BechanceDate = DateFormatUtils.getUTCDate(Integer.valueOf(resultArr[0]), Integer.valueOf(resultArr[1]), Integer.valueOf(resultArr[2]));
                }
            });
            dialog.show();
        }
    }

    /**
     * Position 0 maps to IntegralType 1 (cash), and every other position maps to 2 (honor).
     */
    private void chooseScoreStyle() {
        MenuDialog.showMenu(getActivity(), "", getActivity().getResources().getStringArray(R.array.score_score_style), new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {
                isChooseScoreStyle = true;
                if (position == 0) {
                    setScoreTypeHand(1);
                } else {
                    setScoreTypeHand(2);
                }
            }
        });
    }

    public static final String KEY_CHOOSE_SCORE_CATEGORY_RULE = "key_choose_score_category_rule";

    /**
     * Passes the current category code and company to the category picker. Its result returns
     * under CHOOSE_SCORE_CATEGORY_RULE.
     */
    private void chooseScoreCategory() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_score_type_code", request.CategoryCode);
        bundle.putInt("bundle_company_id", companyId);
        StartUtils.GoForResult(getFragment(), bundle, 230, CHOOSE_SCORE_CATEGORY_RULE);
    }

    public static final String KEY_CHOOSE_PROJECT = "key_choose_project";

    private void chooseProject() {
        // The project picker depends on the chosen category code, so it will not open until a
        // category is chosen. The current category and rule codes go along with it.
        if (!isChooseType) {
            ToastUtils.showToast(getActivity(), getString(R.string.score_chouse_type_first));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_score_type_code", request.CategoryCode);
            bundle.putInt("bundle_score_project_code", request.RuleCode);
            bundle.putInt("ID", 231);
            bundle.putInt("bundle_company_id", companyId);
            StartUtils.GoForResult(getFragment(), bundle, CHOOSE_PROJECT);
        }
    }

    /**
     * The typed remark comes back as a CommonInputEvent handled by receiveRemark, not through
     * onActivityResult. The existing remark is passed in so it can be edited.
     */
    private void inputRemark() {
        StartUtils.GoForCommonInputEvent(getActivity(),
                getString(R.string.score_remark), request.Remark, getString(R.string.score_please_input_remark),
                "", 1, 2, 200, Integer.MAX_VALUE, true);
    }

    private void setScoreTypeHand(int integralType) {
        civScoreTypeHand.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.score_add_text));
        if (integralType == 1) {
            request.IntegralType = 1;
            civScoreTypeHand.setRightTextValueString(getString(R.string.score_cash));
        } else {
            request.IntegralType = 2;
            civScoreTypeHand.setRightTextValueString(getString(R.string.score_honor));
        }
    }

    /**
     * Choosing the same category again only sets the flag. A new category resets the project label
     * and hides the cash and honor rows, since the project was chosen under the old category code.
     */
    public void setScoreCategoryRule(ScoreType.Result result) {
        isChooseType = true;
        if (request.CategoryCode != result.Code) {
            civProject.setVisibility(View.VISIBLE);
            request.CategoryCode = result.Code;
            request.CategoryName = result.Name;
            civScoreCategoryRule.setRightTextValueString(result.Name);
            civScoreCategoryRule.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.score_add_text));
            request.IsQty = result.IsQty;
            setQtyVisibility();
            recoverScoreProject();
            hideCashHonor();
        }
    }

    private void setQtyVisibility() {
        if (request.IsQty == 1) {
            civNum.setVisibility(View.VISIBLE);
        } else {
            civNum.setVisibility(View.GONE);
        }
    }

    /**
     * Only the label and the flag are reset. request.RuleCode and RuleName keep the old values,
     * and setScoreProject compares the next pick against that RuleCode.
     */
    private void recoverScoreProject() {
        if (isChooseProject) {
            isChooseProject = false;
            civProject.setRightTextValueString(getString(R.string.please_select));
            civProject.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.score_add_hint));

        }
    }

    private void hideCashHonor() {
        civRuleScoreType.setVisibility(View.GONE);
        civScoreRule.setVisibility(View.GONE);
    }

    /**
     * Re-picking the same rule code only sets the flag. A new project copies its score type and
     * amount into request. When it restricts users (AllUser 0), it trims the current selection to
     * its allowed list before storing that list for the picker.
     */
    public void setScoreProject(ScoreProject.Result result) {
        isChooseProject = true;
        if (request.RuleCode != result.RuleCode) {
            request.RuleCode = result.RuleCode;
            request.RuleName = result.Describe;
            civProject.setRightTextValueString(result.Describe);
            civProject.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.score_add_text));
            request.ProjectScoreType = result.IntegralType;
            request.ProjectCashScore = result.IntegralQty;
            request.ProjectHonorScore = result.IntegralQty;
            setCashHonor();
            if (result.AllUser == 0) {
                changeChooseUsers(result.Users);
            }
            allUser = result.AllUser;
            canChooseUserSignList = result.Users;
        }
    }

    /**
     * Both come from the chosen project, or from the project lookup in edit mode, and limit what
     * the user picker offers.
     */
    private int allUser;
    private List<Long> canChooseUserSignList;

    /**
     * Acts only when users are already chosen. An empty allowed list clears the whole selection;
     * otherwise grid users missing from the allowed list are dropped. If the query or the grid
     * yields nothing, the selection is left as it was. Membership uses UserT's equals.
     */
    private void changeChooseUsers(List<Long> users) {
        if (isChooseUser && userIconGridView != null) {
            if (users == null || users.isEmpty()) {
                isChooseUser = false;
                userIconGridView.setData(null);
                checkedAllUsersList = null;
                setChooseUserSize();
            } else {
                List<UserT> changeUsers = userIconGridView.getData();
                List<UserT> lastUsers = DbUtils.query_User_By_CompanyID_UserSignList(companyId, users);
                if (lastUsers != null && !lastUsers.isEmpty() && changeUsers != null && !changeUsers.isEmpty()) {
                    if (checkedAllUsersList == null) {
                        checkedAllUsersList = new ArrayList<>();
                    } else {
                        checkedAllUsersList.clear();
                    }
                    for (UserT userT : changeUsers) {
                        if (lastUsers.contains(userT)) {
                            checkedAllUsersList.add(userT);
                        }
                    }
                    userIconGridView.setData(checkedAllUsersList);
                    setChooseUserSize();
                }
            }
        }
    }

    /**
     * Shows the project's score type and the matching amount: type 1 shows the cash amount, and
     * any other type shows the honor amount. Both rows are then made visible.
     */
    private void setCashHonor() {
        if (request.ProjectScoreType == 1) {
            civRuleScoreType.setRightTextValueString(getString(R.string.score_cash));
            civScoreRule.setRightTextValueString(String.valueOf(request.ProjectCashScore));
        } else {
            civRuleScoreType.setRightTextValueString(getString(R.string.score_honor));
            civScoreRule.setRightTextValueString(String.valueOf(request.ProjectHonorScore));
        }
        civRuleScoreType.setVisibility(View.VISIBLE);
        civScoreRule.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRemark(CommonInputEvent commonInputEvent) {
        setRemark(commonInputEvent.resultStr);
    }

    private void setRemark(String remark) {
        civRemark.setRightTextValueString(remark);
        civRemark.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.score_add_text));
        request.Remark = remark;
    }

    /**
     * Opens a list of the current selection. When no one is chosen, the null list is passed as is.
     */
    private void showChooseUser() {
        CommonShowOrAddUserBean commonShowOrAddUserBean = new CommonShowOrAddUserBean();

        commonShowOrAddUserBean.userList = checkedAllUsersList;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_common_show_or_add_user", commonShowOrAddUserBean);
        StartUtils.Go(getActivity(), bundle, 233);
    }

    /**
     * Shows the count followed by 人, or 0人 for a null or empty list.
     */
    private void setChooseUserSize() {
        if (checkedAllUsersList != null && checkedAllUsersList.size() > 0) {
            civAlreadyChooseUser.setRightTextValueString("" + checkedAllUsersList.size() + "人");
        } else {
            civAlreadyChooseUser.setRightTextValueString("0人");
        }
    }


    /***********************************************获取智分汇总单据内容*****************************************************/
    private void requestScoreListById() {
        // The loading dialog is closed in receiveScoreListByIdResult.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        NetScoreControl.GET_SCORE_INPUT_LIST_BY_ID(companyId, docEntry);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveScoreListByIdResult(ScoreInputListById.Response response) {
        // The dialog closes for any response, but the form is filled only when Code is 0. A
        // failure shows no message.
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0) {
            ScoreInputListById.Result result = response.Result;
            showUI(result);
        }
    }

    /**
     * Fills the form from a loaded record and marks the matching choices as made, so judge passes
     * without the user repeating them. The style row is hidden, so a loaded record's style cannot
     * be switched. initBechanceDate runs first because setBechanceDate needs the wheels to exist.
     */
    private void showUI(ScoreInputListById.Result result) {
        civAddStyle.setVisibility(View.GONE);
        initBechanceDate();
        setBechanceDate(result.BechanceDate);
        request.BechanceDate = result.BechanceDate;
        if (addStyle == 0) {
            isChooseType = true;
            request.CategoryCode = result.CategoryCode;
            request.CategoryName = result.CategoryName;
            civScoreCategoryRule.setVisibility(View.VISIBLE);
            civScoreCategoryRule.setRightTextValueString(result.CategoryName);
            civScoreCategoryRule.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.score_add_text));
            request.IsQty = result.IsQty;
            setQtyVisibility();
            civNum.setRightEditString(String.valueOf(result.Quantity));
            isChooseProject = true;
            request.RuleCode = result.RuleCode;
            request.RuleName = result.RuleName;
            civProject.setVisibility(View.VISIBLE);
            civProject.setRightTextValueString(result.RuleName);
            civProject.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.score_add_text));
            // Data returned by this form itself (addApplyFlag 2) carries the project fields under
            // the same names. Otherwise they are read from IntegralType, IntegralQty1 and
            // IntegralQty2.
            if (addApplyFlag == 2) {
                request.ProjectScoreType = result.ProjectScoreType;
                request.ProjectCashScore = result.ProjectCashScore;
                request.ProjectHonorScore = result.ProjectHonorScore;
            } else {
                request.ProjectScoreType = result.IntegralType;
                request.ProjectCashScore = result.IntegralQty1;
                request.ProjectHonorScore = result.IntegralQty2;
            }
            setCashHonor();
        } else {
            isChooseScoreStyle = true;
            civScoreTypeHand.setVisibility(View.VISIBLE);
            setScoreTypeHand(result.IntegralType);
            civScore.setVisibility(View.VISIBLE);
            request.ManualInput = 1;
            // Type 1 loads the cash amount, and any other type the honor amount, into both the
            // edit box and request.
            if (result.IntegralType == 1) {
                civScore.setRightEditTextString(String.valueOf(result.IntegralQty1));
                request.ManualInputQty = result.IntegralQty1;
                request.IntegralQty1 = result.IntegralQty1;
            } else {
                civScore.setRightEditTextString(String.valueOf(result.IntegralQty2));
                request.ManualInputQty = result.IntegralQty2;
                request.IntegralQty2 = result.IntegralQty2;
            }
        }

        // Only an editable by-rule record that will be posted directly fetches its project, to
        // learn which users may be picked.
        if (function == 1 && addStyle == 0 && addApplyFlag == 0) {
            requestScoreProjectById();
        }

        // A record with no users leaves isChooseUser as it was and the grid empty.
        List<Long> users = result.Users;
        if (users != null && !users.isEmpty()) {
            isChooseUser = true;
            checkedAllUsersList = DbUtils.query_User_By_CompanyID_UserSignList(companyId, users);
            setChooseUserSize();
            // Edit mode passes true as the last grid argument and view mode passes false. Any
            // other mode sets the count without filling the grid.
            if (function == 1) {
                userIconGridView.setData(checkedAllUsersList, 1, true);
            } else if (function == 2) {
                userIconGridView.setData(checkedAllUsersList, 1, false);
            }
        }
        // In view mode an empty remark row is hidden. In edit mode it stays visible so a remark
        // can be added.
        if (function == 1) {
            if (!TextUtils.isEmpty(result.Remark)) {
                setRemark(result.Remark);
            }
        } else if (function == 2) {
            if (TextUtils.isEmpty(result.Remark)) {
                civRemark.setVisibility(View.GONE);
            } else {
                setRemark(result.Remark);
            }
        }
    }

    private void requestScoreProjectById() {
        NetScoreControl.GET_SCORE_PROGECT_BY_ID(companyId, request.RuleCode);
    }

    /**
     * Only refreshes the user restriction and leaves the form unchanged. A failed response keeps
     * the previous values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveScoreProjectByIdResult(ScoreProjectById.Response response) {
        if (response != null && response.Code == 0 && response.Result != null) {
            ScoreProjectById.Result result = response.Result;
            allUser = result.AllUser;
            canChooseUserSignList = result.Users;
        }
    }

    /************************************************新增智分单据***************************************************************/
    private void requestAddScore() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        // The same call is used for new and edited records. The request carries DocEntry only in
        // edit mode.
        NetScoreControl.POST_SCORE_ADD("api/Integral/v1/SaveInput/{sessionKey}/{companyID}/{timeStamp}/{token}", companyId, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddScoreResult(ScoreAdd.Response response) {
        DialogUtils.get().closeLoadDialog();
        // On failure the dialog closes and the screen stays open with no message.
        if (response != null && response.Code == 0) {
            if (function == 1) {
                ToastUtils.showToast(getActivity(), getString(R.string.editor_success));
            } else if (function == 0) {
                // Only a successful new record stores its style, which getAddStyle uses as the
                // default next time.
                PreferencesUtils.put(ADD_STYLE, addStyle);
                ToastUtils.showToast(getActivity(), getString(R.string.add_success));
            }
            // Posts ScoreMyAddFragment.AddUpdateScore on EventBus before closing this screen.
            EventBus.getDefault().post(new ScoreMyAddFragment.AddUpdateScore());
            getActivity().finish();
        }
    }

    /**
     * Kept apart from the picker codes 0 to 2, so onActivityResult can tell the application form's
     * result from theirs.
     */
    private static final int CREATE_APPLY_SCORE = 3;

    /**
     * Serializes the validated request as design data for the application form. When that form
     * returns OK, onActivityResult closes this screen too. The numeric values are passed to
     * StartUtils unchanged.
     */
    private void toApply() {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_oa_design_data_source", GsonUtils.getInstance().toJson(request));
        bundle.putString("bundle_oa_design_documenT_name", getString(R.string.score_ask));
        bundle.putString("title", getString(R.string.score_ask));
        bundle.putString("bundle_form_id", String.valueOf(33001));
        bundle.putInt("key_style", 1014);
        bundle.putInt("bundle_company_id", companyId);
        bundle.putInt("ID", 649);
        StartUtils.GoForResult(getFragment(), bundle, CREATE_APPLY_SCORE);
    }

}
