/*
 * Lays out a table page band as a vertical column that fills its parent, adding child views in
 * item order according to each item's BandType. List bands (0) reach ListBandView through the
 * shared bundle, query bands (6) and other-field bands (9) get their own views, and group bands
 * (5) and any unlisted type add nothing. A null band leaves the column empty.
 */
package com.selrador.mobile.widget.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.GroupBand;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.OtherFieldBand;
import com.selrador.mobile.oadesign.bean.QueryBand;
import com.selrador.mobile.oadesign.bean.TablePageBand;

public class TablePageBandView extends LinearLayout {

    public TablePageBandView(Context context, TablePageBand mBand, Bundle mBundle) {
        super(context);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        this.setOrientation(LinearLayout.VERTICAL);

        View view = null;
        if (mBand != null) {
            // Null items are skipped, and the remaining items keep their relative order in the
            // column.
            for (int i = 0;i < mBand.getItems().size();i ++) {
                Container container = mBand.getItems().get(i);
                if (container != null) {
                    switch (container.BandType) {
                        case 0:
                            // The cast relies on BandType matching the item's class; a mismatch
                            // throws ClassCastException.
                            ListBand dynUI1 = (ListBand) container;
                            // The same bundle is reused for every list band, so each one
                            // overwrites "dynamicUI" before its ListBandView is built; the bundle
                            // must be non-null when type 0 or 9 items exist.
                            mBundle.putSerializable("dynamicUI", dynUI1);
                            ListBandView mListBandView = new ListBandView(context,mBundle);
                            this.addView(mListBandView);
                            break;
                        case 5:
                            // Cast only; no view is added for group bands.
                            GroupBand dynUI2 = (GroupBand) container;
                            break;
                        case 6:
                            QueryBand dynUI3 = (QueryBand) container;
                            QueryBandView mQueryBandView = new QueryBandView(context, dynUI3);
                            view = mQueryBandView;
                            this.addView(view);
                            break;

                        case 9:
                            OtherFieldBand dynUI4 = (OtherFieldBand) container;
                            // Bundle.getInt returns 0 when no ModuleCode entry is present.
                            int ModuleCode = mBundle.getInt("ModuleCode");
                            OtherFieldBandView mOtherFieldBandView = new OtherFieldBandView(context, dynUI4, ModuleCode);
                            view = mOtherFieldBandView;
                            this.addView(view);
                            break;
                    }
                }
            }
        }
    }

}
