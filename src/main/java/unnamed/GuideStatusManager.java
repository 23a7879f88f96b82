/*
 * Keeps one flag per guide in private shared preferences named guide_status. The mark methods set
 * a flag to true, and the is methods read it with false as the default. A guide therefore counts
 * as unseen until it is marked, and nothing here clears a flag. The quick-guide flag is written
 * but never read here, and the hotspot check reads the politics flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Which of the function guides (quick exercise, politics hotspots, template practice) the user has seen. */
public class GuideStatusManager {

    private static final String PREFS = "guide_status";
    private static final String QUICK = "guide.quick";
    private static final String POLITICS = "guide.politics_hot";
    private static final String TEMPLATE = "guide.template";

    private static GuideStatusManager instance;

    public static synchronized GuideStatusManager getInstance() {
        if (instance == null) {
            instance = new GuideStatusManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void mark(String key) {
        // apply writes to disk in the background, but a read made right after it already sees
        // true.
        prefs().edit().putBoolean(key, true).apply();
    }

    public void markQuickGuideShown() {
        mark(QUICK);
    }

    public void markPoliticsGuideShown() {
        mark(POLITICS);
    }

    public void markTemplateGuideShown() {
        mark(TEMPLATE);
    }

    public boolean isTemplateGuideShown() {
        return prefs().getBoolean(TEMPLATE, false);
    }

    /** The hotspot sprint's guide is the politics hotspot guide. */
    public boolean isHotspotGuideShown() {
        return prefs().getBoolean(POLITICS, false);
    }
}
