/*
 * Opens the UMeng share board for several features and turns the user's platform pick into a
 * share. Each public method fills the board from getUMengShareTypes and registers a click
 * callback. Inside that callback it builds the title, text and link, then hands them to share,
 * shareLocalImage or shareSms. Methods that return a ShareAction leave opening the board to the
 * caller, while the rest call open themselves. Titles and texts are built only when the user taps,
 * so they reflect UserConfig at that moment.
 */
package com.selrador.mobile.utiltools.programutils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.CopyUtils;
import com.selrador.mobile.utiltools.checkutils.Base64Utils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    /**
     * Shares a link card to the one platform given, with the URL as target, title, a thumbnail
     * from the resource id thumb, and content as description. shareListener goes straight to
     * setCallback, and some callers pass null.
     */
    private static void share(Activity context, String url, String title, int thumb, String content, SHARE_MEDIA share_media, UMShareListener shareListener){
        UMWeb web=new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(context, thumb));
        web.setDescription(content);
        new ShareAction(context).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
    }
    /**
     * Builds the same link card as share, but the thumbnail comes from a local image file instead
     * of a resource id.
     */
    private static void shareLocalImage(Activity context, String url, String title, String desc,File file, SHARE_MEDIA share_media, UMShareListener shareListener){
        UMWeb web=new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(context, file));
        web.setDescription(desc);
        new ShareAction(context).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
    }
    /**
     * Sends plain text with no link card, so callers put the URL inside content for it to reach
     * the recipient.
     */
    private static void shareSms(Activity context,String content, SHARE_MEDIA share_media, UMShareListener shareListener){
        new ShareAction(context).withText(content).setPlatform(share_media).setCallback(shareListener).share();
    }
    /**
     * 智能通知分享好友
     */
    public static void GoUMengShareFM(final long code, final Activity activity, UMShareListener umShareListener){
        // The link carries code as its only query parameter, appended as its decimal text.
        final String url="https://promo.example/share/fm?code="+code;
        ShareAction action = new ShareAction(activity);
        // Passing false keeps SMS out of the board.
        action.setDisplayList(getUMengShareTypes(activity, false));
        action.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // This is built inside the callback, so the user name is read at tap time, not
                // when the board is created.
                String title= UserConfig.getInstance().getUserName()+activity.getString(R.string.ic_friend);
                String content=activity.getString(R.string.umeng_share_content);
                // The clipboard text puts title, content and link on separate lines: title T and
                // content C give T。, then C。, then the label followed by the URL.
                String content4clipboard=title+"。\n"+content+"。\n点击查看："+url;
                // A custom button is recognised by its show word. This board adds no button
                // itself, so this branch matches only if a button with that word is present.
                if(snsPlatform.mShowWord.equals("umeng_sharebutton_copy")){
                    CopyUtils.CopyContent(activity,content4clipboard);
                }else {
                    // Only these five platforms lead to a share, and any other pick does nothing.
                    switch (share_media){
                        case QQ:
                        case QZONE:
                        case WEIXIN:
                        case WEIXIN_CIRCLE:
                        case SINA:
                            share(activity, url, title, R.mipmap.ic_launcher, content, share_media, umShareListener);
                            break;

                    }
                }
            }
        }).setCallback(umShareListener).open();
    }
    /**
     * 发给网页上面好友
     */
    public static ShareAction GoUMengShare_ICQuery(final String url, final String content,
                                                   final String extraStr, final Activity activity){
        // The action is built but not opened and has no callback, so the caller must call open on
        // the returned action.
        ShareAction action = new ShareAction(activity);
        action.setDisplayList(getUMengShareTypes(activity, false));
        action.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                String shareTitle = activity.getString(R.string.ic_friend);
                // A null or empty extraStr adds nothing, so content A with extraStr null gives A.
                String shareContent = content+(TextUtils.isEmpty(extraStr) ? "" : extraStr);
                switch (share_media){
                    case QQ:
                    case QZONE:
                    case WEIXIN:
                    case SINA:
                        // No listener is passed, so share results are not reported back.
                        share(activity,url,shareTitle,R.mipmap.ic_launcher,shareContent,share_media,null);
                        break;
                    // For WEIXIN_CIRCLE the title is replaced by the joined content text, so title
                    // and description carry the same string.
                    case WEIXIN_CIRCLE:
                        shareTitle = content+(TextUtils.isEmpty(extraStr) ? "" : extraStr);
                        share(activity,url, shareTitle,R.mipmap.ic_launcher,shareContent,share_media,null);
                        break;
                }
            }
        });
        return action;
    }
    /**
     * 发给网页上面好友
     */
    public static void GoUMengShareICQuery(final String url, final String content,
                                           final String extraStr, final Activity activity,
                                           UMShareListener umShareListener){
        // Works like GoUMengShare_ICQuery, but opens the board here and forwards umShareListener
        // both to the board and to each share.
        ShareAction action = new ShareAction(activity);
        action.setDisplayList(getUMengShareTypes(activity, false));
        action.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                String shareTitle = activity.getString(R.string.ic_friend);
                String shareContent = content+(TextUtils.isEmpty(extraStr) ? "" : extraStr);
                switch (share_media){
                    case QQ:
                    case QZONE:
                    case WEIXIN:
                    case SINA:
                        share(activity,url,shareTitle,R.mipmap.ic_launcher,shareContent,share_media,umShareListener);
                        break;
                    case WEIXIN_CIRCLE:
                        shareTitle = content+(TextUtils.isEmpty(extraStr) ? "" : extraStr);
                        share(activity,url, shareTitle,R.mipmap.ic_launcher,shareContent,share_media,umShareListener);
                        break;
                }
            }
        }).setCallback(umShareListener).open();
    }
    /**
     * 工作笔记
     */
    public static void GoUMengShare_Note(final Activity activity, final String title, final String shareNote,
                                         UMShareListener umShareListener){
        ShareAction action = new ShareAction(activity);
        action.setDisplayList(getUMengShareTypes(activity, false));
        action.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Every note links to the same fixed page, and only title and shareNote vary.
                String url = "https://promo.example/";
                switch (share_media){
                    case QQ:
                    case QZONE:
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                    case SINA:
                        share(activity,url,title,R.mipmap.ic_launcher,shareNote,share_media,umShareListener);
                        break;
                }
            }
        }).setCallback(umShareListener).open();
    }
    /**
     * 我的邀请
     */
    public static void GoUMengShareMine(final Activity activity, UMShareListener umShareListener){
        // The link carries the user's sign and the user name passed through
        // Base64Utils.base64String.
        final String url="https://promo.example/share/register"
                +"?inviteusersign="+ UserConfig.getInstance().getUserSign()
                +"&inviteusername="+ Base64Utils.base64String(UserConfig.getInstance().getUserName());
        ShareAction action = new ShareAction(activity);
        // Passing true adds SMS as the last board entry.
        action.setDisplayList(getUMengShareTypes(activity, true));
        // Adds a copy button whose show word, umeng_sharebutton_copy, is what the click callback
        // tests to copy instead of sharing.
        action.addButton(
                "umeng_sharebutton_copy",
                "umeng_sharebutton_copy",
                "umeng_socialize_copy",
                "umeng_socialize_copy");
        action.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                String title=UserConfig.getInstance().getUserName()+
                        activity.getString(R.string.umeng_share_title)+activity.getString(R.string.spd_app_name);
                String content=activity.getString(R.string.umeng_share_content);
                String content4clipboard=title+"。\n"+content+"。\n点击查看："+url;
                // The copy button has no share platform of its own, so it is checked before the
                // switch.
                if(snsPlatform.mShowWord.equals("umeng_sharebutton_copy")){
                    CopyUtils.CopyContent(activity,content4clipboard);
                }else {
                    switch (share_media){
                        case QQ:
                        case QZONE:
                        case WEIXIN:
                        case WEIXIN_CIRCLE:
                        case SINA:
                            share(activity, url, title, R.mipmap.ic_launcher, content, share_media, umShareListener);
                            break;
                        // SMS gets the full clipboard text, because a text message carries no link
                        // card and needs the URL in its body.
                        case SMS:
                            shareSms(activity,content4clipboard,share_media,umShareListener);
                            break;
                    }
                }
            }
        }).setCallback(umShareListener).open();
    }
    /**
     * 我的邀请(网页好友)
     */
    public static void GoUMengShareMine_ICFriend(final Activity activity, UMShareListener umShareListener){
        // Same as GoUMengShareMine, except the link base comes from AppConstants.getLoginBaseURL()
        // and the description uses the umeng_share_content_ic_friend string.
        final String url = AppConstants.getLoginBaseURL() + "Share/IC_Register?inviteusersign="+ UserConfig.getInstance().getUserSign()
                +"&inviteusername="+ Base64Utils.base64String(UserConfig.getInstance().getUserName());
        ShareAction action = new ShareAction(activity);
        action.setDisplayList(getUMengShareTypes(activity, true));
        action.addButton(
                "umeng_sharebutton_copy",
                "umeng_sharebutton_copy",
                "umeng_socialize_copy",
                "umeng_socialize_copy");
        action.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                String title = UserConfig.getInstance().getUserName() +
                        activity.getString(R.string.umeng_share_title)+activity.getString(R.string.spd_app_name);
                String content = activity.getString(R.string.umeng_share_content_ic_friend);
                String content4clipboard=title+"。\n"+content+"。\n点击查看："+url;
                if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                    CopyUtils.CopyContent(activity, content4clipboard);
                } else {
                    switch (share_media) {
                        case QQ:
                        case QZONE:
                        case WEIXIN:
                        case WEIXIN_CIRCLE:
                        case SINA:
                            share(activity, url, title, R.mipmap.ic_launcher, content, share_media, umShareListener);
                            break;
                        case SMS:
                            shareSms(activity, content4clipboard, share_media, umShareListener);
                            break;
                    }
                }
            }
        }).setCallback(umShareListener).open();
    }

    /**
     * 输出所有需要支持的分享类型(根据安装情况)
     */
    private static SHARE_MEDIA[] getUMengShareTypes(Context context, boolean isHadSms) {
        List<SHARE_MEDIA> shareItems = new ArrayList<SHARE_MEDIA>();
        // QQ, QZONE and SINA are offered only outside the IC app, and only when their client is
        // installed.
        if (!ApplicationUtils.isICApp(context) &&
                AndroidUtils.isQQClientAvailable(context)) {
            shareItems.add(SHARE_MEDIA.QQ);
        }
        if (!ApplicationUtils.isICApp(context) &&
                AndroidUtils.isQQZoneClientAvailable(context)) {
            shareItems.add(SHARE_MEDIA.QZONE);
        }
        // 是否安装微信
        if (AndroidUtils.isWeixinAvailable(context)) {
            // Both WEIXIN entries depend on one install check, so they appear or vanish together.
            shareItems.add(SHARE_MEDIA.WEIXIN);
            shareItems.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        // 新浪微博
        if (!ApplicationUtils.isICApp(context)
                && AndroidUtils.isSinaWeiboClientAvailable(context)) {
            shareItems.add(SHARE_MEDIA.SINA);
        }
        // 短信发送
        if (isHadSms) {
            shareItems.add(SHARE_MEDIA.SMS);
        }
        // The order is QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, SMS. For example, in the IC app
        // with WEIXIN installed and isHadSms true, the result is WEIXIN, WEIXIN_CIRCLE, SMS. The
        // array is empty when no condition holds.
        return shareItems.toArray(new SHARE_MEDIA[shareItems.size()]);
    }
    /**
     * 我的名片
     */
    public static ShareAction GoUMengShare_MyNameCard(final Activity activity, final File logoFile,
                                                   final String url,
                                                   final String title,
                                                   final String desc){
        // Returned unopened and with no callback, so the caller opens it.
        ShareAction action = new ShareAction(activity);
        action.setDisplayList(getUMengShareTypes(activity, false));
        action.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Only QQ, QZONE, WEIXIN and SINA lead to a share, with logoFile as thumbnail, and
                // other picks do nothing.
                switch (share_media){
                    case QQ:
                    case QZONE:
                    case WEIXIN:
                    case SINA:
                        shareLocalImage(activity,url,title,desc,logoFile,share_media,null);
                        break;
                }
            }
        });
        return action;
    }

}
