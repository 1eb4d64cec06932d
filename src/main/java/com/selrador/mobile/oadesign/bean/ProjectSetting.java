/*
 * Deprecated settings holder with a code, menu ids, comment and navigation view names, an IsSbo
 * flag and a project type; unset ints read 0, which equals ProjectType.NONE.
 */
package com.selrador.mobile.oadesign.bean;

/**
 * ProjectSetting 项目设置
 * 
 */
@Deprecated
public class ProjectSetting {
	// 设计的编号
	public String Code;
	// 隐藏的业务对象编号
	public int BrowseViewMenu;
	// 编辑的业务对象编号
	public int EditViewMenu;
	public int ShowComment;
	public int IsSbo;// 值为2 是Sbo对象
	public String CommentModifyView;
	public String NavigationBrowseViewName;
	public String NavigationListViewName;
	public String NavigationEditViewName;
	public int ProjectType;
	
}
