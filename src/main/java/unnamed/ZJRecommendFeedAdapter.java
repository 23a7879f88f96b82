/*
 * Adds a recommendations row to the community feed. An item that is a recommend wrapper gets its
 * own view type and shows as a plain TextView listing each recommendation's topic on its own line.
 * A tap on it routes the first recommendation's url through the held fragment. Every other item
 * falls through to the parent adapter for its type, holder creation and binding.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.home.feed.viewholder.TopicViewHolder;
import com.vallenix.android.zhaojiao.common.promotion.ZJRecommendBean;
import com.vallenix.android.zhaojiao.common.promotion.ZJRecommendBeanWrapper;

/**
 * The zhaojiao recommend feed: the feed of {@link FeedAdapter}, and the row of the user's
 * recommendations that {@link ZJRecommendViewModel} puts first, one line a recommendation; a
 * tap on it opens the first recommendation's link from the fragment.
 */
public class ZJRecommendFeedAdapter extends FeedAdapter {

    /** The view type of the recommendations row. */
    public static final int RECOMMEND_VIEW_TYPE = 20;

    public final Fragment fragment;

    public ZJRecommendFeedAdapter(Fragment fragment, int tabId, AdapterConfig adapterConfig, ArticleActions articleActions,
                                  ItemActions itemActions, TopicActions topicActions, CardActions cardActions,
                                  Callback<Integer, Boolean> askSquareQuestionCallback,
                                  TopicViewHolder.Listener topicViewHolderListener) {
        super(tabId, adapterConfig, articleActions, itemActions, topicActions, cardActions,
                askSquareQuestionCallback, topicViewHolderListener);
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows the item's class, so the row may sit at any position; since 20 is
        // tested before the parent's types, a parent type of 20 would get this row's view.
        return getItem(position) instanceof ZJRecommendBeanWrapper ? RECOMMEND_VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == RECOMMEND_VIEW_TYPE) {
            // Binding casts itemView to TextView, so this view must stay a TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
        }
        return super.onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (!(item instanceof ZJRecommendBeanWrapper)) {
            super.onBindItemViewHolder(holder, position);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (ZJRecommendBean bean : ((ZJRecommendBeanWrapper) item).recommendBeans) {
            // The newline goes only between topics, e.g. topics A and B give "A", a line break,
            // then "B".
            text.append(text.length() == 0 ? "" : "\n").append(bean.topic);
        }
        ((TextView) holder.itemView).setText(text);
        // The wrapper must hold at least one recommendation here; the first one's url is read at
        // bind time and captured by the click.
        String url = ((ZJRecommendBeanWrapper) item).recommendBeans.get(0).url;
        holder.itemView.setOnClickListener(v -> Router.getInstance().openUrl(fragment, url));
    }
}
