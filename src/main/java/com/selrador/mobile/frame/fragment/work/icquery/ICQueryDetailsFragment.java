/*
 * Shows one inquiry on top of the shared OA details screen. loadData fetches the inquiry and hands
 * a non-null result to handlerResult. Two tabs load the quote-price list and the quote history
 * into their own lists and adapters, and swap the adapter on the shared listView. After a tab's
 * first successful fetch, its flag makes later clicks reattach the loaded adapter instead of
 * requesting again. checkUI sets the query and transpond buttons from permission flags for form
 * 90002. handlerDelete removes a comment on the server and then from the local copies.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.admin.control.OrderTrackControl;
import com.selrador.mobile.frame.adatper.ICQueryItemAdapter;
import com.selrador.mobile.frame.fragment.work.base.OABaseDetailsFragment;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.PostQuotePriceListForModel;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.ordertrack.DocCommentDelete;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ICQueryDetailsFragment extends OABaseDetailsFragment {

    /**
     * Rows for the quote-price tab, filled in place by requestQuotoPrice; icHistorys plays the
     * same role for the history tab.
     */
    protected List<BaseOABean> icQuerys;
    protected ICQueryItemAdapter icQueryItemAdapter;
    protected List<BaseOABean> icHistorys;
    protected ICQueryItemAdapter icQueryHistoryAdapter;

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // The super call runs first because companyID and docEntry are read just below for both
        // adapters.
        super.initUI(savedInstanceState, view);
        icQuerys = new ArrayList<>();
        icQueryItemAdapter = new ICQueryItemAdapter(getActivity(), icQuerys);
        icQueryItemAdapter.setDocEntry(companyID, docEntry);
        icHistorys = new ArrayList<>();
        icQueryHistoryAdapter = new ICQueryItemAdapter(getActivity(), icHistorys);
        icQueryHistoryAdapter.setDocEntry(companyID, docEntry);
    }

    @Override
    protected void loadData() {
        NetIcqueryControl.GET_INQUIRE_DETAIL(companyID, formID, docEntry, new Callback<OADetail.Response>() {
            @Override
            public void onResponse(Call<OADetail.Response> call, Response<OADetail.Response> response) {
                // Skips all UI work once the fragment is destroyed, since the activity and views
                // may no longer be usable.
                if (isDestroy) {
                    return;
                }
                RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
                OADetail.Response result = response.body();
                // Retrofit gives a null body for non-2xx responses, so those end the refresh with
                // no message.
                if (result != null) {
                    if (result.Code == 0) {
                        // Code 0 with no Result is treated as a deleted inquiry and only shows a
                        // toast, so handlerResult never gets a null.
                        if (result.Result == null) {
                            ToastUtils.showToast(getActivity(), "该询价已删除");
                        } else {
                            handlerResult(response.body());
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), result.Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<OADetail.Response> call, Throwable t) {
                RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
                ToastUtils.showToast(getActivity(), "网络连接失败");
            }
        });
    }

    @Override
    public void tabClick(TextView tab) {
        super.tabClick(tab);
        switch (tab.getId()) {
            case R.id.work_oa_circle_quoteprice:
                // The flag is true only after a successful fetch, so the loaded adapter is
                // reattached without a request. A failed or non-zero-code fetch leaves it false,
                // so the next click tries again.
                if (isFirstLoadQuery) {
                    listView.setAdapter(icQueryItemAdapter);
                } else {
                    requestQuotoPrice();
                }
                break;
            case R.id.work_oa_history_comment:
                if (isFirstLoadHistory) {
                    listView.setAdapter(icQueryHistoryAdapter);
                } else {
                    requestQuotoHistory();
                }

                break;
        }
    }

    /**
     * Both flags start false and are only ever set to true in the fetch callbacks on Code 0, so
     * each list is fetched successfully at most once per fragment instance.
     */
    private boolean isFirstLoadQuery;
    private boolean isFirstLoadHistory;

    /**
     * Asks for the quote history of the inquiry's creator (TargetUserSign from oaBean) with
     * IsGetNew set to 1. The loading dialog opened here is closed by every callback that runs
     * while the fragment is alive.
     */
    private void requestQuotoHistory() {
        DialogUtils.get().showLoadDialog(getActivity(), "加载中");
        PostQuotePriceListForModel.Request request = new PostQuotePriceListForModel.Request();
        request.IsGetNew = 1;
        request.TargetUserSign = oaBean.UserSign;
        NetIcqueryControl.POST_QUOTE_PRICE_LIST_FORMODEL(companyID, docEntry, request, new Callback<OAList.Response>() {
            @Override
            public void onResponse(Call<OAList.Response> call, Response<OAList.Response> response) {
                if (isDestroy) {
                    return;
                }
                DialogUtils.get().closeLoadDialog();
                // Only 2xx responses are handled; any other status just closes the dialog without
                // a message.
                if (response.isSuccess()) {
                    OAList.Response result = response.body();
                    if (result.Code == 0) {
                        isFirstLoadHistory = true;
                        // Clearing before adding makes a refetch replace the rows rather than
                        // append. A null or empty Result still shows the tab, with an empty list.
                        icHistorys.clear();
                        if (result.Result != null && result.Result.size() > 0) {
                            icHistorys.addAll(result.Result);
                        }
                        icQueryHistoryAdapter.notifyDataSetChanged();
                        listView.setAdapter(icQueryHistoryAdapter);
                    } else {
                        ToastUtils.showToast(getActivity(), result.Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<OAList.Response> call, Throwable t) {
                if (isDestroy) {
                    return;
                }
                DialogUtils.get().closeLoadDialog();
                ToastUtils.showToast(getActivity(), "网络错误");
            }
        });
    }


    /**
     * Same flow as requestQuotoHistory, but for the quote-price list of this docEntry, with no
     * request body.
     */
    private void requestQuotoPrice() {
        DialogUtils.get().showLoadDialog(getActivity(), "加载中");
        NetIcqueryControl.GET_QUOTE_PRICE_LIST_FORINQUIRE(companyID, docEntry, new Callback<OAList.Response>() {
            @Override
            public void onResponse(Call<OAList.Response> call, Response<OAList.Response> response) {
                if (isDestroy) {
                    return;
                }
                DialogUtils.get().closeLoadDialog();
                if (response.isSuccess()) {
                    OAList.Response result = response.body();
                    if (result.Code == 0) {
                        isFirstLoadQuery = true;
                        icQuerys.clear();
                        if (result.Result != null && result.Result.size() > 0) {
                            icQuerys.addAll(result.Result);
                        }

                        icQueryItemAdapter.notifyDataSetChanged();
                        listView.setAdapter(icQueryItemAdapter);
                    } else {
                        ToastUtils.showToast(getActivity(), result.Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<OAList.Response> call, Throwable t) {
                if (isDestroy) {
                    return;
                }
                DialogUtils.get().closeLoadDialog();
                ToastUtils.showToast(getActivity(), "网络错误");
            }
        });
    }


    @Override
    protected void checkUI() {
        super.checkUI();
        // Only form 90002 gets these buttons and admin settings; for other forms the parent's
        // checkUI result stands.
        if (formID.equals(String.valueOf(90002))) {
            // With both flags 0 the praise layout is INVISIBLE and both buttons are GONE. For
            // example, QuotePrice 1 and ReInquire 0 gives praise GONE, query VISIBLE and transpond
            // GONE. Any flag value other than 0 or 1 also hides its button.
            layoutPraise.setVisibility(oaBean.ViewIsAllowQuotePrice == 0 && oaBean.ViewIsAllowReInquire == 0 ? View.INVISIBLE : View.GONE);
            layoutQuery.setVisibility(oaBean.ViewIsAllowQuotePrice == 1 ? View.VISIBLE : View.GONE);
            layoutTranspond.setVisibility(oaBean.ViewIsAllowReInquire == 1 ? View.VISIBLE : View.GONE);
            //设置是否管理
            icQueryItemAdapter.setAdmin(UserConfig.getInstance().getUserSign() == oaBean.UserSign);
            // Both adapters get admin mode only when the logged-in user's sign matches the inquiry
            // creator's oaBean.UserSign.
            icQueryHistoryAdapter.setAdmin(UserConfig.getInstance().getUserSign() == oaBean.UserSign);
        }
    }

    /**
     * Also reached through the ViewBinder click listener. It opens target 169 with window type 16
     * and passes the bean converted by ICQueryListFragment.beanToBean.
     */
    @OnClick(R.id.frg_oa_base_details_query_layout)
    public void query() {
        Bundle args = new Bundle();
        args.putInt("bundle_company_id", companyID);
        args.putString("bundle_second_title", titleView.getSecondTitleStr());
        args.putSerializable("bundle_content", ICQueryListFragment.beanToBean(oaBean));
        args.putInt("bundle_window_type", 16);
        StartUtils.Go(getActivity(), args, 169);
    }

    /**
     * Like query(), but it opens target 175 and converts the bean with beanToModelBean instead.
     */
    @OnClick(R.id.frg_oa_base_details_transpond_layout)
    public void transpond() {
        Bundle args = new Bundle();
        args.putInt("bundle_company_id", companyID);
        args.putString("bundle_second_title", titleView.getSecondTitleStr());
        args.putSerializable("bundle_content", ICQueryListFragment.beanToModelBean(oaBean));
        args.putInt("bundle_window_type", 16);
        StartUtils.Go(getActivity(), args, 175);
    }

    /**
     * Empty override, so this call from the base class does nothing on this screen.
     */
    @Override
    protected void gotoInfoFragment(BaseOABean oaBean) {

    }

    @Override
    protected void handlerDelete(final int position) {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));
        OrderTrackControl.DELETE_DOC_COMMENT_DELETE(commentData.get(position).Code, new Callback<DocCommentDelete.Response>() {
            @Override
            public void onResponse(Call<DocCommentDelete.Response> call, Response<DocCommentDelete.Response> response) {
                DialogUtils.get().closeLoadDialog();
                if (response.isSuccess()) {
                    oaBean.ReplyCount--;
                    commentData.remove(position);
                    commentAdapter.notifyDataSetChanged();
                    oaBean.Comments.remove(position);
                    viewHead.refreshTabTxt();
                    bottomLeftView.setData(oaBean);
                    // RESULT_OK tells the calling activity that the comment count has changed.
                    getActivity().setResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onFailure(Call<DocCommentDelete.Response> call, Throwable t) {
                // On failure it only closes the dialog; no local data is touched and no message is
                // shown.
                DialogUtils.get().closeLoadDialog();
            }
        });
    }
}
