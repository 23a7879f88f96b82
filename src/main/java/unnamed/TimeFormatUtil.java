/*
 * Turns counts of seconds into display strings: splitMinutes divides a count into a first part
 * capped at 999 and a remainder, which formatMinutes and formatMinutesColon format, while
 * formatSeconds adds an hours field for longer spans.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;

public class TimeFormatUtil {
    static {
        new SimpleDateFormat("yyyy-M-d");
    }

    /**
     * 把秒数换算成分钟和秒数，分钟最多为 999
     *
     * @param minutes 秒数
     * @return 分钟和秒, <br>
     * index == 0 为分钟 <br>
     * index == 1 为秒
     */
    @NonNull
    public static int[] splitMinutes(int minutes) {
        // 125 gives [2, 5]; 59999 still gives [999, 59], and anything from 60000 up is clamped to
        // that.
        int hours = minutes / 60;
        int min = minutes % 60;
        if (hours > 999) {
            hours = 999;
            min = 59;
        }
        return new int[]{hours, min};
    }

    /**
     * 以分和秒为单位显示的时间
     *
     * @return 分钟和秒
     */
    @NonNull
    public static String formatMinutes(int minutes) {
        int[] split = splitMinutes(minutes);
        // Zero parts are dropped: 125 gives 2分5秒, 120 gives 2分, 45 gives 45秒 and 0 gives 0秒.
        if (split[0] > 0) {
            if (split[1] > 0) {
                return String.format("%d分%d秒", split[0], split[1]);
            } else {
                return String.format("%d分", split[0]);
            }
        } else {
            return String.format("%d秒", split[1]);
        }
    }

    public static String formatMinutesColon(int minutes) {
        int[] split = splitMinutes(minutes);
        // 125 gives 02:05; the first field grows past two digits, up to 999:59.
        return String.format("%02d:%02d", split[0], split[1]);
    }

    @NonNull
    public static String formatSeconds(long seconds) {
        // 3725 gives 01:02:05; below an hour the hours field is dropped, so 125 gives 02:05.
        long hours = seconds / 3600;
        long min = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, min, second);
        } else {
            return String.format("%02d:%02d", min, second);
        }
    }
}
