// Stand-in for Firebase Remote Config's settings.
package settings;

public final class FetchSettings {
    public long fetchTimeoutSeconds;
    public long minimumFetchIntervalSeconds;
}
