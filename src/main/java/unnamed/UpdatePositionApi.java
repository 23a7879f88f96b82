package unnamed;

import com.vallenix.android.network.api.AbstractApi;

/** Sets the position of the user's enrolment in a mock exam (jam) of a question bank. */
public class UpdatePositionApi extends AbstractApi<FormParams.Form, Void> {

    public UpdatePositionApi(int jamId, long positionId, String tiCourse) {
        super(String.format("%s/jams/%d/position", ApiUrls.baseUrlOf(tiCourse), jamId),
                new FormParams.Form().addParam("positionId", positionId));
    }

    @Override
    protected Void decodeResponse(String json) {
        return null;
    }
}
