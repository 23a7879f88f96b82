package unnamed;

import com.vallenix.android.paging2.PageResult;

import java.util.ArrayList;
import java.util.List;

/** Makes the page results that paged data sources hand to their lists. */
public final class PageResultFactory {

    private PageResultFactory() {
    }

    /**
     * The loaded nodes as tree rows, inserted at the position; a null notify type means per item.
     */
    public static <T> PageResult<EpisodeWrapper<T>> create(List<T> nodes, int position,
                                                           PageResult.NotifyType notifyType) {
        List<EpisodeWrapper<T>> rows = new ArrayList<>();
        if (nodes != null) {
            for (int i = 0; i < nodes.size(); i++) {
                rows.add(new EpisodeWrapper<>(nodes.get(i), i));
            }
        }
        return new PageResult<>(rows, PageResult.ActionType.ACTION_TYPE_INSERT, rows, position,
                notifyType == null ? PageResult.NotifyType.NOTIFY_TYPE_ITEM : notifyType);
    }
}
