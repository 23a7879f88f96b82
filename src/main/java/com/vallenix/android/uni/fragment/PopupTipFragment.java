/*
 * Base for popup tips whose attach and back-press behaviour is decided by a PopupTipCallback. The
 * callback must be bound with bind before the fragment attaches, because onAttach calls
 * onTipAttached on it. onActivityCreated then makes a tap on the content view trigger the
 * activity's back press, and sets a back-press listener that answers with canGoBack.
 */
package com.vallenix.android.uni.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.uni.fragment.base.BaseFragment;

public abstract class PopupTipFragment extends BaseFragment {

    /**
     * Package-private so that PopupTipCallback.bind can set it; null until bind is called.
     */
    PopupTipCallback callback;

    public abstract static class PopupTipCallback {
        /**
         * Must run before the fragment attaches to an activity, because onAttach calls
         * onTipAttached on the callback.
         */
        public final void bind(PopupTipFragment fragment) {
            fragment.callback = this;
        }
        public abstract void onTipAttached();
        public abstract boolean canGoBack();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Captured because inside the anonymous listener below, this refers to the listener, not
        // the fragment.
        final PopupTipFragment self = this;
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((FbActivity) getActivity()).onBackPressed();
            }
        });

        backPressHandler.setListener(new FbActivity.BackPressedListener() {
            @Override
            public final boolean onBackPressed() {
                // The answer comes from the bound callback at each back press.
                return self.callback.canGoBack();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws if no callback was bound before attach.
        callback.onTipAttached();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Returns the tip's root view; it must not be null by the time onActivityCreated runs.
     */
    protected abstract View getContentView();
}
