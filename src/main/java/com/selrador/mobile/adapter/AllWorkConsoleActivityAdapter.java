/*
 * Lists workbench entries, each with a switch, and reports every switch change to the caller's
 * handler. Initial switch states are computed in the constructor by matching each entry's Code
 * against save_list. They are stored by position in the static isSelected map, which all instances
 * share and each new instance replaces. Toggles are not written back to that map; instead the
 * handler receives what -1, arg1 1 for on or 0 for off, and the entry Code as obj.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.WorkBenchData;
import com.selrador.mobile.widget.SlipButton;

import java.util.HashMap;
import java.util.List;

public class AllWorkConsoleActivityAdapter extends SpdBaseAdapter {

	protected static final String TAG = "AllWorkConsoleActivityAdapter";
	private static HashMap<Integer, Boolean> isSelected;
	private Context mContext;
	private List<WorkBenchData> list;
	private List<Integer> save_list;
	private Handler handler;
	
	@SuppressLint("UseSparseArrays")
	public AllWorkConsoleActivityAdapter(Context mContext,List<WorkBenchData> list,
			List<Integer> save_list,Handler handler) {
		super();
		this.mContext = mContext;
		this.list = list;
		isSelected = new HashMap<Integer, Boolean>();
		this.save_list = save_list;
		this.handler = handler;
		// 初始化数据  
		initDate();
		
	}

	// 初始化isSelected的数据
	private void initDate() {
		// With no saved codes every row starts off. Otherwise row i is on only if its Code appears
		// in save_list, so save_list [5, 9] with codes [3, 5] gives {0: false, 1: true}. This
		// branch requires list to be non-null.
		if (save_list == null || save_list.isEmpty()) {
			if (list != null && !list.isEmpty()) {
				for (int i = 0; i < list.size(); i++) {
					getIsSelected().put(i, false);  
				}
			}
		} else {
			for (int i = 0; i < list.size(); i++) {
				boolean isFind = false; 
				int code = list.get(i).Code;
				for (Integer t : save_list) {
					if (t == code) {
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
		}
	}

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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final WorkBenchData data = list.get(position);

		ViewHolderAllWorkConsoleActivityAdapter viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.all_work_console_activity_adapter, null);
			viewHolder = new ViewHolderAllWorkConsoleActivityAdapter();
			viewHolder.tv_notice = (TextView) convertView.findViewById(R.id.tv_notice);
			viewHolder.slipButton = (SlipButton) convertView.findViewById(R.id.switch_button);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderAllWorkConsoleActivityAdapter) convertView.getTag();
		}
		final Integer number = data.Code;
		// The listener is replaced on each bind so a recycled switch reports the Code of the entry
		// it now shows.
		viewHolder.slipButton.SetOnChangedListener(new SlipButton.OnChangedListener() {
			
			@Override
			public void OnChanged(boolean CheckState) {
				Log.i(TAG, "OnChanged "+CheckState+" number "+String.valueOf(number));
				int arg1 = CheckState ? 1: 0;
				Message msg = handler.obtainMessage(-1, arg1, 0, number);
				handler.sendMessage(msg);
			}

		});
		// Reads the stored state by position; a row with no entry shows unchecked.
		if(!isSelected.isEmpty()){
			boolean b = Boolean.TRUE.equals(isSelected.get(position));
			viewHolder.slipButton.setCheck(b);
		}
		
		viewHolder.tv_notice.setText(data.Caption);

		return convertView;
	}
	
	public class ViewHolderAllWorkConsoleActivityAdapter {
		public SlipButton slipButton;
		public TextView tv_notice;
	}
}
