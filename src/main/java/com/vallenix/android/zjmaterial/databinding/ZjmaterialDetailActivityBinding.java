/*
 * Maps the zjmaterial_detail_activity layout onto typed fields: a FloatingAudioView, a back image,
 * a RecyclerView, a detail title, and five numbered sets of tab ConstraintLayout, location
 * ImageView and title TextView. inflate builds the tree from the layout resource and hands it to
 * bind, and bind can also be called on an existing tree. bind walks nineteen id lookups in a fixed
 * order and builds the holder only when each one succeeds, so no field is ever null. The first
 * failure stops the walk and raises an error naming that id.
 */
package com.vallenix.android.zjmaterial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.zjmaterial.R;

import unnamed.ViewBinding2;

public final class ZjmaterialDetailActivityBinding implements ViewBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingAudioView floatingAudioView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final TextView detailTitle;

  /**
   * location1 to location5 come from R.id.viewLocation1 to viewLocation5, with the number in each
   * field name matching the number in its id.
   */
  @NonNull
  public final ImageView location1;

  @NonNull
  public final ImageView location2;

  @NonNull
  public final ImageView location3;

  @NonNull
  public final ImageView location4;

  @NonNull
  public final ImageView location5;

  /**
   * tab1 to tab5 come from R.id.viewTab1 to viewTab5; they share an index with the same-numbered
   * location and title fields only by naming, and nothing here links them.
   */
  @NonNull
  public final ConstraintLayout tab1;

  @NonNull
  public final ConstraintLayout tab2;

  @NonNull
  public final ConstraintLayout tab3;

  @NonNull
  public final ConstraintLayout tab4;

  @NonNull
  public final ConstraintLayout tab5;

  /**
   * title1 to title5 come from R.id.viewTitle1 to viewTitle5, apart from detailTitle, which uses
   * R.id.viewDetailTitle.
   */
  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  /**
   * The constructor only stores references and does no null checks of its own, so the non-null
   * guarantee comes from bind.
   */
  public ZjmaterialDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingAudioView floatingAudioView, @NonNull ImageView backView,
      @NonNull RecyclerView contentView, @NonNull TextView detailTitle,
      @NonNull ImageView location1, @NonNull ImageView location2, @NonNull ImageView location3,
      @NonNull ImageView location4, @NonNull ImageView location5, @NonNull ConstraintLayout tab1,
      @NonNull ConstraintLayout tab2, @NonNull ConstraintLayout tab3,
      @NonNull ConstraintLayout tab4, @NonNull ConstraintLayout tab5, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title3, @NonNull TextView title4,
      @NonNull TextView title5) {
    this.rootView = rootView;
    this.floatingAudioView = floatingAudioView;
    this.backView = backView;
    this.contentView = contentView;
    this.detailTitle = detailTitle;
    this.location1 = location1;
    this.location2 = location2;
    this.location3 = location3;
    this.location4 = location4;
    this.location5 = location5;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjmaterialDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no layout params taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZjmaterialDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params; attaching is done
    // separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.zjmaterial_detail_activity, parent, false);
    if (attachToParent) {
      // The tree is attached after inflation and before bind, so bind searches the same tree
      // whether or not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjmaterialDetailActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups run in this order; if several ids are absent, only the first one in this sequence
      // is reported.
      id = R.id.floating_audio_view;
      FloatingAudioView floatingAudioView = rootView.findViewById(id);
      if (floatingAudioView == null) {
        break missingId;
      }

      id = R.id.viewBack;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.viewContent;
      RecyclerView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.viewDetailTitle;
      TextView detailTitle = rootView.findViewById(id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.viewLocation1;
      ImageView location1 = rootView.findViewById(id);
      if (location1 == null) {
        break missingId;
      }

      id = R.id.viewLocation2;
      ImageView location2 = rootView.findViewById(id);
      if (location2 == null) {
        break missingId;
      }

      id = R.id.viewLocation3;
      ImageView location3 = rootView.findViewById(id);
      if (location3 == null) {
        break missingId;
      }

      id = R.id.viewLocation4;
      ImageView location4 = rootView.findViewById(id);
      if (location4 == null) {
        break missingId;
      }

      id = R.id.viewLocation5;
      ImageView location5 = rootView.findViewById(id);
      if (location5 == null) {
        break missingId;
      }

      // Example: if viewTab3 is absent, tab1 and tab2 are found, id is left at R.id.viewTab3 and
      // the walk stops, so the later tab and title ids are never queried.
      id = R.id.viewTab1;
      ConstraintLayout tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.viewTab2;
      ConstraintLayout tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.viewTab3;
      ConstraintLayout tab3 = rootView.findViewById(id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.viewTab4;
      ConstraintLayout tab4 = rootView.findViewById(id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.viewTab5;
      ConstraintLayout tab5 = rootView.findViewById(id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.viewTitle1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.viewTitle2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.viewTitle3;
      TextView title3 = rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.viewTitle4;
      TextView title4 = rootView.findViewById(id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.viewTitle5;
      TextView title5 = rootView.findViewById(id);
      if (title5 == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new ZjmaterialDetailActivityBinding((ConstraintLayout) rootView, floatingAudioView,
          backView, contentView, detailTitle, location1, location2, location3, location4, location5,
          tab1, tab2, tab3, tab4, tab5, title1, title2, title3, title4, title5);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable, and it throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
