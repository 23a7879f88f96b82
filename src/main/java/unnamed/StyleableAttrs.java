package unnamed;

import com.vallenix.android.kuaiji.R;

/**
 * The styleable attribute arrays of the uni and truman views (res/values/unnamed-b.xml). The
 * views read them by index, in the order the attributes are declared there.
 */
public final class StyleableAttrs {

    private StyleableAttrs() {
    }

    /**
     * 0 sectionLabel, 1 sectionContent, 2 sectionArrowVisible, 3 sectionDividerVisible, 4
     * sectionUseMargins.
     */
    public static final int[] SectionItemCell = R.styleable.AttrsSectionItemCell;

    /**
     * 0 richLabel, 1 richLabelBackground, 2 richLabelWidth, 3 richLabelDividerVisible, 4 richHint,
     * 5 richInputType, 6 richInputEnabled, 7 richDesc.
     */
    public static final int[] RichInputCell = R.styleable.AttrsRichInputCell;

    /**
     * 0 profileIcon, 1 profileName, 2 profileNameColor, 3 profileDesc, 4 profileDividerVisible, 5
     * profileInset, 6 profileArrow, 7 profileArrowVisible.
     */
    public static final int[] ProfileItem = R.styleable.AttrsProfileItem;

    /** 0 switchName, 1 switchChecked, 2 switchDividerVisible. */
    public static final int[] SwitchProfileItem = R.styleable.AttrsSwitchProfileItem;

    /** 0 chapterTitleHeight, 1 chapterTitleBackground, 2 chapterTitleTextColor. */
    public static final int[] ChapterAnswerCard = R.styleable.AttrsChapterAnswerCard;

    /** 0 statLabel, 1 statUnit. */
    public static final int[] ReportStatItem = R.styleable.AttrsReportStatItem;

    /** 0 axisCoordColor, 1 axisColor. */
    public static final int[] ReportImageAxis = R.styleable.AttrsReportImageAxis;

    /** 0 barLeft, 1 barRight, 2 barRightVisible, 3 barTitle. */
    public static final int[] TitleBar = R.styleable.AttrsTitleBar;

    /** 0 filterBackVisible, 1 filterRightAreaVisible, 2 filterTitle. */
    public static final int[] FilterBar = R.styleable.AttrsFilterBar;
}
