package unnamed;

import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean;

/**
 * The mind-map tree last loaded, kept so that a saved note can mark its node; null before any.
 */
public final class MindTreeStore {

    private static final MindTreeStore INSTANCE = new MindTreeStore();

    public ZJMindTreeBean mindTree;

    private MindTreeStore() {
    }

    public static MindTreeStore getInstance() {
        return INSTANCE;
    }
}
