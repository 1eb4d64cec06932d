/*
 * Lets the user write and send one of several kinds of entry: a topic comment, a new share, log,
 * collaboration task or approval request, a review or report reply, or an approve or reject note.
 * Which one is decided by edit_type and send_type, taken from the intent, a saved draft, a
 * template jump or saved state. Pickers are started for a result and send their choices back
 * through onActivityResult by result code; that method updates shared fields (entity,
 * approveSaveDraft, approveStatus, comment, selection lists) and rebuilds the matching attachment
 * rows. determin checks input with setAllValue and isRangeDesc, copies every field into
 * oACommitEntity and hands it to OaUploadService. back and onBackPressed can instead store the
 * same snapshot as JSON in a T_DraftBox row.
 */
package com.selrador.mobile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.approve.ApproveCreateReturn;
import com.selrador.mobile.bean.approve.ApproveDataSource;
import com.selrador.mobile.bean.approve.ApproveSaveDraft;
import com.selrador.mobile.bean.approve.ApproveTemplate;
import com.selrador.mobile.bean.others.Comment;
import com.selrador.mobile.bean.others.OAStatusBean;
import com.selrador.mobile.bean.others.FileSelectBean;
import com.selrador.mobile.bean.location.LocationInfo;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.PacketBase;
import com.selrador.mobile.oadesign.bean.ApproveTemplateJump;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.custom.SelectSendScopeActivity05Return;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.table.T_DraftBox;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.bean.WorkModule;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.SelectFileListActivity;
import com.selrador.mobile.activity.location.ShareLocationActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.imageframe.ImgCallBack;
import com.selrador.mobile.imageframe.ImgFileListActivity;
import com.selrador.mobile.imageframe.Util;
import com.selrador.mobile.imageframe.ViewPagerActivity;
import com.selrador.mobile.activity.RecordActivity;
import com.selrador.mobile.record.RecordPlay;
import com.selrador.mobile.oadesign.bean.OACommitEntity;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.Progress_Bar;
import com.selrador.mobile.widget.datewheel.DateDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewsFeedPublish extends BaseActivity {

	/**
	 * View ids for the bottom menu cells; menu_ids assigns 0 to 5 to these cells and
	 * onClickListener switches on the same values. TO_SELECT_PHOTO is a request code, not a view
	 * id, so sharing the value 3 with ASS_CLIENT does not clash.
	 */
	public static final int ASS_CONTACTS = 2;
	public static final int ASS_CLIENT = 3;
	public static final int ASS_PROJECT = 4;
	public static final int ASS_FILE = 5;
	public static final int TOPIC = 1;
	public static final int RECEIPT = 0;
	public static final int TO_SELECT_PHOTO = 3;

	/**
	 * Set when OaUploadService connects; determin uses it only on the template path, and only if
	 * it is non-null by then.
	 */
	private OaUploadService.DownloadBinder binder;
	/**
	 * Bound in init and unbound in onDestroy; disconnection leaves binder as it was.
	 */
	private ServiceConnection conn = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (OaUploadService.DownloadBinder) service;
		}

		public void onServiceDisconnected(ComponentName name) {

		}
	};
	Uri photoUri;
	/**
	 * Send-scope text returned by the scope picker (result 101). It is shown in
	 * newsfeedpublish_send_scode, and when empty setAllValue falls back to the private range and
	 * saveCaoGao marks a share draft incomplete.
	 */
	String showContent;
	/**
	 * Files chosen in SelectFileListActivity; the delete button on the file row sets this back to
	 * null.
	 */
	List<FileSelectBean> selectFiles;
	private EditText mContent;
	private TextView newsfeedpublish_send_scode;
	private RelativeLayout send_scode_and_select_people;
	private LinearLayout photo_linear, record_linear, local_linear, file_linear;
	private ImageButton newsfeedpublish_more, keyboard_image, newsfeedpublish_voice,
			newsfeedpublish_poi, newsfeedpublish_image, newsfeedpublish_at;
	private LinearLayout rating_linear;
	private GridView mEmoticons;
	private FrameLayout rl_bottom_panel;
	/**
	 * Kind of document being written: 2 approval, 6 collaboration, 11 share, 12, 13 and 14 day,
	 * week and month log, as the case comments in findViewById mark them.
	 */
	private int send_type;
	private TextView tv_title;
	private String[] titles;
	// viewpager初始化
	ViewPager bottom_viewPager;
	/**
	 * Indexes into the three menu arrays below, chosen per send_type in findViewById; only these
	 * entries are shown in the bottom pager.
	 */
	int[] bottom_menus;
	private ImageView image_executor;

	/**
	 * menu_ids, menu_strs and menu_imids are parallel: index k gives the cell id, label and icon
	 * of one menu entry, and the id equals the constant with the same meaning (0 RECEIPT up to 5
	 * ASS_FILE).
	 */
	public static final int[] menu_ids = { 0, 1, 2, 3, 4, 5 };
	public static final int[] menu_strs = { R.string.receipt, R.string.topic,
			R.string.associsation_constact, R.string.associsation_customer,
			R.string.associsation_project, R.string.associsation_file };

	public static final int[] menu_imids = { R.drawable.receipt,
			R.drawable.topic, R.drawable.assosition_contacts,
			R.drawable.assosition_customer, R.drawable.module_24,
			R.drawable.associsation_file };
	/**
	 * Index of the pager page whose indicator is highlighted; it starts at 0 and is updated by
	 * onPageChangeListener.
	 */
	int mCurPage;
	ArrayList<ImageView> mArrayIndicator;
	Util util;

	private Activity context;
	/**
	 * Local image paths to attach. onActivityResult keeps it at nine entries at most and drops
	 * duplicates; init creates it empty when no draft supplied one.
	 */
	public ArrayList<String> fileList;
	private ArrayList<MasterDataContactsItems> save_list;
	private ArrayList<MasterDataPartnersItems> save_list_Partners;
	private ArrayList<ProjectDataItems> save_list_ProjectData;
	protected static final int SELECT_FILE = 10001;
	/**
	 * -1 means no approval template is attached; in that case setAllValue requires an approver to
	 * be chosen before sending.
	 */
	private int approveID;// 选择审批后id
	/**
	 * Checked against -1: in edit_type 7 it shows the next-approver picker, and for send_type 2
	 * isRangeDesc requires ApproveUser.
	 */
	private int approveUserIsVisiable;
	String commonUserName;
	/**
	 * Sign of the person picked through result 102, kept with commonUserName so a draft can
	 * restore the executor label.
	 */
	int commonUserSign;

	// 日志编辑栏
	private EditText nowaday_edit, nextplan_edit, experience_edit;
	private LinearLayout daylog_ll;
	private RelativeLayout send_scode_linear;
	private LinearLayout executor_linear;
	/**
	 * Receipt users returned by result 103. Entries may carry an '@' that is stripped when a
	 * single name is shown.
	 */
	List<String> replyUsers;
	/**
	 * One list of inserted @ mention strings per editor. Result 105 appends new ones, and the text
	 * watcher drops any entry whose text no longer appears in its editor.
	 */
	List<String> atScopeListStr_content, atScopeListStr_nowday,
			atScopeListStr_nextday, atScopeListStr_experience;
	/**
	 * True while result 105 appends mention spans, so the text watcher does not prune mentions in
	 * the middle of the insertion.
	 */
	boolean isActing;
	private ImageView record_playing;
	/**
	 * Length of the voice recording in seconds, shown in the voice row.
	 */
	int recordTime;
	/**
	 * Readable completion time built in choseFinishedTime for the row label; entity.FinishDate
	 * holds the machine-format value that is sent.
	 */
	private String finishedTime;
	private LinearLayout finished_time_linear;
	private List<Drawable> record_play_pics;

	/**
	 * Defaults to -1 when absent; copied into approveStatus.DocEntry for edit types 3 to 6.
	 */
	private long docEntry;
	/**
	 * Mode of the screen, matching the titles chosen in onCreate: 1 comment, 2 new document, 3 log
	 * review, 4 to 6 report replies, 7 agree, 8 reject.
	 */
	private int edit_type;
	private String formId;// 编号
	OAMasterEntity entity;
	ApproveSaveDraft approveSaveDraft;
	Comment comment;
	private String voice_path;
	private TextView executor;

	/**
	 * ReplyUser and ReplyCode are copied into comment.BaseUserSign and comment.BaseCode when a
	 * comment (edit_type 1) is sent.
	 */
	private int ReplyUser;
	private long ReplyCode;

	/**
	 * When positive, result 102 refuses this user as the next approver.
	 */
	private int oaCreateUser; // 当前文档创建人
	/**
	 * Copied into the draft row's Remark when it is not empty.
	 */
	private String remark;

	/**
	 * When true, onCreate skips setContentView and all view setup.
	 */
	private boolean isDynamic;

	LinearLayout asscation_customer_linear, asscation_contacts_linear,
			asscation_project_linear, approve_item_linear;

	private RatingBar ratingBar;
	private TextView ratianBarText;

	private String[] ratingStrs;
	private Resources res;
	private String[][] dayLogEditHint;
	/**
	 * Review or report state for edit types 3 to 6; onCreate creates it with an empty Comment, and
	 * setAllValue fills content, status and score.
	 */
	private OAStatusBean approveStatus;
	/**
	 * Users who have already approved; result 102 refuses to pick any of them as the next
	 * approver.
	 */
	private ArrayList<Integer> hasApprovedUsers;
	private ImageView receipt;
	LinearLayout receipt_ll;
	/**
	 * Template that opened this screen. When present it overrides the mode in onCreate, shows the
	 * template row, relaxes the empty-content checks and makes determin start the service binder.
	 */
	ApproveTemplateJump jump;

	/**
	 * Each SelectSendScopeActivity05Return holds a picker's last selection and is passed back into
	 * GeneralActivity, so the picker reopens with it. There is one for the send scope, one for the
	 * executor and one per editor for @ mentions.
	 */
	SelectSendScopeActivity05Return save_list_common_return_send_scope;
	SelectSendScopeActivity05Return save_list_common_return_excutor;

	// 编辑框选择人

	SelectSendScopeActivity05Return save_list_common_return_act_content;
	SelectSendScopeActivity05Return save_list_common_return_act_nowday;
	SelectSendScopeActivity05Return save_list_common_return_act_nextday;
	SelectSendScopeActivity05Return save_list_common_return_act_experience;

	/**
	 * Location shown in the location row; set by the location result (request 1001) and cleared by
	 * the row's delete button.
	 */
	LocationInfo mLocation = null;
	/**
	 * The single snapshot used for both uploading and drafts. A draft supplies it in onCreate;
	 * otherwise init creates it, and setOACommitEtity refills it before each use.
	 */
	OACommitEntity oACommitEntity = null;
	/**
	 * Non-null only when the screen was opened from a draft with content. It triggers
	 * initCaoGaoView, stops handler message 7 from replacing the draft's executors and makes
	 * determin return result 102.
	 */
	private String caoGaoJson;
	/**
	 * Draft row being edited, or null for a new entry. determin maps its Code to the queued
	 * entity, and saveCaoGao creates it when needed and writes it back.
	 */
	T_DraftBox caogaoSave;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Read before both branches because recreation does not save it, while the extras are
		// still on the intent.
		isDynamic = getIntent().getBooleanExtra("isDynamic", false);
		// After recreation the values below come back from the saved state. The other intent
		// values and the draft's field contents come only from the first intent.
		if (savedInstanceState != null) {
			docEntry = savedInstanceState.getLong("docEntry", -1);
			send_type = savedInstanceState.getInt("orderType", 0);
			edit_type = savedInstanceState.getInt("EDIT_TYPE", -1);
			approveID = savedInstanceState.getInt("approveID", -1);
			approveUserIsVisiable = savedInstanceState.getInt("approveUserIsVisiable", 0);
			ReplyCode = savedInstanceState.getLong("ReplyCode", 0);
			ReplyUser = savedInstanceState.getInt("ReplyUser", 0);
			jump = (ApproveTemplateJump) savedInstanceState
					.getSerializable("ApproveTemplateJump");
			caogaoSave = (T_DraftBox) savedInstanceState
					.getSerializable("cao_gao_entity");
		} else {
			Intent intent = getIntent();
			// The unchecked cast relies on the caller putting an ArrayList of Integer under this
			// key; it is null when absent.
			hasApprovedUsers = (ArrayList<Integer>) intent
					.getSerializableExtra("hasApprovedUsers");
			send_type = intent.getIntExtra("orderType", 0);
			docEntry = intent.getLongExtra("docEntry", -1);
			edit_type = intent.getIntExtra("EDIT_TYPE", -1);
			approveID = intent.getIntExtra("approveID", -1);
			approveUserIsVisiable = intent.getIntExtra(
					"approveUserIsVisiable", 0);
			ReplyCode = intent.getLongExtra("ReplyCode", 0);
			ReplyUser = intent.getIntExtra("ReplyUser", 0);
			formId = intent.getStringExtra("form_id");
			jump = (ApproveTemplateJump) intent
					.getSerializableExtra("ApproveTemplateJump");
			oaCreateUser = intent.getIntExtra("oaCreateUser", 0);
			remark = intent.getStringExtra("REMARK");
			// Order of precedence: intent extras first, then a draft's stored values, then the
			// template jump. setCaoGaoData overwrites send_type, edit_type, approveID, jump and
			// the rest.
			T_DraftBox caogaoSaveTemp = (T_DraftBox) intent
					.getSerializableExtra("cao_gao_entity");
			if (caogaoSaveTemp != null) {
				caogaoSave = caogaoSaveTemp;
				caoGaoJson = caogaoSave.Content;
				if (!TextUtils.isEmpty(caoGaoJson)) {
					oACommitEntity = UtilTool.parseFromJson(caoGaoJson,
							OACommitEntity.class);
					if (oACommitEntity != null)
						setCaoGaoData();
				}
			}
			// A template jump replaces send_type, edit_type and formId. When it carries a
			// template, approveID and approveUserIsVisiable are both set to that template's
			// TemplateCode.
			if (jump != null) {
				send_type = jump.send_type;
				if (jump.approveTemplate != null) {
					approveID = jump.approveTemplate.TemplateCode;
					approveUserIsVisiable = jump.approveTemplate.TemplateCode;
				}
				edit_type = jump.edit_type;
				formId = jump.formId;
			}
		}
		// init must run first: it loads res, the title and hint arrays, fileList and the entity
		// objects that findViewById, initCaoGaoView and the title switch below read.
		init();
		if (!isDynamic) {
			setContentView(R.layout.newsfeedpublish);
			findViewById();
			// Runs after findViewById because it writes into the views. The text watcher is only
			// attached afterwards, so restoring a draft's text does not run mention pruning.
			if (caoGaoJson != null) {
				initCaoGaoView();
			}
			setListener();
			setAddTextChange();
			itemCreateInit();
		}
		// Sets the title per mode. For new documents it also posts message 6 (default approver) or
		// 7 (default executor). Both run after onCreate returns, when the views exist.
		switch (edit_type) {
		case 1:
			tv_title.setText(res.getString(R.string.comment_back));
			break;
		case 2:
			if (send_type > 10) {
				// Log and share types index titles from 11; for example send_type 12 gives
				// titles[1], the today-log title.
				tv_title.setText(titles[send_type - 11]);
				handler.sendEmptyMessage(7);
			} else if (send_type == 2) {// 审批
				tv_title.setText(titles[4]);
				handler.sendEmptyMessage(6);
			} else {
				tv_title.setText(titles[5]);
				if (send_type != 6) {
					handler.sendEmptyMessage(7);
				}
			}
			break;
		case 3:
		case 4:
		case 5:
		case 6:
			if (edit_type == 3) {
				tv_title.setText(res.getString(R.string.daylog_comment));
			} else if (edit_type == 4) {
				tv_title.setText(res.getString(R.string.report_result));
			} else if (edit_type == 5) {
				tv_title.setText(res.getString(R.string.report_comment));
			} else {
				tv_title.setText(res.getString(R.string.report_goon));
			}
			// Comment and report modes start with a blank status whose nested Comment setAllValue
			// fills in.
			approveStatus = new OAStatusBean();
			approveStatus.Comment = new Comment();
			break;
		case 7:
		case 8:
			if (edit_type == 7) {
				tv_title.setText(res.getString(R.string.agree));
			} else { // 驳回
				tv_title.setText(res.getString(R.string.disagree));
			}
			break;
		}
	}

	/**
	 * Rebuilds the screen from the fields setCaoGaoData restored, and needs findViewById to have
	 * run. Attachment rows appear only for values the draft holds, and the main text comes from
	 * whichever object the mode sends.
	 */
	private void initCaoGaoView() {
		if (mLocation != null) {
			createLocationView();
		}
		if (fileList != null) {
			fillPicture();
		}
		if (!TextUtils.isEmpty(voice_path)) {
			addVoiceView();
		}
		if (!TextUtils.isEmpty(finishedTime)) {
			addFinishedTime();
		}
		// The text source depends on the mode: comment for 1, approveSaveDraft for approvals and
		// for 7 or 8, entity for the other document types, and approveStatus.Comment for 3 to 6.
		switch (edit_type) {
		case 1:
			if (!TextUtils.isEmpty(comment.Content)) {
				mContent.setText(comment.Content);
			}
			break;
		case 2:
			switch (send_type) {
			case 2: // 审批
				if (!TextUtils.isEmpty(approveSaveDraft.Content)) {
					mContent.setText(approveSaveDraft.Content);
				}
				break;
			case 6:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				if (!TextUtils.isEmpty(entity.Content)) {
					mContent.setText(entity.Content);
				}
				// setAllValue stores nowaday_edit's text in entity.Content for send_type above 11,
				// so for the three log types that text goes back into nowaday_edit as well.
				if (!TextUtils.isEmpty(entity.Content)
						&& (send_type == 12 || send_type == 13 || send_type == 14)) {
					nowaday_edit.setText(entity.Content);
				}
				if (!TextUtils.isEmpty(entity.Report2)) {
					nextplan_edit.setText(entity.Report2);
				}
				if (!TextUtils.isEmpty(entity.Report3)) {
					experience_edit.setText(entity.Report3);
				}
				break;
			}

			break;
		case 3:
		case 4:
		case 5:
		case 6:
			if (!TextUtils.isEmpty(approveStatus.Comment.Content)) {
				mContent.setText(approveStatus.Comment.Content);
			}
			// A score of 0 means none was given, so the bar keeps its layout default.
			if (approveStatus.Score != 0) {
				ratingBar.setRating(approveStatus.Score);
			}
			break;
		case 7:
		case 8:
			if (!TextUtils.isEmpty(approveSaveDraft.Content)) {
				mContent.setText(approveSaveDraft.Content);
			}
			break;
		default:
			break;
		}
		if (!TextUtils.isEmpty(showContent)) {
			newsfeedpublish_send_scode.setText(showContent);
		}
		if (save_list_Partners != null && save_list_Partners.size() > 0) {
			createAsscosicationCustomView();
		}
		if (save_list != null && save_list.size() > 0) {
			createAsscosicationContactsView();
		}
		if (save_list_ProjectData != null && save_list_ProjectData.size() > 0) {
			createAsscosicationProjectView();
		}
		if (selectFiles != null && selectFiles.size() > 0) {
			createFileView();
		}
		// These blocks all write the executor label and run in order, so the last matching one
		// wins. For example, three receipt users and no chosen values leave a three-person count
		// label.
		if (commonUserName != null) {
			executor_linear.setVisibility(View.VISIBLE);
			executor.setText(commonUserName);
			executor.setTag(commonUserSign);
		}
		if (replyUsers != null && replyUsers.size() > 0) {
			executor_linear.setVisibility(View.VISIBLE);
			if (replyUsers.size() == 1) {
				executor.setText(replyUsers.get(0).replaceAll("@", ""));
			} else {
				executor.setText("已选择" + replyUsers.size() + "人");
			}
		}
		if (chooseValueLists != null && chooseValueLists.size() > 0) {
			if (chooseValueLists.size() == 1) {
				String name = chooseValueLists.get(0).getName();
				if (name != null) {
					executor.setText(name);
				}
			} else {
				executor.setText("已选择" + valueInteger.size() + "人");
			}
			// Re-applies the restored executor signs to entity and keeps the chosen values on the
			// tag, where chosePeople reads them for the collaboration picker.
			entity.setExecUsers(valueInteger);
			executor.setTag(chooseValueLists);
		}

	}

	/**
	 * Mirror of setOACommitEtity, field for field. A new field carried in drafts must be added to
	 * both methods, or it is lost on reopening.
	 */
	private void setCaoGaoData() {
		approveID = oACommitEntity.approveID;
		approveSaveDraft = oACommitEntity.approveSaveDraft;
		approveStatus = oACommitEntity.approveStatus;
		comment = oACommitEntity.comment;
		docEntry = oACommitEntity.docEntry;
		edit_type = oACommitEntity.edit_type;
		entity = oACommitEntity.entity;
		fileList = oACommitEntity.fileList;
		finishedTime = oACommitEntity.finishedTime;
		formId = oACommitEntity.formId;
		jump = oACommitEntity.jump;
		mLocation = oACommitEntity.mLocation;
		recordTime = oACommitEntity.recordTime;
		save_list = oACommitEntity.save_list;
		save_list_Partners = oACommitEntity.save_list_Partners;
		save_list_ProjectData = oACommitEntity.save_list_ProjectData;
		send_type = oACommitEntity.send_type;
		voice_path = oACommitEntity.voice_path;
		commonUserName = oACommitEntity.commonUserName;
		commonUserSign = oACommitEntity.commonUserSign;
		save_list_common_return_excutor = oACommitEntity.save_list_common_return_excutor;
		save_list_common_return_send_scope = oACommitEntity.save_list_common_return_send_scope;
		save_list_common_return_act_content = oACommitEntity.save_list_common_return_act_content;
		atScopeListStr_content = oACommitEntity.atScopeListStr_content;
		save_list_common_return_act_nowday = oACommitEntity.save_list_common_return_act_nowday;
		atScopeListStr_nowday = oACommitEntity.atScopeListStr_nowday;
		save_list_common_return_act_nextday = oACommitEntity.save_list_common_return_act_nextday;
		atScopeListStr_nextday = oACommitEntity.atScopeListStr_nextday;
		save_list_common_return_act_experience = oACommitEntity.save_list_common_return_act_experience;
		atScopeListStr_experience = oACommitEntity.atScopeListStr_experience;
		replyUsers = oACommitEntity.replyUsers;
		valueInteger = oACommitEntity.valueInteger;
		chooseValueLists = oACommitEntity.chooseValueLists;
		showContent = oACommitEntity.showContent;
		selectFiles = oACommitEntity.selectFiles;
	}

	/**
	 * Shows the single template row when a template jump is present; the container is cleared
	 * first so it never holds two rows.
	 */
	private void itemCreateInit() {
		if (jump != null) {
			approve_item_linear.removeAllViews();
			View view = getApproveItem();
			approve_item_linear.addView(view);
		}
	}

	/**
	 * Reuses the record_item row layout, hiding delete and detail. The module title and image,
	 * when WorkModule finds the module code, replace the template title and default icon. A tap
	 * reopens the template form with request code 1.
	 */
	private View getApproveItem() {
		View view = LayoutInflater.from(context).inflate(R.layout.record_item,
				null);
		TextView timeText = (TextView) view.findViewById(R.id.detail);
		TextView type = (TextView) view.findViewById(R.id.type);
		ImageView delete = (ImageView) view.findViewById(R.id.delete);
		ImageView bg_pic = (ImageView) view.findViewById(R.id.bg_pic);
		type.setText(jump.title);
		delete.setVisibility(View.GONE);
		timeText.setVisibility(View.GONE);
		bg_pic.setImageResource(R.drawable.expense);
		WorkModule module = WorkModule.getModule(jump.ModuleCode);
		if (module != null) {
			type.setText(module.title);
			if (module.getImage() != null) {
				bg_pic.setImageBitmap(module.getImage());
			}
		}
		view.setPadding(UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10), UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10));
		view.setClickable(true);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OADesignCreateOrDetailActivity.class);
				intent.putExtra("ApproveTemplateJump", jump);
				startActivityForResult(intent, 1);
			}
		});
		return view;
	}

	/**
	 * Used by comment, review and approval-reply modes, which have no location, extra menu or
	 * scope row.
	 */
	private void commentHideView() {
		newsfeedpublish_poi.setVisibility(View.GONE);
		newsfeedpublish_more.setVisibility(View.GONE);
		send_scode_and_select_people.setVisibility(View.GONE);
	}

	/**
	 * One watcher is shared by all four editors, and it works out which editor changed from focus.
	 * When the user deletes a mention's text, it also removes that person or department from the
	 * matching picker state, so the picker no longer shows them as chosen.
	 */
	private void setAddTextChange() {
		TextWatcher watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Skips pruning while result 105 is appending spans; the list and the text are
				// briefly out of step then.
				if (isActing) {
					return;
				}
				EditText editText = null;
				List<String> atScopeListStr = null; // @ 人员
				SelectSendScopeActivity05Return save_list_common_return = null;
				// When no editor has focus, atScopeListStr stays null and the watcher does
				// nothing.
				if (mContent.isFocused()) {
					editText = mContent;
					atScopeListStr = atScopeListStr_content;
					save_list_common_return = save_list_common_return_act_content;
				} else if (nowaday_edit.isFocused()) {
					editText = nowaday_edit;
					atScopeListStr = atScopeListStr_nowday;
					save_list_common_return = save_list_common_return_act_nowday;
				} else if (nextplan_edit.isFocused()) {
					editText = nextplan_edit;
					atScopeListStr = atScopeListStr_nextday;
					save_list_common_return = save_list_common_return_act_nextday;
				} else if (experience_edit.isFocused()) {
					editText = experience_edit;
					atScopeListStr = atScopeListStr_experience;
					save_list_common_return = save_list_common_return_act_experience;
				}
				if (atScopeListStr != null && atScopeListStr.size() > 0) {
					String tempStr;
					for (int i = 0; i < atScopeListStr.size(); i++) {
						int j;
						tempStr = atScopeListStr.get(i);
						// A mention is dropped once its exact text is gone. For example, after the
						// user deletes the span for '@Li', the first colleague whose name 'Li' is
						// contained in it is removed, then the first matching department, and then
						// the string itself.
						if (!editText.getText().toString().contains(tempStr)) {
							if (save_list_common_return != null) {
								if (save_list_common_return
										.getSave_list_colleagueList() != null
										&& save_list_common_return
												.getSave_list_colleagueList()
												.size() > 0) {
									SelectSendScopeActivity03Data colleague;
									for (j = 0; j < save_list_common_return
											.getSave_list_colleagueList()
											.size(); j++) {
										colleague = save_list_common_return
												.getSave_list_colleagueList()
												.get(j);
										if (tempStr
												.contains(colleague.getName())) {
											save_list_common_return
													.getSave_list_colleagueList()
													.remove(colleague);
											break;
										}
									}
								}
								if (save_list_common_return
										.getSave_list_t_ocdp1() != null
										&& save_list_common_return
												.getSave_list_t_ocdp1().size() > 0) {
									SelectSendScopeActivity03Data deptTemp;
									for (j = 0; j < save_list_common_return
											.getSave_list_t_ocdp1().size(); j++) {
										deptTemp = save_list_common_return
												.getSave_list_t_ocdp1().get(j);
										if (tempStr
												.contains(deptTemp.getName())) {
											save_list_common_return
													.getSave_list_t_ocdp1()
													.remove(deptTemp);
											break;
										}
									}
								}
							}
							atScopeListStr.remove(tempStr);
						}
					}
				}
			}
		};
		mContent.addTextChangedListener(watcher);
		nowaday_edit.addTextChangedListener(watcher);
		nextplan_edit.addTextChangedListener(watcher);
		experience_edit.addTextChangedListener(watcher);
	}

	/**
	 * Runs on the thread that created the activity. Messages 2, 4 and 5 carry a result object:
	 * success shows a toast, sets a result code and closes, while a null result or an error shows
	 * a message and clears isCommit so determin can be pressed again. Messages 6 and 7 fill in a
	 * default approver or executor from the current user's leader.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				PacketBase result = (PacketBase) msg.obj;
				if (result != null) {
					if (result.ErrorCode == 0) {
						UtilTool.toastShow(context, res
								.getString(R.string.commit_success));
						setResult(2);
						finishView();
					} else {
						UtilTool.toastShow(context, result.ErrorMessage);
						isCommit = false;
					}
				} else {
					UtilTool.toastShow(context, res
							.getString(R.string.net_exception));
					isCommit = false;
				}
				break;
			case 5:
				ApproveCreateReturn approveResult = (ApproveCreateReturn) msg.obj;
				if (approveResult != null) {
					if (approveResult.ErrorCode == 0) {
						UtilTool.toastShow(context, res
								.getString(R.string.commit_success));
						// Approval results return 1 for replies and 2 for a newly created
						// approval.
						if (edit_type != 2) {
							setResult(1);
						} else {
							setResult(2);
						}
						finishView();
					} else {
						UtilTool.toastShow(context, approveResult.ErrorMessage);
						isCommit = false;
					}
				} else {
					UtilTool.toastShow(context, res
							.getString(R.string.net_exception));
					isCommit = false;
				}
				break;

			case 4:
				PacketBase commentResult = (PacketBase) msg.obj;
				if (commentResult != null) {
					if (commentResult.ErrorCode == 0) {
						UtilTool.toastShow(context, res
								.getString(R.string.comment_success));
						setResult(1);
						finishView();
					} else {
						isCommit = false;
						UtilTool.toastShow(context, commentResult.ErrorMessage);
					}
				} else {
					UtilTool.toastShow(context, res
							.getString(R.string.net_exception));
					isCommit = false;
				}
				break;

			// Posted for new approvals: the current user's leader becomes the approver, and the
			// label changes only when the leader has a name.
			case 6:
				// Requires the current user's record, and sets nothing without it.
				T_OUSI user = CommonQuery.queryUserByUserSign(Company
						.getInstance().userSign);
				if (user == null) {
					break;
				}
				T_OUSI leader = CommonQuery
						.queryUserByUserSign(user.Leader);
				if (leader != null) {
					approveSaveDraft.ApproveUser = leader.UserSign;
					String name = leader.UserName;
					if (!TextUtils.isEmpty(name)) {
						executor.setText(name);
					}
				}
				break;
			case 7:
				// A plain share without a template has no default executor.
				if (send_type == 11 && jump == null) {
					break;
				}
				// A reopened draft keeps the executors it was saved with.
				if (caoGaoJson != null && entity.getExecUsers().size() > 0) {
					break;
				}
				user = CommonQuery.queryUserByUserSign(Company
						.getInstance().userSign);
				if (user == null) {
					break;
				}
				leader = CommonQuery.queryUserByUserSign(user.Leader);
				// Logs and templates fall back to the user themselves when no leader record
				// exists; the other types get no default.
				if (leader == null
						&& (send_type == 12 || send_type == 13
								|| send_type == 14 || jump != null)) {
					leader = user;
				}

				// Replaces any executors with the leader and also puts the leader's name into the
				// range text and CC list, so the document goes straight to the leader.
				if (leader != null) {
					if (entity.getExecUsers().size() > 0) {
						entity.getExecUsers().clear();
					}
					entity.getExecUsers().add(leader.UserSign);
					executor.setText(leader.UserName);
					entity.RangeDesc = leader.UserName; // 直接通知到领导
					entity.getCCUsers().add(leader.UserName);
				}
				break;
			}
			return true;
		}
	});

	/**
	 * Click handler for the bottom menu grid cells. MyGridAdapter sets each cell's id from
	 * menu_ids, which is what this switch reads. Every picker is opened with request code
	 * SELECT_FILE and reports back through the result code passed in the bundle, which
	 * onActivityResult switches on.
	 */
	public View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String dataType;
			Bundle bundle = new Bundle();
			int id = 0;
			int resultCode = 0;
			switch (v.getId()) {
			case RECEIPT:// 回执
				id = 1;
				resultCode = 103;
				bundle.putSerializable("SelectSendScopeActivity05Return",
						save_list_common_return_excutor);
				bundle.putInt("resultCode", resultCode);
				bundle.putInt("id", id);
				UtilTool.startActivityForResult(context, GeneralActivity.class,
						bundle, SELECT_FILE);
				break;
			case ASS_CONTACTS:// 联系人
				// The company setting chooses which data type string is passed to the contact
				// picker; the customer and project branches work the same way with their own
				// settings.
				if (Company.getInstance().ShareChooseAllCntct == 1)
					dataType = "5";
				else
					dataType = "4";
				bundle.putString("dataType", dataType);
				id = 9;
				resultCode = 106;
				bundle.putParcelableArrayList(
						"master_data_contacts_save_list", save_list);
				bundle.putInt("resultCode", resultCode);
				bundle.putInt("id", id);
				UtilTool.startActivityForResult(context, GeneralActivity.class,
						bundle, SELECT_FILE);
				break;
			case ASS_CLIENT:// 客户
				if (Company.getInstance().ShareChooseAllBP == 1)
					dataType = "8";
				else
					dataType = "6";
				bundle.putString("dataType", dataType);
				id = 10;
				bundle.putParcelableArrayList("save_list_Partners_return",
						save_list_Partners);
				resultCode = 107;
				bundle.putInt("resultCode", resultCode);
				bundle.putInt("id", id);
				UtilTool.startActivityForResult(context, GeneralActivity.class,
						bundle, SELECT_FILE);
				break;
			case ASS_PROJECT:// 项目
				if (Company.getInstance().ShareChooseAllProject == 1)
					dataType = "4";
				else
					dataType = "3";
				bundle.putString("dataType", dataType);
				id = 12;
				bundle.putParcelableArrayList(
						"save_list_ProjectData_return", save_list_ProjectData);
				resultCode = 109;
				bundle.putInt("resultCode", resultCode);
				bundle.putInt("id", id);
				UtilTool.startActivityForResult(context, GeneralActivity.class,
						bundle, SELECT_FILE);
				break;
			case ASS_FILE:// 文件
				// The file picker is the exception: it returns RESULT_OK, and onActivityResult
				// tells it apart by request code SELECT_FILE.
				Intent intent = new Intent(context, SelectFileListActivity.class);
				startActivityForResult(intent, SELECT_FILE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Resets every indicator and then highlights the selected one, so exactly one is current.
	 */
	ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			for (ImageView image : mArrayIndicator) {
				image.setImageResource(R.drawable.viewpager_indicator);
			}
			mCurPage = position;
			mArrayIndicator.get(position).setImageResource(
					R.drawable.viewpager_indicator_cur);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The location result is handled by request code before the switch. The RESULT_OK camera
		// branch excludes 1001 so that a location result is not treated as a photo.
		if (requestCode == 1001
				&& resultCode == RESULT_OK) {
			mLocation = (LocationInfo) data.getSerializableExtra("LOCATION");
			if (mLocation != null) {
				createLocationView();
			}
		}
		// Dispatch is by result code. Pickers launched through GeneralActivity return their own
		// codes (101 to 109) and the recorder returns 100; only RESULT_OK is split further by
		// request code.
		switch (resultCode) {
		case RESULT_OK:
			// 图库返回
			if (requestCode == TO_SELECT_PHOTO) {
				if (data != null) {
					ArrayList<String> newFileList = data
							.getStringArrayListExtra("filelist");
					if (newFileList != null && newFileList.size() > 0) {
						// The cap is checked against the incoming list before duplicates are
						// removed. For example, 6 held plus 4 picked is refused even if one of the
						// 4 is already held.
						if (fileList.size() + newFileList.size() > 9) {
							UtilTool.toastShow(context, getString(R.string.picture_more_than_nine));
							return;
						}
						int i;
						for (i = 0; i < newFileList.size(); i++) {
							if (!fileList.contains(newFileList.get(i))) {
								fileList.add(newFileList.get(i));
							}
						}
					}
				}
				fillPicture();
			} else if (requestCode == SELECT_FILE) {// 文件选择
				// A file pick always hides the bottom panel; when no data comes back the method
				// returns without rebuilding the row.
				rl_bottom_panel.setVisibility(View.GONE);
				if (data != null) {
					selectFiles = (List<FileSelectBean>) data
							.getSerializableExtra("file_list");
					if (selectFiles != null && selectFiles.size() > 0) {
						createFileView();
					}
				} else {
					return;
				}
			} else {// 拍照图片
				// Camera result (request 4). The photo was written to mTmpImgFile and is
				// compressed into a timestamped copy under the user's folder; it is added only if
				// the copy exists.
				if (mTmpImgFile != null && requestCode != 1001) {

					String newPath = Company.getInstance().userFilePath
							+ new SimpleDateFormat("yyyyMMddHHmmss")
									.format(new Date()) + ".jpg";

					// 图片压缩,960,70%质量
					SetImage.transImage(mTmpImgFile, newPath, 960, 70);
					File fn = new File(newPath);
					if (fn.exists()) {
						// Uses >= because one picture is about to be added, so nine already held
						// means full.
						if (fileList.size() >= 9) {
							UtilTool.toastShow(context, getString(R.string.picture_more_than_nine));
							return;
						}
						// The name has one-second resolution, so two captures in the same second
						// share a path and the second is not added again.
						if (!fileList.contains(newPath)) {
							fileList.add(newPath);
							fillPicture();
						}
					}
				}
			}
			break;
		// Recorder result. When no voice_path comes back, the existing voice row stays as it was.
		case 100:// 录音返回
			recordTime = data.getIntExtra("recordTime", 0);
			voice_path = data.getStringExtra("voice_path");
			if (voice_path != null) {
				addVoiceView();
			}
			break;
		// Send scope. Choosing the whole company makes the target public; otherwise both possible
		// targets are set private. The target is approveSaveDraft for approvals (send_type 2 or
		// edit_type 7 or 8) and entity for everything else, the same test used below.
		case 101:// 选择发送范围
			save_list_common_return_send_scope = (SelectSendScopeActivity05Return) data
					.getSerializableExtra("SelectSendScopeActivity05Return");
			String fullCompany = data.getStringExtra("fullCompany");
			showContent = data.getStringExtra("showContent");
			List<String> value = data.getStringArrayListExtra("value");
			if (!TextUtils.isEmpty(fullCompany)) {
				if (send_type != 2 && edit_type != 7 && edit_type != 8) {
					entity.IsPublic = 1;
				} else {
					approveSaveDraft.IsPublic = 1;
				}
			} else {
				entity.IsPublic = 0;
				approveSaveDraft.IsPublic = 0;
			}
			if (showContent != null) {
				if (send_type != 2 && edit_type != 7 && edit_type != 8) {
					entity.RangeDesc = showContent;
				} else {
					approveSaveDraft.RangeDesc = showContent;
				}
			}
			if (value != null) {
				if (send_type != 2 && edit_type != 7 && edit_type != 8) {
					entity.setCCUsers(value);
				} else {
					approveSaveDraft.setCCUsers(value);
				}
			}
			if (!TextUtils.isEmpty(showContent)) {
				newsfeedpublish_send_scode.setText(showContent);
			} else {
				newsfeedpublish_send_scode.setText(res
						.getString(R.string.send_scode));
			}
			break;
		// Single-person pick. For entity modes a positive sign replaces all executors. For
		// approvals, an already-approved user or the creator is refused before the label or
		// ApproveUser changes, though the fields above have already taken the new pick.
		case 102:
			save_list_common_return_excutor = (SelectSendScopeActivity05Return) data
					.getSerializableExtra("SelectSendScopeActivity05Return");
			commonUserName = data.getStringExtra("UserName");
			commonUserSign = data.getIntExtra("UserSign", 0);
			if (send_type != 2 && edit_type != 7 && edit_type != 8) {
				if (commonUserSign > 0) {
					if (entity.getExecUsers().size() > 0) {
						entity.getExecUsers().clear();
					}
					entity.getExecUsers().add(commonUserSign);
				}
			} else {
				if (hasApprovedUsers != null
						&& hasApprovedUsers.contains(commonUserSign)) {
					UtilTool.toastShow(context, getString(R.string.chose_next_approve));
					return;
				}
				if (oaCreateUser > 0 && oaCreateUser == commonUserSign) {
					UtilTool.toastShow(context, getString(R.string.chose_next_approve_not_creater));
					return;
				}
				approveSaveDraft.ApproveUser = commonUserSign;
			}
			if (commonUserName != null) {
				executor.setText(commonUserName);
				executor.setTag(commonUserSign);
			}
			break;
		// Receipt users. The panel was just hidden, so hideAndShow takes its show branch: the
		// panel becomes visible again and the keyboards are hidden.
		case 103:
			rl_bottom_panel.setVisibility(View.GONE);
			save_list_common_return_excutor = (SelectSendScopeActivity05Return) data
					.getSerializableExtra("SelectSendScopeActivity05Return");
			hideAndShow();
			replyUsers = data.getStringArrayListExtra("value");
			if (replyUsers != null) {
				entity.setReplyUsers(replyUsers);
			}
			if (replyUsers != null && replyUsers.size() > 0) {
				executor_linear.setVisibility(View.VISIBLE);
				image_executor.setImageResource(R.drawable.return_receipt2_1);
				if (replyUsers.size() == 1) {
					executor.setText(replyUsers.get(0).replaceAll("@", ""));
				} else {
					executor.setText("已选择" + replyUsers.size() + "人");
				}
			} else {
				executor_linear.setVisibility(View.GONE);
			}
			break;
		// Collaboration executors. valueInteger is rebuilt from the picked colleagues' signs, and
		// chooseValueLists is kept on the executor tag for the next call to chosePeople. An empty
		// pick resets the label but leaves entity's executors unchanged.
		case 104: // 发送协同修改
			save_list_common_return_excutor = (SelectSendScopeActivity05Return) data
					.getSerializableExtra("SelectSendScopeActivity05Return");
			valueInteger = new ArrayList<Integer>();
			chooseValueLists = data.getParcelableArrayListExtra("chooseValueLists");
			if (save_list_common_return_excutor != null) {
				ArrayList<SelectSendScopeActivity03Data> save_list_common = save_list_common_return_excutor
						.getSave_list_colleagueList();
				if (save_list_common != null && save_list_common.size() > 0) {
					for (int i = 0; i < save_list_common.size(); i++) {
						valueInteger.add(save_list_common.get(i).getUserSign());
					}
					if (save_list_common.size() == 1) {
						String name = save_list_common.get(0).getName();
						if (!TextUtils.isEmpty(name)) {
							executor.setText(name);
						}
					} else {
						executor.setText("已选择" + valueInteger.size() + "人");
					}
					entity.setExecUsers(valueInteger);
					executor.setTag(chooseValueLists);
				} else {
					executor.setText(res.getString(R.string.select_executor));
				}
			} else {
				executor.setText(res.getString(R.string.select_executor));
			}
			break;
		// @ mention result for the focused editor. Names already in that editor's list are removed
		// from the returned list, the rest are added, and only those new names are inserted into
		// the text.
		case 105: // 选择人员
			int i;
			isActing = true;
			ArrayList<String> actList = data
					.getStringArrayListExtra("atScopeListStr");
			EditText editText = null;
			if (mContent.isFocused()) {
				editText = mContent;
				save_list_common_return_act_content = (SelectSendScopeActivity05Return) data
						.getSerializableExtra("SelectSendScopeActivity05Return");
				if (atScopeListStr_content == null) {
					// The first pick stores the returned list itself, so every returned name is
					// also inserted. For example, held ['@A'] plus returned ['@A','@B'] becomes
					// ['@A','@B'], and only '@B' is appended.
					atScopeListStr_content = actList;
				} else {
					String temp;

					if (actList != null && actList.size() > 0) {
						for (i = 0; i < atScopeListStr_content.size(); i++) {
							temp = atScopeListStr_content.get(i);
							if (actList.contains(temp)) {
								actList.remove(temp);
							}
						}
						atScopeListStr_content.addAll(actList);
					}
				}
			} else if (nowaday_edit.isFocused()) {
				editText = nowaday_edit;
				save_list_common_return_act_nowday = (SelectSendScopeActivity05Return) data
						.getSerializableExtra("SelectSendScopeActivity05Return");
				if (atScopeListStr_nowday == null) {
					atScopeListStr_nowday = actList;
				} else {
					String temp;

					if (actList != null && actList.size() > 0) {
						for (i = 0; i < atScopeListStr_nowday.size(); i++) {
							temp = atScopeListStr_nowday.get(i);
							if (actList.contains(temp)) {
								actList.remove(temp);
							}
						}
						atScopeListStr_nowday.addAll(actList);
					}
				}
			} else if (nextplan_edit.isFocused()) {
				editText = nextplan_edit;
				save_list_common_return_act_nextday = (SelectSendScopeActivity05Return) data
						.getSerializableExtra("SelectSendScopeActivity05Return");
				if (atScopeListStr_nextday == null) {
					atScopeListStr_nextday = actList;
				} else {
					String temp;

					if (actList != null && actList.size() > 0) {
						for (i = 0; i < atScopeListStr_nextday.size(); i++) {
							temp = atScopeListStr_nextday.get(i);
							if (actList.contains(temp)) {
								actList.remove(temp);
							}
						}
						atScopeListStr_nextday.addAll(actList);
					}
				}
			} else if (experience_edit.isFocused()) {
				editText = experience_edit;
				save_list_common_return_act_experience = (SelectSendScopeActivity05Return) data
						.getSerializableExtra("SelectSendScopeActivity05Return");
				if (atScopeListStr_experience == null) {
					atScopeListStr_experience = actList;
				} else {
					String temp;

					if (actList != null && actList.size() > 0) {
						for (i = 0; i < atScopeListStr_experience.size(); i++) {
							temp = atScopeListStr_experience.get(i);
							if (actList.contains(temp)) {
								actList.remove(temp);
							}
						}
						atScopeListStr_experience.addAll(actList);
					}
				}
			}
			// If every returned name was already held, actList is empty here and the text is left
			// untouched.
			if (actList != null && actList.size() > 0) {
				CharSequence span;
				for (i = 0; i < actList.size(); i++) {
					if (i == 0) {
						// A leading space keeps the first span apart from text already typed, and
						// each span is followed by a space.
						editText.append(" ");
					}
					span = ViewTool.createEmailTextPicture(actList
							.get(i), context, "", editText);
					editText.append(span);
					editText.append(" ");
				}
			}
			isActing = false;
			break;
		// Each association result hides the panel and rebuilds its row only when the pick is not
		// empty; an empty pick leaves the old row on screen.
		case 106:// 联系人
			rl_bottom_panel.setVisibility(View.GONE);
			save_list = data
					.getParcelableArrayListExtra("master_data_contacts_save_list");
			if (save_list != null && save_list.size() > 0) {
				createAsscosicationContactsView();
			}
			break;
		case 107:// 客户
			rl_bottom_panel.setVisibility(View.GONE);
			save_list_Partners = data
					.getParcelableArrayListExtra("save_list_Partners_return");
			if (save_list_Partners != null && save_list_Partners.size() > 0) {
				createAsscosicationCustomView();
			}
			break;
		// Only replaces the template; no view is rebuilt here.
		case 108:// 审批
			jump = (ApproveTemplateJump) data
					.getSerializableExtra("ApproveTemplateJump");
			break;
		case 109:// 项目
			save_list_ProjectData = data
					.getParcelableArrayListExtra("save_list_ProjectData_return");
			if (save_list_ProjectData != null
					&& save_list_ProjectData.size() > 0) {
				createAsscosicationProjectView();
			}
			rl_bottom_panel.setVisibility(View.GONE);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 添加文件View
	private void createFileView() {
		// The create*View methods all clear their container before adding one row, so a repeated
		// pick replaces the row instead of stacking them.
		file_linear.removeAllViews();
		View view = getFileView();
		file_linear.addView(view);
	}

	// 获取文件View
	private View getFileView() {
		// Shows the single file's name, or a count label for several. Delete clears both the row
		// and selectFiles, and a tap reopens the picker, whose result replaces the selection.
		View view = LayoutInflater.from(context).inflate(R.layout.record_item,
				null);
		TextView type = (TextView) view.findViewById(R.id.type);
		TextView timeText = (TextView) view.findViewById(R.id.detail);
		ImageView delete = (ImageView) view.findViewById(R.id.delete);
		ImageView bg_pic = (ImageView) view.findViewById(R.id.bg_pic);
		ImageView imageview_record = (ImageView) view.findViewById(R.id.voice);
		bg_pic.setImageResource(R.drawable.associsation_file);
		type.setText(res.getString(R.string.chat_file));
		if (selectFiles.size() == 1) {
			timeText.setText(selectFiles.get(0).FileName);
		} else {
			timeText.setText(res.getString(R.string.has_choice)
					+ selectFiles.size() + res.getString(R.string.ge)
					+ res.getString(R.string.chat_file));
		}
		view.setPadding(UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10), UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10));
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				file_linear.removeAllViews();
				selectFiles = null;
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 进入选择文件
				Intent intent = new Intent(context, SelectFileListActivity.class);
				startActivityForResult(intent, SELECT_FILE);
			}
		});
		return view;
	}

	private void createLocationView() {
		local_linear.removeAllViews();
		View view = getLocationView();
		local_linear.addView(view);
	}

	/**
	 * A tap asks UtilTool.showCurrentLocation for a new location with request 1001, the code
	 * onActivityResult checks first. Delete clears mLocation so no location is sent or saved.
	 */
	private View getLocationView() {
		View view = LayoutInflater.from(context).inflate(R.layout.record_item,
				null);
		TextView type = (TextView) view.findViewById(R.id.type);
		TextView timeText = (TextView) view.findViewById(R.id.detail);
		ImageView delete = (ImageView) view.findViewById(R.id.delete);
		ImageView bg_pic = (ImageView) view.findViewById(R.id.bg_pic);
		ImageView imageview_record = (ImageView) view.findViewById(R.id.voice);
		bg_pic.setImageResource(R.drawable.sign_address);
		type.setText(res.getString(R.string.my_location));
		if (mLocation != null) {
			timeText.setText(mLocation.Address);
		}
		view.setPadding(UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10), UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10));
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				local_linear.removeAllViews();
				mLocation = null;
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilTool.showCurrentLocation(context, 1001);
			}
		});
		return view;
	}

	private void createAsscosicationCustomView() {
		asscation_customer_linear.removeAllViews();
		View view = getCustomerView();
		asscation_customer_linear.addView(view);
	}

	/**
	 * A tap reopens the customer picker with the current list and the same result code (107) and
	 * id as the bottom menu, so the result rebuilds this row.
	 */
	private View getCustomerView() {
		View view = LayoutInflater.from(context).inflate(R.layout.record_item,
				null);
		TextView type = (TextView) view.findViewById(R.id.type);
		TextView timeText = (TextView) view.findViewById(R.id.detail);
		ImageView delete = (ImageView) view.findViewById(R.id.delete);
		ImageView bg_pic = (ImageView) view.findViewById(R.id.bg_pic);
		ImageView imageview_record = (ImageView) view.findViewById(R.id.voice);
		bg_pic.setImageResource(R.drawable.assocation_client);
		type.setText(res.getString(R.string.associsation_customer));
		if (save_list_Partners.size() == 1) {
			timeText.setText(save_list_Partners.get(0).getCardName());
		} else {
			timeText.setText(res.getString(R.string.has_choice)
					+ save_list_Partners.size() + res.getString(R.string.ge)
					+ res.getString(R.string.customer));
		}
		view.setPadding(UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10), UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10));
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				asscation_customer_linear.removeAllViews();
				save_list_Partners = null;
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String dataType = "6"; // 业务伙伴全部
				if (Company.getInstance().ShareChooseAllBP == 1)
					dataType = "8";
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("save_list_Partners_return",
						save_list_Partners);
				bundle.putInt("resultCode", 107);
				bundle.putInt("id", 10);
				bundle.putString("dataType", dataType);
				UtilTool.startActivityForResult(context, GeneralActivity.class,
						bundle, SELECT_FILE);
			}
		});
		return view;
	}

	private void createAsscosicationContactsView() {
		asscation_contacts_linear.removeAllViews();
		View view = getContactsView();
		asscation_contacts_linear.addView(view);
	}

	/**
	 * Same pattern as the customer row, for contacts (result 106, id 9).
	 */
	private View getContactsView() {
		View view = LayoutInflater.from(context).inflate(R.layout.record_item,
				null);
		TextView type = (TextView) view.findViewById(R.id.type);
		TextView timeText = (TextView) view.findViewById(R.id.detail);
		ImageView delete = (ImageView) view.findViewById(R.id.delete);
		ImageView bg_pic = (ImageView) view.findViewById(R.id.bg_pic);
		ImageView imageview_record = (ImageView) view.findViewById(R.id.voice);
		bg_pic.setImageResource(R.drawable.assosition_contacts);
		type.setText(res.getString(R.string.associsation_constact));
		if (save_list.size() == 1) {
			timeText.setText(save_list.get(0).getName());
		} else {
			timeText.setText(res.getString(R.string.has_choice)
					+ save_list.size() + res.getString(R.string.ge)
					+ res.getString(R.string.contacts));
		}
		view.setPadding(UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10), UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10));
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				asscation_contacts_linear.removeAllViews();
				save_list = null;
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String dataType = "4"; // 联系人全部
				if (Company.getInstance().ShareChooseAllCntct == 1)
					dataType = "5";
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList(
						"master_data_contacts_save_list", save_list);
				bundle.putInt("resultCode", 106);
				bundle.putInt("id", 9);
				bundle.putString("dataType", dataType);
				UtilTool.startActivityForResult(context, GeneralActivity.class,
						bundle, SELECT_FILE);
			}
		});
		return view;
	}

	private void createAsscosicationProjectView() {
		asscation_project_linear.removeAllViews();
		View view = getProjectView();
		asscation_project_linear.addView(view);
	}

	/**
	 * Same pattern for projects (result 109, id 12).
	 */
	private View getProjectView() {
		View view = LayoutInflater.from(context).inflate(R.layout.record_item,
				null);
		TextView type = (TextView) view.findViewById(R.id.type);
		TextView timeText = (TextView) view.findViewById(R.id.detail);
		ImageView delete = (ImageView) view.findViewById(R.id.delete);
		ImageView bg_pic = (ImageView) view.findViewById(R.id.bg_pic);
		ImageView imageview_record = (ImageView) view.findViewById(R.id.voice);
		bg_pic.setImageResource(R.drawable.module_24);
		type.setText(res.getString(R.string.associsation_project));
		if (save_list_ProjectData.size() == 1) {
			timeText.setText(save_list_ProjectData.get(0).getPrjName());
		} else {
			timeText.setText(res.getString(R.string.has_choice)
					+ save_list_ProjectData.size() + res.getString(R.string.ge)
					+ res.getString(R.string.project));
		}
		view.setPadding(UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10), UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10));
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				asscation_project_linear.removeAllViews();
				save_list_ProjectData = null;
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String dataType = "3"; // 项目全部
				if (Company.getInstance().ShareChooseAllProject == 1)
					dataType = "4";
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList(
						"save_list_ProjectData_return", save_list_ProjectData);
				bundle.putInt("resultCode", 109);
				bundle.putInt("id", 12);
				bundle.putString("dataType", dataType);
				UtilTool.startActivityForResult(context, GeneralActivity.class,
						bundle, SELECT_FILE);
			}
		});
		return view;
	}

	// 添加语音View
	private void addVoiceView() {
		record_linear.removeAllViews();
		View view = getVoiceView();
		record_linear.addView(view);
	}

	// 获取语音View
	private View getVoiceView() {
		View view = LayoutInflater.from(context).inflate(R.layout.record_item,
				null);
		TextView timeText = (TextView) view.findViewById(R.id.detail);
		ImageView delete = (ImageView) view.findViewById(R.id.delete);
		record_playing = (ImageView) view.findViewById(R.id.voice);
		record_playing.setImageResource(R.drawable.voice1_3);
		timeText.setText(res.getString(R.string.record_total_time) + recordTime
				+ res.getString(R.string.second));
		view.setPadding(UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10), UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10));
		view.setClickable(true);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				record_linear.removeAllViews();
				UtilTool.deleteFile(new File(voice_path));
				voice_path = null;
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RecordPlay.playRecord(context, voice_path, record_playing, true);
			}
		});
		return view;
	}

	/**
	 * Lays the pictures out in rows of four: rows = ceil(size / 4). For example, 6 images give 2
	 * rows holding images 0 to 3 and 4 to 5, and an empty list adds nothing. The whole grid is
	 * rebuilt on every call.
	 */
	private void fillPicture() {
		try {
			photo_linear.removeAllViews();
			int size = fileList.size();
			int i, j;
			int coloum = 4;
			int row;
			if (size % coloum == 0) {
				row = size / coloum;
			} else {
				row = size / coloum + 1;
			}
			if (row > 0) {
				for (i = 0; i < row; i++) {
					LinearLayout temp = new LinearLayout(context);
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					temp.setLayoutParams(params1);
					for (j = i * coloum; j < size && j < (i + 1) * coloum; j++) {
						ImageView imageView = iconImage(fileList.get(j), j,
								coloum, temp);
						// Each cell shows imgbg at first; imgCallBack puts the bitmap in once Util
						// delivers it.
						imageView.setImageResource(R.drawable.imgbg);
						temp.addView(imageView);
					}
					photo_linear.addView(temp);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	ImgCallBack imgCallBack = new ImgCallBack() {

		@Override
		public void resultImgCall(ImageView iV, Bitmap bitmap) {
			iV.setImageBitmap(bitmap);
		}
	};

	/**
	 * Cell width divides the screen minus five 10dp gaps by four. For example, with a 1080px
	 * screen and 10dp of 30px: (1080 - 150) / 4 = 232 wide and 232 * 3 / 4 = 174 high. Only the
	 * first column gets a left margin, so the gaps add up to five.
	 */
	private ImageView iconImage(final String filepath, final int index,
			int coloum, final LinearLayout temp) throws FileNotFoundException {
		int width = (UtilTool.screenWidth(context) - UtilTool.dip2px(
				context, 10) * (coloum + 1))
				/ coloum;
		final ImageView imageView = new ImageView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				width * 3 / 4);
		if (index % coloum == 0) {
			params.setMargins(UtilTool.dip2px(context, 10), 0,
					UtilTool.dip2px(context, 10), UtilTool.dip2px(context, 10));
		} else {
			params.setMargins(0, 0, UtilTool.dip2px(context, 10),
					UtilTool.dip2px(context, 10));
		}
		imageView.setLayoutParams(params);
		imageView.setClickable(true);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		util.imgExcute(imageView, imgCallBack, filepath);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ViewPagerActivity.class);
				// Opens the viewer on the whole list at this cell's index; the grid is rebuilt
				// after each removal, so the indexes stay in step with fileList.
				intent.putStringArrayListExtra("listPicName", fileList);
				intent.putExtra("currentItem", index);
				intent.putExtra("isLocal", true);
				context.startActivity(intent);
			}
		});
		imageView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Deletion happens only when the dialog returns 1; the grid is then rebuilt so the
				// remaining pictures close the gap.
				if (MyDialog
						.showDialog(
								context,
								null,
								NewsFeedPublish.this
										.getString(R.string.determin_to_delete_image),
								1) == 1) {
					fileList.remove(filepath);
					temp.removeView(imageView);
					fillPicture();
				}
				return true;
			}
		});
		return imageView;
	}

	/**
	 * Besides looking up views, this sets up the screen for the mode: bottom menu entries,
	 * executor label, visibility and log hints per send_type, then limits per edit_type, then
	 * builds the bottom menu pager.
	 */
	private void findViewById() {
		bottom_viewPager = (ViewPager) findViewById(R.id.bottom_viewPager);
		image_executor = (ImageView) findViewById(R.id.image_executor);
		approve_item_linear = (LinearLayout) findViewById(R.id.approve_item_linear);
		asscation_customer_linear = (LinearLayout) findViewById(R.id.asscation_customer_linear);
		asscation_contacts_linear = (LinearLayout) findViewById(R.id.asscation_contacts_linear);
		asscation_project_linear = (LinearLayout) findViewById(R.id.asscation_project_linear);
		receipt_ll = (LinearLayout) findViewById(R.id.receipt_ll);
		mContent = (EditText) findViewById(R.id.newsfeedpublish_content);
		newsfeedpublish_send_scode = (TextView) findViewById(R.id.newsfeedpublish_send_scode);
		send_scode_linear = (RelativeLayout) findViewById(R.id.send_scode_linear);
		executor = (TextView) findViewById(R.id.executor);
		newsfeedpublish_voice = (ImageButton) findViewById(R.id.newsfeedpublish_voice);
		newsfeedpublish_poi = (ImageButton) findViewById(R.id.newsfeedpublish_poi);
		newsfeedpublish_image = (ImageButton) findViewById(R.id.newsfeedpublish_image);
		newsfeedpublish_at = (ImageButton) findViewById(R.id.newsfeedpublish_at);
		newsfeedpublish_more = (ImageButton) findViewById(R.id.newsfeedpublish_more);
		keyboard_image = (ImageButton) findViewById(R.id.keyboard_image);
		mEmoticons = (GridView) findViewById(R.id.newsfeedpublish_emoticons);
		photo_linear = (LinearLayout) findViewById(R.id.photo_linear);
		record_linear = (LinearLayout) findViewById(R.id.record_linear);
		local_linear = (LinearLayout) findViewById(R.id.local_linear);
		file_linear = (LinearLayout) findViewById(R.id.file_linear);
		finished_time_linear = (LinearLayout) findViewById(R.id.finished_time_linear);
		tv_title = (TextView) findViewById(R.id.tv_title);
		nowaday_edit = (EditText) findViewById(R.id.nowaday_edit);
		nextplan_edit = (EditText) findViewById(R.id.nextplan_edit);
		experience_edit = (EditText) findViewById(R.id.experience_edit);
		daylog_ll = (LinearLayout) findViewById(R.id.daylog_ll);
		send_scode_and_select_people = (RelativeLayout) findViewById(R.id.send_scode_and_select_people);
		rating_linear = (LinearLayout) findViewById(R.id.rating_linear);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		ratianBarText = (TextView) findViewById(R.id.ratianBarText);
		rl_bottom_panel = (FrameLayout) findViewById(R.id.rl_bottom_panel);
		executor_linear = (LinearLayout) findViewById(R.id.executor_linear);
		receipt = (ImageView) findViewById(R.id.receipt);

		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// Ratings below 1 are pushed back to 1, which fires this listener again with 1.
				// Otherwise the label index is rating - 1, so 3.0 shows ratingStrs[2], and half
				// values are truncated (2.5 gives index 1).
				if (rating < 1) {
					ratingBar.setRating(1);
				} else {
					ratianBarText.setText(ratingStrs[(int) (rating - 1)]);
				}
			}
		});
		switch (send_type) {
		case 2:// 审批
			bottom_menus = new int[] { 2, 3, 4, 5 };
			executor.setText(res.getString(R.string.send_approve_user));
			// Without a template the user must pick an approver, so that row is shown.
			if (approveID == -1) {
				executor_linear.setVisibility(View.VISIBLE);
				send_scode_and_select_people.setVisibility(View.VISIBLE);
			} else {
				executor_linear.setVisibility(View.GONE);
			}
			break;
		case 6:
			bottom_menus = new int[] { 2, 3, 4, 5 };
			executor.setText(res.getString(R.string.select_executor));
			if (edit_type == 2) {
				keyboard_image.setVisibility(View.VISIBLE);
			}
			break;
		case 11:
			bottom_menus = new int[] { 0, 2, 3, 4, 5 };
			executor.setText(res.getString(R.string.receipt));
			receipt_ll.setVisibility(View.VISIBLE);
			executor_linear.setVisibility(View.GONE);
			if (jump != null) {
				executor.setText(res.getString(R.string.select_comment_people));
				executor_linear.setVisibility(View.VISIBLE);
				receipt_ll.setVisibility(View.GONE);
			}
			break;
		case 12: // 日志
			bottom_menus = new int[] { 2, 3, 4, 5 };
			executor.setText(res.getString(R.string.select_comment_people));
			receipt.setVisibility(View.GONE);
			// New logs replace the single editor with today, next-period and experience editors;
			// dayLogEditHint rows 0, 1 and 2 hold the day, week and month hints.
			if (edit_type == 2) {// 发送日志
				daylog_ll.setVisibility(View.VISIBLE);
				mContent.setVisibility(View.GONE);
				nowaday_edit.setHint(dayLogEditHint[0][0]);
				nextplan_edit.setHint(dayLogEditHint[0][1]);
			}
			break;
		case 13: // 周志
			bottom_menus = new int[] { 2, 3, 4, 5 };
			executor.setText(res.getString(R.string.select_comment_people));
			receipt.setVisibility(View.GONE);
			if (edit_type == 2) {// 发送周志
				daylog_ll.setVisibility(View.VISIBLE);
				mContent.setVisibility(View.GONE);
				nowaday_edit.setHint(dayLogEditHint[1][0]);
				nextplan_edit.setHint(dayLogEditHint[1][1]);
			}
			break;
		case 14: // 月志
			bottom_menus = new int[] { 2, 3, 4, 5 };
			executor.setText(res.getString(R.string.select_comment_people));
			receipt.setVisibility(View.GONE);
			if (edit_type == 2) {// 发送月志
				daylog_ll.setVisibility(View.VISIBLE);
				mContent.setVisibility(View.GONE);
				nowaday_edit.setHint(dayLogEditHint[2][0]);
				nextplan_edit.setHint(dayLogEditHint[2][1]);
			}
			break;
		}
		switch (edit_type) {
		case 1:// 评论话题
			mContent.setMaxEms(4000);
			commentHideView();
			break;
		case 3:// 日志点评
			mContent.setMaxEms(4000);
			commentHideView();
			rating_linear.setVisibility(View.VISIBLE);
			break;
		case 4:
			mContent.setMaxEms(4000);
			commentHideView();
			break;
		case 5:
			mContent.setMaxEms(4000);
			rating_linear.setVisibility(View.VISIBLE);
			commentHideView();
			break;
		case 6:
			mContent.setMaxEms(4000);
			commentHideView();
			break;
		case 7: // 同意
			mContent.setMaxEms(4000);
			commentHideView();
			executor.setText(res.getString(R.string.send_approve_user));
			if (approveUserIsVisiable == -1) {
				executor_linear.setVisibility(View.VISIBLE);
				send_scode_and_select_people.setVisibility(View.VISIBLE);
				send_scode_linear.setVisibility(View.GONE);
				executor.setText(res.getString(R.string.send_approve_user_next));
			} else {
				executor_linear.setVisibility(View.GONE);
			}
			break;
		case 8: // 驳回
			mContent.setMaxEms(4000);
			commentHideView();
			executor.setText(res.getString(R.string.send_approve_user));
			break;
		}
		// 初始化viewpager中数据
		if (bottom_menus != null && bottom_menus.length > 0) {
			int col = 3;
			int row = 2; // 一页两行
			if (bottom_menus.length < 4) {
				row = 1;
			}
			int num = col * row;
			ArrayList<WorkModule> menus = new ArrayList<WorkModule>();// 初始化操作数据
			for (int i = 0; i < bottom_menus.length; i++) {
				menus.add(new WorkModule(menu_ids[bottom_menus[i]],
						menu_strs[bottom_menus[i]],
						menu_imids[bottom_menus[i]], null));
			}
			int i, count = menus.size();
			ArrayList<WorkModule> arrayModu = null;
			ArrayList<View> arrayView2 = new ArrayList<View>();
			mArrayIndicator = new ArrayList<ImageView>();
			LinearLayout indi = (LinearLayout) findViewById(R.id.layout_indicator);
			for (i = 0; i < count; i++) { 
				if (i % num == 0) { 
					arrayModu = new ArrayList<WorkModule>();
				}
				WorkModule mod = menus.get(i);
				if (mod != null) {
					arrayModu.add(mod);
					// A page is closed when it is full or the last entry is reached, and each page
					// gets its own indicator dot.
					if ((i + 1) % num == 0 || i + 1 == count) {
						View v = LayoutInflater.from(context).inflate(
								R.layout.workbench_mod, null); 
						GridView grid = (GridView) v.findViewById(R.id.grid);	
						grid.setNumColumns(col);
						grid.setAdapter(new MyGridAdapter(arrayModu));
						arrayView2.add(v);

						v = LayoutInflater.from(context).inflate(
								R.layout.workbench_indicator, null);
						ImageView image = (ImageView) v.findViewById(R.id.image);
						image.setImageResource(R.drawable.viewpager_indicator);
						indi.addView(v);
						mArrayIndicator.add(image);
					}
				}
			} 	
			bottom_viewPager.setAdapter(new MyPagerAdapter(arrayView2));   
			bottom_viewPager.setOnPageChangeListener(onPageChangeListener);
			if (mArrayIndicator.size() > 1) { 
				mArrayIndicator.get(mCurPage).setImageResource(
						R.drawable.viewpager_indicator_cur);
				bottom_viewPager.setCurrentItem(mCurPage);
				indi.setVisibility(View.VISIBLE);
			} else {
				indi.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Wires the editor and toolbar buttons. Each launcher uses the request code onActivityResult
	 * expects: 4 for the camera, TO_SELECT_PHOTO for the album, 1001 for the location. The
	 * recorder's result is identified by its result code 100.
	 */
	private void setListener() {
		mContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mEmoticons.isShown()) {
					mEmoticons.setVisibility(View.GONE);
				}
			}
		});

		newsfeedpublish_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] files = { res.getString(R.string.photograph),
						res.getString(R.string.choose_from_album) };
				MyDialog.showMenu(context,
						res.getString(R.string.please_select), files,
						new MyDialog.MenuItemClickListener() {

							@Override
							public void confirm(int idx) {
								if (idx >= 0) {
									Intent intent;
										if (idx == 0) {
										//拍照
											if (UtilTool.isExistCard()) {
											intent = new Intent(
													android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
												intent.putExtra(
													MediaStore.EXTRA_OUTPUT,
													Uri.fromFile(new File(
															mTmpImgFile)));
											if (UtilTool.isExterProgramResponse(
													intent, context)) {
												startActivityForResult(intent,
														4);
											}
										} else {
												UtilTool.toastShow(
														context,
														getResources()
																.getString(
																		R.string.memory_card_does_not_exist));
										}
										} else if (idx == 1) {
										//从相册选择
											intent = new Intent();
										intent.setClass(context,
												ImgFileListActivity.class);
										intent.putExtra("multi_choice", true);
											startActivityForResult(intent, TO_SELECT_PHOTO);
									}
								}
							}
						});
			}
		});
		newsfeedpublish_voice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RecordActivity.class);
				startActivityForResult(intent, 3);
			}
		});
		newsfeedpublish_poi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				
                 Intent mLocationIntent = new Intent(context, ShareLocationActivity.class);
                 mLocationIntent.putExtra("TRACK_TYPE", 1); 
                 mLocationIntent.putExtra("title", getString(R.string.my_location));
                 startActivityForResult(mLocationIntent,
                         1001);
			}
		});
	}

	/**
	 * Receipt picker. Without a template it is a multi-select returning 103 (receipt users); with
	 * a template it is a single pick returning 102, seeded with the current label.
	 */
	public void getReceiptPeople(View view) {
		Bundle bundle = new Bundle();
		String option;
		int id = 0;
		int resultCode = 0;
		if (jump == null) {
			id = 1;
			resultCode = 103;
			option = "multi_choice"; // 多选
		} else {
			id = 3;
			resultCode = 102;
			option = "single_selection"; // 单选
			bundle.putString("initialName", executor.getText().toString());
		}
		bundle.putInt("id", id);
		bundle.putInt("resultCode", resultCode);
		bundle.putString("option", option);
		bundle.putSerializable("SelectSendScopeActivity05Return",
				save_list_common_return_excutor);
		UtilTool.startActivityForResult(context, GeneralActivity.class,
				bundle, SELECT_FILE);
	}

	/**
	 * Click handler for the scope, executor and @ views; the returned result code decides how
	 * onActivityResult uses the pick. A share's executor row goes to getReceiptPeople instead, and
	 * the bundle built here is then unused.
	 */
	public void chosePeople(View view) {
		Bundle bundle = new Bundle();
		String option = null;
		int id = 0;
		int resultCode = 0;
		switch (view.getId()) {
		case R.id.newsfeedpublish_send_scode:// 选择发送范围
			id = 0;
			resultCode = 101;
			option = "multi_choice"; // 多选
			bundle.putSerializable("SelectSendScopeActivity05Return",
					save_list_common_return_send_scope);
			break;
		case R.id.executor_linear: // 选择执行人/审批人
			// Collaboration allows several executors and passes back the previous picks stored on
			// the executor tag.
			if (send_type == 6) { // 发起协同
				id = 5;
				resultCode = 104;
				option = "multi_choice"; // 多选
				Object object = executor.getTag();
				if (object != null) {
					ArrayList<ChooseValueList> chooseValueLists = (ArrayList<ChooseValueList>) object;
					bundle.putParcelableArrayList("chooseValueLists", chooseValueLists);
				}
				bundle.putBoolean("isShowUsers", true);
				
			} else if (send_type == 2) {// 审批
				id = 4;
				resultCode = 102;
				option = "single_selection"; // 单选
			} else if (send_type != 11) {
				id = 3;
				resultCode = 102;
				option = "single_selection"; // 单选
				bundle.putString("initialName", executor.getText().toString());
			}
			bundle.putSerializable("SelectSendScopeActivity05Return",
					save_list_common_return_excutor);
			break;
		case R.id.newsfeedpublish_at:// at
			id = 2;
			resultCode = 105;
			option = "multi_choice"; // 多选
			// 选择编辑框
			SelectSendScopeActivity05Return save_list_common_return = null;
			// The @ picker is seeded with the selection belonging to the focused editor, matching
			// how result 105 chooses which editor to fill.
			if (mContent.isFocused()) {
				save_list_common_return = save_list_common_return_act_content;
			} else if (nowaday_edit.isFocused()) {
				save_list_common_return = save_list_common_return_act_nowday;
			} else if (nextplan_edit.isFocused()) {
				save_list_common_return = save_list_common_return_act_nextday;
			} else if (experience_edit.isFocused()) {
				save_list_common_return = save_list_common_return_act_experience;
			}
			bundle.putSerializable("SelectSendScopeActivity05Return",
					save_list_common_return);
			break;
		default:
			break;
		}
		bundle.putInt("id", id);
		bundle.putInt("resultCode", resultCode);
		bundle.putString("option", option);
		if (send_type == 11 && view.getId() == R.id.executor_linear) {
			getReceiptPeople(view);
		} else {
			UtilTool.startActivityForResult(context, GeneralActivity.class,
					bundle, SELECT_FILE);
		}
	}

	/**
	 * Renders one page of menu cells. Each cell's id is set to its menu id so the shared
	 * onClickListener can tell the cells apart.
	 */
	private class MyGridAdapter extends SpdBaseAdapter {
		private class ViewHolder {
			ImageView image;
			TextView text;
		}

		private ArrayList<WorkModule> mArrayModules;

		public MyGridAdapter(ArrayList<WorkModule> array) {
			mArrayModules = array;
		}

		@Override
		public int getCount() {
			return mArrayModules.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder hold;
			if (convertView == null) {
				hold = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.workbench_mod_item, null);
				hold.image = (ImageView) convertView.findViewById(R.id.image);
				hold.text = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(hold);
			} else {
				hold = (ViewHolder) convertView.getTag();
			}
			WorkModule m = mArrayModules.get(position);
			hold.image.setImageResource(m.image_id);
			hold.text.setText(m.title);
			convertView.setId(m.id);
			convertView.setOnClickListener(onClickListener);
			return convertView;
		}
	}

	/**
	 * Serves a fixed list of prebuilt pages. instantiateItem adds and returns the view itself, so
	 * isViewFromObject can compare by identity.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		ArrayList<View> mArray;

		public MyPagerAdapter(ArrayList<View> array) {
			mArray = array;
		}

		@Override
		public int getCount() {
			return mArray.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mArray.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mArray.get(position));
			return mArray.get(position);
		}
	}

	public void showBottomMenu(View view) {
		hideAndShow();
	}

	/**
	 * The bottom panel and the soft keyboard are kept mutually exclusive: showing one hides the
	 * other in every editor.
	 */
	private void hideAndShow() {
		if (rl_bottom_panel.isShown()) {
			rl_bottom_panel.setVisibility(View.GONE);
			UtilTool.showSoftInput(context);
		} else {
			rl_bottom_panel.setVisibility(View.VISIBLE);
			UtilTool.hideSoftInput(mContent, context);
			UtilTool.hideSoftInput(nowaday_edit, context);
			UtilTool.hideSoftInput(nextplan_edit, context);
			UtilTool.hideSoftInput(experience_edit, context);
		}
	}

	/**
	 * Starts the dialog at the current FinishDate, or at now when none is set or it does not
	 * parse. Times earlier than now are refused with a toast; an accepted time sets both
	 * FinishDate and the readable finishedTime.
	 */
	public void choseFinishedTime(View view) {
		Calendar today = Calendar.getInstance();
		if (!TextUtils.isEmpty(entity.FinishDate)) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy.MM.dd HH:mm:ss");
			try {
				today.setTime(format.parse(entity.FinishDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		DateDialog dateDiolog = new DateDialog(this, today,
				15, res.getString(R.string.select_day),
				new DateDialog.PriorityListener() {
					@Override
					public void refreshPriorityUI(Calendar cale) {
						Calendar now = Calendar.getInstance();
						if (cale.getTimeInMillis() < now.getTimeInMillis()) {
							UtilTool.toastShow(context, getString(R.string.cant_less_than_thistime));
						} else {
							entity.FinishDate = new SimpleDateFormat(
									"yyyy.MM.dd HH:mm:ss").format(cale
									.getTime());
							// Calendar months are zero-based, hence the + 1 in the readable label.
							finishedTime = cale.get(Calendar.YEAR)
									+ res.getString(R.string.year)
									+

									(cale.get(Calendar.MONTH) + 1)
									+ res.getString(R.string.month)
									+

									cale.get(Calendar.DAY_OF_MONTH)
									+ res.getString(R.string.day)
									+

									cale.get(Calendar.HOUR_OF_DAY)
									+ res.getString(R.string.hour)
									+

									cale.get(Calendar.MINUTE)
									+ res.getString(R.string.minute);
							UtilTool.showSoftInput(context);
							addFinishedTime();
						}
					}

					@Override
					public void cancel() {
						UtilTool.showSoftInput(context);
					}
				});
		dateDiolog.show();
	}

	private void addFinishedTime() {
		finished_time_linear.removeAllViews();
		View view = getFinishTime();
		finished_time_linear.addView(view);
	}

	/**
	 * Delete clears FinishDate to an empty string, which setAllValue treats as not chosen for
	 * collaborations; a tap reopens the date dialog.
	 */
	private View getFinishTime() {
		View view = LayoutInflater.from(context).inflate(R.layout.record_item,
				null);
		TextView type = (TextView) view.findViewById(R.id.type);
		TextView timeText = (TextView) view.findViewById(R.id.detail);
		ImageView delete = (ImageView) view.findViewById(R.id.delete);
		ImageView imageview_record = (ImageView) view.findViewById(R.id.voice);
		ImageView bg_pic = (ImageView) view.findViewById(R.id.bg_pic);
		bg_pic.setImageResource(R.drawable.finish_time);
		type.setText(res.getString(R.string.finished_time));
		timeText.setText(finishedTime + "");
		view.setPadding(UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10), UtilTool.dip2px(context, 10),
				UtilTool.dip2px(context, 10));
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finished_time_linear.removeAllViews();
				entity.FinishDate = "";
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choseFinishedTime(v);
			}
		});
		return view;
	}

	/**
	 * Layout-bound twin of onClickListener for the receipt and association rows, with the same ids
	 * and result codes.
	 */
	public void bottomOnClick(View view) {
		String dataType;
		Bundle bundle = new Bundle();
		int id = 0;
		int resultCode = 0;
		switch (view.getId()) {
		case R.id.receipt_ll:
			id = 1;
			resultCode = 103;
			bundle.putSerializable("SelectSendScopeActivity05Return",
					save_list_common_return_excutor);
			break;
		case R.id.assosition_contacts_ll:
			if (Company.getInstance().ShareChooseAllCntct == 1)
				dataType = "5";
			else
				dataType = "4";
			bundle.putString("dataType", dataType);
			id = 9;
			resultCode = 106;
			bundle.putParcelableArrayList(
					"master_data_contacts_save_list", save_list);
			break;
		case R.id.assosition_customer_ll:
			if (Company.getInstance().ShareChooseAllBP == 1)
				dataType = "8";
			else
				dataType = "6";
			bundle.putString("dataType", dataType);
			id = 10;
			bundle.putParcelableArrayList("save_list_Partners_return", save_list_Partners);
			resultCode = 107;
			break;
		case R.id.assosition_project_ll:
			if (Company.getInstance().ShareChooseAllProject == 1)
				dataType = "4";
			else
				dataType = "3";
			bundle.putString("dataType", dataType);
			id = 12;
			bundle.putParcelableArrayList("save_list_ProjectData_return", save_list_ProjectData);
			resultCode = 109;
			break;
		default:
			break;
		}
		bundle.putInt("resultCode", resultCode);
		bundle.putInt("id", id);
		UtilTool.startActivityForResult(context, GeneralActivity.class,
				bundle, SELECT_FILE);
	}

	/**
	 * Saves only the mode values, the template and the draft row, under the same keys onCreate
	 * reads.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putLong("docEntry", docEntry);
		outState.putInt("orderType", send_type);
		outState.putInt("EDIT_TYPE", edit_type);
		outState.putInt("approveID", approveID);
		outState.putInt("approveUserIsVisiable", approveUserIsVisiable);
		outState.putLong("ReplyCode", ReplyCode);
		outState.putInt("ReplyUser", ReplyUser);
		outState.putSerializable("ApproveTemplateJump", jump);
		outState.putSerializable("cao_gao_entity", caogaoSave);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		// Resets determin's double-submit guard.
		isCommit = false;
		// Nothing worth keeping closes the screen at once; otherwise the user is asked whether to
		// keep a draft.
		if (noNeedToSave()) {
			finishView();
		} else {
			if (MyDialog
					.showDialog(this, null,
							getString(R.string.save_cao_gao_or_not),
							1) == 1) {
				// Choosing to save stores a draft, as back() does.
				saveCaoGao();
				setResult(101);
				finishView();
			} else {
				finishView();
			}
		}
	}

	protected boolean isCommit;
	private List<Integer> valueInteger;
	private ArrayList<ChooseValueList> chooseValueLists;

	/**
	 * isCommit blocks a second press while a send is in progress. Every failed check resets it,
	 * and so do the handler's failure paths and onBackPressed. The draft's Code is mapped to the
	 * queued entity so that the upload can be linked to its draft.
	 */
	public void determin(View view) {
		if (!isCommit) {
			isCommit = true;
		} else {
			return;
		}
		boolean necessary = setAllValue(true);
		if (necessary) {
			if (jump == null) {
				setOACommitEtity();
				OaUploadService.addUpLoadEntity(oACommitEntity);
				if (caogaoSave != null) {
					OaUploadService.caoGaoCodeMap.put(oACommitEntity,
							caogaoSave.Code);
				}
				// Sending an existing draft (non-zero Code) returns 102 so the caller can tell it
				// apart from a new send (2).
				if (caoGaoJson != null && caogaoSave.Code != 0) {
					setResult(102);
				} else {
					setResult(2);
				}
				finishView();
			} else {
				setOACommitEtity();
				OaUploadService.addUpLoadEntity(oACommitEntity);
				if (caogaoSave != null) {
					OaUploadService.caoGaoCodeMap.put(oACommitEntity,
							caogaoSave.Code);
				}
				// Only the template path starts the bound service's upload explicitly, once the
				// service has connected.
				if (binded && binder != null) {
					binder.start();
				}
				finishView();
			}
		}
	}

	/**
	 * Copies the editors into the object the mode sends and checks required input. With isToast
	 * false, the content and person checks are skipped, but the score check still applies, and
	 * saveCaoGao ignores the return value.
	 */
	private boolean setAllValue(boolean isToast) {
		switch (edit_type) {
		case 1:
			// Text that is only whitespace is stored as an empty string so the emptiness checks
			// catch it; any other text is kept untrimmed.
			if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
				comment.Content = mContent.getText().toString().trim();
			} else {
				comment.Content = mContent.getText().toString();
			}
			// A comment needs at least one of voice, pictures or text.
			if (TextUtils.isEmpty(voice_path)
					&& (fileList == null || fileList.size() == 0)
					&& TextUtils.isEmpty(comment.Content) && isToast) {
				UtilTool.toastShow(context, getString(R.string.content_cant_null));
				isCommit = false;
				return false;
			}
			comment.DeviceType = Configuration.getConfig().deviceType;
			comment.BaseCode = ReplyCode;
			comment.BaseUserSign = ReplyUser;
			break;
		case 2:
			if (!isRangeDesc(isToast)) {
				return false;
			}
			switch (send_type) {
			case 2: // 审批
				// Builds the approval's DataSource as JSON mapping T_OMAO to a one-item list of
				// this description. templates is attached before it is filled, so the later add
				// still shows through. A template replaces DataSource with its own.
				HashMap<String, List<ApproveDataSource>> object = new HashMap<String, List<ApproveDataSource>>();
				List<ApproveDataSource> dataSources = new ArrayList<ApproveDataSource>();
				List<ApproveTemplate> templates = new ArrayList<ApproveTemplate>();
				ApproveDataSource dataSource = new ApproveDataSource();
				if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
					approveSaveDraft.Content = mContent.getText().toString()
							.trim();
				} else {
					approveSaveDraft.Content = mContent.getText().toString();
				}
				if (jump == null
						&& TextUtils.isEmpty(approveSaveDraft.Content) && isToast) {
					UtilTool.toastShow(context, getString(R.string.content_cant_null));
					isCommit = false;
					return false;
				}
				// Without a template an approver is required.
				if (approveID == -1 && approveSaveDraft.ApproveUser == 0 && isToast) {
					UtilTool.toastShow(context, res
							.getString(R.string.send_approve_user));
					isCommit = false;
					return false;
				}
				approveSaveDraft.setTemplates(templates);
				if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
					dataSource.Desc = mContent.getText().toString().trim();
				} else {
					dataSource.Desc = mContent.getText().toString();
				}
				dataSource.OwnerCode = Company.getInstance().userSign;
				dataSource.UserSign = Company.getInstance().userSign;
				dataSources.add(dataSource);
				Gson gson = new Gson();
				object.put("T_OMAO", dataSources);
				approveSaveDraft.DataSource = gson.toJson(object);
				if (jump == null) {
					templates.add(new ApproveTemplate());
				} else {
					templates.add(jump.approveTemplate);
					approveSaveDraft.DataSource = jump.dataSource;
				}
				break;
			case 6:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
					entity.Content = mContent.getText().toString().trim();
				} else {
					entity.Content = mContent.getText().toString();
				}
				// 自定义表单
				if (jump != null) {
					entity.FormID = jump.formId;
					entity.DataSource = jump.dataSource;
					entity.NeedScore = jump.NeedScore;
				}
				// Log types take their main content from nowaday_edit, overriding the mContent
				// value set above.
				if (send_type > 11) {
					if (TextUtils.isEmpty(nowaday_edit.getText().toString()
							.trim())) {
						entity.Content = nowaday_edit.getText().toString()
								.trim();
					} else {
						entity.Content = nowaday_edit.getText().toString();
					}
					if (TextUtils.isEmpty(nextplan_edit.getText().toString()
							.trim())) {
						entity.Report2 = nextplan_edit.getText().toString()
								.trim();
					} else {
						entity.Report2 = nextplan_edit.getText().toString();
					}
					if (TextUtils.isEmpty(experience_edit.getText().toString()
							.trim())) {
						entity.Report3 = experience_edit.getText().toString()
								.trim();
					} else {
						entity.Report3 = experience_edit.getText().toString();
					}
				}
				// Without a template, at least one of pictures, voice or content is required.
				if (jump == null
						&& (fileList == null || fileList.size() == 0)
						&& TextUtils.isEmpty(voice_path)
						&& TextUtils.isEmpty(entity.Content) && isToast) {
					UtilTool.toastShow(context, getString(R.string.content_cant_null));
					isCommit = false;
					return false;
				}
				// Collaborations also need a completion time.
				if (send_type == 6 && TextUtils.isEmpty(entity.FinishDate) && isToast) {
					UtilTool.toastShow(context, getString(R.string.select_finished_time));
					isCommit = false;
					return false;
				}
				entity.DeviceType = Configuration.getConfig().deviceType;
				break;
			}
			// Everything except shares defaults to the private range when no scope was chosen.
			if ((send_type != 11)
					&& (TextUtils.isEmpty(showContent))) {
				if (send_type != 2 && edit_type != 7
						&& edit_type != 8) {
					entity.RangeDesc = getString(R.string.private_send_scode);
				} else {
					approveSaveDraft.RangeDesc = getString(R.string.private_send_scode);
				}
			}
			break;
		case 3:
		case 4:
		case 5:
		case 6:
			if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
				approveStatus.Comment.Content = mContent.getText().toString()
						.trim();
			} else {
				approveStatus.Comment.Content = mContent.getText().toString();
			}
			if (TextUtils.isEmpty(voice_path)
					&& fileList.size() == 0
					&& (edit_type == 4 || edit_type == 6)
					&& TextUtils.isEmpty(approveStatus.Comment.Content) && isToast) {
				UtilTool.toastShow(context, getString(R.string.content_cant_null));
				isCommit = false;
				return false;
			}
			approveStatus.Comment.DeviceType = Configuration.getConfig().deviceType;
			approveStatus.Comment.DeviceName = Configuration.getConfig().deviceName;
			approveStatus.DocEntry = docEntry;
			approveStatus.OrderType = send_type;
			// Maps the mode to the status sent: 3 and 5 send 4, 4 sends 3, 6 sends 1.
			if (edit_type == 3) {
				approveStatus.TaskStatus = 4;
			} else if (edit_type == 4) {
				approveStatus.TaskStatus = 3;
			} else if (edit_type == 5) {
				approveStatus.TaskStatus = 4;
			} else if (edit_type == 6) {
				approveStatus.TaskStatus = 1;
			}
			approveStatus.Score = (int) ratingBar.getRating();
			// Log review and report comment show the rating bar, and a score is required for them.
			if ((edit_type == 3 || edit_type == 5)
					&& (approveStatus.Score == 0)) {
				UtilTool.toastShow(context, "请选择分数");
				isCommit = false;
				return false;
			}
			break;
		case 7:
		case 8:
			if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
				approveSaveDraft.Content = mContent.getText().toString()
						.trim();
			} else {
				approveSaveDraft.Content = mContent.getText().toString();
			}
			break;
		}
		return true;
	}

	/**
	 * Mirror of setCaoGaoData: copies every working field into the shared snapshot used for both
	 * upload and drafts.
	 */
	private void setOACommitEtity() {
		oACommitEntity.approveID = approveID;
		oACommitEntity.approveSaveDraft = approveSaveDraft;
		oACommitEntity.approveStatus = approveStatus;
		oACommitEntity.comment = comment;
		oACommitEntity.docEntry = docEntry;
		oACommitEntity.edit_type = edit_type;
		oACommitEntity.entity = entity;
		oACommitEntity.fileList = fileList;
		oACommitEntity.finishedTime = finishedTime;
		oACommitEntity.formId = formId;
		oACommitEntity.jump = jump;
		oACommitEntity.mLocation = mLocation;
		oACommitEntity.recordTime = recordTime;
		oACommitEntity.save_list = save_list;
		oACommitEntity.save_list_Partners = save_list_Partners;
		oACommitEntity.save_list_ProjectData = save_list_ProjectData;
		oACommitEntity.send_type = send_type;
		oACommitEntity.voice_path = voice_path;
		oACommitEntity.commonUserName = commonUserName;
		oACommitEntity.commonUserSign = commonUserSign;
		oACommitEntity.save_list_common_return_excutor = save_list_common_return_excutor;
		oACommitEntity.save_list_common_return_send_scope = save_list_common_return_send_scope;
		oACommitEntity.save_list_common_return_act_content = save_list_common_return_act_content;
		oACommitEntity.atScopeListStr_content = atScopeListStr_content;
		oACommitEntity.save_list_common_return_act_nowday = save_list_common_return_act_nowday;
		oACommitEntity.atScopeListStr_nowday = atScopeListStr_nowday;
		oACommitEntity.save_list_common_return_act_nextday = save_list_common_return_act_nextday;
		oACommitEntity.atScopeListStr_nextday = atScopeListStr_nextday;
		oACommitEntity.save_list_common_return_act_experience = save_list_common_return_act_experience;
		oACommitEntity.atScopeListStr_experience = atScopeListStr_experience;
		oACommitEntity.replyUsers = replyUsers;
		oACommitEntity.valueInteger = valueInteger;
		oACommitEntity.chooseValueLists = chooseValueLists;
		oACommitEntity.showContent = showContent;
		oACommitEntity.selectFiles = selectFiles;
	}

	/**
	 * Checks the person or range each document type needs before sending. With isToast false it
	 * returns true without checking.
	 */
	private boolean isRangeDesc(boolean isToast) {
		// 不提示时不做检查
		if (!isToast) {
			return true;
		}
		switch (send_type) {
		case 2: // 审批
			if (approveUserIsVisiable == -1 && approveSaveDraft.ApproveUser == 0) {
				if (isToast) {
					UtilTool.toastShow(context, res.getString(R.string.send_approve_user));
				}
				isCommit = false;
				return false;
			}
			break;
		case 6: // 协同发送
			if (entity.getExecUsers().size() == 0) {
				if (isToast) {
					UtilTool.toastShow(context, res.getString(R.string.select_executor));
				}
				isCommit = false;
				return false;
			}
			break;
		case 11:
			boolean selected = isSelectScode(isToast);
			// A share from a template needs a comment person; the scope check runs first but its
			// result is applied only after this one.
			if (jump != null && entity.getExecUsers().size() == 0) {
				if (isToast) {
					UtilTool.toastShow(context, res.getString(R.string.select_comment_people));
				}
				isCommit = false;
				return false;
			}
			if (!selected) {
				return false;
			}
			break;
		case 12: // 日志
		case 13: // 周志
		case 14: // 月志
			if (entity.getExecUsers().size() == 0) {
				if (isToast) {
					UtilTool.toastShow(context, res.getString(R.string.select_comment_people));
				}
				isCommit = false;
				return false;
			}
			break;
		}
		return true;
	}

	/**
	 * A share needs a range text or public scope, unless its template has NeedScore 1.
	 */
	private boolean isSelectScode(boolean isToast) {
		if (jump == null || jump.NeedScore != 1) {
			if (TextUtils.isEmpty(entity.RangeDesc)
					&& entity.IsPublic == 0) {
				if (isToast) {
					UtilTool.toastShow(context, res.getString(R.string.send_scode));
				}
				isCommit = false;
				return false;
			}
		}
		return true;
	}

	/**
	 * Same as onBackPressed, but without resetting isCommit.
	 */
	public void back(View view) {
		if (noNeedToSave()) {
			finishView();
		} else {
			if (MyDialog
					.showDialog(this, null,
							getString(R.string.save_cao_gao_or_not),
							1) == 1) {
				saveCaoGao();
				setResult(101);
				finishView();
			} else {
				finishView();
			}
		}
	}

	/**
	 * Writes the current state to the draft table. LostNeeded is 1 when the draft could not be
	 * sent as it stands: no text in any editor, a share without scope, a collaboration without
	 * time or executor, a log without executor, or an approval without approver.
	 */
	private void saveCaoGao() {
		setAllValue(false);
		setOACommitEtity();
		if (caogaoSave == null) {
			caogaoSave = new T_DraftBox(edit_type, send_type, null, 0, null,
					null);
		}
		caogaoSave.LostNeeded = 0;
		caogaoSave.Title = null;
		if (!isRangeDesc(false)) {
			caogaoSave.LostNeeded = 1;
		}
		caogaoSave.CreateDate = DateFormatUtil.getNowTime();
		// The title is the first non-empty editor in this order: main, today, next period,
		// experience.
		if (!TextUtils.isEmpty(mContent.getText().toString().trim())) {
			caogaoSave.Title = mContent.getText().toString().trim();
		} else if (!TextUtils.isEmpty(nowaday_edit.getText().toString().trim())) {
			caogaoSave.Title = nowaday_edit.getText().toString().trim();
		} else if (!TextUtils.isEmpty(nextplan_edit.getText().toString()
				.trim())) {
			caogaoSave.Title = nextplan_edit.getText().toString().trim();
		} else if (!TextUtils.isEmpty(experience_edit.getText().toString()
				.trim())) {
			caogaoSave.Title = experience_edit.getText().toString().trim();
		}
		if (TextUtils.isEmpty(caogaoSave.Title)){
			caogaoSave.LostNeeded = 1;
		}
		if (edit_type == 2
				&& send_type == 11) {
			if (TextUtils.isEmpty(showContent)) {
				caogaoSave.LostNeeded = 1;
			}
		}
		if (edit_type == 2
				&& send_type == 6) {
			if (finishedTime == null || entity.getExecUsers().size() == 0) {
				caogaoSave.LostNeeded = 1;
			}
		}
		if (edit_type == 2
				&& (send_type == 12 || send_type == 13 || send_type == 14)) {
			if (entity.getExecUsers().size() == 0) {
				caogaoSave.LostNeeded = 1;
			}
		}
		if (edit_type == 2
				&& send_type == 2) {
			if (approveSaveDraft.ApproveUser == 0) {
				caogaoSave.LostNeeded = 1;
			}
		}
		if (!TextUtils.isEmpty(remark)) {
			caogaoSave.Remark = remark;
		}
		// The whole snapshot is stored as JSON, which onCreate parses back through setCaoGaoData
		// when the draft is reopened; DbUtils.replace then writes the row.
		caogaoSave.Content = UtilTool.getGsonInstance()
				.toJson(oACommitEntity);
		DbUtils.replace(caogaoSave);
	}

	private void finishView() {
		// Hides the keyboard and closes any progress bar before finishing, so neither is left on
		// screen.
		UtilTool.hideSoftInput(mContent, context);
		Progress_Bar.close();
		finish();
	}

	/**
	 * Fixed path in external storage that the camera writes to; the camera result compresses a
	 * copy and leaves this path to be reused.
	 */
	private String mTmpImgFile;

	/**
	 * Binds OaUploadService and creates the working objects. Objects a draft already supplied are
	 * kept, since each is created only when null. entity.OrderType is set last, after the draft
	 * and template overrides.
	 */
	private void init() {
		mTmpImgFile = Environment.getExternalStorageDirectory().getPath()
				+ "/spd_image.jpg"; // 拍照后的照片临时存放地址
		Intent intent = new Intent(context, OaUploadService.class);
		context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
		binded = true;
		if (oACommitEntity == null) {
			oACommitEntity = new OACommitEntity();
		}
		res = getResources();
		ratingStrs = new String[] {
				res.getString(R.string.rating_level_1),
				res.getString(R.string.rating_level_2),
				res.getString(R.string.rating_level_3),
				res.getString(R.string.rating_level_4),
				res.getString(R.string.rating_level_5) };
		dayLogEditHint = new String[][] {
				{ res.getString(R.string.nowaday_title_hint),
						res.getString(R.string.nextday_title_hint) },
				{ res.getString(R.string.nowweek_title_hint),
						res.getString(R.string.nextweek_title_hint) },
				{ res.getString(R.string.nowmonth_title_hint),
						res.getString(R.string.nextmonth_title_hint) } };
		titles = new String[] { res.getString(R.string.send_share),
				res.getString(R.string.send_todaylog),
				res.getString(R.string.send_weekplan),
				res.getString(R.string.send_monthplan),
				res.getString(R.string.send_approve),
				res.getString(R.string.send_command) };
		if (fileList == null) {
			fileList = new ArrayList<String>();
		}
		util = new Util(context);
		record_play_pics = new ArrayList<Drawable>();
		record_play_pics.add(res.getDrawable(R.drawable.voice1_1));
		record_play_pics.add(res.getDrawable(R.drawable.voice1_2));
		record_play_pics.add(res.getDrawable(R.drawable.voice1_3));
		if (entity == null) {
			entity = new OAMasterEntity();
		}
		if (approveSaveDraft == null) {
			approveSaveDraft = new ApproveSaveDraft();
		}
		if (comment == null) {
			comment = new Comment();
		}
		entity.OrderType = send_type;
	}

	/**
	 * True when there is nothing worth a draft: every editor empty, and no template, location,
	 * voice or pictures. Picked people and associations are not considered.
	 */
	private boolean noNeedToSave() {
		return TextUtils.isEmpty(mContent.getText().toString())
				&& TextUtils.isEmpty(nowaday_edit.getText().toString())
				&& TextUtils.isEmpty(nextplan_edit.getText().toString())
				&& TextUtils.isEmpty(experience_edit.getText().toString())
				&& jump == null && mLocation == null && voice_path == null
				&& fileList.size() <= 0;
	}

	@Override
	protected void onDestroy() {
		// Unbinds only when init ran the bind.
		if (binded) {
			unbindService(conn);
		}
		super.onDestroy();
	}

	private boolean binded;

	@Override
	protected void onResume() {
		// Shows the keyboard each time the screen returns to the front.
		UtilTool.showSoftInput(context);
		super.onResume();
	}
}
