/*
 * Product card fragment that adds a purchase gate to the shared content card. createFragment packs
 * both guides, the URLs, content type, product id, and the canBuy flag with its hint into
 * arguments. onActivityCreated restores them before the base setup runs, and initSaleGuide hands
 * the full guide to the view model. A buy click either opens the pay route for a result or shows
 * the hint. A successful pay result closes the host activity and broadcasts pay success.
 */
package com.vallenix.android.zjsale.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.salecenter.ContentSPUFragment;
import com.vallenix.android.business.salecenter.SaleCenterStatisticsUtil;
import com.vallenix.android.business.salecenter.data.FullGuideCenter;
import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.business.salecenter.data.Product;
import com.vallenix.android.zjsale.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AppRuntime;
import unnamed.FileNames;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Router;
import unnamed.RouteRequest;
import unnamed.ToastHelper;

public class ZJContentSPUFragment extends ContentSPUFragment {

    public static ContentSPUFragment createFragment(
            GuideCenter.SaleGuide simpleSaleGuide, FullGuideCenter.SaleGuide fullSaleGuide,
            String payUrl, String faqUrl,
            int contentType, long productId,
            boolean canBuy, String canBuyHint) {
        Bundle args = new Bundle();
        // Guides are stored as JSON strings; this class decodes only fullSaleGuide, in
        // onActivityCreated.
        args.putString("simpleSaleGuide", FileNames.toJson(simpleSaleGuide));
        args.putString("fullSaleGuide", FileNames.toJson(fullSaleGuide));
        args.putString("payUrl", payUrl);
        // A null FAQ URL leaves the key absent instead of storing it.
        if (faqUrl != null) {
            args.putString("faqUrl", faqUrl);
        }
        args.putInt("key_contenttype", contentType);
        args.putLong("key_productId", productId);
        args.putBoolean("key_canbuy", canBuy);
        args.putString("key_canbuyhint", canBuyHint);

        ZJContentSPUFragment fragment = new ZJContentSPUFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FullGuideCenter.SaleGuide fullSaleGuide;
    public int contentType;
    public long productId;
    public boolean canBuy;
    public String canBuyHint;

    @Override
    public void initSaleGuide() {
        // Uses the value decoded in onActivityCreated just before its super call.
        getViewModel().setFullSaleGuide(fullSaleGuide);
    }

    @Override
    public View.OnClickListener createBuyClickListener(final GuideCenter.SaleCenter sale) {
        return (view) -> {
            // canBuy and canBuyHint are fixed when the fragment is created, so the outcome of this
            // check changes only when a new fragment is made.
            if (canBuy) {
                Product product = new Product();
                product.setContentType(contentType);
                product.setProductId(productId);
                product.setTitle(sale.title);
                final String payUrl;
                // An empty or null payUrl falls back to the generic /sale/center/pay route.
                if (!TextUtils.isEmpty(this.payUrl)) {
                    payUrl = this.payUrl;
                } else {
                    payUrl = "/sale/center/pay";
                }

                // Request code 1129 must match the check in onActivityResult, which is how a
                // finished payment is detected.
                Router.getInstance()
                        .startForResult(this
                                , new RouteRequest.Builder()
                                        .path(payUrl)
                                        .extra("productInfo", product)
                                        .extra("source", SaleCenterStatisticsUtil.getSource(getActivity()))
                                        .requestCode(1129)
                                        .build());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else {
                ToastHelper.show(canBuyHint);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Restored before super.onActivityCreated runs, so base-class steps that reach
        // initSaleGuide or the buy listener already see these values.
        contentType = getArguments().getInt("key_contenttype");
        productId = getArguments().getLong("key_productId");
        canBuy = getArguments().getBoolean("key_canbuy");
        canBuyHint = getArguments().getString("key_canbuyhint");
        fullSaleGuide = FileNames.fromJson(getArguments().getString("fullSaleGuide"), FullGuideCenter.SaleGuide.class);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 1129, only RESULT_OK closes the host activity and broadcasts pay success; a
        // cancelled payment does nothing. Other request codes go to the base class.
        if (requestCode == 1129) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().finish();
                LocalBroadcastManager.getInstance(AppRuntime.getInstance().getAppContext()).sendBroadcast(new Intent("boardcast_pay_success"));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This subclass always hides the hint group from the base layout.
        view.findViewById(R.id.hint_group).setVisibility(View.GONE);
    }
}
