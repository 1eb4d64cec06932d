/*
 * Feeds an ExpandableListView with notes grouped under string headers. update swaps in parallel
 * lists in which groups.get(i) labels children.get(i), then redraws. getGroupView and getChildView
 * inflate a row once, keep its holder in the view tag and refill it on reuse. The group labelled
 * "置顶" gets a different look in both row types. Each child row also lays out its tags horizontally
 * and drops those that would overflow the width left for them.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.table.MemoT;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.List;

public class NoteAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Index-aligned with children: both lists must have the same length, or the lookups by
     * groupPosition throw.
     */
    List<String> groups;
    List<List<MemoT>> children;
    View.OnClickListener listener;

    /**
     * Tag row width budget in pixels, computed lazily on the first child row and then reused; zero
     * means not yet computed.
     */
    int containerWidth, intervalWidth;

    public NoteAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces both lists by reference, with no copy, and calls notifyDataSetChanged so the list
     * re-queries counts and rows.
     */
    public void update(List<String> groups, List<List<MemoT>> children) {
        this.groups = groups;
        this.children = children;
        notifyDataSetChanged();
    }

    /**
     * Must be set before the rows are built, because getTagView attaches the listener when each
     * tag view is created.
     */
    public void setOnClickTag(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions within a group, which is consistent with hasStableIds returning
        // false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 until update has supplied a non-empty children list.
        return children != null && children.size() > 0 ? children.get(groupPosition).size() : 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The holder travels with the recycled row through setTag and getTag, so its views are
        // looked up only when a row is first inflated.
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_note_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Hides the connector line above the first note of each group and shows it for every later
        // note. It must be reset both ways because rows are reused.
        if (childPosition == 0) {
            holder.upUpLine.setVisibility(View.INVISIBLE);
        } else {
            holder.upUpLine.setVisibility(View.VISIBLE);
        }

        // Rows under the "置顶" group hide the side bar, use a white background and a blue title.
        // Every other group restores the bar, the background image and a gray title.
        if (groups.get(groupPosition).equals("置顶")) {
            holder.barLayout.setVisibility(View.INVISIBLE);
            holder.containerLayout.setBackgroundResource(R.color.white);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.common_style_blue));
        } else {
            holder.barLayout.setVisibility(View.VISIBLE);
            holder.containerLayout.setBackgroundResource(R.mipmap.note_item_child_bg);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_3));
        }

        MemoT bean = children.get(groupPosition).get(childPosition);

        // The image view is collapsed when there is no picture URL, so a recycled row never shows
        // an earlier note's picture.
        if (!TextUtils.isEmpty(bean.PicUrl)) {
            holder.iconView.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadIcon(context, bean.PicUrl, R.mipmap.item_gallery_default_error, holder.iconView);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }

        holder.dayView.setText(bean.Day);
        holder.timeView.setText(bean.Time);
        holder.weekView.setText(bean.Week);
        holder.titleView.setText(bean.Summary);
        // Sets an empty string instead of a null or empty Content.
        holder.contentView.setText(TextUtils.isEmpty(bean.Content) ? "" : bean.Content);

        // Tag views are created anew on every bind, so the old ones are removed first.
        holder.tagContainer.removeAllViews();
        if (containerWidth == 0) {
            // Available width is the screen width minus 92dp. Tags are spaced 10dp apart, which
            // matches the start margin getTagView applies.
            containerWidth = ScreenUtils.screenWidth(context) - ScreenUtils.dp2px(context, 92);
            intervalWidth = ScreenUtils.dp2px(context, 10);
        }
        int viewWidth = 0;
        if (bean.Tags != null) {
            for (int i = 0; i < bean.Tags.size(); i++) {
                TextView textView = getTagView(bean.Tags.get(i).TagName, i);
                textView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int w = textView.getMeasuredWidth();
                // A tag is kept only if it fits with one interval to spare. For example, with
                // containerWidth 300 and interval 10, tags 100, 120 and 90 wide go as follows:
                // 0+100+10<300 adds the first, 100+120+10<300 adds the second, and 230+90+10 is
                // not below 300, so the third is skipped. The loop still tries every remaining
                // tag.
                if ((viewWidth + w + intervalWidth) < containerWidth) {
                    holder.tagContainer.addView(textView);
                    // The running width counts an interval only for tags after index 0.
                    viewWidth += w + (i == 0 ? 0 : intervalWidth);
                }
            }
        }

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // Zero before update or for an empty list.
        return groups != null && groups.size() > 0 ? groups.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_note_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The "置顶" header collapses both its divider and its label, so that group's notes appear
        // with no visible header.
        if (groups.get(groupPosition).equals("置顶")) {
            holder.intervalView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.GONE);
        } else {
            holder.intervalView.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.VISIBLE);
        }
        // The label text is set even when it is hidden.
        holder.textView.setText(groups.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class GroupViewHolder {
        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.item_note_group_interval)
        View intervalView;
        @Bind(R.id.item_note_group_text)
        TextView textView;
    }

    public class ChildViewHolder {
        /**
         * Plain public slots that hold positions; bind does not fill them.
         */
        public int groupPosition;
        public int childPosition;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.item_note_child_up_up_bar)
        View upUpLine;
        @Bind(R.id.item_note_child_bar_layout)
        LinearLayout barLayout;
        @Bind(R.id.item_note_child_container)
        LinearLayout containerLayout;
        @Bind(R.id.item_note_child_day)
        TextView dayView;
        @Bind(R.id.item_note_child_time)
        TextView timeView;
        @Bind(R.id.item_note_child_week)
        TextView weekView;
        @Bind(R.id.item_note_child_title)
        TextView titleView;
        @Bind(R.id.item_note_child_content)
        TextView contentView;
        @Bind(R.id.item_note_child_icon)
        ImageView iconView;
        @Bind(R.id.item_note_child_tag_container)
        LinearLayout tagContainer;
    }

    /**
     * Builds one tag chip: wrap-content size, a 10dp start margin for every index but 0, 4dp by
     * 1dp padding and 12sp text.
     */
    private TextView getTagView(String tagName, int position) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position != 0) {
            params.setMarginStart(ScreenUtils.dp2px(context, 10));
        }
        textView.setLayoutParams(params);
        textView.setBackgroundResource(R.drawable.shape_rect_gray_and_small_corners);
        textView.setPadding(ScreenUtils.dp2px(context, 4), ScreenUtils.dp2px(context, 1), ScreenUtils.dp2px(context, 4), ScreenUtils.dp2px(context, 1));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setText(tagName);
        // The tag name is stored as the view's tag, so the shared click listener can tell which
        // tag was tapped.
        textView.setTag(tagName);
        textView.setOnClickListener(listener);
        return textView;
    }
}
