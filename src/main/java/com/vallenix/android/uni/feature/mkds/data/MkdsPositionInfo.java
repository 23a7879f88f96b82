package com.vallenix.android.uni.feature.mkds.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The position (job) a user enrolls for in a mock exam: its id (0 when none is chosen), the code
 * the user types for it and its name.
 */
public class MkdsPositionInfo extends BaseData {
    private long positionId;
    private String positionIdStr;
    private String positionName;

    public long getPositionId() {
        return positionId;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public String getPositionIdStr() {
        return positionIdStr;
    }

    public void setPositionIdStr(String positionIdStr) {
        this.positionIdStr = positionIdStr;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
}
