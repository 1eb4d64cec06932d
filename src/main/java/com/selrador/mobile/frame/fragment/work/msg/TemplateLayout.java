/*
 * Shows workflow templates as an icon-and-name grid inside a LinearLayout and opens a follow-up
 * screen when one is tapped. Construction inflates the layout, binds the grid and attaches an
 * ArrayAdapter that shares the templates list. setData replaces that list's contents in place and
 * stores the workflow type, company ID and dialog callback. The adapter and the click listener
 * both read that shared state. Until setData runs, the grid is empty and the stored type is 0, so
 * a tap would only close nothing and launch nothing.
 */
package com.selrador.mobile.frame.fragment.work.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des:工作流模板选择框
 */
public class TemplateLayout extends LinearLayout {

    @Bind(R.id.frg_template_list)
    public GridView templateList;//模板列表

    /**
     * The same list object is handed to the adapter, so click positions and adapter positions
     * always refer to the same entries.
     */
    private List<WorkHomeUIBean.WorkModuleTempLateBean> templates;//模板数据
    private TemplateAdapter adapter;//适配器

    /**
     * Optional callback used to close the surrounding dialog before navigating; null means nothing
     * is closed.
     */
    private DialogInterface dialogInterface;

    private int orderType;//工作流类型
    private int companyID;

    public TemplateLayout(Context context) {
        this(context,null);
    }

    public TemplateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so init runs exactly once per instance.
     */
    public TemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated straight into this view, and binding has to come after it,
        // because the required grid lookup would otherwise find nothing.
        inflate.inflate(R.layout.frg_template_list, this);
        ButterKnife.bind(this);
        //数据与适配器
        templates = new ArrayList<>();
        // The adapter is given the templates field itself, which is why setData must mutate that
        // list rather than replace it.
        adapter = new TemplateAdapter(getContext(),templates);
        templateList.setAdapter(adapter);
        //点击事件
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The dialog is closed before the item is even checked, so a tap closes it whether
                // or not navigation follows.
                if(dialogInterface != null)
                    dialogInterface.closeDialog();

                WorkHomeUIBean.WorkModuleTempLateBean item = templates.get(position);
                if(item != null) {
                    // For workflow type 2, every template whose form ID is not the literal "29011"
                    // goes to the design screen. Form "29011" and all other types fall through to
                    // the bundle-based launch below.
                    if (orderType == 2 && !item.ProjectFormID.equals("29011")) {
                        DesignParamHold hold = new DesignParamHold();
                        hold.companyId = companyID;
                        hold.createUserSign = UserConfig.getInstance().getUserSign();
                        hold.formId = item.ProjectFormID;
                        hold.projectType = 1;
                        hold.navigationType = 4;
                        StartUtils.GoOADesignActivity(getContext(), hold);

                    } else {
                        // The bundle carries the company, template ID, workflow type and template
                        // name. The target passed to StartUtils.Go is picked by type: 2 gives 649,
                        // 6 gives 650 and 12 gives 648.
                        Bundle data = new Bundle();
                        data.putInt("bundle_company_id", companyID);
                        data.putInt("key_templateid", templates.get(position).TemplateID);
                        data.putInt("key_style", orderType);
                        data.putString("title", templates.get(position).TemplateName);
                        switch (orderType) {
                            case 2:
                                StartUtils.Go(getContext(), data, 649);
                                break;
                            case 6:
                                StartUtils.Go(getContext(), data, 650);
                                break;
                            case 12:
                                StartUtils.Go(getContext(), data, 648);
                                break;
                            // Any other workflow type builds the bundle but launches nothing.
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置数据
     * @param newData           新数据
     * @param orderType         工作流类型
     */
    public void setData(List<WorkHomeUIBean.WorkModuleTempLateBean> newData, int orderType, int companyID, DialogInterface dialogInterface){
        // These three are stored even when newData is null. A null list therefore keeps the old
        // entries but changes how they are iconed and where taps lead.
        this.orderType = orderType;
        this.companyID = companyID;
        this.dialogInterface = dialogInterface;
        if(newData != null) {
            templates.clear();
            templates.addAll(newData);
            // Only the contents change, so the adapter is told to redraw; getView then also picks
            // up the new orderType.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets the host close its dialog when a template is chosen.
     */
    public interface DialogInterface{
        void closeDialog();
    }

    //模板适配器
    public class TemplateAdapter extends ArrayAdapter<WorkHomeUIBean.WorkModuleTempLateBean> {

        private Context context;

        public TemplateAdapter(Context context, List<WorkHomeUIBean.WorkModuleTempLateBean> datas) {
            super(context,0, datas);
            this.context = context;
        }

        @Override @NonNull
        public View getView(int position, View convertView, ViewGroup parent) {
            //获取参数
            ViewHolder holder;
            // Recycled rows already carry their ViewHolder in the tag, so only fresh rows are
            // inflated and bound.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            }else{
                convertView = LayoutInflater.from(context).inflate(R.layout.item_template, parent,false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            //赋值填充
            WorkHomeUIBean.WorkModuleTempLateBean item = getItem(position);
            if(item != null) {
                //赋值图标
                int errorUrl = R.mipmap.frg_work_home_icon_failed;
                int url = R.mipmap.frg_work_home_icon_add;
                if (item != null) {
                    //通过订单号获得图标
                    url = OAHelpUtils.getOAIcon(0, orderType, 0, 0, item.TemplateType, Integer.parseInt(item.ProjectFormID), item.TemplateID);
                    errorUrl = OAHelpUtils.getIconByOrderType(orderType);
                }
                // A lookup result of -1 means no icon was found, so the icon from ImageID is used
                // instead. Any load failure shows the icon for the workflow type.
                Glide.with(context).load(url != -1 ? url : OAHelpUtils.getIconByImageIndex(2, item.ImageID, item.TemplateID)).error(errorUrl).centerCrop().into(holder.imageView);
                //赋值模板名
                holder.txtName.setText(item == null ? "添加模板" : item.TemplateName);
            }
            return convertView;
        }
    }


    static class ViewHolder{
        @Bind(R.id.item_template_icon)
        ImageView imageView;
        @Bind(R.id.item_template_name)
        TextView txtName;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
