/*
 * Fills each list row with one target summary: a label and ring color chosen by category, target
 * and finished texts, a rounded percentage, and an animated ring. setItemView inflates the row
 * layout only when no recycled view is given, and keeps the bound Holder in the view's tag so
 * later binds can reuse it. The Holder also keeps the row's running animator, so a reused row
 * cancels it before starting a new one. The type passed to the constructor picks the text form:
 * type 2 shows a finished-percent line, and other types show the target and finished quantities.
 */
package com.selrador.mobile.frame.fragment.target.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.widget.target.targetchart.ColorfulRingProgressView;
import com.selrador.mobile.module.internet.target.entity.TargetProgressResult;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 目标进度条Adapter
 */
public class ProgressBarAdapter extends CommonBaseAdapter<TargetProgressResult.TargetSummaryItem> {


    public ProgressBarAdapter(Context context, int type, List<TargetProgressResult.TargetSummaryItem> DataList) {
        super(context, type, DataList);
    }

    @Override
    protected View setItemView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A null view means there is no recycled row, so the layout is inflated and a new Holder
        // binds its fields; otherwise the Holder stored in the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_target_parent_look_progress_layout, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        TargetProgressResult.TargetSummaryItem item = getItem(i);
        StringBuffer TargetStr = new StringBuffer();
        StringBuffer TargetFinishStr = new StringBuffer();

        // Category values 1 to 5 each set the label and use one color for both ends of the ring
        // and for the percent text. Any other value adds no label and leaves whatever colors a
        // recycled row had.
        switch (item.Category) {
            case 1:
                TargetStr.append(context.getString(R.string.target_category1));
                holder.progress.setFgColorStart(context.getResources().getColor(R.color.target_category_1));
                holder.progress.setFgColorEnd(context.getResources().getColor(R.color.target_category_1));
                holder.percent_text.setTextColor(context.getResources().getColor(R.color.target_category_1));
                break;
            case 2:
                TargetStr.append(context.getString(R.string.target_category2));
                holder.progress.setFgColorStart(context.getResources().getColor(R.color.target_category_2));
                holder.progress.setFgColorEnd(context.getResources().getColor(R.color.target_category_2));
                holder.percent_text.setTextColor(context.getResources().getColor(R.color.target_category_2));
                break;
            case 3:
                TargetStr.append(context.getString(R.string.target_category3));
                holder.progress.setFgColorStart(context.getResources().getColor(R.color.target_category_3));
                holder.progress.setFgColorEnd(context.getResources().getColor(R.color.target_category_3));
                holder.percent_text.setTextColor(context.getResources().getColor(R.color.target_category_3));
                break;
            case 4:
                TargetStr.append(context.getString(R.string.target_category4));
                holder.progress.setFgColorStart(context.getResources().getColor(R.color.target_category_4));
                holder.progress.setFgColorEnd(context.getResources().getColor(R.color.target_category_4));
                holder.percent_text.setTextColor(context.getResources().getColor(R.color.target_category_4));
                break;

            case 5:
                TargetStr.append(context.getString(R.string.target_category5));
                holder.progress.setFgColorStart(context.getResources().getColor(R.color.target_category_5));
                holder.progress.setFgColorEnd(context.getResources().getColor(R.color.target_category_5));
                holder.percent_text.setTextColor(context.getResources().getColor(R.color.target_category_5));
                break;

        }


        // For type 2 the target label stays as the bare category name; other types append a
        // separator, the target word and the target quantity string.
        if (type == 2) {
            TargetFinishStr.append(context.getString(R.string.has_finish_percent))
                    .append(item.ClosePercent)
                    .append(context.getString(R.string.percent));
        } else {
            TargetStr.append(context.getString(R.string.mao_hao))
                    .append(context.getString(R.string.target))
                    .append(item.QuantityStr);
            TargetFinishStr.append(context.getString(R.string.finished))
                    .append(context.getString(R.string.mao_hao))
                    .append(item.CloseQtyStr);
        }


        holder.target_text.setText(TargetStr);
        holder.finished_target_text.setText(TargetFinishStr);
        // If ClosePercent does not parse as a double, the exception is printed and the percent
        // text and ring keep their previous values, while the two labels were already set above.
        try {
            String pattern = "##0.00";
            DecimalFormat df = new DecimalFormat();
            df.applyPattern(pattern);
            String temp = df.format(Double.valueOf(item.ClosePercent));
            // 去掉小数部分末尾的0及多余的小数点
            if (temp.indexOf(".") > 0) {
                // Trims trailing zeros and then a dangling point, so 12.50 becomes 12.5 and 40.00
                // becomes 40.
                temp = temp.replaceAll("0+?$", "");
                temp = temp.replaceAll("[.]$", "");
            }
            holder.percent_text.setText(temp + context.getString(R.string.percent));


            double value = Double.valueOf(item.ClosePercent);
            // Cancelling the animator left over from the row's previous item stops it from writing
            // an old percent into the reused ring.
            if (holder.animator != null) {
                holder.animator.cancel();
            }
            // The final percent is set before the animation is built, because
            // prepareStyle2Animation reads it back from the view as its end value.
            holder.progress.setPercent((float) value);
            Animator animator = prepareStyle2Animation(holder.progress);
            holder.animator = animator;
            animator.start();
        } catch (Exception oe) {
            oe.printStackTrace();
        }

        return view;
    }

    class Holder {

        @Bind(R.id.item_target_parent_look_progress_layout_target_text)
        TextView target_text;

        @Bind(R.id.item_target_parent_look_progress_layout_progress)
        ColorfulRingProgressView progress;

        @Bind(R.id.item_target_parent_look_progress_layout_finished_target_text)
        TextView finished_target_text;

        @Bind(R.id.item_target_parent_look_progress_layout_percent_text)
        TextView percent_text;

        /**
         * The animation last started for this row, kept so that the next bind can cancel it.
         */
        Animator animator;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private Animator prepareStyle2Animation(ColorfulRingProgressView progress) {
       AnimatorSet animation = new AnimatorSet();
        float percent = progress.getPercent();
        // Clamps the end value to the range 0 to 100, so a ClosePercent above 100 still animates
        // to a full ring and the animator replaces the unclamped value set earlier.
        if (percent > 100) {
            percent = 100;
        }else if (percent <= 0){
            percent = 0;
        }
        // Animates the view's percent property from 0 up to the clamped value. The duration grows
        // by 30 ms per percent, so 50 gives 1500 ms and 0 ends at once.
        ObjectAnimator progressAnimation = ObjectAnimator.ofFloat(progress, "percent", 0, percent);
        progressAnimation.setDuration((long) (30 * percent));
        progressAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.play(progressAnimation);
        return animation;
    }
}
