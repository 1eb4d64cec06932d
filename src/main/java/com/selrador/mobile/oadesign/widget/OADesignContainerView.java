/*
 * Builds a vertical stack of child widgets, one per control entity, with margin views between
 * them. It rebuilds or re-collects those children when an EventBus event arrives on the main
 * thread. The view registers with the default EventBus during construction and unregisters when it
 * is detached from the window. Children that expose their own non-empty item list are gathered in
 * itemViewList.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selrador.mobile.oadesign.module.definition.MobileControlStylesBean;
import com.selrador.mobile.oadesign.module.event.OADesignContainerViewNotifyEvent;
import com.selrador.mobile.oadesign.module.holder.BaseEntityHold;
import com.selrador.mobile.oadesign.module.viewentity.BaseControlEntity;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OADesignContainerView extends OADesignBaseView {

    /**
     * Source entities for createItemViews; a null list builds nothing.
     */
    private List<BaseControlEntity> mControlEntityList;
    /**
     * Public so that callers can set it after construction. The constructors run createItemViews
     * while it is still null, so the styled creation path is only used on later rebuilds.
     */
    public List<MobileControlStylesBean> ControlStyles;
    public String masterTableName;
    public BaseEntityHold baseEntityHold;



    public OADesignContainerView(Context context, List<BaseControlEntity> controlEntityList, BaseEntityHold baseEntityHold) {
        super(context, baseEntityHold);
        mControlEntityList = controlEntityList;
        this.baseEntityHold = baseEntityHold;
        // init registers with EventBus and builds the children at once, so the entity list and
        // hold must be assigned before it runs.
        init();
    }

    public OADesignContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        EventBus.getDefault().register(this);
        itemViewList = new ArrayList<>();
        setOrientation(VERTICAL);
        createItemViews();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void setControlEntityList(List<BaseControlEntity> controlEntityList,  BaseEntityHold baseEntityHold) {
        this.baseEntityHold = baseEntityHold;
        mControlEntityList = controlEntityList;

        // New children are appended to whatever the view already holds; nothing is removed here.
        createItemViews();

    }


    private void createItemViews() {
        if (mControlEntityList != null) {
            // Each created item is followed by a margin view, and one more margin is inserted at
            // index 0 at the end. For two entities the children become margin, item, margin, item,
            // margin.
            for (int i = 0; i < mControlEntityList.size(); i++) {
                BaseControlEntity conrolEntity = mControlEntityList.get(i);
                OADesignBaseView itemView;
                if (ControlStyles != null && ControlStyles.size() > 0) {
                    itemView = OADesignViewUtils.createViewByBandTypeAndControlStyle(context, conrolEntity, baseEntityHold, ControlStyles, masterTableName);
                } else {
                    itemView = OADesignViewUtils.createViewByBandType(context, conrolEntity, baseEntityHold);
                }

                // An entity for which no view is created adds neither a child nor a margin.
                if (itemView != null) {
                    addView(itemView);
                    if (itemView != null && itemView.getItemViewList() != null &&
                            itemView.getItemViewList().size() > 0) {//添加到最外层父容器待处理的列表
                        itemViewList.add(itemView);
                    }

                    addView(OADesignViewUtils.createHoriMarginView(context));
                }
            }
            if (getChildCount() > 0) {
                addView(OADesignViewUtils.createHoriMarginView(context), 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultNotifyItemList(OADesignContainerViewNotifyEvent event) {
        if (event != null && event.notify) {
            // A tag matching this fragment's tag means re-collecting itemViewList from the current
            // children rather than rebuilding them.
            if (baseEntityHold != null && baseEntityHold.frgTag.equals(event.eventTag)) {

                if (getChildCount() > 0) {
                    itemViewList.clear();
                    // Stopping one short skips the last child, which after createItemViews is the
                    // trailing margin view.
                    for (int i = 0; i < getChildCount() - 1; i++) {
                        View childView = getChildAt(i);

                        if (childView != null && childView instanceof OADesignBaseView) {
                            itemViewList.add((OADesignBaseView) childView);
                        }

                    }
                }
            } else if (event.eventTag.contains("tank_") && ControlStyles != null && ControlStyles.size() > 0) {
                // Reached only when the fragment tag does not match and styles are present. The
                // tag is split on the separator, and only a four-part tag triggers a rebuild; all
                // children are removed first because createItemViews only appends.
                String sourceStr = event.eventTag;
                String[] sourceStrArray = sourceStr.split("_&&;;&&_");
                if (sourceStrArray.length == 4) {
                    String formIndex = sourceStrArray[1];
                    String controlStyle = sourceStrArray[2];
                    String masterTableName = sourceStrArray[3];
                    itemViewList.clear();
                    removeAllViews();
                    createItemViews();
                }
            }

        }
    }


}
