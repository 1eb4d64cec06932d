/*
 * Fills one reusable card row per target or project split record. A row view is inflated once and
 * paired with a Holder whose fields are bound to its children. The Holder is stored as the view's
 * tag, so recycled rows skip both inflation and lookup. Each call then rewrites every displayed
 * value from the record at that position: split status, caption, date range, period target,
 * optional scheme name, and a creator line looked up in the local user table. The shared type
 * field decides whether records with CalcType 0 hide their target line.
 */
package com.selrador.mobile.frame.fragment.target.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.target.entity.TargetProjectLookUp;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.List;

public class TargetProjectSplitsAdapter extends CommonBaseAdapter<TargetProjectLookUp> {

    public TargetProjectSplitsAdapter(Context context, int type, List<TargetProjectLookUp> mDataList) {
        super(context, type, mDataList);
    }

    /**
     * setItemView reads type each time it fills a row, so all visible rows are redrawn after a
     * change.
     */
    public void setType(int type){
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected View setItemView(int position, View view, ViewGroup parent) {
        Holder holder;
        if(view == null){
            // With a null parent, the layout_* attributes on the layout's root element are not
            // applied to the inflated view.
            view = LayoutInflater.from(context).inflate(R.layout.item_target_split_card_layout,null);
            holder = new Holder(view);
            view.setTag(holder);
        }else {
            holder = (Holder) view.getTag();
        }

        TargetProjectLookUp item = getItem(position);
        // SplitStatus 0 shows the unfinished icon, the unfinished colour and the already-split
        // quantity text. Any other value is treated as finished.
        if(item.SplitStatus == 0){
            holder.target_cut_title.setImageResource(R.mipmap.program_setting_notfinished);
            holder.target_cut.setTextColor(context.getResources().getColor(R.color.target_program_cut_not_finish));
            holder.target_cut.setText("分解尚未分解完成。   已分解"+ item.UnitSplitQtyStr);
        }else {
            holder.target_cut_title.setImageResource(R.mipmap.program_setting_finished);
            holder.target_cut.setTextColor(context.getResources().getColor(R.color.target_program_cut_finish));
            holder.target_cut.setText("分解已完成。");
        }

        holder.target_plan.setText(item.Caption);
        // Both UTC dates are formatted as yyyy.MM.dd and joined with a dash after the date label.
        holder.target_date.setText("日期：" + DateFormatUtils.translateUTCToDate(item.StartDate,"yyyy.MM.dd") + "-" + DateFormatUtils.translateUTCToDate(item.EndDate,"yyyy.MM.dd"));

        StringBuffer targetStr = new StringBuffer();
        // DateType picks the period prefix: 1 year, 2 quarter, 3 month, 4 week, 5 day. Any other
        // value adds no prefix. For example, DateType 3 with UnitQtyStr "100" shows the month
        // prefix, the target label, then 100.
        switch (item.DateType){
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
        holder.target.setText(targetStr.toString());
        // The target line is hidden only when type is 2 and CalcType is 0. The else branch
        // restores visibility on recycled rows that were hidden before.
        if(type == 2 && item.CalcType == 0){
            holder.target.setVisibility(View.GONE);
        }else {
            holder.target.setVisibility(View.VISIBLE);
        }

        StringBuffer createrStr = new StringBuffer();
        createrStr.append("本");

        // ObjType 1 labels the record as a project and hides the scheme-name line. Any other value
        // labels it as a target and shows Caption1.
        if(item.ObjType == 1){
            createrStr.append(context.getString(R.string.project_));
            holder.target_caption1.setVisibility(View.GONE);
        }else {
            createrStr.append(context.getString(R.string.target));
            // Both branches set this view's visibility, because recycled views keep the previous
            // row's visibility.
            holder.target_caption1.setVisibility(View.VISIBLE);
            holder.target_caption1.setText("方案名称：" + item.Caption1);
        }

        // The creator is looked up by the logged-in company's ID and the record's UserSign. If no
        // user is found, the line ends after the object label, with no creator name or creation
        // date.
        UserT user = DbUtils.query_User_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().CompanyID,item.UserSign);
        if(user != null){
            createrStr.append("由 ").append(user.UserName).append(" 创建于").append(DateFormatUtils.translateUTCToDate(item.CreateDate,"yyyy.MM.dd"));
        }
        // The whole creator line is wrapped in u tags and parsed as HTML, so it shows underlined.
        holder.target_create.setText(Html.fromHtml(
                "<u>"+createrStr.toString()+"</u>"));

        return view;
    }

    /**
     * Holds the eight child views of one row. Its constructor binds them and makes the
     * split-status area visible, and this adapter never hides that area again.
     */
    class Holder{

        @Bind(R.id.item_target_split_card_layout_target_main_caption)
        TextView target_plan;
        @Bind(R.id.item_target_split_card_layout_target_date)
        TextView target_date;
        @Bind(R.id.item_target_split_card_layout_target)
        TextView target;
        @Bind(R.id.item_target_split_card_layout_target_cut_title)
        ImageView target_cut_title;
        @Bind(R.id.item_target_split_card_layout_target_cut)
        TextView target_cut;
        @Bind(R.id.item_target_split_card_layout_target_create)
        TextView target_create;
        @Bind(R.id.item_target_split_card_layout_target_caption1)
        TextView target_caption1;
        @Bind(R.id.item_target_split_card_layout_ll_split_status)
        LinearLayout ll_split_status;

        public Holder(View view){
            ButterKnife.bind(this,view);
            ll_split_status.setVisibility(View.VISIBLE);
        }
    }
}
