/*
 * Builds an editable list of event rows for one day. The constructor inflates the layout and binds
 * the time label and the drag-sort list, and initView must run before anything else, since it
 * creates the row list, the footer and the adapter. The rows, the adapter and the drop handler all
 * share one list, so drag reordering, the footer's add button, typed text and remind times from
 * the hour dialog all change it directly. The date row opens a year-month-day dialog that updates
 * the label and the stored UTC date, and getEvents and getDate hand these results back.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadatra.widget.gridview.MeasureGridView;
import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.dslv.DragSortListView;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OASixEventBaseBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.NumberText;

import java.util.ArrayList;
import java.util.List;

/**
 * 六件事
 */

public class SixEventEditViewLayout extends LinearLayout {
    /**
     * In STYLE_EDIT rows can be dragged and the checkbox is hidden; any other value hides the time
     * icon instead and leaves dragging off.
     */
    public static final int STYLE_EDIT = 100, STYLE_READ = 200;
    @Bind(R.id.view_six_event_time_txt)
    TextView txtTime;
    @Bind(R.id.view_six_event_listview)
    DragSortListView listView;
    /**
     * Footer views are looked up by hand in initFootView because they sit in a separately inflated
     * footer layout; they stay null until initView runs.
     */
    RelativeLayout addLayout;

    MeasureGridView list_pic;
    View footView;
    TextView txt_location;
    CommonItemView item_sent_to;

    /**
     * Null until initView; setOnTouchListener and updateChange check for that.
     */
    public ItemAdapter adapter;
    /**
     * The same list instance the adapter works on, so adapter remove and insert, typed content and
     * remind times all change it directly.
     */
    public List<OASixEventBaseBean> datas;
    private Context context;

    /**
     * UTC form of the chosen day, tomorrow by default, returned by getDate.
     */
    private String date;
    private BaseOABean baseOABean;


    public SixEventEditViewLayout(Context context) {
        this(context, null);
    }

    public SixEventEditViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SixEventEditViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as parent attaches the layout's children here, and
        // ButterKnife.bind then searches them for the bound ids.
        inflater.inflate(R.layout.view_six_event_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * @param baseOABean if baseOABean ==null || baseOABean.SixEvents == null create six default
     * @param mStyle STYLE_EDIT 时可拖动排序
     */
    public void initView(BaseOABean baseOABean, int mStyle) {
        // The bean must be stored before iniData reads its SixEvents, and the row list must exist
        // before the adapter wraps it.
        this.baseOABean = baseOABean;
        iniData();
        initFootView();
        adapter = new ItemAdapter(context, datas);
        adapter.setmStyle(mStyle);
        // Only the edit style installs the drop handler and turns dragging on.
        if (mStyle == STYLE_EDIT) {
            listView.setDropListener(onDrop);
            listView.setDragEnabled(true);
        }
        listView.addFooterView(footView);
        listView.setAdapter(adapter);
    }

    private void initFootView() {
        footView = View.inflate(context, R.layout.view_six_event_foot, null);
        addLayout = (RelativeLayout) footView.findViewById(R.id.view_six_event_add);
        list_pic = (MeasureGridView) footView.findViewById(R.id.view_six_create_pics);
        txt_location = (TextView) footView.findViewById(R.id.view_six_create_location);
        item_sent_to = (CommonItemView) footView.findViewById(R.id.view_six_create_send_to);
        // Only the add row gets a listener here, and it appends a blank event.
        addLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAdd();
            }
        });
    }

    /**
     * For example, a null bean gives six blank rows, while a bean holding three events gives
     * exactly those three, sharing the same bean objects. In both cases the label and the date are
     * reset to tomorrow.
     */
    private void iniData() {
        datas = new ArrayList<>();
        if (baseOABean == null || baseOABean.SixEvents == null) {
            for (int i = 1; i <= 6; i++) {
                datas.add(new OASixEventBaseBean());
            }
        } else {
            datas.clear();
            datas.addAll(baseOABean.SixEvents);
        }
        txtTime.setText(DateFormatUtils.getTomorrow());
        date = DateFormatUtils.getTomorrowByUTC();
    }

    public void setOnTouchListener(OnTouchListener onTouchListener) {
        // This overrides the view's own touch listener setter: nothing is installed on this layout
        // itself. The listener goes only to the rows' content boxes, and it is dropped if initView
        // has not created the adapter yet.
        if (adapter != null)
            adapter.setOnTouchListener(onTouchListener);
    }


    @OnClick(R.id.view_six_event_time)
    public void clickTime() {
        showSelectDateDialog();
    }

    public void clickAdd() {
        // Adds a new blank row at the end, and its hint number comes from its position, so adding
        // to six rows gives the seventh.
        datas.add(new OASixEventBaseBean());
        adapter.notifyDataSetChanged();
    }

    public void updateChange() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Built fresh for every row in getView, so it is never reused across positions.
     */
    static class ViewHolder {
        @Bind(R.id.item_view_six_event_cbx)
        CheckBox checkBox;
        @Bind(R.id.item_view_six_event_index)
        TextView txtIndex;
        @Bind(R.id.item_view_six_event_move)
        ImageView imgMove;
        @Bind(R.id.item_view_six_event_time_layout)
        LinearLayout itemLayout;
        @Bind(R.id.item_view_six_event_time)
        TextView txtTime;
        @Bind(R.id.item_view_six_event_time_icon)
        ImageView imgTime;
        @Bind(R.id.item_view_six_event_content)
        BaseEditText edtContent;
        @Bind(R.id.item_view_six_event_bottem_line_m)
        View line_m;

        ViewHolder(View view, int mStyle) {
            ButterKnife.bind(this, view);
            // Edit mode hides the completion checkbox; any other style hides the remind icon.
            if (mStyle == STYLE_EDIT) {
                checkBox.setVisibility(View.GONE);
            } else {
                imgTime.setVisibility(View.GONE);
            }
        }
    }

    public class ItemAdapter extends ArrayAdapter<OASixEventBaseBean> {
        /**
         * References the same list as the outer datas field, since initView passes it in.
         */
        protected List<OASixEventBaseBean> data;
        private OnTouchListener onTouchListener;
        private int mStyle;

        public ItemAdapter(Context context, List<OASixEventBaseBean> data) {
            super(context, 0, data);
            this.data = data;
        }

        public void setmStyle(int mStyle) {
            this.mStyle = mStyle;
        }

        /**
         * Removes by index from the shared list and refreshes; the drop handler pairs it with
         * insert.
         */
        public void remove(int index) {
            data.remove(index);
            notifyDataSetChanged();
        }

        public void insert(OASixEventBaseBean item, int index) {
            data.add(index, item);
            notifyDataSetChanged();
        }

        public OASixEventBaseBean getItem(int position) {
            // Returns null only when the list is empty; an out-of-range position on a non-empty
            // list throws.
            return (data == null || data.size() <= 0) ? null : data.get(position);
        }

        public void setOnTouchListener(OnTouchListener onTouchListener) {
            this.onTouchListener = onTouchListener;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // convertView is ignored and a new row is inflated on every call, so the TextWatcher
            // and click listeners added below never pile up on a reused view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_view_six_event, parent, false);
            final ViewHolder holder = new ViewHolder(view, mStyle);
            final OASixEventBaseBean model = getItem(position);
            // The divider is hidden on the last row: with six rows, position 5 hides it.
            holder.line_m.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
            holder.txtIndex.setText(position + 1 + "");
            // The index number is filled in but kept hidden; the hint below carries the numbering.
            holder.txtIndex.setVisibility(View.GONE);
            // A set remind time shows the time text with the blue icon. Otherwise the time text is
            // hidden and the black icon is shown, made visible only in edit mode.
            if (!TextUtils.isEmpty(model.RemindTime)) {
                holder.txtTime.setVisibility(View.VISIBLE);
                holder.imgTime.setImageResource(R.mipmap.icon_remind_blue);
                holder.txtTime.setText(data.get(position).RemindTime);
            } else {
                if (mStyle == STYLE_EDIT) holder.imgTime.setVisibility(View.VISIBLE);
                holder.imgTime.setImageResource(R.mipmap.icon_remind_black);
                holder.txtTime.setVisibility(View.GONE);
            }
            // The tag carries the row position into the click handler, which opens the hour dialog
            // for that row.
            holder.imgTime.setTag(position);
            holder.imgTime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelectHourDialog((Integer) v.getTag());
                }
            });
            if (!TextUtils.isEmpty(model.Content)) {
                // With a bean, the content goes through the emoticon filter together with the
                // bean's At data; without one it is set as plain text.
                if (baseOABean != null) {
                    ReplyCommonUtils.spannableEmoticonFilter(holder.edtContent, baseOABean.At, model.Content, true);
                } else {
                    holder.edtContent.setText(model.Content);
                }
            } else {
                // Empty content clears any text already in the box.
                holder.edtContent.getEditableText().clear();
            }
            holder.edtContent.setOnTouchListener(onTouchListener);
            holder.edtContent.setTag(R.id.position, position);
            NumberText nt = NumberText.getInstance(NumberText.Lang.ChineseSimplified);
            // The hint wraps the NumberText wording of the one-based position, so position 0 uses
            // the text for 1.
            holder.edtContent.setHint(String.format("第%s件事", nt.getText(position + 1)));
            // The watcher is added after the text is filled in, so loading the row does not write
            // back; every later edit stores the full text into that row's Content.
            holder.edtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.get(position).Content = s.toString();
                }
            });
            return view;
        }
    }

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // Example: from 0 to 2 takes the first row out, the others shift up, and it is
            // reinserted at index 2 as the third row. The item is read before removal so it is not
            // lost.
            if (from != to) {
                OASixEventBaseBean item = adapter.getItem(from);
                adapter.remove(from);
                adapter.insert(item, to);
            }
        }
    };

    public void showSelectDateDialog() {
        // This local array of today's year, month and day shadows the datas field. The wheels
        // start on today, and years run from 1970 up to the later of 2020 and next year.
        int[] datas = DateFormatUtils.getCurCalendar();
        //选择年份初始化数据
        SelectBean beanYear = new SelectBean(1, 1970, Math.max(2020, datas[0] + 1), String.valueOf(datas[0]));
        //选择月份初始化数据
        SelectBean beanMonth = new SelectBean(2, 1, 12, String.valueOf(datas[1]));
        //选择日期初始化数据
        SelectBean beanDate = new SelectBean(3, 1, 31, String.valueOf(datas[2]));
        //103: 年月日选择类型
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(context, "请选择年月日",
                103, beanYear, beanMonth, beanDate);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                // On OK the label shows the picked day with its weekday, and date stores the same
                // day in UTC form for getDate.
                String str = DateFormatUtils.getCalendarDate("yyyy.MM.dd (EEEE)", Integer.valueOf(resultArr[0]), Integer.valueOf(resultArr[1]), Integer.valueOf(resultArr[2]));
                txtTime.setText(str);
                date = DateFormatUtils.getUTCDate(Integer.valueOf(resultArr[0]), Integer.valueOf(resultArr[1]), Integer.valueOf(resultArr[2]));
            }
        });
        dialog.show();
    }

    /**
     * position is the row index read from the remind icon's tag.
     */
    private void showSelectHourDialog(final int position) {
        //106: 时分选择类型
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(context, context.getResources().getString(R.string.please_select_hour_minute), 106);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                int[] ints = DateFormatUtils.getCurCalendar();
                // The picked hour and minute are joined with today's date only to build a calendar
                // value; the row keeps just the HH:mm text.
                datas.get(position).RemindTime = DateFormatUtils.getCalendarDate("HH:mm", ints[0], ints[1], ints[2], Integer.valueOf(resultArr[0]), Integer.valueOf(resultArr[1]));
                // Refreshing rebuilds the rows so that the time text and the blue icon appear.
                adapter.notifyDataSetChanged();
            }
        });
        dialog.showDialog();
    }


    /**
     * Returns null when there are no rows; otherwise it returns the rows with non-empty content in
     * their current order. For example, six rows with two filled give a list of two, and six blank
     * rows give an empty list.
     */
    public List<OASixEventBaseBean> getEvents() {
        List<OASixEventBaseBean> sixEvents = null;
        if (datas != null && datas.size() > 0) {
            sixEvents = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (!TextUtils.isEmpty(datas.get(i).Content))
                    sixEvents.add(datas.get(i));
            }
        }
        return sixEvents;
    }

    public String getDate() {
        return date;
    }
}
