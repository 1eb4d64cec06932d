/*
 * Lists order-tracking documents for the current company user in pages, filtered by the role and
 * document status given to newInstance, with search, pull-to-refresh, load-more, open-on-tap and
 * delete-on-long-press. request builds the query and hands it to OrderTrackControl with a fresh
 * timestamp tag; the reply comes back on the EventBus to hanldeResult, which applies it only if
 * its tag still matches. The paging cursor DataPoint, the refresh flag and the last search text
 * are fields shared between request and hanldeResult. initUI registers on the bus and reset
 * unregisters, so the two must stay paired.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.OrderTrackControl;
import com.selrador.mobile.frame.adatper.OrderListAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackDelete;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackListForCompanyUser;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 单据跟踪列表 子Fragment
 */
public class OrderListChildFragment extends BaseFragment {

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.frg_order_child_list_title_lv)
    PullableListView listView;
    @Bind(R.id.frg_order_child_list_empty_layout)
    PullToRefreshLayout emptyLayout;

    /**
     * Backing list shared with the adapter; it is changed in place and not reassigned after
     * initUI, so notifyDataSetChanged sees every change.
     */
    List<OrderTrackListForCompanyUser.ResultBean> datas;
    OrderListAdapter adapter;
    /**
     * Paging cursor: 0 for a new query, then whatever the last successful reply returned, sent
     * back on each load-more.
     */
    long DataPoint;
    /**
     * Tag of the most recent list request; 0 until the first request, which hanldeResult treats as
     * nothing pending.
     */
    long eventTag;
    /**
     * True only while the current query has no search text; pull-down refresh is ignored
     * otherwise.
     */
    boolean canRefresh;
    /**
     * Whether the latest request starts a new list, so its reply replaces rather than appends.
     */
    boolean isRefresh;
    private String lastSearchText;
    private int functionStyle;//功能类型
    private int functionType;//单据状态类型

    MaterialDialog materialDialog;
    MaterialDialog progressDialog;

    private static final String FUNCTION_STYLE = "function_style";
    private static final String FUNCTION_TYPE = "function_type";

    /**
     * request turns EXCUTION_TYPE into document status 0 and DONE_TYPE into status 1; any other
     * value sends an empty status list.
     */
    public static final int EXCUTION_TYPE = 2001;//进行中
    public static final int DONE_TYPE = 2002;//已结束


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_order_child_list;
    }

    /**
     * Both values are read back in initUI; a fragment created without these arguments keeps both
     * at 0, which matches no role and no status in request.
     */
    public static OrderListChildFragment newInstance(int function_style, int function_type) {
        OrderListChildFragment fragment = new OrderListChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FUNCTION_STYLE, function_style);
        bundle.putInt(FUNCTION_TYPE, function_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            functionStyle = getArguments().getInt(FUNCTION_STYLE);
            functionType = getArguments().getInt(FUNCTION_TYPE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        datas = new ArrayList<>();
        adapter = new OrderListAdapter(datas, getActivity());
        listView.setAdapter(adapter);
        listView.setLongClickable(true);
        listView.setIsCanLoad(true);
        // Opens the document's detail with its DocEntry and the company id; position is used
        // directly as an index into datas.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_docentry", datas.get(position).DocEntry);
                bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
                StartUtils.Go(getActivity(), bundle, 163);
            }
        });
        // Returning true consumes the long press so the tap listener does not also fire; pos is
        // captured final because the dialog callback runs later, and the dialog's only entry,
        // index 0, is the delete choice.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int pos, long id) {
                materialDialog = new MaterialDialog.Builder(getActivity())
                        .items("删除单据")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                if (position == 0) {
                                    deleteOrder(pos);
                                }
                            }
                        })
                        .show();
                return true;
            }
        });

        // While a search is active, pull-down just resets the indicator with code 0 instead of
        // reloading; load-more keeps paging with the search text of the last new query.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (canRefresh) {
                    request(true, null);
                } else {
                    RefreshLayoutUtils.refreshRecover(refreshLayout, 0);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                request(false, lastSearchText);
            }
        });

        // Same handlers on the empty-state container, so the user can still pull to reload when
        // the list is empty.
        emptyLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (canRefresh) {
                    request(true, null);
                } else {
                    RefreshLayoutUtils.refreshRecover(emptyLayout, 0);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                request(false, lastSearchText);
            }
        });

        request(true, null);
    }


    /**
     * Example: updateSearch("abc") sets canRefresh false, lastSearchText "abc", DataPoint 0 and
     * IsGetNew 1; a later load-more calls request(false, "abc") and sends IsGetNew 0 with the
     * stored DataPoint.
     */
    public void request(boolean isNew, String searchText) {
        if (searchText != null) {
            canRefresh = false;
        } else {
            canRefresh = true;
        }
        // Stored at request time because the reply does not carry it; since older replies are
        // dropped by tag, the flag matches the one request whose reply is still accepted.
        isRefresh = isNew;
        OrderTrackListForCompanyUser.Request request = new OrderTrackListForCompanyUser.Request();
        request.SearchText = searchText;
        if (isNew) {
            lastSearchText = searchText;
            // A new query turns load-more back on, which a previous reply with ReadOver 1 may have
            // switched off.
            listView.setIsCanLoad(true);
            request.IsGetNew = 1;
            DataPoint = 0;
        } else {
            request.IsGetNew = 0;
            request.DataPoint = DataPoint;
        }
        // 1001 filters by the user as target, 1002 by the user as receiver; any other style sets
        // neither sign.
        if (functionStyle == 1001) {
            request.TargetUserSign = UserConfig.getInstance().getUserSign();
        } else if (functionStyle == 1002) {
            request.ReciveUserSign = UserConfig.getInstance().getUserSign();
        }
        List<Integer> docStatuses = new ArrayList<>();
        if (functionType == EXCUTION_TYPE) {
            docStatuses.add(0);
        } else if (functionType == DONE_TYPE) {
            docStatuses.add(1);
        }
        request.DocStatuses = docStatuses;
        // Example: a refresh is sent with tag T1, then a search with T2; when T1's reply arrives
        // late it no longer equals eventTag and is ignored.
        eventTag = DateFormatUtils.getSysTimeStamp();
        OrderTrackControl.POST_ORDER_TRACK_LIST_FOR_COMPANY_USER(eventTag, UserConfig.getInstance().getCompanyConfig().CompanyID, request);
    }

    /**
     * Only the response whose tag matches the latest request is applied, so rapid refreshes or
     * searches cannot mix pages. Non-zero Code only recovers the refresh indicators.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hanldeResult(OrderTrackListForCompanyUser.Response response) {
        if (eventTag != 0) {
            if (eventTag == response.eventTag) {
                // Both layouts are recovered with the reply's code, whichever one was pulled.
                RefreshLayoutUtils.refreshRecover(emptyLayout, response.Code);
                RefreshLayoutUtils.refreshRecover(refreshLayout, response.Code);
                if (response.Code == 0) {
                    // The cursor from the reply is what the next load-more sends.
                    DataPoint = response.DataPoint;
                    if (isRefresh) {
                        // Example: a refresh returning 20 rows clears the list and leaves 20; a
                        // load-more returning 20 more appends to 40.
                        datas.clear();
                    }
                    if (response.Result != null && response.Result.size() > 0) {
                        datas.addAll(response.Result);
                    }
                    adapter.notifyDataSetChanged();
                    // The empty state follows the adapter's count after the update, so a refresh
                    // with no rows shows the empty container.
                    if (adapter.getCount() <= 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    // ReadOver 1 stops further load-more until the next new query turns it back
                    // on.
                    if (response.ReadOver == 1) {
                        listView.setIsCanLoad(false);
                    }
                }
            }
        }
    }

    private void deleteOrder(final int position) {
        // IsAllowDelete 0 only shows a toast saying the creator or an admin must delete; no
        // request is sent.
        if (datas.get(position).IsAllowDelete == 0) {
            ToastUtils.showToast(getActivity(), "创建者或管理员才能删除");
        } else {
            showProgressDiaLog();
            OrderTrackControl.DELETE_ORDER_TRACK_DELETE(UserConfig.getInstance().getCompanyConfig().CompanyID, datas.get(position).DocEntry, new Callback<OrderTrackDelete.Response>() {
                @Override
                public void onResponse(Call<OrderTrackDelete.Response> call, Response<OrderTrackDelete.Response> response) {
                    // The progress dialog closes on every reply; a non-success HTTP status shows
                    // nothing else, and a network failure below likewise only closes it.
                    closeProgressDiaLog();
                    if (response.isSuccess()) {
                        OrderTrackDelete.Response result = response.body();
                        if (result.Code == 0) {
                            // Removes by the position captured at long-press time, then refreshes
                            // the adapter; the empty container is not updated here.
                            datas.remove(position);
                            adapter.notifyDataSetChanged();
                            ToastUtils.showToast(getActivity(), "删除成功");
                        } else {
                            ToastUtils.showToast(getActivity(), result.Msg);
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrderTrackDelete.Response> call, Throwable t) {
                    closeProgressDiaLog();
                }
            });
        }
    }

    /**
     * Starts a new first-page query with the text; passing null goes back to the unfiltered list
     * and turns pull-down refresh on again.
     */
    public void updateSearch(String text){
        request(true,text);
    }

    /**
     * The dialog is built once, indeterminate and not cancelable, then reused.
     */
    private void showProgressDiaLog() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content("请稍等...")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        progressDialog.show();
    }

    private void closeProgressDiaLog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in initUI so the bus stops delivering list replies to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
