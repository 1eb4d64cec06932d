/*
 * A vertical file-picker panel that lists server-side files and local files, with a checkbox per
 * row. getshowDataNow fetches the list once through HttpClient, and the handler fills files and
 * resets fileChecks. addFile appends a pre-checked local file. getSelectedFiles reads the two
 * parallel collections back. When type is 4, a footer row runs a permission check and then opens
 * the system content picker. files and fileChecks must always grow together, because the adapter
 * and getSelectedFiles index both with the same position.
 */
package com.selrador.mobile.widget.spdwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.email.EmailLocalAttachment;
import com.selrador.mobile.bean.others.FileSelectBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.permission.OnSelectedFilePermissionListener;
import com.selrador.mobile.permission.PermissionRequestActivity;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.FieldChatUtils;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.utils.UtilTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileSelectListView extends LinearLayout implements OAListViewInterface{
    Context context;
    /**
     * Changes behaviour in two places. A value of 4 adds the local-file footer, and values 2 and 3
     * are swapped when the request is built in getshowDataNow.
     */
    public int type;
    ListView lv_data_view;
    FileAdapter adapter;
    /**
     * Check state per row, kept at the same length as files. It is replaced by an all-false array
     * on each non-empty server load, and grown by one in addFile.
     */
    boolean[] fileChecks;
    List<FileSelectBean> files;
    /**
     * Non-null only when type is 4. It starts as a direct child of this layout and is later moved
     * into the ListView by addFile.
     */
    View footView = null;
    public FileSelectListView(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.file_list_view_inner, this);
        lv_data_view = (ListView) findViewById(R.id.lv_data_view);
        adapter = new FileAdapter();
        if(type == 4) {
            footView = View.inflate(context,R.layout.add_expense,null);
            SpdTextView tv_add_expense = (SpdTextView) footView.findViewById(R.id.tv_add_expense);
            tv_add_expense.setText("选择本地文件");
            RelativeLayout rl_add_expense_range = (RelativeLayout) footView.findViewById(R.id.rl_add_expense_range);
            rl_add_expense_range.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPermission();
                }
            });
            // The footer is first added under the list as a child of this layout. It is not yet a
            // list footer, so it stays visible while the list has no adapter.
            this.addView(footView);
        }
    }

    /**
     * Does nothing unless the hosting context is a PermissionRequestActivity. The listener is
     * registered before the permission request so that the request can call it back once access is
     * granted. The picker is then started with request code 1, and any type of openable file is
     * accepted.
     */
    private void checkPermission(){
        if(context instanceof PermissionRequestActivity){
            ((PermissionRequestActivity) context).setOnSelectedFilePermissionListener(new OnSelectedFilePermissionListener() {
                @Override
                public void onSelectedFile() {
                    FieldChatUtils.isopenSystemDontDisConnectionSocket=true;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");// 设置类型 ，我这里是任意类型，任意后缀的可以这样写。
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    if(UtilTool.isExterProgramResponse(intent,context)){// 仅当有程序能响应该 Intent 时才启动
                        ((Activity)context).startActivityForResult(intent, 1);
                    }
                }
            });
            ((PermissionRequestActivity) context).getSelectedFilePermission();
        }
    }

    /**
     * Returns null, not an empty list, when nothing has been loaded or added. Otherwise it returns
     * the entries whose flag in fileChecks is true.
     */
    public ArrayList<FileSelectBean> getSelectedFiles(){
        ArrayList<FileSelectBean> selects = null;
        if(files == null || files.size() == 0){
            return selects;
        }
        selects = new ArrayList<FileSelectBean>();
        // Loops over fileChecks and indexes files with the same i, so the two must have equal
        // length.
        for (int i = 0; i < fileChecks.length; i++) {
            if(fileChecks[i]){
                selects.add(files.get(i));
            }
        }
        return selects;
    }
    /**
     * Binds files to rows and reads each row's checkbox state from fileChecks. Its count is 0
     * while files is null.
     */
    class FileAdapter extends SpdBaseAdapter{

        @Override
        public int getCount() {
            return files == null ? 0 : files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FileSelectBean fileBean = files.get(position);
            final Holder holder;
            // Standard holder reuse: the row is inflated once and its child views are cached in
            // the tag. Every field is then rebound below, so recycled rows never show stale data.
            if(convertView == null){
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.file_list_item, null);
                holder.file_check = (CheckBox) convertView.findViewById(R.id.file_check);
                holder.file_img = (ImageView) convertView.findViewById(R.id.file_img);
                holder.file_name = (TextView) convertView.findViewById(R.id.file_name);
                holder.file_size = (TextView) convertView.findViewById(R.id.file_size);
                holder.file_from = (TextView) convertView.findViewById(R.id.file_from);
                convertView.setTag(holder);
            }else{
                holder = (Holder) convertView.getTag();
            }
            holder.file_check.setChecked(fileChecks[position]);
            holder.file_name.setText(fileBean.FileName);
            holder.file_size.setText(EmailLocalAttachment.convertStorage(fileBean.FileSize));
            // The "from" line is the formatted send date, followed by two spaces and the sender
            // name when one is present, for example "date  Name".
            String from = DateFormatUtil.UTCtimeTranslateNoneMill(fileBean.SendDate);
            if(!TextUtils.isEmpty(fileBean.SendUserName)){
                from += "  "+fileBean.SendUserName;
            }
            holder.file_from.setText(from);
            holder.file_img.setImageBitmap(FileUtils.getCategoryFromPath(fileBean.FileName));
            // The click handler replaces any earlier one on the recycled row. It flips the flag
            // for this position and updates the checkbox found inside the clicked row, so the
            // array stays the source of truth.
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    fileChecks[position] = !fileChecks[position];
                    CheckBox check = (CheckBox) v.findViewById(R.id.file_check);
                    check.setChecked(fileChecks[position]);
                }
            });
            return convertView;
        }
        class Holder{
            CheckBox file_check;
            ImageView file_img;
            TextView file_name;
            TextView file_size;
            TextView file_from;
        }

    }

    @Override
    public void setSelcetionTop() {

    }

    @Override
    public void getshowDataNow() {

        // Requests data only while nothing is loaded, so repeated calls do not refetch or wipe the
        // checks. The reply comes back to handler as message 1.
        if(files == null||files.size()==0){
            // The file category sent to the server is 3 for type 2, 2 for type 3, and the type
            // itself for any other value.
            if(type ==2){
                HttpClient.HttpType(handler,1, ReqParam.oaUserFile,String.valueOf(3));
            }else if(type ==3){
                HttpClient.HttpType(handler,1, ReqParam.oaUserFile,String.valueOf(2));
            }else{
                HttpClient.HttpType(handler,1, ReqParam.oaUserFile,String.valueOf(type));
            }
        }

    }

    /**
     * Handles the file-list reply on the thread that created this view. It replaces files with the
     * returned items.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<FileSelectBean> items = (List<FileSelectBean>) msg.obj;
                    HttpParse.FileSystemResult result = new HttpParse.FileSystemResult();
                    result.setItems(items);
                    if(result != null){
                        files = result.getItems();
                        if(files != null && files.size() > 0) {
                            // Every check is cleared for the new list. The adapter is attached
                            // only when items exist, so an empty reply leaves the list view as it
                            // was.
                            fileChecks = new boolean[files.size()];
                            lv_data_view.setAdapter(adapter);
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    public void firstGetData() {

    }
    /**
     * Adds one local path as a new row that is already checked. Empty or null paths are ignored.
     */
    public void addFile(String path){
        if(TextUtils.isEmpty(path)) return;
        if(files == null ){
            files = new ArrayList<FileSelectBean>();
        }
        // Extends fileChecks so that it stays parallel to files. It copies the existing array with
        // one extra slot set to true, or creates the single-element array {true} when nothing
        // exists yet.
        if(fileChecks != null){
            fileChecks = Arrays.copyOf(fileChecks, fileChecks.length + 1);
            fileChecks[fileChecks.length -1] = true;
        }
        if(fileChecks == null){
            fileChecks = new boolean[]{true};
        }
        FileSelectBean bean = new FileSelectBean();
        // The display name is the text after the last separator: "/sdcard/a/b.pdf" gives "b.pdf".
        // A path with no separator gives an index of -1 + 1 = 0, so the whole path is kept.
        bean.FileName = path.substring(path.lastIndexOf(File.separator)+1);
        bean.Path = path;
        bean.isLocal = true;
        File file = new File(path);
        FileInputStream fis = null;
        try {
			if (file.exists()) {
				fis = new FileInputStream(new File(path));
				// The size comes from available() on a freshly opened stream. It is left at its
				// default when the file does not exist or the open fails.
				bean.FileSize = fis.available();
			} 
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(fis != null)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        files.add(bean);
        for (int i = 0; i < fileChecks.length; i++) {
        }
        // Moves the footer from this layout into the list as a list footer, so it scrolls after
        // the last row. A list footer needs AbsListView layout params, and the move happens only
        // while more than one child is attached here.
        if(footView != null && getChildCount() > 1){
            this.removeView(footView);
            footView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            lv_data_view.addFooterView(footView);
        }
        // The adapter is set again after addFooterView, which older ListView versions require, and
        // this also refreshes the rows to show the new file.
        lv_data_view.setAdapter(adapter);
    }
}
