/*
 * Binds paged Question items to QuestionViewHolders and tells each row whether its question id is
 * in a shared selection set.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.ti.questionlist.data.Question;
import com.vallenix.android.ti.questionlist.fragment.QuestionViewHolder;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class QuestionListAdapter extends PagedRecyclerAdapter<Question, QuestionViewHolder> {
    /**
     * The set is only read during binding, so a change shows on screen once the affected row is
     * bound again; getSelectedQuestionIds returns this same instance.
     */
    public Set<Integer> selectedQuestionIds = new HashSet<>();
    public QuestionViewHolder.Listener listener;

    public QuestionListAdapter(AdapterConfig adapterConfig, QuestionViewHolder.Listener listener) {
        super(adapterConfig);
        this.listener = listener;
    }

    @Override
    public void onBindItemViewHolder(@NonNull QuestionViewHolder holder, int position) {
        Question item = getItem(position);
        // Positions whose item is null are left unbound.
        if (Objects.nonNull(item)) {
            holder.bind(item, listener, selectedQuestionIds.contains(item.getQuestionId()));
        }
    }

    @Override
    public QuestionViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionViewHolder(parent);
    }

    public Set<Integer> getSelectedQuestionIds() {
        return selectedQuestionIds;
    }
}
