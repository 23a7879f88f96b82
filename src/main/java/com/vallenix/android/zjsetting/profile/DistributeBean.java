/*
 * Data holder with two strings, banner and detail.
 */
package com.vallenix.android.zjsetting.profile;

import com.vallenix.android.common.data.BaseData;

public class DistributeBean extends BaseData {

    public String banner;
    public String detail;
}
