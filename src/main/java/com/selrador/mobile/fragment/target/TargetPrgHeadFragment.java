/*
 * Shows a completion percentage both as a progress arc over a chart image and as a number. The
 * factory parses the percentage from a string and also stores it in the arguments, so a re-created
 * fragment reads it back in onCreateView. The views are then sized from the screen width and the
 * chart is filled.
 */
package com.selrador.mobile.fragment.target;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.frame.widget.target.targetchart.AutoChangeTextView;
import com.selrador.mobile.frame.widget.target.targetchart.SeekArc;

public class TargetPrgHeadFragment extends Fragment {

    private ImageView img_chart_bg;
    private RelativeLayout rl_continer;
    private SeekArc seekArcBig;
    private AutoChangeTextView tv_targetprogress;

    private float ClosePercent;
    /**
     * Float.valueOf throws NumberFormatException on text that is not a number and
     * NullPointerException on null.
     */
    public static TargetPrgHeadFragment getInstance(String ClosePercent) {
        TargetPrgHeadFragment fragment = new TargetPrgHeadFragment();
        fragment.ClosePercent = Float.valueOf(ClosePercent);
        Bundle args = new Bundle();
        args.putFloat("ClosePercent", fragment.ClosePercent);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            ClosePercent = getArguments().getFloat("ClosePercent");
        }
        View view = inflater.inflate(R.layout.frg_target_prg_head, container, false);
        rl_continer = (RelativeLayout) view.findViewById(R.id.rl_continer);
        tv_targetprogress = (AutoChangeTextView) view.findViewById(R.id.tv_targetprogress);
        img_chart_bg = new ImageView(getActivity());
        // The container is as tall as the screen width and 50dp narrower, shifted right by a 10dp
        // margin.
        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(UtilTool.screenWidth(getActivity()) - UtilTool.dip2px(getActivity(), 50), UtilTool.screenWidth(getActivity()));
        rlParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlParam.setMargins(UtilTool.dip2px(getActivity(), 10), 0, 0, 0);
        rl_continer.setLayoutParams(rlParam);
        // The image and the arc share a centered square whose side is the screen width minus 80dp.
        int bigArcWidth = UtilTool.screenWidth(getActivity()) - UtilTool.dip2px(getActivity(), 80);
        RelativeLayout.LayoutParams rlImgParam = new RelativeLayout.LayoutParams(bigArcWidth, bigArcWidth);
        rlImgParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        img_chart_bg.setLayoutParams(rlImgParam);
        img_chart_bg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.goal_charts_1));
        seekArcBig = (SeekArc) View.inflate(getActivity(),R.layout.item_arcbar_big,null);

        RelativeLayout.LayoutParams rlBigParam = new RelativeLayout.LayoutParams(bigArcWidth, bigArcWidth);
        rlBigParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        seekArcBig.setLayoutParams(rlBigParam);
        seekArcBig.setStartAngle(30);
        seekArcBig.setSweepAngle(300);
        seekArcBig.setPadding(UtilTool.dip2px(getActivity(), 50), UtilTool.dip2px(getActivity(), 50),
                UtilTool.dip2px(getActivity(), 50), UtilTool.dip2px(getActivity(), 50));
        seekArcBig.setArcRotation(180);
        // Consuming every touch keeps the user from changing the progress by dragging.
        seekArcBig.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Must run after tv_targetprogress and seekArcBig are assigned, as updateChart writes to
        // both.
        updateChart();

        rl_continer.addView(img_chart_bg);
        // Inserting at index 0 makes the arc the first child, so it is drawn beneath the chart
        // image.
        rl_continer.addView(seekArcBig,0);
        return view;
    }


    private void updateChart() {

        // Values above 100 are capped, e.g. 135 shows 100; zero or less shows the text "0%" with
        // arc progress 0.01 instead of 0.
        if (ClosePercent > 0) {
            if (ClosePercent >= 100) {
                ClosePercent = 100;
            }
            tv_targetprogress.setNumber(ClosePercent);
            seekArcBig.setProgress(ClosePercent);
        } else {
            tv_targetprogress.setText("0%");
            seekArcBig.setProgress(0.01f);
        }
    }

}
