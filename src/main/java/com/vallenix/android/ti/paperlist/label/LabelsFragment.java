package com.vallenix.android.ti.paperlist.label;

import com.vallenix.android.uni.activity.paper.PaperLabelsFragment;

/**
 * The paper labels list of the ti module: the course's labels, each opening its papers.
 */
public class LabelsFragment extends PaperLabelsFragment {
}
