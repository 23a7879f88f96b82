/*
 * Implements FileCache as a no-op: getCacheFile always returns null and onEvent ignores every
 * event.
 */
package unnamed;

import java.io.File;

/**
 * 默认的文件缓存管理者
 */
public class DefaultFileCache implements FileCache {

    @Override
    public File getCacheFile(RequestKey tag) {
        return null;
    }

    @Override
    public void onEvent(RequestKey tag, FileCache.Event event) {

    }

}
