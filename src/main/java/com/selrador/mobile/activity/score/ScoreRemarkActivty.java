/*
 * Edits a score remark of at most 200 characters, prefilled from the "scoreRemark" extra, and
 * returns it with result code 200 when the OK button is tapped. Empty text is rejected with a
 * toast, and longer input is cut back by the text watcher.
 */
package com.selrador.mobile.activity.score;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;

 /**
 * 备注页面
 */
public class ScoreRemarkActivty extends BaseActivity {
    /**
     * Remark passed in by the caller; it fills the field only when non-empty.
     */
    private String scoreRemark;
    private EditText mRemark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_remark);
        scoreRemark = getIntent().getStringExtra("scoreRemark");
        initViews();
    }

    private void initViews(){
        findViewById(R.id.imgBtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_title)).setText("备注");
        Button mOk = (Button) findViewById(R.id.btn_right);
        mOk.setVisibility(View.VISIBLE);
        mOk.setText("确定");
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mRemark is assigned later in initViews, but it is read only when the button is
                // clicked, which is after setup.
                String remark = mRemark.getText().toString();
                // Only zero-length text is rejected, so a remark of only spaces is accepted.
                if(TextUtils.isEmpty(remark)){
                    Toast.makeText(ScoreRemarkActivty.this,"备注不能为空",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("scoreRemark", remark);
                    // Result code 200 carries the remark; the back button finishes without setting
                    // a result.
                    setResult(200,intent);
                    finish();
                }
            }
        });
        mRemark= (EditText) findViewById(R.id.score_remark_et);
        if (!TextUtils.isEmpty(scoreRemark)){
            mRemark.setText(scoreRemark);
        }
        mRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting 250 characters sets the first 200. That call fires this watcher again
                // with length 200, so it stops there, and the cursor moves to the end.
                if(s.toString().length()>200){
                    mRemark.setText(s.subSequence(0,200));
                    mRemark.setSelection(200);
                    Toast.makeText(ScoreRemarkActivty.this,"备注长度不能大于200",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
