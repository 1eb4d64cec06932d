// Stand-in for the XCL-Charts library (not served by any registry): a marker line at one data
// point (series, index), drawn from the point down to the category axis.
package org.xclcharts.renderer.info;

import org.xclcharts.renderer.XEnum;

public class AnchorDataPoint {
    public final int dataSeriesID;
    public final int dataChildID;
    public final XEnum.AnchorStyle style;
    public int bgColor = 0xFF000000;
    public float lineWidth = 1;
    public XEnum.LineStyle lineStyle;

    public AnchorDataPoint(int dataSeriesID, int dataChildID, XEnum.AnchorStyle style) {
        this.dataSeriesID = dataSeriesID;
        this.dataChildID = dataChildID;
        this.style = style;
    }

    public void setBgColor(int color) { bgColor = color; }
    public void setLineWidth(float width) { lineWidth = width; }
    public void setLineStyle(XEnum.LineStyle style) { lineStyle = style; }
}
