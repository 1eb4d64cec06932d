/*
 * Shows a list of email contacts, each row with a name and an email address, and keeps one check
 * mark per row position in a static map. The constructor and setData store the rows, the contacts
 * chosen before and a display mode, then initDate checks each position whose name matches a chosen
 * contact. getView reads those marks when it binds a row, and in mode 1 it also draws a pinyin
 * initial header and a user image. getPositionForSection lets a section index jump to the first
 * row whose pinyin starts with a given character.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03DataStub;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;

import java.util.HashMap;
import java.util.List;

/**
 * 邮箱联系人 Adapter
 */
public class EmailColleagueAdapter extends SpdBaseAdapter implements SectionIndexer {
    private Context mContext = null;
    private LayoutInflater mInflater;
    private List<SelectSendScopeActivity03DataStub> list;
    private List<SelectSendScopeActivity03DataStub> save_colleagueList;
    /**
     * Chooses how getView binds a row: 1 shows headers and images, 2 and 3 hide both, and any
     * other value sets no row text at all.
     */
    private int mailType = 0;
    /**
     * Static, so every instance shares one map and each constructor call replaces it with an empty
     * one; keys are positions in list.
     */
    private static HashMap<Integer, Boolean> isSelected;

    @SuppressLint("UseSparseArrays")
    public EmailColleagueAdapter(Context mContext, List<SelectSendScopeActivity03DataStub> list, List<SelectSendScopeActivity03DataStub> save_colleagueList,
                                 int mailType) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.list = list;
        this.mailType = mailType;
        this.save_colleagueList = save_colleagueList;
        isSelected = new HashMap<>();
        initDate();
    }

    /**
     * The shared map is not cleared, so entries for positions past the end of a shorter new list
     * stay in it.
     */
    public void setData(List<SelectSendScopeActivity03DataStub> list, List<SelectSendScopeActivity03DataStub> save_colleagueList, int mailType) {
        this.list = list;
        this.save_colleagueList = save_colleagueList;
        this.mailType = mailType;
        initDate();
    }

    /**
     * Matching is by exact name, so rows with the same name are all checked: chosen [Li] against
     * rows [Li, Wang, Li] gives {0:true, 1:false, 2:true}. When the chosen list is non-empty, list
     * must be non-null; with none chosen every row is set false, and with no rows nothing is
     * written.
     */
    private void initDate() {
        if (save_colleagueList != null && !save_colleagueList.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                boolean isFind = false;
                String userName = list.get(i).getName();
                for (SelectSendScopeActivity03DataStub t : save_colleagueList) {
                    if (t.getName().equals(userName)) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    getIsSelected().put(i, false);
                } else {
                    getIsSelected().put(i, true);
                }
            }
        } else if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                getIsSelected().put(i, false);
            }
        }
    }

    /**
     * Returns the live shared map, so a caller that flips an entry changes what getView shows on
     * the next bind.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row carries its holder in the view tag, so the child lookups run only when a
        // row is first inflated.
        EmailColleagueAdapterHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.email_colleague_adapter, null);
            holder = new EmailColleagueAdapterHolder();
            holder.groupName = (TextView) convertView.findViewById(R.id.groupName);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_path = (TextView) convertView.findViewById(R.id.tv_path);
            holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select_05);

            convertView.setTag(holder);
        } else {
            holder = (EmailColleagueAdapterHolder) convertView.getTag();
        }
        SelectSendScopeActivity03DataStub t_OUSI = list.get(position);
        // Once the map holds any entry, a bound position without one is shown unchecked.
        if (!isSelected.isEmpty()) {
            boolean b = Boolean.TRUE.equals(isSelected.get(position));
            holder.cb_select.setChecked(b);
        }
        switch (mailType) {
            case 1:
                try {
                    // The header shows the first pinyin character only when it differs from the
                    // row above: pinyin names li, liu, wang show l at row 0, nothing at row 1 and
                    // w at row 2.
                    String catalog = t_OUSI.getPinYinName().substring(0, 1);
                    if (position == 0) {
                        holder.groupName.setVisibility(View.VISIBLE);
                        holder.groupName.setText(catalog);
                    } else {
                        String lastCatalog = list.get(position - 1).getPinYinName().substring(0, 1);
                        if (catalog.equals(lastCatalog)) {
                            holder.groupName.setVisibility(View.GONE);
                        } else {
                            holder.groupName.setVisibility(View.VISIBLE);
                            holder.groupName.setText(catalog);
                        }
                    }
                } catch (Exception e) {
                    // A null or empty pinyin name throws above; the error is printed and the
                    // header keeps whatever visibility the recycled view had.
                    e.printStackTrace();
                }
                UserImage.setUserImage(holder.iv_img, t_OUSI.getUserSign());
                holder.tv_name.setText(t_OUSI.getName());
                holder.tv_path.setText(t_OUSI.getEmail());
                break;
            case 2: // 导入通讯录邮件联系人
                // Modes 2 and 3 bind in the same way, with no header and no image.
                UtilTool.hideView(holder.groupName);
                UtilTool.hideView(holder.iv_img);
                holder.tv_name.setText(t_OUSI.getName());
                holder.tv_path.setText(t_OUSI.getEmail());
                break;
            case 3: // 导入手机通讯录邮件联系人
                UtilTool.hideView(holder.groupName);
                UtilTool.hideView(holder.iv_img);
                holder.tv_name.setText(t_OUSI.getName());
                holder.tv_path.setText(t_OUSI.getEmail());
                break;
        }
        return convertView;
    }

    public class EmailColleagueAdapterHolder {
        public TextView groupName; // 分组栏
        public ImageView iv_img; // 图片
        public TextView tv_name; // 选中同事名称
        public TextView tv_path; // 部门路径
        public CheckBox cb_select; // 选择
    }

    /**
     * Returns the first row whose pinyin starts with the char whose code equals section, or -1 if
     * none does. A row with an empty pinyin name is skipped.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String l = list.get(i).getPinYinName();
            if (l.isEmpty()) {
                continue;
            }
            char firstChar = l.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Every position reports section 0 and no section array is supplied, so only
     * getPositionForSection maps sections to rows.
     */
    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

}
