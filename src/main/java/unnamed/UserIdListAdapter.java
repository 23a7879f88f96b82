package unnamed;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of live-room users given by their ids; the subclass draws each user.
 */
public abstract class UserIdListAdapter extends BaseAdapter {

    private final List<Integer> userIds = new ArrayList<>();

    public void setUserIds(List<Integer> ids) {
        userIds.clear();
        userIds.addAll(ids);
    }

    @Override
    public int getCount() {
        return userIds.size();
    }

    @Override
    public Integer getItem(int position) {
        return userIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return userIds.get(position);
    }
}
