package unnamed;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zjsetting.alert.bean.StudyAlertBean;
import com.google.gson.JsonElement;

public interface StudyNotifyApi {
    /**
     * The test environment uses plain http and the dev host. Otherwise https and the production
     * host.
     */
    String baseUrl = (FbAppConfig.getInstance().isTestEnvironment() ? "http://" : "https://")+(FbAppConfig.getInstance().isTestEnvironment() ? "dev-api.example" : "api.example");
    @Endpoint("/android/config/getStudyNotify")
    RequestCall<BaseRsp<StudyAlertBean>> getStudyNotify();

    /**
     * onOff is sent as an int query value.
     */
    @Endpoint("/android/config/saveStudyNotify")
    RequestCall<BaseRsp<JsonElement>> saveStudyNotify(
            @QueryParam("notifyTime") String notifyTime,
            @QueryParam("onOff") int onOff);



}
