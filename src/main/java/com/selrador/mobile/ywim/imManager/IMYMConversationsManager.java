/*
 * Wraps the IM SDK conversation service to find, list, delete and describe conversations. Each
 * method that uses the service first calls checkConversationService, which reloads the static
 * service reference from the current login kit. Helpers split conversations by body type: P2P
 * bodies give a contact user id and show name, and tribe bodies give a tribe id and name.
 * getRecentContactsReturn joins the P2P list with local user records. The unread and delete
 * methods scan the whole conversation list by id suffix or by type.
 */
package com.selrador.mobile.ywim.imManager;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.selrador.mobile.bean.RecentContacts;
import com.selrador.mobile.bean.RecentContactsReturn;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 云旺返回的联系人，包含云旺两人回话对象YWConversation 的相关处理
 */
public class IMYMConversationsManager {

    /**
     * Singleton instance, created lazily by getInstance.
     */
    private static IMYMConversationsManager mIMYMConversationsManager;

    /**
     * Shared by the instance and the static methods, and overwritten by each
     * checkConversationService call.
     */
    private static IYWConversationService mConversationService;


    public static IMYMConversationsManager getInstance() {
        if (mIMYMConversationsManager == null) {
            synchronized (IMYMConversationsManager.class) {
                if (mIMYMConversationsManager == null) {
                    mIMYMConversationsManager = new IMYMConversationsManager();
                }
            }
        }
        return mIMYMConversationsManager;
    }

    private static void checkConversationService() {
        // Called at the start of each method that reads mConversationService, so no method relies
        // on an earlier fetch.
        mConversationService = ImYWLoginUtils.getInstance().getYWIMKit().getConversationService();

    }


    public IYWConversationService getIYWConversationService() {
        checkConversationService();
        return mConversationService;
    }



    /**
     * 系统 会话回话
     * @return
     */
    public YWConversation getSystemUserConversation() {
        YWConversation sysConversation = null;
        checkConversationService();
        // The system conversation is the first one whose id ends in "systemuser". The result stays
        // null when none matches or the list is null.
        List<YWConversation> conversations = mConversationService.getConversationList();

        if (conversations != null) {
            for (int i = 0; i < conversations.size(); i++) {
                YWConversation yw = conversations.get(i);
                if (yw.getConversationId().endsWith("systemuser")) {
                    sysConversation = yw;
                    break;
                }
            }
        }
        return sysConversation;
    }

    /**
     *  得到 私聊YWConversation 列表
     * @return 列表
     */
    public List<YWConversation> getP2PYWConversationList() {
        checkConversationService();
        List<YWConversation> ywConversations = mConversationService.getConversationList();
        List<YWConversation> ywConversationsp2p=new ArrayList<>();
        // The result is never null but may be empty. Only P2P conversations are kept, in the order
        // the service returned them.
        if (ywConversations != null && ywConversations.size() >=1) {
            for (YWConversation item:ywConversations){
                if(item.getConversationType()== YWConversationType.P2P){
                    ywConversationsp2p.add(item);
                }
            }
        }
        return ywConversationsp2p;
    }

    /**
     * 私聊 得到登录账号
     *
     * @return String YWUserid
     */
    public String getYwUserId(YWConversation conversation) {
        // Precondition: the conversation must be P2P, because the body is cast without a type
        // check.
        YWP2PConversationBody body = (YWP2PConversationBody) conversation.getConversationBody();
        IYWContact friend = body.getContact();
        return friend.getUserId();
    }

    /**
     * 得到conversationId 得到私聊对话
     *
     * @param conversationId 会话id
     * @return YWConversation
     */
    public YWConversation getConversation(String conversationId) {
        checkConversationService();
        return mConversationService.getConversationByConversationId(conversationId);
    }


    /**
     * 得到conversationId 得到 YWconversation
     *
     * @return
     */
    public YWConversation getYWConversation(YWMessage mMessage) {
        checkConversationService();
        String conversationId = mMessage.getConversationId();
        IYWConversationService conversationService = mConversationService;
        YWConversation conversation = null;
        // The id comes from the message, and a null service leaves the result null.
        if (null != conversationService) {
            // 自定义会话界面，收到一条消息的时候，要判断下它是否是当前会话
            conversation = mConversationService.getConversationByConversationId(conversationId);
        }
        return conversation;
    }

    /**
     * 删除 YWConversation
     *
     * @param conversation
     */
    public void deleteYWConversation(YWConversation conversation) {
        // Goes through getIYWConversationService so the service reference is refreshed before
        // deleting.
        getIYWConversationService().deleteConversation(conversation); // 删除
    }

    /**
     * 得到群对话  YWTribe
     *
     * @param conversation
     * @return YWTribe
     */
    public YWTribe getYWTribe(YWConversation conversation) {
        YWTribe tribe = null;
        YWConversationBody body = conversation.getConversationBody();
        // FIXME 根据conversationid区分body的类型
        if (body instanceof YWTribeConversationBody) {
            tribe = ((YWTribeConversationBody) body).getTribe();
        }
        return tribe;
    }

    /**
     * TribeConversation
     *
     * @param tribeId 得到群对象
     */
    public YWConversation getTribeConversation(long tribeId) {
        checkConversationService();
        return mConversationService.getTribeConversation(tribeId);
    }

    public static String getUserIdFromYWConversation(YWConversation conversation) {
        String userId = null;
        YWConversationBody body = conversation.getConversationBody();
        // FIXME 根据conversationid区分body的类型
        if (body instanceof YWP2PConversationBody) {
            userId = ((YWP2PConversationBody) conversation.getConversationBody()).getContact().getUserId();
        } else {
            long tribeId = ((YWTribeConversationBody) conversation.getConversationBody()).getTribe().getTribeId();
            userId = String.valueOf(tribeId);
        }
        return userId;
    }


    /**
     * 取得回话的title
     * @param userId
     * @param conversation
     */
    public static String getTitleFromYWConversation(final String userId, YWConversation conversation) {
        String title = "";
        // P2P-only, like getYwUserId.
        YWP2PConversationBody yYWP2PConversationBody = (YWP2PConversationBody) conversation.getConversationBody();
        String appkey = yYWP2PConversationBody.getContact().getAppKey();
        // The body's own show name wins. Otherwise the contact service is asked for a profile
        // using userId and the body's app key, and the result is an empty string if that profile
        // has no name.
        if (!TextUtils.isEmpty(yYWP2PConversationBody.getContact().getShowName())) {
            title = yYWP2PConversationBody.getContact().getShowName();
        } else {
            YWIMKit kit = ImYWLoginUtils.getInstance().getYWIMKit();
            IYWContact contact =
                    kit.getContactService().getContactProfileInfo(userId,
                            appkey);
            if (contact != null && !TextUtils.isEmpty(contact.getShowName())) {
                title = contact.getShowName();
            }
        }
        return title;
    }

    /**
     * 群的标题
     * @param conversation
     * @return
     */
    public static String getOtherChattingTitleFromConversation(YWConversation conversation) {
        String title = "";
        // Conversations that are not tribes get an empty title.
        if (conversation.getConversationBody() instanceof YWTribeConversationBody) {
            YWTribe tribe =
                    ((YWTribeConversationBody) conversation.getConversationBody()).getTribe();
            title = tribe.getTribeName();
            long tribeId = tribe.getTribeId();
            // An empty name, or one equal to the tribe id, is shown as the id itself.
            if (TextUtils.isEmpty(title) || title.equalsIgnoreCase(String.valueOf(tribeId))) {
                title = String.valueOf(tribeId);
            }

            int memberCount = tribe.getMemberCount();
            // The member count is appended here, and long names are shortened by
            // cutOutTitleString.
            title = cutOutTitleString(title, memberCount);

        }
        return title;
    }

    /**
     * 标题 长度剪切
     * @param title
     * @param memberCount
     * @return
     */
    @NonNull
    public static String cutOutTitleString(String title, int memberCount) {
        // A null title becomes just the count, for example "(0)".
        if (title == null) {
            title = "(" + memberCount + ")";
        } else {
            int ChattingLengh = title.length();
            // Titles over 12 characters keep the first 5 and the last 3 with "..." between them:
            // "ABCDEFGHIJKLMNO" with 8 members gives "ABCDE...MNO(8)". Titles of 12 characters or
            // fewer are kept whole. The count is appended only when it is not zero.
            if (ChattingLengh > 12) {
                if (memberCount != 0) {
                    title = title.substring(0, 5) + "..." + title.subSequence(ChattingLengh - 3, ChattingLengh) + "(" + memberCount + ")";
                } else {
                    title = title.substring(0, 5) + "..." + title.subSequence(ChattingLengh - 3, ChattingLengh);
                }
            } else {
                if (memberCount != 0) {
                    title = title + "(" + memberCount + ")";
                }
            }
        }
        return title;
    }

    /**
     * 得到S_p用户对象，私聊列表
     * @return RecentContactsReturn
     */
    public RecentContactsReturn getRecentContactsReturn(){
       RecentContactsReturn recentContactsReturn = new RecentContactsReturn();
       List<YWConversation> ywConversations= getP2PYWConversationList();
       List<RecentContacts> recentContacts=new ArrayList<>();
       if (ywConversations!=null&&ywConversations.size()>0){
           for(YWConversation itYWConversation:ywConversations){
               RecentContacts mRecentContacts=new RecentContacts();
               String imUserIdwr =getYwUserId(itYWConversation);//得到YwUserID
               mRecentContacts.imUserId = imUserIdwr;

               mRecentContacts.conversation = itYWConversation;

               // Conversations whose user id has no local T_OUSI record are left out of the
               // result.
               T_OUSI user=DbUserUtils.getUserByImID(imUserIdwr);
               if (user!=null){
                   mRecentContacts.UserSign = user.UserSign;
                   // LastDate is always blank here.
                   mRecentContacts.LastDate = "";

                   recentContacts.add(mRecentContacts);
               }
           }
       }
        // Items are set even when the list is empty.
        recentContactsReturn.setItems(recentContacts);
       return recentContactsReturn;
   }


    /**
     * 云旺接口封装 会话未读
     * @return int 未消息数目， 去掉系统消息的数目
     */
    public int allConversationUnread() {
        checkConversationService();
        int c = 0;
        List<YWConversation> conversationsd = mConversationService.getConversationList();
        if (conversationsd != null) {
            for (int i = 0; i < conversationsd.size(); i++) {
                YWConversation yw2 = conversationsd.get(i);
                // Conversations ending in "systemuser" are skipped, so the system conversation's
                // unread count is not part of the total.
                if (yw2.getConversationId().endsWith("systemuser")) {
                } else {
                    c += yw2.getUnreadCount();
                }
            }
        }
        return c;
    }



    /*删除所有含有自定义视图的会话*/
    public void deleteAllCustomViewConversation(){
        checkConversationService();
        List<YWConversation> ywConversations = mConversationService.getConversationList();
         if (ywConversations != null && ywConversations.size() >=1) {
             for (YWConversation item:ywConversations){
                 // Deletes while iterating the list the service returned, removing each
                 // CustomViewConversation found.
                 if(item.getConversationType()==YWConversationType.CustomViewConversation){
                     Log.e("roys","delete ："+item.getConversationId());
                     mConversationService.deleteConversation(item);
                 }
             }
         }
    }
    /*删除第一个会话ID以-999结尾的会话*/
    public static void deleteConversation(){
        checkConversationService();
        List<YWConversation> ywConversations = mConversationService.getConversationList();
        if (ywConversations != null && ywConversations.size() >=1) {
            for (YWConversation item:ywConversations){
                // Only the first match is deleted; break ends the scan.
                if(item.getConversationId().endsWith("-999")){
                    mConversationService.deleteConversation(item);
                    break;
                }
            }
        }
    }
}
