/*
 * Models an inquiry. Request sends one set of terms together with a list of ModelInfo items.
 * ModelTypeInfo and ModelInquiryInfo are flat rows that combine item fields with terms kept per
 * item. Response returns a list of InquiryCreateResult records covering terms, status flags,
 * replier details, stock levels and lists of attachments, comments, copied users and mentioned
 * users.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.OASendUserBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 询报价单列表（已发送，已接收）
 */
public class InquiryCreate {

    /**
     * One NeedQty, price, currency and other terms sit beside the whole ShopCartItems list, so
     * this shape cannot give two items in one request different quantities.
     */
    public static class Request implements Serializable {
        /**
         * NeedQty : 1
         * DurationDay : 1
         * IsIncludeTax : 1
         * BaseUserSign : 1
         * BaseCompanyID : 1
         * BaseEntry : 1
         * BaseFormID : lnl
         * IsByHand:是否为原型 (1：手,0：型)
         * ExpPrice:期望价
         * Currency:当前
         * NeedPackage:必须包装
         * NeedYear;要求年份
         * Remark; 备注
         * DeliveryDay;交期
         * BaseFormName:sao_searchorder
         * ShopCartItems : [{"ItemID":1,"ItemUserSign":1,"ItemCompanyID":1}]
         */

        public int NeedQty;
        public int DurationDay;
        /**
         * IsIncludeTax is an int flag, 1 in the sample, not a boolean.
         */
        public int IsIncludeTax;
        public long BaseUserSign;
        public int BaseCompanyID;
        public long BaseEntry;
        public String BaseFormID;
        /**
         * Per the comment above, 1 and 0 are the two values; nothing here rejects others.
         */
        public int IsByHand;
        /**
         * ExpPrice defaults to 0.0 when the caller leaves it unset.
         */
        public double ExpPrice;
        public String Currency;
        public String NeedPackage;
        public String NeedYear;
        public String Remark;
        /**
         * DeliveryDay is a string, while DurationDay above is an int count.
         */
        public String DeliveryDay;
        public String BaseFormName;
        /**
         * The sample items carry only the three IDs, though ModelInfo declares more fields.
         */
        public List<ModelInfo> ShopCartItems;


    }

    /**
     * Identifies an item by ItemID, ItemUserSign and ItemCompanyID. It repeats the text and stock
     * fields of AddIcShopCar.Request and adds a long Code.
     */
    public static class ModelInfo implements Serializable {
        /**
         * ItemID : 1
         * ItemUserSign : 1
         * ItemCompanyID : 1
         */

        public long ItemID;
        public long ItemUserSign;
        public int ItemCompanyID;
        public int Status;
        public int OnHand;
        public String Model;
        public String Brand;
        public String Year;
        public String Package;
        public String Desc;
        /**
         * Code is a long, the same width as the Code on shopping-cart list entries.
         */
        public long Code;




    }

    /**
     * Merges the Request's Base fields, one item's fields and per-item inquiry terms into one flat
     * row. The inquiry-prefixed fields hold the terms for a single item, whereas Request holds one
     * set for the whole list. The fields are declared in alphabetical order.
     */
    public static class ModelTypeInfo implements Serializable {
        public int BaseCompanyID;
        public long BaseEntry;
        public String BaseFormID;
        public String BaseFormName;
        public long BaseUserSign;
        public String Brand;
        public String Desc;
        public int ItemCompanyID;
        public long ItemID;
        public long ItemUserSign;
        public String Model;
        public int OnHand;
        public String Package;
        public int Status;
        public String Year;
        public String inquiryCurrency;
        public String inquiryDelivery;
        public String inquiryDesc;
        /**
         * Duration, tax flag and quantity are ints here, as in Request.
         */
        public int inquiryDurationDay;
        public int inquiryIsIncludeTax;
        public int inquiryNumber;
        public String inquiryPackage;
        public double inquiryPrice;
        public String inquiryYear;
    }

    /**
     * A slimmer row: baseEntry, the inquiry terms, and item text with a type prefix. It has no
     * item IDs, duration or tax flag, so it cannot identify a cart item by itself.
     */
    public static class ModelInquiryInfo implements Serializable {
        public long baseEntry;
        public String inquiryCurrency;
        public String inquiryDelivery;
        public String inquiryDesc;
        public int inquiryNumber;
        public String inquiryPackage;
        public double inquiryPrice;
        public String inquiryYear;
        public String typeBrand;
        public String typeModel;
        public String typePackage;
        public String typeYear;
    }

    /**
     * The sample describes each InquiryCreateResult in the list.
     */
    public static class Response extends BaseBeanResponse implements Serializable {
        /**
         * DocEntry : 1
         * BaseCompanyID : 1
         * BaseEntry : 1
         * ItemCount : 1
         * BrandModel : brandModel
         * FormID : formID
         * FormName : formName
         * CreateDate : 0001-01-01
         * Status : 1
         * IsReaded : 1
         * IsAllowEdit : 1
         * Desc : sd
         * Stocks : [{"Name":"name","QtyLevel":1}]
         * UserSign : 1
         * UserName : user
         * Attachments : [{"FileID":1,"FileName":"filename","FileType":"filetype","FileMd5":"md5","FileSize":1,"FileUrl":"fileurl"}]
         */

        public List<InquiryCreateResult> Result;

    }
    /**
     * Marked deprecated, so code that uses it gets deprecation warnings; Response.Result is still
     * typed with it.
     */
    @Deprecated
      public   static class InquiryCreateResult{
        /**
         * DocEntry is an int while BaseEntry is a long.
         */
        public int DocEntry;
        public int BaseCompanyID;
        public long BaseEntry;
        public String BaseFormID;
        public String BaseFormName;
        public long BaseUserSign;
        public int GroupID;
        public String FormID;
        public String FormName;
        public  double         ExpPrice;        //期望单价
        public String       CreateDate;      // 发送时间
        /**
         * The value 20 means different things on received and sent records, so check which list a
         * record came from before reading it.
         */
        public  int            Status;          //    接收:(0未,10已接收,20已询价)，发送:(0未,10待回复报价,20已完成)
        public String          Desc;            //       描述
        public  int            DeviceType;      //设备类型
        public String          DeviceName;      //设备名称
        /**
         * IsAllowDelete and IsAllowEdit are int flags, not booleans.
         */
        public  int            IsAllowDelete;   //是否允许删除单据
        public  int            IsAllowEdit;     //是否可以修改
        public  String         Model;           //       型号
        public  String         Brand;           //       品牌
        public  String         Year;            //       年份
        public  String         Package;         //       封装
        public  int            NeedQty;         //    采购数量
        //其它发出参数
        public  String         NeedYear;
        public  String         Remark     ;
        public  String         DeliveryDay;
        public  String         Currency;
        public  String          RangeDesc;      //要求批号
        public  int             OnHand;
        //报价信息
        public  long             UserSign;   //    即使询价无回复,登录用户ID(下单人)    int | int64
        public  int              CompanyID;    //      即使询价无回复,登录用户公司ID    int | int64
        public  String           UserName;    //      即使询价无回复,回复单创建人名称
        /**
         * The sample shows each stock entry as a Name and a QtyLevel.
         */
        public   List<StockModel>Stocks;

        //历史报价信息
        public  List<OAAttachmentBean> Attachments      ;    //   询价信息   只用接收单（回复单过期在详情中拿）
        public  List<OACommentBean>     Comments         ;   //    评论信息   只用接收单（回复单过期在详情中拿）
        public  List<OASendUserBean>    CCUsers          ;   //    抄送人列表 只用接收单（回复单过期在详情中拿）
        public  List<OAAtUserBean>      At               ;   //    询@人列表 只用接收单（回复单过期在详情中拿）

    }

}
