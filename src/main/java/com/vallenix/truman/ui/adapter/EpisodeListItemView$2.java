/*
 * Once set on a view, it makes that view clickable, so taps stop there instead of reaching the
 * parent.
 */
package com.vallenix.truman.ui.adapter;

import android.view.View;

/* Swallows clicks without doing anything. */
public final class EpisodeListItemView$2
  implements android.view.View.OnClickListener
{

  @Override
  public final void onClick(View view)
  {
  }

  public EpisodeListItemView$2(EpisodeListItemView episodelistitemview)
  {
  }
}
