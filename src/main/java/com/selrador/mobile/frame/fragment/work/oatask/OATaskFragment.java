/*
 * Shows the task home page. Five shortcut rows open the task list screen (window 532) with order
 * type 6 and a list style from 1 to 5. A grid lists the task templates that WorkOAData holds for
 * order type 6, refilled on every resume and on each WorkTemplateUIUpdateEvent. Tapping a template
 * opens its screen for result under request code 300. A successful result then opens the group
 * chat for the returned document, or the "my sent" list when no data comes back.
 */
package com.selrador.mobile.frame.fragment.work.oatask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.frame.adatper.WorkOAJournalAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.WorkTemplateUIUpdateEvent;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//任务首页
public class OATaskFragment extends BaseFragment implements AdapterView.OnItemClickListener{

	@Bind(R.id.frg_work_oa_task_title)
	CommonTitleView titleView;

	@Bind(R.id.frg_work_oa_task_topimg)
	public ImageView topimg;

	@Bind(R.id.frg_work_oa_task_gridview)
	public MeasureGridView gridView;


	private WorkOAJournalAdapter adapter;

	/**
	 * The adapter is built on this list, so updateData changes it in place instead of replacing
	 * it.
	 */
	private List<WorkHomeUIBean.WorkModuleTempLateBean> datas;

	/**
	 * 任务列表跳转
	 */
	@OnClick(R.id.frg_work_oatask_waitme)
	public void waitmeViewOnClick(){
		//待办
		StartUtils.Go(getActivity(), getBundle(6, 1), 532);
	}

	@OnClick(R.id.frg_work_oa_task_mefollow)
	public void mefollowViewOnClick(){
		StartUtils.Go(getActivity(),getBundle(6,2), 532);
	}

	@OnClick(R.id.frg_work_oa_approve_excute)
	public void excuteViewOnClick(){
		StartUtils.Go(getActivity(),getBundle(6,3), 532);
	}

	@OnClick(R.id.frg_work_oa_approve_mesend)
	public void mesendViewOnClick(){
		StartUtils.Go(getActivity(),getBundle(6,4), 532);
	}

	@OnClick(R.id.frg_work_oa_approve_received)
	public void receivedViewOnClick(){
		StartUtils.Go(getActivity(),getBundle(6,5), 532);
	}

	/**
	 * Style values 1 to 5 line up with OATaskListFragment's STYLE_ constants, for example 4 for
	 * the "my sent" list.
	 */
	private Bundle getBundle(int oaOrderType,int style){
		Bundle bundle = new Bundle();
		bundle.putInt("bundle_window_type", 32);
		bundle.putInt("key_templateid", style);
		bundle.putInt("key_ordertype", oaOrderType);
		bundle.putString("title", OAConstants.getTaskString(style));
		return bundle;
	}

	@Override
	protected void initTitle(String titleStr) {
		titleView.setTitleStr(titleStr);
	}

	@Override
	protected Fragment getFragment() {
		return this;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_work_oa_task;
	}

	@Override
	protected void initUI(Bundle savedInstanceState, View rootView) {
		// Registered here and unregistered in reset, so the event handler runs only between those
		// two calls.
		EventBus.getDefault().register(this);
		titleView.initView(4);
		titleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
		titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
			@Override
			public void clickLeft(boolean isDoubleClick) {
				getActivity().finish();
			}

			@Override
			public void clickRight(boolean isDoubleClick) {
				//群聊
				Bundle bundle = new Bundle();
				// The right title button opens window 619 with order 6.
				bundle.putInt("order", 6);
				StartUtils.Go(getActivity(), bundle, 619);
			}

			@Override
			public void clickTitle(boolean isDoubleClick) {

			}
		});
		//加载列表
		datas = new ArrayList<>();
		adapter = new WorkOAJournalAdapter(getActivity(), datas);
		adapter.setOrderType(6);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateData();
	}

	protected void updateData(){
		// Clearing first keeps repeated refreshes from duplicating templates; when no bean exists
		// for order 6, the grid ends up empty. A bean that exists must have a non-null
		// TemplateList.
		if(datas.size()>0){
			datas.clear();
		}
		if (WorkOAData.get().getOABean(6) != null) {
			for(WorkHomeUIBean.WorkModuleTempLateBean bean:WorkOAData.get().getOABean(6).TemplateList){
				datas.add(bean);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; super.onActivityResult runs for every result.
		if(resultCode==Activity.RESULT_OK){
			switch (requestCode) {
				case 300:
					// A successful result without data opens the "my sent" list instead of the
					// chat.
					if(data==null){
						mesendViewOnClick();
						break;
					}
					// A missing document entry defaults to 0.
					long docEntry = data.getLongExtra("bundle_doc_entry", 0);
					String tittle = data.getStringExtra("title");
					StartUtils.GoOAGroupChat(getActivity(), UserConfig.getInstance().getCompanyConfig().getCompanyID(), docEntry, tittle);

					break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position whose adapter item is null opens window 624 for order 6; any other position
		// indexes datas directly, so grid positions must match datas indices.
		if (parent.getAdapter().getItem(position) == null) {
			Bundle bundle = new Bundle();
			bundle.putInt("template_order", 6);
			StartUtils.Go(getActivity(), bundle, 624);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("key_templateid",datas.get(position).TemplateID);
			bundle.putInt("key_style",6);
			bundle.putString("title",datas.get(position).TemplateName);
			StartUtils.GoForResult(OATaskFragment.this, bundle, 650, 300);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(WorkTemplateUIUpdateEvent data) {
		updateData();
	}

	@Override
	protected void reset() {
		EventBus.getDefault().unregister(this);
		super.reset();
	}
}
