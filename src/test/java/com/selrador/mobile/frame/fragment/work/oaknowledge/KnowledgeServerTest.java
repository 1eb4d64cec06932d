package com.selrador.mobile.frame.fragment.work.oaknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetOAKnowledgeControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.knowledge.OALogUsers;
import com.selrador.mobile.module.knowledge.OASearchFile;
import com.selrador.mobile.module.knowledge.OAUserLog;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * The knowledge base (page 514) against the server replacement: the company's folders and files
 * are listed; a file one user reads counts as read for a colleague's list and names the reader in
 * the file's read records; the search finds files by name.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeServerTest {

    private AppServer server;
    private Activity host;
    private int company;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        company = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(company, server.addUser("13900000001", "张三", "abc12345"), true);
        server.addMember(company, server.addUser("13900000009", "李四", "secret"), false);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void foldersAndFilesAreListedAndAReadShowsToAColleague() throws Exception {
        login("13900000001", "abc12345");
        String first = pageTexts();
        assertTrue(first, first.contains("规章制度") && first.contains("产品资料") && first.contains("公司简介.txt"));

        // 张三 reads the company profile (the detail page's read log)
        NetOAKnowledgeControl.POST_SEARCH_FILE("api/KnowledgeBase/v1/SearchFile/{sessionKey}/{companyID}/{timeStamp}/{token}", company, "简介");
        OASearchFile.Response found = ServerLogin.await(events, OASearchFile.Response.class);
        assertEquals(1, found.Result.size());
        assertEquals("公司简介.txt", found.Result.get(0).FileName);
        int fileId = found.Result.get(0).FileId;
        NetOAKnowledgeControl.GET_UserLog(company, fileId, 0);
        assertEquals(0, ServerLogin.await(events, OAUserLog.Response.class).Code);

        // 李四 sees it read once, and by whom
        login("13900000009", "secret");
        assertTrue(pageTexts().contains("阅读:1"));
        AtomicReference<OALogUsers.Response> readers = new AtomicReference<>();
        NetOAKnowledgeControl.GET_LogUsers(company, fileId, 0, ServerLogin.callback(readers));
        ServerLogin.await(readers);
        assertEquals(1, readers.get().Result.size());
        assertEquals("张三", readers.get().Result.get(0).UserName);
    }

    /** The knowledge base page as the work page opens it, once its folders have come. */
    private String pageTexts() throws Exception {
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the screens the login opened
        }
        CommonActivity page = ServerLogin.open(host, 514);
        String texts = "";
        for (long end = System.currentTimeMillis() + 20000; !texts.contains(".txt") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder sb = new StringBuilder();
            collect(page.getWindow().getDecorView(), sb);
            texts = sb.toString();
        }
        return texts;
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void login(String mobile, String password) throws Exception {
        ServerLogin.login(host, mobile, password);
        shadowOf(Looper.getMainLooper()).idle();
        // the company the user works in (the login keeps the user's companies)
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(company));
    }
}
