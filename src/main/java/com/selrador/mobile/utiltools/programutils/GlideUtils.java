/*
 * Loads images into ImageViews with Glide, either plain or masked to a circle. Before an address
 * is loaded, changeSAPAddressToNewIP replaces a fixed public download prefix with a fixed internal
 * base address, but only while the login base URL points at one particular internal server; other
 * addresses pass through unchanged. The circular loaders ask for a bitmap, crop it to the centre
 * and wrap it in a circular RoundedBitmapDrawable. Every loader shows a default image while
 * loading and on error.
 */
package com.selrador.mobile.utiltools.programutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.module.table.UserT;

public class GlideUtils {
    private static GlideUtils glideUtils;

    private GlideUtils() {
    }

    /**
     * Created on the first call and reused on every call after that.
     */
    public static GlideUtils getInstance() {
        if (glideUtils == null) {
            synchronized (GlideUtils.class) {
                glideUtils = new GlideUtils();
            }
        }
        return glideUtils;
    }

    // 登录地址为指定服务器时，把文件地址中的公网下载地址替换成新的地址
    public String changeSAPAddressToNewIP(String oriIP) {
        // 当前需要替换的内网http地址
        final String newBaseIP = "http://203.0.113.21:9095";

        // A null address comes back as null.
        if (null == oriIP) {
            return null;
        }

        // The rewrite happens only when the login base URL contains the fixed internal host and
        // port. String.replace swaps every occurrence of the public prefix, so a URL made of that
        // prefix plus /a.png becomes the internal base plus /a.png. Any other URL is returned
        // unchanged.
        String curBaseURL = AppConstants.getLoginBaseURL();// 此处获取baseUrl地址
        boolean isNeedReplaceURL = false;
        if (curBaseURL.contains("203.0.113.21:9098")) {
            isNeedReplaceURL = true;
        }

        if (isNeedReplaceURL) {
            // 判断当前文件路径是否有公网地址,如果有,进行替换
            final String PUBLIC_IP_01 = "https://download1.files.example";
            if (oriIP.contains(PUBLIC_IP_01)) {
                oriIP = oriIP.replace(PUBLIC_IP_01, newBaseIP);
            }
        }
        return oriIP;
    }

    /**
     * Static copy of changeSAPAddressToNewIP with the same logic, for callers that have no
     * instance.
     */
    public static String changeIPToNew(String oriIP) {
// 当前需要替换的内网http地址
        final String newBaseIP = "http://203.0.113.21:9095";

        if (null == oriIP) {
            return null;
        }

        String curBaseURL = AppConstants.getLoginBaseURL();// 此处获取baseUrl地址
        boolean isNeedReplaceURL = false;
        if (curBaseURL.contains("203.0.113.21:9098")) {
            isNeedReplaceURL = true;
        }

        if (isNeedReplaceURL) {
            // 判断当前文件路径是否有公网地址,如果有,进行替换
            final String PUBLIC_IP_01 = "https://download1.files.example";
            if (oriIP.contains(PUBLIC_IP_01)) {
                oriIP = oriIP.replace(PUBLIC_IP_01, newBaseIP);
            }
        }
        return oriIP;
    }

    //加载 圆形 的 网络图片
    public void loadCircularIcon(final Context context, String address, final int defaultIconRes, final ImageView imgIcon) {
        // The address is rewritten first, so images on the public download host are fetched from
        // the internal base while the app is logged in there.
        String iconUrl = changeSAPAddressToNewIP(address);// 转换文件地址

        // asBitmap makes Glide hand a Bitmap to setResource, which the rounded drawable factory
        // needs. The same default image serves as placeholder and error image.
        Glide.with(context)
                .load(iconUrl).asBitmap()
                .placeholder(defaultIconRes)// 设置image原始图片,异步加载时用于填充占位，但是异步图片加载成功时应该被替换
                .centerCrop()// 替换原始的内容，也可以说清晰裁剪原始图片的中心部分
                .diskCacheStrategy(DiskCacheStrategy.ALL)// 数据将缓存在磁盘 未修改原始图片也缓存修改后的大小
                .error(defaultIconRes)// 加载失败时显示的图片
                .into(new BitmapImageViewTarget(imgIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Wraps the bitmap in a drawable masked to a circle; the earlier
                        // centerCrop keeps the circle filled for images that are not square.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imgIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    //加载 圆形 的 用户头像 网络图片
    public void loadUserCircularIcon(final Context context, String url, final ImageView imgIcon) {
        // The rewritten address is then completed by UserT.getCompleteIconUrl. The fixed default
        // user icon shows while loading and on failure.
        String iconUrl = changeSAPAddressToNewIP(url);
        int defaultIconRes = R.mipmap.user_default_icon;
        Glide.with(context)
                .load(UserT.getCompleteIconUrl(iconUrl)).asBitmap()
                .placeholder(defaultIconRes)// 设置image原始图片,异步加载时用于填充占位，但是异步图片加载成功时应该被替换
                .centerCrop()// 替换原始的内容，也可以说清晰裁剪原始图片的中心部分
                .diskCacheStrategy(DiskCacheStrategy.ALL)// 数据将缓存在磁盘 未修改原始图片也缓存修改后的大小
                .error(defaultIconRes)// 加载失败时显示的图片
                .into(new BitmapImageViewTarget(imgIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imgIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    /**
     * 加载图片
     */
    public void loadIcon(Context context, int res, int defaultIconRes, ImageView imgIcon){
        // Loads a drawable resource id, so no address rewrite or disk cache setting applies.
        Glide.with(context).load(res)
                .error(defaultIconRes)
                .placeholder(defaultIconRes)
                .into(imgIcon);
    }

    /**
     * Rectangular load: fitCenter scales the whole image to fit the view without cropping, unlike
     * the centerCrop used by the circular loaders. Both the original and the resized image are
     * kept in the disk cache.
     */
    public void loadIcon(Context context, String address, int defaultIconRes, ImageView imgIcon) {
        String iconUrl = changeSAPAddressToNewIP(address);// 转换文件地址
        Glide.with(context).load(iconUrl)
                .error(defaultIconRes)
                .placeholder(defaultIconRes)// 设置image原始图片,异步加载时用于填充占位，但是异步图片加载成功时应该被替换
                .diskCacheStrategy(DiskCacheStrategy.ALL)// 数据将缓存在磁盘 未修改原始图片也缓存修改后的大小
                .fitCenter()// 替换原始的内容，也可以说清晰裁剪原始图片的中心部分
                .into(imgIcon);
    }
}
