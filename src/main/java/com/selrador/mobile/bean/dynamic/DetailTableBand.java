/*
 * Container subclass for a detail table block, carrying its table name, caption, an expression
 * text with its fonts, a row count and a navigation view name.
 */
package com.selrador.mobile.bean.dynamic;

import java.util.ArrayList;
import java.util.List;

public class DetailTableBand extends Container {

    public String Express;
    public String TableName;
    public String Caption;
    public int RowNum;
    public String NavigationViewName;
    public CusFont ExpressFont;
    public CusFont RowNumFont;
    public int CaptionLeft;

    private List<CaptionLan> ExpressLan;

    /**
     * Created and stored on first call, so this getter never returns null.
     */
    public List<CaptionLan> getExpressLan() {
        if (ExpressLan == null) {
            ExpressLan = new ArrayList<CaptionLan>();
        }
        return ExpressLan;
    }

    public void setExpressLan(List<CaptionLan> expressLan) {
        ExpressLan = expressLan;
    }

}
