/*
 * Helpers for CRM custom fields. One uploads a list of images or files one after another and
 * reports the outcome through a CrmUpFileEvent on the default EventBus. The others open a preview
 * screen for images or attachments. The upload walks the list by index and recurses from the
 * upload callback, so each file starts only after the previous one has finished. On success it
 * overwrites each entry's path with the server's remote file name, so the list posted in the final
 * event holds remote names.
 */
package com.selrador.mobile.frame.fragment.work.oacrm;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrador.mobile.admin.control.NetUpDownLoadControlNew;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CrmUpFileEvent;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 自定义字段帮助类
 */
@Deprecated
public class CrmCustomHelp {

    /**
     * 递归上传用
     * @param context
     * @param path         //待完成集合
     * @param count        //当前集合下标
     * @param timestamp
     * @param type
     * @param companyId    //公司ID
     */
    public static void upLoadFilePlat(final Context context, final List<ImageBean> path, final int count, final long timestamp, final int type, final int companyId) {
        // The walk stops once count reaches the list size; a call with count at or past the end
        // posts no event.
        if (path.size() > count) {
            // An empty heardPath means skip this entry, and it stays empty for entries already
            // marked isFromNet.
            String heardPath = "";

            if (!path.get(count).isFromNet) {                                              //网络获取的不需要
                // Entries of type 4 are uploaded from their own path; other local entries are
                // first compressed by NativeUtil.compressSync, and the path it returns is
                // uploaded.
                if (path.get(count).type != 4) {
                    heardPath = NativeUtil.compressSync(path.get(count).path);
                } else {                                                                   //类型4不需要压缩
                    heardPath = path.get(count).path;
                }
            }
            File file = new File(path.get(count).path);
            if (file == null) {
                heardPath = "";
            }
            // Skipped entries still advance the walk: on the last index a success event is posted,
            // otherwise the next index is tried. Example: with three entries where index 1 is from
            // the network, index 0 uploads, its callback moves to 1, which is skipped, then 2
            // uploads and its callback posts success.
            if (heardPath == null || heardPath.equals("")) {
                LogUtils.I("roy", "忽略第 " + count + "个 " + path.get(count).path);
                if (path.size() - 1 == count) {
                    EventBus.getDefault().post(new CrmUpFileEvent(true, path, timestamp, type));//全部完成
                } else {
                    upLoadFilePlat(context, path, count + 1, timestamp, type, companyId);
                }
            } else {
                LogUtils.I("roy", "上传第 " + count + "个  路径" + heardPath);
                // The upload is asynchronous, and the next entry is started only from onResponse,
                // so this method does not upload entries in parallel.
                NetUpDownLoadControlNew.UPLOADOKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", heardPath, companyId, 1, null, new Callback() {

                    @Override
                    public void onResponse(Response response) throws IOException {
                        // Only HTTP 200 is parsed as the server's JSON reply; any other code ends
                        // the walk with a failure event.
                        if (response != null && response.code() == 200) {
                            String string = response.body().string();
                            LogUtils.I("roy", "string " + string);
                            UpLoadBean.Response upLoadBean = GsonUtils.getInstance().fromJson(string, UpLoadBean.Response.class);
                            // Code 0 is success: the entry's local path is replaced by
                            // RemoteFileName and marked isFromNet, so a later pass over the same
                            // list would skip it.
                            if(upLoadBean.Code == 0){
                                String RemoteFileName = upLoadBean.Result.RemoteFileName;
                                LogUtils.I("roy", "返回第 " + count + "个  路径" + RemoteFileName);
                                path.get(count).path = RemoteFileName;
                                path.get(count).isFromNet = true;
                                if (path.size() - 1 == count) {
                                    EventBus.getDefault().post(new CrmUpFileEvent(true, path, timestamp, type));
                                    LogUtils.I("roy", "返回" + path.size());
                                } else {
                                    upLoadFilePlat(context, path, count + 1, timestamp, type, companyId);
                                }
                            }else {
                                // A non-zero Code stops the walk; the failure event carries the
                                // list with earlier entries already rewritten, and the server's
                                // Msg is shown as a toast.
                                EventBus.getDefault().post(new CrmUpFileEvent(false, path, timestamp, type));
                                ToastUtils.showToast(context,upLoadBean.Msg);
                                LogUtils.I("roy", "上传失败+" + string);
                            }
                        } else {
                            //上传失败
                            EventBus.getDefault().post(new CrmUpFileEvent(false, path, timestamp, type));
                            LogUtils.I("roy", "上传失败+response.code() ！= 200");
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        // A network failure also stops the walk after posting failure, and entries
                        // after this index are not attempted.
                        EventBus.getDefault().post(new CrmUpFileEvent(false, path, timestamp, type));
                        LogUtils.I("roy", "上传失败+onFailure");
                    }
                });
            }
        }
    }

    /**
     * 公用方法，跳转图片文件预览
     */
    public static void skipImageFiles(Fragment fm, int entryWay, int states, ArrayList<ImageBean> filesData, int position) {
        // Builds preview URLs: existing local files keep their path, paths starting with http are
        // used as they are, and other paths are read as relative to the company's file download
        // server. Example: a path docs/a.png that is not a local file becomes that server plus
        // "/docs/a.png".
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < filesData.size(); i++) {
            String customFileURL = "";
            //转全路径
            if (!FileUtils.isFile(filesData.get(i).path)) {
                if (!filesData.get(i).path.startsWith("http")) {
                    customFileURL = UserConfig.getInstance().getCompanyConfig().getFileDownLoadServer() + "/" + filesData.get(i).path;
                } else {
                    customFileURL = filesData.get(i).path;
                }
            } else {
                customFileURL = filesData.get(i).path;
            }
            if (!customFileURL.equals("")) {
                stringList.add(customFileURL);
            }
        }
        if (stringList.size() != 0) {
            // An out-of-range position falls back to the first image; nothing opens when no URL
            // was collected.
            if (position >= stringList.size()) {
                position = 0;
            }
            StartUtils.GoImageActivity(fm.getActivity(), stringList, position);
        }
    }

    /**
     * 公用方法，entryWay 为 2 且 states 不为 2 时跳转附件文件预览
     */
    public static void skipFileFiles(Fragment fm, int entryWay, int states, ArrayList<ImageBean> filesData, int position) {
        // Only entryWay 2 with states other than 2 opens the attachment preview; every other pair
        // does nothing.
        if (entryWay == 2) {
            if (states != 2) {
                String fileURL = filesData.get(position).path;
                skipFile(fm, fileURL, filesData.get(position).name, filesData.get(position).size);
            }
        }
    }

    /**
     * 公用方法，跳转附件文件预览
     *
     * @param url
     * @param fileName
     * @param fileSize
     */
    public static void skipFile(Fragment fm, String url, String fileName, long fileSize) {
        // Packs url, name and size into a FilesBean under KEY_FILE with KEY_ABSOLUTPATH set, and
        // starts the screen through StartUtils.GoForResult with the given fragment.
        Bundle bundle = new Bundle();
        OAKnowledgeBean.FilesBean knowledgefileBean = new OAKnowledgeBean.FilesBean(url, fileName, (int) fileSize);
        bundle.putSerializable("KEY_FILE", knowledgefileBean);
        bundle.putBoolean("KEY_ABSOLUTPATH", true);
        StartUtils.GoForResult(fm,bundle, 517,
                123 );
    }
}
