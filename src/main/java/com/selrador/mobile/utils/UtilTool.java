/*
 * Static helpers shared by the app's screens: unit and screen-size conversion, toasts and
 * permission dialogs, soft-keyboard control, JSON through one lazily built Gson, input checks,
 * date parsing, file and image handling, local-database reads for message counts and dynamic
 * forms, and Intent builders that start activities by class-name string. Two static fields hold
 * shared state: the Gson instance, and the avatar display options that initImageLoaderForHeader
 * fills and getImageloaderOptions hands out. setNull clears those options and the fade-in history
 * and calls DbUserUtils.setNull; both logout paths run it after wiping the session key and before
 * going to the login page. Many helpers take the application-wide context from SpdApplication
 * instead of a parameter.
 */
package com.selrador.mobile.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.bean.location.LocateData;
import com.selrador.mobile.bean.others.DialogTextBean;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OGPS;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.widget.recordbtn.RecordPlay;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 各页面共用的工具方法
 */
public class UtilTool {
    /**
     * Package prefix for every target class name below; intent() pairs these names with the
     * caller's own package name, so each one is looked up inside the running app.
     */
    private static final String PKG = "com.selrador.mobile";
    private static final String COMMON_INFORMATION = PKG + ".activity.infor.CommonInformationActivity";
    private static final String PERSONAL_INFORMATION = PKG + ".activity.infor.PersonalInformationDetailsActivity";
    private static final String BACKLOG_OR_REMIND = PKG + ".BacklogOrRemindActivity";
    private static final String EXPENSE_OR_PROJECT = PKG + ".activity.ExpenseOrProjectActivity";
    private static final String CRM_CLIENT = PKG + ".activity.contact.CRMClientActivity";
    private static final String CRM_CONTACTS = PKG + ".activity.contact.CRMContactsActivity";
    private static final String CARD_SCAN = PKG + ".CardScanActivity";
    private static final String CHAT = PKG + ".ChatActivity";
    private static final String TAB_BAR = PKG + ".activity.TabBarActivity";
    private static final String LOGIN = PKG + ".activity.login.LoginActivity";
    private static final String MAIL_OPERATION = PKG + ".activity.email.MailOperationActivity";
    private static final String TRACK = PKG + ".activity.location.TrackActivity";
    private static final String ORDER_DETAIL = PKG + ".activity.oa.OAListItemDetailActivity";
    private static final String JUMP_FRAGMENT = PKG + ".activity.JumpFragmentActivity";
    private static final String DYNAMIC_FORM = PKG + ".oadesign.activity.OADesignCreateOrDetailActivity";
    private static final String TABLE_PAGE = PKG + ".oadesign.activity.OADesignTablePageActivity";
    /**
     * Besides building intents, closeLeftDialogActivity loads this class by reflection and reads a
     * static "context" field from it.
     */
    private static final String LEFT_DIALOG = PKG + ".LeftDialogActivity";
    /** 退出登录的广播(BaseActivity 注册) */
    private static final String ACTION_LOGIN_OUT = "android.exception.ExceptionLoingOutReceiver";

    /**
     * Built on the first getGsonInstance call and reused afterwards. serializeNulls makes null
     * fields appear in output as explicit JSON nulls rather than being dropped.
     */
    private static Gson gson;
    /**
     * Null until initImageLoaderForHeader runs, and set back to null by setNull, so
     * getImageloaderOptions returns null before setup and after logout.
     */
    private static DisplayImageOptions headerOptions;

    // ////////////////////////////// 资源与尺寸 ////////////////////////////////

    public static String getStringValue(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static String[] getStringArrValue(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest instead of truncating: 10dp at density
        // 2.75 is 27.5, plus 0.5 is 28.0, giving 28 rather than 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Unlike dip2px there is no rounding, only truncation, and SP units follow the user's font
        // scale through the display metrics.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int screenWidth(Context context) {
        // Pixel width from the resource display metrics, which follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the metrics of the activity window's default display, not the resource metrics
        // that screenWidth uses.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 文字按默认字号(16sp)显示时的宽度(像素)
     */
    public static int getTextWidth(String text) {
        // A null text measures as zero width.
        if (text == null) return 0;
        Paint paint = new Paint();
        // The size is converted with the application context's metrics, so the result does not
        // depend on which screen calls it.
        paint.setTextSize(sp2px(SpdApplication.mContext, 16));
        // Rounds up, so a measured 47.2 px reports 48 and a box of that width does not clip the
        // last glyph.
        return (int) Math.ceil(paint.measureText(text));
    }

    public static boolean isTablet(Context context) {
        // Masks the size class out of screenLayout; the size constants grow from small to xlarge,
        // so both LARGE and XLARGE pass.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 屏幕对角线不小于 7 英寸为平板
     */
    public static boolean isTablet2(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Physical width in inches: horizontal pixels divided by the horizontal dots per inch the
        // display reports.
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        // Diagonal by Pythagoras; e.g. 1200x1920 px at 224 dpi both ways is about 5.36 by 8.57
        // inches, a diagonal near 10.1, so it counts as a tablet.
        return Math.sqrt(x * x + y * y) >= 7.0;
    }

    public static int getSDKINT() {
        return Build.VERSION.SDK_INT;
    }

    // ////////////////////////////// 提示 ////////////////////////////////

    public static void toastShow(Context context, String text) {
        // A null context makes this a no-op instead of throwing.
        if (context == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 带图标的提示
     */
    public static void showTips(Context context, int iconResId, int textResId) {
        // Builds the toast body in code: a vertical, centred column with the icon above the text.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = dip2px(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        // ARGB colour with alpha 0xCC, about 80% opaque black behind white text.
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconResId);
        layout.addView(icon);
        TextView text = new TextView(context);
        text.setText(textResId);
        text.setTextColor(0xFFFFFFFF);
        layout.addView(text);
        // A custom view needs its own Toast instance rather than makeText; it is centred on screen
        // with no offset.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 权限被拒绝时的说明: 1 相机 2 存储 3 定位 4 通讯录, 可去设置中打开
     */
    public static void ShowPermissionTip(final Context context, int type) {
        String name;
        // Maps the type code to the permission's display name; any code other than 1 to 4 falls
        // back to a generic word.
        switch (type) {
            case 1:
                name = "相机";
                break;
            case 2:
                name = "存储";
                break;
            case 3:
                name = "定位";
                break;
            case 4:
                name = "通讯录";
                break;
            default:
                name = "相关";
                break;
        }
        // Cancel only dismisses; OK opens the system app-details settings page so the user can
        // grant the permission there.
        new AlertDialog.Builder(context)
                .setMessage("没有" + name + "权限, 请在设置中打开")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .show();
    }

    // ////////////////////////////// 视图 ////////////////////////////////

    public static void hideView(View view) {
        // GONE rather than INVISIBLE, so the view also gives up its layout space; a null view is
        // ignored.
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void setValueOfTextView(TextView textView, String value) {
        // A null value is replaced with an empty string; a null TextView is ignored.
        if (textView != null) textView.setText(value == null ? "" : value);
    }

    public static void setEditSelectionLoc(EditText editText, int index) {
        int len = editText.getText().length();
        // Clamps the index into 0..length so setSelection cannot get an out-of-range position:
        // index 20 on a 5-character text puts the cursor at 5, and -3 puts it at 0.
        editText.setSelection(Math.max(0, Math.min(index, len)));
    }

    /**
     * 分组标题视图
     */
    public static TextView getGenericView(String text, Context context) {
        // AbsListView layout params, so the view is meant to sit in a list; its height is fixed at
        // 36dp and its width fills the parent.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dip2px(context, 36));
        TextView textView = new TextView(context);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // Only a 12dp left inset; vertical centring comes from the gravity set above.
        textView.setPadding(dip2px(context, 12), 0, 0, 0);
        textView.setText(text);
        return textView;
    }

    public static void setZoomControlGone(WebView webView) {
        // Built-in zoom must be on for pinch zoom to work at all; the next line then hides the
        // on-screen zoom buttons while keeping the gesture.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }

    // ////////////////////////////// 软键盘 ////////////////////////////////

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view, so the view has to be attached to a window; a
        // missing manager or view does nothing.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void inputLose(Context context, View view) {
        // Same behaviour as hideSoftInput, with the arguments in the other order.
        hideSoftInput(view, context);
    }

    public static void inputShow(Context context, EditText editText, int delay) {
        // Focus is requested at once, but the keyboard request is posted on the view after delay
        // milliseconds, since the input method only shows for a focused view that is in a window.
        editText.requestFocus();
        editText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }, delay);
    }

    public static void showSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles rather than only shows: SHOW_FORCED is the flag used if it opens, and
        // HIDE_IMPLICIT_ONLY limits closing to a keyboard that was not opened explicitly.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void showSoftInput(View view, Context context) {
        // Focus comes first because showSoftInput only acts for the view that holds input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 软键盘显示时收起, 收起时显示
     */
    public static void hideShowSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opening passes no flags; HIDE_NOT_ALWAYS leaves a keyboard that was forced open in place
        // instead of closing it.
        if (imm != null) imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // ////////////////////////////// JSON ////////////////////////////////

    public static synchronized Gson getGsonInstance() {
        // Synchronized so two first callers cannot each build an instance; the one Gson is then
        // shared by parseToJson and parseFromJson.
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().create();
        }
        return gson;
    }

    public static String parseToJson(Object obj) {
        return getGsonInstance().toJson(obj);
    }

    public static <T> T parseFromJson(String json, Class<T> clss) {
        try {
            // Any parse or type error is printed and turned into null, so callers must null-check
            // the result; Gson also returns null for a null json string.
            return getGsonInstance().fromJson(json, clss);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json 中 key 对应数组的每一项
     */
    public static List<JSONObject> getJSONObjectList(String json, String key) {
        // The list is created before parsing and returned after the catch, so the result is never
        // null: bad JSON, a missing key or a non-array value all give an empty list.
        List<JSONObject> list = new ArrayList<JSONObject>();
        try {
            JSONArray array = new JSONObject(json).optJSONArray(key);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    // Array items that are not objects, such as numbers, strings or nested arrays,
                    // are skipped.
                    if (o != null) list.add(o);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询结果的数据行: 结果中第一个数组的每一项(结果本身是数组时即为其各项)
     */
    public static List<JSONObject> getDynamicQueryDataByJson(String json) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        try {
            // A null json throws here and lands in the catch, giving an empty list.
            String s = json.trim();
            JSONArray array = null;
            // A bare array is used directly; otherwise the object's keys are scanned in
            // JSONObject.keys() order.
            if (s.startsWith("[")) {
                array = new JSONArray(s);
            } else {
                JSONObject obj = new JSONObject(s);
                java.util.Iterator<String> keys = obj.keys();
                // Stops at the first key holding an array: for {"total":3,"rows":[...]} the value
                // 3 gives null from optJSONArray and rows is taken.
                while (keys.hasNext() && array == null) {
                    array = obj.optJSONArray(keys.next());
                }
            }
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    if (o != null) list.add(o);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void saveJsonStringBySp(Object obj, String spName) {
        // Stored under the key "json" in a private preferences file named spName; a later call
        // overwrites it, and apply() writes asynchronously.
        SharedPreferences sp = SpdApplication.mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        sp.edit().putString("json", parseToJson(obj)).apply();
    }

    // ////////////////////////////// 字符串 ////////////////////////////////

    public static boolean isMobile(String mobile) {
        // After trimming: 11 digits, first 1, second 3 to 9, so 13812345678 passes and 12812345678
        // fails.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile.trim());
    }

    public static boolean isPhone(String phone) {
        // Optional area code of 0 plus 2 or 3 digits with an optional hyphen, a 7 or 8 digit
        // number, then an optional hyphen and extension of 1 to 6 digits: 010-12345678-123 passes.
        return phone != null && Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", phone.trim());
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }

    /**
     * 6 到 16 位的字母或数字
     */
    public static boolean isValidPassword(String pwd) {
        // Unlike the other checks the value is not trimmed, so leading or trailing spaces make it
        // fail.
        return pwd != null && Pattern.matches("^[A-Za-z0-9]{6,16}$", pwd);
    }

    /**
     * 是否为数字(可带负号与小数点)
     */
    public static boolean isNumeric1(String str) {
        // Digits are required on both sides of a decimal point: -3.5 passes, while .5, 3. and +3
        // fail.
        return str != null && Pattern.matches("^-?\\d+(\\.\\d+)?$", str.trim());
    }

    /**
     * 企业帐号(域名写法)是否合法: 只能由字母、数字、"-" 与 "." 组成; 合法为 "LEGAL", 否则 "ILLEGAL"
     */
    public static String domainCheckLegal(String domain) {
        // Each dot-separated label must start and end with a letter or digit, with hyphens only
        // inside: a-b.cn is LEGAL; -ab, ab- and a..b are ILLEGAL, as are null and an empty string.
        return domain != null && Pattern.matches("^[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*$", domain) ? "LEGAL" : "ILLEGAL";
    }

    public static String replaceBlank(String str) {
        if (str == null) return "";
        // Removes whitespace of every kind anywhere in the text, so "a b\tc\n" becomes "abc"; null
        // gives "".
        Matcher m = Pattern.compile("\\s*|\t|\r|\n").matcher(str);
        return m.replaceAll("");
    }

    /**
     * 行业版中"部门""职位"的称呼: 学校版为班级, 家书版为家庭/族人
     */
    public static String replaceDeptAndRole(String text) {
        if (text == null) return null;
        Context c = SpdApplication.mContext;
        // Industry type 2 swaps the department word for the class wording; 3 swaps both department
        // and position for the family wordings; any other type leaves the text as it is.
        int industry = Company.getInstance().IndustryType;
        if (industry == 2) {
            return text.replace("部门", c.getString(R.string.school_version_class));
        } else if (industry == 3) {
            return text.replace("部门", c.getString(R.string.letter_version_family))
                    .replace("职位", c.getString(R.string.letter_version_clansman));
        }
        return text;
    }

    public static String base64String(String str) {
        if (str == null) str = "";
        try {
            // NO_WRAP keeps the output on one line and URL_SAFE uses '-' and '_' in place of '+'
            // and '/', so the text can go into a URL; '=' padding is kept. Any failure yields "".
            return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            return "";
        }
    }

    public static String encryptBase64(String str) {
        // Returns exactly base64String's output; nothing else is applied.
        return base64String(str);
    }

    /**
     * 每个汉字取拼音首字母(大写), 其他字符原样
     */
    public static String converterToFirstSpell(String chines) {
        if (chines == null) return "";
        StringBuilder sb = new StringBuilder();
        for (char c : chines.toCharArray()) {
            // Each character is looked up on its own; when PingYinUtil gives non-empty text its
            // first letter is uppercased, otherwise the character itself is kept.
            String py = PingYinUtil.getPingYin(String.valueOf(c));
            sb.append(py != null && py.length() > 0 ? Character.toUpperCase(py.charAt(0)) : c);
        }
        return sb.toString();
    }

    public static String[] ListToArray(List<String> list) {
        // A null list gives an empty array, not null.
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    public static String[] getDialogArray(List<DialogTextBean> list) {
        String[] arr = new String[list == null ? 0 : list.size()];
        // Only each bean's name is taken, in list order; a null list gives a zero-length array, so
        // the loop body never runs.
        for (int i = 0; i < arr.length; i++) arr[i] = list.get(i).name;
        return arr;
    }

    // ////////////////////////////// 日期 ////////////////////////////////

    /**
     * 时间(yyyy-MM-dd HH:mm)是否早于当前时间
     */
    public static boolean compareDate(String time) {
        try {
            // Parsed in the default time zone; null or text that does not fit the pattern falls
            // into the catch, so an unreadable time counts as not earlier.
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time);
            return d.before(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 过期日期(yyyy-MM-dd)已过或为空
     */
    public static boolean isExpired(String date) {
        // A null, empty or blank date counts as expired.
        if (date == null || date.trim().length() == 0) return true;
        try {
            String d = date.trim();
            // Only the first 10 characters are kept, so a value that also carries a time still
            // parses as its date alone.
            if (d.length() > 10) d = d.substring(0, 10);
            Date expire = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(d);
            // One day is added to the date's local midnight, so the expiry date stays valid for
            // its whole day and expires at the next midnight.
            return expire.getTime() + 24L * 3600 * 1000 <= System.currentTimeMillis();
        } catch (ParseException e) {
            // A date that cannot be parsed is treated as expired.
            return true;
        }
    }

    /** 按 format 解析时间; 解析不了时抛出 ParseException(空时间同样) */
    public static long timeStrToLong(String time, String format) throws java.text.ParseException {
        // Null is reported as a ParseException at offset 0, so callers handle one exception type
        // for both null and unparseable input.
        if (time == null) throw new java.text.ParseException("null", 0);
        // Parsed with the default time zone and locale; the result is milliseconds since the
        // epoch.
        return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
    }

    public static String longTotimeStr(Long time, String format) {
        // Null gives ""; with the same format this turns a timeStrToLong result back into text.
        if (time == null) return "";
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    // ////////////////////////////// 应用与设备 ////////////////////////////////

    public static String getVersion() {
        // Uses the application context, so it can be called without a screen.
        return getVersionName(SpdApplication.mContext);
    }

    public static String getVersionName(Context context) {
        try {
            // Reads versionName of this app's own package; any failure yields "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 设备标识; 无权限读取时用 ANDROID_ID
     */
    @SuppressWarnings("deprecation")
    public static String getPhoneID(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a SecurityException when phone-state access is not granted,
            // is swallowed, and a null or empty id also falls through to ANDROID_ID.
            String id = tm == null ? null : tm.getDeviceId();
            if (id != null && id.length() > 0) return id;
        } catch (Exception ignored) {
        }
        return getAndroidID(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only existence matters; NameNotFoundException means the package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        // Matches full class names against the services the system reports; Integer.MAX_VALUE asks
        // for as many as it will return.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) return true;
        }
        return false;
    }

    public static boolean isPermission(Context context, String permission, String packageName) {
        // Asks the package manager about the named package's grant, so it can check another app as
        // well as this one.
        return context.getPackageManager().checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 相机等外部程序能否处理该 Intent
     */
    public static boolean isExterProgramResponse(Intent intent, Context context) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity can launch.
        List<?> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) return true;
        // When nothing can handle the intent the user is told by toast before false is returned.
        toastShow(context, "没有可以处理的程序");
        return false;
    }

    // ////////////////////////////// 文件 ////////////////////////////////

    public static boolean isExistCard() {
        // Read-only mounted storage does not match MEDIA_MOUNTED, so it counts as absent here.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static byte[] readStream(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        // The caller's stream is closed here after a full read, so it must not be reused.
        in.close();
        return out.toByteArray();
    }

    /**
     * 把文字写到应用文件目录下 dir/name
     */
    public static void writeFileToSD3(Context context, String dir, String content, String name) throws Exception {
        // App-specific external files directory when available, the internal files directory when
        // getExternalFilesDir returns null.
        File folder = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), dir);
        // Creates dir and any missing parents; the result is not checked, so a failure shows up
        // when the file is opened.
        folder.mkdirs();
        // Opening without append replaces any existing file of that name.
        OutputStream out = new FileOutputStream(new File(folder, name));
        try {
            // A null content writes an empty file; text is stored as UTF-8.
            out.write((content == null ? "" : content).getBytes("UTF-8"));
        } finally {
            // Closed in finally so the file handle is released even when the write throws.
            out.close();
        }
    }

    public static String getFromAssets(String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    SpdApplication.mContext.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) sb.append(line);
            reader.close();
        } catch (Exception e) {
            // On any failure the text read so far is returned, which is "" when the asset cannot
            // be opened.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 表情清单(assets/emoji): 每行 "文件名.png,[含义]"
     */
    public static List<String> getEmojiFile(Context context) {
        // Only passes through to FileUtils.getEmojiFile.
        return com.selrador.mobile.utiltools.ioutils.FileUtils.getEmojiFile(context);
    }

    public static boolean moveFile(String from, String to) {
        File src = new File(from);
        File dst = new File(to);
        // Destination parent directories are made first so both the rename and the copy have
        // somewhere to write.
        if (dst.getParentFile() != null) dst.getParentFile().mkdirs();
        // Rename is tried first; it fails across mount points, and then the bytes are copied in 8
        // KB chunks instead.
        if (src.renameTo(dst)) return true;
        try {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            in.close();
            out.close();
            // After a copy the result is whether the source was deleted, so false can mean the
            // copy exists but the source is still there.
            return src.delete();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void deleteFile(File file) {
        // A null or missing file is a no-op.
        if (file == null || !file.exists()) return;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // Depth first: children are removed before their directory, since File.delete only
            // removes empty directories.
            if (children != null) for (File f : children) deleteFile(f);
        }
        file.delete();
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        // A file: URI already carries the filesystem path.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = null;
        try {
            // For other schemes the DATA column is queried and the first row's value returned.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally on every path, including the early return above.
            if (cursor != null) cursor.close();
        }
        // Fallback is the URI's own path, which for a content URI is the provider's path rather
        // than a file location.
        return uri.getPath();
    }

    // ////////////////////////////// 图片 ////////////////////////////////

    /**
     * 图片的宽、高
     */
    public static List<Integer> getImageWH(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds-only decode: dimensions are read without allocating pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        List<Integer> list = new ArrayList<Integer>();
        // A failed decode leaves -1 in the out fields; Math.max reports it as 0. Index 0 is width,
        // index 1 is height.
        list.add(Math.max(o.outWidth, 0));
        list.add(Math.max(o.outHeight, 0));
        return list;
    }

    public static int getBitmapDegree(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to degrees; mirrored orientations, other values
            // and read errors all give 0.
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 把图片缩到长边不超过 1280 并以 80% 质量另存, 返回新文件路径, 失败为 null
     */
    public static String getCompressedImgPath(String path) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // First pass reads only the dimensions, used to choose the sample size.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            int size = 1;
            while (Math.max(o.outWidth, o.outHeight) / size > 1280) size *= 2;
            // Fresh options so the real decode is not bounds-only.
            o = new BitmapFactory.Options();
            o.inSampleSize = size;
            Bitmap bmp = BitmapFactory.decodeFile(path, o);
            // A null bitmap means the file could not be decoded.
            if (bmp == null) return null;
            // Saved in the cache directory as compressed_ plus the source file name, so two
            // sources with the same name write to the same file.
            File out = new File(SpdApplication.mContext.getCacheDir(), "compressed_" + new File(path).getName());
            OutputStream os = new FileOutputStream(out);
            // Re-encoded as JPEG at quality 80 whatever the source format was.
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, os);
            os.close();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用户头像地址
     */
    public static String getImageUrl(int userSign) {
        com.selrador.mobile.data.Configuration c = com.selrador.mobile.data.Configuration.getConfig();
        String sign = String.valueOf(userSign);
        // Path segments are the command, the session key, the user sign and a token that
        // HttpClient.createToken builds from the command and sign; toServer turns the path into
        // the address.
        return HttpClient.toServer(ReqParam.user_image_cfg.cmd + c.sessionKey + "/" + sign + "/"
                + HttpClient.createToken(ReqParam.user_image_cfg, sign));
    }

    /**
     * 群组头像地址
     */
    public static String getGroupImage(long groupId) {
        // Uses version 0.
        return getGroupImage(groupId, 0);
    }

    public static String getGroupImage(long groupId, long version) {
        com.selrador.mobile.data.Configuration c = com.selrador.mobile.data.Configuration.getConfig();
        String id = String.valueOf(groupId);
        // The version goes into both the path and the token, so a new version gives a different
        // URL.
        return HttpClient.toServer(ReqParam.getProjectImage.cmd + c.sessionKey + "/" + id + "/" + version + "/"
                + HttpClient.createToken(ReqParam.getProjectImage, id, String.valueOf(version)));
    }

    public static void initImageLoaderForHeader() {
        // One default avatar for loading, empty URI and failure; memory and disk caching; RGB_565
        // uses 2 bytes per pixel instead of 4 and has no alpha.
        headerOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.user_default_icon)
                .showImageForEmptyUri(R.mipmap.user_default_icon)
                .showImageOnFail(R.mipmap.user_default_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static DisplayImageOptions getImageloaderOptions() {
        return headerOptions;
    }

    /**
     * 图片第一次显示时淡入
     */
    public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Static and shared by every listener instance, so a URI fades in only on its first
         * display anywhere until setNull clears the list; the synchronized wrapper makes each
         * single call synchronized.
         */
        public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null && view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                // Only an unseen URI fades in over 500 ms; it is then recorded, so later displays
                // appear without animation.
                if (!displayedImages.contains(imageUri)) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    // ////////////////////////////// 本地数据 ////////////////////////////////

    /**
     * 消息列表的未读总数(免打扰的不算)
     */
    public static int t_OMSG_Count() {
        int count = 0;
        try {
            // Loads every message-list row and sums Count over rows whose IsDisturb is not 1:
            // counts 3, 5 and 2 with the second muted give 5.
            List<T_OMSG> list = DbfEngine.getInstance().selector(T_OMSG.class).findAll();
            if (list != null) {
                for (T_OMSG m : list) {
                    if (m.IsDisturb != 1) count += m.Count;
                }
            }
        } catch (Exception e) {
            // A failure is printed and the sum reached so far is returned, 0 when the read itself
            // fails.
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 会话(GroupCode)在消息列表中某一列(Count / TopCount / IsDisturb)的值, 没有为 0
     */
    public static int t_OMSG_Count_Fragment(int groupCode, String column) {
        try {
            // First row with this GroupCode; none gives 0.
            T_OMSG m = DbfEngine.getInstance().selector(T_OMSG.class).where("GroupCode", "=", groupCode).findFirst();
            if (m == null) return 0;
            // Any column name other than TopCount or IsDisturb, null included, returns Count.
            if ("TopCount".equals(column)) return m.TopCount;
            if ("IsDisturb".equals(column)) return m.IsDisturb;
            return m.Count;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 把某类消息组的未读数置为 count
     */
    public static void updateMessageGroup(int groupType, int count) {
        try {
            // Sets Count on every row of this GroupType to the given value; it replaces the old
            // count rather than adding to it.
            DbfEngine.getInstance().update(T_OMSG.class, WhereBuilder.b("GroupType", "=", groupType),
                    new KeyValue("Count", count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 表单(formId)某类布局(objType)中某种视图(viewType: 1 编辑视图 2 列表视图)的定义
     */
    public static T_OMFL1 getDynamicUIEntityByType(String formId, int objType, int viewType) {
        // Form definition row for this form and object type; a missing row or missing EntityData
        // gives null.
        T_OMFL omfl = DbUtils.queryT_OMFL_GetCode(formId, objType);
        if (omfl == null || omfl.EntityData == null) return null;
        try {
            JSONObject entity = new JSONObject(omfl.EntityData);
            // The named key is tried first: ListViewName for viewType 2, EditViewName for any
            // other value.
            String key = viewType == 2 ? "ListViewName" : "EditViewName";
            String guid = entity.optString(key, null);
            // When that key is absent, the Views array is searched instead.
            if (guid == null) {
                JSONArray views = entity.optJSONArray("Views");
                if (views != null) {
                    for (int i = 0; i < views.length(); i++) {
                        JSONObject v = views.optJSONObject(i);
                        // The first entry whose ViewType equals viewType supplies the GuidCode.
                        if (v != null && v.optInt("ViewType") == viewType) {
                            guid = v.optString("GuidCode", null);
                            break;
                        }
                    }
                }
            }
            // The guid is then resolved to its view definition row; no guid gives null.
            return guid == null ? null : DbUtils.queryT_OMFL_GetNavigationListViewName(guid);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 视图允许的菜单(位: 1 编辑 2 删除); 单据状态不是查看(1)时不给菜单
     */
    public static int getViewMenuByType(T_OMFL1 entity, int docStatus) {
        // Missing entity, missing data, or any docStatus other than 1 gives no menu.
        if (entity == null || entity.EntityData == null || docStatus != 1) return 0;
        try {
            // ViewMenu is a bit set, so 3 allows both edit and delete; a missing key or bad JSON
            // gives 0.
            return new JSONObject(entity.EntityData).optInt("ViewMenu", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static List<SelectSendScopeActivity03Data> getColleagueData(boolean isHaveUser) {
        // This and the next wrappers pass straight through to DbUserUtils.
        return DbUserUtils.getColleagueData(isHaveUser);
    }

    public static List<SelectSendScopeActivity03Data> getOPREData() {
        return DbUserUtils.getOPREData();
    }

    public static List<SelectSendScopeActivity03Data> getOCDPData() {
        return DbUserUtils.getOCDPData();
    }

    public static ArrayList<SelectSendScopeActivity03Data> getMyDepartment(int userSign) {
        return DbUserUtils.getMyDepartment(userSign);
    }

    public static UserModuleDataItems getUserModuleDataItems(Context context, int moduleId) {
        // The context argument is not used.
        return DbUserUtils.getUserModuleDataItems(moduleId);
    }

    /**
     * 把用户转成选择列表的项, 加到 array 中
     */
    public static void convert(ArrayList<SelectSendScopeActivity03Data> array, List<T_OUSI> users) {
        // Items are appended to the caller's list, which must be non-null; a null users list adds
        // nothing.
        if (users == null) return;
        for (T_OUSI u : users) {
            array.add(new SelectSendScopeActivity03Data(u.UserName, u.UserSign));
        }
    }

    /**
     * 清掉登录相关的缓存
     */
    public static void setNull() {
        // Both UserLoggingOffPackage and appLogout call this after the session key is wiped.
        DbUserUtils.setNull();
        headerOptions = null;
        AnimateFirstDisplayListener.displayedImages.clear();
    }

    // ////////////////////////////// 声音 ////////////////////////////////

    /**
     * 暂停正在播放的录音
     */
    public static void pauseRecorderPlay() {
        if (RecordPlay.mMediaPlayer != null) {
            try {
                // Pauses rather than stops, so the player keeps its position; errors from the
                // player's state are printed.
                if (RecordPlay.mMediaPlayer.isPlaying()) RecordPlay.mMediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The runnable is removed even when there is no player.
        RecordPlay.removeRunnable();
    }

    // ////////////////////////////// 页面跳转 ////////////////////////////////

    private static Intent intent(Context context, String className) {
        // An explicit intent from package and class-name strings, so the target class needs no
        // compile-time reference here but must still be declared in the manifest.
        return new Intent().setComponent(new ComponentName(context.getPackageName(), className));
    }

    public static void startActivity(Context context, Class<?> clss) {
        context.startActivity(new Intent(context, clss));
    }

    public static void startActivity(Context context, Class<?> clss, Bundle bundle) {
        Intent intent = new Intent(context, clss);
        // A null bundle starts the activity with no extras.
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开模块页面, id 为模块编号
     */
    public static void startActivity(Context context, Class<?> clss, int id) {
        Intent intent = new Intent(context, clss);
        // The module number travels under the extra key "id".
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> clss, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, clss);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 联系人/客户/项目的详细资料: type 1 同事 3 客户 4 供应商 5 项目 ...
     */
    public static void openCommonInformation(Context context, int type, int userSign, Parcelable contactsItem,
                                             Parcelable partnersItem) {
        Intent intent = intent(context, COMMON_INFORMATION);
        intent.putExtra("type", type);
        intent.putExtra("userSign", userSign);
        // The optional parcelables are put only when present, so the target sees the keys missing
        // rather than holding null.
        if (contactsItem != null) intent.putExtra("master_data_contacts_items", contactsItem);
        if (partnersItem != null) intent.putExtra("master_data_partners_items", partnersItem);
        context.startActivity(intent);
    }

    public static void openPersonalInformationDetailsActivity(Context context, int userSign) {
        Intent intent = intent(context, PERSONAL_INFORMATION);
        intent.putExtra("userSign", userSign);
        context.startActivity(intent);
    }

    /**
     * 500 提醒事项, 501 待办事宜
     */
    public static void openBacklogOrRemindActivity(Context context, int id) {
        Intent intent = intent(context, BACKLOG_OR_REMIND);
        // The id passed through selects between the two lists named in the comment above.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * -24 项目, -25 费用科目
     */
    public static void openExpenseOrProjectActivity(Context context, int flag) {
        Intent intent = intent(context, EXPENSE_OR_PROJECT);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    public static void openCrmClientActivity(Context context, int id) {
        Intent intent = intent(context, CRM_CLIENT);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void openCRMContactsActivity(Context context, int type, Parcelable partnersItem) {
        Intent intent = intent(context, CRM_CONTACTS);
        intent.putExtra("type", type);
        // Unlike openCommonInformation, the partner item is put even when it is null.
        intent.putExtra("master_data_partners_items", partnersItem);
        context.startActivity(intent);
    }

    public static void openCardScanActivity(Context context) {
        context.startActivity(intent(context, CARD_SCAN));
    }

    public static void openChatActivity(Context context, int userSign) {
        Intent intent = intent(context, CHAT);
        intent.putExtra("userSign", userSign);
        context.startActivity(intent);
    }

    public static void openTabBarActivity(Activity activity, boolean isNotification) {
        Intent intent = intent(activity, TAB_BAR);
        intent.putExtra("isNotification", isNotification);
        // CLEAR_TOP: if the tab bar is already in the task, activities above it close and it comes
        // forward; the caller then finishes itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void openMailOperationActivity(Activity activity, int topId, java.io.Serializable selectSendScope,
                                                 java.io.Serializable mailData, int requestCode) {
        Intent intent = intent(activity, MAIL_OPERATION);
        intent.putExtra("top_id", topId);
        intent.putExtra("selectSendScope", selectSendScope);
        intent.putExtra("mailData", mailData);
        // The result comes back to the calling activity's onActivityResult with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开查询: queryID 查询编号, jsonData 查询参数
     */
    public static void startQueryActivity(Context context, String queryID, int reportID, String jsonData) {
        Intent intent = intent(context, DYNAMIC_FORM);
        try {
            // A null or non-numeric queryID raises NumberFormatException and is sent as 0.
            intent.putExtra("queryId", Integer.parseInt(queryID));
        } catch (NumberFormatException e) {
            intent.putExtra("queryId", 0);
        }
        intent.putExtra("reportID", reportID);
        // Query parameters go under data_resource, the same key jumpToDynamicActivity uses for
        // form pages.
        intent.putExtra("data_resource", jsonData);
        context.startActivity(intent);
    }

    /**
     * 打开单据详细
     */
    public static void checkOutOrder(Activity activity, long docEntry, int orderType) {
        Intent intent = intent(activity, ORDER_DETAIL);
        intent.putExtra("docEntry", docEntry);
        intent.putExtra("orderType", orderType);
        activity.startActivity(intent);
    }

    /**
     * 动态表单: docStatus 为单据状态, docEntry 大于 0 时打开该单据
     */
    public static void judgeDynamicJump(String formId, Context context, int docStatus, int docEntry) {
        Intent intent = intent(context, DYNAMIC_FORM);
        intent.putExtra("form_id", formId);
        intent.putExtra("doc_status", docStatus);
        // Only a positive entry is attached, and as a String; zero or less leaves the key out.
        if (docEntry > 0) intent.putExtra("docEntry", String.valueOf(docEntry));
        context.startActivity(intent);
    }

    /**
     * 按界面布局打开动态页面: 标签页布局(TableControlBand)打开分页列表, 其他打开单据页面
     */
    public static void jumpToDynamicActivity(String formId, int bandType, String dynamicData, Context context,
                                             int moduleCode, String queryParams) {
        Intent intent;
        // Both table-control and list layouts open the paged table page, with the parameters under
        // query_params; every other layout opens the form page with them under data_resource.
        if (bandType == com.selrador.mobile.oadesign.bean.BandType.TableControlBand
                || bandType == com.selrador.mobile.oadesign.bean.BandType.ListBand) {
            intent = intent(context, TABLE_PAGE);
            intent.putExtra("query_params", queryParams);
        } else {
            intent = intent(context, DYNAMIC_FORM);
            intent.putExtra("data_resource", queryParams);
        }
        // These three extras are set whichever page was chosen.
        intent.putExtra("form_id", formId);
        intent.putExtra("dynamic_data", dynamicData);
        intent.putExtra("ModuleCode", moduleCode);
        context.startActivity(intent);
    }

    /**
     * 工作台模块: 正数为表单编号
     */
    public static void jumpByFromCode(int code, Activity activity) {
        // Fixed document status 2 and entry 0, so no docEntry extra is added.
        judgeDynamicJump(String.valueOf(code), activity, 2, 0);
    }

    public static void jumpByFormCode(int code, Activity activity) {
        // Same as jumpByFromCode.
        jumpByFromCode(code, activity);
    }

    /**
     * 工作台的内置模块(申请、工艺纸、推送协同等): 按类型打开单据列表
     */
    public static void jumpFromType(int code, Activity activity) {
        // Opens jump type 1 with the code as the order type and no creating user.
        jumpToFragmentActivity(activity, 1, code, 0);
    }

    /**
     * jumpType 1 工作列表 2 与我相关 3 通讯录
     */
    public static void jumpToFragmentActivity(Context context, int jumpType, int orderType, int createUser) {
        context.startActivity(fragmentIntent(context, jumpType, orderType, createUser, null));
    }

    public static void jumpToFragmentActivity(Context context, int jumpType, int orderType, int createUser, String titleName) {
        context.startActivity(fragmentIntent(context, jumpType, orderType, createUser, titleName));
    }

    public static void jumpToFragmentActivity(Context context, int jumpType, int orderType, int createUser, int count) {
        // Each overload builds the base intent through fragmentIntent and adds its own count or
        // position extras.
        Intent intent = fragmentIntent(context, jumpType, orderType, createUser, null);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    public static void jumpToFragmentActivity(Context context, int jumpType, int orderType, int createUser,
                                              String titleName, int count, int position) {
        Intent intent = fragmentIntent(context, jumpType, orderType, createUser, titleName);
        intent.putExtra("count", count);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void jumpToFragmentActivity(Context context, int jumpType, int orderType, int createUser,
                                              String titleName, int count, int count2, int position) {
        Intent intent = fragmentIntent(context, jumpType, orderType, createUser, titleName);
        intent.putExtra("count", count);
        intent.putExtra("count2", count2);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void jumpToFragmentActivity2(Context context, int jumpType, int orderType, int createUser, String titleName) {
        jumpToFragmentActivity(context, jumpType, orderType, createUser, titleName);
    }

    private static Intent fragmentIntent(Context context, int jumpType, int orderType, int createUser, String titleName) {
        // Shared by every jumpToFragmentActivity overload; titleName is added only when non-null.
        Intent intent = intent(context, JUMP_FRAGMENT);
        intent.putExtra("jumpType", jumpType);
        intent.putExtra("orderType", orderType);
        intent.putExtra("createUser", createUser);
        if (titleName != null) intent.putExtra("titleName", titleName);
        return intent;
    }

    // ////////////////////////////// 位置 ////////////////////////////////

    /**
     * 定位当前位置, 选好后回到 requestCode
     */
    public static void showCurrentLocation(Activity activity, int requestCode) {
        Intent intent = intent(activity, TRACK);
        // TRACK_TYPE chooses the page's mode: 1 here picks the current location, 3 shows one
        // point, 4 a user's track, 5 a list of points.
        intent.putExtra("TRACK_TYPE", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showLocByLngLat(Context context, double lng, double lat, int accuracy, String address) {
        Intent intent = intent(context, TRACK);
        intent.putExtra("TRACK_TYPE", 3);
        // The point, accuracy and address are bundled into one LocateData extra.
        intent.putExtra("TRACK_DATA", new LocateData(lng, lat, accuracy, address));
        context.startActivity(intent);
    }

    public static void showUserTrack(Context context, int userSign) {
        Intent intent = intent(context, TRACK);
        intent.putExtra("TRACK_TYPE", 4);
        intent.putExtra("USER_SIGN", userSign);
        context.startActivity(intent);
    }

    public static void showLocList(Context context, ArrayList<T_OGPS> list) {
        Intent intent = intent(context, TRACK);
        intent.putExtra("TRACK_TYPE", 5);
        // putParcelableArrayListExtra only accepts Parcelable element types, so T_OGPS rows travel
        // as parcelables.
        intent.putParcelableArrayListExtra("TRACK_LIST", list);
        context.startActivity(intent);
    }

    // ////////////////////////////// 短信 ////////////////////////////////

    public static void sendSmsWithNumber(Context context, String number) {
        // The smsto: URI opens a messaging app with the recipient filled in and no message body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        context.startActivity(intent);
    }

    // ////////////////////////////// 登录状态 ////////////////////////////////

    /**
     * 通知各页面回到登录页
     */
    public static void sendbroadcastToLogin() {
        // setPackage limits delivery to receivers in this app; the action string must match the
        // one BaseActivity registers.
        SpdApplication.mContext.sendBroadcast(new Intent(ACTION_LOGIN_OUT).setPackage(SpdApplication.mContext.getPackageName()));
    }

    /**
     * 被挤下线: 清掉会话并回到登录页
     */
    public static void UserLoggingOffPackage() {
        com.selrador.mobile.data.Configuration cfg = com.selrador.mobile.data.Configuration.getConfig();
        // The session is wiped and logoff saved before caches are cleared and the broadcast sent,
        // so a restart after this sees the logged-off state.
        cfg.sessionKey = null;
        cfg.logoff = true;
        com.selrador.mobile.data.Configuration.saveConfig();
        setNull();
        sendbroadcastToLogin();
    }

    /**
     * 退出登录: 清掉会话, 打开登录页并关闭当前页
     */
    public static void appLogout(Activity activity) {
        // Same clearing as UserLoggingOffPackage, but the login page is started directly instead
        // of by broadcast.
        com.selrador.mobile.data.Configuration cfg = com.selrador.mobile.data.Configuration.getConfig();
        cfg.sessionKey = null;
        cfg.logoff = true;
        com.selrador.mobile.data.Configuration.saveConfig();
        setNull();
        Intent intent = intent(activity, LOGIN);
        // NEW_TASK with CLEAR_TOP brings an existing login page to the front and closes what sits
        // above it; the caller then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 关闭打开着的左侧筛选框
     */
    public static void closeLeftDialogActivity() {
        Context c = null;
        try {
            // Reflection reads the public static "context" field of the left dialog class; any
            // failure, such as a missing class or field, leaves c null and nothing happens.
            c = (Context) Class.forName(LEFT_DIALOG).getField("context").get(null);
        } catch (Exception ignored) {
        }
        // The window is finished only when the stored value is an Activity that is not already
        // finishing.
        if (c instanceof Activity && !((Activity) c).isFinishing()) {
            ((Activity) c).finish();
        }
    }
}
