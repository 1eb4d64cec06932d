/*
 * Shows a pop-up menu over a reminder or to-do item, with options to set a reminder time, toggle
 * its done state, edit it or delete it. onCreate reads the item, its docEntry, title, index and
 * deleteStatus from the Intent extras before inflating the layout. The set-reminder, mark and
 * delete actions each send an HTTP request whose message what is the clicked button's id, so
 * mHandler can tell the replies apart. Mark and delete return the original extras to the caller
 * through setResult, using the button id as the result code. The time picker reports back through
 * setRemindHandler, which checks the chosen time before sending the reminder request.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.bean.others.NewBacklogOrRemind;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.TimePick;
import com.selrador.mobile.utils.UtilTool;

/**
 * 弹框 提供设置提醒， 标记完成，编辑，删除等功能
 */
public class PopOperateActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "PopOperateActivity";
    private  NewBacklogOrRemind newBacklogOrRemind;

    private String docEntry,title;
    private int index;
    /**
     * Expected to be "0" or "1"; it picks both the mark button's label and the status value that
     * is sent.
     */
    private String deleteStatus;

    public TextView tv_set_remind;
    private Button btn_set_remind;
    private Button btn_marked_completed;
    private Button btn_edit;
    private Button btn_delete;
    private Button btn_cancel;

    private LinearLayout dialogLayout;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.I("Solterel", "PopOperateActivity - onCreate()");
        try {
            Log.i(TAG, "onCreate");

            context = this;
            // Any failure while reading extras or inflating the layout is caught and printed,
            // which can leave the activity open with no views set up.
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString("title");
            newBacklogOrRemind = (NewBacklogOrRemind) bundle.getSerializable("newBacklogOrRemind");
            // docEntry is read as an int and kept as a string, because every request sends it as
            // text; a missing key gives "0".
            docEntry = String.valueOf(bundle.getInt("docEntry"));
            Log.i(TAG, "docEntry ===>>>> "+docEntry);
            deleteStatus= bundle.getString("deleteStatus");
            index = bundle.getInt("index");

            setContentView(R.layout.pop_operate_layout);
            initView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 布局
     * */

    private void initView() {
       dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout_pop_operate);
        dialogLayout.setOnClickListener(this);
        btn_set_remind = (Button) findViewById(R.id.btn_set_remind);
        btn_set_remind.setOnClickListener(this);

        btn_marked_completed = (Button) findViewById(R.id.btn_marked_completed);

        String text = "标记为已完成";
        try {
            // Switching on a null deleteStatus throws NullPointerException, which is caught here,
            // so the label stays at its default.
            switch (deleteStatus){
                case "0":
                    text = "标记为已完成";
                    break;
                case "1":
                    text = "标记为未完成";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        btn_marked_completed.setText(text);
        btn_marked_completed.setOnClickListener(this);

        btn_edit = (Button) findViewById(R.id.btn_edit);
        btn_edit.setOnClickListener(this);

        btn_delete = (Button) findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(this);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // 设置提醒
                    case R.id.btn_set_remind:
                        // A null reply leaves the activity open, even though the menu was hidden
                        // when the picker was shown.
                        if(msg.obj != null){
                            //返回对象不空 则提示 提醒设置成功
                            UtilTool.toastShow(context,"设置成功");
                            finish();
                        }
                        break;
                    case R.id.btn_marked_completed:
                        //标记为已完成
                        if(msg.obj != null){
                            Intent data=new Intent();
                            // The deleteStatus sent back is the value received, not the toggled
                            // one; the caller gets the index and item so it can update its own
                            // list.
                            data.putExtra("deleteStatus", deleteStatus);
                            data.putExtra("index", index);
                            data.putExtra("newBacklogOrRemind", newBacklogOrRemind);
                            // The button id doubles as the result code so the caller can tell a
                            // mark result from a delete result; with a null reply no result is set
                            // before finishing.
                            setResult(R.id.btn_marked_completed, data);
                        }
                        finish();
                        break;
                    case R.id.btn_delete:
                        if(msg.obj != null){
                            Intent data=new Intent();
                            data.putExtra("deleteStatus", deleteStatus);
                            data.putExtra("index", index);
                            data.putExtra("newBacklogOrRemind", newBacklogOrRemind);
                            setResult(R.id.btn_delete, data);
                        }
                        finish();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.handleMessage(msg);
        }

    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Tapping the outer layout, outside the buttons, dismisses the pop-up.
            case R.id.dialog_layout_pop_operate:
                finish();
                break;
            case R.id.btn_set_remind:
                // The picker answers on setRemindHandler; the menu is hidden while it is shown.
                TimePick.showTextViewTime(this, tv_set_remind, setRemindHandler);
                UtilTool.hideView(dialogLayout);
                break;
            case R.id.btn_marked_completed:
                // 标记为已完成
                try {
                    // Toggles the status: "0" sends "1" and "1" sends "0". Any other value sends
                    // "1", while a null value throws, is caught, and sends nothing.
                    String status = String.valueOf(1);
                    switch (deleteStatus){
                        case "0":
                            status = String.valueOf(1);
                            break;
                        case "1":
                            status = String.valueOf(0);
                            break;
                    }
                    marked(R.id.btn_marked_completed, docEntry, status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_edit:
                // 编辑
                edit(R.id.btn_edit);
                break;
            case R.id.btn_delete:
                // 删除
                delete(title,R.id.btn_delete, String.valueOf(docEntry));
                break;
            default:
                // This branch also covers btn_cancel, which simply closes the pop-up.
                finish();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler setRemindHandler = new Handler() {

        public void handleMessage(Message msg) {

            try {

                switch (msg.what) {

                    // A what value of 0 from the picker closes the pop-up without sending a
                    // request.
                    case 0:
                        finish();
                        break;
                    case 1:
                        String time = (String)msg.obj;
                        Log.i(TAG, "设置提醒 时间 ： " + time);
                        // A time before the current date closes the pop-up with a toast; the
                        // return inside try also skips super.handleMessage.
                        boolean islessThanCurrentDate = UtilTool.compareDate(time);
                        if(islessThanCurrentDate) {
                            UtilTool.toastShow(context, "不能小于当前系统日期");
                            finish();
                            return;
                        }
                        if(!TextUtils.isEmpty(time)){
                            if(time.contains(" ")){
                                // Each space becomes "+", so for example "A B" is sent as "A+B". A
                                // time with no space, or an empty one, is not sent, and the pop-up
                                // closes instead.
                                time = time.replace(" ", "+");
                                setRemind(R.id.btn_set_remind, docEntry,time );
                                break;
                            }
                        }
                        finish();
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            super.handleMessage(msg);
        };
    };
    /**
     * 发送设置提醒 请求
     * */

    private void setRemind(int what, String docEntry, String remindDate) {
        // The reply is posted to mHandler under what, which is btn_set_remind, so the success
        // branch there handles it.
        HttpClient.HttpType(mHandler, what, ReqParam.setRemindTime, docEntry, DateFormatUtil.UTCtimeTranslateToString(remindDate));
    }
    /**
     * 删除 提醒 请求
     * */

    private void delete(String title, int btnDelete, String docEntry) {
        HttpClient.HttpType(mHandler, btnDelete, ReqParam.remindDelete, docEntry);
    }
    /**
     * 标记 提醒完成状态 请求
     * */

    private void marked(int btnMarked, String docEntry,String status) {
        HttpClient.HttpType(mHandler, btnMarked, ReqParam.markFinishStatus, docEntry,status);
    }

    /**
     * 编辑 提醒
     * 跳转到编辑提醒界面 --> 传入要编辑的实体类
     * */

    private void edit(int btnEdit) {
        //跳转到新建待办和提醒界面
        Bundle bundle=new Bundle();
        // Passes 505 under "id" along with the index and item to NewBacklogOrRemindActivity, then
        // closes without waiting for a result, so no result is returned to this activity's caller.
        bundle.putInt("id", 505);
        //把要修改的内容、位置传进去。
        bundle.putInt("index", index);
        bundle.putSerializable("newBacklogOrRemind",newBacklogOrRemind);
        UtilTool.startActivity(context, NewBacklogOrRemindActivity.class, bundle);
        finish();
    }

    // Touch PopOperateActivity dismiss
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch not consumed by a child view closes the pop-up.
        finish();
        return super.onTouchEvent(event);
    }
}
