/*
 * Builds the download URL for an image, swapping in a thumbnail file name when the name, size and
 * cloud setting allow it. picThuUrl falls back to the plain name's URL in five cases: the name is
 * empty, either dimension is zero, the name has no dot, the width is under 360, or Company's
 * PrivateCloud flag is 1. Otherwise it inserts a fixed orientation tag and a size code before the
 * extension and builds the URL through FileUtils.getDownLoadUrl.
 */
package com.selrador.mobile.imageframe;

import android.text.TextUtils;

import com.selrador.mobile.data.Company;
import com.selrador.mobile.utils.FileUtils;

public class ImageThuUtils {

    public static final int THU_1 = 1;
    public static final int THU_2 = 2;
    public static final int THU_3 = 3;
    public static final int THU_4 = 4;

    public static final String THU = "_thu";
    public static final String THU_10 = "_10";
    public static final String THU_20 = "_20";
    public static final String THU_30 = "_30";
    public static final String THU_40 = "_40";

    public static final int size_360 = 360;
    public static final int size_720 = 720;
    public static final int size_1080 = 1080;
    public static final int size_1280 = 1280;
    public static final int size_1440 = 1440;
    public static final int size_1920 = 1920;
    public static final int size_2560 = 2560;

    public static String picThuUrl(String fileName, int width, int height, int Thu_Size) {

        String resUrl;
        if (TextUtils.isEmpty(fileName) || width == 0 || height == 0) {
            resUrl = FileUtils.getDownLoadUrl(fileName);
            return resUrl;
        }
        // Only the first two dot-separated parts are used to build the thumbnail name below.
        String[] fileNameSplit = fileName.split("\\.");
        if (fileNameSplit.length < 2) {
            resUrl = FileUtils.getDownLoadUrl(fileName);
            return resUrl;
        }
        if (width < 360) {
            resUrl = FileUtils.getDownLoadUrl(fileName);
            return resUrl;
        }
        if (Company.getInstance().PrivateCloud == 1) {
            resUrl = FileUtils.getDownLoadUrl(fileName);
            return resUrl;
        }
        // A Thu_Size other than THU_1 to THU_4 keeps this _30 default.
        String THU_CODE = THU_30;
        switch (Thu_Size) {
            case THU_1:
                THU_CODE = THU_10;
                break;
            case THU_2:
                THU_CODE = THU_20;
                break;
            case THU_3:
                THU_CODE = THU_30;
                break;
            case THU_4:
                THU_CODE = THU_40;
                break;
        }
        // Square images, where width equals height, match neither branch below and keep the
        // original name.
        String thuPicName = fileName;
        // Example: "photo.jpg" at 720x1280 with Thu_Size 2 becomes "photo_thu360x640_20.jpg"; at
        // 1280x720 it becomes "photo_thu640x360_20.jpg".
        if (width < height) {
            thuPicName = fileNameSplit[0] + THU + "360x640" + THU_CODE + "." + fileNameSplit[1];
        }
        if (width > height) {
            thuPicName = fileNameSplit[0] + THU + "640x360" + THU_CODE + "." + fileNameSplit[1];
        }

        resUrl = FileUtils.getDownLoadUrl(thuPicName);
        return resUrl;

    }

}
