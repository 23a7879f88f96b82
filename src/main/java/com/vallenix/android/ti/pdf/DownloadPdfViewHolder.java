/*
 * Holds one downloaded PDF row. bind fills in the title, the size, and the date or a downloading
 * label, and sends each click through the item callback. When that callback returns true, the
 * click toggles the item in the adapter's shared selection set. In edit mode the content is
 * shifted right to reveal the check view; bind places the views at once, and animateSwipe animates
 * between the same two positions.
 */
package com.vallenix.android.ti.pdf;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Set;

import unnamed.Callback;
import unnamed.DownloadPdfItem;
import unnamed.FileSizeFormatter;
import unnamed.ScreenUtil;
import unnamed.TimeUtils;
import unnamed.ToastUtils2;

public class DownloadPdfViewHolder extends RecyclerView.ViewHolder {
    @BindView
    public TextView titleView;
    @BindView
    public TextView dateView;
    @BindView
    public TextView sizeView;
    @BindView
    public View checkView;

    @BindView
    public View container;
    @BindView
    public ImageView deleteView;
    @BindView
    public View deleteContainer;

    public DownloadPdfViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills the annotated fields through DownloadPdfViewHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
    }

    /**
     * selected is modified in place, so every row and the adapter share one selection set.
     * swipedPosition is only checked for sign, not compared with this row's position.
     */
    public void bind(final DownloadPdfItem item, final Set<DownloadPdfItem> selected, final Callback<DownloadPdfItem, Boolean> itemClickListener, final Callback<Integer, Boolean> selectionChangeListener, boolean editMode, boolean downloading, final int swipedPosition) {
        // The container is disabled while the item is downloading.
        container.setEnabled(!downloading);
        titleView.setText(item.info.name);
        sizeView.setText(FileSizeFormatter.format(item.size));
        dateView.setText(downloading ? "正在下载" : TimeUtils.formatDate(item.info.time));
        checkView.setSelected(selected.contains(item));
        // If the click callback allows selection, the item is toggled and the new count is
        // reported; for example {A} plus a click on B gives {A, B} and reports 2.
        itemView.setOnClickListener(view -> {
            if (itemClickListener.apply(item)) {
                if (selected.contains(item)) {
                    selected.remove(item);
                    checkView.setSelected(false);
                } else {
                    selected.add(item);
                    checkView.setSelected(true);
                }
                selectionChangeListener.apply(selected.size());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The container is fixed at screen width so that a shift by moveWidth moves the whole
        // content.
        if (container.getLayoutParams() != null) {
            container.getLayoutParams().width = ScreenUtil.getWidth();
            container.setLayoutParams(container.getLayoutParams());
        }

        // moveWidth is 40 passed through toPx. The positions set here are the end states that
        // animateSwipe animates to.
        int moveWidth = ToastUtils2.toPx(40);
        if (editMode) {
            checkView.setTranslationX(0.0f);
            container.setTranslationX(moveWidth);
        } else {
            checkView.setTranslationX(-moveWidth);
            container.setTranslationX(0.0f);
        }
        // Any non-negative swipedPosition shows the delete views on this row; the -1 and -2 used
        // elsewhere hide them.
        if (swipedPosition >= 0) {
            deleteContainer.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteContainer.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when the container is already at the target offset, so a row that bind has
     * already placed does not jump back and replay. Leaving edit mode unchecks the view even when
     * no animation runs.
     */
    public void animateSwipe(boolean editMode){
        int moveWidth = ToastUtils2.toPx(40);
        if (editMode) {
            if (container.getTranslationX() == moveWidth) {
                return;
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(checkView, "translationX", -moveWidth, 0.0f),
                    ObjectAnimator.ofFloat(container, "translationX", 0.0f, moveWidth)
            );
            set.setDuration(200);
            set.start();
        } else {
            checkView.setSelected(false);
            if (container.getTranslationX() == 0.0f) {
                return;
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(checkView, "translationX", 0.0f, -moveWidth),
                    ObjectAnimator.ofFloat(container, "translationX", moveWidth, 0.0f)
            );
            set.setDuration(200);
            set.start();
        }
    }

    /**
     * Receives the adapter position of the row whose delete control was used.
     */
    public interface OnDeleteClickListener {
        boolean onDeleteClick(int swipePosition);
    }
}
