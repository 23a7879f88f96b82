/*
 * Shows an array of strings in a RecyclerView, one inflated row per element, with the item count
 * and each bound row taken straight from the array by index.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.accountcommon.R;

/**
 * The rows of a task group's rule dialog, one line of the rule each.
 */
public class RuleAdapter extends RecyclerView.Adapter<RuleAdapter.RuleHolder> {

    /**
     * Kept as given, not copied, so row i always shows rules[i] of this same array.
     */
    private final String[] rules;

    public RuleAdapter(String[] rules) {
        this.rules = rules;
    }

    @NonNull
    @Override
    public RuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RuleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.account_mission_rule_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RuleHolder holder, int position) {
        holder.ruleView.setText(rules[position]);
    }

    @Override
    public int getItemCount() {
        return rules.length;
    }

    static class RuleHolder extends RecyclerView.ViewHolder {
        final TextView ruleView;

        RuleHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so binding a row only sets its text.
            ruleView = itemView.findViewById(R.id.viewRuleText);
        }
    }
}
