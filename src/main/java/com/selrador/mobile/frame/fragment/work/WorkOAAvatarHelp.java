/*
 * Loads avatar images into ImageViews as circular bitmaps. When the app is logged in against one
 * particular server, download URLs on an old host are rewritten to a new one first. A single
 * shared instance keeps an in-memory map from user sign to completed icon URL. Lookups by user
 * sign try that map, then the local related-user table, then a background user-info sync, and they
 * cache the URL found, so later calls for the same user hit the map. clearAvatarCache empties the
 * map.
 */
package com.selrador.mobile.frame.fragment.work;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.admin.updateData.SynIgnoreUserInfo;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.synchro.ListUserCompanyInfo;
import com.selrador.mobile.module.table.RelatUserT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkOAAvatarHelp {

    /**
     * Created on the first getHelp call and returned on every later call, so the avatar cache is
     * shared by all callers.
     */
    private static WorkOAAvatarHelp help;
    public static WorkOAAvatarHelp getHelp(){
        if(help ==null){
            help = new WorkOAAvatarHelp();
        }
        return help;
    }
    private Map<Long,String> avatarCache = new HashMap<>();
    public void clearAvatarCache(){
        if (avatarCache != null){
            avatarCache.clear();
        }
    }
    /**
     * Returns null for null input. A rewrite happens only when the login base URL contains the new
     * server's host and the input contains the old download prefix. In that case every occurrence
     * of the prefix is replaced by the new http address. Any other input is returned unchanged.
     */
    public String changeSAPAddressToNewIP(String oriIP){
        String newIP = null;
        if(oriIP == null){
            return newIP;
        }
        boolean isNeedReplaceURL = false;
        String curBaseURL = AppConstants.getLoginBaseURL();
        if(curBaseURL.contains("203.0.113.21:9098")){  // 登录的是新地址时才需要替换
            isNeedReplaceURL = true;
        }

        if(isNeedReplaceURL && oriIP.contains("https://download1.files.example")){  // 旧服务器地址替换为新地址，新地址使用 http
            String newIpAddress = oriIP.replace("https://download1.files.example","http://203.0.113.21:9095");
            newIP = newIpAddress;
            return newIP;
        }
        newIP = oriIP;
        return newIP;
    }

    /**
     * Loads the rewritten URL as given, with no completion step. Both here and in the next method,
     * defaultIcon is shown while loading and on failure, and the bitmap is centre-cropped.
     */
    public void showCompanyAvatar(final Context context, final ImageView imageView, String url, int defaultIcon){
        //换成新的地址
        String oldUrl = url;
        String realUrl = changeSAPAddressToNewIP(oldUrl);
        url = realUrl;
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Unlike the company version, the rewritten URL is also passed through
     * UserT.getCompleteIconUrl before loading.
     */
    public void showAvatar(final Context context, final ImageView imageView, String url, int defaultIcon){
        //换成新的地址
        String realUrl = changeSAPAddressToNewIP(url);
        url = realUrl;
        Glide.with(context)
                .load(UserT.getCompleteIconUrl(url))
                .asBitmap()
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * The URL comes from the user-sign lookup. Depending on where it is found, the callback runs
     * immediately or only after a background sync.
     */
    public void showAvatar(final Context context, final ImageView imageView, int companyID, long userSign){
        getAvatar(userSign, new GetIconUrlListener() {
            @Override
            public void callBack(String url) {
                // The callback can run after a sync finishes, and it loads nothing when the caller
                // passed no context or view.
                if(context == null || imageView == null){
                    return;
                }

                // The callback URL is already completed. Here it is also rewritten for the new
                // host, and the default avatar icon serves as placeholder and error image.
                Glide.with(context)
                        .load(changeSAPAddressToNewIP(url))
                        .asBitmap()
                        .placeholder(R.mipmap.im_default_avatar)
                        .error(R.mipmap.im_default_avatar)
                        .centerCrop()
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                imageView.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        });
    }

    /**
     * Fills in the logged-in company's ID from UserConfig.
     */
    public void showAvatar(Context context,ImageView imageView, long userSign){
        showAvatar(context,imageView, UserConfig.getInstance().getCompanyConfig().CompanyID,userSign);
    }

    private String getAvatar(int companyID, long user_sign){
        String url = avatarCache.get(user_sign);
        if(TextUtils.isEmpty(url)) {
            List<RelatUserT> userTs = DbUtils.query_RelatUserT_By_UserSign(user_sign);
            if (userTs != null && userTs.size() > 0) {
                url = userTs.get(0).getIconUrl();
                url = changeSAPAddressToNewIP(url);
                avatarCache.put(user_sign, UserT.getCompleteIconUrl(url));
            }else {
                url = "";
            }
        }
        return url;
    }

    /**
     * Resolves a user's completed icon URL and passes it to the listener. A non-empty cached URL
     * is passed on at once. Otherwise the first related-user row in the local table supplies the
     * URL, which is completed, cached and passed on. With no row, a sync for this user starts. If
     * the sync fails, the listener is never called, and the view keeps whatever it already shows.
     */
    private void getAvatar(long user_sign, GetIconUrlListener listener){
        final long userSign = user_sign;
        String url = avatarCache.get(user_sign);
        if(!TextUtils.isEmpty(url) && listener != null){
            listener.callBack(url);
        }else {
            List<RelatUserT> userTs = DbUtils.query_RelatUserT_By_UserSign(user_sign);
            if (userTs != null && userTs.size() > 0) {
                url = userTs.get(0).getIconUrl();
                // The cache and the listener both get the completed URL.
                url = UserT.getCompleteIconUrl(url);
                avatarCache.put(user_sign, url);
                if(listener != null){
                    listener.callBack(url);
                    // Returning here skips the background sync when the local table already had
                    // the user.
                    return;
                }
            }
            // Only this icon-URL success callback writes to the cache and calls the listener. The
            // list-based success and failure callbacks below do nothing.
            new SynIgnoreUserInfo().start(user_sign, new SynIgnoreUserInfo.UpdateListener() {
                @Override
                public void updateSuccess(String iconUrl) {
                    String completeUrl = UserT.getCompleteIconUrl(iconUrl);
                    avatarCache.put(userSign, completeUrl);
                    if(listener != null){
                        listener.callBack(completeUrl);
                    }
                }

                @Override
                public void updateSuccess(List<ListUserCompanyInfo.ResultBean> Result) {

                }

                @Override
                public void updateFailure() {

                }
            });
        }
    }

    /**
     * Receives the completed icon URL. It may be called on the caller's thread or later from the
     * sync's success callback.
     */
    interface GetIconUrlListener{
        void callBack(String url);
    }
}
