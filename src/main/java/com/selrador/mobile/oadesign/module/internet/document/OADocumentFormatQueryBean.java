/*
 * Models format-query rules: the response is a list of FormatBean entries, each tying a control to
 * a query whose parameters are built from QueryParamsBean entries and whose result fields are
 * matched to target fields through MatchFieldsBean pairs.
 */
package com.selrador.mobile.oadesign.module.internet.document;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class OADocumentFormatQueryBean {


    public static class FormatBean {
        /**
         * Action :
         * ControlID :
         * IndexID :
         * MatchFields : [{"ObjectField":"","SourceField":""}]
         * QueryID :
         * QueryParams : [{"Fields":"","IsConst":0,"ParamName":"","ValueData":""}]
         * Refresh :
         * RefreshFields :
         */
        public int Action;
        public String ControlID;
        //唯一ID 应该是控件标识+序号
        public int IndexID;
        public String QueryID;
        //刷新多个控件 带×号
        public String RefreshFields;
        //获取多个数据并填入  TableList
        public List<MatchFieldsBean> MatchFields;
        public List<QueryParamsBean> QueryParams;

        /**
         * Refresh : 0不刷新，1刷新
         */
        public int Refresh;
        public int SortFlag;
    }

    /**
     * Only this nested type implements Serializable; FormatBean and QueryParamsBean do not, so
     * Java serialization of a whole FormatBean throws NotSerializableException.
     */
    public static class MatchFieldsBean implements Serializable {
        /**
         * ObjectField :
         * SourceField :
         */

        public String ObjectField;
        public String SourceField;
    }

    /**
     * Same field layout as ColumnParamsBean, but a separate type, so values are not
     * interchangeable without copying field by field.
     */
    public static class QueryParamsBean {
        /**
         * Fields :
         * IsConst :
         * ParamName :
         * ValueData :
         */

        public String Fields;
        /**
         * 是否为固定值
         * #0代表否，参数值使用Fields表示的字段值，否则采用ValueData里面的值
         */
        public int IsConst;
        public String ParamName;
        public String ValueData;
    }

    //Response对象
    public static class Response extends BaseBeanResponse {
        public List<FormatBean> Result;//Result字段的结果
    }

}
