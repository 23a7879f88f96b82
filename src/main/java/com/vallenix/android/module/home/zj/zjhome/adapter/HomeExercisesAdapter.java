/*
 * Shows the home exercise entries as rows in a tree list, one HomeExercisesView per entry.
 * onCreateView builds a new row and records it. bindView fetches the bean at the given index and
 * lets the row fill itself: dividers, spacing and a rounded icon. Row clicks go to the adapter's
 * itemClickListener, and no row is ever pinned.
 */
package com.vallenix.android.module.home.zj.zjhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjhome.bean.ZJExerciseBean;
import com.vallenix.android.treeview.PinnedSectionTreeViewList;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTreeAdapter;
import unnamed.DimenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.OnItemClickListener;
import unnamed.RoundedCornersTransformation;

public class HomeExercisesAdapter extends BaseTreeAdapter<ZJExerciseBean> implements PinnedSectionTreeViewList.PinnedSectionAdapter {

    /**
     * Read when a row is clicked, so a listener set after rows exist still receives the clicks.
     */
    public OnItemClickListener<ZJExerciseBean> itemClickListener;
    public RequestOptions requestOptions;
    /**
     * Each row created by onCreateView is appended here, in creation order.
     */
    public List<View> itemViews;

    public HomeExercisesAdapter(Context context) {
        super(context, 1);
        itemViews = new ArrayList<>();
        // Built once and shared by every row, so all icons get the same 10dp rounded-corner
        // transformation.
        requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(DimenUtil.dpToPx(10)));
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int param) {
        HomeExercisesView itemView = new HomeExercisesView(context);
        itemViews.add(itemView);
        return itemView;
    }

    @Override
    public View bindView(View contentView, Integer index, int depth, boolean hasMore, boolean expanded) {
        // The index selects from the items held by BaseTreeAdapter; contentView is assumed to be a
        // row that onCreateView made.
        ZJExerciseBean item = items.get(index);
        HomeExercisesView itemView = (HomeExercisesView) contentView;
        itemView.bind(item);
        return itemView;
    }

    @Override
    public int getPinnedContainerId() {
        return R.id.viewExerciseContainer;
    }

    @Override
    public boolean isPinned(int index) {
        // Always false, so no row in this list is pinned.
        return false;
    }

    public class HomeExercisesView extends FrameLayout {
        public View topLine;
        public View bottomLine;
        public ImageView image;
        public ZJExerciseBean bean;
        //底部留白：最后一项45dp，其余15dp
        public View bottomSpace;
        public View top;

        public HomeExercisesView(@NonNull Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.app_home_exercise_item, this);
            topLine = findViewById(R.id.viewTopLine);
            bottomLine = findViewById(R.id.viewBottomLine);
            image = findViewById(R.id.viewImage);
            top = findViewById(R.id.viewTop);
            bottomSpace = findViewById(R.id.viewBottomSpace);
            // Passes position 0 and whatever bean the row was last bound to, because rows are
            // reused across beans.
            setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(0, bean, this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        public void bind(ZJExerciseBean bean) {
            this.bean = bean;

            // Changes the spacer's existing ConstraintLayout params in place; isLast picks 45dp
            // for the final row and 15dp for the others.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottomSpace.getLayoutParams();
            if (bean.isLast) {
                bottomLine.setVisibility(GONE);
                params.height = DimenUtil.dpToPx(45);
            } else {
                bottomLine.setVisibility(VISIBLE);
                params.height = DimenUtil.dpToPx(15);
            }

            // Position 0 marks the first row, which shows the top header view and no top divider;
            // every other row shows a divider instead.
            if (bean.position == 0) {
                topLine.setVisibility(GONE);
                top.setVisibility(VISIBLE);
            } else {
                topLine.setVisibility(VISIBLE);
                top.setVisibility(GONE);
            }

            // Loads the menu item's icon with the shared rounded options; Glide ties the request
            // to the image view.
            Glide.with(image).load(bean.menuItem.icon)
                    .apply(requestOptions)
                    .into(image);
        }
    }
}
