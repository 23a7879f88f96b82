package com.vallenix.android.uni.activity.register;

/**
 * Runs a second after a quick verification came back: the token the server gave stands for the
 * code, and is submitted as the code would be.
 */
final class MobileVerifyActivity$3$1 implements Runnable {

    private final MobileVerifyActivity$3 task;

    MobileVerifyActivity$3$1(MobileVerifyActivity$3 task) {
        this.task = task;
    }

    @Override
    public void run() {
        MobileVerifyActivity activity = task.activity;
        if (activity.isFinishing()) {
            return;
        }
        activity.contextDelegate.dismissDialog(MobileVerifyActivity.IdentifyDialog.class);
        activity.submitVerifyCode(activity.phoneNumber, activity.quickVerifyToken);
    }
}
