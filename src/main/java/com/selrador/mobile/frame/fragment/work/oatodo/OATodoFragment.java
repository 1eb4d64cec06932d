package com.selrador.mobile.frame.fragment.work.oatodo;

import android.os.Bundle;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAToDoControl;
import com.selrador.mobile.admin.control.NetPersonalOAControl;
import com.selrador.mobile.admin.updateData.SynMyFlag;
import com.selrador.mobile.frame.fragment.work.base.OABaseHandFragment;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.oa.OACommend;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.oa.OAPraise;
import com.selrador.mobile.module.internet.todo.PersonalTodoNotCount;
import com.selrador.mobile.module.internet.todo.TodoNotCount;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OATodoFragment extends OABaseHandFragment {
    /**
     * Tab labels returned by getTabStrings; each index lines up with the same index in meRelat and
     * statusRelat.
     */
    private String[] tabTexts = { "未完成", "已完成", "已关闭" };
    /**
     * Per-tab values returned by getItemMeRelat, the same 15 for all three tabs.
     */
    private int[] meRelat = { 15, 15, 15 };
    /**
     * Per-tab status codes returned by getItemStatusRelat; the constants are compile-time
     * constants, so being declared further down does not matter.
     */
    private int[] statusRelat = { STYEL_DOING, STYEL_FINISH, STYEL_CLOSE };
    /**
     * Set only by setCompanyID, to true for companyID 0 or below, and read by the base class
     * through multiAtReply().
     */
    private boolean multiAtReply;// true点击回复弹出All公司的通讯

    /**
     * Status codes for the three tabs, in tab order.
     */
    private static final int STYEL_DOING = 7;
    private static final int STYEL_FINISH = 8;
    private static final int STYEL_CLOSE = 9;

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Counts are requested for every stored company of the signed-in user except the shown
        // one; the shown company's count comes from loadData instead.
        super.initUI(savedInstanceState, view);
        List<CompanyT> list = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        for (CompanyT companyT : list) {
            if (companyID != companyT.CompanyID)
                requestNoCount(companyT.CompanyID);
        }
        // The personal count is requested whatever company is shown, so the callback always gets
        // it.
        requestNoCount(0);
    }

    /**
     * Switches scope: 0 or below turns on the all-company @ list for replies; the reply state is
     * reset, then the list and count are reloaded for the new company.
     */
    public void setCompanyID(int companyID) {
        this.companyID = companyID;
        multiAtReply = companyID <= 0;
        reSetReply();
        loadData();
    }

    /**
     * Optional listener told about count replies; it may stay null, and every use checks for that.
     */
    private TodoCallBack callBack;

    public void setCallBack(TodoCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected boolean multiAtReply() {
        return multiAtReply;
    }

    @Override
    public void loadData() {
        // The header count for the current scope is refreshed before the base class reloads the
        // list.
        requestNoCount(companyID);
        super.loadData();
    }

    private void requestNoCount(int company) {
        // company 0 queries the personal count and any other value that company's count. Replies
        // arriving after the fragment is destroyed are dropped, and failures are ignored, leaving
        // the header number unchanged.
        if (company == 0)
            NetOAToDoControl.GET_PERSONAL_TODONOTCOUNT(
                    new Callback<PersonalTodoNotCount.Response>() {
                        @Override
                        public void onResponse(
                                Call<PersonalTodoNotCount.Response> call,
                                Response<PersonalTodoNotCount.Response> response) {
                            if (isDestroy)
                                return;
                            // The callback gets the personal count even when another company is
                            // shown.
                            if (callBack != null && response.body() != null) {
                                callBack.companyUpdate(response.body().getTodoBean());
                            }
                            // Only the personal scope puts the personal count on the header;
                            // otherwise the number stays as the company reply set it.
                            if (companyID != 0)
                                return;

                            // Cleared first, so a reply without a body or with a non-200 code
                            // shows 0 rather than an old number.
                            baseHeadView.setRedNumber(0, 0);
                            if (response.code() == 200 && baseHeadView != null && response.body() != null) {
                                baseHeadView.setRedNumber(0, response.body().Result);
                            }

                        }

                        @Override
                        public void onFailure(
                                Call<PersonalTodoNotCount.Response> call, Throwable t) {

                        }
                    });
        else
            NetOAToDoControl.GET_TODONOTCOUNT(company, new Callback<TodoNotCount.Response>() {
                @Override
                public void onResponse(Call<TodoNotCount.Response> call, Response<TodoNotCount.Response> response) {
                    if (isDestroy)
                        return;
                    if (callBack != null) {
                        callBack.companyUpdate(response.body());
                    }
                    // One company reply can carry counts for several companies; handleNumberResult
                    // picks the shown one.
                    handleNumberResult(response);
                }

                @Override
                public void onFailure(Call<TodoNotCount.Response> call, Throwable t) {

                }
            });
    }

    /**
     * Shows the Count of the entry whose CompanyID equals the shown companyID, e.g. entries {5: 3,
     * 8: 2} with companyID 8 show 2; with no match or a null Result the number stays 0.
     */
    private void handleNumberResult(Response<TodoNotCount.Response> response) {
        if (response.code() == 200 && !isDestroy && baseHeadView != null) {
            baseHeadView.setRedNumber(0, 0);
            TodoNotCount.Response Result = response.body();
            if (Result != null) {
                if (Result.Result != null) {
                    for (TodoNotCount.Response.ResultBean resultBean : Result.Result) {
                        if (resultBean.CompanyID == companyID) {
                            baseHeadView.setRedNumber(0, resultBean.Count);
                            break;
                        }
                    }

                }
            }
        }
    }

    @Override
    protected void postDataToListNet(final OAList.Request request) {
        // The personal scope loads through its own endpoint; companies use the base request.
        if (companyID == 0) {
            loadPersonalTodoList(request);
        } else
            super.postDataToListNet(request);
    }

    private void loadPersonalTodoList(OAList.Request request) {
        // 0 is appended to a non-null CompanyIDs before posting; a null list is sent as it is.
        if (request.CompanyIDs!=null){
            request.CompanyIDs.add(0);
        }
        NetOAToDoControl.POST_PERSONAL_TODOLIST(request, new Callback<OAList.Response>() {
            @Override
            public void onResponse(Call<OAList.Response> call, Response<OAList.Response> response) {
                // The dialog and refresh spinner close on success and failure alike, and
                // isLockClick is released either way, while IsGetNew is set to 1 only when a reply
                // arrives.
                DialogUtils.get().closeLoadDialog();
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                if (response.isSuccess()) {
                    handlerResult(response.body());
                }
                isLockClick = false;
                IsGetNew = 1;
            }

            @Override
            public void onFailure(Call<OAList.Response> call, Throwable t) {
                DialogUtils.get().closeLoadDialog();
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                isLockClick = false;
            }
        });
    }


    @Override
    protected void handlerPraise(final int position) {
        if (companyID == 0) {
            BaseOABean baseOABean = datas.get(position);
            // In the personal scope a praise is sent only when the item is not already praised
            // (MePraise != 1); a tap on a praised item does nothing.
            if (baseOABean.MePraise != 1) {
                DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));
                NetPersonalOAControl.GET_PERSONAL_OA_PRAISE(1, baseOABean.OrderType, baseOABean.DocEntry, new Callback<OAPraise.Response>() {
                    @Override
                    public void onResponse(Call<OAPraise.Response> call, Response<OAPraise.Response> response) {
                        DialogUtils.get().closeLoadDialog();
                        if (response.isSuccess()) {
                            // The reply is applied at the same list position by the base class's
                            // handlerPraiseResult.
                            handlerPraiseResult(position, response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<OAPraise.Response> call, Throwable t) {
                        DialogUtils.get().closeLoadDialog();
                        ToastUtils.showToast(getActivity(), "操作失败");
                    }
                });
            }
        } else
            super.handlerPraise(position);
    }


    @Override
    protected void handlerItemClick(View v) {
        if (companyID == 0) {
            // The row's list position is read from the view tag stored under R.id.position.
            int details_position = (int) v.getTag(R.id.position);
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", 0);
            // Opens the detail screen for company 0 with the item's order type and doc entry; the
            // values 239 and 200 are passed through unchanged.
            bundle.putInt("ID", 239);
            bundle.putInt("key_ordertype", datas.get(details_position).OrderType);
            bundle.putLong("key_docentry", datas.get(details_position).DocEntry);
            StartUtils.GoForResult(OATodoFragment.this, bundle, 200);
        } else
            super.handlerItemClick(v);
    }

    @Override
    protected void requestDelete(int commentCode) {
        if (companyID == 0) {
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.delete));
            // Deletes by the base class's current orderID, the same field send uses as OrderType.
            NetPersonalOAControl.DELETE_PERSONAL_OA_DELETE_COMMENT(orderID, commentCode, new Callback<OADeleteComment.Response>() {
                @Override
                public void onResponse(Call<OADeleteComment.Response> call, Response<OADeleteComment.Response> response) {
                    DialogUtils.get().closeLoadDialog();
                    // handlerDelCommentResult gets the raw response, so any status check is left
                    // to it.
                    handlerDelCommentResult(response);
                }

                @Override
                public void onFailure(Call<OADeleteComment.Response> call, Throwable t) {
                    // A failed delete only closes the dialog, with no toast, unlike praise and
                    // send.
                    DialogUtils.get().closeLoadDialog();
                }
            });
        } else
            super.requestDelete(commentCode);
    }

    @Override
    public void send(String content) {
        if (companyID == 0) {
            DialogUtils.get().showLoadDialog(getActivity(), "正在提交");
            // The comment is built from the base class's current target (docentry, orderID,
            // baseCode) and the chosen @ users.
            final OACommentBean bean = new OACommentBean();
            bean.Content = content;
            bean.DocEntry = docentry;
            bean.OrderType = orderID;
            bean.BaseCode = baseCode;
            bean.At = atUsers;
            if (atUsers.size() > 0) {
                bean.At = atUsers;
                if (bean.At.size() > 0)
                    for (OAAtUserBean atUserBean : bean.At)
                        bean.Content = bean.Content.replace(String.format("@%s", atUserBean.Name), atUserBean.AtKey);
            }
            NetPersonalOAControl.POST_PERSONAL_OA_ADD_COMMENT(docentry, orderID, bean, new Callback<OACommend.Response>() {
                @Override
                public void onResponse(Call<OACommend.Response> call, Response<OACommend.Response> response) {
                    DialogUtils.get().closeLoadDialog();
                    handlerCommentResult(response, bean);
                }

                @Override
                public void onFailure(Call<OACommend.Response> call, Throwable t) {
                    DialogUtils.get().closeLoadDialog();
                    ToastUtils.showToast(getActivity(), "操作失败");
                }
            });
        } else
            super.send(content);
    }

    @Override
    public String[] getTabStrings() {
        return tabTexts;
    }

    @Override
    protected int[] getItemMeRelat() {
        return meRelat;
    }

    @Override
    protected int[] getItemStatusRelat() {
        return statusRelat;
    }


    @Override
    protected void reset() {
        super.reset();
       // Starts a SynMyFlag run with two null arguments after the base reset.
       new SynMyFlag().start(null,null);
    }


    public interface TodoCallBack {
        void companyUpdate(TodoNotCount.Response bean);
    }
}
