/*
 * Builds, without starting it, the Intent to open for a message group type or a tapped user
 * avatar. selectIntent maps each GroupType to a target screen and returns null for types it does
 * not list. Most list-style types go through jumpToFragmentActivity with a jump type and an order
 * type. Every intent here is built on SpdApplication.mContext.
 */
package com.selrador.mobile.ywim.utils.ImUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.activity.AgendaActivity;
import com.selrador.mobile.AlertActivity;
import com.selrador.mobile.NotifyGroupDetails;
import com.selrador.mobile.activity.DraftBoxActivity;
import com.selrador.mobile.activity.InteractiveActivity;
import com.selrador.mobile.activity.JumpFragmentActivity;
import com.selrador.mobile.activity.email.EmailActivity;
import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.pay.PayResultActivity;
import com.selrador.mobile.utils.DbUserUtils;

public class ImSkipIntentUtils {

	public static Intent getUserHeadOnClickIntent(String personId) {

		T_OUSI userEntity;
		// Returns null when no local user matches the IM id; otherwise the profile screen gets the
		// user's sign under "userSign".
		userEntity = DbUserUtils.getUserByImID(personId);
		if (userEntity != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("userSign", userEntity.UserSign);
			
			 Intent	intent  = new Intent(SpdApplication.mContext,PersonalInformationDetailsActivity.class);
			 // NEW_TASK allows the intent to be started from a context that is not an Activity.
			 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 intent.putExtras(bundle);
			 return intent;
		}

		return null;
	}

	public static Intent selectIntent(int GroupType, T_OMSG bean) {

		Intent intent = null;
		Context mContext = SpdApplication.mContext;
		// bean is read only for types 11, 19 and 200, so it must be non-null for those.
		switch (GroupType) {
		case 1:
			intent = startActivity(mContext, AlertActivity.class);
			break;
		case 2:
			intent = jumpToFragmentActivity(mContext, 1, GroupType, 0);
			break;
		case 6:
			intent = jumpToFragmentActivity(mContext, 1, GroupType, 0);
			break;
		case 7:// 邮件
			intent = startActivity(mContext, EmailActivity.class);
			break;
		case 8:
			// Types 8 and 10 use jump type 2 with order types 1 and 2, so selectIntent never
			// reaches the draft-box branch, which needs order type 7.
			intent = jumpToFragmentActivity(mContext, 2, 1, 0);
			break;
		case 10:
			intent = jumpToFragmentActivity(mContext, 2, 2, 0);
			break;
		case 11:
			intent = jumpToFragmentActivity(mContext, 1, GroupType, 0,
					String.valueOf(bean.GroupCode));
			break;
		case 12:
			intent = jumpToFragmentActivity(mContext, 1, GroupType, 0);
			break;
		case 13:
			intent = jumpToFragmentActivity(mContext, 1, GroupType, 0);
			break;
		case 14:
			intent = jumpToFragmentActivity(mContext, 1, GroupType, 0);
			break;
		case 15:
			intent = jumpToFragmentActivity(mContext, 1, GroupType, 0);
			break;
		case 16:// 日程
			intent = new Intent(mContext, AgendaActivity.class);
			intent.putExtra("AGENDA", 1);
			break;
		case 17:
			intent = openBacklogOrRemindActivity(mContext, 500);
			break;

		case 18:
			intent = openBacklogOrRemindActivity(mContext, 501);
			break;

		case 19: // 通知

			intent = new Intent(mContext, NotifyGroupDetails.class);

			// The formatted text is cleared before the bean is put into the intent as an extra.
			bean.setFormatText(null);

			intent.putExtra("NotifyGroupDetails", bean);

			break;
		case 200: // 支付

			intent = new Intent(mContext, PayResultActivity.class);
			intent.putExtra("key_pay_result", bean.B);
			break;
		default:
			break;
		}

		return intent;
	}

	public static Intent startActivity(Context context, Class<?> cls) {
		if (context != null && cls != null) {
			return new Intent(context, cls);
		} else {
			return null;
		}
	}

	public static Intent jumpToFragmentActivity(Context context, int jumpType, int orderType, int createUser) {
		Intent intent;
		// Jump type 2 with order type 7 opens the draft box with no extras. Every other pair goes
		// to JumpFragmentActivity, with the jump type as an extra and the order type and creating
		// user in the bundle.
		if (jumpType == 2 && orderType == 7) {
			intent = new Intent(context, DraftBoxActivity.class);
		} else {
			intent = new Intent(context, JumpFragmentActivity.class);
			intent.putExtra("jumpType", jumpType);
			Bundle bundle = new Bundle();
			bundle.putInt("orderType", orderType);
			bundle.putInt("createUser", createUser);
			intent.putExtras(bundle);
		}
		return intent;
	}

	public static Intent jumpToFragmentActivity(Context context, int jumpType, int orderType, int createUser, String formId) {
		Intent intent;
		if (jumpType == 2 && orderType == 7) {
			intent = new Intent(context, DraftBoxActivity.class);
		} else {
			intent = new Intent(context, JumpFragmentActivity.class);
			intent.putExtra("jumpType", jumpType);
			Bundle bundle = new Bundle();
			bundle.putInt("orderType", orderType);
			bundle.putInt("createUser", createUser);
			// Same as the overload above plus "form_id", which selectIntent fills from the group
			// code for type 11.
			bundle.putString("form_id", formId);
			intent.putExtras(bundle);
		}
		return intent;
	}

	/** 打开交互界面，打开待办/提醒 */
	public static Intent openBacklogOrRemindActivity(Context mContext, int id) {

		Bundle bundle = new Bundle();
		// selectIntent passes 500 for type 17 and 501 for type 18.
		bundle.putInt("id", id);

		Intent intent = new Intent(mContext, InteractiveActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		return intent;
	}

}
