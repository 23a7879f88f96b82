package unnamed;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Plays the device's alarm sound (its notification sound where it has no alarm sound), once per
 * call; a sound still playing is stopped first.
 */
public class RingtonePlayer {

    private static RingtonePlayer instance;

    private Ringtone ringtone;

    public static synchronized RingtonePlayer getInstance() {
        if (instance == null) {
            instance = new RingtonePlayer();
        }
        return instance;
    }

    public synchronized void play() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        ringtone = uri == null ? null : RingtoneManager.getRingtone(AppContextHolder.get(), uri);
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
