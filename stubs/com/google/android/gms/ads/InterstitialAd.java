// Stand-in for the AdMob SDK's full-screen ad: an ad service is not rebuilt here. Loading marks it
// loaded, so the app's "show it if loaded" path runs; showing displays nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
	}
}
