package com.vallenix.android.uni.feature.xiaomiPush.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vallenix.android.uni.activity.portal.WelcomeActivity;
import com.vallenix.android.uni.data.course.CourseSet;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserSession;

/**
 * A tapped push: a link for the user's course set opens in the browser; one meant for another
 * course set opens the app's start instead.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiMessageReceiverTest {

    private static MiPushMessage push(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        return message;
    }

    @Test
    public void opensTheLinkOfItsCourseSetOnly() {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.getInstance().setCourseSet(new CourseSet(2, "kjzj", "中级会计"), true);
        XiaomiMessageReceiver receiver = new XiaomiMessageReceiver();

        receiver.onNotificationMessageClicked(app,
                push("{\"type\":\"web\",\"data\":\"https://example.com/kjzj/news\",\"courseSet\":\"kjzj\"}"));
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/kjzj/news", link.getDataString());

        receiver.onNotificationMessageClicked(app,
                push("{\"type\":\"web\",\"data\":\"https://example.com/kjcj/news\",\"courseSet\":\"kjcj\"}"));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
