package com.selrador.mobile.bean.uisetting;

import java.util.List;

/**
 * 公司界面设置中"我的"页面: 按钮分组, 是否隐藏公司信息与邮箱
 */
public class MyTab {
    public List<MyTabButtonItem> ButtonItems;
    public int PersonalHideCompanyInfo;
    public int PersonalHideEmail;
}
