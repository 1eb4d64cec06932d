package com.selrador.mobile.oadesign.module.tablebean;

import com.selrador.mobile.oadesign.module.definition.MenuBean;
import com.selrador.mobile.oadesign.module.definition.MobileControlStylesBean;

import java.util.List;

/**
 * Project settings and navigation view names, mapped from the JSON shown above.
 */
public class ProjectEntity {
    /*       "ProjectType":1, #原型类型 0代表非MD，1代表MD类型
               "Code":"Design",
               "UserModifyOption":0,
               "IsSbo":0,
               #下面是导航配置项目
               "NavigationListViewName":"ListTableView",
               "NavigationEditViewName":"",
               "NavigationQueryParamViewName":"",
               "NavigationBrowseViewName":"",
               "ControlStyles":[],
                #下面是浏览显示
               "EditViewMenu":1,
               "BrowseViewMenu":1,
               "ShowComment":1,  #是否显示评论窗口：1是，0否
               "CommentModifyView":"",    #评论窗口样式名称
               "MenuFilter":[]
               */

    public int ProjectType;//	整数	#原型类型0代表非MD，1代表MD
    public String Code;//	String
    public int UserModifyOption;//	整数
    public int IsSbo;//	整数	#后台JSON无

    public String NavigationListViewName;//	String
    public String NavigationEditViewName;//	String
    public String NavigationQueryParamViewName;//	String
    public String NavigationBrowseViewName;//	String	#后台JSON无
    /**
     * Style name of the comment window, used when ShowComment is 1.
     */
    public String CommentModifyView;

    public List<MobileControlStylesBean> ControlStyles;
    public int EditViewMenu;
    public int BrowseViewMenu;
    /**
     * 1 allows comments, 0 does not.
     */
    public int ShowComment;//是否显示问题评论 1=可评论，0=不可评论
    /**
     * Menu filter list; may be empty.
     */
    public List<MenuBean.MenuFilterBean> MenuFilter;


}
