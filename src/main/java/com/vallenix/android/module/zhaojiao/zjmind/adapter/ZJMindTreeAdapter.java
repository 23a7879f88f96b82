/*
 * Renders the rows of a tree list in which each row is either an expandable tree node, showing a
 * fold icon, a title and a mind map count, or a mind map entry drawn with a connector dot and
 * lines. The adapter builds one ZJMindTreeItem per created row. getView looks up the node for the
 * row's position in the inherited nodeMap and passes it to bindData, together with the shared
 * click listener, the color scheme and the selected id. On each call, bindData sets visibility,
 * text size, margins and colors afresh from node.type, the row level and colorType, so a reused
 * row does not keep the previous node's look. Only row 0 is pinned, and getIndicator2 reports the
 * indicator of whichever row was bound last.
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
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean;
import com.vallenix.android.treeview.PinnedSectionTreeViewList;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DensityUtils;
import unnamed.OnItemClickListener;
import unnamed.AppContextHolder;
import unnamed.TreeViewAdapter;

public class ZJMindTreeAdapter extends TreeViewAdapter<ZJMindTreeBean.ZJMindTreeBeanEve> implements PinnedSectionTreeViewList.PinnedSectionAdapter {
    /**
     * Read once when the class loads, from the application held by AppContextHolder, so that
     * holder must already have its app set by then; the value is handed to the base adapter as the
     * number of tree levels.
     */
    public static final int treeLevelCount = AppContextHolder.getApp().getResources().getInteger(R.integer.zjmind_number_of_tree_levels);
    /**
     * Set by the owner after construction and passed into every bind; while it is null, taps on a
     * row's content notify nobody.
     */
    public OnItemClickListener<ZJMindTreeBean.ZJMindTreeBeanEve> clickListener;

    /**
     * Overwritten by every getView call, so it holds the indicator container of the most recently
     * bound row rather than that of any fixed position.
     */
    public View indicator;
    /**
     * Compared with each mind map entry's id to give that title the highlight color; it must stay
     * non-null because bindData calls equals on it.
     */
    public String selectedId = "-1";

    // Color scheme: 0 and 2 use dark text, any other value uses light text
    public int colorType;

    /**
     * Every row built by createItemView is appended here, and the shown code never removes one, so
     * the list grows with each created row.
     */
    public List<View> itemViews = new ArrayList<>();

    /**
     * colorType is stored as given and read on every bind; no value is rejected, and anything
     * other than 0 or 2 falls into the light scheme.
     */
    public ZJMindTreeAdapter(Context context, int colorType) {
        super(context, treeLevelCount);
        this.colorType = colorType;
    }

    @Override
    public int getItemLayoutId() {
        return R.id.view_mind_tree_item;
    }

    @Override
    public View getIndicator2() {
        return indicator;
    }

    @Override
    public View createItemView(final Context context, ViewGroup parent, int viewType) {
        ZJMindTreeItem view = new ZJMindTreeItem(context);
        itemViews.add(view);
        return view;
    }

    @Override
    public View getView(View view, final Integer position, int viewType, final boolean clickable, final boolean hasChildren) {
        ZJMindTreeBean.ZJMindTreeBeanEve node = nodeMap.get(position);
        ZJMindTreeItem relativeLayout = (ZJMindTreeItem)view;
        relativeLayout.bindData(node, viewType, clickable, hasChildren, clickListener, colorType, selectedId);
        // Taken after binding so the adapter's indicator field refers to this row's container.
        indicator = relativeLayout.getIndicator();
        // The listener is replaced on each bind so that the captured position and clickable flag
        // belong to the node shown now.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Non-clickable rows skip handleItemClick, but the analytics call below still
                // records the tap.
                if (clickable) {
                    handleItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return relativeLayout;
    }

    /**
     * Exposes the inherited position-to-node map that getView reads, so callers can find the node
     * shown at a list position.
     */
    public Map<Integer, ZJMindTreeBean.ZJMindTreeBeanEve> getNodeMap() {
        return nodeMap;
    }

    @Override
    public boolean isPinnedSection(int position) {
        // Only the first row is pinned at the top of the list.
        return position == 0;
    }

    /**
     * A vertical row that inflates one resource holding two alternative layouts; bindData shows
     * one and hides the other.
     */
    public class ZJMindTreeItem extends FbLinearLayout {
        /**
         * Views of the tree-node layout; bottomLine is the divider shown under some level-0 nodes.
         */
        public View indicatorContainer;
        public TextView titleText;
        public TextView mapCountText;
        public ImageView levelIndicator;
        public View bottomLine;

        public View treeNodeView;

        /**
         * Views of the mind-map-entry layout, including the dot and the upper and lower connector
         * lines.
         */
        public View mindMapNodeView;
        public TextView mindMapTitle;
        public View circleView;
        public View lineView;
        public ImageView arrowRight;
        public TextView enterText;
        public View lineBottom;

        /**
         * Marker that is shown only for a mind map entry whose bean reports a note.
         */
        public View noteFlag;

        public ZJMindTreeItem(Context context) {
            super(context);
        }

        @Override
        public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
            super.initView(context, inflater, attrs);
            setOrientation(LinearLayout.VERTICAL);
            inflater.inflate(R.layout.zjmind_tree_recycler_item, this);
            setId(R.id.view_mind_tree_item);
            titleText = (TextView)findViewById(R.id.text_title);
            levelIndicator = (ImageView)findViewById(R.id.tree_level_indicator);
            indicatorContainer = findViewById(R.id.viewIndicatorContainer);
            mapCountText = (TextView)findViewById(R.id.viewMapCount);

            treeNodeView = findViewById(R.id.viewMindTreeNode);

            mindMapNodeView = findViewById(R.id.viewMindMapNode);
            bottomLine = findViewById(R.id.viewBottomLine);

            mindMapTitle = (TextView)findViewById(R.id.viewTitleMindMap);
            circleView = findViewById(R.id.viewCircle);
            lineView = findViewById(R.id.viewLine);
            arrowRight = (ImageView)findViewById(R.id.viewArrowRight);
            lineBottom = findViewById(R.id.viewLineBottom);
            enterText = (TextView)findViewById(R.id.viewMindEnter);

            noteFlag = findViewById(R.id.addNoteFlag);
        }

        /**
         * For example, hasChildren true with isExpanded false gives the fold icon, and a node with
         * no children gets the none icon whatever isExpanded is.
         */
        public final int getFoldIconRes(boolean hasChildren, boolean isExpanded) {
            int iconRes;
            if (hasChildren) {
                if (isExpanded) {
                    iconRes = R.drawable.zjmind_map_tree_expand;
                } else {
                    iconRes = R.drawable.zjmind_map_tree_fold;
                }
            } else {
                iconRes = R.drawable.zjmind_map_tree_none;
            }
            return iconRes;
        }

        public void bindData(final ZJMindTreeBean.ZJMindTreeBeanEve node, final int level, final boolean hasChildren,
                             boolean isExpanded, final OnItemClickListener<ZJMindTreeBean.ZJMindTreeBeanEve> listener,
                             int colorType, String selectedId) {
            // A null node leaves the view exactly as it was, with no text, listener or visibility
            // changed.
            if (node == null) {
                return;
            }
            // Hidden first on every bind so a reused view shows the flag only when the current
            // entry has a note.
            noteFlag.setVisibility(View.GONE);
            // type 1 is a mind map entry, anything else a tree node
            if (node.type == 1) {
                // The tree-node parts, including the divider, are hidden so that only the entry
                // layout is visible.
                bottomLine.setVisibility(View.GONE);
                treeNodeView.setVisibility(View.GONE);
                mindMapNodeView.setVisibility(View.VISIBLE);
                mindMapTitle.setText(node.mindMapBean.title);
                if (node.mindMapBean.hasNote) {
                    noteFlag.setVisibility(VISIBLE);
                }

                // This params object is written again by the level branch below: at level 3, for
                // example, the left margin is set to 46dp here and then to 86dp there, while the
                // 13sp text size set here stays.
                ConstraintLayout.LayoutParams clayoutParams = (ConstraintLayout.LayoutParams)mindMapTitle.getLayoutParams();
                if (level >= 3) {
                    mindMapTitle.setTextSize(13);
                    clayoutParams.leftMargin = DensityUtils.dp2px(46);
                } else {
                    mindMapTitle.setTextSize(14);
                    clayoutParams.leftMargin = DensityUtils.dp2px(71);
                }
                // Only the first entry at level 1 gets a top margin that depends on the scheme:
                // 5dp for colorType 0, 0dp for 2, and 15dp otherwise; every other entry gets 10dp.
                if (level == 1 && node.indexInParent == 0) {
                    if (colorType == 0) {
                        clayoutParams.topMargin = DensityUtils.dp2px(5);
                    }else if (colorType == 2) {
                        clayoutParams.topMargin = DensityUtils.dp2px(0);
                    } else {
                        clayoutParams.topMargin = DensityUtils.dp2px(15);
                    }
                } else {
                    clayoutParams.topMargin = DensityUtils.dp2px(10);
                }
                mindMapTitle.setLayoutParams(clayoutParams);
                // Levels 1 and 2 draw no connector, while every other level, 0 included, shows the
                // dot and decides each line separately.
                if (level == 1) {
                    clayoutParams.leftMargin = DensityUtils.dp2px(46);
                    mindMapTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mindMapTitle.setMinHeight(DensityUtils.dp2px(21));
                    mindMapTitle.setLineSpacing(DensityUtils.dp2px(7), 1f);
                    circleView.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    lineBottom.setVisibility(View.GONE);
                } else if (level == 2) {
                    clayoutParams.leftMargin = DensityUtils.dp2px(46);
                    mindMapTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mindMapTitle.setMinHeight(DensityUtils.dp2px(18));
                    mindMapTitle.setLineSpacing(DensityUtils.dp2px(4), 1f);
                    circleView.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    lineBottom.setVisibility(View.GONE);
                } else {
                    clayoutParams.leftMargin = DensityUtils.dp2px(86);
                    mindMapTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mindMapTitle.setMinHeight(DensityUtils.dp2px(18));
                    mindMapTitle.setLineSpacing(DensityUtils.dp2px(4), 1f);
                    circleView.setVisibility(VISIBLE);
                    // With three siblings, index 0 has no upper line, index 1 has both lines, and
                    // index 2 has no lower line; if the parent or its mindMaps list is null, the
                    // lower line stays visible.
                    if (node.indexInParent == 0) {
                        lineView.setVisibility(View.GONE);
                    } else {
                        lineView.setVisibility(View.VISIBLE);
                    }
                    if (node.parent != null && node.parent.mindMaps != null &&
                            node.indexInParent == node.parent.mindMaps.size() - 1) {
                        lineBottom.setVisibility(View.GONE);
                    } else {
                        lineBottom.setVisibility(View.VISIBLE);
                    }
                }
                if (colorType == 0 || colorType == 2) {
                    mindMapTitle.setTextColor(getContext().getResources().getColor(R.color.fbui_color_tab_select_typ2));
                    arrowRight.setImageResource(R.drawable.zjmind_icon_arrow_right_type2);
                    circleView.setBackgroundResource(R.drawable.zjmind_bg_round_e0e4ec);
                    lineView.setBackgroundColor(getContext().getResources().getColor(R.color.fbui_color_dot));
                    lineBottom.setBackgroundColor(getContext().getResources().getColor(R.color.fbui_color_dot));
                } else {
                    // In the light scheme, entries deeper than level 2 use the translucent color
                    // of the connector lines, and shallower ones use plain white.
                    if (level > 2) {
                        mindMapTitle.setTextColor(getContext().getResources().getColor(R.color.zjmind_color_80ffffff));
                    } else {
                        mindMapTitle.setTextColor(getContext().getResources().getColor(R.color.white_default));
                    }
                    arrowRight.setImageResource(R.drawable.zjmind_icon_arrow_right);
                    circleView.setBackgroundResource(R.drawable.zjmind_bg_round_80ffffff);
                    lineView.setBackgroundColor(getContext().getResources().getColor(R.color.zjmind_color_80ffffff));
                    lineBottom.setBackgroundColor(getContext().getResources().getColor(R.color.zjmind_color_80ffffff));
                }

                // Scheme 2 gives the enter label the same color used for a selected title; every
                // other scheme uses a different color.
                if (colorType == 2) {
                    enterText.setTextColor(getContext().getResources().getColor(R.color.fbui_color_tab_indicator_typ2));
                } else {
                    enterText.setTextColor(getContext().getResources().getColor(R.color.fbui_color_percent));
                }

                // Runs after the scheme colors so that the selected entry's highlight overrides
                // them; an entry whose id is null never matches.
                if (selectedId.equals(node.mindMapBean.id)) {
                    mindMapTitle.setTextColor(getContext().getResources().getColor(R.color.fbui_color_tab_indicator_typ2));
                }
                // The listener always receives position 0, so a receiver must read the node
                // argument to know which entry was tapped.
                mindMapNodeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(0, node, v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            } else {
                // Same tap handling as the entry layout: the listener gets position 0 and the
                // node, and the tap is tracked whether or not a listener is set.
                treeNodeView.setVisibility(View.VISIBLE);
                treeNodeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(0, node, v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                mindMapNodeView.setVisibility(View.GONE);
                levelIndicator.setImageResource(getFoldIconRes(hasChildren, isExpanded));
                // Passes the row level to the drawable as its image level, which a level-list
                // drawable can use to pick a variant for each depth.
                levelIndicator.setImageLevel(level);
                // Shows node.mindMapCount inside a fixed label, and the title comes from
                // node.getName().
                mapCountText.setText("共" + node.mindMapCount + "张");
                titleText.setText(node.getName());
                ConstraintLayout.LayoutParams clayoutParams = (ConstraintLayout.LayoutParams)titleText.getLayoutParams();
                ConstraintLayout.LayoutParams clayoutParamsIndicator = (ConstraintLayout.LayoutParams)levelIndicator.getLayoutParams();
                // Level 0 rows are the largest: 16sp bold text, a 46dp indent, a 19dp top margin
                // for the first sibling and 15dp for the others, and the indicator at 20dp. Level
                // 1 uses 14sp bold text at the same indent, and deeper levels use 14sp regular
                // text at 71dp with the indicator at 46dp.
                if (level == 0) {
                    titleText.setTextSize(16);
                    titleText.setTypeface(Typeface.DEFAULT_BOLD);
                    titleText.setMinHeight(DensityUtils.dp2px(24));
                    titleText.setLineSpacing(DensityUtils.dp2px(8), 1f);
                    // The level-0 divider appears only in the light scheme; every other level
                    // hides it.
                    if (colorType == 0 || colorType == 2) {
                        bottomLine.setVisibility(View.GONE);
                    } else {
                        bottomLine.setVisibility(View.VISIBLE);
                    }
                    clayoutParams.leftMargin = DensityUtils.dp2px(46);
                    if (node.indexInParent == 0) {
                        clayoutParams.topMargin = DensityUtils.dp2px(19);
                    } else {
                        clayoutParams.topMargin = DensityUtils.dp2px(15);
                    }
                    clayoutParams.bottomMargin = DensityUtils.dp2px(15);
                    clayoutParamsIndicator.leftMargin = DensityUtils.dp2px(20);
                } else if (level == 1) {
                    titleText.setTextSize(14);
                    titleText.setTypeface(Typeface.DEFAULT_BOLD);
                    titleText.setMinHeight(DensityUtils.dp2px(21));
                    titleText.setLineSpacing(DensityUtils.dp2px(7), 1f);
                    bottomLine.setVisibility(View.GONE);
                    clayoutParams.leftMargin = DensityUtils.dp2px(46);
                    clayoutParams.topMargin = DensityUtils.dp2px(10);
                    clayoutParams.bottomMargin = DensityUtils.dp2px(10);
                    clayoutParamsIndicator.leftMargin = DensityUtils.dp2px(20);
                } else {
                    titleText.setTextSize(14);
                    titleText.setTypeface(Typeface.DEFAULT);
                    titleText.setMinHeight(DensityUtils.dp2px(18));
                    titleText.setLineSpacing(DensityUtils.dp2px(4), 1f);
                    bottomLine.setVisibility(View.GONE);
                    clayoutParams.leftMargin = DensityUtils.dp2px(71);
                    clayoutParams.topMargin = DensityUtils.dp2px(10);
                    clayoutParams.bottomMargin = DensityUtils.dp2px(10);
                    clayoutParamsIndicator.leftMargin = DensityUtils.dp2px(46);
                }
                titleText.setLayoutParams(clayoutParams);

                // Schemes 0 and 2 share the title color and differ only in the color of the count
                // text, while any other value uses white and translucent white.
                if (colorType == 0) {
                    titleText.setTextColor(getContext().getResources().getColor(R.color.fbui_color_tree_name));
                    mapCountText.setTextColor(getContext().getResources().getColor(R.color.fbui_color_tab_normal_typ2));
                } else if (colorType == 2) {
                    titleText.setTextColor(getContext().getResources().getColor(R.color.fbui_color_tree_name));
                    mapCountText.setTextColor(getContext().getResources().getColor(R.color.zjcommon_663c464f));
                } else {
                    titleText.setTextColor(getContext().getResources().getColor(R.color.white_default));
                    mapCountText.setTextColor(getContext().getResources().getColor(R.color.zjmind_color_80ffffff));
                }
            }
        }

        /**
         * Returned to the adapter after each bind and kept there in its indicator field.
         */
        public View getIndicator() {
            return indicatorContainer;
        }
    }
}
