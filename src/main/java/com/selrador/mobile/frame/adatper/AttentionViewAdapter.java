/*
 * Feeds a list of followed users grouped by the first character of each entry's FirstPinYin, and
 * serves as a SectionIndexer whose section number is that character's code. getView calls
 * getSectionForPosition and getPositionForSection to decide whether a row opens a group, which
 * shows the header and top line. It also checks whether the next row leaves the group, which picks
 * the bottom line style. Callers fill the shared list with setData, extend it with addList and
 * empty it with clear, while setKey supplies the search text used to color names.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.attention.AttentionList;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;

import java.util.List;

public class AttentionViewAdapter extends BaseAdapter implements SectionIndexer
{
    private Context context;
    /**
     * Public and also returned by getList, so outside code can change rows directly and must then
     * call notifyDataSetChanged itself.
     */
    public List<AttentionList.Result> list;
    private String key;

    public AttentionViewAdapter(Context context)
    {
        this.context = context;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setData(List<AttentionList.Result> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<AttentionList.Result> list)
    {
        if (null != list)
        {
            // Appends to the current list, so setData must first have supplied a non-null, mutable
            // list; a null argument is ignored without a refresh.
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }


    public List<AttentionList.Result> getList()
    {
        return list;
    }

    public void clear()
    {
        if(null!=list&&!list.isEmpty())
        {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return null == list ? 0 : list.size();
    }

    @Override
    public AttentionList.Result getItem(int position)
    {
        // Positions at or past the end give null instead of throwing, and a null list gives null
        // too.
        return (null == list || list.size() <= position) ? null : list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // Only new rows are inflated and bound; recycled rows reuse the holder stored in their
        // tag.
        if (view == null)
        {
            view = View.inflate(context, R.layout.item_attention_view, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) view.getTag();
        }
        AttentionList.Result user = getItem(position);
        int section = getSectionForPosition(position);
        // A row opens a group only when it is the first index with its letter. With letters A, A,
        // B, headers appear at rows 0 and 2, so rows of one letter must be adjacent or a later run
        // gets no header.
        if (position == getPositionForSection(section))
        {
            viewHolder.tvGroup.setVisibility(View.VISIBLE);
            viewHolder.tvGroup.setText(user.FirstPinYin);

        }
        else
        {
            viewHolder.tvGroup.setVisibility(View.GONE);
        }
        // Bottom line type 1 ends a group and type 2 sits inside one. The last row gets 1, and the
        // check below overrides earlier rows by comparing with the next row's letter: with A, A,
        // B, rows 0, 1 and 2 get 2, 1 and 1.
        if (position == list.size() - 1)
        {
            viewHolder.commonItemView.setBottomLineType(1);
        }
        else
        {
            viewHolder.commonItemView.setBottomLineType(2);
        }

        if (position < list.size() - 1)
        {
            if (getSectionForPosition(position) == getSectionForPosition(position + 1))
            {
                viewHolder.commonItemView.setBottomLineType(2);

            }
            else
            {
                viewHolder.commonItemView.setBottomLineType(1);
            }
        }
        // Rows that open a group get top line type 1 and all others 0, matching whether the header
        // is shown above.
        if (position == getPositionForSection(section))
        {
            viewHolder.commonItemView.setTopLineType(1);
        }
        else
        {
            viewHolder.commonItemView.setTopLineType(0);
        }
        viewHolder.commonItemView.setCircularIconUrl(user.IconUrl, R.mipmap.user_default_icon);
        viewHolder.commonItemView.setLeftTextString(user.UserName);

        // Applies the current search key to the name view after its text has been set for this
        // row.
        SearchViewUtils.changeNameStrColor(viewHolder.commonItemView.tvLeftName, user.UserName, key);
        return view;
    }

    @Override
    public Object[] getSections()
    {

        return null;

    }

    @Override
    public int getPositionForSection(int sectionIndex)
    {
        // Linear scan comparing each entry's first character code with sectionIndex. It returns
        // the first match, or -1 when no entry has that letter, and getView runs it for every
        // bound row.
        for (int i = 0; i < getCount(); i++)
        {
            if (list.get(i).FirstPinYin.charAt(0) == sectionIndex)
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position)
    {
        // Returns the first character as an int, so 'A' gives 65, which is the value
        // getPositionForSection expects; an empty or null list gives 0.
        char firstChar = 0;
        if (null != list && !list.isEmpty())
        {
            firstChar = list.get(position).FirstPinYin.charAt(0);
        }

        return firstChar;
    }


    public class ViewHolder
    {
        @Bind(R.id.item_attention_view_tv_group)
        TextView tvGroup;

        @Bind(R.id.item_attention_view_common_item_view)
        CommonItemView commonItemView;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
