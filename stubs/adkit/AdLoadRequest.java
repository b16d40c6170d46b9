// Stand-in for the ad SDK's ad request (no ad service here, not rebuilt): the stand-in SDK reads
// nothing from it.
package adkit;

public class AdLoadRequest {
    public AdLoadRequest(RequestOptions options) {
    }
}
