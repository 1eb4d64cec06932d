/*
 * Shows a searchable list of scan-task orders for the current company and hands the tapped order's
 * DocEntry and FormID back to the calling activity with RESULT_OK. initUI registers with EventBus,
 * sets up the title, adds a SearchView as the list header and sends the first request. Each text
 * change or cancel in the search box calls requestData again. requestData stamps a fresh eventTag
 * and posts a request for page 1, and handleResult applies only the response that carries the
 * newest tag. reset unregisters from EventBus, undoing the registration made in initUI.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScanTaskControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.scantask.ScanTaskList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择扫码任务单：可搜索的任务单列表，选中后以 "key_docentry" 和 "bundle_form_id" 返回
 */
public class ScanTaskOrderSelectFragment extends BaseFragment {
    /**
     * Rows behind the adapter, replaced as a whole by each accepted response. A list position maps
     * to index position minus one because of the search header.
     */
    private final List<ScanTaskList.ScanTask> datas = new ArrayList<>();
    private OrderAdapter adapter;
    private SearchView searchView;
    /**
     * Tag of the latest request. A response is applied only when its eventTag equals this value,
     * so replies to earlier searches are dropped. 0 means no request has been sent yet.
     */
    private long eventTag;
    private int companyID;
    /**
     * Text sent as SearchText. It becomes null after cancel.
     */
    private String searchStr;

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
        // Registration comes before the requestData call at the end of initUI so that the first
        // response can be delivered. reset undoes it.
        EventBus.getDefault().register(this);
        companyID = getCompanyID();
        CommonTitleView titleView = (CommonTitleView) view.findViewById(R.id.frag_icquery_auth_company_select_title);
        titleView.setTitleStr("选择订单");
        titleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(companyID));
        ListView listView = (ListView) view.findViewById(R.id.frag_icquery_auth_company_select_list);
        searchView = new SearchView(getActivity());
        // The header is added before setAdapter, which older ListView versions require. It shifts
        // every data row's position up by one.
        listView.addHeaderView(searchView);
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                // Every edit sends a new request, and the eventTag check keeps only the reply to
                // the newest one.
                searchStr = searchView.getInputText();
                requestData();
            }

            @Override
            public void onClickSearch() {
            }

            @Override
            public void onClickCancel() {
                // Cancelling clears the search text and reloads the list with a null SearchText.
                searchStr = null;
                requestData();
            }

            @Override
            public void onTouchSearchLayout() {
            }
        });
        adapter = new OrderAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the first order gives position 1, which becomes 0. Tapping
                // the search header gives -1, which the range check ignores.
                position = position - 1;// 去除头部的搜索框
                if (position >= 0 && position < datas.size()) {
                    Intent intent = new Intent();
                    intent.putExtra("key_docentry", datas.get(position).DocEntry);
                    intent.putExtra("bundle_form_id", datas.get(position).FormID);
                    // The result must be set before finish so the caller receives these extras.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
        requestData();
    }

    private void requestData() {
        eventTag = DateFormatUtils.getSysTimeStamp();
        ScanTaskList.Request request = new ScanTaskList.Request();
        // Always asks for page 1; no later pages are requested.
        request.CurrentPage = 1;
        request.SearchText = searchStr;
        NetScanTaskControl.POST_SCAN_ORDER_LIST(eventTag, companyID, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(ScanTaskList.Response response) {
        // The rows change only when the tag is set, the tag matches, and Code is 0. A failed or
        // stale response leaves the current rows on screen.
        if (eventTag != 0 && eventTag == response.eventTag && response.Code == 0) {
            datas.clear();
            // A null Result clears the list and leaves it empty.
            if (response.Result != null) {
                datas.addAll(response.Result);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in initUI, so handleResult gets no more events after reset.
        EventBus.getDefault().unregister(this);
    }

    private class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public ScanTaskList.ScanTask getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The second text line is switched on once, when a row view is first inflated.
                // Recycled views keep that setting.
                convertView = View.inflate(getActivity(), R.layout.fragment_contact_home_item, null);
                ((CommonItemView) convertView).setLeftSecondTextVisible(true);
            }
            CommonItemView item = (CommonItemView) convertView;
            ScanTaskList.ScanTask task = getItem(position);
            // For example, BaseName "Sale" with DocEntry 12 shows "Sale 12", and an empty BaseName
            // shows just "12".
            item.setLeftTextString(TextUtils.isEmpty(task.BaseName) ? String.valueOf(task.DocEntry) : task.BaseName + " " + task.DocEntry);
            item.setLeftSecondTextString(task.Remark);
            return convertView;
        }
    }
}
