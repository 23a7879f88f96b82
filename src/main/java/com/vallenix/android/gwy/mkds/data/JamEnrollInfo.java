package com.vallenix.android.gwy.mkds.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The mock exams open for enrolment in the user's question banks. */
public class JamEnrollInfo extends BaseData {
    private List<JamEnrollItem> enrollList;

    public List<JamEnrollItem> getEnrollList() {
        return enrollList;
    }
}
