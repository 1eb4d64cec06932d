package com.selrador.mobile.ywim.imPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.bean.others.DiscussionBuilder;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.LoadingDialog;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.ywim.configui.ChattingUICustom;
import com.selrador.mobile.ywim.imEventBean.TribeInfoInitEvent;
import com.selrador.mobile.ywim.imEventBean.TribeMsgRecEvent;
import com.selrador.mobile.ywim.imListener.ImAllIWxCallback;
import com.selrador.mobile.ywim.imManager.IMYMConversationsManager;
import com.selrador.mobile.ywim.utils.baseUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Work of the group details screen (TribeDetailsActivity) that is not screen code: the group's
 * members and name from the app's server, renaming, the do-not-disturb switch, and clearing or
 * synchronising the group's messages.
 */
public class ImTribeDetailPrestenter {

    /** Shows a loading dialog with text and returns it. */
    public static LoadingDialog showLoadingDialog(Context context, String text) {
        LoadingDialog dialog = new LoadingDialog(context, text);
        dialog.setCancelable(true);
        try {
            dialog.show();
        } catch (Exception e) {
            // The screen is going away.
        }
        return dialog;
    }

    public static void closeLoadingDialog(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /** "全部成员(count)" in the members heading. */
    public static void setTribeDetailsTitle(TextView view, int count) {
        if (view != null) {
            view.setText("全部成员(" + count + ")");
        }
    }

    /** Shows the group's name in the name row and, shortened, in the screen title; returns the shortened title. */
    public static String setTribeName(TextView nameView, TextView titleView, DiscussionBuilder group) {
        String name = group == null || group.Subject == null ? "" : group.Subject;
        String shown = StringUtils.getTitleString(name);
        if (nameView != null) {
            nameView.setText(name);
        }
        if (titleView != null) {
            titleView.setText(shown);
        }
        return shown;
    }

    /**
     * Reads the group from an answer of ReqParam.disscussGroupData into gridviewData (its members,
     * as the app's users where known) and posts a TribeInfoInitEvent with the members, the group
     * and whether the user created it.
     */
    public static void parseTribeInfoFormSapServiceData(ArrayList<T_OUSI> gridviewData, Message msg) {
        DiscussionBuilder group = ImTribeChattingPrestenter.firstGroup(msg == null ? null : msg.obj);
        if (group == null) {
            return;
        }
        ArrayList<T_OUSI> members = new ArrayList<>();
        for (DiscussionBuilder.GroupUser u : group.getUsers()) {
            T_OUSI user = DbUserUtils.getUserByUserSign(u.UserSign);
            if (user == null) {
                user = new T_OUSI(u.UserName);
                user.UserSign = u.UserSign;
            }
            members.add(user);
        }
        if (gridviewData != null) {
            gridviewData.clear();
            gridviewData.addAll(members);
        }
        int me = Company.getInstance().userSign;
        boolean createdByMe = group.UserSign == me || group.MainUser == me;
        EventBus.getDefault().post(new TribeInfoInitEvent("success", gridviewData != null ? gridviewData : members,
                group, createdByMe));
    }

    /** Adds the colleagues chosen in the picker (its "callback_result") to gridviewData; returns it. */
    public static ArrayList<T_OUSI> parseSelectedMembers(ArrayList<T_OUSI> gridviewData, Intent data) {
        if (gridviewData == null) {
            gridviewData = new ArrayList<>();
        }
        CommonSelectedResult result = data == null ? null
                : (CommonSelectedResult) data.getSerializableExtra("callback_result");
        if (result == null) {
            return gridviewData;
        }
        List<T_OUSI> chosen = result.getResultFilterAllUsers();
        if (chosen != null) {
            for (T_OUSI u : chosen) {
                boolean present = false;
                for (T_OUSI g : gridviewData) {
                    if (g.UserSign == u.UserSign) {
                        present = true;
                        break;
                    }
                }
                if (!present) {
                    gridviewData.add(u);
                }
            }
        }
        return gridviewData;
    }

    /** Opens the text input for the group's new name; it comes back as "return_value" under requestCode. */
    public static void modifyTitleEvent(Context context, TextView nameView, int requestCode) {
        Intent intent = new Intent(context, CommonInputDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", requestCode);
        bundle.putString("title", "讨论组名称");
        bundle.putString("originalValue", nameView == null ? "" : nameView.getText().toString());
        intent.putExtras(bundle);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /** Sends the group's new name to the app's server; the answer goes to handler as what. */
    public static void parseModifyTribeInfoData(Context context, Handler handler, int what, int docEntry, String newName) {
        if (newName == null || newName.trim().isEmpty()) {
            Toast.makeText(context, "讨论组名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpClient.HttpType(handler, what, ReqParam.discussionModifyGroupName, String.valueOf(docEntry),
                UtilTool.getGsonInstance().toJson(newName));
    }

    /**
     * Acts on the server's answer to a rename: on success the new name shows in the name row, the
     * screen title and the chat title; otherwise a message says it failed.
     */
    public static void parseRequestForUpdateTitle(Context context, TextView titleView, TextView nameView,
                                                  String newName, Message msg) {
        if (msg != null && msg.arg1 == 200) {
            if (nameView != null) {
                nameView.setText(newName);
            }
            if (titleView != null) {
                titleView.setText(StringUtils.getTitleString(newName));
            }
            if (ChattingUICustom.mOnCustomTitleListener != null) {
                ChattingUICustom.mOnCustomTitleListener.onTitleChange(newName);
            }
        } else {
            Toast.makeText(context, "修改讨论组名称失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the group's do-not-disturb on (checked) or off on the app's server; the outcome comes
     * as a TribeMsgRecEvent (flag 1 on, 2 off).
     */
    public static void setMsgRecState(IYWTribeService service, final YWTribe tribe, final boolean checked) {
        if (tribe == null) {
            EventBus.getDefault().post(new TribeMsgRecEvent("error", 0, 0));
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 200) {
                    EventBus.getDefault().post(new TribeMsgRecEvent("success", checked ? 1 : 2, tribe.getAtFlag()));
                } else {
                    EventBus.getDefault().post(new TribeMsgRecEvent("error", 0, 0));
                }
            }
        };
        HttpClient.HttpType(handler, 1, ReqParam.disscussPushMsgSet, String.valueOf(tribe.getTribeId()),
                checked ? "0" : "1");
    }

    /**
     * Synchronises the group's messages. The IM keeps them in this process, so there is nothing to
     * fetch: the outcome (success when the group's chat exists) is reported as a
     * TribeSynchMsgEvent.
     */
    public static void synch_msgEvent(Context context, int docEntry) {
        YWConversation conversation = null;
        try {
            conversation = IMYMConversationsManager.getInstance().getTribeConversation(docEntry);
        } catch (Exception ignored) {
        }
        if (conversation != null) {
            ImAllIWxCallback.setSynch_msgEventCallback(context).onSuccess();
        } else {
            ImAllIWxCallback.setSynch_msgEventCallback(context).onError(-1, "no conversation");
        }
    }

    /** After the user confirms, deletes all messages of the group's chat. */
    public static void clear_msgEvent(Context context, int docEntry) {
        int ok = MyDialog.showDialog(context, "清空聊天记录", "确定清空该讨论组的聊天记录?", 1);
        if (ok != 1) {
            return;
        }
        YWConversation conversation = null;
        try {
            conversation = IMYMConversationsManager.getInstance().getTribeConversation(docEntry);
        } catch (Exception ignored) {
        }
        if (conversation == null) {
            Toast.makeText(context, "清空失败", Toast.LENGTH_SHORT).show();
            return;
        }
        for (YWMessage m : conversation.getMessages(Integer.MAX_VALUE)) {
            conversation.getMessageLoader().deleteMessage(m);
        }
        Toast.makeText(context, "已清空聊天记录", Toast.LENGTH_SHORT).show();
    }
}
