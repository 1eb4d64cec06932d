/*
 * Binds a list of OrderItem entries to grid cells that each show an icon and a label, reusing
 * inflated cells through a ViewHolder kept in the view tag. Each cell is first reset to a
 * placeholder, then its icon is chosen along one of two paths. When
 * CompanyUI_Utils.getOrderItems() is non-null, ImageIndex picks between a built-in drawable keyed
 * by OrderType and FormID and an image fetched through UserImage. Otherwise ModuleCode picks a
 * drawable, falling back to a WorkModule bitmap and then workbench_set.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.WorkModule;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.UserImage;

import java.util.List;

public class BottomDialogAdapter extends SpdBaseAdapter {

	/**
	 * Kept so resetViewHolder can read drawables from the app resources.
	 */
	private Context ctx;
	private LayoutInflater inflater;
	/**
	 * Held by reference; a null list reports zero items, so the list widget never asks getView for
	 * a row.
	 */
	private List<OrderItem> list;

	public BottomDialogAdapter(Context context, List<OrderItem> list) {
		ctx = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	/**
	 * Only swaps the reference; the visible cells change once the adapter is refreshed.
	 */
	public void setList(List<OrderItem> list) {
		this.list = list;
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
		// Ids are positions, so every id after a removed index shifts down by one.
		return position;
	}

	/**
	 * Index-based List.remove; the caller refreshes the adapter afterwards.
	 */
	public void remove(int position){
        list.remove(position);
    }
	
	/**
	 * Caches both child lookups so recycled cells skip findViewById.
	 */
	private class ViewHolder {
		ImageView img;
		TextView name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.view_dialog_select_girdview_item, null);

			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);

			// The holder stored here is read back when the cell is reused.
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Clears the recycled cell first, so an image that loads late never sits beside the
		// previous item's picture.
		resetViewHolder(holder, ctx);

		OrderItem item = list.get(position);
		int ModuleCode = item.ModuleCode;
		// -1 means no drawable was picked; it is checked before the ModuleCode path falls back to
		// workbench_set.
		int icon = -1;
		// Set only for module codes outside 50000 to 50007, whose image comes from WorkModule
		// instead.
		boolean choose = false;
		Bitmap bitMap = null;
		if (CompanyUI_Utils.getOrderItems() != null) {
			if (item.ImageIndex == 0) {
				// 说明使用默认图片
				switch (item.OrderType) {
				// Starts from share and lets FormID override it: 28005 gives module_09, -1 gives
				// notifyred and -2 gives six_things_icon.
				case 11:
					icon = R.drawable.share;
					if (item.FormID == 28005)
						icon = R.drawable.module_09;
					if (item.FormID == -1) {
						icon = R.drawable.notifyred;
					}
					if (item.FormID == -2) {
						icon = R.drawable.six_things_icon;
					}
					break;
				case 6:
					icon = R.drawable.task;
					break;
				case 2:
					icon = R.drawable.approve_img;
					break;
				case 1:
					icon = R.drawable.alarm_img;
					break;
				case 12:
					icon = R.drawable.module_26;
					break;
				case 13:
					icon = R.drawable.weekly_plan;
					break;
				case 14:
					icon = R.drawable.monthly_plan;
					break;
				case 15:
					icon = R.drawable.sign_in;
					break;
				default:
					break;
				}
				holder.img.setImageResource(icon);
			} else {
				// A non-zero index is sent as text, for example ImageIndex 7 becomes "7", along
				// with ReqParam.sys_cfg.
				UserImage.getUrlImages(holder.img,
						String.valueOf(item.ImageIndex),
						ReqParam.sys_cfg);
			}
		} else {
			switch (ModuleCode) {
			case 50000:
				icon = R.drawable.full_company;
				break;
			case 50001:
				icon = R.drawable.alarm_img;
				break;
			case 50002:
				icon = R.drawable.share;
				if (item.FormID == 28005)
					icon = R.drawable.module_09;
				break;
			case 50003:
				icon = R.drawable.task;
				break;
			case 50004:
				icon = R.drawable.module_26;
				break;
			case 50005:
				icon = R.drawable.weekly_plan;
				break;
			case 50006:
				icon = R.drawable.monthly_plan;
				break;
			case 50007:
				icon = R.drawable.approve_img;
				break;
			// For example, ModuleCode 50010 looks up its WorkModule; if there is no module or no
			// bitmap, the cell shows workbench_set.
			default:
				choose = true;
				WorkModule workModule = WorkModule
						.getModule(item.ModuleCode);
				if (workModule != null) {
					bitMap = workModule.getImage();
				}
				break;
			}
			
			if (choose) {
				if (bitMap != null) {
					holder.img.setImageBitmap(bitMap);
				} else {
					holder.img.setImageResource(R.drawable.workbench_set);
				}
			} else {
				if (-1 != icon) {
					holder.img.setImageResource(icon);
				} else {
					holder.img.setImageResource(R.drawable.workbench_set);
				}
			}
			
		}

		holder.name.setText(item.Text);

		return convertView;
	}

	/**
	 * Does nothing if either argument is null; otherwise shows the invite drawable and empty text.
	 */
	protected void resetViewHolder(ViewHolder viewHolder, Context context) {
		if (context == null || viewHolder == null) {
			return;
		}

		viewHolder.img.setImageDrawable(context.getResources().getDrawable(
				R.drawable.invite));
		viewHolder.name.setText(null);
	}
}
