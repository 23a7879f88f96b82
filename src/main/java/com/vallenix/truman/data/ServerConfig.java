package com.vallenix.truman.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The media server settings the server sends for an episode; parsed from JSON and handed to the
 * native engine inside the Ticket, which reads it there.
 */
public class ServerConfig extends BaseData {
}
