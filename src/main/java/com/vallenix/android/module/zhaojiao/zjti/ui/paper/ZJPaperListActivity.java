/*
 * Shows past exam papers grouped by course tab and filtered by year, and lets the user open a
 * paper as an exercise or download and open it as a PDF. onCreate builds the header bindings, the
 * year strip and the paper list, then ties the course tabs to a ViewPager. The selected tab drives
 * loadPaperTypes, which fetches the paper types and also calls loadPaperItems to fetch papers for
 * the selected course and year. Changing the tab or the year, or returning with request code 18,
 * reloads through these two methods. Scrolling the list moves header1 by its top margin, and a
 * guide overlay is placed over the fifth list row once papers arrive, until the user taps it away.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui.paper;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.Course;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.module.zhaojiao.zjti.databinding.ZjtiActivityPaperlistBinding;
import com.vallenix.android.module.zhaojiao.zjti.databinding.ZjtiItemPaperlistHead1Binding;
import com.vallenix.android.module.zhaojiao.zjti.databinding.ZjtiItemPaperlistHead2Binding;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.data.PaperItemData;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.data.PaperTypeData;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.data.YearData;
import com.vallenix.android.question.common.pdf.PdfInfo;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.GroupBuyManager;
import unnamed.UserManager;
import unnamed.SpCache;
import unnamed.WindowUtils;
import unnamed.DensityUtils;
import unnamed.PdfLoader;
import unnamed.EventTracker;
import unnamed.Router;
import unnamed.PaperListAdapter2;
import unnamed.QuizCache;
import unnamed.PaperPagerAdapter;
import unnamed.ApiServiceProvider;
import unnamed.YearAdapter;
import unnamed.FileUtil;
import unnamed.PaperHelper;
import unnamed.PdfOpener;
import unnamed.PageConfig;
import io.reactivex.schedulers.Schedulers;

@Route("/zj/paperlist")
public class ZJPaperListActivity extends BaseActivity {
    public ZjtiItemPaperlistHead1Binding head1Binding;
    public ZjtiItemPaperlistHead2Binding head2Binding;
    /**
     * Toggled by the type-row click; when true the adapter selection is -2 and allFinished is set,
     * and loadPaperTypes applies the same pair again after a tab change.
     */
    public boolean showPdfMode;
    public ZjtiActivityPaperlistBinding binding;
    public List<CourseWithConfig> courses;

    public YearAdapter yearAdapter;
    public PaperListAdapter2 paperAdapter;

    /**
     * The first visible item of the horizontal year strip and that item's left edge in pixels,
     * both updated while the strip scrolls.
     */
    public int scrollPosition = 0;
    public int scrollOffset = 0;
    /**
     * Gives each loadPaperItems call its own id, and a reply is applied only if its id is still
     * the latest. For example, if requests 3 and 4 are sent and reply 3 arrives last, it sees the
     * counter at 4 and is dropped.
     */
    private int paperItemsRequestId = 0;
    /**
     * Layout manager of the year strip, not of the paper list; it stays null when initViews
     * returns before creating it.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Holds the negative top margin last given to header1 while a type-1 row pushes it upward.
     */
    public float stickyTranslationY = 0;

    @Override
    public void initStatusBar() {
        WindowUtils.setTranslucentStatus(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), 0);
        WindowUtils.setLightStatusBar(getWindow());
    }

    @Override
    public String getPageId() {
        return "tc_home_paperlist";
    }

    @Override
    public PageConfig createPageConfig() {
        PageConfig pageConfig = super.createPageConfig();
        // Redraws every row when a PDF download succeeds, so the download state shown per paper
        // updates. The null check covers the case where initViews never created the adapter.
        pageConfig.addReceiver("pdf.action.download.succ", intent -> {
            if (paperAdapter != null) {
                paperAdapter.notifyDataSetChanged();
            }
        });
        return pageConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ZjtiActivityPaperlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initViews creates the adapters only when a stored base year of at least 2000 exists.
        // Without them the listeners and the loading below would dereference null, so onCreate
        // stops after the tabs are built.
        initViews();
        initTabs();
        if (paperAdapter == null) {
            return;
        }
        bindListeners();
        loadPaperTypes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回后刷新试卷列表
        if (requestCode == 18) {
            loadPaperItems();
        }
    }

    /**
     * Saves the position and offset, then scrolls the year strip so that item's left edge sits
     * offset pixels from the start.
     */
    public void restoreScrollPosition(int position, int offset) {
        this.scrollPosition = position;
        this.scrollOffset = offset;
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    public final void initTabs() {
        courses = CourseManager.getInstance().getCourses();
        if (courses == null) {
            return;
        }
        // 遍历 courses，找到与当前课程 prefix 相同的项，将 index 作为 tab 的默认选中项
        int itemIndex = 0;
        // The loop never breaks, so the last course whose prefix matches the current course wins.
        // When nothing matches, the first tab stays selected.
        for (int i = 0; i < courses.size(); i++) {
            CourseWithConfig coursePlain = courses.get(i);
            Course activeCourse = CourseManager.getInstance().getCurrentCourse();
            if (coursePlain != null && activeCourse != null) {
                if (coursePlain.getPrefix().equals(activeCourse.getPrefix())) {
                    itemIndex = i;
                }
            }
        }
        // The pager adapter must be set before setupWithViewPager so the tabs are built from its
        // pages. The selected tab position that loadPaperTypes reads then equals itemIndex.
        binding.viewPagerContent.setAdapter(new PaperPagerAdapter(getSupportFragmentManager(), courses));
        binding.viewPagerContent.setCurrentItem(itemIndex);
        head1Binding.viewTab.setupWithViewPager(binding.viewPagerContent);
    }

    public final void initViews() {
        head1Binding = ZjtiItemPaperlistHead1Binding.bind(binding.header1.getRoot());
        head2Binding = ZjtiItemPaperlistHead2Binding.bind(binding.header2.getRoot());

        // The default of 0 makes a missing value fail the 2000 check below.
        int baseYear = SpCache.get("sp_name_zhaojiao", "sp_zj_key_year", 0);

        if (baseYear < 2000) {
            return;
        }

        // 从配置的年份开始展示 6 个 item，最后一个为“其它”
        List<YearData> yearDatas = new java.util.ArrayList<>();
        // With a base year of 2024, the items are labelled 2024 down to 2020, and the sixth item
        // has year 2019 but carries the "other" label.
        for (int i = 0; i < 6; i++) {
            YearData yearData = new YearData();
            yearData.year = baseYear - i;
            if (i == 5) {
                yearData.name = "其它";
            } else {
                yearData.name = String.valueOf(yearData.year);
            }
            yearDatas.add(yearData);
        }

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        head2Binding.viewYearList.setLayoutManager(layoutManager);
        yearAdapter = new YearAdapter(yearDatas);
        head2Binding.viewYearList.setAdapter(yearAdapter);

        // Links the paper list adapter to the pager and the year adapter; loadPaperItems later
        // reads the selected year through yearAdapter.
        paperAdapter = new PaperListAdapter2(binding.viewPagerContent, yearAdapter, this);
        binding.viewContent.setAdapter(paperAdapter);
        binding.viewContent.setLayoutManager(new LinearLayoutManager(this));

        // 给 position 为 4 的 item 和 position 大于 4 的 item 设置区分的margin 值
        binding.viewContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Rows 0 to 3 keep their default offsets. Row 4 gets a top of zero, and every
                // later row gets a negative top of 18dp, so it overlaps the row above it by that
                // amount.
                int position = parent.getChildAdapterPosition(view);
                if (position == 4) {
                    outRect.top = -DensityUtils.dpToPx(0);
                } else if (position > 4) {
                    outRect.top = -DensityUtils.dpToPx(18f);
                }
            }
        });
    }

    public final void loadPaperTypes() {
        String course;
        // The tabs were built from the same courses list, so a tab position indexes straight into
        // it. A position of -1, meaning no tab is selected, stops the load.
        int tabIndex = binding.header1.viewTab.getSelectedTabPosition();
        if (courses == null || tabIndex < 0) {
            return;
        }
        CourseWithConfig selection = courses.get(tabIndex);
        course = selection.getPrefix();
        // Paper types for the course and the current quiz go into row 1 of the list. A progress
        // dialog is shown on subscribe and dismissed in onAfterResult.
        ApiServiceProvider.getService()
                .getPaperTypes(course, QuizCache.getInstance().getQuizId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(cancelHandle -> getDialogManager().showProgress(this, ""))
                .subscribe(new ApiObserverCommon<BaseRsp<List<PaperTypeData>>>(this) {
                    @Override
                    public void onAfterResult() {
                        super.onAfterResult();
                        ZJPaperListActivity.this.getDialogManager().dismiss();
                    }

                    @Override
                    public void handleData(BaseRsp<List<PaperTypeData>> listBaseRsp) {
                        List<PaperTypeData> datas = listBaseRsp.getData();
                        paperAdapter.typeList = datas;
                        paperAdapter.notifyItemChanged(1);
                    }
                });
        // Items are requested right away, in parallel with the types rather than after their
        // result. The selection mode is then reset to match showPdfMode.
        loadPaperItems();
        // PDF 模式下选中位置为 -2
        paperAdapter.setSelectedPosition(showPdfMode ? -2 : -1);
        paperAdapter.allFinished = showPdfMode;
        paperAdapter.notifyItemChanged(1);

        // The "all papers" button appears only for courses whose config enables it.
        if (selection.showAllPaper()) {
            binding.viewPaperAll.setVisibility(View.VISIBLE);
        } else {
            binding.viewPaperAll.setVisibility(View.GONE);
        }
    }

    public final void loadPaperItems() {
        int tabIndex = binding.header1.viewTab.getSelectedTabPosition();
        if (courses == null || tabIndex < 0) {
            return;
        }
        CourseWithConfig selection = courses.get(tabIndex);
        final String prefix = selection.getPrefix();
        // Pre-incrementing makes this call's id the newest one before the request goes out.
        final int requestId = ++paperItemsRequestId;
        ApiServiceProvider.getService()
                .getPaperItems(prefix, QuizCache.getInstance().getQuizId(), yearAdapter.getSelectedYear())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<PaperItemData>>>(this) {
                    @Override
                    public void handleData(BaseRsp<List<PaperItemData>> listBaseRsp) {
                        if (requestId != paperItemsRequestId) {
                            return;
                        }
                        List<PaperItemData> datas = listBaseRsp.getData();
                        // The guide is attempted only when the list has papers to point at.
                        if (datas != null && datas.size() > 0) {
                            showPdfGuide();
                        }
                        // The course is stored with the items, so later clicks and downloads use
                        // the course these papers came from, even if the tab has changed since.
                        paperAdapter.tiCourse = prefix;
                        paperAdapter.itemList = datas;
                        paperAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void showPdfGuide() {
        // The flag becomes true only when the overlay is tapped, so until then each non-empty load
        // tries to show it again.
        boolean hasShowPdfGuide = SpCache.get("business.tiku.pref", "paper.list.pdf.guide", false).booleanValue();
        if (hasShowPdfGuide) {
            return;
        }
        // The delay lets the list lay out its rows after notifyDataSetChanged. If fewer than five
        // rows are attached by then, nothing is shown and the flag stays false.
        binding.guideContainer.postDelayed(() -> {
            // 延迟 200ms 后再计算 icon 位置
            if (binding.viewContent.getChildCount() > 4) {

                // 跟第五个 item 的 top 对齐
                int position = 4;
                // getChildAt counts attached views, so index 4 is adapter position 4 only while
                // the list starts at position 0.
                View view = binding.viewContent.getChildAt(position);
                int top = view.getTop();
                // 列表父容器的 top 偏移量
                int parentProvent = ((View) binding.viewContent.getParent()).getTop();
                // The row's top is measured within the list; adding the parent's top turns it into
                // an offset within the parent's own container, which is used as the icon's top
                // margin.
                top = top + parentProvent;
                // 修改 icon 位置
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.guideIcon.getLayoutParams();
                params.topMargin = top;
                binding.guideIcon.setLayoutParams(params);
                binding.guideContainer.setVisibility(View.VISIBLE);
                binding.guideContainer.setOnClickListener(v -> {
                    v.setVisibility(View.GONE);
                    SpCache.put("business.tiku.pref", "paper.list.pdf.guide", true);
                });
            }
        }, 200);
    }

    public final void bindListeners() {
        binding.viewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateStickyHeader(recyclerView);
            }
        });

        // A year change reloads only the papers; the types row is kept as it is.
        yearAdapter.onYearSelected = year -> loadPaperItems();

        binding.viewPagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to another course reloads both the types and the items and resets the
                // selection mode.
                loadPaperTypes();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        paperAdapter.listener = new PaperListAdapter2.OnPaperActionListener() {
            @Override
            public boolean onLongClick(int position) {
                // A long press enters selection mode with that row selected and redraws all rows.
                paperAdapter.setSelectedPosition(position);
                paperAdapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public void onItemClick(PaperItemData data) {
                // While the adapter reports an error, taps do nothing. While a selection exists, a
                // tap only clears it and does not open the paper.
                if (paperAdapter.isError()) {
                    return;
                }
                if (paperAdapter.hasSelection()) {
                    paperAdapter.setSelectedPosition(-1);
                    paperAdapter.notifyDataSetChanged();
                    return;
                }
                // Opens the exercise with the last uncommitted id and the status from the user's
                // sheet, then records a practice event.
                PaperHelper.openExercise(ZJPaperListActivity.this,
                        paperAdapter.tiCourse,
                        data.userSheet.lastUnCommitId,
                        data.id,
                        data.userSheet.status);
                EventTracker tracker = EventTracker.getInstance();
                tracker.addProperty("tc_paperlist_practicetype", "历年试卷");
                tracker.track("tc_home_paperlist_practice");
            }

            @Override
            public void onDownloadClick(PaperItemData data) {
                // The PDF load finishes asynchronously; the immediate redraw reflects any download
                // state the adapter tracks.
                openPaperItem(data);
                paperAdapter.notifyDataSetChanged();
            }
        };

        paperAdapter.onTypeClick = (position) -> {
            // Each tap flips the mode and applies the same selection and allFinished pair that
            // loadPaperTypes uses.
            showPdfMode = !showPdfMode;
            paperAdapter.setSelectedPosition(showPdfMode ? -2 : -1);
            paperAdapter.allFinished = showPdfMode;
            paperAdapter.notifyDataSetChanged();
        };

        binding.viewPaperAll.setOnClickListener(v -> {
            int tabIndex = binding.header1.viewTab.getSelectedTabPosition();
            CourseWithConfig selection = courses.get(tabIndex);
            String course = selection.getPrefix();
            // The route is built from the course prefix, so prefix "abc" opens
            // "/abc/zjti/paperall".
            Router.getInstance().open(this, "/" + course + "/zjti/paperall");
        });

        head2Binding.viewYearList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the strip's first visible item and its left edge, then rebinds row 2 of
                // the paper list after each scroll.
                scrollPosition = layoutManager.findFirstVisibleItemPosition();
                // 获取第一个可见 item 的 view
                View childView = layoutManager.findViewByPosition(scrollPosition);
                scrollOffset = childView.getLeft();
                paperAdapter.notifyItemChanged(2);
            }
        });
        binding.viewBack.setOnClickListener(v -> finish());
    }

    public final void updateStickyHeader(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            // Only rows of view type 1 move the headers; each visible one is checked.
            if (paperAdapter.getItemViewType(i) == 1) {
                float top = recyclerView.getLayoutManager().findViewByPosition(i).getTop();
                float header1Height = binding.header1.getRoot().getMeasuredHeight();
                // With header1 at 120px and the row's top at 80px, the margin becomes -40, so
                // header1 moves up 40px. A top above 120 resets the margin to 0, and a top at or
                // below zero shows header2 instead.
                if (header1Height >= top && top > 0) {
                    // 该 item 进入 header1 区域时，将 header1 向上顶出
                    stickyTranslationY = top - header1Height;
                    binding.header2.getRoot().setVisibility(View.INVISIBLE);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.header1.getRoot().getLayoutParams();
                    layoutParams.topMargin = (int) stickyTranslationY;
                    binding.header1.getRoot().setLayoutParams(layoutParams);
                } else if (top > 0) {
                    // 还原
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.
                            header1.getRoot()
                            .getLayoutParams();
                    layoutParams.topMargin = 0;
                    binding.header1.getRoot().setLayoutParams(layoutParams);

                    binding.header2.getRoot().setVisibility(View.INVISIBLE);
                } else {
                    binding.header2.getRoot().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void openPaperItem(PaperItemData data) {
        // Anonymous users are sent to the group-buy flow instead of getting a download.
        if (UserManager.getInstance().isAnonymous()) {
            GroupBuyManager.start(this);
            return;
        }
        String tiCourse = paperAdapter.tiCourse;
        String tiPaperName = data.name;
        String pdfUrl = PaperHelper.getPaperPdfUrl(tiCourse, data.id, tiPaperName);
        String questionPdfUrl = PaperHelper.getPaperUrl(tiCourse, data.id);
        // Describes a question-type paper PDF with the paper's PDF url and its question url, both
        // derived from the course and paper id.
        PdfInfo.PaperPdfInfo pdfInfo = new PdfInfo.PaperPdfInfo(
                PdfInfo.PDF_TYPE.PAPER_QUESTION,
                tiCourse,
                tiPaperName,
                pdfUrl,
                questionPdfUrl
        );
        PdfLoader.load(contextDelegate.getContext(), pdfInfo, (pdfInfo1) -> {
            // The file is opened only when the result is a paper PDF and its local file exists;
            // otherwise nothing happens.
            if (pdfInfo1 instanceof PdfInfo.PaperPdfInfo && FileUtil.exists(pdfInfo1.getLocalPath())) {
                PdfOpener.open(ZJPaperListActivity.this, pdfInfo1.getLocalPath());
            }
        });
    }
}
