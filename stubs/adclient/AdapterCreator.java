// Stand-in for the ad SDK's mediation adapter creator (not rebuilt): there are no adapters here.
package adclient;

public class AdapterCreator {
}
