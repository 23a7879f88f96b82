/*
 * Drives a RecyclerView whose row 0 is a fixed header and whose other rows show the articles list,
 * so adapter position p maps to articles index p - 1. getItemViewType gives position 0 the header
 * type, onCreateViewHolder builds the matching holder, and onBindViewHolder copies the adapter's
 * member state onto each bean before handing it to ArticleListAdapter.AudioHolder. markRead and
 * markAllRead change the beans' unread flags in place and redraw the whole list. The listener
 * fields are read when the header is created and the member fields when a row is bound, so they
 * must be set before the rows they affect are built or rebound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.vip.article.ArticleHelper;
import com.vallenix.android.module.vip.article.ArticleListAdapter;
import com.vallenix.android.module.vip.article.data.ArticleListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter {

    public static final int TYPE_HEADER = 2;
    public static final int TYPE_HOUR = 1;
    public List<ArticleListBean> articles = new ArrayList<>();
    public View headerView;
    public Callback2<View> vipListener;
    public Callback2<View> playAllListener;
    public Callback2<View> playListListener;
    public boolean member;
    public FbActivity activity;
    public int memberType;

    public ArticleAdapter(FbActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; an empty list still gives a count of 1, showing the header
        // alone.
        return articles.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding; its clicks are wired once in HeaderHolder's constructor.
        if (holder instanceof HeaderHolder) {

        } else if (holder instanceof ArticleListAdapter.AudioHolder) {
            // Shift past the header: position 1 shows articles.get(0).
            ArticleListBean bean = articles.get(position - 1);
            bean.setLocalMember(member);
            bean.setLocalMemberType(memberType);
            // Audition is derived from the same member flag set just above; see hasAudition.
            bean.setLocalHasAudition(hasAudition(bean, member));
            ArticleListAdapter.AudioHolder audioHolder = (ArticleListAdapter.AudioHolder) holder;
            audioHolder.bind(bean, position);
        }
    }

    /**
     * True only for a non-null bean the user can't access (item1Accessible false) that
     * ArticleHelper reports as having an audition, so a member always gets false.
     */
    public static boolean hasAudition(ArticleListBean item1, boolean item1Accessible) {
        return item1 != null && !item1Accessible && ArticleHelper.hasAudition(item1);
    }

    public void markRead(long id) {
        for (int i = 0; i < articles.size(); i++) {
            ArticleListBean articleListBean = articles.get(i);
            // Stops at the first bean with a matching summary id; a later bean with the same id
            // stays unread.
            if (articleListBean.getArticleSummary().getId() == id) {
                articleListBean.setUnread(false);
                break;
            }
        }
        // Redraws every row, even when no id matched.
        notifyDataSetChanged();
    }

    /**
     * Shows the list as confirmed read: the same as {@link #markAllRead}.
     */
    public void refresh() {
        markAllRead();
    }

    public void markAllRead() {
        for (int i = 0; i < articles.size(); i++) {
            ArticleListBean articleListBean = articles.get(i);
            articleListBean.setUnread(false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The listeners are passed as values, so assigning vipListener or the others after the
            // header exists doesn't reach its click handlers.
            RecyclerView.ViewHolder holder = new HeaderHolder(parent, vipListener, playAllListener, playListListener);
            // getHeaderView returns this; it stays null until the header row is first created.
            headerView = holder.itemView;
            return holder;
        } else {
            return new ArticleListAdapter.AudioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_article_list_adapter_audio, parent, false), activity);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_HOUR;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(ViewGroup parent, Callback2<View> vipListener, Callback2<View> playAllListener, Callback2<View> playListListener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_morning_header, parent, false));
            // Each of the three clicks forwards the view to its listener when one is set, then
            // records the click with SensorsDataAutoTrackHelper either way.
            itemView.findViewById(R.id.to_know_vip).setOnClickListener(view -> {
                if (vipListener != null) {
                    vipListener.accept(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            itemView.findViewById(R.id.play_all).setOnClickListener(view -> {
                if (playAllListener != null) {
                    playAllListener.accept(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            itemView.findViewById(R.id.play_list_icon).setOnClickListener(view -> {
                if (playListListener != null) {
                    playListListener.accept(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }
}
