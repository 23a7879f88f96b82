/*
 * Builds a GET request to the API host's engine test ticket path and turns the JSON reply into an
 * EngineTestTicket through the shared Gson instance.
 */
package com.vallenix.android.uni.feature.networktest;

import com.vallenix.android.network.exception.DecodeResponseException;

import unnamed.JsonParser;
import unnamed.RequestApi;
import unnamed.RequestMode;
import unnamed.StringEncoder;

/**
 * Asks the server for a ticket of the live engine's test room (see {@link EngineTestTicket}).
 */
public class EngineTestTicketApi extends RequestApi {

    public EngineTestTicketApi() {
        super(String.format("%s/android/engine/test/ticket", StringEncoder.getApiHost()), RequestMode.GET);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, EngineTestTicket.class);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
