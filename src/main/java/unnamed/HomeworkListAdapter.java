package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.homework.data.UserHomework;
import com.vallenix.android.uni.feature.homework.ui.HomeworkItemView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The rows of the homework list: the homework's sheet name, then when it was published and
 * whether the user has handed it in (status -1 or 0 is not yet).
 */
public class HomeworkListAdapter extends BaseListAdapter<UserHomework> {

    public HomeworkListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        return new HomeworkItemView(parent.getContext());
    }

    @Override
    protected void bindView(int position, View view) {
        HomeworkItemView itemView = (HomeworkItemView) view;
        UserHomework userHomework = getItem(position);
        UserHomework.Homework homework = userHomework.getHomework();
        itemView.titleView.setText(homework.getSheet() == null ? "" : homework.getSheet().getName());
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(homework.getPublishTime()));
        int state = userHomework.getStatus() <= 0 ? R.string.homework_status_unsubmitted : R.string.homework_status_submitted;
        itemView.descView.setText(date + "  " + view.getContext().getString(state));
        // No divider under the last row.
        itemView.dividerView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
