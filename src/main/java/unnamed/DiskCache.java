/*
 * Gathers the app's local storage behind one lazily created singleton, reached mostly through
 * static getters that call getInstance() first. Small values go to a private preferences file as
 * JSON under fixed keys, while settings, flags and version data are forwarded to AppSettings and
 * session actions to AccountManager. Downloaded bytes and images are written through FileCache to
 * one file per URL in the cache folder and removed together by clearCache. Screen size comes from
 * a static DisplayInfo that reads the live display metrics. The first getInstance() call needs
 * AppContext to be ready, since building the stores opens the preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.data.profile.QuizRange;
import com.vallenix.android.uni.data.sikao.Tip;
import com.vallenix.android.uni.storage.DataTable;
import com.vallenix.android.uni.storage.sensitive.LawTable;
import com.vallenix.android.uni.storage.sensitive.SolutionTable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's local stores in one place: preferences, settings and flags, a file cache of
 * downloaded images, the local tables, and the screen size.
 */
public class DiskCache {

    /**
     * Name of the preferences file shared by prefs(), CommonStorage, Storage's KeyValueStore and
     * the quiz range.
     */
    private static final String PREFS = "disk_cache";
    private static final String KEY_QUIZ_RANGE = "quiz_range";
    private static final String KEY_MEDIA_TIP = "media_tip";

    private static DiskCache instance;

    /** Stored solutions by user and course. */
    public final SolutionTable solutions = new SolutionTable();

    private final SensitiveStorage sensitiveStorage = new SensitiveStorage();
    private final Storage storage = new Storage();
    private final CommonStorage commonStorage = new CommonStorage();
    private final CourseStore courseStore = new CourseStore();
    private final Caches caches = new Caches();
    private final PrefStore prefStore = new PrefStore();
    private final FileCache fileCache = new FileCache();
    private final DataTable dataStore = new DataTable("data", 1);

    /**
     * Synchronized so that concurrent first calls make a single instance; constructing it builds
     * every store field, including Storage, whose KeyValueStore reads prefs(), so AppContext must
     * already be set.
     */
    public static synchronized DiskCache getInstance() {
        if (instance == null) {
            instance = new DiskCache();
        }
        return instance;
    }

    /** Makes sure the stores are open. */
    public static void init() {
        // Only forces creation of the instance; prepare and ensureOpen below do the same.
        getInstance();
    }

    public static void prepare() {
        getInstance();
    }

    public static void ensureOpen() {
        getInstance();
    }

    private static SharedPreferences prefs() {
        // Looked up on each call; Android keeps one SharedPreferences object per file name, so
        // repeated lookups share state and pending edits.
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- stores ----

    /** Tables of data that belongs to the user. */
    public static final class SensitiveStorage {
        public final LawTable lawTable = new LawTable();
    }

    /** Small items kept as JSON in preferences. */
    public static final class CommonStorage {

        public Tip getMediaTip() {
            // Null when no tip has been saved; otherwise the stored JSON is read back as a Tip.
            String json = prefs().getString(KEY_MEDIA_TIP, null);
            return json == null ? null : JsonParser.fromJson(json, Tip.class);
        }

        public void saveMediaTip(Tip tip) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs().edit().putString(KEY_MEDIA_TIP, JsonParser.toJson(tip)).apply();
        }
    }

    /** The course each user last picked, by course prefix (see {@link AppSettings#courseKey}). */
    public static final class CourseStore {

        public int getCourseId(int userId, String coursePrefix) {
            // 0 when that user has no stored course for that prefix.
            return AppSettings.getInstance().getPreferences().getInt(AppSettings.courseKey(userId, coursePrefix), 0);
        }
    }

    /** In-memory caches. */
    public static final class Caches {
        public final CourseCache courseCache = new CourseCache();
    }

    /** The courses of each quiz. */
    public static final class CourseCache {

        /**
         * Keyed by quiz id; both accessors lock on this cache, since SparseArray has no
         * synchronization of its own. The array is stored by reference, so later changes a caller
         * makes to it show here.
         */
        private final SparseArray<CourseWithConfig[]> courses = new SparseArray<>();

        public synchronized void setCourse(int quizId, CourseWithConfig[] quizCourses) {
            courses.put(quizId, quizCourses);
        }

        public synchronized CourseWithConfig[] getCourse(int quizId) {
            // Null for a quiz whose courses were never set.
            return courses.get(quizId);
        }
    }

    /** Values kept by key, each with its time of expiry. */
    public static final class Storage {
        /**
         * Built when the DiskCache instance is, reading prefs() at that moment.
         */
        public final KeyValueStore keyValueStore = new KeyValueStore(prefs());
    }

    /** The preferences of the session and the server hosts in use. */
    public static final class PrefStore {

        public SharedPreferences getSharedPreferences() {
            return prefs();
        }

        /** Forgets the signed-in user. */
        public void clearSession() {
            // Same effect as clearUser(): both end the session through AccountManager.
            AccountManager.getInstance().logout();
        }

        public String getApeHost() {
            return com.vallenix.android.uni.AppConfig.getApiHost();
        }

        public String getTrumanHost() {
            return com.vallenix.truman.constant.TrumanUrl.getHost();
        }
    }

    /** Downloaded files, one per URL, in the app's cache folder. */
    public static final class FileCache {

        public File getFile(String url) {
            // All cached files live flat in cacheDir/files, which is made on demand before the
            // name is returned.
            File dir = new File(AppContext.get().getCacheDir(), "files");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name is the URL's MD5 in lowercase hex, always 32 characters, so any URL yields
            // a valid file name and the same URL always maps to the same file; a second put for
            // that URL replaces the first.
            return new File(dir, Digests.digest(url));
        }

        void clear() {
            // listFiles() returns null when the folder does not exist yet, so nothing is deleted
            // then; only the folder's direct files are removed.
            File[] files = new File(AppContext.get().getCacheDir(), "files").listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /** The screen's size in pixels. */
    public static final class DisplayInfo {

        /**
         * Read on every call, not cached, so width and height follow the current configuration,
         * such as after a rotation.
         */
        private static DisplayMetrics metrics() {
            return AppContext.get().getResources().getDisplayMetrics();
        }

        public int getScreenWidth() {
            return metrics().widthPixels;
        }

        public int getScreenHeight() {
            return metrics().heightPixels;
        }
    }

    /**
     * Static and independent of the singleton, so the display getters never create the DiskCache
     * instance.
     */
    private static final DisplayInfo DISPLAY_INFO = new DisplayInfo();

    public static SensitiveStorage getSensitiveStorage() {
        return getInstance().sensitiveStorage;
    }

    public static Storage getStorage() {
        return getInstance().storage;
    }

    public static CommonStorage getCommonStorage() {
        return getInstance().commonStorage;
    }

    public static Caches getCaches() {
        return getInstance().caches;
    }

    public static AppSettings getSettings() {
        return AppSettings.getInstance();
    }

    public static DisplayInfo getDisplayInfo() {
        return DISPLAY_INFO;
    }

    public static DisplayInfo getDeviceInfo() {
        return DISPLAY_INFO;
    }

    public static DisplayInfo getDeviceConfig() {
        return DISPLAY_INFO;
    }

    public CourseStore getCourseStore() {
        return courseStore;
    }

    public PrefStore getPrefStore() {
        return prefStore;
    }

    public FileCache getFileCache() {
        return fileCache;
    }

    public DataTable getDataStore() {
        return dataStore;
    }

    public int getScreenWidth() {
        return DISPLAY_INFO.getScreenWidth();
    }

    public int screenWidth() {
        return getScreenWidth();
    }

    // ---- files ----

    /** Keeps the downloaded bytes of that URL. */
    public void put(String url, byte[] data) throws IOException {
        // FileOutputStream truncates any earlier file for the URL; try-with-resources closes it
        // even when write throws.
        try (FileOutputStream out = new FileOutputStream(fileCache.getFile(url))) {
            out.write(data);
        }
    }

    /** Keeps the image of that URL as PNG. */
    public void put(String url, Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(fileCache.getFile(url))) {
            // PNG is lossless and ignores the quality value; a false return from compress becomes
            // an IOException naming the URL.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("can't encode " + url);
            }
        }
    }

    public void clearCache() {
        fileCache.clear();
    }

    public void clearUser() {
        AccountManager.getInstance().logout();
    }

    // ---- settings ----

    public String getStoredPassword() {
        return AccountManager.getInstance().getSavedPassword();
    }

    public VersionInfo getVersionInfo() {
        return getSettings().getVersionInfo();
    }

    /** The newest app version found by the last update check; null when none is saved. */
    public String getVersion() {
        VersionInfo info = getVersionInfo();
        // Null when no update check has saved a VersionInfo.
        return info == null ? null : info.getCurrentVersion();
    }

    public void saveVersionInfo(VersionInfo info) {
        getSettings().saveVersionInfo(info);
    }

    public void saveVersionCheckTime(long time) {
        getSettings().setLastUpdateCheck(time);
    }

    public boolean isShown(String flag) {
        return getSettings().hasFlag(flag);
    }

    public void markShown(String flag) {
        getSettings().setFlag(flag);
    }

    /**
     * Reads the same flags as isShown, and setFlag below writes the same flags as markShown.
     */
    public boolean isFlagSet(String flag) {
        return getSettings().hasFlag(flag);
    }

    public void setFlag(String flag) {
        getSettings().setFlag(flag);
    }

    /** The exam years the user picked; null until saved. */
    public QuizRange getQuizRange() {
        // Shares the preferences file of CommonStorage, under its own key.
        String json = prefs().getString(KEY_QUIZ_RANGE, null);
        return json == null ? null : JsonParser.fromJson(json, QuizRange.class);
    }

    public void saveQuizRange(QuizRange range) {
        prefs().edit().putString(KEY_QUIZ_RANGE, JsonParser.toJson(range)).apply();
    }

    public void save(QuizRange range) {
        saveQuizRange(range);
    }
}
