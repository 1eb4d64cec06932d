package com.selrador.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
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
 * app as it opens and closes screens, letting its work in flight end in real time before each step
 * and before it destroys a finished screen, as a user's pause does on the phone; the soft keyboard
 * that the app asks for shrinks the visible display frame of the screen on top while it shows. What a user does comes from -Dsteps, separated by ';':
 * click TEXT_OR_ID (a shown view; scroll views and lists are scrolled to it; a list row goes to its
 * list; a shown dialog or popup is looked at first) | click ROW > TEXT_OR_ID (the view showing TEXT, or
 * with that id, in the list row that shows ROW) | longclick TEXT (a list row's long press) |
 * type ID_OR_LABEL TEXT (the field with that id, or the input after the label that shows on top,
 * which takes the focus and gives it up as a tap and the input panel's OK do) | swipe (the shown pager to its next page) |
 * swipe ROW (a finger drawn slowly leftwards across the list row on top that shows ROW: a row's swipe menu) | code ID MOBILE (types the code the
 * server sent to MOBILE) | web ID TEXT (the user types TEXT into the editor page that the WebView ID
 * shows, so that the page holds TEXT: what the page's script then does, it hands the editor's own
 * WebViewClient the re-callback:// address with the page's HTML; web ID alone empties it) | wait (a second of the app's time passes) | back | restart (starts the
 * launcher again, keeping the app's data) |
 * deny (refuses the next permission request; as the first step, the launch's own first one) |
 * user MOBILE NAME (the server holds a not yet activated account for MOBILE in a company, with a
 * colleague, 李四, in its department 研发部) | coupon CODE DEALER (the server holds the dealer DEALER's
 * usable promo code CODE, which dealers issue outside the app) | shift LAT LNG (that company's
 * administrators set up its attendance group, signing in within 300 m of LAT LNG, 09:00-18:00) |
 * service MOBILE NAME (the platform holds a customer-service account NAME for MOBILE, password
 * secret) | review (the payment platform passes the merchant account that company applied for) |
 * calendar TITLE [DAY] (the phone's calendar app holds the event TITLE on DAY of this month; without DAY, deletes it) |
 * contact NAME MOBILE (the phone's address book holds NAME with the mobile MOBILE) |
 * programme CHANNEL NAME (in the FM radio's web console the maker of the channel CHANNEL uploads a
 * programme NAME, a .wav tone of 20 seconds made for the run, which the server keeps as
 * SaveChannelContent keeps one and serves where it serves files) | logistics TASKNUM DEPT WORK VIN... (that
 * user makes in the company's ERP a logistics task for the department DEPT, its work WORK, of the vehicles
 * VIN..., one car each) | scantask CODE REMARK ITEM NAME BARCODE QTY (the ERP makes a scan task CODE of
 * QTY of the item ITEM NAME, bar code BARCODE) | alert QUERYID SUBJECT (the ERP raises an alert of its query
 * QUERYID for that user) | stock MODEL BRAND QTY PRICE (the ERP imports into that user's company's IC store
 * QTY of the part MODEL of BRAND at PRICE, that user its contact) | private NAME USERCODE PASSWORD (the platform makes a private-cloud company NAME
 * with that user's account in it, signing in on its server as USERCODE with PASSWORD) | forcepwd MOBILE
 * (MOBILE's account must change its password at its next login) | printtemplate FORMID NAME (the
 * company's designer console keeps a print template NAME for the designed form FORMID) | scan CODE (the camera of the shown scan
 * screen reads CODE) | file NAME [TEXT] (the phone holds a file made for the run: a .png/.jpg picture that the
 * gallery lists, a .wav tone, else a text file holding TEXT) | pick (the outside app that the app
 * opened for a result, a crop or a file chooser, hands back that file). -Dport=N runs the server on another port and points
 * the app's LoginBaseURL setting there.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHarness {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private AppServer server;
    private boolean denyNext;
    /** the company of the last `user` step */
    private int lastCompany;
    /** the account of the last `user` step */
    private long lastAccount;
    private String lastScreen = "";
    private String lastMedia = "";
    private static android.support.v4.media.session.MediaControllerCompat mediaControls;
    private ShadowActivity.PermissionsRequest answered;
    private final java.util.Map<Intent, Integer> requestCodes = new java.util.IdentityHashMap<>();
    private final java.util.Map<ActivityController<? extends Activity>, Integer> startedForResult = new java.util.IdentityHashMap<>();
    private java.io.File madeFile;
    /** every file the run made (file steps), which the host's viewer compares a file it shows with */
    private final List<java.io.File> madeFiles = new ArrayList<>();
    private boolean mediaListed;
    private Intent outside;
    private int outsideCode;
    private Activity outsideFor;

    @Test
    public void start() throws Exception {
        server = new AppServer(Integer.getInteger("port", 8765)).start();
        bindServices();
        decodeMedia();
        shadowOf(inputMethods()).setSoftInputVisibilityHandler(this::inputMethod);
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
                    if (!stack.isEmpty()) shown(window(top()));
                }
            }
        } finally {
            server.stop();
        }
    }

    /** The view that a click step taps, before the tap (a walk checks that a finger reaches it). */
    protected void touching(View target) {
    }

    /** The window that shows after a step (a walk checks its controls). */
    protected void shown(View window) {
    }

    /** the running music service; its binder holds it only weakly, as the host keeps it alive */
    private static com.example.android.uamp.MusicService musicService;

    /**
     * The host's part of binding a service: the FM radio's media browser service answers a bind with
     * its own binder (Robolectric hands out none by itself).
     */
    public static void bindServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.ComponentName music = new android.content.ComponentName(app, com.example.android.uamp.MusicService.class);
        Intent bind = new Intent(android.service.media.MediaBrowserService.SERVICE_INTERFACE).setComponent(music);
        org.robolectric.android.controller.ServiceController<com.example.android.uamp.MusicService> started =
                org.robolectric.Robolectric.buildService(com.example.android.uamp.MusicService.class, bind);
        routeMediaSessions(started.get());
        musicService = started.create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(music, musicService.onBind(bind));
    }

    /**
     * The host's media session service, which Robolectric lacks: a controller's commands (play,
     * pause, play from a media id, seek, next …) reach the callback of the session that CONTEXT
     * makes, and the session's metadata and playback state reach the controllers that registered a
     * callback (their answers, and the callback told), as the system passes them on.
     */
    private static void routeMediaSessions(android.content.Context context) {
        android.media.session.MediaSessionManager manager =
                (android.media.session.MediaSessionManager) context.getSystemService(android.content.Context.MEDIA_SESSION_SERVICE);
        ClassLoader loader = android.media.session.MediaSessionManager.class.getClassLoader();
        try {
            Class<?> sessionManager = Class.forName("android.media.session.ISessionManager", true, loader);
            Class<?> session = Class.forName("android.media.session.ISession", true, loader);
            Class<?> controller = Class.forName("android.media.session.ISessionController", true, loader);
            Class<?> listening = Class.forName("android.media.session.ISessionControllerCallback", true, loader);
            Object service = java.lang.reflect.Proxy.newProxyInstance(loader, new Class<?>[]{sessionManager}, (p, m, a) -> {
                if (!m.getName().equals("createSession")) return nothing(m);
                Object callback = a[1];
                android.os.Binder binder = new android.os.Binder();
                Object[] told = new Object[2]; // the session's metadata and playback state
                List<Object> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
                Object commands = java.lang.reflect.Proxy.newProxyInstance(loader, new Class<?>[]{controller}, (pc, mc, ac) -> {
                    String op = mc.getName();
                    if (op.equals("asBinder")) return binder;
                    if (op.equals("registerCallback") && listeners.add(ac[1])) return answer(ac[1], told);
                    if (op.equals("unregisterCallback")) {
                        listeners.remove(ac[0]);
                        return null;
                    }
                    String name = "on" + Character.toUpperCase(mc.getName().charAt(0)) + mc.getName().substring(1);
                    for (java.lang.reflect.Method on : callback.getClass().getMethods()) {
                        if (on.getName().equals(name) && ac != null && on.getParameterCount() == ac.length + 2 && ac[0] instanceof String) {
                            Object[] passed = new Object[ac.length + 2];
                            passed[0] = ac[0];
                            passed[1] = android.os.Process.myPid();
                            passed[2] = android.os.Process.myUid();
                            System.arraycopy(ac, 1, passed, 3, ac.length - 1);
                            return on.invoke(callback, passed);
                        }
                    }
                    return nothing(mc);
                });
                android.os.Binder sessionBinder = new android.os.Binder();
                return java.lang.reflect.Proxy.newProxyInstance(loader, new Class<?>[]{session}, (ps, ms, as) -> {
                    int at = ms.getName().equals("setMetadata") ? 0 : ms.getName().equals("setPlaybackState") ? 1 : -1;
                    if (at >= 0) {
                        told[at] = as[0];
                        if (at == 0) sessionMetadata = (android.media.MediaMetadata) as[0];
                        for (Object listener : listeners) {
                            answer(listener, told);
                            listening.getMethod(at == 0 ? "onMetadataChanged" : "onPlaybackStateChanged", ms.getParameterTypes()[0]).invoke(listener, as[0]);
                        }
                    }
                    return ms.getName().equals("getController") ? commands : ms.getName().equals("asBinder") ? sessionBinder : nothing(ms);
                });
            });
            java.lang.reflect.Field field = android.media.session.MediaSessionManager.class.getDeclaredField("mService");
            field.setAccessible(true);
            field.set(manager, service);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The answers of the controller that registered LISTENER (its binder callback) to getMetadata and
     * getPlaybackState: the session's last TOLD (Robolectric's controller answers them itself).
     */
    private static Object answer(Object listener, Object[] told) throws ReflectiveOperationException {
        java.lang.reflect.Field held = listener.getClass().getDeclaredField("mController");
        held.setAccessible(true);
        Object controller = ((java.lang.ref.Reference<?>) held.get(listener)).get();
        if (controller != null) {
            org.robolectric.shadows.ShadowMediaController shadow = org.robolectric.shadow.api.Shadow.extract(controller);
            shadow.setMetadata((android.media.MediaMetadata) told[0]);
            shadow.setPlaybackState((android.media.session.PlaybackState) told[1]);
        }
        return null;
    }

    /** what the session last said it plays (the host's record of it) */
    private static android.media.MediaMetadata sessionMetadata;

    private static Object nothing(java.lang.reflect.Method method) {
        Class<?> type = method.getReturnType();
        if (!type.isPrimitive() || type == void.class) return null;
        return type == boolean.class ? (Object) false : type == long.class ? (Object) 0L : type == float.class ? (Object) 0f
                : type == double.class ? (Object) 0d : (Object) 0;
    }

    /**
     * The host's part of playing sound: Robolectric's MediaPlayer decodes nothing, so the host tells
     * it how long a source plays, from the WAV header of the phone's file, of the app's own raw
     * sound, or of what the address answers; it knows no other source, and setting one fails as an
     * unplayable source does.
     */
    public static void decodeMedia() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                java.lang.reflect.Field where = org.robolectric.shadows.util.DataSource.class.getDeclaredField("dataSource");
                where.setAccessible(true);
                String path = (String) where.get(source);
                byte[] head = new byte[44];
                try (java.io.InputStream in = path.startsWith("http") ? new java.net.URL(path).openStream()
                        // the app's own sound (res/raw), as MediaPlayer.create names it
                        : path.startsWith("android.resource://") ? RuntimeEnvironment.getApplication().getResources().openRawResource(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)))
                        : new java.io.FileInputStream(path)) {
                    new java.io.DataInputStream(in).readFully(head);
                }
                java.nio.ByteBuffer wav = java.nio.ByteBuffer.wrap(head).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                if (!new String(head, 0, 4, "US-ASCII").equals("RIFF")) return null;
                // data size / bytes per second
                return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0);
            } catch (Exception e) {
                return null;
            }
        });
    }

    /** the screen the soft keyboard is wanted over (null: no keyboard), and the one it is up over */
    private Activity keyboardWanted, keyboardOver;
    /** the height that the display gives the app without a keyboard */
    private int displayHeight;

    private static android.view.inputmethod.InputMethodManager inputMethods() {
        return RuntimeEnvironment.getApplication().getSystemService(android.view.inputmethod.InputMethodManager.class);
    }

    /**
     * The host's input method: the app asks for the soft keyboard (showSoftInput, toggleSoftInput)
     * for the screen on top, or hides it (hideSoftInputFromWindow …); it comes and goes a moment
     * later (see keyboard()). As on the phone, showSoftInput(view) serves only the text field that
     * has the focus in the window on top (a late request of a screen already gone finds none there,
     * nor one that comes while no screen shows, as in a restart); toggleSoftInput shows it over the
     * screen on top as it is.
     */
    private void inputMethod(boolean shown) {
        if (stack.isEmpty()) {
            keyboardWanted = null;
            return;
        }
        boolean forField = java.util.Arrays.stream(Thread.currentThread().getStackTrace())
                .anyMatch(call -> call.getClassName().endsWith("InputMethodManager") && call.getMethodName().endsWith("showSoftInput"));
        View focused = window(top()).findFocus();
        keyboardWanted = shown && (!forField || focused != null && focused.onCheckIsTextEditor()) ? top() : null;
    }

    /**
     * The keyboard comes up over the bottom two fifths of the screen, or goes: the windows' visible
     * display frame (getWindowVisibleDisplayFrame, which Robolectric takes from the display's
     * height for the app) shrink by it or are whole again, and the screen's windows lay out again,
     * which their global layout listeners (the app's keyboard watchers) hear of. True when it moved.
     */
    private boolean keyboard() {
        if (keyboardWanted == keyboardOver) return false;
        org.robolectric.shadows.ShadowDisplay display = shadowOf(org.robolectric.shadows.ShadowDisplay.getDefaultDisplay());
        if (displayHeight == 0) {
            Rect whole = new Rect();
            org.robolectric.shadows.ShadowDisplay.getDefaultDisplay().getRectSize(whole);
            displayHeight = whole.height();
        }
        Activity was = keyboardOver;
        keyboardOver = keyboardWanted;
        display.setHeight(keyboardOver == null ? displayHeight : displayHeight - displayHeight * 2 / 5);
        for (Activity screen : new Activity[]{was, keyboardOver}) {
            if (screen == null) continue;
            // the screen's window, and its dialog's or popup's on top
            Set<View> roots = new LinkedHashSet<>(java.util.Arrays.asList(screen.getWindow().getDecorView(), window(screen).getRootView()));
            for (View root : roots) {
                root.requestLayout();
                root.getViewTreeObserver().dispatchOnGlobalLayout();
            }
        }
        System.out.println(keyboardOver == null ? "keyboard: hidden" : "keyboard: shown");
        return true;
    }

    /** The keyboard goes away with the screen it was up for (another screen shows, or this one closes). */
    private void keyboardAway() {
        if (keyboardWanted != null) inputMethods().hideSoftInputFromWindow(keyboardWanted.getWindow().getDecorView().getWindowToken(), 0);
    }

    private PhoneCalendar phoneCalendar;
    private PhoneContacts phoneContacts;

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
                String key = step.substring(6).trim();
                View target = findShownFirst(top, key.contains(" > ") ? key.substring(0, key.indexOf(" > ")).trim() : key);
                if (target != null && key.contains(" > ")) {
                    // the view showing TEXT inside the row that shows ROW
                    View row = target;
                    while (!(row.getParent() instanceof android.widget.AdapterView) && row.getParent() instanceof View) row = (View) row.getParent();
                    String inner = key.substring(key.indexOf(" > ") + 3).trim();
                    target = findText(row, inner);
                    int innerId = row.getResources().getIdentifier(inner, "id", row.getContext().getPackageName());
                    if (target == null && innerId != 0) target = findShown(row, innerId);
                    if (target == null && row.getParent() instanceof android.widget.AbsListView) {
                        // the row shows only in part: the list is scrolled up by a row
                        ((android.widget.AbsListView) row.getParent()).scrollListBy(row.getHeight());
                        target = findText(row, key.substring(key.indexOf(" > ") + 3).trim());
                        if (target == null && innerId != 0) target = findShown(row, innerId);
                    }
                }
                if (target == null) throw new IllegalStateException("nothing to click: " + step);
                // a tap lands on the innermost clickable view around the text
                while (!target.isClickable() && target.getParent() instanceof View
                        && !(target.getParent() instanceof android.widget.AdapterView)) {
                    target = (View) target.getParent();
                }
                touching(target);
                if (!target.isClickable() && target.getParent() instanceof android.widget.AdapterView) {
                    // a row of a list: the list hands the tap to its item listener
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                    int position = list.getPositionForView(target);
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                } else {
                    target.performClick();
                }
                break;
            case "tap":
                // a finger down and up on the view's middle (views that read touches, not clicks)
                View tapped = find(window(top), step.substring(4).trim());
                if (tapped == null) throw new IllegalStateException("nothing to tap: " + step);
                int[] at = new int[2];
                tapped.getLocationInWindow(at);
                float x = at[0] + tapped.getWidth() / 2f, y = at[1] + tapped.getHeight() / 2f;
                long now = android.os.SystemClock.uptimeMillis();
                tapped.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                tapped.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                break;
            case "longclick":
                View pressed = find(window(top), step.substring(10).trim());
                if (pressed == null) throw new IllegalStateException("nothing to press: " + step);
                if (pressed.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) pressed.getParent();
                    int position = list.getPositionForView(pressed);
                    list.getOnItemLongClickListener().onItemLongClick(list, pressed, position, list.getItemIdAtPosition(position));
                } else {
                    pressed.performLongClick();
                }
                break;
            case "type":
                View field = findShownFirst(top, w[1]);
                int androidId = top.getResources().getIdentifier(w[1], "id", "android");
                // a platform id (a dialog's @android:id/input)
                if (field == null && androidId != 0) field = findShown(window(top), androidId);
                // a field's label: the input after the label that shows on top takes the focus (a
                // tap) and gives it up when the user is done (the input panel's OK)
                View labelled = labelled(window(top), w[1]);
                if (!(field instanceof EditText) && labelled != null) {
                    labelled.requestFocus();
                    ((TextView) labelled).setText(w[2]);
                    labelled.clearFocus();
                    break;
                }
                if (field == null) throw new IllegalStateException("nothing to type in: " + step);
                // a row view (CommonItemView …) takes the text into its own input box
                if (!(field instanceof TextView)) field = firstEdit(field);
                // the field the user taps takes the focus, and gives it up when the user is done (the
                // input panel's OK); while the keyboard the app asked for is up over its screen, the
                // field keeps it (the user types on that keyboard, then taps the page's own send)
                boolean keyboardFor = keyboardWanted == top;
                field.requestFocus();
                ((TextView) field).setText(w.length > 2 ? w[2] : ""); // "type ID" alone empties the field
                if (!keyboardFor) field.clearFocus();
                break;
            case "code":
                ((TextView) find(window(top), w[1])).setText(server.lastCode(w[2]));
                break;
            case "web":
                // what the rich editor's page script does on the user's input: the page now holds
                // TEXT, and it hands the editor's WebViewClient the re-callback:// address with the
                // page's HTML, URL-encoded (Robolectric's WebView runs no script)
                // the editor VISIBLE on screen (its height comes from the page, which Robolectric's WebView doesn't lay out)
                android.webkit.WebView editor = top.findViewById(top.getResources().getIdentifier(w[1], "id", top.getPackageName()));
                if (editor == null || !editor.isShown()) throw new IllegalStateException("no editor shows: " + step);
                String html = android.text.TextUtils.htmlEncode(w.length > 2 ? w[2] : "");
                shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + android.net.Uri.encode(html));
                break;
            case "swipe":
                if (w.length > 1) {
                    // swipe ROW: a finger drawn slowly from right to left across the list row that
                    // shows ROW and lifted (what opens a row's swipe menu), the app's time running
                    // the list row on top of what shows (drawn last) that shows ROW
                    List<View> rows = new ArrayList<>();
                    flatten(window(top), rows);
                    View shown = null, row = null;
                    for (int i = rows.size() - 1; row == null && i >= 0; i--) {
                        if (!(rows.get(i) instanceof TextView) || !rows.get(i).isShown() || !rows.get(i).getGlobalVisibleRect(new Rect())
                                || !step.substring(6).trim().equals(((TextView) rows.get(i)).getText().toString().trim())) continue;
                        shown = rows.get(i);
                        row = shown;
                        while (row != null && !(row.getParent() instanceof android.widget.AdapterView)
                                && !(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = row.getParent() instanceof View ? (View) row.getParent() : null;
                    }
                    if (row == null) throw new IllegalStateException("no list row to swipe: " + step);
                    int[] rowAt = new int[2];
                    row.getLocationInWindow(rowAt);
                    int[] textAt = new int[2];
                    shown.getLocationInWindow(textAt);
                    float sy0 = textAt[1] + shown.getHeight() / 2f, x0 = rowAt[0] + row.getWidth() * 0.9f, x1 = rowAt[0] + row.getWidth() * 0.1f;
                    View swiped = row.getRootView();
                    long from = android.os.SystemClock.uptimeMillis();
                    swiped.dispatchTouchEvent(android.view.MotionEvent.obtain(from, from, android.view.MotionEvent.ACTION_DOWN, x0, sy0, 0));
                    for (int i = 1; i <= 10; i++) {
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                        swiped.dispatchTouchEvent(android.view.MotionEvent.obtain(from, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, sy0, 0));
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    swiped.dispatchTouchEvent(android.view.MotionEvent.obtain(from, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x1, sy0, 0));
                    // nothing draws here: the row's settling is stepped frame by frame as drawing would
                    for (int frame = 0; frame < 60; frame++) {
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                        computeScrolls(row);
                    }
                    break;
                }
                android.support.v4.view.ViewPager pager = findPager(top.getWindow().getDecorView());
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            case "wait":
                // a second of frames: each frame's drawing lets the views that animate by scrolling
                // (a drawer's slide) move on, as the phone's display does
                for (int frame = 0; frame < 60; frame++) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                    computeScrolls(window(top));
                }
                break;
            case "back":
                top.onBackPressed();
                break;
            case "restart":
                keyboardAway();
                AppWork.settle();
                while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
                lastScreen = "";
                launch();
                break;
            case "deny":
                denyNext = true;
                break;
            case "drag":
                // a finger drawn up (DY < 0) or down from the middle of the view, in item rows of
                // its height / 5 (a date wheel); the view by id, text, or class name (the first shown)
                View dragged = find(window(top), w[1]);
                if (dragged == null) dragged = findByClass(window(top), w[1]);
                if (dragged == null) throw new IllegalStateException("nothing to drag: " + step);
                int[] from = new int[2];
                dragged.getLocationInWindow(from);
                float fx = from[0] + dragged.getWidth() / 2f, fy = from[1] + dragged.getHeight() / 2f;
                float dy = Float.parseFloat(w[2]) * dragged.getHeight() / 5f;
                long t = android.os.SystemClock.uptimeMillis();
                dragged.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, fx, fy, 0));
                for (int i = 1; i <= 10; i++) {
                    dragged.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50, android.view.MotionEvent.ACTION_MOVE, fx, fy + dy * i / 10, 0));
                }
                dragged.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, fx, fy + dy, 0));
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                break;
            case "location":
                // the fix Android's location service has (the location stand-in reads it)
                android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(w[1]));
                fix.setLongitude(Double.parseDouble(w[2]));
                fix.setTime(System.currentTimeMillis());
                shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
                break;
            case "file":
                madeFile = makeFile(w[1], w.length > 2 ? w[2] : w[1]);
                madeFiles.add(madeFile);
                break;
            case "pick":
                pick();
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
                lastCompany = company;
                lastAccount = account;
                break;
            case "service":
                // a customer-service account of the platform (password secret)
                server.addServiceUser(server.addUser(w[1], w[2], "secret"));
                break;
            case "shift":
                // the attendance group that the company's administrators set up on the server
                server.addShiftGroup(lastCompany, "总部考勤组", Double.parseDouble(w[1]), Double.parseDouble(w[2]), 300, "09:00", "18:00");
                break;
            case "coupon":
                server.addCoupon(w[1], w[2]);
                break;
            case "programme":
                // the FM radio's web console: the channel's maker uploads a programme with its audio
                byte[] tone = wav(20);
                server.addProgramme(w[1], w[2], w[2] + ".wav", tone, 20);
                System.out.println("programme " + w[2] + ".wav (" + tone.length + " bytes) in " + w[1]);
                break;
            case "review":
                // the payment platform's console passes the merchant account that company applied for
                server.setPayReview(lastCompany, false, 4);
                break;
            case "calendar":
                // the phone's calendar app (the host's part): an event TITLE added on DAY of this month, or without DAY deleted
                if (phoneCalendar == null) phoneCalendar = PhoneCalendar.register();
                if (w.length > 2) phoneCalendar.add(w[1], Integer.parseInt(w[2]));
                else if (!phoneCalendar.remove(w[1])) throw new IllegalStateException("no event " + w[1] + " in the phone's calendar");
                break;
            case "logistics":
                // the last `user` makes in the company's ERP a logistics task TASKNUM for the department
                // DEPT, its work WORK (作业内容), of the vehicles with the codes VIN ... (one car each)
                String[] lw = step.split("\\s+");
                server.addLogisticsTask(lastCompany, lw[1], server.deptCode(lastCompany, lw[2]), lw[3], lastAccount, java.util.Arrays.asList(lw).subList(4, lw.length));
                break;
            case "scantask":
                // the company's ERP makes a scan task CODE (REMARK) of QTY of item ITEM NAME, bar code BARCODE
                String[] sw = step.split("\\s+");
                server.addScanTask(lastCompany, sw[1], sw[2], sw[3], sw[4], sw[5], Float.parseFloat(sw[6]));
                break;
            case "alert":
                // the company's ERP raises an alert SUBJECT of its query QUERYID for the last `user`
                server.addAlter(lastCompany, lastAccount, w[1], w[2]);
                break;
            case "private":
                // the platform makes a private-cloud company NAME (unpaid) with the last `user`'s account
                // in it, whose sign-in on the company's own server is USERCODE and PASSWORD
                String[] pw = step.split("\\s+");
                int cloud = server.addCompany(pw[1], pw[1], true);
                server.addMember(cloud, lastAccount, false);
                server.setPrivateAccount(cloud, lastAccount, pw[2], pw[3]);
                break;
            case "forcepwd":
                // an administrator resets MOBILE's password: the account must change it at its next login
                server.setForceModifyPwd(server.userSign(w[1]));
                break;
            case "scan":
                // the camera of the scan screen that the page opened reads CODE: its scan view hands the
                // code to the screen's own callback, as its decoder does (Robolectric has no camera)
                com.uuzuche.lib_zxing.activity.CaptureFragment scanner = null;
                if (top instanceof FragmentActivity) {
                    for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                        if (f instanceof com.uuzuche.lib_zxing.activity.CaptureFragment) scanner = (com.uuzuche.lib_zxing.activity.CaptureFragment) f;
                    }
                }
                if (scanner == null) throw new IllegalStateException("no scan screen shows: " + step);
                java.lang.reflect.Field analyze = com.uuzuche.lib_zxing.activity.CaptureFragment.class.getDeclaredField("analyzeCallback");
                analyze.setAccessible(true);
                ((com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback) analyze.get(scanner)).onAnalyzeSuccess(null, w[1]);
                break;
            case "stock":
                // the company's ERP imports QTY of the part MODEL of BRAND at PRICE into the IC store
                String[] kw = step.split("\\s+");
                server.addStockItem(lastCompany, lastAccount, kw[1], kw[2], Integer.parseInt(kw[3]), Double.parseDouble(kw[4]));
                break;
            case "contact":
                // the phone's address book (the host's part): a person NAME with the mobile MOBILE
                if (phoneContacts == null) phoneContacts = PhoneContacts.register();
                phoneContacts.add(w[1], w[2]);
                break;
            case "printtemplate":
                // the company's designer console keeps a print template NAME for the designed form FORMID
                server.addPrintTemplate(lastCompany, w[1], w[2]);
                break;
            case "longdrag":
                // a finger held on the view showing TEXT past the long-press timeout, then drawn to the
                // middle of the view showing TO (a day of a month grid) and lifted there; the events go
                // to the window as the touch screen delivers them, the app's time running between them
                // the view on top of the others that shows the text (drawn last), where a finger on it lands
                List<View> drawn = new ArrayList<>();
                flatten(window(top), drawn);
                View held = null;
                for (int i = drawn.size() - 1; held == null && i >= 0; i--) {
                    if (drawn.get(i) instanceof TextView && drawn.get(i).isShown() && drawn.get(i).getGlobalVisibleRect(new Rect())
                            && w[1].equals(((TextView) drawn.get(i)).getText().toString().trim())) held = drawn.get(i);
                }
                if (held == null) throw new IllegalStateException("nothing to press: " + step);
                View screen = held.getRootView();
                int[] start = new int[2];
                held.getLocationInWindow(start);
                float sx = start[0] + held.getWidth() / 2f, sy = start[1] + held.getHeight() / 2f;
                long down = android.os.SystemClock.uptimeMillis();
                screen.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, sx, sy, 0));
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
                drawn.clear();
                flatten(window(top), drawn);
                View to = null;
                for (int i = drawn.size() - 1; to == null && i >= 0; i--) {
                    if (drawn.get(i) instanceof TextView && drawn.get(i).isShown() && drawn.get(i).getGlobalVisibleRect(new Rect())
                            && w[2].equals(((TextView) drawn.get(i)).getText().toString().trim())) to = drawn.get(i);
                }
                if (to == null) throw new IllegalStateException("nowhere to drag to: " + step);
                int[] end = new int[2];
                to.getLocationInWindow(end);
                float ex = end[0] + to.getWidth() / 2f, ey = end[1] + to.getHeight() / 2f;
                for (int i = 1; i <= 10; i++) {
                    screen.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE,
                            sx + (ex - sx) * i / 10, sy + (ey - sy) * i / 10, 0));
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                }
                screen.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, ex, ey, 0));
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /**
     * Runs the app until it is quiet (its work in flight ended and no screen moving), opening and
     * closing screens as it asks, printing each.
     */
    private void follow() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            boolean moved = false;
            // the app's work in flight ends in real time, as it does while a user looks at the screen
            AppWork.settle();
            if (keyboard()) {
                shadowOf(Looper.getMainLooper()).idle();
                moved = true;
            }
            ShadowActivity shadow = shadowOf(top());
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                answer(request);
                moved = true;
            }
            // the shadow hands back the latest start first: open them in the order the app made them
            List<Intent> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = shadow.getNextStartedActivityForResult()) != null; ) {
                started.add(0, next.intent);
                requestCodes.put(next.intent, next.requestCode);
            }
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // the same starts, already taken with their request codes above
            }
            if (!started.isEmpty()) {
                for (Intent next : started) open(next);
                moved = true;
            } else if (top().isFinishing()) {
                close();
                moved = true;
            }
            // a screen under the top one that the app finished goes away too, as the host destroys it
            // a moment later, once the screen on top has been drawn (the work of that moment done)
            for (int i = stack.size() - 2; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                    AppWork.settle();
                    ActivityController<? extends Activity> finished = stack.remove(i);
                    if (finished.get().isResumed()) finished.pause();
                    finished.stop().destroy();
                }
            }
            // nothing draws here, so a pager's smooth scroll (a swipe, a tab chosen) is stepped as a frame would
            android.support.v4.view.ViewPager scrolling = findPager(top().getWindow().getDecorView());
            if (scrolling != null) scrolling.computeScroll();
            String screen = describe(top());
            if (!screen.equals(lastScreen)) {
                lastScreen = screen;
                System.out.println(screen);
                moved = true;
            }
            String media = media();
            if (!media.equals(lastMedia)) {
                lastMedia = media;
                System.out.println(media);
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

    /**
     * file NAME: the phone holds a file made for the run in its public storage: a picture (.png,
     * .jpg) in its photo folder, which the media store lists to the app's gallery; a sound (.wav, a
     * second of a tone) in its music folder; else a text file holding TEXT in its download folder.
     */
    private java.io.File makeFile(String name, String text) throws Exception {
        String lower = name.toLowerCase();
        boolean picture = lower.endsWith(".png") || lower.endsWith(".jpg");
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(picture ? android.os.Environment.DIRECTORY_PICTURES
                : lower.endsWith(".wav") ? android.os.Environment.DIRECTORY_MUSIC : android.os.Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        java.io.File file = new java.io.File(dir, name);
        if (picture) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, x < 32 ? 0x3366CC : 0xFFCC33);
            javax.imageio.ImageIO.write(image, lower.endsWith(".png") ? "png" : "jpg", file);
            if (!mediaListed) {
                mediaListed = true;
                org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, new android.content.ContentProvider() {
                    @Override public boolean onCreate() { return true; }
                    @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
                        // the photo folder's pictures: DATA, DISPLAY_NAME, DATE_ADDED as asked
                        android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
                        java.io.File[] files = dir.listFiles();
                        for (java.io.File f : files == null ? new java.io.File[0] : files) {
                            Object[] row = new Object[columns.length];
                            for (int i = 0; i < columns.length; i++) {
                                row[i] = columns[i].equals(android.provider.MediaStore.Images.Media.DATA) ? f.getAbsolutePath()
                                        : columns[i].equals(android.provider.MediaStore.Images.Media.DISPLAY_NAME) ? f.getName() : f.lastModified() / 1000;
                            }
                            cursor.addRow(row);
                        }
                        return cursor;
                    }
                    @Override public String getType(android.net.Uri uri) { return "image/*"; }
                    @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
                    @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }
                    @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
                });
            }
        } else if (lower.endsWith(".wav")) {
            java.nio.file.Files.write(file.toPath(), wav(1));
        } else {
            java.nio.file.Files.write(file.toPath(), (text + "\n").getBytes("UTF-8"));
        }
        System.out.println("file " + file + " (" + file.length() + " bytes)");
        return file;
    }

    /**
     * What the host's media controls show (its notification of a media session): the title the
     * music service plays and its state, as the service's session reports them.
     */
    private static String media() throws android.os.RemoteException {
        if (musicService == null || musicService.getSessionToken() == null) return "";
        if (mediaControls == null) mediaControls = new android.support.v4.media.session.MediaControllerCompat(RuntimeEnvironment.getApplication(), musicService.getSessionToken());
        android.support.v4.media.session.PlaybackStateCompat state = mediaControls.getPlaybackState();
        android.media.MediaMetadata playing = sessionMetadata;
        if (state == null || playing == null) return "";
        String[] names = {"none", "stopped", "paused", "playing", "fast forwarding", "rewinding", "buffering", "error"};
        return "media: " + playing.getString(android.media.MediaMetadata.METADATA_KEY_TITLE) + " "
                + (state.getState() < names.length ? names[state.getState()] : "state " + state.getState())
                + (state.getErrorMessage() != null ? " " + state.getErrorMessage() : "");
    }

    /** A tone of so many seconds: 16-bit mono PCM at 8 kHz, 440 Hz, as a .wav file holds it. */
    private static byte[] wav(int seconds) {
        int samples = 8000 * seconds;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        return wav.array();
    }

    /**
     * pick: the outside app that the app opened for a result (a crop, a file chooser) hands back the
     * file the run made last: written to the output the app named (EXTRA_OUTPUT), and as the data.
     */
    private void pick() throws Exception {
        if (outside == null || madeFile == null) throw new IllegalStateException("nothing to pick: no outside app waits, or no file made");
        android.net.Uri output = outside.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (output != null) java.nio.file.Files.copy(madeFile.toPath(), new java.io.File(output.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Intent data = new Intent().setData(android.net.Uri.fromFile(madeFile));
        java.lang.reflect.Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onResult.setAccessible(true);
        onResult.invoke(outsideFor, outsideCode, Activity.RESULT_OK, data);
        outside = null;
    }

    /** The host's viewer shows a file of the phone: its name and size, and which file made for the run has the same bytes. */
    private void viewed(java.io.File file) throws Exception {
        if (!file.isFile()) {
            System.out.println("the viewer finds no file " + file.getName());
            return;
        }
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        String same = "bytes of no file made for the run";
        for (java.io.File made : madeFiles) {
            if (!made.equals(file) && java.util.Arrays.equals(bytes, java.nio.file.Files.readAllBytes(made.toPath()))) same = "the same bytes as the file made as " + made.getName();
        }
        System.out.println("the viewer shows " + file.getName() + " (" + bytes.length + " bytes): " + same);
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
                if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null && "file".equals(intent.getData().getScheme())) viewed(new java.io.File(intent.getData().getPath()));
                Integer outsideRequest = requestCodes.remove(intent);
                if (outsideRequest != null && outsideRequest >= 0 && !stack.isEmpty()) {
                    // started for a result: a later pick answers it
                    outside = intent;
                    outsideCode = outsideRequest;
                    outsideFor = top();
                }
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        keyboardAway();
        if (!stack.isEmpty()) top().onWindowFocusChanged(false);
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause();
        // the host hands the screen its own copy of the intent, its extras marshalled through a parcel
        // as the system's binder does (Robolectric passes the caller's objects themselves)
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(type, delivered);
        Integer requestCode = requestCodes.remove(intent);
        if (requestCode != null && requestCode >= 0) startedForResult.put(opened, requestCode);
        stack.add(opened.setup());
        // the screen's focused view, as the host reports it (Robolectric's activity keeps its own,
        // which nothing sets): pages hide the keyboard of getCurrentFocus()
        Activity shown = opened.get();
        View decor = shown.getWindow().getDecorView();
        shadowOf(shown).setCurrentFocus(decor.findFocus());
        decor.getViewTreeObserver().addOnGlobalFocusChangeListener((lost, gained) -> shadowOf(shown).setCurrentFocus(gained));
        // the shown screen's window has the focus, as on the phone (pages check it before they show late answers)
        opened.windowFocusChanged(true);
    }

    private void close() throws Exception {
        keyboardAway();
        AppWork.settle();
        ActivityController<? extends Activity> closed = stack.remove(stack.size() - 1);
        ShadowActivity shadow = shadowOf(closed.get());
        closed.pause().stop().destroy();
        if (!stack.isEmpty()) {
            // the screen that started the closed one for a result gets it, under the request code the
            // start was made with (starts of one screen class are told apart by their start, not by
            // the intent's filter, so several open for a result in turn keep their own codes)
            Integer requestCode = startedForResult.remove(closed);
            if (requestCode != null) {
                java.lang.reflect.Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(top(), requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (!top().isFinishing()) stack.get(stack.size() - 1).resume().windowFocusChanged(true);
        }
    }

    /** In the dialog that shows, else (or when the dialog has no such view) on the screen. */
    private static View findShownFirst(Activity top, String key) {
        View root = window(top);
        View found = find(root, key);
        return found != null || root == top.getWindow().getDecorView() ? found : find(top.getWindow().getDecorView(), key);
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
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (String text : texts) out.append("\n   ").append(text);
        if (window(activity) != activity.getWindow().getDecorView()) {
            out.append("\n-- dialog");
            texts.clear();
            collect(window(activity), texts);
            for (String text : texts) out.append("\n   ").append(text);
        }
        return out.toString();
    }

    /** The shown popup or dialog of the screen, else the screen's window. */
    private static View window(Activity activity) {
        // a shown popup window (a drop-down menu) of the screen
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.content.Context popupOwner = popup != null && popup.getContentView() != null ? popup.getContentView().getContext() : null;
        while (popupOwner instanceof android.content.ContextWrapper && !(popupOwner instanceof Activity)) popupOwner = ((android.content.ContextWrapper) popupOwner).getBaseContext();
        if (popup != null && popup.isShowing() && popupOwner == activity) return popup.getContentView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.content.Context owner = dialog != null ? dialog.getContext() : null;
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
        return dialog != null && dialog.isShowing() && owner == activity
                ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : "[" + (text.getHint() == null ? "" : text.getHint()) + "]";
            if (shown != null && shown.toString().trim().length() > 0) texts.add(shown.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The first shown view whose class has the given simple name. */
    private static View findByClass(View view, String name) {
        if (!view.isShown()) return null;
        if (view.getClass().getSimpleName().equals(name)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByClass(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view with that id name, else the shown view whose text is the given one. */
    private static View find(View root, String key) {
        View found = look(root, key);
        // not on screen: the user scrolls the shown scroll views down (else back up) to it
        List<View> scrolls = new ArrayList<>();
        collectScrolls(root, scrolls);
        for (int way : new int[]{1, -1}) {
            for (View scroll : scrolls) {
                while (found == null && scroll.canScrollVertically(way)) {
                    scroll(scroll, way);
                    found = look(root, key);
                }
            }
        }
        return found;
    }

    /** What find finds among the views on screen as they are, without scrolling. */
    private static View look(View root, String key) {
        int slash = key.indexOf('/');
        if (slash > 0) {
            // OUTER/INNER: the view INNER inside the view OUTER (an id that a reused item view holds more than once)
            View outer = look(root, key.substring(0, slash));
            View inner = outer == null ? null : look(outer, key.substring(slash + 1));
            if (inner != null) return inner;
        }
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(\\w+)#(\\d+)").matcher(key);
        if (nth.matches()) {
            // ID#N: the Nth view with that id on screen (rows of a list that hold the same views)
            List<View> all = new ArrayList<>();
            flatten(root, all);
            int id = root.getResources().getIdentifier(nth.group(1), "id", root.getContext().getPackageName());
            int n = Integer.parseInt(nth.group(2));
            for (View v : all) {
                if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect()) && --n == 0) return v;
            }
            return null;
        }
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        // a framework id (a dialog's android:id/input …)
        if (id == 0) id = root.getResources().getIdentifier(key, "id", "android");
        // of the views with that id, the one on screen (a pager's other pages hold the same ids)
        if (id != 0 && root.findViewById(id) != null) return findShown(root, id);
        return findText(root, key);
    }

    /**
     * The field labelled with this text: the first EditText after the label, the label nearest the
     * top of what shows (drawn last) when screens lie over each other; null when no label says so.
     */
    private static TextView labelled(View root, String key) {
        List<View> all = new ArrayList<>();
        flatten(root, all);
        for (int i = all.size() - 1; i >= 0; i--) {
            View label = all.get(i);
            if (label instanceof TextView && !(label instanceof EditText) && label.isShown()
                    && key.equals(((TextView) label).getText().toString().trim())) {
                for (int j = i + 1; j < all.size(); j++) {
                    if (all.get(j) instanceof EditText && all.get(j).isShown()) return (TextView) all.get(j);
                }
            }
        }
        return null;
    }

    private static void flatten(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) flatten(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Half a page down (WAY 1) or up (-1) (a list moves its rows). */
    private static void scroll(View scroll, int way) {
        int by = way * Math.max(1, scroll.getHeight() / 2);
        if (scroll instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) scroll).scrollListBy(by);
            scroll.layout(scroll.getLeft(), scroll.getTop(), scroll.getRight(), scroll.getBottom());
        } else {
            scroll.scrollBy(0, by);
        }
    }

    private static void computeScrolls(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) computeScrolls(((ViewGroup) view).getChildAt(i));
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
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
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
