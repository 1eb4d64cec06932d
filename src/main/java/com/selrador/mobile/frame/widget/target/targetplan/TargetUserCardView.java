/*
 * Shows one user's target progress as a card: the person's name and avatar, the target caption,
 * due date, goal and completed amounts, related text, remark, a status badge and a ring with
 * percent text. The init method inflates the card layout and binds its child views into fields,
 * and every constructor calls it first. After that, setData fills those views from a
 * TargetProgressBean and replays the ring animation from 0 up to the bean's percent. Each setData
 * call resets the views it sets conditionally, so the card can be bound again with a new bean.
 */
package com.selrador.mobile.frame.widget.target.targetplan;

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
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.frame.widget.target.targetchart.ColorfulRingProgressView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.target.entity.TargetProgressBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;

public class TargetUserCardView extends LinearLayout {
    /**
     * Codes compared against TargetProgressBean.DateType in setData to choose the period label
     * shown in front of the goal and finished amounts.
     */
    private static final int YEAR_DATE_TYPE = 1;
    private static final int QUATER_DATE_TYPE = 2;
    private static final int MONTH_DATE_TYPE = 3;
    private static final int WEAK_DATE_TYPE = 4;
    private static final int DAY_DATE_TYPE = 5;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView related;
    private TextView task_remark;
    private ImageView target_status;
    private ImageView target_has_plan;
    private ColorfulRingProgressView progress;
    private TextView percent;

    private ImageView news_item_icon;
    private TextView news_item_left_name;


    /**
     * Kept from the constructor and used in setData for resources and image loading.
     */
    private
    Context context;


    /**
     * The bean last passed to setData, or null; the avatar click listener reads it.
     */
    private TargetProgressBean mPlanBean;


    public TargetUserCardView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Builds the card and binds the bean in one step; init must come before setData because
     * setData writes into the views that init binds.
     */
    public TargetUserCardView(Context context, TargetProgressBean planBean) {
        super(context);
        this.context = context;
        this.mPlanBean = planBean;
        init();
        setData(mPlanBean);
    }

    /**
     * Layout-inflation constructor: the views are bound but stay empty until setData is called.
     */
    public TargetUserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * setData never touches target_has_plan, so the icon stays hidden through later rebinding; the
     * null check only matters if the layout lacks that view.
     */
    public void setHideStatsIcon() {
        if (target_has_plan != null) {
            target_has_plan.setVisibility(GONE);
        }
    }


    /**
     * With a null bean no view is updated, but the ring still replays its animation up to whatever
     * percent it already holds.
     */
    public void setData(TargetProgressBean planBean) {
        this.mPlanBean = planBean;
        if (planBean != null) {
            // A DateType outside 1–5 matches no case and keeps this default, so it shows the same
            // label as the year type.
            String timeDesc = "年";
            switch (planBean.DateType) {
                case YEAR_DATE_TYPE: {
                    timeDesc = "年";
                }
                break;
                case QUATER_DATE_TYPE: {
                    timeDesc = "季";
                }
                break;
                case MONTH_DATE_TYPE: {
                    timeDesc = "月";
                }
                break;
                case WEAK_DATE_TYPE: {
                    timeDesc = "周";
                }
                break;
                case DAY_DATE_TYPE: {
                    timeDesc = "日";
                }
                break;
            }

            tv1.setText(planBean.Caption);
            // The UTC end date is formatted with the pattern "yyyy.MM.dd" and appended to the
            // due-date label.
            tv2.setText(context.getResources().getString(R.string.task_date_due) + DateFormatUtils.translateUTCToDate(planBean.EndDate, "yyyy.MM.dd"));
            tv3.setText(timeDesc + context.getResources().getString(R.string.target) + "：" + planBean.UnitQtyStr);
            tv4.setText(timeDesc + context.getResources().getString(R.string.finish) + "：" + planBean.UnitCloseQtyStr);

            if (!TextUtils.isEmpty(planBean.SolutionRelatedText)) {
                related.setText(planBean.SolutionRelatedText);
                related.setVisibility(View.VISIBLE);
            } else {
                // The related line is hidden whenever the text is empty, so a card bound again
                // does not show the previous bean's text.
                related.setVisibility(View.GONE);
            }

            news_item_left_name.setText(planBean.UserName);

            // Both avatar calls target news_item_icon; the Glide load is requested second, using
            // the icon URL looked up for the current company and the user's sign.
            WorkOAAvatarHelp.getHelp().showAvatar(context, news_item_icon, planBean.UserSign);
            String userIconUrl = DbUtils.query_User_IconUrl_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().CompanyID, planBean.UserSign);
            GlideUtils.getInstance().loadUserCircularIcon(context, userIconUrl, news_item_icon);

            // The remark is hidden first and shown again only for a non-empty remark, which clears
            // a stale remark when the card is rebound.
            task_remark.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(planBean.Remark)) {
                task_remark.setVisibility(View.VISIBLE);
                task_remark.setText(getResources().getString(R.string.remark) + "：" + planBean.Remark);
            }
            // Resets the ring before showProgress, so if reading the bean's percent throws, the
            // animation below runs from 0 to 0.
            progress.setPercent(0);
            try {
                showProgress(percent, progress, planBean);
                // Status 0 hides the badge, and statuses 1 and 2 show the finished or closed
                // badge. Status 2 also turns the ring and the percent text gray. Any other value
                // changes neither the badge nor the colors left by an earlier binding.
                switch (planBean.Status) {
                    case 0:
                        target_status.setVisibility(View.GONE);
                        progress.setFgColorStart(context.getResources().getColor(R.color.target_percent_arc_pressed));
                        progress.setFgColorEnd(context.getResources().getColor(R.color.target_percent_arc_pressed));
                        percent.setTextColor(context.getResources().getColor(R.color.target_percent_arc_pressed));
                        break;
                    case 1:
                        target_status.setVisibility(View.VISIBLE);
                        target_status.setBackgroundResource(R.mipmap.target_finished);
                        progress.setFgColorStart(context.getResources().getColor(R.color.target_percent_arc_pressed));
                        progress.setFgColorEnd(context.getResources().getColor(R.color.target_percent_arc_pressed));
                        percent.setTextColor(context.getResources().getColor(R.color.target_percent_arc_pressed));
                        break;
                    case 2:
                        target_status.setVisibility(View.VISIBLE);
                        target_status.setBackgroundResource(R.mipmap.target_status_close);
                        progress.setFgColorStart(context.getResources().getColor(R.color.common_style_gray_hint_9));
                        progress.setFgColorEnd(context.getResources().getColor(R.color.common_style_gray_hint_9));
                        percent.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The animation reads the percent that showProgress just stored, so it has to run after
        // the try block.
        Animator currentAnimation = prepareStyle2Animation(progress);
        currentAnimation.start();
    }

    /**
     * Milliseconds of animation per percentage point: 50% plays for 30 × 50 = 1500 ms, and a full
     * 100% plays for 3000 ms.
     */
    private static final int TOTAL_MILLISECONDS = 30;
    // Animates the ring from 0 to its current percent; duration scales with the percent value
    private Animator prepareStyle2Animation(ColorfulRingProgressView progress) {
        AnimatorSet animatorSet = new AnimatorSet();
        float currentProgress = progress.getPercent();
        // Clamps the percent to 0–100, so a bean reporting 130% animates to 100 over 3000 ms and a
        // negative value gives a 0 ms animation to 0.
        if (currentProgress > 100) {
            currentProgress = 100;
        } else if (currentProgress < 0) {
            currentProgress = 0;
        }
        // ObjectAnimator drives the ring through its setPercent(float) setter, starting from 0 on
        // every call.
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(progress, "percent", 0, currentProgress);
        long playTime = (long)(TOTAL_MILLISECONDS * currentProgress);
        progressAnimator.setDuration(playTime);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(progressAnimator);
        return animatorSet;
    }


    private void init() {
        // The layout is inflated without a parent and then added as this LinearLayout's only
        // child, so every view lookup goes through contentView.
        View contentView = View.inflate(context, R.layout.view_target_user_card_layout, null);
        news_item_left_name = (TextView) contentView.findViewById(R.id.view_target_user_card_layout_news_item_left_name);
        tv1 = (TextView) contentView.findViewById(R.id.view_target_user_card_layout_tv1);
        tv2 = (TextView) contentView.findViewById(R.id.view_target_user_card_layout_tv2);
        tv3 = (TextView) contentView.findViewById(R.id.view_target_user_card_layout_tv3);
        tv4 = (TextView) contentView.findViewById(R.id.view_target_user_card_layout_tv4);
        related = (TextView) contentView.findViewById(R.id.view_target_user_card_layout_related);
        task_remark = (TextView) contentView.findViewById(R.id.view_target_user_card_layout_task_remark);
        news_item_icon = (ImageView) contentView.findViewById(R.id.view_target_user_card_layout_news_item_icon);
        progress = (ColorfulRingProgressView) contentView.findViewById(R.id.crpv);
        percent = (TextView) contentView.findViewById(R.id.view_target_user_card_layout_percent);
        target_status = (ImageView) contentView.findViewById(R.id.view_target_user_card_layout_target_status);
        target_has_plan = (ImageView) contentView.findViewById(R.id.view_target_user_card_layout_target_has_plan);
        news_item_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlanBean != null) {
                }

            }
        });
        addView(contentView);
    }


    /**
     * Sets the ring from the numeric ClosePercent and the label from the preformatted
     * ClosePercentStr, so the two can differ if the bean's fields disagree. A failure is only
     * printed, and the rest of setData continues.
     */
    private void showProgress(TextView percent, ColorfulRingProgressView progressBar, TargetProgressBean bean) {
        try {
            progressBar.setPercent((float) bean.ClosePercent);
            percent.setText(bean.ClosePercentStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
