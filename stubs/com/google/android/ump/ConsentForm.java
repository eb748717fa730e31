// Stand-in for Google UMP's ConsentForm (not served here): only its dismissed listener is used; no
// form is ever shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the flow ended without error. */
        void onConsentFormDismissed(FormError formError);
    }
}
