/*
 * Shows a media tip as UBB content in a dialog-style fragment. It takes no arguments; the tip is
 * read from and written back to common disk storage, and it is requested through MediaTipRequest
 * with a fixed code.
 */
package com.vallenix.android.uni.fragment.loaddata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.sikao.Tip;
import com.vallenix.android.uni.ui.UniUbbView;

import unnamed.DataRequest;
import unnamed.DialogManager;
import unnamed.DiskCache;
import unnamed.LoginManager;
import unnamed.MediaTipRequest;

public class MediaTipFragment extends LoadDataFragment<Tip> {

    @ViewId(R.id.container_bg)
    private View containerBg;

    @ViewId(R.id.ubb_content)
    private UniUbbView contentView;

    @Override
    protected int parseArguments() {
        // No arguments are needed, so loading always proceeds.
        return 0;
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.fragment_media_tip, container, true);
    }

    @Override
    protected int getLoaderId() {
        return 0x0a;
    }

    @Override
    protected Tip getCachedData() {
        DiskCache.getInstance();
        return DiskCache.getCommonStorage().getMediaTip();
    }

    @Override
    protected DataRequest<Tip> createRequest() {
        return new MediaTipRequest(40002);
    }

    @Override
    protected void bindData(Tip tip) {
        // The course id comes from the logged-in user's current course, since this fragment does
        // not extend BaseCourseLoadDataFragment.
        contentView.setUbbWithId(LoginManager.getInstance().getCurrentCourse().getId(), tip.getContent());
    }

    @Override
    protected void saveData(Tip tip) {
        DiskCache.getInstance();
        // Stores the fetched tip where getCachedData reads it next time.
        DiskCache.getCommonStorage().saveMediaTip(tip);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        DialogManager dm = DialogManager.getInstance();
        dm.applyThemeRes((FbActivity) getActivity(), containerBg, R.drawable.shape_dialog_bg_noborder);
    }
}
