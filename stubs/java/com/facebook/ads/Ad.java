// Stand-in for Audience Network (com.facebook.ads), an ad service: no network, no real ads.
package com.facebook.ads;

public interface Ad {
}
