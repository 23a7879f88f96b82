package com.vallenix.android.business.salecenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.RspObserver;
import com.vallenix.android.router.annotation.RequestParam;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiServiceFactory;
import unnamed.BriefInfoAdapter;
import unnamed.Environment;
import unnamed.Observable;
import unnamed.PageConfig;
import unnamed.Router;

/**
 * A sale center: the guides of one center (by its product prefix and id) as tabs, each showing
 * its guide fragment with the way to buy. Subclasses load their own center, replace the pay route,
 * the guide fragment, the FAQ link and the page name.
 */
public class SaleCentersActivity extends FbActivity implements PageConfig.Receiver {

    /** The Retrofit service of sale centers. */
    public interface Service {
        @GET("/android/{prefix}/sale/guide_center")
        Observable<BaseRsp<GuideCenter>> getGuideCenter(@Path("prefix") String prefix, @Query("id") long id);
    }

    @RequestParam
    public String tiCourse;
    @RequestParam
    public String kePrefix;
    @RequestParam
    public long centerId;

    public GuideCenter guideCenter;
    public LinearLayout tabContainer;
    public int selectedGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_centers_activity);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        tabContainer = findViewById(R.id.sale_guide_tabs);
        View faq = findViewById(R.id.faq);
        String faqUrl = getFaqUrl();
        faq.setVisibility(TextUtils.isEmpty(faqUrl) ? View.GONE : View.VISIBLE);
        faq.setOnClickListener(v -> Router.getInstance().openUrl(this, getFaqUrl()));
        BriefInfoAdapter<?> briefInfoAdapter = createBriefInfoAdapter();
        if (briefInfoAdapter != null) {
            briefInfoAdapter.bind(this, findViewById(R.id.brief_infos));
        }
        // Without a product prefix the center is the course's.
        loadGuideCenter(kePrefix != null ? kePrefix : tiCourse, centerId, new RspObserver<GuideCenter>() {
            @Override
            public void onSuccess(@NonNull GuideCenter data) {
                guideCenter = data;
                ((TextView) findViewById(R.id.title)).setText(data.title);
                renderSaleGuides(data.getSaleGuides(), getPayUrl());
            }

            @Override
            public void onFailure(int code, Throwable e) {
                showEmpty();
            }
        });
    }

    /** Loads the center with id under the product prefix and tells observer. */
    public void loadGuideCenter(String productPrefix, long productId, RspObserver<GuideCenter> observer) {
        ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class)
                .getGuideCenter(productPrefix, productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** The route that pays for a sale center of this page. */
    public String getPayUrl() {
        return "/sale/center/pay";
    }

    /** Shows the guides; payUrl is the route that pays. */
    public void renderSaleGuides(List<GuideCenter.SaleGuide> saleGuides, String payUrl) {
        showSaleGuides(saleGuides, payUrl);
    }

    /** One tab per guide; the first is shown. */
    public void showSaleGuides(List<GuideCenter.SaleGuide> saleGuides, String payUrl) {
        tabContainer.removeAllViews();
        if (saleGuides == null || saleGuides.isEmpty()) {
            showEmpty();
            return;
        }
        for (int i = 0; i < saleGuides.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 16, 24, 16);
            tab.setText(saleGuides.get(i).getTitle());
            tab.setOnClickListener(v -> selectGuide(saleGuides, index, payUrl));
            tabContainer.addView(tab);
        }
        tabContainer.setVisibility(saleGuides.size() > 1 ? View.VISIBLE : View.GONE);
        selectGuide(saleGuides, 0, payUrl);
    }

    public void selectGuide(List<GuideCenter.SaleGuide> saleGuides, int index, String payUrl) {
        selectedGuide = index;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == index);
        }
        Fragment fragment = createGuideFragment(saleGuides.get(index), payUrl, getFaqUrl());
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.sale_guide_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    public void showEmpty() {
        findViewById(R.id.empty).setVisibility(View.VISIBLE);
    }

    /** The fragment of one guide; by default a {@link ContentSPUFragment}. */
    public Fragment createGuideFragment(GuideCenter.SaleGuide simpleGuide, String payUrl, String saleFAQUrl) {
        return ContentSPUFragment.create(simpleGuide, payUrl, saleFAQUrl);
    }

    /** The FAQ page of the center; empty for none. */
    public String getFaqUrl() {
        return getQaCenterUrl();
    }

    public String getQaCenterUrl() {
        return "";
    }

    /** The list of what the user already has, shown above the guides; none by default. */
    public BriefInfoAdapter<?> createBriefInfoAdapter() {
        return null;
    }

    /** The page's name in reports. */
    public String getPageName() {
        return "sale_center";
    }

    @Override
    public void onBroadcast(Intent intent) {
    }
}
