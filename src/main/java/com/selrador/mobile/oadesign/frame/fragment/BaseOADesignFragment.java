/*
 * Base for screens built from designer-defined forms, judged by its flow: it reads launch
 * arguments into a holder and looks up the shared project and form entities for its tag. Unless
 * the screen shows query results, it then makes sure the control attributes and the format-search
 * attributes for the company and form pair are stored in the local database. Each missing piece is
 * requested over HTTP, and the reply arrives as an EventBus event on the main thread. The handler
 * saves the reply and runs the same check again until both are stored, then subclasses build the
 * title and window. Title-menu filtering and right-button clicks are routed to overridable hooks.
 */
package com.selrador.mobile.oadesign.frame.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.SelectListPopView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.DesignColumnParamsT;
import com.selrador.mobile.module.table.DesignFormatQueryT;
import com.selrador.mobile.module.table.LogCatT;
import com.selrador.mobile.oadesign.interfaces.OADesignTitleViewMenuListener;
import com.selrador.mobile.oadesign.module.definition.MenuBean;
import com.selrador.mobile.oadesign.module.event.OADesignActivityFrgEvent;
import com.selrador.mobile.oadesign.module.holder.BaseOADesignFragmentHold;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnAttrBean;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnViewMainBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentFormatQueryBean;
import com.selrador.mobile.oadesign.module.tablebean.FormEntity;
import com.selrador.mobile.oadesign.module.tablebean.ProjectEntity;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.oadesign.utils.ParseUtils;
import com.selrador.mobile.oadesign.widget.OADesignBaseView;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout id and build the title and form window; this class decides when to
 * build them, calling initTitle and then initFormWindow, and only once the data they need is
 * ready.
 */
public abstract class BaseOADesignFragment extends BaseFragment {

    /**
     * Per-fragment state shared by every method here; it is created in initScreen, which is why
     * initScreen must run before getBundleData writes into it.
     */
    protected BaseOADesignFragmentHold fragmentHold;

    /**
     * Dereferenced by checkInputValid, so a subclass has to assign it before that check is used.
     */
    protected OADesignBaseView baseView;
    protected Bundle mBundle;
    /**
     * Created by setMenuFilterTitle; choosing one of its items runs clickTitleMenuFilterItem with
     * that item's position.
     */
    protected SelectListPopView menuFilterPopView;

    /**
     * Process-wide singleton holding entities keyed by fragment tag; this class reads from it and
     * also writes back to it when the filter menu changes.
     */
    protected OADesignSingleBean dataSingleBean;
    protected ProjectEntity projectEntity;
    protected FormEntity formEntity;
    /**
     * Control attributes loaded from the database in openOADesignFormWindow; they can stay null
     * when the navigation type is 1.
     */
    protected ColumnAttrBean attrBean;

    /**
     * Limits the re-request when cached controls are empty. First pass: both caches are present,
     * so 0 becomes 1. If the controls are empty, 1 becomes 2 and the controls are fetched again.
     * The reply leads back through the check, which makes it 3. If they are still empty, 3 is not
     * 1, so a toast is shown instead of looping.
     */
    private int isMoreRequest = 0;


    public abstract int getContentView();

    public abstract void backStackRefresh();

    public abstract void initFormWindow();

    public abstract void initTitle();


    @Override
    protected int getLayout() {
        // The layout id comes entirely from the subclass.
        return getContentView();
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View currentView) {
        // Registration happens before initView so that replies to the HTTP requests it may send
        // are delivered here; reset unregisters. The order matters: the holder must exist before
        // the arguments are read, frgTag must be read before the singleton lookups, and companyId
        // and formId must be set before the cache checks.
        EventBus.getDefault().register(this);
        initScreen();
        getBundleData();
        initSingleBean();
        initView();
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the registration in initUI, so a reset fragment no longer receives reply
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initScreen() {
        fragmentHold = new BaseOADesignFragmentHold();
        // The holder keeps the full display height and a quarter of it; for a 1920-pixel screen
        // keyHeight is 480.
        fragmentHold.screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        fragmentHold.keyHeight = fragmentHold.screenHeight / 4;
    }


    private void getBundleData() {
        // With no arguments every holder field keeps its default, and frgTag stays null for the
        // lookups that follow.
        mBundle = this.getArguments();
        if (mBundle != null) {
            fragmentHold.docEntry = mBundle.getString("bundle_oa_design_docentry");
            fragmentHold.frgTag = mBundle.getString("bundle_oa_design_frg_tag");
            fragmentHold.queryId = mBundle.getString("bundle_oa_design_query_id");
            // "0" is the value clickTitleRightBtn reads as no query, so a missing argument sends
            // clicks to the view-type switch rather than the query hook.
            if (fragmentHold.queryId == null) {
                fragmentHold.queryId = "0";
            }
            // Missing int, long and boolean arguments read as 0 or false through Bundle's
            // defaults.
            fragmentHold.reportId = mBundle.getInt("bundle_oa_design_report_id");
            fragmentHold.isExecQuery = mBundle.getBoolean("bundle_oa_design_is_exec_query");
            fragmentHold.isAlertQueryList = mBundle.getBoolean("bundle_bundle_alert_list_query");
            // The alert code is only read when the alert flag is set; otherwise it keeps the
            // holder's default.
            if (fragmentHold.isAlertQueryList) {
                fragmentHold.alertQueryListCode = mBundle.getLong("bundle_bundle_alert_list_query_code");
            }
            fragmentHold.execQueryParamRequestList = (List) mBundle.getSerializable("bundle_oa_design_exec_query_request_list");
            fragmentHold.isEditForResult = mBundle.getBoolean("bundle_oa_design_is_edit_document_for_result");
            fragmentHold.eventTag = mBundle.getLong("bundle_oa_design_event_tag");

            // Records every launch argument in the action log, with the request list serialized to
            // JSON.
            LogCatT.getInstance().setLogAction(LogUtils.getLogAddress()
                    + "docEntry  = " + fragmentHold.docEntry
                    + "; frgTag = " + fragmentHold.frgTag
                    + "; queryId = " + fragmentHold.queryId
                    + "; reportId = " + fragmentHold.reportId
                    + "; isExecQuery = " + fragmentHold.isExecQuery
                    + "; execQueryParamRequestList = " + GsonUtils.getFillInstance().toJson(fragmentHold.execQueryParamRequestList)
                    + "; isEditForResult = " + fragmentHold.isEditForResult
                    + "; onActivityResultCode = " + fragmentHold.eventTag);
        }
        if (TextUtils.isEmpty(fragmentHold.frgTag)) {

        }
    }

    private void initSingleBean() {
        dataSingleBean = OADesignSingleBean.getInstance();
        // A map miss for this tag leaves the entity null; setMenuFilterTitle and
        // clickTitleMenuFilterItem need projectEntity to be set.
        projectEntity = dataSingleBean.getProjectEntityMap().get(fragmentHold.frgTag);
        formEntity = dataSingleBean.getFormEntityMap().get(fragmentHold.frgTag);
        fragmentHold.companyId = dataSingleBean.getCompanyId();
        fragmentHold.formId = dataSingleBean.getFormIdMap().get(fragmentHold.frgTag);
        // The navigation type is only overwritten when the edit-status map exists and holds this
        // tag; otherwise the holder's value is kept.
        if (dataSingleBean.getEditStatusMap() != null)
            if (dataSingleBean.getEditStatusMap().containsKey(fragmentHold.frgTag))
                fragmentHold.curNavigationType = dataSingleBean.getEditStatusMap().get(fragmentHold.frgTag);

        LogCatT.getInstance().setLogAction(LogUtils.getLogAddress()
                + "formId = " + fragmentHold.formId
                + "; curNavigationType = " + fragmentHold.curNavigationType);
    }

    private void initView() {
        // Query-result screens skip the database and network steps entirely.
        if (fragmentHold.isExecQuery) {
            initExecQueryBundleData();
        } else {
            initControlParamsAndFormatQuery();
        }
    }

    private void initExecQueryBundleData() {
        dataSingleBean = OADesignSingleBean.getInstance();
        // Replaces any form entity found by tag with the one prepared for query results, and
        // forces navigation type 1.
        formEntity = dataSingleBean.getExecQueryFormEntity();
        fragmentHold.curNavigationType = 1;
        // Single select is assumed unless the caller passes false explicitly.
        fragmentHold.isExecQuerySingleSelect = mBundle.getBoolean("bundle_oa_design_exec_query_is_single_select", true);
        fragmentHold.execQueryParamRequestList = (List) mBundle.getSerializable("bundle_oa_design_exec_query_request_list");
        LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "使用移动设计器列表 显示查询结果界面； curNavigationType = " + fragmentHold.curNavigationType + "; isExecQuery = " + fragmentHold.isExecQuery);
        initTitle();
        initFormWindow();
    }

    /**
     * 初始化：有无业务控件属性, 和 格式化搜索属性
     */
    private void initControlParamsAndFormatQuery() {
        // Controls are checked first and format searches second. Each missing piece triggers a
        // request whose reply handler saves it and calls this method again, so a cold cache costs
        // up to two round trips before the window opens.
        if (checkColumnViewInfo(fragmentHold.companyId, fragmentHold.formId)) {
            if (checkColumnFormatQuery(fragmentHold.companyId, fragmentHold.formId)) {
                // 记录打开表单的次数，控件为空时只重新请求一次
                isMoreRequest++;
                openOADesignFormWindow();
            } else {
                // 获取 应用设计实体中格式化搜索所有属性
                requestColumnFormatQuery();
            }
        } else {
            // 获取 应用设计实体中所有控件属性
            requestColumnControl();
        }
    }

    private void openOADesignFormWindow() {
        attrBean = getColumnAttrBeanByDb();

        // Empty controls only block the screen when the navigation type is not 1; type 1 may open
        // without them.
        if (fragmentHold.curNavigationType != 1
                && (attrBean == null || attrBean.Controls == null || attrBean.Controls.size() == 0)) {
            //attrBean 为空时
            // 从网络重新获取一次
            if (isMoreRequest == 1) {
                isMoreRequest++;
                requestColumnControl();
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.oadesign_controls_null_error));
            }
        } else {
            // attrBean can still be null here when curNavigationType is 1, so it is only read when
            // present.
            if (attrBean != null) {
                // Publishes the controls and master table through the singleton for the window
                // built afterwards.
                dataSingleBean.setControlBeanList(attrBean.Controls);
                dataSingleBean.MasterTable = attrBean.MasterTable;
            }
            // When nothing is cached this is an empty list; when the cached reply has no Result,
            // it is null.
            dataSingleBean.setFormatBeanList(getColumnFormatQueryList());

            // Gson writes a null attrBean as the text "null", so logging is unaffected when
            // controls are absent.
            String attrBeanJson = GsonUtils.getFillInstance().toJson(attrBean);
            String formatBean = GsonUtils.getFillInstance().toJson(dataSingleBean.getFormatBeanList());
            LogUtils.Solterel("从数据库中获取 业务控件属性 实体：\n" + attrBeanJson);
            LogUtils.Solterel("从数据库中获取 格式化搜索 实体集合：\n" + formatBean);

            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "数据库中获取 业务控件属性：" + attrBeanJson);
            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "数据库中获取 格式化搜索属性：" + formatBean);

            // Tag "1" in navigation type 1 opens even without control attributes; every other case
            // requires them.
            if (fragmentHold.frgTag.equals("1") && fragmentHold.curNavigationType == 1) {
                initTitle();
                initFormWindow();
            } else {
                if (attrBean != null) {
                    initTitle();
                    initFormWindow();
                } else {
                    ToastUtils.showToast(getActivity(), "获取不到单据类型是" + fragmentHold.formId + "的业务控件属性");
                }
            }
        }
    }

    private ColumnAttrBean getColumnAttrBeanByDb() {
        return ParseUtils.getColumnViewAttrInfo(fragmentHold.companyId, fragmentHold.formId);
    }

    private List<OADocumentFormatQueryBean.FormatBean> getColumnFormatQueryList() {
        List<OADocumentFormatQueryBean.FormatBean> formatBeanList = new ArrayList<>();
        // Parses the cached reply once for the null check and again to read Result.
        if (ParseUtils.getColumnFormatQuery(fragmentHold.companyId, fragmentHold.formId) != null)
            formatBeanList = ParseUtils.getColumnFormatQuery(fragmentHold.companyId, fragmentHold.formId).Result;
        return formatBeanList;
    }

    /**
     * @param companyId
     * @param formId
     * @return 查询数据库中存在不存在 格式化搜索属性
     */
    private boolean checkColumnFormatQuery(int companyId, String formId) {
        // True when a format-search row exists for this company and form.
        return ParseUtils.checkIsHasColumnFormatQuery(companyId, formId);
    }

    /**
     * @param companyId
     * @param formId
     * @return 查询数据库中存在不存在 业务属性
     */
    private boolean checkColumnViewInfo(int companyId, String formId) {
        // True when a control-attribute row exists for this company and form.
        return ParseUtils.checkIsHasColumnViewAttr(companyId, formId);
    }

    // ——————————————————————————————————————————— TitleView 配置 ———————————————————————————————————————————————————————


    /**
     * 设置 标题栏筛选 菜单
     *
     * @param outterTitleView
     */
    protected void setMenuFilterTitle(CommonTitleView outterTitleView) {
        // Requires projectEntity and its MenuFilter to be set. The title shows the text of the
        // last item marked selected, or stays empty if none is marked.
        outterTitleView.setTitleDownArrow(true);
        List<String> titleMenuList = new ArrayList<String>();
        String curTitleString = "";
        for (MenuBean.MenuFilterBean tempItem : projectEntity.MenuFilter) {
            titleMenuList.add(tempItem.MenuText);
            if (tempItem.isSelect)
                curTitleString = tempItem.MenuText;
        }
        outterTitleView.setTitleStr(curTitleString);
        menuFilterPopView = new SelectListPopView(getActivity(), titleMenuList);
        menuFilterPopView.setOnPopMenuListener(new SelectListPopView.onClickPopMenuListener() {
            @Override
            public void onItem(int position) {
                clickTitleMenuFilterItem(position);
            }
        });
    }

    /**
     * 请求业务属性
     */
    private void requestColumnControl() {
        // The loading dialog is closed by resultColumnControl whatever Code the reply carries.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        OADesignHttpUtils.GET_FORM_CONTROL_INFO(fragmentHold.companyId, fragmentHold.formId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultColumnControl(ColumnViewMainBean.Response result) {
        DialogUtils.get().closeLoadDialog();

        String attrBeanJson = GsonUtils.getFillInstance().toJson(result.Result);
        LogUtils.I("SAP", "请求业务控件属性-返回数据:\n" + attrBeanJson);

        if (result.Code == 0) {
            if (result.Result != null) {
                DesignColumnParamsT table = new DesignColumnParamsT();
                // The row is keyed by the FormID returned by the server rather than the holder's
                // formId.
                table.setKeyFormId(String.valueOf(result.Result.FormID));
                table.setCompanyId(fragmentHold.companyId);
                table.setCurUserSign(UserConfig.getInstance().getUserSign());
                table.setBeanJson(attrBeanJson);
                DbUtils.saveOne(table);

                LogUtils.Solterel("保存了FormId = " + result.Result.FormID + "的业务单据控件属性：\n" + attrBeanJson);

                // The controls are now cached, so this pass moves on to the format-search check.
                initControlParamsAndFormatQuery();
            } else {
                ToastUtils.showToast(getActivity(), "获取不到单据类型是" + fragmentHold.formId + "的业务控件属性");
            }
        }
    }

    /**
     * 请求 格式化搜索属性
     */
    private void requestColumnFormatQuery() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        OADesignHttpUtils.GET_FORMAT_SEARCH_DOCUMENT(fragmentHold.companyId, fragmentHold.formId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultColumnFormatQuery(OADocumentFormatQueryBean.Response result) {
        // As with control info, the dialog is closed before Code is examined.
        DialogUtils.get().closeLoadDialog();

        String formatBeanJson = GsonUtils.getFillInstance().toJson(result);
        LogUtils.I("SAP", "请求格式化搜索属性-返回数据:\n" + formatBeanJson);

        if (result.Code == 0) {
            // A reply without Result (no format searches) is saved too, so the check below passes
            // and the form opens instead of asking again.
            DesignFormatQueryT table = new DesignFormatQueryT();
            // Keyed by the holder's formId, the same key the later check looks up.
            table.setKeyFormId(fragmentHold.formId);
            table.setCompanyId(fragmentHold.companyId);
            table.setCurUserSign(UserConfig.getInstance().getUserSign());
            table.setBeanJson(formatBeanJson);
            DbUtils.saveOne(table);

            LogUtils.Solterel("保存了FormId = " + fragmentHold.formId + "的格式化搜索：\n" + formatBeanJson);

            // With both rows saved, this pass reaches openOADesignFormWindow.
            initControlParamsAndFormatQuery();
        }
    }


    /**
     * 检查是不是都合法
     */
    protected boolean checkInputValid() {
        // Validation is delegated to the utility, applied to every item view that baseView holds.
        return OADesignViewUtils.ColumnView_CheckWhichFieldValueNull(baseView.getItemViewList());
    }


    /**
     * 切换筛选菜单
     *
     * @param position
     */
    private void clickTitleMenuFilterItem(int position) {
        // The form entity for the chosen filter is loaded from its navigation view name. Then
        // exactly one item is marked selected, so the next setMenuFilterTitle shows that item.
        formEntity = ParseUtils.getFormEntity(dataSingleBean.getCompanyId(), projectEntity.MenuFilter.get(position).NavigationViewName);
        for (int i = 0; i < projectEntity.MenuFilter.size(); i++) {
            MenuBean.MenuFilterBean temp = projectEntity.MenuFilter.get(i);
            if (i == position) {
                temp.isSelect = true;
            } else {
                temp.isSelect = false;
            }
        }
        // Writing back under frgTag lets the refreshed fragment's initSingleBean pick up the new
        // selection and form.
        dataSingleBean.getProjectEntityMap().put(fragmentHold.frgTag, projectEntity);
        dataSingleBean.getFormEntityMap().put(fragmentHold.frgTag, formEntity);
        StartUtils.GoOADesignActivityRefreshFragment();
    }

    /**
     * 主管标题栏的按钮点击
     *
     * @param outterFragmentHold
     * @param viewType
     */
    protected void clickTitleRightBtn(BaseOADesignFragmentHold outterFragmentHold, int viewType) {
        // A real query id outside query-result mode sends every click to the query hook, so the
        // view type is ignored.
        if (!outterFragmentHold.queryId.equals("0") && !outterFragmentHold.isExecQuery)
            clickTitleRightBtn_Query();
        else
            switch (viewType) {
                case 1:
                    OADesignViewUtils.TitleView_SetRightButtonClick();
                    break;
                case 2:
                    // 打开编辑权限
                    clickTitleRightBtn_EditOpen();
                    break;
                // Type 64 depends on the navigation type: 4 saves, 3 ends editing, 5 ends
                // commenting, and any other value does nothing.
                case 64:
                    if (outterFragmentHold.curNavigationType == 4) {
                        // 保存按钮
                        clickTitleRightBtn_Save();
                    } else if (outterFragmentHold.curNavigationType == 3) {
                        // 编辑文档完成
                        clickTitleRightBtn_EditEnd();
                    } else if (outterFragmentHold.curNavigationType == 5) {
                        // 鉴定文档完成
                        clickTitleRightBtn_CommentEnd();
                    }
                    break;
                case 128:
                    if (outterFragmentHold.curNavigationType == 5) {
                        //鉴定的选项菜单特殊处理
                        clickTitleRightBtn_Comment_Confirm();
                    } else {
                        clickTitleRightBtn_Confirm();
                    }
                    break;
                case 32768:
                    // When no project entity is cached for the tag, it is loaded from the database
                    // using the tag's form id.
                    ProjectEntity tempProjectEntity = dataSingleBean.getProjectEntityMap().get(outterFragmentHold.frgTag);
                    // If the edit-status map lacks this tag, the holder's navigation type is used.
                    Integer mapNavigationType = dataSingleBean.getEditStatusMap().get(outterFragmentHold.frgTag);
                    int curNavigationType = mapNavigationType != null ? mapNavigationType : outterFragmentHold.curNavigationType;
                    if (tempProjectEntity == null) {
                        String mFormId = dataSingleBean.getFormIdMap().get(outterFragmentHold.frgTag);
                        tempProjectEntity = ParseUtils.getProjectEntity(dataSingleBean.getCompanyId(), mFormId, 1);
                    }
                    // The menu's choice calls this method again with the chosen view type, so one
                    // menu click ends in one of the cases above.
                    OADesignViewUtils.TitleView_SetRightButton_MenuClick(getActivity(), tempProjectEntity, curNavigationType, new OADesignTitleViewMenuListener() {
                        @Override
                        public void click(int viewType) {
                            clickTitleRightBtn(outterFragmentHold, viewType);
                        }
                    });
                    break;
            }
    }

    /**
     * The hooks below do nothing by default; subclasses override the ones their screen supports.
     */
    protected void clickTitleRightBtn_Save(){}

    protected void clickTitleRightBtn_Confirm(){}

    protected void clickTitleRightBtn_Comment_Confirm(){}

    protected void clickTitleRightBtn_EditOpen(){}

    protected void clickTitleRightBtn_EditEnd(){}

    protected void clickTitleRightBtn_CommentEnd(){}

    protected void clickTitleRightBtn_Query(){}


    protected void finishThisFragment(int oldCode) {
        // Posts an event carrying oldCode for whatever subscriber handles it; this method does not
        // remove the fragment itself.
        EventBus.getDefault().post(new OADesignActivityFrgEvent(oldCode));
    }
}
