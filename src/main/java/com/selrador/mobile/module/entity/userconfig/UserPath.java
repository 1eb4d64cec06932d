/*
 * Builds and caches one user's folder layout on disk: an app base folder, a per-user folder named
 * from UserSign, and image, file, company and per-company file folders under it. The two-argument
 * constructor creates the base, user, image and file folders in that order, because each path is
 * built from the one before. A getter whose field is empty rebuilds its path, so calling it after
 * clearUserPathCache recreates that folder. Company paths are cached in a map, while per-company
 * file folders are recomputed and created on every call.
 */
package com.selrador.mobile.module.entity.userconfig;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;

import java.io.File;
import java.util.HashMap;

public class UserPath {
    private long UserSign;
    private String spdMainPath;//spd应用主文件夹
    private String userMainPath;//用户的主文件夹
    private String userFilePath;//用户的文件夹
    private String userCompanyIDFilePath;//用户的公司文件夹
    private String userImgPath;//用户的图片文件夹
    private HashMap<Integer, String> companyPathMap;//用户下公司们文件夹

    public UserPath() {
    }

    public UserPath(long userSign, Activity activity) {
        UserSign = userSign;
        createAppMainFilePath();
        createUserMainFilePath();
        createUserImgPath();
        createUserFilePath();
    }

    private void createAppMainFilePath() {
        // Uses the app's external Downloads folder when external storage is mounted, otherwise a
        // Downloads subfolder of internal files.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            spdMainPath = SpdApplication.mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            spdMainPath = SpdApplication.mContext.getFilesDir() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        }
        File file = new File(spdMainPath);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
            }
        }
        // The separator is added after mkdirs so every derived path can append names directly,
        // e.g. base + "User_42/".
        spdMainPath += File.separator;
        LogUtils.Solterel("APP主文件夹:\n" + spdMainPath);
    }

    private void createUserMainFilePath() {
        // Example: UserSign 42 gives <base>User_42/, and an unset sign gives User_0/.
        userMainPath = spdMainPath + "User_" + UserSign + File.separator;
        File file = new File(userMainPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        LogUtils.Solterel("用户主文件夹：\n" + userMainPath);
    }

    private void createUserImgPath() {
        userImgPath = userMainPath + "UserImgs" + File.separator;
        File file = new File(userImgPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        LogUtils.Solterel("用户图片文件夹：\n" + userImgPath);
    }

    private void createUserFilePath() {
        userFilePath = userMainPath + "UserFiles" + File.separator;
        File file = new File(userFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        LogUtils.Solterel("用户文件文件夹：\n" + userFilePath);
    }

    private void createUserCompanyIDFilePath(int companyID) {
        // Overwrites the single field, so it always holds the folder of the last company asked
        // for.
        userCompanyIDFilePath = userMainPath + "UserFiles_" + companyID + File.separator;
        File file = new File(userCompanyIDFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        LogUtils.Solterel("用户公司文件文件夹：\n" + userCompanyIDFilePath);
    }

    /**
     * Only records the path; unlike the other builders, it creates no folder.
     */
    private void setCompanyPath(int companyId) {
        if (companyPathMap == null) {
            companyPathMap = new HashMap<>();
        }
        companyPathMap.put(companyId, userMainPath + "Company_" + companyId + File.separator);
        LogUtils.Solterel("设置公司 " + companyId + " 的文件夹：\n" + companyPathMap.get(companyId));
    }

    //------------------------ getPath() ------------------------
    public String getSpdMainPath() {
        if (TextUtils.isEmpty(spdMainPath)) {
            createAppMainFilePath();
        }
        return spdMainPath;
    }

    public String getUserFilePath() {
        if (TextUtils.isEmpty(userFilePath)) {
            createUserFilePath();
        }
        return userFilePath;
    }

    /**
     * 用户在指定公司下的文件夹
     */
    public String getUserCompanyIDFilePath(int companyID) {
        // Recomputes the path and runs mkdirs on every call instead of caching per company.
        createUserCompanyIDFilePath(companyID);
        return userCompanyIDFilePath;
    }

    /**
     * 用户FM Path
     */
    public String getUserFMFilePath() {
        // The Fm folder is made with mkdir, which needs the parent UserFiles folder to exist, so
        // the file path is ensured first.
        if (TextUtils.isEmpty(userFilePath)) {
            createUserFilePath();
        }
        File file = new File(userFilePath + "Fm" + File.separator);
        if (!file.exists()) {
            file.mkdir();
        }
        return userFilePath + "Fm" + File.separator;
    }

    public String getUserImgPath() {
        if (TextUtils.isEmpty(userImgPath)) {
            createUserImgPath();
        }
        return userImgPath;
    }

    /**
     * 用户主文件夹，包括其他（文件、图片、公司）文件夹
     */
    public String getUserMainPath() {
        if (!TextUtils.isEmpty(userMainPath)) {
            createUserMainFilePath();
        }
        return userMainPath;
    }

    public String getCompanyPath(int companyId) {
        if (companyPathMap == null) {
            companyPathMap = new HashMap<>();
        }
        // The first call for an ID builds the path through setCompanyPath; later calls return the
        // cached string without touching the disk.
        if (companyPathMap.containsKey(companyId)) {
            return companyPathMap.get(companyId);
        }
        setCompanyPath(companyId);
        return companyPathMap.get(companyId);
    }
    //------------------------ getPath() ------------------------

    /**
     * @Description 清除该用户目录下所有缓存文件
     */
    public void clearUserPathCache() {
        // Deletes the whole user folder with its images, files and company folders, then nulls the
        // image, file and company-map entries so getters rebuild them. userMainPath and
        // spdMainPath are kept.
        if (!TextUtils.isEmpty(userMainPath)) {
            File file = new File(userMainPath);
            if (file.exists()) {
                FileUtils.deleteFile(file);//删除
            }
        }
        userImgPath = null;
        userFilePath = null;
        companyPathMap = null;
    }

    /**
     * @Description 删除用户目录下的图片
     */
    public void deleteUserImgPath() {
        // Does nothing when the image path was never set or was cleared. Only direct children are
        // removed, File.delete fails on non-empty subfolders, and the results are ignored.
        if (!TextUtils.isEmpty(userImgPath)) {
            File file = new File(userImgPath);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
            }
        }
    }
}
