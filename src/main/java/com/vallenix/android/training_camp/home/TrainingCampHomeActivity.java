/*
 * Shows the training camps of the question bank named by coursePrefix as a row of tabs, with the
 * quiz name and step names of the selected camp below. onCreate asks the view model for the camps.
 * showCamps redraws the tabs each time the list arrives and, when none is marked selected, picks
 * one through handleCampItemSelected, which requests its steps if it has none. onCampLoaded copies
 * the loaded steps into the matching list item and draws them if that camp is selected.
 */
package com.vallenix.android.training_camp.home;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.training_camp.R;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;

import java.util.List;

import unnamed.DensityUtils;

/**
 * 训练营首页: the camps of a question bank as tabs, and the steps of the selected camp. The
 * camp named by campId, or else the first, is selected when the camps arrive; a camp's steps are
 * loaded the first time it is selected.
 */
public class TrainingCampHomeActivity extends BaseActivity {

    @PathVariable
    public String coursePrefix;
    /** The camp to show; 0 shows the first. */
    @RequestParam
    public long campId;

    public TrainingCampHomeViewModel viewModel;
    public LinearLayout tabsView;
    public TextView quizView;
    public LinearLayout stepsView;

    @Override
    public int getLayoutId() {
        return R.layout.camp_home_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base setup has already finished the activity, no views are looked up and
        // nothing is loaded.
        if (isFinishing()) {
            return;
        }
        tabsView = findViewById(R.id.camp_home_tabs);
        quizView = findViewById(R.id.camp_home_quiz);
        stepsView = findViewById(R.id.camp_home_steps);
        findViewById(R.id.camp_home_back).setOnClickListener(v -> finish());
        viewModel = new ViewModelProvider(this).get(TrainingCampHomeViewModel.class);
        viewModel.campsLiveData.observe(this, this::showCamps);
        viewModel.campLiveData.observe(this, this::onCampLoaded);
        dialogManager.showProgress(this, getString(R.string.progress_loading));
        viewModel.listCamps(coursePrefix);
    }

    /** Selects the camp and loads its steps unless they are loaded. */
    public void handleCampItemSelected(List<CampItem> list, CampItem campItem) {
        // Kept in campId so that a later camps list with no camp marked selected picks this one
        // again.
        campId = campItem.getCampId();
        selectCamp(viewModel, list, campItem);
        // Steps are requested only once per camp: isCampLoaded checks the list's item with that
        // id, which onCampLoaded fills.
        if (!isCampLoaded(list, campItem)) {
            dialogManager.showProgress(getActivity(), getString(R.string.progress_loading));
            viewModel.loadCamp(campItem, 0L);
        }
    }

    public void selectCamp(TrainingCampHomeViewModel viewModel, List<CampItem> list, CampItem campItem) {
        viewModel.selectCamp(list, campItem);
    }

    /** Whether the camp of campItem's id in list has its steps. */
    public boolean isCampLoaded(List<CampItem> list, CampItem campItem) {
        CampItem camp = find(list, campItem.getCampId());
        return camp != null && camp.getStepNames() != null;
    }

    private static CampItem find(List<CampItem> list, long campId) {
        for (CampItem camp : list) {
            if (camp.getCampId() == campId) {
                return camp;
            }
        }
        return null;
    }

    private void showCamps(List<CampItem> camps) {
        if (camps == null || camps.isEmpty()) {
            dialogManager.dismissProgress();
            DensityUtils.showToast(R.string.camp_home_load_failed);
            return;
        }
        tabsView.removeAllViews();
        CampItem selected = null;
        for (CampItem camp : camps) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.camp_home_tab, tabsView, false);
            tab.setText(camp.getTitle());
            tab.setSelected(camp.isSelected());
            tab.setOnClickListener(v -> {
                // Tapping the tab of the camp that is already selected does nothing.
                if (!camp.isSelected()) {
                    handleCampItemSelected(camps, camp);
                }
            });
            tabsView.addView(tab);
            if (camp.isSelected()) {
                selected = camp;
            }
        }
        if (selected == null) {
            // First arrival: select the camp the caller named, or the first.
            dialogManager.dismissProgress();
            // With campId 0, or an id not in the list, find returns null and the first camp is
            // taken. The method then returns without drawing; showCamp runs on a later call, once
            // the camp is marked selected or its steps arrive.
            CampItem named = find(camps, campId);
            handleCampItemSelected(camps, named != null ? named : camps.get(0));
            return;
        }
        showCamp(selected);
    }

    private void onCampLoaded(CampItem loaded) {
        dialogManager.dismissProgress();
        List<CampItem> camps = viewModel.campsLiveData.getValue();
        // A null reply, a missing list, or a camp no longer in the list counts as a failed load.
        CampItem camp = loaded == null || camps == null ? null : find(camps, loaded.getCampId());
        if (camp == null) {
            DensityUtils.showToast(R.string.camp_home_load_failed);
            return;
        }
        // The steps go into the list's own item, which the tab handlers and isCampLoaded read, not
        // into the reply object.
        camp.setStepNames(loaded.getStepNames());
        // Steps for a camp that was deselected in the meantime are kept but not drawn.
        if (camp.isSelected()) {
            showCamp(camp);
        }
    }

    private void showCamp(CampItem camp) {
        // A camp without a purchase class shows an empty quiz name.
        quizView.setText(camp.getCurrPurchaseClassType() == null ? "" : camp.getCurrPurchaseClassType().getQuizName());
        // Old steps are cleared first, so a camp whose steps are still null shows none.
        stepsView.removeAllViews();
        if (camp.getStepNames() == null) {
            return;
        }
        for (String name : camp.getStepNames()) {
            TextView step = new TextView(this);
            step.setText(name);
            stepsView.addView(step);
        }
    }
}
