package com.vallenix.android.network;

/**
 * The network layer's name for {@link com.vallenix.android.json.IJsonable}: data sent as a JSON
 * body.
 */
public interface IJsonable extends com.vallenix.android.json.IJsonable {
}
