/*
 * Builds a finished PK's question and result beans from JSON with Gson, routes both to the result
 * page as parameters of a RouteRequest, and checks what the page shows for a won match. The
 * signed-in user's id is read from UserManager and put in both JSON lists, so one entry is the
 * player and the one with id 99 is the rival. The PK socket manager is closed at the end.
 */
package com.vallenix.android.zjpk.result;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.vallenix.android.zjpk.data.PKQuestionBean;
import com.vallenix.android.zjpk.data.PKResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.UserManager;
import unnamed.ZjPkSocketManager;

/**
 * A finished match PK (101) that the player won: the result screen, opened as the question
 * screen opens it, shows the win with the player's right count and time split into minutes and
 * seconds, the crown on the player's side, and offers a new PK.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPkResultActivityTest {

    @Test
    public void wonMatchPkShowsWin() throws Exception {
        AppServer.start();
        signInTourist();
        // This id must match the signed-in user, since the assertions expect the entry carrying it
        // to be shown on the player's side.
        int me = UserManager.getInstance().getUserId();

        Gson gson = new Gson();
        // simpleBeans holds the two players; the names checked at the end come from here.
        PKQuestionBean question = gson.fromJson("{\"bizId\": \"b1\", \"pkInfoId\": 5, \"exerciseId\": 42,"
                + " \"sourceType\": 101, \"roomCreaterId\": 0, \"simpleBeans\": ["
                + "{\"userId\": " + me + ", \"name\": \"晨读1024\"}, {\"userId\": 99, \"name\": \"对手\"}]}",
                PKQuestionBean.class);
        // Times are in seconds: 125 is shown as 2' and 5, that is 125 / 60 = 2 minutes and 125 %
        // 60 = 5 seconds, and 61 gives the rival 1'.
        PKResultBean result = gson.fromJson("{\"surplusTime\": 0, \"userResultList\": ["
                + "{\"userId\": " + me + ", \"userStatus\": 2002, \"resultStr\": \"你赢了\", \"score\": 80, \"time\": 125, \"winCount\": 8},"
                + "{\"userId\": 99, \"userStatus\": 2003, \"resultStr\": \"输了\", \"score\": 60, \"time\": 61, \"winCount\": 6}]}",
                PKResultBean.class);

        // FLAG_ACTIVITY_CLEAR_TOP is set on the route as well, so the page is opened with the same
        // flag the question screen's route would carry.
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.uri("/zjjs/zjpk/result/7");
        builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both beans go in as route parameters; the question test reads pkResultBean back from the
        // started Intent with getSerializableExtra.
        builder.addParam("pkQuestionBean", question);
        builder.addParam("pkResultBean", result);
        Router.getInstance().route(RuntimeEnvironment.getApplication(), builder.build());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);

        ZJPkResultActivity activity = Robolectric.buildActivity(ZJPkResultActivity.class, opened).setup().get();
        // Lets work the page posted to the main looper run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The page must stay open on these beans; isFinishing would be true had it closed itself
        // during setup.
        assertFalse(activity.isFinishing());
        assertEquals("你赢了", activity.pkInfoView.getText().toString());
        assertEquals(View.VISIBLE, activity.viewContentResult.getVisibility());
        // The right counts shown are the winCount values, 8 for the player and 6 for the rival.
        assertEquals("8", activity.viewRightCountMine.getText().toString());
        assertEquals("2'", activity.viewTimeMine.getText().toString());
        assertEquals("5", activity.viewTimeSecondMine.getText().toString());
        assertEquals("6", activity.viewRightRival.getText().toString());
        assertEquals("1'", activity.viewTimeRival.getText().toString());
        // The crown goes only to the entry whose resultStr is 你赢了, here the player's.
        assertEquals(View.VISIBLE, activity.viewCrownMine.getVisibility());
        assertEquals(View.GONE, activity.viewCrownRival.getVisibility());
        assertEquals("开始新的PK", activity.startPKBtn.getText().toString());
        assertEquals(View.VISIBLE, activity.startPKBtn.getVisibility());
        assertEquals("晨读1024", activity.myNameView.getText().toString());
        assertEquals("对手", activity.rivalNameView.getText().toString());
        // The shared socket closes, as the PK home does on its return.
        ZjPkSocketManager.getInstance().close();
    }
}
