/*
 * Holds six text values and six matching time strings as public fields.
 */
package com.selrador.mobile.bean.others;

public class SixTextBean {
     public String Six1,Six2,Six3,Six4,Six5,Six6;
     public String time1,time2,time3,time4,time5,time6;

    public SixTextBean(String ...str) {

        // A null array or any count other than twelve leaves all twelve fields null; otherwise
        // str[0] to str[5] fill Six1 to Six6 and str[6] to str[11] fill time1 to time6.
        if (str==null || str.length!=12) return;

        Six1 = str[0];
        Six2 = str[1];
        Six3 = str[2];
        Six4 = str[3];
        Six5 = str[4];
        Six6 = str[5];

        time1 = str[6];
        time2 = str[7];
        time3 = str[8];
        time4 = str[9];
        time5 = str[10];
        time6 = str[11];
    }
}
