/*
 * Draws a read-only circular progress gauge for a completion percentage. getInstance parses the
 * percentage string and stores it both in a field and in the arguments. initUI sizes the
 * container, builds a background image and a SeekArc in code, and reads the percentage back from
 * the arguments. It then calls updateChart to set the text and the arc before adding both views to
 * the container.
 */
package com.selrador.mobile.frame.fragment.target;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.target.targetchart.AutoChangeTextView;
import com.selrador.mobile.frame.widget.target.targetchart.SeekArc;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

public class TargetProgressHeadFragment extends BaseFragment {

    @Bind(R.id.fragment_target_progress_chart_head_layout_rl_container)
    RelativeLayout rlContainer;
    @Bind(R.id.fragment_target_progress_chart_head_layout_tv_targetprogress)
    AutoChangeTextView tvTargetProgress;

    private ImageView imgChartBg;
    private SeekArc seekArcBig;
    private float ClosePercent;

    /**
     * Float.valueOf throws on null or non-numeric input; saving the value in the arguments lets a
     * recreated fragment, whose field starts at 0, recover it in initUI.
     */
    public static TargetProgressHeadFragment getInstance(String ClosePercent) {
        TargetProgressHeadFragment setParamsFragment = new TargetProgressHeadFragment();
        setParamsFragment.ClosePercent = Float.valueOf(ClosePercent);
        Bundle args = new Bundle();
        args.putFloat("ClosePercent", setParamsFragment.ClosePercent);
        setParamsFragment.setArguments(args);
        return setParamsFragment;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_target_progress_chart_head_layout;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        imgChartBg = new ImageView(getActivity());
        // The container is screen width minus dp2px(50) wide and screen width high; with a 1080 px
        // screen and dp2px(50) = 150, that is 930 by 1080.
        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(ScreenUtils.screenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 50), ScreenUtils.screenWidth(getActivity()));
        rlParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlParam.setMargins(ScreenUtils.dp2px(getActivity(), 10), 0, 0, 0);
        rlContainer.setLayoutParams(rlParam);


        // The image and the arc share this square side, screen width minus dp2px(80), and both are
        // centred, so the arc lies over the image.
        int bigArcWidth = ScreenUtils.screenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 80);

        RelativeLayout.LayoutParams rlImgParam = new RelativeLayout.LayoutParams(bigArcWidth, bigArcWidth);
        rlImgParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgChartBg.setLayoutParams(rlImgParam);
        imgChartBg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.goal_charts_1));

        seekArcBig = (SeekArc) View.inflate(getActivity(), R.layout.item_arcbar_big, null);
        RelativeLayout.LayoutParams rlBigParam = new RelativeLayout.LayoutParams(bigArcWidth, bigArcWidth);
        rlBigParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        seekArcBig.setLayoutParams(rlBigParam);

        seekArcBig.setStartAngle(30);
        seekArcBig.setSweepAngle(300);
        seekArcBig.setPadding(ScreenUtils.dp2px(getActivity(), 50), ScreenUtils.dp2px(getActivity(), 50),
                ScreenUtils.dp2px(getActivity(), 50), ScreenUtils.dp2px(getActivity(), 50));
        seekArcBig.setArcRotation(180);
        // Consuming every touch keeps the user from dragging the arc; it only displays progress.
        seekArcBig.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        if (getArguments() != null) {
            // The argument value wins, and the field value is the fallback when the key is
            // missing.
            ClosePercent = getArguments().getFloat("ClosePercent", ClosePercent);
        }
        updateChart();

        rlContainer.addView(imgChartBg);
        // Index 0 makes the arc the first child, so imgChartBg, added just before, is drawn above
        // it.
        rlContainer.addView(seekArcBig, 0);
    }

    private void updateChart() {
        // The text shows the raw value while the arc is capped: 130 shows "130" and sets the arc
        // to 100, and the field itself is overwritten to 100. Zero or negative values show "0%"
        // with the arc set to 0.01f.
        if (ClosePercent > 0) {
            tvTargetProgress.setNumber(ClosePercent);
            if (ClosePercent >= 100) {
                ClosePercent = 100;
            }
            seekArcBig.setProgress(ClosePercent);
        } else {
            tvTargetProgress.setText("0%");
            seekArcBig.setProgress(0.01f);
        }
    }

}
