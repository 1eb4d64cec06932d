/*
 * Shows a pull-to-refresh swipe list of entries for one project, filtered by a type value, with
 * swipe-to-delete and tap-to-open. Each server call goes through HttpClient with this view's
 * Handler and a message code: 1 for refresh, 2 for the next page, 4 for delete; code 3 is posted
 * locally when no further page is allowed. The Handler, the list listeners and the adapter share
 * the Items list, which refresh replaces and load-more extends. Only the three-argument
 * constructor inflates the layout and wires the list; the other two leave every view field null.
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

public class TargetGroupTypeListView extends LinearLayout {
    /**
     * Sent as FilterType; 1 also picks deleteSolution for deletes (any other value deleteNode),
     * and 2 can hide a row's target line.
     */
    private int type;
    private int projectId;
    /**
     * Copied from the refresh response only; load-more requests are sent only while it equals 1.
     */
    private int ReadOver;
    private PullableSwipeListView listView;
    private List<ProgramResult.ProgramItem> Items;
    private Context context;
    private PullToRefreshLayout refreshLayout;
    private MyAdapter adapter;
    private static final int PULL_DOWN_REFRESH = 1;
    private static final int PULL_UP_LOAD = 2;
    /**
     * Each request's msg.arg1 is handed to ViewTool to close the matching indicator; a null
     * msg.obj only shows a no-data toast and leaves Items as they were.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DOWN_REFRESH:
                    ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    if (msg.obj != null) {
                        ProgramResult programResult = (ProgramResult) msg.obj;
                        ReadOver = programResult.ReadOver;
                        // Replaces the whole list; a null list from the server becomes empty so
                        // getCount never meets null.
                        Items = programResult.Items;
                        if (Items == null) {
                            Items = new ArrayList<>();
                        }
                        adapter.notifyDataSetChanged();
                    } else
                        UtilTool.toastShow(context, context.getString(R.string.no_data));
                    break;
                case PULL_UP_LOAD:
                    ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
                    ProgramResult programResultPULL_UP = (ProgramResult) msg.obj;
                    if (programResultPULL_UP != null) {
                        if (Items == null) {
                            Items = new ArrayList<>();
                        }
                        if (programResultPULL_UP.Items != null && programResultPULL_UP.Items.size() > 0) {
                            // Appends the page after the existing rows; an empty page still
                            // refreshes the adapter.
                            Items.addAll(programResultPULL_UP.Items);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        UtilTool.toastShow(context, context.getString(R.string.no_data));
                    }

                    break;
                case 3:
                    // No request was made, so the indicator ends as a success.
                    ViewTool.loadMoreEnd(refreshLayout, 200);
                    UtilTool.toastShow(context, context.getString(R.string.no_next));
                    break;
                case 4:
                    // The row was already removed locally; on any status other than 200 a full
                    // refresh reloads the list from the server, row included.
                    if (msg.arg1 == 200) {
                        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        getShowData(PULL_DOWN_REFRESH);
                    }
                default:
                    break;
            }
            return false;
        }
    });

    public TargetGroupTypeListView(Context context, int type, int projectId) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.common_refresh_swipe_listview, this);
        this.type = type;
        this.projectId = projectId;
        this.context = context;
        Items = new ArrayList<>();
        adapter = new MyAdapter();
        refreshLayout = findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getShowData(PULL_DOWN_REFRESH);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Any value other than 1 skips the request and posts code 3, which ends the
                // indicator as a success and shows a no-next toast.
                if (ReadOver == 1)
                    getShowData(PULL_UP_LOAD);
                else
                    handler.sendEmptyMessage(3);

            }
        });
        listView = findViewById(R.id.content_view);
        listView.setIsCanLoad(true);
        SwipeMenuCreator creator = ViewTool.getCreatorDelete(context);
        listView.setMenuCreator(creator);
        listView.setAdapter(adapter);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Position indexes Items directly. The row is removed before the server answers,
                // so it disappears at once.
                ProgramResult.ProgramItem item = Items.get(position);
                if (type == 1) {
                    // Message code 4 routes the answer to the delete case of the Handler.
                    HttpClient.HttpType(handler, 4, ReqParam.deleteSolution, String.valueOf(item.ID));
                    Items.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    HttpClient.HttpType(handler, 4, ReqParam.deleteNode, String.valueOf(item.ID), String.valueOf(item.Code));
                    Items.remove(position);
                    adapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProgramResult.ProgramItem item = Items.get(position);
                // ObjType 1 opens the split screen at index 0 with only the ID; other values open
                // index 1 with the ID and the node code.
                if (item.ObjType == 1) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("activity_index", 0);
                    mBundle.putInt("project_id", item.ID);
                    UtilTool.startActivity(context, SplitProjectActivity.class, mBundle);
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("activity_index", 1);
                    mBundle.putInt("project_id", item.ID);
                    mBundle.putInt("node_code", item.Code);
                    UtilTool.startActivity(context, SplitProjectActivity.class, mBundle);
                }
            }
        });
    }

    public TargetGroupTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TargetGroupTypeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * index doubles as the Handler message code, so refresh and load-more responses land in the
     * matching case.
     */
    public void getShowData(int index) {
        String str = "0001-01-01T00:00:00+08:00";
        // Paging uses the last row's CreateDate as the cursor: with 20 rows loaded, a load-more
        // sends Items.get(19).CreateDate. Refresh, or any call while the list is empty, sends the
        // fixed starting date string.
        if (Items != null && Items.size() > 0) {
            if (index == PULL_DOWN_REFRESH) {
                str = "0001-01-01T00:00:00+08:00";
            } else {
                str = Items.get(Items.size() - 1).CreateDate;
            }
        }
        JSONObject object = new JSONObject();
        // A failure here is only logged; the request is still sent with whatever fields were
        // added.
        try {
            object.put("ID", projectId);
            object.put("FilterType", type);
            object.put("FilterDate", str);
            object.put("SearchText", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.HttpType(handler, index, ReqParam.targetSettingList, object.toString());
    }

    private class MyAdapter extends SpdBaseAdapter {

        @Override
        public int getCount() {
            return Items.size();
        }

        @Override
        public Object getItem(int position) {
            return Items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder h = null;
            // The Holder is kept in the row's tag so recycled rows skip findViewById; the status
            // block is made visible once, at inflation.
            if (convertView == null) {
                h = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_target_split_item, null);
                h.ll_split_status = convertView.findViewById(R.id.ll_split_status);
                h.ll_split_status.setVisibility(View.VISIBLE);
                h.target_pic = convertView.findViewById(R.id.target_pic);
                h.target_cut_title = convertView.findViewById(R.id.target_cut_title);
                h.target_plan = convertView.findViewById(R.id.target_plan);
                h.target_date = convertView.findViewById(R.id.target_date);
                h.target = convertView.findViewById(R.id.target);
                h.target_cut = convertView.findViewById(R.id.target_cut);
                h.target_creater = convertView.findViewById(R.id.target_creater);
                h.target_caption1 = convertView.findViewById(R.id.target_caption1);
                convertView.setTag(h);
            } else {
                h = (Holder) convertView.getTag();
            }
            ProgramResult.ProgramItem item = Items.get(position);
            // SplitStatus 0 shows the unfinished icon, colour and split quantity; any other value
            // shows the finished state.
            if (item.SplitStatus == 0) {
                h.target_cut_title.setImageResource(R.drawable.program_setting_notfinished);
                h.target_cut.setTextColor(getResources().getColor(R.color.program_cut_not_finish));
                h.target_cut.setText("分解尚未分解完成。   已分解" + item.UnitSplitQtyStr);
            } else {
                h.target_cut_title.setImageResource(R.drawable.program_setting_finished);
                h.target_cut.setTextColor(getResources().getColor(R.color.program_cut_finish));
                h.target_cut.setText("分解已完成。");
            }
            h.target_plan.setText(item.Caption);
            h.target_date.setText("日期：" + DateFormatUtil.UTCtimeTranslateMONTH_DAY(item.StartDate) + "-" + DateFormatUtil.UTCtimeTranslateMONTH_DAY(item.EndDate));
            StringBuffer sb = new StringBuffer();
            // DateType 1 to 5 picks a one-character period prefix; other values leave it out.
            // DateType 3 with UnitQtyStr 100 gives 月目标：100, while DateType 9 gives 目标：100.
            switch (item.DateType) {
                case 1:
                    sb.append("年");
                    break;
                case 2:
                    sb.append("季");
                    break;
                case 3:
                    sb.append("月");
                    break;
                case 4:
                    sb.append("周");
                    break;
                case 5:
                    sb.append("日");
                    break;
            }
            sb.append("目标：");
            sb.append(item.UnitQtyStr);
            h.target.setText(sb.toString());
            // Both branches set visibility because a recycled row keeps the previous row's state.
            if (type == 2 && item.CalcType == 0) {
                h.target.setVisibility(View.GONE);
            } else {
                h.target.setVisibility(View.VISIBLE);
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("本");
            // ObjType 1 labels the row 方案 and hides Caption1; other values label it 目标 and show
            // Caption1 as the scheme name.
            if (item.ObjType == 1) {
                buffer.append("方案");
                h.target_caption1.setVisibility(View.GONE);
            } else {
                buffer.append("目标");
                h.target_caption1.setVisibility(View.VISIBLE);
                h.target_caption1.setText("方案名称：" + item.Caption1);
            }
            // Creator and date are appended only when the local user table has a row for UserSign;
            // otherwise only the prefix shows. The <u> wrapper makes Html.fromHtml render the line
            // underlined.
            T_OUSI user = DbUserUtils.getUserByUserSign(item.UserSign);
            if (user != null)
                buffer.append("由 ").append(user.UserName).append(" 创建于").append(DateFormatUtil.UTCtimeTranslateMONTH_DAY(item.CreateDate));
            h.target_creater.setText(Html.fromHtml("<u>" + buffer.toString() + "</u>"));
            return convertView;
        }
    }

    /**
     * Per-row cache of child views, stored as the row view's tag.
     */
    class Holder {
        ImageView target_pic, target_cut_title;
        TextView target_plan, target_date, target, target_cut, target_creater, target_caption1;
        LinearLayout ll_split_status;
    }
}
