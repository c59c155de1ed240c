// Stand-in for the ad SDK's AdMob adapter: only named as the class whose extras a request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
