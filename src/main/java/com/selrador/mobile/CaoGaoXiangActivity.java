/*
 * Lists the OACaoGaoXiang records stored through DbfEngine and lets the user reopen one in
 * NewsFeedPublish, send it through the bound OaUploadService, or delete one or all of them.
 * goingCaoGao holds the record being edited or sent, and while it is set the send button refuses
 * another send. After a send starts, listenProgress watches the service binder on a background
 * thread and posts message 10; its handler deletes the sent record and reloads the list. The
 * static context field lets refresh() reload the list from outside the activity.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.data.OACaoGaoXiang;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.oadesign.bean.OACommitEntity;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CaoGaoXiangActivity extends BaseActivity {

	/**
	 * Last created instance, used by refresh() and by the adapter's inflating and intents.
	 */
	static CaoGaoXiangActivity context;

	/**
	 * Six labels built in init; the adapter picks one by a record's send type.
	 */
	String[] titles;
	CaoGaoXiangAdapter adapter;
	List<OACaoGaoXiang> list;
	/**
	 * Record open in NewsFeedPublish or being uploaded; null when there is none.
	 */
	OACaoGaoXiang goingCaoGao;
	private PullToRefreshListView lv_data_view;
	private OaUploadService.DownloadBinder binder;
	/**
	 * Set as soon as bindService is called; binder itself is only assigned later, in
	 * onServiceConnected.
	 */
	private boolean binded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cao_gao_xiang);
		context = this;
		init();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode. 101 reloads the list. 102 starts the upload and
		// polling and keeps goingCaoGao, so that record is deleted when the upload finishes. Any
		// other code only forgets goingCaoGao.
		switch (resultCode) {
		case 101:
			list = DbfEngine.getInstance().query(OACaoGaoXiang.class, null, null);
			lv_data_view.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			goingCaoGao = null;
			break;

		default:
			goingCaoGao = null;
			break;

		case 102:
			if(binded && binder != null){
				binder.start();
				listenProgress();
			}
			break;	
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void init(){
		Intent intent = new Intent(context, OaUploadService.class);
		context.bindService(intent, conn, BIND_AUTO_CREATE);
		binded = true;

		titles = new String[]{getString(R.string.send_share),getString(R.string.send_todaylog),
				getString(R.string.send_weekplan),getString(R.string.send_monthplan),
				getString(R.string.send_approve),getString(R.string.send_command)};
		adapter = new CaoGaoXiangAdapter();
		list = DbfEngine.getInstance().query(OACaoGaoXiang.class,null, null);
		lv_data_view = (PullToRefreshListView) findViewById(R.id.lv_data_view);
		lv_data_view.setAdapter(adapter);

		lv_data_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				goingCaoGao = list.get(position - 1); // 由于增加了一个头部刷新条
				Intent newIntent = new Intent(context, NewsFeedPublish.class);
				newIntent.putExtra("cao_gao_entity", goingCaoGao);
				startActivityForResult(newIntent, 1);
			}
		});
	}
	
	/**
	 * Reloads the list of the last created instance and does nothing if none exists yet. The
	 * adapter reads the list field directly, so replacing it and notifying shows the new rows.
	 */
	public static void refresh(){

		if(context != null){
			context.list = DbfEngine.getInstance().query(OACaoGaoXiang.class, null, null);
			context.lv_data_view.setAdapter(context.adapter);
			context.adapter.notifyDataSetChanged();
		}
		
	}
	
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
		
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (OaUploadService.DownloadBinder) service;
		}
	};
	
	/**
	 * Spins on a new thread without sleeping until the binder is cancelled or its progress passes
	 * 100. Once the service reports isFinishCommit, it cancels the binder, which ends the loop,
	 * and posts message 10.
	 */
	private void listenProgress(){
		new Thread(){
			@Override
			public void run() {
				while (!binder.isCancelled() && binder.getProgress() <= 100) {	
					if (binder.isFinishCommit) {
						binder.cancel();
						Message msg = handler.obtainMessage();
						msg.what = 10;
						handler.sendMessage(msg);
					}
				}
			}
		}.start();
	}
	
	/**
	 * Created with the looper of the thread that builds the activity, so the messages are handled
	 * on the UI thread.
	 */
	Handler handler = new Handler(new Handler.Callback(){

		@Override
		public boolean handleMessage(Message msg) {
			
			switch (msg.what) {
			case 1:		
				int fail_num = msg.arg1;
				
				break;
				
			// Upload finished: the sent record is deleted and the list is reloaded.
			case 10:
				if(goingCaoGao != null){
					DbfEngine.getInstance().delete(goingCaoGao);
					goingCaoGao = null;
					list = DbfEngine.getInstance().query(OACaoGaoXiang.class,null, null);
				}
				lv_data_view.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
			return true;
		}
		
	});
	
	public void back(View view) {
		finish();
	}
	
	/**
	 * Rows come straight from the activity's list field; getItem and getItemId return fixed
	 * values.
	 */
	class CaoGaoXiangAdapter extends SpdBaseAdapter{

		@Override
		public int getCount() {
			// A null query result becomes an empty list, so later reads of list find a list.
			if (list == null)
				list = new ArrayList<>();
			return list.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;

			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(R.layout.cao_gao_list_item, null);
				holder.typeText = (SpdTextView) convertView.findViewById(R.id.typeText);
				holder.timeText = (SpdTextView) convertView.findViewById(R.id.timeText);
				holder.contentText = (SpdTextView) convertView.findViewById(R.id.contentText);
				holder.jumpButton = (SpdTextView) convertView.findViewById(R.id.jumpButton);
				holder.isNeedText = (SpdTextView)convertView.findViewById(R.id.isNeedText);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			final OACaoGaoXiang caogao = list.get(position);
			int edit_type = caogao.Edit_type;
			int send_type = caogao.Send_type;
			int resId;
			// The title depends on Edit_type. Types 1 and 3 to 8 show a label followed by at most
			// the first 10 characters of Remark; type 2 shows a label chosen by send type.
			switch (edit_type) {
			case 1:
				holder.typeText.setText(getString(R.string.comment_back));
				if(!TextUtils.isEmpty(caogao.Remark)) {
					if (caogao.Remark.length() <= 10) {
						holder.typeText.append(caogao.Remark);
					} else {
						holder.typeText.append(caogao.Remark.substring(0, 10));
					}
				}
				break;
			case 2:
				// Send types above 10 index titles from 11, so 13 gives titles[2]. Type 2 gives
				// titles[4], and any other value up to 10 gives titles[5].
				if(send_type > 10) {
					holder.typeText.setText(titles[send_type - 11]);
				}else{
					if(send_type == 2)
						holder.typeText.setText(titles[4]);
					else
						holder.typeText.setText(titles[5]);
				}
				if(caogao.Content != null){
					try {
						JSONObject obj = new JSONObject(caogao.Content);
						// Two specific formId values in Content replace that label with a module
						// name. Malformed JSON is only logged, and the label stays.
						if(obj.has("formId")){
							String text = obj.getString("formId");
							if("29008".equals(text))
								holder.typeText.setText(R.string.module_12);
							if("28005".equals(text))
								holder.typeText.setText(R.string.module_09);
						}

					}catch (JSONException e){
						e.printStackTrace();
					}
				}
				break;
			case 3:
			case 4:
			case 5:
			case 6:
				if(edit_type == 3) {
					resId = R.string.daylog_comment;
				}else if(edit_type == 4){
					resId = R.string.report_result;
				}else if(edit_type == 5){
					resId = R.string.report_comment;
				}else{
					resId = R.string.report_goon;
				}
				holder.typeText.setText(getString(resId));
				if(!TextUtils.isEmpty(caogao.Remark)) {
					if (caogao.Remark.length() <= 10) {
						holder.typeText.append(caogao.Remark);
					} else {
						holder.typeText.append(caogao.Remark.substring(0, 10));
					}
				}
				break;
			case 7:
			case 8:
				if(edit_type == 7)
					resId = R.string.agree;
				else
					resId = R.string.disagree;
				holder.typeText.setText(getString(resId));
				if(!TextUtils.isEmpty(caogao.Remark)) {
					if (caogao.Remark.length() <= 10) {
						holder.typeText.append(caogao.Remark);
					} else {
						holder.typeText.append(caogao.Remark.substring(0, 10));
					}
				}
				break;
			default:break;
			}
			// When LostNeeded is 1 the record still needs editing: the button reads write and
			// opens the editor instead of sending.
			if(caogao.LostNeeded == 1){
				holder.isNeedText.setVisibility(View.VISIBLE);
				holder.jumpButton.setText(getString(R.string.write));
			}else{
				holder.isNeedText.setVisibility(View.GONE);
				holder.jumpButton.setText(getString(R.string.send));
			}
			holder.contentText.setText(caogao.Title);
			ViewTool.setText(holder.timeText,caogao.CreateDate);

			holder.jumpButton.setClickable(true);
			holder.jumpButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(caogao.LostNeeded == 1){
						goingCaoGao = caogao;
						Intent newIntent = new Intent(context, NewsFeedPublish.class);
						newIntent.putExtra("cao_gao_entity", caogao);
						startActivityForResult(newIntent, 1);
					}else{
						// One send at a time: while goingCaoGao is set, another send is refused
						// with a wait toast.
						if(goingCaoGao != null){
							UtilTool.toastShow(context, getResources().getString(R.string.common_commit_wait));
							return;
						}
						goingCaoGao = caogao;
						// If Content does not parse into an OACommitEntity, goingCaoGao is cleared
						// and nothing is sent.
						OACommitEntity entity = UtilTool.parseFromJson(caogao.Content, OACommitEntity.class);
						if (entity != null) {
							OaUploadService.addUpLoadEntity(entity);
							// Code must hold an integer string, because Integer.valueOf throws
							// otherwise. The map ties the queued entity to its record's Code.
							OaUploadService.caoGaoCodeMap.put(entity, Integer.valueOf(goingCaoGao.Code));
							if(binded){
								binder.start();
								listenProgress();
							}
						} else {
							goingCaoGao = null;
						}
					}
				}
			});

			// Tapping a row opens a menu: delete this record, delete all records, or go on
			// editing.
			convertView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					String[] menu = {getString(R.string.delete_cao_gao),getString(R.string.delete_cao_gao_all),getString(R.string.go_on_edit)};
					MyDialog.showMenu(context, getString(R.string.please_select), menu, new MyDialog.MenuItemClickListener() {
						@Override
						public void confirm(int index) {
							if (index >= 0) {
								if (index == 0) {
									DbfEngine.getInstance().delete("OACaoGaoXiang", " Code = ? ", new String[]{caogao.Code});
									// Deleting the record being sent or edited also clears
									// goingCaoGao, so a new send is allowed.
									if (goingCaoGao != null && TextUtils.equals(caogao.Code, goingCaoGao.Code))
										goingCaoGao = null;
									list = DbfEngine.getInstance().query(OACaoGaoXiang.class, null, null);
									lv_data_view.setAdapter(adapter);
									adapter.notifyDataSetChanged();
								} else if (index == 1) {
									DbfEngine.getInstance().delete("OACaoGaoXiang", null, null);
									list = DbfEngine.getInstance().query(OACaoGaoXiang.class, null, null);
									lv_data_view.setAdapter(adapter);
									adapter.notifyDataSetChanged();
								} else if (index == 2) {
									goingCaoGao = caogao;
									Intent newIntent = new Intent(context, NewsFeedPublish.class);
									newIntent.putExtra("cao_gao_entity", goingCaoGao);
									startActivityForResult(newIntent, 1);
								}
							}
						}
					});
				}
			});
			return convertView;
		}
		
		class Holder {
			SpdTextView typeText;
			SpdTextView timeText;
			SpdTextView contentText;
			SpdTextView jumpButton;
			SpdTextView isNeedText;
		}

	}

	@Override
	protected void onDestroy() {
		// Unbinds only when init has made the bind request.
		if(binded)
			unbindService(conn);
		super.onDestroy();
	}
}
