package com.selrador.mobile.bean.dynamic;

/**
 * Band that shows a caption and opens a navigation view.
 */
public class OtherFieldBand extends Container {
	public String NavigationViewName;//导航视图名称 NavigationViewName
	public String Caption;//根据Caption来显示字段标题 Caption
}
