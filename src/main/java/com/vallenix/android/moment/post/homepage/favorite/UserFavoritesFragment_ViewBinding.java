/*
 * Binds the favorites fragment's three views to its fields when created, and clears them again on
 * unbind.
 */
package com.vallenix.android.moment.post.homepage.favorite;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.android.moment.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UserFavoritesFragment_ViewBinding implements Unbinder {
  private UserFavoritesFragment target;

  /**
   * Looks up the pull-refresh container, the list and the tab switcher by id under the given root.
   * Butter Knife's findRequiredViewAsType throws if a view is missing or of another type, naming
   * the field in the message.
   */
  @UiThread
  public UserFavoritesFragment_ViewBinding(UserFavoritesFragment target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_container, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", RadioGroup.class);
  }

  /**
   * Clears the fragment's view references so the destroyed view hierarchy can be released.
   */
  @Override
  public void unbind() {
    UserFavoritesFragment target = this.target;
    if (target == null) return;
    // Clearing the target first makes any later unbind call return at the null check above.
    this.target = null;

    target.ptrFrameLayout = null;
    target.recyclerView = null;
    target.switcher = null;
  }
}
