// Stand-in for Play's in-app review client (no Play Store here): names the app to review.
package review;

import android.content.Context;

public class ReviewClient {
    public final String packageName;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
    }
}
