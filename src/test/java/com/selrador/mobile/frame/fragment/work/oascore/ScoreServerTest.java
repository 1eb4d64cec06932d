/*
 * Tests the scoring pages and their requests against a local server from ServerLogin.server(),
 * with a leader and one member joined to a company in setUp. Requests go through NetScoreControl
 * with URL templates whose placeholders are left as written. Most answers are read back by
 * response class from the EventBus listener, and the ranking comes through a callback. Scores are
 * built by score from the first category and its rules as the server lists them. Page tests open
 * pages by number through ServerLogin.open and drive them by clicking rows, picking from
 * AlertDialog menus and feeding results through onActivityResult, idling the main looper after
 * each step.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.activity.CommonInputActivity;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.table.CommonSelectT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.module.internet.score.ScoreAdd;
import com.selrador.mobile.module.internet.score.ScoreInputList;
import com.selrador.mobile.module.internet.score.ScoreInputListById;
import com.selrador.mobile.module.internet.score.ScoreProject;
import com.selrador.mobile.module.internet.score.ScoreRank;
import com.selrador.mobile.module.internet.score.ScoreType;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * Giving a colleague a score by a rule of a category, as ScoreAddFragment sends it, against the
 * server replacement: the giver's list (ScoreMyAddFragment) shows it, and the colleague's points
 * count in the ranking (ScoreRankView); a score for nobody is refused. A list row reused for an
 * honor-only score without a remark shows none of the cash value and remark of the row before. A
 * score by hand: the add page's menus offer by hand and honor, and it is sent as honor with its value.
 * The ranking page (ScoreRankFragment): 全公司 lists all, 直属下级 the caller's direct subordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreServerTest {

    private AppServer server;
    private Activity activity;
    private int company;
    /**
     * The member's user id; the scores go to it, and the ranking and the colleague picker look for
     * its name.
     */
    private long li;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        // The leader's id is needed only here, to join the company with the true flag; the login
        // uses its phone number and password.
        long zhang = server.addUser("13900000001", "张三", "abc12345");
        li = server.addUser("13900000009", "李四", "secret");
        company = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(company, zhang, true);
        server.addMember(company, li, false);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void aScoreByARuleIsListedAndCountsInTheRanking() throws Exception {
        ServerLogin.login(activity, "13900000001", "abc12345");
        // The first category the server lists, then the first rule of that category, feed the
        // score built below.
        NetScoreControl.GET_SCORE_TYPE_LIST("api/Integral/v1/InputCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}", company);
        ScoreType.Result category = ServerLogin.await(events, ScoreType.Response.class).Result.get(0);
        ScoreProject.Request rules = new ScoreProject.Request();
        rules.CategoryCode = category.Code;
        NetScoreControl.POST_SCORE_PROJECT("api/Integral/v1/InputRuleList/{sessionKey}/{companyID}/{timeStamp}/{token}", company, rules);
        ScoreProject.Result rule = ServerLogin.await(events, ScoreProject.Response.class).Result.get(0);

        ScoreInputListById.Result score = score(category, rule);
        // The score has no Users yet, so this first save is refused with a non-zero Code.
        NetScoreControl.POST_SCORE_ADD("api/Integral/v1/SaveInput/{sessionKey}/{companyID}/{timeStamp}/{token}", company, score);
        assertNotEquals(0, ServerLogin.await(events, ScoreAdd.Response.class).Code);

        // With the member as its only user, the same score is saved with Code 0.
        score.Users = Arrays.asList(li);
        NetScoreControl.POST_SCORE_ADD("api/Integral/v1/SaveInput/{sessionKey}/{companyID}/{timeStamp}/{token}", company, score);
        assertEquals(0, ServerLogin.await(events, ScoreAdd.Response.class).Code);

        ScoreInputList.Request mine = new ScoreInputList.Request();
        mine.PageDate = "0001-01-01T00:00:00+08:00";
        // The giver's input list holds only the accepted save: one entry, named by the rule's
        // Describe (which score copied into RuleName), with the member as its only user.
        NetScoreControl.POST_SCORE_INPUT_LIST("api/Integral/v1/InputList/{sessionKey}/{companyID}/{timeStamp}/{token}", company, mine);
        ScoreInputList.Response list = ServerLogin.await(events, ScoreInputList.Response.class);
        assertEquals(0, list.Code);
        assertEquals(1, list.Result.size());
        assertEquals(rule.Describe, list.Result.get(0).RuleName);
        assertEquals(Arrays.asList("李四"), list.Result.get(0).UserNames);

        ScoreRank.Request rank = new ScoreRank.Request();
        // The ranking is asked for the rule's own IntegralType, so the member's score counts in
        // it.
        rank.IntegralType = rule.IntegralType;
        ScoreRank.Result ranking = rank(rank);
        // The member leads with the rule's IntegralQty as Quantity, and the caller's own rank is
        // 2, behind the member.
        assertEquals("李四", ranking.Items.get(0).UserName);
        assertEquals(rule.IntegralQty, ranking.Items.get(0).Quantity);
        assertEquals(2, ranking.MyRank.Ranked);
    }

    @Test
    public void aReusedListRowShowsOnlyItsOwnScoreAndRemark() throws Exception {
        ServerLogin.loginToCompany(activity, "13900000001", "abc12345", company);
        NetScoreControl.GET_SCORE_TYPE_LIST("api/Integral/v1/InputCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}", company);
        ScoreType.Result category = ServerLogin.await(events, ScoreType.Response.class).Result.get(0);
        ScoreProject.Request rules = new ScoreProject.Request();
        rules.CategoryCode = category.Code;
        NetScoreControl.POST_SCORE_PROJECT("api/Integral/v1/InputRuleList/{sessionKey}/{companyID}/{timeStamp}/{token}", company, rules);
        // Every rule of the first category is saved for the member; only rules of IntegralType 1
        // get the remark, and the others go with a null remark.
        for (ScoreProject.Result rule : ServerLogin.await(events, ScoreProject.Response.class).Result) {
            ScoreInputListById.Result score = score(category, rule);
            score.Remark = rule.IntegralType == 1 ? "准时交付" : null;
            score.Users = Arrays.asList(li);
            NetScoreControl.POST_SCORE_ADD("api/Integral/v1/SaveInput/{sessionKey}/{companyID}/{timeStamp}/{token}", company, score);
            assertEquals(0, ServerLogin.await(events, ScoreAdd.Response.class).Code);
        }

        // Page 227 is the giver's list; the wait asks for two rows, one for each rule saved.
        Activity page = ServerLogin.open(activity, 227);
        ListView list = page.findViewById(R.id.fragment_score_my_add_listview);
        ServerLogin.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ListAdapter rows = list.getAdapter();
        // both is the index of the IntegralType 1 row, the one with cash score and remark: if row
        // 0 has that type, both is 0 and the other row is 1; otherwise both is 1 and the other row
        // is 0.
        int both = ((ScoreInputList.Result) rows.getItem(0)).IntegralType == 1 ? 0 : 1;
        // A null convertView makes the adapter build a fresh row for the first check.
        View row = rows.getView(both, null, list);
        assertTrue(shown(row, R.id.item_score_my_add_tv_cash_score, "10"));
        assertTrue(shown(row, R.id.item_score_my_add_tv_remark_content, "准时交付"));
        // Passing the previous row as convertView makes the adapter reuse it, so a cash score or
        // remark left from the first binding would still show; the asserts require that neither
        // does.
        row = rows.getView(1 - both, row, list);
        assertTrue(shown(row, R.id.item_score_my_add_tv_honor_score, "5"));
        assertFalse(shown(row, R.id.item_score_my_add_tv_cash_score, "10"));
        assertFalse(shown(row, R.id.item_score_my_add_tv_remark_content, "准时交付"));
    }

    @Test
    public void aScoreByHandAsHonorIsSentWithItsValue() throws Exception {
        ServerLogin.loginToCompany(activity, "13900000001", "abc12345", company);
        ServerLogin.sync();
        // ServerLogin.sync runs before page 253, the add page, opens.
        CommonActivity page = ServerLogin.open(activity, 253);
        // 新增方式 offers by hand, 积分类型 honor: the rows show what was picked
        pick(page, R.id.fragment_score_add_civ_add_style, R.string.score_hand_input);
        pick(page, R.id.fragment_score_add_civ_score_type_hand, R.string.score_honor);
        ((EditText) page.findViewById(R.id.fragment_score_add_civ_score).findViewById(R.id.common_item_layout_edit_right_value)).setText("8");
        // the colleague picker hands back 李四 (its stored selection), the remark page its text
        CommonSelectResult picked = new CommonSelectResult();
        // The selection is saved through DbUtils.saveOne as a CommonSelectT, and onActivityResult
        // gets RESULT_OK with no intent data.
        picked.checkedAllUsers = DbUtils.query_User_By_CompanyID_UserSignList(company, Arrays.asList(li));
        DbUtils.saveOne(new CommonSelectT().setDbEntity(picked));
        page.getSupportFragmentManager().getFragments().get(0).onActivityResult(0, Activity.RESULT_OK, null);
        // Tapping the remark row starts CommonInputActivity; that intent is taken from the shadow
        // and built into a real activity, so its edit field and title button can be used.
        click(page, R.id.fragment_score_add_civ_remark);
        CommonInputActivity input = Robolectric.buildActivity(CommonInputActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.activity_common_input_edit)).setText("主动加班");
        // The input page's right title text is tapped and the looper idled before the add page's
        // own right title text, which sends the score, is tapped.
        input.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.fragment_score_add_commonTitleView).findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        assertEquals(0, ServerLogin.await(events, ScoreAdd.Response.class).Code);

        ScoreInputList.Request mine = new ScoreInputList.Request();
        mine.PageDate = "0001-01-01T00:00:00+08:00";
        NetScoreControl.POST_SCORE_INPUT_LIST("api/Integral/v1/InputList/{sessionKey}/{companyID}/{timeStamp}/{token}", company, mine);
        ScoreInputList.Result sent = ServerLogin.await(events, ScoreInputList.Response.class).Result.get(0);
        // Sent as honor, the score comes back with IntegralType 2, the typed 8 in IntegralQty2 and
        // 0 in IntegralQty1.
        assertEquals(2, sent.IntegralType);
        assertEquals(8, sent.IntegralQty2);
        assertEquals(0, sent.IntegralQty1);
    }

    @Test
    public void theDirectFollowerTabListsTheCallersSubordinates() throws Exception {
        // A third member joins, so both tabs have more than one name to list.
        server.addMember(company, server.addUser("13900000007", "王五", "secret"), false);
        ServerLogin.loginToCompany(activity, "13900000001", "abc12345", company);
        ScoreRank.Request request = new ScoreRank.Request();
        request.IntegralType = 1;
        Bundle bundle = new Bundle();
        // The ranking request with IntegralType 1 reaches page 226 in the bundle under
        // bundle_score_rank.
        bundle.putSerializable("bundle_score_rank", request);
        CommonActivity page = ServerLogin.open(activity, bundle, 226);
        ViewPager pager = page.findViewById(R.id.fragment_score_rank_viewPager);
        // Page 0 lists the whole company in adapter order, the caller first.
        assertEquals(Arrays.asList("张三", "李四", "王五"), names(pager, 0));
        // After the direct-follower tab is tapped, page 1 lists only the two members, and the
        // caller's rank line shows a dash and 0 points.
        page.findViewById(R.id.view_score_rank_check_tv_direct_follower).performClick();
        assertEquals(Arrays.asList("李四", "王五"), names(pager, 1));
        assertEquals("第 - 名: 0分", ((TextView) page.findViewById(R.id.fragment_score_rank_tv_user_rank)).getText().toString());
    }

    /** The names that the ranking's page AT (0 全公司, 1 直属下级) lists. */
    private static List<String> names(ViewPager pager, int at) {
        // The list is looked up in the pager's child at AT, and each row's item is read as a
        // ScoreRank.Items.
        ListAdapter rows = ((ListView) pager.getChildAt(at).findViewById(R.id.view_score_rank_list_view)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) names.add(((ScoreRank.Items) rows.getItem(i)).UserName);
        return names;
    }

    /** Taps the row ROW of PAGE and, in the menu it shows, the item that says ITEM. */
    private static void pick(Activity page, int row, int item) {
        click(page, row);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = menu.getListView().getAdapter();
        int at = 0;
        while (at < items.getCount() && !page.getString(item).equals(items.getItem(at).toString())) at++;
        assertTrue(page.getString(item), at < items.getCount());
        // The item is clicked by position with no view; after idling, the row itself must show the
        // picked text.
        menu.getListView().performItemClick(null, at, at);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ServerLogin.shownText(page.findViewById(row), page.getString(item)) != null);
    }

    private static void click(Activity page, int row) {
        // Taps the row's inner common_item_layout_ll, then idles the main looper so that whatever
        // the tap opens is there for the next step.
        page.findViewById(row).findViewById(R.id.common_item_layout_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A score by RULE of CATEGORY, as ScoreAddFragment fills it. */
    private static ScoreInputListById.Result score(ScoreType.Result category, ScoreProject.Result rule) {
        ScoreInputListById.Result score = new ScoreInputListById.Result();
        score.BechanceDate = "2026-12-01T10:00:00+08:00";
        score.CategoryCode = category.Code;
        score.CategoryName = category.Name;
        score.RuleCode = rule.RuleCode;
        score.RuleName = rule.Describe;
        // The rule's IntegralType becomes the project score type, and its IntegralQty fills both
        // the cash value and the honor value, so the save carries the same quantity whichever type
        // the rule has.
        score.ProjectScoreType = rule.IntegralType;
        score.ProjectCashScore = rule.IntegralQty;
        score.ProjectHonorScore = rule.IntegralQty;
        return score;
    }

    /** Whether the view ID of ROW shows TEXT: it and each view around it up to the row are visible. */
    private static boolean shown(View row, int id, String text) {
        TextView view = row.findViewById(id);
        // Walks from the view up to the row, the row itself excluded; any view on the way that is
        // not VISIBLE makes the text count as not shown, even when it matches.
        for (View v = view; v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return text.equals(view.getText().toString());
    }

    private ScoreRank.Result rank(ScoreRank.Request request) throws InterruptedException {
        // The answer comes through a callback, and its Code must be 0 before its Result is
        // returned.
        final AtomicReference<ScoreRank.Response> answer = new AtomicReference<>();
        NetScoreControl.POST_SCORE_RANK("api/Integral/v1/RankedReport/{sessionKey}/{companyID}/{timeStamp}/{token}", company, request, ServerLogin.callback(answer));
        assertEquals(0, ServerLogin.await(answer).Code);
        return answer.get().Result;
    }
}
