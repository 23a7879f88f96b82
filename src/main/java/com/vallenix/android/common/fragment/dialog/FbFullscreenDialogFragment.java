/*
 * Restyles a progress dialog as fullscreen: createDialog caches the dialog's content view and
 * onDialogReady later passes that cached view to DialogManager, so createDialog must run first.
 */
package com.vallenix.android.common.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import unnamed.DialogManager;
import unnamed.Logger;
import unnamed.ViewIds;

public abstract class FbFullscreenDialogFragment extends FbProgressDialogFragment {

    private View contentView;

    /**
     * Final, so subclasses cannot skip caching the content view.
     */
    @Override
    protected final Dialog createDialog(Bundle savedInstanceState) {
        Dialog result = super.createDialog(savedInstanceState);
        contentView = result.findViewById(ViewIds.CONTENT_VIEW_ID);
        return result;
    }

    @Override
    public final void onDialogReady() {
        super.onDialogReady();
        DialogManager.getInstance().applyStyle(getActivity(), contentView, Logger.FULLSCREEN_STYLE);
    }
}
