/*
 * Fills a ListView with file rows from a list of IMTribeFile.FileResultBean and reports two user
 * actions back to listeners. setData replaces the held list and mode flags, and
 * notifyDataSetChanged then makes the list call getView again for each row. getView has two modes
 * chosen by isShowadd. Without it, every row is a file with a select mark, and isShutdown swaps
 * that mark for the tv_client_shut view. With it, the last row becomes an add-file entry and the
 * others are file rows. Taps on the add entry go to OnAddFileListener, and taps on tv_client_shut
 * go to OnCrmShutChildListener with the row position.
 */
package com.selrador.mobile.zoo.spdmessage.adapter;

import android.content.Context;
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
import com.selrador.mobile.module.internet.im.IMTribeFile;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageSelectFileAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter owns this list: setData copies the elements in, so later changes to the caller's
     * list are not seen, while getUsersBeanlist hands out this same live list.
     */
    private List<IMTribeFile.FileResultBean> usersBeanlist = new ArrayList<>();
    public MessageSelectFileAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both flags start false; the two-argument setData changes only isShowadd, so isShutdown keeps
     * whatever the last three-argument call set.
     */
    boolean isShowadd = false;
    boolean isShutdown = false;

    /**
     * usersBeanlists must not be null, because addAll would throw after the list has already been
     * cleared.
     */
    public void setData(List<IMTribeFile.FileResultBean> usersBeanlists, boolean isShowadds) {
        this.isShowadd = isShowadds;
        this.usersBeanlist.clear();
        this.usersBeanlist.addAll(usersBeanlists);
        notifyDataSetChanged();
    }

    public void setData(List<IMTribeFile.FileResultBean> usersBeanlists, boolean isShowadds, boolean shutDown) {
        this.isShowadd = isShowadds;
        this.isShutdown = shutDown;
        this.usersBeanlist.clear();
        this.usersBeanlist.addAll(usersBeanlists);
        notifyDataSetChanged();
    }

    public List<IMTribeFile.FileResultBean> getUsersBeanlist() {
        return usersBeanlist;
    }

    @Override
    public int getCount() {
        return usersBeanlist == null ? 0 : usersBeanlist.size();
    }

    @Override
    public IMTribeFile.FileResultBean getItem(int position) {
        // Returns null once position reaches the list size; getView reads fields of the result
        // without a null check, so it relies on the list passing only positions below getCount.
        return usersBeanlist != null && usersBeanlist.size() > position ? usersBeanlist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when the list has no view to recycle; the holder is kept in
        // the view's tag so recycled rows skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_im_file_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final IMTribeFile.FileResultBean deptBean = getItem(position);

        // File-only mode, where every position, including the last, is drawn as a file row.
        if (!isShowadd) {
            if (deptBean.isSelect) {
                holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.check_oval_crook_bule_pressed));
            } else {
                holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.check_oval_crook_bule_normal));
            }
            if (deptBean.FilePath != null) {
                FileUtils.getCategoryFromPath(holder.file_item_type_image, deptBean.FilePath);
            }

            if (deptBean.FileName != null) {
                holder.file_item_name.setText(deptBean.FileName);
            }

            if (deptBean.SendUserName != null && deptBean.SendDate != null) {
                String mTime = DateFormatUtils.translateUTCToDate(deptBean.SendDate, "yyyy.MM.dd HH:mm:ss");
                // If FileSize is an integer type, a value of 2560 gives 2560*100/1024 = 250 by
                // integer division, and 250/100.0 = 2.5, so the line ends in "2.5k". The integer
                // step cuts the size to two decimal places before the division by 100.0.
                holder.file_item_type_content.setText(deptBean.SendUserName + " " + mTime + " " + deptBean.FileSize * 100L/1024L/100.0+"k");
            }

            // setOnClickListener replaces any listener left on a recycled row, so each bind ties
            // the shut view to this row's current position.
            if (isShutdown) {
                holder.img.setVisibility(View.GONE);
                holder.tv_client_shut.setVisibility(View.VISIBLE);
                holder.tv_client_shut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnCrmShutChildListener != null) {
                            mOnCrmShutChildListener.onShut(position);
                        }
                    }
                });

            } else {
                // Restores the select mark and hides the shut view, undoing the branch above when
                // a recycled row is reused with isShutdown off.
                holder.img.setVisibility(View.VISIBLE);
                holder.tv_client_shut.setVisibility(View.GONE);
            }
        }

        // In this mode getCount is still the list size, so the last list element stands in for the
        // add entry and none of its fields are read; callers must include one extra element for
        // it.
        if (isShowadd) {
            // the last row is the "add file" entry
            if (position == getCount() - 1) {
                // Hides the file content and shows the add entry. The file branch below reverses
                // both, so a recycled view shows the right one whichever row it lands on.
                holder.file_item_relativeLayout.setVisibility(View.GONE);
                holder.file_add.setVisibility(View.VISIBLE);
                holder.file_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (mOnAddFileListener != null) {
                            mOnAddFileListener.addFile();
                        }
                    }
                });

            } else {
                // Same file binding as file-only mode, but isShutdown is not consulted here, so
                // the shut view is not shown or hidden in this mode.
                if (deptBean.isSelect) {
                    holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.check_oval_crook_bule_pressed));
                } else {
                    holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.check_oval_crook_bule_normal));
                }
                if (deptBean.FilePath != null) {
                    FileUtils.getCategoryFromPath(holder.file_item_type_image, deptBean.FilePath);
                }
                if (deptBean.FileName != null) {
                    holder.file_item_name.setText(deptBean.FileName);

                }
                if (deptBean.SendUserName != null && deptBean.SendDate != null) {
                    String mTime = DateFormatUtils.translateUTCToDate(deptBean.SendDate, "yyyy.MM.dd HH:mm:ss");
                    holder.file_item_type_content.setText(deptBean.SendUserName + " " + mTime + " " + deptBean.FileSize * 100L/1024L/100.0+"k");
                }
                holder.file_item_relativeLayout.setVisibility(View.VISIBLE);
                holder.file_add.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    OnAddFileListener mOnAddFileListener;

    /**
     * Sets the listener for taps on the add entry; it may be null or unset, since the click
     * handler checks for that.
     */
    public void setOnChildCheckboxListener(OnAddFileListener onChildCheckboxListener) {
        mOnAddFileListener = onChildCheckboxListener;
    }

    public interface OnAddFileListener {
        void addFile();
    }


    public class ViewHolder {
        @Bind(R.id.file_item_check)
        ImageView img;
        @Bind(R.id.file_item_type_image)
        ImageView file_item_type_image;
        @Bind(R.id.file_item_name)
        TextView file_item_name;
        @Bind(R.id.file_item_type_content)
        TextView file_item_type_content;
        @Bind(R.id.file_item_relativeLayout)
        RelativeLayout file_item_relativeLayout;
        @Bind(R.id.file_add)
        LinearLayout file_add;
        @Bind(R.id.tv_client_shut)
        ImageView tv_client_shut;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the position of the row whose shut view was tapped, which indexes into
     * getUsersBeanlist.
     */
    OnCrmShutChildListener mOnCrmShutChildListener;

    public void setOnCrmShutChildListener(OnCrmShutChildListener onCrmShutChildListener) {
        mOnCrmShutChildListener = onCrmShutChildListener;
    }

    public interface OnCrmShutChildListener {
        void onShut(int position);
    }
}
