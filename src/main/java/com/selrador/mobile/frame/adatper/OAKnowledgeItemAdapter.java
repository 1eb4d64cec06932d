/*
 * Presents one knowledge-base level as a single list, with folders first and files after them.
 * mFolderNumber marks where the folders end, and getCount, getItem, isFold and getView all split
 * positions at that point. getView then shows either the folder part or the file part of the same
 * row layout. setData loads a new level, while setFiles appends more files and hides the folders
 * from then on.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.TextUtils;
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
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.ioutils.FileFormatUtil;

import java.util.List;

public class OAKnowledgeItemAdapter extends BaseAdapter {
    /**
     * The number of leading positions that are folders; every position from here on indexes Files.
     */
    private int mFolderNumber;
    private Context context;
    private OAKnowledgeBean knowledgeBean;

    public OAKnowledgeItemAdapter(Context context, OAKnowledgeBean knowledgeBean) {
        this.context = context;
        if (knowledgeBean != null) {
            setData(knowledgeBean);
        } else {
            this.knowledgeBean = new OAKnowledgeBean();
        }
    }

    /**
     * Expects a non-null bean, and a null Folders list counts as zero folders.
     */
    public void setData(OAKnowledgeBean knowledgeBean) {
        this.knowledgeBean = knowledgeBean;
        if (knowledgeBean.Folders != null) {
            mFolderNumber = knowledgeBean.Folders.size();
        } else {
            mFolderNumber = 0;
        }
    }

    /**
     * Appends to the current Files list and then sets the folder count to zero. After this call
     * only files are listed, and positions index Files directly.
     */
    public void setFiles(List<OAKnowledgeBean.FilesBean> files) {
        knowledgeBean.Files.addAll(files);
        mFolderNumber = 0;
    }

    public boolean isFold(int position) {
        return mFolderNumber > position;
    }

    @Override
    public int getCount() {
        // With 2 folders and 3 files the count is 5, and a null Files list adds nothing.
        return mFolderNumber + (knowledgeBean.Files == null ? 0 : knowledgeBean.Files.size());
    }

    @Override
    public Object getItem(int position) {
        // With 2 folders, position 3 returns Files.get(1).
        if (mFolderNumber > position) {
            return knowledgeBean.Folders.get(position);
        }
        return knowledgeBean.Files.get(position - mFolderNumber);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oa_knowledge, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Each branch sets the visibility of both layouts, since a recycled row may have last
        // shown the other kind.
        if (mFolderNumber > position) {
            OAKnowledgeBean.FoldersBean foldData = (OAKnowledgeBean.FoldersBean) getItem(position);
            if (foldData != null) {
                holder.file_layout.setVisibility(View.GONE);
                holder.fold_layout.setVisibility(View.VISIBLE);
                holder.txt_Name.setText(foldData.FolderName);
            }
        } else {
            OAKnowledgeBean.FilesBean fileData = (OAKnowledgeBean.FilesBean) getItem(position);
            if (fileData != null) {
                holder.file_layout.setVisibility(View.VISIBLE);
                holder.fold_layout.setVisibility(View.GONE);
                holder.txt_file_name.setText(fileData.FileName);
                // An empty or null remark shows a fixed placeholder text instead.
                holder.txt_file_desc.setText(TextUtils.isEmpty(fileData.Remark) ? "未描述" : fileData.Remark);
                holder.txt_file_time.setText(DateFormatUtils.getTimeSinceNow(fileData.CreateDate));
                // The size is shown in kilobytes with two decimals and appended after the relative
                // creation time, separated by a tab. For example, a FileSize of 2048 gives 2.00k.
                holder.txt_file_time.append(String.format("\t大小:%.2fk", fileData.FileSize / 1024.0));
                holder.txt_file_read.setText("阅读:" + fileData.ReadNum);
                holder.txt_file_down.setText("下载:" + fileData.DownLoadNum);
                // The logo bitmap comes from FileFormatUtil, which is given the file's path.
                holder.img_file_logo.setImageBitmap(FileFormatUtil.get().getCategoryFromPath(context, fileData.FilePath));
            }
        }

        return convertView;
    }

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

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
