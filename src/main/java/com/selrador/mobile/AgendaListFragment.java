/*
 * Shows a pull-to-refresh list of agenda items of order type 16, loads them from the server page
 * by page by date, and opens a detail screen when a row is tapped. getShowData takes a reference
 * date from the first or last item held, getPostParam writes it into the shared ReadPostForm as
 * JSON, and sendPost hands that JSON to HttpClient, whose reply reaches the handler. The handler
 * drops duplicates from the single OAMasterData list that the adapter shows, then merges each page
 * into it. A second request, sent with what 5, posts the keys of every held item and copies the
 * updated counters onto the matching entities already in the list.
 */
package com.selrador.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selrador.mobile.adapter.AgendaListAdapter;
import com.selrador.mobile.bean.others.OAComparator;
import com.selrador.mobile.bean.others.OAMasterData;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.OARefreshItem;
import com.selrador.mobile.bean.OARefreshPostParams;
import com.selrador.mobile.bean.ReadPostForm;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AgendaListFragment extends Fragment {

    /**
     * Taken from getActivity() in onCreate before init() runs, so the adapter is built with this
     * activity and the no-data toast can use it.
     */
    Activity context;

    /**
     * Reused for every request. The handler reads its SlideDown value to choose where a reply
     * goes, so it always reflects the last request sent, not the one that produced the reply.
     */
    ReadPostForm postParams;
    AgendaListAdapter adapter;
    /**
     * The one list the adapter shows. Each reply is merged into it in place rather than replacing
     * it.
     */
    OAMasterData data;
    private PullToRefreshListView lv_data_view;


    /**
     * Set by any pull gesture. getRefreshData sends only while this is true and clears it before
     * sending.
     */
    boolean isRefresh;
    /**
     * Cached across onCreateView calls, so the layout is inflated and findViewById wired only once
     * per fragment instance.
     */
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = getActivity();
        init();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.I("Solterel", "AgendaListFragment - onCreateView()");
        // The first call inflates the layout and loads the newest page. Later calls return the
        // same view with its list and data intact.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_agenda_list, null);
            findViewById(view);
            getShowData(1);
        }

        ViewTool.isRemoveFragmentView(view);

        return view;
    }

    @Override
    public void onResume() {
        LogUtils.I("Solterel", "AgendaListFragment - onResume()");
        // Every resume asks for items newer than the first one held. With an empty list it falls
        // back to the floor date instead.
        getShowData(1);
        super.onResume();
    }

    private void init() {
        orderType = 16;
        postParams = new ReadPostForm();
        data = new OAMasterData();
        adapter = new AgendaListAdapter(context);
    }

    private void findViewById(View view) {

        lv_data_view = (PullToRefreshListView) view.findViewById(R.id.lv_data_view);
        lv_data_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The data index is position - 1, so the first data row (position 1) opens item 0. The
            // detail screen gets that item's DocEntry and OrderType.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳到详情页面

                OAMasterEntity entity = data.getItems().get(position - 1);
                Intent intent = new Intent(context, WorkItemDetail.class);
                intent.putExtra("docEntry", entity.DocEntry);
                intent.putExtra("orderType", entity.OrderType);

                startActivityForResult(intent, 1);


            }
        });

        lv_data_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                // Pulling from the start sends SlideDown 1, asking for items newer than the first
                // held item. Pulling from the end sends 0, asking for items older than the last
                // one. Any other mode sends nothing.
                PullToRefreshBase.Mode mCurrentMode = refreshView.getCurrentMode();
                switch (mCurrentMode) {
                    case PULL_FROM_START:
                        getShowData(1);
                        break;
                    case PULL_FROM_END:
                        getShowData(0);
                        break;
                    default:
                        break;
                }
            }
        });

        lv_data_view.setAdapter(adapter);

    }

    /**
     * With held items dated A (first) through Z (last), getShowData(1) posts RefDate A with
     * SlideDown 1, and getShowData(0) posts RefDate Z with SlideDown 0.
     */
    private void getShowData(int sileDown) {
        String time = "0001-01-01T00:00:00+08:00";
        // A null or empty list keeps the floor date, so the first load starts from the earliest
        // possible date whatever the direction.
        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
            if (sileDown == 1) {
                time = data.getItems().get(0).CreateDate;
            } else {
                time = data.getItems().get(data.getItems().size() - 1).CreateDate;
            }
        }

        String params = getPostParam(time, sileDown);
        sendPost(params);
    }


    private int orderType;
    private String formId;

    /**
     * Every field of the shared postParams is overwritten here before it is serialized, so no
     * value carries over from an earlier request.
     */
    private String getPostParam(String RefDate, int SlideDown) {

        postParams.RefDate = RefDate;
        postParams.SlideDown = SlideDown;
        postParams.OrderType = orderType;
        postParams.FormID = formId;
        Gson gson = new Gson();
        return gson.toJson(postParams);
    }

    protected void sendPost(String params) {
        // The response comes back to handler as what == 2. There it is merged according to the
        // direction of the last request.
        HttpClient.HttpType(handler, 2, ReqParam.oaGetAPI, params);

    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Returns true for every message, so Handler does not also call its own handleMessage.
            switch (msg.what) {
                case 1:
                    // Reloads the newest page, the same as pulling from the start.
                    getShowData(1);
                    break;
                case 2:
                    //刷新数据
                    lv_data_view.onRefreshComplete();
                    //创建一个临时对象取回数据
                    OAMasterData tempData = (OAMasterData) msg.obj;

                    // A null reply shows the no-data toast. A reply with a nonzero ErrorCode is
                    // dropped with no message.
                    if (tempData != null) {
                        if (tempData.ErrorCode == 0) {
                            //添加去除重复
                            for (int i = 0; i < tempData.getItems().size(); i++) {
                                // Removes held copies of incoming items before the merge. For
                                // example, held [A, B] and a pull-down reply [B, C] give [A], then
                                // [B, C, A] after the prepend.
                                OAMasterEntity eneity = tempData.getItems().get(i);
                                //被包含在List内的对象需要实现HashCode和Equals方法
                                if (data.getItems().contains(eneity)) {
                                    data.getItems().remove(eneity);
                                }
                            }

                            //根据上拉或下拉模式合并数据
                            PullToRefreshBase.Mode mCurrentMode = postParams.SlideDown == 1
                                    ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.PULL_FROM_END;
                            // Merging goes by the direction of the last request, not the mode the
                            // list is in when the response arrives. A pull-down response is prepended
                            // and a pull-up response is appended.
                            switch (mCurrentMode) {
                                case PULL_FROM_START:
                                    data.getItems().addAll(0, tempData.getItems());
                                    break;
                                case PULL_FROM_END:
                                    data.getItems().addAll(tempData.getItems());
                                    break;
                                default:
                                    break;
                            }
                            //刷新适配器
                            if (tempData.getItems().size() > 0) {
                                adapter.setData(data);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        UtilTool.toastShow(context, context.getString(R.string.no_data));
                    }

                    break;
                case 5:

                    //主动刷新返回数据
                    OAMasterData updateData = (OAMasterData) msg.obj;
                    // Reply to getRefreshData. It updates matching items in place rather than
                    // adding or removing any, so positions in the list stay the same.
                    if (updateData != null) {
                        if (updateData.ErrorCode == 0) {
                            if (updateData.getItems().size() > 0) {
                                for (int i = 0; i < updateData.getItems().size(); i++) {
                                    OAMasterEntity entity = updateData.getItems().get(i);
                                    List<OAMasterEntity> allData = data.getItems();
                                    // indexOf finds a match through OAMasterEntity.equals. Items
                                    // the server returns that are not held are skipped.
                                    int position = allData.indexOf(entity);
                                    if (position != -1) {
                                        OAMasterEntity entityOld = allData.get(position);
                                        if (entity.equals(entityOld)) {
                                            // Only the key node replies, praise count, reply count
                                            // and update time are copied. All other fields of the
                                            // held entity are kept.
                                            entityOld.setKeyNodeReplys(entity.getKeyNodeReplys());
                                            entityOld.PraiseCount = entity.PraiseCount;
                                            entityOld.ReplyCount = entity.ReplyCount;
                                            entityOld.UpdateTime = entity.UpdateTime;
                                        }
                                    }
                                }
                                adapter.setData(data);
                                adapter.notifyDataSetChanged();
                            }


                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });


    /**
     * Sends a refresh only once after each pull, and only when items are held. An empty list
     * clears the flag without sending anything.
     */
    protected void getRefreshData() {

        if (isRefresh) {
            isRefresh = false;
            if (data.getItems().size() > 0) {
                OARefreshPostParams refreshParams = new OARefreshPostParams();
                List<OAMasterEntity> tempDatas = new ArrayList<OAMasterEntity>();
                //按照时间大小排序
                tempDatas.addAll(data.getItems());
                // Sorts a copy, so the order shown on screen is untouched. RefDate is the
                // UpdateTime of whichever item OAComparator places first.
                Collections.sort(tempDatas, new OAComparator("yyyy.MM.dd HH:mm:ss.SSS"));
                refreshParams.RefDate = tempDatas.get(0).UpdateTime;
                refreshParams.Items = new ArrayList<OARefreshItem>();
                for (int i = 0; i < tempDatas.size(); i++) {
                    OARefreshItem item = new OARefreshItem();
                    item.DocEntry = tempDatas.get(i).DocEntry;
                    item.OderType = tempDatas.get(i).OrderType;
                    refreshParams.Items.add(item);
                }
                String params = UtilTool.getGsonInstance().toJson(refreshParams);
                // The reply comes back to the handler as what 5, where it updates the held items
                // in place.
                HttpClient.HttpType(handler, 5, ReqParam.oaModifyData, params);

            }
        }
    }

}
