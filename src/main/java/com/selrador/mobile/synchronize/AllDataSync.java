/*
 * Runs a full sync of base data: the constructor at once reads the last sync time and requests all
 * data with itself as the reply handler. handleMessage then applies the AllData reply on a new
 * thread. getTime picks the time to send, first from the T_OSSR row with Code 7 and otherwise from
 * the latest time among all T_OSSR rows. After a good reply the rows are written, images
 * downloaded, the new time saved under Code 7 and the caller's handler told with what 7. A bad
 * reply is retried through the same request.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.activity.login.LoginActivity;
import com.selrador.mobile.bean.WorkModule;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OPRU;
import com.selrador.mobile.db.table.T_OSSR;
import com.selrador.mobile.db.table.T_OUDL;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpControl;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utils.UtilTool;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 所有数据同步
 * */
public class AllDataSync extends SyncData {
    /**
     * The request is sent during construction, so the caller's handler must be ready when the
     * object is made.
     */
    public AllDataSync(Handler handler) {
        syncOperate(handler);
    }

    private Handler handler;

    /**
     * Pattern used to parse and reformat the times of other T_OSSR rows in the fallback of
     * getTime.
     */
    private final String format = "yyyy.MM.dd HH:mm:ss.SSS";

    /**
     * 获取时间
     */
    public String getTime() {
        try {
            // Any path that finds no usable time returns this fixed earliest value, the same one
            // the catch below returns.
            String tm = "0001-01-01T00:00:00+08:00";
            List<T_OSSR> f = DbfEngine.getInstance().selector(T_OSSR.class).where("Code", "=", String.valueOf(7)).findAll();
            if (f != null && !f.isEmpty()) {
                tm = f.get(0).LastUpdateTime;
                if (TextUtils.isEmpty(tm)) {
                    tm = "0001-01-01T00:00:00+08:00";
                } else if (tm.contains(" ")) {
                    tm = DateFormatUtil.UTCtimeTranslateToString(tm);
                }
                if (TextUtils.isEmpty(tm))
                    tm = "0001-01-01T00:00:00+08:00";
            }else{
                // With no full-sync row yet, the newest time among all sync rows is used instead,
                // and unparseable ones are skipped.
                List<T_OSSR> oSSRs = DbfEngine.getInstance().findAll(T_OSSR.class);
                if (oSSRs != null && !oSSRs.isEmpty()){
                    List<String> timeStr = new ArrayList<>();
                    for (T_OSSR ossr : oSSRs ) {
                        timeStr.add(ossr.LastUpdateTime);
                    }
                    if(!timeStr.isEmpty()){
                        List<Long> timeLongs = new ArrayList<>();
                        for (String str : timeStr ) {
                            try {
                                timeLongs.add( UtilTool.timeStrToLong(str,format));

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!timeLongs.isEmpty()){
                            // Keeps the largest parsed value, e.g. of 100, 300 and 200
                            // milliseconds it keeps 300.
                            Long finalTime = timeLongs.get(0);
                            for (Long l: timeLongs  ) {
                                if (l > finalTime) {
                                    finalTime = l;
                                }
                            }
                            tm = UtilTool.longTotimeStr(finalTime,format);
                            if (TextUtils.isEmpty(tm)) {
                                tm = "0001-01-01T00:00:00+08:00";
                            } else if (tm.contains(" ")) {
                                tm = tm.replace(" ","+");
                            }else{
                                tm = "0001-01-01T00:00:00+08:00";
                            }
                        }
                    }
                }
            }
            return tm;
        } catch (Exception e) {
            e.printStackTrace();
            return "0001-01-01T00:00:00+08:00";
        }
    }

    @Override
    public void syncOperate(Handler handler) {
        this.handler = handler;
        String lastTime = getTime();
        HttpClient.HttpType(this, 0, ReqParam.sync_data_all, lastTime);
    }

    @Override
    public void handleMessage(final Message msg) {
        // msg.obj is taken as the AllData reply, which may be null; the database work below runs
        // off the calling thread.
        final AllData allData = (AllData) msg.obj;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // A null reply or a negative error code skips all writes and goes to the retry
                    // branch.
                    if (allData != null && (allData.getErrorCode() >= 0)) {
                        long time00 = System.currentTimeMillis();
                        // 更新基准信息
                        // 用户信息
                        List<T_OUSI> oUSIs = allData.getUsers();
                        boolean isHaveUser = false;
                        if (oUSIs != null && !oUSIs.isEmpty()) {
                            isHaveUser = true;
                            DbUtils.replace(oUSIs);
                        }
                        // 部门信息
                        if (allData.DeleteAllDept == 1) {
                            DbfEngine.getInstance().delete(T_OCDP.class);
                        }
                        DbUtils.replace(allData.getDepts());
                        // 职务信息
                        if (allData.DeleteAllRole == 1) {
                            DbfEngine.getInstance().delete(T_OPRE.class);
                        }
                        DbUtils.replace(allData.getRoles());
                        // 模块
                        DbUtils.replace(allData.getProjects());

                        // 表单
                        DbUtils.replace(allData.getForms());
                        // A link table is cleared only when new links arrived, so an empty list
                        // keeps the current links.
                        if (allData.getDeptUsers() != null && allData.getDeptUsers().size() > 0) {
                            DbfEngine.getInstance().delete(T_OUDL.class);
                        }
                        DbUtils.replace(allData.getDeptUsers());

                        if (allData.getRoleUsers() != null && allData.getRoleUsers().size() > 0) {
                            DbfEngine.getInstance().delete(T_OPRU.class);
                        }
                        DbUtils.replace(allData.getRoleUsers());

                        // 更新模块图标
                        List<Integer> imgIds = allData.getSystemImages();
                        if (imgIds != null && !imgIds.isEmpty()) {
                            int i = 0;
                            for (Integer imageId : imgIds) {
                                i++;
                                // Sends 5 per image as progress, e.g. the third image sends 15 and
                                // the twentieth 100.
                                LoginActivity.sendProgressBrocast(i * 5);
                                WorkModule.downModuleImage(imageId);
                            }
                        }

                        // 更新用户图片
                        List<Integer> userImages = allData.getUserImages();
                        if (userImages != null){
                            for (Integer uImageId : userImages ) {
                                Configuration c = Configuration.getConfig();
                                String token = HttpClient.createToken(ReqParam.user_image_cfg, String.valueOf(uImageId));
                                // The URL joins the server address, command, session key, image id
                                // and a token built from the id; the file is saved as the id plus
                                // .jpg under the user image path.
                                String uri = c.serverAddress + ReqParam.user_image_cfg.cmd + c.sessionKey + "/" + uImageId + "/"
                                        + token;
                                String pathfile =Company.getInstance().userImagePath + uImageId + ".jpg";
                                HttpControl.httpDown(pathfile,uri);

                                T_OUSI t_oUSI = DbUserUtils.getUserByUserSign(uImageId);
                                if (t_oUSI != null){
                                    // After its image is fetched, the user's SyncImage is set to 0
                                    // and the row is written back.
                                    t_oUSI.SyncImage = 0;
                                    DbUtils.replace(t_oUSI);
                                }
                            }

                        }

                        // 保存同步时间

                        String time = allData.getLastUpdateTime();
                        if (!TextUtils.isEmpty(time)) {
                            // Code 7 is the row getTime reads first, so the next sync sends this
                            // time.
                            T_OSSR ossr = new T_OSSR(7, "所有数据同步", time);
                            DbUtils.replace(ossr);
                        }
                        if (allData.MobileUISetting != null)
                            IniFile.putObject("UISettingEntity", allData.MobileUISetting);
                        // The caller gets what 7, with obj true only if the reply held users.
                        isSyncComplete = true;
                        if (handler != null) {
                            Message ok_msg = handler.obtainMessage();
                            ok_msg.what = 7;
                            ok_msg.obj = isHaveUser;
                            handler.sendMessage(ok_msg);
                        }
                    } else {
                        // Each retry re-reads the time and resends while repeatCount is below 5;
                        // after that nothing is sent to the handler.
                        if (repeatCount < 5) {
                            String lastTime = getTime();
                            HttpClient.HttpType(AllDataSync.this, 0, ReqParam.sync_data_all, lastTime);
                            repeatCount++;
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
