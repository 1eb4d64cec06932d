/*
 * Shows a designer-built form in a scrolling container and drives its whole lifecycle.
 * initFormWindow chooses by fragmentHold.curNavigationType whether to build the column views at
 * once or to load the document detail first; createViews then fills mContainerView from
 * formEntity.Items. Saving walks a chain: an optional server check, a choice between remark, share
 * and approval, optional approval templates, then posting. Those replies arrive as EventBus events
 * and are accepted only if their eventTag matches the one stored in fragmentHold for the latest
 * request. Form data lives in the shared dataSingleBean, whose detail data source is a snapshot
 * that back-stack refreshes and edits read and then clear.
 */
package com.selrador.mobile.oadesign.frame.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.OABaseBottomLeftHelp;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.MobileDesignTransParamsBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.approve.DocIsApproved;
import com.selrador.mobile.module.internet.approve.TemplateList;
import com.selrador.mobile.module.internet.reportforms.ReportQuery;
import com.selrador.mobile.module.table.DesignProjectT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.oadesign.module.event.ColumnViewEditFocusEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewRefreshValueEvent;
import com.selrador.mobile.oadesign.module.event.OADesignActivityDataSourceResultEvent;
import com.selrador.mobile.oadesign.module.holder.BaseEntityHold;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentAdd;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentCheck;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentEdit;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.oadesign.utils.ParseUtils;
import com.selrador.mobile.oadesign.widget.ColumnBaseView;
import com.selrador.mobile.oadesign.widget.OADesignContainerView;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to changes of its own root layout, so onLayoutChange can infer from height changes when
 * the soft keyboard shows or hides.
 */
public class OADesignScrollFragment extends BaseOADesignFragment implements View.OnLayoutChangeListener {

    @Bind(R.id.oadesign_fragment_scroll_title)
    CommonTitleView titleView;
    @Bind(R.id.oadesign_fragment_scrollview)
    ScrollView scrollView;
    @Bind(R.id.oadesign_fragment_scroll_container)
    OADesignContainerView mContainerView;
    @Bind(R.id.oadesign_fragment_scroll_rootview)
    RelativeLayout rootView;
    //编辑框
    @Bind(R.id.oadesign_fragment_scroll_rl_input)
    FrameLayout frInput;
    @Bind(R.id.oadesign_fragment_scroll_input_cancel)
    TextView tvCancel;
    @Bind(R.id.oadesign_fragment_scroll_input_ok)
    TextView tvOk;

    /**
     * Null until initFormWindow first requests the detail for navigation type 2 and sets it to
     * true. After that, a later pass with a non-null but empty data source builds views instead of
     * requesting again.
     */
    private Boolean isFirstEnter; //是否是originateStart 第一次进入

    //重新编辑的 根据工作流，因为重新编辑，是在列表中点击的，所以startactivity另外赋值reApprovalDocentry
    // tablebase 内的columnview 单据的key值是“reApprovalDocentry”
    private String reApprovalDocentry;

    @Override
    public int getContentView() {
        return R.layout.oadesign_fragment_scroll;
    }

    @Override
    public void initTitle() {
        //设置TitleView的风格及点击监听
        OADesignViewUtils.TitleView_SetStyle(fragmentHold, titleView, projectEntity, formEntity);
        titleView.setTitleListener(mTitleListener);
        //重新编辑的 显示审批
        BaseOABean baseOABean = (BaseOABean) mBundle.getSerializable("BaseOABean");
        reApprovalDocentry = mBundle.getString("reApprovalDocentry");
        // The approve-or-comment button appears only when a BaseOABean came in the bundle and
        // reApprovalDocentry did not. A showApprovalOrScroeBtn result of 1 labels it 审批; any other
        // value labels it 点评.
        if (baseOABean != null && reApprovalDocentry == null) {
            final int showOrlyScore = baseOABean.showApprovalOrScroeBtn();
            String reApprovalStr = showOrlyScore == 1 ? "审批" : "点评";
            titleView.setRightTv2Visible(true);
            titleView.setTvRightText2(reApprovalStr);
            titleView.getRightTv2View().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转移动端审批、点评入口
                    StartUtils.isNeedReloadUIForApprovalAndScore = 1;
                    // Runs after the shared StartUtils.isNeedReloadUIForApprovalAndScore flag is
                    // set to 1. Passes the bean's CompanyID, its calOAStatus result, this
                    // fragment, the bean and 800 to handlerBtmLeft.
                    OABaseBottomLeftHelp.get().handlerBtmLeft(baseOABean.CompanyID, baseOABean.calOAStatus(), getFragment(), baseOABean, 800);
                }
            });
        }
    }

    @Override
    public void initFormWindow() {
        // baseView is inherited and is pointed at the container here. The layout listener is added
        // before the null check below, so keyboard detection works even when the form has no
        // items.
        baseView = mContainerView;
        //添加布局监听事件
        rootView.addOnLayoutChangeListener(this);

        if (formEntity == null || formEntity.Items == null) {
            return;
        }

        // Type 4 resets the document data source and builds at once. Type 3 builds if a data
        // source exists and otherwise loads the detail first. Type 1 builds at once and may set
        // the menu-filter title. Type 5 always loads the detail, which then builds the views. Any
        // other type builds nothing.
        if (fragmentHold.curNavigationType == 4) {
            OADesignViewUtils.ColumnView_InitDocumentDataSource();
            createViews();
        } else if (fragmentHold.curNavigationType == 3) {
            if (dataSingleBean.getPostDataBean().dataSource != null) {
                createViews();
            } else {
                requestGetDocumentDetailData();
            }
        } else if (fragmentHold.curNavigationType == 2) {
            // The edit-permission request runs alongside building or loading; its reply only
            // changes the title buttons.
            if (fragmentHold.isCanEdit) {
                requestGetDocument_CheckIsCanEdit();
            }
            // Example: on first entry with a null data source, isFirstEnter becomes true and the
            // detail is requested. If the same instance is initialised again with an empty data
            // source, size is 0 but isFirstEnter is true, so views are built instead of requested.
            if (dataSingleBean.getPostDataBean().dataSource != null
                    && (dataSingleBean.getPostDataBean().dataSource.size() > 0 || (isFirstEnter != null && isFirstEnter))) {
                createViews();
            } else {
                isFirstEnter = true;
                requestGetDocumentDetailData();
            }
        } else if (fragmentHold.curNavigationType == 1) {
            if (dataSingleBean.getCurProjectEntityMapIsMenuFilter(fragmentHold.frgTag)) {
                setMenuFilterTitle(titleView);
            }
            createViews();
        } else if (fragmentHold.curNavigationType == 5) {
            requestGetDocumentDetailData();
        }
    }

    @Override
    public void backStackRefresh() {
        // 推出下一个fragment 刷新
        LogUtils.Solterel("OADesignScrollFragment backStack 刷新");
        // The cover must run before refreshDataSource, so the views show the data edited on the
        // detail page rather than the older data.
        setLastDataSourceCover(); // 覆盖-从detail进入这个页面修改的数据
        refreshDataSource();
    }

    /**
     * 创建视图
     */
    private void createViews() {
        //准备数据列表基础数据
        mContainerView.removeAllViews();
        // ControlStyles and masterTableName are assigned only when styles exist; otherwise the
        // container keeps the values it already held.
        if (projectEntity.ControlStyles != null && projectEntity.ControlStyles.size() > 0) {
            mContainerView.ControlStyles = projectEntity.ControlStyles;
            mContainerView.masterTableName = attrBean.MasterTable;
        }


        /** 如果是设计器导航的话，把关联过来的数据加入
         创建单据的操作(前提是监听了设计器的事件，返回了Positive，然后添加数据进入了数据单元,属于数据源的创建)
         没有返回数据的 Cancel，（完全交给设计器内部处理，我们什么都不要处理）
         */
        //FormId相同代表是自己page，不是相同代表是设计器frgTag
        if (fragmentHold.formId != null && MobileDesignTransParamsBean.getInstace().windowID != null
                && !MobileDesignTransParamsBean.getInstace().isFromListSel
                && fragmentHold.formId.equals(MobileDesignTransParamsBean.getInstace().windowID)) {

            String tableName; //注意他的名字跟对象是别名的情况
            // The table name falls back from the container's master table, to
            // dataSingleBean.MasterTable, to the transfer bean's mainTableName. If all three are
            // null, no transferred value is written.
            if (mContainerView.masterTableName == null) {
                tableName = dataSingleBean.MasterTable;
            } else {
                tableName = mContainerView.masterTableName;
            }
            if (tableName == null) {
                tableName = MobileDesignTransParamsBean.getInstace().mainTableName;
            }
            if (tableName != null) {
                //检查关联字段-------------注意事项-移动-O单据membername-对应web-U_Value
                for (String key : MobileDesignTransParamsBean.getInstace().transDic.keySet()) {
                    // Each transDic entry is written under its key into the master table, with the
                    // arguments 8 and 0. This puts the transferred values into the data source
                    // before setControlEntityList creates the views from it.
                    String kValue = (String) MobileDesignTransParamsBean.getInstace().transDic.get(key);
                    OADesignViewUtils.ColumnView_PutDocumentDataSource(tableName, key, 8, kValue, 0);
                }
            }
        }

        //数据列表变量准备

        mContainerView.setControlEntityList(formEntity.Items, new BaseEntityHold(fragmentHold.frgTag, fragmentHold.curNavigationType));

        // 打印dataSource
        OADesignViewUtils.showDocumentDataSourceLog();
    }

    /**
     * 关闭键盘
     */
    private void closeKeyBoard() {
        // Hides the input bar and restores the title type that onLayoutChange saved when the
        // keyboard appeared, then hides the keyboard.
        if (frInput.getVisibility() == View.VISIBLE) {
            frInput.setVisibility(View.GONE);
        }
        titleView.initView(fragmentHold.lastTitleViewType);
        KeyBoardUtils.inputLose(getActivity(), tvCancel);
    }

    /**
     * 关闭输入设置值
     */
    private void clearItemColumnViewFocus() {
        // Turns off edit focus on every item view in the container, so the field being edited
        // loses focus after OK.
        mContainerView.setEditFocusable(mContainerView.getItemViewList(), false);
    }

    /**
     * Holds the last focus event posted for this fragment's frgTag. Cancel uses it to clear that
     * field's text and then forgets it.
     */
    private ColumnViewEditFocusEvent.HasFocus curEditFocusTag;

    /**
     * 取消输入时，清空当前获取焦点控件的文字
     */
    private void setHasFocusColumnViewTextNull() {
        // The field is null after one cancel, so a second cancel without a new focus event posts
        // nothing.
        if (curEditFocusTag != null) {
            EventBus.getDefault().post(new ColumnViewEditFocusEvent.ClearFocus(curEditFocusTag.eventTag, curEditFocusTag.fieldName));
            curEditFocusTag = null;
        }
    }

    /**
     * 用从详情页修改后的数据覆盖当前数据源
     */
    private void setLastDataSourceCover() {
        // Only navigation type 2 consumes the snapshot. Clearing it afterwards keeps a later
        // back-stack refresh from applying the same detail data again.
        if (fragmentHold.curNavigationType == 2
                && !TextUtils.isEmpty(dataSingleBean.getDetailDataSource())) { // 覆盖-从detail进入这个页面修改的数据
            dataSingleBean.getPostDataBean().dataSource = ParseUtils.getJsonToDataSource(dataSingleBean.getDetailDataSource());
            dataSingleBean.setDetailDataSourceNull();
        }
    }

    /**
     * 刷新数据源内容
     */
    private void refreshDataSource() {
        LogUtils.Solterel("OADesignScrollFragment刷新页面控件");
        //设置编辑框文字
        mContainerView.setEditTextStringRefresh(mContainerView.getItemViewList(), dataSingleBean.getPostDataBean());
    }

    /**
     * 逐项弹出校验结果，确认后继续下一项
     */
    private void shouldCheckOrderValid(final OADocumentCheck.Response result, int position) {
        // A non-zero Code means the reply reports an error rather than a list of failed checks, so
        // no dialogs are chained.
        if (result.Code != 0) {  // 判断是否是其他错误,而不是单纯的校验
            return;
        }
        // Ends the chain once position has passed the last result.
        if (result.Result.size() <= position) {
            return;
        }
        OADocumentCheck.CheckResult checkResult = result.Result.get(position);
        if (checkResult != null) {
            // UserChoose 1 lets the user accept the warning and go on: on the last item, accepting
            // continues to the send type choice; on any other item, accepting shows the next one. For
            // example, with three results, positions 0 and 1 chain onward and position 2 continues
            // to the send type choice.
            if (checkResult.UserChoose == 1) {
                if (position == result.Result.size() - 1) {
                    DialogUtils.get().showTipsDialog(getActivity(), checkResult.Msg, getString(R.string.submit), getString(R.string.cancel), new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {
                            shouldSelectSendType();
                        }
                    });
                } else {
                    DialogUtils.get().showTipsDialog(getActivity(), checkResult.Msg, getString(R.string.submit), getString(R.string.cancel), new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {
                            shouldCheckOrderValid(result, position + 1);
                        }
                    });
                }
            } else {
                // A UserChoose other than 1 shows one confirm dialog with no callback. This ends
                // the chain and leaves the document unsent.
                DialogUtils.get().showPositiveDialog(getActivity(), checkResult.Msg, getString(R.string.submit), null);
            }
        }
    }

    /**
     * With CheckOrder 1 the send continues only in resultCheckDocument, after the server replies.
     * Otherwise it goes straight to the send type choice.
     */
    private void shouldSend() {
        //校验单据
        if (attrBean.CheckOrder == 1) {//需要校验，校验合法性通过以后允许选择提交方式---------------
            String postJson = OADesignViewUtils.ColumnView_GetCheckDocumentJson(attrBean.Controls);
            LogUtils.Solterel("需要请求后台 校验一下单据的合法性");
            requestCheckPostDocument(postJson);
            return;
        }
        shouldSelectSendType();
    }

    /**
     * 选择提交方式-分成-点评（分享）或者审批
     */
    private void shouldSelectSendType() {
        //项目是否开启评论
        DesignProjectT designProjectT = DbUtils.query_DesignProject_By_CompanyID_ObjCode_ObjType(dataSingleBean.getCompanyId(), dataSingleBean.getFormIdMap().get("1"), 1);
        // The project record is looked up by company, by the form id stored under key "1", and by
        // type 1. Only when its Comment is 1 does the send become a remark or share instead of an
        // approval.
        if (designProjectT != null && designProjectT.Comment == 1) {
            //项目评论是否开启动态用户选择,是否开启点评
            UserT user = null;
            // The leader is looked up only when ScoreUserType is 1. Otherwise null is passed on,
            // and no leader is put into the bundle.
            if (designProjectT.ScoreUserType == 1) {
                user = DbUtils.query_User_By_CompanyID_UserSign(dataSingleBean.getCompanyId(), UserConfig.getInstance().getCompanyUserConfig().Leader);
            }
            if (designProjectT.NeedScore == 1) {//是否需要点评
                LogUtils.Solterel("选择OA点评类型的发送界面");
                sendData_Remark(user);
            } else {
                LogUtils.Solterel("选择OA分享类型的发送界面");
                sendData_Share(user);
            }
        } else {
            LogUtils.Solterel("选择审批类型的发送界面");
            shouldIsApproveDocument();
        }
    }

    /**
     * 单据是否需要审批
     */
    private void shouldIsApproveDocument() {
        //判断单据是否需要审批判断
        if (attrBean.IsApprove == 1) {  //需要审批，获取单据审批模板列表
            LogUtils.Solterel("需要请求后台 获取单据的审批模板");
            requestApproveTemplate();
            return;
        }

        LogUtils.Solterel("不需要审批 直接发送单据");
        requestPostDocument();
    }

    /**
     * 跳转到发送的Activity-----会自动finish退后
     */
    public void sendData_Approve(TemplateList.Response result) {
        // When the form was opened for a result, the data source and templates go back through an
        // event instead of opening the send screen. In every case, including an empty template
        // list, the shared data source is cleared and the fragment finishes with -1.
        if (fragmentHold.isEditForResult) {
            String dataSource = GsonUtils.getFillInstance().toJson(this.getPostBean().dataSource);
            EventBus.getDefault().post(new OADesignActivityDataSourceResultEvent(dataSource, result.Result));
        } else if (result.Result != null && result.Result.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", fragmentHold.companyId);
            bundle.putSerializable("bundle_oa_design_approve_template", (Serializable) result.Result);
            bundle.putInt("key_style", 2);
            bundle.putInt("key_ordertype", 2);

            bundle.putString("title", getDocumentTitle()); //标题
            bundle.putString("bundle_oa_design_documenT_name", getDocumentName(2)); //前面的cardName
            bundle.putString("bundle_form_id", fragmentHold.formId);//前面的cardCode
            bundle.putString("bundle_oa_design_data_source", GsonUtils.getFillInstance().toJson(this.getPostBean().dataSource));
            BaseOABean baseOABean = (BaseOABean) mBundle.getSerializable("BaseOABean");
            // The re-edit bean and docentry are forwarded only when both are present.
            if (baseOABean != null && reApprovalDocentry != null) {
                bundle.putString("reApprovalDocentry", this.reApprovalDocentry);
                bundle.putSerializable("BaseOABean", baseOABean);
            }
            StartUtils.Go(getActivity(), bundle, 649);
        }
        dataSingleBean.setDataSourceNull();
        finishThisFragment(-1);
    }

    public void sendData_Remark(UserT leader) {
        if (fragmentHold.isEditForResult) {
            String dataSource = GsonUtils.getFillInstance().toJson(this.getPostBean().dataSource);
            EventBus.getDefault().post(new OADesignActivityDataSourceResultEvent(dataSource));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", fragmentHold.companyId);
            if (leader != null) {
                bundle.putSerializable("bundle_oa_design_comment_leader", leader);
            }
            // Form id 28005 opens the remark screen with order type and style 23, and every other
            // form uses 25. Both go to screen code 557, which sendData_Share also uses with 24.
            if (fragmentHold.formId.equals(String.valueOf(28005))) {
                bundle.putInt("key_ordertype", 23);
                bundle.putInt("key_style", 23);
            } else {
                bundle.putInt("key_ordertype", 25);
                bundle.putInt("key_style", 25);
            }
            bundle.putString("title", getDocumentTitle());//标题
            bundle.putString("bundle_oa_design_documenT_name", getDocumentName_FormId(fragmentHold.formId));//前面的cardName
            bundle.putString("bundle_form_id", fragmentHold.formId);//前面的cardCode
            bundle.putString("bundle_oa_design_data_source", GsonUtils.getFillInstance().toJson(this.getPostBean().dataSource));
            StartUtils.Go(getActivity(), bundle, 557);
        }

        // Unlike sendData_Approve, remark and share finish with 0 and leave the shared data source
        // as it is.
        finishThisFragment(0);
    }

    public void sendData_Share(UserT leader) {
        if (fragmentHold.isEditForResult) {
            String dataSource = GsonUtils.getFillInstance().toJson(this.getPostBean().dataSource);
            EventBus.getDefault().post(new OADesignActivityDataSourceResultEvent(dataSource));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", fragmentHold.companyId);
            bundle.putInt("key_style", 24);
            bundle.putInt("key_ordertype", 24);
            bundle.putString("title", getDocumentTitle());//标题
            bundle.putString("bundle_oa_design_documenT_name", getDocumentName_FormId(fragmentHold.formId));//前面的cardName
            bundle.putString("bundle_form_id", fragmentHold.formId);//前面的cardCode

            bundle.putString("bundle_oa_design_data_source", GsonUtils.getFillInstance().toJson(this.getPostBean().dataSource));
            StartUtils.Go(getActivity(), bundle, 557);
        }
        finishThisFragment(0);
    }

    /**
     * 最终生成所要向Postbean的内容
     */
    private void shouldCompletionDataSource() {
        // Runs first in save, confirm, EditEnd and Comment_Confirm, before any data is validated
        // away or sent.
        dataSingleBean.setClonePostCoverDataSource();
    }

    /**
     * 单据brother页取出
     */
    private String getDocumentTitle() {
        // The form entity map must hold an entry for the current page tag.
        return dataSingleBean.getFormEntityMap().get(dataSingleBean.getCurPageTag()).Caption;
    }

    /**
     * 获取单据的名称cardName
     * 工作单据对应的名字
     */
    private String getDocumentName_FormId(String FormId) {
        List<WorkHomeUIBean.WorkModuleBean> workModuleBean = WorkOAData.get().workModuleBean;
        // Expects workModuleBean to be non-null. Skips entries with ItemType 1 or FormID "0", and
        // returns the first ModuleName whose FormID text equals FormId, or an empty string when
        // none match.
        for (WorkHomeUIBean.WorkModuleBean bean : workModuleBean) {
            if (bean.ItemType != 1 && !"0".equals(String.valueOf(bean.FormID))) {
                if (String.valueOf(bean.FormID).equals(FormId)) {
                    return bean.ModuleName;
                }
            }
        }
        return "";
    }

    /**
     * 获取单据的名称cardName
     * 工作单据对应的名字(由---->orderType确定)
     */
    private String getDocumentName(int orderType) {
        List<WorkHomeUIBean.WorkModuleBean> workModuleBean = WorkOAData.get().workModuleBean;
        if (workModuleBean == null) {
            return "";
        }
        for (WorkHomeUIBean.WorkModuleBean bean : workModuleBean) {
            // Entries whose OAOrderType equals orderType are matched through their templates'
            // ProjectFormID and return TemplateName; all other entries are matched on FormID and
            // return ModuleName. Example: with orderType 2, a type-2 module whose template has
            // ProjectFormID equal to fragmentHold.formId yields that template's name.
            if (bean.OAOrderType != 0 && bean.OAOrderType == orderType) {
                List<WorkHomeUIBean.WorkModuleTempLateBean> TemplateList = bean.TemplateList;
                if (TemplateList == null) {
                    continue;
                }
                for (WorkHomeUIBean.WorkModuleTempLateBean temp : TemplateList) {
                    if (String.valueOf(temp.ProjectFormID).equals(fragmentHold.formId)) {
                        return temp.TemplateName;
                    }
                }
            } else {
                if (!bean.FormID.equals("0") && !TextUtils.isEmpty(String.valueOf(bean.FormID))
                        && String.valueOf(bean.FormID).equals(fragmentHold.formId)) {
                    return bean.ModuleName;
                }
            }
        }
        return "";
    }

    /**
     * 获取请求post的对象 json
     */
    private OADocumentAdd.Request getPostBean() {
        //---先锁数据源，获取到PostBean，把PostBean填写进去，清空其他缓存数据源，统一赋值给PostBean
        OADocumentAdd.Request postBean;
        postBean = OADesignViewUtils.ColumnView_GetCloneDataSource(); //获取clone的数据源而不是真正的数据源
        //检查table是否为空，为空要在里面删除
        postBean = dataSingleBean.checkIsNullTable(postBean, attrBean.MasterTable);

        LogUtils.Solterel("清除空数据表之后：\n", postBean);

        // Order matters: empty tables are dropped first, then the master table is ensured with
        // KeyField, then BaseEntry is set on it, only for a re-edit.
        postBean = dataSingleBean.checkIsHadMasterTable(postBean, attrBean.MasterTable, attrBean.KeyField);

        LogUtils.Solterel("补全主表之后：\n", postBean);

        //没有获取到Code说明不是点击的重新编辑,这里还需要判断，能获取到docentry，但是获取不到Code，意味着没请求，很diao....
        //没获取到Code,加入一个docentry-base-新字段，用来处理base字段复制粘贴的时候
        if (reApprovalDocentry != null) {
            postBean = dataSingleBean.checkAndSetHadMasterTable(postBean, attrBean.MasterTable, "BaseEntry", reApprovalDocentry);
        }
        LogUtils.Solterel("移动设计器提交表数据: \n", postBean.dataSource);

        // Each call runs the whole chain again, so requestPostEditDocument, which calls it twice,
        // builds the data twice.
        return postBean;
    }

    /**
     * 请求校验单据是否合格
     *
     * @param postJson
     */
    private void requestCheckPostDocument(String postJson) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // A fresh timestamp replaces the stored eventTag, so a reply to any earlier request is
        // dropped by the handlers that compare tags.
        fragmentHold.eventTag = DateFormatUtils.getSysTimeStamp();
        OADesignHttpUtils.POST_CHECK_DOCUMENT(fragmentHold.eventTag, fragmentHold.companyId, fragmentHold.formId, postJson);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCheckDocument(final OADocumentCheck.Response result) {
        DialogUtils.get().closeLoadDialog();
        // Events with tag 0, or with another request's tag, are dropped here, after the loading
        // dialog has already been closed for them as well.
        if (result.eventTag == 0 || result.eventTag != fragmentHold.eventTag) {
            return;
        }
        LogUtils.Solterel("请求校验单据-返回数据:\n", result);
        if (result.Result != null && result.Result.size() > 0) {
            LogUtils.Solterel("校验单据存在没有通过的项");
            shouldCheckOrderValid(result, 0);//校验弹框是一步一步走的  迭代到最后一项
            return;
        }
        // Only reached when Result is null or empty; this branch fires when Code is non-zero or
        // Msg is set.
        if (result.Code != 0 || !TextUtils.isEmpty(result.Msg)) { // 判断是否是其他错误,而不是单纯的校验
            LogUtils.Solterel("校验单据出现其他错误情况");
            // The request's callback has already shown the message of a non-zero Code.
            if (result.Code == 0)
                ToastUtils.showToast(getActivity(), getString(R.string.oadesign_form_check_error)); //这里没有msg提示
            return;
        }
        LogUtils.Solterel("校验单据通过");
        // Reached when Result is null or empty, Code is 0 and Msg is empty; this counts as a
        // passed check.
        shouldSelectSendType(); // 校验通过走这一步
    }

    /**
     * 获取审批模版
     */
    private void requestApproveTemplate() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        /*documentId  单据ID 不存在的话传0*/
        TemplateList.Request request = new TemplateList.Request(
                fragmentHold.formId, 0, this.getPostBean().dataSource);
        fragmentHold.eventTag = DateFormatUtils.getSysTimeStamp();
        OADesignHttpUtils.POST_TEMPLATELIST(fragmentHold.eventTag, fragmentHold.companyId, request);
    }

    //这里判断后台是否需要审批
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultApproveTemplate(final TemplateList.Response result) {
        // Here the dialog is closed only once the tag matches. A non-zero Code does nothing
        // further.
        if (result.eventTag == 0 || result.eventTag != fragmentHold.eventTag) {
            return;
        }
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("请求审批模板-返回数据:\n", result);
        if (result.Code == 0) {
            // An empty template list sends the document directly with requestPostDocument;
            // otherwise the send screen opens with the templates.
            if (result.Result == null || result.Result.size() == 0) {
                LogUtils.Solterel("单据获取不到审批模板，直接发送");
                requestPostDocument();
            } else {
                sendData_Approve(result);
            }
        }
    }

    /**
     * 请求提交单据
     */
    private void requestPostDocument() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        fragmentHold.eventTag = DateFormatUtils.getSysTimeStamp();
        OADesignHttpUtils.POST_ADD_DOCUMENT(fragmentHold.eventTag, fragmentHold.companyId, fragmentHold.formId, GsonUtils.getFillInstance().toJson(this.getPostBean().dataSource));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultPostDocument(OADocumentAdd.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result.eventTag == 0 || result.eventTag != fragmentHold.eventTag) {
            return;
        }
        LogUtils.Solterel("请求提交单据-返回数据:\n", result);
        // Only Code 0 clears the data source and finishes. A failure leaves the form open with its
        // data.
        if (result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.send_success));
            dataSingleBean.setDataSourceNull();
            finishThisFragment(0);
        }
    }

    /**
     * 有focus 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultColumnViewEditFocus(ColumnViewEditFocusEvent.HasFocus result) {
        // HasFocus events reach every subscriber; only those carrying this fragment's frgTag are
        // kept.
        if (fragmentHold.frgTag.equals(result.frgTag)) {
            curEditFocusTag = result;
        }
    }

    /**
     * 请求单据是否可以编辑
     */
    private void requestGetDocument_CheckIsCanEdit() {
        OADesignHttpUtils.GET_CHECK_DOCISAPPROVED(dataSingleBean.getCompanyId(), fragmentHold.formId, fragmentHold.docEntry, new Callback<DocIsApproved.Response>() {
            @Override
            public void onResponse(Call<DocIsApproved.Response> call, Response<DocIsApproved.Response> response) {
                if (isDestroy) {
                    return;
                }
                final DocIsApproved.Response result = response.body();
                LogUtils.I("SAP", "返回数据:\n" + GsonUtils.getFillInstance().toJson(result));

                // The title switches to view type 2 with an edit label only when the reply has
                // Code 0 and a Result other than 1. A null body, an error or a Result of 1 shows
                // type 0. Replies after destruction are ignored.
                if (result == null || result.Code != 0 || result.Result == 1) {
                    titleView.initView(0);
                    return;
                }
                titleView.initView(2);
                titleView.setRightTextStr(titleView.getContext().getString(R.string.edit));
            }

            @Override
            public void onFailure(Call<DocIsApproved.Response> call, Throwable t) {

            }
        });

    }

    /**
     * 请求获取单据详情数据
     */
    private void requestGetDocumentDetailData() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        OADesignHttpUtils.GET_DOCUMENT_DATA(fragmentHold.companyId, fragmentHold.formId, fragmentHold.docEntry, new Callback<OADocumentBean.Response>() {
            @Override
            public void onResponse(Call<OADocumentBean.Response> call, Response<OADocumentBean.Response> response) {
                // Replies that arrive after destruction return before touching the dialog or the
                // views.
                if (isDestroy) {
                    return;
                }
                DialogUtils.get().closeLoadDialog();
                LogUtils.I("SAP", "返回数据:\n" + GsonUtils.getFillInstance().toJson(response.body()));
                final OADocumentBean.Response result = response.body();

                // A null body or a non-zero Code leaves the container empty, because createViews
                // is never reached.
                if (result == null || result.Code != 0) {
                    return;
                }

                String dataSource = GsonUtils.getFillInstance().toJson(result.Result);
                dataSingleBean.getPostDataBean().dataSource = ParseUtils.getJsonToDataSource(dataSource);
                // Type 5 keeps the raw JSON as the detail snapshot and marks every row with status
                // 3, the same value clickTitleRightBtn_EditOpen sets before opening the edit page.
                if (fragmentHold.curNavigationType == 5) {
                    //把获取到的数据源存一份 用于后退的时候判断
                    dataSingleBean.setDetailDataSource(dataSource);
                    //添加改单据在数据源中的状态
                    OADesignViewUtils.ColumnView_PutDocumentDataSource_RowStatus(dataSingleBean.getPostDataBean().dataSource, 3);
                }

                createViews();

            }

            @Override
            public void onFailure(Call<OADocumentBean.Response> call, Throwable t) {
                if (isDestroy) {
                    return;
                }
                DialogUtils.get().closeLoadDialog();
            }
        });
    }

    /**
     * 请求跟新单据
     */
    private void requestPostEditDocument() {
        LogUtils.I("SAP", "请求编辑单据-提交数据：\n" + GsonUtils.getFillInstance().toJson(this.getPostBean().dataSource));
        // Without a docEntry nothing is sent, though getPostBean has already run once for the log
        // line.
        if (TextUtils.isEmpty(fragmentHold.docEntry)) return;
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        fragmentHold.eventTag = DateFormatUtils.getSysTimeStamp();
        OADesignHttpUtils.POST_UPDATE_DOCUMENT(fragmentHold.eventTag, fragmentHold.companyId, fragmentHold.formId, fragmentHold.docEntry, GsonUtils.getFillInstance().toJson(this.getPostBean().dataSource));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultPostEditDocument(OADocumentEdit.Response result) {
        if (result.eventTag == 0 || fragmentHold.eventTag != result.eventTag) {
            return;
        }
        DialogUtils.get().closeLoadDialog();
        LogUtils.I("SAP", "请求编辑单据-返回数据:\n" + GsonUtils.getFillInstance().toJson(result));
        // Success clears the detail snapshot, so a later setLastDataSourceCover finds it empty and
        // does not reapply it.
        if (result.Code == 0) {
            dataSingleBean.setDetailDataSourceNull();
            ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
            finishThisFragment(0);
        }
    }

    /**
     * 请求报表查询
     */
    private void requestQueryDocument() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        fragmentHold.eventTag = DateFormatUtils.getSysTimeStamp();
        OADesignHttpUtils.POST_REPORT_DATA_Tank(fragmentHold.eventTag, fragmentHold.companyId, String.valueOf(fragmentHold.reportId), fragmentHold.queryId, fragmentHold.currentPage, fragmentHold.reportQueryParamRequestList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultQueryDocument(ReportQuery.Response result) {
        if (result.eventTag == 0 || result.eventTag != fragmentHold.eventTag) {
            return;
        }
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("ReportQuery返回数据:", result);
        if (result.Code == 0) {
            if (result.Result == null) {
                return;
            }
            // DataType 1 opens the HTML fragment. DataType 2 first fetches the project for queryId
            // and opens a new designer page only if that fetch succeeds. Other types do nothing.
            if (result.Result.DataType == 1) {
                StartUtils.GoOADesignHtmlFragment(getActivity(), fragmentHold.companyId, String.valueOf(fragmentHold.reportId), fragmentHold.queryId, fragmentHold.currentPage, fragmentHold.reportQueryParamRequestList);
            } else if (result.Result.DataType == 2) {
                OADesignHttpUtils.GET_PROJECT_BY_TYPE(getActivity(), fragmentHold.companyId, String.valueOf(fragmentHold.queryId), 2, new OADesignHttpUtils.OADesignCallBack() {
                    @Override
                    public void onResponse() {
                        StartUtils.GoOADesignActivityNewFragment("", fragmentHold.queryId, 2,
                                1, fragmentHold.reportQueryParamRequestList,true);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        } else {
            ToastUtils.showToast(getActivity(), result.Msg);
        }

    }

    //————————————————————————————————————————事件接受——————————————————————————————————————

    /**
     * ColumnView 更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultColumnViewRefreshValue(ColumnViewRefreshValueEvent result) {
        // The dialog is closed for every refresh event, but only events for this frgTag refresh
        // the views.
        DialogUtils.get().closeLoadDialog();
        if (result.frgTag.equals(fragmentHold.frgTag)) {
            refreshDataSource();
        }
    }


    //——————————————————————————————————基础事件———————————————————————————————————————————

    /**
     * 布局监听事件
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: with keyHeight 300, a root bottom dropping from 1800 to 1000 shrinks by 800, so
        // the input bar is shown and the current title type is saved. A later rise from 1000 to
        // 1800 hides the bar and restores that type. Zero bottoms, as on a first layout, are
        // ignored.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > fragmentHold.keyHeight) {//键盘弹出
            // The GONE check keeps repeated shrink events from overwriting the saved title type
            // with type 0.
            if (frInput.getVisibility() == View.GONE) {
                frInput.setVisibility(View.VISIBLE);
                fragmentHold.lastTitleViewType = titleView.getCurViewType();
                titleView.initView(0);
            }
        } else {
            if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > fragmentHold.keyHeight && frInput.getVisibility() == View.VISIBLE) {
                frInput.setVisibility(View.GONE);
                titleView.initView(fragmentHold.lastTitleViewType);
            }
        }
    }

    /**
     * 输入键盘事件 输入完毕
     */
    @OnClick(value = R.id.oadesign_fragment_scroll_input_ok)
    public void clickInputOK() {
        closeKeyBoard();
        clearItemColumnViewFocus();
    }

    /**
     * 输入键盘事件 取消
     */
    @OnClick(value = R.id.oadesign_fragment_scroll_input_cancel)
    public void clickInputCancel() {
        // The text is cleared before closing, while curEditFocusTag still names the focused field.
        setHasFocusColumnViewTextNull();
        closeKeyBoard();
    }

    /**
     * Title 监听
     */
    CommonTitleView.OnTitleListener mTitleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            closeKeyBoard();// 关闭虚拟键盘
            dataSingleBean.setCloneDataSourceNull();
            // When frgTag is "2" and the edit status under "1" is 1, the shared data source is
            // discarded. onDestroy repeats the same check.
            if (!TextUtils.isEmpty(fragmentHold.frgTag) && fragmentHold.frgTag.equals("2")) {
                if (dataSingleBean.getEditStatusMap().containsKey("1") && dataSingleBean.getEditStatusMap().get("1").intValue() == 1) {
                    dataSingleBean.setDataSourceNull();
                }
            }
            finishThisFragment(0);
        }

        @Override
        public void clickRight(boolean isNoDouble) {
            // Repeated clicks, reported with isNoDouble false, are ignored.
            if (isNoDouble) {
                clickTitleRightBtn(fragmentHold, formEntity.Button);
            }
        }

        @Override
        public void clickTitle(boolean isNoDouble) { // 菜单筛选
            // 只有menuFilter 有用
            if (dataSingleBean.getCurProjectEntityMapIsMenuFilter(fragmentHold.frgTag)) {
                menuFilterPopView.show(titleView);
            }
        }
    };

    /**
     * 触发按钮行为
     */
    @Override
    protected void clickTitleRightBtn_Save() {
        // Save and Confirm both validate the input and complete the data source. Save then enters
        // the send chain; Confirm only finishes the fragment.
        if (checkInputValid()) {
            shouldCompletionDataSource();
            shouldSend();
        }
    }

    @Override
    protected void clickTitleRightBtn_Confirm() {
        if (checkInputValid()) {
            shouldCompletionDataSource();
            finishThisFragment(0);
        }
    }

    @Override
    protected void clickTitleRightBtn_EditOpen() {
        // Snapshots the current data source as detail JSON and marks its rows with status 3 before
        // opening the edit page. For navigation type 2, setLastDataSourceCover reads that snapshot
        // when this page returns from the back stack.
        dataSingleBean.setDetailDataSource(GsonUtils.getFillInstance().toJson(dataSingleBean.getPostDataBean().dataSource));
        OADesignViewUtils.ColumnView_PutDocumentDataSource_RowStatus(dataSingleBean.getPostDataBean().dataSource, 3);
        StartUtils.GoOADesignActivityNewFragment(fragmentHold.companyId, fragmentHold.formId, "0", projectEntity.NavigationEditViewName, fragmentHold.docEntry, 1, 3, null);
    }

    @Override
    protected void clickTitleRightBtn_EditEnd() {
        // EditEnd and Comment_Confirm both submit an update to fragmentHold.docEntry rather than a
        // new document.
        shouldCompletionDataSource();
        requestPostEditDocument();
    }

    @Override
    protected void clickTitleRightBtn_Comment_Confirm() {
        shouldCompletionDataSource();
        requestPostEditDocument();
    }

    @Override
    protected void clickTitleRightBtn_Query() { //查询
        List<ColumnBaseView> list = OADesignViewUtils.OADesignBaseView_GetColumnViews(mContainerView.getItemViewList());
        fragmentHold.reportQueryParamRequestList = new ArrayList<>();
        for (ColumnBaseView bean : list) {
            if (bean != null) {
                String filed = bean.getFieldName();
                // Only fields whose name contains "@" become query parameters, and the name sent
                // is the part from "@" onward. Example: field "T.@Start" is sent as "@Start", with
                // its value read from the data source by table, field and index.
                if (!TextUtils.isEmpty(filed) && filed.contains("@")) {
                    String filedName = filed.substring(filed.indexOf("@"), filed.length());
                    String filedValue = OADesignViewUtils.ColumnView_GetDataSourceItemFieldValue(bean.getTableName(), bean.getFieldName(), bean.getFiledBeanInDataSourceIndex());
                    fragmentHold.reportQueryParamRequestList.add(new OADocumentExecQueryBean.Request(filedName, filedValue));
                }
            }
        }
        requestQueryDocument();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared data source on destruction under the same rule as the back button,
        // which covers exits that do not go through clickLeft.
        if (!TextUtils.isEmpty(fragmentHold.frgTag) && fragmentHold.frgTag.equals("2")) {
            if (dataSingleBean.getEditStatusMap().containsKey("1") && dataSingleBean.getEditStatusMap().get("1").intValue() == 1) {
                dataSingleBean.setDataSourceNull();
            }
        }
    }
}
