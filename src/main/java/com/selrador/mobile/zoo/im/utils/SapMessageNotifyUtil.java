/*
 * Turns incoming IM messages into user alerts. Once addMessageEventObserver has registered the
 * singleton, each TIMMessage passed to update goes to messageNotify. It filters by app variant,
 * conversation type, sender, first element and the current screen, then reloads the user's
 * bit-flag push settings. In the foreground it plays a bundled sound and/or vibrates. In the
 * background it posts a system notification whose id stays fixed per conversation peer. Calls
 * share the four setting flags, refreshed on each message that reaches them, and the peer-to-id
 * map.
 */
package com.selrador.mobile.zoo.im.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.activity.MainActivity;
import com.selrador.mobile.frame.activity.SplashActivity;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.OAGroupChatFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;
import com.selrador.mobile.zoo.im.sapmodel.message.AtMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.GroupTipMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.Message;
import com.selrador.mobile.zoo.im.sapmodel.message.MessageFactory;
import com.selrador.mobile.zoo.im.sapreceiver.Foreground;
import com.selrador.mobile.zoo.im.ui.chat.SapChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.presentation.event.MessageEvent;

import icfriend.activity.ICMainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Singleton observer; it receives nothing until addMessageEventObserver is called, and
 * removeMessageEventObserver stops delivery.
 */
class SapMessageNotifyUtil implements Observer {


    private static SapMessageNotifyUtil instance;
    /**
     * These four flags start false and are overwritten by getMessageNotifySet only for messages
     * that pass the element and tip filters, so they hold the settings read for the last such
     * message.
     */
    private boolean isReceivePush;//是否允许接受新消息
    private boolean isSound; //声音
    private boolean isShake; //震动
    private boolean isNightDisturb;//夜间不打扰

    /**
     * Maps a conversation peer to the notification id it was first given, so later alerts from the
     * same peer replace the earlier notification instead of stacking.
     */
    private Map<String, Integer> pushIdMap = new HashMap<>();

    private SapMessageNotifyUtil() {
    }

    /**
     * Creates the instance lazily on the first call; later calls return the stored instance.
     */
    public static SapMessageNotifyUtil getInstance() {
        if (instance == null) {
            synchronized (SapTimLoginUtil.class) {
                instance = new SapMessageNotifyUtil();
            }
        }
        return instance;
    }

    void addMessageEventObserver() {
        MessageEvent.getInstance().addObserver(this);
    }

    void removeMessageEventObserver() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any exception thrown while filtering or notifying is caught and logged here, so it never
        // propagates back to the MessageEvent notifier.
        try {
            if (observable instanceof MessageEvent) {
                if (data instanceof TIMMessage) {
                    TIMMessage msg = (TIMMessage) data;
                    messageNotify(msg);
                }
            }
        } catch (Exception e) {
            LogUtils.I("Tim", "SapPushUtil update 处理消息出错");
        }
    }

    private void messageNotify(TIMMessage msg) {
        // IC variant: drops group messages, the user's own messages and C2C messages from any peer
        // other than "90001".
        if (ApplicationUtils.isICApp(SpdApplication.getContext())) {
            if (msg == null || msg.getConversation().getType() == TIMConversationType.Group || msg.isSelf() || (msg.getConversation().getType() == TIMConversationType.C2C && !msg.getConversation().getPeer().equals("90001"))) {
                return;
            }
        } else {
            // Other variant: keeps only group or C2C messages from others. A group set to
            // ReceiveNotNotify still alerts when the message mentions the current user (see
            // isAtMe).
            if (msg == null || (msg.getConversation().getType() != TIMConversationType.Group && msg.getConversation().getType() != TIMConversationType.C2C)
                    || msg.isSelf() || (msg.getConversation().getType() == TIMConversationType.Group && msg.getRecvFlag() == TIMGroupReceiveMessageOpt.ReceiveNotNotify && !isAtMe(msg))) {
                return;
            } else {
                // No alert at all while a CommonActivity is showing OAGroupChatFragment.
                BaseActivity activity = ActivityManagerUtils.getAppManager().currentActivity();
                if (activity instanceof CommonActivity) {
                    CommonActivity commonActivity = (CommonActivity) activity;
                    Fragment curFragment = commonActivity.getCurFragment();
                    if (curFragment instanceof OAGroupChatFragment) {
                        return;
                    }
                }
            }
        }

        // Only the first element decides the custom-description and group-tip checks below.
        TIMElem element = msg.getElement(0);
        if (element != null) {
            if (element.getType() == TIMElemType.Custom) {
                TIMCustomElem elem = (TIMCustomElem) element;
                // Custom elements with an empty description, or with the forced-offline text,
                // produce no alert.
                if (TextUtils.isEmpty(elem.getDesc()) || elem.getDesc().equals("账号在其它设备上登录,强制下线!")) {
                    return;
                }
            }
            // Group tips alert only for Join, Kick and Quit; every other tip type returns here.
            if (MessageFactory.getMessage(msg) instanceof GroupTipMessage) {
                TIMGroupTipsElem e = (TIMGroupTipsElem) msg.getElement(0);
                switch (e.getTipsType()) {

                    case Join:
                    case Kick:
                    case Quit:
                        break;
                    default:
                        return;
                }
            }
            Message message = MessageFactory.getMessage(msg);
            // Messages whose TIMMessage has exactly 4 elements are skipped.
            if (message == null || message.getMessage().getElementCount() == 4) {
                return;
            }
            // Settings are reread from UserConfig here, so a changed pushSet applies from the next
            // message on.
            getMessageNotifySet();
            // With night do-not-disturb on, messages between 22:00 and 08:59 are dropped silently,
            // in foreground and background alike.
            if (isNightDisturb) {
                if (isNight()) {
                    return;
                }
            }
            boolean isAdminPushMessage = isAdminPushMessage(msg);
            // Needs the receive flag plus either isMsgTip or an admin push; an admin push alerts
            // even when isMsgTip is false.
            if (!isReceivePush || !(isMsgTip(msg) || isAdminPushMessage)) {
                return;
            }
            // In the foreground only sound and vibration are used; no system notification is
            // posted.
            if (Foreground.get().isForeground()) {
                if (isSound) {
                    soundTip(SpdApplication.getContext());
                }
                if (isShake) {
                    shakeTip();
                }
            } else {
                String senderStr;
                try {
                    // Admin pushes get the generic new-message title. Any exception while reading
                    // the sender's nickname, and an empty result, fall back to the same title.
                    if (isAdminPushMessage) {
                        senderStr = SpdApplication.mContext.getString(R.string.im_new_message);
                    } else {
                        senderStr = "" + msg.getSenderProfile().getNickName();
                    }
                } catch (Exception e) {
                    senderStr = SpdApplication.mContext.getString(R.string.im_new_message);
                }
                if (TextUtils.isEmpty(senderStr)) {
                    senderStr = SpdApplication.mContext.getString(R.string.im_new_message);
                }

                // Admin pushes show getAdminMessageDesc instead of the message summary. In the IC
                // variant the admin peer is "90001", so that method returns its default text.
                String contentStr = message.getSummary();
                if (isAdminPushMessage) {
                    contentStr = getAdminMessageDesc(msg);
                }
                NotificationManager notificationManager = (NotificationManager) SpdApplication.getContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(
                        SpdApplication.getContext());

                Intent notificationIntent;
                // Tapping opens the variant's main activity when one already exists, otherwise the
                // splash screen.
                if (ActivityManagerUtils.getAppManager().isHaveMainActivity()) {

                    if (ApplicationUtils.isICApp(SpdApplication.getContext())) {
                        notificationIntent = new Intent(SpdApplication.mContext, ICMainActivity.class);
                    } else {
                        notificationIntent = new Intent(SpdApplication.mContext, MainActivity.class);
                    }
                } else {
                    notificationIntent = new Intent(SpdApplication.mContext, SplashActivity.class);
                }
                // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
                // PendingIntent, updated with the latest intent.
                PendingIntent intent = PendingIntent.getActivity(SpdApplication.mContext, 0,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                builder.setSound(alarmSound);

                // setDefaults(-1) turns on every default bit (sound, vibration, lights), on top of
                // the explicit sound set above.
                builder.setContentTitle(senderStr).setContentText(contentStr)
                        .setTicker(senderStr + ":" + contentStr).setWhen(System.currentTimeMillis())
                        .setDefaults(-1)
                        .setAutoCancel(true)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setVisibility(Notification.VISIBILITY_PRIVATE)
                        .setLargeIcon(BitmapFactory.decodeResource(SpdApplication.getContext().getResources(), R.mipmap.ic_launcher))
                        .setSmallIcon(R.mipmap.ic_launcher);
                // Notification.CATEGORY_MESSAGE exists only from API 21.
                if (Build.VERSION.SDK_INT >= 21) {
                    builder.setCategory(Notification.CATEGORY_MESSAGE);
                }
                builder.setContentIntent(intent);
                // A heads-up full-screen intent is added only when AndroidUtils.isMobileType(0) is
                // true.
                if (AndroidUtils.isMobileType(0)) {
                    builder.setFullScreenIntent(intent, true);
                }
                Notification notify = builder.build();
                notify.flags |= Notification.FLAG_AUTO_CANCEL;
                // Using the peer's id means a second message from the same conversation replaces
                // the first notification.
                notificationManager.notify(getPushId(msg.getConversation().getPeer()), notify);
            }
        }
    }

    /**
     * Scans every element. Each custom element's data is parsed as a JSON list of AtMessage, and
     * the result is true if any entry's userSign equals the current user's sign as a string.
     * Non-custom elements are ignored. A parse failure is logged and only skips that element.
     */
    private boolean isAtMe(TIMMessage message) {
        boolean isAtMe = false;
        for (int i = 0; i < message.getElementCount(); i++) {
            switch (message.getElement(i).getType()) {
                case Custom:
                    try {
                        TIMCustomElem customElem = (TIMCustomElem) message.getElement(i);
                        if (customElem != null) {
                            byte[] customElemData = customElem.getData();
                            if (customElemData != null && customElemData.length > 0) {
                                List<AtMessage> atMessageList = GsonUtils.getInstance().fromJson(new String(customElem.getData()), new TypeToken<List<AtMessage>>() {
                                }.getType());
                                if (atMessageList != null) {
                                    for (int j = 0; j < atMessageList.size(); j++) {
                                        if (String.valueOf(UserConfig.getInstance().getUserSign()).equals(atMessageList.get(j).getUserSign())) {
                                            isAtMe = true;
                                            // Leaves the inner list loop only; the outer loop goes
                                            // on, but isAtMe stays true.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    } catch (Exception e) {
                        LogUtils.I("dragon", "at异常");
                        break;
                    }
            }
        }
        return isAtMe;
    }

    /**
     * Bits: 1 = receive, 2 = sound, 4 = shake, 8 = night do-not-disturb. For example, 13 gives
     * receive, shake and night on, with sound off. When pushSet is 0 the list is empty and all
     * flags become false.
     */
    private void getMessageNotifySet() {
        int pushSet = UserConfig.getInstance().getPushSet();
        List<Integer> pushSetList = getPushSet(pushSet);
        if (pushSetList != null) {
            isReceivePush = pushSetList.contains(1);
            isSound = pushSetList.contains(2);
            isShake = pushSetList.contains(4);
            isNightDisturb = pushSetList.contains(8);
        }
    }

    /**
     * Splits pushSet into its flag values, highest first. For example 6 gives [4, 2] and 9 gives
     * [8, 1]. Bits above 8 are ignored, and -1 yields all four.
     */
    private List<Integer> getPushSet(int pushSet) {
        List<Integer> pushList = new ArrayList();
        if (pushSet != 0) {
            if ((pushSet & 8) > 0) {
                pushList.add(8);
            }
            if ((pushSet & 4) > 0) {
                pushList.add(4);
            }
            if ((pushSet & 2) > 0) {
                pushList.add(2);
            }
            if ((pushSet & 1) > 0) {
                pushList.add(1);
            }
        }
        return pushList;
    }

    /**
     * Returns the first element's custom description only for C2C peer "admin" with a custom first
     * element; otherwise the fixed default text.
     */
    private String getAdminMessageDesc(TIMMessage item) {
        String desc = "您有新的消息！";
        if (item != null && item.getConversation().getPeer().equals("admin")) {
            switch (item.getElement(0).getType()) {
                case Custom:
                    TIMCustomElem elem = (TIMCustomElem) item.getElement(0);
                    desc = elem.getDesc();
                    break;
            }
        }
        return desc;
    }

    //新消息到来
    private void soundTip(Context context) {
        // A new MediaPlayer is created for each message and released when playback completes. Any
        // failure, such as a missing asset, is only logged.
        try {
            AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd("music/msg_rcv.wav");
            MediaPlayer mp = new MediaPlayer();
            mp.reset();
            mp.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // The descriptor can be closed once setDataSource has returned; the player keeps its
            // own reference to the data.
            assetFileDescriptor.close();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            // prepare runs synchronously on the calling thread, which is the thread that delivered
            // the message event.
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            LogUtils.I("Tim", "soundTip 异常描述 " + e.toString());
        }
    }

    //震动提示
    private void shakeTip() {
        try {
            // Vibrates for 100 ms. Any failure, such as a missing vibrator service, is ignored
            // without logging.
            Vibrator vibrator = (Vibrator) SpdApplication.mContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100L);
        } catch (Exception e) {
        }
    }

    //消息是否提醒
    private boolean isMsgTip(TIMMessage msg) {
        // Starts true and only becomes false for the user's own messages, or in the foreground
        // when the open SapChatActivity has the same peer.
        boolean notTipPerson = true;//false不提醒，true提醒
        try {
            if (msg.isSelf()) {//自己不接受自己的
                notTipPerson = false;
            } else if (!Foreground.get().isForeground()) {//如果应用退到后台也提醒
                notTipPerson = true;
            } else {
                String peer = msg.getConversation().getPeer();
                BaseActivity activity = ActivityManagerUtils.getAppManager().currentActivity();
                // If the current activity is not a SapChatActivity, this cast throws. The catch
                // then leaves the result true, so the alert goes ahead.
                SapChatActivity chatActivity = (SapChatActivity) activity;
                String peerTwo = chatActivity.getPresenter().getConversation().getPeer();
                if (peer.equals(peerTwo)) {//如果peer相等
                    notTipPerson = false;
                }
            }
        } catch (Exception e) {
        }
        return notTipPerson;
    }

    /**
     * True only for C2C messages from the variant's admin peer: "90001" in the IC app, "admin"
     * otherwise. Any exception yields false.
     */
    private boolean isAdminPushMessage(TIMMessage msg) {
        boolean isAdminPushMessage = false;
        try {
            if (msg.getConversation().getType() == TIMConversationType.C2C) {
                if (ApplicationUtils.isICApp(SpdApplication.getContext())) {
                    isAdminPushMessage = msg.getConversation().getPeer().equals("90001");
                } else {
                    isAdminPushMessage = msg.getConversation().getPeer().equals("admin");
                }
            }
        } catch (Exception e) {
        }
        return isAdminPushMessage;
    }


    /**
     * Covers hours 22–23 and 0–8, so 08:30 counts as night and 09:00 does not.
     */
    private boolean isNight() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 22 || hour <= 8) {
            return true;
        }
        return false;
    }


    /**
     * A new peer gets the map's current size as its id: the first peer 0, the second 1, and so on,
     * while a known peer reuses its stored id. An empty identify is not stored and returns the
     * current size, e.g. 3 with three peers stored, so it shares the id the next new peer will
     * get.
     */
    private int getPushId(String identify) {
        int pushId = 0;
        if (pushIdMap != null && !pushIdMap.isEmpty()) {
            pushId = pushIdMap.size();
        }
        if (!TextUtils.isEmpty(identify) && pushIdMap != null) {
            Integer integer = pushIdMap.get(identify);
            if (integer == null) {
                pushIdMap.put(identify, pushId);
            } else {
                pushId = integer;
            }
        }
        return pushId;
    }
}
