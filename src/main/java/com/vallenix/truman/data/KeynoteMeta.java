package com.vallenix.truman.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The keynote (slides) meta of a downloaded episode, as stored with the download record.
 */
public class KeynoteMeta extends BaseData {
}
