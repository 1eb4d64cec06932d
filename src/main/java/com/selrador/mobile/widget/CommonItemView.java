/*
 * Builds one editable name row with a delete icon and reports edits and deletions to a listener,
 * tagging each callback with the index given at construction. The last accepted name is kept so
 * that an emptied field can be restored and unchanged text sends no callback.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.utils.UtilTool;

public class CommonItemView {

	View view;

	/**
	 * Last name accepted on focus loss; it is the before value passed to changeName.
	 */
	String nameStore;
	DeleteListener listener;
	int viewIndex;

	public CommonItemView(int viewIndex, final Context context,
			String name, DeleteListener listener) {
		view = LayoutInflater.from(context).inflate(R.layout.common_item, null);
		final EditText nameView = (EditText) view.findViewById(R.id.name);
		ImageView deleteImage = (ImageView) view
				.findViewById(R.id.image_delete);
		nameStore = name;
		this.listener = listener;
		this.viewIndex = viewIndex;
		nameView.setText(name);
		deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonItemView.this.listener.delete(viewIndex);
			}
		});
		nameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String newStr = nameView.getText().toString();
					// An empty entry shows a toast and reverts to the stored name, so the listener
					// never receives empty text.
					if (TextUtils.isEmpty(newStr)) {
						UtilTool.toastShow(context, "部门不能为空");
						nameView.setText(nameStore);
					} else if (!newStr.equals(nameStore)) {
						CommonItemView.this.listener.changeName(viewIndex,
								nameStore, newStr);
						nameStore = newStr;
					}
				}
			}
		});
	}

	public View getView() {
		return view;
	}

	public interface DeleteListener {
		void delete(int index);

		void changeName(int index, String before, String after);
	}

}
