/*
 * Serializable short user summary of id, name and avatar URL; PKQuestionBean holds a list of
 * these.
 */
package com.vallenix.android.zjpk.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

public class UserSimpleBean extends BaseData implements Serializable {

    public int userId;
    public String name;
    public String headUrl;

}
