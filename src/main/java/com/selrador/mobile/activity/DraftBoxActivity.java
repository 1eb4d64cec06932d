/*
 * Lists the drafts stored in the local database and lets the user open one in the publish screen,
 * send it through the upload service, or delete one draft or all of them. The list is reloaded
 * from the database and redrawn on resume, on result code 101, and when the handler gets message
 * 10. The static refresh() reaches the live instance through the static context field. Sending
 * needs the service binding made in onCreate: the draft's JSON is queued on the service, the
 * binder is started, and a background thread polls it until the commit finishes, then posts
 * message 10 so the UI thread deletes the sent draft. While draftBox is non-null, the send button
 * refuses to start another send.
 */
package com.selrador.mobile.activity;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_DraftBox;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.oadesign.bean.OACommitEntity;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class DraftBoxActivity extends BaseActivity {

    /**
     * Set in onCreate before anything else runs. refresh() does nothing while it is null and
     * otherwise works on whichever instance last assigned it.
     */
    private static DraftBoxActivity context;
    private SpdTextView tv_title;
    private DraftBoxAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    /**
     * Stays null if the first query throws; getCount then replaces it with an empty list, so the
     * adapter never reads a null list.
     */
    private List<T_DraftBox> draftBoxList;
    /**
     * The draft that is being edited or sent. Message 10 deletes it from the database when the
     * commit finishes, and result 101 and both menu deletions clear it. A non-null value sends the
     * send button to its wait toast.
     */
    private T_DraftBox draftBox;
    /**
     * Null until onServiceConnected runs, so every use checks it for null or sits behind a path
     * that already did.
     */
    private OaUploadService.DownloadBinder binder;
    /**
     * Guards unbindService in onDestroy.
     */
    private boolean binded;
    /**
     * Six labels in a fixed order: share, today log, week plan, month plan, approve, command.
     * getView indexes them as send_type - 11 and also uses indexes 4 and 5 directly, so all four
     * sets must keep this order and length.
     */
    private String[] titles;

    /**
     * onServiceDisconnected leaves binder unchanged, so the last binder object stays referenced
     * after a disconnect.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (OaUploadService.DownloadBinder) service;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draftbox);
        // Assigned before initService and init because both pass context to Intents, bindService
        // and the layout inflater.
        context = this;
        initTitle();
        initService();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so on first show the table is queried twice. Coming back
        // from the publish screen reloads the list again.
        refresh();                          //用静态方法刷新
    }

    private void initService() {

        Intent intent2 = new Intent(context, OaUploadService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. The binding is asynchronous,
        // so binder is still null when this returns.
        context.bindService(intent2, conn, Service.BIND_AUTO_CREATE);
        binded = true;
    }

    /**
     * 标题优先使用 Intent 中传入的 titleName，否则使用默认的草稿箱标题
     */
    private void initTitle() {
        tv_title = (SpdTextView) findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("titleName"))) {
            tv_title.setText(getIntent().getStringExtra("titleName"));
        } else
            tv_title.setText(getString(R.string.drafts));
    }

    private void init() {
        // IndustryType picks one of four label sets: 2, 3, 1, or anything else for the default
        // set. Only the string resources differ.
        if (Company.getInstance().IndustryType == 2) {
            titles = new String[]{getString(R.string.school_version_send_share),
                    getString(R.string.school_version_send_todaylog),
                    getString(R.string.school_version_send_weekplan),
                    getString(R.string.school_version_send_monthplan),
                    getString(R.string.school_version_send_approve),
                    getString(R.string.school_version_send_command)
            };
        } else if (Company.getInstance().IndustryType == 3) {
            titles = new String[]{getString(R.string.letter_version_send_share),
                    getString(R.string.letter_version_send_todaylog),
                    getString(R.string.letter_version_send_weekplan),
                    getString(R.string.letter_version_send_monthplan),
                    getString(R.string.letter_version_send_approve),
                    getString(R.string.letter_version_send_command)
            };
        } else if (Company.getInstance().IndustryType == 1) {
            titles = new String[]{getString(R.string.home_version_send_share),
                    getString(R.string.home_version_send_todaylog),
                    getString(R.string.home_version_send_weekplan),
                    getString(R.string.home_version_send_monthplan),
                    getString(R.string.home_version_send_approve),
                    getString(R.string.home_version_send_command)
            };
        } else {
            titles = new String[]{getString(R.string.send_share),
                    getString(R.string.send_todaylog),
                    getString(R.string.send_weekplan),
                    getString(R.string.send_monthplan),
                    getString(R.string.send_approve),
                    getString(R.string.send_command)
            };
        }
        // Created before the query so that a failed query still leaves a usable adapter with an
        // empty list.
        adapter = new DraftBoxAdapter();
        try {
            draftBoxList = DbfEngine.getInstance().selector(T_DraftBox.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Both callbacks are empty; pull-to-refresh and load-more are also switched off on the
        // list below.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes draftBoxList directly because getItem returns null. Keeping
                // the draft in draftBox lets result 101 clear it afterwards.
                draftBox = draftBoxList.get(position);
                Intent intent = new Intent(context, NewsFeedPublish.class);
                intent.putExtra("cao_gao_entity", draftBox);
                startActivityForResult(intent, 1);
            }
        });
        listView.setIsCanLoad(false);
        listView.setIsCanRefresh(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Branches on the result code only; the request code is not checked. Codes other than 101
        // and 102 change nothing here.
        switch (resultCode) {
            case 101:
                try {
                    draftBoxList = DbfEngine.getInstance().selector(T_DraftBox.class).findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Setting the adapter again, then notifying, makes the list rebuild every row from
                // the newly loaded draftBoxList.
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                draftBox = null;
                break;
            case 102:
                // If the service has not connected yet, result 102 is dropped and no upload is
                // started.
                if (binded && binder != null) {
                    binder.start();
                    listenProgress();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (binded)
            unbindService(conn);
        super.onDestroy();
    }

    /**
     * 公共刷新接口，其他地方如果调用这个方法可以直接刷新草稿箱
     */
    public static void refresh() {
        // Repeats the reload, rebind and notify steps on the stored instance. A database failure
        // is only logged and leaves the old list shown.
        if (context != null) {
            try {
                context.draftBoxList = DbfEngine.getInstance().selector(T_DraftBox.class).findAll();
                context.listView.setAdapter(context.adapter);
                context.adapter.notifyDataSetChanged();
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The loop checks the binder continuously with no pause. It ends once isCancelled() is true or
     * getProgress() goes above 100. When isFinishCommit turns true, it calls cancel() and posts
     * message 10 so the database and list work happens on the handler's thread.
     */
    private void listenProgress() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (!binder.isCancelled() && binder.getProgress() <= 100) {
                    if (binder.isFinishCommit) {
                        binder.cancel();
                        Message msg = handler.obtainMessage();
                        msg.what = 10;
                        handler.sendMessage(msg);
                    }
                }

            }
        };
        thread.start();
    }

    /**
     * Built while the activity is constructed on the main thread, so the messages it receives,
     * including those posted by the polling thread, are handled on the UI thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int tag = msg.arg1;
                    break;
                case 10:
                    // After an upload, draftBox is the sent draft, so it is deleted and the list
                    // reloaded. The menu deletions clear draftBox before posting, so for them only
                    // the redraw below runs.
                    if (null != draftBox) {

                        try {
                            // Deletes by entity rather than by Code, unlike the single-delete menu
                            // item.
                            DbfEngine.getInstance().delete(draftBox);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        draftBox = null;
                        try {
                            draftBoxList = DbfEngine.getInstance().selector(T_DraftBox.class).findAll();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
            }
            return true;
        }
    });

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    /**
     * Reads draftBoxList and titles from the enclosing activity instead of holding its own data.
     * getItem and getItemId return fixed values, so callers must index draftBoxList themselves.
     */
    class DraftBoxAdapter extends SpdBaseAdapter {

        @Override
        public int getCount() {
            // Turns a null list from a failed query into an empty one, so the list shows no rows
            // instead of failing.
            if (null == draftBoxList) {
                draftBoxList = new ArrayList<>();
            }
            return draftBoxList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Standard view recycling: a new row inflates the layout and stores its Holder as the
            // tag; a recycled row reuses the tagged Holder.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_draft_list_item, null);
                holder.typeText = (SpdTextView) convertView.findViewById(R.id.typeText);
                holder.timeText = (SpdTextView) convertView.findViewById(R.id.timeText);
                holder.contentText = (SpdTextView) convertView.findViewById(R.id.contentText);
                holder.jumpButton = (SpdTextView) convertView.findViewById(R.id.jumpButton);
                holder.isNeedText = (SpdTextView) convertView.findViewById(R.id.isNeedText);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Declared final so the click listeners below can capture this row's draft.
            final T_DraftBox caogao = draftBoxList.get(position);
            int edit_type = caogao.Edit_type;
            final int send_type = caogao.Send_type;
            ViewTool.setText(holder.timeText, caogao.CreateDate);
            switch (edit_type) {
                case 1: //回复
                    holder.typeText.setText(getString(R.string.comment_back));
                    // Remarks longer than 10 characters are cut to their first 10. A 14-character
                    // remark, for example, appends characters 0 to 9 after the label.
                    if (!TextUtils.isEmpty(caogao.Remark)) {
                        if (caogao.Remark.length() <= 10) {
                            holder.typeText.append(caogao.Remark);
                        } else
                            holder.typeText.append(caogao.Remark.substring(0, 10));
                    }
                    break;
                case 2: //发送
                    // Types 11 to 15 map onto titles[0] to titles[4]; for example, 13 gives
                    // titles[2]. Type 16 gets a fixed label, 2 gets the approve label, and every
                    // other value reaching the last branch gets titles[5].
                    if ((send_type > 10) && (send_type != 16)) {
                        holder.typeText.setText(titles[send_type - 11]);
                    } else if (2 == send_type) {
                        holder.typeText.setText(titles[4]);     //审批
                    } else if (16 == send_type) {
                        holder.typeText.setText("日程");     //日程
                    } else {
                        holder.typeText.setText(titles[5]);
                    }

                    // When Content is JSON with a formId, these checks replace the send-type label
                    // for four specific ids. The ids are distinct, so at most one applies. A JSON
                    // parse error is logged and the earlier label stays.
                    if (null != caogao.Content) {
                        try {
                            JSONObject jsonObject = new JSONObject(caogao.Content);
                            if (jsonObject.has("formId")) {
                                String formId = jsonObject.getString("formId");
                                if ("29008".equals(formId)) {
                                    holder.typeText.setText(R.string.module_12);
                                }
                                if ("28005".equals(formId)) {
                                    holder.typeText.setText(R.string.module_09);
                                }
                                // The label for ids -2 and -1 also depends on IndustryType, like
                                // the title sets built in init.
                                if ("-2".equals(formId)) {
                                    if (Company.getInstance().IndustryType == 1)
                                        holder.typeText.setText(getString(R.string.home_version_today_plan)); // 今日计划
                                    else
                                        holder.typeText.setText("六件事");
                                }
                                if ("-1".equals(formId)) {
                                    if (Company.getInstance().IndustryType == 2)
                                        holder.typeText.setText(getString(R.string.school_version_class_msg)); //班级通知
                                    else
                                        holder.typeText.setText("公告");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 3: //点评汇报
                case 4: //完成
                case 5: //评论汇报
                case 6: //继续开展
                    // Declared in this case's block scope, so cases 7 and 8 below reuse the
                    // variable; each assigns it before reading.
                    int resId;
                    if (edit_type == 3)
                        resId = R.string.daylog_comment;
                    else if (edit_type == 4)
                        resId = R.string.report_result;
                    else if (edit_type == 5)
                        resId = R.string.report_comment;
                    else
                        resId = R.string.report_goon;
                    holder.typeText.setText(getString(resId));
                    if (!TextUtils.isEmpty(caogao.Remark)) {
                        if (caogao.Remark.length() <= 10) {
                            holder.typeText.append(caogao.Remark);
                        } else
                            holder.typeText.append(caogao.Remark.substring(0, 10));
                    }
                    break;
                case 7: //同意
                case 8: //不同意
                    resId = edit_type == 7 ? R.string.agree : R.string.disagree;
                    holder.typeText.setText(getString(resId));
                    if (!TextUtils.isEmpty(caogao.Remark)) {
                        if (caogao.Remark.length() <= 10) {
                            holder.typeText.append(caogao.Remark);
                        } else
                            holder.typeText.append(caogao.Remark.substring(0, 10));
                    }
                    break;
            }
            // LostNeeded == 1 shows the marker and labels the button "write". The button's click
            // handler branches on the same flag, opening the editor instead of sending.
            if (caogao.LostNeeded == 1) {
                holder.isNeedText.setVisibility(View.VISIBLE);
                holder.jumpButton.setText(getString(R.string.write));
            } else {
                holder.isNeedText.setVisibility(View.GONE);
                holder.jumpButton.setText(getString(R.string.send));
            }
            holder.contentText.setText(caogao.Title);
            holder.jumpButton.setClickable(true);
            // The row's computed label is captured so the editor receives the same text as
            // preStringTitle.
            final TextView titleText = holder.typeText;

            holder.jumpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three outcomes. A draft that needs more input opens the editor. Otherwise it
                    // sends when no other draft is in progress and the service is connected. In
                    // every other case the user only sees the wait toast.
                    if (caogao.LostNeeded == 1)
                    {
                        draftBox = caogao;
                        Intent intent = new Intent(context, NewsFeedPublish.class);
                        intent.putExtra("preStringTitle", titleText.getText().toString());
                        intent.putExtra("cao_gao_entity", caogao);
                        startActivityForResult(intent, 1);
                    } else if (null == draftBox && binder != null) {
                        draftBox = caogao;
                        // If Content does not parse into an OACommitEntity, nothing is queued or
                        // started.
                        OACommitEntity oaContentEntity = UtilTool.parseFromJson(caogao.Content, OACommitEntity.class);
                        if (null != oaContentEntity) {
                            // The entity goes onto the service's static queue, and caoGaoCodeMap
                            // ties it to this draft's Code.
                            OaUploadService.addUpLoadEntity(oaContentEntity);
                            //添加到草稿箱管理集合中
                            OaUploadService.caoGaoCodeMap.put(oaContentEntity, draftBox.Code);

                            // binded is set as soon as bindService is called, not when the
                            // connection arrives, so sending waits above until binder is set.
                            if (binded) {
                                binder.start();
                                listenProgress();
                            }
                        }
                    } else {
                        UtilTool.toastShow(context, getResources().getString(R.string.common_commit_wait));
                    }
                }
            });
            // A row tap opens a three-item menu. The index passed to confirm follows the order of
            // menuItems: delete this draft, delete all drafts, continue editing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] menuItems = {getString(R.string.delete_cao_gao), getString(R.string.delete_cao_gao_all), getString(R.string.go_on_edit)};
                    MyDialog.showMenu(context, getString(R.string.please_select), menuItems, new MyDialog.MenuItemClickListener() {
                        @Override
                        public void confirm(int idx) {
                            // A negative index, which the menu may report for no choice, is
                            // ignored.
                            if (idx >= 0) {
                                if (idx == 0) {
                                    try {
                                        // Deletes every row whose Code matches this draft, reloads
                                        // the list, then posts message 10 only so the handler
                                        // redraws.
                                        DbfEngine.getInstance().delete(T_DraftBox.class, WhereBuilder.b("Code", "=", caogao.Code));
                                        draftBox = null;
                                        draftBoxList = DbfEngine.getInstance().selector(T_DraftBox.class).findAll();
                                        Message msg = handler.obtainMessage();
                                        msg.what = 10;
                                        handler.sendMessage(msg);
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                } else if (idx == 1) {

                                    try {
                                        // Deletes all rows of the draft table, then reloads the
                                        // now-empty list and redraws through message 10.
                                        DbfEngine.getInstance().delete(T_DraftBox.class);
                                        draftBox = null;
                                        draftBoxList = DbfEngine.getInstance().selector(T_DraftBox.class).findAll();
                                        Message msg = handler.obtainMessage();
                                        msg.what = 10;
                                        handler.sendMessage(msg);
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }

                                } else if (idx == 2) {
                                    // Same as tapping the list item, but also passes the row's
                                    // label as preStringTitle.
                                    draftBox = caogao;
                                    Intent intent = new Intent(context, NewsFeedPublish.class);
                                    intent.putExtra("preStringTitle", titleText.getText().toString());
                                    intent.putExtra("cao_gao_entity", draftBox);
                                    startActivityForResult(intent, 1);
                                }
                            }
                        }
                    });

                }
            });
            return convertView;
        }

        /**
         * Holds one row's views so recycled rows skip the findViewById lookups.
         */
        class Holder {
            SpdTextView typeText;
            SpdTextView timeText;
            SpdTextView contentText;
            SpdTextView jumpButton;
            SpdTextView isNeedText;
        }

    }
}
