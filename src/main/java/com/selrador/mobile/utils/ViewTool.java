/*
 * Gathers static helpers shared by pages. A Gson setup turns a JSON form definition into a
 * FormView whose Container blocks are typed by their BandType. fillData puts one JSON record into
 * rows built by OADesignUI_Utils, and smaller helpers build footer text, swipe menus, colored and
 * @-marked text, and list sizes. Attachment helpers read public fields such as FileName, Content
 * and MediaType by reflection, so any bean type can be passed. Each file goes through localFile,
 * which downloads it when no local copy exists; that work runs on a new thread and its result
 * returns through runOnUiThread, so opening needs an Activity.
 */
package com.selrador.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.selrador.mobile.adapter.OAImageAdapter;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.imageframe.ImageThuUtils;
import com.selrador.mobile.imageframe.ViewPagerActivity;
import com.selrador.mobile.oadesign.bean.BandType;
import com.selrador.mobile.oadesign.bean.ColumnBand;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.CusFont;
import com.selrador.mobile.oadesign.bean.DetailTableBand;
import com.selrador.mobile.oadesign.bean.DetailTableRowBand;
import com.selrador.mobile.oadesign.bean.DetailTableRowFieldBand;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.GroupBand;
import com.selrador.mobile.oadesign.bean.ImageBand;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.MasterDetailRowFieldBand;
import com.selrador.mobile.oadesign.bean.OtherFieldBand;
import com.selrador.mobile.oadesign.bean.QueryBand;
import com.selrador.mobile.oadesign.bean.RowBand;
import com.selrador.mobile.oadesign.bean.TableControlBand;
import com.selrador.mobile.oadesign.bean.TablePageBand;
import com.selrador.mobile.oadesign.utils.OADesignUI_Utils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidOpenFileUtils;
import com.selrador.mobile.widget.recordbtn.RecordPlay;
import com.selrador.mobile.widget.spdwidget.SpdDinamicTextView;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuItem;

/**
 * 页面共用的视图工具: 动态表单的解析与显示、@人与颜色标记、附件与图片、刷新结束等
 */
public class ViewTool {
    /** "@名字 " */
    private static final Pattern AT = Pattern.compile("@[^\\s@]+\\s?");
    /**
     * ARGB color shared by @ mentions, the drawn text pictures and attachment link text, so
     * changing it changes all three.
     */
    private static final int AT_COLOR = 0xFF3A8BD6;

    // ////////////////////////////// 动态表单 ////////////////////////////////

    /**
     * 按 BandType 把区块解析成对应的类
     */
    private static class ContainerDeserializer implements JsonDeserializer<Container> {
        @Override
        public Container deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // getAsJsonObject throws when a block is not a JSON object; parseFormViewByJson
            // catches that and returns null.
            JsonObject obj = json.getAsJsonObject();
            // A missing or JSON-null BandType becomes -1, which falls to the default branch.
            int bandType = obj.has("BandType") && !obj.get("BandType").isJsonNull() ? obj.get("BandType").getAsInt() : -1;
            Class<? extends Container> c;
            // Each known BandType picks its subclass. For example, a block whose BandType equals
            // BandType.RowBand is read as RowBand, and its nested Container fields come back
            // through this deserializer.
            switch (bandType) {
                case BandType.ListBand:
                    c = ListBand.class;
                    break;
                case BandType.ColumnBand:
                    c = ColumnBand.class;
                    break;
                case BandType.RowBand:
                    c = RowBand.class;
                    break;
                case BandType.TableControlBand:
                    c = TableControlBand.class;
                    break;
                case BandType.TablePageBand:
                    c = TablePageBand.class;
                    break;
                case BandType.GroupBand:
                    c = GroupBand.class;
                    break;
                case BandType.QueryBand:
                    c = QueryBand.class;
                    break;
                case BandType.DetailTableBand:
                    c = DetailTableBand.class;
                    break;
                case BandType.DetailTableRowBand:
                    c = DetailTableRowBand.class;
                    break;
                case BandType.OtherFieldBand:
                    c = OtherFieldBand.class;
                    break;
                case BandType.ImageBand:
                    c = ImageBand.class;
                    break;
                case BandType.DetailTableRowFieldBand:
                    c = DetailTableRowFieldBand.class;
                    break;
                case BandType.MasterDetailRowFieldBand:
                    c = MasterDetailRowFieldBand.class;
                    break;
                default:
                    // Unknown types are read by a plain Gson without this adapter, so Container
                    // fields nested under them are not typed by BandType. Calling
                    // context.deserialize with Container.class here would re-enter this method and
                    // never return.
                    return new Gson().fromJson(json, Container.class);
            }
            // The adapter is registered for Container exactly, so deserializing as a subclass
            // reads its fields reflectively instead of looping, while nested Container fields
            // still come back here.
            return context.deserialize(json, c);
        }
    }

    /**
     * 表单界面定义(JSON) 解析为 FormView, 失败为 null
     */
    public static FormView parseFormViewByJson(String json) {
        // Null input returns null before any Gson is built.
        if (json == null) return null;
        try {
            // A fresh Gson is built on each call, so every Container field anywhere in the
            // FormView tree is routed through ContainerDeserializer.
            Gson gson = new GsonBuilder().registerTypeAdapter(Container.class, new ContainerDeserializer()).create();
            return gson.fromJson(json, FormView.class);
        } catch (Exception e) {
            // Malformed JSON, a non-object block or a non-integer BandType is logged and turned
            // into null, so callers must check for null.
            LogUtils.E("ViewTool", "parseFormViewByJson: " + e);
            return null;
        }
    }

    /**
     * Delegates unchanged to OADesignUI_Utils.
     */
    public static void createDynamicUI(boolean showLine, ListBand viewData, LinearLayout linear, Context context) {
        OADesignUI_Utils.createDynamicUI(showLine, viewData, linear, context);
    }

    public static void createDynamicUI(Container container, LinearLayout linear, Context context, boolean showLine) {
        OADesignUI_Utils.createDynamicUI(container, linear, context, showLine);
    }

    /**
     * 把一行数据填到 createDynamicUI 建出的各行各列中: 文字列显示字段值, 勾选列在值为 "Y" 时勾上
     */
    public static void fillData(Container container, LinearLayout linear, JSONObject object) {
        // Only ListBand containers are filled. Other containers, a null layout or a null record
        // leave the views untouched.
        if (!(container instanceof ListBand) || linear == null || object == null) return;
        List<RowBand> rows = ((ListBand) container).getRows();
        for (int i = 0; i < rows.size(); i++) {
            // Rows are read at even child indexes only, so for rows 0, 1 and 2 the children read
            // are 0, 2 and 4. The layout is expected to hold one other view between rows. A
            // missing or non-group child is skipped.
            View rowView = linear.getChildAt(i * 2);
            if (!(rowView instanceof ViewGroup)) continue;
            ViewGroup row = (ViewGroup) rowView;
            List<ColumnBand> columns = rows.get(i).getColumns();
            // Columns past the row's child count are ignored, so a row with fewer cells than
            // columns fills only its leading cells.
            for (int j = 0; j < columns.size() && j < row.getChildCount(); j++) {
                View cellView = row.getChildAt(j);
                if (!(cellView instanceof ViewGroup) || ((ViewGroup) cellView).getChildCount() == 0) continue;
                ViewGroup cell = (ViewGroup) cellView;
                // The value view is the cell's last child, and earlier children in the cell are
                // left alone.
                View valueView = cell.getChildAt(cell.getChildCount() - 1);
                // A field absent from the record gives an empty string, which clears the text and
                // unchecks the box.
                String value = object.has(columns.get(j).FieldName) ? object.optString(columns.get(j).FieldName) : "";
                // CheckBox and SpdDinamicTextView are both TextViews, so they must be tested
                // before the plain TextView branch. A box is checked only when the value is
                // exactly "Y". The SpdDinamicTextView branch also keeps its textValue field in
                // step with the shown text.
                if (valueView instanceof CheckBox) {
                    ((CheckBox) valueView).setChecked("Y".equals(value));
                } else if (valueView instanceof SpdDinamicTextView) {
                    ((SpdDinamicTextView) valueView).setText(value);
                    ((SpdDinamicTextView) valueView).textValue = value;
                } else if (valueView instanceof TextView) {
                    ((TextView) valueView).setText(value);
                }
            }
        }
    }

    /**
     * 列表底部的合计行
     */
    public static SpdDinamicTextView createFootText(CusFont font, Context context) {
        SpdDinamicTextView tv = new SpdDinamicTextView(context);
        // ListView.LayoutParams lets this view be added to a ListView as a footer.
        tv.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = UtilTool.dip2px(context, 10);
        tv.setPadding(pad, pad, pad, pad);
        // A null font keeps the default look with only the 10dp padding.
        if (font != null) {
            tv.setGravity(getGravity(font) | Gravity.CENTER_VERTICAL);
            setTextByAdapter(tv, context, font.Size);
            tv.setTextColor(font.Color);
            // Bold is drawn as fake bold on the paint and only when Bold is 1. Italics equal to 1
            // switches to monospace italic.
            tv.getPaint().setFakeBoldText(font.Bold == 1);
            if (font.Italics == 1) tv.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        }
        return tv;
    }

    /**
     * 放一条明细的竖直容器
     */
    public static LinearLayout createInitView(Context context) {
        LinearLayout linear = new LinearLayout(context);
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return linear;
    }

    /**
     * 对齐: 0 左 1 中 其他 右
     */
    public static int getGravity(CusFont font) {
        // A null font counts as left. Any value other than 0 or 1, such as 2 or -1, gives RIGHT.
        if (font == null || font.Alignment == 0) return Gravity.LEFT;
        if (font.Alignment == 1) return Gravity.CENTER;
        return Gravity.RIGHT;
    }

    /**
     * 按设计的字号(sp)设置文字大小, 0 时保持默认
     */
    public static void setTextByAdapter(TextView tv, Context context, int size) {
        // Zero or negative sizes keep the current text size. Sizes are in sp, so they follow the
        // user's font scale.
        if (size > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    // ////////////////////////////// 刷新 ////////////////////////////////

    /** 结束下拉刷新: 状态码 200 为成功 */
    public static void refreshEnd(PullToRefreshLayout layout, int status) {
        // A null layout is ignored. Any status other than 200, including other 2xx codes, reports
        // failure.
        if (layout != null) {
            layout.refreshFinish(status == 200 ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
        }
    }

    /** 结束上拉加载: 状态码 200 为成功 */
    public static void loadMoreEnd(PullToRefreshLayout layout, int status) {
        if (layout != null) {
            // Same rule as refreshEnd: only 200 counts as success.
            layout.loadmoreFinish(status == 200 ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
        }
    }

    // ////////////////////////////// 侧滑菜单 ////////////////////////////////

    private static SwipeMenuItem menuItem(Context context, String title, int color) {
        // Each item is 80dp wide, with a white size-16 title on a solid background of the given
        // color.
        SwipeMenuItem item = new SwipeMenuItem(context);
        item.setBackground(new ColorDrawable(color));
        item.setWidth(UtilTool.dip2px(context, 80));
        item.setTitle(title);
        item.setTitleSize(16);
        item.setTitleColor(Color.WHITE);
        return item;
    }

    /** 只有"删除"的侧滑菜单 */
    public static SwipeMenuCreator getCreatorDelete(final Context context) {
        // The creator runs for each menu it builds, so new items are made every time.
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                menu.addMenuItem(menuItem(context, "删除", 0xFFF93F25));
            }
        };
    }

    /** 两项的侧滑菜单(第二项为红色) */
    public static SwipeMenuCreator getCreatorTwoItem(final Context context, final String first, final String second) {
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Items are added in argument order, each with its own fixed background color.
                menu.addMenuItem(menuItem(context, first, 0xFFC9C9CE));
                menu.addMenuItem(menuItem(context, second, 0xFFF93F25));
            }
        };
    }

    // ////////////////////////////// 文字 ////////////////////////////////

    /** 时间(UTC)显示为友好的格式 */
    public static void setText(TextView tv, String utc) {
        // A null TextView is ignored. The formatting itself is done by
        // DateFormatUtil.friendlyTimeToChat.
        if (tv != null) tv.setText(getUTCTimeText(utc));
    }

    public static String getUTCTimeText(String utc) {
        return DateFormatUtil.friendlyTimeToChat(utc);
    }

    public static SpannableString signRedColor(String text) {
        return colored(text, Color.RED);
    }

    public static SpannableString signGreenColor(String text) {
        return colored(text, 0xFF2AA515);
    }

    private static SpannableString colored(String text, int color) {
        // Null text becomes an empty span, and the color covers the whole string.
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** 文字中的 "@名字" */
    public static List<String> At(String text) {
        // Returns a new list on each call, and null text gives an empty list. Each match keeps its
        // @ and one trailing whitespace if present. For example, "hi @Ann @Bob" gives "@Ann " and
        // "@Bob", and "@a@b" gives "@a" and "@b" because @ ends a name.
        List<String> list = new ArrayList<String>();
        if (text == null) return list;
        Matcher m = AT.matcher(text);
        while (m.find()) list.add(m.group());
        return list;
    }

    private static void markAt(Spannable span) {
        // Matching runs on the plain text, so its indexes line up with the span. Existing spans
        // stay in place and the color is laid over them.
        Matcher m = AT.matcher(span.toString());
        while (m.find()) {
            span.setSpan(new ForegroundColorSpan(AT_COLOR), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** 显示文字并标出其中的 @人 */
    public static void signActUser(TextView tv, String content) {
        // Null content shows empty text. tv must not be null.
        SpannableString span = new SpannableString(content == null ? "" : content);
        markAt(span);
        tv.setText(span);
    }

    /** 显示已处理表情的文字并标出其中的 @人 */
    public static void appendAtUser(TextView tv, String content, SpannableString span) {
        // When a span is given, content is ignored and the caller's span is marked in place, so
        // that object itself gains the color spans.
        if (span == null) span = new SpannableString(content == null ? "" : content);
        markAt(span);
        tv.setText(span);
    }

    /**
     * 把文字画成一块不可拆的图片(输入框中的 @人、收件人)
     */
    public static SpannableString createEmailTextPicture(String text, Context context, String value, EditText editText) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size is copied from the EditText so the picture matches the height of typed
        // text.
        paint.setTextSize(editText.getTextSize());
        paint.setColor(AT_COLOR);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Width is the measured text width and height runs from ascent to descent. Each is at
        // least 1 px because createBitmap rejects zero sizes, so an empty string still gives a 1x1
        // bitmap.
        int w = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int h = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The baseline is placed at -ascent so the tallest glyphs start at the bitmap's top edge.
        new Canvas(bmp).drawText(text, 0, -fm.ascent, paint);
        BitmapDrawable d = new BitmapDrawable(context.getResources(), bmp);
        // ImageSpan sizes itself from the drawable bounds, so they are set to the bitmap size.
        d.setBounds(0, 0, w, h);
        SpannableString span = new SpannableString(text);
        // The image covers every character, so the text is drawn as one picture while the
        // characters stay in the span.
        span.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    // ////////////////////////////// 视图 ////////////////////////////////

    /** 从原来的父视图中取下(重复使用的页面视图) */
    public static void isRemoveFragmentView(View view) {
        // A view with no ViewGroup parent is left as is. Detaching lets the same view be added to
        // a new container, which would otherwise throw IllegalStateException.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** ListView 的高度按所有行算出(放在 ScrollView 中时) */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // A null adapter leaves the height unchanged.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is built through getView with no recycled view and measured without
            // bounds, so the cost grows with the row count.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) return;
        // Dividers sit only between rows, hence count minus 1. For example, 3 rows of 100px with a
        // 2px divider give 304. Without layout params nothing changes.
        params.height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** 点击头像打开此人的资料 */
    public static void attPersonInfoListener(ImageView avatar, final int userSign, final Activity activity) {
        // The listener keeps the activity and opens details for userSign through UtilTool.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilTool.openPersonalInformationDetailsActivity(activity, userSign);
            }
        });
    }

    // ////////////////////////////// 附件 ////////////////////////////////

    private static Object field(Object obj, String name) {
        // Reads a public field, own or inherited, by name. A missing or non-public field, or a
        // null obj, gives null.
        try {
            Field f = obj.getClass().getField(name);
            return f.get(obj);
        } catch (Exception e) {
            return null;
        }
    }

    private static int intField(Object obj, String name) {
        Object v = field(obj, name);
        // Missing or non-Integer values read as 0, so an attachment without MediaType is not
        // treated as a picture.
        return v instanceof Integer ? (Integer) v : 0;
    }

    /**
     * 附件列表(图片、语音以外的文件): 每个文件一行, 点击下载并打开
     */
    public static void createAttachLinear(List<?> files, final Context context, LinearLayout linear) {
        // Old rows are cleared first so the list can be rebuilt on each bind. A null or empty list
        // hides the container.
        linear.removeAllViews();
        if (files == null || files.isEmpty()) {
            linear.setVisibility(View.GONE);
            return;
        }
        linear.setVisibility(View.VISIBLE);
        for (Object file : files) {
            // The path comes from FileName, or from Content when FileName is missing. A bean with
            // neither gives an empty path.
            Object name = field(file, "FileName");
            if (name == null) name = field(file, "Content");
            final String path = name == null ? "" : name.toString();
            Object remark = field(file, "Remark");
            TextView tv = new TextView(context);
            // A non-empty Remark is shown in place of the file name taken from the path.
            tv.setText(remark != null && remark.toString().length() > 0 ? remark.toString() : FileUtils.getFileName(path));
            tv.setTextColor(AT_COLOR);
            int pad = UtilTool.dip2px(context, 5);
            tv.setPadding(0, pad, 0, pad);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Download and opening happen off the UI thread inside openFile.
                    openFile(context, path);
                }
            });
            linear.addView(tv);
        }
    }

    /**
     * 附件中的图片(MediaType 1)显示在格子中, 点击看大图
     */
    public static void showPicture(List<?> attachments, final Activity activity, GridView gridView) {
        // big holds full download URLs and thumbs holds thumbnail URLs, index for index. Items
        // whose MediaType is not 1 or whose Content is null add to neither list, so both lists
        // stay the same length.
        ArrayList<String> big = new ArrayList<String>();
        ArrayList<String> thumbs = new ArrayList<String>();
        if (attachments != null) {
            for (Object a : attachments) {
                if (intField(a, "MediaType") == 1) {
                    Object content = field(a, "Content");
                    if (content == null) continue;
                    big.add(FileUtils.getDownLoadUrl(content.toString()));
                    // Width and Height read as 0 when the fields are absent.
                    thumbs.add(ImageThuUtils.picThuUrl(content.toString(), intField(a, "Width"), intField(a, "Height"), 2));
                }
            }
        }
        gridView.setVisibility(big.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter is replaced even when the grid is hidden, so a reused grid drops its earlier
        // pictures.
        gridView.setAdapter(new OAImageAdapter(big, activity, thumbs));
    }

    /** 看大图 */
    public static void showBigPicture(final Activity activity, ImageView imageView, final ArrayList<String> urls, final int position) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL list and start index go to ViewPagerActivity under the keys listPicName
                // and currentItem.
                Intent intent = new Intent(activity, ViewPagerActivity.class);
                intent.putStringArrayListExtra("listPicName", urls);
                intent.putExtra("currentItem", position);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 服务器上的文件在本地的副本(没有时先下载)
     */
    private static File localFile(String name) {
        // Files are stored in Company's userFilePath, or in the app cache dir when that is null,
        // under the name part of the server path. Server paths with the same file name therefore
        // map to one local file.
        File file = new File(Company.getInstance().userFilePath == null ? SpdApplication.mContext.getCacheDir().getAbsolutePath()
                : Company.getInstance().userFilePath, FileUtils.getFileName(name));
        // An existing file is reused without a download. In this class, localFile is called only
        // from worker threads.
        if (!file.exists()) {
            HttpClient.download(file.getAbsolutePath(), FileUtils.getDownLoadUrl(name));
        }
        return file;
    }

    /** 下载附件并用其他程序打开 */
    private static void openFile(final Context context, final String name) {
        // Network work runs on a new thread. Opening happens on the UI thread and only when the
        // context is an Activity and the file exists after the download.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = localFile(name);
                if (context instanceof Activity && file.exists()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AndroidOpenFileUtils.get().openFile((Activity) context, file);
                        }
                    });
                }
            }
        }).start();
    }

    /** 点击语音条播放录音 */
    public static void playRecord(final Activity activity, final String path, final ImageView voiceImg, LinearLayout voiceLinear) {
        voiceLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts a new thread that fetches the file, so the click returns at
                // once, and playback is then posted back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final File local = localFile(path);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RecordPlay.playRecord(activity, local.getAbsolutePath(), voiceImg, true);
                            }
                        });
                    }
                }).start();
            }
        });
    }
}
