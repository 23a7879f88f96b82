/*
 * Shows the member purchase page. It resolves the member type (from the course when none is passed
 * in), loads the member config and then the product groups, and renders products, pay channels,
 * the pay bar, coupons, benefits and an FAQ entry. Pay clicks read the selected product and
 * discount from the shared PayViewModel, build an order and hand it to viewModel.pay. The user's
 * member state is loaded along with the config and drives back-press handling. Back-press handling
 * may show ContinueCouponPayDialog instead of leaving when a coupon is selected or a gift coupon
 * exists.
 */
package com.vallenix.android.module.vip.pay.huabei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.business.salecenter.data.Product;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.business.vip.exception.MemberConfigNotFoundException;
import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.module.pay.huabei.view.channel.PayChannelVerticalView;
import com.vallenix.android.module.pay.huabei.view.coupon.CouponView;
import com.vallenix.android.module.pay.huabei.view.paybtn.PayBar;
import com.vallenix.android.module.vip.R;
import com.vallenix.android.module.vip.data.MemberBenefit;
import com.vallenix.android.module.vip.data.MemberConfig;
import com.vallenix.android.module.vip.pay.MemberProductGroupInfo;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ui.pad.AutoSizeManager;
import com.vallenix.android.ui.pad.recyclerview.AutoGridLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EmptyChecker;
import unnamed.RightsLayoutSpec;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ProductSelection;
import unnamed.CollectionUtils;
import unnamed.PayChannelBinder;
import unnamed.ProductGroupBinder;
import unnamed.Environment;
import unnamed.LayoutSpec;
import unnamed.WindowUtils;
import unnamed.DensityUtils;
import unnamed.CouponController;
import unnamed.EventTracker;
import unnamed.StringUtils;
import unnamed.FileNames;
import unnamed.RouteRequest;
import unnamed.PageExposureManager;
import unnamed.Router;
import unnamed.SpacingItemDecoration;
import unnamed.ViewBinder;
import io.reactivex.Observable;
import unnamed.Dimens;
import unnamed.Callback2;
import unnamed.Padding;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.ViewModelProvider;
import unnamed.MemberApis;
import unnamed.MemberManager;
import unnamed.CouponApis;
import unnamed.PageRouter;
import unnamed.ExtraLogger;
import unnamed.PayBarBinder;

@Route("/member/pay")
public class PayActivity extends BaseActivity {

    @BindView
    public TitleBar titleBar;
    @BindView
    public PayChannelVerticalView payChannelView;
    @BindView
    public PayBar payBar;
    @BindView
    public CouponView couponView;
    @BindView
    public ViewGroup productStub;
    @BindView
    public ViewGroup userInfoStub;
    @BindView
    public View memberBenefitsContainer;
    @BindView
    public TextView benefitsName;
    @BindView
    public RecyclerView benefitsRecyclerView;
    @BindView
    public TextView showMoreRights;
    @BindView
    public View faqContainer;

    /**
     * 0 means the type is unknown and must be resolved from tiCourse. The resolution step in
     * onCreate overwrites this field.
     */
    @RequestParam
    public int memberType;
    /**
     * Initialized to "gwy". It is passed to the coupon controller and to viewModel.pay.
     */
    @RequestParam
    public String keCourse = "gwy";
    @RequestParam
    public String tiCourse;
    /**
     * Also accepted under the fb_source key. When non-empty, it is set on every order and included
     * in trackEvent extras.
     */
    @RequestParam(alternate = "fb_source")
    public String source;

    public PayViewModel viewModel;

    public CouponController couponController;
    public MemberConfig memberConfig;
    public UserHeadView userHead;
    public UserMemberState userMemberState;
    public BenefitsAdapter benefitsAdapter;

    /**
     * The gift coupon, set only by the fetch in handleBackWithCoupon and compared by couponId with
     * the coupon the user selected.
     */
    public Coupon coupon;
    /**
     * Set once the gift coupon request succeeds, even when it returned no coupon, so later back
     * presses do not fetch again.
     */
    public boolean couponFetched;
    /**
     * Calls BaseActivity.onBackPressed directly, skipping this class's override. Closing a coupon
     * dialog therefore exits instead of re-entering handleBackWithCoupon.
     */
    public Runnable exitRunnable = () -> super.onBackPressed();


    @Override
    public int getLayoutId() {
        return R.layout.vip_pay_activity;
    }

    @Override
    public void initStatusBar() {
        WindowUtils.setImmersive(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), android.R.color.transparent);
    }

    @Override
    public String getPageName() {
        return "vip.pay";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With neither a member type nor a course there is nothing to look up, so the page closes
        // at once.
        if (memberType == 0 && EmptyChecker.isEmptyText(tiCourse)) {
            ToastUtils.showShort(R.string.illegal_call);
            finish();
            return;
        }

        Observable<Integer> memberTypeObservable;
        if (memberType == 0) {
            // Writes the resolved type back into the field before the config request runs.
            // bindUserHead, the pay click, tracking and back handling then see the real type.
            memberTypeObservable = MemberManager.getInstance().getMemberInfo(tiCourse).map((member) -> {
                memberType = member.getMemberType();
                ExtraLogger.putExtra("member_type", memberType);
                return memberType;
            });
        } else {
            memberTypeObservable = Observable.just(memberType);
            ExtraLogger.putExtra("member_type", memberType);
        }
        // A non-success config response becomes a plain Exception. It reaches onError below and
        // shows the load-failure toast.
        Observable<MemberConfig> memberConfigObservable = memberTypeObservable
                .flatMap((memberType) -> MemberApis.getInstance().getMemberConfig(memberType)).map((rsp) -> {
                    if (!rsp.isSuccess()) {
                        throw new Exception(rsp.getMessage());
                    }
                    return rsp.getData();
                });

        // This one view model is passed to every binder and to the coupon controller created in
        // renderProducts. The pay click reads the product selection and discount info back from
        // it.
        viewModel = new ViewModelProvider(this).get(PayViewModel.class);

        userHead = createUserHead(this);
        new UserHeadView.UserHeadRender(this).attach(userInfoStub, userHead);

        // The progress dialog stays up until the product-group request finishes or any step of the
        // chain fails.
        getDialogManager().showProgress(this, "");
        // Chain order is member type, then config, then product groups. memberConfig is stored and
        // the user header bound before the product request, so renderProducts can rely on
        // memberConfig.
        memberConfigObservable.flatMap((memberConfig) -> {
            // bind view
            this.memberConfig = memberConfig;
            bindUserHead(userHead, memberConfig);

            return MemberApis.getInstance().getProductGroups(memberConfig.getMemberSaleCenterId());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseRsp<List<MemberProductGroupInfo>>>(this) {
            @Override
            public void onSuccess(BaseRsp<List<MemberProductGroupInfo>> rsp) {
                getDialogManager().dismissProgress();
                if (!rsp.isSuccess()) {
                    showLoadFailToast();
                    return;
                }
                renderProducts(rsp.getData());
            }

            @Override
            public void onError(Throwable e) {
                getDialogManager().dismissProgress();
                // No config exists for this member type, so open the member rights page with the
                // empty transition animation and close this page.
                if (e instanceof MemberConfigNotFoundException) {
                    RouteRequest.Builder memberBuilder = new RouteRequest.Builder();
                    memberBuilder.path("/member/rights");
                    memberBuilder.transition(R.anim.pay_anim_empty, R.anim.pay_anim_empty);
                    RouteRequest request = memberBuilder.build();
                    Router.getInstance().open(PayActivity.this.getActivity(), request);
                    finish();
                } else {
                    showLoadFailToast();
                }
            }
        });

        // Logs the field as it is now. When the type is still being resolved from tiCourse, this
        // may still be 0.
        EventLogger.logEventWithId(10012909L, "member_type", memberType);

        // Paired with event 30002 sent from onDestroy.
        trackEvent("30001");

        EventTracker eventTracker = EventTracker.getInstance();
        eventTracker.withIntent(getIntent());
        eventTracker.addParam("vip_type", memberType);
        eventTracker.track("fb_vipsale_pageview");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        trackEvent("30002");
    }

    public final void showLoadFailToast() {
        ToastUtils.showShort(R.string.load_data_fail);
    }

    /**
     * Called only after the product groups load successfully, so memberConfig is already set.
     */
    public final void renderProducts(List<MemberProductGroupInfo> productGroups) {
        titleBar.setTitleText(String.format("%s会员", memberConfig.getTitle()));

        // payChannel view
        new PayChannelBinder(this, viewModel, payChannelView);

        // payBar view
        new PayBarBinder(this, viewModel, payBar)
                .setOnPayClickListener((v) -> {
                    // 1. 根据是否可以购买来决定按钮的点击事件。
                    if (!viewModel.canPay()) {
                        // When viewModel.canPay() is false, the click is only tracked.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // 2. 获取选中的商品。
                    Product product = ((ProductSelection) viewModel.getProductSelection().getValue()).getProduct();
                    if (product == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Looks up the user type only for the pay-click log. The order below does not
                    // wait for it.
                    fetchMemberState(userType -> {
                        EventLogger.logEventWithId(10012713L, "user_type", userType, "member_type", memberConfig.getTitle());
                    });

                    // 3. 使用折扣信息创建下单请求。
                    DiscountInfo discountInfo = (DiscountInfo) viewModel.getDiscountInfo().getValue();
                    // The order combines the selected product with the view model's current
                    // discount info.
                    RequestOrder requestOrder = RequestOrder.create(product, discountInfo);
                    if (!StringUtils.isEmpty(source)) {
                        requestOrder.setSource(source);
                    }

                    // 4. 下单。
                    PayApis.TradeChannel payChannel = payChannelView.getPayChannel();
                    // A missing channel is logged as "free", but the null channel itself is still
                    // passed to pay.
                    String payChannelName = payChannel == null ? "free" : payChannel.name();
                    viewModel.trackPayClick(memberType, memberConfig.getTitle(), product.getTitle(), product.getProductId(), payChannelName);
                    viewModel.pay(this, keCourse, requestOrder, payChannel, null, null);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

        // renders productGroup
        ProductGroupBinder productGroupBinder = new ProductGroupBinder(this, viewModel);
        // The product binder works on the same view model from which the pay click reads the
        // selected product.
        productGroupBinder.attach(this, productStub);
        productGroupBinder.render(productGroups);

        // renders couponView
        couponController = new CouponController(this, keCourse, viewModel, couponView);

        new PayChannelBinder(this, viewModel, payChannelView);

        // 渲染会员权益。
        renderBenefits(memberConfig.getTitle(), memberConfig.getMemberBenefits());

        // 渲染常见问题
        bindFaqEntry();
    }

    public final void renderBenefits(String title, List<MemberBenefit> memberBenefits) {
        // An empty or null benefit list hides the whole benefits section.
        if (EmptyChecker.isEmptyList(memberBenefits)) {
            memberBenefitsContainer.setVisibility(View.GONE);
        } else {
            benefitsName.setText(String.format("%s会员专享特权", title));
            // Created once with an empty list; the items actually shown are set later by
            // updateShowMoreRights.
            if (benefitsAdapter == null) {
                benefitsAdapter = new BenefitsAdapter(memberConfig.getMemberType(), memberConfig.getAggregateBenefitUrl(), new ArrayList<>());
                benefitsRecyclerView.setAdapter(benefitsAdapter);
            }

            AutoSizeManager autoSizeManager = AutoSizeManager.of(this);
            // layoutManager
            AutoGridLayoutManager layoutManager = new AutoGridLayoutManager(this, 4);
            layoutManager.setSpanCounts(4, 5, 6);
            // decoration
            SpacingItemDecoration decoration = new SpacingItemDecoration();
            // Rows are 1.5dp apart, and the insets put the shared horizontal padding on the left
            // and right only.
            decoration.withVerticalSpacing(DensityUtils.dp2px(1.5F));
            int horizontalPadding = Dimens.horizontalPadding;
            decoration.withInsets(new Padding[]{Padding.of(horizontalPadding, 0, horizontalPadding, 0)});
            // The grid manager, spacing and RightsLayoutSpec are applied together through
            // AutoSizeManager rather than set on the RecyclerView one by one.
            autoSizeManager.apply(benefitsRecyclerView, new LayoutSpec[]{
                    layoutManager,
                    decoration,
                    // rights spanCount
                    new RightsLayoutSpec(this, memberBenefits)
            });

            memberBenefitsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up state by course when tiCourse is set, otherwise by memberType, and passes the
     * derived user type to the callback. The callback is referenced only in onSuccess, so a failed
     * lookup never calls it.
     */
    public final void fetchMemberState(Callback2<String> callback2) {
        if (!TextUtils.isEmpty(tiCourse)) {
            MemberManager.getInstance().getUserMemberStateByCourse(tiCourse).subscribe(new ApiObserverNew<UserMemberState>(this) {
                @Override
                public void onSuccess(UserMemberState userState) {
                    String userType = MemberManager.getInstance().getUserType(userState);
                    callback2.accept(userType);
                }
            });
        } else {
            MemberManager.getInstance().getUserMemberStateByType(memberType).subscribe(new ApiObserverNew<UserMemberState>(this) {
                @Override
                public void onSuccess(UserMemberState userState) {
                    String userType = MemberManager.getInstance().getUserType(userState);
                    callback2.accept(userType);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarded before the base class handles the result. The controller is null until
        // renderProducts has run.
        if (couponController != null) {
            couponController.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result also logs the user type with the member title.
        fetchMemberState(userType -> {
            EventLogger.logEventWithId(10012704L, "user_type", userType, "member_type", memberConfig.getTitle());
        });
    }

    @Override
    public void onBackPressed() {
        // Back is consumed when the coupon logic has shown a dialog or already exited the page
        // itself.
        if (handleBackWithCoupon()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns true when it takes over the back press by showing a dialog, exiting here, or
     * starting the gift coupon request. Returns false, so the normal back runs, while memberType
     * or userMemberState is unknown or when the user is not new.
     */
    public final boolean handleBackWithCoupon() {
        if (memberType == 0 || userMemberState == null) {
            return false;
        }
        // New means never having been a member and not being one now.
        boolean isNew = !userMemberState.isHasBeenMember() && !userMemberState.isMember();

        // 用户用了一张优惠券，然后退出当前页面时候，进行提醒。
        boolean couponSelected = couponController != null && couponController.getCoupon() != null;
        // True when the selected coupon has the same couponId as the gift coupon. The confirm
        // dialog is then skipped, and the new-user branch decides.
        boolean forgotCoupon = couponSelected && this.coupon != null && StringUtils.equals(couponController.getCoupon().couponId, this.coupon.couponId);
        // For example, if coupon A is selected and no gift coupon has been loaded, couponSelected
        // is true and forgotCoupon is false. The confirm dialog for A is shown whatever the user's
        // state.
        if (couponSelected && !forgotCoupon) {
            ContinueCouponPayDialog continueCouponPayDialog = new ContinueCouponPayDialog(this, false, couponController.getCoupon(), exitRunnable);
            continueCouponPayDialog.show();
            return true;
        }

        // 如果用户曾经购买过，优惠券不使用不做提醒。
        if (isNew) {
            // 对于新用户，赠送的优惠券状态为 0 时展示弹框。
            if (this.coupon != null) {
                // Only status 0 shows the gift dialog. Any other status exits through the base
                // back handler.
                if (this.coupon.getStatus() == 0) {
                    ContinueCouponPayDialog continueCouponPayDialog = new ContinueCouponPayDialog(this, true, this.coupon, exitRunnable);
                    continueCouponPayDialog.show();
                } else {
                    super.onBackPressed();
                }
            } else {
                // A finished fetch that returned no coupon leaves nothing to offer, so exit.
                if (couponFetched) {
                    super.onBackPressed();
                } else {
                    // 拉取赠送的优惠券并展示弹框，如果优惠券不存在，则直接退出。
                    getDialogManager().showProgress(this, "");
                    // Requests the gift coupon for this member type. Any failure simply exits the
                    // page.
                    CouponApis.getInstance().getMemberCoupon(memberType).subscribe(new ApiObserverNew<BaseRsp<Coupon>>(this) {
                        @Override
                        public void onFailed(Throwable e) {
                            getDialogManager().dismissProgress();
                            PayActivity.super.onBackPressed();
                        }

                        @Override
                        public void onSuccess(BaseRsp<Coupon> rsp) {
                            getDialogManager().dismissProgress();
                            // Stored even when null, and couponFetched is set, so the next back
                            // press uses the stored result.
                            PayActivity.this.coupon = rsp.getData();
                            PayActivity.this.couponFetched = true;

                            Coupon coupon = rsp.getData();
                            if (coupon != null && coupon.getStatus() == 0) {
                                // Unlike the path for an already-known coupon, this path also
                                // selects the gift coupon in the view model before showing the
                                // dialog.
                                viewModel.selectCoupon(coupon);
                                ContinueCouponPayDialog continueCouponPayDialog = new ContinueCouponPayDialog(PayActivity.this, true, coupon, exitRunnable);
                                continueCouponPayDialog.show();
                            } else {
                                PayActivity.super.onBackPressed();
                            }
                        }
                    });
                }
            }
            // Every new-user path above has shown a dialog, exited, or started the request, so the
            // back press counts as handled.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps the member type to the FAQ page's tiku_prefix value. Unlisted types, such as 3 or 9,
     * give an empty prefix.
     */
    public final String getTikuPrefix() {
        String tikuPrefix;
        switch (memberType) {
            case 1:
                tikuPrefix = "shenlun";
                break;
            case 2:
                tikuPrefix = "xingce";
                break;
            case 4:
                tikuPrefix = "sydw";
                break;
            case 5:
                tikuPrefix = "gwyms";
                break;
            case 6:
                tikuPrefix = "jsjdj0";
                break;
            case 7:
                tikuPrefix = "jszg";
                break;
            case 8:
                tikuPrefix = "jszp";
                break;
            case 11:
                tikuPrefix = "syzc";
                break;
            case 12:
                tikuPrefix = "linxuan";
                break;
            case 13:
                tikuPrefix = "zhyynl";
                break;
            case 14:
                tikuPrefix = "gazj";
                break;
            case 15:
                tikuPrefix = "ylzp";
                break;
            default:
                tikuPrefix = "";
        }
        return tikuPrefix;
    }

    public void onBenefitsLaidOut(List<MemberBenefit> memberBenefits,
                                  View view, int position, int left, int top, int right) {
        // Reads the span count currently in use and lets updateShowMoreRights fit the first row to
        // it. A non-grid layout manager leaves the list untouched.
        RecyclerView.LayoutManager layoutManager = benefitsRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            updateShowMoreRights(memberBenefits, spanCount);
        }

    }

    public final void updateShowMoreRights(List<MemberBenefit> memberBenefits, int spanCount) {
        // Once the show-more button is hidden, later layout passes no longer truncate the list.
        if (showMoreRights.getVisibility() == View.GONE) {
            return;
        }
        // With 7 benefits and 4 spans, the first 4 are shown with the button and a 51dp bottom
        // padding. Tapping shows all 7, hides the button and sets 20dp. With 4 or fewer benefits,
        // all are shown at once.
        if (!CollectionUtils.isEmpty(memberBenefits) && memberBenefits.size() > spanCount) {
            // Covers indices 0 to spanCount-1 of the same list, so adapter positions match the
            // full list used by click URLs.
            List<MemberBenefit> memberBenefitList = memberBenefits.subList(0, spanCount);
            benefitsAdapter.setBenefits(memberBenefitList);
            setBenefitsPadding(3);
            showMoreRights.setOnClickListener((v) -> {
                // show all rights.
                benefitsAdapter.setBenefits(memberBenefits);
                showMoreRights.setVisibility(View.GONE);
                setBenefitsPadding(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            benefitsAdapter.setBenefits(memberBenefits);
            showMoreRights.setVisibility(View.GONE);
            setBenefitsPadding(1);
        }
    }

    public final void setBenefitsPadding(int currentLineNumber) {
        int showMoreHeight;
        // Only 3 selects the larger 51dp bottom padding; any other value gives 20dp. Left, top and
        // right padding are kept.
        if (currentLineNumber == 3) {
            showMoreHeight = DensityUtils.dp2px(51F);
        } else {
            showMoreHeight = DensityUtils.dp2px(20F);
        }
        benefitsRecyclerView.setPadding(
                benefitsRecyclerView.getPaddingLeft(),
                benefitsRecyclerView.getPaddingTop(),
                benefitsRecyclerView.getPaddingRight(),
                showMoreHeight
        );
    }

    /**
     * The fetched state is stored in userMemberState, which handleBackWithCoupon needs before it
     * acts. A null config skips the lookup entirely.
     */
    public final void bindUserHead(UserHeadView userHead, MemberConfig memberConfig) {
        if (memberConfig == null) {
            return;
        }

        // The chain sets the field before the config request. It is 0 here only when the type
        // resolved from tiCourse was itself 0.
        if (this.memberType == 0) {
            MemberManager.getInstance().getUserMemberStateByCourse(tiCourse).subscribe(new ApiObserverNew<UserMemberState>(PayActivity.this) {
                @Override
                public void onSuccess(UserMemberState userState) {
                    userHead.bindState(userState, memberConfig);
                    PayActivity.this.userMemberState = userState;
                }
            });
        } else {
            MemberManager.getInstance().getUserMemberStateByType(this.memberType).subscribe(new ApiObserverNew<UserMemberState>(PayActivity.this) {
                @Override
                public void onSuccess(UserMemberState userState) {
                    userHead.bindState(userState, memberConfig);
                    PayActivity.this.userMemberState = userState;
                }
            });
        }
    }

    public final void bindFaqEntry() {
        faqContainer.setOnClickListener((v) -> {
            // Built at click time from the base URL and the prefix for the current memberType.
            String faqUrl = String.format("%s/vallenix-qa-center/index.html?type=member&tiku_prefix=%s", Environment.getBaseUrl(), getTikuPrefix());
            RouteRequest request = new RouteRequest.Builder()
                    .path("/browser")
                    .extra("title", "常见问题")
                    .extra("url", faqUrl)
                    .build();
            Router.getInstance().open(getActivity(), request);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * The grid adapter for the benefits list. setBenefits swaps the list and redraws every item.
     */
    public static class BenefitsAdapter extends RecyclerView.Adapter {
        public int memberType;
        public String aggregateUrl;
        public List<MemberBenefit> benefits;

        public BenefitsAdapter(int memberType, String aggregateUrl, List<MemberBenefit> benefits) {
            this.memberType = memberType;
            this.aggregateUrl = aggregateUrl;
            this.benefits = benefits;
        }

        @Override
        public int getItemCount() {
            // A null list counts as no items.
            return benefits == null ? 0 : benefits.size();
        }

        public void setBenefits(List<MemberBenefit> benefits) {
            this.benefits = benefits;
            notifyDataSetChanged();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_rights_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MemberBenefit memberBenefit = this.benefits.get(position);
            ViewBinder viewBinder = new ViewBinder(holder.itemView);
            viewBinder.setText(R.id.name, memberBenefit.getTitle());
            viewBinder.setImage(R.id.icon, memberBenefit.getBannerImage());

            holder.itemView.setOnClickListener((v) -> {
                // For example, aggregateUrl "X" at position 2 gives "X/2". The position is the one
                // captured when the item was bound.
                String showUrl = aggregateUrl.concat("/").concat(String.valueOf(position));
                PageRouter.openBenefit(v.getContext(), memberType, showUrl, false, true, false, true);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public UserHeadView createUserHead(Context context) {
        return new UserHeadView(context);
    }

    public final void trackEvent(String eventId) {
        // Source and member type go into serialized extras. The params carry a millisecond
        // timestamp and page_id vippay_<memberType>, for example "vippay_2" for memberType 2.
        Map<String, Object> logExtras = new HashMap<String, Object>();
        logExtras.put("fb_source", source);
        logExtras.put("member_type", String.valueOf(memberType));
        String extras = FileNames.serialize(logExtras);

        Map<String, Object> params = new HashMap<>();
        params.put("ts", "" + System.currentTimeMillis());
        params.put("page_id", String.format("vippay_%s", memberType));
        params.put("event_id", eventId);

        PageExposureManager.getInstance().logEvent("", params, extras);
    }
}
