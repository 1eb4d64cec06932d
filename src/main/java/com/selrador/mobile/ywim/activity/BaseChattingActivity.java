/*
 * A base screen for chat activities that wires up forwarding, unread-count updates, file handling
 * and the runtime permissions chat needs. onCreate builds the forward callback and unread
 * receiver, installs the shared file-operation handler, starts the permission chain and registers
 * the receiver; onDestroy unregisters it and clears the shared conversation. Static fields hold
 * the current conversation, the chat partner or group id and whether a chat screen is in front, so
 * other code can read them without a reference to the activity. A forward starts from
 * mSelectedMessage and completes in onActivityResult when the contact picker returns.
 */
package com.selrador.mobile.ywim.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.selrador.mobile.permission.OnTakePhotoPermissionListener;
import com.selrador.mobile.permission.OnWriteExternalStorageListener;
import com.selrador.mobile.permission.PermissionRequestActivity;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.ywim.imListener.ImAllHandler;
import com.selrador.mobile.ywim.imListener.ImAllIWxCallback;
import com.selrador.mobile.ywim.imListener.ImAllReceiver;
import com.selrador.mobile.ywim.imManager.IMYMMessageManager;
import com.selrador.mobile.ywim.imPresenter.ImChattingBasePrestenter;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

import java.lang.ref.WeakReference;

/**
 * 功能描述：所有聊天界面的父类
 */
public class BaseChattingActivity extends PermissionRequestActivity {

    private static final String TAG = "paddy";
    /**
     * Static, so all chat screens share one flag: onResume sets it and onPause clears it, and
     * getChattingState exposes it.
     */
    private static boolean isChattingPageForNotification = false;
    /**
     * Static and replaced in each onCreate, so the most recently created chat screen's handler is
     * the one returned.
     */
    private static Handler fileOperationHandler;
    private BroadcastReceiver updateMessageUnreadReceiver;
    protected YWMessage mSelectedMessage;
    private IWxCallback forwardCallBack;
    private static String mImUserId;
    /**
     * Static and public, shared by all chat screens; any destroyed chat screen resets it to null.
     */
    public static YWConversation mCurrentChattingYWConversation;
    private PermissionHandler permissionHandler;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = this;
        forwardCallBack = ImAllIWxCallback.setYWMessageForwardCallBack(this);//设置消息转发回掉
        // Built here so the same receiver instance can be registered below and unregistered in
        // onDestroy.
        updateMessageUnreadReceiver = ImAllReceiver.setUpdateMessageUnreadReceiver();//更新标题消息未度广播
        setFileOperationHandler(ImAllHandler.setFileOperationHandler());//文件操作回掉
        initPermission();
        ImChattingBasePrestenter.registerUpdateTitleUnreadMessageBroadReceiver(this, updateMessageUnreadReceiver);//开启接受标题消息未读监听广播
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login state is checked again each time a chat screen returns to the foreground.
        ImYWLoginUtils.getInstance().checkLogInState();
        setIsChattingPageForNotification(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setIsChattingPageForNotification(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseChattingActivity.mCurrentChattingYWConversation = null;
        // Uses the receiver instance registered in onCreate.
        ImChattingBasePrestenter.unregisterUpdateTitleUnreadMessageReceiver(this, updateMessageUnreadReceiver);
        fileOperationHandler.removeCallbacks(null);
        permissionHandler.removeCallbacks(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 500 is the result code ForwardMessageSelectActivity sets, with imID and groupID extras,
        // when the user confirms a forward.
        if (requestCode == 10001 && resultCode == 500) {
            Bundle bundle = data.getExtras();
            String imID = bundle.getString("imID");//获取选中转发人的 或群的 imUserId
            String groupID = bundle.getString("groupID");
            // imID is tested first, so when both extras are non-empty the message goes to the
            // contact, not the group.
            if (!TextUtils.isEmpty(imID)) {
                // Forwards whatever setSelectedMessage stored before the picker was opened.
                IMYMMessageManager.forwardMsgToContact(mSelectedMessage, imID, forwardCallBack);
            } else if (!TextUtils.isEmpty(groupID)) {
                IMYMMessageManager.forwardMsgToTribe(mSelectedMessage, groupID, forwardCallBack);
            }
        }
    }

    //获取当前聊天界面聊天会话
    public static YWConversation getCurrentChattingYWConversation() {
        return mCurrentChattingYWConversation;
    }

    //设置当前聊天会话
    public void setCurrentChattingYWConversation(YWConversation mCurrentChattingYWConversation) {
        BaseChattingActivity.mCurrentChattingYWConversation = mCurrentChattingYWConversation;
    }

    //获取当前聊天人或群ID
    public static String getChattingUserId() {
        return mImUserId;
    }

    //设置当前聊天人或群ID
    public void setChattingUserId(String mImUserId) {
        BaseChattingActivity.mImUserId = mImUserId;
    }

    //设置自己单前选中的消息
    public void setSelectedMessage(YWMessage mSelectedMessage) {
        this.mSelectedMessage = mSelectedMessage;
    }

    //获取自己单前所选中的消息
    public YWMessage getSelectedMessage() {
        return mSelectedMessage;
    }

    public static void setFileOperationHandler(Handler fileOperationHandler) {
        BaseChattingActivity.fileOperationHandler = fileOperationHandler;
    }

    public static Handler getFileOperationHandler() {
        return fileOperationHandler;
    }

    public static boolean getChattingState() {
        return isChattingPageForNotification;
    }

    public static void setIsChattingPageForNotification(boolean mIsChattingPageForNotification) {
        BaseChattingActivity.isChattingPageForNotification = mIsChattingPageForNotification;
    }

    //申请权限
    private void initPermission() {
        // Created once, so the handler given to dialogs stays the same instance.
        if (permissionHandler == null) {
            permissionHandler = new PermissionHandler(this);
        }

        // Permissions are requested at runtime only on API 23 and above; on older versions nothing
        // is requested here.
        if(Build.VERSION.SDK_INT>=23) {
            checkChattingNeedPermission();
        }

        }


    //申请权限结果回调
    private void checkChattingNeedPermission() {
        //存储权限回调
        setOnWriteExternalStorageListener(new OnWriteExternalStorageListener() {
            @Override
            public void onWriteExternalStorage() {

            }

            @Override
            public void onRefuseWriteExternalStorage() {
                // On Xiaomi devices a dialog is shown with permissionHandler, whose message 1
                // finishes this screen.
                if(Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                    MyDialog.showDialog02(context, "", "要进行聊天必须授予存储的权限,请在“权限管理”中给与授权", permissionHandler);
                }else {
                    // Choice 0 closes the chat screen and choice 1 asks for storage again, so the
                    // user cannot stay without granting it.
                    MyDialog.showDialog5(context, "", "要进行聊天必须授予存储的权限,请您授权", 0, new MyDialog.MenuItemClickListener() {
                        @Override
                        public void confirm(int index) {
                            if (index == 0) {
                                finish();
                            } else if (index == 1) {
                                getWriteExternalStoragePremission();
                            }
                        }
                    });
                }
            }
        });

        //相机权限回调
        setOnTakePhotoPermissionListener(new OnTakePhotoPermissionListener() {
            @Override
            public void onTakePhoto() {
                // Storage is requested only after the camera is granted, giving the order camera
                // then storage.
                getWriteExternalStoragePremission();
            }

            @Override
            public void onRefuseTakePhoto() {
                if(Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                    MyDialog.showDialog02(context, "", "要进行聊天必须授予拍照的权限,请在“权限管理”中给与授权", permissionHandler);
                }else {
                    MyDialog.showDialog5(context, "", "要进行聊天必须授予拍照的权限,请您授权", 0, new MyDialog.MenuItemClickListener() {
                        @Override
                        public void confirm(int index) {
                            if (index == 0) {
                                finish();
                            } else if (index == 1) {
                                getTakePhotoPermission();
                            }
                        }
                    });
                }
            }
        });

        // Starts the chain with the camera request; its result arrives in the listeners set above.
        getTakePhotoPermission();
    }

    /**
     * Messages are ignored once the weakly held activity is gone or the message is null; what 1
     * closes the screen and other codes do nothing.
     */
    private class PermissionHandler extends Handler {
        private WeakReference<BaseChattingActivity> activityWeakReference;

        private PermissionHandler(BaseChattingActivity baseChattingActivity) {
            this.activityWeakReference = new WeakReference<BaseChattingActivity>(baseChattingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseChattingActivity chattingActivity = activityWeakReference.get();
            if (chattingActivity == null || msg == null)
                return;

            switch (msg.what) {
                case 1:
                    finish();
                    break;
            }
        }
    }
}
