/*
 * Data holder that wraps a ConfigBean in propResultExt.
 */
package com.vallenix.android.kjaccount.subject.bean;

import com.vallenix.android.common.data.BaseData;

public class AppBean extends BaseData {

    public ConfigBean propResultExt;
}
