/*
 * Shows up to three picked images as rounded 80 dp square thumbnails in a RecyclerView grid,
 * followed by an add cell while fewer than three are picked. Tapping a thumbnail reports its
 * position to removeListener, and tapping the add cell reports 0 to addListener. Only setImages
 * changes the list here, so callers replace it through setImages, using copyImages as the starting
 * point. setupGrid installs the grid layout and the spacing between cells.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.zjsetting.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter {
    public final ArrayList<Image> images;
    /**
     * Receives the adapter position of a tapped thumbnail; when it is null, taps are only tracked.
     */
    public final Callback2<Integer> removeListener;
    public final Callback2<Integer> addListener;
    public final RequestOptions requestOptions;

    public ImageGridAdapter(Callback2<Integer> removeListener, Callback2<Integer> addListener) {
        images = new ArrayList<>();
        this.removeListener = removeListener;
        this.addListener = addListener;

        // Shared by every cell: a CenterCropTransform followed by a RoundedCornersTransformation
        // built from 10 dp, combined in that order.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                DensityUtils.dp2px(10));
        requestOptions = RequestOptions.bitmapTransform(
                new MultiTransformation<>(new CenterCropTransform(), transformation));
    }

    @Override
    public int getItemCount() {
        // Two images give 3 items (two thumbnails plus the add cell); three or more give exactly
        // 3, so images beyond the third are never shown.
        if (images.size() < 3) {
            return images.size() + 1;
        }
        return 3;
    }


    @Override
    public int getItemViewType(int position) {
        // the trailing "add" cell is only shown while fewer than 3 images are picked
        if (images.size() < 3
                && position == getItemCount() - 1) {
            // View type 2 marks the add cell and 1 a thumbnail; onCreateViewHolder maps them back
            // to holder classes.
            return 2;
        }
        return 1;
    }

    /**
     * Only thumbnails need binding; the add cell loads its icon once, when its holder is created.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).loadImage(position);
        } else if (holder instanceof AddViewHolder) {

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new AddViewHolder(parent, this);
        } else {
            return new ImageViewHolder(parent, this);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        /**
         * Last bound adapter position, set by loadImage and read by the click listener at tap
         * time, so a recycled holder reports its current position.
         */
        public int position;
        public ImageGridAdapter adapter;

        public ImageViewHolder(ViewGroup container, ImageGridAdapter adapter) {
            super(new ImageView(container.getContext()));
            this.adapter = adapter;
            this.imageView = (ImageView) itemView;
            this.imageView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            DensityUtils.dp2px(80),
                            DensityUtils.dp2px(80)));
            this.imageView.setOnClickListener(v -> {
                if (adapter.removeListener != null) {
                    adapter.removeListener.accept(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        public final void loadImage(int position) {
            this.position = position;
            Glide.with(imageView)
                    .load(adapter.images.get(position).getPath())
                    .apply(adapter.requestOptions)
                    .placeholder(com.vallenix.android.gwy.question.R.drawable.vallenix_default_img)
                    .into(imageView);

        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(ViewGroup container, ImageGridAdapter adapter) {
            super(new ImageView(container.getContext()));
            ImageView imageView = (ImageView) itemView;
            imageView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            DensityUtils.dp2px(80),
                            DensityUtils.dp2px(80)));

            Glide.with(imageView)
                    .load(R.drawable.zjsetting_rec_add)
                    .apply(adapter.requestOptions)
                    .into(imageView);

            imageView.setOnClickListener(v -> {
                if (adapter.addListener != null) {
                    // The add callback always receives 0; the value carries no position.
                    adapter.addListener.accept(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public ArrayList<Image> copyImages() {
        return new ArrayList<>(images);
    }

    /**
     * Clearing runs first, so the argument must be a different list from images; copyImages
     * returns such a list. notifyDataSetChanged then rebinds every cell.
     */
    public void setImages(ArrayList<Image> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    public static void setupGrid(RecyclerView view, int spanCount) {
        view.setLayoutManager(new GridLayoutManager(view.getContext(), spanCount));
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getAdapter() == null) {
                    return;
                }
                // Every item except the adapter's last gets a 10 dp right margin; with three
                // items, positions 0 and 1 get it and position 2 does not.
                if (parent.getChildAdapterPosition(view) !=
                        parent.getAdapter().getItemCount() - 1) {
                    outRect.right = DensityUtils.dp2px(10);
                }
            }
        });
    }
}
