package com.vallenix.android.ke.my.detail.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.ke.download.select.DownloadSelectFragment;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.ArrayList;
import java.util.List;

import unnamed.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens the download panel ({@link DownloadSelectFragment}) over an episode list, in its
 * container, with the episodes that the fetcher says can be downloaded.
 */
public class ShowDownloadSelectHelper {

    /** Asks for the downloadable episodes of a type (0 any), after one episode up to another (0 no bound). */
    public interface DownloadItemsFetcher {
        Observable<BaseRsp<List<Episode>>> fetch(int bizType, long headExclusiveEpisodeId, long tailInclusiveEpisodeId);
    }

    public final String kePrefix;
    public final DownloadItemsFetcher fetcher;
    public final FragmentManager fragmentManager;
    public final ViewGroup container;
    public DownloadSelectFragment fragment;

    public ShowDownloadSelectHelper(String kePrefix, DownloadItemsFetcher fetcher, FragmentManager fragmentManager,
                                    ViewGroup container) {
        this.kePrefix = kePrefix;
        this.fetcher = fetcher;
        this.fragmentManager = fragmentManager;
        this.container = container;
    }

    /** Loads all downloadable episodes, then shows the panel; a failed load only says so. */
    public void show() {
        fetcher.fetch(0, 0L, 0L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(rsp -> {
            if (fragmentManager.isDestroyed() || fragmentManager.isStateSaved()) {
                return;
            }
            if (!rsp.isSuccess() || rsp.getData() == null) {
                ToastUtils.showShort(rsp.getMsg());
                return;
            }
            dismiss();
            fragment = DownloadSelectFragment.newInstance(kePrefix, new ArrayList<>(rsp.getData()));
            fragment.setOnCloseListener(this::dismiss);
            container.setVisibility(View.VISIBLE);
            fragmentManager.beginTransaction().add(container.getId(), fragment).commitNow();
        }, e -> ToastUtils.showShort("加载失败"));
    }

    public boolean isShowing() {
        return fragment != null && fragment.isAdded();
    }

    public void dismiss() {
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitNow();
            fragment = null;
        }
        container.setVisibility(View.GONE);
    }
}
