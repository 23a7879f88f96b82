package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Post;

/**
 * A list of posts, one row a post: its author and its text.
 */
public class PostListAdapter extends PagedRecyclerAdapter<Post, RecyclerView.ViewHolder> {

    public final DataSource dataSource;

    public PostListAdapter(AdapterConfig adapterConfig, DataSource dataSource) {
        super(adapterConfig);
        this.dataSource = dataSource;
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
