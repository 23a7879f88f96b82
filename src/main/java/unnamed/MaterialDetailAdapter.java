/*
 * Shows a topic's detail as a fixed five-row list in which each row's index is also its view type.
 * Because of that, each row gets its own layout and holder, and binding can switch on the position
 * alone. Every row reads the one detail bean held in the public field, and setting that field
 * notifies nothing, so the caller must also tell the adapter. The materials and essays rows share
 * one layout and differ only in label and list. Those two rows and the further-topics row each
 * nest a vertical list whose adapter is rebuilt on every bind.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.android.zjmaterial.databinding.ZjmaterialDetailItemArticleBinding;
import com.vallenix.android.zjmaterial.databinding.ZjmaterialDetailItemArticlelabelBinding;
import com.vallenix.android.zjmaterial.databinding.ZjmaterialDetailItemExerBinding;
import com.vallenix.android.zjmaterial.databinding.ZjmaterialDetailItemExerlabelBinding;
import com.vallenix.android.zjmaterial.databinding.ZjmaterialDetailItemQuesBinding;
import com.vallenix.android.zjmaterial.databinding.ZjmaterialDetailItemThoughtBinding;
import com.vallenix.android.zjmaterial.ui.detail.data.ArticleBean;
import com.vallenix.android.zjmaterial.ui.home.bean.MaterialDetailBean;
import com.vallenix.android.zjmaterial.ui.home.bean.MaterialExpandBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * The rows of a topic's detail page, one per tab and in the tabs' order: the question, the model
 * answer with its analysis, the related materials, the related essays, and the further topics
 * (each opening its own detail). Nothing shows until detail is set.
 */
public class MaterialDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are row positions and view types at once; getItemCount's fixed 5 assumes
     * exactly these five values, 0 through 4.
     */
    public static final int ROW_QUESTION = 0;
    public static final int ROW_THOUGHT = 1;
    public static final int ROW_MATERIALS = 2;
    public static final int ROW_ESSAYS = 3;
    public static final int ROW_EXPENDS = 4;

    public final String tikuPrefix;
    /**
     * While this is null the count is 0, and that is what keeps onBindViewHolder from ever reading
     * a null detail.
     */
    public MaterialDetailBean detail;

    public MaterialDetailAdapter(String tikuPrefix) {
        this.tikuPrefix = tikuPrefix;
    }

    @Override
    public int getItemCount() {
        // Once detail is set, all five rows show, even when a row's text or list is empty.
        return detail == null ? 0 : 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own type, so RecyclerView never hands a holder inflated for one row
        // to another row; onCreateViewHolder relies on this to pick the layout.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case ROW_QUESTION:
                view = ZjmaterialDetailItemQuesBinding.inflate(inflater, parent, false).getRoot();
                break;
            case ROW_THOUGHT:
                view = ZjmaterialDetailItemThoughtBinding.inflate(inflater, parent, false).getRoot();
                break;
            case ROW_MATERIALS:
            case ROW_ESSAYS:
                view = ZjmaterialDetailItemArticleBinding.inflate(inflater, parent, false).getRoot();
                break;
            // Only ROW_EXPENDS (4) reaches here, since getItemCount caps positions at 4.
            default:
                view = ZjmaterialDetailItemExerBinding.inflate(inflater, parent, false).getRoot();
                break;
        }
        // A bare holder: each bind re-binds the generated binding to itemView instead of keeping
        // the binding object.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // The switch is on the position, which equals the view type, so the binding class picked
        // here matches the layout inflated for this holder.
        switch (position) {
            case ROW_QUESTION: {
                ZjmaterialDetailItemQuesBinding binding = ZjmaterialDetailItemQuesBinding.bind(view);
                binding.quesLabel.setText("题目");
                binding.quesContent.setText(detail.content);
                // With no image URL the image view collapses; otherwise it is shown and Glide
                // loads the URL into it.
                if (TextUtils.isEmpty(detail.contentImg)) {
                    binding.quesImg.setVisibility(View.GONE);
                } else {
                    binding.quesImg.setVisibility(View.VISIBLE);
                    Glide.with(binding.quesImg).load(detail.contentImg).into(binding.quesImg);
                }
                break;
            }
            case ROW_THOUGHT: {
                ZjmaterialDetailItemThoughtBinding binding = ZjmaterialDetailItemThoughtBinding.bind(view);
                binding.viewQuesLabel.setText("思路");
                binding.viewModelLabel.setText("范文");
                binding.viewThoughtContent.setText(detail.model);
                binding.viewAnalysisLabel.setText("审题分析");
                binding.viewAnalysisContent.setText(detail.analysis);
                break;
            }
            case ROW_MATERIALS:
            case ROW_ESSAYS: {
                ZjmaterialDetailItemArticleBinding binding = ZjmaterialDetailItemArticleBinding.bind(view);
                // Position 2 gets the materials label and list, and position 3 gets the essays
                // label and list.
                binding.articleLabel.setText(position == ROW_MATERIALS ? "相关素材" : "相关范文");
                binding.labelContent.setLayoutManager(new LinearLayoutManager(view.getContext()));
                // A fresh layout manager and adapter are set on every bind, so the nested list
                // always shows the current detail's list; a null list just shows no rows.
                binding.labelContent.setAdapter(new ArticleAdapter(position == ROW_MATERIALS ? detail.materials : detail.essays));
                break;
            }
            default: {
                ZjmaterialDetailItemExerBinding binding = ZjmaterialDetailItemExerBinding.bind(view);
                binding.quesLabel.setText("拓展练习");
                binding.contentView.setLayoutManager(new LinearLayoutManager(view.getContext()));
                // ExpendAdapter is an inner class so that its links can read this adapter's
                // tikuPrefix.
                binding.contentView.setAdapter(new ExpendAdapter(detail.expends));
                break;
            }
        }
    }

    /** The titles of related articles. */
    public static class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<ArticleBean> articles;

        public ArticleAdapter(List<ArticleBean> articles) {
            this.articles = articles;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of failing.
            return articles == null ? 0 : articles.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(ZjmaterialDetailItemArticlelabelBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only the title is shown; these rows set no click handling.
            ZjmaterialDetailItemArticlelabelBinding.bind(holder.itemView).title.setText(articles.get(position).title);
        }
    }

    /** The further topics, numbered; each opens its own detail page. */
    public class ExpendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<MaterialExpandBean> expends;

        public ExpendAdapter(List<MaterialExpandBean> expends) {
            this.expends = expends;
        }

        @Override
        public int getItemCount() {
            return expends == null ? 0 : expends.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(ZjmaterialDetailItemExerlabelBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ZjmaterialDetailItemExerlabelBinding binding = ZjmaterialDetailItemExerlabelBinding.bind(holder.itemView);
            final MaterialExpandBean expend = expends.get(position);
            // Numbering starts at 1: position 0 shows "1".
            binding.quesOrder.setText(String.valueOf(position + 1));
            binding.quesContent.setText(expend.title);
            // The divider is hidden under the last row only: with 3 topics, positions 0 and 1 show
            // it and position 2 hides it.
            binding.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // Opens the detail route for this topic's id under the same prefix, so the tapped
                // topic gets a detail page built by this same adapter; both values go into the
                // query as plain %s text.
                Router.getInstance().open(v.getContext(), String.format("/zjmaterial/detail?id=%s&tikuPrefix=%s", expend.id, tikuPrefix));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
