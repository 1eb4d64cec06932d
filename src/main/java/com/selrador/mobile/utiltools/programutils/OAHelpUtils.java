/*
 * Maps OA module descriptors to icons in two forms: local mipmap resource ids chosen from fixed
 * switch tables, and image URLs looked up in the database. getOAIcon picks a table by module type,
 * where -1 means no local icon; most tables give the failed icon for unknown keys. The URL path
 * goes through getIconByFormID or getIconByImageIndex, using getIconByTemplateID when needed, and
 * resolves an image index against the configured download server. Two lazily created static maps
 * cache URLs by image index and image ids by template id, and only successful lookups are stored.
 */
package com.selrador.mobile.utiltools.programutils;

import android.text.TextUtils;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.IconT;
import com.selrador.mobile.module.table.TemplateIconT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.HashMap;
import java.util.Map;

public class OAHelpUtils {


    /**
     * 获取图标，根据模块类型获取图标
     * @param ModuleType        模块类型
     * @param OAOrderType       模块为业务单据时有效
     * @param ProjectID         模块为项目时有效
     * @param ImageIndex        配置的图标
     * @param TemplateType      普通表单
     * @param ProjectFormID     普通表单的分类
     * @param TemplateID        分类部分固定的模版ID
     */
    public static int getOAIcon(int ModuleType,int OAOrderType,int ProjectID,int ImageIndex,int TemplateType,int ProjectFormID,int TemplateID){
        int Icon;
        // Module type 0 uses the form category when TemplateType is 1, then the project id when it
        // is non-zero, and otherwise has no icon. Types 1 and 3 never get a local icon.
        if(ModuleType == 0){
            if(TemplateType == 1)
                Icon = getIconByProjectFormID(ProjectFormID, TemplateID);
            else if (ProjectID != 0)
                Icon = getIconByProjectID(ProjectID);
            else
                Icon = -1;
        }else if(ModuleType == 1){
            Icon = -1;
        }else if(ModuleType == 2){
            Icon = getIconByOrderType(OAOrderType);
        }else if(ModuleType == 3){
            Icon = -1;
        }else {
            // Any other module type first asks the form-specific table, which answers -1 unless it
            // has an override, and then falls back to the plain order-type icon. Order type 107
            // gets the override on form 90002 and the tracking icon everywhere else.
            if (getIconByOrderType(OAOrderType, ProjectFormID) == -1){
                Icon = getIconByOrderType(OAOrderType);
            }else {
                Icon = getIconByOrderType(OAOrderType,ProjectFormID);
            }
        }
        return Icon;
    }

    private static int getIconByTemplateID(int OAOrderType, int TemplateID){
        int icon;
        switch (TemplateID){
            case 0:      //业务单据的表单
                icon = getIconByOrderType(OAOrderType);
                break;
            default:
                icon = -1;
                break;
        }
        return icon;
    }
    //普通表单的分类
    public static int getIconByProjectFormID(int ProjectFormID, int TemplateID) {
        // Unknown category ids get the failed icon, so this table never returns -1; ids 0 and
        // 29011 share the generic icon.
        int icon;
        switch (ProjectFormID) {
            case 29008:         // 报销
                icon = R.mipmap.icon_approval_cash_expenses;
                break;
            case 29009:         // 借款
                icon = R.mipmap.icon_approval_borrow_money;
                break;
            case 29012:         //请假
                icon = R.mipmap.icon_approval_off_work;
                break;
            case 29013:         //付款
                icon = R.mipmap.icon_approval_payment;
                break;
            case 29014:         //出差
                icon = R.mipmap.icon_approval_business_trip;
                break;
            case 33001:         //绩效面谈表
                icon = R.mipmap.icon_score;
                break;
            case 0:             //通用
            case 29011:         //其它
                icon = R.mipmap.frg_work_home_icon_permission;
                break;
            default:            //自定义
                icon = R.mipmap.frg_work_home_icon_failed;
                break;
        }
        return icon;
    }
    /**
     * 获取图标，根据项目ID获取图标
     *
     * @param ProjectID 项目ID
     */
    private static int getIconByProjectID(int ProjectID) {
        // Known project ids here are negative built-in entries; any other id, including every
        // positive one, gets the failed icon.
        int icon;
        switch (ProjectID) {
            case -1:            //客户
                icon = R.mipmap.icon_client;
                break;
            case -2:            //联系人
                icon = R.mipmap.icon_contacts;
                break;
            case -3:            //项目
                icon = R.mipmap.icon_project;
                break;
            case -4:            //签到
                icon = R.mipmap.icon_sign_out;
                break;
            case -5:            //知识库
                icon = R.mipmap.icon_knowledge;
                break;
            case -6:            //催单
                icon = R.mipmap.frg_work_home_icon_police;
                break;
            case -7:            //支付
                icon = R.mipmap.icon_pay;
                break;
            case -8:            //物流
                icon = R.mipmap.icon_logistics;
                break;
            case -9:            //货物跟踪
                icon = R.mipmap.icon_order_tracking;
                break;
            case -10:           //开票
                icon = R.mipmap.icon_order_ticket;
                break;

            case -11:           //发现
                icon = R.mipmap.icon_ic;
                break;
            case -12:           //任务
                icon = R.mipmap.icon_scan_task;
                break;
            case -13:           //应收账款
                icon = R.mipmap.icon_arrair_manager;
                break;
            case -29:           //绩效面谈表
                icon = R.mipmap.icon_score;
                break;
            default:            //失败
                icon = R.mipmap.frg_work_home_icon_failed;
                break;
        }

        return icon;
    }

    /**
     * 获取图标，根据单据类型
     *
     * @param OrderType 单据类型
     */
    public static int getIconByOrderType(int OrderType) {
        int iconURl;
        // Order types 24 and 25 return -1, which getOAIcon passes on as no icon. Unknown types get
        // the failed icon instead.
        switch (OrderType) {
            case 2:
                iconURl = R.mipmap.frg_work_home_icon_permission;
                break;
            case 6:
                iconURl = R.mipmap.frg_work_home_icon_task;
                break;
            case 12:
                iconURl = R.mipmap.frg_work_home_icon_daily;
                break;
            case 15:
                iconURl = R.mipmap.frg_work_home_icon_attendance;
                break;
            case 16:
                iconURl = R.mipmap.frg_work_home_icon_schedule;
                break;
            case 21:
                iconURl = R.mipmap.frg_work_home_icon_notice;
                break;
            case 22:
                iconURl = R.mipmap.frg_work_home_icon_six_things;
                break;
            case 23:
                iconURl = R.mipmap.frg_work_home_icon_visitor;
                break;
            case 26:
                iconURl = R.mipmap.icon_broadcast;
                break;
            case 17:
                iconURl = R.mipmap.icon_backlog;
                break;
            case 18:
                iconURl = R.mipmap.icon_remind;
                break;
            case 10:                            //赞
                iconURl = R.mipmap.icon_priase;
                break;
            case 11:                            //转发
                iconURl = R.mipmap.frg_work_home_icon_share;
                break;
            case 8:                             //评论
                iconURl = R.mipmap.icon_comments;
                break;
            case 200:
                iconURl = R.mipmap.icon_pay;           //支付
                break;
            case 107:
                iconURl = R.mipmap.icon_order_tracking;   //货物跟踪
                break;
            case 1:
                iconURl = R.mipmap.frg_work_home_icon_police;     //物流
                break;

            case 103:
                iconURl = R.mipmap.icon_new_colleague;     //新同事加入
                break;
            case 108:
                iconURl = R.mipmap.icon_order_frogin_message; //货物信息
                break;
            case 109:
                iconURl = R.mipmap.icon_company_bind;
                break;
            case 20:
                iconURl = R.mipmap.message_targe_task;     //目标创新任务
                break;
            case 111:
                iconURl = R.mipmap.icon_msg_concern;   //动态消息的关注
                break;

            case 24:
                iconURl = -1;   //会议计划
                break;
            case 25:
                iconURl = -1;   //会议
                break;
            default:
                iconURl = R.mipmap.frg_work_home_icon_failed;
                break;
        }
        return iconURl;
    }

    /**
     * 获取图标，根据单据类型
     *
     * @param OrderType 单据类型
     */
    public static int getIconByOrderType(int OrderType, int formId) {
        // Starts at -1 so that every combination without an override reports none, which getOAIcon
        // relies on to fall back.
        int iconURl = -1;
        if (formId == 90002) {         //促销单
            switch (OrderType) {
                case 107:
                    iconURl = R.mipmap.icon_ic;
                    break;
            }
        }
        return iconURl;
    }

    /**
     * 获取图标，根据FormID获取图标
     *
     * @param formID 分类ID
     */
    public static String getIconByFormID(int formID) {
        int ImageIndex = 0;
        // Searches the module list held by WorkOAData, and the index stays 0 if nothing matches.
        // Type 0 entries are compared directly; type 1 entries are folders whose FolderItems are
        // searched. Integer.parseInt throws NumberFormatException when a FormID is not a number.
        if (WorkOAData.get().workModuleBean.size() > 0) {
            for (WorkHomeUIBean.WorkModuleBean moduleBean : WorkOAData.get().workModuleBean) {
                if (moduleBean.ItemType == 0) {
                    if (Integer.parseInt(moduleBean.FormID) == formID) {
                        ImageIndex = moduleBean.ImageIndex;
                        break;
                    }
                } else if (moduleBean.ItemType == 1) {
                    // This break ends only the folder's scan, so the outer loop goes on and a
                    // later match replaces ImageIndex. A direct match ends the whole search.
                    for (WorkHomeUIBean.WorkModuleBean beans : moduleBean.FolderItems) {
                        if (Integer.parseInt(beans.FormID) == formID) {
                            ImageIndex = beans.ImageIndex;
                            break;
                        }
                    }
                }
            }
        }
        // The result is a URL, or null when the index has no database row.
        return getIconByImageIndex(3, ImageIndex);
    }

    /**
     * 获取图标，根据图标ID获取图标
     *
     * @param ImageIndex 图标ID
     */
    public static String getIconByImageIndex(int ImageIndex) {
        return getIconByImageIndex(3, ImageIndex);
    }

    public static String getIconByImageIndex(int type, int ImageIndex, int templateID) {
        // A non-zero index is resolved directly. With zero, the template's stored image id is used
        // instead, and that id is also 0 when the template has no row.
        return (ImageIndex != 0 ? getIconByImageIndex(type, ImageIndex) : getIconByImageIndex(2, getIconByTemplateID(templateID)));
    }

    /**
     * Maps an image index to its full icon URL and is filled by getIconByImageIndex. Keys do not
     * include the type, and each URL keeps the download server that was configured when it was
     * first built.
     */
    private static Map<Integer, String> iconCache;

    /**
     * 获取图标，根据图标ID获取图标
     *
     * @param ImageIndex 图标ID
     */
    public static String getIconByImageIndex(int type, int ImageIndex) {
        if (iconCache == null) {
            iconCache = new HashMap<>();
        }
        // An empty or absent cache entry triggers a database query. A missing row returns null and
        // stores nothing, so that index is queried again on every call.
        String cacheIcon = iconCache.get(ImageIndex);
        if (TextUtils.isEmpty(cacheIcon)) {
            IconT iconT = DbUtils.query_Company_Icon_By_ImageIndex(ImageIndex);
            if (iconT != null) {
                // The URL is the download server, then "/", then the stored relative ImageUrl.
                cacheIcon = UserConfig.getInstance().getDownLoadServer() + "/" + iconT.ImageUrl;
                iconCache.put(ImageIndex, cacheIcon);
            } else {
                cacheIcon = null;
            }
        }
        return cacheIcon;
    }

    /**
     * Maps a template id to an image id and is filled by getIconByTemplateID. The key leaves out
     * the company id used in the query, so a cached value is returned whatever the current company
     * is.
     */
    private static Map<Integer, Integer> templateIconCache;

    /**
     * 获取图标，根据图标模版ID获取图标
     *
     * @param TemplateID 图标模版ID
     */
    public static int getIconByTemplateID(int TemplateID) {
        int icon = 0;
        if (templateIconCache == null) {
            templateIconCache = new HashMap<>();
        }
        // Cached ids return at once; misses query by the current company and the template. When no
        // row exists, 0 is returned and not cached.
        if (templateIconCache.containsKey(TemplateID)) {
            return templateIconCache.get(TemplateID);
        }
        TemplateIconT templateIconT = DbUtils.query_TemplateIconT_By_CompanyID_TemplateID(UserConfig.getInstance().getCompanyConfig().CompanyID, TemplateID);
        if (templateIconT != null) {
            icon = templateIconT.ImageID;
            templateIconCache.put(TemplateID, icon);
        }
        return icon;
    }
}
