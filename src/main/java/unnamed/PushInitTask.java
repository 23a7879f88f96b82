/*
 * A job, built from an id, a name and a context, whose callback passes that context to a_7 of
 * com.xiaomi.push.eo.
 */
package unnamed;

import android.content.Context;

public class PushInitTask extends com.xiaomi.push.service.ax.a {

    public final Context context;

    public PushInitTask(int jobId, String jobName, Context context) {
        super(jobId, jobName);
        this.context = context;
    }

    @Override
    public void onCallback() {
        com.xiaomi.push.eo.a_7(this.context);
    }
}
