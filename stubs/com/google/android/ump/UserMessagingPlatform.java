// Stand-in for the User Messaging Platform SDK (no consent service here): one ConsentInformation per
// app; a form is a plain AlertDialog whose dismissal counts as the user's answer and is reported to the
// listener.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation information;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        if (information == null || information.app != app) information = new ConsentInformation(app);
        return information;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        if (info.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                && !info.answered) {
            show(activity, "Consent", info, listener);
        } else {
            listener.onConsentFormDismissed(null);
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        if (info.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            show(activity, "Privacy options", info, listener);
        } else {
            listener.onConsentFormDismissed(new FormError("Privacy options form is not required."));
        }
    }

    /**
     * Unlike the real SDK's hosted form, this stub shows a plain AlertDialog. Dismissing it in any
     * way, by either button or by cancelling, sets answered and reports no error.
     */
    private static void show(Activity activity, String title, ConsentInformation info,
            ConsentForm.OnConsentFormDismissedListener listener) {
        AlertDialog form = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("May this app and its ad partners use your data to personalise ads?")
                .setPositiveButton("Consent", null)
                .setNegativeButton("Do not consent", null)
                .create();
        form.setOnDismissListener(dialog -> {
            info.answered = true;
            listener.onConsentFormDismissed(null);
        });
        form.show();
    }
}
