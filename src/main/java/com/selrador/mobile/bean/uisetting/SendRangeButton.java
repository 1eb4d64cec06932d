/*
 * A send range button: a label and a type code from the TYPE_ constants, which run 0 to 3 and then
 * 9; clone returns a copy with the same two values.
 */
package com.selrador.mobile.bean.uisetting;

public class SendRangeButton implements Cloneable {
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_COLLEAGUE = 1;
    public static final int TYPE_DEPT = 2;
    public static final int TYPE_ROLE = 3;
    public static final int TYPE_DISSCUSS_GROUP = 9;
    public String Text;
    public int ButtonType;

    /**
     * Parameters come label first, then type, the reverse of OAButtonItem and ColleagueButton.
     */
    public SendRangeButton(String text, int buttonType) {
        Text = text;
        ButtonType = buttonType;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        SendRangeButton m = null;
        try {
            m = (SendRangeButton)super.clone();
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
