/*
 * Plays a downloaded episode through an OfflinePlay engine and drives the replay controls: play
 * and pause, a progress bar, a horizontal-scroll scrub, a 1x to 2x speed bar and a download
 * button. startEngine runs ProgressLoadTask, whose success posts message 100; handleMessage then
 * builds the engine, attaches the session cookie to the ticket and opens the media. Engine message
 * 21 supplies the duration in seconds, which becomes the seek bar maximum, so bar progress is
 * measured in seconds, and may offer to restore a saved position. A 200 ms self-rescheduling
 * message 57 keeps the bar in step with the engine. On destroy, the position is reported through
 * EpisodeProgressApi and stored per user and episode in the PlayProgress table.
 */
package com.vallenix.truman.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbAlertDialogFragment;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.util.DialogUtil;
import com.vallenix.truman.activity.base.VideoActivity;
import com.vallenix.truman.data.EpisodeComment;
import com.vallenix.truman.data.EpisodeMeta;
import com.vallenix.truman.data.MediaInfo;
import com.vallenix.truman.data.Ticket;
import com.vallenix.truman.engine.OfflinePlay;
import com.vallenix.truman.engine.Registry;
import com.vallenix.truman.engine.StorageCallback;
import com.vallenix.truman.table.EpisodeDownloadBean;
import com.vallenix.truman.table.PlayProgress;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.File;
import java.sql.SQLException;
import java.util.Iterator;

import org.apache.http.cookie.Cookie;

import unnamed.Analytics;
import unnamed.AccountManager;
import unnamed.ApiCallback;
import unnamed.ApiError;
import unnamed.ApiException;
import com.vallenix.truman.api.EpisodeProgressApi;
import unnamed.MyCommentRequest;
import unnamed.AppInitializer;
import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import unnamed.DownloadPathResolver;
import unnamed.DownloadSettings;
import unnamed.EpisodeDownloadDao;
import unnamed.EpisodeLoader;
import unnamed.LoginException;
import unnamed.NetworkException;
import unnamed.PathResolveException;
import unnamed.PayResultNotifier;
import unnamed.ReceiverBuilder;
import unnamed.SessionManager;
import unnamed.DiskCache;
import unnamed.TimeFormatter;

public class OfflinePlayActivity extends VideoActivity
{
  /**
   * Background loader run once by startEngine; it fetches episode metadata only if a downloaded
   * record did not already supply it.
   */
  final class ProgressLoadTask extends AsyncTask<Void, Void, Boolean>
  {

    private OfflinePlayActivity activity;

    ProgressLoadTask()
    {
      activity = OfflinePlayActivity.this;
    }

    @Override
    protected final Boolean doInBackground(Void[] paramArrayOfVoid)
    {
      boolean flag = false;
      try
      {
        if (activity.episodeMeta == null)
          activity.episodeMeta = EpisodeLoader.loadMeta(activity.episodeId, activity.fromSource);
        // The result is true whenever no ApiError or NetworkException was thrown, including when
        // metadata was already present.
        flag = true;
      }
      catch (ApiError localApiError)
      {
        localApiError.printStackTrace();        
      }
      catch (NetworkException localNetworkException)
      {
        localNetworkException.printStackTrace();        
      }
      return Boolean.valueOf(flag);
    }

    @Override
    protected final void onPostExecute(Boolean paramBoolean)
    {
      super.onPostExecute(paramBoolean);
      // On success, message 100 makes handleMessage create the engine and open the media. On
      // failure it goes straight to onEpisodeReady without an engine.
      if (paramBoolean.booleanValue())
        activity.uiHandler.sendEmptyMessage(100);
      else
        activity.onEpisodeReady();
    }

    @Override
    protected final void onPreExecute()
    {
    }
  }
  
  /**
   * Tracks a horizontal-scroll scrub: startProgress holds the bar position when the gesture began,
   * and -1 means no scrub is under way.
   */
  final class ScrubHelper
  {

    int startProgress;

    private ScrubHelper()
    {
      startProgress = -1;
    }

    /**
     * Ends a scrub by replaying the real seek bar's stop-tracking callback, so the engine seek,
     * the hide scheduling and the playback resume happen exactly as after a finger drag.
     */
    public final void finishScrub()
    {
      progressChangeListener.onStopTrackingTouch(progressSeekBar);
      startProgress = -1;
      progressTipContainer.setVisibility(8);
      Analytics.getInstance().onEvent(OfflinePlayActivity.this, "fb_replay_video_seek_screen");
      Analytics.getInstance().trackEvent("video", "slide_right&left", "playback");
    }
  }

  /**
   * Each of the four error dialogs with a null negative button text is answered in handleIntent by
   * closeAndSave, which returns the watch progress and finishes the activity.
   */
  public static class AuthErrorAlertDialog extends FbAlertDialogFragment
  {
    @Override
    protected final String getMessage()
    {
      return super.getString(R.string.engine_auth_error);
    }

    @Override
    protected final String getNegativeButtonText()
    {
      return null;
    }
  }

  public static class KickedErrorAlertDialog extends FbAlertDialogFragment
  {
    @Override
    protected final String getMessage()
    {
      return super.getString(R.string.engine_kicked_error);
    }

    @Override
    protected final String getNegativeButtonText()
    {
      return null;
    }
  }

  public static class LoadingDialog extends FbProgressDialogFragment
  {
    @Override
    protected final String getMessage()
    {
      return super.getString(R.string.play_load_data);
    }
  }

  public static class NetworkErrorAlertDialog extends FbAlertDialogFragment
  {
    @Override
    protected final String getMessage()
    {
      return super.getString(R.string.engine_network_error);
    }

    @Override
    protected final String getNegativeButtonText()
    {
      return null;
    }
  }

  /**
   * Offered after media opens when a saved position exists. The positive button seeks there;
   * cancelling only logs an event, so playback keeps its start position.
   */
  public static class RestoreProgressDialog extends FbAlertDialogFragment
  {
    @Override
    protected final String getMessage()
    {
      return super.getString(R.string.play_offline_restore_progress);
    }

    @Override
    protected final String getNegativeButtonText()
    {
      return getString(com.vallenix.pdfrender.R.string.cancel);
    }
  
    @Override
    protected final String getPositiveButtonText()
    {
      return getString(R.string.play_offline_restore_ok);
    }
  }

  public static class ServerErrorAlertDialog extends FbAlertDialogFragment
  {
    @Override
    protected final String getMessage()
    {
      return super.getString(R.string.engine_server_error);
    }

    @Override
    protected final String getNegativeButtonText()
    {
      return null;
    }
  }

  /**
   * Set by loadFavoriteState's background query and by the download-success broadcast;
   * updateDownloadIcon reads it to pick the download icon.
   */
  boolean downloaded = false;
  private TextView timeView;
  private ImageView playButton;
  private SeekBar progressSeekBar;
  /**
   * Non-null from the first startEngine call until onDestroy, which keeps startEngine from
   * starting a second load.
   */
  private ProgressLoadTask loadTask = null;
  private OfflinePlay offlinePlay = null;
  private Registry registry = null;
  private boolean playing = false;
  /**
   * Set only by the play button; onPhoneIdle resumes playback only while this is false.
   */
  private boolean userPaused = false;
  /**
   * True while a finger drags the progress bar; onProgressChanged shows the time tip only then.
   */
  private boolean seeking = false;
  /**
   * Last speed bar position; the title bar methods copy it back into whichever speed bar becomes
   * visible.
   */
  private int speedProgress = 0;
  private EpisodeMeta episodeMeta;
  /**
   * Bar position at the last pause, compared in isKeynoteAllowed.
   */
  private int lastSavedProgress;
  /**
   * duration is in seconds. pendingSeekProgress holds the first bar value of a seek gesture and is
   * 0 when none is pending.
   */
  private int duration, pendingSeekProgress;
  private SeekBar.OnSeekBarChangeListener progressChangeListener;
  /**
   * Engine progress seen at the previous loading check (message 52); an unchanged value means
   * playback has stalled.
   */
  private int lastCheckProgress;
  private ScrubHelper scrubHelper;
  /**
   * Fraction of the episode already watched, passed in by the caller; -1 means none was given.
   */
  private double watchedPercent;

  @ViewId(R.id.port_quick_play_switch)
  private ImageView portQuickPlaySwitch;

  @ViewId(R.id.port_speed_menu)
  private ViewGroup portSpeedMenu;

  @ViewId(R.id.port_speed_bar)
  private SeekBar portSpeedBar;

  @ViewId(R.id.land_download_switch)
  private ImageView landDownloadSwitch;

  @ViewId(R.id.more_menu_speed_bar)
  private SeekBar speedBar;

  @ViewId(R.id.play_progress_tip_container)
  protected ViewGroup progressTipContainer;
  
  @ViewId(R.id.play_progress_tip_direction)
  protected ImageView progressDirectionView;
  
  @ViewId(R.id.play_progress_tip_time)
  protected TextView progressTipTimeView;

  @ViewId(R.id.speed_bar_item)
  ViewGroup speedBarItem;

  /**
   * Only one download-state query runs at a time; loadFavoriteState cancels the previous one
   * before starting another.
   */
  private AsyncTask downloadStateTask = null;

  private void closeAndSave()
  {
    // The result is set before finish so the caller receives the watch progress.
    setResultProgress();
    finish();
  }

  private void pausePlayback()
  {
    // Pausing twice is a no-op, so the saved position and timers are only touched on a real
    // transition.
    if (!playing)
      return;

    playing = false;
    // Recorded so isKeynoteAllowed can tell how far the bar moved since the pause.
    lastSavedProgress = progressSeekBar.getProgress();
    cancelProgressTick();
    cancelLoadingCheck();
    playButton.setSelected(false);

    if (offlinePlay != null)
      offlinePlay.pause();    
  }

  private void scheduleProgressTick()
  {
    AppInitializer.getInstance();
    // One tick of the progress sync loop; handleMessage case 57 syncs and calls this again, so the
    // loop runs until cancelProgressTick removes the pending message.
    uiHandler.sendEmptyMessageDelayed(57, 200L);
  }

  private void cancelProgressTick()
  {
    AppInitializer.getInstance();
    uiHandler.removeMessages(57);
  }

  private void setResultProgress()
  {
    // The result carries the watched fraction: for example, engine progress 150 with duration 600
    // gives watch.progress 0.25, returned under result code 10.
    if(this.hasPlayProgress())
    {
      Intent localIntent = new Intent();
      localIntent.putExtra("episode_id", this.episode.getId());
      localIntent.putExtra("watch.progress", (double)this.offlinePlay.getPlayProgress() / (double)this.duration);
      this.setResult(10, localIntent);
    }
  }

  private boolean hasPlayProgress()
  {
    boolean flag = false;
    // Requires an engine, a positive duration and a non-negative engine progress.
    if (this.offlinePlay != null && this.duration > 0 && this.offlinePlay.getPlayProgress() >= 0)
      flag = true;
    return flag;
  }

  @Override
  public final ReceiverBuilder createReceiverBuilder()
  {
    // Adds the dialog-click and download-success broadcasts to the base receivers; both arrive in
    // handleIntent.
    return super.createReceiverBuilder().register("DIALOG_BUTTON_CLICKED", this).register("action.download.success", this);
  }

  @Override
  public final void handleIntent(Intent paramIntent)
  {
    // flag records whether this class handled the intent; unhandled intents go to the superclass
    // at the end.
    boolean flag;
    if (paramIntent.getAction().equals("DIALOG_BUTTON_CLICKED"))
    {
      DialogClickChecker checker = new DialogClickChecker(paramIntent);
      if (checker.matches(this, AuthErrorAlertDialog.class))
      {
        flag = true;
        closeAndSave();
      }
      else
      {
        if (checker.matches(this, ServerErrorAlertDialog.class))
        {
          flag = true;
          closeAndSave();
        }
        else
        {
          if (checker.matches(this, NetworkErrorAlertDialog.class))
          {
            flag = true;
            closeAndSave();
          }
          else
          {
            if (checker.matches(this, KickedErrorAlertDialog.class))
            {
              flag = true;
              closeAndSave();
            }
            else
            {
              if (!checker.matches(this, RestoreProgressDialog.class))
              {
                flag = false;
              }
              else
              {
                flag = true;
                Analytics.getInstance().onEvent(this, "fb_replay_continue_last_lecture");
                // restoreSavedProgress prefers the caller's watched fraction and otherwise reads
                // the PlayProgress table. A result of 0 means there is nothing to restore.
                int savedProgress = restoreSavedProgress();
                if (savedProgress != 0)
                  seekToProgress(savedProgress, true);
              }
            }
          }
        }
      }
    }
    else
    {
      if (paramIntent.getAction().equals("DIALOG_CANCELED"))
      {
        if (new DialogClickChecker(paramIntent).matches(this, RestoreProgressDialog.class))
          Analytics.getInstance().onEvent(this, "fb_replay_restart_last_lecture");
        flag = true;
      }
      else
      {
        if (!paramIntent.getAction().equals("action.download.success"))
        {
          flag = false;
        }
        else
        {
          // The broadcast may concern any episode; only a matching id marks this one downloaded. A
          // missing extra reads as 0.
          if (paramIntent.getIntExtra("key.episode.id", 0) == this.episodeId)
          {
            this.downloaded = true;
            this.updateDownloadIcon();
          }
          flag = true;
        }
      }
    }
    if (!flag)
      super.handleIntent(paramIntent);
  }

  @Override
  public final void initBrightnessControls()
  {
    super.initBrightnessControls();
    final OfflinePlayActivity activity = this;
    this.portQuickPlaySwitch.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramView)
      {
        // 0 is View.VISIBLE, so a tap shows a hidden portrait speed menu and hides a visible one.
        setPortSpeedMenuVisible(activity.portSpeedMenu.getVisibility() != 0);
      }
    });
    this.landDownloadSwitch.setOnClickListener(new View.OnClickListener()
    {

      public final void onClick(View view)
      {
        Analytics.getInstance().onEvent(OfflinePlayActivity.this, "fb_replay_download_episode");
        // A download record, if present, decides the outcome: status 1 and status 2 each show a
        // toast, and any other status does nothing. With no record, the network and then the wifi
        // state are checked before a download is queued.
        EpisodeDownloadBean bean = EpisodeDownloadDao.queryById(EpisodeDownloadDao.getDao(EpisodeDownloadBean.class), OfflinePlayActivity.this.episodeId);
        if (bean != null)
        {
          int status = bean.getStatus();
          if (status == 1)
            DensityUtils.showToast(R.string.play_download_ing);
          else if (status == 2)
            DensityUtils.showToast(R.string.play_download_ok);
        }
        else if (!DownloadSettings.getInstance().isNetworkAvailable())
        {
          FbActivity fbActivity = OfflinePlayActivity.this;
          DialogUtil.AlertDialogFragment.newInstance("", OfflinePlayActivity.this.getString(R.string.network_not_available), OfflinePlayActivity.this.getString(com.easemob.helpdeskdemo.R.string.ok), new DialogInterface.OnClickListener()
          {

            public final void onClick(DialogInterface dialog, int which)
            {
              dialog.dismiss();
            }
          }).show(fbActivity.getSupportFragmentManager(), fbActivity.getClass().getSimpleName() + "Dialog");
        }
        else if (!DownloadSettings.getInstance().isWifiConnected())
        {
          FbActivity fbActivity = OfflinePlayActivity.this;
          DialogUtil.AlertDialogFragment.newInstance("", OfflinePlayActivity.this.getString(R.string.download_no_wifi), OfflinePlayActivity.this.getString(R.string.download_no_wifi_download), OfflinePlayActivity.this.getString(com.vallenix.pdfrender.R.string.cancel), new DialogInterface.OnClickListener()
          {

            public final void onClick(DialogInterface dialog, int which)
            {
              // Download anyway without wifi
              PayResultNotifier.getInstance();
              // Reached only when the user confirms downloading without wifi; addDownload gets
              // true here, while the wifi branch passes false.
              PayResultNotifier.addDownload(OfflinePlayActivity.this.episode, true, OfflinePlayActivity.this.fromSource);
              DensityUtils.showToast(R.string.play_download_add);
            }

          }).show(fbActivity.getSupportFragmentManager(), fbActivity.getClass().getSimpleName() + "Dialog");
        }
        else
        {
          PayResultNotifier.getInstance();
          PayResultNotifier.addDownload(OfflinePlayActivity.this.episode, false, OfflinePlayActivity.this.fromSource);
          DensityUtils.showToast(R.string.play_download_add);
        }
      }
    });
    // Both speed bars start at 0, which maps to 1x speed.
    speedBarItem.setVisibility(0);
    speedBar.setProgress(0);
    portSpeedBar.setProgress(0);
    // One listener serves both the landscape and portrait speed bars, so either bar sets the same
    // engine speed.
    SeekBar.OnSeekBarChangeListener o = new SeekBar.OnSeekBarChangeListener()
    {
      public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
    {
    }

      public final void onStartTrackingTouch(SeekBar paramSeekBar)
    {
    }

      public final void onStopTrackingTouch(SeekBar paramSeekBar)
    {
      Analytics.getInstance().onEvent(activity, "fb_replay_speed_seek");
      // Stored so showLandscapeTitleBar and showPortraitTitleBar can sync the other bar. For
      // example, progress 50 of max 100 gives 50/100 + 1 = 1.5x.
      speedProgress = paramSeekBar.getProgress();
      // Map the bar position to a playback speed between 1x and 2x
      float f = speedProgress * 1.0F / paramSeekBar.getMax() + 1.0F;
      if (offlinePlay != null)
        offlinePlay.setSpeed(f);
    }
    };
    this.speedBar.setOnSeekBarChangeListener(o);
    this.portSpeedBar.setOnSeekBarChangeListener(o);
  }

  @Override
  public final void initViews()
  {
    this.chatInputArea.setVisibility(8);
    // Inflates the replay bottom bar into bottomBar (attached, since the third argument is true)
    // and takes the play button, progress bar and time view from it.
    ViewGroup localViewGroup1 = (ViewGroup)this.getLayoutInflater().inflate(R.layout.play_replay_bottom_bar, this.bottomBar, true);
    this.fullscreenView = localViewGroup1.findViewById(R.id.replay_to_land);
    this.pageNumberView = (TextView)localViewGroup1.findViewById(R.id.replay_page_index);
    this.playButton = (ImageView)localViewGroup1.findViewById(R.id.replay_play_btn);
    this.progressSeekBar = (SeekBar)localViewGroup1.findViewById(R.id.replay_progress);
    this.timeView = (TextView)localViewGroup1.findViewById(R.id.replay_time);
    final OfflinePlayActivity activity = this;
    this.playButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramView)
    {
      activity.playButtonClicked(paramView);
    }
    });
    // Kept in a field because ScrubHelper.finishScrub and onVolumeScroll call it directly, so
    // scrubbing and dragging share one path.
    this.progressChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
      public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
    {
      // With false, seekToProgress only moves the bar and time text; the engine seeks once, on
      // stop tracking.
      seekToProgress(paramInt, false);        
      if (seeking)
      {
        progressTipContainer.setVisibility(0);
        // pendingSeekProgress is the first value of this gesture, so the arrow shows whether the
        // thumb is now ahead of or behind where the drag began.
        if (pendingSeekProgress < paramInt)
          progressDirectionView.setImageResource(R.drawable.accelerate_next);
        else
          progressDirectionView.setImageResource(R.drawable.accelerate_prev);
        // Bar values are seconds; the formatter takes milliseconds.
        String s1 = TimeFormatter.formatDuration((long)paramInt * 1000);
        String s2 = TimeFormatter.formatDuration((long)duration * 1000);
        progressTipTimeView.setText(s1 + " / " + s2);
      }
    }

      public final void onStartTrackingTouch(SeekBar paramSeekBar)
    {
      // The 200 ms sync would otherwise pull the thumb back to the engine position during the
      // drag.
      cancelProgressTick();
      cancelHideControls();
      seeking = true;
    }

      public final void onStopTrackingTouch(SeekBar paramSeekBar)
    {
      AppInitializer.getInstance();
      // Performs the real engine seek and clears pendingSeekProgress for the next gesture.
      activity.seekToProgress(paramSeekBar.getProgress(), true);
      seeking = false;
      progressTipContainer.setVisibility(8);
      scheduleHideControls();
      // A drag always leaves the video playing, even if it was paused before.
      if (!activity.playing)
        startPlayback();
      Analytics.getInstance().onEvent(activity, "fb_replay_video_seek_bar");
      Analytics.getInstance().trackEvent("video", "drag_progress_bar", "playback");
    }
    };
    this.progressSeekBar.setOnSeekBarChangeListener(this.progressChangeListener);
    this.initBrightnessControls();
    super.initViews();
  }

  @Override
  public final boolean isKeynoteAllowed()
  {
    boolean flag = false;
    // Bar units are seconds. For example, paused at 100 and now at 115 gives a difference of 15,
    // which is more than 10, so the keynote is allowed.
    int i = progressSeekBar.getProgress() - lastSavedProgress;
    if(Math.abs(i) > 10)
      flag = true;
    return flag;
  }

  @Override
  public final void loadEpisode()
  {
    // A downloaded record can replace the network load only when it holds both an episode detail
    // and a ticket. Otherwise the superclass loads the episode.
    EpisodeDownloadBean localEpisodeDownloadBean = EpisodeDownloadDao.queryById(EpisodeDownloadDao.getDao(EpisodeDownloadBean.class), this.episodeId);
    boolean flag = false;
    if (localEpisodeDownloadBean != null)
    {
      this.episode = localEpisodeDownloadBean.getEpisodeDetailObj();
      this.episodeMeta = localEpisodeDownloadBean.getMetaObj();
      flag = false;
      if (this.episode != null)
      {
        Ticket localTicket = this.episode.getTicket();
        flag = false;
        if (localTicket != null)
          flag = true;
      }
    }
    if (flag)
      this.onEpisodeReady();
    else
      super.loadEpisode();
  }

  @Override
  public final void loadFavoriteState()
  {
    super.loadFavoriteState();
    this.portQuickPlaySwitch.setVisibility(0);
    this.landDownloadSwitch.setVisibility(0);
    final int targetEpisodeId = this.episodeId;
    // Cancelling the running query prevents two tasks from racing to set downloaded.
    if (this.downloadStateTask != null)
    {
      this.downloadStateTask.cancel(true);
      this.downloadStateTask = null;
    }
    this.downloadStateTask = new AsyncTask()
    {
      protected final Object doInBackground(Object[] paramArrayOfObject)
      {
        EpisodeDownloadBean bean = EpisodeDownloadDao.queryById(EpisodeDownloadDao.getDao(EpisodeDownloadBean.class), targetEpisodeId);
        if(bean != null)
        {
          getClass();
          String s = "" + bean.getStatus();
          AppInitializer.getInstance();
          // A record with any status other than 2 leaves downloaded unchanged, and no record at
          // all clears it.
          if (bean.getStatus() == 2)
            downloaded = true;
        }
        else
        {
          downloaded = false;
        }
        // The icon update is posted through PayResultNotifier rather than run on this background
        // thread.
        PayResultNotifier.getInstance().post(new Runnable()
        {
          public final void run()
          {
            updateDownloadIcon();
          }
        });
        return null;
      }
    };
    this.downloadStateTask.execute();
  }

  @Override
  public final void loadKeynote()
  {
    boolean flag = false;
    EpisodeDownloadDao.queryById(EpisodeDownloadDao.getDao(EpisodeDownloadBean.class), this.episodeId);
    try
    {
      // If the episode file already exists at its resolved path, the keynote is treated as loaded
      // locally. A path resolution failure falls back to the superclass loader.
      String s = DownloadPathResolver.getEpisodeFilePath(this.episodeId);
      if (new File(s).exists())
        flag = true;
    }
    catch (PathResolveException e)
    {
      e.printStackTrace();
    }
    if (flag)
      onKeynoteLoaded();
    else
      super.loadKeynote();
  }

  @Override
  public final void onBeforeBackExit()
  {
    setResultProgress();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Analytics.getInstance().onEvent(this, "fb_replay_lecture");
    this.scrubHelper = new ScrubHelper();
    // Fetches the user's comment for this episode.
    new MyCommentRequest(this.episodeId)
    {
      @Override
      protected final boolean onFailed(ApiException error)
      {
        // A missing comment (404) is treated as handled
        boolean flag = false;
        if (error.statusCode == 404)
          flag = true;
        if (!flag)
          flag = super.onFailed(error);
        return flag;
      }

      @Override
      protected final void onSuccess(Object obj)
      {
        EpisodeComment comment = (EpisodeComment)obj;
        super.onSuccess(comment);
      }

      @Override
      protected final void onFinish()
      {
        super.onFinish();
        // Runs after success or failure; message 1001 makes handleMessage show the landscape title
        // bar.
        uiHandler.sendEmptyMessage(1001);
      }
    }.call(this);
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Only request code 17 answered with RESULT_OK (-1) re-shows the landscape title bar.
    if (17 == paramInt1 && -1 == paramInt2)
    {
      paramIntent.getParcelableExtra("comment");
      showLandscapeTitleBar();
    }
  }

  @Override
  public final boolean onEngineMessage(Message message)
  {
    boolean bool;
    // Without an engine, messages are not handled here, and the superclass is not consulted
    // either.
    if (offlinePlay == null)
    {
      bool = false;
    }
    else
    {
      switch (message.what)
      {
      default:
        break;

      case 21:
      {
        startPlayback();
        // The media info gives the duration in milliseconds; dividing by 1000 gives seconds, and
        // the same value becomes the bar maximum, so bar progress equals seconds.
        duration = (int)(((MediaInfo)message.obj).getDuration() / 1000);
        setTimeText(0, duration);
        progressSeekBar.setMax(duration);
        int j = restoreSavedProgress();
        // The restore dialog is shown only when a saved position is non-zero, and duration must
        // already be set for the watched-fraction path to give a non-zero value.
        if (j != 0)
          dialogManager.showDialog(RestoreProgressDialog.class, null);
        break;
      }

      case 6:
        // Saves the result and stops both the stall check and the sync loop.
        setResultProgress();
        cancelLoadingCheck();
        cancelProgressTick();
        break;

      case 22:
        // Resets the stall baseline and restarts the 200 ms sync loop.
        lastCheckProgress = 0;
        syncProgress();
        cancelLoadingCheck();
        scheduleProgressTick();
        break;

      case 2:
        // Hands the message's Long payload to the engine.
        offlinePlay.invokeAsync((Long)message.obj);
        break;
      }
      // Every message, handled or not, also reaches the superclass, whose answer is returned.
      bool = super.onEngineMessage(message);
    }
    return bool;
  }

  @Override
  public void onDestroy()
  {
    // Cleared first because syncProgress checks it, so a tick arriving before cancellation does
    // not read the engine.
    playing = false;
    if(hasPlayProgress())
    { 
      boolean flag;
      // The episode counts as finished when engine progress has reached or passed the duration.
      if (offlinePlay.getPlayProgress() >= duration)
        flag = true;
      else
        flag = false;
      new EpisodeProgressApi(22, episodeId, offlinePlay.getPlayProgress(), duration, false, flag).call((FbActivity)null);
    }
    cancelLoadingCheck();
    cancelProgressTick();
    if (offlinePlay != null)
    {
      // The bar position in seconds is saved for this user and episode, updating an existing row
      // or creating one. A login or SQL failure skips the save.
      int progress = progressSeekBar.getProgress();
      RuntimeExceptionDao dao = EpisodeDownloadDao.getDao(PlayProgress.class);
      try
      {
        int uid = AccountManager.getInstance().getCheckedUserId();
        PlayProgress record = (PlayProgress)dao.queryBuilder().where().eq("uid", uid).and().eq("episodeId", episodeId).queryForFirst();
        if (record != null)
        {
          record.setProgress(progress);
        }
        else
        {
          record = new PlayProgress(uid, episodeId, progress);
        }
        dao.createOrUpdate(record);
      }
      catch (SQLException e)
      {
        e.printStackTrace();        
      }
      catch (LoginException e)
      {
        e.printStackTrace();        
      }
    }
    if (loadTask != null)
    {
      // Cancels the loader only if it has not been cancelled already; clearing the field releases
      // the task.
      if (!loadTask.isCancelled())
        loadTask.cancel(true);
      loadTask = null;
    }
    if (offlinePlay != null)
    {
      // The media is closed before the engine is disposed, and clearing the field makes every
      // later engine check see no engine.
      offlinePlay.closeMedia();
      offlinePlay.dispose();
      offlinePlay = null;
    }
    if (registry != null)
      registry.unRegisterOfflinePlay();
    super.onDestroy();
  }

  @Override
  public final boolean onDoubleTapHook()
  {
    // Unlike the play button, a double tap leaves userPaused untouched, so onPhoneIdle may still
    // resume. Returning true consumes the tap.
    if (playing)
      pausePlayback();
    else
      startPlayback();
    return true;
  }

  @Override
  public final void onGestureScrollEnd()
  {
    AppInitializer.getInstance();
    super.onGestureScrollEnd();
    // Only a scroll ending in state 1 finishes a scrub.
    if(getScrollState() == 1)
    {
        scrubHelper.finishScrub();
    }
  }

  @Override
  public final void onHeadsetChanged()
  {
    // Pauses without setting userPaused, so this pause is not treated as the user's.
    pausePlayback();
  }

  @Override
  public final void onPhoneBusy()
  {
    pausePlayback();
  }

  @Override
  public final void onPhoneIdle()
  {
    // Resumes only when the last pause did not come from the play button.
    if (!userPaused)
      startPlayback();
  }

  @Override
  public final void onVolumeScroll(float paramFloat)
  {
    String s = "scrollHorizontal: " + paramFloat;
    AppInitializer.getInstance();
    super.onVolumeScroll(paramFloat);
    ScrubHelper helper = scrubHelper;
    // A startProgress of -1 means no scrub is under way. finishScrub resets it to -1 when the
    // gesture ends.
    if (helper.startProgress == -1)
      helper.startProgress = progressSeekBar.getProgress();
    cancelProgressTick();
    // For example, startProgress 120 and paramFloat 0.1 give 120 + 30 = 150. The result is clamped
    // to the range 0 to duration.
    int i = (int)(helper.startProgress + paramFloat * 300F);
    if(i<0)
      i=0;
    if(i>duration)
      i=duration;
    // Driving the shared listener moves the bar and time text without seeking the engine; the
    // engine seek waits for finishScrub.
    progressChangeListener.onProgressChanged(progressSeekBar, i, true);
    progressTipContainer.setVisibility(0);
    // The tip shows the offset from the scrub start, not the new position, prefixed by + or -
    // according to the scroll direction.
    int j = Math.abs((int)(paramFloat*300F));
    String s1;
    if(paramFloat>0)
    {
      s1 = "+ ";
      progressDirectionView.setImageResource(R.drawable.accelerate_next);
    }
    else
    {
      s1 = "- ";
      progressDirectionView.setImageResource(R.drawable.accelerate_prev);
    }
    progressTipTimeView.setText(s1 + TimeFormatter.formatDuration((long)j * 1000));
  }

  public void playButtonClicked(View paramView)
  {
    if (playing)
    {
      // userPaused records that this pause came from the user, so phone-idle events will not
      // resume it.
      userPaused = true;
      pausePlayback();
      Analytics.getInstance().onEvent(this, "fb_replay_video_pause");
    }
    else
    {
      userPaused = false;
      startPlayback();
      Analytics.getInstance().onEvent(this, "fb_replay_video_replay");
    }
  }

  @Override
  public final void readIntentArgs()
  {
    super.readIntentArgs();
    // -1 is the default when the caller gave no watched fraction; restoreSavedProgress then falls
    // back to the database.
    this.watchedPercent = this.getIntent().getDoubleExtra("watched_percent", -1.0);
  }

  @Override
  public boolean handleMessage(Message message) 
  {
    switch (message.what)
    {
    default:
      break;

    case 1001:
      showLandscapeTitleBar();
      break;

    case 100:
      // The registry and engine are created only once; later messages reuse them, but init and the
      // callbacks are applied again.
      if(registry == null)
      {
        registry = new Registry();
        registry.registerOfflinePlay(this);
      }
      if(offlinePlay==null)
        offlinePlay = new OfflinePlay();
      offlinePlay.init(coreDispatcher);
      offlinePlay.registerCallback(engineCallback);
      offlinePlay.registerStorageCallback(new StorageCallback(episodeId, episodeMeta, fromSource));
      Ticket ticket = this.episode.getTicket();
      // Pass the current session cookie on to the engine ticket
      Iterator<Cookie> iterator = SessionManager.getInstance().getCookies().iterator();
      // s stays null when no cookie is named sess, and the ticket then gets a null cookie.
      String s = null;
      while(iterator.hasNext())
      {
        Cookie cookie = (Cookie)iterator.next();
        if(cookie.getName().equals("sess"))
        {
          s = cookie.getValue();
          break;
        }
      }
      ticket.setCookie(s);
      int i = offlinePlay.openMedia(ticket);
      // A negative return means opening failed; onEpisodeReady is then called without a playing
      // engine.
      if(i < 0)
      {
        Log.e("OfflinePlayActivity", String.format("Open Media Failed: %d", new Object[] {
          Integer.valueOf(i)
        }));
        onEpisodeReady();
      } else
      {
        Log.d("OfflinePlayActivity", String.format("Open Media Successed: %d", new Object[] {
          Integer.valueOf(i)
        }));
      }
      break;

    case 52:
      if(offlinePlay != null)
      {
        int currentProgress = offlinePlay.getPlayProgress();
        if(currentProgress == lastCheckProgress)
        {
          AppInitializer.getInstance();
          dialogManager.showDialog(LoadingDialog.class, null);
        } else
        {
          AppInitializer.getInstance();
          dialogManager.dismissDialog(LoadingDialog.class);
        }
        String.format("checkLoading currProgress:%d, lastProgress:%d", new Object[] {
          Integer.valueOf(currentProgress), Integer.valueOf(lastCheckProgress)
        });
        AppInitializer.getInstance();
        lastCheckProgress = currentProgress;
      }
      // Removes any further queued checks, so each check runs only when message 52 is sent again.
      cancelLoadingCheck();
      break;

    case 57:
      // Sync tick: updates the bar, then queues the next tick 200 ms later.
      syncProgress();
      scheduleProgressTick();
      break;
    }
    // Every message is also passed to the superclass, whose result is returned.
    return super.handleMessage(message);
  }

  @Override
  public final void setControlsVisible(boolean visible)
  {
    super.setControlsVisible(visible);
    // Shown controls schedule their own auto-hide; hiding them also closes the portrait speed
    // menu.
    if (visible)
      super.scheduleHideControls();
    if (!visible)
      setPortSpeedMenuVisible(false);
  }

  private void setPortSpeedMenuVisible(boolean flag)
  {
    if(flag)
      portSpeedMenu.setVisibility(0);
    else
      portSpeedMenu.setVisibility(8);
  }

  @Override
  public final void showLandscapeLayout()
  {
    super.showLandscapeLayout();
    Analytics.getInstance().onEvent(this, "replay_lecture_cross");
    pageNumberView.setVisibility(0);
    showTipIfNeeded();
    // The landscape guide is shown only the first time; the disk flag then hides it on later
    // rotations.
    if(!DiskCache.getInstance().isFlagSet("guide.play.land"))
    {
      landGuideView.setVisibility(0);
      showTipIfNeeded();
      DiskCache.getInstance().setFlag("guide.play.land");
    } else
    {
      landGuideView.setVisibility(8);
    }
  }

  @Override
  public final void showLandscapeTitleBar()
  {
    // Acts only in landscape, where it closes the portrait speed menu and restores the landscape
    // speed bar from speedProgress.
    if (!isPortraitOrientation(orientation))
    {
      super.showLandscapeTitleBar();
      setPortSpeedMenuVisible(false);
      speedBar.setProgress(speedProgress);
    }
  }

  @Override
  public final void showPortraitLayout()
  {
    super.showPortraitLayout();
    Analytics.getInstance().onEvent(this, "replay_lecture_vertical");
    landGuideView.setVisibility(8);
  }

  @Override
  public final void showPortraitTitleBar()
  {
    super.showPortraitTitleBar();
    pageNumberView.setVisibility(8);
    setPortSpeedMenuVisible(false);
    // Keeps the portrait speed bar in step with a speed chosen on the landscape bar.
    portSpeedBar.setProgress(speedProgress);
  }

  @Override
  public final void startEngine()
  {
    AppInitializer.getInstance();
    // Starts the loader only once; later calls do nothing while loadTask is set.
    if (loadTask==null)
    {
      loadTask = new ProgressLoadTask();
      loadTask.execute(new Void[0]);
    }
  }

  private void cancelLoadingCheck()
  {
    // Stops any queued stall check, so the loading dialog is not shown after pause or teardown.
    uiHandler.removeMessages(52);
  }

  public final void seekToProgress(int progress, boolean flag)
  {
    // The first value of a gesture is kept so onProgressChanged can compare later values against
    // it for the direction arrow.
    if(pendingSeekProgress == 0)
      pendingSeekProgress = progress;
    progressSeekBar.setProgress(progress);
    setTimeText(progress, duration);
    if(flag && offlinePlay != null)
    {
      // The bar fraction is scaled to engine units with a small subtraction. For example, progress
      // 300 of max 600 with duration 600 gives fp 0.5 and (0.5 - 0.0001) * 600 = 299.94, truncated
      // to 299. A fraction at or below 0.0001 seeks to 0.
      float fp = (float)((double)progress * 1.0D / (double)progressSeekBar.getMax());
      int i = 0;
      if(fp > 0.0001F)
        i = (int)((fp + -0.0001F) * (float)duration);
      offlinePlay.seek(i);
      // Resetting to 0 lets the next gesture record its own starting value.
      pendingSeekProgress = 0;
    }
  }

  public final void startPlayback()
  {
    // Starting twice is a no-op. The flag and button state change even with no engine yet.
    if (playing)
      return;

    playing = true;
    playButton.setSelected(playing);
    if (offlinePlay != null)
      offlinePlay.play();
  }

  private void setTimeText(int progress, int maxProgress)
  {
    // Both arguments are seconds and are converted to milliseconds for the formatter.
    timeView.setText(TimeFormatter.formatTime(progress * 1000) + "/" + TimeFormatter.formatTime(maxProgress * 1000));
  }

  private int restoreSavedProgress()
  {
    int progress = 0;
    // A caller-supplied fraction wins. For example, 0.25 with duration 600 gives 150; with
    // duration still 0 it gives 0.
    if (watchedPercent >= 0.0D)
      progress = (int)(watchedPercent * duration);
    else
      try
      {
        RuntimeExceptionDao dao = EpisodeDownloadDao.getDao(PlayProgress.class);
        PlayProgress playProgress = (PlayProgress)dao.queryBuilder().where().eq("uid", AccountManager.getInstance().getCheckedUserId()).and().eq("episodeId", episodeId).queryForFirst();
        // Without a stored row for this user and episode, or on a SQL or login failure, the result
        // is 0, meaning nothing to restore.
        if (playProgress != null)
          progress = playProgress.getProgress();
        else
          progress = 0;
        String s = "progress: " + progress;
        AppInitializer.getInstance();
      }
      catch (SQLException e)
      {
        e.printStackTrace();        
      }
      catch (LoginException e)
      {
        e.printStackTrace();        
      }
    return progress;
  }

  private void syncProgress()
  {
    AppInitializer.getInstance();
    // Reads the engine only while playing, so a paused bar is left where the user put it.
    if (playing)
    {
      int i = offlinePlay.getPlayProgress();
      // Negative values and values past the duration are ignored, keeping the bar within 0 to its
      // maximum.
      if (i >= 0 && i <= duration)
      {
        progressSeekBar.setProgress(i);
        setTimeText(i, duration);
      }
    }
  }

  final void updateDownloadIcon()
  {
    // The icon reflects the downloaded flag only; an in-progress download shows the same icon as
    // no download.
    if(downloaded)
      landDownloadSwitch.setImageResource(R.drawable.video_rotate_download_ok);
    else
      landDownloadSwitch.setImageResource(R.drawable.video_rotate_download);
  }
}
