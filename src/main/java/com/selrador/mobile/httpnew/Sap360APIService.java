/*
 * Declares the IM endpoints for Retrofit. Each method's URL comes from a Sap360UrlConstants.IMURL
 * template, and each @Path name fills the placeholder of the same name, so the names must match
 * the template exactly. Every response is read as a raw String, and the returned Call does nothing
 * until a caller enqueues or executes it.
 */
package com.selrador.mobile.httpnew;

import com.squareup.okhttp.RequestBody;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Retrofit URL-encodes path values before placing them in the URL. The POST methods send their
 * RequestBody unchanged, with its own media type, as the body.
 */
public interface Sap360APIService {
    //QSB  GetViewMessage
    @GET(Sap360UrlConstants.IMURL.GET_QSB_NOTIFITY)
    public Call<String> GET_QSB_NOTIFITY(@Path("sessionKey") String sessionKey,@Path("token") String token);

    //ReadGroup
    @GET(Sap360UrlConstants.IMURL.GET_READ_MESSAGE_GROUP)
    public Call<String> GET_READ_MESSAGE_GROUP(@Path("sessionKey") String sessionKey,@Path("readAll") String readAll, @Path("token") String token);

    //IM  MarkRead  用于已读方法
    @GET(Sap360UrlConstants.IMURL.GET_MARKREAD)
    public Call<String> GET_MARKREAD(@Path("sessionKey") String sessionKey,@Path("token") String token);

    //IM  DeleteGroup
    @GET(Sap360UrlConstants.IMURL.GET_DELETEGROUP)
    public Call<String> GET_DELETEGROUP(@Path("sessionKey") String sessionKey,@Path("groupType") String groupType,@Path("groupCode") String groupCode, @Path("token") String token);

    //IM  MarkGroupEx
    @GET(Sap360UrlConstants.IMURL.GET_MARK_GROYPEX)
    public Call<String> GET_MARK_GROYPEX(@Path("sessionKey") String sessionKey,@Path("groupType") String groupType,@Path("groupCode") String groupCode ,@Path("token") String token);


/****************POST请求方式*****************/

    //IM  AddSendFile
    @POST(Sap360UrlConstants.IMURL.POST_ADD_SENDFILE)
    public Call<String> POST_ADD_SENDFILE(@Path("sessionKey") String sessionKey,@Path("imType") String imType,@Path("to") String to , @Path("token") String token,@Body RequestBody request);

    //Discussion  Builder   创建讨论组
    @POST(Sap360UrlConstants.IMURL.POST_DISSCUSSION_BUILDER)
    public Call<String> POST_DISSCUSSION_BUILDER(@Path("sessionKey") String sessionKey, @Path("token") String token, @Body RequestBody request);
}
