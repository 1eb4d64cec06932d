// Stand-in for the XCL-Charts library (not served by any registry): the drawing styles the app picks.
package org.xclcharts.renderer;

public class XEnum {
    public enum LabelBoxStyle { CAPRECT }

    public enum DotStyle { RING }

    public enum Direction { VERTICAL }

    public enum AnchorStyle { TOBOTTOM }

    public enum LineStyle { DASH }
}
