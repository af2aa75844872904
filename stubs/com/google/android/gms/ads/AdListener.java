/* Stand-in for the mobile ads service's listener: AdView calls onAdLoaded once its blank ad is served. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
