/*
 * Adapts the base class's paged items to a feed that may have one extra leading row. When the tab
 * has the asking row, every position is shifted by one before reaching the base class, and
 * position 0 is served locally with a null item. View types come from the base class, except that
 * a topic item is given its own type so it gets a TopicViewHolder. Binding reads each item's type
 * and objectInfo from the JSON, decodes articles and posts into beans, and wires each row's tap to
 * the matching actions object.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.home.feed.viewholder.TopicViewHolder;

/**
 * The rows of a recommend tab's feed. Each item is {type, objectInfo}: an article (1), a post (3),
 * a topic (7) or a card with a title and a link (8); the question tabs (3 and 4) start with a row
 * to ask a question. A tap does what the actions say.
 */
public class FeedAdapter extends PagedRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /** The view type of the topic rows. */
    public static final int TOPIC_VIEW_TYPE = 7;

    public final int tabId;
    public final ArticleActions articleActions;
    public final ItemActions itemActions;
    public final TopicActions topicActions;
    public final CardActions cardActions;
    public final Callback<Integer, Boolean> askSquareQuestionCallback;
    public final TopicViewHolder.Listener topicViewHolderListener;

    public FeedAdapter(int tabId, AdapterConfig adapterConfig, ArticleActions articleActions, ItemActions itemActions,
                       TopicActions topicActions, CardActions cardActions,
                       Callback<Integer, Boolean> askSquareQuestionCallback, TopicViewHolder.Listener topicViewHolderListener) {
        super(adapterConfig);
        this.tabId = tabId;
        this.articleActions = articleActions;
        this.itemActions = itemActions;
        this.topicActions = topicActions;
        this.cardActions = cardActions;
        this.askSquareQuestionCallback = askSquareQuestionCallback;
        this.topicViewHolderListener = topicViewHolderListener;
    }

    /** Whether the tab asks questions: its feed starts with the asking row. */
    public boolean hasAskRow() {
        // Only tab ids 3 and 4 get the asking row; every other tab maps positions straight
        // through.
        return tabId == 3 || tabId == 4;
    }

    @Override
    public Object getItem(int position) {
        if (hasAskRow()) {
            // Position 0 is the asking row and has no item. For example, position 2 maps to the
            // base class's item 1.
            return position == 0 ? null : super.getItem(position - 1);
        }
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        // For example, tab 3 with 5 loaded items reports 6 rows.
        return super.getItemCount() + (hasAskRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The asking row reuses the plain item type, so it gets the TextView holder made below.
        if (hasAskRow() && position == 0) {
            return ITEM_VIEW_TYPE;
        }
        // The base class is asked with the unshifted index. getItem below shifts on its own, so it
        // takes the adapter position.
        int viewType = super.getItemViewType(hasAskRow() ? position - 1 : position);
        Object item = getItem(position);
        // Only plain item rows are checked for topics; other view types from the base class pass
        // through unchanged.
        if (viewType == ITEM_VIEW_TYPE && item instanceof JsonObject && ((JsonObject) item).get("type").getAsInt() == 7) {
            return TOPIC_VIEW_TYPE;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TOPIC_VIEW_TYPE) {
            return new TopicViewHolder(parent);
        }
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (hasAskRow() && position == 0) {
            ((TextView) holder.itemView).setText("我要提问");
            // The callback receives this tab's id.
            holder.itemView.setOnClickListener(v -> askSquareQuestionCallback.apply(tabId));
            return;
        }
        Object item = getItem(position);
        // Only JSON objects carry a type and objectInfo to bind.
        if (!(item instanceof JsonObject)) {
            return;
        }
        int type = ((JsonObject) item).get("type").getAsInt();
        JsonElement info = ((JsonObject) item).get("objectInfo");
        // Topic rows have their own holder, so they return before the TextView cast below.
        if (type == 7) {
            JsonObject topic = info.getAsJsonObject();
            ((TopicViewHolder) holder).bind(topic.get("id").getAsLong(), topic.get("name").getAsString(), topicViewHolderListener);
            return;
        }
        TextView row = (TextView) holder.itemView;
        switch (type) {
            case 1:
                Article article = FileNames.fromJson(info.toString(), Article.class);
                row.setText(article.getTitle());
                row.setOnClickListener(v -> articleActions.detailAction.apply(article));
                break;
            case 3:
                Post post = FileNames.fromJson(info.toString(), Post.class);
                row.setText(post.getNickName() + "：" + post.getContent());
                row.setOnClickListener(v -> itemActions.onPostClick.apply(post));
                break;
            case 8:
                JsonObject card = info.getAsJsonObject();
                row.setText(card.get("title").getAsString());
                // The url is read from the card when tapped, not when bound.
                row.setOnClickListener(v -> cardActions.onCardClick.apply(card.get("url").getAsString()));
                break;
            default:
                // Clearing the text and the listener keeps a reused row from showing an earlier
                // item's title or acting on its tap.
                row.setText("");
                row.setOnClickListener(null);
                break;
        }
    }
}
