/*
 * Copies the child views of a paper list row into the matching fields of a PapersViewHolder,
 * looking each one up by resource id, and sets those fields back to null on unbind.
 */
package com.vallenix.android.ti.paperlist.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.ti.R;
import com.vallenix.android.ui.RoundCornerButton;

import butterknife.internal.Utils;

/**
 * Keeps the holder it filled so that unbind can clear the same fields, and sets it to null to mark
 * the binding as released.
 */
public class PapersViewHolder_ViewBinding implements Unbinder {
    private PapersViewHolder target;

    @UiThread
    public PapersViewHolder_ViewBinding(PapersViewHolder papersViewHolder, View view) {
        this.target = papersViewHolder;
        // Butter Knife's findRequiredViewAsType throws if the id is missing from the row or the
        // view has another type, so a layout change fails here and not later.
        papersViewHolder.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'textTitle'", TextView.class);
        papersViewHolder.textDifficulty = Utils.findRequiredViewAsType(view,  R.id.text_status, "field 'textDifficulty'", TextView.class);
        papersViewHolder.finishTimes = Utils.findRequiredViewAsType(view, R.id.finish_times, "field 'finishTimes'", RoundCornerButton.class);
        papersViewHolder.container = Utils.findRequiredView(view, R.id.container, "field 'container'");
        papersViewHolder.downloadView = Utils.findRequiredViewAsType(view, R.id.download_paper, "field 'downloadView'", ImageView.class);
        papersViewHolder.downloadContainer = Utils.findRequiredView(view, R.id.download_container, "field 'downloadContainer'");
    }

    @Override
    public void unbind() {
        PapersViewHolder target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textTitle = null;
        target.textDifficulty = null;
        target.finishTimes = null;
        target.container = null;
        target.downloadView = null;
        target.downloadContainer = null;
    }
}
