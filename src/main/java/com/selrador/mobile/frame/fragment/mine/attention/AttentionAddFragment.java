/*
 * Runs a two-step follow flow on one screen. The next button first sends the typed phone number
 * for user matching, and after a match it sends a follow request instead, as chosen by
 * isInputMobile. Replies arrive as EventBus events on the main thread, so the fragment registers
 * in initUI and unregisters in reset. Each request opens a loading dialog that its reply handler
 * closes.
 */
package com.selrador.mobile.frame.fragment.mine.attention;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAttentionControl;
import com.selrador.mobile.admin.control.NetIMFriendControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.attention.AddAttention;
import com.selrador.mobile.module.internet.im.IMFriendMatch;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionAddFragment extends BaseFragment
{
    @Bind(R.id.fragment_attention_add_editText)
    EditText               editText;
    @Bind(R.id.fragment_attention_add_editText_rootview)
    FrameLayout            flRootView;
    @Bind(R.id.fragment_attention_add_civ_userInfo)
    CommonItemView         civUserInfo;
    @Bind(R.id.fragment_attention_add_next)
    TextView               textView;

    /**
     * True while the screen asks for a phone number; it turns false only after a non-empty match
     * result, and nothing here sets it back.
     */
    private boolean          isInputMobile = true;

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_attention_add;
    }

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        // Without registration the two @Subscribe handlers below would never receive the network
        // replies; reset removes it so a discarded fragment gets no further events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void reset()
    {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.fragment_attention_add_next)
    public void next()
    {
        if (isInputMobile)
        {
            // Blank input shows a toast and sends nothing; whitespace-only input passes this check
            // and is sent trimmed.
            if (TextUtils.isEmpty(editText.getText()))
            {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_phone_num));
            }
            else
            {
                requestUserInfo();
            }
        }
        else
        {
            requestAddAttention();
        }
    }

    private void requestUserInfo()
    {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        List<String> strings = new ArrayList<String>();
        strings.add(editText.getText().toString().trim());
        NetIMFriendControl.POST_USER_FRIEND_MATCHING("api/UserFriend/v1/MobileMatching/{sessionKey}/{timeStamp}/{token}",
                strings);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserInfo(IMFriendMatch.Response response)
    {
        DialogUtils.get().closeLoadDialog();
        // A null response or non-zero Code only closes the dialog, leaving the screen in
        // phone-input mode so the user can retry.
        if (response != null && response.Code == 0)
        {
            List<IMFriendMatch.MatchResult> results = response.getResult();
            if (results == null || results.isEmpty())
            {
                // An empty match keeps isInputMobile true and shows no message.
                return;
            }
            // Only the first match is used: the input area hides, the user item shows its icon (or
            // the default icon) and name, and the button switches to the follow label.
            isInputMobile = false;
            flRootView.setVisibility(View.GONE);
            civUserInfo.setVisibility(View.VISIBLE);
            civUserInfo.setCircularIconUrl(results.get(0).getIconUrl(), R.mipmap.user_default_icon);
            civUserInfo.setLeftTextString(results.get(0).getUserName());
            textView.setText(getString(R.string.attention));
        }
    }

    private void requestAddAttention()
    {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        // The follow request carries the edit field's trimmed text serialized as JSON, not data
        // from the match result.
        NetAttentionControl.POST_ADD_ATTENTION(GsonUtils.toJson(editText.getText().toString().trim()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddAttention(AddAttention.Response response)
    {
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0)
        {
            // Success finishes the hosting activity; any other reply leaves the screen open.
            ToastUtils.showToast(getActivity(), getString(R.string.attention_add_success_wait_verify));
            getActivity().finish();
        }
    }
}
