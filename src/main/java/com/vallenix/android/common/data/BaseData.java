package com.vallenix.android.common.data;

import com.vallenix.android.json.IJsonable;

import unnamed.JsonParser2;

/**
 * Base of the app's data classes: each one writes itself as JSON with the shared Gson, and prints
 * as that JSON.
 */
public abstract class BaseData implements IJsonable {

    @Override
    public String writeJson() {
        return JsonParser2.getSerializer().toJson(this);
    }

    @Override
    public String toString() {
        return writeJson();
    }
}
