/*
 * Shows one cover image per path in imagePaths, each stretched to the screen width with its height
 * keeping the image's aspect ratio. To bind a row, the holder first has Glide fetch the path as a
 * local file. It then reads only the file's pixel bounds to compute the height, resizes the
 * ImageView, and has Glide load the same file into it. Callers fill imagePaths directly.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vallenix.android.module.zhaojiao.video.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DetailInfoAdapter extends RecyclerView.Adapter {

    /**
     * Filled by callers. Its size is the item count, and each entry is read on bind and passed to
     * loadCover.
     */
    public List<String> imagePaths = new ArrayList<>();

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created below is a CoverViewHolder, so this check only guards the cast.
        if (holder instanceof CoverViewHolder) {
            String coverPath = imagePaths.get(position);
            ((CoverViewHolder) holder).loadCover(coverPath);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zjvideo_column_detail_info_recycler_item, parent, false);
        return new CoverViewHolder(itemView);
    }

    public static class CoverViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        /**
         * Path of the most recent bind. Recycled holders compare a finished load against it, so an
         * earlier slow request cannot resize or fill the view for another row.
         */
        private String boundPath;

        public CoverViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.viewCover);
        }

        public void loadCover(String path) {
            boundPath = path;
            Glide.with(itemView.getContext())
                    .asFile()
                    .load(path)
                    .into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File coverFile,
                                @Nullable Transition<? super File> transition) {
                            // Drops the result when the holder was rebound to a different path
                            // before this load finished.
                            if (!TextUtils.equals(path, boundPath)) {
                                return;
                            }
                            // Scale the cover to screen width, keeping the image's aspect ratio
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decodes only the header, filling outWidth and outHeight without
                            // allocating a bitmap.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(coverFile.getAbsolutePath(), options);
                            int oriWidth = options.outWidth;
                            int oriHeight = options.outHeight;
                            int width = ScreenUtil.getScreenWidth();
                            // Example: a 1000x500 image on a 1080-pixel-wide screen gives
                            // 500*1080/1000 = 540. Multiplying before dividing keeps the integer
                            // result from losing precision.
                            int height = ( oriHeight * width ) / oriWidth;
                            ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = height;
                            coverView.setLayoutParams(layoutParams);
                            // A second request displays the fetched file; the first request only
                            // produced the file and its dimensions.
                            Glide.with(itemView.getContext())
                                    .load(coverFile)
                                    .into(coverView);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

}
