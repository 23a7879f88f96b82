/*
 * Feeds the tree view of keypoint extensions for a whole exercise. The exercise id comes from the
 * launching intent, and both the cached and the fetched lists are requested with 0 in the
 * keypoint-id position and the final flag set to true.
 */
package com.vallenix.android.uni.activity.sikao;

import com.vallenix.android.uni.data.Keypoint;

import java.util.List;

import unnamed.ApiError;
import unnamed.KeypointService;
import unnamed.NetworkException;

public class ExerciseKeypointExtensionTreeActivity extends KeypointExtensionTreeActivity {
    private int exerciseId;

    @Override
    protected final void loadArguments() {
        exerciseId = getIntent().getIntExtra("exerciseId", 0);
    }

    @Override
    protected final List<Keypoint> loadLocalKeypoints() {
        return KeypointService.getInstance().loadLocalKeypoints(getCourseId(), exerciseId, 0, true);
    }

    @Override
    protected final List<Keypoint> fetchKeypoints() throws
            ApiError, NetworkException {
        return KeypointService.getInstance().fetchKeypoints(getCourseId(), exerciseId, 0, true);
    }
}
