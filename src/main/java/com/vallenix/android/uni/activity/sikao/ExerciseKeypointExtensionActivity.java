/*
 * Feeds the keypoint-extension list with the extensions of one keypoint within one exercise. It
 * passes the exercise id from the intent, plus the course and keypoint ids, to KeypointService.
 */
package com.vallenix.android.uni.activity.sikao;

import com.vallenix.android.uni.data.Keypoint;

import java.util.List;

import unnamed.ApiError;
import unnamed.KeypointService;
import unnamed.NetworkException;

public class ExerciseKeypointExtensionActivity extends KeypointExtensionActivity {
    private int exerciseId;

    @Override
    protected final void loadKeypoint() {
        // super parses the keypoint first, and both values must be set before onCreate calls
        // loadLocalKeypoints, which reads keypoint.getId() and exerciseId.
        super.loadKeypoint();
        exerciseId = getIntent().getIntExtra("exerciseId", 0);
    }

    @Override
    protected final List<Keypoint> fetchKeypoints() throws ApiError,
            NetworkException {
        return KeypointService.getInstance().fetchKeypoints(getCourseId(), exerciseId, keypoint.getId(), false);
    }

    @Override
    protected final List<Keypoint> loadLocalKeypoints() {
        return KeypointService.getInstance().loadLocalKeypoints(getCourseId(), exerciseId, keypoint.getId(), false);
    }
}
