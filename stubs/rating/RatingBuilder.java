// Stand-in for the app-rating library (not available here). Each new screen (context) counts one launch
// in the "awesome_app_rate" preferences, which also keep the first-launch date and the limits the app
// writes. A prompt comes when "never" was not chosen and either, the first time, minimum_launch_times
// launches and `threshold` days since the first launch have passed, or, after the dialog was shown,
// minimum_launch_times_to_show_again launches and minimum_days_to_show_again days since then. The prompt
// is Google's in-app review flow (useGoogleInAppReview) or the library's dialog (rate / later / never).
package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.lang.ref.WeakReference;

import labels.DialogLabel;
import review.ReviewManager;

public class RatingBuilder {
    public interface ReviewCompleteListener {
        void onComplete(boolean successful);
    }

    public static class Options {
        public boolean useGoogleInAppReview;
        public ReviewCompleteListener reviewCompleteListener;
        public DialogLabel label;
    }

    private static final long DAY = 86_400_000L;
    private static WeakReference<Activity> counted = new WeakReference<>(null);

    public final Activity context;
    public final Options options = new Options();
    public ReviewManager reviewManager;
    private int threshold;

    public RatingBuilder(Activity context) {
        this.context = context;
    }

    /** Days since the first launch before the first prompt. */
    public void setThreshold(int days) {
        threshold = days;
    }

    /** Prompts with the library's own dialog and its default label. */
    public void applyDialogOptions() {
        options.useGoogleInAppReview = false;
        options.label = new DialogLabel("Would you like to rate this app?");
    }

    public void showIfMeetsConditions() {
        SharedPreferences prefs = context.getSharedPreferences("awesome_app_rate", 0);
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("first_launch_date")) editor.putLong("first_launch_date", now);
        synchronized (RatingBuilder.class) {
            if (counted.get() != context) {
                counted = new WeakReference<>(context);
                editor.putInt("launch_times", prefs.getInt("launch_times", 0) + 1);
            }
        }
        editor.apply();
        if (!meetsConditions(prefs, now)) return;
        if (options.useGoogleInAppReview) {
            reviewManager.launchReviewFlow(context).addOnCompleteListener(task -> {
                if (options.reviewCompleteListener != null) options.reviewCompleteListener.onComplete(task.isSuccessful());
            });
        } else {
            showDialog(prefs, now);
        }
    }

    private boolean meetsConditions(SharedPreferences prefs, long now) {
        if (prefs.getBoolean("never_show", false)) return false;
        int launches = prefs.getInt("launch_times", 0);
        long shown = prefs.getLong("shown_date", 0);
        if (shown == 0) {
            return launches >= prefs.getInt("minimum_launch_times", 5)
                    && now - prefs.getLong("first_launch_date", now) >= threshold * DAY;
        }
        return launches - prefs.getInt("shown_launch_times", 0) >= prefs.getInt("minimum_launch_times_to_show_again", 5)
                && now - shown >= prefs.getInt("minimum_days_to_show_again", 4) * DAY;
    }

    private void showDialog(SharedPreferences prefs, long now) {
        // Showing counts as "later" until the user picks rate or never.
        prefs.edit().putLong("shown_date", now).putInt("shown_launch_times", prefs.getInt("launch_times", 0)).apply();
        new AlertDialog.Builder(context)
                .setMessage(options.label.text)
                .setPositiveButton("Rate now", (dialog, which) -> {
                    prefs.edit().putBoolean("never_show", true).apply();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("Never", (dialog, which) -> prefs.edit().putBoolean("never_show", true).apply())
                .show();
    }
}
