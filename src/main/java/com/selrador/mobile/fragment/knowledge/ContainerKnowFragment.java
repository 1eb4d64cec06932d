/*
 * Shows one folder level of a knowledge base in a pull-to-refresh list, with a row of clickable
 * folder-name crumbs above it. Each level is fetched from the server by style and parentId, and
 * the response comes back to myHandler. The handler swaps the adapter data and calls notifyUI,
 * which toggles the empty view and appends a crumb. Tapping a folder row changes parentId and
 * fetches again. Tapping a file row opens a detail page for a result, and an OK result reloads the
 * level. isRefresh is shared between these paths so that reloads of the same level add no crumb.
 */
package com.selrador.mobile.fragment.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.KnowledgeItemAdapter;
import com.selrador.mobile.bean.knowledge.KnowLedgeResult;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ContainerKnowFragment extends Fragment {
    /**
     * Used both as the request's message code and as the case matched in handleMessage.
     */
    public static final int RESULT_KNOW = 0x64;
    /**
     * Request code for the detail page, matched again in onActivityResult.
     */
    private static final int RESULT_DETAIL = 0xC8;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;//刷新layout
    @Bind(R.id.content_view)
    PullableListView listview;
    @Bind(R.id.empty_view_ll)
    LinearLayout emptyLayout;


    public static final String KEY_STYLE = "KEY_STYLE";
    public static final int STYEL_MINA = 0;
    public static final int STYEL_COMPANY = 1;
    /**
     * Sent as the first request parameter; the default 1 equals STYEL_COMPANY and is replaced from
     * the arguments.
     */
    private int mStyle = 1;
    /**
     * "0" marks the top level; notifyUI compares against it to clear the crumb row on first entry.
     */
    private String parentId = "0";

    /**
     * True while a fetch only reloads the current level; it is cleared after every RESULT_KNOW
     * message.
     */
    private boolean isRefresh = false;
    private KnowledgeItemAdapter adapter;
    private KnowLedgeResult knowLedgeResult; //临时保存的一份数据

    @Bind(R.id.frg_knowledge_container_layout)
    LinearLayout containerLayout;

    /**
     * Puts the style in the arguments, which the framework keeps when it recreates the fragment,
     * so onCreate can read it back.
     */
    public static ContainerKnowFragment getInstance(int mStyle) {
        ContainerKnowFragment fragment = new ContainerKnowFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_STYLE, mStyle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to STYEL_COMPANY when the key is absent.
            mStyle = bundle.getInt(KEY_STYLE, STYEL_COMPANY);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_container, container, false);
        // Must run before initUI, which uses refreshLayout and listview.
        ButterKnife.bind(this, view);
        initUI();
        // First fetch for the current parentId; the result arrives later in myHandler.
        getData();
        return view;
    }

    private void initUI() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Set before fetching so the response does not append a duplicate crumb.
                isRefresh = true;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // An empty result gives the adapter data before the first response.
        knowLedgeResult = new KnowLedgeResult();
        adapter = new KnowledgeItemAdapter(getActivity(), knowLedgeResult);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Folder rows navigate deeper; other rows are treated as files.
                if (adapter.isFold(position)) {
                    KnowLedgeResult foldData = (KnowLedgeResult) adapter.getItem(position);
                    // FolderId becomes a string, e.g. 12 gives "12"; isRefresh stays false, so the
                    // response adds a crumb.
                    parentId = foldData.FolderId + "";
                    getData();
                } else {
                    // The program's file detail page (517) reads its own file bean, which has the
                    // same fields as KnowLedgeFiles.
                    Gson gson = UtilTool.getGsonInstance();
                    Bundle bundle = new Bundle();
                    // A JSON round trip through Gson turns the adapter's file into the detail
                    // page's bean by matching field names.
                    bundle.putSerializable("KEY_FILE", gson.fromJson(gson.toJson((KnowLedgeResult.KnowLedgeFiles) adapter.getItem(position)), OAKnowledgeBean.FilesBean.class));
                    // RESULT_DETAIL comes back as the request code in onActivityResult.
                    StartUtils.GoForResult(ContainerKnowFragment.this, bundle, 517, RESULT_DETAIL);
                }
            }
        });

    }

    private void notifyUI(final KnowLedgeResult knowLedgeResult) {
        // The response can arrive after onDestroy has unbound the views; the method then does
        // nothing.
        if (emptyLayout == null || containerLayout == null) {
            return;
        }
        // An empty folder hides the list and shows the empty layout.
        if (adapter.getCount() > 0) {
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
        // Only navigation fetches build crumbs; reloads leave the row as it is.
        if (!isRefresh) {
            String strTips = "";
            if (TextUtils.equals(parentId, "0")) {
                //首次进来
                containerLayout.removeAllViews();
            } else {
                //后续的依次点击
                strTips = ">";
            }
            TextView textView = new TextView(getActivity());
            // The first crumb shows the bare name, e.g. "Docs"; deeper ones get a prefix, e.g.
            // ">Reports".
            textView.setText(strTips + knowLedgeResult.FolderName);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#909090"));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the result captured for this crumb without a network request.
                    adapter.setData(knowLedgeResult);
                    adapter.notifyDataSetChanged();
                    if (adapter.getCount() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Later pull refreshes then fetch the folder of the clicked crumb.
                    parentId = knowLedgeResult.FolderId + "";
                    // textViews is in the order the crumbs were added, so every crumb after the
                    // clicked one is removed from the row.
                    boolean isClear = false;
                    for (TextView textView : textViews) {
                        if (textView == v) {
                            isClear = true;
                            continue;
                        }
                        if (isClear) {
                            containerLayout.removeView(textView);
                        }
                    }
                }
            });
            textViews.add(textView);
            containerLayout.addView(textView);
        }
    }

    /**
     * Crumbs in the order they were added; the crumb click handler walks it to trim the row.
     */
    private List<TextView> textViews = new ArrayList<>();

    private void getData() {
        // Sends style and parentId as strings; myHandler reads the status from arg1 and the
        // KnowLedgeResult from obj.
        HttpClient.HttpType(myHandler, RESULT_KNOW, ReqParam.knowledgebaseList, mStyle + "", parentId);
    }

    /**
     * Created without a Looper, so it runs on the thread that builds the fragment.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_KNOW:
                    // Skips messages that arrive before initUI has created the adapter.
                    if (adapter != null) {
                        // Only status 200 replaces the data; other codes keep the current list.
                        if (msg.arg1 == 200) {
                            knowLedgeResult = (KnowLedgeResult) msg.obj;
                            adapter.setData(knowLedgeResult);
                            adapter.notifyDataSetChanged();
                            notifyUI(knowLedgeResult);
                        }
                        // Ends the pull animation for any status, and clears isRefresh so the next
                        // navigation adds a crumb.
                        ViewTool.refreshEnd(refreshLayout, msg.arg1);
                        isRefresh = false;
                    }
                    break;
                default:

                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed detail pages trigger no reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_DETAIL:
                    // Reloads the current folder as a refresh, so no second crumb is added.
                    isRefresh = true;
                    getData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound views; notifyUI's null check depends on this.
        ButterKnife.unbind(this);
    }
}
