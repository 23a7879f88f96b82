package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.common.activity.FbActivity;

/**
 * The network tip over a replay's video: without a network it says so, and a tap opens the
 * network settings; coming back from them with a network reloads the replay.
 */
public class TipPresenter {

    public static final int REQUEST_NETWORK_SETTINGS = 1201;

    public final FbActivity activity;
    public final ConstraintLayout videoArea;
    public final Runnable onReload;
    public final TextView tipView;
    public boolean offline;

    public TipPresenter(FbActivity activity, ConstraintLayout videoArea, Runnable onReload) {
        this.activity = activity;
        this.videoArea = videoArea;
        this.onReload = onReload;
        tipView = new TextView(activity);
        tipView.setGravity(Gravity.CENTER);
        tipView.setText("网络未连接，点击设置网络");
        tipView.setVisibility(View.GONE);
        tipView.setOnClickListener(v -> activity.startActivityForResult(
                new Intent(Settings.ACTION_WIRELESS_SETTINGS), REQUEST_NETWORK_SETTINGS));
        videoArea.addView(tipView);
    }

    /** Shows the tip while there is no network; when the network came back, the replay reloads. */
    public void refresh() {
        boolean wasOffline = offline;
        offline = !NetworkStateChecker.isConnected();
        tipView.setVisibility(offline ? View.VISIBLE : View.GONE);
        if (wasOffline && !offline) {
            onReload.run();
        }
    }

    /** True for the result of the network settings, which this presenter handles. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_NETWORK_SETTINGS) {
            return false;
        }
        refresh();
        return true;
    }
}
