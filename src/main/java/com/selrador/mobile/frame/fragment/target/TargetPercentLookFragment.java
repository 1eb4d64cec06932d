/*
 * Shows a list of progress details taken from a chart result passed in the fragment arguments.
 * initUI first reads that result, then, if one is present, builds a ProgressBarAdapter from its
 * calculation type and sub-task summaries and sets it on the list. The list itself is bound from
 * the layout that getLayout returns.
 */
package com.selrador.mobile.frame.fragment.target;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.target.adapter.ProgressBarAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.target.entity.TargetChartResult;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

/**
 * @ClassName: TargetPercentLookFragment
 * @Description: 进度明细
 */
public class TargetPercentLookFragment extends BaseFragment {
    /** 数据全局对象 */
    private TargetChartResult targetResult;
    /** 放置的bundle对象 */
    private Bundle bundle;
    /** listview的适配器 */
    private ProgressBarAdapter adapter;
    /** 标题 */
    @Bind(R.id.fragment_target_parent_look_title_view)
    CommonTitleView titleView;
    /** listView */
    @Bind(R.id.fragment_target_parent_look_listview)
    ListView listView;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_target_parent_look;
    }

    /**
     * The data must be read before the list is built, since initListView uses targetResult.
     */
    @Override
    protected void initUI(Bundle savedInstanceState,View view) {
        // 收集从act中获取的数据
        getBundleData();
        // 更新listview
        initListView();
    }

    private void getBundleData() {
        bundle = getArguments();
        // The value under this key must be a TargetChartResult; any other serializable type fails
        // the cast.
        targetResult = (TargetChartResult) bundle.getSerializable("bundle_target_home_result_bean");
        LogUtils.Solterel("接收传递过来的数据：\n", targetResult);

        if (targetResult == null){
            return;
        }

    }

    /** 更新listview */
    private void initListView() {
            // A missing result leaves the list without an adapter.
            if (targetResult == null) {
                return;
            }
            // Each call builds a new adapter from the result's CalcType and SubTaskSummaries and
            // replaces the list's adapter with it.
            adapter = new ProgressBarAdapter(getActivity(), targetResult.CalcType, targetResult.SubTaskSummaries);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
    }

    
}
