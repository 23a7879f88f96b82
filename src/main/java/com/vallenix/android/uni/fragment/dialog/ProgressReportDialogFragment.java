/*
 * Lists practice progress, one row for each report that has answers, in a translucent dialog.
 * createArguments serialises the report array to JSON together with the total question count.
 * createDialog only inflates the layout. onSetupDialog then parses the reports back and builds a
 * ProgressReportItem for each. A tap on the root view dismisses the dialog.
 */
package com.vallenix.android.uni.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.sikao.ProgressReport;
import com.vallenix.android.uni.ui.report.ProgressReportItem;

import unnamed.JsonParser;
import unnamed.Logger;

public class ProgressReportDialogFragment extends FbDialogFragment {

    /**
     * totalCount is the denominator shown in every row's count text and passed to every row's
     * progress view.
     */
    public static Bundle createArguments(int totalCount, ProgressReport[] progressReports) {
        Bundle args = new Bundle();
        String json = JsonParser.toJson(progressReports);
        args.putString("progress_report", json);
        args.putInt("count", totalCount);
        return args;
    }
    @ViewId(R.id.container_root)
    private View rootView;
    @ViewId(R.id.container_info)
    private View bgContainer;
    @ViewId(R.id.text_title)
    private TextView titleView;
    @ViewId(R.id.container_progress)
    private ViewGroup container;

    @Override
    protected final Dialog createDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from((FbActivity) getActivity()).inflate(R.layout.dialog_progress_report, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    protected final void onSetupDialog(Dialog dialog) {
        super.onSetupDialog(dialog);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Bundle bundle = getArguments();
        // Parsed from the same key that createArguments wrote, into an array in the same order.
        ProgressReport[] progressReports = JsonParser.fromJsonArray(bundle.getString("progress_report"), ProgressReport[].class);
        int totalCount = bundle.getInt("count");
        for (ProgressReport pr : progressReports) {
            // Null entries and reports with zero answers are skipped, which also keeps the
            // accuracy division below from having a zero denominator.
            if (pr != null && pr.getAnswerCount() > 0) {
                ProgressReportItem item = new ProgressReportItem(getActivity());
                // The digit count sets how long the highlighted span is, e.g. a count of 12 has 2
                // digits, so text_emph covers characters 3 to 5 of the title.
                int digitCount = String.valueOf(pr.getCount()).length();
                String title = item.getContext().getString(R.string.question_practice_n_times, pr.getCount());
                item.questionView.setText(Logger.highlight(item.getContext(), title,
                        R.color.text_emph, 3, 3 + digitCount));
                // Each row's progress view gets a one-element array holding only its own report,
                // measured against the shared total.
                item.progressView.setReports(totalCount, new ProgressReport[] { pr });
                item.countView.setText(item.getContext().getString(R.string.question_practice_count, pr.getAnswerCount(), totalCount));
                // The ratio is taken in float before scaling and rounding, e.g. 7 correct of 9
                // answered is 77.78, shown as 78.
                int accuracy = Math.round((float) pr.getCorrectCount() / pr.getAnswerCount() * 100f);
                item.accuracyView.setText(item.getContext().getString(R.string.question_accuracy, accuracy));

                // Rows are added full width, one under another, in the order of the parsed array.
                container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
