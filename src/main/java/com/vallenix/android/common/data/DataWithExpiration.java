package com.vallenix.android.common.data;

/**
 * Cached data with what decides whether it is still good: when it was stored and the cache
 * version it was stored under.
 */
public class DataWithExpiration<T> extends BaseData {

    private T data;
    private long updateTime;
    private int cacheVersion;

    /** Stores the data now, under this cache version. */
    public void setDataUpdatingCacheVersion(T data, int cacheVersion) {
        this.data = data;
        this.cacheVersion = cacheVersion;
        this.updateTime = System.currentTimeMillis();
    }

    public T getData() {
        return data;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getCacheVersion() {
        return cacheVersion;
    }
}
