// Stand-in for Google Mobile Ads' MediaContent (not served here): the media of a native ad; no
// native ad ever exists here.
package com.google.android.gms.ads;

public interface MediaContent {
}
