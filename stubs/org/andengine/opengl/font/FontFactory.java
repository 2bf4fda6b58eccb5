/* Stand-in for AndEngine's FontFactory: loads the Typeface from the asset. Written for this project; nothing is drawn. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";
	public static void setAssetBasePath(String p) { sAssetBasePath = p; }
	public static Font createStrokeFromAsset(FontManager m, ITexture t, AssetManager a, String name, float size, boolean antiAlias, int color, float strokeWidth, int strokeColor) {
		return new Font(Typeface.createFromAsset(a, sAssetBasePath + name), size);
	}
}
