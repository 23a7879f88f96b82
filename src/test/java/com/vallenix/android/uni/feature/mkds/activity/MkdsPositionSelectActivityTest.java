package com.vallenix.android.uni.feature.mkds.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.portal.UniHomeActivity;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.EnrollManager;
import unnamed.MkdsInfoManager;
import unnamed.ServerTime;

/**
 * Enrolling in a mock exam that asks for a position (enrol mode 2): the detail's enrol button opens
 * the position page, where a code of no position shows the hint to check it, a position is picked by
 * its code and confirmed, and the enrolment with it reaches the server, whose position the detail
 * then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MkdsPositionSelectActivityTest {

    @Test
    public void enrolsWithThePositionOfItsCode() throws Exception {
        AppServer.start();
        signInTourist();
        // A day before the exam. Enrolling asks for a position only where the remote config's
        // position switch is on: the uni home loads the config from the server.
        MkdsInfo info = MkdsInfoManager.getMkdsInfo(11, 1);
        ServerTime.getInstance().setTimeOffset(info.getStartTime() - 24 * 3600 * 1000L - System.currentTimeMillis());
        Robolectric.buildActivity(UniHomeActivity.class).setup();
        waitFor(() -> EnrollManager.getInstance().current != null);

        MkdsDetailActivity detail = openDetail();
        // The enrol button is the loaded action's, with its word, shown once the detail has loaded.
        waitFor(() -> detail.actionContainer.findViewById(R.id.mkds_action_enroll) != null);
        TextView enroll = detail.findViewById(R.id.mkds_action_enroll);
        assertTrue(enroll.isShown());
        assertEquals("立即报名", enroll.getText().toString());
        enroll.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MkdsPositionSelectActivity.class.getName(), intent.getComponent().getClassName());

        MkdsPositionSelectActivity select = Robolectric.buildActivity(MkdsPositionSelectActivity.class, intent)
                .setup().get();
        // A code of no position shows the hint to check it.
        select.editText.setText("1101000000999");
        TextView invalid = select.findViewById(R.id.invalid_position_tips);
        waitFor(invalid::isShown);
        assertEquals("没有找到该职位代码，请检查后重新输入", invalid.getText().toString());
        select.editText.setText("1101000000001");
        TextView found = select.findViewById(R.id.category_position_name);
        waitFor(() -> "市财政局会计".contentEquals(found.getText()));
        assertEquals("市财政局会计", found.getText().toString());
        select.btnFinish.performClick();
        waitFor(() -> confirm(select) != null);
        assertEquals("确定报考该职位吗？", ((TextView) confirm(select).getDialog().findViewById(R.id.message)).getText().toString());
        assertEquals("再想想", ((TextView) confirm(select).getDialog().findViewById(R.id.cancel)).getText().toString());
        confirm(select).getDialog().findViewById(R.id.ok).performClick();
        waitFor(select::isFinishing);
        assertTrue(select.isFinishing());
        assertEquals("市财政局会计", shadowOf(select).getResultIntent().getStringExtra("position_name"));

        MkdsDetailActivity enrolled = openDetail();
        TextView shown = enrolled.findViewById(R.id.detail_position_name);
        waitFor(() -> "市财政局会计".contentEquals(shown.getText()));
        assertTrue(shown.isShown());
        assertEquals("市财政局会计", shown.getText().toString());
        ServerTime.getInstance().setTimeOffset(0);
    }

    private static DialogFragment confirm(MkdsPositionSelectActivity select) {
        for (Fragment f : select.getSupportFragmentManager().getFragments()) {
            if (f instanceof MkdsPositionSelectActivity.SubmitTipDialog) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static MkdsDetailActivity openDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MkdsDetailActivity.class)
                .putExtra("from", 1).putExtra("count.enter", 0);
        return Robolectric.buildActivity(MkdsDetailActivity.class, intent).setup().get();
    }
}
