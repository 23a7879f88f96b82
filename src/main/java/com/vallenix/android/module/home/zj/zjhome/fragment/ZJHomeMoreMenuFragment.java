/*
 * Shows a full-screen dialog that lays out a card's extra menu items in a four-column grid, with
 * an SVGA animation and a vertical slide on opening and closing. onCreate reads the card and a
 * menu type from the arguments. createDialog builds the layout, sizes the status bar spacers,
 * binds views and fills the grid. Type 0 picks the top animation assets and any other value picks
 * the middle ones. The dialog closes only through the animation view: it plays the closing
 * animation, slides the content up, and when the slide ends it dismisses and posts
 * ViewMoreRefreshEvent.
 */
package com.vallenix.android.module.home.zj.zjhome.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjhome.ZJMenuRouter;
import com.vallenix.android.module.zhaojiao.zjti.home.ZJTiHomeMenuView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.AppBarUtils;
import unnamed.AppContextHolder;
import unnamed.DialogStatusBarUtils;
import unnamed.DimenUtil;
import unnamed.EmptyChecker;
import unnamed.MenuCloseAnimCallback;
import unnamed.RxEventBus;
import com.opensource.svgaplayer.SVGACallback;
import unnamed.SvgaDrawable;
import unnamed.ViewMoreRefreshEvent;

public class ZJHomeMoreMenuFragment extends FbDialogFragment {

    public ZJMenuRouter menuRouter;
    public Card card;
    public int menuType;

    @BindView
    public RecyclerView recyclerView;
    @BindView
    public View viewBg;
    @BindView
    public SVGAImageView viewMoreDesAnim;
    @BindView
    public ImageView viewMoreMenu;

    public View contentView;

    public ZJHomeMoreMenuFragment() {
        menuRouter = new ZJMenuRouter();
    }

    /**
     * Together with setCancelable(false) in createDialog, neither an outside touch nor back closes
     * the dialog.
     */
    @Override
    public boolean cancelOnTouchOutside() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        DialogStatusBarUtils.setup(getActivity(), dialog, false);
        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle bundle) {
        // Built by hand on the light theme from the menu layout rather than from a fragment view.
        Dialog dialog = new Dialog(getFbActivity(), R.style.Theme_LightMode);
        LayoutInflater inflater = LayoutInflater.from(getFbActivity());
        View main = inflater.inflate(R.layout.zjhome_more_menu_dialog, null);
        // Both spacers take the status bar height, so the content starts below the status bar.
        View viewStatusBar = main.findViewById(R.id.viewStatusBar);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewStatusBar.getLayoutParams();
        lp.height = AppBarUtils.getStatusBarHeight(getContext());
        viewStatusBar.setLayoutParams(lp);

        View viewStatusBarPos = main.findViewById(R.id.viewStatusBarPos);
        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) viewStatusBarPos.getLayoutParams();
        lp2.height = AppBarUtils.getStatusBarHeight(getContext());
        viewStatusBarPos.setLayoutParams(lp2);

        contentView = main.findViewById(R.id.viewContent);
        dialog.setContentView(main);
        dialog.setCancelable(false);

        // The only close path: the closing animation, the hidden backdrop and the slide-out run
        // together, and dismissal waits for the slide to end.
        dialog.findViewById(R.id.viewMoreDesAnim).setOnClickListener(v-> {
            String svgaName = menuType == 0?"home_more_top_out_ani.svga":"home_more_middle_top_out.svga";
            playSvga(svgaName, new MenuCloseAnimCallback(this));
            viewBg.setVisibility(View.INVISIBLE);
            slideOut(contentView);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Binding must follow setContentView and come before showMenuItems, which uses
        // recyclerView, viewBg and viewMoreDesAnim.
        ButterKnife.bind(this, main);
        // A null card, null menuInfo or empty users list gives an empty grid, because a null list
        // counts as zero items.
        if (card != null && card.menuInfo != null &&  !EmptyChecker.isEmptyCollection(card.menuInfo.users)) {
            showMenuItems(card.menuInfo.users);
        } else {
            showMenuItems(null);
        }
        return dialog;
    }

    /**
     * The click is logged as a more-menu click (true) whether or not the router could open the
     * item. The result tells the caller whether it was handled.
     */
    public final boolean handleMenuItem(MenuInfo.MenuItem menuItem, Card card) {
        if (menuRouter.tryOpen(getFbActivity(), menuItem, card)) {
            menuRouter.logMenuClick(card, menuItem, true);
            return true;
        } else {
            menuRouter.logMenuClick(card, menuItem, true);
            return false;
        }
    }

    public final void showMenuItems(List<MenuInfo.MenuItem> items) {
        // Four columns; for example, six items fill one row of four and a second row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new RecyclerView.Adapter() {

            @Override
            public int getItemCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final MenuInfo.MenuItem item = items.get(position);
                ImageView iconView = holder.itemView.findViewById(R.id.ti_home_menu_item_icon);
                // Items whose type has no entry in the icon map keep the layout's default icon.
                if (ZJTiHomeMenuView.exerciseMenuIcons.containsKey(item.type)) {
                    iconView.setImageResource(ZJTiHomeMenuView.exerciseMenuIcons.get(item.type));
                }
                ((TextView) holder.itemView.findViewById(R.id.ti_home_menu_item_text)).setText(item.name);
                holder.itemView.setOnClickListener(v -> {
                    // An item the router cannot open shows an upgrade toast and nothing else.
                    if (!handleMenuItem(item, card)) {
                        ToastUtils.showShort("不支持的类型，请升级客户端版本");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                // Applied after the map lookup, so u_report always gets this icon.
                if (TextUtils.equals("u_report", item.type)) {
                    iconView.setImageResource(R.drawable.home_menu_report_unknown_more);
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.ti_home_menu_item, parent, false)) {
                };
            }
        });

        // When the opening animation finishes, the static menu image stays hidden and the
        // animation view stays shown.
        String svgaName = menuType == 0?"home_more_top_in_ani.svga":"home_more_middle_in_ani.svga";
        playSvga(svgaName, new SVGACallback() {
            @Override
            public void onFinished() {
                viewMoreMenu.setVisibility(View.INVISIBLE);
                viewMoreDesAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }
        });
        viewBg.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        slideIn(contentView);
    }

    /**
     * Decodes the named asset asynchronously. On success it plays once in the animation view,
     * hides the static menu image and attaches the callback. A decode error or exception leaves
     * the views as they were; closing still dismisses, because dismissal hangs on the slide.
     */
    public final void playSvga(String svgaName, SVGACallback callback) {
        try {
            SVGAParser parser = new SVGAParser(AppContextHolder.getApp());
            parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity sVGAVideoEntity) {
                    SvgaDrawable drawable = new SvgaDrawable(sVGAVideoEntity);
                    viewMoreDesAnim.setImageDrawable(drawable);
                    viewMoreDesAnim.setLoops(1);
                    viewMoreDesAnim.startAnimation();
                    viewMoreDesAnim.setVisibility(View.VISIBLE);
                    viewMoreMenu.setVisibility(View.INVISIBLE);
                    viewMoreDesAnim.setCallback(callback);
                }

                @Override
                public void onError() {

                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the content above the screen by 256dp plus the status bar and brings it to 0 in 300
     * ms. For example, at 3 px per dp with a 72 px status bar it starts at -840 px.
     */
    public final void slideIn(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                -(float) (DimenUtil.dpToPx(256) + AppBarUtils.getStatusBarHeight(getContext())), 0f).
                setDuration(300);
        animator.start();
    }

    /**
     * Moves the content up by its own height in 500 ms. Only the end of the slide stops the
     * animation view, dismisses and posts the refresh event; a cancelled slide does none of this.
     */
    public final void slideOut(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                0f, -(float)view.getHeight()).setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewMoreDesAnim.setVisibility(View.INVISIBLE);
                viewMoreDesAnim.stopAnimation();
                dismiss();
                RxEventBus.getDefault().post(new ViewMoreRefreshEvent());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Reads the card under the same class-name key the card fragment uses. A missing "type" reads
     * as 0, which selects the top animation variant.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        card = getArguments().getParcelable(Card.class.getName());
        menuType = getArguments().getInt("type");
    }
}
