/*
 * Shows a paged attention list from the server, sorted by FirstPinYin with a letter side bar for
 * jumping. setAttentionListRequest starts again at page 1. Each response appends to the adapter's
 * list, re-sorts it and rebuilds the letters. Unless ReadOver is 1, it also enables load-more and
 * advances CurrentPage. Confirming a long-press posts a cancel request whose reply, like
 * push-setting changes, arrives as a main-thread EventBus event. init() registers with EventBus
 * and reset() unregisters.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAttentionControl;
import com.selrador.mobile.frame.adatper.AttentionViewAdapter;
import com.selrador.mobile.module.internet.attention.AttentionList;
import com.selrador.mobile.module.internet.attention.AttentionSet;
import com.selrador.mobile.module.internet.attention.CancelAttention;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttentionView extends LinearLayout {
    //关注列表View
    @Bind(R.id.view_attention_pullToRefreshLayout)
    public PullToRefreshLayout pullToRefreshLayout;
    //listView
    @Bind(R.id.view_attention_list_view)
    public PullableListView listView;
    //右侧SideBar
    @Bind(R.id.view_attention_sidebar)
    public SideBar sideBar;
    //显示拼音首字母
    @Bind(R.id.view_attention_tv_letter)
    public TextView tvLetter;

    private AttentionViewAdapter adapter;
    private AttentionList.Request request;
    /**
     * Holds the list returned by adapter.getList(); new pages are appended to it and cancelled
     * items are removed from it.
     */
    private List<AttentionList.Result> attentionList;
    /**
     * Chooses whether a finished request ends the load-more footer or the refresh header. It stays
     * true after the first load-more until setAttentionListRequest resets it.
     */
    private boolean isLoad;
    /**
     * Item awaiting the cancel reply; a second confirmation before the reply arrives replaces it.
     */
    private AttentionList.Result cancelAttentionItem;

    /**
     * Only this constructor exists, so the view is created in code rather than from XML.
     */
    public AttentionView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_attention, this);
        ButterKnife.bind(this);
        // Registered here; without a matching reset() call the event bus keeps a reference to this
        // view.
        EventBus.getDefault().register(this);
        adapter = new AttentionViewAdapter(getContext());
        listView.setAdapter(adapter);
        //设置listView没有下拉刷新，只有滑到底后可以加载
        listView.setIsCanRefresh(false);
        // Load-more stays off until a response with ReadOver other than 1 turns it on.
        listView.setIsCanLoad(false);
        setRefreshListener();
        setOnTouchListener();
        setOnClickListener();
    }

    public void reset() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The request must not be null. Resetting CurrentPage and clearing the adapter makes a new
     * search replace the list, since responses append to it.
     */
    public void setAttentionListRequest(AttentionList.Request request) {
        LogUtils.I("dragon", request.toString());
        this.request = request;
        //重置请求条件
        this.request.CurrentPage = 1;
        //重置load标识
        isLoad = false;
        adapter.clear();
        requestNetwork();
    }

    //设置加载更多监听
    private void setRefreshListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //不做任何操作
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Marks this as a load-more, so the response ends the footer; CurrentPage was
                // already advanced by the previous response.
                isLoad = true;
                requestNetwork();
            }
        });
    }

    //侧滑导航
    private void setOnTouchListener() {
        sideBar.setTextView(tvLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(listView.getHeaderViewsCount() + position);
                }
            }
        });
    }

    //设置条目点击和长按事件
    private void setOnClickListener() {
        //条目点击事件：跳转到关注人员设置界面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //只有在关注列表页中才有关注人员设置
                if (request.IsConcernMe == 0) {
                    // The header count is subtracted to turn the ListView position into an adapter
                    // index.
                    AttentionList.Result attentionItem = adapter.getItem(position - listView.getHeaderViewsCount());
                    AttentionSet.Request sendAttentionSet = new AttentionSet.Request(attentionItem.UserSign, attentionItem.Setting);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_attention_set", sendAttentionSet);
                    StartUtils.Go(getContext(), bundle, 255);
                }
            }
        });

        //条目长按事件：长按取消关注
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                //只有在关注列表页中才有当前选中的关注取消
                if (request.IsConcernMe == 0) {
                    DialogUtils.get().showTipsDialog(getContext(), getContext().getString(R.string.you_should_cancel_attention), new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {
                            if (adapter != null) {
                                // The item is read when the dialog is confirmed, using the
                                // position captured at the long press.
                                cancelAttentionItem = adapter.getItem(position - listView.getHeaderViewsCount());
                                attentionList = adapter.getList();
                                requestCancelAttention();
                            }
                        }
                    });
                }
                // Always returns true, which consumes the long press so a click does not also
                // fire, even when no dialog is shown.
                return true;
            }
        });
    }

    /***
     * 请求网络
     */
    private void requestNetwork() {
        // Sends the current request, including CurrentPage, and routes both outcomes to the
        // handlers below.
        NetAttentionControl.POST_CONCERN_LIST(request, new Callback<AttentionList.Response>() {
            @Override
            public void onResponse(Call<AttentionList.Response> call, Response<AttentionList.Response> response) {
                executeResult(response);
            }

            @Override
            public void onFailure(Call<AttentionList.Response> call, Throwable t) {
                executeFailure();
            }
        });
    }

    /**
     * 请求成功结果
     */
    private void executeResult(Response<AttentionList.Response> response) {
        if (response != null) {
            if (response.isSuccess()) {
                AttentionList.Response body = response.body();
                if (body != null) {
                    LogUtils.I("dragon", body.toString());
                    if (body.Code == 0) {
                        List<AttentionList.Result> resultList = body.Result;
                        if (resultList != null) {
                            // getList() may be null before the first page, in which case a new
                            // list is started.
                            attentionList = adapter.getList();
                            if (attentionList == null) {
                                attentionList = new ArrayList<>();
                            }
                            // Example: page 1 returns 20 items with ReadOver 0, so load-more turns
                            // on and CurrentPage becomes 2. The next load-more fetches page 2 and
                            // appends it.
                            attentionList.addAll(resultList);
                            showAttentionList();
                            //判断是否需要加载
                            if (body.ReadOver == 1) {
                                listView.setIsCanLoad(false);
                            } else {
                                listView.setIsCanLoad(true);
                                request.CurrentPage++;
                            }
                            //完成刷新
                            if (isLoad) {
                                // The success path passes 0 and executeFailure passes 1.
                                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
                            } else {
                                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                            }
                        } else if (isLoad) {
                            RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
                        } else {
                            RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                        }
                    } else {
                        ToastUtils.showToast(getContext(), body.Msg);
                        // A nonzero Code shows the server message and then ends the spinner as a
                        // failure, as null bodies and unsuccessful responses do.
                        executeFailure();
                    }
                } else {
                    executeFailure();
                }
            } else {
                executeFailure();
            }
        }
    }

    /**
     * 请求失败结果
     */
    private void executeFailure() {
        //完成刷新
        if (isLoad) {
            RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
        } else {
            RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
        }
    }

    /**
     * 显示列表
     */
    private void showAttentionList() {
        //排序并获取首字母列表，绑定到SideBar
        String[] s = sortList(attentionList);
        // sortList sorts attentionList in place, so the adapter receives the sorted list and the
        // letters come out in the same order.
        sideBar.setLetterList(s);
        //设置搜索关键字和数据
        adapter.setKey(request.SearchText);
        adapter.setData(attentionList);
    }

    /**
     * method to sort
     *
     * @param resultList
     */
    private String[] sortList(List<AttentionList.Result> resultList) {
        List<String> sList = new ArrayList<>();
        //排序
        if (resultList != null && !resultList.isEmpty()) {
            // Example: first letters B, #, @ and A sort to @, A, B, #, and the side bar shows them
            // in that order.
            Collections.sort(resultList, new SortChineseName());
            for (AttentionList.Result result : resultList) {
                if (result != null) {
                    // The contains check keeps each letter only once.
                    if (!sList.contains(result.FirstPinYin)) {
                        sList.add(result.FirstPinYin);
                    }
                }
            }
        }
        return sList.toArray(new String[sList.size()]);
    }

    /**
     * 排序
     */
    private class SortChineseName implements Comparator<AttentionList.Result> {
        @Override
        public int compare(AttentionList.Result entity1, AttentionList.Result entity2) {
            int result;
            // "@" always sorts first and "#" always last; other letters use plain string order.
            // Equal letters compare as 0, so two "@" entries do not take the -1 branch.
            if (entity1.FirstPinYin.equals(entity2.FirstPinYin)) {
                result = 0;
            } else if (entity1.FirstPinYin.equals("@") || entity2.FirstPinYin.equals("#")) {
                result = -1;
            } else if (entity1.FirstPinYin.equals("#") || entity2.FirstPinYin.equals("@")) {
                result = 1;
            } else {
                result = entity1.FirstPinYin.compareTo(entity2.FirstPinYin);
            }
            return result;
        }
    }

    /**
     * 请求取消关注
     */
    private void requestCancelAttention() {
        DialogUtils.get().showLoadDialog(getContext(), getContext().getString(R.string.dialog_waitting));
        // This local request hides the list request field, which stays unchanged.
        CancelAttention.Request request = new CancelAttention.Request(cancelAttentionItem.UserSign);
        // No callback is passed here; the reply is handled by receiveCancelAttention as an event.
        NetAttentionControl.POST_DELETE_CONCERN(request);
    }

    /**
     * 取消关注请求返回，通知这边
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCancelAttention(CancelAttention.Response response) {
        // The loading dialog closes for any reply, but the list changes only when Code is 0. The
        // item is removed from the list captured at confirmation and the list is re-sorted and
        // shown again.
        DialogUtils.get().closeLoadDialog();
        if (response != null) {
            //请求成功
            if (response.Code == 0) {
                //移除数据
                attentionList.remove(cancelAttentionItem);
                //重新展示列表
                showAttentionList();
            }
        }
    }

    /**
     * 关注人员修改了个人推送设置，通知这边
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChangeSchedulePushStatus(AttentionSet.Request request) {
        // Finds the first item whose UserSign matches TargetUser, updates its Setting and redraws.
        // No match leaves the list unchanged.
        if (request != null && adapter != null) {
            List<AttentionList.Result> list = adapter.getList();
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).UserSign == request.TargetUser) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                AttentionList.Result item = list.get(index);
                item.Setting = request.Setting;
                list.set(index, item);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
