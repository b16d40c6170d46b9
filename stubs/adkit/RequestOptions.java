// Stand-in for the ad SDK's request builder (no ad service here, not rebuilt): a request has no options.
package adkit;

public class RequestOptions {
}
