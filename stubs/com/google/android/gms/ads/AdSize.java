/* Stand-in for Google Play services' AdSize: only the banner size the game asks for. */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
