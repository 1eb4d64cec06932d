/*
 * Lets the user switch four message notification options (receive, sound, shake, night
 * do-not-disturb), which are stored as the bits 1, 2, 4 and 8 of one integer in UserConfig. initUI
 * registers with EventBus, decodes that integer through getPushSet to preset the toggles and their
 * boolean flags, then installs the listeners. A tap flips that toggle's flag, adds or subtracts
 * its bit in UserConfig, stamps the toggle's event tag and submits the whole integer with that
 * tag. The reply comes back over EventBus; on a failure code the tag picks which toggle's change
 * is undone, and reset unregisters.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAccountInfoControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountPushConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息推送通知设置，各提示方式按位（1 接收通知、2 声音、4 震动、8 夜间免打扰）组合保存在推送设置值中
 */

public class MessageNotificationFragment extends BaseFragment {
    @Bind(R.id.fragment_message_notification_title)
    CommonTitleView tvTitle;
    @Bind(R.id.fragment_message_notification_civ_recieve)
    CommonItemView civReceivePush;
    @Bind(R.id.fragment_message_notification_civ_sound)
    CommonItemView civSound;
    @Bind(R.id.fragment_message_notification_civ_shake)
    CommonItemView civShake;
    @Bind(R.id.fragment_message_notification_civ_night_disturb)
    CommonItemView civNightDisturb;
    //标记区分是否接收通知
    private boolean isReceivePush;
    //标记区分是否接收声音提示
    private boolean isSound;
    //标记区分是否有震动提示
    private boolean isShake;
    //标记区分是否有夜间免打扰提示
    private boolean isNightDisturb;
    /**
     * Single request object shared by all four listeners; only its eventTag is written, and
     * requestMessagePushSet reads that tag when submitting.
     */
    private AccountPushConfig.Request request;
    /**
     * Each tag holds the timestamp of the latest change to its toggle; receiveMessagePushSet
     * compares a reply's tag against these four to find which change to roll back.
     */
    private long receivePushEventTag;//是否接受通知 事件唯一标识
    private long soundEventTag;//有否有声提示 事件唯一标识
    private long shakeEventTag;//是否有震动提示 事件唯一标识
    private long nightDisturbEventTag;//是否有夜间打扰提示 事件唯一标识

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_message_notification;
    }

    @Override
    protected void initUI(Bundle savedInstanceState,View view) {
        // Registration comes before the listeners are installed, so any reply to a submitted
        // change reaches receiveMessagePushSet; reset undoes it.
        EventBus.getDefault().register(this);
        initView();
        setCheckListener();
    }

    @Override
    protected void initTitle(String fragmentTitle) {
        tvTitle.setTitleStr(fragmentTitle);
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in initUI, so replies arriving after reset are no longer
        // delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Example: a stored value of 5 (4 + 1) decodes to [4, 1], so receive and shake start on
        // while sound and night stay off.
        int pushSet = UserConfig.getInstance().getPushSet();

        // All toggles start unchecked because the checks below only switch options on.
        civReceivePush.setToggleCheck(false);
        civSound.setToggleCheck(false);
        civShake.setToggleCheck(false);
        civNightDisturb.setToggleCheck(false);
        List<Integer> pushSetList = getPushSet(pushSet);
        if (pushSetList != null && !pushSetList.isEmpty()) {
            if (pushSetList.contains(1)) {
                civReceivePush.setToggleCheck(true);
                isReceivePush = true;
            }
            if (pushSetList.contains(2)) {
                civSound.setToggleCheck(true);
                isSound = true;
            }
            if (pushSetList.contains(4)) {
                civShake.setToggleCheck(true);
                isShake = true;
            }
            if (pushSetList.contains(8)) {
                civNightDisturb.setToggleCheck(true);
                isNightDisturb = true;
            }
        }
    }

    private void setCheckListener() {
        // Created before any listener is attached, since each listener writes its eventTag.
        request = new AccountPushConfig.Request();
        civReceivePush.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton button, boolean checked) {
                // The direction comes from the flag, not from the checked argument. Adding or
                // subtracting 1 stands in for setting or clearing the bit, which holds only while
                // the flag matches the bit in the stored value; e.g. 5 with receive on becomes 4.
                if (isReceivePush) {
                    isReceivePush = false;
                    //将推送设置的值减一
                    UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() - 1);
                } else {
                    isReceivePush = true;
                    UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() + 1);
                }
                // The tag is stamped onto the shared request just before submitting, so the reply
                // can be traced back to this toggle.
                receivePushEventTag = DateFormatUtils.getTimeStamp();
                request.eventTag = receivePushEventTag;
                requestMessagePushSet();
            }
        });
        civSound.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton button, boolean checked) {
                // Same pattern with bit 2: e.g. 1 with sound off becomes 3.
                if (isSound) {
                    isSound = false;
                    //将推送设置的值减二
                    UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() - 2);
                } else {
                    isSound = true;
                    UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() + 2);
                }
                soundEventTag = DateFormatUtils.getTimeStamp();
                request.eventTag = soundEventTag;
                requestMessagePushSet();
            }
        });
        civShake.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton button, boolean checked) {
                if (isShake) {
                    isShake = false;
                    //将推送设置的值减四
                    UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() - 4);
                } else {
                    isShake = true;
                    UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() + 4);
                }
                shakeEventTag = DateFormatUtils.getTimeStamp();
                request.eventTag = shakeEventTag;
                requestMessagePushSet();
            }
        });
        civNightDisturb.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton button, boolean checked) {
                if (isNightDisturb) {
                    isNightDisturb = false;
                    //将推送设置的值减八
                    UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() - 8);
                } else {
                    isNightDisturb = true;
                    UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() + 8);
                }
                nightDisturbEventTag = DateFormatUtils.getTimeStamp();
                request.eventTag = nightDisturbEventTag;
                requestMessagePushSet();
            }
        });
    }

    /**
     * Shows a loading dialog that receiveMessagePushSet closes, then sends the complete current
     * value, not just the changed bit, together with the latest eventTag.
     */
    public void requestMessagePushSet() {
        //提交推送设置
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        NetAccountInfoControl.GET_PUSH_CONFIG(UserConfig.getInstance().getPushSet(), request.eventTag);
    }

    /**
     * Delivered on the main thread, so the dialog, toasts and toggle updates below run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessagePushSet(AccountPushConfig.Response response) {
        DialogUtils.get().closeLoadDialog();
        // A null reply only closes the dialog and leaves the local value as already changed.
        if (response != null) {
            // On success nothing is recomputed, because the local value was updated before the
            // request went out.
            if (response.Code == 0) {

                ToastUtils.showToast(getActivity(), getString(R.string.set_success));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.set_error));
                // If the tag matches none of the four, for example because the same toggle was
                // tapped again and its tag replaced, no change is undone.
                long eventTag = response.eventTag;
                if (eventTag == receivePushEventTag) {
                    //将原状态对应的值还原
                    if (isReceivePush) {
                        UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() - 1);
                    } else {
                        UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() + 1);
                    }
                    // Flipping the flag after the value is restored returns both to their state
                    // before the tap, and the toggle is redrawn to match.
                    isReceivePush = isReceivePush ? false : true;
                    civReceivePush.setToggleCheck(isReceivePush);
                } else if (eventTag == soundEventTag) {
                    //将原状态对应的值还原
                    if (isSound) {
                        // The flag still shows the attempted state, so its bit is removed when
                        // true and added when false. Example: switching sound on took 1 to 3; on
                        // failure 3 - 2 gives 1, the flag turns false and the toggle is unchecked.
                        UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() - 2);
                    } else {
                        UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() + 2);
                    }
                    isSound = isSound ? false : true;
                    civSound.setToggleCheck(isSound);
                } else if (eventTag == shakeEventTag) {
                    //将原状态对应的值还原
                    if (isShake) {
                        UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() - 4);
                    } else {
                        UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() + 4);
                    }
                    isShake = isShake ? false : true;
                    civShake.setToggleCheck(isShake);
                } else if (eventTag == nightDisturbEventTag) {
                    //将原状态对应的值还原
                    if (isNightDisturb) {
                        UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() - 8);
                    } else {
                        UserConfig.getInstance().setPushSet(UserConfig.getInstance().getPushSet() + 8);
                    }
                    isNightDisturb = isNightDisturb ? false : true;
                    civNightDisturb.setToggleCheck(isNightDisturb);
                }
            }
        }
    }


    /**
     * Decodes the combined value into its set option bits, highest first; e.g. 10 gives [8, 2].
     * Bits above 8 are ignored, 0 gives an empty list, and callers only use contains, so the order
     * is not relied on.
     */
    private List<Integer> getPushSet(int combine) {
        List<Integer> list = new ArrayList<>();
        if (combine != 0) {
            if ((combine & 8) > 0) {
                list.add(8);
            }
            if ((combine & 4) > 0) {
                list.add(4);
            }
            if ((combine & 2) > 0) {
                list.add(2);
            }
            if ((combine & 1) > 0) {
                list.add(1);
            }
        }
        return list;
    }

}
