/*
 * Tag management screen that lists tag groups keyed by company ID, with the user's own tags under
 * key -1, and lets the user add and delete their own tags. Requests go out through NetFagControl,
 * and the replies come back as EventBus events to the three @Subscribe methods on the main thread;
 * registration happens in initUI and unregistration in reset. After the main list arrives,
 * private-cloud companies from the local database are queried separately and their groups
 * appended. groupTagList holds the group order and tagBeansMap the tags per group, and every
 * change passes both to the adapter again.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.admin.control.NetFagControl;
import com.selrador.mobile.frame.adatper.TagListViewAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.company.CompanyFlag;
import com.selrador.mobile.module.internet.fag.FagListAdd;
import com.selrador.mobile.module.internet.fag.FagListDel;
import com.selrador.mobile.module.internet.fag.TagList;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述： 标签管理界面
 */

public class TagFragment extends LazyLoadFragment
{
	@Bind(R.id.fragment_tag_commonTitleView)
	CommonTitleView commonTitleView;
	@Bind(R.id.fragment_tag_pullToRefreshLayout)
	PullToRefreshLayout pullToRefreshLayout;
	@Bind(R.id.fragment_tag_listView)
	PullableListView listView;

	private TagListViewAdapter tagListViewAdapter;

	/**
	 * Group keys in display order: -1 for the user's own tags, then company IDs.
	 */
	private List<Integer> groupTagList = new ArrayList<>();
	/**
	 * Tags per group key; a group can be in groupTagList with no entry here when its company came
	 * back from the main reply with no tags.
	 */
	private Map<Integer, List<TagList.TagsBean>> tagBeansMap = new HashMap<>();

	/**
	 * True while the right title button offers manage; false while delete buttons are shown and
	 * the button reads complete.
	 */
	private boolean isManager = true;

	//添加标签的标签名
	private String tagName;
	//删除标签的标签ID
	private int tagId;

	@Override
	protected Fragment getFragment()
	{
		return this;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.fragment_tag;
	}

	@Override
	protected void initTitle(String title)
	{
        commonTitleView.setTitleStr(title);
    }

	@Override
	protected void initUI(Bundle savedInstanceState, View view)
	{
		// Pull refresh is switched off, so the shown code fetches data only through loadData.
		listView.setIsCanRefresh(false);
		tagListViewAdapter = new TagListViewAdapter(getActivity());
		listView.setAdapter(tagListViewAdapter);

		// Registration has to be in place before a reply is posted, or receiveTagListData and the
		// other subscribers miss it.
		EventBus.getDefault().register(this);

		setClickListener();
	}

	@Override
	protected void loadData()
	{
		requestTagList();
	}

	@Override
	protected void reset()
	{
		super.reset();
		EventBus.getDefault().unregister(this);
	}

	private void setClickListener()
	{
		commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener()
		{
			@Override
			public void clickLeft(boolean noDoubleClick)
			{
				getActivity().finish();
			}

			@Override
			public void clickRight(boolean noDoubleClick)
			{
				if (isManager)
				{
					isManager = false;
					commonTitleView.setRightTextStr(getString(R.string.complete));
					tagListViewAdapter.showDelete(true);
				} else
				{
					isManager = true;
					commonTitleView.setRightTextStr(getString(R.string.manager));
					tagListViewAdapter.showDelete(false);
				}
			}

			@Override
			public void clickTitle(boolean noDoubleClick)
			{

			}
		});

		tagListViewAdapter.setOnClickAddTagListener(new TagListViewAdapter.OnClickAddTagListener()
		{
			@Override
			public void clickAddTag()
			{
				DialogUtils.get().showInputDialog(getActivity(), 1, 10, getResources()
						.getString(R.string.contact_company_add_mark), getString(R.string.contact_company_add_mark_hint), new DialogUtils.DialogItemBack()
				{
					@Override
					public void clickItem(int position, String content)
					{
						// Only the blank check uses the trimmed text; requestAddTag receives
						// content as typed, and a blank entry only shows a toast.
						if (!TextUtils.isEmpty(content.trim()))
						{
							requestAddTag(content);
						} else
						{
							ToastUtils.showToast(getActivity(), getString(R.string.toast_content_null_error));
							return;
						}
					}
				});
			}
		});

		tagListViewAdapter.setOnClickDeleteTagListener(new TagListViewAdapter.OnClickDeleteTagListener()
		{
			@Override
			public void clickDeleteTag(int id)
			{
				//提示你确定删除改标签吗？
				tagId = id;
				// The ID is kept in the tagId field because requestDeleteTag and
				// receiveDeleteTagData both read it after the dialog closes.
				DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack()
				{
					@Override
					public void positiveClick()
					{
						//调接口删除
						requestDeleteTag();
					}
				});
			}
		});
	}

	/**
	 * 获取标签列表
	 */
	private void requestTagList()
	{
		DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
		NetFagControl.GET_MY_FAG_LIST("api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveTagListData(TagList.Response response)
	{
		DialogUtils.get().closeLoadDialog();
		groupTagList.clear();
		tagBeansMap.clear();
		if (response != null && response.Code == 0 && response.Result != null)
		{
			TagList.TagListResultBean tagListResultBean = response.Result;
			List<TagList.MyTagsBean> myTagsBeanList = tagListResultBean.MyTags;
			//我的标签
			TagList.TagGroup tagGroup = new TagList.TagGroup();
			// -1 is the key for the user's own tags, and it is added to the order even when MyTags
			// is empty, so that group heads the list after a successful reply.
			tagGroup.CompanyID = -1;
			// groupTagList is cleared when the reply arrives, so loading again starts from an
			// empty list.
			groupTagList.add(tagGroup.CompanyID);

			if (myTagsBeanList != null && !myTagsBeanList.isEmpty())
			{
				List<TagList.TagsBean> tagsBeanList = new ArrayList<>();
				for (TagList.MyTagsBean myTagsBean : myTagsBeanList)
				{
					TagList.TagsBean tagsBean = new TagList.TagsBean();
					tagsBean.TagID = myTagsBean.TagID;
					tagsBean.TagName = myTagsBean.TagName;
					tagsBeanList.add(tagsBean);
				}
				tagBeansMap.put(-1, tagsBeanList);
			}

			List<TagList.CompanyTagsBean> companyTagsBeanList = tagListResultBean.CompanyTags;
			// Example: CompanyTags holding company 7 with two tags and company 9 with none gives
			// groupTagList [-1, 7, 9] and a map entry only for 7, plus one for -1 if MyTags had
			// items.
			if (companyTagsBeanList != null && !companyTagsBeanList.isEmpty())
			{
				TagList.TagGroup tagGroup1;
				for (TagList.CompanyTagsBean companyTagsBean : companyTagsBeanList)
				{
					tagGroup1 = new TagList.TagGroup();
					tagGroup1.CompanyID = companyTagsBean.CompanyID;
					groupTagList.add(tagGroup1.CompanyID);
					List<TagList.TagsBean> tagsBeanList = companyTagsBean.Tags;
					if (tagsBeanList != null && !tagsBeanList.isEmpty())
					{
						tagBeansMap.put(tagGroup1.CompanyID, tagsBeanList);
					}
				}
			}
			//展示数据到list
			tagListViewAdapter.setData(groupTagList, tagBeansMap);
		}

		// Runs whether or not the main reply succeeded, so private-cloud groups can still appear
		// when the tag list call failed.
		requestPrivateTagList();
	}

	//调用私有云接口获取数据
	private void requestPrivateTagList()
	{
		// Companies come from the local database for the current user sign; only those with
		// PrivateCloud == 1 get their own request.
		List<CompanyT> companyTList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
		if (companyTList != null && !companyTList.isEmpty())
		{
			//遍历查询私有云数据
			for (final CompanyT companyT : companyTList)
			{
				if (companyT.PrivateCloud == 1)
				{
					NetCompanyControl.GET_TAGLIST(companyT.CompanyID, new Callback<CompanyFlag.Response>()
					{
						@Override
						public void onResponse(Call<CompanyFlag.Response> call, Response<CompanyFlag.Response> response)
						{
							if (response != null && response.isSuccess())
							{
								CompanyFlag.Response companyFlagResponse = response.body();
								if (companyFlagResponse != null && companyFlagResponse.Code == 0)
								{
									LogUtils.W("SAP", GsonUtils.getInstance().toJson(companyFlagResponse));
									List<CompanyFlag.MarkItem> companyTagsBeanList = companyFlagResponse.Result;
									// Each successful reply appends its company ID and refreshes
									// the adapter, so private groups follow the main ones in the
									// order their replies arrive; a failure or a non-zero Code
									// adds nothing.
									groupTagList.add(companyT.CompanyID);
									List<TagList.TagsBean> tagsBeanList1 = new ArrayList<>();

									if (companyTagsBeanList != null && !companyTagsBeanList.isEmpty())
									{
										for (CompanyFlag.MarkItem markItem : companyTagsBeanList)
										{
											TagList.TagsBean tagsBean = new TagList.TagsBean();
											tagsBean.TagID = markItem.TagID;
											tagsBean.TagName = markItem.TagName;
											tagsBeanList1.add(tagsBean);
										}
										tagBeansMap.put(companyT.CompanyID, tagsBeanList1);
									} else
									{
										// An empty list is stored so the group always has a map
										// entry even without tags, unlike companies from the main
										// reply.
										tagBeansMap.put(companyT.CompanyID, tagsBeanList1);
									}
									//展示数据到list
									tagListViewAdapter.setData(groupTagList, tagBeansMap);
								}
							}
						}

						@Override
						public void onFailure(Call<CompanyFlag.Response> call, Throwable t)
						{

						}
					});
				}
			}
		}
	}

	private void requestAddTag(String tag)
	{
		DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
		// Kept for receiveAddTagData, which takes the new tag's TagID from the reply's Result and
		// its name from this field.
		tagName = tag;
		NetFagControl.POST_ADD_MY_FAG("api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}", GsonUtils.toJson(tag));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveAddTagData(FagListAdd.Response response)
	{
		DialogUtils.get().closeLoadDialog();
		if (response != null && response.Code == 0)
		{
			ToastUtils.showToast(getActivity(), getString(R.string.add_success));
			//展示数据到list
			List<TagList.TagsBean> tagsBeanList = tagBeansMap.get(-1);
			if (tagsBeanList == null)
			{
				tagsBeanList = new ArrayList<>();
			}
			TagList.TagsBean tagsBeans = new TagList.TagsBean();
			tagsBeans.TagID = response.Result;
			tagsBeans.TagName = tagName;
			tagsBeanList.add(tagsBeans);
			tagBeansMap.put(-1, tagsBeanList);
			tagListViewAdapter.setData(groupTagList, tagBeansMap);
		}
	}

	private void requestDeleteTag()
	{
		DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
		NetFagControl.DELETE_MY_FAG("api/user/v1/Tag/{sessionKey}/{tagID}/{timeStamp}/{token}", tagId);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveDeleteTagData(FagListDel.Response response)
	{
		DialogUtils.get().closeLoadDialog();
		if (response != null && response.Code == 0)
		{
			ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
			//展示数据到list
			List<TagList.TagsBean> tagsBeanList = tagBeansMap.get(-1);
			if (tagsBeanList != null && !tagsBeanList.isEmpty())
			{
				int index = -1;
				for (int i = 0; i < tagsBeanList.size(); i++)
				{
					TagList.TagsBean tagsBean = tagsBeanList.get(i);
					if (tagsBean.TagID == tagId)
					{
						index = i;
						break;
					}
				}
				if (index != -1)
				{
					tagsBeanList.remove(index);
					tagBeansMap.put(-1, tagsBeanList);
					tagListViewAdapter.setData(groupTagList, tagBeansMap);
				}
			}
		} else
		{
			// A reply that is null or has a non-zero Code shows the delete error toast; the add
			// handler has no such branch.
			ToastUtils.showToast(getActivity(), getString(R.string.delete_error));
		}
	}
}
