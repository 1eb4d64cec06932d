/*
 * Shows a bottom sheet of department or role names with checkmarks, and on confirm hands the
 * chosen names and per-row check flags to one of two callbacks. Each constructor copies the
 * incoming flag list into booleanTemp, which row taps edit, and picks an adapter seeded from
 * either a Contacts object or a saved name list. The working selection sendDataTemp is built on
 * the first row bind, pre-filled with the saved names, then changed by every tap.
 */
package com.selrador.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.ContactsAcitvity;
import com.selrador.mobile.ContactsAddByMySelf;
import com.selrador.mobile.R;
import com.selrador.mobile.base.MyBaseAdapter;
import com.selrador.mobile.bean.Contacts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 通讯录-部门/角色选择列表
public class ContactsDialog {

	private Dialog dlg;
	private View view;
	private ListView mListView;
	private TextView ok,cancel;
	public static final String TAGS = "ActivityManager";
	private ContactsDialogAdapter adapter;
	/**
	 * Passed back unchanged to ReceiveDetermin.receiver; only the first constructor sets it.
	 */
	private int  index ;
	private ContactsAcitvity.ReceiveDetermin receive;
	private ContactsAddByMySelf.ReceiverDetermin receiver;
	/**
	 * Passed back with the result; with the Contacts constructor, "1" preselects its department
	 * list and "2" its role list.
	 */
	private String TAG = "";
	/**
	 * Only "ContactsAddByMySelf" routes the result to receiver; any other value uses receive.
	 */
	private String id = "";
	private  List<String> totalData;
	private List<Boolean> deptListBoolean;
	private List<Boolean> booleanTemp;
	
	private Map<Integer, String> saved;
	public ContactsDialog(Context context, List<String> totalData, int index,ContactsAcitvity.ReceiveDetermin receive,String TAG,
			List<Boolean> deptListBoolean,Contacts cons) {
		this.index = index;
		this.receive = receive;
		this.TAG = TAG;
		this.deptListBoolean = deptListBoolean;
		this.totalData = totalData;
		// A copy, so taps leave the caller's deptListBoolean untouched; this copy is what the
		// confirm callback returns.
		booleanTemp = new ArrayList<Boolean>(deptListBoolean);
		Log.i(TAGS, "ContactsDialog" );
		adapter = new ContactsDialogAdapter(context, totalData,cons);
		
	}
	
	public ContactsDialog(Context context,List<String> totalData,ContactsAddByMySelf.ReceiverDetermin receiver,List<Boolean> deptListBoolean,String TAG,String id,List<String> savedDeptRoleList){
		this.receiver = receiver;
		this.TAG = TAG;
		this.deptListBoolean = deptListBoolean;
		this.id = id;
		this.savedDeptRoleList = savedDeptRoleList;
		this.totalData = totalData;
		booleanTemp = new ArrayList<Boolean>(deptListBoolean);
		Log.i(TAGS, "ContactsDialog" );
		adapter = new ContactsDialogAdapter(context, totalData, savedDeptRoleList);
		
	}
	
	/**
	 * Each call builds a new Dialog and a new empty sendData, while booleanTemp and sendDataTemp
	 * keep any state from earlier taps on this object.
	 */
	public Dialog showSheet(Context context,DialogInterface.OnCancelListener cancelListener) {
		
		dlg = new Dialog(context, R.style.ActionSheet);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.contacts_actionsheet, null);
		mListView = (ListView) view.findViewById(R.id.lv_contactsDialog);
		ok = (TextView) view.findViewById(R.id.ok);
		cancel = (TextView) view.findViewById(R.id.cancel);
		// The large minimum width, together with the window width set below, stretches the sheet
		// across the screen.
		view.setMinimumWidth(10000);
		dlg.setContentView(view);
		sendData = new ArrayList<String>();
		
		
		Window mWindow = dlg.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.width = getScreenWidth(context);
		mWindow.setGravity(Gravity.BOTTOM);
		mWindow.setWindowAnimations(R.style.dialogAnim);
		mWindow.setAttributes(lp);

		dlg.show();
		dlg.setCanceledOnTouchOutside(true);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only dismisses; no callback runs and the caller's flag list stays as it
				// was.
				dlg.dismiss();
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
				// sendDataTemp is created in the adapter's getView, so it stays null if no row was
				// ever bound, and sendData is then sent empty.
				if (sendDataTemp != null) {
					sendData.addAll(sendDataTemp);
				}
				if (!"ContactsAddByMySelf".equals(id)) {
					receive.receiver(index,sendData,TAG,booleanTemp);
				}else {
					receiver.receiver(sendData,TAG,booleanTemp);
				}
				
				
			}
		});

		mListView.setAdapter(adapter);
		return dlg;
	}

	/**
	 * 获取第一层级窗体的宽
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		// Reads the default display's pixel width; context must be an Activity or the cast throws
		// ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * sendData is what the confirm callback receives; sendDataTemp is the working selection that
	 * row taps edit.
	 */
	private List<String> sendData,sendDataTemp;
	private List<String> savedDeptRoleList;
	class ContactsDialogAdapter extends MyBaseAdapter<String> {
		List<String> savedDeptRoleListByAdapter;
		Contacts cons;
		public ContactsDialogAdapter(Context context, List<String> list,Contacts cons) {
			super(context, list);
			this.cons = cons;
		}
		
		public ContactsDialogAdapter(Context context, List<String> list,List<String> savedDeptRoleList) {
			super(context, list);
			this.savedDeptRoleListByAdapter = savedDeptRoleList;
			
		}
		
		/**
		 * Reuses rows through the ViewHolder tag, renders each checkbox from booleanTemp, and
		 * attaches a click handler that toggles both the flag and the name in sendDataTemp.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = View.inflate(context,
						R.layout.contacts_dialog_item, null);
				holder.mContent = (TextView) convertView
						.findViewById(R.id.content);
				holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
				holder.rl_clickAble = (RelativeLayout) convertView
						.findViewById(R.id.rl_clickAble);
				convertView.setTag(holder);
			}

			holder.mContent.setText(list.get(position));
			// The check state comes from booleanTemp, so a recycled or rebound row shows the
			// state including this session's taps.
			if (booleanTemp.get(position)) {
				holder.cb.setVisibility(View.VISIBLE);
				holder.cb.setChecked(true);
			} else {
				holder.cb.setVisibility(View.INVISIBLE);
				holder.cb.setChecked(false);
			}
			if (!"ContactsAddByMySelf".equals(id)) {
				// Seeded only once, on the first bind, with the saved names, so the result keeps
				// earlier choices plus taps. Example: saved departments [A, B], then tapping
				// unchecked row C gives [A, B, C].
				if (sendDataTemp == null) {
				sendDataTemp = new ArrayList<String>();
				if (TAG.equals("1") && cons.getDepartmentList() != null) {
					sendDataTemp.addAll(cons.getDepartmentList());
				
					
				}else if (TAG.equals("2") && cons.getRoleList() != null) {
					sendDataTemp.addAll(cons.getRoleList());
					
					
				}
				}
			}else {
				if (sendDataTemp == null) {
					sendDataTemp = new ArrayList<String>();
					
					// Both TAG values copy the same saved list here; any other TAG leaves the
					// selection empty.
					if (TAG.equals("1") && savedDeptRoleListByAdapter != null) {
						sendDataTemp.addAll(savedDeptRoleListByAdapter);
					
						
					}else if (TAG.equals("2") && savedDeptRoleListByAdapter != null) {
						sendDataTemp.addAll(savedDeptRoleListByAdapter);
						
						
					}
				}
			}
			
			
			final ViewHolder itemHolder = holder;
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					
					// Unchecking removes the first matching name from sendDataTemp and checking
					// appends it; the flag at this position is updated to match.
					if (itemHolder.cb.isChecked()) {
						itemHolder.cb.setVisibility(View.INVISIBLE);
						itemHolder.cb.setChecked(false);
						booleanTemp.set(position, false);
						sendDataTemp.remove(list.get(position));
					} else {
						itemHolder.cb.setVisibility(View.VISIBLE);
						itemHolder.cb.setChecked(true);
						booleanTemp.set(position, true);
						sendDataTemp.add(list.get(position));
					}
					
				}
			});

			return convertView;
		}

	}
	
	/**
	 * Holds a row's views in the convertView tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView mContent;
		CheckBox cb;
		RelativeLayout rl_clickAble;
	}
}
