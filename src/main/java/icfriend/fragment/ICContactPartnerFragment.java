/*
 * Shows a company's business partners in a pull-to-refresh list with a search box in its header.
 * initUI registers with EventBus, resolves the company id and wires the title, refresh, list and
 * search listeners, then calls requsetData. The list reply arrives as a ConcernListForMe.Response
 * event in onEventMainThread2, which replaces datas and refreshes the adapter. Searching filters a
 * backup list, temporarDatas: startOrCancel swaps the datas and temporarDatas references, and
 * updateSearch hands the filtered result to the adapter. deleteRequest removes a partner on the
 * server and, on success, from the local database and the list. reset drops the dialog and
 * unregisters from EventBus.
 */
package icfriend.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.ICContactPartnerAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.ConcernDelete;
import com.selrador.mobile.module.internet.icquery.ConcernListForMe;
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

public class ICContactPartnerFragment extends BaseFragment {

    @Bind(R.id.fragment_icquery_partner_title)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.fragment_icquery_partner_lv)
    public PullableListView listView;
    public ICContactPartnerAdapter adapter;
    public List<ConcernListForMe.ResultBean> datas;
    /**
     * Full list kept while a search is active. startOrCancel(false) points it at datas before
     * filtering starts, searchResult filters it, and cancelling points datas back at it.
     */
    public List<ConcernListForMe.ResultBean> temporarDatas;
    MaterialDialog materialDialog;
    MaterialDialog progressDialog;
    /**
     * Request code used twice: clickRight starts the add screen for a result with it, and
     * onActivityResult only reloads when the same code comes back.
     */
    public int RESULT_CODE = 4001;
    /**
     * Remains 0 unless both the fragment arguments and the current company config exist. It feeds
     * the title subtitle and deleteRequest.
     */
    int companyID;
    private SearchView searchView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK for the screen opened by clickRight. The progress dialog shown
        // here is closed by onEventMainThread2 when the reloaded list arrives.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_CODE) {
            showProgressDiaLog();
            requsetData();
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
        // Registered before the requsetData call at the end of initUI, so onEventMainThread2 is
        // subscribed by the time the list reply is delivered.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Both checks are needed because the current company's CompanyID is the default when the
        // arguments lack "bundle_company_id". Without arguments or a config, companyID keeps 0.
        if (bundle != null && UserConfig.getInstance().getCompanyConfig() != null) {
            companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
        }
        titleView.setTitleStr("商务好友");
        titleView.setSecondTitleStr(DbUtils.query_Company_Name_By_CompanyID(companyID));
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", 689);
                // Opens screen 689 for a result under RESULT_CODE. When it returns OK,
                // onActivityResult fetches the list again.
                StartUtils.GoForResult(ICContactPartnerFragment.this, bundle, RESULT_CODE);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down only refetches. onEventMainThread2 ends the refresh animation
                // whatever the reply code. Load-more is switched off below with
                // setIsCanLoad(false).
                requsetData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // Must run before setSearchListener below, because it is what assigns searchView. It also
        // runs before setAdapter, so the header is already in place when the adapter is attached.
        intHeadView();
        datas = new ArrayList<>();
        temporarDatas = new ArrayList<>();
        adapter = new ICContactPartnerAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setLongClickable(true);
        listView.setIsCanLoad(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the search header added by intHeadView, so rows start at 1. For
                // example, position 3 reads datas index 2.
                if (position >= 1) {
                    int pos = position - 1;
                    Bundle bundle = new Bundle();
                    bundle.putLong("bundle_user_sign", datas.get(pos).UserSign);
                    bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.PARTNER_TYPE);
                    // Opens friend info screen 671 for the tapped user, marked as the partner
                    // type.
                    StartUtils.Go(getActivity(), bundle, 671);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 1) {
                    int pos = position - 1;
                }
                // Returning true consumes the long press, so onItemClick does not also fire for
                // the same touch.
                return true;
            }
        });

        //输入框监听
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();//获取输入框文字
                updateSearch(key);
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void onClickCancel() {
                // Cancel first points datas back at the backup, then shows the whole backup with
                // no highlighted key.
                startOrCancel(true);
                updateSearch(null);   //重置界面
            }

            @Override
            public void onTouchSearchLayout() {
                // Touching the search area backs up the current list before any text is typed, so
                // searchResult has something to filter.
                startOrCancel(false);
            }
        });
        requsetData();
    }

    protected void intHeadView() {
        // Inflated without a parent because the ListView takes ownership of header layout when
        // addHeaderView is called.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_icquery_partner_head, null);
        searchView = (SearchView) headView.findViewById(R.id.fragment_icquery_partner_head_search);
        headView.findViewById(R.id.fragment_icquery_partner_head_tip).setVisibility(View.GONE);
        listView.addHeaderView(headView);
    }

    /**
     * Only sends the request. The result comes back later as a ConcernListForMe.Response event
     * handled by onEventMainThread2.
     */
    private void requsetData() {
        //获取合作伙伴
        NetIcqueryControl.GET_CONCERN_LISTFORME(0L);
    }

    /**
     * Delivered on the main thread so views can be touched directly. The dialog and refresh state
     * are closed for every reply, but only Code 0 replaces the list. In that case a null Result
     * leaves the list empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(ConcernListForMe.Response response) {
        closeProgressDiaLog();
        RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
        if (response.Code == 0) {
            datas.clear();
            if (response.Result != null) {
                datas.addAll(response.Result);
            }
            adapter.update(datas, "");
        }
    }

    //显示删除Dialog
    private void itemLongClick(final int pos) {
        // A one-entry dialog. Choosing entry 0 starts deleteRequest with pos, which is already a
        // datas index without the header offset.
        materialDialog = new MaterialDialog.Builder(getActivity())
                .items(new CharSequence[]{"删除"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        if (position == 0) {
                            deleteRequest(pos);
                        }
                    }
                })
                .show();
    }

    private void deleteRequest(final int posion) {
        showProgressDiaLog();
        // The index is read again in the callback, so it must still point at the same partner when
        // the reply arrives. Otherwise the wrong row would be removed locally.
        NetIcqueryControl.DELETE_CONCERN_DELETE(companyID, 0, datas.get(posion).UserSign, new Callback<ConcernDelete.Response>() {
            @Override
            public void onResponse(Call<ConcernDelete.Response> call, Response<ConcernDelete.Response> response) {
                closeProgressDiaLog();
                // A response with a non-success HTTP status only closes the dialog. No message is
                // shown and the list stays unchanged.
                if (response.isSuccess()) {
                    ConcernDelete.Response result = response.body();
                    // Code 0 means the server deleted the partner. The row is then removed from
                    // the local database before the list, while posion still indexes the right
                    // bean. Any other code shows the server's Msg.
                    if (result.Code == 0) {
                        DbUtils.delete_Partner_companyID_UserSign(companyID, datas.get(posion).UserSign);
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

    private void showProgressDiaLog() {
        // Built once on first use and reused afterwards. cancelable(true) lets the user dismiss it
        // before the reply arrives.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity()).content("请稍等...").progress(true, 0).cancelable(true).build();
        }
        progressDialog.show();
    }

    private void closeProgressDiaLog() {
        // Guarded because close can run before any show, for example when a pull-refresh reply
        // arrives.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void updateSearch(String key) {
        // A null key comes only from cancel and shows the full backup. Any other key filters the
        // backup.
        if (key == null) {
            //重置界面请求
            adapter.update(temporarDatas, "");
        } else {
            List<ConcernListForMe.ResultBean> tempList = searchResult(key);//模糊查询
            // searchResult returns null only when temporarDatas is null. In that case datas is
            // emptied and null is passed to the adapter.
            if (tempList == null) {
                //查询失败，不应该-_-：即全部删除
                datas.clear();
            } else {
                // datas now refers to the filtered list, so item clicks index into the rows
                // actually shown.
                datas = tempList;
            }
            adapter.update(tempList, key);
        }
    }

    /**
     * 备份Datas集合
     */
    private void startOrCancel(boolean judge) {
        if (judge) {
            // Assigns the reference only. No copy is made, so both fields name the same list until
            // updateSearch gives datas a new one.
            datas = temporarDatas;//reset
        } else {
            temporarDatas = datas;//backups
        }
    }

    /**
     * 模糊查询
     */
    private List<ConcernListForMe.ResultBean> searchResult(String key) {
        List<ConcernListForMe.ResultBean> tempList;
        if (temporarDatas == null) {
            tempList = null;
        } else {
            tempList = new ArrayList<>();
            for (ConcernListForMe.ResultBean bean : temporarDatas) {
                // Matches when any one of three tests holds. The first is the lower-cased name
                // containing the lower-cased key. The second is the upper-cased PinYin with spaces
                // removed containing the upper-cased key: for "Zhang San", key "zhangs" gives
                // "ZHANGSAN" contains "ZHANGS". The third is PinYin's first letter containing the
                // key, which only a single letter such as "z" can satisfy.
                if (bean.UserName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) ||
                        bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE)) ||
                        bean.PinYin.substring(0, 1).toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())) {
                    // Skips a bean already added, so a bean appearing twice in the backup is
                    // listed once.
                    if (!tempList.contains(bean)) tempList.add(bean);
                }
            }
        }
        return tempList;
    }

    @Override
    protected void reset() {
        super.reset();
        materialDialog = null;
        // After this, list replies posted on EventBus no longer reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
