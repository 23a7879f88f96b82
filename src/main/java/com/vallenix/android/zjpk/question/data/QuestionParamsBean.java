/*
 * Adds a list of PkRecoverBean entries to the PK question data as a Serializable type.
 */
package com.vallenix.android.zjpk.question.data;

import com.vallenix.android.zjpk.data.PKQuestionBean;
import com.vallenix.android.zjpk.data.PkRecoverBean;

import java.io.Serializable;
import java.util.List;

public class QuestionParamsBean extends PKQuestionBean implements Serializable {


    public List<PkRecoverBean.PkRecoverBeanEve> pkRecoverList;
}
