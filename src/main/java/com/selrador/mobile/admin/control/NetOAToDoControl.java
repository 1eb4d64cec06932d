/*
 * Sends the to-do requests for OA items and for personal items, with each static method building
 * one asynchronous Retrofit call. Path values and the request body go first to
 * NetParamUtils.getPram. Its Param supplies the service id for NetUtils.get, plus the sessionKey,
 * timeStamp and token path arguments. For the POST methods, the same body object is then passed
 * through NetParamUtils.createNotEncode to become the request body. Every method except
 * POST_PERSONAL_CREATETODO hands the response to a caller-supplied Callback, and each Call is
 * registered with the ActivityCallUtils call manager right after it is enqueued.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.todo.PersonalCreateTodo;
import com.selrador.mobile.module.internet.todo.PersonalTodoNotCount;
import com.selrador.mobile.module.internet.todo.TodoChangeState;
import com.selrador.mobile.module.internet.todo.TodoNotCount;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class NetOAToDoControl {

    /**
     * 获取OA待办 信息
     */
    public static void GET_TODONOTCOUNT(int companyID,
                                         Callback<TodoNotCount.Response> callback) {
        // This is a GET with no request object, so companyID is the only path value and fills the
        // {companyID} slot.
        NetParamUtils.Param pram = NetParamUtils.getPram(
                "api/oa/v1/TodoNotCount/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{"" + companyID}, "");
        Call<TodoNotCount.Response> call = NetUtils.get(pram.id)
                .GET_TODONOTCOUNT(pram.sessionKey, companyID,
                        pram.timeStamp, pram.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取个人待办未完成项派记数
     *
     */
    public static void GET_PERSONAL_TODONOTCOUNT(Callback<PersonalTodoNotCount.Response> callback) {
        // The template has no slots besides sessionKey, timeStamp and token, so null is passed for
        // the path values.
        NetParamUtils.Param pram = NetParamUtils.getPram(
                "api/oa/v1/PersonalTodoNotCount/{sessionKey}/{timeStamp}/{token}",
                null, "");
        Call<PersonalTodoNotCount.Response> call = NetUtils.get(pram.id)
                .GET_PERSONAL_TODONOTCOUNT(pram.sessionKey,
                        pram.timeStamp, pram.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);


    }

    /**
     * 创建个人待办
     */
    public static void POST_PERSONAL_CREATETODO(Object mquest) {
        // The same mquest object is given to getPram and, through createNotEncode, to the service
        // as the body. Because its type is Object, nothing here checks its shape.
        NetParamUtils.Param pram = NetParamUtils.getPram(
                "api/OA/v1/PersonalCreateTodo/{sessionKey}/{timeStamp}/{token}",
                null, mquest);
        Call<PersonalCreateTodo.Response> call = NetUtils
                .get(pram.id)
                .POST_PERSONAL_CREATETODO(pram.sessionKey,
                        pram.timeStamp, pram.token,
                        NetParamUtils.createNotEncode(mquest));
        // The response is handled by NetZCallbackCommon in its boolean form with false, rather
        // than by a caller callback, which is why this method takes no callback parameter.
        call.enqueue(new NetZCallbackCommon<>(PersonalCreateTodo.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 查询个人待办列表
     */
    public static void POST_PERSONAL_TODOLIST(Object mquest,
                                              Callback<OAList.Response> callback) {
        // Follows the same pattern as the create call, but the list comes back as OAList.Response
        // through the caller's callback.
        NetParamUtils.Param pram = NetParamUtils.getPram(
                "api/OA/v1/PersonalTodoList/{sessionKey}/{timeStamp}/{token}",
                null, mquest);
        Call<OAList.Response> call = NetUtils
                .get(pram.id)
                .POST_PERSONAL_TODOLIST(pram.sessionKey,
                        pram.timeStamp, pram.token,
                        NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 更改OA待办状态
     */
    public static void POST_CHANGE_TODO_STATUS(TodoChangeState.Request mqquest,
                                               long companyID, Callback<TodoChangeState.Response> callback) {
        NetParamUtils.Param pram = NetParamUtils.getPram(
                "api/OA/v1/ChangeTodoStatus/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{"" + companyID},mqquest);
        Call<TodoChangeState.Response> call = NetUtils
                .get(pram.id)
                .POST_CHANGE_TODO_STATUS(pram.sessionKey,
                        companyID, pram.timeStamp,
                        pram.token,
                        NetParamUtils.createNotEncode(mqquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);

    }

    /**
     * 更改个人待办状态
     */
    public static void POST_PERSONAL_CHANGE_TODO_STATUS(TodoChangeState.Request mqquest, Callback<TodoChangeState.Response> callback) {
        // This is the personal variant of the status change. Its template has no companyID, so the
        // path values are null, while the same Request and Response types are reused.
        NetParamUtils.Param pram = NetParamUtils.getPram(
                "api/OA/v1/PersonalChangeTodoStatus/{sessionKey}/{timeStamp}/{token}",
                null, mqquest);
        Call<TodoChangeState.Response> call = NetUtils
                .get(pram.id)
                .POST_PERSONAL_CHANGE_TODO_STATUS(pram.sessionKey,
                        pram.timeStamp,
                        pram.token,
                        NetParamUtils.createNotEncode(mqquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
