/*
 * Lays out a card's menu items four to a page in a ViewPager. It fills the slot views of a shared
 * page layout with an icon, a name, an optional flag, and click and exposure tracking. bindCard
 * must run first: it renames some items, removes report items, stores the list and callback, then
 * calls refreshMenus. Pages the pager removes go to a recycle list and are refilled by
 * createMenuPage, so each slot's visibility and listener are reset every time. Clicks on flagged
 * items are saved in a preference cache under the key markKey builds, and updateMark reads that
 * key back.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.zjti.home.ZJTiHomeMenuView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.LinkedList;
import java.util.List;

public class MenuPagerAdapter
        extends ViewPagerAdapterBase
        implements ViewPager.OnPageChangeListener {
    /**
     * Slot view ids in page order. Entry i pairs with vipFlagIds[i] and with item position * 4 +
     * i.
     */
    public static final int[] cardMenuIds = {R.id.home_card_menu_0,
                                             R.id.home_card_menu_1,
                                             R.id.home_card_menu_2,
                                             R.id.home_card_menu_3};
    public static final int[] vipFlagIds = {R.id.home_menu_vip_flag_0,
                                            R.id.home_menu_vip_flag_1,
                                            R.id.home_menu_vip_flag_2,
                                            R.id.home_menu_vip_flag_3};
    /**
     * Same list object as card.menuInfo.cover, so the renames and removals in bindCard show up
     * here.
     */
    public List<MenuInfo.MenuItem> menuItems;
    public Card card;
    public CardMenuCallback callback;
    /**
     * When null, no exposure listeners are registered and no exposure checks run.
     */
    public ViewUtils trackListener;
    /**
     * Destroyed pages kept for reuse.
     */
    public List<View> recycledViews = new LinkedList<>();


    public static EventTracker buildBannerEvent(MenuInfo.MenuItem menuItem, int index) {
        EventTracker event = EventTracker.create();
        event.add("current_page", "题库首页");
        event.add("banner_belong_area", "导航位");
        event.add("banner_source", "人工配置");
        event.add("banner_name", menuItem.name);
        event.add("jump_url", menuItem.type);
        event.prepare();
        return event;
    }

    public void bindCard(final Card input, final CardMenuCallback callback) {
        this.card = input;
        this.callback = callback;
        // Rename some menu entries and drop the report entry
        if (card.menuInfo.cover != null && card.menuInfo.cover.size() > 0) {
            int length = this.card.menuInfo.cover.size();
            // Removing shifts later items down, so both length and i step back to recheck the same
            // slot. For example, removing item 2 of 5 leaves length 4 and checks the new item 2
            // next. The report check runs only for items whose name matched neither rename.
            for (int i = 0; i < length; ++i) {
                final MenuInfo.MenuItem menuItem = this.card.menuInfo.cover.get(i);
                if ("快速练习".equals(menuItem.name)) {
                    menuItem.name = "每日一练";
                } else if ("智能组卷".equals(menuItem.name)) {
                    menuItem.name = "模拟考试";
                } else if ("u_report".equals(menuItem.type)) {
                    card.menuInfo.cover.remove(i);
                    --length;
                    --i;
                }
            }
        }
        this.menuItems = this.card.menuInfo.cover;


        this.refreshMenus();
    }

    @Override
    public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
        // The view keeps its listeners and tags until createMenuPage fills it again.
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            // Recycle destroyed view.
            recycledViews.add(view);
        }
    }

    @Override
    public int getCount() {
        // Ceiling division by four: 9 items give (9 + 3) / 4 = 3 pages, 8 give 2, and 0 give 0.
        return (this.menuItems.size() + 4 - 1) / 4;
    }

    @Override
    @androidx.annotation.NonNull
    public Object instantiateItem(@androidx.annotation.NonNull final ViewGroup container, final int position) {
        View menuPage = this.createMenuPage(LayoutInflater.from(container.getContext()),
                                            container,
                                            position);
        container.addView(menuPage);
        return menuPage;
    }

    @Override
    public boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object object) {
        return object == view;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A zero pixel offset means the pager has settled on a page, so exposure is checked then
        // rather than on every scroll frame.
        if (positionOffsetPixels == 0 && this.trackListener != null) {
            this.trackListener.checkExposure();
        }
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    public final View createMenuPage(final LayoutInflater inflater, final ViewGroup parent, final int position) {
        final View view;
        // Reuses the oldest recycled page when one exists, and inflates a new one only when the
        // list is empty.
        if (EmptyChecker.isNotEmptyCollection(recycledViews)) {
            view = recycledViews.remove(0);
        } else {
            view = inflater.inflate(R.layout.zjti_menus_view, parent, false);
        }
        for (int i = 0; i < 4; i++) {
            final View cardMenu = view.findViewById(cardMenuIds[i]);
            final View vipFlagView = view.findViewById(vipFlagIds[i]);
            // Example: page 2, slot 1 shows item 9.
            final int index = position * 4 + i;
            // Slots past the end are hidden and lose their click listener, because a recycled page
            // may still hold one from an earlier item.
            if (index >= this.menuItems.size()) {
                cardMenu.setVisibility(View.INVISIBLE);
                cardMenu.setOnClickListener(null);
                vipFlagView.setVisibility(View.INVISIBLE);
            } else {
                cardMenu.setVisibility(View.VISIBLE);
                final MenuInfo.MenuItem menuItem = this.menuItems.get(index);
                final ImageView menuIcon = (ImageView)cardMenu.findViewById(R.id.home_menu_icon);
                // A built-in icon for the item type takes priority over the remote icon URL, and
                // the default drawable covers items that have neither.
                if (ZJTiHomeMenuView.zjtiMenuIcons.containsKey(menuItem.type)) {
                    menuIcon.setImageResource(ZJTiHomeMenuView.zjtiMenuIcons.get(menuItem.type));
                } else {
                    if (!TextUtils.isEmpty(menuItem.icon)) {
                        Glide.with(menuIcon).load(menuItem.icon).into(menuIcon);
                    } else {
                        menuIcon.setImageResource(R.drawable.home_menu_default);
                    }
                }

                ((TextView)cardMenu.findViewById(R.id.home_menu_name)).setText(menuItem.name);
                cardMenu.setOnClickListener(view1 -> {
                    callback.onMenuClick(cardMenu, menuItem, card);
                    // Stores the click under the same key markKey builds, so a type 1 flag is
                    // hidden when updateMark runs again.
                    if (menuItem.markType == 1) {
                        SpCache.put("sp_name_zhaojiao",
                                    "sp_zj_key_menu_mark" + menuItem.type,
                                    true);
                    }
                    EventTracker buildBannerEvent = MenuPagerAdapter.buildBannerEvent(menuItem,
                                                                                      index);
                    buildBannerEvent.track("fb_banner_click");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                });
                EventTracker2.setElementType(cardMenu,
                                             "icon");
                EventTracker2.setAttribute(cardMenu, "index", index + 1);
                EventTracker2.setAttribute(cardMenu, "type", menuItem.type);
                // Each slot is tagged with the item type; the page gets its own tag below.
                cardMenu.setTag(menuItem.type);

                // Logs an event for two specific item types each time a page is filled; other
                // types log nothing.
                switch (menuItem.type) {
                    case "my_teacher":
                        EventLogger.logEventWithId(60011300L);
                        break;
                    case "interview_skills":
                        EventLogger.logEventWithId(60011400L);
                        break;
                }

                // The flag view id is passed as updateMark's third argument.
                updateMark(menuItem, cardMenu, vipFlagIds[i]);
                if (this.trackListener != null) {
                    this.trackListener.addExposureListener(cardMenu,
                                                           exposedView -> {
                                                               EventTracker buildBannerEvent = MenuPagerAdapter.buildBannerEvent(menuItem,
                                                                                                                                 index);
                                                               buildBannerEvent.track("fb_banner_exposure");
                                                           });
                }

            }
        }
        // The page tag includes its position, for example menuItemView2.
        view.setTag("menuItemView" + position);
        return view;
    }

    /**
     * An empty mark hides the flag (4 is INVISIBLE). Type 2 always shows it (0 is VISIBLE), and
     * type 1 shows it until clicked. Otherwise the flag is hidden.
     */
    public final void updateMark(MenuInfo.MenuItem menuItem, View menuView, int position) {
        // The flag view is addressed through the slot's parent rather than the slot itself.
        if (TextUtils.isEmpty(menuItem.mark)) {
            new ViewBinder((View) menuView.getParent())
                    .setVisibility(position, 4);
        } else {
            // Defaults to false, so a type 1 item that has never been clicked shows its flag.
            boolean clicked = SpCache.get("sp_name_zhaojiao",
                                          this.markKey(menuItem.type),
                                          false).booleanValue();
            if ((menuItem.markType == 2) || (!clicked && menuItem.markType == 1)) {
                ViewBinder binder = new ViewBinder((View) menuView.getParent());
                binder.setVisibility(position, 0);
                binder.setText(position, menuItem.mark);
            } else {
                new ViewBinder((View) menuView.getParent())
                        .setVisibility(position, 4);
            }
        }
    }

    public final String markKey(String type) {
        return "sp_zj_key_menu_mark" + type;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are always rebuilt when the data changes
        return -2;
    }
}
