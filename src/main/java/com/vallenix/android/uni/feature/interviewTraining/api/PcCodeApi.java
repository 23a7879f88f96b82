/*
 * Issues a GET to the URL built from the course id and interview training id, and reads a lecture
 * code from the response. parseResponse gives the raw string to the Gson instance from JsonParser,
 * with ApiResult as the target type.
 */
package com.vallenix.android.uni.feature.interviewTraining.api;

import com.vallenix.android.common.data.BaseData;

import unnamed.ApiUrls;
import unnamed.DataParseException;
import unnamed.JsonParser;
import unnamed.RequestApi;
import unnamed.RequestMethod;

public class PcCodeApi extends RequestApi {

    public class ApiResult extends BaseData {

        private String lectureCode;

        public String getLectureCode() {
            return lectureCode;
        }

        public void setLectureCode(String lectureCode) {
            this.lectureCode = lectureCode;
        }
    }

    public PcCodeApi(int courseId, int interviewTrainingId) {
        super(ApiUrls.pcCodeUrl(courseId, interviewTrainingId), RequestMethod.GET);
    }

    @Override
    protected final Object parseResponse(String response) throws DataParseException {
        return JsonParser.getGson().fromJson(response, ApiResult.class);
    }
}
