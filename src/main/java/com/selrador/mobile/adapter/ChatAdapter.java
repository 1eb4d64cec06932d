/*
 * Turns T_OP2P chat messages into row views through MessageItem. Before building a row, it marks
 * each message as sent or received by comparing its UserSign with the current user. It sets a
 * content type from MediaType, fills the text and formatted time, and reports a read status for
 * the user's own messages. Rows are cached per position, and the full cache is cleared on
 * notifyDataSetChanged. updateSingleRow rebuilds one visible row in place.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.message.MessageItem;
import com.selrador.mobile.utils.DateUtils;
import com.selrador.mobile.vus.VuCallBack;

import java.util.List;

public class ChatAdapter extends BaseObjectListAdapter {
    /**
     * Static, so one status listener serves every ChatAdapter instance.
     */
    static VuCallBack<Integer> mMsgStatusCallBack;
    public ChatAdapter(Context mContext, List<T_OP2P> datas) {
        super(mContext, datas);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The passed convertView is ignored in favour of the cache. The message is still updated
        // on every call, even when a cached view is returned.
        convertView = cacheView.get(position);
        T_OP2P oi = (T_OP2P) mDates.get(position);
        //设置属性。

        if (oi.UserSign == Company.getInstance().userSign) {
            MessageItem.isSendMessage = true;
            oi.setMessageType(T_OP2P.MESSAGE_TYPE.SEND);
            
        } else {
            oi.setMessageType(T_OP2P.MESSAGE_TYPE.RECEIVER);
        }
        
        // MediaType 0 to 5 map to TEXT, IMAGE, VOICE, FILE and MAP. Type 3 and unknown values
        // leave the content type as it was.
        if (oi.MediaType == 0) {
            oi.setContentType(T_OP2P.CONTENT_TYPE.TEXT);
        } else if (oi.MediaType == 1) {
            oi.setContentType(T_OP2P.CONTENT_TYPE.IMAGE);
        } else if (oi.MediaType == 2) {
            oi.setContentType(T_OP2P.CONTENT_TYPE.VOICE);
        } else if (oi.MediaType == 3) {

        } else if (oi.MediaType == 4) {
            oi.setContentType(T_OP2P.CONTENT_TYPE.FILE);
        } else if (oi.MediaType == 5) {
            oi.setContentType(T_OP2P.CONTENT_TYPE.MAP);
        }
        oi.setContent(oi.Msg);// 用内用填充
        oi.setTime(DateUtils.getStringDate(oi.SendDate));
        // Status codes: IsRead 1 gives 1 and IsRead 2 gives 2. IsRead 0 gives 3 when the network
        // is connected and MessageSuccessed is 0, otherwise 2. For example, an unread message with
        // no network reports 2.
        if (oi.UserSign == Company.getInstance().userSign&&mMsgStatusCallBack!=null) {
            if (oi.IsRead==0) {
                if (HttpClient.isNetworkConnected(mContext)&&oi.MessageSuccessed==0) {
                    mMsgStatusCallBack.execute(3);
                }else{
                    mMsgStatusCallBack.execute(2);
                }
            }else if(oi.IsRead==1){
                mMsgStatusCallBack.execute(1);
            }else if(oi.IsRead==2){
                mMsgStatusCallBack.execute(2);
            }
         
        }
        
        // The MessageItem is built on every call but used only when no cached view exists.
        MessageItem messageItem = MessageItem.getInstance(mContext, oi);
        if (convertView == null) {
            messageItem.fillContent();
            convertView = messageItem.getRootView();
            cacheView.put(position, convertView);
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        cacheView.clear();
        super.notifyDataSetChanged();
    }
    public static void setMsgStatusCallBack(VuCallBack<Integer> mMsgStatusCallBack) {
        ChatAdapter.mMsgStatusCallBack = mMsgStatusCallBack;
    }
       /**
        * 真实更新某条数据
        */
       public void updateSingleRow(ListView listView, T_OP2P bean) {
           // With a null listView nothing happens. bean must not be null, because its equals is
           // called.
           if (listView != null) {
               int start = listView.getFirstVisiblePosition();
               int end = listView.getLastVisiblePosition();
               for (int i = start; i <= end; i++) {
                   T_OP2P item = (T_OP2P) listView.getItemAtPosition(i);
                   if (bean.equals(item)) {
                       // The child index is relative to the first visible row. With rows 10 to 15
                       // visible and a match at 12, the child is 2.
                       View view = listView.getChildAt(i - start);
                       // Removing the cache entry makes getView build and cache a new view for
                       // this position.
                       cacheView.remove(i);
                       getView(i, view, listView);
                       // This calls the base notify, not the override, so the other cached rows
                       // are kept.
                       super.notifyDataSetChanged();
                       break;
                   }
               }
           }
       }
       public void setList(List<T_OP2P> msgLists) {
           // Only swaps the list. The cached views stay until notifyDataSetChanged clears them.
           this.mDates=msgLists;
       }
}
