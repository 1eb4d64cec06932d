/*
 * Runs a form screen that creates a project record or edits an existing one, chosen by the
 * item_details extra. Each row opens a text-input or picker activity. onActivityResult copies the
 * answers into the labels and into two ProjectDataItems: projectDataItems for a new project, and
 * projectDataItemsTemp for the existing one, which is either passed in or loaded from the server.
 * doConfirm checks the required labels, serializes one of the two items with Gson and posts it
 * through HttpClient. mHandler receives the create reply (what 0) and the load reply (what 3), and
 * the screen returns result code 5000 with a "projectDataItems" extra.
 */
package com.selrador.mobile.activity;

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
import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.others.ProjectDataItemsUsers;
import com.selrador.mobile.bean.others.Result;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick dispatches every row tap by view id.
 */
public class NewProjectDataActivity extends HeadActivity implements View.OnClickListener {
	private NewProjectDataActivity mContext;
	private String title;
	private boolean getByServer;
    /**
     * The existing project, taken from the intent or replaced by the server reply. Most edits are
     * mirrored into it whenever it is non-null.
     */
    private ProjectDataItems projectDataItemsTemp;
	/**
	 * This and the other final int fields are request codes given to startActivityForResult and
	 * matched in onActivityResult. Each row needs a distinct value, which is why refrence_code is
	 * 6 and sits out of order.
	 */
	private final int project_name = 0;
	private RelativeLayout rl_project_name;
	private ImageView imageView_project_name;
	private final int manger_name = 1;
	private RelativeLayout rl_manger_name;
	private final int director_name = 2;
	private RelativeLayout rl_director_name;
	private final int refrence_code = 6;
	private RelativeLayout rl_num_at_refrence_num;
	/**
	 * The customer selection handed to the partner picker and replaced by whatever the picker
	 * returns. Only its first element is read.
	 */
	private ArrayList<MasterDataPartnersItems> save_list_Partners_return = new ArrayList<>();
	private final int num_at_carde = 3;
	private String numAtCard;
	private RelativeLayout rl_num_at_carde;
	private String prjName;
	private String mangerName;
	private String directorName;
	private int director;
	private int manager;
	private List<ProjectDataItemsUsers> projectDataItemsUsers;
	/**
	 * The participant selection as (code, name) pairs, where code holds the userSign as a string.
	 * It is sent to the picker as the preselection.
	 */
	private ArrayList<ChooseValueList> chooseValueLists = new ArrayList<>();
	private final int tv_users = 4;
	private RelativeLayout rl_tv_users;
	private final int tv_remark = 5;
	private RelativeLayout rl_tv_remark;
	private String remark;
	private TextView tv_project_name_content;
	private TextView tv_manger_name_content;
	private TextView tv_director_name_content;
	private TextView tv_num_at_carde_content;
	private TextView tv_users_content;
	private TextView tv_remark_content;
	/**
	 * Decides the button label, which item doConfirm sends, and whether back navigation returns a
	 * result.
	 */
	private boolean item_details;
	/**
	 * The new project built up field by field from picker results. It is sent only when
	 * item_details is false.
	 */
	private ProjectDataItems projectDataItems = new ProjectDataItems();
	private String cardCode;
	private String cardName;
	TextView tv_num_at_carde_code;
	TextView tv_num_at_carde_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mContext = this;
			//创建头部
			View view = doHeadView(mContext, R.layout.new_project_data_activity);
			Bundle bundle = getIntent().getExtras();
			// 标题值
			title = bundle.getString("title");
			// 区别是通过服务器请求数据，还是本地取
			getByServer = bundle.getBoolean("getByServer");
			// 如果getByServer为false的话，传递的是ProjectDataItems类
			projectDataItemsTemp = bundle.getParcelable("projectDataItemsTemp");
			item_details = bundle.getBoolean("item_details");
			cardCode = bundle.getString("cardCode");
			cardName = bundle.getString("cardName");


			// The confirm button reads "creation" for a new project and "complete" in edit mode.
			String right_title = UtilTool.getStringValue(mContext, R.string.creation);
			if (item_details) {
				right_title = UtilTool.getStringValue(mContext, R.string.complete);
			}
			buttonConfirm.setText(right_title);
			UtilTool.showView(buttonConfirm);

			// init looks up controls on the inflated view itself, so it can run before
			// setContentView attaches that view.
			init(view, projectDataItemsTemp);

			textViewTitle.setText(title);

			setContentView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化控件及监听器
	 */
	private void init(View view, ProjectDataItems projectDataItem) {
		// 初始化TextView及图片
		tv_project_name_content = (TextView) view.findViewById(R.id.tv_project_name_content);
		imageView_project_name = (ImageView) view.findViewById(R.id.iv_0);
		tv_manger_name_content = (TextView) view.findViewById(R.id.tv_manger_name_content);
		tv_director_name_content = (TextView) view.findViewById(R.id.tv_director_name_content);
		tv_num_at_carde_content = (TextView) view.findViewById(R.id.tv_num_at_carde_content);
		tv_num_at_carde_name = (TextView) view.findViewById(R.id.tv_num_at_carde_name);
		tv_num_at_carde_code = (TextView) view.findViewById(R.id.tv_num_at_carde_code);
		tv_users_content = (TextView) view.findViewById(R.id.tv_users_content);
		tv_remark_content = (TextView) view.findViewById(R.id.tv_remark_content);

		// RelativeLayout
		rl_project_name = (RelativeLayout) view.findViewById(R.id.rl_project_name);
		rl_manger_name = (RelativeLayout) view.findViewById(R.id.rl_manger_name);
		rl_director_name = (RelativeLayout) view.findViewById(R.id.rl_director_name);
		rl_num_at_carde = (RelativeLayout) view.findViewById(R.id.rl_num_at_carde);
		rl_num_at_refrence_num = (RelativeLayout) view.findViewById(R.id.rl_num_at_refrence_num);
		rl_tv_users = (RelativeLayout) view.findViewById(R.id.rl_tv_users);
		rl_tv_remark = (RelativeLayout) view.findViewById(R.id.rl_tv_remark);


		// 如果getByServer为true，则表示获取的数据来自网络请求，否则，获取的数据来自本地数据
		if (!getByServer) {
			// 获取本地数据（ProjectDataItems）
			initView(projectDataItem);
		} else {
			// 获取服务器数据
			if (null != projectDataItem) {
				// The reply arrives later as what 3 and fills the form asynchronously. In this
				// path initView only ever sees a non-null item, so the project-name row never
				// becomes clickable.
				HttpClient.HttpType(mHandler, 3, ReqParam.MasterDataProjectByKey, String.valueOf(projectDataItem.getPrjCode()));
			}
		}
		// Customer code and name from the intent go into projectDataItems only. In the local path
		// initView has already run, so these values win on screen. In the server path the later
		// reply can overwrite them.
		if (!TextUtils.isEmpty(cardCode)) {
			tv_num_at_carde_code.setText(cardCode);
			projectDataItems.setCardCode(cardCode);
		}
		if (!TextUtils.isEmpty(cardName)) {
			tv_num_at_carde_name.setText(cardName);
			projectDataItems.setCardName(cardName);
		}
		/**
		 * 监听器
		 */
		rl_manger_name.setOnClickListener(this);
		rl_director_name.setOnClickListener(this);
		rl_num_at_carde.setOnClickListener(this);
		rl_tv_users.setOnClickListener(this);
		rl_tv_remark.setOnClickListener(this);
		rl_num_at_refrence_num.setOnClickListener(this);
	}

	/**
	 * 初始化View值
	 *
	 * @param projectDataItem
	 */
	private void initView(ProjectDataItems projectDataItem) {
		// A null item means a new project: only the project-name row is made editable. A non-null
		// item fills every label and hides the project-name arrow icon.
		if (null != projectDataItem) {
			String prjName = projectDataItem.getPrjName();
			String mangerName = projectDataItem.getMangerName();
			String directorName = projectDataItem.getDirectorName();
			String numAtCard = projectDataItem.getNumAtCard();
			String cardCode = projectDataItem.getCardCode();
			String cardName = projectDataItem.getCardName();
			// Seeds the customer picker's preselection with an entry built from the reference
			// number. The contains check skips adding an entry the list already holds.
			if (!TextUtils.isEmpty(numAtCard)) {
				MasterDataPartnersItems masterDataPartnersItems = new MasterDataPartnersItems("", numAtCard);
				if (null != save_list_Partners_return && !save_list_Partners_return.contains(masterDataPartnersItems)) {
					save_list_Partners_return.add(masterDataPartnersItems);
				}
			}
			List<ProjectDataItemsUsers> users = projectDataItem.getUsers();
			String remark = projectDataItem.getRemark();
			// 赋值
			tv_project_name_content.setText(prjName);
			tv_manger_name_content.setText(mangerName);
			tv_director_name_content.setText(directorName);
			tv_num_at_carde_content.setText(numAtCard);
			tv_num_at_carde_code.setText(cardCode);
			tv_num_at_carde_name.setText(cardName);
			// Users with an empty name or userSign 0 are skipped. For example, A(7), B(0), C(9)
			// builds "、A、C", which is shown as "A、C", and chooseValueLists gains ("7","A") and
			// ("9","C").
			if (null != users && !users.isEmpty()) {
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < users.size(); i++) {
					ProjectDataItemsUsers piu = users.get(i);
					if (null != piu) {
						String name = piu.getUserName();
						int userSign = piu.getUserSign();
						if (TextUtils.isEmpty(name) || userSign == 0) {
							continue;
						}
						buffer.append("、" + name);
						chooseValueLists.add(new ChooseValueList(String.valueOf(userSign), name));
					}
				}
				String tempStr = buffer.toString();
				// Every name is prefixed with the separator, so removing the first one leaves a
				// list joined only between names.
				tempStr = tempStr.replaceFirst("、", "");
				tv_users_content.setText(tempStr);
			}
			tv_remark_content.setText(remark);

			UtilTool.hideView(imageView_project_name);
		} else {
			rl_project_name.setOnClickListener(this);
		}

	}


	/**
	 * 提交
	 */
	@Override
	public void doConfirm(View view) {
		try {
			String project_name = tv_project_name_content.getText().toString();
			// Checks run in a fixed order: name, manager, director, participants. The first empty
			// label shows its toast and stops the submit. Customer, reference number and remark
			// are optional. The checks read the labels, not the items.
			if (TextUtils.isEmpty(project_name)) {
				UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.please_input_the_project_name));
			} else {
				String manger_name = tv_manger_name_content.getText().toString();
				if (TextUtils.isEmpty(manger_name)) {
					UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.please_select_a_project_manager));
				} else {
					String director_name = tv_director_name_content.getText().toString();
					if (TextUtils.isEmpty(director_name)) {
						UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.please_select_a_project_director));
					} else {
							String users = tv_users_content.getText().toString();
							if (TextUtils.isEmpty(users)) {
								UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.please_select_a_participant));
							} else {
								Gson gson = UtilTool.getGsonInstance();
								String jsonData = null;
								// In edit mode the existing item with its mirrored edits is sent.
								// If that item is null, jsonData stays null and is passed as is.
								if (item_details) {
									if (null != projectDataItemsTemp) {
										jsonData = gson.toJson(projectDataItemsTemp);
									}
								} else {
									// A new project is sent with code 0. A positive errorCode in
									// the reply is then used as its code in mHandler case 0.
									projectDataItems.setPrjCode(0);
									jsonData = gson.toJson(projectDataItems);
								}
								// Request tag 0 routes the reply to mHandler case 0.
								HttpClient.HttpType(mHandler, 0, ReqParam.master_data_create_prject, jsonData);
							}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View view) {
		if (null != view) {
			Bundle bundle = new Bundle();
			// Each case packs extras for the child screen and starts it with the matching request
			// code, so onActivityResult knows which field the answer belongs to.
			switch (view.getId()) {
				// 项目名称
				case R.id.rl_project_name:
					bundle.putInt("type", 1000);
					bundle.putString("title", UtilTool.getStringValue(mContext, R.string.project_name));
					bundle.putString("defaultValue", tv_project_name_content.getText().toString());
					UtilTool.startActivityForResult(mContext, CommonInputDialogActivity.class, bundle, project_name);
					break;
				// 项目经理(请参照通用页面的使用)
				case R.id.rl_manger_name:
					// Manager and director use the same picker id 3 in single-selection mode. The
					// label's current text is passed as the preselected name.
					bundle.putInt("id", 3);
					bundle.putString("titleValue", UtilTool.getStringValue(mContext, R.string.select_the_project_manager));
					bundle.putString("initialName", tv_manger_name_content.getText().toString());
					bundle.putString("option", "single_selection");
					UtilTool.startActivityForResult(mContext, GeneralActivity.class, bundle, manger_name);
					break;
				// 项目主管(请参照通用页面的使用)
				case R.id.rl_director_name:
					bundle.putInt("id", 3);
					bundle.putString("titleValue", UtilTool.getStringValue(mContext, R.string.select_the_project_director));
					bundle.putString("initialName", tv_director_name_content.getText().toString());
					bundle.putString("option", "single_selection");
					UtilTool.startActivityForResult(mContext, GeneralActivity.class, bundle, director_name);
					break;
				// 客户号码与客户名称
				case R.id.rl_num_at_carde:
					bundle.putInt("id", 10);
					bundle.putString("dataType", "6");
					bundle.putString("option", "single_selection");
					// The previous customer selection is passed only when it is non-empty, so the
					// first open starts with no preselection.
					if (null != save_list_Partners_return && !save_list_Partners_return.isEmpty()) {
						bundle.putParcelableArrayList("save_list_Partners_return", save_list_Partners_return);
					}
					UtilTool.startActivityForResult(mContext, GeneralActivity.class, bundle, num_at_carde);
					break;
				// 参考编号
				case R.id.rl_num_at_refrence_num:
					bundle.putInt("type", 1000);
					bundle.putString("title", UtilTool.getStringValue(mContext, R.string.refrecnce_code));
					bundle.putBoolean("isRemark", true);
					// The reference number is edited through tv_num_at_carde_content. Customer
					// code and name live in their own code and name labels.
					bundle.putString("defaultValue", tv_num_at_carde_content.getText().toString());
					UtilTool.startActivityForResult(mContext, CommonInputDialogActivity.class, bundle, refrence_code);
					break;
				// 项目参与人(请参照通用页面的使用)
				case R.id.rl_tv_users:
					// The current participants are passed as the preselection so the picker can
					// show them as already chosen.
					bundle.putInt("id", 5);
					bundle.putBoolean("isShowUsers", true);
					if (null != chooseValueLists && !chooseValueLists.isEmpty()) {
						bundle.putParcelableArrayList("chooseValueLists", chooseValueLists);
					}
					bundle.putString("titleValue", UtilTool.getStringValue(mContext, R.string.select_the_project_participants));
					UtilTool.startActivityForResult(mContext, GeneralActivity.class, bundle, tv_users);
					break;
				// 备注
				case R.id.rl_tv_remark:
					bundle.putInt("type", 1000);
					bundle.putString("title", UtilTool.getStringValue(mContext, R.string.remark));
					bundle.putBoolean("isRemark", true);
					bundle.putString("defaultValue", tv_remark_content.getText().toString());
					UtilTool.startActivityForResult(mContext, CommonInputDialogActivity.class, bundle, tv_remark);
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// data is null when a child finishes without an intent. The exception is then caught
			// below, and only super.onActivityResult runs. resultCode is not checked, so any
			// returned intent is applied.
			String return_value = data.getStringExtra("return_value");
			switch (requestCode) {
				// 项目名称
				case project_name:
					// The label always shows the returned text. The cached name and both items
					// change only when that text is non-empty.
					tv_project_name_content.setText(return_value);
					if (!TextUtils.isEmpty(return_value)) {
						prjName = return_value;
						projectDataItems.setPrjName(return_value);
						if (null != projectDataItemsTemp) {
							projectDataItemsTemp.setPrjName(prjName);
						}
					}
					break;
				// 项目经理
				case manger_name:
					String userName = data.getStringExtra("UserName");
					if (!TextUtils.isEmpty(userName)) {
						mangerName = userName;
						tv_manger_name_content.setText(userName);
					}
					// -1 means the picker returned no UserSign. In that case neither item's
					// manager id changes, but a returned name still updates the label.
					manager = data.getIntExtra("UserSign", -1);
					if (-1 != manager) {
						projectDataItems.setManager(manager);
					}
					if (null != projectDataItemsTemp) {
						if (!TextUtils.isEmpty(mangerName)) {
							projectDataItemsTemp.setMangerName(mangerName);
						}
						if (-1 != manager) {
							projectDataItemsTemp.setManager(manager);
						}
					}
					break;
				// 项目主管
				case director_name:
					// Unlike the manager case, the label and directorName take the returned value
					// even when it is empty or null.
					directorName = data.getStringExtra("UserName");
					tv_director_name_content.setText(directorName);
					director = data.getIntExtra("UserSign", -1);
					if (-1 != director) {
						projectDataItems.setDirector(director);
					}
					if (null != projectDataItemsTemp) {
						if (!TextUtils.isEmpty(directorName)) {
							projectDataItemsTemp.setDirectorName(directorName);
						}
						if (-1 != director) {
							projectDataItemsTemp.setDirector(director);
						}
					}
					break;
				// 客户号码
				case num_at_carde:
					// The stored selection is replaced by the picker's list, even a null one. Code
					// and name are applied only when the first entry has a non-empty name.
					save_list_Partners_return = data.getParcelableArrayListExtra("save_list_Partners_return");
					if (null != save_list_Partners_return && !save_list_Partners_return.isEmpty()) {
						MasterDataPartnersItems item = save_list_Partners_return.get(0);
						String cardName = item.getCardName();
						String cardCode = item.getCardCode();
						if (!TextUtils.isEmpty(cardName)) {
							this.cardCode = cardCode;
							this.cardName = cardName;
							tv_num_at_carde_code.setText(cardCode);
							tv_num_at_carde_name.setText(cardName);
							projectDataItems.setCardCode(cardCode);
							projectDataItems.setCardName(cardName);
							if (null != projectDataItemsTemp) {
								projectDataItemsTemp.setCardCode(cardCode);
								projectDataItemsTemp.setCardName(cardName);
							}
						}
					}
					break;
				// 项目参与人
				case tv_users:
					try {
						// For example, [("7","A"),("9","C")] shows "A、C" and builds users A/7 and
						// C/9. A code that is not an integer makes parseInt throw, and the inner
						// catch then leaves the label and both items unchanged.
						chooseValueLists = data.getParcelableArrayListExtra("chooseValueLists");
						if (null != chooseValueLists && !chooseValueLists.isEmpty()) {
							projectDataItemsUsers = new ArrayList<>();
							StringBuffer buffer = new StringBuffer();
							for (int i = 0; i < chooseValueLists.size(); i++) {
								ChooseValueList c = chooseValueLists.get(i);
								String name = c.getName();
								buffer.append("、" + name);
								projectDataItemsUsers.add(new ProjectDataItemsUsers(name, Integer.parseInt(c.getCode())));
							}
							String tempStr = buffer.toString().replaceFirst("、", "");
							tv_users_content.setText(tempStr);
							if (null != projectDataItemsUsers && !projectDataItemsUsers.isEmpty()) {
								// Unlike the other fields, participants go to exactly one item:
								// the existing one in edit mode when present, otherwise the new
								// one.
								if (null != projectDataItemsTemp && item_details) {
									projectDataItemsTemp.setUsers(projectDataItemsUsers);
								} else {
									projectDataItems.setUsers(projectDataItemsUsers);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// 备注
				case tv_remark:
					tv_remark_content.setText(return_value);
					// An empty remark clears the label but leaves both items and the cached remark
					// as they were.
					if (!TextUtils.isEmpty(return_value)) {
						projectDataItems.setRemark(return_value);
						remark = return_value;
						if (null != projectDataItemsTemp) {
							projectDataItemsTemp.setRemark(remark);
						}
					}
					break;
				// 参考编号
				case refrence_code:
					// The reference number is stored even when empty, so a cleared entry clears it
					// in both items.
					tv_num_at_carde_content.setText(return_value);
					numAtCard = return_value;
					projectDataItems.setNumAtCard(return_value);
					if (null != projectDataItemsTemp) {
						projectDataItemsTemp.setNumAtCard(return_value);
					}
					break;
				default:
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
		// In edit mode, back always returns code 5000 with the current existing item, so the
		// caller gets unsaved edits too. In create mode no result is set.
		if (item_details) {
			Intent data = new Intent();
			if (null != projectDataItemsTemp) {
				data.putExtra("projectDataItems", projectDataItemsTemp);
			}
			setResult(5000, data);
		}
		finish();
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					// 创建项目成功
					case 0:
						// Only a positive errorCode counts as success. Otherwise nothing happens
						// and the form stays open for another try.
						if (null != msg) {
							Result result = (Result) msg.obj;
							int code = result.getErrorCode();
							if (code > 0) {
								Intent data = new Intent();
								// On create, the code from the reply is passed into the rebuilt
								// item together with the cached customer code and name.
								if (!item_details) {
									UtilTool.toastShow(mContext, UtilTool.getStringValue(mContext, R.string.create_project_success));
									// Rebuilt from the fields cached in onCreate and
									// onActivityResult rather than from the item that was sent.
									ProjectDataItems projectDataItems = new ProjectDataItems(director, directorName, manager, mangerName, numAtCard, code, prjName, remark, projectDataItemsUsers);
									projectDataItems.setCardCode(cardCode);
									projectDataItems.setCardName(cardName);
									data.putExtra("projectDataItems", projectDataItems);
								} else {
									if (null != projectDataItemsTemp) {
										data.putExtra("projectDataItems", projectDataItemsTemp);
									}
								}
								setResult(5000, data);
								finish();
							}
						}
						break;
					// 获取项目详情成功
					case 3:
						// The first returned item becomes projectDataItemsTemp, so later edits,
						// doConfirm in edit mode and the back result all use the server copy.
						HttpParse.ProjectData projectData = (HttpParse.ProjectData) msg.obj;
						if (null != projectData) {
							List<ProjectDataItems> items = projectData.getItems();
							if (null != items && items.size() > 0) {
								projectDataItemsTemp = items.get(0);
								// initView fills the labels from the loaded item and appends its
								// valid participants to chooseValueLists.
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
}
