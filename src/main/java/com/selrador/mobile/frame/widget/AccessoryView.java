/*
 * Shows attachments as two stacked lists: plain file rows, and related entries grouped into one
 * header row per type with the entries nested under it. update() turns OAAttachmentBean and
 * OATargetsBean input into Model objects and clears and refills fileDatas and crmDatas. It then
 * calls updateUI on the list views whose adapters were built over those lists in init(). Each
 * bound row stores its Model as a tag and uses the one listener given to setOnClickListener. The
 * static transform methods turn a Model back into a bean.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListView;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListViewAdapter;
import com.selrador.mobile.frame.widget.fulllistview.NestFullViewHolder;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OATargetsBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.ioutils.FileFormatUtil;
import com.selrador.mobile.utiltools.ioutils.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 附件UI
 * <p/>
 * 使用列表显示附件的图标、名称以及关联的CRM条目
 * <p/>
 * 构造函数
 * 更新数据函数
 * 对象转换
 */

public class AccessoryView extends LinearLayout {

    // 数据：nest做CRM列表+附件列表UI
    @Bind(R.id.accessory_file_layout)
    NestFullListView layoutFile;//文件UI的显示
    @Bind(R.id.accessory_crm_layout)
    NestFullListView layoutCrm;//底部CRM列表
    /**
     * update() clears and refills this list and never reassigns it; init() passes this same
     * reference to the file list adapter.
     */
    private List<Model> fileDatas;//附件列表
    private List<Model> crmDatas;//CRM列表显示的CRM附件列表
    /**
     * Group type used for targets whose TargetType is 6, so they get their own header instead of
     * joining the attachment group of type 6 (customers).
     */
    public static final int OA_CONSTANTS_TARGETS = 110101;//自定义类型

    //添加子对象的点击监听
    private View.OnClickListener onClickListener;

    /**
     * Overridden to keep the listener for child rows instead of attaching it to this layout. A row
     * gets whatever listener is stored at the moment it is bound.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    //构造函数
    private Context context;

    public AccessoryView(Context context) {
        this(context, null);//直接调用3个参数的正常构造函数
    }

    public AccessoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);//直接调用3个参数的正常构造函数
    }

    /**
     * context is stored before init() because init() needs it to get the inflater.
     */
    public AccessoryView(Context context, AttributeSet attrs, int defStyle) {   //供其他函数调用
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * 1,初始化UI
     * 2,初始化数据
     * 3,设置适配器
     */

    private void init() {
        /**1,初始化UI**/
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root adds the layout's children to this LinearLayout, and
        // ButterKnife.bind needs them in place to find the two lists.
        inflater.inflate(R.layout.view_accessory, this);
        ButterKnife.bind(this);

        /**2,初始化数据**/
        fileDatas = new ArrayList<>();
        // The lists must exist before the adapters below are built on them.
        crmDatas = new ArrayList<>();

        /**3,设置适配器**/
        //文件列表
        layoutFile.setAdapter(new NestFullListViewAdapter<Model>(R.layout.item_work_oa_accessory_file, fileDatas) {
            @Override
            public void onBind(int pos, Model model, NestFullViewHolder holder) {
                // File rows delegate to bindFileData. It tags the container with the Model under
                // accessory_list_file and shows whether a file of that name exists in the user
                // file path.
                bindFileData(pos, model, holder);
            }
        });

        //CRM列表
        layoutCrm.setAdapter(new NestFullListViewAdapter<Model>(R.layout.item_work_oa_accessory_list, crmDatas) {
            @Override
            public void onBind(int pos, Model model, NestFullViewHolder holder) {
                bindCrmData(pos, model, holder);
            }
        });
    }

    /**
     * 初始化文件UI
     *
     * @param model
     * @param holder
     */
    private void bindFileData(int position, Model model, NestFullViewHolder holder) {
        //绑定数据
        holder.setTag(R.id.item_work_oa_acce_container, R.id.accessory_list_file, model);
        //点击事件
        holder.setOnClickListener(R.id.item_work_oa_acce_container, onClickListener);
        //绑定图片
        holder.setImageBitmap(R.id.item_work_oa_acce_icon, FileFormatUtil.get().getCategoryFromPath(context, model.FileName));
        //绑定名称
        holder.setText(R.id.item_work_oa_acce_list_name, model.FileName);
        //绑定大小
        holder.setText(R.id.item_work_oa_acce_list_size, FileUtils.convertStorage(model.FileSize));
        //绑定是否下载
        holder.setText(R.id.item_work_oa_acce_download, FileUtils.isFileExist(UserConfig.getInstance().getUserPath().getUserFilePath() + model.FileName) ? "已下载" : "未下载");
    }

    /**
     * 显示CRM列表
     *
     * @param position
     * @param model
     * @param holder
     */
    private void bindCrmData(int position, Model model, NestFullViewHolder holder) {
        //图标
        ImageView acceIcon = holder.getView(R.id.item_work_oa_acce_icon);
        //名称
        TextView acceName = holder.getView(R.id.item_work_oa_acce_name);
        //子条目列表
        final NestFullListView accessoryList = holder.getView(R.id.item_work_oa_acce_list);
        //根据类型设置图标和标题
        switch (model.MediaType) {
            // The header icon and title depend on the group type, and the count in the title is
            // the number of nested entries. A type matching none of these cases leaves the icon
            // and title untouched.
            case 6:
                acceIcon.setImageResource(R.mipmap.work_accessory_partner);
                acceName.setText("关联客户（" + model.listData.size() + "）");
                break;
            case 7:
                acceIcon.setImageResource(R.mipmap.work_accessory_contacts);
                acceName.setText("关联客户联系人（" + model.listData.size() + "）");
                break;
            case 8:
                acceIcon.setImageResource(R.mipmap.mine_work);
                acceName.setText("关联项目（" + model.listData.size() + "）");
                break;
            // Types 17 and OA_CONSTANTS_TARGETS come only from targets, because update() groups
            // attachments only for types 6, 7 and 8.
            case 17:
                acceIcon.setImageResource(R.mipmap.work_accessory_task);
                acceName.setText("关联待办（" + model.listData.size() + "）");
                break;
            case OA_CONSTANTS_TARGETS:
                acceIcon.setImageResource(R.mipmap.work_accessory_task);
                acceName.setText("关联任务（" + model.listData.size() + "）");
                break;
        }
        //设置子条目列表
        if (model.listData.size() > 0) {
            accessoryList.setVisibility(View.VISIBLE);
            // A new adapter is built over the group's listData each time the header is bound.
            accessoryList.setAdapter(new NestFullListViewAdapter<Model>(R.layout.item_work_oa_accessory_list_item, model.listData) {
                @Override
                public void onBind(int pos, Model model, NestFullViewHolder holder) {
                    holder.setText(R.id.item_work_oa_acce_list_item, model.Content);
                    // Child rows are tagged under accessory_list_item and file rows under
                    // accessory_list_file, so the shared listener can tell which kind of row was
                    // clicked.
                    holder.setTag(R.id.item_work_oa_acce_list_item, R.id.accessory_list_item, model);
                    holder.setOnClickListener(R.id.item_work_oa_acce_list_item, onClickListener);
                }
            });
        } else {
            accessoryList.setVisibility(View.GONE);
        }
    }

    /**
     * 更新附件列表和关联目标列表
     *
     * @param listFiles   文件列表
     * @param targetsBean 关联目标列表
     */
    public void update(List<OAAttachmentBean> listFiles, List<OATargetsBean> targetsBean) {
        //清空数据
        fileDatas.clear();
        // Both lists are cleared first, so each call replaces the shown data instead of appending
        // to it.
        crmDatas.clear();

        //将两个列表转换成对应的对象
        //文件对象放到文件列表里面，其余的转换到CRM列表里面
        if (listFiles != null) {
            for (OAAttachmentBean listFile : listFiles) {
                // Type 4 goes to the file list and types 6, 7 and 8 are grouped. Any other
                // attachment type is dropped.
                switch (listFile.MediaType) {
                    case 4://文件放到文件列表
                        fileDatas.add(new Model(listFile));
                        break;
                    case 6://客户放入CRM列表
                    case 7:
                    case 8:
                        //查找有没有该类型的CRM_Item,有则加1个子条目，无则创建1个子条目
                        Model client = getModelByType(crmDatas, listFile.MediaType);
                        if (client == null) {
                            // The header is a copy of the first bean, but bindCrmData reads only
                            // its MediaType and listData.
                            client = new Model(listFile);//创建1个子条目
                            client.listData.add(new Model(listFile));
                            crmDatas.add(client);
                        } else {
                            client.listData.add(new Model(listFile));//添加1条
                        }
                        break;
                }
            }
        }
        //添加关联目标
        if (targetsBean != null) {
            for (OATargetsBean targetBean : targetsBean) {
                // Only TargetType 6 is remapped. A target of type 7, for example, goes into the
                // same group as type 7 attachments.
                int mediaType = targetBean.TargetType == 6 ? OA_CONSTANTS_TARGETS : targetBean.TargetType;
                //查找有没有该类型的CRM_Item,有则加1个子条目，无则创建1个子条目
                Model target = getModelByType(crmDatas, mediaType);
                if (target == null) {
                    // This header needs only the type, so the int constructor is enough.
                    target = new Model(mediaType);//创建1个子条目
                    target.listData.add(new Model(targetBean));
                    crmDatas.add(target);
                } else {//添加1条
                    target.listData.add(new Model(targetBean));
                }
            }
        }
        // Each list is refreshed and shown only when it has rows, otherwise it is hidden.
        if (fileDatas.size() > 0) {
            layoutFile.updateUI();
            layoutFile.setVisibility(View.VISIBLE);
        } else {
            layoutFile.setVisibility(View.GONE);
        }
        if (crmDatas.size() > 0) {
            layoutCrm.updateUI();
            layoutCrm.setVisibility(View.VISIBLE);
        } else {
            layoutCrm.setVisibility(View.GONE);
        }
    }


    /**
     * 遍历，查看有没有该条目
     *
     * @param dList
     * @param MediaType
     * @return
     */
    private Model getModelByType(List<Model> dList, int MediaType) {
        // Linear scan that returns the first group with this type, or null. update() never creates
        // a second group for a type already present.
        Model result = null;
        for (Model model : dList) {
            if (model.MediaType == MediaType) {
                result = model;
                break;
            }
        }
        return result;
    }


    /**
     * One class covers three roles: file row, group header (MediaType plus listData) and nested
     * entry.
     */
    public static class Model {
        String Content;
        long FileSize;
        String CardCode;
        long PrjCode;
        long CntctCode;
        String FileName;
        public int MediaType;
        String Downlink;

        int TargetType;
        int TargetEntry;
        String TargetName;
        int TargetTemplateID;
        String TargetContent;
        /**
         * Never null; it holds entries only when the Model is used as a group header.
         */
        List<Model> listData = new ArrayList<>();

        public Model(int mediaeType) {
            this.MediaType = mediaeType;
        }

        public Model(OAAttachmentBean bean) {
            MediaType = bean.MediaType;
            FileName = bean.FileName;
            Content = bean.Content;
            Downlink = bean.DownLoadLink;
            CardCode = bean.CardCode;
            CntctCode = bean.CntctCode;
            PrjCode = bean.PrjCode;
            FileSize = bean.FileSize;
        }

        public Model(OATargetsBean bean) {
            // Uses the same 6 to OA_CONSTANTS_TARGETS mapping as update(), so each entry's type
            // matches its header's type. Content is copied from TargetContent because child rows
            // display Content.
            MediaType = bean.TargetType == 6 ? OA_CONSTANTS_TARGETS : bean.TargetType;
            TargetType = bean.TargetType;
            TargetEntry = bean.TargetEntry;
            TargetName = bean.TargetName;
            TargetTemplateID = bean.TargetTemplateID;
            TargetContent = bean.TargetContent;
            Content = bean.TargetContent;
        }
    }

    /**
     * Uses the stored TargetType, so a target of type 6 comes back as 6 and not as
     * OA_CONSTANTS_TARGETS.
     */
    public static OATargetsBean transform(Model model) {
        return new OATargetsBean(model.TargetType, model.TargetContent, model.TargetTemplateID, model.TargetName, model.TargetEntry);
    }

    /**
     * Passes MediaType through as stored, so a Model built from a target would carry its mapped
     * type.
     */
    public static OAAttachmentBean transform2(Model model) {
        return new OAAttachmentBean(model.MediaType, model.Content, model.Downlink, model.FileName, model.CardCode, model.CntctCode, model.PrjCode, model.FileSize);
    }

}
