/*
 * Shows the copy scope passed in the intent as a read-only list under a header without a confirm
 * button. Each non-empty entry is shown from just after its first "@", and entries without "@" are
 * shown unchanged. If the list is missing, empty, or has only empty entries, no adapter is set and
 * the list stays blank. Any exception during setup, such as an intent without extras, is printed
 * and leaves the screen partly built.
 */
package com.selrador.mobile.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.CopyScopeAdapter;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class CopyScopeActivity extends HeadActivity {

	private static final String TAG = "CopyScopeActivity";
	private ListView listView;

	private Context context;
	private CopyScopeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
            context = this;
            View view = doHeadView(context, R.layout.copy_scope_activity);
            setContentView(view);
            UtilTool.hideView(buttonConfirm);
            textViewTitle.setText("抄送范围");
            listView = (ListView) findViewById(R.id.lv_listView);
            List<String> list = getIntent().getExtras().getStringArrayList("copy_scope_values");

            // Returning here leaves only the header on screen.
            if (null == list || list.isEmpty()) {
                return;
            }
            List<String> showValues = new ArrayList<String>();
            for (String s : list) {
                if(!TextUtils.isEmpty(s)){
                    // 只显示"@"之后的部分
                    if (s.contains("@")) {
                        // Only the first "@" counts: "a@b" shows "b" and "a@b@c" shows "b@c".
                        s = s.substring(s.indexOf("@") + 1, s.length());
                    }
                    showValues.add(s);
                }
            }

            // Skipping the adapter here covers a list where every entry was empty.
            if (showValues.isEmpty()) {
                return;
            }

            adapter = new CopyScopeAdapter(context, showValues);
            listView.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }
	}
}
