/*
 * Fetches one page of exercise history, decodes the JSON body into ApiResult and copies it into
 * the disk cache so getCachedResult can return it later. Each cache entry is keyed by the request
 * url, which carries cursor, size and type, plus the course id and CacheConfig.VERSION, so
 * different courses or cache versions never share an entry.
 */
package com.vallenix.android.uni.feature.exercise.history;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.data.DataWithExpiration;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.logic.CourseManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import okhttp3.Response;

import unnamed.ApiUrls;
import unnamed.BaseForm;
import unnamed.CacheConfig;
import unnamed.CacheableApi;
import unnamed.DecodeException;
import unnamed.DiskCache;
import unnamed.JsonParser;

/**
 * 练习历史api
 * 
 */
public final class ExerciseHistoryApi extends CacheableApi {

	/**
	 * Read once when the object is built, and used by both store and lookup, so a later course
	 * switch does not move where this request's result is cached.
	 */
	private int courseId = CourseManager.getInstance().getCourseId();

	@Override
	protected final Object decodeResponse(String content) throws DecodeException {
		return JsonParser.getGson().fromJson(content, ApiResult.class);
	}

	@Override
	protected final void afterDecode(Response rawResponse, Object result) {
		ApiResult apiResult = (ApiResult) result;
		super.afterDecode(rawResponse, apiResult);
		// Runs after super.afterDecode and uses the same key parts as getCachedResult.
		DiskCache.getInstance().getDataStore()
				.setDataWithVersionLimit(url, courseId, CacheConfig.VERSION, apiResult, resultTypeToken());
	}

	@Override
	public final Object getCachedResult() {
		return DiskCache
				.getInstance()
				.getDataStore()
				.getDataWithVersionLimit(url, courseId, CacheConfig.VERSION, resultTypeToken());
	}

	public ExerciseHistoryApi(int cursor, int size, int type) {
		super(ApiUrls.getExerciseHistoryUrl(cursor, size, type), BaseForm.EMPTY_FORM);
	}

	@Override
	public final String getCacheKey() {
		return url;
	}

	/**
	 * 
	 * @return DataWithExpiration<ApiResult>
	 */
	private TypeToken<DataWithExpiration<ApiResult>> resultTypeToken() {
		// The anonymous subclass keeps the full generic type for Gson.
		return new TypeToken<DataWithExpiration<ApiResult>>() {
		};
	}

	public static class ApiResult extends BaseData {

		private int cursor;

		private ArrayList<Exercise> datas;

		public int getCursor() {
			return cursor;
		}

		public void setCursor(int cursor) {
			this.cursor = cursor;
		}

		public ArrayList<Exercise> getDatas() {
			// Callers get an empty list instead of null; items added to it are not kept.
			if (datas == null) {
				return new ArrayList<Exercise>();
			}
			return datas;
		}

		public void setDatas(ArrayList<Exercise> datas) {
			this.datas = datas;
		}
	}
}
