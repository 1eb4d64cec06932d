/*
 * Shows a list of JSON rows for a query selection screen and lets the user check rows. Each row is
 * drawn either by a dynamic layout built from a ListBand or, without one, as a single text line
 * taken from the activity's match fields or drop item. The activity passes rows in through
 * setJsonObjects, which also starts a new per-row check state. getView builds or reuses a row
 * view, fills it, and attaches a click handler that toggles the check. In single-choice mode that
 * click sends the row back to the caller and closes the activity.
 */
package com.selrador.mobile.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.selectthings.FormQueryDataChoiseActivity;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.oadesign.bean.DropItem;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.MatchField;
import com.selrador.mobile.oadesign.utils.OADesignUI_Utils;
import com.selrador.mobile.oadesign.widget.DynamicEditView;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FormQueryListAdapter extends SpdBaseAdapter {

    private FormQueryDataChoiseActivity context;
    LayoutInflater inflate;
    /**
     * Decides which result a single-choice click returns: the plain JSON with code 6, or code 4
     * with a key/value list as well.
     */
    boolean isCmdLinked;
    /**
     * Check state per row position, read again on every bind so that reused views show the right
     * check.
     */
    SparseBooleanArray checkStatus;
    /**
     * Non-null selects the dynamic layout. It must be set before rows are first inflated, because
     * a reused view keeps the structure it was built with.
     */
    private ListBand viewData;
    List<JSONObject> jsonObjects;

    public void setIsCmdLinked(boolean isCmdLinked) {
        this.isCmdLinked = isCmdLinked;
    }

    public SparseBooleanArray getCheckStatus() {
        return checkStatus;
    }

    public ListBand getViewData() {
        return viewData;
    }

    public void setViewData(ListBand viewData) {
        this.viewData = viewData;
    }

    public List<JSONObject> getJsonObjects() {
        return jsonObjects;
    }

    public void setJsonObjects(List<JSONObject> jsonObjects) {
        this.jsonObjects = jsonObjects;
        // A null list keeps the old check state, but getCount then returns 0, so no row reads it.
        if (null != jsonObjects) {
            checkStatus = new SparseBooleanArray();
        }
    }


    public FormQueryListAdapter(FormQueryDataChoiseActivity context) {
        this.context = context;
        inflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return jsonObjects == null ? 0 : jsonObjects.size();
    }

    @Override
    public Object getItem(int position) {
        // Row data is read straight from jsonObjects by position, so nothing is exposed here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (null == convertView) {
            holder = new Holder();
            convertView = inflate.inflate(R.layout.list_band_item, null);
            holder.linear = (LinearLayout) convertView.findViewById(R.id.list_band_linear);
            holder.linear_top = (LinearLayout) convertView.findViewById(R.id.linear_top);
            holder.check = (CheckBox) convertView.findViewById(R.id.check);
            if (viewData != null) {
                /****UI界面中的 ListBand 控件如果使用OAdesgin界面显示，就用以下代码动态生成UI*************/
                boolean isShowLine = viewData.ShowLine == 1 ? true : false;
                // A positive RowDistance sets the top spacer's height from dp, so 10 becomes
                // dip2px(10) pixels. Zero turns the divider line on whatever ShowLine says. A
                // negative value leaves the spacer as inflated and lets ShowLine decide.
                if (viewData.RowDistance > 0) {
                    holder.linear_top.getLayoutParams().height = UtilTool.dip2px(context, viewData.RowDistance);
                } else if (viewData.RowDistance == 0) {
                    isShowLine = true;
                }
                OADesignUI_Utils.createDynamicUI(isShowLine, viewData, holder.linear, context);
            } else {
                // Fallback row: a visible checkbox, a hidden top spacer, one black 18-size text
                // view with 15dp padding on each side, and a divider added to the root, which is
                // cast to LinearLayout.
                holder.check.setVisibility(View.VISIBLE);
                holder.linear_top.setVisibility(View.GONE);
                holder.noDynamicTv = new SpdTextView(context);
                holder.noDynamicTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.noDynamicTv.setTextColor(Color.BLACK);
                holder.noDynamicTv.setTextSize(18);
                holder.noDynamicTv.setPadding(UtilTool.dip2px(context,15), UtilTool.dip2px(context,15), UtilTool.dip2px(context,15), UtilTool.dip2px(context,15));
                holder.linear.addView(holder.noDynamicTv);
                ((LinearLayout) convertView).addView(DynamicEditView.getCommonLineView(context));
            }
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Binding runs on every call, whether the view is new or reused.
        final JSONObject object = jsonObjects.get(position);
        if (viewData != null) {
            ViewTool.fillData(viewData, holder.linear, object);
        } else {
            StringBuffer strBuffer = new StringBuffer();
            try {
                if (context.MatchFields != null) {
                    // Joins the SourceField values with " - ", so fields holding "01" and "Box"
                    // show "01 - Box". JSONObject.get throws for a missing key, which ends the
                    // loop and shows only the text gathered so far.
                    for (int i = 0; i < context.MatchFields.size(); i++) {
                        MatchField matchField = context.MatchFields.get(i);
                        Object valueObje = object.get(matchField.SourceField);
                        if (valueObje != null) {
                            if (i != context.MatchFields.size() - 1) {
                                strBuffer.append(valueObje.toString() + " - ");
                            } else {
                                strBuffer.append(valueObje.toString());
                            }
                        }
                    }
                } else if (context.dropItem != null) {
                    Object valueObje;
                    Object descObje;
                    DropItem dropItem = context.dropItem;
                    // IsQuery 0 reads the fixed keys FieldValue and FieldDesc; any other value
                    // uses the key names set on the drop item. Only the description is shown, and
                    // only when both values are present.
                    if (dropItem.getIsQuery() == 0) {
                        valueObje = object.get("FieldValue");
                        descObje = object.get("FieldDesc");
                    } else {
                        valueObje = object.get(dropItem.getValueField());
                        descObje = object.get(dropItem.getDescField());
                    }
                    if (null != valueObje && null != descObje) {
                        strBuffer.append(descObje.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            holder.noDynamicTv.setText(strBuffer.toString());
        }
        final Holder pHolder = holder;
        // Cleared first because a reused view may still show the check of the row it held before.
        pHolder.check.setChecked(false);
        if (checkStatus.get(position))
            pHolder.check.setChecked(true);
        // A new listener is set on each bind so that it captures this row's position and JSON
        // object.
        convertView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Toggles the stored state and the checkbox together. In multi-choice mode nothing
                // else happens, and the caller reads the selection through getCheckStatus.
                if (checkStatus.get(position)) {
                    pHolder.check.setChecked(false);
                    checkStatus.put(position, false);
                } else {
                    pHolder.check.setChecked(true);
                    checkStatus.put(position, true);
                }
                // single choice: return the selected row right away
                if (!context.isMultiChoise) {
                    // Returns the whole row as a JSON string under QUERY_DATA_BACK with result
                    // code 6.
                    if (!isCmdLinked) {
                        Intent intent = new Intent();
                        intent.putExtra("QUERY_DATA_BACK", object.toString());
                        context.setResult(6, intent);
                        context.finish();
                    } else {
                        Intent intent = new Intent();
                        ArrayList<ChooseValueList> cmdChooseValueLists = new ArrayList<>();

                        // Each key becomes a ChooseValueList entry, with the key as code and the
                        // value as name. If getString throws, the entry is still added, just
                        // without a name.
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            ChooseValueList chooseValue = new ChooseValueList();
                            chooseValue.setCode(key);
                            try {
                                chooseValue.setName(object.getString(key));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            cmdChooseValueLists.add(chooseValue);
                        }
                        intent.putExtra("chooseValueLists", cmdChooseValueLists);
                        intent.putExtra("QUERY_DATA_BACK", object.toString());
                        // Result code 4 carries both the key/value list and the raw JSON string.
                        context.setResult(4, intent);
                        context.finish();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views. noDynamicTv is only assigned in the fallback layout, where no
     * ListBand is set.
     */
    private class Holder {
        public LinearLayout linear;
        public LinearLayout linear_top;
        public CheckBox check;
        public SpdTextView noDynamicTv;
    }
}
