/*
 * Builds the request that submits approval data together with a list of template steps, each
 * holding a code, a remark and a name, and holds the plain base response.
 */
package com.selrador.mobile.module.internet.approve;

import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class Create
{

    public static class Request
    {
        public BaseOABean ApproveData;
        public List<Bean> ApproveTemplate;
    }


    public static class Bean
    {
        public int WtmCode;
        public String Remark;
        public String WtmName;

        /**
         * The no-argument constructor sits beside the full one, so instances can also be made
         * empty and filled field by field.
         */
        public Bean()
        {
        }

        public Bean(int WtmCode, String Remark, String WtmName)
        {
            this.WtmCode = WtmCode;
            this.Remark = Remark;
            this.WtmName = WtmName;
        }
    }

    public static class Response extends BaseBeanResponse
    {
    }

}
