package unnamed;

/**
 * Parameters of the interview-training requests.
 */
public final class ApiParams {

    private ApiParams() {
    }

    /** An attend request: the daily interview and the place asked (1 attendant, 2 observer). */
    public static class Builder extends BaseForm {

        public Builder(int dailyInterviewId, int attendType) {
            addParam("dailyInterviewId", dailyInterviewId);
            addParam("attendType", attendType);
        }
    }
}
