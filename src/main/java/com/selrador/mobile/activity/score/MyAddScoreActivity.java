/*
 * Shows the user's score entries as a paged list with pull-to-refresh and swipe-to-delete, and
 * keeps that list in step with add, edit and delete actions. Requests go through HttpClient and
 * their replies come back to MyHandler. A reply with what 0 carries a list page, which updateUI
 * merges into the adapter; a reply with what 1 carries a delete result. The flags isRefersh,
 * isLoadMore and isAddScore are set before a request, and updateUI reads and clears them, so they
 * decide whether a page replaces the rows or is appended to them. mCreateDate is the paging
 * cursor, and mPosition ties a swipe or click to the row that its later reply acts on.
 */
package com.selrador.mobile.activity.score;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.ScoreAddListAdapter;
import com.selrador.mobile.bean.scoremanager.ScoreAddListBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.quadatra.widget.popwindow.ScaleMenuPopView;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableSwipeListView;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuAdapter;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAddScoreActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private MyHandler myHandler;
    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableSwipeListView mListView;
    private ScoreAddListAdapter mScoreAddListAdapter;
    /**
     * Paging cursor: the CreateDate of the last row of the latest non-empty page, which nextPage
     * sends as FilterDate. An empty page leaves it unchanged.
     */
    private String mCreateDate;
    /**
     * Set by the load-more gesture and cleared in updateUI once the load-more indicator has been
     * ended.
     */
    private boolean isLoadMore;
    /**
     * Set by pull-to-refresh. updateUI clears it after ending the refresh indicator and, when an
     * adapter exists, after dropping the old rows so that the first page replaces them.
     */
    private boolean isRefersh;
    /**
     * HTTP status of the last list reply (msg.arg1), handed to ViewTool when the pull indicators
     * are ended.
     */
    private int isNetworkStatus;
    /**
     * Create-score permission (code 2). It decides whether the add button is shown and whether
     * tapping a row opens an editor.
     */
    private boolean havePermissions;
    /**
     * Set by the add-score broadcast so that the next list reply replaces the existing rows
     * instead of being appended to them.
     */
    private boolean isAddScore;
    private ViewStub mNoDataTip;
    /**
     * Row of the last swipe or tap. The delete reply removes this index, so it must still point at
     * the deleted row when the reply arrives.
     */
    private int mPosition;
    private ScaleMenuPopView popMenuView;
    private ImageView mAddScoreBUtton;
    private AddScoreBroadcastReceiver addScoreBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_add_score);
        context = this;
        if (myHandler == null) {
            myHandler = new MyHandler();
        }
        addScoreBroadcastReceiver = new AddScoreBroadcastReceiver();
        // Registered here and unregistered in onDestroy. A broadcast with this action reloads the
        // first page.
        registerReceiver(addScoreBroadcastReceiver, new IntentFilter("addScoreBroadcastReceiver"));
        initViews();
        // Initial load. It runs after initViews because the reply handler works on the list view
        // and the pull layout.
        firstPage();
    }

    private void firstPage() {
        requestData(null);
    }

    private void nextPage() {
        requestData(mCreateDate);
    }

    /**
     * Builds the list query. FilterType is always 0, and FilterDate is added only for a non-empty
     * cursor, so null or "" requests the first page. A JSON error is only printed and the request
     * is still sent; the reply comes back with what 0.
     */
    private void requestData(String createDate) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("FilterType", 0);
            //若有加载更多
            if (!TextUtils.isEmpty(createDate)) {
                obj.put("FilterDate", createDate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.HttpType(myHandler, 0, ReqParam.scoreAddList, obj.toString());
    }

    /**
     * Created in onCreate, so it runs on the main thread. Its what codes are the ones passed to
     * HttpClient.HttpType: 0 for list pages and 1 for deletes.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        ScoreAddListBean mBean = (ScoreAddListBean) msg.obj;
                        // Stored before updateUI because changePullStatus reads it when ending the
                        // indicators.
                        isNetworkStatus = msg.arg1;
                        updateUI(mBean);
                    }
                    break;
                case 1:
                    if (msg != null) {
                        // Only status 200 counts as success. The row is then removed locally at
                        // mPosition instead of reloading, and the no-data tip appears once the
                        // last row is gone.
                        if (msg.arg1 == 200) {
                            List<ScoreAddListBean.Items> itemsList = mScoreAddListAdapter.getItems();
                            if (itemsList.size() > 0) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                itemsList.remove(mPosition);
                                mScoreAddListAdapter.notifyDataSetChanged();
                                if (itemsList.size() < 1) {
                                    changeNoDataTipVisible();
                                } else {
                                    changeNoDataTipGone();
                                }
                            }
                        } else {
                            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        //新增按钮
        mAddScoreBUtton = (ImageView) findViewById(R.id.ib_create);
        mAddScoreBUtton.setOnClickListener(this);
        //是否有创建积分权限
        havePermissions = CompanyUI_Utils.isHadPermissions(2);
        // This only ever shows the button; its hidden default comes from the layout.
        if (havePermissions) {
            mAddScoreBUtton.setVisibility(View.VISIBLE);
        }
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //下拉刷新
                isRefersh = true;
                firstPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载更多
                isLoadMore = true;
                nextPage();
            }
        });

        mListView = (PullableSwipeListView) findViewById(R.id.content_view);
        //设置分割线
        mListView.setDivider(context.getResources().getDrawable(R.color.pre_view_bg));
        //设置分割线大小
        mListView.setDividerHeight(UtilTool.dip2px(context, 5));
        //设置可侧滑
        mListView.setCanSwipe(true);
        //添加侧滑按钮
        SwipeMenuCreator creator = ViewTool.getCreatorDelete(context);
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The adapter stays null until the first non-empty page, so a swipe before then
                // does nothing.
                if (mScoreAddListAdapter != null) {
                    List<ScoreAddListBean.Items> itemsList = mScoreAddListAdapter.getItems();
                    if (itemsList.size() > 0) {
                        mPosition = position;
                        deleteScore(position, itemsList);
                    }
                }
                return false;
            }
        });
        //条目点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Editing needs both a loaded adapter and the create permission.
                if (mScoreAddListAdapter != null && havePermissions) {
                    List<ScoreAddListBean.Items> itemsList = mScoreAddListAdapter.getItems();
                    if (itemsList.size() > 0) {
                        mPosition = position;
                        ScoreAddListBean.Items item = itemsList.get(position);
                        int manualInput = item.ManualInput;
                        // ManualInput picks the editor. 0 opens the rule-based editor for a result
                        // and passes the whole item; 1 opens the manual editor with only the
                        // DocEntry; any other value does nothing.
                        if (manualInput == 0) {
                            Bundle bundle = new Bundle();
                            //编辑积分+2，规则新增积分+1
                            bundle.putInt("flag", 2);
                            bundle.putSerializable("SerializableItems", itemsList.get(position));
                            // Request code 0. The edited row comes back through onActivityResult
                            // with result code 100.
                            UtilTool.startActivityForResult(MyAddScoreActivity.this, AddScoreActivity.class, bundle, 0);
                        } else if (manualInput == 1) {
                            Intent intent = new Intent(context, HandAddScoreActivity.class);
                            intent.putExtra("TO_HAND_ADD_SCORE_FLAG", 2);
                            intent.putExtra("TO_HAND_ADD_SCORE_DOCENTRY", item.DocEntry);
                            MyAddScoreActivity.this.startActivity(intent);
                        }
                    }
                }
            }
        });

        mNoDataTip = (ViewStub) findViewById(R.id.add_score_no_data);
    }

    /**
     * 发送请求执行删除积分
     */
    private void deleteScore(int position, List<ScoreAddListBean.Items> list) {
        // Sends only the row's DocEntry. The list changes only when the what-1 reply arrives.
        ScoreAddListBean.Items mItem = list.get(position);
        HttpClient.HttpType(myHandler, 1, ReqParam.deleteScore, String.valueOf(mItem.DocEntry));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.back:
                finish();
                break;
            //新增按钮
            case R.id.ib_create:
                //选择新增方式
                String[] titleSelects = {"按规则", "手动输入"};
                int[] res = {R.drawable.hand_add_score_rule, R.drawable.hand_add_score};
                // The popup is built and its listener attached only once; later clicks reuse the
                // same popup.
                if (popMenuView == null) {
                    popMenuView = new ScaleMenuPopView(context, titleSelects, res);
                    chouseAddStyle();
                }
                // Width is the screen width divided by 2.8, so 1080 px gives 385 px. Height is 60
                // dp per option, so 120 dp for two. The offsets are the button width minus 55 dp
                // and the button height plus 30 dp.
                popMenuView.showRightTop(mAddScoreBUtton, (int) (getWindowManager().getDefaultDisplay().getWidth() / 2.8), UtilTool.dip2px(context, titleSelects.length * 60),
                        mAddScoreBUtton.getWidth() - UtilTool.dip2px(context, 55),
                        UtilTool.dip2px(context, 30) + mAddScoreBUtton.getHeight());
                break;
        }
    }

    /**
     * 选择新增方式回调
     */
    private void chouseAddStyle() {
        if (popMenuView != null) {
            popMenuView.setOnPopMenuListener(new ScaleMenuPopView.onClickPopMenuListener() {
                @Override
                public void onItem(int pos) {
                    // Position 0 opens the rule-based editor and any other position opens the
                    // manual editor, both in new-entry mode 1. Neither is started for a result, so
                    // this list picks up new entries through a refresh or the add-score broadcast.
                    if (pos == 0) {
                        UtilTool.startActivity(context, AddScoreActivity.class, 1);
                    } else {
                        Intent intent = new Intent(context, HandAddScoreActivity.class);
                        intent.putExtra("TO_HAND_ADD_SCORE_FLAG", 1);
                        MyAddScoreActivity.this.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Swaps the whole refresh layout for the no-data stub. Making a ViewStub visible inflates it
     * the first time.
     */
    private void changeNoDataTipVisible() {
        mPullToRefreshLayout.setVisibility(View.GONE);
        mNoDataTip.setVisibility(View.VISIBLE);
    }

    private void changeNoDataTipGone() {
        mPullToRefreshLayout.setVisibility(View.VISIBLE);
        mNoDataTip.setVisibility(View.GONE);
    }

    private void updateUI(ScoreAddListBean mBean) {
        if (mBean != null) {
            int readOver = mBean.ReadOver;
            //是否能继续加载
            if (readOver == 0) {
                mListView.setIsCanLoad(true);
            } else {
                mListView.setIsCanLoad(false);
            }
            // Saved here because isLoadMore is cleared just below, before the empty-page check
            // needs it.
            boolean wasLoadMore = isLoadMore;
            if (isLoadMore) {
                // changePullStatus reads the flags, so it must run before the flag is cleared.
                changePullStatus();
                isLoadMore = false;
            }
            List<ScoreAddListBean.Items> newItemsList = mBean.Items;
            // An empty page shows the no-data tip, except during load-more, where rows already
            // shown stay.
            if (newItemsList.size() < 1) {
                // An empty first page or refresh still ends the refresh indicator and shows the
                // tip. An empty load-more page leaves the rows already shown in place.
                if (isRefersh) {
                    changePullStatus();
                    isRefersh = false;
                }
                if (!wasLoadMore) {
                    changeNoDataTipVisible();
                }
            } else {
                changeNoDataTipGone();
                //得到最后创建时间
                mCreateDate = newItemsList.get(newItemsList.size() - 1).CreateDate;
                //如果是SwipeMenuAdapter包裹着的，取出被包裹的适配器
                if (mListView.getAdapter() instanceof SwipeMenuAdapter) {
                    // The swipe list view wraps whatever adapter it is given, so the score adapter
                    // has to be unwrapped to reuse it.
                    SwipeMenuAdapter mLeftAdapter = (SwipeMenuAdapter) mListView.getAdapter();
                    mScoreAddListAdapter = (ScoreAddListAdapter) mLeftAdapter.getWrappedAdapter();
                } else {
                    mScoreAddListAdapter = (ScoreAddListAdapter) mListView.getAdapter();
                }
                //第一次
                if (mScoreAddListAdapter == null) {
                    mScoreAddListAdapter = new ScoreAddListAdapter(context, newItemsList);
                    mListView.setAdapter(mScoreAddListAdapter);
                    if (isRefersh) {
                        changePullStatus();
                        isRefersh = false;
                    }
                    // A new adapter already holds only the new page, so a pending add-score reload
                    // needs no clearing.
                    isAddScore = false;
                } else {
                    //如果是刷新，清空集合
                    if (isRefersh) {
                        mScoreAddListAdapter.getItems().clear();
                        changePullStatus();
                        isRefersh = false;
                    }
                    //判断是否有新增积分记录，有则清空items
                    if (isAddScore) {
                        mScoreAddListAdapter.getItems().clear();
                        isAddScore = false;
                    }
                    //添加数据
                    mScoreAddListAdapter.addItems(newItemsList);
                    mScoreAddListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 改变刷新状态
     */
    private void changePullStatus() {
        // Ends whichever indicator is active, or both if both flags are set.
        if (isRefersh) {
            ViewTool.refreshEnd(mPullToRefreshLayout, isNetworkStatus);
        }
        if (isLoadMore) {
            ViewTool.loadMoreEnd(mPullToRefreshLayout, isNetworkStatus);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
            // Drops pending replies so that no handler code runs against a destroyed activity.
            myHandler.removeCallbacksAndMessages(null);
        }
        if (addScoreBroadcastReceiver != null) {
            unregisterReceiver(addScoreBroadcastReceiver);
        }
    }

    /**
     * 添加积分成功接受者
     */
    private class AddScoreBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            isAddScore = true;
            firstPage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with an "editedItems" extra is handled, whatever the request code.
        // The row with the same DocEntry is replaced in place; if no row matches, the list is left
        // unchanged.
        if (data != null) {
            //编辑返回情况
            if (resultCode == 100) {
                ScoreAddListBean.Items items = (ScoreAddListBean.Items) data.getExtras().getSerializable("editedItems");
                if (mScoreAddListAdapter != null) {
                    List<ScoreAddListBean.Items> itemsList = mScoreAddListAdapter.getItems();
                    int removeIndex = -1;
                    if (itemsList.size() > 0) {
                        //跟id一致的返回情况
                        for (int i = 0; i < itemsList.size(); i++) {
                            if (items.DocEntry == itemsList.get(i).DocEntry) {
                                removeIndex = i;
                                break;
                            }
                        }
                        if (removeIndex >= 0) {
                            itemsList.set(removeIndex, items);
                            mScoreAddListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }
}
