/*
 * Shows a code passed in the intent extra "code.pc" and closes when the close view is tapped. A
 * missing or empty extra finishes the activity at once.
 */
package com.vallenix.truman.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;

import unnamed.Strings;

public class PcCodeActivity extends BaseActivity
{
    @ViewId(R.id.pc_code)
    TextView pcCodeView;

    @ViewId(R.id.pc_code_close)
    View closeView;

    private String code;

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.episode_pc_code_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        code = getIntent().getStringExtra("code.pc");
        // Null and empty codes both take the finish branch, so the text and close listener are set
        // only when there is a code to show.
        if (!Strings.Utils.isNotEmpty(code))
        {
            finish();
        }
        else
        {
            pcCodeView.setText(code);
            closeView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
        }
    }
}
