package com.vallenix.android.zhaojiao.common.user;

import com.vallenix.android.common.data.BaseData;

/**
 * A subject of the user's study target, with the question bank (tiku) and course set it maps to.
 */
public class TargetSubject extends BaseData {

    public long id;
    public String name;
    /** The subject's common type. */
    public long type;
    public int quizId;
    public int tikuId;
    public String tikuPrefix;
    public int tikuCoursetId;
    public String tikuCoursetPrefix;
}
