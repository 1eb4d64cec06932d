/*
 * Shows a list of comment messages, one row per OAMasterEntity, with avatar, name, emoji-rendered
 * text, time with an optional device name, and an unread marker. An edit mode, switched by
 * setIsEditSelect, hides the unread marker and shows a checkbox whose state is written straight
 * into each entity's isSelect flag. setIsSelectAll sets that flag on every entity, and getSelectID
 * collects the chosen IDs as a JSON array string. These setters change state only, so the caller
 * must refresh the list for rows to redraw. Row clicks go to one shared listener that reads the
 * row index from the R.id.child_position tag.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.JsonArray;
import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseExpressionUtil;

import java.util.List;

public class CommentDetailAdapter extends ArrayAdapter<OAMasterEntity> {

    private Context context;
    /**
     * The list passed to the constructor, which the select-all and ID loops walk.
     */
    private List<OAMasterEntity> oaMasterEntities;
    private View.OnClickListener onClickListener;
    /**
     * When true, rows show checkboxes instead of unread markers; getView reads it on each bind.
     */
    private boolean isEditSelect = false;

    public CommentDetailAdapter(Context context, List<OAMasterEntity> oaMasterEntities) {
        super(context, android.R.layout.simple_list_item_1, oaMasterEntities);
        this.context = context;
        this.oaMasterEntities = oaMasterEntities;
    }

    public void setListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setIsEditSelect(boolean isSelect) {
        this.isEditSelect = isSelect;
    }

    public void setIsSelectAll(boolean isSelect) {
        for (OAMasterEntity oaMasterEntity : oaMasterEntities) {
            oaMasterEntity.isSelect = isSelect;
        }
    }

    /**
     * Joins the IDs of every selected entry into a JSON array string; with isAll false, only
     * unread entries (IsRead 0) count. Example: A selected and read, B selected and unread, and C
     * not selected give [A,B] for true and [B] for false; with no selection the result is [].
     */
    public String getSelectID(boolean isAll) {
        JsonArray jsonArray = new JsonArray();
        for (OAMasterEntity oaMasterEntity : oaMasterEntities) {
            if (oaMasterEntity.isSelect) {
                if (isAll) {
                    jsonArray.add(oaMasterEntity.ID);
                } else {
                    if (oaMasterEntity.IsRead == 0) {
                        jsonArray.add(oaMasterEntity.ID);
                    }
                }
            }
        }
        return jsonArray.toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comm_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final OAMasterEntity oaMasterEntity = getItem(position);
        if (oaMasterEntity != null) {
            if (onClickListener != null) {
                // The position is tagged on both views so the one shared listener can tell which
                // row was tapped. The listener is attached only once it has been set, so rows
                // bound earlier get it only when they are rebound.
                holder.rlContent.setTag(R.id.child_position, position);
                holder.rlContent.setOnClickListener(onClickListener);
                holder.txtContent.setTag(R.id.child_position, position);
                holder.txtContent.setOnClickListener(onClickListener);
            }
            UserImage.setUserImage(holder.imgIcon, oaMasterEntity.UserSign);
            holder.txtname.setText(oaMasterEntity.UserName);
            // Clears text a recycled row may still hold, so an entry with empty MsgText shows
            // nothing.
            holder.txtContent.setText("");
            if (!TextUtils.isEmpty(oaMasterEntity.MsgText)) {
                SpannableString contentSpan = ImParseExpressionUtil
                        .getEmojiSpan(context, oaMasterEntity.MsgText);
                ViewTool.appendAtUser(holder.txtContent, oaMasterEntity.MsgText, contentSpan);
            }
            ViewTool.setText(holder.txtTime, oaMasterEntity.CreateDate);

            // Appended after the date is set, so the device label follows the date.
            if (!TextUtils.isEmpty(oaMasterEntity.DeviceName)) {
                holder.txtTime.append("，来自" + oaMasterEntity.DeviceName);
            }

            // The unread marker is hidden in edit mode, where the checkbox takes its place.
            if (oaMasterEntity.IsRead == 0 && !isEditSelect) {
                holder.vIsRead.setVisibility(View.VISIBLE);
            } else {
                holder.vIsRead.setVisibility(View.GONE);
            }

            // A new listener is attached before the setChecked calls below, so a recycled checkbox
            // no longer writes into the previous row's entity; setChecked then only writes this
            // entity's own value back to it.
            holder.cbIsSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    oaMasterEntity.isSelect = isChecked;
                }
            });

            if (isEditSelect) {
                holder.cbIsSelect.setVisibility(View.VISIBLE);
                if (oaMasterEntity.isSelect) {
                    holder.cbIsSelect.setChecked(true);
                } else {
                    holder.cbIsSelect.setChecked(false);
                }
            } else {
                holder.cbIsSelect.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Caches the row's views once per inflated row, so rebinding skips findViewById.
     */
    static class ViewHolder {
        ImageView imgIcon;
        SpdTextView txtname;
        SpdTextView txtContent;
        SpdTextView txtTime;
        View vIsRead;
        CheckBox cbIsSelect;
        RelativeLayout rlContent;

        public ViewHolder(View convertView) {
            imgIcon = convertView.findViewById(R.id.item_comm_detail_avater);
            txtname = convertView.findViewById(R.id.item_comm_detail_name);
            txtContent = convertView.findViewById(R.id.item_comm_detail_content);
            txtTime = convertView.findViewById(R.id.item_comm_detail_time);
            vIsRead = convertView.findViewById(R.id.item_comm_detail_new);
            cbIsSelect = convertView.findViewById(R.id.item_comm_detail_select);
            rlContent = convertView.findViewById(R.id.item_comm_detail_ly);
        }
    }
}
