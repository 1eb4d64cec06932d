/*
 * Adapts the message tab from MsgFragment. The title gets a scan button that asks the host
 * BaseActivity for a permission and then opens ScanActivity. initView empties the conversation
 * list and asks the presenters for the latest friend and group pending messages. updateMessage
 * ignores C2C, group, system and custom messages. For any other message it moves the matching
 * conversation to the end of the list with the new last message, then refreshes. The two
 * group-pendency callbacks do nothing.
 */
package icfriend.fragment;

import android.content.Intent;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.ScanActivity;
import com.selrador.mobile.frame.fragment.msg.ui.MsgFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.im.sapmodel.conversation.SapConversation;
import com.selrador.mobile.zoo.im.sapmodel.conversation.SapNormalConversation;
import com.selrador.mobile.zoo.im.sapmodel.message.CustomMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.MessageFactory;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.Iterator;
import java.util.List;

public class ICMessageHomeFragment extends MsgFragment {

    @Override
    protected void initTitle() {
        titleView.setTitleStr(getString(R.string.im_message));
        titleView.setRightImg(R.drawable.tim_zsan);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {
                scan();

            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
    }

    private void scan() {
        // The cast requires the host activity to be a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // The listener is set before checkPermission so the grant or refusal reaches these
        // callbacks.
        baseActivity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                getActivity().startActivity(new Intent(getActivity(), ScanActivity.class));
            }

            @Override
            public void onShowPermissionRationale() {

            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(), "没有摄像头权限");
            }
        });
        //提示点击权限
        baseActivity.checkPermission(false, 5);
    }

    @Override
    public void initView(final List<TIMConversation> conversationList) {
        // The passed conversation list is not used. The list starts empty and is filled only
        // through updateMessage.
        this.conversationList.clear();

        //请求好友请求和群组请求未决
        friendshipManagerPresenter.getFriendshipLastMessage();
        groupManagerPresenter.getGroupManageLastMessage();
    }

    @Override
    public void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unreadCount) {
    }

    @Override
    public void onGetGroupManageMessage(List<TIMGroupPendencyItem> message) {
    }

    @Override
    public void updateMessage(TIMMessage message) {
        // A null message only redraws the existing rows.
        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        if (message.getConversation().getType() == TIMConversationType.System) {
            // System messages trigger a new request for the latest group pending message instead
            // of adding a conversation.
            groupManagerPresenter.getGroupManageLastMessage();
            return;
        }
        if (message.getConversation().getType() == TIMConversationType.C2C || 
                MessageFactory.getMessage(message) instanceof CustomMessage
                || message.getConversation().getType() == TIMConversationType.Group) {
            //单聊、群聊和自定义消息不在此处理
            return;
        }
        // If an equal conversation is already listed, that object is reused and removed. Re-adding
        // it below puts it at the end without creating a duplicate.
        SapNormalConversation conversation = new SapNormalConversation(message.getConversation());
        Iterator<SapConversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            SapConversation c = iterator.next();
            if (conversation.equals(c)) {
                conversation = (SapNormalConversation) c;
                iterator.remove();
                break;
            }
        }
        conversation.setLastMessage(MessageFactory.getMessage(message));
        conversationList.add(conversation);
        refresh();
    }
}
