/*
 * Click listener for an episode row's evaluate action. On click it hands the episode given at
 * construction to the stored listener's onEvaluateClick, and a null listener makes the click do
 * nothing.
 */
package com.vallenix.truman.ui.adapter;

import android.view.View;

import com.vallenix.truman.data.Episode;

public final class EpisodeListItemView$1
  implements android.view.View.OnClickListener
{

  @Override
  public final void onClick(View view)
  {
    if(listener != null)
    {
      listener.onEvaluateClick(episode);
    }
  }

  private EpisodeListItemView.ItemActionListener listener;
  private Episode episode;

  public EpisodeListItemView$1(EpisodeListItemView episodelistitemview, EpisodeListItemView.ItemActionListener itemactionlistener, Episode episode1)
  {
    listener = itemactionlistener;
    episode = episode1;
  }
}
