/*
 * Shows one knowledge-base folder as a list of subfolders and files, lets the user open
 * subfolders, go back through a breadcrumb or the back key, and open files. getData fetches the
 * folder named by folderId; after a navigation load (isRefresh false) it appends the folder name
 * to structureGuideView and pushes a MarkerModel onto backData, so the two grow in step. goBack
 * restores a stored level from backData without a network call and trims the levels above it, and
 * keyBackPress uses it to step up one level or finish the activity at the root. Pull-to-refresh
 * and returning from file details reload the same folder with isRefresh set, so no level is added.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAKnowledgeControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.OAKnowledgeItemAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.StructureGuideView;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.knowledge.OALookFolder;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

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
 * 知识库
 * 知识库目录
 */
public class OAContainerKnowFragment extends BaseFragment{

    /**
     * The argument under KEY_STYLE is read in onCreate as the starting folderId, defaulting to -1.
     */
    public static final String KEY_STYLE = "KEY_STYLE";
    public static final int STYEL_COMPANY = -1;
    public static final int STYEL_MINA = -2;
    /**
     * Request code for opening a file's details; a RESULT_OK return with it reloads the current
     * folder.
     */
    public static final int RESULT_DETAILS = 100;
    @Bind(R.id.frg_oa_knowledge_container_layout)
    StructureGuideView structureGuideView;
    @Bind(R.id.frg_oa_knowledge_empty_view)
    LinearLayout emptyView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;// 刷新
    @Bind(R.id.refresh_listview)
    PullableListView listview;
    /**
     * Contents currently shown; replaced by each successful load or by goBack and handed to the
     * adapter in notifyUIRefresh.
     */
    private OAKnowledgeBean knowLedgeResult;
    private OAKnowledgeItemAdapter adapter;
    /**
     * True while a reload of the same folder is in flight, which stops getData from pushing a new
     * level; cleared after every response or failure.
     */
    private boolean isRefresh;
    private int folderId=-1;//文件夹id

    /**
     * Stack of visited levels, index 0 being the first folder loaded; its order must match the
     * breadcrumb items, since breadcrumb positions index into it.
     */
    private List<MarkerModel> backData;//返回时的列表

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle data=getArguments();
        if(data!=null){
            folderId=data.getInt(KEY_STYLE,-1);
        }
        backData=new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_DETAILS:
                    // Set before getData so the reload replaces the contents without pushing a
                    // duplicate level.
                    isRefresh = true;
                    getData();
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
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
        return R.layout.fragment_oa_knowledge_container;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View layout) {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = true;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // Starts with an empty bean so the adapter has data before the first response arrives.
        knowLedgeResult=new OAKnowledgeBean();
        adapter = new OAKnowledgeItemAdapter(getActivity(), knowLedgeResult);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes Folders directly, so folder rows must sit at positions
                // 0 to Folders.size()-1; isRefresh is false here, so the response pushes a new
                // level.
                if (adapter.isFold(position)) {
                    folderId =knowLedgeResult.Folders.get(position).FolderId;
                    getData();
                } else {
                    Bundle bundle = new Bundle();
                    // Any row that is not a folder is cast to FilesBean; RESULT_DETAILS is the
                    // request code onActivityResult checks on return.
                    bundle.putSerializable("KEY_FILE", (OAKnowledgeBean.FilesBean) adapter.getItem(position));
                    StartUtils.GoForResult(OAContainerKnowFragment.this, bundle, 517, RESULT_DETAILS);
                }
            }
        });

        structureGuideView.setClickListener(new StructureGuideView.OnGuideClickListener() {
            @Override
            public void clickItem(int position) {
                // The breadcrumb position is used as a backData index, which holds only while both
                // lists stay in the same order.
                goBack(position);
            }
        });
        // Assumes the host is a CommonActivity; any other host throws ClassCastException here.
        CommonActivity commonActivity= (CommonActivity) getActivity();
        commonActivity.setOnKeyDownListener(new CommonActivity.OnKeyDownListener() {
            @Override
            public void keyDown() {
                keyBackPress();
            }
        });
        // First load runs with isRefresh false, so the starting folder becomes backData[0] and the
        // first breadcrumb item.
        getData();
    }

    /**
     * 按返回键确定回哪里
     */
    public void keyBackPress(){
        // With 3 levels, size-2 is 1: goBack(1) leaves 2 entries, then removeItem gets the trimmed
        // size 2; with one level, size-2 is -1 and the activity finishes.
        if(backData!=null){
            if(backData.size()-2>=0){
                goBack(backData.size()-2);
                structureGuideView.removeItem(backData.size());
            }else {
                getActivity().finish();
            }
        }

    }

    /**
     * 返回至某级目录
     * @param position
     */
    private void goBack(int position){
        knowLedgeResult=backData.get(position).knowledgeBean;
        folderId=backData.get(position).folderId;
        notifyUIRefresh();
        // Removes from the top down to position+1, keeping entries 0..position; with size 4 and
        // position 1, indices 3 then 2 go.
        int end=backData.size()-1;
        int start=position;
        for (int i = end; i >start; i--) {
            backData.remove(i);
        }
    }

    /**
     * 要求得到的数据
     */
    private void getData() {
        NetOAKnowledgeControl.GET_LOOK_FOLDER("api/KnowledgeBase/v1/LookFolder/{sessionKey}/{companyID}/{folderId}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, folderId, new Callback<OALookFolder.Response>() {
            @Override
            public void onResponse(Call<OALookFolder.Response> call, Response<OALookFolder.Response> response) {
                // isDestroy comes from BaseFragment; once the fragment is destroyed the response
                // is ignored and no view is touched.
                if (!isDestroy) {
                    if (response.isSuccess()) {
                        OALookFolder.Response result = response.body();
                        // Only code 0 counts as success; any other code is treated like an HTTP
                        // failure.
                        if (result.Code == 0) {
                            knowLedgeResult = result.Result;
                            // A null Result pushes no level but is still passed to the adapter by
                            // notifyUIRefresh.
                            if(!isRefresh&&knowLedgeResult!=null){//不是刷新就是点击了文件，文件夹
                                structureGuideView.appendItem(knowLedgeResult.FolderName);
                                backData.add(new MarkerModel(folderId,knowLedgeResult));
                            }
                            notifyUIRefresh();
                        } else {
                            restoreFolderId();
                        }
                    } else {
                        restoreFolderId();
                    }
                    // Ends the refresh animation on every success or failure path, then clears the
                    // flag for the next request.
                    RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
                    isRefresh = false;
                }

            }

            @Override
            public void onFailure(Call<OALookFolder.Response> call, Throwable t) {
                if (!isDestroy) {
                    restoreFolderId();
                    RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
                    isRefresh = false;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OALookFolder.Response result) {


    }

    /**
     * After a failed navigation, folderId names a folder that never loaded; resetting it to the
     * top of backData matches what is on screen. It is skipped on refresh because folderId did not
     * change, and skipped when no level exists yet.
     */
    private void restoreFolderId() {
        if (!isRefresh && !backData.isEmpty()) {
            folderId = backData.get(backData.size() - 1).folderId;
        }
    }

    private void notifyUIRefresh() {

        adapter.setData(knowLedgeResult);
        adapter.notifyDataSetChanged();
    }

    /**
     * One backData level: the folder id to reload and the contents loaded for it.
     */
    public class MarkerModel {
        public int folderId;//需要刷新的id
        public OAKnowledgeBean knowledgeBean;

        public MarkerModel(int folderId, OAKnowledgeBean mKnowledgeBean) {
            this.folderId = folderId;
            this.knowledgeBean = mKnowledgeBean;
        }
    }
}
