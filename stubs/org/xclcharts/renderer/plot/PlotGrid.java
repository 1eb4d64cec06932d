// Stand-in for the XCL-Charts library (not served by any registry): the plot's grid lines.
package org.xclcharts.renderer.plot;

public class PlotGrid {
    public boolean horizontalLines = true;
    public boolean verticalLines = true;

    public void hideHorizontalLines() { horizontalLines = false; }
    public void hideVerticalLines() { verticalLines = false; }
}
