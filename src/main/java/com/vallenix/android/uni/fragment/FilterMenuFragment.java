/*
 * Shows a tap-to-pick grid of filters, three per row, built from a parcelled list and a current
 * choice passed in as fragment arguments. newArguments packs the list and the current filter into
 * a Bundle, and onCreate unpacks them, falling back to the first entry when no current filter was
 * given. setupViews either shows an empty-state message or inflates one row layout for every three
 * entries, puts a divider between rows, and fills each cell through bindFilterItem. Taps go to the
 * public listener: a tap on the surrounding container reports onDismiss, and a tap on a cell
 * reports onFilterSelected with the FilterData stored in that cell's tag.
 */
package com.vallenix.android.uni.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.IntArrayHelper;

public class FilterMenuFragment extends BaseFragment {

    /**
     * Bundle keys shared by newArguments and onCreate, so changing one side alone breaks the round
     * trip.
     */
    private static final String INTENT_ARG_FILTER_LIST = "filter.list";
    private static final String INTENT_ARG_FILTER_CURR = "filter.curr";

    @ViewId(R.id.menu_filter_container)
    private ViewGroup container;
    @ViewId(R.id.menu_filter_content_area)
    private LinearLayout contentArea;

    private List<FilterData> filterList;
    /**
     * The entry whose id marks a cell as selected; cells are matched by id, not by reference, so a
     * filter parcelled apart from the list still matches its copy in the list.
     */
    private FilterData currentFilter;

    /**
     * Kept from createView so setupViews can inflate row and divider layouts later.
     */
    private LayoutInflater inflater;

    /**
     * Set by the host; every callback checks it for null, so taps do nothing until it is assigned.
     */
    public FilterMenuListener listener;

    /**
     * Takes an ArrayList because putParcelableArrayList requires one; currentFilter may be null,
     * and onCreate then defaults it.
     */
    public static Bundle newArguments(ArrayList<FilterData> filterList, FilterData currentFilter) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(INTENT_ARG_FILTER_LIST, filterList);
        args.putParcelable(INTENT_ARG_FILTER_CURR, currentFilter);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterList = getArguments().getParcelableArrayList(INTENT_ARG_FILTER_LIST);
        currentFilter = getArguments().getParcelable(INTENT_ARG_FILTER_CURR);
        // Defaults to the first entry only when the list has entries; with an empty list
        // currentFilter stays null, and the empty branch of setupViews never binds cells.
        if (currentFilter == null && !IntArrayHelper.isEmpty(filterList)) {
            currentFilter = filterList.get(0);
        }
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent, so the root's own layout_* attributes are not applied here.
        return inflater.inflate(R.layout.menu_filter, null);
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        // The container surrounds the content area, so tapping outside the filter rows asks the
        // host to dismiss.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null)
                    listener.onDismiss();
            }
        });

        if (IntArrayHelper.isEmpty(filterList)) {
            DensityUtils.showEmptyView(contentArea, "没有数据", false);
        } else {
            // 设置过滤器内容
            View.OnClickListener selectListener = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Each cell carries its FilterData as its tag, set in bindFilterItem, which
                    // lets one shared listener serve every cell.
                    FilterData filterData = (FilterData) v.getTag();
                    if (listener != null)
                        listener.onFilterSelected(filterData);
                }
            };

            // Clears earlier rows first so that running setupViews again does not duplicate them.
            contentArea.removeAllViews();
            // Steps three entries per row; for example, 7 filters give rows at i = 0, 3 and 6, and
            // the last row holds only index 6.
            for (int i = 0; i < filterList.size(); i += 3) {
                ViewGroup line = (ViewGroup) inflater.inflate(R.layout.menu_filter_line, null);
                TextView[] items = new TextView[] {
                        (TextView) line.findViewById(R.id.menu_filter_line_1),
                        (TextView) line.findViewById(R.id.menu_filter_line_2),
                        (TextView) line.findViewById(R.id.menu_filter_line_3),
                };
                bindFilterItem(i, items[0], selectListener);
                bindFilterItem(i + 1, items[1], selectListener);
                bindFilterItem(i + 2, items[2], selectListener);

                contentArea.addView(line);
                // A row is last when no entries remain after its three: with 7 filters, i = 3
                // gives 3 >= 4 false, so a divider follows, and i = 6 gives 6 >= 4 true, so none
                // does; with 6 filters, i = 3 gives 3 >= 3 true.
                boolean lastLine = i >= filterList.size() - 3;
                if (!lastLine) {
                    View divider = inflater.inflate(R.layout.menu_filter_line_divider, null);
                    contentArea.addView(divider);
                }
            }
        }
    }

    private void bindFilterItem(int index, TextView item, View.OnClickListener listener) {
        // Indexes past the end occur only in the last row, for example indexes 7 and 8 when there
        // are 7 filters.
        if (index < filterList.size()) {
            FilterData filterData = filterList.get(index);
            item.setTag(filterData);
            item.setText(filterData.name);
            item.setOnClickListener(listener);
            // The selected cell is found by comparing ids with equals, calling it on the list
            // entry's id.
            item.setSelected(filterList.get(index).id.equals(currentFilter.id));
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space, so the remaining cells stay
            // in their columns.
            item.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An id and name pair with an optional Parcelable payload, made Parcelable so lists of it can
     * travel in the arguments Bundle.
     */
    public static class FilterData implements Parcelable {

        public String id;
        public String name;
        public Parcelable extraData;

        public FilterData() {
        }

        public FilterData(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public FilterData(String id, String name, Parcelable extraData) {
            this.id = id;
            this.name = name;
            this.extraData = extraData;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Parcelable getExtraData() {
            return extraData;
        }

        public void setExtraData(Parcelable extraData) {
            this.extraData = extraData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order id, name, extraData must match the read order in FilterData(Parcel).
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeParcelable(this.extraData, flags);
        }

        public static final Creator<FilterData> CREATOR = new Creator<FilterData>() {
            @Override
            public FilterData createFromParcel(Parcel source) {
                return new FilterData(source);
            }

            @Override
            public FilterData[] newArray(int size) {
                return new FilterData[size];
            }
        };

        protected FilterData(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            // extraData is rebuilt with this class's class loader, so its concrete type must be
            // loadable by that loader.
            this.extraData = in.readParcelable(FilterData.class.getClassLoader());
        }
    }

    /**
     * Host callbacks; the fragment does not close itself on either event, so the host decides what
     * to do.
     */
    public interface FilterMenuListener {
        void onDismiss();
        void onFilterSelected(FilterData filterData);
    }
}
