/*
 * Shows a list of OrderItem values in a grid and, when one is tapped, hands that item back to the
 * hosting activity as its result and closes the activity. The list comes from the constructor or,
 * when the fragment is recreated through the empty constructor, from the arguments bundle in
 * onCreate. The inflated view is cached in a field and reused on later onCreateView calls.
 */
package com.selrador.mobile.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.BottomDialogAdapter;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

public final class BottomFragment extends Fragment {
	private static final String TAG = "TestFragment";
	private View view;
	private Context context;
	GridView gridView;
	private List<OrderItem> list;

	BottomDialogAdapter adapter;

	public BottomFragment() {
	}

	/**
	 * A copy of the list also goes into the arguments, so a fragment recreated through the empty
	 * constructor takes it back in onCreate.
	 */
	public BottomFragment(List<OrderItem> list) {
		this.list = list;
		Bundle args = new Bundle();
		args.putSerializable("list", list == null ? null : new ArrayList<OrderItem>(list));
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The list is read from the arguments only when it is still null, so a list passed to the
		// constructor keeps the same reference instead of the serialized copy.
		if (list == null && getArguments() != null) {
			list = (List<OrderItem>) getArguments().getSerializable("list");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView ...");
		// The layout is inflated and wired once; later calls reuse the cached view, and it passes
		// through ViewTool.isRemoveFragmentView each time before being returned.
		if (view == null) {
			view = inflater.inflate(R.layout.bottom_fragment, null);
			findViewByID(view);

		}
		ViewTool.isRemoveFragmentView(view);
		return view;
	}

	@SuppressLint("InflateParams")
	private void findViewByID(View view) {
		gridView = (GridView) view.findViewById(R.id.gv_bottom);
		adapter = new BottomDialogAdapter(context, list);
		gridView.setAdapter(adapter);
		// A ColorDrawable of 0 is fully transparent, so pressing a cell shows no selector
		// highlight.
		gridView.setSelector(new ColorDrawable(0));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any exception, such as a failed cast or a null activity, is printed and
				// swallowed, so the screen then simply stays open.
				try {
					OrderItem ordItem = (OrderItem) gridView.getItemAtPosition(position);
					Intent intent = new Intent();
					intent.putExtra("user_module_data_items", ordItem);
					// The caller reads the chosen item from the "user_module_data_items" extra;
					// result code 0 is the value of Activity.RESULT_CANCELED.
					getActivity().setResult(0, intent);
					getActivity().finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
