/*
 * Feeds a list with one knowledge-base listing: every folder of a KnowLedgeResult first, then
 * every file, in one position range. setData records the folder count, and getCount, getItem,
 * isFold and getView all split positions at that count, so a result must pass through setData
 * before the list asks for rows. getView reuses rows through the ViewHolder stored as the row's
 * tag and switches between a folder group and a file group inside the same inflated row.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.knowledge.KnowLedgeResult;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.FileFormatUtil;

public class KnowledgeItemAdapter extends BaseAdapter
{
    private Context context;

    private KnowLedgeResult knowLedgeResult;

    /**
     * Number of folders in the current result and the boundary between folder positions and file
     * positions; 0 when Folders is null.
     */
    private int mFolders;

    public KnowledgeItemAdapter(Context context, KnowLedgeResult knowLedgeResult)
    {
        this.context = context;
        setData(knowLedgeResult);
    }

    public void setData(KnowLedgeResult knowLedgeResult)
    {
        this.knowLedgeResult = knowLedgeResult;
        if (knowLedgeResult.Folders != null)
        {
            this.mFolders = knowLedgeResult.Folders.size();
        }
        else
        {
            this.mFolders = 0;
        }
    }

    /**
     * A position is a folder exactly when it lies below the folder count: with 3 folders,
     * positions 0 to 2 are folders and 3 onward are files.
     */
    public boolean isFold(int position)
    {
        return mFolders > position;
    }

    @Override
    public int getCount()
    {
        return mFolders + (knowLedgeResult.Files == null ? 0 : knowLedgeResult.Files.size());
    }

    @Override
    public Object getItem(int position)
    {
        // File positions are shifted by the folder count, so with 3 folders position 5 reads
        // Files.get(2).
        return mFolders > position ? knowLedgeResult.Folders.get(position) : knowLedgeResult.Files.get(position - mFolders);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        if (convertView != null)
        {
            holder = (ViewHolder)convertView.getTag();
        }
        else
        {
            // Inflates against the parent for layout parameters without attaching, because the
            // list attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_knowledge, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }

        // Both groups live in one row, so each branch hides the other group; when the item is null
        // a recycled row keeps the visibility and texts it had before.
        if (mFolders > position)
        {
            KnowLedgeResult data = (KnowLedgeResult)getItem(position);

            if (data != null)
            {
                holder.file_layout.setVisibility(View.GONE);
                holder.fold_layout.setVisibility(View.VISIBLE);

                holder.txt_Name.setText(data.FolderName);
            }
        }
        else
        {
            KnowLedgeResult.KnowLedgeFiles data = (KnowLedgeResult.KnowLedgeFiles)getItem(position);

            if (data != null)
            {
                holder.file_layout.setVisibility(View.VISIBLE);
                holder.fold_layout.setVisibility(View.GONE);

                holder.txt_file_name.setText(data.FileName);

                holder.txt_file_desc.setText(data.Remark);

                holder.txt_file_time.setText(DateFormatUtil.UTCtimeTranslateIMChat(data.CreateDate));

                // Appends the size in kilobytes with two decimals after a tab, so a FileSize of
                // 2048 reads 2.00k.
                holder.txt_file_time.append(String.format("\t大小:%.2fk", data.FileSize / 1024d));

                holder.txt_file_read.setText("阅读:" + data.ReadNum);

                holder.txt_file_down.setText("下载:" + data.DownLoadNum);

                holder.img_file_logo.setImageBitmap(FileFormatUtil.get().getCategoryFromPath(context, data.FilePath));
            }
        }

        return convertView;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind from the annotated ids so recycled rows
     * skip view lookups.
     */
    static class ViewHolder {

        @Bind(R.id.item_knowledge_file_layout)
        LinearLayout file_layout;

        @Bind(R.id.item_knowledge_fold_layout)
        LinearLayout fold_layout;

        @Bind(R.id.item_knowledge_fold_text)
        TextView txt_Name;

        @Bind(R.id.item_knowledge_file_logo)
        ImageView img_file_logo;

        @Bind(R.id.item_knowledge_file_name)
        TextView txt_file_name;

        @Bind(R.id.item_knowledge_file_desc)
        TextView txt_file_desc;

        @Bind(R.id.item_knowledge_file_time)
        TextView txt_file_time;

        @Bind(R.id.item_knowledge_file_num_read)
        TextView txt_file_read;

        @Bind(R.id.item_knowledge_file_num_down)
        TextView txt_file_down;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
