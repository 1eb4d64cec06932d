/*
 * Process-wide holder for parameters passed between mobile design screens, reached through
 * getInstace. clearParamsInfo resets only transDic and windowID. It keeps isAddMainTable,
 * isFromListSel and mainTableName.
 */
package com.selrador.mobile.module.entity;

import java.util.Map;

public class MobileDesignTransParamsBean {


    public boolean isAddMainTable;
    public boolean isFromListSel;//是否是从单据浏览中选择用户来的选择用户
    public String mainTableName;//标志是哪一个表的名称；

    public Map<String,Object> transDic;
    public String windowID;// 	移动建模窗体ID;



    static MobileDesignTransParamsBean  mInstace;

    public static MobileDesignTransParamsBean  getInstace(){

        // The instance is created only on the first call, and later calls return the same object,
        // so values set by one screen are seen by the next.
        if(mInstace == null){

            mInstace = new MobileDesignTransParamsBean();
            mInstace.initInfoData();
        }

        return mInstace;
    }


    //用于内部调用
    private void initInfoData(){

        this.isFromListSel = false;
    }

    //给参数设默认值
    public void clearParamsInfo(){


        if(this.transDic!=null){
            this.transDic = null;
        }
        this.windowID = null;


    }



}
