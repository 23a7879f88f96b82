package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;

/**
 * What a sale guide describes, as the server sends it with the guide.
 */
public class ContentDescription extends BaseData {
}
