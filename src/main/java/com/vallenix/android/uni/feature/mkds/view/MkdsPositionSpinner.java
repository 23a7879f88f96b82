/*
 * A drop-down picker that shows names keyed by numeric id in a popup list under a tappable field.
 * Picking a row writes its name into the field and reports the row's id and name. Ids are kept in
 * a TreeMap, so rows appear in ascending id order, and a row's index maps back to its id by
 * walking the keys in that same order. init builds the popup, its list and the adapter once.
 * setData then fills the adapter, and setText selects an id already loaded by setData. Showing and
 * dismissing the popup swaps the field's colors and arrow icon.
 */
package com.vallenix.android.uni.feature.mkds.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.DensityUtils;

public class MkdsPositionSpinner extends LinearLayout{

    @ViewId(R.id.container)
    LinearLayout container;

    @ViewId(R.id.text_keyword)
    private EditText editText;

    @ViewId(R.id.recycler_view)
    private RecyclerView recyclerView;

    @ViewId(R.id.icon_arrow)
    private ImageView rightIcon;

    /**
     * Sorted by id; both the list rows and the click handling depend on this ascending order.
     */
    private Map<Long, String>positions=new TreeMap<Long, String>();

    /**
     * Stays 0 until setText finds a name, or until a row is clicked while a listener is set.
     */
    private long selectedId = 0;

    private OnItemSelectedListener itemSelectedListener = null;


    private SpinnerPopupWindow popup;
    private ItemAdapter adapter;

    public void setData(Map<Long, String> map) {
        // New data merges into earlier data rather than replacing it. A repeated id takes the new
        // name, and its row keeps its place in id order.
        positions.putAll(map);
        List<String>items=new ArrayList<String>();
        for (Long aLong : positions.keySet()) {
            items.add(positions.get(aLong));
        }
        adapter.items = items;
        // The height allows at most six rows of 45 dp, less one. For example, 3 items give 3*45-1
        // = 134 dp and 10 items give 6*45-1 = 269 dp, converted with DensityUtils.dpToPx, so
        // longer lists scroll.
        int oneH = 45, maxShow = 6;
        int maxIndex = items.size()<maxShow?items.size():maxShow;
        int listHeight=maxIndex*oneH-1;

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(listHeight);


        // Rebinds all rows after both the list and the height have been set.
        adapter.notifyDataSetChanged();
    }



    /**
     * A popup that mirrors its open state on the field: blue background and arrow while shown,
     * gray once dismissed.
     */
    final class SpinnerPopupWindow extends PopupWindow {
        public SpinnerPopupWindow(View v, int w, int h, boolean b) {
            // Always full width, wrapping its content height and focusable, whatever sizes are
            // passed.
            super(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        }

        @Override
        public final void showAsDropDown(View anchor, int xoff, int yoff) {
            super.showAsDropDown(anchor, xoff, yoff);
            container.setBackgroundResource(R.drawable.shape_spinner_bg_blue);
            rightIcon.setImageResource(R.drawable.spinner_arrow_blue);
        }

        @Override
        public final void dismiss() {
            // This runs for each dismiss call, including the one made after a row is picked, so
            // the gray look returns on any close that goes through here.
            super.dismiss();
            container.setBackgroundResource(R.drawable.shape_spinner_bg_gray);
            rightIcon.setImageResource(R.drawable.spinner_arrow_gray);
        }
    }

    final class ItemAdapter extends RecyclerView.Adapter {

        /**
         * Names in ascending id order; null before setData, in which case the list shows no rows.
         */
        List<String> items;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())

                    .inflate(R.layout.view_spinner_list_item_normal, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
            return itemViewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            TextView textView = holder1.textView;
            View divider = holder1.divider;
            String s = items.get(position);
            textView.setText(s);
            // The last row hides its divider; with 4 items, only position 3 has none.
            if (position == (items.size() - 1)) {
                divider.setVisibility(GONE);
            } else {
                divider.setVisibility(VISIBLE);
            }
        }

        @Override
        public final int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
            public TextView textView;
            public View divider;

            public ItemViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.textview);
                divider = itemView.findViewById(R.id.divider);
                // Only the text view takes clicks, so the listener sits on it rather than on the
                // whole row.
                textView.setClickable(true);
                textView.setOnClickListener(this);
            }

            @Override
            public final void onClick(View v) {
                int position = getAdapterPosition();
                String string = ItemAdapter.this.items.get(position);
                // The field text is set and the popup is closed on every pick, even when no
                // listener is set.
                MkdsPositionSpinner.this.editText.setText(string);
                MkdsPositionSpinner.this.popup.dismiss();
                if (itemSelectedListener != null) {
                    // The id is recovered from the clicked row: the id at the same index in
                    // ascending order, which is the order the rows were built in. No match
                    // gives 0. selectedId only changes here when a listener is set.
                    Set<Long> longs = MkdsPositionSpinner.this.positions.keySet();
                    Long selectedId = 0L;
                    int index = 0;
                    for (Long aLong : longs) {
                        if (index++ == position) {
                            selectedId = aLong;
                            break;
                        }
                    }
                    MkdsPositionSpinner.this.selectedId = selectedId;
                    itemSelectedListener.onItemSelected(MkdsPositionSpinner.this.selectedId, string);
                }
            }
        }
    }

    public MkdsPositionSpinner(Context context) {
        super(context);
        init();
    }

    public MkdsPositionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MkdsPositionSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Selects by id among the names already loaded. An unknown id or an empty name leaves both the
     * text and selectedId as they were, and no listener is called.
     */
    public void setText(long pid) {
        String s = positions.get(pid);
        if (s != null && !s.equals("")) {
            selectedId = pid;
            editText.setText(s);
        }
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_spinner, this, true);
        Injector.inject(this, this);
        // The popup content is inflated on its own, with no parent. Its RecyclerView replaces the
        // field's reference, so setData sizes the list inside the popup.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_spinner_popup, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        popup = new SpinnerPopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        final int[] location = new int[2];
        container.getLocationInWindow(location);
        final MkdsPositionSpinner spinner = this;

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spinner.popup != null) {
                    // Both the container and the text field open the same popup, anchored under
                    // the container and shifted up by 3 dp.
                    spinner.popup.showAsDropDown(spinner.container, 0, -DensityUtils.dpToPx( 3));
                }
            }
        });

        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spinner.popup != null) {
                    spinner.popup.showAsDropDown(spinner.container, 0, -DensityUtils.dpToPx( 3));
                }
            }
        });
    }


    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    /**
     * Receives the id found for the clicked row, together with its displayed name.
     */
    public static interface OnItemSelectedListener {
        void onItemSelected(long typeId, String name);
    }


}
