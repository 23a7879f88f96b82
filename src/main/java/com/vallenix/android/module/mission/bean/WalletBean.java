/*
 * Data holder wrapping a points entry. PointsEntry is a non-static inner class, so each instance
 * is tied to a WalletBean.
 */
package com.vallenix.android.module.mission.bean;

import com.vallenix.android.common.data.BaseData;

public class WalletBean extends BaseData {
    public PointsEntry pointsEntry;

    public class PointsEntry extends BaseData{
        public int points;
    }
}
