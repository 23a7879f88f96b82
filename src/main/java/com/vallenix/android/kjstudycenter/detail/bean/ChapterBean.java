/*
 * Data holder for one chapter: its id, its name and the list of periods in it.
 */
package com.vallenix.android.kjstudycenter.detail.bean;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class ChapterBean extends BaseData {

    public long id;
    public String name;
    public List<PeriodBean> periodVOS;
}
