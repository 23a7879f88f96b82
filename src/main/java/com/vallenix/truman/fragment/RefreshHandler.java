/*
 * Acts as a self-rescheduling timer. Each message 1 redraws LectureAllFragment's list when it has
 * data, then posts itself again after one second, until the fragment removes message 1.
 */
package com.vallenix.truman.fragment;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler
{
    private LectureAllFragment fragment;

    RefreshHandler(LectureAllFragment lectureAllFragment)
    {
        super();
        fragment = lectureAllFragment;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if (msg.what == 1)
        {
            if (fragment.lectureAdapter != null && fragment.lectureAdapter.getDataCount() > 0)
            {
                fragment.lectureAdapter.notifyDataSetChanged();
            }
            fragment.refreshHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    }
}
