package com.vallenix.android.uni.activity.addon;

import android.os.Bundle;

import com.vallenix.android.router.annotation.Route;
import com.vallenix.truman.activity.base.WebActivity;

/**
 * A web page (see {@link WebActivity}) that loads the "url" extra, under the "title" extra when
 * one is given.
 */
@Route("/browser")
public class WebBrowseActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
    }
}
