/*
 * Mail home screen that shows how many messages each folder holds and opens a folder's list when
 * tapped. Each onResume requests the folder categories. The handler stores the items in
 * cateGoryResult and, when its ErrorCode is 0, calls changCountText. changCountText hides all six
 * rows and then shows the rows whose count is above zero. emailWork maps the tapped view to a
 * folder code and passes it to EmailListActivity as "categor".
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrador.mobile.bean.others.CategoriesItems;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;

import java.util.List;

/**
 * 邮件模块
 * 
 * @ClassName: EmailActivity
 */
public class EmailActivity extends BaseActivity {

	RelativeLayout weidu_relate;// 未读节点
	RelativeLayout shoujian_relate;// 收件箱
	RelativeLayout caogao_relate;// 草稿箱
	RelativeLayout hassend_relate;// 已发送
	RelativeLayout rubbish_relate;// 废件箱
	RelativeLayout sendbox_relate;// 发件箱

	// 邮件数
	SpdTextView weidu_nmuber;// 未读节点
	SpdTextView shoujian_nmuber;// 收件箱
	SpdTextView caogao_nmuber;// 草稿箱
	SpdTextView hassend_nmuber;// 已发送
	SpdTextView rubbish_nmuber;// 废件箱
	SpdTextView sendbox_nmuber;// 发件箱
	/**
	 * Created on the first reply and reused; only its items are replaced on later replies.
	 */
	HttpParse.EmailCategoryResult cateGoryResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email);
		findViewById();
	}

	@Override
	protected void onResume() {
		// Requested on every resume, so the counts refresh after returning from the list or write
		// screens.
		HttpClient.HttpType(handler, 1, ReqParam.mailCategory);
		super.onResume();
	}

	private void findViewById() {
		// relate
		weidu_relate = (RelativeLayout) findViewById(R.id.weidu_relate);
		shoujian_relate = (RelativeLayout) findViewById(R.id.shoujian_relate);
		caogao_relate = (RelativeLayout) findViewById(R.id.caogao_relate);
		hassend_relate = (RelativeLayout) findViewById(R.id.hassend_relate);
		rubbish_relate = (RelativeLayout) findViewById(R.id.rubbish_relate);
		sendbox_relate = (RelativeLayout) findViewById(R.id.sendbox_relate);

		// number
		weidu_nmuber = (SpdTextView) findViewById(R.id.weidu_nmuber);
		shoujian_nmuber = (SpdTextView) findViewById(R.id.shoujian_nmuber);
		caogao_nmuber = (SpdTextView) findViewById(R.id.caogao_nmuber);
		hassend_nmuber = (SpdTextView) findViewById(R.id.hassend_nmuber);
		rubbish_nmuber = (SpdTextView) findViewById(R.id.rubbish_nmuber);
		sendbox_nmuber = (SpdTextView) findViewById(R.id.sendbox_nmuber);

	}

	public void emailWork(View view) {
		Intent intent = new Intent(EmailActivity.this, EmailListActivity.class);
		// Unmatched view ids keep 0 and open drafts; the codes match those used in changCountText,
		// and both unread and inbox open code 3.
		int position = 0;
		switch (view.getId()) {
		case R.id.weidu:
			position = 3;
			break;
		case R.id.email_receive:// 收件箱
			position = 3;
			break;
		case R.id.email_caogao:// 草稿箱
			position = 0;
			break;
		case R.id.email_hassend:// 已发
			position = 2;
			break;
		case R.id.email_rubbish:// 废件箱
			position = 4;
			break;
		case R.id.email_sendbox:// 发件箱
			position = 1;
			break;
		}
		intent.putExtra("categor", position);
		startActivity(intent);
	}

	/**
	 * 邮件书写
	 */
	public void write(View view) {
		Intent intent = new Intent(EmailActivity.this, EmailWriteActivity.class);
		startActivity(intent);
	}

	public void back(View view) {
		finish();
	}

	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				List<CategoriesItems> Items = (List<CategoriesItems>) msg.obj;
				if (cateGoryResult == null) {
					cateGoryResult = new HttpParse.EmailCategoryResult();
				}
				cateGoryResult.setItems(Items);
				// Counts are redrawn only when ErrorCode is 0; otherwise the rows keep their
				// previous state.
				if (cateGoryResult != null && cateGoryResult.ErrorCode == 0) {
					changCountText();
				}
				break;

			default:
				break;
			}
			// Returning true marks the message as handled, so Handler's own handleMessage is not
			// called.
			return true;
		}
	});

	/**
	 * 更新各邮箱的邮件数，数量为0的邮箱隐藏
	 */
	protected void changCountText() {
		// Hiding every row first makes a folder whose count fell to 0 disappear. weidu_relate has
		// no case below, so it stays hidden.
		weidu_relate.setVisibility(View.GONE);
		shoujian_relate.setVisibility(View.GONE);
		caogao_relate.setVisibility(View.GONE);
		hassend_relate.setVisibility(View.GONE);
		rubbish_relate.setVisibility(View.GONE);
		sendbox_relate.setVisibility(View.GONE);

		for (int i = 0; i < cateGoryResult.getItems().size(); i++) {
			CategoriesItems item = cateGoryResult.getItems().get(i);
			// Example: an item with Code 3 and Count 5 shows the inbox row with "5". A count of 0,
			// or a code outside 0–4, leaves the row hidden.
			if (item.Count > 0) {
				switch (item.Code) {
				case 0:// 草稿箱
					caogao_relate.setVisibility(View.VISIBLE);
					caogao_nmuber.setText(String.valueOf(item.Count));
					break;
				case 1:// 发件箱
					sendbox_relate.setVisibility(View.VISIBLE);
					sendbox_nmuber.setText(String.valueOf(item.Count));
					break;
				case 2:// 已发
					hassend_relate.setVisibility(View.VISIBLE);
					hassend_nmuber.setText(String.valueOf(item.Count));
					break;
				case 3:// 收件箱
					shoujian_relate.setVisibility(View.VISIBLE);
					shoujian_nmuber.setText(String.valueOf(item.Count));
					break;
				case 4:// 废件箱
					rubbish_relate.setVisibility(View.VISIBLE);
					rubbish_nmuber.setText(String.valueOf(item.Count));
					break;

				}
			}
		}
	}
}
