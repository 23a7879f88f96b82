/*
 * A row that wraps the search-box layout: after inflation the search view is bound by id and
 * exposed so the owner can attach listeners to it.
 */
package com.vallenix.truman.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

public class LectureSearchBox extends FbLinearLayout {
    @ViewId(R.id.searchView)
    private View searchView;

    public LectureSearchBox(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_lecture_search_box, this, true);
        Injector.inject(this, this);
    }

    /**
     * Returns the injected view, which is set only once init has inflated and injected the layout.
     */
    public View getSearchView() {
        return searchView;
    }
}
