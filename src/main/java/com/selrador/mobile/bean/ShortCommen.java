package com.selrador.mobile.bean;

/**
 * HasImage and HasVoice use 0 for none and 1 for present.
 */
public class ShortCommen {
    //Status	0无图0有图0无图片0有图片0无语音0有语音
    //HasImage	是否存在图片	smallint	0无1有
    //HasVoice	是否存在语音	smallint	0无1有
    //Code	评论Code	int	
    //UserSign	评论人代码	int	
    //UserName	评论人姓名
    //BaseUserSign	回复评论人代码
    //BaseUserName	回复评论人代码姓名
    //Content	评论内容
    
    
	public int Status;
	public int HasImage;
	public int HasVoice;
	public int Code;
	public int UserSign;
	public String UserName;
	public int BaseUserSign;
	public String BaseUserName;
	public String Content;
}
