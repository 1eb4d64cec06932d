/*
 * Builds two Android Handlers for the IM screens. The first routes a what-code 100 message to the
 * tribe chatting presenter and finishes the given screen on code 10. The second only logs whether
 * a file upload reported status 200. Each is created with the no-argument constructor, so it binds
 * to the Looper of the thread that calls the factory.
 */
package com.selrador.mobile.ywim.imListener;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.ywim.imPresenter.ImTribeChattingPrestenter;

public class ImAllHandler {

    //获取群聊基本信息Handler
    public static Handler setTribeInfoHandler(final Context mContext) {
        final Handler TribeInfoHandler= new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100:
                        // Passes this handler and the value 10, which is the same code the next
                        // case handles by finishing the screen.
                        ImTribeChattingPrestenter.parseHttpClientRequest(this,10, msg);
                        break;
                    case 10:
                        ((Activity) mContext).finish();
                        break;

                }
            }

        };
        return TribeInfoHandler;
    }

    public static Handler setFileOperationHandler() {
       final Handler FileOperationHandler= new Handler() {

            private static final String TAG = "Roy";


            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10000:

                        // arg1 carries the status; only 200 counts as success, and any other value
                        // logs failure.
                        if (msg.arg1 == 200) {

                            LogUtils.I(TAG,"paddy::文件信息上传成功");
                        } else {

                            LogUtils.I(TAG,"paddy::文件信息上传失败");
                        }
                        break;
                }
            }

        };
        return FileOperationHandler;
    }
}
