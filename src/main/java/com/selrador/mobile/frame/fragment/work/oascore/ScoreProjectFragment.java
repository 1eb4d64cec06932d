/*
 * Shows a pull-to-refresh, pageable list of score projects for one category and returns the
 * project the user taps to the hosting activity. initUI reads the category, the preselected
 * project code and the company id from the fragment arguments and builds the request. loadData, a
 * pull-down refresh and a pull-up load-more each post that request through NetScoreControl. The
 * reply arrives as a ScoreProject.Response event on the main thread. It replaces or extends
 * projectList, which ProjectAdapter reads directly, and moves the FilterDate cursor to the last
 * item's CreateDate for the next page.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreProject;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreProjectFragment extends LazyLoadFragment {

    @Bind(R.id.fragment_score_project_pullToRefreshLayout)
    public PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.fragment_score_project_pullableListView)
    public PullableListView listView;

    private ProjectAdapter projectAdapter;
    private List<ScoreProject.Result> projectList;
    //根据此值判断哪个项目被选中
    private int projectCode;
    private int companyId;
    /**
     * Reused for every page; after creation only FilterDate changes, and it acts as the paging
     * cursor.
     */
    private ScoreProject.Request request;
    /**
     * True while a load-more is outstanding and false for the first load or a refresh; the
     * response handler uses it to choose between appending and replacing, and it starts false so
     * loadData behaves like a refresh.
     */
    private boolean isLoad;

    @Override
    protected int getLayout() {
        return R.layout.fragment_score_project;
    }

    @Override
    protected void initUI(Bundle bundle, View rootView) {
        Bundle b = getBundle();
        // The request and the adapter are created only when arguments were supplied.
        if (b != null) {
            int typeCode = b.getInt("bundle_score_type_code");
            projectCode = b.getInt("bundle_score_project_code");
            // Falls back to the current user's company when the argument is absent.
            companyId = b.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().getCompanyID());
            request = new ScoreProject.Request();
            request.CategoryCode = typeCode;
            // A fixed earliest FilterDate starts the first page, and a refresh resets it to the
            // same value.
            request.FilterDate = "0001-01-01T00:00:00+08:00";
            // Enables pull-up loading so that onLoadMore can fire.
            listView.setIsCanLoad(true);
            projectAdapter = new ProjectAdapter();
            listView.setAdapter(projectAdapter);
        }
        // Registers for the ScoreProject.Response event; reset removes this registration.
        EventBus.getDefault().register(this);
        setClickListener();
        setRefreshListener();
    }

    @Override
    protected void loadData() {
        requestScoreProject();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void setClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes projectList directly, matching ProjectAdapter.getItem.
                ScoreProject.Result project = projectList.get(position);
                // Updating projectCode and refreshing marks the tapped row as checked, even though
                // the activity finishes right after.
                projectCode = project.RuleCode;
                projectAdapter.notifyDataSetChanged();
                //把选中的项目信息作为结果返回
                Intent intent = new Intent();
                // The chosen Result goes back with RESULT_OK under key_choose_project, so the
                // caller gets the whole object and not only its RuleCode.
                intent.putExtra("key_choose_project", project);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    private void setRefreshListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // A refresh clears isLoad and resets FilterDate, so the first page is requested
                // again and the handler replaces the list.
                isLoad = false;
                request.FilterDate = "0001-01-01T00:00:00+08:00";
                requestScoreProject();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more keeps FilterDate at the last item's CreateDate, so the next page
                // continues after it.
                isLoad = true;
                requestScoreProject();
            }
        });
    }

    private void requestScoreProject() {
        // Only posts the request; the result is delivered to receiveScoreProjectResult as an
        // event.
        NetScoreControl.POST_SCORE_PROJECT("api/Integral/v1/InputRuleList/{sessionKey}/{companyID}/{timeStamp}/{token}", companyId, request);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveScoreProjectResult(ScoreProject.Response response) {
        // Code 0 counts as success; a null response or any other code only ends the refresh or
        // load gesture with status 1.
        if (response != null && response.Code == 0) {
            List<ScoreProject.Result> list = response.Result;
            if (isLoad) {
                // On load-more a null Result means no further pages; if no earlier response
                // filled projectList, it adopts the response list.
                if (list != null) {
                    if (projectList == null) {
                        projectList = list;
                    } else {
                        projectList.addAll(list);
                    }
                    projectAdapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showToast(getActivity(), getString(R.string.toast_no_more_data));
                }
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
            }else {
                if (projectList != null) {
                    // Clearing and refilling keeps the list object the adapter reads. For example,
                    // a refresh that returns 10 items after 30 were loaded leaves exactly those
                    // 10, and a null Result leaves the list empty.
                    projectList.clear();
                    if (list != null) {
                        projectList.addAll(list);
                    }
                }else {
                    // On the first load projectList becomes the response list itself, possibly
                    // null, which getCount reports as 0 rows.
                    projectList = list;
                }
                projectAdapter.notifyDataSetChanged();
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
            }
            //更新请求时间戳
            if (projectList != null && !projectList.isEmpty()) {
                // getCount equals projectList.size here, so this picks the last item: with 20
                // items loaded, item 19's CreateDate becomes the next FilterDate. An empty or null
                // list leaves the cursor unchanged.
                request.FilterDate = projectList.get(projectAdapter.getCount() - 1).CreateDate;
            }
        }else {
            // The failure path ends whichever gesture started the request, chosen by isLoad.
            if (isLoad) {
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
            }else {
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
            }
        }
    }

    /**
     * Reads the fragment's projectList on every call, so it reflects replacements or appends once
     * notifyDataSetChanged runs.
     */
    private class ProjectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return projectList == null ? 0 : projectList.size();
        }

        @Override
        public ScoreProject.Result getItem(int i) {
            ScoreProject.Result project = null;
            // Returns null only when the list is null or empty, a case in which getCount reports 0
            // rows.
            if (projectList != null && !projectList.isEmpty()) {
                project = projectList.get(i);
            }
            return project;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Each row is inflated once and then reused; the ViewHolder kept in the tag avoids
            // repeated view lookups.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_score_type, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The icon is hidden and the check box made unclickable, so only the list's item click
            // handles selection.
            viewHolder.commonItemView.imgIcon.setVisibility(View.GONE);
            viewHolder.commonItemView.checkLeft.setClickable(false);
            //给列表项填上数据
            ScoreProject.Result typeItem = getItem(i);
            // The row whose RuleCode matches projectCode is checked; on first display that is the
            // code passed in the arguments.
            if (typeItem.RuleCode == projectCode) {
                viewHolder.commonItemView.setLeftCheckStatus(true);
            }else {
                viewHolder.commonItemView.setLeftCheckStatus(false);
            }
            viewHolder.commonItemView.setLeftTextString(typeItem.Describe);

            // Line types depend on position: a single row gets type 1 on top and bottom, the first
            // of several rows gets 1 on top and 2 below, and the last row gets 0 on top and 1
            // below.
            if (projectList.size() == 1) {
                viewHolder.commonItemView.setTopLineType(1);
                viewHolder.commonItemView.setBottomLineType(1);
            }else {
                if (i == 0) {
                    viewHolder.commonItemView.setTopLineType(1);
                    viewHolder.commonItemView.setBottomLineType(2);
                }
                if (i == projectList.size() - 1) {
                    viewHolder.commonItemView.setTopLineType(0);
                    viewHolder.commonItemView.setBottomLineType(1);
                }
            }

            return view;
        }
    }

    /**
     * Holds the row's CommonItemView, which ButterKnife.bind fills in the constructor.
     */
    public class ViewHolder {

        @Bind(R.id.item_score_type_civ)
        public CommonItemView commonItemView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
