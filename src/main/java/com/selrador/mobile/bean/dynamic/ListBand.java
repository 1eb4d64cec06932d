/*
 * Container subclass describing a list: its RowBand rows, key fields, table and query IDs, footer
 * expression, add, search and paging flags, button and navigation settings, pinyin index settings,
 * conditional styles and menu links. getRows and getMenuItems create their lists on demand;
 * getStyleCond and the public FootExpressLan field do not, so both can be null.
 */
package com.selrador.mobile.bean.dynamic;

import java.util.ArrayList;
import java.util.List;

public class ListBand extends Container {

    private List<RowBand> Rows;
    /**
     * An array rather than a list, so its length is fixed once assigned and it is null until set.
     */
    public String[] KeyFields;
    public String FootExpress;
    public CusFont ExpressFont;
    public String TableName;
    public int QueryID;
    public int ShowAddNewButton;
    public int ShowSearch;
    public int ShowLine;
    public int IsPage;
    public String ButtonCaption;
    public CusFont ButtonFont;
    public NavigationSetting NavigationView;
    public NavigationSetting ButtonNavigationView;
    public String ImageIndexField;
    public int RowDistance;
    public int SearchQueryID;
    public int SearchInServer;
    public String PinyinField;
    public int PinyinIndex;
    public int DeleteRow;

    public List<CaptionLan> FootExpressLan;

    private	List<StyleCond> StyleCond;//条件样式的集合

    private List<LinkObject> MenuItems;//应用中心的菜单项

    public List<LinkObject> getMenuItems() {
        if (MenuItems == null) {
            MenuItems = new ArrayList<LinkObject>();
        }
        return MenuItems;
    }

    public void setMenuItems(List<LinkObject> menuItems) {
        MenuItems = menuItems;
    }

    public List<RowBand> getRows() {
        if (Rows == null) {
            Rows = new ArrayList<RowBand>();
        }
        return Rows;
    }

    /**
     * Returns the field as stored without creating a list, so check for null before iterating.
     */
    public List<StyleCond> getStyleCond() {
        return StyleCond;
    }
    public void setStyleCond(List<StyleCond> styleCond) {
        StyleCond = styleCond;
    }

    public void setRows(List<RowBand> rows) {
        Rows = rows;
    }

    //条件样式的类
    public static class StyleCond{
        public List<String> ApplyFields;//应用字段
        public int ApplyRow;            //应用行
        public int BGColor ;                //背景颜色
        public int CaptionBGColor;          //底部字段颜色
        public CusFont Font;            //字体格式
        public CusFont CaptionFont;     //底部字体格式
        public String Cond;             //条件
        public String CondField;        //条件字段
        public String CondValue;        //条件值
    }
}
