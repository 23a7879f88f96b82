package com.vallenix.android.module.home.tiku;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.home.ti.menu.MenuRouter;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.zjti.home.ZJTiHomeMenuView;

import java.util.List;

import unnamed.EventTracker;
import unnamed.HomeAppBarHelper;
import unnamed.HomeCardHelper;
import unnamed.PageVisibilityListener;
import unnamed.ToastHelper;

/**
 * One page of the tiku home: the card's chosen course and its cover menu, or a retry view when the
 * card failed to load. A card bound before the view exists is shown once the view is made.
 */
public class HomeCardFragment extends FbFragment implements PageVisibilityListener {

    private final MenuRouter menuRouter = new MenuRouter();
    private Card card;
    private TextView courseView;
    private RecyclerView menuView;
    private View retryView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tiku_home_card_fragment, container, false);
        courseView = v.findViewById(R.id.tiku_home_card_course);
        menuView = v.findViewById(R.id.tiku_home_card_menus);
        menuView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        retryView = v.findViewById(R.id.tiku_home_card_retry);
        if (card != null) {
            showCard();
        }
        return v;
    }

    /**
     * Shows the loaded card; the home page has already bound its app bar and advert to it, and is
     * handed the card's banner to show in its title.
     */
    public void bindCard(Card card, HomeAppBarHelper appBarHelper, HomeCardHelper cardHelper) {
        this.card = card;
        if (courseView != null) {
            showCard();
        }
        if (getParentFragment() instanceof TikuHomeFragment) {
            ((TikuHomeFragment) getParentFragment()).updateBanner(card);
        }
    }

    private void showCard() {
        retryView.setVisibility(View.GONE);
        retryView.setOnClickListener(null);
        CourseWithConfig current = card.getCurrentCourseWithConfig();
        String course = current != null ? current.getName() : null;
        courseView.setText(course != null ? course : card.genCardTitle());
        courseView.setVisibility(View.VISIBLE);
        menuView.setAdapter(new MenuAdapter(card.menuInfo == null ? null : card.menuInfo.cover));
        menuView.setVisibility(View.VISIBLE);
    }

    /** Hides the card and shows the retry view; a tap on it hides it again and runs the action. */
    public void showRetry(Runnable retryAction) {
        if (retryView == null) {
            return;
        }
        courseView.setVisibility(View.GONE);
        menuView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
        retryView.setOnClickListener(v -> {
            retryView.setVisibility(View.GONE);
            retryView.setOnClickListener(null);
            retryAction.run();
        });
    }

    /** The time the page is in view is reported as a page of its own. */
    @Override
    public void onPageShown() {
        EventTracker.getInstance().onPageStart(getPageName());
    }

    @Override
    public void onPageHidden() {
        EventTracker.getInstance().onPageStop(getPageName());
    }

    @Override
    public String getPageName() {
        return "home_ti_card";
    }

    private final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<MenuInfo.MenuItem> items;

        MenuAdapter(List<MenuInfo.MenuItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.ti_home_menu_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MenuInfo.MenuItem item = items.get(position);
            ImageView icon = holder.itemView.findViewById(R.id.ti_home_menu_item_icon);
            Integer iconRes = ZJTiHomeMenuView.exerciseMenuIcons.get(item.type);
            if (iconRes != null) {
                icon.setImageResource(iconRes);
            }
            ((TextView) holder.itemView.findViewById(R.id.ti_home_menu_item_text)).setText(item.name);
            holder.itemView.setOnClickListener(v -> {
                menuRouter.logMenuClick(card, item, false);
                if (!menuRouter.tryOpen(getFbActivity(), item, card)) {
                    ToastHelper.show("不支持的类型，请升级客户端版本");
                }
            });
        }
    }
}
