package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;

/**
 * A tag of articles, such as an area: a province (level 0) or a city under it (level 1).
 */
public class ArticleTag extends BaseData {

    private long id;
    private int parentId;
    private int level;
    private int type;
    private String name;

    public void setId(long id) {
        this.id = id;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
