/*
 * Reply shape for the menu layout: Result holds UserSign, CompanyID and a list of Items. In the
 * sample, ItemType 1 is a module and ItemType 2 is a folder whose FolderItems list the modules
 * inside it. Folder children use FolderItemsBean, which has no ItemType, FolderID or FolderItems,
 * so folders nest only one level deep. Modules at both levels can carry TemplateList entries.
 * Every class overrides toString to print its fields.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/*** 基本信息 再登录界面获取布局请求 获取菜单*/
public class AccountInfoGetLayout {

    public static class Response extends BaseBeanResponse {
        /**
         * UserSign : 675309731014656
         * CompanyID : 8
         * LastTimeStamp : 0
         * Items : [{"ItemType":1,"ModuleCode":"FA0102","ModuleType":-1,"ImageIndex":53,"ProjectID":0,"OAOrderType":0,"FormID":"FA0102","ModuleName":"生产入库订单","FolderID":0,"TemplateList":[],"FolderItems":[]},{"ItemType":2,"ModuleCode":"Folder1","ModuleType":-1,"ImageIndex":-1,"ProjectID":0,"OAOrderType":0,"FormID":"","ModuleName":"分组1","FolderID":6170209621522561,"TemplateList":[],"FolderItems":[{"ModuleCode":"FA0105","ModuleType":-1,"ImageIndex":72,"ProjectID":0,"OAOrderType":0,"FormID":"FA0105","ModuleName":"组装单","TemplateList":[]}]},{"ItemType":2,"ModuleCode":"Folder1","ModuleType":-1,"ImageIndex":-1,"ProjectID":0,"OAOrderType":0,"FormID":"","ModuleName":"分组1","FolderID":6170203517722625,"TemplateList":[],"FolderItems":[]}]
         */

        public GetLayoutResultBean Result;

        /**
         * Code is printed bare while Msg is wrapped in quotes; Result prints through
         * GetLayoutResultBean.toString.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"Code\":" + Code +
                    ",\"Msg\":\"" + Msg + '\"' +
                    ",\"reslut\":" + Result + "" +
                    '}';
        }
    }

    public static class GetLayoutResultBean {
        public long UserSign;
        public int CompanyID;
        public int LastTimeStamp;
        public List<ItemsBean> Items;

        @Override
        public String toString() {
            // Items prints through List.toString, which calls ItemsBean.toString on each entry, so
            // the whole tree, folders and templates included, comes out on one line.
            return "{" +
                    "UserSign=" + UserSign +
                    ", CompanyID=" + CompanyID +
                    ", LastTimeStamp=" + LastTimeStamp +
                    ", Items=" + Items +
                    '}';
        }
    }

    public static class ItemsBean {
        /**
         * ItemType : 1
         * ModuleCode : FA0102
         * ModuleType : -1
         * ImageIndex : 53
         * ProjectID : 0
         * OAOrderType : 0
         * FormID : FA0102
         * ModuleName : 生产入库订单
         * FolderID : 0
         * TemplateList : []
         * FolderItems : []
         */

        public int ItemType;
        /**
         * In the sample, a module's ModuleCode and FormID match (FA0102), while a folder uses
         * ModuleCode Folder1 with an empty FormID.
         */
        public String ModuleCode;
        public int ModuleType;
        public int ImageIndex;
        public int ProjectID;
        public int OAOrderType;
        public String FormID;
        public String ModuleName;
        /**
         * FolderID is a long, since the sample folders carry values larger than int range.
         */
        public long FolderID;
        /**
         * For a module (ItemType 1) FolderItems is empty in the sample; for a folder (ItemType 2)
         * it holds the children, for example the first folder holds FA0105.
         */
        public List<TemplateListBean> TemplateList;
        public List<FolderItemsBean> FolderItems;

        @Override
        public String toString() {
            // FormID is printed without quotes, unlike ModuleCode and ModuleName, and FolderID
            // prints as a long.
            return "{" +
                    "ItemType=" + ItemType +
                    ", ModuleCode='" + ModuleCode + '\'' +
                    ", ModuleType=" + ModuleType +
                    ", ImageIndex=" + ImageIndex +
                    ", ProjectID=" + ProjectID +
                    ", OAOrderType=" + OAOrderType +
                    ", FormID=" + FormID +
                    ", ModuleName='" + ModuleName + '\'' +
                    ", FolderID=" + FolderID +
                    ", TemplateList=" + TemplateList +
                    ", FolderItems=" + FolderItems +
                    '}';
        }
    }

    /**
     * Child of a folder, with the same module fields as ItemsBean minus ItemType, FolderID and
     * FolderItems, so a child cannot itself hold items.
     */
    public static class FolderItemsBean {
        /**
         * ModuleCode : FA0105
         * ModuleType : -1
         * ImageIndex : 72
         * ProjectID : 0
         * OAOrderType : 0
         * FormID : FA0105
         * ModuleName : 组装单
         * TemplateList : []
         */

        public String ModuleCode;
        public int ModuleType;
        public int ImageIndex;
        public int ProjectID;
        public int OAOrderType;
        public String FormID;
        public String ModuleName;
        public List<TemplateListBean> TemplateList;

        @Override
        public String toString() {
            return "{" +
                    "ModuleCode='" + ModuleCode + '\'' +
                    ", ModuleType=" + ModuleType +
                    ", ImageIndex=" + ImageIndex +
                    ", ProjectID=" + ProjectID +
                    ", OAOrderType=" + OAOrderType +
                    ", FormID=" + FormID +
                    ", ModuleName='" + ModuleName + '\'' +
                    ", TemplateList=" + TemplateList +
                    '}';
        }
    }

    /**
     * Entry of a TemplateList, pairing a numeric TemplateID with its TemplateName.
     */
    public static class TemplateListBean {

        public int TemplateID;
        public String TemplateName;

        @Override
        public String toString() {
            return "{" +
                    "TemplateID=" + TemplateID +
                    ", TemplateName='" + TemplateName + '\'' +
                    '}';
        }
    }
}
