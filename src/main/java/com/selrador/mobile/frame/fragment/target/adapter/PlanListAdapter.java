/*
 * Renders plan detail rows in a list, each showing the item's Caption plus up to five texts picked
 * by the type code of its plan items. Rows reuse inflated views through a HolderView kept in the
 * view's tag, so every typed field is reset before new text goes in.
 */
package com.selrador.mobile.frame.fragment.target.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.module.internet.target.entity.TargetProgressBean;

import java.util.List;

public class PlanListAdapter extends CommonBaseAdapter<TargetProgressBean.PlanDetailItem>
{
    public PlanListAdapter(Context context, List<TargetProgressBean.PlanDetailItem> list)
    {
        super(context, list);
    }

    @Override
    protected View setItemView(int position, View convertView, ViewGroup parent)
    {

        HolderView holderView;
        // A new row is inflated and bound once; recycled rows reuse the holder stored in their
        // tag.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.view_target_plan_layout, null);
            holderView = new HolderView(convertView);
            convertView.setTag(holderView);
        } else
        {
            holderView = (HolderView) convertView.getTag();
        }
        // Recycled views still hold the previous row's text, and clearing them first keeps that
        // text from leaking into this row.
        holderView.tvTiming.setText("");
        holderView.tvLocation.setText("");
        holderView.tvQuantify.setText("");
        holderView.tvCause.setText("");
        holderView.tvNature.setText("");
        for (int i = 0 ; i < getItem(position).Items.size() ; i ++){
                List<TargetProgressBean.PlanItem> Items=getItem(position).Items;
                //按计划项类型填入对应的文本
                for (int j = 0; j < Items.size(); j ++) {
                    // PlanItem codes 0 to 4 select timing, location, quantify, cause and nature;
                    // other codes are ignored, and when a code repeats, the last item's Content
                    // wins.
                    if (Items.get(j).PlanItem == 0) {
                        // The five fields are cleared above, so a field whose type is missing from
                        // this item stays empty.
                        holderView.tvTiming.setText(Items.get(j).Content);
                    } else if (Items.get(j).PlanItem == 1) {
                        holderView.tvLocation.setText(Items.get(j).Content);
                    } else if (Items.get(j).PlanItem == 2) {
                        holderView.tvQuantify.setText(Items.get(j).Content);
                    } else if (Items.get(j).PlanItem == 3) {
                        holderView.tvCause.setText(Items.get(j).Content);
                    } else if (Items.get(j).PlanItem == 4) {
                        holderView.tvNature.setText(Items.get(j).Content);
                    }
                }
        }
        // Caption is always overwritten here, so it needs no reset above.
        holderView.tvCaption.setText(getItem(position).Caption);
        return convertView;
    }


    class HolderView
    {
        @Bind(R.id.view_target_plan_layout_tv_caption_value)
        TextView tvCaption;
        @Bind(R.id.view_target_plan_layout_tv_timing_value)
        TextView tvTiming;
        @Bind(R.id.view_target_plan_layout_tv_location_value)
        TextView tvLocation;
        @Bind(R.id.view_target_plan_layout_tv_quantify_value)
        TextView tvQuantify;
        @Bind(R.id.view_target_plan_layout_tv_cause_value)
        TextView tvCause;
        @Bind(R.id.view_target_plan_layout_tv_nature_value)
        TextView tvNature;

        /**
         * Fills the six annotated fields through the generated binder for this holder.
         */
        public HolderView(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
