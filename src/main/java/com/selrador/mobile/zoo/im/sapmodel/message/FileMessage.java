/*
 * Sends and shows file messages whose file element stores a JSON object with name, download URL
 * and size in its file-name field, while the element path points at a placeholder file in the
 * app's downloads directory. The outgoing constructor serializes a FileBean into that field, and
 * display, click handling and the getFileInfoBean helpers all parse it back from element 0.
 * Tapping a message that was sent successfully opens a file page with URL, name and size in a
 * Bundle. Parse failures are logged and fall back to empty text or a size of zero.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.zoo.im.adapters.SapChatAdapter;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import java.io.File;

public class FileMessage extends Message {

    /**
     * Wraps an existing message; every reader casts element 0 to TIMFileElem, so that is the
     * expected shape.
     */
    FileMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * The element path is a shared placeholder named sap.txt that is created or reused; the real
     * file is described only by the JSON in the file name.
     */
    public FileMessage(String fileName, String fileUrl, long size) {
        message = new TIMMessage();

        TIMFileElem elem = new TIMFileElem();
        //设置文件路径
        elem.setPath(createFile("sap.txt"));
        //设置文件名称
        elem.setFileName(getFileInfo(fileName, fileUrl, size));
        message.addElement(elem);
    }

    @Override
    public void showMessage(SapChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return; // 消息已撤回

        View view = getFileView();
        getBubbleView(viewHolder).addView(view);

        showStatus(viewHolder);
    }

    /**
     * Inflates a new layout on each call and fills the name and readable size decoded from the
     * file-name JSON; the icon is chosen by passing the decoded name to FileUtils.
     */
    private View getFileView() {
        TIMFileElem e = (TIMFileElem) message.getElement(0);

        View convertView = View.inflate(SpdApplication.getContext(), R.layout.message_file_1,null);
        TextView tv_title = (TextView) convertView.findViewById(R.id.message_spdtv_content);
        TextView tv_content = (TextView) convertView.findViewById(R.id.message_spdtv_content1);
        ImageView icon = (ImageView) convertView.findViewById(R.id.message_iv_icon);

        // 文件名称
        tv_title.setText(getFileInfoBeanName(e.getFileName()));
        // 文件大小
        tv_content.setText(String.format("文件大小：%s", getFileInfoBeanSize(e.getFileName())));
        tv_title.setTextColor(ContextCompat.getColor(SpdApplication.getContext(),isSelf() ? R.color.black : R.color.black));
        tv_content.setTextColor(ContextCompat.getColor(SpdApplication.getContext(),isSelf() ? R.color.black : R.color.black));
        FileUtils.getCategoryFromPath(icon, getFileInfoBeanName(e.getFileName()));

        return convertView;
    }

    /**
     * Reads element 0 of the message passed in, not of this one, and acts only when its status is
     * SendSucc; taps in any other status do nothing.
     */
    public void onclick(Message message, final Context context) {
        TIMFileElem e = (TIMFileElem) message.message.getElement(0);
        if (message.message.status() == TIMMessageStatus.SendSucc) {
            String Path   = getFileInfoBeanUrl(e.getFileName());
            String FileName = getFileInfoBeanName(e.getFileName());
            long FileSize = getFileInfoBeanLength(e.getFileName());
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("KEY_FILE", new OAKnowledgeBean.FilesBean(Path,FileName,(int)FileSize));//传递文件路径，文件名称，文件大小。
            bundle2.putBoolean("KEY_ABSOLUTPATH",true);//设置路径为查询路径。（绝对路径 true 只是文件名 false：注意服务器返回文件路径）
            // 打开文件页面，请求码 123
            StartUtils.GoForResult(ActivityManagerUtils.getAppManager().currentActivity(), bundle2, 517, 123);
        }
    }

    @Override
    public String getSummary() {
        // A non-null revoke summary takes priority over the generic file summary.
        String str = getRevokeSummary();
        if (str == null) {
            str = SpdApplication.getContext().getString(R.string.summary_file);
        }
        return str;
    }

    @Override
    public void save() {

    }

    /**
     * Shape of the JSON kept in the file-name field; getFileInfo writes it and the getFileInfoBean
     * helpers read it, so its field names must stay in step with payloads already sent.
     */
    private class FileBean {
        String FileName;      //文件名称
        String FileUrl;       //文件下载URL
        long   FileSize;      //文件大小

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        String getFileUrl() {
            return FileUrl;
        }

        void setFileUrl(String fileUrl) {
            FileUrl = fileUrl;
        }

        public long getFileSize() {
            return FileSize;
        }

        public void setFileSize(long fileSize) {
            FileSize = fileSize;
        }
    }


    /**
     * Example: name a.pdf, URL u and size 2048 become one JSON string holding those three values
     * under the FileBean field names.
     */
    private String getFileInfo(String fileName, String fileUrl, long size) {
        FileBean tribeType = new FileBean();
        tribeType.setFileName(fileName);
        tribeType.setFileUrl(fileUrl);
        tribeType.setFileSize(size);
        return GsonUtils.getInstance().toJson(tribeType);
    }
    /**
     * A parse exception gives an empty string; otherwise the parsed FileUrl is returned as it is.
     */
    private String getFileInfoBeanUrl(String bean){
        FileBean tribeType;
        try {
            tribeType = GsonUtils.getInstance().fromJson(bean, FileBean.class);
        }catch (Exception e){
            LogUtils.E("Tim","转换json tribeType异常！");
            return "";
        }
        return tribeType.getFileUrl();
    }
    /**
     * Any exception inside the try, including a call on a null parse result, returns the empty
     * default.
     */
    private String getFileInfoBeanName(String bean){
        String name = "";
        try {
            FileBean tribeType = GsonUtils.getInstance().fromJson(bean, FileBean.class);
            name = tribeType.getFileName();
        }catch (Exception e){
            LogUtils.E("Tim","转换json tribeType异常！");
            return name;
        }
        return name;
    }
    /**
     * Formats the parsed byte count through FileUtils.convertStorage; any failure gives empty size
     * text.
     */
    private String getFileInfoBeanSize(String bean){
        String size = "";
        try {
            FileBean tribeType = GsonUtils.getInstance().fromJson(bean, FileBean.class);
            size = FileUtils.convertStorage(tribeType.getFileSize());
        }catch (Exception e){
            LogUtils.E("Tim","转换json tribeType异常！");
            return size;
        }
        return size;
    }
    /**
     * Raw byte count for the file page, or 0 when parsing fails.
     */
    private long getFileInfoBeanLength(String bean){
        long size = 0;
        try {
            FileBean tribeType = GsonUtils.getInstance().fromJson(bean, FileBean.class);
            size = tribeType.getFileSize();
        }catch (Exception e){
            LogUtils.E("Tim","转换json tribeType异常！");
            return size;
        }
        return size;
    }

    /**
     * If filename already exists in the downloads directory, its absolute path is reused;
     * otherwise a file holding the bytes of the placeholder text is created there. Both branches
     * return an empty path when no directory or file is available.
     */
    private String createFile(String filename) {
        String path = "tempFileName";
        byte[] data = null;
        if (SapFileUtil.isFileExist(filename, Environment.DIRECTORY_DOWNLOADS)) {
            File mFile = SpdApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (mFile != null) {
                File filess = new File(mFile, filename);
                path = filess.getAbsolutePath();
            } else {
                path = "";
            }

        } else {
            data = path.getBytes();
            File file = SapFileUtil.createFile(data, filename, Environment.DIRECTORY_DOWNLOADS);
            if (file != null) {
                path = file.getAbsolutePath();
            } else {
                path = "";
            }
        }
        return path;
    }
}
