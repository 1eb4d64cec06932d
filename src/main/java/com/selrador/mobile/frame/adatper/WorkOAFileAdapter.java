/*
 * Shows an OA item's attachments as a short list, in which attachments of the same kind collapse
 * into one row. update turns the raw OAAttachmentBean list into Model rows through
 * processAttachment, which counts the grouped types per type and keeps each form entry as its own
 * row. getView then chooses the icon, title, detail text and click behaviour by MediaType.
 * Form-row clicks and delete taps go to the OnItemListener, and picker rows call
 * ReplyGridViewUtils. The style must be set before update, because the grouping reads it.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyGridViewUtils;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;
import com.selrador.mobile.utiltools.systemutils.AudioSoundUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkOAFileAdapter extends BaseAdapter {

    private Context context;
    private List<Model> data;
    /**
     * Used to look up the form template for form rows. It defaults to the current user's company
     * and can be overridden with setCompanyID.
     */
    private int companyID;
    /**
     * Read by processAttachment: the value 15 drops attachments of types 6, 7 and 8.
     */
    private int mStyle;
    private OnItemListener listener;
    /**
     * Opens the pickers for types 6, 7 and 8; while it is null, those rows do nothing when tapped.
     */
    private ReplyGridViewUtils replyGridViewUtils;

    public WorkOAFileAdapter(Context context) {
        this.context = context;
        companyID = UserConfig.getInstance().getCompanyConfig().getCompanyID();
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public void setReplyNoSentUtils(ReplyGridViewUtils replyGridViewUtils) {
        this.replyGridViewUtils = replyGridViewUtils;
    }

    /**
     * A null list keeps the current rows, but the list is still told to redraw. Rows are rebuilt
     * from scratch each time, so earlier counts never carry over.
     */
    public void update(List<OAAttachmentBean> data) {
        if (data != null) {
            this.data = processAttachment(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Model getItem(int position) {
        // The position is expected to lie within 0..getCount()-1; a null or empty list gives null.
        return data != null && data.size() > 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_oa_file, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final Model model = getItem(position);
        // A recycled row may have had its detail hidden by a form row, so the detail is made
        // visible again before the switch decides.
        holder.detailView.setVisibility(View.VISIBLE);
        switch (model.MediaType) {
            case 100:
                holder.detailView.setVisibility(View.GONE);
                holder.titleView.setText(model.Name);
                // formID is parsed as an integer, so it must hold a number; form 33001 always gets
                // the fixed performance icon.
                if (Integer.parseInt(model.formID) == 33001) {
                    //绩效的固定图标
                    Glide.with(context)
                            .load(R.mipmap.icon_score)
                            .error(R.mipmap.frg_work_home_icon_failed) // 5、加载出错显示的图片
                            .centerCrop()
                            //6、缩放
                            .into(holder.iconView);
                } else {
                    // Other forms look up their template for this company. If getOAIcon returns
                    // -1, the icon falls back to the one for the template's image index; with no
                    // template at all, the failed icon is shown.
                    WorkHomeUIBean.WorkModuleBean mBean = WorkOAData.get().getTemplateByFormID(companyID, 0, model.formID);

                    if (mBean != null) {
                        int objectDraw = OAHelpUtils.getOAIcon(mBean.ModuleType, mBean.OAOrderType, mBean.ProjectID, mBean.ImageIndex, mBean.ItemType, 0, 0);
                        Glide.with(context)
                                .load(objectDraw != -1 ? objectDraw : OAHelpUtils.getIconByImageIndex(mBean.ImageIndex))

                                .error(R.mipmap.frg_work_home_icon_failed) // 5、加载出错显示的图片
                                .centerCrop()
                                //6、缩放
                                .into(holder.iconView);
                    } else {
                        holder.iconView.setImageResource(R.mipmap.frg_work_home_icon_failed);
                    }
                }
                // Only form rows report clicks to the listener, passing the row position and its
                // Model.
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, model);
                        }
                    }
                });
                break;
            case 2:
                holder.iconView.setImageResource(R.mipmap.icon_voice1);
                holder.titleView.setText(context.getString(R.string.oa_work_voice));
                // PlayTime comes from the first voice attachment found, because grouping keeps
                // only the first attachment's values.
                holder.detailView.setText("总时长" + model.PlayTime + "秒");

                // The holder is copied to a final local so that the click handler can reach the
                // icon used by playback.
                final ViewHolder holder1 = holder;
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVoice(holder1.iconView, model.localPath);
                    }
                });
                break;
            case 4:
                holder.iconView.setImageResource(R.mipmap.icon_file);
                holder.titleView.setText(context.getString(R.string.oa_work_file));
                // Size is the grouped count; for example, three file attachments give one row
                // reading 已选3个文件.
                holder.detailView.setText("已选" + model.Size + "个文件");

                // Clears any handler left on a recycled row, so file rows do nothing when tapped.
                holder.contentView.setOnClickListener(null);

                break;
            case 6:
                holder.iconView.setImageResource(R.mipmap.work_accessory_partner);
                holder.titleView.setText(context.getString(R.string.oa_work_accessory_partner));
                holder.detailView.setText("已选" + model.Size + "个伙伴");

                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (replyGridViewUtils != null) {
                            replyGridViewUtils.openCRMSelectClient();
                        }
                    }
                });
                break;
            case 7:
                holder.iconView.setImageResource(R.mipmap.work_accessory_contacts);
                holder.titleView.setText(context.getString(R.string.oa_work_accessory_contacts));
                holder.detailView.setText("已选" + model.Size + "个联系人");

                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (replyGridViewUtils != null) {
                            replyGridViewUtils.openCRMSelectContact();
                        }
                    }
                });

                break;
            case 8:
                holder.iconView.setImageResource(R.mipmap.icon_project);
                holder.titleView.setText(context.getString(R.string.oa_work_accessory_project));
                holder.detailView.setText("已选" + model.Size + "个项目");

                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (replyGridViewUtils != null) {
                            replyGridViewUtils.openCRMSelectProject();
                        }
                    }
                });
                break;
        }
        // Form rows cannot be deleted here. For the other rows, the delete button carries the
        // media type, so onItemDelete receives the type of the whole group rather than a position.
        holder.deleteView.setVisibility(model.MediaType == 100 ? View.GONE : View.VISIBLE);
        holder.deleteView.setTag(model.MediaType);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemDelete((Integer) v.getTag());
                }
            }
        });
        return convertView;
    }

    /**
     * =========================数据处理方法===========================================
     */

    /**
     * 数据处理
     */
    private List<Model> processAttachment(List<OAAttachmentBean> data) {
        // Rows appear in the order in which each type is first met. For example, voice, file,
        // voice, form A, file, form B gives four rows: voice with Size 2, file with Size 2, form A
        // and form B.
        List<Model> newData = new ArrayList<>();
        for (OAAttachmentBean ahb : data) {
            switch (ahb.MediaType) {
                case 4:
                case 2:
                    // Only the first attachment of a type supplies localPath and PlayTime; later
                    // ones just raise Size.
                    Model info = getModelByType(newData, ahb.MediaType);
                    if (info == null) {
                        info = new Model(ahb.MediaType, ahb.localPath, 1, ahb.PlayTime);
                        newData.add(info);
                    } else {
                        info.Size++;
                    }
                    break;
                case 6:
                case 7:
                case 8:
                    // This break leaves the switch, so with style 15 these attachments produce no
                    // row.
                    if (mStyle == 15) {
                        //禁止选择
                        break;
                    } else {
                        Model info2 = getModelByType(newData, ahb.MediaType);
                        if (info2 == null) {
                            info2 = new Model(ahb.MediaType, ahb.localPath, 1, ahb.PlayTime);
                            newData.add(info2);
                        } else {
                            info2.Size++;
                        }
                        break;
                    }
                // Each form entry gets its own row and is never merged; MediaType values not
                // listed in this switch are dropped.
                case 100:
                    Model model = new Model(ahb.MediaType, ahb.FileName, ahb.formID, ahb.dataSource);
                    newData.add(model);
                    break;
            }
        }
        return newData;
    }

    /**
     * 播放音频
     */
    private void playVoice(ImageView iconView, String path) {
        // Sets the audio animation drawable as the icon's background, then passes the path, the
        // icon and the context to AudioSoundUtil to start playback.
        iconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.anim_audio_list2));
        AudioSoundUtil.getInstance().startMedia(path, 2, iconView, context);
    }

    /**
     * Returns the first Model with the given type, or null; grouping keeps at most one Model per
     * grouped type, so the first match is the only one.
     */
    private Model getModelByType(List<Model> data, int type) {
        for (Model m : data) {
            if (m.MediaType == type) {
                return m;
            }
        }
        return null;
    }

    /**
     * =========================接口===========================================
     */
    public interface OnItemListener {
        /**
         * Called only for form rows (type 100), with the row position and its Model.
         */
        void onItemClick(int position, Model bean);

        /**
         * Receives the media type of the row whose delete button was tapped, not the row's
         * position.
         */
        void onItemDelete(int MediaType);
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 灵活的数据实体
     */
    public static class Model {
        /**
         * Always one of the types processAttachment keeps: 2, 4, 6, 7, 8 or 100; getView chooses
         * the row's look by it.
         */
        public int MediaType;
        public String localPath;
        /**
         * The number of attachments merged into the row: it starts at 1 for grouped types and
         * stays 0 for form rows.
         */
        public int Size;
        public int PlayTime;//音频时长

        public String Name;
        public String formID;
        public String dataSource;

        /**
         * Used for grouped types; Name, formID and dataSource stay null.
         */
        public Model(int mediaType, String localPath, int size, int playTime) {
            MediaType = mediaType;
            this.localPath = localPath;
            Size = size;
            PlayTime = playTime;
        }

        /**
         * Used for form rows; localPath stays null, and Size and PlayTime stay 0.
         */
        public Model(int mediaType, String name, String formID, String dataSource) {
            MediaType = mediaType;
            Name = name;
            this.formID = formID;
            this.dataSource = dataSource;
        }
    }
}
