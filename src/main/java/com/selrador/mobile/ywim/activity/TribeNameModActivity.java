/*
 * Edits a group name: the screen title and the starting text come from intent extras, a delete
 * icon clears the field, and the confirm button checks the text before returning it. Empty text
 * and text the pattern rejects each show a toast and keep the screen open; accepted text goes back
 * under "return_value" with result code 1.
 */
package com.selrador.mobile.ywim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TribeNameModActivity extends FragmentActivity {

    /**
     * Extra key for the starting text placed in the edit field.
     */
    public static final String CONTENT = "originalValue";
    public static final String TITLE = "title";

    private ImageButton backButton;
    private TextView title;
    private String contentText;
    private String titleText;

    private Button rightButton;
    private SpdEditText mSpdEditText;
    private ImageView deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dialog);
        initIntentData();
        intView();
    }

    private void initIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras both fields stay null, and the title and edit field keep their layout
        // defaults.
        if (bundle == null) {
            return;
        }
        titleText = bundle.getString(TITLE);
        contentText = bundle.getString(CONTENT);
    }

    private void intView() {
        initBackButton();
        initTitle();
        initRightButton();
        initSpdEditText();
        initDeleteButton();
    }

    private void initBackButton() {
        backButton = (ImageButton) findViewById(R.id.imgBtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTitle() {
        title = (TextView) findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
    }

    private void initRightButton() {
        rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setText("确定");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = mSpdEditText.getText().toString();
                // matches() needs the whole string to fit one alternative; e.g. "Team1" passes
                // through the first alternative, while "Team 1" fits no alternative because of the
                // space and is rejected.
                Pattern pattern = Pattern.compile("^([a-z]|[A-Z]|[0-9]|[⺀-鿿]){0,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$");
                Matcher matcher = pattern.matcher(str);
                // Checked before the pattern because the first alternative allows zero characters,
                // so an empty name would otherwise be accepted.
                if (TextUtils.isEmpty(str)) {
                    String message = "群名称不能不为空";
                    Toast.makeText(TribeNameModActivity.this, message, Toast.LENGTH_SHORT).show();
                } else if (!matcher.matches()) {
                    String message = "群名称不合法，请重试！";
                    Toast.makeText(TribeNameModActivity.this,message,Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("return_value", str);
                    // The result code is the literal 1, not RESULT_OK, so the caller must compare
                    // against 1.
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }

    private void initSpdEditText() {
        mSpdEditText = (SpdEditText) findViewById(R.id.et_init_value);
        if (!TextUtils.isEmpty(contentText)) {
            mSpdEditText.setText(contentText);
        }
    }

    private void initDeleteButton() {
        deleteButton = (ImageView) findViewById(R.id.id_dialog_delete_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the field; confirming right after this hits the empty-name toast.
                mSpdEditText.setText("");
            }
        });
    }
}
