package com.selrador.mobile.module.internet.message;

//服务维护消息
public class MessageServceMaintain {

    /*{
        "TemplateID":67,
            "FormID":"566666",
            "OrderType":0,
            "DocEntry":56,
            "Code":0,
            "FormName":"服务维护",
            "DocCompanyID":27,
            "CompanyID":0,
            "UserSign":0,
            "UserName":"",
            "QuoteUserSign":0,
            "QuoteUserName":"",
            "Content":"",
            "At":[

        ],
        "MsgIsRead":0,
            "MsgSourceIsDel":0,
            "MsgCreateDate":"2017-10-20 16:33:37",
            "MsgID":56,
            "ServerName":"log.ashx",
            "MsgDelContent":"我删了,你还有一条新的服务维护信息。",
            "DeviceType":0,
            "QuoteType":0,
            "QuoteCode":0,
            "QuoteAt":[

        ],
        "QuoteContent":"<span class=\"label label-primary\" style=\"color:#4278a6;\">[服务维护单]</span>  产品: 360度全息成像投影眼镜  问题描述: 抽屉坏了",
            "QuoteFormName":"",
            "QuoteUserSign":0,
            "QuoteUserName":""
    }*/

}
