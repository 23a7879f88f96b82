/*
 * Routes a live episode's question page; the router fills kePrefix and episodeId from the path,
 * and the shared study-room layout shows under the questions title.
 */
package com.vallenix.android.module.zixi.qa;

import com.vallenix.android.module.zixi.R;
import com.vallenix.android.module.zixi.ZixiPageActivity;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

/**
 * Questions and answers of a live episode of a course ({kePrefix}).
 */
@Route("/zixi/qa/{kePrefix}/{episodeId}")
public class LiveQaActivity extends ZixiPageActivity {

    @PathVariable
    public String kePrefix;
    @PathVariable
    public long episodeId;

    @Override
    protected int getTitleRes() {
        return R.string.zixi_qa_title;
    }
}
