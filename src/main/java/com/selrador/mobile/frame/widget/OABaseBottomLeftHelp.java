/*
 * Turns a tap on an OA document's bottom action into the next screen. handlerBtmLeft stores the
 * company, fragment, document and request code in one shared instance and works out whether the
 * current user is a countersigner. It then either opens the comment page or shows a menu chosen by
 * order type and status. Each menu choice maps to a numeric style for goNext, which for order
 * types 23 and 25 first asks the server, in checkComment, whether a review belongs in the
 * form-design screen. goNextForResult reopens a matching stored draft, or builds a Bundle of
 * document fields and starts the write page for a result.
 */
package com.selrador.mobile.frame.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.fragment.mine.DraftBoxFragment;
import com.selrador.mobile.module.entity.ApproveUsersBean;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.StockModel;
import com.selrador.mobile.module.internet.oa.OACommentCheck;
import com.selrador.mobile.module.table.DraftBoxT;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OABaseBottomLeftHelp {

    /**
     * Created on the first get call. Each handlerBtmLeft call overwrites the fields below, so the
     * instance only holds the most recent document and fragment.
     */
    private static OABaseBottomLeftHelp handlerHelp;
    private BaseOABean baseOABean;
    private Fragment fragment;
    private int companyID;
    private boolean isCountersign;//是否会签
    /**
     * Request code handed to StartUtils.GoForResult when the write page is opened.
     */
    private int resultComment;

    public OABaseBottomLeftHelp() {
    }

    public static OABaseBottomLeftHelp get() {
        if (null == handlerHelp) {
            handlerHelp = new OABaseBottomLeftHelp();
        }
        return handlerHelp;
    }

    /**
     * Must run before showDialog, because every other method reads the fragment and bean stored
     * here. STATUS_COMMENT goes straight to style 1001. STATUS_REPORT, STATUS_REVIEW and
     * STATUS_APPROVE show the menu. Any other value stores the state and does nothing more.
     */
    public void handlerBtmLeft(int companyID, int statue, Fragment fragment, BaseOABean baseOABean, int resultComment) {
        this.companyID = companyID;
        this.fragment = fragment;
        this.baseOABean = baseOABean;
        this.resultComment = resultComment;
        // Reset on each call so a previous document's countersign flag does not carry over.
        isCountersign = false;
        // The flag becomes true when the current user appears in ApproveUsers with Countersign 1.
        // It is forwarded as bundle_key_countersign.
        if (baseOABean != null && baseOABean.ApproveUsers != null && baseOABean.ApproveUsers.size() > 0)
            for (ApproveUsersBean user : baseOABean.ApproveUsers)
                if (user.UserSign == UserConfig.getInstance().getUserSign() && user.Countersign == 1) {
                    isCountersign = true;//判断是否有会签权限
                    break;
                }
        switch (statue) {
            case OABaseBottomLeftView.STATUS_COMMENT:
                goNext(1001, "评论");
                break;
            case OABaseBottomLeftView.STATUS_REPORT:
            case OABaseBottomLeftView.STATUS_REVIEW:
            case OABaseBottomLeftView.STATUS_APPROVE:
                showDialog(statue);
                break;
        }
    }

    public void showDialog(int statue) {
        final String[] menuStr = getMenuStr(statue);
        // A negative position counts as no choice. Choices are matched by label: 完成汇报 is style
        // 1003, 点评 1004, 继续执行 1008, 同意 1005 and 拒绝 1006. Any other label, including 评论, falls back
        // to style 1001.
        MenuDialog.showMenu(fragment.getActivity(), "", menuStr, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {
                if (position >= 0) {
                    if (TextUtils.equals(menuStr[position], "完成汇报")) {
                        goNext(1003, "汇报");
                    } else if (TextUtils.equals(menuStr[position], "点评")) {
                        goNext(1004, "点评");
                    } else if (TextUtils.equals(menuStr[position], "继续执行")) {
                        goNext(1008, "继续执行");
                    } else if (TextUtils.equals(menuStr[position], "同意")) {
                        goNext(1005, "同意");
                    } else if (TextUtils.equals(menuStr[position], "拒绝")) {
                        goNext(1006, "拒绝");
                    } else {
                        goNext(1001, "评论");
                    }
                }
            }
        });
    }

    /**
     * OrderType 2 offers agree, reject and comment. Type 6 offers finish-report and comment under
     * STATUS_REPORT, or review, continue and comment under STATUS_REVIEW. Types 12, 23 and 25
     * offer review and comment. Every other combination returns null, which goes to MenuDialog
     * unchanged.
     */
    private String[] getMenuStr(int statue) {
        String[] menuStr = null;

        switch (baseOABean.OrderType) {
            case 2:
                menuStr = new String[]{"同意", "拒绝", "评论"};
                break;
            case 6:
                switch (statue) {
                    case OABaseBottomLeftView.STATUS_REPORT:
                        menuStr = new String[]{"完成汇报", "评论"};
                        break;
                    case OABaseBottomLeftView.STATUS_REVIEW:
                        menuStr = new String[]{"点评", "继续执行", "评论"};
                        break;
                }
                break;
            case 12:
            case 23:
            case 25:
                menuStr = new String[]{"点评", "评论"};
                break;
        }
        return menuStr;
    }

    /**
     * Only a review (style 1004) on order type 23 or 25 goes through the server check. Every other
     * style or type opens the write page directly with resultComment.
     */
    private void goNext(int style, String title) {
        switch (baseOABean.OrderType) {
            case 23:
            case 25:
                if (style == 1004) {

                    checkComment(style);
                } else {
                    goNextForResult(style, title, resultComment);
                }
                break;
            default:
                goNextForResult(style, title, resultComment);
                break;
        }
    }

    /**
     * Asks the server for the comment rule of this document, keyed by CompanyID, FormID and
     * BaseEntry. On HTTP 200 with Code 0, a first Result entry with UserChoose 0 opens the design
     * screen at once. A non-zero UserChoose shows Msg in a dialog whose positive button opens the
     * design screen and whose negative button opens the plain review page. An empty or null Result
     * goes to the plain review page.
     */
    private void checkComment(final int style) {

        NetOAControl.GET_COMMENT_CHECK(baseOABean.CompanyID, baseOABean.FormID, baseOABean.BaseEntry + "", new Callback<OACommentCheck.Response>() {
            @Override
            public void onResponse(Call<OACommentCheck.Response> call, Response<OACommentCheck.Response> response) {
                if (response.code() == 200) {
                    OACommentCheck.Response commentCheck = response.body();
                    LogUtils.I("SAP", "Result:\n" + GsonUtils.getFillInstance().toJson(commentCheck));
                    if (commentCheck != null) {
                        if (commentCheck.Code == 0) {

                            if (commentCheck.Result != null && commentCheck.Result.size() > 0) {
                                if (commentCheck.Result.get(0).UserChoose == 0) {
                                    openCommentByOADesign(baseOABean.CompanyID, String.valueOf(baseOABean.FormID), String.valueOf(baseOABean.BaseEntry), 1);
                                } else {

                                    DialogUtils.get().showTipsDialog(fragment.getActivity(), commentCheck.Result.get(0).Msg, new DialogUtils.DialogCallBack() {
                                        @Override
                                        public void negativeClick() {
                                            goNextForResult(style, "点评", resultComment);
                                        }

                                        @Override
                                        public void positiveClick() {
                                            openCommentByOADesign(baseOABean.CompanyID, String.valueOf(baseOABean.FormID), String.valueOf(baseOABean.BaseEntry), 1);
                                        }
                                    });
                                }
                            } else {
                                goNextForResult(style, "点评", resultComment);
                            }
                        } else {
                            // A non-zero Code shows the server's Msg. A non-200 status or a null
                            // body shows nothing.
                            ToastUtils.showToast(fragment.getActivity(), commentCheck.Msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OACommentCheck.Response> call, Throwable t) {
                ToastUtils.showToast(fragment.getActivity(), "网络请求失败");
            }
        });
    }

    /**
     * Returns true when the write page should receive the whole bean as targetcellinfo. That
     * happens for an approval (type 2) not on form 29011, a DataSource longer than ten characters,
     * a base document with name, entry and type all set, or any Targets. Each test only sets the
     * flag, so one match is enough.
     */
    boolean checkTargetcell() {
        boolean isNoDisplayCell = false;


        if (baseOABean.OrderType == 2 && !baseOABean.FormID.equals("29011"))
            isNoDisplayCell = true;
        if (baseOABean.DataSource != null && baseOABean.DataSource.length() > 10)
            isNoDisplayCell = true;

        if (baseOABean.BaseName != null && baseOABean.BaseName.length() > 0 && baseOABean.BaseEntry != 0 && baseOABean.BaseType != 0) {
            isNoDisplayCell = true;
        }
        if (baseOABean.Targets != null && baseOABean.Targets.size() > 0) {
            isNoDisplayCell = true;
        }

        return isNoDisplayCell;
    }

    private void goNextForResult(int style, String title, int resultCode) {

        // The lookup always uses style 1001 whatever style was asked for, so a stored comment
        // draft for this DocEntry is reopened under the requested style.
        DraftBoxT draftBoxT = DbUtils.query_DraftBox_By_Style_Docentry(UserConfig.getInstance().getUserSign(), 1001, baseOABean.DocEntry);
        if (draftBoxT != null) {
            // The draft path and the fresh path both use page ID 534.
            DraftBoxFragment.jumpToOAWritePage(draftBoxT, style, 534, fragment);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", 534);
            bundle.putInt("key_style", style);
            bundle.putString("title", title);
            bundle.putInt("bundle_company_id", companyID);
            bundle.putLong("bundle_key_create_user_sign", baseOABean.UserSign);
            bundle.putInt("key_ordertype", baseOABean.OrderType);
            bundle.putString("bundle_form_id", baseOABean.FormID);

            if (checkTargetcell())
                bundle.putSerializable("targetcellinfo", baseOABean);

            // Form 90002 carries stock entries. The document's creator gets the bean's own Stocks.
            // Anyone else gets a single StockModel holding only the document's company and
            // creator.
            if (baseOABean.FormID.equals(String.valueOf(90002))) {
                if (baseOABean.UserSign == UserConfig.getInstance().getUserSign()) {
                    bundle.putSerializable("key_stocks", (Serializable) baseOABean.Stocks);
                } else {
                    List<StockModel> stockModelList = new ArrayList<>();
                    StockModel model = new StockModel();
                    model.ItemCompanyID = baseOABean.CompanyID;
                    model.ItemUserSign = baseOABean.UserSign;
                    stockModelList.add(model);
                    bundle.putSerializable("key_stocks", (Serializable) stockModelList);
                }
            }

            bundle.putLong("key_docentry", baseOABean.DocEntry);
            bundle.putLong("bundle_key_approveid", baseOABean.ApproveID);//OA审批
            bundle.putInt("bundle_key_wtmcode", baseOABean.WtmCode);
            bundle.putInt("bundle_key_dftintegral_type", baseOABean.DftIntegralType);
            bundle.putInt("bundle_key_dftintegral_qty", baseOABean.DftIntegralQty);//设置积分数额
            bundle.putBoolean("bundle_key_countersign", isCountersign);//是否会签
            StartUtils.GoForResult(fragment, bundle, resultCode);
        }
    }

    /**
     * Opens the form-design screen with navigation type 5 for the given document and records the
     * current user as createUserSign. Both callers pass projectType 1.
     */
    private void openCommentByOADesign(int companyId, String formId, String docEntry, int projectType) {
        DesignParamHold hold = new DesignParamHold();
        hold.companyId = companyId;
        hold.createUserSign = UserConfig.getInstance().getUserSign();
        hold.formId = formId;
        hold.projectType = projectType;
        hold.navigationType = 5;
        hold.docEntry = docEntry;
        StartUtils.GoOADesignActivity(fragment.getActivity(), hold);
    }
}
