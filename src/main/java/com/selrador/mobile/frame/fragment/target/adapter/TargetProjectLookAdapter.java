/*
 * Turns a list of TargetProjectLookUp items into cards of the item_target_split_card_layout row,
 * reusing rows through a HolderView kept in each row's tag. setItemView fills a card from the
 * item's caption, dates, period target, completed amount, status, progress and creator. ObjType,
 * ViewStatus and DateType choose the labels and which lines show. User ids become names through
 * DbUtils lookups scoped to the company in UserConfig. Tapping a card builds a Bundle with the
 * lookup flag set and opens a screen through StartUtils, chosen by ObjType.
 */
package com.selrador.mobile.frame.fragment.target.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.widget.target.targetbar.RangeSeekBar;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.target.entity.NodesExecUser;
import com.selrador.mobile.module.internet.target.entity.TargetProjectLookUp;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.List;

public class TargetProjectLookAdapter extends CommonBaseAdapter<TargetProjectLookUp> {

    public TargetProjectLookAdapter(Context context, List<TargetProjectLookUp> dataList) {
        super(context, dataList);
    }

    /**
     * A row is inflated only when convertView is null; otherwise the holder from its tag is
     * reused. So any view that some item changes must be set again here for every item, or the
     * previous item's state stays on screen.
     */
    @Override
    protected View setItemView(int position, View convertView, ViewGroup parent) {
        final TargetProjectLookUp item = getItem(position);
        HolderView holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_target_split_card_layout, null);
            holder = new HolderView(convertView);

            // These four settings run once per inflated row, and nothing later in this method
            // changes them. Every card therefore keeps the status strip visible and its progress
            // bar disabled.
            holder.ll_status2.setVisibility(View.VISIBLE);
            holder.tv_status2.setVisibility(View.VISIBLE);
            holder.seek_bar.setVisibility(View.VISIBLE);
            holder.seek_bar.setEnabled(false);

            // The else branch relies on this tag. A convertView without it would yield a null
            // holder.
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        // When getItem returns null, nothing below runs. The row comes back as freshly inflated,
        // or as its previous item left it, click listener included.
        if (item != null) {
            // Appending an empty string gives setText a String; a null Caption shows as the text
            // null.
            holder.target_plan.setText(item.Caption + ""); // 方案名

            // Start and end are each converted by translateUTCToDate with the pattern yyyy.MM.dd
            // and joined by a hyphen after the 日期： label.
            holder.target_date.setText("日期："
                    + DateFormatUtils.translateUTCToDate(item.StartDate, "yyyy.MM.dd") + "-"
                    + DateFormatUtils.translateUTCToDate(item.EndDate, "yyyy.MM.dd")); // 日期

            StringBuffer targetStr = new StringBuffer();
            // DateType picks the period word placed before 目标：. For example, DateType 3 with
            // UnitQtyStr 100 gives 月目标：100, while a value outside 1 to 5 adds nothing and gives
            // 目标：100.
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
            }
            targetStr.append("目标：");
            targetStr.append(item.UnitQtyStr);
            holder.target.setText(targetStr.toString());// 目标

            holder.tv_closeQty.setVisibility(View.VISIBLE);
            holder.tv_closeQty.setText("已完成："+item.UnitCloseQtyStr);// 已完成数量
            // ObjType 1 hides the Caption1 line; 2 and 3 show it. Only ObjType 2 touches
            // tv_responsibleUser: it shows the name found for ResponsibleUser or hides the line
            // when the lookup returns null. Other ObjType values leave both views as the recycled
            // row had them.
            switch (item.ObjType) {
                case 1: // 方案
                    holder.target_caption1.setVisibility(View.GONE);
                    break;
                case 2: // 目标
                    holder.target_caption1.setText("方案名称：" + item.Caption1); // 方案名称
                    holder.target_caption1.setVisibility(View.VISIBLE);
                    UserT user = DbUtils.query_User_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().CompanyID,
                            item.ResponsibleUser);
                    if (user != null) {
                        holder.tv_responsibleUser.setText(user.UserName);// 负责人
                        holder.tv_responsibleUser.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_responsibleUser.setVisibility(View.GONE);
                    }
                    break;
                case 3: // 任务
                    holder.target_caption1.setText("方案名称：" + item.Caption1); // 方案名称
                    holder.target_caption1.setVisibility(View.VISIBLE);
                    break;
            }
            // Reset to visible on every bind because the branches below may hide it; other
            // ObjTypes hide it.
            holder.tv_executor.setVisibility(View.VISIBLE);
            // ObjType 2 shows the one user found for ExecUser after 参与人：. ObjType 3 lists the
            // ObjName of every ExecUser1 entry after 执行人：. In either case the line is hidden when
            // there is no name to show.
            StringBuffer executorStr = new StringBuffer();
            if(item.ObjType == 2) {
                executorStr.append("参与人：");
                UserT execUser = DbUtils.query_User_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().CompanyID,
                        item.ExecUser);
                if (execUser != null) {
                    holder.tv_executor.setText(executorStr.append(execUser.UserName));// 参与人
                } else {
                    holder.tv_executor.setVisibility(View.GONE);
                }
            } else if(item.ObjType == 3){
                executorStr.append("执行人：");
                if(item.ExecUser1 != null && item.ExecUser1.size() > 0){
                    for(NodesExecUser user2 : item.ExecUser1){
                        // Each name is followed by a comma, so the text ends in one: entries A and
                        // B give 执行人：A,B,.
                        executorStr.append(user2.ObjName+",");
                    }
                    holder.tv_executor.setText(executorStr.toString());
                } else {
                    holder.tv_executor.setVisibility(View.GONE);
                }
            } else {
                holder.tv_executor.setVisibility(View.GONE);
            }

            // Each handled ViewStatus sets the square's image and the label's text color from the
            // same color resource, so the two match. A ViewStatus outside 0 to 3 changes neither,
            // and the row keeps its previous status.
            if (item.ViewStatus == 0) {// 未完成
                holder.img_status2.setImageResource(R.color.target_category_5);
                holder.tv_status2.setText(context.getString(R.string.unfinished));
                holder.tv_status2
                        .setTextColor(context.getResources().getColor(R.color.target_category_5));
            } else if (item.ViewStatus == 3) {// 延期未完成
                holder.img_status2.setImageResource(R.color.target_program_cut_not_finish);
                holder.tv_status2.setText(context.getString(R.string.lose_unfinished));
                holder.tv_status2.setTextColor(context.getResources().getColor(
                        R.color.target_program_cut_not_finish));
            } else if (item.ViewStatus == 1) { // 已完成
                holder.img_status2.setImageResource(R.color.target_program_cut_finish);
                holder.tv_status2.setText(context.getString(R.string.finished));
                holder.tv_status2.setTextColor(context.getResources().getColor(
                        R.color.target_program_cut_finish));
            } else if (item.ViewStatus == 2) {
                holder.img_status2.setImageResource(R.color.common_style_gray_hint_9);
                holder.tv_status2.setText(context.getString(R.string.closed));// 已关闭
                holder.tv_status2.setTextColor(context.getResources().getColor(
                        R.color.common_style_gray_hint_9));
            }

            // The bar position comes from ClosePercent as a Double, while the thumb caption is
            // ClosePercentStr as given, not derived from that number.
            holder.seek_bar.setSelectedMaxValue(Double.valueOf(item.ClosePercent));
            holder.seek_bar.setthumbText(item.ClosePercentStr);

            // The lookup by UserSign gates both the type badge and the creator line. When no user
            // is found, the line is hidden and tv_target_type keeps its last text and background.
            StringBuffer createrStr = new StringBuffer();
            UserT user = DbUtils.query_User_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().CompanyID,
                    item.UserSign);
            if (user != null) {
                switch (item.ObjType) {
                    case 1: // 方案
                        holder.tv_target_type.setText(context.getString(R.string.project_));
                        holder.tv_target_type.setBackgroundResource(R.drawable.shape_oval_target_yellow);
                        createrStr.append("本方案由 ");
                        break;
                    case 2: // 目标
                        holder.tv_target_type.setText(context.getString(R.string.target));
                        holder.tv_target_type.setBackgroundResource(R.drawable.shape_oval_target_red);
                        createrStr.append("本目标由 ");
                        break;
                    case 3: // 任务
                        holder.tv_target_type.setText(context.getString(R.string.target_task));
                        holder.tv_target_type.setBackgroundResource(R.drawable.shape_oval_target_blue);
                        createrStr.append("本任务由 ");
                        break;
                }
                // For a target created by a user named N, the text reads 本目标由 N 创建于 followed by
                // CreateDate as yyyy.MM.dd. Wrapping it in u tags through Html.fromHtml underlines
                // it. An ObjType outside 1 to 3 gets no leading phrase.
                createrStr.append(user.UserName)
                        .append(" 创建于")
                        .append(DateFormatUtils.translateUTCToDate(item.CreateDate, "yyyy.MM.dd"));
                holder.target_creater.setText(Html.fromHtml("<u>" + createrStr.toString() + "</u>"));// 创建人 创建于 时间
                holder.target_creater.setVisibility(View.VISIBLE);
            } else {
                holder.target_creater.setVisibility(View.GONE);
            }

            // A new listener replaces the old one on every bind and captures the final item, so a
            // tap acts on the item most recently bound to this row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
                    bundle.putBoolean("bundle_target_split_is_lookup", true);
                    bundle.putLong("bundle_target_project_id", item.ID);
                    bundle.putLong("bundle_target_split_node_code", item.Code);
                    bundle.putLong("bundle_target_task_id", item.TaskCode);
                    // ObjType 1 and 2 open the same split screen, told apart only by
                    // bundle_target_split_index 0 or 1. ObjType 3 goes through StartUtils.Go with
                    // the code 152. Any other ObjType builds the bundle and opens nothing.
                    if (item.ObjType == 1) { // 方案
                        bundle.putInt("bundle_target_split_index", 0);
                        StartUtils.GoTargetSplitActivity(context, bundle);
                    } else if (item.ObjType == 2) { // 目标
                        bundle.putInt("bundle_target_split_index", 1);
                        StartUtils.GoTargetSplitActivity(context, bundle);
                    } else if (item.ObjType == 3) { // 任务
                        StartUtils.Go(context, bundle, 152);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Fields stay package-private so the binder class in this package can assign them directly;
     * making one private would break that binding.
     */
    class HolderView {
        @Bind(R.id.item_target_split_card_layout_target_pic)
        ImageView target_pic; // 方案图片

        @Bind(R.id.item_target_split_card_layout_img_status2)
        ImageView img_status2; // 状态颜色方块

        @Bind(R.id.item_target_split_card_layout_target_cut_title)
        ImageView target_cut_title; // 图标

        @Bind(R.id.item_target_split_card_layout_img_hasNext)
        ImageView img_hasNext; // 图标

        @Bind(R.id.item_target_split_card_layout_target_main_caption)
        TextView target_plan; // 方案名称

        @Bind(R.id.item_target_split_card_layout_target_date)
        TextView target_date; // 方案执行日期

        @Bind(R.id.item_target_split_card_layout_target)
        TextView target; // 目标

        @Bind(R.id.item_target_split_card_layout_target_cut)
        TextView target_cut;

        @Bind(R.id.item_target_split_card_layout_target_create)
        TextView target_creater; // 创建人

        @Bind(R.id.item_target_split_card_layout_target_caption1)
        TextView target_caption1; // 方案名称

        @Bind(R.id.item_target_split_card_layout_tv_status2)
        TextView tv_status2; // 执行结果

        @Bind(R.id.item_target_split_card_layout_ll_status2)
        LinearLayout ll_status2; // 执行结果

        @Bind(R.id.item_target_split_card_layout_seek_bar)
        RangeSeekBar seek_bar; // 进度条

        @Bind(R.id.item_target_split_card_layout_tv_target_type)
        TextView tv_target_type; // 方案 / 目标 / 任务

        @Bind(R.id.item_target_split_card_layout_tv_closeQty)
        TextView tv_closeQty;// 已完成数量

        @Bind(R.id.item_target_split_card_layout_tv_category)
        TextView tv_category;

        @Bind(R.id.item_target_split_card_layout_tv_type)
        TextView tv_type;

        @Bind(R.id.item_target_split_card_layout_tv_responsibleUser)
        TextView tv_responsibleUser; // 负责人

        @Bind(R.id.item_target_split_card_layout_tv_executor)
        TextView tv_executor; // 参与人 / 执行人

        @Bind(R.id.item_target_split_card_layout_tv_planto)
        TextView tv_planto;

        @Bind(R.id.item_target_split_card_layout_tv_remake)
        TextView tv_remake;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
