package com.vallenix.android.uni.api.portal;

import com.vallenix.android.uni.data.protal.HomeMenu;

import unnamed.BaseStringApi;
import unnamed.ImageUrlUtils;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.RequestMode;

/**
 * Fetches the home menu of a course: the exercise, error, collect and note counts and the sprint menus.
 */
public class HomeMenuApi extends BaseStringApi {
    public HomeMenuApi(int courseId) {
        super(ImageUrlUtils.homeMenuUrl(courseId), RequestMode.GET);
    }

    @Override
    protected Object parseResponse(String response) throws JsonException {
        return JsonParser.getGson().fromJson(response, HomeMenu.class);
    }
}
