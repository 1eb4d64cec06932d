package com.selrador.mobile.frame.fragment.work.oascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetScoreControl;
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

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * Giving a colleague a score by a rule of a category, as ScoreAddFragment sends it, against the
 * server replacement: the giver's list (ScoreMyAddFragment) shows it, and the colleague's points
 * count in the ranking (ScoreRankView); a score for nobody is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreServerTest {

    private AppServer server;
    private Activity activity;
    private int company;
    private long li;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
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
        NetScoreControl.GET_SCORE_TYPE_LIST("api/Integral/v1/InputCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}", company);
        ScoreType.Result category = ServerLogin.await(events, ScoreType.Response.class).Result.get(0);
        ScoreProject.Request rules = new ScoreProject.Request();
        rules.CategoryCode = category.Code;
        NetScoreControl.POST_SCORE_PROJECT("api/Integral/v1/InputRuleList/{sessionKey}/{companyID}/{timeStamp}/{token}", company, rules);
        ScoreProject.Result rule = ServerLogin.await(events, ScoreProject.Response.class).Result.get(0);

        ScoreInputListById.Result score = new ScoreInputListById.Result();
        score.BechanceDate = "2026-12-01T10:00:00+08:00";
        score.CategoryCode = category.Code;
        score.CategoryName = category.Name;
        score.RuleCode = rule.RuleCode;
        score.RuleName = rule.Describe;
        score.ProjectScoreType = rule.IntegralType;
        score.ProjectCashScore = rule.IntegralQty;
        score.ProjectHonorScore = rule.IntegralQty;
        NetScoreControl.POST_SCORE_ADD("api/Integral/v1/SaveInput/{sessionKey}/{companyID}/{timeStamp}/{token}", company, score);
        assertNotEquals(0, ServerLogin.await(events, ScoreAdd.Response.class).Code);

        score.Users = Arrays.asList(li);
        NetScoreControl.POST_SCORE_ADD("api/Integral/v1/SaveInput/{sessionKey}/{companyID}/{timeStamp}/{token}", company, score);
        assertEquals(0, ServerLogin.await(events, ScoreAdd.Response.class).Code);

        ScoreInputList.Request mine = new ScoreInputList.Request();
        mine.PageDate = "0001-01-01T00:00:00+08:00";
        NetScoreControl.POST_SCORE_INPUT_LIST("api/Integral/v1/InputList/{sessionKey}/{companyID}/{timeStamp}/{token}", company, mine);
        ScoreInputList.Response list = ServerLogin.await(events, ScoreInputList.Response.class);
        assertEquals(0, list.Code);
        assertEquals(1, list.Result.size());
        assertEquals(rule.Describe, list.Result.get(0).RuleName);
        assertEquals(Arrays.asList("李四"), list.Result.get(0).UserNames);

        ScoreRank.Request rank = new ScoreRank.Request();
        rank.IntegralType = rule.IntegralType;
        ScoreRank.Result ranking = rank(rank);
        assertEquals("李四", ranking.Items.get(0).UserName);
        assertEquals(rule.IntegralQty, ranking.Items.get(0).Quantity);
        assertEquals(2, ranking.MyRank.Ranked);
    }

    private ScoreRank.Result rank(ScoreRank.Request request) throws InterruptedException {
        final AtomicReference<ScoreRank.Response> answer = new AtomicReference<>();
        NetScoreControl.POST_SCORE_RANK("api/Integral/v1/RankedReport/{sessionKey}/{companyID}/{timeStamp}/{token}", company, request, ServerLogin.callback(answer));
        assertEquals(0, ServerLogin.await(answer).Code);
        return answer.get().Result;
    }
}
