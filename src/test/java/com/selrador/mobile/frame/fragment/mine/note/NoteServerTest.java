package com.selrador.mobile.frame.fragment.mine.note;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * The notes page (我的 → 笔记): a note typed into the editor is saved by 完成 (an empty one is
 * refused with the server's message) and the notes list shows it after its sync.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteServerTest {

    private AppServer server;
    private final AtomicReference<AccountLoginUser.Response> login = new AtomicReference<>();

    @Subscribe
    public void onLogin(AccountLoginUser.Response response) {
        login.set(response);
    }

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        int company = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(company, server.addUser("13900000001", "张三", "secret"), true);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void aTypedNoteIsSavedAndListed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServerLogin.login(host, "13900000001", login);
        StartUtils.Go(host, 697);
        CommonActivity list = ServerLogin.next(host);
        list.findViewById(R.id.fragment_note_list_fab).performClick();
        CommonActivity create = ServerLogin.next(list);

        create.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        ServerLogin.until(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));

        // what the editor page's script hands the editor when the user types
        WebView editor = create.findViewById(R.id.frg_note_create_richEditor);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode("周五交季度报告"));
        create.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        ServerLogin.until(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));

        StartUtils.Go(host, 697);
        CommonActivity again = ServerLogin.next(host);
        // the new list page's sync brings the note from the server
        ServerLogin.until(() -> find(again.getWindow().getDecorView(), "周五交季度报告") != null);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
