/*
 * Fills each row of the mic queue with a queued user's display name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The students waiting for the microphone, one name a row.
 */
public class MicQueueAdapter extends UserIdListAdapter {

    private final LayoutInflater inflater;

    public MicQueueAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        // Shows the user id while MicManager does not know the name yet; asking for the name
        // starts a fetch from the server.
        view.setText(MicManager.getInstance().getDisplayName(getItem(position)));
        return view;
    }
}
