/*
 * Plain data holder for an award, with its identifier, name, price and thumbnail image.
 */
package com.vallenix.android.module.mission.bean;

import com.vallenix.android.common.data.BaseData;

public class AwardBean extends BaseData {
    public long id;
    public String name;
    public float price;
    public String thumbnailImage;
}
