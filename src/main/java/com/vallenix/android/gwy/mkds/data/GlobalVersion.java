package com.vallenix.android.gwy.mkds.data;

import com.vallenix.android.common.data.BaseData;

/** The versions of a question bank's mock-exam data: of its exams and of their labels. */
public class GlobalVersion extends BaseData {
    public int jamVersion;
    public int labelVersion;
}
