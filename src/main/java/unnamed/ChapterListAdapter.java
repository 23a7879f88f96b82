/*
 * Feeds an expandable list in which each group is a chapter and each child is one of that
 * chapter's periods. Group rows show a numbered chapter title, an expand or collapse icon and a
 * count of outstanding exercises. Child rows show the period's order, title, schedule line,
 * watch-status tag, homework state, handout button and downloaded tag. Both row kinds reuse
 * recycled views by keeping the view binding in the view tag, so each visibility is set on both
 * branches to clear what the previous row left behind. The caller fills chapters and the two
 * listener fields, and statusMap supplies each period's download status by period id.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.data.BaseEpisode;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.kjstudycenter.R;
import com.vallenix.android.kjstudycenter.databinding.KjstudyItemDetailCourseBinding;
import com.vallenix.android.kjstudycenter.databinding.KjstudyLayoutDetailCourseBinding;
import com.vallenix.android.kjstudycenter.detail.bean.ChapterBean;
import com.vallenix.android.kjstudycenter.detail.bean.PeriodBean;
import com.vallenix.taskqueue.request.Status;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ChapterListAdapter extends BaseExpandableListAdapter {
    /**
     * Must be set before the list queries children; getGroupCount treats null as zero groups,
     * while the other methods index into it directly.
     */
    public List<ChapterBean> chapters;
    /**
     * getChildView splits the formatted text on "-" into three pieces: the year, the month-day
     * piece and the hour:minute piece.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM月dd日-HH:mm");
    /**
     * Called with the bound period when its play area is tapped; may be left null.
     */
    public Consumer2<PeriodBean> onSelectListener;
    /**
     * Called with the bound period when its homework area is tapped; may be left null.
     */
    public Consumer2<PeriodBean> onActionListener;
    /**
     * Keyed by period id and read only through getStatus.
     */
    public Map<Long, Status> statusMap;

    public ChapterListAdapter(Map<Long, Status> statusMap) {
        this.statusMap = statusMap;
    }

    @Override
    public int getGroupCount() {
        if (chapters == null) {
            return 0;
        }
        return chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A chapter whose period list is null has no children.
        if (chapters.get(groupPosition).periodVOS == null) {
            return 0;
        }
        return chapters.get(groupPosition).periodVOS.size();
    }

    @Override
    public ChapterBean getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public PeriodBean getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).periodVOS.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, which change when the data is reordered, so they are reported as
     * not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        KjstudyLayoutDetailCourseBinding binding;
        // Inflates and binds only when there is no recycled view; the binding is stored as the tag
        // so a reused view skips the lookup.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kjstudy_layout_detail_course, parent, false);
            binding = KjstudyLayoutDetailCourseBinding.bind(view);
            view.setTag(binding);
        } else {
            binding = (KjstudyLayoutDetailCourseBinding) view.getTag();
        }
        // The drawable sits at the end of exerciseNum and flips between the expand and collapse
        // icons with the group state.
        if (isExpanded) {
            binding.bottom.setVisibility(View.GONE);
            binding.exerciseNum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.kjstudy_icon_expand, 0);
        } else {
            binding.bottom.setVisibility(View.VISIBLE);
            binding.exerciseNum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.kjstudy_icon_ellapse, 0);
        }
        // The closing courseBottom appears on the group row only for the last chapter while
        // collapsed; when that chapter is expanded, its last child row shows it instead.
        if (groupPosition == getGroupCount() - 1 && !isExpanded) {
            binding.courseBottom.setVisibility(View.VISIBLE);
        } else {
            binding.courseBottom.setVisibility(View.GONE);
        }
        // Chapters are numbered from 1 by position, so position 0 gives "第1章" followed by the
        // chapter name.
        binding.title.setText("第" + (groupPosition + 1) + "章" + getGroup(groupPosition).name);

        List<PeriodBean> periodVOS = getGroup(groupPosition).periodVOS;
        int num = 0;
        if (periodVOS != null) {
            for (int i = 0; i < periodVOS.size(); i++) {
                PeriodBean periodBean = periodVOS.get(i);
                // Counts periods that have an exercise sheet (sheetId not 0) and whose
                // homeworkStatus is not 1. Example: sheetIds 5, 0, 7 with homeworkStatus 0, 0, 1
                // count only the first period, giving 1.
                if (!(periodBean.homeworkStatus == 1) && periodBean.sheetId != 0) {
                    num++;
                }
            }
        }
        // The count is shown only on a collapsed group, as "练习X" plus the number, e.g. "练习X1"; a
        // zero count or an expanded group clears the text.
        if (num == 0 || isExpanded) {
            binding.exerciseNum.setText("");
        } else {
            binding.exerciseNum.setText("练习X" + num);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        KjstudyItemDetailCourseBinding binding;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kjstudy_item_detail_course, parent, false);
            binding = KjstudyItemDetailCourseBinding.bind(view);
            view.setTag(binding);
        } else {
            binding = (KjstudyItemDetailCourseBinding) view.getTag();
        }
        // Only the first child of a chapter gets the top spacer.
        if (childPosition == 0) {
            binding.topSpace.setVisibility(View.VISIBLE);
        } else {
            binding.topSpace.setVisibility(View.GONE);
        }
        // The last child gets a 20dp bottom spacer, the group bottom and no divider line; other
        // children get 35dp and a divider. courseBottom appears only on the last child of the last
        // chapter.
        ViewGroup.LayoutParams layoutParams = binding.bottomSpace.getLayoutParams();
        if (isLastChild) {
            layoutParams.height = DpUtils.dpToPx(20);
            binding.bottom.setVisibility(View.VISIBLE);
            if (groupPosition == getGroupCount() - 1) {
                binding.courseBottom.setVisibility(View.VISIBLE);
            } else {
                binding.courseBottom.setVisibility(View.GONE);
            }
            binding.line.setVisibility(View.GONE);
        } else {
            layoutParams.height = DpUtils.dpToPx(35);
            binding.bottom.setVisibility(View.GONE);
            binding.courseBottom.setVisibility(View.GONE);
            binding.line.setVisibility(View.VISIBLE);
        }
        // The height was changed on the existing params object, so it is set back to make the view
        // lay out again.
        binding.bottomSpace.setLayoutParams(layoutParams);
        // Order is 1-based within its chapter.
        binding.order.setText(String.valueOf(childPosition + 1));
        PeriodBean periodBean = getChild(groupPosition, childPosition);
        binding.courseTitle.setText(periodBean.name);
        // startTime is taken as epoch milliseconds. Index 1 is the month-day piece and index 2 the
        // time, so the line reads month-day, weekday in parentheses, then time.
        String[] date = dateFormat.format(new Date(periodBean.startTime)).split("-");
        StringBuilder iTime = new StringBuilder();
        iTime.append(date[1]);
        iTime.append(" ");
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date(periodBean.startTime));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an index
        // from 0 to 6; NAMES must hold at least seven entries, starting with Sunday.
        int dayForWeek = cd.get(Calendar.DAY_OF_WEEK) - 1;
        iTime.append("(" + WeekNames.NAMES[dayForWeek] + ")");
        iTime.append(" ");
        iTime.append(date[2]);
        // Only mediaType 0 gets a suffix, chosen by playStatus: 2 appends "转换中", 4 "已过期" and 0
        // "开课", placed right after the time with no space; other play states add nothing.
        if (periodBean.mediaType == 0) {
            if (periodBean.playStatus == 2) {
                iTime.append("转换中");
            } else if (periodBean.playStatus == 4) {
                iTime.append("已过期");
            } else if (periodBean.playStatus == 0) {
                iTime.append("开课");
            }
        } else {
            iTime.append("");
        }
        binding.courseTime.setText(iTime.toString());

        bindWatchStatus(binding, periodBean);

        // A period without a sheet (sheetId 0) hides all three homework views. Otherwise
        // playStatus 0 shows grey "未开课" before homeworkStatus is looked at; after that,
        // homeworkStatus 1 shows orange "已完成" and any other value grey "未完成".
        if (periodBean.sheetId == 0L) {
            binding.homeWork.setVisibility(View.GONE);
            binding.statusLine.setVisibility(View.GONE);
            binding.homeWorkStatus.setVisibility(View.GONE);
        } else {
            binding.homeWork.setVisibility(View.VISIBLE);
            binding.statusLine.setVisibility(View.VISIBLE);
            binding.homeWorkStatus.setVisibility(View.VISIBLE);
            if (periodBean.playStatus == 0) {
                binding.homeWorkStatus.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.zjcommon_B1B5B9));
                binding.homeWorkStatus.setText("未开课");
            } else {
                if (periodBean.homeworkStatus == 1) {
                    binding.homeWorkStatus.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.zjcommon_ff6d2e));
                    binding.homeWorkStatus.setText("已完成");
                } else {
                    binding.homeWorkStatus.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.zjcommon_B1B5B9));
                    binding.homeWorkStatus.setText("未完成");
                }
            }
        }

        Episode episode = EpisodeConverter.toEpisode(periodBean);
        // An empty or null materialId gets a fixed "下载讲义" label whose click only shows a "讲义尚未上传"
        // toast; otherwise the label and click are driven by the episode converted above.
        if (TextUtils.isEmpty(periodBean.materialId)) {
            binding.note.setText("下载讲义");
            binding.note.setOnClickListener(v -> {
                ToastUtils.showShort("讲义尚未上传");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            bindMaterialButton(binding, periodBean.kePrefix, episode);
        }

        // The downloaded tag is shown only for Status.COMPLETED; UNKNOWN and every other status
        // hide it.
        if (getStatus(periodBean.id) == Status.COMPLETED) {
            binding.tagDownload.tagContent.setText("已下载");
            binding.tagDownload.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.tagDownload.getRoot().setVisibility(View.GONE);
        }

        // Listeners are reassigned on every bind so a recycled row reports the period it now
        // shows. Each click is also passed to the analytics click tracker.
        binding.playArea.setOnClickListener((v) -> {
            if (onSelectListener != null) {
                onSelectListener.accept(periodBean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.homeWorkMockArea.setOnClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.accept(periodBean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns UNKNOWN when the map is null or has no entry for the id; a key mapped to null
     * returns null.
     */
    public final Status getStatus(long id) {
        if (statusMap == null || !statusMap.containsKey(id)) {
            return Status.UNKNOWN;
        }
        return statusMap.get(id);
    }

    /**
     * Decodes the bundled "kjstudy_living.svga" asset on each call and applies the result in the
     * completion callback. A parse error is ignored, and an exception thrown while starting the
     * decode is only printed.
     */
    public final void playLivingAnimation(SVGAImageView imageView) {
        try {
            new SVGAParser(AppContext.get()).decodeFromAssets("kjstudy_living.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity);
                    imageView.setImageDrawable(drawable);
                    // Loops 9999 times; with clearsAfterStop false, the last frame stays on screen
                    // after the animation stops.
                    imageView.setLoops(9999);
                    imageView.setClearsAfterStop(false);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is chosen once at bind time, but the click checks isAvailable again, so material
     * that becomes available after binding is opened rather than downloaded.
     */
    public final void bindMaterialButton(KjstudyItemDetailCourseBinding binding, String prefix, Episode episode) {
        EpisodeMaterial episodeMaterial = new EpisodeMaterial(prefix, episode);
        if (episodeMaterial.isAvailable()) {
            binding.note.setText(R.string.ke_episode_material_open);
        } else {
            binding.note.setText(R.string.ke_episode_material_download);
        }
        binding.note.setOnClickListener((v) -> {
            if (episodeMaterial.isAvailable()) {
                episodeMaterial.open(v.getContext());
            } else {
                episodeMaterial.download();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Takes the watched fraction from WatchRecordCache when it has an entry for this period id,
     * and otherwise from the bean.
     */
    public final void bindWatchStatus(KjstudyItemDetailCourseBinding binding, PeriodBean periodBean) {
        double watchedPercent;
        BaseEpisode.EpisodeWatch watch = WatchRecordCache.watchMap.get(periodBean.id);
        if (watch != null) {
            watchedPercent = watch.getWatchedPercent();
        } else {
            watchedPercent = periodBean.watchedPercent;
        }

        // Live case: mediaType 0 with playStatus 1 shows an orange "直播中" tag and starts the live
        // animation.
        if (periodBean.mediaType == 0 && periodBean.playStatus == 1) {
            binding.tagStatus.getRoot().setVisibility(View.VISIBLE);
            binding.tagStatus.tagBg.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.zjcommon_fff2ec));
            binding.tagStatus.tagContent.setText("直播中");
            binding.tagStatus.tagContent.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.zjcommon_ff6d2e));
            binding.tagStatus.living.setVisibility(View.VISIBLE);
            playLivingAnimation(binding.tagStatus.living);
        } else if (periodBean.mediaType == 1 || periodBean.playStatus == 3) {
            binding.tagStatus.getRoot().setVisibility(View.VISIBLE);
            binding.tagStatus.living.setVisibility(View.GONE);
            // With no recorded progress, a positive watchedTimes still counts as finished ("已完成");
            // otherwise the tag reads "未观看".
            if (watchedPercent <= 0) {
                if (periodBean.watchedTimes > 0) {
                    //完成
                    binding.tagStatus.tagBg.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.zjcommon_fff2ec));
                    binding.tagStatus.tagContent.setText("已完成");
                    binding.tagStatus.tagContent.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.zjcommon_ff6d2e));
                } else {
                    //未观看
                    binding.tagStatus.tagBg.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.zjcommon_f2f7ff));
                    binding.tagStatus.tagContent.setText("未观看");
                    binding.tagStatus.tagContent.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.ti_color_3c7cfc));
                }
            } else {
                // Truncates to a whole percent and raises any positive value below 1% to 1: 0.004
                // becomes 0, then 1, and shows "观看至1%". Only exactly 100 after truncation counts
                // as done, so 0.999 shows "观看至99%".
                int percent = (int) (watchedPercent * 100);
                if (percent < 1) {
                    percent = 1;
                }
                if (percent == 100) {
                    //完成
                    binding.tagStatus.tagBg.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.zjcommon_fff2ec));
                    binding.tagStatus.tagContent.setText("已完成");
                    binding.tagStatus.tagContent.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.zjcommon_ff6d2e));
                } else {
                    //观看中
                    binding.tagStatus.tagBg.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.zjcommon_f2f7ff));
                    binding.tagStatus.tagContent.setText("观看至" + percent + "%");
                    binding.tagStatus.tagContent.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.ti_color_3c7cfc));
                }
            }
        } else if (periodBean.playStatus == 0) {
            binding.tagStatus.getRoot().setVisibility(View.VISIBLE);
            binding.tagStatus.living.setVisibility(View.GONE);
            binding.tagStatus.tagBg.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.zjcommon_f2f7ff));
            binding.tagStatus.tagContent.setText("待直播");
            binding.tagStatus.tagContent.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.ti_color_3c7cfc));
        } else {
            binding.tagStatus.getRoot().setVisibility(View.GONE);
        }
    }
}
