package com.vallenix.android.truman.common.data;

/**
 * The pass into an episode's room as the live and replay engines read it; the same data as the
 * truman Ticket.
 */
public class Ticket extends com.vallenix.truman.data.Ticket {
}
