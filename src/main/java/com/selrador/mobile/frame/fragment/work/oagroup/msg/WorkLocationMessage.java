/*
 * Chat message that carries a map location. A received MsgBean is wrapped, while an outgoing one
 * packs the place name, address and coordinates into the attachment JSON held in FullText.
 * showMessage clears the row, adds the card from getLocationView and shows the send status.
 * Tapping the card opens the location screen with the stored coordinates.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.adapter.WorkChatAdapter;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgAttachmentBean;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.entity.GuideBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

public class WorkLocationMessage extends WorkMessage {


    public WorkLocationMessage(MsgBean msgBean) {
        this.message = msgBean;
    }

    /**
     * Builds an outgoing message at MsgSendStatus 1 with MediaType 5; lng and lat are stored as
     * given, without checks.
     */
    public WorkLocationMessage(String aoiName, String address, double lng, double lat) {
        message = new MsgBean();

        message.TextType = 1;
        message.UserSign = UserConfig.getInstance().getUserSign();
        message.UserName = UserConfig.getInstance().getUserName();
        message.MsgSendStatus = 1;
        message.UniqueId = DateFormatUtils.getSysTimeStamp();
        message.CreateDate = DateFormatUtils.getCurUTCDate();


        MsgAttachmentBean msgAttachmentBean = new MsgAttachmentBean();

        msgAttachmentBean.ParseVer = 1;
        msgAttachmentBean.BaseParseVer = 1;
        msgAttachmentBean.MediaType = 5;
        msgAttachmentBean.AoiName = aoiName;
        msgAttachmentBean.Address = address;
        msgAttachmentBean.Lng = lng;
        msgAttachmentBean.Lat = lat;

        // Only FullText carries the location, so getLocationView has to parse it back on every
        // bind.
        message.FullText = GsonUtils.toJson(msgAttachmentBean);

    }

    @Override
    public void showMessage(WorkChatAdapter.ViewHolder holder, Context context) {
        clearView(holder);

        getBubbleView(holder).addView(getLocationView());
        showStatus(holder);

    }

    /**
     * 定位view
     *
     */
    private View getLocationView() {

        // A new card is inflated from the application context on every call.
        View poi_view = View.inflate(SpdApplication.getContext(), R.layout.message_map, null);

        TextView tv_title = (TextView)poi_view.findViewById(R.id.message_spdtv_content);
        TextView tv_title2 = (TextView)poi_view.findViewById(R.id.message_spdtv_content2);

        String fullText = message.FullText;
        if (!TextUtils.isEmpty(fullText)) {

            final MsgAttachmentBean attachmentBean = GsonUtils.getInstance().fromJson(fullText, MsgAttachmentBean.class);
            // If FullText is empty or does not parse, the card keeps its layout defaults and gets
            // no click handler.
            if (attachmentBean != null) {
                tv_title.setTextColor(ContextCompat.getColor(SpdApplication.getContext(), R.color.black));
                tv_title2.setTextColor(ContextCompat.getColor(SpdApplication.getContext(), R.color.black));
                tv_title.setText(attachmentBean.AoiName);
                tv_title2.setText(attachmentBean.Address);

                // The handler sits on the card rather than the bubble and captures the parsed
                // bean, so a tap uses the values read when the row was bound.
                poi_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity activity = ActivityManagerUtils.getAppManager().currentActivity();
                        if (activity != null) {
                            // GuideBean takes latitude before longitude, the reverse of the
                            // constructor's lng, lat order; nothing opens when there is no current
                            // activity.
                            StartUtils.GoShowLocation(activity, SpdApplication.mContext.getString(R.string.im_message_location_info), new GuideBean(attachmentBean.Lat, attachmentBean.Lng, attachmentBean.Address));
                        }
                    }
                });
            }

        }



        return poi_view;
    }


    /**
     * Location messages give no summary text; null is returned.
     */
    @Override
    public String getSummary() {
        return null;
    }

    /**
     * save does nothing for this type.
     */
    @Override
    public void save() {

    }
}
