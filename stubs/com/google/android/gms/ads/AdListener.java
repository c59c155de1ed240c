// Stand-in for the ad SDK's AdListener: the callback that InterstitialAd reports to.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
