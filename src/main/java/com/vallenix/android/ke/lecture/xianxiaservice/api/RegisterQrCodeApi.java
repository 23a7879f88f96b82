/*
 * Requests the register QR code for one course. The URL comes from ApiUrls using kePrefix and
 * courseId, and the body is always the shared empty form. decodeResponse maps the JSON reply
 * through JsonParser2 onto ApiResult, which exposes the imageData string. getApiName reports the
 * simple class name.
 */
package com.vallenix.android.ke.lecture.xianxiaservice.api;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.network.exception.DecodeResponseException;

import unnamed.ApiForms;
import unnamed.ApiUrls;
import unnamed.FormApi;
import unnamed.JsonParser2;

public class RegisterQrCodeApi extends FormApi<ApiForms.EmptyForm, RegisterQrCodeApi.ApiResult> {
    public RegisterQrCodeApi(String kePrefix, long courseId) {
        super(ApiUrls.registerQrCodeUrl(kePrefix, courseId), ApiForms.EMPTY_FORM_INSTANCE);
    }

    @Override
    public String getApiName() {
        return RegisterQrCodeApi.class.getSimpleName();
    }

    @Override
    public ApiResult decodeResponse(String s) throws DecodeResponseException {
        return JsonParser2.getInstance().fromJson(s, ApiResult.class);
    }

    public static class ApiResult extends BaseData {
        public String imageData;

        public String getImageData() {
            return imageData;
        }
    }
}
