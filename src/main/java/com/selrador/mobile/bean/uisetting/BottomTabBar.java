/*
 * One bottom tab: a label, a type code from the TYPE_ constants (1 to 5) and two int flags; clone
 * returns a copy with every field equal.
 */
package com.selrador.mobile.bean.uisetting;

public class BottomTabBar implements Cloneable{
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_JOIN = 2;//"加入";
    public static final int TYPE_APPLICATION = 3;
    public static final int TYPE_COLLEAGUE = 4;
    public static final int TYPE_MINE = 5;
    public String Text;
    public int TabBarType;

    public int ShowCompanyIcon;
    public int ShowAddBtn;

    /**
     * Sets only Text and TabBarType, so ShowCompanyIcon and ShowAddBtn start at 0 and are not
     * carried over when a copy is built through this constructor.
     */
    public BottomTabBar(String text, int tabBarType) {
        Text = text;
        TabBarType = tabBarType;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        BottomTabBar m = null;
        try {
            m = (BottomTabBar)super.clone();
            if(null != Text){
            	m.Text = Text;
            }
            m.TabBarType = TabBarType;
            m.ShowCompanyIcon = ShowCompanyIcon;
            m.ShowAddBtn = ShowAddBtn;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return m;
    }
}
