/*
 * Draws a single-series area chart with the XCL-Charts AreaChart and reports taps on its points as
 * the matching X-axis label. Each constructor stores the context and then runs initView, which
 * builds twelve category labels, one styled series that starts empty, twelve dashed anchor lines
 * and the axis and plot styling, in that order. setData later swaps in the points, gradient
 * colours, Y range and year label, then asks for a redraw. Touches end in triggerClick, which maps
 * the tap to a recorded point and passes its label to the OnClickLabelListener.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.AreaChart;
import org.xclcharts.chart.AreaData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.info.AnchorDataPoint;
import org.xclcharts.renderer.plot.PlotGrid;
import org.xclcharts.view.ChartView;

/**
 * 成绩单的面积图
 */

public class ScoreChartView extends ChartView {

    //图表
    private AreaChart chart= new AreaChart();
    //X轴的标签
    private LinkedList<String> mLabels= new LinkedList<String>();
    //数据
    private LinkedList<AreaData> mDataList = new LinkedList<AreaData>();
    /**
     * Kept because chartDataSet resolves the fill colour through it, so every constructor assigns
     * it before calling initView.
     */
    private Context context;

    /**
     * The only series in mDataList, held so setData can replace its points and gradient after the
     * chart is set up.
     */
    private AreaData areaData;
    /**
     * Pixel size for 10sp text, used for both the dot labels and the category tick labels.
     */
    private int textSize;

    public ScoreChartView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ScoreChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ScoreChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the chart's drawing range equal to the view's current width and height, so the
        // chart is resized whenever the view is.
        chart.setChartRange(w,h);
    }

    @Override
    public void render(Canvas canvas) {
        try{
            // Any exception from drawing the chart is caught and dropped, so a failed draw leaves
            // the canvas without the chart instead of propagating out of render.
            chart.render(canvas);
        } catch (Exception e){

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        super.onTouchEvent(event);
        // Every event is consumed by returning true, which keeps the gesture coming to this view;
        // only the ACTION_UP position is treated as a tap.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            triggerClick(event.getX(),event.getY());
        }
        return true;
    }

    /**
     * 初始化图
     */
    private void initView(){
        // textSize must be set first because chartDataSet and chartRender both read it.
        textSize = ScreenUtils.sp2px(getContext(),10);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The first label is the year instead of the first month, so a year Y gives the labels Y,
        // 2月, 3月 … 12月.
        chartLabels(year);
        chartDataSet();

        chartAnchor();
        chartRender();
    }

    // X 轴的标签
    private void chartLabels(String year){
        // Clears and refills the same mLabels list, so the list object handed to setCategories in
        // chartRender is the one being updated; it always ends with twelve entries, index 0
        // holding the year.
        mLabels.clear();
        mLabels.add(year);
        mLabels.add("2月");
        mLabels.add("3月");
        mLabels.add("4月");
        mLabels.add("5月");
        mLabels.add("6月");
        mLabels.add("7月");
        mLabels.add("8月");
        mLabels.add("9月");
        mLabels.add("10月");
        mLabels.add("11月");
        mLabels.add("12月");
    }

    // 数据集合
    private void chartDataSet(){

        //数据
        List<Double> dataSeries  = new LinkedList<>();
        // The series starts with an empty point list; real values arrive through setData.
        areaData = new AreaData("key",dataSeries,
                ContextCompat.getColor(context,R.color.common_style_trans),
                Color.BLUE);

        areaData.getDotLabelPaint().setColor(Color.WHITE);
        areaData.getDotLabelPaint().setTextAlign(Paint.Align.CENTER);
        areaData.getDotLabelPaint().setTextSize(textSize);
        areaData.setLabelVisible(true);

        //标签显示方式
        areaData.getLabelOptions().setLabelBoxStyle(XEnum.LabelBoxStyle.CAPRECT);
        areaData.getLabelOptions().hideBorder();
        areaData.getLabelOptions().getBox().getBackgroundPaint().setColor(Color.rgb(200,199,204));
        areaData.getLabelOptions().setOffsetY(2); //标签框的位置可以微调

        areaData.getLabelOptions().setMargin(ScreenUtils.dp2px(getContext(),3)); //边距


        areaData.setDotStyle(XEnum.DotStyle.RING);  //圆点外圈

        areaData.getDotPaint().setColor(Color.rgb(65,160,255));  //圆点颜色

        //空心点显示里面的背景颜色
        areaData.getPlotLine().getPlotDot().setRingInnerColor(Color.WHITE);
        //设置渐变
        areaData.setApplayGradient(true);
        areaData.setGradientDirection(XEnum.Direction.VERTICAL);
        //设置渐变的起始颜色
        areaData.setAreaBeginColor(Color.rgb(39,125,204));
        //设置渐变的结束颜色
        areaData.setAreaEndColor(Color.rgb(0,222,255));

        mDataList.add(areaData);

    }

    private void chartAnchor(){

        List<AnchorDataPoint> mAnchorSet = new ArrayList<>();
        // One anchor per month index 0 to 11 on series 0, each drawing a dashed white line down
        // from the point, matching the twelve category labels.
        for (int i =0; i < 12 ; i++) {

            //在每个数据点的位置添加一条标注线
            AnchorDataPoint anchor = new AnchorDataPoint(0,i, XEnum.AnchorStyle.TOBOTTOM);
            anchor.setBgColor(Color.WHITE);
            anchor.setLineWidth(15);
            anchor.setLineStyle(XEnum.LineStyle.DASH);
            mAnchorSet.add(anchor);
        }

        chart.setAnchorDataPoint(mAnchorSet);
    }

    private void chartRender() {
        try {
            int[] ltrb = new int[4];
            // Left, right and bottom padding all take this 20dp value, while the top gets 30dp.
            ltrb[0] = DensityUtil.dip2px(getContext(), 20);
            ltrb[1] = DensityUtil.dip2px(getContext(), 30);

            //设置绘图区默认缩进px值,留置空间显示Axis,Axistitle….
            chart.setPadding(ltrb[0], ltrb[1],ltrb[0], ltrb[0]);

            chart.setCategories(mLabels);
            chart.setDataSource(mDataList);

            //设置Y轴最大值
            chart.getDataAxis().setAxisMax(50);

            //不显示网格
            PlotGrid plot = chart.getPlotGrid();
            plot.hideHorizontalLines();
            plot.hideVerticalLines();

            //透明
            chart.setAreaAlpha(180);

            chart.getCategoryAxis().hideTickMarks();  //不显示刻度间竖线
            //轴文字
            chart.getCategoryAxis().getTickLabelPaint().setColor(Color.rgb(142,142,147)); //设置颜色
            chart.getCategoryAxis().getTickLabelPaint().setFakeBoldText(true);  //设置粗体
            chart.getCategoryAxis().setTickLabelMargin(30);
            chart.getCategoryAxis().getTickLabelPaint().setTextSize(textSize);
            chart.getDataAxis().hideAxisLine();
            chart.getDataAxis().hideTickMarks();
            chart.getCategoryAxis().hideAxisLine();
            chart.getCategoryAxis().hideTickMarks();

            //不显示图例
            chart.getPlotLegend().hide();

            // Turns on point-click recording, which getPositionRecord in triggerClick relies on;
            // the hit area around each point is widened by 20dp.
            chart.ActiveListenItemClick();
            chart.extPointClickRange(ScreenUtils.dp2px(getContext(),20)); //设置点击的扩大的范围,避免"很难选中"的问题，增加该范围便于用户选中

            //关闭高精度
            chart.disableHighPrecision();
            // Dot labels show the value truncated toward zero, so 37.8 is drawn as 37 and -2.6 as
            // -2.
            chart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
                @Override
                public String doubleFormatter(Double value) {
                    return String.valueOf(value.intValue());
                }
            });

            //禁止平移
            chart.disablePanMode();
        } catch (Exception e) {}
    }

    private void triggerClick(float x ,float y){
        // The record's data ID picks the series and its child ID the point index, which also
        // indexes mLabels; for example child ID 2 reports 3月.
        PointPosition record = chart.getPositionRecord(x, y); //获取在此位置上,图表中记录的对象
        //触发的点击事件
        if (null != record)
        {
            String month = mLabels.get(record.getDataChildID());
            AreaData lData = mDataList.get(record.getDataID());
            Double dValue = lData .getLinePoint().get(record.getDataChildID());
            if (listener != null){
                listener.clickLabel(month);
            }
        }
    }

    /**
     * The point list is replaced only when the new one is non-empty, so null or empty input keeps
     * the previous points while the colours, Y-axis bounds and year label are still applied.
     */
    public void setData(int rankYear , List<Double> dataSeriesList, int colorBegin, int colorEnd,double maxValueY,double minValueY,int rankMonth){
        if (areaData != null && chart != null){
            if (dataSeriesList != null && !dataSeriesList.isEmpty()){
                areaData.setDataSet(dataSeriesList);
            }
            areaData.setAreaBeginColor(colorBegin);
            areaData.setAreaEndColor(colorEnd);
            // Both bounds are set on each call, overriding the fixed maximum of 50 from
            // chartRender.
            chart.getDataAxis().setAxisMax(maxValueY);
            chart.getDataAxis().setAxisMin(minValueY);
            chartLabels(String.valueOf(rankYear));

            // Schedules a redraw so the new data, colours and labels appear.
            invalidate();
        }
    }


    /**
     * 图表具体年月的标签被点击
     */
    private OnClickLabelListener listener;
    /**
     * Receives the label of the tapped point, such as 5月, or the year string for the first point.
     */
    public interface OnClickLabelListener{
        void clickLabel(String label);
    }
    public void setOnClickLabelListener(OnClickLabelListener listener){
        this.listener = listener;
    }
}
