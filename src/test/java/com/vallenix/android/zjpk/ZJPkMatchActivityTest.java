package com.vallenix.android.zjpk;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.vallenix.android.zjpk.question.ZJPKQuestionFragment;
import com.vallenix.android.zjpk.question.ZJPkQuestionActivity;
import com.vallenix.android.zjpk.question.ZJPkQuestionActivityTest;
import com.vallenix.android.zjpk.result.ZJPkResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

import unnamed.ZjPkSocketManager;

/**
 * Matching (opened by the PK home's start): the PK socket pairs the player, under their own name,
 * with a rival, the question is answered, and the result page, waiting while the rival still
 * answers, shows both scores once the rival's result comes over the socket.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPkMatchActivityTest {

    @Test
    public void matchesARivalAndShowsBothScores() throws Exception {
        AppServer.start();
        String nick = "用户" + signInTourist();

        ZJPkMatchActivity.start(RuntimeEnvironment.getApplication(), 101);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJPkMatchActivity match = Robolectric.buildActivity(ZJPkMatchActivity.class, opened).setup().get();
        waitFor(() -> match.viewSuccessAniView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, match.viewSuccessAniView.getVisibility());
        assertEquals("书山1024", match.pkInfo.users.get(1).name);
        // The count-down plays to its end, which opens the questions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent questions = shadowOf(match).getNextStartedActivity();
        ZJPkQuestionActivity question = Robolectric.buildActivity(ZJPkQuestionActivity.class, questions).setup().get();
        assertEquals("书山1024", question.rightNameView.getText().toString());
        assertEquals(nick, question.leftNameView.getText().toString());

        ZJPKQuestionFragment page = ZJPkQuestionActivityTest.shownQuestion(question);
        page.optionsView.getChildAt(0).performClick();
        Intent[] result = new Intent[1];
        waitFor(() -> (result[0] = shadowOf(question).getNextStartedActivity()) != null);

        ZJPkResultActivity activity = Robolectric.buildActivity(ZJPkResultActivity.class, result[0]).setup().get();
        waitFor(() -> activity.viewContentResult.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.viewContentResult.getVisibility());
        assertEquals("你赢了", activity.pkInfoView.getText().toString());
        assertEquals(nick, activity.myNameView.getText().toString());
        // One right answer against none; the rival took 3 seconds.
        assertEquals("1", activity.viewRightCountMine.getText().toString());
        assertEquals("0", activity.viewRightRival.getText().toString());
        assertEquals("3", activity.viewTimeSecondRival.getText().toString());
        // The scores count up to 20 (a right answer) and 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("20", activity.myScoreView.getText().toString());
        assertEquals("0", activity.rivalScoreView.getText().toString());
        ZjPkSocketManager.getInstance().close();
    }

    /**
     * Opens matching as the PK home's start does, signed in as a tourist, and stops after onCreate:
     * what the socket sends waits on the main looper, so the test's messages come before it.
     */
    private static ActivityController<ZJPkMatchActivity> createMatch() throws Exception {
        signInTourist();
        ZJPkMatchActivity.start(RuntimeEnvironment.getApplication(), 101);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ZJPkMatchActivity.class, opened).create();
    }

    @Test
    public void rollsOneNameEachHalfSecondAfterTwoUserLists() throws Exception {
        ActivityController<ZJPkMatchActivity> controller = createMatch();
        ZJPkMatchActivity match = controller.get();
        JsonElement users = JsonParser.parseString("[{\"userId\":1,\"name\":\"甲\"},{\"userId\":2,\"name\":\"乙\"}]");
        match.onSocketMessage(206, users, 0, 101);
        match.onSocketMessage(206, users, 0, 101);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The names take turns (甲 乙 甲 乙), one each half second, so the next one differs.
        String shown = match.currMatchingPositionView.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotEquals(shown, match.currMatchingPositionView.getText().toString());
        controller.destroy();
        ZjPkSocketManager.getInstance().close();
    }

    @Test
    public void rematchAfterAMatchWithNoUsersFindsARival() throws Exception {
        ActivityController<ZJPkMatchActivity> controller = createMatch();
        ZJPkMatchActivity match = controller.get();
        match.onSocketMessage(201, JsonParser.parseString("{\"pkInfo\":{\"id\":1}}"), 1, 101);
        controller.start().resume().visible();
        assertEquals(View.VISIBLE, match.matchFailContainer.getVisibility());
        match.pkRematchView.performClick();
        waitFor(() -> match.viewSuccessAniView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, match.viewSuccessAniView.getVisibility());
        controller.destroy();
        ZjPkSocketManager.getInstance().close();
    }
}
