// Stand-in for the Umeng share SDK (not served by any registry): open() shows the share board as
// a plain list dialog and hands the picked entry to the board listener; share() passes the text or
// link to Android's own send chooser (SMS to the messaging app) and reports to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Umeng SDK, which passes the share to the chosen platform's own app and reports how it
 * ended, share() in this stub reports onResult as soon as the system chooser starts, before
 * anything is sent, and never calls onCancel.
 */
public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private UMShareListener callback;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private String text;
    private Dialog dialog;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        for (SHARE_MEDIA media : list) board.add(new SnsPlatform(media.getShowWord(), media.name(), media));
        return this;
    }

    /** A custom board entry; showWord names a string resource when the app has one. */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        // The icon and grayIcon arguments are ignored in this stub, so a custom entry shows only
        // its label, whereas Umeng draws those icons on the board.
        board.add(new SnsPlatform(showWord, keyword, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void open() {
        String[] labels = new String[board.size()];
        for (int i = 0; i < labels.length; i++) {
            String word = board.get(i).mShowWord;
            int id = activity.getResources().getIdentifier(word, "string", activity.getPackageName());
            labels[i] = id != 0 ? activity.getString(id) : word;
        }
        dialog = new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        SnsPlatform picked = board.get(which);
                        if (boardListener != null) boardListener.onclick(picked, picked.mPlatform);
                    }
                })
                .create();
        dialog.show();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void share() {
        if (callback != null) callback.onStart(platform);
        String body = text;
        if (web != null) {
            body = (web.getTitle() == null ? "" : web.getTitle() + "\n")
                    + (web.getDescription() == null ? "" : web.getDescription() + "\n") + web.toUrl();
        }
        Intent intent;
        if (platform == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", body);
        } else {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, body);
            if (web != null) send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            intent = Intent.createChooser(send, platform == null ? null : platform.getShowWord());
        }
        try {
            activity.startActivity(intent);
            if (callback != null) callback.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.onError(platform, e);
        }
    }
}
