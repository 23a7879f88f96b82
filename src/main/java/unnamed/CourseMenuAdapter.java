package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.kjhome.databinding.KjhomeLayoutTimenuBinding;
import com.vallenix.android.module.home.kj.kjhome.bean.HomeMenuBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The menus of a course for a ViewPager2, four to a page (R.layout.kjhome_layout_timenu). The
 * menus are loaded from the server for the course prefix when the adapter is made; a tap opens
 * the menu's screen through MenuItemNavigator.
 */
public class CourseMenuAdapter extends RecyclerView.Adapter<CourseMenuAdapter.PageHolder> {

    /** Menus per page: one for each tab view of the page layout. */
    public static final int PAGE_SIZE = 4;

    public String tiCoursePrefix;
    public String tiCourseName;
    public List<MenuInfo.MenuItem> menuItems = new ArrayList<>();

    public CourseMenuAdapter(String tiCoursePrefix, String tiCourseName) {
        this.tiCoursePrefix = tiCoursePrefix;
        this.tiCourseName = tiCourseName;
        loadMenus();
    }

    /** Fetches the course's menus; a failed load leaves the pager empty. */
    @SuppressLint("CheckResult")
    public void loadMenus() {
        HomeMenuApi.getInstance().getMenus(tiCoursePrefix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    HomeMenuBean bean = rsp.getData();
                    menuItems = bean == null || bean.home == null ? new ArrayList<>() : bean.home;
                    notifyDataSetChanged();
                }, throwable -> { });
    }

    @Override
    public int getItemCount() {
        // Ceiling division: 5 menus give 2 pages, none give 0.
        return (menuItems.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        KjhomeLayoutTimenuBinding binding = KjhomeLayoutTimenuBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // ViewPager2 requires its pages to fill it.
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        TextView[] tabs = {holder.binding.viewTab1, holder.binding.viewTab2,
                holder.binding.viewTab3, holder.binding.viewTab4};
        for (int i = 0; i < tabs.length; i++) {
            int index = position * PAGE_SIZE + i;
            TextView tab = tabs[i];
            if (index >= menuItems.size()) {
                // INVISIBLE keeps the slot's place in the row; the listener of a reused page goes.
                tab.setVisibility(View.INVISIBLE);
                tab.setOnClickListener(null);
                continue;
            }
            MenuInfo.MenuItem menuItem = menuItems.get(index);
            tab.setVisibility(View.VISIBLE);
            tab.setText(menuItem.name);
            tab.setOnClickListener(v -> {
                if (v.getContext() instanceof FbActivity) {
                    MenuItemNavigator.navigateMenuItem(menuItem, (FbActivity) v.getContext());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public final KjhomeLayoutTimenuBinding binding;

        public PageHolder(KjhomeLayoutTimenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
