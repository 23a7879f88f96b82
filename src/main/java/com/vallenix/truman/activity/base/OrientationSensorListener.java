/*
 * Tracks the device angle after a forced orientation change. Once the device has turned more than
 * 30 degrees from its first reading, the listener disables itself and hands rotation back to the
 * sensor, unless the user has locked the orientation. VideoActivity re-arms it through message 56,
 * one second after each setOrientation.
 */
package com.vallenix.truman.activity.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

// 设备转动超过阈值后恢复按传感器旋转
final class OrientationSensorListener extends OrientationEventListener
{
    private VideoActivity activity;

    OrientationSensorListener(VideoActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(int paramInt)
    {
        if (paramInt == ORIENTATION_UNKNOWN)
            return;
        // -1 takes this reading as the baseline.
        if (-1 == activity.lastOrientation)
            activity.lastOrientation = paramInt;
        // The difference wraps around the circle. Readings of 350 and 10 give 340, which folds to
        // 20 and stays under the threshold.
        int delta = Math.abs(activity.lastOrientation - paramInt);
        if (delta > 180)
            delta = 360 - delta;
        if (delta > 30)
        {
            disable();
            // 如果锁定朝向，则不响应屏幕方向变化
            if (!activity.orientationLocked)
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }
}
