package com.easemob.helpdeskdemo.logic;

import com.tencent.bugly.crashreport.BuglyLog;

/**
 * The chat's log, kept by Bugly with the app's crash reports. The app installs it at its start,
 * before any chat screen opens.
 */
public class ChatBuglyLog extends EasemobLogic.BuglyLogDelegate {

    @Override
    public void d(String tag, String msg) {
        BuglyLog.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        BuglyLog.e(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        BuglyLog.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        BuglyLog.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        BuglyLog.w(tag, msg);
    }
}
