/*
 * A fragment that posts a comment, a daily, weekly or monthly report, a score, or an approve or
 * reject decision on an OA document. The style code inherited from the parent picks which one.
 * onCreate reads document keys and defaults from the arguments, and initUI and initTitle then
 * shape the screen for that style. The title's right button runs baseCheckInput and then one
 * publish method. Each publish method fills a request bean from the typed text, @-mentions and
 * attachments and sends it through OARequestControl with an operation code. On success it deletes
 * the saved draft and finishes the activity with RESULT_OK. getBaseBeanForDraft rebuilds the same
 * beans to save a draft, and setDraft puts a saved bean back.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.LookICContactList;
import com.selrador.mobile.module.internet.icquery.StockModel;
import com.selrador.mobile.module.internet.oa.OAScore;
import com.selrador.mobile.module.internet.oa.OATaskStatusChange;
import com.selrador.mobile.module.internet.ordertrack.DocCommentCreate;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * des:OA 点评，评核基类
 */
public class OABaseCommentFragment extends OABaseCreateFragment {

    /**
     * Request code for the partner picker started in initComment; onActivityResult matches on it
     * to read the chosen partner.
     */
    private final static int RESULT_IC_PARTNER = 926;//合作伙伴

    private int BaseCode;
    private CompanyT companyT;
    private String formID;
    private String formName;
    private long DocSecKey;
    private long createUserSign;
    private int orderType;
    private int companyID;
    /**
     * When set, or when WtmCode is above 0, initApproveYesUI returns before it sets up the
     * next-approver picker.
     */
    private boolean isCountersign = false;
    private int WtmCode;
    private long approveId;
    private long docEntry;
    /**
     * The three request beans are rebuilt by their set methods before every send and every draft
     * save, so the publish path and the draft path fill them in the same way.
     */
    private OATaskStatusChange.Request oaTaskStatusBean;
    private OAScore.Request oaScoreBean;
    private OACommentBean commentBean;
    /**
     * When set, initTitle replaces the content hint with 回复 plus this name.
     */
    private String toUserName;//回复对象，用于输入框提示
    private int dftintegral_type;//1现金分，其余为荣誉分
    /**
     * Prefilled into the editable integral field on the score screen for orderType 6.
     */
    private int dftintegral_qty;

    /**
     * The chosen partner. It comes from the arguments, from a single-entry Stocks list, or from
     * the picker result. setArguments sends its user sign and company id unless the all-partners
     * toggle is on.
     */
    private StockModel stockModel;
    /**
     * Candidate partners. They decide whether the picker is needed and are handed to the picker as
     * its content.
     */
    private List<StockModel> Stocks;

    /**
     * These fields are filled by the companion ViewBinder, so they are null until binding has run.
     */
    @Bind(R.id.frg_work_oa_base_create_ratingBar)
    MaterialRatingBar ratingBar;
    @Bind(R.id.frg_work_oa_base_create_partner_all)
    CommonItemView isAllPartner;
    @Bind(R.id.frg_work_oa_base_create_partner_to)
    CommonItemView itemPartner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The user's current company is used only when the key is absent; with no arguments at
            // all companyID stays 0, which sends later requests down the company-0 paths.
            companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
            orderType = bundle.getInt("key_ordertype");
            WtmCode = bundle.getInt("bundle_key_wtmcode");
            docEntry = bundle.getLong("key_docentry");
            // The empty-string default keeps formID non-null when the key is missing, because
            // later code calls formID.equals directly.
            formID = bundle.getString("bundle_form_id", "");
            formName = bundle.getString("bundle_form_name");
            DocSecKey = bundle.getLong("bundle_doc_seckey");
            approveId = bundle.getLong("bundle_key_approveid");
            BaseCode = bundle.getInt("bundle_key_basecode");
            toUserName = bundle.getString("bundle_key_to_user");
            // -1 marks a missing creator. The value is used both to build the approver filter and
            // to reject choosing the creator as the next approver.
            createUserSign = bundle.getLong("bundle_key_create_user_sign", -1);
            isCountersign = bundle.getBoolean("bundle_key_countersign", false);
            dftintegral_type = bundle.getInt("bundle_key_dftintegral_type");
            dftintegral_qty = bundle.getInt("bundle_key_dftintegral_qty");

            // containsKey leaves the field null when the key is absent. The casts rely on the
            // sender storing a StockModel and a List of StockModel under these keys.
            if (bundle.containsKey("key_stock"))
                stockModel = (StockModel) bundle.getSerializable("key_stock");
            if (bundle.containsKey("key_stocks"))
                Stocks = (List<StockModel>) bundle.getSerializable("key_stocks");
        }
        // companyT may be null when no row matches; initTitle checks for that before reading
        // ShortName.
        companyT = DbUtils.query_Company_By_CompanyID(companyID);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the earlier partner in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_IC_PARTNER:
                    if (data == null)
                        return;
                    // Only the first returned contact is used. For example, if two contacts come
                    // back, the second is ignored.
                    List<LookICContactList.ChildModel> childModels = (List<LookICContactList.ChildModel>) data.getSerializableExtra("result_content");
                    if (childModels != null && childModels.size() > 0) {
                        this.stockModel = BeanToBean.icModelToStockBean(childModels.get(0));
                        // If the conversion yields null, the item's right text is cleared to empty
                        // instead of showing a name.
                        itemPartner.setRightTextValueString(stockModel != null ? this.stockModel.ItemUserName : "");
                    }
                    break;
            }
        }
    }


    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        super.initUI(savedInstanceState, contentView);
        // orderType 20 hides pictures, location and items 1, 3 and 4; every other order type only
        // hides item 4.
        if (orderType == 20) {
            initTarget();
        } else {
            setItemVisableCheckable(4, View.GONE, false);
        }
        // Note that style 1010 gets the comment layout here, but clickRight sends it as a weekly
        // report through publishReport(2).
        switch (style) {
            case 1001:
                initComment();
                break;
            case 1003:
            case 1008:
                initReportUI();
                break;
            case 1004:
                initReViewUI();
                break;
            case 1005:
                initApproveYesUI();
                break;
            case 1006:
                initApproveNOUI();
                break;
            case 1010:
                initComment();
                break;
            case 1012:
            case 1013:
                initOrderStackUI();
                break;
        }
    }

    /**
     * 初始化评论
     */
    private void initComment() {
        edt_title_layout.setVisibility(View.GONE);
        edt_content.setHint("请输入评论内容");
        item_sent_to.setVisibility(View.GONE);
        // Partner selection applies only when formID is 90002; for other forms only the title,
        // hint and send-to row change.
        if (formID.equals(String.valueOf(90002))) {
            setItemVisableCheckable(3, View.GONE, false);
            // Applies only when BaseCode is 0 and no partner came in the arguments. With exactly
            // one candidate it is picked automatically and both rows stay hidden. With a null
            // list, an empty list or several candidates, the toggle and the picker are shown.
            if (BaseCode == 0 && stockModel == null) {
                if (Stocks != null && Stocks.size() == 1) {
                    isAllPartner.setVisibility(View.GONE);
                    itemPartner.setVisibility(View.GONE);
                    stockModel = Stocks.get(0);
                } else {//只有多个合作伙伴才需要选
                    isAllPartner.setVisibility(View.VISIBLE);
                    itemPartner.setVisibility(View.VISIBLE);
                    itemPartner.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
                        @Override
                        public void clickItem(int ViewId) {
                            // The current pick goes in as previous_data and the candidates go in
                            // as content_data, each converted to the picker's contact model.
                            Bundle bundle = getBundle();
                            if (OABaseCommentFragment.this.stockModel != null) {
                                List<LookICContactList.ChildModel> childModels = new ArrayList<>();
                                childModels.add(BeanToBean.icStockBeanToModel(stockModel));
                                bundle.putSerializable("previous_data", (Serializable) childModels);
                            }
                            if (OABaseCommentFragment.this.Stocks != null)
                                bundle.putSerializable("content_data", (Serializable) BeanToBean.icStockBeanToModels(Stocks));
                            // RESULT_IC_PARTNER is the request code, so the reply comes back to
                            // onActivityResult; 686 is passed through to StartUtils as given.
                            StartUtils.GoForResult(OABaseCommentFragment.this, bundle, 686, RESULT_IC_PARTNER);
                        }
                    });
                    isAllPartner.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
                        @Override
                        public void changed(ToggleButton toggleButton, boolean isChecked) {
                            // Turning the toggle on hides the picker. baseCheckInput then no
                            // longer demands a partner, and setArguments leaves the base user and
                            // company unset.
                            itemPartner.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                        }
                    });
                }
            }
        }
    }

    /**
     * 初始化日，月报
     */
    private void initReportUI() {
        edt_title_layout.setVisibility(View.GONE);
        item_sent_to.setVisibility(View.GONE);
    }

    /**
     * 初始化评核
     */
    private void initReViewUI() {
        edt_title_layout.setVisibility(View.GONE);
        item_sent_to.setVisibility(View.GONE);
        // The rating bar appears only on the score screen. Any rating of at least 1 makes
        // baseCheckInput pass even when the text is empty.
        ratingBar.setVisibility(View.VISIBLE);
        // For orderType 6, commonselect becomes an editable integral field labelled 现金分 when
        // dftintegral_type is 1 and 荣誉分 otherwise. setOAScoreBean later parses the entered text as
        // an integer.
        if (orderType == 6) {
            commonselect.setVisibility(View.VISIBLE);
            commonselect.setLeftTextString(dftintegral_type == 1 ? "现金分" : "荣誉分");
            commonselect.setRightEditString("" + dftintegral_qty);
            commonselect.setRightEditHintString("点击这里输入");
            commonselect.initView(4);
            commonselect.setRightEditInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * 初始化审批通过
     */
    private void initApproveYesUI() {
        edt_title_layout.setVisibility(View.GONE);
        item_sent_to.setVisibility(View.GONE);
        // Countersign, or a WtmCode above 0, leaves the next-approver row hidden, so
        // setApproveArguments reads whatever selectCommonUserResult holds without this setup.
        if (isCountersign || WtmCode > 0) {
            return;
        }
        commonselect.setVisibility(View.VISIBLE);
        commonselect.setLeftTextString("下一个审批人");
        commonselect.setRightTextValueString("请选择");
        initCommonUserResult("选择下一个审批人", true);
        List<UserT> userTs = new ArrayList<>();
        // The creator's sign is put into the picker's filterUsers list, and publishApproveOK also
        // refuses a next approver equal to createUserSign.
        UserT userT = new UserT(createUserSign);
        userTs.add(userT);
        selectCommonUserResult.filterUsers = userTs;
    }

    /**
     * 初始化审批不通过
     */
    private void initApproveNOUI() {
        edt_title_layout.setVisibility(View.GONE);
        item_sent_to.setVisibility(View.GONE);
    }

    /**
     * 初始化发送目标
     */
    private void initTarget() {
        list_pic.setVisibility(View.GONE);
        txt_location.setVisibility(View.GONE);
        setItemVisableCheckable(1, View.GONE, false);
        setItemVisableCheckable(3, View.GONE, false);
        setItemVisableCheckable(4, View.GONE, false);
    }

    /**
     * 初始化订单追踪评论
     */
    private void initOrderStackUI() {
        setItemVisableCheckable(3, View.GONE, false);
        edt_title_layout.setVisibility(View.GONE);
        item_sent_to.setVisibility(View.GONE);
    }

    @Override
    protected void initTitle(String secTitle) {
        super.initTitle(secTitle);
        // orderType 16, orderType 17 with company 0, and styles 1012 and 1013 with company 0 use
        // title layout 2. publishComment and publishOrderStack send these same cases with company
        // 0.
        if (orderType == 16 || (orderType == 17 && companyID == 0)) {
            titleView.initView(2);
        } else if ((style == 1012 || style == 1013) && companyID == 0) {
            titleView.initView(2);
        }
        // The right title button is labelled 发送 and, through clickRight below, sends whichever
        // form the style selected.
        titleView.setRightTextStr("发送");
        // When no company row was found, the subtitle is left unchanged.
        if (companyT != null)
            titleView.setSecondTitleStr(companyT.ShortName);

        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                // keyBackPress is asked first; the activity is finished only when it returns
                // false.
                if (!keyBackPress())
                    getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // This shared check runs once before dispatch. publishReView and publishApproveOK
                // add their own checks after it.
                if (baseCheckInput()) {
                    switch (style) {
                        case 1001://评论
                            // A comment on form 90002 goes through the order-tracking request,
                            // which carries the partner and company fields.
                            if (formID.equals(String.valueOf(90002))) {
                                publishOrderStack();
                            } else {
                                publishComment();
                            }
                            break;
                        case 1003: //日报
                            publishReport(3);
                            break;
                        case 1004://评核
                            publishReView();
                            break;
                        case 1005://审批通过
                            publishApproveOK(1);
                            break;
                        case 1006://审批不通过
                            publishApproveOK(2);
                            break;
                        case 1008://月报
                            publishReport(1);
                            break;
                        case 1010://周报
                            publishReport(2);
                            break;
                        case 1012://订单追踪点评
                        case 1013:
                            publishOrderStack();
                            break;
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(toUserName))
            edt_content.setHint("回复" + toUserName);
    }

    @Override
    protected boolean baseCheckInput() {
        // The checks run in order. A missing partner blocks first when the picker is visible. Then
        // a rating of at least 1 passes. Then non-empty text passes, and approval styles 1005 and
        // 1006 pass even when blank. Only after those are the attachments looked at.
        if (formID.equals(String.valueOf(90002)) && itemPartner.getVisibility() == View.VISIBLE && stockModel == null){
            ToastUtils.showToast(getActivity(), "请选择一个合作伙伴");
            return false;
        } else if ((int) ratingBar.getRating() > 0) {
            return true;
        } else if (!baseIsEmpty(edt_content.getText().toString()) || style == 1005 || style == 1006) {
            return true;
        } else if (mAttachmentBeans.size() == 0) {
            ToastUtils.showToast(getActivity(), "内容不能为空");
            return false;
        } else if (mAttachmentBeans.size() == 1 && mAttachmentBeans.get(0).MediaType == 5) {
            ToastUtils.showToast(getActivity(), "内容不能为空");
            return false;
        }
        return true;
    }

    //发送日，周，月汇报
    private void publishReport(final int TaskType) {
        // The loading dialog is shown before the request; the success path and the fail path each
        // close it.
        DialogUtils.get().showLoadDialog(getActivity(), "正在提交");
        setReportArgument(TaskType);
        // Operation 7 carries the task status bean and the attachments; the returned control is
        // kept in the inherited contol field.
        contol = new OARequestControl().setCompanyID(companyID).startRequest(7, oaTaskStatusBean, mAttachmentBeans);
        contol.setRequestListener(new OARequestControl.RequestListener() {

            @Override
            public void success() {
                // Once the fragment is destroyed, a late success does nothing, so no closed
                // activity is touched.
                if (isDestroy)
                    return;
                // The shared reload flag moves from 1 to 2 only when it was 1; any other value is
                // left as it is.
                if (StartUtils.isNeedReloadUIForApprovalAndScore == 1)
                    StartUtils.isNeedReloadUIForApprovalAndScore = 2;
                // The draft keyed by company and draftTimeStamp is deleted only on success, so a
                // failed send keeps it.
                DbUtils.delete_DraftBoxT_By_CompanyID_UserSign_Stamp(companyID, draftTimeStamp);
                DialogUtils.get().closeLoadDialog();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void fail(final boolean isShow, final String msg) {
                if (isDestroy || getActivity() == null)
                    return;
                // The toast and the dialog close are posted to the UI thread, so fail can be
                // called from any thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.get().closeLoadDialog();
                        if (isShow) {
                            ToastUtils.showToast(getActivity(), msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 日，周，月汇表单
     */
    private void setReportArgument(int TaskType) {
        // Status receives TaskType, which clickRight passes as 3 for daily, 2 for weekly and 1 for
        // monthly reports.
        oaTaskStatusBean = new OATaskStatusChange.Request();
        oaTaskStatusBean.Status = TaskType;
        oaTaskStatusBean.DocEntry = docEntry;
        oaTaskStatusBean.OrderType = orderType;
        oaTaskStatusBean.Comment.Content = edt_content.getText().toString();
        if (atUsers.size() > 0) {
            // The bean takes the fragment's atUsers list itself by reference, not a copy.
            oaTaskStatusBean.Comment.At = atUsers;
            if (oaTaskStatusBean.Comment.At.size() > 0) {
                for (OAAtUserBean atBean : oaTaskStatusBean.Comment.At) {
                    // Every occurrence of @ plus the user's name is replaced by that user's AtKey;
                    // for example, "ok @Li" with AtKey "k9" becomes "ok k9".
                    oaTaskStatusBean.Comment.Content = oaTaskStatusBean.Comment.Content.replace(String.format("@%s", atBean.Name), atBean.AtKey);
                }
            }
        }
    }

    private void publishApproveOK(int ApproveStatus) {
        // The bean is rebuilt before the creator check, so commentBean is refreshed even when the
        // send is then refused.
        setApproveArguments(ApproveStatus);
        // Choosing the creator shows a toast and returns before the dialog or the request starts.
        if (commentBean.NextApproveUser == createUserSign) {
            ToastUtils.showToast(getActivity(), "下一个审批人不能是创建人");
            return;
        }
        DialogUtils.get().showLoadDialog(getActivity(), "正在提交");
        // Approve (status 1) and reject (status 2) both use operation 6; they differ only in
        // ApproveStatus.
        contol = new OARequestControl().setCompanyID(companyID).startRequest(6, commentBean, mAttachmentBeans);
        contol.setRequestListener(new OARequestControl.RequestListener() {
            @Override
            public void success() {
                if (isDestroy)
                    return;
                if (StartUtils.isNeedReloadUIForApprovalAndScore == 1) {
                    StartUtils.isNeedReloadUIForApprovalAndScore = 2;
                }
                DbUtils.delete_DraftBoxT_By_CompanyID_UserSign_Stamp(companyID, draftTimeStamp);
                DialogUtils.get().closeLoadDialog();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void fail(final boolean isShow, final String msg) {
                if (isDestroy || getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.get().closeLoadDialog();
                        if (isShow) {
                            ToastUtils.showToast(getActivity(), msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 审批表单
     */
    private void setApproveArguments(int ApproveStatus) {
        commentBean = new OACommentBean();
        commentBean.ApproveStatus = ApproveStatus;
        commentBean.Content = edt_content.getText().toString();
        commentBean.ApproveID = approveId;
        commentBean.DocEntry = docEntry;
        commentBean.OrderType = orderType;
        commentBean.BaseCode = BaseCode;
        if (atUsers.size() > 0) {
            commentBean.At = atUsers;
            if (commentBean.At.size() > 0) {
                for (OAAtUserBean atBean : commentBean.At) {
                    commentBean.Content = commentBean.Content.replace(String.format("@%s", atBean.Name), atBean.AtKey);
                }
            }
        }
        // The first checked user becomes the next approver, and 0 is sent when nobody is checked.
        // If selectCommonUserResult is null, the bean keeps its default.
        if (selectCommonUserResult != null) {
            if (selectCommonUserResult.checkedAllUsers != null && selectCommonUserResult.checkedAllUsers.size() > 0)
                commentBean.NextApproveUser = selectCommonUserResult.checkedAllUsers.get(0).UserSign;
            else
                commentBean.NextApproveUser = 0;
        }
    }

    //评核操作
    private void publishReView() {
        // The rating is cut to an int, so 0.5 counts as 0 and is refused here even though the bar
        // shows half a star.
        if ((int) ratingBar.getRating() <= 0) {
            ToastUtils.showToast(getActivity(), "评分必须大于0");
            return;
        }
        setOAScoreBean();
        DialogUtils.get().showLoadDialog(getActivity(), "正在提交");
        // Operation 4 sends the score bean along with the attachments.
        contol = new OARequestControl().setCompanyID(companyID).startRequest(4, oaScoreBean, mAttachmentBeans);
        contol.setRequestListener(new OARequestControl.RequestListener() {

            @Override
            public void success() {
                if (isDestroy)
                    return;
                if (StartUtils.isNeedReloadUIForApprovalAndScore == 1) {
                    StartUtils.isNeedReloadUIForApprovalAndScore = 2;
                }
                DbUtils.delete_DraftBoxT_By_CompanyID_UserSign_Stamp(companyID, draftTimeStamp);
                DialogUtils.get().closeLoadDialog();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void fail(final boolean isShow, final String msg) {
                if (isDestroy || getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.get().closeLoadDialog();
                        if (isShow) {
                            ToastUtils.showToast(getActivity(), msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 评核表单
     */
    private void setOAScoreBean() {
        oaScoreBean = new OAScore.Request();
        oaScoreBean.DocEntry = docEntry;
        oaScoreBean.OrderType = orderType;
        // The same truncation applies here; for example, a rating of 3.5 is sent as Score 3.
        oaScoreBean.Score = (int) ratingBar.getRating();
        oaScoreBean.Comment.Content = edt_content.getText().toString();
        // An empty integral field leaves IntegralQty unset; otherwise the text is parsed with
        // Integer.valueOf.
        if (orderType == 6 && !TextUtils.isEmpty(commonselect.getRightEditStr())) {
            oaScoreBean.Comment.IntegralQty = Integer.valueOf(commonselect.getRightEditStr());
        }
        if (atUsers.size() > 0) {
            oaScoreBean.Comment.At = atUsers;
            if (oaScoreBean.Comment.At.size() > 0) {
                for (OAAtUserBean atBean : oaScoreBean.Comment.At) {
                    oaScoreBean.Comment.Content = oaScoreBean.Comment.Content.replace(String.format("@%s", atBean.Name), atBean.AtKey);
                }
            }

        }
    }

    //评论
    private void publishComment() {
        DialogUtils.get().showLoadDialog(getActivity(), "正在提交");
        setArguments();
        // orderType 16 or 26, or 17 with company 0, use company 0 and operation 10. Every other
        // order uses its own company and operation 2.
        if (orderType == 16 || orderType == 26 || (orderType == 17 && companyID == 0))
            contol = new OARequestControl().setCompanyID(0).startRequest(10, commentBean, mAttachmentBeans);
        else
            contol = new OARequestControl().setCompanyID(companyID).startRequest(2, commentBean, mAttachmentBeans);
        contol.setRequestListener(new OARequestControl.RequestListener() {
            @Override
            public void success() {
                if (isDestroy)
                    return;
                DialogUtils.get().closeLoadDialog();
                if (StartUtils.isNeedReloadUIForApprovalAndScore == 1)
                    StartUtils.isNeedReloadUIForApprovalAndScore = 2;
                DbUtils.delete_DraftBoxT_By_CompanyID_UserSign_Stamp(companyID, draftTimeStamp);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void fail(final boolean isShow, final String msg) {
                if (isDestroy || getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.get().closeLoadDialog();
                        if (isShow) {
                            ToastUtils.showToast(getActivity(), msg);
                        }
                    }
                });
            }
        });
    }

    //订单追踪评论
    private void publishOrderStack() {
        DialogUtils.get().showLoadDialog(getActivity(), "正在提交", false);
        setArguments();
        // Style 1012, or any send on form 90002 including style 1001, uses operation 16, and style
        // 1013 uses operation 17; both go to company 0.
        if (style == 1012 || formID.equals(String.valueOf(90002))) {
            contol = new OARequestControl().setCompanyID(0).startRequest(16, commentBean, mAttachmentBeans);
        } else if (style == 1013) {
            contol = new OARequestControl().setCompanyID(0).startRequest(17, commentBean, mAttachmentBeans);
        } else {
            ToastUtils.showToast(getActivity(), "调用出错");
        }
        // This listener type gets the response; its Result is handed back to the caller under
        // bundle_content.
        contol.setRequestListener(new OARequestControl.RequestListenerForRusult<DocCommentCreate.Response>() {
            @Override
            public void success(DocCommentCreate.Response response) {
                if (isDestroy)
                    return;
                DialogUtils.get().closeLoadDialog();
                DbUtils.delete_DraftBoxT_By_CompanyID_UserSign_Stamp(companyID, draftTimeStamp);
                if (StartUtils.isNeedReloadUIForApprovalAndScore == 1)
                    StartUtils.isNeedReloadUIForApprovalAndScore = 2;
                Intent intent = new Intent();
                intent.putExtra("bundle_content", response.Result);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public void fail(boolean isShow, String msg) {
                if (isDestroy)
                    return;
                DialogUtils.get().closeLoadDialog();
                if (isShow) {
                    ToastUtils.showToast(getActivity(), msg);
                }
            }
        });
    }

    /**
     * 评论表单
     */
    private void setArguments() {
        // This is shared by publishComment, publishOrderStack and the style 1001 draft, and each
        // call replaces commentBean with a fresh bean.
        commentBean = new OACommentBean();
        commentBean.Cid = companyID;
        commentBean.Content = edt_content.getText().toString();
        commentBean.DocEntry = docEntry;
        commentBean.OrderType = orderType;
        commentBean.BaseCode = BaseCode;
        // Partner fields are filled only when the all-partners toggle is off and a partner has
        // been chosen.
        if (!isAllPartner.getToggleCheck() && stockModel != null){
            commentBean.BaseUserSign = stockModel.ItemUserSign;
            commentBean.BaseCompanyID = stockModel.ItemCompanyID;
        }
        // Styles 1012 and 1013 also carry DocSecKey and FormName; FormID is then set for every
        // style, and CompanyID as well for form 90002.
        if (style == 1012 || style == 1013) {
            commentBean.FormID = formID;
            commentBean.DocSecKey = DocSecKey;
            commentBean.CompanyID = companyID;
            commentBean.FormName = formName;
        }
        commentBean.FormID = formID;
        if (formID.equals(String.valueOf(90002))) {
            commentBean.CompanyID = companyID;
        }
        if (atUsers.size() > 0) {
            commentBean.At = atUsers;
            if (commentBean.At.size() > 0) {
                for (OAAtUserBean atBean : commentBean.At) {
                    commentBean.Content = commentBean.Content.replace(String.format("@%s", atBean.Name), atBean.AtKey);
                }
            }
        }
    }

    /**
     * 判断需不需要保存草稿
     */
    private boolean checkDraftInput() {
        // && binds tighter than ||, so this returns true when there is any attachment or any text.
        if (mAttachmentBeans != null && mAttachmentBeans.size() > 0 || !TextUtils.isEmpty(edt_content.getText().toString())) {
            return true;
        }
        return false;
    }

    @Override
    protected BaseOABean getBaseBeanForDraft(boolean isForce) {
        // isForce skips the emptiness check, so a draft bean is built even when nothing was
        // entered.
        if (!isForce && !checkDraftInput()) {
            return null;
        }
        // Styles 1012 and 1013 are not listed, so they return null and get no draft.
        switch (style) {
            case 1001://评论
                setArguments();
                // The wrapper gets FormID, order type, company, the replaced content, the mentions
                // and the live attachment list next to the bean.
                BaseOABean commentBeanTemp = new BaseOABean(commentBean);
                commentBeanTemp.FormID = commentBean.FormID;
                commentBeanTemp.OrderType = orderType;
                commentBeanTemp.CompanyID = companyID;
                commentBeanTemp.Content = commentBean.Content;
                commentBeanTemp.At = commentBean.At;
                commentBeanTemp.Attachments = mAttachmentBeans;
                return commentBeanTemp;
            case 1003: //日报
                setReportArgument(3);
                return initReportBean();
            case 1004://评核
                setOAScoreBean();
                BaseOABean oaScoreTemp = new BaseOABean(oaScoreBean);
                oaScoreTemp.OrderType = orderType;
                oaScoreTemp.DocEntry = docEntry;
                oaScoreTemp.CompanyID = companyID;
                oaScoreTemp.Content = oaScoreBean.Comment.Content;
                oaScoreTemp.At = oaScoreBean.Comment.At;
                oaScoreTemp.Attachments = mAttachmentBeans;
                return oaScoreTemp;
            case 1005://审批通过
                setApproveArguments(1);
                return initApproveBean();
            case 1006://审批不通过
                setApproveArguments(2);
                return initApproveBean();
            case 1008://月报
                setReportArgument(1);
                return initReportBean();
            case 1010://周报
                setReportArgument(2);
                return initReportBean();
        }
        return null;
    }

    /**
     * 获取汇报草稿
     */
    private BaseOABean initReportBean() {
        // Uses the bean last built by setReportArgument, so a caller must run that first or the
        // wrapper holds an old or null bean.
        BaseOABean oaTempTaskStateBean = new BaseOABean(oaTaskStatusBean);
        oaTempTaskStateBean.OrderType = orderType;
        oaTempTaskStateBean.DocEntry = docEntry;
        oaTempTaskStateBean.CompanyID = companyID;
        oaTempTaskStateBean.Content = oaTaskStatusBean.Comment.Content;
        oaTempTaskStateBean.At = oaTaskStatusBean.Comment.At;
        oaTempTaskStateBean.Attachments = mAttachmentBeans;
        return oaTempTaskStateBean;
    }

    /**
     * 初始化审批
     */
    private BaseOABean initApproveBean() {
        // Expects setApproveArguments to have run just before, as the 1005 and 1006 draft cases
        // do.
        BaseOABean commentBeanTemp = new BaseOABean(commentBean);
        commentBeanTemp.FormID = commentBean.FormID;
        commentBeanTemp.OrderType = orderType;
        commentBeanTemp.CompanyID = companyID;
        commentBeanTemp.Content = commentBean.Content;
        commentBeanTemp.At = commentBean.At;
        commentBeanTemp.Attachments = mAttachmentBeans;
        return commentBeanTemp;
    }

    @Override
    protected void setDraft(BaseOABean baseOABean) {
        // Only restores the request bean for the style; no view is changed here, and unlisted
        // styles are ignored.
        switch (style) {
            case 1001:
                commentBean = baseOABean.commentBean;
                break;
            case 1003:
            case 1008:
            case 1010:
                oaTaskStatusBean = baseOABean.oaTaskStateBean;
                break;
            case 1004:
                oaTaskStatusBean = baseOABean.oaTaskStateBean;
                break;
            case 1005:
            case 1006:
                commentBean = baseOABean.commentBean;
                break;
        }
    }
}
