/*
 * Stand-in for the Tingyun (NetworkBench) app performance agent (com.networkbench.agent.impl):
 * takes the agent's settings and starts nothing, as no monitoring service is reached.
 */
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {

    private final String licenseKey;
    private boolean crashReportEnabled = true;
    private int sampleRatio = 100;
    private boolean locationServiceEnabled;
    private boolean started;

    private NBSAppAgent(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent(licenseKey);
    }

    public NBSAppAgent withCrashReportEnabled(boolean enabled) {
        this.crashReportEnabled = enabled;
        return this;
    }

    /** The share of sessions monitored, in percent. */
    public NBSAppAgent withSampleRatio(int ratio) {
        this.sampleRatio = ratio;
        return this;
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        this.locationServiceEnabled = enabled;
        return this;
    }

    public void start(Context context) {
        started = true;
    }
}
