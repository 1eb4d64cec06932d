/*
 * Shows the partner contacts stored for one company, filters them by name or pinyin, and lets the
 * user delete a partner or call one. Rows are read from the local database and shown at once. A
 * sync then runs, and its result returns through a Handler that re-reads the database. A call goes
 * through a confirmation dialog, then a call-record request whose EventBus reply stores the row
 * index, then a permission check whose grant callback dials. datas is the list that click
 * positions index into, and search swaps it with the temporarDatas snapshot.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.admin.updateData.SynPartnerManager;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.OAIcqueryPartnerAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.CallAddRecord;
import com.selrador.mobile.module.internet.icquery.ConcernDelete;
import com.selrador.mobile.module.internet.icquery.ConcernList;
import com.selrador.mobile.module.table.PartnerT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ICQueryPartnerFragment extends BaseFragment implements BaseActivity.OnPermissionListener {
    @Bind(R.id.fragment_icquery_partner_title)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.fragment_icquery_partner_lv)
    public PullableListView listView;
    private SearchView searchView;
    /**
     * This is the list shown by the adapter and indexed by row clicks. showData replaces it with a
     * fresh database read, and search replaces it with filtered results.
     */
    public List<PartnerT> datas;
    /**
     * The snapshot is taken when the search box is touched. Filtering always starts from it, so
     * typing more never narrows an earlier result.
     */
    public List<PartnerT> temporarDatas;
    MaterialDialog materialDialog;
    MaterialDialog progressDialog;
    /**
     * This is the request code for the screen opened by the title's right button. onActivityResult
     * reloads only when this code and RESULT_OK both come back.
     */
    public int RESULT_CODE = 4001;
    public OAIcqueryPartnerAdapter adapter;
    int companyID;
    ConcernList.AuthsBean authsBean;
    int viewShowAuth;
    MaterialDialog TipDialog;
    /**
     * Holds the row index between the call-record reply and the permission callback that dials it.
     */
    int currentposition;
    CommonActivity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as backing out, leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_CODE) {
                showProgressDiaLog();
                loadData();
            }
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_partner;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // companyID stays 0 unless arguments exist and a company config is loaded. The
            // argument falls back to the config's CompanyID when the key is absent.
            if (UserConfig.getInstance().getCompanyConfig() != null) {
                companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
            }
        }
        titleView.setSecondTitleStr(DbUtils.query_Company_Name_By_CompanyID(companyID));

        // The host must be a CommonActivity. Registering as its permission listener is what routes
        // a granted permission back to onHavePermission.
        activity = (CommonActivity) getActivity();
        activity.setOnPermissionListener(this);

        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {
                Bundle bundle = new Bundle();
                // Goes out with RESULT_CODE, so the reply lands in onActivityResult.
                bundle.putInt("ID", 689);
                StartUtils.GoForResult(ICQueryPartnerFragment.this, bundle, RESULT_CODE);
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Re-reads the database and starts a new sync. The Handler ends the refresh
                // animation on both success and failure.
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        intHeadView();
        datas = new ArrayList<>();
        temporarDatas = new ArrayList<>();

        adapter = new OAIcqueryPartnerAdapter(datas, getActivity());
        listView.setAdapter(adapter);
        listView.setLongClickable(true);
        // Load-more is off, matching the empty onLoadMore, because the whole list comes from one
        // database read.
        listView.setIsCanLoad(false);
        //设置长按点击事件
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The search header from intHeadView is position 0, so list positions are shifted
                // by one. A long press at position 3 opens the menu for datas index 2, and a press
                // on the header is ignored.
                if (position >= 1) {
                    final int pos = (position - 1);
                    itemLongClick(pos);
                }
                return true;
            }
        });
        adapter.setConnectListener(new OAIcqueryPartnerAdapter.ConnectOnClickListener() {
            @Override
            public void connectOnClick(int position) {
                Bundle bundle = new Bundle();
                // Adapter positions index datas directly, and during a search datas holds the
                // filtered rows.
                bundle.putInt("bundle_company_id", datas.get(position).TargetCompanyID);
                bundle.putInt("bundle_current_company_id", companyID);
                bundle.putLong("bundle_user_sign", datas.get(position).TargetUser);
                StartUtils.Go(getActivity(), bundle, 684);
            }
        });
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                // Each text change refilters from the snapshot using the full current text.
                updateSearch(key);
            }

            @Override
            public void onClickCancel() {

                // Restores datas to the snapshot before showing it, so later clicks index the full
                // list.
                startOrCancel(true);
                updateSearch(null);
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void onTouchSearchLayout() {
                // Takes the snapshot. It is the same list object as datas, not a copy.
                startOrCancel(false);
            }
        });
        adapter.setPhoneListener(new OAIcqueryPartnerAdapter.PhoneOnClickListener() {
            @Override
            public void phoneOnClick(int position) {
                showTipDialog(position);
            }
        });
        // The first load shows no progress dialog. Only reloads from onActivityResult show it.
        loadData();
    }

    /**
     * 初始化头部
     */
    protected void intHeadView() {

        // Inflated with a null parent because addHeaderView attaches it afterwards.
        View headView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_icquery_partner_head, null);

        searchView = (SearchView) headView.findViewById(R.id.fragment_icquery_partner_head_search);
        // Added before setAdapter is called in initUI, which makes the search box list row 0.
        listView.addHeaderView(headView);
    }

    /**
     * 抓取DB及更新数据
     */
    private void loadData() {
        // Cached rows appear immediately. The list changes again only if the sync succeeds and
        // showData runs once more.
        showData();
        SynPartnerManager partnerManager = new SynPartnerManager();
        partnerManager.start(companyID, new SynPartnerManager.UpdateListener() {
            @Override
            public void updateSucess(ConcernList.AuthsBean AuthsBean, int ViewShowAuth) {
                authsBean = AuthsBean;
                viewShowAuth = ViewShowAuth;
                // The callback may arrive after the fragment is gone, so it posts only while
                // isDestroy is false. The Handler then does the UI work.
                if (!isDestroy) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void updateFailure(String errorMsg) {
                if (!isDestroy) {
                    handler.sendEmptyMessage(1);
                }
            }

        });
    }

    private void showData() {
        // Replaces datas with a new list, so temporarDatas still points at the old rows.
        datas = DbUtils.query_Partner_By_CompanyID(companyID);
        adapter.update(datas, "");
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 0 means the sync finished: close the dialog, stop the refresh, and re-read the
                // database.
                case 0:
                    closeProgressDiaLog();
                    RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
                    showData();
                    break;
                // 1 means the sync failed, and the cached rows stay on screen.
                case 1:
                    closeProgressDiaLog();
                    RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
                    break;
            }
            return false;
        }
    });

    /**
     * 请求删除
     *
     * @param posion 数据所在position
     */
    private void deleteRequest(final int posion) {
        showProgressDiaLog();
        // The server identifies the row by target company and user. The row is read again inside
        // the callback, so datas must keep its order while the request is in flight.
        NetIcqueryControl.DELETE_CONCERN_DELETE(companyID, datas.get(posion).TargetCompanyID, datas.get(posion).TargetUser, new Callback<ConcernDelete.Response>() {
            @Override
            public void onResponse(Call<ConcernDelete.Response> call, Response<ConcernDelete.Response> response) {
                closeProgressDiaLog();
                // A non-success HTTP status changes nothing beyond closing the dialog.
                if (response.isSuccess()) {
                    ConcernDelete.Response result = response.body();
                    // Code 0 means deleted. Database, list and adapter are updated together so
                    // screen and storage agree. Other codes show the server's message.
                    if (result.Code == 0) {
                        //删除数据库数据及列表数据
                        DbUtils.delete_Partner_companyID_UserSign(companyID, datas.get(posion).TargetUser);
                        datas.remove(posion);
                        adapter.update(datas, "");
                        ToastUtils.showToast(getActivity(), "删除成功");
                    } else {
                        ToastUtils.showToast(getActivity(), result.Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConcernDelete.Response> call, Throwable t) {
                closeProgressDiaLog();
                ToastUtils.showToast(getActivity(), "连接网络失败");
            }
        });

    }

    /**
     * 增加拨打统计请求
     *
     * @param position 数据所在position
     */
    private void request(int position) {
        showProgressDiaLog();
        // The record carries the partner's company, the partner's user and the current UTC time.
        CallAddRecord.Request request = new CallAddRecord.Request(datas.get(position).TargetCompanyID, datas.get(position).TargetUser,DateFormatUtils.getCurUTCDate());
      // The row position goes along as the first argument. The reply comes later through EventBus
      // in handleResult2, not through a callback here.
      NetIcqueryControl.POST_CALL_ADDRECORD(position, companyID, request);

    }


    /**
     * EventBus接收拨打数据统计成功  执行拨打电话
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult2(CallAddRecord.Response response) {
        // Runs on the main thread. Every reply closes the dialog, but only Code 0 goes on to dial.
        closeProgressDiaLog();
        if (response.Code == 0) {
            // eventTag is cast back to a row index. A tag of 2 makes onHavePermission dial
            // datas.get(2).
            currentposition = (int) response.eventTag;
            activity.checkPermission(false, 1);
        }
    }


    @Override
    public void onHavePermission() {
        // Uses the index stored by handleResult2, so datas must still hold the same rows as when
        // the call was confirmed.
        String phoneStr = datas.get(currentposition).TargetMobilePhone;
        StartUtils.GoCallPhone(getActivity(), phoneStr);
    }

    @Override
    public void onShowPermissionRationale() {
        //no op
    }

    @Override
    public void onRefusePermission() {
        //no op
    }


    private void itemLongClick(final int pos) {
        materialDialog = new MaterialDialog.Builder(getActivity())
                .items(new CharSequence[]{"删除"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The menu has one item, so index 0 is the only choice that acts.
                        if (position == 0) {
                            //删除
                            deleteRequest(pos);
                        }
                    }
                }).show();

    }

    private void showProgressDiaLog() {
        // Built once and reused. Because it is cancelable, the user can dismiss it before the
        // reply arrives.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity()).
                    content("请稍等...").
                    progress(true, 0).
                    cancelable(true).
                    build();
        }
        progressDialog.show();
    }

    private void closeProgressDiaLog() {
        // Does nothing when no dialog has been built yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showTipDialog(final int position) {
        // Confirming only starts the call-record request. Dialing waits for the server reply and
        // the permission grant.
        TipDialog = new MaterialDialog.Builder(getActivity())
                .content("拨打电话给  "+datas.get(position).TargetUserName)
                .cancelable(true)
                .positiveText("确认")
                .negativeText("取消")
                .positiveColor(activity.getResources().getColor(R.color.common_style_blue))
                .negativeColor(activity.getResources().getColor(R.color.common_style_gray_hint_9))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        request(position);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();
        TipDialog.show();
    }

    /**
     * 根据关键字刷新搜索结果
     */
    public void updateSearch(String key) {
        // A null key comes from cancel and shows the snapshot unfiltered.
        if (key == null) {
            adapter.update(temporarDatas, "");
        }
        else {
            List<PartnerT> tempList = searchResult(key);
            // searchResult returns null only when there is no snapshot.
            if (tempList == null) {
            	datas.clear();
            }
            else {
            	// datas points at the filtered list so row clicks match what is shown.
            	datas = tempList;
            }
            adapter.update(tempList,key);
        }
    }

    private void startOrCancel(boolean judge) {
        if (judge) {
        	// true restores the full list from the snapshot, and false takes the snapshot.
        	datas = temporarDatas;
        } else {
            temporarDatas = datas;
        }
    }

    private List<PartnerT> searchResult(String key) {
        List<PartnerT> tempList = null;
        if (temporarDatas == null) {
            tempList = null;
        } else {
            tempList = new ArrayList<PartnerT>();

            for (PartnerT bean : temporarDatas) {

                // A row matches if its name contains the key ignoring case, or its pinyin without
                // spaces contains the upper-cased key, or the pinyin's first letter contains it.
                // For PinYin "zhang san", "zhangs" matches through "ZHANGSAN" and "z" matches
                // through "Z". The contains check keeps equal rows from being added twice.
                if ((bean.TargetUserName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
                        || bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))
                        || bean.PinYin.substring(0, 1).toUpperCase().replaceAll(" ", "").contains(key.toUpperCase()))
                        && !tempList.contains(bean)) {

                    tempList.add(bean);
                }
            }
        }
        return tempList;
    }

    @Override
    protected void reset() {
        super.reset();
        // Undoes the register in initUI, so call-record replies no longer reach this fragment.
        EventBus.getDefault().unregister(this);
        materialDialog = null;
        if (handler != null) {
            // Drops pending sync messages and the Handler. Sync callbacks check isDestroy before
            // posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
