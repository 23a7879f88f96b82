package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;

/**
 * How many users enrolled in the mock exam of that id; with started, the exam has begun and the
 * count is of those who signed in to it.
 */
public class EnrollCountTask extends MkdsTask<Integer> {

    public EnrollCountTask(String coursePrefix, int mkdsId, boolean started) {
        super(String.format("%s/android/%s/mkds/enroll/count?mkdsId=%d&started=%b", StringEncoder.getApiHost(),
                coursePrefix, mkdsId, started), FormParams.EMPTY_FORM_INSTANCE);
    }

    @Override
    protected Integer parseResponse(String json) throws DecodeResponseException {
        try {
            return Integer.valueOf(json.trim());
        } catch (NumberFormatException e) {
            throw new DecodeResponseException(e);
        }
    }
}
