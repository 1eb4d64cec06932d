/*
 * Fills a header widget for one OA document bean. It decides which rows show, the executor,
 * approver or reviewer names, follower or countersigner names, priority tags, finish and reminder
 * times, scores, and a form entry row. A caller passes the bean to loadData for the full header or
 * to loadTargetOAModel for the form entry alone. Both store it in the shared bean field, which the
 * click handlers and network callbacks read later. Tapping the form row asks the server for print
 * templates and then opens a PDF, loads order data for one report, or falls back to plain order
 * data. Tapping the reminder row opens a time dialog and posts the new reminders; only the bean's
 * own user gets this.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetApproveControl;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.module.entity.ApproveUsersBean;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OATimerRemindBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.approve.ApproveOrderData;
import com.selrador.mobile.module.internet.approve.ApprovePrintTemplate;
import com.selrador.mobile.module.internet.oa.OAModifyRemind;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 单据头部信息：执行人/审批人/点评人、跟进人/会签人、完成时间、提醒时间、分数及表单入口
 */


public class OATogetherView extends LinearLayout {

    /**
     * Kept from the constructor and used for inflation, image loading, toasts, dialogs and
     * starting other screens.
     */
    Context context;
    /**
     * The views below are null until init has inflated the layout and bound them.
     */
    @Bind(R.id.view_approve_layout_one)
    LinearLayout layoutOne;// 包含审批人 点评人
    @Bind(R.id.view_approve_layout_two)
    LinearLayout layoutTwo;// 包含跟进人 会签人
    @Bind(R.id.view_approve_layout_three)
    LinearLayout layoutThree;// 包含完成时间
    @Bind(R.id.view_approve_layout_four)
    LinearLayout layoutFour;
    @Bind(R.id.view_approve_layout_five)
    LinearLayout layoutFive; //荣誉分、实时分

    @Bind(R.id.view_approve_excutor_hint)
    TextView excutorHintTv;//  审批人 点评人 执行人 提示
    @Bind(R.id.view_approve_excutor_name)
    TextView excutorNameTv;// 名字
    @Bind(R.id.view_approve_emergent)
    TextView emergentTv; //紧急
    @Bind(R.id.view_approve_importanc)
    TextView importancTv;// 重要 可能没有
    @Bind(R.id.view_approve_follow_hint)
    TextView followHintTv;// 跟进人 会签人 提示
    @Bind(R.id.view_approve_follow_name)
    TextView followNameTv;  // 提示 名字
    @Bind(R.id.view_approve_finish_time)
    TextView finishNameTv;  // 完成时间
    @Bind(R.id.view_approve_remind_time)
    TextView remindTimeTv;  // 提醒时间
    @Bind(R.id.view_approve_remind_time_arrow)
    ImageView remindArrowImg; //提醒时间箭头
    /**
     * Shows DftIntegralQty followed by 分; honorScoreName holds the label for it.
     */
    @Bind(R.id.view_approve_honor_score)
    TextView honorScoreTv;
    @Bind(R.id.view_approve_honor_score_txt)
    TextView honorScoreName;
    /**
     * Shown or hidden together with realScoreTv, and only when IntegralQty is above zero.
     */
    @Bind(R.id.view_approve_real_scoretv)
    TextView realScoreImg;
    @Bind(R.id.view_approve_real_score)
    TextView realScoreTv;

    //临时变量
    OATimeAlertDialog2 dialong;//提醒时间
    /**
     * Set by loadData or loadTargetOAModel. Every click handler and network callback reads this
     * field when it runs, so loading a new bean changes what a later tap acts on.
     */
    BaseOABean bean; // 数据源
    /**
     * The form entry row; both load methods set its visibility and click action.
     */
    @Bind(R.id.view_approve_design_layout)LinearLayout layoutDesign;
    @Bind(R.id.view_approve_design_icon)ImageView imgDesign;
    @Bind(R.id.view_approve_design_txt)TextView txtDesign;
    /**
     * All three constructors end in the three-argument one, so every path inflates and binds.
     */
    public OATogetherView(Context context) {
        this(context, null);
    }

    public OATogetherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation and binding happen during construction, so the bound views exist as soon as the
     * object does.
     */
    public OATogetherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Inflates view_oa_approve with this LinearLayout as parent, then binds. Binding must come
     * after inflation because the ids only exist once the layout's children are added.
     */
    private void init() {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_oa_approve, this);
        ButterKnife.bind(this);
    }
    /**
     * Only loadTargetOAModel sets this to true, and loadData never clears it. While it is true,
     * the design screen opened from order data gets no approvalOrScoreBean.
     */
    boolean isNoNeedShowBtn = false; // 判断是不是要显示 审批与点评

    /**
     * The listener is read only when a reminder update succeeds, so it can be set before or after
     * data is loaded.
     */
    public void setOAModifyRemindListener(OAModifyRemindListener oaModifyRemindListener) {
        this.oaModifyRemindListener = oaModifyRemindListener;
    }

    /**
     * Shows only the form entry row and keeps every other row hidden. It also sets
     * isNoNeedShowBtn, which stays set for the life of this view.
     */
    public void loadTargetOAModel(BaseOABean bean) {
        this.bean = bean;
        this.isNoNeedShowBtn = true;
        layoutOne.setVisibility(View.GONE);
        layoutTwo.setVisibility(View.GONE);
        layoutThree.setVisibility(View.GONE);
        layoutFour.setVisibility(View.GONE);
        layoutFive.setVisibility(View.GONE);
        layoutDesign.setVisibility(View.GONE);
        // && binds tighter than ||. So the row appears when OrderType is 2 and FormID is not
        // 29011, or whenever DataSource is longer than 10 characters, whatever the type. FormID
        // must be non-null whenever the row shows, since the next line calls equals on it.
        if (bean.OrderType == 2 && !bean.FormID.equals("29011")|| (bean.DataSource!=null && bean.DataSource.length()>10)) {
            // Form 33001 gets the fixed score icon. Other forms use ImageIndex when it is
            // non-zero, and otherwise the icon for TemplateID. A failed load shows the failed
            // icon.
            if (bean.FormID.equals(String.valueOf(33001))) {
                Glide.with(context).load(R.mipmap.icon_score).error(R.mipmap.frg_work_home_icon_failed).centerCrop().into(imgDesign);
            } else {
                Glide.with(context).load(bean.ImageIndex == 0 ? getIconByTemplateID(bean.TemplateID) : OAHelpUtils.getIconByImageIndex(bean.ImageIndex)).error(R.mipmap.frg_work_home_icon_failed).centerCrop().into(imgDesign);
            }
            txtDesign.setText(bean.FormName);
            layoutDesign.setVisibility(View.VISIBLE);
            layoutDesign.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a DataSource longer than 10 characters, the design screen opens
                    // directly, using BaseEntry as docEntry and no fetched data. Otherwise the
                    // print-template request runs.
                    if (bean.DataSource != null && bean.DataSource.length() > 10) {
                        DesignParamHold paramHold = new DesignParamHold();
                        paramHold.companyId = bean.CompanyID;
                        paramHold.createUserSign = bean.UserSign;
                        paramHold.formId = bean.FormID;
                        paramHold.projectType = 1;
                        paramHold.navigationType = 2;
                        paramHold.docEntry = String.valueOf(bean.BaseEntry);
                        StartUtils.GoOADesignActivity(getContext(), paramHold);
                    } else {
                        getOrderPrintTemplates();
                    }
                }
            });
        }else{
            layoutDesign.setVisibility(GONE);
        }
    }

    OAModifyRemindListener oaModifyRemindListener; // 提醒回调

    /**
     * Builds the full header. All rows are hidden first, so a reused view keeps nothing from the
     * previous bean. Each branch then turns on only the rows its OrderType needs. For example,
     * OrderType 6 with Importance 3 shows rows one, two and four with both tags.
     */
    public void loadData(BaseOABean bean) {
        this.bean = bean;
        layoutOne.setVisibility(View.GONE);
        layoutTwo.setVisibility(View.GONE);
        layoutThree.setVisibility(View.GONE);
        layoutFour.setVisibility(View.GONE);
        layoutFive.setVisibility(View.GONE);
        layoutDesign.setVisibility(View.GONE);
        // OrderType 12 is handled on its own. Only when Status is 0 does row one show the
        // reviewer, and the finish, reminder and form rows stay hidden.
        if (bean.OrderType == 12) {
            // 点评页面
            if (bean.Status==0){
                layoutOne.setVisibility(View.VISIBLE);
                excutorHintTv.setText("点评人");
                // The name comes from the local user table, looked up by company and ExecUser; a
                // missing user shows an empty name.
                UserT userT = DbUtils.query_User_By_CompanyID_UserSign(bean.CompanyID,bean.ExecUser);
                excutorNameTv.setText(userT == null ? "" : userT.UserName);
            }
        } else {
            if (bean.OrderType == 6) {
                // 业务单据 重要  紧急 执行人 跟进人
                layoutOne.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.VISIBLE);
                layoutFour.setVisibility(View.VISIBLE);
                excutorHintTv.setText("执行人");
                followHintTv.setText("跟进人");

                UserT execUser = DbUtils.query_User_By_CompanyID_UserSign(bean.CompanyID, bean.ExecUser);
                UserT followUser = DbUtils.query_User_By_CompanyID_UserSign(bean.CompanyID, bean.FollowUser);
                excutorNameTv.setText(execUser != null ? execUser.UserName : "");
                followNameTv.setText(followUser != null ? followUser.UserName : "");

                // 优先级相关
                if (bean.Importance == 0) {
                    importancTv.setVisibility(View.GONE);
                    emergentTv.setVisibility(View.GONE);
                } else if (bean.Importance == 1) {
                    importancTv.setVisibility(View.VISIBLE);
                    emergentTv.setVisibility(View.GONE);
                } else if (bean.Importance == 2) {
                    importancTv.setVisibility(View.GONE);
                    emergentTv.setVisibility(View.VISIBLE);
                } else if (bean.Importance == 3) {
                    importancTv.setVisibility(View.VISIBLE);
                    emergentTv.setVisibility(View.VISIBLE);
                }
                // Example: DftIntegralQty 5 with DftIntegralType 1 shows row five reading 现金分 and
                // 5分. With 0 points, row five stays hidden, though its texts are still set.
                layoutFive.setVisibility(bean.DftIntegralQty > 0 ? View.VISIBLE : View.GONE);
                honorScoreName.setText(bean.DftIntegralType == 1 ? "现金分" : "荣誉分");

                honorScoreTv.setText(bean.DftIntegralQty + "分");

                realScoreImg.setVisibility(bean.IntegralQty > 0 ? View.VISIBLE : View.GONE);
                realScoreTv.setVisibility(bean.IntegralQty > 0 ? View.VISIBLE : View.GONE);
                realScoreTv.setText(bean.IntegralQty + "分");
            } else if (bean.OrderType == 2) {
                // ApproveUsers must be non-null here. Users with Countersign 0 are joined into the
                // approver text and all others into the countersigner text, each name followed by
                // a full-width comma. Row two appears only if at least one countersigner exists.
                if (bean.ApproveUsers.size() > 0) {
                    String strExcutor = "";
                    String strFollow = "";
                    layoutOne.setVisibility(View.VISIBLE); // 必有审批人
                    for (ApproveUsersBean usersBean : bean.ApproveUsers) {
                        if (usersBean.Countersign == 0) {
                            excutorHintTv.setText("审批人");
                            strExcutor += (usersBean.UserName + "，");
                        } else {
                            layoutTwo.setVisibility(View.VISIBLE);
                            followHintTv.setText("会签人");
                            strFollow += (usersBean.UserName + "，");
                        }
                    }
                    // Drops the trailing comma. Example: approvers A and B build A，B， which is
                    // trimmed to A，B. When no approver is found, the name text is not touched and
                    // keeps whatever it showed before.
                    if (!TextUtils.isEmpty(strExcutor)) {
                        strExcutor = strExcutor.substring(0, strExcutor.length() - 1);
                        excutorNameTv.setText(strExcutor);
                    }
                    if (!TextUtils.isEmpty(strFollow)) {
                        strFollow = strFollow.substring(0, strFollow.length() - 1);
                        followNameTv.setText(strFollow);
                    }
                } else {
                    layoutOne.setVisibility(GONE);
                }
            }
            // 完成时间
            if (!TextUtils.isEmpty(bean.FinishDate)) {
                layoutThree.setVisibility(View.VISIBLE);
                finishNameTv.setText(DateFormatUtils.translateUTCToDate(bean.FinishDate, "MM.dd (EEEE) HH:mm"));
            }
            //提醒时间
            remindTimeTv.setText("不提醒");
            if (bean.TimerRemind != null && bean.TimerRemind.Items != null && bean.TimerRemind.Items.size() > 0) {
                String str = "";
                // Texts are appended in item order. Type 1 adds the on-time label, type 2 an
                // advance label with the formatted minutes, and type 3 the formatted fixed time.
                // Type 0 resets the text to 不提醒, dropping what came before it but not what
                // follows. Example: a type 1 item then a type 2 item read 正点提醒 followed by 提前 and
                // the minutes. Other types add nothing.
                for (OATimerRemindBean.OATimeItemsBean item : bean.TimerRemind.Items) {
                    switch (item.TimerType) {
                        case 0:
                            str = "不提醒";
                            break;
                        case 1:
                            str += "正点提醒 ";
                            break;
                        case 2:
                            str += " 提前" + DateFormatUtils.translateMinute(item.Minute);
                            break;
                        case 3:
                            str += DateFormatUtils.translateUTCToDate(item.FiexdTime, "MM.dd (EEEE) HH:mm");
                            break;
                    }
                }
                remindTimeTv.setText(str);
            }
            //修改提醒时间
            if (bean.UserSign == UserConfig.getInstance().getUserSign()) {
                remindArrowImg.setVisibility(View.VISIBLE);
                RemindOnClickListener listener = new RemindOnClickListener();
                remindArrowImg.setOnClickListener(listener);
                remindTimeTv.setOnClickListener(listener);
            } else {
                remindArrowImg.setVisibility(View.GONE);
            }

            // Unlike loadTargetOAModel, DataSource is not checked here, and a tap always goes
            // through the print-template request.
            if (bean.OrderType == 2 && !bean.FormID.equals("29011")){
                if (bean.FormID.equals(String.valueOf(33001))) {
                    Glide.with(context).load(R.mipmap.icon_score).error(R.mipmap.frg_work_home_icon_failed).centerCrop().into(imgDesign);
                } else {
                    Glide.with(context).load(bean.ImageIndex == 0 ? getIconByTemplateID(bean.TemplateID) : OAHelpUtils.getIconByImageIndex(bean.ImageIndex)).error(R.mipmap.frg_work_home_icon_failed).centerCrop().into(imgDesign);
                }
                txtDesign.setText(bean.FormName);
                layoutDesign.setVisibility(View.VISIBLE);
                layoutDesign.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getOrderPrintTemplates();
                    }
                });
            }else{
                layoutDesign.setVisibility(GONE);
            }
        }
    }

    /**
     * Maps the five built-in template ids to their approval icons; any other id returns -1.
     */
    private int getIconByTemplateID (int templateID) {
        int rid = -1;
        switch (templateID) {
            // 报销
            case -100000:
                rid = R.mipmap.icon_approval_cash_expenses;
                break;
            // 下班
            case -100001:
                rid = R.mipmap.icon_approval_off_work;
                break;
            // 借款
            case -100002:
                rid = R.mipmap.icon_approval_borrow_money;
                break;
            // 付款
            case -100003:
                rid = R.mipmap.icon_approval_payment;
                break;
            // 出差
            case -100004:
                rid = R.mipmap.icon_approval_business_trip;
                break;
        }
        return rid;
    }

    /**
     * Opens target 253 through StartUtils. The bundle carries the order data JSON, score function
     * 2, user choice turned off, and the bean's company.
     */
    private void goScoreApprove(String DataSource) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_score_function", 2);
        bundle.putString("bundle_oa_design_data_source",DataSource);
        bundle.putBoolean("not_choose_user",true);
        bundle.putInt("bundle_company_id", bean.CompanyID);
        StartUtils.Go(context, bundle, 253);
    }

    /**
     * 获取审批模板
     */
    private void getOrderPrintTemplates() {
        // Asks for the print templates of the current bean's order. An unsuccessful response, an
        // empty body, a null or empty list, or a network failure falls back to getApproveData, so
        // the user still reaches the order data.
        NetApproveControl.GET_ORDER_PRINT_TEMPLATE(bean.CompanyID, bean.DocEntry, bean.FormID, new Callback<ApprovePrintTemplate.Response>() {
            @Override
            public void onResponse(Call<ApprovePrintTemplate.Response> call, final Response<ApprovePrintTemplate.Response> response) {
                LogUtils.SAP("请求审批模板列表返回", response);
                if (response.isSuccess() && response.body() != null) {
                    ApprovePrintTemplate.Response result = response.body();
                    final List<ApprovePrintTemplate.PrintItem> printItems = result.Result;
                    if (printItems != null && !printItems.isEmpty()){
                        // One template needs no choice. A PdfPreview of 1 opens the PDF in an
                        // external viewer, and any other value loads order data for that ReportID.
                        if (printItems.size() == 1) {
                            if (printItems.get(0).PdfPreview == 1) {
                                String pdfURLString = NetApproveControl.apiApproveApproveOrderToPdf(bean.CompanyID, bean.DocEntry, printItems.get(0).ReportID);
                                if (null != response.raw()){
                                    okhttp3.Response tRes = response.raw();
                                    if (null != tRes.request().url()){
                                        // The PDF path is made absolute using the server root of
                                        // the request that was just answered. The request URL is
                                        // cut at the template API path, and the part before it is
                                        // kept as a prefix. Example: a root followed by
                                        // api/Approve/v1/OrderPrintTemplate leaves that root.
                                        // Without a raw response or URL, the path is used alone.
                                        pdfURLString = tRes.request().url().toString().split("api/Approve/v1/OrderPrintTemplate")[0] + pdfURLString;
                                    }
                                }
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(pdfURLString);
                                intent.setData(content_url);
                                context.startActivity(intent);
                            } else {
                                getApproveData2(printItems.get(0).ReportID);
                            }
                        } else if (printItems.size() > 1){
                            // With several templates, their ReportNames fill a list dialog whose
                            // item index matches printItems, so the chosen entry maps straight
                            // back to its template.
                            String[] items = new String[printItems.size()];
                            for (int i = 0; i < printItems.size(); i++) {
                                items[i] = printItems.get(i).ReportName;
                            }
                            String tempHeadUrl = "";
                            if (null != response.raw()){
                                okhttp3.Response tRes = response.raw();
                                if (null != tRes.request().url()){
                                    // The root is computed once before the dialog and captured for
                                    // the click. It stays empty if the raw response or its URL is
                                    // missing.
                                    tempHeadUrl = tRes.request().url().toString().split("api/Approve/v1/OrderPrintTemplate")[0];
                                }
                            }
                            final String fTempHeadURL = tempHeadUrl;
                            DialogUtils.get().showListMenuDialog(getContext(), true, "请选择模板", items, new DialogUtils.DialogItemBack() {
                                @Override
                                public void clickItem(int index, String str) {
                                    if (printItems.get(index).PdfPreview == 1) {
                                        String pdfURLString = fTempHeadURL + NetApproveControl.apiApproveApproveOrderToPdf(bean.CompanyID, bean.DocEntry, printItems.get(index).ReportID);
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(pdfURLString);
                                        intent.setData(content_url);
                                        context.startActivity(intent);
                                    } else {
                                        getApproveData2(printItems.get(index).ReportID);
                                    }
                                }
                            });
                        }
                    } else {
                        getApproveData(bean);
                    }
                } else {
                    getApproveData(bean);
                }
            }

            @Override
            public void onFailure(Call<ApprovePrintTemplate.Response> call, Throwable throwable) {
                getApproveData(bean);
            }
        });
    }

    // 得到审批数据
    private void getApproveData(final BaseOABean bean) {
        // Fetches the order data without a report id. Nothing happens when the response is
        // unsuccessful or Result is null, and DataType values other than 0, 1 and 2 are ignored.
        // The body must be non-null on success, since Result is read from it directly.
        NetApproveControl.GET_APPROVE_ORDER_DATA(bean.CompanyID, bean.DocEntry, new Callback<ApproveOrderData.Response>() {
            @Override
            public void onResponse(Call<ApproveOrderData.Response> call, Response<ApproveOrderData.Response> response) {
                if (response.isSuccess()) {
                    ApproveOrderData.Response result = response.body();
                    if (result.Result != null) {
                        switch (result.Result.DataType) {
                            case 0: // 无数据
                                ToastUtils.showToast(context, "没数据");
                                break;
                            case 1: // htmlPage
                                // 显示审批 或 评分 按钮
                                int showIndex = bean.showApprovalOrScroeBtn();
                                StartUtils.GoHTMLActivity(context, UserConfig.getInstance().getUserSign(), showIndex != 0 ? bean : null, result.Result.Html, txtDesign.getText().toString());
                                break;
                            case 2:
                            {
                                // Form 33001 goes to the score screen. Any other form opens the
                                // design screen in navigation type 2, with OrderData serialized to
                                // JSON as its data source and DocEntry as docEntry.
                                if (bean.FormID.equals(String.valueOf(33001))) {
                                    goScoreApprove(GsonUtils.getFillInstance().toJson(result.Result.OrderData));
                                } else {
                                    DesignParamHold paramHold = new DesignParamHold();
                                    paramHold.companyId = bean.CompanyID;
                                    paramHold.createUserSign = bean.UserSign;
                                    paramHold.formId = bean.FormID;
                                    paramHold.projectType = 1;
                                    paramHold.navigationType = 2;
                                    paramHold.dataSource = (GsonUtils.getFillInstance().toJson(result.Result.OrderData));
                                    paramHold.docEntry = String.valueOf(bean.DocEntry);
                                    // approvalOrScoreBean is left unset once loadTargetOAModel has
                                    // run. Otherwise it is the bean only when a button should
                                    // show.
                                    if (!isNoNeedShowBtn) {
                                        paramHold.approvalOrScoreBean = bean.showApprovalOrScroeBtn() != 0 ? bean : null;
                                    }
                                    StartUtils.GoOADesignActivity(context, paramHold);
                                }
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApproveOrderData.Response> call, Throwable t) {
                ToastUtils.showToast(context, "网络连接失败");
            }
        });
    }

    // 得到审批数据
    private void getApproveData2(long ReportID) {
        // Same routing as getApproveData, but the order data is requested for one chosen ReportID.
        // It reads the bean field rather than a parameter.
        NetApproveControl.GET_APPROVE_ORDER_DATA2(bean.CompanyID, bean.DocEntry, ReportID, new Callback<ApproveOrderData.Response>() {
            @Override
            public void onResponse(Call<ApproveOrderData.Response> call, Response<ApproveOrderData.Response> response) {
                if (response.isSuccess()) {
                    ApproveOrderData.Response result = response.body();
                    if (result.Result != null) {
                        switch (result.Result.DataType) {
                            case 0: // 无数据
                                ToastUtils.showToast(context, "没数据");
                                break;
                            case 1: // htmlPage
                                // 显示审批 或 评分 按钮
                                int showIndex = bean.showApprovalOrScroeBtn();
                                StartUtils.GoHTMLActivity(context, UserConfig.getInstance().getUserSign(), showIndex != 0 ? bean : null, result.Result.Html, txtDesign.getText().toString());
                                break;
                            case 2:
                            {
                                if (bean.FormID.equals(String.valueOf(33001))) {
                                    goScoreApprove(GsonUtils.getFillInstance().toJson(result.Result.OrderData));
                                } else {
                                    DesignParamHold paramHold = new DesignParamHold();
                                    paramHold.companyId = bean.CompanyID;
                                    paramHold.createUserSign = bean.UserSign;
                                    paramHold.formId = bean.FormID;
                                    paramHold.projectType = 1;
                                    paramHold.navigationType = 2;
                                    paramHold.dataSource = (GsonUtils.getFillInstance().toJson(result.Result.OrderData));
                                    paramHold.docEntry = String.valueOf(bean.DocEntry);
                                    if (!isNoNeedShowBtn) {
                                        paramHold.approvalOrScoreBean = bean.showApprovalOrScroeBtn() != 0 ? bean : null;
                                    }
                                    StartUtils.GoOADesignActivity(context, paramHold);
                                }
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApproveOrderData.Response> call, Throwable t) {
                ToastUtils.showToast(context, "网络连接失败");
            }
        });
    }

    /**
     * Called only after the server answers a reminder update with Code 0.
     */
    public interface OAModifyRemindListener {// 提醒修改成功回调
        void modifyRemindRemindSucess();
    }

    /**
     * The dialog and its OK listener are built on the first tap and reused afterwards. So the
     * dialog is seeded with the reminder items of the bean loaded at that first tap, while the
     * listener reads the bean field when OK is pressed.
     */
    class RemindOnClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (dialong == null) {
                dialong = new OATimeAlertDialog2(context);
                if (bean.TimerRemind != null) {
                    dialong.setData(bean.TimerRemind.Items);
                }
                dialong.setOnDialogOkListener(new OATimeAlertDialog2.OnDialogOkListener() {
                    @Override
                    public void onClick(List<OATimeAlertDialog2.Model> models) {
                        //判断时间冲突
                        if (!TextUtils.isEmpty(bean.FinishDate)) {
                            int time = DateFormatUtils.intervalUtcTime(bean.FinishDate);
                            for (OATimeAlertDialog2.Model item : models) {
                                if (item.TimerType == 2 && item.minute > time) {
                                    ToastUtils.showToast(context, "提醒时间不能超过完成时间");
                                    return;
                                }
                            }
                        }
                        final OATimerRemindBean oaTimerRemindBean = new OATimerRemindBean(models);
                        // Posts the whole new reminder set for the bean's company, order type and
                        // DocEntry. The listener and the success toast fire only when Code is 0.
                        // Any other code shows its Msg, and an unsuccessful HTTP response shows
                        // nothing.
                        NetOAControl.POST_MODIFY_REMINDORREPEAT(bean.CompanyID, bean.OrderType, bean.DocEntry, 1, oaTimerRemindBean, new Callback<OAModifyRemind.Response>() {
                            @Override
                            public void onResponse(Call<OAModifyRemind.Response> call, Response<OAModifyRemind.Response> response) {
                                if (response.isSuccess()) {
                                    OAModifyRemind.Response result = response.body();
                                    if (result.Code == 0) {
                                        if (oaModifyRemindListener != null) {
                                            oaModifyRemindListener.modifyRemindRemindSucess();
                                        }
                                        ToastUtils.showToast(context, "设置提醒成功");
                                    } else {
                                        ToastUtils.showToast(context, result.Msg);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<OAModifyRemind.Response> call, Throwable t) {
                                ToastUtils.showToast(context, "连接网络失败");
                            }
                        });
                    }
                });
            }
            dialong.show();
        }
    }

    /**
     * Converts dialog models to reminder items one by one; an empty list gives null rather than an
     * empty list.
     */
    private List<OATimerRemindBean.OATimeItemsBean> transform(List<OATimeAlertDialog2.Model> TimeAlertModels) {
        List<OATimerRemindBean.OATimeItemsBean> TimeEntitys = null;
        if (TimeAlertModels.size() > 0) {
            TimeEntitys = new ArrayList<>();
            for (OATimeAlertDialog2.Model item :
                    TimeAlertModels) {
                TimeEntitys.add(new OATimerRemindBean.OATimeItemsBean(item));
            }
        }
        return TimeEntitys;
    }
}
