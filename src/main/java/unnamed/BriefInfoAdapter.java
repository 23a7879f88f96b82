package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.common.activity.FbActivity;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The brief list that a sale center shows above its guides (what the user already has): loads
 * the items, titles each one and opens the one clicked.
 */
public abstract class BriefInfoAdapter<T> {

    @NonNull
    public abstract RxObservable<List<T>> loadItems();

    public abstract String getItemTitle(T item);

    public abstract void onItemClick(FbActivity activity, T item);

    public abstract String getSectionTitle();

    /** Loads the items and shows them in container under the section title; hidden when there are none. */
    public void bind(FbActivity activity, ViewGroup container) {
        loadItems().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> show(activity, container, items), error -> container.setVisibility(View.GONE));
    }

    private void show(FbActivity activity, ViewGroup container, List<T> items) {
        if (activity.isActivityDestroyed()) {
            return;
        }
        container.removeAllViews();
        if (items == null || items.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        TextView section = new TextView(activity);
        section.setPadding(24, 16, 24, 8);
        section.setText(getSectionTitle());
        container.addView(section);
        for (T item : items) {
            TextView row = new TextView(activity);
            row.setPadding(24, 16, 24, 16);
            row.setText(getItemTitle(item));
            row.setOnClickListener(v -> onItemClick(activity, item));
            container.addView(row);
        }
        container.setVisibility(View.VISIBLE);
    }
}
