/*
 * Builds the prime-class entrance screen for the course named in the route path. onCreate creates
 * two activity-scoped view models and starts both loads at once. The first result fills the
 * personal service list and the sale-entrance grid, or closes the screen when it is null. The
 * second result sets up the history popup and the province chooser, then requests the lecture
 * entrance for one province. That reply decides whether a sale-guide list is loaded and sets the
 * header image. A shared Handler re-renders the sale-guide list every second until the next bind
 * or onDestroy.
 */
package com.vallenix.android.sundries.jpserverlist;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.salecenter.data.SaleGuide;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.sundries.R;
import com.vallenix.android.sundries.databinding.PrimeEntranceActivityBinding;
import com.vallenix.android.sundries.jpserverlist.data.PrimeEntrance;
import com.vallenix.android.sundries.jpserverlist.data.PrimeEntranceV2;
import com.vallenix.android.sundries.jpserverlist.data.PrimeHistoryEntrance;
import com.vallenix.android.sundries.jpserverlist.data.PrimeLectureEntranceV2;
import com.vallenix.android.sundries.jpserverlist.data.PrimeProvince;
import com.vallenix.android.sundries.jpserverlist.data.PrimeServiceSaleEntrance;
import com.vallenix.android.sundries.jpserverlist.data.UserProceedPrimeService;
import com.vallenix.android.ui.pad.AutoSizeManager;
import com.vallenix.android.ui.pad.banner.AutoBannerListLayoutManager;
import com.vallenix.android.ui.pad.recyclerview.AutoGridLayoutManager;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ApiObserver2;
import unnamed.BannerLayoutSpec;
import unnamed.BreakpointEntry;
import unnamed.BreakpointList;
import unnamed.Callback2;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.Dimens;
import unnamed.EntranceViewModel;
import unnamed.EventLogger;
import unnamed.EventTracker;
import unnamed.GuideController;
import unnamed.LectureApi;
import unnamed.Padding;
import unnamed.PaddingLayoutSpec;
import unnamed.ProvinceSelector;
import unnamed.Range2;
import unnamed.RecyclerViewUtils;
import unnamed.RouteUtils;
import unnamed.SaleGuideAdapter;
import unnamed.SaleGuideApi;
import unnamed.SaleGuideViewModel;
import unnamed.ServiceAdapter;
import unnamed.ServiceSaleAdapter;
import unnamed.SpacingItemDecoration;
import unnamed.ToastUtils2;
import unnamed.UrlUtils;
import unnamed.WindowStatusBarHelper;
import com.bumptech.glide.request.transition.Transition;
import androidx.recyclerview.widget.DividerItemDecoration;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import io.reactivex.schedulers.Schedulers;

/**
 * 精品班入口页面。
 */
@Route({"/{tiCourse}/prime/entrance"})
public class PrimeEntranceActivity extends BaseActivity {

    // Filled by the router from the path segment; every load and tracking call here uses it as the
    // course key.
    @PathVariable
    public String tiCourse;
    // Taken from the query string; onCreate logs an empty string in its place when it is null or
    // empty.
    @RequestParam
    public String source;

    // Injected view binding; onCreate reads binding.province, so it must be set before the body of
    // onCreate runs.
    @ViewBinding
    public PrimeEntranceActivityBinding binding;
    public EntranceViewModel entranceViewModel;
    public SaleGuideViewModel saleGuideViewModel;
    // Built at the end of onCreate and anchored to the province label; only the click listener
    // from bindProvinceSelector uses it.
    public ProvinceSelector provinceSelector;
    // Holds 0 until a lecture entrance arrives. It stays 0 when the user already has a prime
    // service; otherwise it holds the first entrance's sale guide id. History links to the home
    // page carry it as saleCenterId.
    public int selectedSaleGuideId;
    // A no-arg Handler binds to the Looper of the creating thread, so refresh callbacks run on the
    // UI thread. bindSaleGuideList and onDestroy share it to keep at most one refresh loop alive.
    private final Handler refreshHandler = new Handler();

    @Override
    public void initStatusBar() {
        WindowStatusBarHelper.setTransparentDarkStatus(getWindow());
    }

    // Reads the province from the label on screen, so events sent after a switch carry the newly
    // chosen name.
    public EventTracker buildTrackParams() {
        EventTracker tracker = EventTracker.create();
        tracker.put("ke_course", tiCourse);
        tracker.put("select_province", binding.province.getText().toString());
        return tracker;
    }

    // Both view models are scoped to the activity, and their observers follow this lifecycle. A
    // null first entrance means the load failed, so the screen shows a toast and finishes. A null
    // second entrance is simply ignored in bindEntranceV2.
    public final void initViewModels() {
        EntranceViewModel.Factory builder = new EntranceViewModel.Factory();
        entranceViewModel = new ViewModelProvider(getActivity(), builder).get(EntranceViewModel.class);
        entranceViewModel.getEntranceLiveData().observe(this, primeEntrance -> {
            if (primeEntrance == null) {
                ToastUtils2.show("\u52a0\u8f7d\u5931\u8d25");
                finish();
            } else {
                bindEntrance(primeEntrance);
            }
        });
        SaleGuideViewModel.Factory builder1 = new SaleGuideViewModel.Factory();
        saleGuideViewModel = new ViewModelProvider(getActivity(), builder1).get(SaleGuideViewModel.class);
        saleGuideViewModel.getEntranceV2LiveData().observe(this, this::bindEntranceV2);
    }

    // The two requests run independently and may return in either order. That is harmless because
    // their bind paths write to separate views.
    public final void loadEntranceData() {
        entranceViewModel.loadEntrance(tiCourse);
        saleGuideViewModel.loadEntranceV2(tiCourse);
    }

    // Reads the course from the intent extra, not from the field, and logs nothing when there is
    // no activity or intent.
    public final void logCourseEvent(long eventId) {
        if (getActivity() != null && getActivity().getIntent() != null) {
            EventLogger.logEventWithId(eventId, "course", getActivity().getIntent().getStringExtra("tiCourse"));
        }
    }

    // Does nothing when CollectionUtils reports the list empty, so the title-bar button opens no
    // empty popup.
    public final void showHistoryPopup(List<PrimeHistoryEntrance> historyEntrances) {
        if (CollectionUtils.isEmpty(historyEntrances)) {
            return;
        }
        // 创建 PopupWindow
        PopupWindow popupWindow = new PopupWindow(this);
        View customView = getLayoutInflater().inflate(R.layout.prime_entrance_history, null);

        RecyclerView recyclerView = customView.findViewById(R.id.history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Reads selectedSaleGuideId at click time. With id 0, a home link gains saleCenterId=0;
        // links not containing the home path open unchanged.
        Callback2<PrimeHistoryEntrance> itemClick = entrance -> {
            String url = entrance.getJumpUrl().contains("/jingpinban/home")
                    ? UrlUtils.appendParameter(entrance.getJumpUrl(), "saleCenterId", String.valueOf(selectedSaleGuideId))
                    : entrance.getJumpUrl();
            RouteUtils.open(getActivity(), url, "jpfwhistory");
        };
        recyclerView.setAdapter(new PrimeHistoryAdapter(historyEntrances, itemClick));
        PrimeHistoryAdapter.setupItemDecoration(recyclerView);

        // 设置 PopupWindow 的内容视图
        popupWindow.setContentView(customView);
        // 设置 PopupWindow 获取焦点
        popupWindow.setFocusable(true);
        // 点击外部，PopupWindow 消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景，以便点击外部时能够关闭 PopupWindow
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 显示 PopupWindow
        popupWindow.showAsDropDown(binding.titleBar.getRightImgageView(), 0, DensityUtils.dp2px(7.5f));
    }

    // Binds nothing, and keeps both lists as the layout left them, unless the lecture entrance
    // part is present, even though that part is not used below.
    public final void bindEntrance(PrimeEntrance primeEntrance) {
        if (primeEntrance == null || primeEntrance.getPrimeLectureEntrance() == null) {
            return;
        }

        bindServiceList(primeEntrance.getUserProceedPrimeService());
        bindServiceSaleEntrances(primeEntrance.getPrimeServiceSaleEntrance());
    }

    // Needs a non-empty province list, which bindEntranceV2 checks first. Without a usable
    // selected name, the label falls back to the first province.
    public final void bindProvinceSelector(PrimeEntranceV2 entranceV2) {
        if (entranceV2.getSelectedProvince() == null || TextUtils.isEmpty(entranceV2.getSelectedProvince().getProvinceName())) {
            binding.province.setText(entranceV2.getPrimeProvinces().get(0).getProvinceName());
        } else {
            binding.province.setText(entranceV2.getSelectedProvince().getProvinceName());
        }
        binding.province.setVisibility(View.VISIBLE);
        // The same listener serves the label and the selector's anchor. A pick stores the
        // province, updates the label, sends a tracking event and reloads the lecture entrance for
        // that province.
        View.OnClickListener clickListener = view -> {
            binding.province.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.province_select_fold_arrow, 0);
            provinceSelector.show(getActivity(), null, entranceV2, province -> {
                entranceV2.setSelectedProvince(province);
                binding.province.setText(province.getProvinceName());
                EventTracker tracker = buildTrackParams();
                tracker.put("element_content", "\u7701\u4efd\u5207\u6362");
                tracker.track("fb_jpfw_page_element_click");
                // Uses the province just stored, so the header and sale guides follow the new
                // choice.
                loadLectureEntrance(entranceV2.getEntranceId(), entranceV2.getSelectedProvince().getId());
            });
            binding.province.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.province_select_unfold_arrow, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        };
        binding.province.setOnClickListener(clickListener);
        provinceSelector.setAnchorClickListener(clickListener);
    }

    // Hides the list when the service or its service list is empty.
    public final void bindServiceList(UserProceedPrimeService service) {
        if (service == null || CollectionUtils.isEmpty(service.getServices())) {
            binding.myServiceList.setVisibility(View.GONE);
            return;
        }
        binding.myServiceList.setVisibility(View.VISIBLE);
        ServiceAdapter adapter = new ServiceAdapter(service.getServices());
        binding.myServiceList.setAdapter(adapter);
        RecyclerViewUtils.setup(binding.myServiceList);
        // The two padding sets go in pairs to both the layout manager and the item decoration, so
        // item spacing matches list insets.
        Padding padding = Padding.of(Dimens.PADDING_HORIZONTAL, Dimens.PADDING_TOP, Dimens.PADDING_HORIZONTAL, Dimens.PADDING_BOTTOM);
        Padding padding1 = Padding.of(Dimens.PADDING_HORIZONTAL_MEDIUM, Dimens.PADDING_TOP, Dimens.PADDING_HORIZONTAL_MEDIUM, Dimens.PADDING_BOTTOM);
        // The breakpoints map width ranges to item counts of 1, 2 and 3. For example, a width of
        // 750 falls in the middle range and gets 2.
        AutoSizeManager.of(this).apply(binding.myServiceList,
                new AutoBannerListLayoutManager(this)
                        .setSizes(Dimens.SIZE_SMALL, Dimens.SIZE_MEDIUM, Dimens.SIZE_LARGE)
                        .setBreakpoints(BreakpointList.of(
                                BreakpointEntry.of(Range2.of(0, 600), 1),
                                BreakpointEntry.of(Range2.of(600, 900), 2),
                                BreakpointEntry.of(Range2.of(900, Integer.MAX_VALUE), 3)))
                        .setPaddings(padding, padding1)
                        .setSpacing(Dimens.PADDING_HORIZONTAL, Dimens.ITEM_SPACING),
                new SpacingItemDecoration()
                        .withInsets(padding, padding1)
                        .withHorizontalSpacing(Dimens.PADDING_HORIZONTAL, Dimens.ITEM_SPACING),
                new BannerLayoutSpec(R.drawable.my_prime_service_bg_normal, R.drawable.my_prime_service_bg_large));
    }

    // Runs the request on the io scheduler and delivers the result on the main thread, where views
    // may be touched. On error only the base observer handling runs, and the list keeps its
    // previous state.
    public final void loadSaleGuideList(int selId) {
        SaleGuideApi.get().listSaleGuides(selId, 100, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver2<BaseRsp<List<SaleGuide>>>() {
                    @Override
                    public void onNext(BaseRsp<List<SaleGuide>> listBaseRsp) {
                        super.onNext(listBaseRsp);
                        // Null or empty data hides the list through bindSaleGuideList.
                        bindSaleGuideList(listBaseRsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    // Hides the list and returns when empty; otherwise it builds a fresh adapter each call.
    public final void bindSaleGuideList(List<SaleGuide> saleGuides) {
        if (CollectionUtils.isEmpty(saleGuides)) {
            binding.saleGuideList.setVisibility(View.GONE);
            return;
        }
        binding.saleGuideList.setVisibility(View.VISIBLE);
        SaleGuideAdapter adapter = new SaleGuideAdapter(saleGuides, this);
        // Only more than three guides make the list expandable. Four guides give true, three give
        // false.
        if (saleGuides.size() > 3) {
            adapter.setExpandable(true);
        } else {
            adapter.setExpandable(false);
        }
        binding.saleGuideList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.saleGuideList.setAdapter(adapter);
        RecyclerViewUtils.setup(binding.saleGuideList);
        // The first padding set has no extra outer padding; the second adds horizontal padding
        // around the list.
        AutoSizeManager.of(this).apply(binding.saleGuideList,
                new SpacingItemDecoration()
                        .withVerticalSpacing(Dimens.ITEM_SPACING)
                        .withInsets(Padding.of(Dimens.PADDING_HORIZONTAL_MEDIUM, Dimens.SIZE_SMALL, Dimens.PADDING_HORIZONTAL_MEDIUM, Dimens.ITEM_SPACING),
                                Padding.of(Dimens.PADDING_HORIZONTAL_LARGE, Dimens.SIZE_SMALL, Dimens.PADDING_HORIZONTAL_LARGE, Dimens.ITEM_SPACING)),
                new PaddingLayoutSpec(Padding.NONE, Padding.of(Dimens.PADDING_HORIZONTAL, 0, Dimens.PADDING_HORIZONTAL, 0)));
        // Clears any earlier loop first, so repeated binds never stack several one-second
        // refreshes.
        refreshHandler.removeCallbacksAndMessages(null);
        Handler handler = refreshHandler;
        // 每秒刷新一次列表
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    // Hides the whole container, title included, when there are no entrances.
    public final void bindServiceSaleEntrances(PrimeServiceSaleEntrance entrance) {
        if (entrance == null || CollectionUtils.isEmpty(entrance.getEntrances())) {
            binding.saleEntranceContainer.setVisibility(View.GONE);
            return;
        }
        binding.saleEntranceContainer.setVisibility(View.VISIBLE);
        ServiceSaleAdapter adapter = new ServiceSaleAdapter(entrance.getEntrances(), this);
        binding.saleEntranceList.setAdapter(adapter);
        RecyclerViewUtils.setup(binding.saleEntranceList);
        // The grid starts with 2 spans; AutoSizeManager receives 2, 3 and 4 as the counts to
        // choose from.
        AutoSizeManager.of(this).apply(binding.saleEntranceList,
                new AutoGridLayoutManager(this, 2).setSpanCounts(2, 3, 4),
                new SpacingItemDecoration().withInsets(Padding.of(Dimens.GRID_PADDING_HORIZONTAL, Dimens.GRID_PADDING_VERTICAL, Dimens.GRID_PADDING_HORIZONTAL, Dimens.GRID_PADDING_VERTICAL))
                        .withVerticalSpacing(Dimens.ITEM_SPACING));
    }

    // The title-bar listener is set before the province check, so the history popup works even
    // when there are no provinces.
    public final void bindEntranceV2(PrimeEntranceV2 entranceV2) {
        if (entranceV2 == null) {
            return;
        }
        binding.titleBar.setListener(new TitleBar.TitleBarListener() {
            @Override
            public void onRightClick() {
                if (entranceV2.getPrimeServiceHistoryEntrance() == null) {
                    return;
                }
                EventTracker tracker = buildTrackParams();
                tracker.put("element_content", "\u5386\u53f2");
                tracker.track("fb_jpfw_page_element_click");
                showHistoryPopup(entranceV2.getPrimeServiceHistoryEntrance());
            }
        });
        // With no provinces the screen skips the page-show event and the lecture-entrance request.
        // The header image and sale guides then stay unset.
        if (CollectionUtils.isEmpty(entranceV2.getPrimeProvinces())) {
            binding.province.setVisibility(View.GONE);
            return;
        }
        // Defaults to the first province id; the loop below replaces it with the first one flagged
        // as selected. For ids 11, 12 and 13 with 12 flagged, the id is 12 and 12 becomes the
        // selected province. With none flagged it stays 11, and the selected province is left as
        // it was.
        int provinceId = CollectionUtils.isEmpty(entranceV2.getPrimeProvinces()) ? 0 : entranceV2.getPrimeProvinces().get(0).getId();
        for (PrimeProvince primeProvince : entranceV2.getPrimeProvinces()) {
            if (primeProvince.isSelect()) {
                provinceId = primeProvince.getId();
                entranceV2.setSelectedProvince(primeProvince);
                break;
            }
        }
        // The page-show event also copies the intent's parameters, unlike buildTrackParams, and
        // names the first province when none is selected.
        EventTracker tracker = EventTracker.create();
        tracker.putIntentParams(getIntent());
        tracker.put("ke_course", tiCourse);
        tracker.put("select_province", entranceV2.getSelectedProvince() != null
                ? entranceV2.getSelectedProvince().getProvinceName()
                : entranceV2.getPrimeProvinces().get(0).getProvinceName());
        tracker.track("fb_jpfw_page_show");

        // The label must be set before the lecture request goes out, so later events report the
        // right province.
        bindProvinceSelector(entranceV2);
        loadLectureEntrance(entranceV2.getEntranceId(), provinceId);
    }

    // Only the first entrance in the reply is used, and an empty reply changes nothing. Without a
    // user service, the sale guides for its guide id are requested. With one, the id is reset to 0
    // and no guide request is made.
    public final void loadLectureEntrance(int entranceId, int provinceId) {
        LectureApi.get().getLectureEntrance(entranceId, provinceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<PrimeLectureEntranceV2>() {
                    @Override
                    public void onSuccess(@NonNull PrimeLectureEntranceV2 lectureEntrance) {
                        if (CollectionUtils.isEmpty(lectureEntrance.getEntrances())) {
                            return;
                        }
                        if (!lectureEntrance.getEntrances().get(0).isHasUserPrimeService()) {
                            loadSaleGuideList(lectureEntrance.getEntrances().get(0).getSaleGuideId());
                            selectedSaleGuideId = lectureEntrance.getEntrances().get(0).getSaleGuideId();
                        } else {
                            selectedSaleGuideId = 0;
                        }
                        String descImageUrl = lectureEntrance.getEntrances().get(0).getDescImageUrl();
                        // The custom target lets the click listener be attached only once the
                        // image is ready. If loading fails, the header stays without an image and
                        // without a click action.
                        Glide.with(binding.headerImage)
                                         .load(descImageUrl)
                                         .into(new CustomViewTarget<View, Drawable>(binding.headerImage) {
                                             @Override
                                             public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> glideAnimation) {
                                                 binding.headerImage.setImageDrawable(drawable);
                                                 // The click sends a tracking event with the entrance
                                                 // title, then opens the entrance link with source
                                                 // jpfwbanner and logs the course event.
                                                 binding.headerImage.setOnClickListener(view -> {
                                                     EventTracker tracker = buildTrackParams();
                                                     tracker.put("element_content", "\u5934\u56fe");
                                                     tracker.put("element_name", lectureEntrance.getEntrances().get(0).getTitle());
                                                     tracker.track("fb_jpfw_page_element_click");
                                                     RouteUtils.open(PrimeEntranceActivity.this.getActivity(), lectureEntrance.getEntrances().get(0).getJumpUrl(), "jpfwbanner");
                                                     logCourseEvent(60010089L);
                                                     SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                                 });
                                             }

                                             @Override
                                             public void onResourceCleared(@Nullable Drawable placeholder) {
                                             }

                                             @Override
                                             public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                             }
                                         });

                    }
                });

    }

    // View models must exist before loadEntranceData calls into them.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModels();
        loadEntranceData();
        EventLogger.logEventWithId(10060026L, "source", TextUtils.isEmpty(source) ? "" : source);
        // The selector is built after the loads have started, using the province label as its
        // anchor.
        provinceSelector = new ProvinceSelector(new GuideController(getActivity()), binding.province);
    }

    @Override
    public void onDestroy() {
        // Stops the refresh loop, otherwise it would keep posting updates after the screen is
        // gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Lists history entries in the popup, one plain TextView per row built in code, and passes
    // each row's click to the callback.
    public static class PrimeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<PrimeHistoryEntrance> entrances;
        public final Callback2<PrimeHistoryEntrance> itemClickListener;

        public PrimeHistoryAdapter(List<PrimeHistoryEntrance> entrances,
                                   Callback2<PrimeHistoryEntrance> itemClickListener) {
            this.entrances = entrances;
            this.itemClickListener = itemClickListener;
        }

        /**
         * Adds a divider with the given drawable, using orientation 1, the vertical constant. It
         * also adds offsets: 15dp left and right, 5dp above the first row and 5dp below the last.
         * With three rows, row 0 gets the top space and row 2 the bottom; a single row gets both.
         */
        public static void setupItemDecoration(RecyclerView recyclerView) {
            RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), 1);
            ((DividerItemDecoration) dividerItemDecoration).setDrawable(recyclerView.getResources().
                    getDrawable(R.drawable.prime_entrance_history_item_divider));
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The bottom offset needs the item count, so no offset is set while no adapter
                    // is attached.
                    if (recyclerView.getAdapter() == null) {
                        return;
                    }
                    int itemPosition = parent.getChildAdapterPosition(view);
                    outRect.left = outRect.right = DensityUtils.dp2px(15);
                    outRect.top = itemPosition == 0 ? DensityUtils.dp2px(5) : 0;
                    outRect.bottom = itemPosition == recyclerView.getAdapter().getItemCount() - 1 ? DensityUtils.dp2px(5) : 0;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Null or empty lists count as 0 rows.
            return CollectionUtils.isEmpty(entrances) ? 0 : entrances.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Rows have no XML layout, so size, text style and color are set on every bind: 49dp
            // tall, 14sp text. The click handler reports the entry at the position bound here.
            TextView findViewById = (TextView) holder.itemView;
            findViewById.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(49)));
            findViewById.setText(entrances.get(position).getTitle());
            findViewById.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            findViewById.setTextSize(14);
            findViewById.setTextColor(0xFF1B2126);
            findViewById.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.accept(entrances.get(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the new TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }
    }
}
