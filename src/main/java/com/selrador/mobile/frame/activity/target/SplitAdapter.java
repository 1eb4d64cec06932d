/*
 * Turns each target or task entry of a list into a row, filling a reused holder of views with the
 * entry's caption, date range, period and unit value, people, kind and, in look-up mode, its
 * status, progress and creator. setItemView reuses convertView through its tag, so a view hidden
 * for one entry stays hidden on a recycled row unless a later branch shows it again. The inherited
 * type chooses whether the people line appears. isLookUp turns on the status block and row clicks,
 * which go by position to the listener passed to setListener. Person names come from local
 * database lookups keyed by the inherited companyId and a user sign.
 */
package com.selrador.mobile.frame.activity.target;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.widget.target.targetbar.RangeSeekBar;
import com.selrador.mobile.module.internet.target.entity.TargetBaseBean;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class SplitAdapter extends CommonBaseAdapter<TargetBaseBean> {
    /**
     * Fixed at construction; when true, rows get the status, progress, creator and solurel
     * sections and a click handler.
     */
    private boolean isLookUp;
    /**
     * May stay null; the click handler reads this field when the click happens, so a listener set
     * after rows exist still receives clicks.
     */
    private ItemViewClickListener listener;


    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * type goes to the base adapter and is read in setItemView: 0 for single column, 1 for double
     * column. Any other value leaves the executor and caption1 views as they were.
     */
    public SplitAdapter(Context context, boolean isLookUp, int type, List<TargetBaseBean> dataList) {
        super(context, type, dataList);
        this.isLookUp = isLookUp;
    }

    @Override
    protected View setItemView(final int position, View convertView, ViewGroup parent) {
        // When the item is null, the row is returned without changes, keeping whatever it showed
        // before.
        TargetBaseBean tempBean = getItem(position);
        NodesHolder holder = null;
        if (convertView == null) {
            // The row is inflated with the application context and no parent, so the layout's root
            // layout parameters are not applied from a parent here.
            convertView = View.inflate(SpdApplication.mContext, R.layout.item_target_split_nodes_layout, null);
            holder = new NodesHolder(convertView);
            // The holder is stored in the tag so that recycled rows skip the view lookups; the
            // else branch depends on every row made here carrying a NodesHolder.
            convertView.setTag(holder);
        } else {
            holder = (NodesHolder) convertView.getTag();
        }
        if (tempBean != null) {
            holder.tv_project_title.setText(tempBean.Caption);
            // Both ends go through translateUTCToDate with the pattern yyyy.MM.dd and are joined
            // by a hyphen after the "日期：" prefix.
            holder.tv_date.setText("日期：" +
                    DateFormatUtils.translateUTCToDate(tempBean.StartDate, "yyyy.MM.dd") + "-" +
                    DateFormatUtils.translateUTCToDate(tempBean.EndDate, "yyyy.MM.dd"));
            // Only HasChild equal to 0 hides the arrow; any other value shows it.
            if (tempBean.HasChild == 0) {   //无子目标 则不显示 "向下箭头"
                holder.img_hasNext.setVisibility(View.GONE);
            } else {
                holder.img_hasNext.setVisibility(View.VISIBLE);
            }

            StringBuffer targetStr = new StringBuffer();
            // DateType 1 to 5 adds year, quarter, month, week or day; other values add nothing.
            // For example, DateType 3, NodeType 1 and UnitQtyStr "50" give "月任务：50".
            switch (tempBean.DateType) {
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
            }
            if (tempBean.NodeType == 1) {//1代表任务
                targetStr.append("任务：");
            } else {
                targetStr.append("目标：");
            }
            targetStr.append(tempBean.UnitQtyStr);
            holder.tv_target_value.setText(targetStr.toString()); //汇总目标值
            // The text is set in every case, but when CalcType is 0 the line is hidden.
            if (tempBean.CalcType == 0) {//CalcType=0代表无值
                //不显示目标值
                holder.tv_target_value.setVisibility(View.GONE);
            } else {
                holder.tv_target_value.setVisibility(View.VISIBLE);
            }
            // The principal line appears only for targets whose ResponsibleUser matches a stored
            // user; tasks and unknown users hide it.
            if (tempBean.NodeType == 0) {   //NodeType为0，说明是目标，否则是任务
                UserT user = DbUtils.query_User_By_CompanyID_UserSign(companyId, tempBean.ResponsibleUser);
                if (user != null) {
                    holder.tv_principal.setVisibility(View.VISIBLE);
                    holder.tv_principal.setText("负责人：" + user.UserName);
                } else {
                    holder.tv_principal.setVisibility(View.GONE);
                }
            } else {
                holder.tv_principal.setVisibility(View.GONE);
            }
            // Case 1 shows the executor line but never changes target_caption1's visibility; only
            // case 0 hides it.
            switch (type) {
                case 0: //独栏
                    holder.target_caption1.setVisibility(View.GONE);
                    holder.tv_executor.setVisibility(View.GONE);
                    break;
                case 1: //双栏
                    holder.tv_executor.setVisibility(View.VISIBLE);
                    StringBuffer buffer1 = new StringBuffer();
                    // A null or empty ExecUser list hides the executor line.
                    if (tempBean.ExecUser != null && tempBean.ExecUser.size() > 0) {
                        final ArrayList<String> userNameList = new ArrayList<>();
                        for (int i = 0; i < tempBean.ExecUser.size(); i++) {
                            userNameList.add(tempBean.ExecUser.get(i).ObjName);
                        }
                        // Targets label the people as participants, and other node types label
                        // them as executors.
                        if (tempBean.NodeType == 0) {
                            buffer1.append("参与人：");
                        } else {
                            buffer1.append("执行人：");
                        }
                        if (userNameList.size() > 0) {
                            // At most three names are listed, then the total count. For example,
                            // five users A to E give "参与人：A、B、C 等（共5人）", and two give "A、B （共2人）".
                            switch (userNameList.size()) {
                                case 1:
                                    holder.tv_executor.setText(buffer1.append(userNameList.get(0) + " （共1人）").toString());
                                    break;

                                case 2:
                                    holder.tv_executor.setText(buffer1.append(userNameList.get(0) + "、").
                                            append(userNameList.get(1) + " （共2人）").toString());
                                    break;

                                case 3:
                                    holder.tv_executor.setText(buffer1.append(userNameList.get(0) + "、").
                                            append(userNameList.get(1) + "、").
                                            append(userNameList.get(2) + " （共3人）").toString());
                                    break;

                                default:
                                    holder.tv_executor.setText(buffer1.append(userNameList.get(0) + "、").
                                            append(userNameList.get(1) + "、").
                                            append(userNameList.get(2) + " 等（共" + userNameList.size() + "人）").toString());
                                    break;
                            }
                        } else {
                            holder.tv_executor.setVisibility(View.GONE);
                        }
                    } else {
                        holder.tv_executor.setVisibility(View.GONE);
                    }
                    break;
            }

            // A NodeType other than 0 or 1 leaves the label and background from the row's earlier
            // use.
            if (tempBean.NodeType == 0) {   //NodeType为0，说明是目标
                holder.tv_target_type.setText("目标");
                holder.tv_target_type.setBackgroundResource(R.drawable.shape_oval_target_red);  //红色的圈住目标
            } else if (tempBean.NodeType == 1) {  //NodeType为1 说明是任务
                holder.tv_target_type.setText("任务");
                holder.tv_target_type.setBackgroundResource(R.drawable.shape_oval_target_blue);
            }

            // ViewStatus 0 unfinished, 3 overdue, 1 finished and 2 closed each set the swatch and
            // the label to one matching color resource. Other values keep the earlier status,
            // although the block is still made visible.
            if (isLookUp) {
                if (tempBean.ViewStatus == 0) {   //ViewStatus为0 未完成
                    holder.img_status2.setImageResource(R.color.target_category_5);
                    holder.tv_status2.setText(context.getString(R.string.unfinished));
                    holder.tv_status2.setTextColor(context.getResources().getColor(R.color.target_category_5));
                } else if (tempBean.ViewStatus == 3) {    //ViewStatus为3 逾期未完成 为红色
                    holder.img_status2.setImageResource(R.color.target_program_cut_not_finish);
                    holder.tv_status2.setText(context.getString(R.string.lose_unfinished)); //逾期未完成
                    holder.tv_status2.setTextColor(context.getResources().getColor(R.color.target_program_cut_not_finish));
                } else if (tempBean.ViewStatus == 1) {    //ViewStatus为1 已完成
                    holder.img_status2.setImageResource(R.color.target_program_cut_finish);
                    holder.tv_status2.setText(context.getString(R.string.finished)); //已完成
                    holder.tv_status2.setTextColor(context.getResources().getColor(R.color.target_program_cut_finish));
                } else if (tempBean.ViewStatus == 2) {    //ViewStatus为2 关闭
                    holder.img_status2.setImageResource(R.color.common_style_gray_hint_9);
                    holder.tv_status2.setText(context.getString(R.string.closed));  //已关闭
                    holder.tv_status2.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
                }
                holder.ll_status2.setVisibility(View.VISIBLE);

                //solurel字符串 添加item中
                if(!TextUtils.isEmpty(tempBean.ViewSoluRelStr)){
                    holder.llSolurelstr.setVisibility(View.VISIBLE);
                    holder.tvSolurelstr.setText(tempBean.ViewSoluRelStr);
                }else{
                    holder.llSolurelstr.setVisibility(View.GONE);
                }

                holder.tv_closeQty.setVisibility(View.VISIBLE);  //已完成
                holder.tv_closeQty.setText("已完成：" + tempBean.UnitCloseQtyStr);  //已完成目标值
                holder.seek_bar.setVisibility(View.VISIBLE);
                // The bar runs from the holder's disabled, hidden state to visible. Its selected
                // maximum comes from ClosePercent, and the thumb shows the preformatted
                // ClosePercentStr.
                holder.seek_bar.setSelectedMaxValue(Double.valueOf(tempBean.ClosePercent));
                holder.seek_bar.setthumbText(tempBean.ClosePercentStr);
                holder.target_creater.setVisibility(View.VISIBLE);
                StringBuffer createrStr = new StringBuffer();
                // The creator is looked up by the entry's UserSign. When no user is found, the
                // creator line is hidden; otherwise it reads "本目标由 name 创建于yyyy.MM.dd" (or 本任务由
                // for tasks), underlined through an HTML u tag.
                UserT user = DbUtils.query_User_By_CompanyID_UserSign(companyId, tempBean.UserSign);
                if(user!=null) {
                    if (tempBean.NodeType == 0) {   //NodeType=0 ，目标
                        createrStr.append("本目标由 ");
                    } else if (tempBean.NodeType == 1) {  //NodeType=1，任务
                        createrStr.append("本任务由 ");
                    }
                    createrStr.append(user.UserName).append(" 创建于").append(DateFormatUtils.translateUTCToDate(tempBean.CreateDate, "yyyy.MM.dd"));  //创建日期
                    holder.target_creater.setText(Html.fromHtml("<u>" + createrStr.toString() + "</u>"));
                }else{
                    holder.target_creater.setVisibility(View.GONE);
                }
            }

            // A new handler is attached on each bind and captures this call's position, so a
            // recycled row reports the item it now shows. Rows built when isLookUp is false get no
            // handler here.
            if (isLookUp) {
                //添加事件
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.click(position);
                        }
                    }
                });
            }
        }
        return convertView;
    }


    /**
     * Receives the adapter position of a clicked row; it is called only in look-up mode.
     */
    public interface ItemViewClickListener {
        void click(int position);
    }

    class NodesHolder {
        @Bind(R.id.item_target_split_nodes_layout_tv_projct_title)
        TextView tv_project_title;
        @Bind(R.id.item_target_split_nodes_layout_tv_date)
        TextView tv_date;
        @Bind(R.id.item_target_split_nodes_layout_tv_target_value)
        TextView tv_target_value;
        @Bind(R.id.item_target_split_nodes_layout_tv_principal)
        TextView tv_principal;
        @Bind(R.id.item_target_split_nodes_layout_tv_executor)
        TextView tv_executor;
        @Bind(R.id.item_target_split_nodes_layout_tv_target_type)
        TextView tv_target_type;

        @Bind(R.id.item_target_split_nodes_layout_img_status2)
        ImageView img_status2;
        @Bind(R.id.item_target_split_nodes_layout_img_hasNext)
        ImageView img_hasNext;
        @Bind(R.id.item_target_split_nodes_layout_ll_status2)
        LinearLayout ll_status2;
        @Bind(R.id.item_target_split_nodes_layout_seek_bar)
        RangeSeekBar seek_bar;
        @Bind(R.id.item_target_split_nodes_layout_tv_status2)
        TextView tv_status2;
        @Bind(R.id.item_target_split_nodes_layout_target_caption1)
        TextView target_caption1;
        @Bind(R.id.item_target_split_nodes_layout_tv_closeQty)
        TextView tv_closeQty;
        @Bind(R.id.item_target_split_nodes_layout_target_creater)
        TextView target_creater;   //本标题由.....创建

        @Bind(R.id.item_target_split_nodes_layout_ll_viewsolurelstr)
        LinearLayout llSolurelstr;
        @Bind(R.id.item_target_split_nodes_layout_tv_viewsolurelstr)
        TextView tvSolurelstr;

        public NodesHolder(View view) {
            ButterKnife.bind(this, view);
            // Disabled so the user cannot drag it; it stays hidden until a look-up row shows it.
            seek_bar.setEnabled(false);
            seek_bar.setVisibility(View.GONE);
        }
    }
}
