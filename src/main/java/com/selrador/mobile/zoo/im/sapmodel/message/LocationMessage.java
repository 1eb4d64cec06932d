/*
 * Wraps an IM SDK location message for the chat list. The coordinate constructor builds a new
 * message with one TIMLocationElem. When the message is drawn, the element's description is parsed
 * as JSON into LocMessage, and the place name and address fill the two lines of the map bubble.
 * onclick opens the location page with the address and coordinates, but only once the message has
 * been sent. save does nothing for this type.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.zoo.im.adapters.SapChatAdapter;
import com.selrador.mobile.zoo.spdmessage.utils.MessageSkipPageUtils;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

public class LocationMessage extends Message{
    public LocationMessage(TIMMessage message){
        this.message = message;
    }

    public LocationMessage(double longitude, double latitude, String desc){
        message = new TIMMessage();
        TIMLocationElem elem = new TIMLocationElem();
        elem.setLongitude(longitude);
        elem.setLatitude(latitude);
        elem.setDesc(desc);
        message.addElement(elem);
    }

    @Override
    public void showMessage(SapChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        // When the revoke check returns true, no map view or status is added.
        if (checkRevoke(viewHolder)) {
            return;
        }
        getBubbleView(viewHolder).addView(getFileView());
        showStatus(viewHolder);
    }

    private View getFileView(){
        // The cast assumes element 0 is a location element.
        TIMLocationElem e = (TIMLocationElem) message.getElement(0);
        View convertView = View.inflate(SpdApplication.getContext(), R.layout.message_map, null);
        TextView tv_title = (TextView) convertView.findViewById(R.id.message_spdtv_content);
        // The description is parsed twice, once for each line, and an unparsable description
        // leaves both lines empty.
        tv_title.setText(getLocMessageAoiName(e.getDesc()));
        TextView tv_title2 = (TextView) convertView.findViewById(R.id.message_spdtv_content2);
        tv_title2.setText(getLocMessageAddress(e.getDesc()));
        tv_title.setTextColor(ContextCompat.getColor(SpdApplication.getContext(), R.color.black));
        tv_title2.setTextColor(ContextCompat.getColor(SpdApplication.getContext(), R.color.black));
        return convertView;
    }

    public void onclick(Message message, Context context) {
        // This reads the element of the Message passed in, not of this instance, so callers must
        // pass a location message.
        TIMLocationElem e = (TIMLocationElem) message.message.getElement(0);
        // Clicks on messages that are still sending or have failed do nothing.
        if (message.message.status() == TIMMessageStatus.SendSucc){
            MessageSkipPageUtils.timshowLocationActivity(ActivityManagerUtils.getAppManager().currentActivity()
                    , getLocMessageAddress(e.getDesc()), e.getLatitude(), e.getLongitude());
        }
    }

    private String getLocMessageAoiName(String bean) {
        String aoiName = "";
        try {
            // Gson returns null for a null or empty description. The getAoiName call then throws,
            // the exception is caught, and the name stays empty, just as it does for malformed
            // JSON.
            LocMessage locMessage = GsonUtils.getInstance().fromJson(bean, LocMessage.class);
            aoiName = locMessage.getAoiName();
        } catch (Exception e) {
            // unparsable description: leave the name empty
        }
        return aoiName;
    }

    private String getLocMessageAddress(String bean) {
        String address = "";
        LocMessage locMessage;
        try {
            locMessage = GsonUtils.getInstance().fromJson(bean, LocMessage.class);
        } catch (Exception e) {
            return address;
        }
        // This guards the case where Gson returns null for a null or empty description; a JSON
        // value without DesAddress still yields null.
        if (locMessage != null) {
            address = locMessage.getDesAddress();
        }
        return address;
    }

    @Override
    public String getSummary() {
        // A revoke summary, when present, takes precedence over the location label.
        String summary = getRevokeSummary();
        if (summary == null) {
            summary = SpdApplication.mContext.getString(R.string.im_location);
        }
        return summary;
    }

    @Override
    public void save() {

    }
}
