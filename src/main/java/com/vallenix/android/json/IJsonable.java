package com.vallenix.android.json;

/**
 * Data that writes itself as a JSON string.
 */
public interface IJsonable {

    String writeJson();
}
