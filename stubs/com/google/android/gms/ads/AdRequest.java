// Stand-in for the AdMob SDK's AdRequest: an ad service is not rebuilt here. It carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
