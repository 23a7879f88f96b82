/*
 * Serializable state for resuming a PK: its info, the current results, one progress entry per
 * user, and the id of the user being recovered.
 */
package com.vallenix.android.zjpk.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;
import java.util.List;

public class PkRecoverBean extends BaseData implements Serializable {
    public PkInfoBean pkInfo;
    public PKResultBean pkResult;
    public List<PkRecoverBeanEve> pkRecoverList;
    public int recoverUserId;



    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing
     * PkRecoverBean instance.
     */
    public class PkRecoverBeanEve extends BaseData implements Serializable{

        public int userId;
        public int lastQuestionId;
        public int score;
        public int surplusTime;

    }
}
