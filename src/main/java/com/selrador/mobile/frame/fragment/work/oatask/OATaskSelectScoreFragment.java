/*
 * Screen that lets the user pick one of two score kinds from a menu and type a score amount, then
 * hands both back to the calling activity as a result. initUI wires the kind menu and the input
 * length cap. initTitle wires back and save on the title bar. The type field carries the chosen
 * kind from the menu callback to saveCallBack, which builds the result Intent.
 */
package com.selrador.mobile.frame.fragment.work.oatask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

public class OATaskSelectScoreFragment extends BaseFragment {

    @Bind(R.id.frg_select_score_title)
    CommonTitleView titleView;
    @Bind(R.id.frg_select_score_type)
    CommonItemView itemType;
    @Bind(R.id.frg_select_score_number)
    CommonItemView itemNumber;

    /**
     * Menu labels. The index chosen here is mapped to a type code in the menu callback, not used
     * directly.
     */
    private String[] menuStr = {"荣誉分","现金分"};
    /**
     * Type code returned to the caller; it is 2 or 1, set in onCreate and the menu callback.
     */
    private int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 2, the code for menu entry 0, so a save without opening the menu returns the
        // first kind.
        type = 2;
    }
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_oa_task_select_score;
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean b) {
                // Back closes the activity without setting a result, so the caller receives no
                // score.
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean b) {
                saveCallBack();
            }

            @Override
            public void clickTitle(boolean b) {

            }
        });
    }

    /**
     * Saves only when the amount field is non-empty; otherwise it shows a toast and stays open. On
     * success it returns RESULT_OK with the type and the parsed amount, then finishes.
     */
    private void saveCallBack() {
        if(TextUtils.isEmpty(itemNumber.getRightEditStr())){
            ToastUtils.showToast(getActivity(),"请输入积分");
        }else {
            Intent intent = new Intent();
            intent.putExtra("bundle_key_dftintegral_type",type);
            // The amount is sent as an Integer parsed from the edit text, not as the raw string.
            intent.putExtra("bundle_key_dftintegral_qty",Integer.valueOf(itemNumber.getRightEditStr()));
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

        itemType.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int i) {
                MenuDialog.showMenu(getActivity(), "", menuStr, new MenuDialog.onItemClickListener() {
                    @Override
                    public void click(int i) {
                        // Entry 0 maps to type 2 and entry 1 to type 1. Any other index leaves
                        // type unchanged.
                        switch (i){
                            case 0:
                                type = 2;
                                break;
                            case 1:
                                type = 1;
                                break;
                        }
                        // The bounds check keeps an unexpected index from reading past menuStr, so
                        // the row text is updated only for a real entry.
                        if(0 <= i && i < menuStr.length)
                            itemType.setRightTextValueString(menuStr[i]);
                    }
                });
            }
        });

        // Caps the amount at 8 characters, so an all-digit entry stays below the int maximum when
        // parsed in saveCallBack.
        itemNumber.getRightEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
    }
}
