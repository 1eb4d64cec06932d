/*
 * Shows one screen for adding, editing or viewing a manual point record, with the mode chosen by
 * an int flag in the launching Intent (1 add, 2 edit, 3 read-only view). The four fields, point
 * type, users, remark and amount, are filled through a list dialog and through picker and input
 * activities whose results return in onActivityResult. Each result sets a matching boolean flag.
 * For edit and view, a detail request is answered on MyHandler, which copies the record into the
 * fields through initEditUI. Save checks the four flags in turn and posts an AddScoreBean as JSON,
 * either as an add or as an update; the reply status decides the toast and whether the screen
 * closes.
 */
package com.selrador.mobile.activity.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonInputActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.bean.CommonInputBundle;
import com.selrador.mobile.bean.scoremanager.AddScoreBean;
import com.selrador.mobile.bean.scoremanager.ScoreListDetailBean;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HandAddScoreActivity extends BaseActivity {

    /**
     * Intent extra keys read by getBundleData: the mode flag and the record id, each defaulting to
     * -1 when absent.
     */
    public static final String TO_HAND_ADD_SCORE_FLAG = "TO_HAND_ADD_SCORE_FLAG";
    public static final String TO_HAND_ADD_SCORE_DOCENTRY = "TO_HAND_ADD_SCORE_DOCENTRY";

    /**
     * The first three are request codes that return through onActivityResult; the last two are
     * message kinds that MyHandler switches on.
     */
    private final static int CHOUSE_USER = 0;
    private final static int INPUT_SCORE_PROJECT = 1;
    private final static int INPUT_SCORE_SIZE = 2;
    private final static int SUBMIT_ADD_SCORE = 3;
    private final static int REQUEST_SCORE_DATA = 4;

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.btn_right)
    Button btnSave;
    @Bind(R.id.activity_hand_add_score_tv_score_style_content)
    TextView scoreStyle;//积分分类
    @Bind(R.id.activity_hand_add_score_ll_user_content)
    TextView user;//选择用户
    @Bind(R.id.activity_hand_add_score_ll_score_remark_content)
    TextView scoreRemak;//备注
    @Bind(R.id.activity_hand_add_score_ll_score_size_content)
    TextView tvScoreSize;//分值
    @Bind(R.id.imgBtn_back)
    ImageButton btnBack;
    @Bind(R.id.activity_hand_add_score_ll_score_style)
    LinearLayout llScoreStyle;
    @Bind(R.id.activity_hand_add_score_ll_user)
    LinearLayout llUser;
    @Bind(R.id.activity_hand_add_score_ll_score_remark)
    LinearLayout llScoreRemark;
    @Bind(R.id.activity_hand_add_score_ll_score_size)
    LinearLayout llScoreSize;

    private Context context;
    private MyHandler myHandler;
    /**
     * Set in onDestroy before the fields are nulled; MyHandler reads it so a late detail reply
     * does not write to unbound views.
     */
    private boolean viewsUnbound;

    /**
     * Each flag records that its field holds a value. submitAddScore requires all four, and the
     * remark and amount screens use theirs to choose between prefilling the current text and
     * passing a hint.
     */
    private boolean isChouseStyle, isChouseUser, isInputRemark, isInputScore;

    /**
     * Distinct names for display and distinct ids for submission, both rebuilt after each pick;
     * selectedUserList is passed to the picker so it receives the current choice.
     */
    private ArrayList<String> userNameList;
    private ArrayList<Integer> userIdList;
    private List<T_OUSI> selectedUserList = new ArrayList<>();

    private String remarkContent, scoreSize;
    /**
     * 1 for cash points, 2 for honor points, set by chouseScoreStyle or by the loaded record.
     */
    private int integralType;
    /**
     * Screen mode from the Intent: 1 add, 2 edit, 3 view. When the extra is missing it stays -1,
     * which keeps the default title and makes save send nothing after validation.
     */
    private int toFlag = -1;
    private int docEntry;//传过来的积分id

    private ScoreListDetailBean scoreAddListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_add_score);

        context = this;
        // Views must be bound before initView and getBundleData touch them.
        ButterKnife.bind(this);
        if (myHandler == null) {
            myHandler = new MyHandler(HandAddScoreActivity.this);
        }

        userNameList = new ArrayList<>();
        userIdList = new ArrayList<>();

        // initView must run before getBundleData, because initView makes save visible and view
        // mode then hides it again; swapping the two calls would leave save showing in view mode.
        initView();
        getBundleData();
        // Only edit and view modes load an existing record; add mode starts empty.
        if (toFlag == 2 || toFlag == 3) {
            requestScoreData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewsUnbound = true;
        ButterKnife.unbind(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        btnSave.setVisibility(View.VISIBLE);

        // Save goes straight to submitAddScore, which validates before anything is sent.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddScore();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取传过来的数据
     */
    private void getBundleData() {
        Intent intent = getIntent();
        toFlag = intent.getIntExtra(TO_HAND_ADD_SCORE_FLAG, -1);
        docEntry = intent.getIntExtra(TO_HAND_ADD_SCORE_DOCENTRY, -1);
        if (toFlag == 1) {
            title.setText("添加积分");
        } else if (toFlag == 2) {
            title.setText("编辑积分");
        } else if (toFlag == 3) {
            title.setText("查看积分");

            // View mode hides save and disables the four rows, so their click handlers do not
            // fire; INVISIBLE keeps the title bar's layout space.
            btnSave.setVisibility(View.INVISIBLE);
            llScoreStyle.setEnabled(false);
            llUser.setEnabled(false);
            llScoreRemark.setEnabled(false);
            llScoreSize.setEnabled(false);
        }
    }

    /**
     * 如果是编辑积分或者查看积分，需要详情接口进行数据的初始化
     */
    private void requestScoreData() {
        // The record id is sent as text, and it is -1 if the extra was missing; the reply arrives
        // on MyHandler as REQUEST_SCORE_DATA.
        HttpClient.HttpType(myHandler, REQUEST_SCORE_DATA, ReqParam.scoreListDetail, String.valueOf(docEntry));
    }

    /**
     * 选择积分种类
     */
    @OnClick(R.id.activity_hand_add_score_ll_score_style)
    public void chouseScoreStyle() {
        // Index 0 maps to type 1 and any other non-negative index maps to type 2; a negative index
        // leaves the previous choice untouched.
        final String[] scoreStyleNameArray = new String[]{"现金分", "荣誉分"};
        MyDialog.showListViewMenu(context, "请选择积分类别", scoreStyleNameArray, new MyDialog.MenuItemClickListener() {
            @Override
            public void confirm(int index) {
                if (index >= 0) {
                    isChouseStyle = true;
                    if (index == 0) {
                        integralType = 1;
                        scoreStyle.setText("现金分");
                    } else {
                        integralType = 2;
                        scoreStyle.setText("荣誉分");
                    }
                }
            }
        });
    }

    /**
     * 选择用户
     */
    @OnClick(R.id.activity_hand_add_score_ll_user)
    public void chouseUser() {
        Intent intent = new Intent(context, CommonSelectUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "选择用户");

        CommonSelectedResult mCallBackResult = new CommonSelectedResult();
        // The current selection goes to the picker, and its reply is read back under the same
        // "callback_result" key in onActivityResult.
        mCallBackResult.selectedUserList = selectedUserList;
        bundle.putSerializable("callback_result", mCallBackResult);

        bundle.putIntArray("id", new int[]{1});
        intent.putExtras(bundle);
        startActivityForResult(intent, CHOUSE_USER);
    }

    /**
     * 输入备注
     */
    @OnClick(R.id.activity_hand_add_score_ll_score_remark)
    public void inputScoreProject() {
        Intent intent = new Intent(this, CommonInputActivity.class);
        Bundle bundle = new Bundle();
        CommonInputBundle commonInputBundle = new CommonInputBundle();
        commonInputBundle.title = "备注";
        commonInputBundle.inputType = 0;
        // The input screen is asked for a limit of 200 characters.
        commonInputBundle.textLength = 200;
        commonInputBundle.isShowDeleteIcon = true;

        String scoreProjectText = scoreRemak.getText().toString().trim();
        // Once a remark exists it is passed as the initial content; otherwise only a hint text is
        // passed.
        if (isInputRemark) {
            commonInputBundle.initContent = scoreProjectText;
        } else {
            commonInputBundle.hintText = "请输入";
        }

        bundle.putSerializable("COMMON_INPUT_BUNDLE", commonInputBundle);
        intent.putExtras(bundle);
        startActivityForResult(intent, INPUT_SCORE_PROJECT);
    }

    /**
     * 输入分值
     */
    @OnClick(R.id.activity_hand_add_score_ll_score_size)
    public void inputScoreSize() {
        Intent intent = new Intent(this, CommonInputActivity.class);
        Bundle bundle = new Bundle();
        CommonInputBundle commonInputBundle = new CommonInputBundle();
        commonInputBundle.title = "请输入积分数";
        // The text returned from this screen is later parsed with Integer.valueOf in
        // submitAddScore.
        commonInputBundle.inputType = 4;
        commonInputBundle.isShowDeleteIcon = true;

        String scoreSizeText = tvScoreSize.getText().toString().trim();
        if (isInputScore) {
            commonInputBundle.initContent = scoreSizeText;
        } else {
            commonInputBundle.hintText = "请输入积分数";
        }

        bundle.putSerializable("COMMON_INPUT_BUNDLE", commonInputBundle);
        intent.putExtras(bundle);
        startActivityForResult(intent, INPUT_SCORE_SIZE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result Intent is processed; otherwise every field stays as it was.
        if (data != null) {
            switch (requestCode) {
                case CHOUSE_USER:
                    CommonSelectedResult commonSelectedResult = (CommonSelectedResult) data.getExtras().getSerializable("callback_result");
                    // The returned list replaces selectedUserList, so the next picker launch
                    // receives this selection.
                    selectedUserList = commonSelectedResult.selectedUserList;
                    if (selectedUserList != null) {
                        //userIdList
                        userIdList.clear();
                        for (T_OUSI tousi : selectedUserList) {
                            // Ids and names are deduplicated independently, so userNum counts
                            // distinct names; two users with the same name show once, but both ids
                            // are submitted.
                            if (!userIdList.contains(tousi.UserSign)) {
                                userIdList.add(tousi.UserSign);
                            }
                        }

                        userNameList.clear();
                        for (T_OUSI tousi : selectedUserList) {
                            if (!userNameList.contains(tousi.UserName)) {
                                userNameList.add(tousi.UserName);
                            }
                        }

                        int userNum = userNameList.size();
                        // An empty pick does not set the flag here; initUserContentUI clears the
                        // flag and the text when the count is 0.
                        if (userNum > 0) {
                            isChouseUser = true;
                        }

                        initUserContentUI(userNum);
                    }
                    break;
                case INPUT_SCORE_PROJECT:
                    CommonInputBundle commonInputBundle = (CommonInputBundle) data.getExtras().getSerializable("COMMON_INPUT_BUNDLE");
                    // The input screen returns its text in initContent; an empty result clears
                    // both the flag and the row, so save asks for the remark again.
                    remarkContent = commonInputBundle.initContent;

                    if (!TextUtils.isEmpty(remarkContent)) {
                        isInputRemark = true;
                        scoreRemak.setText(remarkContent);
                    } else {
                        isInputRemark = false;
                        scoreRemak.setText("");
                    }
                    break;
                case INPUT_SCORE_SIZE:
                    CommonInputBundle commonScoreBundle = (CommonInputBundle) data.getExtras().getSerializable("COMMON_INPUT_BUNDLE");
                    // The amount is kept as text and only turned into a number on submit.
                    scoreSize = commonScoreBundle.initContent;
                    if (!TextUtils.isEmpty(scoreSize)) {
                        isInputScore = true;
                        tvScoreSize.setText(scoreSize);
                    } else {
                        isInputScore = false;
                        tvScoreSize.setText("");
                    }
                    break;
            }
        }
    }

    /**
     * 用户显示内容
     *
     * @param userNum 用户数量
     */
    private void initUserContentUI(int userNum) {
        // Zero users clears the text only if a selection was shown before. Up to three names are
        // joined with commas; beyond that the first three are followed by a count, so five users
        // show "A,B,C...等5人".
        if (userNum < 1) {
            if (isChouseUser) {
                isChouseUser = false;
                user.setText("");
            }
        } else if (userNum == 1) {
            user.setText(userNameList.get(0));
        } else if (userNum == 2) {
            user.setText(userNameList.get(0) + "," + userNameList.get(1));
        } else if (userNum == 3) {
            user.setText(userNameList.get(0) + "," + userNameList.get(1) + "," + userNameList.get(2));
        } else {
            user.setText(userNameList.get(0) + "," + userNameList.get(1) + "," + userNameList.get(2) + "..." + "等" + userNum + "人");
        }
    }

    /**
     * 提交添加积分
     */
    private void submitAddScore() {
        // The checks run in a fixed order and stop at the first missing field, so only one prompt
        // appears at a time.
        if (!isChouseStyle) {
            UtilTool.toastShow(context, "请选择积分类型");
        } else if (!isChouseUser) {
            UtilTool.toastShow(context, "请选择用户");
        } else if (!isInputRemark) {
            UtilTool.toastShow(context, "请填写备注");
        } else if (!isInputScore) {
            UtilTool.toastShow(context, "请填写分数");
        } else {
            AddScoreBean addScoreBean = new AddScoreBean();
            addScoreBean.ManualInput = 1;
            // Integer.valueOf throws NumberFormatException when scoreSize is not integer text.
            addScoreBean.ManualInputQty = Integer.valueOf(scoreSize);
            addScoreBean.IntegralType = integralType;
            addScoreBean.Users = userIdList;
            addScoreBean.Remark = remarkContent;

            // Mode 1 posts a new record, mode 2 adds the record id and posts an update, and any
            // other mode sends nothing; both replies come back to MyHandler as SUBMIT_ADD_SCORE.
            if (toFlag == 1) {
                HttpClient.HttpType(myHandler, SUBMIT_ADD_SCORE, ReqParam.scoreAdd, UtilTool.getGsonInstance().toJson(addScoreBean));
            } else if (toFlag == 2) {
                addScoreBean.DocEntry = docEntry;
                HttpClient.HttpType(myHandler, SUBMIT_ADD_SCORE, ReqParam.updateScoreList, UtilTool.getGsonInstance().toJson(addScoreBean));
            }
        }
    }

    /**
     * 编辑积分或者查看积分，初始化自动赋值
     */
    private void initEditUI() {
        // All four flags are set because the loaded record fills every field, which lets an edit
        // be saved without further input.
        isChouseStyle = true;
        integralType = scoreAddListBean.IntegralType;
        // A type other than 1 or 2 keeps the flag set but leaves the type text blank.
        if (integralType == 1) {
            scoreStyle.setText("现金分");
        } else if (integralType == 2) {
            scoreStyle.setText("荣誉分");
        }

        isChouseUser = true;
        userIdList.clear();
        userNameList.clear();
        // Ids and names are copied from the record as given, without deduplication.
        userIdList.addAll(scoreAddListBean.Users);
        userNameList.addAll(scoreAddListBean.UserNames);

        // Rebuilds the picker's selection from the local user table by appending each stored user
        // whose UserSign is among the record's ids. A user missing from the table is still
        // submitted by id but is not passed to the picker as selected.
        List<T_OUSI> allColleagueList = DbUtils.queryT_OUSI_GetAll();
        for (T_OUSI ousi : allColleagueList) {
            boolean isHaveUser = false;
            for (int i = 0; i < userIdList.size(); i++) {
                if (ousi.UserSign == userIdList.get(i)) {
                    isHaveUser = true;
                    break;
                }
            }

            if (isHaveUser) {
                selectedUserList.add(ousi);
            }
        }

        int userNum = userNameList.size();
        initUserContentUI(userNum);

        isInputRemark = true;
        remarkContent = scoreAddListBean.Remark;
        scoreRemak.setText(remarkContent);

        isInputScore = true;
        // The integer amount is turned back into text so that submit parses it the same way as
        // typed input.
        scoreSize = String.valueOf(scoreAddListBean.ManualInputQty);
        tvScoreSize.setText(scoreSize);
    }

    /**
     * 提交积分之后的结果状态显示
     *
     * @param addScoreStatus
     */
    private void showAddStatus(int addScoreStatus) {
        // Only status 200 counts as success. The screen then broadcasts the
        // "addScoreBroadcastReceiver" action for any registered receiver and closes; any other
        // status keeps the screen open for another try.
        if (addScoreStatus == 200) {
            if (toFlag == 1) {
                Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
            } else if (toFlag == 2) {
                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
            }
            sendBroadcast(new Intent("addScoreBroadcastReceiver"));

            finish();
        } else {
            if (toFlag == 1) {
                Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
            } else if (toFlag == 2) {
                Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Receives HTTP replies on the thread whose looper it was created with; the weak reference
     * lets a reply that arrives after the activity is collected be dropped.
     */
    private class MyHandler extends Handler {
        private WeakReference<HandAddScoreActivity> weakReference;

        private MyHandler(HandAddScoreActivity activity) {
            weakReference = new WeakReference<HandAddScoreActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HandAddScoreActivity activity = weakReference.get();
            if (activity == null || msg == null) {
                return;
            }

            switch (msg.what) {
                case SUBMIT_ADD_SCORE:
                    if (msg != null) {
                        // arg1 carries the reply's status code.
                        int addScoreStatus = msg.arg1;
                        showAddStatus(addScoreStatus);
                    }
                    break;
                case REQUEST_SCORE_DATA:
                    // A detail reply after onDestroy is dropped, since the views are unbound.
                    if (msg.obj != null && !viewsUnbound) {
                        // obj holds the parsed detail record.
                        scoreAddListBean = (ScoreListDetailBean) msg.obj;
                        if (scoreAddListBean != null) {
                            initEditUI();
                        }
                    }
                    break;
            }
        }
    }
}
