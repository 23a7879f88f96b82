/*
 * A two-type RecyclerView adapter over one KJHomeData. Position 0 is the top holder, and position
 * p (p ≥ 1) shows practise p - 1. The top holder builds a menu PagerAdapter and a column adapter
 * each time it binds. setData only stores the reference and does not notify, so the caller
 * refreshes the list. updateRemindStatus edits column objects in place and rebinds position 0,
 * which rebuilds the column pages from the edited objects.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.module.home.kj.kjhome.bean.PractiseBean;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.uni.databinding.AppItemKjhomeTopBinding;
import com.vallenix.android.uni.databinding.AppItemKjtiBinding;
import com.vallenix.android.uni.databinding.AppItemKjvideoBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The kj home list: first a top item with the banner, the menus (pages of four) and the live
 * columns, then one item a practice (question bank). A menu opens by its type through
 * MenuItemNavigator, a practice's course home at /kjhome/course. A column not started yet is booked
 * through the remind listener; any other opens through the episode listener.
 */
public class KJHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: only position 0 uses TYPE_TOP, and every later position uses TYPE_PRACTISE.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_PRACTISE = 1;
    /**
     * Menu page size. Nine menus make three pages holding 4, 4 and 1 menus.
     */
    private static final int MENUS_PER_PAGE = 4;

    /**
     * Read again on every bind; its column objects are also changed by updateRemindStatus.
     */
    private KJHomeData data;
    /**
     * Called for a column with status 0 and remindStatus 0; if it is null, such a click does
     * nothing.
     */
    private Callback2<ColumnItemBean> remindListener;
    /**
     * Called for every other column click; if it is null, those clicks do nothing.
     */
    private Callback2<ColumnItemBean> episodeListener;

    public KJHomeData getData() {
        return data;
    }

    public void setData(KJHomeData data) {
        this.data = data;
    }

    public void setRemindListener(Callback2<ColumnItemBean> remindListener) {
        this.remindListener = remindListener;
    }

    public void setEpisodeListener(Callback2<ColumnItemBean> episodeListener) {
        this.episodeListener = episodeListener;
    }

    /** Sets the remind status of the column with this id and redraws the top item. */
    public void updateRemindStatus(long columnId, int remindStatus) {
        // With no data or no columns there is nothing to change, and no redraw is requested.
        if (data == null || data.columnItems == null) {
            return;
        }
        // Every column with a matching id is updated, not just the first.
        for (ColumnItemBean column : data.columnItems) {
            if (column.id == columnId) {
                column.remindStatus = remindStatus;
            }
        }
        // Rebinding the top item replaces the column pager's adapter, so the new status text
        // appears.
        notifyItemChanged(0);
    }

    private List<PractiseBean> practises() {
        // A fresh empty list stands in for null on each call; it is not stored back into data.
        return data == null || data.practises == null ? new ArrayList<>() : data.practises;
    }

    @Override
    public int getItemCount() {
        // Null data shows nothing, not even the top item; otherwise there is one top item plus one
        // per practise, so 3 practises give 4 items.
        return data == null ? 0 : 1 + practises().size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TOP : TYPE_PRACTISE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TOP) {
            return new TopHolder(AppItemKjhomeTopBinding.inflate(inflater, parent, false));
        }
        return new PractiseHolder(AppItemKjtiBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The top item shifts practise indexes by one: position 3 binds practises.get(2).
        if (holder instanceof TopHolder) {
            ((TopHolder) holder).bind(data);
        } else {
            ((PractiseHolder) holder).bind(practises().get(position - 1));
        }
    }

    final class TopHolder extends RecyclerView.ViewHolder {
        final AppItemKjhomeTopBinding binding;

        TopHolder(AppItemKjhomeTopBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Each section hides its own container when its list is null or empty.
         */
        void bind(KJHomeData data) {
            bindBanners(data.bannerData);
            bindMenus(data.menuItems);
            bindColumns(data.columnItems);
        }

        void bindBanners(BannerData bannerData) {
            // Final so the click listener can read it. The image list is built in the same order,
            // so the cycle view's index matches a banner.
            final List<BannerData.Banner> banners = bannerData == null || bannerData.getBannerDatas() == null
                    ? new ArrayList<>() : bannerData.getBannerDatas();
            binding.homeBannerContainer.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
            List<String> images = new ArrayList<>();
            for (BannerData.Banner banner : banners) {
                images.add(banner.getImageUrl());
            }
            binding.home_banner.setImageResources(images, new com.vallenix.android.home.ti.banner.ImageCycleView.ImageCycleListener() {
                @Override
                public void onImageShown(int currentIndex) {
                }

                @Override
                public void onImageClick(int adIndex, View view) {
                    // adIndex indexes banners directly; a banner with an empty url does nothing
                    // when clicked.
                    String url = banners.get(adIndex).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Router.getInstance().open(view.getContext(), url);
                    }
                }
            });
        }

        void bindMenus(final List<MenuInfo.MenuItem> menus) {
            // Null is treated as no menus, which hides the container and gives zero pages.
            final List<MenuInfo.MenuItem> items = menus == null ? new ArrayList<>() : menus;
            binding.viewMenuContainer.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            binding.home_menu_content.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    // Ceiling division: 9 menus give (9 + 3) / 4 = 3 pages, and 0 menus give 0.
                    return (items.size() + MENUS_PER_PAGE - 1) / MENUS_PER_PAGE;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    // instantiateItem returns the row itself as the page key, so identity
                    // comparison is enough.
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int page) {
                    LinearLayout row = new LinearLayout(container.getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    // The last page stops at the list's end. With 9 menus, page 2 runs i from 8 to
                    // min(9, 12) = 9, which is one menu.
                    int end = Math.min(items.size(), (page + 1) * MENUS_PER_PAGE);
                    for (int i = page * MENUS_PER_PAGE; i < end; i++) {
                        final MenuInfo.MenuItem item = items.get(i);
                        TextView menu = new TextView(container.getContext());
                        menu.setGravity(Gravity.CENTER);
                        menu.setText(item.name);
                        menu.setOnClickListener(v -> {
                            // The navigator needs an FbActivity; with any other context the click
                            // is ignored.
                            if (v.getContext() instanceof FbActivity) {
                                MenuItemNavigator.navigateMenuItem(item, (FbActivity) v.getContext());
                            }
                        });
                        // Width 0 with weight 1 splits the row equally among the menus on that
                        // page, so a page with one menu fills the whole row with it.
                        row.addView(menu, new LinearLayout.LayoutParams(0,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    }
                    container.addView(row);
                    return row;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // Removes the same row that instantiateItem added and returned.
                    container.removeView((View) object);
                }
            });
            // Attached after the new adapter is set, so the indicator counts the new pages.
            binding.home_menu_indicator.setViewPager(binding.home_menu_content);
        }

        void bindColumns(List<ColumnItemBean> columns) {
            final List<ColumnItemBean> items = columns == null ? new ArrayList<>() : columns;
            binding.viewVideoContainer.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            // A new adapter on every top bind, so the column pages always reflect the current
            // column objects.
            binding.home_video.setAdapter(new ColumnPagerAdapter(items));
            // The dots are attached after the adapter so they match its page count.
            binding.viewVideoDots.attach(binding.home_video);
        }
    }

    /** The live columns, one page each. */
    final class ColumnPagerAdapter extends RecyclerView.Adapter<ColumnHolder> {
        /**
         * Holds the list it was given, which is data.columnItems when that is not null.
         */
        final List<ColumnItemBean> columns;

        ColumnPagerAdapter(List<ColumnItemBean> columns) {
            this.columns = columns;
        }

        @Override
        public int getItemCount() {
            return columns.size();
        }

        @NonNull
        @Override
        public ColumnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppItemKjvideoBinding binding = AppItemKjvideoBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // Overrides the inflated layout params so each column page fills the whole pager.
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ColumnHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ColumnHolder holder, int position) {
            holder.bind(columns.get(position));
        }
    }

    final class ColumnHolder extends RecyclerView.ViewHolder {
        final AppItemKjvideoBinding binding;

        ColumnHolder(AppItemKjvideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(final ColumnItemBean column) {
            binding.viewCourseTitle.setText(column.name);
            binding.viewTeacherName.setText(column.teacherName);
            // beginTime is read as epoch milliseconds and shown as month-day hours:minutes.
            binding.viewTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                    .format(new Date(column.beginTime)));
            if (!TextUtils.isEmpty(column.teacherAvatar)) {
                Glide.with(binding.viewAvator).load(column.teacherAvatar).into(binding.viewAvator);
            }
            // Status 1 means live: it shows the live badge and its label; any other status hides
            // the badge and clears the label.
            boolean live = column.status == 1;
            binding.viewLiveContainer.setVisibility(live ? View.VISIBLE : View.GONE);
            binding.viewStateLive.setText(live ? "直播中" : "");
            binding.viewStatus.setText(statusText(column));
            binding.getRoot().setOnClickListener(v -> {
                // A column not started (status 0) and not booked (remindStatus 0) goes to the
                // remind listener. Booked, live, expired and any other column goes to the episode
                // listener.
                if (column.status == 0 && column.remindStatus == 0) {
                    if (remindListener != null) {
                        remindListener.accept(column);
                    }
                } else if (episodeListener != null) {
                    episodeListener.accept(column);
                }
            });
        }

        String statusText(ColumnItemBean column) {
            // Status 0 picks between the booked and book labels by remindStatus, 1 and 4 have
            // their own labels, and every other value falls to the replay label.
            switch (column.status) {
                case 0:
                    return column.remindStatus == 1 ? "已预约" : "预约";
                case 1:
                    return "进入直播";
                case 4:
                    return "已过期";
                default:
                    return "看回放";
            }
        }
    }

    final class PractiseHolder extends RecyclerView.ViewHolder {
        final AppItemKjtiBinding binding;

        PractiseHolder(AppItemKjtiBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(final PractiseBean practise) {
            binding.viewTiName.setText(practise.courseName);
            // Counts are turned into strings first because setText with an int would look the
            // number up as a string resource id.
            binding.viewTiNum.setText(String.valueOf(practise.questionCount));
            binding.viewExamNum.setText(String.valueOf(practise.paperCount));
            binding.viewTiPoint.setText(String.valueOf(practise.cardCount));
            binding.viewStudyNum.setText(practise.userCount + "人在练");
            // A null forecast shows dashes; otherwise one decimal is shown, so 72.46 becomes 72.5.
            // The fixed locale keeps the decimal point.
            binding.viewPredict.setText(practise.forecast == null ? "预测分 --"
                    : String.format(Locale.CHINA, "预测分 %.1f", practise.forecast));
            // Only the bottom container opens the course page, passing the course's id, name and
            // prefix as route extras.
            binding.viewBottomContainer.setOnClickListener(v -> Router.getInstance().open(v.getContext(),
                    new RouteRequest.Builder().setPath("/kjhome/course").putExtra("tiCourseId", practise.courseId)
                            .putExtra("tiCourseName", practise.courseName).putExtra("tiCoursePrefix", practise.prefix).build()));
        }
    }
}
