/*
 * Shows one user's progress card for a TargetProgressBean: caption, end date, target and completed
 * quantities prefixed by a period label, user name, avatar, an optional remark and a ring with a
 * percentage. Every constructor calls init, which inflates layout_target_user_card, caches its
 * subviews and adds it as a child, and setData then fills them. setData computes the percent
 * through showProgress, colours the ring, the text and the status badge by Status, and finally
 * animates the ring from 0 up to the percent it holds. Once a bean is set, tapping the avatar
 * passes its UserSign to UtilTool.openCommonInformation.
 */
package com.selrador.mobile.widget.targetview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.target.targetchart.ColorfulRingProgressView;
import com.selrador.mobile.bean.target.TargetProgressBean;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;

import java.text.DecimalFormat;

public class TargetUserCardView extends LinearLayout {


    private Context context;

    /**
     * DateType codes that setData matches to the single-character period label placed before the
     * target and completed texts.
     */
    private static final int YEAR_DATE_TYPE	= 1;

    private static final int QUATER_DATE_TYPE = 2;

    private static final int MONTH_DATE_TYPE = 3;

    private static final int WEAK_DATE_TYPE	= 4;

    private static final int DAY_DATE_TYPE =5;

    private ImageView target_has_plan;
    private ImageView news_item_icon,target_status;
    private ColorfulRingProgressView progress;
    private TextView news_item_left_name, percent, tv1,task_remark, tv2, tv3, tv4;
    private TargetProgressBean mPlanBean;


    public TargetUserCardView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * init has to run first, since setData writes into the subviews that init looks up.
     */
    public TargetUserCardView(Context context, TargetProgressBean bean) {
        super(context);
        this.context = context;
        this.mPlanBean = bean;
        init();
        setData(mPlanBean);
    }

    /**
     * Leaves the card empty until setData is called.
     */
    public TargetUserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void setHideStatsIcon(){
        // The check covers a layout without that view.
        if(target_has_plan!=null){
            target_has_plan.setVisibility(GONE);
        }
    }

    public void setData(TargetProgressBean bean) {
        this.mPlanBean = bean;
        if (mPlanBean != null) {
            // Stays the year label when DateType is outside 1 to 5.
            String dateType = "年";
            switch (bean.DateType) {
                case YEAR_DATE_TYPE:dateType = "年";break;
                case QUATER_DATE_TYPE:dateType = "季";break;
                case MONTH_DATE_TYPE:dateType = "月";break;
                case WEAK_DATE_TYPE:dateType = "周";break;
                case DAY_DATE_TYPE:dateType = "日";break;
            }

            tv1.setText(bean.Caption);
            tv2.setText(context.getResources().getString(R.string.task_date_end)+DateFormatUtil.UTCtimeTranslateMONTH_DAY(bean.EndDate));
            tv3.setText(dateType+context.getResources().getString(R.string.time_target) + bean.UnitQtyStr);
            tv4.setText(dateType+context.getResources().getString(R.string.time_complited) + bean.UnitCloseQtyStr);
            news_item_left_name.setText(bean.UserName);
            UserImage.setUserImage(news_item_icon, bean.UserSign);

            // Hidden first so that calling setData again with no remark does not leave the
            // previous remark showing.
            task_remark.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.Remark)) {
                task_remark.setVisibility(View.VISIBLE);
                task_remark.setText(getResources().getString(R.string.task_remark)+bean.Remark);
            }
            // Reset to 0 so that when showProgress leaves the ring alone, because of zero
            // quantities or a failed conversion, the animation below does not replay an older
            // value.
            progress.setPercent(0);
            try {
                showProgress(percent, progress, bean);
                // Status 0 and 1 share the finished colour, and 1 also shows the finished badge; 2
                // uses the close colour and badge; any other value keeps the colours and badge the
                // views already had.
                switch (bean.Status) {
                    case 0:
                        target_status.setVisibility(View.GONE);
                        progress.setFgColorStart(context.getResources().getColor(R.color.target_bg_finished_progress));
                        progress.setFgColorEnd(context.getResources().getColor(R.color.target_bg_finished_progress));
                        percent.setTextColor(context.getResources().getColor(R.color.target_bg_finished_progress));
                        break;
                    case 1: target_status.setVisibility(View.VISIBLE);
                        target_status.setBackgroundResource(R.drawable.target_finished);
                        progress.setFgColorStart(context.getResources().getColor(R.color.target_bg_finished_progress));
                        progress.setFgColorEnd(context.getResources().getColor(R.color.target_bg_finished_progress));
                        percent.setTextColor(context.getResources().getColor(R.color.target_bg_finished_progress));
                        break;
                    case 2: target_status.setVisibility(View.VISIBLE);
                        target_status.setBackgroundResource(R.drawable.target_status_close);
                        progress.setFgColorStart(context.getResources().getColor(R.color.target_bg_colse_progress));
                        progress.setFgColorEnd(context.getResources().getColor(R.color.target_bg_colse_progress));
                        percent.setTextColor(context.getResources().getColor(R.color.target_bg_colse_progress));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // Runs even when bean is null, animating from 0 to whatever percent the ring already
        // holds.
        Animator currentAnimation = prepareStyle2Animation(progress);
        currentAnimation.start();
    }

    private Animator prepareStyle2Animation(ColorfulRingProgressView progress) {
        AnimatorSet animation = new AnimatorSet();
        // The cap applies only to the animation, but because the animation drives the ring's
        // percent property, a 150% target ends with the ring at 100 while the text still reads
        // 150%.
        float percent = progress.getPercent();
        int time = 30;
        if (percent > 100) {
            percent = 100;
        }
        ObjectAnimator progressAnimation = ObjectAnimator.ofFloat(progress, "percent", 0.0f, percent);
        // The animation takes 30 ms per percent point, so 40% runs for 1200 ms and a capped 100%
        // for 3000 ms.
        progressAnimation.setDuration((long) (time * percent));
        progressAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.play(progressAnimation);
        return animation;
    }

    private void init() {
        // Inflated without a parent and then added as this LinearLayout's child at the end of
        // init.
        View contentView = View.inflate(context, R.layout.layout_target_user_card, null);
        news_item_left_name = (TextView) contentView.findViewById(R.id.news_item_left_name);
        tv1 = (TextView) contentView.findViewById(R.id.tv1);
        tv2 = (TextView) contentView.findViewById(R.id.tv2);
        tv3 = (TextView) contentView.findViewById(R.id.tv3);
        tv4 = (TextView) contentView.findViewById(R.id.tv4);

        task_remark = (TextView) contentView.findViewById(R.id.task_remark);

        news_item_icon = (ImageView) contentView.findViewById(R.id.news_item_icon);
        progress = (ColorfulRingProgressView) contentView.findViewById(R.id.crpv);
        percent = (TextView) contentView.findViewById(R.id.percent);
        target_status = (ImageView) contentView.findViewById(R.id.target_status);
        target_has_plan = (ImageView) contentView.findViewById(R.id.target_has_plan);


        news_item_icon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // mPlanBean is null until setData or the bean constructor sets it, so earlier taps
                // are ignored.
                if (mPlanBean != null) {
                    UtilTool.openCommonInformation(context, 1, mPlanBean.UserSign, null, null);
                }

            }
        });

        addView(contentView);
    }


    private void showProgress(TextView percent, ColorfulRingProgressView progressBar, TargetProgressBean data) {
        try {
            // A throw from the conversion or the formatting is caught below, and the ring then
            // keeps the 0 set in setData.
            double closeQty = Double.valueOf(data.CloseQty);
            double allQty = Double.valueOf(data.Quantity);
            // If either quantity is zero, the text is hidden and the division is skipped, and the
            // ring keeps the 0 set in setData.
            if (closeQty == 0 || allQty == 0) {
                percent.setVisibility(View.GONE);
            } else {
                percent.setVisibility(View.VISIBLE);
                // For example, 3 closed out of 8 gives 37.5.
                double progress = closeQty / allQty * 100;
                String.valueOf(progress);
                // ###.00 always writes two decimals, so 37.5 becomes 37.50 and then 37.5 after the
                // stripping below, while 50.00 loses its zeros and then its point to give 50.
                String patten = "###.00";
                DecimalFormat df = new DecimalFormat();
                df.applyPattern(patten);
                String str = df.format(progress);
                // strip trailing zeros and a dangling decimal point
                if (str.indexOf(".") > 0) {
                    str = str.replaceAll("0+?$", "");
                    str = str.replaceAll("[.]$", "");
                }
                // The ring gets the unrounded value, and only the text is trimmed.
                progressBar.setPercent((float) progress);
                percent.setText(str + "%");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
