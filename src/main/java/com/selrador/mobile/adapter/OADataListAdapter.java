/*
 * Binds a list of entries of several order types into recycled row views and turns taps on those
 * rows into screen launches and server requests. getView fills each row in a fixed order
 * (initHead, initContent, initBottom, then setClickEvent), and one shared onClickListener reads
 * the row position back from each view's tag to decide what to do. Server calls go through
 * HttpClient with the adapter's handler and a message code, and handleMessage applies each reply
 * to OAEntityList, often through clickPosition or the command positions that the click path set
 * just before sending. A local broadcast receiver, registered in the constructor, lets the detail
 * screen report a deleted short comment, so the owner must call unRegisterReceiver when the
 * adapter is discarded.
 */
package com.selrador.mobile.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.CheckOutApproveDataActivity;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.activity.TakePartInMembersActivity;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.activity.oa.OAListItemDetailActivity;
import com.selrador.mobile.bean.WorkModule;
import com.selrador.mobile.bean.others.Attachment;
import com.selrador.mobile.bean.others.Comment;
import com.selrador.mobile.bean.others.KeyNodeReply;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.OAStatusBean;
import com.selrador.mobile.bean.others.ShortCommen;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.bean.target.TargetProgressBean;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.fragment.AboutMeFragment;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.interfaces.InputReback;
import com.selrador.mobile.interfaces.ListSelectPositionInterface;
import com.selrador.mobile.log.CrashHandler;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.activity.OADesignTablePageActivity;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.LinkObject;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.utils.OADesignUI_Utils;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.LineView;
import com.selrador.mobile.widget.MoreTextView;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.MyListView;
import com.selrador.mobile.widget.PopInput;
import com.selrador.mobile.widget.ProgressDialog;
import com.selrador.mobile.widget.SodukuGridView;
import com.selrador.mobile.widget.TaskView;
import com.selrador.mobile.widget.datewheel.DateDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.spdwidget.SpdTextViewAddLinked;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseExpressionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one list and is tied to one Activity and one fragment, with its own receiver
 * registration and its own handler; all click listeners and dialog callbacks below read and write
 * the shared fields declared here.
 */
public class OADataListAdapter extends SpdBaseAdapter
{
    /**
     * Together with currentEvent, remembers the last six-event checkbox toggled in addSixItem, so
     * handler message 6 can undo both the checkbox and the event's Completed flag when the server
     * reply is not 200.
     */
    private CheckBox checkBox;
    /**
     * Indexed in step with mItems: scheduleRingClick sends aheadMimute[k] as the Minute value for
     * the k-th chosen reminder label, so a chosen index 3 sends 15 and a chosen index 8 sends
     * 1440.
     */
    private int[] aheadMimute = new int[]
            { 0, 0, 5, 15, 30, 60, 120, 360, 1440, 2880 };

    /**
     * Kept as an Activity, not just a Context, because the class calls startActivityForResult and
     * overridePendingTransition on it; it also serves as the Context for dialogs, inflation and
     * new views.
     */
    private Activity context;
    /**
     * These codes are stored in moreClick's clickTypes list, one per dialog entry; the confirm
     * callback switches on the code at the chosen index rather than on the index itself, because
     * which entries appear depends on the entry.
     */
    public static final int TYPE_CONCERN = 1; // 关注
    public static final int TYPE_DELETE_ORDER = 2; // 删除单据
    public static final int TYPE_SHOW_WARNING = 3; // 显示预警详情
    public static final int TYPE_NEXT_FINISHDATE = 4; // 下次完成时间
    public static final int TYPE_ORDER_LINKED = 5; // 关联单据
    public static final int TYPE_CREATE_COMMAND = 6; // 创建指令
    public static final int TYPE_CANCEL_COMMAND = 7; //取消指令
    /**
     * Backing list, shared by reference with the caller through the constructor and setItems;
     * handler replies change or remove entries in place, so positions saved before a request must
     * still match the list when the reply arrives.
     */
    private List<OAMasterEntity> OAEntityList;
    /**
     * Form layouts keyed by FormID; while this is null, moreClick adds no linked-query entries and
     * handlerContentShare draws no dynamic form.
     */
    private HashMap<String, FormView> formViews;
    /**
     * Row position of the last tap that started a request; handler messages 2, 3 and 4 apply their
     * results to OAEntityList.get(clickPosition), so itemClick, moreClick, commentClick and the
     * reply button set it before sending.
     */
    public int clickPosition;
    /**
     * Created on first use by showInputPop and reused after that; setActUserList reads it, so that
     * method needs showInputPop to have run at least once.
     */
    private PopInput popInput; // 留言输入的popwiondow
    private OAMasterEntity.SixEvent currentEvent;
    /**
     * Stays 0 with the three-argument constructor; notifyDataSetChanged uses it to index the tip
     * counts of an AboutMeFragment host.
     */
    private int index; // 表示当前数据所在tab的下标
    private ListSelectPositionInterface listSelectPosition;
    /**
     * Composer screens are started through this fragment, so their results return to it;
     * notifyDataSetChanged also checks whether it is an AboutMeFragment.
     */
    private Fragment workFragment;
    private LayoutInflater inflater;

    /**
     * Rows follow order types 12, 13 and 14 in that order; column 0 titles the current-period
     * section and column 1 the next-period section, as picked in handlerContentPlan.
     */
    private String[][] dayLogTitle; // 存放日汇、周汇、月汇title
    /**
     * Taken from workFragment in the constructor and used for every string and colour lookup in
     * the class.
     */
    private Resources res;

    /**
     * Optional; handler message 4 calls it after removing an entry and before redrawing.
     */
    private DeleteOAFromRefreshListener mDeleteOAFromRefreshListener;
    /**
     * Labels read from R.array.agenda_alert_array in the constructor; scheduleRingClick pairs each
     * chosen label index with the same index in aheadMimute.
     */
    private String[] mItems; // 提醒类型数组

    /**
     * Row index and short-comment index of a pending comment deletion; set by shortCommClick
     * before the request, or taken from a broadcast, consumed by deleteCommandResult and reset to
     * -1 afterwards so a later reply cannot reuse them.
     */
    private int commandParentPosition = -1;
    private int commandChildPosition = -1;
    /**
     * Message code for the short-comment delete reply, distinct from the other codes 1 to 7 and 16
     * handled in handleMessage.
     */
    private static final int DELETE_SHORT_COMMAND = 8;
    /**
     * Holds "no" while no detail screen is pending, otherwise the key itemClick built for the
     * opened row; the receiver acts only when a broadcast carries the same key, so a broadcast
     * meant for another list or row is ignored.
     */
    private String delCommandMark = "no";
    /**
     * Action names shared with the screens that send these local broadcasts; both are added to the
     * filter in initReceiver.
     */
    public static final String DELETED_COMMAND_REFRESH = "deleted_command_refresh";
    public static final String DELETED_UP_DATE_LIST = "update_oa_list";
    /**
     * Registered with LocalBroadcastManager in initReceiver, so only local broadcasts with the two
     * filtered actions reach it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            switch (intent.getAction())
            {
                // The detail screen sends back the row and comment positions plus the key it
                // received; a comment is removed only when both positions are set and the key
                // matches delCommandMark. Example: itemClick on row 3 for DocEntry 1024 and
                // OrderType 6 stores "3_1024_6", and only a broadcast carrying that exact key
                // removes a comment.
                case DELETED_COMMAND_REFRESH:
                    if (intent != null)
                    {
                        commandParentPosition = intent.getIntExtra("commandParentPosition", -1);
                        commandChildPosition = intent.getIntExtra("commandChildPosition", -1);
                        if (commandChildPosition != -1
                                && commandParentPosition != -1
                                && !TextUtils.isEmpty(intent.getStringExtra("delCommandMark"))
                                && delCommandMark.equals(intent.getStringExtra("delCommandMark")))
                        {
                            deleteCommandResult();
                        }
                    }
                    // The reset runs whether or not a comment was removed, so a second broadcast
                    // with the same key does nothing.
                    commandParentPosition = -1;
                    commandChildPosition = -1;
                    delCommandMark = "no";
                    break;
                case DELETED_UP_DATE_LIST:
                    // The list was reloaded, so the saved key no longer points at a known row and
                    // is discarded.
                    delCommandMark = "no";
                    break;
            }
        }
    };
    /**
     * Each case matches the message code passed as the second argument of an HttpClient.HttpType
     * call elsewhere in this class; for most codes arg1 carries the HTTP status, and 200 means
     * success. Being built in a field initializer, this Handler posts to the looper of the thread
     * that creates the adapter.
     */
    Handler handler = new Handler(new Handler.Callback()
    {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1: // 赞的返回值
                    // praiseClick already set MePraise and PraiseCount before sending, so a
                    // non-null reply only needs a redraw; a null reply shows a failure toast and
                    // leaves the local counts as they are.
                    String praiseResult = (String) msg.obj;
                    if (praiseResult != null)
                    {
                        notifyDataSetChanged();
                    }
                    else
                        UtilTool.toastShow(context, res.getString(R.string.praise_failed));
                    break;
                case 2: // 即刻回复单据的返回值
                    // A successful reply marks the entry as answered, so on the next bind
                    // initTopRigthLayout no longer shows the reply button (it needs NeedMeReply 1
                    // and MeReplyStatus 0), and the already-replied text is appended to FormName.
                    if (msg.arg1 == 200)
                    {
                        Intent intent = new Intent("com.selrador.aboutMe.refresh");
                        context.sendBroadcast(intent);
                        UtilTool.toastShow(context, res.getString(R.string.reply_success));
                        // The entry at clickPosition is updated only if the list still reaches
                        // that position.
                        if (OAEntityList.size() > clickPosition && OAEntityList.get(clickPosition) != null)
                        {
                            OAEntityList.get(clickPosition).NeedMeReply = 0;
                            OAEntityList.get(clickPosition).MeReplyStatus = 1;
                            OAEntityList.get(clickPosition).FormName = OAEntityList.get(clickPosition).FormName
                                    + res.getString(R.string.reply_has);
                            notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        UtilTool.toastShow(context, res.getString(R.string.reply_failed));
                    }
                    break;
                case 3:
                    // 关注的返回值
                    if (msg.arg1 == 200)
                    {
                        Intent intent = new Intent("com.selrador.aboutMe.refresh");
                        context.sendBroadcast(intent);
                        UtilTool.toastShow(context, res.getString(R.string.change_concern_success));

                        // Flips the local concern flag to match what moreClick asked the server
                        // for: 1 becomes 0 and 0 becomes 1.
                        int meConcernNum = OAEntityList.get(clickPosition).MeConcern == 1 ? 0 : 1;
                        OAEntityList.get(clickPosition).MeConcern = meConcernNum;
                        notifyDataSetChanged();
                    }
                    else
                        UtilTool.toastShow(context, res.getString(R.string.change_concern_failed));
                    break;
                case 4:
                    if (msg.arg1 == 200)
                    {
                        UtilTool.toastShow(context, res.getString(R.string.delete_success));
                        // Removes by the position saved in moreClick, then tells the owner through
                        // the listener before redrawing; the redraw also sends the tip-count
                        // broadcast if the count changed.
                        OAEntityList.remove(clickPosition);
                        if (mDeleteOAFromRefreshListener != null)
                        {
                            mDeleteOAFromRefreshListener.deletedRefresh();
                        }
                        notifyDataSetChanged();
                    }
                    else
                    {
                        UtilTool.toastShow(context, res.getString(R.string.delete_failed));
                    }
                    break;
                case 5:
                    // Sent by commentReback after a new short comment has been added to its
                    // entity, so the redraw runs on this handler's thread.
                    notifyDataSetChanged();
                    break;
                case 6:// 指令六件事点击的返回值
                    if (msg.arg1 == 200)
                    {
                        UtilTool.toastShow(context, "状态修改成功");
                    }
                    else
                    {
                        // On failure both the checkbox and the event's Completed flag are flipped
                        // back, undoing the change made in the six_select click listener before
                        // the request.
                        if (checkBox != null && currentEvent != null)
                        {
                            checkBox.setChecked(!checkBox.isChecked());
                            currentEvent.Completed = currentEvent.Completed == 1 ? 0 : 1;
                        }
                    }
                    break;
                case 7:// 指令提醒时间的返回值
                    // Shared by the reminder-type, schedule-time, six-event date and six-event
                    // time updates; each of them has already changed the UI before sending, and
                    // only success is reported here.
                    if (msg.arg1 == 200)
                    {
                        UtilTool.toastShow(context, "修改成功");
                    }
                    break;
                case DELETE_SHORT_COMMAND:
                    // Whether the reply succeeds or fails, the saved positions are cleared
                    // afterwards.
                    if (msg != null && msg.arg1 == 200)
                    {
                        if (OAEntityList != null && commandParentPosition != -1 && commandChildPosition != -1)
                        {
                            deleteCommandResult();
                        }
                    }

                    commandParentPosition = -1;
                    commandChildPosition = -1;
                    break;

                case 16: // 日程参与人员
                    // Closes the progress dialog opened by the schedulePeople click, then maps
                    // each user sign to a name through the local user table, skipping signs with
                    // no match, and opens the members screen with those names; a null list opens
                    // nothing.
                    ProgressDialog.close();
                    List<Integer> users = (List<Integer>) msg.obj;
                    if (users != null)
                    {
                        ArrayList<String> userNames = new ArrayList<>();
                        for (int i = 0; i < users.size(); i++)
                        {
                            int userSign = users.get(i).intValue();
                            T_OUSI user = DbUserUtils.getUserByUserSign(userSign);
                            if (user != null)
                                userNames.add(user.UserName);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("members", userNames);
                        UtilTool.startActivity(context, TakePartInMembersActivity.class, bundle);
                    }
                    break;
            }
            // Returning false also passes the message on to Handler.handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    /**
     * Calls getResources on workFragment, so the fragment must already be attached; every title
     * string and the reminder labels are loaded once here, and the receiver is registered last.
     */
    public OADataListAdapter(Activity context, List<OAMasterEntity> items, Fragment workFragment)
    {
        this.context = context;
        this.OAEntityList = items;
        this.workFragment = workFragment;

        inflater = LayoutInflater.from(context);
        res = workFragment.getResources();
        // Three rows, for order types 12, 13 and 14 in that order, each holding the current-period
        // and next-period title.
        dayLogTitle = new String[][]
                {
                        { res.getString(R.string.nowaday_title), res.getString(R.string.nextday_title) },
                        { res.getString(R.string.nowweek_title), res.getString(R.string.nextweek_title) },
                        { res.getString(R.string.nowmonth_title), res.getString(R.string.nextmonth_title) } };

        mItems = res.getStringArray(R.array.agenda_alert_array);

        initReceiver();
    }

    /**
     * Uses the local broadcast manager, so only broadcasts sent through LocalBroadcastManager in
     * this process reach mReceiver.
     */
    private void initReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DELETED_COMMAND_REFRESH);
        intentFilter.addAction(DELETED_UP_DATE_LIST);
        LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, intentFilter);
    }

    /**
     * The owner must call this when the adapter is discarded, since the constructor registers the
     * receiver; an IllegalArgumentException from unregistering a receiver that is not registered
     * is caught and ignored.
     */
    public void unRegisterReceiver()
    {
        if (mReceiver != null)
        {
            try
            {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e)
            {
            }
        }
    }

    /**
     * Same as the three-argument constructor but records the tab index used by
     * notifyDataSetChanged; the receiver is registered by the delegated constructor.
     */
    public OADataListAdapter(Activity context, List<OAMasterEntity> items, Fragment workFragment, int index)
    {
        this(context, items, workFragment);
        this.index = index;
    }

    public ListSelectPositionInterface getListSelectPosition()
    {
        return listSelectPosition;
    }

    public void setListSelectPosition(ListSelectPositionInterface listSelectPosition)
    {
        this.listSelectPosition = listSelectPosition;
    }

    public HashMap<String, FormView> getFormViews()
    {
        return formViews;
    }

    public void setFormViews(HashMap<String, FormView> formViews)
    {
        this.formViews = formViews;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Defers to the base class; every row inflates the same work_item3 layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getCount()
    {
        // A null list is treated as empty.
        return OAEntityList == null ? 0 : OAEntityList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Always returns null; callers reach entries through getItems instead.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Reuses the Holder stored as the default tag on recycled views, then rebinds everything for
     * the new entry, so each bind step must reset any view it may have changed for an earlier
     * entry.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        OAMasterEntity entity = OAEntityList.get(position);
        Holder holder;
        if (convertView != null)
        {
            holder = (Holder) convertView.getTag();
        }
        else
        {
            // Inflated against parent without attaching, so the list view adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.work_item3, parent, false);
            holder = new Holder(context, convertView);
            convertView.setTag(holder);
        }

        // initBottom runs after initHead and sets send_type again when FormName is non-empty, so
        // its text replaces the one initTopRigthLayout chose for those cases.
        initHead(entity, holder, position);
        initContent(entity, holder, position);
        initBottom(entity, holder, position);
        setClickEvent(position, holder);
        // The row's id and position tag let onClickListener handle taps on the row itself through
        // the same switch as the child views; the keyed tag leaves the default tag, which holds
        // the Holder, untouched.
        convertView.setId(R.id.adapter_oa_data_list_item);
        convertView.setTag(R.id.adapter_oa_data_list, position);
        convertView.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * 设置点击事件
     *
     * @param position
     * @param holder
     */
    private void setClickEvent(int position, Holder holder)
    {
        // Each clickable child carries the row position under the same tag key that
        // onClickListener reads; rebinding a recycled row overwrites the old position.
        holder.avatar.setTag(R.id.adapter_oa_data_list, position);
        holder.avatar.setOnClickListener(onClickListener);
        holder.approve_linear.setTag(R.id.adapter_oa_data_list, position);
        holder.approve_linear.setOnClickListener(onClickListener);
        holder.association_linear.setTag(R.id.adapter_oa_data_list, position);
        holder.association_linear.setOnClickListener(onClickListener);
        holder.comment_rl.setTag(R.id.adapter_oa_data_list, position);
        holder.comment_rl.setOnClickListener(onClickListener);
        holder.praise_rl.setTag(R.id.adapter_oa_data_list, position);
        holder.praise_rl.setOnClickListener(onClickListener);
        holder.more_rl.setTag(R.id.adapter_oa_data_list, position);
        holder.more_rl.setOnClickListener(onClickListener);
        holder.say_word.setTag(R.id.adapter_oa_data_list, position);
        holder.say_word.setOnClickListener(onClickListener);
        holder.list_band_linear.setTag(R.id.adapter_oa_data_list, position);
        holder.list_band_linear.setOnClickListener(onClickListener);
        holder.schedulePeople.setTag(R.id.adapter_oa_data_list, position);
        holder.schedulePeople.setOnClickListener(onClickListener);
        holder.scheduleAlarm.setTag(R.id.adapter_oa_data_list, position);
        holder.scheduleAlarm.setOnClickListener(onClickListener);
        holder.scheduleRing.setTag(R.id.adapter_oa_data_list, position);
        holder.scheduleRing.setOnClickListener(onClickListener);

    }

    /**
     * Every view routed here must carry an Integer under R.id.adapter_oa_data_list, or the
     * unboxing fails; the view id then picks the action.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int position = (Integer) v.getTag(R.id.adapter_oa_data_list);
            switch (v.getId())
            {
                case R.id.adapter_oa_data_list_item:
                    OAMasterEntity entity = OAEntityList.get(position);
                    itemClick(position, entity);
                    break;
                case R.id.avatar:
                    entity = OAEntityList.get(position);
                    // Entries with a UserSign of 0 or below have no profile to open.
                    if (entity.UserSign > 0)
                    {
                        UtilTool.openCommonInformation(context, 1, entity.UserSign, null, null);
                    }

                    break;
                case R.id.comment_rl: //评论点击
                    entity = OAEntityList.get(position);
                    commentClick(v, position, entity);
                    break;
                case R.id.content_name: // 回复别人的回复
                    // For a tap on a comment's name, the integer in the view's own tag is used as
                    // the short-comment index, and the row position comes from the comment list
                    // two levels up, which initShortComment tagged. Example: a tag of 2 on the
                    // name view and 5 on the list means comment 2 of row 5.
                    int parentPos = (int) ((View) v.getParent().getParent()).getTag(R.id.adapter_oa_data_list);
                    shortCommClick(v, position, parentPos);
                    break;
                case R.id.comm_item_ll: // 回复回复
                    // Same as the name case, but the row tag sits on the direct parent.
                    parentPos = (int) ((View) v.getParent()).getTag(R.id.adapter_oa_data_list);
                    shortCommClick(v, position, parentPos);
                    break;
                case R.id.praise_rl: // 赞事件
                    entity = OAEntityList.get(position);
                    praiseClick(entity);
                    break;
                case R.id.more_rl:// 下
                    entity = OAEntityList.get(position);
                    moreClick(position, entity);
                    break;
                case R.id.list_band_linear:
                    entity = OAEntityList.get(position);
                    listBandClick(entity);
                    break;
                case R.id.schedulePeople:// 点击，查看参与人员
                    entity = OAEntityList.get(position);
                    // Only the creator can see participants; a public schedule opens the members
                    // screen without a list, otherwise handler message 16 fetches the users first.
                    if (entity.UserSign == Company.getInstance().userSign)
                    {
                        if (entity.IsPublic == 1)
                        {
                            UtilTool.startActivity(context, TakePartInMembersActivity.class);
                        }
                        else
                        {
                            ProgressDialog.show(context);
                            HttpClient.HttpType(handler, 16, ReqParam.orderUser, String.valueOf(entity.OrderType), String.valueOf(entity.DocEntry));
                        }
                    }
                    break;
                case R.id.scheduleAlarm:// 点击，设置提醒时间
                    entity = OAEntityList.get(position);
                    scheduleAlarmClick((TextView) v, entity);
                    break;
                case R.id.scheduleRing://点击，设置提醒类型
                    entity = OAEntityList.get(position);
                    scheduleRingClick((TextView) v, entity);
                    break;
                case R.id.association_linear: //关联单据
                    entity = OAEntityList.get(position);
                    UtilTool.checkOutOrder(context, entity.BaseEntry, entity.BaseType);
                    break;
                case R.id.approve_linear: // 审批
                    entity = OAEntityList.get(position);
                    approveClick(entity);
                    break;
                case R.id.checkmore:
                    entity = OAEntityList.get(position);
                    // Reveals the full comment list for this entry; initShortComment hides the
                    // link once IsShowMore is true.
                    entity.IsShowMore = true;
                    notifyDataSetChanged();
                    break;
                case R.id.say_word:
                    entity = OAEntityList.get(position);
                    saywordClick(v, entity);
                    break;
            }
        }
    };

    /**
     * 短评论的点击事件：自己的评论可以删除，其他的评论进入回复
     *
     * @param v
     * @param position
     * @param parentPos
     */
    private void shortCommClick(View v, final int position, final int parentPos)
    {
        // The author of a comment whose Status is 0 gets a delete menu; anyone else, or a comment
        // with another status, gets the reply input.
        final OAMasterEntity entityP = OAEntityList.get(parentPos);

        //创建用户才可以删除自己的留言
        if (entityP.getShortComments().get(position).UserSign == Company.getInstance().userSign // 如果与发表评论的用户一致  使其有删除评论的功能
                && entityP.getShortComments().get(position).Status == 0)
        {
            MyDialog.showMenu(context, "是否删除改评论?", new String[]
                    { "删除" }, new MyDialog.MenuItemClickListener()
            {
                @Override
                public void confirm(int idx)
                {
                    if (idx == 0)
                    {
                        // Positions are saved before the request so handler message
                        // DELETE_SHORT_COMMAND can remove the right comment when the reply comes
                        // back.
                        commandParentPosition = parentPos;
                        commandChildPosition = position;
                        HttpClient.HttpType(handler, DELETE_SHORT_COMMAND, ReqParam.getDeleteComment(), String.valueOf(entityP.getShortComments().get(position).Code));
                    }
                }
            });
        }
        else
        {
            showInputPop(entityP, v, position);
            // Waits one second for the pop-up to appear, then asks the list to scroll by the gap
            // between the tapped view and the pop-up plus the view's height. Example: view top
            // 800, pop-up y 600, height 40 gives 240.
            handler.postDelayed(new Runnable()
            {

                @Override
                public void run()
                {
                    // 控制listview滚动,防止popwindow遮挡输入框
                    int[] local = new int[2];
                    v.getLocationOnScreen(local);
                    if (listSelectPosition != null)
                    {
                        listSelectPosition.setSmollScrollY(local[1] - popInput.getY() + v.getHeight());
                    }
                }
            }, 1000);
        }
    }

    /**
     * 设置提醒类型点击事件
     *
     * @param v
     * @param entity
     */
    private void scheduleRingClick(final TextView v, final OAMasterEntity entity)
    {
        // Only the creator may change reminder types; for anyone else the tap does nothing.
        if (entity.UserSign == Company.getInstance().userSign)
        {
            MyDialog.showListViewMenuMultiChoise(context, context.getString(R.string.agenda_alert_type),
                    mItems, new MyDialog.MenuMultiChoiseListener()
                    {
                        @Override
                        public void confirm(List<Integer> idx)
                        {
                            // Builds three things in one pass over the chosen indexes: the
                            // comma-joined labels for display and Report2, the comma-joined
                            // minutes kept in Report3, and the JSON array sent to the server.
                            // Example: chosen indexes 2 and 4 give Report3 "5,30" and two objects
                            // with Minute 5 and 30.
                            if (idx != null)
                            {
                                StringBuffer strs = new StringBuffer();
                                StringBuffer strs2 = new StringBuffer();
                                JSONArray array = new JSONArray();
                                for (int i = 0; i < idx.size(); i++)
                                {
                                    JSONObject object = new JSONObject();
                                    if (i == 0)
                                    {
                                        strs.append(mItems[idx.get(i)]);
                                        strs2.append("" + aheadMimute[idx.get(i)]);
                                    }
                                    else
                                    {
                                        strs.append("," + mItems[idx.get(i)]);
                                        strs2.append("," + aheadMimute[idx.get(i)]);
                                    }
                                    try
                                    {
                                        object.put("RemindDesc", mItems[idx.get(i)]);
                                        object.put("Minute", aheadMimute[idx.get(i)]);
                                        array.put(object);
                                    } catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                    }

                                }
                                // The local text and fields are updated right after the request is
                                // sent, without waiting for handler message 7.
                                HttpClient.HttpType(handler, 7, ReqParam.moidfyScheduleRemindTime,
                                        String.valueOf(entity.DocEntry), array.toString());
                                v.setText(strs.toString());
                                entity.Report2 = strs.toString();
                                entity.Report3 = strs2.toString();
                            }
                        }
                    });
        }
    }

    /**
     * 设置提醒时间点击事件
     *
     * @param v
     * @param entity
     */
    private void scheduleAlarmClick(final TextView v, final OAMasterEntity entity)
    {
        // Only the creator may change the reminder time.
        if (entity.UserSign == Company.getInstance().userSign)
        {
            Calendar mCale = Calendar.getInstance();
            DateDialog dateDiolog = new DateDialog(context, mCale, 5,
                    context.getString(R.string.select_day), new DateDialog.PriorityListener()
            {

                @Override
                public void refreshPriorityUI(Calendar c)
                {
                    Calendar now = Calendar.getInstance();
                    now.add(Calendar.MINUTE, 5);
                    // Rejects any time earlier than five minutes from now; a time exactly five
                    // minutes ahead passes because the test is strictly less than. Example: at
                    // 10:00, 10:04 is rejected and 10:05 is accepted.
                    if (c.getTimeInMillis() < now.getTimeInMillis())
                    {
                        UtilTool.toastShow(context, "提醒时间不能小于当前时间5分钟");
                    }
                    else
                    {
                        // The picked time is formatted, passed through DateFormatUtil, stored back
                        // on the entity, shown and then sent; the stored value is what later binds
                        // display in the schedule block.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                        entity.FinishDate = sdf.format(c.getTime());
                        entity.FinishDate = DateFormatUtil.UTCtimeTranslateToString(entity.FinishDate);
                        ViewTool.setText(v, entity.FinishDate);
                        HttpClient.HttpType(handler, 7, ReqParam.moidfyScheduleTime,
                                String.valueOf(entity.DocEntry), entity.FinishDate);
                    }
                }

                @Override
                public void cancel()
                {
                }
            });
            dateDiolog.show();
        }
    }

    /**
     * 打开动态表单的详细页面
     *
     * @param entity
     */
    private void listBandClick(OAMasterEntity entity)
    {
        // Opens the dynamic form detail for the linked document (BaseEntry) with doc_status 1; the
        // first executor, if there is one, is passed as the comment user, and Status 4 adds
        // hasComment.
        Intent intent = new Intent();
        intent.setClass(context, OADesignCreateOrDetailActivity.class);
        intent.putExtra("doc_status", 1);
        intent.putExtra("docEntry", String.valueOf(entity.BaseEntry));
        intent.putExtra("form_id", entity.FormID);
        if (entity.getExecUsers().size() > 0)
        {
            int userSign = entity.getExecUsers().get(0);
            intent.putExtra("comment_user", userSign);
        }
        if (entity.Status == 4)
            intent.putExtra("hasComment", true);
        context.startActivity(intent);
    }

    /**
     * 留言的点击事件
     *
     * @param v
     * @param entity
     */
    private void saywordClick(View v, final OAMasterEntity entity)
    {
        // Position -1 tells the pop-up and commentReback that this is a new comment, not a reply
        // to an existing one.
        showInputPop(entity, v, -1);
        handler.postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                // 控制listview滚动,防止popwindow遮挡输入框
                int[] local = new int[2];
                v.getLocationOnScreen(local);
                if (listSelectPosition != null)
                {
                    // Same delayed scroll as a reply, but the view height is subtracted. Example:
                    // top 800, pop-up y 600, height 40 gives 160.
                    listSelectPosition.setSmollScrollY(local[1] - popInput.getY() - v.getHeight());
                }
            }
        }, 1000);
    }

    /**
     * OA列表的item的点击事件，打开详细
     *
     * @param position
     * @param entity
     */
    private void itemClick(int position, OAMasterEntity entity)
    {
        // clickPosition is set even for order type 1, for which nothing is opened.
        clickPosition = position;
        if (entity.OrderType != 1)
        {
            // 消息除外
            Intent intent = new Intent(context, OAListItemDetailActivity.class);
            intent.putExtra("docEntry", entity.DocEntry);
            intent.putExtra("orderType", entity.OrderType);
            intent.putExtra("title", entity.FormName);
            intent.putExtra("commandParentPosition", clickPosition);
            // Key of the form row_docEntry_orderType; the receiver compares it with the key sent
            // back. Example: row 3, DocEntry 1024, OrderType 6 gives "3_1024_6".
            delCommandMark = clickPosition + "_" + entity.DocEntry + "_" + entity.OrderType;
            intent.putExtra("delCommandMark", delCommandMark);
            if (entity.OrderType == 2)
            {
                intent.putExtra("flow_id", entity.FlowID);
            }
            // Started from the Activity with request code 1, so the result goes to the Activity
            // rather than to workFragment.
            context.startActivityForResult(intent, 1);
        }
    }

    /**
     * 处理右下角更多按钮的点击事件
     *
     * @param position 下标
     * @param entity   数据实体类
     */
    private void moreClick(final int position, final OAMasterEntity entity)
    {
        // Menu labels and action codes are added in pairs so that index k in dialogSelectStrs
        // always maps to clickTypes.get(k); the concern entry is always first.
        int concern = 0; // 判断是否关注
        final List<Integer> clickTypes = new ArrayList<Integer>();
        clickPosition = position;
        final ArrayList<String> dialogSelectStrs = new ArrayList<String>(); // 记录dialog显示的内容
        // concern is the value later sent to the server: 0 to remove an existing concern, 1 to add
        // one.
        if (entity.MeConcern == 1)
        {
            dialogSelectStrs.add(res.getString(R.string.concern_N));
            concern = 0;
        }
        else
        {
            concern = 1;
            dialogSelectStrs.add(res.getString(R.string.concern_Y));
        }
        clickTypes.add(TYPE_CONCERN);

        // Delete appears only when every check holds: not order type 2, created by the current
        // user, no replies, and no targets.
        if (entity.OrderType != 2)
        { // 审批没有删除的权限
            if (entity.UserSign == Company.getInstance().userSign)
            { // 用户只能删除自己发的
                if (entity.ReplyCount > 0)
                { // 有回复的，不能删除

                }
                else
                {
                    if (entity.Target == null || entity.Target.size() <= 0)
                    { // 判断是否存在目标
                        dialogSelectStrs.add(res.getString(R.string.delete));
                        clickTypes.add(TYPE_DELETE_ORDER);
                    }
                }
            }
        }
        if (entity.OrderType == 1)
        { // 预警才显示预警详情
            dialogSelectStrs.add(res.getString(R.string.show_warning));
            clickTypes.add(TYPE_SHOW_WARNING);
        }
        // Order type 6 offers the next-finish-date entry to the creator or the follow-up user, and
        // cancel only to the creator, in both cases only while Status is not 2, 3 or 4.
        if (entity.OrderType == 6)
        {
            int myUserSign = Company.getInstance().userSign;
            if (entity.UserSign == myUserSign || entity.FollowUser == myUserSign)
            {// 发送人和跟进人可以更新指令预计完成日期
                if (entity.Status != 3 && entity.Status != 4 && entity.Status != 2)
                {
                    dialogSelectStrs.add(res.getString(R.string.next_finished_date));
                    clickTypes.add(TYPE_NEXT_FINISHDATE);
                }
            }

            if (entity.UserSign == myUserSign && entity.Status != 3 && entity.Status != 4 && entity.Status != 2)
            {
                dialogSelectStrs.add(res.getString(R.string.cancel_command));
                clickTypes.add(TYPE_CANCEL_COMMAND);
            }
        }
        else
        {
            // For other types, a null item list grants the create-command entry outright;
            // otherwise the first item matching this entry (by FormID for type 11, by OrderType
            // for the rest) whose CanCreateTask is 1 adds it and stops the search.
            List<OrderItem> orderItems = CompanyUI_Utils.getOrderItems();

            if (orderItems != null)
            { // 创建指令
                for (int i = 0; i < orderItems.size(); i++)
                {
                    OrderItem orderItem = orderItems.get(i);
                    if (entity.OrderType == 11)
                    {// 自定义单据 通过FormID来区分
                        int formId = orderItem.FormID;
                        // FormID must parse as an integer here, or Integer.valueOf throws.
                        if (Integer.valueOf(entity.FormID) == formId)
                        {// formId一致
                            if (orderItem.CanCreateTask == 1)
                            { // 可以创建指令
                                dialogSelectStrs.add(res.getString(R.string.create_command));
                                clickTypes.add(TYPE_CREATE_COMMAND);
                                break;
                            }
                        }
                    }
                    else
                    {// 通过OrderType判断
                        if (orderItem.OrderType == entity.OrderType)
                        {// 并且可以创建指令
                            if (orderItem.CanCreateTask == 1)
                            { // 可以创建指令
                                dialogSelectStrs.add(res.getString(R.string.create_command));
                                clickTypes.add(TYPE_CREATE_COMMAND);
                                break;
                            }
                        }
                    }
                }
            }
            else
            { // 为空说明有权限创建指令
                dialogSelectStrs.add(res.getString(R.string.create_command));
                clickTypes.add(TYPE_CREATE_COMMAND);
            }
            // 日程跟“创建指令”的情况一样
            if (entity.OrderType == 16)
            {
                // Type 16 appends this entry regardless of what the loop above added.
                dialogSelectStrs.add(res.getString(R.string.create_command));
                clickTypes.add(TYPE_CREATE_COMMAND);
            }
        }
        // Linked queries from the form's first band are appended last, one entry per menu item,
        // and only when that band has BandType 0; TYPE_ORDER_LINKED relies on them sitting at the
        // end.
        if (!TextUtils.isEmpty(entity.DataSource) && !TextUtils.isEmpty(entity.FormID) && formViews != null)
        {//填充表格内容
            FormView formView = formViews.get(entity.FormID);
            if (formView != null)
            {
                Container container = formView.getItems().get(0); // 首先获取到主列表
                if (container.BandType == 0)
                {
                    // 表的数据是依附最外层的列表
                    ListBand listBand = (ListBand) formView.getItems().get(0);
                    List<LinkObject> linkedObjects = listBand.getMenuItems();
                    for (int i = 0; i < linkedObjects.size(); i++)
                    {
                        dialogSelectStrs.add(linkedObjects.get(i).MenuText);
                        clickTypes.add(TYPE_ORDER_LINKED);
                    }
                }
            }
        }

        // Copied to a final local so the dialog callback can send it.
        final int i = concern;
        MyDialog.showMenu(context, res.getString(R.string.please_select), dialogSelectStrs,
                new MyDialog.MenuItemClickListener()
                {
                    @Override
                    public void confirm(final int idx)
                    {
                        // A negative idx means the dialog closed without a choice.
                        if (idx >= 0)
                        {
                            switch (clickTypes.get(idx))
                            {
                                case TYPE_CREATE_COMMAND:
                                { // 创建指令
                                    // Opens the composer with EDIT_TYPE 2 and orderType 6, based
                                    // on this entry and copying visibility, range and CC users;
                                    // when someone else created the entry, that user is passed as
                                    // extraUser.
                                    Intent intent = new Intent(context, NewsFeedPublish.class);
                                    intent.putExtra("EDIT_TYPE", 2);
                                    int type = 6;
                                    intent.putExtra("orderType", type);
                                    intent.putExtra("base_order_type", entity.OrderType);
                                    intent.putExtra("base_docentry", entity.DocEntry);
                                    intent.putExtra("isPublic", entity.IsPublic);
                                    intent.putExtra("RangeDesc", entity.RangeDesc);
                                    intent.putExtra("CCUser", (ArrayList<String>) entity.getCCUsers());
                                    if (entity.UserSign != Company.getInstance().userSign)
                                    {
                                        T_OUSI extraUser = DbUserUtils.getUserByUserSign(entity.UserSign);
                                        intent.putExtra("extraUser", extraUser);
                                    }
                                    workFragment.startActivityForResult(intent, 1);
                                    context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                                }
                                break;
                                case TYPE_CANCEL_COMMAND:
                                { // 取消指令
                                    OAStatusBean commandBean = new OAStatusBean();
                                    commandBean.DocEntry = entity.DocEntry;
                                    commandBean.OrderType = entity.OrderType;
                                    commandBean.Score = entity.Score;
                                    commandBean.TaskStatus = 2;
                                    // Opens the composer with EDIT_TYPE 10 for this entry's
                                    // document and content, through workFragment so the result
                                    // returns to the fragment.
                                    Intent commandBeanIntent = new Intent(context, NewsFeedPublish.class);
                                    commandBeanIntent.putExtra("docEntry", entity.DocEntry);
                                    commandBeanIntent.putExtra("orderType", entity.OrderType);
                                    commandBeanIntent.putExtra("EDIT_TYPE", 10);
                                    commandBeanIntent.putExtra("form_id", entity.FormID);
                                    commandBeanIntent.putExtra("REMARK", entity.Content);
                                    workFragment.startActivityForResult(commandBeanIntent, 1);
                                    context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                                }
                                break;
                                case TYPE_CONCERN: // 关注或取消
                                    // 关注
                                    JSONObject object = new JSONObject();

                                    try
                                    {
                                        // Sends the value fixed when the menu was built; handler
                                        // message 3 flips MeConcern locally on success.
                                        object.put("DocEntry", entity.DocEntry);
                                        object.put("OrderType", entity.OrderType);
                                        object.put("DocCode", "");
                                    } catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                    }
                                    HttpClient.HttpType(handler, 3, ReqParam.oaConcern, String.valueOf(i), object.toString());
                                    break;
                                case TYPE_DELETE_ORDER:// 删除单据
                                    // Asks for confirmation in a second menu before sending;
                                    // handler message 4 removes the entry at clickPosition on
                                    // success.
                                    String[] deleteItems = new String[]
                                            { res.getString(R.string.ok) };
                                    MyDialog.showMenu(context, res.getString(R.string.determine_delete), deleteItems,
                                            new MyDialog.MenuItemClickListener()
                                            {
                                                @Override
                                                public void confirm(final int idx)
                                                {
                                                    if (idx >= 0)
                                                    {
                                                        HttpClient.HttpType(handler, 4, ReqParam.oaDeleteOrder,
                                                                String.valueOf(entity.DocEntry), String.valueOf(entity.OrderType));
                                                    }
                                                }
                                            });
                                    break;
                                case TYPE_SHOW_WARNING: // 显示预警详情
                                    // Opens the table page in alert mode, passing FlowID as the
                                    // query id.
                                    Intent intent = new Intent(context, OADesignTablePageActivity.class);
                                    intent.putExtra("ALERT", true);
                                    intent.putExtra("queryId", String.valueOf(entity.FlowID));
                                    context.startActivity(intent);
                                    break;
                                case TYPE_NEXT_FINISHDATE:// 下次完成时间

                                    // Opens the composer with EDIT_TYPE 9; isToWriteRightnow is
                                    // false, so no server check runs and a null view is accepted.
                                    Intent intent1 = new Intent(context, NewsFeedPublish.class);
                                    intent1.putExtra("docEntry", entity.DocEntry);
                                    intent1.putExtra("orderType", entity.OrderType);
                                    intent1.putExtra("EDIT_TYPE", 9);
                                    intent1.putExtra("form_id", entity.FormID);
                                    intent1.putExtra("REMARK", entity.Content);
                                    OADataListAdapter.this.toWorkItemDetail(entity, intent1, false, null);
                                    break;
                                case TYPE_ORDER_LINKED: // 关联单据
                                    if (!TextUtils.isEmpty(entity.DataSource) && !TextUtils.isEmpty(entity.FormID)
                                            && formViews != null)
                                    {// 填充表格内容
                                        FormView formView = formViews.get(entity.FormID);
                                        if (formView != null)
                                        {
                                            Container container = formView.getItems().get(0);// 首先获取到主列表
                                            int queryId = 0;
                                            if (container.BandType == 0)
                                            {
                                                // 表的数据是依附最外层的列表
                                                List<LinkObject> linkedObjects = ((ListBand) formView.getItems()
                                                        .get(0)).getMenuItems();
                                                for (int i = 0; i < linkedObjects.size(); i++)
                                                {
                                                    // Linked entries sit at the end of the menu, so the
                                                    // link index is idx minus the number of entries
                                                    // before them. Example: five entries with two links
                                                    // and idx 4 give 4 - (5 - 2) = 1, the second link.
                                                    // If nothing matches, queryId stays 0.
                                                    if (idx - (dialogSelectStrs.size() - linkedObjects.size()) == i)
                                                    {
                                                        queryId = linkedObjects.get(i).QueryID;
                                                        break;
                                                    }
                                                }
                                            }

                                            UtilTool.startQueryActivity(context, String.valueOf(queryId),
                                                    entity.BaseEntry, null);
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                });
    }

    /*
     * 处理点击赞事件
     */
    private void praiseClick(final OAMasterEntity entity)
    {
        if (entity.OrderType != 1)
        { // type为1的消息不能点赞
            // The like is applied locally before sending, and an entity already marked is never
            // sent again, so i is always 1 when the request goes out.
            int i = entity.MePraise == 1 ? 0 : 1;
            if (entity.MePraise != 1)
            {// 赞过的不能赞
                entity.MePraise = 1;
                entity.PraiseCount++;
                HttpClient.HttpType(handler, 1, ReqParam.praise, String.valueOf(i),
                        String.valueOf(entity.DocEntry), String.valueOf(entity.OrderType));
            }
        }
    }

    /**
     * 点击评论事件
     *
     * @param position
     * @param entity
     */
    private void commentClick(View v, int position, final OAMasterEntity entity)
    {
        if (entity.OrderType != 1)
        { // 信息不能评论
            clickPosition = position;
            // The intent defaults to EDIT_TYPE 1 with the document's ids and content; the branches
            // below may change EDIT_TYPE before it is used, since the dialog callbacks write into
            // this same intent object.
            final Intent intent = new Intent(context, NewsFeedPublish.class);
            intent.putExtra("docEntry", entity.DocEntry);
            intent.putExtra("orderType", entity.OrderType);
            intent.putExtra("EDIT_TYPE", 1);
            intent.putExtra("form_id", entity.FormID);
            intent.putExtra("REMARK", entity.Content);
            boolean isRightnow = false;
            switch (entity.OrderType)
            {
                // Cases 1 and 15 fall through to 16 and open the composer directly; type 1 never
                // reaches this switch because of the check above.
                case 1: // 消息
                case 15: // 签到管理

                case 16: // 日程安排
                    toWorkItemDetail(entity, intent, false, v);
                    context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                    break;
                case 2: // 审批
                    // If the current user is one of the executors and Status is 0 or 3, a menu
                    // offers agree, disagree or a plain comment; otherwise the default comment
                    // screen opens.
                    if (entity.getExecUsers().size() > 0)
                    {
                        if (entity.Status == 0
                                || entity.Status == 3)
                        { // 等待审批，要等执行人确定是否可以同意或不同意
                            // Stops at the first executor equal to the current user; reaching the
                            // last index without a match opens the default screen. Example:
                            // executors 12 and 34 with current user 34 show the menu at i = 1;
                            // with current user 56 the last step opens the detail.
                            for (int i = 0; i < entity.getExecUsers().size(); i++)
                            {
                                if (entity.getExecUsers().get(i) == Company.getInstance().userSign)
                                {
                                    String[] menuItems = new String[]
                                            {
                                                    res.getString(R.string.agree), res.getString(R.string.disagree),
                                                    res.getString(R.string.comment_back)
                                            };
                                    MyDialog.showMenu(context, res.getString(R.string.please_select), menuItems,
                                            new MyDialog.MenuItemClickListener()
                                            {
                                                @Override
                                                public void confirm(int idx)
                                                {
                                                    if (idx >= 0)
                                                    {
                                                        // idx 2, the plain comment, keeps EDIT_TYPE 1.
                                                        if (idx == 0)
                                                        { // 同意
                                                            intent.putExtra("EDIT_TYPE", 7);
                                                            intent.putExtra("approveID", entity.FlowID);
                                                            ArrayList<Integer> hasApprovedUsers = new ArrayList<>();
                                                            List<KeyNodeReply> keyNodes = entity.getKeyNodeReplys();
                                                            // Every user who already left a key-node reply is
                                                            // passed along as having approved.
                                                            for (int k = 0; k < keyNodes.size(); k++)
                                                            {
                                                                hasApprovedUsers.add(keyNodes.get(k).UserSign);
                                                            }
                                                            intent.putExtra("hasApprovedUsers", hasApprovedUsers);// 已经审批过的用户
                                                            intent.putExtra("oaCreateUser", entity.UserSign);// 创建用户
                                                            // Report3 must hold an integer string here, or
                                                            // Integer.valueOf throws.
                                                            intent.putExtra("approveUserIsVisiable", Integer.valueOf(entity.Report3));
                                                        }
                                                        else if (idx == 1)
                                                        {// 不同意
                                                            intent.putExtra("EDIT_TYPE", 8);
                                                            intent.putExtra("approveID", entity.FlowID);
                                                            intent.putExtra("approveUserIsVisiable", Integer.valueOf(entity.Report3));
                                                        }

                                                        workFragment.startActivityForResult(intent, 1);
                                                        context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                                                    }
                                                }
                                            });
                                    break;
                                }

                                if (i == entity.getExecUsers().size() - 1)
                                { // 不是审批人
                                    toWorkItemDetail(entity, intent, isRightnow, v);
                                }
                            }
                        }
                        else
                        { // 审批流程全部完成
                            // 查看单据详细
                            toWorkItemDetail(entity, intent, isRightnow, v);
                        }
                    }
                    else
                    { // 没有执行人
                        // 查看单据详细
                        toWorkItemDetail(entity, intent, isRightnow, v);
                    }
                    break;
                case 6: // 指令
                    // The first executor gets a report-or-comment menu while the command is open,
                    // and the creator gets review or continue options once Status is 3; everyone
                    // else opens the default screen.
                    if (entity.getExecUsers().size() > 0)
                    {
                        int userSign = entity.getExecUsers().get(0);
                        if (userSign == Company.getInstance().userSign)
                        {
                            if (entity.Status == 4 || entity.Status == 2 || entity.Status == 3)
                            {
                                toWorkItemDetail(entity, intent, isRightnow, v);
                                // 已评分、已取消、已完成的指令，点击后，进入详情
                            }
                            else
                            {
                                String[] menuItems = new String[]
                                        {
                                                res.getString(R.string.report_result), res.getString(R.string.comment_back)
                                        };
                                MyDialog.showMenu(context, res.getString(R.string.please_select), menuItems,
                                        new MyDialog.MenuItemClickListener()
                                        {
                                            @Override
                                            public void confirm(int idx)
                                            {
                                                if (idx >= 0)
                                                {
                                                    // Any choice other than 0 keeps EDIT_TYPE 1.
                                                    if (idx == 0)
                                                    {
                                                        // 汇报结果
                                                        intent.putExtra("EDIT_TYPE", 4);
                                                    }
                                                    workFragment.startActivityForResult(intent, 1);
                                                    context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                                                }
                                            }
                                        });
                            }
                        }
                        else
                        {
                            if (entity.UserSign == Company.getInstance().userSign)
                            {
                                if (entity.Status == 3)
                                {// 汇报已完成之后，显示两个标签
                                    String[] menuItems = new String[]
                                            {
                                                    res.getString(R.string.report_comment), res.getString(R.string.report_goon)
                                            };
                                    MyDialog.showMenu(context, res.getString(R.string.please_select), menuItems,
                                            new MyDialog.MenuItemClickListener()
                                            {
                                                @Override
                                                public void confirm(int idx)
                                                {
                                                    if (idx >= 0)
                                                    {
                                                        if (idx == 0)
                                                        {
                                                            // 点评汇报
                                                            intent.putExtra("EDIT_TYPE", 5);
                                                        }
                                                        else
                                                        {
                                                            // 继续汇报
                                                            intent.putExtra("EDIT_TYPE", 6);
                                                        }
                                                        workFragment.startActivityForResult(intent, 1);
                                                        context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                                                    }
                                                }
                                            });
                                }
                                else
                                {// 查看单据详细
                                    toWorkItemDetail(entity, intent, isRightnow, v);
                                }
                            }
                            else
                            {// 查看单据详细
                                toWorkItemDetail(entity, intent, isRightnow, v);
                            }
                        }
                    }
                    else
                    {// 查看单据详细
                        toWorkItemDetail(entity, intent, isRightnow, v);
                    }
                    break;
                case 11: // 共享
                case 12: // 日汇
                case 13: // 周汇
                case 14: // 月汇
                    // Only the first executor is checked; quick commenting applies when FormID is
                    // not "-2", that executor is the current user and Status is 0, in which case
                    // toWorkItemDetail asks the server first.
                    if (entity.getExecUsers().size() > 0)
                    { // 执行者只有一个，就是自己
                        int userSign = entity.getExecUsers().get(0);
                        if (!"-2".equals(entity.FormID) && (userSign == Company.getInstance().userSign)
                                && entity.Status == 0)
                        {
                            isRightnow = true;
                            intent.putExtra("EDIT_TYPE", 3);
                        }
                    }
                    toWorkItemDetail(entity, intent, isRightnow, v);
                    context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                    break;
                default:
                    break;
            }
            // Runs after every case of the switch.
            context.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        }
    }

    /**
     * The template request runs synchronously on a new thread. A non-null template opens the
     * approval data screen; otherwise a type 3 form for this FormID is looked up and, if it
     * parses, the form detail opens in approval mode.
     */
    private void approveClick(final OAMasterEntity entity)
    {
        new Thread()
        {
            @Override
            public void run()
            {
                String approveTemple = (String) HttpClient.HttpType(ReqParam.oaCheckOutApprove,
                        String.valueOf(entity.DocEntry));
                if (approveTemple != null)
                {
                    Intent approveIntent = new Intent(context, CheckOutApproveDataActivity.class);
                    approveIntent.putExtra("approveTemple", approveTemple);
                    approveIntent.putExtra("woflCode", entity.DocEntry);
                    context.startActivity(approveIntent);
                }
                else
                {// 信息面板
                    T_OMFL1 t_omfl = UtilTool.getDynamicUIEntityByType(entity.FormID, 3, 1);
                    if (t_omfl != null)
                    {
                        FormView formView = ViewTool.parseFormViewByJson(t_omfl.EntityData);
                        if (formView != null)
                        {
                            Intent intent = new Intent();
                            intent.setClass(context, OADesignCreateOrDetailActivity.class);
                            intent.putExtra("doc_status", 1);
                            intent.putExtra("docEntry", String.valueOf(entity.DocEntry));
                            intent.putExtra("form_id", entity.FormID);
                            intent.putExtra("isApproveDoc", true);
                            context.startActivity(intent);
                        }
                    }
                }
                super.run();
            }
        }.start();
    }

    private void initHead(OAMasterEntity entity, Holder holder, int position)
    {
        // Badges only entries created today, yesterday or the day before (counts 0, -1 and -2);
        // any other count hides the badge.
        int dateCount = DateFormatUtil.getCountFromCurrentDay(entity.CreateDate);
        switch (dateCount)
        {
            case -2:
                holder.time_target.setVisibility(View.VISIBLE);
                holder.time_target.setImageResource(R.drawable.target_bfyesterday);
                break;
            case -1:
                holder.time_target.setVisibility(View.VISIBLE);
                holder.time_target.setImageResource(R.drawable.target_yesterday);
                break;
            case 0:
                holder.time_target.setVisibility(View.VISIBLE);
                holder.time_target.setImageResource(R.drawable.target_today);
                break;
            default:
                holder.time_target.setVisibility(View.GONE);
                break;
        }

        // Non-negative user signs get a name and avatar from the local user table; an exception
        // during the name lookup is logged and the bind carries on.
        if (entity.UserSign >= 0)
        {
            try
            {
                T_OUSI t_ousi = DbUserUtils.getUserByUserSign(entity.UserSign);
                if (t_ousi != null && t_ousi.UserName != null)
                    holder.name.setText(t_ousi.UserName);
            } catch (Exception e)
            {
                CrashHandler.postExceptionLogCat(e,
                        LogUtils.getErrorLog(LogUtils.getLogAddress(), e.toString(), null, null));
            }
            UserImage.setUserImage(holder.avatar, entity.UserSign);
        }
        else
        {// 系统生成的单据头像是-1
            holder.name.setText(res.getString(R.string.system));
            holder.avatar.setImageResource(R.drawable.alarm_img);
        }

        ViewTool.setText(holder.send_time, entity.CreateDate);
        // The device name is appended after the creation time just written.
        if (!TextUtils.isEmpty(entity.DeviceName)) // 添加使用设备
            holder.send_time.append(res.getString(R.string.come_from) + entity.DeviceName);
        initTopRigthLayout(position, entity, holder);
    }

    /**
     * 底部分析
     *
     * @param entity   数据源
     * @param holder   itemview holder
     * @param position 数据源的位置
     */
    private void initBottom(OAMasterEntity entity, Holder holder, int position)
    {
        // The three bottom panels are hidden first because the row may be recycled; at most one is
        // shown again, tried in order: approval, linked document, targets.
        holder.approve_linear.setVisibility(View.GONE);
        holder.association_linear.setVisibility(View.GONE);
        holder.task_list.setVisibility(View.GONE);
        if (!"29011".equals(entity.FormID) && entity.OrderType == 2)
        { // 29011：员工离职申请
            // 显示审批
            holder.approve_linear.setVisibility(View.VISIBLE);
            holder.approve_tv.setText(entity.FormName);
            // The token is computed up front but only used when no bundled image is mapped for the
            // FormID.
            final String token = HttpClient.createToken(ReqParam.getProjectImage, entity.FormID);
            int id = 0;
            // A bundled drawable id mapped from the FormID wins; 0 means none is mapped, and
            // setProjectImage chooses the image instead.
            if (WorkModule.formId_ids.containsKey(entity.FormID))
                id = WorkModule.formId_ids.get(entity.FormID);
            if (id != 0)
            {// 审批图像
                holder.approve_image.setImageResource(id);
            }
            else
            {// 本地图像不存在
                setProjectImage(entity, holder, token);
            }
        }
        else if (entity.BaseEntry != 0 && entity.OrderType == 6)
        {
            // 显示关联单据
            holder.association_linear.setVisibility(View.VISIBLE);
            holder.association_tv.setText(entity.BaseName);
        }
        else if (entity.Target != null && entity.Target.size() > 0)
        {
            holder.task_list.removeAllViews();
            // Cleared before adding because a recycled row may still hold another entry's target
            // block.
            holder.task_list.setVisibility(View.VISIBLE);
            createTargetView(holder.task_list, entity);
        }

        // 公告已读时显示已读
        if (!TextUtils.isEmpty(entity.FormName))
        {
            // For FormID "-1" with MeReplyStatus 1 a fixed label replaces the form name; an empty
            // FormName leaves send_type as it was.
            if (entity.FormID.equals("-1") && entity.MeReplyStatus == 1)
            {
                holder.send_type.setText("公告-已读");
            }
            else
                holder.send_type.setText(entity.FormName);
        }

        // Zero counts show a label instead of a number; initIsRemark, called below, may replace
        // the comment label and icon again.
        if (entity.ReplyCount > 0)
            holder.comment_num.setText(entity.ReplyCount + "");
        else
            holder.comment_num.setText(R.string.comment_back);

        if (entity.PraiseCount > 0)
            holder.praise_num.setText(entity.PraiseCount + "");
        else
            holder.praise_num.setText(R.string.praise);

        holder.comment_image.setImageResource(R.drawable.customer_reply);
        int resId = (entity.MePraise == 0 ? R.drawable.work_main_praise_no : R.drawable.work_main_praise_yes);
        holder.praise_image.setImageResource(resId);
        // 标记指令，如果执行人为自己并且，指令状态为进行中，评论图标要换成标记
        switch (entity.OrderType)
        {
            // For these types, an open entry (Status 0) whose first executor is the current user
            // gets the marking icon instead of the comment icon.
            case 6: // 指令
            case 12: // 日汇
            case 13: // 周汇
            case 14: // 月汇

                if (entity.getExecUsers().size() > 0)
                {
                    int userSign = entity.getExecUsers().get(0);
                    if (userSign == Company.getInstance().userSign && entity.Status == 0)
                    {
                        holder.comment_image.setImageResource(R.drawable.selector_comment_start);
                    }
                }
                break;
        }

        // Runs after the counts so its text and icon override them.
        initIsRemark(entity, holder);
        initShortComment(position, entity, holder);
    }

    /**
     * 根据单据状态标记评论按钮的图标和文字
     *
     * @param entity
     * @param holder
     */
    private void initIsRemark(OAMasterEntity entity, Holder holder)
    {
        // Changes only what initBottom set; types not listed keep the reply count and comment
        // icon.
        switch (entity.OrderType)
        {
            case 2:
                if (entity.getExecUsers().size() > 0)
                {
                    // Any executor equal to the current user switches the button to approve,
                    // unless Report2 is "4".
                    if (entity.Status == 0
                            || entity.Status == 3) // 全部的单据执行人为自己的时候且在审批中 ，点击更改为审批
                    {
                        int userSign;
                        for (int i = 0; i < entity.getExecUsers().size(); i++)
                        {
                            userSign = entity.getExecUsers().get(i);
                            if (userSign == Company.getInstance().userSign && !("4").equals(entity.Report2))
                            {
                                holder.comment_image.setImageResource(R.drawable.oa_approval);
                                holder.comment_num.setText(context.getResources().getString(R.string.approve));
                            }
                        }
                    }
                }
                break;
            case 6:
                // The executor sees the report button while the command is open; when the executor
                // is someone else and the creator is the current user, a finished command (Status
                // 3) shows the review label.
                if (entity.getExecUsers().size() > 0)
                {
                    int userSign = entity.getExecUsers().get(0);
                    if (userSign == Company.getInstance().userSign)
                    {
                        if (!(entity.Status == 4 || entity.Status == 2 || entity.Status == 3))
                        {
                            holder.comment_image.setImageResource(R.drawable.oa_report);
                            holder.comment_num.setText(context.getResources().getString(R.string.report_result_2));
                        }
                    }
                    else if (entity.UserSign == Company.getInstance().userSign)
                    {//执行人不是自己，评分人是自己且指令已完成时，评论图标要换成标记
                        if (entity.Status == 3)
                        {
                            holder.comment_image.setImageResource(R.drawable.comment_start);
                            holder.comment_num.setText(context.getResources().getString(R.string.daylog_comment));
                        }
                    }
                }
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                // The first executor sees the review label while Status is 0, except for FormID
                // "-2".
                if (entity.getExecUsers().size() > 0)
                {
                    int userSign = entity.getExecUsers().get(0);
                    if (userSign == Company.getInstance().userSign && !"-2".equals(entity.FormID) && entity.Status == 0)
                    {
                        holder.comment_image.setImageResource(R.drawable.comment_start);
                        holder.comment_num.setText(context.getResources().getString(R.string.daylog_comment));
                    }
                }
                break;
        }
    }

    /**
     * 初始化短评论
     *
     * @param position
     * @param entity
     * @param holder
     */
    private void initShortComment(int position, OAMasterEntity entity, Holder holder)
    {
        // More than 10 comments show the more link until checkmore sets IsShowMore; the holder's
        // list is cleared and refilled from the entity, so the comment adapter never keeps
        // comments of a previously bound row.
        if (entity.getShortComments().size() > 0)
        { // 有短评论内容
            if (entity.getShortComments().size() > 10 && !entity.IsShowMore)
            {//评论数大于10条的显示查看更多
                holder.checkmore.setVisibility(View.VISIBLE);
                holder.checkmore.setTag(R.id.adapter_oa_data_list, position);
                holder.checkmore.setOnClickListener(onClickListener);
            }
            else
            {
                holder.checkmore.setVisibility(View.GONE);
            }
            // Tags the list with the row position, which onClickListener reads back from a
            // comment's parent views.
            holder.comment_list.setTag(R.id.adapter_oa_data_list, position);
            holder.shortCommentAdapter.setOnClick(onClickListener);
            holder.shortCommentAdapter.setOAMasterEntity(entity);
            holder.shortComments.clear();
            holder.shortComments.addAll(entity.getShortComments());
            holder.shortCommentAdapter.notifyDataSetChanged();
            holder.say_word.setVisibility(View.VISIBLE);
            holder.comment_linear.setVisibility(View.VISIBLE);
        }
        else
        { // 没有的话就没有留言和短评论
            holder.say_word.setVisibility(View.GONE);
            holder.comment_linear.setVisibility(View.GONE);
        }
    }

    private void initContent(OAMasterEntity entity, Holder holder, int position)
    {
        // 隐藏含有的控件
        holder.voice_linear.setVisibility(View.GONE);
        // Every optional content block is hidden first; the per-type handlers and initExtraInfo
        // below reveal only what this entry needs.
        holder.comment_people_tv.setVisibility(View.GONE);
        holder.dynamic_relative.setVisibility(View.GONE);
        holder.sixEventTimeLinear.setVisibility(View.GONE);
        holder.sixll.setVisibility(View.GONE);
        holder.sixEventLine.setVisibility(View.GONE);

        holder.nowaday_ll.setVisibility(View.GONE);
        holder.nextplan_ll.setVisibility(View.GONE);
        holder.experience_ll.setVisibility(View.GONE);
        holder.scheduleLinear.setVisibility(View.GONE);
        holder.imageGridView.setVisibility(View.GONE);
        holder.sign_linear.setVisibility(View.GONE);
        holder.attach_ll.setVisibility(View.GONE);
        holder.association_client_ll.setVisibility(View.GONE);
        holder.association_contacts_ll.setVisibility(View.GONE);
        holder.association_projects_ll.setVisibility(View.GONE);
        holder.key_node_linear.setVisibility(View.GONE);

        // Sets the main text before the type handlers, some of which hide it again in favour of
        // their own sections.
        initExpandText(entity, holder, position);
        switch (entity.OrderType)
        {
            case 15: // 签到管理
            case 2: // 审批
            case 6: // 指令
                handlerContentSignIn(holder, entity);
                break;
            case 11:
                handlerContentShare(holder, entity, holder.content_linear);
                break;
            case 12: // 日汇
            case 13: // 周汇
            case 14: // 月汇
                handlerContentPlan(holder, entity, position);
                break;
            case 16: // 日程
                handlerContentSchedule(holder, entity, position);
                break;
        }
        // Attachments are handled for every order type, after the type-specific content.
        initExtraInfo(holder, entity);
    }

    /**
     * 初始化可以展开收起的文本框
     *
     * @param entity
     * @param holder
     * @param position
     */
    private void initExpandText(OAMasterEntity entity, Holder holder, int position)
    {
        // New MoreTextView instances are made on every bind, so expand state from the previously
        // bound entry does not carry over; each gets the row position and the list-scroll
        // callback.
        holder.expandTxtContentRl.removeAllViews();
        holder.expandTextContent = new MoreTextView(context);
        holder.expandTextContent.setListPosition(position);
        holder.expandTextContent.setListSelectPosition(listSelectPosition);
        holder.expandTxtContentRl.addView(holder.expandTextContent);
        holder.nowaday_expandTxtContentRl.removeAllViews();
        holder.nowaday_expandTextContent = new MoreTextView(context);
        holder.nowaday_expandTextContent.setListPosition(position);
        holder.nowaday_expandTextContent.setListSelectPosition(listSelectPosition);
        holder.nowaday_expandTxtContentRl.addView(holder.nowaday_expandTextContent);
        holder.nextplan_expandTxtContentRl.removeAllViews();
        holder.nextplan_expandTextContent = new MoreTextView(context);
        holder.nextplan_expandTextContent.setListPosition(position);
        holder.nextplan_expandTextContent.setListSelectPosition(listSelectPosition);
        holder.nextplan_expandTxtContentRl.addView(holder.nextplan_expandTextContent);
        holder.experience_expandTxtContentRl.removeAllViews();
        holder.experience_expandTextContent = new MoreTextView(context);
        holder.experience_expandTextContent.setListPosition(position);
        holder.experience_expandTextContent.setListSelectPosition(listSelectPosition);
        holder.experience_expandTxtContentRl.addView(holder.experience_expandTextContent);
        // Content goes through the emoji parser; empty content hides the main text.
        if (!TextUtils.isEmpty(entity.Content))
        {
            holder.expandTextContent.setVisibility(View.VISIBLE);
            holder.expandTextContent.setText(ImParseExpressionUtil.getEmojiSpan(context, entity.Content));
        }
        else
        {
            holder.expandTextContent.setVisibility(View.GONE);
        }
    }

    private void handlerContentSchedule(Holder holder, OAMasterEntity entity, int position)
    {
        holder.scheduleLinear.setVisibility(View.VISIBLE);
        holder.scheduleline.setVisibility(View.GONE);

        // Public schedules show the all-company label; otherwise the participant count is shown
        // with wording that depends on whether IndustryType is 2.
        if (entity.IsPublic == 1)
        {
            holder.schedulePeople.setText(Constants.DEFAULT_All_COMPANY);
        }
        else
        {
            if (Company.getInstance().IndustryType == 2)
                holder.schedulePeople.setText(entity.UserCount + "个联系人参与");
            else
                holder.schedulePeople.setText(entity.UserCount + "个" + Constants.DEFAULT_CONTACT + "参与");
        }
        ViewTool.setText(holder.scheduleAlarm, entity.FinishDate);// 提醒时间
        // Report2 holds the reminder labels that scheduleRingClick writes back.
        holder.scheduleRing.setText(entity.Report2);// 提醒类型
    }

    private void handlerContentSignIn(Holder holder, OAMasterEntity entity)
    {
        // For type 2 with Report2 not "3" or "4" and at least one executor, builds one sentence:
        // form name, each executor whose name is found joined by a list separator, then an
        // optional condition from Title. Example: executors named A and B give FormName, wait
        // text, "A、B", approve text and a full stop.
        if (entity.OrderType == 2 && !"4".equals(entity.Report2) && !"3".equals(entity.Report2))
        {
            holder.leader_comment_tv.setText(res.getString(R.string.command_keynode_approve_tv));

            if (entity.getExecUsers().size() > 0)
            {
                StringBuffer finishStr = new StringBuffer();
                if (entity.FormName != null)
                    finishStr.append(entity.FormName);
                finishStr.append(res.getString(R.string.wait));
                for (int i = 0; i < entity.getExecUsers().size(); i++)
                {
                    String userName = DbUtils.queryT_OUSI_GetNameByUserSign(entity.getExecUsers().get(i));
                    if (userName != null)
                    {
                        finishStr.append(userName);
                        if (i != entity.getExecUsers().size() - 1)
                        {
                            finishStr.append("、");
                        }
                    }
                }
                finishStr.append(res.getString(R.string.approve));
                if (TextUtils.isEmpty(entity.Title))
                {
                    finishStr.append("。");
                }
                else
                { // 此条件的标题只有在离职申请中存在
                    finishStr.append("，");
                    finishStr.append(res.getString(R.string.approve_condition));
                    finishStr.append(entity.Title + "。");
                }
                holder.comment_people_tv.setVisibility(View.VISIBLE);
                holder.comment_people_tv.setText(finishStr.toString());

                if (entity.getExecUsers().size() < 0)
                {
                    holder.comment_people_tv.setVisibility(View.GONE);
                }
                else
                {
                    holder.comment_people_tv.setVisibility(View.VISIBLE);
                }
            }
        }


        // Command text is rebuilt from scratch: a waiting-for-review line for Status 3, the scored
        // label for Status 4, otherwise who must finish by when.
        if (entity.OrderType == 6)
        {
            holder.comment_people_tv.setText("");
            holder.comment_people_tv.setVisibility(View.VISIBLE);
            holder.leader_comment_tv.setText(res.getString(R.string.command_keynode_tv));

            if (entity.Status == 3)
            {
                holder.comment_people_tv.setText(res.getString(R.string.waiting_for_comment) + entity.UserName
                        + res.getString(R.string.daylog_comment) + "。");
            }
            else if (entity.Status == 4)
            {
                holder.comment_people_tv.setText(res.getString(R.string.comment_Y));
            }
            else
            {
                if (entity.getExecUsers().size() > 0)
                {
                    StringBuffer finishStr = new StringBuffer();
                    if (Company.getInstance().IndustryType == 2)
                    {
                        finishStr.append(res.getString(R.string.school_version_command_finished_by)); // 由
                    }
                    else
                    {
                        finishStr.append(res.getString(R.string.command_finished_by)); // 由
                    }
                    String userName = DbUtils.queryT_OUSI_GetNameByUserSign(entity.getExecUsers().get(0));
                    if (userName != null)
                    {
                        finishStr.append(userName);
                    }
                    finishStr.append(res.getString(R.string.must_finished)); // 必须在

                    if (entity.FinishDate != null)
                    {
                        // FinishDate on the entity is replaced by the translated value, and
                        // everything from the last colon on is dropped for display. Example: "…
                        // 18:30:00" shows as "… 18:30".
                        entity.FinishDate = DateFormatUtil.UTCtimeTranslate(entity.FinishDate);
                        finishStr.append(entity.FinishDate.substring(0, entity.FinishDate.lastIndexOf(":"))); // 完成
                    }

                    finishStr.append(res.getString(R.string.before_finished)); // 之前完成。

                    if (!TextUtils.isEmpty(entity.NextFinishDate))
                    {// 如果存在下次完成时间
                        String nextFinishDate = DateFormatUtil.UTCtimeTranslate(entity.NextFinishDate);
                        // The first four characters are read as a year, and the next finish date
                        // is shown only when that year is 1970 or later; a value that does not
                        // parse is caught and skipped.
                        String yearText = nextFinishDate.substring(0, 4);
                        try
                        {
                            if(Integer.valueOf(yearText)>=1970) {
                                finishStr.append("，");
                                finishStr.append(res.getString(R.string.next_finished_date) + nextFinishDate.substring(0, nextFinishDate.lastIndexOf(":")));
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    finishStr.append("。");
                    holder.comment_people_tv.setText(finishStr.toString());
                }
            }

            // The follow-up user's name is appended after whichever text was set above.
            if (entity.FollowUser != 0)
            {
                T_OUSI followUser = DbUserUtils.getUserByUserSign(entity.FollowUser);
                if (followUser != null)
                {
                    holder.comment_people_tv.append(res.getString(R.string.followuser) + "：" + followUser.UserName);
                }
            }
        }

        // Key-node replies are shown for all three types handled here, each built by
        // createKeyNodeComment with the order type choosing the status label.
        if (entity.getKeyNodeReplys().size() > 0)
        {
            holder.key_node_linear.setVisibility(View.VISIBLE);
            holder.key_node_content.removeAllViews();
            for (int i = 0; i < entity.getKeyNodeReplys().size(); i++)
            {
                KeyNodeReply replay = entity.getKeyNodeReplys().get(i);
                View view = createKeyNodeComment(replay, entity.OrderType);
                holder.key_node_content.addView(view);
            }
        }
    }

    /**
     * 操作日汇，周汇，月汇数据
     *
     * @param holder
     * @param entity
     * @param position
     */
    private void handlerContentPlan(Holder holder, OAMasterEntity entity, int position)
    {
        // Section titles default by order type and are then replaced by any non-empty LogHint1,
        // LogHint2 or LogHint3 from Company.
        if(entity.OrderType == 12){
            holder.nowaday_tv.setText(dayLogTitle[0][0]);
            holder.nextplan_tv.setText(dayLogTitle[0][1]);
        }else if (entity.OrderType == 13){
            holder.nowaday_tv.setText(dayLogTitle[1][0]);
            holder.nextplan_tv.setText(dayLogTitle[1][1]);
        }else if(entity.OrderType == 14){
            holder.nowaday_tv.setText(dayLogTitle[2][0]);
            holder.nextplan_tv.setText(dayLogTitle[2][1]);

        }

        if(!TextUtils.isEmpty(Company.getInstance().LogHint1)){ // 判断标题是否重新配置
            holder.nowaday_tv.setText(Company.getInstance().LogHint1);
        }
        if(!TextUtils.isEmpty(Company.getInstance().LogHint2)){
            holder.nextplan_tv.setText(Company.getInstance().LogHint2);
        }
        if(!TextUtils.isEmpty(Company.getInstance().LogHint3)){
            holder.experience_tv.setText(Company.getInstance().LogHint3);
        }

        // Each of the three sections (Content, Report2, Report3) is shown only when its text is
        // non-empty.
        if (!TextUtils.isEmpty(entity.Content))
        {
            holder.nowaday_ll.setVisibility(View.VISIBLE);
            holder.nowaday_expandTextContent.setText(ImParseExpressionUtil.getEmojiSpan(context, entity.Content));
        }
        if (!TextUtils.isEmpty(entity.Report2))
        {
            holder.nextplan_ll.setVisibility(View.VISIBLE);
            holder.nextplan_expandTextContent.setText(ImParseExpressionUtil.getEmojiSpan(context, entity.Report2));
        }
        if (!TextUtils.isEmpty(entity.Report3))
        {
            holder.experience_ll.setVisibility(View.VISIBLE);
            holder.experience_expandTextContent.setText(ImParseExpressionUtil.getEmojiSpan(context, entity.Report3));
        }
        holder.leader_comment_tv.setText(res.getString(R.string.leader_comment_tv));
        // Key-node replies appear only once the report is scored (Status 4).
        if (entity.Status == 4 && entity.getKeyNodeReplys().size() > 0)
        {
            holder.key_node_linear.setVisibility(View.VISIBLE);
            holder.key_node_content.removeAllViews();
            for (int i = 0; i < entity.getKeyNodeReplys().size(); i++)
            {
                KeyNodeReply replay = entity.getKeyNodeReplys().get(i);
                View view = createKeyNodeComment(replay, entity.OrderType);
                holder.key_node_content.addView(view);
            }
        }

        // While the report is open (Status 0), names the first executor as the reviewer.
        if (entity.getExecUsers().size() > 0)
        {
            int userSign = entity.getExecUsers().get(0);
            T_OUSI user = DbUserUtils.getUserByUserSign(userSign);
            if (user != null && entity.Status == 0)
            {
                holder.comment_people_tv.setVisibility(View.VISIBLE);
                holder.comment_people_tv.setText(context.getString(R.string.daylog_comment_by)
                        + user.UserName + context.getString(R.string.daylog_comment));
            }
        }
        // Content is already shown in the first section, so the main text field is hidden.
        holder.expandTextContent.setVisibility(View.GONE);
    }

    /**
     * 对列表内容进行处理
     *
     * @param holder
     * @param entity
     * @param type_linear
     */
    private void handlerContentShare(Holder holder, OAMasterEntity entity, View type_linear)
    {
        // Same key-node rule as for reports: shown only for Status 4.
        if (entity.Status == 4 && entity.getKeyNodeReplys().size() > 0)
        {
            holder.key_node_linear.setVisibility(View.VISIBLE);
            holder.key_node_content.removeAllViews();
            for (int i = 0; i < entity.getKeyNodeReplys().size(); i++)
            {
                KeyNodeReply replay = entity.getKeyNodeReplys().get(i);
                View view = createKeyNodeComment(replay, entity.OrderType);
                holder.key_node_content.addView(view);
            }
        }

        // 动态表单数据的填充
        if (!TextUtils.isEmpty(entity.DataSource) && !TextUtils.isEmpty(entity.FormID) &&
                formViews != null)
        {
            // Draws the first band of the form for this FormID and fills it from the first JSON
            // object under the band's table name in DataSource; that first item must be a
            // ListBand, or the cast fails.
            FormView formView = formViews.get(entity.FormID);
            if (formView != null)
            {
                holder.dynamic_relative.setVisibility(View.VISIBLE);
                holder.dynamic_title.setText(entity.FormName);
                holder.list_band_linear.removeAllViews();
                OADesignUI_Utils.createDynamicUI(formView.getItems().get(0), holder.list_band_linear, context, false);
                ListBand viewData = (ListBand) formView.getItems().get(0);
                List<JSONObject> objectList = UtilTool.getJSONObjectList(entity.DataSource, viewData.TableName);
                if (formView.getItems().size() > 0 && objectList.size() > 0)
                {
                    ViewTool.fillData(formView.getItems().get(0), holder.list_band_linear, objectList.get(0));
                }
            }
        }
        // When scoring is required and the entry is open, names the first executor as reviewer.
        if (entity.NeedScore == 1 && entity.getExecUsers().size() > 0)
        {
            int userSign = entity.getExecUsers().get(0);
            T_OUSI user = DbUserUtils.getUserByUserSign(userSign);
            if (user != null && entity.Status == 0)
            {
                holder.comment_people_tv.setVisibility(View.VISIBLE);
                holder.comment_people_tv.setText(context.getString(R.string.share_comment_by)
                        + user.UserName + context.getString(R.string.daylog_comment));
            }
        }
        // For FormID "-1", Report2 becomes a single-line heading and Content goes into the first
        // section.
        if (("-1").equals(entity.FormID))
        { // 公告
            holder.expandTextContent.setVisibility(View.GONE);
            holder.nowaday_ll.setVisibility(View.VISIBLE);
            holder.voice_announcement.setVisibility(View.VISIBLE);
            holder.nowaday_tv.setSingleLine();
            holder.nowaday_tv.setText(entity.Report2);
            holder.nowaday_expandTextContent.setText(ImParseExpressionUtil.getEmojiSpan(context, entity.Content));
        }
        // For FormID "-2", the six-event list is rebuilt and the finish date shown; only the
        // creator can tap the date to change it.
        if (("-2").equals(entity.FormID))
        { // 六件事
            holder.sixEventTimeLinear.setVisibility(View.VISIBLE);
            holder.sixEventLine.setVisibility(View.VISIBLE);
            holder.sixll.setVisibility(View.VISIBLE);
            holder.expandTextContent.setVisibility(View.GONE);
            holder.sixll.removeAllViews();
            addSixItem(holder.sixll, entity);
            holder.sixEventAlarm.setText(DateFormatUtil.UTCDateTimeTranslate(entity.FinishDate));
            holder.sixEventAlarm.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // 点击修改下次完成时间
                    if (Company.getInstance().userSign == entity.UserSign)
                    {
                        Calendar cd = Calendar.getInstance();
                        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener()
                        {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth)
                            {
                                // monthOfYear is 0-based, so 1 is added and single digits are
                                // zero-padded. Example: monthOfYear 2 and dayOfMonth 7 give the
                                // year followed by ".03.07". This text replaces FinishDate and is
                                // sent; handler message 7 reports the result.
                                String month = ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1));
                                String date = year + "." + month + "."
                                        + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
                                holder.sixEventAlarm.setText(date);
                                entity.FinishDate = date;
                                HttpClient.HttpType(handler, 7, ReqParam.moidfySixEventTime,
                                        String.valueOf(entity.DocEntry), entity.FinishDate);
                            }
                        }, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd
                                .get(Calendar.DAY_OF_MONTH)).show();
                    }
                }
            });
        }
    }

    /**
     * 显示附件、签到及关联的客户、联系人、项目
     *
     * @param holder
     * @param entity
     */
    private void initExtraInfo(Holder holder, OAMasterEntity entity)
    {
        // Attachments are scanned once, and MediaType picks the section: 1 images, 2 voice, 4
        // files, 5 location, 6 partners, 7 contacts, 8 projects; any other type adds nothing.
        if (entity.getAttachments().size() > 0)
        {
            ViewTool.showPicture(entity.getAttachments(), context, holder.imageGridView); // 图片

            boolean isContact = false; // 联系人关联单据
            int contactCount = 0;
            StringBuffer contactBuffer = new StringBuffer();
            contactBuffer.append(res.getString(R.string.associsation_constact) + "(" + 1 + ") : ");

            boolean isCustomer = false; // 客户关联单据
            int customerCount = 0;
            StringBuffer customerBuffer = new StringBuffer();
            customerBuffer.append(res.getString(R.string.associsation_customer) + "(" + 1 + ") : ");

            boolean isProject = false; // 项目关联单据
            int projectCount = 0;
            StringBuffer projectBuffer = new StringBuffer();
            projectBuffer.append(res.getString(R.string.associsation_project) + "(" + 1 + ") : ");

            // Lists are cleared before adding so a recycled row does not keep links from an
            // earlier entry.
            holder.association_client_list.removeAllViews();
            holder.contacts_list.removeAllViews();
            holder.projects_list.removeAllViews();
            holder.attach_ll.removeAllViews();

            for (int i = 0; i < entity.getAttachments().size(); i++)
            {
                final Attachment attment = entity.getAttachments().get(i);
                switch (attment.MediaType)
                {
                    case 1: // 照片类型
                        holder.imageGridView.setVisibility(View.VISIBLE);
                        break;
                    case 2: // 音频
                        holder.voice_linear.setVisibility(View.VISIBLE);
                        holder.voice_count.setText(attment.Remark);
                        // Voice playback is wired to the clip in Content, and Remark is shown as
                        // its length text.
                        ViewTool.playRecord(context, attment.Content, holder.voice_img, holder.voice_linear);
                        break;
                    case 4: //附件类型
                        holder.attach_ll.setVisibility(View.VISIBLE);
                        View view = createFileView(attment);
                        holder.attach_ll.addView(view);
                        break;
                    case 5: // 签到管理的类型
                        holder.sign_tv.setVisibility(View.VISIBLE);
                        holder.sign_linear.setVisibility(View.VISIBLE);
                        holder.sign_tv.setText(attment.Content);
                        holder.sign_linear.setOnClickListener(new View.OnClickListener() //点击打开地图定位
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Lng and Lat must be numeric strings, or Double.valueOf throws
                                // when the row is tapped.
                                UtilTool.showLocByLngLat(context, Double.valueOf(attment.Lng),
                                        Double.valueOf(attment.Lat), 0, attment.Content);
                            }
                        });
                        break;
                    case 6: // 关联客户
                        // The first attachment of a kind reveals its section; each one adds a text
                        // view whose full text is a clickable span opening the related record.
                        customerCount++;
                        if (!isCustomer)
                        {
                            isCustomer = true; // 首次存在时显示关联单据
                            holder.association_client_ll.setVisibility(View.VISIBLE);
                        }
                        SpdTextView tv = new SpdTextViewAddLinked(context);
                        tv.setTextColor(res.getColor(R.color.contact_select));
                        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.association_client_list.addView(tv);
                        SpannableString spannableString = new SpannableString(attment.Content);
                        ClickableSpan clickSpan = new ClickableSpan()
                        {
                            @Override
                            public void onClick(View widget)
                            {
                                MasterDataPartnersItems mp = new MasterDataPartnersItems();
                                mp.setCardCode(attment.CardCode);
                                mp.setCardName(attment.Content);
                                UtilTool.openCommonInformation(context, 3, 0, null, mp);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds)
                            {
                                // The colour is set in updateDrawState so the span draws in the
                                // link colour without an underline.
                                ds.setColor(res
                                        .getColor(R.color.dynamic_bule_association));
                                ds.setUnderlineText(false);
                            }
                        };
                        // The span covers the whole of Content, so tapping anywhere on the text
                        // opens the record.
                        spannableString.setSpan(clickSpan, 0, attment.Content.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv.setText(spannableString);
                        tv.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod.getInstance());
                        break;

                    case 7: // 关联联系人
                        contactCount++;
                        if (!isContact)
                        {
                            isContact = true; // 首次存在时显示关联单据
                            holder.association_contacts_ll.setVisibility(View.VISIBLE);
                        }
                        SpdTextView tvContacts = new SpdTextViewAddLinked(context);
                        tvContacts.setTextColor(res.getColor(R.color.contact_select));
                        tvContacts.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.contacts_list.addView(tvContacts);
                        spannableString = new SpannableString(attment.Content);
                        clickSpan = new ClickableSpan()
                        {
                            @Override
                            public void onClick(View widget)
                            {
                                // Opened as record type 2 with a contact item built from the
                                // attachment's code and text.
                                MasterDataContactsItems m = new MasterDataContactsItems();
                                m.setCntctCode(attment.CntctCode);
                                m.setName(attment.Content);
                                UtilTool.openCommonInformation(context, 2, 0, m, null);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds)
                            {
                                ds.setColor(res
                                        .getColor(R.color.dynamic_bule_association));
                                ds.setUnderlineText(false);
                            }
                        };
                        spannableString.setSpan(clickSpan, 0, attment.Content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvContacts.setText(spannableString);
                        tvContacts.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod.getInstance());
                        break;

                    case 8: // 关联项目
                        projectCount++;
                        if (!isProject)
                        {
                            isProject = true; // 首次存在时显示关联单据
                            holder.association_projects_ll.setVisibility(View.VISIBLE);
                        }
                        SpdTextView tvProjects = new SpdTextViewAddLinked(context);
                        tvProjects.setTextColor(res.getColor(R.color.contact_select));
                        tvProjects.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.projects_list.addView(tvProjects);
                        spannableString = new SpannableString(attment.Content);
                        clickSpan = new ClickableSpan()
                        {
                            @Override
                            public void onClick(View widget)
                            {
                                // Also built as a contact item, but opened as record type 5.
                                MasterDataContactsItems m = new MasterDataContactsItems();
                                m.setCntctCode(attment.CntctCode);
                                m.setName(attment.Content);
                                UtilTool.openCommonInformation(context, 5, 0, m, null);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds)
                            {
                                ds.setColor(res
                                        .getColor(R.color.dynamic_bule_association));
                                ds.setUnderlineText(false);
                            }
                        };
                        spannableString.setSpan(clickSpan, 0, attment.Content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvProjects.setText(spannableString);
                        tvProjects.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod.getInstance());
                        break;
                }
            }

            // Headings show how many links of each kind were added. Example: two MediaType 7
            // attachments give a count of 2.
            if (contactCount > 0)
            {
                holder.contacts_num.setText("关联联系人(" + contactCount + "):");
            }
            if (customerCount > 0)
            {
                holder.client_num.setText("关联业务伙伴(" + customerCount + "):");
            }
            if (projectCount > 0)
            {
                holder.projects_num.setText("关联项目(" + projectCount + "):");
            }
        }
    }

    /**
     * Caches every view of one row once per inflated view. shortComments is owned by the holder
     * and shared with its ShortCommentAdapter2, so refilling it and notifying the adapter updates
     * the comment list.
     */
    static class Holder
    {
        ImageView avatar;
        SpdTextView name;
        SpdTextView send_time;
        SpdTextView send_type;
        LinearLayout content_linear, type_linear;
        RelativeLayout comment_rl, praise_rl, more_rl, expandTxtContentRl,nowaday_expandTxtContentRl,nextplan_expandTxtContentRl,experience_expandTxtContentRl;
        RelativeLayout dynamic_relative;
        SpdTextView comment_num, praise_num, dynamic_title;
        ImageView praise_image, comment_image, time_target;
        LinearLayout comment_linear, approve_linear, voice_linear, sign_linear, task_list, scheduleLinear, list_band_linear,
                key_node_linear, key_node_content, nowaday_ll, nextplan_ll, experience_ll, association_linear, sixEventTimeLinear,sixll,association_client_ll,association_client_list,association_contacts_ll,
                contacts_list,association_projects_ll,projects_list,scheduleline,attach_ll;
        TextView association_text, schedulePeople, approve_tv, association_tv;
        SpdTextView checkmore,contacts_num,client_num,projects_num; // 查看更多评论
        EditText say_word;
        MyListView comment_list;
        List<ShortCommen> shortComments;
        ShortCommentAdapter2 shortCommentAdapter;
        ImageView voice_img, voice_announcement, approve_image;
        SpdTextView sign_tv, voice_count, comment_people_tv, leader_comment_tv, nowaday_tv, nextplan_tv, experience_tv;
        MoreTextView expandTextContent, nowaday_expandTextContent, nextplan_expandTextContent, experience_expandTextContent;
        final TextView scheduleAlarm,  sixEventAlarm,  scheduleRing;
        LineView sixEventLine;
        SodukuGridView imageGridView;

        public Holder(final Context context, View convertView)
        {
            avatar = (ImageView) convertView.findViewById(R.id.avatar);
            name = (SpdTextView) convertView.findViewById(R.id.name);
            send_time = (SpdTextView) convertView.findViewById(R.id.send_time);
            send_type = (SpdTextView) convertView.findViewById(R.id.send_type);
            content_linear = (LinearLayout) convertView.findViewById(R.id.content_linear);
            comment_rl = (RelativeLayout) convertView.findViewById(R.id.comment_rl);
            comment_num = (SpdTextView) convertView.findViewById(R.id.comment_num);
            praise_rl = (RelativeLayout) convertView.findViewById(R.id.praise_rl);
            praise_image = (ImageView) convertView.findViewById(R.id.praise_image);
            praise_num = (SpdTextView) convertView.findViewById(R.id.praise_num);
            type_linear = (LinearLayout) convertView.findViewById(R.id.type_linear);
            more_rl = (RelativeLayout) convertView.findViewById(R.id.more_rl);
            comment_image = (ImageView) convertView.findViewById(R.id.comment_image);
            comment_linear = (LinearLayout) convertView.findViewById(R.id.comment_linear);
            checkmore = (SpdTextView) convertView.findViewById(R.id.checkmore);
            say_word = (EditText) convertView.findViewById(R.id.say_word);
            comment_list = (MyListView) convertView.findViewById(R.id.comment_ll);
            approve_linear = (LinearLayout) convertView.findViewById(R.id.approve_linear);
            approve_image = (ImageView) convertView.findViewById(R.id.approve_image);
            approve_tv = (TextView) convertView.findViewById(R.id.approve_tv);

            task_list = (LinearLayout) convertView.findViewById(R.id.task_list);

            association_text = (TextView) convertView.findViewById(R.id.association_text);
            association_linear = (LinearLayout) convertView.findViewById(R.id.association_linear);
            association_tv = (TextView) convertView.findViewById(R.id.association_tv);
            time_target = (ImageView) convertView.findViewById(R.id.time_target);

            // These lookups search inside content_linear, and the schedule views below are looked
            // up inside scheduleLinear.
            expandTxtContentRl = (RelativeLayout) content_linear.findViewById(R.id.expandTextContent);
            nowaday_expandTxtContentRl = (RelativeLayout) content_linear.findViewById(R.id.nowaday_expandTextContent);
            nextplan_expandTxtContentRl = (RelativeLayout) content_linear.findViewById(R.id.nextplan_expandTextContent);
            experience_expandTxtContentRl = (RelativeLayout) content_linear.findViewById(R.id.experience_expandTextContent);
            dynamic_relative = (RelativeLayout) content_linear.findViewById(R.id.dynamic_relative);
            dynamic_title = (SpdTextView) content_linear.findViewById(R.id.dynamic_title);
            voice_linear = (LinearLayout) content_linear.findViewById(R.id.voice_linear);
            voice_img = (ImageView) content_linear.findViewById(R.id.voice_img);
            voice_count = (SpdTextView) content_linear.findViewById(R.id.voice_count);
            sign_linear = (LinearLayout) content_linear.findViewById(R.id.sign_linear);
            comment_people_tv = (SpdTextView) content_linear.findViewById(R.id.comment_people_tv);
            nowaday_ll = (LinearLayout) content_linear.findViewById(R.id.nowaday_ll);
            nextplan_ll = (LinearLayout) content_linear.findViewById(R.id.nextplan_ll);
            experience_ll = (LinearLayout) content_linear.findViewById(R.id.experience_ll);
            nextplan_tv = (SpdTextView) content_linear.findViewById(R.id.nextplan_tv);
            experience_tv = (SpdTextView) content_linear.findViewById(R.id.experience_tv);
            nowaday_tv = (SpdTextView) content_linear.findViewById(R.id.nowaday_tv);
            voice_announcement = (ImageView) content_linear.findViewById(R.id.voice_announcement);
            key_node_linear = (LinearLayout) content_linear.findViewById(R.id.key_node_linear);
            key_node_content = (LinearLayout) content_linear.findViewById(R.id.key_node_content);
            leader_comment_tv = (SpdTextView) content_linear.findViewById(R.id.leader_comment_tv);
            list_band_linear = (LinearLayout) content_linear.findViewById(R.id.list_band_linear);

            association_client_ll = (LinearLayout) content_linear.findViewById(R.id.association_client_ll);
            client_num = (SpdTextView) content_linear.findViewById(R.id.client_num);
            association_client_list = (LinearLayout) content_linear.findViewById(R.id.association_client_list);
            association_contacts_ll = (LinearLayout) content_linear.findViewById(R.id.association_contacts_ll);
            contacts_num = (SpdTextView) content_linear.findViewById(R.id.contacts_num);
            contacts_list = (LinearLayout) content_linear.findViewById(R.id.contacts_list);
            association_projects_ll = (LinearLayout) content_linear.findViewById(R.id.association_projects_ll);
            projects_num = (SpdTextView) content_linear.findViewById(R.id.projects_num);
            projects_list = (LinearLayout) content_linear.findViewById(R.id.projects_list);
            scheduleLinear = (LinearLayout) content_linear.findViewById(R.id.scheduleLinear);
            attach_ll = (LinearLayout) content_linear.findViewById(R.id.attach_ll);
            sign_tv = (SpdTextView) content_linear.findViewById(R.id.sign_tv);
            sixEventTimeLinear = (LinearLayout) content_linear.findViewById(R.id.sixEventTimeLinear);
            sixll = (LinearLayout) content_linear.findViewById(R.id.sixEvent_ll);
            sixEventLine = (LineView) content_linear.findViewById(R.id.sixEventLine);
            scheduleline = (LinearLayout) scheduleLinear.findViewById(R.id.line);
            schedulePeople = (TextView) scheduleLinear.findViewById(R.id.schedulePeople);
            scheduleAlarm = (TextView) scheduleLinear.findViewById(R.id.scheduleAlarm);
            scheduleRing = (TextView) scheduleLinear.findViewById(R.id.scheduleRing);
            imageGridView = (SodukuGridView) content_linear.findViewById(R.id.gridView);
            sixEventAlarm = (TextView) content_linear.findViewById(R.id.sixEventAlarm);

            // The listener returns false for every touch outside a grid cell.
            imageGridView.setOnTouchInvalidPositionListener(new SodukuGridView.OnTouchInvalidPositionListener()
            {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent)
                {
                    return false;
                }
            });

            // The list is created empty here and filled on each bind by initShortComment.
            shortComments = new ArrayList<ShortCommen>();
            shortCommentAdapter = new ShortCommentAdapter2(context, shortComments);
            comment_list.setAdapter(shortCommentAdapter);
        }
    }

    /**
     * One view is inflated per event. Only the creator gets an enabled checkbox and a tappable
     * time; others see a disabled checkbox whose drawable reflects Completed.
     */
    private void addSixItem(LinearLayout sixll, final OAMasterEntity oAMasterEntity)
    {
        final List<OAMasterEntity.SixEvent> sixEvents = oAMasterEntity.SixEvents;
        final long docEntry = oAMasterEntity.DocEntry;
        if (sixEvents != null && sixEvents.size() > 0)
        {
            for (int i = 0; i < sixEvents.size(); i++)
            {
                final OAMasterEntity.SixEvent event = sixEvents.get(i);
                View view = inflater.inflate(R.layout.six_event_item, null);
                final CheckBox six_select = (CheckBox) view.findViewById(R.id.six_select);
                final TextView sixEvent_01_time = (TextView) view.findViewById(R.id.sixEvent_01_time);
                final ImageView sixEvent_01_time_image = (ImageView) view.findViewById(R.id.sixEvent_01_time_image);
                sixEvent_01_time.setText(event.RemindTime);
                if (event.Completed == 1)
                {
                    six_select.setChecked(true);
                }
                ImageView six_pic = (ImageView) view.findViewById(R.id.six_pic);
                int drawId = R.drawable.six_event_one;
                // EventIndex 2 to 6 picks its own drawable; any other value keeps the first one.
                switch (event.EventIndex)
                {
                    case 2:
                        drawId = R.drawable.six_event_two;
                        break;
                    case 3:
                        drawId = R.drawable.six_event_three;
                        break;
                    case 4:
                        drawId = R.drawable.six_event_four;
                        break;
                    case 5:
                        drawId = R.drawable.six_event_five;
                        break;
                    case 6:
                        drawId = R.drawable.six_event_six;
                        break;
                }
                six_pic.setImageResource(drawId);
                TextView six_content = (TextView) view.findViewById(R.id.six_content);
                ViewTool.signActUser(six_content, event.Content);
                sixll.addView(view);

                // 只有自己创建的才可以修改
                if (Company.getInstance().userSign == oAMasterEntity.UserSign)
                {
                    six_select.setEnabled(true);
                    sixEvent_01_time_image.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            Calendar cd = Calendar.getInstance();
                            new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener()
                            {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute)
                                {
                                    // Hour and minute are zero-padded into HH:mm. Example: 9 and 5
                                    // give "09:05". The event keeps the new time, which is then
                                    // sent for that EventIndex.
                                    String hourStr = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                                    String minulteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                                    String time = hourStr + ":" + minulteStr;
                                    sixEvent_01_time.setText(time);
                                    // 要上传这个变量，所以给予这个变量赋值
                                    event.RemindTime = time;
                                    HttpClient.HttpType(handler, 7, ReqParam.moidfySixEventRemindTime, String.valueOf(docEntry),
                                            String.valueOf(event.EventIndex), event.RemindTime);
                                }
                            }, cd.get(Calendar.HOUR_OF_DAY), cd.get(Calendar.MINUTE), true).show();
                        }
                    });
                    six_select.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // The toggle is applied to the event first, then the whole event list
                            // is sent as JSON; currentEvent and checkBox let handler message 6
                            // undo it on failure.
                            currentEvent = event;
                            checkBox = six_select;
                            // 记录当前的更改内容checkBox
                            event.Completed = event.Completed == 1 ? 0 : 1;
                            HttpClient.HttpType(handler, 6, ReqParam.sixEventStatus, String.valueOf(docEntry), UtilTool.getGsonInstance().toJson(sixEvents));
                        }
                    });
                }
                else
                {
                    six_select.setEnabled(false);
                    if (event.Completed == 1)
                    {
                        six_select.setButtonDrawable(R.drawable.image_check_checked);
                    }
                    else
                    {
                        six_select.setButtonDrawable(R.drawable.image_select_normal);
                    }
                }

            }
        }
    }

    /**
     * Remark supplies the file name and icon; the size line is hidden when FileSize is 0 or less,
     * and tapping opens the download URL built from Content.
     */
    private View createFileView(final Attachment attment)
    {
        View view = inflater.inflate(R.layout.oa_file_list_item, null);
        ImageView file_img = (ImageView) view.findViewById(R.id.file_img);
        TextView file_name = (TextView) view.findViewById(R.id.file_name);
        TextView file_size = (TextView) view.findViewById(R.id.file_size);
        file_img.setImageBitmap(FileUtils.getCategoryFromPath(attment.Remark));
        file_name.setText(attment.Remark);

        if (attment.FileSize > 0)
        {
            file_size.setText(FileUtils.convertStorage(attment.FileSize));
        }
        else
        {
            file_size.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                StartUtils.GoLookupFilesActivity(context, FileUtils.getDownLoadUrl(attment.Content), attment.Remark, attment.FileSize);

            }
        });
        return view;
    }

    /**
     * Builds a header with the target count and one tappable row per target, each opening that
     * target's document, then adds the block to task_list.
     */
    private void createTargetView(LinearLayout task_list, OAMasterEntity entity)
    {
        View backgroudView = LayoutInflater.from(context).inflate(R.layout.include_work_item_association_client_ll, null);
        backgroudView.setVisibility(View.VISIBLE);
        TextView client_num = (TextView) backgroudView.findViewById(R.id.client_num);
        LinearLayout association_client_list = (LinearLayout) backgroudView.findViewById(R.id.association_client_list);
        client_num.setText("关联任务(" + entity.Target.size() + ")：");
        for (int i = 0; i < entity.Target.size(); i++)
        {

            final OAMasterEntity.Target target = entity.Target.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.task_list_item, null);
            ImageView targetImage = (ImageView) view.findViewById(R.id.image);
            TextView name = (TextView) view.findViewById(R.id.name);
            name.setText(target.TargetName);
            association_client_list.addView(view);
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    UtilTool.checkOutOrder(context, target.TargetEntry, target.TargetType);
                }
            });
        }
        task_list.addView(backgroudView);
    }

    /**
     * Lets the owner react after handler message 4 removes an entry.
     */
    public static interface DeleteOAFromRefreshListener
    {
        public void deletedRefresh();
    }

    public List<OAMasterEntity> getItems()
    {
        return OAEntityList;
    }

    /**
     * Replaces the list reference only and does not redraw by itself.
     */
    public void setItems(List<OAMasterEntity> items)
    {
        OAEntityList = items;
    }

    /**
     * Falls back in order: the module image from the local module table, then a server image for
     * the URL serverAddress + command + sessionKey + "/" + FormID + "/" + token, and the bundled
     * approval image when no form row exists or anything throws. If the module lookup returns null
     * the image is left as it was.
     */
    public void setProjectImage(OAMasterEntity entity, Holder holder, String token)
    {
        try
        {
            T_OMFL t = DbUtils.queryT_OMFL_GetCode(entity.FormID, 1); // 自定义模块
            if (t != null)
            { // 增加自定义单据头像读取功能
                UserModuleDataItems moduleBean = DbUserUtils.getUserModuleByProjectID(t.Code);
                if (moduleBean != null)
                {
                    WorkModule workModule = new WorkModule(moduleBean.ModuleCode);
                    if (workModule != null)
                    {
                        Bitmap image = workModule.getMoudleImage();
                        if (image != null)
                        {
                            holder.approve_image.setImageBitmap(image);
                        }
                        else
                        {
                            Configuration c = Configuration.getConfig();
                            StringBuilder sb = new StringBuilder(c.serverAddress
                                    + ReqParam.getProjectImage.cmd);
                            sb.append(c.sessionKey).append("/" + entity.FormID + "/" + token);
                            String url = sb.toString();
                            new SetImage(holder.approve_image, url);
                        }
                    }
                }
            }
            else
            {
                holder.approve_image.setImageResource(R.drawable.approve_image_local); // 即没有本地图片也没有自定义模块
            }
        } catch (Exception e)
        {
            holder.approve_image.setImageResource(R.drawable.approve_image_local);
        }
    }

    /**
     * 上部标记
     *
     * @param position
     * @param entity
     * @param holder
     */
    private void initTopRigthLayout(final int position, final OAMasterEntity entity, Holder holder)
    {
        // Starts each bind with send_type alone; the branches below replace it with status images,
        // a rating, a reply button or command icons as needed.
        holder.type_linear.removeAllViews();
        holder.type_linear.addView(holder.send_type);
        // 2为审批，6为指令，11为共享
        switch (entity.OrderType)
        {
            case 2: // 审批
                // Report2 "1" to "4" each replace the label with one status image; any other value
                // keeps the label.
                if ("1".equals(entity.Report2))
                {// 审批中
                    holder.type_linear.removeAllViews();
                    ImageView imgStatus = new ImageView(context);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    imgStatus.setLayoutParams(params);
                    imgStatus.setImageResource(R.drawable.oa_approval_status_doing);
                    holder.type_linear.addView(imgStatus);
                }
                else if ("2".equals(entity.Report2))
                {// 已暂停
                    holder.type_linear.removeAllViews();
                    ImageView imgStatus = new ImageView(context);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    imgStatus.setLayoutParams(params);
                    imgStatus.setImageResource(R.drawable.oa_approval_status_pause);
                    holder.type_linear.addView(imgStatus);
                }
                else if ("3".equals(entity.Report2))
                {// 已终止
                    holder.type_linear.removeAllViews();
                    ImageView imgStatus = new ImageView(context);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    imgStatus.setLayoutParams(params);
                    imgStatus.setImageResource(R.drawable.oa_approval_status_stop);
                    holder.type_linear.addView(imgStatus);
                }
                else if ("4".equals(entity.Report2))
                {// 已完结
                    holder.type_linear.removeAllViews();
                    ImageView imgStatus = new ImageView(context);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    imgStatus.setLayoutParams(params);
                    imgStatus.setImageResource(R.drawable.oa_approval_status_end);
                    holder.type_linear.addView(imgStatus);
                }
                break;
            case 6: // 指令

                // Label shown beside the command icons; it is added only in the finished,
                // cancelled and judgeCommandStatus branches.
                TextView tv = new TextView(context);
                tv.setTextColor(res.getColor(R.color.contact_dept_color));
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setText(res.getString(R.string.command));
                tv.setTextSize(14);
                // Status 4 replaces everything with the score shown as a rating bar.
                if (entity.Status == 4)
                {
                    holder.type_linear.removeAllViews();
                    View view = inflater.inflate(R.layout.rating_bar, null);
                    RatingBar rating = (RatingBar) view.findViewById(R.id.ratingBar);
                    rating.setRating(entity.Score);
                    holder.type_linear.addView(view);
                }
                else if (entity.Status == 3) // 完成未点评状态的处理
                {
                    holder.type_linear.removeAllViews();
                    ImageView finishView = new ImageView(context);
                    finishView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    finishView.setImageResource(R.drawable.task_finish);

                    // 已完成
                    holder.type_linear.addView(tv);
                    holder.type_linear.addView(finishView);
                }
                else if (entity.Status == 2) // 指令取消
                {
                    holder.type_linear.removeAllViews();
                    ImageView finishView = new ImageView(context);
                    finishView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    finishView.setImageResource(R.drawable.task_cancel);

                    // 已取消
                    holder.type_linear.addView(tv);
                    holder.type_linear.addView(finishView);
                }
                else if ("3".equals(String.valueOf(entity.Status)) || "4".equals(String.valueOf(entity.Status)))
                {
                    holder.send_type.setText(entity.FormName);
                    holder.send_type.append(ViewTool.signGreenColor(res.getString(R.string.command_running)));
                }
                else
                {
                    // 没有评论和汇报
                    judgeCommandStatus(entity, holder, tv);
                }

                break;

            case 11: // 共享
                // Reply button for an entry that needs and has not yet received the user's reply;
                // it sets clickPosition before sending, and handler message 2 clears NeedMeReply
                // on success.
                if (entity.NeedMeReply == 1 && entity.MeReplyStatus == 0)
                {
                    holder.type_linear.removeAllViews();
                    SpdTextView button = new SpdTextView(context);
                    // Fixed 70 by 25 dp, converted to pixels.
                    button.setLayoutParams(new ViewGroup.LayoutParams(UtilTool.dip2px(context, 70), UtilTool.dip2px(
                            context, 25)));
                    button.setBackgroundResource(R.drawable.receipt_bg);
                    button.setText(res.getString(R.string.immediately_reply));
                    button.setTextColor(Color.WHITE);
                    button.setTextSize(14);
                    button.setClickable(true);
                    button.setGravity(Gravity.CENTER);
                    button.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            clickPosition = position;
                            HttpClient.HttpType(handler, 2, ReqParam.receipt, String.valueOf(entity.DocEntry), String.valueOf(entity.OrderType));
                        }
                    });
                    holder.type_linear.addView(button);
                }
                else
                {
                    // Otherwise a scored entry shows its rating, and an unscored one with
                    // NeedScore 1 gets the not-reviewed mark after the name.
                    if (entity.Status == 4)
                    {
                        holder.type_linear.removeAllViews();
                        View view = inflater.inflate(R.layout.rating_bar, null);
                        RatingBar rating = (RatingBar) view.findViewById(R.id.ratingBar);
                        rating.setRating(entity.Score);
                        holder.type_linear.addView(view);
                    }
                    else
                    {
                        if (!TextUtils.isEmpty(entity.FormName))
                        {
                            if (entity.FormID.equals("-1") && entity.MeReplyStatus == 1)
                            {
                                holder.send_type.setText("公告-已读");
                            }
                            else
                                holder.send_type.setText(entity.FormName);
                            if (entity.NeedScore == 1)
                            {
                                holder.send_type.append(ViewTool.signGreenColor(res.getString(R.string.comment_N)));
                            }

                        }
                    }
                }
                break;
            case 13: // 周汇
            case 14: // 月汇
            case 12: // 日汇
                // Reports show the rating once scored (Status 4), otherwise the form name followed
                // by the not-reviewed mark.
                if (entity.Status == 4)
                {
                    holder.type_linear.removeAllViews();
                    View view = inflater.inflate(R.layout.rating_bar, null);
                    RatingBar rating = (RatingBar) view.findViewById(R.id.ratingBar);
                    rating.setRating(entity.Score);
                    holder.type_linear.addView(view);
                }
                else
                {
                    if (!TextUtils.isEmpty(entity.FormName))
                    {
                        holder.send_type.setText(entity.FormName);
                        holder.send_type.append(ViewTool.signGreenColor(res.getString(R.string.comment_N)));
                    }
                }
                break;
            case 15:
                holder.send_type.setText(entity.FormName);
                break;
        }
    }

    /**
     * 显示留言的popwindow
     *
     * @param entity
     * @param v
     * @param position
     */
    public void showInputPop(OAMasterEntity entity, View v, int position)
    {
        // The pop-up is built once and then re-bound to the tapped entry and comment index, so one
        // instance serves all rows.
        if (popInput == null)
            popInput = new PopInput(context, workFragment);
        popInput.setCommentBackData(entity, position, commentReback);
        popInput.showAsDropDown(v);
        openKeyboard();
    }

    /**
     * 留言回复的接口回调
     */
    InputReback commentReback = new InputReback()
    {
        // Called by the pop-up with the entity and index passed to setCommentBackData plus the
        // typed text. The request is synchronous; on success the comment is added locally,
        // ReplyCount rises by one, and message 5 redraws through the handler.
        @Override
        public void commentConfirm(OAMasterEntity backEntity, int backPosition, String text)
        {
            Comment comment = new Comment();
            comment.DeviceType = Configuration.getConfig().deviceType;
            comment.Content = text;
            // Index -1 is a new comment; otherwise the comment being answered supplies the base
            // code and user.
            if (backPosition != -1)
            { // 回复短评论时
                ShortCommen shortComment = backEntity.getShortComments().get(backPosition);
                comment.BaseCode = shortComment.Code;
                comment.BaseUserSign = shortComment.UserSign;
            }
            String params = UtilTool.getGsonInstance().toJson(comment);
            String result = (String) HttpClient.HttpType(ReqParam.oaComment,
                    String.valueOf(backEntity.DocEntry), String.valueOf(backEntity.OrderType), params);
            if (result != null)
            { // 回复留言成功，再增加短评论
                ShortCommen backShortComment = new ShortCommen();
                backShortComment.Content = text;
                backShortComment.UserName = Company.getInstance().userName;
                backShortComment.UserSign = Company.getInstance().userSign;
                // A non-null result must be the new comment's code as an integer string, or
                // Integer.valueOf throws.
                backShortComment.Code = Integer.valueOf(result);
                if (backPosition != -1)// 回复的是短评论时
                {
                    ShortCommen shortComment = backEntity.getShortComments().get(backPosition);
                    backShortComment.BaseUserName = shortComment.UserName;
                    backShortComment.BaseUserSign = shortComment.UserSign;
                }
                backEntity.getShortComments().add(backShortComment);
                backEntity.ReplyCount++;
                handler.sendEmptyMessage(5);
            }
        }

        // Does nothing for target entries.
        @Override
        public void commentConfirm(TargetProgressBean backEntity, int backPosition, String text)
        {
        }
    };

    /**
     * 软键盘打开
     */
    private void openKeyboard()
    {
        // Toggles the soft keyboard after 600 ms, giving the pop-up time to show first.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }, 600);
    }

    /**
     * popInput exists only after showInputPop has run once.
     */
    public void setActUserList(ArrayList<String> actList)
    {
        popInput.setActUserList(actList);
    }

    /**
     * Toggles the content between 99 and 7 lines by comparing the label's current text with the
     * expand and collapse strings; any other label text leaves it unchanged.
     */
    public void setCloseListener(final SpdTextView content_tv,
                                 LinearLayout linear_hide_show_content, final SpdTextView expand_colse)
    {
        linear_hide_show_content.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (expand_colse.getText().equals(res.getString(R.string.expand_all)))
                {
                    expand_colse.setText(res.getString(R.string.close_all));
                    content_tv.setMaxLines(99);
                }
                else if (expand_colse.getText().equals(res.getString(R.string.close_all)))
                {
                    expand_colse.setText(res.getString(R.string.expand_all));
                    content_tv.setMaxLines(7);
                }
                content_tv.invalidate();
            }
        });
    }

    @Override
    public void notifyDataSetChanged()
    {
        // When hosted in an AboutMeFragment with tip counts, compares the stored count for this
        // tab with getCount and broadcasts the new value only when they differ and the stored one
        // is not -1. Example: tab 2 storing 5 with 4 entries sends tabIndex 2 and newTips 4.
        if (workFragment != null && workFragment instanceof AboutMeFragment && ((AboutMeFragment) workFragment).getTips() != null
                && index != -1)
        {
            int oldTips = ((AboutMeFragment) workFragment).getTips()[index];
            int newTips = getCount();
            if (index != -1 && oldTips != -1 && oldTips != newTips)
            {
                Intent intent = new Intent();
                intent.putExtra("tabIndex", index);
                intent.putExtra("newTips", newTips);
                intent.setAction("com.selrador.aboutMe.tips.refresh");
                context.sendBroadcast(intent);
            }
        }
        super.notifyDataSetChanged();
    }

    /**
     * 在已有的view上填充关键节点。
     *
     * @param replay
     * @param oderType
     * @param view
     */
    private void createKeyNodeComment(KeyNodeReply replay, int oderType, View view)
    {
        // Same logic as the two-argument version below, but writes into a view the caller supplies
        // instead of inflating one.
        LinearLayout attach_ll = (LinearLayout) view.findViewById(R.id.attach_ll);
        SpdTextView leader_comment_name = (SpdTextView) view.findViewById(R.id.leader_comment_name);
        SpdTextView leader_comment_send_time = (SpdTextView) view.findViewById(R.id.leader_comment_send_time);
        ViewTool.createAttachLinear(replay.getFiles(), context, attach_ll);
        if (replay.Content != null)
        {
            StringBuffer strContent = new StringBuffer();
            String userName = DbUtils.queryT_OUSI_GetNameByUserSign(replay.UserSign);
            if (userName != null)
                strContent.append(userName + " : ");
            strContent.append(replay.Content);
            ViewTool.signActUser(leader_comment_name, strContent.toString());
            ViewTool.setText(leader_comment_send_time, replay.CreateDate);
            String type = "";
            if (oderType == 2)
            { // 审批状态
                if ("1".equals(replay.Status))
                {
                    type = res.getString(R.string.has_agreed);
                }
                else if ("2".equals(replay.Status))
                {
                    type = res.getString(R.string.disagree);
                }
                else if ("3".equals(replay.Status))
                {
                    type = res.getString(R.string.not_determin);
                }
                else if ("4".equals(replay.Status))
                {
                    type = res.getString(R.string.has_cancel);
                }
            }
            else if (oderType == 6)
            { // 指令状态
                if ("4".equals(replay.Status))
                {
                    type = res.getString(R.string.has_score);
                }
                else if ("3".equals(replay.Status))
                {
                    type = res.getString(R.string.has_finished);
                }
                else if ("1".equals(replay.Status))
                {
                    type = res.getString(R.string.report_goon);
                }
            }
            else
            {
                if ("4".equals(replay.Status))
                {
                    type = res.getString(R.string.has_score);
                }
                else if ("3".equals(replay.Status))
                {
                    type = res.getString(R.string.has_finished);
                }
            }
            SpannableStringBuilder typeBuilder = new SpannableStringBuilder(type);
            int color = Color.BLUE;
            if (type.equals(res.getString(R.string.disagree)))
                color = Color.RED;
            typeBuilder.setSpan(new ForegroundColorSpan(color), 0, type.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            leader_comment_send_time.append("，");
            leader_comment_send_time.append(typeBuilder);
            leader_comment_send_time.append(res.getString(R.string.come_from) + replay.DeviceName);
        }
    }

    /**
     * 创建关键节点。
     *
     * @param replay
     * @return
     */
    private View createKeyNodeComment(KeyNodeReply replay, int oderType)
    {
        // Inflates a fresh reply view; attachments are added whether or not Content is set, but
        // the text and status appear only when Content is non-null.
        View view = inflater.inflate(R.layout.command_keynode_comment, null);
        LinearLayout attach_ll = (LinearLayout) view.findViewById(R.id.attach_ll);
        SpdTextView leader_comment_name = (SpdTextView) view.findViewById(R.id.leader_comment_name);
        SpdTextView leader_comment_send_time = (SpdTextView) view.findViewById(R.id.leader_comment_send_time);
        ViewTool.createAttachLinear(replay.getFiles(), context, attach_ll);
        if (replay.Content != null)
        {
            StringBuffer strContent = new StringBuffer();
            String userName = DbUtils.queryT_OUSI_GetNameByUserSign(replay.UserSign);
            if (userName != null)
                strContent.append(userName + " : ");
            strContent.append(replay.Content);
            ViewTool.signActUser(leader_comment_name, strContent.toString());
            ViewTool.setText(leader_comment_send_time, replay.CreateDate);
            String type = "";
            // The status label depends on the order type: type 2 maps 1 to 4 to agreed, disagreed,
            // undecided and cancelled; type 6 maps 4, 3 and 1; other types map only 4 and 3. An
            // unmatched status leaves an empty label.
            if (oderType == 2)
            { // 审批状态
                if ("1".equals(replay.Status))
                {
                    type = res.getString(R.string.has_agreed);
                }
                else if ("2".equals(replay.Status))
                {
                    type = res.getString(R.string.disagree);
                }
                else if ("3".equals(replay.Status))
                {
                    type = res.getString(R.string.not_determin);
                }
                else if ("4".equals(replay.Status))
                {
                    type = res.getString(R.string.has_cancel);
                }
            }
            else if (oderType == 6)
            { // 指令状态
                if ("4".equals(replay.Status))
                {
                    type = res.getString(R.string.has_score);
                }
                else if ("3".equals(replay.Status))
                {
                    type = res.getString(R.string.has_finished);
                }
                else if ("1".equals(replay.Status))
                {
                    type = res.getString(R.string.report_goon);
                }
            }
            else
            {
                if ("4".equals(replay.Status))
                {
                    type = res.getString(R.string.has_score);
                }
                else if ("3".equals(replay.Status))
                {
                    type = res.getString(R.string.has_finished);
                }
            }
            SpannableStringBuilder typeBuilder = new SpannableStringBuilder(type);
            // Only the disagree label is red; every other label, including an empty one, is blue.
            int color = Color.BLUE;
            if (type.equals(res.getString(R.string.disagree)))
                color = Color.RED;
            typeBuilder.setSpan(new ForegroundColorSpan(color), 0, type.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appends after the date: separator, coloured status, then the device name.
            leader_comment_send_time.append("，");
            leader_comment_send_time.append(typeBuilder);
            leader_comment_send_time.append(res.getString(R.string.come_from) + replay.DeviceName);
        }
        return view;
    }

    /**
     * 动态判断状态
     *
     * @param entity
     * @param holder
     * @param tv
     */
    public void judgeCommandStatus(OAMasterEntity entity, Holder holder, TextView tv)
    {
        // Picks the deadline to judge: FinishDate when NextFinishDate is empty or the
        // DateFormatUtil check reports it as less, NextFinishDate otherwise. An expired deadline
        // shows the timeout icon; otherwise a TaskView in mode 1 or 2 draws progress.
        if (DateFormatUtil.nextFinishDateLessThan(entity.NextFinishDate)||TextUtils.isEmpty(entity.NextFinishDate))
        { // 不大于当前时间或者为空
            if (!DateFormatUtil.judgeTime(entity.FinishDate))
            {
                // 指令超时
                holder.type_linear.removeAllViews();
                ImageView finishView = new ImageView(context);
                finishView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                finishView.setImageResource(R.drawable.task_timeout);
                holder.type_linear.addView(tv);
                holder.type_linear.addView(finishView);
            }
            else
            {
                holder.type_linear.removeAllViews();
                TaskView taskView = new TaskView(context, 1, entity.CreateDate, entity.FinishDate,
                        entity.NextFinishDate);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.task_zero);
                // Square size taken from the task_zero bitmap width plus 4, used for both sides.
                // Example: a 40-pixel bitmap gives 44 by 44.
                taskView.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth() + 4, bitmap.getWidth() + 4));
                holder.type_linear.addView(tv);

                holder.type_linear.addView(taskView);
            }
        }
        else
        { // 存在下次完成时间
            if (!DateFormatUtil.judgeTime(entity.NextFinishDate))
            {
                // 指令超时
                holder.type_linear.removeAllViews();
                ImageView finishView = new ImageView(context);
                finishView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                finishView.setImageResource(R.drawable.task_timeout);
                holder.type_linear.addView(tv);
                holder.type_linear.addView(finishView);
            }
            else
            {
                holder.type_linear.removeAllViews();
                // Mode 2 is used when the next finish date is the deadline being judged.
                TaskView taskView = new TaskView(context, 2, entity.CreateDate, entity.FinishDate,
                        entity.NextFinishDate);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.task_zero);
                taskView.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth() + 4, bitmap.getWidth() + 4));
                holder.type_linear.addView(tv);

                holder.type_linear.addView(taskView);
            }
        }
    }

    /**
     * 打开单据详细或评论页面
     *
     * @param entity
     * @param oldIntent         不能快速评论时打开的页面
     * @param isToWriteRightnow 是否先检查能否快速评论
     * @param view              检查期间禁用的控件
     */
    @SuppressWarnings("unchecked")
    public void toWorkItemDetail(final OAMasterEntity entity, final Intent oldIntent,
                                 boolean isToWriteRightnow, final View view)
    {
        // Checks on a worker thread whether quick commenting is allowed. view must not be null
        // here, and it is disabled only while the check runs.
        if (isToWriteRightnow)
        {//是否要编辑
            // 从服务器获取数据，先判断是否可以编辑
            view.setEnabled(false);
            new Thread()
            {
                @Override
                public void run()
                {
                    // Runs the permission check on the worker thread, then posts the result back
                    // to the handler so the views and startActivity run on the handler's thread.
                    final List<HttpParse.OACommentCheckResult.OACommentCheck> items = (List<HttpParse.OACommentCheckResult.OACommentCheck>) HttpClient.HttpType(ReqParam.oaCommentCheck, entity.FormID, String.valueOf(entity.BaseEntry));
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
            // Re-enables the tapped view whatever the result.
            view.setEnabled(true);
            if (items != null && items.size() > 0)
            {
                // 表示权限为可编辑，进行快速评论
                if (items.size() > 0)
                {
                    String CommentModifyView = "";// 编辑视图名
                    // The edit view name comes from the CommentModifyView field of the form's
                    // local JSON definition; a missing row or field leaves it empty, and then the
                    // extra is not added.
                    T_OMFL data = DbUtils.queryT_OMFL_GetCode(entity.FormID, 1);
                    try
                    {
                        if (data != null)
                        {
                            JSONObject dataObj = new JSONObject(data.EntityData);
                            CommentModifyView = dataObj.getString("CommentModifyView");
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, OADesignCreateOrDetailActivity.class);
                    // doc_status 2 opens the form for editing, with the first executor as comment
                    // user.
                    intent.putExtra("doc_status", 2);
                    intent.putExtra("docEntry", String.valueOf(entity.BaseEntry));
                    intent.putExtra("form_id", entity.FormID);
                    int userSign = entity.getExecUsers().get(0);
                    intent.putExtra("comment_user", userSign);
                    if (!TextUtils.isEmpty(CommentModifyView))
                        intent.putExtra("NavigationViewName", CommentModifyView);
                    if (entity.Status == 4)
                        intent.putExtra("hasComment", true);
                    context.startActivity(intent);
                }
            }
            else
            { // 不可编辑的话，走详细页面
                // Without permission the prepared intent is used, started through workFragment so
                // its result goes to the fragment.
                workFragment.startActivityForResult(oldIntent, 1);
            }
                        }
                    });
                }
            }.start();
        }
        else
        {
            // No check needed; opens the prepared screen directly.
            workFragment.startActivityForResult(oldIntent, 1);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setDeleteOAFromRefreshListener(DeleteOAFromRefreshListener listener)
    {
        mDeleteOAFromRefreshListener = listener;
    }


    /**
     * Both saved positions are range-checked before removal; ReplyCount drops by one and the
     * comment is removed. Example: positions 2 and 0 with five entries, where the third has three
     * comments, remove that entry's first comment. Callers make sure neither position is -1 first.
     */
    private void deleteCommandResult()
    {
        if (OAEntityList.size() > commandParentPosition)
        {
            if (OAEntityList.get(commandParentPosition).getShortComments().size() > commandChildPosition)
            {
                OAEntityList.get(commandParentPosition).ReplyCount--;
                OAEntityList.get(commandParentPosition).getShortComments().remove(commandChildPosition);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        // Null observers are skipped instead of being passed to the base class.
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }
}
