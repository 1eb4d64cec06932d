// Stand-in for the XCL-Charts library (not served by any registry): one area series (values,
// colours, dot and label look).
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.List;

/**
 * Unlike XCL-Charts, this stub never shows the key, because the chart draws no legend, and it
 * ignores the label box style, so every value label is drawn as a rounded capsule.
 */
public class AreaData {
    public static class Box {
        final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Paint getBackgroundPaint() { return backgroundPaint; }
    }

    public static class LabelOptions {
        XEnum.LabelBoxStyle boxStyle;
        boolean border = true;
        final Box box = new Box();
        float offsetY;
        float margin;

        public void setLabelBoxStyle(XEnum.LabelBoxStyle style) { boxStyle = style; }
        public void hideBorder() { border = false; }
        public Box getBox() { return box; }
        public void setOffsetY(float offsetY) { this.offsetY = offsetY; }
        public void setMargin(float margin) { this.margin = margin; }
    }

    public static class PlotDot {
        int ringInnerColor = 0xFFFFFFFF;

        public void setRingInnerColor(int color) { ringInnerColor = color; }
    }

    public static class PlotLine {
        final PlotDot dot = new PlotDot();

        public PlotDot getPlotDot() { return dot; }
    }

    final String key;
    List<Double> data;
    final int lineColor;
    final int areaColor;
    final Paint dotLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final LabelOptions labelOptions = new LabelOptions();
    final PlotLine plotLine = new PlotLine();
    boolean labelVisible;
    XEnum.DotStyle dotStyle;
    boolean gradient;
    XEnum.Direction gradientDirection;
    int areaBeginColor;
    int areaEndColor;

    public AreaData(String key, List<Double> data, int lineColor, int areaColor) {
        this.key = key;
        this.data = data;
        this.lineColor = lineColor;
        this.areaColor = areaColor;
        this.areaBeginColor = areaColor;
        this.areaEndColor = areaColor;
    }

    public Paint getDotLabelPaint() { return dotLabelPaint; }
    public Paint getDotPaint() { return dotPaint; }
    public LabelOptions getLabelOptions() { return labelOptions; }
    public PlotLine getPlotLine() { return plotLine; }
    public void setLabelVisible(boolean visible) { labelVisible = visible; }
    public void setDotStyle(XEnum.DotStyle style) { dotStyle = style; }
    public void setApplayGradient(boolean apply) { gradient = apply; }
    /**
     * The direction is stored but never read in this stub, so every gradient runs from top to
     * bottom, whereas XCL-Charts follows the chosen direction.
     */
    public void setGradientDirection(XEnum.Direction direction) { gradientDirection = direction; }
    public void setAreaBeginColor(int color) { areaBeginColor = color; }
    public void setAreaEndColor(int color) { areaEndColor = color; }
    public List<Double> getLinePoint() { return data; }
    public void setDataSet(List<Double> data) { this.data = data; }
}
