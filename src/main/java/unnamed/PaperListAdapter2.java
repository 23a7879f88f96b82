/*
 * Builds a paper list as one RecyclerView whose first four rows are fixed: a tab strip tied to the
 * ViewPager, a row of paper-type tiles with a download button, a horizontal type list, and a
 * spacer that takes space only when there are no papers. Each later row is one paper from
 * itemList. getItemViewType maps positions to these types, and onBindViewHolder turns paper
 * positions into itemList indexes by subtracting COUNT_INIT. The public fields are read by the
 * holders when they are created, bound or clicked, so changes show only after rows are rebound;
 * paper rows report clicks through OnPaperActionListener.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.module.zhaojiao.zjti.R;
import com.vallenix.android.module.zhaojiao.zjti.databinding.ZjtiItemPaperlistHead1Binding;
import com.vallenix.android.module.zhaojiao.zjti.databinding.ZjtiItemPaperlistHead2Binding;
import com.vallenix.android.module.zhaojiao.zjti.databinding.ZjtiItemPaperlistItem1Binding;
import com.vallenix.android.module.zhaojiao.zjti.databinding.ZjtiItemPaperlistItem2Binding;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.ZJPaperListActivity;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.data.PaperItemData;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.data.PaperTypeData;
import com.vallenix.android.question.common.pdf.PdfInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class PaperListAdapter2 extends RecyclerView.Adapter {

    /**
     * View types; getItemViewType assigns the fixed positions in a different order from these
     * values: position 1 is ITEM_ITEM_TYPE and position 2 is ITEM_TYPE_LIST_HEADER.
     */
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_TYPE_LIST_HEADER = 1;
    private static final int ITEM_ITEM_TYPE = 2;
    private static final int ITEM_NORMAL_ITEM = 3;
    private static final int NO_DATA_HOLDER = 4;
    /**
     * Count of fixed rows ahead of the papers; both getItemCount and the index shift in
     * onBindViewHolder depend on it.
     */
    private static final int COUNT_INIT = 4;

    public List<PaperTypeData> typeList;//上面试卷类型列表数据
    public List<PaperItemData> itemList;//下面试卷数据
    public Callback2<Boolean> onTypeClick;
    public RecyclerView.Adapter typeAdapter;
    public OnPaperActionListener listener;
    public String tiCourse;

    /**
     * -1 shows no download button, -2 shows it on every paper, and a value of 0 or more is an
     * itemList index (not an adapter position) whose row alone shows it.
     */
    public int selectedPosition = -1;//显示下载按钮的位置，-2 为全部显示
    /**
     * Chooses the label of the type row's download button: 完成 when true, 下载 otherwise.
     */
    public boolean allFinished;

    public ViewPager viewPager;
    public ZJPaperListActivity activity;

    public PaperListAdapter2(ViewPager viewPager, RecyclerView.Adapter typeAdapter, ZJPaperListActivity activity) {
        this.viewPager = viewPager;
        this.typeAdapter = typeAdapter;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The fixed rows always appear: a null or empty list gives 4 rows, ten papers give 14.
        return (itemList == null || itemList.size() == 0) ? COUNT_INIT : itemList.size() + COUNT_INIT;
    }

    public boolean isError() {
        // True exactly in the show-all state -2.
        return selectedPosition == -2;
    }

    public boolean hasSelection() {
        // True for a single selected paper index; false for both -1 and -2.
        return selectedPosition >= 0;
    }

    public void setSelectedPosition(int position) {
        // Only stores the value; the caller must notify the adapter for rows to redraw.
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).setupPager(viewPager);
        } else if (holder instanceof TypeHolder) {
            ((TypeHolder) holder).bind(typeList, allFinished);
        } else if (holder instanceof PaperItemHolder) {
            // Adapter position 4 becomes itemList index 0; this index is what PaperItemHolder
            // compares with selectedPosition and reports on long press.
            position = position - COUNT_INIT;
            ((PaperItemHolder) holder).bind(position, itemList.get(position), selectedPosition);
        } else if (holder instanceof NoDataHolder) {
            ((NoDataHolder) holder).setWrapHeight(CollectionUtils.isEmpty(itemList));
        } else if (holder instanceof TypeListHeaderHolder) {
            ((TypeListHeaderHolder) holder).scrollTo(activity.scrollPosition, activity.scrollOffset);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type not matched here, ITEM_NORMAL_ITEM included, gets a PaperItemHolder.
        if (viewType == ITEM_HEADER) {
            return new HeaderHolder(parent);
        } else if (viewType == ITEM_TYPE_LIST_HEADER) {
            return new TypeListHeaderHolder(parent, typeAdapter);
        } else if (viewType == ITEM_ITEM_TYPE) {
            return new TypeHolder(parent, onTypeClick);
        } else if (viewType == NO_DATA_HOLDER) {
            return new NoDataHolder(parent);
        }
        return new PaperItemHolder(parent, this);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_HEADER;
        } else if (position == 1) {
            return ITEM_ITEM_TYPE;
        } else if (position == 2) {
            return ITEM_TYPE_LIST_HEADER;
        } else if (position == 3) {
            return NO_DATA_HOLDER;
        }
        return ITEM_NORMAL_ITEM;
    }

    /**
     * Callbacks for paper rows; onLongClick receives the paper's itemList index and its result
     * becomes the long-click result.
     */
    public interface OnPaperActionListener {
        void onItemClick(PaperItemData itemData);

        void onDownloadClick(PaperItemData itemData);

        boolean onLongClick(int shownIndex);
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        /**
         * Bound in the field initializer, which runs after super() has inflated itemView.
         */
        public ZjtiItemPaperlistHead1Binding binding = ZjtiItemPaperlistHead1Binding.bind(itemView);

        public HeaderHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjti_item_paperlist_head1, parent, false));
        }

        /**
         * Ties the tab strip to the ViewPager; this runs on every bind of row 0.
         */
        public void setupPager(ViewPager viewpager) {
            binding.viewTab.setupWithViewPager(viewpager);
        }
    }

    public class TypeListHeaderHolder extends RecyclerView.ViewHolder {
        public ZjtiItemPaperlistHead2Binding binding;

        public LinearLayoutManager layoutManager;

        public TypeListHeaderHolder(ViewGroup parent, RecyclerView.Adapter typeAdapter) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjti_item_paperlist_head2, parent, false));
            Context context = parent.getContext();
            this.binding = ZjtiItemPaperlistHead2Binding.bind(itemView);

            // Horizontal list driven by the typeAdapter handed in from outside this adapter.
            this.layoutManager = new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false);
            binding.viewYearList.setLayoutManager(layoutManager);
            binding.viewYearList.setAdapter(typeAdapter);

            // Each scroll reports the first visible item and its left edge to the activity's
            // restoreScrollPosition; on rebind, onBindViewHolder passes activity.scrollPosition
            // and activity.scrollOffset to scrollTo.
            binding.viewYearList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int first = layoutManager.findFirstVisibleItemPosition();
                    View firstVisibleView = layoutManager.findViewByPosition(first);
                    // Nothing is laid out, for example with an empty list, so nothing is reported.
                    if (firstVisibleView == null) {
                        return;
                    }
                    // Left edge relative to the list, negative when the item is partly scrolled
                    // off the start.
                    int offset = firstVisibleView.getLeft();
                    getActivity(PaperListAdapter2.this).restoreScrollPosition(first, offset);
                }
            });
        }

        /**
         * offset is passed as the target item position and dx as the pixel offset from the list's
         * start, as scrollToPositionWithOffset expects.
         */
        public void scrollTo(int offset, int dx) {
            layoutManager.scrollToPositionWithOffset(offset, dx);
        }
    }

    /**
     * Row of up to three paper-type tiles plus a download button; tile i opens the list for
     * types.get(i).
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        public ZjtiItemPaperlistItem1Binding binding;

        public List<PaperTypeData> types;

        public TypeHolder(ViewGroup parent, Callback2<Boolean> onTypeClick) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjti_item_paperlist_item1, parent, false));
            this.binding = ZjtiItemPaperlistItem1Binding.bind(itemView);
            // onTypeClick is the value given at creation and is called without a null check,
            // always with true.
            binding.viewDownload.setOnClickListener(view -> {
                onTypeClick.accept(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            // types comes from the latest bind and tiCourse from the adapter at click time; a tile
            // is only visible when its index exists in the list, so get(0) has an entry to read.
            binding.viewSubjective.setOnClickListener(view -> {
                PaperTypeData data = types.get(0);
                // With id 5, type 2 and tiCourse math the route is
                // /zjti/papertypelist?id=5&type=2&tiCourse=math.
                Router.getInstance().open(parent.getContext(), String.format("/zjti/papertypelist?id=%s&type=%s&tiCourse=%s", data.id, data.type, tiCourse));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            binding.viewObjective.setOnClickListener(view -> {
                PaperTypeData data = types.get(1);
                Router.getInstance().open(parent.getContext(), String.format("/zjti/papertypelist?id=%s&type=%s&tiCourse=%s", data.id, data.type, tiCourse));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            binding.viewComposition.setOnClickListener(view -> {
                PaperTypeData data = types.get(2);
                Router.getInstance().open(parent.getContext(), String.format("/zjti/papertypelist?id=%s&type=%s&tiCourse=%s", data.id, data.type, tiCourse));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        /**
         * Type 2 gives the subjective icon, 3 the objective icon and any other value the
         * composition icon, whichever tile it lands on.
         */
        public final int getIconRes(int type) {
            if (type == 2) {
                return R.drawable.zjti_icon_subjective;
            } else if (type == 3) {
                return R.drawable.zjti_icon_objective;
            } else {
                return R.drawable.zjti_icon_composition;
            }
        }

        /**
         * All tiles are hidden first so a shorter list after a longer one leaves no stale tiles;
         * tiles 0, 1 and 2 then show for lists of at least 1, 2 and 3 entries, and entries past
         * the third are not shown.
         */
        public void bind(List<PaperTypeData> list, boolean myAllDownloaded) {
            this.types = list;
            binding.viewSubjective.setVisibility(View.GONE);
            binding.viewSubjectiveNum.setVisibility(View.GONE);
            binding.viewObjective.setVisibility(View.GONE);
            binding.viewObjectiveNum.setVisibility(View.GONE);
            binding.viewComposition.setVisibility(View.GONE);
            binding.viewCompositionNum.setVisibility(View.GONE);

            if (list != null && list.size() > 0) {
                if (list.size() > 0) {
                    binding.viewSubjective.setVisibility(View.VISIBLE);
                    binding.viewSubjectiveNum.setVisibility(View.VISIBLE);
                    PaperTypeData data = list.get(0);
                    // The tag holds the type data; the click handlers read types instead.
                    binding.viewSubjective.setTag(data);
                    int res = getIconRes(data.type);
                    binding.viewSubjective.setImageResource(res);
                    // For an elementCount of 12 the label reads 共12套.
                    binding.viewSubjectiveNum.setText("共" + data.elementCount + "套");
                }
                if (list.size() > 1) {
                    binding.viewObjective.setVisibility(View.VISIBLE);
                    binding.viewObjectiveNum.setVisibility(View.VISIBLE);
                    PaperTypeData data = list.get(1);
                    binding.viewObjective.setTag(data);
                    int res = getIconRes(data.type);
                    binding.viewObjective.setImageResource(res);
                    binding.viewObjectiveNum.setText("共" + data.elementCount + "套");
                }
                if (list.size() > 2) {
                    binding.viewComposition.setVisibility(View.VISIBLE);
                    binding.viewCompositionNum.setVisibility(View.VISIBLE);
                    PaperTypeData data = list.get(2);
                    binding.viewComposition.setTag(data);
                    int res = getIconRes(data.type);
                    binding.viewComposition.setImageResource(res);
                    binding.viewCompositionNum.setText("共" + data.elementCount + "套");
                }
            }

            if (myAllDownloaded) {
                binding.viewDownload.setText("完成");
            } else {
                binding.viewDownload.setText("下载");
            }
        }

    }

    /**
     * Spacer at position 3: onBindViewHolder gives it wrap-content height when itemList is null or
     * empty and height 0 otherwise.
     */
    public static class NoDataHolder extends RecyclerView.ViewHolder {
        public NoDataHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjti_item_nodata, parent, false));
        }

        public void setWrapHeight(boolean wrap) {
            // Uses the layout params RecyclerView set when the view was inflated against the
            // parent.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (wrap) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = 0;
            }
            itemView.setLayoutParams(lp);
        }
    }

    /**
     * Row for one paper; it holds its adapter to reach listener and tiCourse, and keeps the item
     * and index from the latest bind for its click handlers.
     */
    public static class PaperItemHolder extends RecyclerView.ViewHolder {

        public ZjtiItemPaperlistItem2Binding binding;
        public PaperItemData item;
        public PaperListAdapter2 adapter;
        public int position;

        public PaperItemHolder(ViewGroup parent, PaperListAdapter2 adapter) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjti_item_paperlist_item2, parent, false));
            this.adapter = adapter;
            this.binding = ZjtiItemPaperlistItem2Binding.bind(itemView);

            // position is the index stored by the latest bind; with no listener the long click is
            // still consumed by returning true.
            itemView.setOnLongClickListener(v -> {
                if (adapter.listener != null) {
                    return adapter.listener.onLongClick(position);
                }
                return true;
            });

            itemView.setOnClickListener(view -> {
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            binding.downloadPaper.setOnClickListener(view -> {
                if (adapter.listener != null) {
                    adapter.listener.onDownloadClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        /**
         * Below 1000 the count is shown whole, from 1000 on as thousands with one truncated
         * decimal: 999 gives 999人已作答, 1234 gives 1.2k人已作答 and 1990 gives 1.9k人已作答.
         */
        public final String formatFinishCount(int count) {
            StringBuilder sb = new StringBuilder();
            if (count < 1000) {
                sb.append(count);
            } else {
                int a1 = count / 1000;
                int a2 = count % 1000 / 100;
                sb.append(a1).append(".").append(a2).append("k");
            }
            sb.append("人已作答");
            return sb.toString();
        }

        public void bind(int position, PaperItemData itemData, int selectedPosition) {
            this.item = itemData;
            this.position = position;
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // Type 1 papers get an icon before the name: a single space carries a DrawableSpan
            // sized to the drawable's intrinsic bounds, then two plain spaces separate it from the
            // title.
            if (itemData.type == 1) {
                sb.append(" ");
                Drawable icon = itemView.getResources().getDrawable(R.drawable.zjti_icon_zhenti);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                DrawableSpan drawableSpan = new DrawableSpan(icon);
                sb.setSpan(drawableSpan, 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                sb.append("  ");
            }
            sb.append(itemData.name);
            binding.textTitle.setText(sb);
            binding.textStatus.setText(formatFinishCount(itemData.userSheet.finishCount));
            // Status 2 and 1 show the tip in a badge with different text and fill colours; any
            // other status hides the badge but keeps its space (INVISIBLE, not GONE).
            if (itemData.userSheet.status == 2) {
                binding.finishTimes.setTextColor(itemView.getContext().getResources().getColor(com.vallenix.android.ti.R.color.fb_cadet_blue));
                binding.finishTimes.setSolidColor(0xFFF5F7FA);
                binding.finishTimes.setVisibility(View.VISIBLE);
                binding.finishTimes.setText(itemData.userSheet.tip);
            } else if (itemData.userSheet.status == 1) {
                binding.finishTimes.setVisibility(View.VISIBLE);
                binding.finishTimes.setTextColor(itemView.getContext().getResources().getColor(R.color.new_text_blue));
                binding.finishTimes.setSolidColor(0x1A3C7CFC);
                binding.finishTimes.setText(itemData.userSheet.tip);
            } else {
                binding.finishTimes.setVisibility(View.INVISIBLE);
            }
            // The button shows on every row in the show-all state -2, or on the one row whose
            // index equals selectedPosition; -1 matches no row.
            if (selectedPosition == -2) {
                binding.downloadContainer.setVisibility(View.VISIBLE);
                binding.downloadPaper.setVisibility(View.VISIBLE);
            } else if (position == selectedPosition) {
                binding.downloadContainer.setVisibility(View.VISIBLE);
                binding.downloadPaper.setVisibility(View.VISIBLE);
            } else {
                binding.downloadContainer.setVisibility(View.GONE);
                binding.downloadPaper.setVisibility(View.GONE);
            }

            // The same PDF URL builds the download task and, further down, tests whether the file
            // is already present.
            String pdfUrl = PaperHelper.getPaperPdfUrl(adapter.tiCourse, itemData.id, itemData.name);
            boolean isDownloading = PdfLoader.isDownloading(
                    new PdfInfo.Task(PdfInfo.PDF_TYPE.PAPER_QUESTION, adapter.tiCourse, itemData.name, pdfUrl,
                            PaperHelper.getPaperUrl(adapter.tiCourse, itemData.id))
            );
            // A running download overrides the visibility chosen above: the button is hidden and
            // the downloading indicator is shown instead.
            if (isDownloading) {
                binding.downloadingPaper.setVisibility(View.VISIBLE);
                binding.downloadPaper.setVisibility(View.GONE);
                // Moves from 20 to -20 and back to 0 over one second, reversing direction on each
                // of 100 repeats.
                ObjectAnimator oa = ObjectAnimator.ofFloat(binding.downloadingPaper, "translationY", 20f, -20, 0f);
                oa.setDuration(1000);
                oa.setRepeatCount(100);
                oa.setRepeatMode(ObjectAnimator.REVERSE);
                oa.start();
            } else {
                // Only the icon changes here; the button's visibility stays as set by the
                // selection check.
                if (FileUtil.isFileExists(pdfUrl)) {
                    binding.downloadingPaper.setVisibility(View.GONE);
                    binding.downloadPaper.setImageResource(R.drawable.already_downloaded);
                } else {
                    binding.downloadingPaper.setVisibility(View.GONE);
                    binding.downloadPaper.setImageResource(R.drawable.download_paper);
                }
            }
        }
    }

    /**
     * Lets the scroll listener in TypeListHeaderHolder reach this adapter's activity.
     */
    public static ZJPaperListActivity getActivity(PaperListAdapter2 adapter) {
        return adapter.activity;
    }
}
