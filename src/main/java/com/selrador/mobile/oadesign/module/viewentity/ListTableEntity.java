package com.selrador.mobile.oadesign.module.viewentity;

import com.selrador.mobile.oadesign.module.definition.FontBean;
import com.selrador.mobile.oadesign.module.definition.GuideBean;
import com.selrador.mobile.oadesign.module.definition.LanguageBean;
import com.selrador.mobile.oadesign.module.definition.MenuBean;
import com.selrador.mobile.oadesign.module.definition.StyleBean;

import java.util.List;

/**
 * A list table bound to a query.
 */
public class ListTableEntity extends BaseControlEntity {

    /*              TableName:"",
                FootExpress:"",
                SearchInServer:1,
                SearchQueryID:"",
                IsPage:1,
                RowDistance:2,
                QueryID:"QueryTable", #查询请求号
                MenuItems:[],#参考MenuItem
                PinyinField:"Pinyin",
                PinyinIndex:0,
                #标题栏样式
                NavigationView:[], #参考树形
                ShowLine:1, 是否显示行分割线  1是  0是否  默认0是
                ShowAddNewButton:"2" //是否显示增加行按钮  1是  0是否  默认0是
                #样式处理
                StyleCond:[] 参考StyleCond
            	DeleteRow:0,//0删除 1恢复

    */

    public String FootExpress;//	String
    public String TableName;//	String
    /**
     * The query request that fills the list.
     */
    public String QueryID;//	String#查询请求号
    public String PinyinField;//	String
    public int RowDistance;//	整数
    /**
     * Turns paging on; pairs with TotalPage and CurrentPage in the query result.
     */
    public int IsPage;//	整数
    /**
     * Choose whether to search on the server with SearchQueryID or on the device.
     */
    public int SearchInServer;//	整数
    public String SearchQueryID;//	String
    public int PinyinIndex;//	整数
    public FontBean ExpressFont;//	标题名称栏和表达式栏的字体样式
    public List<RowEntity> Rows;
    public GuideBean NavigationView;//	点击跳转路由
    public GuideBean ButtonNavigationView;//标题按钮栏点击跳转
    public List<MenuBean.MenuItemBean> MenuItems;
    public FontBean ButtonFont;//	标题按钮按钮字体
    /**
     * 1 shows the divider line, 0 hides it; 0 is the default.
     */
    public int ShowLine;//	是否显示行分割线  1是  0是否  默认0是
    /**
     * 1 shows the add button, 0 hides it; 0 is the default.
     */
    public int ShowAddNewButton;//	是否显示增加行按钮  1是  0是否  默认0是

    public List<LanguageBean> FootExpressLan;
    public String ImageIndexField;
    public List<StyleBean> StyleCond;
    public int ShowSearch;

    public String ButtonCaption;//删除标题
    /**
     * 0 deletes, 1 restores.
     */
    public int DeleteRow;

    public String KeyFields;//关键字

}
