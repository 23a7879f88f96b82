/*
 * Base for dialog-style fragments that load one value of type T. createView inflates a shell with
 * progress and content containers, lets the subclass inflate content and parse arguments, seeds
 * data from getCachedData and then starts a support loader under the subclass's loader id. The
 * loader task runs the subclass request, saves and post-processes the result, switches between
 * progress and content, and hands data to bindData. A failed load or a tap outside the content
 * dismisses the top dialog, or falls back to back navigation when none is dismissed.
 */
package com.vallenix.android.uni.fragment.loaddata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;

import unnamed.ActivityTracker;
import unnamed.DataRequest;
import unnamed.DensityUtils;
import unnamed.ExerciseReportLoaderTask;
import unnamed.LoaderConfig;
import unnamed.Logger;
import unnamed.UbbSelectorPair;

public abstract class LoadDataFragment<T> extends BaseFragment {
    /**
     * The shell view; the loader callbacks look up the progress and content containers through it.
     */
    protected View rootView;
    /**
     * Shared by the subclass and the loader callbacks through setData and getData; getCachedData
     * fills it first.
     */
    protected T data;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LoadDataFragment<T> fragment = this;
        rootView = inflater.inflate(R.layout.view_data_loading_fragment, null);
        inflateContent(inflater, (ViewGroup) rootView.findViewById(R.id.container_content));

        // On -1 the bare shell is returned, with no loader and no outside-tap listener.
        if (parseArguments() == -1) {
            return rootView;
        }

        // Set before initLoader so that the task's getData already sees any cached value.
        data = getCachedData();
        // LoaderManager reuses an existing loader with the same id, so each fragment type returns
        // its own getLoaderId.
        host.activity.getSupportLoaderManager().initLoader(getLoaderId(), null, new ExerciseReportLoaderTask<T>() {
            @Override
            protected LoaderConfig getLoaderConfig() {
                return fragment.host;
            }

            @Override
            protected Class<? extends FbDialogFragment> getProgressDialogClass() {
                // No separate progress dialog; progress shows in container_progress instead.
                return null;
            }

            @Override
            protected T innerLoadData() throws Exception {
                // A new request is built for every load.
                T data = fragment.createRequest().syncCall((FbActivity) fragment.getActivity());
                if (data != null) {
                    // saveData runs before postProcess; an exception in either is only logged, and
                    // the data is still returned as a successful load.
                    try {
                        fragment.saveData(data);
                        fragment.postProcess(data);
                    } catch (Exception e) {
                        Logger.logException(fragment, e);
                    }
                }
                return data;
            }

            @Override
            protected void setData(T t) {
                fragment.data = t;
            }

            @Override
            protected T getData() {
                return fragment.data;
            }

            @Override
            protected void onLoadStart() {
                super.onLoadStart();
                // Progress is shown and content hidden until onLoadFinished reports the outcome.
                DensityUtils.show(fragment.rootView.findViewById(R.id.container_progress));
                DensityUtils.hide(fragment.rootView.findViewById(R.id.container_content));
            }

            @Override
            protected void onLoadFinished(boolean success) {
                super.onLoadFinished(success);
                if (success) {
                    DensityUtils.hide(fragment.rootView.findViewById(R.id.container_progress));
                    DensityUtils.show(fragment.rootView.findViewById(R.id.container_content));
                } else {
                    try {
                        // On failure, dismissTop closes the top dialog; if it reports false, the
                        // activity handles a back press instead.
                        if (!((FbActivity) fragment.getActivity()).getDialogDelegate().dismissTop()) {
                            ((FbActivity) fragment.getActivity()).onBackPressed();
                        }
                    } catch (Exception e) {
                        Logger.logError(fragment, "dismiss failed", e);
                    }
                }
            }

            @Override
            protected void onDataLoaded() {
                // Binds the shared data field, not a value passed by the task.
                fragment.bindData(fragment.data);
            }
        });

        // 点击内容以外的区域时关闭
        rootView.findViewById(R.id.container_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!((FbActivity) fragment.getActivity()).getDialogDelegate().dismissTop()) {
                        ((FbActivity) fragment.getActivity()).onBackPressed();
                    }
                } catch (Exception e) {
                    Logger.logError(fragment, "dismiss failed", e);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears any UBB text selection and closes the UBB menu once the fragment is attached.
        UbbSelectorPair.get(getActivity()).clearSelection();
        unnamed.UbbMenuManager.getInstance().dismiss();
        final LoadDataFragment<T> fragment = this;
        // Back presses close this fragment's dialog by its class and are consumed by returning
        // true.
        host.setBackPressedListener(new FbActivity.BackPressedListener() {
            @Override
            public boolean onBackPressed() {
                ((FbActivity) fragment.getActivity()).getDialogDelegate().dismiss(fragment.getClass());
                return true;
            }
        });
    }

    // -------------------------------------------------------------------------
    // 方法列表
    // -------------------------------------------------------------------------
    /**
     * 有错误返回-1，不再加载数据; 没有错误返回0
     */
    protected abstract int parseArguments();

    /**
     * 填充内容
     */
    protected abstract void inflateContent(LayoutInflater inflater, ViewGroup container);

    /**
     * 获得LoaderId
     */
    protected abstract int getLoaderId();
    /**
     * Called on each load from innerLoadData.
     */
    protected abstract DataRequest<T> createRequest();

    /**
     * Null means nothing is cached; its result becomes the initial data.
     */
    protected abstract T getCachedData();
    protected abstract void bindData(T data);
    protected abstract void saveData(T data);
    /**
     * Runs after saveData on the fetched value; the default does nothing.
     */
    protected void postProcess(T data) {}
}
