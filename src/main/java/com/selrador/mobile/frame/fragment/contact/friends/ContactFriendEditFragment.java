/*
 * Edits a friend's local details: it loads the stored friend record for the current user, shows
 * its values, and posts changed values to the server. A copy of the loaded values in originRequest
 * serves as the baseline, and check() fills newRequest from the rows and rejects a bad mail or an
 * unchanged form. The reply comes back through EventBus on the main thread. On success the record
 * is merged, saved and the screen closed with RESULT_OK. Picking a group opens another screen,
 * whose result updates both the friend and newRequest; registration in initUI must be paired with
 * reset.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIMFriendControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.im.ModifyFriendInfo;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFriendEditFragment extends BaseFragment{

    @Bind(R.id.frag_friend_eidit_title)
    CommonTitleView titleView;

    @Bind(R.id.frag_friend_eidit_nick_name)
    CommonItemView nickNameItem;

    @Bind(R.id.frag_friend_eidit_info_tel)
    CommonItemView telItem;

    @Bind(R.id.frag_friend_eidit_info_mail)
    CommonItemView mailItem;

    @Bind(R.id.frag_friend_eidit_info_qq)
    CommonItemView qqItem;

    @Bind(R.id.frag_friend_eidit_info_description)
    CommonItemView descriptionItem;

    @Bind(R.id.frag_friend_eidit_info_group)
    CommonItemView groupItem;

    /**
     * Stored record being edited; the group picker mutates it directly, and it is merged with
     * newRequest and saved after a successful reply.
     */
    FriendT friend;

    /**
     * Baseline built once from friend in initUI and compared against newRequest to detect changes.
     */
    ModifyFriendInfo.Request originRequest;

    /**
     * Outgoing values: filled by check() and the group result, sent by request(), then merged back
     * into friend on success.
     */
    ModifyFriendInfo.Request newRequest;

    /**
     * Kept so closeDialog can dismiss the progress dialog when the reply arrives.
     */
    MaterialDialog dialog;

    /**
     * Tags the group picker launch so onActivityResult can recognise its result.
     */
    static final int REQUEST_CODE = 401;

    static final String FRIEND_INFO = "friend_info";

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_friend_eidit;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View mRootView) {
        // Must happen before any request is sent, or handleResult would miss the reply; reset
        // undoes it.
        EventBus.getDefault().register(this);
        friend = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(), getUserSign());
        originRequest = new ModifyFriendInfo.Request().transientFriend(friend);
        newRequest = new ModifyFriendInfo.Request();
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickTitle(boolean isDoubleClick) {
            }

            @Override
            public void clickLeft(boolean isDoubleClick) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isDoubleClick) {
                // The request is sent only when validation passes and at least one value differs
                // from the baseline.
                if(check()){
                    request();
                }
            }
        });
        groupItem.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int viewId) {
                Bundle bundle  = new Bundle();
                bundle.putSerializable(FRIEND_INFO,friend);
                // The friend record travels under FRIEND_INFO, and the chosen group returns
                // through onActivityResult.
                StartUtils.GoForResult(ContactFriendEditFragment.this, bundle, 674, REQUEST_CODE);
            }
        });
        mailItem.editInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        loadData(originRequest);
    }

    /**
     * Fields that are empty in the request are skipped, so a row keeps whatever text it already
     * shows rather than being cleared.
     */
    private void loadData(ModifyFriendInfo.Request originRequest) {
        if(!TextUtils.isEmpty(originRequest.RemarkName)) nickNameItem.setRightEditTextString(originRequest.RemarkName);
        if(!TextUtils.isEmpty(originRequest.Tel)) telItem.setRightEditTextString(originRequest.Tel);
        if(!TextUtils.isEmpty(originRequest.Email)) mailItem.setRightEditTextString(originRequest.Email);
        if(!TextUtils.isEmpty(originRequest.QQ)) qqItem.setRightEditTextString(originRequest.QQ);
        if(!TextUtils.isEmpty(originRequest.Describe)) descriptionItem.setRightEditTextString(originRequest.Describe);
        if(!TextUtils.isEmpty(originRequest.GroupName)) groupItem.setRightTextValueString(originRequest.GroupName);
    }

    private boolean check(){
        boolean b;
        String mail = mailItem.editInput.getText().toString().trim();
        // An empty mail field is allowed; a filled one must match the pattern. The domain needs
        // at least one literal dot before its ending.
        if(!TextUtils.isEmpty(mail)&& mail.length()>0&&!mail.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")){
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.warnning_mail_tip));
            b = false;
        }else{
            newRequest.FriendUser = originRequest.FriendUser;
            newRequest.RemarkName = nickNameItem.getRightEditStr();
            newRequest.Tel = telItem.getRightEditStr();
            newRequest.Email = mailItem.getRightEditStr();
            newRequest.QQ = qqItem.getRightEditStr();
            newRequest.Describe = descriptionItem.getRightEditStr();
            // Group code comes from friend, not a row, because the picker result writes it there.
            newRequest.GroupCode = friend.GroupCode;
            newRequest.GroupName = groupItem.getRightTextStr();
            String origin = jointString(originRequest);
            String _new = jointString(newRequest);
            // Compares the joined strings: a baseline of remark "Tom" and tel "123" gives
            // "Tom123", so editing the tel to "124" gives "Tom124" and passes, while clearing
            // every row gives "" and is rejected.
            b = (!origin.equals(_new))&&!(_new.equals(""));
            if(!b) ToastUtils.showToast(getActivity(),getResources().getString(R.string.warnning_notchang_tip));
        }
        return b;
    }

    /**
     * Appends the six display fields in a fixed order with no separator, skipping empty or null
     * ones; GroupCode and FriendUser are not included.
     */
    private String jointString(ModifyFriendInfo.Request request) {
        String jointString = "";
        if(!TextUtils.isEmpty(request.RemarkName)) jointString += request.RemarkName;
        if(!TextUtils.isEmpty(request.Tel)) jointString += request.Tel;
        if(!TextUtils.isEmpty(request.Email)) jointString += request.Email;
        if(!TextUtils.isEmpty(request.QQ)) jointString += request.QQ;
        if(!TextUtils.isEmpty(request.Describe)) jointString += request.Describe;
        if(!TextUtils.isEmpty(request.GroupName)) jointString += request.GroupName;
        return jointString;
    }

    private void request() {
        // The dialog cannot be cancelled, so it stays until handleResult runs.
        showDialog();
        NetIMFriendControl.POST_FRIEND_INFO_EDIT(newRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(ModifyFriendInfo.Response response){
        if(response!=null){
            if(response.Code == 0){
                // Copies the sent values onto the stored record before saving, so the local
                // database matches what the server accepted.
                friend = newRequest.friendTransient(friend);
                DbUtils.saveOne(friend);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
        // Dismissing here covers success, failure and null replies alike.
        closeDialog();
    }

    private void showDialog(){
        dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.contact_update_dialog)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();
    }

    private void closeDialog(){
        // Guards against a reply arriving when this fragment never showed a dialog.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code changes nothing; a missing extra yields group
        // code 0.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE){
            int groupCode = data.getIntExtra("group_code",0);
            String groupName = DbUtils.query_GroupFriend_ByCode(groupCode);
            friend.GroupCode = groupCode;
            friend.GroupName = groupName;
            newRequest.GroupCode = groupCode;
            newRequest.GroupName = groupName;
            // Refreshes the rows from newRequest; rows whose values are empty there keep their
            // current text, so the group label updates.
            loadData(newRequest);
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Ends the EventBus subscription started in initUI, so no further replies reach this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
