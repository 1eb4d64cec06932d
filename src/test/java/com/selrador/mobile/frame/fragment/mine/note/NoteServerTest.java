package com.selrador.mobile.frame.fragment.mine.note;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * The notes page (我的 → 笔记): a note typed into the editor is saved by 完成 (an empty one is
 * refused with the server's message) and the notes list shows it after its sync.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteServerTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        ServerLogin.company(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTypedNoteIsSavedAndListed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServerLogin.login(host, "13900000001", "secret");
        CommonActivity list = ServerLogin.open(host, 697);
        list.findViewById(R.id.fragment_note_list_fab).performClick();
        CommonActivity create = ServerLogin.next(list);

        create.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        ServerLogin.until(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));

        // what the editor page's script hands the editor when the user types
        WebView editor = create.findViewById(R.id.frg_note_create_richEditor);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode("周五交季度报告"));
        create.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        ServerLogin.until(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));

        CommonActivity again = ServerLogin.open(host, 697);
        // the new list page's sync brings the note from the server
        ServerLogin.until(() -> ServerLogin.shownText(again.getWindow().getDecorView(), "周五交季度报告") != null);
    }
}
