/*
 * Supplies header and child rows for an ExpandableSwipeListView. Each header string is a key into
 * _listDataChild, which maps it to a list of contact entries. Tapping a child row opens a chat
 * with that user, and its delete button runs a chain: DeleteListener approval, a request through
 * HttpClient.HttpType, then the shared handler, which removes the local database row and dismisses
 * the swiped item. Header views are cached per title in groupMap rather than recycled. The last
 * header is rewritten as a count label, and SectionIndexer maps an index character to a group
 * position.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selrador.mobile.ChatActivity2;
import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.widget.expandableswipelistview.swipe.ExpandableSwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpandableListAdapter extends BaseExpandableListAdapter implements SectionIndexer {

    private Context _context;
    private List<String> _listDataHeader;
    /**
     * Keyed by the header strings in _listDataHeader; a header with no entry here shows zero
     * children.
     */
    private HashMap<String, ArrayList<SelectSendScopeActivity03Data>> _listDataChild;
    private int _header_layout; //组件的布局id
    private int _item_layout; //子件的布局id
    /**
     * Asked before any delete request is sent; a false answer stops the delete.
     */
    private DeleteListener del_listener;
    private ExpandableSwipeListView listView;
    /**
     * Together with deleteUser, holds the single pending delete between the button tap and the
     * handler reply; a later tap replaces both.
     */
    private int deleteId;
    private SelectSendScopeActivity03Data deleteUser;
    /**
     * Header views cached by title, so two groups with the same title share one view.
     */
    private Map<String, View> groupMap;
    private LayoutInflater infalInflater;
    ArrayList<SelectSendScopeActivity03Data> tempList;
    /**
     * Receives the result of the delete request; the 0 passed to HttpClient.HttpType in the delete
     * button matches the case handled here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (msg.arg1 == 200) {
                        // The reply can only be acted on if a delete was recorded by the button
                        // handler.
                        if (deleteUser == null) return true;
                        // Removes the deleted user from the local t_ousi table so the stored list
                        // matches; usersign is appended unquoted.
                        String sql = "delete from t_ousi where usersign = " + deleteUser.getUserSign();
                        DbfEngine.getInstance().execSQL(sql);
                        // Dismisses the flat position computed at tap time, then lets row taps
                        // work again.
                        listView.dismiss(deleteId);
                        listView.itemClickable = true;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    public ExpandableListAdapter(ExpandableSwipeListView listView, Context context, List<String> listDataHeader,
                                 HashMap<String, ArrayList<SelectSendScopeActivity03Data>> listChildData, int header_layout, int item_layout) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this._header_layout = header_layout;
        this._item_layout = item_layout;
        this.listView = listView;
        groupMap = new HashMap<String, View>();
        tempList = new ArrayList<SelectSendScopeActivity03Data>();
        infalInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void set_listDataChild(HashMap<String, ArrayList<SelectSendScopeActivity03Data>> _listDataChild) {
        this._listDataChild = _listDataChild;
    }

    /**
     * The list must be non-empty, because its last element is overwritten with the count label.
     * Set the child map first, since getCounts reads it. Example: children lists of sizes 3 and 2
     * give a last header of "共5位同事", which getGroupView renders as a footer because it starts with
     * "共".
     */
    public void set_listDataHeader(List<String> _listDataHeader) {
        this._listDataHeader = _listDataHeader;
        this._listDataHeader.set(_listDataHeader.size() - 1, "共" + getCounts() + "位同事");
    }

    public void enableExpandableSwipeListView(ExpandableSwipeListView listView) {
        this.listView = listView;
    }

    public void setOnDeleteButton(DeleteListener del_listener) {
        this.del_listener = del_listener;
    }

    /**
     * Counts non-null entries across all child lists; for example, lists [a, null, b] and [c] give
     * 3.
     */
    public int getCounts() {
        int count = 0;
        for (ArrayList<SelectSendScopeActivity03Data> data : _listDataChild.values()) {
            for (SelectSendScopeActivity03Data bean : data) {
                if (bean != null) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Does nothing while the swipe list has itemClickable off. Otherwise it flashes the row
     * pressed state for 100 ms and opens ChatActivity2 for any user other than the signed-in one.
     */
    private void onItem(final int groupPosition, final int childPosition, final SelectSendScopeActivity03Data child,
                        final RelativeLayout layout) {
        if (listView.itemClickable) {
            layout.setPressed(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout.setPressed(false);
                }
            }, 100);
            if (child.getUserSign() != Company.getInstance().userSign) {
                Intent intent = new Intent(_context, ChatActivity2.class);
                intent.putExtra("USER_SIGN", child.getUserSign());
                _context.startActivity(intent);
            }

        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null header or a missing or empty list both count as zero children.
        String titleStr = _listDataHeader.get(groupPosition);
        if (titleStr == null) {
            return 0;
        }
        ArrayList<SelectSendScopeActivity03Data> childList = _listDataChild.get(titleStr);
        if (childList == null || childList.size() < 1) {
            return 0;
        }
        return childList.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Looks up the group's list by header title, then indexes into it.
        return _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        final SelectSendScopeActivity03Data child = (SelectSendScopeActivity03Data) getChild(groupPosition, childPosition);
        final ViewHolder holder;
        // The holder is built once per inflated row; reused rows take it from the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = infalInflater.inflate(_item_layout, null);
            holder.name = (SpdTextView) convertView.findViewById(R.id.tv_name);
            holder.company = (SpdTextView) convertView.findViewById(R.id.tv_path);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.front);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(child.getName());
        holder.company.setText(child.getPath());
        // Resets to the default avatar before UserImage.getUserImage, so a reused row does not
        // start with the previous user's picture.
        holder.icon.setBackgroundResource(R.drawable.default_avatar);
        UserImage.getUserImage(holder.icon, child.getUserSign());
        // Listeners are set again on every bind so they capture this row's positions and entry,
        // not those of the row the view last showed.
        holder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItem(groupPosition, childPosition, child, holder.layout);
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItem(groupPosition, childPosition, child, holder.layout);
            }
        });
        holder.company.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItem(groupPosition, childPosition, child, holder.layout);
            }
        });
        Button delete_btn = (Button) convertView.findViewById(R.id.delete_button);
        delete_btn.setBackgroundColor(Color.rgb(249, 63, 37));
        delete_btn.setTextSize(18);
        delete_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Converts the group and child pair to the swipe list's flat position; that value
                // is stored and later passed to dismiss.
                int position = listView.getGeneralPosition(groupPosition, childPosition);
                if (del_listener.onDeleteItem(position)) {
                    deleteId = position;
                    deleteUser = child;
                    HttpClient.HttpType(handler, 0, ReqParam.deleteUser, String.valueOf(deleteUser.getUserSign()));
                }
            }
        });
        return convertView;
    }

    @Override
    public int getGroupCount() {

        return _listDataHeader != null ? _listDataHeader.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        HeaderViewHolder holder;
        // Reuses the cached view for this title and ignores convertView, so each title is inflated
        // once.
        if (groupMap.get(headerTitle) != null) {
            convertView = groupMap.get(headerTitle);
        } else {
            holder = new HeaderViewHolder();
            convertView = infalInflater.inflate(_header_layout, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.groupName);
            holder.group_layout = (LinearLayout) convertView.findViewById(R.id.group_layout);
            holder.foot = (TextView) convertView.findViewById(R.id.foot_text);
            holder.text.setText(headerTitle);
            // The count label written by set_listDataHeader starts with "共"; it hides the group
            // name and shows the text in the foot view instead.
            if (headerTitle.startsWith("共")) {
                holder.foot = (TextView) convertView.findViewById(R.id.foot_text);
                holder.text.setVisibility(View.GONE);
                holder.foot.setVisibility(View.VISIBLE);
                holder.foot.setText(headerTitle);
            }
            convertView.setTag(holder);
            groupMap.put(headerTitle, convertView);
        }

        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class HeaderViewHolder {
        TextView text;
        ImageView arrow;
        LinearLayout group_layout;
        TextView foot;
    }

    class ViewHolder {
        SpdTextView name;
        SpdTextView company;
        ImageView icon;
        RelativeLayout layout;
    }

    public interface DeleteListener {
        public boolean onDeleteItem(int id);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored instead of being passed to the superclass.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // For any index other than '#', returns the first header whose first char equals
        // sectionIndex. The search returns -1 early at the first empty header. Example: headers
        // ["A", "B", "共5位同事"] and sectionIndex 'B' give 1.
        if (sectionIndex != ((int) ('#'))) {
            for (int i = 0; i < _listDataHeader.size(); i++) {
                String l = "";
                if (!TextUtils.isEmpty(_listDataHeader.get(i))) {
                    l = _listDataHeader.get(i).substring(0, 1);
                }

                if (TextUtils.isEmpty(l)) {
                    return -1;
                }

                char firstChar = l.charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
        } else {
            // For '#', tests the second-to-last header, so at least two headers are needed. If
            // that header is letters only, the result is 0; otherwise it is the last header's
            // index.
            Pattern p = Pattern.compile("[a-zA-Z]+");
            Matcher m = p.matcher(_listDataHeader.get(_listDataHeader.size() - 2));
            if (m.matches()) {
                return 0;
            } else {
                return _listDataHeader.size() - 1;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position maps to section 0.
        return 0;
    }
}
