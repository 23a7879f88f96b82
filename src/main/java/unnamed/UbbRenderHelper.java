package unnamed;

import com.vallenix.android.uni.ui.UniUbbView;

import java.util.List;

/** The {@link TextSizer} of a search result row. */
public class UbbRenderHelper extends TextSizer {

    public UbbRenderHelper(int courseId) {
        super(courseId);
    }

    /** The same as {@link #adjust(List, int)}. */
    public void apply(List<UniUbbView> ubbViews, int textSize) {
        adjust(ubbViews, textSize);
    }
}
