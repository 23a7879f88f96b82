/*
 * Two tests start ChatActivity straight from an intent and read its message ListView. The first
 * passes lecture extras with message.type 1 and expects one item, title and price joined by a
 * space, and the chat addressed to the service account. The second sends blank then real text and
 * expects exactly one new item and a cleared input. Each test reads the list only after waitFor's
 * condition holds.
 */
package com.easemob.helpdeskdemo.ui;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.helpdeskdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The customer-service chat, opened from a lecture as the lecture page opens it: it signs in to
 * the chat service and first tells the service which lecture the user asks about. What the user
 * types is sent and listed; blank input is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void sendsTheLectureAskedAbout() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("message_user_email", "student@example.com");
        intent.putExtra("message_user_phone_number", "13800000000");
        intent.putExtra("message_user_nick", "student");
        intent.putExtra("message_to", 2);
        intent.putExtra("lecture.title", "初级会计实务");
        // Passed as a Float, so the expected item shows Float's text form, "99.0", not "99".
        intent.putExtra("lecture.price", Float.valueOf(99f));
        intent.putExtra("message.type", 1);

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Waits until the list exists and holds exactly the one lecture item.
        waitFor(() -> activity.findViewById(R.id.message_list) != null
                && ((ListView) activity.findViewById(R.id.message_list)).getCount() == 1);

        ListView messages = activity.findViewById(R.id.message_list);
        assertEquals(1, messages.getCount());
        assertEquals("初级会计实务 99.0", messages.getItemAtPosition(0));
        assertEquals("demo_service", activity.getToChatUsername());
    }

    @Test
    public void sendsWhatTheUserTypes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("message_user_nick", "student");
        intent.putExtra("message_to", 2);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.btn_send) != null);
        ListView messages = activity.findViewById(R.id.message_list);
        // Counted before sending, so the check does not depend on what the list holds on opening.
        int before = messages.getCount();

        EditText input = activity.findViewById(R.id.et_sendmessage);
        // Two spaces count as blank; this click must add nothing, which the before + 1 check below
        // proves.
        input.setText("  ");
        activity.findViewById(R.id.btn_send).performClick();
        input.setText("课程可以开发票吗？");
        activity.findViewById(R.id.btn_send).performClick();
        waitFor(() -> messages.getCount() > before);

        assertEquals(before + 1, messages.getCount());
        assertEquals("课程可以开发票吗？", messages.getItemAtPosition(before));
        // Sending clears the input.
        assertEquals("", input.getText().toString());
    }
}
