// Stand-in for Audience Network (com.facebook.ads), an ad service: no network, no real ads.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
