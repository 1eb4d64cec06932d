/*
 * Static helpers that each send one asynchronous Retrofit request to the TargetOpr v1 API for
 * target projects, nodes, split items, subtasks, reports, rankings and settings. Every method
 * takes the same steps. First, NetParamUtils.getPram receives the URL template, the path values
 * and the body, and returns a Param holding sessionKey, timeStamp, token and id. Next,
 * NetUtils.get(param.id) supplies the service whose method of the same name builds the Call.
 * Finally, the call is enqueued and then added to the call manager from ActivityCallUtils. Results
 * go either to a NetZCallbackCommon built from the expected Response class, sometimes with a
 * caller tag, or to a Callback the caller passes in. The class holds no fields, so calls share no
 * state here.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.target.entity.TargetOprProjectCreate;
import com.selrador.mobile.module.internet.target.entity.TargetOprTargetCreate;
import com.selrador.mobile.module.internet.target.net.TargetChart_Net;
import com.selrador.mobile.module.internet.target.net.TargetLookUp_Net;
import com.selrador.mobile.module.internet.target.net.TargetPlanCreate_Net;
import com.selrador.mobile.module.internet.target.net.TargetPlanMonthFilter_Net;
import com.selrador.mobile.module.internet.target.net.TargetPlanReport_Net;
import com.selrador.mobile.module.internet.target.net.TargetPlanUserDetailItemDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetPlanUserDetail_Net;
import com.selrador.mobile.module.internet.target.net.TargetProgressReportClose_Net;
import com.selrador.mobile.module.internet.target.net.TargetProgressReportDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetProgress_Net;
import com.selrador.mobile.module.internet.target.net.TargetProjectLineMine_Net;
import com.selrador.mobile.module.internet.target.net.TargetRank_Net;
import com.selrador.mobile.module.internet.target.net.TargetSettingList_Net;
import com.selrador.mobile.module.internet.target.net.TargetSolutionChange_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeCreate_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeData_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectCreate_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectData_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplit_Net;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Final class with only static methods. In each method, the String array given to getPram lists
 * the template placeholders other than sessionKey, timeStamp and token, in template order. The
 * same values are passed as numbers to the service method, between sessionKey and timeStamp.
 * Adding a placeholder to a template means adding it in both places, in the same position.
 */
public final class NetTargetControl
{
	
	/**
	 * The dataCreate object is handed to getPram and also serialized by createNotEncode as the
	 * request body, so both steps see the same object. The reply is parsed as
	 * TargetSplitProjectCreate_Net.Response with no tag.
	 */
	public static void POST_NEW_PROJECT(int companyID, long id,TargetOprProjectCreate dataCreate)
	{
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/Submit/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),String.valueOf(id)},dataCreate);
		Call <TargetSplitProjectCreate_Net.Response> call = NetUtils.get(param.id).POST_NEW_PROJECT(param.sessionKey,companyID,id, param.timeStamp,param.token, NetParamUtils.createNotEncode(dataCreate));
		call.enqueue(new NetZCallbackCommon<>(TargetSplitProjectCreate_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * The tag is never part of the URL; it only goes to NetZCallbackCommon alongside the response
	 * class. getPram receives an empty string as the body, and the service method is given no body
	 * argument.
	 */
	public static void  DELETE_TARGET_PROJECT(long tag,int companyID, long id)
	{
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/Delete/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),String.valueOf(id)},"");
		Call <TargetSplitProjectDel_Net.Response> call = NetUtils.get(param.id).DELETE_TARGET_PROJECT(param.sessionKey,companyID,id, param.timeStamp,param.token);
		call.enqueue(new NetZCallbackCommon<>(TargetSplitProjectDel_Net.Response.class,tag));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	/**
	 * Three path values are used here: companyID, id and code, filling {companyID}/{id}/{code}.
	 * The request body is dataCreate encoded with createNotEncode, and the same object is given to
	 * getPram.
	 */
	public static void POST_NEW_NODE(int companyID, long id,long code,TargetOprTargetCreate dataCreate)
	{
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/NodeSubmit/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),String.valueOf(id),String.valueOf(code)},dataCreate);
		Call <TargetSplitNodeCreate_Net.Response> call = NetUtils.get(param.id).POST_NEW_NODE(param.sessionKey,companyID,id,code, param.timeStamp,param.token, NetParamUtils.createNotEncode(dataCreate));
		call.enqueue(new NetZCallbackCommon<>(TargetSplitNodeCreate_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	/**
	 * This follows the same bodyless pattern as DELETE_TARGET_PROJECT, with code as a third path
	 * value and the tag passed to the callback.
	 */
	public static  void DELETE_NODE_DELETE(long tag,int companyID, long id,long code)
	{
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/NodeDelete/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),String.valueOf(id),String.valueOf(code)},"");
		Call <TargetSplitNodeDel_Net.Response> call = NetUtils.get(param.id).DELETE_NODE_DELETE(param.sessionKey,companyID,id,code, param.timeStamp,param.token);
		call.enqueue(new NetZCallbackCommon<>(TargetSplitNodeDel_Net.Response.class,tag));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	public final static void GET_PROJECT_DETAIL(int companyID,long id)
	{
		// With only companyID and id as path values and an empty body, this request reads project
		// detail into TargetSplitProjectData_Net.Response.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/Detail/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),String.valueOf(id)},"");
		Call<TargetSplitProjectData_Net.Response> call = NetUtils.get(param.id).GET_PROJECT_DETAIL(param.sessionKey,companyID,id,param.timeStamp,param.token);
		call.enqueue(new NetZCallbackCommon<>(TargetSplitProjectData_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	public final static void GET_NODE_DETAIL(int companyID,long id,long code)
	{
		// For example, companyID 5, id 12 and code 3 give the array {"5","12","3"}, which matches
		// {companyID}/{id}/{code} in the template. The service then receives 5, 12 and 3 in that
		// same order.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/NodeDetail/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),String.valueOf(id),String.valueOf(code)},"");
		Call<TargetSplitNodeData_Net.Response> call = NetUtils.get(param.id).GET_NODE_DETAIL(param.sessionKey,companyID,id,code,param.timeStamp,param.token);
		call.enqueue(new NetZCallbackCommon<>(TargetSplitNodeData_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}



	/**
	 * 目标图表数据获取: 目标和方案
	 * */
	public static void POST_TARGET_CHART_DATA(int companyID, long id, TargetChart_Net.Request data)
	{
		// The TargetChart_Net.Request is used twice: once for getPram and once, encoded by
		// createNotEncode, as the body of the chart-data request.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/ChartData/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),String.valueOf(id)},data);
		Call <TargetChart_Net.Response> call = NetUtils.get(param.id).POST_TARGET_CHART_DATA(param.sessionKey,companyID,id, param.timeStamp,param.token,NetParamUtils.createNotEncode(data));
		call.enqueue(new NetZCallbackCommon<>(TargetChart_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	public final static void GET_PROJECT_LIST_RELAT_ME(int companyID)
	{
		// The only path value is companyID, so the array has a single element. No id is sent.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/ListRelatMe/{sessionKey}/{companyID}/{timeStamp}/{token}",new String[]{String.valueOf(companyID)},"");
		Call <TargetProjectLineMine_Net.Response> call = NetUtils.get(param.id).GET_PROJECT_LIST_RELAT_ME( param.sessionKey,companyID,param.timeStamp,param.token);
		call.enqueue(new NetZCallbackCommon<>(TargetProjectLineMine_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	/**
	 * The tag is passed to NetZCallbackCommon so the reply can be told apart from other split-item
	 * requests. The split item is addressed by id and code.
	 */
	public final static void GET_SPLIT_ITEM(long tag,int companyID,long id,long code)
	{
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/GetSplitItem/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),String.valueOf(id),String.valueOf(code)},"");
		Call <TargetSplit_Net.Response> call = NetUtils.get(param.id).GET_SPLIT_ITEM(param.sessionKey,companyID,id,code, param.timeStamp,param.token);
		call.enqueue(new NetZCallbackCommon<>(TargetSplit_Net.Response.class, tag));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	//请求计划任务列表
	public static void POST_SUBTASK_LIST(int companyID, long id,TargetProgress_Net.Request data,Callback callback) {
		// Unlike most methods here, the result goes to the caller's Callback instead of a
		// NetZCallbackCommon. Callback is used as a raw type, so the compiler does not check it;
		// the caller must handle a TargetProgress_Net.Response.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/SubTaskList/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),String.valueOf(id)},data);
		Call <TargetProgress_Net.Response> call = NetUtils.get(param.id).POST_SUBTASK_LIST(param.sessionKey,companyID,id, param.timeStamp,param.token,NetParamUtils.createNotEncode(data));
		call.enqueue(callback);
		ActivityCallUtils.getCallManager().addCall(call);
	}


	//按人员汇总的任务计划-获取月度列表

	public static void POST_SUBTASK_LIST_FOR_PLAN(int companyID, long id,TargetPlanMonthFilter_Net.Request data) {
		// The month-filter request object is both passed to getPram and sent as the encoded body.
		// The reply is parsed as TargetPlanMonthFilter_Net.Response.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/SubTaskListForPlan/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),String.valueOf(id)},data);
		Call <TargetPlanMonthFilter_Net.Response> call = NetUtils.get(param.id).POST_SUBTASK_LIST_FOR_PLAN(param.sessionKey,companyID,id, param.timeStamp,param.token,NetParamUtils.createNotEncode(data));
		call.enqueue(new NetZCallbackCommon<>(TargetPlanMonthFilter_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	//计划任务详情加载
	public static void GET_SUBTASK_DETAIL(int companyID, long id,long subTaskCode) {
		// subTaskCode fills the {subTaskCode} placeholder, which sits between {id} and
		// {timeStamp}. No body is sent.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/SubTaskGet/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),String.valueOf(id),String.valueOf(subTaskCode)},"");
		Call <TargetPlanUserDetail_Net.Response> call = NetUtils.get(param.id).GET_SUBTASK_DETAIL(param.sessionKey,companyID,id, subTaskCode,param.timeStamp,param.token);
		call.enqueue(new NetZCallbackCommon<>(TargetPlanUserDetail_Net.Response.class ));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	///计划任务状态修订

	public static void POST_SUBTASK_MODIFY_STATUS(int companyID, long id,long subTaskCode,    Callback callBack) {

		// The status is fixed here, so callers cannot choose another value. It is given to getPram
		// as the int 2 and sent as the body string "2" through createNotEncodeString.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/SubTaskModifyStatus/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),
				String.valueOf(id),String.valueOf(subTaskCode)},2);
		Call <TargetProgressReportClose_Net.Response> call = NetUtils.get(param.id).POST_SUBTASK_MODIFY_STATUS(param.sessionKey,
				companyID,id,subTaskCode,param.timeStamp,param.token, NetParamUtils.createNotEncodeString("2"));

		// The caller's raw Callback receives the reply, which the service declares as
		// TargetProgressReportClose_Net.Response.
		call.enqueue(callBack);

		ActivityCallUtils.getCallManager().addCall(call);
	}


	//任务进展汇报

	public static void POST_SUBTASK_REPORT(int companyID, long id,long subTaskCode,  TargetPlanReport_Net.Request request) {
		// The report request is addressed by companyID, id and subTaskCode. The request object is
		// both passed to getPram and sent as the encoded body.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/SubTaskReport/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),
				String.valueOf(id),String.valueOf(subTaskCode)},request);
		Call <TargetPlanReport_Net.Response> call = NetUtils.get(param.id).POST_SUBTASK_REPORT(param.sessionKey,
				companyID,id,subTaskCode,param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
		call.enqueue(new NetZCallbackCommon<>(TargetPlanReport_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}



	//删除回复
	public static void DELETE_SUBTASK_REPORT(int companyID, long id,long subTaskCode,long commentCode, long reportCode,  Callback callback) {
		// Five path values are listed in template order. For instance, companyID 1, id 2,
		// subTaskCode 3, commentCode 4 and reportCode 5 give {"1","2","3","4","5"}.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/SubTaskReportDelete/{sessionKey}/{companyID}/{id}/{subTaskCode}/{commentCode}/{reportCode}/{timeStamp}/{token}",
				new String[]{String.valueOf(companyID), String.valueOf(id), String.valueOf(subTaskCode),
				String.valueOf(commentCode), String.valueOf(reportCode)},"");

		// The service method takes the five values in the same order, followed by timeStamp and
		// token, and gets no body.
		Call <TargetProgressReportDel_Net.Response> call = NetUtils.get(param.id). DELETE_SUBTASK_REPORT(param.sessionKey,
				companyID,id,subTaskCode,commentCode,reportCode,param.timeStamp,param.token);
		// The result is delivered to the caller's Callback, which must expect a
		// TargetProgressReportDel_Net.Response.
		call.enqueue(callback);
		ActivityCallUtils.getCallManager().addCall(call);
	}



	//任务安排/计划

	public static void POST_SUBTASK_PLAN_SUBMIT(int companyID, long id, TargetPlanCreate_Net.Request request) {
		// The plan request is both passed to getPram and encoded as the body. The reply goes to
		// NetZCallbackCommon typed to TargetPlanCreate_Net.Response, with no tag.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/SubTaskPlanSubmit/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),
				String.valueOf(id)},request);
		Call <TargetPlanCreate_Net.Response> call = NetUtils.get(param.id).POST_SUBTASK_PLAN_SUBMIT(param.sessionKey,
				companyID,id, param.timeStamp,param.token,NetParamUtils.createNotEncode(request));
		call.enqueue(new NetZCallbackCommon<>(TargetPlanCreate_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	///计划单个任务删除

	public static void  DELETE_SUBTASK_PLAN(int companyID, long id,long code) {
		// code selects the single plan item in the {code} placeholder. The body given to getPram
		// is an empty string, and no body is sent.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/SubTaskPlanDelete/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),
				String.valueOf(id),String.valueOf(code)},"");
		Call <TargetPlanUserDetailItemDel_Net.Response> call = NetUtils.get(param.id).DELETE_SUBTASK_PLAN(param.sessionKey,
				companyID,id,code, param.timeStamp,param.token);
		call.enqueue(new NetZCallbackCommon<>( TargetPlanUserDetailItemDel_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}



	//任务进展汇报排名

	public static void POST_SUBTASK_REPORT_RANKED(long tag, int companyID, long id, TargetRank_Net.Request request) {
		// The tag reaches NetZCallbackCommon together with TargetRank_Net.Response. The rank
		// request is encoded as the body and also given to getPram.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/SubTaskReportRankedGet/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),
				String.valueOf(id)},request);
		Call <TargetRank_Net.Response> call = NetUtils.get(param.id).POST_SUBTASK_REPORT_RANKED(param.sessionKey,
				companyID,id, param.timeStamp,param.token,NetParamUtils.createNotEncode(request));
		call.enqueue(new NetZCallbackCommon<>(TargetRank_Net.Response.class,tag));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	///三层级目标列表查询

	public static void POST_SUBTARGET_LIST(int companyID, long id, TargetLookUp_Net.Request request) {
		// The template path segment is ListLook3. The request is passed both to getPram and,
		// encoded by createNotEncode, to the service method.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/ListLook3/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}",
				new String[]{String.valueOf(companyID), String.valueOf(id)},request);

		Call <TargetLookUp_Net.Response> call = NetUtils.get(param.id). POST_SUBTARGET_LIST(param.sessionKey,
				companyID,id, param.timeStamp,param.token,NetParamUtils.createNotEncode(request));
		call.enqueue(new NetZCallbackCommon<>(TargetLookUp_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}



	//目标设置

	public static void POST_TARGET_SETTING_LIST(int companyID, long id,TargetSettingList_Net.Request request) {
		// The settings request object is both passed to getPram and encoded as the body. The reply
		// is parsed as TargetSettingList_Net.Response.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/ListSetting/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),
				String.valueOf(id)},request);
		Call <TargetSettingList_Net.Response> call = NetUtils.get(param.id).POST_TARGET_SETTING_LIST(param.sessionKey,
				companyID,id, param.timeStamp,param.token,NetParamUtils.createNotEncode(request));
		call.enqueue(new NetZCallbackCommon<>(TargetSettingList_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	public static void GET_SOLUTION_VIEW_CHANGE(int companyID, long id,int type) {
		// The type argument fills the {optType} placeholder as the third path value and is passed
		// as the int type to the service method. For example, type 1 gives {companyID, id, "1"}.
		// No body is sent.
		NetParamUtils.Param param = NetParamUtils.getPram("api/TargetOpr/v1/SolutionViewChange/{sessionKey}/{companyID}/{id}/{optType}/{timeStamp}/{token}",new String[]{String.valueOf(companyID),String.valueOf(id),String.valueOf(type)},"");
		Call <TargetSolutionChange_Net.Response> call = NetUtils.get(param.id).GET_SOLUTION_VIEW_CHANGE(param.sessionKey,companyID,id,type, param.timeStamp,param.token);
		call.enqueue(new NetZCallbackCommon<>(TargetSolutionChange_Net.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}
}
