/*
 * Runs password recovery as four fragments in a NotMoveViewPager, in the order code, result,
 * setting and success, each built with this context and the pager. The back button steps backward
 * through the pages and finishes the activity on the first two. The public fields hold the company
 * and user values that goLogin passes on to LoginActivity.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.login.LoginActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrador.mobile.bean.FindPassWord;
import com.selrador.mobile.fragment.FindPasswordCodeFragment;
import com.selrador.mobile.fragment.FindPasswordResultFragment;
import com.selrador.mobile.fragment.FindPasswordSettingFragment;
import com.selrador.mobile.fragment.FindPasswordSuccessFragment;
import com.selrador.mobile.utils.ResUtils;
import com.quadatra.widget.viewpager.NotMoveViewPager;

import java.util.ArrayList;
import java.util.List;

public class FindPasswordActivity extends FragmentActivity {
	private Context context;
	
	public TextView title;
	public ImageButton back;
	public List<FindPassWord> access = new ArrayList<FindPassWord>();//下一页操作的访问
	public String CompanyCode, UserCode, CompanyName, UserName,url;
	public NotMoveViewPager Views;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private FindPasswordViewPager adapter;// 适配器
	public FindPasswordCodeFragment codeFrament;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpassword);
		context=this;
		initTitle();
		initView();
	}

	

	/**
	 * 查找View
	 */
	private void initView()
	{
		Views=(NotMoveViewPager)findViewById(R.id.find_password_view);
		
		// codeFrament is kept in a field because the back handler reads and resets its btnStatus.
		codeFrament=new FindPasswordCodeFragment(context, Views);
		fragments.add(codeFrament);
		fragments.add(new FindPasswordResultFragment(context, Views));
		fragments.add(new FindPasswordSettingFragment(context, Views));
		fragments.add(new FindPasswordSuccessFragment(context, Views));
		adapter = new FindPasswordViewPager(getSupportFragmentManager());
		Views.setAdapter(adapter);
		Views.setCurrentItem(0);
	}
	// 适配器类
	class FindPasswordViewPager extends FragmentPagerAdapter {

		public FindPasswordViewPager(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	// 设置顶部标题和返回按钮
	private void initTitle() {
		title = (TextView) findViewById(R.id.tv_title);//标题
		back = (ImageButton) findViewById(R.id.back); //返回
		
		//返回按钮
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On page 0, btnStatus 0 closes the screen, while 1 is set back to 0 and
				// setGetCode is called, keeping the user on the page. Page 1 closes the screen,
				// and any later page moves one page back, for example from 3 to 2. The listener
				// reads Views at click time, so it works even though initView runs after
				// initTitle.
				if(Views.getCurrentItem() == 0)
				{
					if(codeFrament.btnStatus == 0)
					{
						finish();
					}else if(codeFrament.btnStatus == 1){
						codeFrament.btnStatus = 0;
						codeFrament.setGetCode();
					}
				}else if(Views.getCurrentItem() == 1)
				{
					finish();
				}else{
					Views.setCurrentItem(Views.getCurrentItem() - 1);
				}
			}
		});
	}
	
	
	/**
	 * 拨打客服电话
	 */
	public void callServer() {
		// ACTION_CALL places the call directly instead of opening the dialer, which needs the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL);
		Uri data = Uri.parse("tel:4000000000");
		intent.setData(data);
		startActivity(intent);
	}
	
	public void goLogin() {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("companycode", CompanyCode);
		intent.putExtra("usercode", UserCode);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void setTitle(int id)
	{
		// Overrides Activity.setTitle so the text goes to the custom tv_title view, resolved
		// through ResUtils.String.
		title.setText(ResUtils.String(id));
	}
	
	public void visibleBack()
	{
		// Hides the back button while keeping its space in the layout.
		back.setVisibility(View.INVISIBLE);
	}
}
