package com.vallenix.android.uni.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;

/**
 * A report page: its layout, with its {@link com.vallenix.android.common.annotation.ViewId}
 * fields, and the report it shows.
 */
public abstract class BaseReportFragment<T> extends FbFragment {

    /** The report shown, once there is one. */
    protected T report;

    protected abstract int getLayoutId();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        Injector.inject(this, view);
        return view;
    }

    /** Shown while a report loads. */
    public static class LoadingReportDialog extends FbProgressDialogFragment {
        @Override
        protected String getMessage() {
            return getString(R.string.loading);
        }
    }
}
