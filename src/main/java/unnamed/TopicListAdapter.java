/*
 * Shows a topic's posts in a RecyclerView and puts a text header row before them once topicHeader
 * reports that it has loaded. While the header shows, every position is shifted by one, so the
 * base paged adapter sees only its own positions for item counts, view types and binding. Header
 * rows and post rows are both bare TextViews.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Post;

/**
 * A topic's posts, after a header row with the topic's name, description and post count once the
 * topic has loaded.
 */
public class TopicListAdapter extends PagedRecyclerAdapter<Post, RecyclerView.ViewHolder> {

    /** Differs from the base adapter's item and footer types. */
    private static final int HEADER = 1;

    public final DataSource dataSource;
    public final ArticleActions articleActions;
    public final TopicHeader topicHeader;

    public TopicListAdapter(AdapterConfig adapterConfig, DataSource dataSource, ArticleActions articleActions, TopicHeader topicHeader) {
        super(adapterConfig);
        this.dataSource = dataSource;
        this.articleActions = articleActions;
        this.topicHeader = topicHeader;
    }

    public boolean hasHeader() {
        return topicHeader.isLoaded();
    }

    @Override
    public int getItemCount() {
        // The header adds one row only while it is loaded; for example, 10 base rows become 11.
        return super.getItemCount() + (hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader()) {
            // Position 0 is the header; for example, list position 3 asks the base for its
            // position 2.
            return position == 0 ? HEADER : super.getItemViewType(position - 1);
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // hasHeader is checked as well as the position, because without a header position 0 is a
        // post.
        if (hasHeader() && position == 0) {
            ((TextView) holder.itemView).setText(String.format("#%s#\n%s\n%d条帖子",
                    topicHeader.getName(), topicHeader.getDesc(), topicHeader.getPostNum()));
            return;
        }
        // This is the same one-row shift as in getItemViewType, so the post at list position 1
        // binds base position 0.
        super.onBindViewHolder(holder, hasHeader() ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Post post = getItem(position);
        ((TextView) holder.itemView).setText(post.getNickName() + "：" + post.getContent());
    }
}
