package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.home.feed.data.Attribute;
import com.vallenix.android.moment.invisible.Invisible;
import com.vallenix.android.moment.post.homepage.favorite.Favorite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of the favourites page, one a liked or favoured item: an article (1), a post (3), a
 * question (5) or an item no longer shown (100). A tap opens the item; a long tap shows its menu
 * (a question's takes its like back), where the page gives one. The last row asks for the next
 * page while there is one.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListHelper.ListAdapter<Favorite> {

    public final Runnable loadMore;
    public final ArticleActions articleActions;
    public final PostActions postActions;
    public final QuestionActions questionActions;
    public final InvisibleActions invisibleActions;
    public List<Favorite> list = new ArrayList<>();
    public boolean hasNext;

    public FavoriteAdapter(Runnable loadMore, ArticleActions articleActions, PostActions postActions,
                           QuestionActions questionActions, InvisibleActions invisibleActions) {
        this.loadMore = loadMore;
        this.articleActions = articleActions;
        this.postActions = postActions;
        this.questionActions = questionActions;
        this.invisibleActions = invisibleActions;
    }

    /** Shows the list held by the page's view model, so a removed row leaves that list too. */
    @Override
    public void setList(List<Favorite> list, boolean hasNext, Throwable error) {
        this.list = list;
        this.hasNext = hasNext && error == null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Favorite favorite = list.get(position);
        TextView row = (TextView) holder.itemView;
        switch (favorite.getType()) {
            case 1:
                Article article = favorite.getArticle();
                row.setText(article.getTitle());
                row.setOnClickListener(v -> articleActions.detailAction.apply(article));
                row.setOnLongClickListener(articleActions.secondaryAction == null ? null
                        : v -> articleActions.secondaryAction.apply(article));
                break;
            case 3:
                Post post = favorite.getPost();
                row.setText(post.getNickName() + "：" + post.getContent());
                row.setOnClickListener(v -> postActions.onPostClick.apply(post));
                row.setOnLongClickListener(postActions.onMoreClick == null ? null : v -> postActions.onMoreClick.apply(post));
                break;
            case 5:
                row.setText("问答 · " + favorite.getQuestion().getLikeNum() + "赞");
                row.setOnClickListener(null);
                row.setOnLongClickListener(questionActions.onLikeClick == null ? null
                        : v -> questionActions.onLikeClick.apply(favorite.getQuestion()));
                break;
            default:
                Invisible invisible = favorite.getInvisible();
                row.setText("内容已不可见");
                row.setOnClickListener(null);
                row.setOnLongClickListener(invisibleActions.onMoreClick == null ? null : v -> {
                    invisibleActions.onMoreClick.accept(invisible);
                    return true;
                });
                break;
        }
        if (position == list.size() - 1 && hasNext) {
            loadMore.run();
        }
    }

    /** Removes the row of the item that a detail page reported on. */
    public void removeItem(Attribute attribute) {
        removeWhere(attribute.getId(), -1);
    }

    public void removeItem(Article article) {
        removeWhere(article.getId(), 1);
    }

    public void removeItem(Post post) {
        removeWhere(post.getId(), 3);
    }

    public void removeItem(Invisible invisible) {
        removeWhere(invisible.id, 100);
    }

    /** Redraws the article's row (its favour changed). */
    public void updateItem(Article article) {
        refreshWhere(article.getId(), 1);
    }

    /** Redraws the post's row. */
    public void refreshItem(Post post) {
        refreshWhere(post.getId(), 3);
    }

    /** Removes the rows of the id, of the type (any type for -1). */
    private void removeWhere(long id, int type) {
        Iterator<Favorite> iterator = list.iterator();
        while (iterator.hasNext()) {
            Favorite favorite = iterator.next();
            if ((type == -1 || favorite.getType() == type) && idOf(favorite) == id) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    private void refreshWhere(long id, int type) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == type && idOf(list.get(i)) == id) {
                notifyItemChanged(i);
            }
        }
    }

    private static long idOf(Favorite favorite) {
        switch (favorite.getType()) {
            case 1:
                return favorite.getArticle().getId();
            case 3:
                return favorite.getPost().getId();
            case 5:
                return favorite.getQuestion().getId();
            default:
                return favorite.getInvisible().id;
        }
    }
}
