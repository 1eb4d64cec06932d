/*
 * A button with a type code from the TYPE_ constants (1 to 5) and a label; clone returns a copy
 * holding the same two values.
 */
package com.selrador.mobile.bean.uisetting;

public class OAButtonItem implements Cloneable {
    public static final int TYPE_RECEIPT = 1;
    public static final int TYPE_PROJECT = 2;
    public static final int TYPE_BUSSINES = 3;
    public static final int TYPE_FILE = 4;
    public static final int TYPE_CONTACTS = 5;
    public int ButtonType;
    public String Text;

    public OAButtonItem(int buttonType, String text) {
        ButtonType = buttonType;
        Text = text;
    }

    /**
     * Leaves ButtonType at 0, which matches none of the TYPE_ constants, and leaves Text null.
     */
    public OAButtonItem() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        OAButtonItem m = null;
        try {
            m = (OAButtonItem)super.clone();
            if(null != Text){
            	m.Text = Text;
            }
            m.ButtonType = ButtonType;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return m;
    }
}
