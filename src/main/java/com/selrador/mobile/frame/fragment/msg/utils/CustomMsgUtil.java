/*
 * Turns server main-list entries and locally stored company records into CompanyConversation
 * objects and hands them to CompanyConversationEvent to add, update or delete rows. getInstance
 * returns one shared instance but replaces the static context on every call, and that context is
 * used for string lookups. parseServiceData filters each entry, asks getCustonIcon for a display
 * name and icon, and skips entries it cannot describe. The add, update and delete helpers build a
 * company conversation from the CompanyT table by company ID.
 */
package com.selrador.mobile.frame.fragment.msg.utils;

import android.content.Context;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.msg.event.CompanyConversationEvent;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.message.MessageMainList;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.zoo.im.sapmodel.conversation.CompanyConversation;
import com.selrador.mobile.zoo.im.utils.SapTimLoginUtil;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 描    述：自定义消息处理类,包括服务器、公司会话
 *
 */

public class CustomMsgUtil
{

    /**
     * 百分百服务
     */
    public static final int MESSAGE_SERVCECODE = 10;
    /**
     * Static and overwritten by each getInstance call. addServiceData and getCustonIcon read it
     * for string resources.
     */
    private static Context context;
    private static CustomMsgUtil instance;
    /**
     * 公司
     */
    public static final int MESSAGE_COMANY = 0;
    /**
     * 个人
     */
    public static final int MESSAGE_PERSON = 1;
    /**
     * 好友
     */
    public static final int MESSAGE_NEWFRIEND = 2;
    /**
     * 商业伙伴
     */
    public static final int MESSAGE_BUSSNESS = 3;
    /**
     * 新的关注
     */
    public static final int MESSAGE_CONCERN = 11;
    /**
     * 群组
     */
    public static final int MESSAGE_GROUP = 12;


    public static CustomMsgUtil getInstance(Context mContext)
    {
        context = mContext;
        if (instance == null)
        {
            instance = new CustomMsgUtil();
        }
        return instance;
    }


    public void addServiceData()
    {
        // The service entry uses the fixed ID -1 with the company group type and a local icon.
        CompanyConversation serviceBean = new CompanyConversation(-1, MESSAGE_COMANY);
        serviceBean.setName("百分百目标达成");
        serviceBean.lastMessage = context.getString(R.string.im_application_tips);
        serviceBean.avatar = R.drawable.im_list_service_icon;
        // The time shown is the one stored by the previous call for this user; the stored time is
        // then set to now, so the next call shows this call's time. The read must stay before the
        // write.
        serviceBean.time = SapTimLoginUtil.getIMIMCustomerServiceTime(UserConfig.getInstance().getUserSign() + "");
        SapTimLoginUtil.setIMCustomerServiceTime(UserConfig.getInstance().getUserSign() + "", DateFormatUtils.getTimeStamp());
        CompanyConversationEvent.getInstance().onAddConversation(serviceBean);
    }


    public void parseServiceData(MessageMainList.ResponseNew result)
    {
        if (result != null)
        {
            List<MessageMainList.MainListResultBean> customDatas = result.Result;
            if (customDatas != null)
            {
            for (MessageMainList.MainListResultBean customData : customDatas)
            {

                // A company entry whose local record has isNetError == 1 is dropped. An entry with
                // no local record passes this check but is dropped later, because getCustonIcon
                // returns null for it.
                if (customData.GroupType == MESSAGE_COMANY)
                {
                    CompanyT companyT = DbUtils.query_Company_By_CompanyID(customData.CompanyID);
                    if (companyT != null && companyT.isNetError == 1)
                    {
                        LogUtils.Solterel("剔除掉公司网络错误的群消息");
                        continue;

                    }
                }


                    // A null model means the group type is not handled or the company is not in
                    // the local table, so the entry is skipped.
                    CustomModel model = getCustonIcon(customData.CompanyID, customData.GroupType, customData.Subject);
                    if (model != null)
                    {
                        CompanyConversation companyConversation = null;
                        // Group entries (type 12) also pass DocEntry to the constructor. Other
                        // types are built from company ID and group type only.
                        if(customData.GroupType==MESSAGE_GROUP)
                            companyConversation=new CompanyConversation(customData.CompanyID, customData.GroupType,customData.DocEntry);
                        else
                            companyConversation = new CompanyConversation(customData.CompanyID, customData.GroupType);
                        companyConversation.avatarUrl = model.iconUrl;
                        companyConversation.avatar = model.icon;
                        companyConversation.setName(model.name);
                        companyConversation.lastMessage = customData.MsgText;
                        companyConversation.DocEntry=customData.DocEntry;
                        companyConversation.ImageIndex=customData.ImageIndex;
                        companyConversation.Subject=customData.Subject;
                        companyConversation.pushID=customData.PushID;
                        // LastDate is parsed by Joda-Time and stored in seconds. For example, a
                        // parsed instant of 1500000000123 ms becomes 1500000000.
                        companyConversation.time = new DateTime(customData.LastDate).toDate().getTime() / 1000;
                        companyConversation.unreadNumber = customData.MsgCount;
                        CompanyConversationEvent.getInstance().onUpdateConversation(companyConversation);
                    }
                }
            }
        }
    }



    /**
     * 删除对话
     * @param CompanyID
     */
    public void deleteCompanyConversation(int CompanyID)
    {
        // Only the company ID and group type 0 are set on the object handed to the delete event.
        CompanyConversationEvent.getInstance().onDeleteConversation(new CompanyConversation(CompanyID, 0));
    }

    /**
     * 添加对话
     * @param CompanyID
     */
    public void addCompanyConversation(int CompanyID)
    {
       // Nothing is added when the company is missing from the local table.
       CompanyT temp= DbUtils.query_Company_By_CompanyID(CompanyID);
        if (temp!=null)
        {
            CompanyConversation companyConversation = new CompanyConversation(CompanyID, MESSAGE_COMANY);
            companyConversation.groupType = MESSAGE_COMANY;
            companyConversation.setName(temp.getShortName());
            companyConversation.avatarUrl = temp.getIconUrl();
            // A new company conversation starts with the current time and an empty last message.
            // updateCompanyConversation leaves both unset and sets isEditInfo instead.
            companyConversation.time = DateFormatUtils.getTimeStamp();
            companyConversation.lastMessage="";
            CompanyConversationEvent.getInstance().onAddConversation(companyConversation);
        }
    }

    /**
     * 更新对话
     * @param CompanyID
     */
    public void updateCompanyConversation(int CompanyID) {
        CompanyT temp = DbUtils.query_Company_By_CompanyID(CompanyID);
        if (temp != null) {
            CompanyConversation companyConversation = new CompanyConversation(CompanyID, MESSAGE_COMANY);
            companyConversation.groupType = MESSAGE_COMANY;
            companyConversation.setName(temp.getShortName());
            companyConversation.avatarUrl = temp.getIconUrl();
            companyConversation.isEditInfo = true;
            CompanyConversationEvent.getInstance().onUpdateConversation(companyConversation);
        }
    }



    /**
     * Holds what getCustonIcon resolves. Company rows use the remote iconUrl, other types use a
     * local resource in icon, and fields left unset stay null or 0.
     */
    class CustomModel
    {
        String name;
        int icon;
        String iconUrl;

        public CustomModel()
        {

        }

        public CustomModel(String name, int icon, String iconUrl)
        {
            this.name = name;
            this.icon = icon;
            this.iconUrl = iconUrl;
        }
    }

    /**
     * Maps a group type to a display name and icon. Company names and icon URLs come from
     * CompanyT, group conversations take the subject as their name, and the fixed types use string
     * resources through the static context. Returns null for an unhandled type or a company not
     * found locally.
     */
    private CustomModel getCustonIcon(int companyID, int groupType, String subject) {
        CustomModel customModel = new CustomModel();
        switch (groupType) {
            case MESSAGE_COMANY:
                CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
                if (companyT != null) {
                    customModel.name = companyT.getShortName();
                    customModel.iconUrl = companyT.IconUrl;
                } else {
                    customModel = null;
                }
                break;
            case MESSAGE_CONCERN:
                customModel.name = context.getString(R.string.im_new_concern);
                customModel.icon = R.mipmap.icon_msg_concern;
                break;
            case MESSAGE_GROUP:
                    customModel.name=subject;
                    customModel.icon=R.mipmap.icon_arrair_manager;
                break;
            case MESSAGE_PERSON:
                customModel.name = context.getString(R.string.im_person_thing);
                customModel.icon = R.drawable.im_list_schedule_icon;
                break;
            case MESSAGE_NEWFRIEND:
                customModel.name = context.getString(R.string.im_new_friend);
                customModel.icon = R.drawable.im_list_new_friend_icon;
                break;
            case MESSAGE_BUSSNESS:
                customModel.name = context.getString(R.string.im_bussness_friend);
                customModel.icon = R.drawable.im_list_business_partners_icon;
                break;
            case MESSAGE_SERVCECODE:
                customModel.name = context.getString(R.string.im_serive_code);
                customModel.icon = R.drawable.im_servce_code;
                break;
            default:
                customModel = null;
                break;
        }
        return customModel;
    }

}
