/*
 * Opens the user picker either for a new chat or for adding members to a group, then acts on what
 * the picker returns. Both launchers pass a CommonSelectedResult under "callback_result", plus the
 * "id" order types and a title. openNewChat reads the filtered users from that result and takes
 * one of three paths. It posts them to an existing discussion, opens a one-to-one chat, or posts a
 * request to build a new discussion.
 */
package com.selrador.mobile.ywim.utils.ImUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.activity.common.ShowCommonSelectUserActivity;
import com.selrador.mobile.bean.others.DiscussionBuilder;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImSkipChatUtils {

	public static final int RESULT_SELECT_GROUP_USERS = 1009;
	public static final int RESULT__ADD_USER_IN_GROUP = 1010;

	public static void selectUserByNewChat(Context mContext) {

		Intent intent = new Intent(mContext, CommonSelectUserActivity.class);
		Bundle bundle = new Bundle();
		CommonSelectedResult result = new CommonSelectedResult();
		result.isNewGroup = true;
		// There is one flag per order type below, in the same order, so types 1, 2, 3 and 9 line
		// up with these four entries.
		result.isSingleSelect = new boolean[] { false, false, false, true };
		result.isFilterMe = true;

		bundle.putSerializable("callback_result", result);
		int[] orderTypes = new int[4];
		orderTypes[0] = 1;
		orderTypes[1] = 2;
		orderTypes[2] = 3;
		orderTypes[3] = 9;

		bundle.putIntArray("id", orderTypes);
		bundle.putString("title", mContext.getString(R.string.please_select));
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	public static void selectUserByOldChat(Context mContext, String groupCode, int requestCode,
			Activity activity, Fragment fragment) {

		Intent intent = new Intent(mContext, CommonSelectUserActivity.class);
		Bundle bundle = new Bundle();
		CommonSelectedResult result = new CommonSelectedResult();
		result.isSingleSelect = new boolean[] { false, false, false };

		result.groupCode = groupCode;
		result.isAddUserInGroup = true;
		result.isFilterMe = true;
		bundle.putSerializable("callback_result", result);
		int[] orderTypes = new int[3];
		orderTypes[0] = 1;
		orderTypes[1] = 2;
		orderTypes[2] = 3;

		bundle.putIntArray("id", orderTypes);
		bundle.putString("title", mContext.getString(R.string.please_select));
		intent.putExtras(bundle);
		// The activity is used first and the fragment only when there is no activity; with both
		// null nothing is launched.
		if (activity != null) {

			activity.startActivityForResult(intent, requestCode);
		} else if (fragment != null) {

			fragment.startActivityForResult(intent, requestCode);
		}
	}

	public static void openNewChat(Context context, CommonSelectedResult result, Handler handler, int what) {

		if (result == null) {
			return;
		}

		List<T_OUSI> allUserList = result.getResultFilterAllUsers();
		// Nothing happens when the picker returned no users.
		if (allUserList.size() <= 0) {

			return;
		}
		if (result.isAddUserInGroup) {

			List<Integer> user = new ArrayList<Integer>();
			for (T_OUSI t_ousi : allUserList) {

				user.add(t_ousi.UserSign);
			}
			// For an existing group, the user signs are serialized as a JSON array such as [3,7]
			// and posted together with the group code.
			String postData = UtilTool.getGsonInstance().toJson(user);

			ReqParam loadUrl = ReqParam.discussion_add_users;
			HttpClient.HttpType(handler, what, loadUrl, result.groupCode, postData);
		} else {
			if (allUserList.size() == 1) {
				ImSkipPageUtils.goToChattingActivity(context, allUserList.get(0).UserSign);
				// After the chat opens, the picker is closed. When the current screen is
				// ShowCommonSelectUserActivity, the first CommonSelectUserActivity in the activity
				// stack is closed too, so both pickers leave.
				if (context instanceof CommonSelectUserActivity) {

					((CommonSelectUserActivity) context).close();
				} else if (context instanceof ShowCommonSelectUserActivity) {

					((ShowCommonSelectUserActivity) context).close();
					LinkedList<Activity> allActivities = BaseActivity.mActivityArray;
					if (allActivities != null) {

						CommonSelectUserActivity userActivity = null;
						for (Activity activity : allActivities) {

							if (activity instanceof CommonSelectUserActivity) {

								userActivity = (CommonSelectUserActivity) activity;
								break;
							}
						}

						if (userActivity != null) {

							userActivity.close();
						}
					}
				}
			} else if (allUserList.size() > 1) {

				DiscussionBuilder d = new DiscussionBuilder();
				d.Subject = "";
				// The current user's sign is the builder's UserSign, and every picked user goes
				// into the member list regardless of the name limit.
				d.UserSign = Company.getInstance().userSign;
				for (int i = 0; i < allUserList.size(); i++) {

					DiscussionBuilder.GroupUser g = new DiscussionBuilder.GroupUser();
					g.UserSign = allUserList.get(i).UserSign;
					d.getUsers().add(g);
					// The subject joins at most the first four non-empty names with "、", so Ann,
					// Bo, Cy, Di, Ed gives "Ann、Bo、Cy、Di". The separator depends on the index, so
					// an empty first name gives a subject starting with "、".
					if (i < 4 && !TextUtils.isEmpty(allUserList.get(i).UserName)) {

						if (i > 0) {
							d.Subject += "、" + allUserList.get(i).UserName;
						} else {

							d.Subject += allUserList.get(i).UserName;
						}
					}

				}

				ReqParam url = ReqParam.discussionBuilder;
				String postData = UtilTool.getGsonInstance().toJson(d);
				HttpClient.HttpType(handler, what, url, postData);
			}
		}
	}
}
