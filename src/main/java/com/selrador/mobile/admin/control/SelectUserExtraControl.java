/*
 * Runs the follow-up action after a contact picker finishes, chosen by flags on a
 * CommonSelectResult: creating an IM group chat, inviting members into an existing group,
 * confirming a forward target, or registering selected friends as colleagues. init stores the
 * result and registers with EventBus, handleExtra dispatches on the flags, and reset unregisters.
 * Replies for three of the flows arrive as EventBus events handled on the main thread. Group
 * creation is a chain of asynchronous calls: fetch a group ID from the server, build the member
 * list, optionally obtain an avatar URL, create the group through the IM SDK, then notify the
 * server, set name cards and open the chat. Selected users and colleague requests are kept in
 * fields so that later callbacks can read them, and the flows report back through
 * SelectUserControl.setResultOk.
 */
package com.selrador.mobile.admin.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.frame.fragment.contact.group.ContactWriteNameFragment;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.OwnerInfo;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.company.CompanyAddUser;
import com.selrador.mobile.module.internet.im.IMCreateUserImgUrl;
import com.selrador.mobile.module.internet.im.IMGroupChange;
import com.selrador.mobile.module.internet.im.IMInitGroupID;
import com.selrador.mobile.module.internet.im.IMSyncTribeChange;
import com.selrador.mobile.module.internet.im.IMSyncTribeCreate;
import com.selrador.mobile.module.internet.im.TimUserAddGroup;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.RelatUserT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.ChineseParserUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.baseutils.StringUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.im.SapTimContanst;
import com.selrador.mobile.zoo.im.ui.chat.SapChatActivity;
import com.squareup.okhttp.Request;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupAddOpt;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.presentation.utils.TimCustomTagUtil.Group;
import com.tencent.qcloud.presentation.utils.TimCustomTagUtil.GroupMember;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectUserExtraControl {
	/**
	 * Progress dialog opened by showDialog and closed by closeDialog. It keeps its last value, so
	 * it stays null or stale when showDialog skipped building one.
	 */
	private MaterialDialog dialog;
	private CommonSelectResult result;
	private Activity activity;
	/**
	 * Confirmation dialog for forwarding, rebuilt on each showTransmitDialog call.
	 */
	private MaterialDialog tipsDialog;

	/**
	 * Users chosen for a new group chat. createGroupChat sets this list, and the group-ID
	 * callback, getIconUser and modifyNameCard read it later.
	 */
	private List<UserT> users;

	public SelectUserExtraControl() {
	}

	/**
	 * Must be called before handleExtra, since every other method reads result. Each call
	 * registers with EventBus again, so it has to be balanced by one reset.
	 */
	public SelectUserExtraControl init(CommonSelectResult result) {
		this.result = result;
		EventBus.getDefault().register(this);
		return this;
	}

	/**
	 * True when any of the four action flags is set.
	 */
	public boolean haveExtra() {
		return result.isAddGroup || result.isTransmit || result.isGreatGroupChat || result.isOnlyFriend;
	}

	/**
	 * The flags are checked in a fixed order, so only the first one that is set runs: group chat
	 * creation, then adding to a group, then forwarding, then adding colleagues. A null activity
	 * is stored before returning, so no action starts.
	 */
	public void handleExtra(Activity activity) {
		this.activity = activity;
		if (activity == null) {
			return;
		}
		if (result.isGreatGroupChat) {
			createGroupChat();

		} else if (result.isAddGroup) {
			requestAddUserToGroup(result.groupID);
		} else if (result.isTransmit) {
			requestTransmit();
		} else if (result.isOnlyFriend) {
			requestAddColleague(getPostColleagueList());
		}
	}

	/**
	 * 创建群聊
	 */
	private void createGroupChat() {
		// Reads the whole selection into the users field instead of a local, because the
		// asynchronous group-ID callback and later steps need the same list after this method
		// returns. An empty selection only shows a toast and starts no network call.
		users = SelectUserControl.getInstance().dataControl.getUniverseUser();
		if (users.size() <= 0) {
			ToastUtils.showToast(activity, "没有选择联系人", 1);
			return;
		} else {

			showDialog("正在创建聊天");
			requestGetInitGroupId();
		}
	}

	/**
	 * Any reply ends the wait: the progress dialog is closed and the two network-tip flags in
	 * AppConstants are switched back on, whether the sync succeeded or not. Only the log line
	 * differs.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(IMSyncTribeChange.Response result) {
		if (result.Code == 0) {
			LogUtils.I("devA", "同步群改变成功");
		} else {
			LogUtils.I("devA", "同步群改变失败");
		}
		closeDialog();
		AppConstants.OPEN_Net_Tips = true;
		AppConstants.OPEN_Net_Tips_switch = true;

	}

	/**
	 * 添加成员至群
	 */
	public void requestAddUserToGroup(final String mTribeId) {

		// Builds one add-member request per selected user. Each is tagged with four custom member
		// fields: company ID, pinyin, an empty mark and the nickname. The user name is the name
		// card and the user sign is the account.
		List<UserT> users = SelectUserControl.getInstance().dataControl.getUniverseUser();
		if (users.size() <= 0) {
			ToastUtils.showToast(activity, "没有选择联系人", 1);
		} else {
			showDialog("正在添加成员");
			List<TimUserAddGroup.Request> mquest = new ArrayList<TimUserAddGroup.Request>();
			final List<String> userStrings;

			int i;
			for (i = 0; i < users.size(); i++) {

				TimUserAddGroup.Request request = new TimUserAddGroup.Request();

				List<TimUserAddGroup.AppMemberDefinedDataBean> AppMemberDefinedData = new ArrayList<>();

				TimUserAddGroup.AppMemberDefinedDataBean test = new TimUserAddGroup.AppMemberDefinedDataBean();
				test.Key = GroupMember.UserCID;
				test.Value = users.get(i).getCompanyID() + "";

				TimUserAddGroup.AppMemberDefinedDataBean test1 = new TimUserAddGroup.AppMemberDefinedDataBean();
				test1.Key = GroupMember.Pinyin;
				test1.Value = users.get(i).getPinYin() + "";

				TimUserAddGroup.AppMemberDefinedDataBean test2 = new TimUserAddGroup.AppMemberDefinedDataBean();
				test2.Key = GroupMember.UserMark;
				test2.Value = "";

				TimUserAddGroup.AppMemberDefinedDataBean test3 = new TimUserAddGroup.AppMemberDefinedDataBean();
				test3.Key = GroupMember.NickName;
				test3.Value = users.get(i).getUserName() + "";

				AppMemberDefinedData.add(test);
				AppMemberDefinedData.add(test1);
				AppMemberDefinedData.add(test2);
				AppMemberDefinedData.add(test3);

				request.NameCard = users.get(i).getUserName();
				request.Member_Account = users.get(i).getUserSign() + "";
				request.AppMemberDefinedData = AppMemberDefinedData;
				mquest.add(request);
			}
			// The shared static list is replaced, not appended to, so hanldeResultByTim returns
			// exactly this batch of users.
			SapTimContanst.TempAddGruoupUser.clear();
			SapTimContanst.TempAddGruoupUser.addAll(users);

			userStrings = new ArrayList<>();
			userStrings.clear();
			for (i = 0; i < users.size(); i++) {
				userStrings.add(users.get(i).getUserSign() + "");
			}

			// Whether the IM SDK invite succeeds or fails, the same requests are then posted to
			// the server with the same group ID, so the server-side add runs on both outcomes.
			GroupManagerPresenter.inviteGroup(mTribeId, userStrings, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
				@Override
				public void onError(int i, String s) {
					NetIMTribeControl.POST_ADD_TO_GROUP(mTribeId + "", mquest);
				}

				@Override
				public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
					NetIMTribeControl.POST_ADD_TO_GROUP(mTribeId + "", mquest);
				}
			});

		}

	}

	/**
	 * Closes the progress dialog first so it goes away on both outcomes. On code 0 the added users
	 * travel back to the caller under the key timgroupadduser. Otherwise only a toast is shown and
	 * no result is set.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void hanldeResultByTim(TimUserAddGroup.Response response) {
		closeDialog();
		if (response.Code == 0) {

			LogUtils.I("devA", "添加成员 YW");

			Intent temp = new Intent();
			Bundle addData = new Bundle();
			if (SapTimContanst.TempAddGruoupUser != null) {
				addData.putSerializable("timgroupadduser", (Serializable) SapTimContanst.TempAddGruoupUser);
				temp.putExtras(addData);
			}

			SelectUserControl.getInstance().setResultOk(temp);

		} else {
			ToastUtils.showToast(activity, "添加成员失败", 0);
		}
	}

	/**
	 * 显示是否需要转发提示
	 */
	private void requestTransmit() {
		// Uses only the first selected person and the first selected group chat, each placed under
		// its own bundle key so the receiver can tell a user target from a group target. Each
		// branch opens its own confirmation dialog, and with nothing selected no dialog appears.
		String content = "是否转发给 ";
		List<UserT> users = SelectUserControl.getInstance().dataControl.getFriendAndUser();
		if (users.size() > 0) {
			UserT user = users.get(0);
			content = content + user.UserName;
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("BUNDLE_GROUP_BACK_USERS", user);
			intent.putExtras(bundle);
			showTransmitDialog(content, intent);

		}
		if (SelectUserControl.getInstance().dataControl.allGroupChats.size() > 0) {
			GroupChatT group = SelectUserControl.getInstance().dataControl.allGroupChats.get(0);
			content = content + group.Subject;
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("BUNDLE_GROUP_BACK_GROUP", group);
			intent.putExtras(bundle);
			showTransmitDialog(content, intent);

		}
	}

	/**
	 * 转发提示dialog
	 */
	public void showTransmitDialog(String content, final Intent intent) {
		// The dialog cannot be dismissed by back or outside taps, so the user must pick a button.
		// Confirm hands the prepared intent to setResultOk. Cancel clears isLock on the shared
		// data control before dismissing.
		tipsDialog = new MaterialDialog.Builder(activity).content(content).cancelable(false).positiveText("确认").negativeText("取消")
				.positiveColor(activity.getResources().getColor(R.color.common_style_blue))
				.negativeColor(activity.getResources().getColor(R.color.common_style_gray_hint_9))
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						SelectUserControl.getInstance().setResultOk(intent);
					}
				}).onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						SelectUserControl.getInstance().dataControl.isLock = false;
						dialog.dismiss();
					}
				}).build();
		tipsDialog.show();
	}

	/**
	 * 展示dialog
	 */
	private void showDialog(String msg) {
		// The dialog is built only while the activity has window focus. Otherwise nothing is shown
		// and the dialog field keeps its previous value.
		if (activity.hasWindowFocus()) {
			dialog = new MaterialDialog.Builder(activity).content(msg).progress(true, 0).cancelable(true).progressIndeterminateStyle(true)
					.build();
			dialog.show();
		}
	}

	/**
	 * 关闭dialog
	 */
	private void closeDialog() {
		// Dismissal is posted to the UI thread because some callers, such as the OkHttp upload
		// callback, run on a background thread.
		if (dialog != null) {
			activity.runOnUiThread(new Runnable() {
				@Override public void run() {
					dialog.dismiss();
				}
			});
		}
	}

	/**
	 * Unregisters this object from EventBus. After this call none of the Subscribe handlers
	 * receive events.
	 */
	public void reset() {
		EventBus.getDefault().unregister(this);
	}

	//=============================== TIM 类===========================================

	/**
	 * 通过API获取群ID
	 */
	private void requestGetInitGroupId() {
		// First step of group creation: the server hands out a group ID, which is then used as the
		// IM group ID. If the call fails, the response is unsuccessful or its Result is missing,
		// requestGroupIdFail closes the dialog and shows a toast. If result or the user list is
		// missing, the method returns without closing the progress dialog.
		NetIMTribeControl.GET_INIT_GROUP_ID(new Callback<IMInitGroupID.Response>() {
			@Override public void onResponse(Call<IMInitGroupID.Response> call, Response<IMInitGroupID.Response> resultResponse) {
				if (resultResponse != null && resultResponse.isSuccess()) {
					IMInitGroupID.Response response = resultResponse.body();
					if (result == null || users == null || users.isEmpty()) {
						return;
					}
					if (response != null && response.Result != null) {
						LogUtils.I("devB", "通过API获取的 groupId = " + response.Result.DocEntry);
						processGroupNameTim(users);
						LogUtils.I("devB", "GroupName = " + result.GroupName);
						// Group type OAGroup with add option TIM_GROUP_ADD_ANY. The name is
						// whatever processGroupNameTim left in result.GroupName, which it only
						// sets in the multi-company case.
						final TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("OAGroup", result.GroupName);
						param.setAddOption(TIMGroupAddOpt.TIM_GROUP_ADD_ANY);
						param.setGroupId(String.valueOf(response.Result.DocEntry));
						final List<TIMGroupMemberInfo> infos = new ArrayList<>();
						OwnerInfo owner = getOwnerInfo();
						// getOwnerInfo never returns null, so the current user is always added
						// first with the Owner role. The account comes from UserConfig rather than
						// from owner.UserSign.
						if (owner != null) {
							TIMGroupMemberInfo memberOwner = new TIMGroupMemberInfo(String.valueOf(UserConfig.getInstance().getUserSign()));
							memberOwner.setRoleType(TIMGroupMemberRoleType.Owner);
							Map<String, byte[]> ownerCustomInfo = new HashMap<>();
							ownerCustomInfo.put(GroupMember.UserCID, String.valueOf(owner.CompanyID).getBytes());
							if (!TextUtils.isEmpty(owner.ownerName)) {
								ownerCustomInfo.put(GroupMember.NickName, owner.ownerName.getBytes());
							}
							// When no stored pinyin exists it is derived from the name. Any
							// exception there is logged and the pinyin key is left out, so member
							// creation still proceeds.
							if (!TextUtils.isEmpty(owner.PinYin)) {
								ownerCustomInfo.put(GroupMember.Pinyin, owner.PinYin.getBytes());
							} else {
								//容错处理一下
								if (!TextUtils.isEmpty(owner.ownerName)) {
									try {
										String pinYin = ChineseParserUtils.getInstance().getSelling(owner.ownerName);
										if (!TextUtils.isEmpty(pinYin)) {
											ownerCustomInfo.put(GroupMember.Pinyin, pinYin.getBytes());
										}
									} catch (Exception e) {
										LogUtils.I("devB", "群主获取拼音出现异常");
									}

								}
							}
							memberOwner.setCustomInfo(ownerCustomInfo);
							infos.add(memberOwner);
						}
						// Every selected user is added as a Normal member with the same
						// custom-field rules as the owner: company ID always, nickname and pinyin
						// only when non-empty.
						for (UserT user : users) {
							TIMGroupMemberInfo member = new TIMGroupMemberInfo(String.valueOf(user.UserSign));
							member.setRoleType(TIMGroupMemberRoleType.Normal);
							Map<String, byte[]> memberCustomInfo = new HashMap<>();
							memberCustomInfo.put(GroupMember.UserCID, String.valueOf(user.CompanyID).getBytes());

							if (!TextUtils.isEmpty(user.UserName)) {
								memberCustomInfo.put(GroupMember.NickName, user.UserName.getBytes());
							}
							if (!TextUtils.isEmpty(user.PinYin)) {
								memberCustomInfo.put(GroupMember.Pinyin, user.PinYin.getBytes());
							} else {
								if (!TextUtils.isEmpty(user.UserName)) {
									try {
										String pinYin = ChineseParserUtils.getInstance().getSelling(user.UserName);
										if (!TextUtils.isEmpty(pinYin)) {
											memberCustomInfo.put(GroupMember.Pinyin, pinYin.getBytes());
										}
									} catch (Exception e) {
										LogUtils.I("devB", "群成员获取拼音出现异常");
									}
								}

							}
							member.setCustomInfo(memberCustomInfo);
							infos.add(member);
						}
						param.setMembers(infos);
						// Multi-company groups get company ID 0 and a composite avatar built from
						// up to six members who have icons. At least two such members are
						// required, otherwise the group is created without a face URL.
						if (SelectUserControl.getInstance().isMultiOrSingle()) {//获取跨企业的群聊天头像
							param.setCustomInfo(Group.CID, "0".getBytes());
							final List<Long> iconUserList = getIconUser();
							if (iconUserList != null && !iconUserList.isEmpty() && iconUserList.size() > 1) {
								// Every outcome of the avatar request ends in createGroup, so a
								// failed avatar never blocks group creation. The icon user list is
								// stored on the group only when a URL was obtained.
								NetIMTribeControl.POST_CREATE_USER_IMAGE_URL(iconUserList, new Callback<IMCreateUserImgUrl.Response>() {
									@Override
									public void onResponse(Call<IMCreateUserImgUrl.Response> call, Response<IMCreateUserImgUrl.Response> userImageUrlResponse) {
										if (userImageUrlResponse != null && userImageUrlResponse.code() == 200) {
											LogUtils.I("devB", "跨企业群参与合成头像的返回码 " + userImageUrlResponse.code());
											IMCreateUserImgUrl.Response response = userImageUrlResponse.body();
											LogUtils.I("devB", "跨企业群参与合成头像自己服务器的返回码" + response.Code);
											if (response.Code == 0 && response.Result != null) {
												param.setFaceUrl(response.Result);
												LogUtils.I("devB", "跨企业群的群头像获取成功");
												LogUtils.I("devB", "跨企业群的头像地址 " + response.Result);
												param.setCustomInfo(Group.IconUser, getIconUserStr(iconUserList).getBytes());
												LogUtils.I("devB", "参与合成头像的用户 " + getIconUserStr(iconUserList));
												createGroup(param);
											} else {
												LogUtils.I("devB", "跨企业群的群头像获取失败");
												createGroup(param);
											}
										} else {
											LogUtils.I("devB", "跨企业群的群头像获取失败");
											createGroup(param);
										}
									}

									@Override
									public void onFailure(Call<IMCreateUserImgUrl.Response> call, Throwable t) {
										LogUtils.I("devB", "跨企业群的群头像获取失败");
										createGroup(param);
									}
								});
							} else {
								createGroup(param);
							}
						} else { //获取公司内的群聊天头像
							param.setCustomInfo(Group.CID, String.valueOf(result.companyID).getBytes());
							if (TextUtils.isEmpty(result.GroupImgUrl)) {
								createGroup(param);
							} else {
								if (result.GroupImgUrl.contains("http://") || result.GroupImgUrl.contains("https://")) {
									param.setFaceUrl(result.GroupImgUrl);
									createGroup(param);
								} else {
									// The local image is compressed and then uploaded. On success
									// the face URL is the download server, a file separator and
									// the returned remote file name; for example server S and name
									// a.jpg give S/a.jpg. Every failure path still calls
									// createGroup.
									String groupIconPath = NativeUtil.compressSync(result.GroupImgUrl);
									NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", groupIconPath, 0, 0,
											null, new com.squareup.okhttp.Callback() {
												@Override public void onFailure(Request request, IOException e) {
													LogUtils.I("devB", "公司群的用户头像上传失败");
													createGroup(param);
												}

												@Override public void onResponse(com.squareup.okhttp.Response response) throws IOException {
													if (response != null && response.code() == 200) {
														LogUtils.I("devB", "公司群头像上传的返回码 " + response.code());
														String string = response.body().string();
														if (!TextUtils.isEmpty(string)) {
															UpLoadBean.Response responseResult = GsonUtils.getInstance()
																	.fromJson(string, UpLoadBean.Response.class);
															if (responseResult != null && responseResult.Code == 0) {
																LogUtils.I("devB", "公司群头像上传自己服务器的返回码" + responseResult.Code);
																String remoteFileName = responseResult.Result.RemoteFileName;
																String faceUrl =
																		UserConfig.getInstance().getDownLoadServer() + File.separator + remoteFileName;
																LogUtils.I("devB", "公司群的用户头像上传成功");
																LogUtils.I("devB", "公司群的头像地址 " + faceUrl);
																param.setFaceUrl(faceUrl);
																createGroup(param);
															} else {
																LogUtils.I("devB", "公司群的用户头像上传失败");
																createGroup(param);
															}
														} else {
															LogUtils.I("devB", "公司群的用户头像上传返回内容为空");
															createGroup(param);
														}
													} else {
														LogUtils.I("devB", "公司群的用户头像上传失败");
														createGroup(param);
													}
												}
											});
								}

							}

						}
					} else {
						requestGroupIdFail();
					}
				} else {
					requestGroupIdFail();
				}
			}

			@Override public void onFailure(Call<IMInitGroupID.Response> call, Throwable t) {
				requestGroupIdFail();
			}
		});
	}

	/**
	 * 当获取群ID失败时，执行的步骤
	 */
	private void requestGroupIdFail() {
		// Ends the group creation flow when no group ID is available: closes the progress dialog
		// and tells the user creation failed.
		closeDialog();
		LogUtils.I("devB", "创建群失败,获取群ID失败");
		ToastUtils.showToast(activity, "创建群失败");
	}

	/**
	 * 创建群
	 */
	private void createGroup(final TIMGroupManager.CreateGroupParam param) {
		// Only the IM SDK success path continues. It then starts the server notification and the
		// name-card updates one after the other. The chat is opened from the notification
		// callback, not after the name cards are set.
		GroupManagerPresenter.createGroup(param, new TIMValueCallBack<String>() {
			@Override public void onError(int code, String desc) {
				closeDialog();
				ToastUtils.showToast(activity, "创建群失败");
				LogUtils.I("devB", "create group failed. code: " + code + " error msg: " + desc);
			}

			@Override public void onSuccess(String groupId) {
				LogUtils.I("devB", "create group success, groupId:" + groupId);
				requestGroupChange(groupId);
				modifyNameCard(groupId);
			}
		});
	}

	/**
	 * 跳转群聊天
	 */
	private void toChatActivity(String groupId) {
		// In the multi-company case the chat is opened with company ID -1, otherwise with the
		// selected company ID. The posted ContactWriteNameFragment event and setResultOk(null)
		// then close out the picker.
		closeDialog();
		OwnerInfo owner = getOwnerInfo();
		if (SelectUserControl.getInstance().isMultiOrSingle()) {
			SapChatActivity.navToChat(activity, groupId, TIMConversationType.Group, -1, true, owner.ownerName);
		} else {
			SapChatActivity.navToChat(activity, groupId, TIMConversationType.Group, result.companyID, true, owner.ownerName);
		}
		EventBus.getDefault().post(new ContactWriteNameFragment());
		SelectUserControl.getInstance().setResultOk(null);
	}

	/**
	 * 获取群名称
	 */
	private void processGroupNameTim(List<UserT> users) {
		// Only the multi-company case builds a name here. It joins the current user's name and
		// each non-empty selected name with 、 and passes the result to cutStringByUTF8 with limit
		// 30; for example A with B and C gives A、B、C. If cutting throws IOException, the group
		// name becomes empty.
		if (SelectUserControl.getInstance().isMultiOrSingle()) {
			String allName = UserConfig.getInstance().getUserName();
			for (UserT user : users) {
				if (!TextUtils.isEmpty(user.UserName)) {
					allName = allName + "、" + user.UserName;
				}
			}
			try {
				result.GroupName = StringUtils.cutStringByUTF8(allName, 30);
			} catch (IOException e) {
				e.printStackTrace();
				LogUtils.I("devB", "异常信息: " + e.toString());
				result.GroupName = "";
			}
		}
	}

	/**
	 * 获取合成群头像的参与用户
	 */
	private List<Long> getIconUser() {
		// The current user is included first when they have an icon URL. Selected users with icon
		// URLs are then added while the list has at most five entries, so it holds at most six.
		// For example, with an own icon and seven users who have icons, the sixth user sees size 6
		// and the method returns.
		List<Long> iconUserList = new ArrayList<>();
		if (!TextUtils.isEmpty(UserConfig.getInstance().getIconUrl())) {
			iconUserList.add(UserConfig.getInstance().getUserSign());
		}
		if (users != null && !users.isEmpty()) {
			for (UserT user : users) {
				if (iconUserList.size() <= 5) {
					if (!TextUtils.isEmpty(user.IconUrl)) {
						iconUserList.add(user.UserSign);
					}
				} else {
					return iconUserList;
				}
			}
		}
		return iconUserList;
	}

	/**
	 * 将群头像的参与用户进行拼接
	 */
	private String getIconUserStr(List<Long> iconUserList) {
		// Joins the IDs with commas; for example 11, 22 and 33 become 11,22,33. The list must be
		// non-empty because the first element is read unconditionally, and the only caller passes
		// at least two.
		String joined = String.valueOf(iconUserList.get(0));
		for (int i = 1; i < iconUserList.size(); i++) {
			joined = joined + "," + String.valueOf(iconUserList.get(i));
		}
		return joined;
	}

	/**
	 * 获取群主
	 */
	private OwnerInfo getOwnerInfo() {
		// Always returns a new object. In the multi-company case the name comes from UserConfig,
		// the company ID is 0, and pinyin and sign come from the first related-user row if one
		// exists. Otherwise the owner's row in the selected company is looked up, and if it is
		// absent all fields keep their defaults.
		OwnerInfo ownerInfo = new OwnerInfo();
		if (SelectUserControl.getInstance().isMultiOrSingle()) {
			ownerInfo.ownerName = UserConfig.getInstance().getUserName();
			ownerInfo.CompanyID = 0;
			List<RelatUserT> relatUserTs = DbUtils.query_RelatUserT_By_UserSign(UserConfig.getInstance().getUserSign());
			if (relatUserTs != null && !relatUserTs.isEmpty()) {
				RelatUserT relatUserT = relatUserTs.get(0);
				if (relatUserT != null) {
					ownerInfo.PinYin = relatUserT.PinYin;
					ownerInfo.UserSign = relatUserT.UserSign;
				}
			}
		} else {
			UserT owner = DbUtils.query_User_By_CompanyID_UserSign(result.companyID, UserConfig.getInstance().getUserSign());
			if (owner != null) {
				ownerInfo.ownerName = owner.UserName;
				ownerInfo.CompanyID = owner.CompanyID;
				ownerInfo.PinYin = owner.PinYin;
				ownerInfo.UserSign = owner.UserSign;
			}
		}
		return ownerInfo;
	}

	/**
	 * 告诉自己的服务器新建群申请
	 */
	private void requestGroupChange(final String groupId) {
		// Tells the server about the new group with a change flag of 0. The outcome is only
		// logged: success, error code, HTTP failure and network failure all go on to
		// toChatActivity, so the chat opens in every case.
		NetIMTribeControl.GET_GROUP_CHANGE(groupId, 0, new Callback<IMGroupChange.Response>() {
			@Override public void onResponse(Call<IMGroupChange.Response> call, Response<IMGroupChange.Response> response) {
				if (response != null && response.code() == 200) {
					LogUtils.I("devB", "告知的返回码 " + response.code());
					IMGroupChange.Response body = response.body();
					if (body.Code == 0) {
						LogUtils.I("devB", "告知服务器新建群成功");
					} else {
						LogUtils.I("devB", "告知服务器新建群失败");
					}
					toChatActivity(groupId);
				} else {
					LogUtils.I("devB", "告知服务器新建群失败");
					toChatActivity(groupId);
				}
			}

			@Override public void onFailure(Call<IMGroupChange.Response> call, Throwable t) {
				LogUtils.I("devB", "告知服务器新建群失败");
				toChatActivity(groupId);
			}
		});
	}

	/**
	 * 修改群名片
	 */
	private void modifyNameCard(String groupId) {
		// Sets the owner's name card and then one for each selected user in the group just
		// created. Each result is only logged and none of them affects navigation.
		OwnerInfo owner = getOwnerInfo();
		if (owner != null) {
			GroupManagerPresenter.modifyGroupMemberInfoSetNameCard(groupId, String.valueOf(owner.UserSign), owner.ownerName, new TIMCallBack() {
				@Override public void onError(int i, String s) {
					LogUtils.W("devB", owner.ownerName + "群主的群名片修改失败,错误信息" + s);
				}

				@Override public void onSuccess() {
					LogUtils.W("devB", owner.ownerName + "群主的群名片修改成功");
				}
			});
		}

		for (final UserT user : users) {
			if (user != null) {
				GroupManagerPresenter.modifyGroupMemberInfoSetNameCard(groupId, String.valueOf(user.UserSign), user.UserName, new TIMCallBack() {
					@Override public void onError(int i, String s) {
						LogUtils.W("devB", user.UserName + "群成员的群名片修改失败,错误信息" + s);
					}

					@Override public void onSuccess() {
						LogUtils.W("devB", user.UserName + "群成员的群名片修改成功");
					}
				});
			}
		}

	}

	//========================================添加同事==========================================================================

	private List<CompanyAddUser.Request> shouldPostColleagueList;

	private List<String> userStrings;
	private List<IMSyncTribeCreate.UsersBean> usersBeans;
	private List<IMSyncTribeChange.UsersBean> usersChangeBeans;
	private long timeStamp;

	/**
	 * 导入选择的通讯录联系人
	 * 获取联系人
	 */
	private List<CompanyAddUser.Request> getPostColleagueList() {
		// Turns every selected friend into an add request whose IndexID is its position in
		// shouldPostColleagueList, so resultEditedChangeDB can map each server result back by
		// IndexID. A leading +86 is stripped from the phone number. An empty result only shows a
		// toast, and requestAddColleague then does nothing.
		int indexId = 0;

		List<FriendT> friendList = SelectUserControl.getInstance().dataControl.getFriend();
		shouldPostColleagueList = new ArrayList<>();

		if (friendList != null) {
			for (FriendT contact : friendList) {
				contact.postIndex = indexId;
				CompanyAddUser.Request postColleague = new CompanyAddUser.Request();
				postColleague.IndexID = contact.postIndex;
				postColleague.UserName = contact.UserName;
				postColleague.MobilePhone = contact.MobilePhone;
				if (postColleague.MobilePhone.startsWith("+86")) {
					postColleague.MobilePhone = postColleague.MobilePhone.replace("+86", "");
				}
				shouldPostColleagueList.add(postColleague);
				indexId++;
			}
		}
		if (shouldPostColleagueList.size() <= 0) {
			ToastUtils.showToast(activity, activity.getString(R.string.contact_import_error_friend_null));
		}
		return shouldPostColleagueList;
	}

	/**
	 * 申请添加同事
	 */
	private void requestAddColleague(List<CompanyAddUser.Request> list) {
		// An empty list returns before the loading dialog opens. resultAddColleague closes that
		// dialog when the reply is handled.
		if (list.size() == 0)
			return;
		DialogUtils.get().showLoadDialog(activity, activity.getString(R.string.dialog_waitting));

		NetCompanyControl.POST_ADD_USER(SelectUserControl.getInstance().currentCompany.CompanyID, list);
	}

	/**
	 * Closes the loading dialog and unregisters before inspecting the reply, so this control
	 * receives no further events after the first colleague reply. A non-zero code ends here with
	 * no message and no result.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void resultAddColleague(CompanyAddUser.Response result) {
		DialogUtils.get().closeLoadDialog();
		reset();
		if (result.Code != 0) {
			// request false
		} else {
			resultEditedChangeDB(result);
		}
	}

	/**
	 * 添加同事修改返回值数据修改数据库
	 */
	private void resultEditedChangeDB(CompanyAddUser.Response result) {
		// A result with UserSign 0 counts as failed: its error message is collected with a 、
		// separator and no row is written. Every other result is saved as a user in the current
		// company, with the name and phone taken from the original request at its IndexID.
		boolean isValid = true;
		StringBuilder errorStr = new StringBuilder();
		if (result != null) {
			if (result.Result != null) {
				for (CompanyAddUser.ResultBean temp : result.Result) {
					// addresponse check error
					if (temp.UserSign == 0) {
						isValid = false;
						errorStr.append(temp.ErrorMsg + "、");
						continue;
					}
					// db save
					UserT userT = new UserT();
					userT.CurrentUserSign = UserConfig.getInstance().getUserSign();
					userT.UserSign = temp.UserSign;
					userT.IconUrl = temp.IconUrl;
					userT.CompanyID = SelectUserControl.getInstance().currentCompany.CompanyID;
					userT.PinYin = temp.PinYin;
					userT.UserName = shouldPostColleagueList.get(temp.IndexID).UserName;
					userT.MobilePhone = shouldPostColleagueList.get(temp.IndexID).MobilePhone;
					DbUtils.saveOne(userT);

					List<String> depts = shouldPostColleagueList.get(temp.IndexID).Depts;
					// Department and role rows are written only when the request carried exactly
					// one of each.
					if (depts != null && depts.size() == 1) {
						DbUtils.add_UserDept_By_CompanyID_UserSign_DeptCode(SelectUserControl.getInstance().currentCompany.CompanyID, temp.UserSign,
								depts.get(0));
					}
					List<Integer> roles = shouldPostColleagueList.get(temp.IndexID).Roles;
					if (roles != null && roles.size() == 1) {
						DbUtils.add_UserRole_By_CompanyID_UserSign_RoleID(SelectUserControl.getInstance().currentCompany.CompanyID, temp.UserSign,
								roles.get(0));
					}
				}
			}
		}
		// show result
		if (!isValid) {
			// Reached when any result failed: the collected messages are shown and no result is
			// set. The success message and the empty-intent result come only when every result
			// succeeded.
			ToastUtils.showToast(activity, errorStr.toString());
		} else {
			ToastUtils.showToast(activity, activity.getString(R.string.add_success));
			SelectUserControl.getInstance().setResultOk(new Intent());
		}
	}

}
