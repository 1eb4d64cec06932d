/*
 * Holds a titled group of buttons, each a ButtonType pairing an int code from TYPE_1 to TYPE_13
 * with a label. clone copies the group into a new list of new ButtonType objects, so a copy can be
 * changed without touching the original. toString prints the group title and its items, each
 * through ButtonType.toString.
 */
package com.selrador.mobile.bean.uisetting;

import java.util.ArrayList;
import java.util.List;

public class MyTabButtonItem implements Cloneable {
    public String GroupText;
    public List<ButtonType> Items;

    /**
     * Keeps the given list itself, not a copy, so later changes made through that list show in
     * this group.
     */
    public MyTabButtonItem(String groupText, List<ButtonType> items) {
        GroupText = groupText;
        Items = items;
    }

    @Override
    public String toString() {
        // With an ArrayList holding one item (1, "Scan") and GroupText "Tools", this gives
        // MyTabButtonItem{GroupText='Tools', Items=[ButtonType{ButtonType=1, Text='Scan'}]}.
        return "MyTabButtonItem{" +
                "GroupText='" + GroupText + '\'' +
                ", Items=" + Items +
                '}';
    }

    public static class ButtonType implements Cloneable {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
        public static final int TYPE_7 = 7;
        public static final int TYPE_8 = 8;
        public static final int TYPE_9 = 9;
        public static final int TYPE_10 = 10;
        public static final int TYPE_11 = 11;
        public static final int TYPE_12 = 12;
        public static final int TYPE_13 = 13;
        public int ButtonType;
        public String Text;

        public ButtonType(int buttonType, String text) {
            ButtonType = buttonType;
            Text = text;
        }

        @Override
        public String toString() {
            return "ButtonType{" +
                    "ButtonType=" + ButtonType +
                    ", Text='" + Text + '\'' +
                    '}';
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            ButtonType m = null;
            try {
                m = (ButtonType)super.clone();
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


    @Override
    public Object clone() throws CloneNotSupportedException {
        MyTabButtonItem m = null;
        try {
            m = (MyTabButtonItem)super.clone();
            // Each copy is built with the two-argument constructor, which sets both of
            // ButtonType's instance fields; a null Items stays null in the copy.
            if(null != Items){
                List<ButtonType> newItems = new ArrayList<>();
                for (ButtonType temp : Items) {
                    newItems.add(new ButtonType(temp.ButtonType, temp.Text));
                }
                m.Items = newItems;
            }
            if(null != GroupText){
            	m.GroupText = GroupText;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return m;
    }
}
