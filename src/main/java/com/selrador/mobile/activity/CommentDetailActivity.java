/*
 * Lists reply messages of the group type from the intent, loading them from the server in pages of
 * 20. A refresh asks for the first page using a fixed earliest-time cursor. Loading more sends the
 * CreateDate of the last loaded item. Every server reply arrives in myHandler under the request
 * code given to HttpClient.HttpType, and the progress dialog is closed there first. Edit mode
 * shows a bottom bar for select-all, mark-read and delete. After a successful mark-read or delete,
 * the first page is reloaded. Tapping an item marks it read and opens the matching order or target
 * plan.
 */
package com.selrador.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.target.TargetPlanDetailActivity;
import com.selrador.mobile.adapter.CommentDetailAdapter;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.ProgressDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * 消息详情列表，支持标为已读和删除
 */
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_GROUP_TYPE = "KEY_GROUP_TYPE";                      //消息类型

    /**
     * The page size is kept as a string because it is sent as a request parameter; handlerData
     * parses it back to compare with the page length.
     */
    private static final String PAGER_NUM = "20";

    private static final int KEY_RESULT_INIT = 0x01;                                   //正常刷新list
    private static final int KEY_RESULT_READ = 0x02;                                   //标为已读（非编辑）
    private static final int KEY_RESULT_READ_ALL = 0x03;                               //标为已读（编辑）
    private static final int KEY_RESULT_DEL = 0x04;                                    //删除

    private SpdTextView tvTitle;
    private Button btnRight;

    private Button btnAll;
    private Button btnRead;
    private Button btnDel;
    private LinearLayout lyMore;
    private PullToRefreshLayout mRefreshLayout;
    private PullableListView listview;
    private CommentDetailAdapter adapter;

    // dynamic data
    private List<OAMasterEntity> datas;
    private boolean isClear = true;                                                            //清空列表

    // constants data
    private int mGroupType;                                                            //消息类型

    private boolean isSelectAll = false;                                                       //全选

    /**
     * KEY_RESULT_READ replies from single-item clicks have no case, so they only close the
     * progress dialog.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            ProgressDialog.close();
            switch (msg.what){
                case KEY_RESULT_INIT:
                    handlerData(msg);
                    break;
                case KEY_RESULT_READ_ALL:
                    // Status 200 is treated as success, which triggers a full reload from the
                    // first page.
                    if (msg.arg1 == 200) {
                        getData(1,"0001-01-01T00:00:00+08:00");
                        Toast.makeText(CommentDetailActivity.this, "已标为已读", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CommentDetailActivity.this, "标为已读失败", Toast.LENGTH_SHORT).show();
                    }
                    // Re-enabling the button only when a reply arrives keeps a second request from
                    // being sent while one is pending.
                    btnRead.setClickable(true);
                    break;
                case KEY_RESULT_DEL:
                    if (msg.arg1 == 200) {
                        getData(1,"0001-01-01T00:00:00+08:00");
                        Toast.makeText(CommentDetailActivity.this, "已删除", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CommentDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                    btnDel.setClickable(true);
                    break;
            }
        }
    };

    private void handlerData(Message msg) {
        if(msg.arg1 == 200){
            List<OAMasterEntity> oaMasterlist = (List<OAMasterEntity>) msg.obj;
            // isClear is true only for first-page loads, so old rows are dropped before the new
            // page is added, while load-more appends.
            if (datas.size() > 0 && isClear) {
                datas.clear();
                adapter.notifyDataSetChanged();
            }
            if (oaMasterlist != null && oaMasterlist.size() > 0) {
                datas.addAll(oaMasterlist);
                adapter.notifyDataSetChanged();

                // A full page means more may exist: 20 items enables load-more, 7 disables it. An
                // empty load-more page leaves the flag unchanged.
                if (oaMasterlist.size() >= Integer.parseInt(PAGER_NUM)) {
                    listview.setIsCanLoad(true);
                } else {
                    listview.setIsCanLoad(false);
                }
            } else if (isClear) {
                listview.setIsCanLoad(false);
            }
        }

        // Both refresh and load-more indicators are ended with the status whichever one started
        // the request, so neither stays spinning after a failure.
        ViewTool.refreshEnd(mRefreshLayout, msg.arg1);
        ViewTool.loadMoreEnd(mRefreshLayout, msg.arg1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        initBundle();
        initTitle();
        initRefreshLayout();
        initListView();

        // The first page is requested only after initListView has created datas, because
        // handlerData writes into it.
        getData(1,"0001-01-01T00:00:00+08:00");
    }

    private void initBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is missing; the value is sent as the group type in
            // every list request.
            mGroupType = intent.getIntExtra(KEY_GROUP_TYPE, 0);
        }
    }

    private void initTitle() {
        tvTitle = (SpdTextView) findViewById(R.id.tv_title);
        tvTitle.setText("回复");

        btnRight = (Button) findViewById(R.id.btn_right);
        btnRight.setText("编辑");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(this);

        lyMore = (LinearLayout) findViewById(R.id.aty_comm_detail_edt_layout);
        btnAll = (Button) findViewById(R.id.aty_comm_detail_btn_all);
        btnAll.setOnClickListener(this);
        btnRead = (Button) findViewById (R.id.aty_comm_detail_btn_read);
        btnRead.setOnClickListener(this);
        btnDel = (Button) findViewById (R.id.aty_comm_detail_btn_del);
        btnDel.setOnClickListener(this);
    }

    private void initRefreshLayout() {
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getData(1, "0001-01-01T00:00:00+08:00");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The last item's CreateDate is the paging cursor, so this assumes datas is not
                // empty. Style 0 tells getData to append rather than clear.
                getData(0, datas.get(datas.size() - 1).CreateDate);
            }
        });
    }

    private void initListView() {
        listview = (PullableListView) findViewById(R.id.content_view);
        listview.setDividerHeight(0);
        listview.setDivider(null);

        datas = new ArrayList();
        adapter = new CommentDetailAdapter(this, datas);
        listview.setAdapter(adapter);
        adapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the row layout and its content view carry the row position as a tag under
                // child_position.
                if(v.getId() == R.id.item_comm_detail_ly || v.getId() == R.id.item_comm_detail_content ) {
                    int position = (int)v.getTag(R.id.child_position);
                    handlerItemClick(position);
                }
            }
        });
    }

    private void handlerItemClick(int position) {
        OAMasterEntity oaMasterEntity = adapter.getItem(position);
        // The item is marked read locally before the server call, so the list updates immediately
        // whatever the reply.
        oaMasterEntity.IsRead = 1;

        adapter.notifyDataSetChanged();

        JsonArray jsonArray=new JsonArray();
        jsonArray.add(Long.valueOf(oaMasterEntity.ID));
        HttpClient.HttpType(myHandler,KEY_RESULT_READ, ReqParam.makeDetailMessageReadStatus,"1",jsonArray.toString());
        // OrderType 20 is a target plan and opens TargetPlanDetailActivity with DocEntry as the
        // task code; every other type goes through UtilTool.checkOutOrder.
        if (oaMasterEntity.OrderType!=20){
            UtilTool.checkOutOrder(this, oaMasterEntity.DocEntry, oaMasterEntity.OrderType);
        }else {

            Bundle bundle=new Bundle();
            bundle.putString(TargetPlanDetailActivity.BUNDLE_TASK_CODE, String.valueOf(oaMasterEntity.DocEntry));
            UtilTool.startActivity(this, TargetPlanDetailActivity.class,bundle);
        }
    }

    public void getData(int style, String min_time) {
        // Style 1 means a fresh first page, and any other value means appending. The style is also
        // sent to the server alongside min_time and the page size.
        if(style==1){
            isClear=true;
        }else{
            isClear=false;
        }
        HttpClient.HttpType(myHandler,KEY_RESULT_INIT, ReqParam.messageDetail, String.valueOf(mGroupType), String.valueOf(0), String.valueOf(style), min_time,PAGER_NUM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        //标为已读
            case R.id.aty_comm_detail_btn_read:
                String readString=adapter.getSelectID(false);
                // The adapter returns the selected IDs as a JSON array string, so "[]" means
                // nothing matched.
                if (readString.equals("[]")){
                    Toast.makeText(this,"未读选项为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                btnRead.setClickable(false);
                HttpClient.HttpType(myHandler,KEY_RESULT_READ_ALL,ReqParam.makeDetailMessageReadStatus,"1",readString);
                break;
            case R.id.aty_comm_detail_btn_all:
                // The text switches between select-all and cancel to match the state passed to the
                // adapter.
                isSelectAll = !isSelectAll;

                if (isSelectAll) {
                    btnAll.setText("取消");
                }
                else {
                    btnAll.setText("全选");
                }
                adapter.setIsSelectAll(isSelectAll);
                adapter.notifyDataSetChanged();
                break;
            case R.id.aty_comm_detail_btn_del:
                String delString = adapter.getSelectID(true);
                if (delString.equals("[]")){
                    Toast.makeText(this,"当前选项为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                btnDel.setClickable(false);
                HttpClient.HttpType(myHandler,KEY_RESULT_DEL,ReqParam.deleteMessageDetail,delString);
                break;
            case R.id.btn_right:
                isShowBottomUI();
                break;
        }
    }

    public void back(View v) {
        finish();
    }

    private void isShowBottomUI() {
        // The title button is disabled while it switches between edit and normal mode, then
        // enabled again at the end.
        btnRight.setClickable(false);

        // The bottom bar's visibility is the edit-mode state: visible means editing, and tapping
        // leaves edit mode.
        if (lyMore.getVisibility() == View.VISIBLE) {
            adapter.setIsEditSelect(false);

            btnRight.setText("编辑");
            lyMore.setVisibility(View.GONE);
        }  else  {
            adapter.setIsEditSelect(true);

            btnRight.setText("取消");
            lyMore.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
        btnRight.setClickable(true);
    }
}
