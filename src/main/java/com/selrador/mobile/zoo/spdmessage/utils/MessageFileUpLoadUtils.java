/*
 * Uploads a list of files one at a time and reports the outcome through EventBus. upLoadFile
 * handles the item at index count and then moves to count + 1. It moves at once when it skips an
 * item, and from the network callback after a successful upload, so uploads never overlap. The
 * chain stops at the first failure with a MessageUpFileEvent whose flag is false, or after the
 * last item with a true one. Both events carry the same list, updated with remote names for the
 * items already sent.
 */
package com.selrador.mobile.zoo.spdmessage.utils;

import com.selrador.mobile.admin.control.NetUpDownLoadControlNew;
import com.selrador.mobile.module.internet.im.IMTribeFile;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.zoo.spdmessage.event.MessageUpFileEvent;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;

public class MessageFileUpLoadUtils {

    public static void upLoadFile(final List<IMTribeFile.FileResultBean> path, final int count, final int companyid, final long timestamp, final int type){
      // A count at or past the end does nothing and posts no event, so an empty list produces no
      // reply.
      if(path.size() > count){

        String heardPath ="";
        // Only items with tpye 4 get a path. When idPICTURE_EXTS is set, the file is first
        // compressed by NativeUtil.compressSync and the returned path is sent instead.
        if (path.get(count).tpye == 4){
          heardPath = path.get(count).FilePath;
          if (path.get(count).idPICTURE_EXTS){
            heardPath  = NativeUtil.compressSync(path.get(count).FilePath);
          }
        }
        // Items already marked isUpLoad are skipped, so running the chain again on the same list
        // goes on with the unsent items only.
        if (path.get(count).isUpLoad){
          heardPath = "";
        }
        if (!heardPath.equals("") && heardPath != null){
          LogUtils.I("dev","上传第 "+count+"个  路径"+heardPath);
          NetUpDownLoadControlNew.UPLOADOKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", heardPath,
                  companyid, 1, null, new Callback()
                  {
                    @Override
                    public void onFailure(Request request, IOException e)
                    {
                      LogUtils.I("dev","返回 onFailure");
                      EventBus.getDefault().post(new MessageUpFileEvent(false,path,timestamp,type));
                    }
                    @Override
                    public void onResponse(Response response) throws IOException
                    {
                      // Success needs an HTTP 200, a body that Gson parses into
                      // UpLoadBean.Response, and Code 0. Every other outcome posts a false event
                      // and ends the chain.
                      if (response != null && response.code() == 200)
                      {
                        String s = response.body().string();
                        LogUtils.I("dev","response.body().contentType()"+s);
                        UpLoadBean.Response responseResult = GsonUtils.getInstance().fromJson(s,UpLoadBean.Response.class);
                        if (responseResult.Code == 0){
                          final String filePath = responseResult.Result.RemoteFileName;
                          LogUtils.I("dev","返回第 "+count+"个  路径"+filePath);
                          // The local path is overwritten with the remote name, and the item is
                          // marked uploaded before the chain continues.
                          path.get(count).FilePath = filePath;
                          path.get(count).isUpLoad = true;
                          if (path.size() - 1 == count){
                            EventBus.getDefault().post(new MessageUpFileEvent(true,path,timestamp,type));
                            LogUtils.I("dev","返回"+path.size());
                          }else {
                           upLoadFile(path,count + 1,companyid,timestamp,type);
                          }
                        }else {
                          LogUtils.I("dev","返回"+responseResult);
                          EventBus.getDefault().post(new MessageUpFileEvent(false,path,timestamp,type));
                        }
                      }else {
                        LogUtils.I("dev","返回 response.code() ！= 200");
                        EventBus.getDefault().post(new MessageUpFileEvent(false,path,timestamp,type));
                      }
                    }
                  });

        }else {
          LogUtils.I("dev","忽略第 "+count+"个 "+path.get(count).FilePath);
          // Example: with three items where only index 1 has tpye 4, index 0 is skipped and index
          // 1 uploads. Its callback moves to index 2, which is skipped and, being last, posts the
          // true event.
          if (path.size() - 1 == count){
            EventBus.getDefault().post(new MessageUpFileEvent(true,path,timestamp,type));
          }else {
            upLoadFile(path,count + 1,companyid,timestamp,type);
          }
        }
      }
    }
}
