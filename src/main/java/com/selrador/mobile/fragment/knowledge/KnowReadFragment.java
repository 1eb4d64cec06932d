/*
 * Lists the user log entries recorded for one knowledge-base file in a pull-to-refresh list, for
 * the style passed in. getInstance stores the file id and style as string arguments, and onCreate
 * reads them back. The first fetch happens in onCreateView, and each pull refresh fetches again.
 * myHandler refills the shared datas list in place on status 200, and notityUI then switches
 * between the list and the empty layout.
 */
package com.selrador.mobile.fragment.knowledge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.KnowledgeReadAdapter;
import com.selrador.mobile.bean.knowledge.KnowLogUser;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class KnowReadFragment extends Fragment {
    public static final String KEY_STYLE = "KEY_STYLE";
    /**
     * Style codes, converted to a string before they are sent.
     */
    public static final int STYLE_READ = 0;
    public static final int STYLE_DOWN = 1;

    public static final String KEY_FILE_ID = "KEY_FILE_ID";
    /**
     * Message code that ties the request to its case in handleMessage.
     */
    private static final int RESULT_KNOW = 0x64;


    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;//刷新layout

    @Bind(R.id.content_view)
    PullableListView listview;

    @Bind(R.id.empty_view_ll)
    LinearLayout emptyLayout;

    @Bind(R.id.frg_know_loading)
    ProgressBar progressBar;

    /**
     * Both are request parameters kept as strings, e.g. style 1 is stored as "1".
     */
    private String style_id, file_id;
    /**
     * The same list instance the adapter displays; the handler only clears and refills it.
     */
    private List<KnowLogUser> datas;
    private KnowledgeReadAdapter adapter;

    public static KnowReadFragment getInstance(int mStyle, String fileID) {
        KnowReadFragment fragment = new KnowReadFragment();
        Bundle args = new Bundle();
        args.putString(KEY_STYLE, mStyle + "");
        args.putString(KEY_FILE_ID, fileID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            file_id = bundle.getString(KEY_FILE_ID);
            style_id = bundle.getString(KEY_STYLE);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_read, container, false);
        // Must run before initUI, which uses refreshLayout and listview.
        ButterKnife.bind(this, view);
        initUI();
        getData();
        return view;
    }

    private void initUI() {

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // Replacing datas later would detach it from the adapter, so the handler mutates it
        // instead.
        datas = new ArrayList<>();
        adapter = new KnowledgeReadAdapter(getActivity(), datas);
        listview.setAdapter(adapter);
    }

    private void getData() {
        // Parameter order is file id, then style.
        HttpClient.HttpType(myHandler, RESULT_KNOW, ReqParam.knowledgebaseLogUsers, file_id, style_id);
    }

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the progress dialog for every message, whatever its code.
            ProgressDialog.close();
            switch (msg.what) {
                case RESULT_KNOW:
                    // progressBar is null once onDestroy has unbound the views, so late responses
                    // are ignored.
                    if (progressBar != null) {
                        ViewTool.refreshEnd(refreshLayout, msg.arg1);
                        if (msg.arg1 == 200) {
                            // Clearing first keeps only the latest response's entries.
                            if (datas.size() > 0) {
                                datas.clear();
                            }
                            List<KnowLogUser> tempList = (ArrayList<KnowLogUser>) msg.obj;
                            // A null or empty response leaves datas empty, and notityUI then shows
                            // the empty layout.
                            if (tempList != null && tempList.size() > 0) {
                                datas.addAll(tempList);
                                adapter.notifyDataSetChanged();
                            }
                            notityUI();
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    };

    private void notityUI() {
        // With no entries the list is hidden and the empty layout shown.
        if (adapter.getCount() > 0) {
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound views, which the handler's progressBar check depends on.
        ButterKnife.unbind(this);
    }
}
