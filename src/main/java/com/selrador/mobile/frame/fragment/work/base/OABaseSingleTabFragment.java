/*
 * Hosts one child list fragment for a single OA order type and drives the shared title bar around
 * it. onCreate reads the order type, company, form, project and entry flags from the arguments,
 * and for order types 17 and 26 it loads the user's companies. initTitle then picks the title
 * mode, right-button text and second title from those flags. initUI picks the child and adds it to
 * the container. Right-button clicks go through setTitleListener, which opens create, filter or
 * design screens per order type, while popups and results cast curFragment to the child type they
 * expect.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryFiltrateFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryListFragment;
import com.selrador.mobile.frame.fragment.work.oaapprove.OAApproveListFragment;
import com.selrador.mobile.frame.fragment.work.oatask.OATaskListFragment;
import com.selrador.mobile.frame.fragment.work.oatodo.OATodoFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.OAFilterPopView;
import com.selrador.mobile.frame.widget.SelectCompanyPopView;
import com.selrador.mobile.module.entity.UnionRelatsBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.message.MessageList;
import com.selrador.mobile.module.internet.oa.OAApproveOrderList;
import com.selrador.mobile.module.internet.todo.TodoNotCount;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.FragmentUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OABaseSingleTabFragment extends BaseFragment {

    @Bind(R.id.frg_oa_base_single_tab_title)
    CommonTitleView titleView;

    /**
     * Read from "key_ordertype" with default 2; title setup, click dispatch and child choice all
     * switch on it.
     */
    private int                    orderID;
    /**
     * Defaults to the current company config when the key is absent, and handlerBroadcastClick
     * overwrites it when another company is picked.
     */
    private int                    companyID;
    /**
     * Read from "key_templateid" and written back into the child's bundle; in the approve case a
     * value of 1 sets "bundle_isCount" to 1.
     */
    private int                    templateType;

    /**
     * Compared with "90002" to detect IC query entry, and forced to "28005" for order type 23.
     */
    private String                 formID;
    /**
     * Set in initUI; later handlers cast it to a specific child type, so the cast has to match the
     * branch that created it.
     */
    private Fragment               curFragment;
    /**
     * A value of -11, or a formID of "90002", marks an order type 0 entry as IC query.
     */
    private int                    projectID;
    // 0表示 不是从消息过来的 1表示从消息过来
    private int                    isComeFromMsg;
    // 0表示 不是从考勤分析统计表过来 1 表示是从考勤分析统计表过来
    private int                    isComeFromYearSummary;
    /**
     * Read from "bundle_key_ic_tpye"; 959 moves the IC filter action from the title's right button
     * into the in-page menu layout.
     */
    private int                    ICStyle;
    /**
     * Built on the first call to showApproveMenu and reused afterwards.
     */
    private OAFilterPopView        filterPopView;

    //############################## OA 消息用到的变量 ##############################
    private MessageList.MListResultBean msgBean;

    //##############################IC查询用到的变量##############################
    private ICQueryFiltrateFragment.FiltrateModel filtrateModel; //过滤条件的model
    /**
     * Request code for the IC filter screen; onActivityResult matches on it to apply the returned
     * filter.
     */
    private static final int RESULT_IC = 560;
    @Bind(R.id.frg_oa_base_single_tab_ic_menu)
    TextView    txtICMenu;
    @Bind(R.id.frg_oa_base_single_tab_ic_layout)
    LinearLayout layoutICMenu;
    /**
     * True only when the arguments contain "key_filtrate"; the filter value is not read here. In
     * that case the title has no filter action, and a right click creates a query.
     */
    private boolean isComeICReport;

    //############################### 待办的变量 ###############################
    private List<CompanyT> companyList;
    private SelectCompanyPopView popView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_base_single_tab;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its Java default, so orderID is 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            companyID = bundle.getInt("bundle_company_id",
                    UserConfig.getInstance().getCompanyConfig().CompanyID);
            // A missing order type falls back to 2.
            orderID = bundle.getInt("key_ordertype", 2);
            templateType = bundle.getInt("key_templateid");
            formID = bundle.getString("bundle_form_id");
            projectID = bundle.getInt("bundle_key_project_id");
            isComeFromMsg = bundle.getInt("key_come_from_msg");
            isComeFromYearSummary = bundle.getInt("bundle_key_come_from_year_summary");
            // Order type 23 always uses form "28005", replacing any form id from the arguments.
            if (orderID == 23) {
                formID = String.valueOf(28005);
            }
            if (bundle.containsKey("bundle_key_msg")) {
                msgBean = (MessageList.MListResultBean) bundle.getSerializable("bundle_key_msg");
            }

            // A missing key yields 0, which takes the non-959 paths in initTitle and
            // setTitleListener.
            ICStyle = getBundle().getInt("bundle_key_ic_tpye");
            if(bundle.containsKey("key_filtrate")){
                isComeICReport = true;
            }
        }

        // Only order types 17 and 26 use the company selector, so only they load the list.
        if (orderID == 17 || orderID == 26) {
            companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance()
                    .getUserSign());
            if (orderID == 17) {
                // A company with id 0 is appended as the last row; handlerTodoItemClick relies on
                // that position to recognise the personal entry.
                CompanyT personCompanyT = new CompanyT();
                personCompanyT.CompanyID = 0; // 自己定义的企业id 用来标识个人
                personCompanyT.ShortName = "个人待办";
                companyList.add(personCompanyT);

                initPop(orderID);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The child receives every result first, whatever the request code; the IC filter case is
        // then also handled here.
        curFragment.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_IC:
                    if(data != null){
                        // The filter is kept so the next goICFIltrate reopens the screen with it,
                        // and is applied to the child, which is cast to the IC query list.
                        filtrateModel = (ICQueryFiltrateFragment.FiltrateModel) data.getSerializableExtra("key_filtrate");
                        ICQueryListFragment fragment = (ICQueryListFragment) curFragment;
                        fragment.filtrateData(filtrateModel);
                    }
                    break;
            }
        }
    }

    @Override
    protected void initTitle(String title) {
        // Message entry takes precedence over the year-summary flag, which in turn takes
        // precedence over the plain order-type switch.
        if (isComeFromMsg == 1) {
            switch (orderID) {
                case 16:
                    titleView.initView(2);
                    titleView.setRightTextStr("月视图");
                    break;
                case 17:
                    if (companyID == 0) {
                        titleView.initView(1);
                    } else {
                        titleView.initView(0);
                    }
                    break;
                case 21:
                    // Mode depends on admin permission for function 1 in companyID: 3 for admins,
                    // 5 otherwise.
                    checkIsHasPermission(companyID, 1);
                    break;
                // 动态广播
                case 26:
                    // The down arrow pairs with clickTitle, which opens the company selector for
                    // order type 26 only on message entry.
                    titleView.setTitleDownArrow(true);
                    checkIsHasPermission(companyID, 5);
                    break;
                case 107:
                    titleView.initView(3);
                    break;
                default:
                    titleView.initView(3);
                    break;
            }
        } else if (isComeFromYearSummary == 1) {
            titleView.initView(5);
        } else {
            switch (orderID) {
                case 0:
                    // 判断是否是IC查询过来的
                    if (projectID != -11 && !formID.equals(String.valueOf(90002))) {
                        titleView.initView(5);
                    } else {
                        // IC report entries get mode 3 with no filter action.
                        if(isComeICReport){
                            titleView.initView(3);
                        }else{
                            if(ICStyle == 959){ //表示是IC查询
                                titleView.initView(3);
                                txtICMenu.setText("筛选");
                                // With style 959 the filter button lives in the in-page menu, and
                                // tapping it opens the filter screen directly instead of going
                                // through setTitleListener.
                                layoutICMenu.setVisibility(View.VISIBLE);
                                layoutICMenu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goICFIltrate();
                                    }
                                });
                            }else{
                                // Other IC entries hide the in-page menu and show the filter text
                                // on the title's right button.
                                layoutICMenu.setVisibility(View.GONE);
                                titleView.initView(4);
                                titleView.setRightTextStr("筛选");
                            }
                        }
                    }
                    break;
                case 2:
                case 6:
                    titleView.initView(4);
                    titleView.setRightTextStr("筛选");
                    break;
                case 15:
                    titleView.initView(4);
                    titleView.setRightTextStr("统计");
                    break;
                case 17:
                    titleView.initView(5);
                    titleView.setTitleDownArrow(true);
                    break;
                case 21:
                    // For 21 and 26, only non-admins get mode 5; for admins initView is not called
                    // here.
                    if (!CompanyT.isHasAdminPermission(companyID, 1)) {
                        titleView.initView(5);
                    }
                    break;
                case 26:
                    if (!CompanyT.isHasAdminPermission(companyID, 5)) {
                        titleView.initView(5);
                    }
                    break;
                case 12:
                case 23:
                case 25:
                    titleView.initView(5);
                    break;
                default:
                    break;
            }
        }
        titleView.setTitleStr(title);
        // 有可能没有companyID
        if (companyID != UserConfig.getInstance().getCompanyConfig().CompanyID) {
            // For another company the short name comes from the local company table; if no row is
            // found, the second title is left as it was.
            CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
            if (companyT != null) {
                titleView.setSecondTitleStr(companyT.ShortName);
            }
        } else {
            titleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
        }
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                // The left button finishes the hosting activity.
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // The right click acts only when the title view reports isNoDouble as true.
                if(isNoDouble){
                    setTitleListener();
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
                // The selector opens for order type 17 on any entry, and for 26 only on message
                // entry.
                if (orderID == 17||(isComeFromMsg == 1&&orderID == 26)) {
                    showPopCompany(orderID);
                }
            }
        });
    }

    /**
     * Sets title mode 3 when the user is admin for the given function in the given company and
     * mode 5 otherwise; handlerBroadcastClick calls it again so the mode follows a newly chosen
     * company.
     */
    private void checkIsHasPermission(int companyID, int fun) {
        boolean hasPermission = CompanyT.isHasAdminPermission(companyID, fun); // 表示是管理员
        if (!hasPermission) {
            titleView.initView(5);
        } else {
            titleView.initView(3);
        }
    }

    /**
     * 判断是否有模板 有模板跳转 无模板提示添加
     *
     * @param frgID
     */
    private void judgeTemplateCreate(int frgID) {
        // A message form id other than "0" means a design form; "29011" still takes the template
        // route, and any other form opens the OA design screen for that form.
        if (!msgBean.FormID.equals("0")) {
            if (msgBean.FormID.equals("29011")) {
                goTemplateCreate(frgID);
            } else {
                DesignParamHold paramHold = new DesignParamHold();
                paramHold.companyId = companyID;
                paramHold.createUserSign = UserConfig.getInstance().getUserSign();
                paramHold.formId = msgBean.FormID;
                paramHold.projectType = 1;
                paramHold.navigationType = 4;
                StartUtils.GoOADesignActivity(getActivity(), paramHold);
            }
        } else {
            if (msgBean.TemplateID == 0) { // 没有模板 需要提示去添加
                showTemplateDialog(companyID, orderID);
            } else if (!WorkOAData.get().isTemplateExist(companyID, orderID, msgBean.TemplateID)) {
                // 对比有没有模板
                showTemplateDialog(companyID, orderID);
            } else {
                // The message's template exists in the cached templates for this company and order
                // type, so the create screen opens with it.
                goTemplateCreate(frgID);
            }
        }
    }

    /**
     * Uses the cached templates for the company and order type: none gives a toast, exactly one
     * opens its create screen directly, and several open a chooser dialog.
     */
    private void showTemplateDialog(int companyID, int orderType) {
        List<WorkHomeUIBean.WorkModuleTempLateBean> data = WorkOAData.get().getTemplates(companyID, orderType);
        if (data == null || data.size() == 0) {
            ToastUtils.showToast(getActivity(), "还未添加模板");
        } else if (data.size() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", companyID);
            bundle.putInt("key_templateid", data.get(0).TemplateID);
            bundle.putInt("key_style", data.get(0).OAOrderType);
            bundle.putString("title", data.get(0).TemplateName);
            // Only order types 2, 6 and 12 have a direct screen; with one template and any other
            // type, nothing opens.
            switch (orderType){
                case 2:
                    StartUtils.Go(getContext(), bundle, 649);
                    break;
                case 6:
                    StartUtils.Go(getContext(), bundle, 650);
                    break;
                case 12:
                    StartUtils.Go(getContext(), bundle, 648);
                    break;
            }
        } else {
            OAMsgTemplateDialog dialog = new OAMsgTemplateDialog(getActivity(), data, orderType, companyID);
            dialog.show();
        }
    }

    /**
     * Opens screen frgID using the message's template id and subject, with orderID as the style;
     * its callers run only for message entries, where msgBean is read.
     */
    private void goTemplateCreate(int frgID) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        bundle.putInt("key_templateid", msgBean.TemplateID);
        bundle.putInt("key_style", orderID);
        bundle.putString("title", msgBean.Subject);
        StartUtils.Go(getActivity(), bundle, frgID);
    }

    /**
     * Dispatches a right-button click by orderID; an order type without a case does nothing.
     */
    private void setTitleListener() {
        switch (orderID) {
            case 16:
                // Order type 16 reacts only on message entry.
                if (isComeFromMsg == 1) {
                    StartUtils.Go(getActivity(), 261);
                }
                break;
            case 11:
                start(11, 647);
                break;
            case 17:
                goTodoCreate();
                break;
            case 21:
                start(21, 528);
                break;
            case 2:
                Bundle args = new Bundle();
                if (isComeFromMsg == 1) { // 如果是从消息过来的
                    // A message with form "33001" opens screen 253 for result with the company id
                    // and no user choice; other message forms go through the template check.
                    if (msgBean != null && msgBean.FormID.equals(String.valueOf(33001))) {
                        args.putInt("add_apply_flag", 1);
                        args.putInt("bundle_company_id", companyID);
                        args.putBoolean("not_choose_user", true); // true 不选用户
                        StartUtils.GoForResult(getFragment(), args, 253, 0);
                    } else {
                        judgeTemplateCreate(649);
                    }
                } else {
                    // Outside messages the current company config is used rather than companyID,
                    // and the child's listed items go along as previous_data.
                    args.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
                    // templateType 1 sends 1; any other value sends 0.
                    args.putInt("bundle_isCount", templateType == 1 ? 1 : 0);
                    args.putSerializable("previous_data", getPriviousData());
                    StartUtils.GoForResult(curFragment, args, 640, 401);
                }
                break;
            case 6:
                if (isComeFromMsg == 1) {
                    judgeTemplateCreate(650);
                } else {
                    showApproveMenu(); // 显示筛选 全部 紧急 重要 紧急重要
                }
                break;
            case 12:
                if (isComeFromMsg == 1) {
                    judgeTemplateCreate(648);
                } else {
                    start(12, 648);
                }
                break;
            case 15:
                if (isComeFromMsg == 1) {
                    // Message entries open screen 541 for result, passing the message flag and
                    // company id; other entries open screen 651 with only the order type.
                    Bundle args2 = new Bundle();
                    args2.putInt("key_come_from_msg", isComeFromMsg);
                    args2.putInt("ID", 541);
                    args2.putInt("bundle_company_id", companyID);
                    args2.putInt("key_style", 15);
                    args2.putString("title", OAConstants.getOrderString(15));
                    StartUtils.GoForResult(this, args2, 300);
                } else {
                    Bundle arg = new Bundle();
                    arg.putInt("order_type", 15);
                    StartUtils.Go(getActivity(), arg, 651);
                }
                break;
            case 22:
                start(22, 530);
                break;
            case 26:
                start(26, 547);
                break;
            case 23:
                // This local shadows the formID field and uses the same fixed form that onCreate
                // stores for order type 23.
                String formID = String.valueOf(28005);
                goOADesign(formID);
                break;
            case 0:
                if (projectID == -11 || this.formID.equals(String.valueOf(90002))) { // 表示是由IC查询过来的
                    // From the IC list with no report flag and no 959 style, the right button
                    // filters; otherwise it creates a new IC query.
                    if(!isComeICReport && ICStyle != 959){
                        goICFIltrate();
                    }else{
                        goICCreate();
                    }
                }
                break;
            case 24:
                if (isComeFromMsg == 1) {
                    // Message entries use the message's form id; other entries use the form id
                    // from the arguments.
                    goOADesign(msgBean.FormID);
                } else {
                    goOADesign(this.formID);
                }
                break;
            case 25:
                if (isComeFromMsg == 1) {
                    goOADesign(msgBean.FormID);
                } else {
                    goOADesign(this.formID);
                }
                break;
            case 107: //创建一个ic查询
                 goICCreate();
                 break;
        }
    }

    /**
     * 表示出来 IC筛选界面
     */
    private void goICFIltrate(){
        // Passes the last applied filter, which is null before the first result, so the filter
        // screen opens with it; the answer comes back under RESULT_IC.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_filtrate",filtrateModel);
        StartUtils.GoForResult(this,bundle, 574,RESULT_IC);
    }

    /**
     * IC查询的创建
     */
    private void goICCreate() {
        // Carries the current second title, so it shows whichever company name initTitle or a
        // selector change last set.
        Bundle arg = new Bundle();
        arg.putInt("bundle_company_id",companyID);
        arg.putString("bundle_second_title",titleView.getSecondTitleStr());
        arg.putInt("bundle_window_type",16);
        StartUtils.Go(getActivity(),arg,173);
    }

    /**
     * 工作报告生成的OA
     *
     * @param formID
     */
    private void goOADesign(final String formID) {
        // The design screen opens only after the project lookup responds; onFailure is empty, so a
        // failed lookup does nothing here. The callback reads companyID when it runs, and formID
        // is captured.
        OADesignHttpUtils.GET_PROJECT_BY_TYPE(getActivity(), companyID, formID, 1, new OADesignHttpUtils.OADesignCallBack() {
            @Override
            public void onResponse() {
                DesignParamHold paramHold = new DesignParamHold();
                paramHold.companyId = companyID;
                paramHold.createUserSign = UserConfig.getInstance().getUserSign();
                paramHold.formId = formID;
                paramHold.projectType = 1;
                paramHold.navigationType = 4;
                StartUtils.GoOADesignActivity(getActivity(), paramHold);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Opens the generic screen frgID for result with request code 300, passing the order type as
     * style, the current companyID and the order type's display title from OAConstants.
     */
    private void start(int orerType, int frgID) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", frgID);
        bundle.putInt("key_style", orerType);
        bundle.putInt("bundle_company_id", companyID);
        bundle.putString("title", OAConstants.getOrderString(orerType));
        StartUtils.GoForResult(this, bundle, 300);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }


    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // The child's bundle is the one from getBundle(), with the order type and template id
        // written into it.
        Bundle bundle = getBundle();
        bundle.putInt("key_ordertype", orderID);
        bundle.putInt("key_templateid", templateType);

        // Message and year-summary entries use a generic list whatever the order type, in the same
        // precedence as initTitle.
        if (isComeFromMsg == 1) {
            curFragment = FragmentUtil.FRG_WORK_OA_MSG_LIST.getFragment(bundle);
        } else if (isComeFromYearSummary == 1) {
            curFragment = FragmentUtil.FRG_WORK_OA_BASE_LIST.getFragment(bundle);
        } else {
            switch (orderID) {
                case 2:
                    curFragment = FragmentUtil.FRG_WORK_OA_APPROVE_LIST.getFragment(bundle);
                    break;
                case 17:
                    curFragment = FragmentUtil.FRG_WORK_OA_TODO.getFragment(bundle);
                    setTodoCallBack();
                    break;
                case 6:
                    curFragment = FragmentUtil.FRG_WORK_OA_TASK_LIST.getFragment(bundle);
                    break;
                case 12:
                    curFragment = FragmentUtil.FRG_WORK_OA_JOURNAL_LIST.getFragment(bundle);
                    break;
                case 23:
                case 25:
                    curFragment = FragmentUtil.FRG_WORK_OA_JOURNAL_LIST.getFragment(bundle);
                    break;
                case 22:
                    curFragment = FragmentUtil.FRG_WORK_OA_SIX_EVENT_LIST_FRAGMENT.getFragment(bundle);
                    break;
                case 21:
                    curFragment = FragmentUtil.FRG_WORK_OA_NOTICE_LIST_FRAGMENT.getFragment(bundle);
                    break;
                case 15:
                    curFragment = FragmentUtil.FRG_SIGN_IN_LIST.getFragment(bundle);
                    break;
                case 26:
                    curFragment = FragmentUtil.FRG_WORK_OA_BROADCASE_LIST.getFragment(bundle);
                    break;
                case 0:
                    // For order type 0 without IC markers no child is created, and the add below
                    // is then skipped.
                    if(projectID == -11 || formID.equals(String.valueOf(90002))){
                        curFragment = FragmentUtil.FRG_IC_QUERY_LIST.getFragment(bundle);
                    }
                    break;
                case 11:
                case 24:
                    curFragment = FragmentUtil.FRG_WORK_OA_BASE_LIST.getFragment(bundle);
                    break;
                case 16:
                    curFragment = FragmentUtil.FRG_WORK_OA_TODO.getFragment(bundle);
                    break;
                default:
                    break;
            }
        }

        // commitAllowingStateLoss lets the add go through even if the activity's state was already
        // saved; the commit also runs when no child was chosen.
        FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
        if (curFragment != null) {
            trans.add(R.id.frg_oa_base_single_tab_contain, curFragment, "");
        }
        trans.commitAllowingStateLoss();
    }

    /**
     * On each count update, every company whose CompanyID matches a result gets HasTodo set to
     * Count > 0, and the popup, if built, is refreshed. For example, a result {CompanyID 0, Count
     * 3} marks the personal row, while companies with no matching result keep their old flag.
     */
    private void setTodoCallBack() {
        OATodoFragment todoFragment = (OATodoFragment) curFragment;
        todoFragment.setCallBack(new OATodoFragment.TodoCallBack() {
            @Override
            public void companyUpdate(TodoNotCount.Response response) {
                if (response != null && response.Result != null) {
                    for (CompanyT companyT : companyList) {
                        for (TodoNotCount.Response.ResultBean bean : response.Result) {
                            if (bean.CompanyID == companyT.CompanyID) {
                                companyT.HasTodo = (bean.Count > 0);
                            }
                        }
                    }
                    if (popView != null) {
                        popView.noticeChange();
                    }
                }
            }
        });
    }

    /**
     * Builds the popup on first use, then shows it anchored to the title view.
     */
    private void showPopCompany(final int orderID) {
        if (popView == null) {
            initPop(orderID);
        }
        popView.show(titleView);
    }

    /**
     * Creates the selector over companyList, routes item clicks by order type, and preselects the
     * row whose CompanyID equals companyID.
     */
    private void initPop(final int orderID) {
        popView = new SelectCompanyPopView(getActivity(),
                companyList);
        popView.setOnPopMenuListener(new SelectCompanyPopView.onClickPopMenuListener() {
            @Override
            public void onItem(int position) {

                if (orderID == 17) {
                    handlerTodoItemClick(position);
                } else if(orderID == 26) {
                    handlerBroadcastClick(position);
                }
            }
        });

        if (companyID != 0) { // 0 表示个人待办
            // The scan stops at the first matching company; with no match the popup keeps its
            // default selection.
            for (int i = 0; i < companyList.size(); i++) {
                CompanyT company = companyList.get(i);
                if (company.CompanyID == companyID) {
                    popView.setPosition(i);
                    break;
                }
            }
        }
    }

    /**
     * 动态广播的点击处理
     *
     * @param position
     */
    private void handlerBroadcastClick(int position) {
        // companyID is replaced, so later start, IC create and OA design calls use the chosen
        // company.
        this.companyID = companyList.get(position).CompanyID;
        popView.setPosition(position);

        titleView.setSecondTitleStr(companyList.get(position).ShortName);

        // The cast assumes the child created for this entry is an OABaseListFragment.
        final OABaseListFragment oaBaseListFragment = (OABaseListFragment) curFragment;
        oaBaseListFragment.changeDataByCompanyID(companyID);

        checkIsHasPermission(companyList.get(position).CompanyID, 5);
    }

    /**
     * 从待办点击选择页签
     *
     * @param position
     */
    private void handlerTodoItemClick(int position) {
        // Unlike the broadcast handler, this one never updates companyID; only the title mode, the
        // selection and the child change.
        if (position == (companyList.size() - 1)) { // 最后一位是个人待办
            titleView.initView(3);
        } else {
            titleView.initView(5);
        }

        popView.setPosition(position);

        if (curFragment instanceof OATodoFragment) {
            OATodoFragment todoFragment = (OATodoFragment) curFragment;
            titleView.setSecondTitleStr(companyList.get(position).ShortName);
            todoFragment.setCompanyID(companyList.get(position).CompanyID);
        }
    }


    /**
     * Builds the four-label menu once; a picked position from 0 to 3 is passed to filtration on
     * the child, which is cast to the task list.
     */
    private void showApproveMenu() {
        if (filterPopView == null) {
            List<String> menu = new ArrayList<>();
            menu.add("全部");
            menu.add("紧急");
            menu.add("重要");
            menu.add("紧急重要");

            filterPopView = new OAFilterPopView(getActivity(), menu, 1001);
            filterPopView.setOnPopMenuListener(new OAFilterPopView.OnSelectListener() {
                @Override
                public void onItem(int position) {
                    OATaskListFragment fragment = (OATaskListFragment) curFragment;
                    fragment.filtration(position);
                }
            });
        }

        // Anchored at the title's right image, with 60 dp converted to pixels for the screen
        // density.
        filterPopView.showRightTop(titleView.getRightImg(), 0, ScreenUtils.dp2px(getActivity(), 60));
    }

    private void goTodoCreate() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 17);
        bundle.putInt("bundle_company_id", 0);
        bundle.putString("title", "个人待办");
        StartUtils.GoForResult(curFragment, bundle, 655,600);
    }

    /**
     * Converts the approve child's current items into form and template id pairs; it returns null
     * rather than an empty list when the child has no items, so previous_data is then null.
     */
    private ArrayList<OAApproveOrderList.ResultBean> getPriviousData() {
        ArrayList<OAApproveOrderList.ResultBean> data = null;
        List<UnionRelatsBean> datas = (((OAApproveListFragment) curFragment).datas);
        if (datas != null && datas.size() > 0) {
            data = new ArrayList<>();
            for (UnionRelatsBean unionRelatsBean : datas) {
                data.add(new OAApproveOrderList.ResultBean(unionRelatsBean.FormID, unionRelatsBean.TemplateID));
            }
        }
        return data;
    }
}
