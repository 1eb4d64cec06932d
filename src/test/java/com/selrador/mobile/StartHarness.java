package com.selrador.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.selrador.mobile.admin.constants.AppConstants;

import server.AppServer;

/**
 * The host's part of a start, for the README's start command: starts the server replacement on
 * 127.0.0.1:8765 (the app's LoginBaseURL), starts the launcher activity under Robolectric, answers
 * its permission requests, prints each screen that shows with its visible texts, and follows the
 * app as it opens and closes screens. What a user does comes from -Dsteps, separated by ';':
 * click TEXT_OR_ID (a shown view; scroll views are scrolled to it; a list row goes to its list) |
 * type ID TEXT | swipe (the shown pager to its next page) | code ID MOBILE (types the code the
 * server sent to MOBILE) | wait (a second of the app's time passes) | back | restart (starts the
 * launcher again, keeping the app's data) |
 * deny (refuses the next permission request; as the first step, the launch's own first one) |
 * user MOBILE NAME (the server holds a not yet activated account for MOBILE in a company, with a
 * colleague, 李四, in its department 研发部). -Dport=N runs the server on another port and points
 * the app's LoginBaseURL setting there.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHarness {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private AppServer server;
    private boolean denyNext;
    private String lastScreen = "";
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        server = new AppServer(Integer.getInteger("port", 8765)).start();
        if (System.getProperty("port") != null) {
            // another port than the one R.string.LoginBaseURL names: the app's own setting points there
            AppConstants.setLoginBaseURL(RuntimeEnvironment.getApplication(), server.baseUrl());
        }
        try {
            String[] steps = System.getProperty("steps", "").split(";");
            int first = 0;
            if (steps[0].trim().equals("deny")) {
                // a deny before anything else refuses the launch's own first request
                System.out.println("\n>> deny");
                denyNext = true;
                first = 1;
            }
            launch();
            for (String step : java.util.Arrays.asList(steps).subList(first, steps.length)) {
                if (!step.trim().isEmpty()) {
                    System.out.println("\n>> " + step.trim());
                    perform(step.trim());
                    follow();
                }
            }
        } finally {
            server.stop();
        }
    }

    private void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(intent);
        follow();
    }

    private void perform(String step) throws Exception {
        String[] w = step.split("\\s+", 3);
        Activity top = top();
        switch (w[0]) {
            case "click":
                View target = findShownFirst(top, step.substring(6).trim());
                if (target == null) throw new IllegalStateException("nothing to click: " + step);
                if (target.getParent() instanceof android.widget.AdapterView) {
                    // a row of a list: the list hands the tap to its item listener
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                    int position = list.getPositionForView(target);
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                } else {
                    target.performClick();
                }
                break;
            case "type":
                View field = findShownFirst(top, w[1]);
                // a row view (CommonItemView …) takes the text into its own input box
                if (!(field instanceof TextView)) field = firstEdit(field);
                ((TextView) field).setText(w[2]);
                break;
            case "code":
                ((TextView) find(top.getWindow().getDecorView(), w[1])).setText(server.lastCode(w[2]));
                break;
            case "swipe":
                android.support.v4.view.ViewPager pager = findPager(top.getWindow().getDecorView());
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                break;
            case "back":
                top.onBackPressed();
                break;
            case "restart":
                while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
                lastScreen = "";
                launch();
                break;
            case "deny":
                denyNext = true;
                break;
            case "user":
                int company = server.addCompany(w[2] + "的公司", w[2] + "的公司", false);
                long account = server.addUser(w[1], w[2], null);
                long colleague = server.addUser(w[1].substring(0, w[1].length() - 1) + (w[1].endsWith("9") ? "8" : "9"), "李四", "secret");
                server.addMember(company, account, true);
                server.addMember(company, colleague, false);
                String dept = server.addDept(company, "研发部", "");
                server.putInDept(company, account, dept);
                server.putInDept(company, colleague, dept);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Runs the app until it is quiet, opening and closing screens as it asks, printing each. */
    private void follow() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            boolean moved = false;
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity shadow = shadowOf(top());
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                answer(request);
                moved = true;
            }
            // the shadow hands back the latest start first: open them in the order the app made them
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            if (!started.isEmpty()) {
                for (Intent next : started) open(next);
                moved = true;
            } else if (top().isFinishing()) {
                close();
                moved = true;
            }
            // a screen under the top one that the app finished goes away too, as the host destroys it
            // a moment later (its pending work of that moment done)
            for (int i = stack.size() - 2; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                    ActivityController<? extends Activity> finished = stack.remove(i);
                    if (finished.get().isResumed()) finished.pause();
                    finished.stop().destroy();
                }
            }
            String screen = describe(top());
            if (!screen.equals(lastScreen)) {
                lastScreen = screen;
                System.out.println(screen);
                moved = true;
            }
            if (moved) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 1500) break;
            Thread.sleep(50);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    private void answer(ShadowActivity.PermissionsRequest request) {
        int result = denyNext ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        if (!denyNext) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        System.out.println("permission " + String.join(",", request.requestedPermissions)
                + (denyNext ? ": refused" : ": granted"));
        denyNext = false;
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void open(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                // the host's own permission dialog is answered in follow()
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) System.out.println("opens outside the app: " + intent);
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) top().onWindowFocusChanged(false);
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause();
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private void close() {
        ActivityController<? extends Activity> closed = stack.remove(stack.size() - 1);
        ShadowActivity shadow = shadowOf(closed.get());
        closed.pause().stop().destroy();
        if (!stack.isEmpty()) {
            try {
                shadowOf(top()).receiveResult(closed.get().getIntent(), shadow.getResultCode(), shadow.getResultIntent());
            } catch (NullPointerException notAskedFor) {
                // the closed screen was not started by the app (the launcher's start): no result to hand back
            }
            if (!top().isFinishing()) stack.get(stack.size() - 1).resume();
        }
    }

    /** In the dialog that shows, else (or when the dialog has no such view) on the screen. */
    private static View findShownFirst(Activity top, String key) {
        View root = shownRoot(top);
        View found = find(root, key);
        return found != null || root == top.getWindow().getDecorView() ? found : find(top.getWindow().getDecorView(), key);
    }

    /** The dialog on top of the screen when one shows (its buttons and fields take the steps), else the screen. */
    private static View shownRoot(Activity top) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== screen: " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) out.append(" / ").append(fragment.getClass().getSimpleName());
            }
        }
        android.support.v4.view.ViewPager pager = findPager(activity.getWindow().getDecorView());
        if (pager != null && pager.getAdapter() != null) {
            out.append(" (page ").append(pager.getCurrentItem() + 1).append(" of ").append(pager.getAdapter().getCount()).append(")");
        }
        Set<String> texts = new LinkedHashSet<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (String text : texts) out.append("\n   ").append(text);
        View root = shownRoot(activity);
        if (root != activity.getWindow().getDecorView()) {
            out.append("\n   -- dialog:");
            Set<String> dialogTexts = new LinkedHashSet<>();
            collect(root, dialogTexts);
            for (String text : dialogTexts) out.append("\n   ").append(text);
        }
        return out.toString();
    }

    private static void collect(View view, Set<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : "[" + text.getHint() + "]";
            if (shown != null && shown.toString().trim().length() > 0) texts.add(shown.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** A view by its id name, else the shown view whose text is the given one. */
    private static View find(View root, String key) {
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        // a framework id (a dialog's android:id/input …)
        if (id == 0) id = root.getResources().getIdentifier(key, "id", "android");
        if (id != 0 && root.findViewById(id) != null) {
            // of the views with that id, the one on screen (a pager's other pages hold the same ids)
            View shown = findShown(root, id);
            List<View> scrolls = new ArrayList<>();
            collectScrolls(root, scrolls);
            for (View scroll : scrolls) {
                while (shown == null && scroll.canScrollVertically(1)) {
                    scrollDown(scroll);
                    shown = findShown(root, id);
                }
            }
            return shown != null ? shown : root.findViewById(id);
        }
        View found = findText(root, key);
        // not on screen: the user scrolls the shown scroll views down to it
        List<View> scrolls = new ArrayList<>();
        collectScrolls(root, scrolls);
        for (View scroll : scrolls) {
            while (found == null && scroll.canScrollVertically(1)) {
                scrollDown(scroll);
                found = findText(root, key);
            }
        }
        return found;
    }

    /** Half a page down (a list moves its rows). */
    private static void scrollDown(View scroll) {
        int by = Math.max(1, scroll.getHeight() / 2);
        if (scroll instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) scroll).scrollListBy(by);
            scroll.layout(scroll.getLeft(), scroll.getTop(), scroll.getRight(), scroll.getBottom());
        } else {
            scroll.scrollBy(0, by);
        }
    }

    private static void collectScrolls(View view, List<View> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof android.widget.ScrollView || view instanceof android.support.v4.widget.NestedScrollView
                || view instanceof android.widget.AbsListView) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectScrolls(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static View findShown(View view, int id) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View firstEdit(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static android.support.v4.view.ViewPager findPager(View view) {
        if (view instanceof android.support.v4.view.ViewPager && view.isShown()) return (android.support.v4.view.ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.support.v4.view.ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View
                    && !(clickable.getParent() instanceof android.widget.AdapterView)) clickable = (View) clickable.getParent();
            return clickable.isClickable() || clickable.getParent() instanceof android.widget.AdapterView ? clickable : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
