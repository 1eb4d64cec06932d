/*
 * Per-project view settings: names of the browse, edit and list views, comment options, project
 * kind flags and two int menu settings for the browse and edit views.
 */
package com.selrador.mobile.bean.dynamic;

/**
 * 菜单权限bean类
 *
 */
public class ProjectSetting {// 视图权限设置
	public String Code;
	public int ProjectType;
	public int IsSbo;
	public String NavigationBrowseViewName;// 浏览图NavigationBrowseViewName
	public String NavigationEditViewName;// 编辑视图NavigationEditViewName
	public String NavigationListViewName;
	public int ShowComment;// 是否显示留言功能 ShowComment
	public String CommentModifyView;// 留言修改窗名称 CommentModifyView
	// 编辑窗的菜单权限设置
	public int EditViewMenu;
	public int BrowseViewMenu;
}
