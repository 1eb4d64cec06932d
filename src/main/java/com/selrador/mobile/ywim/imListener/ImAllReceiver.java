/*
 * Creates a broadcast receiver that forwards an unread-message count to the chatting presenter's
 * static title updater.
 */
package com.selrador.mobile.ywim.imListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrador.mobile.ywim.imPresenter.ImChattingBasePrestenter;

public class ImAllReceiver {

    //更新抬头信息接收者
    public static BroadcastReceiver setUpdateMessageUnreadReceiver(){
        final BroadcastReceiver UpdateMessageUnreadReceiver= new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields 0, so the title is still updated, with a count of zero,
                // rather than skipped.
                int count = intent.getIntExtra("UN_READ_MSG_TAG", 0);
                ImChattingBasePrestenter.UpdateTitleUnreadMessage(count);
            }

        };
        return UpdateMessageUnreadReceiver;
    }
}
