/*
 * Fetches the remote configuration with a GET to the remote-config URL, sending the shared empty
 * form, and turns the response body into a RemoteConfig through the JSON deserializer.
 */
package com.vallenix.android.uni.api;

import com.vallenix.android.common.constant.FbEmptyConst;
import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.network.api.AbsGetApi;
import com.vallenix.android.common.util.HttpUtils_2;
import com.vallenix.android.json.JsonMapper;
import com.vallenix.android.uni.data.RemoteConfig;
import com.vallenix.truman.constant.TrumanUrl;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import org.apache.http.HttpResponse;

public class RemoteConfigApi extends AbsGetApi<FbEmptyConst.EMPTY_FORM, RemoteConfig> {

    protected RemoteConfigApi() {
        super(TrumanUrl.remoteConfig(), FbEmptyConst.EMPTY_FORM_INSTANCE);
    }

    @Override
    protected RemoteConfig decodeResponse(final HttpResponse httpResponse) throws DecodeResponseException {
        // The whole body is read into a string before parsing so the same text can be logged if
        // parsing fails.
        final String responseText = HttpUtils_2.responseToString(httpResponse);
        final RemoteConfig keyValue;
        // An IllegalStateException from parsing becomes a DecodeResponseException with nothing
        // logged; any other exception first logs the raw body under the API name and reports it to
        // Bugly, then is rethrown unchanged.
        try {
            keyValue = JsonMapper.getDeserializer().fromJson(responseText, RemoteConfig.class);
        } catch (IllegalStateException e) {
            throw new DecodeResponseException();
        } catch (Exception e) {
            BuglyLog.e(apiName(), responseText);
            CrashReport.postCatchedException(e);
            throw e;
        }

        return keyValue;
    }
}
