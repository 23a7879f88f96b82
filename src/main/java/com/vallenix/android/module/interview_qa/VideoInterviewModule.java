package com.vallenix.android.module.interview_qa;

import android.app.Application;

/**
 * The video interview module; the app hands it the application when it starts.
 */
public final class VideoInterviewModule {

    private static final VideoInterviewModule INSTANCE = new VideoInterviewModule();

    private Application application;

    private VideoInterviewModule() {
    }

    public static VideoInterviewModule getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
