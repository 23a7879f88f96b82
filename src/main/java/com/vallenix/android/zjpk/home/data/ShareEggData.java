/*
 * Carries a flag for whether to show a popup, plus its text.
 */
package com.vallenix.android.zjpk.home.data;

import com.vallenix.android.common.data.BaseData;

public class ShareEggData extends BaseData {
    //是否弹窗
    public boolean pop;
    //弹窗内容
    public String popContent;


}
