/*
 * Offers two UI helpers: a progress dialog built in code and shown at once, and a row-removal
 * animation that shrinks a list item to zero height before dropping its entry from the backing
 * list and refreshing the adapter.
 */
package com.selrador.mobile.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * 动画与等待框
 */
public class AnimUtils {

    /**
     * 显示一个不可取消的等待框(转圈与文字)
     */
    public static AlertDialog getProgressDialog(Context context, String message) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        int pad = UtilTool.dip2px(context, 20);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setPadding(pad / 2, 0, 0, 0);
        layout.addView(tv);
        // The user cannot cancel this dialog, so the caller must dismiss the returned dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
        dialog.show();
        return dialog;
    }

    /**
     * 收起一行后从列表中删掉 position 项并刷新
     */
    public static void deletePattern(final View itemView, final int position, final List<?> list, final BaseAdapter adapter) {
        final int height = itemView.getHeight();
        // Animates from the row's current measured height down to 0 over 300 ms, writing each
        // value into its layout params.
        ValueAnimator animator = ValueAnimator.ofInt(height, 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                if (lp != null) {
                    lp.height = (Integer) animation.getAnimatedValue();
                    itemView.setLayoutParams(lp);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                if (lp != null) {
                    // The row view may be reused by the adapter, so its height is set back to
                    // WRAP_CONTENT before the list changes.
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(lp);
                }
                // position is checked only at the end, so the list must not change during the 300
                // ms; an out-of-range position removes nothing, but the adapter is still
                // refreshed.
                if (list != null && position >= 0 && position < list.size()) {
                    list.remove(position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        animator.start();
    }
}
