package com.vallenix.android.home.setting.data;

/**
 * A row of the profile page: its icon, title, optional description, red dot and new-feature tag,
 * the action a tap runs, its place in its group (1 first, 2 last, 0 between) and whether a
 * divider follows it.
 */
public class ProfileMeCardTitle {

    public final int iconRes;
    public final int remindIconRes;
    public final String title;
    public boolean showRemind;
    public String description;
    public final boolean showArrow;
    public final Runnable action;
    public final int position;
    public final boolean showDivider;
    public boolean showNewFeatureTag;

    public ProfileMeCardTitle(int iconRes, String title, Runnable action, int position,
            boolean showDivider) {
        this(iconRes, iconRes, title, false, "", true, action, position, showDivider);
    }

    public ProfileMeCardTitle(int iconRes, int remindIconRes, String title, boolean showRemind,
            String description, boolean showArrow, Runnable action, int position,
            boolean showDivider) {
        this.iconRes = iconRes;
        this.remindIconRes = remindIconRes;
        this.title = title;
        this.showRemind = showRemind;
        this.description = description;
        this.showArrow = showArrow;
        this.action = action;
        this.position = position;
        this.showDivider = showDivider;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShowRemind(boolean showRemind) {
        this.showRemind = showRemind;
    }

    public void setShowNewFeatureTag(boolean showNewFeatureTag) {
        this.showNewFeatureTag = showNewFeatureTag;
    }
}
