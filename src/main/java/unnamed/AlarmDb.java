package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioManager;
import android.os.Vibrator;

import com.google.gson.JsonObject;
import com.vallenix.android.uni.data.alarm.AlarmInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The stored alarms (live reminders, mock exam reminders) and their scheduling: each alarm is a
 * row, and AlarmManager sends the "Fire" broadcast with its id to the alarm receiver at its time.
 */
public class AlarmDb {

    /** The action that the alarm receiver handles when an alarm is due. */
    public static final String ACTION_FIRE = "com.vallenix.android.uni.alarm.Fire.kuaiji";

    /** The id of the one alarm notification shown at a time. */
    public static final int notificationId = 1;

    public static NotificationManager notificationManager;

    private static AlarmDb instance;

    public final Context context;
    public final Vibrator vibrator;
    private final AlarmManager alarmManager;
    private SQLiteOpenHelper helper;

    private AlarmDb(Context context) {
        this.context = context.getApplicationContext();
        this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized AlarmDb getInstance() {
        if (instance == null) {
            instance = new AlarmDb(AppContext.get());
        }
        return instance;
    }

    /** True when the phone's ringer is silent or vibrate-only. */
    public static boolean isSilent() {
        AudioManager audio = (AudioManager) AppContext.get().getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    /** The alarm of that id in the list, or null. */
    public static AlarmInfo findAlarm(List<AlarmInfo> alarms, int alarmId) {
        for (AlarmInfo info : alarms) {
            if (info.getId() == alarmId) {
                return info;
            }
        }
        return null;
    }

    private synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, "alarm.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE alarm (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
                            + " alarm_time INTEGER, ring INTEGER, volume INTEGER, extra_info TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * Stores an alarm that rings at alarmTime (ms), with a sound when ring is true, and schedules
     * it. Returns its id.
     */
    public int addAlarm(long alarmTime, boolean ring, int type, int volume, String extraInfo) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("alarm_time", alarmTime);
        values.put("ring", ring ? 1 : 0);
        values.put("volume", volume);
        values.put("extra_info", extraInfo);
        int id = (int) db().insert("alarm", null, values);
        schedule(id, alarmTime);
        return id;
    }

    /** Removes the alarm and its schedule. */
    public void delete(int alarmId) {
        alarmManager.cancel(fireIntent(alarmId));
        db().delete("alarm", "id = ?", new String[]{String.valueOf(alarmId)});
    }

    public List<AlarmInfo> getAlarms() {
        return query(null, null);
    }

    public List<AlarmInfo> getAlarms(int type) {
        return query("type = ?", new String[]{String.valueOf(type)});
    }

    /** Same as {@link #getAlarms(int)}. */
    public List<AlarmInfo> queryAlarms(int type) {
        return getAlarms(type);
    }

    private List<AlarmInfo> query(String where, String[] args) {
        List<AlarmInfo> alarms = new ArrayList<>();
        try (Cursor c = db().query("alarm", new String[]{"id", "type", "alarm_time", "ring", "extra_info", "volume"},
                where, args, null, null, "alarm_time")) {
            Calendar calendar = Calendar.getInstance();
            while (c.moveToNext()) {
                calendar.setTimeInMillis(c.getLong(2));
                JsonObject json = new JsonObject();
                json.addProperty("id", c.getInt(0));
                json.addProperty("type", c.getInt(1));
                json.addProperty("alarmTime", c.getLong(2));
                json.addProperty("ring", c.getInt(3) != 0);
                json.addProperty("extraInfo", c.getString(4));
                json.addProperty("volume", c.getInt(5));
                json.addProperty("hour", calendar.get(Calendar.HOUR_OF_DAY));
                json.addProperty("minute", calendar.get(Calendar.MINUTE));
                alarms.add(JsonParser.getGson().fromJson(json, AlarmInfo.class));
            }
        }
        return alarms;
    }

    /** Schedules again every stored alarm that is still to come, as after a reboot. */
    public void rescheduleAll() {
        long now = System.currentTimeMillis();
        for (AlarmInfo info : getAlarms()) {
            if (info.getAlarmTime() > now) {
                schedule(info.getId(), info.getAlarmTime());
            }
        }
    }

    /** The screen shown for a ringing alarm. */
    public Intent createAlarmIntent(int alarmId, int alertType, int hour, int minute) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.vallenix.android.uni.activity.alarm.AlarmLiveActivity");
        intent.putExtra("alarm_id", alarmId);
        intent.putExtra("alert_type", alertType);
        intent.putExtra("alarm_hour", hour);
        intent.putExtra("alarm_minute", minute);
        return intent;
    }

    /** Silences a ringing alarm: ends the vibration and removes its notification. */
    public void stop() {
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    /** Closes the database; it opens again on the next use. */
    public synchronized void release() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    private void schedule(int alarmId, long alarmTime) {
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, fireIntent(alarmId));
    }

    private PendingIntent fireIntent(int alarmId) {
        Intent intent = new Intent(ACTION_FIRE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("alarm_id", alarmId);
        return PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
