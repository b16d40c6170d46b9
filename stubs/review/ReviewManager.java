// Stand-in for Play's in-app review manager (no Play Store here): with no store there is no review card
// to show, so the flow completes at once, as Play's does when it decides not to show one.
package review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    private final ReviewClient client;

    public ReviewManager(ReviewClient client) {
        this.client = client;
    }

    public Task<Void> launchReviewFlow(Activity activity) {
        Log.i("ReviewManager", "No Play Store here: no review card shown for " + client.packageName);
        return Tasks.forResult(null);
    }
}
