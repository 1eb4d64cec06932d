/*
 * Reads and changes the user's contact groups within a company and fetches recent contacts. Each
 * method passes its path values to getPram in template order, calls the matching service method
 * with the same values, enqueues the shared callback and registers the call. Only the group list
 * names its own template. The other three take the template from the caller as the id argument.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.contactgroup.ContactGroupAddUpdate;
import com.selrador.mobile.module.internet.contactgroup.ContactGroupDelete;
import com.selrador.mobile.module.internet.contactgroup.ContactGroupList;
import com.selrador.mobile.module.internet.contactgroup.RecentContacts;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;

public class NetContactGroupControl {

    //获取好友分组列表
    public static void GET_CONTACT_GROUP_LIST(long hashCode, int companyID){
        // companyID is turned into a String for getPram's value array but passed as an int to the
        // service. Both must carry the same value in matching positions.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserCompany/v1/ContactGroup/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, "");
        Call<ContactGroupList.Response> call = NetUtils.get(param.id).GET_CONTACT_GROUP_LIST(param.sessionKey, companyID, param.timeStamp, param.token);
        // hashCode goes to the callback along with the response class. This is the only method in
        // the class that passes one.
        call.enqueue(new NetZCallbackCommon<ContactGroupList.Response>(ContactGroupList.Response.class, hashCode));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //增加/修改好友分组
    public static void POST_ADD_UPDATE_CONTACT_GROUP(String id, int companyID, ContactGroupAddUpdate.Request mquest){
        // The caller must supply a template whose extra placeholder matches the single companyID
        // value given here.
        NetParamUtils.Param param = NetParamUtils.getPram(id, new String[]{companyID + ""}, mquest);
        Call<ContactGroupAddUpdate.Response> call = NetUtils.get(param.id).POST_ADD_UPDATE_CONTACT_GROUP(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<ContactGroupAddUpdate.Response>(ContactGroupAddUpdate.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //删除好友分组
    public static void DELETE_CONTACT_GROUP(String id, int companyID, long lineID){
        // Values are listed as companyID then lineID, the same order as the service arguments.
        NetParamUtils.Param param = NetParamUtils.getPram(id, new String[]{companyID + "",lineID + ""}, "");
        Call<ContactGroupDelete.Response> call = NetUtils.get(param.id).DELETE_CONTACT_GROUP(param.sessionKey, companyID, lineID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<ContactGroupDelete.Response>(ContactGroupDelete.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //获取最近联系人信息
    public static void GET_RECENT_CONTACTS(String id, int companyID, String lastTime){
        // Concatenating lastTime with an empty string turns a null lastTime into the text "null"
        // for getPram, while the service receives the null itself.
        NetParamUtils.Param param = NetParamUtils.getPram(id, new String[]{companyID + "",lastTime + ""}, "");
        Call<RecentContacts.Response> call = NetUtils.get(param.id).GET_RECENT_CONTACTS(param.sessionKey, companyID, lastTime, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<RecentContacts.Response>(RecentContacts.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

}
