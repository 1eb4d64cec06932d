/*
 * Supplies image views to a nine-grid widget, each loading one ImageBean's path with Glide from a
 * download server. The server is chosen by the flag set through setPublicCloud, which is read on
 * each getView call, so views built before the flag changes keep the old server.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.ninegridview.NineGridAdapter;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.util.List;

public class ImgShowAdapter extends NineGridAdapter {
    private Context context;
    private List<ImageBean> mList;
    private boolean isPublicCloud;

    public void setPublicCloud(boolean publicCloud) {
        isPublicCloud = publicCloud;
    }

    public ImgShowAdapter(Context context, List<ImageBean> list) {
        super(context, list);
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getUrl(int position) {
        return getItem(position) == null ? null : getItem(position).path;
    }

    @Override
    public ImageBean getItem(int position) {
        return list == null ? null : (ImageBean) list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view) {
        ImageView img;
        // The offered view is reused only when it is an ImageView. New views get FIT_XY scaling.
        if (view != null && view instanceof ImageView) {
            img = (ImageView) view;
        } else {
            img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.FIT_XY);

        }
        img.setBackgroundColor(Color.parseColor("#00000000"));
        String url = getUrl(position);
        // strip the two-character suffix before the extension (thumbnail name -> original name)
        if (url.contains("-s")) {
            int index = url.lastIndexOf('.');
            if (index >= 2 && url.startsWith("-s", index - 2)) {
                String substring = url.substring(index, url.length());
                url = url.substring(0, index - 2) + substring;
            }
        }
        // Public cloud items use the user-level download server and others use the company's file
        // server, each joined to the path with a slash.
        if (isPublicCloud)
            url = UserConfig.getInstance().getDownLoadServer() + "/" + url;
        else
            url = UserConfig.getInstance().getCompanyConfig().getFileDownLoadServer() + "/" + url;
        // The same gallery image is shown while loading and on failure.
        Glide.with(context).load(url).placeholder(R.mipmap.item_gallery_default_error).error(R.mipmap
                .item_gallery_default_error).fitCenter().into(img);
        return img;
    }
}
