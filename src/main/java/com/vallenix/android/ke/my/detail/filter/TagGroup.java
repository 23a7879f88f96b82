package com.vallenix.android.ke.my.detail.filter;

import java.util.List;

/** A group of tags that the episodes of a lecture are filtered by; one or several may be chosen. */
public class TagGroup {
    private String name;
    private boolean multiSelect;
    private List<Tag> tags;

    /** A tag of the group; the id "ALL" is the tag that stands for no filter. */
    public static class Tag {
        private String id;
        private String name;
        private boolean selected;

        public Tag(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public String getName() {
        return name;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
