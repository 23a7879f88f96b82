/*
 * Opens a PK question page directly through PkUtils.openQuestionPage with a hand-built match,
 * answers the one question the server sends, and checks that the page scores it and starts the
 * result activity. The two players are the signed-in tourist's id and that id plus 1000, so the
 * left side is the player and the right the rival. shownQuestion is public and static so the match
 * test can reach its question page the same way.
 */
package com.vallenix.android.zjpk.question;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vallenix.android.zjpk.data.PKResultBean;
import com.vallenix.android.zjpk.data.PKUserInfoBean;
import com.vallenix.android.zjpk.data.PkInfoBean;
import com.vallenix.android.zjpk.data.PkRecoverBean;
import com.vallenix.android.zjpk.result.ZJPkResultActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.PkUtils;

/**
 * A matched PK's questions, opened as the match opens them: the players face each other, the
 * question comes from the server, the chosen answer is sent and scored, and once every question is
 * answered the result opens with the scores.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPkQuestionActivityTest {

    /** The question page of the PK's questions, once its question has come from the server. */
    public static ZJPKQuestionFragment shownQuestion(ZJPkQuestionActivity activity) throws InterruptedException {
        // A one-element array lets the lambda store the found page, since a local captured by a
        // lambda must be effectively final.
        ZJPKQuestionFragment[] page = new ZJPKQuestionFragment[1];
        // Each poll rescans every fragment, because the question page may be added, or receive its
        // question, only after setup; a page whose question is still null is skipped.
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ZJPKQuestionFragment && ((ZJPKQuestionFragment) fragment).question != null) {
                    page[0] = (ZJPKQuestionFragment) fragment;
                }
            }
            // The wait ends on the first poll that finds a page with its question; if several
            // match, the last one in the list is kept.
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * Builds one player of the match; both players get exerciseId 7001.
     */
    private static PKUserInfoBean player(int userId, String name) {
        PKUserInfoBean player = new PKUserInfoBean();
        player.userId = userId;
        player.name = name;
        player.exerciseId = 7001;
        return player;
    }

    @Test
    public void scoresTheAnswerAndOpensTheResult() throws Exception {
        AppServer.start();
        int me = signInTourist();

        PkRecoverBean matched = new PkRecoverBean();
        matched.pkInfo = new PkInfoBean();
        matched.pkInfo.id = 31;
        // Adding 1000 to the signed-in id gives the rival a userId that differs from the player's.
        matched.pkInfo.users = Arrays.asList(player(me, "晨读1024"), player(me + 1000, "对手"));
        PkUtils.openQuestionPage(matched, RuntimeEnvironment.getApplication(), 101, "zjjs", 7);
        // The question page was started from the application context, so its Intent is read back
        // from the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJPkQuestionActivity activity = Robolectric.buildActivity(ZJPkQuestionActivity.class, opened).setup().get();
        assertEquals("晨读1024", activity.leftNameView.getText().toString());
        assertEquals("对手", activity.rightNameView.getText().toString());

        ZJPKQuestionFragment page = shownQuestion(activity);
        assertEquals("下列哪项属于行政行为？", page.contentView.getText().toString());
        // Clicking the first option sends the answer; the checks below expect it to be scored as
        // right, worth 20.
        page.optionsView.getChildAt(0).performClick();

        Intent[] result = new Intent[1];
        // The assignment inside the condition keeps the Intent, since getNextStartedActivity
        // consumes it and a second call would return null.
        waitFor(() -> (result[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(result[0]);
        assertEquals(ZJPkResultActivity.class.getName(), result[0].getComponent().getClassName());
        assertEquals("+20", activity.incrScoreView.getText().toString());
        assertEquals(20, activity.myScore);
        // The result travels as a serializable extra named pkResultBean, and its first entry
        // carries the same 20 the page shows.
        PKResultBean pkResult = (PKResultBean) result[0].getSerializableExtra("pkResultBean");
        assertEquals(20, pkResult.userResultList.get(0).score);
    }
}
