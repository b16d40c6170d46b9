// Stand-in for the User Messaging Platform SDK (no consent service here): the consent form's listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form was answered, or when none was needed. */
        void onConsentFormDismissed(FormError formError);
    }
}
