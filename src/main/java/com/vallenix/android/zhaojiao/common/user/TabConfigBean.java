package com.vallenix.android.zhaojiao.common.user;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A home tab the server configures for the user.
 */
public class TabConfigBean extends BaseData {

    public int id;
    public String name;
    /** The exam direction the tab is for. */
    public int examDirect;
    /** The page the tab shows: 1 free video lessons, 2 materials, 3 e-books, 4 daily reading. */
    public int type;
    /** The member type of a materials, e-book or daily reading page. */
    public int memberType;
    /** The question bank of a materials page. */
    public String tikuPrefix;
    /** The category of an e-book page. */
    public long categoryId;
    /** The tab's sub-positions by school section; empty when it is for every section. */
    public List<ExamPositionBean> examPositionSubs;
}
