package com.selrador.mobile.bean.others;

/*
 * 评论表实体类 这个类中的 Content :是 评论内容，程序中显示的时候。需要自己判断 是普通评论，还是编辑评论历史值。如果无法解析，则直接显示 Content字段值。
 			如果是普通评论，文本显示 Content字段即可，如果是 评论的修改项内容，可直接将 @@@@@### 字符串替换成换行。 或者自己解析，去变量名相应的GRADE_NAME
 * 
 */
public class ShortCommen {

    /**
     * Public fields with capitalised names, presumably so they line up with the keys of the server
     * data mapped onto them.
     */
    public int Code;

    /*
     * 评论的内容
     */
    public String Content;

    public String UserName;

    public int UserSign;

    public int Status;
    
    /**
     * 评论用户
     */
    public String BaseUserName;
    public int BaseUserSign;
    
    public int HasImage;
    
    public int HasVoice;
}
