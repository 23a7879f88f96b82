/*
 * Plain data holder with an int id and the strings name, shortName and coursetPrefix.
 */
package com.vallenix.android.kjaccount.subject.bean;

import com.vallenix.android.common.data.BaseData;

public class ExamDirectBean extends BaseData {

    public int id;
    public String name;
    public String shortName;
    public String coursetPrefix;
}
