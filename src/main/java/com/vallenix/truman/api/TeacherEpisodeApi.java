/*
 * Loads one page of a course's teacher episodes and maps the JSON object reply into an ApiResult.
 * The ApiResult holds paging details and the episode list. The request address is built from the
 * course id and the page, with a fixed page size. Responses are filed under a cache key that
 * getCacheKey supplies.
 */
package com.vallenix.truman.api;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.truman.data.PageInfo;
import com.vallenix.truman.data.TeacherEpisode;

import java.util.List;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.DecodeException;
import unnamed.JsonObjectResponseApi;
import unnamed.JsonParser;
import unnamed.RequestOptions;

public class TeacherEpisodeApi extends JsonObjectResponseApi<TeacherEpisodeApi.ApiResult>
{
    /**
     * Static, so JsonParser can create it without an enclosing TeacherEpisodeApi instance. Its
     * fields follow the JSON keys pageInfo and list.
     */
    public static class ApiResult extends BaseData
    {

        private PageInfo pageInfo;
        private List<TeacherEpisode> list;

        public void setPageInfo(PageInfo pageInfo)
        {
            this.pageInfo = pageInfo;
        }

        public void setList(List<TeacherEpisode> list)
        {
            this.list = list;
        }

        public PageInfo getPageInfo()
        {
            return pageInfo;
        }

        public List<TeacherEpisode> getList()
        {
            return list;
        }

        public ApiResult()
        {
        }
    }


    public TeacherEpisodeApi(int courseId, int page)
    {
        // The third argument fixes the page size at 20 items, whatever page is asked for.
        super(ApiUrls.getTeacherEpisodesUrl(courseId, page, 20), RequestOptions.DEFAULT);
    }

    @Override
    protected final String getCacheKey()
    {
        // The key is the class name alone, so every course and page maps to the same cache entry.
        return TeacherEpisodeApi.class.getName();
    }

    @Override
    protected final Object parseResult(JSONObject jsonObject)
        throws DecodeException
    {
        return (ApiResult)JsonParser.fromJson(jsonObject, ApiResult.class);
    }
}
