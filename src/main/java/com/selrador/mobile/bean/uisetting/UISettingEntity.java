package com.selrador.mobile.bean.uisetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the UI settings. clone copies the two lists and the office order and send range, but
 * shares ColleagueTab and MyTab with the original.
 */
public class UISettingEntity implements Cloneable{
    public List<BottomTabBar> BottomTabBars;
    public List<TopMenuItem> TopMenuItems;
    public int CompanyIconIndex;
    public int ShowWelcome;
    public int HideHint;
    public OAOrder OAOrder;
    public OASendRange OASendRange;
    public int OAHideAtButton;
    public String AppAdUrl;
    public ColleagueTab ColleagueTab;
    public MyTab MyTab;

    @Override
    public Object clone() throws CloneNotSupportedException {
        UISettingEntity m = null;
        try {
            m = (UISettingEntity)super.clone();
            if(null != BottomTabBars){
                List<BottomTabBar> newBottomTabBars = new ArrayList<>();
                for (BottomTabBar temp : BottomTabBars) {
                    // Built with the two-argument constructor, so ShowCompanyIcon and ShowAddBtn
                    // are 0 in the copied tabs.
                    newBottomTabBars.add(new BottomTabBar(temp.Text, temp.TabBarType));
                }
                m.BottomTabBars = newBottomTabBars;
            }
            if(null != TopMenuItems){
                List<TopMenuItem> newTopMenuItems = new ArrayList<>();
                for (TopMenuItem temp : TopMenuItems) {
                    newTopMenuItems.add(new TopMenuItem(temp.Text, temp.ButtonType));
                }
                m.TopMenuItems = newTopMenuItems;
            }
            // The copy refers to the same ColleagueTab and MyTab objects as
            // the original. Changes made through either one show in both, because their own clone
            // methods are not called.
            if(null != OAOrder){
            	m.OAOrder = (OAOrder) OAOrder.clone();
            }
            if(null != OASendRange){
            	m.OASendRange = (OASendRange) OASendRange.clone();
            }
            if(null != AppAdUrl){
            	m.AppAdUrl = AppAdUrl;
            }
            if(null != ColleagueTab){
            	m.ColleagueTab = ColleagueTab;
            }
            if(null != MyTab){
            	m.MyTab = MyTab;
            }
            // The int fields were already copied by super.clone. The copy returns null only if
            // super.clone throws.
            m.CompanyIconIndex = CompanyIconIndex;
            m.ShowWelcome = ShowWelcome;
            m.HideHint = HideHint;
            m.OAHideAtButton = OAHideAtButton;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return m;
    }
}
