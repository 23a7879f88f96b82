package unnamed;

import java.util.Locale;

/** File sizes as people read them: bytes, K, M or G with at most one decimal. */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    /** For example 512 gives "512B", 1536 "1.5K", 3 * 1024 * 1024 "3M". */
    public static String format(long bytes) {
        String[] units = {"B", "K", "M", "G"};
        double size = Math.max(0, bytes);
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        String number = String.format(Locale.US, "%.1f", size);
        if (number.endsWith(".0")) {
            number = number.substring(0, number.length() - 2);
        }
        return number + units[unit];
    }
}
