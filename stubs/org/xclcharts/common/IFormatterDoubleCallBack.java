// Stand-in for the XCL-Charts library (not served by any registry): formats a point's value label.
package org.xclcharts.common;

public interface IFormatterDoubleCallBack {
    String doubleFormatter(Double value);
}
