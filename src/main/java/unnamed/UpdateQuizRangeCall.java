package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.profile.Range;

/**
 * Keeps the question ranges (exam years) that the user includes: their ids, comma-separated.
 * {@link #notifyDataChanged()} tells the app's pages that the ranges changed.
 */
public class UpdateQuizRangeCall extends BaseApi<FormParams.Form, Object> {

    /** The local broadcast sent when the user's ranges changed. */
    public static final String ACTION_CHANGED = "update.quiz.range";

    public UpdateQuizRangeCall(Range[] ranges) {
        super(StringEncoder.getApiHost() + "/android/users/quiz_range", new FormParams.Form().addParam("rangeIds", ids(ranges)));
    }

    private static String ids(Range[] ranges) {
        StringBuilder ids = new StringBuilder();
        for (Range range : ranges) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(range.getId());
        }
        return ids.toString();
    }

    @Override
    protected String getMethod() {
        return "PUT";
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        return json;
    }

    protected void notifyDataChanged() {
        LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(new Intent(ACTION_CHANGED));
    }
}
