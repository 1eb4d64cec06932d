package com.selrador.mobile.oadesign.module.internet.document;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Paged query result; every nested type is Serializable so the whole result can be passed along.
 */
public class OADocumentExecQueryResult implements Serializable {

    /**
     * Each row maps a field name to its value as a string.
     */
    public List<HashMap<String, String>> Result;
    /**
     * Column metadata for the rows in Result; the spelling Fileds must match the JSON key.
     */
    public List<FiledsBean> Fileds;
    /**
     * When nonzero, ErrorMessage should explain the failure.
     */
    public int HasError;
    public String ErrorMessage;
    public int TotalPage;
    public int CurrentPage;
    public int PageSize;
    /**
     * Client-side copy of Result, not a server field.
     */
    public List<HashMap<String, String>> cloneResult;

    public static class FiledsBean implements Serializable{
        /**
         * FieldName : DocNum //字段名称
         * Column1 : 单据编号 //字段描述
         * LinkObj : 0 // 字段关联的单据类型
         */

        public String FieldName;
        public String Column1;

        /**
         * 字段类型
         * 0, Integer        1, Decimal        2, Byte
         * <p>
         * 3, Short          4, Boolean        5, DateTime
         * <p>
         * 6, VarChar        7, AlphaNumeric   8, SUM
         * <p>
         * 9, AVG            10, COUNT         11, LONG_VARCHAR 38
         * <p>
         * 12, FLOAT         13, ADATE         14, MEMO  39
         */
        public int FieldType;
        /**
         * The document type the field links to, kept as a string.
         */
        public String LinkObj;
    }
}
