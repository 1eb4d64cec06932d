/*
 * Collects a project's name, manager, director, customer, reference number, participants and
 * remark, then posts them as JSON and hands the saved project back to the caller. Each row opens a
 * picker with startActivityForResult using one of the request-code constants, and onActivityResult
 * writes the returned value into the views, into projectDataItems and, when present, into
 * projectDataItemsTemp. With getByServer the project is fetched by its code and shown by initView
 * from the handler's case 3; otherwise the passed project fills the form directly. doConfirm
 * checks the required fields before posting, and the handler's case 0 closes the screen with
 * result code 5000. In item_details mode the edited projectDataItemsTemp is what gets sent and
 * returned, both on success and on back.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.common.GeneralActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.custom.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.others.ProjectDataItemsUsers;
import com.selrador.mobile.bean.others.Result;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class NewProjectDataActivity extends HeadActivity implements
		View.OnClickListener {

	/**
	 * Used as the Context for string lookups, toasts and every startActivityForResult call.
	 */
	private NewProjectDataActivity mContext;
	private String title;
	private TextView tv_project_name_content, tv_manger_name_content,
			tv_director_name_content, tv_num_at_carde_content,
			tv_users_content, tv_remark_content;
	private RelativeLayout rl_project_name, rl_manger_name, rl_director_name,
			rl_num_at_carde, rl_num_at_refrence_num, rl_tv_users, rl_tv_remark;
	private ImageView imageView_project_name;
	/**
	 * Request codes matched by the switch in onActivityResult, together with num_at_carde (3),
	 * tv_users (4) and tv_remark (5); all seven must stay distinct, since the returned data is
	 * routed by this value alone.
	 */
	private final int project_name = 0, manger_name = 1, director_name = 2,refrence_code=6;
	/**
	 * Current customer selection handed to the customer picker and replaced by whatever that
	 * picker returns; initView seeds it with an entry built from the project's numAtCard.
	 */
	private ArrayList<MasterDataPartnersItems> save_list_Partners_return = new ArrayList<MasterDataPartnersItems>();
	/**
	 * User signs from the last manager and director picks; they stay 0 until a pick and become -1
	 * when the picker returns no "UserSign".
	 */
	private int director, manager;
	private String directorName, mangerName, cardCode;
	private final int num_at_carde = 3;
	/**
	 * Participants as code/name pairs: filled by initView from the project's users, replaced by
	 * the participant picker's result, and passed back to that picker as the current selection.
	 */
	private ArrayList<ChooseValueList> chooseValueLists = new ArrayList<ChooseValueList>();
	private final int tv_users = 4, tv_remark = 5;
	private String prjName, remark;
	/**
	 * projectDataItems gathers the values of a new project; projectDataItemsTemp holds the
	 * existing project, from the extras or from the server, and receives the same edits.
	 */
	private ProjectDataItems projectDataItems = new ProjectDataItems(),projectDataItemsTemp;
	private List<ProjectDataItemsUsers> projectDataItemsUsers;
	/**
	 * getByServer makes init fetch the project instead of showing the passed one; item_details
	 * changes the confirm label, the object that is submitted and the behaviour on back.
	 */
	private boolean getByServer, item_details;
	private String cardName;
	TextView tv_num_at_carde_code, tv_num_at_carde_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is only printed, and the remaining steps, including
		// setContentView, are skipped.
		try {

			mContext = this;
			View view = doHeadView(mContext,
					R.layout.new_project_data_activity);

			Bundle bundle = getIntent().getExtras();
			title = bundle.getString("title");
			getByServer = bundle.getBoolean("getByServer");
			projectDataItemsTemp=bundle.getParcelable("projectDataItemsTemp");

			item_details = bundle.getBoolean("item_details");
			cardCode = bundle.getString("cardCode");
			cardName = bundle.getString("cardName");

			// The confirm label is the creation text for a new project and the completion text in
			// item_details mode.
			String strRight = UtilTool.getStringValue(mContext,
					R.string.creation);
			if (item_details) {
				strRight = UtilTool.getStringValue(mContext, R.string.complete);
			}
			buttonConfirm.setText(strRight);
			UtilTool.showView(buttonConfirm);

			init(view, projectDataItemsTemp);

			textViewTitle.setText(title);
			setContentView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Binds the views, then fills the form either at once from p or, with getByServer, after the
	 * lookup reply arrives in mHandler case 3. Non-empty cardCode and cardName extras then replace
	 * the card shown from p and go into projectDataItems; a later server reply overwrites these
	 * views again but not projectDataItems.
	 */
	private void init(View view, ProjectDataItems p) {

		tv_project_name_content = (TextView) view
				.findViewById(R.id.tv_project_name_content);
		imageView_project_name = (ImageView) view.findViewById(R.id.iv_0);
		tv_manger_name_content = (TextView) view
				.findViewById(R.id.tv_manger_name_content);
		tv_director_name_content = (TextView) view
				.findViewById(R.id.tv_director_name_content);
		tv_num_at_carde_content = (TextView) view
				.findViewById(R.id.tv_num_at_carde_content);
		tv_num_at_carde_name = (TextView) view
				.findViewById(R.id.tv_num_at_carde_name);
		tv_num_at_carde_code = (TextView) view
				.findViewById(R.id.tv_num_at_carde_code);

		tv_users_content = (TextView) view
				.findViewById(R.id.tv_users_content);
		tv_remark_content = (TextView) view
				.findViewById(R.id.tv_remark_content);

		rl_project_name = (RelativeLayout) view
				.findViewById(R.id.rl_project_name);
		rl_manger_name = (RelativeLayout) view
				.findViewById(R.id.rl_manger_name);
		rl_director_name = (RelativeLayout) view
				.findViewById(R.id.rl_director_name);
		rl_num_at_carde = (RelativeLayout) view
				.findViewById(R.id.rl_num_at_carde);
		rl_num_at_refrence_num  = (RelativeLayout) view
				.findViewById(R.id.rl_num_at_refrence_num);
		rl_tv_users = (RelativeLayout) view.findViewById(R.id.rl_tv_users);
		rl_tv_remark = (RelativeLayout) view.findViewById(R.id.rl_tv_remark);

		if (!getByServer) {

			initView(p);
		} else {
			// With getByServer and a null p nothing is requested, so the form stays empty and the
			// project-name row never gets a click listener.
			if (p != null) {
				HttpClient.HttpType(mHandler, 3,ReqParam.MasterDataProjectByKey, String.valueOf(p.getPrjCode()));
			}
		}
		if (!TextUtils.isEmpty(cardCode)) {
			tv_num_at_carde_code.setText(cardCode);
			projectDataItems.setCardCode(cardCode);
		}
		if (!TextUtils.isEmpty(cardName)) {
			tv_num_at_carde_name.setText(cardName);
			projectDataItems.setCardName(cardName);
		}
		// The project-name row is not registered here; only initView registers it, and only when
		// there is no project, so an existing project's name can't be changed from this screen.
		rl_manger_name.setOnClickListener(this);
		rl_director_name.setOnClickListener(this);
		rl_num_at_carde.setOnClickListener(this);
		rl_tv_users.setOnClickListener(this);
		rl_tv_remark.setOnClickListener(this);
		rl_num_at_refrence_num.setOnClickListener(this);
	}

	/**
	 * Fills the form from an existing project and hides the project-name arrow; with a null p it
	 * only makes the project-name row clickable. The locals shadow the fields of the same names,
	 * so prjName, mangerName, directorName and remark fields stay unset by this method.
	 */
	private void initView(ProjectDataItems p) {
		if (p != null) {

			String prjName = p.getPrjName();
			String mangerName = p.getMangerName();
			String directorName = p.getDirectorName();
			String numAtCard = p.getNumAtCard();
			String cardCode = p.getCardCode();
			String cardName = p.getCardName();

			if (!TextUtils.isEmpty(numAtCard)) {

				// Seeds the customer picker's selection with an entry carrying the reference
				// number, skipped when an equal entry is already in the list.
				MasterDataPartnersItems m = new MasterDataPartnersItems("",numAtCard);
				if (save_list_Partners_return != null&& !save_list_Partners_return.contains(m)) {

					save_list_Partners_return
							.add(m);
				}

			}

			List<ProjectDataItemsUsers> users = p.getUsers();
			String remark = p.getRemark();

			tv_project_name_content.setText(prjName);
			tv_manger_name_content.setText(mangerName);
			tv_director_name_content.setText(directorName);
			tv_num_at_carde_content.setText(numAtCard);
			tv_num_at_carde_code.setText(cardCode);
			tv_num_at_carde_name.setText(cardName);

			// Each kept user adds "、name" and the first separator is then dropped, so users A and
			// B give "、A、B" → "A、B". Users with an empty name or userSign 0 are left out of both
			// the text and chooseValueLists.
			if (users != null && !users.isEmpty()) {
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < users.size(); i++) {
					ProjectDataItemsUsers piu = users.get(i);
					if (piu != null) {
						String name = piu.getUserName();
						int userSign = piu.getUserSign();
						if (!TextUtils.isEmpty(name) && userSign != 0) {
							buffer.append("、" + name);
							chooseValueLists.add(new ChooseValueList(String
									.valueOf(userSign), name));
						}

					}

				}
				String tempStr = buffer.toString();
				tempStr = tempStr.replaceFirst("、", "");
				tv_users_content.setText(tempStr);
			}
			tv_remark_content.setText(remark);

			// The arrow beside the project name is hidden because the name of an existing project
			// is not editable here.
			UtilTool.hideView(imageView_project_name);
		} else {
			rl_project_name.setOnClickListener(this);
		}
	}

	/**
	 * 响应上方接口返回的参数
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		// Handles both HTTP replies: what 0 is the save reply carrying a Result, what 3 the
		// project lookup carrying HttpParse.ProjectData. An obj of another type throws
		// ClassCastException, which is only printed.
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {

				case 0:
					if (msg != null) {
						Result result = (Result) msg.obj;
						int code = result.getErrorCode();

						// Only a positive error code counts as success, and that code is passed
						// into the new ProjectDataItems; zero or a negative value leaves the
						// screen open with no message.
						if (code > 0) {
							Intent data = new Intent();

							if (!item_details) {
								UtilTool.toastShow(mContext,
										UtilTool.getStringValue(mContext,
												R.string.create_project_success));
								// The result is built from the fields cached in onActivityResult.
								// A field the user never picked stays null or 0. The reference
								// number and card fields come from projectDataItems.
								ProjectDataItems items = new ProjectDataItems(
										director, directorName, manager,
										mangerName, projectDataItems.getNumAtCard(), code, prjName,
										remark, projectDataItemsUsers);
								items.setCardCode(projectDataItems.getCardCode());
								items.setCardName(projectDataItems.getCardName());

								data.putExtra("projectDataItems", items);
							} else {
								// In item_details mode the edited projectDataItemsTemp is
								// returned; if it is null the intent carries no project.
								if (projectDataItemsTemp != null) {
									data.putExtra("projectDataItems", projectDataItemsTemp);

								}
							}
							// onBackPressed uses the same result code 5000 in item_details mode,
							// so the caller gets the same code on save and on back.
							setResult(5000, data);
							finish();
						}

					}
					break;
				case 3:
					HttpParse.ProjectData projectData = (HttpParse.ProjectData) msg.obj;
					if (projectData != null) {

						List<ProjectDataItems> Items = projectData.getItems();
						if (Items != null && Items.size() > 0) {
							// Only the first returned item is used; it replaces
							// projectDataItemsTemp, so later edits and the item_details submit act
							// on the server copy.
							projectDataItemsTemp = Items.get(0);
							initView(projectDataItemsTemp);
						}
					}
					break;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void doConfirm(View view) {
		try {
			String project_name = tv_project_name_content.getText().toString();
			if (TextUtils.isEmpty(project_name)) {

				UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext,
						R.string.please_input_the_project_name));
			} else {
				String manger_name = tv_manger_name_content.getText().toString();
				if (TextUtils.isEmpty(manger_name)) {
					UtilTool.toastShow(mContext, UtilTool.getStringValue(
							mContext, R.string.please_select_a_project_manager));
				} else {
					String director_name = tv_director_name_content.getText().toString();
					if (TextUtils.isEmpty(director_name)) {
						UtilTool.toastShow(mContext, UtilTool.getStringValue(
								mContext, R.string.please_select_a_project_director));
					} else {
						
						String users = tv_users_content.getText().toString();
						if (TextUtils.isEmpty(users)) {
							UtilTool.toastShow(mContext, UtilTool.getStringValue(
									mContext, R.string.please_select_a_participant));
						} else {
							Gson gson=UtilTool.getGsonInstance();
							String jsonData=null;
							if(item_details){
								if(projectDataItemsTemp != null){
								jsonData=gson.toJson(projectDataItemsTemp);
								}
							}else{
								// A new project is always sent with prjCode 0, whatever code it
								// held before.
								projectDataItems.setPrjCode(0);
								  jsonData=gson.toJson(projectDataItems);
							}

							HttpClient.HttpType(mHandler,
									0, ReqParam.master_data_create_prject,
									jsonData);
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {

		if (v != null) {
			Bundle bundle = new Bundle();

			switch (v.getId()) {
			case R.id.rl_project_name:

				bundle.putInt("type", 1000);
				bundle.putString("title", UtilTool.getStringValue(mContext,
						R.string.project_name));
				bundle.putString("defaultValue", tv_project_name_content
						.getText().toString());
				UtilTool.startActivityForResult(mContext,
						DialogActivity.class, bundle, project_name);

				break;
			// Manager and director share id 3 and differ only in title, current name and request
			// code, so onActivityResult tells them apart by the request code.
			case R.id.rl_manger_name:
				bundle.putInt("id", 3);
				bundle.putString("titleValue", UtilTool.getStringValue( mContext,
						R.string.select_the_project_manager));
				bundle.putString("initialName", tv_manger_name_content
						.getText().toString());
				bundle.putString("option", "single_selection");
				UtilTool.startActivityForResult(mContext,
						GeneralActivity.class, bundle, manger_name);

				break;
			case R.id.rl_director_name:

				bundle.putInt("id", 3);
				bundle.putString("titleValue", UtilTool.getStringValue( mContext,R.string.select_the_project_director));
				bundle.putString("initialName", tv_director_name_content
						.getText().toString());
				bundle.putString("option", "single_selection");
				UtilTool.startActivityForResult(mContext,
						GeneralActivity.class, bundle, director_name);
				break;
			case R.id.rl_num_at_carde://客户选择
				bundle.putInt("id", 10);
				bundle.putString("dataType", "6");
				bundle.putString("option", "single_selection");
				// The previous customer selection is passed only when the list is non-empty.
				if (save_list_Partners_return != null
						&& !save_list_Partners_return.isEmpty()) {

					bundle.putParcelableArrayList("save_list_Partners_return",
							save_list_Partners_return);
				}
				UtilTool.startActivityForResult(mContext,
						GeneralActivity.class, bundle, num_at_carde);
				break;
				
			// The reference number is edited as free text in DialogActivity with isRemark set,
			// prefilled from the reference text view.
			case R.id.rl_num_at_refrence_num:
				bundle.putInt("type", 1000);
				bundle.putString("title",UtilTool.getStringValue( mContext,R.string.refrecnce_code));
				bundle.putBoolean("isRemark", true);
				bundle.putString("defaultValue", tv_num_at_carde_content.getText().toString());
				UtilTool.startActivityForResult(mContext, DialogActivity.class,
						bundle, refrence_code);

				break;
			case R.id.rl_tv_users:
				bundle.putInt("id", 5);
				bundle.putBoolean("isShowUsers", true);
				if (chooseValueLists != null && !chooseValueLists.isEmpty()) {
					bundle.putParcelableArrayList("chooseValueLists",
							chooseValueLists);
				}

				bundle.putString("titleValue", UtilTool.getStringValue( mContext,
						R.string.select_the_project_participants));
				UtilTool.startActivityForResult(mContext,
						GeneralActivity.class, bundle, tv_users);
				break;
			case R.id.rl_tv_remark:
				bundle.putInt("type", 1000);
				bundle.putString("title", UtilTool.getStringValue( mContext,
						R.string.remark));
				bundle.putBoolean("isRemark", true);
				bundle.putString("defaultValue", tv_remark_content.getText()
						.toString());
				UtilTool.startActivityForResult(mContext, DialogActivity.class,
						bundle, tv_remark);

				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			String return_value = data.getStringExtra("return_value");
			switch (requestCode) {
			// The view shows the returned text even when it is empty, but the stored name is
			// updated only for a non-empty value.
			case project_name:
				tv_project_name_content.setText(return_value);
				if (!TextUtils.isEmpty(return_value)) {

					prjName=return_value;
					projectDataItems.setPrjName(return_value);
					if(projectDataItemsTemp != null){
						projectDataItemsTemp.setPrjName(prjName);
					
					}
				}
				break;
			case manger_name:
				String userName = data.getStringExtra("UserName");
				if (!TextUtils.isEmpty(userName)) {
					mangerName=userName;
					tv_manger_name_content.setText(userName);
					
				}

				// manager keeps -1 when no sign came back, but the project objects are updated
				// only with a real sign.
				int userSign = data.getIntExtra("UserSign", -1);
				manager=userSign;
				if (-1 != userSign) {
					projectDataItems.setManager(userSign);
				}
				
				if(projectDataItemsTemp != null){
					if(!TextUtils.isEmpty(mangerName)){
						projectDataItemsTemp.setMangerName(mangerName);
					}
					
					if (-1 != manager) {
						projectDataItemsTemp.setManager(manager);
					}
					
				
				}
				break;

			case director_name:
				// Unlike the manager case, the name is stored and shown even when null or empty.
				String userName1 = data.getStringExtra("UserName");
				directorName=userName1;
				tv_director_name_content.setText(userName1);
				int userSign1 = data.getIntExtra("UserSign", -1);
				director=userSign1;
				if (-1 != userSign1) {
					projectDataItems.setDirector(userSign1);
				}
				if(projectDataItemsTemp != null){
					if(!TextUtils.isEmpty(directorName)){
						projectDataItemsTemp.setDirectorName(directorName);
					}
					
					if (-1 != director) {
						projectDataItemsTemp.setDirector(director);
					}
				}
				break;

			case num_at_carde://客户选择后的回掉
				// The returned list replaces the previous selection and only its first entry is
				// used; the card is applied only when its name is non-empty, even if the code is
				// empty.
				save_list_Partners_return = data
						.getParcelableArrayListExtra("save_list_Partners_return");
				if (save_list_Partners_return != null
						&& !save_list_Partners_return.isEmpty()) {
					MasterDataPartnersItems masterDataPartnersItems = save_list_Partners_return
							.get(0);
					String cardName = masterDataPartnersItems.getCardName();
					String cardCode = masterDataPartnersItems.getCardCode();
					if (!TextUtils.isEmpty(cardName)) {
						tv_num_at_carde_code.setText(cardCode);
						tv_num_at_carde_name.setText(cardName);
						projectDataItems.setCardCode(cardCode);
						projectDataItems.setCardName(cardName);
						
						if(projectDataItemsTemp != null){
							projectDataItemsTemp.setCardCode(cardCode);
							projectDataItemsTemp.setCardName(cardName);
						}

					}

				}
				break;
			case tv_users:
				// Integer.parseInt throws NumberFormatException for a non-numeric code; this catch
				// prints it, leaving chooseValueLists replaced but the label and the project's
				// users unchanged.
				try {

					chooseValueLists = data
							.getParcelableArrayListExtra("chooseValueLists");
					if (chooseValueLists != null && !chooseValueLists.isEmpty()) {
						projectDataItemsUsers = new ArrayList<ProjectDataItemsUsers>();
						StringBuffer buffer = new StringBuffer();
						for (int i = 0; i < chooseValueLists.size(); i++) {
							ChooseValueList c = chooseValueLists.get(i);
							String name = c.getName();
							buffer.append("、" + name);
							projectDataItemsUsers
									.add(new ProjectDataItemsUsers(name, Integer
											.parseInt(c.getCode())));

						}
						String tempStr = buffer.toString();
						tempStr = tempStr.replaceFirst("、", "");
						tv_users_content.setText(tempStr);
						
						if(projectDataItemsUsers != null && !projectDataItemsUsers.isEmpty()){
							// Participants go to projectDataItemsTemp only in item_details mode
							// and otherwise to projectDataItems only, unlike the other fields,
							// which update both.
							if(projectDataItemsTemp != null && item_details){
								projectDataItemsTemp.setUsers(projectDataItemsUsers);
							}else{
								projectDataItems.setUsers(projectDataItemsUsers);
							}
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case tv_remark:
				tv_remark_content.setText(return_value);
				if (!TextUtils.isEmpty(return_value)) {
					projectDataItems.setRemark(return_value);
					remark=return_value;
					if(projectDataItemsTemp != null){
						projectDataItemsTemp.setRemark(remark);
					
					}
					
				}
				break;
				
			case refrence_code:
				// The reference number is stored even when the returned text is empty or null.
				tv_num_at_carde_content.setText(return_value);
				projectDataItems.setNumAtCard(return_value);
				
				if(projectDataItemsTemp != null){
					projectDataItemsTemp.setNumAtCard(return_value);

				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onReturn(View view) {
		
		onBackPressed();

	}
	
	
	@Override
	public void onBackPressed() {
		if (item_details) {
			Intent data = new Intent();
			if (projectDataItemsTemp != null) {
				data.putExtra("projectDataItems", projectDataItemsTemp);
			}
			setResult(5000, data);
		}
		finish();

		
		
	}
}
