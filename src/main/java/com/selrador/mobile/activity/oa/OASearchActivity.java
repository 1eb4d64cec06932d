/*
 * Builds an office-affairs search screen that gathers a keyword, creator, start and end date and
 * an order type into one ReadPostForm (postParams), then hands it to an embedded
 * WorkAffairFragment. onCreate calls init, which wires listeners and creates postParams, reads the
 * order-type arrays from the intent, and embeds the fragment with isSearch set. The date pickers,
 * user-picker result and order dialog each fill one field of postParams, and search() adds the
 * keyword and passes the whole form to the fragment. The search button's enabled state is
 * recomputed on each text change and forced on after other selections.
 */
package com.selrador.mobile.activity.oa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.bean.others.DialogTextBean;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.fragment.WorkAffairFragment;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.datewheel.DateDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description: oa搜索界面
 */
public class OASearchActivity extends BaseActivity {

    /**
     * Request code for the user picker, matched again in onActivityResult.
     */
    private static final int RESULT_SELECT_USER = 101;
    private Activity context;
    private EditText searchEditText;
    private Button search_or_cancel;
    private ReadPostForm postParams;
    private ImageView delete;
    private SpdTextView advance_search;
    private LinearLayout layout;
    /**
     * Target visibility chosen in toggleMenu, read later by the animation-end callback to apply to
     * the background layout.
     */
    private int vis;
    private LinearLayout advance_search_linear;
    private SpdTextView search_people_show, end_date, start_date, tv_select_orderType;
    private WorkAffairFragment mWorkAffairFragment;

    private CommonSelectedResult userResult;
    /**
     * Parallel arrays from the intent extras. Index i of each describes the same order type.
     */
    private String[] orderNameList;
    private int[] orderTypeList;
    private int[] orderFromIdList;
    /**
     * Stays null without extras. Empty or partial if building it threw, which selectOrder treats
     * as no options.
     */
    private List<DialogTextBean> orderList;
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_oa);
        super.onCreate(savedInstanceState);
        context = this;
        // init must run first because it creates postParams, which is put into the fragment's
        // arguments just below.
        init();
        getBundleData();
        Bundle b = new Bundle();
        b.putInt("position", 0);
        // Later criteria reach the fragment through setPostParams in search(), not through this
        // bundle.
        b.putSerializable("postParams", postParams);
        b.putBoolean("isSearch", true);//判断是否是点击搜索
        mWorkAffairFragment = WorkAffairFragment.getInstance(b);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment, mWorkAffairFragment).commitAllowingStateLoss();
    }

    private void getBundleData() {
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // The catch swallows malformed extras. For example, a missing orderNameList throws at
            // .length and leaves orderList empty, and a shorter orderTypeList stops the loop early
            // with a partial list.
            try {
                orderNameList = mBundle.getStringArray("orderNameList");
                orderTypeList = mBundle.getIntArray("orderTypeList");
                orderFromIdList = mBundle.getIntArray("orderFromIdList");
                orderList = new ArrayList<DialogTextBean>();
                // Every name in orderNameList becomes an option. Index i also
                // picks the matching entry of orderTypeList, and selectOrder later reuses the same
                // index into orderFromIdList, so the three arrays must stay aligned.
                for (int i = 0; i < orderNameList.length; i++) {
                    orderList.add(new DialogTextBean(orderTypeList[i], orderNameList[i]));
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * 开始播放动画
     */
    private void toggleMenu() {
        // The current panel state picks the direction. INVISIBLE gives VISIBLE with a slide in,
        // and anything else gives INVISIBLE with a slide out.
        int res;
        if (advance_search_linear.getVisibility() == View.INVISIBLE) {
            vis = View.VISIBLE;
            res = R.anim.slide_in_from_top;
        } else {
            vis = View.INVISIBLE;
            res = R.anim.slide_out_to_top;
        }
        Animation animation = AnimationUtils.loadAnimation(this, res);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The background layout follows only when the animation finishes, while the
                // panel's own visibility changes at once below.
                layout.setVisibility(vis);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        advance_search_linear.startAnimation(animation);
        advance_search_linear.setVisibility(vis);
    }


    private void init() {
        layout = (LinearLayout) findViewById(R.id.wb_menu_bkg);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        search_or_cancel = (Button) findViewById(R.id.search_or_cancel);
        delete = (ImageView) findViewById(R.id.delete);
        advance_search = (SpdTextView) findViewById(R.id.advance_search);
        search_people_show = (SpdTextView) findViewById(R.id.search_people_show);
        advance_search_linear = (LinearLayout) findViewById(R.id.advance_search_linear);
        end_date = (SpdTextView) findViewById(R.id.end_date);
        start_date = (SpdTextView) findViewById(R.id.start_date);
        tv_select_orderType = (SpdTextView) findViewById(R.id.tv_select_orderType);
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which recomputes the search
                // button state.
                delete.setVisibility(View.GONE);
                searchEditText.setText("");
            }
        });
        search_or_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                search();
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(searchEditText.getText())) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }
                // The button is enabled when the keyword is non-empty, or when it is empty but a
                // creator or either date is set. Order type alone does not enable it. postParams
                // exists by then because init creates it before any text can change.
                if (TextUtils.isEmpty(searchEditText.getText()) && (postParams.CreateUser != 0
                        || !TextUtils.isEmpty(postParams.StartDate)
                        || !TextUtils.isEmpty(postParams.EndDate)))
                    search_or_cancel.setEnabled(true);
                else if (!TextUtils.isEmpty(searchEditText.getText()))
                    search_or_cancel.setEnabled(true);
                else
                    search_or_cancel.setEnabled(false);
            }
        });
        // Created after the listeners are attached. Nothing reads it until a text change or click.
        postParams = new ReadPostForm();
        // Enabled from the start. search() itself rejects an empty set of criteria.
        search_or_cancel.setEnabled(true);
    }

    protected void search() {
        String str = searchEditText.getText().toString();
        // Order type is not checked here, so a search with only an order type selected still gets
        // the toast.
        if (TextUtils.isEmpty(str) && postParams.CreateUser == 0
                && TextUtils.isEmpty(postParams.StartDate) && TextUtils.isEmpty(postParams.EndDate)) {
            // 搜索条件为空，仅提示
            UtilTool.hideSoftInput(searchEditText, context);
            UtilTool.toastShow(context, getString(R.string.please_insert_search_info));
        } else {
            //隐藏关键字搜索界面
            advance_search_linear.setVisibility(View.INVISIBLE);
            // Hidden directly without the slide animation, so the panel and its background close
            // together.
            layout.setVisibility(View.INVISIBLE);
            //隐藏键盘
            UtilTool.hideSoftInput(searchEditText, context);
            // 将搜索关键字传给fragmnet
            postParams.SearchText = searchEditText.getText().toString();
            // The fragment receives the same form object that the advanced fields keep mutating.
            mWorkAffairFragment.setPostParams(postParams);
        }
    }

    /**
     * Overload that lets a layout onClick attribute trigger the same search.
     */
    public void search(View view) {
        search();
    }

    /**
     * Resets every advanced criterion and its label, but keeps the keyword. It does not re-run the
     * search or change the button state.
     */
    public void clean(View view) {
        end_date.setText(getString(R.string.end_date));
        postParams.EndDate = "";
        start_date.setText(getString(R.string.start_date));
        postParams.StartDate = "";
        postParams.CreateUser = 0;
        search_people_show.setText("");
        postParams.OrderType = 0;
        postParams.FormID = "";
        tv_select_orderType.setText("");
    }

    public void choseTime(final View view) {
        Calendar cale = Calendar.getInstance();
        // Seeds the picker from the label's text. If parsing throws ParseException, the calendar
        // stays at the current time.
        if (!TextUtils.isEmpty(((SpdTextView) view).getText().toString())) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            try {
                cale.setTime(sdf1.parse(((SpdTextView) view).getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DateDialog dateDiolog = new DateDialog(this, cale, 15, getString(R.string.select_day), new DateDialog.PriorityListener() {
            @Override
            public void refreshPriorityUI(Calendar cale) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                // The label shows only the part before the space (yyyy.MM.dd), while postParams
                // keeps the full string including the time.
                String s = sdf.format(cale.getTime());
                // The tapped view's id decides which date field is set. Any other id only enables
                // the button.
                switch (view.getId()) {
                    case R.id.end_date:
                        end_date.setText(s.split(" ")[0]);
                        postParams.EndDate = s;
                        break;
                    case R.id.start_date:
                        start_date.setText(s.split(" ")[0]);
                        postParams.StartDate = s;
                        break;
                }
                // Picking any date enables search, even when the keyword is empty.
                search_or_cancel.setEnabled(true);
            }

            @Override
            public void cancel() {

            }
        });
        dateDiolog.show();
    }

    public void showOrHide(View view) {
        toggleMenu();
    }

    public void back(View view) {
        finish();
    }

    public void selectOrder(View v) {
        if (orderList != null && orderList.size() > 0) {
            MyDialog.showListViewMenu(context, "请选择单据类型", UtilTool.getDialogArray(orderList),
                    new MyDialog.MenuItemClickListener() {
                        @Override
                        public void confirm(int index) {
                            // A negative index means nothing was chosen and leaves the previous
                            // order type in place.
                            if (index >= 0) {
                                postParams.OrderType = orderList.get(index).type;
                                postParams.FormID = String.valueOf(orderFromIdList[index]);
                                tv_select_orderType.setText(orderList.get(index).name);
                            }
                        }
                    });
        } else {
            // With no options, any earlier order type is cleared before the toast.
            postParams.OrderType = 0;
            postParams.FormID = "";
            tv_select_orderType.setText("");
            Toast.makeText(OASearchActivity.this, "没有单据类型可选", Toast.LENGTH_SHORT).show();
        }
    }

    public void selectPeople(View v) {
        Intent intent = new Intent(context, CommonSelectUserActivity.class);
        Bundle b = new Bundle();
        // The previous result is reused so the picker receives the earlier selection. The list is
        // created only on first use.
        if (userResult == null) {
            userResult = new CommonSelectedResult();
            userResult.selectedUserList = new ArrayList<>();
        }
        // Single selection is forced on every launch, whatever the returned result carried.
        userResult.isSingleSelect = new boolean[]{true};
        b.putSerializable("callback_result", userResult);
        b.putIntArray("id", new int[]{1});
        b.putString("title", context.getString(R.string.please_select_user));
        intent.putExtras(b);
        startActivityForResult(intent, RESULT_SELECT_USER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Any result carrying data is applied, and null data leaves
        // everything unchanged.
        if (requestCode == RESULT_SELECT_USER && data != null) {
            userResult = (CommonSelectedResult) data.getSerializableExtra("callback_result");
            // A clear request from the picker removes the creator filter.
            if (userResult.isClear) {
                search_people_show.setText("");
                postParams.CreateUser = 0;
            } else if (userResult.getResultFilterAllUsers().size() > 0) {
                // Only the first user in the filtered list becomes the creator. The name is shown
                // and its UserSign is stored.
                T_OUSI item = userResult.getResultFilterAllUsers().get(0);
                if (item != null) {
                    search_people_show.setText(item.UserName);
                    postParams.CreateUser = item.UserSign;
                }
            }
            // Returning from the picker with data enables search, even after the creator was
            // cleared.
            search_or_cancel.setEnabled(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
