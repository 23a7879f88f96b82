/*
 * Paged list adapter for papers, with an optional header view at position 0. When a header is set,
 * the count grows by one, position 0 gets view type 1 and a HeaderViewHolder, and getItem shifts
 * positions down by one so paper rows still map to their items. Each paper row passes long clicks
 * to the listener and shows a download icon whose state comes from PdfLoader and from whether the
 * paper's file exists. Selection is held as one int position.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.tiku.common.paper.data.Paper;
import com.vallenix.android.question.common.pdf.PdfInfo;
import com.vallenix.android.ti.R;
import com.vallenix.android.ti.paperlist.data.ExerciseInfo;
import com.vallenix.android.ti.paperlist.list.PapersViewHolder;

import java.util.HashMap;
import java.util.Map;

public class PaperListAdapter extends PagedRecyclerAdapter<Paper, RecyclerView.ViewHolder> {
    public String tiCourse;
    /**
     * Static, so every adapter instance shares this map. An entry supplies the exercise id needed
     * to build a paper's download URL.
     */
    public static Map<Paper, ExerciseInfo> exerciseInfoMap = new HashMap<>();
    public PapersViewHolder.OnPaperLongClickListener longClickListener;
    // 初始化为-1，用于描述未被选中任何条目，都可以被点击查看
    public int selectedPosition = -1;
    public View headerView;

    public PaperListAdapter(
            String tiCourse,
            PagedRecyclerAdapter.AdapterConfig config,
            PapersViewHolder.OnPaperLongClickListener longClickListener) {
        super(config);
        this.tiCourse = tiCourse;
        this.longClickListener = longClickListener;

    }

    public Map<Paper, ExerciseInfo> getExerciseInfoMap() {
        return exerciseInfoMap;
    }

    // 条目处于选择中状态且未被选中，都不被允许点击查看
    public boolean isSelectionPending() {
        return selectedPosition == -2;
    }

    public boolean hasSelection() {
        // Only values from 0 up are a selection; neither -1 nor -2 counts.
        return selectedPosition >= 0;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // A full refresh is needed because adding or removing the header changes the count and
        // shifts every paper row by one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (headerView == null) {
            return super.getItemCount();
        } else {
            return super.getItemCount() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerView != null) {
            // onCreateViewHolder matches this same value 1 to create the HeaderViewHolder, so the
            // two must change together.
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(
            @NonNull final RecyclerView.ViewHolder holder,
            final int position) {
        if (holder instanceof PapersViewHolder) {
            // getItem already removes the header offset; with a header, adapter position 3 binds
            // data item 2.
            final Paper paper = getItem(position);
            ((PapersViewHolder) holder).bind(paper, longClickListener, selectedPosition);

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read at click time, not captured at bind, so a row moved
                    // since binding reports its current index, which includes the header offset.
                    // NO_POSITION consumes the click without calling the listener.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return true;
                    }
                    if (longClickListener != null) {
                        return longClickListener.onItemLongClick(currentPosition);
                    }
                    return true;
                }
            });
            final ImageView downloadImageView = (ImageView) holder.itemView.findViewById(R.id.download_paper);
            final ImageView downloadingImageView = (ImageView) holder.itemView.findViewById(R.id.downloading_paper);
            View downloadContainer = holder.itemView.findViewById(R.id.download_container);
            // With no ExerciseInfo for this paper the download URL is null, while the destination
            // path is still set.
            ExerciseInfo exerciseInfo = getExerciseInfoMap().get(paper);
            PdfInfo.DownloadInfo pdfInfo = new PdfInfo.DownloadInfo(PdfInfo.PDF_TYPE.EXERCISE_QUESTION,
                    tiCourse,
                    paper.getName(),
                    paper.getDestPath(tiCourse),
                    exerciseInfo == null ? null : paper.getDownloadUrl(tiCourse, exerciseInfo.getExerciseId()));
            // This compares the raw adapter position, which counts the header, with
            // selectedPosition.
            if (position == getSelectedPosition()) {
                downloadContainer.setVisibility(View.VISIBLE);
                downloadImageView.setVisibility(View.VISIBLE);
            }
            if (PdfLoader.isDownloading(pdfInfo)) {
                downloadingImageView.setVisibility(View.VISIBLE);
                downloadImageView.setVisibility(View.GONE);
                // The icon moves between 20 and -20 px and back to 0 for 1000 ms per run. A repeat
                // count of 100 gives 101 runs, about 101 seconds in all.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(downloadingImageView, "translationY", 20, -20, 0);
                objectAnimator.setDuration(1000);
                objectAnimator.setRepeatCount(100);
                objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                objectAnimator.start();
            }else{
                // When no download is running, an existing file at the destination path shows the
                // downloaded image; otherwise the download image is shown.
                if(FileUtil.isFileExists(paper.getDestPath(tiCourse))){
                    downloadingImageView.setVisibility(View.GONE);
                    downloadImageView.setImageResource(R.drawable.already_downloaded);
                }else {
                    downloadingImageView.setVisibility(View.GONE);
                    downloadImageView.setImageResource(R.drawable.download_paper);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        if (viewType == 1) {
            return new HeaderViewHolder(headerView);
        } else {
            return new PapersViewHolder(parent);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public Paper getItem(int position) {
        // Adapter positions map to data positions by subtracting one when a header is present; for
        // example, position 1 returns data item 0.
        if (headerView != null) {
            position -= 1;
        }
        return super.getItem(position);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
