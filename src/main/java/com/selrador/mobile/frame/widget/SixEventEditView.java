/*
 * A LinearLayout that shows a chosen date above a drag-sortable list of event entries, each
 * holding an optional remind time and a text content. initView must run first: it fills datas from
 * the bean's SixEvents or with six blank entries, wraps that same list in ItemAdapter, enables
 * drag reordering in edit style and resizes the list to its rows. Rows write typed text and picked
 * times straight into the entries in datas. getEvents and getDate then read the user's state back
 * from those shared fields.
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

import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.dslv.DragSortListView;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OASixEventBaseBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.NumberText;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SixEventEditView extends LinearLayout{

    @Bind(R.id.view_six_event_time_txt)
    TextView txtTime;
    @Bind(R.id.view_six_event_listview)
    DragSortListView listView;
    @Bind(R.id.view_six_event_add)
    RelativeLayout addLayout;
    private Context context;
    /**
     * Edit style hides each row's checkbox and shows the reminder icon even when no time is set.
     */
    public static final int STYLE_EDIT = 100;//可编辑
    /**
     * Read style hides the reminder icon in every row. A time that is already set still shows as
     * text.
     */
    public static final int STYLE_READ = 200;//不可编辑
    /**
     * The adapter holds this exact list object, so an add, move or edit through either one is seen
     * by both. Each initView call replaces it with a new list.
     */
    public List<OASixEventBaseBean> datas;
    /**
     * The adapter is null until initView runs, which is why setOnTouchListener and updateChange
     * check for it.
     */
    public ItemAdapter adapter;
    /**
     * Holds the UTC form of the shown date. iniData sets it to tomorrow and the date dialog
     * overwrites it. It stays null before initView.
     */
    private String date;

    /**
     * When not null, row content is shown through ReplyCommonUtils together with its At list.
     * Otherwise the content is shown as plain text.
     */
    private BaseOABean baseOABean;

    public SixEventEditView(Context context) {
        this(context, null);
    }

    public SixEventEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SixEventEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Inflating with this as the root puts the layout's children inside this view, so
     * ButterKnife.bind(this) can then find the ids. Binding before inflating would find nothing.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_six_event, this);
        ButterKnife.bind(this);
    }

    /**
     * The order matters here. iniData must run before the adapter is built because the adapter
     * wraps datas, and setListViewHeight must run after setAdapter because the height comes from
     * the adapter's rows.
     */
    public void initView(BaseOABean oaBean, int style) {
        this.baseOABean = oaBean;

        iniData();
        adapter = new ItemAdapter(context, datas);
        adapter.setmStyle(style);
        if (style == STYLE_EDIT) {

            listView.setDropListener(onDrop);
            listView.setDragEnabled(true);

        }
        listView.setAdapter(adapter);
        setListViewHeight();

    }

    /**
     * addAll copies references, so typing into a row changes the same entry objects held in
     * baseOABean.SixEvents. Each call resets the date display and the date field to tomorrow, even
     * when the bean already carries events.
     */
    private void iniData() {
        datas = new ArrayList<OASixEventBaseBean>();
        if (baseOABean != null && baseOABean.SixEvents != null) {
            datas.clear();
            datas.addAll(baseOABean.SixEvents);
        } else {
            for (int i = 1; i <= 6; i++) {
                OASixEventBaseBean bean = new OASixEventBaseBean();
                datas.add(bean);
            }
        }
        txtTime.setText(DateFormatUtils.getTomorrow());
        date = DateFormatUtils.getTomorrowByUTC();

    }
    /**
     * 拖动停止时回调
     * 参数from to 表示位置
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {

        // Removing first shifts the later rows down, so the item lands at index to in the final
        // list. For example, a drop from 0 to 2 on [A,B,C,D] gives [B,C,D] and then [B,C,A,D].
        @Override
        public void drop(int from, int to) {
            if (from != to) {
                OASixEventBaseBean item = adapter.getItem(from);
                adapter.remove(from);
                adapter.insert(item, to);
            }
        }
    };


    /**
     * This is called after every change to the rows, so the list's height follows their number and
     * content.
     */
    public void setListViewHeight() {
        if (listView != null) {
            ScreenUtils.setTotalHeightofListView(listView, getContext());

        }
    }

    /**
     * The listener is not passed to super, so it never reaches this layout itself. It goes to each
     * row's edit box instead, and a call made before initView is dropped.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        if (adapter != null) {
            adapter.setOnTouchListener(l);
        }
    }

    @OnClick(R.id.view_six_event_time)
    public void clickTime() {
        showSelectDateDialog();
    }

    /**
     * The list has no upper limit. datas and adapter must already exist, which means initView has
     * to be called first.
     */
    @OnClick(R.id.view_six_event_add)
    public void clickAdd() {
        datas.add(new OASixEventBaseBean());
        adapter.notifyDataSetChanged();
        setListViewHeight();
    }
    /**
     * Callers use this after changing datas from outside, to redraw the rows and resize the list.
     */
    public void updateChange() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            setListViewHeight();
        }
    }
    public void showSelectDateDialog() {
        // This local array hides the field datas. Its first three slots seed the year, month and
        // day wheels.
        int[] datas = DateFormatUtils.getCurCalendar();
        // The year wheel covers 1970 to at least next year, and the day wheel always offers 1 to 31
        // whatever the month.
        SelectBean beanYear = new SelectBean(1, 1970, Math.max(2020, datas[0] + 1), datas[0] + "");
        SelectBean beanMonth = new SelectBean(2, 1, 12, datas[1] + "");
        SelectBean beanDate = new SelectBean(3, 1, 31, datas[2] + "");
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(context, "请选择年月日", 103,
                new SelectBean[]{beanYear, beanMonth, beanDate});
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                // resultArr holds the year, month and day in wheel order. The display text and
                // date are both rebuilt from those three values, so getDate always matches what is
                // shown.
                String str = DateFormatUtils.getCalendarDate("yyyy.MM.dd (EEEE)",
                        Integer.valueOf(resultArr[0]),
                        Integer.valueOf(resultArr[1]),
                        Integer.valueOf(resultArr[2])
                );
                SixEventEditView.this.txtTime.setText(str);
                date = DateFormatUtils.getUTCDate(Integer.valueOf(resultArr[0]),
                        Integer.valueOf(resultArr[1]),
                        Integer.valueOf(resultArr[2])
                );
            }
        });
        dialog.show();
    }

    /**
     * Today's date is combined with the picked hour and minute only so they can be formatted. With
     * the HH:mm pattern, only the time reaches RemindTime.
     */
    private void showSelectHourDialog(final int position) {
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(context,
                context.getResources().getString(R.string.please_select_hour_minute),
                106, new SelectBean[]{});
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                int[] ints = DateFormatUtils.getCurCalendar();
                datas.get(position).RemindTime = DateFormatUtils.getCalendarDate("HH:mm",
                        ints[0], ints[1], ints[2],
                        Integer.valueOf(resultArr[0]),
                        Integer.valueOf(resultArr[1]));
                // The redraw switches the row to the blue icon and shows the new time.
                adapter.notifyDataSetChanged();
                setListViewHeight();
            }
        });
        dialog.showDialog();
    }

    /**
     * Only entries with non-empty Content are returned, in the current drag order. For example,
     * six rows with text in rows 2 and 5 give a list of two. The result is null when datas is null
     * or empty, and an empty list when every row is blank.
     */
    public List<OASixEventBaseBean> getEvents() {
        if (datas != null && datas.size() > 0) {
            List<OASixEventBaseBean> events = new ArrayList<OASixEventBaseBean>();
            for (int i = 0; i < datas.size(); i++) {
                if (!TextUtils.isEmpty(datas.get(i).Content)) {
                    events.add(datas.get(i));
                }
            }
            return events;
        }
        return null;
    }

    public String getDate() {
        return date;
    }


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

        /**
         * A new holder is built for every row draw, so these visibility settings start again from
         * the style each time.
         */
        ViewHolder(View view, int style) {
            ButterKnife.bind(this, view);
            if (style == STYLE_EDIT) {
                checkBox.setVisibility(GONE);
            } else {
                imgTime.setVisibility(GONE);
            }
        }
    }


    /**
     * The class is not static, so it can reach context, baseOABean and showSelectHourDialog from
     * the enclosing view.
     */
    public class ItemAdapter extends ArrayAdapter<OASixEventBaseBean> {
        protected List<OASixEventBaseBean> data;
        private View.OnTouchListener onTouchListener;
        private int mStyle;
        public ItemAdapter(Context context, List<OASixEventBaseBean> data) {
            // Resource 0 is passed because getView inflates its own row layout and never uses the
            // ArrayAdapter default.
            super(context, 0, data);
            this.data = data;
        }
        public void setmStyle(int style) {
            this.mStyle = style;
        }
        /**
         * This overload removes by index, unlike ArrayAdapter.remove(T), which removes by object.
         * It then redraws the list.
         */
        public void remove(int position) {
            data.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public void insert(OASixEventBaseBean item, int position) {
            data.add(position, item);
            notifyDataSetChanged();
        }

        /**
         * This returns null for an empty list. A position outside the list fails in List.get.
         */
        @Override
        public OASixEventBaseBean getItem(int position) {
            if (data != null && data.size() > 0) {
                return data.get(position);
            }
            return null;
        }

        public void setOnTouchListener(OnTouchListener listener) {
            this.onTouchListener = listener;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every row gets fresh views. A TextWatcher or click tag
            // from an earlier draw is never left on a reused view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_view_six_event, parent, false);
            ViewHolder holder = new ViewHolder(view, mStyle);
            OASixEventBaseBean model = getItem(position);

            /* 横线显示控制*/
            holder.line_m.setVisibility(position == getCount() - 1 ? GONE: VISIBLE);

            holder.txtIndex.setText(position + 1 + "");
            holder.txtIndex.setVisibility(GONE);

            //时间
            if (TextUtils.isEmpty(model.RemindTime)) {
                holder.imgTime.setVisibility(mStyle == STYLE_EDIT ? VISIBLE : GONE);
                holder.imgTime.setImageResource(R.mipmap.icon_remind_black);
                holder.txtTime.setVisibility(GONE);
            } else {
                holder.txtTime.setVisibility(VISIBLE);
                holder.imgTime.setImageResource(R.mipmap.icon_remind_blue);
                holder.txtTime.setText(data.get(position).RemindTime);

            }

            //选择提醒时间
            holder.imgTime.setTag(position);
            holder.imgTime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag set just above. After a drag, every row is
                    // redrawn, so the tag matches the new order.
                    showSelectHourDialog((Integer) v.getTag());
                }
            });

            //内容
            if (!TextUtils.isEmpty(model.Content)) {
                if (baseOABean != null) {
                    ReplyCommonUtils.spannableEmoticonFilter(holder.edtContent, baseOABean.At, model.Content, true);
                } else {
                    holder.edtContent.setText(model.Content);
                }
            } else {
                holder.edtContent.getEditableText().clear();
            }
            // The listener comes from setOnTouchListener and may be null.
            holder.edtContent.setOnTouchListener(onTouchListener);
            holder.edtContent.setTag(R.id.position, position);
            NumberText nt = NumberText.getInstance(NumberText.Lang.ChineseSimplified); // 中文简体数字
            // The hint counts from one: position 2 builds its text from nt.getText(3).
            holder.edtContent.setHint(String.format("第%s件事", nt.getText(position + 1)));
            // The watcher is added after the text is filled, so that first fill does not write
            // back. Each later edit stores the whole text into the entry at this row's position.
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



}
