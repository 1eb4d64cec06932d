/*
 * Renders chat Message rows in a list and lets each Message draw itself into a shared ViewHolder
 * through showMessage. Row views are reused: a new row is inflated and its child views looked up
 * once, then the holder travels with the view as its tag. On every bind the touch handlers are
 * attached again and capture that row's current message and position. A tap on the left avatar
 * opens the sender's detail page, while long presses and non-voice bubble taps go to the optional
 * onMessageListener.
 */
package com.selrador.mobile.zoo.im.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.zoo.im.sapmodel.message.Message;
import com.selrador.mobile.zoo.im.sapmodel.message.VoiceMessage;
import com.selrador.mobile.zoo.im.ui.widget.CircleImageView;
import com.selrador.mobile.zoo.im.utils.SapChattingUITool;

import java.util.List;

public class SapChatAdapter extends ArrayAdapter<Message> {

	/**
	 * Layout resource inflated for every new row; it must contain all the ids looked up in
	 * getView.
	 */
	private int resourceId;
	private Context context;
	/**
	 * May be null; every callback site checks for null first and then does nothing.
	 */
	private onMessageListener onMessageListener;

	public SapChatAdapter(Context context, int resource, List<Message> objects
			, onMessageListener onMessageListeners) {
		super(context, resource, objects);
		this.context = context;
		this.resourceId = resource;
		onMessageListener = onMessageListeners;
	}

	@Override
	@NonNull
	public View getView(final int position, View convertView,
			@NonNull ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries its ViewHolder as tag, so the findViewById lookups run
		// only once per inflated view.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(getContext()).inflate(
					resourceId, null);
			viewHolder = new ViewHolder();
			viewHolder.leftAvatar = (CircleImageView) convertView.findViewById(R.id.leftAvatar);
			viewHolder.rightAvatar = (CircleImageView) convertView.findViewById(R.id.rightAvatar);
			viewHolder.leftMessage = (RelativeLayout) convertView.findViewById(R.id.leftMessage);
			viewHolder.rightMessage = (RelativeLayout) convertView.findViewById(R.id.rightMessage);
			viewHolder.leftPanel = (RelativeLayout) convertView.findViewById(R.id.leftPanel);
			viewHolder.rightPanel = (RelativeLayout) convertView.findViewById(R.id.rightPanel);
			viewHolder.sending = (ProgressBar) convertView.findViewById(R.id.sending);
			viewHolder.error = (ImageView) convertView.findViewById(R.id.sendError);
			viewHolder.sender = (TextView) convertView.findViewById(R.id.sender);
			viewHolder.rightDesc = (TextView) convertView.findViewById(R.id.rightDesc);
			viewHolder.systemMessage = (TextView) convertView.findViewById(R.id.systemMessage);
			viewHolder.pushMessageContainer =  (LinearLayout)convertView.findViewById(R.id.tim_item_message_ll_push_message);
			viewHolder.MessageRead =  (TextView) convertView.findViewById(R.id.MessageRead);
			viewHolder.left_voice =  (ImageView) convertView.findViewById(R.id.left_voice);
			convertView.setTag(viewHolder);
		}
		// Rows whose position is at or past getCount are returned without being filled or given
		// handlers.
		if(position<getCount()) {
			final Message data = getItem(position);
			if (data != null) {
				data.showMessage(viewHolder, getContext());
				// Handlers are set again on each bind because views are recycled; otherwise a
				// reused row would report the message and position it showed before.
				viewHolder.leftAvatar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Uses the sender of the message captured for this row, not whatever the
						// row shows later.
						SapChattingUITool.gotoDetailPerson(context,data.getSender());
					}
				});
				// Long press on the left avatar reports to OnLeftLongClick, separate from the
				// bubble long press.
				viewHolder.leftAvatar.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if(onMessageListener!=null)
						{
							onMessageListener.OnLeftLongClick(data,position);
						}
						// Consumes the press even when no listener is set.
						return true;
					}
				});
				viewHolder.leftMessage.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if(onMessageListener!=null)
						{
							onMessageListener.OnLongClick(data,position);
						}
						// Returning true consumes the long press, so no click follows it.
						return true;
					}
				});
				viewHolder.rightMessage.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if(onMessageListener!=null)
						{
							onMessageListener.OnLongClick(data,position);
						}
						return true;
					}
				});
				// Bubble tap handlers are attached only for messages that are not VoiceMessage
				// instances.
				if(!(data instanceof VoiceMessage)){
					viewHolder.leftMessage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(onMessageListener!=null)
							{
								onMessageListener.OnClick(data,position);
							}
						}
					});
					viewHolder.rightMessage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(onMessageListener!=null)
							{
								onMessageListener.OnClick(data,position);
							}
						}
					});

				}
			}
		}
		return convertView;
	}


	/**
	 * Three callbacks: OnLongClick for a long press on either bubble, OnLeftLongClick for the left
	 * avatar, and OnClick for taps on non-voice bubbles. Each one gets the message and its adapter
	 * position.
	 */
	public interface onMessageListener {
		public void OnLongClick(Message message, int position);
		public void OnLeftLongClick(Message message, int position);
		public void OnClick(Message message, int position);
	}
	/**
	 * Handed to Message.showMessage, so all fields are public. Each field is filled once, when its
	 * row is inflated.
	 */
	public class ViewHolder {
		public CircleImageView leftAvatar;
		public CircleImageView rightAvatar;
		public RelativeLayout leftMessage;
		public RelativeLayout rightMessage;
		public ProgressBar sending;
		public ImageView error;
		public TextView sender;
		public TextView systemMessage;
		public TextView rightDesc;
		public RelativeLayout leftPanel;
		public RelativeLayout rightPanel;
		public LinearLayout pushMessageContainer;
		public TextView MessageRead;
		public ImageView left_voice;
	}
}
