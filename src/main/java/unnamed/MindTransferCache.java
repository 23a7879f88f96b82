package unnamed;

import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean;

/**
 * Carries the mind-map tree and its tapped node to the map screen, which are too large for an
 * Intent: the opener sets them, the screen reads them when it is created.
 */
public final class MindTransferCache {

    private static final MindTransferCache INSTANCE = new MindTransferCache();

    /** The tapped node. */
    public ZJMindTreeBean.ZJMindTreeBeanEve eve;
    /** The tree it belongs to. */
    public ZJMindTreeBean bean;

    private MindTransferCache() {
    }

    public static MindTransferCache getInstance() {
        return INSTANCE;
    }
}
