/*
 * Shows the fixed action page of the chat panel: image, photo, video, file, location and
 * voice-to-text buttons. For every button except file, a click sets a pending flag and asks the
 * hosting BaseActivity to check one or more permission ids. The activity reports back through
 * onHavePermission, which runs each pending action on the ChatView and clears its flag, or through
 * onRefusePermission, which clears all flags. The panel's context must be a BaseActivity, and
 * setChatView must be called before a click reaches an action.
 */
package com.selrador.mobile.zoo.im.ui.widget.input.morePanel;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.zoo.im.ui.widget.VideoInputDialog;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.util.ArrayList;
import java.util.List;

public class MorePanelViewFirst extends LinearLayout implements BaseActivity.OnPermissionListener, View.OnClickListener {


    @Bind(R.id.view_more_panel_first_image)
    LinearLayout img;
    @Bind(R.id.view_more_panel_first_photo)
    LinearLayout photo;
    @Bind(R.id.view_more_panel_first_video)
    LinearLayout video;
    @Bind(R.id.view_more_panel_first_file)
    LinearLayout file;
    @Bind(R.id.view_more_panel_first_location)
    LinearLayout location;
    @Bind(R.id.view_more_panel_first_voice_to)
    LinearLayout voiceTo;
    private BaseActivity activity;

    private ChatView chatView;

    public MorePanelViewFirst(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_more_panel_first,this);
        ButterKnife.bind(this);
        // This cast fails for any host that is not a BaseActivity; registering here lets the panel
        // receive permission results from the start.
        activity = (BaseActivity) getContext();
        activity.setOnPermissionListener(this);
        img.setOnClickListener(this);
        photo.setOnClickListener(this);
        video.setOnClickListener(this);
        file.setOnClickListener(this);
        location.setOnClickListener(this);
        voiceTo.setOnClickListener(this);
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    /**
     * Pending-action flags. A click sets one before asking for permission, and each flag is
     * cleared when its action runs or when permission is refused.
     */
    private boolean isCAMERA,isSendImage,isVoiceToText,isLocation,isSendVideo;

    @Override
    public void onHavePermission() {
        // Each flag is checked separately, so if several were set before a grant, all of those
        // actions run in this order.
        if (isCAMERA){
            isCAMERA = false;
            chatView.sendPhoto();
        }
        if (isSendImage){
            isSendImage = false;
            chatView.sendImage();
        }
        if (isVoiceToText){
            isVoiceToText = false;
            chatView.sendVoiceTo();
        }
        if (isLocation){
            isLocation = false;
            chatView.sendLocation();
        }
        if (isSendVideo){
            isSendVideo = false;
            // The video dialog is shown through the activity's fragment manager, and the chat view
            // is passed only when show returns a dialog.
            VideoInputDialog dialog = VideoInputDialog.show(activity.getSupportFragmentManager());
            if (dialog!=null)
                dialog.setChatView(chatView);
        }
    }

    @Override
    public void onShowPermissionRationale() {

    }

    /**
     * 拒绝权限
     */
    @Override
    public void onRefusePermission() {
        isCAMERA = false;isSendImage = false;isVoiceToText = false;isLocation = false;isSendVideo = false;
    }

    @Override
    public void onClick(View v) {
        // The activity keeps a single permission listener, so re-registering on every click sends
        // the result to this panel even if another panel registered after it.
        BaseActivity activity = (BaseActivity) getContext();
        activity.setOnPermissionListener(this);
        switch (v.getId()){
            case R.id.view_more_panel_first_image:
                isSendImage = true;
                // The integer is a permission id handled by BaseActivity.checkPermission; the
                // video button sends 4 again as part of its list.
                activity.checkPermission(false,4);
                break;
            case R.id.view_more_panel_first_photo:
                isCAMERA = true;
                activity.checkPermission(false,5);
                break;
            case R.id.view_more_panel_first_video:
                // Video is offered only in a FragmentActivity, because the grant path needs
                // getSupportFragmentManager.
                if(getContext() instanceof FragmentActivity) {
                    isSendVideo = true;
                    List<Integer> permissionIdList = new ArrayList<>();
                    permissionIdList.add(5);  // 拍照权限
                    permissionIdList.add(3); // 录音权限
                    permissionIdList.add(4);
                    activity.checkPermission(permissionIdList);
                    //发送视频
                }
                break;
            case R.id.view_more_panel_first_file:
                // Sending a file needs no permission check, so it calls the chat view directly
                // without setting a flag.
                chatView.sendFile();
                //发送文件
                break;
            case R.id.view_more_panel_first_location:
                isLocation = true;
                activity.checkPermission(false,2);
                break;
            case R.id.view_more_panel_first_voice_to:
                isVoiceToText = true;
                activity.checkPermission(false,3);
                break;
        }
    }
}
