/*
 * Shows one sale guide's products as rows, each with a title, price and buy button. create() packs
 * the brief guide and the two routes into the arguments. onActivityCreated unpacks them, ties the
 * view model's guide to renderSaleGuide, then calls initSaleGuide. initSaleGuide fetches the full
 * guide off the main thread and posts it to the view model, which triggers the render. A buy
 * button opens the pay route with a Product built from its row's sale. Any pending request is
 * cancelled when the view is destroyed or a new load starts.
 */
package com.vallenix.android.business.salecenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.vallenix.android.business.salecenter.data.FullGuideCenter;
import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.business.salecenter.data.Product;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiServiceFactory;
import unnamed.Environment;
import unnamed.Observable;
import unnamed.RouteRequest;
import unnamed.Router;

/**
 * The page of one sale guide in a sale center: the guide's full form (its sale centers, each with
 * title, price and buy button), loaded by the guide's id unless a subclass sets it in
 * {@link #initSaleGuide}. The arguments hold the guide as JSON ("simpleSaleGuide"), "payUrl" and
 * "faqUrl".
 */
public class ContentSPUFragment extends FbFragment {

    /** The Retrofit service of sale guides. */
    public interface Service {
        @GET("/android/{prefix}/sale/guide")
        Observable<BaseRsp<FullGuideCenter.SaleGuide>> getSaleGuide(@Path("prefix") String prefix, @Query("id") int id);
    }

    /** Keeps the guide shown. */
    public static class SaleGuideViewModel extends ViewModel {
        /**
         * Because the model outlives the fragment's view, a recreated view's new observer is
         * handed the last guide again without a new request.
         */
        public final MutableLiveData<FullGuideCenter.SaleGuide> fullSaleGuide = new MutableLiveData<>();

        public void setFullSaleGuide(FullGuideCenter.SaleGuide guide) {
            fullSaleGuide.setValue(guide);
        }
    }

    /**
     * Encodes the guide in create and decodes it in onActivityCreated, both as
     * GuideCenter.SaleGuide, which implements neither Serializable nor Parcelable.
     */
    private static final Gson GSON = new Gson();

    public GuideCenter.SaleGuide simpleSaleGuide;
    public String payUrl;
    public String faqUrl;
    public LinearLayout saleCentersView;
    /**
     * Kept so that a reload or the view's teardown can cancel a request still in flight.
     */
    private Disposable saleGuideDisposable;

    public static ContentSPUFragment create(GuideCenter.SaleGuide guide, String payUrl, String faqUrl) {
        ContentSPUFragment fragment = new ContentSPUFragment();
        Bundle args = new Bundle();
        args.putString("simpleSaleGuide", GSON.toJson(guide));
        args.putString("payUrl", payUrl);
        args.putString("faqUrl", faqUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public SaleGuideViewModel getViewModel() {
        // Keyed on this fragment, so every call returns the same model that renderSaleGuide
        // observes.
        return new ViewModelProvider(this).get(SaleGuideViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_spu_fragment, container, false);
        saleCentersView = view.findViewById(R.id.sale_centers);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = requireArguments();
        simpleSaleGuide = GSON.fromJson(args.getString("simpleSaleGuide"), GuideCenter.SaleGuide.class);
        payUrl = args.getString("payUrl");
        faqUrl = args.getString("faqUrl");
        // Observing before initSaleGuide runs, and on the view's lifecycle, lets a result that
        // arrives at once still be rendered, and stops updates once the view is gone.
        getViewModel().fullSaleGuide.observe(getViewLifecycleOwner(), this::renderSaleGuide);
        initSaleGuide();
    }

    /** Loads the full guide of simpleSaleGuide into the view model. */
    public void initSaleGuide() {
        // Cancels an earlier load so that its late response cannot overwrite a newer guide.
        if (saleGuideDisposable != null) {
            saleGuideDisposable.dispose();
        }
        // The response is set on the main thread, as setValue requires. A failure is only printed,
        // so the rows stay as they were.
        saleGuideDisposable = ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class)
                .getSaleGuide(simpleSaleGuide.getKePrefix(), simpleSaleGuide.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> getViewModel().setFullSaleGuide(rsp.getData()), Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        // Stops the request so that its response is not delivered after the view is gone.
        if (saleGuideDisposable != null) {
            saleGuideDisposable.dispose();
            saleGuideDisposable = null;
        }
        super.onDestroyView();
    }

    /** One row per sale center of the guide: title, price, buy button. */
    public void renderSaleGuide(FullGuideCenter.SaleGuide guide) {
        // Clearing first keeps a re-render from stacking rows; a null guide or null centers leaves
        // the list empty.
        saleCentersView.removeAllViews();
        if (guide == null || guide.getSaleCenters() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (GuideCenter.SaleCenter sale : guide.getSaleCenters()) {
            // Inflating against the parent without attaching keeps the row's layout params, and
            // the row is then added explicitly.
            View row = inflater.inflate(R.layout.content_spu_sale_item, saleCentersView, false);
            ((TextView) row.findViewById(R.id.title)).setText(sale.title);
            ((TextView) row.findViewById(R.id.price)).setText(getString(R.string.sale_center_price, sale.payPrice));
            Button buy = row.findViewById(R.id.buy);
            buy.setOnClickListener(createBuyClickListener(sale));
            saleCentersView.addView(row);
        }
    }

    /** Opens the pay route (by default "/sale/center/pay") for the sale. */
    public View.OnClickListener createBuyClickListener(final GuideCenter.SaleCenter sale) {
        // The Product carries only the sale's id and title.
        return view -> {
            Product product = new Product();
            product.setProductId(sale.id);
            product.setTitle(sale.title);
            // A null or empty payUrl falls back to "/sale/center/pay". The source is the
            // activity's "source" extra or, failing that, its class name.
            Router.getInstance().open(requireActivity(), new RouteRequest.Builder()
                    .path(TextUtils.isEmpty(payUrl) ? "/sale/center/pay" : payUrl)
                    .extra("productInfo", product)
                    .extra("source", SaleCenterStatisticsUtil.getSource(getActivity()))
                    .build());
        };
    }
}
