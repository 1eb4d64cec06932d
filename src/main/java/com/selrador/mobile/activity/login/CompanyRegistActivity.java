/*
 * Lets the user register a new company or edit an existing one, then saves it to a registration
 * service over HTTP. A company code in the launching intent or in saved state switches the screen
 * to update mode. In that mode onCreate starts a background thread that fetches the company with a
 * GET and posts a result code to handler, whose case 4 fills the text views through fillContene.
 * Each field is edited in a separate dialog activity started by allEdit, and onActivityResult
 * writes the returned text into both the matching text view and the shared AddCompany model.
 * replace validates the text views, then posts the model, and handler turns the reply into a
 * toast, finishing the screen on success.
 */
package com.selrador.mobile.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.activity.selectthings.IndustryListActivity;
import com.selrador.mobile.bean.others.AddCompany;
import com.selrador.mobile.bean.others.CommandResult;
import com.selrador.mobile.bean.others.CompanyResult;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utils.UtilTool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompanyRegistActivity extends BaseActivity {
    /**
     * Points at this activity and is used wherever a Context is needed, including inside the
     * anonymous thread and handler.
     */
    private CompanyRegistActivity context;
    /**
     * Reply to the last save, kept so the -100 and default handler branches can show its error
     * message.
     */
    private CommandResult commandResult;
    private TextView company_code_tv;
    private TextView company_name_tv;
    private TextView industry_tv;
    private TextView email_tv;
    private TextView phone_tv;
    private TextView telphone_tv;
    private TextView contact_tv;
    private TextView website_tv;
    private TextView address_tv;
    private TextView remark_tv;
    private TextView server_tv;
    private TextView port_tv;
    private LinearLayout privte_rl;
    private LinearLayout radio_rl;
    private LinearLayout company_code_rl;
    private RadioButton private_bt;
    private RadioButton public_bt;
    /**
     * Model that is serialized and posted on save. It is replaced by the fetched company in update
     * mode and kept in step with the views by onActivityResult and serverChose.
     */
    private AddCompany company;
    /**
     * True when a company code was supplied. It picks the update endpoint over the add endpoint
     * and stops the code from being handed back to the caller after a save; fillContene resets it
     * to false when the fetch finds no company.
     */
    private boolean isUpdate;
    /**
     * Code passed in by the caller; null means create mode.
     */
    private String company_code;
    /**
     * Id of the row whose edit dialog was opened last; onActivityResult uses it to decide which
     * view and model field the returned text belongs to.
     */
    private int tv_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.company_regist);
        // Prefers the saved code on re-creation so a restored screen stays in the same mode. Only
        // the code is saved, so the model is rebuilt by init and, in update mode, fetched again.
        if (savedInstanceState == null)
            company_code = getIntent().getStringExtra("company_code");
        else company_code = savedInstanceState.getString("company_code");
        // Must run before the fetch starts, so the views and the default model exist when
        // handler's fill step reaches them.
        init();
        if (company_code != null) {
            isUpdate = true;
            final Message msg = new Message();
            msg.what = 2;
            // The GET in startProgress case 2 runs synchronously, so it is kept off the UI thread.
            // Its outcome returns through handler, which was built on the UI thread.
            new Thread() {
                public void run() {
                    startProgress(msg);
                }
            }.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("company_code", company_code);
        super.onSaveInstanceState(outState);
    }

    /**
     * Click handler for the two cloud radio buttons. Private sets PrivateCloud to 1 and shows the
     * server and port rows; public sets 0 and hides them. Each choice also swaps radio_rl's
     * background drawable.
     */
    public void serverChose(View view) {
        switch (view.getId()) {
            case R.id.private_bt:
                company.setPrivateCloud(1);
                radio_rl.setBackgroundResource(R.drawable.preference_item);
                privte_rl.setVisibility(View.VISIBLE);
                break;
            case R.id.public_bt:
                company.setPrivateCloud(0);
                radio_rl.setBackgroundResource(R.drawable.preference_last_item);
                privte_rl.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Dispatches on msg.what. Case 1 posts the model to the add or update endpoint from the
     * calling thread, giving HttpClient the handler and what 0 for the reply. Case 2 fetches the
     * company and reports through handler with 3 when there is no code, 4 when the company was
     * loaded, or 2 when there is no result.
     */
    private void startProgress(final Message msg) {
        switch (msg.what) {
            case 1:
                Gson gson = new Gson();
                String postParams = gson.toJson(company);
                String url = isUpdate ? "http://register.example:36010/api/Register/UpdateCompany"
                        : "http://register.example:36010/api/Register/AddCompany";
                HttpClient.httpPost(handler, 0, url, gson.toJson(postParams), CommandResult.class, true,
                        true);
                break;
            case 2:
                if (company_code == null) {
                    msg.what = 3;
                    handler.sendMessage(msg);
                    return;
                }
                String requestUrl = getCompanyUrl(company_code);
                CompanyResult companyResult = (CompanyResult) HttpClient.httpGet(
                        requestUrl, CompanyResult.class, true);
                // The model is swapped in on this background thread before the message is sent, so
                // fillContene reads the new company when case 4 runs on the UI thread. If
                // getCompany yields null, fillContene falls back to create mode.
                if (companyResult != null) {
                    company = companyResult.getCompany();
                    msg.what = 4;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the loaded company into the views. Because each value is concatenated with an empty
     * string, a null getter result shows as the text null. The private rows stay as laid out
     * unless PrivateCloud is 0, and the code row is made unclickable so the code being updated
     * cannot be changed.
     */
    private void fillContene() {
        if (company != null) {
            company_code_tv.setText(company.getCode() + "");
            company_name_tv.setText(company.getName() + "");
            industry_tv.setText(
                    company.getIndustry() + "");
            email_tv.setText(company.getEMail() + "");
            phone_tv.setText(company.getTel() + "");
            telphone_tv.setText(company.getMobilePhone() + "");
            contact_tv.setText(company.getCntctName() + "");
            website_tv.setText(company.getWebSite() + "");
            address_tv.setText(company.getAddresss() + "");
            remark_tv.setText(company.getRemark() + "");
            server_tv.setText(company.getServerName() + "");
            port_tv.setText(company.getPort() + "");
            if (company.getPrivateCloud() == 0) {
                privte_rl.setVisibility(View.GONE);
                public_bt.setChecked(true);
                radio_rl.setBackgroundResource(R.drawable.preference_last_item);
            }
            company_code_rl.setClickable(false);

        } else {
            company = new AddCompany();
            company.setPrivateCloud(1);
            UtilTool.toastShow(context, "无该公司信息，请注册！");
            isUpdate = false;
            company.setCode(company_code);
            company_code_tv.setText(company_code + "");
        }
    }

    /**
     * Passes the code through UtilTool.encryptBase64 before appending it as the last path segment.
     * If that call throws, the stack trace is printed and the raw code is appended instead.
     */
    private String getCompanyUrl(String code) {
        try {
            code = UtilTool.encryptBase64(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "http://register.example:36010/api/Register/CompanyInfo/" + code;
    }

    /**
     * Builds a fresh model defaulting to private cloud (1) and looks up every view; serverChose
     * and fillContene may later change that default.
     */
    private void init() {
        company = new AddCompany();
        company.setPrivateCloud(1);
        company_code_tv = (TextView) findViewById(R.id.company_code_tv);
        company_name_tv = (TextView) findViewById(R.id.company_name_tv);
        industry_tv = (TextView) findViewById(R.id.industry_tv);
        email_tv = (TextView) findViewById(R.id.email_tv);
        phone_tv = (TextView) findViewById(R.id.phone_tv);
        telphone_tv = (TextView) findViewById(R.id.telphone_tv);
        contact_tv = (TextView) findViewById(R.id.contact_tv);
        website_tv = (TextView) findViewById(R.id.website_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        remark_tv = (TextView) findViewById(R.id.remark_tv);
        server_tv = (TextView) findViewById(R.id.server_tv);
        port_tv = (TextView) findViewById(R.id.port_tv);
        privte_rl = (LinearLayout) findViewById(R.id.privte_rl);
        radio_rl = (LinearLayout) findViewById(R.id.radio_rl);
        private_bt = (RadioButton) findViewById(R.id.private_bt);
        public_bt = (RadioButton) findViewById(R.id.public_bt);
        company_code_rl = (LinearLayout) findViewById(R.id.company_code_rl);
    }

    /**
     * Save button handler. The checks run in order and only the first failure is toasted: required
     * fields, then email and mobile formats, then a code of at least 6 characters. The checks read
     * the text views, but what gets posted is the model, which onActivityResult fills from the
     * same dialog results.
     */
    public void replace(View view) {
        if (TextUtils.isEmpty(company_code_tv.getText().toString())) {
            UtilTool.toastShow(context, "公司代码不能为空！");
        } else if (TextUtils.isEmpty(company_name_tv.getText().toString())) {
            UtilTool.toastShow(context, "公司名称不能为空！");
        } else if (TextUtils.isEmpty(industry_tv.getText().toString())) {
            UtilTool.toastShow(context, "行业不能为空！");
        } else if (TextUtils.isEmpty(email_tv.getText().toString())) {
            UtilTool.toastShow(context, "邮件地址不能为空！");
        } else if (TextUtils.isEmpty(telphone_tv.getText().toString())) {
            UtilTool.toastShow(context, "手机号码不能为空！");
        } else if (TextUtils.isEmpty(contact_tv.getText().toString())) {
            UtilTool.toastShow(context, "联系人不能为空！");
        } else if (!emailFormat(email_tv.getText().toString())) {
            UtilTool.toastShow(context, "请输入正确的邮箱地址！");
        } else if (!isMobile(telphone_tv.getText().toString())) {
            UtilTool.toastShow(context, "请输入正确的手机号码！");
        } else if (company_code_tv.getText().toString().length() < 6) {
            UtilTool.toastShow(context, "公司代码长度至少为6位！");
        } else {
            // Server and port are required only when the private button is checked; the public
            // branch posts straight away.
            if (private_bt.isChecked()) {
                if (TextUtils.isEmpty(server_tv.getText().toString())) {
                    UtilTool.toastShow(context, "服务器地址不能为空！");
                } else if (TextUtils.isEmpty(port_tv.getText().toString())) {
                    UtilTool.toastShow(context, "端口不能为空！");
                } else {
                    if (!TextUtils.isDigitsOnly(port_tv.getText().toString())) {
                        UtilTool.toastShow(context, "端口只能为数字");
                    } else if (port_tv.getText().length() > 5 || Integer.valueOf(port_tv.getText().toString()) >= 65536) {
                        UtilTool.toastShow(context, "端口不能大于65536");
                    } else {
                        Message msg = new Message();
                        msg.what = 1;
                        startProgress(msg);
                    }
                }
            } else {
                Message msg = new Message();
                msg.what = 1;
                startProgress(msg);
            }
        }
    }

    /**
     * Accepts exactly 11 characters: a 1, then one character from the class 3,4,5,8, then nine
     * digits. For example, 13812345678 matches and 16812345678 does not.
     */
    public boolean isMobile(String mobiles) {
        Pattern p = Pattern.compile("^[1][3,4,5,8][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public boolean emailFormat(String email) {
        boolean tag = true;
        final String pattern1 = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        final Pattern pattern = Pattern.compile(pattern1);
        final Matcher mat = pattern.matcher(email);
        if (!mat.find()) {
            tag = false;
        }
        return tag;
    }

    /**
     * Click handler shared by the editable rows. It records the row in tv_id, then opens
     * CommonInputDialogActivity with request code 1, passing the row's title and current text. The
     * type extra is 1002 unless the row is the mobile, telephone or port row, which overwrite it
     * with 1001.
     */
    public void allEdit(View view) {
        Intent intent = new Intent(context, CommonInputDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1002);
        String msg = "";
        String title = null;
        switch (view.getId()) {
            case R.id.company_code_rl:
                tv_id = R.id.company_code_rl;
                msg = company_code_tv.getText().toString();
                title = "公司代码";
                break;
            case R.id.company_name_rl:
                tv_id = R.id.company_name_rl;
                msg = company_name_tv.getText().toString();
                title = "公司名称";
                break;
            case R.id.email_rl:
                tv_id = R.id.email_rl;
                msg = email_tv.getText().toString();
                title = "电子邮件";
                break;
            case R.id.telphone_rl:
                tv_id = R.id.telphone_rl;
                msg = telphone_tv.getText().toString();
                title = "手机";
                bundle.putInt("type", 1001);
                break;
            case R.id.contact_rl:
                tv_id = R.id.contact_rl;
                msg = contact_tv.getText().toString();
                title = "联系人";
                break;
            case R.id.phone_rl:
                tv_id = R.id.phone_rl;
                msg = phone_tv.getText().toString();
                title = "电话";
                bundle.putInt("type", 1001);
                break;
            case R.id.website_rl:
                tv_id = R.id.website_rl;
                msg = website_tv.getText().toString();
                title = "网站";
                break;
            case R.id.address_rl:
                tv_id = R.id.address_rl;
                msg = address_tv.getText().toString();
                title = "地址";
                break;
            case R.id.remark_rl:
                tv_id = R.id.remark_rl;
                msg = remark_tv.getText().toString();
                title = "备注";
                break;
            case R.id.server_rl:
                tv_id = R.id.server_rl;
                msg = server_tv.getText().toString();
                title = "服务器";
                break;
            case R.id.port_rl:
                tv_id = R.id.port_rl;
                msg = port_tv.getText().toString();
                title = "端口";
                bundle.putInt("type", 1001);
                break;

            // An unlisted row still opens the dialog, with a null title, an empty original value
            // and tv_id left unchanged.
            default:
                break;

        }
        bundle.putString("title", title);
        bundle.putString("originalValue", msg);
        bundle.putBoolean("ischeckAll", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * Both child activities use request code 1, so the result code tells them apart. A result code
     * of 4 carries an industry in the result extra; any other code is treated as a dialog reply
     * and routed by tv_id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String return_value;
        switch (resultCode) {
            case 4:
                String result = data.getStringExtra("result");
                industry_tv.setText(result);
                company.setIndustry(result);
                break;
            default:
                // A null Intent, as when the child closes without setting data, changes nothing.
                if (data == null) return;
                return_value = data.getStringExtra("return_value");
                // The trimmed value goes to both the view and the model.
                return_value = return_value.trim();
                TextView tempText = null;
                switch (tv_id) {
                    case R.id.company_code_rl:
                        tempText = company_code_tv;
                        company.setCode(return_value);
                        break;
                    case R.id.company_name_rl:
                        tempText = company_name_tv;
                        company.setName(return_value);
                        break;
                    case R.id.email_rl:
                        tempText = email_tv;
                        company.setEMail(return_value);
                        break;
                    case R.id.telphone_rl:
                        tempText = telphone_tv;
                        company.setMobilePhone(return_value);
                        break;
                    case R.id.contact_rl:
                        tempText = contact_tv;
                        company.setCntctName(return_value);
                        break;
                    case R.id.phone_rl:
                        tempText = phone_tv;
                        company.setTel(return_value);
                        break;
                    case R.id.website_rl:
                        tempText = website_tv;
                        company.setWebSite(return_value);
                        break;
                    case R.id.address_rl:
                        tempText = address_tv;
                        company.setAddresss(return_value);
                        break;
                    case R.id.remark_rl:
                        tempText = remark_tv;
                        company.setRemark(return_value);
                        break;
                    case R.id.server_rl:
                        tempText = server_tv;
                        // Server and port are stored in the model with every space removed, while
                        // the view shows the trimmed text with inner spaces kept.
                        company.setServerName(return_value.replaceAll(" ", ""));
                        break;
                    case R.id.port_rl:
                        tempText = port_tv;
                        company.setPort(return_value.replaceAll(" ", ""));
                        break;

                }
                tempText.setText(return_value);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the industry list; onActivityResult reads an industry pick when the result code is 4.
     */
    public void choseIndustry(View view) {
        Intent intent = new Intent(context, IndustryListActivity.class);
        startActivityForResult(intent, 1);
    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * Only finishes, so no result is set and the caller sees the default canceled result;
     * back(View) also goes through here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Created on the UI thread when the activity is constructed, so both the fetch thread's
     * messages and the save reply are handled there. Save replies arrive as what 0 and are mapped
     * to a status code, while fetch outcomes arrive directly as 2, 3 or 4.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // the save's reply: the HTTP status in arg1, the parsed result in obj, its ErrorCode one of the cases below
                commandResult = (CommandResult) msg.obj;
                // A non-200 status or an unparsed body becomes 1, the network failure toast;
                // otherwise the server's ErrorCode picks the branch.
                msg.what = msg.arg1 != 200 || commandResult == null ? 1 : commandResult.getErrorCode();
            }
            switch (msg.what) {
                case 0:
                    UtilTool.toastShow(context, "保存成功！");
                    // Only a newly added company hands its code back, under result code 110,
                    // before the screen closes; updates just close.
                    if (!isUpdate) {
                        Intent intent = new Intent();
                        intent.putExtra("company_code", company.getCode());
                        setResult(110, intent);
                    }
                    finish();
                    break;
                case -1:
                    UtilTool.toastShow(context, "提交数据错误");
                    break;
                case -100:
                    UtilTool.toastShow(context, commandResult.getErrorMessage());
                    break;
                case -2:
                    UtilTool.toastShow(context, "公司代码重复");
                    break;
                case -3:
                    UtilTool.toastShow(context, "电子邮件重复");
                    break;
                case -4:
                    UtilTool.toastShow(context, "手机号码重复");
                    break;
                case -5:
                    UtilTool.toastShow(context, "电话重复");
                    break;
                case -6:
                    UtilTool.toastShow(context, "公司地址重复");
                    break;
                case -7:
                    UtilTool.toastShow(context, "公司名称重复");
                    break;
                case 1:
                    UtilTool.toastShow(context, "网络问题或服务器无响应，保存失败");
                    break;
                case 2:
                    UtilTool.toastShow(context, "网络问题或服务器无响应数据");
                    break;
                case 3:
                    UtilTool.toastShow(context, "本地取不到公司代码");
                    break;
                // Fetch succeeded; the model was already replaced on the background thread.
                case 4:
                    fillContene();
                    break;
                case -8:
                    UtilTool.toastShow(context, "无效的公司代码");
                    break;
                // Any other code shows the server's own error message.
                default:
                    UtilTool.toastShow(context, commandResult.getErrorMessage());
                    break;
            }

            return true;
        }
    });

}
