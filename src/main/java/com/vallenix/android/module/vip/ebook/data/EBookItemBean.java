package com.vallenix.android.module.vip.ebook.data;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;

/**
 * An e-book of the member library's list: its content id, title and cover, and (set on the
 * device) the member types that may read it.
 */
public class EBookItemBean extends BaseData {
    private long eBookContentId;
    private String title;
    private String coverUrl;
    private ArrayList<Integer> requiredMemberTypes;

    public long getEBookContentId() {
        return eBookContentId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setRequiredMemberTypes(ArrayList<Integer> requiredMemberTypes) {
        this.requiredMemberTypes = requiredMemberTypes;
    }
}
