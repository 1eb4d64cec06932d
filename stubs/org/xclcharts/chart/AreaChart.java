// Stand-in for the XCL-Charts library (not served by any registry): draws an area chart on a
// Canvas (categories spread evenly across the plot, values scaled between the data axis' min and
// max; area with optional vertical gradient, line, ring dots, boxed value labels, anchor lines,
// category labels) and records the drawn points so a tap can be matched to one.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.info.AnchorDataPoint;
import org.xclcharts.renderer.plot.PlotGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike XCL-Charts, this stub draws no legend and no data-axis labels or tick marks, so the
 * legend switch, the data axis' tick label paint, label margin and tick-mark switch, and the
 * high-precision and pan switches are stored but change nothing; only the category axis gets tick
 * marks and labels.
 */
public class AreaChart {
    public static class Axis {
        double max = 100;
        double min;
        boolean axisLine = true;
        boolean tickMarks = true;
        final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float tickLabelMargin = 10;

        public void setAxisMax(double max) { this.max = max; }
        public void setAxisMin(double min) { this.min = min; }
        public void hideAxisLine() { axisLine = false; }
        public void hideTickMarks() { tickMarks = false; }
        public Paint getTickLabelPaint() { return tickLabelPaint; }
        public void setTickLabelMargin(float margin) { tickLabelMargin = margin; }
    }

    public static class PlotLegend {
        boolean visible = true;

        public void hide() { visible = false; }
    }

    private static final float DOT_RADIUS = 8;

    private final Axis dataAxis = new Axis();
    private final Axis categoryAxis = new Axis();
    private final PlotGrid plotGrid = new PlotGrid();
    private final PlotLegend legend = new PlotLegend();
    private final List<float[]> hitPoints = new ArrayList<>();
    private List<String> categories = new ArrayList<>();
    private List<AreaData> dataSource = new ArrayList<>();
    private List<AnchorDataPoint> anchors = new ArrayList<>();
    private IFormatterDoubleCallBack labelFormatter;
    private int width, height;
    private int padLeft, padTop, padRight, padBottom;
    private int areaAlpha = 255;
    private boolean listenClick;
    private float clickRange;
    private boolean highPrecision = true;
    private boolean panMode = true;

    public AreaChart() {
        categoryAxis.tickLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setChartRange(float width, float height) { this.width = (int) width; this.height = (int) height; }
    public void setPadding(int left, int top, int right, int bottom) { padLeft = left; padTop = top; padRight = right; padBottom = bottom; }
    public void setCategories(List<String> categories) { this.categories = categories; }
    public void setDataSource(List<AreaData> dataSource) { this.dataSource = dataSource; }
    public void setAnchorDataPoint(List<AnchorDataPoint> anchors) { this.anchors = anchors; }
    public Axis getDataAxis() { return dataAxis; }
    public Axis getCategoryAxis() { return categoryAxis; }
    public PlotGrid getPlotGrid() { return plotGrid; }
    public PlotLegend getPlotLegend() { return legend; }
    public void setAreaAlpha(int alpha) { areaAlpha = alpha; }
    public void ActiveListenItemClick() { listenClick = true; }
    public void extPointClickRange(int range) { clickRange = range; }
    public void disableHighPrecision() { highPrecision = false; }
    public void disablePanMode() { panMode = false; }
    public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) { labelFormatter = formatter; }

    /** The recorded point nearest to (x, y) within the dot radius plus the click range, or null. */
    public PointPosition getPositionRecord(float x, float y) {
        if (!listenClick) return null;
        float[] best = null;
        double bestDistance = DOT_RADIUS + clickRange;
        for (float[] p : hitPoints) {
            double d = Math.hypot(p[2] - x, p[3] - y);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best == null ? null : new PointPosition((int) best[0], (int) best[1]);
    }

    public void render(Canvas canvas) {
        hitPoints.clear();
        float left = padLeft, top = padTop, right = width - padRight, bottom = height - padBottom;
        if (right <= left || bottom <= top) return;
        int slots = Math.max(categories.size(), 1);
        float step = slots > 1 ? (right - left) / (slots - 1) : 0;
        double range = dataAxis.max - dataAxis.min;

        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setColor(0xFFCCCCCC);
        // This stub draws only one horizontal grid line, along the top of the plot, whereas
        // XCL-Charts draws one for each data-axis step.
        if (plotGrid.horizontalLines) canvas.drawLine(left, top, right, top, line);
        if (plotGrid.verticalLines) for (int i = 0; i < slots; i++) canvas.drawLine(left + i * step, top, left + i * step, bottom, line);
        if (dataAxis.axisLine) canvas.drawLine(left, top, left, bottom, line);
        if (categoryAxis.axisLine) canvas.drawLine(left, bottom, right, bottom, line);

        List<List<PointF>> series = new ArrayList<>();
        for (AreaData area : dataSource) {
            List<PointF> points = new ArrayList<>();
            List<Double> values = area.data;
            for (int i = 0; values != null && i < values.size() && i < slots; i++) {
                double v = values.get(i) == null ? dataAxis.min : values.get(i);
                float y = range <= 0 ? bottom : (float) (bottom - (v - dataAxis.min) / range * (bottom - top));
                points.add(new PointF(left + i * step, Math.max(top, Math.min(bottom, y))));
            }
            series.add(points);
            if (points.isEmpty()) continue;
            Path path = new Path();
            path.moveTo(points.get(0).x, bottom);
            for (PointF p : points) path.lineTo(p.x, p.y);
            path.lineTo(points.get(points.size() - 1).x, bottom);
            path.close();
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (area.gradient) {
                fill.setShader(new LinearGradient(0, top, 0, bottom, area.areaBeginColor, area.areaEndColor, Shader.TileMode.CLAMP));
            } else {
                fill.setColor(area.areaColor);
            }
            fill.setAlpha(areaAlpha);
            canvas.drawPath(path, fill);
            Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setColor(area.lineColor);
            Path linePath = new Path();
            linePath.moveTo(points.get(0).x, points.get(0).y);
            for (PointF p : points) linePath.lineTo(p.x, p.y);
            canvas.drawPath(linePath, stroke);
        }

        for (AnchorDataPoint anchor : anchors) {
            if (anchor.dataSeriesID >= series.size() || anchor.dataChildID >= series.get(anchor.dataSeriesID).size()) continue;
            PointF p = series.get(anchor.dataSeriesID).get(anchor.dataChildID);
            Paint a = new Paint(Paint.ANTI_ALIAS_FLAG);
            a.setStyle(Paint.Style.STROKE);
            a.setColor(anchor.bgColor);
            a.setStrokeWidth(anchor.lineWidth);
            if (anchor.lineStyle == XEnum.LineStyle.DASH) a.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
            canvas.drawLine(p.x, p.y, p.x, bottom, a);
        }

        for (int s = 0; s < series.size(); s++) {
            AreaData area = dataSource.get(s);
            List<PointF> points = series.get(s);
            for (int i = 0; i < points.size(); i++) {
                PointF p = points.get(i);
                canvas.drawCircle(p.x, p.y, DOT_RADIUS, area.dotPaint);
                if (area.dotStyle == XEnum.DotStyle.RING) {
                    Paint inner = new Paint(Paint.ANTI_ALIAS_FLAG);
                    inner.setColor(area.plotLine.dot.ringInnerColor);
                    canvas.drawCircle(p.x, p.y, DOT_RADIUS * 0.6f, inner);
                }
                hitPoints.add(new float[]{s, i, p.x, p.y});
                if (area.labelVisible) {
                    Double value = area.data.get(i);
                    String text = labelFormatter != null ? labelFormatter.doubleFormatter(value) : String.valueOf(value);
                    Paint textPaint = area.dotLabelPaint;
                    float textWidth = textPaint.measureText(text);
                    float textHeight = textPaint.getTextSize();
                    float margin = area.labelOptions.margin;
                    float baseY = p.y - DOT_RADIUS - area.labelOptions.offsetY - margin;
                    RectF box = new RectF(p.x - textWidth / 2 - margin, baseY - textHeight - margin, p.x + textWidth / 2 + margin, baseY + margin);
                    canvas.drawRoundRect(box, box.height() / 2, box.height() / 2, area.labelOptions.box.backgroundPaint);
                    if (area.labelOptions.border) {
                        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                        border.setStyle(Paint.Style.STROKE);
                        canvas.drawRoundRect(box, box.height() / 2, box.height() / 2, border);
                    }
                    canvas.drawText(text, p.x, baseY, textPaint);
                }
            }
        }

        for (int i = 0; i < categories.size(); i++) {
            float x = left + i * step;
            if (categoryAxis.tickMarks) canvas.drawLine(x, bottom, x, bottom + 6, line);
            canvas.drawText(categories.get(i), x, bottom + categoryAxis.tickLabelMargin, categoryAxis.tickLabelPaint);
        }
    }
}
