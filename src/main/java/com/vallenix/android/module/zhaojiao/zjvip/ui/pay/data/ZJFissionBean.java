/*
 * Data holder for the promotion banner: the title it displays and the URL opened when it is
 * clicked.
 */
package com.vallenix.android.module.zhaojiao.zjvip.ui.pay.data;

import com.vallenix.android.common.data.BaseData;

public class ZJFissionBean extends BaseData {

    public String title;
    public String redirectUrl;

}
