/*
 * Builds a replay's top bar inside the given horizontal layout and keeps its views for later
 * updates. The constructor creates, left to right, a back text, a title that takes the free width,
 * an empty container that other presenters fill through getExternalFuncContainer, and the
 * favourite and download texts. The setters then change text, visibility or selected state. The
 * favourite setter also keeps the favourite field in step with the label.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.module.video.ketang.presenter.KeTangExercisePresenter;
import com.vallenix.android.module.video.play.page.common.download.DownloadPresenter;
import com.vallenix.android.module.video.refact.webrtc.offline.OfflinePlayerPresenter;
import com.vallenix.truman.table.EpisodeDownloadBean;

/**
 * The top bar of a replay: back, the episode's title, the favourite and download switches and a
 * place for the extra functions that other parts add.
 */
public class TopBarPresenter implements KeTangExercisePresenter.TopBar, RedPacketEventListener {

    public final LinearLayout container;
    public final TextView backView;
    public final TextView titleView;
    public final TextView favoriteView;
    public final TextView downloadView;
    public final LinearLayout externalFuncContainer;
    public boolean favorite;

    public TopBarPresenter(LinearLayout container) {
        this.container = container;
        Context context = container.getContext();
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        backView = text(context, "返回");
        backView.setOnClickListener(v -> {
            // The back tap only acts when the bar's context is an Activity. With any other context
            // it does nothing.
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        });
        titleView = text(context, "");
        titleView.setSingleLine(true);
        container.addView(backView);
        // Zero width with weight 1 gives the title whatever room the fixed-size views leave. This
        // pushes the extra functions and both switches to the right end.
        container.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        externalFuncContainer = new LinearLayout(context);
        container.addView(externalFuncContainer);
        favoriteView = text(context, "收藏");
        downloadView = text(context, "下载");
        // Favourite and download are added after the external container, so added functions always
        // sit between the title and these two switches.
        container.addView(favoriteView);
        container.addView(downloadView);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        // This padding is in raw pixels, not dp.
        view.setPadding(16, 8, 16, 8);
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setFavoriteVisible(boolean visible) {
        favoriteView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFavorite(Boolean favorite) {
        // A null value counts as not favourite, so the label reads "收藏".
        this.favorite = Boolean.TRUE.equals(favorite);
        favoriteView.setSelected(this.favorite);
        favoriteView.setText(this.favorite ? "已收藏" : "收藏");
    }

    public void setDownloadVisible(boolean visible) {
        downloadView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** One of the download table's states (EpisodeDownloadBean.STATUS_*). */
    public void setDownloadState(int state) {
        downloadView.setText(DownloadPresenter.stateText(state));
        // Only the finished download state, STATUS_END, marks the download view as selected. Every
        // other state just changes its text.
        downloadView.setSelected(state == EpisodeDownloadBean.STATUS_END);
    }

    /** A tap on the bar keeps the bars shown. */
    public void bind(OfflinePlayerPresenter player, SidebarPresenter sidebar) {
        container.setOnClickListener(v -> sidebar.show());
    }

    @Override
    public LinearLayout getExternalFuncContainer() {
        return externalFuncContainer;
    }

    public void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
