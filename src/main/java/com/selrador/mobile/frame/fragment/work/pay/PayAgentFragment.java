/*
 * Shows a list with a tab header above it, backed by an adapter over merchantModels. The list
 * starts empty. The layout id, the views injected by ButterKnife and the initUI hook come from
 * BaseFragment. Switching tabs in the header only toggles whether the adapter shows titles, then
 * redraws the rows; it does not reload data.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.PayAgentAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.OABaseHeadView;
import com.selrador.mobile.frame.widget.PayAgentHeadView;
import com.selrador.mobile.module.internet.pay.MerchantModel;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class PayAgentFragment extends BaseFragment {

    @Bind(R.id.frg_pay_agent_title)
    CommonTitleView commonTitleView;

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    private PayAgentHeadView headView;

    private PayAgentAdapter adapter;

    private List<MerchantModel> merchantModels;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_agent_layout;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initListView();
    }

    private void initListView(){
        // The header, the list and the adapter are built together here. The adapter is given the
        // same merchantModels instance, so changes to that list show up on the next
        // notifyDataSetChanged.
        headView = new PayAgentHeadView(getActivity());
        merchantModels = new ArrayList<>();
        adapter = new PayAgentAdapter(getActivity(),merchantModels);

        // The header is added before setAdapter. On older Android releases, ListView rejects
        // addHeaderView once an adapter is set.
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);

        headView.setTabClickListener(new OABaseHeadView.TabChangeListener() {
            @Override
            public void changed(int position) {
                // Titles are shown only for tab 0. For example, tapping tab 1 sets false and
                // redraws the rows without their titles.
                adapter.setIsShowTitle(position==0);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
