package com.vallenix.android.module.zixi.history;

import com.vallenix.android.module.zixi.R;
import com.vallenix.android.module.zixi.ZixiPageActivity;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

/**
 * The study rooms of one type that the user has been in ({type} in the path).
 */
@Route("/zixi/history/{type}/room")
public class HistoryActivity extends ZixiPageActivity {

    @PathVariable
    public String type;

    @Override
    protected int getTitleRes() {
        return R.string.zixi_history_title;
    }
}
