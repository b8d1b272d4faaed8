// Stand-in for AppLovin's AppLovinSdkSettings (AppLovin SDK): test-ads and verbose-logging switches.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean testAdsEnabled;
    private boolean verboseLogging;

    public boolean isTestAdsEnabled() {
        return testAdsEnabled;
    }

    public void setTestAdsEnabled(boolean testAdsEnabled) {
        this.testAdsEnabled = testAdsEnabled;
    }

    public boolean isVerboseLogging() {
        return verboseLogging;
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
