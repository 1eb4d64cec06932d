/*
 * Shows a paged, searchable list of WhsCodeList results for the current company and returns the
 * tapped entry to the hosting activity as its result. requestData sends each request through
 * NetScanTaskControl tagged with a fresh timestamp, and handleResult receives the response as an
 * EventBus event on the main thread. Only a response whose eventTag matches the latest request is
 * applied, so answers to superseded searches or pages are dropped. Editing the search header
 * restarts at page 1, and reaching the list bottom asks for the next page while pages remain. The
 * fragment registers with EventBus in initUI and unregisters in onDestroy.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScanTaskControl;
import com.selrador.mobile.frame.adatper.ScanTaskSelectAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.scantask.WhsCodeList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanTaskSelectStorage extends BaseFragment {
    @Bind(R.id.frag_icquery_auth_company_select_title)
    public CommonTitleView titleView;
    @Bind(R.id.frag_icquery_auth_company_select_list)
    public ListView listView;

    List<WhsCodeList.ResultBean> datas;
    ScanTaskSelectAdapter adapter;
    SearchView searchView;
    /**
     * Holds the timestamp of the most recent request. It is 0 until the first request, and
     * handleResult ignores every response while it is 0.
     */
    long eventTag;
    /**
     * Starts at 1 and is replaced by the page number each accepted response reports.
     */
    int currentPage = 1;
    int totalPage;
    String searchStr;

    View footView;
    RelativeLayout footLayout;

    int companyID;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_auth_company_select;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        companyID = getCompanyID();
        titleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(companyID));
        datas = new ArrayList<>();
        initSearchView();
        adapter = new ScanTaskSelectAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The search header sits at list position 0, so a tap on position 1 maps to datas
                // index 0. The footer position equals datas.size() after the shift, and the range
                // check filters it out along with the header.
                position = position - 1;//去除头部的view
                if (position >= 0 && position < datas.size()) {
                    checkedModel(position);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // getCount includes the header and footer. With 20 entries the count is 22, so
                    // the list counts as scrolled to the end when position 21, the footer, is
                    // visible.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        moreItem();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        requestData();
    }

    private void initSearchView() {
        searchView = new SearchView(getActivity());
        listView.addHeaderView(searchView);
        initFootView();
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                // Every edit of the search text restarts at page 1 with the new filter, and the
                // first page's response then replaces the list.
                searchStr = key;
                currentPage = 1;
                requestData();
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void onClickCancel() {
                // Cancel drops the filter and reloads page 1 of the unfiltered list.
                searchStr = null;
                currentPage = 1;
                requestData();
            }

            @Override
            public void onTouchSearchLayout() {

            }
        });
    }

    private void initFootView() {
        footView = View.inflate(getActivity(), R.layout.fragment_fm_radio_channel_record_foot, null);
        footLayout = (RelativeLayout) footView.findViewById(R.id.fragment_fm_radio_channel_record_foot_layout);
        footLayout.setVisibility(View.GONE);
        listView.addFooterView(footView);
    }

    protected void requestData() {
        // A new tag replaces the previous one, so any response still outstanding for an earlier
        // request no longer matches.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetScanTaskControl.POST_WHSCODELIST(eventTag, companyID, new WhsCodeList.Request(currentPage, searchStr));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(WhsCodeList.Response response) {
        // Responses with another tag, including those for earlier searches or pages, leave the
        // list and footer unchanged.
        if (eventTag != 0 && eventTag == response.eventTag) {
            if (response.Code == 0) {
                // The first page replaces the list and a later page is appended to it.
                currentPage = response.CurrentPage;
                if (currentPage <= 1) {
                    datas.clear();
                }
                totalPage = response.TotalPage;
                if (response.Result != null) {
                    datas.addAll(response.Result);
                }
                adapter.update(datas, null);
                // The footer appears only while more pages remain. Page 2 of 3 shows it, and page
                // 3 of 3 hides it.
                if (totalPage > currentPage) {
                    footLayout.setVisibility(View.VISIBLE);
                } else {
                    footLayout.setVisibility(View.GONE);
                }
            } else {
                // A non-zero Code hides the footer but keeps the entries already loaded.
                footLayout.setVisibility(View.GONE);
            }
        }
    }

    private void checkedModel(final int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The chosen entry is returned as a Serializable extra under "bundle_data".
        bundle.putSerializable("bundle_data", datas.get(position));
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void moreItem() {
        // The guard stops requests past the last page. currentPage is raised before the response
        // arrives and is then overwritten by the page number that response reports.
        if (currentPage < totalPage) {
            currentPage++;
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering responses to the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
