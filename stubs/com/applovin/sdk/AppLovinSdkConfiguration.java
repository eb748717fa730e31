// Stand-in for AppLovin's AppLovinSdkConfiguration (not served here): handed to the
// initialization listener; it carries nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
