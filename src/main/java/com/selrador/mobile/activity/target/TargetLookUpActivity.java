/*
 * Shows a pull-to-refresh list of plan, target and task records fetched from the server for the ID
 * passed in the launching intent. getShowData posts a JSON filter through HttpClient with the
 * request type and MyHandler. MyHandler switches on msg.what, stores the TargetLookUp in msg.obj
 * as dataBean, and then either replaces the shown list or appends to it. The shared Items list is
 * what TargetListAdapter reads to draw each row. Tapping a row opens SplitProjectActivity on the
 * page that matches the record's kind.
 */
package com.selrador.mobile.activity.target;

import com.selrador.mobile.frame.activity.target.SplitProjectActivity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.target.TargetLookUp;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.frame.widget.target.targetbar.RangeSeekBar;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONObject;

public class TargetLookUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that getShowData uses to pick the filter date and hands to HttpClient;
     * MyHandler matches them against msg.what to tell a refresh reply from a load-more reply.
     */
    private static final int PULL_DOWN_REFRESH = 1;
    private static final int PULL_UP_LOAD = 2;

    private Context mContext = null;

    private MyHandler handler;

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private TargetListAdapter adapter;
    /**
     * Rows on screen, shared with the adapter. It stays null until a reply carries at least one
     * item. Because it is only ever set to a non-empty list and only ever grows, a non-null value
     * always has at least one element.
     */
    private List<TargetLookUp.LookUp> Items;

    /**
     * Last reply of either kind; onLoadMore reads its ReadOver flag to decide whether another page
     * may be requested.
     */
    private TargetLookUp dataBean;

    private Bundle mBundle = null;

    /**
     * ID extra from the intent, sent with every request; stays null when the intent has no extras.
     */
    private String mID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(R.layout.activity_target_lookup);

        // getBundleData must run first because it creates the handler that every request needs.
        // initListView must also finish before onResume, because replies call notifyDataSetChanged
        // on the adapter it creates.
        getBundleData();
        initTitle();
        initListView();
    }

    @Override
    protected void onResume() {

        // Runs on every resume, including the first one after onCreate and each return from a
        // detail screen. Each time it fetches the first page again, so a list extended by
        // load-more is replaced by that page whenever the reply is non-empty.
        getShowData(PULL_DOWN_REFRESH);
        super.onResume();
    }

    private void getBundleData() {
        // Built here, before onResume issues the first request that passes it to HttpClient.
        handler = new MyHandler(this);
        mBundle = this.getIntent().getExtras();
        if (mBundle != null) {
            mID = mBundle.getString("ID");
        }
    }

    /**
     * Builds the request body with FilterDate, an empty SearchText and mID. pullType both selects
     * the filter date and is passed on as the message type, so the reply is routed to the matching
     * branch of MyHandler.
     */
    private void getShowData(int pullType) {
        // Default filter date, used for a refresh and also for a load-more while nothing has been
        // loaded yet (Items still null).
        String time = "0001-01-01T00:00:00+08:00";

        if (Items != null) {
            if (pullType == PULL_DOWN_REFRESH) {
                time = "0001-01-01T00:00:00+08:00";
            } else {
                // For a load-more, the CreateDate of the last row is sent. For example, with 20
                // rows it is Items.get(19).CreateDate. Items is never empty here, so the index
                // cannot be -1.
                time = Items.get(Items.size() - 1).CreateDate;
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("FilterDate", time);
            object.put("SearchText", "");
            object.put("ID", mID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.HttpType(handler, pullType, ReqParam.lookList, object.toString());
    }

    /**
     * Static and holding the activity only through a WeakReference, so pending replies do not keep
     * a finished activity alive. A reply that arrives after the activity has been collected is
     * dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<TargetLookUpActivity> weakReference;
        private TargetLookUpActivity context;

        public MyHandler(TargetLookUpActivity context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            context = weakReference.get();
            if (context != null) {
                switch (msg.what) {
                    case PULL_DOWN_REFRESH:

                        // The refresh indicator is ended before the null check, so it stops even
                        // when the reply carries no data.
                        ViewTool.refreshEnd(context.refreshLayout, msg.arg1);
                        if (msg.obj != null) {
                            // Overwrites the previous reply whichever request type produced it.
                            context.dataBean = (TargetLookUp) msg.obj;
                            context.updateViews();
                        }
                        break;
                    case PULL_UP_LOAD:

                        ViewTool.loadMoreEnd(context.refreshLayout, msg.arg1);
                        if (msg.obj != null) {
                            context.dataBean = (TargetLookUp) msg.obj;
                            context.loadMoreFinish();
                        }
                        break;
                }
                // Reached only while the activity is still alive.
                super.handleMessage(msg);
            }
        }
    }


    /**
     * Replaces Items with the reply's list only when that list is non-empty. An empty or missing
     * list leaves the old rows on screen. After this Items and dataBean.Items are the same list
     * object.
     */
    private void updateViews() {
        if (dataBean != null && dataBean.Items != null && dataBean.Items.size() > 0) {
            Items = dataBean.Items;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends each reply item that Items does not already contain, as judged by contains. For
     * example, rows [A, B] and a reply of [B, C] give [A, B, C]. The adapter is notified only when
     * the reply had items.
     */
    private void loadMoreFinish() {
        if (dataBean != null && dataBean.Items != null && dataBean.Items.size() > 0) {
            for (int i = 0; i < dataBean.Items.size(); i++) {
                if (!Items.contains(dataBean.Items.get(i))) {
                    Items.add(dataBean.Items.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    //初始化标题
    private void initTitle() {
        SpdTextView tv_title = (SpdTextView) findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.lookup));
        tv_title.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化方案列表
     */
    private void initListView() {

        adapter = new TargetListAdapter();

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getShowData(PULL_DOWN_REFRESH);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Another page is requested only when a reply exists and its ReadOver is 0.
                // Otherwise the load-more indicator is closed with 200 and a toast reports that
                // everything is loaded.
                if (dataBean == null || dataBean.ReadOver != 0) {
                    ViewTool.loadMoreEnd(refreshLayout, 200);
                    Toast.makeText(mContext, mContext.getString(R.string.load_all_finish), Toast.LENGTH_SHORT).show();
                } else {
                    getShowData(PULL_UP_LOAD);
                }
            }
        });
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.setAdapter(adapter);
        // Enables the pull-up gesture that leads to onLoadMore.
        listView.setIsCanLoad(true);
    }

    public void back(View v) {
        finish();
    }

    /**
     * Scrolls back to the first row; does nothing if initListView has not yet set listView.
     */
    public void onTitle(View v) {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    // ADAPTER
    private class TargetListAdapter extends SpdBaseAdapter {


        @Override
        public int getCount() {
            // Returns 0 when Items is null, so the list stays empty before the first non-empty
            // reply.
            return Items != null && Items.size() > 0 ? Items.size() : 0;
        }

        @Override
        public TargetLookUp.LookUp getItem(int position) {
            // Null only while Items is null; getView then returns the row without binding any
            // data.
            return Items != null && Items.size() > 0 ? Items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Views are recycled through HolderView. A responsible user, executor or creator line
         * hidden with GONE is made visible again when a later item in the row resolves its user.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TargetLookUp.LookUp item = getItem(position);
            HolderView holder;
            // Views are looked up once per inflated row and cached in the tag. The status line and
            // the disabled seek bar are made visible only here, since no later code hides them.
            if (convertView == null) {
                holder = new HolderView();
                convertView = View.inflate(mContext, R.layout.view_target_split_item, null);
                holder.target_pic = (ImageView) convertView.findViewById(R.id.target_pic);
                holder.target_cut_title = (ImageView) convertView.findViewById(R.id.target_cut_title);
                holder.target_plan = (TextView) convertView.findViewById(R.id.target_plan);
                holder.target_date = (TextView) convertView.findViewById(R.id.target_date);
                holder.target = (TextView) convertView.findViewById(R.id.target);
                holder.target_cut = (TextView) convertView.findViewById(R.id.target_cut);
                holder.target_creater = (TextView) convertView.findViewById(R.id.target_creater);
                holder.target_caption1 = (TextView) convertView.findViewById(R.id.target_caption1);
                holder.img_hasNext = (ImageView) convertView.findViewById(R.id.img_hasNext);
                holder.ll_status2 = (LinearLayout) convertView.findViewById(R.id.ll_status2);
                holder.ll_status2.setVisibility(View.VISIBLE);
                holder.img_status2 = (ImageView) convertView.findViewById(R.id.img_status2);
                holder.tv_status2 = (TextView) convertView.findViewById(R.id.tv_status2);
                holder.tv_status2.setVisibility(View.VISIBLE);
                holder.seek_bar = (RangeSeekBar) convertView.findViewById(R.id.seek_bar);
                holder.seek_bar.setEnabled(false);
                holder.seek_bar.setVisibility(View.VISIBLE);
                holder.tv_closeQty = (TextView) convertView.findViewById(R.id.tv_closeQty);
                holder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);
                holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
                holder.tv_responsibleUser = (TextView) convertView.findViewById(R.id.tv_responsibleUser);
                holder.tv_executor = (TextView) convertView.findViewById(R.id.tv_executor);
                holder.tv_planto = (TextView) convertView.findViewById(R.id.tv_planto);
                holder.tv_remake = (TextView) convertView.findViewById(R.id.tv_remake);
                holder.tv_target_type = (TextView) convertView.findViewById(R.id.tv_target_type);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            // When the item is null, all binding and the click listener are skipped, and a
            // recycled row keeps its earlier contents.
            if (item != null) {
                holder.target_plan.setText(item.Caption);
                holder.target_date.setText("日期：" + DateFormatUtil.UTCtimeTranslateMONTH_DAY(item.StartDate) + "-" + DateFormatUtil.UTCtimeTranslateMONTH_DAY(item.EndDate));
                StringBuffer targetStr = new StringBuffer();
                // DateType 1 to 5 picks the period prefix; any other value leaves no prefix. For
                // example, DateType 3 with UnitQtyStr "100" gives "月目标：100".
                switch (item.DateType) {
                    case 1://年
                        targetStr.append("年");
                        break;
                    case 2://季
                        targetStr.append("季");
                        break;
                    case 3://月
                        targetStr.append("月");
                        break;
                    case 4://周
                        targetStr.append("周");
                        break;
                    case 5://日
                        targetStr.append("日");
                        break;
                }
                targetStr.append("目标：");
                targetStr.append(item.UnitQtyStr);
                holder.target.setText(targetStr.toString());
                holder.tv_closeQty.setVisibility(View.VISIBLE);
                holder.tv_closeQty.setText("已完成：" + item.UnitCloseQtyStr);
                // Only ObjType 2 sets tv_responsibleUser, from a local user lookup by
                // ResponsibleUser. ObjType 1 hides Caption1, while 2 and 3 show it. Values outside
                // 1 to 3 leave both views as the recycled row had them.
                switch (item.ObjType) {//1：方案，2：目标，3：任务
                    case 1:

                        holder.target_caption1.setVisibility(View.GONE);
                        break;
                    case 2:

                        holder.target_caption1.setText(item.Caption1);
                        holder.target_caption1.setVisibility(View.VISIBLE);
                        StringBuffer buffer = new StringBuffer();
                        T_OUSI user = DbUserUtils.getUserByUserSign(item.ResponsibleUser);
                        if (user != null) {
                            holder.tv_responsibleUser.setText(user.UserName);
                            holder.tv_responsibleUser.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_responsibleUser.setVisibility(View.GONE);
                        }
                        break;
                    case 3:

                        holder.target_caption1.setText(item.Caption1);
                        holder.target_caption1.setVisibility(View.VISIBLE);
                        break;
                }
                // The executor line is shown first and hidden again when ExecUser resolves to no
                // local user. Only ObjType 2 and 3 add a label, so other kinds show just the user
                // name.
                holder.tv_executor.setVisibility(View.VISIBLE);
                StringBuffer buffer2 = new StringBuffer();
                if (item.ObjType == 2) {
                    buffer2.append("参与人：");
                } else if (item.ObjType == 3) {
                    buffer2.append("执行人：");
                }
                T_OUSI execUser = DbUserUtils.getUserByUserSign(item.ExecUser);
                if (execUser != null) {
                    holder.tv_executor.setText(buffer2.append(execUser.UserName));
                } else {
                    holder.tv_executor.setVisibility(View.GONE);
                }
                // ViewStatus 0, 3, 1 and 2 each set a matching color and label on the status icon
                // and text. Any other value keeps whatever the recycled row last showed.
                if (item.ViewStatus == 0) {
                    holder.img_status2.setImageResource(R.color.target_category_5);
                    holder.tv_status2.setText(getString(R.string.unfinished));
                    holder.tv_status2.setTextColor(getResources().getColor(R.color.target_category_5));
                } else if (item.ViewStatus == 3) {
                    holder.img_status2.setImageResource(R.color.program_cut_not_finish);
                    holder.tv_status2.setText(getString(R.string.lose_unfinished));
                    holder.tv_status2.setTextColor(getResources().getColor(R.color.program_cut_not_finish));
                } else if (item.ViewStatus == 1) {
                    holder.img_status2.setImageResource(R.color.program_cut_finish);
                    holder.tv_status2.setText(getString(R.string.finished));
                    holder.tv_status2.setTextColor(getResources().getColor(R.color.program_cut_finish));
                } else if (item.ViewStatus == 2) {
                    holder.img_status2.setImageResource(R.color.target_bg_colse_progress);
                    holder.tv_status2.setText(getString(R.string.closed));
                    holder.tv_status2.setTextColor(getResources().getColor(R.color.target_bg_colse_progress));
                }

                holder.seek_bar.setEnabled(false);
                // ClosePercent is parsed with Double.valueOf to set the bar's position, and
                // ClosePercentStr becomes the thumb text. The bar is disabled, so it only displays
                // progress.
                holder.seek_bar.setSelectedMaxValue(Double.valueOf(item.ClosePercent));
                holder.seek_bar.setthumbText(item.ClosePercentStr);

                StringBuffer createrStr = new StringBuffer();
                // The creator line and the kind badge appear only when UserSign resolves to a
                // local user. Otherwise the line is hidden and the badge is left unchanged.
                T_OUSI user = DbUserUtils.getUserByUserSign(item.UserSign);

                if (user != null) {
                    switch (item.ObjType) {
                        case 1:
                            holder.tv_target_type.setText("方案");
                            holder.tv_target_type.setBackgroundResource(R.drawable.shape_oval_target_yellow);
                            createrStr.append("本方案由 ");
                            break;
                        case 2:
                            holder.tv_target_type.setText("目标");
                            holder.tv_target_type.setBackgroundResource(R.drawable.shape_oval_target_red);
                            createrStr.append("本目标由 ");
                            break;
                        case 3:
                            holder.tv_target_type.setText("任务");
                            holder.tv_target_type.setBackgroundResource(R.drawable.shape_oval_target_bule);
                            createrStr.append("本任务由 ");
                            break;
                    }
                    // Builds the creator line from the kind prefix, the user name and the
                    // month-day form of CreateDate. It is then shown underlined by wrapping it in
                    // a u tag through Html.fromHtml. For an ObjType outside 1 to 3 the prefix is
                    // empty but the rest is still shown.
                    createrStr.append(user.UserName).append(" 创建于").append(DateFormatUtil.UTCtimeTranslateMONTH_DAY(item.CreateDate));
                    holder.target_creater.setText(Html.fromHtml("<u>" + createrStr.toString() + "</u>"));
                    holder.target_creater.setVisibility(View.VISIBLE);
                } else {
                    holder.target_creater.setVisibility(View.GONE);
                }

                // Set again on every bind so the listener captures this position's item rather
                // than the one the recycled view showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_lookup", true);
                        bundle.putInt("project_id", item.ID);
                        bundle.putInt("node_code", item.Code);
                        // ObjType 1, 2 and 3 open SplitProjectActivity with activity_index 0, 1
                        // and 2, together with is_lookup, the item ID and its Code. Any other
                        // ObjType opens nothing.
                        if (item.ObjType == 1) {
                            bundle.putInt("activity_index", 0);
                            UtilTool.startActivity(mContext, SplitProjectActivity.class, bundle);
                        } else if (item.ObjType == 2) {
                            bundle.putInt("activity_index", 1);
                            UtilTool.startActivity(mContext, SplitProjectActivity.class, bundle);
                        } else if (item.ObjType == 3) {
                            bundle.putInt("activity_index", 2);
                            UtilTool.startActivity(mContext, SplitProjectActivity.class, bundle);
                        }
                    }
                });
            }
            return convertView;
        }

        /**
         * Caches the row's child views so a recycled row skips repeated findViewById calls; one
         * instance is stored as the tag of each inflated row.
         */
        class HolderView {
            ImageView target_pic;
            ImageView target_cut_title;
            TextView target_plan;
            TextView target_date;
            TextView target;
            TextView target_cut;
            TextView target_creater;
            TextView target_caption1;
            TextView tv_status2;
            ImageView img_status2;
            ImageView img_hasNext;
            LinearLayout ll_status2;
            RangeSeekBar seek_bar;
            TextView tv_closeQty;
            TextView tv_category;
            TextView tv_type;
            TextView tv_responsibleUser;
            TextView tv_planto;
            TextView tv_executor;
            TextView tv_remake;
            TextView tv_target_type;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

}
