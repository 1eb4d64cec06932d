/*
 * Builds the content view for one chat message from an OAAttachmentBean and handles taps on it,
 * choosing the branch from the bean's MediaType compared against the M_* codes. getView makes an
 * image, voice, location, file or text view, and any unmatched type falls back to text. onClick
 * uses the same codes to open the image viewer, play audio, show a map or open the file screen,
 * and a text message does nothing. Audio playback is limited to one at a time by the shared static
 * isClick flag, which each playback path clears and sets again on stop or failure. Navigation and
 * screen size come from whatever activity ActivityManagerUtils reports as current.
 */
package com.selrador.mobile.zoo.spdmessage.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.control.NetIconLibraryControl;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.netutils.NetworkOkHttpUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;
import com.selrador.mobile.zoo.im.utils.SapMediaUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageServiceMaintainutils {
    /**
     * Codes matched against OAAttachmentBean.MediaType: text 0, image 1, voice 2, file 4, location
     * 5. No branch handles 3. The fields are static and not final, so reassigning one changes how
     * both getView and onClick dispatch.
     */
    public static int M_IMAGE = 1;
    public static int M_TEXT = 0;
    public static int M_VOICE = 2;
    public static int M_LOCATION = 5;
    public static int M_FILE = 4;

    /**
     * Shared by every message, not one per view. clickPlayAudio only proceeds while it is true and
     * clears it on entry. It becomes true again on download failure, on any caught exception, or
     * when the player reports onStop, so taps made during playback are ignored.
     */
    static boolean isClick = true;

    //聊天item的内容显示
    public static View getView( boolean isSelf, String context, OAAttachmentBean filesBean) {

        // Stays null when MediaType matches none of the media branches. For example, MediaType 3
        // skips the whole chain and is then given a text view built from the context string.
        View view = null;

        int type = filesBean.MediaType;

        if (M_IMAGE == type) {
            view = getImageview(filesBean.DownLoadLink);
        } else if (M_VOICE == type) {
            // PlayTime is turned into a string here, and getVoiceview shows it followed by two
            // prime marks, so 12 displays as 12’’.
            view = getVoiceview(filesBean.DownLoadLink ,isSelf,filesBean.PlayTime+"");
        } else if (M_LOCATION == type) {
            view = getLocationview(filesBean.FileName,filesBean.Content);
        } else if (M_FILE == type) {
            // FileSize is shown as a raw number after the localized size label, with no unit
            // conversion.
            view = getFileview(filesBean.FileName,filesBean.FileSize+"");
        }

        // Runs after the media chain, so a text message gets its view here, and the null check
        // below only catches unknown types.
        if (M_TEXT == type) {
            view = getTextview(context);
        }
        if (view == null) {
            view = getTextview(context);
        }

        return view;
    }

    public static View getFileview(String filename, String filesize) {
        // Inflated with the application context and no parent, so the caller decides where the
        // view is attached and which layout params it gets.
        View convertView =  View.inflate(SpdApplication.getContext(), R.layout.message_file_1, null);
        TextView tv_title = (TextView) convertView.findViewById(R.id.message_spdtv_content);
        TextView tv_content = (TextView) convertView.findViewById(R.id.message_spdtv_content1);
        ImageView icon = (ImageView)convertView.findViewById(R.id.message_iv_icon);

        tv_title.setText(filename);
        tv_content.setText(SpdApplication.mContext.getString(R.string.im_message_file_size)+filesize);
        tv_title.setTextColor(SpdApplication.getContext().getResources().getColor(R.color.black));
        tv_content.setTextColor(SpdApplication.getContext().getResources().getColor(R.color.black));

        FileUtils.getCategoryFromPath(icon,filename);

        return convertView;
    }

    public static View getLocationview(String name, String Desc) {
        View convertView =  View.inflate(SpdApplication.getContext(), R.layout.message_map, null);
        TextView tv_title = (TextView) convertView.findViewById(R.id.message_spdtv_content);
        tv_title.setText(name);
        TextView tv_title2 = (TextView) convertView.findViewById(R.id.message_spdtv_content2);
        tv_title2.setText(Desc);
        tv_title.setTextColor(SpdApplication.getContext().getResources().getColor(R.color.black));
        tv_title2.setTextColor(SpdApplication.getContext().getResources().getColor(R.color.black));

        return convertView;
    }

    public static View getImageview(String path) {
        ImageView imageView = new ImageView(SpdApplication.getContext());

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Screen width is read from the current foreground activity. It caps both image dimensions
        // at half the width, so a 1080 px wide screen limits the image to 540 x 540 px.
        final int screenWidth = ScreenUtils.screenWidth(ActivityManagerUtils.getAppManager().currentActivity());
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // ImageView only applies setMaxWidth and setMaxHeight while adjustViewBounds is true, so
        // this is needed for the half-width caps to work.
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(screenWidth / 2);
        imageView.setMaxHeight(screenWidth / 2);
        // The error placeholder is shown first and stays in place when the path is null, because
        // Glide is only asked to load a non-null URL.
        imageView.setImageResource(R.mipmap.item_gallery_default_error);
        final String url = path;
        if (url != null) {
            GlideUtils.getInstance().loadIcon(SpdApplication.getContext(),
                    url, R.mipmap.item_gallery_default_error, imageView);
        }
        return imageView;
    }

    public static View getTextview( String content) {
        TextView textView = new TextView(SpdApplication.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final int screenWidth = ScreenUtils.screenWidth(ActivityManagerUtils.getAppManager().currentActivity());
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(params);
        textView.setTextColor(SpdApplication.getContext().getResources().getColor(R.color.black));

        ReplyCommonUtils.spannableEmoticonFilter(textView,content);
        return textView;
    }

    public static View getVoiceview(String path,boolean isSelf,String duration) {
        LinearLayout linearLayout =  new LinearLayout(SpdApplication.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);

        ImageView voiceIcon = new ImageView(SpdApplication.getContext());
        voiceIcon.setId(R.id.actionIcon);
        // The background must be an animation-list drawable, because the cast below expects an
        // AnimationDrawable. The icon also gets the fixed id R.id.actionIcon so it can be found
        // inside the row by id.
        voiceIcon.setBackgroundResource(R.drawable.tim_left_voice);

        AnimationDrawable mframeAnimation = (AnimationDrawable) voiceIcon.getBackground();

        TextView tv = new TextView(SpdApplication.getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(SpdApplication.getContext().getResources().getColor(R.color.black));
        tv.setText(duration + "’’");
        // The icon size is converted from dp to pixels. At a display density of 2.0 the 14 x 18 dp
        // icon becomes 28 x 36 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, SpdApplication.getContext().getResources().getDisplayMetrics());
        int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, SpdApplication.getContext().getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams icon_lp = new LinearLayout.LayoutParams(width, height);

        // Own messages show the duration first and the icon after it. Other people's messages
        // reverse the order. In both cases the 10 px left margin goes on whichever view comes
        // second, keeping a gap between them.
        if (isSelf) {
            linearLayout.addView(tv);
            icon_lp.setMargins(10, 0, 0, 0);
            voiceIcon.setLayoutParams(icon_lp);
            linearLayout.addView(voiceIcon);
        } else {
            voiceIcon.setLayoutParams(icon_lp);
            linearLayout.addView(voiceIcon);
            lp.setMargins(10, 0, 0, 0);
            tv.setLayoutParams(lp);
            linearLayout.addView(tv);
        }
            return linearLayout;
    }

    /**
     * The caller passes the AnimationDrawable to animate during voice playback. Types with no
     * branch, and text, do nothing.
     */
    public static void onClick(AnimationDrawable frameAnimatio, OAAttachmentBean filesBean) {
        int type = filesBean.MediaType;
        if (M_IMAGE == type) {
            onclickImage(filesBean.DownLoadLink);
        } else if (M_TEXT == type) {

        } else if (M_VOICE == type) {
            clickPlayAudio(frameAnimatio,filesBean.DownLoadLink);
        } else if (M_LOCATION == type) {
            onclickLocation(filesBean.Content,filesBean.Lat,filesBean.Lng);
        } else if (M_FILE == type) {
            onclickFile(filesBean.DownLoadLink,filesBean.FileName,filesBean.FileSize);
        }
    }

    public static void onclickFile(String path,String fileName,long filesize) {
        Bundle bundle = new Bundle();
        // FileSize is narrowed from long to int, so a size above Integer.MAX_VALUE wraps. For
        // example, 3,000,000,000 becomes a negative number in the FilesBean.
        bundle.putSerializable("KEY_FILE", new OAKnowledgeBean.FilesBean(path,fileName,(int)filesize));
        bundle.putBoolean("KEY_ABSOLUTPATH", true);
        StartUtils.GoForResult(ActivityManagerUtils.getAppManager().currentActivity(), bundle, 517, 123);
    }

    public static void onclickImage(String imagestring) {
        // Opens the image viewer with a one-item list, starting at index 0.
        List<String> images = new ArrayList<>();
        images.add(imagestring);
        StartUtils.GoImageActivity(ActivityManagerUtils.getAppManager().currentActivity(), images, 0);
    }

    public static void onclickLocation(String desc,double lat,double longit) {
       MessageSkipPageUtils.timshowLocationActivity(ActivityManagerUtils.getAppManager().currentActivity(),desc,lat,longit);
    }

    //播放音频
    private static void clickPlayAudio(final AnimationDrawable frameAnimatio, String url) {
        // Only one playback may start at a time. The flag is cleared before the asynchronous
        // download so that a second tap cannot start another.
        if (isClick) {
            isClick = false;

            // Any URL starting with "http", which includes https, is downloaded first. Anything
            // else is treated as a local file path.
            if (url.startsWith("http")) {
                Request request = new Request.Builder().url(url).build();
                Call call = NetworkOkHttpUtils.getInstance().mOkHttpClient.newCall(request);
                // OkHttp 2 delivers these callbacks on its own worker thread, not the main thread.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {isClick = true;
                    }
                    @Override
                    public void onResponse(Response response) throws IOException {
                        try {

                            // The whole response body is read into memory and written to a
                            // temporary audio file. Playback then starts from that file.
                            File tempAudio = SapFileUtil.getTempFile(SapFileUtil.FileType.AUDIO);
                            FileOutputStream fos = new FileOutputStream(tempAudio);
                            fos.write(response.body().bytes());
                            fos.close();

                            FileInputStream fis = new FileInputStream(tempAudio);
                            SapMediaUtil.getInstance().play(fis);
                            frameAnimatio.start();
                            // Once playback ends, the listener stops the animation, rewinds it to
                            // frame 0 and re-enables taps. Without onStop, isClick stays false and
                            // later voice taps are ignored.
                            SapMediaUtil.getInstance().setEventListener(new SapMediaUtil.EventListener() {
                                @Override
                                public void onStop() {
                                    try {
                                        frameAnimatio.stop();
                                        frameAnimatio.selectDrawable(0);
                                        isClick = true;
                                    } catch (Exception e) {
                                        isClick = true;
                                    }
                                }
                            });
                        }catch (Exception e) {
                            isClick = true;
                        }
                    }
                });
            } else {
                File file = new File(url);
                if (file != null) {
                    try {
                        // FileInputStream throws when the path does not exist. The catch below
                        // then restores isClick.
                        FileInputStream fis = new FileInputStream(file);
                        SapMediaUtil.getInstance().play(fis);
                        frameAnimatio.start();

                        SapMediaUtil.getInstance().setEventListener(new SapMediaUtil.EventListener() {
                            @Override
                            public void onStop() {
                                frameAnimatio.stop();
                                frameAnimatio.selectDrawable(0);
                                isClick = true;
                            }
                        });
                    } catch (Exception e) {
                        isClick = true;
                    }

                }
            }
        }
    }

    /**
     * Decodes a downscaled, EXIF-rotated copy of an image file, with its longer side aimed at 198
     * px. It returns null when reading the EXIF data throws an IOException.
     */
    private Bitmap getThumb(String path) {
        final int thumbSize = 198;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the image's width and height into options and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        int reWidth;
        int reHeight;
        // The longer side is set to 198 and the other side is scaled to match. For a 4000 x 3000
        // image, reWidth is 198 and reHeight is 198*3000/4000 = 148, using integer division.
        if (outWidth > outHeight) {
            reWidth = thumbSize;
            reHeight = reWidth * outHeight / outWidth;
        } else {
            reHeight = thumbSize;
            reWidth = reHeight * outWidth / outHeight;
        }

        int powerSample = 1;
        if (outHeight > reHeight || outWidth > reWidth) {
            final int halfHeight = outHeight / 2;
            final int halfWidth = outWidth / 2;
            // Doubles the sample size while halving once more would still stay above the target in
            // both dimensions. For 4000 x 3000 it goes 1, 2, 4, 8, 16 and stops at 16, so the
            // decode is about 250 x 187, still at least the target size.
            while ((halfHeight / powerSample) > reHeight && (halfWidth / powerSample) > reWidth) {
                powerSample *= 2;
            }
        }

        Bitmap bitmap = null;
        try {
            options.inSampleSize = powerSample;
            options.inJustDecodeBounds = false;
            Matrix mat = new Matrix();
            Bitmap decoded = BitmapFactory.decodeFile(path, options);
            // 读取图片中相机方向信息
            int ori = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only 90 and 180 degree EXIF orientations are rotated. Other values, such as 270 or
            // mirrored images, keep the decoded orientation.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    mat.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    mat.postRotate(90);
                    break;
                default:
                    break;
            }
            // Applies the rotation matrix to the whole decoded bitmap. Passing true enables
            // filtering while it transforms.
            bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), mat, true);
        } catch (IOException ex) {

        }
        return bitmap;
    }

    public void setIconByFormIDImageIndex(int ImageIndex, ImageView imageView) {
        List<String> temp = new ArrayList<>();
        // The index is wrapped as a one-element string list, the form
        // NetIconLibraryControl.POST_IMAGE_INDEX_URL takes, together with the target view.
        temp.add(ImageIndex+"");
        NetIconLibraryControl.POST_IMAGE_INDEX_URL(temp, imageView);
    }

}
