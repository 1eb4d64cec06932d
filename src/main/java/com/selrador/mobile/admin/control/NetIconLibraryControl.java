/*
 * Sends the icon library requests: create, modify, delete, list, and a lookup by a list of ids.
 * Each method fills an endpoint template through NetParamUtils.getPram with its path values and
 * its body. It then picks a service with the returned p.id and calls it with p's session key, time
 * stamp and token. Finally it enqueues the call and registers it with the shared call manager.
 * Results go to NetZCallbackCommon, except in the lookup overload that takes an ImageView and
 * writes into that view itself.
 */
package com.selrador.mobile.admin.control;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.iconLibrary.IconCreate;
import com.selrador.mobile.module.internet.iconLibrary.IconDelete;
import com.selrador.mobile.module.internet.iconLibrary.IconList;
import com.selrador.mobile.module.internet.iconLibrary.IconModify;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 图标库接口控制类
 */
public class NetIconLibraryControl
{
    /**
     * 创建图标
     */
    public static void POST_ICONLIBRARY_CREATE(int cID, IconCreate.Request request)
    {

        // Path values follow the order of the template's own placeholders, here only cID; the
        // request is handed to getPram and is also serialized as the body below.
        NetParamUtils.Param p = NetParamUtils.getPram("api/IconLibrary/v1/Create/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cID + ""}, request);

        Call<IconCreate.Response> call = NetUtils.get(p.id).POST_ICONLIBRARY_CREATE(p.sessionKey, cID,
                p.timeStamp, p.token, NetParamUtils.createNotEncode(request));
        // The call is enqueued first and then registered with ActivityCallUtils' call manager, the
        // same two closing steps as the other methods in this class.
        call.enqueue(new NetZCallbackCommon<>(IconCreate.Response.class, false));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 修改图标
     */
    public static void POST_ICONLIBRARY_MODIFY(long iconID, int cID, IconModify.Request request)
    {

        // Path values are given in template order, iconID then cID; swapping them would put each
        // id into the other's slot.
        NetParamUtils.Param p = NetParamUtils.getPram("api/IconLibrary/v1/Modify/{sessionKey}/{iconID}/{cID}/{timeStamp}/{token}", new String[]{iconID + "", cID + ""}, request);

        Call<IconModify.Response> call = NetUtils.get(p.id).POST_ICONLIBRARY_MODIFY(p.sessionKey, iconID, cID,
                p.timeStamp, p.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<>(IconModify.Response.class, false));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除图标
     */
    public static void DELETE_ICONLIBRARY_DELETE(long iconID, int cID)
    {

        // A delete has no body, so an empty string is passed to getPram in its place, and the
        // service call takes only path parts.
        NetParamUtils.Param p = NetParamUtils.getPram("api/IconLibrary/v1/Delete/{sessionKey}/{iconID}/{cID}/{timeStamp}/{token}", new String[]{iconID + "", cID + ""}, "");


        Call<IconDelete.Response> call = NetUtils.get(p.id).DELETE_ICONLIBRARY_DELETE(p.sessionKey, iconID, cID,
                p.timeStamp, p.token);
        call.enqueue(new NetZCallbackCommon<>(IconDelete.Response.class, false));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * api/IconLibrary/v1/List/{sessionKey}/{cID}/{iconType}/{timeStamp}/{token}
     */
    public static void GET_ICONLIBRARY_LIST(long eventTag, int cID, int iconType)
    {

        // cID and iconType fill the template in that order; the body is empty, as in delete.
        NetParamUtils.Param p = NetParamUtils.getPram("api/IconLibrary/v1/List/{sessionKey}/{cID}/{iconType}/{timeStamp}/{token}", new String[]{cID + "", iconType + ""}, "");


        Call<IconList.Response> call = NetUtils.get(p.id).GET_ICONLIBRARY_LIST(p.sessionKey, cID, iconType,
                p.timeStamp, p.token);
        // Unlike create, modify and delete, which pass false here, the caller's eventTag is handed
        // to the callback.
        call.enqueue(new NetZCallbackCommon<>(IconList.Response.class, eventTag));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * api/IconLibrary/v1/ListByIds2/{sessionKey}/{timeStamp}/{token}
     */
    public static void POST_IMAGE_INDEX_URL(List<String> mquest, ImageView imageView)
    {

        // The template has no custom placeholders, so the path values are null; the id list mquest
        // is the only varying input and travels in the body.
        NetParamUtils.Param p = NetParamUtils.getPram("api/IconLibrary/v1/ListByIds2/{sessionKey}/{timeStamp}/{token}", null, mquest);


        Call<IconList.Response> call = NetUtils.get(p.id).
                POST_IMAGE_INDEX_URL(p.sessionKey, p.timeStamp, p.token,
                        NetParamUtils.createNotEncode(mquest));
        call.enqueue(new Callback<IconList.Response>()
        {
            @Override
            public void onResponse(Call<IconList.Response> call, Response<IconList.Response> response)
            {
                // isSuccess reflects only the HTTP status; the service's own Code is checked next,
                // and only a Code of 0 can lead to an image load.
                if (response.isSuccess())
                {
                    IconList.Response result = response.body();

                    if (result.Code == 0)
                    {
                        LogUtils.I("SAP", "[200..300)情况下 结果 Bean:\n" + GsonUtils.getInstance().toJson(result));
                        // Only the first entry's ImageUrl is used, appended to the download server
                        // address. If Result is empty, nothing is loaded and the view keeps what
                        // it showed before. Glide is bound to the current activity and shows the
                        // failed icon if the load fails.
                        if (result.Result.size() >= 1)
                            Glide.with(ActivityManagerUtils.getAppManager().currentActivity()).
                                    load(UserConfig.getInstance().getDownLoadServer() + result.Result.get(0).ImageUrl)
                                    .error(R.mipmap.frg_work_home_icon_failed).into(imageView);

                    } else
                    {
                        // A non-zero Code, a non-success status or a transport failure each end
                        // with the same failed icon.
                        imageView.setImageResource(R.mipmap.frg_work_home_icon_failed);
                    }

                } else
                {
                    imageView.setImageResource(R.mipmap.frg_work_home_icon_failed);
                }
            }

            @Override
            public void onFailure(Call<IconList.Response> call, Throwable t)
            {
                // Retrofit calls onFailure for network errors and for errors building the request
                // or reading the response, so these also show the failed icon.
                imageView.setImageResource(R.mipmap.frg_work_home_icon_failed);
            }
        });

        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Same lookup without a view: the result goes to NetZCallbackCommon, which is built here with
     * only the response class.
     */
    public static void POST_IMAGE_INDEX_URL(List<String> mquest)
    {

        NetParamUtils.Param p = NetParamUtils.getPram("api/IconLibrary/v1/ListByIds2/{sessionKey}/{timeStamp}/{token}", null, mquest);


        Call<IconList.Response> call = NetUtils.get(p.id).
                POST_IMAGE_INDEX_URL(p.sessionKey, p.timeStamp, p.token,
                        NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(IconList.Response.class));

        ActivityCallUtils.getCallManager().addCall(call);
    }
}
