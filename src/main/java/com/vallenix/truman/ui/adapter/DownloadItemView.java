/*
 * Row of the active downloads list, showing status icon, title, progress, size, speed and time.
 * DownloadItemInfo extends the persisted bean with runtime progress fields.
 */
package com.vallenix.truman.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.table.EpisodeDownloadBean;

public class DownloadItemView extends FbLinearLayout {
    public static final class DownloadItemInfo extends EpisodeDownloadBean {
        public long downloadedBytes;
        public float speed;
        public boolean paused;

        public DownloadItemInfo() {
        }

        /**
         * Copies only episodeId, status, detail, meta and ctime. uid, _id, forceNotWifi, from and
         * the cached objects start at their defaults.
         */
        public DownloadItemInfo(EpisodeDownloadBean bean) {
           super(bean.getEpisodeId(), bean.getStatus(),
                   bean.getDetail(), bean.getMeta(), bean.getCtime());
        }
    }

    @ViewId(R.id.download_status)
    public ImageView statusImage;
    @ViewId(com.vallenix.pdfrender.R.id.title)
    public TextView titleView;
    @ViewId(R.id.download_progress)
    public ProgressBar downloadProgress;
    @ViewId(R.id.download_size)
    public TextView sizeView;
    @ViewId(R.id.download_speed)
    public TextView speedView;
    @ViewId(R.id.time)
    public TextView timeView;
    @ViewId(R.id.download_select)
    public ImageView selectImageView;

    public DownloadItemView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_download_item, this, true);
        Injector.inject(this, this);
    }

    public View getActionView() {
        return statusImage;
    }

    public void setSpeed(float speed) {
        String speedStr;
        // Both thresholds are strict: 1048576 bytes per second shows as "1024k/s", and 1024 shows
        // as "1024b/s". 1572864 shows "1.5m/s", and 2560 shows "2k/s" because the k branch
        // truncates. String.format uses the default locale, so the decimal separator may differ.
        if (speed > 1024.0f * 1024) {
            speedStr = String.format("%.1fm/s", speed * 1.0 / (1024 * 1024));
        } else if (speed > 1024) {
            speedStr = String.format("%dk/s", (int) (speed * 1.0 / (1024)));
        } else {
            speedStr = String.format("%db/s", (int) speed);
        }
        speedView.setText(speedStr);

    }
}
