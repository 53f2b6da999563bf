/*
 * Tests PlanDetailActivity and its coin purchase for plan 66002. plan() and match() set the reply
 * to "/plan/view/" before the screen opens. open() launches detail and waits for the expert name
 * and a comment text, and the tests then check which content, buy prompt and match result are
 * shown. Two tests rerun the lifecycle from pause to resume after changing the reply, to check
 * that the screen shows the new answer and keeps nothing from the old one.
 */
package com.renvovio.sport.module.expert;

import static com.renvovio.sport.module.expert.ExpertTabTest.started;
import static com.renvovio.sport.module.expert.ExpertTabTest.texts;
import static com.renvovio.sport.module.expert.ExpertTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renvovio.sport.R;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.ApiBackend;

/** Plan detail (E11) and its buy (E12): the content shows only when the server's answer opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlanDetailTest {
    private ApiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = ApiBackend.startForApp();
    }

    /**
     * The flag is concatenated straight into the JSON as true or false. The odds value is itself a
     * JSON string with escaped quotes inside.
     */
    private void plan(boolean bought) {
        backend.answer("/plan/view/", 200, "{\"code\":0,\"message\":\"成功\",\"data\":{\"info\":{\"planId\":\"66002\","
                + "\"title\":\"湖人主场取胜\",\"price\":\"28\",\"expertId\":\"30002\",\"expertName\":\"篮下之王\","
                + "\"showContentFlag\":" + bought + ",\"content\":\"湖人赢球的理由\",\"matches\":[{\"hostName\":\"湖人\","
                + "\"awayName\":\"勇士\",\"matchTime\":\"2026-12-16 11:00:00\",\"odds\":{\"sf\":\"{\\\"h\\\":\\\"1.65\\\"}\"}}]}}}");
    }

    /**
     * Answers a plan with one match whose kickoff, result time and scores come from the arguments;
     * an empty lotteryTime stands for no result yet.
     */
    private void match(String time, String lotteryTime, int host, int away) {
        backend.answer("/plan/view/", 200, "{\"code\":0,\"message\":\"成功\",\"data\":{\"info\":{\"planId\":\"66002\","
                + "\"title\":\"湖人主场取胜\",\"price\":\"28\",\"expertId\":\"30002\",\"expertName\":\"篮下之王\",\"guessStatus\":9,"
                + "\"showContentFlag\":true,\"matches\":[{\"hostName\":\"湖人\",\"awayName\":\"勇士\",\"matchTime\":\"" + time + "\","
                + "\"lotteryTime\":\"" + lotteryTime + "\",\"hostScore\":" + host + ",\"awayScore\":" + away + ",\"odds\":{\"sf\":\"{\\\"h\\\":\\\"1.65\\\"}\"}}]}}}");
    }

    private ActivityController<PlanDetailActivity> open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity.class).putExtra("planId", "66002");
        ActivityController<PlanDetailActivity> c = Robolectric.buildActivity(PlanDetailActivity.class, intent).setup();
        // Waits for two separate texts so the test starts only after both have loaded.
        waitFor(() -> shown(c.get()).contains("篮下之王") && shown(c.get()).contains("分析很到位"));
        return c;
    }

    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void unboughtPlanKeepsContentItWasSentLockedAndOffersTheBuy() throws Exception {
        plan(false);
        String s = shown(open().get());
        assertTrue(s, s.contains("湖人主场取胜|") && s.contains("湖人(主)|") && s.contains("分析很到位"));
        // An unbought plan must not show the content it was sent, only the buy prompt with its
        // price.
        assertFalse(s.contains("湖人赢球的理由"));
        assertTrue(s, s.contains("购买后查看计划内容|") && s.contains("28 金币 购买查看|"));
    }

    @Test
    public void boughtPlanShowsContentWithoutBuyAndTheExpertOpensHisPage() throws Exception {
        plan(true);
        PlanDetailActivity a = open().get();
        String s = shown(a);
        assertTrue(s, s.contains("湖人赢球的理由|"));
        assertFalse(s.contains("购买"));
        a.findViewById(R.id.plan_detail_expert_layout).performClick();
        Intent next = started();
        assertEquals(ExpertHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30002", next.getStringExtra("expertId"));
    }

    @Test
    public void matchRowShownAgainForANotStartedMatchKeepsNoResultOfTheFinishedOne() throws Exception {
        match("2020-01-01 11:00:00", "2020-01-01 13:30:00", 102, 98);
        ActivityController<PlanDetailActivity> detail = open();
        String s = shown(detail.get());
        // Host 102 and away 98 are expected to read "98:102" next to the result label.
        assertTrue(s, s.contains("98:102|完成|") && s.contains("赛果|"));

        // A far-future kickoff with no result and zero scores.
        match("2099-01-01 11:00:00", "", 0, 0);
        // The reply is changed first, so the reload on return gets it. The row must then show no
        // score or result label left over from the earlier answer.
        detail.pause().stop().restart().start().resume();
        waitFor(() -> shown(detail.get()).contains("未开始"));
        s = shown(detail.get());
        assertFalse(s, s.contains("98:102") || s.contains("赛果"));
    }

    @Test
    public void buyWhenLoggedOutOpensLogin() throws Exception {
        plan(false);
        open().get().findViewById(R.id.plan_detail_buy_tv).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void buyPaysWithCoinsAndTheReturnShowsThePlanTheServerNowCountsBought() throws Exception {
        SpUtils.setLoggedIn(true);
        plan(false);
        ActivityController<PlanDetailActivity> detail = open();
        detail.get().findViewById(R.id.plan_detail_buy_tv).performClick();
        Intent pay = started();
        assertEquals(PlanPayActivity.class.getName(), pay.getComponent().getClassName());
        // The price reaches the pay screen as the string "28".
        assertEquals("28", pay.getStringExtra("price"));
        Activity payScreen = Robolectric.buildActivity(PlanPayActivity.class, pay).setup().get();
        waitFor(() -> shown(payScreen).contains("128.5"));
        assertTrue(shown(payScreen).contains("湖人主场取胜|"));

        // A successful pay reply with empty data must finish the pay screen and start the success
        // screen.
        backend.answer("/order/pay/", 200, "{\"code\":0,\"message\":\"成功\",\"data\":{}}");
        payScreen.findViewById(R.id.pay_btn).performClick();
        waitFor(payScreen::isFinishing);
        assertEquals(PlanPaySuccessActivity.class.getName(), started().getComponent().getClassName());

        // The reply changes to bought before detail comes back, so the resumed screen must show
        // the content and no buy text.
        plan(true);
        detail.pause().stop().restart().start().resume();
        waitFor(() -> shown(detail.get()).contains("湖人赢球的理由"));
        assertFalse(shown(detail.get()).contains("购买"));
    }
}
