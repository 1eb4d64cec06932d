/*
 * Lists master-data contacts with a checkbox, name, position, card name and a server-loaded
 * avatar. initDate builds a position-to-checked map by matching each contact against save_list on
 * name and contact code; it runs on construction, setList and notifyDataSetChanged. getView tags
 * each row with its position and queues an avatar load under that position; the scroll listener
 * locks the loader while the list moves and unlocks it for the visible range when idle, and the
 * load callbacks find the row by the tag. getPositionForSection maps a letter to the first
 * matching contact.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.SyncImageLoader;
import com.selrador.mobile.utils.UtilTool;

import java.util.HashMap;
import java.util.List;

public class MasterDataContactsAdapter extends SpdBaseAdapter implements SectionIndexer {

    private LayoutInflater mInflater;
    // 保存所有的数据
    private List<MasterDataContactsItems> list;
    // 已经选中的系统人员
    private List<MasterDataContactsItems> save_list;
    // 保存CheckBox选择状态
    private static HashMap<Integer, Boolean> isSelected;

    private Context mContext;

    private SyncImageLoader syncImageLoader;

    private ListView mListView;


    @SuppressLint("UseSparseArrays")
    public MasterDataContactsAdapter(Context context,
                                     List<MasterDataContactsItems> list,
                                     List<MasterDataContactsItems> save_list, ListView mListView) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        syncImageLoader = new SyncImageLoader();
        this.list = list;
        this.save_list = save_list;
        // The map is static, so constructing another adapter replaces the map that every instance
        // and getIsSelected read.
        isSelected = new HashMap<Integer, Boolean>();

        this.mListView = mListView;
        // The adapter installs its own scroll listener, replacing any listener set on the list
        // before.
        this.mListView.setOnScrollListener(onScrollListener);

        initDate();
    }


    /**
     * 通知刷新
     */
    @Override
    public void notifyDataSetChanged() {
        // Recomputes every position from save_list, so a checked state held only in the map and
        // not in save_list is reset on each refresh.
        initDate();
        super.notifyDataSetChanged();
    }

    public void setList(List<MasterDataContactsItems> list) {
        // Sets the list and recomputes the checks but does not refresh the list view.
        this.list = list;
        initDate();
    }

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Touch scrolling and flinging both lock the loader; idle calls loadImage, which
            // unlocks it for the rows now visible.
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    loadImage();
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    syncImageLoader.lock();
                    break;
                case SCROLL_STATE_FLING:
                    syncImageLoader.lock();
                    break;
            }
        }
    };


    public void loadImage() {
        int start = mListView.getFirstVisiblePosition();
        int end = mListView.getLastVisiblePosition();
        // The last visible position can exceed the data rows, so end is clamped to the last index:
        // with 20 contacts and a last visible position of 21, end becomes 19.
        if (end >= getCount()) {
            end = getCount() - 1;
        }
        syncImageLoader.setLoadLimit(start, end);
        syncImageLoader.unlock();
    }

    SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {

        @Override
        public void onImageLoad(Integer t, Drawable drawable) {
            Log.i("SyncImageLoader", "onImageLoad  Integer t ===>>>  " + t + " drawable ===>>>> " + drawable);
            ImageView iv = null;
            try {
                // Rows carry their position as tag, so a result finds its row only while a row
                // still shows that position; otherwise view is null and the image is not applied.
                View view = mListView.findViewWithTag(t);
                if (view != null) {
                    iv = (ImageView) view.findViewById(R.id.iv_img);
                    if (drawable != null) {
                        iv.setBackgroundDrawable(drawable);
                    } else {
                        iv.setBackgroundResource(R.drawable.default_avatar);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.i("SyncImageLoader", "onImageLoad  Throwable ...  ");
                if (iv != null) {
                    iv.setBackgroundResource(R.drawable.default_avatar);
                }
            }
        }

        @Override
        public void onError(Integer t) {
            Log.i("SyncImageLoader", "onError Integer t " + t);
            ImageView iv = null;
            try {

                View view = mListView.findViewWithTag(t);

                if (view != null) {
                    iv = (ImageView) view.findViewById(R.id.iv_img);
                    iv.setBackgroundResource(R.drawable.default_avatar);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.i("SyncImageLoader", "onError  Throwable ...  ");
                if (iv != null) {
                    iv.setBackgroundResource(R.drawable.default_avatar);
                }
            }
        }
    };

    /**
     * 初始化已经选中的人员
     */
    private void initDate() {
        // With nothing preselected every position starts unchecked; otherwise each contact is
        // checked exactly when some saved entry has an equal name and the same contact code.
        if (save_list == null || save_list.isEmpty()) {
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    // 默认全部设置成false 在根据传过来的已选联系人设置已选
                    getIsSelected().put(i, false);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                boolean isFind = false;
                String userName = list.get(i).getName();

                int cntctCode = list.get(i).getCntctCode();

                // Scans save_list once per contact, so the work grows with list size times
                // save_list size.
                for (MasterDataContactsItems t : save_list) {
                    if (t.getName().equals(userName)
                            && t.getCntctCode() == cntctCode) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    // 如果没找到 设置成为false
                    getIsSelected().put(i, false);
                } else {
                    // 找到 则设置已选择状态
                    getIsSelected().put(i, true);
                }
            }
        }

    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.master_data_contacts_adapter, null);
        }

        final MasterDataContactsItems m = list.get(position);

        // This position tag is what the image callbacks search for, and it replaces the older tag
        // on a recycled row.
        convertView.setTag(position);

        TextView groupName = (TextView) convertView.findViewById(R.id.groupName);

        final ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);

        final TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);

        final TextView tv_position = (TextView) convertView.findViewById(R.id.tv_position);

        final TextView tv_cardname = (TextView) convertView.findViewById(R.id.tv_cardname);

        CheckBox cb_select = (CheckBox) convertView.findViewById(R.id.cb_select_05);

        // A position with no entry, for example after another instance reset the shared map, is
        // shown unchecked.
        if (!isSelected.isEmpty()) {
            Boolean b = isSelected.get(position);
            cb_select.setChecked(b != null && b);
        }

        // Only the first row shows the group header.
        if (position == 0) {
            UtilTool.showView(groupName);
        } else {
            UtilTool.hideView(groupName);
        }

        tv_name.setText(m.getName());
        tv_position.setText(TextUtils.isEmpty(m.getPosition()) ? "暂无职位"
                : m.getPosition());
        tv_cardname.setText(m.getCardName());

        // The default avatar is set before each load so a recycled row does not keep the previous
        // contact's picture while the new one arrives.
        iv_img.setBackgroundResource(R.drawable.default_avatar);

        String token = HttpClient.createToken(ReqParam.user_image_cfg, String.valueOf(m.getCntctCode()));

        // The URL joins server address, command and session key, then the contact code and a token
        // computed from the command config and that code, separated by slashes.
        String url = Configuration.getConfig().serverAddress + ReqParam.user_image_cfg.cmd + Configuration.getConfig().sessionKey + "/" + m.getCntctCode() + "/" + token;
        syncImageLoader.loadImage(position, url, imageLoadListener);

        return convertView;
    }


    /**
     * 根据字母的ASC码值获取对应的position
     */
    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {

        // Takes the upper-cased first character of each name's converterToFirstSpell result and
        // returns the first index whose character code equals section; for section 65 ('A') and
        // spellings starting B, A, A it returns 1. Returns -1 when no name matches.
        for (int i = 0; i < list.size(); i++) {
            String l = UtilTool.converterToFirstSpell(list.get(i).getName())
                    .substring(0, 1);
            char firstChar = l.toUpperCase().charAt(0);

            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int arg0) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

}
