/*
 * Screen that composes one item and sends it to the server: a new entry (id 503), a new entry with
 * a remind time (504), or an edit of an existing entry (505), chosen by the "id" extra. onCreate
 * reads the intent extras first, then builds the header and the starting recipient lists, then
 * binds views and prefills text, because each step reads fields the one before it sets. Recipients
 * can be replaced through GeneralActivity, opened for a result, and the remind time comes back
 * through setRemindHandler. doConfirm serializes a NewBacklogOrRemind with Gson and posts it
 * through HttpClient, and mHandler receives the reply. On success mHandler finishes this screen
 * and, depending on id and on whether a source item was passed, restarts BacklogOrRemindActivity.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.common.GeneralActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.bean.others.NewBacklogOrRemind;
import com.selrador.mobile.bean.others.NewBacklogOrRemindUsers;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.TimePick;
import com.selrador.mobile.utils.UtilTool;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 新建待办Activity
 */
public class NewBacklogOrRemindActivity extends HeadActivity implements View.OnClickListener {

    protected static final String TAG = "NewBacklogOrRemindActivity";

    /**
     * Set to this in onCreate and used as the Context for string lookups, toasts and activity
     * starts.
     */
    public NewBacklogOrRemindActivity mContext = null;
    private String title;//标题
    private RelativeLayout scopeOfBacklogrelativeLayout;//待办范围的父布局
    private RelativeLayout rl_time;//到期时间的父布局
    private RelativeLayout rl_important;//重要性的父布局
    private RelativeLayout rl_multiple_choice;//多选按钮的父布局
    private TextView name;
    private TextView tv_selected_name;//选中的多个联系人的名字
    private TextView tv_show_time;
    private TextView textViewTitle;
    /**
     * The 503 default never survives: getBundleData overwrites it with getInt("id"), which yields
     * 0 when the key is missing, and no case in init or doConfirm matches 0.
     */
    private int id = 503;
    private EditText editText;
    private String contents;
    private String remindDate;//提醒的日期    时间
    /**
     * Holds 0 or 1; the checkbox listener keeps it in step, and for 505 it is seeded from the
     * source item.
     */
    private int important = 0;//是否重要的
    private CheckBox checkBox;
    private NewBacklogOrRemind newBacklogOrRemind;
    /**
     * Not used here except to be passed back unchanged as "index" when BacklogOrRemindActivity is
     * restarted.
     */
    private int index;
    private final int scopeCode = 1;//获取选择相关人员。
    /**
     * Recipients sent in the request, one per user sign; seeded in initTitle for ids other than
     * 505 and replaced wholesale in onActivityResult.
     */
    private List<NewBacklogOrRemindUsers> users = new ArrayList<>();
    /**
     * Display names shown in the scope row; not index-aligned with users, since initTitle adds the
     * order creator's name before the current user's while users lists the current user first.
     */
    private ArrayList<String> userNames = new ArrayList<>();
    /**
     * -1 when the extra is absent, which initTitle treats as no order creator.
     */
    private int orderCreater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.I("Arlen", TAG + "-onCreate()");
        try {
            mContext = this;
            View inflate = doHeadView(mContext, R.layout.new_backlog_activity);
            // Must run before initTitle and init, which branch on id, orderCreater and
            // newBacklogOrRemind.
            getBundleData();
            initTitle();
            init(inflate);

            setContentView(inflate);
        } catch (Exception e) {
            // Any exception is only printed; if it happens before setContentView, the screen stays
            // without content.
            e.printStackTrace();
        }

    }

    private void getBundleData() {
        // getExtras returns null when the intent carries no extras, and the getInt below would
        // then throw into onCreate's catch.
        Bundle extras = getIntent().getExtras();
        id = extras.getInt("id");
        index = extras.getInt("index", 0);
        // Null when no source item was passed; doConfirm then sends 0, 0 and null for the base
        // fields, and mHandler takes the list-restart path.
        newBacklogOrRemind = (NewBacklogOrRemind) extras.getSerializable("newBacklogOrRemind");
        orderCreater = extras.getInt("orderCreater", -1);

    }

    private void initTitle() {
        this.textViewTitle = super.textViewTitle;
        String rightTitle = UtilTool.getStringValue(mContext, R.string.creation);
        // Only 505 leaves users and userNames empty; every other id starts with the current user
        // as a recipient.
        switch (id) {
            case 505:
                title = UtilTool.getStringValue(mContext, R.string.edit_the_backlog);
                rightTitle = UtilTool.getStringValue(mContext, R.string.complete);
                break;
            default:
                users.add(new NewBacklogOrRemindUsers(Company.getInstance().userSign));
                // Example: current user sign 10 and orderCreater 20 give users [10, 20]; if the
                // lookup finds user 20, userNames becomes [name of 20, current name], so init
                // shows the two-person form.
                if ((orderCreater != Company.getInstance().userSign) && orderCreater != -1) {
                    users.add(new NewBacklogOrRemindUsers(orderCreater));
                    T_OUSI orderCreateUser = CommonQuery.queryUserByUserSign(orderCreater);
                    if (orderCreateUser != null) {
                        userNames.add(orderCreateUser.UserName);
                    }
                }
                userNames.add(Company.getInstance().userName);
                // Any id other than 503, 504 or 505 leaves title null.
                if (id == 503) {
                    title = UtilTool.getStringValue(mContext, R.string.create_new_ticket);
                } else if (id == 504) {
                    title = UtilTool.getStringValue(mContext, R.string.create_alerts);
                }
                break;
        }
        buttonConfirm.setText(rightTitle);
        UtilTool.showView(buttonConfirm);
        textViewTitle.setText(title);
    }

    private void init(View inflate) {
        editText = (EditText) inflate.findViewById(R.id.content);
        name = (TextView) inflate.findViewById(R.id.tv_scope_of_backlog_name);
        rl_time = (RelativeLayout) inflate.findViewById(R.id.rl_time);
        tv_show_time = (TextView) inflate.findViewById(R.id.tv_show_time);
        scopeOfBacklogrelativeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_scope_of_backlog);
        rl_multiple_choice = (RelativeLayout) inflate.findViewById(R.id.rl_multiple_choice);
        tv_selected_name = (TextView) inflate.findViewById(R.id.tv_selected_name);
        rl_important = (RelativeLayout) inflate.findViewById(R.id.rl_important);
        checkBox = (CheckBox) inflate.findViewById(R.id.cb_select);
        // More than one name shows the multiple-choice row with the list's toString form, such as
        // "[A, B]", and a count line such as "together 2 people"; a single name shows the current
        // user's name instead.
        if (userNames.size() > 1) {
            UtilTool.showView(rl_multiple_choice);
            tv_selected_name.setText(userNames.toString());
            name.setText(UtilTool.getStringValue(mContext, R.string.together) + userNames.size() + UtilTool.getStringValue(mContext, R.string.people));
        } else {
            name.setText(Company.getInstance().userName);
        }
        // 505 hides the time, scope and multiple-choice rows and prefills from getContents and
        // getImportant, while 503 and 504 prefill from getBaseContent and toggle the time and
        // importance rows against each other.
        switch (id) {
            case 505:
                UtilTool.hideView(rl_time);
                UtilTool.hideView(scopeOfBacklogrelativeLayout);
                UtilTool.hideView(rl_multiple_choice);
                if (newBacklogOrRemind != null) {
                    important = newBacklogOrRemind.getImportant();
                    checkBox.setChecked(newBacklogOrRemind.getImportant() == 1);
                    contents = newBacklogOrRemind.getContents();
                    if (!TextUtils.isEmpty(contents)) {
                        editText.setText(contents);
                        // Moves the cursor to the end of the prefilled text.
                        UtilTool.setEditSelectionLoc(editText, contents.length());
                    }
                }
                break;
            case 503:
                UtilTool.hideView(rl_time);
                UtilTool.showView(rl_important);
                editText.setHint(UtilTool.getStringValue(mContext, R.string.please_enter_the_backlog_content));
                if (newBacklogOrRemind != null) {
                    String baseContent = newBacklogOrRemind.getBaseContent();
                    if (!TextUtils.isEmpty(baseContent)) {
                        editText.setText(baseContent);
                        UtilTool.setEditSelectionLoc(editText, baseContent.length());
                    }
                }
                break;
            case 504:
                UtilTool.showView(rl_time);
                UtilTool.hideView(rl_important);
                editText.setHint(UtilTool.getStringValue(mContext, R.string.please_remind_content_input));
                if (newBacklogOrRemind != null) {
                    String baseContent = newBacklogOrRemind.getBaseContent();
                    if (!TextUtils.isEmpty(baseContent)) {
                        editText.setText(baseContent);
                        UtilTool.setEditSelectionLoc(editText, baseContent.length());
                    }
                }
                break;
        }
        // Both rows route to onClick, which tells them apart by view id.
        rl_time.setOnClickListener(this);
        scopeOfBacklogrelativeLayout.setOnClickListener(this);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                important = isChecked ? 1 : 0;
            }
        });
    }

    @Override
    public void doConfirm(View view) {
        try {
            // Each case builds its own request and reports the reply to mHandler with a different
            // what value: 0 for 503 and 504, 1 for 505.
            switch (id) {
                case 503:
                    String textName = (String) name.getText();
                    // An empty scope name means the recipient picker returned no names, since
                    // onActivityResult clears this text in that case.
                    if (TextUtils.isEmpty(textName)) {
                        UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.please_select_a_to_do));
                        return;
                    }
                    contents = editText.getText().toString();
                    if (TextUtils.isEmpty(contents)) {
                        UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.please_enter_the_backlog_content));
                        return;
                    }
                    // Without a source item the base fields stay 0, 0 and null in the serialized
                    // object.
                    int baseType = 0;
                    long baseEntry = 0;
                    String baseContent = null;
                    if (newBacklogOrRemind != null) {
                        baseType = newBacklogOrRemind.getBaseType();
                        baseEntry = newBacklogOrRemind.getBaseEntry();
                        baseContent = newBacklogOrRemind.getBaseContent();
                    }
                    NewBacklogOrRemind backlogOrRemind = new NewBacklogOrRemind(baseType, baseEntry, contents, baseContent,
                            important, users);
                    // 503 posts optType "2" together with the importance flag.
                    String optType = String.valueOf(2);//新建待办
                    Gson gson = UtilTool.getGsonInstance();
                    String jsonData = gson.toJson(backlogOrRemind);
                    HttpClient.HttpType(mHandler, 0, ReqParam.newBacklog, optType, jsonData);
                    break;
                case 504:
                    String timeTemp = tv_show_time.getText().toString();
                    // Both must be non-empty; remindDate is set only by setRemindHandler after it
                    // accepts a time that is not before now.
                    if (!TextUtils.isEmpty(timeTemp) && !TextUtils.isEmpty(remindDate)) {
                        contents = editText.getText().toString();
                        if (TextUtils.isEmpty(contents)) {
                            UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.please_remind_content_input));
                            return;
                        }
                        // These locals were declared under case 503; the switch body is one scope,
                        // so later cases reassign them without declaring them again.
                        baseType = 0;
                        baseEntry = 0;
                        baseContent = null;
                        if (newBacklogOrRemind != null) {
                            baseType = newBacklogOrRemind.getBaseType();
                            baseEntry = newBacklogOrRemind.getBaseEntry();
                            baseContent = newBacklogOrRemind.getBaseContent();
                        }
                        // 设置提醒时间
                        for (NewBacklogOrRemindUsers n : users) {
                            // Every recipient gets the same time, and the objects in users are
                            // changed in place, so they keep it until the list is replaced.
                            n.setRemindDate(remindDate);
                        }
                        // Uses the constructor without important, so the importance flag is not
                        // passed for 504, which posts optType "1".
                        backlogOrRemind = new NewBacklogOrRemind(baseType, baseEntry, contents, baseContent,
                                users);
                        optType = String.valueOf(1);//设置提醒
                        gson = UtilTool.getGsonInstance();
                        jsonData = gson.toJson(backlogOrRemind);
                        HttpClient.HttpType(mHandler, 0, ReqParam.newBacklog, optType, jsonData);
                    } else {
                        UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.please_choose_to_create_reminder_time));
                    }
                    break;
                case 505:
                    // Nothing is sent when no source item was passed, and unlike the other cases
                    // the text is not checked for emptiness.
                    if (newBacklogOrRemind != null) {
                        long docEntry = newBacklogOrRemind.getDocEntry();
                        contents = editText.getText().toString();
                        backlogOrRemind = new NewBacklogOrRemind(docEntry, contents, important);
                        gson = UtilTool.getGsonInstance();
                        jsonData = gson.toJson(backlogOrRemind);
                        // Posts docEntry, the edited text and important to remindUpdate, with the
                        // reply delivered as what 1.
                        HttpClient.HttpType(mHandler, 1, ReqParam.remindUpdate, jsonData);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives HTTP replies: what 0 from the create requests and what 1 from the edit request.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // Only an HTTP 200 status in arg1 counts as success; any other status does
                        // nothing, leaving the screen open.
                        if (null != msg && msg.arg1 == HttpURLConnection.HTTP_OK) {
                            UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.creation_succeed));
                            // With a source item, only id 505 closes and reopens the list with id
                            // 500; other ids just finish this screen, leaving
                            // BacklogOrRemindActivity as it was.
                            if(newBacklogOrRemind!=null){
                                if (505 == id) {// 然后反回上一次界面，刷新全部数据
                                    BacklogOrRemindActivity.mContext.finish();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", 500);
                                    bundle.putInt("index", index);
                                    UtilTool.startActivity(mContext, BacklogOrRemindActivity.class, bundle);
                                }
                                finish();
                                break;
                            }
                            // Without a source item the list is closed through its static mContext
                            // and restarted on id 501 after 504, or 500 otherwise, keeping the
                            // caller's index.
                            BacklogOrRemindActivity.mContext.finish();
                            Bundle bundle = new Bundle();
                            switch (id) {
                                case 503:
                                    bundle.putInt("id", 500);
                                    break;
                                case 504:
                                    bundle.putInt("id", 501);
                                    break;
                                default:
                                    bundle.putInt("id", 500);
                                    break;
                            }
                            bundle.putInt("index", index);
                            UtilTool.startActivity(mContext, BacklogOrRemindActivity.class, bundle);
                            finish();
                        }
                    } catch (Exception e) {
                        // An exception here is only printed, and this screen stays open.
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    // Success for the edit reply is judged by a non-null msg.obj, not by arg1.
                    if (msg.obj != null) {
                        UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.updata_succeed));
                        if (newBacklogOrRemind != null && 505 == id) {// 然后返回上一次界面，刷新全部数据
                            BacklogOrRemindActivity.mContext.finish();
                            // 待办和通知选择界面
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", 500);
                            bundle.putInt("index", index);
                            UtilTool.startActivity(mContext, BacklogOrRemindActivity.class, bundle);
                            finish();
                        }
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void onClick(View v) {
        if (null != v) {
            switch (v.getId()) {
                case R.id.rl_time:// 时间选择器
                    // The time picker writes into tv_show_time and reports the chosen time to
                    // setRemindHandler.
                    TimePick.showTextViewTime(this, tv_show_time, setRemindHandler);
                    break;
                case R.id.rl_scope_of_backlog:// 接受你的待办人员
                    // 7 and 500-style codes are passed through to GeneralActivity; 503 and any id
                    // other than 504 send 7, 504 sends 8 with its own title.
                    int tempId = 7;
                    String titleValue = UtilTool.getStringValue(mContext, R.string.to_choose_to_do);
                    switch (id) {
                        case 503:
                            titleValue = UtilTool.getStringValue(mContext, R.string.to_choose_to_do);
                            tempId = 7;
                            break;
                        case 504:
                            titleValue = UtilTool.getStringValue(mContext, R.string.selecting_a_reminder_range);
                            tempId = 8;
                            break;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("id", tempId);
                    bundle.putInt("resultCode", 1);
                    bundle.putString("titleValue", titleValue);
                    // The current names go along so the picker receives the present selection.
                    bundle.putStringArrayList("userNames", userNames);
                    // Request code 1; onActivityResult checks only the result code, not this
                    // value.
                    UtilTool.startActivityForResult(mContext, GeneralActivity.class, bundle, 1);
                    break;
            }
        }
    }

    /**
     * 为了得到传回的数据，设置用户
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to result code 1, the value placed under "resultCode" in the request bundle;
        // any other result leaves users and userNames unchanged.
        if (resultCode == 1) {
            try {
                ArrayList<Integer> userSigns = data.getIntegerArrayListExtra("userSigns");
                // users is emptied even when no sign list comes back, so a result without signs
                // leaves no recipients.
                users.clear();
                if (userSigns != null) {
                    for (Integer i : userSigns) {
                        users.add(new NewBacklogOrRemindUsers(i));
                    }
                }
                ArrayList<String> tempUserNames = data.getStringArrayListExtra("userNames");
                userNames.clear();
                if (tempUserNames != null) {
                    for (String s : tempUserNames) {
                        userNames.add(s);
                    }
                    int size = userNames.size();
                    // Unlike init, a single returned name also shows the list row and a count,
                    // such as "together 1 people".
                    if (size > 0) {
                        UtilTool.showView(rl_multiple_choice);
                        tv_selected_name.setText(userNames.toString());
                        name.setText(UtilTool.getStringValue(mContext, R.string.together) + size + UtilTool.getStringValue(mContext, R.string.people));
                    } else {
                        name.setText("");
                        tv_selected_name.setText("");
                    }
                } else {
                    // With no name list returned, only the scope name is cleared; the list row and
                    // its text keep their previous state.
                    name.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 得到返回时间
     */
    @SuppressLint("HandlerLeak")
    Handler setRemindHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        String time = (String) msg.obj;
                        // A time before the current date is rejected with a toast and the method
                        // returns early, skipping super.handleMessage and keeping the previous
                        // remindDate.
                        boolean islessThanCurrentDate = UtilTool.compareDate(time);
                        if (islessThanCurrentDate) {
                            UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.not_less_than_the_current_system_date));
                            return;
                        }
                        // This is the only place remindDate is set, and doConfirm for 504 requires
                        // it.
                        remindDate = time;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };
}
