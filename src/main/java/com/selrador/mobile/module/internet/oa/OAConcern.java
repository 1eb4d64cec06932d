/*
 * The Request identifies a record by DocEntry, ObjType, DocCode, FormID and TemplateID. The
 * Response adds no fields.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OAConcern {
    public static class Request {
        public long DocEntry;
        public int ObjType;
        public String DocCode;
        public String FormID;
        public long TemplateID;

        /**
         * Takes DocEntry as an int and widens it into the long field. After this constructor,
         * FormID stays null and TemplateID stays 0.
         */
        public Request(int DocEntry, int ObjType, String DocCode) {
            this.DocEntry = DocEntry;
            this.ObjType = ObjType;
            this.DocCode = DocCode;
        }

        public Request() {
        }
    }

    public static class Response extends BaseBeanResponse {

    }







}
