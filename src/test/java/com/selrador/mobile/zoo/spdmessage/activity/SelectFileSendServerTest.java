/*
 * Tests the chat's file-picking page against a server started for each test. The user signs in,
 * and the test waits until the company row in the local database carries an upload server, then
 * sets that row as the company config. Confirming with nothing picked must show a refusal toast.
 * Then a file written to the app's external files directory arrives as a picker result, confirm
 * runs, and the Events recorder catches the SapMessageSelectFileEvent posted on EventBus. The
 * event's link is downloaded and compared byte for byte, and a fresh page must list two entries.
 */
package com.selrador.mobile.zoo.spdmessage.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.selrador.mobile.AppWork;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.zoo.spdmessage.event.SapMessageSelectFileEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.AppServer;

/**
 * Sending a file from a chat (MesageSelectFileActivity): nothing picked is refused; a file picked
 * on the phone is uploaded and handed to the chat with its download link, which gives the same
 * bytes; the user's files then list it.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectFileSendServerTest {

    private AppServer server;
    private Activity activity;
    /**
     * Registered with the default EventBus in setUp and unregistered before the server stops, so
     * each test records only events posted while it is registered.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void aPickedFileIsUploadedWithItsBytes() throws Exception {
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        long me = server.addUser("13900000001", "张三", "secret");
        server.addMember(companyID, me, true);
        ServerLogin.login(activity, "13900000001", "secret");
        // The row is queried again for each check, which covers both a row not yet stored and one
        // stored without UpLoadServer.
        ServerLogin.until(() -> DbUtils.query_Company_By_CompanyID(companyID) != null
                && DbUtils.query_Company_By_CompanyID(companyID).UpLoadServer != null);
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(companyID));
        // The bytes are encoded as UTF-8 so they can be compared exactly with what the download
        // returns.
        byte[] bytes = "单价100元 数量20".getBytes(StandardCharsets.UTF_8);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "报价单.txt");
        Files.write(file.toPath(), bytes);

        MesageSelectFileActivity page = Robolectric.buildActivity(MesageSelectFileActivity.class,
                new Intent().putExtra("entrySecletType", 1001)).setup().get();
        AppWork.settle(); // the page's first load
        page.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        // With no file picked, the tap only shows the 请选择文件 toast.
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
        // The picked file comes in through onActivityResult, with request code 1, RESULT_OK and a
        // file Uri as the data.
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // the title's confirm (a second tap at once would count as a double click)
        java.lang.reflect.Method confirm = MesageSelectFileActivity.class.getDeclaredMethod("confirm");
        // confirm is private, so it is looked up by name and made accessible before it is invoked.
        confirm.setAccessible(true);
        confirm.invoke(page);
        // Returns the first SapMessageSelectFileEvent the recorder receives after confirm runs.
        SapMessageSelectFileEvent sent = ServerLogin.await(events, SapMessageSelectFileEvent.class);

        // the chat sends Path as the file's download link
        assertEquals("报价单.txt", sent.beanList.get(0).FileName);
        try (InputStream in = new URL(sent.beanList.get(0).Path).openStream()) {
            // Opening Path as a URL fetches the uploaded file, and its bytes must equal the ones
            // written, with nothing added or cut.
            assertArrayEquals(bytes, in.readAllBytes());
        }

        MesageSelectFileActivity again = Robolectric.buildActivity(MesageSelectFileActivity.class,
                new Intent().putExtra("entrySecletType", 1001)).setup().get();
        // The list is found by position: the content root's first child, then that child's second
        // child. A change to the page's layout would break these casts.
        android.widget.ListView files = (android.widget.ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The count must be exactly 2, not merely non-zero.
        ServerLogin.until(() -> files.getAdapter().getCount() == 2);
    }
}
