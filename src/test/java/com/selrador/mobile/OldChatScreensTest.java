/*
 * Robolectric tests that store chat and user rows through DbfEngine, open activities with Bundle
 * extras and check the text they show. Before each test the shared helpers sign in and set up the
 * database, and user 2 is stored so screens can show that user's name. rows and text read a list
 * by building every adapter row and joining the texts of its visible views.
 */
package com.selrador.mobile;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.providers.downloads.ui.DownloadList;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.widget.spdwidget.ColleagueNotExpandListView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The old socket chat's screens: the one-to-one chat with 李四 and its rows, its group and colleague screens, the old login. */
@RunWith(RobolectricTestRunner.class)
public class OldChatScreensTest {

    @Before
    public void signIn() throws Exception {
        OtherVersionScreens.signIn();
        OtherVersionScreens.ownDatabase();
        T_OUSI lisi = new T_OUSI();
        lisi.UserSign = 2;
        lisi.UserCode = "lisi";
        lisi.UserName = "李四";
        DbfEngine.getInstance().replace(lisi);
    }

    @Test
    public void chatScreensShowTheConversationWithLisiRowByRow() {
        // Messages are dated yesterday so the rows carry the yesterday label asserted below.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String day = new SimpleDateFormat("yyyy.MM.dd").format(yesterday.getTime());
        message(1, 2, 0, "你好", null, day);
        message(2, 1, 0, "收到", null, day);
        message(3, 2, 1, "", "a.jpg", day);
        message(4, 1, 4, "", "doc.pdf", day);
        message(5, 2, 5, "北京市", "116.4,39.9", day);
        message(6, 1, 2, "", "v.amr", day);
        Bundle withLisi = new Bundle();
        withLisi.putInt("USER_SIGN", 2);

        ChatActivity2 chat2 = open(ChatActivity2.class, withLisi);
        assertTrue(texts(chat2).contains("李四"));
        List<String> rows2 = rows(chat2.mListView);
        assertEquals(6, rows2.size());
        assertEquals("昨天 10:01 你好", rows2.get(0));
        assertTrue(rows2.get(3), rows2.get(3).contains("doc.pdf"));

        ChatActivity chat = open(ChatActivity.class, withLisi);
        assertTrue(texts(chat).contains("李四"));
        List<String> rows = rows(chat.mClvList);
        // Expected text per row; the row with an empty message is checked only by its time, and
        // the last expects 100 from Remark followed by two quote marks.
        String[] shown = {"你好", "收到", "", "doc.pdf", "北京市", "100''"};
        for (int i = 0; i < shown.length; i++) {
            // Message n was sent at 10:0n, so row i starts with the label and 10:0(i+1).
            String time = chat.getString(R.string.chat_yesterday) + " 10:0" + (i + 1);
            assertTrue(rows.get(i), rows.get(i).startsWith(time) && rows.get(i).contains(shown[i]));
        }
    }

    @Test
    public void groupColleagueAndOldLoginScreensOpen() throws Exception {
        Bundle group = new Bundle();
        group.putInt("docEntry", 5);
        group.putString("docName", "项目组");
        assertTrue(texts(open(NewDiscussionGroupActivity.class, group)).contains("讨论组"));
        ArrayList<SelectSendScopeActivity03Data> members = new ArrayList<>();
        members.add(new SelectSendScopeActivity03Data("李四", 2));
        // A second entry besides user 2; the delete screen must list user 2 and show no ADD text.
        members.add(NewDiscussionGroupActivity.empt);
        Bundle delete = new Bundle();
        delete.putParcelableArrayList("discussionGroupData", members);
        delete.putString("docEntry", "5");
        List<String> deleting = texts(open(DeleteUserActivity.class, delete));
        assertTrue(deleting.contains("李四") && !deleting.contains("ADD"));
        // Set to null before the colleague view is built; settle then lets posted and background
        // work finish so user 2 appears.
        SystemSynch.list_colleagueList = null;
        Activity contacts = open(Activity.class, null);
        contacts.setContentView(new ColleagueNotExpandListView2(contacts, null));
        OtherVersionScreens.settle();
        assertTrue(texts(contacts).contains("李四"));

        Bundle login = new Bundle();
        login.putString("companycode", "demo");
        login.putString("usercode", "lisi");
        // The user code must come back in capitals on the login screen.
        assertTrue(texts(open(LoginActivity.class, login)).contains("LISI"));
        Bundle noRole = new Bundle();
        noRole.putString("MyDept", "研发部");
        // An empty role must still let the screen show the department.
        noRole.putString("MyRole", "");
        assertTrue(texts(open(BuilderBaseDataMy.class, noRole)).contains("研发部"));
        // An empty file in the external Download folder is what the download list must show.
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        new File(download, "doc.pdf").createNewFile();
        assertTrue(texts(open(DownloadList.class, null)).contains("doc.pdf"));
    }

    /** A message between 张三 (1) and 李四 (2), sent yesterday at 10:0{line}. */
    private static void message(long line, int from, int mediaType, String msg, String path, String day) {
        T_OP2P m = new T_OP2P();
        m.LineNum = line;
        // Both directions share one conversation key; ReceiveUser 3 - from makes 1 send to 2 and 2
        // send to 1.
        m.DocEntry = "1_2";
        m.UserSign = from;
        m.ReceiveUser = 3 - from;
        m.UserName = from == 1 ? "张三" : "李四";
        m.MediaType = mediaType;
        m.Msg = msg;
        m.Path = path;
        m.FileName = path;
        m.Remark = "100";
        m.SendDate = day + " 10:0" + line + ":00";
        m.CreateDate = m.SendDate;
        m.IsRead = 1;
        m.MessageSuccessed = 1;
        DbfEngine.getInstance().replace(m);
    }

    /** Each row's visible texts, joined by spaces. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Every position's row is built with no recycled view, not just the rows on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list)).trim());
        }
        return rows;
    }

    private static String text(View view) {
        // A hidden view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // TextViews add their text and a space; groups then add their children's texts in child
        // order.
        String out = view instanceof TextView ? ((TextView) view).getText() + " " : "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out += text(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }
}
