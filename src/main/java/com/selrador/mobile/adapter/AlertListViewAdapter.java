/*
 * Shows alert items in a recycled list and changes their server-side state through HttpClient
 * calls whose results come back to the handler field. setData must run before rows are drawn: it
 * stores the list, builds replyCountMap from each item's ReplyCount by position and refreshes the
 * list. Tapping a row marks the alert read locally, sends a mark-read request and opens the alert
 * in the table page screen. The more button opens a menu that changes completion status or
 * deletes; both actions remove the item locally at once and call setData again, so positions and
 * counts are rebuilt from the shortened list.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.AlertItemBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.oadesign.activity.OADesignTablePageActivity;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertListViewAdapter extends SpdBaseAdapter {

    private Context context;
    private List<AlertItemBean> dataList;
    private Intent startChatGroupIntent;
    /**
     * Reply count per row position, rebuilt by every setData call; getView unboxes it, so every
     * shown position needs an entry.
     */
    private Map<Integer, Integer> replyCountMap;

    /**
     * Requires a non-null list. Keys are positions 0 to size-1, and the lint warning about
     * Integer-keyed maps is suppressed for that. The final notify also serves callers that pass
     * the same list back after changing it.
     */
    @SuppressLint("UseSparseArrays")
    public void setData(List<AlertItemBean> dataList) {
        this.dataList = dataList;
        replyCountMap = new HashMap<>();
        for (int i = 0; i < dataList.size(); i++) {
            int count = dataList.get(i).ReplyCount;
            replyCountMap.put(i, count);
        }
        notifyDataSetChanged();
    }

    /**
     * With alertType 0 the first menu entry marks an alert completed and sends status 1; with any
     * other value it marks it uncompleted and sends status 0.
     */
    public AlertListViewAdapter(Context context, int alertType) {
        this.context = context;
        this.alertType = alertType;
    }

    @Override
    public int getCount() {
        return dataList != null && dataList.size() > 0 ? dataList.size()
                : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AlertItemBean bean = (AlertItemBean) getItem(position);
        final int code = bean.Code;
        int priority = bean.Priority;
        int isRead = bean.IsRead;
        String subject = bean.Subject;
        String timeStr = bean.CreateDate;
        final int queryId = bean.QueryID;
        final int dgCode = bean.DgCode;
        int replyCount = bean.ReplyCount;
        HolderView holder;
        // Child views are looked up once per inflated row and kept in a HolderView tag, so
        // recycled rows reuse them.
        if (convertView == null) {
            holder = new HolderView();
            // 缓存布局
            convertView = View.inflate(context, R.layout.alert_list_item, null);
            // 缓存裏面的控件
            holder.content = (TextView) convertView
                    .findViewById(R.id.text_content);
            holder.status = (TextView) convertView.findViewById(R.id.text_status);
            holder.time = (TextView) convertView.findViewById(R.id.text_time);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_alert_icon);
            holder.level = (ImageView) convertView.findViewById(R.id.image_level);

            // The praise area is made invisible rather than gone, so it still takes its space in
            // the row.
            convertView.findViewById(R.id.praise_rl).setVisibility(View.INVISIBLE);

            holder.comment_rl = (RelativeLayout)convertView.findViewById(R.id.comment_rl);
            holder.comment = (SpdTextView)convertView.findViewById(R.id.comment_num);

            holder.more_rl = (RelativeLayout)convertView.findViewById(R.id.more_rl);

            holder.item = (LinearLayout)convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        // Listeners are set on every bind, not only on inflation, because each captures this
        // call's position and bean, and a recycled row must not act on the item it showed before.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local flag is set right away; the successful mark-read reply (handler case
                // 2) calls setData, which redraws the row as read.
                dataList.get(position).IsRead = 1;

                //标记阅读
                HttpClient.HttpType(handler,2, ReqParam.alertMarkRead, String.valueOf(bean.Code));

                // The table page screen gets the ALERT flag plus the alert code and query id as
                // strings.
                Intent intent = new Intent(context, OADesignTablePageActivity.class);
                intent.putExtra("ALERT", true);
                intent.putExtra("ALERT_Code", String.valueOf(bean.Code));
                intent.putExtra("queryId", String.valueOf(bean.QueryID));
                context.startActivity(intent);
            }
        });

        holder.comment_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.more_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDialog(position);
            }
        });

        holder.content.setText(subject);

        ViewTool.setText(holder.time, timeStr);

        holder.level.setVisibility(View.VISIBLE);
        // Priority 2 shows a red mark, 0 an orange one, and any other value hides the mark.
        if(priority == 2) {
            holder.level.setImageResource(R.drawable.alert_mark_red);
        } else if(priority == 0) {
            holder.level.setImageResource(R.drawable.alert_mark_orange);
        } else {
            holder.level.setVisibility(View.INVISIBLE);
        }

        // Counts above 99 are shown as "99+". A count of zero clears the text.
        if(replyCountMap.get(position) > 0) {
            holder.comment.setText(replyCountMap.get(position) > 99 ? "99+" : "" + String.valueOf(replyCountMap.get(position)));
        } else {
            holder.comment.setText("");
        }

        // Only 0 and 1 set the status text and icon; any other value leaves what the recycled row
        // showed before.
        switch (isRead) {
            case 0:
                holder.status.setText("未读");
                holder.icon.setImageResource(R.drawable.alert_icon_mark_orange);
                break;

            case 1:
                holder.status.setText("已读");
                holder.icon.setImageResource(R.drawable.alert_icon_mark_gray);
                break;
        }
        return convertView;
    }

    class HolderView {
        TextView status, time, content;
        ImageView level;//优先级图标
        ImageView icon;

        SpdTextView comment;
        RelativeLayout comment_rl;
        RelativeLayout more_rl;
        LinearLayout item;
    }

    private int alertType;

    /**
     * 菜单显示
     */
    private void showMyDialog(final int itemPosition) {
        String[] items;
        if (alertType == 0) {
            items = new String[]{"标记为已完成", "删除"};
        } else {
            items = new String[]{"标记为未完成", "删除"};
        }
        MyDialog.showMenu(context, context.getString(R.string.please_select),
                items, new MyDialog.MenuItemClickListener() {
                    @Override
                    public void confirm(int which) {
                        // Both actions read the bean before removing it, send the request, then
                        // drop the item locally without waiting for the reply and rebuild through
                        // setData.
                        if (which >= 0) {
                            switch (which) {
                                case 0: {
                                    AlertItemBean bean = dataList.get(itemPosition);
                                    // The status sent is the opposite of the list's side:
                                    // alertType 0 sends "1", and any other alertType sends "0".
                                    HttpClient.HttpType(handler,0, ReqParam.markAlertStatus, String.valueOf(bean.Code), String.valueOf(alertType == 0 ? 1 : 0));

                                    dataList.remove(itemPosition);
                                    setData(dataList);
                                    break;
                                }
                                case 1: {
                                    AlertItemBean bean = dataList.get(itemPosition);
                                    HttpClient.HttpType(handler,1, ReqParam.deleteAlert, String.valueOf(bean.Code));

                                    dataList.remove(itemPosition);
                                    setData(dataList);
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Receives HttpClient results. msg.what is the number passed to HttpType (0 status change, 1
     * delete, 2 mark read), and arg1 is compared with 200. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {//标记完成状态

                    if (msg.arg1 == 200) {

                    }
                    break;
                }
                case 1: {//删除

                    if (msg.arg1 == 200) {

                    }
                    break;
                }
                case 2: {//标记阅读

                    // Only a successful mark-read refreshes the list; status and delete replies
                    // change nothing here because those rows were already removed.
                    if (msg.arg1 == 200) {
                        setData(dataList);
                    }
                    break;
                }
                case 3: {//转换群组

                    if (msg.arg1 == 200) {
                        int dgCode = Integer.valueOf(String.valueOf(msg.obj));
                        if (dgCode > 0) {
                            startChatGroupIntent.putExtra("dgCode", dgCode);
                            context.startActivity(startChatGroupIntent);
                        }
                    }
                    break;
                }
            }
            return false;
        }
    });
}
