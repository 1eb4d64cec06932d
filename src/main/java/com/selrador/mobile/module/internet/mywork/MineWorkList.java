/*
 * Carries one paged work-list call. The Request picks the WorkType, the search text, a page
 * position and a slide direction. The Response returns a page of WorkBean rows together with
 * PageSize and ReadOver. Each WorkBean describes one document by DocEntry, TemplateID and FormID,
 * with its title, content, author name, date and the At users attached to it.
 */
package com.selrador.mobile.module.internet.mywork;

import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class MineWorkList {

    /**
     * StatusCode : 0
     * StatusMsg : null
     * Result : [{"DocEntry":0,"TemplateID":0,"FormID":"string","Title":"string","Content":"string","UserName":"string","Date":"2017-07-28 09:10:04","UserSign":0,"At":[{"User":0}],"ImageIndex":0,"OrderType":0}]
     * ReadOver : 0
     * PageSize : 0
     */

    public static class Request{

        /**
         * WorkType : 1
         * SearchText : string
         * PageDate : string
         * UpSlide : 1
         *
         */

        public int WorkType;
        public int UpSlide;
        public String SearchText;
        public String PageDate;
    }

    public static class Response extends BaseBeanResponse{
        /**
         * ReadOver : 0
         * PageSize : 0
         * Result : [{"DocEntry":0,"TemplateID":0,"FormID":"string","Title":"string","Content":"string","UserName":"string","Date":"2017-07-28 09:10:04","UserSign":0,"At":[{"User":0}],"ImageIndex":0,"OrderType":0}]
         */

        public int PageSize;
        public int ReadOver;
        public List<WorkBean> Result;
    }

    public static class WorkBean {
        /**
         * DocEntry : 0
         * TemplateID : 0
         * FormID : string
         * Title : string
         * Content : string
         * UserName : string
         * Date : 2017-07-28 09:10:04
         * UserSign : 0
         * At : [{"User":0}]
         * ImageIndex : 0
         * OrderType : 0
         */

        public int DocEntry;
        public int TemplateID;
        public int ImageIndex;
        public int OrderType;
        /**
         * UserSign is a long here, so it can hold values above 2147483647, the upper bound of an
         * int.
         */
        public long UserSign;
        public String FormID;
        public String Title;
        public String Content;
        public String UserName;
        /**
         * Date stays a string in the server's own format, and nothing in this class parses it.
         */
        public String Date;
        public List<OAAtUserBean> At;
    }
}
