/*
 * Shows tags grouped by owner in a list. Each entry of groupTagList is one row, where -1 stands
 * for the personal group and any other value is a company ID looked up through DbUtils for its
 * icon and short name. Each row has a header and a collapsible body, which addMarkViews fills with
 * tag chips in a FlowLayout read from tagBeansMap by the same key. Only the personal group gets
 * delete icons, when showDelete(true) is set, and a trailing add chip. Every chip reports to the
 * shared markClickListener, which turns clicks into the add and delete callbacks or opens a tag
 * detail screen.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.layoutview.FlowLayout;
import com.quadatra.widget.textview.MarkTextView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.module.internet.fag.TagList;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.List;
import java.util.Map;

public class TagListViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Group keys in row order. getCount returns its size, or 0 while setData has not been called.
     */
    private List<Integer> groupTagList;
    /**
     * Tags per group key. getView and getAddFlowLayout read it without a null check, so it has to
     * be set whenever groupTagList holds entries.
     */
    private Map<Integer, List<TagList.TagsBean>> tagBeansMap;
    /**
     * Set by showDelete. Only personal chips pass it on to MarkTextView; company chips always get
     * false.
     */
    private boolean isShowDelete;
    private OnClickAddTagListener clickAddTagListener;
    private OnClickDeleteTagListener clickDeleteTagListener;

    public TagListViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores both references as given and redraws. The list and map are read again on every
     * getView, so later changes to them show up on the next redraw.
     */
    public void setData(List<Integer> groupTagList, Map<Integer, List<TagList.TagsBean>> tagBeansMap) {
        this.groupTagList = groupTagList;
        this.tagBeansMap = tagBeansMap;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groupTagList == null ? 0 : groupTagList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no recycled view. Its holder is stored as the
        // tag so later calls reuse the bound fields.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag_list_view_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final copy so the click listener below can reach the holder of this row.
        final ViewHolder holder = viewHolder;
        int companyId = groupTagList.get(position);
        // -1 marks the personal group, which uses fixed resources instead of a database lookup.
        if (companyId == -1) {
            viewHolder.ivTagType.setImageResource(R.mipmap.tag_personal);
            viewHolder.groupName.setText(context.getString(R.string.tag_personal));
        } else {
            CompanyT company = DbUtils.query_Company_By_CompanyID(companyId);
            // When no company row is found the header is left untouched, so a recycled view keeps
            // the icon and name it showed before.
            if (company != null) {
                GlideUtils.getInstance().loadIcon(context, company.IconUrl, R.mipmap.tag_company, viewHolder.ivTagType);
                viewHolder.groupName.setText(company.ShortName);
            }
        }
        // While deleting is shown, the first row is forced open.
        if (isShowDelete) {
            if (position == 0) {
                viewHolder.ivTagArrow.setImageResource(R.mipmap.tag_arrow_up);
                viewHolder.llItemContainer.setVisibility(View.VISIBLE);
                viewHolder.llContainer.setTag(1);
            }
        }
        // A key with no entry gives null. addMarkViews then adds no chips, and only the personal
        // group still gets its add chip.
        List<TagList.TagsBean> tagsBeanList = tagBeansMap.get(companyId);
        addMarkViews(viewHolder.llItemContainer, companyId, isShowDelete, tagsBeanList);
        // The tag on llContainer records the expanded state: 1 is open, 0 is folded. It is reset
        // to 1 on every bind, so the next click folds the body.
        viewHolder.llContainer.setTag(1);
        viewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two states. From 1 it hides the body and shows the down
                // arrow; from 0 it shows the body and the up arrow.
                int value = (int) v.getTag();
                if (value == 1) {
                    v.setTag(0);
                    holder.ivTagArrow.setImageResource(R.mipmap.tag_arrow_down);
                    holder.llItemContainer.setVisibility(View.GONE);
                } else {
                    v.setTag(1);
                    holder.ivTagArrow.setImageResource(R.mipmap.tag_arrow_up);
                    holder.llItemContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        return convertView;
    }

    /**
     * Rebuilds the body from scratch on each bind: removeAllViews drops chips left by a recycled
     * row before the new ones are added. Null entries in the list are skipped, and an empty or
     * null list adds no chip layout at all.
     */
    private void addMarkViews(LinearLayout llItemContainer, int comanyId,
                              boolean isShowDelete, List<TagList.TagsBean> tagsBeanList) {
        llItemContainer.removeAllViews();
        if (tagsBeanList != null && tagsBeanList.size() > 0) {
            FlowLayout flowLayout = getFlowLayout();
            for (TagList.TagsBean tagsBean : tagsBeanList) {
                if (tagsBean != null) {
                    if (comanyId == -1) {
                        flowLayout.addView(createMarkView(comanyId, tagsBean, isShowDelete));
                    } else {
                        flowLayout.addView(createMarkView(comanyId, tagsBean, false));
                    }
                }
            }
            llItemContainer.addView(flowLayout);
        }
        // The add chip sits in its own FlowLayout below the tags, and only the personal group has
        // one.
        if (comanyId == -1) {
            FlowLayout addLayout = getAddFlowLayout();
            addLayout.addView(createAddView());
            llItemContainer.addView(addLayout);
        }
    }

    @NonNull
    private FlowLayout getFlowLayout() {
        FlowLayout flowLayout = new FlowLayout(context);
        flowLayout.setSpace(ScreenUtils.dp2px(context, 17), ScreenUtils.dp2px(context, 17));
        flowLayout.setPadding(ScreenUtils.dp2px(context, 17), ScreenUtils.dp2px(context, 17),
                ScreenUtils.dp2px(context, 17), ScreenUtils.dp2px(context, 17));
        flowLayout.setBackgroundResource(R.color.common_style_white);
        return flowLayout;
    }

    private FlowLayout getAddFlowLayout() {
        FlowLayout flowLayout = new FlowLayout(context);
        flowLayout.setSpace(ScreenUtils.dp2px(context, 17), ScreenUtils.dp2px(context, 17));
        int top = 0;
        // When the personal group has no tags the chip layout above is absent, so this layout
        // takes the 17dp top padding itself. Otherwise top is 0, so the two layouts don't double
        // the gap.
        List<TagList.TagsBean> personalTagsBeanList = tagBeansMap.get(-1);
        if (personalTagsBeanList == null || personalTagsBeanList.isEmpty())
            top = ScreenUtils.dp2px(context, 17);
        flowLayout.setPadding(ScreenUtils.dp2px(context, 17), top,
                ScreenUtils.dp2px(context, 17), ScreenUtils.dp2px(context, 17));
        flowLayout.setBackgroundResource(R.color.common_style_white);
        return flowLayout;
    }

    /**
     * The delete view's tag carries the ID that clickDelete reports: the real TagID for personal
     * chips, and 0 for company chips so their delete clicks are ignored. Personal chips hide the
     * mark and company chips show it.
     */
    private MarkTextView createMarkView(int comanyId, TagList.TagsBean bean, boolean isShowDelete) {
        MarkTextView markTextView;
        if (comanyId == -1) {
            markTextView = new MarkTextView(context, bean.TagName, isShowDelete);
            markTextView.setMarkVisible(View.INVISIBLE);
            markTextView.getDelete().setTag(bean.TagID);
        } else {
            markTextView = new MarkTextView(context, bean.TagName, false);
            markTextView.setMarkVisible(View.VISIBLE);
            markTextView.getDelete().setTag(0);
        }
        // The whole bean goes on the chip so clickItem can read its TagID and TagName.
        markTextView.setTag(bean);
        markTextView.setMarkClickListener(markClickListener);
        return markTextView;
    }

    private MarkTextView createAddView() {
        MarkTextView markTextView = new MarkTextView(context, context.getString(R.string.contact_company_add_mark));
        markTextView.getText().setPadding(ScreenUtils.dp2px(context, 6.5f), 0, ScreenUtils.dp2px(context, 6.5f), 0);
        markTextView.setDelIconVisible(View.GONE);
        markTextView.setMarkVisible(View.GONE);
        markTextView.setMarkTextColor(ContextCompat.getColor(context, R.color.common_style_gray_hint_9));
        markTextView.setMarkBg(R.drawable.shape_add_mark_bg_rect_white_and_stroke_corner);
        // A placeholder bean with TagID 0 is how clickItem tells the add chip apart from a real
        // tag. The delete tag 0 makes clickDelete ignore it.
        TagList.TagsBean bean = new TagList.TagsBean();
        bean.TagID = 0;
        bean.TagName = "";
        markTextView.setTag(bean);
        markTextView.getDelete().setTag(0);
        markTextView.setMarkClickListener(markClickListener);
        return markTextView;
    }

    /**
     * One listener is shared by all chips. It depends on the tags set in createMarkView and
     * createAddView, and the casts fail on a view without them.
     */
    MarkTextView.OnMarkClickListener markClickListener = new MarkTextView.OnMarkClickListener() {
        @Override
        public void clickItem(View v) {
            TagList.TagsBean bean = (TagList.TagsBean) v.getTag();
            if (bean.TagID == 0) {
                if (clickAddTagListener != null) {
                    clickAddTagListener.clickAddTag();
                }
            } else {
                // Any other tag opens the user info screen with style 6 and the tag's ID as a
                // string; for example, TagID 42 becomes id "42".
                OABaseInfoFragment.BaseInfoModel baseInfoModel = new OABaseInfoFragment.BaseInfoModel();
                baseInfoModel.title = "标签";
                baseInfoModel.style = 6;
                baseInfoModel.id = bean.TagID + "";
                baseInfoModel.value = bean.TagName;
                StartUtils.GoUserInfoActivity(context, baseInfoModel);
            }
        }

        @Override
        public void clickDelete(View v) {
            int tagId = (int) v.getTag();
            // 0 is the value for company chips and the add chip, so only personal tags reach the
            // delete callback.
            if (tagId != 0) {
                if (clickDeleteTagListener != null) {
                    clickDeleteTagListener.clickDeleteTag(tagId);
                }
            }
        }
    };

    /**
     * Redraws every row so each personal chip is rebuilt with the new delete setting.
     */
    public void showDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    public void setOnClickAddTagListener(OnClickAddTagListener listener) {
        this.clickAddTagListener = listener;
    }


    public void setOnClickDeleteTagListener(OnClickDeleteTagListener listener) {
        this.clickDeleteTagListener = listener;
    }


    public interface OnClickAddTagListener {
        void clickAddTag();
    }

    public interface OnClickDeleteTagListener {
        void clickDeleteTag(int tagId);
    }

    /**
     * Non-static inner class. Its fields are filled by the matching view binder when the
     * constructor calls ButterKnife.bind.
     */
    public class ViewHolder {
        @Bind(R.id.item_tag_list_view_ll_container)
        LinearLayout llContainer;
        @Bind(R.id.item_tag_list_view_ll_item_container)
        LinearLayout llItemContainer;
        @Bind(R.id.item_tag_list_view_iv_tag_type)
        ImageView ivTagType;
        @Bind(R.id.item_tag_list_view_tv_group_name)
        TextView groupName;
        @Bind(R.id.item_tag_list_view_iv_group_arrow)
        ImageView ivTagArrow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
