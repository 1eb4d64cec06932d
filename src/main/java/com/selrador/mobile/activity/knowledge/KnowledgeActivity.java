package com.selrador.mobile.activity.knowledge;

import android.app.Activity;
import android.os.Bundle;

import com.selrador.mobile.utiltools.programutils.StartUtils;

/**
 * 知识库 module of the workbench (WorkModule -30): opens the program's knowledge base page
 * (FragmentUtil 514, the same page the program's workbench opens) and closes itself.
 */
public class KnowledgeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartUtils.Go(this, 514);
        finish();
    }
}
