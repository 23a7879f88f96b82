package com.vallenix.android.module.address.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.module.address.table.Place;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import unnamed.AddressApi;
import unnamed.AppRuntime2;
import unnamed.JsonParser2;

/**
 * Loads the region list (provinces, cities, counties) from the server and keeps it, as JSON, for
 * the address pages; {@link #getCachedCityList()} is empty until a load has succeeded.
 */
public class CityListParser {
    private static final String SP_NAME = "address";
    private static final String KEY_CITY_LIST = "city_list";

    /** Told on the main thread whether the list was loaded. */
    public interface Callback {
        void onResult(boolean success);
    }

    private final Context context;

    public CityListParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Schedulers.io().scheduleDirect(() -> {
            boolean success = false;
            try {
                BaseRsp<List<Place>> rsp = AddressApi.getInstance().getPlaces().blockingFirst();
                if (rsp.getData() != null && !rsp.getData().isEmpty()) {
                    preferences(context).edit()
                            .putString(KEY_CITY_LIST, JsonParser2.getGson().toJson(rsp.getData()))
                            .apply();
                    success = true;
                }
            } catch (RuntimeException e) {
                success = false;
            }
            final boolean result = success;
            main.post(() -> callback.onResult(result));
        });
    }

    /** The region list last loaded, as JSON, or an empty string. */
    public static String getCachedCityList() {
        return preferences(AppRuntime2.getInstance().getContext()).getString(KEY_CITY_LIST, "");
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
