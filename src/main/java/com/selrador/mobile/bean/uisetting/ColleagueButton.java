/*
 * A colleague button: a type code from the TYPE_ constants (0 to 3) and a label; clone returns a
 * copy with the same two values.
 */
package com.selrador.mobile.bean.uisetting;

public class ColleagueButton implements Cloneable {
    public static final int TYPE_RECENT = 0;
    public static final int TYPE_COLLEAGUE = 1;
    public static final int TYPE_DISSCUSSGROUP = 2;
    public static final int TYPE_DEPT = 3;

    public int ButtonType;
    public String Text;

    /**
     * Leaves ButtonType at 0, which equals TYPE_RECENT, and leaves Text null.
     */
    public ColleagueButton() {
    }

    public ColleagueButton(int buttonType, String text) {
        ButtonType = buttonType;
        Text = text;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ColleagueButton m = null;
        try {
            m = (ColleagueButton)super.clone();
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
