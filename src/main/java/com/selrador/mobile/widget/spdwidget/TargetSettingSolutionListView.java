/*
 * A full-screen LinearLayout that lists the plans or targets of one project from the server, with
 * pull-to-refresh, page-by-page loading and swipe-to-delete. Pull-down and pull-up gestures call
 * getShowData, which sends a JSON request through HttpClient tagged with a message code. The
 * shared handler receives the reply under that same code, then replaces or extends Items and
 * refreshes MyAdapter. Swipe deletes remove the row locally at once and send a request under code
 * 4. A failed delete reloads the first page. Items and ReadOver are shared by the listeners, the
 * request method, the handler and the adapter.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.target.SplitProjectActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.target.ProgramResult;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableSwipeListView;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import org.json.JSONObject;

/**
 * 目标列表
 */
public class TargetSettingSolutionListView extends LinearLayout {
    private Context context;
    private PullableSwipeListView listView;
    private PullToRefreshLayout refreshLayout;
    private MyAdapter adapter;
    /**
     * Backing list for MyAdapter. A pull-down reply replaces it and a pull-up reply appends to it.
     * Its last element's CreateDate is the cursor for the next page, so its order must match the
     * server's paging order.
     */
    private List<ProgramResult.ProgramItem> Items;
    private static final int PULL_DOWN_REFRESH = 1;
    private static final int PULL_UP_LOAD = 2;
    /**
     * Sent as FilterType. It also picks the delete request (1 deletes a plan, anything else
     * deletes a node), and the value 2 lets the adapter hide the target line.
     */
    private int type;
    /**
     * Sent as the request's ID, so every page and every refresh is scoped to this one project.
     */
    private int projectId;
    /**
     * Only pull-down replies assign this field; pull-up replies leave it unchanged. Before the
     * first reply it is 0, so a load-more gesture at that point only shows the no-next-page
     * message.
     */
    private int ReadOver;//是否还有下一页  1 有  其它 无

    /**
     * Only this constructor inflates the layout and wires the list, so the view is meant to be
     * built in code with a type and a project id, not from XML.
     */
    public TargetSettingSolutionListView(Context context, int type, int projectId) {
        super(context);
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.common_refresh_swipe_listview, this);
        this.type = type;
        this.projectId = projectId;
        this.context = context;
        Items = new ArrayList<>();
        adapter = new MyAdapter();
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getShowData(PULL_DOWN_REFRESH);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // When there is no next page, no request is sent. Message 3 stops the load-more
                // animation and tells the user there is nothing more.
                if (ReadOver == 1) {
                    getShowData(PULL_UP_LOAD);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        });

        listView = (PullableSwipeListView) findViewById(R.id.content_view);
        listView.setIsCanLoad(true);
        SwipeMenuCreator creator = ViewTool.getCreatorDelete(context);
        listView.setMenuCreator(creator);
        listView.setAdapter(adapter);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The swipe position indexes Items directly, which works because MyAdapter reads
                // Items in the same order.
                ProgramResult.ProgramItem item = Items.get(position);
                if (type == 1) {
                    // 方案列表的删除
                    HttpClient.HttpType(handler, 4, ReqParam.deleteSolution, String.valueOf(item.ID));
                    // The row is dropped before the server answers. The code 4 reply either
                    // confirms the delete or triggers a full reload, which brings the row back if
                    // the server kept it.
                    Items.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    // 目标列表的删除
                    HttpClient.HttpType(handler, 4, ReqParam.deleteNode, String.valueOf(item.ID), String.valueOf(item.Code));
                    Items.remove(position);
                    adapter.notifyDataSetChanged();
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ProgramResult.ProgramItem item = Items.get(i);
                // ObjType 1 (a plan) opens SplitProjectActivity at index 0 with only the id. Any
                // other type opens it at index 1 and also passes the node code.
                if (item.ObjType == 1) {
                    //目标列表的方案
                    Bundle bundle = new Bundle();
                    bundle.putInt("activity_index", 0);
                    bundle.putInt("project_id", item.ID);
                    UtilTool.startActivity(context, SplitProjectActivity.class, bundle);
                } else {
                    //目标列表的目标
                    Bundle bundle = new Bundle();
                    bundle.putInt("activity_index", 1);
                    bundle.putInt("project_id", item.ID);
                    bundle.putInt("node_code", item.Code);
                    UtilTool.startActivity(context, SplitProjectActivity.class, bundle);
                }
            }
        });
    }

    public TargetSettingSolutionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TargetSettingSolutionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the paging request. The minimum timestamp asks for the first page, and a pull-up
     * sends the last loaded item's CreateDate as the cursor. With an empty list, even a pull-up
     * sends the minimum timestamp, so it fetches the first page and appends it.
     */
    public void getShowData(int typeStatus) {
        String time = "0001-01-01T00:00:00+08:00";
        if (Items != null && Items.size() > 0) {
            //重新加载
            if (typeStatus == PULL_DOWN_REFRESH) {
                time = "0001-01-01T00:00:00+08:00";
            } else {
                //加载下一页,继续获取更多
                time = Items.get(Items.size() - 1).CreateDate;
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("ID", projectId);
            object.put("FilterType", type);
            object.put("FilterDate", time);
            object.put("SearchText", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // typeStatus doubles as the reply's message code. That is how the handler knows whether to
        // replace the list (1) or append to it (2).
        HttpClient.HttpType(handler, typeStatus, ReqParam.targetSettingList, object.toString());
    }

    /**
     * Receives HttpClient replies on the thread that owns this Handler. what is the code passed
     * with the request, arg1 carries the status used to end the gesture animations (200 counts as
     * success for deletes), and obj holds the parsed ProgramResult or null.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DOWN_REFRESH:
                    //下拉刷新完成
                    ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    if (msg.obj != null) {
                        ProgramResult result = (ProgramResult) msg.obj;
                        ReadOver = result.ReadOver;
                        // Swapping the reference is enough, because MyAdapter reads the Items
                        // field on every call instead of keeping its own copy.
                        Items = result.Items;
                        // The adapter calls Items.size() unconditionally, so a null list from the
                        // server is replaced with an empty one.
                        if (Items == null) {
                            Items = new ArrayList<>();
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        UtilTool.toastShow(context, context.getString(R.string.no_data));
                    }
                    break;
                case PULL_UP_LOAD:
                    //上拉加载完成
                    ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
                    ProgramResult result = (ProgramResult) msg.obj;
                    //添加数据到数据集，并刷新
                    if (result != null) {
                        if (Items == null) {
                            Items = new ArrayList<>();
                        }
                        if (result.Items != null && result.Items.size() > 0) {
                            // An empty or null page adds nothing, but the adapter is still
                            // notified.
                            Items.addAll(result.Items);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        UtilTool.toastShow(context, context.getString(R.string.no_data));
                    }
                    break;
                case 3:
                    //告诉用户没有下一页了
                    ViewTool.loadMoreEnd(refreshLayout, 200);
                    UtilTool.toastShow(context, context.getString(R.string.no_next));
                    break;

                case 4:
                    //删除结果
                    if (msg.arg1 == 200) {
                        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        getShowData(PULL_DOWN_REFRESH);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Adapter over the outer Items field. getCount and getItem always read the current list,
     * including after the handler replaces it.
     */
    private class MyAdapter extends SpdBaseAdapter {
        @Override
        public int getCount() {
            return Items.size();
        }

        @Override
        public Object getItem(int i) {
            return Items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // A new row view is inflated only when there is no recycled one. The split-status
            // block is made visible once here, and the found child views are cached in a Holder
            // kept as the view's tag.
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(context).inflate(R.layout.view_target_split_item, null);
                holder.ll_split_status = (LinearLayout) view.findViewById(R.id.ll_split_status);
                holder.ll_split_status.setVisibility(View.VISIBLE);
                holder.target_pic = (ImageView) view.findViewById(R.id.target_pic);
                holder.target_cut_title = (ImageView) view.findViewById(R.id.target_cut_title);
                holder.target_plan = (TextView) view.findViewById(R.id.target_plan);
                holder.target_date = (TextView) view.findViewById(R.id.target_date);
                holder.target = (TextView) view.findViewById(R.id.target);
                holder.target_cut = (TextView) view.findViewById(R.id.target_cut);
                holder.target_creater = (TextView) view.findViewById(R.id.target_creater);
                holder.target_caption1 = (TextView) view.findViewById(R.id.target_caption1);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            ProgramResult.ProgramItem item = Items.get(i);
            // SplitStatus 0 shows the unfinished icon, colour and split quantity. Any other value
            // shows the finished state. Both branches set every field, so recycled rows never keep
            // stale text.
            if (item.SplitStatus == 0) {
                //未分解完成
                holder.target_cut_title.setImageResource(R.drawable.program_setting_notfinished);
                holder.target_cut.setTextColor(getResources().getColor(R.color.program_cut_not_finish));
                holder.target_cut.setText("分解尚未分解完成。   已分解" + item.UnitSplitQtyStr);
            } else {
                //已分解完成
                holder.target_cut_title.setImageResource(R.drawable.program_setting_finished);
                holder.target_cut.setTextColor(getResources().getColor(R.color.program_cut_finish));
                holder.target_cut.setText("分解已完成。");
            }
            holder.target_plan.setText(item.Caption);
            holder.target_date.setText("日期：" + DateFormatUtil.UTCtimeTranslateMONTH_DAY(item.StartDate)
                    + "-" + DateFormatUtil.UTCtimeTranslateMONTH_DAY(item.EndDate));
            StringBuffer targetStr = new StringBuffer();
            // Picks the period word for the target label. For example, DateType 3 with UnitQtyStr
            // "100" gives "月目标：100". Values outside 1–5 leave the label with no period prefix.
            switch (item.DateType) {
                case 1:
                    targetStr.append("年");
                    break;
                case 2:
                    targetStr.append("季");
                    break;
                case 3:
                    targetStr.append("月");
                    break;
                case 4:
                    targetStr.append("周");
                    break;
                case 5:
                    targetStr.append("日");
                    break;
                default:
                    break;
            }
            targetStr.append("目标：");
            targetStr.append(item.UnitQtyStr);
            holder.target.setText(targetStr.toString());
            // In the list built with type 2, items whose CalcType is 0 hide the target line. Every
            // other row resets it to visible, which recycled views need.
            if (type == 2 && item.CalcType == 0) {
                holder.target.setVisibility(View.GONE);
            } else {
                holder.target.setVisibility(View.VISIBLE);
            }
            StringBuffer createrStr = new StringBuffer();
            createrStr.append("本");
            if (item.ObjType == 1) {
                createrStr.append("方案");
                holder.target_caption1.setVisibility(View.GONE);
            } else {
                createrStr.append("目标");
                // The plan-name line is made visible only for target rows and is hidden for
                // plan rows, because recycled row views keep the previous row's state.
                holder.target_caption1.setVisibility(View.VISIBLE);
                holder.target_caption1.setText("方案名称：" + item.Caption1);
            }
            // Looks up the creator in the local user table. If no user matches UserSign, the line
            // stays just "本方案" or "本目标" with no creator or date.
            T_OUSI user = DbUserUtils.getUserByUserSign(item.UserSign);
            if (user != null)
                createrStr.append("由 ").append(user.UserName)
                        .append(" 创建于").append(DateFormatUtil.UTCtimeTranslateMONTH_DAY(item.CreateDate));
            // The text is wrapped in a u tag so that Html.fromHtml renders it underlined.
            holder.target_creater.setText(Html.fromHtml("<u>" + createrStr.toString() + "</u>"));
            return view;
        }
    }

    /**
     * Caches the row's child views so getView does not repeat findViewById for recycled rows.
     * target_pic is looked up but never set in getView.
     */
    class Holder {
        LinearLayout ll_split_status;
        ImageView target_pic;
        ImageView target_cut_title;
        TextView target_plan;
        TextView target_date;
        TextView target;
        TextView target_cut;
        TextView target_creater;
        TextView target_caption1;
    }
}
