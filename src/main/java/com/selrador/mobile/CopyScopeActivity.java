/*
 * Shows the copy scope values passed in the intent under "copy_scope_values" as a read-only list,
 * with the confirm button hidden. Empty entries are dropped, and each remaining value is cut down
 * before CopyScopeAdapter displays it.
 */
package com.selrador.mobile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.selrador.mobile.adapter.CopyScopeAdapter;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class CopyScopeActivity extends HeadActivity {

    private CopyScopeAdapter adapter;
    private ListView listView;
    private Context context;
    private static final String TAG = "CopyScopeActivity";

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
            // A null or empty list returns early and leaves the list view without an adapter. A
            // missing extras bundle throws and is caught below.
            List<String> list = getIntent().getExtras().getStringArrayList("copy_scope_values");
            Log.i(TAG, "list " + list);
            if (list == null || list.isEmpty()) {
                return;
            }
            List<String> showValues = new ArrayList<>();
            for (String value : list) {
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                // only the part after "@" is shown
                if (value.contains("@")) {
                    // indexOf finds the first "@", so "a@b" becomes "b" and "x@y@z" becomes "y@z".
                    value = value.substring(value.indexOf("@") + 1, value.length());
                }
                showValues.add(value);
            }
            // The adapter is set only when at least one non-empty value remains.
            if (!showValues.isEmpty()) {
                adapter = new CopyScopeAdapter(context, showValues);
                listView.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
