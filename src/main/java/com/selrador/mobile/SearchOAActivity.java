/*
 * Hosts a search screen with a text box and an advanced panel of start date, end date and creator
 * filters, all kept in one ReadPostForm that is handed to a WorkFragmentSingle shown in the
 * fragment container. init wires the views and creates the form before onCreate puts it into the
 * fragment arguments, so the fragment and this activity start from the same form object. Typing,
 * date picks and a person chosen in another activity each update the form and the search button's
 * enabled state. search copies the text into the form and passes it to the fragment.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.fragment.WorkFragment;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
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

import com.selrador.mobile.bean.ReadPostForm;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.datewheel.DateDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SearchOAActivity extends BaseActivity {
	ImageView delete;
	Button search_or_cancel;
	SpdTextView advance_search;
	SpdTextView search_people_show;
	EditText searchEditText;
	Activity context;
	LinearLayout layout;
	LinearLayout advance_search_linear;
	SpdTextView start_date;
	SpdTextView end_date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView runs before super.onCreate, so the view hierarchy already exists when the
		// base class's onCreate runs.
		setContentView(R.layout.activity_search_oa);
		super.onCreate(savedInstanceState);
		context = this;
		init();
		// init must run first because it creates postParams, which goes into these arguments; both
		// fragments get the same arguments, but only singleList is put on screen.
		Bundle bundle = new Bundle();
		bundle.putInt("position", 0);
		bundle.putSerializable("postParams", postParams);
		bundle.putBoolean("isSearch", true);
		workFragment = WorkFragment.getInstance(bundle);
		singleList = WorkFragmentSingle.getInstance(bundle);
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.fragment, singleList).commitAllowingStateLoss();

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
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delete.setVisibility(View.GONE);
				searchEditText.setText("");
			}
		});
		search_or_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search();
			}
		});
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The button is disabled only when the text and all three filters are empty, with
				// CreateUser 0 meaning no person chosen; the clear icon is shown only while there
				// is text.
				if (TextUtils.isEmpty(s) && postParams.CreateUser == 0 && TextUtils.isEmpty(postParams.StartDate)
						&& TextUtils.isEmpty(postParams.EndDate)) {
					delete.setVisibility(View.GONE);
					search_or_cancel.setEnabled(false);
				} else {
					if (!TextUtils.isEmpty(s)) {
						delete.setVisibility(View.VISIBLE);
					}
					search_or_cancel.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// onCreate passes this same instance into the fragment arguments right after init returns,
		// so it must not be replaced before then.
		postParams = new ReadPostForm();
	}

	protected void search() {
		String trim = searchEditText.getText().toString();
		// Same emptiness test as the text watcher: with no text and no filter it only hides the
		// keyboard and shows a prompt.
		if (TextUtils.isEmpty(trim) && postParams.CreateUser == 0 && TextUtils.isEmpty(postParams.StartDate)
				&& TextUtils.isEmpty(postParams.EndDate)) {
			UtilTool.hideSoftInput(searchEditText, context);
			UtilTool.toastShow(context, getString(R.string.please_insert_search_info));
			return;
		}
		// Collapses the advanced panel and the menu background before the form is sent.
		advance_search_linear.setVisibility(View.INVISIBLE);
		layout.setVisibility(View.INVISIBLE);
		UtilTool.hideSoftInput(searchEditText, context);
		postParams.SearchText = searchEditText.getText().toString();
		singleList.setPostParams(postParams);
	}

	public void search(View view) {
		search();
	}

	/**
	 * Resets only the advanced filters and their labels; the search text and the button's enabled
	 * state stay as they are.
	 */
	public void clean(View view) {
		end_date.setText(getString(R.string.end_date));
		postParams.EndDate = "";
		start_date.setText(getString(R.string.start_date));
		postParams.StartDate = "";
		postParams.CreateUser = 0;
		search_people_show.setText("");
	}

	public void choseTime(View view) {
		Calendar cale = Calendar.getInstance();
		// The field's text is parsed with the full date-time pattern; if parsing fails the
		// exception is printed and the dialog opens at the current time.
		if (!TextUtils.isEmpty(((SpdTextView) view).getText().toString())) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
			try {
				cale.setTime(sdf.parse(((SpdTextView) view).getText().toString()));
			} catch (ParseException e) {

				e.printStackTrace();
			}
		}

		DateDialog dateDialog = new DateDialog(SearchOAActivity.this, cale, 15, getString(R.string.select_day),
				new DateDialog.PriorityListener() {

					@Override
					public void refreshPriorityUI(Calendar cale) {
						Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
						// The form keeps the full yyyy.MM.dd HH:mm:ss string, while the label
						// shows only the part before the space, which is the date.
						String format = sdf.format(cale.getTime());
						// The clicked view's id decides which end of the range is set; any other
						// view only re-enables the button.
						switch (view.getId()) {
						case R.id.end_date:
							end_date.setText(format.split(" ")[0]);
							postParams.EndDate = format;
							break;
						case R.id.start_date:
							start_date.setText(format.split(" ")[0]);
							postParams.StartDate = format;
							break;
						default:
							break;
						}
						search_or_cancel.setEnabled(true);

					}

					@Override
					public void cancel() {

					}
				});
		dateDialog.show();
	}

	/**
	 * vis holds the target visibility so the animation listener can apply it to the menu
	 * background when the slide ends.
	 */
	int vis;
	WorkFragment workFragment;
	WorkFragmentSingle singleList;
	ReadPostForm postParams;

	public void showOrHide(View view) {
		toggleMenu();
	}

	void toggleMenu() {
		int id = 0;
		// Only INVISIBLE counts as hidden; VISIBLE and GONE both take the slide-out branch.
		if (advance_search_linear.getVisibility() == View.INVISIBLE) {
			vis = View.VISIBLE;
			id = R.anim.slide_in_from_top;
		} else {
			vis = View.INVISIBLE;
			id = R.anim.slide_out_to_top;
		}
		Animation anim = AnimationUtils.loadAnimation(SearchOAActivity.this, id);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				layout.setVisibility(vis);
			}
		});
		// The panel's visibility changes at once while it animates; the background layout changes
		// only in onAnimationEnd.
		advance_search_linear.startAnimation(anim);
		advance_search_linear.setVisibility(vis);
	}

	public void back(View view) {
		finish();
	}

	public void selectPeople(View view) {
		Bundle bundle = new Bundle();
		// The picker is asked to answer with result code 102 in single-selection mode;
		// onActivityResult matches on that result code, not on the request code 10001.
		bundle.putInt("id", 3);
		bundle.putInt("resultCode", 102);
		bundle.putString("option", "single_selection");
		UtilTool.startActivityForResult(context, GeneralActivity.class, bundle, 10001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null)
			switch (resultCode) {
			case 102:
				String userName = data.getStringExtra("UserName");
				// A missing UserSign reads as 0, which the emptiness tests treat as no creator
				// filter.
				int userSign = data.getIntExtra("UserSign", 0);
				search_people_show.setText(userName);
				postParams.CreateUser = userSign;
				search_or_cancel.setEnabled(true);
				break;
			default:
				break;
			}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
