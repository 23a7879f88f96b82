package unnamed;

import androidx.activity.result.ActivityResultCaller;

/** A screen or fragment that can register for activity results (androidx's ActivityResultCaller). */
public interface ActivityResultHost extends ActivityResultCaller {
}
