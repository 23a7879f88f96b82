/*
 * Registers two view-holder delegates with MemberContentRegistry, one for lecture rows and one for
 * episode rows. Each delegate parses its row's JSON item data and binds it. Lecture binding trims
 * the summary object in place before display. An episode click either routes to the player or
 * opens a privilege pop-up, depending on the audition and qualification flags.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.vip.course.activity.MemberEpisodeListActivity;
import com.vallenix.android.module.vip.course.data.MemberEpisode;
import com.vallenix.android.module.vip.course.ui.MemberEpisodeItemView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class LectureMemberRegistrar {
  /**
   * Passes straight through to populateLectureSummary.
   */
  public static void bindLectureSummary(RecyclerView.ViewHolder viewHolder,
      Goods.LectureSummary lectureSummary) {
    populateLectureSummary(viewHolder, lectureSummary);
  }

  public static void populateLectureSummary(@NonNull RecyclerView.ViewHolder viewHolder,
      Goods.LectureSummary lectureSummary) {
    ViewBinder viewBinder = new ViewBinder(viewHolder.itemView);
    // Tags are hidden and the title is limited to one line before any data changes.
    viewBinder.setVisibility(R.id.tags, View.GONE);
    ((TextView) viewHolder.itemView.findViewById(R.id.title)).setMaxLines(1);
    // Changes the summary object itself through reflection. Highlights are cleared, and discounts
    // are cut down to those with showType 1; for example, showType values [1, 2, 1] leave two
    // entries. Any failure is printed, and the summary stays as far as it got.
    try {
      if (EmptyChecker.isNotEmptyCollection(lectureSummary.getContentHighlights())) {
        ReflectionUtils.setFieldValue(lectureSummary, "contentHighlights", null);
      }

      if (EmptyChecker.isNotEmptyCollection(lectureSummary.getDiscounts())) {
        // Observable filters the discounts and collects them synchronously with get().
        List discounts = (List) Observable.from(
            lectureSummary.getDiscounts())
            .filter(input -> input.getShowType() == 1)
            .toList()
            .get();
        ReflectionUtils.setFieldValue(lectureSummary, "discounts", discounts);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void registerAdapters() {
    MemberContentRegistry.registerLectureDelegate(new MemberLectureAdapter.ViewHolderDelegate() {

      @Override
      public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, String productPrefix) {
        return new MemberLectureViewHolder(parent, productPrefix);
      }

      @Override
      public void bindViewHolder(Fragment fragment, @NonNull RecyclerView.ViewHolder viewHolder,
          int position, String productPrefix, String itemData) {
        // Holders of any other type are left unbound.
        if (viewHolder instanceof MemberLectureViewHolder) {
          Goods.LectureSummary lectureSummary = FileNames.fromJson(itemData,
              Goods.LectureSummary.class);
          bindLectureSummary(viewHolder, lectureSummary);

          // A minimal Goods with content type 0 wraps the summary so that the holder and the
          // navigator receive a Goods object.
          Goods lecture = new Goods();
          lecture.setId(lectureSummary.getId());
          lecture.setContentType(0);
          lecture.setLectureSummary(lectureSummary);

          ((MemberLectureViewHolder) viewHolder).bind(lecture,
              lectureId -> {
                // The click opens the goods page through the fragment's context, logs an event
                // tagged with the product prefix, and returns true.
                GoodsNavigator.openGoods(fragment.getContext(), lecture, productPrefix, null);
                EventTracker.logEventWithId(40011519L, "memberType", productPrefix);
                return true;
              });
        }
      }
    });

    MemberContentRegistry.registerEpisodeDelegate(new MemberEpisodeAdapter.ViewHolderDelegate() {
      @Override
      public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // An anonymous ViewHolder is enough because binding casts itemView back to
        // MemberEpisodeItemView.
        return new RecyclerView.ViewHolder(new MemberEpisodeItemView(parent.getContext())) {

        };
      }

      @Override
      public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position,
          String productPrefix, String itemData, String memberType,
          UserMemberState memberState) {
        // The member tag is hidden only if the layout contains one.
        View viewMemberTag = viewHolder.itemView.findViewById(R.id.member_tag);
        if (viewMemberTag != null) {
          viewMemberTag.setVisibility(View.GONE);
        }

        MemberEpisode episode = FileNames.fromJson(itemData, MemberEpisode.class);
        ((MemberEpisodeItemView) viewHolder.itemView).bindEpisode(2,
            episode,
            productPrefix,
            () -> {
              // Gate passed to bindEpisode: a qualified episode passes, and any other episode
              // shows the privilege pop-up and returns false.
              if (episode.isQualified()) {
                return true;
              }
              showMemberPop(viewHolder.itemView.getContext(), episode,
                  "memberstate_rightpop_" + memberState.getMemberType());
              return false;
            },
            episode.isHasAudition()
        );

        viewHolder.itemView.setOnClickListener(v -> {
          // A click on an episode without detail does nothing, but it is still tracked below.
          if (episode != null && episode.getEpisodeDetail() != null) {
            Episode episode1 = episode.getEpisodeDetail();
            // Playback is allowed with an audition or qualification; an audition also logs an
            // extra event with the member type.
            if (episode.isHasAudition() || episode.isQualified()) {
              if (episode.isHasAudition()) {
                EventTracker.logEventWithId(10012914L, "member_type", memberType);
              }

              // play episode
              long id = episode1.getId();
              // For example, prefix "kj" and id 42 give "/kj/episode/42/play".
              String path = String.format("/%s/episode/%s/play", productPrefix, id);

              // -1 stands for no watch record; otherwise the watched length is passed to the
              // player.
              int watchedProgress = episode1.getEpisodeWatch() == null ? -1 :
                  episode1.getEpisodeWatch().getWatchedLength();
              RouteRequest.Builder builder = new RouteRequest.Builder();
              builder.setPath(path);
              builder.put("downloadEnable", false);
              builder.put("favoriteEnable", false);
              builder.put("episodeType", 0);
              builder.put("watchedProgress", watchedProgress);
              builder.put("isFromDownload", false);
              builder.put("bizId", episode1.getBizId());
              builder.put("bizType", episode1.getBizType());
              builder.put("watchedProgress", watchedProgress);

              Router.getInstance().open(v.getContext(), builder.build());
              EventTracker.logEventWithId(40011516L, "memberType", productPrefix);
            } else {
              showMemberPop(v.getContext(), episode,
                  "memberstate_rightpop_" + memberState.getMemberType());
            }
          }

          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
      }

      public final void showMemberPop(@NonNull Context context,
          MemberEpisode memberEpisode, String fromMediaPageName) {
        // The pop-up launches only from a BaseActivity context; from any other context the call
        // does nothing.
        if (context instanceof BaseActivity) {
          MemberEpisodeListActivity.launchPrivilegePop(context,
              memberEpisode.getPrivilegePopInfo(),
              memberEpisode.getValidMemberTypes(),
              fromMediaPageName,
              6);
        }
      }
    });
  }
}
