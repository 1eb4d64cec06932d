/*
 * Shows a filter screen of scan-task categories and returns the user's pick to the host activity
 * as a result intent. getBundleData reads a company id and a JSON-encoded
 * ScanTaskHomeCategroy.Response from the fragment bundle. initUI then fills up to two category
 * groups, the first into the output widgets and the second into the input widgets, each with a
 * header button and up to eight sub-buttons laid out two per row. Each populated button carries an
 * integer tag, which categroyButtonAction decodes into the result extras before it finishes the
 * activity. The fragment registers with EventBus in initUI and unregisters in reset, so those two
 * calls stay paired.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.scantask.ScanTaskHomeCategroy;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类目分类
 */
public class ScanTaskCategroyTypeFragment extends BaseFragment {


    /**
     * Bound fields are package-private so the generated ViewBinder in this package can assign
     * them. They are null before binding and after unbind.
     */
    @Bind(R.id.fragment_scan_task_category_title_view)
    CommonTitleView titleView;

    //layout
    @Bind(R.id.fragment_scan_task_category_bg)
    LinearLayout linearBGLayout;

    /**
     * Each group has a big container holding four row layouts. Hiding a row removes its two
     * sub-buttons together.
     */
    @Bind(R.id.fragment_categroy_output_group)
    LinearLayout outBigLayout;

    @Bind(R.id.fragment_categroy_output_group_1)
    LinearLayout outLayout1;
    @Bind(R.id.fragment_categroy_output_group_2)
    LinearLayout outLayout2;
    @Bind(R.id.fragment_categroy_output_group_3)
    LinearLayout outLayout3;
    @Bind(R.id.fragment_categroy_output_group_4)
    LinearLayout outLayout4;

    @Bind(R.id.fragment_categroy_input_group)
    LinearLayout inputBigLayout;

    @Bind(R.id.fragment_categroy_input_group_1)
    LinearLayout inputLayout1;
    @Bind(R.id.fragment_categroy_input_group_2)
    LinearLayout inputLayout2;
    @Bind(R.id.fragment_categroy_input_group_3)
    LinearLayout inputLayout3;
    @Bind(R.id.fragment_categroy_input_group_4)
    LinearLayout inputLayout4;


    //button
    @Bind(R.id.fragment_categroy_all_button)
    Button allButton;

    @Bind(R.id.fragment_categroy_output_group_button)
    Button outputButton;

    @Bind(R.id.fragment_categroy_output_group_subbutton1)
    Button outputButton1;
    @Bind(R.id.fragment_categroy_output_group_subbutton2)
    Button outputButton2;
    @Bind(R.id.fragment_categroy_output_group_subbutton3)
    Button outputButton3;
    @Bind(R.id.fragment_categroy_output_group_subbutton4)
    Button outputButton4;
    @Bind(R.id.fragment_categroy_output_group_subbutton5)
    Button outputButton5;
    @Bind(R.id.fragment_categroy_output_group_subbutton6)
    Button outputButton6;
    @Bind(R.id.fragment_categroy_output_group_subbutton7)
    Button outputButton7;
    @Bind(R.id.fragment_categroy_output_group_subbutton8)
    Button outputButton8;

    @Bind(R.id.fragment_categroy_input_group_button)
    Button inputButton;
    @Bind(R.id.fragment_categroy_input_group_subbutton1)
    Button inputButton1;
    @Bind(R.id.fragment_categroy_input_group_subbutton2)
    Button inputButton2;
    @Bind(R.id.fragment_categroy_input_group_subbutton3)
    Button inputButton3;
    @Bind(R.id.fragment_categroy_input_group_subbutton4)
    Button inputButton4;
    @Bind(R.id.fragment_categroy_input_group_subbutton5)
    Button inputButton5;
    @Bind(R.id.fragment_categroy_input_group_subbutton6)
    Button inputButton6;
    @Bind(R.id.fragment_categroy_input_group_subbutton7)
    Button inputButton7;
    @Bind(R.id.fragment_categroy_input_group_subbutton8)
    Button inputButton8;

    /**
     * Set by getBundleData, and 0 until it runs. initTitle reads it to look up the subtitle.
     */
    private int companyId;

    /**
     * Parsed from the bundle and null when there is no bundle; in that case initUI skips all
     * population. onClick reads it again to turn tags back into categories.
     */
    private ScanTaskHomeCategroy.Response categroy_response;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_scan_task_categroy_type;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

        // Registered first so resultCategroyType can receive events. EventBus rejects a second
        // registration of the same object, so each initUI needs a reset (which unregisters) before
        // it runs again.
        EventBus.getDefault().register(this);

        // Must run before the population block below, because it sets categroy_response and
        // companyId.
        getBundleData();



        allButton.setOnClickListener(new categroyButtonAction());
        allButton.setBackgroundColor(Color.WHITE);
        // 1000 lies outside the other tag values used here (0–7, 100–107, 500–501), so onClick can
        // test for it first without ambiguity.
        allButton.setTag(1000);

        if (categroy_response != null){

            // Only the first two categories get widgets: index 0 fills the output group and index
            // 1 the input group. A third or later category is not shown.
            for(int i=0;i<2;i++){
                Button bigButton;
                // When Result has fewer entries than i+1, the else branch hides that group's whole
                // container, header included.
                if (i<categroy_response.Result.size()){
                    ScanTaskHomeCategroy.CategroyScanType mainType =
                            categroy_response.Result.get(i);
                    bigButton = i==0?outputButton:inputButton;

                    //设置标题
                    bigButton.setText(mainType.Name);
                    //设置tag
                    bigButton.setTag(500+i);

                    // Only the first eight sub-entries get buttons, because the loop runs j from 0
                    // to 7. Fewer than eight entries are handled slot by slot in the switch.
                    int inums = mainType.Subs.size();

                    // An even j is the first button of a row, an odd j the second. A missing entry
                    // at an even j hides the whole row and adds an extra step to j, so the loop
                    // skips that row's second slot. A missing entry at an odd j only makes that
                    // button INVISIBLE. Example with inums 3: slots 0–2 get names, slot 3 is made
                    // invisible, slot 4 hides row 3 and jumps to 6, slot 6 hides row 4 and jumps
                    // to 8, which ends the loop.
                    for(int j=0;j<8;j++){
                        switch(j){
                            case 0:
                                if (j<inums){
                                    Button outputButton1;
                                    outputButton1=i==0?this.outputButton1:inputButton1;
                                    ScanTaskHomeCategroy.CategroySubScanType subType =
                                            mainType.Subs.get(j);
                                    outputButton1.setText(subType.Name);
                                    // The tag i*100+j encodes group and slot, so the second
                                    // group's slot 0 gets 100. onClick splits the tag back apart
                                    // with /100 and %100.
                                    outputButton1.setTag(i*100+j);
                                    break;
                                }else{
                                    // hide the whole row and skip its second button
                                    LinearLayout linearLayout = i==0?outLayout1:inputLayout1;
                                    linearLayout.setVisibility(View.GONE);
                                    j++;
                                    break;
                                }

                            case 1:
                                Button button = i==0?outputButton2:inputButton2;
                                if (j<inums){

                                    ScanTaskHomeCategroy.CategroySubScanType subType =
                                            mainType.Subs.get(j);
                                    button.setText(subType.Name);
                                    button.setTag(i*100+j);
                                    break;
                                }else{
                                    // INVISIBLE, unlike GONE, still takes up space in the row next
                                    // to its visible partner.
                                    button.setVisibility(View.INVISIBLE);
                                    break;
                                }
                            case 2:
                                if (j<inums){
                                    Button button1 = i==0?outputButton3:inputButton3;

                                    ScanTaskHomeCategroy.CategroySubScanType subType =
                                            mainType.Subs.get(j);
                                    button1.setText(subType.Name);
                                    button1.setTag(i*100+j);
                                    break;
                                }else{
                                    // Same row rule as slot 0, applied to row 2 (slots 2 and 3).
                                    LinearLayout linearLayout = i==0?outLayout2:inputLayout2;
                                    linearLayout.setVisibility(View.GONE);
                                    j++;
                                    break;
                                }
                            case 3:
                                Button button2=  i==0?outputButton4:inputButton4;
                                if (j<inums){



                                    ScanTaskHomeCategroy.CategroySubScanType subType =
                                            mainType.Subs.get(j);
                                    button2.setText(subType.Name);
                                    button2.setTag(i*100+j);
                                    break;
                                }else{
                                    button2.setVisibility(View.INVISIBLE);
                                    break;
                                }
                            case 4:
                                if (j<inums){

                                    Button button1 = i==0?outputButton5:inputButton5;

                                    ScanTaskHomeCategroy.CategroySubScanType subType =
                                            mainType.Subs.get(j);
                                    button1.setText(subType.Name);
                                    button1.setTag(i*100+j);
                                    break;
                                }else{
                                    // Row 3 (slots 4 and 5) is hidden when the category has four
                                    // or fewer entries.
                                    LinearLayout linearLayout = i==0?outLayout3:inputLayout3;
                                    linearLayout.setVisibility(View.GONE);
                                    j++;
                                    break;
                                }
                            case 5:
                                Button button3=  i==0?outputButton6:inputButton6;
                                if (j<inums){


                                    ScanTaskHomeCategroy.CategroySubScanType subType =
                                            mainType.Subs.get(j);
                                    button3.setText(subType.Name);
                                    button3.setTag(i*100+j);
                                    break;
                                }else{
                                    button3.setVisibility(View.INVISIBLE);
                                    break;
                                }
                            case 6:
                                if (j<inums){


                                    Button button1 = i==0?outputButton7:inputButton7;

                                    ScanTaskHomeCategroy.CategroySubScanType subType =
                                            mainType.Subs.get(j);
                                    button1.setText(subType.Name);
                                    button1.setTag(i*100+j);
                                    break;
                                }else{
                                    // Row 4 (slots 6 and 7) is hidden when the category has six or
                                    // fewer entries.
                                    LinearLayout linearLayout = i==0?outLayout4:inputLayout4;
                                    linearLayout.setVisibility(View.GONE);
                                    j++;
                                    break;
                                }
                            case 7:
                                Button button4=  i==0?outputButton8:inputButton8;
                                if (j<inums){



                                    ScanTaskHomeCategroy.CategroySubScanType subType =
                                            mainType.Subs.get(j);
                                    button4.setText(subType.Name);
                                    button4.setTag(i*100+j);
                                    break;
                                }else{
                                    button4.setVisibility(View.INVISIBLE);
                                    break;
                                }




                        }
                    }
                }else{
                    // No category exists at this index, so the whole group, header included, is
                    // hidden.
                    LinearLayout mainLayout = i==0?outBigLayout:inputBigLayout;
                    mainLayout.setVisibility(View.GONE);
                }
            }

        }

        // The colours are applied after population and whether or not a response was present.
        linearBGLayout.setBackgroundColor(Color.rgb(235,235,241));

        outBigLayout.setBackgroundColor(Color.WHITE);
        inputBigLayout.setBackgroundColor(Color.WHITE);


        // Listeners are attached to sub-buttons 1–8 of each group.
        outputButton.setOnClickListener(new categroyButtonAction());
        outputButton1.setOnClickListener(new categroyButtonAction());
        outputButton2.setOnClickListener(new categroyButtonAction());
        outputButton3.setOnClickListener(new categroyButtonAction());
        outputButton4.setOnClickListener(new categroyButtonAction());
        outputButton5.setOnClickListener(new categroyButtonAction());
        outputButton6.setOnClickListener(new categroyButtonAction());
        outputButton7.setOnClickListener(new categroyButtonAction());
        outputButton8.setOnClickListener(new categroyButtonAction());

        // Each button gets its own listener instance. All of them run the same decoding and read
        // the enclosing fragment's categroy_response.
        inputButton.setOnClickListener(new categroyButtonAction());
        inputButton1.setOnClickListener(new categroyButtonAction());
        inputButton2.setOnClickListener(new categroyButtonAction());
        inputButton3.setOnClickListener(new categroyButtonAction());
        inputButton4.setOnClickListener(new categroyButtonAction());
        inputButton5.setOnClickListener(new categroyButtonAction());
        inputButton6.setOnClickListener(new categroyButtonAction());
        inputButton7.setOnClickListener(new categroyButtonAction());
        inputButton8.setOnClickListener(new categroyButtonAction());


    }

    @Override
    protected void initTitle(String title) {

        // Uses companyId as set by getBundleData. The title text itself is fixed, and only the
        // subtitle depends on the company.
        String shortName = DbUtils.query_Company_ShortName_By_CompanyID(companyId);
        titleView.setTitleStr("筛选");
        titleView.setSecondTitleStr(shortName);
    }

    /**
     * 点击事件
     */
    public class categroyButtonAction implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Relies on the clicked view carrying an Integer tag set in initUI.
            int vtag = (int) v.getTag();

            Intent intent = new Intent();
            // CategroyType is "0" for the all button, "10" or "11" for the first or second group's
            // header, and "1" for a sub-button, in which case the two Category values are added as
            // extras.
            if (1000 == vtag) {
                intent.putExtra("CategroyType", "0");
            } else {
                 // Example: tag 103 gives mIndex 1 and sIndex 3, the fourth sub-entry of the
                 // second category. Tag 7 gives mIndex 0 and sIndex 7.
                 int mIndex =vtag/100;
                 int sIndex =vtag%100;

                if (500 == vtag) {
                    intent.putExtra("CategroyType", "10");
                }else if(501 == vtag){

                    intent.putExtra("CategroyType", "11");
                }else{

                    // Looks the entry up again in categroy_response, so the response must still
                    // hold the lists that initUI used when it set the tags.
                    ScanTaskHomeCategroy.CategroyScanType mainType =
                            categroy_response.Result.get(mIndex);
                    ScanTaskHomeCategroy.CategroySubScanType subType =
                            mainType.Subs.get(sIndex);
                    intent.putExtra("CategroyType", "1");
                    // Category ids are passed as strings in the extras, not as numbers.
                    intent.putExtra("mainType",String.valueOf(mainType.Category));
                    intent.putExtra("subType",String.valueOf(subType.Category));
                }
            }
            // Delivers the intent as the host activity's result and closes that activity.
            // getActivity() must be non-null here, that is, the fragment must still be attached
            // when the click arrives.
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }
    }


    @Override
    protected void reset() {
        super.reset();
        // Pairs with the registration in initUI; after this, resultCategroyType receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the base-class handling runs; this fragment adds nothing to results it receives.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Resolves companyId first: the fragment's own id, or the UserConfig company when that id is
     * zero or negative. It then parses the category response from the bundle_bean JSON string.
     */
    private void getBundleData(){
        companyId = getCompanyID();

        if(companyId<=0){
            companyId= UserConfig.getInstance().getCompanyConfig().getCompanyID();
        }

        Bundle bundle = getBundle();
        if (bundle != null) {
            String tojsonstring = bundle.getString("bundle_bean");
            categroy_response =  GsonUtils.getInstance().fromJson(tojsonstring,ScanTaskHomeCategroy.Response.class);
        }
    }

    /**
     * Called on the main thread for each Response posted while the fragment is registered. It only
     * logs the payload and leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCategroyType(ScanTaskHomeCategroy.Response result){
            LogUtils.Solterel("返回数据:\n",result);
    }

}
