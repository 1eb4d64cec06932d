/*
 * Runs a schedule search as the user types. Each non-empty text change posts a request through
 * NetScheduleControl with a fresh searchTag. The reply comes back as an EventBus
 * SearchSchedule.Response delivered on the main thread to receiveSearchResult. That method
 * flattens the grouped results into the adapter and switches between the result list and the tip
 * area. currentKey and searchTag are shared by the listener and the receiver, so late or outdated
 * replies are dropped.
 */
package com.selrador.mobile.frame.fragment.mine.schedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchInputView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScheduleControl;
import com.selrador.mobile.frame.adatper.ScheduleSearchAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.internet.schedule.SearchSchedule;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日程搜索界面
 */
public class ScheduleSearchFragment extends BaseFragment {
    @Bind(R.id.fragment_schedule_search_input_view)
    SearchInputView searchInputView;                //搜索输入框
    @Bind(R.id.fragment_schedule_search_list_view)
    ListView searchResultListView;                  //搜索结果列表
    @Bind(R.id.empty_loading_view_ll_container)
    LinearLayout llTipContainer;                    //提示容器
    @Bind(R.id.empty_loading_view_tv_TipText)
    TextView tvTipText;                             //提示文字

    private ScheduleSearchAdapter scheduleSearchAdapter;    //搜索结果适配器
    private String currentKey;                              //当前搜索关键字
    /**
     * The tag starts at 0 and is incremented before every request, so the first request carries 1.
     * A real request therefore never uses 0, the value the receiver treats as untagged.
     */
    private long searchTag;                                 //最近一次搜索请求的标记

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_schedule_search;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration here is paired with unregistering in reset. Replies are delivered only in
        // between.
        EventBus.getDefault().register(this);

        scheduleSearchAdapter = new ScheduleSearchAdapter(getActivity());
        searchResultListView.setAdapter(scheduleSearchAdapter);
        setSearchListener();
        // The tip area stays hidden until the first search starts.
        llTipContainer.setVisibility(View.GONE);
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置搜索监听器
     */
    private void setSearchListener() {
        searchInputView.setSearchListener(new SearchInputView.onSearchListener() {
            @Override
            public void onTextChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    // Setting currentKey to null makes receiveSearchResult ignore any reply that
                    // is still on its way.
                    currentKey = null;
                    scheduleSearchAdapter.notifyDataSetChanged();
                    searchResultListView.setVisibility(View.GONE);
                    llTipContainer.setVisibility(View.GONE);

                    List<SearchSchedule.Items> lists = scheduleSearchAdapter.getData();
                    if(lists != null && lists.size() >0){
                        lists.clear();
                    }
                } else {
                    // Each text change sends a new request; only the reply to the latest one is
                    // shown.
                    currentKey = s;
                    requestSearch(s);
                    scheduleSearchAdapter.setKey(s);
                }
            }

            @Override
            public void onClickCancel() {
                // Cancel closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }


    /**
     * 请求搜索数据
     */
    private void requestSearch(String key) {
        SearchSchedule.Request request = new SearchSchedule.Request();
        request.SearchText = key;
        // The pre-increment sends the new value, which the field now also holds. For example, the
        // third keystroke sends tag 3, and a late reply tagged 2 then fails the eventTag check and
        // is dropped.
        NetScheduleControl.POST_SEARCH_SCHEDULE("api/Schedule/v1/Search/{sessionKey}/{timeStamp}/{token}",request, ++searchTag);

        // While the request is pending, the list is hidden and the tip area shows the searching
        // text.
        searchResultListView.setVisibility(View.GONE);
        llTipContainer.setVisibility(View.VISIBLE);
        tvTipText.setText(getString(R.string.searching));
    }

    /**
     * 接收搜索结果
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSearchResult(SearchSchedule.Response response){
        // A reply to an older request is dropped; an HTTP error reply carries no tag.
        if (TextUtils.isEmpty(currentKey) || response != null && response.eventTag != 0 && response.eventTag != searchTag) {
            return;
        }
        List<SearchSchedule.Items> itemsList = new ArrayList<>();
        if(null != response){
            List<SearchSchedule.Result> result = response.Result;
            if(null != result && result.size() > 0){
                // The results are flattened group by group, and each item is stamped with its
                // group's StartDate as ResultDate. For example, groups holding 2 and 1 items give
                // 3 entries in group order.
                for(SearchSchedule.Result r: result){
                    List<SearchSchedule.Items> items =r.Items ;
                    if(null != items && items.size()>0){
                        for(SearchSchedule.Items i: items){
                            i.ResultDate = r.StartDate;
                            itemsList.add(i);
                        }
                    }
                }

                // The list is shown whenever Result has groups, even when none of them holds any
                // items.
                searchResultListView.setVisibility(View.VISIBLE);
                llTipContainer.setVisibility(View.GONE);
            }else {
                // A null or empty Result shows the empty tip.
                searchResultListView.setVisibility(View.GONE);
                llTipContainer.setVisibility(View.VISIBLE);
                tvTipText.setText(getString(R.string.empty));
            }
        }
        // A null response leaves the views as they were and only puts an empty list in the
        // adapter.
        showSearchList(itemsList);

    }

    /**
     * 显示搜索结果
     * @param data
     */
    private void showSearchList(List<SearchSchedule.Items> data){
        // This replaces the adapter's data rather than appending to it.
        scheduleSearchAdapter.setData(data);
        scheduleSearchAdapter.notifyDataSetChanged();
    }

}
