/*
 * Runs as an ao.b task. While holding the monitor of the object that gu.a() returns, it copies and
 * empties the collection from gu.a_7(). It then passes that copy and the stored context to gu.a
 * after the lock is released.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.push.ao;
import com.xiaomi.push.gu;

import java.util.ArrayList;

public class PushCacheFlushTask extends ao.b {
    public final Context context;

    public PushCacheFlushTask(Context context) {
        this.context = context;
    }

    @Override // com.xiaomi.push.ao.b
    public void b() {
        ArrayList list;
        synchronized (gu.a()) {
            list = new ArrayList<>(gu.a_7());
            gu.a_7().clear();
        }
        gu.a(this.context, list);
    }
}
