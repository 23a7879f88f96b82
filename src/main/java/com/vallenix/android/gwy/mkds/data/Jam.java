package com.vallenix.android.gwy.mkds.data;

import com.vallenix.android.common.data.BaseData;

/** A mock exam (jam); one may be joined with another (its union jam, 0 for none). */
public class Jam extends BaseData {
    private int id;
    private String subject;
    private int unionJamId;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public int getUnionJamId() {
        return unionJamId;
    }
}
