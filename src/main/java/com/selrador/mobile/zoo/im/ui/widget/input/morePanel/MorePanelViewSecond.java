/*
 * Builds one grid page of up to six module items laid out in two rows of three. Each item shows
 * the module's icon and name, and tapping it sends that module through a work-group chat view.
 * setTypeList builds the layout. setChatView can be called before or after it, because the click
 * handlers read the chat view only when they run.
 */
package com.selrador.mobile.zoo.im.ui.widget.input.morePanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.helper.WorkGroupChatView;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.util.List;

public class MorePanelViewSecond extends LinearLayout {


    /**
     * Stays null unless the given ChatView is a WorkGroupChatView; while null, item taps do
     * nothing.
     */
    private WorkGroupChatView chatView;

    public MorePanelViewSecond(Context context) {
        super(context);
    }

    public void setChatView(ChatView chatView) {
        if (chatView instanceof WorkGroupChatView){
            this.chatView = (WorkGroupChatView) chatView;
        }
    }

    public void setTypeList(final List<WorkHomeUIBean.WorkModuleBean> workModuleBeen) {
        // A null or empty list adds no views, which leaves the page blank.
        if (workModuleBeen==null||workModuleBeen.isEmpty())return;

        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout hLinear = null;
        // Always six cells, so a short last page keeps the same cell size. With 1 item, cell 0 is
        // filled and cells 1 to 5 are inflated but left without data or a click listener.
        for (int i = 0; i < 6; i++) {
            // A new row starts at cells 0 and 3; height 0 with weight 1 splits the root's height
            // equally between the two rows.
            if (i == 0 || i == 3) {// i在0 和  3 的时候创建水平的布局
                hLinear = new LinearLayout(getContext());
                hLinear.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams hParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0,1);
                rootLayout.addView(hLinear, hParams);
            }
            //具体的item项目
            View child = View.inflate(getContext(), R.layout.view_more_panel_second, null);//填充布局
            // Width 0 with weight 1 gives the three cells in a row equal widths.
            LayoutParams vParams = new LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1);
            hLinear.addView(child, vParams);
            if (i < workModuleBeen.size()) {
                // The final copy of i lets the click handler pick the same module later. The list
                // may be a subList view of MorePanelView's item list, so it is read at tap time.
                final int j = i;
                LinearLayout morePanelView_second_rootView = (LinearLayout) child.findViewById(R.id.view_more_panel_second_rootView);
                ImageView icon = (ImageView) child.findViewById(R.id.view_more_panel_second_icon);
                TextView name = (TextView) child.findViewById(R.id.view_more_panel_second_name);
                // Loads the module's ImageFullUrl into the icon, using the task image as the
                // default.
                GlideUtils.getInstance().loadIcon(getContext(),workModuleBeen.get(i).ImageFullUrl, R.mipmap.work_group_task, icon);
                name.setText(workModuleBeen.get(i).TypeName);
                morePanelView_second_rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(chatView!=null){
                            chatView.sendOA(workModuleBeen.get(j));
                        }
                    }
                });
            }

        }
        // The grid fills the page; each call to setTypeList adds another grid to this view.
        LayoutParams vParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        addView(rootLayout,vParams );
    }
}
