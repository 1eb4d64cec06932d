package com.selrador.mobile.oadesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.oadesign.frame.activity.OADesignActivity;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.oadesign.widget.OADesignEditText;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.AppServer;

/**
 * A designed form (the leave request, FormID 20001) opened the way the work page opens a module
 * with a FormID (StartUtils.GoOADesignActivity): its list, a new document whose required field is
 * first left empty (the page refuses it), then filled and saved; the list then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignFormServerTest {

    private AppServer server;
    private Activity host;
    private int company;
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
        company = server.addCompany("张三的公司", "张三的公司", false);
        long me = server.addUser("13900000001", "张三", "abc12345");
        server.addMember(company, me, true);
        ServerLogin.login(host, "13900000001", "abc12345", events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void aNewDocumentRefusesAnEmptyRequiredFieldThenIsSavedAndListed() throws Exception {
        DesignParamHold hold = new DesignParamHold();
        hold.companyId = company;
        hold.createUserSign = UserConfig.getInstance().getUserSign();
        hold.formId = "20001";
        hold.projectType = 1;
        hold.navigationType = 1;
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the screens the login opened
        }
        StartUtils.GoOADesignActivity(host, hold);
        Intent intent = null;
        for (long end = System.currentTimeMillis() + 20000; intent == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull("the designed form did not open", intent);
        ActivityController<OADesignActivity> controller = Robolectric.buildActivity(OADesignActivity.class, intent).setup();
        OADesignActivity form = controller.get();
        settle();

        // the list's add button opens the form's edit view
        form.findViewById(R.id.common_titleview_layout_ll_right_img).performClick();
        settle();
        assertNotNull(field(form, "事由"));
        clickText(form, form.getString(R.string.save));
        assertEquals("事由" + form.getString(R.string.oadesign_which_field_value_null_error), ShadowToast.getTextOfLatestToast());

        fill(field(form, "事由"), "回家探亲");
        fill(field(form, "天数"), "3");
        // a while after the first tap (the title's buttons ignore a quick second tap)
        Thread.sleep(900);
        clickText(form, form.getString(R.string.save));
        settle();
        assertEquals(form.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());

        // back on the list, which asked the server again
        settle();
        assertTrue(texts(form.getWindow().getDecorView()).contains("回家探亲"));
    }

    /** The value editor of the field with this caption. */
    private static OADesignEditText field(Activity a, String caption) {
        List<View> all = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof TextView && caption.equals(((TextView) all.get(i)).getText().toString())) {
                for (int j = i + 1; j < all.size(); j++) {
                    if (all.get(j) instanceof OADesignEditText) return (OADesignEditText) all.get(j);
                }
            }
        }
        return null;
    }

    /** Typing into a field: it takes the focus, and gives it up when the user moves on. */
    private void fill(OADesignEditText edit, String text) {
        edit.requestFocus();
        edit.setText(text);
        edit.clearFocus();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(Activity a, String text) {
        List<View> all = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                View target = v;
                while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
                target.performClick();
                return;
            }
        }
        fail("nothing shows " + text);
    }

    private static String texts(View root) {
        List<View> all = new java.util.ArrayList<>();
        collect(root, all);
        StringBuilder sb = new StringBuilder();
        for (View v : all) {
            if (v.isShown() && v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        }
        return sb.toString();
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
