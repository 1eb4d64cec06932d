/*
 * List adapter that shows each DownloadInfo as a row with channel icon, name, total size, progress
 * bar and a state button. getView reuses one ViewHolder per row view and attaches a new
 * MyDownloadListener, tagged with that holder, to the DownloadInfo, so progress callbacks redraw
 * the row now showing it. The holder maps taps on the state button to start or resume, pause, or
 * open, and passes long presses and finished downloads out through ClickCallbace.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.table.ChannelT;

import java.util.List;

/**
 * 下载进度 管理器显示控件
 */

public class FMRadioDownLoadingAdapter extends ArrayAdapter<DownloadInfo> {

    private Context context;
    private ClickCallbace clickCallbace;

    public FMRadioDownLoadingAdapter(Context context, List<DownloadInfo> sendUserBeen) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, sendUserBeen);
        this.context = context;
    }

    public void setClickCallbace(ClickCallbace clickCallbace) {
        this.clickCallbace = clickCallbace;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled row views carry their ViewHolder in the tag, so the layout is inflated only for
        // new rows.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fm_radio_download, parent, false);
            viewHolder = new ViewHolder(context, convertView);
            convertView.setTag(viewHolder);
        }
        final DownloadInfo downloadInfo = getItem(position);
        if (downloadInfo != null) {
            // The row's size, progress and button reflect the download's state even when no
            // ChannelT is attached.
            viewHolder.refresh(downloadInfo);
            //一些填充数据
            ChannelT channelT = (ChannelT) downloadInfo.getData();
            // Without ChannelT data, no listener or click handlers are set up for this row.
            if (channelT != null) {
                WorkOAAvatarHelp.getHelp().showAvatar(context, viewHolder.imgHead, channelT.ImageUrl, R.mipmap.channal_default_icon2);
                viewHolder.txtName.setText(channelT.Caption);
                //设置下载状态
                DownloadListener downloadListener = new MyDownloadListener(clickCallbace);
                downloadListener.setUserTag(viewHolder);//设置tag
                downloadInfo.setListener(downloadListener);//重新设置监听
                // The holder handles both the button tap and the long press on the row container.
                viewHolder.btnState.setOnClickListener(viewHolder);
                viewHolder.layout.setOnLongClickListener(viewHolder);
                if (clickCallbace != null) {
                    viewHolder.setClickCallbace(clickCallbace);
                }
            }
        }
        return convertView;
    }

    private class MyDownloadListener extends DownloadListener {

        private ClickCallbace clickCallbace;

        public MyDownloadListener(ClickCallbace clickCallbace) {
            this.clickCallbace = clickCallbace;
        }

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            // A listener with no holder tag ignores progress updates.
            if (getUserTag() == null) return;
            ViewHolder holder = (ViewHolder) getUserTag();
            // The no-argument refresh redraws from the holder's current DownloadInfo, not from the
            // one passed to this callback.
            holder.refresh();
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            //更改为完成状态
            if (clickCallbace != null) {
                // The row is not redrawn here; updating the list after a finished download is left
                // to the callback.
                clickCallbace.finish();
            }

        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
            if (errorMsg != null) {
                // Shows errorMsg as a toast when it is present; the exception is not used.
                Toast.makeText(FMRadioDownLoadingAdapter.this.context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Holds one row's views and its current DownloadInfo, and acts as that row's click and
     * long-click listener.
     */
    static class ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @Bind(R.id.item_fm_radio_dl_layout)
        RelativeLayout layout;
        @Bind(R.id.item_fm_radio_dl_head)
        ImageView imgHead;
        @Bind(R.id.item_fm_radio_dl_name)
        TextView txtName;
        @Bind(R.id.item_fm_radio_dl_prg)
        ProgressBar progressBar;
        @Bind(R.id.item_fm_radio_dl_size)
        TextView txtSize;
        @Bind(R.id.item_fm_radio_dl_stop)
        TextView btnState;
        @Bind(R.id.item_fm_radio_dl_failed)
        TextView txtFailed;

        private DownloadInfo downloadInfo;
        private Context context;
        private ClickCallbace clickCallbace;


        ViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);
            this.context = context;
        }

        public void setClickCallbace(ClickCallbace clickCallbace) {
            this.clickCallbace = clickCallbace;
        }

        public void refresh(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
            refresh();
        }

        private void refresh() {
            // Shows the total length as a human-readable size through Formatter.formatFileSize.
            String totalSize = Formatter.formatFileSize(context, downloadInfo.getTotalLength());
            txtSize.setText(totalSize);
            // The bar is shown and the failure text hidden first, because holders are reused.
            // Without this reset, a row that once showed state 5 would keep its bar hidden.
            progressBar.setVisibility(View.VISIBLE);
            txtFailed.setVisibility(View.GONE);
            // States 1 to 5 set the button's label, style and clickability; state 1 is not
            // clickable. State 0, and any state not listed, leaves the button as the previous item
            // left it.
            switch (downloadInfo.getState()) {
                case 1:
                    updateBtnState("等待", R.drawable.shape_rect_and_stroke_blue_and_corners, R.color.blue, false);
                    break;
                case 2:
                    updateBtnState("暂停", R.drawable.shape_rect_and_stroke_blue_and_corners, R.color.blue, true);
                    break;
                case 3:
                    updateBtnState("继续", R.drawable.shape_rect_and_stroke_orange_and_corners, R.color.orange, true);
                    break;
                case 4:
                    updateBtnState("打开", R.drawable.shape_rect_and_stroke_green_and_corners, R.color.green, true);
                    break;
                case 5://失败
                    progressBar.setVisibility(View.GONE);
                    txtFailed.setVisibility(View.VISIBLE);
                    updateBtnState("继续", R.drawable.shape_rect_and_stroke_orange_and_corners, R.color.orange, true);
                    break;
                default:
                    break;
            }
            // Max and progress are both byte counts, so a 2000-byte total with 500 downloaded
            // fills a quarter of the bar.
            progressBar.setMax((int) downloadInfo.getTotalLength());
            progressBar.setProgress((int) downloadInfo.getDownloadLength());
        }

        private void updateBtnState(String title, int resID, int colorID, boolean clickable) {
            btnState.setText(title);
            btnState.setBackgroundResource(resID);
            btnState.setTextColor(context.getResources().getColor(colorID));
            btnState.setClickable(clickable);
        }

        //事件监听

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_fm_radio_dl_stop:
                    // States 0, 3 and 5 re-add the task with the DownloadInfo's current listener,
                    // so the row keeps receiving progress. State 2 pauses and state 4 opens; any
                    // other state does nothing.
                    switch (downloadInfo.getState()) {
                        case 0:
                        case 3:
                        case 5:
                            //开始或继续下载
                            DownloadService.getDownloadManager().addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), downloadInfo.getListener());
                            break;
                        case 2:
                            //暂停下载
                            DownloadService.getDownloadManager().pauseTask(downloadInfo.getUrl());
                            break;
                        case 4:
                            //打开
                            if (clickCallbace != null) {
                                clickCallbace.open(downloadInfo);
                            }
                            break;
                        default:
                            break;
                    }
                    break;

            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true for every view, consuming the long press even when no callback is set.
            switch (v.getId()) {
                case R.id.item_fm_radio_dl_layout:
                    if (clickCallbace != null) {
                        clickCallbace.longClick(downloadInfo);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

    }

    //点击状态回调
    public interface ClickCallbace {
        /**
         * Called when the state button is tapped on a finished download.
         */
        void open(DownloadInfo downloadInfo);

        /**
         * Called by the download listener when a download completes.
         */
        void finish();

        /**
         * Called when the row container is long-pressed.
         */
        void longClick(DownloadInfo downloadInfo);
    }


}
