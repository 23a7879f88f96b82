/*
 * Data holder for share content: a title, description, link, default url and origin id.
 */
package com.vallenix.android.zjpk.room.data;

import com.vallenix.android.common.data.BaseData;

public class MiniAppShareBean extends BaseData {
    public String title;
    public String desc;
    public String href;
    public String defaultUrl;
    public String originId;
}
