/*
 * Serializable record of a PK's ids, source type, room creator id and participant summaries.
 */
package com.vallenix.android.zjpk.data;

import java.io.Serializable;
import java.util.List;

public class PKQuestionBean implements Serializable {

    public String bizId;
    public long pkInfoId;
    public long exerciseId;
    public int sourceType;
    public int roomCreaterId;
    public List<UserSimpleBean> simpleBeans;

}
