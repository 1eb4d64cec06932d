/*
 * Searches the knowledge base and lists the matching files. A search starts either from the
 * arguments in onCreate or from the search button; each shows a loading dialog and posts a
 * request. The answer arrives later as an OASearchFile.Response event on the main thread, which
 * closes the dialog and replaces the adapter's list. Registration with the default EventBus lasts
 * from onCreate to onDestroy, covering both the request and its answer. Tapping a row opens a
 * detail screen for that file.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAKnowledgeControl;
import com.selrador.mobile.frame.adatper.OAKnowledgeItemAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.knowledge.OASearchFile;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 知识库搜索页面
 */

public class OAKnowledgeSearchFragment extends BaseFragment{
    @Bind(R.id.frg_oa_knowledge_title)
    CommonTitleView titleView;
    @Bind(R.id.frg_oa_knowledge_searchview)
    SearchView searchView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listview;
    @Bind(R.id.frg_oa_knowledge_empty_view)
    LinearLayout emptyView;
    private OAKnowledgeItemAdapter adapter;
    /**
     * Mirrors the list last handed to the adapter, and decides whether the empty view is shown.
     */
    private List<OAKnowledgeBean.FilesBean> files;
    public static final String KEY_SEARCH  = "search";
    private String strSearch;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the first search means the response to the argument-driven search can
        // be delivered to this fragment.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if(bundle != null){
            strSearch = bundle.getString(KEY_SEARCH);
            search(strSearch);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_knowledge_search;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickSearch() {
                // Each press sends a new request with the current text; earlier results stay on
                // screen until the reply replaces them.
                search(searchView.getInputText());
            }
        });
        // Pull-to-refresh and load-more are both turned off, so the list only changes through
        // search responses.
        listview.setIsCanLoad(false);
        listview.setIsCanRefresh(false);
        // The adapter starts with an empty list so it has something to show before any response
        // arrives.
        adapter = new OAKnowledgeItemAdapter(getActivity(),null);
        files = new ArrayList<>();
        adapter.setFiles(files);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped item is cast to FilesBean and stored under "KEY_FILE" for the screen
                // started below.
                bundle.putSerializable("KEY_FILE",(OAKnowledgeBean.FilesBean)adapter.getItem(position));
                StartUtils.Go(getActivity(),bundle, 517);
            }
        });
    }

    private void search(String strSearch){
        DialogUtils.get().showLoadDialog(getActivity(),getString(R.string.loading));
        // The path keeps its placeholders; only the company id and the search text are passed
        // alongside it.
        NetOAKnowledgeControl.POST_SEARCH_FILE("api/KnowledgeBase/v1/SearchFile/{sessionKey}/{companyID}/{timeStamp}/{token}",UserConfig.getInstance().getCompanyConfig().CompanyID,strSearch);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OASearchFile.Response result) {
        // The dialog closes for every response, including failures, so it never stays open after
        // an answer arrives.
        DialogUtils.get().closeLoadDialog();
        // A nonzero Code leaves both the list and the empty view as they were.
        if (result.Code == 0) {
            // An empty or null result clears the list, so earlier results do not stay on screen.
            if(result.Result != null && result.Result.size() > 0){
                files = result.Result;
                adapter.setFiles(result.Result);
                adapter.notifyDataSetChanged();
            }else{
                files = new ArrayList<>();
                adapter.setFiles(files);
                adapter.notifyDataSetChanged();
            }
            // The empty view follows files, so it is shown whenever the latest search found
            // nothing.
            if(files.size() <= 0){
                emptyView.setVisibility(View.VISIBLE);
            }else{
                emptyView.setVisibility(View.GONE);
            }
        }
    }


}
