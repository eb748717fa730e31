// Stand-in for AppLovin MAX's MaxAd (not served here): a shown ad; none ever exists here.
package com.applovin.mediation;

public interface MaxAd {
}
