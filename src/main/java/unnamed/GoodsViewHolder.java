/*
 * Binds one goods card in a RecyclerView: bindItem builds a GoodsViewModel from the goods, fills
 * title, price, sale info, teacher avatars and highlight tags, sets click and exposure tracking,
 * and shows or hides the trial button by content type. Content types 0, 3, 13 and 14 each carry
 * their own summary object, read through a switch. For goods that isOnSale accepts, a
 * CountdownTimer keeps rebuilding the view model and rebinding the price and sale texts;
 * refreshTask holds that timer so a later bind or cancelCountdown can stop it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.Highlight;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.databinding.KeGoodsItemBinding;
import com.vallenix.android.ke.utils.ActivityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GoodsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Three avatar slots filled in order by bindTeachers, so no more than three teachers are ever
     * shown.
     */
    public final ImageView[] avatarViews;
    public final KeGoodsItemBinding binding;
    public final Context context;
    /**
     * The running refresh timer, or null when none; set by startCountdown and cleared by
     * cancelCountdown.
     */
    public CountdownTimer refreshTask;
    /**
     * Page name passed on to the exposure log, the audition route and EventLogger.
     */
    public final String fromPage;

    public GoodsViewHolder(ViewGroup parent, String fromPage) {
        // The inflated root becomes itemView; binding is then created over that same view, so its
        // fields point at this holder's views.
        super(KeGoodsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        this.binding = KeGoodsItemBinding.bind(itemView);
        this.context = parent.getContext();
        this.fromPage = fromPage;
        this.avatarViews = new ImageView[3];
        avatarViews[0] = binding.avatar1;
        avatarViews[1] = binding.avatar2;
        avatarViews[2] = binding.avatar3;
    }

    // True when sale start or sale end lies less than an hour ahead.
    public static boolean isInHourWindow(long currentTimeMillis, long saleStartTime, long saleEndTime) {
        // After the end time the answer is false, whatever the start time.
        if (currentTimeMillis > saleEndTime) {
            return false;
        }
        // Both differences must be strictly positive: with now at 0, a start at 1,800,000 ms (30
        // minutes) passes, while a start at 3,600,000 ms (exactly one hour) or at 0 does not.
        if (saleStartTime - currentTimeMillis < TimeUnit.HOURS.toMillis(1) && saleStartTime - currentTimeMillis > 0) {
            return true;
        }
        // Reached when the start is not within the next hour, e.g. already past: now 0, start -100
        // and end 600,000 give true; end 7,200,000 gives false.
        return saleEndTime - currentTimeMillis < TimeUnit.HOURS.toMillis(1) && saleEndTime - currentTimeMillis > 0;
    }

    public static boolean isOnSale(Goods goods) {
        // Each listed type returns true at once when its summary lists special identities;
        // otherwise the hour window against the current clock decides. Any other type is false and
        // so never gets a countdown.
        switch (goods.getContentType()) {
            case 0:
                Goods.LectureSummary lectureSummary = goods.getLectureSummary();
                if (EmptyChecker.isNotEmptyCollection(lectureSummary.getSpecialIdentities())) {
                    return true;
                }
                return isInHourWindow(System.currentTimeMillis(), lectureSummary.getStartSaleTime(), lectureSummary.getStopSaleTime());
            case 3:
                Goods.LectureSetSummary lectureSetSummary = goods.getLectureSetSummary();
                if (EmptyChecker.isNotEmptyCollection(lectureSetSummary.getSpecialIdentities())) {
                    return true;
                }
                return isInHourWindow(System.currentTimeMillis(), lectureSetSummary.getStartSaleTime(), lectureSetSummary.getStopSaleTime());
            case 13:
                Goods.GuideContentSummary guideContentSummary = goods.getGuideContentSummary();
                if(EmptyChecker.isNotEmptyCollection(guideContentSummary.getSpecialIdentities())) {
                    return true;
                }
                return isInHourWindow(System.currentTimeMillis(), guideContentSummary.getStartSaleTime(), guideContentSummary.getStopSaleTime());
            case 14:
                Goods.LectureSPUSummary lectureSPUSummary = goods.getLectureSPUSummary();
                if (EmptyChecker.isNotEmptyCollection(lectureSPUSummary.getSpecialIdentities())) {
                    return true;
                }
                return isInHourWindow(System.currentTimeMillis(), lectureSPUSummary.getStartSaleTime(), lectureSPUSummary.getStopSaleTime());
            default:
                return false;
        }
    }

    public void bind(final Goods goods, final Callback<Goods, Boolean> callback) {
        // A rank of -1 is what the click tracking records when the caller gives no position.
        bindItem(goods, callback, -1);
    }

    public void bindItem(final Goods goods, final Callback<Goods, Boolean> callback, final int rank) {
        // Built once per bind and used by bindViewModel below; the countdown builds fresh ones
        // instead.
        final GoodsViewModel goodsViewModel = this.createViewModel(goods);
        // Each bind replaces the listener, so a click always reports the goods and rank of the
        // latest bind. The callback is passed the goods first; its Boolean result is not used.
        itemView.setOnClickListener(view -> {
            callback.apply(goods);
            Map<String, Object> ext = new HashMap<>();
            ext.put("lecture_id", goods.getId());
            ext.put("rank", rank);
            ext.put("type", goods.getContentType());
            EventTracker2.getInstance().trackClick(itemView, "lecture-card", ext);
            // Id 60010087 marks a click; reportExposure logs it only for guide content (type 13)
            // whose jump path starts with "/jingpinban/home".
            reportExposure(60010087L, goods);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        EventTracker2.setElementId(itemView, "lecture-card");
        EventTracker2.setProperties(itemView, new Object[]{"id", goods.getId()});
        EventTracker2.setProperties(itemView, "type", goods.getContentType());

        Map<String, String> exposureExtends = new HashMap<>();
        // Only guide content gets a guide_type entry, "guidecenter" or "normal"; other types send
        // an empty map.
        if (goods.getContentType() == 13) {
            exposureExtends.put("guide_type", GoodsUtils.isGuideCenter(goods) ? "guidecenter" : "normal");
        }

        // The card exposure is logged through CourseRouter when ViewUtils reports the item
        // visible, with 300L passed along, while id 60010086 is reported at once on every bind.
        ViewUtils.of(itemView).onVisible(itemView, view -> CourseRouter.logExposure(itemView.getContext(), fromPage, goods, "fb_courselist_exposure", exposureExtends), 300L);
        reportExposure(60010086L, goods);

        this.bindViewModel(goodsViewModel);

        // startCountdown cancels any timer from the previous goods first, so a recycled holder
        // never refreshes the texts of goods it no longer shows.
        startCountdown(goods);

        // Types other than these four leave the trial view's visibility as it was; only type 0
        // gets a click listener on it, opening the lecture's audition.
        switch (goods.getContentType()) {
            case 0:
                final Lecture lecture = goods.getLectureSummary();
                binding.trial.setVisibility(lecture.isCanAudition() ? View.VISIBLE : View.GONE);
                binding.trial.setOnClickListener(view -> {
                    LectureRouter.openAudition(itemView.getContext(), fromPage, lecture.getId(), "lecture.card", 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                break;
            case 13:
                binding.trial.setVisibility(View.GONE);
                break;
            case 3:
                // A missing summary hides the trial view here.
                binding.trial.setVisibility(goods.getLectureSetSummary() != null && goods.getLectureSetSummary().isHasAudition() ? View.VISIBLE : View.GONE);
                break;
            case 14:
                binding.trial.setVisibility(goods.getLectureSPUSummary() != null && goods.getLectureSPUSummary().isHasAudition() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    public GoodsViewModel createViewModel(Goods goods) {
        return GoodsViewModel.create(this.context, goods);
    }

    public final void bindViewModel(GoodsViewModel goodsViewModel) {
        // A null view model leaves every field as the previous bind set it.
        if (goodsViewModel == null) {
            return;
        }
        this.bindSubtitles(goodsViewModel);
        this.bindTitles(goodsViewModel);
        this.bindTeachers(goodsViewModel.getTeachers());
        this.bindHighlights(goodsViewModel.getHighlights());
    }

    public final void bindTitles(GoodsViewModel goodsViewModel) {
        if (goodsViewModel == null) {
            return;
        }
        binding.priceInfo.setText(goodsViewModel.getPriceInfo());
        binding.saleInfo.setText(goodsViewModel.getSaleInfo());
    }

    public final void bindHighlights(List<Highlight> tags) {
        GoodsUtils.renderHighlights(binding.tags, tags);
    }

    public final void bindTeachers(List<Teacher> teachers) {
        // Leaves the old avatars untouched when ViewAttachChecker says the item view is not alive,
        // so no image loads start for it.
        if (!ViewAttachChecker.isAlive(this.itemView)) {
            return;
        }
        for (int i = 0; i < this.avatarViews.length; i++) {
            ImageView avatarView = this.avatarViews[i];
            // With two teachers, slots 0 and 1 load avatars and slot 2 turns INVISIBLE, keeping
            // its space; a null or empty list hides all three.
            if (!EmptyChecker.isEmptyCollection(teachers) && i < teachers.size()) {
                avatarView.setVisibility(View.VISIBLE);
                Teacher teacher = teachers.get(i);
                // A null teacher still takes its slot, with an empty string passed to UrlEncoder
                // instead of an avatar; the same default drawable serves as placeholder and error
                // image.
                ImageRequestBuilder requestBuilder = (ImageRequestBuilder) Glide.with(this.itemView.getContext()).load(UrlEncoder.encode(teacher != null ? teacher.getAvatar() : "")).circleCrop();
                RequestOptions imageOptions = new RequestOptions();
                imageOptions = imageOptions.placeholder(R.drawable.user_avatar_default);
                requestBuilder.apply(imageOptions.error(R.drawable.user_avatar_default)).into(avatarView);
                // Only teachers with a non-zero id become clickable; the tap opens the teacher
                // page, passing "课程列表".
                if (teacher != null && teacher.getId() != 0) {
                    avatarView.setOnClickListener(view -> {
                        ActivityUtil.toTeacher(ContextUtils.getActivity(view), teacher.getId(), "课程列表");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }
            } else {
                avatarView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void bindSubtitles(GoodsViewModel goodsViewModel) {
        if (goodsViewModel == null) {
            return;
        }
        binding.title.setText(goodsViewModel.getTitle());
        binding.subtitle.setText(goodsViewModel.getSubtitle());
        // An empty subtitle is GONE, so it takes no space, unlike the INVISIBLE avatars.
        binding.subtitle.setVisibility(StringUtils.isEmpty(goodsViewModel.getSubtitle()) ? View.GONE : View.VISIBLE);
    }

    public final void startCountdown(Goods goods) {
        // The previous timer is stopped even when the new goods gets no countdown.
        cancelCountdown();
        if (!isOnSale(goods)) {
            return;
        }
        // The runnable rebuilds the view model from the goods captured here and rebinds only the
        // price and sale texts.
        refreshTask = new CountdownTimer(() -> GoodsViewHolder.this.bindTitles(GoodsViewModel.create(GoodsViewHolder.this.context, goods)));
        refreshTask.start();
    }

    public void cancelCountdown() {
        // Stopping and nulling makes a repeated call do nothing.
        if (refreshTask != null) {
            refreshTask.stop();
            refreshTask = null;
        }
    }

    public final void reportExposure(long eventId, Goods goods) {
        Goods.GuideContentSummary guideContentSummary = goods.getGuideContentSummary();
        if (goods.getContentType() != 13
                || guideContentSummary == null
                || TextUtils.isEmpty(guideContentSummary.getJumpPath())) {
            return;
        }
        if (guideContentSummary.getJumpPath().startsWith("/jingpinban/home")) {
            // Logs the given event id under "course" with this holder's fromPage.
            EventLogger.logEventWithId(eventId, "course", fromPage);
        }
    }
}
