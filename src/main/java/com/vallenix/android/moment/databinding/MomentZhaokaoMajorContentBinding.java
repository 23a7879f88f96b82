/*
 * Binds a layout rooted at a LinearLayout holding a ConstraintLayout with an EditText, a
 * MajorGroup, an FbFlowLayout and a ViewPager. inflate builds the tree and hands it to bind. bind
 * finds the five children by id in order and throws a NullPointerException naming the first one
 * missing. The result keeps final references, so later code reads these views from fields instead
 * of repeating lookups.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.filter.major.MajorGroup;
import com.vallenix.android.ui.FbFlowLayout;

import unnamed.ViewBinding2;

public final class MomentZhaokaoMajorContentBinding implements ViewBinding2 {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by its own id. bind does not check that searchBarContent sits inside this container,
   * only that both ids exist somewhere under the root.
   */
  @NonNull
  public final ConstraintLayout searchBarContainer;

  @NonNull
  public final EditText searchBarContent;

  @NonNull
  public final MajorGroup searchGroup;

  @NonNull
  public final FbFlowLayout selectedMajor;

  @NonNull
  public final ViewPager viewPager;

  public MomentZhaokaoMajorContentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout searchBarContainer, @NonNull EditText searchBarContent,
      @NonNull MajorGroup searchGroup, @NonNull FbFlowLayout selectedMajor,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.searchBarContainer = searchBarContainer;
    this.searchBarContent = searchBarContent;
    this.searchGroup = searchGroup;
    this.selectedMajor = selectedMajor;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentZhaokaoMajorContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentZhaokaoMajorContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root for bind while still using the parent for
    // layout params. The manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_zhaokao_major_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentZhaokaoMajorContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Checked first. If search_bar_container exists but search_bar_content does not, the break
      // leaves id at search_bar_content, and the message names that entry, not the container.
      id = R.id.search_bar_container;
      ConstraintLayout searchBarContainer = rootView.findViewById(id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.search_bar_content;
      EditText searchBarContent = rootView.findViewById(id);
      if (searchBarContent == null) {
        break missingId;
      }

      // findViewById infers MajorGroup from the assignment. A view of another class at
      // search_group therefore gives a ClassCastException rather than the missing-view message.
      id = R.id.search_group;
      MajorGroup searchGroup = rootView.findViewById(id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.selected_major;
      FbFlowLayout selectedMajor = rootView.findViewById(id);
      if (selectedMajor == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups pass, so missing ids are reported
      // ahead of a wrong root type.
      return new MomentZhaokaoMajorContentBinding((LinearLayout) rootView, searchBarContainer,
          searchBarContent, searchGroup, selectedMajor, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
