/*
 * Passes the episode node request on to EpisodeApi and chooses its threads; one shared instance
 * serves every caller.
 */
package unnamed;

import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.NodeWrapper;
import com.vallenix.android.module.video.refact.common.EpisodeApi;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The course lists (node trees) of episodes, delivered on the main thread. */
public final class NodeRepository {

    private static final NodeRepository INSTANCE = new NodeRepository();

    public static NodeRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The request runs on RxJava's io scheduler and its result or error arrives on the Android
     * main thread, so subscribers may touch views; nothing is sent until someone subscribes.
     */
    public Observable<BaseRsp<NodeWrapper<EpisodeNode>>> getEpisodeNodes(String kePrefix, long episodeId, long bizId,
                                                                      int bizType) {
        return EpisodeApi.getInstance().getEpisodeNodes(kePrefix, episodeId, bizId, bizType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
