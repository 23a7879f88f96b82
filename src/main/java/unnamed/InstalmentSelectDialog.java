/*
 * Shows a list of instalment plans and reports the chosen one to the caller. onCreate makes sure
 * one plan is marked selected, then a SelectableAdapter renders the plans. Choosing a row, tapping
 * the outer area or pressing back all end in dismiss, and dismiss always passes the adapter's
 * current selection to the InstalmentSelectListener before closing. The dialog and its adapter
 * hold the same list, so the selection flags live on the plan objects.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.pay.R;
import com.vallenix.android.module.pay.data.DiscountInfo;

import java.util.List;

public class InstalmentSelectDialog extends BaseDialog {

    public List<DiscountInfo.InstalmentInfo> instalments;
    public InstalmentAdapter adapter;

    public InstalmentSelectDialog(Context context, DialogManager dialogManager, List<DiscountInfo.InstalmentInfo> instalments,
                                  InstalmentSelectListener onDialogCallback) {
        super(context, dialogManager, onDialogCallback);
        this.instalments = instalments;
    }

    /**
     * Because dismiss is overridden, every way of closing reports a plan, including closing
     * without a new choice, in which case the preselected plan is reported.
     */
    @Override
    public void dismiss() {
        onInstalmentChosen();
        super.dismiss();
    }

    /**
     * Reads the selection from the adapter, which is created in onCreate. The callback field comes
     * from BaseDialog and is cast to the listener type given to the constructor.
     */
    public final void onInstalmentChosen() {
        if (callback != null) {
            ((InstalmentSelectListener) callback).onInstalmentSelected((DiscountInfo.InstalmentInfo) adapter.getSelected());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_instalment_select_dialog);

        // The outer view dismisses on tap. The empty listener on the content view absorbs taps so
        // they do not reach the outer view.
        findViewById(R.id.dialog).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.dialog_content).setOnClickListener(v -> {
        });
        findViewById(R.id.back).setOnClickListener(v -> dismiss());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        final int spacing = DimenUtil.dpToPx(15);
        final int padding = DimenUtil.dpToPx(20);
        // Puts 15dp above every row except the one at adapter position 0, so gaps appear only
        // between rows.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spacing;
                }
            }
        });

        // If no plan arrives selected, the first one is marked selected, so the dialog always
        // opens with a choice and reports one.
        DiscountInfo.InstalmentInfo selected = null;
        for (DiscountInfo.InstalmentInfo instalment : instalments) {
            if (instalment.isSelected()) {
                selected = instalment;
                break;
            }
        }
        if (selected == null) instalments.get(0).selected = true;

        adapter = new InstalmentAdapter(instalments);
        // Selecting a row only dismisses the dialog, and the report happens inside dismiss.
        adapter.setOnItemSelectListener(data -> {
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }

    public interface InstalmentSelectListener extends DialogCallback {
        void onInstalmentSelected(DiscountInfo.InstalmentInfo instalment);
    }

    public static class InstalmentAdapter extends SelectableAdapter {

        public List<DiscountInfo.InstalmentInfo> instalments;

        public InstalmentAdapter(List<DiscountInfo.InstalmentInfo> instalments) {
            this.instalments = instalments;
        }

        @Override
        public int getItemCount() {
            return instalments.size();
        }

        @Override
        public List<Selectable> getItems() {
            return SelectableAdapter.toSelectables(instalments);
        }

        @Override
        public RecyclerView.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
            return new InstalmentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            ((InstalmentViewHolder) holder).bind(instalments.get(position));
        }
    }

    public static class InstalmentViewHolder extends SelectableViewHolder {

        public DiscountInfo.InstalmentInfo instalment;

        public InstalmentViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_instalment_select_dialog_item, parent, false));
        }

        /**
         * Returns the plan from the last bind, which is null before any bind.
         */
        @Override
        public Selectable getData() {
            return instalment;
        }

        /**
         * The price line joins the formatted per-period total and the period count as
         * ¥amount*period期, and the fee line shows the per-period service fee. Both text colors and
         * the row background follow the plan's selected flag, so a row changes its look only when
         * it is rebound after that flag changes.
         */
        public void bind(DiscountInfo.InstalmentInfo instalment) {
            this.instalment = instalment;

            final Resources res = itemView.getContext().getResources();
            ViewBinder viewBinder = new ViewBinder(itemView);
            viewBinder.setText(R.id.instalment_item_price, String.format("¥%s*%s期", ChineseNumbers.format(instalment.periodTotalPayFee, 2), instalment.period));
            viewBinder.setTextColor(R.id.instalment_item_price, res.getColor(instalment.selected ? R.color.pay_instalment_price_select : R.color.pay_instalment_price_normal));

            viewBinder.setText(R.id.instalment_item_service_charge, String.format("含手续费¥%s/期", ChineseNumbers.format(instalment.periodServiceFee, 2)));
            viewBinder.setTextColor(R.id.instalment_item_service_charge, res.getColor(instalment.selected ? R.color.pay_instalment_service_select : R.color.pay_instalment_service_normal));

            itemView.setBackgroundResource(instalment.selected ? R.drawable.pay_product_item_bg_selected : R.drawable.pay_product_item_bg_normal);
        }
    }
}
