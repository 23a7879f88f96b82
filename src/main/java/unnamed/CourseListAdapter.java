/*
 * Feeds a RecyclerView with an optional banner row followed by course cards. When there are no
 * courses, it shows an optional empty-state row with a consult button instead. The public fields
 * are read directly on every count, type and bind call. View type 1 is the banner, 2 a course card
 * and 3 the empty-state row. Position 0 is the banner whenever banners are non-empty, and course
 * positions shift by one to skip it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.home.ti.banner.ImageCycleView;
import com.vallenix.android.kjstudycenter.R;
import com.vallenix.android.kjstudycenter.databinding.KjstudyItemBannerBinding;
import com.vallenix.android.kjstudycenter.databinding.KjstudyItemCourseBinding;
import com.vallenix.android.kjstudycenter.home.bean.CouseItemBean;
import com.vallenix.android.kjstudycenter.home.bean.TeacherInfoBean;
import com.vallenix.android.zhaojiao.common.promotion.ZJRecommendBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter {
    public List<CouseItemBean> courses;
    public List<ZJRecommendBean> banners;
    /**
     * showFooter matters only when courses are empty, where it adds the empty-state row.
     */
    public boolean showFooter;
    public Callback2<View> consultListener;

    @Override
    public int getItemCount() {
        // With two banners and five courses the count is 6. With no courses it is 2 for banner
        // plus footer, 1 for either one alone and 0 for neither.
        boolean showBanners = banners != null && banners.size() != 0;
        if (isCourseListEmpty()) {
            return showFooter ? (showBanners ? 2 : 1) : (showBanners ? 1 : 0);
        }
        return (showBanners ? 1 : 0) + courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The banner row comes first. After it, every row is the empty-state row when there are no
        // courses, and a course row otherwise.
        if (!CollectionUtils.isEmpty(banners) && position == 0) {
            return 1;
        }
        if (isCourseListEmpty()) {
            return 3;
        }
        return 2;
    }

    public final boolean isCourseListEmpty() {
        return CollectionUtils.isEmpty(courses);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseViewHolder) {
            // Courses are offset by the banner row, so with banners, position 3 binds
            // courses.get(2). isLast is true only for the adapter's final row, which shows the
            // bottom spacer.
            int index = CollectionUtils.isEmpty(banners) ? position : position - 1;
            ((CourseViewHolder) holder).bindCourse(courses.get(index), position == getItemCount() - 1);
        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).setBanners(banners);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1 or 3 creates a course card.
        if (viewType == 1) {
            return (new BannerViewHolder(parent));
        }
        if (viewType == 3) {
            return new NoDataViewHolder(parent, consultListener);
        }
        return (new CourseViewHolder(parent));
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {
        public KjstudyItemCourseBinding binding;
        /**
         * SimpleDateFormat is not thread-safe, so each holder keeps its own instance. It formats
         * in the device's default time zone.
         */
        public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        public CouseItemBean course;

        public CourseViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.kjstudy_item_course, parent, false));
            this.binding = KjstudyItemCourseBinding.bind(itemView);

            // The listener reads the course field at click time, so it opens the detail route of
            // whichever course was bound last.
            itemView.setOnClickListener(v -> {
                Router.getInstance().open(parent.getContext(), "/kjstudycenter/detail/" + course.id);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }


        /**
         * Each call sets every optional view again, so a recycled holder does not keep the
         * previous course's teachers or spacer.
         */
        public final void bindCourse(CouseItemBean course, boolean isLast) {
            this.course = course;
            if (isLast) {
                binding.bottomSpace.setVisibility(View.VISIBLE);
            } else {
                binding.bottomSpace.setVisibility(View.GONE);
            }
            // examDirect 11 and 12 each pick their own icon, and any other value uses the third.
            if (course.examDirect == 11) {
                binding.professorBg.setImageResource(R.drawable.kjstudy_icon_cj);
            } else if (course.examDirect == 12) {
                binding.professorBg.setImageResource(R.drawable.kjstudy_icon_zj);
            } else {
                binding.professorBg.setImageResource(R.drawable.kjstudy_icon_gj);
            }
            binding.title.setText(course.name);
            // Both times go through java.util.Date, which takes epoch milliseconds. They are shown
            // in yyyy.MM.dd form and joined with a hyphen.
            binding.timer.setText(dateFormat.format(new Date(course.lectureBeginTime)) + "-" + dateFormat.format(new Date(course.lectureEndTime)));
            binding.tagContainer.tagContent.setText(course.episodeNumber + "课时");
            // At most two teachers are shown. The first fills the main avatar and name; a second
            // adds the second avatar and joins its name with a middle dot, as in "A·B". Any
            // further teachers are ignored.
            if (course.teachers != null && course.teachers.size() > 0) {
                StringBuilder sb = new StringBuilder();
                {
                    TeacherInfoBean teacher = course.teachers.get(0);
                    // Glide loads each head icon asynchronously and crops it to a circle, with the
                    // request tied to the target view.
                    Glide.with(binding.chiefAvator).load(teacher.headIcon)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.chiefAvator);
                    sb.append(teacher.name);
                    binding.chiefAvator.setVisibility(View.VISIBLE);
                    binding.teacherInfoContainer.setVisibility(View.VISIBLE);
                }
                if (course.teachers.size() > 1) {
                    binding.chiefAvator2.setVisibility(View.VISIBLE);
                    binding.chiefAvatorBg2.setVisibility(View.VISIBLE);
                    TeacherInfoBean teacher = course.teachers.get(1);
                    Glide.with(binding.chiefAvator2).load(teacher.headIcon)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.chiefAvator2);
                    sb.append("·" + teacher.name);
                } else {
                    binding.chiefAvator2.setVisibility(View.GONE);
                    binding.chiefAvatorBg2.setVisibility(View.GONE);
                }
                binding.name.setText(sb.toString());

            } else {
                // With no teachers, the whole first teacher block is hidden.
                binding.chiefAvator.setVisibility(View.GONE);
                binding.chiefAvator2.setVisibility(View.GONE);
                binding.chiefAvatorBg2.setVisibility(View.GONE);
                binding.teacherInfoContainer.setVisibility(View.GONE);
            }
            // The inspector list repeats the teacher logic in the second block: up to two avatars
            // and a dot-joined name.
            if (course.inspector != null && course.inspector.size() > 0) {
                StringBuilder sb = new StringBuilder();
                {
                    TeacherInfoBean teacher = course.inspector.get(0);
                    Glide.with(binding.unChiefAvator).load(teacher.headIcon).
                            apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(binding.unChiefAvator);
                    sb.append(teacher.name);
                    binding.unChiefAvator.setVisibility(View.VISIBLE);
                    binding.teacherInfoContainer2.setVisibility(View.VISIBLE);
                }
                if (course.inspector.size() > 1) {
                    binding.unChiefAvator2.setVisibility(View.VISIBLE);
                    binding.unChiefAvatorBg2.setVisibility(View.VISIBLE);
                    TeacherInfoBean teacher = course.inspector.get(1);
                    Glide.with(binding.unChiefAvator2).load(teacher.headIcon)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.unChiefAvator2);
                    sb.append("·" + teacher.name);
                } else {
                    binding.unChiefAvator2.setVisibility(View.GONE);
                    binding.unChiefAvatorBg2.setVisibility(View.GONE);
                }
                binding.unchiefName.setText(sb.toString());

            } else {
                binding.unChiefAvator.setVisibility(View.GONE);
                binding.unChiefAvator2.setVisibility(View.GONE);
                binding.unChiefAvatorBg2.setVisibility(View.GONE);
                binding.teacherInfoContainer2.setVisibility(View.GONE);
            }
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public KjstudyItemBannerBinding binding;
        public List<ZJRecommendBean> banners;
        public Context context;

        /**
         * Shared by every banner page. It reads the holder's banners field, which setBanners
         * replaces on each bind.
         */
        public final ImageCycleView.ImageCycleViewListener bannerListener = new ImageCycleView.ImageCycleViewListener() {

            @Override
            public void onPageChanged(int position) {

            }

            @Override
            public void onImageClick(int position, View imageView) {
                // The clicked position indexes the latest banners list. A banner with an empty url
                // does nothing when clicked.
                String url = banners.get(position).url;
                if (!TextUtils.isEmpty(url)) {
                    Router.getInstance().open(context, url);
                }
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                Glide.with(imageView).load(imageURL).into(imageView);

            }
        };

        public BannerViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.kjstudy_item_banner, parent, false));
            this.binding = KjstudyItemBannerBinding.bind(itemView);
            this.context = parent.getContext();

        }

        /**
         * The image list is built from each banner's topic rather than its url, in the same order,
         * so click positions line up with the banners.
         */
        public final void setBanners(List<ZJRecommendBean> banners) {
            this.banners = banners;
            List<String> bannerUrls = new ArrayList<>();
            for (ZJRecommendBean banner : banners) {
                bannerUrls.add(banner.topic);
            }
            binding.banner.setImageResources(bannerUrls, bannerListener);
        }

    }

    public class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(ViewGroup parent, Callback2<View> listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.kjstudy_item_nodata, parent, false));
            // The consult listener is optional, and the analytics click is recorded even when the
            // listener is null.
            itemView.findViewById(R.id.viewConsult).setOnClickListener(v -> {
                if (listener != null) {
                    listener.accept(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }


    }


}
