/*
 * Serializable data holders for a work home screen. A header with company and user values holds a
 * list of module items. An item can nest further items in FolderItems and carry templates; a
 * template carries authorized users and custom fields, and a custom field carries drop-down items.
 * Collection fields start as empty lists, so new objects never expose them as null.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkHomeUIBean implements Serializable {

    public int CompanyID;
    public long UserSign;
    public int LastTimeStamp;
    public List<WorkModuleBean> Items;


    public static class WorkModuleBean implements Serializable {

        public WorkModuleBean() {
        }

        public int ModuleType;
        public int ItemType;
        public String ModuleCode;
        public String TypeName;
        public String ImageFullUrl;
        public String FormID;
        public String ModuleName;
        public int OAOrderType;
        public int ProjectID;
        public int ImageIndex;

        public long FolderID;
        /**
         * Uses the same item type, so folders can nest to any depth.
         */
        public List<WorkModuleBean> FolderItems = new ArrayList<>();
        public List<WorkModuleTempLateBean> TemplateList = new ArrayList<>();

        /**
         * Plain flag that defaults to false and is not set by anything in this class.
         */
        public boolean added;

    }

    public static class WorkModuleTempLateBean implements Serializable {

        public int ImageID;
        public int TemplateID;
        public int CompanyID;
        public int TemplateType;
        public String CreateUserName;
        public String ProjectFormID;
        public int IsUsed;
        public String TemplateName;
        public int IsAuthForAll;
        public int Industry;
        public String IndustryName;
        public String Remark;
        public String OAFormID;
        public int OAOrderType;
        public int IndustrySortID;

        public List<AuthUsersBean> AuthUsers = new ArrayList<>();

        public List<CustmoFieldsBean> CustmoFields = new ArrayList<>();
        public int AllowEdit;
        public int AllowDelete;

        /**
         * Selection flag that defaults to false.
         */
        public boolean checked;
    }

    public static class AuthUsersBean implements Serializable {
        public int ObjType;
        public String ObjValue;

        public AuthUsersBean() {
        }

        public AuthUsersBean(int objType, String objValue) {
            this.ObjType = objType;
            this.ObjValue = objValue;
        }
    }

    public static class CustmoFieldsBean implements Serializable {
        public int AllowMultiSelect;
        public int CaptionDirection;
        public String FieldCaption;
        public String FieldDesc;
        public int FieldID;
        public String FieldName;
        public int FieldType;
        public String FieldValue;
        public int IsDropItem;
        public int MultiLine;
        public int NotNull;
        public String NullPrompt;

        public CustmoFieldsBean() {
            // FieldName defaults to the current time in milliseconds written as a decimal string,
            // so two fields created within the same millisecond get the same name.
            FieldName = System.currentTimeMillis() + "";
        }

        public CustmoFieldsBean(int fieldType) {
            // Also gives FieldName the time-based default, so both constructors leave it non-null.
            FieldType = fieldType;
            FieldName = System.currentTimeMillis() + "";
        }

        public List<DropDownItemBean> DropDownItem = new ArrayList<>();

    }

    public static class DropDownItemBean implements Serializable {

        public DropDownItemBean() {
            // Code gets the same millisecond-based default as FieldName.
            Code = System.currentTimeMillis() + "";
        }

        /**
         * Sets only Name and leaves Code null, unlike the no-argument constructor.
         */
        public DropDownItemBean(String msg) {
            Name = msg;
        }

        public String Code;
        public String Name;

    }
}
