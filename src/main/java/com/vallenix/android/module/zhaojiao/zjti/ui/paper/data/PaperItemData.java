/*
 * Data holder for one paper row: id, name, date, sheet id and type, plus a nested record of the
 * user's progress on that sheet.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui.paper.data;

import com.vallenix.android.common.data.BaseData;

public class PaperItemData extends BaseData {

    public long id;

    public String name;

    public String date;

    public long sheetId;

    public int type;

    public PaperUserData userSheet;

    public class PaperUserData extends BaseData {
        public int status;

        public int finishCount;

        public long sheetId;

        public long lastUnCommitId;

        public String tip;
    }
}
