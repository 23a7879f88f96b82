package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/**
 * One top bar of a lecture course home's navigation, as the server sends it.
 */
public class TopBar extends BaseData {
}
