/*
 * Fetches the register result for one course. The URL comes from ApiUrls using kePrefix and
 * courseId, and the body is the shared empty form. JsonParser2 decodes the JSON reply into
 * ApiResult, whose boolean enrolled flag is read through isEnrolled. Unlike RegisterQrCodeApi, it
 * keeps the inherited getApiName.
 */
package com.vallenix.android.ke.lecture.xianxiaservice.api;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.network.exception.DecodeResponseException;

import unnamed.ApiForms;
import unnamed.ApiUrls;
import unnamed.FormApi;
import unnamed.JsonParser2;

public class RegisterResultApi extends FormApi<ApiForms.EmptyForm, RegisterResultApi.ApiResult> {
    public RegisterResultApi(String kePrefix, long courseId) {
        super(ApiUrls.registerResultUrl(kePrefix, courseId), ApiForms.EMPTY_FORM_INSTANCE);
    }

    @Override
    public ApiResult decodeResponse(String s) throws DecodeResponseException {
        return JsonParser2.getInstance().fromJson(s, ApiResult.class);
    }

    public static class ApiResult extends BaseData {
        public boolean enrolled;

        public boolean isEnrolled() {
            return enrolled;
        }
    }
}
