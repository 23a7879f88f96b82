/*
 * Fills the two-button base dialog with a title and an optional description taken from the
 * arguments "title" and "desc", and hides the description's container when the description is
 * blank. The arguments bundle must be set, because initContent reads it without a null check.
 */
package com.vallenix.android.uni.fragment.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseCommonDialogFragment;

import unnamed.Strings;

public class CommonDialogFragment extends BaseCommonDialogFragment {

    @Override
    public final void initContent(Dialog dialog) {
        ((TextView) dialog.findViewById(R.id.text_title)).setText(getArguments().getString("title"));
        if (Strings.StringUtils.isBlank(getArguments().getString("desc"))) {
            dialog.findViewById(R.id.container_desc).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.text_description)).setText(getArguments().getString("desc"));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_common_dialog;
    }
}
