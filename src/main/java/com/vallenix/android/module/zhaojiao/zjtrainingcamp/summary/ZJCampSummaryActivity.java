/*
 * Registers one summary screen under six training-camp route patterns and supplies its presenter.
 * All summary behaviour is inherited from CampSummaryActivity; this subclass only hands presenter
 * construction to CampSummaryFactory.
 */
package com.vallenix.android.module.zhaojiao.zjtrainingcamp.summary;

import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.training_camp.summary.CampSummaryActivity;

import unnamed.CampSummaryArgs;
import unnamed.CampSummaryFactory;
import unnamed.CampSummaryPresenter;

@Route(value = {
        "/{tiCourse}/trainingCamp/summary/{productId}/{exerciseId}",
        "/{tiCourse}/trainingCamp/hell/summary/{productId}/{exerciseId}",
        "/{tiCourse}/trainingCamp/sub/summary/{productId}/{exerciseId}",
        "/{tiCourse}/trainingCamp/ultimate/summary/{productId}/{exerciseId}",
        "/{tiCourse}/trainingCamp/mnks/summary/{productId}/{exerciseId}",
        "/{tiCourse}/trainingCamp/xingzhengzhifa/summary/{productId}/{exerciseId}",
}, priority = 1)
public class ZJCampSummaryActivity extends CampSummaryActivity {
    @Override
    public CampSummaryPresenter createPresenter(int i, CampSummaryArgs campSummaryArgs) {
        // The int and the parsed arguments are passed on unchanged, so the factory alone decides
        // which presenter is built.
        return CampSummaryFactory.create(i, campSummaryArgs);
    }
}
