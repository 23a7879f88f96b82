package com.vallenix.android.gwy.question.exercise.report;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import unnamed.RequestTag;

/**
 * One card of a report page, drawn from its data item into the page's container (see
 * {@link unnamed.RenderAdapter}). Subclasses build the card's view in createView.
 */
public abstract class ReportRender<T> {
    public final Context context;
    public final RequestTag lifecycleOwner;
    public final ViewGroup container;

    public ReportRender(Context context, RequestTag requestTag, ViewGroup container) {
        this.context = context;
        this.lifecycleOwner = requestTag;
        this.container = container;
    }

    /** The card's view for this data; null draws nothing. */
    public abstract View createView(T data);

    /** Builds the card and appends it to the container. */
    public void render(T data) {
        View view = createView(data);
        if (view != null) {
            container.addView(view);
        }
    }
}
