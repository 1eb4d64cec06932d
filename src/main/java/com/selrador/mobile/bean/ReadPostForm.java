/*
 * Request parameters for loading a page of dynamic entries, covering paging direction, ordering,
 * form filter, date range, user, data type and search text.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;

/**
 * 请求动态参数
 */
public class ReadPostForm implements Serializable{

	/**
	 * SlideDown defaults to 1 and SearchText to an empty string, so a form built with the
	 * no-argument constructor starts with those values.
	 */
	private static final long serialVersionUID = 1L;
	//0刷新1上拉2下拉
    public int SlideDown =1;
    
    //1按日期,2按更新日期
    public int OrderType;
    
    //0全部,1运营23指令,2单据点评
    public String FormID;
    
    //参考日期
    public String RefDate;
    
    //开始日期
    public String StartDate;
    //结束日期
    public String EndDate;
    
    //创建人
    public int CreateUser;
    //-1指令+1紧急+2控制+3已办+4代办
    public int DataType;
    //当前用户
    public int CntctCode;
    //搜索关键字
    public String SearchText ="";
    //业务伙伴编码
    public String CardCode;

    /**
     * The parameter OderType fills OrderType. StartDate and EndDate stay null, and SearchText
     * keeps its empty default.
     */
    public ReadPostForm(int SlideDown, int OderType, String FormID, String RefDate, int CreateUser,
            int DataType, int CntctCode, String CardCode) {
        super();
        this.SlideDown = SlideDown;
        this.OrderType = OderType;
        this.FormID = FormID;
        this.RefDate = RefDate;
        this.CreateUser = CreateUser;
        this.DataType = DataType;
        this.CntctCode = CntctCode;
        this.CardCode = CardCode;
    }
    public ReadPostForm() {
    }

}
