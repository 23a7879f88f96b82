package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vallenix.android.uni.UniApplication;
import com.vallenix.truman.api.EpisodeProgressApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the watch progress of live lectures a little after the user leaves them. A page schedules
 * an "ProgressReporter.addReport" broadcast (extras episode_id, watched_length, total_length,
 * is_live, is_finished) with {@link #alarmManager}, keeping at most one per episode in
 * {@link #pendingReports}; when it arrives the report goes to the server.
 */
public final class ProgressReporter {

    /** The broadcast a scheduled report arrives as. */
    public static final String ACTION_ADD_REPORT = "ProgressReporter.addReport";

    public static AlarmManager alarmManager;

    private static ProgressReporter instance;

    public final Context context;
    /** The scheduled report of each episode, by episode id. */
    public final Map<Integer, PendingIntent> pendingReports = new HashMap<>();

    private ProgressReporter(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                send(intent);
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_ADD_REPORT);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static synchronized ProgressReporter getInstance() {
        if (instance == null) {
            instance = new ProgressReporter(UniApplication.getInstance());
        }
        return instance;
    }

    /** Sends the report that the broadcast carries; the lectures are those of course 22. */
    void send(Intent intent) {
        int episodeId = intent.getIntExtra("episode_id", -1);
        pendingReports.remove(episodeId);
        if (episodeId < 0) {
            return;
        }
        new EpisodeProgressApi(22, episodeId, intent.getIntExtra("watched_length", 0),
                intent.getIntExtra("total_length", 0), intent.getBooleanExtra("is_live", false),
                intent.getBooleanExtra("is_finished", false)).call(null);
    }
}
