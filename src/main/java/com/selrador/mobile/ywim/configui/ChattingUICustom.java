/*
 * Customizes the IM SDK's chat page: bubble backgrounds chosen by message subtype and side, extra
 * padding for subtype-2 items, a custom title bar, input plugin visibility, and capture of the
 * chat business service. getCustomTitleView inflates the title, hands the conversation to the
 * hosting BaseChattingActivity and wires the right button, back button and @ entry through
 * ChattingUITool. It ends by replacing the static mOnCustomTitleListener, so later unread-count
 * and title updates reach the newest title views. onInitFinished keeps the business service behind
 * a WeakReference and publishes it to ChattingUITool, from which getInPutWindow returns it.
 */
package com.selrador.mobile.ywim.configui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingBizService;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.selrador.mobile.R;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.ywim.config.ConstantConfig;
import com.selrador.mobile.ywim.imListener.ImChattingTitleListener;
import com.selrador.mobile.ywim.imManager.IMYMConversationsManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 聊天页面的UI定制
 *
 */
public class ChattingUICustom extends IMChattingPageUI {
    /**
     * Holds the chat business service weakly so this page object does not keep it from being
     * collected; the same reference object is shared with ChattingUITool.
     */
    WeakReference<IMChattingBizService> weakReference;

    public ChattingUICustom(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public int getMsgBackgroundResId(YWConversation mConversation,YWMessage msg, boolean me) {


        // Every switch branch overwrites this value, so it only serves as the initial value.
        int msgBackgroundResId = R.drawable.chat_to_bg_normal;
        int type = msg.getSubType();

        // Subtype 1 selects the image_bg variants and every other subtype, 0 included, the plain
        // bubbles; me true picks the chat_to drawables, false the chat_from ones.
        switch (type) {
            case 0:
                msgBackgroundResId = me ? R.drawable.chat_to_bg_normal : R.drawable.chat_from_bg_normal_new;
                break;

            case 1:
                msgBackgroundResId = me ? R.drawable.chat_to_bg_normal_image_bg : R.drawable.chat_from_bg_normal_new_image_bg;
                break;

            default:
                msgBackgroundResId = me ? R.drawable.chat_to_bg_normal : R.drawable.chat_from_bg_normal_new;
                break;

        }

        return msgBackgroundResId;
    }


    @Override
    public boolean needRoundChattingImage() {
        return false;
    }


    @Override
    public float getRoundRadiusDps() {
        return 12.6f;
    }


    @Override
    public int getChattingBackgroundResId() {
        return R.drawable.shape_chat_bg;
    }


    @Override
    public void modifyRightItemParentViewAfterSetValue(YWMessage msg,
                                                       RelativeLayout rightItemParentView, Fragment fragment, YWConversation conversation) {

        if (msg != null && rightItemParentView != null) {
            int type = msg.getSubType();

            // Only subtype 2 is padded, with p = 2.5dp in pixels on each side and 4p on the right,
            // so right-side items get left, top, right, bottom = p, p, 4p, p.
            if (type == 2) {
                int padding = UtilTool.dip2px(fragment.getActivity(), 2.5f);
                rightItemParentView.setPadding(padding, padding, padding * 4, padding);
            }
        }
    }


    @Override
    public void modifyLeftItemParentViewAfterSetValue(YWMessage msg, RelativeLayout leftItemParentView, Fragment fragment, YWConversation conversation) {

        if (msg != null && leftItemParentView != null) {
            int type = msg.getSubType();

            // Mirror of the right-side rule: the extra 4p goes on the left edge, giving 4p, p, p,
            // p.
            if (type == 2) {
                int padding = UtilTool.dip2px(fragment.getActivity(), 2.5f);
                leftItemParentView.setPadding(padding*4, padding, padding, padding);
            }
        }
    }


    @Override
    public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage msg) {

        return false;
    }


    @Override
    public String getImageSavePath(Fragment fragment, YWMessage msg) {
        return null;
    }

    @Override
    public boolean needHideChattingReplyBar(YWConversation conversation) {
        return false;
    }


    @Override
    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {


        return false;
    }


    @Override
    public View getCustomTitleView(final Fragment fragment, final Context context,
                                   LayoutInflater convertView, final YWConversation conversation) {

        // Only records the conversation when the host is a BaseChattingActivity; any other host is
        // left untouched.
        ChattingUITool.setCurrentYWConversation(fragment, conversation);

         // The throwaway RelativeLayout only supplies layout params for the inflated root;
         // attachToRoot is false, so the view stays detached and is returned for the SDK to place.
         View titleView = convertView.inflate(R.layout.demo_custom_chatting_title, new RelativeLayout(context), false);
        titleView.setBackgroundResource(R.color.common_style_bule);
        final TextView centerTitleView = (TextView)titleView.findViewById(R.id.id_chat_title);
        ImageView rightButton = (ImageView)titleView.findViewById(R.id.title_button);

        //设置右按钮的点击事件,传入的是一个可设置图片的view
        ChattingUITool.setRightButtonEvent(fragment, conversation, rightButton);

        //客服会话不显示联系人入口
        if(conversation.getConversationId().endsWith(ConstantConfig.IM_ESERICE_USERID)){
            //隐藏在线客服的右侧按钮
            rightButton.setVisibility(View.INVISIBLE);
        }

        // P2P titles go through ChattingUITool.getChattingTitle (local name first, shortened past
        // 12 characters), SHOP shows the raw user id, and every other type, tribes included, uses
        // the manager's lookup.
        String title = "";

        if (conversation.getConversationType() == YWConversationType.P2P) {//单聊

            title = ChattingUITool.getChattingTitle(fragment, conversation);

        } else if(conversation.getConversationType() == YWConversationType.SHOP) {
            title = IMYMConversationsManager.getUserIdFromYWConversation(conversation);

        } else { //群聊
            title = IMYMConversationsManager.getOtherChattingTitleFromConversation(conversation);
        }



        //客服会话使用固定的标题
        if (conversation.getConversationId().endsWith(ConstantConfig.IM_ESERICE_USERID)) {
            title = "100%目标客服";
        }

        //设置标题
        ChattingUITool.setTitle(centerTitleView, title);

        TextView leftButton = (TextView) titleView.findViewById(R.id.id_chat_back);

        //设置自定义返回按钮样式
        ChattingUITool.initBackView(fragment, leftButton);


       // Makes the @-message entry visible only for tribe conversation bodies when the global
       // config enables it; otherwise the view keeps its layout visibility.
       ChattingUITool.showChattingTAg(context, conversation, titleView);

        //当消息未读条数或标题发生变化时，更新返回按钮上的未读消息数量以及标题
        setOnCustomTitleListener(leftButton,centerTitleView);

        return titleView;
    }


    /**
     * Static, so only the listener of the most recently built title is reachable; each
     * getCustomTitleView call replaces it, and it is null until the first title is built.
     */
    public static ImChattingTitleListener mOnCustomTitleListener;

    /**
     * 设置标题未读消息以及标题栏监听器
     * @param view  标题左侧返回按钮
     * @param centerTitleView  标题中间内容
     */
    private void setOnCustomTitleListener(final TextView view, final TextView centerTitleView){

        // The anonymous listener captures this title's back button and center text view, so
        // updates always land on the views of the title that created it.
        mOnCustomTitleListener = new ImChattingTitleListener() {

            @Override
            public void onMessageChange(int unReadCount) {
                //当有新消息进来时，实时获得新消息的未读数量
                ChattingUITool.setTitleUnReadMsg(view, unReadCount);
            }

            @Override
            public void onTitleChange(String centerTitle) {
                ChattingUITool.setTitle(centerTitleView,centerTitle);
            }
        };
    }



    /**
     * Only plugins with id 0 are changed, forced visible; all others pass through untouched, and
     * the same list object is returned after in-place changes.
     */
    @Override
    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation converstion, List<YWInputViewPlugin> plugins) {

        // A null or empty list is returned as it came in.
        if (plugins != null && plugins.size() > 0) {
            for (YWInputViewPlugin plugin : plugins) {
                if (plugin.getId() == 0) {
                    plugin.setNeedHide(false);
                }

                if (plugin.getId() == 1) {

                }
            }
        }

        return plugins;
    }

    @Override
    public void onInitFinished(IMChattingBizService bizService) {
        // A null service leaves both the field and the reference held by ChattingUITool unchanged.
        if (null != bizService) {
            weakReference = new WeakReference<IMChattingBizService>(bizService);
            ChattingUITool.setInPutWindow(weakReference);
        }
    }


}
