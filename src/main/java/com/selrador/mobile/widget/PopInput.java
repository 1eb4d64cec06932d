package com.selrador.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.interfaces.InputReback;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;

/**
 * 留言输入框: a popup at the bottom of the screen with a text box, an "@" button and a send button,
 * for commenting on (or replying to a short comment of) a form in a list. "@" opens the colleague
 * picker for the fragment under request code 105; the fragment hands the chosen names back through
 * setActUserList, which adds "@name " to the text. Sending gives the text, the form and the
 * position set by setCommentBackData to the InputReback, off the main thread (the callback calls
 * the server), and closes the popup.
 */
public class PopInput extends PopupWindow {

    public static final int REQUEST_SELECT_ACT_USER = 105;

    private final Context context;
    private final Fragment fragment;
    private final EditText input;
    private final LinearLayout content;
    private OAMasterEntity entity;
    private int position = -1;
    private InputReback reback;

    public PopInput(Context context, Fragment fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int pad = UtilTool.dip2px(context, 6);
        content.setPadding(pad, pad, pad, pad);

        Button at = new Button(context);
        at.setText("@");
        content.addView(at, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        input = new EditText(context);
        input.setHint("说点什么...");
        content.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        content.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectActUsers();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /** The form commented on, the short comment replied to (-1: none) and who gets the text. */
    public void setCommentBackData(OAMasterEntity entity, int position, InputReback reback) {
        if (this.entity != entity || this.position != position) {
            input.setText("");
        }
        this.entity = entity;
        this.position = position;
        this.reback = reback;
    }

    /** Shows the popup at the bottom of the window that holds anchor. */
    @Override
    public void showAsDropDown(View anchor) {
        showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
        input.requestFocus();
    }

    /** Adds "@name " for each chosen colleague to the text. */
    public void setActUserList(ArrayList<String> names) {
        if (names == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                sb.append('@').append(name).append(' ');
            }
        }
        input.getText().insert(Math.max(input.getSelectionStart(), 0), sb.toString());
    }

    /** Screen y of the popup's top edge (the bottom of the screen when it is not shown yet). */
    public int getY() {
        if (isShowing() && content.getHeight() > 0) {
            int[] loc = new int[2];
            content.getLocationOnScreen(loc);
            return loc[1];
        }
        int screen = context.getResources().getDisplayMetrics().heightPixels;
        return screen - UtilTool.dip2px(context, 56);
    }

    private void selectActUsers() {
        CommonSelectedResult result = new CommonSelectedResult();
        result.isSingleSelect = new boolean[]{false};
        Bundle bundle = new Bundle();
        bundle.putSerializable("callback_result", result);
        bundle.putIntArray("id", new int[]{1});
        bundle.putString("title", "选择提醒的人");
        Intent intent = new Intent(context, CommonSelectUserActivity.class);
        intent.putExtras(bundle);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_SELECT_ACT_USER);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_SELECT_ACT_USER);
        }
    }

    private void send() {
        final String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            UtilTool.toastShow(context, "请输入内容");
            return;
        }
        final OAMasterEntity target = entity;
        final int targetPosition = position;
        final InputReback callback = reback;
        input.setText("");
        UtilTool.hideSoftInput(input, context);
        dismiss();
        if (callback != null && target != null) {
            new Thread() {
                @Override
                public void run() {
                    callback.commentConfirm(target, targetPosition, text);
                }
            }.start();
        }
    }
}
