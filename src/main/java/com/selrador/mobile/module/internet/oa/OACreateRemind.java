/*
 * Builds a request by copying a timer type, a fixed time and a minute count out of an
 * OATimeAlertDialog.Model.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.frame.widget.OATimeAlertDialog;
import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OACreateRemind {
    public static class Request{
        private int TimerType;
        private String FiexdTime;
        private int Minute;

        /**
         * Reads the model only once. Later changes to the model do not reach this request, and a
         * null model throws NullPointerException.
         */
        public Request(OATimeAlertDialog.Model  model) {
           this.TimerType = model.TimerType;
           this.FiexdTime = model.fiexdTime;
           this.Minute = model.minute;
        }
    }
    public static class Response extends BaseBeanResponse {
    }
}
