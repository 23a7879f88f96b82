/*
 * Tracks cache versions for one course as a map from short key strings to long values, with named
 * accessors for the global, last-commit, last-answer, error, collect, note and quiz-switch keys.
 * Missing keys read as 0. equals and hashCode compare the course id and the whole map, so two
 * instances match only when the course and every key and version agree.
 */
package com.vallenix.android.uni.data;

import android.text.TextUtils;

import com.vallenix.android.common.data.BaseData;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.CollectionUtils;

public class CacheVersion extends BaseData {
    /**
     * These are the keys stored in versionMap; getLastCommitVersion uses the literal "lc", which
     * equals KEY_LAST_COMMIT.
     */
    public static final String KEY_COLLECT = "c";
    public static final String KEY_GLOBAL = "global";
    public static final String KEY_LAST_ANSWER = "la";
    public static final String KEY_LAST_COMMIT = "lc";
    public static final String KEY_NOTE = "n";
    public static final String KEY_QUIZ_SWITCH = "s";
    public static final String KEY_ERROR = "e";
    private int courseId;
    private Map<String, Long> versionMap;

    public CacheVersion() {
        this.versionMap = new HashMap();
    }

    public CacheVersion(int courseId) {
        this();
        this.courseId = courseId;
    }

    /**
     * Copies each entry into this object's own new map, so later setVersion calls on either
     * instance do not affect the other.
     */
    public CacheVersion(CacheVersion cacheVersion) {
        this();
        this.courseId = cacheVersion.getCourseId();
        for (String key : cacheVersion.keys()) {
            setVersion(key, cacheVersion.getVersion(key));
        }
    }

    /**
     * A null or empty key is ignored; an existing key is overwritten.
     */
    public void setVersion(String key, long version) {
        if (!TextUtils.isEmpty(key)) {
            this.versionMap.put(key, Long.valueOf(version));
        }
    }

    /**
     * An unset key and an explicit 0 both read as 0 here, though they still differ for equals and
     * isEmpty.
     */
    public long getVersion(String key) {
        Long val = (Long) this.versionMap.get(key);
        return val == null ? 0 : val.longValue();
    }

    public long getGlobalVersion() {
        return getVersion(KEY_GLOBAL);
    }

    public long getLastCommitVersion() {
        return getVersion("lc");
    }

    public long getLastAnswerVersion() {
        return getVersion(KEY_LAST_ANSWER);
    }

    public long getErrorVersion() {
        return getVersion(KEY_ERROR);
    }

    public long getCollectVersion() {
        return getVersion(KEY_COLLECT);
    }

    public long getNoteVersion() {
        return getVersion(KEY_NOTE);
    }

    public long getQuizSwitchVersion() {
        return getVersion(KEY_QUIZ_SWITCH);
    }

    public void setGlobalVersion(long version) {
        setVersion(KEY_GLOBAL, version);
    }

    public void setNoteVersion(long version) {
        setVersion(KEY_NOTE, version);
    }

    public int getCourseId() {
        return this.courseId;
    }

    public boolean isEmpty() {
        return CollectionUtils.isEmpty(this.versionMap);
    }

    /**
     * Returns the map's live key view, so removing a key from it removes that entry. It returns
     * null only if versionMap is null, which none of the constructors here leave it.
     */
    public Set<String> keys() {
        return this.versionMap == null ? null : this.versionMap.keySet();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheVersion)) {
            return false;
        }
        CacheVersion that = (CacheVersion) o;
        if (this.courseId != that.courseId) {
            return false;
        }
        if (this.versionMap != null) {
            if (this.versionMap.equals(that.versionMap)) {
                return true;
            }
        } else if (that.versionMap == null) {
            return true;
        }
        return false;
    }

    /**
     * Stays consistent with equals: courseId times 31 plus the map hash. Course 2 with an empty
     * map gives 62 + 0 = 62.
     */
    @Override
    public int hashCode() {
        int i = (this.courseId + 0) * 31;
        int hashCode = this.versionMap != null ? this.versionMap.hashCode() : 0;
        return hashCode + i;
    }
}
