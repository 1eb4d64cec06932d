/*
 * Plays a split transition between two activities through three static fields shared by both:
 * startActivity captures the current window into screenshot, the new activity then calls
 * prepareAnimation to lay the two halves over its own window, and animate slides them apart and
 * clears the fields. The calls must come in that order; animate does nothing unless
 * prepareAnimation ran after a capture.
 */
package com.selrador.mobile.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 打开页面时旧页面从中间上下裂开: startActivity 截下旧页面, 新页面 prepareAnimation 盖上两半, animate 把两半移开
 */
public class ActivitySplitAnimationUtil {
    private static Bitmap screenshot;
    private static ImageView top;
    private static ImageView bottom;

    public static void startActivity(Activity activity, Intent intent) {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out has zero size, so no capture is taken and any earlier
        // screenshot is left as it was.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screenshot));
        }
        activity.startActivity(intent);
        // Zero resources turn off the system transition so only the halves move.
        activity.overridePendingTransition(0, 0);
    }

    public static void prepareAnimation(Activity destActivity) {
        if (screenshot == null) return;
        // With an odd height such as 1921, the top half gets 960 rows and the bottom half 961.
        int half = screenshot.getHeight() / 2;
        top = half(destActivity, Bitmap.createBitmap(screenshot, 0, 0, screenshot.getWidth(), half), 0);
        bottom = half(destActivity, Bitmap.createBitmap(screenshot, 0, half, screenshot.getWidth(), screenshot.getHeight() - half), half);
    }

    private static ImageView half(Activity activity, Bitmap bmp, int y) {
        ImageView iv = new ImageView(activity);
        iv.setImageBitmap(bmp);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
        lp.topMargin = y;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(iv, lp);
        return iv;
    }

    public static void animate(Activity destActivity, int duration) {
        if (top == null || bottom == null) return;
        final ImageView t = top;
        final ImageView b = bottom;
        t.animate().translationY(-t.getHeight()).setDuration(duration).start();
        b.animate().translationY(b.getHeight()).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) t.getParent()).removeView(t);
                ((ViewGroup) b.getParent()).removeView(b);
            }
        }).start();
        // Cleared at once, so a second animate call without a new capture does nothing.
        top = null;
        bottom = null;
        screenshot = null;
    }
}
