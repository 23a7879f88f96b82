/*
 * Click handler for an episode row's handouts tab, built with a downloaded flag that picks one of
 * two paths. If downloaded is true, it logs and passes the two stored values to the row's
 * ItemActionListener. Otherwise it saves the episode to the local download table and queues a
 * download on the shared MaterialDownloadManager, unless a task for the material already exists or
 * the material is reported as downloaded.
 */
package com.vallenix.truman.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.table.EpisodeBean;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import unnamed.Analytics;
import unnamed.EpisodeDownloadDao;
import unnamed.MaterialDownloadManager;
import unnamed.NoSdcardException;

public final class EpisodeListItemView$3
  implements android.view.View.OnClickListener
{

  @Override
  public final void onClick(View view)
  {
    if(downloaded)
    {
      Analytics.getInstance().logEvent(itemView.getContext(), "fb_episode_browse_handouts");
      if(listener != null)
      {
        // position and path go through exactly as given to the constructor; a null listener drops
        // the click after logging.
        listener.onHandoutsClick(position, path);
      }
    } else
    {
      Analytics.getInstance().logEvent(itemView.getContext(), "fb_episode_download_handouts");
      String s = episode.getMaterialId();
      int i = episode.getId();
      try
      {
        if(false)
        {
          throw (NoSdcardException) null;
        }
        // The episode is saved with createOrUpdate before any download starts, so a repeat click
        // updates the stored entry when its id already exists instead of inserting it again.
        RuntimeExceptionDao runtimeexceptiondao = EpisodeDownloadDao.getDao(EpisodeBean.class);
        EpisodeBean episodebean = new EpisodeBean();
        episodebean.setEpisdoe(episode);
        runtimeexceptiondao.createOrUpdate(episodebean);

        MaterialDownloadManager manager = MaterialDownloadManager.getInstance();
        // A new task is made only when tasks.contains(s) is false and the material is not reported
        // as downloaded; either condition alone skips the queueing.
        if(!manager.tasks.contains(s) && !MaterialDownloadManager.isMaterialDownloaded(i, s))
        {
          MaterialDownloadManager.notifyAction(s, "action.download.material.add");
          MaterialDownloadManager.DownloadTask task = manager.new DownloadTask(i, s);
          // The task is put into tasks before the executor gets it, so any later click already
          // finds it and does not start a second download.
          manager.tasks.put(s, task);
          manager.executor.execute(task);
        }
      }
      catch(NoSdcardException nosdcardexception)
      {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(itemView.getContext(), R.string.no_sdcard, 0).show();
      }
    }
  }

  private EpisodeListItemView itemView;
  private boolean downloaded;
  private EpisodeListItemView.ItemActionListener listener;
  private int position;
  private String path;
  private Episode episode;

  public EpisodeListItemView$3(EpisodeListItemView episodelistitemview, boolean flag, EpisodeListItemView.ItemActionListener itemactionlistener, int i, String s, Episode episode1)
  {
    itemView = episodelistitemview;
    downloaded = flag;
    listener = itemactionlistener;
    position = i;
    path = s;
    episode = episode1;
  }
}
