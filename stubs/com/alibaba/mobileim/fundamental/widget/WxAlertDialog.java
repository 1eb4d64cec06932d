// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the kit's alert dialog (Android's AlertDialog).
package com.alibaba.mobileim.fundamental.widget;

import android.app.AlertDialog;
import android.content.Context;

public class WxAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
