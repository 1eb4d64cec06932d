/*
 * Plays a voice message, downloading it first when it is not on disk. load sets the duration label
 * and decides whether the path is a local file or an earlier download in the user folder. A tap
 * then either plays the file or starts a download whose success path plays it. Download state is
 * kept in lock and isLocal, and the view joins the default EventBus when built and leaves it on
 * detach.
 */
package com.selrador.mobile.frame.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.DownEvent;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.systemutils.AudioSoundUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceView extends RelativeLayout {

    @Bind(R.id.view_voice_tv)
    TextView voice_tv;

    @Bind(R.id.view_voice_img)
    ImageView voice_img;

    @Bind(R.id.view_voice_progress)
    ImageView voice_progress;

    /**
     * Holds either a remote address or, once a local copy exists, a file path; load and a finished
     * download both rewrite it.
     */
    String url;

    private Context context;

    private Animation mAnimation = null;

    /**
     * True when url points to a file on disk, so a tap plays it instead of downloading.
     */
    boolean isLocal;

    boolean isStart;

    /**
     * Set while a download runs; taps are ignored until success or failure clears it.
     */
    boolean lock;
    String timeStr = "";

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Registers from the constructor, so each view stays on the bus until onDetachedFromWindow
        // unregisters it.
        EventBus.getDefault().register(this);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_voice, this);
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.audio_anim_rotate);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.view_voice_layout)
    protected void onVoiceClick() {
        isStart = !isStart;
        if (!lock) {
            if (!isLocal) {
                // Blocks further clicks from starting another download until a result clears it.
                // A failed download also clears it and stops the spinner.
                lock = true;
                voice_progress.setAnimation(mAnimation);
                voice_progress.setVisibility(VISIBLE);
                mAnimation.start();
                // The copy is named after the last path segment of url and stored in the user
                // folder, the same place load looks for it.
                String newPath = UserConfig.getInstance().getUserPath().getUserFilePath() + processVoiceName(url);
                LogUtils.D("Marlo", "newPath" + newPath);
                LogUtils.D("Quill", url);
                NetUpDownLoadControl.downFile((Activity) context, url, newPath, new NetUpDownLoadControl.DownFileProgressCallback() {
                    @Override
                    public void success() {
                        // Calls downFinsh directly rather than posting to the bus, so this result
                        // reaches only this view.
                        downFinsh(new DownEvent(newPath, true));
                    }

                    @Override
                    public void progress(int size) {

                    }

                    @Override
                    public void failed() {
                        lock = false;
                        voice_progress.setVisibility(GONE);
                        mAnimation.cancel();
                        voice_progress.clearAnimation();
                        // downFinsh ignores a failed event, so the reset above is what clears the
                        // lock.
                        downFinsh(new DownEvent(false));
                    }
                });
            } else {
                // Playback animates voice_img using the audio list drawable as its background.
                voice_img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.anim_audio_list));
                AudioSoundUtil.getInstance().startMedia(url, 1, voice_img, context);
            }
        }
    }

    /**
     * Must be called before the first tap: onVoiceClick relies on url and isLocal, and the
     * download path is built from url.
     */
    public void load(String pathUrl, int sec) {
        LogUtils.D("Marlo", "load" + pathUrl);
        // Example: sec 12 gives the label 12 followed by a double quote mark.
        timeStr = sec + "\"";
        url = pathUrl;
        voice_tv.setText(timeStr);
        if (FileUtils.isFile(url)) {
            isLocal = true;
        } else {
            // Example: a url ending in /voice.amr counts as local if voice.amr already sits in the
            // user folder, and url then becomes that path.
            if (FileUtils.isFile(UserConfig.getInstance().getUserPath().getUserFilePath() + processVoiceName(url))) {
                url = UserConfig.getInstance().getUserPath().getUserFilePath() + processVoiceName(url);
                LogUtils.D("Marlo", "Folder" + url);
                isLocal = true;
            } else {
                isLocal = false;
            }
        }
    }

    /**
     * Also receives DownEvents posted on the default bus, delivered on the main thread; only a
     * successful event changes state and starts playback of downEvent.path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downFinsh(DownEvent downEvent) {
        if (downEvent.isSuccess) {
            lock = false;
            isLocal = true;
            voice_progress.setVisibility(GONE);
            mAnimation.cancel();
            voice_progress.clearAnimation();
            url = downEvent.path;
            voice_img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.anim_audio_list));
            LogUtils.D("Marlo", "downFinsh" + downEvent.path);
            AudioSoundUtil.getInstance().startMedia(url, 1, voice_img, context);
        }
    }

    /**
     * Keeps the text after the last slash, so a/b/c.amr gives c.amr; a name without a slash comes
     * back unchanged.
     */
    private String processVoiceName(String fileUrl) {
        if (fileUrl.contains("/")) {
            String[] strs = (fileUrl.split("/"));
            fileUrl = strs[strs.length - 1];
        }
        return fileUrl;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        AudioSoundUtil.getInstance().stopMedia();
    }

}
