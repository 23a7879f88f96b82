/*
 * Posts notifications through one shared path. A channel is registered on Android O and later, and
 * a compat builder gets the title, text, ticker, time, auto-cancel and click intent. An optional
 * callback edits the builder last, and the result is shown and then passed to a push tracking
 * helper. showImageNotification runs this path on the default channel with a callback that adds
 * icons.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.vallenix.android.common.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NotificationHelper {

    public static String ensureDefaultChannel(Context context) {
        final String defaultChannelId = "vallenix";
        createChannel(context, defaultChannelId, null);
        return defaultChannelId;
    }

    public static String createChannel(Context context, String id, Callback<NotificationChannel,
            NotificationChannel> configCallback) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; below that, or with no NotificationManager, nothing
        // is registered, yet the id is still returned for the caller to pass on.
        if (nm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = context.getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(id, name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (configCallback != null) {
                // The callback edits the channel before it is registered.
                configCallback.apply(notificationChannel);
            }
            nm.createNotificationChannel(notificationChannel);
        }
        return id;
    }

    public static void showNotification(Context context, PendingIntent pendingIntent,
                                        String channelId, int nId, String title, String text,
                                        Callback<NotificationCompat.Builder, NotificationCompat.Builder> builderCallback) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        NotificationCompat.Builder builder;
        // Before O the builder takes no channel id; from O on, the given channelId is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context);
        } else {
            builder = new NotificationCompat.Builder(context, channelId);
        }
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setTicker(title + ":" + text);
        builder.setWhen(System.currentTimeMillis());
        // setDefaults takes a bitmask of Notification DEFAULT_* flags; the image variant's
        // callback widens it from 6 to 7, adding the lowest bit.
        builder.setDefaults(6);
        // Runs after all the settings above, so the callback can override any of them, as
        // showImageNotification does with the defaults and the time.
        if (builderCallback != null) {
            builderCallback.apply(builder);
        }
        Notification notification = builder.build();
        nm.notify(nId, notification);
        PushAutoTrackHelper.onNotify(nm, nId, notification);
    }

    public static void showImageNotification(final Context context, final int nId, final PendingIntent pendingIntent,
                                             final String title, final String text, final int smallIcon,
                                             final int bigImageResId) {
        // ensureDefaultChannel registers the default channel again on each call before its id is
        // used.
        showNotification(context, pendingIntent, ensureDefaultChannel(context), nId,
                title, text, new Callback<NotificationCompat.Builder, NotificationCompat.Builder>() {
                    @Override
                    public NotificationCompat.Builder apply(NotificationCompat.Builder builder) {
                        builder.setSmallIcon(smallIcon);
                        builder.setDefaults(7);
                        // The large icon is decoded from the resource into a new Bitmap on every
                        // call.
                        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                bigImageResId));
                        builder.setWhen(System.currentTimeMillis());
                        return builder;
                    }
                });
    }
}
