/*
 * Builds the product list of a member pay page and keeps its highlight in step with the view
 * model's selection. attach must run before render, since render fills the container that attach
 * creates and adds to the stub. render adds a title per group and one row per product, and each
 * row's tag holds its product. Taps and the initial choice both go through
 * viewModel.selectProduct; the observer added in attach then marks the matching row as selected.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.module.vip.pay.MemberProductGroupInfo;
import com.vallenix.android.module.vip.pay.MemberProductInfo;
import com.vallenix.android.module.vip.pay.huabei.PayViewModel;
import com.vallenix.android.ui.pad.AutoSizeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the member products by group in the page's product area, one row each with its sale
 * text. A tap picks the product; the recommended product (else the first) is picked at first.
 */
public class ProductGroupBinder {

    public final PageHost owner;
    public final PayViewModel viewModel;
    public LinearLayout container;
    public final List<TextView> productViews = new ArrayList<>();

    public ProductGroupBinder(PageHost owner, PayViewModel viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    public void attach(android.content.Context context, ViewGroup stub) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        stub.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        viewModel.getProductSelection().observe(owner, selection -> {
            for (TextView view : productViews) {
                // The tag is compared by identity, so a row lights up only when the selection
                // holds that same product object; a null selection clears every row.
                view.setSelected(selection != null && view.getTag() == selection.getProduct());
            }
        });
    }

    public void render(List<MemberProductGroupInfo> groups) {
        // The old rows are dropped before anything else, so null groups leave an empty area and
        // select nothing.
        container.removeAllViews();
        productViews.clear();
        MemberProductGroupInfo firstGroup = null;
        MemberProductInfo first = null;
        if (groups == null) {
            return;
        }
        for (MemberProductGroupInfo group : groups) {
            TextView groupTitle = new TextView(container.getContext());
            groupTitle.setText(group.getTitle());
            container.addView(groupTitle);
            // A group with no product list still shows its title.
            if (group.getProducts() == null) {
                continue;
            }
            for (MemberProductInfo product : group.getProducts()) {
                TextView row = new TextView(container.getContext());
                row.setTag(product);
                // An empty sale text leaves the title alone; otherwise the two are joined with a
                // space.
                row.setText(EmptyChecker.isEmptyText(product.getSaleDesc()) ? product.getTitle()
                        : String.format("%s %s", product.getTitle(), product.getSaleDesc()));
                row.setOnClickListener(v -> viewModel.selectProduct(group, product));
                container.addView(row);
                productViews.add(row);
                // The first product is taken, then replaced only by the first recommended one. For
                // A, B (recommended), C (recommended) the pick is B, since a recommended pick is
                // never replaced.
                if (first == null || (product.isRecommend() && !first.isRecommend())) {
                    firstGroup = group;
                    first = product;
                }
            }
        }
        if (first != null) {
            viewModel.selectProduct(firstGroup, first);
        }
    }
}
