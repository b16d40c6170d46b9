// Stand-in for the ad SDK's mediation adapter creator (not rebuilt): there are no adapters here.
package com.google.android.gms.internal.ads;

public class zb {
}
