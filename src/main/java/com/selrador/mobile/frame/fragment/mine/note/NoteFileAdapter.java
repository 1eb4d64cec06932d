/*
 * Lists a note's voice and file attachments. update converts OAAttachmentBean objects into Model
 * rows. getView fills recycled rows: tapping a voice row plays its audio, and tapping a file row
 * reports to the listener. Each row's delete control notifies the listener and drops that row from
 * data. data stays null until the first non-null update, and getCount reports zero until then.
 */
package com.selrador.mobile.frame.fragment.mine.note;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.systemutils.AudioSoundUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 文件内容适配器
 */
public class NoteFileAdapter extends BaseAdapter{

    private Context context;
    private List<Model> data;
    private OnItemListener listener;

    public NoteFileAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新数据源
     */
    public void update(List<OAAttachmentBean> data){
        // A null argument keeps the current rows but still triggers a refresh.
        if(data != null){
            this.data = processAttachment(data);
        }
        notifyDataSetChanged();
    }

    @Override public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override public Model getItem(int position) {
        // Gives null when data is null or empty; otherwise the Model at that position.
        return (data != null && data.size() > 0) ? data.get(position) : null;
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Recycled rows reuse the holder stored in their tag; new rows inflate item_work_oa_file
        // and store a fresh holder in the tag.
        if(convertView!= null){
            holder = (ViewHolder) convertView.getTag();
        }else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_oa_file, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final Model model = getItem(position);
        holder.detailView.setVisibility(View.VISIBLE);
        holder.line.setVisibility(View.VISIBLE);
        switch (model.MediaType){
            case 2:
                holder.iconView.setImageResource(R.mipmap.icon_voice1);
                holder.titleView.setText(context.getString(R.string.oa_work_voice));
                // For example, PlayTime 12 shows as 总时长12秒.
                holder.detailView.setText("总时长"+model.PlayTime+"秒");
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the download link when it is non-empty and the local path
                        // otherwise. Voice rows built by processAttachment keep their source in
                        // localPath and leave Downloadlink null, so this falls back to localPath.
                        playVoice(holder.iconView, TextUtils.isEmpty(model.Downloadlink) ? model.localPath : model.Downloadlink);
                    }
                });
                break;
            case 4:
                holder.iconView.setImageResource(R.mipmap.icon_file);
                holder.titleView.setText(model.FileName);
                // Size text comes from FileSide when non-zero, otherwise from the local file's
                // length, otherwise blank. For example, FileSide 0 with a local path measures
                // File.length(), which is 0 for a file that does not exist.
                if(model.FileSide != 0){
                    holder.detailView.setText(FileUtils.convertStorage(model.FileSide));
                }else {
                    if(!TextUtils.isEmpty(model.localPath)){
                        holder.detailView.setText(FileUtils.convertStorage(new File(model.localPath).length()));
                    }else{
                        holder.detailView.setText("");
                    }
                }
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onItemClick(position,model);
                        }
                    }
                });
                break;
        }
        holder.deleteView.setVisibility(model.MediaType == 100 ? View.GONE : View.VISIBLE);
        // The media type rides in the view tag, so the delete handler reads it back from the
        // clicked view.
        holder.deleteView.setTag(model.MediaType);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onItemDelete((Integer) v.getTag(),model);
                // Removes the Model captured at bind time rather than the position. Model does not
                // override equals, so the same object is found even if earlier rows were deleted
                // and positions shifted.
                data.remove(model);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


    /**
     * 用于处理接口传过来的下载地址
     */
    private List<Model> processAttachment(List<OAAttachmentBean> data) {
        List<Model> list = new ArrayList<>();
        for (OAAttachmentBean bean : data) {
            switch (bean.MediaType) {
                case 2://语音
                    Model model;
                    if (!TextUtils.isEmpty(bean.DownLoadLink)) {
                        model = new Model(bean.MediaType, context.getString(R.string.oa_work_voice), bean.DownLoadLink, bean.PlayTime);
                    } else {
                        model = new Model(bean.MediaType, context.getString(R.string.oa_work_voice), bean.localPath, bean.PlayTime);
                    }
                    if(list.size() > 0){
                        list.add(0,model);
                    }else{
                        list.add(model);
                    }
                    break;
                case 4://文件
                    if (!TextUtils.isEmpty(bean.DownLoadLink)) {
                        model = new Model(bean.MediaType, bean.FileName, bean.FileSize, bean.DownLoadLink, bean.PlayTime);
                    } else {
                        model = new Model(bean.MediaType, bean.FileName, bean.localPath,bean.PlayTime);
                    }
                    list.add(model);
                    break;
            }
        }
        return list;
    }

    static class ViewHolder{
        @Bind(R.id.item_work_oa_file_content)
        LinearLayout contentView;
        @Bind(R.id.item_work_oa_file_icon)
        ImageView iconView;
        @Bind(R.id.item_work_oa_file_delete)
        RelativeLayout deleteView;
        @Bind(R.id.item_work_oa_file_title)
        TextView titleView;
        @Bind(R.id.item_work_oa_file_detail)
        TextView detailView;
        @Bind(R.id.item_work_oa_file_divHeight)
        View line;

        ViewHolder(View v){
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Each constructor leaves the fields it does not take at null or 0: the size constructor
     * leaves localPath null, and the path constructor leaves Downloadlink null and FileSide 0.
     */
    public static class Model{

        public int MediaType;
        public String FileName;
        public String localPath;
        public long FileSide;
        public int PlayTime;
        public String Downloadlink;

        public Model(int mediaType, String fileName, long fileSide,String Downloadlink, int PlayTime) {
            MediaType = mediaType;
            FileName = fileName;
            FileSide = fileSide;
            this.PlayTime = PlayTime;
            this.Downloadlink = Downloadlink;
        }

        public Model(int mediaType, String fileName, String path, int PlayTime) {
            MediaType = mediaType;
            FileName = fileName;
            this.localPath = path;
            this.PlayTime = PlayTime;
        }
    }

    /**
     * 播放声音
     */
    private void playVoice(ImageView v,String path){
        // Puts the audio animation drawable behind the icon before handing the path, the icon and
        // the context to AudioSoundUtil.
        v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.anim_audio_list2));
        AudioSoundUtil.getInstance().startMedia(path, 2, v,context);
    }

    public void setListener(OnItemListener deleteListener) {
        this.listener = deleteListener;
    }

    /**
     * onItemDelete receives the MediaType read from the delete view's tag; onItemClick fires only
     * for file rows, with the row position at bind time.
     */
    public interface OnItemListener{
        void onItemDelete(int type,Model model);
        void onItemClick(int position,Model model);
    }
}
