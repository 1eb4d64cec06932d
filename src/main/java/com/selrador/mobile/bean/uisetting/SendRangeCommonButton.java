/*
 * A common send range button: a label and a type code from TYPE_ALLCOMPANY, TYPE_MYDEPT or
 * TYPE_MYSELF (0 to 2); clone returns a copy with the same two values.
 */
package com.selrador.mobile.bean.uisetting;

public class SendRangeCommonButton implements Cloneable {
    public static final int TYPE_ALLCOMPANY = 0;
    public static final int TYPE_MYDEPT = 1;
    public static final int TYPE_MYSELF = 2;
    public String Text;
    public int ButtonType;

    /**
     * Takes the label first and the type second, as SendRangeButton does.
     */
    public SendRangeCommonButton(String text, int buttonType) {
        Text = text;
        ButtonType = buttonType;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        SendRangeCommonButton m = null;
        try {
            m = (SendRangeCommonButton)super.clone();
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
