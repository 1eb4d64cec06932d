/*
 * Groups the images of one folder with its cover, name and path; equality goes by path alone.
 */
package com.selrador.mobile.zoo.gallery.bean;

import android.text.TextUtils;

import java.util.List;

public class FolderBean {

    public ImageBean cover;

    public String name;

    public String path;

    public List<ImageBean> images;

    /**
     * Non-FolderBean arguments fail the cast, print a stack trace and fall back to identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            FolderBean other = (FolderBean) o;
            return TextUtils.equals(other.path, this.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

}
