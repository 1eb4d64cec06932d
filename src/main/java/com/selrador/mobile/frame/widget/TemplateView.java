/*
 * Shows a list of caption and value pairs for custom fields, formatting date and time values and
 * choosing one of two row layouts per item. The adapter is built once in init around
 * templateDatas. update refills that same list in place and asks the nested list to redraw, so the
 * adapter never needs replacing. The whole view hides itself when given an empty list.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListView;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListViewAdapter;
import com.selrador.mobile.frame.widget.fulllistview.NestFullViewHolder;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateView extends LinearLayout {


    @Bind(R.id.view_comment_layout)
    NestFullListView layoutComment;
    @Bind(R.id.view_comment_tag)
    TextView txtForWidth;
    private Context context;
    /**
     * The adapter holds this exact list object, so it must be changed in place rather than
     * reassigned for changes to reach the rows.
     */
    private List<WorkHomeUIBean.CustmoFieldsBean> templateDatas;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inf.inflate(R.layout.view_comment, this);
        // Binding has to follow inflation and come before setAdapter, since layoutComment is null
        // until bound.
        ButterKnife.bind(this);
        templateDatas = new ArrayList<>();

        layoutComment.setAdapter(new NestFullListViewAdapter<WorkHomeUIBean.CustmoFieldsBean>(R.layout.item_oa_base_show_view, templateDatas) {
            @Override
            public void onBind(int pos, WorkHomeUIBean.CustmoFieldsBean bean, NestFullViewHolder holder) {
                bindCommentData(pos, bean, holder);
            }

        });
    }

    /**
     * A null bean leaves the row as inflated. FieldType 1, 4 and 13 convert FieldDesc from UTC
     * into date, time or date-time text with the given patterns, e.g. a type 4 value shows as
     * hours and minutes such as 09:30. Any other type shows FieldDesc unchanged.
     */
    private void bindCommentData(int pos, WorkHomeUIBean.CustmoFieldsBean bean, NestFullViewHolder holder) {
        if (bean != null) {


            String content = "";
            switch (bean.FieldType) {
                case 1://日期型
                    content = DateFormatUtils.translateUTCToDate(bean.FieldDesc, "MM.dd (EEEE)");
                    break;
                case 4://时间型
                    content = DateFormatUtils.translateUTCToDate(bean.FieldDesc, "HH:mm");
                    break;
                case 13://日期时间型
                    content = DateFormatUtils.translateUTCToDate(bean.FieldDesc, "MM.dd (EEEE) HH:mm");
                    break;
                default:
                    content = bean.FieldDesc;
                    break;
            }


            TextView label, content1;
            label = (TextView) holder.getView(R.id.item_oa_base_item_content);
            content1 = (TextView) holder.getView(R.id.item_oa_base_item_content2);
            LinearLayout layoutType1 = (LinearLayout) holder.getView(R.id.item_oa_base_item_template_layout);
            LinearLayout layoutType2 = (LinearLayout) holder.getView(R.id.item_oa_base_item_template_layout2);

            // Both text views are set up whatever the caption direction, since either layout may
            // be the visible one. MultiLine 1 allows up to 100 lines without truncation; any other
            // value gives one line ending in an ellipsis.
            if (bean.MultiLine == 1) {
                label.setMaxLines(100);
                content1.setMaxLines(100);
                label.setEllipsize(null);
                content1.setEllipsize(null);
            } else {
                label.setMaxLines(1);
                content1.setMaxLines(1);
                label.setEllipsize(TextUtils.TruncateAt.END);
                content1.setEllipsize(TextUtils.TruncateAt.END);
            }

            // CaptionDirection 1 uses the first layout, and every other value, including 0, uses
            // the second. The unused layout is set to GONE so only one caption and value pair
            // shows.
            if (bean.CaptionDirection == 1) {
                TextView label1 = (TextView) holder.getView(R.id.item_oa_base_item_name);
                layoutType1.setVisibility(VISIBLE);
                layoutType2.setVisibility(GONE);
                label1.setText(bean.FieldCaption);
                holder.setText(R.id.item_oa_base_item_content, content);
            } else {
                TextView label2p = (TextView) holder.getView(R.id.item_oa_base_item_name2);
                layoutType1.setVisibility(GONE);
                layoutType2.setVisibility(VISIBLE);
                label2p.setText(bean.FieldCaption);
                holder.setText(R.id.item_oa_base_item_content2, content);
            }

        }
    }

    /**
     * A null list is ignored and leaves the view as it was. An empty list clears the data and
     * hides the view; a non-empty one replaces the data, redraws the list and shows the view.
     */
    public void update(List<WorkHomeUIBean.CustmoFieldsBean> templates) {
        if (templates != null) {
            templateDatas.clear();
            if (templates.size() > 0) {
                templateDatas.addAll(templates);
                layoutComment.updateUI();
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

}
