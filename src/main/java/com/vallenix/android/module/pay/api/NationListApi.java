/*
 * Requests the nation-list endpoint with the shared empty form and turns the JSON reply into an
 * ApiResult whose datas holds a list of strings.
 */
package com.vallenix.android.module.pay.api;

import com.vallenix.android.business.ke.data.DataInfo;
import com.vallenix.android.network.exception.DecodeResponseException;

import java.util.List;

import unnamed.BaseApi;
import unnamed.BaseForm;
import unnamed.GsonHelper;
import unnamed.PayApiUrls;

public class NationListApi extends BaseApi<BaseForm.EmptyForm, NationListApi.ApiResult> {
    public NationListApi() {
        super(PayApiUrls.getNationListUrl(), BaseForm.EMPTY_FORM_INSTANCE);
    }

    @Override
    public ApiResult parseResponse(String response) throws DecodeResponseException {
        // Gson fills datas from the JSON key of the same name; if the reply lacks that key, datas
        // stays null.
        return GsonHelper.getGson().fromJson(response, ApiResult.class);
    }

    public static class ApiResult extends DataInfo {
        public List<String> datas;

        public List<String> getDatas() {
            return datas;
        }

        public void setDatas(List<String> datas) {
            this.datas = datas;
        }
    }
}
