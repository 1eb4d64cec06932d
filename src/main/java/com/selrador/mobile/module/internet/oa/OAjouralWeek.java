/*
 * Describes a paged report query. The Request picks the form, OrderType, templates, departments,
 * date range and page. The Response returns CurrentPage, PageSize, TotalRow and TotalPage along
 * with a list of Bean groups. Each Bean pairs a list of Users IDs with its OAJournalWeekBean
 * Items.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.OAJournalWeekBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class OAjouralWeek {


    /**
     * StatusCode : 0
     * StatusMsg : null
     * Result : [{"Users":[0],"Items":[{"FormID":"string","DocEntry":0,"Crux":"string"}]}]
     * CurrentPage : 1
     * PageSize : 1
     * TotalRow : 1
     * TotalPage : 1
     */

    public static class Request{

        /**
         * StartDate : string
         * EndDate : string
         * Templates : [1]
         * DataSouce : 0   //0  图表   1 列表
         * FormID : string
         * OrderType : 0
         * CurrentPage : 0
         * LastRowNum : 0
         * Depts : ["string"]
         */

        public int CurrentPage;//页码
        public String FormID;//周报，月报，日报的表单ID
        public int LastRowNum;//最后一行下标
        public int DataSouce; //0 图表 1 列表
        public String StartDate;//开始日期  yyyy-MM-dd   DataSouce取1的时候用
        public String EndDate;//结束日期   yyyy-MM-dd    DataSouce取1的时候用
        public int OrderType;//周报，月报，日报的OrderType
        public List<Integer> Templates;//模版ID
        public List<String> Depts;//那些部门的人员  部门ID

        /**
         * weekTemplateID is stored in FormID. Templates and Depts keep the caller's own list
         * objects, not copies, so later changes to those lists show up in the request.
         */
        public Request(int currentPage, String weekTemplateID,
                       int lastRowNum, int dataSouce, String startDate, String endDate, int orderType,
                       List<Integer> templates, List<String> depts) {
            this.CurrentPage = currentPage;
            this.FormID = weekTemplateID;
            this.LastRowNum = lastRowNum;
            this.DataSouce = dataSouce;
            this.StartDate = startDate;
            this.EndDate = endDate;
            this.OrderType = orderType;
            this.Templates = templates;
            this.Depts = depts;
        }

        /**
         * A no-argument constructor is declared because the other constructor removes Java's
         * implicit one. Built this way, the fields keep their defaults of 0 and null.
         */
        public Request() {

        }
    }

    public static class Response extends BaseBeanResponse{
        public int CurrentPage;
        public int PageSize;
        public int TotalRow;
        public int TotalPage;
        public List<Bean> Result;

    }

    public static class Bean {
        public List<Integer> Users;
        public List<OAJournalWeekBean> Items;
    }


}
