/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: sizes from asset images. Written for this project; nothing is drawn. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Reads only each asset image's width and height, without decoding its pixels, unlike AndEngine,
 * which puts the image's bitmap into the atlas texture; a tiled region reports one tile's size.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";
	public static void setAssetBasePath(String p) { sAssetBasePath = p; }
	public static ITextureRegion createFromAsset(BuildableBitmapTextureAtlas a, Context c, String name) { return createTiledFromAsset(a, c, name, 1, 1); }
	public static ITextureRegion createFromAsset(BitmapTextureAtlas a, Context c, String name, int x, int y) {
		int[] s = size(c, name);
		if (x + s[0] > a.mWidth || y + s[1] > a.mHeight) throw new IllegalArgumentException(sAssetBasePath + name + " does not fit its atlas at " + x + "," + y);
		return new TextureRegion(s[0], s[1], 1, 1);
	}
	public static ITiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas a, Context c, String name, int columns, int rows) {
		int[] s = size(c, name);
		a.add(sAssetBasePath + name, s);
		return new TextureRegion(s[0], s[1], columns, rows);
	}
	private static int[] size(Context c, String name) {
		String path = sAssetBasePath + name;
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = c.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + path, e);
		}
		if (o.outWidth <= 0 || o.outHeight <= 0) throw new IllegalArgumentException("Asset " + path + " is not an image");
		return new int[] { o.outWidth, o.outHeight };
	}
}
