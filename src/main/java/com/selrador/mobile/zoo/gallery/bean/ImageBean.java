/*
 * Describes one image by file path, with name, time, size and flags, and is Serializable. The
 * path-taking constructors read the file size and the current company id when the file exists;
 * equals and compareTo both go by path.
 */
package com.selrador.mobile.zoo.gallery.bean;

import android.text.TextUtils;

import com.selrador.mobile.module.entity.userconfig.UserConfig;

import java.io.File;
import java.io.Serializable;

/**
 * Description：图片对应的实体类
 */
public class ImageBean implements Comparable<ImageBean>, Serializable {
    /**
     * Key for equality and comparison, and the file whose length fills size.
     */
    public String path;
    // 图片名字
    public String name;
    // 图片保存时间
    public long time;
    // 图片大小
    public long size;
    // 消息类型
    @Deprecated
    public int type = 0;
    // 是否来自网络
    public boolean isFromNet;
    @Deprecated
    public String Content;
    @Deprecated
    public String RowStatus;
    @Deprecated
    public int CompanyID;

    public ImageBean() {

    }

    /**
     * Any exception here is swallowed, so size stays 0 when the file is missing, and CompanyID
     * stays 0 if the company config cannot be read, with size already set by then.
     */
    public ImageBean(String path) {
        this.path = path;
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            try {
                File temp = new File(path);
                if (temp != null) {
                    this.size = temp.length();
                }
                this.CompanyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
            } catch (Exception e) {

            }
        }
    }

    public ImageBean(String path, String content) {
        this.path = path;
        this.Content = content;
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            try {
                File temp = new File(path);
                if (temp != null) {
                    this.size = temp.length();
                }
                this.CompanyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fills size and CompanyID through the one-argument constructor before setting name and time.
     */
    public ImageBean(String path, String name, long time) {
        this(path);
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        try {
            ImageBean other = (ImageBean) o;
            return TextUtils.equals(this.path, other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    /**
     * Gives 0 when paths match and 1 for every other pair, in either order.
     */
    @Override
    public int compareTo(ImageBean another) {
        return this.path.equals(another.path) ? 0 : 1;
    }

    /**
     * Content is left out of the text.
     */
    @Override
    public String toString() {
        return "{" +
                "path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", time=" + time +
                ", size=" + size +
                ", type=" + type +
                ", isFromNet=" + isFromNet +
                ", RowStatus='" + RowStatus + '\'' +
                ", CompanyID=" + CompanyID +
                '}';
    }
}
