/*
 * Edits one follow setting, whether schedule pushes are received, through a toggle item. The
 * request arrives in the fragment bundle under KEY_ATTENTION_SET, and initUI sets the toggle from
 * it. Each toggle change writes 1 or 0 into the request and posts it to the server, and the
 * EventBus reply on the main thread reports the result. On success the updated request is itself
 * posted on EventBus for other subscribers.
 */
package com.selrador.mobile.frame.fragment.mine.attention;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAttentionControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.attention.AttentionSet;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionSetFragment extends BaseFragment
{
    /**
     * Bundle key under which the caller stores a serializable AttentionSet.Request before this
     * fragment opens.
     */
    public static final String          KEY_ATTENTION_SET = "key_attention_set";

    @Bind(R.id.fragment_attention_set_civ_schedule_push)
    CommonItemView                      civSchedulePush;

    private AttentionSet.Request request;

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_attention_set;
    }

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        if (bundle != null)
        {
            request = (AttentionSet.Request) bundle.getSerializable(KEY_ATTENTION_SET);
            if (request != null)
            {
                // A ReceiveSchedulePush of 1 shows the toggle on; any other value shows it off.
                civSchedulePush.setToggleCheck(request.Setting.ReceiveSchedulePush == 1);
            }
            // The listener is attached only when a bundle is present; without one, toggling sends
            // nothing to the server.
            setCheckListener();
        }
    }

    @Override
    protected void reset()
    {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void setCheckListener()
    {
        civSchedulePush.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener()
        {
            @Override
            public void changed(ToggleButton toggleButton, boolean checkState)
            {
                // The request is changed before the server answers, so after a failed call it
                // still holds the value the user chose.
                if (checkState)
                {
                    request.Setting.ReceiveSchedulePush = 1;
                }
                else
                {
                    request.Setting.ReceiveSchedulePush = 0;
                }

                requestAttentionSet();
            }
        });
    }

    private void requestAttentionSet()
    {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        NetAttentionControl.POST_SET_CONCERN(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAttentionSet(AttentionSet.Response response)
    {
        DialogUtils.get().closeLoadDialog();
        if (response != null)
        {
            if (response.Code == 0)
            {
                ToastUtils.showToast(getActivity(), getString(R.string.set_success));
                // Other EventBus subscribers receive the same request object that now carries the
                // saved setting.
                EventBus.getDefault().post(request);
            }
            else
            {
                ToastUtils.showToast(getActivity(), getString(R.string.set_error));
                // revert the toggle to the state before the failed change
                civSchedulePush.setToggleCheck(request.Setting.ReceiveSchedulePush == 0);
            }
        }
    }
}
