/*
 * Lets the user jump to a question by dragging a page seek bar shown in a translucent dialog.
 * createArguments packs the question count, the current zero-based index and an x position.
 * createDialog reads these back, sizes the top line from the x position, and defers the seek bar's
 * page geometry until after layout with post. Each page change from the bar goes straight to the
 * public listener field. applyTheme, run from onActivityCreated, tints the background view that
 * createDialog looked up.
 */
package com.vallenix.android.uni.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.DialogTopLine;
import com.vallenix.android.uni.ui.bar.PageSeekBar;

import unnamed.DialogManager;

public class PageSeekDialogFragment extends FbDialogFragment {
    /**
     * arrayIndex is zero-based: the bar's maximum becomes questionCount - 1 and the index is
     * passed to setCurrentPage unchanged.
     */
    public static Bundle createArguments(int questionCount, int arrayIndex, int xPosition) {
        Bundle arguments = new Bundle();
        arguments.putInt("questionCount", questionCount);
        arguments.putInt("arrayIndex", arrayIndex);
        arguments.putInt("position_x", xPosition);
        return arguments;
    }

    private PageSeekBar seekBar;
    private DialogTopLine topLine;
    private View bgView;

    private int questionCount;
    private int arrayIndex;

    public abstract static class OnPageSeekListener {
        public abstract void onPageChanged(int arrayIndex);
    }

    /**
     * This is never null-checked, so it must be assigned before the bar reports a page; otherwise
     * onPageChange throws NullPointerException.
     */
    public OnPageSeekListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // applyTheme uses bgView, which is assigned only in createDialog.
        applyTheme();
    }

    @Override
    protected final Dialog createDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from((FbActivity) getActivity()).inflate(R.layout.view_page_seek_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.container_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss() also fires any cancel listener set on the dialog
                // before it closes.
                dialog.cancel();
            }
        });

        bgView = dialog.findViewById(R.id.view_bg);
        seekBar = (PageSeekBar)dialog.findViewById(R.id.page_seek_bar);
        seekBar.setOnPageChangeListener(new PageSeekBar.OnPageChangeListener() {
            @Override
            public void onPageChange(int page) {
                listener.onPageChanged(page);
            }
        });
        topLine = (DialogTopLine)dialog.findViewById(R.id.dialog_top_line);

        // 铺满宽度，顶部留出线的高度
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, topLine.getLineHeight(), 0, 0);
        topLine.setLayoutParams(lp);

        // Missing arguments fall back to a single question at index 0, so the page-width division
        // below never has a zero count from a default.
        questionCount = getArguments().getInt("questionCount", 1);
        arrayIndex = getArguments().getInt("arrayIndex", 0);
        int position = getArguments().getInt("position_x", 0);
        // The raw x position is used as the line width, unlike QuestionMoreDialogFragment, which
        // subtracts half the screen width first.
        topLine.setLineWidth(position);

        // 等布局完成后再按题目数量计算每页的宽度
        seekBar.post(new Runnable() {
            @Override
            public void run() {
                PageSeekBar bar = seekBar;
                // The fields are read when the runnable runs, after they were filled from the
                // arguments above.
                int index = arrayIndex;
                int count = questionCount;
                // Float division gives each question an equal slice of the track, e.g. a 600 px
                // track with 40 questions gives 15.0 px per page.
                bar.pageWidth = (float) bar.trackWidth / count;
                bar.trackLeft = ((RelativeLayout.LayoutParams) bar.seekBar.getLayoutParams()).leftMargin;
                // With 40 questions the progress runs 0 to 39, one step per array index.
                bar.seekBar.setMax(count - 1);
                bar.setCurrentPage(index, true);
            }
        });

        return dialog;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();

        DialogManager.getInstance().applyBackground((FbActivity) getActivity(), bgView, R.color.bg_bar);
    }
}
