package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Lets callers supply any source that returns a Cursor for a Uri.
 */
public interface ContentQueryProvider {
    /**
     * 查询内容
     * @param uri 查询 Uri
     * @return 返回 Cursor
     */
    Cursor query(Uri uri);
}
