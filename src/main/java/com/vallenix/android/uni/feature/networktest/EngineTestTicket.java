package com.vallenix.android.uni.feature.networktest;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.truman.data.Ticket;

/**
 * The server's answer to a network test: the ticket with which the test enters a test room of the
 * live engine.
 */
public class EngineTestTicket extends BaseData {
    private Ticket ticket;

    public Ticket getTicket() {
        return ticket;
    }
}
