package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.DensityUtils;
import unnamed.DiskCache;

public class AnswerCard extends FbLinearLayout {
    private static final int sidePadding = DensityUtils.dp(10);
    private static final int rowPadding = DensityUtils.dp(8);
    private static final int totalWidth;
    static {
        // init runs before getInstance is used; the screen width is read once, when the class
        // loads
        DiskCache.init();
        totalWidth = DiskCache.getInstance().screenWidth();
    }

    public AnswerCard(final Context context, final AttributeSet set, final int i) {
        super(context, set, i);
    }

    public AnswerCard(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public AnswerCard(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater layoutInflater, final AttributeSet set) {
        super.initView(context, layoutInflater, set);
        this.setOrientation(VERTICAL);
    }

    public void setAdapter(final CardAdapter CardAdapter) {
        // clears earlier rows, so a second call rebuilds the grid instead of appending to it
        this.removeAllViews();
        final int n = CardAdapter.getColumns();

        // ceiling division for the row count: 23 items in 5 columns gives (23 + 4) / 5 = 5 rows
        final int count = (CardAdapter.getCount() + n - 1) / n;
        final int count2 = CardAdapter.getCount();
        final int intrinsicWidth = this.getResources().getDrawable(R.drawable.answer_btn_right).getIntrinsicWidth();
        // space left after side padding and buttons, split over the n - 1 gaps; all buttons are
        // assumed as wide as answer_btn_right, e.g. (720 - 2*20 - 5*100) / 4 = 45 px
        final int n2 = (totalWidth - AnswerCard.sidePadding * 2 - intrinsicWidth * n) / (n - 1);
        int n3 = 0;
        for (int i = 0; i < count; i++) {
            final LinearLayout linearLayout = new LinearLayout(this.getContext());
            linearLayout.setOrientation(HORIZONTAL);
            linearLayout.setPadding(AnswerCard.sidePadding, AnswerCard.rowPadding, AnswerCard.sidePadding, AnswerCard.rowPadding);
            // n3 is the global item index, so the last row stops early when the items run out
            for (int j = 0; j < n && n3 < count2; ++j, ++n3) {
                final View view = CardAdapter.getView(n3, null, linearLayout);
                android.widget.LinearLayout.LayoutParams layoutParams;
                // works because every row starts at a multiple of n
                if ((n3 + 1) % n == 0) { // no right margin after the last column of a row
                    layoutParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
                }
                else {
                    layoutParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
                    layoutParams.setMargins(0, 0, n2, 0);
                }
                linearLayout.addView(view, layoutParams);
            }
            this.addView(linearLayout,
                    new android.widget.LinearLayout.LayoutParams(-1, -2));
        }
    }
}
