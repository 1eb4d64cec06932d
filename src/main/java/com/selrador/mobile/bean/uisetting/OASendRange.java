/*
 * Holds two lists of send range buttons, SendRangeButton and SendRangeCommonButton entries. clone
 * gives a copy with new lists of new button objects, each built from Text and ButtonType, the only
 * two instance fields of either class.
 */
package com.selrador.mobile.bean.uisetting;

import java.util.ArrayList;
import java.util.List;

/*
上下班类型的收件人和抄送人
 */
public class OASendRange implements Cloneable {
    public List<SendRangeButton> SendRangeButtons;
    public List<SendRangeCommonButton> SendRangeCommonButtons;

    @Override
    public Object clone() throws CloneNotSupportedException {
        OASendRange m = null;
        try {
            m = (OASendRange)super.clone();
            // A null list is left null in the copy, and an empty list becomes a new empty list, so
            // the copy shares no list with the original.
            if(null != SendRangeButtons){
                List<SendRangeButton> newSendRangeButtons = new ArrayList<>();
                for (SendRangeButton temp : SendRangeButtons) {
                    newSendRangeButtons.add(new SendRangeButton(temp.Text, temp.ButtonType));
                }
                m.SendRangeButtons = newSendRangeButtons;
            }
            if(null != SendRangeCommonButtons){
                List<SendRangeCommonButton> newSendRangeCommonButtons = new ArrayList<>();
                for (SendRangeCommonButton temp : SendRangeCommonButtons) {
                    newSendRangeCommonButtons.add(new SendRangeCommonButton(temp.Text, temp.ButtonType));
                }
                m.SendRangeCommonButtons = newSendRangeCommonButtons;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return m;
    }
}
