/*
 * Sale page for one product, with content type, product id and type taken from the route path.
 * loadGuideCenter fetches the product's sale bean, builds a FullGuideCenter with one guide from
 * it, and keeps both in fields, while the base class gets a reduced GuideCenter. When
 * createGuideFragment is called, it finds the full guide whose id matches the simple guide. It
 * passes that guide, together with the stored canBuy flag and hint, to ZJContentSPUFragment. The
 * type value also chooses the FAQ link and what the history icon does.
 */
package com.vallenix.android.zjsale.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.vallenix.android.business.salecenter.SaleCentersActivity;
import com.vallenix.android.business.salecenter.data.FullGuideCenter;
import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.RspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zjsale.R;
import com.vallenix.android.zjsale.bean.ZJChallengeSaleBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import unnamed.Router;
import unnamed.ViewBinder;
import unnamed.WindowUtils;
import unnamed.ZJChallengeRepository;

@Route(value = {"/sale/guide/{contentType}/{productId}/{type}"})
public class ZJChallengeSaleActivity extends SaleCentersActivity {
    @PathVariable
    public int contentType;
    @PathVariable
    public long productId;
    @PathVariable
    public int type;

    // Both fields stay null until loadGuideCenter's mapping runs with a success code.
    // createGuideFragment dereferences them, so it depends on a successful load having happened
    // first.
    public ZJChallengeSaleBean saleBean;
    public FullGuideCenter fullGuideCenter;

    @Override
    public Fragment createGuideFragment(GuideCenter.SaleGuide simpleGuide, String payUrl, String saleFAQUrl) {
        // fullGuide stays null if no full guide has the simple guide's id. Both guides are built
        // from saleBean.id in loadGuideCenter, so the single guide normally matches.
        FullGuideCenter.SaleGuide fullGuide = null;
        for (FullGuideCenter.SaleGuide sg : fullGuideCenter.getSaleGuides()) {
            if (sg.getId() == simpleGuide.getId()) {
                fullGuide = sg;
                break;
            }
        }
        return ZJContentSPUFragment.createFragment(simpleGuide, fullGuide, payUrl, saleFAQUrl, contentType, productId, saleBean.canBuy, saleBean.canBuyHint);
    }

    @Override
    public String getFaqUrl() {
        // Types 6 and 7 each get their own help page; any other type yields an empty string.
        return type == 6 ?
            "https://help.example/depot/qa-center/index.html?type=tzs&prefix=jszgzhz"
            : type == 7 ?
            "https://help.example/depot/qa-center/index.html?type=spkjss"
            : "";
    }

    @Override
    public void loadGuideCenter(String productPrefix, long productId, RspObserver<GuideCenter> observer) {
        // The request uses this activity's route fields contentType and this.productId. The
        // productPrefix and productId parameters passed in are not used.
        ZJChallengeRepository.getInstance().getSaleBean(contentType, this.productId)
                .map(new Function<BaseRsp<ZJChallengeSaleBean>, BaseRsp<GuideCenter>>() {
                    @Override
                    public BaseRsp<GuideCenter> apply(@NonNull BaseRsp<ZJChallengeSaleBean> zjChallengeSaleBeanBaseRsp) throws Exception {
                        BaseRsp<GuideCenter> rsp = new BaseRsp<>();
                        rsp.setCode(zjChallengeSaleBeanBaseRsp.getCode());
                        // Any code other than 1 is passed on with no data, and saleBean and
                        // fullGuideCenter keep whatever values they had before.
                        if (rsp.getCode() != 1) {
                            return rsp;
                        }
                        saleBean = zjChallengeSaleBeanBaseRsp.getData();

                        //保存FullGuideCenter
                        FullGuideCenter fullCenter = new FullGuideCenter();
                        // Builds a FullGuideCenter with exactly one SaleGuide, which holds exactly
                        // one SaleCenter copied field by field from the bean. This is how the
                        // fragment gets the full price and sale-window data.
                        List<FullGuideCenter.SaleGuide> saleGuides = new ArrayList<>();
                        fullCenter.setSaleGuides(saleGuides);
                        FullGuideCenter.SaleGuide guide = new FullGuideCenter.SaleGuide();
                        saleGuides.add(guide);
                        guide.setContentDescription(saleBean.contentDescription);
                        guide.setId(saleBean.id);
                        guide.setSaleFAQUrl(saleBean.saleFAQUrl);
                        guide.setTitle(saleBean.title);
                        List<GuideCenter.SaleCenter> saleCenters = new ArrayList<>();
                        guide.setSaleCenters(saleCenters);
                        GuideCenter.SaleCenter saleCenter = new GuideCenter.SaleCenter();
                        saleCenter.id = saleBean.id;
                        saleCenter.priceDisplayType = saleBean.priceDisplayType;
                        saleCenter.floorPrice = saleBean.floorPrice;
                        saleCenter.topPrice = saleBean.topPrice;
                        saleCenter.saleMode = saleBean.saleMode;
                        saleCenter.status = saleBean.status;
                        saleCenter.sales = saleBean.sales;
                        saleCenter.salesLimit = saleBean.salesLimit;
                        saleCenter.startSaleTime = saleBean.startSaleTime;
                        saleCenter.stopSaleTime = saleBean.stopSaleTime;
                        saleCenter.title = saleBean.title;
                        saleCenter.price = saleBean.price;
                        saleCenter.payPrice = saleBean.payPrice;
                        saleCenter.promotionSlogan = saleBean.promotionSlogan;
                        saleCenter.keFuConfig = saleBean.keFuConfig;
                        saleCenters.add(saleCenter);
                        // Set inside the mapping, before the GuideCenter is emitted, so the field
                        // is already filled when the observer receives the result.
                        fullGuideCenter = fullCenter;

                        //组建GuideCenter
                        GuideCenter center = new GuideCenter();
                        // The GuideCenter given to the base class carries only id, prefix and
                        // title for one guide. Its id equals the full guide's id, which is what
                        // lets createGuideFragment pair the two.
                        List<GuideCenter.SaleGuide> saleGuideList = new ArrayList<>();
                        center.id = saleBean.id;
                        center.kePrefix = "zj";
                        center.title = saleBean.title;
                        center.setSaleGuides(saleGuideList);
                        GuideCenter.SaleGuide guideCenter = new GuideCenter.SaleGuide();
                        saleGuideList.add(guideCenter);
                        guideCenter.setId(saleBean.id);
                        guideCenter.setKePrefix("zj");
                        guideCenter.setTitle(saleBean.title);
                        rsp.setData(center);
                        return rsp;
                    }
                })
                .subscribe(observer);
    }

    @Override
    public String getPageName() {
        // Content type 5 reports a fixed page name; every other content type uses the inherited
        // name.
        return contentType == 5 ? "tc_home_special_sell" : super.getPageName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置透明状态栏
        WindowUtils.setTransparentStatusBar(getWindow());
        // Type 7 hides the history icon. Other types show it: a click opens a user page for type 5
        // or 6, and for any other type it only records the click.
        ViewBinder viewBinder = new ViewBinder(findViewById(R.id.content));
        if(type == 7) {
            viewBinder.setVisible(R.id.history_icon, false);
        }else{
            viewBinder.setVisible(R.id.history_icon, true);
            viewBinder.setOnClickListener(R.id.history_icon, (v) -> {
                if(type == 5) {
                    Router.getInstance().open(this, "/zjtrain/mine");
                }else if(type == 6) {
                    Router.getInstance().open(this, "/zjchallenge/user");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
