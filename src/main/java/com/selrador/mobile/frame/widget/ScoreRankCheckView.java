/*
 * A two-option switch whose highlight image slides under the selected text. Clicking either text
 * swaps the text colours, animates ivBg's translationX between 0 and 165dp over 300ms, and
 * notifies OnCheckListener at once without waiting for the animation. Enabled flags keep the state
 * consistent: both texts are disabled while the slide runs, and when it ends only the unselected
 * one is clickable again. The left option starts selected, with ivBg at its untranslated position.
 */
package com.selrador.mobile.frame.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.TintTypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

/**
 * 积分列表排名总公司和直接下级的切换，点击控件动画效果
 */

public class ScoreRankCheckView extends LinearLayout {

    @Bind(R.id.view_score_rank_check_iv_bg)
    ImageView ivBg;

    @Bind(R.id.view_score_rank_check_tv_all_company)
    TextView tvAllCompany;

    @Bind(R.id.view_score_rank_check_tv_direct_follower)
    TextView tvDirectFollower;

    /**
     * Slide distance in pixels for 165dp; getContext() already works here because field
     * initializers run after the LinearLayout constructor has stored the context.
     */
    private int value = ScreenUtils.dp2px(getContext(),165);

    /**
     * Slide duration in milliseconds.
     */
    private int time = 300;

    public ScoreRankCheckView(Context context) {
        this(context,null);
    }

    public ScoreRankCheckView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        LayoutInflater.from(getContext()).inflate(R.layout.view_score_rank_check,this);
        ButterKnife.bind(this);

        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(getContext(),attrs, R.styleable.ScoreRankCheckView);
        // Styleable index 0 fills the right text and index 1 the left; an attribute that is not
        // set gives null, which the setters turn into empty text.
        setRightText(typedArray.getString(0));
        setLeftText(typedArray.getString(1));
        typedArray.recycle();

        // Disabling the left text marks it as the initial selection, so tapping it again does
        // nothing.
        tvAllCompany.setEnabled(false);
        setCheckListener();
    }

    private void setCheckListener(){
        tvAllCompany.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling both texts for the length of the slide stops a second tap from
                // starting an overlapping animation.
                tvAllCompany.setEnabled(false);
                tvDirectFollower.setEnabled(false);
                tvAllCompany.setTextColor(ContextCompat.getColor(getContext(),R.color.common_style_white));
                tvDirectFollower.setTextColor(ContextCompat.getColor(getContext(),R.color.common_style_black));
                // Slides back from value to 0, the position under the left text.
                ObjectAnimator animator = ObjectAnimator.ofFloat(ivBg, "translationX",value,0f);
                animator.setDuration(time);
                animator.start();
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After the slide, the left option stays disabled as the current selection
                        // and the right one becomes clickable.
                        tvAllCompany.setEnabled(false);
                        tvDirectFollower.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // Fires immediately, while the slide is still running.
                if (listener != null){
                    listener.onCheckLeft();
                }
            }
        });
        tvDirectFollower.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAllCompany.setEnabled(false);
                tvDirectFollower.setEnabled(false);
                tvAllCompany.setTextColor(ContextCompat.getColor(getContext(),R.color.common_style_black));
                tvDirectFollower.setTextColor(ContextCompat.getColor(getContext(),R.color.common_style_white));
                // Slides from 0 to value, under the right text.
                ObjectAnimator animator = ObjectAnimator.ofFloat(ivBg, "translationX",0f,value);
                animator.setDuration(time);
                animator.start();
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After the slide, the right option stays disabled as the current
                        // selection and the left one becomes clickable.
                        tvAllCompany.setEnabled(true);
                        tvDirectFollower.setEnabled(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                if (listener != null){
                    listener.onCheckRight();
                }
            }
        });
    }

    /**
     * 排行切换按钮被点击
     */
    private OnCheckListener listener;
    public interface OnCheckListener{
        void onCheckLeft();
        void onCheckRight();
    }
    public void setOnCheckListener(OnCheckListener listener){
        this.listener = listener;
    }

    /**
     * 设置积分类别，用于修改背景色
     * @param scoreType
     */
    public void setScoreType(int scoreType){
        // Only 1 selects the cash background; any other value uses the honor one.
        if (scoreType == 1){
            ivBg.setBackgroundResource(R.drawable.shape_cash_score);
        } else {
            ivBg.setBackgroundResource(R.drawable.shape_honor_score);
        }
    }

    /**
     * 设置左侧文字
     * @param left
     */
    public void setLeftText(String left){
        // Null or empty input shows an empty string.
        tvAllCompany.setText(TextUtils.isEmpty(left) ? "" : left);
    }

    /**
     * 设置右侧文字
     * @param right
     */
    public void setRightText(String right){
        tvDirectFollower.setText(TextUtils.isEmpty(right) ? "" : right);
    }

    /**
     * Returns the current text of the left option.
     */
    public String getLeftText(){
        return tvAllCompany.getText().toString();
    }
}
