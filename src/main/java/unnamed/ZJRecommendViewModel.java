/*
 * A feed view model that places a recommendation block at the top of the current item list.
 * loadRecommendations reads the stored user target config and fetches recommendations for its exam
 * direction on the io scheduler. On the main thread it then inserts, replaces or removes a
 * ZJRecommendBeanWrapper at index 0 of the existing list and publishes a new ItemList. It does
 * nothing when the config is missing or the list is empty.
 */
package unnamed;

import com.vallenix.android.moment.home.feed.RecommendViewModel;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.promotion.ZJRecommendBean;
import com.vallenix.android.zhaojiao.common.promotion.ZJRecommendBeanWrapper;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ZJRecommendViewModel extends RecommendViewModel {
    public ZJRecommendViewModel(int forumId) {
        super(forumId);
    }

    @Override
    public FeedSource createFeedSource() {
        return new ZJFeedSource();
    }

    public void loadRecommendations() {
        final UserTargetConfig config = (UserTargetConfig)SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        if (config == null) {
            return;
        }

        // No fetch runs until the feed holds at least one item, because the block is placed
        // relative to item 0.
        if (getItemsLiveData().getValue() == null) return;

        final List existing = ((ItemList) getItemsLiveData().getValue()).items;
        if (existing == null || existing.size() <= 0) return;

        Observable.create(new OnSubscribe<List<ZJRecommendBean>>() {
            @Override
            public void subscribe(Emitter<List<ZJRecommendBean>> emitter) throws Exception {
                // The blocking execute runs on an io thread because of subscribeOn; the second
                // request argument is fixed at 1.
                emitter.onNext((List) ((BaseRsp) QrCodeApi.getInstance().getRecommendations(config.examDirect, 1).execute()).getData());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new io.reactivex.functions.Consumer<List<ZJRecommendBean>>() {
            @Override
            public void accept(List<ZJRecommendBean> recommendBeans) throws Exception {
                if (recommendBeans != null && recommendBeans.size() > 0) {
                    ZJRecommendBeanWrapper wrapper = new ZJRecommendBeanWrapper();
                    wrapper.recommendBeans = recommendBeans;

                    // A wrapper already at the head is replaced in place, so repeated loads keep a
                    // single block.
                    if (existing.get(0) instanceof ZJRecommendBeanWrapper) {
                        existing.set(0, wrapper);
                    } else {
                        existing.add(0, wrapper);
                    }
                    ((MutableLiveValue) ZJRecommendViewModel.this.getItemsLiveData()).setValue(new ItemList<>(existing, null, existing));
                } else {
                    // A null or empty response removes a block left from an earlier load; with no
                    // block present, nothing is published.
                    if (existing.get(0) instanceof ZJRecommendBeanWrapper) {
                        existing.remove(0);
                        ((MutableLiveValue) ZJRecommendViewModel.this.getItemsLiveData()).setValue(new ItemList<>(existing, null, existing));
                    }
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request leaves the current list as it is.
            }
        });
    }
}
