/*
 * Sends a request to attend an interview training session and turns the response into a Result.
 * The constructor passes ApiUrls.interviewAttendUrl and a params builder made from the course id
 * and training id to BaseApi. parseResponse maps the response string onto Result, which holds a
 * total attend count and a DailyInterview.
 */
package com.vallenix.android.uni.feature.interviewTraining.api;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.feature.interviewTraining.data.DailyInterview;

import unnamed.ApiParams;
import unnamed.ApiUrls;
import unnamed.BaseApi;
import unnamed.DataParseException;
import unnamed.JsonParser;

public class InterviewTrainingAttendApi extends BaseApi {

    /**
     * Nested static class, so it can be built without an enclosing InterviewTrainingAttendApi
     * instance.
     */
    public static class Result extends BaseData {

        private int totalAttendNum;

        private DailyInterview dailyInterviewInfo;

        public int getTotalAttendNum() {
            return totalAttendNum;
        }

        public DailyInterview getDailyInterview() {
            return dailyInterviewInfo;
        }

        public void setTotalAttendNum(int totalAttendNum) {
            this.totalAttendNum = totalAttendNum;
        }

        public void setDailyInterview(DailyInterview dailyInterviewInfo) {
            this.dailyInterviewInfo = dailyInterviewInfo;
        }
    }

    public InterviewTrainingAttendApi(int courseId, int interviewTrainingId) {
        super(ApiUrls.interviewAttendUrl(), new ApiParams.Builder(courseId, interviewTrainingId));
    }

    @Override
    protected final String getRequestTag() {
        // The class name is the tag, so every instance of this API shares one request tag.
        return InterviewTrainingAttendApi.class.getName();
    }

    @Override
    protected final Object parseResponse(String response) throws DataParseException {
        return JsonParser.fromJson(response, Result.class);
    }
}
