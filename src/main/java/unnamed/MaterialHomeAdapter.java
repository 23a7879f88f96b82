/*
 * Lists the library as a header at position 0 followed by one row per theme, so theme i sits at
 * position i+1. The header's kind follows the constructor's type, and the view type picks one of
 * three holders whose bind methods set the clicks. Each theme's unfolded state lives in its bean's
 * isExpand flag, which a tap flips before that one row is re-shown, so the state survives
 * scrolling and holder reuse. The themes, the membership flag and the listener are public fields
 * that the caller sets before the rows bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.zjmaterial.databinding.ZjmaterialHomeItemLabelBinding;
import com.vallenix.android.zjmaterial.databinding.ZjmaterialHomeItemTyp1Binding;
import com.vallenix.android.zjmaterial.databinding.ZjmaterialHomeItemTyp2Binding;
import com.vallenix.android.zjmaterial.databinding.ZjmaterialHomeItemTyp3Binding;
import com.vallenix.android.zjmaterial.ui.home.bean.MaterialDetailBean;
import com.vallenix.android.zjmaterial.ui.home.bean.MaterialHomeBean;
import com.vallenix.android.zjmaterial.ui.home.bean.MaterialItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * The material library list: one header row, then one row per theme whose topics unfold under it
 * when the theme is tapped. A topic opens its detail page. On the library's own page (type 0) the
 * header is the entry to the auto-corrected exercises; in the home tab (type 1) it is the pair of
 * entries to the library and the morning reading, the latter going to itemClickListener.
 */
public class MaterialHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only TYPE_HOME_TAB is ever tested, so any other type, 0 included, gets the library header.
     */
    public static final int TYPE_LIBRARY = 0;
    public static final int TYPE_HOME_TAB = 1;

    /**
     * These are view types, not positions; all theme rows share VIEW_THEME and so reuse each
     * other's holders.
     */
    private static final int VIEW_HEADER_TAB = 1;
    private static final int VIEW_THEME = 2;
    private static final int VIEW_HEADER_LIBRARY = 3;

    public final String tikuPrefix;
    public final int type;
    public MaterialHomeBean homeData;
    /** May be null; only the header shows then. */
    public List<MaterialItemBean> themes;
    /** Whether the user is a member; the home tab's header shows it. */
    public boolean isMember;
    /** Gets the position of the tapped morning-reading entry (home tab only). */
    public Callback2<Integer> itemClickListener;

    public MaterialHomeAdapter(String tikuPrefix, int type) {
        this.tikuPrefix = tikuPrefix;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // The header row is always there, so the count is at least 1; with 4 themes it is 5.
        return 1 + (themes == null ? 0 : themes.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Only position 0 is a header, and the adapter's type decides which kind.
            return type == TYPE_HOME_TAB ? VIEW_HEADER_TAB : VIEW_HEADER_LIBRARY;
        }
        return VIEW_THEME;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_HEADER_TAB:
                return new TabHeaderHolder(ZjmaterialHomeItemTyp1Binding.inflate(inflater, parent, false));
            case VIEW_HEADER_LIBRARY:
                return new LibraryHeaderHolder(ZjmaterialHomeItemTyp3Binding.inflate(inflater, parent, false));
            default:
                return new ThemeHolder(ZjmaterialHomeItemTyp2Binding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder's class rather than the view type; themes are offset by one
        // for the header, so position 3 binds themes.get(2).
        if (holder instanceof TabHeaderHolder) {
            ((TabHeaderHolder) holder).bind(position);
        } else if (holder instanceof LibraryHeaderHolder) {
            ((LibraryHeaderHolder) holder).bind();
        } else if (holder instanceof ThemeHolder) {
            ((ThemeHolder) holder).bind(themes.get(position - 1));
        }
    }

    /** The home tab's header: the library entry and the morning-reading entry. */
    public class TabHeaderHolder extends RecyclerView.ViewHolder {
        public final ZjmaterialHomeItemTyp1Binding binding;

        public TabHeaderHolder(ZjmaterialHomeItemTyp1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * position is the header's own, which getItemViewType makes 0, so the listener always
         * receives 0.
         */
        public void bind(int position) {
            binding.viewMaterial.setOnClickListener(v -> {
                Router.getInstance().open(v.getContext(), "/zjmaterial/home?tikuPrefix=" + tikuPrefix);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Non-members see the entry dimmed to 0.6 alpha, but the tap below still goes to the
            // listener, which is left to act on membership.
            binding.viewMorning.setAlpha(isMember ? 1f : 0.6f);
            binding.viewMorning.setOnClickListener(v -> {
                // Without a listener the tap is only tracked.
                if (itemClickListener != null) {
                    itemClickListener.accept(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /** The library page's header: the entry to the auto-corrected exercises. */
    public class LibraryHeaderHolder extends RecyclerView.ViewHolder {
        public final ZjmaterialHomeItemTyp3Binding binding;

        public LibraryHeaderHolder(ZjmaterialHomeItemTyp3Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind() {
            binding.viewMaterialAuto.setOnClickListener(v -> {
                // The prefix goes to this route under the query key tiCourse rather than
                // tikuPrefix.
                Router.getInstance().open(v.getContext(), "/zjmaterial/autolist?tiCourse=" + tikuPrefix);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /** A theme: its title, and its topics shown while it is unfolded. */
    public class ThemeHolder extends RecyclerView.ViewHolder {
        public final ZjmaterialHomeItemTyp2Binding binding;

        public ThemeHolder(ZjmaterialHomeItemTyp2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The layout manager is set once per holder, while the topic adapter is replaced on
            // every bind.
            binding.viewLabelContent.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        }

        public void bind(final MaterialItemBean theme) {
            binding.viewTitle.setText(theme.title);
            // The arrow turns 180 degrees while unfolded, and GONE collapses the topics so the row
            // shrinks to its title.
            binding.viewArrow.setRotation(theme.isExpand ? 180 : 0);
            binding.viewLabelContent.setVisibility(theme.isExpand ? View.VISIBLE : View.GONE);
            // Each bind sets a new adapter over the current theme's list, so a recycled holder
            // never shows another theme's topics.
            binding.viewLabelContent.setAdapter(new TopicAdapter(theme.topicList));
            binding.getRoot().setOnClickListener(v -> {
                // The flag lives in the bean, not the holder, so a theme stays unfolded after it
                // scrolls away and back; notifyItemChanged then rebinds just this row with the new
                // state.
                theme.isExpand = !theme.isExpand;
                notifyItemChanged(getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /** The topics of one theme; a topic opens its detail page. */
    public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<MaterialDetailBean> topics;

        public TopicAdapter(List<MaterialDetailBean> topics) {
            this.topics = topics;
        }

        @Override
        public int getItemCount() {
            // A theme with a null topic list shows no topics.
            return topics == null ? 0 : topics.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ZjmaterialHomeItemLabelBinding binding = ZjmaterialHomeItemLabelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ZjmaterialHomeItemLabelBinding binding = ZjmaterialHomeItemLabelBinding.bind(holder.itemView);
            final MaterialDetailBean topic = topics.get(position);
            binding.viewLabel.setText(topic.title);
            // The divider is hidden under the last topic only.
            binding.viewDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // This is the same detail route and query shape that MaterialDetailAdapter's
                // further topics open.
                Router.getInstance().open(v.getContext(), String.format("/zjmaterial/detail?id=%s&tikuPrefix=%s", topic.id, tikuPrefix));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
