/*
 * Shows the common send-range buttons as list rows, each with the button text and a checkbox.
 * setData supplies the buttons, setCheckStatus copies the user's three selection flags into a
 * static map keyed by button type, and getView reads that map to tick each row. Because the map is
 * static, every instance and any caller of getCheckStatus share the same state.
 */
package com.selrador.mobile.adapter.commonselectuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.uisetting.SendRangeCommonButton;
import com.selrador.mobile.bean.users.CommonSelectedResult;

import java.util.HashMap;
import java.util.List;

/**
 * Function：
 * 常用范围按钮adapter
 *
 */
public class SelectCommonAdapter extends BaseAdapter
{

	private Context context;
	private List<SendRangeCommonButton> mSendRangeCommonButtons;

	/**
	 * Maps a button type to its checked flag and is shared by every instance. Entries are only put
	 * or overwritten and never removed, so values from an earlier call stay until they are
	 * replaced.
	 */
	private static HashMap<Integer, Boolean> checkStatus= new HashMap<Integer,Boolean>();

	public SelectCommonAdapter(Context context)
	{
		this.context = context;
	}

	public void setData(List<SendRangeCommonButton> sendRangeCommonButtons)
	{
		mSendRangeCommonButtons = sendRangeCommonButtons;
	}

	/**
	 * Call this after setData, because a null button list returns early and leaves the map as it
	 * was. Types 0, 1 and 2 take isSelectedAll, isSelectedMyDept and isSelectedMe, and any other
	 * type adds no entry. Example: buttons of types 0 and 2 with isSelectedAll true and
	 * isSelectedMe false put {0=true, 2=false}.
	 */
	public void setCheckStatus(CommonSelectedResult.CommonSelectUser commonSelectUser)
	{

		if (commonSelectUser == null)
		{
			return;
		}

		if (mSendRangeCommonButtons == null)
		{
			return;
		}

			 for(int i = 0; i < mSendRangeCommonButtons.size(); i++)
			{
				 SendRangeCommonButton sendRangeCommonButton = mSendRangeCommonButtons.get(i);
				// 0：所有用户，1：我的部门，2：仅选择我
				switch (sendRangeCommonButton.ButtonType)
				{
					case 0:
						checkStatus.put(0, commonSelectUser.isSelectedAll);
						break;
					case 1:
						checkStatus.put(1, commonSelectUser.isSelectedMyDept);
						break;
					case 2:
						checkStatus.put(2, commonSelectUser.isSelectedMe);
						break;
				}
			}

	}

	public static HashMap<Integer, Boolean> getCheckStatus()
	{
		return checkStatus;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so rows appear only after setData.
		return mSendRangeCommonButtons == null ? 0 : mSendRangeCommonButtons.size();
	}

	@Override
	public Object getItem(int i)
	{
		return null;
	}

	@Override
	public long getItemId(int i)
	{
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup)
	{
		final SendRangeCommonButton itemData = mSendRangeCommonButtons.get(i);
		final ViewHolder holder;
		if (view == null)
		{
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.common_select_dept_role, null);
			holder.text = (TextView) view.findViewById(R.id.tv_name);
			holder.checkBox = (CheckBox) view.findViewById(R.id.cb_select);
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		holder.text.setText(itemData.Text);
		// While the map is empty, the checkbox keeps whatever state the recycled view had. Once
		// the map has entries, it must hold this item's ButtonType, because the Boolean is unboxed
		// into a primitive.
		if (checkStatus != null && !checkStatus.isEmpty() )
		{
			boolean isCheck = checkStatus.get(itemData.ButtonType);
			holder.checkBox.setChecked(isCheck);
		}



		return view;
	}

	public class ViewHolder
	{
		TextView text;
		public CheckBox checkBox;
	}
}
