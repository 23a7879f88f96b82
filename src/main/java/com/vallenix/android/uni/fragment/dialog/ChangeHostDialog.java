/*
 * Dialog for switching the two servers named here ape and truman. Typing in either input turns the
 * text into a host, shows it in hostView and keeps it in apeHost or trumanHost. Each of the three
 * actions (test servers, online servers, or confirm with the typed hosts) runs the same sequence.
 * It routes the activity, broadcasts a logout, finishes the activity, and starts a background wipe
 * of the user data, caches, preferences, session and a fixed list of databases. It then points
 * both servers at their new hosts and dismisses the dialog.
 */
package com.vallenix.android.uni.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.input.RichInputCell;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApeServer;
import unnamed.DataCenter;
import unnamed.DiskCache;
import unnamed.EpisodeDownloadDao;
import unnamed.LectureRouter;
import unnamed.PayResultNotifier;
import unnamed.TrumanServer;
import unnamed.UiUtil;

public class ChangeHostDialog extends FbDialogFragment {

    @ViewId(R.id.text_host)
    private TextView hostView;
    @ViewId(R.id.input_ape)
    private RichInputCell apeInputCell;
    @ViewId(R.id.input_truman)
    private RichInputCell trumanInputCell;
    @ViewId(R.id.test_server)
    private Button testServerButton;
    @ViewId(R.id.online_server)
    private Button onlineServerButton;
    @ViewId(R.id.text_confirm)
    private View confirmView;

    /**
     * Alias table shared by both input watchers, filled once by the static block below.
     */
    private static final Map<String, String> hostAliases = new HashMap<String, String>();

    static {
        hostAliases.put("ws", "www.staging.example");
        hostAliases.put("online", "production.example");
    }

    /**
     * Both stay empty until the user types; on confirm, an empty host means keeping the saved host
     * for that server.
     */
    private String apeHost = "";
    private String trumanHost = "";

    @Override
    final protected Dialog buildDialog(Bundle savedInstanceState) {
        // A standard dialog theme, closable by the back key or an outside touch without any side
        // effects.
        final Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Dialog);
        dialog.setContentView(LayoutInflater.from((FbActivity) getActivity()).inflate(R.layout.dialog_change_host, null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    final protected void initDialog(final Dialog dialog) {
        super.initDialog(dialog);
        apeInputCell.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // expand an alias or a short name into a full host
                String host = s.toString();
                // An alias is replaced by its full host. Input without a dot gets the staging
                // suffix. Anything with a dot is used as typed. Empty input stays empty.
                if (hostAliases.containsKey(host)) {
                    host = hostAliases.get(host);
                } else if (!host.isEmpty() && !host.contains(".")) {
                    host = host + ".staging.example";
                }
                hostView.setText(host);
                apeHost = host;
            }
        });
        // Same expansion rules as the ape watcher. A name without a dot gets the staging suffix,
        // an alias becomes its full host, and a dotted name is kept. hostView shows whichever
        // input changed last.
        trumanInputCell.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String host = s.toString();
                if (hostAliases.containsKey(host)) {
                    host = hostAliases.get(host);
                } else if (!host.isEmpty() && !host.contains(".")) {
                    host = host + ".staging.example";
                }
                hostView.setText(host);
                trumanHost = host;
            }
        });
        testServerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing, the logout broadcast and finishing the activity all happen on the UI
                // thread before the wipe thread starts.
                LectureRouter.route((Activity) getActivity(), null, null, false);
                ((PayResultNotifier) PayResultNotifier.getInstance()).broadcast("user.logout");
                getActivity().finish();
                // The deletions run on a new thread that is never joined, so the server switch
                // below can happen before or while the wipe is running.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DiskCache.getInstance().clearUser();
                        DiskCache.getInstance().clearCache();
                        // commit writes the cleared preferences synchronously, on this worker
                        // thread.
                        DiskCache.getInstance().getPrefStore().getSharedPreferences().edit().clear().commit();
                        DiskCache.getInstance().getPrefStore().clearSession();
                        DataCenter.getInstance().clear();
                        // Databases are deleted one by one by name; the same eleven names appear
                        // in all three actions.
                        EpisodeDownloadDao.deleteDatabase("kvdb");
                        EpisodeDownloadDao.deleteDatabase("api_cache");
                        EpisodeDownloadDao.deleteDatabase("place");
                        EpisodeDownloadDao.deleteDatabase("question");
                        EpisodeDownloadDao.deleteDatabase("solution_keypoints");
                        EpisodeDownloadDao.deleteDatabase("solution_pure");
                        EpisodeDownloadDao.deleteDatabase("episode");
                        EpisodeDownloadDao.deleteDatabase("episode_download");
                        EpisodeDownloadDao.deleteDatabase("play_progress");
                        EpisodeDownloadDao.deleteDatabase("user_name");
                        EpisodeDownloadDao.deleteDatabase("course");
                    }
                }).start();
                // Both servers switch together, so the app never talks to one test server and one
                // online server after this action.
                ApeServer.useTestServer();
                TrumanServer.useTestServer();
                dialog.dismiss();
            }
        });
        // The same sequence as the test button, except that both servers switch to the online
        // hosts.
        onlineServerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LectureRouter.route((Activity) getActivity(), null, null, false);
                ((PayResultNotifier) PayResultNotifier.getInstance())
                        .broadcast("user.logout");
                getActivity().finish();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DiskCache.getInstance().clearUser();
                        DiskCache.getInstance().clearCache();
                        DiskCache.getInstance().getPrefStore().getSharedPreferences().edit().clear().commit();
                        DiskCache.getInstance().getPrefStore().clearSession();
                        DataCenter.getInstance().clear();
                        EpisodeDownloadDao.deleteDatabase("kvdb");
                        EpisodeDownloadDao.deleteDatabase("api_cache");
                        EpisodeDownloadDao.deleteDatabase("place");
                        EpisodeDownloadDao.deleteDatabase("question");
                        EpisodeDownloadDao.deleteDatabase("solution_keypoints");
                        EpisodeDownloadDao.deleteDatabase("solution_pure");
                        EpisodeDownloadDao.deleteDatabase("episode");
                        EpisodeDownloadDao.deleteDatabase("episode_download");
                        EpisodeDownloadDao.deleteDatabase("play_progress");
                        EpisodeDownloadDao.deleteDatabase("user_name");
                        EpisodeDownloadDao.deleteDatabase("course");
                    }
                }).start();
                ApeServer.useOnlineServer();
                TrumanServer.useOnlineServer();
                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When both hosts are empty, the dialog only shows a toast and closes, without
                // logging out, wiping anything or changing hosts.
                if (apeHost.isEmpty() && trumanHost.isEmpty()) {
                    UiUtil.toast("Either host is empty.");
                    dialog.dismiss();
                    return;
                }
                // The saved hosts are read before the wipe thread starts, because that thread
                // clears the preferences they are read from.
                String originalApeHost = DiskCache.getInstance().getPrefStore().getApeHost();
                String originalTrumanHost = DiskCache.getInstance().getPrefStore().getTrumanHost();
                LectureRouter.route((Activity) getActivity(), null, null, false);
                ((PayResultNotifier) PayResultNotifier.getInstance())
                        .broadcast("user.logout");
                getActivity().finish();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DiskCache.getInstance().clearUser();
                        DiskCache.getInstance().clearCache();
                        DiskCache.getInstance().getPrefStore().getSharedPreferences().edit().clear().commit();
                        DiskCache.getInstance().getPrefStore().clearSession();
                        DataCenter.getInstance().clear();
                        EpisodeDownloadDao.deleteDatabase("kvdb");
                        EpisodeDownloadDao.deleteDatabase("api_cache");
                        EpisodeDownloadDao.deleteDatabase("place");
                        EpisodeDownloadDao.deleteDatabase("question");
                        EpisodeDownloadDao.deleteDatabase("solution_keypoints");
                        EpisodeDownloadDao.deleteDatabase("solution_pure");
                        EpisodeDownloadDao.deleteDatabase("episode");
                        EpisodeDownloadDao.deleteDatabase("episode_download");
                        EpisodeDownloadDao.deleteDatabase("play_progress");
                        EpisodeDownloadDao.deleteDatabase("user_name");
                        EpisodeDownloadDao.deleteDatabase("course");
                    }
                }).start();
                // Each server takes its typed host, else its saved host, else keeps its current
                // setting. For example, if ape is typed and truman is empty with a saved host, ape
                // gets the typed host and truman is set back to its saved host.
                if (!apeHost.isEmpty()) {
                    ApeServer.setHost(apeHost);
                } else if (!originalApeHost.isEmpty()) {
                    ApeServer.setHost(originalApeHost);
                }
                if (!trumanHost.isEmpty()) {
                    TrumanServer.setHost(trumanHost);
                } else if (!originalTrumanHost.isEmpty()) {
                    TrumanServer.setHost(originalTrumanHost);
                }
                dialog.dismiss();
            }
        });
    }
}
