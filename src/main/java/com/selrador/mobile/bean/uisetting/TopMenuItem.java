/*
 * A top menu entry: a label and a type code from the TYPE_ constants (1 to 4); clone returns a
 * copy with the same two values.
 */
package com.selrador.mobile.bean.uisetting;

public class TopMenuItem implements Cloneable {
    public static final int TYPE_GROUPDISSCUSS = 1;//"发起群聊";
    public static final int TYPE_ADDCOLLEAGUE = 2;//"添加同事";
    public static final int TYPE_OUSIDESIGIN = 3;
    public static final int TYPE_SCANCARD = 4;//"扫一扫";

    public int ButtonType;
    public String Text;

    /**
     * Arguments are label then type, and calls such as new TopMenuItem(temp.Text, temp.ButtonType)
     * in UISettingEntity.clone follow that order.
     */
    public TopMenuItem(String text, int buttonType) {
        Text = text;
        ButtonType = buttonType;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        TopMenuItem m = null;
        try {
            m = (TopMenuItem)super.clone();
            m.ButtonType = ButtonType;
            if(null != Text){
            	m.Text = Text;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return m;
    }
}
