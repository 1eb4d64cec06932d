/*
 * Shows image thumbnails in a grid. The view for each position is built once and kept in
 * cacheView. SetImage loads the thumbnail, and tapping it opens full-size images taken from the
 * first constructor argument with "-s" removed.
 */
package com.selrador.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * GridView显示图片的适配器
 */
public class OAImageAdapter extends SpdBaseAdapter {
    LayoutInflater inflater;
    /**
     * Keyed by position. getView ignores convertView, so each position's view is created once and
     * kept for as long as the adapter lives.
     */
    HashMap<Integer, View> cacheView;
    List<String> listPicName;
    List<String> bitPicList;

    Activity context;

    /**
     * The row count comes from thuListPicName. s supplies the full-size names, which replaceAll
     * turns into, for example, "a-s.jpg" into "a.jpg"; every "-s" in a name is removed.
     */
    public OAImageAdapter(List<String> s, Activity c, ArrayList<String> thuListPicName) {
        listPicName = thuListPicName;
        context = c;
        cacheView = new HashMap<Integer, View>();
        bitPicList = new ArrayList<>();
        if(s!=null){
            for(int i=0;i<s.size();i++)
                bitPicList.add(s.get(i).replaceAll("-s",""));
        }

        inflater = LayoutInflater.from(c);
    }

    public int getCount() {
        return listPicName == null ? 0 : listPicName.size();
    }

    public Object getItem(int position) {
        // No item object or stable id is offered; both return fixed values.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView1 = cacheView.get(position);

        if (convertView1 == null) {
            convertView1 = inflater.inflate(R.layout.grid_item, null);
            ImageView convertViewImage = (ImageView) convertView1.findViewById(R.id.id_item_image);
            new SetImage(convertViewImage, listPicName.get(position));
            cacheView.put(position, convertView1);
            // 点击看大图
            ViewTool.showBigPicture(context,convertViewImage,(ArrayList<String>)bitPicList,position);
        }
        return convertView1;
    }

}
