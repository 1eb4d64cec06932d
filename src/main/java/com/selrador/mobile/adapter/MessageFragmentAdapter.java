/*
 * Fills a conversation list with one row per T_OMSG, showing an icon chosen by GroupType, the
 * group name, the date, a preview line and an unread badge. getView reuses recycled rows through a
 * view holder kept in each view's tag, so every bind first resets the background, the mention
 * marker and the avatar before applying the current message. setList swaps the backing list and
 * re-arms the mention marker, which getView disarms once a mention is met while the chat screen is
 * alive. A touch listener on each row keeps the surrounding SlidingPaneLayout from taking the
 * gesture while a finger is down.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selrador.mobile.ChatActivity2;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageFragmentAdapter extends SpdBaseAdapter {
	private Context context;
	/**
	 * Backing rows. It starts empty, so getCount gives 0 until setList supplies data, and a null
	 * list also counts as 0.
	 */
	private List<T_OMSG> list;
	private LayoutInflater layoutInflater;
	private HashMap<Integer, View> cacheView;
	/**
	 * Pane whose touch interception each row's listener switches off and on; when it is null the
	 * listener does nothing.
	 */
	private SlidingPaneLayout mSlide;
	/**
	 * Whether the mention marker is disarmed. setList clears it so a fresh list can show the
	 * marker. getView sets it when a group-type-5 mention is met while ChatActivity2.isAlive is
	 * true, and from then on no row takes the mention branch until the next setList.
	 */
	private boolean atHandled=true;

	/**
	 * Replaces the list by reference without notifying, so callers call notifyDataSetChanged to
	 * redraw.
	 */
	public void setList(List<T_OMSG> list) {
		this.list = list;
		atHandled=false;
	}

	public List<T_OMSG> getList() {
		return list;
	}

	public MessageFragmentAdapter(Context context, SlidingPaneLayout mSlide) {
		this.context = context;
		this.list = new ArrayList<T_OMSG>();
		cacheView = new HashMap<Integer, View>();
		this.mSlide = mSlide;
		// Shared display options for single-chat avatar loads. When UtilTool has none yet, it is
		// asked to initialise its header image loader instead.
		options = UtilTool.getImageloaderOptions(); // 加载默认的image
		if (options == null) {
			UtilTool.initImageLoaderForHeader();
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Set only in the constructor and passed to every avatar load in getView.
	 */
	DisplayImageOptions options;
	/**
	 * Listener handed to each image-loader call for group type 4 rows.
	 */
	private ImageLoadingListener animateFirstListener = new UtilTool.AnimateFirstDisplayListener();

	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			MessageFragmentAdapterViewHolder holder;
			// A null convertView means there is no recycled row, so the layout is inflated and its
			// child views are cached in a holder stored as the tag. Otherwise the tag already
			// holds that holder.
			if (convertView == null) {
				holder = new MessageFragmentAdapterViewHolder();
				layoutInflater = LayoutInflater.from(context);
				convertView = layoutInflater.inflate(
						R.layout.message_fragment_adapter, null);
				holder.imageViewIcon = (ImageView) convertView
						.findViewById(R.id.imageViewIcon);
				holder.container = (RelativeLayout) convertView
						.findViewById(R.id.container);
				holder.msgTypeText = (TextView) convertView
						.findViewById(R.id.msgTypeText);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.timeText);
				holder.userNameAndContentText = (TextView) convertView
						.findViewById(R.id.userNameAndContentText);
				holder.notReadCountText = (TextView) convertView
						.findViewById(R.id.notReadCountText);
				holder.line=convertView.findViewById(R.id.line);
				holder.someoneat_me=(TextView) convertView
						.findViewById(R.id.someoneat_me);
				convertView.setTag(holder);
			} else {
				holder = (MessageFragmentAdapterViewHolder) convertView
						.getTag();
			}
			final T_OMSG omsg = list.get(position);
			// Rows are recycled, so the background and mention marker are reset on every bind. A
			// pinned message, with TopCount above 0, then gets the highlight colour instead of
			// white.
			holder.container.setBackgroundResource(R.color.white);			
			holder.someoneat_me.setVisibility(View.GONE);			
			if (omsg.TopCount > 0) {
				holder.container.setBackgroundResource(R.color.topCountColor);
			}
			Drawable drawable =null;
			int groupType = omsg.GroupType;
			
			// The default avatar is set first so a recycled row never keeps another message's
			// icon. Group types with no case, such as 9, keep this default.
			holder.imageViewIcon.setImageResource(R.drawable.default_avatar);
			switch (groupType) {
			case 1: {// 报警
				drawable = context.getResources().getDrawable(R.drawable.alarm_img);
				break;
			}
			case 2: {// 审批
				drawable = context.getResources().getDrawable(R.drawable.approve_img);
				break;
			}
			case 3: {// 自动发送
				drawable = context.getResources().getDrawable(R.drawable.auto_send_img);
				break;
			}
			case 4: {// 单聊
				// Only single chats load a remote image, keyed by GroupCode. drawable stays null
				// here, so the later setImageDrawable skips this row and leaves the loader's
				// result in place.
				TabBarActivity.mImageLoader.displayImage(UtilTool.getImageUrl(omsg.GroupCode), holder.imageViewIcon, options, animateFirstListener);
				break;
			}
			case 5: {// 讨论组
				drawable = context.getResources().getDrawable(R.drawable.discussion_group_img);
				break;
			}
			case 6: {// 任务
				drawable = context.getResources().getDrawable(R.drawable.task);
				break;
			}
			case 7: {
				drawable = context.getResources().getDrawable(R.drawable.module_07);
				break;
			}
			case 8: {// 评论
                drawable = context.getResources().getDrawable(R.drawable.comment_img);
                break;
			}
            case 10: {// 支持
                drawable = context.getResources().getDrawable(R.drawable.support_img);
                break;
            }
            case 11: {
                // GroupCode -1 picks between the two icons for type 11; type 19 below does the
                // same with UserSign -1.
                if (omsg.GroupCode==-1) {
                    drawable = context.getResources().getDrawable(R.drawable.notifyred);
                }else{
                    drawable = context.getResources().getDrawable(R.drawable.share);
                }
                break;
            }
            case 12: {// 日志
                drawable = context.getResources().getDrawable(R.drawable.log);
                break;
            }
            case 13: {// 周报
                drawable = context.getResources().getDrawable(R.drawable.weekly_plan);
                break;
            }
            case 14: {// 月报
                drawable = context.getResources().getDrawable(R.drawable.monthly_plan);
                break;
            }
            case 15: {// 签到
                drawable = context.getResources().getDrawable(R.drawable.sign_address);
                break;
                }
            case 16: {// 日程
                drawable = context.getResources().getDrawable(R.drawable.schedule);
                break;
            }
            case 17: {
                drawable = context.getResources().getDrawable(R.drawable.backlog_img);
                break;
            }
            case 18: {// 备忘录
                drawable = context.getResources().getDrawable(R.drawable.remind_img);
                break;
            }
            case 19: {// 工作台设置
                System.out.print(omsg);
                if (omsg.UserSign==-1) {
                    drawable = context.getResources().getDrawable(R.drawable.workbench_set);
                }else{
                    drawable = context.getResources().getDrawable(R.drawable.notifygroup);
                }
                break;
            }
			default:
				break;
			}
			// Both conditions must hold: a drawable was chosen, and the row is not a single chat,
			// whose image comes from the loader.
			if(drawable!=null&&4!=groupType)
				holder.imageViewIcon.setImageDrawable(drawable);
			// A new listener is attached on every bind. ACTION_DOWN stops the sliding pane from
			// intercepting, so a press on the row is not read as a pane drag, and ACTION_UP lets
			// the pane intercept again. Returning false leaves the event unconsumed, so other
			// handlers still receive it.
			holder.container.setOnTouchListener(new View.OnTouchListener() {
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int act = event.getAction();
					if (act == MotionEvent.ACTION_DOWN) {
						if (mSlide != null)
							mSlide.requestDisallowInterceptTouchEvent(true);
					} else if (act == MotionEvent.ACTION_UP) {
						if (mSlide != null)
							mSlide.requestDisallowInterceptTouchEvent(false);
					}

					return false;
				}
			});
			holder.msgTypeText.setText(omsg.GroupName);
			ViewTool.setText(holder.timeText, omsg.Date);
			// Null or empty Text falls back to MediaName as the preview. Text starting with the
			// literal prefix checked below is drawn red. In a type-5 row, text mentioning the
			// current user after '@' shows the marker while ChatActivity2 is not alive. If it is
			// alive, the marker is hidden and atHandled is set, which disarms the check for all
			// rows. Any other text is drawn grey (151, 151, 151).
			if (omsg.Text != null && !TextUtils.isEmpty(omsg.Text)) {
				if(omsg.Text.startsWith("[语音"))
					holder.userNameAndContentText.setTextColor(Color.RED);
				else if(omsg.Text.contains("@"+Company.getInstance().userName)&& !atHandled){
					if(groupType==5)
						if(!ChatActivity2.isAlive)
							holder.someoneat_me.setVisibility(View.VISIBLE);
						else{
							holder.someoneat_me.setVisibility(View.GONE);
							atHandled=true;
						}


				}else
					holder.userNameAndContentText.setTextColor(Color.rgb(151, 151, 151));
				holder.userNameAndContentText.setText(omsg.Text);
			} else {
				holder.userNameAndContentText.setText(omsg.MediaName);
			}
			// A count of 0 or less hides the badge. Counts are capped at 99, so 150 shows 99. One
			// digit gets 6dp of left padding and two digits get 3dp; for example, 7 is padded 6dp
			// and 42 is padded 3dp.
			int count = omsg.Count;
			if (count >= 1) {
				holder.notReadCountText.setVisibility(View.VISIBLE);
				if (count >= 99) {
					count = 99;
				}
				if (count < 10) {
					holder.notReadCountText.setPadding(UtilTool.dip2px(context, 6), UtilTool.dip2px(context, 2), 0, 0);
					holder.notReadCountText.setText(String.valueOf(count));
				} else if (count >= 10) {
					holder.notReadCountText.setPadding(UtilTool.dip2px(context, 3), UtilTool.dip2px(context, 2), 0, 0);
					holder.notReadCountText.setText(String.valueOf(count));
				}

			} else
				holder.notReadCountText.setVisibility(View.GONE);
		} catch (Exception e) {
			// Any exception while binding is only printed, and the row is still returned.
			e.printStackTrace();
		}
		return convertView;
	}
	/**
	 * Renders a drawable into a new bitmap of its intrinsic size. It uses ARGB_8888 when the
	 * drawable is not opaque, so transparency survives, and RGB_565 otherwise. A drawable with no
	 * intrinsic size reports -1, which Bitmap.createBitmap rejects with an
	 * IllegalArgumentException.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable){
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
         
        // 取 drawable 的颜色格式
        Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE)
          ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap before drawing; otherwise the drawable paints at
        // whatever bounds it already had.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
	}

	/**
	 * Child views of one row, stored in the row's tag so recycled rows skip findViewById.
	 */
	class MessageFragmentAdapterViewHolder {
		public ImageView imageViewIcon;
		public TextView msgTypeText, timeText, userNameAndContentText,
				notReadCountText,someoneat_me;
		public RelativeLayout container;
		public View line;
	}

	@Override
	public void notifyDataSetChanged() {
		cacheView.clear();
		super.notifyDataSetChanged();
	}

}
