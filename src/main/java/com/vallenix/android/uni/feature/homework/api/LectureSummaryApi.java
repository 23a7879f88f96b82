/*
 * Requests one page of lecture summaries from the student endpoint under the shared API prefix and
 * turns the JSON reply into an ApiResult. The constructor passes the URL and a page form built
 * from page and ppp to AbstractApi, which later hands the raw body to decodeResponse.
 */
package com.vallenix.android.uni.feature.homework.api;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.feature.homework.data.LectureSummary;

import java.util.List;

import unnamed.AbstractApi;
import unnamed.ApiForms;
import unnamed.DecodeResponseException;
import unnamed.JsonParser;
import unnamed.StringUtils;

public class LectureSummaryApi extends AbstractApi
{
    public LectureSummaryApi(int page, int ppp)
    {
        super(String.format("%s/student/lecture_summaries", StringUtils.instance.getApiPrefix()),
                new ApiForms.PageForm(page, ppp));
    }

    @Override
    protected final String apiName()
    {
        return LectureSummaryApi.class.getName();
    }

    @Override
    protected final Object decodeResponse(String json)
            throws DecodeResponseException
    {
        // Gson fills ApiResult by field name, so a reply lacking total or datas leaves total at 0
        // and datas null; callers should check the list before use.
        return JsonParser.getGson().fromJson(
                json,
                ApiResult.class);
    }

    public static class ApiResult extends BaseData
    {
        private int total;
        private List<LectureSummary> datas;

        public int getTotal()
        {
            return total;
        }

        public void setTotal(int total)
        {
            this.total = total;
        }

        public List<LectureSummary> getDatas()
        {
            return datas;
        }

        public void setDatas(List<LectureSummary> datas)
        {
            this.datas = datas;
        }
    }
}
