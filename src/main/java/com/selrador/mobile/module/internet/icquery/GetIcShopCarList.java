package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

//获取购物车列表列表
public class GetIcShopCarList {
    /**
     * Each entry is one cart line.
     */
    public static class Response extends BaseBeanResponse implements Serializable {

        public List<IcShopCarListResultBean> Result;


    }

    /**
     * select is local UI state and is not among the sample keys. IsValid is not in the sample
     * either.
     */
    public static class IcShopCarListResultBean {
        /**
         * Code : 1
         * ItemID : 1
         * ItemUserSign : 1
         * ItemCompanyID : 1
         * ItemCompanyName : sfs
         * Status : 1
         * OnHand : 1
         * Model : sfas
         * Brand : afds
         * Year : asdf
         * Package : sdfa
         * Desc : saf
         * CreateDate : 0001/01/01 00:00:00
         * ItemAllUserSign : [{"UserName":"asdf","UserSign":1}]
         */

        public long Code;
        /**
         * ItemUserSign is a long, but ItemAllUserSignBean.UserSign is an int, so converting
         * between them needs care.
         */
        public long ItemID;
        public long ItemUserSign;
        public int ItemCompanyID;
        public String ItemCompanyName;
        public int Status;//状态1正常0缺货
        public int OnHand;
        public String Model;
        public String Brand;
        public String Year;
        public String Package;
        public String Desc;
        /**
         * The sample uses a slash date format, while other beans here use a dash format.
         */
        public String CreateDate;
        public List<ItemAllUserSignBean> ItemAllUserSign; //多个联系人
        public boolean select; //是否被选中
        public int IsValid;

    }

    /**
     * One contact on a cart line. A line may have several.
     */
    public static class ItemAllUserSignBean {
        /**
         * UserName : asdf
         * UserSign : 1
         */

        public String UserName;
        public int UserSign; //联系人ID (类型为int类型)

    }
}
