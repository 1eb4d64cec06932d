/*
 * Supplies attachment thumbnails to a NineGridView. getView reuses or creates an ImageView,
 * derives a thumbnail URL from the attachment's download link and loads it with Glide. The URL
 * format depends on whether the owning company record, read from the local database, has a nonzero
 * PrivateCloud flag.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.ninegridview.NineGridAdapter;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

public class OAAttachmentImgAdapter extends NineGridAdapter {
    private Context context;
    /**
     * Inserted before the file extension to request the thumbnail variant on non-private-cloud
     * companies.
     */
    public final static String KEY_PIC = "_thu200x200_40";

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    public OAAttachmentImgAdapter(Context context, List<OAAttachmentBean> list) {
        super(context, list);
        this.context = context;
    }

    /**
     * Reports the bean's Content field, while getView builds its image from DownLoadLink.
     */
    @Override
    public String getUrl(int position) {
        return getItem(position) == null ? null : getItem(position).Content;
    }

    @Override
    public OAAttachmentBean getItem(int position) {
        return null == list ? null : (OAAttachmentBean) list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view) {
        ImageView iv;
        // Reuses the given view only when it is already an ImageView. Otherwise it creates a new
        // one stretched with FIT_XY.
        if (null != view && view instanceof ImageView) {
            iv = (ImageView) view;
        } else {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // Sets a fully transparent background, since alpha is 00 in this ARGB string.
        iv.setBackgroundColor(Color.parseColor("#00000000"));

        OAAttachmentBean bean = getItem(position);
        if (bean != null) {
            String url = "";
            if (!TextUtils.isEmpty(bean.DownLoadLink)) {
                // A link that already contains "-s" is used unchanged.
                if (bean.DownLoadLink.contains("-s")) {
                    url = bean.DownLoadLink;
                } else {
                    // The split happens at the last dot. A link with no dot shows a toast and
                    // returns the image view without starting any load.
                    int index = bean.DownLoadLink.lastIndexOf('.');
                    if (index == -1) {
                        ToastUtils.showToast(context, "非图片文件");
                        return iv;
                    }
                    // The suffix keeps the dot, so "x/photo.jpg" yields ".jpg".
                    String houzhui = bean.DownLoadLink.substring(index, bean.DownLoadLink.length());
                    int PrivateCloud = 0;
                    // A missing company record leaves PrivateCloud at 0.
                    CompanyT t = DbUtils.query_Company_By_CompanyID(bean.SrcCompanyID);
                    if (t != null) {
                        PrivateCloud = t.PrivateCloud;
                    }
                    // With PrivateCloud 0, "x/photo.jpg" becomes "x/photo_thu200x200_40.jpg". Any
                    // other value gives "x/photo-s.jpg".
                    if (PrivateCloud == 0) {
                        url = bean.DownLoadLink.substring(0, index) + KEY_PIC + houzhui;
                    } else {
                        url = bean.DownLoadLink.substring(0, index) + "-s" + houzhui;
                    }
                }
            }
            // The URL goes through GlideUtils.changeIPToNew before loading. The gallery error
            // image serves as both the placeholder and the failure image, fitted to the center.
            Glide.with(context)
                    .load(GlideUtils.changeIPToNew(url))
                    .placeholder(R.mipmap.item_gallery_default_error)
                    .error(R.mipmap.item_gallery_default_error)
                    .fitCenter()
                    .into(iv);
        }

        return iv;
    }
}
