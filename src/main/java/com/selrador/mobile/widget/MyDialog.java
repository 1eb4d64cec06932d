/*
 * Static helpers that build AlertDialogs: a confirm box that blocks until answered, notices that
 * report through a Handler or a listener, a single-choice menu and a multi-choice list. Each
 * non-blocking helper shows its dialog and returns at once, and the choice arrives later through a
 * click callback. The three message dialogs cannot be cancelled, so only a button closes them; the
 * menus can be cancelled.
 */
package com.selrador.mobile.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用对话框: 确认框、菜单与多选列表
 */
public class MyDialog {

    /** 选择了菜单的第 index 项(确认框: 0 取消, 1 确定) */
    public interface MenuItemClickListener {
        void confirm(int index);
    }

    /** 多选列表: 选中的各项 */
    public interface MenuMultiChoiseListener {
        void confirm(List<Integer> indexes);
    }

    /** 结束模态对话框的等待 */
    private static class ModalExit extends RuntimeException {
    }

    /**
     * 模态确认框, 等用户点了才返回: type 1 有"确定""取消"两个按钮, 其他只有"确定"; 点"确定"返回 1, 否则返回 0
     */
    public static int showDialog(Context context, String title, String message, int type) {
        // One-element arrays let the listeners below write values that the method reads after the
        // wait.
        final int[] result = {0};
        final boolean[] done = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.setMessage(message);
        // The back key cannot close it, so the wait ends only through a button.
        builder.setCancelable(false);
        // Only the OK button sets result to 1; cancel leaves it at 0.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result[0] = 1;
            }
        });
        if (type == 1) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        final AlertDialog dialog = builder.create();
        final Handler handler = new Handler(Looper.getMainLooper());
        // Dismissing marks the wait done and posts a task that throws, which breaks out of the
        // nested loop below.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                done[0] = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The throw unwinds Looper.loop so the waiting code below can return.
                        throw new ModalExit();
                    }
                });
            }
        });
        dialog.show();
        // Only the main thread waits. It runs a nested Looper.loop so the dialog stays live, and
        // loops again until done is set. On any other thread the method returns at once, before
        // the user can answer.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            while (!done[0]) {
                try {
                    Looper.loop();
                } catch (ModalExit e) {
                    // 对话框已关闭
                }
            }
        }
        return result[0];
    }

    /**
     * 只有"确定"按钮的提示, 点了之后给 handler 发消息 1
     */
    public static void showDialog02(Context context, String title, String message, final Handler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends a message whose what is 1; with a null handler the click only closes the
                // dialog.
                if (handler != null) handler.sendEmptyMessage(1);
            }
        });
        builder.show();
    }

    /**
     * "取消"(0)与"确定"(1)两个按钮的提示, 结果交给 listener
     */
    public static void showDialog5(Context context, String title, String message, int type,
                                   final MenuItemClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reports 0 for cancel and 1 for OK, matching MenuItemClickListener.
                if (listener != null) listener.confirm(0);
            }
        });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.confirm(1);
            }
        });
        builder.show();
    }

    /** 菜单: 选中一项 */
    public static void showMenu(Context context, String title, String[] items, final MenuItemClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the zero-based index of the tapped item.
                if (listener != null) listener.confirm(which);
            }
        });
        builder.show();
    }

    public static void showMenu(Context context, String title, List<String> items, MenuItemClickListener listener) {
        // A null list gives an empty menu instead of failing.
        showMenu(context, title, items == null ? new String[0] : items.toArray(new String[0]), listener);
    }

    /** 列表形式的菜单: 选中一项 */
    public static void showListViewMenu(Context context, String title, String[] items, MenuItemClickListener listener) {
        // Shows the same dialog as showMenu.
        showMenu(context, title, items, listener);
    }

    /** 多选列表, 点"确定"后交出选中的各项 */
    public static void showListViewMenuMultiChoise(Context context, String title, String[] items,
                                                   final MenuMultiChoiseListener listener) {
        // The array starts all false and is given to the builder, so every item opens unchecked;
        // the listener keeps it in step with taps.
        final boolean[] checked = new boolean[items == null ? 0 : items.length];
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checked[which] = isChecked;
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Indexes come out in ascending order, and with nothing checked the listener gets
                // an empty list. Cancel calls no listener.
                List<Integer> list = new ArrayList<Integer>();
                for (int i = 0; i < checked.length; i++) {
                    if (checked[i]) list.add(i);
                }
                if (listener != null) listener.confirm(list);
            }
        });
        builder.show();
    }
}
