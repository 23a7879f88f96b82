package unnamed;

/**
 * Compares dotted version names part by part as numbers: "1.0.10" is above "1.0.9", and a
 * missing part counts as 0, so "1.0" equals "1.0.0". Parts that are no number count as 0.
 */
public final class VersionComparator {

    private VersionComparator() {
    }

    /** Below 0, 0 or above 0 as the first version is lower than, equal to or above the second. */
    public static int compare(String first, String second) {
        String[] a = first == null ? new String[0] : first.split("\\.");
        String[] b = second == null ? new String[0] : second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int left = i < a.length ? part(a[i]) : 0;
            int right = i < b.length ? part(b[i]) : 0;
            if (left != right) {
                return left < right ? -1 : 1;
            }
        }
        return 0;
    }

    private static int part(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
