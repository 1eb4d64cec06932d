/*
 * Shows an account expiry or authorization notice whose layout depends on the integer status and
 * message in the launching Intent. A negative status hides the first background image and the
 * continue button. A status of -2 also sets that image's drawable and changes the heading text. A
 * zero or positive status hides the second background image instead. The close button and the
 * continue button both finish the activity.
 */
package com.selrador.mobile.frame.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;

public class CompanyAccountExpriedActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_company_account_expried);

        Intent intent = getIntent();
        // The status defaults to 0 when the extra is absent, which selects the non-negative
        // branch.
        int status = intent.getIntExtra("ComapnyExpriedCheckT", 0);
        String showString = intent.getStringExtra("ShowName");
        ImageView bgimage = (ImageView) findViewById(R.id.companyExpiredBgImage);
        ImageView imBgImage2 = (ImageView) findViewById(R.id.companyExpiredBgImage2);
        Button btn = (Button) findViewById(R.id.CompanyExpiredGoonBtn);

        // Example: status -1 makes bgimage and btn invisible and leaves imBgImage2 visible. Status
        // 3 makes only imBgImage2 invisible.
        if(status<0)
        {
            bgimage.setVisibility(View.INVISIBLE);
            btn.setVisibility(View.INVISIBLE);

            if(status==-2)
            {
                bgimage.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.companyshouquanbg));
                TextView textView = (TextView) findViewById(R.id.daoqitixing);
                textView.setText("授权提醒");
            }

        }
        else
        {
            imBgImage2.setVisibility(View.INVISIBLE);
        }

        // 要给顶部X按钮添加一个监听器，点击销毁当前activity
        ImageButton btnx = (ImageButton) findViewById(R.id.companyExpiredCloseBtn);

        // onTouch fires on the first touch event of any kind, so contact alone finishes the
        // activity. Returning false leaves the event unconsumed.
        btnx.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                finish();
                return false;
            }
        });

        btn.setOnClickListener( new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                        finish();
                }
            } );

        TextView tv = (TextView) findViewById(R.id.companyExpiredContentText);
        // The message body is the "ShowName" extra, shown as given.
        tv.setText(showString);
    }

    private boolean isCosumenBackKey()
    {
        return true;
    }


    /**
     * Returns false for every key, reporting each key-up as unhandled.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return false;
    }

}
