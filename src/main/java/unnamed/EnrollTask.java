package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;

/**
 * Enrols the user in the mock exam of that id, without a position or for the position chosen
 * (then the callback hears the outcome).
 */
public class EnrollTask extends MkdsTask<Void> {

    public EnrollTask(String coursePrefix, int mkdsId) {
        super(String.format("%s/android/%s/mkds/enroll", StringEncoder.getApiHost(), coursePrefix),
                new FormParams.Form().addParam("mkdsId", mkdsId));
    }

    public EnrollTask(String coursePrefix, int mkdsId, long positionId, ApiCallback callback) {
        super(String.format("%s/android/%s/mkds/enroll", StringEncoder.getApiHost(), coursePrefix),
                new FormParams.Form().addParam("mkdsId", mkdsId).addParam("positionId", positionId), callback);
    }

    @Override
    protected Void parseResponse(String json) throws DecodeResponseException {
        return null;
    }
}
