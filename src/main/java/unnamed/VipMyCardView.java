/*
 * Customizes a profile card that shows episodes and a membership entry, and picks its layout by
 * app name. onCreateViewHolder adds a learn view inside the single_vip container and a full-width
 * space view at the card's top-left. For the "zj" app, onBindViewHolder hides that space and
 * defers to the base binding; for other apps it shows only episodes below the space.
 * bindMemberEntry shows the membership row and routes taps on it to the member rights page. It
 * also fills a vertical marquee with the titles of banners whose member type is 7 or 8, and falls
 * back to a banner-info view when none qualify.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.home.setting.data.MyCardData;
import com.vallenix.android.home.setting.view.MyCardView;
import com.vallenix.android.module.vip.rights.MemberEntryBanner;
import com.vallenix.android.ui.VerticalMarqueeTextView;
import com.vallenix.android.zjsetting.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class VipMyCardView extends MyCardView {

    public VipMyCardView(RequestTag tag) {
        super(tag);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCardViewHolder holder, @NonNull MyCardData data) {
        // For the "zj" app, the space view is hidden and the base class does the binding.
        if ("zj".equals(FbAppConfig.getInstance().getAppName())) {
            holder.itemView.findViewById(R.id.viewSpace).setVisibility(View.GONE);
            super.onBindViewHolder(holder, data);
        } else {
            // Other apps bind only the period episodes and hide both membership rows. Today's
            // episode card is attached directly under the visible space with no top margin, and
            // the base binding is not called here.
            holder.bindPeriodEpisodes(data.getPeriodEpisodesWrapper());
            holder.itemView.findViewById(R.id.single_vip).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.vip_and_instructor).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.viewSpace).setVisibility(View.VISIBLE);
            ((ConstraintLayout.LayoutParams) holder.itemView.findViewById(R.id.card_my_episode_today).getLayoutParams()).topToBottom = R.id.viewSpace;
            ((ViewGroup.MarginLayoutParams) holder.itemView.findViewById(R.id.card_my_episode_today).getLayoutParams()).topMargin = DensityUtils.dp2px(0.0F);
        }
    }

    @Override
    public @NonNull
    MyCardViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MyCardViewHolder holder = new MyCardViewHolder(parent, requestTag, R.layout.profile_my_card_item);
        View singleVip = inflater.inflate(R.layout.zjsetting_item_learn, parent, false);
        ConstraintLayout.LayoutParams lp2 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The learn view sits 30dp from the parent's right edge, since rightToRight 0 is the
        // parent id. It is centered vertically on news_old because both its top and bottom are
        // constrained to it.
        lp2.rightMargin = DensityUtils.dp2px(30.0F);
        lp2.rightToRight = 0;
        lp2.bottomToBottom = R.id.news_old;
        lp2.topToTop = R.id.news_old;
        ((ViewGroup) holder.itemView.findViewById(R.id.single_vip)).addView(singleVip, lp2);

        // The space view spans the full width and is pinned to the top-left of the card root,
        // which is cast to ViewGroup so the view can be added.
        View mView = inflater.inflate(R.layout.zjsetting_item_space, parent, false);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        lp.leftToLeft = 0;
        lp.topToTop = 0;
        ((ViewGroup) holder.itemView).addView(mView, lp);
        return holder;
    }

    @Override
    public void bindMemberEntry(RecyclerView.ViewHolder holder, MyCardData data) {
        // Shows the single membership row and pushes today's episode card 65dp down to make room
        // for it.
        holder.itemView.findViewById(R.id.single_vip).setVisibility(View.VISIBLE);
        holder.itemView.findViewById(R.id.vip_and_instructor).setVisibility(View.GONE);
        ((ViewGroup.MarginLayoutParams) holder.itemView.findViewById(R.id.card_my_episode_today).getLayoutParams()).topMargin = DensityUtils.dp2px(65.0F);
        // Each bind replaces the previous click listener. A tap opens the member rights page with
        // a fixed title, source and way type, then runs the vip callback and records the click
        // with the event logger and both trackers.
        holder.itemView.findViewById(R.id.single_vip).setOnClickListener(view -> {
            Router router = Router.getInstance();
            Context context = view.getContext();
            RouteRequest.Builder builder = new RouteRequest.Builder();
            builder.uri("/member/rights");
            builder.addParam("pageTitle", "我的会员");
            builder.addParam("fb_source", "member_enter_0");
            builder.addParam("wayType", 1);
            router.open(context, builder.build());

            onVipClicked();
            EventLogger.logEventWithId(40011500L);
            EventTracker2.getInstance().trackClick(holder.itemView.findViewById(R.id.single_vip), "myhome.vip");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // With no member entry or no banners, the banner-info view is shown and the marquee is
        // made INVISIBLE rather than GONE, so news_old keeps the bounds the learn view is centered
        // on.
        if (data.getUserMemberEntry() == null || CollectionUtils.isEmpty(data.getUserMemberEntry().getBanners())) {
            holder.itemView.findViewById(R.id.viewBannerInfo).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.news_old).setVisibility(View.INVISIBLE);
        } else {
            final List<MemberEntryBanner> bannerList = new ArrayList<>();
            for (MemberEntryBanner memberEntryBanner : data.getUserMemberEntry().getBanners()) {
                // Only banners with member type 7 or 8 are kept; if none are left, the same
                // fallback as above applies.
                if (memberEntryBanner.getMemberType() == 7 || memberEntryBanner.getMemberType() == 8) {
                    bannerList.add(memberEntryBanner);
                }
            }
            if (CollectionUtils.isEmpty(bannerList)) {
                holder.itemView.findViewById(R.id.viewBannerInfo).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.news_old).setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.findViewById(R.id.viewBannerInfo).setVisibility(View.INVISIBLE);
                holder.itemView.findViewById(R.id.news_old).setVisibility(View.VISIBLE);
                // Bullet-prefixed titles are collected synchronously with blockingGet in
                // bannerList order, so marquee indexes map back to banners.
                final List texts = (List) Observable.fromIterable(bannerList)
                        .map(banner -> "• " + banner.getTitle()).toList().blockingGet();
                final VerticalMarqueeTextView textView = holder.itemView.findViewById(R.id.news_old);
                textView.setTexts(texts, false);
                textView.setOnClickListener(view -> {
                    // The marquee has already advanced past the banner that was tapped.
                    int index = (textView.getCurrentIndex() + bannerList.size() - 1) % bannerList.size();
                    MemberEntryBanner banner = bannerList.get(index);
                    Router router = Router.getInstance();
                    Context context = view.getContext();
                    RouteRequest.Builder builder = new RouteRequest.Builder();
                    builder.uri("/member/rights");
                    // The route carries the banner's member type, a source ending in that type
                    // such as member_enter_7, and the banner's module type.
                    builder.addParam("memberType", banner.getMemberType());
                    builder.addParam("fb_source", "member_enter_".concat(String.valueOf(banner.getMemberType())));
                    builder.addParam("memberRight", banner.getMemberModuleType());
                    router.open(context, builder.build());
                    EventLogger.logEventWithId(40011501L);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }
}
