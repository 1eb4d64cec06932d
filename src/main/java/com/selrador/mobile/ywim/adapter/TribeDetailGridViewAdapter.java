/*
 * Drives a group-member grid: each member appears as an avatar tile, followed by an invite tile
 * and, for the group's creator, a tile that toggles delete mode. setList appends marker entries
 * for those extra tiles, and getView tells them apart by their position from the end of the list.
 * Each tile's image is tagged with its kind, and one click handler uses that tag to either report
 * the click through OnItemImageClickListener or flip delete mode. Tapping a member's delete badge
 * sends a leave request for docEntry; only a 200 reply removes the member and notifies
 * OnDeleteTribeMember.
 */
package com.selrador.mobile.ywim.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UserImage;

import java.util.ArrayList;
import java.util.HashMap;

public class TribeDetailGridViewAdapter extends SpdBaseAdapter {
	
	private Context ctx;
	private LayoutInflater inflater;
	private ArrayList<T_OUSI> list;
	private HashMap<Integer, View> cacheView;
	/**
	 * Decides whether setList appends the DELETE tile and which positions getView treats as
	 * special tiles, so it must be set before setList.
	 */
	private boolean isCreateFromMe;
	private OnItemImageClickListener itemClickListener;
	/**
	 * Group key sent with every member-removal request, so it must be set before delete badges are
	 * tapped.
	 */
	private int docEntry;
	private OnDeleteTribeMember  mOnDeleteTribeMember;
	/**
	 * Flipped only by clicking the DELETE tile; while false, every delete badge stays hidden.
	 */
	private boolean isShowDelete;
	public TribeDetailGridViewAdapter(Context ctx, ArrayList<T_OUSI> list) {
		super();
		this.ctx = ctx;
		this.inflater = LayoutInflater.from(ctx);
		this.list = list;
		this.cacheView = new HashMap<Integer, View>();
	}
	public int getDocEntry() {
		return docEntry;
	}
	public void setDocEntry(int docEntry) {
		this.docEntry = docEntry;
	}
	public void setCreateFromMe(boolean is) {
		this.isCreateFromMe = is;
	}
	
	/**
	 * The given list itself gets the marker entries. With 3 members and isCreateFromMe true it
	 * grows to 5: position 3 is the invite tile and position 4 is the delete toggle. Without the
	 * creator flag it grows to 4, with position 3 as the invite tile.
	 */
	public void setList(ArrayList<T_OUSI> list){
		this.list = list;
		this.list.add(new T_OUSI("ADD"));
		if (isCreateFromMe) {
			this.list.add(new T_OUSI("DELETE"));
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid can be shown before setList is called.
		if (list!=null&&list.size()>0) {
			return list.size();
		}else{
			return 0;
		}
	}
	@Override
	public T_OUSI getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView==null){
			   convertView = inflater.inflate(R.layout.new_discussion_group_adapter, null);        
			   holder = new ViewHolder();
		       holder.img = (ImageView)convertView.findViewById(R.id.iv_icon);
		       holder.name = (TextView)convertView.findViewById(R.id.tv_name);
		       holder.delete_user = (ImageView)convertView.findViewById(R.id.delete_user);
		       convertView.setTag(holder);
		   }else{
		       	holder = (ViewHolder)convertView.getTag();
		   }
		holder.delete_user.setVisibility(View.GONE);
		if (isShowDelete) {
			holder.delete_user.setVisibility(View.VISIBLE);
		}
			final T_OUSI tempUser = getItem(position);
			String name = tempUser.UserName;
			holder.delete_user.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The reply arrives on this request's own handler with what 2, which holds the
					// member; the list is changed only there.
					HttpClient.HttpType(deleteHandler(tempUser), 2, ReqParam.discussionUserExit,String.valueOf(docEntry),String.valueOf(tempUser.UserSign));
				}
			});
			if (isShowDelete) {
				holder.delete_user.setVisibility(View.VISIBLE);
			}
			// The current user's own tile never shows a delete badge, even in delete mode.
			if (tempUser.UserSign==Company.getInstance().userSign||!isShowDelete) {
				holder.delete_user.setVisibility(View.GONE);
			}
			// Special tiles are found by their offset from the end, which matches the markers
			// setList appended. Tag -1 marks invite, -2 the delete toggle, and 0 an ordinary
			// member.
			if (!isCreateFromMe&&position==getCount()-1) {
		       holder.name.setText(null);
		       holder.img.setImageDrawable(ctx.getResources().getDrawable(R.drawable.invite));
		       holder.delete_user.setVisibility(View.GONE);
		       holder.img.setTag(-1);
			}else if (isCreateFromMe&&position==getCount()-2) {
				holder.name.setText(null);
		       holder.img.setImageDrawable(ctx.getResources().getDrawable(R.drawable.invite));
		       holder.delete_user.setVisibility(View.GONE);
		       holder.img.setTag(-1);
			}else if (isCreateFromMe&&position==getCount()-1) {
				holder.delete_user.setVisibility(View.GONE);
		       holder.name.setText(null);
			   holder.img.setImageDrawable(ctx.getResources().getDrawable(R.drawable.delete_user));
		       holder.img.setTag(-2);
			}else{
				holder.img.setTag(0);
			   	holder.name.setText(name);
			   	UserImage.setUserImage(holder.img,tempUser.UserSign);
			}
		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tag = (Integer) v.getTag();
				if (tag==-1) {
					if (itemClickListener!=null) {
						itemClickListener.itemImageClick(position,tag);
					}
				} else if(tag==-2){
					// The toggle is handled here rather than passed to the listener; redrawing
					// re-runs getView, which shows or hides every badge.
					isShowDelete = !isShowDelete;
					notifyDataSetChanged();
				}else{
					if (itemClickListener!=null) {
						itemClickListener.itemImageClick(position,tag);
					}
				}
			}
		});
		return convertView;
	}
	
	
	
	@Override
	public void notifyDataSetChanged() {
		// Empties the view cache before every redraw.
		cacheView.clear();
		super.notifyDataSetChanged();
	}
	public boolean isDeleteing() {
		return isShowDelete;
	}
	
	public void setOnItemImageClick(OnItemImageClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	public void setOnDeleteTribeMember(OnDeleteTribeMember mOnDeleteTribeMember) {
		this.mOnDeleteTribeMember = mOnDeleteTribeMember;
	}
	public interface OnDeleteTribeMember{
		public void onDeleteTriveMember(T_OUSI member);
	}
	
	public interface OnItemImageClickListener{
		public void itemImageClick( int position,int type);
	}
	
	private class ViewHolder{
		ImageView img;
		TextView name;
		ImageView delete_user;
	}
	
	/**
	 * Created on the thread that taps the delete icon, so callbacks run there.
	 */
	private Handler deleteHandler(final T_OUSI member) {
		return new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// Removes only on status 200 while the member is still listed.
				if (msg.arg1==200&&list.contains(member)) {
					if (mOnDeleteTribeMember!=null) {
						mOnDeleteTribeMember.onDeleteTriveMember(member);
					}
					list.remove(member);
					notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
			return true;
		}
	});
	}
}
