/*
 * Wraps a Tencent IM TIMMessage that carries custom JSON data, either building an outgoing typing
 * action or reading element 0 of an incoming message into a TYPING or INVALID type. Display and
 * summary both go through hanleadd, which joins the text elements but keeps the result only when a
 * custom element parses to an object whose T field is 0. The second constructor casts element 0 to
 * a custom element without checking, so it must receive a message of that shape.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

import android.content.Context;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.zoo.im.adapters.SapChatAdapter;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessage extends Message {
    /**
     * Value of the userAction key for a typing action; the builder writes it and parse compares
     * against it.
     */
    final private int TYPE_TYPING   = 14;
    private Type  type;
    private String data;

    public CustomMessage(Type type) {
        message = new TIMMessage();
        String data = "";
        JSONObject dataJson = new JSONObject();
        try {
            // Only TYPING fills data, so any other type sends a custom element holding the bytes
            // of an empty string.
            switch (type) {
                case TYPING:
                    dataJson.put("userAction", TYPE_TYPING);
                    dataJson.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    data = dataJson.toString();
                    break;
            }

        } catch (JSONException e) {
        }
        // The element is added even when JSON building threw, with data still empty.
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    public CustomMessage(TIMMessage message) {
        this.message = message;
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        parse(elem.getData());
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    private void parse(byte[] data)
    {
        // INVALID is set first, so bytes that fail to decode, a missing userAction key or an
        // unknown action all leave the message INVALID.
        type = Type.INVALID;
        try {
            String str = new String(data,"UTF-8");
            JSONObject jsonObj = new JSONObject(str);
            int action = jsonObj.getInt("userAction");
            switch (action)
            {
                case TYPE_TYPING:
                    type = Type.TYPING;
                    this.data = jsonObj.getString("actionParam");
                    // An actionParam equal to the end marker string turns the type back to
                    // INVALID.
                    if (this.data.equals("EIMAMSG_InputStatus_End")) {
                        type = Type.INVALID;
                    }
                    break;
                default:
                    break;
            }
        } catch (IOException | JSONException e) {
        }
    }

    @Override
    public void showMessage(SapChatAdapter.ViewHolder viewHolder, Context context) {
        String temp = hanleadd();

        // clearView and the new bubble run only when there is text, so an empty result leaves the
        // row as it was.
        if (!temp.equals(""))
        {
            clearView(viewHolder);
            View convertView=View.inflate(SpdApplication.getContext(), R.layout.message_text,null);
            TextViewFixTouchConsume tv = (TextViewFixTouchConsume) convertView.findViewById(R.id.message_text_content);

            tv.setText(temp);
            getBubbleView(viewHolder).addView(convertView);
            showStatus(viewHolder);
        }
    }

    @Override
    public String getSummary() {
        String temp = hanleadd();
        // Empty text falls back to the generic new-message string.
        if (temp.equals("")) {
            temp = SpdApplication.mContext.getString(R.string.im_you_have_new_message);
        }
        return temp;
    }

    @Override
    public void save() {}

    /**
     * Text elements are appended in order, and each custom element is parsed as Tappove, with the
     * last successful parse kept. Example: Text "a", Custom {"T":0}, Text "b" gives "ab", while
     * {"T":1} or no custom element at all gives "".
     */
    public  String hanleadd() {
        String strcontext = "";
        Tappove reslut = null;
        for(int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            switch (elem.getType()) {
                case Text:
                    TIMTextElem text = (TIMTextElem) message.getElement(i);
                    strcontext += text.getText();
                    break;

                case Custom:
                    TIMCustomElem e = (TIMCustomElem) message.getElement(i);
                    try {
                        String strdata = new String(e.getData(), "UTF-8");
                        if (strdata != null)
                            reslut = GsonUtils.getInstance().fromJson(strdata, Tappove.class);
                    } catch (Exception ex) {

                    }
                    break;

                default:

                    break;
            }
        }
        if (reslut == null || reslut.getT() != 0)
            strcontext = "";
        return strcontext;
    }

    /**
     * Target type for the custom element JSON; only its T field is read.
     */
    class  Tappove{

        int T;

        public int getT() {
            return T;
        }

        public void setT(int t) {
            T = t;
        }
    }
    public enum Type
    {
        TYPING,
        INVALID
    }
}
