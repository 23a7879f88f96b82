/*
 * Shows a paged list of coupons, optionally preceded by a single text header row that holds
 * emptyText. The header exists only when emptyText is non-empty and the paged data has at least
 * one item. getItemCount, getItemViewType and onBindItemViewHolder all shift positions by one
 * through hasHeader. When a row's callback fires, the coupon's id becomes selectedCouponId, every
 * row is rebound, and the coupon is passed through couponMapper when one is set.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.pay.R;
import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.module.pay.couponlist.CouponViewHolder;

public class CouponAdapter extends PagedRecyclerAdapter<Coupon, RecyclerView.ViewHolder> {

    public String selectedCouponId;
    public Callback<Coupon, Coupon> couponMapper;
    public final boolean selectable;
    public final String emptyText;

    /**
     * View type returned for position 0 when hasHeader is true; onCreateItemViewHolder builds a
     * bare TextView holder for it.
     */
    private static final int HEADER = 12;

    public CouponAdapter(PagedRecyclerAdapter.AdapterConfig config) {
        this(config, null, false, null);
    }

    public CouponAdapter(PagedRecyclerAdapter.AdapterConfig config, String selectedCouponId, boolean selectable, String emptyText) {
        super(config);
        this.selectedCouponId = selectedCouponId;
        this.selectable = selectable;
        this.emptyText = emptyText;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so 5 coupons with emptyText set gives a count of 6.
        return super.getItemCount() + (hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return HEADER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponViewHolder) {
            // Subtracts one when a header is present, so position 1 maps to coupon 0. The selected
            // flag below can be true only for selectable adapters, and TextUtils.equals treats two
            // null ids as equal.
            Coupon coupon = getItem(hasHeader() ? position - 1 : position);
            ((CouponViewHolder) holder).bind(
                    coupon,
                    selectable,
                    selectable && TextUtils.equals(coupon.getCouponId(), selectedCouponId),
                    c -> {
                        selectedCouponId = c != null ? c.getCouponId() : null;
                        // Rebinds every row, so the previously selected row also loses its mark.
                        notifyDataSetChanged();
                        if (this.couponMapper != null) {
                            // The callback's return value comes from couponMapper when one is set,
                            // and is otherwise the coupon itself.
                            return this.couponMapper.apply(c);
                        }
                        return c;
                    });
        } else {
            // Any holder that is not a CouponViewHolder is the header created in
            // onCreateItemViewHolder, so its itemView is a TextView.
            TextView textView = (TextView) holder.itemView;
            textView.setPadding(DensityUtils.dpToPx(15), DensityUtils.dpToPx(15), DensityUtils.dpToPx(15), DensityUtils.dpToPx(10));
            textView.setTextSize(14);
            textView.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.new_text_black));
            textView.setText(emptyText);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
        }
        return new CouponViewHolder(parent);
    }

    public final boolean hasHeader() {
        // Both conditions are needed, so with zero coupons no header is shown and the list stays
        // empty.
        return !TextUtils.isEmpty(this.emptyText) && super.getItemCount() > 0;
    }

    public void setCouponMapper(Callback<Coupon, Coupon> couponMapper) {
        this.couponMapper = couponMapper;
    }
}
