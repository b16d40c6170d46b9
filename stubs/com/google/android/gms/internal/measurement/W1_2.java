// Stand-in for Play's in-app review manager (no Play Store here): with no store there is no review card
// to show, so the flow completes at once, as Play's does when it decides not to show one.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import review.ReviewClient;

public class W1_2 {
    private final ReviewClient client;

    public W1_2(ReviewClient client) {
        this.client = client;
    }

    public Task<Void> launchReviewFlow(Activity activity) {
        Log.i("ReviewManager", "No Play Store here: no review card shown for " + client.packageName);
        return Tasks.forResult(null);
    }
}
