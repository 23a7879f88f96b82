/*
 * Main-thread handler that turns each sampled input level into a mic icon and asks for the next
 * sample, closing the polling loop started by scheduleVolumeUpdate.
 */
package com.vallenix.android.uni.activity.profile;

import android.os.Handler;
import android.os.Message;

final class VolumeHandler extends Handler{
    private AudioTestActivity activity;

    VolumeHandler(AudioTestActivity act) {
        activity = act;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Messages that arrive after the test stops are dropped, which ends the loop.
                if (activity.isTesting) {

                    int level = (Integer)msg.obj;
                    // Levels are clamped: for example -3 shows icon 0, 5 shows icon 5, and 9 or 12
                    // show icon 10.
                    if (level < 0 ) {
                        activity.micView.setImageResource(AudioTestActivity.volumeIcons.get(0));
                    }else if( level >= 9) {
                        activity.micView.setImageResource(AudioTestActivity.volumeIcons.get(10));
                    }else {
                        activity.micView.setImageResource(AudioTestActivity.volumeIcons.get(level));
                    }
                    activity.scheduleVolumeUpdate();
                }
                break;
            default:
                break;
        }
    }
}
