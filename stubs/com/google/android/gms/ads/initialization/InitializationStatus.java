// Stand-in for Google Mobile Ads' InitializationStatus (not served here): handed to the
// initialization listener; there are no mediation adapters to report.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    @Override
    public String toString() {
        return "InitializationStatus{stand-in, no adapters}";
    }
}
