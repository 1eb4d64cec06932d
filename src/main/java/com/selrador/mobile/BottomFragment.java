/*
 * Shows one page of modules as a grid and hands the tapped module back to the hosting activity.
 * The list arrives through the constructor and is also stored in the arguments, so a fragment
 * rebuilt by the system restores it in onCreate. onCreateView inflates and wires the grid only
 * once, then returns the cached view on later calls. A tap puts the matching UserModuleDataItems
 * in the result intent and finishes the activity.
 */
package com.selrador.mobile;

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

import com.selrador.mobile.adapter.BottomDialogAdapter;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.custom.UserModuleDataItems;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

public final class BottomFragment extends Fragment {

	private static final String TAG = "TestFragment";
	private Context context = null;
	private View view = null;
	GridView gridView;
	BottomDialogAdapter adapter;
	private List<UserModuleDataItems> list;

	/**
	 * Empty constructor lets the system recreate the fragment; a fragment rebuilt that way takes
	 * its list back from the arguments in onCreate.
	 */
	public BottomFragment() {
	}

	public BottomFragment(List<UserModuleDataItems> list) {
		this.list = list;
		Bundle args = new Bundle();
		// The ArrayList copy is the Serializable form kept in the bundle; a null list is stored as
		// null.
		args.putSerializable("list", list == null ? null : new ArrayList<UserModuleDataItems>(list));
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The list is still null only when the empty constructor was used, so only then is it read
		// back from the arguments.
		if (list == null && getArguments() != null) {
			list = (List<UserModuleDataItems>) getArguments().getSerializable("list");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView ...");
		// The view is cached in the field, so the grid and its adapter are built once per fragment
		// instance.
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
		// The grid adapter shows OrderItems: each module's name, and its code for the icon.
		List<OrderItem> orderItems = new ArrayList<OrderItem>();
		if (list != null) {
			for (UserModuleDataItems u : list) {
				OrderItem item = new OrderItem(OrderItem.NONE, 0, u.getName());
				item.ModuleCode = u.getModuleCode();
				orderItems.add(item);
			}
		}
		adapter = new BottomDialogAdapter(context, orderItems);
		gridView.setAdapter(adapter);
		// ColorDrawable(0) is fully transparent, which hides the grid's pressed highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// orderItems was built in list order, so the grid position indexes list
					// directly. Any exception is printed and the activity stays open.
					UserModuleDataItems u = list.get(position);
					Intent data = new Intent();
					data.putExtra("user_module_data_items", u);
					// The result carries code 0 and the chosen item under
					// "user_module_data_items".
					getActivity().setResult(0, data);
					getActivity().finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}
}
