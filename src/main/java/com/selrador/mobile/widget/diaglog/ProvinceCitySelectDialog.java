/*
 * Builds a dialog with two NumberPicker wheels side by side, provinces on the left and the chosen
 * province's cities on the right, plus a confirm button. The wheels' values are indexes into the
 * provinces list and into that province's Citys list. Turning the province wheel rebuilds the city
 * wheel at its first city. On confirm, selection copies the chosen codes and names into a new
 * ProvinceCityBean and hands it to the listener (null when the list is empty), then the dialog is
 * dismissed.
 */
package com.selrador.mobile.widget.diaglog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.selrador.mobile.bean.pay.ProvinceCityBean;
import com.selrador.mobile.utils.UtilTool;

import java.util.List;

/**
 * Province and city picker: two wheels, the provinces of the list and the cities of the province
 * chosen, starting at the given selection. "确定" hands the choice (province and city codes and
 * names) to the OnClickOKListener and closes the dialog.
 */
public class ProvinceCitySelectDialog extends Dialog {

    public interface OnClickOKListener {
        void click(ProvinceCityBean resultInfo);
    }

    private final List<ProvinceCityBean> provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private OnClickOKListener listener;

    public ProvinceCitySelectDialog(Context context, List<ProvinceCityBean> provinces, ProvinceCityBean current) {
        super(context);
        this.provinces = provinces;
        setTitle("选择省份城市");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = UtilTool.dip2px(context, 12);
        root.setPadding(pad, pad, pad, pad);
        LinearLayout wheels = new LinearLayout(context);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        Button ok = new Button(context);
        ok.setText("确定");
        root.addView(ok);
        setContentView(root);

        // At least one entry, so the wheel always has a valid range of 0..0; with an empty list
        // that single entry is the blank name, and otherwise the loop overwrites it.
        String[] names = new String[Math.max(1, provinces.size())];
        names[0] = "";
        int provinceIndex = 0;
        for (int i = 0; i < provinces.size(); i++) {
            names[i] = provinces.get(i).ProvinceName;
            // Provinces are matched by code; with no match the first province is selected, and
            // with duplicate codes the last match wins.
            if (current != null && current.ProvinceCode != null && current.ProvinceCode.equals(provinces.get(i).ProvinceCode)) {
                provinceIndex = i;
            }
        }
        // Cleared before the range changes, so the picker never holds a names array whose length
        // differs from its range.
        provincePicker.setDisplayedValues(null);
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(names.length - 1);
        provincePicker.setDisplayedValues(names);
        provincePicker.setValue(provinceIndex);
        provincePicker.setWrapSelectorWheel(false);
        // Opens the cities of the preselected province on the current city code, if there is one.
        showCities(provinceIndex, current == null ? null : current.CityCode);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A newly chosen province gets no city code, so its first city is selected.
                showCities(newVal, null);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceCityBean result = selection();
                if (listener != null) {
                    listener.click(result);
                }
                dismiss();
            }
        });
    }

    private List<ProvinceCityBean.Citys> citiesOf(int provinceIndex) {
        if (provinceIndex < 0 || provinceIndex >= provinces.size()) {
            return null;
        }
        return provinces.get(provinceIndex).Citys;
    }

    private void showCities(int provinceIndex, String cityCode) {
        List<ProvinceCityBean.Citys> cities = citiesOf(provinceIndex);
        // As with provinces, a province without cities gets one blank entry; the index stays 0
        // when cityCode is null or not found.
        String[] names = new String[Math.max(1, cities == null ? 0 : cities.size())];
        names[0] = "";
        int index = 0;
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                names[i] = cities.get(i).CityName;
                if (cityCode != null && cityCode.equals(cities.get(i).CityCode)) {
                    index = i;
                }
            }
        }
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(names.length - 1);
        cityPicker.setDisplayedValues(names);
        cityPicker.setValue(index);
        cityPicker.setWrapSelectorWheel(false);
    }

    private ProvinceCityBean selection() {
        int p = provincePicker.getValue();
        // This can only be true when the province list is empty (the blank entry sits at 0), and
        // then the listener receives null.
        if (p < 0 || p >= provinces.size()) {
            return null;
        }
        ProvinceCityBean province = provinces.get(p);
        ProvinceCityBean result = new ProvinceCityBean();
        result.ProvinceCode = province.ProvinceCode;
        result.ProvinceName = province.ProvinceName;
        List<ProvinceCityBean.Citys> cities = province.Citys;
        int c = cityPicker.getValue();
        // A province without cities leaves the city code and name unset on the result.
        if (cities != null && c >= 0 && c < cities.size()) {
            result.CityCode = cities.get(c).CityCode;
            result.CityName = cities.get(c).CityName;
        }
        return result;
    }

    public void setOnClickOKListener(OnClickOKListener listener) {
        this.listener = listener;
    }
}
