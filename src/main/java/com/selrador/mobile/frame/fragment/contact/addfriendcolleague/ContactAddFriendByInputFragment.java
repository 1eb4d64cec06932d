/*
 * Lets the user type a name and a mobile number, then asks the server to add that person as a
 * friend. initUI registers the fragment on the default EventBus and sets up the inputs, and reset
 * unregisters it. Tapping the mobile label opens a country picker tagged with a timestamp. The
 * matching AccountCountry.CountryInfo event writes the chosen code into the label's tag and text.
 * The title bar's right button checks the inputs, adds the code in front of the number unless it
 * is the default one, and posts the request. The IMFriendAdd.Response event then closes the
 * loading dialog and, on success, finishes the activity.
 */
package com.selrador.mobile.frame.fragment.contact.addfriendcolleague;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIMFriendControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountCountry;
import com.selrador.mobile.module.internet.im.IMFriendAdd;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactAddFriendByInputFragment extends BaseFragment {

    @Bind(R.id.fragment_contact_add_friend_by_input_title)
    CommonTitleView tvTitle;
    @Bind(R.id.fragment_contact_add_friend_by_input_name)
    CommonItemView viewName;
    @Bind(R.id.fragment_contact_add_friend_by_input_mobile)
    CommonItemView viewMobile;

    /**
     * Timestamp of the pending country-picker request. 0 means nothing is waiting, so stray
     * CountryInfo events are ignored.
     */
    private long eventTag;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_add_friend_by_input;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View myContextView) {
        // This registration is undone in reset. Both subscriber methods below receive events only
        // while it is in place.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void initTitle(String titleStr) {
        tvTitle.setTitleListener(titleListener);
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        KeyBoardUtils.inputShow(getContext(), viewName.editInput, 500);
        // The label's tag holds the selected country code as a string and starts as the default
        // code. clickRight reads it back to decide whether to put the code in front of the number.
        viewMobile.getTvLeftName().setTag(getString(R.string.account_country_chinacode));
        viewMobile.setLeftTextString(getString(R.string.mobile) + "[" + getString(R.string.account_country_chinacode) + "]");
        viewMobile.getTvLeftName().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSelectCountry();
            }
        });
    }

    private void clickSelectCountry() {
        Bundle bundle = new Bundle();
        // A fresh timestamp identifies this request. resultSelectCountryCode accepts only a
        // CountryInfo whose eventTag equals it.
        eventTag = DateFormatUtils.getSysTimeStamp();
        bundle.putLong("bundle_event_tag", eventTag);
        StartUtils.Go(getActivity(), bundle, 149);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectCountryCode(AccountCountry.CountryInfo result) {
        // Both checks are needed: with eventTag 0 nothing is pending, and a different tag belongs
        // to another request. Setting eventTag back to 0 afterwards means each tag is acted on
        // once.
        if (eventTag != 0) {
            if (result.eventTag == eventTag) {
                LogUtils.Solterel("返回数据:\n", result);
                viewMobile.getTvLeftName().setTag(result.Code);
                viewMobile.setLeftTextString(getString(R.string.mobile) + "[" + result.Code + "]");
                eventTag = 0;
            }
        }
    }

    /**
     * 判断手机号码与用户是否输入 是否合法
     */
    private boolean isValid() {
        // Returns true only when the name passes getRightEditInputValid, the mobile is not empty,
        // differs from the user's own number, and no stored friend exists under the current user's
        // sign. Each failure shows its own toast and returns false. The own-number check compares
        // the number as typed, before any country code is added.
        boolean b = false;
        if (viewName.getRightEditInputValid(getString(R.string.toast_username_null_error))) {//用户名
            if (TextUtils.isEmpty(viewMobile.getRightEditStr())) {
                ToastUtils.showToast(getActivity(), getString(R.string.toast_mobile_input_null_error));
            } else if (viewMobile.getRightEditStr().equals(UserConfig.getInstance().getMobilePhone())) {
                ToastUtils.showToast(getActivity(), getString(R.string.contact_add_friend_can_not_add_oneself));
            } else {
                FriendT friendT = DbUtils.query_Friend_By_Mobile(UserConfig.getInstance().getUserSign(),
                        viewMobile.getRightEditStr());
                if (friendT != null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.contact_add_friend_is_friend));
                    return b;
                }

                b = true;
            }
        }
        return b;
    }


    /**
     * The left button closes the activity, and the title tap does nothing.
     */
    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean noDouble) {
            getActivity().finish();
        }

        @Override
        public void clickTitle(boolean noDouble) {

        }

        @Override
        public void clickRight(boolean noDouble) {
            KeyBoardUtils.inputLose(getActivity(), viewName.editInput);
            // isValid runs before noDouble is checked, so its toasts appear even when noDouble is
            // false.
            if (isValid()&&noDouble) {
                String mobile = viewMobile.getRightEditStr();
                // With a picked code 44 and input 7700900123, the request carries 447700900123.
                // With the default code, the number is sent as typed.
                if (!getString(R.string.account_country_chinacode).equals(viewMobile.getTvLeftName().getTag().toString()))
                    mobile = viewMobile.getTvLeftName().getTag().toString() + mobile;
                requestAddNewFriendByInput(mobile, viewName.getRightEditStr());
            }
        }
    };

    /**
     * 按手机号与用户名添加好友 api/UserFriend/v1/AddFriend/{sessionKey}/{timeStamp}/{token}
     */
    private void requestAddNewFriendByInput(String mobile, String userName) {
        // The loading dialog stays open until onEventMainThread closes it.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        IMFriendAdd.Request addNewFriend = new IMFriendAdd.Request();
        addNewFriend.MobilePhone = mobile;
        addNewFriend.UserName = userName;
        // The path template is passed as written, and its placeholders are left to
        // NetIMFriendControl.
        NetIMFriendControl.POST_USER_FRIEND_ADD_FRIEND("api/UserFriend/v1/AddFriend/{sessionKey}/{timeStamp}/{token}", addNewFriend);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMFriendAdd.Response result) {
        // The dialog closes on every response, but only Code 0 shows a toast and finishes. Any
        // other code leaves the form open with no message from here.
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.add_success));
            getActivity().finish();
        }
    }
}
