// Stand-in for Google Mobile Ads' AdMobAdapter (not the real SDK): only its class names the network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
