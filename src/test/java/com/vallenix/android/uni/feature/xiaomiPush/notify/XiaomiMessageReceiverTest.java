/*
 * Signs in to the uni part, then feeds the receiver two notification clicks. Each click's content
 * is a JSON object with type, data and courseSet, and the two differ only in the course set and
 * URL. The outcome of each click is read as the next activity started on the application's shadow:
 * a VIEW intent with the URL for the signed-in set, and WelcomeActivity for the other.
 */
package com.vallenix.android.uni.feature.xiaomiPush.notify;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vallenix.android.uni.activity.portal.WelcomeActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tapped push: a link for the user's course set opens in the browser; one meant for another
 * course set opens the app's start instead.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiMessageReceiverTest {

    /**
     * Sets only the content, which is the JSON string the receiver parses.
     */
    private static MiPushMessage push(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        return message;
    }

    @Test
    public void opensTheLinkOfItsCourseSetOnly() throws Exception {
        // Signed in to the uni part in 初级会计 (kjcj).
        registerUni("13900000526", "secret526");
        Application app = RuntimeEnvironment.getApplication();
        XiaomiMessageReceiver receiver = new XiaomiMessageReceiver();

        receiver.onNotificationMessageClicked(app,
                push("{\"type\":\"web\",\"data\":\"https://example.com/kjcj/news\",\"courseSet\":\"kjcj\"}"));
        // getNextStartedActivity removes the intent it returns, so the check after the second
        // click sees only what that click started.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/kjcj/news", link.getDataString());

        receiver.onNotificationMessageClicked(app,
                push("{\"type\":\"web\",\"data\":\"https://example.com/kjzj/news\",\"courseSet\":\"kjzj\"}"));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
