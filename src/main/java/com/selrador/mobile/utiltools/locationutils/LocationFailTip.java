/*
 * Picks a localized message for a location error code and shows it in a one-button dialog on the
 * given activity; codes 13 and 4 share the network message, and any code not listed gets the
 * default text.
 */
package com.selrador.mobile.utiltools.locationutils;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.utiltools.programutils.DialogUtils;

public class LocationFailTip {
    public static void showTipDialog(BaseActivity context, int errorCode){
        switch (errorCode){
            case 14:
                showTipMessag(context,context.getString(R.string.location_fail_not_have_gps));
                break;
            case 13:
                showTipMessag(context,context.getString(R.string.location_fail_not_have_network));
                break;
            case 12:
                showTipMessag(context,context.getString(R.string.location_fail_not_have_permission));
                break;
            case 4:
                showTipMessag(context,context.getString(R.string.location_fail_not_have_network));
                break;
            default:
                showTipMessag(context,context.getString(R.string.location_fail_default));
                break;
        }
    }

    /**
     * The button is labelled with the submit string and has a null listener.
     */
    private static void showTipMessag(BaseActivity context,String messag){
        DialogUtils.get().showPositiveDialog(context,
                messag,
                context.getString(R.string.submit),
                null);
    }
}
