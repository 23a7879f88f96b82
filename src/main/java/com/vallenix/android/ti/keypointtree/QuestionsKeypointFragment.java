/*
 * Shows a course's keypoint list for one filter and lets the user open a keypoint's practice or,
 * where export is enabled, select keypoints and export them. onActivityCreated injects the route
 * arguments, builds the view model, registers observers, and then calls setOrder, which starts the
 * first load. Each list the view model publishes reaches showKeypoints, which rebuilds
 * selectedKeypoints and the adapter. Each true export-enabled value runs bindSelectMode, which
 * wires the title bar's right button to selectMode. The selectMode observers then switch the
 * adapter, the action bar and the limit tip between browsing and selecting. selectedKeypoints and
 * keypointsAdapter stay null until the first non-empty list, so the click handlers check for null.
 */
package com.vallenix.android.ti.keypointtree;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.business.question.data.QKeypoint;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.retrofit.observer.BaseApiObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.ti.R;
import com.vallenix.android.ti.api.ListCategoriesApi;

import java.util.List;

import unnamed.Callback2;
import unnamed.DensityUtils;
import unnamed.EmptyChecker;
import unnamed.ErrorExportApi;
import unnamed.ExportErrorDialogListener;
import unnamed.GuideController;
import unnamed.KeypointPracticeSource;
import unnamed.KeypointSelection;
import unnamed.KeypointTreeData;
import unnamed.OrderHelper;
import unnamed.OrderPopup;
import unnamed.PageConfig;
import unnamed.PracticeSourceFactory;
import unnamed.RecentWeekGuide;
import unnamed.ReloadOrderRunnable;
import unnamed.ReloadRunnable;
import unnamed.Router;
import unnamed.ToastUtils2;

public class QuestionsKeypointFragment extends FbFragment {

    /**
     * When the injected type equals this value (1), the title bar is hidden.
     */
    public static int HIDE_TITLE_TYPE = 1;

    @BindView
    public ViewGroup container;
    @BindView
    public TitleBar titleBar;
    @BindView
    public RecyclerView recyclerView;
    @BindView
    public TextView recentWeekBtn;
    @BindView
    public LinearLayout recentWeekErrorContainer;
    @BindView
    public LinearLayout errorOrderContainer;
    @BindView
    public View actionContainer;
    @BindView
    public ImageView selectAllBtn;
    @BindView
    public TextView selectAllTextView;
    @BindView
    public ImageView confirmExportBtn;
    @BindView
    public ImageView memberTipIcon;
    @BindView
    public TextView orderView;
    @BindView
    public View dividerView;
    @BindView
    public TextView limitTip;

    @RequestParam
    public int type;
    @RequestParam
    public String tiCourse;
    @RequestParam
    public String filter;

    public ExportHelper exportHelper;

    /**
     * Static accessors used from the anonymous TitleBar listener in bindSelectMode to reach the
     * fragment's fields.
     */
    public static QuestionsKeypointViewModel getViewModel(QuestionsKeypointFragment fragment) {
        return fragment.viewModel;
    }

    public QuestionsKeypointViewModel viewModel;

    public static KeypointSelection getSelectedKeypoints(QuestionsKeypointFragment fragment) {
        return fragment.selectedKeypoints;
    }

    public static ExportHelper getExportHelper(QuestionsKeypointFragment fragment) {
        return fragment.exportHelper;
    }

    /**
     * Replaced with a fresh selection on every non-empty list, so a reload discards what was
     * selected before.
     */
    public KeypointSelection selectedKeypoints;
    public KeypointsAdapter keypointsAdapter;
    /**
     * Receives every export-enabled value from loadExportEnabled, but only if it was set before
     * that value arrives.
     */
    public Callback2<Boolean> selectionListener;
    public GuideController errorHelper;
    /**
     * The last export-enabled value; showKeypoints uses it to decide whether the title bar's right
     * button is visible.
     */
    private boolean exportEnabled;
    /**
     * Kept so that the next showKeypoints can remove it, leaving one limit-tip observer on
     * selectMode at a time.
     */
    private Observer<Boolean> limitTipObserver;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ti_keypoint_tree_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run first because filter, tiCourse and type are read right below.
        Router.getInstance().inject(getArguments(), this);

        errorHelper = new GuideController(getActivity());
        // Enum.valueOf throws if the injected string is null or matches no constant.
        ListCategoriesApi.Filter filter = ListCategoriesApi.Filter.valueOf(this.filter);
        String order = OrderHelper.getOrder(filter.name);
        KeypointPracticeSource practiceSource = PracticeSourceFactory.create(filter);
        titleBar.setTitle(practiceSource.title());
        titleBar.setRightTextSize(14);
        titleBar.setRightVisible(false);
        if (type == HIDE_TITLE_TYPE) {
            titleBar.setVisibility(View.GONE);
        }

        viewModel = new QuestionsKeypointViewModel(tiCourse, filter);
        viewModel.keypoints.observe(getViewLifecycleOwner(), list ->
                showKeypoints(list, practiceSource));
        // The lambda parameter shadows the type field; a value of 1 means the recent-week filter
        // is on.
        viewModel.recentWeekType.observe(getViewLifecycleOwner(), type -> {
            if (type == 1) {
                recentWeekErrorContainer.setSelected(true);
                recentWeekBtn.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                recentWeekErrorContainer.setSelected(false);
                recentWeekBtn.setTypeface(Typeface.DEFAULT);
            }
        });
        viewModel.orderType.observe(getViewLifecycleOwner(), orderType -> {
            if (orderType == 1) {
                errorOrderContainer.setSelected(true);
            } else {
                errorOrderContainer.setSelected(false);
            }
        });
        // In the shown code only selectErrorOrder changes this, and it only sets true, so after
        // the first order pick the container stays selected.
        viewModel.errorOrderSelected.observe(getViewLifecycleOwner(), errorOrderSelected -> {
            if (errorOrderSelected) {
                errorOrderContainer.setSelected(true);
            } else {
                errorOrderContainer.setSelected(false);
            }
        });
        // The observers above are already registered, so the cache-bypassing load started here
        // reaches showKeypoints.
        viewModel.setOrder(order);

        // The label is chosen from the order stored by OrderHelper for this filter, not from the
        // local order variable.
        orderView.setText(OrderHelper.getOrder(filter.name) == "desc" ? "新添加在后" : "新添加在前");
        exportHelper = new ExportHelper(tiCourse, filter, getView());
        // Each true value calls bindSelectMode again, and each call adds another selectMode
        // observer.
        exportHelper.loadExportEnabled(this, tiCourse).observe(getViewLifecycleOwner(), isEditMode -> {
            exportEnabled = isEditMode;
            // 决定是否显示右上角导出按钮
            if (isEditMode) {
                bindSelectMode(practiceSource);
            } else {
                titleBar.setRightVisible(false);
            }
            if (selectionListener != null) {
                selectionListener.accept(isEditMode);
            }
        });
        // 近一周错题
        recentWeekBtn.setText(String.format("近一周%s", practiceSource.getSubjectName()));
        // Toggling recent-week reloads the list. It also resets the select-all button and clears
        // allSelected. In select mode, it posts ReloadRunnable 200 ms later.
        recentWeekErrorContainer.setOnClickListener(v -> {
            viewModel.toggleRecentWeek();
            updateSelectAllButton(false);
            if (viewModel.allSelected.getValue()) {
                viewModel.toggleAllSelected();
            }
            if (viewModel.selectMode.getValue()) {
                recentWeekErrorContainer.postDelayed(new ReloadRunnable(this), 200);
            }
        });
        errorOrderContainer.setOnClickListener(v -> {
            // The popup height is what is left below the title bar and the recent-week row, minus
            // 20 dp. For example, 1600 − 150 − 120 − 60 (20 dp at density 3) = 1270 px.
            int orderContainerHeight = container.getHeight() - titleBar.getHeight() - recentWeekErrorContainer.getHeight() - DensityUtils.dpToPx(20.0f);
            // setOrder reloads the list, and toggleOrderType flips orderType between 0 and 1 on
            // every pick. The label is then re-read from OrderHelper, not from order1.
            OrderPopup orderPopup = new OrderPopup(getHostActivity(), order1 -> {
                viewModel.setOrder(order1);
                viewModel.toggleOrderType();
                viewModel.selectErrorOrder();
                orderView.setText(OrderHelper.getOrder(filter.name) == "desc" ? "新添加在后" : "新添加在前");
                updateSelectAllButton(false);
                if (viewModel.allSelected.getValue()) {
                    viewModel.toggleAllSelected();
                }
                if (viewModel.selectMode.getValue()) {
                    recentWeekErrorContainer.postDelayed(new ReloadOrderRunnable(this), 200);
                }
                orderView.setTypeface(Typeface.DEFAULT_BOLD);
                errorOrderContainer.setSelected(viewModel.isErrorOrderSelected());
            }, orderContainerHeight, tiCourse, filter.name);
            // The popup is anchored under the divider and offset by 50 px horizontally and 10 px
            // vertically.
            orderPopup.showAsDropDown(dividerView, 50, 10);
        });
    }

    /**
     * Shows the export button and binds select-mode behaviour. It runs only when export is
     * enabled.
     */
    public void bindSelectMode(KeypointPracticeSource practiceSource) {
        titleBar.setRightVisible(true);
        titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onRightClick() {
                // 点击导出时，需要先判断是否支持导出
                ErrorExportApi.getInstance().checkExportSupported(tiCourse).subscribe(new BaseApiObserver<Boolean>(getViewLifecycleOwner()) {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (!result) {
                            Toast toast = Toast.makeText(getContext(), "暂不支持错题导出", Toast.LENGTH_SHORT);
                            // Toast.getView can return null for text toasts on newer Android
                            // versions. In that case the styling is skipped and only the gravity
                            // is applied.
                            LinearLayout layout = (LinearLayout) toast.getView();
                            if (layout != null) {
                                layout.setBackgroundResource(R.drawable.ti_error_export_toast_bg);
                                TextView toastTextView = (TextView) layout.getChildAt(0);
                                toastTextView.setTextSize(15);
                                toastTextView.setTextColor(Color.WHITE);
                            }
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            QuestionsKeypointFragment.getViewModel(QuestionsKeypointFragment.this).toggleSelectMode();
                        }
                    }
                });
            }
        });
        // Runs on each selectMode change, including the current value once it is observed.
        viewModel.selectMode.observe(getViewLifecycleOwner(), editMode -> {
            titleBar.setRightText(editMode ? "取消" : "导出");
            titleBar.setRightTextColor(editMode ? R.color.fb_blue : R.color.fbui_color_menu_text);
            //进入普通模式时，点击每个题目直接跳转到练习页；编辑模式不跳转
            if (keypointsAdapter != null) {
                keypointsAdapter.setSelection(editMode ? selectedKeypoints : null);
                keypointsAdapter.notifyDataSetChanged();
            }
            if (!editMode) {
                actionContainer.setVisibility(View.GONE);
            } else {
                actionContainer.setVisibility(View.VISIBLE);
                // 全选按钮用于切换所有选中标签和取消选中标签
                selectAllBtn.setOnClickListener(v -> {
                    if (selectedKeypoints != null) {
                        List<QKeypoint> newFilteredList = viewModel.keypoints.getValue();
                        boolean done = exportHelper.checkSelectLimit(getActivity(), getDialogManager(), tiCourse, selectedKeypoints.countAfterToggleAll(newFilteredList));
                        if (done) {
                            selectedKeypoints.toggleAll(newFilteredList);
                            viewModel.toggleAllSelected();
                            exportHelper.showSelectedCount(getView(), selectedKeypoints.getSelectedCount());
                        }
                    }
                    if (keypointsAdapter != null) {
                        keypointsAdapter.notifyDataSetChanged();
                    }
                });
                // All of this owner's allSelected observers are removed first, so entering select
                // mode repeatedly leaves a single observer.
                viewModel.allSelected.removeObservers(getViewLifecycleOwner());
                viewModel.allSelected.observe(getViewLifecycleOwner(), allSelected -> updateSelectAllButton(allSelected));
                // 确认按钮
                confirmExportBtn.setOnClickListener(v -> {
                    if (selectedKeypoints == null) {
                        return;
                    }
                    // Sends the current recent-week type, order, selection and full list along
                    // with the practice level.
                    exportHelper.export(getHostActivity(), tiCourse, practiceSource.getLevel(),
                            viewModel.recentWeekType.getValue(), viewModel.order.getValue(),
                            selectedKeypoints, viewModel.keypoints.getValue());
                });
            }
            // 切换普通模式到选择模式，或者选择模式到普通模式
            if (editMode) {
                exportHelper.enterSelectMode();
            } else {
                exportHelper.exitSelectMode();
            }
        });
    }

    @Override
    public PageConfig createPageConfig() {
        PageConfig config = super.createPageConfig();
        // Registers a handler for the download-success event that shows a dialog explaining where
        // the file can be found.
        config.register("pdf.action.download.succ", intent -> {
            // 组装文字描述样式
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    "点击对应题库【练习】页面右上角 图标 ，在【资料缓存】中即可查看");
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_more_menu);
            Matrix matrix = new Matrix();
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Scales the icon to 75%. For example, a 48×48 bitmap becomes 36×36.
            matrix.postScale(0.75f, 0.75f);
            Bitmap bmpCompressed = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            ImageSpan imageSpan = new ImageSpan(getActivity(), bmpCompressed,
                    ImageSpan.ALIGN_BASELINE);
            // The span covers indexes 16 and 17 of the message, which are drawn as the scaled icon
            // on the baseline.
            builder.setSpan(imageSpan, 16, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 弹窗提示
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getHostActivity());
            dialogBuilder.setDialogManager(getDialogManager());
            dialogBuilder.setTitle(R.string.export_error_succ);
            dialogBuilder.setMessage(builder);
            dialogBuilder.setPositiveButton(R.string.check_download_error_pdf);
            // A null negative label leaves the dialog with only the positive button.
            dialogBuilder.setNegativeButton(null);
            dialogBuilder.setListener(new ExportErrorDialogListener(this));
            dialogBuilder.create().show();
        });
        return config;
    }

    public final void showKeypoints(List<QKeypoint> keypoints, KeypointPracticeSource practiceSource) {
        // An empty or null list hides the tree and the action bar. It returns before the selection
        // and adapter are rebuilt, so the previous ones remain.
        if (EmptyChecker.isEmptyCollection(keypoints)) {
            ToastUtils2.show(container, practiceSource.getPath());
            recyclerView.setVisibility(View.GONE);
            actionContainer.setVisibility(View.GONE);
            // 近一周错题没有标签明细显示
            if (viewModel.recentWeekType.getValue() == 1) {
                ToastUtils.showShort(String.format("近一周暂无%s", practiceSource.getSubjectName()));
                if (viewModel.selectMode.getValue()) {
                    viewModel.toggleSelectMode();
                }
                titleBar.setRightVisible(false);
            } else {
                titleBar.setRightVisible(exportEnabled);
            }
            return;
        }
        titleBar.setRightVisible(exportEnabled);
        int size = 0;
        // The total question count is the sum of the counts of all top-level keypoints in the
        // list.
        for (QKeypoint keypoint : keypoints) {
            size += keypoint.getCount();
        }
        // 题目总数为 20000 时显示数量上限提示，选择模式下隐藏
        if (size == 20000) {
            limitTip.setVisibility(View.VISIBLE);
        } else {
            limitTip.setVisibility(View.GONE);
        }
        // A copy of size is needed because the lambda below can only capture an effectively final
        // variable.
        int finalSize = size;
        if (limitTipObserver != null) {
            viewModel.selectMode.removeObserver(limitTipObserver);
        }
        // In select mode the tip is always hidden. Otherwise it follows the same 20000 test as
        // above.
        limitTipObserver = it -> {
            limitTip.setVisibility(it ? View.GONE : (finalSize == 20000 ? View.VISIBLE : View.GONE));
        };
        viewModel.selectMode.observe(getViewLifecycleOwner(), limitTipObserver);
        ToastUtils2.hide(container);
        recyclerView.setVisibility(View.VISIBLE);
        selectedKeypoints = new KeypointSelection(keypoints);
        // The tree data is keyed by course and filter name, for example "c1-ERROR".
        String cacheTitle = String.format("%s-%s", tiCourse, filter);
        KeypointTreeData treeData = new KeypointTreeData<>(cacheTitle);
        treeData.setData(keypoints);
        keypointsAdapter = new KeypointsAdapter(treeData, keypoint -> {
            if (viewModel.selectMode.getValue()) {
                // The count is computed before toggling so that a selection over the limit is
                // rejected without changing anything.
                int selectedNum = selectedKeypoints.countAfterToggle(keypoint);
                boolean done = exportHelper.checkSelectLimit(getActivity(),
                        getDialogManager(), tiCourse, selectedNum);
                if (!done) {
                    return;
                }
                selectedKeypoints.toggle(keypoint);
                exportHelper.showSelectedCount(getView(), selectedKeypoints.getSelectedCount());
                // allSelected becomes true only when the selected count equals the sum of the
                // counts. For example, with counts 5 and 3, selecting 8 questions sets it to true.
                int allCount = 0;
                for (QKeypoint q : keypoints) {
                    allCount += q.getCount();
                }
                if (selectedKeypoints.getSelectedCount() == allCount) {
                    viewModel.setAllSelected(true);
                } else {
                    viewModel.setAllSelected(false);
                }
                keypointsAdapter.notifyDataSetChanged();
            } else {
                // Outside select mode, a click opens practice for that keypoint using the current
                // order.
                Router.getInstance().open(this, practiceSource.createPractice(tiCourse, keypoint, viewModel.order.getValue()));
            }
        });
        // A list that arrives during select mode gets its selection attached immediately, because
        // the selectMode observer does not fire again for it.
        if (viewModel.selectMode.getValue()) {
            keypointsAdapter.setSelection(selectedKeypoints);
        }
        keypointsAdapter.bindRecyclerView(recyclerView);
        recyclerView.setAdapter(keypointsAdapter);
        // Passes the practice source's count to RecentWeekGuide, anchored on the recent-week row.
        RecentWeekGuide.showGuideOnce(errorHelper, recentWeekErrorContainer, practiceSource.getCount());
    }

    public void setSelectionListener(Callback2<Boolean> selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Flips select mode rather than reloading. It does nothing before onActivityCreated has
     * created the view model.
     */
    public void refresh() {
        if (viewModel != null) {
            viewModel.toggleSelectMode();
        }
    }

    public void updateSelectAllButton(boolean allSelected) {
        if (!allSelected) {
            selectAllTextView.setText(R.string.select_all);
            // The colours are ARGB, opaque grey for "select all" and opaque blue for "deselect
            // all".
            selectAllTextView.setTextColor(0xFF3C464F);
            selectAllBtn.setImageResource(R.drawable.ti_icon_unselected);
        } else {
            selectAllTextView.setText("取消全选");
            selectAllTextView.setTextColor(0xFF3C7CFC);
            selectAllBtn.setImageResource(R.drawable.ti_icon_selected);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 222 is handled here, by a cache-bypassing reload. For that code super
        // is not called.
        if (requestCode != 222) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (viewModel != null) {
            viewModel.loadKeypoints(true);
        }
    }
}
