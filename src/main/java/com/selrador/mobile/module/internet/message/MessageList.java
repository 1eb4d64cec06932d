package com.selrador.mobile.module.internet.message;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class MessageList {

    /**
     {
     "GroupType":6  01 组织消息 02 系统消息
     }
     */

    public static class Request {
        public int GroupType;
//        flow: 1, task: 2, log: 4, doc: 5, contact: 7, crm: 6, notice: 8, login: 10, vote: 11
        public Request() {
        }

        public Request(int groupType) {
            GroupType = groupType;
        }
    }


    public static class Response extends BaseBeanResponse {
        public List<MListResultBean> Result;


    }

    public static class MListResultBean implements Serializable {
        public String Subject; // "描述" : String
        public String FormID; // "关联" : String
        public int GroupType; //"分组类型" : int 目前11种 对应规则如开发文档
        public int CompanyID; // "当前登录数据所属公司ID" : int
        public String MsgText; //"消息内容" : String
        public long PushID; //"推送ID"
        public String LastDate;
        /**
         * Defaults to an empty string so display code need not handle null.
         */
        public String imageUrl = "" ;


        /**
         * isLoading is client-side state.
         */
        public boolean isLoading ;
        public int ImageIndex ;//0=没有 1=有 2=@我
        public int MsgCount ;// 标记红点
        public int IsRead ;
        public int RelatIsUsePlatform ;//临时消息不能使用任务和报告
        public int TemplateID;
        public int MessageType; //无用 不做操作
    }


}
