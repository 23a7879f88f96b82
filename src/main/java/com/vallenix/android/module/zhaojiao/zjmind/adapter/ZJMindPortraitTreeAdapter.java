/*
 * Renders a mind map as a vertical tree, with one item view per node and connector lines drawn
 * from the node's level and data. createItemView builds a ZJMindTreeItem and records it in
 * itemViews. getItemView takes that view back and binds the node for the key. For nodes below the
 * root level, it also sets a click that toggles expansion when the node has children. bindData
 * first strips connector lines left by an earlier bind, then styles the title and sets the corner
 * and bottom lines. It then adds one vertical line per ancestor column flagged in lineDatas and
 * places the dot and indicator by level.
 */
package com.vallenix.android.module.zhaojiao.zjmind.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.module.zhaojiao.zjmind.R;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindPortraitTreeBean;
import com.vallenix.android.treeview.PinnedSectionTreeViewList;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTreeAdapter;
import unnamed.DimenUtil;

public class ZJMindPortraitTreeAdapter extends BaseTreeAdapter<ZJMindPortraitTreeBean>
        implements PinnedSectionTreeViewList.PinnedSectionAdapter {

    @Override
    public View getItemView(View convertView, Integer key, int level, boolean hasChild, boolean isExpanded) {
        // convertView is expected to be a ZJMindTreeItem made by createItemView; the cast throws
        // for any other view.
        ZJMindPortraitTreeBean itemData = treeData.get(key);
        ZJMindTreeItem viewHolder = (ZJMindTreeItem) convertView;
        viewHolder.bindData(itemData, level, hasChild, isExpanded);
        // Level 0 items get no click listener here, so the root cannot be folded by a tap.
        if (itemData.levelOri != 0) {
            viewHolder.setOnClickListener(v -> {
                if (hasChild) {
                    toggleExpand(key);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        return viewHolder;
    }

    @Override
    public boolean isPinned(int level) {
        // No level is pinned as a section header.
        return false;
    }

    @Override
    public int getItemViewId() {
        // Matches the id each ZJMindTreeItem sets on itself in initView.
        return R.id.zjmind_portrait;
    }

    /**
     * Receives every view createItemView builds; nothing shown here removes them.
     */
    public List<View> itemViews = new ArrayList<>();

    public ZJMindPortraitTreeAdapter(Context mContext, int iconExpressDelta) {
        super(mContext, iconExpressDelta);
    }

    @Override
    public View createItemView(Context mContext, ViewGroup parent, int level) {
        ZJMindTreeItem convertView = new ZJMindTreeItem(mContext);
        itemViews.add(convertView);
        return convertView;
    }

    public class ZJMindTreeItem extends FbLinearLayout {
        public View lineHorizontal;
        public View lineVertical;
        public ImageView dotView;
        public View lineBottomVertical;
        public ImageView indicatorView;
        public TextView titleView;
        public ViewGroup childContainer;

        public ZJMindTreeItem(Context context) {
            super(context);
        }

        @Override
        public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
            super.initView(context, inflater, attrs);
            setOrientation(LinearLayout.VERTICAL);
            inflater.inflate(R.layout.zjmind_item_tree_portrait, this);

            setId(R.id.zjmind_portrait);
            titleView = findViewById(R.id.viewContent);
            lineHorizontal = findViewById(R.id.viewLineHor);
            lineVertical = findViewById(R.id.viewLineVer);
            dotView = findViewById(R.id.viewDot);
            lineBottomVertical = findViewById(R.id.viewLineBottomVer);
            indicatorView = findViewById(R.id.viewIndicator);
            childContainer = findViewById(R.id.container);
        }

        /**
         * Adds a 1dp line spanning the container from top to bottom, startMargin pixels from its
         * left edge. The "Vertical" tag lets bindData find and remove it on the next bind.
         */
        public final void addVerticalLine(ViewGroup container, int startMargin) {
            ConstraintLayout.LayoutParams params =
                    new ConstraintLayout.LayoutParams(DimenUtil.dp2px(1), ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.leftMargin = startMargin;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            Context context = container.getContext();
            View vertical = new View(context);
            vertical.setTag("Vertical");
            vertical.setBackgroundColor(context.getResources().getColor(R.color.zjmind_e0e4ec));
            container.addView(vertical, params);
        }

        /**
         * Leaves return 0, which clears the indicator image; parents get the expanded or folded
         * drawable.
         */
        public final int getIndicatorRes(boolean hasChild, boolean isExpanded) {
            if (!hasChild) {
                return 0;
            }
            if (isExpanded) {
                return R.drawable.zjmind_tree_indicator3_expand;
            } else {
                return R.drawable.zjmind_tree_indicator3_fold;
            }
        }

        public void bindData(ZJMindPortraitTreeBean itemData, int level, boolean hasChild, boolean isExpanded) {

            // A null item leaves the view showing whatever it last bound.
            if (itemData == null) {
                return;
            }

            // Lines are collected first and removed afterwards. Removing them while indexing would
            // shift later children down and skip some.
            int childCount = childContainer.getChildCount();
            List<View> toRemoveViews = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                View child = childContainer.getChildAt(i);
                if ("Vertical".equals(child.getTag())) {
                    toRemoveViews.add(child);
                }
            }
            for (View removeView : toRemoveViews) {
                childContainer.removeView(removeView);
            }

            ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
            // The root level gets a 29dp top margin and a bold 18sp title; every other level gets
            // no margin and a regular 14sp title.
            if (itemData.levelOri == 0) {
                titleLayoutParams.topMargin = DimenUtil.dp2px(29f);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextSize(18f);
            } else {
                titleLayoutParams.topMargin = DimenUtil.dp2px(0);
                titleView.setTypeface(Typeface.DEFAULT);
                titleView.setTextSize(14f);
            }

            titleView.setText(itemData.topic);

            List<ZJMindPortraitTreeBean> children = itemData.children;
            // Uses the node's own children list rather than hasChild. The line shows only while
            // that list is non-empty and the node is expanded.
            if (children != null && children.size() > 0 && isExpanded) {
                //底部竖线
                lineBottomVertical.setVisibility(View.VISIBLE);
            } else {
                lineBottomVertical.setVisibility(View.GONE);
            }

            if (itemData.isLast) {
                //拐角
                lineHorizontal.setVisibility(View.VISIBLE);
                lineVertical.setVisibility(View.VISIBLE);
            } else {
                lineHorizontal.setVisibility(View.GONE);
                lineVertical.setVisibility(View.GONE);
            }

            // Line columns start at 22.5dp and step 19dp per level, converted to pixels.
            float startLeftMargin = DimenUtil.dp2px(22.5f);
            final float deltaLeftMargin = DimenUtil.dp2px(19);
            int lineDatas = itemData.lineDatas;
            if (itemData.levelOri != 0) {
                // Bit i of lineDatas, lowest first, decides whether a line is drawn at column i.
                // Example: levelOri 3 and lineDatas 5 (binary 101) add lines at 22.5dp and 60.5dp
                // and skip column 1.
                for (int i = 0; i < itemData.levelOri; i++) {
                    if ((lineDatas & (1)) == 1) {
                        addVerticalLine(childContainer, (int) (startLeftMargin + i * deltaLeftMargin));
                    }
                    lineDatas = lineDatas >> 1;
                }
            }

            //顶点
            ConstraintLayout.LayoutParams dotLayoutParams = (ConstraintLayout.LayoutParams) dotView.getLayoutParams();
            // The dot sits 20dp plus 19dp per level from the left; at level 2 that is 58dp.
            dotLayoutParams.leftMargin = (int) (DimenUtil.dp2px(20) + itemData.levelOri * deltaLeftMargin);

            if (itemData.levelOri > 0) {
                // The corner line sits in the parent's column: level 2 gives 22.5 + 19 = 41.5dp.
                ConstraintLayout.LayoutParams verLayoutParams = (ConstraintLayout.LayoutParams) lineVertical.getLayoutParams();
                verLayoutParams.leftMargin = (int) (startLeftMargin + (itemData.levelOri - 1) * deltaLeftMargin);
            }

            indicatorView.setImageResource(getIndicatorRes(hasChild, isExpanded));
            // INVISIBLE, not GONE, keeps the indicator's space in the layout for root items.
            if (itemData.levelOri == 0) {
                indicatorView.setVisibility(View.INVISIBLE);
            } else {
                indicatorView.setVisibility(View.VISIBLE);
            }

            // Odd levels and level 0 use the first dot drawable, and even levels from 2 use the
            // second, so levels 1, 2 and 3 alternate.
            if (itemData.levelOri % 2 == 1) {
                dotView.setImageResource(R.drawable.zjmind_oval_1b2126);
            } else if (itemData.levelOri == 0) {
                dotView.setImageResource(R.drawable.zjmind_oval_1b2126);
            } else {
                dotView.setImageResource(R.drawable.zjmind_oval_1b2126_type2);
            }
        }
    }
}
