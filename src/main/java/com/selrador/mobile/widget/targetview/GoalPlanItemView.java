/*
 * Shows one plan row with a name, five value labels and a delete button, all inflated from
 * view_goalplan_item. The activityIndex passed at construction fixes the mode for good. Zero shows
 * the name in a TextView. Any other value shows it in an EditText that takes focus and the
 * keyboard, turns off swiping, and sends taps on the labels to onEditItem. Every name setter and
 * getter touches only the field of that mode, and taps reach the caller only through the listener
 * given to setListener.
 */
package com.selrador.mobile.widget.targetview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SwipeMenuLinearLayout;

/**
 * item widget
 */
public class GoalPlanItemView extends LinearLayout{
	public TextView label1,label2,label3,label4,label5;
	private TextView delete;
	private SwipeMenuLinearLayout swipe_layout;
	private Context mContext;
	private TextView tv_name;
	private EditText edt_name;
	private int mActivityIndex;
	/**
	 * Stays null until setListener is called, and both click handlers check it, so taps before
	 * that are ignored.
	 */
	private  OnClickGoalPlanItemViewListener listener;
	/**
	 * activityIndex is stored before initView runs because initView chooses the read-only or the
	 * edit layout from it, and that choice is never revisited.
	 */
	public GoalPlanItemView(Context context,int activityIndex){
		super(context);
		mContext=context;
		mActivityIndex=activityIndex;
		initView();
	}

	//设置是否可以侧滑
	public void setMenuEnable(boolean menuEnable){
		// swipe_layout is looked up during construction, so this can be called at any time
		// afterwards; in edit mode initView has already switched swiping off.
		swipe_layout.swipeEnable(menuEnable);
	}
	/**
	 *初始化
	 */
	private void initView() {
		LayoutInflater infalter = (LayoutInflater)mContext.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		infalter.inflate(R.layout.view_goalplan_item, this);
		swipe_layout=(SwipeMenuLinearLayout)findViewById(R.id.swipe_layout);
		tv_name=(TextView)findViewById(R.id.tv_plan_name_value);
		edt_name=(EditText)findViewById(R.id.edt_plan_name);
		label1=(TextView)findViewById(R.id.tv_value1);
		label2=(TextView)findViewById(R.id.tv_value2);
		label3=(TextView)findViewById(R.id.tv_value3);
		label4=(TextView)findViewById(R.id.tv_value4);
		label5=(TextView)findViewById(R.id.tv_value5);
		// All five labels are made visible, whatever the inflated layout sets.
		label1.setVisibility(VISIBLE);
		label2.setVisibility(VISIBLE);
		label3.setVisibility(VISIBLE);
		label4.setVisibility(VISIBLE);
		label5.setVisibility(VISIBLE);
		// Any non-zero index means edit mode, where the name becomes an editable field that takes
		// focus at once.
		if(mActivityIndex!=0){
			swipe_layout.swipeEnable(false);
			tv_name.setVisibility(View.GONE);
			edt_name.setVisibility(View.VISIBLE);
			edt_name.requestFocus();
			// Puts the cursor after whatever text the layout gave the field, since setTitle or
			// setValue has not run yet.
			edt_name.setSelection(edt_name.getText().length());
			UtilTool.inputShow(mContext, edt_name,300);

			// Labels report clicks only in edit mode; in read-only mode tapping them does nothing.
			label1.setOnClickListener(onEditItemClick);
			label2.setOnClickListener(onEditItemClick);
			label3.setOnClickListener(onEditItemClick);
			label4.setOnClickListener(onEditItemClick);
			label5.setOnClickListener(onEditItemClick);

		}else{
			tv_name.setVisibility(View.VISIBLE);
			edt_name.setVisibility(View.GONE);
		}
		delete=(TextView)findViewById(R.id.delete);
		delete.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onDelete();
				}

			}

		});

	}


	/**
	 *设置标题
	 */
	public void setTitle(String title) {
		// Writes only to the name field of the current mode, and the hidden field keeps its old
		// text.
		if(mActivityIndex==0) {
			tv_name.setText(title);
		}else{
			edt_name.setText(title);
		}
	}

	/**
	 *设置label1文字
	 */
	public void setValue1(String label) {
		label1.setText(label);
	}
	/**
	 *设置label2文字
	 */
	public void setValue2(String label) {
		label2.setText(label);
	}

	/**
	 *设置label3文字
	 */
	public void setValue3(String label) {
		label3.setText(label);
	}

	/**
	 *设置label4文字
	 */
	public void setValue4(String label) {
		label4.setText(label);
	}

	/**
	 *设置label5文字
	 */
	public void setValue5(String label) {
		label5.setText(label);
	}

	/**
	 *获取标题
	 */
	public String getTitle(){
		if(mActivityIndex==0){
			return tv_name.getText().toString();
		}else{
			return edt_name.getText().toString();
		}

	}

	/**
	 *获取value1
	 */
	public String getValue1(){

		return label1.getText().toString();
	}

	/**
	 *获取value2
	 */
	public String getValue2(){

		return label2.getText().toString();
	}
	/**
	 *获取value3
	 */
	public String getValue3(){

		return label3.getText().toString();
	}
	/**
	 *获取value4
	 */

	public String getValue4(){

		return label4.getText().toString();
	}
	/**
	 *获取value5
	 */

	public String getValue5(){

		return label5.getText().toString();
	}
	/**
	 * 设置属性值
	 */
	public void setValue(String name,String v1,String v2,String v3,String v4,String v5){
		if(mActivityIndex==0){
			tv_name.setText(name);
		}else{
			edt_name.setText(name);
		}
		label1.setText(v1);
		label2.setText(v2);
		label3.setText(v3);
		label4.setText(v4);
		label5.setText(v5);

	}

	/**
	 * 获取属性值
	* @return <br/>0-name<br/>
		  *        1-value1<br/>
		  *        2-value2<br/>
		  *        3-value3<br/>
		  *        4-value4<br/>
		  *        5-value5<br/>
	 */
	public String[] getPlanValues(){

		// Index 0 holds the name from whichever field the mode shows and 1 to 5 hold the labels,
		// so a read-only item named Run with labels a to e gives [Run, a, b, c, d, e].
		String[]values=new String[6];
		values[1]=label1.getText().toString();
		values[2]=label2.getText().toString();
		values[3]=label3.getText().toString();
		values[4]=label4.getText().toString();
		values[5]=label5.getText().toString();
		if(mActivityIndex==0){
			values[0]=tv_name.getText().toString();
		}else{
			values[0]=edt_name.getText().toString();
		}

		return values;
	}

	/**
	 * 关闭菜单
	 */
	public void closeMenu(){
		swipe_layout.close();
	}

	public interface OnClickGoalPlanItemViewListener{
		public void onDelete();
		public void onEditItem(View v);
	}

	public void setListener(OnClickGoalPlanItemViewListener l){
		listener=l;
	}

	/**
	 * Built by a field initializer, which runs before the constructor body calls initView, so it
	 * is already set when initView attaches it to the labels.
	 */
	View.OnClickListener onEditItemClick=new OnClickListener(){
		@Override
		public void onClick(View v) {
			if(listener!=null){
				// Passes the tapped label itself so the listener can tell which of the five was
				// clicked.
				listener.onEditItem(v);
			}
		}
	};

}
