// Stand-in for Firebase Remote Config's fetch policy.
package configstore;

public final class FetchPolicy {
    /** Back-off minutes after failed fetches; the local fetch never fails, so nothing waits on them. */
    public static final int[] INTERVALS = {2, 4, 8, 16, 32, 64, 128, 256};
}
