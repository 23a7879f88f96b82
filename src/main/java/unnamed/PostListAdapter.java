package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;

import java.util.List;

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

    /**
     * Shows in the adapter the posts of an answer that holds them all in one page; a failure shows
     * the error state of that load type, with or without retry.
     */
    public static ApiObserver<BaseRsp<List<Post>>> onePageObserver(final PagedRecyclerAdapter<Post, ?> adapter,
            final LoadType errorType, final boolean retry) {
        return new ApiObserver<BaseRsp<List<Post>>>() {
            @Override
            public void onSuccess(BaseRsp<List<Post>> rsp) {
                List<Post> posts = rsp.getData();
                adapter.addPage(posts, true);
                boolean any = posts != null && !posts.isEmpty();
                adapter.updateLoadState(new LoadState.ResultState(any ? LoadType.NEXT : LoadType.INIT, any, false));
            }

            @Override
            public void onFailed(ApiException e) {
                super.onFailed(e);
                adapter.updateLoadState(new LoadState.ErrorState(errorType, retry, e));
            }
        };
    }
}
